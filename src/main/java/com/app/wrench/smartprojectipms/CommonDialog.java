/*
 * A one-button message dialog that shows the text given at construction. On the button tap, the
 * listener's commonDialogClosed is called only when the dialog's context is DocumentAdd, HomePage
 * or BackgroundLoadingActivity. The dialog then dismisses in every case. Hosts of those three
 * types must call setCommonDilaogListener before the tap, since the listener is used without a
 * null check.
 */
package com.app.wrench.smartprojectipms;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.app.wrench.smartprojectipms.interfaces.CommonDiloagListener;

public class CommonDialog extends Dialog implements
        android.view.View.OnClickListener {

    Button dialog_msg_button;
    TextView txt_dialog_msg;
    private Context context;
    CommonDiloagListener commonDiloagListener;
    String msg = "";

    public CommonDialog(Context context, String msg) {
        super(context);
        this.context = context;
        this.msg = msg;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_msg_button:
                // The context's runtime type decides whether the listener is notified; any other
                // host type gets a plain dismiss.
                if(context instanceof DocumentAdd){
                    commonDiloagListener.commonDialogClosed();
                }
                if(context instanceof HomePage){
                    commonDiloagListener.commonDialogClosed();
                }
                if(context instanceof BackgroundLoadingActivity){
                    commonDiloagListener.commonDialogClosed();
                }
                dismiss();
        }
    }

    public void setCommonDilaogListener(CommonDiloagListener commonDialogListener) {
        this.commonDiloagListener = commonDialogListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires the window feature to be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.common_dialog);
        dialog_msg_button = findViewById(R.id.dialog_msg_button);
        txt_dialog_msg = findViewById(R.id.txt_dialog_msg);
        txt_dialog_msg.setText(msg);
        dialog_msg_button.setOnClickListener(this);
    }

}
