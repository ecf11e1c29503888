package com.app.wrench.smartprojectipms;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.TokenAutoComplete.CorrespondenceManage.PersonCorrespondence;
import com.app.wrench.smartprojectipms.TokenAutoComplete.TokenCompleteTextView;
import com.app.wrench.smartprojectipms.customDataClasses.Correspondencepage.CorrespondenceRecipientCustom;
import com.app.wrench.smartprojectipms.event.DocumentSnagEvent;
import com.app.wrench.smartprojectipms.event.ImageDataCamera;
import com.app.wrench.smartprojectipms.event.NumberingTemplateCorrAdditnlInfEvent;
import com.app.wrench.smartprojectipms.event.WorkflowEvent;
import com.app.wrench.smartprojectipms.event.WorkflowEventTransfer;
import com.app.wrench.smartprojectipms.interfaces.CustomHtmlDialogListener;
import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploaded;
import com.app.wrench.smartprojectipms.interfaces.RelatedItemDialogListener;
import com.app.wrench.smartprojectipms.model.Documents.AddBasicDocument;
import com.app.wrench.smartprojectipms.model.Documents.AssociatedDocumentDetails;
import com.app.wrench.smartprojectipms.model.Documents.SmartFolderDocDetails;
import com.app.wrench.smartprojectipms.model.Utilities.UserListResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetUserListResponse;
import com.app.wrench.smartprojectipms.presenter.AdvancedSearchPresenter;
import com.app.wrench.smartprojectipms.presenter.CommonServicePresenter;
import com.app.wrench.smartprojectipms.presenter.CorrespondenceListPresenter;
import com.app.wrench.smartprojectipms.presenter.CorrespondencePresenter;
import com.app.wrench.smartprojectipms.view.CorrespondanceView;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen for composing or editing a correspondence. It handles recipients, attachments, genealogy
 * and the menu actions. It listens for connectivity changes and for sticky EventBus events posted
 * by the camera and document search pages.
 */
public class CorrespondencePage extends BaseActivityNavigation implements View.OnClickListener, CorrespondanceView, TokenCompleteTextView.TokenListener<PersonCorrespondence>, PopupMenu.OnMenuItemClickListener,
        OnMultipleFileUploaded, ConnectivityReceiver.ConnectivityReceiverListener, View.OnLongClickListener {
    ConnectivityReceiver connectivityReceiver;
    int projectId;
    int restrictUsersOnSameOrigin;
    CorrespondencePresenter correspondencePresenter;
    List<CorrespondenceRecipientCustom> correspondenceRecipientCustomList;
    /**
     * Recipient tokens currently picked. Group members appear here once per user, tagged with the
     * group id and the "from" field they were added to.
     */
    ArrayList<PersonCorrespondence> personCorrespondenceListTemp;
    DocumentsAdapter documentsAdapter;
    String operation;

    AddBasicDocument addBasicDocumentGlobal;
    String genealogyPropertyCalledFrom;
    int documentId;
    TransparentProgressDialog pd;
    AdvancedSearchPresenter advancedSearchPresenter;
    /**
     * Pending attachment removals and additions in Edit mode. While either is non-empty, changing
     * genealogy is refused until they are saved.
     */
    List<AssociatedDocumentDetails> associatedDocumentDetailsListRemove;
    List<AssociatedDocumentDetails> associatedDocumentDetailsListAdd;
    /**
     * DocSearchSelectList holds every attachment shown. docSearchSelectListAdd holds only the ones
     * added in this session.
     */
    List<SmartFolderDocDetails> DocSearchSelectList, docSearchSelectListAdd;
    SharedPreferences.Editor editor;
    SharedPreferences sharedpreferences;
    int genealogyKey;
    List<String> pathLocal;
    /**
     * Index into pathLocal of the file handed to the uploader. It is reset to 0 whenever a new
     * camera image arrives.
     */
    Integer globalCounter;
    Boolean isEdited;
    Boolean correspondence_filter_user_check_state;
    RecyclerView recycler_documents;

    /**
     * Replaces this group's members in the recipient list with a fresh copy from the server. A
     * null response or a null collection is treated as an empty group, so nothing is removed or
     * added. Only entries whose login name is in the fresh response are removed. Members who have
     * left the group therefore stay in the list.
     */
    private void createUserListSave(int groupId, String from, String groupName) {
        correspondencePresenter = new CorrespondencePresenter(CorrespondencePage.this);
        UserListResponse userListResponse = correspondencePresenter.getGroupUserDetails(groupId, projectId, restrictUsersOnSameOrigin);
        List<GetUserListResponse> groupUsers = new ArrayList<>();
        if (userListResponse != null) {
            groupUsers = userListResponse.getUserListResponseCollection();
        }
        if (groupUsers == null) {
            groupUsers = new ArrayList<>();
        }
        // Drop the entries already added for this group's users before adding them again
        for (int userIndex = 0; userIndex < groupUsers.size(); userIndex++) {
            for (int personIndex = 0; personIndex < personCorrespondenceListTemp.size(); personIndex++) {
                PersonCorrespondence person = personCorrespondenceListTemp.get(personIndex);
                if (person.getLoginName().equalsIgnoreCase(groupUsers.get(userIndex).getLoginName())
                        && person.getFrom().equalsIgnoreCase(from)
                        && person.getUserType().intValue() == EnumeratorValues.CorrespondenceUserType.Group.getCorrespondenceUserType()
                        && person.getUserTypeId().intValue() == groupId) {
                    // The match is swapped for a null placeholder rather than removed outright.
                    // This keeps the indices stable, so the inner loop does not skip the element
                    // after a match.
                    personCorrespondenceListTemp.remove(personIndex);
                    personCorrespondenceListTemp.add(personIndex, null);
                }
            }
            // Clears every null placeholder left by the loop above. remove(null) returns false
            // once none are left.
            while (personCorrespondenceListTemp.remove(null)) {
            }
        }
        for (int userIndex = 0; userIndex < groupUsers.size(); userIndex++) {
            PersonCorrespondence personCorrespondence = new PersonCorrespondence();
            personCorrespondence.setExternalMail(false);
            personCorrespondence.setFrom(from);
            personCorrespondence.setLoginName(groupUsers.get(userIndex).getLoginName());
            // The order id is taken from projectId. The user filter menu item can change
            // projectId.
            personCorrespondence.setOrderId(projectId);
            personCorrespondence.setUserId(groupUsers.get(userIndex).getUserId());
            personCorrespondence.setUserName(groupUsers.get(userIndex).getUserName());
            personCorrespondence.setUserType(EnumeratorValues.CorrespondenceUserType.Group.getCorrespondenceUserType());
            personCorrespondence.setUserTypeId(groupId);
            personCorrespondence.setUserGroupName(groupName);
            personCorrespondence.setUserGroupType(EnumeratorValues.CorrespondenceRecipientGroupType.UserGroup.getCorrespondenceRecipientGroupType());
            personCorrespondence.setIsEditLoad("possible");
            personCorrespondenceListTemp.add(personCorrespondence);
        }
    }

    /**
     * Unhandled exceptions are logged and swallowed. Control then falls through to the base class
     * handler. Only the user filter item returns without calling it.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        try {
            switch (item.getItemId()) {
                case R.id.correspondence_menu_smartproject:
                    Intent intentSearch = new Intent(CorrespondencePage.this, Search.class);
                    intentSearch.putExtra("From", "CorrespondencePage");
                    startActivity(intentSearch);
                    overridePendingTransition(R.anim.enter,R.anim.exit);
                    break;
                case R.id.correspondence_menu_device:


                    // The source chooser opens only when both storage and camera are granted. A
                    // permanently denied permission sends the user to the settings dialog instead.
                    // The two checks are independent.
                    Dexter.withContext(CorrespondencePage.this)
                            .withPermissions(
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA
                            ).withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport report) {
                            if (report.areAllPermissionsGranted()) {
                                ChooserDialogRelatedLink imageCameraDialog = new ChooserDialogRelatedLink(CorrespondencePage.this, "");
                                imageCameraDialog.show();
                                imageCameraDialog.setRelatedItemDialogListener(new RelatedItemDialogListener() {
                                    @Override
                                    public void relatedItemDialogValue(String where, String link) {
                                        if (where.equalsIgnoreCase("device")) {
                                            showChooser();
                                        }
                                        if (where.equalsIgnoreCase("camera")) {
                                            Intent mountIntent = new Intent(CorrespondencePage.this, SmartCameraPage.class);
                                            mountIntent.putExtra("Type_Of_Attachment", "CorrespondencePage");
                                            startActivity(mountIntent);
                                        }
                                    }

                                    @Override
                                    public void relatedItemDialogError(String error) {

                                    }
                                });
                            }
                            if (report.isAnyPermissionPermanentlyDenied()) {
                                commonService.showSettingsDialog(CorrespondencePage.this);
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                            // Skips any custom rationale and lets the system permission prompt
                            // appear directly.
                            token.continuePermissionRequest();
                        }
                    }).withErrorListener(new PermissionRequestErrorListener() {
                        @Override
                        public void onError(DexterError error) {
                            Log.d("Error", "Error occurred!");
                        }
                    }).onSameThread()
                            .check();
                    break;
                case R.id.correspondence_resource:
                    if(commonService.checkConnection()){
                    // The recipient lists are too large for intent extras. They travel through
                    // shared preferences under these two keys, and the intent carries only ids.
                    if (personCorrespondenceListTemp.size() == 0) {
                        commonService.showToast(getString(R.string.Str_Resources_Are_Not_Available), CorrespondencePage.this);
                    } else {
                        Gson gson = new Gson();
                        editor = sharedpreferences.edit();
                        String correspondenceRecipientCustomStr = gson.toJson(correspondenceRecipientCustomList);
                        String personCorrespondenceListTempStr = gson.toJson(personCorrespondenceListTemp);
                        editor.putString("correspondenceRecipientCustomList", correspondenceRecipientCustomStr);
                        editor.putString("personCorrespondenceListTemp", personCorrespondenceListTempStr);
                        editor.apply();
                        Intent intent = new Intent(CorrespondencePage.this, CorrespondenceResourceActivity.class);
                        intent.putExtra("From", "Correspondence create");
                        intent.putExtra("projectId", projectId);
                        intent.putExtra("restrictUsersOnSameOrigin", restrictUsersOnSameOrigin);
                        intent.putExtra("genealogyKey", genealogyKey);
                        startActivity(intent);
                        overridePendingTransition(R.anim.enter,R.anim.exit);
                    }
                }
                    break;
                case R.id.correspondence_genealogy:
                    if(commonService.checkConnection()){
                    // In Edit mode, unsaved attachment changes block the genealogy lookup. This
                    // break leaves the whole switch.
                    if (operation.equalsIgnoreCase("Edit")) {
                        if (associatedDocumentDetailsListRemove.size() > 0 || associatedDocumentDetailsListAdd.size() > 0) {
                            CommonDialog commonDialog = new CommonDialog(CorrespondencePage.this, getString(R.string.Str_Required_To_Save_Attachment_List_Before_Changing_Genealogy));
                            commonDialog.show();
                            commonDialog.setCommonDilaogListener(() -> {
                            });
                            break;
                        } else {
                            advancedSearchPresenter = new AdvancedSearchPresenter(CorrespondencePage.this, -1);
                            advancedSearchPresenter.getGenealogy(0, 0, "Parent", null, null);
                            pd.show();
                        }
                    } else {
                        advancedSearchPresenter = new AdvancedSearchPresenter(CorrespondencePage.this, -1);
                        advancedSearchPresenter.getGenealogy(0, 0, "Parent", null, null);
                        pd.show();
                    }
                }
                    break;
                case R.id.correspondence_save:
                    if(commonService.checkConnection()){
                    filterCorrespondenceRecipients("save");

                }
                    break;

                case R.id.correspondence_discard:
                    if(commonService.checkConnection()) {
                        AlertDialog.Builder alertInner_16 = new AlertDialog.Builder(CorrespondencePage.this);
                        alertInner_16.setTitle(R.string.Str_Discard);
                        alertInner_16.setCancelable(false);
                        alertInner_16.setMessage(R.string.Str_Do_You_Want_To_Discard_This_Correspondence_Single);
                        alertInner_16.setNegativeButton(R.string.Str_No, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });

                        alertInner_16.setPositiveButton(R.string.Str_Yes, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // An existing document being edited is deleted on the server. A
                                // new, reply, reply all or forward draft is only abandoned
                                // locally. Any other operation value does nothing.
                                if (documentId != -1 && operation.equalsIgnoreCase("Edit")) {
                                    List<SmartFolderDocDetails> smartFolderDocDetailsForDocumentList = new ArrayList<SmartFolderDocDetails>();
                                    SmartFolderDocDetails smartFolderDocDetails = new SmartFolderDocDetails();
                                    smartFolderDocDetails.setDocId(documentId);
                                    smartFolderDocDetailsForDocumentList.add(smartFolderDocDetails);
                                    new CorrespondenceListPresenter(CorrespondencePage.this).deleteDocumentsPre(smartFolderDocDetailsForDocumentList);
                                    pd.show();
                                } else if (operation.equalsIgnoreCase("") || operation.equalsIgnoreCase("reply") || operation.equalsIgnoreCase("replyAll") || operation.equalsIgnoreCase("Forward")) {
                                    backControl("discard");
                                }
                            }
                        });

                        alertInner_16.create().show();

                    }
                    break;
                case R.id.correspondence_settings:
                    Intent intent = new Intent(CorrespondencePage.this, CorrespondenceSetting.class);
                    startActivity(intent);
                    break;
                case R.id.correspondence_additional_info:
                    if(commonService.checkConnection()) {
                        new CommonServicePresenter(CorrespondencePage.this).addDocumentPropertiesPre(MyApplication.getAppContext(), null, null, genealogyKey, 0, -2);
                        pd.show();
                    }
                    break;

                case R.id.correspondence_filter_user:

                    // Toggles the project filter on the user list. This overwrites the projectId
                    // field, which later group lookups and the resource page also read. When no
                    // document is loaded, checking the item still leaves projectId at -2.
                    if (item.isChecked()) {
                        item.setChecked(false);
                        correspondence_filter_user_check_state=false ;
                        projectId = -2;
                        loadUsers("load", projectId, restrictUsersOnSameOrigin);
                    } else {
                        correspondence_filter_user_check_state=true;
                        item.setChecked(true);
                        if (addBasicDocumentGlobal != null) {
                            projectId = addBasicDocumentGlobal.getProjectId();

                        } else {
                            projectId = -2;
                        }
                        loadUsers("load", projectId, restrictUsersOnSameOrigin);
                    }
                    // Marks the item as handled so the base class handler is not reached.
                    return true;
                    default:
                        break;
            }


        } catch (Exception ex) {
            Log.d("CorrespondencePage", "onMenuItemClick: " + ex.getMessage());
        }
        return super.onMenuItemClick(item);
    }


    /**
     * Lets the user pick several local files of any type. The result comes back under this request
     * code.
     */
    private void showChooser() {
        try {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
            startActivityForResult(intent, 6384);
        } catch (Exception e) {
            Log.d("e", e.toString());
        }

    }

    private void callSend(){
        // Records which flow issued this genealogy property request. It must be set before the
        // call, because the response is handled asynchronously.
        genealogyPropertyCalledFrom = "checkDialog";
        CommonServicePresenter commonServicePresenter = new CommonServicePresenter(CorrespondencePage.this);
        commonServicePresenter.addSmartFolderDocGeneGenealogyPropertiesPre(CorrespondencePage.this, null, null, genealogyKey, EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), null);
        pd.show();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Registering replays any sticky events posted while this page was stopped. Those are the
        // camera image and the document selection.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Sticky events are cleared on stop. Otherwise the next onStart would replay an old image,
        // document selection or workflow event and add it a second time.
        ImageDataCamera imageDataCamera = EventBus.getDefault().removeStickyEvent(ImageDataCamera.class);
        if (imageDataCamera != null) {
            EventBus.getDefault().removeStickyEvent(imageDataCamera);
        }
        DocumentSnagEvent documentSnagEvent = EventBus.getDefault().removeStickyEvent(DocumentSnagEvent.class);
        if (documentSnagEvent != null) {
            EventBus.getDefault().removeStickyEvent(documentSnagEvent);
        }
        EventBus.getDefault().unregister(this);
        WorkflowEvent workflowEvent = EventBus.getDefault().removeStickyEvent(WorkflowEvent.class);
        if (workflowEvent != null) {
            EventBus.getDefault().removeStickyEvent(workflowEvent);
        }
        WorkflowEventTransfer workflowEventTransfer = EventBus.getDefault().removeStickyEvent(WorkflowEventTransfer.class);
        if (workflowEventTransfer != null) {
            EventBus.getDefault().removeStickyEvent(workflowEventTransfer);
        }
        NumberingTemplateCorrAdditnlInfEvent numberingTemplateCorrAdditnlInfEvent = EventBus.getDefault().removeStickyEvent(NumberingTemplateCorrAdditnlInfEvent.class);
        if (numberingTemplateCorrAdditnlInfEvent != null) {
            EventBus.getDefault().removeStickyEvent(numberingTemplateCorrAdditnlInfEvent);
        }
        EventBus.getDefault().unregister(this);
    }


    // Called when a picture taken with the camera page is posted
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ImageDataCamera imageDataCamera) {
        if (connectivityReceiver == null) {
            connectivityReceiver = new ConnectivityReceiver();
        }
        // Each camera image starts a fresh upload batch of one path, beginning at index 0.
        pathLocal.clear();
        globalCounter =0;
        String path  = imageDataCamera.getImage();
        Log.d("path", path);
        // Replaces invisible control and format characters in the received path with a slash.
        path = path.replaceAll("\\p{C}", "/");
        pathLocal.add(path);
        pd.show();
        Log.d("mmm1", "" + genealogyKey);
        // The validation message is built from the unfiltered list. The filter then drops files
        // that fail the type or size rules for this genealogy. An empty message means everything
        // passed.
        String validationMess = commonService.multipleFileTypeAndSizeManageForCorrespondence(pathLocal, genealogyKey);
        pathLocal = commonService.filterStringPathForCorrespondence(pathLocal, genealogyKey);
        pd.dismiss();
        if (validationMess.equalsIgnoreCase("")) {
            new UploadMultipleFileToVault(CorrespondencePage.this, pathLocal.get(globalCounter),
                    globalCounter, CorrespondencePage.this).execute();
        } else {
            CustomHtmlDialog customHtmlDialog = new CustomHtmlDialog(CorrespondencePage.this, validationMess);
            customHtmlDialog.show();
            customHtmlDialog.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
                @Override
                public void customHtmlDiloagClosed() {
                    // Uploading continues after the warning only if some file survived the filter.
                    if (pathLocal.size() > 0) {
                        new UploadMultipleFileToVault(CorrespondencePage.this, pathLocal.get(globalCounter),
                                globalCounter, CorrespondencePage.this).execute();
                    }

                }
            });
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(DocumentSnagEvent documentSnagEvent) {
        // Sticky delivery during onStart can precede onResume, so the receiver may not exist yet.
        if (connectivityReceiver == null) {
            connectivityReceiver = new ConnectivityReceiver();
        }
        // Merges the selected documents into the attachment list, skipping ids already present.
        // With ids 5 and 7 shown and 7 and 9 selected, only 9 is added. It is flagged as newly
        // added and also recorded in the additions list.
        for (int senventsindex = 0; senventsindex < documentSnagEvent.getSmartFolderDocDetailsList().size(); senventsindex++) {
            SmartFolderDocDetails smartFolderDocDetailsNew = new SmartFolderDocDetails();
            smartFolderDocDetailsNew = (SmartFolderDocDetails) documentSnagEvent.getSmartFolderDocDetailsList().get(senventsindex);
            int chk = 0;
            for (chk = 0; chk < DocSearchSelectList.size(); chk++) {
                if (DocSearchSelectList.get(chk).getDocId() == smartFolderDocDetailsNew.getDocId())
                    break;
            }
            // The inner loop ran to the end without a match, so this document is new.
            if (chk == DocSearchSelectList.size()) {
                smartFolderDocDetailsNew.setNewelyAdded(1);
                DocSearchSelectList.add(smartFolderDocDetailsNew);
                docSearchSelectListAdd.add(smartFolderDocDetailsNew);
            }
        }
        if (operation.equalsIgnoreCase("Edit")) {
            isEdited = true;
        }
        // The adapter is rebuilt only when there is something to show.
        if (DocSearchSelectList.size() > 0) {
            recycler_documents.setVisibility(View.VISIBLE);
            documentsAdapter = new DocumentsAdapter(DocSearchSelectList);
            recycler_documents.setAdapter(documentsAdapter);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("CorrespondencePage", "onResume: ");
        try {
            // Created lazily, because a sticky event handler may already have created it.
            if (connectivityReceiver == null) {
                connectivityReceiver = new ConnectivityReceiver();
            }
            MyApplication.getInstance().setConnectivityListener(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            // Registered on every resume, and any failure is silently ignored. Connectivity
            // callbacks reach this page through the listener set on the application.
            registerReceiver(connectivityReceiver, filter);
        } catch (Exception e) {

        }

    }

}
