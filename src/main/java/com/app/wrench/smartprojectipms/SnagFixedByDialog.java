/*
 * Shows a dialog that fetches users through CreateSnagPresenter and lets the user pick them from a
 * searchable RecyclerView. On OK it hands the picked users to a SnagFixedByListener. onCreate
 * reads two saved filter flags, sets the two checkboxes from them and issues the first fetch.
 * Clicking either checkbox saves the new flag and fetches again, with the progress dialog showing
 * until a response or error callback dismisses it. Each successful response rebuilds
 * GetUserListAdapter, which reads and edits the dialog's getUserListTemp directly and uses from to
 * choose multi-select for TaskResource and single-select otherwise.
 */
package com.app.wrench.smartprojectipms;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.wrench.smartprojectipms.customDataClasses.Correspondencepage.UserList;
import com.app.wrench.smartprojectipms.interfaces.SnagFixedByListener;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.Utilities.UserListResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetUserListResponse;
import com.app.wrench.smartprojectipms.presenter.CreateSnagPresenter;
import com.app.wrench.smartprojectipms.view.FixedByView;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog for choosing users from a fetched list. getUserListTemp is the selection. The list passed
 * in is copied, so the caller's list is changed only through the listener on OK.
 */
public class SnagFixedByDialog extends Dialog implements android.view.View.OnClickListener,FixedByView{
    Context context;
    RecyclerView recycler_snag_fixedby;
    RecyclerView.LayoutManager layoutManager;
    Button btn_cancel_dialog,btn_ok_dialog;
    EditText search_fixed_by_et;
    int selectedPosition = -1;
    TextView heading_tv;
    GetUserListAdapter getUserListAdapter;
    /**
     * A from value equal to TaskResource, in any case, turns on multi-select and hides the vendor
     * filter; from stays empty when the shorter constructor is used, which gives single-select.
     */
    String fieldName,from = "";
    SnagFixedByListener snagFixedByListener;
    List<GetUserListResponse> getUserListResponses;
    /**
     * Holds GetUserListResponse entries built from clicked rows and matched back to fetched rows
     * by user id or login name; after any click in single-select mode it holds at most one entry,
     * which the single-select highlight relies on.
     */
    List<GetUserListResponse> getUserListTemp;
    CreateSnagPresenter createSnagPresenter;
    TransparentProgressDialog pd;
    CommonService commonService;
    CheckBox usersProjectCheckBox,chk_filter_vendor_specialisation;
    SharedPreferences sharedpreferences;
    /**
     * Name of the private SharedPreferences file that keeps the two filter flags from one opening
     * of the dialog to the next.
     */
    public static final String mypreference = "mypref";
    SharedPreferences.Editor editor;
    /**
     * checked_or_not and checked_vendor hold the flags as the strings true or false; the project
     * flag decides whether order_id is sent, and the vendor flag decides whether origin_id and
     * origin_code are sent.
     */
    String checked_or_not, checked_vendor,order_id,origin_id,origin_code;


    /**
     * Leaves order_id, origin_id and origin_code null and from empty, so fetches pass null where
     * the longer constructor passes ids, and the adapter uses single-select.
     */
    public SnagFixedByDialog(Context context, List<GetUserListResponse> getUserListResponses, String fieldName,List<GetUserListResponse> getUserListTemp) {
        super(context);
        this.context = context;
        this.getUserListResponses = getUserListResponses;
        this.fieldName = fieldName;
        this.getUserListTemp = new ArrayList<>();
        if(getUserListTemp!=null){
            this.getUserListTemp.addAll(getUserListTemp);
        }
    }

    /**
     * Copies the initial selection the same way as the shorter constructor, and also keeps the ids
     * the fetch can filter on and the from value that picks the selection mode.
     */
    public SnagFixedByDialog(Context context, List<GetUserListResponse> getUserListResponses, String fieldName,List<GetUserListResponse> getUserListTemp,String order_id,String origin_id,String origin_code,String from) {
        super(context);
        this.context = context;
        this.getUserListResponses = getUserListResponses;
        this.fieldName = fieldName;
        this.getUserListTemp = new ArrayList<>();
        if(getUserListTemp!=null){
            this.getUserListTemp.addAll(getUserListTemp);
        }
        this.order_id = order_id;
        this.origin_id = origin_id;
        this.origin_code = origin_code;
        this.from = from;
    }

    /**
     * Must be set before OK is pressed with a selection, because onClick calls the listener
     * without a null check.
     */
    public void setSnagFixedByListener(SnagFixedByListener snagFixedByListener){
        this.snagFixedByListener = snagFixedByListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires the title feature to be requested before setContentView; heading_tv
        // shows fieldName in place of a title.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.fixed_by_dialog);
        commonService = new CommonService();
        pd = new TransparentProgressDialog(getContext());
        sharedpreferences = context.getSharedPreferences(mypreference,
                Context.MODE_PRIVATE);
        // The presenter reports back through this dialog as FixedByView, so the callbacks below
        // run once a fetch completes.
        createSnagPresenter = new CreateSnagPresenter(this);
        initViews();
        // Both flags default to true when never saved, so the first opening filters by both order
        // and origin.
        checked_or_not = sharedpreferences.getString("userProjCheckd","true");
        checked_vendor = sharedpreferences.getString("vendorDefectFilter","true");
        // For TaskResource the vendor filter is forced off for this dialog only, without changing
        // the saved value, and its checkbox is hidden.
        if(from.equalsIgnoreCase("TaskResource")){
            checked_vendor = "false";
            chk_filter_vendor_specialisation.setVisibility(View.GONE);
        }

        if(checked_or_not.equalsIgnoreCase("true")){
            usersProjectCheckBox.setChecked(true);
        }else{
            usersProjectCheckBox.setChecked(false);
        }

        // Unlike the project box, an off vendor flag also disables its checkbox.
        if(checked_vendor.equalsIgnoreCase("true")){
            chk_filter_vendor_specialisation.setChecked(true);
        }else{
            chk_filter_vendor_specialisation.setChecked(false);
            chk_filter_vendor_specialisation.setEnabled(false);
        }

        // No fetch happens when the saved project flag is empty or the device is offline; the list
        // then stays empty, and the search box does nothing because no adapter exists.
        if(!checked_or_not.equalsIgnoreCase("")) {

            if (commonService.checkConnection()) {

                // The four branches map the flags to arguments; for example, project on and vendor
                // off sends order_id with empty origin fields. A saved value other than true or
                // false matches no branch, so nothing is fetched.
                if(checked_or_not.equalsIgnoreCase("true") && checked_vendor.equalsIgnoreCase("true")){
                    callPresenter(order_id,origin_id,origin_code);
                }
                else if(checked_or_not.equalsIgnoreCase("true") && checked_vendor.equalsIgnoreCase("false")){
                    callPresenter(order_id,"","");
                }else if(checked_or_not.equalsIgnoreCase("false") && checked_vendor.equalsIgnoreCase("true")){
                    callPresenter("",origin_id,origin_code);
                }else if(checked_or_not.equalsIgnoreCase("false") && checked_vendor.equalsIgnoreCase("false")){
                    callPresenter("","","");
                }
            }
        }


        heading_tv.setText(fieldName);
        btn_ok_dialog.setOnClickListener(this);
        btn_cancel_dialog.setOnClickListener(this);
        search_fixed_by_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The adapter only exists once the user list has been loaded
                if (getUserListAdapter != null) {
                    // Lowercasing here matters because performFiltering compares the query against
                    // lowercased names without lowercasing the query itself.
                    getUserListAdapter.getFilter().filter(s.toString().toLowerCase());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
    }



    /**
     * Shows the progress dialog before the request; each presenter callback below dismisses it, so
     * every call here needs a callback to arrive.
     */
    private void callPresenter(String order_id, String origin_id, String origin_code) {
        pd.show();
        createSnagPresenter.getUserListPre(order_id,origin_id,origin_code);
    }


    private void initViews() {
        heading_tv = findViewById(R.id.heading_tv);
        search_fixed_by_et = findViewById(R.id.search_fixed_by_et);
        btn_cancel_dialog = findViewById(R.id.btn_cancel_dialog);
        btn_ok_dialog = findViewById(R.id.btn_ok_dialog);
        usersProjectCheckBox  = findViewById(R.id.usersProjectCheckBox);
        chk_filter_vendor_specialisation = findViewById(R.id.chk_filter_vendor_specialisation);



        // Each click saves the new project flag, updates checked_or_not and refetches with the
        // vendor flag unchanged. When offline the box still toggles, but nothing is saved or
        // fetched.
        usersProjectCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean checked = ((CheckBox) v).isChecked();

                    if (commonService.checkConnection()) {
                        if (checked) {
                            editor = sharedpreferences.edit();
                            editor.putString("userProjCheckd", "true");
                            editor.apply();
                            checked_or_not = "true";
                            if(checked_vendor.equalsIgnoreCase("true")){
                                callPresenter(order_id,origin_id,origin_code);
                            }else{
                                callPresenter(order_id,"","");
                            }

                        } else {
                            editor = sharedpreferences.edit();
                            editor.putString("userProjCheckd", "false");
                            editor.apply();
                            checked_or_not = "false";
                            if(checked_vendor.equalsIgnoreCase("true")){
                                callPresenter("",origin_id,origin_code);
                            }else{
                                callPresenter("","","");
                            }

                        }
                    }

            }
        });

        // Mirrors the project listener: it saves the vendor flag and updates checked_vendor, and
        // the refetch keeps order_id only when the project flag is true.
        chk_filter_vendor_specialisation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean checked = ((CheckBox) v).isChecked();
                if (commonService.checkConnection()) {
                    if(checked){
                        editor = sharedpreferences.edit();
                        editor.putString("vendorDefectFilter", "true");
                        editor.apply();
                        checked_vendor = "true";
                        if(checked_or_not.equalsIgnoreCase("true")){
                            callPresenter(order_id,origin_id,origin_code);
                        }else{
                            callPresenter("",origin_id,origin_code);
                        }

                    }else{
                        editor = sharedpreferences.edit();
                        editor.putString("vendorDefectFilter", "false");
                        editor.apply();
                        checked_vendor = "false";
                        if(checked_or_not.equalsIgnoreCase("true")){
                            callPresenter(order_id,"","");
                        }else{
                            callPresenter("","","");
                        }

                    }


                }
            }
        });




        recycler_snag_fixedby = findViewById(R.id.recycler_snag_fixedby);
        recycler_snag_fixedby.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getContext());
        recycler_snag_fixedby.setLayoutManager(layoutManager);
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_cancel_dialog:
                dismiss();
                break;
            case R.id.btn_ok_dialog:
                // With nothing selected a toast is shown and the dialog stays open; otherwise the
                // listener receives the internal selection list itself, not another copy.
                if(getUserListTemp.size()==0){
                    commonService.showToast(context.getString(R.string.Str_Please_Select_An_Item), getContext());
                }else {
                    snagFixedByListener.snagFixedByValueSelected(getUserListTemp);
                    dismiss();
                }

                break;
        }
    }






    /**
     * Only dismisses the progress dialog; the list shown to the user is built in
     * getUserListDetailsResponse.
     */
    @Override
    public void fixedByUsersResponse(UserListResponse response) {
        pd.dismiss();
    }

    @Override
    public void fixedByUsersError(String error) {
        pd.dismiss();
    }

    @Override
    public void getUserListDetailsResponse(DataResponse response) {
        try {

            // Errors in the first process detail are shown and no new adapter is built, so any
            // earlier list stays on screen. A missing process detail throws, and the catch below
            // still dismisses the progress dialog.
            if (response.getProcessDetails().get(0).getErrorDetails().size() > 0) {
                pd.dismiss();
                commonService.showNucleusError(response.getProcessDetails().get(0).getErrorDetails(), context);
            } else {
                if (response.getDataList() != null) {
                    if (response.getDataList().getUSER_LIST() != null) {
                        List<UserList> getUserListResponse = new ArrayList<>();
                        UserList processCodeRespons = new UserList();
                        // parseNucluesData is given an empty UserList as the target type, and its
                        // result is cast to a list of UserList.
                        List<UserList> userResponse = (List<UserList>) commonService.parseNucluesData(response.getDataList().getUSER_LIST(), processCodeRespons);
                        if (userResponse != null) {
                            // Drop previously selected users that are no longer in the fetched list
                            for(int i=0;i<getUserListTemp.size();i++) {
                                int j = 0;
                                for (j = 0; j < userResponse.size(); j++) {
                                    if (userResponse.get(j).getLOGIN_NAME().equals(getUserListTemp.get(i).getLoginName())) {
                                        break;
                                    }
                                }
                                // j reaching the end means no fetched row has this login name.
                                // Setting the slot to null instead of removing it keeps i pointing
                                // at the next entry. For example, [A, B, C] with only A and C
                                // fetched becomes [A, null, C], and the loop that follows strips
                                // the nulls to give [A, C].
                                if (j == userResponse.size()) {
                                    getUserListTemp.remove(i);
                                    getUserListTemp.add(i, null);
                                }

                            }
                            while (getUserListTemp.remove(null));
                        }
                        // A new adapter replaces the old one on each response, so any search text
                        // stays in the box but is not applied again until it changes; a null parse
                        // result gives an empty list.
                        getUserListAdapter = new GetUserListAdapter(userResponse != null ? userResponse : getUserListResponse);
                        getUserListAdapter.notifyDataSetChanged();
                        recycler_snag_fixedby.setAdapter(getUserListAdapter);
                    }
                }
                pd.dismiss();
            }
        }catch (Exception e){
            e.printStackTrace();
            pd.dismiss();
        }
    }

    @Override
    public void getUserListDetailsResponseError(String error) {
        try {
            pd.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }





    /**
     * Adapter over the fetched users: userListResponse stays the full list while mFilteredList is
     * the one shown, and both start as the same list.
     */
    public class GetUserListAdapter extends RecyclerView.Adapter<GetUserListAdapter.UserListViewHolder> implements Filterable {
        List<UserList> userListResponse;
        List<UserList> mFilteredList;
        Filter mFilter;
        public GetUserListAdapter(List<UserList> userListResponse) {
            this.userListResponse = userListResponse;
            this.mFilteredList = userListResponse;
        }

        @Override
        public UserListViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.snag_fixed_by_row, parent, false);
            return new UserListViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final UserListViewHolder holder, int position) {
            // The highlight compares USER_ID with userId. In multi-select every selected user is
            // highlighted; in single-select only the first selected entry is.
            if(from.equalsIgnoreCase("TaskResource")){

                for (int i = 0; i < getUserListTemp.size(); i++) {
                    if (mFilteredList.get(position).getUSER_ID().equals(getUserListTemp.get(i).getUserId())) {
                        holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.background_selection_list));
                    }
                }
            }else{
                if(getUserListTemp.size() > 0){
                    if (mFilteredList.get(position).getUSER_ID().equals(getUserListTemp.get(0).getUserId())){
                        holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.background_selection_list));
                    }
                }
            }

            holder.username_fixed_by.setText(mFilteredList.get(position).getUSER_NAME());
            holder.loginname_fixed_by.setText(mFilteredList.get(position).getLOGIN_NAME());
            // Rows are marked not recyclable, so a highlighted row's view is not reused for
            // another position, since this method sets the selection colour but never resets it.
            holder.setIsRecyclable(false);


            // The lambda captures this bind's position; notifyDataSetChanged in each branch
            // rebinds the rows, so positions and highlights follow the current filtered list.
            holder.itemView.setOnClickListener(view -> {

                if(from.equalsIgnoreCase("TaskResource")){
                    // Multi-select: toggle the clicked user in the selection
                    int i;
                    // Multi-select looks the clicked user up by login name. Reaching the end means
                    // the user is not selected, so a new entry is added; otherwise the found entry
                    // is removed through the null slot and the strip loop.
                    for (i = 0; i < getUserListTemp.size(); i++) {
                        if (getUserListTemp.get(i).getLoginName().equals(mFilteredList.get(position).getLOGIN_NAME())) {
                            break;
                        }
                    }

                    if (i == getUserListTemp.size()) {
                        GetUserListResponse getUserListResponse = new GetUserListResponse();

                        getUserListResponse.setLoginName(mFilteredList.get(position).getLOGIN_NAME());
                        getUserListResponse.setUserName(mFilteredList.get(position).getUSER_NAME());
                        getUserListResponse.setUserId(mFilteredList.get(position).getUSER_ID());
                        getUserListTemp.add(getUserListResponse);

                    } else {
                        getUserListTemp.remove(i);
                        getUserListTemp.add(i,null);
                    }
                    while(getUserListTemp.remove(null));
                    notifyDataSetChanged();

                }else{
                    // Single-select: replace the selection or clear it when the same user is clicked again
                    int i;
                    // Single-select looks the user up by id: a new user replaces the whole
                    // selection, and clicking the selected user again empties it. For example, a
                    // selection of [U1] becomes [U2] on a click on U2, then [] on a second click
                    // on U2.
                    for (i = 0; i < getUserListTemp.size(); i++) {
                        if (getUserListTemp.get(i).getUserId().equals(mFilteredList.get(position).getUSER_ID())) {
                            break;
                        }
                    }

                    if (i == getUserListTemp.size()) {
                        getUserListTemp.clear();
                        GetUserListResponse getUserListResponse = new GetUserListResponse();

                        getUserListResponse.setLoginName(mFilteredList.get(position).getLOGIN_NAME());
                        getUserListResponse.setUserName(mFilteredList.get(position).getUSER_NAME());
                        getUserListResponse.setUserId(mFilteredList.get(position).getUSER_ID());
                        getUserListTemp.add(getUserListResponse);
                        holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.background_selection_list));
                        notifyDataSetChanged();

                    } else {
                        // The row is painted white here, because the rebind that follows only ever
                        // sets the highlight colour.
                        holder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
                        getUserListTemp.remove(i);
                        getUserListTemp.add(i,null);
                        while(getUserListTemp.remove(null));
                        notifyDataSetChanged();
                    }
                }

            });



        }

        @Override
        public int getItemCount() {
            // Counts the filtered list, so positions in bind and click always index mFilteredList.
            return mFilteredList.size();
        }

        /**
         * Keeps the two text views so each bind does not have to look them up again.
         */
        public class UserListViewHolder extends RecyclerView.ViewHolder {
            private View view;
            TextView username_fixed_by,loginname_fixed_by;

            public UserListViewHolder(View v) {
                super(v);
                view = v;
                username_fixed_by = view.findViewById(R.id.username_fixed_by);
                loginname_fixed_by = view.findViewById(R.id.loginname_fixed_by);


            }
        }

        @Override
        public Filter getFilter() {
            // The filter is created once and reused for every search.
            if (mFilter == null) mFilter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence charSequence) {
                    // The query arrives already lowercased from the text watcher, and names are
                    // lowercased here; typing Jo becomes jo, which matches a login name JOHN.
                    String charString = charSequence.toString();
                    List<UserList> resultList;
                    // An empty query restores the full list rather than showing an empty one.
                    if (charString.isEmpty()) {
                        resultList = userListResponse;
                    } else {
                        List<UserList> filteredList = new ArrayList<>();
                        for (UserList lulist : userListResponse) {
                            // match on user name or login name
                            if (lulist.getUSER_NAME().toLowerCase().contains(charString) || lulist.getLOGIN_NAME().toLowerCase().contains(charString) ) {
                                filteredList.add(lulist);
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
                    // Replacing mFilteredList changes what getItemCount and each position refer
                    // to. getUserListTemp is untouched, so selected users hidden by a search stay
                    // selected.
                    mFilteredList = (List<UserList>) filterResults.values;
                    notifyDataSetChanged();
                }
            };
            return mFilter;
        }
    }





}
