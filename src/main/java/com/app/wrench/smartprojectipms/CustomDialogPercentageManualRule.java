/*
 * Shows a dialog for recording a new percent-complete value against one task, next to its current
 * earned, early and late percentages and an actual finish date that starts as today. Tapping the
 * date opens a picker seeded from the shown text. The listener built by populateCalendar writes
 * the picked date back to the label and into encd_date, the encoded date string the update sends.
 * The send button checks the typed percentage, hands it to UpdateProgressDialogPresenter as a
 * "Percentage" update and shows a spinner. Of the UpdateProgressDialogView callbacks, only the
 * no-quantity and error ones act here; on success the listener gets the task and its list position
 * before the dialog closes.
 */
package com.app.wrench.smartprojectipms;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.app.wrench.smartprojectipms.customDataClasses.UpdateTaskCustom;
import com.app.wrench.smartprojectipms.interfaces.CustomDialogPercentageManualRuleDialogListener;
import com.app.wrench.smartprojectipms.model.Wbs.CreateRuleResponse;
import com.app.wrench.smartprojectipms.presenter.UpdateProgressDialogPresenter;
import com.app.wrench.smartprojectipms.view.UpdateProgressDialogView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Holds the task being edited and its list position, which is passed back unchanged to the
 * listener after a successful update.
 */
public class CustomDialogPercentageManualRule extends Dialog implements UpdateProgressDialogView {
    Context context;
    UpdateTaskCustom updateTaskCustom;
    Button btn_send_update_qty;
    TextView task_name, earned_percentage, actual_finish_date, early_progress, late_progress;
    EditText new_percentage;
    Calendar myCalendar;
    CommonService commonService;
    DatePickerDialog.OnDateSetListener date;
    TransparentProgressDialog pd;
    /**
     * Starts empty but is filled in onCreate, before any tap can read it, and is overwritten each
     * time a date is picked.
     */
    String encd_date="";
    int position;
    CustomDialogPercentageManualRuleDialogListener customDialogPercentageManualRuleDialogListener;
    /**
     * Only stores the arguments; views, the spinner and the calendar stay null until onCreate runs
     * when the dialog is first shown.
     */
    public CustomDialogPercentageManualRule(Context context, UpdateTaskCustom updateTaskCustom, int position) {
        super(context);
        this.context = context;
        this.updateTaskCustom = updateTaskCustom;
        this.position = position;
    }

    /**
     * Must be set before a successful response arrives, because the success path calls this
     * listener directly.
     */
    public void setCustomDialogPercentageManualRuleDialogListener(CustomDialogPercentageManualRuleDialogListener manualRuleDialogListener) {
        this.customDialogPercentageManualRuleDialogListener = manualRuleDialogListener;

    }

    @SuppressLint("SimpleDateFormat")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since Android refuses window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.manual_rule_update_percentage);

        btn_send_update_qty      = findViewById(R.id.btn_send_update_qty);
        task_name                = findViewById(R.id.task_name);
        earned_percentage              = findViewById(R.id.earned_percentage);
        new_percentage           = findViewById(R.id.new_percentage);
        actual_finish_date       = findViewById(R.id.actual_finish_date);
        early_progress           = findViewById(R.id.early_progress);
        late_progress            = findViewById(R.id.late_progress);
        commonService            = new CommonService();
        myCalendar               = Calendar.getInstance();
        pd                       = new TransparentProgressDialog(context);
        //setting data of task to update
        task_name.setText(updateTaskCustom.getTaskName());

        // With zero decimals the values are cut at the dot by string slicing, not rounded, so 45.7
        // shows as "45" and 99.9 as "99".
        if(updateTaskCustom.getDecimalSize()==0){
            if(updateTaskCustom.getPercentCompleted().toString().contains(".")){
                earned_percentage.setText(updateTaskCustom.getPercentCompleted().toString().substring(0,updateTaskCustom.getPercentCompleted().toString().indexOf(".")));
            }
            else {
                earned_percentage.setText(""+updateTaskCustom.getPercentCompleted().toString());
            }

            if(updateTaskCustom.getEarlyPercentage().toString().contains(".")){
                early_progress.setText(updateTaskCustom.getEarlyPercentage().toString().substring(0,updateTaskCustom.getEarlyPercentage().toString().indexOf(".")));
            }
            else {
                early_progress.setText(""+updateTaskCustom.getEarlyPercentage().toString());
            }

            if(updateTaskCustom.getLatePercentage().toString().contains(".")){
                late_progress.setText(updateTaskCustom.getLatePercentage().toString().substring(0,updateTaskCustom.getLatePercentage().toString().indexOf(".")));
            }
            else {
                late_progress.setText(""+updateTaskCustom.getLatePercentage());
            }

        }
        else {
            // Builds a pattern of "0." plus one zero per decimal place, so a decimal size of 2
            // gives "0.00" and 45.678 shows as "45.68"; df uses the device locale's symbols, so
            // the separator may be a comma.
            String stringa="0.";
            for (int i=0;i<updateTaskCustom.getDecimalSize();i++) {
                stringa = stringa + "0" ;
            }
            DecimalFormat df = new DecimalFormat(stringa);
            // Formats with US symbols so the text always uses a dot, which Float.parseFloat can
            // read whatever the device locale.
            float progress=Float.parseFloat(new DecimalFormat(stringa, DecimalFormatSymbols.getInstance(Locale.US)).format(updateTaskCustom.getPercentCompleted()));
            earned_percentage.setText(""+df.format(updateTaskCustom.getPercentCompleted()));
            early_progress.setText(""+df.format(updateTaskCustom.getEarlyPercentage()));
            late_progress.setText(""+df.format(updateTaskCustom.getLatePercentage()));
        }

        // The label uses the dd/MMM/yyyy layout that the date click handler parses back by
        // splitting on the slashes, so the two must stay in step.
        String actual_finish_date_str = new SimpleDateFormat("dd/MMM/yyyy", Locale.getDefault()).format(new Date());
        actual_finish_date.setText(actual_finish_date_str);

        String myFormat = "dd-MMM-yyyy hh:mm:ss a";

        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.getDefault());

        // The first encoded date takes the calendar's current time, including hours, minutes and
        // the AM/PM marker, before DateEncode converts it for sending.
        encd_date = sdf.format(myCalendar.getTime());
        encd_date = commonService.DateEncode(encd_date);
        Log.d("kkkw", encd_date);
        //opening the date picker preset to the shown date
        actual_finish_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rebuilds the date listener on every tap so that date is not null when the picker
                // below is built with it.
                populateCalendar();
                int day;
                int month;
                int year;
                // An empty label falls back to the calendar fields; otherwise the day is read
                // before the first slash, the month name between the slashes via getMonth, and the
                // year after the last slash.
                if (actual_finish_date.getText().toString().equalsIgnoreCase("")){
                    year = myCalendar.get(Calendar.YEAR);
                    month = myCalendar.get(Calendar.MONTH);
                    day = myCalendar.get(Calendar.DAY_OF_MONTH);
                }
                else {

                    day=Integer.parseInt(actual_finish_date.getText().toString().substring(0,actual_finish_date.getText().toString().indexOf("/")));
                    String month_str=actual_finish_date.getText().toString().substring(actual_finish_date.getText().toString().indexOf("/")+1,actual_finish_date.getText().toString().lastIndexOf("/"));
                    month=commonService.getMonth(month_str);
                    year=Integer.parseInt(actual_finish_date.getText().toString().substring(actual_finish_date.getText().toString().lastIndexOf("/")+1,actual_finish_date.getText().toString().length()));
                }

                new DatePickerDialog(view.getContext(), date, year,month,day).show();
            }
        });
        //calling task on button click to update details
        btn_send_update_qty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order: connection, empty input, the point-format check (its true
                // result means a toast), and only then the numeric range.
                if (!commonService.checkConnection()){
                    commonService.showToast(context.getString(R.string.Str_Show_Toast_Error), context);
                }
                else if (new_percentage.getText().toString().equalsIgnoreCase("")){
                    commonService.showToast(context.getString(R.string.Str_Enter_percentage), context);
                }
                else if (commonService.checkPointFormat(""+new_percentage.getText().toString())) {
                    commonService.showToast(context.getString(R.string.Str_Enter_Valid_Value_For_Progress), context);
                }

                else{
                    // Anything above 100 or exactly 0 is refused; other values go on to the dot
                    // check.
                    Float check=Float.parseFloat(new_percentage.getText().toString());
                    if (check>100){
                        commonService.showToast(context.getString(R.string.Str_Percentage_Greater_Than_Hundread), context);
                    }
                    else if (check==0){
                        commonService.showToast(context.getString(R.string.Str_Enter_Valid_Value_For_Progress), context);
                    }
                    else if (new_percentage.getText().toString().contains(".")){
                        String check_for_dot=new_percentage.getText().toString().substring(new_percentage.getText().toString().indexOf(".")+1,new_percentage.getText().toString().length());
                        if (check_for_dot.length()==0){
                            commonService.showToast(context.getString(R.string.Str_Enter_A_Number), context);
                        }
                        else {
                            // Each send builds a new presenter bound to this dialog; in
                            // "Percentage" mode the quantity and remarks slots are null and the
                            // typed text fills the percentage slot.
                            UpdateProgressDialogPresenter updateProgressDialogPresenter=new UpdateProgressDialogPresenter(CustomDialogPercentageManualRule.this);
                            updateProgressDialogPresenter.updateQuantity(context,"Percentage",null,null,new_percentage.getText().toString(),encd_date,updateTaskCustom.getTaskId());
                            // The spinner is shown after the request starts and is dismissed in
                            // updateProgressDialogNoQuantity or updateProgressDialogError.
                            pd.show();
                        }

                    }
                    else {
                        UpdateProgressDialogPresenter updateProgressDialogPresenter=new UpdateProgressDialogPresenter(CustomDialogPercentageManualRule.this);
                        updateProgressDialogPresenter.updateQuantity(context,"Percentage",null,null,new_percentage.getText().toString(),encd_date,updateTaskCustom.getTaskId());
                        pd.show();
                    }
                }
            }
        });
    }
    // builds the listener that shows and encodes the picked date
    @SuppressLint("SimpleDateFormat")
    private void populateCalendar() {
        // Only the date fields of myCalendar change, so the encoded value keeps the time of day
        // taken when the calendar was created; re-encoding here makes the next send use the picked
        // date.
        date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String myFormat = "dd/MMM/yyyy";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.getDefault());
                String text = sdf.format(myCalendar.getTime());
                actual_finish_date.setText(""+text);
                String myFormat_enc = "dd-MMM-yyyy hh:mm:ss a";
                SimpleDateFormat sdf_enc = new SimpleDateFormat(myFormat_enc, Locale.getDefault());
                encd_date = sdf_enc.format(myCalendar.getTime());
                encd_date = commonService.DateEncode(encd_date);
                Log.d("kkkw", encd_date);

            }
        };
    }





    /**
     * Quantity results are ignored in this dialog.
     */
    @Override
    public void updateProgressDialogQuantity(CreateRuleResponse updateQuantityResponse) {

    }

    /**
     * An error list keeps the dialog open with the typed value so the user can retry; otherwise it
     * shows a success toast, notifies the listener, then closes. Any exception is only logged.
     */
    @Override
    public void updateProgressDialogNoQuantity(CreateRuleResponse updateNoQuantityResponse) {
        try {
            pd.dismiss();
            if (updateNoQuantityResponse.getErrorMsg() != null){
                commonService.showErrorMsg(updateNoQuantityResponse.getErrorMsg(), context);
            }
            else {
                commonService.showToast(context.getString(R.string.Str_updated_successfully), context);

                    customDialogPercentageManualRuleDialogListener.updateCustompercentage(updateTaskCustom,position);

                dismiss();

            }

        }  catch (Exception e){
            Log.d("e", e.getMessage());
        }

    }

    /**
     * Closes both the spinner and the dialog without showing the error text.
     */
    @Override
    public void updateProgressDialogError(String error) {
        try {
            pd.dismiss();
            dismiss();
        }  catch (Exception e){
            Log.d("e", e.getMessage());
        }

    }
}
