/*
 * Shows a document's specters, comments and referenced documents in three lists, and lets the user
 * select, download, delete, detach or add to them. On creation a progress dialog opens and a chain
 * of presenter requests starts: the specter reply requests comments, the comment reply requests
 * references, and the progress dialog closes when comments or references arrive or when an error
 * callback runs. Selected specters and comments are held in
 * associatedDocumentOperationParametersList and ticked references in referencedDocDetailsListTemp.
 * Tapping either kind clears the other, and a non-empty selection expands the bottom action sheet.
 * Adding a reference passes through genealogy and security callbacks that share iGenoKey,
 * bNeedsToCallLoadGenealogy and checkSecurityFrom before docImageSelection opens the camera, a
 * picker or a file-less add. Sticky EventBus events bring in captured images, search selections
 * and the edit-permission flag.
 */
package com.app.wrench.smartprojectipms.Tabs_Document;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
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
import com.app.wrench.smartprojectipms.ChooserDialog;
import com.app.wrench.smartprojectipms.CommonDialog;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.CustomHtmlDialog;
import com.app.wrench.smartprojectipms.DocumentDetails;
import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.GenealogyDialog;
import com.app.wrench.smartprojectipms.PhotoEditing;
import com.app.wrench.smartprojectipms.R;
import com.app.wrench.smartprojectipms.Search;
import com.app.wrench.smartprojectipms.SmartCameraPage;
import com.app.wrench.smartprojectipms.TransparentProgressDialog;
import com.app.wrench.smartprojectipms.event.DisplayDocumentDetailEvent;
import com.app.wrench.smartprojectipms.event.DocumentSnagEvent;
import com.app.wrench.smartprojectipms.event.ImageDataCamera;
import com.app.wrench.smartprojectipms.fileChooser.FileUtils;
import com.app.wrench.smartprojectipms.holder.SearchTreeItemHolder;
import com.app.wrench.smartprojectipms.interfaces.ApiInterface;
import com.app.wrench.smartprojectipms.interfaces.ChooserDialogListener;
import com.app.wrench.smartprojectipms.interfaces.GenealogyDialogListener;
import com.app.wrench.smartprojectipms.model.Documents.AssociatedDocsNotInNativeServerVault;
import com.app.wrench.smartprojectipms.model.Documents.AssociatedDocumentOperationParameters;
import com.app.wrench.smartprojectipms.model.Documents.CommentsDetails;
import com.app.wrench.smartprojectipms.model.Documents.DefaultGenealogy;
import com.app.wrench.smartprojectipms.model.Documents.DetachReferencedDocumentDetails;
import com.app.wrench.smartprojectipms.model.Documents.DetachReferencedDocumentResponse;
import com.app.wrench.smartprojectipms.model.Documents.DocGenealogyPropertiesResponse;
import com.app.wrench.smartprojectipms.model.Documents.DownloadAssociatedDocumentResponse;
import com.app.wrench.smartprojectipms.model.Documents.GetCommentDetailsResponse;
import com.app.wrench.smartprojectipms.model.Documents.GetSpecterDetailsResponse;
import com.app.wrench.smartprojectipms.model.Documents.ReferencedDocumentDetails;
import com.app.wrench.smartprojectipms.model.Documents.ReferencedDocumentDetailsResponse;
import com.app.wrench.smartprojectipms.model.Documents.SelectedObjects;
import com.app.wrench.smartprojectipms.model.Documents.SmartFolderDocDetails;
import com.app.wrench.smartprojectipms.model.Documents.SpecterDetails;
import com.app.wrench.smartprojectipms.model.Security.BulkCheckSecurityResponse;
import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;
import com.app.wrench.smartprojectipms.model.Utilities.GenealogyListResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.DocumentOperationResponse;
import com.app.wrench.smartprojectipms.presenter.AdvancedSearchPresenter;
import com.app.wrench.smartprojectipms.presenter.CommonServicePresenter;
import com.app.wrench.smartprojectipms.presenter.CorrespondencePresenter;
import com.app.wrench.smartprojectipms.presenter.DocumentAddPresenter;
import com.app.wrench.smartprojectipms.presenter.DocumentDetailsTab2Presenter;
import com.app.wrench.smartprojectipms.presenter.SecurityPresenter;
import com.app.wrench.smartprojectipms.view.DocumentDetailsViewTab2;
import com.github.aakira.expandablelayout.ExpandableLayoutListenerAdapter;
import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.github.aakira.expandablelayout.Utils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.karumi.dexter.listener.single.PermissionListener;
import com.konifar.fab_transformation.FabTransformation;
import com.unnamed.b.atv.model.TreeNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenters created in this class report back through the display, response and error methods
 * of DocumentDetailsViewTab2 implemented below. Every error callback only dismisses the progress
 * dialog, so an error ends whatever request chain was running at that point, and the screen shows
 * what had already loaded.
 */
public class DocumentDetailsTab2 extends Fragment implements DocumentDetailsViewTab2 {

    private String Str_Username;
    private SharedPreferences sharedpreferences;
    /**
     * Name of the private SharedPreferences file. This fragment reads Server_URL, Token, Login and
     * Document_geno_key from it, and writes iGenoKey and PhotoEditingImageUri into it before
     * handing off to other screens.
     */
    public static final String mypreference = "mypref";
    private String Token;
    private String Server_URL;
    private View view, sheetView;
    RecyclerView recyclerView1, recyclerView2, recyclerView3;
    /**
     * displayStatusSpecter and displayStatusComment start at 1 and drop to 0 once the matching
     * "none available" text has been added, so later reloads never add that text a second time.
     * obj_type and obj_sub_type go to uploadDocumentNewApi together with the Document_geno_key
     * preference, and obj_sub_type_document goes with the chosen iGenoKey. globalCounter indexes
     * pathLocal and is reset to 0 for each camera image.
     */
    int DocumentID, RevisionNo, VersionNo, GenoKey, iGenoKey, iParentDefGenealogy, displayStatusSpecter = 1, displayStatusComment = 1, obj_type = 10, obj_sub_type =12, obj_sub_type_document=18, globalCounter;
    DocumentDetailsTab2Presenter documentDetailsTab2Presenter;
    TransparentProgressDialog pd;
    List<SpecterDetails> specterDetails;
    List<CommentsDetails> commentsDetails;
    DocumentDetailsTab2Adapter1 documentDetailsTab2Adapter1;
    DocumentDetailsTab2Adapter2 documentDetailsTab2Adapter2;
    LinearLayoutManager layoutManagerRecycler1, layoutManagerRecycler2, layoutManagerRecycler3;
    CommonService commonService;
    /**
     * The first list holds the specter and comment rows currently selected, at most one entry per
     * association id. It is the payload for download and the work queue for bulk delete. The Temp
     * list collects entries whose delete reported errors, and at the end of a batch it becomes the
     * new selection.
     */
    List<AssociatedDocumentOperationParameters> associatedDocumentOperationParametersList, associatedDocumentOperationParametersLitsTemp;
    RelativeLayout relative_document_details_tab2, relative_document_details_tab2_download, relative_document_details_tab2_delete,
            relative_document_details_tab2_detach;
    /**
     * checkSecurityFrom tells getSecurityResponse which flow started the security check, either
     * "Comment Attachment" or "Add Reference". documentAddFrom records which add option was
     * tapped, so docImageSelection can branch on it after the genealogy lookup has finished.
     */
    String DocumentNumber, DocumentDescription, globalString = "", checkSecurityFrom = "", documentAddFrom = "";
    private static final String TAG = "DocumentDetailsTab2";
    LinearLayout document_details_tab_linear1_specter, document_details_tab_linear1_comment, document_details_tab_linear1_reference,
            linear_sheet_attach;
    CardView cardview1, cardview2;
    /**
     * referencedDocDetailsList backs the reference list shown on screen.
     * referencedDocDetailsListTemp holds the references the user has ticked, which bulk download
     * and detach act on.
     */
    List<ReferencedDocumentDetails> referencedDocDetailsList, referencedDocDetailsListTemp;
    DocumentAdapter documentAdapter;
    ImageView attach_comnt_btn, attach_reference_document, attach_reference_search_document;
    BottomSheetBehavior sheetBehavior, sheetBehaviorDocumentAdd;
    BottomSheetDialog mBottomSheetDialog;
    LinearLayout layoutBottomSheet, layoutBottomSheetDocument;
    /**
     * Holds the action sheet's height despite its name; showBottomLayout uses it as the bottom
     * margin of the content area while the sheet is expanded.
     */
    int sheetWidth;
    FloatingActionButton fab;
    View overlay;
    CardView sheet;
    /**
     * onActivityResult tells the two pickers apart by these codes: REQUEST_CODE for the any-type
     * picker opened by showChooser, REQUEST_CODE_DOCUMENT for the image picker opened by
     * showChooserForDocument.
     */
    private static final int REQUEST_CODE = 6384, REQUEST_CODE_DOCUMENT = 6555;
    /**
     * colors is filled from R.array.colorsList, and DocumentAdapter indexes it with the per-row
     * values kept in colorList. pathLocal holds the path of the latest camera image, which the
     * ImageDataCamera handler uploads.
     */
    List<String> pathLocal, colors, pathGlobal;
    SharedPreferences.Editor editor;

    String  from;
    ApiInterface service;
    boolean editPermission;
    List<Uri> uris;
    /**
     * When true, startLoadingGenealogy requests the genealogy list instead of going straight to
     * docImageSelection with iGenoKey. Every assignment after this initial value sets it to true,
     * so once set it stays set for the life of the fragment.
     */
    boolean bNeedsToCallLoadGenealogy = false;
    /**
     * Read from the arguments. When Type_Of_Attachment is non-empty,
     * getReferenceDocumentDetailsResponse uploads the file at Image_Url after the references have
     * loaded.
     */
    String Type_Of_Attachment, Image_Url;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_document_details_tab2, container, false);
        // Everything after inflation runs in one try block. An exception at any step, for example
        // a missing arguments Bundle, is only logged; the rest of the setup, including the click
        // listeners and the first data request, is skipped, while the bare inflated view is still
        // returned.
        try {

            // Missing numeric arguments default to -1 and missing strings to an empty string.
            // Bundle.getString with a default also returns the default for a null value, so from
            // and Type_Of_Attachment are never null in the string checks made later.
            DocumentID = getArguments().getInt("DocumentID", -1);
            RevisionNo = getArguments().getInt("RevisionNo", -1);
            GenoKey = getArguments().getInt("GenoKey", -1);
            VersionNo = getArguments().getInt("VersionNo", -1);
            DocumentNumber = getArguments().getString("DocumentNo", "");
            DocumentDescription = getArguments().getString("DocumentDescription", "");
            from = getArguments().getString("From", "");
            Type_Of_Attachment = getArguments().getString("Type_Of_Attachment", "");
            Image_Url = getArguments().getString("Image_Url", "");

            sharedpreferences = getContext().getSharedPreferences(mypreference, Context.MODE_PRIVATE);
            Server_URL = sharedpreferences.getString("Server_URL", null);
            Token = sharedpreferences.getString("Token", null);
            Str_Username = sharedpreferences.getString("Login", null);
            int GenoKeyForDocument = sharedpreferences.getInt("Document_geno_key", -1);
            Log.d("kkk41", "" + GenoKeyForDocument);


            commonService = new CommonService();

            cardview1 = view.findViewById(R.id.document_details_tab2_cardview1);
            cardview2 = view.findViewById(R.id.document_details_tab2_cardview2);

            recyclerView1 = view.findViewById(R.id.document_details_tab2_recyclerview1);
            recyclerView2 = view.findViewById(R.id.document_details_tab2_recyclerview2);
            recyclerView3 = view.findViewById(R.id.document_details_tab2_recyclerview3);

            recyclerView1.setNestedScrollingEnabled(false);
            recyclerView2.setNestedScrollingEnabled(false);
            recyclerView3.setNestedScrollingEnabled(false);

            layoutBottomSheet = view.findViewById(R.id.document_details_tab2_bottomsheeet);
            sheetBehavior = BottomSheetBehavior.from(layoutBottomSheet);

            pathLocal = new ArrayList<>();
            uris = new ArrayList<>();

            // The root view is passed only so the inflater can build layout parameters, and
            // attachToRoot is false, so the view is not added there. setContentView then places it
            // inside the bottom sheet dialog.
            sheetView = LayoutInflater.from(getContext()).inflate(R.layout.document_attach_selection_option,
                    (ViewGroup) getActivity().getWindow().getDecorView().getRootView(), false);

            mBottomSheetDialog = new BottomSheetDialog(getContext());
            mBottomSheetDialog.setContentView(sheetView);

            // The behavior comes from the sheet's parent, which exists only after setContentView.
            // On each show the peek height is set to the sheet's full height, so the add options
            // open fully instead of partly.
            final BottomSheetBehavior mBehavior = BottomSheetBehavior.from((View) sheetView.getParent());
            mBottomSheetDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    mBehavior.setPeekHeight(sheetView.getHeight());
                }
            });

            relative_document_details_tab2 = view.findViewById(R.id.relative_document_details_tab2);
            relative_document_details_tab2_download = view.findViewById(R.id.relative_document_details_tab2_download);
            relative_document_details_tab2_delete = view.findViewById(R.id.relative_document_details_tab2_delete);
            relative_document_details_tab2_detach = view.findViewById(R.id.relative_document_details_tab2_detach);

            document_details_tab_linear1_comment = view.findViewById(R.id.document_details_tab_linear1_comment);
            document_details_tab_linear1_specter = view.findViewById(R.id.document_details_tab_linear1_specter);
            document_details_tab_linear1_reference = view.findViewById(R.id.document_details_tab_linear1_reference);

            fab = view.findViewById(R.id.fab2);

            attach_comnt_btn = view.findViewById(R.id.attach_comnt_btn);
            attach_reference_document = view.findViewById(R.id.attach_reference_document);
            attach_reference_search_document = view.findViewById(R.id.attach_reference_search_document);

            sheet = view.findViewById(R.id.sheet2);
            overlay = view.findViewById(R.id.overlay2);

            linear_sheet_attach = view.findViewById(R.id.fab_sheet_item_attach2);

            associatedDocumentOperationParametersList = new ArrayList<>();
            associatedDocumentOperationParametersLitsTemp = new ArrayList<>();
            specterDetails = new ArrayList<>();
            commentsDetails = new ArrayList<>();

            referencedDocDetailsList = new ArrayList<>();
            referencedDocDetailsListTemp = new ArrayList<>();

            recyclerView1.setHasFixedSize(true);
            layoutManagerRecycler1 = new LinearLayoutManager(getContext());
            recyclerView1.setLayoutManager(layoutManagerRecycler1);

            recyclerView2.setHasFixedSize(true);
            layoutManagerRecycler2 = new LinearLayoutManager(getContext());
            recyclerView2.setLayoutManager(layoutManagerRecycler2);

            recyclerView3.setHasFixedSize(true);
            layoutManagerRecycler3 = new LinearLayoutManager(getContext());
            recyclerView3.setLayoutManager(layoutManagerRecycler3);

            pd = new TransparentProgressDialog(getContext());

            // Parsed later with Color.parseColor, so each entry of R.array.colorsList has to be a
            // color string that method accepts.
            colors = Arrays.asList(getResources().getStringArray(R.array.colorsList));

            // This From value puts the tab in read-only mode. The attach, delete and detach
            // controls are hidden here, DocumentHolder hides each row's remove button, and
            // reference rows no longer open their own document.
            if (from.equalsIgnoreCase("Document Attachment Reference View")) {
                attach_comnt_btn.setVisibility(View.GONE);
                attach_reference_document.setVisibility(View.GONE);
                attach_reference_search_document.setVisibility(View.GONE);
                relative_document_details_tab2_delete.setVisibility(View.GONE);
                relative_document_details_tab2_detach.setVisibility(View.GONE);
            }

            // Starts the load chain. pd stays open until displayCommentResponsepre or an error
            // callback dismisses it. With no connection nothing is requested and the three lists
            // stay empty.
            documentDetailsTab2Presenter = new DocumentDetailsTab2Presenter(this);
            if (commonService.checkConnection()) {
                documentDetailsTab2Presenter.getSpecterDetailsPre(DocumentID, RevisionNo, VersionNo);
                pd.show();
            }

            attach_comnt_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (commonService.checkConnection()) {

                        // Together with the literal 29 passed below, this value is what
                        // getSecurityResponse matches to send an allowed result on to
                        // permissionStart.
                        checkSecurityFrom = "Comment Attachment";

                        // Each attach action first clears both selection kinds and closes the
                        // sheets, so no earlier selection carries over into the new flow.
                        clearRecyclerViewSelections();

                        List<SelectedObjects> selectedObjectsList = new ArrayList<>();
                        SelectedObjects selectedObjects = new SelectedObjects();
                        selectedObjects.setObjectId(DocumentID);
                        selectedObjectsList.add(selectedObjects);
                        SecurityPresenter securityPresenter = new SecurityPresenter(DocumentDetailsTab2.this);
                        securityPresenter.getSecurityValues(EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), selectedObjectsList, 29);
                        pd.show();

                    }
                }
            });

            attach_reference_search_document.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (commonService.checkConnection()) {

                        clearRecyclerViewSelections();
                        // Opens the search screen with a From value naming this flow. Search
                        // results come back to this fragment through the sticky DocumentSnagEvent
                        // handler.
                        Intent intent = new Intent(getContext(), Search.class);
                        intent.putExtra("From", "Attach document to Document");
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);

                    }
                }
            });

            attach_reference_document.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    if (commonService.checkConnection()) {

                        clearRecyclerViewSelections();
                        // Storage and camera must both be granted before the add options sheet
                        // opens. If either is permanently denied, the settings dialog is shown
                        // instead. A rationale request just continues the system prompt.
                        Dexter.withContext(getContext())
                                .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                                .withListener(new MultiplePermissionsListener() {
                                    @Override
                                    public void onPermissionsChecked(MultiplePermissionsReport report) {

                                        if (report.areAllPermissionsGranted()) {

                                            showBottomLayout(false);
                                            showDocumentAddBottomSection(true);

                                        }
                                        if (report.isAnyPermissionPermanentlyDenied()) {
                                            commonService.showSettingsDialog((Activity) getContext());
                                        }

                                    }

                                    @Override
                                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
                                        token.continuePermissionRequest();
                                    }


                                }).withErrorListener(new PermissionRequestErrorListener() {
                            public void onError(DexterError error) {
                                Log.d("Error", "Error occurred!");
                            }
                        }).onSameThread().check();
                    }

                }
            });

            fab.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // A visible fab means the sheet is closed, so the tap morphs the fab into the
                    // sheet and shows the overlay.
                    if (fab.getVisibility() == View.VISIBLE) {
                        FabTransformation.with(fab)
                                .setOverlay(overlay)
                                .transformTo(sheet);
                    }
                }
            });
            overlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Runs only while the fab is hidden, that is while the sheet is open. A tap on
                    // the overlay then morphs the sheet back into the fab.
                    if (fab.getVisibility() != View.VISIBLE) {
                        FabTransformation.with(fab)
                                .setOverlay(overlay)
                                .transformFrom(sheet);
                    }
                }
            });

            linear_sheet_attach.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Starts the permission and chooser flow and closes the sheet. Unlike the
                    // comment attach button, this path runs no security check first.
                    permissionStart();
                    FabTransformation.with(fab)
                            .setOverlay(overlay)
                            .transformFrom(sheet);
                }
            });
            sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View view, int i) {

                    // Any drag is undone by setting the state back to expanded. Posting the change
                    // defers it until the current state change has finished. The sheet therefore
                    // moves only through showBottomLayout, never by the user's finger.
                    if (i == BottomSheetBehavior.STATE_DRAGGING) {
                        view.post(new Runnable() {
                            @Override
                            public void run() {
                                sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                            }
                        });

                    }
                }

                @Override
                public void onSlide(@NonNull View view, float v) {

                }
            });


            relative_document_details_tab2_download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Both lists empty means nothing is selected. Tapping one kind clears the
                    // other, so normally only one of the two download branches below runs.
                    if (associatedDocumentOperationParametersList.size() == 0 && referencedDocDetailsListTemp.size() == 0) {
                        commonService.showToast(getString(R.string.Str_No_File_Selected), getContext());
                    } else if (commonService.checkConnection()) {

                        if (associatedDocumentOperationParametersList.size() > 0) {
                            // A new presenter is built for each request. Its replies still arrive
                            // on this fragment, through prevalidateDownloadDocumentResponse and
                            // downloadAssociatedDocumentResponse.
                            documentDetailsTab2Presenter = new DocumentDetailsTab2Presenter(DocumentDetailsTab2.this);
                            documentDetailsTab2Presenter.getAssociatedDocumentDownloadPre(associatedDocumentOperationParametersList);
                            pd.show();
                        }

                        if (referencedDocDetailsListTemp.size() > 0) {

                            List<SmartFolderDocDetails> smartFolderDocDetailsList = new ArrayList<>();

                            int iCounter = 0;

                            // References whose correspondence source is null, or any value other
                            // than 1, are queued for download; those with source 1 are only
                            // counted. Example: three ticked references with sources null, 1 and 0
                            // give two queued ids and iCounter 1, so the two queued ones are
                            // downloaded.
                            for (ReferencedDocumentDetails referencedDocumentDetails : referencedDocDetailsListTemp) {

                                if (referencedDocumentDetails.getCorrespondenceSource() == null) {

                                    SmartFolderDocDetails smartFolderDocDetails = new SmartFolderDocDetails();
                                    smartFolderDocDetails.setDocId(referencedDocumentDetails.getAssociatedDocumentId());
                                    smartFolderDocDetailsList.add(smartFolderDocDetails);

                                } else if (referencedDocumentDetails.getCorrespondenceSource() == 1) {
                                    iCounter = iCounter + 1;
                                } else {

                                    SmartFolderDocDetails smartFolderDocDetails = new SmartFolderDocDetails();
                                    smartFolderDocDetails.setDocId(referencedDocumentDetails.getAssociatedDocumentId());
                                    smartFolderDocDetailsList.add(smartFolderDocDetails);

                                }

                            }

                            // every selected reference is a correspondence attachment, which cannot be downloaded
                            if (iCounter == referencedDocDetailsListTemp.size()) {
                                CommonDialog commonDialog = new CommonDialog(getContext(), getString(R.string.Str_Attachements_Of_Correspondence_Type_Cannot_Be_Downloaded));
                                commonDialog.show();

                                // The dialog's listener does nothing, so the selection stays as it
                                // is after the dialog closes.
                                commonDialog.setCommonDilaogListener(() -> {
                                });
                            } else {

                                commonService.permissionDownloadOnly(getContext(), smartFolderDocDetailsList);

                            }
                        }
                    }
                }
            });

            relative_document_details_tab2_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Delete covers only the selected specters and comments. Ticked references are
                    // removed through detach instead.
                    if (associatedDocumentOperationParametersList.size() == 0) {
                        commonService.showToast(getString(R.string.Str_No_File_Selected), getContext());
                    } else if (commonService.checkConnection()) {

                        // globalString gathers error text and the temp list gathers failed entries
                        // across a whole delete batch, so both are emptied before a new batch starts.
                        globalString = "";
                        associatedDocumentOperationParametersLitsTemp.clear();
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        builder.setTitle(R.string.Str_Delete);
                        builder.setCancelable(false);
                        builder.setMessage(R.string.Str_Are_You_Sure_Delete);
                        builder.setNegativeButton(R.string.Str_No, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        });
                        builder.setPositiveButton(R.string.Str_Yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                                // Only the first entry is sent. deleteAssociatedDocumentResponse
                                // drops it and sends the next one, so a batch is deleted one
                                // request at a time, in selection order.
                                documentDetailsTab2Presenter = new DocumentDetailsTab2Presenter(DocumentDetailsTab2.this);
                                documentDetailsTab2Presenter.deleteAssociatedDocumentPre(associatedDocumentOperationParametersList.get(0));
                                pd.show();
                            }
                        });
                        builder.create().show();

                    }

                }
            });

            relative_document_details_tab2_detach.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (commonService.checkConnection()) {
                        // The ticked references are passed as one list, so a single confirmation
                        // detaches all of them in one request.
                        removeReferenceDocument(referencedDocDetailsListTemp);
                    }

                }
            });

        } catch (Exception e) {
            Log.d("e", e.toString());
        }

        return view;
    }


    /**
     * Used both by the bulk detach button and by a row's own remove button, which passes a list of
     * one. Nothing is sent until the user confirms, and confirming with an empty list does
     * nothing.
     */
    private void removeReferenceDocument(List<ReferencedDocumentDetails> referencedDocDetailsList) {


        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.Str_Delete);

        builder.setCancelable(false);
        builder.setMessage(R.string.Str_Are_You_Sure_You_Want_To_Delete_This_Document);
        builder.setNegativeButton(R.string.Str_No, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });

        builder.setPositiveButton(R.string.Str_Yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {


                if (referencedDocDetailsList.size() > 0) {

                    List<DetachReferencedDocumentDetails> detachReferencedDocumentDetailsList = new ArrayList<>();

                    int iCount = 0;


                    // Each detach entry pairs this document and its revision with one reference
                    // and that reference's internal revision. ProcessId numbers the entries from
                    // 1: two references give ids 1 and 2.
                    for (ReferencedDocumentDetails referencedDocumentDetails : referencedDocDetailsList) {
                        DetachReferencedDocumentDetails detachReferencedDocumentDetails = new DetachReferencedDocumentDetails();
                        detachReferencedDocumentDetails.setDocumentId(DocumentID);
                        iCount = iCount + 1;
                        detachReferencedDocumentDetails.setProcessId(iCount);
                        detachReferencedDocumentDetails.setReferenceDocumentId(referencedDocumentDetails.getAssociatedDocumentId());
                        detachReferencedDocumentDetails.setRevisionNumber(RevisionNo);
                        detachReferencedDocumentDetails.setReferenceDocumentRevisionNumber(referencedDocumentDetails.getAssociatedDocumentInternalRevNumber());
                        detachReferencedDocumentDetailsList.add(detachReferencedDocumentDetails);
                    }

                    CorrespondencePresenter correspondencePresenter = new CorrespondencePresenter(DocumentDetailsTab2.this);
                    correspondencePresenter.getDetachReferenceDocumentDetails(detachReferencedDocumentDetailsList);
                    // pd stays open through the detach reply and the reference reload that
                    // getDetachReferenceDocumentResponse starts; the reference response dismisses
                    // it.
                    pd.show();
                }

            }
        });
        builder.create().show();
    }

    /**
     * Clears both selection kinds, redraws every list so no highlight or tick remains, and closes
     * both bottom sections. In the normal mode it also sets delete visible and detach hidden, the
     * default pair shown when no reference is ticked.
     */
    private void clearRecyclerViewSelections() {

        referencedDocDetailsListTemp.clear();

        if (documentAdapter != null) {
            documentAdapter.markState.clear();
            documentAdapter.notifyDataSetChanged();
        }

        if (!from.equalsIgnoreCase("Document Attachment Reference View")) {
            relative_document_details_tab2_delete.setVisibility(View.VISIBLE);
            relative_document_details_tab2_detach.setVisibility(View.GONE);
        }

        associatedDocumentOperationParametersList.clear();
        if (documentDetailsTab2Adapter1 != null) {
            documentDetailsTab2Adapter1.notifyDataSetChanged();
        }
        if (documentDetailsTab2Adapter2 != null) {
            documentDetailsTab2Adapter2.notifyDataSetChanged();
        }

        showBottomLayout(false);
        showDocumentAddBottomSection(false);

    }


    /**
     * Sticky subscription, so the latest posted event is delivered as soon as the fragment
     * registers, even if it was posted before.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(DisplayDocumentDetailEvent event) {

        editPermission = event.getDisplayDocumentDetailsResponse().isEditPermissionDenied();

    }

    /**
     * Uploads the path of a captured image under the genealogy chosen in the add flow, iGenoKey.
     * pathLocal is emptied and globalCounter reset so that index 0 is always the new image.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ImageDataCamera event) {

        pathLocal.clear();
        globalCounter = 0;

        String imagePath = event.getImage();
        Log.d("path", imagePath);

        // In Java regex \p{C} matches any control, format, private-use, surrogate or unassigned
        // character. Each one is replaced with a slash before the path is used.
        String changed = imagePath.replaceAll("\\p{C}", "/");

        pathLocal.add(changed);
        commonService.uploadDocumentNewApi(getContext(), pathLocal.get(globalCounter), "Document Details Tab 2", iGenoKey, EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), obj_sub_type_document);

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(DocumentSnagEvent event) {

        DocumentAddPresenter documentAddPresenter = new DocumentAddPresenter(this);
        // Links the documents chosen in search to this document with the "Refer" relation.
        // getLinkDocumentLinkToObjectResponse then reloads the references, and pd stays open until
        // that reload ends.
        documentAddPresenter.getLinkDocumentLinkDocumentToObject(DocumentID, event.getSmartFolderDocDetailsList(), null, GenoKey, RevisionNo, "Refer", EnumeratorValues.ObjectType.DOCUMENT.getObjectType()
                , EnumeratorValues.DocumentType.MainDocument.getDocumentType());
        pd.show();

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Registering here means sticky events that were already posted are delivered straight
        // away, on the main thread as the subscriptions declare.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        // Each sticky event type this fragment subscribes to is removed before unregistering. A
        // later instance then does not receive the same image, search selection or permission
        // event again.
        DocumentSnagEvent documentSnagEvent = EventBus.getDefault().removeStickyEvent(DocumentSnagEvent.class);
        if (documentSnagEvent != null) {
            EventBus.getDefault().removeStickyEvent(documentSnagEvent);
        }
        DisplayDocumentDetailEvent displayDocumentDetailEvent = EventBus.getDefault().removeStickyEvent(DisplayDocumentDetailEvent.class);
        if (displayDocumentDetailEvent != null) {
            EventBus.getDefault().removeStickyEvent(displayDocumentDetailEvent);
        }
        ImageDataCamera imageDataCameraEvent = EventBus.getDefault().removeStickyEvent(ImageDataCamera.class);
        if (imageDataCameraEvent != null) {
            EventBus.getDefault().removeStickyEvent(imageDataCameraEvent);
        }
        EventBus.getDefault().unregister(this);

        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * First link of the load chain. When showError lets the reply through, the specter list is
     * rebuilt or replaced by the "no specters" text.
     */
    @Override
    public void displaySpecterResponsepre(GetSpecterDetailsResponse getSpecterDetailsResponse) {

        try {

            if (commonService.showError(getSpecterDetailsResponse.getErrorMsg(), getContext())) {
                // An empty reply adds the text only while displayStatusSpecter is 1. It also
                // empties an existing adapter, so specters removed by a delete disappear from the
                // list.
                if (getSpecterDetailsResponse.getSpecterDetails().size() == 0) {
                    if (displayStatusSpecter == 1) {

                        TextView textView = new TextView(getContext());
                        Typeface face = Typeface.createFromAsset(getResources().getAssets(), "fonts/roboto_regular.ttf");
                        textView.setTypeface(face, Typeface.NORMAL);
                        if (commonService.getScreenSizes() > 8.0) {
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                        } else {
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        }
                        textView.setPadding(44, 0, 16, 16);
                        textView.setTextColor(getResources().getColor(R.color.text_color_black));
                        textView.setText(R.string.Str_No_Specters_Available);
                        recyclerView1.setVisibility(View.GONE);
                        document_details_tab_linear1_specter.addView(textView);
                        displayStatusSpecter = 0;
                        if (documentDetailsTab2Adapter1 != null) {
                            documentDetailsTab2Adapter1.specterDetails.clear();
                            documentDetailsTab2Adapter1.notifyDataSetChanged();
                        }
                    }
                } else {
                    // The adapter keeps only specters of the current VersionNo. If none match, its
                    // constructor adds the same "no specters" text and clears the flag.
                    documentDetailsTab2Adapter1 = new DocumentDetailsTab2Adapter1(getSpecterDetailsResponse.getSpecterDetails());
                    specterDetails = getSpecterDetailsResponse.getSpecterDetails();
                    recyclerView1.setAdapter(documentDetailsTab2Adapter1);
                }
            }
            // Sent whatever the outcome above, so comments load even when the specter reply
            // reported an error. pd is left open for the comment reply to dismiss. After an
            // exception, pd is closed and comments are not requested.
            documentDetailsTab2Presenter = new DocumentDetailsTab2Presenter(this);
            documentDetailsTab2Presenter.getCommentDetailsPre(DocumentID, RevisionNo, VersionNo);

        } catch (Exception e) {
            pd.dismiss();
            Log.d("e", e.toString());
        }

    }

    /**
     * Only closes pd. The chain stops here, so comments and references are not requested after a
     * specter error.
     */
    @Override
    public void displaySpecterDetailError(String errorBody) {
        try {
            pd.dismiss();
        } catch (Exception e) {
        }
    }

    /**
     * Second link of the chain. It dismisses pd, rebuilds the comment list or shows the "no
     * comments" text once, then always requests the references.
     */
    @Override
    public void displayCommentResponsepre(GetCommentDetailsResponse getCommentDetailsResponse) {
        try {
            pd.dismiss();
            if (commonService.showError(getCommentDetailsResponse.getErrorMsg(), getContext())) {
                if (getCommentDetailsResponse.getCommentsDetails().size() == 0) {
                    if (displayStatusComment == 1) {

                        TextView textView = new TextView(getContext());
                        textView.setPadding(5, 5, 5, 5);
                        Typeface face = Typeface.createFromAsset(getResources().getAssets(), "fonts/roboto_regular.ttf");
                        textView.setTypeface(face, Typeface.NORMAL);
                        recyclerView2.setVisibility(View.GONE);
                        if (commonService.getScreenSizes() > 8.0) {
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                        } else {
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        }
                        textView.setPadding(48, 16, 16, 16);
                        textView.setTextColor(getResources().getColor(R.color.text_color_black));
                        textView.setText(R.string.Str_No_Comments_Available);
                        document_details_tab_linear1_comment.addView(textView);
                        displayStatusComment = 0;
                        if (documentDetailsTab2Adapter2 != null) {
                            documentDetailsTab2Adapter2.commentsDetails.clear();
                            documentDetailsTab2Adapter2.notifyDataSetChanged();
                        }
                    }
                } else {
                    // The adapter keeps only comments whose linked object version equals
                    // VersionNo, so comments from other versions are left out.
                    documentDetailsTab2Adapter2 = new DocumentDetailsTab2Adapter2(getCommentDetailsResponse.getCommentsDetails());
                    commentsDetails = getCommentDetailsResponse.getCommentsDetails();
                    recyclerView2.setAdapter(documentDetailsTab2Adapter2);
                }
            }
            CorrespondencePresenter correspondencePresenter = new CorrespondencePresenter(DocumentDetailsTab2.this);

            correspondencePresenter.getReferenceDocDetailsCalls(DocumentID, -1, -1);

        } catch (Exception e) {
            pd.dismiss();
            Log.d("e", e.toString());
        }

    }

    @Override
    public void displayCommentDetailError(String errorBody) {
        try {
            pd.dismiss();
        } catch (Exception e) {
        }
    }

    /**
     * Builds one HTML message listing failed files. If no file failed, the top-level error list is
     * shown instead, and a non-empty web file path is then downloaded.
     */
    @Override
    public void downloadAssociatedDocumentResponse(DownloadAssociatedDocumentResponse downloadAssociatedDocumentResponse) {
        try {
            pd.dismiss();

            String responseMessage = "";
            if (downloadAssociatedDocumentResponse.getAssociatedDocumentOperationResponse().size() > 0) {
                for (int i = 0; i < downloadAssociatedDocumentResponse.getAssociatedDocumentOperationResponse().size(); i++) {
                    // A file counts as failed only when its error message is non-empty and its
                    // status is not 1. Each failure adds the underlined file name, a blank line,
                    // the message and another blank line. Example: files a and b with b failing
                    // give "<u>b</u><br><br>msg<br><br>".
                    if (!downloadAssociatedDocumentResponse.getAssociatedDocumentOperationResponse().get(i).getProcessErrorMessage().equals("") && downloadAssociatedDocumentResponse.getAssociatedDocumentOperationResponse().get(i).getProcessStatus() != 1) {
                        responseMessage = responseMessage + "<u>" + downloadAssociatedDocumentResponse.getAssociatedDocumentOperationResponse().get(i).getFileName() + "</u>" + "<br><br>" +
                                downloadAssociatedDocumentResponse.getAssociatedDocumentOperationResponse().get(i).getProcessErrorMessage() + "<br><br>";
                    }
                }
            }
            // The top-level messages are shown only when no per-file failure was found. They are
            // joined with no separator. A non-null but empty list still opens the dialog, with no
            // text.
            if (downloadAssociatedDocumentResponse.getErrorMsg() != null) {
                if (responseMessage.equals("")) {
                    String mString = "";
                    for (int i = 0; i < downloadAssociatedDocumentResponse.getErrorMsg().size(); i++) {
                        mString = mString + downloadAssociatedDocumentResponse.getErrorMsg().get(i);
                    }
                    CustomHtmlDialog customHtmlDialog = new CustomHtmlDialog(getContext(), mString);
                    customHtmlDialog.setCanceledOnTouchOutside(false);
                    customHtmlDialog.setCancelable(false);
                    customHtmlDialog.show();
                }
            }


            if (!responseMessage.equals("")) {
                CustomHtmlDialog customHtmlDialog = new CustomHtmlDialog(getContext(), responseMessage);
                customHtmlDialog.setCanceledOnTouchOutside(false);
                customHtmlDialog.setCancelable(false);
                customHtmlDialog.show();
            }


            // The download below goes through its own storage permission check, in
            // permissionDownloadOnly.
            if (!downloadAssociatedDocumentResponse.getWebFilePath().equals("")) {
                permissionDownloadOnly(getContext(), downloadAssociatedDocumentResponse.getWebFilePath());
            }
        } catch (Exception e) {
            Log.d("e", e.toString());
        }
    }

    @Override
    public void downloadAssociatedDocumentError(String errorBody) {
        pd.dismiss();
    }

    /**
     * If the check passes, the same selection is sent to getDownloadAssociatedDocument and pd is
     * reopened for that reply. Otherwise showError handles the message and nothing is downloaded.
     */
    @Override
    public void prevalidateDownloadDocumentResponse(AssociatedDocsNotInNativeServerVault associatedDocsNotInNativeServerVault) {
        try {
            pd.dismiss();
            if (commonService.showError(associatedDocsNotInNativeServerVault.getErrorMsg(), getContext())) {
                documentDetailsTab2Presenter = new DocumentDetailsTab2Presenter(DocumentDetailsTab2.this);
                documentDetailsTab2Presenter.getDownloadAssociatedDocument(associatedDocumentOperationParametersList);
                pd.show();
            }
        } catch (Exception e) {
            Log.d("e", e.toString());
        }
    }

    @Override
    public void prevalidateDownloadDocumentError(String errorBody) {
        try {
            pd.dismiss();
        } catch (Exception e) {
        }
    }

    /**
     * Handles one step of a delete batch: records any errors for the entry at the head of the
     * list, drops it, and either sends the next delete or ends the batch.
     */
    @Override
    public void deleteAssociatedDocumentResponse(BaseResponse baseResponse) {

        try {
            pd.dismiss();
            if (baseResponse.getErrorMsg() != null) {
                if (baseResponse.getErrorMsg().size() > 0) {

                    // Messages are given a final period. The first message starts globalString. A
                    // later message is added only if its text is not already there, and a space is
                    // put in front of the whole string. Example: "A" then "B" give "A." then "
                    // A.B.".
                    for (int i = 0; i < baseResponse.getErrorMsg().size(); i++) {
                        if (globalString.equalsIgnoreCase("")) {
                            String mResponseExtended = baseResponse.getErrorMsg().get(i);
                            if (!mResponseExtended.endsWith(".")) {
                                mResponseExtended = mResponseExtended + ".";
                            }
                            globalString = globalString + mResponseExtended;
                            if (!globalString.endsWith(".")) {
                                globalString = globalString + ".";
                            }
                        } else {
                            String mResponseExtended = baseResponse.getErrorMsg().get(i);
                            if (!mResponseExtended.endsWith(".")) {
                                mResponseExtended = mResponseExtended + ".";
                            }
                            if (!globalString.contains(mResponseExtended)) {
                                globalString = " " + globalString + mResponseExtended;
                                if (!globalString.endsWith(".")) {
                                    globalString = globalString + ".";
                                }
                            }
                        }
                    }

                    // The entry that just failed is kept, so it can be selected again when the
                    // batch ends.
                    associatedDocumentOperationParametersLitsTemp.add(associatedDocumentOperationParametersList.get(0));

                }
            }

            // These three steps together remove the head entry: it is replaced by null, then every
            // null is removed from the list.
            associatedDocumentOperationParametersList.remove(0);
            associatedDocumentOperationParametersList.add(0, null);
            while (associatedDocumentOperationParametersList.remove(null)) ;

            // More entries remain, so the next delete is sent. pd is not reopened for these later
            // requests.
            if (associatedDocumentOperationParametersList.size() > 0) {
                documentDetailsTab2Presenter = new DocumentDetailsTab2Presenter(DocumentDetailsTab2.this);
                documentDetailsTab2Presenter.deleteAssociatedDocumentPre(associatedDocumentOperationParametersList.get(0));

            } else {

                if (!globalString.equals("")) {
                    CustomHtmlDialog customHtmlDialog = new CustomHtmlDialog(getContext(), globalString);
                    customHtmlDialog.setCanceledOnTouchOutside(false);
                    customHtmlDialog.setCancelable(false);
                    customHtmlDialog.show();

                }

                // After the batch, the selection becomes just the failed entries. Example:
                // deleting A, B and C where only B fails leaves [B] selected with the sheet still
                // open; with no failures the sheet closes.
                associatedDocumentOperationParametersList.clear();
                associatedDocumentOperationParametersList.addAll(associatedDocumentOperationParametersLitsTemp);
                associatedDocumentOperationParametersLitsTemp.clear();

                if (associatedDocumentOperationParametersList.size() == 0) {
                    showBottomLayout(false);
                    showDocumentAddBottomSection(false);
                }
                // Reloading specters restarts the comment and reference requests through the
                // chain, so all three lists show the result of the deletions.
                documentDetailsTab2Presenter.getSpecterDetailsPre(DocumentID, RevisionNo, VersionNo);

            }


        } catch (Exception e) {
            Log.d("e", e.toString());
        }

    }

    /**
     * An error stops the batch. The current entry and those after it stay in the selection, and
     * any gathered error text is not shown.
     */
    @Override
    public void deleteAssociatedDocumentError(String errorBody) {
        try {
            pd.dismiss();
        } catch (Exception e) {
        }
    }

    /**
     * Routes a security reply by checkSecurityFrom. For "Comment Attachment" with source 29, an
     * empty failure message means the attach may go ahead; any other message is shown in a dialog.
     */
    @Override
    public void getSecurityResponse(BulkCheckSecurityResponse bulkCheckSecurityResponse, int iFrom) {
        try {
            if (commonService.showError(bulkCheckSecurityResponse.getErrorMsg(), getContext())) {

                if (checkSecurityFrom.equalsIgnoreCase("Comment Attachment")) {
                    pd.dismiss();
                    if (iFrom == 29) {

                        if (bulkCheckSecurityResponse.getSecurityResponses().get(0).getFailureMessage().equalsIgnoreCase("")) {
                            permissionStart();
                        } else {
                            CommonDialog commonDialog = new CommonDialog(getContext(), bulkCheckSecurityResponse.getSecurityResponses().get(0).getFailureMessage());
                            commonDialog.show();
                        }
                    }
                }

                // For "Add Reference", a reply missing the first security response or its access
                // value just closes pd and ends the flow.
                if (checkSecurityFrom.equalsIgnoreCase("Add Reference")) {

                    if (bulkCheckSecurityResponse.getSecurityResponses() == null) {
                        pd.dismiss();
                        return;
                    }
                    if (bulkCheckSecurityResponse.getSecurityResponses().size() == 0) {
                        pd.dismiss();
                        return;
                    }
                    if (bulkCheckSecurityResponse.getSecurityResponses().get(0).getSecurityAccess() == null) {
                        pd.dismiss();
                        return;
                    }
                    // Access 1 makes the checked object the genealogy to add under, so
                    // startLoadingGenealogy can skip the list, unless the flag was already set
                    // earlier. Any other value sets the flag and the user picks from the genealogy
                    // list.
                    if (bulkCheckSecurityResponse.getSecurityResponses().get(0).getSecurityAccess() == 1) {
                        iGenoKey = bulkCheckSecurityResponse.getSecurityResponses().get(0).getObjectId();
                    } else {
                        bNeedsToCallLoadGenealogy = true;
                    }
                    startLoadingGenealogy();
                }
            } else {
                pd.dismiss();
            }
        } catch (Exception e) {
            pd.dismiss();
            Log.d("e", e.getMessage());
        }
    }

    @Override
    public void getSecuirtyError(String errorBody) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("e", e.getMessage());
        }

    }


    /**
     * Last link of the chain. It dismisses pd and rebuilds or replaces the reference list, then
     * runs any upload passed in through the arguments.
     */
    @Override
    public void getReferenceDocumentDetailsResponse(ReferencedDocumentDetailsResponse response) {


        try {
            pd.dismiss();

            if (commonService.showError(response.getErrorMsg(), getContext())) {
                if (response.getReferencedDocDetails() == null) {
                    showReferenceNotAvailable();
                } else if (response.getReferencedDocDetails().size() == 0) {
                    showReferenceNotAvailable();
                } else {
                    referencedDocDetailsList.clear();
                    referencedDocDetailsList.addAll(response.getReferencedDocDetails());
                    recyclerView3.setVisibility(View.VISIBLE);

                    // Removes the placeholder that showReferenceNotAvailable added under the same
                    // id, if there is one, since real references are now available.
                    TextView toRemove = view.findViewById(10001);
                    document_details_tab_linear1_reference.removeView(toRemove);


                    // A new adapter starts with empty tick, expand and color state, so after any
                    // reload every reference row shows unticked and collapsed.
                    documentAdapter = new DocumentAdapter(referencedDocDetailsList);
                    recyclerView3.setAdapter(documentAdapter);

                }
            }

            // Uploads the file passed in the arguments under the Document_geno_key preference.
            // This runs after every reference reply, including reloads after link or detach.
            if(!Type_Of_Attachment.equals(""))
            {

                int iGenoKeyForDocument = sharedpreferences.getInt("Document_geno_key", -1) ;
                Log.d("kkk4", "" + iGenoKeyForDocument );
                commonService.uploadDocumentNewApi(getContext(), Image_Url, "Document Attach", iGenoKeyForDocument, obj_type, obj_sub_type);

                 // Only this value is cleared after the upload. Any other non-empty value stays
                 // set, so its upload runs again on every later reference reload.
                 if(Type_Of_Attachment.equalsIgnoreCase("Document Details Attach"))
                 {
                     Type_Of_Attachment ="";
                 }

            }

        } catch (Exception e) {
            Log.d(TAG, "getReferenceDocumentDetailsResponse: " + e.getMessage());
        }


    }

    @Override
    public void getReferenceDocumentDetailsResponseError(String errorBody) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "getReferenceDocumentDetailsResponseError: " + e.getMessage());
        }
    }

    /**
     * If showError lets the reply through, the ticks are cleared, the sheets close and the
     * references reload, with pd staying open until the reload replies. Otherwise pd is closed and
     * the ticks stay.
     */
    @Override
    public void getDetachReferenceDocumentResponse(DetachReferencedDocumentResponse response) {
        try {
            if (commonService.showError(response.getErrorMsg(), getContext())) {
                referencedDocDetailsListTemp.clear();
                showBottomLayout(false);
                showDocumentAddBottomSection(false);
                CorrespondencePresenter correspondencePresenter = new CorrespondencePresenter(DocumentDetailsTab2.this);

                correspondencePresenter.getReferenceDocDetailsCalls(DocumentID, -1, -1);
            } else {
                pd.dismiss();
            }
        } catch (Exception e) {
            pd.dismiss();
            Log.d(TAG, "getDetachReferenceDocumentResponse: " + e.getMessage());
        }

    }

    @Override
    public void getDetachReferenceDocumentResponseError(String apiServiceCall) {

        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "getDetachReferenceDocumentResponseError: " + e.getMessage());
        }
    }

    /**
     * After documents from search are linked, the sheets close and the reference list reloads. pd
     * stays open until the reload replies.
     */
    @Override
    public void getLinkDocumentLinkToObjectResponse(DocumentOperationResponse response) {
        try {
            if (commonService.showError(response.getErrorMsg(), getContext())) {
                showBottomLayout(false);
                showDocumentAddBottomSection(false);
                CorrespondencePresenter correspondencePresenter = new CorrespondencePresenter(DocumentDetailsTab2.this);

                correspondencePresenter.getReferenceDocDetailsCalls(DocumentID, -1, -1);

            } else {
                pd.dismiss();
            }
        } catch (Exception e) {
            pd.dismiss();
            Log.d(TAG, "getLinkDocumentLinkToObjectResponse: " + e.getMessage());
        }
    }

    @Override
    public void getLinkDocumentLinkToObjectError(String apiServiceCall) {

        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "getLinkDocumentLinkToObjectError: " + e.getMessage());
        }

    }

    /**
     * Chooses how the add flow gets its genealogy. A multiple-genealogy reply, or a reply with no
     * usable key, goes to the user's list choice. A single key on a non-correspondence genealogy
     * is checked further through its properties.
     */
    @Override
    public void getDefaultGenealogyResponse(DefaultGenealogy defaultGenealogy) {

        try {
            if (commonService.showError(defaultGenealogy.getErrorMsg(), getContext())) {
                if (defaultGenealogy.getMultipleGenealogyKey() == 1) {
                    bNeedsToCallLoadGenealogy = true;
                    iParentDefGenealogy = defaultGenealogy.getParentGenealogyKey();
                    startLoadingGenealogy();

                } else {
                    if (defaultGenealogy.getIsWrenchCorrespondence() == 0 && defaultGenealogy.getGenealogyKey() > 0) {
                        CommonServicePresenter commonServicePresenter = new CommonServicePresenter(this);
                        // The reply arrives in getDocGenealogyPropertiesResponse, which receives
                        // the key as its iGenoKey argument.
                        commonServicePresenter.addSmartFolderDocGeneGenealogyPropertiesPre(getContext(), null, null, defaultGenealogy.getGenealogyKey(), EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), null);

                    } else {
                        bNeedsToCallLoadGenealogy = true;
                        startLoadingGenealogy();

                    }
                }
            } else {
                pd.dismiss();
            }
        } catch (Exception e) {
            pd.dismiss();
            Log.d(TAG, "getDefaultGenealogyResponse: " + e.getMessage());
        }

    }

    @Override
    public void getDefaultGenealogyResponseError(String apiServiceCall) {

        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "getDefaultGenealogyResponseError: " + e.getMessage());
        }

    }

    /**
     * Looks only at the first genealogy returned. If it is not a correspondence genealogy, its key
     * goes through the "Add Reference" security check; otherwise the user picks from the list.
     */
    @Override
    public void genealogyListResponseData(GenealogyListResponse genealogyListResponse) {

        try {
            if (commonService.showError(genealogyListResponse.getErrorMsg(), getContext())) {
                if (genealogyListResponse.getGenealogyLists() == null) {
                    pd.dismiss();
                    return;
                }
                if (genealogyListResponse.getGenealogyLists().size() == 0) {
                    pd.dismiss();
                    return;
                }
                if (genealogyListResponse.getGenealogyLists().get(0).getCorrespondenceGenealogy() == 0) {

                    checkSecurityFrom = "Add Reference";
                    List<SelectedObjects> selectedObjectsList = new ArrayList<>();
                    SelectedObjects selectedObjects = new SelectedObjects();
                    selectedObjects.setObjectId(genealogyListResponse.getGenealogyLists().get(0).getGenoKey());
                    selectedObjectsList.add(selectedObjects);
                    SecurityPresenter securityPresenter = new SecurityPresenter(this);
                    securityPresenter.getSecurityValues(EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), selectedObjectsList, 0);
                } else {
                    bNeedsToCallLoadGenealogy = true;
                    startLoadingGenealogy();

                }
            }
        } catch (Exception e) {
            pd.dismiss();
            Log.d(TAG, "genealogyListResponseData: " + e.getMessage());
        }

    }

    @Override
    public void genealogyListResponseError(String apiService) {

        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "genealogyListResponseError: " + e.getMessage());
        }
    }

    /**
     * Shows the document genealogy choices. Picking one stores its key in iGenoKey and opens the
     * add option recorded in documentAddFrom; cancelling ends the flow, and pd was already
     * dismissed.
     */
    @Override
    public void getGenealogyList(GenealogyListResponse getGenealogyListResponse) {

        try {
            pd.dismiss();
            if (commonService.showError(getGenealogyListResponse.getErrorMsg(), getContext())) {
                if (getGenealogyListResponse.getGenealogyLists() == null) {
                    commonService.showToast(getString(R.string.Str_Document_Genealogy_Is_Not_Available), getContext());
                } else if (getGenealogyListResponse.getGenealogyLists().size() == 0) {
                    commonService.showToast(getString(R.string.Str_Document_Genealogy_Is_Not_Available), getContext());
                } else {
                    GenealogyDialog genealogyDialog = new GenealogyDialog(getContext(), getGenealogyListResponse.getGenealogyLists(), getString(R.string.Str_Document_Genealogy), EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), "Document Details Tab 2");
                    genealogyDialog.show();
                    genealogyDialog.setGenealogyDialogListener(new GenealogyDialogListener() {
                        @Override
                        public void genealogValueSelected(int iGenoKey, String GenealogyValue, String GenealogyName) {

                            DocumentDetailsTab2.this.iGenoKey = iGenoKey;

                            docImageSelection();

                        }

                        @Override
                        public void genealogyValueSelectedCancel() {

                        }
                    });
                }
            }
        } catch (Exception e) {
            Log.d(TAG, "getGenealogyList: " + e.getMessage());
        }

    }

    @Override
    public void getGenealogyListError(String apiServiceCall) {

        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "getGenealogyListError: " + e.getMessage());
        }

    }

    /**
     * The tree node and item are not used; this reply only closes pd.
     */
    @Override
    public void getGenealogyResponseChild(GenealogyListResponse getGenealogyListResponse, SearchTreeItemHolder.IconTreeItem2 item, TreeNode node) {

        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "getGenealogyResponseChild: " + e.getMessage());
        }

    }

    @Override
    public void getGenealogyResponseChildError(String apiServiceCall) {

        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "getGenealogyResponseChildError: " + e.getMessage());
        }

    }

    /**
     * Correspondence type 0 leads to a security check on the key passed in as iGenoKey. That
     * parameter hides the field of the same name, and the field is set only later, by an allowed
     * security reply. Any other type goes to the user's list choice.
     */
    @Override
    public void getDocGenealogyPropertiesResponse(DocGenealogyPropertiesResponse response, int iGenoKey) {
        try {
            if (commonService.showError(response.getErrorMsg(), getContext())) {
                if (response.getCorrespondenceType() == 0) {
                    //correspondance type is 0 then check security for the document
                    checkSecurityFrom = "Add Reference";
                    List<SelectedObjects> selectedObjectsList = new ArrayList<>();
                    SelectedObjects selectedObjects = new SelectedObjects();
                    selectedObjects.setObjectId(iGenoKey);
                    selectedObjectsList.add(selectedObjects);
                    SecurityPresenter securityPresenter = new SecurityPresenter(this);
                    securityPresenter.getSecurityValues(EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), selectedObjectsList, 0);

                } else {
                    bNeedsToCallLoadGenealogy = true;
                    startLoadingGenealogy();
                }
            } else {
                pd.dismiss();
            }
        } catch (Exception e) {
            pd.dismiss();
            Log.d(TAG, "getDocGenealogyPropertiesResponse: " + e.getMessage());
        }
    }

    @Override
    public void getDocGenealogyPropertiesResponseError(String apiServiceCall) {

        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "getDocGenealogyPropertiesResponseError: " + e.getMessage());
        }


    }

    /**
     * Removes any earlier placeholder with id 10001 before adding a new one, so repeated empty
     * replies show only one. getReferenceDocumentDetailsResponse removes it by that same id when
     * references arrive.
     */
    private void showReferenceNotAvailable() {

        document_details_tab_linear1_reference.removeView(view.findViewById(10001));
        TextView textView = new TextView(getContext());
        textView.setId(10001);
        textView.setPadding(5, 5, 5, 5);
        Typeface face = Typeface.createFromAsset(getResources().getAssets(), "fonts/roboto_regular.ttf");
        textView.setTypeface(face, Typeface.NORMAL);
        recyclerView3.setVisibility(View.GONE);
        if (commonService.getScreenSizes() > 8.0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        } else {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }
        textView.setPadding(48, 16, 16, 16);
        textView.setTextColor(getResources().getColor(R.color.text_color_black));
        textView.setText(R.string.Str_No_Reference_Document_Available);
        document_details_tab_linear1_reference.addView(textView);

    }


    /* Adapter for recyclerview specters*/

    public class DocumentDetailsTab2Adapter1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<SpecterDetails> specterDetails;

        /**
         * Keeps only specters whose version number equals VersionNo, copied into a new list so the
         * response list is not changed. When none match and the text is not shown yet, the "no
         * specters" text replaces the list and displayStatusSpecter drops to 0.
         */
        public DocumentDetailsTab2Adapter1(List<SpecterDetails> specterDetails) {
            this.specterDetails = new ArrayList<>();
            for (int i = 0; i < specterDetails.size(); i++) {
                if (specterDetails.get(i).getVersionNumber() == VersionNo) {
                    this.specterDetails.add(specterDetails.get(i));
                }
            }

            if (this.specterDetails.size() == 0 && displayStatusSpecter == 1) {

                TextView textView = new TextView(getContext());
                Typeface face = Typeface.createFromAsset(getResources().getAssets(), "fonts/roboto_regular.ttf");
                textView.setTypeface(face, Typeface.NORMAL);
                if (commonService.getScreenSizes() > 8.0) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                } else {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                }
                textView.setPadding(44, 0, 16, 16);
                textView.setTextColor(getResources().getColor(R.color.text_color_black));
                textView.setText(R.string.Str_No_Specters_Available);
                recyclerView1.setVisibility(View.GONE);
                document_details_tab_linear1_specter.addView(textView);
                displayStatusSpecter = 0;

            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(getActivity()).inflate(R.layout.document_details_tab2_recycler1, parent, false);
            return new DocumentDetailsTab2Holder1(v);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            try {
                DocumentDetailsTab2Holder1 holder1 = (DocumentDetailsTab2Holder1) holder;
                holder1.document_details_tab2_txt_filename11.setText(specterDetails.get(position).getFileName());
                // The dates are compared after formatting, so an edit whose time formats the same
                // as the creation time still shows as "added" rather than "modified".
                if (commonService.DateParsorValueTime(specterDetails.get(position).getCreatedOn()).equalsIgnoreCase(commonService.DateParsorValueTime(specterDetails.get(position).getLastEditedOn()))) {
                    holder1.document_details_tab2_txt_filename12.setText(getString(R.string.Str_Added_By) + " " + specterDetails.get(position).getCreatedBy() + " " + getString(R.string.Str_On) + " "
                            + commonService.DateParsorValueTime(specterDetails.get(position).getCreatedOn()));
                } else {
                    holder1.document_details_tab2_txt_filename12.setText(getString(R.string.Str_Modified_BY) + " " + specterDetails.get(position).getLastEditedBy() + " "
                            + getString(R.string.Str_On) + " " + commonService.DateParsorValueTime(specterDetails.get(position).getLastEditedOn()));
                }
                if (specterDetails.get(position).getDescription() != null) {
                    holder1.document_details_tab2_txt_filename13.setVisibility(View.VISIBLE);
                    holder1.document_details_tab2_txt_filename13.setText(getString(R.string.Str_Description) + " : " + specterDetails.get(position).getDescription());
                } else {

                    holder1.document_details_tab2_txt_filename13.setVisibility(View.GONE);
                }

                holder1.linear_document_details_tab2.setBackgroundColor(Color.WHITE);

                // The background is reset to white first because holders are reused. The row is
                // then highlighted if its association id is in the current selection.
                for (int i = 0; i < associatedDocumentOperationParametersList.size(); i++) {
                    if (associatedDocumentOperationParametersList.get(i).getAssoID() == specterDetails.get(position).getAssociatedId()) {
                        holder1.linear_document_details_tab2.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                    }
                }


                holder1.linear_document_details_tab2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        int i;

                        // Selecting a specter clears every ticked reference and restores delete in
                        // place of detach, so the two selection kinds never mix.
                        if (referencedDocDetailsListTemp.size() > 0) {
                            referencedDocDetailsListTemp.clear();
                            documentAdapter.notifyDataSetChanged();
                            documentAdapter.markState.clear();
                            if (!from.equalsIgnoreCase("Document Attachment Reference View")) {
                                relative_document_details_tab2_delete.setVisibility(View.VISIBLE);
                                relative_document_details_tab2_detach.setVisibility(View.GONE);
                            }
                        }

                        // Looks for this row in the selection. If the loop runs to the end, i
                        // equals the list size and the row is not yet selected.
                        for (i = 0; i < associatedDocumentOperationParametersList.size(); i++) {
                            if (associatedDocumentOperationParametersList.get(i).getAssoID() == specterDetails.get(position).getAssociatedId()) {
                                holder1.linear_document_details_tab2.setBackgroundColor(Color.WHITE);
                                break;
                            }
                        }
                        // Not yet selected, so an entry is added with version and association type
                        // -1 and the row is highlighted. A second tap on the same row takes the
                        // else branch and deselects it.
                        if (i == associatedDocumentOperationParametersList.size()) {
                            holder1.linear_document_details_tab2.setBackgroundColor(getResources().getColor(R.color.background_selection_list));

                            AssociatedDocumentOperationParameters associatedDocumentOperationParameters = new AssociatedDocumentOperationParameters();
                            associatedDocumentOperationParameters.setAssoID(specterDetails.get(position).getAssociatedId());
                            associatedDocumentOperationParameters.setAssociatedDocumentId(specterDetails.get(position).getAssociatedDocumentId());
                            associatedDocumentOperationParameters.setVersionNumber(-1);
                            associatedDocumentOperationParameters.setAssociationType(-1);
                            associatedDocumentOperationParametersList.add(associatedDocumentOperationParameters);
                        } else {
                            // The entry is replaced with null and the following loop removes every
                            // null, which deselects the row.
                            associatedDocumentOperationParametersList.remove(i);
                            associatedDocumentOperationParametersList.add(i, null);
                        }
                        while (associatedDocumentOperationParametersList.remove(null)) ;
                        // The action sheet stays expanded while at least one specter or comment is
                        // selected; the add options section is always closed here.
                        if (associatedDocumentOperationParametersList.size() > 0) {
                            showBottomLayout(true);
                            showDocumentAddBottomSection(false);
                        } else {
                            showBottomLayout(false);
                            showDocumentAddBottomSection(false);
                        }

                    }
                });

            } catch (Exception e) {
                Log.d("e", e.toString());
            }

        }

        @Override
        public int getItemCount() {


            // A null list counts as empty, so the adapter reports 0 rows instead of throwing.
            if (specterDetails != null) {
                return specterDetails.size();
            } else {
                return 0;
            }

        }
    }

    public class DocumentDetailsTab2Holder1 extends RecyclerView.ViewHolder {
        LinearLayout linear_document_details_tab2;
        TextView document_details_tab2_txt_filename11, document_details_tab2_txt_filename12,
                document_details_tab2_txt_filename13;
        ImageView document_details_tab2_download, document_details_tab2_delete1;

        public DocumentDetailsTab2Holder1(@NonNull View itemView) {
            super(itemView);
            linear_document_details_tab2 = itemView.findViewById(R.id.linear_document_details_tab2);
            document_details_tab2_txt_filename11 = itemView.findViewById(R.id.document_details_tab2_txt_filename11);
            document_details_tab2_txt_filename12 = itemView.findViewById(R.id.document_details_tab2_txt_filename12);
            document_details_tab2_txt_filename13 = itemView.findViewById(R.id.document_details_tab2_txt_filename13);
        }


    }

    /* Adapter for recyclerview comments*/

    public class DocumentDetailsTab2Adapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<CommentsDetails> commentsDetails;

        /**
         * Keeps only comments whose linked object version equals VersionNo. When none match and the
         * text is not shown yet, the "no comments" text replaces the list and displayStatusComment
         * drops to 0.
         */
        public DocumentDetailsTab2Adapter2(List<CommentsDetails> commentsDetails) {
            this.commentsDetails = new ArrayList<>();
            for (int i = 0; i < commentsDetails.size(); i++) {

                Log.d("comment details", "" + commentsDetails.get(i).getDocumentType());
                if (commentsDetails.get(i).getLinkObjectVersionNo() == VersionNo) {
                    this.commentsDetails.add(commentsDetails.get(i));
                }
            }

            if (this.commentsDetails.size() == 0 && displayStatusComment == 1) {

                TextView textView = new TextView(getContext());
                textView.setPadding(5, 5, 5, 5);
                Typeface face = Typeface.createFromAsset(getResources().getAssets(), "fonts/roboto_regular.ttf");
                textView.setTypeface(face, Typeface.NORMAL);
                recyclerView2.setVisibility(View.GONE);
                if (commonService.getScreenSizes() > 8.0) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                } else {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                }
                textView.setPadding(48, 16, 16, 16);
                textView.setTextColor(getResources().getColor(R.color.text_color_black));
                textView.setText(R.string.Str_No_Comments_Available);
                document_details_tab_linear1_comment.addView(textView);
                displayStatusComment = 0;
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(getActivity()).inflate(R.layout.document_details_tab2_recycler1, parent, false);
            return new DocumentDetailsTab2Holder2(v);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            try {
                DocumentDetailsTab2Holder2 holder2 = (DocumentDetailsTab2Holder2) holder;
                holder2.document_details_tab2_txt_filename11.setText(commentsDetails.get(position).getFileName());
                if (commonService.DateParsorValueTime(commentsDetails.get(position).getCreatedOn()).equalsIgnoreCase(commonService.DateParsorValueTime(commentsDetails.get(position).getLastEditedOn()))) {
                    holder2.document_details_tab2_txt_filename12.setText(getString(R.string.Str_Added_By) + " " + commentsDetails.get(position).getCreatedBy() + " " + getString(R.string.Str_On) + " "
                            + commonService.DateParsorValueTime(commentsDetails.get(position).getCreatedOn()));
                } else {
                    holder2.document_details_tab2_txt_filename12.setText(getString(R.string.Str_Modified_BY) + " " + commentsDetails.get(position).getLastEditedBy() + " on "
                            + commonService.DateParsorValueTime(commentsDetails.get(position).getLastEditedOn()));
                }
                if (commentsDetails.get(position).getDescription() != null) {
                    holder2.document_details_tab2_txt_filename13.setVisibility(View.VISIBLE);
                    holder2.document_details_tab2_txt_filename13.setText(getString(R.string.Str_Description) + " : " + commentsDetails.get(position).getDescription());
                } else {

                    holder2.document_details_tab2_txt_filename13.setVisibility(View.GONE);
                }

                holder2.linear_document_details_tab2.setBackgroundColor(Color.WHITE);

                // Same selection highlight as the specter rows. Both adapters share
                // associatedDocumentOperationParametersList, so specters and comments can be
                // selected together and deleted in one batch.
                for (int i = 0; i < associatedDocumentOperationParametersList.size(); i++) {
                    if (associatedDocumentOperationParametersList.get(i).getAssoID() == commentsDetails.get(position).getAssociatedId()) {
                        holder2.linear_document_details_tab2.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                    }
                }

                // Set on every bind because holders are reused; this row layout is shared with the
                // specter list, and only comment rows get this icon.
                holder2.img.setImageResource(R.drawable.ic_comment);


                holder2.linear_document_details_tab2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int i;
                        // Like the specter rows, selecting a comment clears every ticked reference
                        // and restores the delete button.
                        if (referencedDocDetailsListTemp.size() > 0) {
                            referencedDocDetailsListTemp.clear();
                            documentAdapter.notifyDataSetChanged();
                            documentAdapter.markState.clear();
                            if (!from.equalsIgnoreCase("Document Attachment Reference View")) {
                                relative_document_details_tab2_delete.setVisibility(View.VISIBLE);
                                relative_document_details_tab2_detach.setVisibility(View.GONE);
                            }
                        }

                        for (i = 0; i < associatedDocumentOperationParametersList.size(); i++) {
                            if (associatedDocumentOperationParametersList.get(i).getAssoID() == commentsDetails.get(position).getAssociatedId()) {
                                holder2.linear_document_details_tab2.setBackgroundColor(Color.WHITE);
                                break;
                            }
                        }


                        // Toggle by association id, as in the specter adapter: add and highlight
                        // if absent, otherwise null out the entry and remove it.
                        if (i == associatedDocumentOperationParametersList.size()) {
                            holder2.linear_document_details_tab2.setBackgroundColor(getResources().getColor(R.color.background_selection_list));

                            AssociatedDocumentOperationParameters associatedDocumentOperationParameters = new AssociatedDocumentOperationParameters();
                            associatedDocumentOperationParameters.setAssoID(commentsDetails.get(position).getAssociatedId());
                            associatedDocumentOperationParameters.setAssociatedDocumentId(commentsDetails.get(position).getAssociatedDocumentId());
                            associatedDocumentOperationParameters.setVersionNumber(-1);
                            associatedDocumentOperationParameters.setAssociationType(-1);
                            associatedDocumentOperationParametersList.add(associatedDocumentOperationParameters);
                        } else {
                            associatedDocumentOperationParametersList.remove(i);
                            associatedDocumentOperationParametersList.add(i, null);
                        }
                        while (associatedDocumentOperationParametersList.remove(null)) ;
                        if (associatedDocumentOperationParametersList.size() > 0) {
                            showBottomLayout(true);
                            showDocumentAddBottomSection(false);
                        } else {
                            showBottomLayout(false);
                            showDocumentAddBottomSection(false);
                        }
                    }
                });

            } catch (Exception e) {
                Log.d("e", e.toString());
            }

        }

        @Override
        public int getItemCount() {

            if (commentsDetails != null) {
                return commentsDetails.size();
            } else {
                return 0;
            }

        }
    }

    public class DocumentDetailsTab2Holder2 extends RecyclerView.ViewHolder {
        LinearLayout linear_document_details_tab2;
        TextView document_details_tab2_txt_filename11, document_details_tab2_txt_filename12,
                document_details_tab2_txt_filename13;
        ImageView img;

        public DocumentDetailsTab2Holder2(@NonNull View itemView) {
            super(itemView);
            linear_document_details_tab2 = itemView.findViewById(R.id.linear_document_details_tab2);
            document_details_tab2_txt_filename11 = itemView.findViewById(R.id.document_details_tab2_txt_filename11);
            document_details_tab2_txt_filename12 = itemView.findViewById(R.id.document_details_tab2_txt_filename12);
            document_details_tab2_txt_filename13 = itemView.findViewById(R.id.document_details_tab2_txt_filename13);

            img = itemView.findViewById(R.id.img);
        }


    }

    /**
     * The rows come from a copy of the list passed in, so later changes to
     * referencedDocDetailsList do not reach an existing adapter. All row state lives in arrays
     * keyed by adapter position.
     */
    public class DocumentAdapter extends RecyclerView.Adapter<DocumentHolder> {

        List<ReferencedDocumentDetails> referencedDocDetailsListAdapter = new ArrayList<>();
        /**
         * expandState marks expanded rows, markState ticked rows, and markColor rows already given
         * a letter icon. colorList holds each row's color index, so a row keeps its color across
         * rebinds and animations.
         */
        SparseBooleanArray expandState = new SparseBooleanArray();
        SparseBooleanArray markState = new SparseBooleanArray();
        SparseBooleanArray markColor = new SparseBooleanArray();
        ArrayList<Integer> colorList = new ArrayList<>();

        public DocumentAdapter(List<ReferencedDocumentDetails> referencedDocDetailsList) {

            referencedDocDetailsListAdapter.clear();
            referencedDocDetailsListAdapter.addAll(referencedDocDetailsList);

        }


        @Override
        public DocumentHolder onCreateViewHolder(ViewGroup parent, int i) {
            final View viewGroup = LayoutInflater.from(getActivity()).inflate(R.layout.document_document_list_item, parent, false);

            return new DocumentHolder(viewGroup);
        }

        @Override
        public void onBindViewHolder(final DocumentHolder documentHolder, final int i) {


            try {


                // Stops the RecyclerView from reusing this holder for another position, so the
                // listeners and animators bound to position i, and the holder's letter field, stay
                // with that row.
                documentHolder.setIsRecyclable(false);
                documentHolder.document_list_name.setText(referencedDocDetailsListAdapter.get(i).getDocumentNumber());

                // With no description the description view is hidden, and the name fills the row
                // with a 20-pixel left and top margin instead.
                if (referencedDocDetailsListAdapter.get(i).getDocumentDescription() == null) {
                    documentHolder.document_list_description.setVisibility(View.GONE);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT

                    );
                    params.setMargins(20, 20, 0, 0);
                    documentHolder.document_list_name.setLayoutParams(params);
                } else {
                    documentHolder.document_list_description.setText(referencedDocDetailsListAdapter.get(i).getDocumentDescription());
                }

                documentHolder.expandableLayout.setInRecyclerView(true);
                // The expanded state is restored from expandState on every bind, and an expanded
                // row keeps the selection background.
                documentHolder.expandableLayout.setExpanded(expandState.get(i));


                if (expandState.get(i) == true) {
                    documentHolder.document_list_linear_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                } else {
                    documentHolder.document_list_linear_layout.setBackgroundColor(Color.WHITE);
                }
                documentHolder.expandableLayout.setListener(new ExpandableLayoutListenerAdapter() {

                    public void onPreOpen() {
                        documentHolder.document_list_linear_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                        changeRotate(documentHolder.btn_document_list_expand, 0f, 180f).start();
                        expandState.put(i, true);
                    }


                    // Closing a ticked row keeps its highlight; closing an unticked row turns it
                    // white. Either way the arrow rotates back and the row is marked collapsed.
                    public void onPreClose() {
                        if (markState.get(i)) {
                            documentHolder.document_list_linear_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                            changeRotate(documentHolder.btn_document_list_expand, 180f, 0f).start();
                            expandState.put(i, false);
                        } else {
                            documentHolder.document_list_linear_layout.setBackgroundColor(Color.WHITE);
                            changeRotate(documentHolder.btn_document_list_expand, 180f, 0f).start();
                            expandState.put(i, false);
                        }

                    }

                });

                // Sets the arrow's starting angle from the stored state, so a rebound expanded row
                // shows its arrow already turned.
                documentHolder.btn_document_list_expand.setRotation(expandState.get(i) ? 180f : 0f);

                documentHolder.btn_document_list_expand.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        documentHolder.expandableLayout.toggle();
                    }
                });


                documentHolder.doc_list_docno.setText(referencedDocDetailsListAdapter.get(i).getDocumentNumber());
                documentHolder.doc_list_desc.setText(referencedDocDetailsListAdapter.get(i).getDocumentDescription());
                documentHolder.doc_list_internal.setText(referencedDocDetailsListAdapter.get(i).getUserRevisionNumber());

                if (referencedDocDetailsListAdapter.get(i).getCreatedOn() != null) {
                    documentHolder.doc_list_createdon.setText(commonService.DateParsorAtomFormat(referencedDocDetailsListAdapter.get(i).getCreatedOn()));
                }
                // Each known status code maps to a label. A status matching none of them leaves
                // the text as the layout set it.
                if (referencedDocDetailsListAdapter.get(i).getReferenceDocCurrentStatus() != null) {

                    if (referencedDocDetailsListAdapter.get(i).getReferenceDocCurrentStatus() == EnumeratorValues.DocumentStatus.WorkInProgress.getDocumentStatus()) {
                        documentHolder.doc_list_status.setText(getString(R.string.Str_Work_In_Progress));
                    }
                    if (referencedDocDetailsListAdapter.get(i).getReferenceDocCurrentStatus() == EnumeratorValues.DocumentStatus.Issued.getDocumentStatus()) {
                        documentHolder.doc_list_status.setText(getString(R.string.Str_Issued));
                    }
                    if (referencedDocDetailsListAdapter.get(i).getReferenceDocCurrentStatus() == EnumeratorValues.DocumentStatus.Released.getDocumentStatus()) {
                        documentHolder.doc_list_status.setText(getString(R.string.Str_Released));
                    }
                    if (referencedDocDetailsListAdapter.get(i).getReferenceDocCurrentStatus() == EnumeratorValues.DocumentStatus.Obsoleted.getDocumentStatus()) {
                        documentHolder.doc_list_status.setText(getString(R.string.Str_Obsolated));
                    }

                }

                // Source 1 rows hide the download icon and the revision number; bulk download
                // counts them and skips them.
                if (referencedDocDetailsListAdapter.get(i).getCorrespondenceSource() != null) {
                    if (referencedDocDetailsListAdapter.get(i).getCorrespondenceSource() == 1) {
                        documentHolder.list_item_img_download.setVisibility(View.INVISIBLE);

                        // hide the revision number when the correspondence source is 1
                        documentHolder.doc_list_internal.setVisibility(View.GONE);
                        documentHolder.ln_rev_no.setVisibility(View.GONE);
                    }
                }

                // The icon letter is the first character of the document number. An empty number
                // throws here, the catch logs it, and the click listeners below are not set for
                // that row.
                String letter = referencedDocDetailsListAdapter.get(i).getDocumentNumber().substring(0, 1);
                documentHolder.letter = letter;

                Random r = new Random();
                // nextInt(11) gives 0..10, so R.array.colorsList must hold at least 11 entries.
                // colorList holds one entry per row, drawn the first time the row is bound. The
                // tick and recolor code read it back by position.
                while (colorList.size() <= i) {
                    colorList.add(r.nextInt(11));
                }
                int randomInt = colorList.get(i);

                // A ticked row draws the tick in its stored color. Both unticked branches draw the
                // letter in that same color, because randomInt is colorList.get(i).
                if (markState.get(i) == true) {

                    TextDrawable ic1 = TextDrawable.builder()
                            .beginConfig()
                            .bold()
                            .toUpperCase()
                            .endConfig()
                            .buildRound(getResources().getString(R.string.ic_tick), Color.parseColor(colors.get(colorList.get(i))));

                    documentHolder.letter = getResources().getString(R.string.ic_tick);
                    documentHolder.circleImageView.setImageDrawable(ic1);
                    documentHolder.document_list_linear_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));

                } else if (markColor.get(i) == true) {

                    TextDrawable ic1 = TextDrawable.builder()
                            .beginConfig()
                            .bold()
                            .toUpperCase()
                            .endConfig()
                            .buildRound(letter, Color.parseColor(colors.get(colorList.get(i))));

                    documentHolder.circleImageView.setImageDrawable(ic1);
                    markColor.put(i, true);
                } else {

                    TextDrawable ic1 = TextDrawable.builder()
                            .beginConfig()
                            .bold()
                            .toUpperCase()
                            .endConfig()
                            .buildRound(letter, Color.parseColor(colors.get(randomInt)));
                    documentHolder.circleImageView.setImageDrawable(ic1);
                    markColor.put(i, true);

                }
                documentHolder.linear_document_row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Opens the referenced document only outside read-only mode, and only for
                        // a correspondence source of null or 0.
                        if (!from.equalsIgnoreCase("Document Attachment Reference View")) {
                            if (commonService.checkConnection()) {
                                if (referencedDocDetailsListAdapter.get(i).getCorrespondenceSource() == null) {
                                    moveToDocumentDetails(referencedDocDetailsListAdapter.get(i));
                                } else if (referencedDocDetailsListAdapter.get(i).getCorrespondenceSource() == 0) {
                                    moveToDocumentDetails(referencedDocDetailsListAdapter.get(i));
                                }
                            }
                        }
                    }
                });

                documentHolder.list_item_img_download.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (commonService.checkConnection()) {

                            // Downloads just this row's document. Unlike bulk download, it does
                            // not look at the correspondence source, but the icon is hidden for
                            // source 1.
                            List<SmartFolderDocDetails> smartFolderDocDetailsList = new ArrayList<>();
                            SmartFolderDocDetails smartFolderDocDetails = new SmartFolderDocDetails();
                            smartFolderDocDetails.setDocId(referencedDocDetailsListAdapter.get(i).getAssociatedDocumentId());
                            smartFolderDocDetailsList.add(smartFolderDocDetails);
                            commonService.permissionDownloadOnly(getContext(), smartFolderDocDetailsList);
                        }

                    }
                });

                documentHolder.doc_remove_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (commonService.checkConnection()) {

                            // Detaches just this row, through the same confirmation and request as
                            // bulk detach.
                            List<ReferencedDocumentDetails> referencedDocDetailsList = new ArrayList<>();
                            referencedDocDetailsList.add(referencedDocDetailsListAdapter.get(i));
                            removeReferenceDocument(referencedDocDetailsList);
                        }
                    }
                });


                documentHolder.circleImageView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // Ticking or unticking a reference first drops every selected specter and
                        // comment, so the two selection kinds never mix.
                        if (associatedDocumentOperationParametersList.size() > 0) {
                            associatedDocumentOperationParametersList.clear();
                            if (documentDetailsTab2Adapter1 != null) {
                                documentDetailsTab2Adapter1.notifyDataSetChanged();
                            }
                            if (documentDetailsTab2Adapter2 != null) {
                                documentDetailsTab2Adapter2.notifyDataSetChanged();
                            }
                        }

                        // A row counts as ticked when its stored letter is made only of spaces and
                        // the U+2713 check mark. The toggle relies on the ic_tick text, which is
                        // stored in letter on tick, matching this pattern.
                        if (documentHolder.letter.matches("[ \u2713 ]*")) {
                            String letter = referencedDocDetailsListAdapter.get(i).getDocumentNumber().substring(0, 1);
                            documentHolder.letter = letter;
                            markState.put(i, false);
                            List_icon_rotate(documentHolder.circleImageView, 360f, 0f, documentHolder.document_list_linear_layout, 0, letter, i);

                            // Unticking removes every ticked entry with this associated document
                            // id, compared with equals. Entries are first replaced with null so
                            // the indexes stay valid during the loop, then all nulls are removed.
                            for (int height = 0; height < referencedDocDetailsListTemp.size(); height++) {
                                if (referencedDocDetailsListTemp.get(height).getAssociatedDocumentId().equals(referencedDocDetailsListAdapter.get(i).getAssociatedDocumentId())) {
                                    referencedDocDetailsListTemp.remove(height);
                                    referencedDocDetailsListTemp.add(height, null);
                                }
                            }
                            while (referencedDocDetailsListTemp.remove(null)) {
                                ;
                            }
                            // Rebinds every row so ticks, colors and backgrounds match markState
                            // again.
                            notifyDataSetChanged();

                            // While any reference stays ticked, detach replaces delete on the
                            // sheet in normal mode and the sheet stays open; with none left it
                            // closes and delete returns.
                            if (referencedDocDetailsListTemp.size() > 0) {
                                if (!from.equalsIgnoreCase("Document Attachment Reference View")) {
                                    relative_document_details_tab2_delete.setVisibility(View.GONE);
                                    relative_document_details_tab2_detach.setVisibility(View.VISIBLE);
                                }
                                showBottomLayout(true);
                                showDocumentAddBottomSection(false);
                            } else {
                                if (!from.equalsIgnoreCase("Document Attachment Reference View")) {
                                    relative_document_details_tab2_delete.setVisibility(View.VISIBLE);
                                    relative_document_details_tab2_detach.setVisibility(View.GONE);
                                }
                                showBottomLayout(false);
                                showDocumentAddBottomSection(false);
                            }

                        } else {

                            List_icon_rotate(documentHolder.circleImageView, 0f, 360f, documentHolder.document_list_linear_layout, 1, getResources().getString(R.string.ic_tick), i);
                            markState.put(i, true);
                            documentHolder.letter = getResources().getString(R.string.ic_tick);

                            // The ticked reference is added to the list that bulk download and
                            // detach act on.
                            referencedDocDetailsListTemp.add(referencedDocDetailsListAdapter.get(i));

                            if (referencedDocDetailsListTemp.size() > 0) {
                                if (!from.equalsIgnoreCase("Document Attachment Reference View")) {
                                    relative_document_details_tab2_delete.setVisibility(View.GONE);
                                    relative_document_details_tab2_detach.setVisibility(View.VISIBLE);
                                }
                                showBottomLayout(true);
                                showDocumentAddBottomSection(false);

                            } else {
                                if (!from.equalsIgnoreCase("Document Attachment Reference View")) {
                                    relative_document_details_tab2_delete.setVisibility(View.VISIBLE);
                                    relative_document_details_tab2_detach.setVisibility(View.GONE);
                                }
                                showBottomLayout(false);
                                showDocumentAddBottomSection(false);
                            }
                        }
                    }
                });

            } catch (Exception e) {
                Log.d(TAG, "onBindViewHolder: " + e.getMessage());
            }
        }


        @Override
        public int getItemCount() {
            return referencedDocDetailsListAdapter.size();
        }

        /**
         * Flips the icon around its vertical axis for 500 ms and sets the row background straight
         * away. An i of 1 means ticking. The new letter or tick is drawn only when the animation
         * ends, in the row's stored color.
         */
        private void List_icon_rotate(ImageView imageView, float start, float end, final LinearLayout linearLayout, int i, String letter, final int position) {

            ObjectAnimator rotateY = ObjectAnimator.ofFloat(imageView, "rotationY", start, end);
            rotateY.setDuration(500);
            rotateY.setInterpolator(new AccelerateDecelerateInterpolator());
            rotateY.start();

            if (i == 1) {

                linearLayout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
            } else {


                // On untick, the row stays highlighted if it is expanded and turns white
                // otherwise, matching onPreClose.
                if (expandState.get(position) == true) {
                    linearLayout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                } else {
                    linearLayout.setBackgroundColor(Color.WHITE);
                }
            }
            rotateY.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {

                    TextDrawable ic1 = TextDrawable.builder()
                            .beginConfig()
                            .bold()
                            .toUpperCase()
                            .endConfig()
                            .buildRound(letter, Color.parseColor(colors.get(colorList.get(position))));

                    imageView.setImageDrawable(ic1);

                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });


        }

        /**
         * Builds, but does not start, a 50 ms rotation of the expand arrow; the callers start it.
         */
        private ObjectAnimator changeRotate(RelativeLayout expandableView, float start, float end) {
            ObjectAnimator rotate = ObjectAnimator.ofFloat(expandableView, "rotation", start, end);
            rotate.setDuration(50);
            rotate.setInterpolator(Utils.createInterpolator(8));
            return rotate;
        }

    }

    public class DocumentHolder extends RecyclerView.ViewHolder {

        TextView document_list_name, document_list_description, doc_list_docno, doc_list_desc, doc_list_internal, doc_list_project, doc_list_createdon, doc_list_status;
        ImageView list_item_img_download, doc_remove_btn;
        ExpandableLinearLayout expandableLayout;

        public LinearLayout document_list_linear_layout;
        public RelativeLayout btn_document_list_expand;
        ImageView circleImageView;
        public LinearLayout linear_document_row;
        public String letter;
        LinearLayout ln_rev_no;

        public DocumentHolder(View itemView) {
            super(itemView);
            document_list_name = itemView.findViewById(R.id.document_list_name);
            document_list_description = itemView.findViewById(R.id.document_list_description);

            doc_list_docno = itemView.findViewById(R.id.doc_list_docno);
            doc_list_desc = itemView.findViewById(R.id.doc_list_desc);
            doc_list_internal = itemView.findViewById(R.id.doc_list_internal);
            doc_list_project = itemView.findViewById(R.id.doc_list_project);
            doc_list_createdon = itemView.findViewById(R.id.doc_list_createdon);
            doc_list_status = itemView.findViewById(R.id.doc_list_status);
            list_item_img_download = itemView.findViewById(R.id.list_item_img_download);
            doc_remove_btn = itemView.findViewById(R.id.doc_remove_btn);
            circleImageView = itemView.findViewById(R.id.list_item_genre_icon);
            expandableLayout = itemView.findViewById(R.id.expandableLayout);

            document_list_linear_layout = itemView.findViewById(R.id.document_list_linear_layout);

            btn_document_list_expand = itemView.findViewById(R.id.btn_document_list_expand);
            linear_document_row = itemView.findViewById(R.id.linear_document_row);
            ln_rev_no = itemView.findViewById(R.id.ln_rev_no);


            // In read-only mode the per-row remove button is hidden as each holder is created, so
            // rows cannot be detached there.
            if (from.equalsIgnoreCase("Document Attachment Reference View")) {
                doc_remove_btn.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Opens the referenced document in a new details screen and finishes the current one. The From
     * value passed puts that screen's tab into the read-only mode handled in onCreateView.
     */
    private void moveToDocumentDetails(ReferencedDocumentDetails referencedDocumentDetails) {


        if (commonService.checkConnection()) {

            Intent intent = new Intent(getContext(), DocumentDetails.class);
            intent.putExtra("DocumentID", referencedDocumentDetails.getAssociatedDocumentId());
            intent.putExtra("RevisionNo", referencedDocumentDetails.getAssociatedDocumentInternalRevNumber());
            intent.putExtra("GenoKey", -1);
            intent.putExtra("VersionNo", referencedDocumentDetails.getReferenceDocCurVersionNumber());
            intent.putExtra("DocumentNo", referencedDocumentDetails.getDocumentNumber());
            intent.putExtra("RoutingId", -1);
            intent.putExtra("RoutingSubId", -1);
            intent.putExtra("RunId", -1);
            intent.putExtra("DocumentNumber", referencedDocumentDetails.getDocumentNumber());

            intent.putExtra("DocumentDescription", referencedDocumentDetails.getDocumentDescription());
            intent.putExtra("From", "Document Attachment Reference View");
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
            getActivity().finish();
        }

    }

    /**
     * Skips the genealogy list only when no step has set the flag and a key was already chosen;
     * docImageSelection then runs with that key. Otherwise the genealogy list is requested.
     */
    private void startLoadingGenealogy() {

        if (bNeedsToCallLoadGenealogy == false && iGenoKey > 0) {
            pd.dismiss();
            docImageSelection();
        } else {
            // Either branch sends the same genealogy request with the same arguments, so
            // iParentDefGenealogy does not change what is asked for.
            if (iParentDefGenealogy > 0) {

                AdvancedSearchPresenter advancedSearchPresenter = new AdvancedSearchPresenter(this);
                advancedSearchPresenter.getGenealogy(EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), 0, "Parent", null, null);


            } else {

                AdvancedSearchPresenter advancedSearchPresenter = new AdvancedSearchPresenter(this);
                advancedSearchPresenter.getGenealogy(EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), 0, "Parent", null, null);


            }
        }

    }


    /**
     * Expanding the sheet also gives the content a bottom margin equal to the sheet's height, so
     * the last rows are not covered. getHeight returns the last measured height, which is 0 before
     * the first layout. Collapsing sets plain parameters with no margin.
     */
    private void showBottomLayout(Boolean StatusShow) {

        if (StatusShow) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            sheetWidth = layoutBottomSheet.getHeight();
            CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            ));
            params.setMargins(0, 0, 0, sheetWidth);
            relative_document_details_tab2.setLayoutParams(params);
            relative_document_details_tab2.requestLayout();

        } else {
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            ));
            relative_document_details_tab2.setLayoutParams(params);
            relative_document_details_tab2.requestLayout();

        }
    }

    /**
     * Shows the add options sheet and wires its three choices each time. Every choice records
     * documentAddFrom and requests the reference genealogy details for this document;
     * docImageSelection later acts on the recorded choice.
     */
    private void showDocumentAddBottomSection(Boolean bStatusBottom) {

        if (bStatusBottom) {
            mBottomSheetDialog.show();
            TextView txt_camera = sheetView.findViewById(R.id.txt_camera);
            TextView txt_device = sheetView.findViewById(R.id.txt_device);
            TextView txt_Without_Physical_File = sheetView.findViewById(R.id.txt_Without_Physical_File);

            txt_camera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (commonService.checkConnection()) {

                        documentAddFrom = "Camera";
                        documentDetailsTab2Presenter = new DocumentDetailsTab2Presenter(DocumentDetailsTab2.this);
                        documentDetailsTab2Presenter.getReferenceGenealogyDetails(DocumentID);
                        pd.show();

                        mBottomSheetDialog.dismiss();
                    }
                }
            });
            txt_device.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (commonService.checkConnection()) {

                        documentAddFrom = "Device";
                        documentDetailsTab2Presenter = new DocumentDetailsTab2Presenter(DocumentDetailsTab2.this);
                        documentDetailsTab2Presenter.getReferenceGenealogyDetails(DocumentID);
                        pd.show();
                        mBottomSheetDialog.dismiss();

                    }
                }
            });

            txt_Without_Physical_File.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (commonService.checkConnection()) {

                        documentAddFrom = "Without Physical File";
                        documentDetailsTab2Presenter = new DocumentDetailsTab2Presenter(DocumentDetailsTab2.this);
                        documentDetailsTab2Presenter.getReferenceGenealogyDetails(DocumentID);
                        pd.show();

                        mBottomSheetDialog.dismiss();
                    }
                }
            });
        } else {
            mBottomSheetDialog.dismiss();
        }

    }

    /**
     * Saves iGenoKey to preferences before branching, then acts on the recorded choice: the camera
     * screen, the image picker, or a document add with no physical file.
     */
    private void docImageSelection() {


        editor = sharedpreferences.edit();
        editor.putInt("iGenoKey", iGenoKey);
        editor.apply();

        if (documentAddFrom.equalsIgnoreCase("Camera")) {
            Activity activity = (Activity) getContext();
            Intent captureImage = new Intent(getContext(), SmartCameraPage.class);
            captureImage.putExtra("Type_Of_Attachment","Document Details Reference Attach");
            startActivity(captureImage);
            activity.overridePendingTransition(R.anim.enter, R.anim.exit);
        }
        if (documentAddFrom.equalsIgnoreCase("Device")) {
            showChooserForDocument();
        }
        if (documentAddFrom.equalsIgnoreCase("Without Physical File")) {
            commonService.startDocumentAddOperationUsingGenealogyWithoutPhysicalFile( getContext(), iGenoKey, EnumeratorValues.ObjectType.DOCUMENT.getObjectType());
        }
    }

    /**
     * Asks for storage permission, then downloads the given web file path. A permanent denial
     * opens the settings dialog; an ordinary denial does nothing.
     */
    public void permissionDownloadOnly(Context context, String webFilePath) {

        try {
            final Activity activity = (Activity) context;
            Dexter.withContext(getContext()).withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .withListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {

                            commonService.allDownloadDocumentDownloadDocument(webFilePath, getContext());

                        }

                        @Override
                        public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
                            // check for permanent denial of any permission
                            if (permissionDeniedResponse.isPermanentlyDenied()) {
                                // navigate user to app settings
                                commonService.showSettingsDialog(activity);

                            }

                        }


                        @Override
                        public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
                            permissionToken.continuePermissionRequest();

                        }
                    }).check();

        } catch (Exception e) {
            Log.d("e", e.toString());
        }

    }

    /**
     * Asks for storage and camera. When both are granted, the chooser dialog opens; picking
     * "Device" opens the any-type picker, and any other choice is only shown as a toast.
     */
    public void permissionStart() {
        try {
            Dexter.withContext(getContext())
                    .withPermissions(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA
                    ).withListener(new MultiplePermissionsListener() {
                @Override
                public void onPermissionsChecked(MultiplePermissionsReport report) {
                    // check if all permissions are granted
                    if (report.areAllPermissionsGranted()) {
                        Activity activity = (Activity) getContext();
                        ChooserDialog chooserDialog = new ChooserDialog(activity,"Document Details Attach");
                        chooserDialog.show();
                        chooserDialog.setChooserDialogListener(new ChooserDialogListener() {
                            @Override
                            public void userSelectedAValue(String iSelectedValue) {

                                if (iSelectedValue.equals("Device")) {
                                    showChooser();
                                } else {
                                    commonService.showToast(iSelectedValue, (Activity) getContext());
                                }

                            }
                        });
                    }

                    // check for permanent denial of any permission
                    if (report.isAnyPermissionPermanentlyDenied()) {
                        // show alert dialog navigating to Settings
                        commonService.showSettingsDialog((Activity) getContext());
                    }
                }

                @Override
                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                    token.continuePermissionRequest();
                }
            }).withErrorListener(new PermissionRequestErrorListener() {
                public void onError(DexterError error) {
                    Log.d("Error", "Error occurred!");
                }
            }).onSameThread().check();
        } catch (Exception e) {
            Log.d("e", e.toString());
        }
    }

    /**
     * Lets the user pick one local file of any type. If no activity can handle the request, the
     * exception is swallowed and nothing happens.
     */
    public void showChooser() {
        Intent target = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        target.setType("*/*");
        target.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
        target.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        target.addCategory(Intent.CATEGORY_OPENABLE);

        try {
            startActivityForResult(target, REQUEST_CODE);
        } catch (ActivityNotFoundException e) {

        }

    }

    /**
     * Same as showChooser but limited to images, with its own request code so onActivityResult can
     * send the result to the reference add path.
     */
    private void showChooserForDocument() {
        try {

            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
            intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
            startActivityForResult(intent, REQUEST_CODE_DOCUMENT);


        }  catch (Exception e) {
            Log.d("e", e.toString());
        }

    }

    /**
     * Both request codes turn the picked URI into a path, store the URI under
     * PhotoEditingImageUri, and send images to the photo editor. Other files are uploaded
     * directly, under Document_geno_key for REQUEST_CODE and under iGenoKey for
     * REQUEST_CODE_DOCUMENT.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // Get the Uri of the selected file
                final Uri uri = data.getData();
                Log.d("Error", "Uri = " + uri.toString());
                try {
                    // Get the file path from the URI
                    final String path = FileUtils.getPath(getContext(), uri);

                    String changed = path.replaceAll("\\p{C}", "/");


                    editor = sharedpreferences.edit();
                    editor.putString("PhotoEditingImageUri", uri.toString());
                    editor.apply();

                    MimeTypeMap myMime = MimeTypeMap.getSingleton();
                    // The type comes from the file extension. For example "/files/report.PDF"
                    // gives ".PDF", then "pdf", then MimeTypeMap's type for pdf. A path with no
                    // dot, or an unknown extension, throws and ends in the catch below.
                    String name = changed.substring(changed.lastIndexOf("."));
                    String mimeType = myMime.getMimeTypeFromExtension(name.substring(1, name.length()).toLowerCase());
                    Log.d("type", "" + mimeType);
                    // Images go to the photo editor tagged "Document Details Attach", and the host
                    // activity is finished. Any other type is uploaded straight away with obj_type
                    // and obj_sub_type.
                    if (mimeType.toLowerCase().startsWith("image")) {

                        Intent intent = new Intent(getContext(), PhotoEditing.class);
                        intent.putExtra("image_url", changed);
                        intent.putExtra("image_from", "DocumentList");
                        intent.putExtra("Type_Of_Attachment","Document Details Attach");

                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
                        getActivity().finish();
                    } else {
                        Log.d("kkk5", "" + GenoKey);
                        int iGenoKeyForDocument = sharedpreferences.getInt("Document_geno_key", -1) ;
                        commonService.uploadDocumentNewApi(getContext(), changed, "Document Attach", iGenoKeyForDocument, obj_type, obj_sub_type);

                    }

                } catch (Exception e) {
                    Log.d("Error", "File select error");
                }
            }
        }else if(requestCode == REQUEST_CODE_DOCUMENT){
            if (resultCode == Activity.RESULT_OK && data != null) {
                // Get the Uri of the selected file
                final Uri uri = data.getData();
                Log.d("Error", "Uri = " + uri.toString());
                try {
                    // Get the file path from the URI
                    final String path = FileUtils.getPath(getContext(), uri);
                    Log.d("path", path);
                    String changed = path.replaceAll("\\p{C}", "/");
                    Log.d("path", changed);


                    editor = sharedpreferences.edit();
                    editor.putString("PhotoEditingImageUri", uri.toString());
                    editor.apply();

                    MimeTypeMap myMime = MimeTypeMap.getSingleton();
                    String name = changed.substring(changed.lastIndexOf("."));
                    String mimeType = myMime.getMimeTypeFromExtension(name.substring(1, name.length()).toLowerCase());
                    Log.d("type", "" + mimeType);
                    // Images go to the photo editor tagged for the reference add, and the host
                    // activity stays open. Any other type is uploaded under the genealogy chosen
                    // in the add flow.
                    if (mimeType.toLowerCase().startsWith("image")) {
                        Activity activity = (Activity) getContext();

                        Intent intent = new Intent(getContext(), PhotoEditing.class);

                        intent.putExtra("image_url", changed);
                        intent.putExtra("image_from", "Document Details Reference Attach");
                        intent.putExtra("Type_Of_Attachment","Document Details Reference Attach");

                        startActivity(intent);
                        activity.overridePendingTransition(R.anim.enter, R.anim.exit);
                    } else {
                        commonService.uploadDocumentNewApi(getContext(), changed, "Document Details Tab 2", iGenoKey, EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), obj_sub_type_document);
                    }

                } catch (Exception e) {
                    Log.d("Error", "File select error");
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }


}
