/*
 * Shows an issue's attached documents and files in two lists and lets users whose role and issue
 * status allow it attach, detach, download and open them. An IssueDetailsTransferFragment2 event
 * fills the lists, and after each add or delete IssueEdittab1Presenter.getIssueDetails reloads
 * them through the callbacks below. Both adapters and the bottom sheet share selectList2 (marked
 * documents) and selectList3 (marked file ids), and marking one kind clears the other. Picked
 * files upload one by one through onTaskCompleted and are then sent in one update. Opening a
 * correspondence document chains several presenter calls that share issueDocumentsGlobal and the
 * progress dialog.
 */
package com.app.wrench.smartprojectipms.Tabs_Edit_Issue;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.app.wrench.smartprojectipms.CommonDialog;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.CorrespondenceDetails;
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
import com.app.wrench.smartprojectipms.customDataClasses.IssueDetails.IssueDocuments;
import com.app.wrench.smartprojectipms.customDataClasses.IssueDetails.IssueFiles;
import com.app.wrench.smartprojectipms.event.DocumentSnagEvent;
import com.app.wrench.smartprojectipms.event.IssueDetailsTransferFragment2;
import com.app.wrench.smartprojectipms.fileChooser.FileUtils;
import com.app.wrench.smartprojectipms.interfaces.CommonDiloagListener;
import com.app.wrench.smartprojectipms.interfaces.CustomHtmlDialogListener;
import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploaded;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.Common_Format;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessResponse;
import com.app.wrench.smartprojectipms.model.Documents.CorrespondenceDetailsResponse;
import com.app.wrench.smartprojectipms.model.Documents.DocumentTrackMailResponse;
import com.app.wrench.smartprojectipms.model.Documents.DownloadDocumentResponse;
import com.app.wrench.smartprojectipms.model.Documents.PrevalidateDownloadDocumentResponse;
import com.app.wrench.smartprojectipms.model.Documents.SmartFolderDocDetails;
import com.app.wrench.smartprojectipms.model.FileManager.DownloadFileResponse;
import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;
import com.app.wrench.smartprojectipms.presenter.CorrespondenceListPresenter;
import com.app.wrench.smartprojectipms.presenter.CorrespondencePresenter;
import com.app.wrench.smartprojectipms.presenter.IssueEdittab1Presenter;
import com.app.wrench.smartprojectipms.view.IssueEditTab2View;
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

/**
 * Serves as the click listener for both attach buttons, as the view passed to every presenter
 * created here with this, and as the upload callback whose onTaskCompleted drives the multi-file
 * upload chain.
 */
public class EditIssueFragment2 extends Fragment implements View.OnClickListener, IssueEditTab2View, OnMultipleFileUploaded {

    private static final String TAG = "EditIssueFragment2";

    /**
     * Replaced by a new instance before every request, so this field only points at the presenter
     * of the latest call.
     */
    IssueEdittab1Presenter issueEdittab1Presenter;
    View view;

    ImageView attach_document_btn, attach_files_btn;
    TextView no_data_document_tv, no_data_files_tv;
    RecyclerView recycler_files;
    RecyclerView recycler_documents;
    RelativeLayout relative_issue_details_tab2;
    /**
     * Download and delete actions inside the bottom sheet; each acts on whichever of selectList3
     * or selectList2 is non-empty.
     */
    RelativeLayout issue_details_fragment2_download, issue_details_fragment2_delete;
    LinearLayout layoutBottomSheet;

    /**
     * Name of the private preferences file used to hand values to other screens, such as the mail
     * content, Server_URL and the Document_Details_ keys.
     */
    public static final String mypreference = "mypref";


    FileAdapter fileAdapter;
    /**
     * Backing list of the current FileAdapter. It is cleared and refilled in place, so an adapter
     * that still holds it sees the new contents after a notify.
     */
    List<IssueFiles> issueFilesList;
    /**
     * Reused one-element list for deleting a single file from its row; it is cleared before each
     * use.
     */
    List<IssueFiles> issueCustomFilesListCustom;
    /**
     * Collects one IssueFiles record per uploaded file during an upload batch; cleared when a new
     * pick result arrives and sent whole once the last upload ends.
     */
    List<IssueFiles> issueFilesListTemp;

    DocumentsAdapter documentsAdapter;
    /**
     * Documents from the last transfer event, minus those with no DOC_NO.
     */
    List<IssueDocuments> issueDocumentsList;
    /**
     * Every known document, including those without a DOC_NO; used to skip documents that are
     * already attached when new ones arrive from the search screen.
     */
    List<IssueDocuments> issueDocumentsListTemp;
    /**
     * The correspondence document whose row was tapped last; each callback in the open chain reads
     * its id, status, version and keys from here.
     */
    IssueDocuments issueDocumentsGlobal;
    /**
     * Reused one-element list for detaching a single document from its row.
     */
    List<IssueDocuments> issueDocumentsListCustom;

    /**
     * Documents delivered by the latest DocumentSnagEvent, refilled on each event.
     */
    List<SmartFolderDocDetails> DocSearchSelectList;
    List<SmartFolderDocDetails> selectList;
    /**
     * Documents marked through their round icon, kept as SmartFolderDocDetails because the
     * download path expects that type.
     */
    List<SmartFolderDocDetails> selectList2;
    /**
     * File ids marked by tapping file rows; at most one entry per id because a second tap removes
     * it.
     */
    List<Integer> selectList3;
    /**
     * Request code of the file picker; onActivityResult handles only results that carry it.
     */
    static final int REQUEST_CODE=6384;

    /**
     * Uris chosen in the current pick, rebuilt on every result.
     */
    List<Uri> uris;
    LinearLayoutManager layoutManager1, layoutManager2;
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    Activity activity;
    /**
     * issueId comes from the arguments with -1 when absent; issueStatus is set by each transfer
     * event and is unboxed in every status check, so those checks need an event to have arrived
     * first.
     */
    Integer issueId,issueStatus;
    CommonService commonService;
    /**
     * One progress dialog for all requests: it is shown when a request starts and dismissed by the
     * matching response or error callback.
     */
    TransparentProgressDialog pd;
    BottomSheetBehavior sheetBehavior;
    /**
     * Holds the bottom sheet's height as read when a selection is made; it becomes the content's
     * bottom margin so the last rows are not hidden under the sheet.
     */
    int sheetWidth;
    /**
     * Sender name for the read-receipt prompt and the downloaded mail content that the
     * correspondence screens read back from preferences.
     */
    String globalUsername,correspondenceMessageGlobal;

    /**
     * Local paths of the files in the current upload batch; globalCounter is the index of the file
     * being uploaded now.
     */
    List<String> pathLocal;
    int globalCounter = 0;
    String globalSubject;

    /**
     * Role flags from the transfer event; when all four are false the attach and remove controls
     * are hidden.
     */
    boolean isApprover = false, isToBeFixedBy = false, isAuthoriseClosure = false, isCreator = false;

    /**
     * Colour strings from R.array.colorsList; DocumentsAdapter picks entries by the random index
     * stored per row in colorList.
     */
    List<String> colors;


    /**
     * Public no-argument constructor that the framework uses when it re-creates the fragment.
     */
    public EditIssueFragment2() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates here; all view lookups and listeners are set up in onViewCreated.
        view = inflater.inflate(R.layout.issue_edit_fragment2, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Every setup step sits in one try with an empty catch, so a failure part way leaves the
        // fields after it unset while super.onViewCreated still runs.
        try {
            pd = new TransparentProgressDialog(getContext());
            commonService = new CommonService();
            sharedpreferences = getContext().getSharedPreferences(mypreference, Context.MODE_PRIVATE);
            // The context is cast to Activity for Dexter permission requests and for
            // overridePendingTransition.
            activity = (Activity) getContext();
            attach_document_btn = view.findViewById(R.id.attach_document_btn);
            attach_files_btn = view.findViewById(R.id.attach_files_btn);
            no_data_document_tv = view.findViewById(R.id.no_data_document_tv);
            no_data_files_tv = view.findViewById(R.id.no_data_files_tv);
            recycler_files = view.findViewById(R.id.recycler_files);
            recycler_documents = view.findViewById(R.id.recycler_documents);
            relative_issue_details_tab2 = view.findViewById(R.id.relative_issue_details_tab2);
            issue_details_fragment2_download = view.findViewById(R.id.isssue_details_fragment2_download);
            issue_details_fragment2_delete = view.findViewById(R.id.issue_details_fragment2_delete);
            layoutBottomSheet = view.findViewById(R.id.issue_details_tab2_bottomsheeet);
            // BottomSheetBehavior.from requires the sheet layout to be a direct child of a
            // CoordinatorLayout, which is also why the content margins below use
            // CoordinatorLayout.LayoutParams.
            sheetBehavior = BottomSheetBehavior.from(layoutBottomSheet);
            issueFilesList = new ArrayList<>();
            issueFilesListTemp = new ArrayList<>();
            issueDocumentsList = new ArrayList<>();
            issueDocumentsListTemp = new ArrayList<>();
            DocSearchSelectList = new ArrayList<>();
            selectList = new ArrayList<>();
            selectList2 = new ArrayList<>();
            selectList3 = new ArrayList<>();
            issueCustomFilesListCustom = new ArrayList<>();
            issueDocumentsListCustom = new ArrayList<>();
            // getArguments must be non-null; a missing "issue_id" gives -1, which is then sent
            // with every update and reload.
            issueId = getArguments().getInt("issue_id", -1);
            pathLocal = new ArrayList<>();
            uris = new ArrayList<>();

            // Loaded once; the colour index drawn per row must stay below this list's size.
            colors = Arrays.asList(getResources().getStringArray(R.array.colorsList));


            layoutManager1 = new LinearLayoutManager(getContext());
            recycler_files.setLayoutManager(layoutManager1);
            layoutManager2 = new LinearLayoutManager(getContext());
            recycler_documents.setLayoutManager(layoutManager2);


            attach_document_btn.setOnClickListener(this);
            attach_files_btn.setOnClickListener(this);


            // The sheet is expanded and collapsed only by code, depending on whether anything is
            // selected.
            sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View view, int i) {
                    // keep the sheet expanded instead of letting the user drag it away
                    if (i == BottomSheetBehavior.STATE_DRAGGING) {
                        // Posted so the state change runs after the current callback returns,
                        // snapping the sheet back to expanded once the drag event has been
                        // handled.
                        view.post(new Runnable() {
                            @Override
                            public void run() {
                                sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                            }
                        });
                        return;
                    }

                }

                @Override
                public void onSlide(@NonNull View view, float v) {

                }
            });



            // Files download through the permission check and
            // IssueEdittab1Presenter.downloadFiles; documents go through
            // CommonService.permissionDownloadOnly. Because marking one kind clears the other,
            // normally just one branch runs.
            issue_details_fragment2_download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (commonService.checkConnection()) {
                        if (selectList3.size() > 0) {
                            permisssionDownloadOnly(selectList3);
                        }
                        if (selectList2.size() > 0) {
                            // The loop does not stop early; any single document with CorrSource 1
                            // is enough to block the whole download and show the dialog instead.
                            Boolean contains=false;
                            for(int i=0;i<selectList2.size();i++)
                            {
                                if(selectList2.get(i).getCorrSource()==1)
                                {
                                    contains=true;
                                }
                            }

                            if(contains)
                            {
                                CommonDialog commonDialog=new CommonDialog(getContext(),getString(R.string.Str_Selected_Items_Contains_Wrench_Correspondence));
                                commonDialog.show();
                                commonDialog.setCommonDilaogListener(new CommonDiloagListener() {
                                    @Override
                                    public void commonDialogClosed() {

                                    }
                                });
                            }
                            else {
                                // Reached only when none of the marked documents came from
                                // correspondence.
                                commonService.permissionDownloadOnly(getContext(), selectList2);
                            }
                        }
                    }
                }
            });




            // Builds delete lists holding only ids, then asks for confirmation; the request itself
            // is sent from the dialog's Yes button.
            issue_details_fragment2_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (commonService.checkConnection()) {

                        if (selectList3.size() > 0) {

                            // Each IssueFiles carries only FILE_ID, taken from the marked ids.
                            List<IssueFiles> deleteList = new ArrayList<>();
                            for (int j = 0; j < selectList3.size(); j++) {
                                IssueFiles issueFiles = new IssueFiles();
                                issueFiles.setFILE_ID(selectList3.get(j));
                                deleteList.add(issueFiles);
                            }
                            // Position -1 marks a bulk delete; getUpdateIssueResponse reloads the
                            // whole issue anyway, so no row index is needed.
                            deleteFiles(deleteList,-1);

                        }

                        if (selectList2.size() > 0) {

                            List<IssueDocuments> deleteList = new ArrayList<>();

                            for (int j = 0; j < selectList2.size(); j++) {

                                IssueDocuments issueDocuments = new IssueDocuments();
                                issueDocuments.setIDOC_ID(selectList2.get(j).getDocId());
                                deleteList.add(issueDocuments);
                            }
                            // Each IssueDocuments carries only the IDOC_ID copied from the marked
                            // document's DocId.
                            deletDocuments(deleteList,-1);
                        }
                    }
                }
            });



        } catch (Exception e) {

        }
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onClick(View view) {
        try {
            // Both attach buttons route here; any other view id falls through and does nothing.
            switch (view.getId()) {

                case R.id.attach_document_btn:
                    if (commonService.checkConnection()) {
                        // The key is removed before the search screen opens. Documents chosen
                        // there reach this fragment through the DocumentSnagEvent subscriber
                        // below.
                        editor = sharedpreferences.edit();
                        editor.remove("from_issue_attach_task");
                        editor.apply();
                        Intent intent = new Intent(getContext(), Search.class);
                        intent.putExtra("From", "Snag Edit page");
                        startActivity(intent);
                        activity.overridePendingTransition(R.anim.enter, R.anim.exit);
                    }
                    break;

                case R.id.attach_files_btn:
                    if (commonService.checkConnection()) {
                        // Reading storage needs the permission before the picker opens; on a
                        // permanent denial the settings dialog is offered, and a rationale request
                        // simply continues without an explanation.
                        Dexter.withActivity(activity)
                                .withPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                                .withListener(new PermissionListener() {
                                    @Override
                                    public void onPermissionGranted(PermissionGrantedResponse response) {
                                        showChooser();

                                    }

                                    @Override
                                    public void onPermissionDenied(PermissionDeniedResponse response) {
                                        if (response.isPermanentlyDenied())
                                            commonService.showSettingsDialog(activity);
                                    }

                                    @Override
                                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                                        token.continuePermissionRequest();

                                    }
                                }).check();
                    }
                    break;
            }

        }catch (Exception e){
            Log.d(TAG, "onClick: "+e.getMessage());
        }
    }


    @Override
    public void onAttach(Context context) {
        // Registering in onAttach and unregistering in onDetach ties delivery to the attached
        // lifetime; the transfer handler touches views, so it expects its event after
        // onViewCreated.
        super.onAttach(context);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }


    /**
     * Rebuilds the tab from the event: controls are re-enabled first, lists and selections cleared
     * and refilled, role flags and status stored, and then the role and status rules may hide the
     * controls again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IssueDetailsTransferFragment2 event) {
        Log.d("val", "" + event.getIssueDocumentsList());
        Log.d("val2", "" + event.getIssueFilesList());

        attach_document_btn.setVisibility(View.VISIBLE);
        attach_files_btn.setVisibility(View.VISIBLE);

        attach_document_btn.setEnabled(true);
        attach_files_btn.setEnabled(true);
        recycler_files.setEnabled(true);
        recycler_documents.setEnabled(true);

        // Clearing first keeps a repeated event from duplicating rows, and clearing the selections
        // drops marks that pointed at the previous lists.
        issueFilesList.clear();
        issueDocumentsListTemp.clear();
        issueDocumentsList.clear();
        selectList2.clear();
        selectList3.clear();
        selectList.clear();


        // The new IssueFiles is replaced at once by the event's object, so the list holds the
        // event's own instances.
        for(int i =0; i < event.getIssueFilesList().size(); i++) {
            IssueFiles issueFiles = new IssueFiles();
            issueFiles = event.getIssueFilesList().get(i);
            issueFilesList.add(issueFiles);
        }

        for(int i =0; i < event.getIssueDocumentsList().size(); i++) {
            IssueDocuments issueDocuments = new IssueDocuments();
            issueDocuments = event.getIssueDocumentsList().get(i);
            issueDocumentsList.add(issueDocuments);
            issueDocumentsListTemp.add(issueDocuments);
        }

        // These flags are also read by DocumentHolder and FileHolder constructors, so they must be
        // set before the adapters below build any holders.
        isApprover = event.getApprover();
        isAuthoriseClosure = event.getAuthoriseClosure();
        isCreator = event.getCreator();
        isToBeFixedBy = event.getToBeFixedBy();

        issueStatus = event.getIssueStatus();



        // Rows without a DOC_NO are swapped for null in place, so indexes do not shift while
        // looping, and all nulls are stripped afterwards. Example: [A, B(no DOC_NO), C] becomes
        // [A, null, C], then [A, C], while issueDocumentsListTemp still holds B.
        if(issueDocumentsList!=null)
        {
            for(int i=0;i<issueDocumentsList.size();i++)
            {
                if(issueDocumentsList.get(i).getDOC_NO()==null)
                {
                    issueDocumentsList.remove(i);
                    issueDocumentsList.add(i,null);
                }
            }
            // List.remove(Object) removes one null per call and returns false once none are left,
            // which ends the empty loop.
            while (issueDocumentsList.remove(null)){}
        }

        // A fresh adapter each time also resets expand, mark and colour state, matching the
        // cleared selections.
        documentsAdapter = new DocumentsAdapter(issueDocumentsList);
        recycler_documents.setAdapter(documentsAdapter);


        //creator visibility code
        if (!isCreator) {
            if (!isApprover) {
                if (!isAuthoriseClosure) {
                    if (!isToBeFixedBy) {
                        // Reached only when the user holds none of the four roles; INVISIBLE keeps
                        // the buttons' space in the layout while hiding and disabling them.
                        attach_document_btn.setVisibility(View.INVISIBLE);
                        attach_files_btn.setVisibility(View.INVISIBLE);

                        attach_document_btn.setEnabled(false);
                        attach_files_btn.setEnabled(false);
                        recycler_files.setEnabled(false);
                        recycler_documents.setEnabled(false);
                    }
                }
            }
        }


        //status visibility code
        if (issueStatus == 1) {
            // Status 1 changes nothing: every branch is empty, so the role check above alone
            // decides.
            if (isCreator) {

            } else if (isApprover) {

            } else if (isAuthoriseClosure) {

            } else if (isToBeFixedBy) {

            }


        }
        // Status 6 hides and disables the controls for every role, overriding the role check.
        if (issueStatus == 6) {

            attach_document_btn.setVisibility(View.INVISIBLE);
            attach_files_btn.setVisibility(View.INVISIBLE);

            attach_document_btn.setEnabled(false);
            attach_files_btn.setEnabled(false);
            recycler_files.setEnabled(false);
            recycler_documents.setEnabled(false);

        }
        // At status 2 or 3 only an approver or an authorise-closure user keeps the controls; a
        // creator or to-be-fixed-by user loses them, for example a creator viewing a status 3
        // issue.
        if (issueStatus == 2 || issueStatus == 3) {
            if (isApprover) {

            } else if (isAuthoriseClosure) {

            } else {

                attach_document_btn.setVisibility(View.INVISIBLE);
                attach_files_btn.setVisibility(View.INVISIBLE);

                attach_document_btn.setEnabled(false);
                attach_files_btn.setEnabled(false);
                recycler_files.setEnabled(false);
                recycler_documents.setEnabled(false);
            }
        }

        // Same rule as for status 2 and 3: only approver and authorise-closure users keep the
        // controls.
        if (issueStatus == 4 || issueStatus == 5) {
            if (isApprover) {

            } else if (isAuthoriseClosure) {

            } else {

                attach_document_btn.setVisibility(View.INVISIBLE);
                attach_files_btn.setVisibility(View.INVISIBLE);

                attach_document_btn.setEnabled(false);
                attach_files_btn.setEnabled(false);
                recycler_files.setEnabled(false);
                recycler_documents.setEnabled(false);

            }
        }




        // An adapter is created only when the list has files. With no files, the previous
        // FileAdapter stays attached, is backed by the now empty issueFilesList and is notified.
        if (issueFilesList.size() == 0) {
            no_data_files_tv.setVisibility(View.VISIBLE);
            if (fileAdapter != null) {
                fileAdapter.notifyDataSetChanged();
            }
        } else {
            no_data_files_tv.setVisibility(View.GONE);

            fileAdapter = new FileAdapter(issueFilesList);
            recycler_files.setAdapter(fileAdapter);
        }
        // DocumentsAdapter's constructor already set this label from the same list, so this
        // repeats the same result.
        if (issueDocumentsList.size() == 0) {
            no_data_document_tv.setVisibility(View.VISIBLE);
        } else {
            no_data_document_tv.setVisibility(View.GONE);
        }
    }


    /**
     * Receives the documents chosen on the search screen, keeps those not yet attached and sends
     * them to the server as "Add Document".
     */
    @Subscribe
    public void onEvent(DocumentSnagEvent documentEvent){
        // Cancelling stops subscribers of lower priority from receiving the event too; EventBus
        // allows this only in the default POSTING thread mode, which this subscriber uses.
        EventBus.getDefault().cancelEventDelivery(documentEvent);
        Log.d("E", "" + documentEvent);
        DocSearchSelectList.clear();
        for (int i = 0; i < documentEvent.getSmartFolderDocDetailsList().size(); i++) {
            SmartFolderDocDetails smartFolderDocDetails = new SmartFolderDocDetails();
            smartFolderDocDetails = documentEvent.getSmartFolderDocDetailsList().get(i);
            DocSearchSelectList.add(smartFolderDocDetails);
        }

        // Holds only new documents; ids already in issueDocumentsListTemp are skipped.
        List<IssueDocuments> issueDocumentsList2 = new ArrayList<>();

        for (int i = 0; i < DocSearchSelectList.size(); i++) {

            // k counts non-matching entries and equals the list size only when no id matched.
            // Example: known ids [10, 20]; selecting 30 gives k = 2 and it is added, selecting 20
            // breaks at k = 1 and it is skipped.
            int k = 0;
            for (int j = 0; j < issueDocumentsListTemp.size(); j++) {
                if (DocSearchSelectList.get(i).getDocId() == issueDocumentsListTemp.get(j).getIDOC_ID()) {
                    break;
                } else {
                    k++;
                }
            }
            if (k == issueDocumentsListTemp.size()) {
                IssueDocuments issueDocuments = new IssueDocuments();

                // The date goes through two conversions: parsed from the server format, then
                // reformatted for the document list.
                if (DocSearchSelectList.get(i).getCreatedOn() != null) {
                    issueDocuments.setCREATED_ON(commonService.DateParseNucleusFormat(DocSearchSelectList.get(i).getCreatedOn()));
                    issueDocuments.setCREATED_ON(commonService.convertSnagDocumentAttachFormat(issueDocuments.getCREATED_ON()));
                }
                issueDocuments.setDOC_DESCRIPTION(DocSearchSelectList.get(i).getMainDocumentDescription());
                issueDocuments.setDOC_NO(DocSearchSelectList.get(i).getDocNumber());
                // The status arrives as a string and must be numeric for Integer.parseInt; a null
                // status leaves DOC_STATUS unset.
                if (DocSearchSelectList.get(i).getDocStatus() != null)
                    issueDocuments.setDOC_STATUS(Integer.parseInt(DocSearchSelectList.get(i).getDocStatus()));
                issueDocuments.setIDOC_ID(DocSearchSelectList.get(i).getDocId());
                issueDocuments.setUSER_REV_NO_VALUE(DocSearchSelectList.get(i).getRevisionNumber());
                issueDocuments.setISSUE_ID(issueId);
                issueDocumentsList2.add(issueDocuments);

            }
        }
        // The update is sent even when every chosen document was already attached, in which case
        // the list is empty.
        issueEdittab1Presenter = new IssueEdittab1Presenter(this);
        issueEdittab1Presenter.updateIssuedetails(issueId, issueDocumentsList2, null, null, null, "Add Document", 0);
        // Shown after the request starts; the presenter's response or error callback dismisses it.
        pd.show();

    }


    /**
     * Handles the file download request from permisssionDownloadOnly and hands the server's
     * temporary path to CommonService for the actual download.
     */
    @Override
    public void getDownloadFileResponse(DownloadFileResponse downloadFileResponse) {
        try {
            pd.dismiss();
            // Every callback here continues only when showError returns true for the response's
            // error message, and otherwise stops with the dialog dismissed.
            if (commonService.showError(downloadFileResponse.getErrorMsg(), getContext())) {

                String hosturl=downloadFileResponse.getFilePath();


                // Keeps the part after "TEMP" plus one separator. Example: a path ending in
                // "\TEMP\ab\f.pdf" yields "ab\f.pdf", then "ab/f.pdf" below; a path without "TEMP"
                // gives index 4 and keeps everything after the fourth character.
                int ind=hosturl.lastIndexOf("TEMP")+5;
                String split=hosturl.substring(ind,hosturl.length());

                String DownloadStr=split.replace("\\","/");



                // The path is now relative with forward slashes, as the download helper receives
                // it.
                commonService.allDownloadDocumentDownloadDocument(DownloadStr, getContext());
            }
        }catch (Exception e){
            Log.d(TAG, "getDownloadFileResponse: "+e.getMessage());
        }
    }

    @Override
    public void getDownloadFileError(String error) {
        try {
            pd.dismiss();
        }catch (Exception e){
            Log.d(TAG, "getDownloadFileError: "+e.getMessage());
        }
    }

    @Override
    public void getUpdateIssueResponseError(String error) {
       try {
           pd.dismiss();
       }catch (Exception e){
           Log.d(TAG, "getUpdateIssueResponseError: "+e.getMessage());
       } }


    /**
     * Handles the results of "DeleteDocument" and "DeleteFile". Whatever the outcome, it collapses
     * the sheet, drops the selections and reloads the issue.
     */
    @Override
    public void getUpdateIssueResponse(ProcessResponse response, String opr, int position) {
        try {
            pd.dismiss();

            // Only the first process detail is checked; a response with no details shows neither
            // error nor toast but still reloads.
            if (response.getProcessDetails().size() > 0) {
                if (response.getProcessDetails().get(0).getErrorDetails().size() > 0) {
                    commonService.showNucleusError(response.getProcessDetails().get(0).getErrorDetails(), getContext());
                } else {

                    // The operation name is compared without case, so it must match the string
                    // passed to updateIssuedetails.
                    if (opr.equalsIgnoreCase("DeleteDocument")) {
                        commonService.showToast(getString(R.string.Str_Document_Detached), getContext());

                    }

                    if (opr.equalsIgnoreCase("DeleteFile")) {
                        commonService.showToast(getString(R.string.Str_File_Removed_Successfully),getContext());

                    }

                }
            }

            // Replaces the layout params to remove the bottom margin added while items were
            // selected.
            CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            relative_issue_details_tab2.setLayoutParams(params);
            relative_issue_details_tab2.requestLayout();
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            // Selections are cleared even after a server error, because the reload below rebuilds
            // both lists.
            selectList2.clear();
            selectList3.clear();

            // The dialog dismissed above is shown again for the reload and is dismissed in
            // getissueDetailsResponse or getIssueDetailsError.
            issueEdittab1Presenter = new IssueEdittab1Presenter(this);
            issueEdittab1Presenter.getIssueDetails(issueId, "");
            pd.show();

        }catch (Exception e){
            Log.d(TAG, "getUpdateSnagResponse: "+e.getMessage());
        }
    }


    /**
     * Reports the outcome of attaching documents, then reloads the issue so the list shows the
     * server's data.
     */
    @Override
    public void getUpdateIssueDocumentResponse(ProcessResponse response, List<IssueDocuments> issueDocumentsList, String opr) {
        try {
            pd.dismiss();
            if (response.getProcessDetails().size() > 0) {
                if (response.getProcessDetails().get(0).getErrorDetails().size() > 0) {
                    commonService.showNucleusError(response.getProcessDetails().get(0).getErrorDetails(), getContext());
                } else {
                    commonService.showToast(getString(R.string.Str_Document_Attached_Successfully), getContext());
                }
            }
            issueEdittab1Presenter = new IssueEdittab1Presenter(this);
            issueEdittab1Presenter.getIssueDetails(issueId, "");
            pd.show();

        } catch (Exception e) {
            Log.d(TAG, "getUpdateSnagDocumentResponse: " + e.getMessage());
        }
    }


    /**
     * Reports the outcome of attaching uploaded files, then reloads the issue; issueFilesListTemp
     * is not cleared here but at the next pick.
     */
    @Override
    public void getUpdateIssueFileResponse(ProcessResponse response, List<IssueFiles> issueFilesList, String opr) {
        try {
            pd.dismiss();
            if (response.getProcessDetails().size() > 0) {
                if (response.getProcessDetails().get(0).getErrorDetails().size() > 0) {
                    commonService.showNucleusError(response.getProcessDetails().get(0).getErrorDetails(), getContext());
                } else {
                    commonService.showToast(getString(R.string.Str_File_Attached_Successfully), getContext());
                }
            }
            issueEdittab1Presenter = new IssueEdittab1Presenter(this);
            issueEdittab1Presenter.getIssueDetails(issueId, "");
            pd.show();

        } catch (Exception e) {
            Log.d(TAG, "getUpdateSnagFileResponse: " + e.getMessage());
        }
    }


    @Override
    public void getIssueDetailsError(String error) {
     try {
         pd.dismiss();
     }catch (Exception e){
         Log.d(TAG, "getSnagDetailsError: "+e.getMessage());
     }   }



    /**
     * Rebuilds the file list and the document list from a fresh issue load. A section that comes
     * back null leaves its list and adapter unchanged.
     */
    @Override
    public void getissueDetailsResponse(DataResponse dataResponse) {
     try {
         pd.dismiss();

         // Each inner list holds one file's fields; CommonService.parseNucluesData turns them into
         // typed objects.
         List<List<Common_Format>> filesList = dataResponse.getDataList().getFILES();
         if (filesList != null) {
             issueFilesList.clear();
             // Only name, issue id and file id are copied into the new list.
             IssueFiles issueFiles = new IssueFiles();
             List<IssueFiles> tempList = (List<IssueFiles>) commonService.parseNucluesData(dataResponse.getDataList().getFILES(), issueFiles);
             for (int i = 0; i < tempList.size(); i++) {
                 IssueFiles issueFiles1 = new IssueFiles();
                 issueFiles1.setORIGINAL_F_NAME(tempList.get(i).getORIGINAL_F_NAME());
                 issueFiles1.setISSUE_ID(issueId);
                 issueFiles1.setFILE_ID(tempList.get(i).getFILE_ID());
                 issueFilesList.add(issueFiles1);
             }
             // A new adapter is made even though issueFilesList was refilled in place, so its
             // empty label is recomputed in the constructor.
             fileAdapter = new FileAdapter(issueFilesList);
             recycler_files.setAdapter(fileAdapter);
         }


         if (dataResponse.getDataList().getDOCUMENTS() != null) {

             if (dataResponse.getDataList().getDOCUMENTS() != null) {
                 IssueDocuments issueDocuments = new IssueDocuments();
                 List<IssueDocuments> tempList = (List<IssueDocuments>) commonService.parseNucluesData(dataResponse.getDataList().getDOCUMENTS(), issueDocuments);
                 if (tempList != null) {
                     // The copy into issueDocumentsListTemp happens before the null-marking below,
                     // so it keeps the references to every document, including those without a
                     // DOC_NO, while only tempList loses them.
                     issueDocumentsListTemp.clear();
                     issueDocumentsListTemp.addAll(tempList);
                     // Same in-place null marking and stripping as in the transfer event: e.g. [A,
                     // B(no DOC_NO)] becomes [A].
                     for(int i=0;i<tempList.size();i++)
                     {
                         if(tempList.get(i).getDOC_NO()==null)
                         {
                             tempList.remove(i);
                             tempList.add(i,null);
                         }
                     }

                     while (tempList.remove(null)){}
                 }
                 // The adapter gets the refreshed documents and issueDocumentsListTemp gets every
                 // parsed document. issueDocumentsList keeps what the last
                 // IssueDetailsTransferFragment2 event delivered.
                 documentsAdapter = new DocumentsAdapter(tempList);
                 recycler_documents.setAdapter(documentsAdapter);
             }
         }
     }catch (Exception e){
         Log.d(TAG, "getSnagDetailsResponse: "+e.getMessage());
     }   }




    /**
     * Requests write permission, then asks the presenter to download the given file ids; the
     * result arrives in getDownloadFileResponse or getDownloadFileError.
     */
    private void permisssionDownloadOnly(List<Integer> fileId) {
        try {
            final Activity activity = (Activity) getContext();
            // onSameThread makes Dexter run the listener callbacks on the calling thread.
            Dexter.withActivity(getActivity())
                    .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .withListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted(PermissionGrantedResponse response) {
                            List<Integer> attachFileID = new ArrayList<>();

                            // Copying means later changes to the caller's list, such as
                            // selectList3 being cleared after a delete, do not reach this request.
                            attachFileID.addAll(fileId);
                            issueEdittab1Presenter = new IssueEdittab1Presenter(EditIssueFragment2.this);
                            issueEdittab1Presenter.downloadFiles(attachFileID, "download");

                            pd.show();

                        }

                        @Override
                        public void onPermissionDenied(PermissionDeniedResponse response) {
                            // Only a permanent denial prompts for settings; an ordinary denial
                            // does nothing.
                            if (response.isPermanentlyDenied()) {
                                showSettingsDialog(activity);
                            }

                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                            token.continuePermissionRequest();
                        }
                    }).withErrorListener(new PermissionRequestErrorListener() {
                @Override
                public void onError(DexterError error) {
                    Log.d("Error", "Error occurred!");
                }
            })
                    .onSameThread()
                    .check();
        }catch (Exception e){
            Log.d("e",""+e.toString());
        }
    }


    /**
     * Two-step prompt: this dialog explains the need, and its positive button hands over to
     * CommonService.showSettingsDialog.
     */
    private void showSettingsDialog(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getString(R.string.Str_Need_Permissions));
        builder.setMessage(R.string.Str_Permission_Grant);
        builder.setPositiveButton(getString(R.string.Str_Goto_Settings), new DialogInterface.OnClickListener() {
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
     * First step of opening a correspondence document tapped in the list; issueDocumentsGlobal was
     * set at the tap.
     */
    @Override
    public void getPrevalidateDownloadDocumentResponse(PrevalidateDownloadDocumentResponse response) {
        try {


            if (commonService.showError(response.getErrorMsg(), getContext())) {
                CorrespondenceListPresenter correspondenceListPresenter = new CorrespondenceListPresenter(this);
                // The download request follows only when the prevalidate reports no error, and the
                // progress dialog stays up until a later response dismisses it.
                correspondenceListPresenter.downloadDocumentPre(issueDocumentsGlobal.getIDOC_ID());
            } else {
                // On an error the chain stops here and the dialog shown at the tap is dismissed.
                pd.dismiss();
            }

        }catch (Exception e){
            Log.d(TAG, "getPrevalidateDownloadDocumentResponse: "+e.getMessage());
        }
    }

    @Override
    public void getPrevalidateDownloadDocumentResponseError(String error) {
        try {
            pd.dismiss();
        }catch (Exception e){
            Log.d(TAG, "getPrevalidateDownloadDocumentResponseError: "+e.getMessage());
        }
    }



    /**
     * Second step: downloads the document's file from the server's TEMP folder and opens it on the
     * UI thread.
     */
    @Override
    public void getDownloadDocumentResponse(DownloadDocumentResponse response) {
        try {
            if(commonService.showError(response.getErrorMsg(), getContext())) {
                // The server address comes from Server_URL in the preferences file.
                sharedpreferences = getContext().getSharedPreferences(mypreference, Context.MODE_PRIVATE);
                String serverUrl = sharedpreferences.getString("Server_URL", "");
                // Cuts the address just before "SVC" and appends "/TEMP/". Example:
                // "host/App/SVC/Service" has "SVC" at 9, so substring(0, 8) gives "host/App" and
                // then "host/App/TEMP/". A URL without "SVC" makes substring throw, and the catch
                // dismisses the dialog.
                String hostUrl = serverUrl.substring(0, serverUrl.indexOf("SVC") - 1) + "/TEMP/";
                hostUrl = hostUrl + response.getWebFilePath();

                DownloadFileHandler downloadFileHandler = new DownloadFileHandler(hostUrl);
                // The download runs on its own thread and the document opens on the main thread
                // once it has finished, so getFileContent is read only after the handler is done.
                Activity activity = getActivity();
                new Thread(() -> {
                    downloadFileHandler.run();
                    activity.runOnUiThread(() -> openDownloadedDocument(downloadFileHandler));
                }).start();
            }
            else {
                pd.dismiss();
            }

        }catch (Exception e){
            Log.d(TAG, "getDownloadDocumentResponse: "+e.getMessage());
            pd.dismiss();
        }
    }

    /**
     * Third step: reads the downloaded content and branches on the document status: 0 opens
     * CorrespondencePage for editing, 3 fetches the correspondence details first, and any other
     * value just stops.
     */
    private void openDownloadedDocument(DownloadFileHandler downloadFileHandler) {
        try {
            // The content is read only after the handler finished, as set up in
            // getDownloadDocumentResponse.
            String mailContent = downloadFileHandler.getFileContent();


            if (issueDocumentsGlobal.getDOC_STATUS()==0) {
                pd.dismiss();
                Intent intent;
                intent = new Intent(getContext(), CorrespondencePage.class);
                intent.putExtra("From","Issue Edit Page");
                intent.putExtra("Operation", "Edit");
                intent.putExtra("Document Id", issueDocumentsGlobal.getIDOC_ID());
                intent.putExtra("Document version Number", issueDocumentsGlobal.getVERSION_NO());
                intent.putExtra("Document Revision Number", issueDocumentsGlobal.getINT_REV_NO());
                // The mail content travels through the preferences file, not an intent extra.
                editor = sharedpreferences.edit();
                editor.putString("Document Mail Content",mailContent);
                editor.apply();

                // -2 is sent as the project id when the document has no order id.
                if(issueDocumentsGlobal.getORDER_ID()==null )
                {
                    intent.putExtra("Document Project Id", -2);
                }
                else {
                    intent.putExtra("Document Project Id", issueDocumentsGlobal.getORDER_ID());
                }



                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
                // Finishing the host activity means the new screen replaces the issue edit screen
                // in the back stack.
                getActivity().finish();
            }
            else if(issueDocumentsGlobal.getDOC_STATUS() == 3 ){

                // Kept for CorrespondenceDetails, which is opened at the end of the chain.
                correspondenceMessageGlobal=mailContent;

                CorrespondencePresenter correspondencePresenter = new CorrespondencePresenter(this);
                correspondencePresenter.getCorrespondenceDetailsBasedOnDocumentId(issueDocumentsGlobal.getIDOC_ID(), "");
            }
            else {
                pd.dismiss();
            }
        }catch (Exception e){
            Log.d(TAG, "getDownloadDocumentResponse: "+e.getMessage());
            pd.dismiss();
        }
    }


    @Override
    public void getDownloadDocumentResponseError(String error) {
      try {
          pd.dismiss();
      }catch (Exception e){
          Log.d(TAG, "getDownloadDocumentResponseError: "+e.getMessage());
      }  }



    /**
     * Fourth step for released documents: stores the sender and subject, then asks for the
     * track-mail settings of this one document.
     */
    @Override
    public void getCorrespondenceDetailsResponse(CorrespondenceDetailsResponse response) {
        try {
            if (commonService.showError(response.getErrorMsg(), getContext())) {
                // Only the first correspondence detail is used. An empty list throws, and the
                // catch below logs it and dismisses the progress dialog.
                globalUsername = response.getCorrespondenceDetails().get(0).getFromUserName();
                globalSubject = response.getCorrespondenceDetails().get(0).getSubject();
                // A single-element id list, the only id the settings request needs.
                List<Integer> objIdList = new ArrayList<>();
                objIdList.add(issueDocumentsGlobal.getIDOC_ID());
                CorrespondenceListPresenter correspondenceListPresenter = new CorrespondenceListPresenter(this);
                correspondenceListPresenter.getDocumentTrackmailSettingsDetails(objIdList);

            }
            else {
                pd.dismiss();
            }

        }catch (Exception e){
            Log.d(TAG, "getCorrespondenceDetailsResponse: "+e.getMessage());
            pd.dismiss();
        }
    }

    @Override
    public void getCorrespondenceDetailsResponsError(String error) {
       try {
           pd.dismiss();
       }catch (Exception e){
           Log.d(TAG, "getCorrespondenceDetailsResponsError: "+e.getMessage());
       }   }


    /**
     * Last step: acts on the first track-mail detail. UnRead marks it ReadAcknowledged, Read marks
     * it UnRead, ReadAcknowledged asks the user first, and any other value or an empty list opens
     * CorrespondenceDetails straight away.
     */
    @Override
    public void getTrackMailDocumentResponse(DocumentTrackMailResponse response) {
        try {
            if(commonService.showError(response.getErrorMsg(), getContext())) {
                if (response.getPromptDocumentTrackMailDetails().size() > 0) {
                    // A SmartFolderDocDetails carrying only the document id is all
                    // markReadAndUnRead needs here.
                    List<SmartFolderDocDetails> smartFolderDocDetailsList = new ArrayList<>();
                    SmartFolderDocDetails smartFolderDocDetails=new SmartFolderDocDetails();
                    smartFolderDocDetails.setDocId(issueDocumentsGlobal.getIDOC_ID());
                    smartFolderDocDetailsList.add(smartFolderDocDetails);
                    // After a mark request the dialog stays shown;
                    // getChangeObjectReadStatusResponse dismisses it and opens the details on
                    // success.
                    if (response.getPromptDocumentTrackMailDetails().get(0).getPromptTrackMail() == EnumeratorValues.CorrespondenceReadStatus.UnRead.getCorrespondenceReadStatus()) {

                        CorrespondenceListPresenter correspondenceListPresenter = new CorrespondenceListPresenter(this);
                        correspondenceListPresenter.markReadAndUnRead(smartFolderDocDetailsList,null, EnumeratorValues.ObjectType.DOCUMENT.getObjectType(),EnumeratorValues.CorrespondenceReadStatus.ReadAcknowledged.getCorrespondenceReadStatus(),null);
                    } else if (response.getPromptDocumentTrackMailDetails().get(0).getPromptTrackMail() == EnumeratorValues.CorrespondenceReadStatus.Read.getCorrespondenceReadStatus()) {
                        CorrespondenceListPresenter correspondenceListPresenter = new CorrespondenceListPresenter(this);
                        correspondenceListPresenter.markReadAndUnRead(smartFolderDocDetailsList,null, EnumeratorValues.ObjectType.DOCUMENT.getObjectType(),EnumeratorValues.CorrespondenceReadStatus.UnRead.getCorrespondenceReadStatus(),null);
                    } else if (response.getPromptDocumentTrackMailDetails().get(0).getPromptTrackMail() == EnumeratorValues.CorrespondenceReadStatus.ReadAcknowledged.getCorrespondenceReadStatus()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        // Not cancelable, so the user must pick OK or Cancel, and either choice
                        // sends a mark request.
                        builder.setCancelable(false);

                        // Without a subject the message skips it and the extra space.
                        if (globalSubject == null) {
                            builder.setMessage(globalUsername + " " + getString(R.string.Str_Wants_To_Know_If_You_have_read_the_message) + getString(R.string.Str_Would_You_Like_To_Inform_The_User));
                        } else {
                            builder.setMessage(globalUsername + " " + getString(R.string.Str_Wants_To_Know_If_You_have_read_the_message) + " " + globalSubject + getString(R.string.Str_Would_You_Like_To_Inform_The_User));
                        }


                        builder.setNegativeButton(R.string.Str_Cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                CorrespondenceListPresenter correspondenceListPresenter = new CorrespondenceListPresenter(EditIssueFragment2.this);
                                correspondenceListPresenter.markReadAndUnRead(smartFolderDocDetailsList,null, EnumeratorValues.ObjectType.DOCUMENT.getObjectType(),EnumeratorValues.CorrespondenceReadStatus.UnRead.getCorrespondenceReadStatus(),null);
                                pd.show();
                            }
                        });

                        builder.setPositiveButton(R.string.Str_OK, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                CorrespondenceListPresenter correspondenceListPresenter = new CorrespondenceListPresenter(EditIssueFragment2.this);
                                correspondenceListPresenter.markReadAndUnRead(smartFolderDocDetailsList,null, EnumeratorValues.ObjectType.DOCUMENT.getObjectType(),EnumeratorValues.CorrespondenceReadStatus.ReadAcknowledged.getCorrespondenceReadStatus(),null);
                                pd.show();
                            }
                        });


                        AlertDialog alert11 = builder.create();
                        alert11.show();
                    }
                    else {

                        // Same screen launch as in getChangeObjectReadStatusResponse: ids,
                        // version, revision, genealogy key and the mail content from preferences.
                        pd.dismiss();

                        Intent intent = new Intent(getContext(),CorrespondenceDetails.class);
                        intent.putExtra("Document Id", issueDocumentsGlobal.getIDOC_ID());
                        intent.putExtra("Document version Number", issueDocumentsGlobal.getVERSION_NO());
                        intent.putExtra("Document Revision Number", issueDocumentsGlobal.getINT_REV_NO());
                        editor = sharedpreferences.edit();
                        editor.putString("Document Mail Content",correspondenceMessageGlobal);
                        editor.apply();
                        intent.putExtra("Short Message","");
                        intent.putExtra("Folder Criteria Id",-1);
                        intent.putExtra("From","Issue Edit Page");
                        intent.putExtra("GlobalGenealogyKey", issueDocumentsGlobal.getGENO_KEY());




                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
                        getActivity().finish();

                    }
                }  else {
                    // Reached when the response lists no track-mail details; the details screen
                    // opens without any read status change.
                    pd.dismiss();

                    Intent intent = new Intent(getContext(),CorrespondenceDetails.class);
                    intent.putExtra("Document Id", issueDocumentsGlobal.getIDOC_ID());
                    intent.putExtra("Document version Number", issueDocumentsGlobal.getVERSION_NO());
                    intent.putExtra("Document Revision Number", issueDocumentsGlobal.getINT_REV_NO());
                    editor = sharedpreferences.edit();
                    editor.putString("Document Mail Content",correspondenceMessageGlobal);
                    editor.apply();
                    intent.putExtra("Short Message","");
                    intent.putExtra("Folder Criteria Id",-1);
                    intent.putExtra("From","Issue Edit Page");
                    intent.putExtra("GlobalGenealogyKey", issueDocumentsGlobal.getGENO_KEY());




                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
                    getActivity().finish();


                }
            }
            else {
                pd.dismiss();
            }
        }catch (Exception e){
            Log.d(TAG, "getTrackMailDocumentResponse: "+e.getMessage());
        }
    }

    @Override
    public void getTrackMailDocumentResponseError(String error) {
      try {
          pd.dismiss();
      }catch (Exception e){
          Log.d(TAG, "getTrackMailDocumentResponseError: "+e.getMessage());
      }  }


    /**
     * Ends the read status change by opening CorrespondenceDetails; on an error only the dialog is
     * dismissed.
     */
    @Override
    public void getChangeObjectReadStatusResponse(BaseResponse response) {
        try {
            pd.dismiss();
            if (commonService.showError(response.getErrorMsg(), getContext())){
                Intent intent = new Intent(getContext(),CorrespondenceDetails.class);
                intent.putExtra("Document Id", issueDocumentsGlobal.getIDOC_ID());
                intent.putExtra("Document version Number", issueDocumentsGlobal.getVERSION_NO());
                intent.putExtra("Document Revision Number", issueDocumentsGlobal.getINT_REV_NO());
                editor = sharedpreferences.edit();
                editor.putString("Document Mail Content",correspondenceMessageGlobal);
                editor.apply();
                intent.putExtra("Short Message","");
                intent.putExtra("Folder Criteria Id",-1);
                intent.putExtra("From","Issue Edit Page");
                intent.putExtra("GlobalGenealogyKey", issueDocumentsGlobal.getGENO_KEY());




                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
                getActivity().finish();
            }

        }catch (Exception e){
            Log.d(TAG, "getChangeObjectReadStatusResponse: "+e.getMessage());
        }
    }

    @Override
    public void getChangeObjectReadStatusResponseError(String error) {
    try {
        pd.dismiss();
    }catch (Exception e){
        Log.d(TAG, "getChangeObjectReadStatusResponseError: "+e.getMessage());
    }  }






    /**
     * Asks before detaching. The list is sent as given, so a bulk list carries only ids and a row
     * list carries the full document.
     */
    private void deletDocuments(List<IssueDocuments> issueDocumentsFinalList, int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(R.string.Are_You_Sure_To_Detach_the_Document);
        builder.setCancelable(true);
        builder.setPositiveButton(getString(R.string.Str_Yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                issueEdittab1Presenter = new IssueEdittab1Presenter(EditIssueFragment2.this);
                // The position is passed to the presenter and comes back to getUpdateIssueResponse
                // as the third argument.
                issueEdittab1Presenter.updateIssuedetails(issueId, issueDocumentsFinalList, null, null, null, "DeleteDocument", position);
                pd.show();
                dialog.cancel();
            }
        });

        builder.setNegativeButton(getString(R.string.Str_No), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        AlertDialog alert11 = builder.create();
        alert11.show();

    }





    /**
     * The parameter shares the field's name and is what gets sent; the row path passes the field
     * itself, the bulk path a new list.
     */
    private void deleteFiles(List<IssueFiles> issueCustomFilesListCustom, int position) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(R.string.Str_Are_You_Sure_To_Delete_The_File);
        builder.setCancelable(true);
        builder.setPositiveButton(getString(R.string.Str_Yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                issueEdittab1Presenter = new IssueEdittab1Presenter(EditIssueFragment2.this);
                // The file list goes in the third argument and no documents are sent, which is how
                // a file delete differs from a document detach.
                issueEdittab1Presenter.updateIssuedetails(issueId, null, issueCustomFilesListCustom, null, null, "DeleteFile",position);
                pd.show();
                dialog.cancel();
            }
        });

        builder.setNegativeButton(getString(R.string.Str_No), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        AlertDialog alert11 = builder.create();
        alert11.show();
    }


    /**
     * Views of one document row. The role and status rules run in the constructor, so a holder
     * uses the flags current when it is built.
     */
    public class DocumentHolder extends RecyclerView.ViewHolder {

        TextView document_list_name, document_list_description;
        ExpandableLinearLayout expandableLayout;
        TextView doc_list_docno, doc_list_desc, doc_list_internal, doc_list_project, doc_list_createdon, doc_list_status;
        ImageView list_item_img_download;
        ImageView doc_remove_btn;
        public LinearLayout document_list_linear_layout;
        public RelativeLayout btn_document_list_expand;
        ImageView circleImageView;
        public String letter;
        public LinearLayout linear_document_row_ncr;
        public LinearLayout ln_rev_no;

        /**
         * Holders from DocumentsAdapter are marked not recyclable at bind, so new ones are built
         * as rows appear and pick up the current flags.
         */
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
            linear_document_row_ncr = itemView.findViewById(R.id.linear_document_row_ncr);
            ln_rev_no = itemView.findViewById(R.id.ln_rev_no);

            // creator role check
            if (!isCreator) {
                if (!isApprover) {
                    if (!isAuthoriseClosure) {
                        if (!isToBeFixedBy) {
                            // A disabled icon does not deliver clicks, so the row cannot be marked
                            // for bulk download or delete; the remove button is also removed from
                            // the layout.
                            doc_remove_btn.setEnabled(false);
                            circleImageView.setEnabled(false);
                            doc_remove_btn.setVisibility(View.GONE);

                        }
                    }
                }
            }


            // status based role check
            if (issueStatus == 1) {
                // As for the attach buttons, status 1 adds no restriction.
                if (isCreator) {

                } else if (isApprover) {

                } else if (isAuthoriseClosure) {

                } else if (isToBeFixedBy) {

                }


            }

            // Status 6 removes the detach button and disables marking for every role.
            if (issueStatus == 6) {
                doc_remove_btn.setEnabled(false);
                circleImageView.setEnabled(false);
                doc_remove_btn.setVisibility(View.GONE);

            }

            // At status 2 or 3 only approver and authorise-closure users keep detaching and
            // marking.
            if (issueStatus == 2 || issueStatus == 3) {
                if (isApprover) {

                } else if (isAuthoriseClosure) {

                } else {

                    doc_remove_btn.setEnabled(false);
                    circleImageView.setEnabled(false);
                    doc_remove_btn.setVisibility(View.GONE);
                }

            }


            // At status 4 or 5 the same two roles keep detaching and marking.
            if (issueStatus == 4 || issueStatus == 5) {
                if (isApprover) {

                } else if (isAuthoriseClosure) {

                } else {

                    doc_remove_btn.setEnabled(false);
                    circleImageView.setEnabled(false);
                    doc_remove_btn.setVisibility(View.GONE);


                }
            }




        }
    }


    /**
     * Lists documents with expandable details, marking through the round icon, detach, download
     * and open. Per-row state is keyed by adapter position.
     */
    public class DocumentsAdapter extends RecyclerView.Adapter<DocumentHolder> {

        /**
         * Held by reference; the adapter and its caller share the list.
         */
        List<IssueDocuments> issueDocumentsList;

        /**
         * Positions currently expanded; a missing key reads as false.
         */
        SparseBooleanArray expandState = new SparseBooleanArray();
        /**
         * Positions currently marked; kept in step with selectList2 by the icon click handler.
         */
        SparseBooleanArray markState = new SparseBooleanArray();
        /**
         * Positions already given a colour at least once.
         */
        SparseBooleanArray markColor = new SparseBooleanArray();
        /**
         * Random colour index per position into colors, kept so a row keeps its colour across
         * binds.
         */
        ArrayList<Integer> colorList = new ArrayList<>();


        /**
         * Besides storing the list, sets the fragment's empty label; the list must be non-null
         * because its size is read here.
         */
        public DocumentsAdapter(List<IssueDocuments> issueDocumentsList) {
            this.issueDocumentsList = issueDocumentsList;

            if (issueDocumentsList.size() == 0) {
                no_data_document_tv.setVisibility(View.VISIBLE);
            }
            else {
                no_data_document_tv.setVisibility(View.GONE);
            }


        }


        @NonNull
        @Override
        public DocumentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.snag_document_list_item, parent, false);
            DocumentHolder viewHolder = new DocumentHolder(view);

            return viewHolder;
        }


        /**
         * Appends to the backing list, which may be shared with the caller, hides the empty label
         * and redraws all rows.
         */
        public void addDocuments(List<IssueDocuments> list) {
            issueDocumentsList.addAll(list);
            if(no_data_document_tv.getVisibility() == View.VISIBLE){
                no_data_document_tv.setVisibility(View.GONE);
            }
            notifyDataSetChanged();
        }


        /**
         * Removes the row at position from the list and the same document from
         * issueDocumentsListTemp, then drops all per-position state.
         */
        public void refreshData(int position) {

            // Matches by IDOC_ID with equals and stops at the first hit, so only one entry in the
            // temp list is removed.
            for (int i = 0; i < issueDocumentsListTemp.size(); i++) {
                if (issueDocumentsListTemp.get(i).getIDOC_ID().equals(issueDocumentsList.get(position).getIDOC_ID())) {
                    issueDocumentsListTemp.remove(i);
                    issueDocumentsListTemp.add(i, null);
                    break;
                }
            }

            // Every pass hits the same index, so the net effect is one null at position. Example:
            // [A, B, C] at position 1 becomes [A, null, C], then [A, C] after the strip below.
            for (int i = 0; i < issueDocumentsList.size(); i++) {
                issueDocumentsList.remove(position);
                issueDocumentsList.add(position, null);
            }

            while (issueDocumentsList.remove(null)){}
            while (issueDocumentsListTemp.remove(null)){}
            if (issueDocumentsList.size() == 0) {
                no_data_document_tv.setVisibility(View.VISIBLE);
            }
            notifyDataSetChanged();
            // Positions shift after a removal, so the keyed state would point at the wrong rows;
            // clearing it resets expansion, marks and colours.
            expandState.clear();;
            markState.clear();;
            markColor.clear();;
            colorList.clear();



        }


        /**
         * Binds text, status and colour, and attaches click handlers that capture position. Any
         * exception is logged and leaves the row partly bound.
         */
        @Override
        public void onBindViewHolder(@NonNull final DocumentHolder holder, final int position) {
            try {
                // Non-recyclable holders are never reused, so listeners and layout changes from
                // one row cannot leak into another.
                holder.setIsRecyclable(false);
                holder.document_list_name.setText(issueDocumentsList.get(position).getDOC_NO());
                // Without a description the name takes the full size with a 20 px left and top
                // margin, since the description line is gone.
                if (issueDocumentsList.get(position).getDOC_DESCRIPTION() == null) {
                    holder.document_list_description.setVisibility(View.GONE);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(20, 20, 0, 0);
                    holder.document_list_name.setLayoutParams(params);
                } else {
                    holder.document_list_description.setText(issueDocumentsList.get(position).getDOC_DESCRIPTION());
                }


                holder.expandableLayout.setInRecyclerView(true);
                // Restores expansion for this position; positions never toggled read as false and
                // show collapsed.
                holder.expandableLayout.setExpanded(expandState.get(position));

                if (expandState.get(position)) {
                    holder.document_list_linear_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                } else {
                    holder.document_list_linear_layout.setBackgroundColor(Color.WHITE);
                }

                // hide download button and revision details for correspondence-sourced documents
                if(issueDocumentsList.get(position).getCORR_SOURCE() == 1)
                {
                    holder.list_item_img_download.setVisibility(View.INVISIBLE);
                    holder.doc_list_internal.setVisibility(View.GONE);
                    holder.ln_rev_no.setVisibility(View.GONE);
                }


                holder.linear_document_row_ncr.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (commonService.checkConnection()) {
                            // Correspondence documents open through the prevalidate chain; other
                            // documents open DocumentDetails only when nothing is marked, so row
                            // taps during a selection do nothing.
                            if(issueDocumentsList.get(position).getCORR_SOURCE() == 1)
                            {
                                issueDocumentsGlobal=issueDocumentsList.get(position);
                                CorrespondenceListPresenter correspondenceListPresenter = new CorrespondenceListPresenter(EditIssueFragment2.this);
                                correspondenceListPresenter.prevalidateDownloadDocumentpre(issueDocumentsList.get(position).getIDOC_ID());
                                pd.show();

                            }
                            else {
                                if (selectList2.size() == 0) {
                                    moveToDocumentDetails(position);
                                }
                            }
                        }
                    }
                });


                // Keeps expandState in step with the layout and rotates the arrow; on close a
                // marked row keeps its highlight.
                holder.expandableLayout.setListener(new ExpandableLayoutListenerAdapter() {
                    @Override
                    public void onPreOpen() {
                        holder.document_list_linear_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                        changeRotate(holder.btn_document_list_expand, 0f, 180f).start();
                        expandState.put(position, true);
                    }

                    @Override
                    public void onPreClose() {

                        if (markState.get(position)) {

                            holder.document_list_linear_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                            changeRotate(holder.btn_document_list_expand, 180f, 0f).start();
                            expandState.put(position, false);
                        } else {

                            holder.document_list_linear_layout.setBackgroundColor(Color.WHITE);
                            changeRotate(holder.btn_document_list_expand, 180f, 0f).start();
                            expandState.put(position, false);
                        }


                    }
                });


                // Sets the arrow directly, with no animation, to match the restored state.
                holder.btn_document_list_expand.setRotation(expandState.get(position) ? 180f : 0f);

                holder.btn_document_list_expand.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.expandableLayout.toggle();
                    }

                });

                holder.doc_list_docno.setText(issueDocumentsList.get(position).getDOC_NO());
                holder.doc_list_desc.setText(issueDocumentsList.get(position).getDOC_DESCRIPTION());
                holder.doc_list_internal.setText(issueDocumentsList.get(position).getUSER_REV_NO_VALUE());
                holder.doc_list_project.setText(issueDocumentsList.get(position).getORDER_NO());

                if (issueDocumentsList.get(position).getCREATED_ON() != null)
                    holder.doc_list_createdon.setText(commonService.removeUnwantedLetterDate(issueDocumentsList.get(position).getCREATED_ON()));

                // Statuses 0, 1, 3 and 4 have labels; other values leave the text as it was.
                if (issueDocumentsList.get(position).getDOC_STATUS() != null) {
                    if (issueDocumentsList.get(position).getDOC_STATUS() == 0)
                        holder.doc_list_status.setText(getString(R.string.Str_Work_In_Progress));
                    if (issueDocumentsList.get(position).getDOC_STATUS() == 1)
                        holder.doc_list_status.setText(getString(R.string.Str_Issued));
                    if (issueDocumentsList.get(position).getDOC_STATUS() == 3)
                        holder.doc_list_status.setText(getString(R.string.Str_Released));
                    if (issueDocumentsList.get(position).getDOC_STATUS() == 4)
                        holder.doc_list_status.setText(getString(R.string.Str_Obsolated));
                }


                // Documents with a null DOC_NO were removed before reaching this adapter, so
                // substring sees a non-null number.
                holder.letter = issueDocumentsList.get(position).getDOC_NO().substring(0, 1);
                Random random = new Random();
                // nextInt(11) gives an index from 0 to 10. The colorsList array must have at least
                // 11 entries, or Color.parseColor is never reached and the bind throws into the
                // catch below.
                // colorList holds one entry per row, drawn the first time the row is bound.
                while (colorList.size() <= position) {
                    colorList.add(random.nextInt(11));
                }
                // The index stored for this position, so colour and tick share one colour.
                int index = colorList.get(position);

                // A marked row shows a tick in its colour and keeps the highlighted background.
                if (markState.get(position)) {

                    TextDrawable drawable = TextDrawable.builder()
                            .beginConfig()
                            .bold()
                            .toUpperCase()
                            .endConfig()
                            .buildRound(getResources().getString(R.string.ic_tick), Color.parseColor(colors.get(colorList.get(position))));
                    holder.letter = getResources().getString(R.string.ic_tick);

                    holder.circleImageView.setImageDrawable(drawable);
                    holder.document_list_linear_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));

                } else {

                    // Both branches mark the position as coloured. The first bind of a position
                    // draws with its index, and later binds read the colour through colorList.
                    if (markColor.get(position)) {
                        TextDrawable drawable = TextDrawable.builder()
                                .beginConfig()
                                .bold()
                                .toUpperCase()
                                .endConfig()
                                .buildRound(holder.letter, Color.parseColor(colors.get(colorList.get(position))));
                        holder.circleImageView.setImageDrawable(drawable);
                        markColor.put(position, true);
                    } else {
                        TextDrawable drawable = TextDrawable.builder()
                                .beginConfig()
                                .bold()
                                .toUpperCase()
                                .endConfig()
                                .buildRound(holder.letter, Color.parseColor(colors.get(index)));
                        holder.circleImageView.setImageDrawable(drawable);
                        markColor.put(position, true);
                    }

                }

                // Downloads just this document through CommonService, outside the bulk selection.
                holder.list_item_img_download.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<SmartFolderDocDetails> listDown = new ArrayList<>();
                        SmartFolderDocDetails smartFolderDocDetails = new SmartFolderDocDetails();
                        smartFolderDocDetails.setDocId(issueDocumentsList.get(position).getIDOC_ID());
                        listDown.add(smartFolderDocDetails);
                        commonService.permissionDownloadOnly(getContext(), listDown);
                    }
                });


                holder.doc_remove_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (commonService.checkConnection()) {

                            // Cleared and refilled with one document, then passed with its
                            // position to the confirmation dialog.
                            issueDocumentsListCustom.clear();
                            issueDocumentsListCustom.add(issueDocumentsList.get(position));
                            deletDocuments(issueDocumentsListCustom,position);

                        }
                    }
                });


                holder.circleImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        // The row's mark state decides whether it is currently selected.
                        if (markState.get(position)) {
                            // Unmarking restores the first letter of DOC_NO and flips the icon
                            // back.
                            String letter1 = issueDocumentsList.get(position).getDOC_NO().substring(0, 1);
                            holder.letter = letter1;
                            markState.put(position, false);
                            List_icon_rotate(holder.circleImageView, 360f, 0f, holder.document_list_linear_layout, 0,
                                    letter1, position);

                            // Removes the matching entry by id with the null-marker pattern; only
                            // the first match is removed.
                            for (int i = 0; i < selectList2.size(); i++) {
                                if (selectList2.get(i).getDocId() == issueDocumentsList.get(position).getIDOC_ID()) {
                                    selectList2.remove(i);
                                    selectList2.add(i, null);
                                    break;
                                }
                            }
                            while (selectList2.remove(null)) ;

                            Log.d("xxx sze rem", "selectList2 size " + selectList2.size());
                        } else {
                            // Marking flips the icon to a tick; the colour comes from colorList.
                            List_icon_rotate(holder.circleImageView, 0f, 360f, holder.document_list_linear_layout, 1,
                                    getResources().getString(R.string.ic_tick), position);
                            markState.put(position, true);
                            holder.letter = getResources().getString(R.string.ic_tick);

                            // Version "-1" and the internal revision go with the id; CorrSource is
                            // kept so the bulk download can refuse correspondence documents.
                            SmartFolderDocDetails smartFolderDocDetails = new SmartFolderDocDetails();
                            smartFolderDocDetails.setDocId(issueDocumentsList.get(position).getIDOC_ID());
                            smartFolderDocDetails.setDocumentInternalRevisionNumber(issueDocumentsList.get(position).getINT_REV_NO());
                            smartFolderDocDetails.setDocumentVersionNumber("-1");
                            smartFolderDocDetails.setCorrSource(issueDocumentsList.get(position).getCORR_SOURCE());
                            selectList2.add(smartFolderDocDetails);
                            Log.d("xxx sze", "selectList2 size " + selectList2.size());


                        }


                        // Marking a document drops any file selection and redraws the file rows so
                        // their highlight clears.
                        if (selectList3.size() > 0) {
                            selectList3.clear();
                            fileAdapter.notifyDataSetChanged();
                        }


                        if (selectList2.size() > 0) {
                            // Read when the selection starts; it becomes the content's bottom
                            // margin so the sheet does not cover the last rows.
                            sheetWidth = layoutBottomSheet.getHeight();
                            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

                            CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            params.setMargins(0, 0, 0, sheetWidth);
                            relative_issue_details_tab2.setLayoutParams(params);
                            relative_issue_details_tab2.requestLayout();
                        } else {
                            // With nothing marked the margin is removed and the sheet collapsed.
                            CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            relative_issue_details_tab2.setLayoutParams(params);
                            relative_issue_details_tab2.requestLayout();
                            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

                        }
                    }
                });
            }catch (Exception e){
                Log.d(TAG, "onBindViewHolder: "+e.getMessage());
            }
        }



        @Override
        public int getItemCount() {
            return issueDocumentsList.size();
        }




        /**
         * Passes the document to DocumentDetails twice: as Document_Details_ keys in the
         * preferences file and as intent extras.
         */
        private void moveToDocumentDetails(int position) {
            // Uses the application context, so the same preferences file is reached even when this
            // fragment's context is not.
            sharedpreferences = MyApplication.getAppContext().getSharedPreferences(mypreference, Context.MODE_PRIVATE);
            editor = sharedpreferences.edit();
            editor.putInt("Document_Details_Doc_ID", issueDocumentsList.get(position).getIDOC_ID());
            editor.putString("Document_Details_Revision_No", issueDocumentsList.get(position).getUSER_REV_NO_VALUE());
            editor.putInt("Document_Details_Internal_Revision_Number", issueDocumentsList.get(position).getINT_REV_NO());
            editor.putInt("Document_Details_VersionNo", issueDocumentsList.get(position).getVERSION_NO());
            editor.putString("Document_Details_Document_NO", issueDocumentsList.get(position).getDOC_NO());
            editor.putInt("Document_Details_Geno_key", issueDocumentsList.get(position).getGENO_KEY());
            editor.putString("Document_Details_Document_Description", issueDocumentsList.get(position).getDOC_DESCRIPTION());
            // Stored as the string "true", not a boolean.
            editor.putString("IssueDefectAndNcrDocumentDetailsEditEnabled","true");
            editor.apply();


            Intent intent = new Intent(getContext(), DocumentDetails.class);
            intent.putExtra("DocumentID", issueDocumentsList.get(position).getIDOC_ID());
            intent.putExtra("RevisionNo", issueDocumentsList.get(position).getINT_REV_NO());
            intent.putExtra("GenoKey", issueDocumentsList.get(position).getGENO_KEY());
            intent.putExtra("VersionNo", issueDocumentsList.get(position).getVERSION_NO());
            intent.putExtra("DocumentNo", issueDocumentsList.get(position).getDOC_NO());
            intent.putExtra("DocumentDescription", issueDocumentsList.get(position).getDOC_DESCRIPTION());
            startActivity(intent);
            ((Activity) getContext()).overridePendingTransition(R.anim.enter, R.anim.exit);
        }

        /**
         * Flips the icon around its vertical axis for 500 ms; the background changes at once and
         * the new drawable appears when the animation ends.
         */
        private void List_icon_rotate(final ImageView view, final float val1, float val2, final LinearLayout layout, final int state, final String letter, final int position) {
            final ObjectAnimator oa1 = ObjectAnimator.ofFloat(view, "rotationY", val1, val2);
            oa1.setDuration(500);
            oa1.setInterpolator(new AccelerateDecelerateInterpolator());
            oa1.start();


            // State 1 means marking, which always highlights; when unmarking, the highlight stays
            // only if the row is expanded.
            if(state == 1)
            {
                layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
            }
            else {
                if (expandState.get(position)) {
                    layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                } else {
                    layout.setBackgroundColor(Color.WHITE);
                }
            }



            oa1.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {

                    // Uses the colour stored for this position in colorList, so the position must
                    // have been bound first.
                    TextDrawable drawable = TextDrawable.builder()
                            .beginConfig()
                            .bold()
                            .toUpperCase()
                            .endConfig()
                            .buildRound(letter, Color.parseColor(colors.get(colorList.get(position))));
                    view.setImageDrawable(drawable);

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }

        /**
         * Builds but does not start a 50 ms rotation of the expand arrow; callers call start.
         */
        private ObjectAnimator changeRotate(RelativeLayout view, float val1, float val2) {
            final ObjectAnimator rotate = ObjectAnimator.ofFloat(view, "rotation", val1, val2);
            rotate.setDuration(50);
            rotate.setInterpolator(Utils.createInterpolator(8));
            return rotate;
        }

    }


    /**
     * Views of one file row; like DocumentHolder it applies the role and status rules when built.
     */
    public class FileHolder extends RecyclerView.ViewHolder{
        TextView file_name_tv;

        ImageView download_btn;
        ImageView remove_btn;
        LinearLayout linear_file_row;

        public FileHolder(View itemView) {
            super(itemView);

            file_name_tv = itemView.findViewById(R.id.file_name_tv);

            download_btn = itemView.findViewById(R.id.download_btn);
            remove_btn = itemView.findViewById(R.id.remove_btn);
            linear_file_row = itemView.findViewById(R.id.linear_file_row);

            // A user with no role loses the remove button, and the row is disabled so it cannot be
            // selected for bulk actions.
            if (!isCreator) {
                if (!isApprover) {
                    if (!isAuthoriseClosure) {
                        if (!isToBeFixedBy) {
                            remove_btn.setVisibility(View.GONE);
                            remove_btn.setEnabled(false);
                            linear_file_row.setEnabled(false);

                        }
                    }
                }
            }


            // status based role check
            if (issueStatus == 1) {
                if (isCreator) {

                } else if (isApprover) {

                } else if (isAuthoriseClosure) {

                } else if (isToBeFixedBy) {

                }


            }

            // Status 6 removes file removal and selection for every role.
            if (issueStatus == 6) {
                remove_btn.setVisibility(View.GONE);
                remove_btn.setEnabled(false);
                linear_file_row.setEnabled(false);

            }

            // At status 2 or 3 only approver and authorise-closure users keep removing and
            // selecting files.
            if (issueStatus == 2 || issueStatus == 3) {
                if (isApprover) {

                } else if (isAuthoriseClosure) {

                } else {
                    remove_btn.setVisibility(View.GONE);
                    remove_btn.setEnabled(false);
                    linear_file_row.setEnabled(false);

                }

            }


            // At status 4 or 5 the same two roles keep removing and selecting files.
            if (issueStatus == 4 || issueStatus == 5) {
                if (isApprover) {

                } else if (isAuthoriseClosure) {

                } else {
                    remove_btn.setVisibility(View.GONE);
                    remove_btn.setEnabled(false);
                    linear_file_row.setEnabled(false);

                }
            }

        }
    }


    /**
     * Lists files with per-row download, remove and tap-to-select; selection lives in the
     * fragment's selectList3, not in the adapter.
     */
    public class FileAdapter extends RecyclerView.Adapter<FileHolder>{

        List<IssueFiles> issueFilesList ;

        /**
         * Sets the empty label from the list it is given; the list must be non-null.
         */
        public FileAdapter(List<IssueFiles> issueFilesList) {
            this.issueFilesList = issueFilesList;
            if (issueFilesList.size() == 0) {
                no_data_files_tv.setVisibility(View.VISIBLE);
            }
            else {
                no_data_files_tv.setVisibility(View.GONE);
            }
        }

        @NonNull
        @Override
        public FileHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.file_row_new, parent, false);
            return new FileHolder(view);
        }

        /**
         * These holders can be recycled, so each bind resets the background and sets every
         * listener again.
         */
        @Override
        public void onBindViewHolder(@NonNull final FileHolder holder, final int position) {
            holder.file_name_tv.setText(issueFilesList.get(position).getORIGINAL_F_NAME());


            // Reset to white first, otherwise a recycled holder could keep the highlight of the
            // row it showed before.
            holder.linear_file_row.setBackgroundColor(getResources().getColor(R.color.white));
            // Integer.equals compares values, so boxed ids of the same file match; a null FILE_ID
            // never matches.
            for(int j = 0 ; j<  selectList3.size(); j++){
                if(selectList3.get(j).equals(issueFilesList.get(position).getFILE_ID())){
                    holder.linear_file_row.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                }
            }


            // Hide download button for files without a stored file id
            if(issueFilesList.get(position).getFILE_ID() == null)
            {
                holder.download_btn.setVisibility(View.GONE);
            }
            else if(issueFilesList.get(position).getFILE_ID() == 0)
            {
                // A file id of 0 also hides the download button, just like a null id.
                holder.download_btn.setVisibility(View.GONE);
            }






            holder.remove_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (commonService.checkConnection()) {

                        // One-element list for the single-file confirmation; the position goes
                        // along.
                        issueCustomFilesListCustom.clear();
                        issueCustomFilesListCustom.add(issueFilesList.get(position));
                        deleteFiles(issueCustomFilesListCustom,position);

                    }
                }
            });


            holder.download_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (commonService.checkConnection()) {
                        // One id wrapped in a list, sent through the same permission path as the
                        // bulk download.
                        List<Integer> listInt=new ArrayList<>();
                        listInt.add(issueFilesList.get(position).getFILE_ID());
                        permisssionDownloadOnly(listInt);
                    }
                }
            });

            // Toggles this file's id in selectList3 and updates the row's background at once.
            holder.linear_file_row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // After a match the entry becomes null and the loop breaks with i below the
                    // size, so no add follows. Example: [5, 8], tapping 8 gives [5, null], then
                    // [5]; tapping 9 ends with i = 2 and adds it, giving [5, 8, 9].
                    int i = 0;
                    for (i = 0; i < selectList3.size(); i++) {
                        if (selectList3.get(i).equals(issueFilesList.get(position).getFILE_ID())) {
                            holder.linear_file_row.setBackgroundColor(getResources().getColor(R.color.white));
                            selectList3.remove(i);
                            selectList3.add(i, null);
                            break;
                        }
                    }

                    if (i == selectList3.size()) {
                        selectList3.add(issueFilesList.get(position).getFILE_ID());
                        holder.linear_file_row.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                    }

                    while (selectList3.remove(null)) ;


                    // Selecting a file drops any document selection; documentsAdapter must already
                    // exist.
                    if (selectList2.size() > 0) {
                        selectList2.clear();
                        documentsAdapter.markState.clear();
                        documentsAdapter.notifyDataSetChanged();
                    }
                    // Same sheet and margin handling as for documents.
                    if (selectList3.size() > 0) {
                        sheetWidth = layoutBottomSheet.getHeight();
                        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(0, 0, 0, sheetWidth);
                        relative_issue_details_tab2.setLayoutParams(params);
                        relative_issue_details_tab2.requestLayout();
                    } else {
                        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        relative_issue_details_tab2.setLayoutParams(params);
                        relative_issue_details_tab2.requestLayout();
                        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return issueFilesList.size();
        }

        /**
         * Removes the row through the null-marker pattern and shows the empty label when nothing
         * is left.
         */
        public void refreshData(int position) {
            issueFilesList.remove(position);
            issueFilesList.add(position, null);
            while (issueFilesList.remove(null)) ;
            notifyDataSetChanged();
            if (issueFilesList.size() == 0) {
                no_data_files_tv.setVisibility(View.VISIBLE);
            }
        }
    }






    // file attach work..

    public void showChooser() {

        // Opens the system document picker for any type with multiple selection, local files only,
        // openable items only; the result arrives in onActivityResult with REQUEST_CODE.
        try{
            Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
            intent.setType("*/*");
            intent.putExtra (Intent.EXTRA_ALLOW_MULTIPLE, true);
            intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
            intent.addCategory(Intent.CATEGORY_OPENABLE);



            startActivityForResult(intent, REQUEST_CODE);

        }catch (Exception e){
            Log.d(TAG, "showChooser: "+e.getMessage());
        }

    }




    /**
     * Turns the picked uris into local paths, checks them through CommonService, and starts the
     * chained upload; resultCode is not checked, and a cancelled pick with null data does nothing.
     */
    @Override
    public void onActivityResult(int request_code, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult: "+request_code);
        // Other request codes skip straight to the super call.
        if (request_code == REQUEST_CODE) {
            try {
                issueFilesListTemp.clear();

                pathLocal.clear();
                uris.clear();
                // Restarting at 0 makes onTaskCompleted walk the new batch from its first path.
                globalCounter = 0;
                if(data!=null)
                {
                    // A single pick arrives in getData; several picks arrive in getClipData.
                    if (data.getClipData() == null) {
                        Uri selectedFile = data.getData();
                        uris.add(selectedFile);

                        String full = FileUtils.getPath(getContext(), selectedFile);
                        Log.d("path", full);
                        // \p{C} matches Unicode control, format and unassigned characters, each
                        // replaced with "/".
                        full = full.replaceAll("\\p{C}", "/");
                        pathLocal.add(full);

                        // Shown and dismissed around the synchronous check, so it is up only while
                        // the check runs.
                        pd.show();
                        String htmlValue=commonService.multipleFileTypeAndSizeManage(pathLocal);

                        // pathLocal is replaced by what filterStringPath returns, and the upload
                        // starts from its first entry.
                        pathLocal = commonService.filterStringPath(pathLocal);


                        pd.dismiss();
                        // An empty string from the check sends the paths straight to upload; any
                        // other value is HTML shown in a dialog first.
                        if(htmlValue.equalsIgnoreCase(""))
                        {
                            UploadMultipleFileToVault uploadMultipleFileToVault = new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, this);
                            uploadMultipleFileToVault.execute();
                        }
                        else {

                            // The upload starts only after the dialog closes, and only if paths
                            // remain.
                            CustomHtmlDialog customHtmlDialog=new CustomHtmlDialog(getContext(),htmlValue);
                            customHtmlDialog.show();
                            customHtmlDialog.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
                                @Override
                                public void customHtmlDiloagClosed() {


                                    if(pathLocal.size() > 0) {
                                        UploadMultipleFileToVault uploadMultipleFileToVault = new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, EditIssueFragment2.this);
                                        uploadMultipleFileToVault.execute();
                                    }

                                }
                            });

                        }



                    } else {
                        Log.d("data",""+data);
                        // Every selected item's uri is collected before any path is resolved.
                        for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                            Uri selectedFile = data.getClipData().getItemAt(i).getUri();
                            uris.add(selectedFile);
                        }

                        for (int i = 0; i < uris.size(); i++) {
                            String full = FileUtils.getPath(getContext(), uris.get(i));
                            full = full.replaceAll("\\p{C}", "/");
                            pathLocal.add(full);
                        }
                        Log.d("path", ""+pathLocal);



                        pd.show();
                        // Same check as for a single file, applied to the whole list.
                        String htmlValue=commonService.multipleFileTypeAndSizeManage(pathLocal);

                        pathLocal = commonService.filterStringPath(pathLocal);


                        pd.dismiss();
                        if(htmlValue.equalsIgnoreCase(""))
                        {
                            // Only the first file starts here; each completion in onTaskCompleted
                            // starts the next one.
                            UploadMultipleFileToVault uploadMultipleFileToVault = new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, this);
                            uploadMultipleFileToVault.execute();
                        }
                        else {

                            CustomHtmlDialog customHtmlDialog=new CustomHtmlDialog(getContext(),htmlValue);
                            customHtmlDialog.show();
                            customHtmlDialog.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
                                @Override
                                public void customHtmlDiloagClosed() {


                                    if(pathLocal.size() > 0) {
                                        UploadMultipleFileToVault uploadMultipleFileToVault = new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, EditIssueFragment2.this);
                                        uploadMultipleFileToVault.execute();
                                    }

                                }
                            });

                        }

                    }

                }




            } catch (Exception e) {
                Log.d(TAG, "onActivityResult: "+e.getMessage());
            }
        }
        // Runs for every request code, after this fragment's own handling.
        super.onActivityResult(request_code, resultCode, data);
    }

    /**
     * Called after each upload. It records the uploaded file with FILE_ID 0, the server's temp
     * name and operation 13, then uploads the next path or, after the last, sends all records at
     * once. Example with three paths: counters 0 and 1 chain on, counter 2 sends three records.
     */
    @Override
    public void onTaskCompleted(String filePath) {
        // True while a later path is still waiting; the last file takes the else branch.
        if (globalCounter < pathLocal.size() - 1) {
            File file = new File(pathLocal.get(globalCounter));

            IssueFiles issueFiles = new IssueFiles();
            issueFiles.setFILE_ID(0);
            issueFiles.setTempFilename(filePath);
            issueFiles.setISSUE_ID(issueId);
            issueFiles.setOperations(13);
            // The regex matches one backslash and replaces it with "/".
            String fName = file.getName().replaceAll("\\\\","/");
            issueFiles.setORIGINAL_F_NAME(fName);
            issueFilesListTemp.add(issueFiles);

            // Advanced before the next upload so pathLocal.get reads the following path.
            globalCounter++;

            UploadMultipleFileToVault uploadMultipleFileToVault = new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, this);
            uploadMultipleFileToVault.execute();


        }
        else {
            File file = new File(pathLocal.get(globalCounter));

            IssueFiles issueFiles = new IssueFiles();
            issueFiles.setFILE_ID(0);
            issueFiles.setTempFilename(filePath);
            issueFiles.setISSUE_ID(issueId);
            issueFiles.setOperations(13);
            String fName = file.getName().replaceAll("\\\\","/");
            issueFiles.setORIGINAL_F_NAME(fName);
            issueFilesListTemp.add(issueFiles);

            // One "Add File" update carries every record of the batch; issueFilesListTemp is
            // cleared only at the next pick.
            issueEdittab1Presenter = new IssueEdittab1Presenter(this);
            issueEdittab1Presenter.updateIssuedetails(issueId, null, issueFilesListTemp, null, null, "Add File", 0);
            pd.show();
        }

    }

}
