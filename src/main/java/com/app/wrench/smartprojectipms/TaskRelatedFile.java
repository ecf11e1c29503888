/*
 * Lets the user attach an uploaded file to a task with a chosen purpose and remarks, or replace a
 * related file, then returns to the screen it came from. onCreate reads the file name and any
 * stored location, then asks the presenter for the purposes that fill the spinner. Submit runs two
 * requests in a row: first the manage-file call, then, from its response, either the update or the
 * add attachment call. The progress dialog shown before each chain is dismissed by whichever
 * callback ends that chain.
 */
package com.app.wrench.smartprojectipms;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.app.wrench.smartprojectipms.event.HasImageEvent;
import com.app.wrench.smartprojectipms.model.FileManager.ManageFileResponse;
import com.app.wrench.smartprojectipms.model.Utilities.AssociationPurposeDetails;
import com.app.wrench.smartprojectipms.model.Utilities.AssociationPurposeResponse;
import com.app.wrench.smartprojectipms.model.Wbs.UpdateTaskResponse;
import com.app.wrench.smartprojectipms.presenter.TaskRelatedFilePresenter;
import com.app.wrench.smartprojectipms.view.TaskRelatedView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Attaches an uploaded file (extra "ImageName") to the task stored under NewTaskID, or replaces
 * the selected related file when "Type" is "Related Item File Replace", with a purpose and remarks.
 */
public class TaskRelatedFile extends BaseActivityNavigation implements TaskRelatedView {

    TextView txt_file_name;
    Spinner spinner_purpose;
    EditText et_remarks;
    Button btn_submit;
    ActionBar actionbar;
    CommonService commonService;
    TransparentProgressDialog pd;
    TaskRelatedFilePresenter taskRelatedFilePresenter;
    /**
     * Spinner position p above 0 maps to index p - 1 here, because the spinner's first entry is a
     * blank added in front of these items; the purpose response replaces the whole list.
     */
    List<AssociationPurposeDetails> purposeList = new ArrayList<>();
    /**
     * Empty defaults keep the later equalsIgnoreCase calls away from null when the activity starts
     * without extras.
     */
    String imageName = "", type = "", address = "";
    /**
     * These stay 0.0 when location was not granted or a stored value is empty, and those zeros are
     * still sent with the attachment.
     */
    double latitude, longitude, altitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_related_file);
        actionbar = getSupportActionBar();
        actionbar.setDisplayHomeAsUpEnabled(true);
        commonService = new CommonService();
        pd = new TransparentProgressDialog(this);
        taskRelatedFilePresenter = new TaskRelatedFilePresenter(this);
        txt_file_name = findViewById(R.id.txt_file_name);
        spinner_purpose = findViewById(R.id.spinner_purpose);
        et_remarks = findViewById(R.id.et_remarks);
        btn_submit = findViewById(R.id.btn_submit);

        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            // The two-argument getString returns "" when the key is absent, so a missing extra
            // becomes the same as an empty one.
            imageName = extra.getString("ImageName", "");
            type = extra.getString("Type", "");
        }
        txt_file_name.setText(imageName);

        if (sharedpreferences.getString("LocationGranted", "false").equalsIgnoreCase("true")) {
            String lat = sharedpreferences.getString("Lattitude", "");
            String lon = sharedpreferences.getString("Longitude", "");
            String alt = sharedpreferences.getString("Altitude", "");
            // Empty strings are skipped because Double.parseDouble("") throws
            // NumberFormatException.
            if (!lat.equalsIgnoreCase("")) latitude = Double.parseDouble(lat);
            if (!lon.equalsIgnoreCase("")) longitude = Double.parseDouble(lon);
            if (!alt.equalsIgnoreCase("")) altitude = Double.parseDouble(alt);
            address = sharedpreferences.getString("Address", "");
        }

        if (commonService.checkConnection()) {
            pd.show();
            // The purposes are requested once per creation; the dialog shown just before is closed
            // by the matching response or error callback.
            taskRelatedFilePresenter.getTaskAssociationPurpose();
        } else {
            commonService.showToast(getString(R.string.Str_Show_Toast_Error), this);
        }

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commonService.checkConnection()) {
                    pd.show();
                    // Only the manage-file request starts here; the attachment request follows
                    // from getManagedFileResponse, and the dialog stays visible across both calls.
                    taskRelatedFilePresenter.getmanageFileDocument(imageName);
                } else {
                    commonService.showToast(getString(R.string.Str_Show_Toast_Error), TaskRelatedFile.this);
                }
            }
        });
    }

    private int selectedPurposeId() {
        int position = spinner_purpose.getSelectedItemPosition();
        // Position 0 is the empty choice, which sends no purpose.
        if (position <= 0) return 0;
        // Example: with three purposes loaded, position 2 returns
        // purposeList.get(1).getPurposeId(), the second purpose.
        return purposeList.get(position - 1).getPurposeId();
    }

    @Override
    public void getTaskRelatedViewResponse(AssociationPurposeResponse response) {
        pd.dismiss();
        List<String> names = new ArrayList<>();
        // The blank entry is added even when the response fails, so the spinner always has a first
        // item that maps to purpose id 0.
        names.add("");
        // When this check fails, purposeList keeps its earlier contents and the spinner shows only
        // the blank entry.
        if (commonService.showError(response.getErrorMsg(), this) && response.getAssociationPurposeDetails() != null) {
            purposeList = response.getAssociationPurposeDetails();
            for (AssociationPurposeDetails details : purposeList) {
                names.add(details.getPurposeDescription());
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_purpose.setAdapter(adapter);
    }

    @Override
    public void getTaskRelatedViewError(String error) {
        pd.dismiss();
    }

    @Override
    public void getManagedFileResponse(ManageFileResponse body) {
        // On the success path the dialog is left open for the attachment request and is closed in
        // that request's callbacks; on failure it is closed here.
        if (commonService.showError(body.getErrorMsg(), this)) {
            String remarks = et_remarks.getText().toString();
            // The remarks and purpose are read at this point, after the first request returns, so
            // edits made while it was running are sent.
            if (type.equalsIgnoreCase("Related Item File Replace")) {
                taskRelatedFilePresenter.getUpdateTaskAttachment(imageName, remarks, selectedPurposeId(), longitude, latitude, altitude, address);
            } else {
                taskRelatedFilePresenter.getTaskAttachment(imageName, remarks, selectedPurposeId(), longitude, latitude, altitude, address);
            }
        } else {
            pd.dismiss();
        }
    }

    @Override
    public void getManageFileError(String s) {
        pd.dismiss();
    }

    @Override
    public void getTaskAttachRelatedResponse(UpdateTaskResponse body) {
        pd.dismiss();
        if (commonService.showError(body.getErrorMsg(), this)) {
            commonService.showToast(getString(R.string.Str_File_Attached_Successfully), this);
            if (type.equalsIgnoreCase("BulkUpdateQuantity")) {
                // A sticky post is kept by EventBus until it is removed, so a subscriber that
                // registers later still receives it; only the BulkUpdateQuantity caller gets this
                // signal.
                EventBus.getDefault().postSticky(new HasImageEvent("true"));
            }
            goBack();
        }
    }

    @Override
    public void getTaskAttachRelatedError(String s) {
        pd.dismiss();
    }

    @Override
    public void getTaskUpdateRelatedResponse(UpdateTaskResponse response) {
        // The replace path posts no HasImageEvent, even when type is BulkUpdateQuantity.
        pd.dismiss();
        if (commonService.showError(response.getErrorMsg(), this)) {
            commonService.showToast(getString(R.string.Str_File_Attached_Successfully), this);
            goBack();
        }
    }

    @Override
    public void getTaskUpdateRelatedError(String error) {
        pd.dismiss();
    }

    @Override
    public void onBackPressed() {
        // Back goes through goBack as well, so a non-bulk caller gets the task detail screen
        // opened again instead of an empty back stack.
        goBack();
    }

    /**
     * BulkUpdateQuantity stayed open under this screen. Every other caller was finished, so the
     * task's related-file tab is opened again from the stored task values.
     */
    private void goBack() {
        if (!type.equalsIgnoreCase("BulkUpdateQuantity")) {
            Intent intent = new Intent(this, TaskDetailActivity.class);
            // A missing key yields -1 or "", and that default is passed to TaskDetailActivity
            // unchanged.
            intent.putExtra("Folder_Number", sharedpreferences.getInt("TaskSmartFolderID", -1));
            intent.putExtra("Folder_Name", sharedpreferences.getString("TaskSmartFolderName", ""));
            intent.putExtra("Task_Id", sharedpreferences.getInt("NewTaskID", -1));
            intent.putExtra("Task_Name", sharedpreferences.getString("NewTaskName_Task_Detail", ""));
            intent.putExtra("Task_Routing_Id", sharedpreferences.getInt("NewTask_Routing_Id", -1));
            intent.putExtra("Task_Routing_SubId", sharedpreferences.getInt("NewTask_Routing_Sub_Id", -1));
            intent.putExtra("Task_Rund_Id", sharedpreferences.getInt("NewTask_Run_Id", -1));
            intent.putExtra("From", "Related Item File");
            startActivity(intent);
        }
        // The transition and finish run in both branches, after startActivity, so the new screen
        // is already started when this one closes.
        overridePendingTransition(R.anim.exit2, R.anim.enter2);
        finish();
    }
}
