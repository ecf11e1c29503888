/*
 * Shows the quantity figures of one rule on one task and lets the user send a new earned quantity
 * with a finish date and remarks. onCreate reads the task, rule and description from the intent
 * extras and asks the presenter for the task's figures; updateQuantityResponse fills the screen,
 * presets the finish date and sets up the date picker. The send button checks the inputs and
 * passes them to the presenter; sendUpdateQuantityResponse closes the screen or shows the returned
 * error. The progress dialog shown before each presenter call is dismissed in the matching
 * response or error callback.
 */
package com.app.wrench.smartprojectipms;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.app.wrench.smartprojectipms.model.Wbs.TaskRuleDetail;
import com.app.wrench.smartprojectipms.model.Wbs.TaskRuleResponse;
import com.app.wrench.smartprojectipms.model.Wbs.UpdateProgressResponse;
import com.app.wrench.smartprojectipms.presenter.TaskRuleForUpdateQuantityPresenter;
import com.app.wrench.smartprojectipms.view.TaskRuleForUpdateQuantityView;
import com.app.wrench.smartprojectipms.widget.InputFilterDecimal;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TaskRuleForUpdateQuantityActivity extends BaseActivityNavigation implements TaskRuleForUpdateQuantityView{

    CommonService commonService;
    TextView rule_name,budgeted_quantity,estimated_quantity,actual_finish_date,
            forecasted_quantity,remaining_quantity,cumulated_quantity,task_uom;
    EditText remarks,new_quantity,prev_quantity;
    ActionBar actionbar;
    /**
     * Encoded finish date sent with the update; it stays empty until updateQuantityResponse finds
     * the rule, and the send button refuses to send while it is empty.
     */
    String encd_date="";
    TransparentProgressDialog pd;
    TaskRuleForUpdateQuantityPresenter taskRuleForUpdateQuantityPresenter;
    int taskId, ruleid;
    Button btn_send_update_qty;
    String ruleDesc, act_date;

    DatePickerDialog.OnDateSetListener date;
    Calendar myCalendar;
    Calendar calendar;
    /**
     * Read from the "enablePrevAchvQty" preference with -1 as the default; only the value 1 shows
     * the previous and cumulative quantity row.
     */
    int showHidePrevAchvdQty;
    LinearLayout ln_prev_cum_qty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_task_rule_for_update_quantity);
        try {
            actionbar = getSupportActionBar();
            actionbar.setDisplayHomeAsUpEnabled(true);
            commonService = new CommonService();
            pd = new TransparentProgressDialog(this);
            taskRuleForUpdateQuantityPresenter = new TaskRuleForUpdateQuantityPresenter(this);
            sharedpreferences = getSharedPreferences("mypref", Context.MODE_PRIVATE);
            showHidePrevAchvdQty=sharedpreferences.getInt("enablePrevAchvQty", -1);
            calendar = Calendar.getInstance();
            initView();

            if(showHidePrevAchvdQty==1){
                ln_prev_cum_qty.setVisibility(View.VISIBLE);
            }else{
                ln_prev_cum_qty.setVisibility(View.GONE);
            }

            // If there are no extras, taskId and ruleid stay 0 and ruleDesc stays null.
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                taskId = bundle.getInt("taskId");
                ruleid = bundle.getInt("ruleid");
                ruleDesc = bundle.getString("ruleDesc");
            }

            if (!commonService.checkConnection()) {
                commonService.showToast(getString(R.string.Str_Show_Toast_Error), this);
            } else {
                pd.show();
                taskRuleForUpdateQuantityPresenter.getUpdateQuantityDetails("" + taskId);
            }

            // The try around this block only covers registering the listener; the checks inside
            // run later on each click.
            btn_send_update_qty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    float prev_achieved_quantity=0;
                    String new_qua = new_quantity.getText().toString();
                    String pev_qua = prev_quantity.getText().toString();
                    String cumm_qua = cumulated_quantity.getText().toString();
                    // The description sent to the presenter is the rule description from the
                    // intent with " - Earned Quantity " appended.
                    String rule_des = ruleDesc + " - Earned Quantity ";
                    int rule_id = ruleid;
                    String remark = remarks.getText().toString();
                    if (!commonService.checkConnection()) {
                        commonService.showToast(getString(R.string.Str_Show_Toast_Error), TaskRuleForUpdateQuantityActivity.this);
                    } else {
                        // Checks run in this order: connection, new quantity present, finish date
                        // set, new quantity not ending in ".", previous quantity not ending in
                        // "."; the first failure shows its toast and nothing is sent.
                        if (!new_qua.isEmpty()) {
                            if (!encd_date.isEmpty()) {
                                if(new_qua.endsWith(".")) {
                                    commonService.showToast(getString(R.string.Str_Enter_A_Valid_Number), TaskRuleForUpdateQuantityActivity.this);
                                }else {

                                    // An empty previous quantity leaves prev_achieved_quantity at
                                    // 0, so any positive new quantity then fails the comparison
                                    // below.
                                    if(!pev_qua.isEmpty()){
                                        if (pev_qua.endsWith(".")) {
                                            commonService.showToast(getString(R.string.Str_Enter_A_Valid_Number), TaskRuleForUpdateQuantityActivity.this);
                                            return;
                                        }else {
                                            prev_achieved_quantity=Float.parseFloat(pev_qua);
                                        }
                                    }

                                    // The cumulative field may hold text put there by
                                    // updateQuantityResponse rather than a number, so "null", ".",
                                    // the not-set text and an empty field all leave it at 0.
                                    float cummlu_Qty=0;
                                    if(!cumm_qua.isEmpty() && !cumm_qua.equalsIgnoreCase("null") && !cumm_qua.equalsIgnoreCase(".") && !cumm_qua.equals(getString(R.string.Str_Not_Set))){
                                        cummlu_Qty = Float.parseFloat(cumm_qua);
                                    }


                                    // Sends only when the previous achieved quantity is at least
                                    // the new quantity: previous 50 with new 30 is sent, previous
                                    // 20 with new 30 shows the toast.
                                    if (prev_achieved_quantity >= Float.parseFloat(new_qua)) {
                                        pd.show();
                                        taskRuleForUpdateQuantityPresenter.sendUpdateQuantity(encd_date, Float.parseFloat(new_qua), remark, taskId, rule_id, rule_des,prev_achieved_quantity,cummlu_Qty);
                                    } else {
                                        commonService.showToast(getString(R.string.Str_Previous_Achieved_Quantity_Cannot_Be_Lesser_Than_Earned_Quantity), TaskRuleForUpdateQuantityActivity.this);
                                    }
                                }
                            } else {
                                commonService.showToast(getString(R.string.Str_Select_Actual_Finish_Date_New), TaskRuleForUpdateQuantityActivity.this);
                            }
                        } else {
                            commonService.showToast(getString(R.string.Str_Provide_A_Valid_New_Qunatity), TaskRuleForUpdateQuantityActivity.this);
                        }
                    }
                }
            });
        }catch (Exception e){
            Log.d("e",e.toString());
        }
    }

    private void initView() {
        try {
            rule_name = findViewById(R.id.rule_name);
            budgeted_quantity = findViewById(R.id.budgeted_quantity);
            estimated_quantity = findViewById(R.id.estimated_quantity);
            forecasted_quantity = findViewById(R.id.forecasted_quantity);
            cumulated_quantity = findViewById(R.id.cumulated_quantity);
            remaining_quantity = findViewById(R.id.remaining_quantity);
            task_uom = findViewById(R.id.task_uom);
            ln_prev_cum_qty=findViewById(R.id.ln_prev_cum_qty);
            actual_finish_date = findViewById(R.id.actual_finish_date);
            btn_send_update_qty = findViewById(R.id.btn_send_update_qty);
            new_quantity = findViewById(R.id.new_quantity);
            prev_quantity= findViewById(R.id.prev_quantity);
            // Both quantity fields get the same decimal input filter.
            new_quantity.setFilters(new InputFilter[]{new InputFilterDecimal(10, 4)});
            prev_quantity.setFilters(new InputFilter[]{new InputFilterDecimal(10, 4)});
            remarks = findViewById(R.id.remarks);
        }catch (Exception e){
            Log.d("e",e.toString());
        }
    }

    @Override
    public void updateQuantityResponse(TaskRuleResponse taskRuleResponse) {
        try {
            pd.dismiss();
            // Copies the rule details into a new list before the loop reads them.
            ArrayList<TaskRuleDetail> taskRuleDetails = new ArrayList<>(taskRuleResponse.getTaskRuleDetails());
            // Concatenating a null value with "" gives the text "null", so this test picks the
            // not-set text for missing figures; the same pattern is used for the other quantities.
            if (!"null".equalsIgnoreCase(taskRuleResponse.getBudgetedQuantity() + "")) {
                budgeted_quantity.setText(taskRuleResponse.getBudgetedQuantity() + "");
            } else {
                budgeted_quantity.setText(getString(R.string.Str_Not_Set));
            }

            if (!"null".equalsIgnoreCase(taskRuleResponse.getRemainingQuantity() + "")) {
                remaining_quantity.setText(taskRuleResponse.getRemainingQuantity() + "");
            } else {
                remaining_quantity.setText(getString(R.string.Str_Not_Set));
            }
            if (!"null".equalsIgnoreCase(taskRuleResponse.getEarnedQuantity() + "")) {
                cumulated_quantity.setText(taskRuleResponse.getEarnedQuantity() + "");
                // The previous quantity field starts with the earned quantity, and the user may
                // then edit it before sending.
                prev_quantity.setText(taskRuleResponse.getEarnedQuantity()+"");
            } else {
                cumulated_quantity.setText(getString(R.string.Str_Not_Set));
                prev_quantity.setText(getString(R.string.Str_Not_Set));
            }
            // An empty unit is shown as a single space.
            if(taskRuleResponse.getTaskUom().equals("")){
                task_uom.setText(" ");
            }else{
                task_uom.setText(taskRuleResponse.getTaskUom());
            }


            // Only a detail whose rule ID equals the ruleid from the intent fills the rule fields;
            // if several match, the last one wins, and if none match encd_date stays empty.
            for (int i = 0; i < taskRuleDetails.size(); i++) {
                if (ruleid == taskRuleDetails.get(i).getRuleID()) {
                    rule_name.setText(taskRuleDetails.get(i).getRuleName());
                    estimated_quantity.setText(taskRuleDetails.get(i).getPercentage() + "");
                    if (!"null".equalsIgnoreCase(taskRuleDetails.get(i).getForecastedQuantity() + "")) {
                        forecasted_quantity.setText(taskRuleDetails.get(i)
                                .getForecastedQuantity() + "");
                    } else {
                        forecasted_quantity.setText("0");
                    }
                    // Presets the finish date to now, both as display text and as the encoded
                    // value, so the user can send without opening the picker.
                    String date1 = new SimpleDateFormat("dd/MMM/yyyy hh:mm a", Locale.getDefault()).format(new Date());
                    actual_finish_date.setText(date1);
                    String dateValue =  commonService.DateEncodeConversion();
                    encd_date=commonService.DateEncode(dateValue);
                    // Must run before the click listener below is used, because the picker reads
                    // myCalendar and date, which are created here.
                    populateCalendar();

                    actual_finish_date.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            DatePickerDialog dialog= new DatePickerDialog(view.getContext(), date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
                            // The latest selectable date is the current time plus 60 * 60 * 1000 =
                            // 3,600,000 ms, one hour ahead.
                            dialog.getDatePicker().setMaxDate(System.currentTimeMillis() + 60 * 60 * 1000);
                            dialog.show();
                        }
                    });
                }
            }
        }catch (Exception e){
            Log.d("e",e.toString());
        }
    }

    /**
     * Returns the text from DateParsorFullFormat, or "Not Set" when the input is the text "null"
     * in any case.
     */
    private String dateFormat(String dateTime) {
        String timeStamp = "";
        if (!"null".equalsIgnoreCase(dateTime)) {
            return commonService.DateParsorFullFormat(dateTime);
        } else {
            timeStamp = "Not Set";
        }
        return timeStamp;
    }

    /**
     * Creates a fresh calendar at the current moment and the listener that updates it. Each call
     * replaces the previous calendar and listener.
     */
    private void populateCalendar() {
        try {
            myCalendar = Calendar.getInstance();
            date = new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    // Only the year, month and day are changed, so the time of day stays the one
                    // captured when populateCalendar created myCalendar.
                    myCalendar.set(Calendar.YEAR, year);
                    myCalendar.set(Calendar.MONTH, monthOfYear);
                    myCalendar.set(Calendar.DATE, dayOfMonth);
                    // Two formats of the same moment: the one with seconds is encoded for sending,
                    // the shorter one is shown in the field.
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a", Locale.getDefault());
                    String date = sdf.format(myCalendar.getTime());
                    SimpleDateFormat sdf_ = new SimpleDateFormat("dd/MMM/yyyy hh:mm a", Locale.getDefault());
                    String dateShow = sdf_.format(myCalendar.getTime());
                    actual_finish_date.setText("" + dateShow);
                    encd_date = commonService.DateEncode(date);
                    Log.d("kkkw",encd_date);
                }
            };
        } catch (Exception e) {
            Log.d("e",e.toString());
        }
    }

    /**
     * A failed load only dismisses the progress dialog; the fields keep their layout values and
     * encd_date stays empty.
     */
    @Override
    public void updateQuantityError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
        }
    }

    @Override
    public void sendUpdateQuantityResponse(UpdateProgressResponse updateProgressResponse) {
        try {
            String error_msg="";
            try {
                // The first entry of the error list is the message; a missing or empty list throws
                // here and is treated as no error.
                error_msg = updateProgressResponse.getErrorMsg().get(0);
            }catch (Exception e){
                e.printStackTrace();
                error_msg= "";
            }

            // With no error the screen closes and a success toast is shown; otherwise the dialog
            // stays open and the message is shown in an HTML dialog.
            if (error_msg.equalsIgnoreCase("")) {
                pd.dismiss();
                onBackPressed();
                commonService.showToast(getString(R.string.Str_updated_successfully), TaskRuleForUpdateQuantityActivity.this);
            }else {
                pd.dismiss();
                CustomHtmlDialog dialog = new CustomHtmlDialog(this,error_msg);
                dialog.show();
            }
        }catch (Exception ex){
            Log.d("e",ex.toString());
        }
    }

    @Override
    public void sendUpdateQuantityError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
        }
    }
}
