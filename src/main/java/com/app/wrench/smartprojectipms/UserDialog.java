/*
 * Shows a dialog that lists users with a checkbox each, a search box that filters rows by user
 * name, and a select-all checkbox, and returns the chosen users through UserDialogListener. The
 * full user list is what gets shown and filtered. The chosen users live in a separate selection
 * list, which starts as a copy of the caller's selection and is matched to rows by login name. Row
 * taps, the select-all box and the adapter all edit that one selection list, and each change
 * rebinds the rows so checkboxes follow it. setuserDialogListener must be called before OK or
 * Cancel is pressed, because both call the listener directly.
 */
package com.app.wrench.smartprojectipms;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.wrench.smartprojectipms.customDataClasses.SearchCustomClass;
import com.app.wrench.smartprojectipms.interfaces.UserDialogListener;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetUserListResponse;

import java.util.ArrayList;
import java.util.List;

public class UserDialog extends Dialog implements View.OnClickListener {


    EditText edit_txt_single_selection;
    TextView txt_single_selection;
    RecyclerView recycler_view_single_selection;
    Button btn_cancel_single_selection, btn_ok_single_selection;
    UserDialogAdapter userDialogAdapter;
    CheckBox check_single_selection;
    UserDialogListener userDialogListener;
    Context context;
    Activity activity;
    LinearLayoutManager layoutManager;
    int previous = 0;
    /**
     * Tracks whether select-all is on. The select-all box and row taps both set it, and the box
     * reads it to decide which way to toggle.
     */
    Boolean globalCheck = false;
    List<GetUserListResponse> getUserListResponses;
    CommonService commonService;

    /**
     * The current selection, handed to the listener on OK. A row is checked when its login name
     * appears here.
     */
    List<GetUserListResponse> getUserListResponseList;

    /**
     * The context must be an Activity because it is cast here. The selection is copied into a new
     * list, so adds and removals don't touch the caller's list.
     */
    public UserDialog(Context context, List<GetUserListResponse> getUserListResponses, List<GetUserListResponse> getUserListResponseList) {
        super(context);
        this.context = context;
        activity = (Activity) context;
        this.getUserListResponses = getUserListResponses;
        commonService = new CommonService();
        this.getUserListResponseList = new ArrayList<>(getUserListResponseList);

    }


    /**
     * Builds the starting selection from search results, with each code becoming a login name and
     * each description a user name. These are fresh objects, so they match rows only through login
     * name.
     */
    public UserDialog(Context context, List<GetUserListResponse> getUserListResponses, List<SearchCustomClass> searchCustomClassList, int userdataSave) {
        super(context);
        this.context = context;
        activity = (Activity) context;
        this.getUserListResponses = getUserListResponses;
        commonService = new CommonService();

        List<GetUserListResponse> getUserListResponseList = new ArrayList<>();
        for (int i = 0; i < searchCustomClassList.size(); i++) {
            GetUserListResponse getUserListResponse = new GetUserListResponse();
            getUserListResponse.setLoginName(searchCustomClassList.get(i).getCode());
            getUserListResponse.setUserName(searchCustomClassList.get(i).getDescription());
            getUserListResponseList.add(getUserListResponse);
        }


        this.getUserListResponseList = new ArrayList<>(getUserListResponseList);

    }

    public void setuserDialogListener(UserDialogListener userDialogListener) {
        this.userDialogListener = userDialogListener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_selection_list_user);


        // Gives the window a transparent background and a fade animation. A failure is ignored, so
        // the dialog still shows with the default look.
        try {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().setWindowAnimations(R.style.FadeInAnimation);
        } catch (Exception e) {

        }

        edit_txt_single_selection = findViewById(R.id.edit_txt_single_selection);
        txt_single_selection = findViewById(R.id.txt_single_selection);
        recycler_view_single_selection = findViewById(R.id.recycler_view_single_selection);
        btn_cancel_single_selection = findViewById(R.id.btn_cancel_single_selection);
        btn_ok_single_selection = findViewById(R.id.btn_ok_single_selection);
        check_single_selection = findViewById(R.id.check_single_selection);

        layoutManager = new LinearLayoutManager(activity);
        edit_txt_single_selection.setHint(R.string.Str_Search_Users);


        recycler_view_single_selection.setLayoutManager(layoutManager);

        userDialogAdapter = new UserDialogAdapter(getUserListResponses, activity);
        recycler_view_single_selection.setAdapter(userDialogAdapter);
        txt_single_selection.setText("Users");


        // Toggles by globalCheck, not by the box's own state, and then sets the box to match.
        check_single_selection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (globalCheck) {
                    check_single_selection.setChecked(false);
                    // A new adapter over the full list drops any filter in view and rebinds every
                    // row to the new state.
                    userDialogAdapter = new UserDialogAdapter(getUserListResponses, activity);
                    recycler_view_single_selection.setAdapter(userDialogAdapter);
                    // removeAll drops entries equal, under GetUserListResponse's equals, to users
                    // in the full list. Entries not equal to any listed user stay selected.
                    getUserListResponseList.removeAll(getUserListResponses);
                    globalCheck = false;
                } else {
                    check_single_selection.setChecked(true);
                    userDialogAdapter = new UserDialogAdapter(getUserListResponses, activity);
                    recycler_view_single_selection.setAdapter(userDialogAdapter);
                    // Only users not yet selected (by login name) are added, so no user is in the
                    // selection twice and the entries already selected are kept as they are.
                    for (GetUserListResponse user : getUserListResponses) {
                        int i = 0;
                        while (i < getUserListResponseList.size() && !getUserListResponseList.get(i).getLoginName().equals(user.getLoginName())) {
                            i++;
                        }
                        if (i == getUserListResponseList.size()) {
                            getUserListResponseList.add(user);
                        }
                    }
                    globalCheck = true;
                }
            }
        });


        edit_txt_single_selection.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Matching is a case-insensitive substring test on the user name, so "ad" matches
                // both "Admin" and "Road Team". Empty text matches every user and restores the
                // full list.
                String text = (s.toString()).toLowerCase();
                List<GetUserListResponse> filterResponseList = new ArrayList<>();

                for (int i = 0; i < getUserListResponses.size(); i++) {


                    if (getUserListResponses.get(i).getUserName().toLowerCase().contains(text)) {

                        filterResponseList.add(getUserListResponses.get(i));
                    }
                }

                // Only the displayed list changes. The selection is untouched, so users hidden by
                // the filter stay selected.
                userDialogAdapter = new UserDialogAdapter(filterResponseList, activity);
                recycler_view_single_selection.setAdapter(userDialogAdapter);
                userDialogAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        btn_cancel_single_selection.setOnClickListener(this);
        btn_ok_single_selection.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_cancel_single_selection) {
            userDialogListener.userDialogCanceled();
            dismiss();
        } else if (id == R.id.btn_ok_single_selection) {
            // The listener receives the dialog's own selection list object, not a copy.
            userDialogListener.userDialogList(getUserListResponseList);
            dismiss();
        }

    }


    /**
     * Binds either the full list or a filtered one. It reads and edits the enclosing dialog's
     * selection list, so checked states survive filtering and adapter replacement.
     */
    public class UserDialogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


        List<GetUserListResponse> getUserListResponses;
        Activity activity;


        public UserDialogAdapter(List<GetUserListResponse> getUserListResponses, Activity activity) {
            this.getUserListResponses = getUserListResponses;
            this.activity = activity;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemview = LayoutInflater.from(activity).inflate(R.layout.single_selection_checkbox_row, parent, false);
            return new UserDialogHolder(itemview);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final UserDialogHolder userDialogHolder = (UserDialogHolder) holder;
            userDialogHolder.single_selectiion_dialog_row_text_view2.setText(getUserListResponses.get(position).getUserName());
            // Reset first because holders are recycled; otherwise a row would keep the check and
            // highlight of the user it showed before.
            userDialogHolder.single_selectiion_dialog_row_text_view.setChecked(false);
            userDialogHolder.single_selectiion_dialog_row_text_view2.setBackground(activity.getResources().getDrawable(R.drawable.search_background_border_two_section_dilaog));

            // Checks the row when any selected entry has the same login name, so entries built
            // from search results still match.
            for (int i = 0; i < getUserListResponseList.size(); i++) {
                if (getUserListResponseList.get(i).getLoginName().equals(getUserListResponses.get(position).getLoginName())) {
                    userDialogHolder.single_selectiion_dialog_row_text_view.setChecked(true);
                    userDialogHolder.single_selectiion_dialog_row_text_view2.setBackgroundColor(activity.getResources().getColor(R.color.background_selection_list));
                }

            }


            userDialogHolder.single_selection_dialog_linear_row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Tapping an unchecked row adds its user; tapping a checked row removes every
                    // entry with that login name.
                    if (!userDialogHolder.single_selectiion_dialog_row_text_view.isChecked()) {
                        getUserListResponseList.add(getUserListResponses.get(position));
                    } else {
                        for (int i = 0; i < getUserListResponseList.size(); i++) {
                            if (getUserListResponseList.get(i).getLoginName().equals(getUserListResponses.get(position).getLoginName())) {
                                // Each match is replaced by null in place so later indexes don't
                                // shift during the loop; the while then removes every null. For
                                // example, [A, B, A2] with A2 sharing A's login becomes [null, B,
                                // null] and then [B].
                                getUserListResponseList.remove(i);
                                getUserListResponseList.add(i, null);
                            }
                        }
                        while (getUserListResponseList.remove(null)) ;
                    }


                    // The size is compared with the dialog's full list, not the filtered one.
                    if (getUserListResponseList.size() == UserDialog.this.getUserListResponses.size()) {

                        // With 5 users in the full list, the fifth selection turns select-all on,
                        // and any later removal turns it off again.
                        check_single_selection.setChecked(true);
                        globalCheck = true;
                    } else {
                        check_single_selection.setChecked(false);
                        globalCheck = false;
                    }


                    // Rebinds every row so checkboxes and highlights show the new selection.
                    notifyDataSetChanged();


                }
            });


        }

        @Override
        public int getItemCount() {
            return getUserListResponses.size();
        }


    }

    /**
     * Holds one row's views: the CheckBox shows selection, the TextView shows the user name and
     * its highlight, and the LinearLayout takes the tap.
     */
    public class UserDialogHolder extends RecyclerView.ViewHolder {
        CheckBox single_selectiion_dialog_row_text_view;
        LinearLayout single_selection_dialog_linear_row;
        TextView single_selectiion_dialog_row_text_view2;

        public UserDialogHolder(View itemView) {
            super(itemView);
            single_selectiion_dialog_row_text_view = itemView.findViewById(R.id.single_selectiion_dialog_row_text_view);
            single_selection_dialog_linear_row = itemView.findViewById(R.id.single_selection_dialog_linear_row);
            single_selectiion_dialog_row_text_view2 = itemView.findViewById(R.id.single_selectiion_dialog_row_text_view2);


        }
    }
}
