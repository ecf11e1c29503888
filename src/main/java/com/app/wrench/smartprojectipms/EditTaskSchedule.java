/*
 * Lets the user record progress on a task by entering a completion percentage, remarks and an
 * actual date, then sending them. onCreate reads taskId and the current completed percentage from
 * the intent extras and asks GetDefaultNextPercentagePresenter for the allowed next and maximum
 * percentages. The send button checks the input against those bounds before calling
 * EditTaskSchedulePresenter.getUpdatePercentage_api5. Both presenters reply through the view
 * callbacks, each of which dismisses the shared progress dialog; a successful update closes the
 * screen, and a returned message is shown in a CustomHtmlDialog.
 */
package com.app.wrench.smartprojectipms;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import com.app.wrench.smartprojectipms.model.Wbs.GetDefaultNextPercentageResponse;
import com.app.wrench.smartprojectipms.model.Wbs.UpdateProgressResponse;
import com.app.wrench.smartprojectipms.presenter.EditTaskSchedulePresenter;
import com.app.wrench.smartprojectipms.presenter.GetDefaultNextPercentagePresenter;
import com.app.wrench.smartprojectipms.view.EditTaskScheduleView;
import com.app.wrench.smartprojectipms.view.GetDefaultNextPercentageView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class EditTaskSchedule extends BaseActivityNavigation implements EditTaskScheduleView, GetDefaultNextPercentageView {

    TextView actual_date_edit;
    Button btn_send;
    TransparentProgressDialog pd;
    Calendar myCalendar;
    CommonService commonService;
    ActionBar actionbar;
    EditText percentage, remarks;
    EditTaskSchedulePresenter editTaskSchedulePresenter;
    int taskId;
    float compltn_percntge;
    /**
     * raw_date holds the chosen date-time as "dd-MMM-yyyy hh:mm:ss a" for DateEncode, separate
     * from the "dd/MMM/yyyy hh:mm a" text shown in actual_date_edit.
     */
    String remarks_str, raw_date, encodedDate = "";
    GetDefaultNextPercentagePresenter getDefaultNextPercentagePresenter;
    double enterd_perc;
    /**
     * max_perc and next_perc come from getDefaultNextPercentageViewResponse and stay 0 until that
     * reply arrives; progress is the completed percentage passed in the extras.
     */
    double max_perc, next_perc, progress;
    Integer Folder_Number;
    String Folder_Name;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_task_schedule);
        actionbar = getSupportActionBar();
        actionbar.setDisplayHomeAsUpEnabled(true);
        myCalendar = Calendar.getInstance();
        actual_date_edit = findViewById(R.id.actual_date_edit);
        remarks = findViewById(R.id.remarks);
        percentage = findViewById(R.id.percentage);
        btn_send = findViewById(R.id.btn_send);
        commonService = new CommonService();
        pd = new TransparentProgressDialog(this);
        editTaskSchedulePresenter = new EditTaskSchedulePresenter(this);
        // The label and raw_date both start at the current moment; the date picker later changes
        // only year, month and day, so the time of day stays the one from when the screen opened.
        String currentDateTimeString = new SimpleDateFormat
                ("dd/MMM/yyyy hh:mm a", Locale.getDefault()).format(new Date());
        actual_date_edit.setText(currentDateTimeString);
        raw_date = new SimpleDateFormat
                ("dd-MMM-yyyy hh:mm:ss a", Locale.getDefault()).format(myCalendar.getTime());
        getDefaultNextPercentagePresenter = new GetDefaultNextPercentagePresenter(this);

        Bundle b = getIntent().getExtras();
        if (b != null) {
            taskId = b.getInt("taskId");
            Folder_Number=b.getInt("Folder_Number");
            Folder_Name=b.getString("Folder_Name");
            progress = b.getDouble("PercentageComplted");
        }
        // With no connection the bounds are never fetched, so max_perc and next_perc stay 0.
        if (!commonService.checkConnection()) {
            commonService.showToast(getString(R.string.Str_Show_Toast_Error), EditTaskSchedule.this);
        } else {
            pd.show();
            getDefaultNextPercentagePresenter.getDefaultNextPercentageDetails("" + taskId);
        }

        //Actual_date_edit
        datepicker();
        // Relies on datepicker() having assigned the date listener just before this.
        actual_date_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DatePickerDialog(EditTaskSchedule.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });


        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("hhhh",""+max_perc);
                // A true result from checkPointFormat is treated as a bad format and stops the
                // send. If the field is empty, compltn_percntge keeps its previous value, but the
                // empty-field check below still blocks sending.
                if (!percentage.getText().toString().isEmpty()) {
                    if (commonService.checkPointFormat(percentage.getText().toString())) {
                        commonService.showToast(getString(R.string.Str_Enter_Valid_percentage), EditTaskSchedule.this);
                        return;
                    }
                    compltn_percntge = Float.parseFloat(percentage.getText().toString());
                }

                remarks_str = remarks.getText().toString();

                if (!actual_date_edit.getText().toString().isEmpty()) {
                    encodedDate = commonService.DateEncode(raw_date);
                }


                if (!percentage.getText().toString().equalsIgnoreCase("")) {
                    enterd_perc = Double.valueOf(percentage.getText().toString());
                }

                // Checks run in order and only the first one that fails shows its toast. With max
                // 60 and next 40, entering 70 reports "greater than 60." and entering 30 reports
                // "less than 40."; when max equals next, the upper-bound check is skipped and only
                // the 99.99 cap applies.
                if (compltn_percntge > 100 || compltn_percntge==0) {
                    commonService.showToast(getString(R.string.Str_Enter_Valid_percentage), EditTaskSchedule.this);

                } else if (percentage.getText().toString().isEmpty()) {
                    commonService.showToast(getString(R.string.Str_Enter_Valid_percentage), EditTaskSchedule.this);
                } else if (actual_date_edit.getText().toString().isEmpty()) {
                    commonService.showToast(getString(R.string.Str_actual_finish_date), EditTaskSchedule.this);
                } else if (!commonService.checkConnection()) {
                    commonService.showToast(getString(R.string.Str_Show_Toast_Error), EditTaskSchedule.this);
                } else if (progress == 99.99) {
                    commonService.showToast(getString(R.string.Str_task_attained_maximum), EditTaskSchedule.this);
                } else if (enterd_perc > max_perc && max_perc != next_perc) {
                    commonService.showToast(getString(R.string.Str_percentage_greater_than) + max_perc + ".", EditTaskSchedule.this);
                } else if (enterd_perc < next_perc) {
                    commonService.showToast(getString(R.string.Str_percentage_less_than) + next_perc + ".", EditTaskSchedule.this);
                } else if (enterd_perc > 99.99) {
                    commonService.showToast(getString(R.string.Str_Intermediate_percenatge_cannot_be_greater_than_99), EditTaskSchedule.this);
                } else if (!percentage.getText().toString().isEmpty() || !actual_date_edit.getText().toString().isEmpty()) {
                    pd.show();
                    // Sends the percentage, the encoded date and the remarks; the reply comes back
                    // through updatePercentage or updatePercentageError.
                    editTaskSchedulePresenter.getUpdatePercentage_api5(taskId, compltn_percntge, encodedDate, remarks_str);
                }
            }
        });
    }


    DatePickerDialog.OnDateSetListener date;

    private void datepicker() {
        // Each date the user picks updates myCalendar and then refreshes both the label and
        // raw_date through updateLabel.
        date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }

        };
    }


    private void updateLabel() {
        String myFormat = "dd/MMM/yyyy hh:mm a";
        SimpleDateFormat sdf = new SimpleDateFormat
                (myFormat, Locale.getDefault());
        actual_date_edit.setText(sdf.format(myCalendar.getTime()));
        raw_date = new SimpleDateFormat
                ("dd-MMM-yyyy hh:mm:ss a", Locale.getDefault()).format(myCalendar.getTime());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void updatePercentage(UpdateProgressResponse updateProgressResponse) {
        pd.dismiss();
        // Continues only when showError returns true. The first entry of the message list then
        // decides the outcome: empty means success, so the screen closes with a toast, and any
        // other text is shown in a dialog that cannot be dismissed by touching outside it.
        if (commonService.showError(updateProgressResponse.getErrorMsg(), EditTaskSchedule.this)) {
            String strRemarks = "";
            try {
                // A null or empty list throws here; the exception is caught and strRemarks stays
                // "", so the result is handled as a success.
                strRemarks = updateProgressResponse.getErrorMsg().get(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (strRemarks.equalsIgnoreCase("")) {
                pd.dismiss();
                EditTaskSchedule.this.onBackPressed();
                Toast.makeText(EditTaskSchedule.this, getString(R.string.Str_updated_successfully), Toast.LENGTH_SHORT).show();
            } else {
                pd.dismiss();
                CustomHtmlDialog customHtmlDialog = new CustomHtmlDialog(EditTaskSchedule.this, strRemarks);
                customHtmlDialog.setCanceledOnTouchOutside(false);
                customHtmlDialog.setCancelable(false);
                customHtmlDialog.show();
            }
        }
    }

    @Override
    public void updatePercentageError(String errorMessage) {
        pd.dismiss();
    }

    @Override
    public void getDefaultNextPercentageViewResponse(GetDefaultNextPercentageResponse getDefaultNextPercentageResponse) {
        pd.dismiss();
        // The bounds are stored only when saveToken and showError both return true; otherwise they
        // stay at their current values, 0 at first.
        if ((commonService.saveToken(getDefaultNextPercentageResponse.getToken(), EditTaskSchedule.this))) {
            if (commonService.showError(getDefaultNextPercentageResponse.getErrorMsg(), EditTaskSchedule.this)) {
                max_perc = getDefaultNextPercentageResponse.getMaxPercentage();
                next_perc = getDefaultNextPercentageResponse.getNextPercetage();
            }
        }
    }

    @Override
    public void getDefaultNextPercentageViewError(String errorMessage) {
        pd.dismiss();
    }
}
