/*
 * Shows one snag image in a dialog and can download it. One constructor takes a file Uri, which is
 * loaded by path with full disk caching and a cross-fade. The other takes a string that is passed
 * straight to Glide, plus a file name used for download. The download button is shown only when
 * from equals "EditSnagFragment1", ignoring case. It asks for WRITE_EXTERNAL_STORAGE through
 * Dexter and, once the permission is granted, passes fileName to CommonService.
 */
package com.app.wrench.smartprojectipms;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.app.wrench.smartprojectipms.interfaces.SnagVieImageListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.MemoryCategory;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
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

public class SnagViewImageDialog extends Dialog implements View.OnClickListener {
    ImageView img_view;
    /**
     * Set only by the Uri constructor; when it is null, onCreate loads base64 instead.
     */
    Uri uri;
    Button close_btn, download_btn;
    String from;
    String base64,fileName;
    Context context;
    CommonService commonService;
    SnagVieImageListener snagVieImageListener;

    public void setSnagVieImageListener(SnagVieImageListener snagVieImageListener) {
        this.snagVieImageListener = snagVieImageListener;
    }

    public SnagViewImageDialog(Context context, Uri uri, String from) {
        super(context);
        this.uri = uri;
        this.from = from;
        this.context = context;
    }

    /**
     * fileName is set only here, so a dialog built from a Uri has a null file name.
     */
    public SnagViewImageDialog(Context context, String imgBase64, String from, String fileName) {
        super(context);
        this.base64 = imgBase64;
        this.from = from;
        this.context = context;
        this.fileName = fileName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.snag_view_image_dialog);
        img_view = findViewById(R.id.img_view);
        close_btn = findViewById(R.id.close_btn);
        download_btn = findViewById(R.id.download_btn);
        close_btn.setOnClickListener(this);
        download_btn.setOnClickListener(this);
        commonService = new CommonService();
        // Outside this case the download button keeps the visibility given in the layout.
        if (from.equalsIgnoreCase("EditSnagFragment1")) {
            download_btn.setVisibility(View.VISIBLE);
        }
        // The memory category applies to the whole Glide instance, so HIGH stays in effect after
        // this dialog closes.
        Glide.get(getContext()).setMemoryCategory(MemoryCategory.HIGH);
        try {
            // Glide is given uri.getPath(), a filesystem path, rather than the Uri itself; only
            // the string branch shows a placeholder.
            if (uri != null) {

                RequestOptions requestOptions = new RequestOptions();
                requestOptions = requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
                requestOptions = requestOptions.priority(Priority.HIGH);
                requestOptions = requestOptions.fitCenter();
                Glide.with(getContext())
                        .setDefaultRequestOptions(requestOptions)
                        .load(uri.getPath())
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(img_view);

            } else {
                RequestOptions requestOptions = new RequestOptions();
                requestOptions = requestOptions.priority(Priority.HIGH);
                requestOptions = requestOptions.fitCenter();
                requestOptions = requestOptions.placeholder(R.drawable.ic_image_loading);
                // The string is passed to Glide as the model, and the loading placeholder shows
                // until it resolves or fails.
                Glide.with(getContext())
                        .setDefaultRequestOptions(requestOptions)
                        .load(base64)
                        .into(img_view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_btn: {
                dismiss();
                break;
            }
            case R.id.download_btn: {
                // The cast throws if the dialog was built with a non-Activity context; Dexter
                // needs an Activity.
                Activity activity=(Activity)context;
                Dexter.withActivity(activity)
                        .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .withListener(new PermissionListener() {
                            @Override
                            public void onPermissionGranted(PermissionGrantedResponse response) {
                                // Download uses only fileName, not the image data shown in the
                                // dialog.
                                commonService.allDownloadDocumentDownloadDocument(fileName, context);
                            }

                            @Override
                            public void onPermissionDenied(PermissionDeniedResponse response) {

                                // Only a permanent denial opens the settings dialog; an ordinary
                                // denial does nothing.
                                if (response.isPermanentlyDenied()) {
                                    // navigate user to app settings
                                    commonService.showSettingsDialog(activity);
                                }

                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                                // Continues with the system prompt directly, without showing a
                                // custom rationale.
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
                // dismiss runs as soon as check() has started the request, without waiting for the
                // result; the callbacks still use the captured context, activity and fileName.
                dismiss();
                break;
            }
        }
    }
}
