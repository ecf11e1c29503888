/*
 * Shows a confirmation dialog for closing a workflow stage. It has a comment box prefilled with
 * the OK string and, when a list of stage users is given, a comma-joined list of their names. OK
 * passes the comment text to WorkflowCloseDialogListener and then signals dismissal; Cancel only
 * signals dismissal. The listener has to be set before either button is pressed, because onClick
 * calls it without a null check.
 */
package com.app.wrench.smartprojectipms;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.wrench.smartprojectipms.interfaces.WorkflowCloseDialogListener;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetWFStageUserDetails;
import com.app.wrench.smartprojectipms.model.WorkFlow.StageResourceDetailsBulk;

import java.util.List;

public class WorkflowCloseDialog extends Dialog implements View.OnClickListener
{
    Context context;

    //from activity
    String from;

    //came from activity
    List<GetWFStageUserDetails> getWFStageUserDetailsList;
    List<StageResourceDetailsBulk> stageResourceDetailsBulkList;
    WorkflowCloseDialogListener workflowCloseDialogListener;

    //textView Refrence
    private TextView txt_close_dialog_resource;
    private TextView txt_close_dialog_head;
    private TextView txt_close_dialog_label;

    //Button Refrence
    private Button btn_close_cancel;
    private Button btn_close_ok;

    //EditText Refrence
    private EditText comment_close_dialog_resource;

    //RelativeLayout Refrence
    private RelativeLayout relative_close_dialog;

    CommonService commonService;

    public WorkflowCloseDialog(Context context, List<StageResourceDetailsBulk> stageResourceDetailsBulkList, String from)
    {
        super(context);
        this.context = context;
        this.stageResourceDetailsBulkList = stageResourceDetailsBulkList;
        this.from = from;
    }

    /**
     * The trailing int only separates this overload from the first. Both list parameters erase to
     * List, so without it the two constructors would clash.
     */
    public WorkflowCloseDialog(Context context, List<GetWFStageUserDetails> getWFStageUserDetailsList, String from, int i)
    {
        super(context);
        this.context = context;
        this.getWFStageUserDetailsList = getWFStageUserDetailsList;
        this.from = from;
    }

    public void setWorkflowCloseDialogListener(WorkflowCloseDialogListener workflowCloseDialogListener)
    {
        this.workflowCloseDialogListener = workflowCloseDialogListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.close_dialog);

        try
        {
            getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            getWindow().setWindowAnimations(R.style.FadeInAnimation);
        }
        catch (Exception e)
        {
            Log.d("Error", "" + e);
        }

        commonService = new CommonService();

        btn_close_cancel = findViewById(R.id.btn_close_cancel);
        btn_close_ok = findViewById(R.id.btn_close_ok);
        comment_close_dialog_resource = findViewById(R.id.comment_close_dialog_resource);
        txt_close_dialog_resource = findViewById(R.id.txt_close_dialog_resource);
        txt_close_dialog_head = findViewById(R.id.txt_close_dialog_head);
        txt_close_dialog_label = findViewById(R.id.txt_close_dialog_label);
        relative_close_dialog = findViewById(R.id.relative_close_dialog);

        String name = "";

        // Names are joined with commas, e.g. users A and B give "A,B". When the dialog came from
        // the bulk constructor this list is null, so the resource label and text are hidden
        // instead.
        if (getWFStageUserDetailsList != null)
        {
            for (int i = 0; i < getWFStageUserDetailsList.size(); i++)
            {
                if (name.equals(""))
                {
                    name = name + getWFStageUserDetailsList.get(i).getSentToUserName();
                }
                else
                {
                    name = name + "," + getWFStageUserDetailsList.get(i).getSentToUserName();
                }
            }

        }
        else
        {
            txt_close_dialog_resource.setVisibility(View.GONE);
            txt_close_dialog_label.setVisibility(View.GONE);
        }

        comment_close_dialog_resource.setText(context.getString(R.string.Str_OK));

        // The cursor is placed after the prefilled text so the user can add to it without first
        // tapping at the end.
        comment_close_dialog_resource.setSelection(comment_close_dialog_resource.getText().length());

        txt_close_dialog_resource.setText(name);

        btn_close_cancel.setOnClickListener(this);
        btn_close_ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            // Cancel tells the listener the dialog is closing but sends no comment.
            case R.id.btn_close_cancel:
                workflowCloseDialogListener.workflowCloseDialogDismiss();
                dismiss();
                break;

            case R.id.btn_close_ok:

                // The comment goes to the listener before the dialog closes. The dismissal
                // callback then runs just as it does for Cancel.
                workflowCloseDialogListener.workflowCloseDialog(comment_close_dialog_resource.getText().toString());
                dismiss();
                workflowCloseDialogListener.workflowCloseDialogDismiss();
                dismiss();

                break;
        }

    }
}
