/*
 * Shows a permission message with cancel and settings buttons. The settings button opens the
 * system app-details page for the owning activity's package, where permissions can be changed.
 * Both buttons close the dialog afterwards.
 */
package com.app.wrench.smartprojectipms;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

class PermissionDialog extends Dialog
        implements
        View.OnClickListener {

    /**
     * Kept to read the package name and to start the settings screen from its context.
     */
    private Activity activity;
    private String msg,permission_str;
    Button btn_cancel,btn_settings;
    TextView txt_permission_text;

    public PermissionDialog(Activity a, String msg,String permission_str) {
        super(a);
        this.activity=a;
        this.msg=msg;
        this.permission_str=permission_str;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.attach_permission_dialog);
        btn_cancel =  findViewById(R.id.attach_permission_button_cancel);
        btn_settings=findViewById(R.id.attach_permission_button_settings);
        txt_permission_text=findViewById(R.id.attach_permission_text);
        txt_permission_text.setText(msg);
        btn_cancel.setOnClickListener(this);
        btn_settings.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.attach_permission_button_settings){
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // ACTION_APPLICATION_DETAILS_SETTINGS picks the app from a "package" scheme URI
            // carrying the package name.
            Uri uri = Uri.fromParts("package",activity.getPackageName(), null);
            intent.setData(uri);
            activity.startActivity(intent);
        }
        // Runs for either button, so cancel only closes the dialog.
        dismiss();
    }
}
