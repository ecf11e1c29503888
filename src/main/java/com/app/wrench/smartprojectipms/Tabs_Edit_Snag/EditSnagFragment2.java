/*
 * Shows the files and documents attached to one snag and lets the user add, select, download and
 * remove them. A main-thread SnagDetailsTransferFragment2 event fills both RecyclerViews and hides
 * or disables controls by snag status and user role. Documents picked on the Search screen arrive
 * as a DocumentSnagEvent and are sent as one Add Document update. Picked files are uploaded one
 * after another and then sent together. Row taps fill one of two selection lists that drive a
 * bottom sheet, and opening a correspondence document runs a chain of presenter callbacks that all
 * read snagDetailsCustomDocumentsGlobal.
 */
package com.app.wrench.smartprojectipms.Tabs_Edit_Snag;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.app.wrench.smartprojectipms.CommonDialog;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.CorrespondencePage;
import com.app.wrench.smartprojectipms.CustomHtmlDialog;
import com.app.wrench.smartprojectipms.DocumentDetails;
import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.FileManageHandler.DownloadFileHandler;
import com.app.wrench.smartprojectipms.MyApplication;
import com.app.wrench.smartprojectipms.R;
import com.app.wrench.smartprojectipms.Search;
import com.app.wrench.smartprojectipms.TransparentProgressDialog;
import com.app.wrench.smartprojectipms.UploadMultipleFileToVault;
import com.app.wrench.smartprojectipms.customDataClasses.SnagDetails.SnagCustomFiles;
import com.app.wrench.smartprojectipms.customDataClasses.SnagDetails.SnagDetailsCustomDocuments;
import com.app.wrench.smartprojectipms.event.DocumentSnagEvent;
import com.app.wrench.smartprojectipms.event.SnagDetailsTransferFragment2;
import com.app.wrench.smartprojectipms.fileChooser.FileUtils;
import com.app.wrench.smartprojectipms.interfaces.CommonDiloagListener;
import com.app.wrench.smartprojectipms.interfaces.CustomHtmlDialogListener;
import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploaded;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.SnagFile;
import com.app.wrench.smartprojectipms.model.Documents.CorrespondenceDetailsResponse;
import com.app.wrench.smartprojectipms.model.Documents.DocumentTrackMailResponse;
import com.app.wrench.smartprojectipms.model.Documents.DownloadDocumentResponse;
import com.app.wrench.smartprojectipms.model.Documents.PrevalidateDownloadDocumentResponse;
import com.app.wrench.smartprojectipms.model.Documents.SmartFolderDocDetails;
import com.app.wrench.smartprojectipms.model.FileManager.DownloadFileResponse;
import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;
import com.app.wrench.smartprojectipms.presenter.CorrespondenceListPresenter;
import com.app.wrench.smartprojectipms.presenter.CorrespondencePresenter;
import com.app.wrench.smartprojectipms.presenter.SnagEdittab1Presenter;
import com.app.wrench.smartprojectipms.view.SnagEditTab2View;
import com.github.aakira.expandablelayout.ExpandableLayoutListenerAdapter;
import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.github.aakira.expandablelayout.Utils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.single.PermissionListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditSnagFragment2 extends Fragment implements View.OnClickListener, OnMultipleFileUploaded, SnagEditTab2View {
    private static final String TAG = "EditSnagFragment2";
    /**
     * Ties the picker launched in showChooser to its branch in onActivityResult; results with any
     * other request code only reach the superclass.
     */
    private static final int REQUEST_CODE = 6384;
    View view;
    Activity activity;
    CommonService commonService;
    TransparentProgressDialog pd;
    SnagEdittab1Presenter snagEdittab1Presenter;
    SharedPreferences sharedpreferences;
    LinearLayoutManager layoutManager1;
    LinearLayoutManager layoutManager2;
    /**
     * Files shown in the files list. Each FileAdapter built in this class is given this same list
     * object, so clearing it here also empties what that adapter holds.
     */
    List<SnagCustomFiles> snagCustomFilesList;
    /**
     * Copy of the documents chosen on the Search screen, refilled from scratch by each
     * DocumentSnagEvent.
     */
    List<SmartFolderDocDetails> DocSearchSelectList;
    /**
     * Documents on display; entries whose DOC_NO is null are taken out before the list is handed
     * to a DocumentsAdapter.
     */
    List<SnagDetailsCustomDocuments> snagDetailsCustomDocumentsList;
    /**
     * Every document of the snag, including those with a null DOC_NO; incoming picks are checked
     * against it so an already attached document is not sent again, and
     * DocumentsAdapter.refreshData removes detached ones from it.
     */
    List<SnagDetailsCustomDocuments> snagDetailsCustomDocumentsListGlobal;
    TextView no_data_files_tv, no_data_document_tv;
    RecyclerView recycler_files, recycler_documents;
    ImageView attach_document_btn;
    ImageView attach_files_btn;
    DocumentsAdapter documentsAdapter;
    FileAdapter fileAdapter;
    public static final String mypreference = "mypref";
    SharedPreferences.Editor editor;
    /**
     * Both ids come from the snag_id argument with -1 as default. snagStatus is set only by the
     * transfer event and is read by the file and document view holders when they are created.
     */
    Integer snagId, snagStatus;
    RelativeLayout relative_snag_details_tab2, snag_details_fragment2_download, snag_details_fragment2_delete;
    /**
     * Role flags copied from the transfer event; together with snagStatus they decide whether
     * attach, remove and select controls are shown and enabled.
     */
    boolean isApprover = false, isToBeFixedBy = false, isAuthoriseClosure = false, isCreator = false;
    LinearLayout layoutBottomSheet;
    BottomSheetBehavior sheetBehavior;
    /**
     * Holds the measured height of the bottom sheet, used as the bottom margin of the content
     * while a selection is open.
     */
    int sheetWidth;
    List<SmartFolderDocDetails> selectList;
    /**
     * File ids selected by tapping file rows; selecting a document clears it, and the sheet's
     * download and delete buttons read it.
     */
    List<Integer> selectList3;
    /**
     * Documents selected by tapping their round icons; selecting a file clears it, and the sheet's
     * buttons read it.
     */
    List<SmartFolderDocDetails> selectList2;
    /**
     * Single-entry list reused by each document row's remove button; every tap clears it and puts
     * in only the tapped row before the confirmation opens.
     */
    List<SnagDetailsCustomDocuments> snagDetailsCustomDocumentsListCustom;
    /**
     * Single-entry list reused by each file row's remove button in the same way as the document
     * list above.
     */
    List<SnagCustomFiles> snagCustomFilesListCustom;
    /**
     * Colour strings from R.array.colorsList, indexed by the per-row values kept in
     * DocumentsAdapter.colorList.
     */
    List<String> colors;
    List<Uri> uris;
    /**
     * Paths of the current upload batch after filtering; globalCounter is the index of the file
     * being uploaded. Both are reset in onActivityResult and advanced in onTaskCompleted.
     */
    List<String> pathLocal;
    int globalCounter = 0;
    /**
     * Entries built as each upload of the batch finishes, sent together in a single Add File
     * update after the last one.
     */
    List<SnagCustomFiles> snagCustomFilesListTemp;
    int defectId;
    int defect_status;
    int defect_origin_id;
    String defect_order_id;
    String defect_project_number;
    String defect_project_description;
    /**
     * Document whose correspondence is being opened. Every step of the prevalidate, download,
     * details and track-mail chain reads it, so it has to be set before
     * prevalidateDownloadDocumentpre is called.
     */
    SnagDetailsCustomDocuments snagDetailsCustomDocumentsGlobal;
    /**
     * Downloaded message text kept from openDownloadedDocument until the correspondence screen is
     * opened at the end of the chain.
     */
    String correspondenceMessageGlobal;
    /**
     * Sender name and subject from the first correspondence detail, used to build the
     * read-acknowledge prompt.
     */
    String globalUsername;
    String globalSubject;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.snag_edit_fragment2, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Any exception in the setup below is only logged, and the views and listeners after the
        // failing step stay unset.
        try {
            pd = new TransparentProgressDialog(getContext());
            commonService = new CommonService();
            sharedpreferences = getContext().getSharedPreferences(mypreference, Context.MODE_PRIVATE);
            // Missing int arguments fall back to -1 and missing strings to null; getArguments()
            // itself has to be non-null or the setup stops here.
            defectId = getArguments().getInt("snag_id", -1);
            defect_status = getArguments().getInt("snag_Status", -1);
            defect_origin_id = getArguments().getInt("origin_id", -1);
            defect_order_id = getArguments().getString("order_id");
            defect_project_number = getArguments().getString("project_number");
            defect_project_description = getArguments().getString("project_description");
            // The hosting context is cast to Activity and kept for the Dexter request and the
            // screen transition in onClick.
            activity = (Activity) getContext();
            attach_document_btn = view.findViewById(R.id.attach_document_btn);
            attach_files_btn = view.findViewById(R.id.attach_files_btn);
            no_data_document_tv = view.findViewById(R.id.no_data_document_tv);
            no_data_files_tv = view.findViewById(R.id.no_data_files_tv);
            recycler_files = view.findViewById(R.id.recycler_files);
            recycler_documents = view.findViewById(R.id.recycler_documents);
            relative_snag_details_tab2 = view.findViewById(R.id.relative_snag_details_tab2);
            snag_details_fragment2_download = view.findViewById(R.id.snag_details_fragment2_download);
            snag_details_fragment2_delete = view.findViewById(R.id.snag_details_fragment2_delete);
            layoutBottomSheet = view.findViewById(R.id.snag_details_tab2_bottomsheeet);
            // BottomSheetBehavior.from requires the sheet layout to be a child of a
            // CoordinatorLayout and throws otherwise.
            sheetBehavior = BottomSheetBehavior.from(layoutBottomSheet);
            snagCustomFilesList = new ArrayList<SnagCustomFiles>();
            snagDetailsCustomDocumentsList = new ArrayList<SnagDetailsCustomDocuments>();
            snagDetailsCustomDocumentsListGlobal = new ArrayList<SnagDetailsCustomDocuments>();
            DocSearchSelectList = new ArrayList<SmartFolderDocDetails>();
            selectList = new ArrayList<SmartFolderDocDetails>();
            selectList2 = new ArrayList<SmartFolderDocDetails>();
            selectList3 = new ArrayList<Integer>();
            snagDetailsCustomDocumentsListCustom = new ArrayList<SnagDetailsCustomDocuments>();
            snagCustomFilesListCustom = new ArrayList<SnagCustomFiles>();
            snagCustomFilesListTemp = new ArrayList<SnagCustomFiles>();
            snagId = getArguments().getInt("snag_id", -1);
            pathLocal = new ArrayList<>();
            uris = new ArrayList<>();
            // Colour strings are loaded once here; DocumentsAdapter parses them with
            // Color.parseColor, so each entry has to be a colour string that method accepts.
            colors = Arrays.asList(getResources().getStringArray(R.array.colorsList));
            layoutManager1 = new LinearLayoutManager(getContext());
            recycler_files.setLayoutManager(layoutManager1);
            layoutManager2 = new LinearLayoutManager(getContext());
            recycler_documents.setLayoutManager(layoutManager2);
            attach_document_btn.setOnClickListener(this);
            attach_files_btn.setOnClickListener(this);
            sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    // keep the sheet expanded instead of letting it be dragged
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        // The reset is posted so it runs after the behaviour has finished handling
                        // the current state change instead of inside its callback.
                        bottomSheet.post(new Runnable() {
                            @Override
                            public void run() {
                                sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

                            }
                        });
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                }
            });
            snag_details_fragment2_download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Nothing happens without a connection. Selected files are downloaded by id
                    // through the write-permission check first; selected documents are handled in
                    // the block below.
                    if (commonService.checkConnection()) {
                        if (selectList3.size() > 0) {
                            permisssionDownloadOnly(selectList3);
                        }
                        // Selected documents are downloaded through CommonService only when none
                        // of them has correspondence source 1. Example: sources 0, 1, 0 set the
                        // flag at the second entry, the dialog is shown and none of the three is
                        // downloaded.
                        if (selectList2.size() > 0) {
                            Boolean containsWrenchDocument = false;
                            for (int i = 0; i < selectList2.size(); i++) {
                                if (selectList2.get(i).getCorrSource() == 1) {
                                    containsWrenchDocument = true;
                                }
                            }
                            if (containsWrenchDocument) {
                                CommonDialog cd = new CommonDialog(getContext(), getString(R.string.Str_Selected_Items_Contains_Wrench_Correspondence));
                                cd.show();
                                cd.setCommonDilaogListener(new CommonDiloagListener() {
                                    @Override
                                    public void commonDialogClosed() {

                                    }
                                });
                            } else {
                                commonService.permissionDownloadOnly(getContext(), selectList2);
                            }
                        }
                    }
                }
            });
            snag_details_fragment2_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each row tap clears the other kind of selection, so usually only one of the
                    // two confirmations below opens. The bulk delete passes -1 as position because
                    // no single row is meant.
                    if (commonService.checkConnection()) {
                        if (selectList3.size() > 0) {
                            // This local list shadows the field of the same name, so the per-row
                            // remove list is left untouched; only FILE_ID is set on each entry
                            // passed to the delete request.
                            List<SnagCustomFiles> snagCustomFilesListCustom = new ArrayList<>();
                            for (int i = 0; i < selectList3.size(); i++) {
                                SnagCustomFiles snagCustomFiles = new SnagCustomFiles();
                                snagCustomFiles.setFILE_ID(selectList3.get(i));
                                snagCustomFilesListCustom.add(snagCustomFiles);
                            }
                            deleteFiles(snagCustomFilesListCustom, -1);
                        }
                        if (selectList2.size() > 0) {
                            // Again a local list shadowing the field; each entry carries only the
                            // IDOC_ID of a selected document.
                            List<SnagDetailsCustomDocuments> snagDetailsCustomDocumentsListCustom = new ArrayList<>();
                            for (int i = 0; i < selectList2.size(); i++) {
                                SnagDetailsCustomDocuments snagDetailsCustomDocuments = new SnagDetailsCustomDocuments();
                                snagDetailsCustomDocuments.setIDOC_ID(selectList2.get(i).getDocId());
                                snagDetailsCustomDocumentsListCustom.add(snagDetailsCustomDocuments);
                            }
                            deletDocuments(snagDetailsCustomDocumentsListCustom, -1);
                        }
                    }
                }
            });
        } catch (Exception ex) {
            Log.d(TAG, "onViewCreated: " + ex.getMessage());
        }
        // super.onViewCreated runs after the setup whether or not the setup threw.
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Registering here and unregistering in onDetach limits event delivery to the time the
        // fragment is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();

    }

    @Subscribe
    public void onEvent(DocumentSnagEvent event) {
        // Allowed because this subscriber uses EventBus's default posting thread mode; it stops
        // delivery of the same event to subscribers that would receive it after this one.
        EventBus.getDefault().cancelEventDelivery(event);
        Log.d("E", "" + event);
        // The previous pick is dropped, so only the documents of this event are considered.
        DocSearchSelectList.clear();
        for (int i = 0; i < event.getSmartFolderDocDetailsList().size(); i++) {
            SmartFolderDocDetails smartFolderDocDetailsList = new SmartFolderDocDetails();
            smartFolderDocDetailsList = event.getSmartFolderDocDetailsList().get(i);
            DocSearchSelectList.add(smartFolderDocDetailsList);
        }
        int index = 0;
        List<SnagDetailsCustomDocuments> snagDetailsCustomDocumentsList = new ArrayList<>();
        for (int i = 0; i < DocSearchSelectList.size(); i++) {
            // The inner loop breaks on the first attached document with the same id, leaving index
            // below the size; running off the end means no match. Example: attached ids 5 and 7,
            // picked 5 and 9, so only 9 is added to the request.
            for (index = 0; index < snagDetailsCustomDocumentsListGlobal.size(); index++) {
                if (DocSearchSelectList.get(i).getDocId() == snagDetailsCustomDocumentsListGlobal.get(index).getIDOC_ID()) {
                    break;
                }
            }
            if (index == snagDetailsCustomDocumentsListGlobal.size()) {
                SnagDetailsCustomDocuments snagDetailsCustomDocuments = new SnagDetailsCustomDocuments();
                if (DocSearchSelectList.get(i).getCreatedOn() != null) {
                    // The created date is converted in two steps, the second reading back the
                    // value the first stored; a null date leaves CREATED_ON unset.
                    snagDetailsCustomDocuments.setCREATED_ON(commonService.DateParseNucleusFormat(DocSearchSelectList.get(i).getCreatedOn()));
                    snagDetailsCustomDocuments.setCREATED_ON(commonService.convertSnagDocumentAttachFormat(snagDetailsCustomDocuments.getCREATED_ON()));
                }
                snagDetailsCustomDocuments.setDOC_DESCRIPTION(DocSearchSelectList.get(i).getMainDocumentDescription());
                snagDetailsCustomDocuments.setDOC_NO(DocSearchSelectList.get(i).getDocNumber());
                if (DocSearchSelectList.get(i).getDocStatus() != null) {
                    // DocStatus arrives as a string and is parsed with Integer.parseInt, so a
                    // non-null value has to hold a decimal integer.
                    snagDetailsCustomDocuments.setDOC_STATUS(Integer.parseInt(DocSearchSelectList.get(i).getDocStatus()));
                }
                snagDetailsCustomDocuments.setIDOC_ID(DocSearchSelectList.get(i).getDocId());
                snagDetailsCustomDocuments.setUSER_REV_NO_VALUE(DocSearchSelectList.get(i).getRevisionNumber());
                snagDetailsCustomDocuments.setSNAG_ID(snagId);
                snagDetailsCustomDocumentsList.add(snagDetailsCustomDocuments);
            }
        }
        // The request is sent and pd shown even when every pick was already attached and the list
        // is empty.
        snagEdittab1Presenter = new SnagEdittab1Presenter(EditSnagFragment2.this);
        snagEdittab1Presenter.updateSnagdetails(snagId, snagDetailsCustomDocumentsList, null, null, null, "Add Document", 0);
        pd.show();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SnagDetailsTransferFragment2 requestSnagDetailsEvent) {

        // Controls are first set back to visible and enabled on every event, so the status and
        // role rules below always start from the same state.
        attach_document_btn.setVisibility(View.VISIBLE);
        attach_files_btn.setVisibility(View.VISIBLE);
        attach_document_btn.setEnabled(true);
        attach_files_btn.setEnabled(true);
        recycler_files.setEnabled(true);
        recycler_documents.setEnabled(true);
        // The lists are cleared in place rather than replaced, so the objects adapters already
        // hold are the ones being refilled.
        snagCustomFilesList.clear();
        snagDetailsCustomDocumentsListGlobal.clear();
        snagDetailsCustomDocumentsList.clear();
        selectList2.clear();
        selectList3.clear();
        selectList.clear();
        Log.d("val", "" + requestSnagDetailsEvent.getSnagDetailsCustomDocumentsList());
        Log.d("val2", "" + requestSnagDetailsEvent.getSnagCustomFilesList());

        // The event's data is copied only while the fragment is added; otherwise the lists stay
        // empty and the controls stay as reset above.
        if (isAdded() == true) {
            for (int i = 0; i < requestSnagDetailsEvent.getSnagCustomFilesList().size(); i++) {
                SnagCustomFiles snagCustomFiles = new SnagCustomFiles();
                snagCustomFiles = requestSnagDetailsEvent.getSnagCustomFilesList().get(i);
                snagCustomFilesList.add(snagCustomFiles);
            }
            for (int i = 0; i < requestSnagDetailsEvent.getSnagDetailsCustomDocumentsList().size(); i++) {
                SnagDetailsCustomDocuments snagDetailsCustomDocuments = new SnagDetailsCustomDocuments();
                snagDetailsCustomDocuments = requestSnagDetailsEvent.getSnagDetailsCustomDocumentsList().get(i);
                snagDetailsCustomDocumentsList.add(snagDetailsCustomDocuments);
                // Each document goes into both lists: the display list is filtered below, while
                // the global list keeps every entry for the duplicate check in the
                // DocumentSnagEvent handler.
                snagDetailsCustomDocumentsListGlobal.add(snagDetailsCustomDocuments);
            }
            // Flags and snagStatus are assigned before either adapter is built because FileHolder
            // and DocumentHolder read them in their constructors.
            isApprover = requestSnagDetailsEvent.getApprover();
            isAuthoriseClosure = requestSnagDetailsEvent.getAuthoriseClosure();
            isCreator = requestSnagDetailsEvent.getCreator();
            isToBeFixedBy = requestSnagDetailsEvent.getToBeFixedBy();
            snagStatus = requestSnagDetailsEvent.getSnagStatus();
            // Entries with a null DOC_NO are replaced by null in place, which keeps the indexes of
            // the loop stable, and the while loop then removes every null. Example: A with null
            // DOC_NO, B, C with null DOC_NO becomes null, B, null and then just B.
            for (int i = 0; i < snagDetailsCustomDocumentsList.size(); i++) {
                if (snagDetailsCustomDocumentsList.get(i).getDOC_NO() == null) {
                    snagDetailsCustomDocumentsList.remove(i);
                    snagDetailsCustomDocumentsList.add(i, null);
                }
            }
            while (snagDetailsCustomDocumentsList.remove(null)) ;
            // Built after filtering, so every row the adapter gets has a DOC_NO whose first
            // character can be drawn on its icon.
            documentsAdapter = new DocumentsAdapter(snagDetailsCustomDocumentsList);
            recycler_documents.setAdapter(documentsAdapter);

            if (snagStatus == 1) {
                if (isCreator || isApprover || isAuthoriseClosure) {
                } else if (isToBeFixedBy) {
                }
            }

            // Status 6 hides and disables both attach buttons and both lists for every role.
            if (snagStatus == 6) {
                attach_document_btn.setVisibility(View.INVISIBLE);
                attach_files_btn.setVisibility(View.INVISIBLE);
                attach_document_btn.setEnabled(false);
                attach_files_btn.setEnabled(false);
                recycler_files.setEnabled(false);
                recycler_documents.setEnabled(false);
            }

            // Statuses 2 and 3 lock the same controls unless the user is approver or may authorise
            // closure.
            if (snagStatus == 2 || snagStatus == 3) {
                if (!isApprover && !isAuthoriseClosure) {
                    attach_document_btn.setVisibility(View.INVISIBLE);
                    attach_files_btn.setVisibility(View.INVISIBLE);
                    attach_document_btn.setEnabled(false);
                    attach_files_btn.setEnabled(false);
                    recycler_files.setEnabled(false);
                    recycler_documents.setEnabled(false);
                }
            }
            // Statuses 4 and 5 follow the same rule as 2 and 3.
            if (snagStatus == 4 || snagStatus == 5) {
                if (!isApprover && !isAuthoriseClosure) {
                    attach_document_btn.setVisibility(View.INVISIBLE);
                    attach_files_btn.setVisibility(View.INVISIBLE);
                    attach_document_btn.setEnabled(false);
                    attach_files_btn.setEnabled(false);
                    recycler_files.setEnabled(false);
                    recycler_documents.setEnabled(false);
                }
            }
            // A user holding none of the four roles gets the locked layout at any status.
            if (!isCreator && !isApprover && !isAuthoriseClosure && !isToBeFixedBy) {
                attach_document_btn.setVisibility(View.INVISIBLE);
                attach_files_btn.setVisibility(View.INVISIBLE);
                attach_document_btn.setEnabled(false);
                attach_files_btn.setEnabled(false);
                recycler_files.setEnabled(false);
                recycler_documents.setEnabled(false);
            }

            // A new FileAdapter is built only for a non-empty list; its constructor also sets the
            // files no-data label.
            if (snagCustomFilesList.size() == 0) {
                no_data_files_tv.setVisibility(View.VISIBLE);
            } else {
                no_data_files_tv.setVisibility(View.GONE);
                fileAdapter = new FileAdapter(snagCustomFilesList);
                recycler_files.setAdapter(fileAdapter);
            }
            if (snagDetailsCustomDocumentsList.size() == 0) {
                no_data_document_tv.setVisibility(View.VISIBLE);
            } else {
                no_data_document_tv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.attach_document_btn:
                    if (commonService.checkConnection()) {
                        // The from_issue_attach_task key is removed before the search screen
                        // starts, so no value stored by another flow is left under that key.
                        editor = sharedpreferences.edit();
                        editor.remove("from_issue_attach_task");
                        editor.apply();
                        Intent intent = new Intent(getContext(), Search.class);
                        intent.putExtra("From", "Snag Edit page");
                        // The Search screen is told it was opened from this page through the From
                        // extra.
                        startActivity(intent);
                        activity.overridePendingTransition(R.anim.enter, R.anim.exit);
                    }
                    break;
                case R.id.attach_files_btn:
                    if (commonService.checkConnection()) {
                        // The picker opens only after READ_EXTERNAL_STORAGE is granted. A
                        // permanent denial sends the user to the settings dialog, and a rationale
                        // request simply continues the request without extra explanation.
                        Dexter.withActivity(activity)
                                .withPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                                .withListener(new PermissionListener() {
                                    @Override
                                    public void onPermissionGranted(PermissionGrantedResponse response) {
                                        showChooser();
                                    }

                                    @Override
                                    public void onPermissionDenied(PermissionDeniedResponse response) {
                                        // check for permanent denial of permission
                                        if (response.isPermanentlyDenied()) {
                                            // navigate user to app settings
                                            commonService.showSettingsDialog(activity);
                                        }
                                    }

                                    @Override
                                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                                        token.continuePermissionRequest();
                                    }
                                }).check();

                    }
                    break;
            }
        } catch (Exception ex) {
            Log.d(TAG, "onClick: " + ex.getMessage());
        }
    }

    public void showChooser() {
        try {
            Intent target = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            target.setType("*/*");
            target.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            target.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
            target.addCategory(Intent.CATEGORY_OPENABLE);
            // The picked files come back in onActivityResult under REQUEST_CODE.
            startActivityForResult(target, REQUEST_CODE);
        } catch (Exception ex) {
            Log.d(TAG, "showChooser: " + ex.getMessage());
        }
    }

    @Override
    public void onTaskCompleted(String fileName) {
        //Create an instance of snagcustom file
        if (globalCounter < pathLocal.size() - 1) {
            File fileObj = new File(pathLocal.get(globalCounter));
            SnagCustomFiles snagCustomFiles = new SnagCustomFiles();
            // FILE_ID 0 marks an entry that has no server id yet; the file rows hide the download
            // button for such entries.
            snagCustomFiles.setFILE_ID(0);
            snagCustomFiles.setTempFilename(fileName);
            snagCustomFiles.setSNAG_ID(snagId);
            snagCustomFiles.setOperations(13);
            // The regex matches a single backslash, so every backslash in the name becomes a
            // forward slash.
            snagCustomFiles.setORIGINAL_F_NAME(fileObj.getName().replaceAll("\\\\", "/"));
            snagCustomFilesListTemp.add(snagCustomFiles);
            globalCounter += 1;
            // The next upload is given the new index, which comes back through this method when it
            // completes.
            new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, EditSnagFragment2.this).execute();
        } else {
            File fileObj = new File(pathLocal.get(globalCounter));
            SnagCustomFiles snagCustomFiles = new SnagCustomFiles();
            snagCustomFiles.setFILE_ID(0);
            snagCustomFiles.setTempFilename(fileName);
            snagCustomFiles.setSNAG_ID(snagId);
            snagCustomFiles.setOperations(13);
            snagCustomFiles.setORIGINAL_F_NAME(fileObj.getName().replaceAll("\\\\", "/"));
            snagCustomFilesListTemp.add(snagCustomFiles);
            snagEdittab1Presenter = new SnagEdittab1Presenter(EditSnagFragment2.this);
            // One update carries every file of the batch, in upload order, and pd stays up until
            // the reply arrives.
            snagEdittab1Presenter.updateSnagdetails(snagId, null, snagCustomFilesListTemp, null, null, "Add File", 0);
            pd.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult: " + requestCode);
        if (requestCode == REQUEST_CODE) {
            try {
                // A new pick discards the state of any earlier batch, including the counter
                // onTaskCompleted advances, so a batch always starts at index 0.
                snagCustomFilesListTemp.clear();
                pathLocal.clear();
                uris.clear();
                globalCounter = 0;
                if (data != null) {
                    // A single pick arrives in getData() and a multi-pick in ClipData; both
                    // branches collect URIs and paths differently and then run the same size, type
                    // and upload steps.
                    if (data.getClipData() == null) {
                        Uri fileUri = data.getData();
                        uris.add(fileUri);
                        String getPathvalue = FileUtils.getPath(getContext(), fileUri);
                        Log.d("path", getPathvalue);
                        // \p{C} matches any Unicode control, format, unassigned, private-use or
                        // surrogate character, and each such character is replaced with a slash.
                        String replaceSepcialCharacter = getPathvalue.replaceAll("\\p{C}", "/");
                        pathLocal.add(replaceSepcialCharacter);
                        pd.show();
                        // The size and type check runs on the unfiltered paths and returns text
                        // for the dialog; filterStringPath then replaces pathLocal with the list
                        // that is actually uploaded.
                        String invalidFiles = commonService.multipleFileTypeAndSizeManage(pathLocal);
                        pathLocal = commonService.filterStringPath(pathLocal);
                        pd.dismiss();
                        // When the check returns an empty string, upload starts at once; otherwise
                        // the returned text is shown and upload of the filtered list starts only
                        // when the dialog closes, and not at all if no path remains.
                        if (invalidFiles.equalsIgnoreCase("")) {
                            new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, EditSnagFragment2.this).execute();
                        } else {
                            CustomHtmlDialog customDialog = new CustomHtmlDialog(getContext(), invalidFiles);
                            customDialog.show();
                            customDialog.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
                                @Override
                                public void customHtmlDiloagClosed() {
                                    if (pathLocal.size() > 0) {
                                        new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, EditSnagFragment2.this).execute();
                                    }
                                }
                            });
                        }
                    } else {
                        Log.d("data", "" + data);

                        // Items are read in ClipData order, which becomes the upload order and the
                        // order of the entries sent afterwards.
                        for (int i = 0; i < data.getClipData().getItemCount(); i++) {

                            Uri fileUri = data.getClipData().getItemAt(i).getUri();
                            uris.add(fileUri);
                        }
                        for (int i = 0; i < uris.size(); i++) {
                            // Paths are resolved only after every URI has been collected, in the
                            // same order as uris.
                            String getPathvalue = FileUtils.getPath(getContext(), uris.get(i));
                            String replaceSepcialCharacter = getPathvalue.replaceAll("\\p{C}", "/");
                            pathLocal.add(replaceSepcialCharacter);
                        }
                        Log.d("path", "" + pathLocal);
                        pd.show();
                        String invalidFiles = commonService.multipleFileTypeAndSizeManage(pathLocal);
                        pathLocal = commonService.filterStringPath(pathLocal);
                        pd.dismiss();
                        if (invalidFiles.equalsIgnoreCase("")) {
                            new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, EditSnagFragment2.this).execute();
                        } else {
                            CustomHtmlDialog customDialog = new CustomHtmlDialog(getContext(), invalidFiles);
                            customDialog.show();
                            customDialog.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
                                @Override
                                public void customHtmlDiloagClosed() {
                                    if (pathLocal.size() > 0) {
                                        new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, EditSnagFragment2.this).execute();
                                    }
                                }
                            });
                        }
                    }
                }
            } catch (Exception ex) {
                Log.d(TAG, "onActivityResult: " + ex.getMessage());
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void getUpdateSnagResponse(ProcessResponse processResponse, String from, int position) {
        try {
            // pd is dismissed before the reply is checked and shown again below for the reload.
            pd.dismiss();
            // Only the first process detail is checked: a non-empty error list is shown; otherwise
            // the from tag given by deleteFiles or deletDocuments picks the toast. An empty detail
            // list shows neither.
            if (processResponse.getProcessDetails().size() > 0) {
                if (processResponse.getProcessDetails().get(0).getErrorDetails().size() > 0) {
                    commonService.showNucleusError(processResponse.getProcessDetails().get(0).getErrorDetails(), getContext());
                } else {
                    if (from.equalsIgnoreCase("DeleteDocument")) {
                        commonService.showToast(getString(R.string.Str_Document_Detached), getContext());
                    }
                    if (from.equalsIgnoreCase("DeleteFile")) {
                        commonService.showToast(getString(R.string.Str_File_Removed_Successfully), getContext());
                    }
                }
            }
            // The content loses the bottom margin added for the sheet, the sheet collapses and
            // both selections are cleared, whether the delete succeeded or not.
            CoordinatorLayout.LayoutParams p = new CoordinatorLayout.LayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            relative_snag_details_tab2.setLayoutParams(p);
            relative_snag_details_tab2.requestLayout();
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            selectList2.clear();
            selectList3.clear();
            // The snag details are requested again so both lists can be rebuilt from the server's
            // current data.
            snagEdittab1Presenter = new SnagEdittab1Presenter(EditSnagFragment2.this);
            snagEdittab1Presenter.getSnagdetails(snagId, "");
            pd.show();
        } catch (Exception ex) {
            Log.d(TAG, "getUpdateSnagResponse: " + ex.getMessage());
        }
    }

    @Override
    public void getUpdateSnagDocumentResponse(ProcessResponse processResponse, List<SnagDetailsCustomDocuments> snagDetailsCustomDocumentsListTemp2, String from) {
        try {
            pd.dismiss();
            // Shows the errors or the attach toast, then reloads the details as after a delete,
            // leaving the selections and the sheet as they are.
            if (processResponse.getProcessDetails().size() > 0) {
                if (processResponse.getProcessDetails().get(0).getErrorDetails().size() > 0) {
                    commonService.showNucleusError(processResponse.getProcessDetails().get(0).getErrorDetails(), getContext());
                } else {
                    commonService.showToast(getString(R.string.Str_Document_Attached_Successfully), getContext());
                }
            }
            snagEdittab1Presenter = new SnagEdittab1Presenter(EditSnagFragment2.this);
            snagEdittab1Presenter.getSnagdetails(snagId, "");
            pd.show();
        } catch (Exception ex) {
            Log.d(TAG, "getUpdateSnagDocumentResponse: " + ex.getMessage());
        }
    }

    @Override
    public void getUpdateSnagFileResponse(ProcessResponse processResponse, List<SnagCustomFiles> snagCustomFilesListTemp2, String from) {
        try {
            pd.dismiss();
            // Same handling as the document reply, with the file-attached toast.
            if (processResponse.getProcessDetails().size() > 0) {
                if (processResponse.getProcessDetails().get(0).getErrorDetails().size() > 0) {
                    commonService.showNucleusError(processResponse.getProcessDetails().get(0).getErrorDetails(), getContext());
                } else {
                    commonService.showToast(getString(R.string.Str_File_Attached_Successfully), getContext());
                }
            }
            snagEdittab1Presenter = new SnagEdittab1Presenter(EditSnagFragment2.this);
            snagEdittab1Presenter.getSnagdetails(snagId, "");
            pd.show();
        } catch (Exception ex) {
            Log.d(TAG, "getUpdateSnagFileResponse: " + ex.getMessage());
        }
    }

    @Override
    public void getUpdateSnagResponseError(String response) {
        try {
            pd.dismiss();
        } catch (Exception ex) {
            Log.d(TAG, "getUpdateSnagResponseError: " + ex.getMessage());
        }
    }

    @Override
    public void getDownloadFileResponse(DownloadFileResponse fileResponse) {
        try {
            pd.dismiss();
            // The file is fetched only when showError returns true for the reply's error message.
            if (commonService.showError(fileResponse.getErrorMsg(), getContext())) {
                // Everything after the last TEMP plus one separator character is kept and
                // backslashes become slashes. Example: a path ending in TEMP\ab\x.pdf yields
                // ab/x.pdf.
                String downloadAppend = fileResponse.getFilePath().substring(fileResponse.getFilePath().lastIndexOf("TEMP") + 5, fileResponse.getFilePath().length());
                downloadAppend = downloadAppend.replace("\\", "/");
                commonService.allDownloadDocumentDownloadDocument(downloadAppend, getContext());

            }
        } catch (Exception ex) {
            Log.d(TAG, "getDownloadFileResponse: " + ex.getMessage());
        }
    }

    @Override
    public void getDownloadFileError(String response) {
        try {
            pd.dismiss();
        } catch (Exception ex) {
            Log.d(TAG, "getDownloadFileError: " + ex.getMessage());
        }
    }

    @Override
    public void getSnagDetailsResponse(DataResponse dataResponse) {
        try {
            pd.dismiss();
            // FILES and DOCUMENTS are each rebuilt only when present in the reply; a missing
            // section leaves that list on screen as it was.
            if (dataResponse.getDataList().getFILES() != null) {
                snagCustomFilesList.clear();
                SnagFile file = new SnagFile();
                // parseNucluesData is given an empty SnagFile to build typed objects; each is cast
                // back and copied into a SnagCustomFiles with its original name, this snag's id
                // and its FILE_ID.
                List<Object> fileList = commonService.parseNucluesData(dataResponse.getDataList().getFILES(), file);
                for (int i = 0; i < fileList.size(); i++) {
                    SnagCustomFiles snagcustomFile = new SnagCustomFiles();
                    snagcustomFile.setORIGINAL_F_NAME(((SnagFile) fileList.get(i)).getORIGINAL_FILE_NAME());
                    snagcustomFile.setSNAG_ID(snagId);
                    snagcustomFile.setFILE_ID(((SnagFile) fileList.get(i)).getFILE_ID());
                    snagCustomFilesList.add(snagcustomFile);
                }
                fileAdapter = new FileAdapter(snagCustomFilesList);
                recycler_files.setAdapter(fileAdapter);
            }
            if (dataResponse.getDataList().getDOCUMENTS() != null) {
                if (dataResponse.getDataList().getDOCUMENTS() != null) {
                    SnagDetailsCustomDocuments snagDetailsDocument = new SnagDetailsCustomDocuments();
                    // DOCUMENTS is parsed twice: one result is filtered for display, the other
                    // replaces the global list whole, null DOC_NO entries included, for the
                    // duplicate check in the DocumentSnagEvent handler.
                    List<Object> documentList = commonService.parseNucluesData(dataResponse.getDataList().getDOCUMENTS(), snagDetailsDocument);
                    snagDetailsCustomDocumentsListGlobal = commonService.parseNucluesData(dataResponse.getDataList().getDOCUMENTS(), snagDetailsDocument);
                    for (int i = 0; i < documentList.size(); i++) {
                        // Same null-in-place then sweep filtering as in the transfer event
                        // handler.
                        if (((SnagDetailsCustomDocuments) documentList.get(i)).getDOC_NO() == null) {
                            documentList.remove(i);
                            documentList.add(i, null);
                        }
                    }
                    while (documentList.remove(null)) ;
                    // The raw cast is what lets the parsed object list be passed as a document
                    // list.
                    documentsAdapter = new DocumentsAdapter((List) documentList);
                    recycler_documents.setAdapter(documentsAdapter);
                }
            }
        } catch (Exception ex) {
            Log.d(TAG, "getSnagDetailsResponse: " + ex.getMessage());
        }
    }

    @Override
    public void getSnagDetailsError(String response) {
        try {
            pd.dismiss();
        } catch (Exception ex) {
            Log.d(TAG, "getSnagDetailsError: " + ex.getMessage());
        }
    }

    @Override
    public void getPrevalidateDownloadDocumentResponse(PrevalidateDownloadDocumentResponse downloadDocumentResponse) {
        try {
            // When showError returns true the chain goes on to downloadDocumentPre for the stored
            // document; otherwise pd is dismissed and the chain ends here.
            if (commonService.showError(downloadDocumentResponse.getErrorMsg(), getContext())) {
                new CorrespondenceListPresenter(EditSnagFragment2.this).downloadDocumentPre(snagDetailsCustomDocumentsGlobal.getIDOC_ID());
            } else {
                pd.dismiss();
            }
        } catch (Exception ex) {
            Log.d(TAG, "getPrevalidateDownloadDocumentResponse: " + ex.getMessage());
        }
    }

    @Override
    public void getPrevalidateDownloadDocumentResponseError(String response) {
        try {
            pd.dismiss();
        } catch (Exception ex) {
            Log.d(TAG, "getPrevalidateDownloadDocumentResponseError: " + ex.getMessage());
        }
    }

    @Override
    public void getDownloadDocumentResponse(DownloadDocumentResponse docDetails) {
        try {
            // pd stays up through a successful step and is dismissed on a rejected reply or an
            // exception.
            if (commonService.showError((docDetails.getErrorMsg()), getContext())) {
                sharedpreferences = getContext().getSharedPreferences(mypreference, Context.MODE_PRIVATE);
                String Server_URL = sharedpreferences.getString("Server_URL", "");
                // The server address is cut just before SVC, dropping the character in front of
                // it. Example: base/SVC/rest becomes base, and the download address becomes
                // base/TEMP/ followed by the web file path.
                String Url = Server_URL.substring(0, Server_URL.indexOf("SVC") - 1);
                Url = Url + "/TEMP/" + docDetails.getWebFilePath();
                DownloadFileHandler downloadFileHandler = new DownloadFileHandler(Url);
                // The download runs on its own thread and the document opens on the main thread
                // once it has finished, so fileContent is complete when it is read.
                Activity activity = getActivity();
                new Thread(() -> {
                    downloadFileHandler.run();
                    activity.runOnUiThread(() -> openDownloadedDocument(downloadFileHandler));
                }).start();
            } else {
                pd.dismiss();
            }
        } catch (Exception ex) {
            Log.d(TAG, "getDownloadDocumentResponse: " + ex.getMessage());
            pd.dismiss();
        }
    }

    private void openDownloadedDocument(DownloadFileHandler downloadFileHandler) {
        try {
            final String fileContent = downloadFileHandler.getFileContent();

            // Status 0 opens the message for editing; status 3 first fetches the correspondence
            // details; any other status ends the chain with pd dismissed.
            if (snagDetailsCustomDocumentsGlobal.getDOC_STATUS() == 0) {
                pd.dismiss();
                Intent intent = new Intent(getContext(), CorrespondencePage.class);
                intent.putExtra("From", "Snag Edit Page");
                intent.putExtra("Operation", "Edit");
                intent.putExtra("Document Id", snagDetailsCustomDocumentsGlobal.getIDOC_ID());
                intent.putExtra("Document version Number", snagDetailsCustomDocumentsGlobal.getVERSION_NO());
                intent.putExtra("Document Revision Number", snagDetailsCustomDocumentsGlobal.getINT_REV_NO());
                editor = sharedpreferences.edit();
                // The message content is handed over through shared preferences under Document
                // Mail Content rather than as an intent extra.
                editor.putString("Document Mail Content", fileContent);
                editor.apply();
                if (snagDetailsCustomDocumentsGlobal.getORDER_ID() == null) {
                    // -2 is passed as the project id when the stored document has no order id.
                    intent.putExtra("Document Project Id", -2);
                } else {
                    intent.putExtra("Document Project Id", snagDetailsCustomDocumentsGlobal.getORDER_ID());
                }
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
                // The hosting activity is finished once the new screen has been started.
                getActivity().finish();

            } else if (snagDetailsCustomDocumentsGlobal.getDOC_STATUS() == 3) {
                // The content is kept for the screen opened at the end of the chain, after the
                // details and track-mail replies.
                correspondenceMessageGlobal = fileContent;
                new CorrespondencePresenter(EditSnagFragment2.this).getCorrespondenceDetailsBasedOnDocumentId(snagDetailsCustomDocumentsGlobal.getIDOC_ID(), "");
            } else {
                pd.dismiss();
            }
        } catch (Exception ex) {
            Log.d(TAG, "getDownloadDocumentResponse: " + ex.getMessage());
            pd.dismiss();
        }
    }

    @Override
    public void getDownloadDocumentResponseError(String response) {
        try {
            pd.dismiss();
        } catch (Exception ex) {
            Log.d(TAG, "getDownloadDocumentResponseError: " + ex.getMessage());
        }
    }

    @Override
    public void getCorrespondenceDetailsResponse(CorrespondenceDetailsResponse response) {
        try {
            if (commonService.showError(response.getErrorMsg(), getContext())) {
                // Only the first correspondence detail is read; an empty list makes get(0) throw,
                // which is logged and leaves pd showing.
                globalUsername = response.getCorrespondenceDetails().get(0).getFromUserName();
                globalSubject = response.getCorrespondenceDetails().get(0).getSubject();
                List<Integer> doc_ids = new ArrayList<>();
                doc_ids.add(snagDetailsCustomDocumentsGlobal.getIDOC_ID());
                // The track-mail settings are requested for this one document id.
                new CorrespondenceListPresenter(EditSnagFragment2.this).getDocumentTrackmailSettingsDetails(doc_ids);
            } else {
                pd.dismiss();
            }
        } catch (Exception ex) {
            Log.d(TAG, "getCorrespondenceDetailsResponse: " + ex.getMessage());
        }
    }

    @Override
    public void getCorrespondenceDetailsResponsError(String response) {
        try {
            pd.dismiss();
        } catch (Exception ex) {
            Log.d(TAG, "getCorrespondenceDetailsResponsError: " + ex.getMessage());
        }
    }

    @Override
    public void getTrackMailDocumentResponse(DocumentTrackMailResponse docDetails) {
        try {
            if (commonService.showError(docDetails.getErrorMsg(), getContext())) {
                // Without prompt details the correspondence screen opens directly. Otherwise the
                // first entry's prompt value picks the path: UnRead or Read sends a read-status
                // change, ReadAcknowledged asks the user first, and any other value opens the
                // screen.
                if (docDetails.getPromptDocumentTrackMailDetails().size() > 0) {
                    List<SmartFolderDocDetails> smartFolderDocDetailsList = new ArrayList<>();
                    SmartFolderDocDetails smartFolderDocDetails = new SmartFolderDocDetails();
                    smartFolderDocDetails.setDocId(snagDetailsCustomDocumentsGlobal.getIDOC_ID());
                    smartFolderDocDetailsList.add(smartFolderDocDetails);
                    if (docDetails.getPromptDocumentTrackMailDetails().get(0).getPromptTrackMail() == EnumeratorValues.CorrespondenceReadStatus.UnRead.getCorrespondenceReadStatus()) {
                        // set read status Read Acknowledged
                        new CorrespondenceListPresenter(EditSnagFragment2.this).markReadAndUnRead(smartFolderDocDetailsList, null, EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), EnumeratorValues.CorrespondenceReadStatus.ReadAcknowledged.getCorrespondenceReadStatus(), null);
                    } else if (docDetails.getPromptDocumentTrackMailDetails().get(0).getPromptTrackMail() == EnumeratorValues.CorrespondenceReadStatus.Read.getCorrespondenceReadStatus()) {
                        // Change the status to un read
                        new CorrespondenceListPresenter(EditSnagFragment2.this).markReadAndUnRead(smartFolderDocDetailsList, null,
                                EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), EnumeratorValues.CorrespondenceReadStatus.UnRead.getCorrespondenceReadStatus(), null);
                    } else if (docDetails.getPromptDocumentTrackMailDetails().get(0).getPromptTrackMail() == EnumeratorValues.CorrespondenceReadStatus.ReadAcknowledged.getCorrespondenceReadStatus()) {
                        // The prompt cannot be dismissed by tapping outside it. Cancel sends
                        // UnRead and OK sends ReadAcknowledged, and
                        // getChangeObjectReadStatusResponse is the handler in this class that
                        // opens the screen after such a change.
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        builder.setCancelable(false);
                        // Without a subject the message is built without the subject and the space
                        // in front of it.
                        if (globalSubject == null) {
                            builder.setMessage(globalUsername + " " + getString(R.string.Str_Wants_To_Know_If_You_have_read_the_message) + getString(R.string.Str_Would_You_Like_To_Inform_The_User));
                        } else {
                            builder.setMessage(globalUsername + " " + getString(R.string.Str_Wants_To_Know_If_You_have_read_the_message) + " " + globalSubject + getString(R.string.Str_Would_You_Like_To_Inform_The_User));
                        }
                        builder.setNegativeButton(R.string.Str_Cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                new CorrespondenceListPresenter(EditSnagFragment2.this).markReadAndUnRead(smartFolderDocDetailsList, null, EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), EnumeratorValues.CorrespondenceReadStatus.UnRead.getCorrespondenceReadStatus(), null);
                                pd.show();
                            }
                        });
                        builder.setPositiveButton(R.string.Str_OK, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                new CorrespondenceListPresenter(EditSnagFragment2.this).markReadAndUnRead(smartFolderDocDetailsList, null, EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), EnumeratorValues.CorrespondenceReadStatus.ReadAcknowledged.getCorrespondenceReadStatus(), null);
                                pd.show();
                            }
                        });
                        builder.create().show();
                    } else {
                        pd.dismiss();
                        // The same set of extras and stored mail content is built in the no-prompt
                        // branch below and in getChangeObjectReadStatusResponse; changes to one
                        // copy need to be made in all three.
                        Intent intent = new Intent(getContext(), com.app.wrench.smartprojectipms.CorrespondenceDetails.class);
                        intent.putExtra("Document Id", snagDetailsCustomDocumentsGlobal.getIDOC_ID());
                        intent.putExtra("Document version Number", snagDetailsCustomDocumentsGlobal.getVERSION_NO());
                        intent.putExtra("Document Revision Number", snagDetailsCustomDocumentsGlobal.getINT_REV_NO());
                        editor = sharedpreferences.edit();
                        editor.putString("Document Mail Content", correspondenceMessageGlobal);
                        editor.apply();
                        intent.putExtra("Short Message", "");
                        intent.putExtra("Folder Criteria Id", -1);
                        intent.putExtra("From", "Snag Edit Page");
                        // The document's genealogy key goes along with the other ids of the stored
                        // document.
                        intent.putExtra("GlobalGenealogyKey", snagDetailsCustomDocumentsGlobal.getGENO_KEY());
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
                        getActivity().finish();
                    }
                } else {
                    pd.dismiss();
                    Intent intent = new Intent(getContext(), com.app.wrench.smartprojectipms.CorrespondenceDetails.class);
                    intent.putExtra("Document Id", snagDetailsCustomDocumentsGlobal.getIDOC_ID());
                    intent.putExtra("Document version Number", snagDetailsCustomDocumentsGlobal.getVERSION_NO());
                    intent.putExtra("Document Revision Number", snagDetailsCustomDocumentsGlobal.getINT_REV_NO());
                    editor = sharedpreferences.edit();
                    editor.putString("Document Mail Content", correspondenceMessageGlobal);
                    editor.apply();
                    intent.putExtra("Short Message", "");
                    intent.putExtra("Folder Criteria Id", -1);
                    intent.putExtra("From", "Snag Edit Page");
                    intent.putExtra("GlobalGenealogyKey", snagDetailsCustomDocumentsGlobal.getGENO_KEY());
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
                    getActivity().finish();
                }
            } else {
                pd.dismiss();
            }
        } catch (Exception ex) {
            Log.d(TAG, "getTrackMailDocumentResponse: " + ex.getMessage());
        }
    }

    @Override
    public void getTrackMailDocumentResponseError(String response) {
        try {
            pd.dismiss();
        } catch (Exception ex) {
            Log.d(TAG, "getTrackMailDocumentResponseError: " + ex.getMessage());
        }
    }

    @Override
    public void getChangeObjectReadStatusResponse(BaseResponse objectReadStatusResponse) {
        try {
            pd.dismiss();
            // pd is already dismissed; the correspondence screen opens only when showError returns
            // true for the reply.
            if (commonService.showError(objectReadStatusResponse.getErrorMsg(), getContext())) {
                Intent intent = new Intent(getContext(), com.app.wrench.smartprojectipms.CorrespondenceDetails.class);
                intent.putExtra("Document Id", snagDetailsCustomDocumentsGlobal.getIDOC_ID());
                intent.putExtra("Document version Number", snagDetailsCustomDocumentsGlobal.getVERSION_NO());
                intent.putExtra("Document Revision Number", snagDetailsCustomDocumentsGlobal.getINT_REV_NO());
                editor = sharedpreferences.edit();
                editor.putString("Document Mail Content", correspondenceMessageGlobal);
                editor.apply();
                intent.putExtra("Short Message", "");
                intent.putExtra("Folder Criteria Id", -1);
                intent.putExtra("From", "Snag Edit Page");
                intent.putExtra("GlobalGenealogyKey", snagDetailsCustomDocumentsGlobal.getGENO_KEY());
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
                getActivity().finish();
            }
        } catch (Exception ex) {
            Log.d(TAG, "getChangeObjectReadStatusResponse: " + ex.getMessage());
            pd.dismiss();
        }
    }

    @Override
    public void getChangeObjectReadStatusResponseError(String response) {
        try {
            pd.dismiss();
        } catch (Exception ex) {
            Log.d(TAG, "getChangeObjectReadStatusResponseError: " + ex.getMessage());
        }
    }

    /**
     * Binds file rows to the list it is given, without copying it; selection state lives in the
     * fragment's selectList3, not in the adapter.
     */
    public class FileAdapter extends RecyclerView.Adapter<FileHolder> {

        List<SnagCustomFiles> snagCustomFilesList;

        public FileAdapter(List<SnagCustomFiles> snagCustomFilesList) {
            this.snagCustomFilesList = snagCustomFilesList;
            // The no-data label is set once here, from the list's size when the adapter is built.
            if (snagCustomFilesList.size() == 0) {
                no_data_files_tv.setVisibility(View.VISIBLE);
            } else {
                no_data_files_tv.setVisibility(View.GONE);
            }
        }

        @NonNull
        @Override
        public FileHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.file_row_new, viewGroup, false);
            return new FileHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull FileHolder fileHolder, int position) {
            fileHolder.file_name_tv.setText(snagCustomFilesList.get(position).getORIGINAL_F_NAME());
            // Every bind starts white and highlights only when the FILE_ID is in selectList3, so a
            // re-bound row matches the current selection.
            fileHolder.linear_file_row.setBackgroundColor(getResources().getColor(R.color.white));
            for (int i = 0; i < selectList3.size(); i++) {
                if (selectList3.get(i).equals(snagCustomFilesList.get(position).getFILE_ID())) {
                    fileHolder.linear_file_row.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                }
            }

            // Rows whose FILE_ID is null or 0 get no download button.
            if (snagCustomFilesList.get(position).getFILE_ID() == null) {
                fileHolder.download_btn.setVisibility(View.GONE);
            } else if (snagCustomFilesList.get(position).getFILE_ID() == 0) {
                fileHolder.download_btn.setVisibility(View.GONE);
            }
            fileHolder.remove_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (commonService.checkConnection()) {
                        // The shared single-entry list is refilled with this row only, and the row
                        // position is passed on with the delete request.
                        snagCustomFilesListCustom.clear();
                        snagCustomFilesListCustom.add(snagCustomFilesList.get(position));
                        deleteFiles(snagCustomFilesListCustom, position);
                    }
                }
            });
            fileHolder.download_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (commonService.checkConnection()) {
                        // A one-id list sends a single file through the same permission and
                        // download path as the sheet button.
                        List<Integer> fileId = new ArrayList<>();
                        fileId.add(snagCustomFilesList.get(position).getFILE_ID());
                        permisssionDownloadOnly(fileId);
                    }
                }
            });
            fileHolder.linear_file_row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggles this file's id in selectList3. A match is replaced by null instead
                    // of removed, so the size stays the same and the size test below is true only
                    // when no match was found. Example: ids 4, 9, tapping 9 gives 4, null and then
                    // 4; tapping 12 instead appends it.
                    int i = 0;
                    for (i = 0; i < selectList3.size(); i++) {
                        if (selectList3.get(i).equals(snagCustomFilesList.get(position).getFILE_ID())) {
                            fileHolder.linear_file_row.setBackgroundColor(getResources().getColor(R.color.white));
                            selectList3.remove(i);
                            selectList3.add(i, null);
                            break;
                        }
                    }
                    if (i == selectList3.size()) {
                        selectList3.add(snagCustomFilesList.get(position).getFILE_ID());
                        fileHolder.linear_file_row.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                    }
                    while (selectList3.remove(null)) ;
                    // Selecting a file drops any document selection and redraws the document rows
                    // so their ticks go.
                    if (selectList2.size() > 0) {
                        selectList2.clear();
                        documentsAdapter.markState.clear();
                        documentsAdapter.notifyDataSetChanged();
                    }
                    if (selectList3.size() > 0) {
                        // The content gets a bottom margin equal to the sheet's height so the open
                        // sheet does not cover the last rows; with no selection the margin is
                        // removed and the sheet collapses.
                        sheetWidth = layoutBottomSheet.getHeight();
                        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        CoordinatorLayout.LayoutParams p = new CoordinatorLayout.LayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        p.setMargins(0, 0, 0, sheetWidth);
                        relative_snag_details_tab2.setLayoutParams(p);
                        relative_snag_details_tab2.requestLayout();
                    } else {
                        CoordinatorLayout.LayoutParams p = new CoordinatorLayout.LayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        relative_snag_details_tab2.setLayoutParams(p);
                        relative_snag_details_tab2.requestLayout();
                        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    }
                }
            });
        }

        /**
         * Appends to the same list the fragment holds and redraws every row.
         */
        public void addFiles(List<SnagCustomFiles> addFilesList) {
            snagCustomFilesList.addAll(addFilesList);
            notifyDataSetChanged();
        }

        /**
         * Removes the row at position through the null sentinel and sweep, then shows the no-data
         * label if the list became empty.
         */
        public void refreshData(int position) {
            snagCustomFilesList.remove(position);
            snagCustomFilesList.add(position, null);
            while (snagCustomFilesList.remove(null)) ;
            notifyDataSetChanged();
            if (snagCustomFilesList.size() == 0) {
                no_data_files_tv.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            return snagCustomFilesList.size();
        }
    }

    /**
     * Holds one file row's views and applies the same status and role rules as the fragment when
     * it is created: in the locked cases the remove button is gone and row selection is disabled.
     */
    public class FileHolder extends RecyclerView.ViewHolder {
        TextView file_name_tv;
        ImageView download_btn, remove_btn;
        LinearLayout linear_file_row;

        public FileHolder(@NonNull View itemView) {
            super(itemView);
            file_name_tv = itemView.findViewById(R.id.file_name_tv);
            download_btn = itemView.findViewById(R.id.download_btn);
            remove_btn = itemView.findViewById(R.id.remove_btn);
            linear_file_row = itemView.findViewById(R.id.linear_file_row);
            if (snagStatus == 1) {
                if (isCreator || isApprover || isAuthoriseClosure) {
                } else if (isToBeFixedBy) {
                }
            }
            if (snagStatus == 6) {
                remove_btn.setVisibility(View.GONE);
                remove_btn.setEnabled(false);
                linear_file_row.setEnabled(false);
            }

            if (snagStatus == 2 || snagStatus == 3) {
                if (!isApprover && !isAuthoriseClosure) {
                    remove_btn.setVisibility(View.GONE);
                    remove_btn.setEnabled(false);
                    linear_file_row.setEnabled(false);
                }
            }
            if (snagStatus == 4 || snagStatus == 5) {
                if (!isApprover && !isAuthoriseClosure) {
                    remove_btn.setVisibility(View.GONE);
                    remove_btn.setEnabled(false);
                    linear_file_row.setEnabled(false);
                }
            }
            if (!isCreator && !isApprover && !isAuthoriseClosure && !isToBeFixedBy) {
                remove_btn.setVisibility(View.GONE);
                remove_btn.setEnabled(false);
                linear_file_row.setEnabled(false);
            }
        }
    }

    /**
     * Binds document rows with an expandable detail area and a round letter icon that doubles as a
     * selection toggle. Its SparseBooleanArrays and colorList are keyed by row position, so they
     * are cleared in refreshData, where rows shift.
     */
    public class DocumentsAdapter extends RecyclerView.Adapter<DocumentHolder> {
        List<SnagDetailsCustomDocuments> snagDetailsCustomDocumentsList;
        /**
         * Positions whose detail area is open; restored on every bind.
         */
        SparseBooleanArray expandState = new SparseBooleanArray();
        /**
         * Positions whose icon shows the tick; cleared from the file-row tap handler when a file
         * is selected.
         */
        SparseBooleanArray markState = new SparseBooleanArray();
        /**
         * Positions whose letter icon has been drawn at least once.
         */
        SparseBooleanArray markColor = new SparseBooleanArray();
        ArrayList<Integer> colorList = new ArrayList<>();

        /**
         * Sets the documents no-data label from the list's size when the adapter is built.
         */
        public DocumentsAdapter(List<SnagDetailsCustomDocuments> snagDetailsCustomDocumentsList) {
            this.snagDetailsCustomDocumentsList = snagDetailsCustomDocumentsList;
            if (snagDetailsCustomDocumentsList.size() == 0) {
                no_data_document_tv.setVisibility(View.VISIBLE);
            } else {
                no_data_document_tv.setVisibility(View.GONE);
            }

        }

        @NonNull
        @Override
        public DocumentHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.snag_document_list_item, viewGroup, false);
            return new DocumentHolder(view);
        }

        /**
         * Appends to the held list and hides the no-data label before redrawing.
         */
        public void addDocuments(List<SnagDetailsCustomDocuments> addDocumentsList) {
            snagDetailsCustomDocumentsList.addAll(addDocumentsList);
            if (no_data_document_tv.getVisibility() == View.VISIBLE) {
                no_data_document_tv.setVisibility(View.GONE);
            }
            notifyDataSetChanged();
        }

        /**
         * Detaches the row at position from both the display list and the global list, matching
         * the global entry by IDOC_ID.
         */
        public void refreshData(int position) {
            int i;
            for (i = 0; i < snagDetailsCustomDocumentsListGlobal.size(); i++) {
                if (snagDetailsCustomDocumentsListGlobal.get(i).getIDOC_ID().equals(snagDetailsCustomDocumentsList.get(position).getIDOC_ID())) {
                    snagDetailsCustomDocumentsListGlobal.remove(i);
                    snagDetailsCustomDocumentsListGlobal.add(i, null);
                    break;
                }
            }
            // Each pass replaces the entry at position with null again, so afterwards only that
            // row is null and the sweeps below drop it.
            for (i = 0; i < snagDetailsCustomDocumentsList.size(); i++) {
                snagDetailsCustomDocumentsList.remove(position);
                snagDetailsCustomDocumentsList.add(position, null);
            }
            while (snagDetailsCustomDocumentsList.remove(null)) ;
            while (snagDetailsCustomDocumentsListGlobal.remove(null)) ;
            if (snagDetailsCustomDocumentsList.size() == 0) {
                no_data_document_tv.setVisibility(View.VISIBLE);
            }
            notifyDataSetChanged();
            // Position-keyed state is cleared because every row after position has moved up, which
            // also drops all ticks and colours.
            expandState.clear();
            markState.clear();
            markColor.clear();
            colorList.clear();
        }

        @Override
        public void onBindViewHolder(DocumentHolder viewHolder, int position) {
            try {
                // Holders are not recycled, so each row keeps the listeners and animations bound
                // to it here.
                viewHolder.setIsRecyclable(false);
                viewHolder.document_list_name.setText(snagDetailsCustomDocumentsList.get(position).getDOC_NO());
                if (snagDetailsCustomDocumentsList.get(position).getDOC_DESCRIPTION() == null) {
                    viewHolder.document_list_description.setVisibility(View.GONE);
                    // Without a description the name takes the freed space with 20-pixel left and
                    // top margins.
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
                    param.setMargins(20, 20, 0, 0);
                    viewHolder.document_list_name.setLayoutParams(param);
                } else {
                    viewHolder.document_list_description.setText(snagDetailsCustomDocumentsList.get(position).getDOC_DESCRIPTION());
                }
                viewHolder.expandableLayout.setInRecyclerView(true);
                // The open state is restored from expandState, and the background follows it.
                viewHolder.expandableLayout.setExpanded(expandState.get(position));
                if (expandState.get(position)) {
                    viewHolder.document_list_linear_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                } else {
                    viewHolder.document_list_linear_layout.setBackgroundColor(Color.WHITE);
                }
                viewHolder.expandableLayout.setListener(new ExpandableLayoutListenerAdapter() {
                    @Override
                    public void onPreOpen() {
                        viewHolder.document_list_linear_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                        changeRotate(viewHolder.btn_document_list_expand, 0f, 180f).start();
                        // Recording the open state here lets the next bind restore it.
                        expandState.put(position, true);
                    }

                    @Override
                    public void onPreClose() {
                        // Closing keeps the highlight when the row is ticked, so the selection
                        // stays visible.
                        if (markState.get(position)) {
                            viewHolder.document_list_linear_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                            changeRotate(viewHolder.btn_document_list_expand, 180f, 0f).start();
                            expandState.put(position, false);
                        } else {
                            viewHolder.document_list_linear_layout.setBackgroundColor(Color.WHITE);
                            changeRotate(viewHolder.btn_document_list_expand, 180f, 0f).start();
                            expandState.put(position, false);
                        }
                    }
                });
                // The arrow points up when the detail area is open and down when closed.
                viewHolder.btn_document_list_expand.setRotation(expandState.get(position) ? 180f : 0f);
                viewHolder.btn_document_list_expand.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewHolder.expandableLayout.toggle();
                    }
                });
                viewHolder.doc_list_docno.setText(snagDetailsCustomDocumentsList.get(position).getDOC_NO());
                viewHolder.doc_list_desc.setText(snagDetailsCustomDocumentsList.get(position).getDOC_DESCRIPTION());
                viewHolder.doc_list_internal.setText(snagDetailsCustomDocumentsList.get(position).getUSER_REV_NO_VALUE());
                viewHolder.doc_list_project.setText(snagDetailsCustomDocumentsList.get(position).getORDER_NO());
                if (snagDetailsCustomDocumentsList.get(position).getCREATED_ON() != null) {
                    String dateTimeString = commonService.removeUnwantedLetterDate(snagDetailsCustomDocumentsList.get(position).getCREATED_ON());
                    viewHolder.doc_list_createdon.setText(commonService.convertTo12HourFormat(dateTimeString));
                }
                // Statuses 0, 1, 3 and 4 get a label; any other value leaves the status text as it
                // was.
                if (snagDetailsCustomDocumentsList.get(position).getDOC_STATUS() != null) {
                    if (snagDetailsCustomDocumentsList.get(position).getDOC_STATUS() == 0) {
                        viewHolder.doc_list_status.setText(getString(R.string.Str_Work_In_Progress));
                    }
                    if (snagDetailsCustomDocumentsList.get(position).getDOC_STATUS() == 1) {
                        viewHolder.doc_list_status.setText(getString(R.string.Str_Issued));
                    }
                    if (snagDetailsCustomDocumentsList.get(position).getDOC_STATUS() == 3) {
                        viewHolder.doc_list_status.setText(getString(R.string.Str_Released));
                    }
                    if (snagDetailsCustomDocumentsList.get(position).getDOC_STATUS() == 4) {
                        viewHolder.doc_list_status.setText(getString(R.string.Str_Obsolated));
                    }
                }
                // Correspondence source 1 hides the download icon and the revision fields.
                if (snagDetailsCustomDocumentsList.get(position).getCORR_SOURCE() == 1) {
                    viewHolder.list_item_img_download.setVisibility(View.INVISIBLE);
                    viewHolder.doc_list_internal.setVisibility(View.GONE);
                    viewHolder.ln_rev_no.setVisibility(View.GONE);
                }
                // The first character of DOC_NO is the icon's letter; the lists passed to this
                // adapter have null DOC_NO entries removed.
                String isChar = snagDetailsCustomDocumentsList.get(position).getDOC_NO().substring(0, 1);
                viewHolder.letter = isChar;
                // Colour indexes run from 0 to 10, so R.array.colorsList needs at least 11
                // entries. colorList holds one entry per row, drawn the first time the row is
                // bound, and is cleared in refreshData.
                Random rnd = new Random();
                while (colorList.size() <= position) {
                    colorList.add(rnd.nextInt(11));
                }
                int color_index = colorList.get(position);
                // A ticked row draws the tick label in its own colour and keeps the highlighted
                // background.
                if (markState.get(position)) {
                    TextDrawable drawable = TextDrawable.builder()
                            .beginConfig()
                            .bold()
                            .toUpperCase()
                            .endConfig()
                            .buildRound(getResources().getString(R.string.ic_tick), Color.parseColor(colors.get(colorList.get(position))));
                    viewHolder.letter = getResources().getString(R.string.ic_tick);
                    viewHolder.circleImageView.setImageDrawable(drawable);
                    viewHolder.document_list_linear_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                } else {
                    // Both branches record markColor for this position and use the colour
                    // stored in colorList for this position.
                    if (markColor.get(position)) {
                        TextDrawable drawable = TextDrawable.builder()
                                .beginConfig()
                                .bold()
                                .toUpperCase()
                                .endConfig()
                                .buildRound(isChar, Color.parseColor(colors.get(colorList.get(position))));
                        viewHolder.circleImageView.setImageDrawable(drawable);
                        markColor.put(position, true);
                    } else {
                        TextDrawable drawable = TextDrawable.builder()
                                .beginConfig()
                                .bold()
                                .toUpperCase()
                                .endConfig()
                                .buildRound(isChar, Color.parseColor(colors.get(color_index)));
                        viewHolder.circleImageView.setImageDrawable(drawable);
                        markColor.put(position, true);
                    }
                }
                viewHolder.linear_document_row_ncr.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (commonService.checkConnection()) {
                            // Source 1 rows store this row in snagDetailsCustomDocumentsGlobal and
                            // start the correspondence chain; other rows open document details
                            // only while no document is selected.
                            if (snagDetailsCustomDocumentsList.get(position).getCORR_SOURCE() == 1) {
                                snagDetailsCustomDocumentsGlobal = snagDetailsCustomDocumentsList.get(position);
                                new CorrespondenceListPresenter(EditSnagFragment2.this).prevalidateDownloadDocumentpre(snagDetailsCustomDocumentsList.get(position).getIDOC_ID());
                                pd.show();
                            } else {
                                if (selectList2.size() == 0) {
                                    // Move to document details screen
                                    moveToDocumentDetails(position);
                                }
                            }
                        }
                    }
                });
                viewHolder.list_item_img_download.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A one-document list reuses CommonService's permission and download path.
                        List<SmartFolderDocDetails> docDetails = new ArrayList<>();
                        SmartFolderDocDetails smartFolderDocDetails = new SmartFolderDocDetails();
                        smartFolderDocDetails.setDocId(snagDetailsCustomDocumentsList.get(position).getIDOC_ID());
                        docDetails.add(smartFolderDocDetails);
                        commonService.permissionDownloadOnly(getContext(), docDetails);
                    }
                });
                viewHolder.doc_remove_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Detach the document from the snag
                        if (commonService.checkConnection()) {
                            // The shared single-entry list is refilled with this row only before
                            // the confirmation opens.
                            snagDetailsCustomDocumentsListCustom.clear();
                            snagDetailsCustomDocumentsListCustom.add(snagDetailsCustomDocumentsList.get(position));
                            deletDocuments(snagDetailsCustomDocumentsListCustom, position);
                        }
                    }
                });
                viewHolder.circleImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The row's mark state decides whether it is currently selected; a
                        // tap on a selected row takes the deselect branch.
                        if (markState.get(position)) {
                            // The letter is taken again from DOC_NO, the icon flips back, and the
                            // entry with the same doc id leaves selectList2 through the null
                            // sentinel and sweep.
                            String letter = snagDetailsCustomDocumentsList.get(position).getDOC_NO().substring(0, 1);
                            viewHolder.letter = letter;
                            markState.put(position, false);
                            List_icon_rotate(viewHolder.circleImageView, 360f, 0f, viewHolder.document_list_linear_layout, 0, letter, position);
                            for (int i = 0; i < selectList2.size(); i++) {
                                if (selectList2.get(i).getDocId() == snagDetailsCustomDocumentsList.get(position).getIDOC_ID()) {
                                    selectList2.remove(i);
                                    selectList2.add(i, null);
                                    break;
                                }
                            }
                            while (selectList2.remove(null)) ;
                            Log.d("xxx sze rem", "selectList2 size " + String.valueOf(selectList2.size()));
                        } else {
                            // Selecting flips the icon to the tick and records id, internal
                            // revision, version -1 and correspondence source; the sheet's download
                            // button checks that source.
                            List_icon_rotate(viewHolder.circleImageView, 0f, 360f, viewHolder.document_list_linear_layout, 1, getResources().getString(R.string.ic_tick), position);
                            markState.put(position, true);
                            viewHolder.letter = getResources().getString(R.string.ic_tick);
                            SmartFolderDocDetails smartFolderDocDetails = new SmartFolderDocDetails();
                            smartFolderDocDetails.setDocId(snagDetailsCustomDocumentsList.get(position).getIDOC_ID());
                            smartFolderDocDetails.setDocumentInternalRevisionNumber(snagDetailsCustomDocumentsList.get(position).getINT_REV_NO());
                            smartFolderDocDetails.setDocumentVersionNumber("-1");
                            smartFolderDocDetails.setCorrSource(snagDetailsCustomDocumentsList.get(position).getCORR_SOURCE());
                            selectList2.add(smartFolderDocDetails);
                            Log.d("xxx sze", "selectList2 size " + String.valueOf(selectList2.size()));

                        }
                        // Selecting a document drops any file selection and redraws the file rows
                        // so their highlight goes.
                        if (selectList3.size() > 0) {
                            selectList3.clear();
                            fileAdapter.notifyDataSetChanged();
                        }
                        // Same margin and sheet handling as for file selection.
                        if (selectList2.size() > 0) {
                            sheetWidth = layoutBottomSheet.getHeight();
                            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                            CoordinatorLayout.LayoutParams p = new CoordinatorLayout.LayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                            p.setMargins(0, 0, 0, sheetWidth);
                            relative_snag_details_tab2.setLayoutParams(p);
                            relative_snag_details_tab2.requestLayout();
                        } else {
                            CoordinatorLayout.LayoutParams p = new CoordinatorLayout.LayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                            relative_snag_details_tab2.setLayoutParams(p);
                            relative_snag_details_tab2.requestLayout();
                            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        }
                    }
                });
            } catch (Exception ex) {
                Log.d(TAG, "onBindViewHolder: " + ex.getMessage());
            }
        }

        /**
         * Stores the row's identifiers in preferences and also passes them as extras when opening
         * DocumentDetails.
         */
        private void moveToDocumentDetails(int position) {
            // Taken from the application context under mypref, the same name as mypreference; this
            // also replaces the fragment's sharedpreferences field.
            sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
            editor = sharedpreferences.edit();
            editor.putInt("Document_Details_Doc_ID", snagDetailsCustomDocumentsList.get(position).getIDOC_ID());
            editor.putString("Document_Details_Revision_No", snagDetailsCustomDocumentsList.get(position).getUSER_REV_NO_VALUE());
            editor.putInt("Document_Details_Internal_Revision_Number", snagDetailsCustomDocumentsList.get(position).getINT_REV_NO());
            editor.putInt("Document_Details_VersionNo", snagDetailsCustomDocumentsList.get(position).getVERSION_NO());
            editor.putString("Document_Details_Document_NO", snagDetailsCustomDocumentsList.get(position).getDOC_NO());
            editor.putInt("Document_Details_Geno_key", snagDetailsCustomDocumentsList.get(position).getGENO_KEY());
            editor.putString("Document_Details_Document_Description", snagDetailsCustomDocumentsList.get(position).getDOC_DESCRIPTION());
            // The edit flag is stored as the string true, not as a boolean.
            editor.putString("SnagDefectAndNcrDocumentDetailsEditEnabled", "true");
            editor.apply();
            Intent intent = new Intent(getContext(), DocumentDetails.class);
            intent.putExtra("DocumentID", snagDetailsCustomDocumentsList.get(position).getIDOC_ID());
            intent.putExtra("RevisionNo", snagDetailsCustomDocumentsList.get(position).getINT_REV_NO());
            intent.putExtra("GenoKey", snagDetailsCustomDocumentsList.get(position).getGENO_KEY());
            intent.putExtra("VersionNo", snagDetailsCustomDocumentsList.get(position).getVERSION_NO());
            intent.putExtra("DocumentNo", snagDetailsCustomDocumentsList.get(position).getDOC_NO());
            intent.putExtra("DocumentDescription", snagDetailsCustomDocumentsList.get(position).getDOC_DESCRIPTION());
            startActivity(intent);
            ((Activity) getContext()).overridePendingTransition(R.anim.enter, R.anim.exit);
        }

        /**
         * Flips the icon around its vertical axis and swaps its label once the flip ends. Mark 1
         * means the row is being ticked.
         */
        private void List_icon_rotate(ImageView circleImageView, float from, float to, LinearLayout linearLayout, int Mark, String
                labelValue, int listPosition) {
            ObjectAnimator v = ObjectAnimator.ofFloat(circleImageView, "rotationY", from, to);
            v.setDuration(500);
            v.setInterpolator(new AccelerateDecelerateInterpolator());
            v.start();
            // The background changes at once: ticked rows are highlighted, and an unticked row
            // stays highlighted only while its detail area is open.
            if (Mark == 1) {
                linearLayout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
            } else {
                if (expandState.get(listPosition)) {
                    linearLayout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                } else {
                    linearLayout.setBackgroundColor(Color.WHITE);
                }
            }

            // Attached after start(), which still works because onAnimationEnd fires only when the
            // 500 ms run finishes; the new label then uses the row's stored colour.
            v.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    TextDrawable drawable = TextDrawable.builder()
                            .beginConfig()
                            .bold()
                            .toUpperCase()
                            .endConfig()
                            .buildRound(labelValue, Color.parseColor(colors.get(colorList.get(listPosition))));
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
            return snagDetailsCustomDocumentsList.size();
        }

        /**
         * Returns an animator that is not yet started; callers start it.
         */
        private ObjectAnimator changeRotate(RelativeLayout mButton, float from, float to) {
            ObjectAnimator v = ObjectAnimator.ofFloat(mButton, "rotation", from, to);
            v.setDuration(50);
            v.setInterpolator(Utils.createInterpolator(8));
            return v;
        }
    }

    /**
     * Holds one document row's views; letter tracks the label the icon shows, either the first
     * DOC_NO character or the tick string.
     */
    public class DocumentHolder extends RecyclerView.ViewHolder {
        public String letter;
        public RelativeLayout btn_document_list_expand;
        public LinearLayout document_list_linear_layout;
        public LinearLayout linear_document_row_ncr;
        TextView document_list_name, document_list_description;
        ImageView list_item_img_download, doc_remove_btn;
        ImageView circleImageView;
        TextView doc_list_docno, doc_list_desc, doc_list_internal, doc_list_project, doc_list_createdon, doc_list_status;
        LinearLayout ln_rev_no;
        ExpandableLinearLayout expandableLayout;

        public DocumentHolder(@NonNull View itemView) {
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
            linear_document_row_ncr = itemView.findViewById(R.id.linear_document_row_ncr);
            ln_rev_no = itemView.findViewById(R.id.ln_rev_no);
            if (snagStatus == 1) {
                if (isCreator || isApprover || isAuthoriseClosure) {
                } else if (isToBeFixedBy) {
                }
            }
            // Locked cases hide the remove button and disable the icon, which turns off document
            // selection for those rows.
            if (snagStatus == 6) {
                doc_remove_btn.setVisibility(View.GONE);
                doc_remove_btn.setEnabled(false);
                circleImageView.setEnabled(false);
            }

            if (snagStatus == 2 || snagStatus == 3) {
                if (!isApprover && !isAuthoriseClosure) {
                    doc_remove_btn.setVisibility(View.GONE);
                    doc_remove_btn.setEnabled(false);
                    circleImageView.setEnabled(false);
                }
            }
            if (snagStatus == 4 || snagStatus == 5) {
                if (!isApprover && !isAuthoriseClosure) {
                    doc_remove_btn.setVisibility(View.GONE);
                    doc_remove_btn.setEnabled(false);
                    circleImageView.setEnabled(false);
                }
            }
            if (!isCreator && !isApprover && !isAuthoriseClosure && !isToBeFixedBy) {
                doc_remove_btn.setVisibility(View.GONE);
                doc_remove_btn.setEnabled(false);
                circleImageView.setEnabled(false);
            }
        }
    }

    /**
     * Downloads files by id after WRITE_EXTERNAL_STORAGE is granted; a permanent denial opens this
     * class's own settings prompt.
     */
    private void permisssionDownloadOnly(List<Integer> selectList) {
        try {
            Activity activity = (Activity) getContext();
            // onSameThread makes Dexter deliver the callbacks on the thread that called check().
            Dexter.withActivity(getActivity())
                    .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .withListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted(PermissionGrantedResponse response) {
                            // The ids are copied into a new list, so the request gets its own list
                            // rather than the caller's; for the sheet button that caller list is
                            // selectList3, which is cleared elsewhere.
                            List<Integer> fileId = new ArrayList<>();
                            fileId.addAll(selectList);
                            snagEdittab1Presenter = new SnagEdittab1Presenter(EditSnagFragment2.this);
                            snagEdittab1Presenter.downloadFiles(fileId, "download");
                            pd.show();

                        }

                        @Override
                        public void onPermissionDenied(PermissionDeniedResponse response) {
                            // check for permanent denial of permission
                            if (response.isPermanentlyDenied()) {
                                // navigate user to app settings
                                showSettingsDialog(activity);
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                            token.continuePermissionRequest();
                        }
                    })
                    .withErrorListener(new PermissionRequestErrorListener() {
                        @Override
                        public void onError(DexterError error) {
                            Log.d("Error", "Error occurred!");
                        }
                    })
                    .onSameThread()
                    .check();
        } catch (Exception es) {
            Log.d("e", es.toString());
        }
    }

    /**
     * Explains the missing permission in its own dialog first; only Goto Settings passes on to
     * CommonService.showSettingsDialog, and Cancel just closes.
     */
    private void showSettingsDialog(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getString(R.string.Str_Need_Permissions));
        builder.setMessage(R.string.Str_Permission_Grant);
        builder.setPositiveButton(getString(R.string.Str_Goto_Settings), new
                DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        commonService.showSettingsDialog(activity);
                    }
                });
        builder.setNegativeButton(getString(R.string.Str_Cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    /**
     * Nothing is sent until the user taps Yes. The listener holds the given list, so its contents
     * at that tap are what is sent, and the DeleteFile tag matches the check in
     * getUpdateSnagResponse.
     */
    private void deleteFiles(List<SnagCustomFiles> snagCustomFilesListCustom, int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(R.string.Str_Are_You_Sure_To_Delete_The_File);
        builder.setCancelable(true);
        builder.setPositiveButton(getString(R.string.Str_Yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                snagEdittab1Presenter = new SnagEdittab1Presenter(EditSnagFragment2.this);
                snagEdittab1Presenter.updateSnagdetails(snagId, null, snagCustomFilesListCustom, null, null, "DeleteFile", position);
                pd.show();
                dialog.cancel();
            }
        });
        builder.setNegativeButton(getString(R.string.Str_No), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Same confirmation flow as deleteFiles, sending the documents with the DeleteDocument tag and
     * the given position.
     */
    private void deletDocuments(List<SnagDetailsCustomDocuments> snagDetailsCustomDocumentsListCustom, int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(R.string.Are_You_Sure_To_Detach_the_Document);
        builder.setCancelable(true);
        builder.setPositiveButton(getString(R.string.Str_Yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                snagEdittab1Presenter = new SnagEdittab1Presenter(EditSnagFragment2.this);
                snagEdittab1Presenter.updateSnagdetails(snagId, snagDetailsCustomDocumentsListCustom, null, null, null, "DeleteDocument", position);
                pd.show();
                dialog.cancel();
            }
        });
        builder.setNegativeButton(getString(R.string.Str_No), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }
}
