/*
 * Shows a dialog for recording a new completed quantity and remarks against one task, beside its
 * budgeted, forecast and remaining quantities, unit and an actual finish date that starts as
 * today. The date label and picker work as in the percentage dialog: populateCalendar builds the
 * listener that updates the label and the encoded date held in encd_date. The send button checks
 * the inputs and calls one presenter, created in onCreate, in "Quantity" mode. Results come back
 * through updateProgressDialogQuantity, which on success closes the dialog and tells the listener
 * the task and its list position; the error callback just closes the dialog.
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
import com.app.wrench.smartprojectipms.interfaces.CustomDialogQtyManualRuleListener;
import com.app.wrench.smartprojectipms.model.Wbs.CreateRuleResponse;
import com.app.wrench.smartprojectipms.presenter.UpdateProgressDialogPresenter;
import com.app.wrench.smartprojectipms.view.UpdateProgressDialogView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CustomDialogQtyManualRule extends Dialog implements UpdateProgressDialogView {
    Context context;
    /**
     * Created once in onCreate and reused for every send from this dialog.
     */
    UpdateProgressDialogPresenter updateProgressDialogPresenter;
    UpdateTaskCustom updateTaskCustom;
    Button btn_send_update_qty;
    EditText new_quantity, remarks;
    TextView task_name        , budgeted_quantity,
            forecasted_quantity, remaining_quantity,
            task_uom           , actual_finish_date;
    Calendar myCalendar;
    CommonService commonService;
    /**
     * The input strings are re-read from the views on each send tap, so they reflect the latest
     * edits.
     */
    String encd_date      = "", new_qty_str, remarks_str, actual_finish_date_str;
    DatePickerDialog.OnDateSetListener date;
    TransparentProgressDialog pd;
    int   position;
    CustomDialogQtyManualRuleListener customDialogQtyManualRuleListener;

    /**
     * Only stores the arguments; everything else is set up in onCreate.
     */
    public CustomDialogQtyManualRule(Context context, UpdateTaskCustom updateTaskCustom, int position) {
        super(context);
        this.context        = context;
        this.updateTaskCustom = updateTaskCustom;
        this.position       = position;
    }

    /**
     * Must be set before a successful response arrives, because the success path calls it
     * directly.
     */
    public void setCustomDialogQtyManualRuleListener(CustomDialogQtyManualRuleListener customDialogQtyManualRuleListener) {
        this.customDialogQtyManualRuleListener = customDialogQtyManualRuleListener;
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.manual_rule_update_qty);

        // All setup sits in one try, so a failure here is only logged and leaves the dialog partly
        // wired; exceptions thrown later inside the click listeners are not covered by this try.
        try {
            commonService           = new CommonService();
            pd                      = new TransparentProgressDialog(context);
            myCalendar              = Calendar.getInstance();
            updateProgressDialogPresenter   = new UpdateProgressDialogPresenter(this);
            task_name               = findViewById(R.id.task_name);
            budgeted_quantity       = findViewById(R.id.budgeted_quantity);
            forecasted_quantity     = findViewById(R.id.forecasted_quantity);
            remaining_quantity      = findViewById(R.id.remaining_quantity);
            task_uom                = findViewById(R.id.task_uom);
            actual_finish_date      = findViewById(R.id.actual_finish_date);
            new_quantity            = findViewById(R.id.new_quantity);
            remarks                 = findViewById(R.id.remarks);
            btn_send_update_qty     = findViewById(R.id.btn_send_update_qty);
            //setting data of task to update
            task_name.setText("" + updateTaskCustom.getTaskName());
            budgeted_quantity.setText(updateTaskCustom.getBudgetedQuantity());
            forecasted_quantity.setText(updateTaskCustom.getForecastQuantity());
            remaining_quantity.setText(updateTaskCustom.getRemainingQuantity());
            task_uom.setText(updateTaskCustom.getUom());

            // Uses the dd/MMM/yyyy layout that the date click handler splits on the slashes.
            actual_finish_date_str = new SimpleDateFormat("dd/MMM/yyyy", Locale.getDefault()).format(new Date());
            actual_finish_date.setText(actual_finish_date_str);

            String myFormat = "dd-MMM-yyyy hh:mm:ss a";
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.getDefault());
            // The first encoded date carries the current time of day as well as today's date.
            encd_date = sdf.format(myCalendar.getTime());
            encd_date = commonService.DateEncode(encd_date);
            Log.d("kkkw", encd_date);
            //opening the date picker preset to the shown date
            actual_finish_date.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Rebuilds the listener so date is set before the picker is built with it.
                    populateCalendar();
                    int day, month, year;
                    // An empty label uses the calendar fields; otherwise the day, month name and
                    // year are sliced around the two slashes.
                    if (actual_finish_date.getText().toString().equalsIgnoreCase("")) {
                        year = myCalendar.get(Calendar.YEAR);
                        month = myCalendar.get(Calendar.MONTH);
                        day = myCalendar.get(Calendar.DAY_OF_MONTH);
                    } else {
                        day = Integer.parseInt(actual_finish_date.getText().toString().substring(0, actual_finish_date.getText().toString().indexOf("/")));
                        String month_str = actual_finish_date.getText().toString().substring(actual_finish_date.getText().toString().indexOf("/") + 1, actual_finish_date.getText().toString().lastIndexOf("/"));
                        month = commonService.getMonth(month_str);
                        year = Integer.parseInt(actual_finish_date.getText().toString().substring(actual_finish_date.getText().toString().lastIndexOf("/") + 1, actual_finish_date.getText().toString().length()));
                    }

                    new DatePickerDialog(view.getContext(), date, year, month, day).show();
                }
            });
            //calling task on button click to update details
            btn_send_update_qty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new_qty_str = new_quantity.getText().toString();
                    remarks_str = remarks.getText().toString();
                    actual_finish_date_str = actual_finish_date.getText().toString();

                    // Checks run in order: date present, quantity present, no trailing dot ("12."
                    // is refused before parsing), not zero, then connection; only then is the
                    // request sent.
                    if (actual_finish_date_str.isEmpty())
                        commonService.showToast(context.getString(R.string.Str_Select_Actual_Finish_Date), context);
                    else if (new_qty_str.isEmpty())
                        commonService.showToast(context.getString(R.string.Str_Valid_New_Quantity), context);
                    else if (new_qty_str.endsWith("."))
                        commonService.showToast(context.getResources().getString(R.string.Str_Enter_A_Valid_Number),context);
                    else if (Float.parseFloat(new_qty_str) == 0) {
                        commonService.showToast(context.getString(R.string.Str_Enter_Valid_For_New_Quantity), context);
                    } else if (!commonService.checkConnection())
                        commonService.showToast(context.getString(R.string.Str_Show_Toast_Error), context);
                    else {
                        //presenter call to the update the qunatity of task.
                        updateProgressDialogPresenter.updateQuantity(context, "Quantity", new_qty_str, remarks_str, "", encd_date, updateTaskCustom.getTaskId());
                    }
                }
            });
        } catch (Exception e){
            Log.d("e", "" + e.toString());
        }
    }

    // builds the listener that shows and encodes the picked date
    @SuppressLint("SimpleDateFormat")
    private void populateCalendar() {
        // Only the listener creation is guarded; the body of onDateSet runs later, outside this
        // try.
        try {
            date = new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear,
                                      int dayOfMonth) {
                    // Sets only the date fields, so the encoded value keeps the time of day from
                    // when the calendar was created.
                    myCalendar.set(Calendar.YEAR, year);
                    myCalendar.set(Calendar.MONTH, monthOfYear);
                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    String myFormat = "dd/MMM/yyyy";
                    SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.getDefault());
                    String text = sdf.format(myCalendar.getTime());
                    actual_finish_date.setText("" + text);
                    String myFormat_enc = "dd-MMM-yyyy hh:mm:ss a";
                    SimpleDateFormat sdf_enc = new SimpleDateFormat(myFormat_enc, Locale.getDefault());
                    // Re-encoding here makes the next send carry the picked date instead of the
                    // one set in onCreate.
                    encd_date = sdf_enc.format(myCalendar.getTime());
                    encd_date = commonService.DateEncode(encd_date);
                    Log.d("kkkw", encd_date);
                }
            };
        } catch (Exception e){
            Log.d("e", "" + e.toString());
        }
    }

    @Override
    public void updateProgressDialogQuantity(CreateRuleResponse updateQuantityResponse) {
        try {
            // Holds the first error entry as text; if the list is null or empty, the exception is
            // caught and this stays "".
            String errorMsgValue = "";
            try {
                errorMsgValue = "" + updateQuantityResponse.getErrorMsg().get(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The else branch is reached only when the list is null, so errorMsgValue is still ""
            // there and the success steps run: spinner closed, dialog closed, toast shown.
            if (updateQuantityResponse.getErrorMsg() != null) {
                commonService.showErrorMsg(updateQuantityResponse.getErrorMsg(), context);
            } else {
                if (errorMsgValue.equalsIgnoreCase("")) {
                    pd.dismiss();
                    onBackPressed();
                    commonService.showToast(context.getString(R.string.Str_updated_successfully), context);
                }
                dismiss();
                // The listener is notified after the dialog is dismissed, with the same task and
                // position the dialog was given.
                customDialogQtyManualRuleListener.updateCustomQuantity(updateTaskCustom, position);
            }
        } catch (Exception e) {
            Log.d("e", "" + e.toString());
        }
    }

    /**
     * No-quantity results are ignored in this dialog.
     */
    @Override
    public void updateProgressDialogNoQuantity(CreateRuleResponse updateNoQuantityResponse) {

    }

    /**
     * Closes the dialog without showing the error text and leaves the spinner alone; any exception
     * is swallowed silently.
     */
    @Override
    public void updateProgressDialogError(String error) {
        try {
            dismiss();
        } catch (Exception e) {}
    }
}
