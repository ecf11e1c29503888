/*
 * Shows a searchable dialog for picking a single user group. The full list is shown, and a
 * separate selection list holds at most one group. The constructor copies only the first
 * preselected group into a fresh list, so later taps never change the caller's list. The inner
 * adapter displays a filtered view of the full list, and each keystroke in the search box
 * refilters it without case sensitivity. Tapping a row either replaces the selection with that
 * group or clears it, then rebinds every row so only the selected group is highlighted. OK passes
 * the selection to the listener, and Cancel just closes.
 */
package com.app.wrench.smartprojectipms;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.wrench.smartprojectipms.interfaces.RolesDialogListener;
import com.app.wrench.smartprojectipms.model.Utilities.UserGroupList;

import java.util.ArrayList;
import java.util.List;

public class RolesDialog extends Dialog implements View.OnClickListener {
    private static final String TAG = "RolesDialog";
    private RolesDialogListener rolesDialogListener;
    private Button btn_ok_dialog, btn_cancel_dialog;
    private RecyclerView recycler_roles;
    private RecyclerView.LayoutManager layoutManager;
    private EditText search_et;
    /**
     * userGroupListsCollection is the full list shown when the search is empty; userGroupListsTemp
     * is this dialog's own selection and holds zero or one group.
     */
    private List<UserGroupList> userGroupListsCollection, userGroupListsTemp;
    private RolesDialogAdapter rolesDialogAdapter;
    private Context context;
    private CommonService commonService;
    private Filter rolesFilter;

    public RolesDialog(@NonNull Context context, List<UserGroupList> userGroupListsCollection, List<UserGroupList> userGroupListsTemp) {
        super(context);
        this.context = context;
        this.userGroupListsCollection = userGroupListsCollection;
        // With an empty preselection list nothing starts selected, and OK shows a toast until the
        // user taps a row.
        this.userGroupListsTemp = new ArrayList<>();
        if (userGroupListsTemp.size() > 0) {
            this.userGroupListsTemp.add(userGroupListsTemp.get(0));
        }
    }

    public void setRolesDialogListener(RolesDialogListener rolesDialogListener) {
        this.rolesDialogListener = rolesDialogListener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A title-less window has to be requested before setContentView adds content. Any
            // failure in this block is only logged, which leaves the dialog partly built.
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.roles_dialog);
            commonService = new CommonService();
            search_et = findViewById(R.id.search_et);
            recycler_roles = findViewById(R.id.recycler_roles);
            btn_cancel_dialog = findViewById(R.id.btn_cancel_dialog);
            btn_ok_dialog = findViewById(R.id.btn_ok_dialog);
            layoutManager = new LinearLayoutManager(getContext());
            recycler_roles.setLayoutManager(layoutManager);
            rolesDialogAdapter = new RolesDialogAdapter(userGroupListsCollection);
            rolesDialogAdapter.notifyDataSetChanged();
            recycler_roles.setAdapter(rolesDialogAdapter);
            // One Filter is fetched here and reused for every keystroke.
            rolesFilter = rolesDialogAdapter.getFilter();
            btn_cancel_dialog.setOnClickListener(this);
            btn_ok_dialog.setOnClickListener(this);
            search_et.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The query is lowercased here, and performFiltering lowercases each
                    // description. For example, typing "ADM" becomes "adm", which matches "Admin".
                    rolesFilter.filter(s.toString().toLowerCase());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        } catch (Exception e) {
            Log.d(TAG, "RolesDialog: " + e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.btn_cancel_dialog:
                    dismiss();
                    break;
                case R.id.btn_ok_dialog:
                    // OK passes the current selection, which holds one group. With nothing
                    // selected the toast appears and the dialog stays open.
                    if (userGroupListsTemp.size() > 0) {
                        rolesDialogListener.rolesDialogValue(userGroupListsTemp);
                        dismiss();
                    } else {
                        commonService.showToast(context.getString(R.string.Str_Please_Select_An_Item), context);
                    }
                    break;
            }
        } catch (Exception e) {
            // If no listener was set, calling it throws. The exception is only logged, and the
            // dialog stays open.
            Log.d(TAG, "onClick: " + e.getMessage());
        }
    }


    private class RolesDialogAdapter extends RecyclerView.Adapter<RolesDialogAdapter.ViewHolder> implements Filterable {
        /**
         * mFilteredList is the list the rows are drawn from; it starts as the same list object as
         * userGroupListsCollection and is swapped by publishResults.
         */
        List<UserGroupList> userGroupListsCollection, mFilteredList;

        public RolesDialogAdapter(List<UserGroupList> userGroupListsCollection) {
            this.userGroupListsCollection = userGroupListsCollection;
            this.mFilteredList = userGroupListsCollection;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.roles_dialog_row, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            try {
                // A row is highlighted when its group code equals the selected group's code, so
                // the match is by code rather than by object.
                if (userGroupListsTemp.size() > 0) {
                    if (mFilteredList.get(position).getGroupCode().equals(userGroupListsTemp.get(0).getGroupCode())) {
                        holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.background_selection_list));
                    }
                }
                holder.role_name.setText(mFilteredList.get(position).getGroupDescription());
                // A non-recyclable holder is kept out of the reuse pool, so a highlight set on it
                // is not carried onto another position.
                holder.setIsRecyclable(false);
                // The click handler searches the selection for the tapped group code; when i
                // reaches the selection size, the group was not selected.
                holder.itemView.setOnClickListener(view -> {
                    int i = 0;
                    while (i < userGroupListsTemp.size()) {
                        if (userGroupListsTemp.get(i).getGroupCode().equals(mFilteredList.get(position).getGroupCode())) {
                            break;
                        }
                        i++;
                    }
                    // Not selected: the selection is replaced, so only one group is ever held. For
                    // example, with [A] selected, tapping B gives [B], and the rebind removes A's
                    // highlight.
                    if (i == userGroupListsTemp.size()) {
                        userGroupListsTemp.clear();
                        userGroupListsTemp.add(mFilteredList.get(position));
                        holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.background_selection_list));
                        notifyDataSetChanged();
                    } else {
                        // Already selected: the row turns white and the entry is removed. The null
                        // swap and the loop that strips nulls leave the list without it, so
                        // tapping A while [A] is selected gives [], and OK then shows the toast.
                        holder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
                        userGroupListsTemp.remove(i);
                        userGroupListsTemp.add(i, null);
                        while (userGroupListsTemp.remove(null)) {
                        }
                        notifyDataSetChanged();
                    }
                });
            } catch (Exception e) {
                Log.d(TAG, "onBindViewHolder: ");
            }
        }

        @Override
        public int getItemCount() {
            return mFilteredList.size();
        }

        @Override
        public Filter getFilter() {
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence charSequence) {
                    String charString = charSequence.toString();
                    List<UserGroupList> result;
                    // An empty query restores the full list itself, not a copy.
                    if (charString.isEmpty()) {
                        result = userGroupListsCollection;
                    } else {
                        List<UserGroupList> filteredList = new ArrayList<>();
                        for (UserGroupList row : userGroupListsCollection) {
                            if (row.getGroupDescription().toLowerCase().contains(charString)) {
                                filteredList.add(row);
                            }
                        }
                        result = filteredList;
                    }
                    FilterResults filterResults = new FilterResults();
                    filterResults.values = result;
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                    // publishResults swaps the displayed list and refreshes. Positions captured
                    // earlier in click handlers refer to the old list until this rebind happens.
                    mFilteredList = (List<UserGroupList>) filterResults.values;
                    notifyDataSetChanged();
                }
            };
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView role_name;

            public ViewHolder(View itemView) {
                super(itemView);
                role_name = itemView.findViewById(R.id.role_name);
            }
        }
    }

}
