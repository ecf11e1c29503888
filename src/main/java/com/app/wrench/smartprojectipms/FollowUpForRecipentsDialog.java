/*
 * Shows a dialog where the user enters a follow-up message plus a date and time, then hands the
 * three strings to a FollowUpRecipientListener. The constructor stores any preset values and the
 * follow-up options, and onCreate binds the views and fills empty presets from the options'
 * tomorrow value. Picking a spinner entry overwrites the date and time with one of the option
 * values, and tapping the date or time text opens a platform picker seeded from the current text.
 * OK checks that no field is empty before calling the listener, so setFollowUpRecipientListener
 * must be called before the user can press OK.
 */
package com.app.wrench.smartprojectipms;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.app.wrench.smartprojectipms.interfaces.FollowUpRecipientListener;
import com.app.wrench.smartprojectipms.model.Documents.FollowupOptions;
import com.app.wrench.smartprojectipms.model.Documents.SmartFolderDocDetails;

import java.sql.Time;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class FollowUpForRecipentsDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    EditText follow_up_dialog_editText;
    Button btn_follow_up_dialog_cancel, btn_follow_up_dialog_ok;
    Spinner follow_up_dialog_spinner;
    Context context;
    TextView follow_up_date, follow_up_time, follow_up_dialog_txt_time, follow_up_dialog_txt_date;
    /**
     * Seed values for the pickers, recomputed from the shown text on each tap rather than kept
     * between taps.
     */
    private int mYear, mMonth, mDay;
    private int mHour, mMinute;
    FollowupOptions followupOptions;
    CommonService commonService;
    String from;
    /**
     * Preset values from the caller; an empty or null entry is replaced with a default in
     * onCreate.
     */
    String fMessage, fDate, fTime;
    FollowUpRecipientListener followUpRecipientListener;
    List<SmartFolderDocDetails> selectList;
    private static final String TAG = "FollowUpForRecipentsDia";
    /**
     * Only stores references, so views are not touched here; they exist only after onCreate has
     * run setContentView.
     */
    public FollowUpForRecipentsDialog(Context context, FollowupOptions followUpOptions, String fDate, String fTime, String fMessage, String from, List<SmartFolderDocDetails> selectList) {
        super(context);
        try{
            this.context=context;
            this.followupOptions=followUpOptions;
            this.fDate=fDate;
            this.fTime=fTime;
            this.fMessage=fMessage;
            this.from=from;
            this.selectList=selectList;
        }catch(Exception e){
            Log.d(TAG, "FollowUpForRecipentsDialog: " + e.getMessage());
        }
    }
    /**
     * Must be set before OK is pressed, because onClick calls this listener without a null check.
     */
    public void setFollowUpRecipientListener(FollowUpRecipientListener followUpRecipientListener) {
        this.followUpRecipientListener = followUpRecipientListener;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.follow_up_for_recipients);
        try {
            // The transparent window background lets the layout's own background shape show
            // instead of the default dialog frame.
            this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            this.getWindow().setWindowAnimations(R.style.FadeInAnimation);
            commonService = new CommonService();
            follow_up_dialog_editText = findViewById(R.id.follow_up_dialog_editText);
            btn_follow_up_dialog_cancel = findViewById(R.id.btn_follow_up_dialog_cancel);
            btn_follow_up_dialog_ok = findViewById(R.id.btn_follow_up_dialog_ok);
            follow_up_dialog_spinner = findViewById(R.id.follow_up_dialog_spinner);
            follow_up_date = findViewById(R.id.follow_up_date);
            follow_up_time = findViewById(R.id.follow_up_time);
            follow_up_date.setOnClickListener(this);
            follow_up_time.setOnClickListener(this);
            if (fMessage == null || fMessage.equalsIgnoreCase("")) {
                fMessage = "Follow-up";
            }
            // The parsed string is split at its first space into a date part and a time part, so
            // "D 09:00 AM" gives date "D" and time "09:00 AM"; the time can keep its inner space
            // because only the first space is used.
            String editString = commonService.EpochDateParsorFollowUp(followupOptions.getTomorrow());
            if (fDate == null || fDate.equalsIgnoreCase("")) {
                fDate = editString.substring(0, editString.indexOf(" "));
            }
            if (fTime == null || fTime.equalsIgnoreCase("")) {
                fTime = editString.substring(editString.indexOf(" ") + 1, editString.length());
            }
            follow_up_time.setText(fTime);
            follow_up_date.setText(fDate);
            follow_up_dialog_editText.setText(fMessage);
            // Puts the cursor after the prefilled message so typing appends to it.
            follow_up_dialog_editText.setSelection(follow_up_dialog_editText.getText().toString().length());
            // The adapter uses the same custom item layout for the closed spinner and the dropdown
            // rows.
            ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(context, R.array.follow_up_array, R.layout.follow_up_spinner_item);
            adapter.setDropDownViewResource(R.layout.follow_up_spinner_item);
            follow_up_dialog_spinner.setAdapter(adapter);
            // The listener is attached after the adapter is set, so the spinner's first reported
            // selection also comes here; position 0 changes nothing and keeps the preset date and
            // time.
            follow_up_dialog_spinner.setOnItemSelectedListener(this);
            btn_follow_up_dialog_cancel.setOnClickListener(this);
            btn_follow_up_dialog_ok.setOnClickListener(this);

        } catch(Exception e){
            Log.d("Error",""+e);
        }
    }
    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.btn_follow_up_dialog_cancel:
                    dismiss();
                    break;
                case R.id.btn_follow_up_dialog_ok:
                    // The date and time texts can only be empty if a preset or parsed value was
                    // empty, but the check still blocks the callback in that case and shows a
                    // toast.
                    if (follow_up_dialog_editText.getText().toString().equalsIgnoreCase("") || follow_up_date.getText().toString().equalsIgnoreCase("") || follow_up_time.getText().toString().equalsIgnoreCase("")) {
                        commonService.showToast(context.getString(R.string.Str_Specify_Follow_Up_Message_And_Date), context);
                    } else {
                        // The listener receives the texts exactly as displayed, in the
                        // "dd/MMM/yyyy" and "hh:mm a" styles that the pickers write.
                        followUpRecipientListener.getFollowUpRecipientDetails(follow_up_dialog_editText.getText().toString(), follow_up_date.getText().toString(), follow_up_time.getText().toString());
                        dismiss();
                    }
                    break;
                case R.id.follow_up_date:
                    // This Calendar is captured by the picker callback, so the chosen date is
                    // written into the same instance that seeded the picker.
                    final Calendar c = Calendar.getInstance();
                   if (follow_up_date.getText().toString().equalsIgnoreCase("")) {
                        mYear = c.get(Calendar.YEAR);
                        mMonth = c.get(Calendar.MONTH);
                        mDay = c.get(Calendar.DAY_OF_MONTH);
                    } else {
                        String date = follow_up_date.getText().toString();
                        // The pattern must match the text that onDateSet writes; if the preset or
                        // parser text uses another layout, parse throws and the catch below logs
                        // it without opening the picker.
                        SimpleDateFormat formatter = new SimpleDateFormat("dd/MMM/yyyy", Locale.getDefault());
                        c.setTime(formatter.parse(date));
                        mYear = c.get(Calendar.YEAR);
                        mMonth = c.get(Calendar.MONTH);
                        mDay = c.get(Calendar.DAY_OF_MONTH);
                    }
                    // DatePickerDialog and Calendar both count months from 0, so mMonth can be
                    // passed on unchanged.
                    DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear,
                                              int dayOfMonth) {
                            c.set(Calendar.YEAR, year);
                            c.set(Calendar.MONTH, monthOfYear);
                            c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                            SimpleDateFormat sdf = new SimpleDateFormat("dd/MMM/yyyy", Locale.getDefault());
                            follow_up_date.setText(sdf.format(c.getTime()));
                        }
                    }, mYear, mMonth, mDay);
                    datePickerDialog.show();
                    break;
                case R.id.follow_up_time:
                    final Calendar cal = Calendar.getInstance();
                    if (follow_up_time.getText().toString().equalsIgnoreCase("")) {
                        mHour = cal.get(Calendar.HOUR_OF_DAY);
                        mMinute = cal.get(Calendar.MINUTE);
                    } else {
                        String date = follow_up_time.getText().toString();
                        // With "hh:mm a", the AM/PM marker decides HOUR_OF_DAY, so "02:05 PM"
                        // seeds the picker with hour 14 and minute 5.
                        SimpleDateFormat formatter = new SimpleDateFormat("hh:mm a", Locale.getDefault());
                        cal.setTime(formatter.parse(date));
                        mHour = cal.get(Calendar.HOUR_OF_DAY);
                        mMinute = cal.get(Calendar.MINUTE);
                    }
                    TimePickerDialog timePickerDialog = new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                            cal.set(Calendar.HOUR, hourOfDay);
                            cal.set(Calendar.MINUTE, minute);
                            // hourOfDay is already 0 to 23, so for hour 14 and minute 5 the
                            // formatter gives "02:05 PM", which the next tap can parse again with
                            // the same pattern.
                            Time time = new Time(hourOfDay, minute, 0);
                            SimpleDateFormat formatter = new SimpleDateFormat("hh:mm a");
                            String formattedTime = formatter.format(time);
                            follow_up_time.setText(formattedTime);
                        }
                    }, mHour, mMinute, false);
                    timePickerDialog.show();
                    break;
                default:
                    break;
            }
        }catch(Exception e){
            Log.d(TAG, "onClick: " + e.getMessage());
        }
    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Positions 1 to 4 map to the today, tomorrow, this-week and next-week option values, each
        // split at its first space as in onCreate. This method has no try block, so a value
        // without a space throws from substring.
        if (position == 1) {
            String todayDate = commonService.EpochDateParsorFollowUp(followupOptions.getToday());
            String pDate = todayDate.substring(0, todayDate.indexOf(" "));
            follow_up_date.setText(pDate);
            String pTime = todayDate.substring(todayDate.indexOf(" ") + 1, todayDate.length());
            follow_up_time.setText(pTime);
        }

        if (position == 2) {
            String tomorrowDate = commonService.EpochDateParsorFollowUp(followupOptions.getTomorrow());
            String pDate = tomorrowDate.substring(0, tomorrowDate.indexOf(" "));
            follow_up_date.setText(pDate);
            String pTime = tomorrowDate.substring(tomorrowDate.indexOf(" ") + 1, tomorrowDate.length());
            follow_up_time.setText(pTime);
        }
        if (position == 3) {
            String thisWeekDate = commonService.EpochDateParsorFollowUp(followupOptions.getThisWeek());
            String pDate = thisWeekDate.substring(0, thisWeekDate.indexOf(" "));
            follow_up_date.setText(pDate);
            String pTime = thisWeekDate.substring(thisWeekDate.indexOf(" ") + 1, thisWeekDate.length());
            follow_up_time.setText(pTime);
        }
        if (position == 4) {
            String nextWeekDate = commonService.EpochDateParsorFollowUp(followupOptions.getNextWeek());
            String pDate = nextWeekDate.substring(0, nextWeekDate.indexOf(" "));
            follow_up_date.setText(pDate);
            String pTime = nextWeekDate.substring(nextWeekDate.indexOf(" ") + 1, nextWeekDate.length());
            follow_up_time.setText(pTime);
        }
    }
    /**
     * Required by the interface; no selection leaves the current date and time as they are.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

}
