package com.app.wrench.smartprojectipms.Tabs_Edit_Snag;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.R;
import com.app.wrench.smartprojectipms.TokenAutoComplete.Person;
import com.app.wrench.smartprojectipms.TokenAutoComplete.TokenCompleteTextView;
import com.app.wrench.smartprojectipms.TransparentProgressDialog;
import com.app.wrench.smartprojectipms.customDataClasses.SnagDetails.SnagImages;
import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploaded;
import com.app.wrench.smartprojectipms.presenter.SnagEdittab1Presenter;
import com.app.wrench.smartprojectipms.view.SnagEditTab1View;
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
import java.util.ArrayList;
import java.util.List;

public class EditSnagFragment1 extends Fragment implements SnagEditTab1View, View.OnClickListener, TokenCompleteTextView.TokenListener<Person>,
        OnMultipleFileUploaded, AdapterView.OnItemSelectedListener {

    SnagEdittab1Presenter snagEdittab1Presenter;
    Integer snagId;
    Activity activity;
    TransparentProgressDialog pd;

    List<SnagImages> snagImagesList;
    EditText priority;
    Integer snagStatus;
    ImageView set_image;
    View view;

    CommonService commonService;

    boolean isApprover;
    boolean isToBeFixedBy;
    boolean isAuthoriseClosure;
    boolean isCreator;

    @Override
    public void getBoqResponseError(String error){

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onTokenIgnored(Person person) {

    }

    /*This method is used to downloadFile the files*/

    private void permisssionDownloadOnly(final int fileId){
        try {
            // The context is cast here so the settings dialog can be given an Activity. A
            // non-Activity context throws ClassCastException, which the catch below logs.
            final Activity activity = (Activity) getContext();
            Dexter.withActivity(getActivity())
                    .withPermission("android.permission.WRITE_EXTERNAL_STORAGE")
                    .withListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted(PermissionGrantedResponse response) {
                            List<Integer> files = new ArrayList<>();
                            files.add(fileId);
                            // Each download builds a fresh presenter bound to this fragment.
                            // "download" here differs from the "background" mode used when the
                            // image itself is tapped.
                            snagEdittab1Presenter = new SnagEdittab1Presenter(EditSnagFragment1.this);
                            snagEdittab1Presenter.downloadFiles(files,"download");
                            pd.show();
                        }

                        @Override
                        public void onPermissionDenied(PermissionDeniedResponse response) {
                            // Only a permanent denial leads to the settings dialog. A plain denial
                            // does nothing, and the user can tap again to be asked.
                            if (response.isPermanentlyDenied()) {
                                // navigate user to app settings
                                showSettingsDialog(activity);
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                            // The request continues without showing any rationale first.
                            token.continuePermissionRequest();
                        }
                    }).withErrorListener(new PermissionRequestErrorListener() {
                @Override
                public void onError(DexterError error) {
                    Log.d("Error", "Error occurred!");
                }
            }).onSameThread().check();
        }
        catch (Exception e){
            Log.d("e",e.toString());
        }
    }

    /*This method asks the user to grant the permission from the app settings*/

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

    /**
     * Shows the snag's images from Base64 strings. Each row offers view, download and, where
     * allowed, remove.
     */
    public class SnagImageAdapater extends RecyclerView.Adapter<SnagImageHolder>{

        List<SnagImages> snagImageListAdapter;

        public SnagImageAdapater(List<SnagImages> snagImageListAdapter){
            this.snagImageListAdapter = snagImageListAdapter;
        }

        @Override
        public SnagImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_row, parent, false);
            return new SnagImageHolder(v);
        }

        @Override
        public void onBindViewHolder(final SnagImageHolder holder, final int position) {

            // Rows are never recycled, so each holder keeps the visibility set below. The branches
            // only ever show or hide a view and never reset it, so a reused holder would carry
            // stale state from another row.
            holder.setIsRecyclable(false);

            // NO_WRAP matches a Base64 string without line breaks. Malformed input makes decode
            // throw IllegalArgumentException during binding.
            byte[] decodedString = Base64.decode(snagImageListAdapter.get(position).getBase64String(),Base64.NO_WRAP);
            // This sets Glide's memory category for the whole app, not just this row, and runs on
            // every bind.
            Glide.get(getContext()).setMemoryCategory(MemoryCategory.HIGH);
            final RequestOptions requestOptions = new RequestOptions();
            requestOptions.priority(Priority.HIGH);
            requestOptions.fitCenter();

            Glide.with(getContext()).load(decodedString)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.snag_img_view);

            holder.snag_img_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Integer> files = new ArrayList<>();
                    files.add(snagImageListAdapter.get(position).getFileId());
                    snagEdittab1Presenter = new SnagEdittab1Presenter(EditSnagFragment1.this);
                    snagEdittab1Presenter.downloadFiles(files,"background");
                    pd.show();
                }
            });

            // Image type 2 shows the fixed section and never offers removal. Every other type
            // shows the add section.
            if(snagImageListAdapter.get(position).getImageType()==2){
                holder.linear_fixed.setVisibility(View.VISIBLE);
                holder.remove_img.setVisibility(View.GONE);
            }
            else{
                holder.linear_add.setVisibility(View.VISIBLE);
            }

            holder.download_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a connection the tap does nothing, and no message is shown.
                    if(commonService.checkConnection()) {
                        permisssionDownloadOnly(snagImageListAdapter.get(position).getFileId());
                    }
                }
            });


            holder.remove_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(commonService.checkConnection()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        builder.setMessage(R.string.Str_Are_You_Sure_To_Delete_The_Image);
                        builder.setCancelable(true);

                        builder.setPositiveButton(
                                getString(R.string.Str_Yes),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, final int which) {
                                        // An image with file id 0 is removed from the list locally
                                        // only. Any other id goes through the presenter as a
                                        // "DeleteImage" update, and the dialog shows until that
                                        // returns.
                                        if(snagImagesList.get(position).getFileId() == 0){

                                            snagImageListAdapter.remove(position);
                                            snagImageListAdapter.add(position, null);
                                            while (snagImageListAdapter.remove(null));
                                            // This rebinds every row, so the click listeners,
                                            // which capture the bound position, pick up the
                                            // shifted positions after a removal.
                                            notifyDataSetChanged();
                                            if(snagImageListAdapter.size() == 0) {
                                                set_image.setVisibility(View.VISIBLE);
                                            }

                                        }else {

                                            List<SnagImages> snagImagesList = new ArrayList<>();

                                            snagImagesList.add(snagImageListAdapter.get(position));

                                            snagEdittab1Presenter = new SnagEdittab1Presenter(EditSnagFragment1.this);

                                            // The position is sent with the request alongside a
                                            // single-item image list. Only the remaining arguments
                                            // are passed as null.
                                            snagEdittab1Presenter.updateSnagdetails(snagId,null,null,snagImagesList,null,"DeleteImage",position);

                                            pd.show();

                                        }

                                        dialog.cancel();
                                    }
                                });

                        builder.setNegativeButton(getString(R.string.Str_No),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                });
                        AlertDialog alert11 = builder.create();
                        alert11.show();
                    }
                }
            });

        }

        private void setTextViewDrawableColor(TextView textView, int color) {
            for (Drawable drawable : textView.getCompoundDrawables()) {
                if (drawable != null) {
                    // SRC_IN keeps each drawable's shape and fills it with the resolved colour.
                    // The color argument is a resource id, not a colour value.
                    drawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(textView.getContext(), color), PorterDuff.Mode.SRC_IN));
                }
            }
        }

        /**
         * New images are appended to the list given to the constructor. The adapter stores that
         * reference, so the caller's list grows too.
         */
        public void addImages(List<SnagImages> snagImages){
            this.snagImageListAdapter.addAll(snagImages);
            notifyDataSetChanged();
        }

        /**
         * This applies the same removal as a local delete, for use once a server-side delete is
         * done. The placeholder reappears when the last image is gone.
         */
        public void refreshData(int position){
            this.snagImageListAdapter.remove(position);
            this.snagImageListAdapter.add(position, null);
            while (this.snagImageListAdapter.remove(null));
            notifyDataSetChanged();
            if(this.snagImageListAdapter.size() == 0) {
                set_image.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            return snagImageListAdapter.size();
        }
    }

    /**
     * Role and status checks run here, once per holder, which works because rows are not recycled.
     */
    public class SnagImageHolder extends RecyclerView.ViewHolder{

        ImageView snag_img_view,remove_img,download_img;
        LinearLayout linear_fixed,linear_add;

        public SnagImageHolder(View itemView) {
            super(itemView);
            snag_img_view = itemView.findViewById(R.id.snag_img_view);
            remove_img = itemView.findViewById(R.id.remove_img);
            download_img = itemView.findViewById(R.id.download_img);
            linear_fixed = itemView.findViewById(R.id.linear_fixed);
            linear_add = itemView.findViewById(R.id.linear_add);

            // Start fully enabled, then apply the status and role restrictions below. These flags
            // are read only when a holder is built, not on each bind.
            remove_img.setVisibility(View.VISIBLE);
            snag_img_view.setEnabled(true);
            remove_img.setEnabled(true);
            download_img.setEnabled(true);

            // snagStatus is an Integer, so these comparisons unbox it. A null status throws
            // NullPointerException when the holder is created.
            if (snagStatus == 6) {
                // Status 6 hides removal for everyone, but tapping the image stays enabled.
                remove_img.setVisibility(View.GONE);
                remove_img.setEnabled(false);
            }
            if ((snagStatus == 2 || snagStatus == 3)) {
                // For statuses 2 to 5, only an approver or a closure authoriser may remove or tap
                // images.
                if(!isApprover && !isAuthoriseClosure){
                    remove_img.setVisibility(View.GONE);
                    snag_img_view.setEnabled(false);
                    remove_img.setEnabled(false);
                }
            }
            if ((snagStatus == 4 || snagStatus == 5)) {
                if(!isApprover && !isAuthoriseClosure){
                    remove_img.setVisibility(View.GONE);
                    snag_img_view.setEnabled(false);
                    remove_img.setEnabled(false);
                }
            }
            // users with no role on the snag cannot remove images
            if (!isCreator && !isApprover && !isAuthoriseClosure && !isToBeFixedBy) {
                remove_img.setVisibility(View.GONE);
                snag_img_view.setEnabled(false);
                remove_img.setEnabled(false);
            }
        }
    }
}
