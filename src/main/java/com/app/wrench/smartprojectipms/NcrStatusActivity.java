/*
 * Lets a user move one record, whose id arrives in the NcrId extra, to a new status and attach
 * images before sending the change. The status choices depend on the current status and on the
 * user's approver, fixer and closure-authorizer flags. onCreate trims the status list and wires
 * two spinners, a finish-date field and an image picker; choosing a status enables or disables the
 * rectification, comment, date and attachment inputs and drops any attachments already picked.
 * Images from the document picker or from an ImageDataCamera2 event are uploaded one at a time
 * through UploadMultipleFileToVault, passed to CommonServicePresenter.manageFileApi, and then
 * listed by NcrStatusAdapter, whose constructor rebuilds ncrStatusFilesListTemp. The OK button
 * sends the chosen values and that temp list through NcrStatusActivityPresenter; on success it
 * posts a sticky DefectsStatusUpdationEvent and closes the screen.
 */
package com.app.wrench.smartprojectipms;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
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
import androidx.annotation.Nullable;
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
import com.app.wrench.smartprojectipms.presenter.NcrStatusActivityPresenter;
import com.app.wrench.smartprojectipms.view.NcrStatusView;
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
 * Acts as the NcrStatusView, as the upload callback OnMultipleFileUploaded and as the click
 * listener for the cancel, OK, add-image and finish-date views, so presenter results, upload
 * results and clicks all come back to this one instance and its shared fields.
 */
public class NcrStatusActivity extends AppCompatActivity implements NcrStatusView, OnMultipleFileUploaded , View.OnClickListener{
    /**
     * finishDateSave is the actual finish date sent on OK. It is null until a date and time are
     * picked, is set back to null by most status choices, and is set to an empty string by the
     * Clear button or by a failed update.
     */
    String description,finishDateSave;
    /**
     * Status id of the record when the screen opened, from the CurrentStatus extra, or -1 if
     * absent. Ids 1 to 6 map to Created, Open, Work In Progress, Completed, Closed and Cancelled
     * in the label code in onCreate.
     */
    Integer CurrentStatus;
    /**
     * Role flags from the intent, each false when absent. Together with CurrentStatus they decide
     * which statuses remain in the spinner.
     */
    Boolean isApprover,isToBeFixedBy,isAuthorizeClosure;
    /**
     * Status choices for spinner_status. onCreate removes entries from this list before it is
     * handed to the adapter, so the spinner shows only the entries that survive the filtering.
     */
    ArrayList<SnagStatusClass>ncrStatusClassList;
    /**
     * Rectification choices for spinner_rectification_status. Its listener maps their labels to
     * rectificationStatus values 1 to 3.
     */
    ArrayList<SnagStatusClass>ncrRectificationClassList;
    private static final String TAG = "NcrStatusActivity";
    /**
     * Record id sent with the update, or -1 when the NcrId extra is missing.
     */
    Integer ncrId;
    TransparentProgressDialog pd;
    CommonService commonService;
    List<String> selectList;
    /**
     * Content URIs from the most recent document-picker result; cleared at the start of each
     * result.
     */
    List<Uri> uris;
    /**
     * Every path added through the picker or the camera. The status spinner clears it, but
     * starting a new upload batch does not.
     */
    List<String> pathGlobal;
    /**
     * Paths of the current upload batch only. It is replaced by the filtered list from
     * commonService.filterStringPath, and globalCounter indexes into it.
     */
    List<String> pathLocal;
    /**
     * Request code that ties onActivityResult to the picker started in showChooser.
     */
    private static final int REQUEST_CODE = 6384;
    /**
     * Index in pathLocal of the file being uploaded. onTaskCompleted advances it until it reaches
     * the last index of the batch.
     */
    int globalCounter=0;
    /**
     * Files of the current batch in upload order, each with its original path and the temp name
     * returned by its upload. getManageFileResponse fills in file ids by the same index and then
     * appends the earlier attachments.
     */
    List<SnagStatusFiles>ncrStatusFilesListGlobal;
    /**
     * Attachments sent on OK. NcrStatusAdapter's constructor refills this list from the adapter's
     * list and the row close button removes from it, so it follows what the RecyclerView shows.
     */
    List<SnagStatusFiles>ncrStatusFilesListTemp;
    /**
     * ncrStatus is the chosen new status id, and stays 0 while nothing is chosen, which makes OK
     * show a toast instead of sending. rectificationStatus stays null until a rectification value
     * is picked.
     */
    Integer ncrStatus=0,rectificationStatus=null;
    /**
     * Both are filled from their text fields on OK: empty remarks become null and empty comments
     * become an empty string.
     */
    String rectificationRemarks,statusComments="";
    /**
     * Created anew on every OK tap, with this activity as its view.
     */
    NcrStatusActivityPresenter ncrStatusActivityPresenter;
    //Ui Element Variable
    TextView description_text_view,current_status_text_view,add_image;
    AppCompatSpinner spinner_status,spinner_rectification_status;
    EditText txt_status_comments;
    Button ok_btn,cancel_btn;
    RecyclerView fixed_recycler;
    TextView actual_finish_date;
    RecyclerView.LayoutManager layoutManager;
    /**
     * Holds the date chosen in the date picker. updateLabel formats it, and the Clear button
     * replaces it with a fresh instance for the current time.
     */
    Calendar myCalendar;
    /**
     * Date-set callback shared by both date pickers; assigned near the end of onCreate.
     */
    DatePickerDialog.OnDateSetListener date;
    /**
     * Null until the first upload batch has been registered, which is why the status listener
     * checks it before clearing rows.
     */
    NcrStatusAdapter ncrStatusAdapter;
    EditText txt_recification_remarks;
    LinearLayout linear_rectification;
    TextView label_txt_rectification_status,label_txt_rectification_remarks,label_txt_status_comments,label_actual_finish_date;
    /**
     * Name of the private SharedPreferences file that holds the CommonDateFormat pattern.
     */
    public static final String mypreference = "mypref";
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;

    /**
     * Reads the extras, trims the status list by role and current status, fills both spinners and
     * wires the listeners. Everything after setContentView runs in one try block, so any exception
     * there is only logged and the rest of the setup is skipped, leaving the screen partly wired.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ncr_status);

        try {
            sharedpreferences=getSharedPreferences(mypreference, Context.MODE_PRIVATE);
            //UI Initialize
            cancel_btn =findViewById(R.id.cancel_btn);
            ok_btn =  findViewById(R.id.ok_btn);
            spinner_rectification_status=findViewById(R.id.spinner_rectification_status);
            spinner_status=findViewById(R.id.spinner_status);
            description_text_view=findViewById(R.id.description_text_view);
            current_status_text_view=findViewById(R.id.current_status_text_view);
            add_image=findViewById(R.id.add_image);
            txt_recification_remarks=findViewById(R.id.txt_recification_remarks);
            txt_status_comments=findViewById(R.id.txt_status_comments);
            fixed_recycler =findViewById(R.id.fixed_recycler);
            linear_rectification=findViewById(R.id.linear_rectification);
            label_txt_rectification_status=findViewById(R.id.label_txt_rectification_status);
            label_txt_rectification_remarks=findViewById(R.id.label_txt_rectification_remarks);
            label_txt_status_comments=findViewById(R.id.label_txt_status_comments);
            label_actual_finish_date=findViewById(R.id.label_actual_finish_date);
            actual_finish_date=findViewById(R.id.actual_finish_date);
            myCalendar = Calendar.getInstance();
            // intialize and get intent and values
            Intent intent=getIntent();
            // getExtras() must return a bundle here, so callers have to start this activity with
            // extras. Each value has a default for a missing key.
            description=intent.getExtras().getString("Description","");
            CurrentStatus=intent.getExtras().getInt("CurrentStatus",-1);
            ncrId=intent.getExtras().getInt("NcrId",-1);
            isApprover=intent.getExtras().getBoolean("isApprover",false);
            isToBeFixedBy=intent.getExtras().getBoolean("isToBeFixedBy",false);
            isAuthorizeClosure=intent.getExtras().getBoolean("isAuthorizeClosure",false);
            pd=new TransparentProgressDialog(this);
            commonService = new CommonService();
            // The status list from commonService is filtered in place below, and only afterwards
            // given to the spinner adapter.
            ncrStatusClassList=commonService.initializeStatus(this);
            ncrRectificationClassList=commonService.initializerectificatinStatus(this);
            description_text_view.setText(description);
            pathGlobal=new ArrayList<>();
            pathLocal=new ArrayList<>();
            uris=new ArrayList<>();
            selectList=new ArrayList<>();
            ncrStatusFilesListGlobal=new ArrayList<>();
            ncrStatusFilesListTemp=new ArrayList<>();
            // All optional inputs start disabled. The status spinner listener enables the ones
            // that the chosen status needs.
            add_image.setEnabled(false);
            spinner_rectification_status.setEnabled(false);
            txt_recification_remarks.setEnabled(false);
            txt_status_comments.setEnabled(false);
            label_actual_finish_date.setEnabled(false);
            actual_finish_date.setEnabled(false);
            layoutManager = new LinearLayoutManager(this);
            fixed_recycler.setLayoutManager(layoutManager);
            fixed_recycler.setNestedScrollingEnabled(true);


            ////Logic for manage Status
            for(int i=0;i<ncrStatusClassList.size();i++)
            {
                // Removes the current status so it cannot be chosen again. Matches are replaced by
                // null rather than removed, so the loop index keeps pointing at the right entries.
                // The while loop then deletes one null per call until remove(null) returns false.
                // Example: ids [0,1,2,3] with CurrentStatus 2 become [0,1,null,3] and then
                // [0,1,3].
                if(ncrStatusClassList.get(i).getStatusid().equals(CurrentStatus))
                {
                    ncrStatusClassList.remove(i);
                    ncrStatusClassList.add(i,null);
                }
            }
            while (ncrStatusClassList.remove(null));

            /////Logic for Status Created
            if((CurrentStatus==1 || CurrentStatus==6) && (isApprover)) {
                // Created,Cancelled , then ok ,open
                for (int i = 0; i < ncrStatusClassList.size(); i++) {
                    // For Created or Cancelled records seen by an approver, only ids 2 and 0 are
                    // kept. Example: after the current status 1 is removed, [0,2,3,4,5,6] becomes
                    // [0,2]. A non-approver on these records keeps every status except the current
                    // one.
                    if (!ncrStatusClassList.get(i).getStatusid().equals(2) && !ncrStatusClassList.get(i).getStatusid().equals(0)) {

                        ncrStatusClassList.remove(i);
                        ncrStatusClassList.add(i, null);
                    }
                }
                while (ncrStatusClassList.remove(null));
            }


            ////Logic for Open Status
            if(CurrentStatus==2)
            {
                // For Open records the branches are checked in order, and only the first matching
                // combination of flags applies. A user holding all three flags therefore never
                // reaches the pair or single-flag branches. With no flag set, the list keeps every
                // status except the current one.
                if((isApprover)&&(isToBeFixedBy)&&(isAuthorizeClosure)) // Only Can Select wip,completed,closed,cancelled ,ok
                {
                    for(int i=0;i<ncrStatusClassList.size();i++)
                    {
                        // All three roles: ids 1 and 2 are dropped, leaving 0, 3, 4, 5 and 6 where
                        // present.
                        if(ncrStatusClassList.get(i).getStatusid().equals(1) || ncrStatusClassList.get(i).getStatusid().equals(2)) // remove createrd,open
                        {
                            ncrStatusClassList.remove(i);
                            ncrStatusClassList.add(i,null);
                        }
                    }
                    while (ncrStatusClassList.remove(null));
                }
                else if((isApprover)&&(isAuthorizeClosure))
                {
                    // remove created,open,wip
                    for(int i=0;i<ncrStatusClassList.size();i++)
                    {
                        // Approver plus closure: ids 1, 2 and 3 are dropped. Example:
                        // [0,1,3,4,5,6] ends as [0,4,5,6].
                        if(ncrStatusClassList.get(i).getStatusid().equals(1) || ncrStatusClassList.get(i).getStatusid().equals(2) || ncrStatusClassList.get(i).getStatusid().equals(3))
                        {
                            ncrStatusClassList.remove(i);
                            ncrStatusClassList.add(i,null);
                        }
                    }
                    while (ncrStatusClassList.remove(null));

                }
                else if((isToBeFixedBy)&&(isAuthorizeClosure))
                {
                    // remove created, open ,cancelled
                    for(int i=0;i<ncrStatusClassList.size();i++)
                    {
                        // Fixer plus closure: ids 1, 2 and 6 are dropped, leaving 0, 3, 4 and 5.
                        if(ncrStatusClassList.get(i).getStatusid().equals(1) || ncrStatusClassList.get(i).getStatusid().equals(2) || ncrStatusClassList.get(i).getStatusid().equals(6))
                        {
                            ncrStatusClassList.remove(i);
                            ncrStatusClassList.add(i,null);
                        }
                    }
                    while (ncrStatusClassList.remove(null));
                }
                else if((isApprover)&&(isToBeFixedBy))
                {
                    // remove created, open ,closed
                    for(int i=0;i<ncrStatusClassList.size();i++)
                    {
                        // Approver plus fixer: ids 1, 2 and 5 are dropped, leaving 0, 3, 4 and 6.
                        if(ncrStatusClassList.get(i).getStatusid().equals(1) || ncrStatusClassList.get(i).getStatusid().equals(2) || ncrStatusClassList.get(i).getStatusid().equals(5))
                        {
                            ncrStatusClassList.remove(i);
                            ncrStatusClassList.add(i,null);
                        }
                    }
                    while (ncrStatusClassList.remove(null));

                }
                else if(isApprover) // only show cancelled and ok
                {
                    for(int i=0;i<ncrStatusClassList.size();i++)
                    {
                        // Approver alone: only ids 6 and 0 are kept.
                        if(!ncrStatusClassList.get(i).getStatusid().equals(6)&&(!ncrStatusClassList.get(i).getStatusid().equals(0)))
                        {
                            ncrStatusClassList.remove(i);
                            ncrStatusClassList.add(i,null);
                        }
                    }
                    while (ncrStatusClassList.remove(null));

                }
                else if(isToBeFixedBy)  // if the user is applicable as Fixer only wip ,completed ,ok
                {
                    for(int i=0;i<ncrStatusClassList.size();i++)
                    {
                        // Fixer alone: only ids 3, 4 and 0 are kept.
                        if(!ncrStatusClassList.get(i).getStatusid().equals(4)&&(!ncrStatusClassList.get(i).getStatusid().equals(3))&&(!ncrStatusClassList.get(i).getStatusid().equals(0)))
                        {
                            ncrStatusClassList.remove(i);
                            ncrStatusClassList.add(i,null);
                        }
                    }
                    while (ncrStatusClassList.remove(null));
                }
                else if(isAuthorizeClosure)      // if the logged in person is only Authorized Closure , only completed, closed and ok is displayed.
                {
                    for(int i=0;i<ncrStatusClassList.size();i++)
                    {
                        // Closure authorizer alone: only ids 4, 5 and 0 are kept.
                        if(!ncrStatusClassList.get(i).getStatusid().equals(4)&&(!ncrStatusClassList.get(i).getStatusid().equals(5))&&(!ncrStatusClassList.get(i).getStatusid().equals(0)))
                        {
                            ncrStatusClassList.remove(i);
                            ncrStatusClassList.add(i,null);
                        }
                    }
                    while (ncrStatusClassList.remove(null));
                }
            }



            ////Logic for Wip Status
            if(CurrentStatus==3)
            {
                // For Work In Progress records only the fixer gets a reduced list, keeping ids 2,
                // 4 and 0. Any other user keeps every status except 3.
                if((isToBeFixedBy))
                {
                    for(int i=0;i<ncrStatusClassList.size();i++)
                    {
                        if(!ncrStatusClassList.get(i).getStatusid().equals(2) &&(!ncrStatusClassList.get(i).getStatusid().equals(4)) && (!ncrStatusClassList.get(i).getStatusid().equals(0))) // keep open,completed,ok
                        {
                            ncrStatusClassList.remove(i);
                            ncrStatusClassList.add(i,null);
                        }
                    }
                    while (ncrStatusClassList.remove(null));
                }
            }

            /// Logic for Completed Status
            if(CurrentStatus==4)
            {
                // Completed records: fixer plus closure drops ids 1, 4 and 6, leaving 0, 2, 3 and
                // 5. As with Open records, the else-if chain applies only the first match.
                if(isToBeFixedBy&&isAuthorizeClosure)
                {
                    for(int i=0;i<ncrStatusClassList.size();i++)
                    {
                        if(ncrStatusClassList.get(i).getStatusid().equals(1) || ncrStatusClassList.get(i).getStatusid().equals(4) || ncrStatusClassList.get(i).getStatusid().equals(6))         // remove Created,Completed,Cancelled  remaining Open,Wip,Closed
                        {
                            ncrStatusClassList.remove(i);
                            ncrStatusClassList.add(i,null);
                        }
                    }
                    while (ncrStatusClassList.remove(null));
                }
                else if(isAuthorizeClosure)
                {
                    for(int i=0;i<ncrStatusClassList.size();i++)
                    {
                        // Closure authorizer alone keeps ids 2, 5 and 0.
                        if( (!ncrStatusClassList.get(i).getStatusid().equals(2)) && (!ncrStatusClassList.get(i).getStatusid().equals(5)) && (!ncrStatusClassList.get(i).getStatusid().equals(0)))         // keep Okay,Open,Closed
                        {
                            ncrStatusClassList.remove(i);
                            ncrStatusClassList.add(i,null);
                        }
                    }
                    while (ncrStatusClassList.remove(null));
                }
                else if(isToBeFixedBy)
                {
                    for(int i=0;i<ncrStatusClassList.size();i++)
                    {
                        // Fixer alone keeps ids 3 and 0.
                        if((!ncrStatusClassList.get(i).getStatusid().equals(3)) && (!ncrStatusClassList.get(i).getStatusid().equals(0)))        // keep Okay,Wip
                        {
                            ncrStatusClassList.remove(i);
                            ncrStatusClassList.add(i,null);
                        }
                    }
                    while (ncrStatusClassList.remove(null));
                }
            }
            /// Logic for Closed Status
            if(CurrentStatus==5)
            {
                // Closed records: a closure authorizer keeps ids 2, 4 and 0. Without that flag the
                // list keeps everything except 5.
                if(isAuthorizeClosure)
                {
                    for(int i=0;i<ncrStatusClassList.size();i++)
                    {
                        if((!ncrStatusClassList.get(i).getStatusid().equals(2)) && (!ncrStatusClassList.get(i).getStatusid().equals(4))&& (!ncrStatusClassList.get(i).getStatusid().equals(0)))         // keep Okay,Open,Completed
                        {
                            ncrStatusClassList.remove(i);
                            ncrStatusClassList.add(i,null);
                        }
                    }
                    while (ncrStatusClassList.remove(null));
                }
            }



            /// Change Current Status
            if(CurrentStatus==1)
            {
                // Shows the current status by id. An id outside 1 to 6, such as the -1 default,
                // leaves the text view as the layout set it.
                current_status_text_view.setText(getString(R.string.Str_Created));
            }
            if(CurrentStatus==2)
            {
                current_status_text_view.setText(getString(R.string.Str_Open));
            }
            if(CurrentStatus==3)
            {
                current_status_text_view.setText(getString(R.string.Str_Work_In_Progress));
            }
            if(CurrentStatus==4)
            {
                current_status_text_view.setText(getString(R.string.Str_Completed));
            }
            if(CurrentStatus==5)
            {
                current_status_text_view.setText(getString(R.string.Str_Closed));
            }
            if(CurrentStatus==6)
            {
                current_status_text_view.setText(getString(R.string.Str_Cancelled));
            }

            //Onclick Call
            cancel_btn.setOnClickListener(this);
            ok_btn.setOnClickListener(this);
            add_image.setOnClickListener(this);
            actual_finish_date.setOnClickListener(this);
            //spinner Filling
            ArrayAdapter<SnagStatusClass> spinnerArrayAdapter = new ArrayAdapter<SnagStatusClass>(this, android.R.layout.simple_spinner_dropdown_item, ncrStatusClassList);
            spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner_status.setAdapter(spinnerArrayAdapter);

            //spinner Filling for Rectification
            ArrayAdapter<SnagStatusClass> spinnerArrayAdapter1 = new ArrayAdapter<SnagStatusClass>(this, android.R.layout.simple_spinner_dropdown_item,ncrRectificationClassList);
            spinnerArrayAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner_rectification_status.setAdapter(spinnerArrayAdapter1);


            // spinner_status setOnItemSelectedListener
            spinner_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                // Maps the selected label to ncrStatus and sets which inputs can be used. Every
                // branch clears the picked paths, the adapter's rows and ncrStatusFilesListTemp,
                // resets globalCounter, blanks the remarks and puts the rectification spinner back
                // on its first entry, so attachments never carry over from one status choice to
                // the next. Android also calls this once for the initial selection after the
                // adapter is set.
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    String selected = spinner_status.getSelectedItem().toString();
                    // The Select entry sets ncrStatus to 0, the value OK refuses, and disables
                    // every optional input.
                    if (selected.equalsIgnoreCase(getString(R.string.Str_Select))) {
                        ncrStatus=0;
                        finishDateSave=null;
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
                        if(ncrStatusAdapter!=null) {
                            // The adapter's own list and ncrStatusFilesListTemp are separate
                            // lists, so both are cleared before the RecyclerView is refreshed.
                            ncrStatusAdapter.ncrStatusFilesList.clear();
                            ncrStatusFilesListTemp.clear();
                            ncrStatusAdapter.notifyDataSetChanged();
                        }
                        // setSelection(0) re-runs the rectification listener when the position
                        // actually changes, which recomputes rectificationStatus from the first
                        // entry's label.
                        spinner_rectification_status.setSelection(0);
                        txt_recification_remarks.setText("");
                        globalCounter=0;
                    }
                    // Created uses the same all-disabled layout as Select but records status 1.
                    if (selected.equalsIgnoreCase(getString(R.string.Str_Created))) {
                        ncrStatus=1;
                        finishDateSave=null;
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
                        if(ncrStatusAdapter!=null) {
                            ncrStatusAdapter.ncrStatusFilesList.clear();
                            ncrStatusFilesListTemp.clear();
                            ncrStatusAdapter.notifyDataSetChanged();
                        }
                        spinner_rectification_status.setSelection(0);
                        txt_recification_remarks.setText("");
                        globalCounter=0;

                    }
                    // Open: status comments become editable only when the record is currently
                    // Closed (5) or Completed (4). Every other input stays off.
                    if (selected.equalsIgnoreCase(getString(R.string.Str_Open))) {
                        ncrStatus=2;
                        finishDateSave=null;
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
                        if(CurrentStatus==5 || CurrentStatus==4) {
                            txt_status_comments.setEnabled(true);
                            label_txt_status_comments.setTextColor(getResources().getColor(R.color.bg_screen1));

                        }
                        else
                        {
                            txt_status_comments.setEnabled(false);
                            label_txt_status_comments.setTextColor(getResources().getColor(R.color.text_color_label));

                        }
                        if(ncrStatusAdapter!=null) {
                            ncrStatusAdapter.ncrStatusFilesList.clear();
                            ncrStatusFilesListTemp.clear();
                            ncrStatusAdapter.notifyDataSetChanged();
                        }
                        spinner_rectification_status.setSelection(0);
                        txt_recification_remarks.setText("");
                        globalCounter=0;
                    }
                    // Work In Progress: all optional inputs are off, and status 3 is recorded.
                    if (selected.equalsIgnoreCase(getString(R.string.Str_Work_In_Progress))) {
                        ncrStatus=3;
                        finishDateSave=null;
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
                        if(ncrStatusAdapter!=null) {
                            ncrStatusAdapter.ncrStatusFilesList.clear();
                            ncrStatusFilesListTemp.clear();
                            ncrStatusAdapter.notifyDataSetChanged();
                        }
                        spinner_rectification_status.setSelection(0);
                        txt_recification_remarks.setText("");
                        globalCounter=0;
                    }
                    // Completed: attachments are enabled, and the finish date is cleared and
                    // locked. Rectification inputs are enabled unless the record is currently
                    // Closed.
                    if (selected.equalsIgnoreCase(getString(R.string.Str_Completed))) {
                        ncrStatus=4;
                        finishDateSave=null;
                        add_image.setEnabled(true);
                        actual_finish_date.setEnabled(false);
                        actual_finish_date.setText("");
                        add_image.setTextColor(getResources().getColor(R.color.bg_screen1));
                        label_txt_status_comments.setTextColor(getResources().getColor(R.color.text_color_label));
                        label_actual_finish_date.setTextColor(getResources().getColor(R.color.text_color_label));
                        label_txt_rectification_status.setTextColor(getResources().getColor(R.color.text_color_label));
                        label_txt_rectification_remarks.setTextColor(getResources().getColor(R.color.text_color_label));
                        if(CurrentStatus==5){
                            label_txt_rectification_status.setTextColor(getResources().getColor(R.color.text_color_label));
                            label_txt_rectification_remarks.setTextColor(getResources().getColor(R.color.text_color_label));
                            spinner_rectification_status.setEnabled(false);
                            txt_recification_remarks.setEnabled(false);
                        }
                        else
                        {
                            label_txt_rectification_status.setTextColor(getResources().getColor(R.color.bg_screen1));
                            label_txt_rectification_remarks.setTextColor(getResources().getColor(R.color.bg_screen1));
                            spinner_rectification_status.setEnabled(true);
                            txt_recification_remarks.setEnabled(true);
                        }
                        txt_status_comments.setEnabled(false);
                        selectList.clear();
                        pathLocal.clear();
                        pathGlobal.clear();
                        if(ncrStatusAdapter!=null) {
                            ncrStatusAdapter.ncrStatusFilesList.clear();
                            ncrStatusFilesListTemp.clear();
                            ncrStatusAdapter.notifyDataSetChanged();
                        }
                        spinner_rectification_status.setSelection(0);
                        txt_recification_remarks.setText("");
                        globalCounter=0;

                    }
                    // Closed: attachments and the finish-date field are enabled, and rectification
                    // inputs are enabled unless the record is currently Completed. Unlike every
                    // other branch, this one does not reset finishDateSave or the date text.
                    if (selected.equalsIgnoreCase(getString(R.string.Str_Closed))) {
                        ncrStatus=5;
                        add_image.setEnabled(true);
                        actual_finish_date.setEnabled(true);
                        add_image.setTextColor(getResources().getColor(R.color.bg_screen1));
                        label_actual_finish_date.setTextColor(getResources().getColor(R.color.bg_screen1));
                        label_txt_status_comments.setTextColor(getResources().getColor(R.color.text_color_label));
                        label_txt_rectification_status.setTextColor(getResources().getColor(R.color.text_color_label));
                        label_txt_rectification_remarks.setTextColor(getResources().getColor(R.color.text_color_label));
                        if(CurrentStatus==4){
                            label_txt_rectification_status.setTextColor(getResources().getColor(R.color.text_color_label));
                            label_txt_rectification_remarks.setTextColor(getResources().getColor(R.color.text_color_label));
                            spinner_rectification_status.setEnabled(false);
                            txt_recification_remarks.setEnabled(false);
                        }
                        else
                        {
                            label_txt_rectification_status.setTextColor(getResources().getColor(R.color.bg_screen1));
                            label_txt_rectification_remarks.setTextColor(getResources().getColor(R.color.bg_screen1));
                            spinner_rectification_status.setEnabled(true);
                            txt_recification_remarks.setEnabled(true);
                        }
                        txt_status_comments.setEnabled(false);
                        selectList.clear();
                        pathLocal.clear();
                        pathGlobal.clear();
                        if(ncrStatusAdapter!=null) {
                            ncrStatusAdapter.ncrStatusFilesList.clear();
                            ncrStatusFilesListTemp.clear();
                            ncrStatusAdapter.notifyDataSetChanged();
                        }
                        spinner_rectification_status.setSelection(0);
                        txt_recification_remarks.setText("");
                        globalCounter=0;
                    }
                    // Cancelled: all optional inputs are off, and status 6 is recorded.
                    if (selected.equalsIgnoreCase(getString(R.string.Str_Cancelled))) {
                        ncrStatus=6;
                        finishDateSave=null;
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
                        if(ncrStatusAdapter!=null) {
                            ncrStatusAdapter.ncrStatusFilesList.clear();
                            ncrStatusFilesListTemp.clear();
                            ncrStatusAdapter.notifyDataSetChanged();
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

            // spinner_rectification_status setOnItemSelectedListener
            spinner_rectification_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                // Only updates rectificationStatus. Whether this spinner is enabled is decided
                // entirely by the status listener above.
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    String selected = spinner_rectification_status.getSelectedItem().toString();
                    // Choosing Select resets rectificationStatus to null; it stays null until one
                    // is picked. The values are 1 not required, 2
                    // not possible and 3 rectified.
                    if (selected.equalsIgnoreCase(getString(R.string.Str_Select))) {
                        rectificationStatus=null;
                    }
                    if (selected.equalsIgnoreCase(getString(R.string.Str_Rectification_Not_Required))) {
                        rectificationStatus=1;
                    }
                    if (selected.equalsIgnoreCase(getString(R.string.Str_Rectification_Not_Possible))) {
                        rectificationStatus=2;
                    }
                    if (selected.equalsIgnoreCase(getString(R.string.Str_Rectified))) {
                        rectificationStatus=3;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });


            // Actual finish Date Selection
            date = (view, year, monthOfYear, dayOfMonth) -> {
                // Stores the picked day in myCalendar and keeps its existing time fields.
                // updateLabel then shows the date and opens the time picker.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            };





        }
        catch (Exception ex)
        {
            // Setup failures end here after being logged, without closing the screen.
            Log.d(TAG, "onCreate: "+ex.getMessage());
        }

    }

    /**
     * Writes the chosen date into the field using the CommonDateFormat preference, then asks for a
     * time. The time callback keeps the field's text up to its first space as the date part and
     * appends the time. Separately, it builds finishDateSave from the fixed pattern dd/MMM/yyyy
     * hh:mm aaa, so the saved value keeps that date layout whatever the display format is. The
     * preference pattern must put a space after the date, because indexOf returning -1 would make
     * substring throw.
     */
    public void updateLabel() {
        String myFormat = sharedpreferences.getString("CommonDateFormat", "dd/MMM/yyyy hh:mm aaa");
        SimpleDateFormat seValueFormat = new SimpleDateFormat("dd/MMM/yyyy hh:mm aaa", Locale.getDefault());
        SimpleDateFormat dateFormat = new SimpleDateFormat(myFormat, Locale.getDefault());
        // Lower-case am/pm markers in the formatted text are rewritten as AM/PM.
        actual_finish_date.setText(dateFormat.format(myCalendar.getTime()).replace("am","AM").replace("pm","PM"));

        ////
        final int currentHour = myCalendar.get(Calendar.HOUR_OF_DAY);
        final int currentMinute = myCalendar.get(Calendar.MINUTE);
        TimePickerDialog timePickerDialog = new TimePickerDialog(this, (view, hourOfDay, minute) -> {
            String amPM = "";
            // Converts the 24-hour result to 12-hour text: 0 becomes 12 AM, 1 to 11 stay AM, 12 is
            // PM, and 13 to 23 lose 12 and are PM. Example: hour 15 and minute 5 give "3:05 PM";
            // the minute is zero-padded but the hour is not.
            if ( hourOfDay > 12 ) {
                hourOfDay -= 12;
                amPM = getString(R.string.Str_PM); }
            else if ( hourOfDay == 0 ) {
                hourOfDay += 12;
                amPM = getString(R.string.Str_AM); }
            else if ( hourOfDay == 12){
                amPM = getString(R.string.Str_PM);}
            else {
                amPM = getString(R.string.Str_AM);}
            String minutes = minute<10?"0"+minute: String.valueOf(minute);
            String strTime = hourOfDay + ":" + minutes + " " + amPM;
            String displayDate;
                    // The date shown is whatever precedes the first space in the current field
                    // text, that is, the day, month and year written by updateLabel.
                    displayDate = actual_finish_date.getText().toString().substring(0,actual_finish_date.getText().toString().indexOf(" "));
                  actual_finish_date.setText(""+displayDate+" "+strTime);
                    String saveDate;
                    // The saved date part is cut from the fixed seValueFormat text, not from the
                    // field, and the picked time is appended in the same h:mm AM/PM form. The
                    // picked hour and minute are not written back into myCalendar.
                    saveDate = seValueFormat.format(myCalendar.getTime()).replace("am","AM").replace("pm","PM").substring(0,seValueFormat.format(myCalendar.getTime()).replace("am","AM").replace("pm","PM").indexOf(" "));
                    finishDateSave=""+saveDate+" "+strTime;
        }, currentHour, currentMinute, false);


        timePickerDialog.show();

    }


    /**
     * Registers for EventBus events while the screen is visible. Because onEvent is a sticky
     * subscriber, a pending ImageDataCamera2 event is delivered right after registration.
     */
    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    /**
     * Removes any pending ImageDataCamera2 sticky event before unregistering, so it is not
     * replayed at the next onStart.
     */
    @Override
    protected void onStop() {
        ImageDataCamera2 stickyEvent = EventBus.getDefault().removeStickyEvent(ImageDataCamera2.class);
        // Better check that an event was actually posted before
        if(stickyEvent != null) {
            // "Consume" the sticky event
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Handles a camera image on the main thread by starting a new upload batch that holds only
     * that path. Control characters in the path are replaced with '/'. commonService checks type
     * and size, and filterStringPath may shrink pathLocal. An empty message uploads index 0 at
     * once; any other text is shown in a CustomHtmlDialog first, and the upload starts when the
     * dialog closes, only if a path is left.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ImageDataCamera2 imageDataCamer) {
        Log.d("Message",imageDataCamer.getImage());
        pathLocal.clear();
        globalCounter=0;
        ncrStatusFilesListGlobal.clear();
        String path = imageDataCamer.getImage();
        Log.d("path",path);
        path=path.replaceAll("\\p{C}","/");
        pathGlobal.add(path);
        pathLocal.add(path);
        pd.show();
        // The progress dialog only spans these two synchronous calls.
        String fileExtension=commonService.multipleFileTypeAndSizeManage(pathLocal);
        pathLocal=commonService.filterStringPath(pathLocal);
        pd.dismiss();
        if(fileExtension.equalsIgnoreCase(""))
        {
            UploadMultipleFileToVault uploadMultipleFileToVault=new UploadMultipleFileToVault(this,pathLocal.get(globalCounter),globalCounter,this);
            uploadMultipleFileToVault.execute();
        }
        else
        {
            CustomHtmlDialog c_dialog=new CustomHtmlDialog(this,fileExtension);
            c_dialog.show();
            c_dialog.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
                @Override
                public void customHtmlDiloagClosed() {
                    // The dialog only informs the user; the paths left after filtering are still
                    // uploaded once it closes.
                    if(pathLocal.size()>0)
                    {
                        UploadMultipleFileToVault uploadMultipleFileToVault=new UploadMultipleFileToVault(NcrStatusActivity.this,pathLocal.get(globalCounter),globalCounter,NcrStatusActivity.this);
                        uploadMultipleFileToVault.execute();
                    }
                }
            });
        }
    }

    /**
     * Dispatches clicks by view id. The whole switch is wrapped so that any exception is logged
     * instead of crashing the screen.
     */
    @Override
    public void onClick(View v) {
       try {
           switch (v.getId()) {
               case R.id.cancel_btn:
                   finish();
                   break;
               case R.id.ok_btn:
                   // ncrStatus 0 means no new status is chosen, so nothing is sent.
                   if (ncrStatus == 0) {
                       commonService.showToast(getString(R.string.Str_SelectNew_Status), this);
                   } else {
                       // Empty fields send rectificationRemarks as null and statusComments as "".
                       if (!txt_recification_remarks.getText().toString().isEmpty())
                           rectificationRemarks = txt_recification_remarks.getText().toString();
                       else
                           rectificationRemarks = null;
                       if (!txt_status_comments.getText().toString().isEmpty())
                           statusComments = txt_status_comments.getText().toString();
                       else
                           statusComments = "";
                       // Sends the id, the new status, the rectification values, the current
                       // attachment list, the comments and finishDateSave. The progress dialog is
                       // shown after the call and is hidden in ncrStatusUpdateResponse or
                       // ncrStatusUpdateResponseError.
                       ncrStatusActivityPresenter = new NcrStatusActivityPresenter(this);
                       ncrStatusActivityPresenter.getUpdateNcrStatus(ncrId, ncrStatus, rectificationStatus, rectificationRemarks, ncrStatusFilesListTemp, statusComments, finishDateSave);
                       pd.show();

                   }
                   break;
               case R.id.add_image:
                   // Asks for storage and camera permissions through Dexter. The source chooser
                   // appears only when every requested permission is granted.
                   Dexter.withActivity(this)
                           .withPermissions(
                                   Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                   Manifest.permission.CAMERA)
                           .withListener(new MultiplePermissionsListener() {
                               @Override
                               public void onPermissionsChecked(MultiplePermissionsReport report) {
                                   // check if all permissions are granted
                                   if (report.areAllPermissionsGranted()) {
                                       ChooserDialogRelatedLink editViewRelatedLink = new ChooserDialogRelatedLink(NcrStatusActivity.this, "");
                                       editViewRelatedLink.show();
                                       editViewRelatedLink.setRelatedItemDialogListener(new RelatedItemDialogListener() {
                                           @Override
                                           public void relatedItemDialogValue(String title, String url) {
                                               // "device" opens the document picker, whose result
                                               // reaches onActivityResult. "camera" starts
                                               // SmartCameraPage with the attachment type
                                               // NcrStatus.
                                               if (title.equalsIgnoreCase("device")) {
                                                   showChooser();
                                               }
                                               if (title.equalsIgnoreCase("camera")) {
                                                   Intent intent_camera = new Intent(NcrStatusActivity.this, SmartCameraPage.class);
                                                   intent_camera.putExtra("Type_Of_Attachment", "NcrStatus");
                                                   startActivity(intent_camera);

                                               }

                                           }

                                           @Override
                                           public void relatedItemDialogError(String error) {

                                           }
                                       });
                                   }
                                   // go to device setting
                                   if (report.isAnyPermissionPermanentlyDenied()) {
                                       // When a permission was permanently denied, the user is
                                       // pointed to the app settings, since asking again would not
                                       // show a system prompt.
                                       commonService.showSettingsDialog(NcrStatusActivity.this);
                                   }
                               }

                               @Override
                               public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                   // Continues straight to the system prompt without showing a
                                   // rationale first.
                                   token.continuePermissionRequest();
                               }
                           }).
                           withErrorListener(new PermissionRequestErrorListener() {
                               @Override
                               public void onError(DexterError error) {
                                   Log.d("Error", "Error occurred!");
                               }
                           })
                           .onSameThread()
                           .check();


                   break;
               case R.id.actual_finish_date:
                   // Reopens the date picker at the date already in the field when the text parses
                   // with the preference pattern; otherwise it opens at myCalendar. A parse
                   // failure, such as on an empty field, is caught and leads to the second branch.
                   String strData = actual_finish_date.getText().toString();
                   SimpleDateFormat dateFormat_Display = new SimpleDateFormat(sharedpreferences.getString("CommonDateFormat","dd/MMM/yyyy hh:mm aaa"), Locale.getDefault());
                   Date data=null;
                   try {
                       data = dateFormat_Display.parse(strData);
                   } catch (ParseException e) {
                       e.printStackTrace();
                   }

                   if (data != null) {
                       // This local int named date hides the listener field of the same name,
                       // which is why the dialog is given this.date.
                       int date = Integer.parseInt(android.text.format.DateFormat.format("dd", data).toString());
                       int monthInt = Integer.parseInt(android.text.format.DateFormat.format("MM", data).toString());
                       int year = Integer.parseInt(android.text.format.DateFormat.format("yyyy", data).toString());
                       myCalendar.setTime(data);
                       // "MM" yields a month from 1 to 12, while DatePicker months start at 0, so
                       // updateDate with monthInt - 1 moves the picker to the parsed month.
                       // Example: a parsed March gives monthInt 3 and updateDate month 2.
                       DatePickerDialog dialog = new DatePickerDialog(this, this.date, year, monthInt , date);
                       // The latest selectable date is one hour (3,600,000 ms) past the current
                       // time.
                       dialog.getDatePicker().setMaxDate(System.currentTimeMillis() + 3600000);
                       dialog.getDatePicker().updateDate(year, monthInt- 1, date);
                       // The neutral Clear button empties the field, sets finishDateSave to an
                       // empty string and resets myCalendar to the current time.
                       dialog.setButton(DatePickerDialog.BUTTON_NEUTRAL, getString(R.string.Str_Clear_New), (dialog1, which) -> {
                           finishDateSave="";
                           actual_finish_date.setText("");
                           myCalendar = Calendar.getInstance();
                       } );
                       dialog.show();
                   }
                   else {
                       // With no usable date in the field, the picker opens on myCalendar, which
                       // holds the last pick or, at start and after Clear, the current time.
                       DatePickerDialog dialog = new DatePickerDialog(this, this.date, myCalendar.get(Calendar.YEAR),myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
                       dialog.getDatePicker().setMaxDate(System.currentTimeMillis() + 3600000);
                       dialog.setButton(DatePickerDialog.BUTTON_NEUTRAL, getString(R.string.Str_Clear_New), (dialog1, which) -> {
                           finishDateSave="";
                           actual_finish_date.setText("");
                           myCalendar = Calendar.getInstance();
                       } );
                       dialog.show();
                   }

                   break;
           }


       }
       catch (Exception ex)
       {
           Log.d(TAG, "onClick: "+ex.getMessage());
       }
    }
    /**
     * Opens the system document picker for images, allowing several at once and local ones only.
     * The result comes back to onActivityResult under REQUEST_CODE.
     */
    public void showChooser() {
        try {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            intent.putExtra(Intent.EXTRA_LOCAL_ONLY,true);
            startActivityForResult(intent, REQUEST_CODE);
        }
        catch (Exception ex) {
            Log.d("e", ex.toString());
        }
    }

    /**
     * Handles only REQUEST_CODE, and the result code is not checked; a cancelled pick gives null
     * data, so nothing happens. Each result starts a new batch: pathLocal, uris,
     * ncrStatusFilesListGlobal and globalCounter are reset, while pathGlobal keeps growing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {


        if(requestCode==REQUEST_CODE) {
            try {
                ncrStatusFilesListGlobal.clear();
                pathLocal.clear();
                uris.clear();
                globalCounter=0;
                if (data != null) {
                    // A single pick arrives through getData(); several picks come as ClipData.
                    if (data.getClipData() == null) {
                        Uri fileUri = data.getData();
                        uris.add(fileUri);
                        // FileUtils turns the content URI into a file path, and any control
                        // characters in it become '/'.
                        String path = FileUtils.getPath(this, fileUri);
                        Log.d("path",path);
                        path=path.replaceAll("\\p{C}","/");
                        pathGlobal.add(path);
                        pathLocal.add(path);
                        pd.show();
                        String fileExtension=commonService.multipleFileTypeAndSizeManage(pathLocal);
                        pathLocal=commonService.filterStringPath(pathLocal);
                        pd.dismiss();
                        if(fileExtension.equalsIgnoreCase(""))
                        {
                            UploadMultipleFileToVault uploadMultipleFileToVault=new UploadMultipleFileToVault(this,pathLocal.get(globalCounter),globalCounter,this);
                            uploadMultipleFileToVault.execute();
                        }
                        else
                        {
                            CustomHtmlDialog c_dialog=new CustomHtmlDialog(this,fileExtension);
                            c_dialog.show();
                            c_dialog.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
                                @Override
                                public void customHtmlDiloagClosed() {
                                    if(pathLocal.size()>0)
                                    {
                                        UploadMultipleFileToVault uploadMultipleFileToVault=new UploadMultipleFileToVault(NcrStatusActivity.this,pathLocal.get(globalCounter),globalCounter,NcrStatusActivity.this);
                                        uploadMultipleFileToVault.execute();
                                    }
                                }
                            });
                        }

                    } else {
                        Log.d("data", "" + data);
                        // All URIs are collected first and then resolved to paths, so uris and
                        // pathLocal share the same order before filtering.
                        for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                            Uri fileUri = data.getClipData().getItemAt(i).getUri();
                            uris.add(fileUri);

                        }
                        for (int i = 0; i < uris.size(); i++) {
                            String path = FileUtils.getPath(this, uris.get(i));
                            path=path.replaceAll("\\p{C}","/");
                            pathGlobal.add(path);
                            pathLocal.add(path);

                        }
                        Log.d("path", "" + pathLocal);
                        pd.show();
                        String fileExtension=commonService.multipleFileTypeAndSizeManage(pathLocal);
                        pathLocal=commonService.filterStringPath(pathLocal);
                        pd.dismiss();
                        // Same gate as the single-file case: an empty message starts the upload
                        // chain at index 0.
                        if(fileExtension.equalsIgnoreCase(""))
                        {
                            UploadMultipleFileToVault uploadMultipleFileToVault=new UploadMultipleFileToVault(this,pathLocal.get(globalCounter),globalCounter,this);
                            uploadMultipleFileToVault.execute();
                        }
                        else
                        {
                            CustomHtmlDialog c_dialog=new CustomHtmlDialog(this,fileExtension);
                            c_dialog.show();
                            c_dialog.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
                                @Override
                                public void customHtmlDiloagClosed() {
                                    if(pathLocal.size()>0)
                                    {
                                        UploadMultipleFileToVault uploadMultipleFileToVault=new UploadMultipleFileToVault(NcrStatusActivity.this,pathLocal.get(globalCounter),globalCounter,NcrStatusActivity.this);
                                        uploadMultipleFileToVault.execute();
                                    }
                                }
                            });
                        }
                    }
                }
            }
            catch (Exception ex)
            {
                Log.d(TAG, "onActivityResult: "+ex.getMessage());
            }
        }
        // The result is always passed on to the superclass, including for other request codes.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Called when one upload finishes, with result stored as that file's temp name. While
     * globalCounter is below the last index, it records the file and starts the next upload, so
     * files go one at a time in pathLocal order. Example: with three paths, the calls at counters
     * 0 and 1 chain on, and the call at counter 2 records the last file and sends all three to
     * manageFileApi.
     */
    @Override
    public void onTaskCompleted(String result) {
        if(globalCounter<(pathLocal.size()-1))
        {
            SnagStatusFiles snagStatusFiles=new SnagStatusFiles();
            snagStatusFiles.setFileName(pathLocal.get(globalCounter));
            snagStatusFiles.setTempFileName(result);
            ncrStatusFilesListGlobal.add( snagStatusFiles);
            globalCounter++;
            UploadMultipleFileToVault uploadMultipleFileToVault=new UploadMultipleFileToVault(this,pathLocal.get(globalCounter),globalCounter,this);
            uploadMultipleFileToVault.execute();
        }
        else
        {
            // Last file of the batch: it is recorded like the others, then the whole batch is
            // registered.
            SnagStatusFiles snagStatusFiles=new SnagStatusFiles();
            snagStatusFiles.setFileName(pathLocal.get(globalCounter));
            snagStatusFiles.setTempFileName(result);
            ncrStatusFilesListGlobal.add( snagStatusFiles);
            ////// Managing with Vault
            List<DefectThumbnilCreation> defectThumbnilCreationList=new ArrayList<>();
            for(int i=0;i<ncrStatusFilesListGlobal.size();i++)
            {
                String path = ncrStatusFilesListGlobal.get(i).getFileName();
                // Backslashes become '/' so File.getName() returns only the file name. The encoded
                // name is the temp name from the upload.
                path=path.replaceAll("\\\\","/");
                File f = new File(path);
                DefectThumbnilCreation info = new DefectThumbnilCreation();
                info.setFileName(f.getName());
                info.setEncodedFileName(ncrStatusFilesListGlobal.get(i).getTempFileName());
                defectThumbnilCreationList.add(info);
            }
            CommonServicePresenter commonServicePresenter=new CommonServicePresenter(this);
            commonServicePresenter.manageFileApi(defectThumbnilCreationList);
            // The progress dialog stays up until getManageFileResponse or getManageFileError.
            pd.show();
        }
    }

    /**
     * A non-empty error list in the first process detail is treated as failure: the errors are
     * shown and finishDateSave is set to an empty string. Otherwise the new status and
     * rectification values are posted as a sticky DefectsStatusUpdationEvent, so a subscriber that
     * registers after this screen closes still receives it; then a toast is shown and the screen
     * finishes.
     */
    @Override
    public void ncrStatusUpdateResponse(ProcessResponse processResponse) {
        try {
            pd.dismiss();
            if (processResponse.getProcessDetails().get(0).getErrorDetails().size() > 0) {
                commonService.showNucleusError(processResponse.getProcessDetails().get(0).getErrorDetails(), this);
                finishDateSave = "";

            } else {
                EventBus.getDefault().postSticky(new DefectsStatusUpdationEvent(ncrStatus, rectificationStatus, rectificationRemarks));
                commonService.showToast(getString(R.string.Ncr_Status_Updated_Successfully), this);
                finish();

            }
        }
        catch (Exception ex)
        {
            Log.d(TAG, "ncrStatusUpdateResponse: "+ex.getMessage());
        }

    }

    /**
     * Only hides the progress dialog; the user stays on the screen with the inputs unchanged.
     */
    @Override
    public void ncrStatusUpdateResponseError(String error) {
        try {
            pd.dismiss();
        }
        catch (Exception ex)
        {
            Log.d(TAG, "ncrStatusUpdateResponseError: "+ex.getMessage());
        }
    }

    /**
     * Continues only when commonService.showError returns true. File ids are copied by index, so
     * the i-th response entry must belong to the i-th uploaded file. Earlier attachments from
     * ncrStatusFilesListTemp are appended after the new batch, and a new adapter is built whose
     * constructor refills the temp list from the combined list. Example: two earlier attachments
     * plus a batch of three leave five rows and five temp entries.
     */
    @Override
    public void getManageFileResponse(ManageFileResponse manageFileResponse) {
        try {
            pd.dismiss();
            if (commonService.showError(manageFileResponse.getErrorMsg(), this)) {
                for (int i = 0; i < manageFileResponse.getFileResponse().size(); i++) {
                    ncrStatusFilesListGlobal.get(i).setFileId(manageFileResponse.getFileResponse().get(i).getFileID());
                }
                ncrStatusFilesListGlobal.addAll(ncrStatusFilesListTemp);
                ncrStatusAdapter = new NcrStatusAdapter(ncrStatusFilesListGlobal);
                fixed_recycler.setAdapter(ncrStatusAdapter);
            }
        }
        catch (Exception ex)
        {
            Log.d(TAG, "getManageFileResponse: "+ex.getMessage());
        }
    }

    /**
     * Only hides the progress dialog; the uploaded batch is not added to the attachment list.
     */
    @Override
    public void getManageFileError(String error) {
        try {
            pd.dismiss();
        }
        catch (Exception ex)
        {
            Log.d(TAG, "getManageFileError: "+ex.getMessage());
        }
    }



    /**
     * Shows the attachment rows. It keeps its own list and keeps the activity's
     * ncrStatusFilesListTemp in step with it, since that temp list is what OK sends.
     */
    public class NcrStatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    {

        List<SnagStatusFiles> ncrStatusFilesList;
        /**
         * Copies the given files into the adapter's own list and rebuilds ncrStatusFilesListTemp
         * with the same objects, so later changes to the argument list do not change the rows.
         */
        public NcrStatusAdapter(List<SnagStatusFiles> ncrStatusFilesList_new) {
            ncrStatusFilesList=new ArrayList<>();
            ncrStatusFilesListTemp.clear();
            for(SnagStatusFiles snagStatusFiles:ncrStatusFilesList_new)
            {
                ncrStatusFilesList.add(snagStatusFiles);
                ncrStatusFilesListTemp.add(snagStatusFiles);

            }
            Log.d(TAG, "SnagStatusAdapter: "+ncrStatusFilesList);
            Log.d(TAG, "SnagStatusAdapter: "+ncrStatusFilesListTemp);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            NcrStatusActivity.NcrStatusDialogHolder ncrStatusDialogHolder;
            // Every row uses the same ncr_status_dialog_row layout.
            View groupView = LayoutInflater.from(NcrStatusActivity.this).inflate(R.layout.ncr_status_dialog_row, parent, false);
            ncrStatusDialogHolder=new NcrStatusActivity.NcrStatusDialogHolder(groupView);
            return ncrStatusDialogHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            try
            {
                NcrStatusActivity.NcrStatusDialogHolder ncrStatusDialogHolder=(NcrStatusActivity.NcrStatusDialogHolder)holder;
                // The row title is the file-name part of the stored path, and Glide loads the
                // thumbnail from that local file.
                File file = new File(ncrStatusFilesList.get(position).getFileName());
                ncrStatusDialogHolder.ncr_status_dialog_row_text.setText(file.getName());
                Uri uri =Uri.fromFile(file);

                Glide.with(NcrStatusActivity.this).load(uri).into(ncrStatusDialogHolder.ncr_status_dialog_row_image);
                // The close button removes every temp entry whose temp name matches this row's,
                // ignoring case, and then removes this row from the adapter list. position is the
                // value captured at bind time; notifyDataSetChanged rebinds the rows after each
                // removal, so the captured positions are refreshed.
                ncrStatusDialogHolder.ncr_status_dialog_row_image_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.d(TAG, "SnagStatusAdapter: "+ncrStatusFilesListTemp);
                        for(int i=0;i<ncrStatusFilesListTemp.size();i++)
                        {
                            if(ncrStatusFilesListTemp.get(i).getTempFileName().equalsIgnoreCase(ncrStatusFilesList.get(position).getTempFileName())) //if the TempFileName is equal ,then remove it from temp
                            {
                                ncrStatusFilesListTemp.remove(i);
                                ncrStatusFilesListTemp.add(i,null);
                            }
                        }
                        while (ncrStatusFilesListTemp.remove(null));
                        // The same null-then-sweep pattern as the status filtering; its net effect
                        // is removing the row at position.
                        ncrStatusFilesList.remove(position);  // Remove the position from the adapter list
                        ncrStatusFilesList.add(position,null);
                        while (ncrStatusFilesList.remove(null));
                        notifyDataSetChanged();
                    }
                });
            }
            catch (Exception ex)
            {
                Log.d(TAG, "onBindViewHolder: "+ex.getMessage());
            }

        }

        @Override
        public int getItemCount() {
            return ncrStatusFilesList.size();
        }
    }

    /**
     * Holds the close button, the thumbnail and the name views of one attachment row.
     */
    public class NcrStatusDialogHolder extends RecyclerView.ViewHolder{
        ImageView ncr_status_dialog_row_image_close,ncr_status_dialog_row_image;
        TextView  ncr_status_dialog_row_text;
        public NcrStatusDialogHolder(@NonNull View itemView) {
            super(itemView);
            ncr_status_dialog_row_image_close=itemView.findViewById(R.id.ncr_status_dialog_row_image_close);
            ncr_status_dialog_row_image=itemView.findViewById(R.id.ncr_status_dialog_row_image);
            ncr_status_dialog_row_text=itemView.findViewById(R.id.ncr_status_dialog_row_text);

        }
    }


}
