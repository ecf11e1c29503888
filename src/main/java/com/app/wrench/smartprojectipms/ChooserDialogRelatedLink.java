/*
 * Offers the same camera-or-device choice as the attachment chooser, reusing its layout, for
 * linking a related item. It opens no activity and does no camera check. A tap only reports the
 * literal "camera" or "device" to the listener, together with the destination given at
 * construction. The listener must be set before a tap, since it is called without a null check.
 */
package com.app.wrench.smartprojectipms;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.app.wrench.smartprojectipms.interfaces.RelatedItemDialogListener;

public class ChooserDialogRelatedLink extends Dialog implements
        View.OnClickListener {

    ImageView img_chooser_camera;
    ImageView img_chooser_folder;
    RelatedItemDialogListener relatedItemDialogListener;
    String source = "";
    /**
     * Destination given to the constructor; it is passed back unchanged with whichever source the
     * user taps.
     */
    String destination = "";

    public ChooserDialogRelatedLink(Context context, String dest) {
        super(context);
        destination = dest;
    }

    public void setRelatedItemDialogListener(RelatedItemDialogListener relatedItemDialogListener) {
        this.relatedItemDialogListener = relatedItemDialogListener;
    }

    /**
     * Window styling errors are caught and logged, so a styling failure does not stop the two
     * choice views from being wired.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.attach_chooser_layout);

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
            // Records the choice in source and then reports "camera" plus the stored destination
            // to the listener.
            case R.id.img_chooser_camera:
                source = "camera";
                relatedItemDialogListener.relatedItemDialogValue("camera",destination);
                dismiss();
                break;
            case R.id.img_chooser_folder:

                source = "device";
                relatedItemDialogListener.relatedItemDialogValue("device",destination);
                dismiss();
                break;

        }

        // Also dismisses for a click on any other view that reaches this listener.
        dismiss();
    }

}
