/*
 * Shows a 24-hour time picker that starts from an "HH:mm" string and, on OK, passes the picked
 * time as a zero-padded "HH:mm" string to the DurationDialogListener before closing; Cancel just
 * closes. The listener has to be set through setDurationDialogListener before OK is pressed,
 * because onClick calls it without checking for null.
 */
package com.app.wrench.smartprojectipms;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TimePicker;

import com.app.wrench.smartprojectipms.interfaces.DurationDialogListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DurationDialog extends Dialog implements android.view.View.OnClickListener {
    private static final String TAG = "DurationDialog";

    /**
     * Start value in "HH:mm" form; an empty string leaves the picker at its own default time.
     */
    private String time;
    private Button btn_cancel_dialog, btn_ok_dialog;
    private TimePicker timePicker;
    private DurationDialogListener durationDialogListener;

    public DurationDialog(Context context, String time) {
        super(context);
        this.time=time;
    }

    public void setDurationDialogListener(DurationDialogListener durationDialogListener) {
        this.durationDialogListener = durationDialogListener;
        this.time = time;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.duration_dialog);
        try {
            btn_cancel_dialog = findViewById(R.id.btn_cancel_dialog);
            btn_ok_dialog = findViewById(R.id.btn_ok_dialog);
            timePicker=findViewById(R.id.simpleTimePicker);
            timePicker.setIs24HourView(true);
            if (!time.equalsIgnoreCase(""))
            {
                // Parses 24-hour text, e.g. "07:30" puts the picker at hour 7, minute 30; the
                // Calendar pulls those fields out of the parsed Date.
                SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                Date dt = null;
                try {
               dt = format.parse(time);
                } catch (ParseException e) {
                }
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(dt);
                timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
                timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));

            }
            btn_cancel_dialog.setOnClickListener(this);
            btn_ok_dialog.setOnClickListener(this);

        } catch (Exception e) {
            Log.d(TAG, "onCreate: " + e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel_dialog:
                dismiss();
                break;
            case R.id.btn_ok_dialog:

                // This local shadows the time field; the field is left holding the start value.
                final String time;
                int hour, minute;
                // getHour and getMinute exist from API 23; older devices use the deprecated
                // getters, which return the same values.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    hour = timePicker.getHour();
                    minute = timePicker.getMinute();
                }
                else
                {
                    hour = timePicker.getCurrentHour();
                    minute = timePicker.getCurrentMinute();
                }

                 // Pads both parts to two digits, e.g. hour 7 and minute 5 give "07:05".
                 time = String.format("%02d:%02d", hour, minute);
                durationDialogListener.getDurationDialogData(time);
                dismiss();
                break;

        }


    }
}
