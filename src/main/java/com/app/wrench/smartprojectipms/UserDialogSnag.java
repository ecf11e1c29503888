/*
 * Shows users in a searchable dialog and lets the user toggle any number of them into a working
 * selection. When OK is pressed, that selection goes to a SnagFixedByListener. The selection
 * starts as a copy of the caller's current picks and is shared by the outer dialog and its inner
 * adapter. Row clicks in the adapter add or remove entries, matching users by login name without
 * regard to case, and the OK handler reads the result. Text typed into the search field is
 * lowercased and passed to the adapter's filter, which swaps the list the rows are drawn from.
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

import com.app.wrench.smartprojectipms.interfaces.SnagFixedByListener;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetUserListResponse;

import java.util.ArrayList;
import java.util.List;

public class UserDialogSnag extends Dialog implements View.OnClickListener {

    Context context;
    TextView heading_tv;
    EditText search_fixed_by_et;
    Button btn_cancel_dialog,btn_ok_dialog;
    RecyclerView recycler_snag_users;
    RecyclerView.LayoutManager layoutManager;
    UserAdapter userAdapter;
    SnagFixedByListener snagFixedByListener;
    /**
     * getUserListResponses is the full list that is shown and searched. getUserListTemp is the
     * working selection, seeded in the constructor and changed only by row clicks.
     */
    List<GetUserListResponse> getUserListResponses,getUserListTemp;
    /**
     * Serves both as the heading text and as the switch for the OK rule: only the value
     * "Acceptance", in any case, requires at least one selected user.
     */
    String fieldName;
    EditText desc_search_et,code_search_et;
    int selectedPosition = -1;
    CommonService commonService;

    /**
     * getUserListResponses1 must be non-null, because it is copied into the selection.
     */
    public UserDialogSnag(@NonNull Context context, List<GetUserListResponse> getUserListResponses, String fieldName,
                          List<GetUserListResponse> getUserListResponses1) {
        super(context);
        this.context = context;
        this.getUserListResponses = getUserListResponses;
        this.fieldName = fieldName;
        this.getUserListTemp = new ArrayList<>();
        // The caller's list is copied, so selections change the caller's list only through the
        // listener on OK, and a cancelled dialog leaves it as it was.
        this.getUserListTemp.addAll(getUserListResponses1);
    }

    public void setSnagFixedByListener(SnagFixedByListener snagFixedByListener){
        this.snagFixedByListener = snagFixedByListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run before setContentView, because window features cannot be requested once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.user_dialog_snag);

        commonService = new CommonService();

        initViews();

        heading_tv.setText(fieldName);
        // The adapter holds the caller's full list by reference, as both its source and its shown
        // list, until a filter result replaces the shown one.
        userAdapter = new UserAdapter(getUserListResponses);
        userAdapter.notifyDataSetChanged();
        recycler_snag_users.setAdapter(userAdapter);

        btn_ok_dialog.setOnClickListener(this);
        btn_cancel_dialog.setOnClickListener(this);

        search_fixed_by_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The query is lowercased here because performFiltering lowercases only the names.
                // For example, typing "Ad" searches for "ad", which keeps a user named "Site
                // Admin" or a login "admin2".
                userAdapter.getFilter().filter(s.toString().toLowerCase());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    private void initViews() {
        heading_tv = findViewById(R.id.heading_tv);
        search_fixed_by_et = findViewById(R.id.search_fixed_by_et);
        btn_cancel_dialog = findViewById(R.id.btn_cancel_dialog);
        btn_ok_dialog = findViewById(R.id.btn_ok_dialog);
        recycler_snag_users = findViewById(R.id.recycler_snag_users);

        recycler_snag_users.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getContext());
        recycler_snag_users.setLayoutManager(layoutManager);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_ok_dialog:
                {
                    // For the "Acceptance" field an empty selection gets a toast and the dialog
                    // stays open. For any other field the selection goes to the listener even when
                    // empty. snagFixedByListener must be set by then, since it is called without a
                    // null check.
                    if(fieldName.equalsIgnoreCase("Acceptance")){
                        if (getUserListTemp.size() == 0){
                            commonService.showToast(context.getString(R.string.Str_Please_Select_An_Item),getContext());
                        }else{
                            // The listener receives the dialog's own working list, not a new copy.
                            snagFixedByListener.snagFixedByValueSelected(getUserListTemp);
                            dismiss();
                        }
                    }
                    else{
                        snagFixedByListener.snagFixedByValueSelected(getUserListTemp);
                        dismiss();
                    }
                }
                break;
            case R.id.btn_cancel_dialog:
                {
                    dismiss();
                }
                break;
        }

    }

    /**
     * Keeps the unfiltered source in userListResponses and the rows on screen in mFilteredList.
     * The positions used by bind and by the row click refer to mFilteredList.
     */
    public class UserAdapter extends RecyclerView.Adapter<UserAdapter.ViewHolder> implements Filterable {

        List<GetUserListResponse> userListResponses;
        List<GetUserListResponse> mFilteredList;
        private Filter mFilter;

        public UserAdapter(List<GetUserListResponse> getUserListResponses) {
            this.userListResponses = getUserListResponses;
            this.mFilteredList = getUserListResponses;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.user_row,parent,false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
            // Highlights the row if its login name matches any selected user, ignoring case. Rows
            // with no match get no background change here.
            for (int i = 0 ;i <getUserListTemp.size();i++){
                if(mFilteredList.get(position).getLoginName().equalsIgnoreCase(getUserListTemp.get(i).getLoginName())){
                    holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.background_selection_list));
                }
            }

            holder.username.setText(mFilteredList.get(position).getUserName());
            holder.loginname.setText(mFilteredList.get(position).getLoginName());

            // Marking the holder non-recyclable keeps it out of the reuse pool, so a highlighted
            // holder is not rebound to another row with this row's background still set.
            holder.setIsRecyclable(false);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    selectedPosition = position;

                    int i;
                    // Searches the selection by login name, ignoring case. When nothing matches,
                    // the loop ends with i equal to the selection size, which is the "not
                    // selected" signal below.
                    for (i = 0;i<getUserListTemp.size();i++) {
                        if (getUserListTemp.get(i).getLoginName().equalsIgnoreCase(mFilteredList.get(position).getLoginName())){
                            break;
                        }
                    }
                    // Not yet selected: the user is appended and the row is highlighted in place,
                    // with no full refresh.
                    if (i == getUserListTemp.size()){
                        getUserListTemp.add(mFilteredList.get(position));
                        holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.background_selection_list));
                    }
                    else{

                        // Already selected: the entry at i is replaced by null and then every null
                        // is removed. The net effect is to drop that entry, after which the full
                        // refresh rebinds the rows.
                        holder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
                        getUserListTemp.remove(i);
                        getUserListTemp.add(i,null);
                        while (getUserListTemp.remove(null)){};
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
            // The Filter is built once and reused on later calls, keeping its closure over
            // userListResponses.
            if (mFilter != null) {
                return mFilter;
            }
            mFilter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence charSequence) {
                    String charString = charSequence.toString();
                    List<GetUserListResponse> resultList;
                    // An empty query brings back the full source list. Otherwise a user stays if
                    // the lowercased user name or login name contains the query.
                    if (charString.isEmpty()) {
                        resultList = userListResponses;
                    } else {
                        List<GetUserListResponse> filteredList = new ArrayList<>();
                        for (GetUserListResponse s : userListResponses) {
                            if (s.getUserName().toLowerCase().contains(charString) ||
                                    s.getLoginName().toLowerCase().contains(charString)){
                                filteredList.add(s);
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
                    // publishResults runs on the main thread and replaces the shown list.
                    // getItemCount, bind and row clicks then work on the filtered rows.
                    mFilteredList = (List<GetUserListResponse>) filterResults.values;
                    notifyDataSetChanged();
                }
            };
            return mFilter;
        }

        public class ViewHolder extends RecyclerView.ViewHolder{

            TextView username,loginname;
            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                username = itemView.findViewById(R.id.username);
                loginname = itemView.findViewById(R.id.loginname);
            }
        }
    }
}
