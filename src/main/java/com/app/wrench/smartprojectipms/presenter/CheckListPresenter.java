/*
 * Builds checklist requests for the Nucleus API and sends each asynchronous result back to the
 * screen that created the presenter. Each constructor stores one view and a text origin tag in
 * strFrom, and initializeBlock loads the API client and the saved login, token and server id. The
 * four request methods read the tag to choose the filter criteria and object properties to send,
 * then enqueue a Retrofit call. In onResponse and onFailure they compare strFrom, or fromDocOrTask
 * for history, with the same tags to pick the one view to notify. An origin that a method does not
 * test gets no callback from that method.
 */
package com.app.wrench.smartprojectipms.presenter;

import android.content.Context;

import com.app.wrench.smartprojectipms.CommonPresenter.CustomPresenter;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.MyApplication;
import com.app.wrench.smartprojectipms.holder.CheckListItemHolder;
import com.app.wrench.smartprojectipms.interfaces.TaskChecklistFragmentView;
import com.app.wrench.smartprojectipms.model.CheckList.ChecklistTransactionDetail;
import com.app.wrench.smartprojectipms.model.CheckList.ChecklistTransactionHeader;
import com.app.wrench.smartprojectipms.model.CheckList.ChecklistTransactionRequest;
import com.app.wrench.smartprojectipms.model.CheckList.ChecklistTriggerAttachment;
import com.app.wrench.smartprojectipms.model.CheckList.UpdateCheckListRequest;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataRequest;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.FilterCriteria;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessResponse;
import com.app.wrench.smartprojectipms.model.SmartFolder.NucleusObjectProperties;
import com.app.wrench.smartprojectipms.service.ApiService;
import com.app.wrench.smartprojectipms.view.CheckListAttachmentDialogView;
import com.app.wrench.smartprojectipms.view.CheckListDetailDialogHolderView;
import com.app.wrench.smartprojectipms.view.CheckListDetailDialogView;
import com.app.wrench.smartprojectipms.view.CheckListView;
import com.app.wrench.smartprojectipms.view.DocumentDetailsViewTab3;
import com.app.wrench.smartprojectipms.view.DocumentListView;
import com.app.wrench.smartprojectipms.view.SearchView;
import com.app.wrench.smartprojectipms.view.SmartFolderTaskView;
import com.unnamed.b.atv.model.TreeNode;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** @noinspection ALL*/
public class CheckListPresenter extends CustomPresenter
{
    /**
     * Only the view passed to the constructor is non-null; the others stay null. Every callback
     * dereferences the field whose tag matches strFrom, so a new origin needs its own field,
     * constructor tag and dispatch branch.
     */
    private DocumentListView documentListView;
    private SmartFolderTaskView taskListView;
    private CheckListView checkListView;
    private DocumentDetailsViewTab3 documentDetailsViewTab3;
    private CheckListDetailDialogView checkListDetailDialogView;
    private CheckListAttachmentDialogView checkListAttachmentDialogView;
    private CheckListDetailDialogHolderView checkListDetailDialogHolderView;
    private SearchView searchView;

    private static final String TAG = "CheckListPresenter";
    /**
     * Origin tag set once by the constructor and compared with equalsIgnoreCase everywhere. It
     * decides both the request shape and the receiving view, so the literals in the constructors
     * and in the checks must match apart from case.
     */
    String strFrom = "";
    /**
     * Second tag, set only by the Document Details and Task Details constructors; every other
     * constructor leaves it empty. Only getCheckListHistoryDetails reads it, so for other origins
     * neither history callback runs.
     */
    String fromDocOrTask = "";
    private TaskChecklistFragmentView taskChecklistFragmentView;

    /**
     * Each constructor follows the same pattern: store the single view, set the origin tag and
     * load credentials. initializeBlock does not read strFrom, so it does not matter whether the
     * tag is set before or after that call.
     */
    public CheckListPresenter(DocumentListView documentListView ){
        this.documentListView = documentListView;
        initializeBlock();
        strFrom = "DocumentList";
    }

    /**
     * Task Details is one of the two origins that also sets fromDocOrTask, which lets checklist
     * history results reach this fragment view.
     */
    public CheckListPresenter(TaskChecklistFragmentView taskChecklistFragmentView ){
        this.taskChecklistFragmentView = taskChecklistFragmentView;
        strFrom = "Task Details";
        fromDocOrTask = "Task";
        initializeBlock();
    }

    public CheckListPresenter(SmartFolderTaskView taskListView){
        this.taskListView = taskListView;
        initializeBlock();
        strFrom = "TaskList";
    }

    /**
     * Document Details also sets fromDocOrTask to "Document", so history results reach this tab
     * view; triggered-list requests use the item-level filter.
     */
    public CheckListPresenter(DocumentDetailsViewTab3 documentDetailsViewTab3)
    {
        this.documentDetailsViewTab3 = documentDetailsViewTab3;
        initializeBlock();
        strFrom = "Document Details";
        fromDocOrTask = "Document";
    }

    /**
     * With the CheckListActivity tag, triggered lists are filtered by parent item id, and results
     * also return the tree item and node that were expanded.
     */
    public CheckListPresenter(CheckListView checkListView)
    {
        this.checkListView = checkListView;
        initializeBlock();
        strFrom = "CheckListActivity";
    }

    /**
     * The CheckListDialog tag makes updates carry transaction details and trigger-detail requests
     * ask for attachments. getTriggeredCheckLists has no branch for this tag, so it sends no
     * filters and notifies no view.
     */
    public CheckListPresenter(CheckListDetailDialogView checkListDetailDialogView)
    {
        this.checkListDetailDialogView = checkListDetailDialogView;
        initializeBlock();
        strFrom = "CheckListDialog";
    }

    /**
     * Check List Attachment Dialog is the only tag that several methods handle. It can load
     * triggered lists, which are always filtered to item type 0, send attachments in updates, and
     * request trigger details with attachments.
     */
    public CheckListPresenter(CheckListAttachmentDialogView checkListAttachmentDialogView)
    {
        this.checkListAttachmentDialogView = checkListAttachmentDialogView;
        strFrom = "Check List Attachment Dialog";
        initializeBlock();
    }

    /**
     * The holder tag is handled only by getCheckListTriggerDetails. The other request methods send
     * for this tag but notify no view.
     */
    public CheckListPresenter(CheckListDetailDialogHolderView checkListDetailDialogHolderView)
    {
        this.checkListDetailDialogHolderView = checkListDetailDialogHolderView;
        strFrom = "Check List Dialog Holder";
        initializeBlock();
    }

    public CheckListPresenter(SearchView searchView)
    {
        this.searchView = searchView;
        initializeBlock();
        strFrom = "Search";
    }

    /**
     * Credentials are read once per presenter instance, so a token saved after construction is not
     * seen until a new presenter is built. Login and Token become null if absent and ServerId
     * becomes -1. An existing apiService inherited from the superclass is kept; commonService is
     * always replaced.
     */
    private void initializeBlock() {
        if (apiService == null) {
            apiService = new ApiService();
        }

        commonService = new CommonService();
        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        Str_User = sharedpreferences.getString("Login", null);
        Token = sharedpreferences.getString("Token", null);
        serverId = sharedpreferences.getInt("ServerId", -1);
    }

    /**
     * Loads the checklists triggered on one object, identified by OBJECT_ID and OBJECT_TYPE.
     * Filters depend on the origin. Detail and list screens ask for item level 0 with item type
     * not 0. CheckListActivity and the attachment dialog filter by parentItemId instead. item and
     * treeNode are used only for CheckListActivity, where treeNode also picks the item-type
     * operator. Example: with the Check List Attachment Dialog tag and a non-null treeNode, the
     * inner test fails on its second clause, so the else branch sends ITEM_TYPE equal to 0.
     */
    public void getTriggeredCheckLists(final Integer objectId,final Integer parentItemId,final Integer objectType, final CheckListItemHolder.CheckListTreeItem item,TreeNode treeNode){
        DataRequest dataRequest = new DataRequest();

        List<NucleusObjectProperties> objectPropertieslist = new ArrayList<>();
        NucleusObjectProperties obj = new NucleusObjectProperties();
        obj.setPROPERTY("OBJECT_ID");
        obj.setPROPERTY_VALUE(objectId);
        objectPropertieslist.add(obj);
        obj = new NucleusObjectProperties();
        obj.setPROPERTY("OBJECT_TYPE");
        obj.setPROPERTY_VALUE(objectType);
        objectPropertieslist.add(obj);

        // All criteria share SL_NO 1. The first criterion has an empty CONDITION_START1 and each
        // later one carries "AND", which joins it to the previous criterion. When criteria are
        // added, the first must stay empty and the rest must keep "AND".
        List<FilterCriteria> filterCriterialist = new ArrayList<>();
        // The two origin blocks send the same pair: ITEM_LEVEL equal to 0 and ITEM_TYPE not equal
        // to 0. Tags matched by neither block, nor by the CheckListActivity block, leave the
        // filter list unset on the request.
        if(strFrom.equalsIgnoreCase("Document Details") || strFrom.equalsIgnoreCase("Task Details"))
        {
            FilterCriteria filterCriteria = new FilterCriteria();
            filterCriteria.setSL_NO(1);
            filterCriteria.setPROPERTY("CID.ITEM_LEVEL");
            filterCriteria.setCONDITION_START1("");
            filterCriteria.setOPERATOR(EnumeratorValues.Operator.Equal.getOperator());
            filterCriteria.setDATA_TYPE(EnumeratorValues.DataTypes.Int32.getDataTypes());
            filterCriteria.setPROPERTY_VALUE(0);
            filterCriterialist.add(filterCriteria);

            filterCriteria = new FilterCriteria();
            filterCriteria.setSL_NO(1);
            filterCriteria.setPROPERTY("CID.ITEM_TYPE");
            filterCriteria.setCONDITION_START1("AND");
            filterCriteria.setOPERATOR(EnumeratorValues.Operator.NotEqual.getOperator());
            filterCriteria.setDATA_TYPE(EnumeratorValues.DataTypes.Int32.getDataTypes());
            filterCriteria.setPROPERTY_VALUE(0);
            filterCriterialist.add(filterCriteria);

            dataRequest.setFilterCriteria(filterCriterialist);
        }

        if(strFrom.equalsIgnoreCase("DocumentList") || strFrom.equalsIgnoreCase("Search") || strFrom.equalsIgnoreCase("TaskList")){
            FilterCriteria filterCriteria = new FilterCriteria();
            filterCriteria.setSL_NO(1);
            filterCriteria.setPROPERTY("CID.ITEM_LEVEL");
            filterCriteria.setCONDITION_START1("");
            filterCriteria.setOPERATOR(EnumeratorValues.Operator.Equal.getOperator());
            filterCriteria.setDATA_TYPE(EnumeratorValues.DataTypes.Int32.getDataTypes());
            filterCriteria.setPROPERTY_VALUE(0);
            filterCriterialist.add(filterCriteria);

            filterCriteria = new FilterCriteria();
            filterCriteria.setSL_NO(1);
            filterCriteria.setPROPERTY("CID.ITEM_TYPE");
            filterCriteria.setCONDITION_START1("AND");
            filterCriteria.setOPERATOR(EnumeratorValues.Operator.NotEqual.getOperator());
            filterCriteria.setDATA_TYPE(EnumeratorValues.DataTypes.Int32.getDataTypes());
            filterCriteria.setPROPERTY_VALUE(0);
            filterCriterialist.add(filterCriteria);

            dataRequest.setFilterCriteria(filterCriterialist);
        }

        // parentItemId goes into the PARENT_ITEM_ID filter as given. If it is null, the criterion
        // is still sent with a null value.
        if (strFrom.equalsIgnoreCase("CheckListActivity") || strFrom.equalsIgnoreCase("Check List Attachment Dialog")) {
            // The second clause sends the attachment dialog to the else branch even when treeNode
            // is non-null. So only CheckListActivity with a node uses ITEM_TYPE not equal to 0.
            if(treeNode!=null && !strFrom.equalsIgnoreCase("Check List Attachment Dialog")) {

                FilterCriteria filterCriteria = new FilterCriteria();
                filterCriteria.setSL_NO(1);
                filterCriteria.setPROPERTY("CID.PARENT_ITEM_ID");
                filterCriteria.setCONDITION_START1("");
                filterCriteria.setOPERATOR(EnumeratorValues.Operator.Equal.getOperator());
                filterCriteria.setDATA_TYPE(EnumeratorValues.DataTypes.Int32.getDataTypes());
                filterCriteria.setPROPERTY_VALUE(parentItemId);
                filterCriterialist.add(filterCriteria);

                filterCriteria = new FilterCriteria();
                filterCriteria.setSL_NO(1);
                filterCriteria.setPROPERTY("CID.ITEM_TYPE");
                filterCriteria.setCONDITION_START1("AND");
                filterCriteria.setOPERATOR(EnumeratorValues.Operator.NotEqual.getOperator());
                filterCriteria.setDATA_TYPE(EnumeratorValues.DataTypes.Int32.getDataTypes());
                filterCriteria.setPROPERTY_VALUE(0);
                filterCriterialist.add(filterCriteria);

                dataRequest.setFilterCriteria(filterCriterialist);
            }
            else {
                FilterCriteria filterCriteria = new FilterCriteria();
                filterCriteria.setSL_NO(1);
                filterCriteria.setPROPERTY("CID.PARENT_ITEM_ID");
                filterCriteria.setCONDITION_START1("");
                filterCriteria.setOPERATOR(EnumeratorValues.Operator.Equal.getOperator());
                filterCriteria.setDATA_TYPE(EnumeratorValues.DataTypes.Int32.getDataTypes());
                filterCriteria.setPROPERTY_VALUE(parentItemId);
                filterCriterialist.add(filterCriteria);

                filterCriteria = new FilterCriteria();
                filterCriteria.setSL_NO(1);
                filterCriteria.setPROPERTY("CID.ITEM_TYPE");
                filterCriteria.setCONDITION_START1("AND");
                filterCriteria.setOPERATOR(EnumeratorValues.Operator.Equal.getOperator());
                filterCriteria.setDATA_TYPE(EnumeratorValues.DataTypes.Int32.getDataTypes());
                filterCriteria.setPROPERTY_VALUE(0);
                filterCriterialist.add(filterCriteria);

                dataRequest.setFilterCriteria(filterCriterialist);
            }
        }


        dataRequest.setObjectProperties(objectPropertieslist);
        // The request carries only the token. No login name or server id is set, unlike
        // getCheckListTriggerDetails.
        dataRequest.setToken(Token);

        apiService.getNucleusAPI().getTriggeredCheckListsDetails(dataRequest).enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                // Retrofit returns a null body for a non-2xx status or an empty payload. That case
                // is reported like a network failure.
                DataResponse dataResponse = response.body();

                if (dataResponse == null) {
                    // The toast shows the HTTP status message, but the view still receives the
                    // fixed text "No Internet", whatever the real cause.
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    // The checks are independent ifs rather than else-if, but strFrom holds one
                    // value, so at most one view is called. CheckListDialog and the holder tag
                    // match none of them.
                    if(strFrom.equalsIgnoreCase("DocumentList")){
                        documentListView.getCheckedTriggeredListResponseError("No Internet");
                    }
                    if(strFrom.equalsIgnoreCase("TaskList")){
                        taskListView.getCheckedTriggeredListResponseError("No Internet");
                    }
                    if(strFrom.equalsIgnoreCase("CheckListActivity")){
                        checkListView.getCheckedTriggeredListResponseError("No Internet");
                    }
                    if(strFrom.equalsIgnoreCase("Search")){
                        searchView.getCheckedTriggeredListResponseError("No Internet");
                    }
                    if(strFrom.equalsIgnoreCase("Document Details")){
                        documentDetailsViewTab3.getCheckedTriggeredListResponseError("No Internet");
                    }
                    if(strFrom.equalsIgnoreCase("Task Details"))
                    {
                        taskChecklistFragmentView.getCheckedTriggeredListResponseError("No Internet");
                    }
                    if(strFrom.equalsIgnoreCase("Check List Attachment Dialog"))
                    {
                        checkListAttachmentDialogView.getCheckedTriggeredListResponseError("No Internet");
                    }
                }
                else{
                    // List-style screens also get objectId back so they can tell which object the
                    // response belongs to. The detail screens and the attachment dialog get only
                    // the response.
                    if(strFrom.equalsIgnoreCase("DocumentList")){
                        documentListView.getCheckedTriggeredListResponse(dataResponse,objectId);
                    }
                    if(strFrom.equalsIgnoreCase("TaskList")){
                        taskListView.getCheckedTriggeredListResponse(dataResponse,objectId);
                    }
                    if(strFrom.equalsIgnoreCase("CheckListActivity")){
                        // item and treeNode are passed back unchanged so the activity can attach
                        // the returned children under the node that started the request.
                        checkListView.getCheckedTriggeredListResponse(dataResponse,item, treeNode);
                    }
                    if(strFrom.equalsIgnoreCase("Search")){
                        searchView.getCheckedTriggeredListResponse(dataResponse,objectId);
                    }
                    if(strFrom.equalsIgnoreCase("Document Details")){
                        documentDetailsViewTab3.getCheckedTriggeredListResponse(dataResponse);
                    }
                    if(strFrom.equalsIgnoreCase("Task Details")){
                        taskChecklistFragmentView.getCheckedTriggeredListResponse(dataResponse);
                    }
                    if(strFrom.equalsIgnoreCase("Check List Attachment Dialog"))
                    {
                        checkListAttachmentDialogView.getCheckedTriggeredListResponse(dataResponse);
                    }
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                // Here and in every other onFailure of this class, an IllegalStateException gets
                // the error callback, without a toast.
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                // Failures use the same origin-to-view mapping and the same "No Internet" text as
                // a null body, so a view cannot tell the two apart.
                if(strFrom.equalsIgnoreCase("DocumentList")){
                    documentListView.getCheckedTriggeredListResponseError("No Internet");
                }
                if(strFrom.equalsIgnoreCase("TaskList")){
                    taskListView.getCheckedTriggeredListResponseError("No Internet");
                }
                if(strFrom.equalsIgnoreCase("CheckListActivity")){
                    checkListView.getCheckedTriggeredListResponseError("No Internet");
                }
                if(strFrom.equalsIgnoreCase("Search")){
                    searchView.getCheckedTriggeredListResponseError("No Internet");
                }

                if(strFrom.equalsIgnoreCase("Document Details"))
                {
                    documentDetailsViewTab3.getCheckedTriggeredListResponseError("No Internet");
                }

                if(strFrom.equalsIgnoreCase("Task Details"))
                {
                    taskChecklistFragmentView.getCheckedTriggeredListResponseError("No Internet");
                }
                if(strFrom.equalsIgnoreCase("Check List Attachment Dialog"))
                {
                    checkListAttachmentDialogView.getCheckedTriggeredListResponseError("No Internet");
                }
            }
        });
    }

    /**
     * Saves checklist changes as one transaction request with PROCESS_ID 1, wrapped in a
     * single-element list. The header is always sent. Details are attached only for
     * CheckListDialog and attachments only for the attachment dialog, so the other list argument
     * is ignored. The login name is included along with the token.
     */
    public void getUpdateTriggeredListDetails(final List<ChecklistTransactionDetail> checklistTransactionDetails, ChecklistTransactionHeader checklistTransactionHeader,List<ChecklistTriggerAttachment> checklistTriggerAttachments) {
        ChecklistTransactionRequest checklistTransactionRequest = new ChecklistTransactionRequest();
        checklistTransactionRequest.setPROCESS_ID(1);

        // Only the list that belongs to the calling origin is set on the request. Passing details
        // from the attachment dialog, or attachments from the detail dialog, has no effect on what
        // is sent.
        if(strFrom.equalsIgnoreCase("CheckListDialog")) {
            checklistTransactionRequest.setChecklistTransactionDetails(checklistTransactionDetails);
        }
        if (strFrom.equalsIgnoreCase("Check List Attachment Dialog")) {
            checklistTransactionRequest.setChecklistTriggerAttachments(checklistTriggerAttachments);
        }
        checklistTransactionRequest.setChecklistTransactionHeader(checklistTransactionHeader);

        List<ChecklistTransactionRequest> checklistTransactionRequestList = new ArrayList<>();
        // The API takes a list of transactions, but this method always sends exactly one.
        checklistTransactionRequestList.add(checklistTransactionRequest);

        UpdateCheckListRequest updateCheckListRequest = new UpdateCheckListRequest();
        updateCheckListRequest.setChecklistTransaction(checklistTransactionRequestList);
        updateCheckListRequest.setToken(Token);
        updateCheckListRequest.setLoginName(Str_User);

        apiService.getNucleusAPI().getUpdateTriggeredCheckListDetails(updateCheckListRequest).enqueue(new Callback<ProcessResponse>() {
            @Override
            public void onResponse(Call<ProcessResponse> call, Response<ProcessResponse> response) {
                ProcessResponse processResponse = response.body();

                // Only the two dialogs that build update requests are notified. Other origins can
                // call this method but get no result back.
                if (processResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    if (strFrom.equalsIgnoreCase("CheckListDialog")) {
                        checkListDetailDialogView.getUpdateTriggeredListDetailsResponseError("No Internet");
                    }
                    if (strFrom.equalsIgnoreCase("Check List Attachment Dialog")) {
                        checkListAttachmentDialogView.getUpdateTriggeredListDetailsResponseError("No Internet");
                    }
                }
                else{
                    if (strFrom.equalsIgnoreCase("CheckListDialog")) {
                        checkListDetailDialogView.getUpdateTriggeredListDetailsResponse(processResponse);
                    }
                    if (strFrom.equalsIgnoreCase("Check List Attachment Dialog")) {
                        checkListAttachmentDialogView.getUpdateTriggeredListDetailsResponse(processResponse);
                    }
                }
            }

            @Override
            public void onFailure(Call<ProcessResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                // A failed save reaches the same error method as a null body, with the same fixed
                // text.
                if (strFrom.equalsIgnoreCase("CheckListDialog")) {
                    checkListDetailDialogView.getUpdateTriggeredListDetailsResponseError("No Internet");
                }
                if (strFrom.equalsIgnoreCase("Check List Attachment Dialog")) {
                    checkListAttachmentDialogView.getUpdateTriggeredListDetailsResponseError("No Internet");
                }
            }
        });
    }

    /**
     * Fetches one checklist trigger by CHECKLIST_TRIGGER_ID. excludeThumbnail is passed to the
     * server unchanged as EXCLUDE_THUMBNAIL. Unlike the other requests, this one also sends the
     * login name and server id, and serverId is -1 when none was saved.
     */
    public void getCheckListTriggerDetails(Integer checkListTriggerId, Integer excludeThumbnail) {
        DataRequest dataRequest = new DataRequest();

        List<NucleusObjectProperties> objectPropertiesList = new ArrayList<>();
        NucleusObjectProperties nucleusObjectProperties = new NucleusObjectProperties();
        nucleusObjectProperties.setPROPERTY("CHECKLIST_TRIGGER_ID");
        nucleusObjectProperties.setPROPERTY_VALUE(checkListTriggerId);
        objectPropertiesList.add(nucleusObjectProperties);

        nucleusObjectProperties = new NucleusObjectProperties();
        nucleusObjectProperties.setPROPERTY("EXCLUDE_THUMBNAIL");
        nucleusObjectProperties.setPROPERTY_VALUE(excludeThumbnail);
        objectPropertiesList.add(nucleusObjectProperties);

        // The three dialog origins add CHECKLIST_PROPERTIES set to the Attachments value. Any
        // other origin sends only the trigger id and the thumbnail flag, and gets no callback.
        if(strFrom.equalsIgnoreCase("CheckListDialog") || strFrom.equalsIgnoreCase("Check List Attachment Dialog")
                || strFrom.equalsIgnoreCase("Check List Dialog Holder"))
        {
            nucleusObjectProperties = new NucleusObjectProperties();
            nucleusObjectProperties.setPROPERTY("CHECKLIST_PROPERTIES");
            nucleusObjectProperties.setPROPERTY_VALUE(EnumeratorValues.ChecklistProperties.Attachments.getChecklistProperties());
            objectPropertiesList.add(nucleusObjectProperties);
        }

        dataRequest.setObjectProperties(objectPropertiesList);
        dataRequest.setToken(Token);
        dataRequest.setLoginName(Str_User);
        dataRequest.setServerId(serverId);

        apiService.getNucleusAPI().getCheckListTriggerDetails(dataRequest).enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                DataResponse dataResponse = response.body();

                // A null body shows the HTTP message and sends "No Internet" to the dialog that
                // matches the tag.
                if (dataResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    if(strFrom.equalsIgnoreCase("CheckListDialog"))
                    {
                        // The detail dialog and the attachment dialog receive the error through
                        // getCheckLIstTriggerDetailsResponseError, while the holder uses
                        // getCheckListTriggerDetailsResponseError. The names differ in case, so
                        // each call must match its own view interface.
                        checkListDetailDialogView.getCheckLIstTriggerDetailsResponseError("No Internet");
                    }
                    if(strFrom.equalsIgnoreCase("Check List Attachment Dialog"))
                    {
                        checkListAttachmentDialogView.getCheckLIstTriggerDetailsResponseError("No Internet");
                    }
                    if(strFrom.equalsIgnoreCase("Check List Dialog Holder"))
                    {
                        checkListDetailDialogHolderView.getCheckListTriggerDetailsResponseError("No Internet");
                    }
                }
                else{
                    // Each dialog gets the full DataResponse and extracts the trigger and its
                    // attachments itself.
                    if(strFrom.equalsIgnoreCase("CheckListDialog"))
                    {
                        checkListDetailDialogView.getCheckListTriggerDetailsResponse(dataResponse);
                    }
                    if(strFrom.equalsIgnoreCase("Check List Attachment Dialog"))
                    {
                        checkListAttachmentDialogView.getCheckListTriggerDetailsResponse(dataResponse);
                    }
                    if(strFrom.equalsIgnoreCase("Check List Dialog Holder"))
                    {
                        checkListDetailDialogHolderView.getCheckListTriggerDetailsResponse(dataResponse);
                    }
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                // The failure path mirrors the null-body path, but shows the generic error toast
                // instead of the HTTP message.
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                if(strFrom.equalsIgnoreCase("CheckListDialog"))
                {
                    checkListDetailDialogView.getCheckLIstTriggerDetailsResponseError("No Internet");
                }
                if(strFrom.equalsIgnoreCase("Check List Attachment Dialog"))
                {
                    checkListAttachmentDialogView.getCheckLIstTriggerDetailsResponseError("No Internet");
                }
                if(strFrom.equalsIgnoreCase("Check List Dialog Holder"))
                {
                    checkListDetailDialogHolderView.getCheckListTriggerDetailsResponseError("No Internet");
                }
            }
        });
    }

    /**
     * The strFrom parameter shadows the field of the same name. The value the caller passes
     * decides the request shape and is handed back to the view. The result is routed by
     * fromDocOrTask instead, so only presenters built for Document Details or Task Details notify
     * a view. A value other than the two handled here sends OBJECT_ID and OBJECT_TYPE with no
     * filters.
     */
    public void getCheckListHistoryDetails(int objectId,int objectType,int objectRevNo,Integer stageId,String strClosedDate,String strFrom,String checkListIterationDate
            ,int closedStageId,int closedUserId,int checkListTriggerId,int isAttendedAll)
    {
        DataRequest dataRequest = new DataRequest();

        List<NucleusObjectProperties> objectPropertiesList = new ArrayList<>();

        NucleusObjectProperties nucleusObjectProperties = new NucleusObjectProperties();
        nucleusObjectProperties.setPROPERTY("OBJECT_ID");
        nucleusObjectProperties.setPROPERTY_VALUE(objectId);
        objectPropertiesList.add(nucleusObjectProperties);

        nucleusObjectProperties = new NucleusObjectProperties();
        nucleusObjectProperties.setPROPERTY("OBJECT_TYPE");
        nucleusObjectProperties.setPROPERTY_VALUE(objectType);
        objectPropertiesList.add(nucleusObjectProperties);

        List<FilterCriteria> filterCriteriaList = new ArrayList<>();
        // stageIterations asks for header data with the Header property. It filters by revision
        // number and by stage, where the stage comes from WRSS.STAGE_ID or, when that is null,
        // WRRHV.SENT_TO_STAGE_ID.
        if(strFrom.equalsIgnoreCase("stageIterations"))
        {

            nucleusObjectProperties = new NucleusObjectProperties();
            nucleusObjectProperties.setPROPERTY("CHECKLIST_PROPERTIES");
            nucleusObjectProperties.setPROPERTY_VALUE(EnumeratorValues.ChecklistProperties.Header.getChecklistProperties());
            objectPropertiesList.add(nucleusObjectProperties);

            FilterCriteria filterCriteria = new FilterCriteria();
            filterCriteria.setSL_NO(1);
            filterCriteria.setPROPERTY("CTH.OBJECT_REV_NO");
            filterCriteria.setPROPERTY_VALUE(objectRevNo);
            filterCriteria.setDATA_TYPE(EnumeratorValues.DataTypes.Int32.getDataTypes());
            filterCriteria.setCONDITION_START1("");
            filterCriteria.setOPERATOR(EnumeratorValues.Operator.Equal.getOperator());
            filterCriteriaList.add(filterCriteria);

            filterCriteria = new FilterCriteria();
            filterCriteria.setSL_NO(1);
            // The property is a server-side SQL expression sent as text, so it must match the
            // column aliases the server query uses.
            filterCriteria.setPROPERTY("ISNULL(WRSS.STAGE_ID,WRRHV.SENT_TO_STAGE_ID)");
            filterCriteria.setCONDITION_START1("AND");
            filterCriteria.setOPERATOR(EnumeratorValues.Operator.Equal.getOperator());
            filterCriteria.setDATA_TYPE(EnumeratorValues.DataTypes.Int32.getDataTypes());
            filterCriteria.setPROPERTY_VALUE(stageId);
            filterCriteriaList.add(filterCriteria);

            // Only isAttendedAll equal to 1 adds the IS_ATTENDED criterion, with value 1. Any
            // other value, such as 0, omits it, so attended and unattended rows both come back.
            if(isAttendedAll == 1)
            {
                filterCriteria = new FilterCriteria();
                filterCriteria.setSL_NO(1);
                filterCriteria.setPROPERTY("IS_ATTENDED");
                filterCriteria.setCONDITION_START1("AND");
                filterCriteria.setOPERATOR(EnumeratorValues.Operator.Equal.getOperator());
                filterCriteria.setDATA_TYPE(EnumeratorValues.DataTypes.Int32.getDataTypes());
                filterCriteria.setPROPERTY_VALUE(isAttendedAll);
                filterCriteriaList.add(filterCriteria);
            }

            dataRequest.setFilterCriteria(filterCriteriaList);
        }

        // loadCheckList asks for item details for one specific iteration. Besides revision and
        // stage, it narrows by closing date, checklist id, closing user and trigger id, all joined
        // with AND.
        if(strFrom.equalsIgnoreCase("loadCheckList"))
        {
            nucleusObjectProperties = new NucleusObjectProperties();
            nucleusObjectProperties.setPROPERTY("CHECKLIST_PROPERTIES");
            nucleusObjectProperties.setPROPERTY_VALUE(EnumeratorValues.ChecklistProperties.ItemDetails.getChecklistProperties());
            objectPropertiesList.add(nucleusObjectProperties);

            FilterCriteria filterCriteria = new FilterCriteria();
            filterCriteria.setSL_NO(1);
            filterCriteria.setPROPERTY("CTH.OBJECT_REV_NO");
            filterCriteria.setPROPERTY_VALUE(objectRevNo);
            filterCriteria.setDATA_TYPE(EnumeratorValues.DataTypes.Int32.getDataTypes());
            filterCriteria.setCONDITION_START1("");
            filterCriteria.setOPERATOR(EnumeratorValues.Operator.Equal.getOperator());
            filterCriteriaList.add(filterCriteria);

            filterCriteria = new FilterCriteria();
            filterCriteria.setSL_NO(1);
            filterCriteria.setPROPERTY("ISNULL(WRSS.STAGE_ID,WRRHV.SENT_TO_STAGE_ID)");
            filterCriteria.setCONDITION_START1("AND");
            filterCriteria.setOPERATOR(EnumeratorValues.Operator.Equal.getOperator());
            filterCriteria.setDATA_TYPE(EnumeratorValues.DataTypes.Int32.getDataTypes());
            filterCriteria.setPROPERTY_VALUE(stageId);
            filterCriteriaList.add(filterCriteria);

            filterCriteria = new FilterCriteria();
            filterCriteria.setSL_NO(1);
            // The closed-on date is converted to a ten-character string and compared with
            // checkListIterationDate as given. That string must already be in the same text format
            // or no rows match.
            filterCriteria.setPROPERTY("CONVERT(NVARCHAR(10),ISNULL(WRSS.CLOSED_ON,CTH.CLOSED_ON),111)");
            filterCriteria.setCONDITION_START1("AND");
            filterCriteria.setOPERATOR(EnumeratorValues.Operator.Equal.getOperator());
            filterCriteria.setDATA_TYPE(EnumeratorValues.DataTypes.DateTime.getDataTypes());
            filterCriteria.setPROPERTY_VALUE(checkListIterationDate);
            filterCriteriaList.add(filterCriteria);

            filterCriteria = new FilterCriteria();
            filterCriteria.setSL_NO(1);
            filterCriteria.setPROPERTY("CAH.CHECKLIST_ID");
            filterCriteria.setCONDITION_START1("AND");
            filterCriteria.setOPERATOR(EnumeratorValues.Operator.Equal.getOperator());
            filterCriteria.setDATA_TYPE(EnumeratorValues.DataTypes.Int32.getDataTypes());
            filterCriteria.setPROPERTY_VALUE(closedStageId);        // as Closed_stage id is actually checklist id
            filterCriteriaList.add(filterCriteria);

            filterCriteria = new FilterCriteria();
            filterCriteria.setSL_NO(1);
            filterCriteria.setPROPERTY("CTH.CLOSED_USER_ID");
            filterCriteria.setCONDITION_START1("AND");
            filterCriteria.setOPERATOR(EnumeratorValues.Operator.Equal.getOperator());
            filterCriteria.setDATA_TYPE(EnumeratorValues.DataTypes.Int32.getDataTypes());
            filterCriteria.setPROPERTY_VALUE(closedUserId);
            filterCriteriaList.add(filterCriteria);

            filterCriteria = new FilterCriteria();
            filterCriteria.setSL_NO(1);
            filterCriteria.setPROPERTY("CTH.CHECKLIST_TRIGGER_ID");
            filterCriteria.setCONDITION_START1("AND");
            filterCriteria.setOPERATOR(EnumeratorValues.Operator.Equal.getOperator());
            filterCriteria.setDATA_TYPE(EnumeratorValues.DataTypes.Int32.getDataTypes());
            filterCriteria.setPROPERTY_VALUE(checkListTriggerId);
            filterCriteriaList.add(filterCriteria);

            if(isAttendedAll == 1)
            {
                filterCriteria = new FilterCriteria();
                filterCriteria.setSL_NO(1);
                filterCriteria.setPROPERTY("IS_ATTENDED");
                filterCriteria.setCONDITION_START1("AND");
                filterCriteria.setOPERATOR(EnumeratorValues.Operator.Equal.getOperator());
                filterCriteria.setDATA_TYPE(EnumeratorValues.DataTypes.Int32.getDataTypes());
                filterCriteria.setPROPERTY_VALUE(isAttendedAll);
                filterCriteriaList.add(filterCriteria);
            }

            dataRequest.setFilterCriteria(filterCriteriaList);
        }

        dataRequest.setObjectProperties(objectPropertiesList);
        dataRequest.setToken(Token);
        // Login name and token are sent, but no server id.
        dataRequest.setLoginName(Str_User);

        apiService.getNucleusAPI().getCheckListHistoryDetails(dataRequest).enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                DataResponse dataResponse = response.body();

                // Routing uses else-if on fromDocOrTask. With an empty tag, the toast still
                // appears but no view is told about the error.
                if (dataResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    if(fromDocOrTask.equalsIgnoreCase("Document"))
                    {
                        documentDetailsViewTab3.getCheckListHistoryDetailsResponseError("No Internet");
                    }
                    else if(fromDocOrTask.equalsIgnoreCase("Task"))
                    {
                        taskChecklistFragmentView.getCheckListHistoryDetailsResponseError("No Internet");
                    }
                }
                else{
                    if(fromDocOrTask.equalsIgnoreCase("Document"))
                    {
                        // strFrom here is the method parameter, not the field. Echoing it lets the
                        // view tell a stageIterations result from a loadCheckList result.
                        documentDetailsViewTab3.getCheckListHistoryDetailsResponse(dataResponse,strFrom);
                    }
                    else if(fromDocOrTask.equalsIgnoreCase("Task"))
                    {
                        taskChecklistFragmentView.getCheckListHistoryDetailsResponse(dataResponse,strFrom);
                    }
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                // Failures follow the same fromDocOrTask routing as a null body, so presenters
                // from other origins only show the toast.
                if(fromDocOrTask.equalsIgnoreCase("Document"))
                {
                    documentDetailsViewTab3.getCheckListHistoryDetailsResponseError("No Internet");
                }
                else if(fromDocOrTask.equalsIgnoreCase("Task"))
                {
                    taskChecklistFragmentView.getCheckListHistoryDetailsResponseError("No Internet");
                }
            }
        });
    }
}
