/*
 * A two-choice dialog that lets the user pick the camera or device storage as the source of an
 * attachment. A camera tap first checks that the device has a camera. If it has none, the listener
 * gets the camera-not-available string. Otherwise the dialog stores a camera id, opens
 * SmartCameraPage with the attachment type and finishes the host activity. A folder tap hands the
 * listener the literal "Device". The listener must be set before either tap that uses it, because
 * it is called without a null check.
 */
package com.app.wrench.smartprojectipms;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.app.wrench.smartprojectipms.interfaces.ChooserDialogListener;

public class ChooserDialog extends Dialog implements
        View.OnClickListener {

    /**
     * Host activity. It supplies the package manager, strings and preferences, it starts the
     * camera page, and it is finished once that page is launched.
     */
    Activity activity;
    String attachmentType;
    ImageView img_chooser_camera;
    ImageView img_chooser_folder;
    public static final String mypreference = "mypref";
    private SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    private ChooserDialogListener chooserDialogListener;

    public ChooserDialogListener getChooserDialogListener() {
        return chooserDialogListener;
    }

    public void setChooserDialogListener(ChooserDialogListener chooserDialogListener) {
        this.chooserDialogListener = chooserDialogListener;
    }

    public ChooserDialog(Activity activity,String attachmentType) {
        super(activity);
        this.activity = activity;
        this.attachmentType = attachmentType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.attach_chooser_layout);

        // Window styling is optional here: if it throws, the error is only logged and the dialog
        // still shows with default styling.
        try {

            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().setWindowAnimations(R.style.FadeInAnimation);
        } catch (Exception e) {
            Log.d("Error", "" + e);
        }

        img_chooser_camera = findViewById(R.id.img_chooser_camera);
        img_chooser_folder = findViewById(R.id.img_chooser_folder);

        img_chooser_folder.setOnClickListener(this);
        img_chooser_camera.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_chooser_camera:
                // Without a camera feature the host is told through the listener and no activity
                // is started.
                if(!activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)){
                    chooserDialogListener.userSelectedAValue(activity.getString(R.string.Str_Camera_Available));
                }else {
                    try {
                        // Writes Camera_Id 0 into the shared "mypref" store before the camera page
                        // starts; apply() saves it asynchronously.
                        sharedpreferences = activity.getSharedPreferences(mypreference, Context.MODE_PRIVATE);
                        editor = sharedpreferences.edit();
                        editor.putInt("Camera_Id", 0);
                        editor.apply();
                        Intent intent = new Intent(activity, SmartCameraPage.class);
                        intent.putExtra("Type_Of_Attachment",attachmentType);
                        activity.startActivity(intent);
                        // The host activity is closed as soon as the camera page is started, so
                        // the camera page replaces it in the back stack.
                        activity.finish();
                    }catch (Exception e){
                        Log.d("Error", e.toString());
                    }
                }
                break;
            case R.id.img_chooser_folder:
                chooserDialogListener.userSelectedAValue("Device");
                break;

        }

        // Runs after every click, including the camera case that has already finished the host, so
        // the dialog never stays open after a tap.
        dismiss();
    }

}
