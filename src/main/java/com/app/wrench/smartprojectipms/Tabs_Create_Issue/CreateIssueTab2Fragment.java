/*
 * Collects the documents and device files to attach to an issue being created, shows them in two
 * lists, and publishes the current selections over EventBus. Documents come in as
 * DocumentSnagEvent posts, which are picked through the Search activity that the document button
 * opens. They are merged without duplicates into DocSearchSelectList and handed to
 * DocumentAdapter, which posts the doc ids as a SnagTabEvent. For files, the files button asks for
 * permissions through Dexter and opens the system document picker. The picked paths are checked by
 * CommonService and then uploaded one at a time by UploadMultipleFileToVault: each onTaskCompleted
 * callback starts the next upload, and the last one builds FileAdapter. FileAdapter posts the
 * accumulated list as a FileDiskEvent. The upload chain shares globalCounter, pathLocal and the
 * two SnagStatusFiles lists, so these must only be reset when a new pick result arrives.
 */
package com.app.wrench.smartprojectipms.Tabs_Create_Issue;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.CustomHtmlDialog;
import com.app.wrench.smartprojectipms.R;
import com.app.wrench.smartprojectipms.Search;
import com.app.wrench.smartprojectipms.SmartCameraPage;
import com.app.wrench.smartprojectipms.TransparentProgressDialog;
import com.app.wrench.smartprojectipms.UploadMultipleFileToVault;
import com.app.wrench.smartprojectipms.customDataClasses.SnagStatusPage.SnagStatusFiles;
import com.app.wrench.smartprojectipms.event.DocumentSnagEvent;
import com.app.wrench.smartprojectipms.event.FileDiskEvent;
import com.app.wrench.smartprojectipms.event.SnagTabEvent;
import com.app.wrench.smartprojectipms.fileChooser.FileUtils;
import com.app.wrench.smartprojectipms.interfaces.CustomHtmlDialogListener;
import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploaded;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.IssueList.IssueDocument;
import com.app.wrench.smartprojectipms.model.Documents.SmartFolderDocDetails;
import com.github.aakira.expandablelayout.ExpandableLayoutListenerAdapter;
import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.github.aakira.expandablelayout.Utils;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implementing OnMultipleFileUploaded lets each UploadMultipleFileToVault task call back into
 * onTaskCompleted, which drives the sequential upload chain.
 */
public class CreateIssueTab2Fragment extends Fragment implements View.OnClickListener, OnMultipleFileUploaded {

    private static final String TAG = "CreateSnagTab2Fragment";
    ImageView attach_document_btn, attach_files_btn;
    RecyclerView recycler_files, recycler_documents;
    View view;
    TransparentProgressDialog pd;
    CommonService commonService;
    List<SmartFolderDocDetails> selectList, DocSearchSelectList_shared_pref, DocSearchSelectList, DocSearchSelectListTemp;
    SharedPreferences sharedpreferences;
    List<Integer> docIdList, docIdList2, docIdListCommon;
    /**
     * Matches the document picker result in onActivityResult; the settings screen uses 101
     * instead, which falls through to super without handling.
     */
    private static final int REQUEST_CODE = 6385;
    /**
     * Sent to SmartCameraPage only in the camera branch of permissionStart.
     */
    String Type_Of_Attachment = "snag_file_attach";
    /**
     * Index into pathLocal of the file currently being uploaded; reset to 0 for each new pick and
     * advanced only by onTaskCompleted.
     */
    int globalCounter = 0;
    Uri uri;
    List<Uri> uris;
    /**
     * pathLocal holds the paths of the current pick only and is reset per pick, while pathGlobal
     * keeps collecting paths across every pick.
     */
    List<String> pathLocal, pathGlobal, fileSelectList;
    String project_number, order_id;
    SharedPreferences.Editor editor;
    public static final String mypreference = "mypref";
    FileAdapter fileAdapter;
    DocumentAdapter documentAdapter;
    RecyclerView.LayoutManager layoutManager, layoutManager_files;
    /**
     * snagStatusFilesListGlobal holds the upload results of the current batch;
     * snagStatusFilesListTemp collects rows from every batch and is the list FileAdapter binds,
     * counts and publishes.
     */
    List<SnagStatusFiles> snagStatusFilesListGlobal, snagStatusFilesListTemp;
    List<String> diskFileDetailList_sharedPref;
    IssueDocument issueDocument;
    TextView no_data_document_tv, no_data_files_tv;
    /**
     * Colour strings indexed by the 0 to 10 values that DocumentAdapter stores in colorList, so
     * the resource array needs at least 11 entries.
     */
    List<String> colors;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.activity_issue_document_files, container, false);

        // The host context is cast to Activity to open the shared "mypref" file that the click
        // handlers later edit.
        sharedpreferences = ((Activity) getContext()).getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        commonService = new CommonService();
        pd = new TransparentProgressDialog(getContext());

        // order_id defaults to null and project_number to an empty string; both are forwarded to
        // Search and SmartCameraPage.
        order_id = getArguments().getString("order_id", null);
        project_number = getArguments().getString("project_number", "");

        selectList = new ArrayList<>();
        docIdList = new ArrayList<>();

        DocSearchSelectList = new ArrayList<>();
        DocSearchSelectListTemp = new ArrayList<>();
        DocSearchSelectList_shared_pref = new ArrayList<>();
        docIdList2 = new ArrayList<>();
        fileSelectList = new ArrayList<>();
        pathGlobal = new ArrayList<>();
        pathLocal = new ArrayList<>();
        uris = new ArrayList<>();
        diskFileDetailList_sharedPref = new ArrayList<>();
        snagStatusFilesListGlobal = new ArrayList<>();
        snagStatusFilesListTemp = new ArrayList<>();

        // initViews must run before the click listeners are set because it assigns the buttons and
        // recycler views.
        initViews(view);

        attach_document_btn.setOnClickListener(this);
        attach_files_btn.setOnClickListener(this);

        colors = Arrays.asList(getResources().getStringArray(R.array.colorsList));

        return view;
    }

    private void initViews(View view) {

        no_data_document_tv = view.findViewById(R.id.no_data_document_tv);
        no_data_files_tv = view.findViewById(R.id.no_data_files_tv);
        attach_document_btn = view.findViewById(R.id.attach_document_btn);
        attach_files_btn = view.findViewById(R.id.attach_files_btn);
        recycler_files = view.findViewById(R.id.recycler_files);
        recycler_documents = view.findViewById(R.id.recycler_documents);
        recycler_documents.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getContext());
        recycler_documents.setLayoutManager(layoutManager);

        recycler_files.setHasFixedSize(true);
        layoutManager_files = new LinearLayoutManager(getContext());
        recycler_files.setLayoutManager(layoutManager_files);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registration lasts from attach to detach, so onEvent receives DocumentSnagEvent posts
        // for the whole time the fragment is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(DocumentSnagEvent event) {

        // New documents are appended, then passed through a LinkedHashSet that keeps the first
        // occurrence in order. For example, [A, B] plus an event with [B, C] becomes [A, B, C],
        // provided SmartFolderDocDetails equality treats both B objects as equal.
        DocSearchSelectList.addAll(event.getSmartFolderDocDetailsList());

        LinkedHashSet<SmartFolderDocDetails> hashSet = new LinkedHashSet<>();
        hashSet.addAll(DocSearchSelectList);
        DocSearchSelectList.clear();
        DocSearchSelectList.addAll(hashSet);

        // A fresh adapter is built on every event, so expand, mark and colour state reset. Its
        // constructor rebuilds docIdList and posts SnagTabEvent. It also receives
        // DocSearchSelectList itself, so removals in the adapter change this same list.
        documentAdapter = new DocumentAdapter(DocSearchSelectList);
        recycler_documents.setAdapter(documentAdapter);
        documentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.attach_document_btn:
                // Both buttons do nothing when checkConnection reports no connection.
                if (commonService.checkConnection()) {
                    editor = sharedpreferences.edit();
                    // The "from_issue_attach_task" key is cleared before Search opens in
                    // "snag_attach" mode with the order and project.
                    editor.remove("from_issue_attach_task");
                    editor.apply();
                    Intent intent = new Intent(getContext(), Search.class);
                    intent.putExtra("From", "snag_attach");
                    intent.putExtra("order_id", order_id);
                    intent.putExtra("fromSnag", "fromSnag");
                    intent.putExtra("project_number", project_number);
                    startActivity(intent);
                }
                break;

            case R.id.attach_files_btn:
                if (commonService.checkConnection()) {
                    editor = sharedpreferences.edit();
                    // The files flow marks its origin as "create_snag" in shared preferences
                    // before permissions are requested.
                    editor.putString("attachFileFrom", "create_snag");
                    editor.apply();
                    Log.d("xx", "clikd");
                    // Only the "device" source is passed from this fragment, so the permission
                    // callback opens the file chooser rather than the camera page.
                    permissionStart("device");
                }
                break;
        }
    }

    private void permissionStart(String source) {
        // Storage and camera permissions are requested together even for the picker. The action
        // runs only when every permission is granted.
        Dexter.withActivity((Activity) getContext())
                .withPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        android.Manifest.permission.CAMERA).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                // check if all permissions are granted
                if (report.areAllPermissionsGranted()) {
                    // The grant and permanent-denial checks are independent; a plain denial that
                    // is not permanent leads to neither the chooser nor the settings dialog.
                    if (source.equals("device")) {
                        showChooser();
                    }
                    if (source.equals("camera")) {
                        // The camera path stores Camera_Id 0, launches SmartCameraPage with the
                        // attachment type, project and order, then finishes the hosting activity.
                        Activity a = (Activity) getContext();
                        sharedpreferences = a.getSharedPreferences(mypreference, Context.MODE_PRIVATE);
                        editor = sharedpreferences.edit();
                        editor.putInt("Camera_Id", 0);
                        editor.apply();
                        Intent i = new Intent(getContext(), SmartCameraPage.class);
                        i.putExtra("Type_Of_Attachment", Type_Of_Attachment);
                        i.putExtra("project_number", project_number);
                        i.putExtra("order_id", order_id);
                        startActivity(i);
                        a.finish();
                    }
                }
                // check for permanent denial of any permission
                if (report.isAnyPermissionPermanentlyDenied()) {
                    // show alert dialog navigating to Settings
                    showSettingsDialog();
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                // Continuing the request lets the system permission prompt appear again without
                // showing a custom rationale first.
                token.continuePermissionRequest();
            }
        }).withErrorListener(new PermissionRequestErrorListener() {
            @Override
            public void onError(DexterError error) {
                Log.d("hh", "hhh");
            }
        }).onSameThread().check();
    }

    /**
     * Shown when a permission is permanently denied, since the system prompt can no longer grant
     * it; the positive button leads to the app settings page.
     */
    private void showSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getString(R.string.Str_Need_Permissions));
        builder.setMessage(R.string.Str_Permission_Grant);
        builder.setPositiveButton(R.string.Str_Goto_Settings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                openSettings();
            }
        });
        builder.setNegativeButton(R.string.Str_Cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    private void openSettings() {
        // Opens this app's details page in system settings, addressed by a package URI built from
        // the activity's package name.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }

    private void showChooser() {
        try {
            // Opens the system document picker for any MIME type, with multiple selection allowed
            // and local-only content requested.
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
            startActivityForResult(intent, REQUEST_CODE);
        } catch (Exception e) {
            Log.d("e", e.toString());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the picker result is handled; resultCode is not inspected, so the branch is chosen
        // purely by requestCode and by whether data is present.
        switch (requestCode) {
            case REQUEST_CODE:

                try {

                    // Per-pick state is reset before the new result is read. When data is null the
                    // lists still end up empty, and no upload starts.
                    snagStatusFilesListGlobal.clear();
                    pathLocal.clear();
                    uris.clear();
                    globalCounter = 0;

                    if (data != null) {

                        // A single selection arrives through getData, while a multiple selection
                        // arrives as ClipData items handled in the else branch.
                        if (data.getClipData() == null) {
                            Uri uri = data.getData();
                            uris.add(uri);
                            String path = FileUtils.getPath(getContext(), uri);
                            Log.d("path", path);

                            // replace control characters in the resolved path
                            path = path.replaceAll("\\p{C}", "/");

                            // The resolved path goes to both lists; pathLocal feeds this upload
                            // batch.
                            pathGlobal.add(path);
                            pathLocal.add(path);

                            pd.show();

                            // A non-empty message from multipleFileTypeAndSizeManage is shown as
                            // an HTML dialog before uploading. pathLocal is then replaced by the
                            // filtered list, so globalCounter indexes the filtered paths.
                            String s = commonService.multipleFileTypeAndSizeManage(pathLocal);
                            pathLocal = commonService.filterStringPath(pathLocal);
                            pd.dismiss();

                            if (s.equalsIgnoreCase("")) {
                                // Only the first file is uploaded here; onTaskCompleted starts
                                // each following upload after the previous one reports back.
                                new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, this).execute();
                            } else {
                                CustomHtmlDialog customHtmlDialog = new CustomHtmlDialog(getContext(), s);
                                customHtmlDialog.show();
                                customHtmlDialog.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
                                    @Override
                                    public void customHtmlDiloagClosed() {
                                        // After the message dialog closes, the upload starts only
                                        // if filtering left at least one path.
                                        if (pathLocal.size() > 0) {
                                            new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, CreateIssueTab2Fragment.this).execute();
                                        }
                                    }
                                });
                            }

                        } else {
                            Log.d("data", "" + data);
                            // Every ClipData URI is collected first; the second loop then resolves
                            // each URI to a path in the same order.
                            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                                Uri uri = data.getClipData().getItemAt(i).getUri();
                                uris.add(uri);
                            }

                            for (int j = 0; j < uris.size(); j++) {
                                String path = FileUtils.getPath(getContext(), uris.get(j));
                                path = path.replaceAll("\\p{C}", "/");
                                pathGlobal.add(path);
                                pathLocal.add(path);
                            }

                            Log.d("path", "" + pathLocal);

                            pd.show();

                            // Same check and filtering as the single-file branch, applied to the
                            // whole selection at once.
                            String s = commonService.multipleFileTypeAndSizeManage(pathLocal);
                            pathLocal = commonService.filterStringPath(pathLocal);
                            pd.dismiss();

                            if (s.equalsIgnoreCase("")) {
                                new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, this).execute();
                            } else {
                                CustomHtmlDialog customHtmlDialog = new CustomHtmlDialog(getContext(), s);
                                customHtmlDialog.show();
                                customHtmlDialog.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
                                    @Override
                                    public void customHtmlDiloagClosed() {
                                        if (pathLocal.size() > 0) {
                                            // The fragment is passed explicitly because this runs
                                            // inside the dialog listener, where plain this is the
                                            // listener object.
                                            new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, CreateIssueTab2Fragment.this).execute();
                                        }
                                    }
                                });
                            }
                        }
                    }
                } catch (Exception e) { Log.d("xxx", "onActivityResult: " + e.getMessage()); }
                // Any exception while resolving paths or starting the upload is caught and logged
                // by the surrounding try, abandoning the rest of the pick.
                break;
        }
        // super is called for every request code, including the settings result 101.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onTaskCompleted(String data) {
        // Each callback stores the returned temp name with the local path at globalCounter. If
        // that was not the last index, it advances and uploads the next path. For 3 paths:
        // callback at 0 advances to 1, callback at 1 advances to 2, and callback at 2 fails the
        // check (2 < 2), so it records the last file and shows the list.
        if (globalCounter < (pathLocal.size() - 1)) {
            SnagStatusFiles snagStatusFiles = new SnagStatusFiles();
            snagStatusFiles.setTempFileName(data);
            snagStatusFiles.setFileName(pathLocal.get(globalCounter));
            snagStatusFilesListGlobal.add(snagStatusFiles);
            globalCounter++;
            // upload the next file in the queue
            new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, this).execute();

        } else {

            SnagStatusFiles snagStatusFiles = new SnagStatusFiles();
            snagStatusFiles.setTempFileName(data);
            snagStatusFiles.setFileName(pathLocal.get(globalCounter));
            snagStatusFilesListGlobal.add(snagStatusFiles);

            // A new adapter is built per finished batch; its constructor appends the batch to
            // snagStatusFilesListTemp, so rows from earlier batches stay listed.
            fileAdapter = new FileAdapter(snagStatusFilesListGlobal);
            recycler_files.setAdapter(fileAdapter);
        }
    }

    public class FileAdapter extends RecyclerView.Adapter<FileAdapter.ViewHolder> {

        List<SnagStatusFiles> snagStatusFilesList = new ArrayList<>();

        public FileAdapter(List<SnagStatusFiles> snagStatusFilesList_fun) {
            // Each batch item is appended to the fragment-wide snagStatusFilesListTemp, and the
            // whole accumulated list is then posted as a FileDiskEvent.
            for (SnagStatusFiles s : snagStatusFilesList_fun) {
                snagStatusFilesList.add(s);
                snagStatusFilesListTemp.add(s);
            }
            EventBus.getDefault().post(new FileDiskEvent(snagStatusFilesListTemp));
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.files_row_new_create, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            try {
                // Holders are not recycled, so each row keeps the remove listener built with the
                // position from its own bind.
                holder.setIsRecyclable(false);
                SnagStatusFiles snagStatusFiles = snagStatusFilesListTemp.get(position);

                // Only the last path segment of the stored local path is shown as the file name.
                File file = new File(snagStatusFiles.getFileName());
                holder.file_name_tv.setText(file.getName());
                holder.remove_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The row is removed by its bound position, and notifyDataSetChanged
                        // rebinds every remaining row with updated positions before the reduced
                        // list is republished.
                        snagStatusFilesListTemp.remove(position);
                        notifyDataSetChanged();
                        EventBus.getDefault().post(new FileDiskEvent(snagStatusFilesListTemp));
                    }
                });
            } catch (Exception e) {
                Log.d(TAG, "onBindViewHolder: " + e.getMessage());
            }
        }

        @Override
        public int getItemCount() {
            // The count comes from the accumulated fragment list, matching what onBindViewHolder
            // reads.
            return snagStatusFilesListTemp.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            TextView file_name_tv;
            ImageView remove_btn;

            public ViewHolder(View itemView) {
                super(itemView);

                file_name_tv = itemView.findViewById(R.id.file_name_tv);
                remove_btn = itemView.findViewById(R.id.remove_btn);
            }
        }
    }

    public class DocumentAdapter extends RecyclerView.Adapter<DocumentAdapter.ViewHolder> {

        /**
         * This is the same list object the fragment passed in, so removals here also shrink
         * DocSearchSelectList.
         */
        List<SmartFolderDocDetails> responseArraylist;
        /**
         * expandState, markState and markColor are keyed by adapter position and read as false for
         * any position never set.
         */
        SparseBooleanArray expandState = new SparseBooleanArray();
        SparseBooleanArray markState = new SparseBooleanArray();
        SparseBooleanArray markColor = new SparseBooleanArray();
        Context context;
        /**
         * One colour index per position, kept in the same order as responseArraylist so removals
         * keep each remaining row's colour.
         */
        ArrayList<Integer> colorList = new ArrayList<>();

        /**
         * The fragment-wide docIdList is rebuilt from the doc ids in responseArraylist. The list is then
         * published as SnagTabEvent. The remove handler relies on docIdList and responseArraylist
         * sharing the same index for each document.
         */
        public DocumentAdapter(List<SmartFolderDocDetails> responseArraylist) {
            this.responseArraylist = responseArraylist;
            docIdList.clear();

            if (responseArraylist != null) {
                for (int i = 0; i < responseArraylist.size(); i++) {
                    docIdList.add(responseArraylist.get(i).getDocId());
                }
            }

            Log.d("hh", "" + docIdList.size());
            EventBus.getDefault().post(new SnagTabEvent(docIdList));
            Log.d("xxkk", "" + responseArraylist.size());
        }

        /**
         * Collapses and unmarks every row by clearing the position-keyed state; colorList and
         * markColor are kept.
         */
        public void clearSelections() {
            expandState.clear();
            markState.clear();
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.snag_document_list_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
            try {
                viewHolder.setIsRecyclable(false);

                viewHolder.document_list_name.setText(responseArraylist.get(position).getDocNumber());

                viewHolder.document_list_description.setText(responseArraylist.get(position).getMainDocumentDescription());

                // The layout is told it sits in a RecyclerView, and its expanded state is then
                // restored from expandState on every bind.
                viewHolder.expandableLayout.setInRecyclerView(true);

                viewHolder.expandableLayout.setExpanded(expandState.get(position));
                if (expandState.get(position)) {
                    viewHolder.document_list_linear_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));

                } else {
                    viewHolder.document_list_linear_layout.setBackgroundColor(Color.WHITE);
                }

                // When getCorrSource is 1, the download button, revision text and revision row are
                // hidden.
                if (responseArraylist.get(position).getCorrSource() == 1) {
                    viewHolder.list_item_img_download.setVisibility(View.INVISIBLE);
                    viewHolder.doc_list_internal.setVisibility(View.GONE);
                    viewHolder.ln_rev_no.setVisibility(View.GONE);
                }

                viewHolder.expandableLayout.setListener(new ExpandableLayoutListenerAdapter() {

                    @Override
                    public void onPreOpen() {
                        viewHolder.document_list_linear_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                        changeRotate(viewHolder.btn_document_list_expand, 0f, 180f).start();
                        // Recording the expansion here keeps the row open and highlighted when it
                        // is rebound.
                        expandState.put(position, true);

                    }

                    @Override
                    public void onPreClose() {

                        // On close the background stays highlighted only for a marked row; either
                        // way the arrow rotates back and expandState is cleared.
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

                // The arrow is set directly to the stored angle without animation, so a rebound
                // row matches its expanded state.
                viewHolder.btn_document_list_expand.setRotation(expandState.get(position) ? 180f : 0f);
                viewHolder.btn_document_list_expand.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewHolder.expandableLayout.toggle();
                    }
                });

                viewHolder.doc_list_docno.setText(responseArraylist.get(position).getDocNumber());
                viewHolder.doc_list_desc.setText(responseArraylist.get(position).getMainDocumentDescription());
                viewHolder.doc_list_internal.setText(responseArraylist.get(position).getRevisionNumber() + "");
                viewHolder.doc_list_project.setText(responseArraylist.get(position).getProjectNumber());
                viewHolder.doc_list_createdon.setText(commonService.EpochDateParsor(responseArraylist.get(position).getCreatedOn()));

                if (responseArraylist.get(position).getDocStatus() != null) {
                    // docStatus is stored as a string; the values 0, 1, 3 and 4 map to labels, and
                    // any other number such as 2 leaves the status text unchanged.
                    int doc_status = Integer.parseInt(responseArraylist.get(position).getDocStatus());
                    if (doc_status == 0) {
                        viewHolder.doc_list_status.setText(getString(R.string.Str_Work_In_Progress));
                    }
                    if (doc_status == 1) {
                        viewHolder.doc_list_status.setText(getString(R.string.Str_Issued));
                    }
                    if (doc_status == 3) {
                        viewHolder.doc_list_status.setText(getString(R.string.Str_Released));
                    }
                    if (doc_status == 4) {
                        viewHolder.doc_list_status.setText(getString(R.string.Str_Obsolated));
                    }
                }

                // The first character of the document number becomes the avatar letter.
                String text = responseArraylist.get(position).getDocNumber().substring(0, 1);
                viewHolder.letter = text;

                // nextInt(11) yields 0 to 10. colorList holds one entry per row, drawn the first
                // time the row is bound.
                Random rand = new Random();
                // The list grows until it covers this position, drawing 0 to 10 for each missing
                // entry. For example, a first bind at position 3 on an empty list adds four
                // entries, so later binds of positions 0 to 3 reuse the same colours.
                while (colorList.size() <= position) {
                    colorList.add(rand.nextInt(11));
                }
                int randomNum = colorList.get(position);

                // A marked row shows a tick in its stored colour and keeps the selection
                // background; otherwise the avatar shows the letter.
                if (markState.get(position)) {
                    TextDrawable myDrawable = TextDrawable.builder().beginConfig().bold().toUpperCase().endConfig()
                            .buildRound(getResources().getString(R.string.ic_tick), Color.parseColor(colors.get(colorList.get(position))));
                    viewHolder.letter = getResources().getString(R.string.ic_tick);
                    viewHolder.circleImageView.setImageDrawable(myDrawable);
                    viewHolder.document_list_linear_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                } else {
                    // Both branches draw the letter in the colour stored in colorList for this
                    // position, since randomNum was read from that same entry.
                    if (markColor.get(position)) {
                        TextDrawable myDrawable = TextDrawable.builder().beginConfig().bold().toUpperCase().endConfig()
                                .buildRound(text, Color.parseColor(colors.get(colorList.get(position))));
                        viewHolder.circleImageView.setImageDrawable(myDrawable);


                        markColor.put(position, true);
                    } else {
                        TextDrawable myDrawable = TextDrawable.builder().beginConfig().bold().toUpperCase().endConfig()
                                .buildRound(text, Color.parseColor(colors.get(randomNum)));
                        viewHolder.circleImageView.setImageDrawable(myDrawable);

                        markColor.put(position, true);
                    }
                }


                viewHolder.document_list_linear_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });

                viewHolder.list_item_img_download.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (commonService.checkConnection()) {
                            // A new details object is built from the selected row's fields. Its
                            // description comes from getDocDescr rather than the
                            // getMainDocumentDescription value the row shows.
                            SmartFolderDocDetails smartFolderDocDetails = new SmartFolderDocDetails();
                            smartFolderDocDetails.setDocId(responseArraylist.get(position).getDocId());
                            smartFolderDocDetails.setDocNumber(responseArraylist.get(position).getDocNumber());
                            smartFolderDocDetails.setMainDocumentDescription(responseArraylist.get(position).getDocDescr());
                            smartFolderDocDetails.setProjectNumber(responseArraylist.get(position).getProjectNumber());
                            smartFolderDocDetails.setCreatedOn(responseArraylist.get(position).getCreatedOn());
                            smartFolderDocDetails.setDocumentInternalRevisionNumber(responseArraylist.get(position).getDocumentInternalRevisionNumber());
                            smartFolderDocDetails.setDocumentVersionNumber(responseArraylist.get(position).getDocumentVersionNumber());

                            // selectList is reused as a one-item list for the download; any
                            // exception from the download call is shown as a toast instead.
                            selectList.clear();
                            selectList.add(smartFolderDocDetails);
                            try {
                                commonService.permissionDownloadOnly(getContext(), selectList);
                            } catch (Exception e) {
                                e.printStackTrace();
                                commonService.showToast(getString(R.string.Str_Download_Error), getContext());
                            }
                        }
                    }
                });

                viewHolder.doc_remove_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The removed id is recorded in docIdList2, which is deduplicated after
                        // each removal while keeping the removal order.
                        docIdList2.add(responseArraylist.get(position).getDocId());

                        Log.d("xxxx", "" + responseArraylist.size());
                        // The three parallel lists are trimmed at the same index so they stay
                        // aligned. For example, removing B from rows [A, B, C] leaves documents
                        // [A, C], ids [idA, idC] and colours [cA, cC].
                        responseArraylist.remove(position);
                        docIdList.remove(position);
                        colorList.remove(position);
                        notifyItemRemoved(position);
                        // Rebinding from the removed position onward refreshes the positions
                        // captured by later rows' listeners.
                        notifyItemRangeChanged(position, responseArraylist.size());
                        // Because the holder is not recyclable, its view is hidden directly so the
                        // removed row disappears at once.
                        viewHolder.itemView.setVisibility(View.GONE);
                        Log.d("xxxxremvd", "" + responseArraylist.size());

                        // drop duplicate ids while keeping their order
                        LinkedHashSet<Integer> integerset = new LinkedHashSet<>();
                        integerset.addAll(docIdList2);
                        docIdList2.clear();
                        docIdList2.addAll(integerset);

                        Log.d("hh", docIdList.size() + "\n" + docIdList2.size());
                        // The trimmed docIdList is republished so subscribers see the remaining
                        // documents.
                        EventBus.getDefault().post(new SnagTabEvent(docIdList));

                        // Expand and mark state is keyed by position, so after a removal it would
                        // attach to shifted rows; clearing it collapses everything instead.
                        clearSelections();
                    }

                });
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }

        private ObjectAnimator changeRotate(RelativeLayout btn_expand, float from, float to) {
            // Returns an unstarted 50 ms rotation of the arrow from one angle to the other;
            // callers start it themselves.
            ObjectAnimator rotate = ObjectAnimator.ofFloat(btn_expand, "rotation", from, to);
            rotate.setDuration(50);
            rotate.setInterpolator(Utils.createInterpolator(8));
            return rotate;
        }

        @Override
        public int getItemCount() {
            // The count tracks the shared document list, so removals through the remove button
            // shrink it immediately.
            return responseArraylist.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            public ImageView list_item_img_download, list_item_img_right, doc_remove_btn;
            public TextView document_list_name, doc_list_docno, doc_list_desc, doc_list_internal, doc_list_project, doc_list_createdon, document_list_description, doc_list_status;
            public ImageView list_item_img_attach, list_item_img_send;
            public RelativeLayout btn_document_list_expand;
            public RelativeLayout document_list_relative;
            public ImageView circleImageView;
            public ExpandableLinearLayout expandableLayout;
            public LinearLayout document_list_linear_layout;
            /**
             * Holds the avatar's current text, set to the tick string when the row is marked.
             */
            public String letter;
            public LinearLayout ln_rev_no;

            public ViewHolder(View itemView) {
                super(itemView);

                circleImageView = itemView.findViewById(R.id.list_item_genre_icon);
                document_list_name = itemView.findViewById(R.id.document_list_name);
                doc_list_docno = itemView.findViewById(R.id.doc_list_docno);
                doc_list_desc = itemView.findViewById(R.id.doc_list_desc);
                doc_list_internal = itemView.findViewById(R.id.doc_list_internal);
                doc_list_project = itemView.findViewById(R.id.doc_list_project);
                doc_list_createdon = itemView.findViewById(R.id.doc_list_createdon);
                btn_document_list_expand = itemView.findViewById(R.id.btn_document_list_expand);
                expandableLayout = itemView.findViewById(R.id.expandableLayout);
                document_list_linear_layout = itemView.findViewById(R.id.document_list_linear_layout);
                list_item_img_download = itemView.findViewById(R.id.list_item_img_download);
                list_item_img_right = itemView.findViewById(R.id.list_item_img_right);
                document_list_description = itemView.findViewById(R.id.document_list_description);
                doc_remove_btn = itemView.findViewById(R.id.doc_remove_btn);
                doc_list_status = itemView.findViewById(R.id.doc_list_status);
                ln_rev_no = itemView.findViewById(R.id.ln_rev_no);
            }
        }
    }
}
