package com.app.wrench.smartprojectipms.Tabs_Create_Snag;

import android.app.TimePickerDialog;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.R;
import com.app.wrench.smartprojectipms.TokenAutoComplete.ContactsCompletionView;
import com.app.wrench.smartprojectipms.TokenAutoComplete.Person;
import com.app.wrench.smartprojectipms.TokenAutoComplete.TokenCompleteTextView;
import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploaded;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.CustomPropertyDetail;
import com.app.wrench.smartprojectipms.model.Documents.ObjectPropertiesList;
import com.app.wrench.smartprojectipms.view.CreateSnagView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * First tab of the snag-creation form. It holds the field views and listens for clicks, people
 * tokens, file uploads and spinner selections.
 */
public class CreateSnagTab1Fragment extends Fragment implements View.OnClickListener, CreateSnagView, TokenCompleteTextView.TokenListener<Person>, OnMultipleFileUploaded, AdapterView.OnItemSelectedListener {

    EditText snag_num;
    EditText desc;
    EditText defect_category;
    EditText discipline;
    EditText to_be_fixed_by;
    EditText agency;
    EditText area;
    EditText location;
    EditText priority;
    EditText boq_item;
    EditText specialisation;
    EditText vendor;
    EditText notes;
    EditText rectification_status;
    EditText severity;
    EditText rectification_remarks;
    EditText created_date;
    EditText target_date;
    Calendar myCalendar;
    Calendar myCalendar_creaeDate;
    Calendar myCalendar_custom;
    String patternDate_show;
    String encd_date;
    TextView notify_hint;
    ImageView img_view_add;
    ImageView set_image;
    RecyclerView snag_image_recycler;
    ContactsCompletionView completionView_approver;
    ContactsCompletionView completionView_authorise_closure;
    ContactsCompletionView completionView_notify;
    FloatingActionButton fab_create_snag;
    LinearLayoutManager layoutManager;
    List<CustomPropertyDetail> saveCustomPropertyList;
    EditText editTextGlobal;
    String date_from = "";

    LinearLayout linear_custom_property;
    LinearLayout ln_documents_parent;
    LinearLayout ln_documents_child;
    LinearLayout ln_basic_details_parent;
    LinearLayout ln_basic_details_child;
    LinearLayout ln_advanced_details_parent;
    LinearLayout ln_advanced_details_child;
    Button group_detail_btn;
    EditText penality;
    EditText compliance_duration;
    EditText root_cause_of_incident;

    Spinner compliance_spinner;

    CommonService commonService;
    SharedPreferences sharedpreferences;

    /**
     * Writes the picked date into the field named by date_from ("target_date", "created_date" or
     * "customPropertyDate"), then recomputes encd_date.
     */
    private void updateLabel() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a", Locale.getDefault());
        String myFormat = patternDate_show;
        SimpleDateFormat sdf2 = new SimpleDateFormat(myFormat, Locale.getDefault());

        if (date_from.equalsIgnoreCase("target_date")) {
            // Upper-cases the am/pm marker, which the default locale may format in lower case, so
            // every date field shows "AM"/"PM".
            target_date.setText(sdf2.format(myCalendar.getTime()).replace("am", "AM").replace("pm", "PM"));
        }

        if (date_from.equalsIgnoreCase("created_date")) {
            created_date.setText(sdf2.format(myCalendar_creaeDate.getTime()).replace("am", "AM").replace("pm", "PM"));
            Log.d("CreateSnagTab1Fragment", "updateLabel: " + created_date.getText().toString());
            Calendar mcurrentTime = Calendar.getInstance();
            int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
            int minute = mcurrentTime.get(Calendar.MINUTE);
            TimePickerDialog mTimePicker;
            // show() returns at once, so the target-date check below runs on the date-time already
            // written, before any time is picked.
            mTimePicker = new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {

                    String AM_PM;
                    String minute = "";
                    // Converts the picker's 24-hour value to 12-hour: 0 becomes 12 AM, 12 stays 12
                    // PM, and 13 to 23 become 1 to 11 PM. For example, 15:05 gives "3:05 PM".
                    if (selectedHour > 12) {
                        selectedHour = selectedHour - 12;
                        AM_PM = getString(R.string.Str_PM);
                    } else if (selectedHour == 0) {
                        selectedHour = selectedHour + 12;
                        AM_PM = getString(R.string.Str_AM);
                    } else if (selectedHour == 12) {
                        AM_PM = getString(R.string.Str_PM);
                    } else {
                        AM_PM = getString(R.string.Str_AM);
                    }
                    if (selectedMinute < 10) {
                        minute = "0" + selectedMinute;
                    } else {
                        minute = String.valueOf(selectedMinute);
                    }

                    String time = selectedHour + ":" + minute + " " + AM_PM;
                    // Keeps the text up to the first space as the date part and swaps in the
                    // chosen time. This needs the shown pattern to have no space inside its date
                    // part.
                    created_date.setText(created_date.getText().toString().substring(0, created_date.getText().toString().indexOf(" ")) + " " + time);

                }
            }, hour, minute, false);
            mTimePicker.show();

            // To validate the target date.
            if (!target_date.getText().toString().equalsIgnoreCase("")) {
                String first_date = target_date.getText().toString();
                String second_date = created_date.getText().toString();
                // No locale is given, so this parses with the default locale, like sdf2 above.
                SimpleDateFormat sdf1 = new SimpleDateFormat(patternDate_show);
                try {
                    Date tdate1 = sdf1.parse(first_date);
                    Date tdate2 = sdf1.parse(second_date);
                    // If the target is earlier than the new created date, the target becomes 11:59
                    // PM on the created day.
                    if (tdate1.compareTo(tdate2) < 0) {
                        Log.d("jkjk", "tdate1 is small");
                        target_date.setText("");
                        // Takes the first 10 characters as the date part, so this fits only
                        // patterns whose date part is exactly 10 characters long.
                        String created = second_date.substring(0, 10);
                        String time = created + " " + 11 + ":" + 59 + " " + getString(R.string.Str_PM);
                        target_date.setText(time);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }

        if (date_from.equalsIgnoreCase("customPropertyDate")) {
            // Custom date fields use the stored "CommonDateFormat" pattern, not patternDate_show.
            String patternDate_custom = sharedpreferences.getString("CommonDateFormat", "dd/MMM/yyyy hh:mm aaa");
            String patternDate_send = "dd-MMM-yyyy hh:mm aaa";
            SimpleDateFormat send_format = new SimpleDateFormat(patternDate_send, Locale.getDefault());
            sdf2 = new SimpleDateFormat(patternDate_custom, Locale.getDefault());

            editTextGlobal.setText(sdf2.format(myCalendar_custom.getTime()).replace("am", "AM").replace("pm", "PM"));
            String customPropDate = sdf2.format(myCalendar_custom.getTime()).replace("am", "AM").replace("pm", "PM");
            // The value is saved once here with the calendar's time. It is saved again in
            // onTimeSet, and that call replaces this entry.
            saveDateCustomProperty(customPropDate);


            // Unlike the created-date picker, this one opens at the calendar's own time, not the
            // current time.
            int hour = myCalendar_custom.get(Calendar.HOUR_OF_DAY);
            int minute = myCalendar_custom.get(Calendar.MINUTE);
            TimePickerDialog mTimePicker;
            mTimePicker = new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {

                    String AM_PM;
                    String minute = "";
                    if (selectedHour > 12) {
                        selectedHour = selectedHour - 12;
                        AM_PM = getString(R.string.Str_PM);
                    } else if (selectedHour == 0) {
                        selectedHour = selectedHour + 12;
                        AM_PM = getString(R.string.Str_AM);
                    } else if (selectedHour == 12) {
                        AM_PM = getString(R.string.Str_PM);
                    } else {
                        AM_PM = getString(R.string.Str_AM);
                    }
                    if (selectedMinute < 10) {
                        minute = "0" + selectedMinute;
                    } else {
                        minute = String.valueOf(selectedMinute);
                    }
                    String time = selectedHour + ":" + minute + " " + AM_PM;
                    String dateTime = editTextGlobal.getText().toString().substring(0, editTextGlobal.getText().toString().indexOf(" ")) + " " + time;
                    editTextGlobal.setText(dateTime);
                    saveDateCustomProperty(dateTime);
                }
            }, hour, minute, false);
            mTimePicker.show();
        }
        // Runs for every branch and always encodes myCalendar, even when the created date or a
        // custom property was picked.
        encd_date = DateEncode(sdf.format(myCalendar.getTime()));
    }

    /**
     * Stores one value per field name. An older entry for the same field is dropped and the new
     * one is appended at the end. editTextGlobal's tag must be an ObjectPropertiesList.
     */
    private void saveDateCustomProperty(String dataStr) {
        ObjectPropertiesList objectPropertiesList = (ObjectPropertiesList) editTextGlobal.getTag();

        if (saveCustomPropertyList.size() > 0) {
            for (int i = 0; i < saveCustomPropertyList.size(); i++) {
                // Every saved entry needs a non-null field name here. Only the first match is
                // dropped because of the break.
                if (saveCustomPropertyList.get(i).getcHARFIELD().equals(objectPropertiesList.getFieldName())) {
                    saveCustomPropertyList.remove(i);
                    saveCustomPropertyList.add(i, null);
                    break;
                }
            }
            while (saveCustomPropertyList.remove(null)) ;
        }
        CustomPropertyDetail customPropertyDetail = new CustomPropertyDetail();
        customPropertyDetail.setcHARFIELD(objectPropertiesList.getFieldName());
        customPropertyDetail.setcHARVALUE(dataStr);
        saveCustomPropertyList.add(customPropertyDetail);

        updateMandatory(objectPropertiesList.getFieldName(), dataStr);
    }

    /**
     * Builds "/Date(<ms><sign><hhmm>)/" from a string in the "dd-MMM-yyyy hh:mm:ss a" form.
     * Returns null if parsing fails.
     */
    private String DateEncode(String txtselectedDate) {
        String str = null;

        try {

            String dateString = txtselectedDate;

            SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a");  //Format of the date defined in the input String

            Date date = format.parse(dateString);
            // getTimezoneOffset() is in minutes and is positive west of UTC. That is why a
            // positive offset is written with "-" and a negative one with "+". For example,
            // UTC+05:30 gives -330, which is written as "+0530".
            int offset_mini = date.getTimezoneOffset();

            int offset_hour = offset_mini / 60;
            int offset_min = offset_mini % 60;
            // Both parts take the absolute value, because their signs always match the offset's.
            // For example, -330 gives "05" and "30".
            String offset_new = String.format("%02d", Math.abs((offset_mini / 60))) + String.format("%02d", Math.abs(offset_mini % 60));

            // This value is in whole seconds; the "000" appended below turns it back into
            // milliseconds, with the sub-second part always zero.
            long milliseconds = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a").parse(dateString).getTime() / 1000;
            if (offset_hour >= 0 && offset_min >= 0) {
                // A zero offset is written as "+0000".
                if (offset_hour <= 0 && offset_min <= 0)
                    str = "/Date(" + milliseconds + "000+" + "0000" + ")/";
                else
                    str = "/Date(" + milliseconds + "000-" + offset_new + ")/";
            } else
                str = "/Date(" + milliseconds + "000+" + offset_new + ")/";
        } catch (Exception e) {
            Log.d("e", e.toString());
        }

        return str;
    }

    /**
     * Binds the layout views. commonService must already be set, since it turns off copy and paste
     * on the free-text fields.
     */
    private void initViews(View view) {
        linear_custom_property = (LinearLayout) view.findViewById(R.id.linear_custom_property);
        ln_documents_parent = (LinearLayout) view.findViewById(R.id.ln_documents_parent);
        ln_documents_child = (LinearLayout) view.findViewById(R.id.ln_documents_child);
        ln_basic_details_parent = (LinearLayout) view.findViewById(R.id.ln_basic_details_parent);
        ln_basic_details_child = (LinearLayout) view.findViewById(R.id.ln_basic_details_child);
        ln_advanced_details_parent = (LinearLayout) view.findViewById(R.id.ln_advanced_details_parent);
        ln_advanced_details_child = (LinearLayout) view.findViewById(R.id.ln_advanced_details_child);
        img_view_add = (ImageView) view.findViewById(R.id.img_view_add);
        set_image = (ImageView) view.findViewById(R.id.set_image);
        snag_num = (EditText) view.findViewById(R.id.snag_num);
        commonService.disableCopyPaste(snag_num);
        desc = (EditText) view.findViewById(R.id.desc);
        commonService.disableCopyPaste(desc);
        defect_category = (EditText) view.findViewById(R.id.defect_category);
        discipline = (EditText) view.findViewById(R.id.discipline);
        to_be_fixed_by = (EditText) view.findViewById(R.id.to_be_fixed_by);
        agency = (EditText) view.findViewById(R.id.agency);
        area = (EditText) view.findViewById(R.id.area);
        location = (EditText) view.findViewById(R.id.location);
        commonService.disableCopyPaste(location);
        priority = (EditText) view.findViewById(R.id.priority);
        created_date = (EditText) view.findViewById(R.id.created_date);
        target_date = (EditText) view.findViewById(R.id.target_date);
        boq_item = (EditText) view.findViewById(R.id.boq_item);
        specialisation = (EditText) view.findViewById(R.id.specialisation);
        vendor = (EditText) view.findViewById(R.id.vendor);
        notes = (EditText) view.findViewById(R.id.notes);
        commonService.disableCopyPaste(notes);
        rectification_status = (EditText) view.findViewById(R.id.rectification_status);
        severity = (EditText) view.findViewById(R.id.severity);
        rectification_remarks = (EditText) view.findViewById(R.id.rectification_remarks);
        completionView_notify = (ContactsCompletionView) view.findViewById(R.id.completionView_notify);
        snag_image_recycler = (RecyclerView) view.findViewById(R.id.snag_image_recycler);
        // The image list scrolls sideways.
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        snag_image_recycler.setLayoutManager(layoutManager);
        notify_hint = (TextView) view.findViewById(R.id.notify_hint);
        completionView_approver = (ContactsCompletionView) view.findViewById(R.id.completionView_approver);
        completionView_authorise_closure = (ContactsCompletionView) view.findViewById(R.id.completionView_authorise_closure);
        fab_create_snag = (FloatingActionButton) view.findViewById(R.id.fab_create_snag);
        group_detail_btn = (Button) view.findViewById(R.id.group_detail_btn);
        penality = (EditText) view.findViewById(R.id.penality);
        commonService.disableCopyPaste(penality);
        compliance_duration = (EditText) view.findViewById(R.id.compliance_duration);
        commonService.disableCopyPaste(compliance_duration);
        root_cause_of_incident = (EditText) view.findViewById(R.id.root_cause_of_incident);
        commonService.disableCopyPaste(root_cause_of_incident);
        compliance_spinner = (Spinner) view.findViewById(R.id.compliance_spinner);

    }
}
