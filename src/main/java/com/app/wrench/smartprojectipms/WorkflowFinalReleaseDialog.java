/*
 * Lets the user choose one of two workflow release options, shown as CheckedTextViews, and returns
 * the chosen option's text through WorkflowFinalReleaseDialogListner. The two views act as a radio
 * pair: a click moves the tick to the clicked view and stores its label in str. OK sends str to
 * the listener and closes the dialog. The listener must be set before OK is pressed, because it is
 * called without a null check.
 */
package com.app.wrench.smartprojectipms;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;

import com.app.wrench.smartprojectipms.interfaces.WorkflowFinalReleaseDialogListner;

public class WorkflowFinalReleaseDialog extends Dialog   {

    private static final String TAG = "WorkflowFinalReleaseDia";
    Context context;
    /**
     * Holds the label of the ticked option. An empty value means no choice.
     */
    String str = "";
    CommonService commonService;

    //from activity
    WorkflowFinalReleaseDialogListner workflowFinalReleaseDialogListner;

    //view refrence
    CheckedTextView complete_stage_complete;
    CheckedTextView complete_stage_send;

    Button btn_complete_cancel;
    Button btn_complete_ok;


    public WorkflowFinalReleaseDialog(Context context) {
        super(context);
        this.context = context;
    }
    public void setWorkflowFinalReleaseDialogListner(WorkflowFinalReleaseDialogListner workflowFinalReleaseDialogListner) {
        this.workflowFinalReleaseDialogListner = workflowFinalReleaseDialogListner;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.workflow_final_release_dialog);
        try {

            getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            getWindow().setWindowAnimations(R.style.FadeInAnimation);

            complete_stage_complete = findViewById(R.id.complete_stage_complete);
            complete_stage_send = findViewById(R.id.complete_stage_send);

            btn_complete_ok = findViewById(R.id.btn_complete_ok);
            btn_complete_cancel = findViewById(R.id.btn_complete_cancel);
            commonService =new CommonService();

            // The first option is preselected, and str takes its label so OK works without any
            // click.
            str = complete_stage_complete.getText().toString();
            complete_stage_complete.setCheckMarkDrawable(R.drawable.ic_tick_black);
            complete_stage_send.setCheckMarkDrawable(null);

            // Each option clears the other's tick before setting its own, so exactly one option
            // shows a tick.
            complete_stage_send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    complete_stage_complete.setCheckMarkDrawable(null);
                    complete_stage_send.setCheckMarkDrawable(R.drawable.ic_tick_black);
                    str = complete_stage_send.getText().toString();
                }});

            complete_stage_complete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    complete_stage_send.setCheckMarkDrawable(null);
                    complete_stage_complete.setCheckMarkDrawable(R.drawable.ic_tick_black);
                    str = complete_stage_complete.getText().toString();
                }});

            btn_complete_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This is only reached with an empty str when the ticked option's label text
                    // is itself empty.
                    if(str.equalsIgnoreCase("")){
                        commonService.showToast(context.getString(R.string.Str_Please_Select_An_Item),context);
                    }
                    else {
                        workflowFinalReleaseDialogListner.workflowFinalReleaseDialogListner(str);
                        dismiss();
                    }
                }});

            // Cancel closes the dialog without calling the listener.
            btn_complete_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }});

        }catch (Exception e){
            // Setup failures are only logged, so the dialog may open with some click listeners not
            // attached.
            Log.d(TAG, "onCreate: "+e.getMessage());
        }
    }
}
