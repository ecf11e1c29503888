/*
 * Lets the user pick one user from a searchable list in a dialog and reports the pick to a
 * SnagFixedByListener when OK is pressed. The constructor keeps references to the caller's user
 * list and selection list, and creates an empty selection list only when none is given. onCreate
 * builds the inner adapter over the user list and routes search text through its cached Filter,
 * which narrows rows by user name. Tapping a row replaces the selection with that single user.
 * Rows are highlighted when their login name matches the selection.
 */
package com.app.wrench.smartprojectipms;

import android.app.Dialog;
import android.content.Context;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.wrench.smartprojectipms.interfaces.SnagFixedByListener;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetUserListResponse;

import java.util.ArrayList;
import java.util.List;

public class CommonUserSelectionDialog extends Dialog implements View.OnClickListener {
    TextView heading_tv;
    EditText search_fixed_by_et;
    Button btn_cancel_dialog, btn_ok_dialog;
    RecyclerView recycler_common_user;
    CommonUserSelectionDialogAdapter commonUserSelectionDialogAdapter;
    List<GetUserListResponse> getUserListResponses;
    /**
     * Selection list. A row tap clears it and adds one user, so after any tap it holds exactly one
     * entry.
     */
    List<GetUserListResponse> getUserListTemp;
    Context context;
    RecyclerView.LayoutManager layoutManager;
    CommonService commonService;

    SnagFixedByListener snagFixedByListener;
    String headingText;
    private static final String TAG = "CommonUserSelectionDial";

    /**
     * Stores both lists by reference, so row taps change the caller's selection list directly. A
     * null selection list is replaced by a new empty one so later size() and clear() calls have a
     * list to work on.
     */
    public CommonUserSelectionDialog(Context context, List<GetUserListResponse> getUserListResponses, List<GetUserListResponse> getUserListTemp, String headingText) {
        super(context);
        this.getUserListResponses = getUserListResponses;
        this.getUserListTemp = getUserListTemp;
        this.context = context;
        this.headingText = headingText;

        if (getUserListTemp == null) {
            this.getUserListTemp = new ArrayList<>();
        }

    }

    /**
     * onClick calls this listener when OK is pressed with a non-empty selection, so it has to be
     * set before then.
     */
    public void setCommonUserSelectionDialog(SnagFixedByListener snagFixedByListener) {
        this.snagFixedByListener = snagFixedByListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {

            // Android requires the feature request to come before setContentView.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.common_user_selection_dialog);

            commonService = new CommonService();

            heading_tv = findViewById(R.id.heading_tv);
            search_fixed_by_et = findViewById(R.id.search_fixed_by_et);
            btn_cancel_dialog = findViewById(R.id.btn_cancel_dialog);
            btn_ok_dialog = findViewById(R.id.btn_ok_dialog);

            recycler_common_user = findViewById(R.id.recycler_common_user);
            // Tells RecyclerView that adapter changes do not alter its own size, so it can skip
            // relayout of itself on updates.
            recycler_common_user.setHasFixedSize(true);

            layoutManager = new LinearLayoutManager(getContext());
            recycler_common_user.setLayoutManager(layoutManager);

            heading_tv.setText(headingText);
            btn_ok_dialog.setOnClickListener(this);
            btn_cancel_dialog.setOnClickListener(this);

            commonUserSelectionDialogAdapter = new CommonUserSelectionDialogAdapter(getUserListResponses);
            recycler_common_user.setAdapter(commonUserSelectionDialogAdapter);

            // The adapter already exists when this watcher is added. The query is lowercased to
            // match the lowercased user names compared in the filter.
            search_fixed_by_et.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    commonUserSelectionDialogAdapter.getFilter().filter(charSequence.toString().toLowerCase());
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        } catch (Exception ex) {
            // Setup failures are only logged, leaving the dialog with whatever views were wired
            // before the failure.
            Log.d(TAG, "onCreate: " + ex.getMessage());
        }
    }


    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.btn_cancel_dialog:
                    dismiss();
                    break;

                case R.id.btn_ok_dialog:
                    // With an empty selection the dialog stays open and shows a toast instead of
                    // calling the listener.
                    if (getUserListTemp.size() == 0) {
                        commonService.showToast(context.getString(R.string.Str_Please_Select_An_Item), context);
                    } else {
                        // Passes the selection list reference itself, which holds the one tapped
                        // user.
                        snagFixedByListener.snagFixedByValueSelected(getUserListTemp);
                        dismiss();
                    }
                    break;
            }

        } catch (Exception ex) {
            Log.d(TAG, "onClick: " + ex.getMessage());
        }
    }

    public class CommonUserSelectionDialogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

        List<GetUserListResponse> userListResponses;
        List<GetUserListResponse> mFilteredList;
        private Filter mFilter;

        /**
         * Both fields start as the same list. Later, mFilteredList is swapped by publishResults
         * while userListResponses stays the full source.
         */
        public CommonUserSelectionDialogAdapter(List<GetUserListResponse> userListResponses) {
            this.userListResponses = userListResponses;
            mFilteredList = userListResponses;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_user_dialog_by_row, parent, false);
            return new CommonUserSelectionDialogHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            CommonUserSelectionDialogHolder commonUserSelectionDialogHolder = (CommonUserSelectionDialogHolder) holder;

            commonUserSelectionDialogHolder.username_fixed_by.setText(mFilteredList.get(position).getUserName());



            // Resets to white first because a recycled holder may still carry a previous row's
            // highlight.
            commonUserSelectionDialogHolder.ln_row.setBackgroundColor(context.getResources().getColor(R.color.white));

            for (int i = 0; i < getUserListTemp.size(); i++) {
                // Login names are compared ignoring case, so a selected "ABC" highlights a row
                // with login "abc".
                if (getUserListTemp.get(i).getLoginName().equalsIgnoreCase(mFilteredList.get(position).getLoginName())) {
                    commonUserSelectionDialogHolder.ln_row.setBackgroundColor(context.getResources().getColor(R.color.background_selection_list));
                }
            }

            commonUserSelectionDialogHolder.ln_row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clearing first keeps the selection to one user. The notify below rebinds
                    // every row, so the previously highlighted row returns to white.
                    getUserListTemp.clear();
                    getUserListTemp.add(mFilteredList.get(position));

                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mFilteredList.size();
        }

        @Override
        public Filter getFilter() {
            // The Filter is built once and then reused for every keystroke.
            if (mFilter != null) {
                return mFilter;
            }
            mFilter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence charSequence) {
                    String charString = charSequence.toString();
                    List<GetUserListResponse> resultList;
                    if (charString.isEmpty()) {
                        resultList = userListResponses;
                    } else {
                        Log.d("hi", charString);
                        ArrayList<GetUserListResponse> filteredList = new ArrayList<>();
                        for (GetUserListResponse userListResponse : userListResponses) {
                            if (userListResponse.getUserName().toLowerCase().contains(charString)) {
                                filteredList.add(userListResponse);
                            }
                        }
                        resultList = filteredList;
                    }
                    FilterResults filterResults = new FilterResults();
                    filterResults.values = resultList;
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                    // Runs on the UI thread. Swapping mFilteredList changes getItemCount and which
                    // user each position binds.
                    mFilteredList = (List<GetUserListResponse>) filterResults.values;
                    notifyDataSetChanged();
                }
            };
            return mFilter;
        }
    }

    /**
     * Holds the name text and clickable row views of one inflated user row.
     */
    public class CommonUserSelectionDialogHolder extends RecyclerView.ViewHolder {
        TextView username_fixed_by;
        LinearLayout ln_row;

        public CommonUserSelectionDialogHolder(@NonNull View itemView) {
            super(itemView);
            username_fixed_by = itemView.findViewById(R.id.username_fixed_by);
            ln_row = itemView.findViewById(R.id.ln_row);
        }
    }

}
