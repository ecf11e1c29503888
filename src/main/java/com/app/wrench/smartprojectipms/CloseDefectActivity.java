/*
 * An activity that closes a batch of snags, issues or non-conformances with one actual finish date
 * and time. In onCreate, the "From" extra chooses which list is read back with Gson from shared
 * preferences. Tapping the date field opens a date picker. Its listener calls updateLabel, which
 * then opens a time picker. myCalendar and finishDateSave carry the choice from the pickers to the
 * OK button. OK writes finishDateSave into every item and hands the list to the matching presenter
 * with "Close". The presenter's callback then either shows the per-item errors or posts a sticky
 * MessageEvent and finishes.
 */
package com.app.wrench.smartprojectipms;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.wrench.smartprojectipms.customDataClasses.NcrListPage.NcrCustomClassList;
import com.app.wrench.smartprojectipms.customDataClasses.SnagCustomClassList;
import com.app.wrench.smartprojectipms.customDataClasses.issueListPage.IssueCustomClassList;
import com.app.wrench.smartprojectipms.event.MessageEvent;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessResponse;
import com.app.wrench.smartprojectipms.presenter.IssueListPresenter;
import com.app.wrench.smartprojectipms.presenter.NcrListPresenter;
import com.app.wrench.smartprojectipms.presenter.SnagListPresenter;
import com.app.wrench.smartprojectipms.view.CloseDefectActivityView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class CloseDefectActivity extends AppCompatActivity implements View.OnClickListener, CloseDefectActivityView {
    private static final String TAG = "CloseDefectActivity";
    TextView actual_finish_date;
    /**
     * Value written into every item on OK. It is always in the fixed dd/MMM/yyyy pattern, whatever
     * display format is set. It stays null until a date is picked, and Clear sets it to "".
     */
    String finishDateSave;
    Button btn_ok_dialog;
    TextView heading_tv;

    public static final String mypreference = "mypref";
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;

    Calendar myCalendar;
    DatePickerDialog.OnDateSetListener date;
    /**
     * Progress dialog shown while a close request runs; every response and error callback
     * dismisses it.
     */
    TransparentProgressDialog pd;
    CommonService commonService;

    String from = "";

    private List<SnagCustomClassList> snagCustomClassListList;
    private List<IssueCustomClassList> issueCustomClassListList;
    private List<NcrCustomClassList> ncrCustomClassListList;
    String property = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_close_defect);
        try {
            sharedpreferences = getSharedPreferences(mypreference, Context.MODE_PRIVATE);
            Intent intent = getIntent();
            // requireNonNull throws when the intent has no extras. The catch below then only logs
            // it, leaving heading, listeners and lists unset.
            from = Objects.requireNonNull(intent.getExtras()).getString("From", "");
            property = Objects.requireNonNull(intent.getExtras()).getString("Property", "");

            heading_tv = findViewById(R.id.heading_tv);
            actual_finish_date = findViewById(R.id.actual_finish_date);
            btn_ok_dialog = findViewById(R.id.btn_ok_dialog);

            commonService = new CommonService();
            pd = new TransparentProgressDialog(this);

            Gson gson = new Gson();
            // Only the branch whose name matches "From" (ignoring case) loads a list. The other
            // two list fields stay null, and OK only touches the matching one.
            if (from.equalsIgnoreCase("Snag")) {
                heading_tv.setText(R.string.Str_Close_Snag);

                String serializedObject = null;
                // All three types share the key "selectListDefectAndNcr", so the stored JSON must
                // match the element type chosen by "From".
                serializedObject = sharedpreferences.getString("selectListDefectAndNcr", null);
                Type type = new TypeToken<ArrayList<SnagCustomClassList>>() {
                }.getType();
                snagCustomClassListList = gson.fromJson(serializedObject, type);
                // A missing key gives null JSON, which Gson turns into null. The empty list keeps
                // the OK loop and the response loop from failing.
                if (snagCustomClassListList == null) {
                    snagCustomClassListList = new ArrayList<SnagCustomClassList>();
                }

            }

            if (from.equalsIgnoreCase("Issue")) {
                heading_tv.setText(R.string.Str_Close_issue);

                String serializedObject = null;
                serializedObject = sharedpreferences.getString("selectListDefectAndNcr", null);
                Type type = new TypeToken<ArrayList<IssueCustomClassList>>() {
                }.getType();
                issueCustomClassListList = gson.fromJson(serializedObject, type);
                if (issueCustomClassListList == null) {
                    issueCustomClassListList = new ArrayList<IssueCustomClassList>();
                }

            }

            if (from.equalsIgnoreCase("Ncr")) {

                // Property "1" or "2" picks the safety or quality heading. Any other value leaves
                // the heading text from the layout.
                if (property.equalsIgnoreCase("1")) {
                    heading_tv.setText(R.string.Str_Close_Non_Conformances_Safety);
                }

                if (property.equalsIgnoreCase("2")) {
                    heading_tv.setText(R.string.Str_Close_Non_Conformance_Quality);
                }

                String serializedObject = null;
                serializedObject = sharedpreferences.getString("selectListDefectAndNcr", null);
                Type type = new TypeToken<ArrayList<NcrCustomClassList>>() {
                }.getType();
                ncrCustomClassListList = gson.fromJson(serializedObject, type);
                if (ncrCustomClassListList == null) {
                    ncrCustomClassListList = new ArrayList<NcrCustomClassList>();
                }

            }

            myCalendar = Calendar.getInstance();

            btn_ok_dialog.setOnClickListener(this);
            actual_finish_date.setOnClickListener(this);


            // Stores the picked year, month and day in myCalendar and then chains into
            // updateLabel, which opens the time picker. Date and time are therefore always chosen
            // in that order.
            date = (view, year, monthOfYear, dayOfMonth) -> {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            };

        } catch (Exception ex) {
            Log.d(TAG, "onCreate: " + ex.getMessage());
        }
    }

    /**
     * First shows the picked date with the calendar's current time of day in both the display and
     * the saved format. It then opens a 12-hour time picker seeded with that hour and minute. If
     * the time picker is dismissed, the label and finishDateSave keep this first version.
     */
    public void updateLabel() {

        // User-chosen display pattern from preferences. It falls back to the same fixed pattern
        // used for saving.
        String dateFormat = sharedpreferences.getString("CommonDateFormat", "dd/MMM/yyyy hh:mm aaa");

        SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MMM/yyyy hh:mm aaa", Locale.getDefault());
        SimpleDateFormat sdf2 = new SimpleDateFormat(dateFormat, Locale.getDefault());
        // The format output is made uppercase, so a locale that gives "am"/"pm" shows "AM"/"PM".
        actual_finish_date.setText(sdf2.format(myCalendar.getTime()).replace("am", "AM").replace("pm", "PM"));
        finishDateSave = sdf1.format(myCalendar.getTime()).replace("am", "AM").replace("pm", "PM");

        int mHour = myCalendar.get(Calendar.HOUR_OF_DAY);
        int mMinute = myCalendar.get(Calendar.MINUTE);


        TimePickerDialog.OnTimeSetListener timePickerDialogListener = (view, hourOfDay, minute1) -> {
            String am_pm = "";

            // convert the 24-hour value to a 12-hour clock with an AM/PM suffix
            if (hourOfDay > 12) {
                hourOfDay -= 12;
                am_pm = getString(R.string.Str_PM);
            } else if (hourOfDay == 0) {
                hourOfDay += 12;
                am_pm = getString(R.string.Str_AM);
            } else if (hourOfDay == 12)
                am_pm = getString(R.string.Str_PM);
            else
                am_pm = getString(R.string.Str_AM);

            // The hour is not padded but the minute is. For example, 13:05 becomes "1:05 PM", 0:30
            // becomes "12:30 AM" and 12:00 becomes "12:00 PM".
            String time = hourOfDay + ":" + (minute1 < 10 ? "0" + minute1 : String.valueOf(minute1)) + " " + am_pm;
            // Formats the date with the display format's part before its first hour letter, and
            // appends the picked time. myCalendar keeps its old time; only the strings change.
            actual_finish_date.setText(new SimpleDateFormat(dateFormat.split("[hHkK]")[0].trim(), Locale.getDefault()).format(myCalendar.getTime()) + " " + time);
            // Makes the cut at the first space on the fixed pattern, so the saved value is always
            // in the form dd/MMM/yyyy h:mm AM/PM.
            finishDateSave = sdf1.format(myCalendar.getTime()).replace("am", "AM").replace("pm", "PM").substring(0, sdf1.format(myCalendar.getTime()).replace("am", "AM").replace("pm", "PM").indexOf(" ")) + " " + time;

        };

        // The false argument makes the time picker use a 12-hour layout.
        new TimePickerDialog(CloseDefectActivity.this, timePickerDialogListener, mHour, mMinute, false).show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.actual_finish_date:
                // Reads back whatever the label shows and parses it with the display pattern, so
                // the picker can reopen on the earlier date.
                String getDate = actual_finish_date.getText().toString();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(sharedpreferences.getString("CommonDateFormat", "dd/MMM/yyyy hh:mm aaa"), Locale.getDefault());
                Date date = null;
                try {
                    // An empty label or text that does not match the pattern throws here. The
                    // exception is printed and date stays null, which takes the else branch.
                    date = simpleDateFormat.parse(getDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                if (date != null) {
                    // The day, month and year are read as text and parsed; the month comes out
                    // 1-based, for example 3 for March.
                    int day = Integer.parseInt(DateFormat.format("dd", date).toString());
                    int monthNumber = Integer.parseInt(DateFormat.format("MM", date).toString());
                    int year = Integer.parseInt(DateFormat.format("yyyy", date).toString());

                    myCalendar.setTime(date);

                    DatePickerDialog datePickerDialog = new DatePickerDialog(CloseDefectActivity.this, this.date, year, monthNumber, day);
                    // 3600000 ms is one hour, so the latest selectable date is one hour past the
                    // current time.
                    datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() + 3600000);
                    // DatePicker months are 0-based, so monthNumber - 1 turns a parsed March (3)
                    // into 2 before the picker is shown.
                    datePickerDialog.getDatePicker().updateDate(year, monthNumber - 1, day);

                    // The neutral Clear button empties the label and the saved value and resets
                    // myCalendar to now, so the next open starts from today.
                    datePickerDialog.setButton(DatePickerDialog.BUTTON_NEUTRAL, getString(R.string.Str_Clear_New), (dialog, which) -> {
                        finishDateSave = "";
                        actual_finish_date.setText("");
                        myCalendar = Calendar.getInstance();
                    });
                    datePickerDialog.show();
                } else {
                    // With nothing parseable in the label, the picker opens on myCalendar, which
                    // is today unless a date was picked earlier.
                    DatePickerDialog datePickerDialog = new DatePickerDialog(CloseDefectActivity.this, this.date, myCalendar
                            .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                            myCalendar.get(Calendar.DAY_OF_MONTH));

                    datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() + 3600000);

                    datePickerDialog.setButton(DatePickerDialog.BUTTON_NEUTRAL, getString(R.string.Str_Clear_New), (dialog, which) -> {
                        finishDateSave = "";
                        actual_finish_date.setText("");
                        myCalendar = Calendar.getInstance();
                    });
                    datePickerDialog.show();
                }

                break;

            case R.id.btn_ok_dialog:
                // Each branch stamps the same finish date on every item of its list and sends the
                // whole list in one call. If no date was picked, the stamped value is null, or ""
                // after Clear.
                if (from.equalsIgnoreCase("Snag")) {
                    for (int i = 0; i < snagCustomClassListList.size(); i++) {
                        snagCustomClassListList.get(i).setActualFinishDate(finishDateSave);
                    }
                    new SnagListPresenter(this).getUpdateSnagStatusApprove(snagCustomClassListList, "Close");
                    // Shown after the request is started; the response or error callback for that
                    // list type dismisses it.
                    pd.show();
                }

                if (from.equalsIgnoreCase("Issue")) {
                    for (int i = 0; i < issueCustomClassListList.size(); i++) {
                        issueCustomClassListList.get(i).setACTUAL_FINISH_DATE(finishDateSave);
                    }
                    new IssueListPresenter(this).getUpdateIssueStatusApprove(issueCustomClassListList, "Close");
                    pd.show();
                }

                if (from.equalsIgnoreCase("Ncr")) {
                    for (int i = 0; i < ncrCustomClassListList.size(); i++) {
                        ncrCustomClassListList.get(i).setACTUAL_FINISH_DATE(finishDateSave);
                    }
                    new NcrListPresenter(this).getUpdateNcrStatusApprove(ncrCustomClassListList, "Close");
                    pd.show();
                }
        }
    }

    @Override
    public void snagStatusUpdateResponse(ProcessResponse processResponse) {
        try {
            pd.dismiss();
            Boolean isValidUpdate = false;
            Boolean isException = false;
            String status = "";
            // Each process detail is paired by position with the list item at the same index, so
            // the response entries must follow the order of the list that was sent. A status of -1
            // adds that item's reference number and its first error message as an HTML block. A
            // status of 1 marks at least one success.
            for (int i = 0; i < processResponse.getProcessDetails().size(); i++) {
                if (processResponse.getProcessDetails().get(i).getProcessStatus() == -1) {
                    status += "<br><u><b>" + snagCustomClassListList.get(i).getRefNo() + "</b></u><br>" + processResponse.getProcessDetails().get(i).getErrorDetails().get(0).getErrorMsg() + "<br>";
                } else if (processResponse.getProcessDetails().get(i).getProcessStatus() == 1) {
                    isValidUpdate = true;
                }
            }

            // Any error means the HTML dialog is shown, and its listener posts "Success with
            // error" and finishes. The callback then posts nothing else, even if some items
            // succeeded.
            if (!status.equalsIgnoreCase("")) {
                isException = true;
                CustomHtmlDialog customHtmlDialog = new CustomHtmlDialog(this, status);
                customHtmlDialog.show();
                customHtmlDialog.setCancelable(false);
                customHtmlDialog.setCanceledOnTouchOutside(false);
                customHtmlDialog.setCustomHtmlDialogListener(() -> {
                    EventBus.getDefault().postSticky(new MessageEvent("Success with error"));
                    finish();
                });
            }

            // If every entry has a status other than -1 and 1, or the response list is empty, no
            // event is posted and the activity stays open.
            if (isValidUpdate && !isException) {
                EventBus.getDefault().postSticky(new MessageEvent("Success"));
                finish();
            }
        } catch (Exception ex) {
            Log.d(TAG, "snagStatusUpdateResponse: " + ex.getMessage());
        }
    }

    @Override
    public void snagStatusProcessError(String msg) {
        try {
            pd.dismiss();
        } catch (Exception ex) {
            Log.d(TAG, "snagStatusProcessError: " + ex.getMessage());
        }
    }

    @Override
    public void issueStatusUpdateResponse(ProcessResponse processResponse) {
        try {
            pd.dismiss();
            Boolean isValidUpdate = false;
            Boolean isException = false;
            String status = "";
            // Same pairing as the snag response: detail i is matched to issue i, failures are
            // collected as HTML and a status of 1 counts as a success.
            for (int i = 0; i < processResponse.getProcessDetails().size(); i++) {
                if (processResponse.getProcessDetails().get(i).getProcessStatus() == -1) {
                    status += "<br><u><b>" + issueCustomClassListList.get(i).getREF_NO() + "</b></u><br>" + processResponse.getProcessDetails().get(i).getErrorDetails().get(0).getErrorMsg() + "<br>";
                } else if (processResponse.getProcessDetails().get(i).getProcessStatus() == 1) {
                    isValidUpdate = true;
                }
            }

            if (!status.equalsIgnoreCase("")) {
                isException = true;
                CustomHtmlDialog customHtmlDialog = new CustomHtmlDialog(this, status);
                customHtmlDialog.show();
                customHtmlDialog.setCancelable(false);
                customHtmlDialog.setCanceledOnTouchOutside(false);
                customHtmlDialog.setCustomHtmlDialogListener(() -> {
                    EventBus.getDefault().postSticky(new MessageEvent("Success with error"));
                    finish();
                });
            }

            // "Success" is posted only when nothing failed and at least one issue reported a
            // status of 1.
            if (isValidUpdate && !isException) {
                EventBus.getDefault().postSticky(new MessageEvent("Success"));
                finish();
            }
        } catch (Exception ex) {
            Log.d(TAG, "issueStatusUpdateResponse: " + ex.getMessage());
        }
    }

    @Override
    public void issueCloseUpdateResponseError(String msg) {
        try {
            pd.dismiss();
        } catch (Exception ex) {
            Log.d(TAG, "issueCloseUpdateResponseError: " + ex.getMessage());
        }
    }

    @Override
    public void ncrStatusCloseResponse(ProcessResponse processResponse) {
        try{
            pd.dismiss();
            Boolean isValidUpdate = false;
            Boolean isException = false;
            String status = "";
            // Same pairing as the other responses: detail i is matched to NCR i, and its REF_NO
            // heads the error block.
            for (int i = 0; i < processResponse.getProcessDetails().size(); i++) {
                if (processResponse.getProcessDetails().get(i).getProcessStatus() == -1) {
                    status += "<br><u><b>" + ncrCustomClassListList.get(i).getREF_NO() + "</b></u><br>" + processResponse.getProcessDetails().get(i).getErrorDetails().get(0).getErrorMsg() + "<br>";
                } else if (processResponse.getProcessDetails().get(i).getProcessStatus() == 1) {
                    isValidUpdate = true;
                }
            }

            if (!status.equalsIgnoreCase("")) {
                isException = true;
                CustomHtmlDialog customHtmlDialog = new CustomHtmlDialog(this, status);
                customHtmlDialog.show();
                customHtmlDialog.setCancelable(false);
                customHtmlDialog.setCanceledOnTouchOutside(false);
                customHtmlDialog.setCustomHtmlDialogListener(() -> {
                    EventBus.getDefault().postSticky(new MessageEvent("Success with error"));
                    finish();
                });
            }

            if (isValidUpdate && !isException) {
                EventBus.getDefault().postSticky(new MessageEvent("Success"));
                finish();
            }
        } catch (Exception ex) {
            Log.d(TAG, "ncrStatusCloseResponse: " + ex.getMessage());
        }
    }

    @Override
    public void ncrStatusProcessError(String msg) {
        try{
            pd.dismiss();
        } catch (Exception ex) {
            Log.d(TAG, "ncrStatusProcessError: " + ex.getMessage());
        }
    }
}
