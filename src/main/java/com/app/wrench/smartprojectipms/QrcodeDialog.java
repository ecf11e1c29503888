/*
 * Shows a titleless message dialog with a close button and an underlined link text, holding a
 * document details reply so it can be handed back. The button only dismisses. The link posts a
 * QrCodeShowDocEvent with the action showLatest and the held reply on the default EventBus, then
 * dismisses, leaving the registered subscriber to act on it.
 */
package com.app.wrench.smartprojectipms;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.app.wrench.smartprojectipms.event.QrCodeShowDocEvent;
import com.app.wrench.smartprojectipms.model.Documents.DocumentInfoResponse;

import org.greenrobot.eventbus.EventBus;

public class QrcodeDialog extends Dialog implements
        android.view.View.OnClickListener {
    String msg = "";
    private Context context;
    Button dialog_msg_button;
    TextView txt_dialog_msg, click_txt_dialog_msg;
     /**
      * Not read here except to travel inside the posted event.
      */
     DocumentInfoResponse documentInfoResponse;
    public QrcodeDialog(Context context, String msg, DocumentInfoResponse documentInfoResponse) {
        super(context);
        this.context = context;
        this.msg = msg;
        this.documentInfoResponse = documentInfoResponse;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.qrcode_dialog);
        dialog_msg_button = findViewById(R.id.dialog_msg_button);
        txt_dialog_msg = findViewById(R.id.txt_dialog_msg);
        click_txt_dialog_msg = findViewById(R.id.click_txt_dialog_msg);
        // The underline flag is OR-ed into the existing paint flags so the others are kept.
        click_txt_dialog_msg.setPaintFlags(click_txt_dialog_msg.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        txt_dialog_msg.setText(msg);
        dialog_msg_button.setOnClickListener(this);
        click_txt_dialog_msg.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_msg_button:
                dismiss();
                break;
            case R.id.click_txt_dialog_msg:
                // Posted before dismiss, carrying the reply object unchanged to the subscriber.
                EventBus.getDefault().post(new QrCodeShowDocEvent("showLatest",documentInfoResponse));
                dismiss();
                break;

            default:
                break;
        }
    }
}
