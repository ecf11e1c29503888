/*
 * Shows the attachments of one checklist item in a full-screen dialog as a horizontally paging,
 * endlessly wrapping image carousel, and lets the user add, remove and download them. The starting
 * list comes from a JSON copy in SharedPreferences, and after each change the trigger details are
 * fetched again from the server and the list is rebuilt. Adding runs as a chain: each picked or
 * camera image path is checked, uploaded one file at a time through UploadMultipleFileToVault,
 * registered with manageFileApi, attached with an update call, and then reloaded. A shared
 * selection list switches the toolbar and the rows between normal mode and a multi-select mode
 * used for bulk delete and download. Closing writes item flags back into the stored trigger list
 * and posts a "Trigger" MessageEvent.
 */
package com.app.wrench.smartprojectipms;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.customDataClasses.CheckListPage.CheckListTriggerAttachmentDetails;
import com.app.wrench.smartprojectipms.customDataClasses.CheckListPage.CheckListTriggerDetails;
import com.app.wrench.smartprojectipms.customDataClasses.DefectThumbnilCreation;
import com.app.wrench.smartprojectipms.event.ImageDataCamera2;
import com.app.wrench.smartprojectipms.event.MessageEvent;
import com.app.wrench.smartprojectipms.fileChooser.FileUtils;
import com.app.wrench.smartprojectipms.interfaces.CustomHtmlDialogListener;
import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploaded;
import com.app.wrench.smartprojectipms.interfaces.RelatedItemDialogListener;
import com.app.wrench.smartprojectipms.model.CheckList.ChecklistTransactionHeader;
import com.app.wrench.smartprojectipms.model.CheckList.ChecklistTriggerAttachment;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessResponse;
import com.app.wrench.smartprojectipms.model.Documents.SelectedObjects;
import com.app.wrench.smartprojectipms.model.FileManager.DownloadFileResponse;
import com.app.wrench.smartprojectipms.model.FileManager.ManageFileResponse;
import com.app.wrench.smartprojectipms.presenter.CheckListPresenter;
import com.app.wrench.smartprojectipms.presenter.CommonServicePresenter;
import com.app.wrench.smartprojectipms.view.CheckListAttachmentDialogView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.MemoryCategory;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.chip.Chip;
import com.google.android.material.snackbar.Snackbar;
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
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressWarnings({"rawtypes", "unused", "ConstantConditions"})
public class CheckListAttachmentDialog extends DialogFragment implements CheckListAttachmentDialogView,
        OnMultipleFileUploaded, ConnectivityReceiver.ConnectivityReceiverListener {

    // Request code passed to startActivityForResult in showChooser; onActivityResult handles only
    // results that carry this code.
    private static final int REQUEST_CODE = 6384;
    SharedPreferences sharedpreferences;
    // Name of the private preference file that holds the cached attachment list, the stored
    // trigger list and Server_URL read in this class.
    public static final String mypreference = "mypref";

    CommonService commonService;

    RecyclerView recycler_attachment;
    RecyclerView.LayoutManager layoutManager;
    Toolbar toolbar;

    TextView txt_attachment_name, txt_attached_by, txt_attached_on, txt_item_count;
    NestedScrollView scroll_body;
    ImageView set_image;
    // Filled from the fragment arguments in onCreate, each falling back to -1 when its argument is
    // absent. checkListItemId also filters the reloaded attachments and picks which stored trigger
    // rows get their flags changed.
    int objectId, objectType, checkListTriggerIdGlobal, checkListItemId;
    // Attachments currently shown. It starts from the JSON under
    // "checkListTriggerAttachmentDetailsList" and is replaced by the filtered server list after
    // each add or delete; the scroll listener and the header texts read it by index.
    List<CheckListTriggerAttachmentDetails> checkListTriggerAttachmentDetailsList;
    TransparentProgressDialog pd;
    CheckListPresenter checkListPresenter;
    String from;
    // globalCounter is the index in pathLocal of the file being uploaded. manageFileCount holds
    // how many files the last manage-file reply listed, used to pick the toast wording.
    // deleteCount holds how many attachments the last delete request carried.
    int globalCounter = 0, manageFileCount = 0, deleteCount = 0;
    // The first list gets one entry per uploaded file, in upload order, so the manage-file reply
    // can be matched to it by index. The second is the multi-select selection; while it is
    // non-empty the toolbar and every row are in selection mode.
    List<CheckListTriggerAttachmentDetails> checkListTriggerAttachmentDetailsListTemp, checkListTriggerAttachmentDetailsListTempGlobal;
    CheckListAttachmentDialogAdapter checkListAttachmentDialogAdapter;
    private static final String TAG = "CheckListAttachmentDial";
    // Set to "Add" or "delete" just before an update request, and read by both the update reply
    // and the reload reply to choose the flag change and the toast.
    String updateCalledFrom = "";
    // pathLocal holds the paths of the current add batch; it is cleared at the start of each pick
    // or camera event and then replaced by the filtered list before any upload reads it.
    List<String> pathLocal, pathGlobal, selectList;
    List<Uri> uris;
    int checkListParentItemId;
    SharedPreferences.Editor editor;

    @Override
    public void onStart() {
        super.onStart();
        try {
        Dialog dialog = getDialog();
        // Stretches the dialog window to fill the screen in both directions; the dialog already
        // exists by onStart. Any failure here is only logged.
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
        }
        }catch (Exception e){
            Log.d(TAG, "onStart: "+e.getMessage());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    // Creates and shows the dialog, then stores the ids and the mode string that onCreate reads
    // back. The arguments are attached after show(), which commits its fragment transaction
    // asynchronously, so onCreate runs later and finds them. The mode "Create" enables the add
    // menu and "Details" hides delete actions.
    public static CheckListAttachmentDialog display(FragmentManager fragmentManager, int objectId, int objectType, int checkListTriggerIdGlobal, int checkListItemId,String from) {
        CheckListAttachmentDialog checkListAttachmentDialog = new CheckListAttachmentDialog();
        checkListAttachmentDialog.show(fragmentManager, TAG);

        Bundle args = new Bundle();
        args.putInt("ObjectId", objectId);
        args.putInt("ObjectType", objectType);
        args.putInt("checkListTriggerIdGlobal", checkListTriggerIdGlobal);
        args.putInt("checkListItemId", checkListItemId);
        args.putString("from",from);
        checkListAttachmentDialog.setArguments(args);

        return checkListAttachmentDialog;
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showSnack(isConnected);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.check_list_attachment_layout, container, false);

        toolbar = view.findViewById(R.id.toolbar);
        recycler_attachment = view.findViewById(R.id.recycler_attachment);
        txt_attachment_name = view.findViewById(R.id.txt_attachment_name);
        txt_attached_by = view.findViewById(R.id.txt_attached_by);
        txt_attached_on = view.findViewById(R.id.txt_attached_on);
        txt_item_count = view.findViewById(R.id.txt_item_count);
        set_image = view.findViewById(R.id.set_image);
        scroll_body = view.findViewById(R.id.scroll_body);
        // A horizontal LinearLayoutManager with a PagerSnapHelper makes the list page like a
        // carousel, snapping each swipe to one attachment. The same manager is later told to jump
        // to the middle of the wrapped position range.
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recycler_attachment.setLayoutManager(layoutManager);
        recycler_attachment.setHasFixedSize(true);
        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recycler_attachment);

        return view;
    }

    TextView textViewSnackBar;
    Snackbar snackbar;
    ConnectivityReceiver connectivityReceiver;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen style is set in onCreate so it is in place before onCreateDialog builds
        // the dialog with getTheme().
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_FullScreenDialog);
        try {
            snackbar = null;
            textViewSnackBar = null;

            // Missing arguments fall back to -1 for the ids and an empty string for from; with an
            // empty from neither the "Create" menu nor the "Details" hiding applies.
            objectId = getArguments().getInt("ObjectId", -1);
            objectType = getArguments().getInt("ObjectType", -1);
            checkListTriggerIdGlobal = getArguments().getInt("checkListTriggerIdGlobal", -1);
            checkListItemId = getArguments().getInt("checkListItemId", -1);
            from = getArguments().getString("from","");
            sharedpreferences = getContext().getSharedPreferences(mypreference,
                    Context.MODE_PRIVATE);

            pathGlobal = new ArrayList<>();
            pathLocal = new ArrayList<>();
            uris = new ArrayList<>();
            checkListTriggerAttachmentDetailsListTemp = new ArrayList<>();
            checkListTriggerAttachmentDetailsListTempGlobal = new ArrayList<>();

            // Gson returns null for a null string, so a missing key passes through the null check
            // below and becomes an empty list, which later shows the empty-state image.
            String localWorkspaceDetails = sharedpreferences.getString("checkListTriggerAttachmentDetailsList", null);
            Gson gson = new Gson();
            checkListTriggerAttachmentDetailsList = gson.fromJson(localWorkspaceDetails, new TypeToken<ArrayList<CheckListTriggerAttachmentDetails>>() {
            }.getType());

            if (checkListTriggerAttachmentDetailsList == null) {
                checkListTriggerAttachmentDetailsList = new ArrayList<>();
            }

            commonService = new CommonService();
            // One progress dialog is shown and dismissed across the whole add, delete, reload and
            // download chains.
            pd = new TransparentProgressDialog(getContext());
        } catch (Exception e) {
            Log.d(TAG, "onCreate: " + e.getMessage());
        }

    }

    // Runs on back press, or on the toolbar navigation when nothing is selected. It drops the
    // cached attachment list, rewrites the stored trigger list so only rows with this
    // checkListItemId carry IsAttachmentSelected 1, saves it, posts a "Trigger" MessageEvent and
    // dismisses the dialog.
    private void closeDialog(){
        editor = sharedpreferences.edit();
        editor.remove("checkListTriggerAttachmentDetailsList");
        editor.apply();

        Gson gson1 = new Gson();
        List<CheckListTriggerDetails> checkListTriggerDetailsListDialog;
        // The stored trigger list is read fresh from preferences; a missing key gives an empty
        // list, so nothing is flagged but an empty JSON array is still written back.
        String localWorkspaceDetails1 = sharedpreferences.getString("CheckListTriggerDetailsListDialog", null);
        checkListTriggerDetailsListDialog = gson1.fromJson(localWorkspaceDetails1, new TypeToken<ArrayList<CheckListTriggerDetails>>() {
        }.getType());

        if (checkListTriggerDetailsListDialog == null) {
            checkListTriggerDetailsListDialog = new ArrayList<>();
        }

        // All flags are cleared first, so a flag left set for another item does not survive; the
        // second pass then marks only this item's rows.
        for (CheckListTriggerDetails checkListTriggerDetails : checkListTriggerDetailsListDialog) {
            checkListTriggerDetails.setIsAttachmentSelected(0);
        }

        for (CheckListTriggerDetails checkListTriggerDetails : checkListTriggerDetailsListDialog) {
            if (checkListTriggerDetails.getCHECKLIST_ITEM_ID() == checkListItemId) {
                checkListTriggerDetails.setIsAttachmentSelected(1);
            }
        }

        editor = sharedpreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(checkListTriggerDetailsListDialog);
        editor.putString("CheckListTriggerDetailsListDialog", json);
        editor.apply();
        // The event is posted after apply(), which updates the in-memory preferences at once, so a
        // subscriber reading the key sees the new JSON.
        EventBus.getDefault().post(new MessageEvent("Trigger"));


        dismiss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Back press goes to closeDialog instead of the default cancel, so the stored flags and
        // the event are updated on the way out; this happens even while rows are selected.
        return new Dialog(Objects.requireNonNull(getActivity()), getTheme()) {
            @Override
            public void onBackPressed() {
                closeDialog();
            }
        };
    }

    // Sets HAS_ATTACHMENT on the stored trigger rows for this checklist item: 1 for "Add" and 0
    // for "delete", compared without case. Any other value leaves the rows unchanged but still
    // rewrites the JSON. Example: after the last attachment is deleted the caller passes "delete"
    // and the row's flag becomes 0.
    private void refreshCheckListDetailDialog(String from) {
        List<CheckListTriggerDetails> checkListTriggerDetailsListDialog;
        Gson gson1 = new Gson();
        String json = sharedpreferences.getString("CheckListTriggerDetailsListDialog", null);
        checkListTriggerDetailsListDialog = gson1.fromJson(json, new TypeToken<ArrayList<CheckListTriggerDetails>>() {
        }.getType());

        if (checkListTriggerDetailsListDialog == null) {
            checkListTriggerDetailsListDialog = new ArrayList<>();
        }

        for (CheckListTriggerDetails checkListTriggerDetails : checkListTriggerDetailsListDialog) {
            if (checkListTriggerDetails.getCHECKLIST_ITEM_ID() == checkListItemId) {
                if (from.equalsIgnoreCase("Add")) {
                    checkListTriggerDetails.setHAS_ATTACHMENT(1);
                }
                if (from.equalsIgnoreCase("delete")) {
                    checkListTriggerDetails.setHAS_ATTACHMENT(0);
                }
            }
        }

        editor = sharedpreferences.edit();
        Gson gson = new Gson();
        String json2 = gson.toJson(checkListTriggerDetailsListDialog);
        editor.putString("CheckListTriggerDetailsListDialog", json2);
        editor.apply();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // A non-empty selection means selection mode, so the navigation button first
                    // leaves it by unchecking every row and restoring the toolbar; a later press
                    // with nothing selected closes the dialog.
                    if (checkListTriggerAttachmentDetailsListTempGlobal.size() > 0) {
                        checkListTriggerAttachmentDetailsListTempGlobal.clear();
                        for (CheckListTriggerAttachmentDetails checkListTriggerAttachmentDetails : checkListAttachmentDialogAdapter.checkListTriggerAttachmentDetailsList) {
                            checkListTriggerAttachmentDetails.setCheckState(false);
                        }
                        checkListAttachmentDialogAdapter.notifyDataSetChanged();
                        resetToolBar();
                    } else {
                        closeDialog();
                    }
                }
            });


            toolbar.setTitle(R.string.Str_Attachments);
            toolbar.setTitleTextColor(getResources().getColor(R.color.white));
            // Only the "Create" mode gets the add menu; in other modes the toolbar has no menu
            // until a row is long-pressed and the selection menu appears.
            if(from.equalsIgnoreCase("Create")){
            toolbar.inflateMenu(R.menu.check_list_attachment_menu);}
            toolbar.setOnMenuItemClickListener(item -> {
                // Every menu action needs a connection; without one only a toast appears. The
                // listener returns false in every case.
                if (commonService.checkConnection()) {
                    if (item.getItemId() == R.id.action_create) {


                        Activity activity = (Activity) getContext();
                        // Storage and camera permissions are requested together; the source
                        // chooser opens only when all are granted, and a permanent denial of
                        // either opens the app settings prompt. onSameThread delivers these
                        // callbacks on the calling thread.
                        Dexter.withContext(getContext())
                                .withPermissions(
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA

                                )
                                .withListener(new MultiplePermissionsListener() {
                                    @Override
                                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                                        if (multiplePermissionsReport.areAllPermissionsGranted()) {
                                            ChooserDialogRelatedLink cdd = new ChooserDialogRelatedLink(getContext(), "");
                                            cdd.show();
                                            cdd.setRelatedItemDialogListener(new RelatedItemDialogListener() {
                                                @Override
                                                public void relatedItemDialogValue(String topic, String selected) {
                                                    // The chooser reports a topic: "device" opens the
                                                    // document picker, "camera" starts SmartCameraPage
                                                    // with a Type_Of_Attachment extra. The camera is
                                                    // started with startActivity, so nothing comes back
                                                    // through onActivityResult on that path.
                                                    if (topic.equalsIgnoreCase("device")) {
                                                        showChooser();
                                                    }

                                                    if (topic.equalsIgnoreCase("camera")) {
                                                        Intent intent = new Intent(getContext(), SmartCameraPage.class);
                                                        intent.putExtra("Type_Of_Attachment","CheckListAttachDialog");
                                                        startActivity(intent);
                                                    }
                                                }

                                                @Override
                                                public void relatedItemDialogError(String value) {

                                                }
                                            });
                                        }

                                        // check for permanent denial of any permission
                                        if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                                            // permission is denied permanently, navigate user to app settings
                                            commonService.showSettingsDialog(activity);
                                        }
                                    }

                                    @Override
                                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                                        // Continuing without a rationale lets the system
                                        // permission prompt appear directly.
                                        permissionToken.continuePermissionRequest();
                                    }
                                }).withErrorListener(new PermissionRequestErrorListener() {
                            @Override
                            public void onError(DexterError error) {
                                Log.d("Error", "Error occurred!");
                            }
                        })
                                .onSameThread()
                                .check();


                    }

                    // Builds one remove operation per selected attachment, carrying its FILE_ID
                    // and TRIGGER_ATTACHMENTS_ID with name and URL left null; deleteAttachments
                    // then asks for confirmation before anything is sent.
                    if (item.getItemId() == R.id.action_delete) {
                        List<ChecklistTriggerAttachment> checklistTriggerAttachmentList = new ArrayList<>();
                        for (CheckListTriggerAttachmentDetails checkListTriggerAttachmentDetails : checkListTriggerAttachmentDetailsListTempGlobal) {
                            ChecklistTriggerAttachment checklistTriggerAttachment = new ChecklistTriggerAttachment();
                            checklistTriggerAttachment.setCHECKLIST_ITEM_ID(checkListItemId);
                            checklistTriggerAttachment.setCHECKLIST_TRIGGER_ID(checkListTriggerIdGlobal);
                            checklistTriggerAttachment.setFILE_ID(checkListTriggerAttachmentDetails.getFILE_ID());
                            checklistTriggerAttachment.setFILE_NAME(null);
                            checklistTriggerAttachment.setFILE_URL(null);
                            checklistTriggerAttachment.setTRIGGER_ATTACHMENTS_ID(checkListTriggerAttachmentDetails.getTRIGGER_ATTACHMENTS_ID());
                            checklistTriggerAttachment.setOPERATION_ID(EnumeratorValues.NucleusOperations.RemoveChecklistTriggerAttachment.getNucleusOperations());
                            checklistTriggerAttachmentList.add(checklistTriggerAttachment);
                        }
                        deleteAttachments(checklistTriggerAttachmentList);
                    }

                    // Requests every selected file in one download call; the reply is handled in
                    // getDownloadFileResponse, which also leaves selection mode.
                    if (item.getItemId() == R.id.action_download) {
                        List<SelectedObjects> selectedObjectsList = new ArrayList<>();
                        for (CheckListTriggerAttachmentDetails checkListTriggerAttachmentDetails : checkListTriggerAttachmentDetailsListTempGlobal) {
                            SelectedObjects selectedObjects = new SelectedObjects();
                            selectedObjects.setObjectId(checkListTriggerAttachmentDetails.getFILE_ID());
                            selectedObjectsList.add(selectedObjects);
                        }

                        new CommonServicePresenter(this).downloadFileCommon(selectedObjectsList);
                        pd.show();
                    }
                } else {
                    commonService.showToast(getString(R.string.Str_No_Internet_Connection), getContext());
                }
                    return false;
            });

            recycler_attachment.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // When a swipe settles, the header shows the attachment under the first
                    // visible position. Adapter positions run far past the list size, so the index
                    // is taken modulo the size. Example: with 3 attachments, position 1073741825
                    // gives index 2 and the counter reads 3/3.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        int i = getCurrentItem() % checkListTriggerAttachmentDetailsList.size();
                        txt_item_count.setText(i + 1 + "/" + checkListTriggerAttachmentDetailsList.size());
                        txt_attached_by.setText(checkListTriggerAttachmentDetailsList.get(i).getATTACHED_BY_USER_NAME());
                        // The stored date string is first cleaned by removeUnwantedLetterDate and
                        // then passed to convertNucleusDateToAtomDateFormat for display.
                        txt_attached_on.setText(commonService.convertNucleusDateToAtomDateFormat(commonService.removeUnwantedLetterDate(checkListTriggerAttachmentDetailsList.get(i).getATTACHED_ON())));
                        txt_attachment_name.setText(checkListTriggerAttachmentDetailsList.get(i).getFILE_NAME());
                    }
                }
            });


            // An empty list shows only the placeholder image and builds no adapter; the adapter is
            // built only where the list has at least one attachment, since onBindViewHolder
            // divides positions by the list size.
            if (checkListTriggerAttachmentDetailsList.size() == 0) {
                set_image.setVisibility(View.VISIBLE);
            } else {
                scroll_body.setVisibility(View.VISIBLE);
                checkListAttachmentDialogAdapter = new CheckListAttachmentDialogAdapter(checkListTriggerAttachmentDetailsList);
                recycler_attachment.setAdapter(checkListAttachmentDialogAdapter);
                // Jumps to a multiple of the list size near the middle of the wrapped range, so
                // the first page shows index 0 and the user can swipe both ways. Example:
                // Integer.MAX_VALUE / 2 is 1073741823; with 4 attachments 1073741823 % 4 is 3, so
                // the start is 1073741820, and 1073741820 % 4 is 0.
                layoutManager.scrollToPosition(Integer.MAX_VALUE / 2 - (Integer.MAX_VALUE / 2) % checkListTriggerAttachmentDetailsList.size());
                if (checkListTriggerAttachmentDetailsList.size() > 0) {
                    txt_item_count.setText("1" + "/" + checkListTriggerAttachmentDetailsList.size());
                    txt_attached_by.setText(checkListTriggerAttachmentDetailsList.get(0).getATTACHED_BY_USER_NAME());
                    txt_attached_on.setText(commonService.convertNucleusDateToAtomDateFormat(commonService.removeUnwantedLetterDate(checkListTriggerAttachmentDetailsList.get(0).getATTACHED_ON())));
                    txt_attachment_name.setText(checkListTriggerAttachmentDetailsList.get(0).getFILE_NAME());
                }
            }
        }catch (Exception e){
            Log.d(TAG, "onViewCreated: "+e.getMessage());
        }


    }

    private void showSnack(boolean isConnected) {
    }



    // Returns the adapter position of the first visible row; with the pager snap at rest this is
    // the page on screen. The value is an adapter position, so callers must fold it with the list
    // size.
    private int getCurrentItem() {
        return ((LinearLayoutManager) Objects.requireNonNull(recycler_attachment.getLayoutManager()))
                .findFirstVisibleItemPosition();
    }

    @Override
    public void getCheckedTriggeredListResponse(DataResponse dataResponse) {

    }

    // Each error callback of this kind only dismisses the progress dialog; the error message
    // itself is not shown here.
    @Override
    public void getCheckedTriggeredListResponseError(String errorMsg) {
        try {
            pd.dismiss();
        }catch (Exception e){
            Log.d(TAG, "getCheckedTriggeredListResponseError: "+e.getMessage());
        }
    }

    @Override
    public void getManageFileResponse(ManageFileResponse manageFileResponse) {
        try {
            pd.dismiss();
            // Continues only when showError returns true for the reply's error message. Each
            // returned file id is written into the pending entry with the same index, so the reply
            // must list files in upload order; a reply longer than the pending list throws, which
            // is caught, logged and ends with the progress dialog dismissed.
            if (commonService.showError(manageFileResponse.getErrorMsg(), getContext())) {
                ChecklistTransactionHeader checklistTransactionHeader = new ChecklistTransactionHeader();
                checklistTransactionHeader.setOBJECT_ID(objectId);
                checklistTransactionHeader.setOBJECT_TYPE(objectType);
                checklistTransactionHeader.setOPERATION_ID(EnumeratorValues.NucleusOperations.UpdateChecklistTrigger.getNucleusOperations());
                checklistTransactionHeader.setCHECKLIST_TRIGGER_ID(checkListTriggerIdGlobal);

                manageFileCount = manageFileResponse.getFileResponse().size();

                List<ChecklistTriggerAttachment> uploadAttachmentList = new ArrayList<>();
                for (int i = 0; i < manageFileResponse.getFileResponse().size(); i++) {
                    checkListTriggerAttachmentDetailsListTemp.get(i).setFILE_ID(manageFileResponse.getFileResponse().get(i).getFileID());
                }

                // One add operation is built per pending entry; TRIGGER_ATTACHMENTS_ID is null
                // because the attachment row does not exist yet.
                for (CheckListTriggerAttachmentDetails checkListTriggerAttachmentDetails : checkListTriggerAttachmentDetailsListTemp) {
                    ChecklistTriggerAttachment checklistTriggerAttachment = new ChecklistTriggerAttachment();
                    checklistTriggerAttachment.setCHECKLIST_ITEM_ID(checkListItemId);
                    checklistTriggerAttachment.setCHECKLIST_TRIGGER_ID(checkListTriggerIdGlobal);
                    checklistTriggerAttachment.setFILE_ID(checkListTriggerAttachmentDetails.getFILE_ID());
                    checklistTriggerAttachment.setFILE_NAME(null);
                    checklistTriggerAttachment.setFILE_URL(null);
                    checklistTriggerAttachment.setTRIGGER_ATTACHMENTS_ID(null);
                    checklistTriggerAttachment.setOPERATION_ID(EnumeratorValues.NucleusOperations.AddChecklistTriggerAttachmet.getNucleusOperations());
                    uploadAttachmentList.add(checklistTriggerAttachment);
                }

                // Marks the update as an add, so the update reply sets HAS_ATTACHMENT to 1 and the
                // reload reply shows the added toast.
                updateCalledFrom = "Add";

                new CheckListPresenter(this).getUpdateTriggeredListDetails(null, checklistTransactionHeader, uploadAttachmentList);
                pd.show();


            }
        } catch (Exception e) {
            pd.dismiss();
            Log.d(TAG, "getManageFileResponse: " + e.getMessage());
        }
    }


    @Override
    public void getManageFileError(String errorMsg) {
        try {
            pd.dismiss();
        }catch (Exception e){
            Log.d(TAG, "getManageFileError: "+e.getMessage());
        }
    }

    @Override
    public void getUpdateTriggeredListDetailsResponse(ProcessResponse processResponse) {
        try {
            // Only the first process detail's error list is checked; any error is shown and stops
            // the chain. On success the stored trigger flag is updated and a reload is requested,
            // and the reload reply dismisses the progress dialog.
            if (processResponse.getProcessDetails().get(0).getErrorDetails().size() > 0) {
                commonService.showNucleusError(processResponse.getProcessDetails().get(0).getErrorDetails(), getContext());
                pd.dismiss();
            } else {
                if (updateCalledFrom.equalsIgnoreCase("Add")) {
                    refreshCheckListDetailDialog("Add");
                }
                if (updateCalledFrom.equalsIgnoreCase("delete")) {
                    // A delete that removed as many attachments as the list currently holds leaves
                    // none, so HAS_ATTACHMENT goes to 0; otherwise it stays 1. Example: with 3
                    // shown, deleting 3 passes "delete", deleting 2 passes "Add".
                    if (deleteCount == checkListTriggerAttachmentDetailsList.size()) {
                        refreshCheckListDetailDialog("delete");
                    } else {
                        refreshCheckListDetailDialog("Add");
                    }
                }

                // The reload asks for this trigger's details; its reply rebuilds the carousel from
                // the server data.
                new CheckListPresenter(this).getCheckListTriggerDetails(checkListTriggerIdGlobal, 1);
            }
        } catch (Exception e) {
            pd.dismiss();
            Log.d(TAG, "getUpdateTriggeredListDetailsResponse: " + e.getMessage());
        }
    }

    @Override
    public void getUpdateTriggeredListDetailsResponseError(String errorMsg) {
        try {
            pd.dismiss();
        }catch (Exception e){
            Log.d(TAG, "getUpdateTriggeredListDetailsResponseError: "+e.getMessage());
        }
    }

    @Override
    public void getCheckListTriggerDetailsResponse(DataResponse dataResponse) {
        try {
            if (dataResponse.getProcessDetails().get(0).getErrorDetails().size() > 0) {
                pd.dismiss();
                commonService.showNucleusError(dataResponse.getProcessDetails().get(0).getErrorDetails(), getContext());
            } else {
                // A successful reload always leaves selection mode first, so a finished bulk
                // delete or add leaves no stale selection in the toolbar.
                resetToolBar();
                if (updateCalledFrom.equalsIgnoreCase("Add")) {

                    // Zero and one files both get the singular toast, two or more the plural one;
                    // the count is then reset for the next batch.
                    if (manageFileCount == 0) {
                        commonService.showToast(getString(R.string.Str_Attachment_Added_Successfully), getContext());
                    } else if (manageFileCount == 1) {
                        commonService.showToast(getString(R.string.Str_Attachment_Added_Successfully), getContext());
                    } else {
                        commonService.showToast(getString(R.string.Str_Attachments_Added_Successfully), getContext());
                    }
                    manageFileCount = 0;
                }

                if (updateCalledFrom.equalsIgnoreCase("delete")) {
                    commonService.showToast(getString(R.string.Str_Attachments_Removed_Successfully), getContext());
                    // deleteCount is reset after the toast so a later add reply does not read an
                    // old delete size.
                    deleteCount = 0;
                }

                checkListTriggerAttachmentDetailsList.clear();
                CheckListTriggerAttachmentDetails checkListTriggerAttachmentDetails = new CheckListTriggerAttachmentDetails();
                // The parsed rows cover the whole trigger; the loop below keeps only those whose
                // CHECKLIST_ITEM_ID equals this dialog's item and copies them back into the same
                // list object. A null parse result becomes an empty list.
                checkListTriggerAttachmentDetailsList = commonService.parseNucluesData(dataResponse.getDataList().getCHECKLIST_TRIGGER_ATTACHMENT_DETAILS(), checkListTriggerAttachmentDetails);

                if (checkListTriggerAttachmentDetailsList == null) {
                    checkListTriggerAttachmentDetailsList = new ArrayList<>();
                }
                List<CheckListTriggerAttachmentDetails> checkListTriggerAttachmentDetailsList1 = new ArrayList<>();
                for (CheckListTriggerAttachmentDetails checkListTriggerAttachmentDetails2 : checkListTriggerAttachmentDetailsList) {
                    if (checkListTriggerAttachmentDetails2.getCHECKLIST_ITEM_ID() == checkListItemId) {
                        checkListTriggerAttachmentDetailsList1.add(checkListTriggerAttachmentDetails2);
                    }
                }


                checkListTriggerAttachmentDetailsList.clear();
                checkListTriggerAttachmentDetailsList.addAll(checkListTriggerAttachmentDetailsList1);


                List<SelectedObjects> selectedObjectsList = new ArrayList<>();

                // Each attachment gets its own one-file request to getDownloadFileBackGround,
                // which returns its reply directly; the shared request list is cleared at the top
                // of every pass so it holds only the current file. A null or empty path gives an
                // empty imageUrl, which the adapter shows as the loading drawable.
                for (CheckListTriggerAttachmentDetails checkListTriggerAttachmentDetails2 : checkListTriggerAttachmentDetailsList) {
                    selectedObjectsList.clear();

                    SelectedObjects selectedObjects = new SelectedObjects();
                    selectedObjects.setObjectId(checkListTriggerAttachmentDetails2.getFILE_ID());
                    selectedObjectsList.add(selectedObjects);

                    DownloadFileResponse downloadFileResponse = new CommonServicePresenter(this).getDownloadFileBackGround(selectedObjectsList);
                    if (downloadFileResponse.getFilePath() == null) {
                        checkListTriggerAttachmentDetails2.setImageUrl("");
                        continue;
                    }
                    else if (downloadFileResponse.getFilePath().equalsIgnoreCase("")) {
                        checkListTriggerAttachmentDetails2.setImageUrl("");
                        continue;
                    }

                    // The server path is cut after the last "TEMP" plus one separator, with
                    // backslashes turned into slashes; a path ending in TEMP\ab\pic.jpg gives
                    // ab/pic.jpg. The base is Server_URL up to, not including, the character
                    // before "SVC", so "prefix/SVC/rest" gives "prefix" and the image URL becomes
                    // prefix/TEMP/ab/pic.jpg.
                    String secondaryPath = downloadFileResponse.getFilePath().substring(downloadFileResponse.getFilePath().lastIndexOf("TEMP") + 5, downloadFileResponse.getFilePath().length()).replace("\\", "/");
                    String server_ir = sharedpreferences.getString("Server_URL", "");
                    String baseUrl = server_ir.substring(0, server_ir.indexOf("SVC") - 1);
                    checkListTriggerAttachmentDetails2.setImageUrl(baseUrl + "/TEMP/" + secondaryPath);

                }

                // A non-empty result swaps the empty-state image for the carousel, builds a new
                // adapter at the middle start and shows the first attachment in the header; an
                // empty result hides the carousel and shows the image.
                if (checkListTriggerAttachmentDetailsList.size() > 0) {

                    if(set_image.getVisibility() == View.VISIBLE){
                        set_image.setVisibility(View.GONE);
                    }
                    scroll_body.setVisibility(View.VISIBLE);
                    checkListAttachmentDialogAdapter = new CheckListAttachmentDialogAdapter(checkListTriggerAttachmentDetailsList);
                    checkListAttachmentDialogAdapter.notifyDataSetChanged();
                    recycler_attachment.setAdapter(checkListAttachmentDialogAdapter);
                    layoutManager.scrollToPosition(Integer.MAX_VALUE / 2 - (Integer.MAX_VALUE / 2) % checkListTriggerAttachmentDetailsList.size());
                    txt_item_count.setText("1" + "/" + checkListTriggerAttachmentDetailsList.size());
                    txt_attached_by.setText(checkListTriggerAttachmentDetailsList.get(0).getATTACHED_BY_USER_NAME());
                    txt_attached_on.setText(commonService.convertNucleusDateToAtomDateFormat(commonService.removeUnwantedLetterDate(checkListTriggerAttachmentDetailsList.get(0).getATTACHED_ON())));
                    txt_attachment_name.setText(checkListTriggerAttachmentDetailsList.get(0).getFILE_NAME());
                } else {
                    if(scroll_body.getVisibility() == View.VISIBLE){
                        scroll_body.setVisibility(View.GONE);
                    }
                    set_image.setVisibility(View.VISIBLE);
                }
                pd.dismiss();
            }
        }catch (Exception e){
            pd.dismiss();
            Log.d(TAG, "getCheckListTriggerDetailsResponse: "+e.getMessage());
        }
    }

    @Override
    public void getCheckLIstTriggerDetailsResponseError(String errorMsg) {
        try {
            pd.dismiss();
        }catch (Exception e){
            Log.d(TAG, "getCheckLIstTriggerDetailsResponseError: "+e.getMessage());
        }
    }

    @Override
    public void getDownloadFileResponse(DownloadFileResponse downloadFileResponse) {
        try {
            pd.dismiss();
            // When showError returns true, selection mode ends, every row is unchecked, and the
            // returned server path is cut after "TEMP" plus one separator, with slashes, before
            // allDownloadDocumentDownloadDocument receives it. The same handler serves the per-row
            // download chip and the bulk menu action.
            if (commonService.showError(downloadFileResponse.getErrorMsg(), getContext())) {
                resetToolBar();
                for (CheckListTriggerAttachmentDetails checkListTriggerAttachmentDetails : checkListAttachmentDialogAdapter.checkListTriggerAttachmentDetailsList) {
                    checkListTriggerAttachmentDetails.setCheckState(false);

                }
                checkListAttachmentDialogAdapter.notifyDataSetChanged();
                String path = downloadFileResponse.getFilePath().substring(downloadFileResponse.getFilePath().lastIndexOf("TEMP") + 5, downloadFileResponse.getFilePath().length()).replace("\\", "/");
                commonService.allDownloadDocumentDownloadDocument(path,Objects.requireNonNull(getContext()));
            }
        }catch (Exception e){
            Log.d(TAG, "getDownloadFileResponse: "+e.getMessage());
        }
    }

    @Override
    public void getDownloadFileResponseError(String errorMsg) {
        try {
            pd.dismiss();
        }catch (Exception e){
            Log.d(TAG, "getDownloadFileResponseError: "+e.getMessage());
        }
    }


    // Called after each file upload with that file's encoded name. It records a pending entry
    // named after the file at globalCounter, with zero ids and empty texts, then either starts the
    // next upload or, after the last file, sends all encoded and file names to manageFileApi.
    // Example: with 3 paths it uploads index 0, 1 and 2 in turn, and the third call sends 3
    // entries.
    @Override
    public void onTaskCompleted(String encodeFileName) {
        try {
        CheckListTriggerAttachmentDetails checkListTriggerAttachmentDetails = new CheckListTriggerAttachmentDetails();
        checkListTriggerAttachmentDetails.setATTACHED_BY(0);
        checkListTriggerAttachmentDetails.setATTACHED_BY_USER_NAME("");
        checkListTriggerAttachmentDetails.setATTACHED_ON("");
        checkListTriggerAttachmentDetails.setCHECKLIST_ITEM_ID(0);
        checkListTriggerAttachmentDetails.setFILE_ID(0);
        checkListTriggerAttachmentDetails.setFILE_NAME(new File(pathLocal.get(globalCounter)).getName());
        checkListTriggerAttachmentDetails.setCHECKLIST_TRIGGER_ID(0);
        checkListTriggerAttachmentDetails.setImageUrl("");
        checkListTriggerAttachmentDetails.setTRIGGER_ATTACHMENTS_ID(0);
        checkListTriggerAttachmentDetails.setEncodeFileName(encodeFileName);

        checkListTriggerAttachmentDetailsListTemp.add(checkListTriggerAttachmentDetails);

        // A counter below size - 1 means another path remains. Example: with 2 paths, index 0
        // moves on to index 1, and index 1 takes the else branch.
        if (globalCounter < pathLocal.size() - 1) {
            globalCounter++;
            // The next upload gets this fragment as its listener, so its completion returns to
            // this method with the counter already advanced.
            new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, this).execute();
        } else {
            List<DefectThumbnilCreation> defectThumbnilCreationList = new ArrayList<>();
            for (CheckListTriggerAttachmentDetails checkListTriggerAttachmentDetails1 : checkListTriggerAttachmentDetailsListTemp) {
                DefectThumbnilCreation defectThumbnilCreation = new DefectThumbnilCreation();
                defectThumbnilCreation.setEncodedFileName(checkListTriggerAttachmentDetails1.getEncodeFileName());
                defectThumbnilCreation.setFileName(checkListTriggerAttachmentDetails1.getFILE_NAME());
                defectThumbnilCreationList.add(defectThumbnilCreation);
            }

            // The pending entries built above stay in place for getManageFileResponse, which
            // writes the returned file ids into them by index.
            new CommonServicePresenter(this).manageFileApi(defectThumbnilCreationList);
            pd.show();
        }
    }catch (Exception e){
        Log.d(TAG, "onTaskCompleted: "+e.getMessage());
    }

    }

    // Shared by the bulk menu action and the per-row delete chip. deleteCount is set before the
    // user answers, and the prompt is singular for exactly one attachment, plural otherwise. Yes
    // checks the connection again, marks the update as a delete and sends all operations in one
    // request; No only closes the prompt.
    private void deleteAttachments(List<ChecklistTriggerAttachment> checklistTriggerAttachmentList) {
        deleteCount = checklistTriggerAttachmentList.size();
        AlertDialog.Builder builder = new AlertDialog.Builder(Objects.requireNonNull(getContext()));
        if (checklistTriggerAttachmentList.size() == 1) {
            builder.setMessage(R.string.Str_Do_You_Want_To_Remove_The_Selected_Attachment);

        } else {
            builder.setMessage(R.string.Str_Do_You_Want_To_Remove_The_Selected_Attachments);
        }
        builder.setCancelable(true);
        builder.setPositiveButton(getString(R.string.Str_Yes),
                (dialog, id) -> {
                    if (commonService.checkConnection()) {
                        ChecklistTransactionHeader checklistTransactionHeader = new ChecklistTransactionHeader();
                        checklistTransactionHeader.setOBJECT_ID(objectId);
                        checklistTransactionHeader.setOBJECT_TYPE(objectType);
                        checklistTransactionHeader.setOPERATION_ID(EnumeratorValues.NucleusOperations.UpdateChecklistTrigger.getNucleusOperations());
                        checklistTransactionHeader.setCHECKLIST_TRIGGER_ID(checkListTriggerIdGlobal);
                        updateCalledFrom = "delete";
                        new CheckListPresenter(this).getUpdateTriggeredListDetails(null, checklistTransactionHeader, checklistTriggerAttachmentList);
                        pd.show();
                        dialog.cancel();
                    } else {
                        commonService.showToast(getString(R.string.Str_No_Internet_Connection), getContext());
                    }



                });

        builder.setNegativeButton(getString(R.string.Str_No),
                (dialog, id) -> dialog.cancel());

        AlertDialog alert11 = builder.create();
        alert11.show();
    }

    // This leaves selection mode. It clears the selection list, restores the title and back icon,
    // and inflates the normal menu when the dialog was opened with "Create", as onViewCreated does.
    private void resetToolBar() {

        checkListTriggerAttachmentDetailsListTempGlobal.clear();
        toolbar.getMenu().clear();
        toolbar.setTitle(getString(R.string.Str_Attachments));
        toolbar.setNavigationIcon(R.drawable.ic_toolbar_white);
        if(from.equalsIgnoreCase("Create")){
        toolbar.inflateMenu(R.menu.check_list_attachment_menu);}
    }

    // Select Image method
    final void showChooser() {
        // Opens the system document picker for images only, allowing several at once and local
        // content only; the result returns to onActivityResult with REQUEST_CODE.
        try {
            Intent i = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);


            i.setType("image/*");
            i.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            i.putExtra(Intent.EXTRA_LOCAL_ONLY, true);

            startActivityForResult(i, REQUEST_CODE);
        } catch (Exception e) {
            Log.d("e", e.toString());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only picker results are handled. The pending entries, paths, URIs and counter are reset
        // before the new batch so a previous batch's leftovers are not uploaded again; when no
        // Intent comes back, nothing beyond this reset happens.
        if (requestCode == REQUEST_CODE) {
            try {

                checkListTriggerAttachmentDetailsListTemp.clear();
                pathLocal.clear();
                uris.clear();
                globalCounter = 0;
                if (data != null) {


                    // Without ClipData the picker returned a single URI in getData; with ClipData
                    // every picked URI is read from it instead.
                    if (data.getClipData() == null) {
                        Uri uri = data.getData();
                        uris.add(uri);
                        String path1 = FileUtils.getPath(getContext(), uri);
                        Log.d("path", path1);
                        // Each Unicode control or other-category character in the resolved path is
                        // replaced with a slash before the path is checked or uploaded.
                        path1 = path1.replaceAll("\\p{C}", "/");
                        pathGlobal.add(path1);
                        pathLocal.add(path1);
                        pd.show();
                        // multipleFileTypeAndSizeManage returns a message: an empty one starts the
                        // upload at index 0 at once, while a non-empty one is shown in a
                        // CustomHtmlDialog and the upload starts only after that dialog closes.
                        String checkInt = commonService.multipleFileTypeAndSizeManage(pathLocal);
                        pathLocal = commonService.filterStringPath(pathLocal);
                        pd.dismiss();



                        if(checkInt.equalsIgnoreCase("")) {

                            new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, this).execute();
                        }
                        else{
                            CustomHtmlDialog customHtmlDialog = new CustomHtmlDialog(Objects.requireNonNull(getContext()),checkInt);
                            customHtmlDialog.show();

                            customHtmlDialog.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
                                @Override
                                public void customHtmlDiloagClosed() {
                                    // pathLocal here is the filtered list; when filterStringPath
                                    // left no paths, no upload starts and the batch ends.
                                    if(pathLocal.size()>0){
                                        new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, CheckListAttachmentDialog.this).execute();
                                    }
                                }
                            });
                        }

                    } else {
                        Log.d("data", "" + data);
                        for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                            Uri uri = data.getClipData().getItemAt(i).getUri();
                            uris.add(uri);
                        }
                        for (int i = 0; i < uris.size(); i++) {
                            String path1 = FileUtils.getPath(getContext(), uris.get(i));
                            path1 = path1.replaceAll("\\p{C}", "/");
                            pathLocal.add(path1);
                        }
                        Log.d("path", "" + pathLocal);
                        pd.show();
                        String checkInt = commonService.multipleFileTypeAndSizeManage(pathLocal);
                        // Same check and filter as the single-file branch, applied to the whole
                        // batch; pathLocal is replaced by the filtered list before any upload
                        // reads it.
                        pathLocal = commonService.filterStringPath(pathLocal);
                        pd.dismiss();

                        if(checkInt.equalsIgnoreCase("")) {

                            new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, this).execute();
                        }
                        else{
                            CustomHtmlDialog customHtmlDialog = new CustomHtmlDialog(Objects.requireNonNull(getContext()),checkInt);
                            customHtmlDialog.show();

                            customHtmlDialog.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
                                @Override
                                public void customHtmlDiloagClosed() {
                                    if(pathLocal.size()>0){
                                        new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, CheckListAttachmentDialog.this).execute();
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
        super.onActivityResult(requestCode, resultCode, data);
    }





    // Registration lasts from attach to detach, so camera image events reach onEvent only while
    // the dialog is attached.
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        // Clears any pending sticky camera image before unregistering, so a later registration
        // does not receive the same image again.
        ImageDataCamera2 imageDataCamera = EventBus.getDefault().removeStickyEvent(ImageDataCamera2.class);
        if (imageDataCamera != null) {
            EventBus.getDefault().removeStickyEvent(imageDataCamera);
        }
        EventBus.getDefault().unregister(this);

        super.onDetach();
    }

    // Handles one camera image: it resets the batch, cleans the path as the picker branch does,
    // runs the same type and size check, and starts the upload chain at index 0, either directly
    // or after the message dialog closes. Being sticky, the event is also delivered when it was
    // posted before registration.
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ImageDataCamera2 imageDataCamera2) {
        pathLocal.clear();
        checkListTriggerAttachmentDetailsListTemp.clear();
        globalCounter = 0;
        String path1 = imageDataCamera2.getImage();
        Log.d("path", path1);
        path1 = path1.replaceAll("\\p{C}", "/");

        pathLocal.add(path1);
        pd.show();
        String checkInt = commonService.multipleFileTypeAndSizeManage(pathLocal);
        pathLocal = commonService.filterStringPath(pathLocal);
        pd.dismiss();

        if(checkInt.equalsIgnoreCase("")) {

            new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, this).execute();
        }
        else{
            CustomHtmlDialog customHtmlDialog = new CustomHtmlDialog(getContext(),checkInt);
            customHtmlDialog.show();

            customHtmlDialog.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
                @Override
                public void customHtmlDiloagClosed() {
                    if(pathLocal.size()>0){
                        new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, CheckListAttachmentDialog.this).execute();
                    }
                }
            });
        }

    }

    // Binds the attachment list into an endlessly wrapping carousel: positions map to list indexes
    // by modulo, and each row shows normal or selection mode from the shared selection list. Row
    // actions feed that selection list, the delete prompt and the download request.
    public class CheckListAttachmentDialogAdapter extends RecyclerView.Adapter<CheckListAttachmentDialogAdapter.ViewHolder> {
        List<CheckListTriggerAttachmentDetails> checkListTriggerAttachmentDetailsList;

        public CheckListAttachmentDialogAdapter(List<CheckListTriggerAttachmentDetails> checkListTriggerAttachmentDetails) {
            this.checkListTriggerAttachmentDetailsList = checkListTriggerAttachmentDetails;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.check_list_attachment_dialog_row, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

            // Raises Glide's memory budget to its high category; this runs on every bind.
            Glide.get(Objects.requireNonNull(getContext())).setMemoryCategory(MemoryCategory.HIGH);
            // Maps the adapter position to a list index. Example: with 4 attachments, position
            // 1073741821 maps to index 1.
            int positionInList = position % checkListTriggerAttachmentDetailsList.size();
            Log.d(TAG, "onBindViewHolder: "+positionInList);


            try {


                // Rows read the mode from the shared selection list: in selection mode the image
                // narrows to 350 pixels to make room for the checkbox, the chips hide and the card
                // takes the selection color; otherwise the image fills the width and the chips
                // show.
                if (checkListTriggerAttachmentDetailsListTempGlobal.size() > 0) {
                    holder.img_attachment_view.getLayoutParams().width = 350;
                    holder.img_attachment_view.requestLayout();
                    holder.checkbox_checklist.setVisibility(View.VISIBLE);
                    holder.chip_delete.setVisibility(View.GONE);
                    holder.chip_download.setVisibility(View.GONE);

                    holder.card_view.setCardBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.recycler_image_selection_background)));
                } else {
                    holder.img_attachment_view.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    holder.img_attachment_view.requestLayout();
                    holder.chip_delete.setVisibility(View.VISIBLE);
                    holder.chip_download.setVisibility(View.VISIBLE);
                    holder.checkbox_checklist.setVisibility(View.GONE);
                    holder.card_view.setCardBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.white)));

                }

                // The checked state lives on the attachment object, so a recycled row shows the
                // correct box for the index it now holds.
                if (checkListTriggerAttachmentDetailsList.get(positionInList).isCheckState()) {
                    holder.checkbox_checklist.setChecked(true);
                } else {
                    holder.checkbox_checklist.setChecked(false);
                }

                // In "Details" mode the delete chip stays hidden even after the branch above made
                // it visible.
                if(from.equalsIgnoreCase("Details")){
                    holder.chip_delete.setVisibility(View.GONE);
                }


            holder.img_attachment_view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // A long press starts selection mode only when nothing is selected yet: it
                    // selects this attachment, swaps in the selection menu with a count title and
                    // a close icon, hides delete in "Details" mode, then rebinds all rows so each
                    // shows its checkbox. Returning false leaves the long press unconsumed.
                    if (checkListTriggerAttachmentDetailsListTempGlobal.size() == 0) {

                        holder.checkbox_checklist.setChecked(true);
                        checkListTriggerAttachmentDetailsListTempGlobal.add(checkListTriggerAttachmentDetailsList.get(positionInList));
                        toolbar.getMenu().clear();
                        toolbar.inflateMenu(R.menu.check_list_attachment_selection_menu);
                        toolbar.setTitle(checkListTriggerAttachmentDetailsListTempGlobal.size() + " " + getString(R.string.Str_Selected));
                        if(from.equalsIgnoreCase("Details")){
                            toolbar.getMenu().findItem(R.id.action_delete).setVisible(false);
                        }
                        toolbar.setNavigationIcon(R.drawable.ic_close_white);
                        checkListTriggerAttachmentDetailsList.get(positionInList).setCheckState(true);
                        holder.img_attachment_view.getLayoutParams().width = 350;
                        holder.img_attachment_view.requestLayout();
                        holder.checkbox_checklist.setVisibility(View.VISIBLE);
                        holder.chip_delete.setVisibility(View.GONE);
                        holder.chip_download.setVisibility(View.GONE);

                        holder.card_view.setCardBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.recycler_image_selection_background)));

                        notifyDataSetChanged();
                    }
                    return false;
                }
            });

            // The download chip requests only this row's file; the reply goes to the same
            // getDownloadFileResponse as the bulk action.
            holder.chip_download.setOnClickListener(v -> {
                if (commonService.checkConnection()) {
                    List<SelectedObjects> selectedObjectsList = new ArrayList<>();
                    SelectedObjects selectedObjects = new SelectedObjects();
                    selectedObjects.setObjectId(checkListTriggerAttachmentDetailsList.get(positionInList).getFILE_ID());
                    selectedObjectsList.add(selectedObjects);

                    new CommonServicePresenter(CheckListAttachmentDialog.this).downloadFileCommon(selectedObjectsList);
                    pd.show();
                } else {
                    commonService.showToast(getString(R.string.Str_No_Internet_Connection), getContext());
                }

            });

            // The delete chip builds one remove operation for this row and sends it through the
            // same confirmation prompt as the bulk delete.
            holder.chip_delete.setOnClickListener(v -> {
                if (commonService.checkConnection()) {
                    List<ChecklistTriggerAttachment> uploadAttachmentList = new ArrayList<>();
                    ChecklistTriggerAttachment checklistTriggerAttachment = new ChecklistTriggerAttachment();
                    checklistTriggerAttachment.setCHECKLIST_ITEM_ID(checkListItemId);
                    checklistTriggerAttachment.setCHECKLIST_TRIGGER_ID(checkListTriggerIdGlobal);
                    checklistTriggerAttachment.setFILE_ID(checkListTriggerAttachmentDetailsList.get(positionInList).getFILE_ID());
                    checklistTriggerAttachment.setFILE_NAME(null);
                    checklistTriggerAttachment.setFILE_URL(null);
                    checklistTriggerAttachment.setTRIGGER_ATTACHMENTS_ID(checkListTriggerAttachmentDetailsList.get(positionInList).getTRIGGER_ATTACHMENTS_ID());
                    checklistTriggerAttachment.setOPERATION_ID(EnumeratorValues.NucleusOperations.RemoveChecklistTriggerAttachment.getNucleusOperations());
                    uploadAttachmentList.add(checklistTriggerAttachment);
                    deleteAttachments(uploadAttachmentList);
                } else {
                    commonService.showToast(getString(R.string.Str_No_Internet_Connection), getContext());
                }
            });

            holder.checkbox_checklist.setOnClickListener(v -> {
                // Checking adds this attachment to the selection; unchecking removes every
                // selected entry with the same FILE_ID and clears the object's check state.
                if (holder.checkbox_checklist.isChecked()) {
                    holder.checkbox_checklist.setChecked(true);
                    checkListTriggerAttachmentDetailsListTempGlobal.add(checkListTriggerAttachmentDetailsList.get(positionInList));
                    checkListTriggerAttachmentDetailsList.get(positionInList).setCheckState(true);
                } else {
                    holder.checkbox_checklist.setChecked(false);
                    // Matches are first replaced by null in place, so the loop's indexes do not
                    // shift, and the nulls are then removed one by one. Example: a selection [A,
                    // B] with A unchecked becomes [null, B], then [B].
                    for (int i = 0; i < checkListTriggerAttachmentDetailsListTempGlobal.size(); i++) {
                        if (checkListTriggerAttachmentDetailsListTempGlobal.get(i).getFILE_ID().equals(checkListTriggerAttachmentDetailsList.get(positionInList).getFILE_ID())) {
                            checkListTriggerAttachmentDetailsListTempGlobal.remove(i);
                            checkListTriggerAttachmentDetailsListTempGlobal.add(i, null);
                        }
                    }
                    while (checkListTriggerAttachmentDetailsListTempGlobal.remove(null)) {
                    }
                    checkListTriggerAttachmentDetailsList.get(positionInList).setCheckState(false);
                }


                // The title shows the new count; an empty selection leaves selection mode through
                // resetToolBar, and the rebind then returns every row to normal mode.
                if (checkListTriggerAttachmentDetailsListTempGlobal.size() > 0) {
                    toolbar.setTitle(checkListTriggerAttachmentDetailsListTempGlobal.size() + " " + getString(R.string.Str_Selected));
                } else {
                    resetToolBar();
                }

                notifyDataSetChanged();
            });

                // Images are cached on disk in all forms, fitted inside the view, with a loading
                // placeholder and a fallback drawable on error.
                RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .fitCenter()
                    .error(R.drawable.ic_launcher_background)
                    .placeholder(R.drawable.ic_image_loading);

            // An empty imageUrl, set when the file had no server path, loads the loading drawable
            // itself instead of a URL.
            if (checkListTriggerAttachmentDetailsList.get(positionInList).getImageUrl().equalsIgnoreCase("")) {

                    Glide.with(Objects.requireNonNull(getContext())).setDefaultRequestOptions(options).load(R.drawable.ic_image_loading).transition(DrawableTransitionOptions.withCrossFade()).into(holder.img_attachment_view);


                } else {
                    Glide.with(Objects.requireNonNull(getContext())).setDefaultRequestOptions(options).load(checkListTriggerAttachmentDetailsList.get(positionInList).getImageUrl()).transition(DrawableTransitionOptions.withCrossFade()).into(holder.img_attachment_view);
                }

            } catch (Exception e) {
            Log.d(TAG, "onBindViewHolder: "+e.getMessage());
        }
        }

        /**
         * Exactly one attachment gives a count of 1, so that single page does not wrap; any other
         * size reports Integer.MAX_VALUE positions, which the modulo in onBindViewHolder folds
         * back onto the list.
         */
        @Override
        public int getItemCount() {
            if(checkListTriggerAttachmentDetailsList.size() == 1){
                return checkListTriggerAttachmentDetailsList.size();
            }
            else{
                return Integer.MAX_VALUE;
            }
        }

        /**
         * Reads by list index without the modulo, so callers must pass a list index rather than an
         * adapter position.
         */
        CheckListTriggerAttachmentDetails getItem(int id) {
            return checkListTriggerAttachmentDetailsList.get(id);
        }


        /**
         * Holds the row's image, chips, checkbox and card; both chips get the card foreground
         * color once when the holder is made, not on each bind.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            ImageView img_attachment_view;
            Chip chip_download, chip_delete;
            CheckBox checkbox_checklist;
            CardView card_view;

            public ViewHolder(View itemView) {
                super(itemView);

                img_attachment_view = itemView.findViewById(R.id.img_attachment_view);
                chip_download = itemView.findViewById(R.id.chip_download);
                chip_delete = itemView.findViewById(R.id.chip_delete);
                checkbox_checklist = itemView.findViewById(R.id.checkbox_checklist);
                card_view = itemView.findViewById(R.id.card_view);


                chip_download.setChipBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.recycler_card_foreground)));
                chip_delete.setChipBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.recycler_card_foreground)));

            }

        }

    }

}
