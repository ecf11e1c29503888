/*
 * Shows a task's remarks in a read-only text field, lets the user edit them once a security check
 * passes, and then saves or discards the edit. onCreateView reads the task id, onViewCreated loads
 * the remarks through TaskRemarksPresenter, and getTaskRemarksRespons fills the field and keeps
 * the loaded text in remarks. A tap on the edit button while its tag is "editButton" starts a
 * SecurityPresenter check. When that check comes back with an empty failure message,
 * getSecurityResponse unlocks the field, turns the button into a tick and shows a clear button. A
 * tap on the tick sends the text, and a successful updateTaskRemarksResponse or a tap on the clear
 * button locks the field again. The edit button's tag is the shared state that decides which path
 * a tap takes.
 */
package com.app.wrench.smartprojectipms.Tabs_Task;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;

import com.app.wrench.smartprojectipms.CommonDialog;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.MyApplication;
import com.app.wrench.smartprojectipms.R;
import com.app.wrench.smartprojectipms.TransparentProgressDialog;
import com.app.wrench.smartprojectipms.model.Documents.SelectedObjects;
import com.app.wrench.smartprojectipms.model.Security.BulkCheckSecurityResponse;
import com.app.wrench.smartprojectipms.model.Wbs.DisplayTaskDetailsResponse;
import com.app.wrench.smartprojectipms.model.Wbs.UpdateTaskResponse;
import com.app.wrench.smartprojectipms.presenter.SecurityPresenter;
import com.app.wrench.smartprojectipms.presenter.TaskRemarksPresenter;
import com.app.wrench.smartprojectipms.view.TaskRemarksView;

import java.util.ArrayList;
import java.util.List;

public class TaskRemarks extends Fragment implements TaskRemarksView, View.OnClickListener {

    View view;

    /**
     * Progress dialog shown while a presenter request is pending; each presenter callback
     * dismisses it.
     */
    TransparentProgressDialog pd;
    TaskRemarksPresenter taskRemarksPresenter;
    CommonService commonService;

    int taskId;
    EditText txt_remarks;
    ImageView edit_btn, edit_btn_clear;
    /**
     * Last remarks text loaded from the server; the clear button puts this value back into the
     * field to discard an edit.
     */
    String remarks;
    TextView txt_remarks_label;

    /**
     * Resolved from the application context when the class is initialised, so that context must
     * already exist before the class is first used.
     */
    public static final String TITLE = MyApplication.getAppContext().getString(R.string.Str_Remarks);

    private static final String TAG = "TaskRemarks";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_task_remarks, container, false);
        if (isAdded()) {
            try {
                // If the arguments are missing, the exception is only logged, taskId stays 0 and
                // commonService and pd are not created.
                taskId = getArguments().getInt("Task_Id");
                commonService = new CommonService();
                pd = new TransparentProgressDialog(getContext());

            } catch (Exception ex) {
                Log.d(TAG, "onCreateView: " + ex.getMessage());
            }
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            if (isAdded()) {
                txt_remarks = view.findViewById(R.id.txt_remarks);
                edit_btn = view.findViewById(R.id.edit_btn);
                edit_btn_clear = view.findViewById(R.id.edit_btn_clear);
                txt_remarks_label = view.findViewById(R.id.txt_remarks_label);
                // The field starts read-only; only a passed security check in getSecurityResponse
                // makes it editable.
                txt_remarks.setFocusable(false);
                txt_remarks.setFocusableInTouchMode(false);
                txt_remarks.setCursorVisible(false);
                edit_btn.setOnClickListener(this);
                edit_btn_clear.setOnClickListener(this);
                // The tag "editButton" marks view mode; onClick compares it to choose between
                // starting a security check and saving.
                edit_btn.setTag("editButton");

                taskRemarksPresenter = new TaskRemarksPresenter(this);
                taskRemarksPresenter.getTaskDetails(taskId);
                // Dismissed by getTaskRemarksRespons or getTaskRemarksError.
                pd.show();
            }
        } catch (Exception ex) {
            Log.d(TAG, "onViewCreated: " + ex.getMessage());
        }
    }

    @Override
    public void getTaskRemarksRespons(DisplayTaskDetailsResponse response) {
        try {
            pd.dismiss();
            // The remarks are applied only when CommonService.showError returns true for the
            // response's error message.
            if (commonService.showError(response.getErrorMsg(), getContext())) {
                if (isAdded()) {
                    txt_remarks.setText(response.getRemarks());
                    // Kept so that the clear button can restore the server text after the user has
                    // typed over it.
                    remarks = response.getRemarks();
                    // Puts the caret after the last character, so editing continues at the end of
                    // the text.
                    txt_remarks.setSelection(txt_remarks.getText().toString().length());
                }
            }
        } catch (Exception ex) {
            Log.d(TAG, "getTaskRemarksRespons: " + ex.getMessage());
        }
    }

    @Override
    public void getTaskRemarksError(String message) {
        try {
            pd.dismiss();
        } catch (Exception ex) {

        }
    }

    @Override
    public void updateTaskRemarksResponse(UpdateTaskResponse response) {
        try {
            pd.dismiss();
            if (commonService.showError(response.getErrorMsg(), getContext())) {
                commonService.showToast(getString(R.string.Str_Task_remarks_Updated_Successfully), getContext());
                // Back to read-only view mode after a successful save, with the soft keyboard
                // hidden.
                txt_remarks.setFocusableInTouchMode(false);
                txt_remarks.setFocusable(false);
                txt_remarks.setCursorVisible(false);

                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);

                edit_btn.setImageResource(R.drawable.ic_edit);

                // View-mode weights: label 0.9 and edit button 0.1, with the clear button gone, so
                // the row totals 1.0.
                LinearLayout.LayoutParams remarksLablelParam = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 0.9f);

                txt_remarks_label.setLayoutParams(remarksLablelParam);

                LinearLayout.LayoutParams editbtnParam = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 0.1f);

                edit_btn.setLayoutParams(editbtnParam);
                edit_btn.setImageResource(R.drawable.ic_edit);
                edit_btn.setTag("editButton");
                edit_btn_clear.setVisibility(View.GONE);

            }
        } catch (Exception ex) {
            Log.d(TAG, "updateTaskRemarksResponse: " + ex.getMessage());
        }
    }

    @Override
    public void updateTaskRemarksError(String message) {
        try {
            pd.dismiss();
        } catch (Exception ex) {

        }
    }

    @Override
    public void getSecurityResponse(BulkCheckSecurityResponse response, int MenuItemId) {
        try {
            pd.dismiss();
            // Only menu item 1, the check that onClick sends for editing remarks, is handled here.
            if (MenuItemId == 1) {
                // A non-empty failure message means editing is denied; messages that contain
                // "program error" in any case are not shown to the user.
                if (!response.getSecurityResponses().get(0).getFailureMessage().equalsIgnoreCase("")) {
                    if (!response.getSecurityResponses().get(0).getFailureMessage().toLowerCase().contains("program error")) {
                        CommonDialog commonDialog = new CommonDialog(getContext(), response.getSecurityResponses().get(0).getFailureMessage());
                        commonDialog.show();
                    }
                } else {
                    // Reloads the remarks before editing starts, so the field and the remarks
                    // field both hold the current server text.
                    taskRemarksPresenter = new TaskRemarksPresenter(this);
                    taskRemarksPresenter.getTaskDetails(taskId);
                    txt_remarks.setFocusableInTouchMode(true);
                    txt_remarks.setFocusable(true);
                    txt_remarks.setCursorVisible(true);
                    edit_btn.setImageResource(R.drawable.ic_tick_black_new);
                    // The tag "Tick" makes the next tap on this button save the text instead of
                    // starting another check.
                    edit_btn.setTag("Tick");

                    // Edit-mode weights: label 0.8, edit button 0.1 and clear button 0.1, which
                    // adds up to 1.0.
                    LinearLayout.LayoutParams remarksLablelParam = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT, 0.8f);

                    txt_remarks_label.setLayoutParams(remarksLablelParam);

                    txt_remarks.setSelection(txt_remarks.getText().length());

                    LinearLayout.LayoutParams editbtnParam = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT, 0.1f);

                    // The clear icon is wrapped with DrawableCompat and tinted black.
                    Drawable wrapd = DrawableCompat.wrap(getResources().getDrawable(R.drawable.ic_clear_black));
                    DrawableCompat.setTint(wrapd, getResources().getColor(R.color.black));
                    edit_btn_clear.setImageDrawable(wrapd);

                    edit_btn.setLayoutParams(editbtnParam);
                    // Both buttons share the same 0.1-weight params object.
                    edit_btn_clear.setLayoutParams(editbtnParam);
                    edit_btn_clear.setVisibility(View.VISIBLE);
                }

            }

        } catch (Exception ex) {
            Log.d(TAG, "getSecurityResponse: " + ex.getMessage());
        }
    }

    @Override
    public void getSecuirtyError(String message) {
        try {
            pd.dismiss();
        } catch (Exception ex) {
            Log.d(TAG, "getSecuirtyError: " + ex.getMessage());
        }
    }

    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.edit_btn:
                    // "editButton" starts a permission check, and any other tag (set to "Tick" in
                    // edit mode) saves the field's text.
                    if (edit_btn.getTag().equals("editButton")) {
                        List<SelectedObjects> selectedObjectsList = new ArrayList<SelectedObjects>();
                        SelectedObjects selectedObject = new SelectedObjects();
                        selectedObject.setObjectId(taskId);
                        selectedObjectsList.add(selectedObject);
                        // A single selected object carries the task id; the result arrives in
                        // getSecurityResponse, which acts only on MenuItemId 1.
                        new SecurityPresenter(this).getSecurityValues(1, selectedObjectsList, 1);
                    } else {
                        // With no connection the tap does nothing, and the field stays in edit
                        // mode.
                        if (commonService.checkConnection()) {
                            taskRemarksPresenter = new TaskRemarksPresenter(this);
                            // Passes the field's current text along with the task id; pd stays up
                            // until a presenter callback dismisses it.
                            taskRemarksPresenter.getTaskremarks(taskId, txt_remarks.getText().toString());
                            pd.show();
                        }
                    }
                    break;
                // Discards the edit without any request: restores the loaded remarks, returns to
                // view-mode weights and tag, locks the field and hides the keyboard.
                case R.id.edit_btn_clear:
                    LinearLayout.LayoutParams remarksLablelParam = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT, 0.9f);
                    txt_remarks_label.setLayoutParams(remarksLablelParam);

                    txt_remarks.setText(remarks);
                    LinearLayout.LayoutParams editbtnParam = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT, 0.1f);
                    edit_btn.setLayoutParams(editbtnParam);
                    edit_btn.setImageResource(R.drawable.ic_edit);
                    edit_btn_clear.setVisibility(View.GONE);
                    edit_btn.setTag("editButton");
                    txt_remarks.setFocusableInTouchMode(false);
                    txt_remarks.setFocusable(false);
                    txt_remarks.setCursorVisible(false);
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);

                    break;
            }
        } catch (Exception ex) {
            Log.d(TAG, "onClick: " + ex.getMessage());
        }
    }
}
