package com.app.wrench.smartprojectipms.Tabs_Edit_Ncr;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.CustomHtmlDialog;
import com.app.wrench.smartprojectipms.R;
import com.app.wrench.smartprojectipms.TokenAutoComplete.Person;
import com.app.wrench.smartprojectipms.TokenAutoComplete.TokenCompleteTextView;
import com.app.wrench.smartprojectipms.TransparentProgressDialog;
import com.app.wrench.smartprojectipms.UploadMultipleFileToVault;
import com.app.wrench.smartprojectipms.customDataClasses.DefectThumbnilCreation;
import com.app.wrench.smartprojectipms.customDataClasses.NcrDetails.NcrClosureUsers;
import com.app.wrench.smartprojectipms.customDataClasses.NcrDetails.NcrHeaderCustom;
import com.app.wrench.smartprojectipms.customDataClasses.NcrDetails.NcrImages;
import com.app.wrench.smartprojectipms.customDataClasses.NcrDetails.NcrNotificationUsers;
import com.app.wrench.smartprojectipms.customDataClasses.NcrDetails.NcrTasksCustom;
import com.app.wrench.smartprojectipms.fileChooser.FileUtils;
import com.app.wrench.smartprojectipms.interfaces.CustomHtmlDialogListener;
import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploaded;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ComplianceModel;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.NcrList.NCRHeader;
import com.app.wrench.smartprojectipms.model.Utilities.UserListResponse;
import com.app.wrench.smartprojectipms.presenter.CommonServicePresenter;
import com.app.wrench.smartprojectipms.presenter.NcrEdittab1Presner;
import com.app.wrench.smartprojectipms.view.NcrEditTab1View;
import com.bumptech.glide.Glide;
import com.bumptech.glide.MemoryCategory;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.single.PermissionListener;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Edit tab for an NCR. It keeps the approver, the notification and closure user lists, the
 * compliance type and the image list, and chains image uploads through onTaskCompleted.
 */
public class EditNcrFragment1 extends Fragment implements NcrEditTab1View, View.OnClickListener,
        TokenCompleteTextView.TokenListener<Person>, OnMultipleFileUploaded, AdapterView.OnItemSelectedListener {
    /**
     * Operation codes stamped on user list entries. Entries are never deleted here; removal only
     * re-stamps an entry with the remove code.
     */
    int createNotificationUsers;
    int createClosureUsers;
    int removeNotificationUsers;
    int removeClosureusers;
    CommonService commonService;
    TransparentProgressDialog pd;
    /**
     * Index into pathLocal of the file being uploaded. It is reset to 0 for each new selection and
     * advanced in onTaskCompleted.
     */
    int globalCounter;
    View view;
    Activity activity;

    ImageView set_image;
    List<String> pathLocal;
    List<Uri> uris;
    Spinner compliance_spinner;
    EditText priority;
    NCRHeader ncrHeader;
    Integer ncrId;
    List<NcrImages> ncrImagesTemp;
    List<NcrTasksCustom> ncrTaskList;
    List<ComplianceModel> complianceModelList;
    int complianceType;
    Boolean flagStatus;
    List<NcrNotificationUsers> ncrNotificationUsersList;
    List<NcrClosureUsers> ncrClosureUserList;
    NcrEdittab1Presner ncrEdittab1Presner;
    List<NcrHeaderCustom> ncrHeaderCustomList;

    @Override
    public void onTokenAdded(Person token) {
        if (token.getFrom() != null) {
            if (token.getFrom().equalsIgnoreCase("ncr_approver")) {
                // Only tokens flagged as newly added mark the NCR edited and change the approver.
                // Other approver tokens are ignored.
                if (token.getNewleyAdded() == 1) {
                    snagEdited();
                    ncrHeader.setAPPROVER(token.getUserId());
                }
            } else if (token.getFrom().equalsIgnoreCase("ncr_notify")) {
                if (token.getNewleyAdded() == 1) {
                    snagEdited();

                }

                while (ncrNotificationUsersList.remove(null)) ;
                Log.d("Hello", "Hi");

                //Check if username is available and not flagged for removal
                int i = 0;
                for (; i < ncrNotificationUsersList.size(); i++) {
                    if (ncrNotificationUsersList.get(i).getUSER_ID() == token.getUserId() && ncrNotificationUsersList.get(i).getOperationId() != removeNotificationUsers) {
                        break;
                    }
                }
                if (i == ncrNotificationUsersList.size()) {
                    NcrNotificationUsers notutilization = new NcrNotificationUsers();
                    notutilization.setOperationId(createNotificationUsers);
                    notutilization.setUSER_ID(token.getUserId());
                    notutilization.setLOGIN_NAME(token.getName());
                    notutilization.setUSER_NAME(token.getUserName());
                    notutilization.setNewelyAdded(1);
                    ncrNotificationUsersList.add(notutilization);
                }

            } else if (token.getFrom().equalsIgnoreCase("ncr_authoriseClosure")) {
                // Closure users cannot change while flagStatus is true. flagStatus is a Boolean,
                // so it must be non-null before any closure token arrives, or unboxing throws.
                if (flagStatus) {
                    return;
                }
                if (token.getNewleyAdded() == 1) {
                    snagEdited();
                }

                while (ncrClosureUserList.remove(null)) ;
                //Check if username is available and not flagged for removal
                int i = 0;
                for (; i < ncrClosureUserList.size(); i++) {
                    if (ncrClosureUserList.get(i).getUSER_ID() == token.getUserId() && ncrClosureUserList.get(i).getOperationId() != removeClosureusers) {
                        break;
                    }
                }
                if (i == ncrClosureUserList.size()) {
                    NcrClosureUsers ncrClosureUser = new NcrClosureUsers();
                    ncrClosureUser.setOperationId(createClosureUsers);
                    ncrClosureUser.setUSER_ID(token.getUserId());
                    ncrClosureUser.setLOGIN_NAME(token.getName());
                    ncrClosureUser.setUSER_NAME(token.getUserName());
                    ncrClosureUser.setNewelyAdded(1);
                    ncrClosureUserList.add(ncrClosureUser);
                }
            }
        }
    }


    @Override
    public void onTokenRemoved(Person token) {
        if (token.getFrom() != null) {
            if (token.getFrom().equalsIgnoreCase("ncr_approver")) {
                // Integer.MIN_VALUE is the approver value stored when the approver token is
                // cleared.
                ncrHeader.setAPPROVER(Integer.MIN_VALUE);
                snagEdited();
            } else if (token.getFrom().equalsIgnoreCase("ncr_notify")) {
                snagEdited();
                while (ncrNotificationUsersList.remove(null)) ;
                // Matching is by login name, ignoring case. Every matching entry is flagged with
                // the remove code and kept in the list.
                for (int i = 0; i < ncrNotificationUsersList.size(); i++) {
                    if (token.getName().equalsIgnoreCase(ncrNotificationUsersList.get(i).getLOGIN_NAME())) {
                        ncrNotificationUsersList.get(i).setOperationId(removeNotificationUsers);
                    }
                }
            } else if (token.getFrom().equalsIgnoreCase("ncr_authoriseClosure")) {
                if (flagStatus) {
                    return;
                }
                snagEdited();
                while (ncrClosureUserList.remove(null)) ;
                for (int i = 0; i < ncrClosureUserList.size(); i++) {
                    if (token.getName().equalsIgnoreCase(ncrClosureUserList.get(i).getLOGIN_NAME())) {
                        ncrClosureUserList.get(i).setOperationId(removeClosureusers);
                    }
                }
            }
        }
    }

    @Override
    public void onTokenIgnored(Person token) {

    }

    private void showChooser() {
        try {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
            // The request code must match the case in onActivityResult, or the picked files are
            // never handled.
            startActivityForResult(intent, 6384);
        } catch (Exception e) {
            Log.d("e", e.toString());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 6384:
                try {
                    // Clears the previous batch so that globalCounter indexes start at 0 against
                    // the new pathLocal.
                    ncrImagesTemp.clear();
                    pathLocal.clear();
                    uris.clear();
                    globalCounter = 0;
                    if (data != null) {
                        // A single pick arrives through getData(); a multiple pick arrives through
                        // ClipData.
                        if (data.getClipData() == null) {
                            Uri uri = data.getData();
                            uris.add(uri);

                            String path = FileUtils.getPath(getContext(), uris.get(0));
                            Log.d("path", path);
                            // \p{C} matches any Unicode control, format, private-use or unassigned
                            // character. Each such character in the path becomes "/".
                            String cleanedStr = path.replaceAll("\\p{C}", "/");
                            pathLocal.add(cleanedStr);
                            pd.show();
                            String allowed = commonService.multipleFileTypeAndSizeManage(pathLocal);
                            // pathLocal is replaced by the filtered list, so uploads use only the
                            // files that passed the type and size check.
                            pathLocal = commonService.filterStringPath(pathLocal);
                            pd.dismiss();
                            if (allowed.equalsIgnoreCase("")) // All files are good to upload
                            {
                                // Only the first file is started here. Each following file is
                                // started from onTaskCompleted when the previous one finishes.
                                new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, this).execute();
                            } else {
                                CustomHtmlDialog customHtmlDialog = new CustomHtmlDialog(getContext(), allowed);
                                customHtmlDialog.show();
                                customHtmlDialog.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
                                    @Override
                                    public void customHtmlDiloagClosed() {
                                        // Filtering can leave no files. The guard keeps get(0)
                                        // from running on an empty list.
                                        if (pathLocal.size() > 0) {

                                            new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, EditNcrFragment1.this).execute();

                                        }
                                    }
                                });
                            }
                        } else {
                            Log.d("data", "" + data);
                            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                                Uri fileUri = data.getClipData().getItemAt(i).getUri();
                                uris.add(fileUri);
                            }
                            for (int i = 0; i < uris.size(); i++) {
                                String path = FileUtils.getPath(getContext(), uris.get(i));
                                String cleanedStr = path.replaceAll("\\p{C}", "/");
                                pathLocal.add(cleanedStr);
                            }
                            Log.d("path", "" + pathLocal);

                            pd.show();
                            String allowed = commonService.multipleFileTypeAndSizeManage(pathLocal);
                            pathLocal = commonService.filterStringPath(pathLocal);
                            pd.dismiss();
                            if (allowed.equalsIgnoreCase("")) // All files are good to upload
                            {
                                new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, this).execute();
                            } else {
                                CustomHtmlDialog customHtmlDialog = new CustomHtmlDialog(getContext(), allowed);
                                customHtmlDialog.show();
                                customHtmlDialog.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
                                    @Override
                                    public void customHtmlDiloagClosed() {
                                        if (pathLocal.size() > 0) {

                                            new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, EditNcrFragment1.this).execute();

                                        }

                                    }
                                });
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.d("EditNcrFragment1", "onActivityResult: " + e.getMessage());
                }
                break;
        }
        // super is called for every request code, including 6384.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onTaskCompleted(String imageName) {
        // A branch runs once per finished upload. For 3 files, counters 0 and 1 record their file
        // and start the next one; at 2 (size - 1) the last file is recorded and the whole batch is
        // sent to manageFileApi.
        if (globalCounter < pathLocal.size() - 1) // If we have images to upload
        {
            NcrImages ncrImages = new NcrImages();
            // ncrHeaderCustomList must hold at least one header, because its first NCR_ID is
            // stamped on every new image.
            ncrImages.setNCR_ID(ncrHeaderCustomList.get(0).getNCR_ID());
            ncrImages.setUPLOADED_BY_USER(null);
            ncrImages.setFILE_UPLOADED_ON(null);
            File pic = new File(pathLocal.get(globalCounter));
            // Backslashes in the file name are turned into forward slashes.
            ncrImages.setORIGINAL_F_NAME((pic.getName()).replaceAll("\\\\", "/"));
            ncrImages.setUPLOADED_BY(null);
            // IMAGE_TYPE 1 keeps the remove button in the adapter; only type 2 hides it.
            ncrImages.setIMAGE_TYPE(1);

            // FILE_ID 0 marks an image not yet saved. The adapter's delete removes such images
            // locally, without a server call.
            ncrImages.setFILE_ID(0);
            ncrImages.setEncodedFileName(imageName);

            // The buffer is sized from the file length, cast to int. NO_WRAP yields one line
            // without line breaks; for example, 3 bytes become 4 characters.
            int size = (int) pic.length();
            byte[] bytes = new byte[size];
            try {
                FileInputStream buf = new FileInputStream(pic);
                buf.read(bytes);
                buf.close();
                String base64String = Base64.encodeToString(bytes, Base64.NO_WRAP);
                ncrImages.setBASE64_STRING(base64String);
            } catch (Exception e) {
                Log.d("EditNcrFragment1", "onTaskCompleted: " + e.getMessage());
            }
            ncrImagesTemp.add(ncrImages);
            // The counter is advanced before the next upload starts, so that upload and its
            // callback refer to the same pathLocal entry.
            globalCounter = globalCounter + 1;
            new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, this).execute();
        } else // Our files are finished uploading
        {
            NcrImages ncrImages = new NcrImages();
            ncrImages.setNCR_ID(ncrHeaderCustomList.get(0).getNCR_ID());
            ncrImages.setUPLOADED_BY_USER(null);
            ncrImages.setFILE_UPLOADED_ON(null);
            File pic = new File(pathLocal.get(globalCounter));
            ncrImages.setORIGINAL_F_NAME((pic.getName()).replaceAll("\\\\", "/"));
            ncrImages.setUPLOADED_BY(null);
            ncrImages.setIMAGE_TYPE(1);
            ncrImages.setFILE_ID(0);
            ncrImages.setEncodedFileName(imageName);

            int size = (int) pic.length();
            byte[] bytes = new byte[size];
            try {
                FileInputStream buf = new FileInputStream(pic);
                buf.read(bytes);
                buf.close();
                String base64String = Base64.encodeToString(bytes, Base64.NO_WRAP);
                ncrImages.setBASE64_STRING(base64String);
            } catch (Exception e) {
                Log.d("EditNcrFragment1", "onTaskCompleted: " + e.getMessage());
            }

            ncrImagesTemp.add(ncrImages);
            // One thumbnail request per collected image, pairing the vault's encoded name with the
            // original file name.
            List<DefectThumbnilCreation> defectThumbnilCreationList = new ArrayList<>();

            for (int k = 0; k < ncrImagesTemp.size(); k++) {
                DefectThumbnilCreation defectThumbnilCreation1 = new DefectThumbnilCreation();
                defectThumbnilCreation1.setEncodedFileName(ncrImagesTemp.get(k).getEncodedFileName());
                defectThumbnilCreation1.setFileName(ncrImagesTemp.get(k).getORIGINAL_F_NAME());
                defectThumbnilCreationList.add(defectThumbnilCreation1);
            }

            CommonServicePresenter commonServicePresenter = new CommonServicePresenter(this);
            commonServicePresenter.manageFileApi(defectThumbnilCreationList);
            pd.show();


        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // A Spinner reports a selection when its adapter is set. The tag check lets only
        // selections made after the tag is set mark the NCR edited.
        if (compliance_spinner.getTag() != null) {
            snagEdited();
            // position indexes complianceModelList, so that list must be in the same order as the
            // spinner's items.
            complianceType = complianceModelList.get(position).getComplianceValue();
            ncrHeader.setCompliance_duration_type(complianceType);
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Downloads the file only after WRITE_EXTERNAL_STORAGE is granted. If the permission is
     * permanently denied, the settings dialog is shown instead.
     */
    private void permisssionDownloadOnly(final int file_id) {
        try {
            Activity activity = ((Activity) getContext());
            Dexter.withActivity(getActivity())
                    .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .withListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted(PermissionGrantedResponse response) {
                            List<Integer> file_ids = new ArrayList<>();
                            file_ids.add(file_id);
                            ncrEdittab1Presner = new NcrEdittab1Presner(EditNcrFragment1.this);
                            ncrEdittab1Presner.downloadFiles(file_ids, "download");
                            pd.show();
                        }

                        @Override
                        public void onPermissionDenied(PermissionDeniedResponse response) {
                            if (response.isPermanentlyDenied()) {
                                // navigate user to app settings
                                showSettingsDialog(activity);
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(PermissionRequest permission,
                                                                       PermissionToken token) {
                            // The request continues without showing a rationale first.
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
        } catch (Exception e) {
            Log.d("e", e.toString());
        }
    }

    /**
     * Asks the user whether to open the app settings. Cancel only closes the dialog.
     */
    private void showSettingsDialog(final Activity activity) {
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

    @Override
    public void getBoqResponse(DataResponse dataResponse) {

    }

    @Override
    public void getBoqResponseError(String s) {

    }

    @Override
    public void getSnagUserResponse(UserListResponse userListResponse) {

    }

    public class NcrImageAdapater extends RecyclerView.Adapter<NcrImageHolder> {

        /**
         * The list passed to the constructor is held by reference, so additions and removals here
         * show in the caller's list too.
         */
        List<NcrImages> ncrImageListAdapter;

        public NcrImageAdapater(List<NcrImages> ncrImageListAdapter) {
            this.ncrImageListAdapter = ncrImageListAdapter;
        }

        @Override
        public NcrImageHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.image_row_ncr, viewGroup, false);
            return new NcrImageHolder(view);
        }

        @Override
        public void onBindViewHolder(NcrImageHolder ncrImageHolder, final int pos) {
            // Holders are not recycled. The bind below only ever sets views to VISIBLE or GONE one
            // way, so a reused holder would carry another row's visibility.
            ncrImageHolder.setIsRecyclable(false);
            String base = ncrImageListAdapter.get(pos).getBASE64_STRING();
            // The image is stored as Base64 text and decoded back to bytes for Glide.
            byte[] decodedBytes = Base64.decode(base, Base64.NO_WRAP);
            Glide.get(getContext()).setMemoryCategory(MemoryCategory.HIGH);
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.priority(Priority.HIGH);
            requestOptions.fitCenter();
            Glide.with(getContext()).load(decodedBytes).transition(DrawableTransitionOptions.withCrossFade()).into(ncrImageHolder.ncr_img_view);
            ncrImageHolder.ncr_img_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<Integer> file_ids = new ArrayList<>();
                    // A tap on the image fetches the file in "background" mode. The download
                    // button uses "download" mode after the permission check.
                    file_ids.add(ncrImageListAdapter.get(pos).getFILE_ID());
                    ncrEdittab1Presner = new NcrEdittab1Presner(EditNcrFragment1.this);
                    ncrEdittab1Presner.downloadFiles(file_ids, "background");
                    pd.show();
                }
            });
            // Type 2 images cannot be removed here, so their remove button is hidden.
            if (ncrImageListAdapter.get(pos).getIMAGE_TYPE() == 2) {
                ncrImageHolder.remove_img.setVisibility(View.GONE);
                ncrImageHolder.linear_fixed.setVisibility(View.VISIBLE);
            } else {
                ncrImageHolder.linear_add.setVisibility(View.VISIBLE);
            }

            ncrImageHolder.download_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Download image from vault.
                    if (commonService.checkConnection()) {
                        permisssionDownloadOnly(ncrImageListAdapter.get(pos).getFILE_ID());
                    }
                }
            });
            ncrImageHolder.remove_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (commonService.checkConnection()) {
                        //Show dialog to confirm image deletion. On yes, remove image from list
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

                        builder.setMessage(getString(R.string.Str_Are_You_Sure_To_Delete_The_Image));
                        builder.setCancelable(true);
                        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // The net effect of these three steps is that the item at pos is
                                // removed and the remaining items shift down by one.
                                if (ncrImageListAdapter.get(pos).getFILE_ID() == 0) {
                                    ncrImageListAdapter.remove(pos);
                                    ncrImageListAdapter.add(pos, null);
                                    while (ncrImageListAdapter.remove(null)) ;
                                    notifyDataSetChanged();
                                    // When the last image is gone, set_image is shown again.
                                    if (ncrImageListAdapter.size() == 0) {
                                        set_image.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    List<NcrImages> ncrImages = new ArrayList<>();
                                    ncrImages.add(ncrImageListAdapter.get(pos));
                                    ncrEdittab1Presner = new NcrEdittab1Presner(EditNcrFragment1.this);
                                    // Saved images are deleted through the server. pos is passed
                                    // along so that refreshData can later drop the same row.
                                    ncrEdittab1Presner.updatencrdetails(ncrId, null, null, ncrImages, ncrTaskList, "DeleteImage", pos);
                                    pd.show();
                                }
                                dialog.cancel();
                            }
                        });

                        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });


                        AlertDialog alert11 = builder.create();
                        alert11.show();
                    }
                }
            });
        }

        /**
         * Appends to the shared list and redraws all rows.
         */
        public void addImages(List<NcrImages> ncrImages) {
            this.ncrImageListAdapter.addAll(ncrImages);
            notifyDataSetChanged();
        }

        /**
         * Removes the row at pos, using the same steps as the local delete, and shows set_image
         * when the list becomes empty.
         */
        public void refreshData(int pos) {
            ncrImageListAdapter.remove(pos);
            ncrImageListAdapter.add(pos, null);
            while (ncrImageListAdapter.remove(null)) ;
            notifyDataSetChanged();
            if (ncrImageListAdapter.size() == 0) {
                set_image.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            return ncrImageListAdapter.size();
        }
    }
}
