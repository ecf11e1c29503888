/*
 * Lets a user move an issue to a new status, optionally with a rectification status, remarks,
 * comments, a finish date and image attachments, and sends that choice to the server. onCreate
 * reads the issue's current status and three role flags from the intent, prunes the status spinner
 * to the statuses this user may pick, and wires the listeners; choosing a status enables or
 * disables the dependent fields and discards any shown attachments. Images come from the document
 * picker or from a sticky ImageDataCamera2 event. Each batch is validated, then uploaded one file
 * at a time through UploadMultipleFileToVault callbacks into onTaskCompleted, then registered with
 * manageFileApi, whose response rebuilds the attachment list. OK hands issueStatusFilesListTemp
 * and the collected fields to the presenter, and a successful reply posts a sticky
 * DefectsStatusUpdationEvent and closes the screen.
 */
package com.app.wrench.smartprojectipms;

import android.Manifest;
import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.wrench.smartprojectipms.customDataClasses.DefectThumbnilCreation;
import com.app.wrench.smartprojectipms.customDataClasses.SnagStatusClass;
import com.app.wrench.smartprojectipms.customDataClasses.SnagStatusPage.SnagStatusFiles;
import com.app.wrench.smartprojectipms.event.DefectsStatusUpdationEvent;
import com.app.wrench.smartprojectipms.event.ImageDataCamera2;
import com.app.wrench.smartprojectipms.fileChooser.FileUtils;
import com.app.wrench.smartprojectipms.interfaces.CustomHtmlDialogListener;
import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploaded;
import com.app.wrench.smartprojectipms.interfaces.RelatedItemDialogListener;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessResponse;
import com.app.wrench.smartprojectipms.model.FileManager.ManageFileResponse;
import com.app.wrench.smartprojectipms.presenter.CommonServicePresenter;
import com.app.wrench.smartprojectipms.presenter.IssueStatusActivityPresenter;
import com.app.wrench.smartprojectipms.view.IssueStatusView;
import com.bumptech.glide.Glide;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements View.OnClickListener for the date field and buttons, OnMultipleFileUploaded so each
 * finished file upload calls onTaskCompleted, and IssueStatusView so the presenters report
 * status-update and file-registration results back here. All state lives in fields shared by the
 * spinners, pickers, upload chain and inner adapter, so the order in which those run decides what
 * OK sends.
 */
public class IssueStatusActivity extends AppCompatActivity implements View.OnClickListener, OnMultipleFileUploaded, IssueStatusView {

    //region Declaration
    private static final String TAG = "IssueStatusActivity";
    Button cancel_btn, ok_btn;
    /**
     * Progress dialog shown around file validation, file registration and the status update; each
     * response callback dismisses it again.
     */
    TransparentProgressDialog pd;
    CommonService commonService;
    AppCompatSpinner spinner_rectification_status, spinner_status;
    TextView description_text_view, current_status_text_view;
    String description;
    /**
     * Status id the issue has now, from the "CurrentStatus" extra, or -1 when absent; it is
     * removed from the choices and decides which others remain. Codes 1 to 6 show as Created,
     * Open, Work In Progress, Completed, Closed and Cancelled.
     */
    Integer CurrentStatus;
    /**
     * Set from txt_status_comments when OK is pressed; an empty box gives an empty string, never
     * null.
     */
    String statusComments="";
    /**
     * Holds the picked finish date. The date listener writes year, month and day into it, tapping
     * the date field rebinds it to the parsed label text, and the Clear button replaces it with a
     * fresh instance at the current time.
     */
    Calendar myCalendar;

    TextView add_image;
    EditText txt_recification_remarks,txt_status_comments;
    RecyclerView fixed_recycler;
    TextView actual_finish_date;

    TextView label_actual_finish_date,label_txt_rectification_status,label_txt_rectification_remarks,label_txt_status_comments;

    /**
     * issueStatusClassList backs the status spinner and is pruned in onCreate to the statuses this
     * user may move to; issueRectificationClassList backs the rectification spinner as returned.
     */
    ArrayList<SnagStatusClass> issueStatusClassList, issueRectificationClassList;
    /**
     * Request code passed by showChooser and checked in onActivityResult, so only picker results
     * start an upload.
     */
    private static final int REQUEST_CODE = 6384;

    RecyclerView.LayoutManager layoutManager;
    /**
     * pathLocal holds the batch being uploaded, after filtering, and is indexed by globalCounter;
     * pathGlobal collects every chosen path until the status changes.
     */
    List<String> pathLocal, selectList, pathGlobal;
    List<Uri> uris;
    /**
     * Index into pathLocal of the file being uploaded; reset to 0 before each batch and advanced
     * in onTaskCompleted until it reaches the last index.
     */
    int globalCounter = 0;
    /**
     * issueStatusFilesListGlobal gathers the current batch as uploads finish and is then merged
     * with earlier attachments for the adapter; issueStatusFilesListTemp mirrors what the adapter
     * shows and is the attachment list OK sends.
     */
    List<SnagStatusFiles> issueStatusFilesListTemp, issueStatusFilesListGlobal;

    /**
     * Null until the first successful file registration, which is why each spinner branch checks
     * it before clearing the shown attachments.
     */
    IssueStatusAdapter issueStatusAdapter;
    IssueStatusActivityPresenter issueStatusActivityPresenter;

    /**
     * issueStatus 0 means no target status yet and OK refuses to send; 1 to 6 follow the status
     * spinner. rectificationStatus stays null unless a rectification entry is picked, then 1 to 3.
     * issueId comes from the "IssueId" extra, -1 if absent.
     */
    Integer issueStatus = 0, rectificationStatus = null, issueId;
    /**
     * finishDateSave is null until a time is picked after a date, empty after Clear or a failed
     * update, otherwise a dd/MMM/yyyy date followed by an h:mm AM/PM time. rectificationRemarks is
     * null when the remarks box is empty.
     */
    String rectificationRemarks, finishDateSave;
    LinearLayout linear_rectification;

    /**
     * Role flags from the intent, false when absent; together with CurrentStatus they decide which
     * target statuses remain in the spinner.
     */
    Boolean isApprover, isToBeFixedBy, isAuthorizeClosure;

    /**
     * Name of the private preferences file holding the "CommonDateFormat" pattern used to show and
     * parse the finish date.
     */
    public static final String mypreference = "mypref";
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;

    //endregion

    //Creation Of Java Page
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issue_status);

        // Everything after the layout is set runs inside one try; any exception, such as a missing
        // extras bundle, is only logged and leaves the remaining views unwired.
        try{

        sharedpreferences = getSharedPreferences(mypreference, Context.MODE_PRIVATE);



        //CAST IN OBJECT VIEW
        cancel_btn = findViewById(R.id.cancel_btn);
        ok_btn = findViewById(R.id.ok_btn);
        spinner_rectification_status = findViewById(R.id.spinner_rectification_status);
        spinner_status = findViewById(R.id.spinner_status);
        description_text_view = findViewById(R.id.description_text_view);
        current_status_text_view = findViewById(R.id.current_status_text_view);
        add_image = findViewById(R.id.add_image);
        txt_recification_remarks = findViewById(R.id.txt_recification_remarks);
        txt_status_comments = findViewById(R.id.txt_status_comments);
        fixed_recycler= findViewById(R.id.fixed_recycler);
        linear_rectification= findViewById(R.id.linear_rectification);

        label_txt_rectification_status= findViewById(R.id.label_txt_rectification_status);
        label_txt_rectification_remarks= findViewById(R.id.label_txt_rectification_remarks);
        label_txt_status_comments= findViewById(R.id.label_txt_status_comments);
        label_actual_finish_date= findViewById(R.id.label_actual_finish_date);


        actual_finish_date= findViewById(R.id.actual_finish_date);


        //FETCH INTENT EXTRAS
        Intent intent = getIntent();
        // getExtras() must return a bundle; the defaults cover absent keys only. Example: an
        // intent without "IssueId" gives issueId -1.
        description = intent.getExtras().getString("Description", "");
        CurrentStatus = intent.getExtras().getInt("CurrentStatus", -1);
        issueId = intent.getExtras().getInt("IssueId", -1);
        isApprover = intent.getExtras().getBoolean("isApprover", false);
        isToBeFixedBy = intent.getExtras().getBoolean("isToBeFixedBy", false);
        isAuthorizeClosure = intent.getExtras().getBoolean("isAuthorizeClosure", false);





        //CAST IN OBJECT
        pd = new TransparentProgressDialog(IssueStatusActivity.this);
        commonService = new CommonService();
        // The list returned here is filtered in place below and the same list object is later
        // handed to the spinner adapter, so the pruning has to finish before the adapter is built.
        issueStatusClassList = commonService.initializeStatus(IssueStatusActivity.this);
        issueRectificationClassList = commonService.initializerectificatinStatus(IssueStatusActivity.this);

        //UPDATE UI
        description_text_view.setText(description);

        //INITIALIZE GLOBAL VARIABLE
        pathGlobal = new ArrayList<String>();
        pathLocal = new ArrayList<String>();
        uris = new ArrayList<Uri>();
        selectList = new ArrayList<String>();
        issueStatusFilesListGlobal = new ArrayList<SnagStatusFiles>();
        issueStatusFilesListTemp = new ArrayList<SnagStatusFiles>();
        myCalendar = Calendar.getInstance();

        //UI SOME FIELDS BE DISABLED IN STARTING
        add_image.setEnabled(false);
        spinner_rectification_status.setEnabled(false);
        txt_recification_remarks.setEnabled(false);
        txt_status_comments.setEnabled(false);


        // The finish date stays disabled until Closed is chosen.
        label_actual_finish_date.setEnabled(false);
        actual_finish_date.setEnabled(false);


        //INITIALIZE LAYOUT MANAGER
        layoutManager = new LinearLayoutManager(this);
        fixed_recycler.setLayoutManager(layoutManager);
        fixed_recycler.setNestedScrollingEnabled(true);


            // Drops the issue's own status from the choices. Matches are replaced by null instead
            // of removed, because removing at i would shift the next item into i and the loop
            // would skip it; the loop after strips the placeholders.
            for (int i = 0; i < issueStatusClassList.size(); i++) {
                if (issueStatusClassList.get(i).getStatusid().equals(CurrentStatus)) {
                    issueStatusClassList.remove(i);
                    issueStatusClassList.add(i, null);
                }
            }
            // List.remove(Object) removes the first null and returns true, so the empty loop
            // repeats until no null is left. Example: [A, null, B, null] becomes [A, B] after two
            // passes and the third call returns false.
            while (issueStatusClassList.remove(null)) {
            }

            // From Created or Cancelled an approver keeps only ids 2 and 0. Example: with
            // CurrentStatus 1, id 1 is already gone and this leaves just ids 0 and 2 in their
            // original order.
            if (((CurrentStatus==1)||(CurrentStatus==6))&&(isApprover)) {
                for (int i = 0; i < issueStatusClassList.size(); i++) {
                    if (!(issueStatusClassList.get(i).getStatusid().equals(2))&&!(issueStatusClassList.get(i).getStatusid().equals(0))){
                        issueStatusClassList.remove(i);
                        issueStatusClassList.add(i, null);
                    }                }
                while (issueStatusClassList.remove(null)) {
                }

            }



            // From Open the branches test flag combinations before single flags and only the first
            // match runs, so a user with all three flags never reaches the approver-only or
            // closure-only rules. With no flag set nothing beyond the current status is removed.
            if (CurrentStatus==2){
                // All three roles: only ids 1 and 2 are removed, and 2 is already gone as the
                // current status, so in effect only id 1 is dropped.
                if ((isApprover)&&(isToBeFixedBy)&&(isAuthorizeClosure)) {
                    for (int i = 0; i < issueStatusClassList.size(); i++) {
                        if (((issueStatusClassList.get(i).getStatusid().equals(1)))||(issueStatusClassList.get(i).getStatusid().equals(2))){
                            issueStatusClassList.remove(i);
                            issueStatusClassList.add(i,null);
                        }
                    }
                    while (issueStatusClassList.remove(null)){}
                } else if ((isApprover)&&(isAuthorizeClosure)) {
                    // Approver with closure authority: ids 1, 2 and 3 are removed.
                    for (int i = 0; i < issueStatusClassList.size(); i++) {
                        if (((issueStatusClassList.get(i).getStatusid().equals(1)))||(issueStatusClassList.get(i).getStatusid().equals(2))||(issueStatusClassList.get(i).getStatusid().equals(3))){
                            issueStatusClassList.remove(i);
                            issueStatusClassList.add(i,null);
                        }
                    }
                    while (issueStatusClassList.remove(null)){}
                }else if ((isToBeFixedBy)&&(isAuthorizeClosure)) {
                    // Fixer with closure authority: ids 1, 2 and 6 are removed.
                    for (int i = 0; i < issueStatusClassList.size(); i++) {
                        if (((issueStatusClassList.get(i).getStatusid().equals(1)))||(issueStatusClassList.get(i).getStatusid().equals(2))||(issueStatusClassList.get(i).getStatusid().equals(6))){
                            issueStatusClassList.remove(i);
                            issueStatusClassList.add(i,null);
                        }
                    }
                    while (issueStatusClassList.remove(null)){}
                }else if ((isApprover)&&(isToBeFixedBy)) {
                    // Approver who is also the fixer: ids 1, 2 and 5 are removed.
                    for (int i = 0; i < issueStatusClassList.size(); i++) {
                        if (((issueStatusClassList.get(i).getStatusid().equals(1)))||(issueStatusClassList.get(i).getStatusid().equals(2))||(issueStatusClassList.get(i).getStatusid().equals(5))){
                            issueStatusClassList.remove(i);
                            issueStatusClassList.add(i,null);
                        }
                    }
                    while (issueStatusClassList.remove(null)){}
                }else if (isApprover){
                    // Approver only: this filter keeps rather than removes, leaving ids 6 and 0.
                    for (int i = 0; i < issueStatusClassList.size(); i++) {
                        if ((!(issueStatusClassList.get(i).getStatusid().equals(6)))&&!(issueStatusClassList.get(i).getStatusid().equals(0))){
                            issueStatusClassList.remove(i);
                            issueStatusClassList.add(i,null);
                        }
                    }
                    while (issueStatusClassList.remove(null)){}
                }else if(isToBeFixedBy){
                    // Fixer only: keeps ids 3, 4 and 0.
                    for (int i = 0; i < issueStatusClassList.size(); i++) {
                        if ((!(issueStatusClassList.get(i).getStatusid().equals(4)))&&(!(issueStatusClassList.get(i).getStatusid().equals(3)))&&!(issueStatusClassList.get(i).getStatusid().equals(0))){
                            issueStatusClassList.remove(i);
                            issueStatusClassList.add(i,null);
                        }
                    }
                    while (issueStatusClassList.remove(null)){}
                }else if(isAuthorizeClosure){
                    // Closure authority only: keeps ids 4, 5 and 0.
                    for (int i = 0; i < issueStatusClassList.size(); i++) {
                        if ((!(issueStatusClassList.get(i).getStatusid().equals(4)))&&(!(issueStatusClassList.get(i).getStatusid().equals(5)))&&!(issueStatusClassList.get(i).getStatusid().equals(0))){
                            issueStatusClassList.remove(i);
                            issueStatusClassList.add(i,null);
                        }
                    }
                    while (issueStatusClassList.remove(null)){}
                }

            }


            // From Work In Progress a fixer keeps ids 2, 4 and 0; users without that flag see
            // every status except the current one.
            if ((CurrentStatus==3)&&(isToBeFixedBy)){
                for (int i = 0; i < issueStatusClassList.size(); i++) {
                    if ((!(issueStatusClassList.get(i).getStatusid().equals(2)))&&(!(issueStatusClassList.get(i).getStatusid().equals(4)))&&!(issueStatusClassList.get(i).getStatusid().equals(0))){
                        issueStatusClassList.remove(i);
                        issueStatusClassList.add(i,null);
                    }
                }
                while (issueStatusClassList.remove(null)){}

            }


            // From Completed the combined fixer-and-closure case is tested first and removes ids
            // 1, 4 and 6; with neither flag only the current status is removed.
            if (CurrentStatus==4){
                if ((isToBeFixedBy)&&(isAuthorizeClosure)){
                    for (int i = 0; i < issueStatusClassList.size(); i++) {
                        if (((issueStatusClassList.get(i).getStatusid().equals(1)))||(issueStatusClassList.get(i).getStatusid().equals(4))||(issueStatusClassList.get(i).getStatusid().equals(6))){
                            issueStatusClassList.remove(i);
                            issueStatusClassList.add(i,null);
                        }
                    }
                    while (issueStatusClassList.remove(null)){}
                }else if (isAuthorizeClosure){
                    // Closure authority without the fixer flag keeps ids 2, 5 and 0.
                    for (int i = 0; i < issueStatusClassList.size(); i++) {
                        if ((!(issueStatusClassList.get(i).getStatusid().equals(2)))&&(!(issueStatusClassList.get(i).getStatusid().equals(5)))&&!(issueStatusClassList.get(i).getStatusid().equals(0))){
                            issueStatusClassList.remove(i);
                            issueStatusClassList.add(i,null);
                        }
                    }
                    while (issueStatusClassList.remove(null)){}
                }else if(isToBeFixedBy){
                    // Fixer without closure authority keeps ids 3 and 0.
                    for (int i = 0; i < issueStatusClassList.size(); i++) {
                        if (!(issueStatusClassList.get(i).getStatusid().equals(3))&&!(issueStatusClassList.get(i).getStatusid().equals(0))){
                            issueStatusClassList.remove(i);
                            issueStatusClassList.add(i,null);
                        }
                    }
                    while (issueStatusClassList.remove(null)){}
                }
            }


            // From Closed only closure authority narrows the list, keeping ids 2, 4 and 0.
            if ((CurrentStatus==5)&&(isAuthorizeClosure)){
                for (int i = 0; i < issueStatusClassList.size(); i++) {
                    if ((!(issueStatusClassList.get(i).getStatusid().equals(2)))&&(!(issueStatusClassList.get(i).getStatusid().equals(4)))&&!(issueStatusClassList.get(i).getStatusid().equals(0))){
                        issueStatusClassList.remove(i);
                        issueStatusClassList.add(i,null);
                    }
                }
                while (issueStatusClassList.remove(null)){}

            }



            // A value outside 1 to 6, including the -1 default, leaves the current-status text as
            // the layout set it.
            if(CurrentStatus==1) {   current_status_text_view.setText(getString(R.string.Str_Created));}
            if(CurrentStatus==2) {   current_status_text_view.setText(getString(R.string.Str_Open));}
            if(CurrentStatus==3) {   current_status_text_view.setText(getString(R.string.Str_Work_In_Progress));}
            if(CurrentStatus==4) {   current_status_text_view.setText(getString(R.string.Str_Completed));}
            if(CurrentStatus==5) {   current_status_text_view.setText(getString(R.string.Str_Closed));}
            if(CurrentStatus==6) {   current_status_text_view.setText(getString(R.string.Str_Cancelled));}

        //SET BUTTON LISTENER
        actual_finish_date.setOnClickListener(this);
        cancel_btn.setOnClickListener(this);
        ok_btn.setOnClickListener(this);
        add_image.setOnClickListener(this);

        //SET SPINNER STATUS
        ArrayAdapter<SnagStatusClass> adapter = new ArrayAdapter<SnagStatusClass>(this, R.layout.simple_spinner_dropdown, issueStatusClassList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_status.setAdapter(adapter);

        //SET SPINNER RECTIFICATION STATUS
        ArrayAdapter<SnagStatusClass> adapter2 = new ArrayAdapter<SnagStatusClass>(this, R.layout.simple_spinner_dropdown, issueRectificationClassList);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_rectification_status.setAdapter(adapter2);


        //SET SPINNER STATUS LISTENER
        spinner_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The choice is identified by its displayed text, compared case-insensitively with
                // localized strings; a position would not identify it, since the pruned list
                // differs for each user.
                String data = spinner_status.getSelectedItem().toString();
                // Select: issueStatus 0 makes OK show the select-status toast instead of sending
                // anything.
                if (data.equalsIgnoreCase(getString(R.string.Str_Select))) {
                    issueStatus = 0;
                    finishDateSave = null;
                    add_image.setEnabled(false);
                    spinner_rectification_status.setEnabled(false);
                    txt_recification_remarks.setEnabled(false);
                    actual_finish_date.setEnabled(false);
                    actual_finish_date.setText("");
                    selectList.clear();
                    pathLocal.clear();
                    pathGlobal.clear();
                    add_image.setTextColor(getResources().getColor(R.color.text_color_label));
                    label_txt_status_comments.setTextColor(getResources().getColor(R.color.text_color_label));
                    label_txt_rectification_status.setTextColor(getResources().getColor(R.color.text_color_label));
                    label_txt_rectification_remarks.setTextColor(getResources().getColor(R.color.text_color_label));
                    label_actual_finish_date.setTextColor(getResources().getColor(R.color.text_color_label));
                    if (issueStatusAdapter!=null){
                        issueStatusAdapter.issueStatusFilesList.clear();
                        issueStatusFilesListTemp.clear();
                        issueStatusAdapter.notifyDataSetChanged();
                    }

                    // Moving the rectification spinner back to its first entry clears
                    // rectificationStatus; see the rectification listener.
                    spinner_rectification_status.setSelection(0);
                    txt_recification_remarks.setText("");

                    globalCounter=0;
                }


                // Created: the same reset as Select, but issueStatus 1 lets OK send it.
                if (data.equalsIgnoreCase(getString(R.string.Str_Created))) {
                    issueStatus = 1;
                    finishDateSave = null;
                    add_image.setEnabled(false);
                    spinner_rectification_status.setEnabled(false);
                    txt_recification_remarks.setEnabled(false);
                    actual_finish_date.setEnabled(false);
                    actual_finish_date.setText("");
                    selectList.clear();
                    pathLocal.clear();
                    pathGlobal.clear();
                    add_image.setTextColor(getResources().getColor(R.color.text_color_label));
                    label_actual_finish_date.setTextColor(getResources().getColor(R.color.text_color_label));
                    label_txt_status_comments.setTextColor(getResources().getColor(R.color.text_color_label));
                    label_txt_rectification_status.setTextColor(getResources().getColor(R.color.text_color_label));
                    label_txt_rectification_remarks.setTextColor(getResources().getColor(R.color.text_color_label));
                    if (issueStatusAdapter!=null){
                        issueStatusAdapter.issueStatusFilesList.clear();
                        issueStatusFilesListTemp.clear();
                        issueStatusAdapter.notifyDataSetChanged();
                    }
                    spinner_rectification_status.setSelection(0);
                    txt_recification_remarks.setText("");

                    globalCounter=0;
                }

                // Open: every optional field is disabled, except that status comments may open
                // depending on the current status below.
                if (data.equalsIgnoreCase(getString(R.string.Str_Open))) {
                    issueStatus = 2;
                    finishDateSave = null;
                    add_image.setEnabled(false);
                    spinner_rectification_status.setEnabled(false);
                    txt_recification_remarks.setEnabled(false);
                    txt_status_comments.setEnabled(false);
                    actual_finish_date.setEnabled(false);
                    actual_finish_date.setText("");

                    add_image.setTextColor(getResources().getColor(R.color.text_color_label));
                    label_actual_finish_date.setTextColor(getResources().getColor(R.color.text_color_label));
                    label_txt_status_comments.setTextColor(getResources().getColor(R.color.text_color_label));
                    label_txt_rectification_status.setTextColor(getResources().getColor(R.color.text_color_label));
                    label_txt_rectification_remarks.setTextColor(getResources().getColor(R.color.text_color_label));

                    selectList.clear();
                    pathLocal.clear();
                    pathGlobal.clear();
                    // From Completed or Closed the comments box is enabled and its label coloured;
                    // this is the only place on the screen where the comments box is enabled.
                    if ((CurrentStatus==5)||(CurrentStatus==4)) {
                        txt_status_comments.setEnabled(true);
                        label_txt_status_comments.setTextColor(getResources().getColor(R.color.bg_screen1));
                    }else {
                        txt_status_comments.setEnabled(false);
                        label_txt_status_comments.setTextColor(getResources().getColor(R.color.text_color_label));
                    }    if (issueStatusAdapter!=null){
                        issueStatusAdapter.issueStatusFilesList.clear();
                        issueStatusFilesListTemp.clear();
                        issueStatusAdapter.notifyDataSetChanged();
                    }
                    spinner_rectification_status.setSelection(0);
                    txt_recification_remarks.setText("");

                    globalCounter=0;
                }

                // Work In Progress: full reset with every optional field disabled.
                if (data.equalsIgnoreCase(getString(R.string.Str_Work_In_Progress))) {
                    issueStatus = 3;
                    finishDateSave = null;
                    add_image.setEnabled(false);
                    spinner_rectification_status.setEnabled(false);
                    txt_recification_remarks.setEnabled(false);
                    txt_status_comments.setEnabled(false);
                    selectList.clear();
                    pathLocal.clear();
                    pathGlobal.clear();
                    actual_finish_date.setEnabled(false);
                    actual_finish_date.setText("");

                    add_image.setTextColor(getResources().getColor(R.color.text_color_label));
                    label_actual_finish_date.setTextColor(getResources().getColor(R.color.text_color_label));
                    label_txt_status_comments.setTextColor(getResources().getColor(R.color.text_color_label));
                    label_txt_rectification_status.setTextColor(getResources().getColor(R.color.text_color_label));
                    label_txt_rectification_remarks.setTextColor(getResources().getColor(R.color.text_color_label));
                    if (issueStatusAdapter!=null){
                        issueStatusAdapter.issueStatusFilesList.clear();
                        issueStatusFilesListTemp.clear();
                        issueStatusAdapter.notifyDataSetChanged();
                    }

                    spinner_rectification_status.setSelection(0);
                    txt_recification_remarks.setText("");

                    globalCounter=0;
                }

                // Completed: attachments become available while the finish date is cleared and
                // disabled.
                if (data.equalsIgnoreCase(getString(R.string.Str_Completed))) {
                    issueStatus = 4;
                    finishDateSave = null;
                    add_image.setEnabled(true);
                    actual_finish_date.setEnabled(false);
                    actual_finish_date.setText("");

                    label_actual_finish_date.setTextColor(getResources().getColor(R.color.text_color_label));
                    label_txt_status_comments.setTextColor(getResources().getColor(R.color.text_color_label));
                    label_txt_rectification_status.setTextColor(getResources().getColor(R.color.text_color_label));
                    label_txt_rectification_remarks.setTextColor(getResources().getColor(R.color.text_color_label));


                    add_image.setTextColor(getResources().getColor(R.color.bg_screen1));

                    // Moving from Closed to Completed keeps the rectification fields disabled and
                    // grey; from any other status they are enabled and their labels coloured.
                    if (CurrentStatus==5){
                        label_txt_rectification_status.setTextColor(getResources().getColor(R.color.text_color_label));
                        label_txt_rectification_remarks.setTextColor(getResources().getColor(R.color.text_color_label));
                        spinner_rectification_status.setEnabled(false);
                        txt_recification_remarks.setEnabled(false);
                    }else {
                        label_txt_rectification_status.setTextColor(getResources().getColor(R.color.bg_screen1));
                        label_txt_rectification_remarks.setTextColor(getResources().getColor(R.color.bg_screen1));
                        spinner_rectification_status.setEnabled(true);
                        txt_recification_remarks.setEnabled(true);
                    }

                    txt_status_comments.setEnabled(false);

                    selectList.clear();
                    pathLocal.clear();
                    pathGlobal.clear();
                    if (issueStatusAdapter!=null){
                        issueStatusAdapter.issueStatusFilesList.clear();
                        issueStatusFilesListTemp.clear();
                        issueStatusAdapter.notifyDataSetChanged();
                    }

                    spinner_rectification_status.setSelection(0);
                    txt_recification_remarks.setText("");

                    globalCounter=0;

                }

                // Closed: attachments and the finish date become available, and unlike the other
                // branches finishDateSave and the date text are kept as they are.
                if (data.equalsIgnoreCase(getString(R.string.Str_Closed))) {
                    issueStatus = 5;
                    add_image.setEnabled(true);
                    actual_finish_date.setEnabled(true);

                    label_actual_finish_date.setTextColor(getResources().getColor(R.color.bg_screen1));
                    label_txt_status_comments.setTextColor(getResources().getColor(R.color.text_color_label));
                    label_txt_rectification_status.setTextColor(getResources().getColor(R.color.text_color_label));
                    label_txt_rectification_remarks.setTextColor(getResources().getColor(R.color.text_color_label));

                    add_image.setTextColor(getResources().getColor(R.color.bg_screen1));
                    // Moving from Completed to Closed keeps the rectification fields disabled;
                    // from any other status they are enabled.
                    if (CurrentStatus==4){
                        label_txt_rectification_status.setTextColor(getResources().getColor(R.color.text_color_label));
                        label_txt_rectification_remarks.setTextColor(getResources().getColor(R.color.text_color_label));
                        spinner_rectification_status.setEnabled(false);
                        txt_recification_remarks.setEnabled(false);
                    }else {
                        label_txt_rectification_status.setTextColor(getResources().getColor(R.color.bg_screen1));
                        label_txt_rectification_remarks.setTextColor(getResources().getColor(R.color.bg_screen1));
                        spinner_rectification_status.setEnabled(true);
                        txt_recification_remarks.setEnabled(true);
                    }
                    txt_status_comments.setEnabled(false);
                    selectList.clear();
                    pathLocal.clear();
                    pathGlobal.clear();
                    if (issueStatusAdapter!=null){
                        issueStatusAdapter.issueStatusFilesList.clear();
                        issueStatusFilesListTemp.clear();
                        issueStatusAdapter.notifyDataSetChanged();
                    }

                    spinner_rectification_status.setSelection(0);
                    txt_recification_remarks.setText("");

                    globalCounter=0;
                }

                // Cancelled: full reset with every optional field disabled.
                if (data.equalsIgnoreCase(getString(R.string.Str_Cancelled))) {
                    issueStatus = 6;
                    finishDateSave = null;
                    add_image.setEnabled(false);
                    spinner_rectification_status.setEnabled(false);
                    txt_recification_remarks.setEnabled(false);
                    txt_status_comments.setEnabled(false);
                    actual_finish_date.setEnabled(false);
                    actual_finish_date.setText("");

                    add_image.setTextColor(getResources().getColor(R.color.text_color_label));
                    label_actual_finish_date.setTextColor(getResources().getColor(R.color.text_color_label));
                    label_txt_status_comments.setTextColor(getResources().getColor(R.color.text_color_label));
                    label_txt_rectification_status.setTextColor(getResources().getColor(R.color.text_color_label));
                    label_txt_rectification_remarks.setTextColor(getResources().getColor(R.color.text_color_label));
                    selectList.clear();
                    pathLocal.clear();
                    pathGlobal.clear();
                    if (issueStatusAdapter!=null){
                        issueStatusAdapter.issueStatusFilesList.clear();
                        issueStatusFilesListTemp.clear();
                        issueStatusAdapter.notifyDataSetChanged();
                    }

                    spinner_rectification_status.setSelection(0);
                    txt_recification_remarks.setText("");

                    globalCounter=0;
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });



        //SET SPINNER RECTIFICATION STATUS LISTENER
        spinner_rectification_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps the rectification choice by its text: Not Required gives 1, Not Possible 2,
                // Rectified 3; any other text leaves the previous value in place.
                String data = spinner_rectification_status.getSelectedItem().toString();
                // Select sets rectificationStatus back to null, and that value is what OK sends.
                if (data.equalsIgnoreCase(getString(R.string.Str_Select))) {
                    rectificationStatus = null;
                }

                if (data.equalsIgnoreCase(getString(R.string.Str_Rectification_Not_Required))) {
                    rectificationStatus = 1;
                }

                if (data.equalsIgnoreCase(getString(R.string.Str_Rectification_Not_Possible))) {
                    rectificationStatus = 2;
                }

                if (data.equalsIgnoreCase(getString(R.string.Str_Rectified))) {
                    rectificationStatus = 3;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Date callback: the month arrives zero-based, matching Calendar.MONTH, so it is stored as
        // given; the hour and minute in myCalendar are left untouched before updateLabel shows the
        // label and asks for a time.
        date = (view, year, monthOfYear, dayOfMonth) -> {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            updateLabel();
        };



        }catch (Exception e){Log.d(TAG, "onCreate: "+e.getMessage());}

    }

    /**
     * Built in onCreate and handed to both DatePickerDialog constructors in onClick; it stays null
     * if onCreate failed before assigning it.
     */
    DatePickerDialog.OnDateSetListener date;

    /**
     * Shows the picked date in the user's preferred pattern, then opens a time picker whose
     * callback rewrites the time part of the label and builds finishDateSave. finishDateSave
     * changes only in that callback, so dismissing the time picker leaves it at its earlier value
     * while the label already shows the new date.
     */
    public void updateLabel() {

        String dateFormatFromSharedPreference = sharedpreferences.getString("CommonDateFormat", "dd/MMM/yyyy hh:mm aaa");
        // sdf1 always uses the fixed dd/MMM/yyyy hh:mm aaa pattern, so the saved value keeps one
        // layout whatever pattern the label uses.
        SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MMM/yyyy hh:mm aaa", Locale.getDefault());
        SimpleDateFormat sdf2 = new SimpleDateFormat(dateFormatFromSharedPreference, Locale.getDefault());
        // The replace calls turn lowercase am and pm markers into AM and PM.
        actual_finish_date.setText(sdf2.format(myCalendar.getTime()).replace("am", "AM").replace("pm", "PM"));

        // The time picker opens at the hour and minute already in myCalendar: the current time, or
        // the time parsed from the label when the date field was tapped.
        int curHour = myCalendar.get(Calendar.HOUR_OF_DAY);
        int curMinute = myCalendar.get(Calendar.MINUTE);
        // The last argument false opens the picker in 12-hour mode, but the callback still
        // receives hourOfDay from 0 to 23.
        TimePickerDialog timePickerDialog = new TimePickerDialog(IssueStatusActivity.this, (view, hourOfDay, minute) -> {
            String AM_PM;
            // Converts to 12-hour form: 15 becomes 3 PM, 0 becomes 12 AM, 12 stays 12 PM, and 1 to
            // 11 stay as AM. The hour is not zero-padded, so nine o'clock gives 9:05 AM with one
            // digit before the colon.
            if (hourOfDay > 12) {
                hourOfDay = hourOfDay - 12;
                AM_PM = getString(R.string.Str_PM);
            } else if (hourOfDay == 00) {
                hourOfDay = hourOfDay + 12;
                AM_PM = getString(R.string.Str_AM);
            } else if (hourOfDay == 12) {
                AM_PM = getString(R.string.Str_PM);
            } else {
                AM_PM = getString(R.string.Str_AM);
            }

            String minute1;
            // Minutes below 10 get a leading zero, so 5 becomes 05.
            if (minute < 10) {
                minute1 = "0" + minute;
            } else {
                minute1 = String.valueOf(minute);
            }
            String concatFilterOfTime = hourOfDay + ":" + minute1 + " " + AM_PM;

            // Keeps the label text up to its first space, the date part, and appends the new time.
            // The preference pattern must put a space after the date; without one indexOf returns
            // -1 and substring throws.
            actual_finish_date.setText(actual_finish_date.getText().toString().substring(0, actual_finish_date.getText().toString().indexOf(" ")) + " " + concatFilterOfTime);

            // Same cut on the fixed-pattern string, so the saved value is the dd/MMM/yyyy date
            // followed by the picked time such as 3:05 PM, regardless of the label pattern.
            // myCalendar's own hour and minute are not changed by the picked time.
            finishDateSave=sdf1.format(myCalendar.getTime()).replace("am", "AM").replace("pm", "PM").substring(0, sdf1.format(myCalendar.getTime()).replace("am", "AM").replace("pm", "PM").indexOf(" "))+ " " + concatFilterOfTime;
        }, curHour, curMinute, false);
        timePickerDialog.show();
    }






    @Override
    protected void onStart() {
        super.onStart();
        // Registering here makes a sticky ImageDataCamera2 that was already posted arrive in
        // onEvent on the main thread right after registration.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        // Drop any pending camera image event, then unregister.
        ImageDataCamera2 stickyEvent = EventBus.getDefault().removeStickyEvent(ImageDataCamera2.class);
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
        // Pairs with the registration in onStart; EventBus throws if the same subscriber registers
        // twice without unregistering.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Handles one camera image as a one-file batch: the earlier batch state is reset, the path is
     * validated and filtered, and the upload chain starts at index 0.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ImageDataCamera2 dataCamera2) {
        Log.d("Message", dataCamera2.getImage());
        pathLocal.clear();
        globalCounter = 0;
        // Clearing issueStatusFilesListGlobal drops only the previous batch; files already shown
        // are kept in issueStatusFilesListTemp by the adapter and merged back after registration.
        issueStatusFilesListGlobal.clear();

        String imagePath = dataCamera2.getImage();
        Log.d("path", imagePath);
        // Each character in Unicode category C (control, format and similar invisible characters)
        // is replaced by a slash before the path is stored.
        imagePath = imagePath.replaceAll("\\p{C}", "/");
        pathGlobal.add(imagePath);
        pathLocal.add(imagePath);
        pd.show();
        // Returns an empty string when the batch passes the type and size checks, otherwise a
        // message shown in an HTML dialog; filterStringPath then replaces pathLocal with the list
        // that is actually uploaded.
        String fileSizeValidation = commonService.multipleFileTypeAndSizeManage(pathLocal);
        pathLocal = commonService.filterStringPath(pathLocal);
        pd.dismiss();

        // With no message the first file uploads at once; otherwise the dialog's close callback
        // reads pathLocal at that moment, after filtering.
        if (fileSizeValidation.equalsIgnoreCase("")) {
            UploadMultipleFileToVault uploadMultipleFileToVault = new UploadMultipleFileToVault(IssueStatusActivity.this, pathLocal.get(globalCounter), globalCounter, IssueStatusActivity.this);
            uploadMultipleFileToVault.execute();
        }else {
            CustomHtmlDialog dialog = new CustomHtmlDialog(IssueStatusActivity.this, fileSizeValidation);
            dialog.show();
            dialog.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
                @Override
                public void customHtmlDiloagClosed() {
                    // An empty pathLocal at close means nothing is uploaded and the chain never
                    // starts.
                    if (pathLocal.size()>0){
                        UploadMultipleFileToVault uploadMultipleFileToVault = new UploadMultipleFileToVault(IssueStatusActivity.this, pathLocal.get(globalCounter), globalCounter, IssueStatusActivity.this);
                        uploadMultipleFileToVault.execute();
                    }
                }
            });
        }


    }








    @Override
    public void onClick(View v) {
        // Any exception in a click branch is caught and only logged.
        try {
        switch (v.getId()) {
            // Opens the date picker at the date currently in the label, or at myCalendar when the
            // label is empty or does not parse with the preference pattern.
            case R.id.actual_finish_date:
               String todaysDatePopulateInDatePicker;
               String oldDateFormat = "dd/MMM/yyyy hh:mm aaa";
              todaysDatePopulateInDatePicker = actual_finish_date.getText().toString();

                String dateFormatFromSharedPreference = sharedpreferences.getString("CommonDateFormat", oldDateFormat);

                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormatFromSharedPreference, Locale.getDefault());

                Date date1 = null;

                try {

                    // A parse failure is printed and leaves date1 null, which selects the fallback
                    // branch below.
                    date1 = simpleDateFormat.parse(todaysDatePopulateInDatePicker);

                } catch (ParseException e) {
                    e.printStackTrace();
                }

                DatePickerDialog datePickerDialog;

                if (date1 != null) {


                    // Day, month and year are read back as text; MM gives a one-based month, for
                    // example 3 for March.
                    int currentDay = Integer.parseInt(DateFormat.format("dd", date1).toString());
                    int currentMonth = Integer.parseInt(DateFormat.format("MM", date1).toString());
                    int currentYear = Integer.parseInt(DateFormat.format("yyyy", date1).toString());


                    // myCalendar takes the parsed time too, so the time picker later opens at the
                    // label's time.
                    myCalendar.setTime(date1);

                    // The constructor expects a zero-based month, so it first receives one month
                    // too many and updateDate below moves it back. Example: a March label gives 3
                    // here, then updateDate gets 2, which is March.
                    datePickerDialog = new DatePickerDialog(IssueStatusActivity.this, date, currentYear, currentMonth, currentDay);
                    // The latest selectable instant is one hour from now
                    // (AlarmManager.INTERVAL_HOUR is one hour in milliseconds), so later days
                    // cannot be chosen except the next one during the last hour before midnight.
                    datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() + AlarmManager.INTERVAL_HOUR);
                    datePickerDialog.getDatePicker().updateDate(currentYear, currentMonth - 1, currentDay);
                } else {

                     // Fallback: the picker opens at myCalendar's date, which is the current date
                     // unless a date was set earlier.
                     datePickerDialog = new DatePickerDialog(IssueStatusActivity.this, date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));

                    datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() + AlarmManager.INTERVAL_HOUR);
                }

                // Neutral Clear button: empties the label, sets finishDateSave to an empty string
                // and starts myCalendar over at the current time.
                datePickerDialog.setButton(DialogInterface.BUTTON_NEUTRAL, getString(R.string.Str_Clear_New), (dialogInterface, i) -> {
                    finishDateSave="";
                    actual_finish_date.setText("");
                    myCalendar = Calendar.getInstance();
                });

                datePickerDialog.show();
                break;

            case R.id.add_image:
                // Asks for storage and camera permission together; the source chooser opens only
                // when both are granted.
                Dexter.withActivity(IssueStatusActivity.this)
                        .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {

                                if (report.areAllPermissionsGranted()) {
                                    ChooserDialogRelatedLink chooserDialogRelatedLink = new ChooserDialogRelatedLink(IssueStatusActivity.this, "");
                                    chooserDialogRelatedLink.show();
                                    chooserDialogRelatedLink.setRelatedItemDialogListener(new RelatedItemDialogListener() {
                                        @Override
                                        public void relatedItemDialogValue(String type, String value) {
                                            // device opens the document picker, whose result
                                            // arrives in onActivityResult; camera starts
                                            // SmartCameraPage tagged IssueStatus, and camera
                                            // images reach this screen through the sticky
                                            // ImageDataCamera2 subscription.
                                            if (type.equalsIgnoreCase("device")) {
                                                showChooser();
                                            }
                                            if (type.equalsIgnoreCase("camera")) {
                                                Intent intent = new Intent(IssueStatusActivity.this, SmartCameraPage.class);
                                                intent.putExtra("Type_Of_Attachment","IssueStatus");
                                                startActivity(intent);
                                            }
                                        }

                                        @Override
                                        public void relatedItemDialogError(String error) {

                                        }
                                    });
                                }
                                // Checked separately from the grant test, so a permanent denial
                                // leads the user toward the app settings dialog.
                                if (report.isAnyPermissionPermanentlyDenied()) {
                                    commonService.showSettingsDialog(IssueStatusActivity.this);
                                }
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                // Continues the request straight away without showing any
                                // rationale.
                                token.continuePermissionRequest();
                            }
                        })
                        .withErrorListener(new PermissionRequestErrorListener() {
                            @Override
                            public void onError(DexterError error) {
                                Log.d("Error", "Error occurred!");
                            }
                        })
                        .onSameThread()
                        .check();
                break;

            // Leaves without sending anything.
            case R.id.cancel_btn:
                finish();
                break;


            // OK rejects the update while issueStatus is 0, otherwise sends the collected values;
            // the result arrives in issueStatusUpdateResponse or issueStatusUpdateResponseError,
            // both of which dismiss the progress dialog shown here.
            case R.id.ok_btn:

                //IF STATUS NOT SELECT THEN MAKE VALIDATION
                if (issueStatus == 0) {
                    commonService.showToast(getString(R.string.Str_SelectNew_Status), IssueStatusActivity.this);
                } else {

                    //EXTRACT RECTIFICATION REMARKS
                    if (!txt_recification_remarks.getText().toString().isEmpty()) {
                        // Empty remarks are sent as null, while empty comments below are sent as
                        // an empty string.
                        rectificationRemarks = txt_recification_remarks.getText().toString();
                    } else {
                        rectificationRemarks = null;
                    }


                    if (!txt_status_comments.getText().toString().isEmpty()) {
                        statusComments = txt_status_comments.getText().toString();
                    } else {
                        statusComments = "";
                    }


                    //CALL ISSUE STATUS UPDATE API
                    issueStatusActivityPresenter = new IssueStatusActivityPresenter(this);
                    // The attachments sent are issueStatusFilesListTemp, which holds the files
                    // shown in the list after any removals; rectificationStatus may be null and
                    // finishDateSave may be null or empty.
                    issueStatusActivityPresenter.getUpdateIssueStatus(issueId, issueStatus, rectificationStatus, rectificationRemarks, issueStatusFilesListTemp,statusComments,finishDateSave);
                    pd.show();
                }

                break;
        }
        }catch (Exception e){Log.d(TAG, "onClick: "+e.getMessage());}

    }



    //MOVE TO CHOOSER INTENT
    public void showChooser() {
        try {
            // Opens the system document picker for openable local images with multi-select
            // allowed.
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            intent.putExtra(Intent.EXTRA_LOCAL_ONLY,true);
            startActivityForResult(intent, REQUEST_CODE);
        } catch (Exception e) {
            Log.d("e", e.toString());
        }
    }

    //AFTER SELECT MULTIPLE IMAGE IT RETURN TO THIS
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only picker results; resultCode is not checked, so a cancelled pick does nothing
        // only because its data is null.
        if (requestCode == REQUEST_CODE) {
            try {
                // Resets the batch state so the new files form a fresh batch uploaded from index
                // 0, while earlier attachments stay in issueStatusFilesListTemp and are merged
                // back after registration.
                issueStatusFilesListGlobal.clear();
                pathLocal.clear();
                uris.clear();
                globalCounter = 0;
                String path;
                if (data != null) {
                    // A single pick comes back in getData; several picks come back in getClipData,
                    // handled in the else branch.
                    if (data.getClipData() == null) {
                        Uri uri = data.getData();
                        uris.add(uri);
                        // If a URI cannot be turned into a path, the null path makes the following
                        // calls throw, the outer catch logs it and no upload starts.
                        path = FileUtils.getPath(IssueStatusActivity.this, uri);
                        Log.d("path", path);
                        path = path.replaceAll("\\p{C}", "/");
                        pathGlobal.add(path);
                        pathLocal.add(path);
                        pd.show();
                        String fileSizeValidation = commonService.multipleFileTypeAndSizeManage(pathLocal);
                        pathLocal = commonService.filterStringPath(pathLocal);
                        pd.dismiss();

                        // Upload starts at once only when validation returned an empty message;
                        // otherwise the message dialog's close callback starts it if pathLocal
                        // still has entries.
                        if (fileSizeValidation.equalsIgnoreCase("")) {
                            UploadMultipleFileToVault uploadMultipleFileToVault = new UploadMultipleFileToVault(IssueStatusActivity.this, pathLocal.get(globalCounter), globalCounter, IssueStatusActivity.this);
                            uploadMultipleFileToVault.execute();
                        }else {
                            CustomHtmlDialog dialog = new CustomHtmlDialog(IssueStatusActivity.this, fileSizeValidation);
                            dialog.show();
                            dialog.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
                                @Override
                                public void customHtmlDiloagClosed() {
                                    if (pathLocal.size()>0) {
                                        UploadMultipleFileToVault uploadMultipleFileToVault = new UploadMultipleFileToVault(IssueStatusActivity.this, pathLocal.get(globalCounter), globalCounter, IssueStatusActivity.this);
                                        uploadMultipleFileToVault.execute();
                                    }
                                }
                            });
                        }

                    } else {
                        Log.d("data", data + "");
                        // Collects all URIs first, then converts each to a path with the same
                        // control-character replacement as the single-file case.
                        for (int index = 0; index < data.getClipData().getItemCount(); index++) {
                            Uri uri = data.getClipData().getItemAt(index).getUri();
                            uris.add(uri);
                        }
                        for (int i = 0; i < uris.size(); i++) {
                            path = FileUtils.getPath(IssueStatusActivity.this, uris.get(i)).replaceAll("\\p{C}", "/");
                            pathGlobal.add(path);
                            pathLocal.add(path);
                        }
                        Log.d("path", pathLocal + "");
                        pd.show();
                        String fileSizeValidation = commonService.multipleFileTypeAndSizeManage(pathLocal);
                        pathLocal = commonService.filterStringPath(pathLocal);
                        pd.dismiss();

                        // Same start rule as for one file: upload at once when validation returns
                        // no message, otherwise after the message dialog closes if any path
                        // remains.
                        if (fileSizeValidation.equalsIgnoreCase("")) {
                            UploadMultipleFileToVault uploadMultipleFileToVault = new UploadMultipleFileToVault(IssueStatusActivity.this, pathLocal.get(globalCounter), globalCounter, IssueStatusActivity.this);
                            uploadMultipleFileToVault.execute();
                        }else {
                            CustomHtmlDialog dialog = new CustomHtmlDialog(IssueStatusActivity.this, fileSizeValidation);
                            dialog.show();
                            dialog.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
                                @Override
                                public void customHtmlDiloagClosed() {
                                    if (pathLocal.size()>0) {
                                        UploadMultipleFileToVault uploadMultipleFileToVault = new UploadMultipleFileToVault(IssueStatusActivity.this, pathLocal.get(globalCounter), globalCounter, IssueStatusActivity.this);
                                        uploadMultipleFileToVault.execute();
                                    }
                                }
                            });
                        }

                    }
                }
            }catch (Exception e){Log.d(TAG, "onActivityResult: "+e.getMessage());}
        }

        // Every result still reaches the superclass after handling, including results for other
        // request codes.
        super.onActivityResult(requestCode, resultCode, data);
    }


    //AFTER EVERY IMAGE UPLOAD IN SERVER THEN RETURN CALLBACK WE GET TEMPORARY ADDRESS AND THEN ONE MORE API CALL CALL IMAGE UPLOAD FILE MANAGE API
    @Override
    public void onTaskCompleted(String encodedFileName) {
        // Chains uploads one at a time: each completion records the finished file and starts the
        // next until the last index. Example with three paths: the calls at counter 0 and 1 record
        // and start files 1 and 2, the call at counter 2 records the last file and registers all
        // three.
        if (globalCounter < pathLocal.size() - 1) {
            SnagStatusFiles issueStatusFiles = new SnagStatusFiles();
            issueStatusFiles.setFileName(pathLocal.get(globalCounter));
            issueStatusFiles.setTempFileName(encodedFileName);
            issueStatusFilesListGlobal.add(issueStatusFiles);
            globalCounter++;
            UploadMultipleFileToVault uploadMultipleFileToVault = new UploadMultipleFileToVault(IssueStatusActivity.this, pathLocal.get(globalCounter), globalCounter, IssueStatusActivity.this);
            uploadMultipleFileToVault.execute();
        } else {
            // Last file: records it, then sends the whole batch to manageFileApi;
            // getManageFileResponse or getManageFileError follows.
            SnagStatusFiles issueStatusFiles = new SnagStatusFiles();
            issueStatusFiles.setFileName(pathLocal.get(globalCounter));
            issueStatusFiles.setTempFileName(encodedFileName);
            issueStatusFilesListGlobal.add(issueStatusFiles);

            List<DefectThumbnilCreation> defectThumbnilCreationList = new ArrayList<DefectThumbnilCreation>();
            //SET UPLOAD DATA
            for (int k = 0; k < issueStatusFilesListGlobal.size(); k++) {
                String path = issueStatusFilesListGlobal.get(k).getFileName();
                // Backslashes become slashes so File.getName returns only the last segment, for
                // example a\b\photo.jpg gives photo.jpg.
                path = path.replaceAll("\\\\", "/");
                File file = new File(path);
                DefectThumbnilCreation defectThumbnilCreation = new DefectThumbnilCreation();
                defectThumbnilCreation.setFileName(file.getName());
                defectThumbnilCreation.setEncodedFileName(issueStatusFilesListGlobal.get(k).getTempFileName());
                defectThumbnilCreationList.add(defectThumbnilCreation);
            }

                CommonServicePresenter commonServicePresenter = new CommonServicePresenter(this);
            // Each entry pairs a file name with its encoded temporary name in batch order, which
            // getManageFileResponse relies on when it assigns file ids by index.
            commonServicePresenter.manageFileApi(defectThumbnilCreationList);
                pd.show();


        }
    }

    @Override
    public void issueStatusUpdateResponse(ProcessResponse response) {
        try {
            pd.dismiss();
            // Only the first process detail's error list is checked; with errors the screen stays
            // open and finishDateSave becomes an empty string.
            if (response.getProcessDetails().get(0).getErrorDetails().size() > 0) {
                commonService.showNucleusError(response.getProcessDetails().get(0).getErrorDetails(), IssueStatusActivity.this);


                finishDateSave = "";

            } else {
                // Posted sticky so a subscriber that registers after this screen closes still
                // receives the new status, rectification status and remarks.
                EventBus.getDefault().postSticky(new DefectsStatusUpdationEvent(issueStatus, rectificationStatus, rectificationRemarks));
                commonService.showToast(getString(R.string.Str_Issue_Status_Updated_Successfully), IssueStatusActivity.this);

                // The screen closes only after a reply with no errors.
                finish();
            }
        }catch (Exception e){Log.d(TAG, "issueStatusUpdateResponse: "+e.getMessage());}
    }

    @Override
    public void issueStatusUpdateResponseError(String errorMessage) {
        try {
            // Only the progress dialog is dismissed; the screen stays open with its values for
            // another try.
            pd.dismiss();
        }catch (Exception e){Log.d(TAG, "issueStatusUpdateResponseError: "+e.getMessage());}
    }

    @Override
    public void getManageFileResponse(ManageFileResponse manageFileResponse) {
        try {
            pd.dismiss();
            // Proceeds only when commonService.showError returns true for the response's error
            // message; otherwise the batch is not shown and not added to issueStatusFilesListTemp,
            // so OK does not send it.
            if (commonService.showError(manageFileResponse.getErrorMsg(), IssueStatusActivity.this)) {
                for (int i = 0; i < manageFileResponse.getFileResponse().size(); i++) {
                    // The i-th file id goes to the i-th uploaded file, so the response must list
                    // files in batch order; more response entries than batch files would make
                    // get(i) throw, which is only logged.
                    issueStatusFilesListGlobal.get(i).setFileId(manageFileResponse.getFileResponse().get(i).getFileID());
                }
                // Earlier attachments are appended after the new batch before the adapter is
                // built, because the adapter constructor clears issueStatusFilesListTemp and
                // refills it from this combined list.
                issueStatusFilesListGlobal.addAll(issueStatusFilesListTemp);
                // A new adapter replaces the old one for each batch; afterwards its list and
                // issueStatusFilesListTemp hold the same items in the same order.
                issueStatusAdapter = new IssueStatusAdapter(issueStatusFilesListGlobal);
                fixed_recycler.setAdapter(issueStatusAdapter);

            }
        }catch (Exception e){Log.d(TAG, "getManageFileResponse: "+e.getMessage());}
    }

    @Override
    public void getManageFileError(String error) {
        try {
            // Registration failed: the uploaded batch is neither shown nor added to the
            // attachments OK sends.
            pd.dismiss();
        }catch (Exception e){Log.d(TAG, "getManageFileError: "+e.getMessage());}
    }



    /**
     * Shows the attached files as rows with a name, a thumbnail and a remove button, and keeps
     * issueStatusFilesListTemp in step with its own list so removals change what OK sends.
     */
    public class IssueStatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

        /**
         * Rows shown, in the order given to the constructor; the status spinner listener also
         * clears it directly when the status changes.
         */
        List<SnagStatusFiles> issueStatusFilesList = new ArrayList<SnagStatusFiles>();

        public IssueStatusAdapter(List<SnagStatusFiles> issueStatusFilesList) {
            // Clears the shared list first and then copies every passed item into both lists; the
            // passed list must not be issueStatusFilesListTemp itself, or it would be emptied
            // before the copy.
            issueStatusFilesListTemp.clear();
            for (SnagStatusFiles SnagStatusFiles : issueStatusFilesList) {
                this.issueStatusFilesList.add(SnagStatusFiles);
                issueStatusFilesListTemp.add(SnagStatusFiles);

            }
            Log.d(TAG, "SnagStatusAdapter: "+this.issueStatusFilesList);
            Log.d(TAG, "SnagStatusAdapter: "+issueStatusFilesListTemp);

        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v =LayoutInflater.from(IssueStatusActivity.this).inflate(R.layout.issue_status_dialog_row,parent,false);

            return new IssueStatusDialogHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            try {
            IssueStatusDialogHolder snagTakeActionFilesHolder = (IssueStatusDialogHolder) holder;

            //SET NAME
            File f = new File(issueStatusFilesList.get(position).getFileName());
            // Only the last segment of the stored path is shown as the row text.
            snagTakeActionFilesHolder.issue_status_dialog_row_text.setText(f.getName());

            //SET IMAGE
            Uri myUri = Uri.fromFile(f);
            // Glide loads the thumbnail from the local file path stored when the file was
            // uploaded.
            Glide.with(IssueStatusActivity.this).load(myUri).into(snagTakeActionFilesHolder.issue_status_dialog_row_image);


                //DO REMOVE OF SELECTED IMAGE FILE CODE
            snagTakeActionFilesHolder.issue_status_dialog_row_image_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                Log.d(TAG, "SnagStatusAdapter: " + issueStatusFilesListTemp);
                // Removes from the shared list every entry whose temporary name matches this
                // row's, ignoring case, using the same null-placeholder pattern as the status
                // filter so indices do not shift during the loop.
                for (int i = 0; i < issueStatusFilesListTemp.size(); i++) {
                    if (issueStatusFilesListTemp.get(i).getTempFileName().equalsIgnoreCase(issueStatusFilesList.get(position).getTempFileName())) {
                        issueStatusFilesListTemp.remove(i);
                        issueStatusFilesListTemp.add(i, null);
                    }
                }
                while (issueStatusFilesListTemp.remove(null)) {
                }
                // The row itself is removed by the position captured when it was bound;
                // notifyDataSetChanged rebinds every row, so each listener then holds a current
                // position.
                issueStatusFilesList.remove(position);
                issueStatusFilesList.add(position, null);
                while (issueStatusFilesList.remove(null)) {
                }
                notifyDataSetChanged();

                }
            });
            }catch (Exception e){Log.d(TAG, "onBindViewHolder: "+e.getMessage());}

        }

        @Override
        public int getItemCount() {
            return issueStatusFilesList.size();
        }
    }
    /**
     * Row holder for issue_status_dialog_row, keeping the close icon, thumbnail and file name
     * views found once per row.
     */
    public class IssueStatusDialogHolder extends RecyclerView.ViewHolder {

        ImageView issue_status_dialog_row_image_close, issue_status_dialog_row_image;
        TextView issue_status_dialog_row_text;

        public IssueStatusDialogHolder(@NonNull View itemView) {
            super(itemView);

            //CAST IN OBJECT
            issue_status_dialog_row_image_close = itemView.findViewById(R.id.issue_status_dialog_row_image_close);
            issue_status_dialog_row_image = itemView.findViewById(R.id.issue_status_dialog_row_image);
            issue_status_dialog_row_text = itemView.findViewById(R.id.issue_status_dialog_row_text);


        }
    }

}
