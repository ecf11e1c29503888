/*
 * Presenter that runs two kinds of server security check and sends each answer back to the screen
 * that built it. Each constructor sets one view field, leaves the others null and calls
 * initializeValues. getSecurityValues sends a bulk check and passes the result, with the
 * securityType that was asked for, to the bulk screens. getSingleSecurityValue sends a single
 * check and reaches only the issue, snag and NCR screens. Both calls run asynchronously through
 * Retrofit's enqueue, and an empty body or a failure ends in an error callback with the text "No
 * Internet".
 */
package com.app.wrench.smartprojectipms.presenter;

import com.app.wrench.smartprojectipms.CommonPresenter.CustomPresenter;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.MyApplication;
import com.app.wrench.smartprojectipms.interfaces.NcrStatusActivityView;
import com.app.wrench.smartprojectipms.model.Documents.SelectedObjects;
import com.app.wrench.smartprojectipms.model.Security.BulkCheckSecurityRequest;
import com.app.wrench.smartprojectipms.model.Security.BulkCheckSecurityResponse;
import com.app.wrench.smartprojectipms.model.Security.CheckSecurityRequest;
import com.app.wrench.smartprojectipms.model.Security.CheckSecurityResponse;
import com.app.wrench.smartprojectipms.service.ApiService;
import com.app.wrench.smartprojectipms.view.CheckListDetailDialogView;
import com.app.wrench.smartprojectipms.view.CorrespondenceDetailsView;
import com.app.wrench.smartprojectipms.view.CorrespondenceListView;
import com.app.wrench.smartprojectipms.view.DocumentDetailsViewTab2;
import com.app.wrench.smartprojectipms.view.DocumentTreeView;
import com.app.wrench.smartprojectipms.view.IssueListView;
import com.app.wrench.smartprojectipms.view.IssueStatusActivityView;
import com.app.wrench.smartprojectipms.view.NcrListView;
import com.app.wrench.smartprojectipms.view.SearchView;
import com.app.wrench.smartprojectipms.view.SmartFolderTaskView;
import com.app.wrench.smartprojectipms.view.SnagListView;
import com.app.wrench.smartprojectipms.view.SnagStatusActivityView;
import com.app.wrench.smartprojectipms.view.TaskRelatedDocumentView;
import com.app.wrench.smartprojectipms.view.TaskRemarksView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Security checks for the screens that ask before an action: the bulk check answers with the
 * security type that was asked, the single check answers the module's create rights.
 */
public class SecurityPresenter extends CustomPresenter {

    /**
     * With the shown constructors only one of these fields is non-null. The dispatch methods below
     * test each for null, so a view receives replies only from the check family whose dispatcher
     * names it.
     */
    SmartFolderTaskView smartFolderTaskView;
    TaskRelatedDocumentView taskRelatedDocumentView;
    TaskRemarksView taskRemarksView;
    CheckListDetailDialogView checkListDetailDialogView;
    SearchView searchView;
    DocumentDetailsViewTab2 documentDetailsViewTab2;
    DocumentTreeView documentTreeView;
    CorrespondenceDetailsView correspondenceDetailsView;
    CorrespondenceListView correspondenceListView;
    IssueListView issueListView;
    IssueStatusActivityView issueStatusActivityView;
    SnagListView snagListView;
    SnagStatusActivityView snagStatusActivityView;
    NcrListView ncrListView;
    NcrStatusActivityView ncrStatusActivityView;

    /**
     * Each constructor ends in initializeValues, so commonService and apiService are ready before
     * either request method runs.
     */
    public SecurityPresenter(SmartFolderTaskView view) { smartFolderTaskView = view; initializeValues(); }

    public SecurityPresenter(TaskRelatedDocumentView view) { taskRelatedDocumentView = view; initializeValues(); }

    public SecurityPresenter(TaskRemarksView view) { taskRemarksView = view; initializeValues(); }

    public SecurityPresenter(CheckListDetailDialogView view) { checkListDetailDialogView = view; initializeValues(); }

    public SecurityPresenter(SearchView view) { searchView = view; initializeValues(); }

    public SecurityPresenter(DocumentDetailsViewTab2 view) { documentDetailsViewTab2 = view; initializeValues(); }

    public SecurityPresenter(DocumentTreeView view) { documentTreeView = view; initializeValues(); }

    public SecurityPresenter(CorrespondenceDetailsView view) { correspondenceDetailsView = view; initializeValues(); }

    public SecurityPresenter(CorrespondenceListView view) { correspondenceListView = view; initializeValues(); }

    public SecurityPresenter(IssueListView view) { issueListView = view; initializeValues(); }

    public SecurityPresenter(IssueStatusActivityView view) { issueStatusActivityView = view; initializeValues(); }

    public SecurityPresenter(SnagListView view) { snagListView = view; initializeValues(); }

    public SecurityPresenter(SnagStatusActivityView view) { snagStatusActivityView = view; initializeValues(); }

    public SecurityPresenter(NcrListView view) { ncrListView = view; initializeValues(); }

    public SecurityPresenter(NcrStatusActivityView view) { ncrStatusActivityView = view; initializeValues(); }

    private void initializeValues() {
        // A new CommonService is made each time a presenter is built, while apiService is created
        // only when the inherited field is still null, so an existing instance is kept.
        commonService = new CommonService();
        if (apiService == null) {
            apiService = new ApiService();
        }
    }

    /**
     * Checks securityType for the selected objects; securityType comes back with the answer so
     * the screen knows which action asked.
     */
    public void getSecurityValues(int objectType, List<SelectedObjects> selectedObjects, final int securityType) {
        // Str_User, Token and serverId are inherited fields read when this method runs, so the
        // request carries whatever values they hold at that moment.
        BulkCheckSecurityRequest request = new BulkCheckSecurityRequest();
        request.setObjectType(objectType);
        request.setSelectedObjects(selectedObjects);
        request.setSecurityType(securityType);
        request.setLoginName(Str_User);
        request.setToken(Token);
        request.setServerId(serverId);
        // enqueue returns at once and the callback runs later, so the caller must wait for the
        // view callback rather than expect a result here.
        apiService.getAPI().getBulkCheckSecurityCall(request).enqueue(new Callback<BulkCheckSecurityResponse>() {
            @Override
            public void onResponse(Call<BulkCheckSecurityResponse> call, Response<BulkCheckSecurityResponse> response) {
                BulkCheckSecurityResponse bulkCheckSecurityResponse = response.body();
                // Retrofit leaves body() null for non-2xx replies, so an HTTP error also lands in
                // this branch: the toast shows response.message() and the view gets the same "No
                // Internet" text used for failures.
                if (bulkCheckSecurityResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    bulkSecurityError("No Internet");
                } else {
                    // securityType is final so the anonymous callback can capture it; the value is
                    // the caller's argument and is not read from the reply.
                    bulkSecurityResponse(bulkCheckSecurityResponse, securityType);
                }
            }

            @Override
            public void onFailure(Call<BulkCheckSecurityResponse> call, Throwable t) {
                // An IllegalStateException skips the toast but still reaches the view's error
                // callback; any other failure shows the generic error toast first.
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                bulkSecurityError("No Internet");
            }
        });
    }

    /**
     * Checks one security object (e.g. 69 create snag, 70 create issue, 78/79 create NCR) for
     * objectId.
     */
    public void getSingleSecurityValue(int object, int objectId, int securityType) {
        // Unlike the bulk request, this one takes a single object and objectId and no list; the
        // credentials come from the same inherited fields.
        CheckSecurityRequest request = new CheckSecurityRequest();
        request.setObject(object);
        request.setObjectId(objectId);
        request.setSecurityType(securityType);
        request.setLoginName(Str_User);
        request.setToken(Token);
        request.setServerId(serverId);
        apiService.getAPI().getSingleSecurityResponseCall(request).enqueue(new Callback<CheckSecurityResponse>() {
            @Override
            public void onResponse(Call<CheckSecurityResponse> call, Response<CheckSecurityResponse> response) {
                CheckSecurityResponse checkSecurityResponse = response.body();
                // Same handling as the bulk call: a null body, including any non-2xx reply, shows
                // the status message and reports "No Internet" to the single-check screens.
                if (checkSecurityResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    singleSecurityError("No Internet");
                } else {
                    // Only the response object is passed on, unlike the bulk path, so any link
                    // back to the requested securityType must come from the response or from the
                    // screen's own state.
                    singleSecurityResponse(checkSecurityResponse);
                }
            }

            @Override
            public void onFailure(Call<CheckSecurityResponse> call, Throwable t) {
                // Same rule as the bulk failure path: the toast is skipped for
                // IllegalStateException, but the error callback always runs.
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                singleSecurityError("No Internet");
            }
        });
    }

    /**
     * Calls each non-null bulk view in turn. Five of the nine views receive securityType along
     * with the response; the checklist, document tree and two correspondence views receive only
     * the response.
     */
    private void bulkSecurityResponse(BulkCheckSecurityResponse response, int securityType) {
        if (smartFolderTaskView != null) smartFolderTaskView.getSecurityResponse(response, securityType);
        if (taskRelatedDocumentView != null) taskRelatedDocumentView.getSecuirtyResponse(response, securityType);
        if (taskRemarksView != null) taskRemarksView.getSecurityResponse(response, securityType);
        if (checkListDetailDialogView != null) checkListDetailDialogView.getBulkCheckSecurityResponse(response);
        if (searchView != null) searchView.getSecurityResponse(response, securityType);
        if (documentDetailsViewTab2 != null) documentDetailsViewTab2.getSecurityResponse(response, securityType);
        if (documentTreeView != null) documentTreeView.getBulkCheckSecurityResponse(response);
        if (correspondenceDetailsView != null) correspondenceDetailsView.getBulkCheckSecurityResponse(response);
        if (correspondenceListView != null) correspondenceListView.getBulkCheckSecurityResponse(response);
    }

    /**
     * Mirrors bulkSecurityResponse over the same nine views, so a bulk view gets exactly one of
     * the two callbacks for each request.
     */
    private void bulkSecurityError(String error) {
        if (smartFolderTaskView != null) smartFolderTaskView.getSecuirtyError(error);
        if (taskRelatedDocumentView != null) taskRelatedDocumentView.getSecurityError(error);
        if (taskRemarksView != null) taskRemarksView.getSecuirtyError(error);
        if (checkListDetailDialogView != null) checkListDetailDialogView.getBulkCheckSecurityResponseError(error);
        if (searchView != null) searchView.getSecuirtyError(error);
        if (documentDetailsViewTab2 != null) documentDetailsViewTab2.getSecuirtyError(error);
        if (documentTreeView != null) documentTreeView.getBulkCheckSecurityError(error);
        if (correspondenceDetailsView != null) correspondenceDetailsView.getBulkCheckSecurityError(error);
        if (correspondenceListView != null) correspondenceListView.getBulkCheckSecurityError(error);
    }

    /**
     * Covers only the six single-check views, so a single check sent from a presenter built for a
     * bulk view reaches no callback and ends silently.
     */
    private void singleSecurityResponse(CheckSecurityResponse response) {
        if (issueListView != null) issueListView.issueSecurityResponse(response);
        if (issueStatusActivityView != null) issueStatusActivityView.issueSecurityResponse(response);
        if (snagListView != null) snagListView.snagSecuirtyResponse(response);
        if (snagStatusActivityView != null) snagStatusActivityView.snagSecuirtyResponse(response);
        if (ncrListView != null) ncrListView.securityResponse(response);
        if (ncrStatusActivityView != null) ncrStatusActivityView.ncrSecurityResponse(response);
    }

    /**
     * Error counterpart of singleSecurityResponse over the same six views; the message is always
     * the fixed "No Internet" text passed by both failure branches.
     */
    private void singleSecurityError(String error) {
        if (issueListView != null) issueListView.issueSecurityError(error);
        if (issueStatusActivityView != null) issueStatusActivityView.issueSecurityError(error);
        if (snagListView != null) snagListView.snagSecurityError(error);
        if (snagStatusActivityView != null) snagStatusActivityView.snagSecurityError(error);
        if (ncrListView != null) ncrListView.securityError(error);
        if (ncrStatusActivityView != null) ncrStatusActivityView.ncrSecurityError(error);
    }
}
