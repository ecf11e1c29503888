/*
 * Shows a simple title-less dialog with a heading and a message given to the constructor, closed
 * by its single button.
 */
package com.app.wrench.smartprojectipms;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class CheckListsRemarksDialog extends Dialog implements View.OnClickListener {
    String msg = "";
    Button dialog_msg_button;
    TextView txt_dialog_msg, heading_tv;
    String heading = "";
    private Context context;

    /**
     * The heading and message are only stored here. They are written into the views in onCreate,
     * once the layout exists.
     */
    public CheckListsRemarksDialog(Context context, String msg, String heading) {
        super(context);
        this.context = context;
        this.msg = msg;
        this.heading = heading;
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The button simply dismisses the dialog, and no result or callback is passed back.
        if (id == R.id.dialog_msg_button) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.checklist_remarks_dialog);
        dialog_msg_button = findViewById(R.id.dialog_msg_button);
        txt_dialog_msg = findViewById(R.id.txt_dialog_msg);
        heading_tv = findViewById(R.id.heading_tv);
        heading_tv.setText(heading);
        txt_dialog_msg.setText(msg);
        dialog_msg_button.setOnClickListener(this);
    }
}
