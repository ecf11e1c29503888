/*
 * Lets a user move one snag to a new status. It reads the snag's id, its current status and three
 * role flags from the launching intent, and trims the status list to the targets those allow. It
 * then enables the rectification, comments, finish date and attachment inputs that the chosen
 * target needs. Attached images come from the system picker or from ImageDataCamera2 events, pass
 * a type and size check, and are uploaded one at a time, with onTaskCompleted starting each next
 * upload. They are then registered through CommonServicePresenter and listed by the nested
 * adapter. The adapter keeps snagStatusFilesListTemp equal to its rows, OK sends that list to
 * SnagStatusActivityPresenter, and a successful reply posts a sticky DefectsStatusUpdationEvent
 * and closes the screen.
 */
package com.app.wrench.smartprojectipms;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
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
import com.app.wrench.smartprojectipms.presenter.SnagStatusActivityPresenter;
import com.app.wrench.smartprojectipms.view.SnagStatusView;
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
 * This activity is for showing the the Snag status page to update current Snag status
 **/
public class SnagStatusActivity extends AppCompatActivity implements View.OnClickListener, OnMultipleFileUploaded, SnagStatusView {
    /**
     * spinner_status offers only the targets left after the filtering in onCreate.
     * spinner_rectification_status offers the initializerectificatinStatus list and is enabled
     * only for Completed or Closed targets.
     */
    AppCompatSpinner spinner_status, spinner_rectification_status;
    Button cancel_btn, ok_btn;
    SnagStatusAdapter snagStatusAdapter;
    RecyclerView fixed_recycler;


    LinearLayout linear_rectification;
    TextView add_image, description_text_view, current_status_text_view, label_txt_rectification_status,
    label_txt_rectification_remarks, label_txt_status_comments, label_actual_finish_date, actual_finish_date;
    EditText txt_recification_remarks, txt_status_comments;

    RecyclerView.LayoutManager layoutManager;
    /**
     * Name of the private preferences file. updateLabel and the finish-date click read its
     * CommonDateFormat key, falling back to dd/MMM/yyyy hh:mm aaa.
     */
    public static final String mypreference = "mypref";
    SharedPreferences.Editor editor;
    /**
     * Status choices for spinner_status. onCreate removes entries from this list in place before
     * the adapter wraps it, so its content is settled once the adapter is set.
     */
    ArrayList<SnagStatusClass> snagStatusClassList;
    List<String> selectList;
    ArrayList<SnagStatusClass> snagRectificationClassList;
    /**
     * Files that OK sends with the update. SnagStatusAdapter's constructor rebuilds this list from
     * the rows it shows and its close buttons remove from it, so it matches the visible rows.
     */
    List<SnagStatusFiles> snagStatusFilesListTemp;
    TransparentProgressDialog pd;
    /**
     * Index into pathLocal of the file being uploaded. It is reset to 0 at the start of each batch
     * and on each status change, and onTaskCompleted advances it.
     */
    int globalCounter = 0;
    /**
     * Upload results of the current batch, in pathLocal order. getManageFileResponse sets their
     * file ids by position and then appends the files that were already listed.
     */
    List<SnagStatusFiles> snagStatusFilesListGlobal;
    List<Uri> uris;
    /**
     * pathGlobal gathers every picked path across batches and is cleared only on a status change.
     * pathLocal holds just the current batch and is the list the upload chain indexes.
     */
    List<String> pathGlobal;
    List<String> pathLocal;
    /**
     * Numeric codes sent to the server. snagStatus 0 means no target is chosen, which OK rejects.
     * Codes 1 to 6 follow Created, Open, Work In Progress, Completed, Closed, Cancelled, the same
     * mapping used for the current-status label and the spinner text. rectificationStatus is 1 to
     * 3 or null.
     */
    Integer snagStatus = 0, rectificationStatus, snagId;
    /**
     * rectificationRemarks stays null until OK finds text in its field, and statusComments starts
     * empty. finishDateSave is null for targets other than Closed, empty after a clear or a failed
     * update, or else a date in the fixed dd/MMM/yyyy pattern plus a 12-hour time.
     */
    String rectificationRemarks, statusComments = "", finishDateSave;

    String description;
    Integer CurrentStatus;
    CommonService commonService;
    /**
     * Role flags from the intent. Together with CurrentStatus they decide which target statuses
     * survive the filtering in onCreate.
     */
    Boolean isApprover, isToBeFixedBy, isAuthorizeClosure;

    SnagStatusActivityPresenter snagStatusActivityPresenter;
    Calendar myCalendar;
    private static final String TAG = "SnagStatusActivity";

    /**
     * Reads the snag and role flags, builds both status lists, disables the optional inputs,
     * filters the choices and installs the listeners. Everything runs inside one try, so an
     * exception at any step is logged and the rest of the setup is skipped. For example, an intent
     * with no extras makes getExtras() return null and stops setup here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_snag_status);
        try {
            sharedpreferences = getSharedPreferences(mypreference, MODE_PRIVATE);
            cancel_btn = findViewById(R.id.cancel_btn);
            ok_btn = findViewById(R.id.ok_btn);
            spinner_rectification_status = findViewById(R.id.spinner_rectification_status);
            spinner_status = findViewById(R.id.spinner_status);
            description_text_view = findViewById(R.id.description_text_view);
            current_status_text_view = findViewById(R.id.current_status_text_view);
            add_image = findViewById(R.id.add_image);
            txt_recification_remarks =findViewById(R.id.txt_recification_remarks);
            txt_status_comments = findViewById(R.id.txt_status_comments);
            fixed_recycler = findViewById(R.id.fixed_recycler);
            linear_rectification = findViewById(R.id.linear_rectification);
            label_txt_rectification_status= findViewById(R.id.label_txt_rectification_status);
            label_txt_rectification_remarks = findViewById(R.id.label_txt_rectification_remarks);
            label_txt_status_comments = findViewById(R.id.label_txt_status_comments);
            label_actual_finish_date = findViewById(R.id.label_actual_finish_date);
            actual_finish_date = findViewById(R.id.actual_finish_date);
            myCalendar = Calendar.getInstance();
            Intent i = getIntent();

            // Missing keys fall back to an empty description, -1 for status and id, and false for
            // each role. A status of -1 matches none of the filters below, so the list stays
            // whole.
            description = i.getExtras().getString("Description", "");
            CurrentStatus = i.getExtras().getInt("CurrentStatus", -1);
            snagId = i.getExtras().getInt("SnagId", -1);
            isApprover = i.getExtras().getBoolean("isApprover", false);
            isToBeFixedBy = i.getExtras().getBoolean("isToBeFixedBy", false);
            isAuthorizeClosure = i.getExtras().getBoolean("isAuthorizeClosure", false);

            // One progress dialog is shared by the type check, the file registration and the
            // status update.
            pd = new TransparentProgressDialog(SnagStatusActivity.this);

            // CommonService supplies both status lists, plus the toast, error, connection and
            // file-check helpers used throughout.
            commonService = new CommonService();
            snagStatusClassList = commonService.initializeStatus(this);
            snagRectificationClassList = commonService.initializerectificatinStatus(this);

            description_text_view.setText(description);
            pathGlobal = new ArrayList<>();
            pathLocal = new ArrayList<>();
            uris = new ArrayList<Uri>();
            selectList = new ArrayList<String>();
            snagStatusFilesListGlobal = new ArrayList<>();
            snagStatusFilesListTemp = new ArrayList<>();

            // All optional inputs start disabled. The status spinner's listener enables the ones
            // the chosen target needs.
            add_image.setEnabled(false);
            spinner_rectification_status.setEnabled(false);
            txt_recification_remarks.setEnabled(false);
            txt_status_comments.setEnabled(false);

            label_actual_finish_date.setEnabled(false);
            actual_finish_date.setEnabled(false);


            layoutManager = new LinearLayoutManager(SnagStatusActivity.this);
            fixed_recycler.setLayoutManager(layoutManager);
            fixed_recycler.setNestedScrollingEnabled(true);

            //Condition check for snag list which we can display at different case which are currently in

            for (int i2 = 0; i2 < snagStatusClassList.size(); i2++) {
                // The current status is never offered as a target. Matches are replaced by null
                // instead of being removed, so indices stay stable and the loop skips no element.
                // The while loop after it calls remove(null), which drops one placeholder per call
                // and returns false once none remain. Every filter below uses the same pattern.
                if (snagStatusClassList.get(i2).getStatusid().equals(CurrentStatus)) {
                    snagStatusClassList.remove(i2);
                    snagStatusClassList.add(i2, null);
                }
            }

            while (snagStatusClassList.remove(null)) ;


            // From Created or Cancelled, an approver may only pick id 2, Open. Entries with id 0
            // survive this and every other keep-only filter. Users who are not approvers keep the
            // full list, minus the current status.
            if ((CurrentStatus == 1 || CurrentStatus == 6) && isApprover) {

                for (int i2 = 0; i2 < snagStatusClassList.size(); i2++) {
                    if (!snagStatusClassList.get(i2).getStatusid().equals(2) && !snagStatusClassList.get(i2).getStatusid().equals(0)) {
                        snagStatusClassList.remove(i2);
                        snagStatusClassList.add(i2, null);
                    }
                }

                while (snagStatusClassList.remove(null)) ;


            }

            // From Open, each combination of role flags removes a different set. The branches run
            // from most flags to fewest, so a user holding all three roles matches only the first.
            // For example, with only isApprover: the first pass dropped id 2, then this block
            // keeps ids 6 and 0, leaving Cancelled and the id 0 entry.
            if (CurrentStatus == 2) {
                if (isApprover && isToBeFixedBy && isAuthorizeClosure) {

                    // With all three roles, only Created and Open, ids 1 and 2, are removed.
                    for (int i2 = 0; i2 < snagStatusClassList.size(); i2++) {
                        if (snagStatusClassList.get(i2).getStatusid().equals(1) || snagStatusClassList.get(i2).getStatusid().equals(2)) {
                            snagStatusClassList.remove(i2);
                            snagStatusClassList.add(i2, null);
                        }
                    }

                    while (snagStatusClassList.remove(null)) ;

                } else if (isApprover && isAuthorizeClosure) {

                    for (int i2 = 0; i2 < snagStatusClassList.size(); i2++) {
                        if (snagStatusClassList.get(i2).getStatusid().equals(1) || snagStatusClassList.get(i2).getStatusid().equals(2) || snagStatusClassList.get(i2).getStatusid().equals(3)) {
                            snagStatusClassList.remove(i2);
                            snagStatusClassList.add(i2, null);
                        }
                    }

                    while (snagStatusClassList.remove(null)) ;


                } else if (isToBeFixedBy && isAuthorizeClosure) {

                    // Without the approver role, Cancelled (id 6) is also removed. In the next
                    // branch, without closure rights, Closed (id 5) is removed instead.
                    for (int i2 = 0; i2 < snagStatusClassList.size(); i2++) {
                        if (snagStatusClassList.get(i2).getStatusid().equals(1) || snagStatusClassList.get(i2).getStatusid().equals(2) || snagStatusClassList.get(i2).getStatusid().equals(6)) {
                            snagStatusClassList.remove(i2);
                            snagStatusClassList.add(i2, null);
                        }
                    }

                    while (snagStatusClassList.remove(null)) ;


                } else if (isApprover && isToBeFixedBy) {

                    for (int i2 = 0; i2 < snagStatusClassList.size(); i2++) {
                        if (snagStatusClassList.get(i2).getStatusid().equals(1) || snagStatusClassList.get(i2).getStatusid().equals(2) || snagStatusClassList.get(i2).getStatusid().equals(5)) {
                            snagStatusClassList.remove(i2);
                            snagStatusClassList.add(i2, null);
                        }
                    }

                    while (snagStatusClassList.remove(null)) ;


                } else if (isApprover) {

                    // An approver with neither other role may only cancel from Open.
                    for (int i2 = 0; i2 < snagStatusClassList.size(); i2++) {
                        if (!snagStatusClassList.get(i2).getStatusid().equals(6) && !snagStatusClassList.get(i2).getStatusid().equals(0)) {
                            snagStatusClassList.remove(i2);
                            snagStatusClassList.add(i2, null);
                        }
                    }

                    while (snagStatusClassList.remove(null)) ;


                } else if (isToBeFixedBy) {

                    // The to-be-fixed-by role alone allows Open to move to Work In Progress or
                    // Completed.
                    for (int i2 = 0; i2 < snagStatusClassList.size(); i2++) {
                        if (!snagStatusClassList.get(i2).getStatusid().equals(4) && !snagStatusClassList.get(i2).getStatusid().equals(3) && !snagStatusClassList.get(i2).getStatusid().equals(0)) {
                            snagStatusClassList.remove(i2);
                            snagStatusClassList.add(i2, null);
                        }
                    }

                    while (snagStatusClassList.remove(null)) ;


                } else if (isAuthorizeClosure) {

                    // Closure rights alone allow Completed or Closed.
                    for (int i2 = 0; i2 < snagStatusClassList.size(); i2++) {
                        if (!snagStatusClassList.get(i2).getStatusid().equals(4) && !snagStatusClassList.get(i2).getStatusid().equals(5) && !snagStatusClassList.get(i2).getStatusid().equals(0)) {
                            snagStatusClassList.remove(i2);
                            snagStatusClassList.add(i2, null);
                        }
                    }

                    while (snagStatusClassList.remove(null)) ;


                }
            }

            // From Work In Progress, a to-be-fixed-by user is limited to Open and Completed. Other
            // users lose only id 3 from the first pass.
            if (CurrentStatus == 3 && isToBeFixedBy) {

                for (int i2 = 0; i2 < snagStatusClassList.size(); i2++) {
                    if (!snagStatusClassList.get(i2).getStatusid().equals(2) && !snagStatusClassList.get(i2).getStatusid().equals(4) && !snagStatusClassList.get(i2).getStatusid().equals(0)) {
                        snagStatusClassList.remove(i2);
                        snagStatusClassList.add(i2, null);
                    }
                }

                while (snagStatusClassList.remove(null)) ;


            }

            // From Completed, fixer plus closure removes ids 1, 4 and 6, leaving Open, Work In
            // Progress and Closed. Closure alone allows Open or Closed, and fixer alone allows
            // only Work In Progress. A user with neither role sees every status except Completed.
            if (CurrentStatus == 4) {

                if (isToBeFixedBy && isAuthorizeClosure) {

                    for (int i2 = 0; i2 < snagStatusClassList.size(); i2++) {
                        if (snagStatusClassList.get(i2).getStatusid().equals(1) || snagStatusClassList.get(i2).getStatusid().equals(4) || snagStatusClassList.get(i2).getStatusid().equals(6)) {
                            snagStatusClassList.remove(i2);
                            snagStatusClassList.add(i2, null);
                        }
                    }

                    while (snagStatusClassList.remove(null)) ;


                } else if (isAuthorizeClosure) {

                    for (int i2 = 0; i2 < snagStatusClassList.size(); i2++) {
                        if (!snagStatusClassList.get(i2).getStatusid().equals(2) && !snagStatusClassList.get(i2).getStatusid().equals(5) && !snagStatusClassList.get(i2).getStatusid().equals(0)) {
                            snagStatusClassList.remove(i2);
                            snagStatusClassList.add(i2, null);
                        }
                    }

                    while (snagStatusClassList.remove(null)) ;


                } else if (isToBeFixedBy) {

                    for (int i2 = 0; i2 < snagStatusClassList.size(); i2++) {
                        if (!snagStatusClassList.get(i2).getStatusid().equals(3) && !snagStatusClassList.get(i2).getStatusid().equals(0)) {
                            snagStatusClassList.remove(i2);
                            snagStatusClassList.add(i2, null);
                        }
                    }

                    while (snagStatusClassList.remove(null)) ;


                }
            }


            // From Closed, only a user with closure rights is restricted, to Open or Completed.
            if (CurrentStatus == 5 && isAuthorizeClosure) {

                for (int i2 = 0; i2 < snagStatusClassList.size(); i2++) {
                    if (!snagStatusClassList.get(i2).getStatusid().equals(2) && !snagStatusClassList.get(i2).getStatusid().equals(4) && !snagStatusClassList.get(i2).getStatusid().equals(0)) {
                        snagStatusClassList.remove(i2);
                        snagStatusClassList.add(i2, null);
                    }
                }

                while (snagStatusClassList.remove(null)) ;


            }


            //hardcode case
            if(CurrentStatus == 1){
                // Codes 1 to 6 set these labels. Any other value, such as the -1 default, leaves
                // the text view as the layout set it.
                current_status_text_view.setText(getString(R.string.Str_Created));
            }
            if(CurrentStatus == 2){
                current_status_text_view.setText(getString(R.string.Str_Open));
            }
            if(CurrentStatus == 3){
                current_status_text_view.setText(getString(R.string.Str_Work_In_Progress));
            }
            if(CurrentStatus == 4){
                current_status_text_view.setText(getString(R.string.Str_Completed));
            }
            if(CurrentStatus == 5){
                current_status_text_view.setText(getString(R.string.Str_Closed));
            }
            if(CurrentStatus == 6){
                current_status_text_view.setText(getString(R.string.Str_Cancelled));
            }

            //Listener code
            cancel_btn.setOnClickListener(this);
            ok_btn.setOnClickListener(this);
            add_image.setOnClickListener(this);
            actual_finish_date.setOnClickListener(this);

            // ArrayAdapter shows each SnagStatusClass by its toString text. The listeners below
            // compare that same text against string resources to recover the numeric code.
            ArrayAdapter<SnagStatusClass> dataAdapter2 = new ArrayAdapter<SnagStatusClass>(SnagStatusActivity.this,
                    R.layout.simple_spinner_dropdown, snagStatusClassList);
            dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner_status.setAdapter(dataAdapter2);

            ArrayAdapter<SnagStatusClass> dataAdapter3 = new ArrayAdapter<SnagStatusClass>(SnagStatusActivity.this,
                    R.layout.simple_spinner_dropdown, snagRectificationClassList);
            dataAdapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner_rectification_status.setAdapter(dataAdapter3);

            // Maps the chosen text to snagStatus and reconfigures the inputs. Android also calls
            // this for the initial selection once the adapter is set, so the form is configured as
            // it opens. Each branch clears the picked paths, the adapter's rows and
            // snagStatusFilesListTemp, and resets the rectification inputs and the upload counter,
            // so attachments never carry from one target to another.
            spinner_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The comparisons ignore case and use localized resources. Text that matches
                    // none of them leaves snagStatus at its previous value.
                    String spinnerStatus = spinner_status.getSelectedItem().toString();
                    // Any target other than Closed drops a chosen finish date, so one is sent only
                    // with a Closed update.
                    if (!spinnerStatus.equalsIgnoreCase(getString(R.string.Str_Closed))) {
                        finishDateSave = null;
                    }

                    // Select sets snagStatus back to 0, so OK refuses to submit.
                    if (spinnerStatus.equalsIgnoreCase(getString(R.string.Str_Select))) {
                        snagStatus = 0;
                        add_image.setEnabled(false);
                        spinner_rectification_status.setEnabled(false);
                        txt_recification_remarks.setEnabled(false);

                        actual_finish_date.setEnabled(false);
                        actual_finish_date.setText("");

                        add_image.setTextColor(getResources().getColor(R.color.text_color_label));

                        label_txt_status_comments.setTextColor(getResources().getColor(R.color.text_color_label));
                        label_txt_rectification_status.setTextColor(getResources().getColor(R.color.text_color_label));
                        label_txt_rectification_remarks.setTextColor(getResources().getColor(R.color.text_color_label));

                        label_actual_finish_date.setTextColor(getResources().getColor(R.color.text_color_label));

                        selectList.clear();
                        pathLocal.clear();
                        pathGlobal.clear();

                        // The adapter exists only after a first batch has been registered; before
                        // that there are no listed rows to clear.
                        if (snagStatusAdapter != null) {
                            snagStatusAdapter.snagStatusFilesList.clear();
                            snagStatusFilesListTemp.clear();
                            snagStatusAdapter.notifyDataSetChanged();
                        }

                        spinner_rectification_status.setSelection(0);
                        txt_recification_remarks.setText("");
                        globalCounter = 0;

                    }

                    if (spinnerStatus.equalsIgnoreCase(getString(R.string.Str_Created))) {
                        snagStatus = 1;
                        add_image.setEnabled(false);
                        spinner_rectification_status.setEnabled(false);
                        txt_recification_remarks.setEnabled(false);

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

                        if (snagStatusAdapter != null) {
                            snagStatusAdapter.snagStatusFilesList.clear();
                            snagStatusFilesListTemp.clear();
                            snagStatusAdapter.notifyDataSetChanged();
                        }

                        spinner_rectification_status.setSelection(0);
                        txt_recification_remarks.setText("");
                        globalCounter = 0;

                    }

                    if (spinnerStatus.equalsIgnoreCase(getString(R.string.Str_Open))) {

                        snagStatus = 2;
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

                        // Reopening from Completed or Closed is the only Open case that asks for
                        // status comments.
                        if (CurrentStatus == 5 || CurrentStatus == 4) {
                            txt_status_comments.setEnabled(true);
                            label_txt_status_comments.setTextColor(getResources().getColor(R.color.bg_screen1));


                        } else {
                            txt_status_comments.setEnabled(false);
                            label_txt_status_comments.setTextColor(getResources().getColor(R.color.text_color_label));

                        }
                        if (snagStatusAdapter != null) {
                            snagStatusAdapter.snagStatusFilesList.clear();
                            snagStatusFilesListTemp.clear();
                            snagStatusAdapter.notifyDataSetChanged();
                        }

                        spinner_rectification_status.setSelection(0);
                        txt_recification_remarks.setText("");
                        globalCounter = 0;

                    }

                    if (spinnerStatus.equalsIgnoreCase(getString(R.string.Str_Work_In_Progress))) {

                        snagStatus = 3;
                        add_image.setEnabled(false);
                        spinner_rectification_status.setEnabled(false);
                        txt_recification_remarks.setEnabled(false);
                        txt_status_comments.setEnabled(false);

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

                        if (snagStatusAdapter != null) {
                            snagStatusAdapter.snagStatusFilesList.clear();
                            snagStatusFilesListTemp.clear();
                            snagStatusAdapter.notifyDataSetChanged();
                        }

                        spinner_rectification_status.setSelection(0);
                        txt_recification_remarks.setText("");
                        globalCounter = 0;

                    }


                    // Completed accepts attachments. Rectification status and remarks are enabled
                    // unless the snag is currently Closed.
                    if (spinnerStatus.equalsIgnoreCase(getString(R.string.Str_Completed))) {
                        snagStatus = 4;
                        add_image.setEnabled(true);
                        actual_finish_date.setEnabled(false);
                        actual_finish_date.setText("");

                        add_image.setTextColor(getResources().getColor(R.color.bg_screen1));

                        label_txt_status_comments.setTextColor(getResources().getColor(R.color.text_color_label));
                        label_actual_finish_date.setTextColor(getResources().getColor(R.color.text_color_label));

                        label_txt_rectification_status.setTextColor(getResources().getColor(R.color.text_color_label));
                        label_txt_rectification_remarks.setTextColor(getResources().getColor(R.color.text_color_label));
                        if (CurrentStatus == 5) {
                            label_txt_rectification_status.setTextColor(getResources().getColor(R.color.text_color_label));
                            label_txt_rectification_remarks.setTextColor(getResources().getColor(R.color.text_color_label));
                            spinner_rectification_status.setEnabled(false);
                            txt_recification_remarks.setEnabled(false);
                        } else {
                            label_txt_rectification_status.setTextColor(getResources().getColor(R.color.bg_screen1));
                            label_txt_rectification_remarks.setTextColor(getResources().getColor(R.color.bg_screen1));
                            spinner_rectification_status.setEnabled(true);
                            txt_recification_remarks.setEnabled(true);
                        }
                        txt_status_comments.setEnabled(false);


                        selectList.clear();
                        pathLocal.clear();
                        pathGlobal.clear();
                        if (snagStatusAdapter != null) {
                            snagStatusAdapter.snagStatusFilesList.clear();
                            snagStatusFilesListTemp.clear();
                            snagStatusAdapter.notifyDataSetChanged();
                        }

                        spinner_rectification_status.setSelection(0);
                        txt_recification_remarks.setText("");
                        globalCounter = 0;

                    }

                    // Closed is the only target that enables the finish date and keeps its text.
                    // Rectification fields stay disabled when the snag is currently Completed.
                    if (spinnerStatus.equalsIgnoreCase(getString(R.string.Str_Closed))) {
                        snagStatus = 5;
                        add_image.setEnabled(true);
                        actual_finish_date.setEnabled(true);
                        add_image.setTextColor(getResources().getColor(R.color.bg_screen1));
                        label_actual_finish_date.setTextColor(getResources().getColor(R.color.bg_screen1));

                        label_txt_status_comments.setTextColor(getResources().getColor(R.color.text_color_label));
                        label_txt_rectification_status.setTextColor(getResources().getColor(R.color.text_color_label));
                        label_txt_rectification_remarks.setTextColor(getResources().getColor(R.color.text_color_label));

                        if (CurrentStatus == 4) {
                            label_txt_rectification_status.setTextColor(getResources().getColor(R.color.text_color_label));
                            label_txt_rectification_remarks.setTextColor(getResources().getColor(R.color.text_color_label));
                            spinner_rectification_status.setEnabled(false);
                            txt_recification_remarks.setEnabled(false);
                        } else {

                            label_txt_rectification_status.setTextColor(getResources().getColor(R.color.bg_screen1));
                            label_txt_rectification_remarks.setTextColor(getResources().getColor(R.color.bg_screen1));
                            spinner_rectification_status.setEnabled(true);
                            txt_recification_remarks.setEnabled(true);
                        }


                        txt_status_comments.setEnabled(false);

                        selectList.clear();
                        pathLocal.clear();
                        pathGlobal.clear();
                        if (snagStatusAdapter != null) {
                            snagStatusAdapter.snagStatusFilesList.clear();
                            snagStatusFilesListTemp.clear();
                            snagStatusAdapter.notifyDataSetChanged();
                        }

                        spinner_rectification_status.setSelection(0);
                        txt_recification_remarks.setText("");
                        globalCounter = 0;

                    }

                    // Cancelled disables every optional input.
                    if (spinnerStatus.equalsIgnoreCase(getString(R.string.Str_Cancelled))) {
                        snagStatus = 6;
                        add_image.setEnabled(false);
                        actual_finish_date.setEnabled(false);
                        actual_finish_date.setText("");
                        add_image.setTextColor(getResources().getColor(R.color.text_color_label));
                        label_actual_finish_date.setTextColor(getResources().getColor(R.color.text_color_label));

                        label_txt_status_comments.setTextColor(getResources().getColor(R.color.text_color_label));
                        label_txt_rectification_status.setTextColor(getResources().getColor(R.color.text_color_label));
                        label_txt_rectification_remarks.setTextColor(getResources().getColor(R.color.text_color_label));
                        spinner_rectification_status.setEnabled(false);
                        txt_recification_remarks.setEnabled(false);
                        txt_status_comments.setEnabled(false);

                        selectList.clear();
                        pathLocal.clear();
                        pathGlobal.clear();
                        if (snagStatusAdapter != null) {
                            snagStatusAdapter.snagStatusFilesList.clear();
                            snagStatusFilesListTemp.clear();
                            snagStatusAdapter.notifyDataSetChanged();
                        }
                        spinner_rectification_status.setSelection(0);
                        txt_recification_remarks.setText("");
                        globalCounter = 0;

                    }


                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // rectificationStatus stays null until a non-Select entry is picked. Picking Select
            // later resets it to null.
            spinner_rectification_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    String rectificationStatusString = spinner_rectification_status.getSelectedItem().toString();

                    if (rectificationStatusString.equalsIgnoreCase(getString(R.string.Str_Select))){
                        rectificationStatus = null;
                    }

                    // Codes 1 to 3 are what the presenter receives. Text that matches none of
                    // these four strings leaves the previous value.
                    if (rectificationStatusString.equalsIgnoreCase(getString(R.string.Str_Rectification_Not_Required))) {
                        rectificationStatus = 1;
                    }

                    if (rectificationStatusString.equalsIgnoreCase(getString(R.string.Str_Rectification_Not_Possible))) {
                        rectificationStatus = 2;
                    }

                    if (rectificationStatusString.equalsIgnoreCase(getString(R.string.Str_Rectified))) {
                        rectificationStatus = 3;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // Runs when a day is picked. The day is stored in myCalendar first because updateLabel
            // formats myCalendar before it asks for the time.
            date = (view, year, monthOfYear, dayOfMonth) -> {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            };
        }catch (Exception e) {
            Log.d("SnagStatusActivity", "onCreate: " + e.getMessage());
        }
    }
    SharedPreferences sharedpreferences;
    /**
     * Shows the picked day in the preferred format, then opens a 12-hour TimePickerDialog seeded
     * from myCalendar. The chosen time is not written back to myCalendar. Instead it is built into
     * text that replaces everything after the label's first space, and finishDateSave gets the
     * same time joined to a fixed-pattern date.
     */
    public void updateLabel() {
        String dateFormat = sharedpreferences.getString("CommonDateFormat", "dd/MMM/yyyy hh:mm aaa");
        // This pattern ignores the user's preference, so finishDateSave always has one layout
        // whatever the label shows.
        final SimpleDateFormat sdforiginal = new SimpleDateFormat("dd/MMM/yyyy hh:mm aaa", Locale.getDefault());

        SimpleDateFormat dateFormat1 = new SimpleDateFormat(dateFormat, Locale.getDefault());

        String selectedDate = dateFormat1.format(myCalendar.getTime());

        // Turns any lowercase am or pm the formatter produced into uppercase.
        actual_finish_date.setText(selectedDate.replace("am","AM").replace("pm","PM"));

        int hour = myCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = myCalendar.get(Calendar.MINUTE);
        TimePickerDialog datePickerDialog = new TimePickerDialog(SnagStatusActivity.this, (timePicker, i, i1) -> {
            String setScheduleTime;
            String hourString = "";
            // Converts the picker's hour from 0–23 to 12-hour text. For example, 15 gives 3 PM, 0
            // gives 12 AM, 12 stays 12 PM and 9 gives 9 AM.
            if (i > 12) {
                i = i - 12;
                hourString = getString(R.string.Str_PM);
            } else if (i == 0) {
                i = i + 12;
                hourString = getString(R.string.Str_AM);
            } else if (i == 12) {
                hourString = getString(R.string.Str_PM);
            } else {
                hourString = getString(R.string.Str_AM);
            }
            // Minutes below 10 get a leading zero, so hour 9 and minute 5 give 9:05 AM.
            String minuteString = i1 < 10 ? "0" + i1 : String.valueOf(i1);
            setScheduleTime = i + ":" + minuteString + " " + hourString;
            // Keeps the label up to its first space, which is the date, and appends the new time.
            // With the default pattern, this replaces the hh:mm aaa part written above.
            actual_finish_date.setText(actual_finish_date.getText().toString().substring(0,actual_finish_date.getText().toString().indexOf(" "))+" "+setScheduleTime);
            // The same splice is applied to the fixed-pattern text, so the saved value is
            // dd/MMM/yyyy followed by the h:mm AM or PM text.
            finishDateSave = sdforiginal.format(myCalendar.getTime()).replace("am","AM").replace("pm","PM").substring(0,sdforiginal.format(myCalendar.getTime()).replace("am","AM").replace("pm","PM").indexOf(" "))+" "+setScheduleTime;;

        }, hour, minute, false);
        datePickerDialog.show();
    }

    /**
     * Day-picked listener, assigned at the end of onCreate and passed to both finish-date dialogs
     * in onClick.
     */
    DatePickerDialog.OnDateSetListener date;
    // camera image event reciever
    @Override
    public void onStart() {
        super.onStart();
        // As a sticky subscriber, registering delivers the latest ImageDataCamera2 immediately, so
        // an image posted while this screen was stopped is still handled.
        EventBus.getDefault().register(this);
    }

    /**
     * Handles one image path. It starts a new batch holding only that path and checks its type and
     * size. It then either starts the upload chain at index 0, or first shows the returned HTML
     * dialog and uploads after it closes if a path remains. pathGlobal keeps the path across
     * batches.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ImageDataCamera2 callBackEvent) {
        Log.d("Message", callBackEvent.getImage());
        pathLocal.clear();
        globalCounter = 0;


        snagStatusFilesListGlobal.clear();

        //get camera image path
        String imagePath = callBackEvent.getImage();
        Log.d("path", imagePath);
        // Every Unicode control or format character (\p{C}) is replaced by a slash before the path
        // is used.
        String finalPath = imagePath.replaceAll("\\p{C}", "/");

        pathGlobal.add(finalPath);
        pathLocal.add(finalPath);
        // The progress dialog covers only the type and size check, which runs on this thread.
        pd.show();

        //CHECK the uploded iamge type and size
       String htmlName = commonService.multipleFileTypeAndSizeManage(pathLocal);

        // pathLocal is swapped for the filtered list before either branch indexes it.
        pathLocal=commonService.filterStringPath(pathLocal);
        pd.dismiss();
        if(htmlName.equalsIgnoreCase("")){
            new UploadMultipleFileToVault(SnagStatusActivity.this, pathLocal.get(globalCounter),
                    globalCounter, SnagStatusActivity.this).execute();
        }else {
            CustomHtmlDialog customHtmlDialog=new CustomHtmlDialog(SnagStatusActivity.this,htmlName);
            customHtmlDialog.show();
            customHtmlDialog.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
                @Override
                public void customHtmlDiloagClosed() {
                    if (pathLocal.size() > 0) {
                        new UploadMultipleFileToVault(SnagStatusActivity.this, pathLocal.get(globalCounter),
                                globalCounter, SnagStatusActivity.this).execute();
                    }
                }
            });
        }

    }

    /**
     * Removes the sticky camera event before unregistering, so the next onStart does not deliver
     * and upload the same image again. removeStickyEvent(Class) returns the removed event, or null
     * if none was stored.
     */
    @Override
    public void onStop() {
        ImageDataCamera2 stickyEvent = EventBus.getDefault().removeStickyEvent(ImageDataCamera2.class);
        // Better check that an event was actually posted before
        if (stickyEvent != null) {
            // "Consume" the sticky event
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Dispatches the four clickable views. The whole switch sits in one try, so an exception in
     * any case is only logged.
     */
    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.actual_finish_date:
                    // Opens the picker at the date already shown when the label parses with the
                    // preferred pattern. Otherwise, including when the label is empty, it opens at
                    // myCalendar's date.
                    String combo = actual_finish_date.getText().toString();
                    SimpleDateFormat parser_complete  = new SimpleDateFormat(sharedpreferences.getString("CommonDateFormat", "dd/MMM/yyyy hh:mm aaa"), Locale.getDefault());
                    Date date_format = null;

                    try {
                        date_format = parser_complete.parse(combo);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    if (date_format != null) {
                        // DateFormat with MM yields months 1 to 12, while DatePicker counts them
                        // from 0. updateDate below therefore passes month-1, so a parsed month of
                        // 3 opens at index 2.
                        int day = Integer.parseInt(DateFormat.format("dd",date_format).toString());
                        int month = Integer.parseInt(DateFormat.format("MM",date_format).toString());
                        int year = Integer.parseInt(DateFormat.format("yyyy",date_format).toString());
                        myCalendar.setTime(date_format);
                        DatePickerDialog datePickerDialog=new DatePickerDialog(SnagStatusActivity.this, date, year, month, day);
                        // Days up to one hour past the current time (3600000 ms) can be picked;
                        // later days are disabled.
                        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() + 3600000L);
                        datePickerDialog.getDatePicker().updateDate(year,month-1,day);
                        // The neutral button clears the finish date: finishDateSave becomes empty,
                        // the label blank, and myCalendar is reset to now.
                        datePickerDialog.setButton(DatePickerDialog.BUTTON_NEUTRAL, getString(R.string.Str_Clear_New), (dialog, which) -> {
                            finishDateSave = "";
                            actual_finish_date.setText("");
                            myCalendar = Calendar.getInstance();
                        });
                        datePickerDialog.show();
                    } else {
                        DatePickerDialog datePickerDialog=new DatePickerDialog(SnagStatusActivity.this, date, myCalendar
                                .get(Calendar.YEAR), myCalendar
                                .get(Calendar.MONTH), myCalendar
                                .get(Calendar.DAY_OF_MONTH));
                        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() + 3600000L);
                        datePickerDialog.setButton(DatePickerDialog.BUTTON_NEUTRAL, getString(R.string.Str_Clear_New), (dialog, which) -> {
                            finishDateSave = "";
                            actual_finish_date.setText("");
                            myCalendar = Calendar.getInstance();
                        });
                        datePickerDialog.show();
                    }
                    break;
                case R.id.add_image:
                    // Attachments are offered only when checkConnection reports a connection,
                    // because each picked file is uploaded at once. Otherwise the click does
                    // nothing.
                    boolean isConnected = commonService.checkConnection();
                    if (isConnected) {
                        // Dexter asks for storage and camera access together, and the source
                        // chooser opens only when both are granted.
                        Dexter.withActivity(this)
                                .withPermissions(
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.CAMERA
                                ).withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                if (report.areAllPermissionsGranted()) {
                                    ChooserDialogRelatedLink choooserDialog = new ChooserDialogRelatedLink(SnagStatusActivity.this, "");
                                    choooserDialog.show();

                                    choooserDialog.setRelatedItemDialogListener(new RelatedItemDialogListener() {
                                        @Override
                                        public void relatedItemDialogValue(String attachmentType,String url) {

                                            // The device choice opens the system picker through
                                            // showChooser; the camera choice starts
                                            // SmartCameraPage, tagged SnagStatus.
                                            if (attachmentType.equalsIgnoreCase("device")) {
                                                showChooser();
                                            }
                                            if (attachmentType.equalsIgnoreCase("camera")) {
                                                Intent starReg1 = new Intent(SnagStatusActivity.this, SmartCameraPage.class);
                                                starReg1.putExtra("Type_Of_Attachment", "SnagStatus");
                                                startActivity(starReg1);
                                            }
                                        }

                                        @Override
                                        public void relatedItemDialogError(String errorMsg) {

                                        }
                                    });
                                }
                                // check for permanent denial of any permission
                                if (report.isAnyPermissionPermanentlyDenied()) {
                                    // A permanent denial can only be reversed in system settings,
                                    // so the user is sent there.
                                    commonService.showSettingsDialog(SnagStatusActivity.this);
                                }
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                // Continues the request without showing any rationale.
                                token.continuePermissionRequest();
                            }
                        }).withErrorListener(new PermissionRequestErrorListener() {
                            @Override
                            public void onError(DexterError error) {
                                Log.d("Error", "Error occurred!");
                            }
                        }).onSameThread().check();
                    }
                    break;

                case R.id.cancel_btn:
                    finish();
                    break;

                case R.id.ok_btn:
                    // snagStatus 0 means Select or no choice yet, so a toast is shown and nothing
                    // is sent.
                    if (snagStatus == 0) {
                        commonService.showToast(getString(R.string.Str_SelectNew_Status), SnagStatusActivity.this);
                    } else {

                        // Fields are read only when they are non-empty. An empty remarks field
                        // leaves rectificationRemarks null or at the value from an earlier OK, and
                        // an empty comments field leaves statusComments unchanged.
                        if (!txt_recification_remarks.getText().toString().isEmpty()) {
                            rectificationRemarks = txt_recification_remarks.getText().toString();
                        }

                        if (!txt_status_comments.getText().toString().isEmpty()) {
                            statusComments = txt_status_comments.getText().toString();
                        }

                        snagStatusActivityPresenter = new SnagStatusActivityPresenter(this);
                        // Sends the snag id, the target and rectification codes, the remarks, the
                        // files in snagStatusFilesListTemp, the comments and finishDateSave. The
                        // progress dialog shown next is dismissed by snagStatusUpdateResponse or
                        // snagStatusUpdateResponseError.
                        snagStatusActivityPresenter.getUpdateSnagStatus(snagId, snagStatus, rectificationStatus, rectificationRemarks, snagStatusFilesListTemp, statusComments, finishDateSave);
                        pd.show();
                    }
                    break;
            }
        }catch (Exception e) {
            Log.d(TAG, "onClick: " + e.getMessage());
        }
    }

    /**
     * Opens the system document picker for local images and allows several at once. The result
     * returns to onActivityResult under REQUEST_CODE.
     */
    public void showChooser() {
        try {
            //AApply file filter such that you see only images in the Chooser
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);

            startActivityForResult(intent, REQUEST_CODE);
        } catch (Exception e) {
            Log.d("e", e.toString());
        }
    }
    /**
     * Request code that onActivityResult checks to recognise the picker's result.
     */
    private static final int REQUEST_CODE = 6384;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each result starts a fresh batch: the previous batch entries, the URIs and the counter
        // are reset, while pathGlobal keeps growing. resultCode is not read, and a null data
        // intent skips all handling.
        if (requestCode == REQUEST_CODE) {
            try {
                snagStatusFilesListGlobal.clear();
                pathLocal.clear();
                uris.clear();
                globalCounter = 0;
                if(null != data) { // checking empty selection
                    // Several picked images arrive as ClipData; a single image comes back through
                    // getData.
                    if(null != data.getClipData()) { // checking multiple selection or not
                        Log.d("data", "" + data);
                        for(int i = 0; i < data.getClipData().getItemCount(); i++) {
                            Uri uri = data.getClipData().getItemAt(i).getUri();
                            uris.add(uri);
                        }
                        for(int i = 0; i<uris.size(); i++){
                            // FileUtils.getPath turns each content URI into a file path, then
                            // control characters become slashes as in onEvent.
                            String path = FileUtils.getPath(this, uris.get(i));
                            String cleanedPath = path.replaceAll("\\p{C}", "/");

                            pathGlobal.add(cleanedPath);
                            pathLocal.add(cleanedPath);
                        }
                        Log.d("path", ""+pathLocal);
                        pd.show();

                        // Runs the same check, filter and immediate-or-deferred upload as onEvent,
                        // over the whole batch.
                        String htmlName = commonService.multipleFileTypeAndSizeManage(pathLocal);

                        pathLocal=commonService.filterStringPath(pathLocal);
                        pd.dismiss();
                        if (htmlName.equalsIgnoreCase("")) {
                            new UploadMultipleFileToVault(SnagStatusActivity.this, pathLocal.get(globalCounter),
                                    globalCounter, SnagStatusActivity.this).execute();
                        } else {
                            CustomHtmlDialog customHtmlDialog=new CustomHtmlDialog(SnagStatusActivity.this,htmlName);
                            customHtmlDialog.show();
                            customHtmlDialog.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
                                @Override
                                public void customHtmlDiloagClosed() {
                                    if (pathLocal.size() > 0) {
                                        new UploadMultipleFileToVault(SnagStatusActivity.this, pathLocal.get(globalCounter),
                                                globalCounter, SnagStatusActivity.this).execute();
                                    }
                                }
                            });
                        }
                    } else { // for single image selection
                        // A single image follows the same flow with a one-path batch.
                        Uri uri = data.getData();
                        uris.add(uri);

                        String selectedPath = FileUtils.getPath(this, uri);
                        Log.d("path", selectedPath);
                        String finalPath = selectedPath.replaceAll("\\p{C}", "/");

                        pathGlobal.add(finalPath);
                        pathLocal.add(finalPath);
                        pd.show();
                        String htmlName = commonService.multipleFileTypeAndSizeManage(pathLocal);

                        pathLocal=commonService.filterStringPath(pathLocal);
                        pd.dismiss();
                        if(htmlName.equalsIgnoreCase("")) {
                                new UploadMultipleFileToVault(SnagStatusActivity.this, pathLocal.get(globalCounter),
                                        globalCounter, SnagStatusActivity.this).execute();
                            } else {
                                CustomHtmlDialog customHtmlDialog=new CustomHtmlDialog(SnagStatusActivity.this,htmlName);
                                customHtmlDialog.show();
                                customHtmlDialog.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
                                    @Override
                                    public void customHtmlDiloagClosed() {
                                        if (pathLocal.size() > 0) {
                                            new UploadMultipleFileToVault(SnagStatusActivity.this, pathLocal.get(globalCounter),
                                                    globalCounter, SnagStatusActivity.this).execute();
                                        }
                                    }
                                });
                            }

                    }
                }
            }catch (Exception e) {
                Log.d("SnagStatusActivity", "onActivityResult: " + e.getMessage());
            }
        }
        // The superclass call runs for every request code, after this screen's own handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    //intermediate call back interface to get the vault file id and drop to requiered Adapter
    @Override
    public void onTaskCompleted(String id) {
        // Called after each upload with the vault id for pathLocal at globalCounter. While files
        // remain, it records the path and id pair and uploads the next file. The last call records
        // its pair and sends the whole batch to manageFileApi. For example, with three paths,
        // counters 0 and 1 pass the test and start uploads 1 and 2; at 2 the test fails and three
        // entries are sent.
        if (globalCounter < pathLocal.size() - 1) {
            SnagStatusFiles snagStatusFiles = new SnagStatusFiles();
            snagStatusFiles.setFileName(pathLocal.get(globalCounter));
            snagStatusFiles.setTempFileName(id);
            snagStatusFilesListGlobal.add(snagStatusFiles);

            globalCounter++;
            new UploadMultipleFileToVault(SnagStatusActivity.this, pathLocal.get(globalCounter),
                    globalCounter, SnagStatusActivity.this).execute();
        } else {

            SnagStatusFiles snagStatusFiles = new SnagStatusFiles();
            snagStatusFiles.setFileName(pathLocal.get(globalCounter));
            snagStatusFiles.setTempFileName(id);
            snagStatusFilesListGlobal.add(snagStatusFiles);

            // Each entry pairs the bare file name, taken after backslashes become slashes, with
            // the upload id.
            List<DefectThumbnilCreation> defectThumbnilCreationList = new ArrayList<>();
            for(int i=0;i<snagStatusFilesListGlobal.size();i++) {

                String filePath= snagStatusFilesListGlobal.get(i).getFileName().replaceAll("\\\\", "/");
                File file = new File(filePath);
                DefectThumbnilCreation defectThumbnilCreation = new DefectThumbnilCreation();
                defectThumbnilCreation.setFileName(file.getName());
                defectThumbnilCreation.setEncodedFileName(snagStatusFilesListGlobal.get(i).getTempFileName());
                defectThumbnilCreationList.add(defectThumbnilCreation);
            }
            CommonServicePresenter commonServicePresenter= new CommonServicePresenter(this);
            commonServicePresenter.manageFileApi(defectThumbnilCreationList);
            // The progress dialog stays up until getManageFileResponse or getManageFileError
            // dismisses it.
            pd.show();
        }

    }

    @Override
    public void snagStatusUpdateResponse(ProcessResponse processResponse) {
        // Only the first process detail is checked. If it holds error details, they are shown and
        // finishDateSave is set to empty. Otherwise a sticky DefectsStatusUpdationEvent with the
        // new codes and remarks is posted, which a subscriber that registers later still receives,
        // and the screen closes.
        try {
            pd.dismiss();
            if (processResponse.getProcessDetails().get(0).getErrorDetails().size() > 0) {
                commonService.showNucleusError(processResponse.getProcessDetails().get(0).getErrorDetails(), SnagStatusActivity.this);
                finishDateSave = "";
            } else {
                DefectsStatusUpdationEvent defectsStatusUpdationEvent = new DefectsStatusUpdationEvent(snagStatus, rectificationStatus, rectificationRemarks);
                EventBus.getDefault().postSticky(defectsStatusUpdationEvent);
                commonService.showToast(getString(R.string.Str_Snag_Status_Updated_Successfully), SnagStatusActivity.this);
                finish();
            }
        } catch (Exception e) {
            Log.d(TAG, "snagStatusUpdateResponse: " + e.getMessage());
        }
    }

    @Override
    public void snagStatusUpdateResponseError(String errorMessage) {
        try {
            // Only the progress dialog is dismissed; the form is left as filled.
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "snagStatusUpdateResponseError: " + e.getMessage());
        }
    }

    @Override
    public void getManageFileResponse(ManageFileResponse manageFileResponse) {
        try {
            pd.dismiss();
            // When showError returns true, file ids are copied by position. This relies on the
            // i-th response belonging to the i-th entry of snagStatusFilesListGlobal, the order
            // onTaskCompleted used to build the request. Files listed before this batch are then
            // appended, and a new adapter replaces the old one; its constructor resets
            // snagStatusFilesListTemp to the combined list.
            boolean result = commonService.showError(manageFileResponse.getErrorMsg(), SnagStatusActivity.this);
            if (result) {
                for (int i = 0; i < manageFileResponse.getFileResponse().size(); i++) {
                    snagStatusFilesListGlobal.get(i).setFileId(manageFileResponse.getFileResponse().get(i).getFileID());
                }
                snagStatusFilesListGlobal.addAll(snagStatusFilesListTemp);
                snagStatusAdapter = new SnagStatusAdapter(snagStatusFilesListGlobal);
                fixed_recycler.setAdapter(snagStatusAdapter);
            }
        }catch (Exception e) {
            Log.d(TAG, "getManageFileResponse: " + e.getMessage());
        }
        }


    @Override
    public void getManageFileError(String errorMsg) {
        try {
            // Dismisses progress only. The batch stays unlisted and is not sent with the update.
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "getManageFileError: " + e.getMessage());
        }
    }

    //ADAPTER FOR ALL LIST FILES IN EDIT BOX
    public class SnagStatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The adapter's own copy of the rows shown. The status spinner's listener clears it
         * directly through this field.
         */
        List<SnagStatusFiles> snagStatusFilesList = new ArrayList<>();

        /**
         * Clears snagStatusFilesListTemp, then copies the given files into both the rows and that
         * list, so both hold the same objects in the same order.
         */
        public SnagStatusAdapter(List<SnagStatusFiles> filesList) {
            snagStatusFilesListTemp.clear();
            for (SnagStatusFiles snagStatusFiles : filesList) {
                snagStatusFilesList.add(snagStatusFiles);
                snagStatusFilesListTemp.add(snagStatusFiles);
            }
            Log.d(TAG, "SnagStatusAdapter: " + snagStatusFilesList);
            Log.d(TAG, "SnagStatusAdapter: " + snagStatusFilesListTemp);
        }
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View viewOne;
            // Every row uses snag_status_dialog_row; viewType is ignored.
            viewOne = LayoutInflater.from(SnagStatusActivity.this).inflate(R.layout.snag_status_dialog_row, parent, false);

            return new SnagStatusDialogHolder(viewOne);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position11) {
            try{
            final SnagStatusDialogHolder holder1 = (SnagStatusDialogHolder) holder;


            // Each row shows the local file's name and a Glide thumbnail loaded from the local
            // path. The vault id is not displayed.
            File imgFile = new File(snagStatusFilesList.get(position11).getFileName());
            holder1.snag_status_dialog_row_text.setText(imgFile.getName());
            Uri imgUri = Uri.fromFile(imgFile);
            Glide.with(SnagStatusActivity.this).load(imgUri).into(holder1.snag_status_dialog_row_image);

            // Removing a row deletes every entry in snagStatusFilesListTemp whose temp file name
            // matches this row's, ignoring case, using the same null-placeholder removal as
            // onCreate. It then removes the row itself. position11 is the position at bind time,
            // and notifyDataSetChanged rebinds every row, so each close button gets its new
            // position after a removal.
            holder1.snag_status_dialog_row_image_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Log.d(TAG, "SnagStatusAdapter: " + snagStatusFilesListTemp);

                    for(int i=0;i<snagStatusFilesListTemp.size();i++){
                        if(snagStatusFilesListTemp.get(i).getTempFileName().equalsIgnoreCase(snagStatusFilesList.get(position11).getTempFileName())){
                            snagStatusFilesListTemp.remove(i);
                            snagStatusFilesListTemp.add(i,null);
                        }
                    }

                    while (snagStatusFilesListTemp.remove(null));

                    snagStatusFilesList.remove(position11);
                    snagStatusFilesList.add(position11,null);

                    while (snagStatusFilesList.remove(null));

                    notifyDataSetChanged();
                }
            });

            }catch (Exception e) {
                Log.d(TAG, "onBindViewHolder: " + e.getMessage());
            }

        }

        @Override
        public int getItemCount() {
            return snagStatusFilesList.size();
        }

    }

    /**
     * Holds one row's close icon, thumbnail and file name, looked up once for each inflated row.
     */
    public class SnagStatusDialogHolder extends RecyclerView.ViewHolder {
        ImageView snag_status_dialog_row_image_close,snag_status_dialog_row_image;
        TextView snag_status_dialog_row_text;


        public SnagStatusDialogHolder(View convertView) {
            super(convertView);
            snag_status_dialog_row_image_close = convertView.findViewById(R.id.snag_status_dialog_row_image_close);
            snag_status_dialog_row_image = convertView.findViewById(R.id.snag_status_dialog_row_image);
            snag_status_dialog_row_text = convertView.findViewById(R.id.snag_status_dialog_row_text);
        }
    }
}
