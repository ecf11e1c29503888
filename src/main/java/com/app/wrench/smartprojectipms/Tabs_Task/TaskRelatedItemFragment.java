/*
 * Shows the documents attached to one task, split into a "Link" list and a "Refer" list, and lets
 * the user attach, select, download, detach or send them to a workflow. onCreateView reads the
 * task id from the arguments and asks TaskRelatedDocumentPresenter for the related documents;
 * taskRelatedDocumentView splits the reply and builds one RelatedAdapter per list. Tapping row
 * icons fills the shared smartFolderDocDetailsList, and the bottom sheet's bulk actions all read
 * that list. New files arrive three ways: the system document picker (onActivityResult), the
 * camera page (a sticky ImageDataCamera event caught in onEvent), or the Search screen. The user's
 * choices travel between steps through the "mypref" shared preferences and the AttachType field.
 */
package com.app.wrench.smartprojectipms.Tabs_Task;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.app.wrench.smartprojectipms.ChooserDialogRelatedLink;
import com.app.wrench.smartprojectipms.CommonDialog;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.DocumentDetails;
import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.GenealogyDialog;
import com.app.wrench.smartprojectipms.MyApplication;
import com.app.wrench.smartprojectipms.PhotoEditing;
import com.app.wrench.smartprojectipms.R;
import com.app.wrench.smartprojectipms.ReleatedItemDialog;
import com.app.wrench.smartprojectipms.Search;
import com.app.wrench.smartprojectipms.SmartCameraPage;
import com.app.wrench.smartprojectipms.TransparentProgressDialog;
import com.app.wrench.smartprojectipms.customDataClasses.ExistingAttachCustom;
import com.app.wrench.smartprojectipms.customDataClasses.SearchCustomClass;
import com.app.wrench.smartprojectipms.event.ImageDataCamera;
import com.app.wrench.smartprojectipms.fileChooser.FileUtils;
import com.app.wrench.smartprojectipms.holder.SearchTreeItemHolder;
import com.app.wrench.smartprojectipms.interfaces.GenealogyDialogListener;
import com.app.wrench.smartprojectipms.interfaces.RelatedItemDialogListener;
import com.app.wrench.smartprojectipms.model.Documents.SelectedObjects;
import com.app.wrench.smartprojectipms.model.Documents.SmartFolderDocDetails;
import com.app.wrench.smartprojectipms.model.Security.BulkCheckSecurityResponse;
import com.app.wrench.smartprojectipms.model.Security.SecurityResponse;
import com.app.wrench.smartprojectipms.model.Utilities.GenealogyListResponse;
import com.app.wrench.smartprojectipms.model.Wbs.RelatedDocumentsDetail;
import com.app.wrench.smartprojectipms.model.Wbs.RemoveTaskRelatedItem;
import com.app.wrench.smartprojectipms.model.Wbs.TaskRelatedDocumentResponse;
import com.app.wrench.smartprojectipms.model.Wbs.UpdateTaskResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.ObjectInfoRequest;
import com.app.wrench.smartprojectipms.presenter.AdvancedSearchPresenter;
import com.app.wrench.smartprojectipms.presenter.SecurityPresenter;
import com.app.wrench.smartprojectipms.presenter.TaskRelatedDocumentPresenter;
import com.app.wrench.smartprojectipms.view.TaskRelatedDocumentView;
import com.github.aakira.expandablelayout.ExpandableLayout;
import com.github.aakira.expandablelayout.ExpandableLayoutListenerAdapter;
import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.github.aakira.expandablelayout.Utils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.unnamed.b.atv.model.TreeNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskRelatedItemFragment extends Fragment implements TaskRelatedDocumentView {
    private static final String TAG = "TaskRelatedItemFragment";
    /**
     * Resolved from the application context when the class is loaded, so that context must already
     * exist before anything touches this class.
     */
    public static final String TITLE = MyApplication.getAppContext().getString(R.string.Str_documents);
    /**
     * Passed to startActivityForResult in showChooser and matched again in onActivityResult to
     * recognise the picker's reply.
     */
    private static final int REQUEST_CODE = 6384;
    RecyclerView.LayoutManager layoutManager_link;
    RecyclerView.LayoutManager layoutManager_refer;
    List<RelatedDocumentsDetail> relatedDocumentsDetailList;
    String sub;
    List<RelatedDocumentsDetail> selectList;
    /**
     * The current multi-selection, shared by both adapters. A row's circle icon adds or removes an
     * entry keyed by document id. The bottom sheet's download, detach and send actions all read
     * this list, and its size decides whether the sheet is expanded and whether row taps open
     * document details.
     */
    List<SmartFolderDocDetails> smartFolderDocDetailsList;
    /**
     * Rows whose link type description is "Link" in the last fetched response; it backs
     * recyclerView_link.
     */
    List<RelatedDocumentsDetail> relatedDocumentsDetailList_link;
    /**
     * Rows whose link type description is "Refer" in the last fetched response; it backs
     * recyclerView_refer.
     */
    List<RelatedDocumentsDetail> relatedDocumentsDetailList_refer;
    /**
     * Color strings from R.array.colorsList, parsed with Color.parseColor and indexed by the
     * per-row values in RelatedAdapter.colorList.
     */
    List<String> colors;
    String doc_no;
    int main_no;
    int main_rev_no;
    SharedPreferences sharedpreferences;
    ReleatedItemDialog releatedItemDialog;
    CommonService commonService;
    TransparentProgressDialog pd;
    CommonDialog commonDialog;
    View view;
    private static final String mypreference = "mypref";
    TaskRelatedDocumentPresenter taskRelatedDocumentPresenter;
    CardView sheet;
    LinearLayout linear_sheet_attach;
    /**
     * Holds the bottom sheet's measured height, read when a selection opens the sheet and used as
     * the list's bottom margin.
     */
    int sheetWidth;
    View overlay;
    /**
     * Task id from the fragment arguments; used for the initial fetch, for every refetch and for
     * each detach request.
     */
    int Task_Id;
    int Folder_Number;
    String Folder_Name;
    SharedPreferences.Editor editor;
    ActionMode actionMode;
    AdvancedSearchPresenter advancedSearchPresenter;
    String loadGenealogy = "";
    int selectionCount = 0;
    Boolean actionModeStatus = false;
    RecyclerView recyclerView_link;
    TextView no_data_refer_tv;
    TextView no_data_link_tv;
    RecyclerView recyclerView_refer;
    /**
     * This value and obj_sub_type are passed unchanged to every uploadDocumentNewApi call in this
     * class.
     */
    int obj_type = 10;
    int obj_sub_type = 18;
    String Type_Of_Attachment;
    String image_url;
    /**
     * Set to "Related Item" or "Task Attach" by the chooser callbacks, then passed to the camera
     * page, the photo editor and uploads. onEvent clears it after a camera upload, and it is saved
     * and restored with the instance state.
     */
    String AttachType;
    private Context mContext;
    ImageView attach_link_btn, attach_refer_btn;
    ImageView attach_link_btn_wrench_document, attach_refer_btn_wrench_document;
    Boolean permissionAvailable = true;
    ExistingAttachCustom existingAttachCustom;
    LinearLayout layoutBottomSheet;
    BottomSheetBehavior sheetBehavior;
    RelativeLayout relative_task_details_tab3, relative_task_details_tab3_dettach,
            relative_task_details_tab3_send, relative_task_details_tab3_download;
    FloatingActionButton fab, fab_related_item_tab;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The preferences, the progress dialog and the CommonService are created before any
        // listener is wired, because the click handlers below use them.
        view = inflater.inflate(R.layout.task_relatd_item_fragment, container, false);

        sharedpreferences = getContext().getSharedPreferences(mypreference,
                Context.MODE_PRIVATE);
        commonService = new CommonService();
        pd = new TransparentProgressDialog(getContext());
        layoutBottomSheet = view.findViewById(R.id.task_related_tab3_bottomsheeet);
        // The bottom sheet is driven only through this behavior: row selection expands it and a
        // successful detach collapses it.
        sheetBehavior = BottomSheetBehavior.from(layoutBottomSheet);
        attach_link_btn = view.findViewById(R.id.attach_link_btn);
        attach_refer_btn = view.findViewById(R.id.attach_refer_btn);
        attach_link_btn_wrench_document = view.findViewById(R.id.attach_link_btn_wrench_document);
        attach_refer_btn_wrench_document = view.findViewById(R.id.attach_refer_btn_wrench_document);
        existingAttachCustom = new ExistingAttachCustom();
        attach_link_btn.setOnClickListener(view -> {
            callDialog("Link");
        });

        attach_refer_btn.setOnClickListener(view -> {
            callDialog("Refer");
        });

        // Attaches an existing document as a Link by going through the Search screen. It needs an
        // ExistingAttachCustom already saved under "existingAttachCustom". It marks that object as
        // coming from "Link", sets the task-details flag, strips Document entries from the saved
        // search filter, then starts Search and finishes the host activity.
        attach_link_btn_wrench_document.setOnClickListener(view -> {
            Gson gson = new Gson();
            String json_attach = sharedpreferences.getString("existingAttachCustom", "");
            existingAttachCustom = gson.fromJson(json_attach, ExistingAttachCustom.class);
            existingAttachCustom.setFrom("Link");
            editor = sharedpreferences.edit();
            editor.putBoolean("existing_documt_taskt_details_tab", true);
            json_attach = gson.toJson(existingAttachCustom);
            editor.putString("existingAttachCustom", json_attach);
            // The filter list may be missing from preferences, which gives null here; it is then
            // replaced with an empty list so the loop and the save below still work.
            List<SearchCustomClass> searchCustomClassList = gson.fromJson(sharedpreferences.getString("searchCustomClassList", null), new TypeToken<List<SearchCustomClass>>() {
            }.getType());
            if (searchCustomClassList == null) {
                searchCustomClassList = new ArrayList<>();
            }
            // Matching entries are overwritten with null rather than removed, so indexes do not
            // shift during the loop. For example [Document, Task, Document] becomes [null, Task,
            // null] and then [Task].
            for (int i = 0; i < searchCustomClassList.size(); i++) { //remove Linked Document object in List.
                if (searchCustomClassList.get(i).getObjectType().equalsIgnoreCase("Document")) {
                    searchCustomClassList.remove(i);
                    searchCustomClassList.add(i, null);
                }
            }
            while (searchCustomClassList.remove(null)); //clear null values in List
            String searchCustomJson = gson.toJson(searchCustomClassList);
            editor.putString("searchCustomClassList", searchCustomJson);
            editor.apply();
            startActivity(new Intent(getContext(), Search.class));
            getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
            getActivity().finish();
        });

        // Same as the Link path but marked "Refer". The saved search filter list is left unchanged
        // here.
        attach_refer_btn_wrench_document.setOnClickListener(view -> {
            Gson gson = new Gson();
            String json_attach = sharedpreferences.getString("existingAttachCustom", "");
            existingAttachCustom = gson.fromJson(json_attach, ExistingAttachCustom.class);
            existingAttachCustom.setFrom("Refer");
            editor = sharedpreferences.edit();
            editor.putBoolean("existing_documt_taskt_details_tab", true);
            json_attach = gson.toJson(existingAttachCustom);
            editor.putString("existingAttachCustom", json_attach);
            editor.apply();
            startActivity(new Intent(getContext(), Search.class));
            getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
            getActivity().finish();
        });

        relative_task_details_tab3 = view.findViewById(R.id.relative_task_details_tab3);
        relative_task_details_tab3_send = view.findViewById(R.id.relative_task_details_tab3_send);
        relative_task_details_tab3_download = view.findViewById(R.id.relative_task_details_tab3_download);
        relative_task_details_tab3_dettach = view.findViewById(R.id.relative_task_details_tab3_dettach);
        fab = view.findViewById(R.id.fab2);
        sheet = view.findViewById(R.id.sheet2);
        overlay = view.findViewById(R.id.overlay2);
        linear_sheet_attach = view.findViewById(R.id.fab_sheet_item_attach2);

        // Bulk download of every selected row. An empty selection only shows a toast.
        relative_task_details_tab3_download.setOnClickListener(view -> {
            if (smartFolderDocDetailsList.size() == 0) {
                commonService.showToast(getContext().getString(R.string.Str_No_File_Selected), getContext());
            } else
                commonService.permissionDownloadOnly(getContext(), smartFolderDocDetailsList);
        });

        // Bulk detach after a Yes/No confirmation; it runs only when commonService reports a
        // connection. Each selected document becomes one RemoveTaskRelatedItem with process id 1
        // and object type 0. All of them go in one request for Task_Id, and the reply comes back
        // in taskDetachResponse.
        relative_task_details_tab3_dettach.setOnClickListener(view -> {
            if (commonService.checkConnection()) {
                AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
                alert.setTitle(R.string.Str_Abort);
                alert.setCancelable(false);
                alert.setMessage(getString(R.string.Str_Are_You_Sure_Detach_Selected));
                alert.setNegativeButton(R.string.Str_No, (dialog, which) -> {

                });
                alert.setPositiveButton(R.string.Str_Yes, (dialog, which) -> {
                    List<RemoveTaskRelatedItem> relatedItemList = new ArrayList<>();
                    for (SmartFolderDocDetails smartFolderDocDetails : smartFolderDocDetailsList) {
                        RemoveTaskRelatedItem removeTaskRelatedItem = new RemoveTaskRelatedItem();
                        removeTaskRelatedItem.setProcessId(1);
                        removeTaskRelatedItem.setObjectType(0);
                        removeTaskRelatedItem.setObjectId(smartFolderDocDetails.getDocId());
                        relatedItemList.add(removeTaskRelatedItem);
                    }
                    // Inside the lambda, this is still the fragment, so the presenter reports back
                    // to this view.
                    taskRelatedDocumentPresenter = new TaskRelatedDocumentPresenter(this);
                    taskRelatedDocumentPresenter.getDetachDocumentDetails(relatedItemList, Task_Id);
                    pd.show();
                });
                alert.create().show();
            }
        });

        // Bulk workflow start for the selected documents. The login name and token come from
        // preferences and are null when those keys are absent. The request carries one
        // SelectedObjects per selected row and the DOCUMENT object type.
        relative_task_details_tab3_send.setOnClickListener(view -> {
            if (commonService.checkConnection()) {
                if (smartFolderDocDetailsList.size() == 0) {
                    commonService.showToast(getString(R.string.Str_No_File_Selected), getContext());
                } else {
                    sharedpreferences = MyApplication.getAppContext().getSharedPreferences(mypreference, Context.MODE_PRIVATE);
                    String Login_Name = sharedpreferences.getString("Login", null);
                    String Token = sharedpreferences.getString("Token", null);
                    ObjectInfoRequest objectInfoRequest = new ObjectInfoRequest();
                    List<SelectedObjects> selectedObjectsList = new ArrayList<>();
                    for (int i = 0; i < smartFolderDocDetailsList.size(); i++) {
                        SelectedObjects selectedObjects = new SelectedObjects();
                        selectedObjects.setObjectId(smartFolderDocDetailsList.get(i).getDocId());
                        selectedObjectsList.add(selectedObjects);
                    }
                    objectInfoRequest.setObjectIds(selectedObjectsList);
                    objectInfoRequest.setObjectType(EnumeratorValues.ObjectType.DOCUMENT.getObjectType()); //Sending Document ObjectType
                    objectInfoRequest.setLoginName(Login_Name);
                    objectInfoRequest.setToken(Token);
                    commonService.startWorkflow(getContext(), objectInfoRequest, 0);
                }
            }
        });

        // The lists are created here, before the first fetch, so adapter taps and sheet actions
        // never see a null selection list.
        selectList = new ArrayList<>();
        smartFolderDocDetailsList = new ArrayList<>();
        colors = Arrays.asList(getResources().getStringArray(R.array.colorsList));
        // Presenter callbacks arrive in taskRelatedDocumentView or taskRelatedDocumentViewError,
        // which dismiss the progress dialog shown below.
        taskRelatedDocumentPresenter = new TaskRelatedDocumentPresenter(this);

        sharedpreferences = getContext().getSharedPreferences(mypreference,
                Context.MODE_PRIVATE);
        initView(view);
        // Requires the arguments bundle. getInt gives 0 for a missing key, and the two string
        // reads fall back to "".
        Task_Id = getArguments().getInt("Task_Id");
        Folder_Number = getArguments().getInt("Folder_Number");
        Folder_Name = getArguments().getString("Folder_Name");
        Type_Of_Attachment = getArguments().getString("Type_Of_Attachment", "");
        image_url = getArguments().getString("Image_Url", "");

        // With no connection no fetch is made, so neither recycler gets an adapter and the lists
        // stay empty.
        if (commonService.checkConnection()) {
            try {
                // Any exception from showing the progress dialog is logged and ignored, so the
                // fetch is still requested.
                pd.show();
            } catch (Exception e) {
                Log.d("TAG", "onCreateView: ");
            }
            taskRelatedDocumentPresenter.getTaskRelatedDocumentDetails(Task_Id + "");
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registering here pairs with the unregister in onDetach. Because the subscription is
        // sticky, registration can deliver an event at once, which is why onEvent checks
        // commonService first.
        EventBus.getDefault().register(this);
        // mContext lives only between onAttach and onDetach; the chooser callback in loadDialog
        // reads it.
        mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
        mContext = null;
    }

    /**
     * The subscription is sticky, so registering in onAttach delivers the last ImageDataCamera
     * posted as sticky straight away, on the main thread, before the view exists. That image was
     * not taken from this screen and is ignored. An image posted while the view exists is
     * uploaded once and the event removed, so no later attach or screen gets it again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ImageDataCamera event) {
        // Only the commonService check below marks an event as arriving before the view; once
        // onCreateView has run, every later event is uploaded.
        if (commonService == null) {
            return;
        }
        EventBus.getDefault().removeStickyEvent(event);
        commonService.uploadDocumentNewApi(getContext(), event.getImage(), AttachType, sharedpreferences.getInt("Document_geno_key", -1),
                obj_type, obj_sub_type);
        // Reset after each upload, so a later image gets a type only when a chooser sets it again.
        AttachType = "";
    }

    /**
     * Entry point for the "Link" and "Refer" add buttons, compared case-insensitively against
     * string resources. When no task genealogy is stored, a Link attach is refused with a dialog.
     * Otherwise storage and camera permissions are requested. Refer then loads the document
     * genealogy first, while Link goes straight to the source chooser.
     */
    private void callDialog(String type) {
        if (commonService.checkConnection()) {
            // -1 is the default when "Task Genealogy" is not stored. Only the link branch is
            // blocked by this guard; Refer continues.
            if (sharedpreferences.getInt("Task Genealogy", -1) == -1 && type.equalsIgnoreCase(getString(R.string.Str_link))) {
                commonDialog = new CommonDialog(getContext(),getString(R.string.Str_Document_Addition_Failed_Task));
                commonDialog.setCanceledOnTouchOutside(false);
                commonDialog.setCancelable(false);
                commonDialog.show();
            } else {
                //Taking Runtime permissions based on condition
                Dexter.withActivity((Activity) getContext())
                        .withPermissions(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA)
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                // Refer first fetches the parent document genealogy; the reply
                                // arrives in getGenealogyResponse, which opens the chooser once
                                // the user picks a node.
                                if (report.areAllPermissionsGranted()) {
                                    if (type.equalsIgnoreCase(getString(R.string.Str_Refer))) {
                                        advancedSearchPresenter = new AdvancedSearchPresenter(TaskRelatedItemFragment.this, "Task related fragment");
                                        advancedSearchPresenter.getGenealogy(EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), 0,
                                                "Parent", null, null);
                                        pd.show();
                                    }
                                    if (type.equalsIgnoreCase(getString(R.string.Str_link))) {
                                        loadDialog(getString(R.string.Str_link));
                                    }
                                }
                                // Checked separately from the grant test, so a permanent denial
                                // always leads to the settings dialog even after other permissions
                                // were granted.
                                if (report.isAnyPermissionPermanentlyDenied()) {
                                    // permission is denied permanently, navigate user to app settings
                                    Activity activity = (Activity) getContext();
                                    commonService.showSettingsDialog(activity);
                                }
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                // Continuing the token lets the system permission prompt appear
                                // again without a custom rationale.
                                token.continuePermissionRequest();
                            }
                        })
                        .withErrorListener(error -> Log.d("Error", "Error occurred!")).onSameThread().check();
            }

        }
    }

    /**
     * Shows the device/camera source chooser for the given destination and turns the user's pick
     * into preference and AttachType state before calling permissionStart.
     */
    private void loadDialog(String type) {
        ChooserDialogRelatedLink crd = new ChooserDialogRelatedLink(getActivity(), type);
        crd.show();
        crd.setRelatedItemDialogListener(new RelatedItemDialogListener() {
            @Override
            public void relatedItemDialogValue(String value, String LinkDialog) {
                Log.d(TAG, "relatedItemDialogValue: " + mContext);
                // Reads strings through mContext, which is non-null only while the fragment is
                // attached. A Link or Refer pick stores its destination and sets AttachType to
                // "Related Item".
                if (LinkDialog.equalsIgnoreCase(mContext.getString(R.string.Str_link)) || LinkDialog.equalsIgnoreCase(mContext.getString(R.string.Str_Refer))) {
                    editor = sharedpreferences.edit();
                    editor.putString("Related Destination", LinkDialog);
                    editor.apply();
                    AttachType = "Related Item";
                }
                // The security-check path passes "Task Attach", which becomes AttachType itself
                // and is not stored as a destination.
                if (LinkDialog.equalsIgnoreCase("Task Attach")) {
                    AttachType = LinkDialog;
                }
                permissionStart(value, LinkDialog);
            }

            @Override
            public void relatedItemDialogError(String error) {

            }
        });
    }

    /**
     * Binds the two lists to vertical layout managers and wires the floating button that opens the
     * related-item dialog.
     */
    private void initView(View view) {
        no_data_refer_tv = view.findViewById(R.id.no_data_refer_tv);
        no_data_link_tv = view.findViewById(R.id.no_data_link_tv);
        recyclerView_link = view.findViewById(R.id.recycler_task_related_tab3);
        recyclerView_link.setHasFixedSize(true);
        layoutManager_link = new LinearLayoutManager(getContext());
        recyclerView_link.setLayoutManager(layoutManager_link);
        recyclerView_refer = view.findViewById(R.id.recycler_task_related_tab3_refer);
        fab_related_item_tab = view.findViewById(R.id.fab_related_item_tab);
        recyclerView_refer.setHasFixedSize(true);
        layoutManager_refer = new LinearLayoutManager(getContext());
        recyclerView_refer.setLayoutManager(layoutManager_refer);

        fab_related_item_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same task genealogy guard as callDialog, but here it blocks every choice.
                if (sharedpreferences.getInt("Task Genealogy", -1) == -1) {
                    commonDialog = new CommonDialog(getContext(),getString(R.string.Str_Document_Addition_Failed_Task));
                    commonDialog.setCanceledOnTouchOutside(false);
                    commonDialog.setCancelable(false);
                    commonDialog.show();
                } else {
                    // The button stays disabled while the dialog is open and is enabled again on
                    // either callback, so repeated taps cannot stack dialogs.
                    fab_related_item_tab.setEnabled(false);
                    releatedItemDialog = new ReleatedItemDialog(getContext());
                    releatedItemDialog.setCancelable(false);
                    releatedItemDialog.setCanceledOnTouchOutside(false);
                    releatedItemDialog.show();
                    releatedItemDialog.setRelatedItemDialogListener(new RelatedItemDialogListener() {
                        @Override
                        public void relatedItemDialogValue(String value, String LinkDialog) {
                            fab_related_item_tab.setEnabled(true);
                            editor = sharedpreferences.edit();
                            // Any choice from this dialog is saved as the related destination and
                            // treated as a "Related Item" attachment.
                            editor.putString("Related Destination", LinkDialog);
                            editor.apply();
                            AttachType = "Related Item";
                            permissionStart(value, LinkDialog);
                        }

                        @Override
                        public void relatedItemDialogError(String error) {
                            fab_related_item_tab.setEnabled(true);
                        }
                    });
                }
            }
        });
    }

    /**
     * Handles the fetched related documents: it shows the no-data labels, splits the rows by link
     * type, records whether any Link rows exist, and installs fresh adapters on both lists.
     */
    @Override
    public void taskRelatedDocumentView(TaskRelatedDocumentResponse response) {
        relatedDocumentsDetailList_link = new ArrayList<>();
        relatedDocumentsDetailList_refer = new ArrayList<>();
        // The counting pass only decides which no-data labels to show. For example one Link and
        // zero Refer rows shows just the Refer label.
        if (response.getRelatedDocumentsDetails().size() == 0) {
            no_data_link_tv.setVisibility(View.VISIBLE);
            no_data_refer_tv.setVisibility(View.VISIBLE);
        } else {
            int link = 0;
            int refer = 0;
            for (int t = 0; t < response.getRelatedDocumentsDetails().size(); t++) {
                if (response.getRelatedDocumentsDetails().get(t).getLinkTypeDescription().equalsIgnoreCase("Link")) {
                    link++;
                }
                if (response.getRelatedDocumentsDetails().get(t).getLinkTypeDescription().equalsIgnoreCase("Refer")) {
                    refer++;
                }
            }
            if (link == 0) {
                no_data_link_tv.setVisibility(View.VISIBLE);
            }
            if (refer == 0) {
                no_data_refer_tv.setVisibility(View.VISIBLE);
            }
        }

        // Rows whose description is neither "Link" nor "Refer" go into neither list. Each kept row
        // is copied field by field into a new RelatedDocumentsDetail.
        for (int j = 0; j < response.getRelatedDocumentsDetails().size(); j++) {
            if (response.getRelatedDocumentsDetails().get(j).getLinkTypeDescription().equalsIgnoreCase("Link")) {
                RelatedDocumentsDetail relatedDocumentsDetail = new RelatedDocumentsDetail();
                relatedDocumentsDetail.setDocumentDescription(response.getRelatedDocumentsDetails().get(j).getDocumentDescription());
                relatedDocumentsDetail.setDocumentNumber(response.getRelatedDocumentsDetails().get(j).getDocumentNumber());
                relatedDocumentsDetail.setDocumentGenealogyString(response.getRelatedDocumentsDetails().get(j).getDocumentGenealogyString());
                relatedDocumentsDetail.setInternalRevisionNumber(response.getRelatedDocumentsDetails().get(j).getInternalRevisionNumber());
                relatedDocumentsDetail.setRevisionNumber(response.getRelatedDocumentsDetails().get(j).getRevisionNumber());
                relatedDocumentsDetail.setRevisionNumberValue(response.getRelatedDocumentsDetails().get(j).getRevisionNumberValue());
                relatedDocumentsDetail.setGenoKey(response.getRelatedDocumentsDetails().get(j).getGenoKey());
                relatedDocumentsDetail.setDocumentID(response.getRelatedDocumentsDetails().get(j).getDocumentID());
                relatedDocumentsDetail.setVersionNumber(response.getRelatedDocumentsDetails().get(j).getVersionNumber());
                relatedDocumentsDetail.setDocumentNumber(response.getRelatedDocumentsDetails().get(j).getDocumentNumber());
                relatedDocumentsDetail.setSheetNumber(response.getRelatedDocumentsDetails().get(j).getSheetNumber());
                relatedDocumentsDetail.setGenoKey(response.getRelatedDocumentsDetails().get(j).getGenoKey());
                relatedDocumentsDetailList_link.add(relatedDocumentsDetail);

            } else if (response.getRelatedDocumentsDetails().get(j).getLinkTypeDescription().equalsIgnoreCase("Refer")) {
                RelatedDocumentsDetail relatedDocumentsDetail = new RelatedDocumentsDetail();
                relatedDocumentsDetail.setDocumentDescription(response.getRelatedDocumentsDetails().get(j).getDocumentDescription());
                relatedDocumentsDetail.setDocumentNumber(response.getRelatedDocumentsDetails().get(j).getDocumentNumber());
                relatedDocumentsDetail.setDocumentGenealogyString(response.getRelatedDocumentsDetails().get(j).getDocumentGenealogyString());
                relatedDocumentsDetail.setInternalRevisionNumber(response.getRelatedDocumentsDetails().get(j).getInternalRevisionNumber());
                relatedDocumentsDetail.setRevisionNumber(response.getRelatedDocumentsDetails().get(j).getRevisionNumber());
                relatedDocumentsDetail.setRevisionNumberValue(response.getRelatedDocumentsDetails().get(j).getRevisionNumberValue());
                relatedDocumentsDetail.setGenoKey(response.getRelatedDocumentsDetails().get(j).getGenoKey());
                relatedDocumentsDetail.setDocumentID(response.getRelatedDocumentsDetails().get(j).getDocumentID());
                relatedDocumentsDetail.setVersionNumber(response.getRelatedDocumentsDetails().get(j).getVersionNumber());
                relatedDocumentsDetail.setDocumentNumber(response.getRelatedDocumentsDetails().get(j).getDocumentNumber());
                relatedDocumentsDetail.setSheetNumber(response.getRelatedDocumentsDetails().get(j).getSheetNumber());
                relatedDocumentsDetail.setGenoKey(response.getRelatedDocumentsDetails().get(j).getGenoKey());
                relatedDocumentsDetailList_refer.add(relatedDocumentsDetail);
            }
        }

        // Stored as the string "true" or "false", not as a boolean, under "LinkArrayListSize".
        if (relatedDocumentsDetailList_link.size() > 0) {
            editor = sharedpreferences.edit();
            editor.putString("LinkArrayListSize", "true");
            editor.apply();
        } else {
            editor = sharedpreferences.edit();
            editor.putString("LinkArrayListSize", "false");
            editor.apply();
        }
        // Each response builds new adapters, so their mark, expand and color state starts empty
        // after every fetch, including the refetch after a detach.
        RelatedAdapter related = new RelatedAdapter(relatedDocumentsDetailList_link);
        recyclerView_link.setAdapter(related);
        RelatedAdapter related1 = new RelatedAdapter(relatedDocumentsDetailList_refer);
        recyclerView_refer.setAdapter(related1);
        // Keeps an unfiltered copy of every row in the response, whatever its link type.
        relatedDocumentsDetailList = new ArrayList<>(response.getRelatedDocumentsDetails());
        pd.dismiss();
    }

    @Override
    public void taskRelatedDocumentViewError(String error) {
        pd.dismiss();
    }

    /**
     * Runs only when showError returns true for the reply's error message. It then empties the
     * selection, removes the list's bottom margin, collapses the sheet and refetches, so the lists
     * show the task without the detached documents.
     */
    @Override
    public void taskDetachResponse(UpdateTaskResponse taskResponse) {
        try {
            pd.dismiss();
            if (commonService.showError(taskResponse.getErrorMsg(), getContext())) {
                smartFolderDocDetailsList.clear();
                CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                relative_task_details_tab3.setLayoutParams(params);
                relative_task_details_tab3.requestLayout();
                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                commonService.showToast(getString(R.string.Str_Document_Detached_Successfully), getContext());
                taskRelatedDocumentPresenter = new TaskRelatedDocumentPresenter(this);
                taskRelatedDocumentPresenter.getTaskRelatedDocumentDetails(Task_Id + "");
                // The dialog shown here is dismissed by taskRelatedDocumentView or its error
                // callback, when the refetch returns.
                pd.show();
            }
        } catch (Exception e) {
            Log.d("e", e.getMessage());
        }

    }

    @Override
    public void takDetachError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("e", e.getMessage());
        }

    }

    /**
     * Reacts only to request code 29, the per-row check sent from the progress icon. An empty
     * failure message on the first security response lets the flow continue to the permission
     * prompt and the "Task Attach" chooser. Any other message is shown in a dialog and the flow
     * stops.
     */
    @Override
    public void getSecuirtyResponse(BulkCheckSecurityResponse response, int requestCode) {
        try {
            pd.dismiss();
            if (commonService.showError(response.getErrorMsg(), getContext())) {
                if (requestCode == 29) {
                    // Only the first entry of getSecurityResponses is read, since that request
                    // carries a single document.
                    if (!response.getSecurityResponses().get(0).getFailureMessage().equalsIgnoreCase("")) {
                        CommonDialog commonDialog = new CommonDialog(getContext(), response.getSecurityResponses().get(0).getFailureMessage());
                        commonDialog.show();
                        commonDialog.setCommonDilaogListener(() -> {
                        });
                    } else {
                        Dexter.withActivity((Activity) getContext())
                                .withPermissions(
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.CAMERA)
                                .withListener(new MultiplePermissionsListener() {
                                    @Override
                                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                                        if (report.areAllPermissionsGranted()) {

                                            loadDialog("Task Attach");
                                        }
                                        if (report.isAnyPermissionPermanentlyDenied()) {
                                            // permission is denied permanently, navigate user to app settings
                                            Activity activity = (Activity) getContext();
                                            commonService.showSettingsDialog(activity);
                                        }
                                    }

                                    @Override
                                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                        token.continuePermissionRequest();
                                    }
                                })
                                .withErrorListener(error -> Log.d("Error", "Error occurred!")).onSameThread().check();
                    }
                }
            }
        } catch (Exception e) {
            Log.d("e", e.getMessage());
        }
    }

    @Override
    public void getSecurityError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("e", e.getMessage());
        }

    }

    /**
     * Turns the genealogy reply into a picker. A null or empty list gives a toast. Picking a node
     * stores its GenoKey as "Document_geno_key", which later uploads read, and then opens the
     * Refer source chooser.
     */
    @Override
    public void getGenealogyResponse(GenealogyListResponse response) {
        try {
            pd.dismiss();
            if (commonService.showError(response.getErrorMsg(), getContext())) {
                if (response.getGenealogyLists() == null) {
                    commonService.showToast(getString(R.string.Str_Document_Genealogy_Is_Not_Available), getContext());
                } else if (response.getGenealogyLists().size() == 0) {
                    commonService.showToast(getString(R.string.Str_Document_Genealogy_Is_Not_Available), getContext());
                } else {
                    GenealogyDialog genealogyDialog = new GenealogyDialog(getContext(), response.getGenealogyLists(),
                            getString(R.string.Str_Document_Genealogy), 0, "TaskRelatedDocument");
                    genealogyDialog.show();
                    genealogyDialog.setGenealogyDialogListener(new GenealogyDialogListener() {
                        @Override
                        public void genealogValueSelected(int GenoKey, String DocNo, String DocDesc) {
                            editor = sharedpreferences.edit();
                            editor.putInt("Document_geno_key", GenoKey);
                            editor.apply();
                            loadDialog(getString(R.string.Str_Refer));
                        }

                        @Override
                        public void genealogyValueSelectedCancel() {

                        }
                    });
                }
            }
        } catch (Exception e) {
            Log.d(TAG, "getGenealogyResponse: ");
        }
    }

    @Override
    public void getGenealogyResponseError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "getGenealogyResponseError: " + e.getMessage());
        }

    }

    /**
     * For this screen the child-task genealogy reply and its error only need the progress dialog
     * closed.
     */
    @Override
    public void getGenealogyResponseChildTask(GenealogyListResponse response, SearchTreeItemHolder.IconTreeItem2 selectedValue, TreeNode node) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "getGenealogyResponseChild: " + e.getMessage());
        }

    }

    @Override
    public void getGenealogyResponseChildTaskError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "getGenealogyResponseChildError: " + e.getMessage());
        }

    }

    /**
     * Adapter for one of the two document lists. Selection, expansion and icon color are tracked
     * per position in this adapter, while selected documents go into the fragment's shared
     * smartFolderDocDetailsList.
     */
    public class RelatedAdapter extends RecyclerView.Adapter<RelatedAdapter.ViewHolder> {
        List<RelatedDocumentsDetail> relatedDocumentsDetailList;
        /**
         * Positions whose detail panel is open; it is restored on rebind and updated by the
         * expandable layout's listener.
         */
        private SparseBooleanArray expandState = new SparseBooleanArray();
        /**
         * Positions selected through the circle icon; a true entry draws the tick icon and the
         * selection background.
         */
        SparseBooleanArray markState = new SparseBooleanArray();
        /**
         * Set once a row's letter icon has been drawn, so later binds use the stored color branch.
         */
        SparseBooleanArray markColor = new SparseBooleanArray();
        /**
         * One color index per position, added lazily in onBindViewHolder and reused by the icon
         * flip animation so a row keeps one color.
         */
        ArrayList<Integer> colorList = new ArrayList<>();

        public RelatedAdapter(List<RelatedDocumentsDetail> relatedDocumentsDetailList) {
            this.relatedDocumentsDetailList = relatedDocumentsDetailList;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.task_related_item_one_header, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
            // The icon is built only when a document number exists. The first character becomes
            // the letter, so the number must also be non-empty.
            if (relatedDocumentsDetailList.get(position).getDocumentNumber() != null) {
                sub = relatedDocumentsDetailList.get(position).getDocumentNumber().substring(0, 1);
                holder.letter = sub;
                Random random = new Random();
                // nextInt(11) gives 0 to 10, so R.array.colorsList needs at least 11 entries.
                // colorList holds one entry per row, drawn the first time the row is bound.
                while (colorList.size() <= position) {
                    colorList.add(random.nextInt(11));
                }
                int random_no = colorList.get(position);

                // A selected row shows the tick on its color and the selection background. Any
                // other row shows its letter; both letter branches end up using the same colorList
                // entry.
                if (markState.get(position)) {
                    TextDrawable drawable = TextDrawable.builder()
                            .beginConfig()
                            .bold()
                            .toUpperCase()
                            .endConfig()
                            .buildRound(getResources().getString(R.string.ic_tick), Color.parseColor(colors.get((int) colorList.get(position))));
                    holder.letter = getResources().getString(R.string.ic_tick);
                    holder.circleImageView.setImageDrawable(drawable);
                    holder.task_list_linear_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));

                } else if (markColor.get(position)) {
                    TextDrawable drawable = TextDrawable.builder()
                            .beginConfig()
                            .bold()
                            .toUpperCase()
                            .endConfig()
                            .buildRound(sub, Color.parseColor(colors.get((int) colorList.get(position))));
                    holder.circleImageView.setImageDrawable(drawable);
                    markColor.put(position, true);
                } else {
                    TextDrawable drawable = TextDrawable.builder()
                            .beginConfig()
                            .bold()
                            .toUpperCase()
                            .endConfig()
                            .buildRound(sub, Color.parseColor(colors.get(random_no)));
                    holder.circleImageView.setImageDrawable(drawable);
                    markColor.put(position, true);
                }
            }


            // With no description the description view is hidden, and the number takes the full
            // space with a 20-pixel left and top margin.
            if (relatedDocumentsDetailList.get(position).getDocumentDescription() == null) {
                holder.tv_description.setVisibility(View.GONE);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                params.setMargins(20, 20, 0, 0);
                holder.document_number.setLayoutParams(params);
            } else {
                holder.tv_description.setText(relatedDocumentsDetailList.get(position).getDocumentDescription());
            }
            holder.document_number.setText(relatedDocumentsDetailList.get(position).getDocumentNumber());
            holder.document_no_expand.setText(relatedDocumentsDetailList.get(position).getDocumentNumber());
            holder.document_desc_expand.setText(relatedDocumentsDetailList.get(position).getDocumentDescription());
            holder.document_genealogy.setText(relatedDocumentsDetailList.get(position).getDocumentGenealogyString());
            // String concatenation turns a null revision number into the text "null" rather than
            // failing.
            holder.internal_rev_no.setText(relatedDocumentsDetailList.get(position).getRevisionNumber() + "");
            holder.sheet_no_expand.setText(relatedDocumentsDetailList.get(position).getSheetNumber());

            // Holders are not recycled, so each holder, its listeners and the position they
            // capture stay tied to one row.
            holder.setIsRecyclable(false);
            holder.expandableLayout_task.setInRecyclerView(true);
            // Restores the panel from expandState without animation. The background then follows
            // the expanded state, overriding the color set above for a selected, collapsed row.
            holder.expandableLayout_task.setExpanded(expandState.get(position));
            if (expandState.get(position)) {
                holder.task_list_linear_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
            } else {
                holder.task_list_linear_layout.setBackgroundColor(Color.WHITE);
            }
            // The listener keeps expandState in step with the panel and rotates the arrow. When a
            // row closes, a selected row keeps the selection background and any other row turns
            // white.
            holder.expandableLayout_task.setListener(new ExpandableLayoutListenerAdapter() {
                @Override
                public void onPreOpen() {
                    holder.task_list_linear_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                    changeRotate(holder.btn_task_list_expand, 0f, 180f).start();
                    expandState.put(position, true);
                }

                @Override
                public void onPreClose() {
                    if (markState.get(position)) {
                        holder.task_list_linear_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                        changeRotate(holder.btn_task_list_expand, 180f, 0f).start();
                        expandState.put(position, false);
                    } else {
                        holder.task_list_linear_layout.setBackgroundColor(Color.WHITE);
                        changeRotate(holder.btn_task_list_expand, 180f, 0f).start();
                        expandState.put(position, false);
                    }

                }
            });
            // Sets the arrow angle directly on bind, 180 when expanded and 0 when not, so it
            // matches the restored panel without animating.
            holder.btn_task_list_expand.setRotation(expandState.get(position) ? 180f : 0f);
            holder.btn_task_list_expand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.expandableLayout_task.toggle();
                }
            });

            holder.circleImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The row's mark state is the selection flag. A selected row is cleared by
                    // this tap; any other row is selected.
                    if (markState.get(position)) {
                        String sub1 = relatedDocumentsDetailList.get(position).getDocumentNumber().substring(0, 1);
                        holder.letter = sub1;
                        markState.put(position, false);
                        List_icon_rotate(holder.circleImageView, 360f, 0f, holder.task_list_linear_layout, 0, sub1, position);
                        selectionCount--;
                        // Finds the first selected entry with this row's document id, then uses
                        // the same null-then-strip removal as the Search filter above. For example
                        // ids [4, 9] minus 9 leaves [4].
                        for (int k = 0; k < smartFolderDocDetailsList.size(); k++) {
                            if (smartFolderDocDetailsList.get(k).getDocId() == relatedDocumentsDetailList.get(position).getDocumentID()) {
                                smartFolderDocDetailsList.remove(k);
                                smartFolderDocDetailsList.add(k, null);
                                break;
                            }
                        }
                        while (smartFolderDocDetailsList.remove(null)) ;
                        Log.d("xxx sze rem", "smartFolderDocDetailsList size " + smartFolderDocDetailsList.size());
                    } else {
                        List_icon_rotate(holder.circleImageView, 0f, 360f, holder.task_list_linear_layout, 1, getResources().getString(R.string.ic_tick), position);
                        markState.put(position, true);
                        holder.letter = getResources().getString(R.string.ic_tick);
                        selectionCount++;
                        // Copies the document id, internal revision and version (as a string) into
                        // the selection entry that bulk download and detach read later.
                        SmartFolderDocDetails smartFolderDocDetails = new SmartFolderDocDetails();
                        smartFolderDocDetails.setDocId(relatedDocumentsDetailList.get(position).getDocumentID());
                        smartFolderDocDetails.setDocumentInternalRevisionNumber(relatedDocumentsDetailList.get(position).getInternalRevisionNumber());
                        smartFolderDocDetails.setDocumentVersionNumber(relatedDocumentsDetailList.get(position).getVersionNumber() + "");
                        smartFolderDocDetailsList.add(smartFolderDocDetails);
                        Log.d("xxx sze", "smartFolderDocDetailsList size " + smartFolderDocDetailsList.size());
                    }

                    // With at least one selection the sheet expands and the list gets a bottom
                    // margin equal to the sheet's height, for example 200 pixels, so the last rows
                    // are not hidden behind it. When the selection empties, the margin is removed
                    // and the sheet collapses.
                    if (smartFolderDocDetailsList.size() > 0) {
                        // The height is read again on each tap, so the margin follows the sheet's
                        // current measured size.
                        sheetWidth = layoutBottomSheet.getHeight();
                        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        params.setMargins(0, 0, 0, sheetWidth);
                        relative_task_details_tab3.setLayoutParams(params);
                        relative_task_details_tab3.requestLayout();
                    } else {
                        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        relative_task_details_tab3.setLayoutParams(params);
                        relative_task_details_tab3.requestLayout();
                        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    }
                }
            });

            holder.list_item_img_send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    workflowModule(position);
                }
            });

            // Opening details happens only when nothing is selected, so taps on the row body do
            // nothing while a selection is active.
            holder.task_list_relative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (smartFolderDocDetailsList.size() == 0) {
                        moveToDocumentDetails(position);
                    }
                }
            });
            // The progress icon starts the "Task Attach" flow for this document. It stores the
            // document's genealogy key for later uploads, records its id, revision and number, and
            // asks for its security values with request code 29, which getSecuirtyResponse
            // answers.
            holder.list_item_img_prgrss.setOnClickListener(view -> {
                editor = sharedpreferences.edit();
                editor.putInt("Document_geno_key", relatedDocumentsDetailList.get(position).getGenoKey());
                editor.apply();
                Log.d("qqq1", relatedDocumentsDetailList.get(position).getGenoKey() + "");

                main_no = relatedDocumentsDetailList.get(position).getDocumentID();
                main_rev_no = relatedDocumentsDetailList.get(position).getInternalRevisionNumber();
                doc_no = relatedDocumentsDetailList.get(position).getDocumentNumber();
                if (commonService.checkConnection()) {
                    List<SelectedObjects> selectedObjectsList = new ArrayList<>();
                    SelectedObjects selectedObjects = new SelectedObjects();
                    selectedObjects.setObjectId(relatedDocumentsDetailList.get(position).getDocumentID());
                    selectedObjectsList.add(selectedObjects);
                    SecurityPresenter securityPresenter = new SecurityPresenter(TaskRelatedItemFragment.this);
                    securityPresenter.getSecurityValues(0, selectedObjectsList, 29);
                    pd.show();
                }
            });
            holder.list_item_img_download.setOnClickListener(view -> {
                // A local list that shadows the selection field, so this icon always downloads
                // exactly this row, whatever is selected.
                List<SmartFolderDocDetails> smartFolderDocDetailsList = new ArrayList<>();
                SmartFolderDocDetails smartFolderDocDetails = new SmartFolderDocDetails();
                smartFolderDocDetails.setDocId(relatedDocumentsDetailList.get(position).getDocumentID());
                smartFolderDocDetails.setDocumentInternalRevisionNumber(relatedDocumentsDetailList.get(position).getInternalRevisionNumber());
                smartFolderDocDetails.setDocumentVersionNumber(relatedDocumentsDetailList.get(position).getVersionNumber() + "");
                smartFolderDocDetailsList.add(smartFolderDocDetails);
                if (smartFolderDocDetailsList.size() == 0) {
                    commonService.showToast(getString(R.string.Str_No_File_Selected), getContext());
                } else
                    commonService.permissionDownloadOnly(getContext(), smartFolderDocDetailsList);
            });

            holder.list_item_img_right.setOnClickListener(view -> {
                if (smartFolderDocDetailsList.size() == 0) {
                    moveToDocumentDetails(position);
                }
            });

            // Single-row version of the bulk detach: the same confirmation and request shape, with
            // only this row's document id.
            holder.list_item_img_dettach.setOnClickListener(view -> {
                if (commonService.checkConnection()) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
                    alert.setTitle(R.string.Str_Abort);
                    alert.setCancelable(false);
                    alert.setMessage(getString(R.string.Str_Are_You_Sure_Detach_Selected));
                    alert.setNegativeButton(R.string.Str_No, (dialog, which) -> {

                    });
                    alert.setPositiveButton(R.string.Str_Yes, (dialog, which) -> {
                        List<RemoveTaskRelatedItem> relatedItemList = new ArrayList<>();
                        RemoveTaskRelatedItem removeTaskRelatedItem = new RemoveTaskRelatedItem();
                        removeTaskRelatedItem.setObjectId(relatedDocumentsDetailList.get(position).getDocumentID());
                        removeTaskRelatedItem.setObjectType(0);
                        removeTaskRelatedItem.setProcessId(1);
                        relatedItemList.add(removeTaskRelatedItem);
                        taskRelatedDocumentPresenter = new TaskRelatedDocumentPresenter(TaskRelatedItemFragment.this);
                        taskRelatedDocumentPresenter.getDetachDocumentDetails(relatedItemList, Task_Id);
                        pd.show();
                    });
                    alert.create().show();
                }
            });
        }

        /**
         * Publishes the row's identifiers both in preferences and as intent extras, flags that
         * details were opened from this tab, then starts DocumentDetails and finishes the host
         * activity.
         */
        private void moveToDocumentDetails(int position) {
            sharedpreferences = MyApplication.getAppContext().getSharedPreferences(mypreference, Context.MODE_PRIVATE);
            editor = sharedpreferences.edit();
            editor.putInt("Document_Details_Doc_ID", relatedDocumentsDetailList.get(position).getDocumentID());
            editor.putString("Document_Details_Revision_No", relatedDocumentsDetailList.get(position).getRevisionNumber());
            editor.putInt("Document_Details_Internal_Revision_Number", relatedDocumentsDetailList.get(position).getInternalRevisionNumber());
            editor.putInt("Document_Details_VersionNo", relatedDocumentsDetailList.get(position).getVersionNumber());
            editor.putString("Document_Details_Document_NO", relatedDocumentsDetailList.get(position).getDocumentNumber());
            editor.putInt("Document_Details_Geno_key", relatedDocumentsDetailList.get(position).getGenoKey());
            editor.putString("Document_Details_Document_Description", relatedDocumentsDetailList.get(position).getDocumentDescription());
            editor.putString("Task Related Item Enabled", "true");
            editor.apply();
            Intent i1 = new Intent(getContext(), DocumentDetails.class);
            i1.putExtra("DocumentID", relatedDocumentsDetailList.get(position).getDocumentID());
            i1.putExtra("RevisionNo", relatedDocumentsDetailList.get(position).getInternalRevisionNumber());
            i1.putExtra("GenoKey", relatedDocumentsDetailList.get(position).getGenoKey());
            i1.putExtra("VersionNo", relatedDocumentsDetailList.get(position).getVersionNumber());
            i1.putExtra("DocumentNo", relatedDocumentsDetailList.get(position).getDocumentNumber());
            i1.putExtra("DocumentDescription", relatedDocumentsDetailList.get(position).getDocumentDescription());
            i1.putExtra("From", "Task Related Fragment");
            startActivity(i1);
            getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
            getActivity().finish();
        }

        /**
         * Starts a workflow for this single document. Like the bulk send, it reads the login name
         * and token from preferences and tags the request with the DOCUMENT object type.
         */
        private void workflowModule(int position) {
            sharedpreferences = MyApplication.getAppContext().getSharedPreferences(mypreference, Context.MODE_PRIVATE);
            String Login_Name = sharedpreferences.getString("Login", null);
            String Token = sharedpreferences.getString("Token", null);
            ObjectInfoRequest objectInfoRequest = new ObjectInfoRequest();
            List<SelectedObjects> selectedObjectsList = new ArrayList<>();
            SelectedObjects selectedObjects = new SelectedObjects();
            selectedObjects.setObjectId(relatedDocumentsDetailList.get(position).getDocumentID());
            selectedObjectsList.add(selectedObjects);
            objectInfoRequest.setObjectIds(selectedObjectsList);
            objectInfoRequest.setObjectType(EnumeratorValues.ObjectType.DOCUMENT.getObjectType()); //Sending Document ObjectType
            objectInfoRequest.setLoginName(Login_Name);
            objectInfoRequest.setToken(Token);
            commonService.startWorkflow(getContext(), objectInfoRequest, 0);
        }

        /**
         * Returns an unstarted 50 ms rotation animator for the expand arrow; callers start it.
         */
        private ObjectAnimator changeRotate(RelativeLayout expand, float from, float to) {
            ObjectAnimator animator;
            animator = ObjectAnimator.ofFloat(expand, "rotation", from, to);
            animator.setDuration(50);
            animator.setInterpolator(Utils.createInterpolator(8));

            return animator;
        }

        /**
         * Flips the circle icon about its vertical axis over 500 ms and swaps in the new face when
         * the flip ends. block 1 means the row was just selected; otherwise the background depends
         * on whether the row is expanded.
         */
        private void List_icon_rotate(ImageView circleImageView, float from, float to, LinearLayout linearLayout, int block, String sub, int position) {
            ObjectAnimator animator;
            animator = ObjectAnimator.ofFloat(circleImageView, "rotationY", from, to);
            animator.setDuration(500);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.start();

            // The background changes at once, before the animation runs. A deselected row keeps
            // the selection color only while its panel is open.
            if (block == 1) {
                linearLayout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
            } else if (expandState.get(position)) {
                linearLayout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
            } else
                linearLayout.setBackgroundColor(Color.WHITE);

            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // Rebuilt in the row's stored color, so the tick and the letter share one
                    // color per position.
                    TextDrawable drawable = TextDrawable.builder()
                            .beginConfig()
                            .bold()
                            .toUpperCase()
                            .endConfig()
                            .buildRound(sub, Color.parseColor(colors.get((int) colorList.get(position))));
                    circleImageView.setImageDrawable(drawable);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        }

        @Override
        public int getItemCount() {
            return relatedDocumentsDetailList.size();
        }

        private void onClickButton(final ExpandableLayout expandableLayout) {
            expandableLayout.toggle();
        }

        public ObjectAnimator createRotateAnimator(final View target, final float from, final float to) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(target, "rotation", from, to);
            animator.setDuration(300);
            animator.setInterpolator(Utils.createInterpolator(8));
            return animator;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView circleImageView, list_item_img_send, list_item_img_prgrss,
                    list_item_img_download, list_item_img_right, list_item_img_dettach;
            TextView tv_description, document_number, document_no_expand,
                    document_desc_expand, document_genealogy, internal_rev_no, sheet_no_expand;
            /**
             * The text currently drawn on the circle icon: the document number's first character
             * or the tick string.
             */
            public String letter;
            public RelativeLayout btn_task_list_expand;
            public ExpandableLinearLayout expandableLayout_task;
            public LinearLayout task_list_linear_layout;
            public RelativeLayout task_list_relative;

            public ViewHolder(View itemView) {
                super(itemView);
                circleImageView = itemView.findViewById(R.id.list_item_genre_icon_task);
                list_item_img_send = itemView.findViewById(R.id.list_item_img_send);
                list_item_img_prgrss = itemView.findViewById(R.id.list_item_img_prgrss);
                list_item_img_download = itemView.findViewById(R.id.list_item_img_download);
                list_item_img_right = itemView.findViewById(R.id.list_item_img_right);
                tv_description = itemView.findViewById(R.id.tv_description);
                document_number = itemView.findViewById(R.id.document_number);
                document_no_expand = itemView.findViewById(R.id.document_no_expand);
                document_desc_expand = itemView.findViewById(R.id.document_desc_expand);
                document_genealogy = itemView.findViewById(R.id.document_genealogy);
                internal_rev_no = itemView.findViewById(R.id.internal_rev_no);
                list_item_img_dettach = itemView.findViewById(R.id.list_item_img_dettach);
                sheet_no_expand = itemView.findViewById(R.id.sheet_no_expand);
                btn_task_list_expand = itemView.findViewById(R.id.btn_task_list_expand);
                expandableLayout_task = itemView.findViewById(R.id.expandableLayout_task);
                task_list_linear_layout = itemView.findViewById(R.id.task_list_linear_layout);
                task_list_relative = itemView.findViewById(R.id.task_list_relative);
            }
        }
    }

    /**
     * Routes the chooser's pick. "device" opens the document picker, whose result lands in
     * onActivityResult. "camera" opens SmartCameraPage with the current AttachType, and its image
     * comes back through the ImageDataCamera event handled in onEvent. Any other value does
     * nothing.
     */
    public void permissionStart(String attach, String LinkDialog) {
        if (attach.equals("device")) {
            showChooser();
        }
        if (attach.equals("camera")) {
            Activity context = (Activity) getContext();
            Intent i = new Intent(getContext(), SmartCameraPage.class);
            i.putExtra("Type_Of_Attachment", AttachType);
            context.startActivity(i);
        }
    }

    /**
     * Asks for one openable local file of any MIME type; the result returns to onActivityResult
     * under REQUEST_CODE.
     */
    public void showChooser() {
        // Let the user pick a single local document
        Intent target = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        target.setType("*/*");
        target.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
        target.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        target.addCategory(Intent.CATEGORY_OPENABLE);

        // If no activity can handle the picker intent, the exception is swallowed and nothing is
        // shown.
        try {
            startActivityForResult(target, REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // AttachType is saved because the picker or camera may return to a recreated fragment that
        // needs the attachment type.
        outState.putString("AttachType", AttachType);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // A bundle without the key restores "" rather than null.
            AttachType = savedInstanceState.getString("AttachType", "");
        }
    }

    /**
     * Handles the picker's reply. It resolves the file path, guesses a MIME type from the
     * extension and saves the URI in preferences. Images go to PhotoEditing with the current
     * AttachType. Other files are uploaded straight away with the stored genealogy key, -1 when
     * none is stored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE:
                // If the file selection was successful
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        // Get the URI of the selected file
                        final Uri uri = data.getData();
                        Log.d("Error", "Uri = " + uri.toString());
                        try {
                            // Get the file path from the URI
                            final String path = FileUtils.getPath(getContext(), uri).replaceAll("\\p{C}", "/");
                            String type = null;
                            MimeTypeMap mime = MimeTypeMap.getSingleton();
                            // The extension is taken from the last dot. For example,
                            // /storage/a/site.Photo.JPG gives .JPG, then jpg, then image/jpeg. A
                            // path with no dot, or an extension MimeTypeMap does not know, gives
                            // no type and is uploaded as a non-image file.
                            type = path.lastIndexOf(".") < 0 ? "." : path.substring(path.lastIndexOf("."));
                            type = mime.getMimeTypeFromExtension(type.substring(1, type.length()).toLowerCase());
                            Log.d("type", type + "");
                            type = type == null ? "" : type.toLowerCase();
                            // The URI string is saved in preferences before the branch, so it is
                            // stored whether the file is edited or uploaded directly.
                            editor = sharedpreferences.edit();
                            editor.putString("PhotoEditingImageUri", uri.toString());
                            editor.apply();
                            if (type.startsWith("image")) {
                                Intent intent = new Intent(getContext(), PhotoEditing.class);
                                intent.putExtra("image_url", path);
                                intent.putExtra("image_from", "DocumentList");
                                intent.putExtra("Type_Of_Attachment", AttachType);
                                startActivity(intent);
                                getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
                            } else {
                                commonService.uploadDocumentNewApi(getContext(), path, AttachType,
                                        sharedpreferences.getInt("Document_geno_key", -1),
                                        obj_type, obj_sub_type);
                            }
                        } catch (Exception e) {
                            Log.d("Error", "File select error");

                        }
                    }
                }
                break;
        }
        // Passed to the superclass after the switch, so other request codes still reach the
        // default handling.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
