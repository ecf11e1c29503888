/*
 * Collects the attachments for a new snag: repository documents and files picked from the device.
 * Documents arrive through EventBus as DocumentSnagEvent, are deduplicated into
 * DocSearchSelectList and shown by DocumentAdapter, which posts the current doc ids as
 * SnagTabEvent. Device files come from the system document picker and are uploaded one at a time,
 * where each onTaskCompleted callback starts the next upload. After the last upload, FileAdapter
 * appends the batch to a running list and posts it as FileDiskEvent. The fragment is registered on
 * EventBus from onAttach to onDetach, and onDestroy removes two SharedPreferences keys.
 */
package com.app.wrench.smartprojectipms.Tabs_Create_Snag;

import android.Manifest;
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
import com.app.wrench.smartprojectipms.model.Documents.SmartFolderDocDetails;
import com.github.aakira.expandablelayout.ExpandableLayoutListenerAdapter;
import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.github.aakira.expandablelayout.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as click listener for the two attach buttons and as the OnMultipleFileUploaded callback
 * that receives the uploaded name of each file in turn.
 */
public class CreateSnagTab2Fragment extends Fragment implements View.OnClickListener, OnMultipleFileUploaded {
    private static final String TAG = "CreateSnagTab2Fragment";
    ImageView attach_document_btn, attach_files_btn;
    /**
     * Name of the private SharedPreferences file that every preference read and write in this
     * fragment uses, including the one in the camera branch.
     */
    public static final String mypreference = "mypref";
    View view;
    DocumentAdapter documentAdapter;
    FileAdapter fileAdapter;
    List<String> colors;
    CommonService commonService;
    List<SmartFolderDocDetails> selectList;
    TransparentProgressDialog pd;
    /**
     * docIdList holds the ids of the rows DocumentAdapter currently shows, in row order;
     * docIdList2 gathers, without repeats, the ids of rows the user removed.
     */
    List<Integer> docIdList, docIdList2, docIdListCommon;
    /**
     * DocSearchSelectList is the deduplicated list of received documents; DocumentAdapter keeps
     * this same list object, so removing a row also shrinks it.
     */
    List<SmartFolderDocDetails> DocSearchSelectList, DocSearchSelectListTemp, DocSearchSelectList_shared_pref;
    RecyclerView.LayoutManager layoutManager, layoutManager_files;
    RecyclerView recycler_documents, recycler_files;
    /**
     * Sent to SmartCameraPage as the "Type_Of_Attachment" extra.
     */
    String Type_Of_Attachment = "snag_file_attach";
    SharedPreferences.Editor editor;
    TextView no_data_files_tv, no_data_document_tv;
    SharedPreferences sharedpreferences;
    /**
     * Identifies the document picker result in onActivityResult; results with any other request
     * code go only to super.
     */
    private static final int REQUEST_CODE = 6385;
    List<String> fileSelectList;
    /**
     * Receives every picked path and is never cleared here, so it grows across picks.
     */
    List<String> pathGlobal;
    /**
     * Paths of the current batch only; cleared at each picker result and then replaced by the
     * filtered list.
     */
    List<String> pathLocal;
    /**
     * Index into pathLocal of the file whose upload is in progress; because only one upload runs
     * at a time, it also tells onTaskCompleted which file just finished.
     */
    int globalCounter = 0;
    List<Uri> uris;
    Uri uri;
    List<String> diskFileDetailList_sharedPref;
    String order_id, project_number;
    /**
     * The Global list holds the upload records of the current batch; the Temp list holds all
     * records shown by FileAdapter across batches and is what FileDiskEvent carries.
     */
    List<SnagStatusFiles> snagStatusFilesListGlobal, snagStatusFilesListTemp;

    public CreateSnagTab2Fragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // All lists are created again here, so state starts empty each time the view is created.
        view = inflater.inflate(R.layout.activity_snag_document_files, container, false);
        sharedpreferences = ((Activity) getContext()).getSharedPreferences(mypreference,
                Context.MODE_PRIVATE);
        commonService = new CommonService();
        pd = new TransparentProgressDialog(getContext());
        // getArguments() must be non-null; order_id defaults to null and project_number defaults
        // to an empty string when absent.
        order_id = getArguments().getString("order_id", null);
        project_number = getArguments().getString("project_number", "");
        selectList = new ArrayList<>();
        docIdList = new ArrayList<>();
        DocSearchSelectList = new ArrayList<>();
        DocSearchSelectListTemp = new ArrayList<>();
        DocSearchSelectList_shared_pref = new ArrayList<>();
        docIdList2 = new ArrayList<>();
        fileSelectList = new ArrayList<String>();
        pathGlobal = new ArrayList<String>();
        pathLocal = new ArrayList<String>();
        uris = new ArrayList<>();
        diskFileDetailList_sharedPref = new ArrayList<>();
        snagStatusFilesListGlobal = new ArrayList<>();
        snagStatusFilesListTemp = new ArrayList<>();
        // Must run before the click listeners are set, because it assigns both buttons.
        initViews(view);
        attach_document_btn.setOnClickListener(this);
        attach_files_btn.setOnClickListener(this);
        Resources res = getResources();
        // Color strings that DocumentAdapter passes to Color.parseColor, indexed by the random
        // value stored for each row.
        colors = Arrays.asList(res.getStringArray(R.array.colorsList));
        return view;
    }

    private void initViews(View view) {
        no_data_document_tv = view.findViewById(R.id.no_data_document_tv);
        no_data_files_tv = view.findViewById(R.id.no_data_files_tv);
        attach_document_btn = view.findViewById(R.id.attach_document_btn);
        attach_files_btn = view.findViewById(R.id.attach_files_btn);
        recycler_files = view.findViewById(R.id.recycler_files);
        recycler_documents = view.findViewById(R.id.recycler_documents);
        // Both lists use a vertical LinearLayoutManager, and each is marked fixed-size so adapter
        // changes don't trigger a relayout of the RecyclerView itself.
        recycler_documents.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getContext());
        recycler_documents.setLayoutManager(layoutManager);
        recycler_files.setHasFixedSize(true);
        layoutManager_files = new LinearLayoutManager(getContext());
        recycler_files.setLayoutManager(layoutManager_files);
    }

    /**
     * Reads a JSON string list stored under key; when the key is absent, Gson.fromJson receives
     * null and returns null, not an empty list.
     */
    private List<String> getDiskFileArrayList(String key) {
        Gson gson = new Gson();
        String json = sharedpreferences.getString(key, null);
        // The anonymous TypeToken subclass keeps the generic element type, which a class literal
        // would lose through erasure.
        Type type = new TypeToken<List<String>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    /**
     * Same JSON read as getDiskFileArrayList but for SmartFolderDocDetails; it returns null when
     * the key is missing.
     */
    private List<SmartFolderDocDetails> getArrayList(String key) {
        Gson gson = new Gson();
        String json = sharedpreferences.getString(key, null);
        Type type = new TypeToken<List<SmartFolderDocDetails>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registering here and unregistering in onDetach limits event delivery to the time the
        // fragment is attached; registration needs at least one @Subscribe method, which onEvent
        // provides.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Adds incoming documents to the end of the list, then passes everything through a
     * LinkedHashSet, which drops repeats and keeps first-seen order. For example, [A,B] plus an
     * event of [B,C] gives [A,B,B,C] and then [A,B,C], with duplicates judged by
     * SmartFolderDocDetails equality. A new adapter is built every time, and its constructor
     * rebuilds docIdList and posts it. No thread mode is set, so the method runs on the posting
     * thread while it touches views.
     */
    @Subscribe
    public void onEvent(DocumentSnagEvent documentSnagEvent) {
        DocSearchSelectList.addAll(documentSnagEvent.getSmartFolderDocDetailsList());
        Set<SmartFolderDocDetails> hashSet = new LinkedHashSet<SmartFolderDocDetails>();
        hashSet.addAll(DocSearchSelectList);
        DocSearchSelectList.clear();
        DocSearchSelectList.addAll(hashSet);
        documentAdapter = new DocumentAdapter(DocSearchSelectList);
        recycler_documents.setAdapter(documentAdapter);
        documentAdapter.notifyDataSetChanged();
    }

    /**
     * Removes the cached document list and disk-file keys when the fragment is destroyed; apply()
     * writes asynchronously.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        editor = sharedpreferences.edit();
        editor.remove("CreateDocListKey");
        editor.remove("diskFileDetailKey");
        editor.apply();
    }

    @Override
    public void onClick(View v) {
        // Both buttons do nothing unless commonService.checkConnection() returns true.
        switch (v.getId()) {
            case R.id.attach_document_btn:
                if (commonService.checkConnection()) {
                    // Removes "from_issue_attach_task" so that the key is absent when Search
                    // starts.
                    editor = sharedpreferences.edit();
                    editor.remove("from_issue_attach_task");
                    editor.apply();
                    // Launched with startActivity rather than for a result, so this screen sends
                    // nothing back to onActivityResult.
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
                    // Records "attachFileFrom" before the permission check, so the value is set
                    // even if permission is later refused.
                    editor.putString("attachFileFrom", "create_snag");
                    editor.apply();
                    Log.d("xx", "clikd");
                    // The "device" mode leads to the document picker once both permissions are
                    // granted.
                    permissionStart("device");
                }
                break;
        }
    }

    /**
     * Requests storage-write and camera permissions together in every mode, and proceeds only when
     * both are granted. With "device" it opens the picker. With "camera" it stores Camera_Id 0,
     * starts SmartCameraPage with the snag extras and finishes the host activity. The
     * permanently-denied check is separate from the granted check, so if one permission is granted
     * and the other is permanently denied, only the settings dialog appears. onSameThread makes
     * Dexter deliver its callbacks on the calling thread.
     */
    private void permissionStart(String mode) {
        Dexter.withActivity((Activity) getContext())
                .withPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                ).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                if (report.areAllPermissionsGranted()) {
                    if (mode.equals("device"))
                        showChooser();
                    if (mode.equals("camera")) {
                        final Activity context = (Activity) getContext();
                        sharedpreferences = context.getSharedPreferences(mypreference,
                                Context.MODE_PRIVATE);
                        editor = sharedpreferences.edit();
                        editor.putInt("Camera_Id", 0);
                        editor.apply();
                        Intent intent = new Intent(getContext(), SmartCameraPage.class);
                        intent.putExtra("Type_Of_Attachment", Type_Of_Attachment);
                        intent.putExtra("project_number", project_number);
                        intent.putExtra("order_id", order_id);
                        startActivity(intent);
                        // Finishing the host activity means the camera page replaces the snag
                        // creation screen instead of sitting on top of it.
                        context.finish();
                    }
                }
                if (report.isAnyPermissionPermanentlyDenied()) {
                    showSettingsDialog();
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                // Continues the request without showing any rationale of its own.
                token.continuePermissionRequest();
            }
        }).withErrorListener(new PermissionRequestErrorListener() {
            @Override
            public void onError(DexterError error) {
                Log.d("hh", "hhh");
            }
        })
                .onSameThread()
                .check();
    }

    /**
     * Offered only when a permission is permanently denied, because the system will no longer show
     * its own prompt; the positive button leads to this app's details page in Settings.
     */
    private void showSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getString(R.string.Str_Need_Permissions));
        builder.setMessage(R.string.Str_Permission_Grant);
        builder.setPositiveButton(getString(R.string.Str_Goto_Settings), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                openSettings();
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

    // navigating user to app settings
    private void openSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
        intent.setData(uri);
        // Request code 101 does not match REQUEST_CODE, so the return from Settings passes
        // straight to super.onActivityResult.
        startActivityForResult(intent, 101);
    }

    //function to open the file picker
    private void showChooser() {
        try {
            Intent target;
                // OPEN_DOCUMENT with CATEGORY_OPENABLE offers only content that can be opened as a
                // stream; the extras allow several files at once and ask for local content only.
                target = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                target.addCategory(Intent.CATEGORY_OPENABLE);
                target.setType("*/*"); // enable all extenstions
                target.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                target.putExtra(Intent.EXTRA_LOCAL_ONLY, true);

            startActivityForResult(target, REQUEST_CODE);
        } catch (Exception ex) {
            // If no activity can handle the intent, the exception is only logged and no picker
            // appears.
            Log.d("e", ex.toString());
        }
    }

    //Used to get the chosen files back from the file picker
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked; a cancelled picker normally returns null data, so only the
        // state reset below takes effect.
        if (requestCode == REQUEST_CODE) {
            try {
                // Resets the state of one batch; pathGlobal is left untouched and keeps every
                // earlier path.
                snagStatusFilesListGlobal.clear();
                pathLocal.clear();
                uris.clear();
                globalCounter = 0;
                if (null != data) {
                    // A single pick comes back in getData() with no ClipData; a multiple pick
                    // comes back as ClipData items.
                    if (data.getClipData() == null) {
                        Uri uri = data.getData();
                        uris.add(uri);
                        String path = FileUtils.getPath(getContext(), uri);
                        Log.d("" + "path", path);
                        // \p{C} matches Unicode control, format and other invisible code points,
                        // and each one is replaced by a slash.
                        String newPath = path.replaceAll("\\p{C}", "/");
                        pathGlobal.add(newPath);
                        pathLocal.add(newPath);
                        //if there is only one file is selected
                        pd.show();
                        // multipleFileTypeAndSizeManage returns an empty string when it has
                        // nothing to report; filterStringPath then replaces pathLocal with the
                        // paths that go on to upload.
                        String error_msg = commonService.multipleFileTypeAndSizeManage(pathLocal);
                        pathLocal = commonService.filterStringPath(pathLocal);
                        pd.dismiss();
                        // With no message, upload starts at once at index 0; otherwise it waits
                        // until the dialog closes and runs only if filtering left at least one
                        // path.
                        if (error_msg.equalsIgnoreCase(""))
                            new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, this).execute();
                        else {
                            final CustomHtmlDialog customHtmlDialog = new CustomHtmlDialog(getContext(), error_msg);
                            customHtmlDialog.show();
                            customHtmlDialog.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
                                @Override
                                public void customHtmlDiloagClosed() {
                                    if (pathLocal.size() > 0)
                                        new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, CreateSnagTab2Fragment.this).execute();
                                }
                            });
                        }
                    } else {
                        Log.d("data", "" + data);
                        //Here clipdata is not null. So we are getting all the paths of selected files into uriList.
                        for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                            Uri uri = data.getClipData().getItemAt(i).getUri();
                            uris.add(uri);
                        }
                        for (int i = 0; i < uris.size(); i++) {
                            String path = FileUtils.getPath(getContext(), uris.get(i));
                            String newPath = path.replaceAll("\\p{C}", "/");
                            pathGlobal.add(newPath);
                            pathLocal.add(newPath);
                        }
                        //if there is more the than one file selected
                        Log.d("path", "" + pathLocal);
                        pd.show();
                        // Same check, filter and upload-or-dialog flow as the single-file branch,
                        // applied to the whole batch.
                        String error_msg = commonService.multipleFileTypeAndSizeManage(pathLocal);
                        pathLocal = commonService.filterStringPath(pathLocal);
                        pd.dismiss();
                        if (error_msg.equalsIgnoreCase(""))
                            new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, this).execute();
                        else {
                            final CustomHtmlDialog customHtmlDialog = new CustomHtmlDialog(getContext(), error_msg);
                            customHtmlDialog.show();
                            customHtmlDialog.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
                                @Override
                                public void customHtmlDiloagClosed() {
                                    if (pathLocal.size() > 0)
                                        new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, CreateSnagTab2Fragment.this).execute();
                                }
                            });
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure while handling the picker result, such as a null path from
                // FileUtils.getPath, is only logged, and no upload starts.
                Log.d("xxx", "onActivityResult: " + e.getMessage());
            }
        }
        // Reached for every request code, including after this fragment has handled its own picker
        // result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    //called when an upload finishes; starts the next one or shows the uploaded files
    @Override
    public void onTaskCompleted(String file_name) {
        if (globalCounter < pathLocal.size() - 1) {
            SnagStatusFiles snagStatusFiles = new SnagStatusFiles();
            snagStatusFiles.setTempFileName(file_name);
            snagStatusFiles.setFileName(pathLocal.get(globalCounter));
            snagStatusFilesListGlobal.add(snagStatusFiles);
            globalCounter++;
            new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, this).execute();
        } else {
            SnagStatusFiles snagStatusFiles = new SnagStatusFiles();
            snagStatusFiles.setTempFileName(file_name);
            snagStatusFiles.setFileName(pathLocal.get(globalCounter));
            snagStatusFilesListGlobal.add(snagStatusFiles);
            // Building a new adapter appends this batch to snagStatusFilesListTemp, so the list
            // shows files from earlier batches too, and posts the updated list.
            fileAdapter = new FileAdapter(snagStatusFilesListGlobal);
            recycler_files.setAdapter(fileAdapter);
        }
    }

    /**
     * Write counterpart of getArrayList: the list is stored as one JSON string under key, and
     * apply() saves it asynchronously.
     */
    private void saveArrayList(List<SmartFolderDocDetails> list, String key) {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(list);
        editor.putString(key, json);
        editor.apply();
    }

    /**
     * The constructor copies the batch into its own list and also appends it to the fragment's
     * shared snagStatusFilesListTemp. Rows, count and removal all use that shared list, so every
     * adapter instance sees the running total. The constructor also posts FileDiskEvent with the
     * shared list.
     */
    public class FileAdapter extends RecyclerView.Adapter<FileAdapter.ViewHolder> {
        List<SnagStatusFiles> snagStatusFilesList = new ArrayList<>();

        public FileAdapter(List<SnagStatusFiles> snagStatusFiles) {
            for (SnagStatusFiles snagStatusFiles_this : snagStatusFiles) {
                snagStatusFilesList.add(snagStatusFiles_this);
                snagStatusFilesListTemp.add(snagStatusFiles_this);
            }
            EventBus.getDefault().post(new FileDiskEvent(snagStatusFilesListTemp));
        }

        @Override
        public FileAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.files_row_new_create, parent, false);
            return new FileAdapter.ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(FileAdapter.ViewHolder holder, final int position) {
            try {
                // Holders are never recycled, so each row keeps the click listener built with its
                // own position.
                holder.setIsRecyclable(false);
                // File is used only to take the last path segment as the visible name; nothing is
                // read from disk.
                File file = new File(snagStatusFilesListTemp.get(position).getFileName());
                holder.file_name_tv.setText(file.getName());
                holder.remove_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes by the position captured at bind time, then rebinds every row so
                        // later rows get their new positions. For example, [a,b,c] with b removed
                        // becomes [a,c], and c is rebound at position 1. The shortened list is
                        // then posted again.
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

    /**
     * Shows each attached document as a row that can expand to show details, an initial-letter
     * avatar, a download button and a remove button. Expanded, marked and colored state is keyed
     * by row position, so it must be reset whenever rows shift.
     */
    public class DocumentAdapter extends RecyclerView.Adapter<DocumentAdapter.ViewHolder> {

        Context context;
        List<SmartFolderDocDetails> responseArraylist;
        /**
         * expandState marks the expanded rows; markState switches a row to the tick avatar and
         * keeps its highlight when the row collapses; markColor records rows whose avatar has
         * already been drawn.
         */
        SparseBooleanArray expandState = new SparseBooleanArray();
        SparseBooleanArray markState = new SparseBooleanArray();
        SparseBooleanArray markColor = new SparseBooleanArray();
        /**
         * Random color index for each row, added when the row is first bound and removed together
         * with the row so it stays aligned with positions.
         */
        ArrayList<Integer> colorList = new ArrayList<>();


        /**
         * The fragment-wide docIdList is emptied and refilled with every doc id, and the list is
         * posted as a SnagTabEvent.
         */
        public DocumentAdapter(List<SmartFolderDocDetails> DocList) {
            super();
            this.responseArraylist = DocList;
            docIdList.clear();
            if (DocList != null) {
                for (int i = 0; i < DocList.size(); i++) {
                    docIdList.add(DocList.get(i).getDocId());
                }
            }
            Log.d("hh", "" + docIdList.size());
            // The event carries the docIdList object itself, which a later removal changes before
            // posting it again.
            EventBus.getDefault().post(new SnagTabEvent(docIdList));
            Log.d("xxkk", "" + DocList.size());
        }

        /**
         * Called after a removal because the position-keyed expand and mark states would otherwise
         * apply to whichever rows moved into those positions.
         */
        public void clearSelections() {
            expandState.clear();
            markState.clear();
            notifyDataSetChanged();
        }

        @Override
        public DocumentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.snag_document_list_item, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final ViewHolder viewHolder, final int posit) {
            final int position = posit;
            // Only Resources.NotFoundException is caught here; other runtime exceptions from this
            // method, such as from parseInt or substring, are not caught.
            try {
                viewHolder.setIsRecyclable(false);
                viewHolder.document_list_name.setText(responseArraylist.get(position).getDocNumber());
                viewHolder.document_list_description.setText(responseArraylist.get(position).getMainDocumentDescription());
                // Restores the saved expanded state on every bind; setInRecyclerView lets the
                // expandable layout handle being placed inside a list.
                viewHolder.expandableLayout.setInRecyclerView(true);
                viewHolder.expandableLayout.setExpanded(expandState.get(position));
                if (expandState.get(position)) {
                    viewHolder.document_list_linear_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                } else {
                    viewHolder.document_list_linear_layout.setBackgroundColor(Color.WHITE);
                }
                // Opening highlights the row, turns the arrow from 0 to 180 degrees and records
                // the row as expanded. Closing turns the arrow back and clears the record; the
                // highlight stays only if the row is marked, otherwise the background goes white.
                viewHolder.expandableLayout.setListener(new ExpandableLayoutListenerAdapter() {
                    @Override
                    public void onPreOpen() {
                        viewHolder.document_list_linear_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                        changeRotate(viewHolder.btn_document_list_expand, 0f, 180f).start();
                        expandState.put(position, true);
                    }

                    @Override
                    public void onPreClose() {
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
                // Sets the arrow angle directly without animation, so a rebound row matches its
                // stored state.
                viewHolder.btn_document_list_expand.setRotation(expandState.get(position) ? 180f : 0f);
                viewHolder.btn_document_list_expand.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // toggle() opens or closes the layout and fires the pre-open or pre-close
                        // listener above.
                        viewHolder.expandableLayout.toggle();
                    }
                });
                viewHolder.doc_list_docno.setText(responseArraylist.get(position).getDocNumber());
                viewHolder.doc_list_desc.setText(responseArraylist.get(position).getMainDocumentDescription());
                viewHolder.doc_list_internal.setText("" + responseArraylist.get(position).getRevisionNumber());
                viewHolder.doc_list_project.setText(responseArraylist.get(position).getProjectNumber());
                // createdOn is an epoch value that EpochDateParsor turns into display text.
                viewHolder.doc_list_createdon.setText(commonService.EpochDateParsor(responseArraylist.get(position).getCreatedOn()));
                //For CorrSource 1 the download button and the revision number are hidden.
                if (responseArraylist.get(position).getCorrSource() == 1) {
                    viewHolder.list_item_img_download.setVisibility(View.INVISIBLE);
                    viewHolder.doc_list_internal.setVisibility(View.GONE);
                    viewHolder.ln_rev_no.setVisibility(View.GONE);
                }
                if (responseArraylist.get(position).getDocStatus() != null) {
                    // The status arrives as a string and is parsed to an int; only 0, 1, 3 and 4
                    // set text, so any other value such as 2 leaves the text as the layout
                    // provides it.
                    int status = Integer.parseInt(responseArraylist.get(position).getDocStatus());
                    if (status == 0) {
                        viewHolder.doc_list_status.setText(getString(R.string.Str_Work_In_Progress));
                    }
                    if (status == 1) {
                        viewHolder.doc_list_status.setText(getString(R.string.Str_Issued));
                    }
                    if (status == 3) {
                        viewHolder.doc_list_status.setText(getString(R.string.Str_Released));
                    }
                    if (status == 4) {
                        viewHolder.doc_list_status.setText(getString(R.string.Str_Obsolated));
                    }
                }
                // Takes the first character of the doc number for the avatar, so the doc number
                // must be non-empty.
                String letter = responseArraylist.get(position).getDocNumber().substring(0, 1);
                viewHolder.letter = letter;
                final Random rand = new Random();
                // nextInt(11) gives 0 to 10, so the colors array must hold at least 11 entries.
                // colorList holds one entry per row, drawn the first time the row is bound.
                while (colorList.size() <= position) {
                    colorList.add(rand.nextInt(11));
                }
                int c = colorList.get(position);
                // A marked row gets a tick on its color plus the highlight. Otherwise the avatar
                // shows the letter on the row's stored color, and markColor records that it has
                // been drawn; both unmarked branches use colorList.get(position), which equals c.
                if (markState.get(position, false)) {
                    TextDrawable drawable = TextDrawable.builder()
                            .beginConfig()
                            .bold()
                            .toUpperCase()
                            .endConfig()
                            .buildRound(getResources().getString(R.string.ic_tick), Color.parseColor(colors.get(colorList.get(position))));
                    viewHolder.letter = getResources().getString(R.string.ic_tick);
                    viewHolder.circleImageView.setImageDrawable(drawable);
                    viewHolder.document_list_linear_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                } else if (markColor.get(position, false)) {
                    TextDrawable drawable = TextDrawable.builder()
                            .beginConfig()
                            .bold()
                            .toUpperCase()
                            .endConfig()
                            .buildRound(letter, Color.parseColor(colors.get(colorList.get(position))));
                    viewHolder.circleImageView.setImageDrawable(drawable);
                    markColor.put(position, true);
                } else {
                    TextDrawable drawable = TextDrawable.builder()
                            .beginConfig()
                            .bold()
                            .toUpperCase()
                            .endConfig()
                            .buildRound(letter, Color.parseColor(colors.get(c)));
                    viewHolder.circleImageView.setImageDrawable(drawable);
                    markColor.put(position, true);
                }
                viewHolder.document_list_linear_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });

                viewHolder.list_item_img_send.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                // Works only when checkConnection() returns true; it sends one document to
                // permissionDownloadOnly.
                viewHolder.list_item_img_download.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (commonService.checkConnection()) {
                            // Builds a new details object from selected fields of the row; its
                            // description comes from getDocDescr, while the row itself shows
                            // getMainDocumentDescription.
                            SmartFolderDocDetails details = new SmartFolderDocDetails();
                            details.setDocId(responseArraylist.get(position).getDocId());
                            details.setDocNumber(responseArraylist.get(position).getDocNumber());
                            details.setMainDocumentDescription(responseArraylist.get(position).getDocDescr());
                            details.setProjectNumber(responseArraylist.get(position).getProjectNumber());
                            details.setCreatedOn(responseArraylist.get(position).getCreatedOn());
                            details.setDocumentInternalRevisionNumber(responseArraylist.get(position).getDocumentInternalRevisionNumber());
                            details.setDocumentVersionNumber(responseArraylist.get(position).getDocumentVersionNumber());
                            // selectList is shared by all rows, so it is cleared first and holds
                            // exactly the one document clicked.
                            selectList.clear();
                            selectList.add(details);
                            try {
                                commonService.permissionDownloadOnly(getContext(), selectList);
                            } catch (Exception e) {
                                e.printStackTrace();
                                // A failure in the download call shows a toast instead of being
                                // thrown.
                                commonService.showToast(getString(R.string.Str_Download_Error), getContext());
                            }
                        }
                    }
                });


                // Removes the row at the same position from responseArraylist, docIdList and
                // colorList, so all three stay aligned. For example, with rows [A,B,C] and ids
                // [1,2,3], removing position 1 leaves [A,C] and [1,3], and adds 2 to docIdList2.
                // The new id list is then posted and clearSelections rebinds every row.
                viewHolder.doc_remove_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        docIdList2.add(responseArraylist.get(position).getDocId());
                        Log.d("xxxx", "" + responseArraylist.size());
                        responseArraylist.remove(position);
                        docIdList.remove(position);
                        colorList.remove(position);
                        notifyItemRemoved(position);
                        notifyItemRangeChanged(position, responseArraylist.size());
                        // Hides this holder's view at once, because holders are not recycled and
                        // the removed view would otherwise stay visible until the rebind.
                        viewHolder.itemView.setVisibility(View.GONE);
                        Log.d("xxxxremvd", "" + responseArraylist.size());
                        // Passing docIdList2 through a LinkedHashSet drops an id that was added
                        // twice and keeps the order of first removal.
                        Set<Integer> hashSet = new LinkedHashSet<Integer>();
                        hashSet.addAll(docIdList2);
                        docIdList2.clear();
                        docIdList2.addAll(hashSet);
                        Log.d("hh", docIdList.size() + "\n" + docIdList2.size());
                        EventBus.getDefault().post(new SnagTabEvent(docIdList));
                        clearSelections();
                    }
                });


            } catch (Resources.NotFoundException ex) {
                ex.printStackTrace();
            }
        }

        /**
         * Returns a 50 ms linear rotation animator that is not started; callers call start()
         * themselves.
         */
        private ObjectAnimator changeRotate(RelativeLayout v, float from, float to) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(v, "rotation", from, to);
            animator.setDuration(50);
            animator.setInterpolator(Utils.createInterpolator(Utils.LINEAR_INTERPOLATOR));
            return animator;
        }

        @Override
        public int getItemCount() {
            // Follows responseArraylist, which is the fragment's DocSearchSelectList, so removals
            // and new events are reflected in the count.
            return responseArraylist.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView document_list_name, doc_list_docno, doc_list_desc, doc_list_internal, doc_list_project, doc_list_createdon, document_list_description, doc_list_status;
            public RelativeLayout btn_document_list_expand, document_list_relative;
            public ImageView circleImageView, list_item_img_send, list_item_img_attach, list_item_img_download, list_item_img_right, doc_remove_btn;
            public ExpandableLinearLayout expandableLayout;
            public LinearLayout document_list_linear_layout, ln_rev_no;
            /**
             * Text shown in the avatar: the first letter of the doc number, or the tick string
             * once the row is marked.
             */
            public String letter;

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
                list_item_img_send = itemView.findViewById(R.id.list_item_img_send);
                list_item_img_attach = itemView.findViewById(R.id.list_item_img_attach);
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
