/*
 * Shows the checklist items of one object in a full-screen dialog and saves the user's ticks and
 * remarks back to the server. The item list is read as JSON from shared preferences and rendered
 * by the inner adapter. Rows write edits straight into the same item objects that the save step
 * later reads. Saving runs an asynchronous chain: a security check, then control settings, then an
 * optional prompt about open checkpoints, then the update request, with one progress dialog shown
 * throughout. The attachment action fetches the trigger's attachments for the selected row,
 * resolves their download URLs, stores them in preferences and opens the attachment dialog. A
 * sticky MessageEvent reloads the list and keeps any unsaved edits.
 */
package com.app.wrench.smartprojectipms;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.customDataClasses.CheckListPage.CheckListTriggerAttachmentDetails;
import com.app.wrench.smartprojectipms.customDataClasses.CheckListPage.CheckListTriggerDetails;
import com.app.wrench.smartprojectipms.event.MessageEvent;
import com.app.wrench.smartprojectipms.model.CheckList.ChecklistTransactionDetail;
import com.app.wrench.smartprojectipms.model.CheckList.ChecklistTransactionHeader;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessResponse;
import com.app.wrench.smartprojectipms.model.Documents.SelectedObjects;
import com.app.wrench.smartprojectipms.model.FileManager.DownloadFileResponse;
import com.app.wrench.smartprojectipms.model.Security.BulkCheckSecurityResponse;
import com.app.wrench.smartprojectipms.model.Utilities.ControlSettingResponse;
import com.app.wrench.smartprojectipms.presenter.CheckListPresenter;
import com.app.wrench.smartprojectipms.presenter.CommonServicePresenter;
import com.app.wrench.smartprojectipms.presenter.LoginPagePresenter;
import com.app.wrench.smartprojectipms.presenter.SecurityPresenter;
import com.app.wrench.smartprojectipms.view.CheckListDetailDialogView;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as its own presenter view, so every server reply in the save and attachment chains comes
 * back through the callback methods below.
 */
public class CheckListDetailDialog extends DialogFragment implements CheckListDetailDialogView, ConnectivityReceiver.ConnectivityReceiverListener {

    /**
     * Used both as the fragment tag in display and as the log tag.
     */
    private static final String TAG = "CheckLstDetailDialog";
    /**
     * checkListItemId and checkListTriggerIdGlobal are captured when the attachment action starts
     * and are read later by getCheckListTriggerDetailsResponse, which filters by the item and
     * passes both ids on.
     */
    int objectId,objectType,checkListItemId,checkListTriggerIdGlobal;
    public static final String mypreference = "mypref";
    RecyclerView.LayoutManager layoutManager ;
    RecyclerView recycler_check_list;
    TransparentProgressDialog pd;
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    CheckListDetailDialogAdapter checkListDetailDialogAdapter;
    /**
     * The first list holds every checklist row. The Temp list holds the row chosen for
     * attachments. onCreate adds one entry, a row click clears it and adds one, and onEvent swaps
     * it in place, so it never holds more than one entry.
     */
    List<CheckListTriggerDetails> checkListTriggerDetailsList,checkListTriggerDetailsListTemp;
    String displayString;
    Toolbar toolbar;
    CommonService commonService;
    /**
     * The first two flags come from control settings and securityAccess from the security check.
     * The open-checkpoint prompt appears only when all three equal 1.
     */
    int checklistMustBeCompleted=0,allowAutoCloseCheckpoints=0,securityAccess=0;
    /**
     * Set from objectType just before the security request. Types other than 0 and 1 keep whatever
     * value the field already held, which starts at 0.
     */
    int securityType;
    ConnectivityReceiver connectivityReceiver;
    Snackbar snackbar = null;
    TextView textViewSnackBar = null;

    public CheckListDetailDialog() {

    }

    /**
     * Builds the dialog, shows it and attaches its arguments under the keys that onCreate reads
     * back. It returns the instance so the caller can keep a reference.
     */
    public static CheckListDetailDialog display(FragmentManager fragmentManager, String displayString, int objectId,int objectType) {
        CheckListDetailDialog checkListDetailDialog = new CheckListDetailDialog();
        checkListDetailDialog.show(fragmentManager, TAG);
        Bundle args = new Bundle();
        args.putString("DisplayString", displayString);
        args.putInt("ObjectId", objectId);
        args.putInt("ObjectType", objectType);
        checkListDetailDialog.setArguments(args);
        return checkListDetailDialog;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The style alone does not make the window fill the screen, so both dimensions are forced
        // to MATCH_PARENT once the dialog exists. Any failure is only logged.
        try {
            Dialog dialog = getDialog();
            if (dialog != null) {
                int width = ViewGroup.LayoutParams.MATCH_PARENT;
                int height = ViewGroup.LayoutParams.MATCH_PARENT;
                dialog.getWindow().setLayout(width, height);
            }
        }catch (Exception e){
            Log.d(TAG, "onStart: "+e.getMessage());
        }

    }



    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showSnack(isConnected);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.check_list_dialog_layout, container, false);
        toolbar = view.findViewById(R.id.toolbar);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which is why it sits in onCreate
        // rather than in a later callback.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_FullScreenDialog);
        try {
            // Both lists start empty so that later code has objects to work on even if a step
            // below throws.
            checkListTriggerDetailsList= new ArrayList<>();
            checkListTriggerDetailsListTemp= new ArrayList<>();
            sharedpreferences = Objects.requireNonNull(getActivity()).getSharedPreferences(mypreference,
                    Context.MODE_PRIVATE);
            // Gson returns null when the stored string is null, for example when the key is
            // absent. In that case the get(0) below throws, and the exception is only logged.
            checkListTriggerDetailsList=new Gson().fromJson(sharedpreferences.getString("CheckListTriggerDetailsListDialog", null), new TypeToken<ArrayList<CheckListTriggerDetails>>() {
            }.getType());
            commonService =new CommonService();
            // Missing arguments fall back to an empty title and an id and type of -1.
            displayString=getArguments().getString("DisplayString","");
            objectId =getArguments().getInt("ObjectId",-1);
            objectType =getArguments().getInt("ObjectType",-1);

            // Preselects the first row for the attachment action. This matches the highlight set
            // on item 0 in onViewCreated.
            checkListTriggerDetailsListTemp.add(checkListTriggerDetailsList.get(0));
        }catch (Exception e){
            Log.d(TAG, "onCreate: "+e.getMessage());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            pd =new TransparentProgressDialog(getContext());
            // The keyboard is hidden before dismissing, and only while the view still has a window
            // token. Without a token the click does nothing.
            toolbar.setNavigationOnClickListener(v -> {
                if(getView()!=null) {
                    if((getView().getWindowToken()!=null)) {
                        InputMethodManager imm =
                                (InputMethodManager) Objects.requireNonNull(getActivity()).getSystemService(Activity.INPUT_METHOD_SERVICE);
                        Objects.requireNonNull(imm).hideSoftInputFromWindow(getView().getWindowToken(), 0);
                        dismiss();
                    }
                }
            });
            // Long titles are cut to 18 characters plus an ellipsis. For example, a 25-character
            // name shows its first 18 characters followed by "...", which is 21 in all.
            if (displayString.length()>18){
                toolbar.setTitle(displayString.substring(0,18)+"...");
            }else {
                toolbar.setTitle(displayString);
            }

            toolbar.setTitleTextColor(getResources().getColor(R.color.white));
            toolbar.inflateMenu(R.menu.correspondence_additional_information_menu);
            toolbar.setOnMenuItemClickListener(item -> {
                // Save does not send data here. It starts the security check, whose reply leads to
                // the control settings and then to startUpdateOperation. The progress dialog stays
                // up until one of those steps finishes or fails.
                if(item.getItemId()==R.id.action_save){
                    if(commonService.checkConnection()){
                        List<SelectedObjects> selectedObjectsList=new ArrayList<>();
                        SelectedObjects selectedObjects=new SelectedObjects();
                        selectedObjects.setObjectId(objectId);
                        selectedObjectsList.add(selectedObjects);
                        // objectType 0 maps to security type 57 and objectType 1 maps to 14. These
                        // are the only two cases handled.
                        if(objectType == 0){
                            securityType = 57;
                        }else if(objectType == 1){
                            securityType =14;
                        }
                        // The object id is wrapped in a one-element list because the security
                        // request accepts several objects.
                        new SecurityPresenter(CheckListDetailDialog.this).getSecurityValues(objectType,selectedObjectsList,securityType);
                        pd.show();
                    }else {
                        commonService.showToast(getString(R.string.Str_No_Internet_Connection), getContext());
                    }
                }
                if(item.getItemId()==R.id.action_attachment){
                    // An empty Temp list means no row is selected, so the user is asked to pick
                    // one.
                    if(checkListTriggerDetailsListTemp.size()>0){
                        if(commonService.checkConnection()){
                            // Both ids are kept in fields because the reply handler needs them to
                            // filter attachments and open the next dialog.
                            checkListItemId=checkListTriggerDetailsListTemp.get(0).getCHECKLIST_ITEM_ID();
                            checkListTriggerIdGlobal=checkListTriggerDetailsListTemp.get(0).getCHECKLIST_TRIGGER_ID();
                            // The second argument, 1, is passed through unchanged to the
                            // presenter.
                            new CheckListPresenter(CheckListDetailDialog.this).getCheckListTriggerDetails(checkListTriggerDetailsListTemp.get(0).getCHECKLIST_TRIGGER_ID(),1);
                            pd.show();
                        }else {
                            commonService.showToast(getString(R.string.Str_No_Internet_Connection), getContext());
                        }
                    }else {
                        commonService.showToast(getString(R.string.Str_Please_Select_An_Item), getContext());
                    }




                }
                // Returning false reports the click as not consumed. Both item ids are checked
                // independently, so a single click runs at most one of the two branches.
                return false;
            });

            recycler_check_list =  view.findViewById(R.id.recycler_check_list);
            recycler_check_list.setHasFixedSize(true);
            layoutManager = new LinearLayoutManager(getContext());
            recycler_check_list.setLayoutManager(layoutManager);
            // Highlights the first row so that it agrees with the preselection made in onCreate.
            checkListTriggerDetailsList.get(0).setIsAttachmentSelected(1);
            checkListDetailDialogAdapter=new CheckListDetailDialogAdapter(checkListTriggerDetailsList);
            recycler_check_list.setAdapter(checkListDetailDialogAdapter);
        }catch (Exception e){
            Log.d(TAG, "onViewCreated: "+e.getMessage());
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Registering in onAttach lets a sticky MessageEvent posted before the dialog opened be
        // delivered as soon as this fragment registers.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        // The sticky MessageEvent is cleared before unregistering. Otherwise the next subscriber
        // to register would receive it again straight away.
        MessageEvent stickyEvent=EventBus.getDefault().removeStickyEvent(MessageEvent.class);
        if(stickyEvent!=null){
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    /**
     * Because the subscription is sticky, an event posted earlier is delivered on register. Each
     * event replaces the list with the copy stored under "CheckListTriggerDetailsListDialog" and
     * rebuilds the adapter. Unsaved checkbox states, remarks and row selections are carried over.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Keeps the old objects so that their unsaved edits can be copied onto the freshly loaded
        // ones.
        List<CheckListTriggerDetails> previousList=checkListTriggerDetailsList;
        checkListTriggerDetailsList=new Gson().fromJson(sharedpreferences.getString("CheckListTriggerDetailsListDialog", null), new TypeToken<ArrayList<CheckListTriggerDetails>>() {
        }.getType());
        if(previousList!=null && checkListTriggerDetailsList!=null){
            for (CheckListTriggerDetails reloaded:checkListTriggerDetailsList){
                for (CheckListTriggerDetails previous:previousList){
                    // Rows are matched by checklist item id, and every reloaded row is compared
                    // against every previous row. Objects.equals keeps the comparison valid
                    // whether the getter returns a boxed or a primitive id.
                    if(Objects.equals(previous.getCHECKLIST_ITEM_ID(),reloaded.getCHECKLIST_ITEM_ID())){
                        reloaded.setITEM_STATUS(previous.getITEM_STATUS());
                        reloaded.setITEM_REMARKS(previous.getITEM_REMARKS());
                        reloaded.setIsSelected(previous.getIsSelected());
                        reloaded.setIsAttachmentSelected(previous.getIsAttachmentSelected());
                        // This is a reference comparison, because the Temp list holds the old
                        // object itself. Swapping in the reloaded object keeps the attachment
                        // action and the highlight tied to the list now shown.
                        if(checkListTriggerDetailsListTemp.size()>0 && checkListTriggerDetailsListTemp.get(0)==previous){
                            checkListTriggerDetailsListTemp.set(0,reloaded);
                        }
                    }
                }
            }
        }
        // The adapter is rebuilt rather than notified, because it holds a reference to the old
        // list object.
        checkListDetailDialogAdapter=new CheckListDetailDialogAdapter(checkListTriggerDetailsList);
        recycler_check_list.setAdapter(checkListDetailDialogAdapter);
    }

    /**
     * The adapter is a non-static inner class, so it can reach the fragment's selection list and
     * context. Its own list field hides the fragment field with the same name.
     */
    public class CheckListDetailDialogAdapter extends RecyclerView.Adapter<CheckListDetailDialogAdapter.ViewHolder> {
        List<CheckListTriggerDetails> checkListTriggerDetailsList;
        public CheckListDetailDialogAdapter(List<CheckListTriggerDetails> checkListTriggerDetailsList) {
            // The list is stored by reference, not copied. Every change made through the rows
            // lands in the objects that startUpdateOperation later serialises.
            this.checkListTriggerDetailsList = checkListTriggerDetailsList;
            Log.d(TAG, "CheckListDetailDialogAdapter: "+checkListTriggerDetailsList);
        }

        @NonNull
        @Override
        public CheckListDetailDialogAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.check_list_dialog_row, viewGroup, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull CheckListDetailDialogAdapter.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
            // Holders are not recycled, so each bound row starts from the layout defaults. This
            // matters because several views here are only ever switched one way, such as the edit
            // icon, the hidden reference and the highlight background. It also stops TextWatchers
            // from piling up on reused views.
            viewHolder.setIsRecyclable(false);
            viewHolder.txt_item_description.setText(checkListTriggerDetailsList.get(position).getITEM_DESCRIPTION());
            viewHolder.txt_item_reference.setText(checkListTriggerDetailsList.get(position).getREFERENCE());
            viewHolder.txt_item_description_expand.setText(checkListTriggerDetailsList.get(position).getITEM_DESCRIPTION());
            // The expanded reference and the remarks field are filled only when their values are
            // non-null. Otherwise they keep the layout text.
            if(checkListTriggerDetailsList.get(position).getREFERENCE()!=null){
                viewHolder.txt_item_reference_expand.setText(checkListTriggerDetailsList.get(position).getREFERENCE());
            }
            if(checkListTriggerDetailsList.get(position).getITEM_REMARKS()!=null){
                viewHolder.et_remarks.setText(checkListTriggerDetailsList.get(position).getITEM_REMARKS());
            }

            if(checkListTriggerDetailsList.get(position).getHAS_ATTACHMENT()==1){
                viewHolder.img_check_edit.setVisibility(View.VISIBLE);
            }

            // A null or empty reference hides the collapsed reference line. The null test comes
            // first so that equalsIgnoreCase is never called on null.
            if(checkListTriggerDetailsList.get(position).getREFERENCE()==null){
                viewHolder.txt_item_reference.setVisibility(View.GONE);
            }else if(checkListTriggerDetailsList.get(position).getREFERENCE().equalsIgnoreCase("")){
                viewHolder.txt_item_reference.setVisibility(View.GONE);
            }

            // isSelected stores the expanded state, so a row stays open after a rebind or a reload
            // in onEvent.
            if(checkListTriggerDetailsList.get(position).getIsSelected()==1){
                viewHolder.linear_check_list.setVisibility(View.VISIBLE);
                viewHolder.img_check_List.setImageResource(R.drawable.ic_arrow_up_new);
            }else {
                viewHolder.img_check_List.setImageResource(R.drawable.ic_arrow_down_new);
                viewHolder.linear_check_list.setVisibility(View.GONE);
            }

            // Only the row whose isAttachmentSelected is 1 gets the selection colour. Other rows
            // are not given a background here.
            if(checkListTriggerDetailsList.get(position).getIsAttachmentSelected()==1){
                viewHolder.constraint_horizontal.setBackgroundColor(Objects.requireNonNull(getContext()).getResources().getColor(R.color.background_selection_list));
            }

            // An ITEM_STATUS of 1 ticks the box. Any other value, including values other than 0,
            // leaves it unticked.
            if(checkListTriggerDetailsList.get(position).getITEM_STATUS()==1){
                viewHolder.chk_check_list.setChecked(true);
            }else {
                viewHolder.chk_check_list.setChecked(false);
            }

            // Toggles the row based on what is currently visible and writes the new state back to
            // the item, so that the next bind shows the same state.
            viewHolder.img_check_List.setOnClickListener(v -> {
               if(viewHolder.linear_check_list.getVisibility() == View.VISIBLE){
                   viewHolder.img_check_List.setImageResource(R.drawable.ic_arrow_down_new);
                   viewHolder.linear_check_list.setVisibility(View.GONE);
                   checkListTriggerDetailsList.get(position).setIsSelected(0);
               }else {
                   viewHolder.img_check_List.setImageResource(R.drawable.ic_arrow_up_new);
                   viewHolder.linear_check_list.setVisibility(View.VISIBLE);
                   checkListTriggerDetailsList.get(position).setIsSelected(1);
               }
            });

            // Selecting a row is single choice. All flags are cleared, the Temp list is replaced
            // by this row, and the whole list is redrawn to move the highlight.
            viewHolder.constraint_horizontal.setOnClickListener(v -> {
                for (CheckListTriggerDetails checkListTriggerDetails:checkListTriggerDetailsList){
                    checkListTriggerDetails.setIsAttachmentSelected(0);
                }
                checkListTriggerDetailsListTemp.clear();
                checkListTriggerDetailsListTemp.add(checkListTriggerDetailsList.get(position));
                checkListTriggerDetailsList.get(position).setIsAttachmentSelected(1);
                notifyDataSetChanged();
            });

            // Clicking writes 1 or 0 into ITEM_STATUS right away. Those values are what the save
            // step and the open-checkpoint test later read.
            viewHolder.chk_check_list.setOnClickListener(v -> {
                if(viewHolder.chk_check_list.isChecked()){
                    checkListTriggerDetailsList.get(position).setITEM_STATUS(1);
                }else {
                    checkListTriggerDetailsList.get(position).setITEM_STATUS(0);
                }
            });

            // The watcher is added after setText above, so filling the field during binding does
            // not write back into the model.
            viewHolder.et_remarks.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Every edit is stored as it happens. Clearing the field stores an empty
                    // string, not null, which the open-checkpoint test treats the same way.
                    checkListTriggerDetailsList.get(position).setITEM_REMARKS(s.toString());
                }
            });

        }

        @Override
        public int getItemCount() {
            // Reports the size of the bound list. A null list would throw at this point.
            return checkListTriggerDetailsList.size();
        }

        /**
         * Holds the view lookups for one check_list_dialog_row, so that binding does not search
         * the layout again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView txt_item_description ,txt_item_reference;
            TextView txt_item_description_expand ,txt_item_reference_expand,txt_item_remarks_expand,txt_remarks_expand_label;
            AppCompatCheckBox chk_check_list;
            LinearLayout linear_check_list,linear_edit;
            AppCompatImageView img_check_List,img_check_edit;
            EditText et_remarks;
            ConstraintLayout constraint_horizontal;

            public ViewHolder(View itemView) {
                super(itemView);
                txt_item_description=itemView.findViewById(R.id.txt_item_description);
                txt_item_reference=itemView.findViewById(R.id.txt_item_reference);
                txt_item_description_expand=itemView.findViewById(R.id.txt_item_description_expand);
                txt_item_reference_expand=itemView.findViewById(R.id.txt_item_reference_expand);
                chk_check_list=itemView.findViewById(R.id.chk_check_list);
                linear_check_list=itemView.findViewById(R.id.linear_check_list);
                img_check_List =itemView.findViewById(R.id.img_check_List);
                et_remarks=itemView.findViewById(R.id.et_remarks);
                linear_edit =itemView.findViewById(R.id.linear_edit);
                txt_remarks_expand_label =itemView.findViewById(R.id.txt_remarks_expand_label);
                img_check_edit =itemView.findViewById(R.id.img_check_edit);
                constraint_horizontal =itemView.findViewById(R.id.constraint_horizontal);
            }
        }
    }


    /**
     * Builds one update request from the in-memory list and sends it. The reply arrives at
     * getUpdateTriggeredListDetailsResponse or at its error callback.
     */
    private void startUpdateOperation(){
        List<ChecklistTransactionDetail> checklistTransactionDetailList;
        checklistTransactionDetailList =new ArrayList<>();
        ChecklistTransactionHeader checklistTransactionHeader=new ChecklistTransactionHeader();
        checklistTransactionHeader.setOBJECT_ID(objectId);
        checklistTransactionHeader.setOBJECT_TYPE(objectType);
        checklistTransactionHeader.setOPERATION_ID(EnumeratorValues.NucleusOperations.UpdateChecklistTrigger.getNucleusOperations());
        // The trigger id in the header is taken from the first item, so the list must not be
        // empty.
        checklistTransactionHeader.setCHECKLIST_TRIGGER_ID(checkListTriggerDetailsList.get(0).getCHECKLIST_TRIGGER_ID());
        for (int i = 0; i< checkListTriggerDetailsList.size(); i++){
            ChecklistTransactionDetail checklistTransactionDetail=new ChecklistTransactionDetail();
            checklistTransactionDetail.setCHECKLIST_ITEM_ID(checkListTriggerDetailsList.get(i).getCHECKLIST_ITEM_ID());
            // Each item line carries the fixed operation id 16, while the header uses the named
            // update operation.
            checklistTransactionDetail.setOPERATION_ID(16);
            // A null remark is sent as an empty string, so the request never contains null
            // remarks.
            if(checkListTriggerDetailsList.get(i).getITEM_REMARKS()==null){
                checklistTransactionDetail.setITEM_REMARKS("");
            }else {
                checklistTransactionDetail.setITEM_REMARKS(checkListTriggerDetailsList.get(i).getITEM_REMARKS());
            }
            checklistTransactionDetail.setCHECKLIST_TRIGGER_ID(checkListTriggerDetailsList.get(i).getCHECKLIST_TRIGGER_ID());
            checklistTransactionDetail.setITEM_STATUS(checkListTriggerDetailsList.get(i).getITEM_STATUS());
            checklistTransactionDetailList.add(checklistTransactionDetail);
        }
        // The third argument is null. The progress dialog is shown again even though the save
        // chain already shows it.
        new CheckListPresenter(CheckListDetailDialog.this).getUpdateTriggeredListDetails(checklistTransactionDetailList,checklistTransactionHeader,null);
        pd.show();
    }
    @Override
    public void getUpdateTriggeredListDetailsResponse(ProcessResponse processResponse) {
        try {
            pd.dismiss();
            // An empty process-details list would throw here. Because the progress dialog was
            // already dismissed, that case ends with only a log entry.
            if(processResponse.getProcessDetails().get(0).getErrorDetails().size() >0 ){
                commonService.showNucleusError(processResponse.getProcessDetails().get(0).getErrorDetails(), getContext());
            }else {
                commonService.showToast(getString(R.string.Str_Check_Points_Saved_Successfully),getContext());
                CheckListDetailDialog.this.dismiss();
            }
        }catch (Exception e){
            Log.d(TAG, "getUpdateTriggeredListDetailsResponse: "+e.getMessage());
        }
    }

    @Override
    public void getUpdateTriggeredListDetailsResponseError(String error) {
        try {
            pd.dismiss();
        }catch (Exception e){
            Log.d(TAG, "getUpdateTriggeredListDetailsResponseError: "+e.getMessage());
        }
    }

    @Override
    public void getControlSettingResponse(ControlSettingResponse controlSettingResponse) {
        try {
            // The chain continues only when showError returns true. Otherwise it stops here and
            // the progress dialog is hidden.
            if (commonService.showError(controlSettingResponse.getErrorMsg(), getContext())) {
                allowAutoCloseCheckpoints = controlSettingResponse.getAllowAutoCloseCheckpoints();
                checklistMustBeCompleted = controlSettingResponse.getChecklistMustBeCompleted();
                // Unless all three flags are 1, the save goes ahead without any check.
                if(securityAccess == 1 && allowAutoCloseCheckpoints == 1 && checklistMustBeCompleted == 1){
                    // An unchecked item without remarks counts as an open checkpoint
                    Boolean openCheckPointExist=false;
                    // The null tests come before the trim tests, so trim is never called on a null
                    // remark. For example, status 0 with remarks null or "  " counts as open,
                    // while status 1 with null or status 0 with "done" does not.
                    for (int i=0;i<checkListTriggerDetailsList.size();i++){
                        if(checkListTriggerDetailsList.get(i).getITEM_REMARKS() == null && checkListTriggerDetailsList.get(i).getITEM_STATUS() == 0){
                            openCheckPointExist=true;
                        }else if(checkListTriggerDetailsList.get(i).getITEM_REMARKS() == null && checkListTriggerDetailsList.get(i).getITEM_STATUS() == 1){

                        }else if(checkListTriggerDetailsList.get(i).getITEM_REMARKS().trim().equalsIgnoreCase("") && checkListTriggerDetailsList.get(i).getITEM_STATUS() == 0){
                            openCheckPointExist=true;
                        }else if(checkListTriggerDetailsList.get(i).getITEM_REMARKS().trim().equalsIgnoreCase("") && checkListTriggerDetailsList.get(i).getITEM_STATUS() == 1){

                        }
                    }

                    // The progress dialog stays visible behind the prompt until
                    // startUpdateOperation sends the request and its reply dismisses it.
                    if(openCheckPointExist){
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        // The prompt cannot be cancelled, so the user has to pick one of the two
                        // buttons.
                        builder.setCancelable(false);
                        builder.setMessage(R.string.Str_There_Are_Open_Checkpoints_In_The_Checklist);
                        // The Cancel button still saves, but leaves the remarks exactly as the
                        // user entered them.
                        builder.setNegativeButton(R.string.Str_Cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                startUpdateOperation();
                            }
                        });
                        // OK saves as well. First, every unticked item whose remark is null or
                        // blank gets the Str_NA text. For example, status 0 with "" becomes
                        // Str_NA, while status 1 with "" stays empty.
                        builder.setPositiveButton(R.string.Str_OK, (dialog, which) -> {
                            for (int i=0;i<checkListTriggerDetailsList.size();i++){
                                if(checkListTriggerDetailsList.get(i).getITEM_STATUS()==0){
                                    if(checkListTriggerDetailsList.get(i).getITEM_REMARKS()==null){
                                        checkListTriggerDetailsList.get(i).setITEM_REMARKS(getString(R.string.Str_NA));
                                    }else if(checkListTriggerDetailsList.get(i).getITEM_REMARKS().trim().equalsIgnoreCase("")){
                                        checkListTriggerDetailsList.get(i).setITEM_REMARKS(getString(R.string.Str_NA));
                                    }
                                }
                            }
                            startUpdateOperation();
                        });
                        AlertDialog alert = builder.create();
                        alert.show();
                    }else {
                        startUpdateOperation();
                    }
                }else {
                    startUpdateOperation();
                }
            } else {
                pd.dismiss();
            }
        }catch (Exception e){
            Log.d(TAG, "getControlSettingResponse: "+e.getMessage());
        }
    }

    @Override
    public void getControlSettingError(String error) {
        try {
            pd.dismiss();
        }catch (Exception e){
            Log.d(TAG, "getControlSettingError: "+e.getMessage());
        }
    }

    @Override
    public void getBulkCheckSecurityResponse(BulkCheckSecurityResponse bulkCheckSecurityResponse) {
        try {
            if (commonService.showError(bulkCheckSecurityResponse.getErrorMsg(), getContext())) {
                // The access level is taken from the first security response only. With no
                // responses, securityAccess keeps its earlier value, which starts at 0.
                if(bulkCheckSecurityResponse.getSecurityResponses()!=null){
                    if(bulkCheckSecurityResponse.getSecurityResponses().size()>0){
                        securityAccess =bulkCheckSecurityResponse.getSecurityResponses().get(0).getSecurityAccess();
                    }
                }
                // The progress dialog shown by the save action is kept up while control settings
                // are fetched.
                new LoginPagePresenter(CheckListDetailDialog.this).getLoginControlSettings();
            }else {
                pd.dismiss();
            }
        }catch (Exception e){
            Log.d(TAG, "getBulkCheckSecurityResponse: "+e.getMessage());
        }
    }

    @Override
    public void getBulkCheckSecurityResponseError(String error) {
        try {
            pd.dismiss();
        }catch (Exception e){
            Log.d(TAG, "getBulkCheckSecurityResponseError: "+e.getMessage());
        }

    }

    @Override
    public void getCheckListTriggerDetailsResponse(DataResponse dataResponse) {
        try {
            if (dataResponse.getProcessDetails().get(0).getErrorDetails().size() > 0) {
                pd.dismiss();
                commonService.showNucleusError(dataResponse.getProcessDetails().get(0).getErrorDetails(), getContext());
            } else {
                CheckListTriggerAttachmentDetails checkListTriggerAttachmentDetails=new CheckListTriggerAttachmentDetails();
                List<CheckListTriggerAttachmentDetails> checkListTriggerAttachmentDetailsList;
                // A null parse result becomes an empty list, so the filter below always has a list
                // to iterate.
                checkListTriggerAttachmentDetailsList = (List<CheckListTriggerAttachmentDetails>) commonService.parseNucluesData(dataResponse.getDataList().getCHECKLIST_TRIGGER_ATTACHMENT_DETAILS(), checkListTriggerAttachmentDetails);
                if (checkListTriggerAttachmentDetailsList == null) {
                    checkListTriggerAttachmentDetailsList = new ArrayList<>();
                }

                List<CheckListTriggerAttachmentDetails> checkListTriggerAttachmentDetailsList1;
                checkListTriggerAttachmentDetailsList1=new ArrayList<>();
                // Keeps only the attachments whose item id equals the id captured when the
                // attachment action started. The original list is then refilled with that subset,
                // in place.
                for(CheckListTriggerAttachmentDetails checkListTriggerAttachmentDetails1:checkListTriggerAttachmentDetailsList){
                    if(checkListTriggerAttachmentDetails1.getCHECKLIST_ITEM_ID() == checkListItemId){
                        checkListTriggerAttachmentDetailsList1.add(checkListTriggerAttachmentDetails1);
                    }
                }
                checkListTriggerAttachmentDetailsList.clear();
                checkListTriggerAttachmentDetailsList.addAll(checkListTriggerAttachmentDetailsList1);


                List<SelectedObjects> selectedObjectsList=new ArrayList<>();

                // The request list is cleared on each pass, so every download call asks for
                // exactly one file.
                for(CheckListTriggerAttachmentDetails checkListTriggerAttachmentDetails1:checkListTriggerAttachmentDetailsList){
                    selectedObjectsList.clear();
                    SelectedObjects selectedObjects=new SelectedObjects();
                    selectedObjects.setObjectId(checkListTriggerAttachmentDetails1.getFILE_ID());
                    selectedObjectsList.add(selectedObjects);
                    // This call returns its result directly instead of through a callback. Each
                    // attachment waits for its own file path before the next one is requested.
                    DownloadFileResponse downloadFileResponse =new CommonServicePresenter(CheckListDetailDialog.this).getDownloadFileBackGround(selectedObjectsList);

                    if(downloadFileResponse.getFilePath()==null){
                        checkListTriggerAttachmentDetails1.setImageUrl("");
                    }else if(downloadFileResponse.getFilePath().equalsIgnoreCase("")){
                        checkListTriggerAttachmentDetails1.setImageUrl("");
                    }else {
                        // The path after the "TEMP" segment and its separator is kept, and
                        // backslashes become slashes. For example, "D:\\x\\TEMP\\a\\f.jpg" gives
                        // "a/f.jpg", and the URL then ends in "/TEMP/a/f.jpg".
                        String filePath = downloadFileResponse.getFilePath().substring(downloadFileResponse.getFilePath().lastIndexOf("TEMP") + 5, downloadFileResponse.getFilePath().length()).replace("\\", "/");
                        String serverUrl = sharedpreferences.getString("Server_URL","");
                        // The base address is everything before "SVC", minus the one character in
                        // front of it. For example, ".../app/SVC/x" gives ".../app". A Server_URL
                        // without "SVC" makes the index -1, so substring throws and the catch
                        // below dismisses progress and shows the error toast.
                        String autorisedUrl = serverUrl.substring(0, serverUrl.indexOf("SVC") - 1);
                        checkListTriggerAttachmentDetails1.setImageUrl(autorisedUrl + "/TEMP/" + filePath);
                    }

                }

                // The filtered list is stored as JSON under
                // "checkListTriggerAttachmentDetailsList". apply updates the in-memory preferences
                // immediately, before the next dialog opens.
                editor = sharedpreferences.edit();
                Gson gson = new Gson();
                String checkListTriggerAttachmentDetailsListString = gson.toJson(checkListTriggerAttachmentDetailsList);
                editor.putString("checkListTriggerAttachmentDetailsList", checkListTriggerAttachmentDetailsListString);
                editor.apply();

                pd.dismiss();

                // The object id, object type, trigger id and item id saved earlier are passed on,
                // together with the string "Create".
                CheckListAttachmentDialog.display(Objects.requireNonNull(getActivity()).getSupportFragmentManager(),objectId,objectType,checkListTriggerIdGlobal,checkListItemId,"Create");

            }
        }catch (Exception e){
            // Progress is dismissed on any failure here, so a bad path or URL does not leave the
            // spinner showing, and the error toast tells why the attachments do not open.
            pd.dismiss();
            Log.d(TAG, "getCheckListTriggerDetailsResponse: "+e.getMessage());
            commonService.showErrorToast(getContext());
        }
    }

    @Override
    public void getCheckLIstTriggerDetailsResponseError(String error) {
        try {
            pd.dismiss();
        }catch (Exception e){
            Log.d(TAG, "getCheckLIstTriggerDetailsResponseError: "+e.getMessage());
        }
    }

    private void showSnack(boolean isConnected) {
    }
}
