/*
 * Shows a single-choice list with one row for each prevalidated workflow entry, then passes the
 * chosen entry to a listener. onCreate turns each entry into a "stage (team)" label, puts the
 * labels in a platform ArrayAdapter and checks the first row. OK reads the checked position back
 * into the same list, dismisses the dialog and then calls the listener. Cancel only dismisses.
 */
package com.app.wrench.smartprojectipms;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.app.wrench.smartprojectipms.interfaces.CustomSingleSelectionWFDialogListener;
import com.app.wrench.smartprojectipms.model.WorkFlow.PreValidatedWorkflowOperationObjectInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the workflow entries of one object (stage and team of each) and hands the one the user
 * picks to the listener.
 */
public class CustomSingleSelectionWFDialog extends Dialog {

    /**
     * Row positions in the ListView map one to one onto this list, which is how OK finds the
     * chosen entry.
     */
    private final List<PreValidatedWorkflowOperationObjectInfo> objectInfoList;
    private CustomSingleSelectionWFDialogListener customSingleSelectionWFDialogListener;
    ListView wf_selection_list;
    Button wf_selection_ok, wf_selection_cancel;

    public CustomSingleSelectionWFDialog(Context context, List<PreValidatedWorkflowOperationObjectInfo> objectInfoList) {
        super(context);
        this.objectInfoList = objectInfoList;
    }

    public void setCustomSingleSelectionWFDialogListener(CustomSingleSelectionWFDialogListener listener) {
        this.customSingleSelectionWFDialogListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_single_selection_wf_dialog);
        wf_selection_list = findViewById(R.id.wf_selection_list);
        wf_selection_ok = findViewById(R.id.wf_selection_ok);
        wf_selection_cancel = findViewById(R.id.wf_selection_cancel);

        List<String> rows = new ArrayList<>();
        for (PreValidatedWorkflowOperationObjectInfo info : objectInfoList) {
            // Example: stage "Review" with team "QA" gives "Review (QA)"; a null team gives just
            // "Review".
            rows.add(info.getStageName() + (info.getWorkflowTeamName() == null ? "" : " (" + info.getWorkflowTeamName() + ")"));
        }
        wf_selection_list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, rows));
        wf_selection_list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Preselects the first row, so OK normally has a choice without the user tapping one.
        wf_selection_list.setItemChecked(0, true);

        wf_selection_cancel.setOnClickListener(v -> dismiss());
        wf_selection_ok.setOnClickListener(v -> {
            int position = wf_selection_list.getCheckedItemPosition();
            // A negative position means no row is checked; OK then does nothing and the dialog
            // stays open.
            if (position < 0) {
                return;
            }
            // Wrapped in a one-element list because the listener takes a list.
            List<PreValidatedWorkflowOperationObjectInfo> selected = new ArrayList<>();
            selected.add(objectInfoList.get(position));
            dismiss();
            // The listener is optional; without it OK just closes the dialog.
            if (customSingleSelectionWFDialogListener != null) {
                customSingleSelectionWFDialogListener.customSingleSelectionWFDialogValue(selected);
            }
        });
    }
}
