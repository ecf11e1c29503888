/*
 * Shows the files attached to one task in a list and lets the user attach, replace, download and
 * delete them. The list comes from TaskRelatedFileTabPresenter and arrives in
 * getTaskRelatedFilesResponse, which builds the inner adapter; rows can be expanded for details or
 * marked by tapping their letter icon, and any mark opens a bottom sheet with bulk replace,
 * download and delete. Every attach, replace and delete first runs a security check through
 * CommonServicePresenter, tagged with a string that getSecurityConfigurationView uses to pick the
 * next step: a source chooser followed by a permission request, or a removal request. Marked rows
 * are copied into taskRelatedFilesListTemp, while single-row actions use the one-element
 * taskRelatedFilesListTemp2, and replace flows also save their list as JSON in shared preferences.
 * A progress dialog is shown with each request and dismissed by each reply or error callback.
 */
package com.app.wrench.smartprojectipms.Tabs_Task;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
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
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.app.wrench.smartprojectipms.ChooserDialogRelatedLink;
import com.app.wrench.smartprojectipms.CommonDialog;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.MyApplication;
import com.app.wrench.smartprojectipms.PhotoEditing;
import com.app.wrench.smartprojectipms.R;
import com.app.wrench.smartprojectipms.SmartCameraPage;
import com.app.wrench.smartprojectipms.TransparentProgressDialog;
import com.app.wrench.smartprojectipms.fileChooser.FileUtils;
import com.app.wrench.smartprojectipms.interfaces.RelatedItemDialogListener;
import com.app.wrench.smartprojectipms.model.Documents.SelectedObjects;
import com.app.wrench.smartprojectipms.model.FileManager.DownloadFileResponse;
import com.app.wrench.smartprojectipms.model.Security.BulkCheckSecurityResponse;
import com.app.wrench.smartprojectipms.model.Security.SecurityResponse;
import com.app.wrench.smartprojectipms.model.Wbs.RelatedFileResponse;
import com.app.wrench.smartprojectipms.model.Wbs.TaskRelatedFiles;
import com.app.wrench.smartprojectipms.model.Wbs.UpdateTaskResponse;
import com.app.wrench.smartprojectipms.presenter.CommonServicePresenter;
import com.app.wrench.smartprojectipms.presenter.TaskRelatedFileTabPresenter;
import com.app.wrench.smartprojectipms.view.TaskRelatedFileView;
import com.github.aakira.expandablelayout.ExpandableLayoutListenerAdapter;
import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.github.aakira.expandablelayout.Utils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * The fragment acts as the view for both presenters: the TaskRelatedFileView callbacks below
 * receive list, removal, download and security replies, each from a presenter instance created for
 * that request.
 */
public class TaskRelatedFileFragment extends Fragment implements TaskRelatedFileView {

    /**
     * Request code that ties the document picker opened by showChooser to the branch in
     * onActivityResult; results with any other code only reach the superclass call.
     */
    private static final int REQUEST_CODE = 6384;
    /**
     * Resolved once, when the class is first loaded, through the application context, so it keeps
     * the text of the locale active at that moment.
     */
    public static final String TITLE = MyApplication.getAppContext().getString(R.string.Str_Files);
    private static final String TAG = TaskRelatedFileFragment.class.getSimpleName();
    /**
     * Name of the private shared-preferences file; replace flows write the rows to be replaced
     * under the key taskRelatedFilesListTemp, the attach flow removes that key, and a picker
     * result stores the picked URI under PhotoEditingImageUri.
     */
    public static final String mypreference = "mypref";
    CommonService commonService;
    /**
     * Attachment type handed to the camera page, the photo editor and uploadDocument: set to
     * "Related Item File" by attach and to "Related Item File Replace" by both replace buttons. It
     * is a separate value from the action strings given to callDialog.
     */
    String AttachType;
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    RecyclerView recycler_linear_related_file;
    LinearLayoutManager layoutManagerRecycler;
    ImageView attach_linear_related_file;
    /**
     * Color strings from R.array.colorsList; each row picks an entry by the index stored for it in
     * the adapter's colorList, and Color.parseColor turns it into a color.
     */
    List<String> colors;
    BottomSheetBehavior sheetBehavior;
    LinearLayout layoutBottomSheet;
    /**
     * Bulk selection: a copy of each marked row, in marking order. The bottom-sheet buttons act on
     * this list, and its size decides whether the sheet is open and whether replace is offered.
     */
    List<TaskRelatedFiles> taskRelatedFilesListTemp;
    /**
     * Single-row scratch list for the row download, delete and replace buttons; each of them
     * clears it before adding its row, so it holds at most that one row.
     */
    List<TaskRelatedFiles> taskRelatedFilesListTemp2;
    TaskRelatedFileTabPresenter taskRelatedFileTabPresenter;
    /**
     * Progress dialog shown after each request and dismissed first thing in every reply and error
     * callback.
     */
    TransparentProgressDialog pd;
    TextView no_data_related_file;
    RelativeLayout relative_task_related_file_tab_bottom_sheet_replace, relative_task_related_file_tab_bottom_sheet_download,
            relative_task_related_file_tab_bottom_sheet_delete, relative_task_details_tab4;
    TaskRelatedFragmentAdapter taskRelatedFragmentAdapter;
    /**
     * Task_Id comes from the fragment arguments and identifies the task whose files are listed,
     * attached to and removed. sheetWidth holds the bottom sheet's measured height, which is used
     * as a bottom margin for the content.
     */
    int Task_Id, sheetWidth, selectionCount = 0;
    View view;
    /**
     * Both come from the arguments; when Type_Of_Attachment names a related-item attach or
     * replace, the next list reply uploads the file at image_url once.
     */
    String Type_Of_Attachment, image_url;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.task_related_file, container, false);
        // All setup runs inside one try block; if any step throws, for example when the fragment
        // has no arguments, the exception is logged and the inflated view is returned with the
        // setup done up to that point.
        try {
            Task_Id = getArguments().getInt("Task_Id");
            // Both strings default to empty, so the equalsIgnoreCase checks in
            // getTaskRelatedFilesResponse are false when the caller passes nothing.
            Type_Of_Attachment = getArguments().getString("Type_Of_Attachment", "");
            image_url = getArguments().getString("Image_Url", "");
            pd = new TransparentProgressDialog(getContext());
            commonService = new CommonService();
            taskRelatedFileTabPresenter = new TaskRelatedFileTabPresenter(this);
            // Starts the first load; the reply arrives in getTaskRelatedFilesResponse or
            // getTaskRelatedFilesError.
            taskRelatedFileTabPresenter.getTaskRelatedFiles(Task_Id);
            attach_linear_related_file = view.findViewById(R.id.attach_linear_related_file);
            no_data_related_file = view.findViewById(R.id.no_data_related_file);
            recycler_linear_related_file = view.findViewById(R.id.recycler_linear_related_file);
            layoutBottomSheet = view.findViewById(R.id.task_related_file_tab_bottom_sheet);
            relative_task_details_tab4 = view.findViewById(R.id.relative_task_details_tab4);
            relative_task_related_file_tab_bottom_sheet_replace = view.findViewById(R.id.relative_task_related_file_tab_bottom_sheet_replace);
            relative_task_related_file_tab_bottom_sheet_download = view.findViewById(R.id.relative_task_related_file_tab_bottom_sheet_download);
            relative_task_related_file_tab_bottom_sheet_delete = view.findViewById(R.id.relative_task_related_file_tab_bottom_sheet_delete);
            // BottomSheetBehavior.from requires layoutBottomSheet to be a direct child of a
            // CoordinatorLayout with a bottom-sheet behavior set in the layout; otherwise it
            // throws, and the catch below logs it.
            sheetBehavior = BottomSheetBehavior.from(layoutBottomSheet);
            taskRelatedFilesListTemp = new ArrayList<TaskRelatedFiles>();
            taskRelatedFilesListTemp2 = new ArrayList<TaskRelatedFiles>();
            colors = Arrays.asList(getResources().getStringArray(R.array.colorsList));
            layoutManagerRecycler = new LinearLayoutManager(getContext());
            recycler_linear_related_file.setLayoutManager(layoutManagerRecycler);

            // Bulk replace works on one file only: more than one mark gives a toast, otherwise the
            // marked row is saved as JSON under taskRelatedFilesListTemp before the security
            // check, so it persists even when the host activity is finished later in the flow.
            relative_task_related_file_tab_bottom_sheet_replace.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Each bottom-sheet action does nothing unless checkConnection returns true.
                    if (commonService.checkConnection()) {

                        if (taskRelatedFilesListTemp.size() > 1) {

                            commonService.showToast(getString(R.string.Str_Choose_Only_One_File), getContext());

                        } else {

                            sharedpreferences = MyApplication.getAppContext().getSharedPreferences(mypreference, Context.MODE_PRIVATE);
                            editor = sharedpreferences.edit();
                            Gson gson = new Gson();
                            String json = gson.toJson(taskRelatedFilesListTemp);
                            editor.putString("taskRelatedFilesListTemp", json);
                            editor.apply();
                            // Sets the attachment type passed on to the camera, editor or upload,
                            // while "Replace Bottom" below only names the security step.
                            AttachType = "Related Item File Replace";

                            callDialog("Replace Bottom", -1);

                        }

                    }

                }
            });

            // Downloads every marked row in one request, after the storage permission is granted.
            relative_task_related_file_tab_bottom_sheet_download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (commonService.checkConnection()) {
                        permisssionDownloadOnly(taskRelatedFilesListTemp);
                    }

                }
            });

            // Bulk delete asks for confirmation, then checks security for the related-file id of
            // every marked row; the "Delete Bottom" tag makes the security reply remove
            // taskRelatedFilesListTemp rather than the single-row list.
            relative_task_related_file_tab_bottom_sheet_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (commonService.checkConnection()) {

                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        builder.setTitle(R.string.Str_Delete);
                        builder.setCancelable(false);
                        builder.setMessage(R.string.Str_Are_You_Sure_Delete);
                        // The No button has an empty handler because the dialog closes itself on
                        // either button, and setCancelable(false) blocks the back key and outside
                        // taps, so only these buttons close it.
                        builder.setNegativeButton(R.string.Str_No,
                                new DialogInterface.OnClickListener() {

                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                });

                        builder.setPositiveButton(R.string.Str_yes,
                                new DialogInterface.OnClickListener() {

                                    public void onClick(DialogInterface dialog, int which) {

                                        List<SelectedObjects> selectedObjectsList = new ArrayList<>();

                                        for (int i = 0; i < taskRelatedFilesListTemp.size(); i++) {

                                            SelectedObjects selectedObjects = new SelectedObjects();
                                            selectedObjects.setObjectId(taskRelatedFilesListTemp.get(i).getRelatedFileId());
                                            selectedObjectsList.add(selectedObjects);

                                        }

                                        CommonServicePresenter commonServicePresenter = new CommonServicePresenter(TaskRelatedFileFragment.this);
                                        commonServicePresenter.getSecurityConfiguration(selectedObjectsList, 1, 18, "Delete Bottom");
                                        // The progress dialog is shown after the request call and
                                        // dismissed by getSecurityConfigurationView or
                                        // getSecurityConfigurationError.
                                        pd.show();

                                    }
                                });

                        AlertDialog alert11 = builder.create();
                        alert11.show();

                    }

                }
            });

            // Attaching a new file starts from the task itself: the saved replace list is removed
            // so the key exists only during a replace flow, and the security check is run against
            // Task_Id.
            attach_linear_related_file.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    sharedpreferences = MyApplication.getAppContext().getSharedPreferences(mypreference, Context.MODE_PRIVATE);
                    editor = sharedpreferences.edit();
                    editor.remove("taskRelatedFilesListTemp");
                    editor.apply();

                    AttachType = "Related Item File";

                    callDialog("Attach", -1);

                }
            });

            // Whenever the user starts dragging the sheet, expansion is posted back, so the user
            // cannot drag it shut while rows are marked; the code collapses it itself when the
            // selection empties or files are removed. Posting defers the call until the current
            // state change has been delivered.
            sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(View bottomSheet, int newState) {

                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        layoutBottomSheet.post(new Runnable() {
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

        } catch (Exception e) {
            Log.d("e", e.toString());
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Starts the security check for one of three actions and tags it with the same string, so
     * getSecurityConfigurationView knows what to do next. The parameter AttachType hides the field
     * of that name, so this method reads only the action string and never touches the attachment
     * type. RelatedItem_Id is read only for "Replace"; the other callers pass -1.
     */
    public void callDialog(String AttachType, int RelatedItem_Id) {
        try {

            // "Attach" checks the task itself, by Task_Id.
            if (AttachType.equalsIgnoreCase("Attach")) {

                List<SelectedObjects> selectedObjectsList = new ArrayList<>();
                SelectedObjects selectedObjects = new SelectedObjects();
                selectedObjects.setObjectId(Task_Id);
                selectedObjectsList.add(selectedObjects);

                CommonServicePresenter commonServicePresenter = new CommonServicePresenter(this);
                commonServicePresenter.getSecurityConfiguration(selectedObjectsList, 1, 16, AttachType);
                pd.show();

            }

            // "Replace" comes from a row's replace button and checks the single row given by
            // RelatedItem_Id.
            if (AttachType.equalsIgnoreCase("Replace")) {

                List<SelectedObjects> selectedObjectsList = new ArrayList<>();
                SelectedObjects selectedObjects = new SelectedObjects();
                selectedObjects.setObjectId(RelatedItem_Id);
                selectedObjectsList.add(selectedObjects);

                CommonServicePresenter commonServicePresenter = new CommonServicePresenter(this);
                commonServicePresenter.getSecurityConfiguration(selectedObjectsList, 1, 18, AttachType);
                pd.show();


            }

            // "Replace Bottom" checks the first marked row; its caller has already made sure no
            // more than one row is marked.
            if (AttachType.equalsIgnoreCase("Replace Bottom")) {

                List<SelectedObjects> selectedObjectsList = new ArrayList<>();
                SelectedObjects selectedObjects = new SelectedObjects();
                selectedObjects.setObjectId(taskRelatedFilesListTemp.get(0).getRelatedFileId());
                selectedObjectsList.add(selectedObjects);

                CommonServicePresenter commonServicePresenter = new CommonServicePresenter(this);
                commonServicePresenter.getSecurityConfiguration(selectedObjectsList, 1, 18, AttachType);
                pd.show();

            }

        } catch (Exception e) {
            Log.d("e", e.toString());
        }
    }

    /**
     * Asks for WRITE_EXTERNAL_STORAGE through Dexter and, once it is granted, requests the
     * download of the given rows; the reply goes to downloadRelatedFileResponse. The parameter
     * shadows the field, so the row buttons can pass the single-row list and the bottom sheet the
     * bulk selection.
     */
    private void permisssionDownloadOnly(List<TaskRelatedFiles> taskRelatedFilesListTemp) {
        try {
            // The host activity is captured now for the settings dialog, which is shown only when
            // the permission has been permanently denied.
            final Activity activity = (Activity) getContext();
            Dexter.withActivity(getActivity())
                    .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .withListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted(PermissionGrantedResponse response) {
                            // A fresh presenter is built for each download request.
                            taskRelatedFileTabPresenter = new TaskRelatedFileTabPresenter(TaskRelatedFileFragment.this);
                            taskRelatedFileTabPresenter.getDownloadRelatedFile(taskRelatedFilesListTemp);
                            pd.show();
                        }

                        @Override
                        public void onPermissionDenied(PermissionDeniedResponse response) {
                            // check for permanent denial of permission
                            if (response.isPermanentlyDenied()) {
                                showSettingsDialog(activity);
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                            // Continues the request without showing an explanation first.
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

        } catch (Exception e) {
            Log.d("e", e.toString());
        }
    }

    /**
     * Handles the source chosen in ChooserDialogRelatedLink once both storage and camera
     * permission are granted: "device" opens the system document picker and "camera" opens
     * SmartCameraPage. Any other value, or a partial grant, leads to nothing here beyond the
     * settings dialog on a permanent denial.
     */
    private void permissionStart(String selectedItem) {
        try {
            final Activity activity = (Activity) getContext();
            Dexter.withActivity(getActivity())
                    .withPermissions(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA
                    ).withListener(new MultiplePermissionsListener() {
                @Override
                public void onPermissionsChecked(MultiplePermissionsReport report) {
                    //check if all permissions are granted
                    if (report.areAllPermissionsGranted()) {
                        // This assignment also serves onActivityResult, which edits
                        // sharedpreferences without loading it again.
                        sharedpreferences = MyApplication.getAppContext().getSharedPreferences(mypreference, Context.MODE_PRIVATE);
                        if (selectedItem.equals("device")) {
                            showChooser();
                        }
                        // The camera page gets the attachment type, and the host activity is
                        // finished, so this fragment goes away with it.
                        if (selectedItem.equals("camera")) {
                            Activity act = (Activity) getContext();
                            sharedpreferences = act.getSharedPreferences(mypreference,
                                    Context.MODE_PRIVATE);
                            editor = sharedpreferences.edit();
                            editor.apply();
                            Intent intent = new Intent(getContext(), SmartCameraPage.class);
                            intent.putExtra("Type_Of_Attachment", AttachType);
                            act.startActivity(intent);
                            act.finish();
                        }
                    }
                    //check for permanent denial of any permission
                    if (report.isAnyPermissionPermanentlyDenied()) {
                        //show alert dialog navigating to Settings
                        showSettingsDialog(activity);
                    }
                }

                @Override
                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                    token.continuePermissionRequest();
                }
            }).withErrorListener(new PermissionRequestErrorListener() {
                @Override
                public void onError(DexterError error) {
                    Log.d("Error", "Error occurred!");
                }
            }).onSameThread()
                    .check();
        } catch (Exception e) {
            Log.d("e", e.toString());
        }
    }

    /**
     * Explains why the permission is needed; Go to Settings closes the dialog and delegates to
     * CommonService.showSettingsDialog with the host activity.
     */
    private void showSettingsDialog(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getString(R.string.Str_Need_Permissions));
        builder.setMessage(R.string.Str_Permission_Grant);
        builder.setPositiveButton(R.string.Str_Goto_Settings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                commonService.showSettingsDialog(activity);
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

    /**
     * Opens the system picker for one openable local file of any type; the result comes back
     * through onActivityResult with REQUEST_CODE. If no app handles the intent, the exception is
     * swallowed and nothing opens.
     */
    public void showChooser() {
        final Intent getMultiContentIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        getMultiContentIntent.setType("*/*");
        getMultiContentIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
        getMultiContentIntent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        getMultiContentIntent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(getMultiContentIntent, REQUEST_CODE);
        } catch (ActivityNotFoundException ex) {
        }
    }

    /**
     * Turns the picked document into a file path: images go to PhotoEditing, which replaces the
     * host activity, and any other file is uploaded straight away with the current attachment
     * type. A cancel, missing data or another request code leads only to the superclass call.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // The document selected by the user won't be returned in the intent.
                // Instead, a URI to that document will be contained in the return intent
                // provided to this method as a parameter.
                // Pull that URI using data.getData().
                Uri uri = null;
                if (data != null) {
                    uri = data.getData();
                    Log.d("Error", "Uri = " + uri.toString());
                    try {
                        // FileUtils.getPath resolves the content URI to a path; an exception
                        // anywhere in this block is caught and only logged.
                        String filePath = FileUtils.getPath(getContext(), uri);
                        // \p{C} matches invisible control and format characters; each one is
                        // turned into a slash.
                        filePath = filePath.replaceAll("\\p{C}", "/");
                        MimeTypeMap myMime = MimeTypeMap.getSingleton();
                        // The extension is the text after the last dot, lowercased:
                        // "/sdcard/Pics/IMG_1.JPG" gives "jpg", which MimeTypeMap maps to
                        // "image/jpeg". A path with no dot gives index -1, so the whole path is
                        // looked up as the extension.
                        int newIndex = filePath.lastIndexOf(".");
                        String mimeTyp = myMime.getMimeTypeFromExtension(filePath.substring(newIndex + 1, filePath.length()).toLowerCase());
                        Log.d("type", "" + mimeTyp);
                        // An unknown extension yields null, which becomes empty and so takes the
                        // upload branch.
                        mimeTyp = mimeTyp == null ? "" : mimeTyp.toLowerCase();
                        // The picked URI is stored under PhotoEditingImageUri before either branch
                        // runs.
                        editor = sharedpreferences.edit();
                        editor.putString("PhotoEditingImageUri", uri.toString());
                        editor.apply();
                        if (mimeTyp.startsWith("image")) {
                            Intent intent = new Intent(getContext(), PhotoEditing.class);
                            intent.putExtra("image_url", filePath);
                            intent.putExtra("image_from", "DocumentList");
                            intent.putExtra("Type_Of_Attachment", AttachType);
                            startActivity(intent);
                            // The enter and exit animations are set right after startActivity so
                            // that they apply to this transition.
                            getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
                            getActivity().finish();
                        } else {
                            commonService.uploadDocument(getContext(), filePath, AttachType);
                        }
                    } catch (Exception e) {
                        Log.d("Error", "File select error");
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows the loaded rows, or the empty label when the list is empty or absent. When the
     * fragment was opened with a related-item attach or replace type, the file at image_url is
     * uploaded on this first reply and Type_Of_Attachment is blanked, so later reloads, such as
     * the one after a deletion, do not upload it again.
     */
    @Override
    public void getTaskRelatedFilesResponse(RelatedFileResponse response) {
        try {
            pd.dismiss();
            // The rest runs only when showError returns true, which the code treats as a reply
            // with no error.
            if (commonService.showError(response.getErrorMsg(), getContext())) {

                if (response.getTaskRelatedFiles() != null) {

                    if (response.getTaskRelatedFiles().size() == 0) {

                        no_data_related_file.setVisibility(View.VISIBLE);

                        if (Type_Of_Attachment.equalsIgnoreCase("Related Item File") || Type_Of_Attachment.equalsIgnoreCase("Related Item File Replace")) {

                            commonService.uploadDocument(getContext(), image_url, Type_Of_Attachment);
                            Type_Of_Attachment = "";

                        }

                    } else {

                        // A new adapter is built on every reply, so the mark, expand and color
                        // state of the previous one is dropped. The adapter keeps the reply's list
                        // object itself, not a copy.
                        taskRelatedFragmentAdapter = new TaskRelatedFragmentAdapter(response.getTaskRelatedFiles());
                        recycler_linear_related_file.setAdapter(taskRelatedFragmentAdapter);

                        if (Type_Of_Attachment.equalsIgnoreCase("Related Item File") || Type_Of_Attachment.equalsIgnoreCase("Related Item File Replace")) {

                            commonService.uploadDocument(getContext(), image_url, Type_Of_Attachment);
                            Type_Of_Attachment = "";

                        }

                    }
                } else {
                    no_data_related_file.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            Log.d("e", e.toString());
        }
    }

    /**
     * Only ends the progress dialog; the list is left as it was.
     */
    @Override
    public void getTaskRelatedFilesError(String errorMsg) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("e", e.toString());
        }
    }

    /**
     * After a successful removal the selection is dropped, the replace action is shown again, the
     * content margin is reset, the sheet is collapsed and the old rows are cleared; then the list
     * is reloaded from the server with the progress dialog showing.
     */
    @Override
    public void getTaskRemoveRelatedFileResponse(UpdateTaskResponse response) {
        try {
            pd.dismiss();
            if (commonService.showError(response.getErrorMsg(), getContext())) {
                commonService.showToast(getString(R.string.Str_File_Remvoed_Successfully), getContext());
                // Whether the delete came from a row button or the bulk delete, the reload drops
                // all marks, so the row-level list and the whole selection are cleared.
                taskRelatedFilesListTemp2.clear();
                taskRelatedFilesListTemp.clear();
                // Replace is hidden while two or more rows are marked, so it must be offered again
                // once the selection is gone.
                relative_task_related_file_tab_bottom_sheet_replace.setVisibility(View.VISIBLE);
                // Plain match-parent and wrap-content params with no bottom margin undo the space
                // reserved for the sheet.
                CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                relative_task_details_tab4.setLayoutParams(params);
                relative_task_details_tab4.requestLayout();
                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                // Clearing the current adapter's list empties the screen until
                // getTaskRelatedFilesResponse installs a new adapter.
                taskRelatedFragmentAdapter.taskRelatedFileList.clear();
                taskRelatedFragmentAdapter.notifyDataSetChanged();
                taskRelatedFileTabPresenter = new TaskRelatedFileTabPresenter(this);
                taskRelatedFileTabPresenter.getTaskRelatedFiles(Task_Id);
                pd.show();
            }
        } catch (Exception e) {
            Log.d("e", e.toString());
        }
    }

    @Override
    public void getTaskRemoveRelatedFileError(String errorMsg) {
        try {
            pd.dismiss();
        } catch (Exception e) {

        }
    }

    /**
     * Cuts the server path down to the part after the last "TEMP" and one separator, and turns
     * backslashes into slashes before handing it to CommonService for the actual download.
     */
    @Override
    public void downloadRelatedFileResponse(DownloadFileResponse response) {
        try {
            pd.dismiss();
            if (commonService.showError(response.getErrorMsg(), getContext())) {
                taskRelatedFilesListTemp2.clear();
                String filePath = response.getFilePath();
                // For example "D:\App\TEMP\12\plan.pdf": start is the index of TEMP plus 5,
                // skipping the four letters and the backslash, which leaves "12\plan.pdf" and then
                // "12/plan.pdf".
                int start = filePath.lastIndexOf("TEMP") + 5;
                int length = filePath.length();
                filePath = filePath.substring(start, length);
                filePath = filePath.replace("\\", "/");
                commonService.allDownloadDocumentDownloadDocument(filePath, getContext());
            }
        } catch (Exception e) {
            Log.d("e", e.toString());
        }
    }

    @Override
    public void downloadRelatedFileError(String errorMsg) {
        try {
            pd.dismiss();
        } catch (Exception e) {

        }
    }

    /**
     * Receives every security check started in this fragment, with AttachmentType echoing the tag
     * given when the check was started. Attach and both replace tags open
     * ChooserDialogRelatedLink, whose chosen source goes to permissionStart; "Delete" removes the
     * single-row list and "Delete Bottom" the bulk selection from Task_Id.
     */
    @Override
    public void getSecurityConfigurationView(BulkCheckSecurityResponse response, String AttachmentType) {
        try {
            pd.dismiss();
            if (commonService.showError(response.getErrorMsg(), getContext())) {

                // Every security response is read, and the first failure found is used. When
                // every failure message is empty, the action named by AttachmentType goes ahead.
                SecurityResponse failedResponse = response.getSecurityResponses().get(0);
                for (SecurityResponse securityResponse : response.getSecurityResponses()) {
                    if (!securityResponse.getFailureMessage().equalsIgnoreCase("")) {
                        failedResponse = securityResponse;
                        break;
                    }
                }
                if (failedResponse.getFailureMessage().equalsIgnoreCase("")) {

                    // The three chooser branches behave the same; the chooser's listener ignores
                    // other_value and does nothing on an error.
                    if (AttachmentType.equalsIgnoreCase("Attach")) {
                        ChooserDialogRelatedLink chooserDialogRelatedLink = new ChooserDialogRelatedLink(getContext(), "");
                        chooserDialogRelatedLink.show();
                        chooserDialogRelatedLink.setRelatedItemDialogListener(new RelatedItemDialogListener() {
                            @Override
                            public void relatedItemDialogValue(String selected_item, String other_value) {

                                permissionStart(selected_item);

                            }

                            @Override
                            public void relatedItemDialogError(String error) {

                            }
                        });
                    }

                    if (AttachmentType.equalsIgnoreCase("Replace")) {
                        ChooserDialogRelatedLink chooserDialogRelatedLink = new ChooserDialogRelatedLink(getContext(), "");
                        chooserDialogRelatedLink.show();
                        chooserDialogRelatedLink.setRelatedItemDialogListener(new RelatedItemDialogListener() {
                            @Override
                            public void relatedItemDialogValue(String selected_item, String other_value) {

                                permissionStart(selected_item);

                            }

                            @Override
                            public void relatedItemDialogError(String error) {

                            }
                        });
                    }

                    if (AttachmentType.equalsIgnoreCase("Replace Bottom")) {
                        ChooserDialogRelatedLink chooserDialogRelatedLink = new ChooserDialogRelatedLink(getContext(), "");
                        chooserDialogRelatedLink.show();
                        chooserDialogRelatedLink.setRelatedItemDialogListener(new RelatedItemDialogListener() {
                            @Override
                            public void relatedItemDialogValue(String selected_item, String other_value) {

                                permissionStart(selected_item);

                            }

                            @Override
                            public void relatedItemDialogError(String error) {

                            }
                        });
                    }

                    // "Delete" comes from a row's delete button, which filled
                    // taskRelatedFilesListTemp2 before starting the check.
                    if (AttachmentType.equalsIgnoreCase("Delete")) {
                        taskRelatedFileTabPresenter = new TaskRelatedFileTabPresenter(this);
                        taskRelatedFileTabPresenter.getRemovetaskRelatedFile(Task_Id, taskRelatedFilesListTemp2);
                        pd.show();
                    }

                    // "Delete Bottom" comes from the bottom sheet and removes every marked row.
                    if (AttachmentType.equalsIgnoreCase("Delete Bottom")) {
                        taskRelatedFileTabPresenter = new TaskRelatedFileTabPresenter(this);
                        taskRelatedFileTabPresenter.getRemovetaskRelatedFile(Task_Id, taskRelatedFilesListTemp);
                        pd.show();
                    }

                } else {

                    // A failure whose message contains "program error", in any case, is not shown;
                    // other failures are shown in CommonDialog and the single-row list is emptied.
                    if (!failedResponse.getFailureMessage().toLowerCase().contains("program error")) {

                        CommonDialog commonDialog = new CommonDialog(getContext(), failedResponse.getFailureMessage());
                        commonDialog.show();
                        taskRelatedFilesListTemp2.clear();

                    }

                }

            }

        } catch (Exception e) {
            Log.d("e", e.toString());
        }
    }

    /**
     * Only ends the progress dialog; the pending action is not started.
     */
    @Override
    public void getSecurityConfigurationError(String errorMsg) {
        try {
            pd.dismiss();
        } catch (Exception e) {

        }
    }

    // RecyclerView adapter for the related files list

    public class TaskRelatedFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * State kept by adapter position: expandState for open detail panels, markState for marked
         * rows, markColor for rows whose icon has been drawn, and colorList for each row's color
         * index. All of it lives only as long as this adapter instance.
         */
        private SparseBooleanArray expandState = new SparseBooleanArray();
        List<TaskRelatedFiles> taskRelatedFileList;
        SparseBooleanArray markState = new SparseBooleanArray();
        SparseBooleanArray markColor = new SparseBooleanArray();
        ArrayList<Integer> colorList = new ArrayList<>();

        /**
         * Holds the given list itself; the fragment later clears it through this field after a
         * removal.
         */
        public TaskRelatedFragmentAdapter(List<TaskRelatedFiles> taskRelatedFileList) {
            this.taskRelatedFileList = taskRelatedFileList;
            Log.d("taskRelatedFileList", "" + taskRelatedFileList);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity())
                    .inflate(R.layout.task_related_file_row, parent, false);
            return new TaskRelatedFileFragmentHolder(view);
        }

        /**
         * Fills one row from the item at position and wires its expand, mark, download, delete and
         * replace actions; the listeners capture position, so each acts on the row this holder was
         * bound for.
         */
        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

            final TaskRelatedFileFragmentHolder taskRelatedFileFragmentHolder = (TaskRelatedFileFragmentHolder) holder;
            taskRelatedFileFragmentHolder.attach_file_name.setText(taskRelatedFileList.get(position).getFileName());
            // With no remarks the remarks line is hidden and the file name is given the full size
            // with a small top-left margin of 14 and 15 pixels, since setMargins takes pixels.
            if (taskRelatedFileList.get(position).getRemarks() == null) {
                taskRelatedFileFragmentHolder.attach_remarks.setVisibility(View.GONE);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                params.setMargins(14, 15, 0, 0);
                taskRelatedFileFragmentHolder.attach_file_name.setLayoutParams(params);
            } else {
                taskRelatedFileFragmentHolder.attach_remarks.setText(taskRelatedFileList.get(position).getRemarks());
            }
            taskRelatedFileFragmentHolder.task_modified_on.setText(commonService.DateParsor(taskRelatedFileList.get(position).getLastEditedOn()));
            taskRelatedFileFragmentHolder.task_modified_by.setText(taskRelatedFileList.get(position).getLastEditedBy());
            taskRelatedFileFragmentHolder.task_added_on.setText(commonService.DateParsor(taskRelatedFileList.get(position).getAttachedOn()));
            taskRelatedFileFragmentHolder.task_added_by.setText(taskRelatedFileList.get(position).getAttachedBy());
            taskRelatedFileFragmentHolder.task_association_purpose.setText(taskRelatedFileList.get(position).getAssociationPurpose());
            taskRelatedFileFragmentHolder.task_related_file_remarks.setText(taskRelatedFileList.get(position).getRemarks());
            taskRelatedFileFragmentHolder.task_related_file_name.setText(taskRelatedFileList.get(position).getFileName());
            taskRelatedFileFragmentHolder.task_related_file_location.setText(taskRelatedFileList.get(position).getGpsLocation());

            // The listener tints the row and turns the arrow as the panel starts to open, and
            // records the state in expandState so a later bind restores it.
            taskRelatedFileFragmentHolder.expandableLayout_task_related_file.setListener(new ExpandableLayoutListenerAdapter() {
                @Override
                public void onPreOpen() {
                    taskRelatedFileFragmentHolder.linear_task_related_file_row.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                    changeRotate(taskRelatedFileFragmentHolder.btn_task_related_file_expand, 0f, 180f).start();
                    expandState.put(position, true);
                }

                @Override
                public void onPreClose() {
                    // On close, a marked row keeps the selection tint and an unmarked one returns
                    // to white.
                    if (markState.get(position)) {
                        taskRelatedFileFragmentHolder.linear_task_related_file_row.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                    } else {
                        taskRelatedFileFragmentHolder.linear_task_related_file_row.setBackgroundColor(Color.WHITE);
                    }
                    changeRotate(taskRelatedFileFragmentHolder.btn_task_related_file_expand, 180f, 0f).start();
                    expandState.put(position, false);
                }
            });

            taskRelatedFileFragmentHolder.btn_task_related_file_expand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    taskRelatedFileFragmentHolder.expandableLayout_task_related_file.toggle();
                }
            });

            // The icon shows the first character of the file name; rows without a name keep
            // whatever icon the layout supplies.
            String letter = taskRelatedFileList.get(position).getFileName();
            if (letter != null) {
                letter = letter.substring(0, 1);
                taskRelatedFileFragmentHolder.letter = letter;
                Random rand = new Random();
                // nextInt(11) yields 0 to 10, so the colorsList array needs at least 11 entries.
                // colorList holds one entry per row, drawn the first time the row is bound.
                while (colorList.size() <= position) {
                    colorList.add(rand.nextInt(11));
                }
                int newNumber = colorList.get(position);
                // Marked rows show the tick on the row's color and the selection background. Both
                // other branches draw the first letter on colors[colorList[position]], since
                // newNumber is that same index, and record the row in markColor.
                if (markState.get(position)) {
                    TextDrawable textDrawable = TextDrawable.builder().beginConfig().bold().toUpperCase().endConfig()
                            .buildRound(getResources().getString(R.string.ic_tick), Color.parseColor(colors.get(colorList.get(position))));
                    taskRelatedFileFragmentHolder.letter = getResources().getString(R.string.ic_tick);
                    taskRelatedFileFragmentHolder.list_item_genre_icon_task.setImageDrawable(textDrawable);
                    taskRelatedFileFragmentHolder.linear_task_related_file_row.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                } else if (markColor.get(position)) {
                    TextDrawable textDrawable = TextDrawable.builder().beginConfig().bold().toUpperCase().endConfig()
                            .buildRound(letter, Color.parseColor(colors.get(colorList.get(position))));
                    taskRelatedFileFragmentHolder.list_item_genre_icon_task.setImageDrawable(textDrawable);
                    markColor.put(position, true);
                } else {
                    TextDrawable textDrawable = TextDrawable.builder().beginConfig().bold().toUpperCase().endConfig()
                            .buildRound(letter, Color.parseColor(colors.get(newNumber)));
                    taskRelatedFileFragmentHolder.list_item_genre_icon_task.setImageDrawable(textDrawable);
                    markColor.put(position, true);
                }
            }

            // Holders are not recycled, so each row keeps its own views and listeners. setExpanded
            // restores the panel from expandState, which is false for rows never opened.
            taskRelatedFileFragmentHolder.setIsRecyclable(false);
            taskRelatedFileFragmentHolder.expandableLayout_task_related_file.setInRecyclerView(true);
            taskRelatedFileFragmentHolder.expandableLayout_task_related_file.setExpanded(expandState.get(position));

            if (expandState.get(position)) {
                taskRelatedFileFragmentHolder.linear_task_related_file_row.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
            } else {
                taskRelatedFileFragmentHolder.linear_task_related_file_row.setBackgroundColor(Color.WHITE);
            }

            // Tapping the letter icon toggles the row's mark, keeps taskRelatedFilesListTemp in
            // step with the marks, and then sizes the bottom sheet to the selection.
            taskRelatedFileFragmentHolder.list_item_genre_icon_task.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The row's mark state decides whether it is currently marked; a marked row
                    // is unmarked here.
                    if (markState.get(position)) {

                        // Unmarking restores the first letter, flips the icon back and removes the
                        // row's copy from the selection, matched by file id.
                        String letterNew = taskRelatedFileList.get(position).getFileName();
                        letterNew = letterNew.substring(0, 1);
                        taskRelatedFileFragmentHolder.letter = letterNew;
                        markState.put(position, false);

                        List_icon_rotate(taskRelatedFileFragmentHolder.list_item_genre_icon_task, 360f, 0f, taskRelatedFileFragmentHolder.linear_task_related_file_row, 0, letterNew, position);
                        selectionCount--;

                        // The matching entry is swapped for null and then every null is removed,
                        // which drops exactly that entry: [A, B, C] with B unmarked becomes [A,
                        // null, C] and then [A, C].
                        for (int i = 0; i < taskRelatedFilesListTemp.size(); i++) {
                            if (taskRelatedFilesListTemp.get(i).getFileId().equals(taskRelatedFileList.get(position).getFileId())) {
                                taskRelatedFilesListTemp.remove(i);
                                taskRelatedFilesListTemp.add(i, null);
                                break;
                            }
                        }
                        while (taskRelatedFilesListTemp.remove(null)) ;
                        // With fewer than two marks left, replace is offered again.
                        if (taskRelatedFilesListTemp.size() < 2) {
                            relative_task_related_file_tab_bottom_sheet_replace.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Marking flips the icon to the tick and appends a new object with the
                        // row's fields to the selection, so later changes to the adapter's list do
                        // not reach it.
                        List_icon_rotate(taskRelatedFileFragmentHolder.list_item_genre_icon_task, 0f, 360f, taskRelatedFileFragmentHolder.linear_task_related_file_row, 1, getResources().getString(R.string.ic_tick), position);
                        markState.put(position, true);
                        taskRelatedFileFragmentHolder.letter = getResources().getString(R.string.ic_tick);
                        selectionCount++;

                        TaskRelatedFiles taskRelatedFiles = new TaskRelatedFiles();
                        taskRelatedFiles.setTaskId(taskRelatedFileList.get(position).getTaskId());
                        taskRelatedFiles.setAttachedBy(taskRelatedFileList.get(position).getAttachedBy());
                        taskRelatedFiles.setAttachedOn(taskRelatedFileList.get(position).getAttachedOn());
                        taskRelatedFiles.setFileId(taskRelatedFileList.get(position).getFileId());
                        taskRelatedFiles.setFileName(taskRelatedFileList.get(position).getFileName());
                        taskRelatedFiles.setLastEditedBy(taskRelatedFileList.get(position).getLastEditedBy());
                        taskRelatedFiles.setLastEditedOn(taskRelatedFileList.get(position).getLastEditedOn());
                        taskRelatedFiles.setPurpose(taskRelatedFileList.get(position).getPurpose());
                        taskRelatedFiles.setPurposeId(taskRelatedFileList.get(position).getPurposeId());
                        taskRelatedFiles.setRemarks(taskRelatedFileList.get(position).getRemarks());
                        taskRelatedFiles.setRelatedFileId(taskRelatedFileList.get(position).getRelatedFileId());
                        taskRelatedFiles.setAssociationPurpose(taskRelatedFileList.get(position).getAssociationPurpose());
                        taskRelatedFilesListTemp.add(taskRelatedFiles);

                    }

                    // Any selection opens the sheet and gives the content a bottom margin equal to
                    // the sheet's height, so the last rows can scroll clear of it; an empty
                    // selection removes the margin and collapses the sheet. The height is read
                    // before expansion, so it is whatever height the sheet is laid out with at
                    // that moment.
                    if (taskRelatedFilesListTemp.size() > 0) {

                        sheetWidth = layoutBottomSheet.getHeight();
                        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        params.setMargins(0, 0, 0, sheetWidth);
                        relative_task_details_tab4.setLayoutParams(params);
                        relative_task_details_tab4.requestLayout();

                    } else {

                        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        relative_task_details_tab4.setLayoutParams(params);
                        relative_task_details_tab4.requestLayout();
                        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

                    }
                    // Replace acts on a single file, so its button is hidden while more than one
                    // row is marked.
                    if (taskRelatedFilesListTemp.size() > 1) {

                        relative_task_related_file_tab_bottom_sheet_replace.setVisibility(View.GONE);

                    }
                }
            });

            // Row download reuses the single-row list and the same permission path as the bulk
            // download.
            taskRelatedFileFragmentHolder.task_related_file_row_download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (commonService.checkConnection()) {

                        // Row actions pass a one-element list. It is emptied before a row action
                        // adds its file, after the download reply, after a deletion, or when a
                        // security failure is shown.
                        taskRelatedFilesListTemp2.clear();
                        taskRelatedFilesListTemp2.add(taskRelatedFileList.get(position));
                        permisssionDownloadOnly(taskRelatedFilesListTemp2);

                    }
                }
            });

            // Row delete fills the single-row list only after confirmation and tags the security
            // check "Delete", so the reply removes just this row.
            taskRelatedFileFragmentHolder.task_related_file_row_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (commonService.checkConnection()) {

                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        builder.setTitle(R.string.Str_Delete);
                        builder.setCancelable(false);
                        builder.setMessage(R.string.Str_Are_You_Sure_Delete);
                        builder.setNegativeButton(R.string.Str_No,
                                new DialogInterface.OnClickListener() {

                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                });

                        builder.setPositiveButton(R.string.Str_yes,
                                new DialogInterface.OnClickListener() {

                                    public void onClick(DialogInterface dialog, int which) {

                                        taskRelatedFilesListTemp2.clear();
                                        taskRelatedFilesListTemp2.add(taskRelatedFileList.get(position));

                                        List<SelectedObjects> selectedObjectsList = new ArrayList<>();
                                        SelectedObjects selectedObjects = new SelectedObjects();
                                        selectedObjects.setObjectId(taskRelatedFileList.get(position).getRelatedFileId());
                                        selectedObjectsList.add(selectedObjects);

                                        CommonServicePresenter commonServicePresenter = new CommonServicePresenter(TaskRelatedFileFragment.this);
                                        commonServicePresenter.getSecurityConfiguration(selectedObjectsList, 1, 18, "Delete");
                                        pd.show();

                                    }
                                });

                        AlertDialog alert11 = builder.create();
                        alert11.show();

                    }

                }
            });

            // Row replace saves this row as JSON under taskRelatedFilesListTemp, the same key the
            // bulk replace uses, then starts the "Replace" security check with its related-file
            // id.
            taskRelatedFileFragmentHolder.task_related_file_row_replace.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (commonService.checkConnection()) {

                        taskRelatedFilesListTemp2.clear();
                        taskRelatedFilesListTemp2.add(taskRelatedFileList.get(position));
                        sharedpreferences = MyApplication.getAppContext().getSharedPreferences(mypreference, Context.MODE_PRIVATE);
                        editor = sharedpreferences.edit();
                        Gson gson = new Gson();
                        String json = gson.toJson(taskRelatedFilesListTemp2);
                        editor.putString("taskRelatedFilesListTemp", json);
                        editor.apply();
                        AttachType = "Related Item File Replace";

                        callDialog("Replace", taskRelatedFileList.get(position).getRelatedFileId());
                        // The single-row list is emptied right away; the JSON already written to
                        // preferences still holds the row.
                        taskRelatedFilesListTemp2.clear();

                    }

                }
            });
        }

        /**
         * Counts the adapter's list, which is zero after the removal handler clears it.
         */
        @Override
        public int getItemCount() {
            return taskRelatedFileList.size();

        }

        /**
         * Builds, but does not start, a 50 ms rotation of the expand arrow using the
         * expandable-layout library's interpolator; the callers start it.
         */
        private ObjectAnimator changeRotate(RelativeLayout btn_task_related_file_expand, float from, float to) {
            ObjectAnimator rotator = ObjectAnimator.ofFloat(btn_task_related_file_expand, "rotation", from, to);
            rotator.setDuration(50);
            rotator.setInterpolator(Utils.createInterpolator(8));
            return rotator;
        }

        /**
         * Flips the icon around its vertical axis over 500 ms and sets the row background at once:
         * selection 1 tints it, otherwise the tint stays only while the detail panel is open. When
         * the flip ends, the icon is redrawn with letterNew on the row's color, so marking and
         * unmarking keep the same color.
         */
        private void List_icon_rotate(ImageView list_item_genre_icon_task, float from, float to, LinearLayout linear_task_related_file_row, int selection, String letterNew, int position) {

            ObjectAnimator oa1 = ObjectAnimator.ofFloat(list_item_genre_icon_task, "rotationY", from, to);
            oa1.setDuration(500);
            oa1.setInterpolator(new AccelerateDecelerateInterpolator());
            oa1.start();
            if (selection == 1) {
                linear_task_related_file_row.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
            } else {
                if (expandState.get(position)) {
                    linear_task_related_file_row.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                } else {
                    linear_task_related_file_row.setBackgroundColor(Color.WHITE);
                }
            }
            // The listener is added after start, but the animation runs over later frames, so its
            // end callback still fires.
            oa1.addListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    TextDrawable textDrawable = TextDrawable.builder().beginConfig().bold().toUpperCase().endConfig()
                            .buildRound(letterNew, Color.parseColor(colors.get(colorList.get(position))));
                    list_item_genre_icon_task.setImageDrawable(textDrawable);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }

                @Override
                public void onAnimationStart(Animator animation) {

                }

            });
        }
    }

    /**
     * Caches the views of one row, looked up once when the holder is created.
     */
    public class TaskRelatedFileFragmentHolder extends RecyclerView.ViewHolder {

        TextView attach_remarks, attach_file_name, task_related_file_name, task_related_file_remarks,
                task_related_file_location, task_association_purpose, task_modified_on, task_modified_by, task_added_on, task_added_by;
        LinearLayout linear_task_related_file_row;
        RelativeLayout btn_task_related_file_expand;
        /**
         * Text currently drawn on the icon: the first letter of the file name, or the tick string
         * while the row is marked.
         */
        public String letter;
        ExpandableLinearLayout expandableLayout_task_related_file;
        ImageView list_item_genre_icon_task, task_related_file_row_download, task_related_file_row_replace, task_related_file_row_delete;

        public TaskRelatedFileFragmentHolder(View itemView) {
            super(itemView);
            attach_file_name = itemView.findViewById(R.id.attach_file_name);
            attach_remarks = itemView.findViewById(R.id.attach_remarks);
            task_association_purpose = itemView.findViewById(R.id.task_association_purpose);
            task_added_by = itemView.findViewById(R.id.task_added_by);
            task_added_on = itemView.findViewById(R.id.task_added_on);
            task_modified_by = itemView.findViewById(R.id.task_modified_by);
            task_modified_on = itemView.findViewById(R.id.task_modified_on);
            btn_task_related_file_expand = itemView.findViewById(R.id.btn_task_related_file_expand);
            expandableLayout_task_related_file = itemView.findViewById(R.id.expandableLayout_task_related_file);
            list_item_genre_icon_task = itemView.findViewById(R.id.linear_task_related_file_row_img);
            linear_task_related_file_row = itemView.findViewById(R.id.linear_task_related_file_row);
            task_related_file_row_replace = itemView.findViewById(R.id.task_related_file_row_replace);
            task_related_file_row_delete = itemView.findViewById(R.id.task_related_file_row_delete);
            task_related_file_row_download = itemView.findViewById(R.id.task_related_file_row_download);
            task_related_file_name = itemView.findViewById(R.id.task_related_file_name);
            task_related_file_remarks = itemView.findViewById(R.id.task_related_file_remarks);
            task_related_file_location = itemView.findViewById(R.id.task_related_file_location);

        }
    }
}
