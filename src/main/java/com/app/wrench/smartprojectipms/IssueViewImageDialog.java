/*
 * Shows one issue image, loaded with Glide from the given path, in a dialog with close and
 * download buttons. Only for the "EditIssueFragment1" caller is the download button made visible.
 * Download asks for storage write permission through Dexter, passes the file name to CommonService
 * and closes the dialog.
 */
package com.app.wrench.smartprojectipms;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

/**
 * Shows an issue image loaded from the server path; the edit tab may also download its file.
 */
public class IssueViewImageDialog extends Dialog implements View.OnClickListener {
    Context context;
    String imagePath, from, filename;
    ImageView img_view;
    Button close_btn, download_btn;
    CommonService commonService;

    /**
     * The context is cast to Activity when download is pressed, so callers using download must
     * pass an Activity.
     */
    public IssueViewImageDialog(Context context, String imagePath, String from, String filename) {
        super(context);
        this.context = context;
        this.imagePath = imagePath;
        this.from = from;
        this.filename = filename;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.issue_view_image_dialog);
        img_view = findViewById(R.id.img_view);
        close_btn = findViewById(R.id.close_btn);
        download_btn = findViewById(R.id.download_btn);
        close_btn.setOnClickListener(this);
        download_btn.setOnClickListener(this);
        commonService = new CommonService();

        if (from.equalsIgnoreCase("EditIssueFragment1")) {
            download_btn.setVisibility(View.VISIBLE);
        }
        // A placeholder is shown while loading, and the image is scaled to fit inside the view.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.priority(Priority.HIGH);
        requestOptions.fitCenter();
        requestOptions.placeholder(R.drawable.ic_image_loading);
        Glide.with(getContext()).setDefaultRequestOptions(requestOptions).load(imagePath).into(img_view);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_btn:
                dismiss();
                break;
            case R.id.download_btn:
                Activity activity = (Activity) context;
                // The permission check runs its callbacks on the calling thread, as onSameThread
                // asks.
                Dexter.withActivity(activity)
                        .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .withListener(new PermissionListener() {
                            @Override
                            public void onPermissionGranted(PermissionGrantedResponse response) {
                                commonService.allDownloadDocumentDownloadDocument(filename, context);
                            }

                            @Override
                            public void onPermissionDenied(PermissionDeniedResponse response) {
                                // Only a permanent denial opens the settings dialog. A plain
                                // denial does nothing.
                                if (response.isPermanentlyDenied()) {
                                    commonService.showSettingsDialog(activity);
                                }
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                                // Continues the request at once, without showing any rationale.
                                token.continuePermissionRequest();
                            }
                        }).onSameThread().check();
                // The dialog closes right after the check starts, whatever the permission outcome.
                dismiss();
                break;
        }
    }
}
