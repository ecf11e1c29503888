/*
 * A dialog that lists users with a search box and lets the user pick one user, whom it reports
 * through SendByListener. userList holds the full data for the adapter. userListTemp is the
 * caller's selectedList itself, so row taps edit the caller's list in place, including when the
 * dialog is cancelled. Typing filters the rows by user or login name, tapping a row toggles it as
 * the single selection, and OK reports the selection unless it is empty.
 */
package com.app.wrench.smartprojectipms;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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

import com.app.wrench.smartprojectipms.customDataClasses.Correspondencepage.UserList;
import com.app.wrench.smartprojectipms.interfaces.SendByListener;

import java.util.ArrayList;
import java.util.List;

public class SendByDialog extends Dialog implements View.OnClickListener {
    RecyclerView.LayoutManager layoutManager;
    Context context;
    List<UserList> userList, userListTemp;
    String fieldName;
    SendByAdapter sendByAdapter;
    SendByListener sendByListener;
    Button btn_ok_dialog, btn_cancel_dialog;
    TextView heading_tv;
    TextView header_left, header_right;
    RecyclerView recycler_view;
    EditText search_et;
    CommonService commonService;

    public void setSendByListener(SendByListener sendByListener1) {
        sendByListener = sendByListener1;
    }

    public SendByDialog(@NonNull Context context1, List<UserList> userList1, String name, List<UserList> selectedList) {
        super(context1);
        context = context1;
        userList = userList1;
        fieldName = name;
        // The new ArrayList is replaced on the next line, so userListTemp refers to the caller's
        // selectedList and row taps change that list.
        userListTemp = new ArrayList<>();
        userListTemp = selectedList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.discipline_dialog);
        commonService = new CommonService();
        initViews();
        heading_tv.setText(fieldName);
        header_left.setText(R.string.Str_Login_name_Caps);
        header_right.setText(R.string.Str_user_name);
        sendByAdapter = new SendByAdapter(userList);
        sendByAdapter.notifyDataSetChanged();
        recycler_view.setAdapter(sendByAdapter);
        btn_ok_dialog.setOnClickListener(this);
        btn_cancel_dialog.setOnClickListener(this);
        search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The query is lowercased here, and performFiltering lowercases the names, so
                // matching ignores case.
                sendByAdapter.getFilter().filter(s.toString().toLowerCase());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initViews() {
        heading_tv = findViewById(R.id.heading_tv);
        header_left = findViewById(R.id.header_left);
        header_right = findViewById(R.id.header_right);
        search_et = findViewById(R.id.search_et);
        btn_cancel_dialog = findViewById(R.id.btn_cancel_dialog);
        btn_ok_dialog = findViewById(R.id.btn_ok_dialog);
        recycler_view = findViewById(R.id.recycler_snag_discipline);
        recycler_view.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getContext());
        recycler_view.setLayoutManager(layoutManager);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_cancel_dialog) {
            dismiss();
        } else if (id == R.id.btn_ok_dialog) {
            // With an empty selection, OK shows a toast and leaves the dialog open.
            if (userListTemp.size() == 0) {
                commonService.showToast(context.getString(R.string.Str_Please_Select_An_Item), getContext());
            } else {
                sendByListener.sendByValueSelected(userListTemp);
                dismiss();
            }
        }
    }

    /**
     * mFilteredList starts as the same list as userListResponses and is replaced by each filter
     * result, while userListResponses always holds the full list.
     */
    public class SendByAdapter extends RecyclerView.Adapter<SendByAdapter.ViewHolder> implements Filterable {
        List<UserList> userListResponses;
        List<UserList> mFilteredList;
        private Filter mFilter;

        public class ViewHolder extends RecyclerView.ViewHolder {
            private View view;
            TextView username_fixed_by, loginname_fixed_by;

            public ViewHolder(View v) {
                super(v);
                view = v;
                username_fixed_by = view.findViewById(R.id.username_fixed_by);
                loginname_fixed_by = view.findViewById(R.id.loginname_fixed_by);
            }
        }

        public SendByAdapter(List<UserList> myDataset) {
            userListResponses = myDataset;
            mFilteredList = myDataset;
        }

        @Override
        public SendByAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                           int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.send_by_row, parent, false);
            return new SendByAdapter.ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
            // Only the first element is compared, which is enough because taps keep at most one
            // selected user.
            if (userListTemp.size() > 0) {
                if (mFilteredList.get(position).getUSER_ID().equals(userListTemp.get(0).getUSER_ID())) {
                    viewHolder.itemView.setBackgroundColor(context.getResources().getColor(R.color.background_selection_list));
                }
            }
            viewHolder.loginname_fixed_by.setText(mFilteredList.get(position).getLOGIN_NAME());
            viewHolder.username_fixed_by.setText(mFilteredList.get(position).getUSER_NAME());
            // Rows are not recycled because the highlight is only ever set for the selected row
            // and is not reset here for the others.
            viewHolder.setIsRecyclable(false);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A linear search by USER_ID; index ends equal to the list's size when the
                    // tapped user is not selected.
                    int index = 0;
                    for (index = 0; index < userListTemp.size(); index++) {
                        if (userListTemp.get(index).getUSER_ID().equals(mFilteredList.get(position).getUSER_ID())) {
                            break;
                        }
                    }
                    // Selecting replaces the whole selection, so with [A] selected, tapping B
                    // leaves [B].
                    if (index == userListTemp.size()) {
                        userListTemp.clear();
                        userListTemp.add(mFilteredList.get(position));
                        viewHolder.itemView.setBackgroundColor(context.getResources().getColor(R.color.background_selection_list));
                        notifyDataSetChanged();
                    } else {
                        // The tapped user is deselected: the element is removed, a null is put in
                        // its place and the loop then removes every null, so the net effect is
                        // removal and the selection ends up empty.
                        viewHolder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
                        userListTemp.remove(index);
                        userListTemp.add(index, null);
                        while (userListTemp.remove(null));
                        notifyDataSetChanged();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mFilteredList.size();
        }

        @Override
        public Filter getFilter() {
            if (mFilter != null) {
                return mFilter;
            }
            // The filter is created on first use and reused for every later keystroke.
            mFilter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    // The constraint arrives already lowercased; an empty one returns the full
                    // list itself rather than a copy.
                    String charString = constraint.toString();
                    List<UserList> result;
                    if (charString.isEmpty()) {
                        result = userListResponses;
                    } else {
                        List<UserList> filteredList = new ArrayList<>();
                        for (UserList Obj : userListResponses) {
                            // A user is kept when the query is a substring of either the user name
                            // or the login name.
                            if (Obj.getUSER_NAME().toLowerCase().contains(charString) || Obj.getLOGIN_NAME().toLowerCase().contains(charString)) {
                                filteredList.add(Obj);
                            }
                        }
                        result = filteredList;
                    }
                    FilterResults filterResults = new FilterResults();
                    filterResults.values = result;
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // This assigns the list that performFiltering built, on the UI thread before
                    // the refresh.
                    mFilteredList = (List<UserList>) results.values;
                    notifyDataSetChanged();
                }
            };
            return mFilter;
        }

    }
}
