/*
 * Lets the user send a new earned percentage for a task rule. onCreate reads the task id, rule id,
 * rule description, actual date, rule name and earned percentage from the intent extras and writes
 * them into the labels. It also sets encd_date, the encoded finish date, which the date picker
 * listener later replaces. The send button checks connectivity, a non-empty percentage, a
 * non-empty date label and no trailing dot. It then shows the progress dialog and passes
 * encd_date, the parsed percentage, the rule id, a description and the task id to the presenter.
 * Both view callbacks close the progress dialog; an empty error message closes the screen with a
 * success toast, otherwise the message appears in an HTML dialog.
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

import androidx.appcompat.app.ActionBar;

import com.app.wrench.smartprojectipms.interfaces.CustomHtmlDialogListener;
import com.app.wrench.smartprojectipms.model.Wbs.UpdateProgressResponse;
import com.app.wrench.smartprojectipms.presenter.TaskRuleForUpdatePercentagePresenter;
import com.app.wrench.smartprojectipms.view.TaskRuleForUpdatePercentageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class PercentageUpdateScheduleActivity extends BaseActivityNavigation implements TaskRuleForUpdatePercentageView {
    TransparentProgressDialog pd;
    TextView rule_name,earned_percentage,actual_finish_date;
    EditText new_percentage;
    Button btn_send_update_prcntge;
    String rule_name_str, actual_dte,earnedPercentageStr,actualFinishDateStr;
    ActionBar actionbar;
    CommonService commonService;
    /**
     * Encoded finish date that is sent with the update. It is set in onCreate and replaced on each
     * date pick, so the value sent is whatever was set last, not something re-read from the label.
     */
    String encd_date = "";
    String ruleDesc;
    int earned_value;
    String ruleDescription;
    int taskId, ruleid;
    TaskRuleForUpdatePercentagePresenter taskRuleForUpdatePercentagePresenter;

    /**
     * Holds the picked date and starts at the moment populateCalendar runs. The picker only
     * changes year, month and day, so its time of day stays that initial time.
     */
    Calendar myCalendar;
    DatePickerDialog.OnDateSetListener date;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_percentage_update_schedule);

        try {

            actionbar=getSupportActionBar();
            actionbar.setDisplayHomeAsUpEnabled(true);

            commonService = new CommonService();
            pd = new TransparentProgressDialog(this);
            // The presenter receives this activity as its TaskRuleForUpdatePercentageView, the
            // interface whose two callbacks are implemented at the end of this class.
            taskRuleForUpdatePercentagePresenter = new TaskRuleForUpdatePercentagePresenter(this);
            // Views must be bound before the extras are written into them below.
            initView();

            Bundle mBundle = getIntent().getExtras();
            // Without extras, taskId and ruleid stay 0 and the string fields stay null.
            if (mBundle != null) {
                taskId = mBundle.getInt("taskId");
                ruleid = mBundle.getInt("ruleid");
                ruleDesc = mBundle.getString("ruleDesc");
                // Unlike the other strings, a missing actual date key yields an empty string
                // rather than null.
                actual_dte = mBundle.getString("actual_dte", "");
                rule_name_str = mBundle.getString("rule_name_str");
                earnedPercentageStr = mBundle.getString("earnedPercentage");


            }

            // Only the literal text "null", in any letter case, counts as unset here, and the
            // label then shows the not-set string.
            if (!"null".equalsIgnoreCase(rule_name_str)) {
                rule_name.setText(rule_name_str);
            }
            else
            {
                rule_name.setText(getString(R.string.Str_Not_Set));
            }
            // With no actual date yet, the current moment is shown and encoded into encd_date. A
            // passed date is shown and encoded until the user picks a date in the picker.
            if(actual_dte.equalsIgnoreCase(getString(R.string.Str_Not_Set)))
            {
               String encd_dte = new SimpleDateFormat("dd/MMM/yyyy hh:mm a", Locale.getDefault()).format(new Date());
                actual_finish_date.setText(encd_dte);
                // The label shows the current time in the device locale, while encd_date comes
                // from commonService's own current-date conversion.
                encd_date=commonService.DateEncode(commonService.DateEncodeConversion());




            } else{
                actual_finish_date.setText(actual_dte);
                encd_date=commonService.DateEncodeWithFormat(actual_dte, "dd-MMM-yyyy hh:mm a");
            }
            if (!"null".equalsIgnoreCase(earnedPercentageStr)) {
                earned_percentage.setText(earnedPercentageStr);
            }else{
                earned_percentage.setText(getString(R.string.Str_Not_Set));
            }

            // Must run before the date label can be tapped, because the click handler hands the
            // listener created there to the picker.
            populateCalendar();
            actual_finish_date.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picker opens on myCalendar's year, month and day: today until a date is
                    // picked, and the last picked date after that.
                    new DatePickerDialog(v.getContext(), date, myCalendar
                            .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                            myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                }
            });
            btn_send_update_prcntge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Rebuilt on every tap; for example, a ruleDesc of "Paint" gives "Paint -
                    // Earned Percentage ".
                    ruleDescription = ruleDesc + " - Earned Percentage ";
                    actualFinishDateStr = actual_finish_date.getText().toString();
                    String new_perc_str = String.valueOf(new_percentage.getText().toString());
                    if (commonService.checkConnection()) {
                        if(!new_perc_str.isEmpty()){
                            // The label is only checked for emptiness; the date actually sent is
                            // encd_date.
                            if(!actualFinishDateStr.isEmpty())
                            {
                                // Input such as "12." is refused with a toast, while "12.5" passes
                                // and is sent as 12.5f.
                                if (new_perc_str.endsWith(".")) {
                                    commonService.showToast(getString(R.string.Str_Enter_A_Valid_Number), PercentageUpdateScheduleActivity.this);
                                }
                                else {
                                    // The progress dialog stays up until one of the two callbacks
                                    // below dismisses it.
                                    pd.show();
                                    taskRuleForUpdatePercentagePresenter.sendUpdatePercentage(encd_date, Float.parseFloat(new_perc_str), ruleid, ruleDescription, taskId);
                                }
                            }else {
                                commonService.showToast(getString(R.string.Str_Select_Actual_Finish_Date_New),
                                PercentageUpdateScheduleActivity.this);
                            }
                        }
                        else {
                            commonService.showToast(getString(R.string.Str_Enter_New_Percentage), PercentageUpdateScheduleActivity.this);
                        }
                    } else {
                        commonService.showToast(getString(R.string.Str_Show_Toast_Error), PercentageUpdateScheduleActivity.this);
                    }

                }
            });

        }catch(Exception e)  {
            // Any exception during setup is only logged, so the screen can stay open with partly
            // filled views.
            Log.d("e",e.toString());
        }
    }
    private void populateCalendar() {
        try {

            myCalendar = Calendar.getInstance();
            date = new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear,
                                      int dayOfMonth) {
                    // DatePicker months are zero-based like Calendar.MONTH, so monthOfYear is
                    // stored as is; for example, 0 means January.
                    myCalendar.set(Calendar.YEAR, year);
                    myCalendar.set(Calendar.MONTH, monthOfYear);
                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    // Two renderings of the same moment: the dash pattern with seconds is what
                    // gets encoded, and the slash pattern without seconds is what the label shows.
                    String formattedDate = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a", Locale.getDefault()).format(myCalendar.getTime());
                    String encd_date1 = new SimpleDateFormat("dd/MMM/yyyy hh:mm a", Locale.getDefault()).format(myCalendar.getTime());
                    actual_finish_date.setText(""+encd_date1);
                    encd_date = commonService.DateEncode(formattedDate);
                    Log.d("kkkw",encd_date);
                }
            };
        }catch(Exception e)  {
            Log.d("e",e.toString());
        }
    }
    private String time2LocalTimeZone(String rowdate) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault());
        String fDate = null;
        Date rawoffsettime = null;
        try {
            rawoffsettime = simpleDateFormat.parse(rowdate);
            long datetime = rawoffsettime.getTime();
            fDate = "/Date(" + datetime + ")/";
            Log.d("eeeeed", fDate);

        } catch (ParseException ex) {
            Date now = new Date();
            long datetime = now.getTime();
            fDate = "/Date(" + datetime + ")/";
            Log.d("eeeeed catch", fDate);
        }
        return fDate;
    }
    private String dateFormatter(String timestamp) {
        String finalDate="";
        try{

            if (!"null".equalsIgnoreCase(timestamp)) {
                finalDate = commonService.DateParsorFullFormat(timestamp);
            }else{
                finalDate = getString(R.string.Str_Not_Set);

            }

        }catch(Exception e) { return null; }
        return finalDate;
    }




    private void initView() {
        try {
            rule_name = findViewById(R.id.rule_name);
            earned_percentage = findViewById(R.id.earned_percentage);
            actual_finish_date = findViewById(R.id.actual_finish_date);
            btn_send_update_prcntge = findViewById(R.id.btn_send_update_prcntge);
            new_percentage = findViewById(R.id.new_percentage);

        } catch (Exception e){
            Log.d("e",e.toString());
        }

    }

    @Override
    public void sendUpdatePercentageResponse(UpdateProgressResponse updateProgressResponse) {

        String errorMessage="";
        try {
            // The first error entry decides the outcome. If the response or its list cannot be
            // read, the message stays empty and the success branch runs.
            errorMessage = updateProgressResponse.getErrorMsg().get(0);
        }catch (Exception e){
            e.printStackTrace();
        }

        try {
            if (errorMessage.equalsIgnoreCase("")) {
                pd.dismiss();
                // Leaves this screen as if back were pressed, once the update is reported without
                // an error.
                onBackPressed();
                commonService.showToast(getString(R.string.Str_updatedSuccessfully), PercentageUpdateScheduleActivity.this);

            } else {
                pd.dismiss();
                // The returned message is shown as HTML, and its close listener does nothing, so
                // this screen stays open for another attempt.
                CustomHtmlDialog dialog = new CustomHtmlDialog(PercentageUpdateScheduleActivity.this, errorMessage);
                dialog.show();
                dialog.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
                    @Override
                    public void customHtmlDiloagClosed() {
                    }

                });

            }

        }catch (Exception e)  {
            Log.d("e",e.toString());
        }


    }

    @Override
    public void sendUpdatePercentageError(String s) {

        try {
            // On error only the progress dialog is closed; the message s is not shown, and any
            // exception from dismissing is ignored.
            pd.dismiss();
        }catch (Exception e){

        }
    }
}
