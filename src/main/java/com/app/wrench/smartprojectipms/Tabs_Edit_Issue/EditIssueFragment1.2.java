package com.app.wrench.smartprojectipms.Tabs_Edit_Issue;

import android.app.DatePickerDialog;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.app.wrench.smartprojectipms.R;
import com.app.wrench.smartprojectipms.TokenAutoComplete.ContactsCompletionView;
import com.app.wrench.smartprojectipms.TokenAutoComplete.Person;
import com.app.wrench.smartprojectipms.TokenAutoComplete.TokenCompleteTextView;
import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploaded;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.CustomPropertyDetail;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.IssueList.IssueHeader;
import com.app.wrench.smartprojectipms.model.Documents.ObjectPropertiesList;
import com.app.wrench.smartprojectipms.view.IssueEditTab1View;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * This is the editable detail tab of an issue. Which fields are editable depends on the user's
 * roles and the issue status.
 */
public class EditIssueFragment1 extends Fragment implements IssueEditTab1View, View.OnClickListener, TokenCompleteTextView.TokenListener<Person>, OnMultipleFileUploaded, AdapterView.OnItemSelectedListener {

    DatePickerDialog.OnDateSetListener date;
    /**
     * There is one calendar per picker target: target date, created date and custom property date.
     */
    Calendar myCalendar, myCalendar_creaeDate, myCalendar_custom;
    /**
     * This must describe the text shown in target_date and created_date, because updateLabel
     * parses those fields with it.
     */
    String patternDate_show;
    IssueHeader issueHeader;
    SharedPreferences sharedpreferences;

    EditText defect_category, discipline, to_be_fixed_by, area, priority, issue_num, desc, area_description, agency, location, created_date, target_date, notes, specialisation, vendor, boq_item, penality, compliance_duration, root_cause_of_incident, actual_finish_date, severity;
    /**
     * This is the custom property field that the custom date picker writes into.
     */
    EditText editTextGlobal;

    Spinner compliance_spinner;
    AppCompatSpinner spinner_rectification_status;
    ContactsCompletionView completionView_notify, completionView_authorise_closure, completionView_approver;
    ImageView img_view_add;
    RecyclerView issue_image_recycler;

    /**
     * These are the custom property inputs. They are enabled and disabled together, separately
     * from the fixed fields.
     */
    private List<EditText> editTextCollection;

    Integer issueStatus;

    EditText rectification_remarks;
    FloatingActionButton fab_create_issue;

    String date_from = "";
    /**
     * This holds at most one pending value per custom field name, because a newer pick replaces
     * the first entry for that field. It must be non-null before a custom date is picked.
     */
    List<CustomPropertyDetail> saveCustomPropertyList;

    /**
     * date_from selects the field that takes the picked date: "target date", "customPropertyDate"
     * or "created date", compared case-insensitively. Any other value changes nothing.
     */
    public void updateLabel() {
        // The header stores the month as a short name (MMM) while the field shows it as a number
        // (MM). hh with aaa gives 12-hour time, so 14:30 becomes "02:30 PM" after toUpperCase.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MMM/yyyy hh:mm aaa", Locale.getDefault());
        SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy hh:mm aaa", Locale.getDefault());
        if (date_from.equalsIgnoreCase("target date")) {
            target_date.setText(sdf1.format(myCalendar.getTime()).toUpperCase());
            issueHeader.setTARGET_DATE(sdf.format(myCalendar.getTime()));
            snagEdited();
        }

        if (date_from.equalsIgnoreCase("customPropertyDate")) {

            // The custom date display format comes from preferences and falls back to the header
            // format if none is saved.
            String dateFormat = sharedpreferences.getString("CommonDateFormat", "dd/MMM/yyyy hh:mm aaa");
            SimpleDateFormat format1 = new SimpleDateFormat("dd-MMM-yyyy hh:mm aaa", Locale.getDefault());
            SimpleDateFormat sdf2 = new SimpleDateFormat(dateFormat, Locale.getDefault());
            String selected_value = sdf2.format(myCalendar_custom.getTime());
            // This upper-cases the AM/PM marker only when the locale writes it as lowercase "am"
            // or "pm".
            editTextGlobal.setText(selected_value.replace("am", "AM").replace("pm", "PM"));
            // The tag of editTextGlobal must be an ObjectPropertiesList. A null tag fails at
            // getFieldName() below.
            ObjectPropertiesList objectPropertiesList = (ObjectPropertiesList) editTextGlobal.getTag();
            // Only the first entry whose field name matches is swapped for a null marker. Any
            // later duplicates stay. Each entry's getcHARFIELD() must be non-null, because equals
            // is called on it.
            if (saveCustomPropertyList.size() > 0) {
                for (int k = 0; k < saveCustomPropertyList.size(); k++) {
                    if (saveCustomPropertyList.get(k).getcHARFIELD().equals(objectPropertiesList.getFieldName())) {
                        saveCustomPropertyList.remove(k);
                        saveCustomPropertyList.add(k, null);
                        break;
                    }
                }
            }

            // This removes the marker and any other null in the list. The new entry is then
            // appended, so an edited field always moves to the end of the list.
            while (saveCustomPropertyList.remove(null)) {
            }

            CustomPropertyDetail customPropertyDetail = new CustomPropertyDetail();
            customPropertyDetail.setcHARFIELD(objectPropertiesList.getFieldName());
            // The stored value always uses "dd-MMM-yyyy hh:mm aaa", whatever display format the
            // preferences give. updateMandatory gets the same string.
            customPropertyDetail.setcHARVALUE(format1.format(myCalendar_custom.getTime()));
            saveCustomPropertyList.add(customPropertyDetail);
            updateMandatory(objectPropertiesList.getFieldName(), format1.format(myCalendar_custom.getTime()));
            snagEdited();

        }
        // Changing the created date can push the target date forward so the target is never
        // earlier than the created date.
        if (date_from.equalsIgnoreCase("created date")) {
            created_date.setText(sdf1.format(myCalendar_creaeDate.getTime()).toUpperCase());

            issueHeader.setCREATED_ON(sdf.format(myCalendar_creaeDate.getTime()));
            snagEdited();
            if (!target_date.getText().toString().equalsIgnoreCase("")) {
                String tdate1 = target_date.getText().toString();
                String tdate2 = created_date.getText().toString();

                // Both texts are parsed with patternDate_show, so it must match the "dd/MM/yyyy
                // hh:mm aaa" text written into these fields. If either fails to parse, the catch
                // only logs and the target date is left as it was.
                SimpleDateFormat sdf4 = new SimpleDateFormat(patternDate_show);
                try {
                    Date initialDate = sdf4.parse(tdate1);
                    Date finaldate = sdf4.parse(tdate2);
                    // The target is reset only when it is strictly earlier than the new created
                    // date. An equal time is kept.
                    if (initialDate.compareTo(finaldate) < 0) {
                        Log.d("jkjk", "tdate1 is small");
                        target_date.setText("");
                        SimpleDateFormat sdf5 = new SimpleDateFormat("dd/MM/yyyy hh:mm aaa");
                        // The first 10 characters of the display text are "dd/MM/yyyy", so the
                        // target moves to the created day at 11:59 PM.
                        String s = tdate2.substring(0, 10);
                        target_date.setText(s + " 11:59 " + getString(R.string.Str_PM));
                        // This parses the text just written so the header gets the "dd/MMM/yyyy"
                        // form. Str_PM must match the default locale's PM marker, or parsing fails
                        // and TARGET_DATE keeps its old value while the field shows the new one.
                        Date date = sdf5.parse(target_date.getText().toString());
                        String date12 = new SimpleDateFormat("dd/MMM/yyyy hh:mm aaa").format(date);
                        issueHeader.setTARGET_DATE(date12);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }


    }

    /**
     * These role flags decide in fieldEnabler which fields remain editable.
     */
    boolean isCreator, isApprover, isToBeFixedBy, isAuthoriseClosure;

    /**
     * This rebuilds the whole field state on every call. It first enables everything and then only
     * disables fields by role and status, so the enabling block must stay first. issueStatus is
     * unboxed in the comparisons, so it must be set before this runs or a NullPointerException is
     * thrown.
     */
    public void fieldEnabler(String RelatedObject_id) {

        issue_num.setEnabled(true);
        desc.setEnabled(true);
        defect_category.setEnabled(true);
        discipline.setEnabled(true);
        to_be_fixed_by.setEnabled(true);
        agency.setEnabled(true);
        area.setEnabled(true);
        area_description.setEnabled(true);
        location.setEnabled(true);
        priority.setEnabled(true);
        created_date.setEnabled(true);
        target_date.setEnabled(true);
        notes.setEnabled(true);
        specialisation.setEnabled(true);
        vendor.setEnabled(true);
        boq_item.setEnabled(true);
        penality.setEnabled(true);
        compliance_duration.setEnabled(true);
        root_cause_of_incident.setEnabled(true);
        compliance_spinner.setEnabled(true);
        actual_finish_date.setEnabled(true);
        completionView_approver.setEnabled(true);
        completionView_notify.setEnabled(true);
        completionView_authorise_closure.setEnabled(true);

        // Approver is left out because only notify and authorise closure are made collapsible
        // here.
        completionView_authorise_closure.allowCollapse(true);
        completionView_notify.allowCollapse(true);

        completionView_approver.performCollapse(false);
        completionView_notify.performCollapse(false);
        completionView_authorise_closure.performCollapse(false);

        completionView_approver.clearFocus();
        completionView_notify.clearFocus();
        completionView_authorise_closure.clearFocus();

        severity.setEnabled(true);
        img_view_add.setVisibility(View.VISIBLE);
        issue_image_recycler.setEnabled(true);
        fab_create_issue.setVisibility(View.VISIBLE);

        // The icon shows whether a field is editable. Clear icons mark clearable pick fields, the
        // more icon marks list pickers, and the calendar marks date fields. Every branch that
        // disables a field also removes its icon.
        defect_category.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_close_black_snag, 0);
        discipline.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_close_black_snag, 0);
        to_be_fixed_by.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_close_black_snag, 0);
        area.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_close_black_snag, 0);
        specialisation.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_close_black_snag, 0);
        vendor.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_close_black_snag, 0);
        boq_item.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_close_black_snag, 0);
        penality.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_close_black_snag, 0);

        priority.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_more_horizontal_blue, 0);
        severity.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_more_horizontal_blue, 0);
        created_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_date_range_black_24dp, 0);
        target_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_date_range_black_24dp, 0);

        // Custom property fields go back to black text here. customPropertyFieldEnabler() undoes
        // this with the label colour.
        for (final EditText editText : editTextCollection) {
            editText.setEnabled(true);
            editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_close_black_snag, 0);
            editText.setTextColor(getResources().getColor(R.color.text_color_black));
        }


        // A user with none of the four roles gets every field read-only, whatever the status.
        if (!(isCreator || isApprover || isAuthoriseClosure || isToBeFixedBy)) {

            issue_num.setEnabled(false);
            desc.setEnabled(false);
            defect_category.setEnabled(false);
            discipline.setEnabled(false);
            to_be_fixed_by.setEnabled(false);
            agency.setEnabled(false);
            area.setEnabled(false);
            area_description.setEnabled(false);
            location.setEnabled(false);
            priority.setEnabled(false);
            created_date.setEnabled(false);
            target_date.setEnabled(false);
            notes.setEnabled(false);
            penality.setEnabled(false);
            compliance_duration.setEnabled(false);
            root_cause_of_incident.setEnabled(false);
            compliance_spinner.setEnabled(false);
            actual_finish_date.setEnabled(false);
            specialisation.setEnabled(false);
            vendor.setEnabled(false);
            boq_item.setEnabled(false);

            completionView_approver.setEnabled(false);

            completionView_authorise_closure.allowCollapse(false);
            completionView_notify.allowCollapse(false);
            completionView_notify.performCollapse(true);
            completionView_authorise_closure.performCollapse(true);

            completionView_notify.setEnabled(false);
            completionView_authorise_closure.setEnabled(false);

            severity.setEnabled(false);
            // spinner_rectification_status and rectification_remarks are only ever disabled in
            // this method, never re-enabled. Once a call disables them, later calls leave them
            // disabled.
            spinner_rectification_status.setEnabled(false);
            rectification_remarks.setEnabled(false);
            img_view_add.setVisibility(View.INVISIBLE);
            issue_image_recycler.setEnabled(false);
            fab_create_issue.setVisibility(View.GONE);


            defect_category.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            discipline.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            to_be_fixed_by.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            area.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            priority.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            severity.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            created_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            target_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            specialisation.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            vendor.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            boq_item.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            penality.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

            customPropertyFieldEnabler();
        }

        // Status 1 leaves the state set by the enabling block and the role check above. The inner
        // block changes nothing.
        if ((issueStatus == 1)) {
            if (!(isCreator || isApprover)) {
                // no field state is changed here
                boolean authoriseClosure = isAuthoriseClosure;
            }

        }

        // Status 6 locks the form for every role. The rectification spinner and remarks are not
        // touched in this branch.
        if (issueStatus == 6) {

            issue_image_recycler.setEnabled(false);
            img_view_add.setVisibility(View.INVISIBLE);
            issue_num.setEnabled(false);
            desc.setEnabled(false);
            defect_category.setEnabled(false);
            discipline.setEnabled(false);
            area.setEnabled(false);
            area_description.setEnabled(false);
            location.setEnabled(false);
            priority.setEnabled(false);
            created_date.setEnabled(false);
            target_date.setEnabled(false);
            notes.setEnabled(false);
            specialisation.setEnabled(false);
            vendor.setEnabled(false);
            boq_item.setEnabled(false);
            penality.setEnabled(false);
            compliance_duration.setEnabled(false);
            root_cause_of_incident.setEnabled(false);
            compliance_spinner.setEnabled(false);
            actual_finish_date.setEnabled(false);
            completionView_approver.setEnabled(false);
            completionView_authorise_closure.allowCollapse(false);
            completionView_notify.allowCollapse(false);
            completionView_notify.performCollapse(true);
            completionView_authorise_closure.performCollapse(true);

            completionView_notify.setEnabled(false);
            completionView_authorise_closure.setEnabled(false);

            severity.setEnabled(false);
            to_be_fixed_by.setEnabled(false);
            agency.setEnabled(false);

            fab_create_issue.setVisibility(View.GONE);


            defect_category.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            discipline.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            to_be_fixed_by.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            area.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            priority.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            severity.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            created_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            target_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            specialisation.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            vendor.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            boq_item.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            penality.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);


            customPropertyFieldEnabler();
        }

        // For statuses 2 and 3, approvers and authorise-closure users can still edit category,
        // discipline, area, location, priority, dates other than created, notes and custom
        // properties. Only the identity, assignment and approver fields are locked for them.
        if ((issueStatus == 2) || (issueStatus == 3)) {
            if (isApprover || isAuthoriseClosure) {

                issue_num.setEnabled(false);
                desc.setEnabled(false);
                to_be_fixed_by.setEnabled(false);
                agency.setEnabled(false);
                created_date.setEnabled(false);
                completionView_approver.setEnabled(false);
                actual_finish_date.setEnabled(false);

                to_be_fixed_by.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                created_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

            } else {
                issue_num.setEnabled(false);
                desc.setEnabled(false);
                defect_category.setEnabled(false);
                discipline.setEnabled(false);
                to_be_fixed_by.setEnabled(false);
                agency.setEnabled(false);
                area.setEnabled(false);
                area_description.setEnabled(false);
                location.setEnabled(false);
                priority.setEnabled(false);
                created_date.setEnabled(false);
                target_date.setEnabled(false);
                notes.setEnabled(false);
                specialisation.setEnabled(false);
                vendor.setEnabled(false);
                boq_item.setEnabled(false);
                penality.setEnabled(false);
                compliance_duration.setEnabled(false);
                root_cause_of_incident.setEnabled(false);
                compliance_spinner.setEnabled(false);
                actual_finish_date.setEnabled(false);

                completionView_approver.setEnabled(false);
                completionView_authorise_closure.allowCollapse(false);
                completionView_notify.allowCollapse(false);
                completionView_notify.performCollapse(true);
                completionView_authorise_closure.performCollapse(true);

                completionView_notify.setEnabled(false);
                completionView_authorise_closure.setEnabled(false);

                severity.setEnabled(false);
                spinner_rectification_status.setEnabled(false);
                rectification_remarks.setEnabled(false);
                img_view_add.setVisibility(View.INVISIBLE);
                issue_image_recycler.setEnabled(false);
                fab_create_issue.setVisibility(View.GONE);


                defect_category.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                discipline.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                to_be_fixed_by.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                area.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                priority.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                severity.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                created_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                target_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                specialisation.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                vendor.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                boq_item.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                penality.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);


                customPropertyFieldEnabler();
            }
        }

        // Same as statuses 2 and 3, except that approvers and authorise-closure users also lose
        // edits to the authorise-closure list.
        if ((issueStatus == 4) || (issueStatus == 5)) {
            if (isApprover || isAuthoriseClosure) {
                issue_num.setEnabled(false);
                desc.setEnabled(false);
                to_be_fixed_by.setEnabled(false);
                agency.setEnabled(false);
                created_date.setEnabled(false);
                completionView_approver.setEnabled(false);
                actual_finish_date.setEnabled(false);

                completionView_authorise_closure.allowCollapse(false);
                completionView_authorise_closure.performCollapse(true);
                completionView_authorise_closure.setEnabled(false);
                to_be_fixed_by.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                created_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {

                issue_num.setEnabled(false);
                desc.setEnabled(false);
                defect_category.setEnabled(false);
                discipline.setEnabled(false);
                to_be_fixed_by.setEnabled(false);
                agency.setEnabled(false);
                area.setEnabled(false);
                area_description.setEnabled(false);
                location.setEnabled(false);
                priority.setEnabled(false);
                created_date.setEnabled(false);
                target_date.setEnabled(false);
                notes.setEnabled(false);
                specialisation.setEnabled(false);
                vendor.setEnabled(false);
                boq_item.setEnabled(false);
                penality.setEnabled(false);

                compliance_duration.setEnabled(false);
                root_cause_of_incident.setEnabled(false);
                compliance_spinner.setEnabled(false);
                actual_finish_date.setEnabled(false);

                completionView_approver.setEnabled(false);
                completionView_authorise_closure.allowCollapse(false);
                completionView_notify.allowCollapse(false);
                completionView_notify.performCollapse(true);
                completionView_authorise_closure.performCollapse(true);
                completionView_notify.setEnabled(false);
                completionView_authorise_closure.setEnabled(false);

                severity.setEnabled(false);
                spinner_rectification_status.setEnabled(false);
                rectification_remarks.setEnabled(false);
                img_view_add.setVisibility(View.INVISIBLE);
                issue_image_recycler.setEnabled(false);
                fab_create_issue.setVisibility(View.GONE);

                defect_category.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                discipline.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                to_be_fixed_by.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                area.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                penality.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

                priority.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                severity.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                created_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                target_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                specialisation.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                vendor.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                boq_item.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                customPropertyFieldEnabler();
            }
        }

    }


    /**
     * Despite its name, this disables every custom property field, removes its icon and greys its
     * text.
     */
    private void customPropertyFieldEnabler() {
        for (EditText editText : editTextCollection) {
            editText.setEnabled(false);
            editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            editText.setTextColor(getResources().getColor(R.color.text_color_label));
        }
    }


}
