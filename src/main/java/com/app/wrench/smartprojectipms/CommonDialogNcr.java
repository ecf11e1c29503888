/*
 * A one-button message dialog like the common one, but it signals through the event bus instead of
 * a listener. On the button tap, it posts a sticky CloseDialogEvent("close_dialog") only when its
 * context is CreateSnagTabActivity, CreateIssueTabActivity or CreateNcrTabActivity. It then
 * dismisses for every host.
 */
package com.app.wrench.smartprojectipms;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.app.wrench.smartprojectipms.event.CloseDialogEvent;
import com.app.wrench.smartprojectipms.interfaces.CommonDiloagListener;

import org.greenrobot.eventbus.EventBus;

public class CommonDialogNcr extends Dialog implements
        android.view.View.OnClickListener {

    Button dialog_msg_button;
    TextView txt_dialog_msg;
    private Context context;
    CommonDiloagListener commonDiloagListener;
    String msg = "";

    public CommonDialogNcr(Context context, String msg) {
        super(context);
        this.context = context;
        this.msg = msg;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_msg_button:
                // Sticky posting keeps the last CloseDialogEvent in the event bus, so a subscriber
                // that registers later still receives it.
                if(context instanceof CreateSnagTabActivity){
                    EventBus.getDefault().postSticky(new CloseDialogEvent("close_dialog"));
                }
                if(context instanceof CreateIssueTabActivity){
                    EventBus.getDefault().postSticky(new CloseDialogEvent("close_dialog"));
                }
                if(context instanceof CreateNcrTabActivity){
                    EventBus.getDefault().postSticky(new CloseDialogEvent("close_dialog"));
                }
                // Dismissal follows the optional post, so for the three tab activities the event
                // is already on the bus when the dialog goes away.
                dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView adds the content, as Android
        // requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.common_dialog);
        dialog_msg_button = findViewById(R.id.dialog_msg_button);
        txt_dialog_msg = findViewById(R.id.txt_dialog_msg);
        txt_dialog_msg.setText(msg);
        dialog_msg_button.setOnClickListener(this);
    }

}
