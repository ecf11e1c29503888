/*
 * Correspondence options screen with three switches that only show a toast when tapped, a
 * collapsible section whose arrow image rotates as it opens or closes, a priority picked from a
 * single-choice dialog, and a receive-back date picked from a date picker. onCreate binds the
 * views, sends every click to onClick, and sets up the date listener and the expand/collapse
 * listener. onClick then branches on the view id. Picked values are kept only as TextView text,
 * with each value's label row shown when set and hidden with GONE when cleared. The shared
 * Calendar field carries the last picked date into the next picker. Any exception in onCreate or
 * onClick is only logged.
 */
package com.app.wrench.smartprojectipms;

import android.animation.ObjectAnimator;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.app.wrench.smartprojectipms.customDataClasses.DocTaskStatus;
import com.app.wrench.smartprojectipms.customDataClasses.SearchCustomClass;
import com.app.wrench.smartprojectipms.interfaces.SingleItemDialogListener;
import com.github.aakira.expandablelayout.ExpandableLayoutListener;
import com.github.aakira.expandablelayout.ExpandableRelativeLayout;
import com.github.aakira.expandablelayout.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class CorrespondenceSetting extends BaseActivityNavigation implements View.OnClickListener{

    private static final String TAG = "CorrespondenceSetting";

    /**
     * The switches toggle their own checked state when tapped; this class never reads that state
     * and only shows a toast for each.
     */
    Switch correspondence_track_switch,correspondence_confidential_switch,correspondence_reply_required_switch;
    ImageView correspondence_settings_img_more,correspondence_settings_followup_browse,correspondence_receive_back_date,
            correspondence_settings_priority_browse,correspondence_settings_priority_clear,
            correspondence_receive_back_date_text_clear;
    TransparentProgressDialog pd;
    ExpandableRelativeLayout correspondence_settings_expandableLayout;
    List<DocTaskStatus> docTaskStatusesListTemp ;
    List<SearchCustomClass> searchCustomClasstemp ;
    CommonService commonService;
    /**
     * Starts at the time the screen was created, is overwritten with each picked day, and seeds
     * the date picker's initial day.
     */
    Calendar calendar;
    TextView correspondence_settings_priority,correspondence_follow_up,correspondence_receive_back_date_text;
    /**
     * Built in onCreate and handed to every DatePickerDialog opened from onClick.
     */
    DatePickerDialog.OnDateSetListener date;
    /**
     * Label rows whose visibility tells whether the related value is set: shown once a value is
     * chosen, set to GONE when it is cleared.
     */
    LinearLayout linear_clear_followup,correspondence_settings_linear_priority_label,correspondence_receive_back_date_label;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_correspondence_setting);
        // All setup after setContentView sits in one try, so a failure at any step is only logged
        // and the steps after it do not run.
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            correspondence_track_switch = findViewById(R.id.correspondence_track_switch);
            correspondence_confidential_switch = findViewById(R.id.correspondence_confidential_switch);
            correspondence_reply_required_switch = findViewById(R.id.correspondence_reply_required_switch);
            correspondence_settings_img_more = findViewById(R.id.correspondence_settings_img_more);
            correspondence_settings_followup_browse = findViewById(R.id.correspondence_settings_followup_browse);
            correspondence_settings_priority_browse = findViewById(R.id.correspondence_settings_priority_browse);
            correspondence_settings_expandableLayout = findViewById(R.id.correspondence_settings_expandableLayout);
            linear_clear_followup = findViewById(R.id.linear_clear_followup);
            correspondence_follow_up = findViewById(R.id.correspondence_follow_up);
            correspondence_settings_priority = findViewById(R.id.correspondence_settings_priority);
            correspondence_receive_back_date = findViewById(R.id.correspondence_receive_back_date);
            correspondence_receive_back_date_text = findViewById(R.id.correspondence_receive_back_date_text);
            correspondence_settings_linear_priority_label = findViewById(R.id.correspondence_settings_linear_priority_label);
            correspondence_settings_priority_clear = findViewById(R.id.correspondence_settings_priority_clear);
            correspondence_receive_back_date_label = findViewById(R.id.correspondence_receive_back_date_label);
            correspondence_receive_back_date_text_clear = findViewById(R.id.correspondence_receive_back_date_text_clear);

            // Every listener is this activity, so each new clickable view also needs a case with
            // its id in onClick.
            correspondence_settings_linear_priority_label.setOnClickListener(this);
            correspondence_settings_img_more.setOnClickListener(this);
            correspondence_track_switch.setOnClickListener(this);
            correspondence_confidential_switch.setOnClickListener(this);
            correspondence_settings_followup_browse.setOnClickListener(this);
            correspondence_reply_required_switch.setOnClickListener(this);
            correspondence_settings_priority_browse.setOnClickListener(this);
            correspondence_receive_back_date.setOnClickListener(this);
            correspondence_settings_priority_clear.setOnClickListener(this);
            correspondence_receive_back_date_text_clear.setOnClickListener(this);
            // Starts the section closed, so the first tap on the more image opens it and fires
            // onPreOpen.
            correspondence_settings_expandableLayout.collapse();
            docTaskStatusesListTemp = new ArrayList<>();
            searchCustomClasstemp = new ArrayList<SearchCustomClass>();
            commonService = new CommonService();
            pd = new TransparentProgressDialog(CorrespondenceSetting.this);
            calendar = Calendar.getInstance();
            // Only year, month and day are replaced in the shared calendar; the hour, minute and
            // second stay as they were when the calendar was created, and they appear in the
            // formatted text.
            date = new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear,
                                      int dayOfMonth) {
                    calendar.set(Calendar.YEAR, year);
                    // The picker's monthOfYear is zero-based, like Calendar.MONTH, so it is stored
                    // without any offset.
                    calendar.set(Calendar.MONTH, monthOfYear);
                    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    // Day, short month name, four-digit year and a 12-hour time with AM/PM marker,
                    // using the device locale, so month names and the marker follow the device
                    // language.
                    SimpleDateFormat simpleDateFormatToShow = new SimpleDateFormat("dd/MMM/yyyy hh:mm:ss a", Locale.getDefault());
                    String formattedDate = simpleDateFormatToShow.format(calendar.getTime());


                    // Makes the label row visible so the newly set date text can be seen.
                    correspondence_receive_back_date_label.setVisibility(View.VISIBLE);
                    correspondence_receive_back_date_text.setText(formattedDate);
                }
            };

        // The arrow turns 0 to 180 degrees just before opening and back from 180 to 0 just before
        // closing, over 50 ms, so its direction follows the section's state.
        correspondence_settings_expandableLayout.setListener(new ExpandableLayoutListener() {
            @Override
            public void onAnimationStart() {

            }

            @Override
            public void onAnimationEnd() {
            }

            @Override
            public void onPreOpen() {
                ObjectAnimator animator = ObjectAnimator.ofFloat(correspondence_settings_img_more, "rotation", 0f, 180f);
                animator.setDuration(50);
                animator.setInterpolator(Utils.createInterpolator(8));
                animator.start();
            }

            @Override
            public void onPreClose() {
                ObjectAnimator animator = ObjectAnimator.ofFloat(correspondence_settings_img_more, "rotation", 180f, 0f);
                animator.setDuration(50);
                animator.setInterpolator(Utils.createInterpolator(8));
                animator.start();
            }

            @Override
            public void onOpened() {

            }

            @Override
            public void onClosed() {

            }
        });
        }
        catch (Exception e){
            Log.d(TAG, "onCreate: "+e.getMessage());
        }
    }

    /**
     * Each case matches one of the ids given this listener in onCreate; any exception raised while
     * handling a tap is caught and logged at the end.
     */
    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.correspondence_track_switch:
                    commonService.showToast("Correspondence track mail switch", CorrespondenceSetting.this);
                    break;
                case R.id.correspondence_confidential_switch:
                    commonService.showToast("Correspondence confidential switch", CorrespondenceSetting.this);

                    break;
                case R.id.correspondence_reply_required_switch:
                    commonService.showToast("Correspondence Reply required switch", CorrespondenceSetting.this);
                    break;
                case R.id.correspondence_settings_img_more:
                    // Collapses the section if it is open and expands it if it is closed, which
                    // fires the rotation callbacks set in onCreate.
                    correspondence_settings_expandableLayout.toggle();
                    break;
                case R.id.correspondence_settings_priority_browse:
                    // The three choices are rebuilt on every tap with ids 1, 2 and 3 for High,
                    // Medium and Low.
                    List<DocTaskStatus> docTaskStatuesList = new ArrayList<DocTaskStatus>();
                    DocTaskStatus docTaskStatuesMain = new DocTaskStatus();
                    docTaskStatuesMain.setId(1);
                    docTaskStatuesMain.setValue(getString(R.string.Str_High));
                    docTaskStatuesList.add(docTaskStatuesMain);
                    DocTaskStatus docTaskStatuesMain1 = new DocTaskStatus();
                    docTaskStatuesMain1.setId(2);
                    docTaskStatuesMain1.setValue(getString(R.string.Str_Medium));
                    docTaskStatuesList.add(docTaskStatuesMain1);
                    DocTaskStatus docTaskStatuesMain2 = new DocTaskStatus();
                    docTaskStatuesMain2.setId(3);
                    docTaskStatuesMain2.setValue(getString(R.string.Str_Low));
                    docTaskStatuesList.add(docTaskStatuesMain2);
                    List<SearchCustomClass> statusFilterIds = new ArrayList<SearchCustomClass>();
                    statusFilterIds.clear();

                    // An empty priority text means no preselection. Otherwise the shown text is
                    // matched, ignoring case, against the three localized labels; a match on the
                    // Medium label gives internal id 2. If nothing matches, the added entry has no
                    // id or description set here.
                    if(!correspondence_settings_priority.getText().toString().equalsIgnoreCase("")){
                        SearchCustomClass searchCustomClass = new SearchCustomClass();

                        if (correspondence_settings_priority.getText().toString().equalsIgnoreCase(getString(R.string.Str_High))) {
                            searchCustomClass.setInternalId(1);
                            searchCustomClass.setDescription(getString(R.string.Str_High));
                        }

                        if (correspondence_settings_priority.getText().toString().equalsIgnoreCase(getString(R.string.Str_Medium))) {
                            searchCustomClass.setInternalId(2);
                            searchCustomClass.setDescription(getString(R.string.Str_Medium));
                        }

                        if (correspondence_settings_priority.getText().toString().equalsIgnoreCase(getString(R.string.Str_Low))) {
                            searchCustomClass.setInternalId(3);
                            searchCustomClass.setDescription(getString(R.string.Str_Low));
                        }
                        statusFilterIds.add(searchCustomClass);
                    }

                    // Passes the choices, a null third argument, the current selection and the
                    // title "Priority".
                    SingleItemDialog alert = new SingleItemDialog(CorrespondenceSetting.this, docTaskStatuesList, null, statusFilterIds, "Priority");
                    alert.show();
                    // The dialog's id argument is ignored, so the priority exists only as
                    // displayed text and is matched back to an id on the next open.
                    alert.setSingleItemDialogListener(new SingleItemDialogListener() {
                        @Override
                        public void singleItemDialogValue(String txt, int id) {
                            correspondence_settings_priority.setText(txt);
                            correspondence_settings_linear_priority_label.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void singleItemDialogCancel() {

                        }
                    });

                    break;
                case R.id.correspondence_receive_back_date_text_clear:
                    // Empties the date text and hides its row; the shared calendar keeps the last
                    // picked day.
                    correspondence_receive_back_date_text.setText("");
                    correspondence_receive_back_date_label.setVisibility(View.GONE);
                    break;
                case R.id.correspondence_receive_back_date:
                    // Opens on the last picked day, or on the current date if none has been picked
                    // yet.
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    int month = calendar.get(Calendar.MONTH);
                    int year = calendar.get(Calendar.YEAR);
                    new DatePickerDialog(CorrespondenceSetting.this, date, year, month,day).show();
                    break;
                case R.id.correspondence_settings_priority_clear:
                    // With the text emptied, the next priority browse opens with nothing
                    // preselected.
                    correspondence_settings_priority.setText("");
                    correspondence_settings_linear_priority_label.setVisibility(View.GONE);
                    break;
            }
        }catch (Exception e){
            Log.d(TAG, "onClick: "+e.getMessage());
        }
    }
}
