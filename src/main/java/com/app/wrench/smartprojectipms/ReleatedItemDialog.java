/*
 * Shows a dialog where the user picks one source (camera or device) and one relation (Link or
 * Refer), then passes both choices to the listener when OK is tapped. The four CheckedTextViews
 * act as two pairs of radio choices. Tapping one item checks it, shows the tick, clears its
 * partner and stores its word in source or destination. OK reports to the listener and closes only
 * once both strings are non-empty. Cancel reports an empty error and closes. Call
 * setRelatedItemDialogListener before either button is tapped, because onClick calls the listener
 * directly.
 */
package com.app.wrench.smartprojectipms;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;

import com.app.wrench.smartprojectipms.interfaces.RelatedItemDialogListener;

public class ReleatedItemDialog extends Dialog implements View.OnClickListener {
    RelatedItemDialogListener relatedItemDialogListener;
    CheckedTextView relative_link_to_task, relative_refer_to_task, related_item_camera, related_item_device;
    Button btn_relateditem_cancel, btn_relateditem_ok;
    /**
     * An empty string means "not chosen yet"; the OK handler relies on this, so both fields must
     * start empty.
     */
    String source = "", destination = "";

    public ReleatedItemDialog(@NonNull Context context) {
        super(context);
    }

    public void setRelatedItemDialogListener(RelatedItemDialogListener relatedItemDialogListener) {
        this.relatedItemDialogListener = relatedItemDialogListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.related_item_selection_window);
        try {
            // Window styling sits in its own try block, so if it fails the error is only logged
            // and the views below are still wired.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().setWindowAnimations(R.style.FadeInAnimation);
        } catch (Exception e) {
            Log.d("Error",""+e);
        }
        relative_link_to_task = findViewById(R.id.relative_link_to_task);
        relative_refer_to_task = findViewById(R.id.relative_refer_to_task);
        related_item_camera = findViewById(R.id.related_item_camera);
        related_item_device = findViewById(R.id.related_item_device);
        btn_relateditem_cancel = findViewById(R.id.btn_relateditem_cancel);
        btn_relateditem_ok = findViewById(R.id.btn_relateditem_ok);
        btn_relateditem_cancel.setOnClickListener(this);
        btn_relateditem_ok.setOnClickListener(this);
        // Check marks are cleared at start, so no option looks chosen until the user taps one;
        // from then on the tick drawable alone shows the selection.
        relative_link_to_task.setCheckMarkDrawable(null);
        relative_refer_to_task.setCheckMarkDrawable(null);
        related_item_camera.setCheckMarkDrawable(null);
        related_item_device.setCheckMarkDrawable(null);
        relative_link_to_task.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Link and Refer exclude each other: choosing one unchecks the other and removes
                // its tick, so destination always matches the visible tick.
                relative_link_to_task.setChecked(true);
                relative_refer_to_task.setChecked(false);
                relative_link_to_task.setCheckMarkDrawable(R.drawable.ic_tick_black);
                relative_refer_to_task.setCheckMarkDrawable(null);
                destination = "Link";
            }
        });
        relative_refer_to_task.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relative_refer_to_task.setChecked(true);
                relative_link_to_task.setChecked(false);
                relative_refer_to_task.setCheckMarkDrawable(R.drawable.ic_tick_black);
                relative_link_to_task.setCheckMarkDrawable(null);
                destination = "Refer";
            }
        });
        related_item_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Camera and device form the second exclusive pair and set source the same way the
                // first pair sets destination.
                related_item_device.setChecked(false);
                related_item_camera.setChecked(true);
                related_item_camera.setCheckMarkDrawable(R.drawable.ic_tick_black);
                related_item_device.setCheckMarkDrawable(null);
                source = "camera";
            }
        });
        related_item_device.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                related_item_device.setChecked(true);
                related_item_camera.setChecked(false);
                related_item_camera.setCheckMarkDrawable(null);
                related_item_device.setCheckMarkDrawable(R.drawable.ic_tick_black);
                source = "device";
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Cancel sends an empty error message to the listener before closing, so the caller
            // always learns the dialog ended without a choice.
            case R.id.btn_relateditem_cancel:
                relatedItemDialogListener.relatedItemDialogError("");
                dismiss();
                break;
            case R.id.btn_relateditem_ok:
                // Both choices are required. For example, with source "camera" and destination
                // still "", tapping OK does nothing and the dialog stays open without any message.
                if (!destination.equals("") && !source.equals("")) {
                    relatedItemDialogListener.relatedItemDialogValue(source, destination);
                    dismiss();
                }
                break;
        }
    }
}
