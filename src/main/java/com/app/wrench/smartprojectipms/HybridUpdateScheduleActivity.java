/*
 * Records a new earned quantity against a task rule. It reads task and rule values from the intent
 * extras and turns the text "null" or empty values into defaults. It shows the budgeted, achieved
 * and remaining quantities, with remaining computed as budget minus achieved. encd_date holds the
 * encoded actual finish date that gets sent: at first it comes from the passed date or the current
 * time, and it is replaced whenever a date is picked. Send checks the connection and the inputs,
 * shows a progress dialog and calls the presenter. The presenter answers through
 * sendUpdateHybridResponse or sendUpdateHybridError, and both close that dialog.
 */
package com.app.wrench.smartprojectipms;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.app.wrench.smartprojectipms.model.Wbs.UpdateProgressResponse;
import com.app.wrench.smartprojectipms.presenter.TaskRuleForUpdateHybridPresenter;
import com.app.wrench.smartprojectipms.view.TaskRuleForUpdateHybridView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class HybridUpdateScheduleActivity extends BaseActivityNavigation implements TaskRuleForUpdateHybridView {

    TextView rule_name, budgeted_quantity, achieved_quantity, remaining_quantity, task_uom, actual_finish_date;
    EditText new_quantity, remarks;
    Button button_send;
    ActionBar actionbar;
    int taskId, ruleid;
    TransparentProgressDialog pd;
    /**
     * These values arrive as text, and the literal "null" means no value.
     */
    String quantity_achievedStr, ruleDesc, actual_dte, rule_name_str, earnedPercentageStr, remaining_quantityStr;
    CommonService commonService;
    /**
     * encd_date is the encoded date sent to the presenter. actualFinishDateStr is only the visible
     * label text, which send uses to check that a date exists.
     */
    String budgeted_quantityStr, task_uomStr, actualFinishDateStr, encd_date, ruleDescription;
    DatePickerDialog.OnDateSetListener date;
    Calendar myCalendar;
    TaskRuleForUpdateHybridPresenter taskRuleForUpdateHybridPresenter;
    int earned_value;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hybrid_update_schedule);
        actionbar = getSupportActionBar();
        actionbar.setDisplayHomeAsUpEnabled(true);
        commonService = new CommonService();
        pd = new TransparentProgressDialog(this);
        taskRuleForUpdateHybridPresenter = new TaskRuleForUpdateHybridPresenter(this);
        initView();


        // Keys the calling screen is expected to fill; the quantities arrive as strings.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            taskId = extras.getInt("taskId");
            ruleid = extras.getInt("ruleid");
            ruleDesc = extras.getString("ruleDesc");
            actual_dte = extras.getString("actual_dte");
            rule_name_str = extras.getString("rule_name_str");
            budgeted_quantityStr = extras.getString("budgeted_quantity");
            task_uomStr = extras.getString("task_uom");
            quantity_achievedStr = extras.getString("quantity_achieved");
            remaining_quantityStr = extras.getString("remaining_quantity");
        }

        // The text "null" is shown as "Not Set" rather than printed.
        if (!("null").equalsIgnoreCase(rule_name_str)) {
            rule_name.setText(rule_name_str);
        } else {
            rule_name.setText("Not Set");
        }


        // With no actual date yet, the current time is shown and also encoded for sending. With a
        // date passed in, that date is shown and encoded until the user picks another one.
        if (actual_dte.equalsIgnoreCase(getString(R.string.Str_Not_Set))) {
            String format1 = "dd/MMM/yyyy hh:mm a";
            SimpleDateFormat dateFormat = new SimpleDateFormat(format1, Locale.getDefault());
            Date dateObj = new Date();
            String putAcStartDate = dateFormat.format(dateObj);
            encd_date = commonService.DateEncode(commonService.DateEncodeConversion());
            actual_finish_date.setText(putAcStartDate);
        } else {
            actual_finish_date.setText(actual_dte);
            // The passed date is parsed with the "dd-MMM-yyyy hh:mm a" pattern, so it must arrive
            // in that form.
            encd_date = commonService.DateEncodeWithFormat(actual_dte, "dd-MMM-yyyy hh:mm a");
        }

        // A missing or empty budget is shown as 0.0.
        if (budgeted_quantityStr != null) {
            if (budgeted_quantityStr.equalsIgnoreCase("")) {
                budgeted_quantity.setText("0.0");
            } else
                budgeted_quantity.setText(budgeted_quantityStr);
        } else {
            budgeted_quantity.setText("0.0");
        }

        // The text "null" is replaced here so the display and the subtraction below both see
        // numbers.
        if (quantity_achievedStr.equalsIgnoreCase("null")) {
            quantity_achievedStr = "0.0";
        }

        if (remaining_quantityStr.equalsIgnoreCase("null")) {
            remaining_quantityStr = "0";
        }

        if (!("null").equalsIgnoreCase(quantity_achievedStr)) {
            if (quantity_achievedStr.equalsIgnoreCase("")) {
                achieved_quantity.setText("0.0");
            } else
                achieved_quantity.setText(quantity_achievedStr);
        } else {
            achieved_quantity.setText("Not Set");
        }

        // Remaining is recomputed from budget minus achieved; the passed remaining_quantity is not
        // shown. Empty values become "0" so parseDouble does not throw. Example: budget "100" and
        // achieved "37.5" give 62.5.
        if (budgeted_quantityStr != null && quantity_achievedStr != null) {

            if (budgeted_quantityStr.equalsIgnoreCase("")) {
                budgeted_quantityStr = "0";
            }

            if (quantity_achievedStr.equalsIgnoreCase("")) {
                quantity_achievedStr = "0";
            }

            double remaining_value = Double.parseDouble(budgeted_quantityStr) - Double.parseDouble(quantity_achievedStr);
            remaining_quantity.setText("" + remaining_value);
        } else {
            remaining_quantity.setText("0.0");
        }


        if (!("null").equalsIgnoreCase(task_uomStr))
            task_uom.setText(task_uomStr);
        else
            task_uom.setText("");


        // Creates myCalendar and the date listener; both click handlers below pass them to the
        // picker.
        populateCalendar();

        actual_finish_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(v.getContext(), date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        actual_finish_date.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of getCompoundDrawables is the right-hand drawable.
                final int DRAWABLE_RIGHT = 2;

                // Only a release over the right-hand icon opens the picker here. Returning true
                // consumes the event, so the click listener does not open a second picker.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (event.getX() >= (actual_finish_date.getWidth() - actual_finish_date.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                        new DatePickerDialog(v.getContext(), date, myCalendar
                                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                                myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                        return true;
                    }
                }
                return false;
            }
        });


        button_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text sent to the presenter is the rule description with " - Earned Quantity
                // " added.
                ruleDescription = ruleDesc + " - Earned Quantity ";
                actualFinishDateStr = actual_finish_date.getText().toString();
                String newQqntyEditText = new_quantity.getText().toString();
                String remarksET = remarks.getText().toString();

                // Checks run in order: connection, then a quantity, then a date, then no trailing
                // dot. "12." is rejected and "12.5" is sent as 12.5f.
                if (!commonService.checkConnection()) {
                    commonService.showToast(getString(R.string.Str_Show_Toast_Error), HybridUpdateScheduleActivity.this);
                } else if (!newQqntyEditText.isEmpty()) {
                    if (!actualFinishDateStr.isEmpty()) {
                        if (newQqntyEditText.endsWith(".")) {
                            commonService.showToast(getString(R.string.Str_Enter_A_Valid_Number), HybridUpdateScheduleActivity.this);
                        } else {
                            // Shown before the request; it is dismissed in the response and error
                            // callbacks.
                            pd.show();
                            taskRuleForUpdateHybridPresenter.sendUpdateHybrid(encd_date, Float.parseFloat(newQqntyEditText),
                                    ruleid, ruleDescription, taskId, remarksET);
                        }
                    } else {
                        commonService.showToast(getString(R.string.Str_Select_Actual_Finish_Date), HybridUpdateScheduleActivity.this);
                    }
                } else {
                    commonService.showToast(getString(R.string.Str_Please_Enter_new_Quantity), HybridUpdateScheduleActivity.this);
                }
            }
        });
    }


    /**
     * The picker only sets year, month and day. The time of day stays at the moment myCalendar was
     * created, so a picked date carries that hour and minute.
     */
    private void populateCalendar() {

        myCalendar = Calendar.getInstance();
        date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                // The encoded string includes seconds, while the label below uses slashes and no
                // seconds.
                String encoded = "dd-MMM-yyyy hh:mm:ss a";
                String dateStringEncoded = new SimpleDateFormat(encoded, Locale.getDefault()).format(myCalendar.getTime());

                String format1 = "dd/MMM/yyyy hh:mm a";
                String dateStringFormat = new SimpleDateFormat(format1, Locale.getDefault()).format(myCalendar.getTime());
                actual_finish_date.setText("" + dateStringFormat);
                encd_date = commonService.DateEncode(dateStringEncoded);
                Log.d("kkkw", encd_date);
            }

        };
    }

    /**
     * Parses the text into a Date, then rebuilds the same wall-clock fields as UTC, which drops
     * the device's time-zone offset. It returns the milliseconds wrapped as
     * "/Date(<millis>+0000)/".
     */
    private String DateEncode(String dateValue) {
        Date dat = new Date(dateValue);
        Date ati = new Date(Date.UTC(dat.getYear(), dat.getMonth(), dat.getDate(),
                dat.getHours(), dat.getMinutes(), dat.getSeconds()));
        long timeLong2 = ati.getTime();
        return "/Date(" + timeLong2 + "+0000)/";
    }

    private void initView() {
        rule_name = findViewById(R.id.rule_name);
        budgeted_quantity = findViewById(R.id.budgeted_quantity);
        achieved_quantity = findViewById(R.id.achieved_quantity);
        remaining_quantity = findViewById(R.id.remaining_quantity);
        task_uom = findViewById(R.id.task_uom);
        actual_finish_date = findViewById(R.id.actual_finish_date);
        button_send = findViewById(R.id.btn_send_update_hybrid);
        new_quantity = findViewById(R.id.new_quantity);
        remarks = findViewById(R.id.remarks);

    }

    /**
     * An empty first error message counts as success. A missing list or empty list throws, which
     * is caught and leaves "", so that also counts as success.
     */
    @Override
    public void sendUpdateHybridResponse(UpdateProgressResponse updateProgressResponse) {
        String strSuccessResponseDialog = "";
        try {
            strSuccessResponseDialog = updateProgressResponse.getErrorMsg().get(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (strSuccessResponseDialog.equalsIgnoreCase("")) {
            pd.dismiss();
            // Leaves the screen before the success toast; the toast uses this activity as its
            // context.
            onBackPressed();
            commonService.showToast(getString(R.string.Str_updated_successfully), this);
        } else {
            pd.dismiss();
            // A server message is shown in a dialog that can only be closed from inside it, and
            // the screen stays open.
            CustomHtmlDialog customHtmlDialog = new CustomHtmlDialog(this, strSuccessResponseDialog);
            customHtmlDialog.setCanceledOnTouchOutside(false);
            customHtmlDialog.setCancelable(false);
            customHtmlDialog.show();
        }
    }

    @Override
    public void sendUpdateHybridError(String message) {
        // Only closes the progress dialog; the message is not shown to the user.
        pd.dismiss();
    }
}
