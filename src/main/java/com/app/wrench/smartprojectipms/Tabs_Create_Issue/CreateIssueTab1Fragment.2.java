package com.app.wrench.smartprojectipms.Tabs_Create_Issue;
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
import com.app.wrench.smartprojectipms.GroupsDialog;
import com.app.wrench.smartprojectipms.R;
import com.app.wrench.smartprojectipms.TokenAutoComplete.ContactsCompletionView;
import com.app.wrench.smartprojectipms.TokenAutoComplete.Person;
import com.app.wrench.smartprojectipms.TokenAutoComplete.TokenCompleteTextView;
import com.app.wrench.smartprojectipms.TransparentProgressDialog;
import com.app.wrench.smartprojectipms.customDataClasses.SnagGroupListCustomClass;
import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploaded;
import com.app.wrench.smartprojectipms.interfaces.SnagGroupListener;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.CustomPropertyDetail;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.GetSnagGroupListResponse;
import com.app.wrench.smartprojectipms.model.Documents.ObjectPropertiesList;
import com.app.wrench.smartprojectipms.presenter.CreateIssuePresenter;
import com.app.wrench.smartprojectipms.view.CreateIssueView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Form fragment that receives the CreateIssuePresenter's view callbacks and also listens for
 * clicks, uploads, token changes and spinner selections.
 */
public class CreateIssueTab1Fragment extends Fragment implements CreateIssueView, View.OnClickListener,
        OnMultipleFileUploaded, TokenCompleteTextView.TokenListener<Person>, AdapterView.OnItemSelectedListener {

    TextView notify_hint;
    EditText snag_num, specialisation, vendor, boq_item, desc, defect_category, discipline, to_be_fixed_by, agency, area,
            location, priority, created_date, target_date, notes, rectification_status, severity,
            rectification_remarks, compliance_duration, root_cause_of_incident, penality;
    ContactsCompletionView completionView_notify, completionView_approver, completionView_authorise_closure;
    Spinner compliance_spinner;
    LinearLayout linear_custom_property, ln_documents_parent, ln_documents_child, ln_basic_details_parent,
            ln_basic_details_child, ln_advanced_details_parent, ln_advanced_details_child;
    ImageView img_view_add, set_image;
    RecyclerView issue_image_recycler;
    LinearLayoutManager layoutManager;
    FloatingActionButton fab_create_issue;
    Button group_detail_btn;

    CommonService commonService;
    TransparentProgressDialog pd;

    SharedPreferences sharedpreferences;

    CreateIssuePresenter createIssuePresenter;
    List<CustomPropertyDetail> saveCustomPropertyList;


    /**
     * This is the custom-property field a date was picked for. Its tag must hold the
     * ObjectPropertiesList of that property, because updateLabel casts it.
     */
    EditText editTextGlobal;
    /**
     * Chooses which branch of updateLabel runs, matched case-insensitively against "target_date",
     * "customPropertyDate" or "created_date". Any other value, including the empty default,
     * updates no field.
     */
    String date_from = "";

    String patternDate_show;
    //Calendar Dialog
    Calendar myCalendar;
    Calendar myCalendar_creaeDate;
    Calendar myCalendar_custom;

    /**
     * Writes the picked date into the field named by date_from. It always recomputes encd_date
     * from myCalendar, whichever branch ran.
     */
    private void updateLabel() {
        DateFormat fmtDateAndTime = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a", Locale.getDefault());
        SimpleDateFormat sdf = new SimpleDateFormat(patternDate_show, Locale.getDefault());
        if (date_from.equalsIgnoreCase("target_date")) {
            target_date.setText(sdf.format(myCalendar.getTime()).replace("am", "AM").replace("pm", "PM"));
        }
        if (date_from.equalsIgnoreCase("customPropertyDate")) {
            // Display format comes from preferences, with a fallback pattern. The value that gets
            // stored always uses the fixed "dd-MMM-yyyy hh:mm aaa" pattern below.
            String fomat = sharedpreferences.getString("CommonDateFormat", "dd/MMM/yyyy hh:mm aaa");
            SimpleDateFormat fmtDateAndTime1 = new SimpleDateFormat("dd-MMM-yyyy hh:mm aaa", Locale.getDefault());
            SimpleDateFormat sdf1 = new SimpleDateFormat(fomat, Locale.getDefault());
            editTextGlobal.setText(sdf1.format(myCalendar_custom.getTime()).replace("am", "AM").replace("pm", "PM"));

            ObjectPropertiesList objectPropertiesList = (ObjectPropertiesList) editTextGlobal.getTag();

            // The first entry for this field is swapped for null, then every null is removed, and
            // the new value is appended at the end. Re-picking a date therefore leaves one entry
            // for the field instead of adding a duplicate.
            if (saveCustomPropertyList.size() > 0) {
                for (int j = 0; j < saveCustomPropertyList.size(); j++) {
                    if (saveCustomPropertyList.get(j).getcHARFIELD().equals(objectPropertiesList.getFieldName())) {
                        saveCustomPropertyList.remove(j);
                        saveCustomPropertyList.add(j, null);
                        break;
                    }
                }
            }
            while (saveCustomPropertyList.remove(null)) {
            }

            CustomPropertyDetail customPropertyDetail = new CustomPropertyDetail();
            customPropertyDetail.setcHARFIELD(objectPropertiesList.getFieldName());
            customPropertyDetail.setcHARVALUE(fmtDateAndTime1.format(myCalendar_custom.getTime()));
            saveCustomPropertyList.add(customPropertyDetail);

            updateMandatory(objectPropertiesList.getFieldName(), fmtDateAndTime1.format(myCalendar_custom.getTime()));

        }
        if (date_from.equalsIgnoreCase("created_date")) {
            created_date.setText(sdf.format(myCalendar_creaeDate.getTime()).replace("am", "AM").replace("pm", "PM"));
            Log.d("CreateIsueTab1Fragment", "updateLabel: " + created_date.getText().toString());
            Calendar mcurrentTime = Calendar.getInstance();
            int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
            int minute = mcurrentTime.get(Calendar.MINUTE);
            // The dialog does not block. The target-date check below runs as soon as it opens,
            // against the date text set above, not after a time is chosen.
            TimePickerDialog mTimePicker = new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        String checkTime = "";
                        // Converts the 24-hour value to 12-hour. 0 becomes 12 AM, 12 stays 12 PM,
                        // 15 becomes 3 PM. Only minutes are zero-padded, so 15:05 gives "3:05 PM".
                        if (selectedHour > 12) {
                            selectedHour = selectedHour - 12;
                            checkTime = getString(R.string.Str_PM);
                        } else if (selectedHour == 0) {
                            selectedHour = selectedHour + 12;
                            checkTime = getString(R.string.Str_AM);
                        } else if (selectedHour == 12) {
                            checkTime = getString(R.string.Str_PM);
                        } else {
                            checkTime = getString(R.string.Str_AM);
                        }
                        String minuteText = (selectedMinute < 10) ? "0" + selectedMinute : String.valueOf(selectedMinute);
                        String selectedTime = selectedHour + ":" + minuteText + " " + checkTime;
                        // Keeps the text before the first space as the date and replaces
                        // everything after it with the chosen time. This needs the date part to
                        // contain no space.
                        int indexPos = created_date.getText().toString().indexOf(" ");
                        String dateSt = created_date.getText().toString().substring(0, indexPos);
                        created_date.setText(dateSt + " " + selectedTime);
                    }
                }, hour, minute, false);
                mTimePicker.show();


            // If a target date is set and it parses earlier than the created date, the target
            // moves to 11:59 PM of the created day. The first ten characters are taken as that
            // day. On a parse failure the target stays as it is.
            if (!target_date.getText().toString().equalsIgnoreCase("")) {
                String targetDatetime = target_date.getText().toString();
                String createDateTime = created_date.getText().toString();

                SimpleDateFormat dateFormat = new SimpleDateFormat(patternDate_show);
                Date date1, date2;
                try {
                    date1 = dateFormat.parse(targetDatetime);
                    date2 = dateFormat.parse(createDateTime);
                    if (date1.compareTo(date2) < 0) {
                        Log.d("jkjk","tdate1 is small");
                        target_date.setText("");
                        String dateSt = createDateTime.substring(0, 10);
                        target_date.setText(dateSt + " " + "11:59 " + getString(R.string.Str_PM));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }


        }


        // encd_date is based on myCalendar, not on the calendar of the created or custom date.
        encd_date = DateEncode(fmtDateAndTime.format(myCalendar.getTime()));

    }

    String encd_date;

    /**
     * Builds a "/Date(millis±hhmm)/" string. getTimezoneOffset is positive west of UTC, so the
     * sign is inverted. A zone at UTC+5:30 gives -330, which becomes "+0530". A zone at UTC-5
     * gives 300, which becomes "-0500". Zero gives "+0000". Returns null if parsing fails.
     */
    private String DateEncode(String myDateString) {
        SimpleDateFormat isoFormat;
        try {
            isoFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a");

            int offset = isoFormat.parse(myDateString).getTimezoneOffset();
            int hrs = offset / 60;
            int mits = offset % 60;          //remaining minutes
            String s = String.format("%02d", Math.abs(offset / 60)) + String.format("%02d", Math.abs(offset % 60));
            long time = isoFormat.parse(myDateString).getTime();
            // Dividing by 1000 and then appending "000" drops the milliseconds. For example,
            // 1234567 ms is written as 1234000.
            time = time / 1000;
            if (hrs >= 0 && mits >= 0) {
                if ((hrs <= 0 && mits <= 0)) {
                    return "/Date(" + time + "000+0000)/" + "";
                } else {
                    return "/Date(" + time + "000-" + s + ")/" + "";
                }

            } else {
                return "/Date(" + time + "000+" + s + ")/" + "";
            }

        } catch (Exception e) {
            Log.d("e", e.toString());
            return null;
        }
    }

    /**
     * Holds the last non-empty group selection. It is handed back to GroupsDialog when the dialog
     * opens again.
     */
    List<SnagGroupListCustomClass> snagGroupListCustomClassListTemp;

    /**
     * commonService must already be set, because it disables copy-paste on several fields here.
     */
    private void initViews(View view){

        linear_custom_property = view.findViewById(R.id.linear_custom_property);
        ln_documents_parent = view.findViewById(R.id.ln_documents_parent);
        ln_documents_child = view.findViewById(R.id.ln_documents_child);

        ln_basic_details_parent = view.findViewById(R.id.ln_basic_details_parent);
        ln_basic_details_child = view.findViewById(R.id.ln_basic_details_child);
        ln_advanced_details_parent = view.findViewById(R.id.ln_advanced_details_parent);
        ln_advanced_details_child = view.findViewById(R.id.ln_advanced_details_child);
        img_view_add = view.findViewById(R.id.img_view_add);
        set_image = view.findViewById(R.id.set_image);

        snag_num = view.findViewById(R.id.snag_num);
        specialisation = view.findViewById(R.id.specialisation);
        vendor = view.findViewById(R.id.vendor);
        boq_item = view.findViewById(R.id.boq_item);
        commonService.disableCopyPaste(snag_num);
        desc = view.findViewById(R.id.desc);
        commonService.disableCopyPaste(desc);
        defect_category = view.findViewById(R.id.defect_category);
        discipline = view.findViewById(R.id.discipline);
        to_be_fixed_by = view.findViewById(R.id.to_be_fixed_by);
        agency = view.findViewById(R.id.agency);
        area = view.findViewById(R.id.area);
        location = view.findViewById(R.id.location);
        commonService.disableCopyPaste(location);
        priority = view.findViewById(R.id.priority);
        created_date = view.findViewById(R.id.created_date);
        target_date = view.findViewById(R.id.target_date);
        notes = view.findViewById(R.id.notes);
        commonService.disableCopyPaste(notes);
        rectification_status = view.findViewById(R.id.rectification_status);
        severity = view.findViewById(R.id.severity);
        rectification_remarks = view.findViewById(R.id.rectification_remarks);
        completionView_notify = view.findViewById(R.id.completionView_notify);

        issue_image_recycler = view.findViewById(R.id.issue_image_recycler);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        issue_image_recycler.setLayoutManager(layoutManager);

        notify_hint = view.findViewById(R.id.notify_hint);

        completionView_approver = view.findViewById(R.id.completionView_approver);
        completionView_authorise_closure = view.findViewById(R.id.completionView_authorise_closure);
        fab_create_issue = view.findViewById(R.id.fab_create_issue);

        group_detail_btn = view.findViewById(R.id.group_detail_btn);

        penality = view.findViewById(R.id.penality);
        commonService.disableCopyPaste(penality);
        compliance_duration = view.findViewById(R.id.compliance_duration);
        commonService.disableCopyPaste(compliance_duration);
        root_cause_of_incident = view.findViewById(R.id.root_cause_of_incident);
        commonService.disableCopyPaste(root_cause_of_incident);
        compliance_spinner = view.findViewById(R.id.compliance_spinner);

    }

    @Override
    public void getIssueGroupListError(String errorMsg) {
        // The progress dialog is closed on error as well. Any failure while dismissing is caught
        // so it does not propagate from the callback.
        try {
            pd.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void getIssueGroupListResp(GetSnagGroupListResponse getSnagGroupListResponse) {
        try {
            // Dismissed first so the progress dialog closes whatever the response holds.
            pd.dismiss();
            SnagGroupListCustomClass snagGroupListCustomClass = new SnagGroupListCustomClass();
            if (getSnagGroupListResponse != null) {
                // A data list that prints as "{}" is treated as empty, and no dialog is shown.
                if (getSnagGroupListResponse.getDataList().toString().equals("{}")) {
                    Log.d("kkl", "null");
                } else {
                    List<SnagGroupListCustomClass> snagGroupListCustomClassList = (List<SnagGroupListCustomClass>) commonService.parseNucluesData(getSnagGroupListResponse.getDataList().getgROUPHEADER(), snagGroupListCustomClass);

                    // Removes duplicates while keeping the first occurrence in its original order.
                    // What counts as a duplicate depends on SnagGroupListCustomClass equality.
                    Set<SnagGroupListCustomClass> uniqueList = new LinkedHashSet<>(snagGroupListCustomClassList);
                    snagGroupListCustomClassList.clear();
                    snagGroupListCustomClassList.addAll(uniqueList);

                    final GroupsDialog alert = new GroupsDialog(getContext(), snagGroupListCustomClassList, getString(R.string.Str_Issue_Groups), snagGroupListCustomClassListTemp);
                    alert.setCancelable(true);
                    alert.setCanceledOnTouchOutside(false);
                    alert.show();

                    alert.setGroupListener(new SnagGroupListener() {
                        @Override
                        public void snagGroupValueSelected(List<SnagGroupListCustomClass> list) {
                            // An empty selection keeps the previous one. Only the first selected
                            // group's id is used to fetch details, and the fetch is sent only
                            // while a connection is available.
                            if (list.size() > 0) {

                                snagGroupListCustomClassListTemp = list;

                                Log.d("bbb", "" + snagGroupListCustomClassListTemp.get(0).getISSUE_GROUP_ID());

                                if (commonService.checkConnection()) {
                                    pd.show();
                                    createIssuePresenter.getIssueGroupDetailsPre(snagGroupListCustomClassListTemp.get(0).getISSUE_GROUP_ID());
                                }

                            }
                        }
                    });

                }
            }

        } catch (Exception e) {
            // Any failure while building or showing the dialog is only logged, so the screen stays
            // as it was.
            e.printStackTrace();
        }

    }

}
