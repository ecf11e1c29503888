/*
 * A dialog that lets the user choose between a document search stage and a task search stage,
 * showing a tick on the chosen option and reporting the choice through
 * SearchSelectionDialogListener. The two-argument constructor stores a stage string, and onCreate
 * preselects the option whose displayed text equals it. Tapping either option marks it, clears the
 * other, reports the matching string resource and dismisses at once. OK reports whichever option
 * is checked, and Cancel calls the cancel callback. All four handlers call the listener directly,
 * so setBypassDialogListener is expected to be called before the dialog is shown.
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

import com.app.wrench.smartprojectipms.interfaces.SearchSelectionDialogListener;

public class SearchSelectionDialog extends Dialog {
    SearchSelectionDialogListener searchSelectionDialogListener;
    CheckedTextView search_stage_document, search_stage_task;
    Button btn_search_dialog_ok, btn_search_dialog_cancel;
    Context context;
    /**
     * An empty string means nothing is preselected, and onCreate then skips the tick logic
     * entirely.
     */
    String selectedStage = "";

    public SearchSelectionDialog(Context context1) {
        super(context1);
        context = context1;
    }

    /**
     * selectStage is compared in onCreate with the displayed text of each option using a
     * case-sensitive equals, so it must match that text exactly to preselect anything.
     */
    public SearchSelectionDialog(Context context1, String selectStage) {
        super(context1);
        context = context1;
        selectedStage = selectStage;
    }

    /**
     * Stores the callback that the option taps, OK and Cancel handlers all report to.
     */
    public void setBypassDialogListener(SearchSelectionDialogListener searchSelectionDialogListener1) {
        searchSelectionDialogListener = searchSelectionDialogListener1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_select_view);
        try {
            // The window styling is wrapped so that a failure is only logged and the dialog still
            // builds its views.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().setWindowAnimations(R.style.FadeInAnimation);
        } catch (Exception e) {
            Log.d("Error", "" + e);
        }

        search_stage_document = findViewById(R.id.search_stage_document);
        search_stage_task = findViewById(R.id.search_stage_task);
        btn_search_dialog_cancel = findViewById(R.id.btn_search_dialog_cancel);
        btn_search_dialog_ok = findViewById(R.id.btn_search_dialog_ok);
        // Both ticks are cleared first, so only an option matched by selectedStage below ends up
        // showing one.
        search_stage_task.setCheckMarkDrawable(null);
        search_stage_document.setCheckMarkDrawable(null);

        // If selectedStage matches neither label, neither option is checked, and OK then reports
        // nothing and only dismisses.
        if (!selectedStage.equals("")) {
            if (selectedStage.equals(search_stage_document.getText().toString())) {
                search_stage_document.setChecked(true);
                search_stage_task.setChecked(false);
                search_stage_document.setCheckMarkDrawable(R.drawable.ic_tick_black);
            }
            if (selectedStage.equals(search_stage_task.getText().toString())) {
                search_stage_task.setChecked(true);
                search_stage_document.setChecked(false);
                search_stage_task.setCheckMarkDrawable(R.drawable.ic_tick_black);
            }
        }

        search_stage_task.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unchecks the document option first so that the two options stay mutually
                // exclusive.
                if (search_stage_document.isChecked()) {
                    search_stage_document.setChecked(false);
                    search_stage_document.setCheckMarkDrawable(null);
                }
                search_stage_task.setChecked(true);
                search_stage_task.setCheckMarkDrawable(R.drawable.ic_tick_black);
                // setChecked(true) has just run, so this always holds; the task string resource is
                // reported before the dialog closes.
                if (search_stage_task.isChecked()) {
                    searchSelectionDialogListener.getSearchSelectionDialogvalue(context.getString(R.string.Str_Task));
                }
                dismiss();
            }
        });

        search_stage_document.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (search_stage_task.isChecked()) {
                    search_stage_task.setChecked(false);
                    search_stage_task.setCheckMarkDrawable(null);
                }
                search_stage_document.setChecked(true);
                search_stage_document.setCheckMarkDrawable(R.drawable.ic_tick_black);
                if (search_stage_document.isChecked()) {
                    searchSelectionDialogListener.getSearchSelectionDialogvalue(context.getString(R.string.Str_Document));
                }
                dismiss();
            }
        });

        // Cancel reports no value, only the cancel callback.
        btn_search_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchSelectionDialogListener.getSearchSelectionDialogCancel();
                dismiss();
            }
        });

        btn_search_dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two checks run independently, but the taps keep the options exclusive, so at
                // most one value is reported; with neither checked, OK only dismisses.
                if (search_stage_task.isChecked()) {
                    searchSelectionDialogListener.getSearchSelectionDialogvalue(context.getString(R.string.Str_Task));
                }
                if (search_stage_document.isChecked()) {
                    searchSelectionDialogListener.getSearchSelectionDialogvalue(context.getString(R.string.Str_Document));
                }
                dismiss();
            }
        });
    }
}
