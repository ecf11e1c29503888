/*
 * Shows one image in a title-less dialog, loaded through Glide either from a file Uri or from a
 * base64 string, depending on which constructor built it. onCreate picks the load path: a non-null
 * uri is loaded by its file path with disk caching, and otherwise the base64 string is loaded with
 * a placeholder. The close button dismisses the dialog. The download button, shown only for
 * EditNcrFragment1, asks for storage-write permission through Dexter and, once granted, hands
 * filename to CommonService to download.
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

import com.app.wrench.smartprojectipms.interfaces.NcrViewImageListener;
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

public class NcrViewImageDialog extends Dialog implements View.OnClickListener {
    /**
     * Set only by the Uri constructor; a non-null value selects the file-path load in onCreate.
     */
    Uri uri;
    ImageView img_view;
    String from, filename;
    Button close_btn, download_btn;
    Context context;
    CommonService commonService;
    NcrViewImageListener ncrViewImageListener;
    /**
     * Set, together with filename, only by the four-argument constructor, and passed straight to
     * Glide when uri is null.
     */
    String base64;

    public void setSnagVieImageListener(NcrViewImageListener ncrViewImageListener) {
        this.ncrViewImageListener = ncrViewImageListener;
    }

    public NcrViewImageDialog(Context context, Uri uri, String from) {
        super(context);
        this.uri = uri;
        this.from = from;
        this.context = context;
    }

    public NcrViewImageDialog(Context context, String base64, String from, String filename) {
        super(context);
        this.base64 = base64;
        this.from = from;
        this.context = context;
        this.filename = filename;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ncr_view_image_dialog);
        img_view = findViewById(R.id.img_view);
        close_btn = findViewById(R.id.close_btn);

        download_btn = findViewById(R.id.download_btn);

        close_btn.setOnClickListener(this);
        download_btn.setOnClickListener(this);

        commonService = new CommonService();

        // Raises the memory budget of the shared Glide instance, which affects every Glide load in
        // the app and not just this dialog.
        Glide.get(getContext()).setMemoryCategory(MemoryCategory.HIGH);

        // Only this caller makes the download button visible; for other callers it keeps the
        // visibility set in the layout.
        if (from.equalsIgnoreCase("EditNcrFragment1")) {
            download_btn.setVisibility(View.VISIBLE);
        }
        try {
            if (uri != null) {
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
                requestOptions.priority(Priority.HIGH);
                requestOptions.fitCenter();
                // Loads the Uri's path rather than the Uri itself, so the Uri is expected to point
                // at a local file; the result is disk-cached and cross-faded in.
                Glide.with(getContext())
                        .setDefaultRequestOptions(requestOptions)
                        .load(uri.getPath())
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(img_view);
            } else {
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.priority(Priority.HIGH);
                requestOptions.fitCenter();
                requestOptions.placeholder(R.drawable.ic_image_loading);
                // Shows a loading placeholder until Glide has finished decoding the string.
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
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.close_btn:
                dismiss();
                break;
            case R.id.download_btn:
                // The cast requires the dialog to have been built with an Activity context,
                // because Dexter asks for permission through an activity.
                Activity activity = (Activity) context;
                Dexter.withActivity(activity)
                        .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .withListener(new PermissionListener() {
                            @Override
                            public void onPermissionGranted(PermissionGrantedResponse response) {
                                // Downloads by filename, which only the base64 constructor sets.
                                commonService.allDownloadDocumentDownloadDocument(filename, context);
                            }

                            @Override
                            public void onPermissionDenied(PermissionDeniedResponse response) {
                                // A one-time denial does nothing; only a permanent denial sends
                                // the user to the settings dialog.
                                if (response.isPermanentlyDenied()) {
                                    commonService.showSettingsDialog(activity);
                                }
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                                // The request goes ahead without showing the user any rationale.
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
                // Runs as soon as the permission check starts, so the dialog closes without
                // waiting for the result; the listener still uses the captured context and
                // service.
                dismiss();

        }

    }

}
