/*
 * Shows a selectable tree of genealogy entries inside a dialog and hands the chosen entry back
 * through a GenealogyDialogListener. onCreate builds the top level from the list given to the
 * constructor. Each node click stores the selection in returnId, returnValue, getReturnValue2 and
 * previousNode; for entries flagged as having children it also asks an AdvancedSearchPresenter for
 * them. The children come back through the child-response callbacks, which attach them under the
 * clicked node. OK either reports the selection at once or, when the context is a
 * TaskDetailActivity, first checks the genealogy's properties through CommonServicePresenter and
 * reports it from getDocGenealogyPropertiesResponse; most other view callbacks have empty bodies.
 */
package com.app.wrench.smartprojectipms;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.holder.SearchTreeItemHolder;
import com.app.wrench.smartprojectipms.interfaces.GenealogyDialogListener;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.DocumentSearch.ObjectSearchCriteriaResponse;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchObjectResponse;
import com.app.wrench.smartprojectipms.model.Documents.AddAssoDocumentResponse;
import com.app.wrench.smartprojectipms.model.Documents.AddDocumentResponse;
import com.app.wrench.smartprojectipms.model.Documents.AssociatedDocsNotInNativeServerVault;
import com.app.wrench.smartprojectipms.model.Documents.AttachLatestReferencedDocumentResponse;
import com.app.wrench.smartprojectipms.model.Documents.CorrespondenceDetailsResponse;
import com.app.wrench.smartprojectipms.model.Documents.DeleteDocumentResponse;
import com.app.wrench.smartprojectipms.model.Documents.DetachReferencedDocumentResponse;
import com.app.wrench.smartprojectipms.model.Documents.DisplayDocumentDetailsResponse;
import com.app.wrench.smartprojectipms.model.Documents.DistributionUserAndGroupResponse;
import com.app.wrench.smartprojectipms.model.Documents.DocGenealogyPropertiesResponse;
import com.app.wrench.smartprojectipms.model.Documents.DocumentInfoResponse;
import com.app.wrench.smartprojectipms.model.Documents.DocumentNumberingTemplateResponse;
import com.app.wrench.smartprojectipms.model.Documents.DownloadAssociatedDocumentResponse;
import com.app.wrench.smartprojectipms.model.Documents.FollowupOptions;
import com.app.wrench.smartprojectipms.model.Documents.GetDocumentPropertiesResponse;
import com.app.wrench.smartprojectipms.model.Documents.GetModuleRestrictedFileTypeResponse;
import com.app.wrench.smartprojectipms.model.Documents.ReferencedDocumentDetailsResponse;
import com.app.wrench.smartprojectipms.model.Documents.RelatedFileDetailsResponse;
import com.app.wrench.smartprojectipms.model.Documents.ReleaseDocumentResponse;
import com.app.wrench.smartprojectipms.model.Documents.ReplaceResponse;
import com.app.wrench.smartprojectipms.model.Documents.UpdateDocumentsResponse;
import com.app.wrench.smartprojectipms.model.FileManager.ManageFileResponse;
import com.app.wrench.smartprojectipms.model.Mail.SendMailResponse;
import com.app.wrench.smartprojectipms.model.Masters.CalendarDetailsResponse;
import com.app.wrench.smartprojectipms.model.Masters.GetDistributionListDetailsResponse;
import com.app.wrench.smartprojectipms.model.Masters.GetDistributionListResponse;
import com.app.wrench.smartprojectipms.model.Masters.SheetSizeList;
import com.app.wrench.smartprojectipms.model.NumberGeneration.GeneratedNumberResponse;
import com.app.wrench.smartprojectipms.model.NumberGeneration.NumberingBlocksResponse;
import com.app.wrench.smartprojectipms.model.PersonalSettings.TrackMailResponse;
import com.app.wrench.smartprojectipms.model.Security.BulkCheckSecurityResponse;
import com.app.wrench.smartprojectipms.model.SmartFolder.NucleusPersonalFolderObjectLinkResponse;
import com.app.wrench.smartprojectipms.model.Utilities.ApprovalRequirementListResponse;
import com.app.wrench.smartprojectipms.model.Utilities.ApprovalStatusListResponse;
import com.app.wrench.smartprojectipms.model.Utilities.AreaListResponse;
import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;
import com.app.wrench.smartprojectipms.model.Utilities.CustomPropertyLOVResponse;
import com.app.wrench.smartprojectipms.model.Utilities.EnableProjectSecurityResponse;
import com.app.wrench.smartprojectipms.model.Utilities.ExternalEmailIDsResponse;
import com.app.wrench.smartprojectipms.model.Utilities.GenealogyList;
import com.app.wrench.smartprojectipms.model.Utilities.GenealogyListResponse;
import com.app.wrench.smartprojectipms.model.Utilities.InternalApprovalStatusListResponse;
import com.app.wrench.smartprojectipms.model.Utilities.LifeCycleStatusListResponse;
import com.app.wrench.smartprojectipms.model.Utilities.OriginTypeResponse;
import com.app.wrench.smartprojectipms.model.Utilities.SystemListResponse;
import com.app.wrench.smartprojectipms.model.Utilities.UserListResponse;
import com.app.wrench.smartprojectipms.model.Wbs.TaskRelatedDocumentResponse;
import com.app.wrench.smartprojectipms.model.Wbs.UpdateTaskResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.AssignWorkflowResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.DocumentOperationResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetNextStageResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.HasWFResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.PreValidatedWorkflowOperationResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.RoutingMessages;
import com.app.wrench.smartprojectipms.model.WorkFlow.WFTeamStagePropertiesResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.WorkflowResourceResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.WorkflowTeamResponse;
import com.app.wrench.smartprojectipms.model.project.GenoProjectGenealogyAndWFResponse;
import com.app.wrench.smartprojectipms.model.project.ProjectResoucesResponse;
import com.app.wrench.smartprojectipms.presenter.AdvancedSearchPresenter;
import com.app.wrench.smartprojectipms.presenter.CommonServicePresenter;
import com.app.wrench.smartprojectipms.view.AdvancedSearchView;
import com.app.wrench.smartprojectipms.view.CorrespondanceView;
import com.app.wrench.smartprojectipms.view.GenealogyDialogView;
import com.app.wrench.smartprojectipms.view.TaskRelatedDocumentView;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

import java.util.List;

public class GenealogyDialog extends Dialog implements View.OnClickListener, AdvancedSearchView, CorrespondanceView, TaskRelatedDocumentView, GenealogyDialogView {
    private static final String TAG = "GenealogyDialog";
    RelativeLayout search_tree_id;
    /**
     * Invisible root of the tree; onCreate makes each constructor entry one of its direct
     * children.
     */
    TreeNode root;
    /**
     * Top-level entries, read only in onCreate, so the list must be non-null before the dialog is
     * shown.
     */
    List<GenealogyList> genealogyLists;
    /**
     * Title text placed in txt_genealogy_selection.
     */
    String head;
    TextView txt_genealogy_selection;
    CommonService commonService;
    /**
     * GenoKey of the node whose children were loaded most recently; 0 means none yet. checkNode
     * compares incoming keys against it to decide whether toggle allows an expand.
     */
    int folderId;
    /**
     * Set once by the constructor and never changed. With 0, entries that have children can only
     * be expanded, not chosen; with 1, such entries are chosen and expanded on the same click.
     */
    int objectType;
    /**
     * GenoKey of the last clicked node, passed to the listener and to the genealogy-properties
     * check. Every click overwrites it, including folder clicks that clear returnValue.
     */
    int returnId;
    /**
     * Progress overlay shown while a child or properties request is pending; the matching response
     * or error callback dismisses it.
     */
    TransparentProgressDialog pd;
    /**
     * Presenter for child requests. The TaskRelatedDocument and Document Details Tab 2 paths
     * replace it with a tagged instance on each folder click.
     */
    AdvancedSearchPresenter advancedSearchPresenter;
    Context context;

    Button btn_ok_genealogy_selection, btn_cancel_genealogy_selection;
    private AndroidTreeView tView;
    /**
     * Receives the result. It must be set through setGenealogyDialogListener before OK or Cancel
     * is pressed, because both buttons call it directly.
     */
    GenealogyDialogListener genealogyDialogListener;

    /**
     * 1 when the next loaded node may be expanded; 0 after an expand, or when the same key is
     * loaded again (see checkNode).
     */
    int toggle = 1;
    /**
     * Display text of the current selection. It is null before any pick and "" after a folder
     * click with objectType 0; OK rejects both with a select-an-item toast.
     */
    String returnValue;
    /**
     * Node currently drawn as selected, kept so the next click can clear its highlight.
     */
    TreeNode previousNode = null;
    /**
     * Caller tag, compared case-insensitively in the click listener to pick a presenter variant.
     * It is read only for folder clicks when objectType is 0.
     */
    String from = "";
    /**
     * genealogyString of the current selection, passed as the third listener argument.
     */
    String getReturnValue2;


    /**
     * Only stores its arguments. The views and the tree are built in onCreate, so genealogyLists
     * is first read there.
     */
    public GenealogyDialog(Context context, List<GenealogyList> genealogyLists, String head, int objectType, String from) {
        super(context);
        this.context = context;
        this.genealogyLists = genealogyLists;
        this.head = head;
        this.objectType = objectType;
        this.from = from;
    }

    public void setGenealogyDialogListener(GenealogyDialogListener genealogyDialogListener) {
        this.genealogyDialogListener = genealogyDialogListener;
    }

    /**
     * Inflates the layout, wires both buttons to this dialog's onClick, and builds the tree with
     * the shared nodeClickListener, so top-level nodes and nodes added later react the same way.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.genealogy_dialog_list);
        // A failure to style the window is only logged; the dialog still builds its content.
        try {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().setWindowAnimations(R.style.FadeInAnimation);
        } catch (Exception e) {
            Log.d("Error", "" + e);
        }
        txt_genealogy_selection = findViewById(R.id.txt_genealogy_selection);
        search_tree_id = findViewById(R.id.search_tree_id);
        btn_ok_genealogy_selection = findViewById(R.id.btn_ok_genealogy_selection);
        btn_cancel_genealogy_selection = findViewById(R.id.btn_cancel_genealogy_selection);
        btn_cancel_genealogy_selection.setOnClickListener(this);
        btn_ok_genealogy_selection.setOnClickListener(this);
        commonService = new CommonService();
        txt_genealogy_selection.setText(head);
        pd = new TransparentProgressDialog(context);
        // Default presenter, with this dialog as its view, used by the Advance Search path and by
        // every objectType 1 folder click.
        advancedSearchPresenter = new AdvancedSearchPresenter(this);
        root = TreeNode.root();
        // Adds one top-level node per list entry. Each item carries the display text, GenoKey,
        // has-child flag and genealogy string that the click listener reads back. An empty list
        // gives an empty tree, and OK then only shows the select-an-item toast.
        for (int i = 0; i < genealogyLists.size(); i++) {
            TreeNode parent = new TreeNode(new SearchTreeItemHolder.IconTreeItem2(R.string.ic_folder, genealogyLists.get(i).getGenealogyCombination(), genealogyLists.get(i).getGenoKey(), genealogyLists.get(i).getHasChild(), context, genealogyLists.get(i).getGenealogyString()));
            root.addChildren(parent);
        }
        // The tree view's defaults apply to every node it renders, including children attached
        // later under these roots.
        tView = new AndroidTreeView(context, root);
        tView.setDefaultAnimation(true);
        tView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom);
        tView.setDefaultViewHolder(SearchTreeItemHolder.class);
        tView.setDefaultNodeClickListener(nodeClickListener);
        search_tree_id.addView(tView.getView());
    }


    /**
     * Decides on each click whether the node is selectable, needs its children fetched, or both.
     * The cast to IconTreeItem2 holds because every node in this dialog is created with that item
     * type.
     */
    private TreeNode.TreeNodeClickListener nodeClickListener = new TreeNode.TreeNodeClickListener() {
        @Override
        public void onClick(TreeNode node, Object value) {
            SearchTreeItemHolder.IconTreeItem2 item = (SearchTreeItemHolder.IconTreeItem2) value;
            returnId = item.GenoKey;
            // The old highlight is cleared before any branch runs. After a folder click with
            // objectType 0, nothing is highlighted even though previousNode still refers to the
            // old node.
            if (previousNode != null) {
                final SearchTreeItemHolder selectedNode2 = (SearchTreeItemHolder) previousNode.getViewHolder();
                selectedNode2.setUnselected();
            }
            final SearchTreeItemHolder selectedNode = (SearchTreeItemHolder) node.getViewHolder();
            // child == 1 marks an entry that has children. With objectType 0 and child 1, the
            // children load but returnValue is cleared, so OK rejects the entry. With objectType 1
            // and child 1, the entry is selected and its children load. With child 0, the entry is
            // only selected.
            if(item.child==1&&objectType==0) {
                returnValue = "";
                // Offline clicks only show a toast; nothing is requested and the progress overlay
                // stays hidden.
                if (!commonService.checkConnection()) {
                    commonService.showToast(context.getString(R.string.Str_Show_Toast_Error), context);
                } else {
                    // The four caller tags are checked independently. A tag that matches none of
                    // them sends no request and shows no progress, so the folder stays unloaded.
                    if (from.equalsIgnoreCase("Advance Search")) {
                        advancedSearchPresenter.getGenealogy(objectType, item.GenoKey, "Child", item, node);
                        pd.show();
                    }
                    if (from.equalsIgnoreCase("Correspondence")) {
                        // This one-off presenter is built with a numeric flag and is not kept; its
                        // results come back to this dialog as the view.
                        AdvancedSearchPresenter advancedSearchPresenter1 = new AdvancedSearchPresenter(GenealogyDialog.this, 1);
                        advancedSearchPresenter1.getGenealogy(objectType, item.GenoKey, "Child", item, node);
                        pd.show();
                    }
                    if (from.equalsIgnoreCase("TaskRelatedDocument")) {
                        // Replaces the field presenter with one tagged for this dialog. The
                        // objectType 1 branch is never affected, because objectType cannot change
                        // after construction.
                        advancedSearchPresenter = new AdvancedSearchPresenter(GenealogyDialog.this, "Genealogy Dialog");
                        advancedSearchPresenter.getGenealogy(objectType, item.GenoKey, "Child", item, node);
                        pd.show();
                    }
                    if (from.equalsIgnoreCase("Document Details Tab 2")) {
                        advancedSearchPresenter = new AdvancedSearchPresenter(GenealogyDialog.this, "Genealogy Dialog");
                        advancedSearchPresenter.getGenealogy(objectType, item.GenoKey, "Child", item, node);
                        pd.show();
                    }

                }
            }else if (item.child == 1&&objectType==1) {

                // The node becomes the selection before its children are requested, so OK can
                // accept it while the request is still pending.
                selectedNode.setSelected();
                returnValue = item.text;
                getReturnValue2  = item.genealogyString;
                previousNode = node;
                if (!commonService.checkConnection()) {
                    commonService.showToast(context.getString(R.string.Str_Show_Toast_Error), context);
                } else {
                    advancedSearchPresenter.getGenealogy(objectType, item.GenoKey, "Child", item, node);
                    pd.show();
                }
            } else {
                // Leaf entry: it is selected without any request.
                selectedNode.setSelected();
                returnValue = item.text;
                getReturnValue2  = item.genealogyString;
                previousNode = node;
            }
        }
    };

    /**
     * Called right after an expand, so a later response for the same key does not expand again.
     */
    void checktoggle() {
        toggle = 0;
    }

    /**
     * Sets toggle according to whether gen differs from the last loaded key. Example: with
     * folderId 0, gen 5 gives folderId 5 and toggle 1; gen 5 again gives toggle 0; gen 7 then
     * gives folderId 7 and toggle 1. A gen of 0 leaves folderId at 0 and always gives toggle 1.
     */
    void checkNode(int gen) {
        int genealogy = gen;
        if (folderId == 0) {
            folderId = genealogy;
            toggle = 1;
        } else if (folderId == genealogy) {
            toggle = 0;
        } else {
            folderId = genealogy;
            toggle = 1;
        }
    }

    /**
     * OK needs a non-empty returnValue. Inside a TaskDetailActivity, the choice first goes to a
     * document-genealogy properties check and the dialog stays open until the response; in any
     * other context, the listener is told at once. Cancel notifies the listener and closes.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok_genealogy_selection:
                String value = returnValue;
                // null means nothing was ever selected; "" comes from a folder click when
                // objectType is 0.
                if (value == null) {
                    commonService.showToast(context.getString(R.string.Str_Select_An_Item), context);
                } else if (value.equalsIgnoreCase("")) {
                    commonService.showToast(context.getString(R.string.Str_Select_An_Item), context);
                } else {
                    if(context instanceof TaskDetailActivity) {
                        // The selection is validated first; the dialog closes in getDocGenealogyPropertiesResponse
                        CommonServicePresenter commonServicePresenter = new CommonServicePresenter(GenealogyDialog.this, 1);
                        // returnId is checked as a DOCUMENT object type. The answer arrives in
                        // getDocGenealogyPropertiesResponse or in its error callback.
                        commonServicePresenter.addSmartFolderDocGeneGenealogyPropertiesPre(context, null, null, returnId, EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), null);
                        pd.show();
                    }
                    else {
                        genealogyDialogListener.genealogValueSelected(returnId, returnValue, getReturnValue2);
                        dismiss();
                    }
                }
                break;
            case R.id.btn_cancel_genealogy_selection:
                genealogyDialogListener.genealogyValueSelectedCancel();
                dismiss();
                break;
        }
    }

    /**
     * This empty callback, like the many below, fulfils the presenter view interfaces this dialog
     * implements; responses routed to them are ignored.
     */
    @Override
    public void getAreaResponseError(String errorCode) {

    }

    @Override
    public void getAreaCodeResponse(AreaListResponse response) {

    }

    @Override
    public void getSystemResponse(SystemListResponse response) {

    }

    @Override
    public void getSystemResponseError(String errorCode) {

    }

    @Override
    public void getUserResponseError(String errorCode) {

    }

    @Override
    public void getUserError(String errorCode) {

    }

    @Override
    public void getUsersResponse(UserListResponse response) {

    }

    @Override
    public void getPreValidateWorkflowResponse(PreValidatedWorkflowOperationResponse response) {

    }

    @Override
    public void getPreValidateWorkflowResponse(String statusCode) {

    }

    @Override
    public void getGenerateNumberResponse(GeneratedNumberResponse response) {

    }

    @Override
    public void getGenerateNumberResponseError(String errorCode) {

    }

    @Override
    public void getFollowUpOptions(FollowupOptions response) {

    }

    @Override
    public void getFollowUpOptionsError(String errorCode) {

    }

    @Override
    public void getEnableProjectSecurityResponse(EnableProjectSecurityResponse response) {

    }

    @Override
    public void getEnableProjectSecurityError(String errorCode) {

    }

    @Override
    public void getInternalApprovalStatusResponse(InternalApprovalStatusListResponse response) {

    }

    @Override
    public void getInternalApprovalError(String errorCode) {

    }

    /**
     * The top-level list comes from the constructor, so the non-child genealogy callbacks here do
     * nothing.
     */
    @Override
    public void getGenealogyResponseError(String errorCode) {

    }

    @Override
    public void getGenealogyResponse(GenealogyListResponse response) {

    }

    @Override
    public void getGenealogyError(String errorCode) {

    }


    @Override
    public void getAssignWorkflowResponse(AssignWorkflowResponse response) {

    }

    @Override
    public void getAssignWorkflowResponseError(String errorCode) {

    }

    @Override
    public void getNexttStageResponse(GetNextStageResponse nextStageResponse) {

    }

    @Override
    public void getNextStageResponseError(String errorCode) {

    }




    @Override
    public void getLifeCycleStatusResponse(LifeCycleStatusListResponse response) {

    }

    @Override
    public void getLifeCycleStatusResponseError(String errorCode) {

    }

    @Override
    public void getApprovalStatusResponse(ApprovalStatusListResponse response) {

    }

    @Override
    public void getApprovalRequirementResponse(ApprovalRequirementListResponse response) {

    }

    @Override
    public void getApprovalStatusError(String errorCode) {

    }

    @Override
    public void getApprovalRequirementError(String errorCode) {

    }

    /**
     * Handles child results for a clicked node. It records the key with checkNode, attaches
     * children only if the node has none, and expands the node on the first load of that key.
     * Failures are logged and leave the tree as it was.
     */
    @Override
    public void getGenealogyResponseChildTask(GenealogyListResponse response, SearchTreeItemHolder.IconTreeItem2 iconTreeItem, TreeNode node) {
        try {
            // The progress overlay is dismissed first, so it closes even if building the children
            // throws.
            pd.dismiss();
            checkNode(iconTreeItem.GenoKey);
            // Only a childless node is filled, so clicking a loaded folder again adds no duplicate
            // children.
            if (node.getChildren().size() == 0) {

                for (int i = 0; i < response.getGenealogyLists().size(); i++) {
                    TreeNode child1 = new TreeNode(new SearchTreeItemHolder.IconTreeItem2(R.string.ic_folder, response.getGenealogyLists().get(i).getGenealogyCombination(), response.getGenealogyLists().get(i).getGenoKey(), response.getGenealogyLists().get(i).getHasChild(), context, response.getGenealogyLists().get(i).getGenealogyString()));
                    node.addChild(child1);
                }
                // tView is rebuilt with this node as its root and the same style, holder and click
                // listener as in onCreate; the expandNode call below goes through it.
                tView = new AndroidTreeView(context, node);
                tView.setDefaultAnimation(true);
                tView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom);
                tView.setDefaultViewHolder(SearchTreeItemHolder.class);
                tView.setDefaultNodeClickListener(nodeClickListener);
            }
            // Expands only when the node reports itself expanded and toggle is still 1, then
            // clears toggle. Example: the first response for key 5 expands; a second response for
            // key 5 finds toggle at 0 and skips the expand.
            if (node.isExpanded() && toggle == 1) {
                tView.expandNode(node);
                checktoggle();
            }
        } catch (Exception e) {
            Log.d(TAG, "getGenealogyResponseChildTask: " + e.getMessage());
        }
    }

    @Override
    public void getGenealogyResponseChildTaskError(String errorCode) {

    }

    /**
     * Follows the same flow as getGenealogyResponseChildTask, but without a try block, and the
     * progress overlay is dismissed only after the tree work.
     */
    @Override
    public void getGenealogyResponseChild(GenealogyListResponse response, SearchTreeItemHolder.IconTreeItem2 iconTreeItem, TreeNode node) {
        TreeNode root = TreeNode.root();
        checkNode(iconTreeItem.GenoKey);
        if (node.getChildren().size() == 0) {

            for (int i = 0; i < response.getGenealogyLists().size(); i++) {
                TreeNode child1 = new TreeNode(new SearchTreeItemHolder.IconTreeItem2(R.string.ic_folder, response.getGenealogyLists().get(i).getGenealogyCombination(), response.getGenealogyLists().get(i).getGenoKey(), response.getGenealogyLists().get(i).getHasChild(), context, response.getGenealogyLists().get(i).getGenealogyString()));
                node.addChild(child1);
            }
            tView = new AndroidTreeView(context, node);
            tView.setDefaultAnimation(true);
            tView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom);
            tView.setDefaultViewHolder(SearchTreeItemHolder.class);
            tView.setDefaultNodeClickListener(nodeClickListener);
        }
        if (node.isExpanded() && toggle == 1) {
            tView.expandNode(node);
            checktoggle();
        }
        pd.dismiss();

    }


    /**
     * Closes the progress overlay only; the node stays without children and can be clicked again
     * to repeat the request.
     */
    @Override
    public void getGenealogyErrorChild(String errorCode) {
        pd.dismiss();
    }

    /**
     * Follows the same child-attach flow for correspondence results. The overlay is dismissed
     * after the tree work inside the try block, and any exception is logged.
     */
    @Override
    public void getGenealogyCorrespondanceResponseChild(GenealogyListResponse response, SearchTreeItemHolder.IconTreeItem2 iconTreeItem2, TreeNode node) {
        try {
            TreeNode root = TreeNode.root();
            checkNode(iconTreeItem2.GenoKey);
            if (node.getChildren().size() == 0) {

                for (int i = 0; i < response.getGenealogyLists().size(); i++) {
                    TreeNode child1 = new TreeNode(new SearchTreeItemHolder.IconTreeItem2(R.string.ic_folder, response.getGenealogyLists().get(i).getGenealogyCombination(), response.getGenealogyLists().get(i).getGenoKey(), response.getGenealogyLists().get(i).getHasChild(), context, response.getGenealogyLists().get(i).getGenealogyString()));
                    node.addChild(child1);
                }
                tView = new AndroidTreeView(context, node);
                tView.setDefaultAnimation(true);
                tView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom);
                tView.setDefaultViewHolder(SearchTreeItemHolder.class);
                tView.setDefaultNodeClickListener(nodeClickListener);
            }
            if (node.isExpanded() && toggle == 1) {
                tView.expandNode(node);
                checktoggle();
            }
            pd.dismiss();
        } catch (Exception e) {
            Log.d("e", e.toString());
        }
    }

    /**
     * Only the overlay is closed; the selection state is untouched.
     */
    @Override
    public void getGenealogyCorrespondanceErrorChild(String errorCode) {
        pd.dismiss();
    }

    @Override
    public void getCorrespondenceDetailsResponse(DisplayDocumentDetailsResponse responsedta) {

    }

    @Override
    public void getCorrespondenceDetailsResponseUsers(CorrespondenceDetailsResponse response, String userType) {

    }

    @Override
    public void getCorrespondenceDetailsResponseError(String errorCode) {

    }

    @Override
    public void getCorrespondenceDetailsResponsusereseError(String errorCode) {

    }

    /**
     * Non-child correspondence genealogy results are not used by this dialog.
     */
    @Override
    public void getGenealogyCorrespondanceResponse(GenealogyListResponse response) {

    }

    @Override
    public void getGenealogyCorrespondanceError(String errorCode) {

    }

    @Override
    public void getAddCorrespondenceResponse(AddDocumentResponse response) {

    }

    @Override
    public void getAddCorrespondenceError(String errorCode) {

    }

    @Override
    public void GetDocumentPropertiesResponseView(GetDocumentPropertiesResponse resp) {

    }

    @Override
    public void GetDocumentPropertiesResponseError(String errorCode) {

    }

    @Override
    public void getAttachLatestReferenceDocumentResponse(AttachLatestReferencedDocumentResponse response) {

    }

    @Override
    public void getAttachLatestReferenceDocumentError(String errorCode) {

    }


    @Override
    public void getReferenceDocumentDetailsResponse(ReferencedDocumentDetailsResponse responseData) {

    }

    @Override
    public void getReferenceDocumentDetailsResponseError(String errorCode) {

    }

    @Override
    public void getModuleRestrictedFileTypeResponse(GetModuleRestrictedFileTypeResponse responseData) {

    }

    @Override
    public void getModuleRestrictedFileTypeResponseError(String errorCode) {

    }

    @Override
    public void taskDetachResponse(UpdateTaskResponse responseData) {

    }

    @Override
    public void takDetachError(String errorCode) {

    }

    @Override
    public void taskRelatedDocumentView(TaskRelatedDocumentResponse responseData) {

    }

    @Override
    public void taskRelatedDocumentViewError(String errorCode) {

    }

    @Override
    public void getUserListGroupResponse(UserListResponse response) {

    }

    @Override
    public void getUserListGroupResponseError(String errorCode) {

    }

    @Override
    public void getCustompropertyResponse(CustomPropertyLOVResponse response) {

    }

    @Override
    public void getCustomPropertyResponseError(String errorCode) {

    }


    @Override
    public void getOriginResponse(OriginTypeResponse response) {

    }

    @Override
    public void getOriginError(String errorCode) {

    }

    @Override
    public void getUpdateCorrespondenceResponse(UpdateDocumentsResponse response) {

    }

    @Override
    public void getUpdateCorrespondenceResponseError(String errorCode) {

    }

    @Override
    public void getSheetSizeResponse(SheetSizeList response) {

    }

    @Override
    public void getSheetSizeError(String errorMessage) {

    }


    @Override
    public void getSearchObjectResponse(SearchObjectResponse responsedata) {

    }

    @Override
    public void getSearchObjectError(String errorCode) {

    }

    @Override
    public void searchCriteriaResponse(ObjectSearchCriteriaResponse responsedata) {

    }

    @Override
    public void searchCriteriaResponseError(String errorCode) {

    }


    @Override
    public void getSearchObjectResponseError(String errorCode) {

    }

    @Override
    public void getReplaceReponse(ReplaceResponse responseData) {

    }

    @Override
    public void getReplaceResponseError(String errorCode) {

    }

    /**
     * The from parameter here is the response's own tag and has nothing to do with this dialog's
     * from field.
     */
    @Override
    public void getDocumentDetailsResponse(DocumentInfoResponse responseData, String from) {

    }

    @Override
    public void getDocumentDetailsResponseError(String loginResponse) {

    }

    @Override
    public void getReleaseDocumentResponse(ReleaseDocumentResponse responseData) {

    }

    @Override
    public void getReleaseDocumentResponsEror(String errorCode) {

    }

    @Override
    public void getTrackMailResponse(TrackMailResponse responseData) {

    }

    @Override
    public void getTrackMailResponseError(String errorCode) {

    }

    @Override
    public void getRelatedFileResponse(RelatedFileDetailsResponse responseData) {

    }

    @Override
    public void getRelatedFileResponseError(String errorCode) {

    }

    @Override
    public void getDeleteAssociatedDocumentResponse(BaseResponse responseData) {

    }

    @Override
    public void getDeleteAssociatedDocumentResponseError(String errorCode) {

    }

    @Override
    public void getDownloadAssociatedDocumentResponse(DownloadAssociatedDocumentResponse response) {

    }

    @Override
    public void getDownloadAssociatedDocumentResponseError(String errorCode) {

    }


    @Override
    public void getManageFileResponse(ManageFileResponse response) {

    }

    @Override
    public void getManageFileError(String errorCode) {

    }

    @Override
    public void getAddAssociatedDocumentResponse(AddAssoDocumentResponse response) {

    }

    @Override
    public void getAddAssociatedDocumentResponseError(String errorCode) {

    }

    @Override
    public void getDetachReferenceDocumentResponse(DetachReferencedDocumentResponse response) {

    }

    @Override
    public void getDetachreferenceDocumentResponseError(String errorCode) {

    }

    @Override
    public void getDistributionlistDetailsResponseError(String errorCode) {

    }

    @Override
    public void getDistributionListResponse(GetDistributionListResponse responseData) {

    }

    @Override
    public void getDistributionListResponseError(String errorCode) {

    }

    @Override
    public void getDistributionListDetailsResponse(GetDistributionListDetailsResponse responseData) {

    }


    @Override
    public void getSendMailResponse(SendMailResponse response) {

    }

    @Override
    public void getSendMailResponseError(String errorCode) {

    }

    @Override
    public void getNumberingBlockResponseError(String errorCode) {

    }

    @Override
    public void getNumberingBlocksResponse(NumberingBlocksResponse response, int objectType) {

    }

    @Override
    public void getFollowUpCalendarResponse(CalendarDetailsResponse response) {

    }

    @Override
    public void getFollowUpCalendarResponseError(String errorCode) {

    }

    @Override
    public void getLinkDocumentLinkToObjectResponse(DocumentOperationResponse response) {

    }

    @Override
    public void getLinkDocumentLinkToObjectError(String errorCode) {

    }

    @Override
    public void getDocumentNumberingTemplateResponse(DocumentNumberingTemplateResponse response) {

    }

    @Override
    public void getDocumentNumberingTemplateResponseError(String errorCode) {

    }

    @Override
    public void getDeleteDocumentResponse(DeleteDocumentResponse response) {

    }

    @Override
    public void getDeleteDocumentError(String errorCode) {

    }



    @Override
    public void getExternalEmailIDsResponse(ExternalEmailIDsResponse response) {

    }

    @Override
    public void getExternalEmailIDsResponseError(String errorCode) {

    }



    @Override
    public void getUserListDetailsResponse(DataResponse userListDetailsResponse, String userType) {

    }

    @Override
    public void getUserListDetailsResponseError(String errorCode) {

    }

    @Override
    public void getPersonalFolderObjectLinkResponse(NucleusPersonalFolderObjectLinkResponse response) {

    }

    @Override
    public void getPersonalFolderObjectLinkError(String errorCode) {

    }

    @Override
    public void getPrevalidateDownloadFileResponse(AssociatedDocsNotInNativeServerVault response) {

    }

    @Override
    public void getPrevalidateDownloadFileResponseError(String errorCode) {

    }

    @Override
    public void getProjectResourceDetailsResponse(ProjectResoucesResponse projectResoucesResponse, String from) {

    }

    @Override
    public void getProjectResourceDetailsResponseError(String errorCode) {

    }

    @Override
    public void hasWorkflowResponse(HasWFResponse response) {

    }

    @Override
    public void hasWorkflowResponseError(String errorCode) {

    }

    @Override
    public void getDistributionUserAndGroupResponse(DistributionUserAndGroupResponse response) {

    }

    @Override
    public void getDistributionUserAndGroupResponseError(String errorCode) {

    }


    @Override
    public void getGenoProjectGenealogyAndWFResponse(GenoProjectGenealogyAndWFResponse genoProjectGenealogyAndWFResponse, String returnMsg) {

    }

    @Override
    public void getGenoProjectGenealogyAndWFResponseError(String errorCode) {

    }

    @Override
    public void getWorkFlowTeamResponse(WorkflowTeamResponse response) {

    }

    @Override
    public void getWorkflowTeamError(String errorCode) {

    }

    @Override
    public void getWorkflowResourceResponse(WorkflowResourceResponse response) {

    }

    @Override
    public void getWorkflowResourceResponseError(String errorCode) {

    }

    @Override
    public void getWorkflowRoutingMessagesResponse(RoutingMessages response) {

    }

    @Override
    public void getWorkflowTeamStagePropertiesResponse(WFTeamStagePropertiesResponse response) {

    }

    @Override
    public void getWorkflowTeamStagePropertiesResponseError(String errorCode) {

    }

    @Override
    public void getWorkflowRoutingMessagesError(String errorCode) {

    }

    /**
     * Neither security callback acts here. The only callbacks outside the tree that act on
     * responses are the two genealogy-properties callbacks below.
     */
    @Override
    public void getSecuirtyResponse(BulkCheckSecurityResponse response, int objectType) {

    }

    @Override
    public void getSecurityError(String errorCode) {

    }


    /**
     * Receives the result of the check that OK starts in a TaskDetailActivity. It goes on only
     * when commonService.showError accepts the response's error message. A correspondence
     * genealogy, marked by either IsCorrespondenceGenealogy or CorrespondenceSource being 1, is
     * refused with a message, and the dialog stays open for another pick. Otherwise the stored
     * selection goes to the listener and the dialog closes.
     */
    @Override
    public void getDocGenealogyPropertiesResponse(DocGenealogyPropertiesResponse docGenealogyPropertiesResponse) {
        try {
            pd.dismiss();
            if (commonService.showError(docGenealogyPropertiesResponse.getErrorMsg(), context)) {
                if (docGenealogyPropertiesResponse.getIsCorrespondenceGenealogy() == 1 || docGenealogyPropertiesResponse.getCorrespondenceSource() == 1) {
                    CommonDialog commonDialog = new CommonDialog(context, context.getString(R.string.Str_Correspondence_Genealogy_Is_Not_Permitted_In_Mobile_Application_Select_A_Different_Genealogy));
                    commonDialog.show();
                    // The message dialog's listener does nothing, so closing the message returns
                    // to the tree with the same selection.
                    commonDialog.setCommonDilaogListener(() -> {
                        //DO NOTHING
                    });
                } else {
                    genealogyDialogListener.genealogValueSelected(returnId, returnValue, getReturnValue2);
                    dismiss();
                }
            }
        } catch (Exception e) {
            Log.d(TAG, "getDocGenealogyPropertiesResponse: " + e.getMessage());
        }
    }

    /**
     * Only the overlay is closed, leaving the dialog open with its selection so OK can be pressed
     * again.
     */
    @Override
    public void getDocGenealogyPropertiesResponseError(String errorCode) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "getDocGenealogyPropertiesResponseError: " + e.getMessage());
        }
    }
}
