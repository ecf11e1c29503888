/*
 * Shows the NCR's attached documents and files, and lets permitted users attach, detach, download
 * and open them. Its state is first filled by an EventBus event from the first tab. After every
 * change it is refreshed by reloading the NCR through NcrEdittab1Presner, whose answers arrive,
 * like those of CorrespondenceListPresenter and CorrespondencePresenter, through the
 * NcrEditTab2View callbacks. Uploads run one file at a time, each completion starting the next,
 * and only the last sends the whole batch. Opening a correspondence document is a chain of server
 * calls, each started from the previous answer, with pd shown at the start and dismissed by the
 * error callbacks or at the chain's end.
 */
package com.app.wrench.smartprojectipms.Tabs_Edit_Ncr;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.CorrespondenceDetails;
import com.app.wrench.smartprojectipms.CorrespondencePage;
import com.app.wrench.smartprojectipms.CustomHtmlDialog;
import com.app.wrench.smartprojectipms.DocumentDetails;
import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.FileManageHandler.DownloadFileHandler;
import com.app.wrench.smartprojectipms.R;
import com.app.wrench.smartprojectipms.Search;
import com.app.wrench.smartprojectipms.TransparentProgressDialog;
import com.app.wrench.smartprojectipms.UploadMultipleFileToVault;
import com.app.wrench.smartprojectipms.customDataClasses.NcrDetails.NcrDocuments;
import com.app.wrench.smartprojectipms.customDataClasses.NcrDetails.NcrFiles;
import com.app.wrench.smartprojectipms.event.DocumentSnagEvent;
import com.app.wrench.smartprojectipms.event.NcrDetailsTransferFragment2;
import com.app.wrench.smartprojectipms.fileChooser.FileUtils;
import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploaded;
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
import com.app.wrench.smartprojectipms.presenter.NcrEdittab1Presner;
import com.app.wrench.smartprojectipms.view.NcrEditTab2View;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Documents/Files tab of the NCR edit screen. Lists, roles and status arrive from the first tab
 * as NcrDetailsTransferFragment2; documents are attached from Search and files from the device.
 */
public class EditNcrFragment2 extends Fragment implements View.OnClickListener, NcrEditTab2View, OnMultipleFileUploaded {

    private static final String TAG = "EditNcrFragment2";
    public static final String mypreference = "mypref";
    /**
     * This is the file chooser's request code, and results carrying any other code are ignored.
     */
    static final int REQUEST_CODE = 6384;

    View view;
    ImageView attach_document_btn, attach_files_btn;
    TextView no_data_document_tv, no_data_files_tv;
    RecyclerView recycler_documents, recycler_files;

    NcrEdittab1Presner ncrEdittab1Presner;
    CommonService commonService;
    TransparentProgressDialog pd;
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;

    /**
     * Read from the fragment arguments. It is -1 when absent, and that value is then sent in every
     * request.
     */
    int ncrId;
    /**
     * Stays 0 until the first tab's event arrives; onEvent tests it against 2 to 6.
     */
    Integer ncrStatus = 0;
    /**
     * canEdit controls the attach buttons in onEvent and, on every bind, the remove buttons of
     * both lists.
     */
    boolean isApprover, isToBeFixedBy, isAuthoriseClosure, isCreator, canEdit;
    List<NcrDocuments> ncrDocumentsList = new ArrayList<>();
    List<NcrFiles> ncrFilesList = new ArrayList<>();
    /**
     * Collects the files uploaded in the current batch, which are sent together once the last
     * upload finishes.
     */
    List<NcrFiles> ncrFilesListTemp = new ArrayList<>();
    /**
     * Holds the local paths of the current batch, in upload order.
     */
    List<String> pathLocal = new ArrayList<>();
    /**
     * Index into pathLocal of the upload in flight. onTaskCompleted advances it until the last
     * index.
     */
    int globalCounter = 0;

    // The document whose correspondence chain (prevalidate, download, details, track mail) runs.
    NcrDocuments ncrDocumentsGlobal;
    /**
     * Carry values between callbacks of the correspondence chain: sender and subject for the
     * acknowledgement prompt, and the downloaded mail body for the screen finally opened.
     */
    String globalUsername, globalSubject, correspondenceMessageGlobal;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.ncr_edit_fragment2, container, false);
        pd = new TransparentProgressDialog(getContext());
        commonService = new CommonService();
        sharedpreferences = getContext().getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        // getArguments must be non-null here, because the hosting activity supplies the NCR id
        // through it.
        ncrId = getArguments().getInt("ncr_id", -1);

        attach_document_btn = view.findViewById(R.id.attach_document_btn);
        attach_files_btn = view.findViewById(R.id.attach_files_btn);
        no_data_document_tv = view.findViewById(R.id.no_data_document_tv);
        no_data_files_tv = view.findViewById(R.id.no_data_files_tv);
        recycler_documents = view.findViewById(R.id.recycler_documents);
        recycler_files = view.findViewById(R.id.recycler_files);
        recycler_documents.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler_files.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each adapter is set once and reads the fragment's lists directly. Refreshing means
        // changing those lists and notifying the adapter.
        recycler_documents.setAdapter(new DocumentsAdapter());
        recycler_files.setAdapter(new FileAdapter());
        attach_document_btn.setOnClickListener(this);
        attach_files_btn.setOnClickListener(this);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registration spans attach to detach, not the view's lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    /**
     * Delivered on the main thread because the handler touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NcrDetailsTransferFragment2 event) {
        isApprover = event.getApprover();
        isToBeFixedBy = event.getToBeFixedBy();
        isAuthoriseClosure = event.getAuthoriseClosure();
        isCreator = event.getCreator();
        ncrStatus = event.getNcrStatus();
        // Same rule as the task tab: a role is needed, status 6 locks everyone, and statuses 2 to
        // 5 leave only approvers and closure authorisers.
        canEdit = (isCreator || isApprover || isAuthoriseClosure || isToBeFixedBy) && ncrStatus != 6
                && !(ncrStatus >= 2 && ncrStatus <= 5 && !isApprover && !isAuthoriseClosure);
        // Worked case: a creator alone at status 3 passes the role test but fails the 2-to-5
        // clause, so canEdit is false. Both buttons then hide while keeping their space, because
        // INVISIBLE is used.
        attach_document_btn.setVisibility(canEdit ? View.VISIBLE : View.INVISIBLE);
        attach_files_btn.setVisibility(canEdit ? View.VISIBLE : View.INVISIBLE);
        // Remove buttons pick up the new canEdit only when rows rebind, which showLists triggers.
        showLists(event.getNcrDocumentsList(), event.getNcrFilesList());
    }

    /**
     * Rows without a document number are not shown, as on the issue and defect tabs.
     */
    private void showLists(List<NcrDocuments> documents, List<NcrFiles> files) {
        // A null list leaves the current rows untouched, so a reply without documents does not
        // clear the documents already shown.
        if (documents != null) {
            ncrDocumentsList.clear();
            for (NcrDocuments ncrDocuments : documents) {
                if (ncrDocuments.getDOC_NO() != null) {
                    ncrDocumentsList.add(ncrDocuments);
                }
            }
            recycler_documents.getAdapter().notifyDataSetChanged();
        }
        if (files != null) {
            ncrFilesList.clear();
            ncrFilesList.addAll(files);
            recycler_files.getAdapter().notifyDataSetChanged();
        }
        // The empty-state labels are recomputed from the kept lists even when an argument was
        // null.
        no_data_document_tv.setVisibility(ncrDocumentsList.size() == 0 ? View.VISIBLE : View.GONE);
        no_data_files_tv.setVisibility(ncrFilesList.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Offline taps on either attach button do nothing and show no message.
        if (!commonService.checkConnection()) {
            return;
        }
        switch (v.getId()) {
            case R.id.attach_document_btn:
                editor = sharedpreferences.edit();
                // This key is cleared before every Search launch from here, so no value from an
                // earlier flow is still stored while Search runs.
                editor.remove("from_issue_attach_task");
                editor.apply();
                Intent intent = new Intent(getContext(), Search.class);
                intent.putExtra("From", "Snag Edit page");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
            case R.id.attach_files_btn:
                // Storage read permission is requested first, and the chooser opens only once it
                // is granted.
                Dexter.withActivity(getActivity())
                        .withPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                        .withListener(new PermissionListener() {
                            @Override
                            public void onPermissionGranted(PermissionGrantedResponse response) {
                                Intent chooser = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                                chooser.setType("*/*");
                                chooser.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                                // Multiple selection is allowed, so the result may carry several
                                // URIs in ClipData rather than one in getData.
                                chooser.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
                                chooser.addCategory(Intent.CATEGORY_OPENABLE);
                                startActivityForResult(chooser, REQUEST_CODE);
                            }

                            @Override
                            public void onPermissionDenied(PermissionDeniedResponse response) {
                                // After a permanent denial the system no longer asks, so the user
                                // is sent to settings. An ordinary denial does nothing.
                                if (response.isPermanentlyDenied())
                                    commonService.showSettingsDialog(getActivity());
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                                // The request continues straight to the system prompt without
                                // showing a rationale.
                                token.continuePermissionRequest();
                            }
                        }).check();
                break;
        }
    }

    /**
     * Documents picked in Search; only those not attached yet are sent as one "Add Document".
     */
    @Subscribe
    public void onEvent(DocumentSnagEvent documentEvent) {
        // Cancelling stops further subscribers from also handling this selection. EventBus allows
        // cancelling only from a handler in posting thread mode, which this subscriber uses by
        // default.
        EventBus.getDefault().cancelEventDelivery(documentEvent);
        List<NcrDocuments> newDocuments = new ArrayList<>();
        for (SmartFolderDocDetails doc : documentEvent.getSmartFolderDocDetailsList()) {
            boolean attached = false;
            // Duplicates are found by document id against the rows currently shown, and an already
            // attached document is skipped without a message.
            for (NcrDocuments ncrDocuments : ncrDocumentsList) {
                if (ncrDocuments.getIDOC_ID() == doc.getDocId()) {
                    attached = true;
                }
            }
            if (!attached) {
                NcrDocuments ncrDocuments = new NcrDocuments();
                // The server date is reformatted into the attach format. A null date or status
                // leaves that field unset.
                if (doc.getCreatedOn() != null)
                    ncrDocuments.setCREATED_ON(commonService.convertSnagDocumentAttachFormat(commonService.DateParseNucleusFormat(doc.getCreatedOn())));
                ncrDocuments.setDOC_DESCRIPTION(doc.getMainDocumentDescription());
                ncrDocuments.setDOC_NO(doc.getDocNumber());
                if (doc.getDocStatus() != null)
                    ncrDocuments.setDOC_STATUS(Integer.parseInt(doc.getDocStatus()));
                ncrDocuments.setIDOC_ID(doc.getDocId());
                ncrDocuments.setUSER_REV_NO_VALUE(doc.getRevisionNumber());
                ncrDocuments.setNCR_ID(ncrId);
                newDocuments.add(ncrDocuments);
            }
        }
        ncrEdittab1Presner = new NcrEdittab1Presner(this);
        // All new documents go in one "Add Document" request, and the answer arrives in
        // getUpdateNcrDocumentResponse.
        ncrEdittab1Presner.updatencrdetails(ncrId, newDocuments, null, null, null, "Add Document", 0);
        pd.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes are ignored, as is a cancelled chooser, which returns no data.
        if (requestCode != REQUEST_CODE || data == null) {
            return;
        }
        try {
            // A new pick starts a fresh batch, so the temp list, the paths and the counter are all
            // reset.
            ncrFilesListTemp.clear();
            pathLocal.clear();
            globalCounter = 0;
            List<Uri> uris = new ArrayList<>();
            // A single chosen file comes back in getData, and several come back in ClipData.
            if (data.getClipData() == null) {
                uris.add(data.getData());
            } else {
                for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                    uris.add(data.getClipData().getItemAt(i).getUri());
                }
            }
            for (Uri uri : uris) {
                // \p{C} matches control and other invisible characters, and each one found in the
                // resolved path is replaced by a slash.
                pathLocal.add(FileUtils.getPath(getContext(), uri).replaceAll("\\p{C}", "/"));
            }
            // Files failing the type and size checks are listed in a dialog and left out.
            String htmlValue = commonService.multipleFileTypeAndSizeManage(pathLocal);
            // The message is built from the full list before this line removes the rejected paths.
            pathLocal = commonService.filterStringPath(pathLocal);
            // An empty message means every file passed, so uploading starts at once. Otherwise it
            // waits until the dialog closes, and runs only if some file remained.
            if (htmlValue.equalsIgnoreCase("")) {
                uploadNext();
            } else {
                CustomHtmlDialog customHtmlDialog = new CustomHtmlDialog(getContext(), htmlValue);
                customHtmlDialog.show();
                customHtmlDialog.setCustomHtmlDialogListener(() -> {
                    if (pathLocal.size() > 0) {
                        uploadNext();
                    }
                });
            }
        } catch (Exception e) {
            Log.d(TAG, "onActivityResult: " + e.getMessage());
        }
    }

    private void uploadNext() {
        pd.show();
        // Uploads pathLocal[globalCounter]. The task reports back through onTaskCompleted with the
        // server's temporary file name.
        new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, this).execute();
    }

    /**
     * Files go to the vault one at a time; the last one sends the batch as one "Add File".
     */
    @Override
    public void onTaskCompleted(String filePath) {
        NcrFiles ncrFiles = new NcrFiles();
        // FILE_ID 0 marks a file not stored yet, so the adapter hides its download button until a
        // reload brings the real id.
        ncrFiles.setFILE_ID(0);
        ncrFiles.setTempFilename(filePath);
        ncrFiles.setNCR_ID(ncrId);
        ncrFiles.setOperations(13);
        // The display name comes from the local path at the same index, so globalCounter must not
        // advance before this line.
        ncrFiles.setORIGINAL_F_NAME(new File(pathLocal.get(globalCounter)).getName().replaceAll("\\\\", "/"));
        ncrFilesListTemp.add(ncrFiles);
        // Example with three files: the completions for indices 0 and 1 advance the counter and
        // upload the next file, and the completion for index 2 sends all three files in one
        // request.
        if (globalCounter < pathLocal.size() - 1) {
            globalCounter++;
            uploadNext();
        } else {
            ncrEdittab1Presner = new NcrEdittab1Presner(this);
            ncrEdittab1Presner.updatencrdetails(ncrId, null, ncrFilesListTemp, null, null, "Add File", 0);
        }
    }

    /**
     * Used by both remove buttons: the one-item list goes in documents or files, the other
     * argument is null, and operation names the kind of removal.
     */
    private void confirmRemove(int message, List<NcrDocuments> documents, List<NcrFiles> files, String operation, int position) {
        new AlertDialog.Builder(getContext())
                .setMessage(message)
                .setPositiveButton(getString(R.string.Str_Yes), (dialog, which) -> {
                    ncrEdittab1Presner = new NcrEdittab1Presner(EditNcrFragment2.this);
                    ncrEdittab1Presner.updatencrdetails(ncrId, documents, files, null, null, operation, position);
                    pd.show();
                })
                .setNegativeButton(getString(R.string.Str_No), (dialog, which) -> dialog.cancel())
                .show();
    }

    private void reload() {
        ncrEdittab1Presner = new NcrEdittab1Presner(this);
        // Fetches the NCR again. The answer reaches getncrDetailsResponse, which redraws both
        // lists.
        ncrEdittab1Presner.getNcrDetails(ncrId, "");
        pd.show();
    }

    /**
     * Shows the first process detail's errors, or the toast given; true when there were none.
     */
    private boolean showResult(ProcessResponse processResponse, int successMessage) {
        // Only the first process detail is inspected, and an empty details list counts as success.
        if (processResponse.getProcessDetails().size() > 0
                && processResponse.getProcessDetails().get(0).getErrorDetails().size() > 0) {
            commonService.showNucleusError(processResponse.getProcessDetails().get(0).getErrorDetails(), getContext());
            return false;
        }
        commonService.showToast(getString(successMessage), getContext());
        return true;
    }

    @Override
    public void getUpdateNcrResponse(ProcessResponse processResponse, String key, int postion) {
        pd.dismiss();
        // The key chooses the toast: "DeleteDocument" gives the detached message and anything else
        // the file-removed message. The reload runs whether or not an error was shown.
        showResult(processResponse, key.equalsIgnoreCase("DeleteDocument") ? R.string.Str_Document_Detached : R.string.Str_File_Removed_Successfully);
        reload();
    }

    @Override
    public void getUpdateNcrDocumentResponse(ProcessResponse processResponse, List<NcrDocuments> docuemntsList, String key) {
        pd.dismiss();
        showResult(processResponse, R.string.Str_Document_Attached_Successfully);
        reload();
    }

    @Override
    public void getUpdateNcrFileResponse(ProcessResponse processResponse, List<NcrFiles> filesList, String key) {
        pd.dismiss();
        showResult(processResponse, R.string.Str_File_Attached_Successfully);
        reload();
    }

    @Override
    public void getUpdateNcrResponseError(String error) {
        pd.dismiss();
    }

    @Override
    public void getncrDetailsResponse(DataResponse dataResponse) {
        try {
            pd.dismiss();
            List<NcrDocuments> documents = null;
            List<NcrFiles> files = null;
            // The generic data sections are parsed into typed rows. A missing section stays null,
            // so showLists keeps the rows already shown for it.
            if (dataResponse.getDataList().getDOCUMENTS() != null)
                documents = commonService.parseNucluesData(dataResponse.getDataList().getDOCUMENTS(), new NcrDocuments());
            if (dataResponse.getDataList().getFILES() != null)
                files = commonService.parseNucluesData(dataResponse.getDataList().getFILES(), new NcrFiles());
            showLists(documents, files);
        } catch (Exception e) {
            // Any parse failure is only logged, because pd was already dismissed above.
            Log.d(TAG, "getncrDetailsResponse: " + e.getMessage());
        }
    }

    @Override
    public void getncrDetailsError(String error) {
        pd.dismiss();
    }

    private void downloadFile(Integer fileId) {
        // Write permission is checked before each download request. onSameThread delivers the
        // callbacks on the calling main thread, where the granted branch shows pd.
        Dexter.withActivity(getActivity())
                .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        List<Integer> fileIds = new ArrayList<>();
                        fileIds.add(fileId);
                        ncrEdittab1Presner = new NcrEdittab1Presner(EditNcrFragment2.this);
                        ncrEdittab1Presner.downloadFiles(fileIds, "download");
                        pd.show();
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        if (response.isPermanentlyDenied())
                            commonService.showSettingsDialog(getActivity());
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).onSameThread().check();
    }

    @Override
    public void getDownloadFileResponse(DownloadFileResponse downloadFileResponse) {
        pd.dismiss();
        // showError returns true when there is no error to report, so the file is fetched only in
        // that case.
        if (commonService.showError(downloadFileResponse.getErrorMsg(), getContext())) {
            // The vault path after "TEMP\" is the file's place under the server's TEMP folder.
            String filePath = downloadFileResponse.getFilePath();
            // For a path such as X\TEMP\a\b.pdf, the +5 skips "TEMP" and the separator after it,
            // giving a/b.pdf. lastIndexOf picks the last TEMP if the path contains the word more
            // than once.
            String path = filePath.substring(filePath.lastIndexOf("TEMP") + 5).replace("\\", "/");
            commonService.allDownloadDocumentDownloadDocument(path, getContext());
        }
    }

    @Override
    public void getDownloadFileError(String error) {
        pd.dismiss();
    }

    /**
     * A correspondence-sourced document goes through prevalidate and download, then opens for
     * editing (work in progress) or in the correspondence details (released).
     */
    private void openDocument(NcrDocuments ncrDocuments) {
        // CORR_SOURCE 1 marks a correspondence document. Every other document, including one with
        // a null source, opens in DocumentDetails.
        if (ncrDocuments.getCORR_SOURCE() != null && ncrDocuments.getCORR_SOURCE() == 1) {
            // Kept in a field because the following callbacks carry no reference to the document.
            ncrDocumentsGlobal = ncrDocuments;
            new CorrespondenceListPresenter(this).prevalidateDownloadDocumentpre(ncrDocuments.getIDOC_ID());
            pd.show();
            return;
        }
        editor = sharedpreferences.edit();
        editor.putInt("Document_Details_Doc_ID", ncrDocuments.getIDOC_ID());
        editor.putString("Document_Details_Revision_No", ncrDocuments.getUSER_REV_NO_VALUE());
        editor.putInt("Document_Details_Internal_Revision_Number", ncrDocuments.getINT_REV_NO());
        editor.putInt("Document_Details_VersionNo", ncrDocuments.getVERSION_NO());
        editor.putString("Document_Details_Document_NO", ncrDocuments.getDOC_NO());
        editor.putInt("Document_Details_Geno_key", ncrDocuments.getGENO_KEY());
        editor.putString("Document_Details_Document_Description", ncrDocuments.getDOC_DESCRIPTION());
        // The edit-enabled flag is written as "true" every time, whatever canEdit is.
        editor.putString("IssueDefectAndNcrDocumentDetailsEditEnabled", "true");
        editor.apply();
        Intent intent = new Intent(getContext(), DocumentDetails.class);
        intent.putExtra("DocumentID", ncrDocuments.getIDOC_ID());
        intent.putExtra("RevisionNo", ncrDocuments.getINT_REV_NO());
        intent.putExtra("GenoKey", ncrDocuments.getGENO_KEY());
        intent.putExtra("VersionNo", ncrDocuments.getVERSION_NO());
        intent.putExtra("DocumentNo", ncrDocuments.getDOC_NO());
        intent.putExtra("DocumentDescription", ncrDocuments.getDOC_DESCRIPTION());
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    @Override
    public void getPrevalidateDownloadDocumentResponse(PrevalidateDownloadDocumentResponse prevalidateDownloadDocumentResponse) {
        // When prevalidation passes, the download request follows at once and pd stays shown
        // across the chain.
        if (commonService.showError(prevalidateDownloadDocumentResponse.getErrorMsg(), getContext())) {
            new CorrespondenceListPresenter(this).downloadDocumentPre(ncrDocumentsGlobal.getIDOC_ID());
        } else {
            pd.dismiss();
        }
    }

    @Override
    public void getPrevalidateDownloadDocumentResponseError(String error) {
        pd.dismiss();
    }

    @Override
    public void getDownloadDocumentResponse(DownloadDocumentResponse downloadDocumentResponse) {
        try {
            if (!commonService.showError(downloadDocumentResponse.getErrorMsg(), getContext())) {
                pd.dismiss();
                return;
            }
            String serverUrl = sharedpreferences.getString("Server_URL", "");
            // The web address is the server URL cut just before "SVC", dropping the separator in
            // front of it, followed by /TEMP/ and the returned path. For example, a base of
            // host/app/SVC/x gives host/app/TEMP/ plus the path.
            String hostUrl = serverUrl.substring(0, serverUrl.indexOf("SVC") - 1) + "/TEMP/" + downloadDocumentResponse.getWebFilePath();
            DownloadFileHandler downloadFileHandler = new DownloadFileHandler(hostUrl);
            Activity activity = getActivity();
            // The download blocks, so it runs on a new thread. The result is handed back to the UI
            // thread through the activity captured before the thread starts.
            new Thread(() -> {
                downloadFileHandler.run();
                activity.runOnUiThread(() -> openDownloadedDocument(downloadFileHandler));
            }).start();
        } catch (Exception e) {
            pd.dismiss();
            Log.d(TAG, "getDownloadDocumentResponse: " + e.getMessage());
        }
    }

    private void openDownloadedDocument(DownloadFileHandler downloadFileHandler) {
        try {
            correspondenceMessageGlobal = downloadFileHandler.getFileContent();
            // Status 0 opens the mail for editing in CorrespondencePage, status 3 continues to the
            // correspondence details, and any other status just ends the chain.
            if (ncrDocumentsGlobal.getDOC_STATUS() == 0) {
                pd.dismiss();
                Intent intent = new Intent(getContext(), CorrespondencePage.class);
                intent.putExtra("From", "Ncr Edit Page");
                intent.putExtra("Operation", "Edit");
                intent.putExtra("Document Id", ncrDocumentsGlobal.getIDOC_ID());
                intent.putExtra("Document version Number", ncrDocumentsGlobal.getVERSION_NO());
                intent.putExtra("Document Revision Number", ncrDocumentsGlobal.getINT_REV_NO());
                // -2 is sent when the document has no project id.
                intent.putExtra("Document Project Id", ncrDocumentsGlobal.getORDER_ID() == null ? -2 : ncrDocumentsGlobal.getORDER_ID());
                editor = sharedpreferences.edit();
                // The mail body travels through preferences rather than as an intent extra.
                editor.putString("Document Mail Content", correspondenceMessageGlobal);
                editor.apply();
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
                // The hosting activity is finished, so back from the opened screen does not return
                // to this NCR.
                getActivity().finish();
            } else if (ncrDocumentsGlobal.getDOC_STATUS() == 3) {
                new CorrespondencePresenter(this).getCorrespondenceDetailsBasedOnDocumentId(ncrDocumentsGlobal.getIDOC_ID(), "");
            } else {
                pd.dismiss();
            }
        } catch (Exception e) {
            pd.dismiss();
            Log.d(TAG, "getDownloadDocumentResponse: " + e.getMessage());
        }
    }

    @Override
    public void getDownloadDocumentResponseError(String error) {
        pd.dismiss();
    }

    @Override
    public void getCorrespondenceDetailsResponse(CorrespondenceDetailsResponse correspondenceDetailsResponse) {
        try {
            if (commonService.showError(correspondenceDetailsResponse.getErrorMsg(), getContext())) {
                // Only the first correspondence record supplies the sender and the subject.
                globalUsername = correspondenceDetailsResponse.getCorrespondenceDetails().get(0).getFromUserName();
                globalSubject = correspondenceDetailsResponse.getCorrespondenceDetails().get(0).getSubject();
                List<Integer> objIdList = new ArrayList<>();
                objIdList.add(ncrDocumentsGlobal.getIDOC_ID());
                // Asks for this one document's read-tracking setting, and the answer goes to
                // getTrackMailDocumentResponse.
                new CorrespondenceListPresenter(this).getDocumentTrackmailSettingsDetails(objIdList);
            } else {
                pd.dismiss();
            }
        } catch (Exception e) {
            pd.dismiss();
            Log.d(TAG, "getCorrespondenceDetailsResponse: " + e.getMessage());
        }
    }

    @Override
    public void getCorrespondenceDetailsResponsError(String error) {
        pd.dismiss();
    }

    /**
     * An unread mail is marked acknowledged, a read one unread; a read acknowledgement request
     * asks the user first. Otherwise the details open at once.
     */
    @Override
    public void getTrackMailDocumentResponse(DocumentTrackMailResponse documentTrackMailResponse) {
        if (!commonService.showError(documentTrackMailResponse.getErrorMsg(), getContext())) {
            pd.dismiss();
            return;
        }
        List<SmartFolderDocDetails> docs = new ArrayList<>();
        SmartFolderDocDetails smartFolderDocDetails = new SmartFolderDocDetails();
        smartFolderDocDetails.setDocId(ncrDocumentsGlobal.getIDOC_ID());
        docs.add(smartFolderDocDetails);
        int document = EnumeratorValues.ObjectType.DOCUMENT.getObjectType();
        int unRead = EnumeratorValues.CorrespondenceReadStatus.UnRead.getCorrespondenceReadStatus();
        int acknowledged = EnumeratorValues.CorrespondenceReadStatus.ReadAcknowledged.getCorrespondenceReadStatus();
        // -1 stands for "no prompt details". It matches none of the statuses, so it falls to the
        // last branch and opens the details directly.
        int prompt = documentTrackMailResponse.getPromptDocumentTrackMailDetails().size() > 0
                ? documentTrackMailResponse.getPromptDocumentTrackMailDetails().get(0).getPromptTrackMail() : -1;
        if (prompt == unRead) {
            new CorrespondenceListPresenter(this).markReadAndUnRead(docs, null, document, acknowledged, null);
        } else if (prompt == EnumeratorValues.CorrespondenceReadStatus.Read.getCorrespondenceReadStatus()) {
            new CorrespondenceListPresenter(this).markReadAndUnRead(docs, null, document, unRead, null);
        } else if (prompt == acknowledged) {
            pd.dismiss();
            // A null subject is left out of the message rather than shown as text.
            String subject = globalSubject == null ? "" : " " + globalSubject;
            new AlertDialog.Builder(getContext())
                    .setCancelable(false)
                    .setMessage(globalUsername + " " + getString(R.string.Str_Wants_To_Know_If_You_have_read_the_message) + subject + getString(R.string.Str_Would_You_Like_To_Inform_The_User))
                    .setNegativeButton(R.string.Str_Cancel, (dialog, which) -> {
                        // Cancel sends the unread status and OK sends the acknowledged one. Either
                        // way the answer reaches getChangeObjectReadStatusResponse, which opens
                        // the details.
                        new CorrespondenceListPresenter(EditNcrFragment2.this).markReadAndUnRead(docs, null, document, unRead, null);
                        pd.show();
                    })
                    .setPositiveButton(R.string.Str_OK, (dialog, which) -> {
                        new CorrespondenceListPresenter(EditNcrFragment2.this).markReadAndUnRead(docs, null, document, acknowledged, null);
                        pd.show();
                    })
                    .show();
        } else {
            openCorrespondenceDetails();
        }
    }

    @Override
    public void getTrackMailDocumentResponseError(String error) {
        pd.dismiss();
    }

    @Override
    public void getChangeObjectReadStatusResponse(BaseResponse baseResponse) {
        // The details open only when the status change succeeded; otherwise the chain stops here.
        if (commonService.showError(baseResponse.getErrorMsg(), getContext())) {
            openCorrespondenceDetails();
        } else {
            pd.dismiss();
        }
    }

    @Override
    public void getChangeObjectReadStatusResponseError(String error) {
        pd.dismiss();
    }

    /**
     * Last step of the released-document chain, which hands over the mail body downloaded earlier
     * through preferences.
     */
    private void openCorrespondenceDetails() {
        pd.dismiss();
        editor = sharedpreferences.edit();
        editor.putString("Document Mail Content", correspondenceMessageGlobal);
        editor.apply();
        Intent intent = new Intent(getContext(), CorrespondenceDetails.class);
        intent.putExtra("Document Id", ncrDocumentsGlobal.getIDOC_ID());
        intent.putExtra("Document version Number", ncrDocumentsGlobal.getVERSION_NO());
        intent.putExtra("Document Revision Number", ncrDocumentsGlobal.getINT_REV_NO());
        intent.putExtra("Short Message", "");
        intent.putExtra("Folder Criteria Id", -1);
        intent.putExtra("From", "Ncr Edit Page");
        intent.putExtra("GlobalGenealogyKey", ncrDocumentsGlobal.getGENO_KEY());
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
        getActivity().finish();
    }

    private String documentStatus(Integer status) {
        // Maps a status code to its label. Null, 2 and any unlisted code give an empty label.
        if (status == null) return "";
        switch (status) {
            case 0:
                return getString(R.string.Str_Work_In_Progress);
            case 1:
                return getString(R.string.Str_Issued);
            case 3:
                return getString(R.string.Str_Released);
            case 4:
                return getString(R.string.Str_Obsolated);
            default:
                return "";
        }
    }

    /**
     * Holds the row views for one attached document: its number, description, status, and the
     * download and remove icons.
     */
    public class DocumentHolder extends RecyclerView.ViewHolder {
        LinearLayout linear_document_row_ncr;
        TextView document_list_name, document_list_description, doc_list_status;
        ImageView list_item_img_download, doc_remove_btn;

        public DocumentHolder(View itemView) {
            super(itemView);
            linear_document_row_ncr = itemView.findViewById(R.id.linear_document_row_ncr);
            document_list_name = itemView.findViewById(R.id.document_list_name);
            document_list_description = itemView.findViewById(R.id.document_list_description);
            doc_list_status = itemView.findViewById(R.id.doc_list_status);
            list_item_img_download = itemView.findViewById(R.id.list_item_img_download);
            doc_remove_btn = itemView.findViewById(R.id.doc_remove_btn);
        }
    }

    public class DocumentsAdapter extends RecyclerView.Adapter<DocumentHolder> {

        @NonNull
        @Override
        public DocumentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new DocumentHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ncr_document_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull DocumentHolder holder, int position) {
            NcrDocuments ncrDocuments = ncrDocumentsList.get(position);
            holder.document_list_name.setText(ncrDocuments.getDOC_NO());
            holder.document_list_description.setText(ncrDocuments.getDOC_DESCRIPTION());
            holder.doc_list_status.setText(documentStatus(ncrDocuments.getDOC_STATUS()));
            // The remove button follows canEdit as it was at bind time, so its visibility changes
            // only when the list is redrawn.
            holder.doc_remove_btn.setVisibility(canEdit ? View.VISIBLE : View.GONE);
            // Correspondence-sourced documents are opened, not downloaded.
            boolean correspondence = ncrDocuments.getCORR_SOURCE() != null && ncrDocuments.getCORR_SOURCE() == 1;
            holder.list_item_img_download.setVisibility(correspondence ? View.INVISIBLE : View.VISIBLE);
            holder.linear_document_row_ncr.setOnClickListener(v -> {
                // An offline tap on a row is ignored without a message.
                if (commonService.checkConnection()) openDocument(ncrDocuments);
            });
            holder.list_item_img_download.setOnClickListener(v -> {
                List<SmartFolderDocDetails> listDown = new ArrayList<>();
                SmartFolderDocDetails smartFolderDocDetails = new SmartFolderDocDetails();
                smartFolderDocDetails.setDocId(ncrDocuments.getIDOC_ID());
                listDown.add(smartFolderDocDetails);
                // An ordinary document is downloaded through the shared helper, with a one-item
                // list that carries only its id.
                commonService.permissionDownloadOnly(getContext(), listDown);
            });
            holder.doc_remove_btn.setOnClickListener(v -> {
                if (commonService.checkConnection()) {
                    List<NcrDocuments> removeList = new ArrayList<>();
                    removeList.add(ncrDocuments);
                    // getAdapterPosition is read at tap time, so it reflects any move since
                    // binding. The removal itself is identified by the document object in the
                    // list.
                    confirmRemove(R.string.Are_You_Sure_To_Detach_the_Document, removeList, null, "DeleteDocument", holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            return ncrDocumentsList.size();
        }
    }

    public class FileHolder extends RecyclerView.ViewHolder {
        LinearLayout linear_file_row;
        TextView file_name_tv;
        ImageView download_btn, remove_btn;

        public FileHolder(View itemView) {
            super(itemView);
            linear_file_row = itemView.findViewById(R.id.linear_file_row);
            file_name_tv = itemView.findViewById(R.id.file_name_tv);
            download_btn = itemView.findViewById(R.id.download_btn);
            remove_btn = itemView.findViewById(R.id.remove_btn);
        }
    }

    public class FileAdapter extends RecyclerView.Adapter<FileHolder> {

        @NonNull
        @Override
        public FileHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new FileHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.file_row_new, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull FileHolder holder, int position) {
            // Each row is bound from ncrFilesList, which showLists replaces after every reload.
            NcrFiles ncrFiles = ncrFilesList.get(position);
            holder.file_name_tv.setText(ncrFiles.getORIGINAL_F_NAME());
            holder.remove_btn.setVisibility(canEdit ? View.VISIBLE : View.GONE);
            // A file without a stored id cannot be downloaded yet.
            boolean stored = ncrFiles.getFILE_ID() != null && ncrFiles.getFILE_ID() != 0;
            holder.download_btn.setVisibility(stored ? View.VISIBLE : View.GONE);
            holder.download_btn.setOnClickListener(v -> {
                if (commonService.checkConnection()) downloadFile(ncrFiles.getFILE_ID());
            });
            holder.remove_btn.setOnClickListener(v -> {
                if (commonService.checkConnection()) {
                    List<NcrFiles> removeList = new ArrayList<>();
                    removeList.add(ncrFiles);
                    // Files are removed the same way as documents, through confirmRemove with the
                    // one-item list in the files argument.
                    confirmRemove(R.string.Str_Are_You_Sure_To_Delete_The_File, null, removeList, "DeleteFile", holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            return ncrFilesList.size();
        }
    }
}
