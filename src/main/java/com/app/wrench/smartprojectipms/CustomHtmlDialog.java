/*
 * Renders a message string as HTML in a dialog with a single close button. The dialog handles its
 * own button clicks. On a click it notifies the listener only when it was opened from one of a
 * fixed set of activity types, and then it dismisses itself.
 */
package com.app.wrench.smartprojectipms;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.app.wrench.smartprojectipms.interfaces.CustomHtmlDialogListener;

public class CustomHtmlDialog extends Dialog implements android.view.View.OnClickListener {
    Button dialog_msg_button;
    private Context context;
    String msg;
    TextView txt_dialog_msg;
    /**
     * Must be set before the button is pressed when the context is one of the activity types
     * checked in onClick, since onClick calls it without a null check.
     */
    CustomHtmlDialogListener customHtmlDialogListener;

    public CustomHtmlDialog(Context context, String msg) {
        super(context);
        this.context = context;
        this.msg = msg;
    }

    public void setCustomHtmlDialogListener(CustomHtmlDialogListener customHtmlDialogListener) {
        this.customHtmlDialogListener = customHtmlDialogListener;
    }

    @Override
    public void onClick(View v) {
        // Each check is a separate if rather than else-if, so the listener is called once for
        // every listed type the context is an instance of. Any other context only dismisses the
        // dialog.
        if (v.getId() == R.id.dialog_msg_button) {
            if (context instanceof DocumentAdd) {
                customHtmlDialogListener.customHtmlDiloagClosed();
            }
            if (context instanceof SnagEditActivity) {
                customHtmlDialogListener.customHtmlDiloagClosed();
            }
            if (context instanceof IssueEditActivity) {
                customHtmlDialogListener.customHtmlDiloagClosed();
            }
            if (context instanceof NcrEditActivity) {
                customHtmlDialogListener.customHtmlDiloagClosed();
            }
            if (context instanceof CreateSnagTabActivity) {
                customHtmlDialogListener.customHtmlDiloagClosed();
            }
            if (context instanceof CreateIssueTabActivity) {
                customHtmlDialogListener.customHtmlDiloagClosed();
            }
            if (context instanceof CreateNcrTabActivity) {
                customHtmlDialogListener.customHtmlDiloagClosed();
            }
            if (context instanceof SnagStatusActivity) {
                customHtmlDialogListener.customHtmlDiloagClosed();
            }
            if (context instanceof IssueStatusActivity) {
                customHtmlDialogListener.customHtmlDiloagClosed();
            }
            if (context instanceof NcrStatusActivity) {
                customHtmlDialogListener.customHtmlDiloagClosed();
            }
            if (context instanceof BulkUpdateQuantity) {
                customHtmlDialogListener.customHtmlDiloagClosed();
            }
            if (context instanceof CorrespondencePage) {
                customHtmlDialogListener.customHtmlDiloagClosed();
            }
            if (context instanceof Search) {
                customHtmlDialogListener.customHtmlDiloagClosed();
            }
            if (context instanceof CloseDefectActivity) {
                customHtmlDialogListener.customHtmlDiloagClosed();
            }
            // Dismissal comes after the callback, so the listener runs while the dialog is still
            // showing.
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.common_html_display_dialog);
        dialog_msg_button = findViewById(R.id.dialog_msg_button);
        txt_dialog_msg = findViewById(R.id.txt_dialog_msg);
        // msg is parsed as HTML, so any tags in it are rendered as formatting rather than shown as
        // text.
        txt_dialog_msg.setText((Html.fromHtml(msg)));
        // The dialog itself is the click handler, so presses go to onClick above.
        dialog_msg_button.setOnClickListener(this);
    }


}
