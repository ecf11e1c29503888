package com.app.wrench.smartprojectipms.Tabs_Edit_Ncr;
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
import com.app.wrench.smartprojectipms.view.NcrEditTab1View;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import java.util.List;

/**
 * First tab of the NCR edit screen. fieldEnabler decides which inputs the current user may change,
 * based on the role flags and ncrStatus.
 */
public class EditNcrFragment1 extends Fragment implements NcrEditTab1View, View.OnClickListener, TokenCompleteTextView.TokenListener<Person>, OnMultipleFileUploaded, AdapterView.OnItemSelectedListener {


    EditText desc, area_description, notes, target_date, agency, created_date;
    EditText ncr_num, defect_category,discipline, specialisation;
    EditText vendor,to_be_fixed_by, location, penality, rectification_remarks, status;
    EditText severity, priority, compliance_duration, root_cause_of_incident, actual_finish_date, area;
    ContactsCompletionView completionView_approver, completionView_authorise_closure, completionView_notify;
    /**
     * These fields are switched as a group. The reset loop in fieldEnabler enables them, and
     * customPropertyFieldEnabler locks them whenever the fixed fields are locked.
     */
    private List<EditText> editTextCollection;
    FloatingActionButton fab_create_ncr;
    ImageView img_view_add;
    Spinner compliance_spinner;
    AppCompatSpinner spinner_rectification_status;
    RecyclerView ncr_image_recycler;

    /**
     * The role flags are not exclusive. fieldEnabler tests them together, so a user holding any
     * one of them passes the role check.
     */
    boolean isApprover, isToBeFixedBy, isAuthoriseClosure, isCreator;

    /**
     * ncrStatus is compared with == against int literals, which unboxes it. It must be non-null
     * before fieldEnabler runs, or the first status test throws NullPointerException.
     */
    Integer ncrStatus;


    //enables or disables the fields according to the user's role on the NCR and the NCR status
    public void fieldEnabler(String permitStatus) {

        // Every call starts from a fully editable baseline. The role and status blocks below only
        // lock things, so without this reset a lock from an earlier call would carry over into a
        // later one.
        ncr_num.setEnabled(true);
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
        penality.setEnabled(true);
        compliance_duration.setEnabled(true);
        root_cause_of_incident.setEnabled(true);
        compliance_spinner.setEnabled(true);
        actual_finish_date.setEnabled(true);
        // While editable, the notify and closure token views may collapse, and all three start
        // expanded so their tokens are visible.
        completionView_authorise_closure.allowCollapse(true);
        completionView_notify.allowCollapse(true);
        completionView_approver.performCollapse(false);
        completionView_notify.performCollapse(false);
        completionView_authorise_closure.performCollapse(false);
        completionView_approver.setEnabled(true);
        completionView_notify.setEnabled(true);
        completionView_authorise_closure.setEnabled(true);
        severity.setEnabled(true);
        img_view_add.setVisibility(View.VISIBLE);
        ncr_image_recycler.setEnabled(true);
        fab_create_ncr.setVisibility(View.VISIBLE);
        completionView_approver.clearFocus();
        completionView_notify.clearFocus();
        completionView_authorise_closure.clearFocus();


        // The right-hand drawable is the field's affordance: a close icon for clearable picker
        // fields, a "more" icon for the priority and severity choices, and a calendar icon for the
        // dates. The lock blocks pass 0 to remove it, so a locked field shows no action icon.
        defect_category.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.ic_close_black_snag, 0);
        discipline.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.ic_close_black_snag, 0);
        to_be_fixed_by.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.ic_close_black_snag, 0);
        area.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.ic_close_black_snag, 0);
        specialisation.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.ic_close_black_snag, 0);
        vendor.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.ic_close_black_snag, 0);
        penality.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.ic_close_black_snag, 0);
        priority.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.ic_more_horizontal_blue, 0);
        severity.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.ic_more_horizontal_blue, 0);
        created_date.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.ic_date_range_black_24dp, 0);
        target_date.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.ic_date_range_black_24dp, 0);

        // The grouped fields get the same baseline as the fixed ones: enabled, close icon, black
        // text.
        for(EditText editText:editTextCollection){
            editText.setEnabled(true);
            editText.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.ic_close_black_snag, 0);
            editText.setTextColor(getResources().getColor(R.color.text_color_black));
        }





        // A user holding none of the four roles gets the whole form locked, whatever the status.
        // The status blocks that follow can only add more locks on top of this.
        if (isCreator || isApprover || isAuthoriseClosure || isToBeFixedBy) {

        } else {

            ncr_num.setEnabled(false);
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
            penality.setEnabled(false);
            compliance_duration.setEnabled(false);
            root_cause_of_incident.setEnabled(false);
            compliance_spinner.setEnabled(false);
            // Locked token views are forced collapsed, and collapse is disallowed, so they stay
            // compact and cannot be expanded again.
            penality.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
            actual_finish_date.setEnabled(false);
            completionView_authorise_closure.allowCollapse(false);
            completionView_notify.allowCollapse(false);
            completionView_notify.performCollapse(true);
            completionView_authorise_closure.performCollapse(true);
            completionView_approver.setEnabled(false);
            completionView_notify.setEnabled(false);
            completionView_authorise_closure.setEnabled(false);
            severity.setEnabled(false);
            spinner_rectification_status.setEnabled(false);
            rectification_remarks.setEnabled(false);
            img_view_add.setVisibility(View.INVISIBLE);
            ncr_image_recycler.setEnabled(false);
            fab_create_ncr.setVisibility(View.GONE);
            defect_category.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
            discipline.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
            to_be_fixed_by.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
            area.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
            penality.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
            priority.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
            severity.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
            created_date.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
            target_date.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
            specialisation.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
            vendor.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
            // Locks the grouped fields in step with the fixed ones.
            customPropertyFieldEnabler();


        }




        // The status blocks are separate ifs, but their status values do not overlap, so at most
        // one of them runs on a call. It runs after the role block, so its locks add to any role
        // lock.
        if (ncrStatus == 1) {

            if(!(isCreator  || isApprover) && isAuthoriseClosure
            ) {


            }


        }



        // Status 6 locks the form for every role, including the creator. The save button is hidden
        // as well.
        if(ncrStatus == 6){
            ncr_image_recycler.setEnabled(false);
            img_view_add.setVisibility(View.INVISIBLE);
            ncr_num.setEnabled(false);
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
            penality.setEnabled(false);
            compliance_duration.setEnabled(false);
            root_cause_of_incident.setEnabled(false);
            compliance_spinner.setEnabled(false);
            actual_finish_date.setEnabled(false);
            penality.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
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
            fab_create_ncr.setVisibility(View.GONE);
            defect_category.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
            discipline.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
            to_be_fixed_by.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
            area.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
            priority.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
            severity.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
            created_date.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
            target_date.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
            specialisation.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
            vendor.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
            penality.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
            customPropertyFieldEnabler();


        }


        // For statuses 2 and 3, anyone who is neither approver nor closure authoriser gets the
        // full lock. This includes the creator and the to-be-fixed-by user.
        if(ncrStatus == 2 || ncrStatus == 3){
            if(!isApprover && !isAuthoriseClosure){
                ncr_num.setEnabled(false);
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
                completionView_approver.setEnabled(false);
                penality.setEnabled(false);
                compliance_duration.setEnabled(false);
                root_cause_of_incident.setEnabled(false);
                compliance_spinner.setEnabled(false);
                actual_finish_date.setEnabled(false);
                penality.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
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
                ncr_image_recycler.setEnabled(false);
                fab_create_ncr.setVisibility(View.GONE);
                defect_category.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
                discipline.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
                to_be_fixed_by.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
                area.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
                priority.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
                severity.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
                created_date.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
                target_date.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
                specialisation.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
                vendor.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
                penality.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
                customPropertyFieldEnabler();
            } else {
                // Approvers and closure authorisers keep most fields editable. Only the
                // identifying and assignment fields, the created date, the approver list and the
                // actual finish date are locked. The icons are removed only from the two locked
                // picker fields.
                ncr_num.setEnabled(false);
                desc.setEnabled(false);
                to_be_fixed_by.setEnabled(false);
                agency.setEnabled(false);
                created_date.setEnabled(false);
                completionView_approver.setEnabled(false);
                actual_finish_date.setEnabled(false);
                to_be_fixed_by.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
                created_date.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
            }
        }
        // For statuses 4 and 5, the same role split applies as for 2 and 3.
        if(ncrStatus == 4 || ncrStatus == 5){
            if(!isApprover && !isAuthoriseClosure){
                ncr_num.setEnabled(false);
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
                penality.setEnabled(false);
                compliance_duration.setEnabled(false);
                root_cause_of_incident.setEnabled(false);
                compliance_spinner.setEnabled(false);
                penality.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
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
                ncr_image_recycler.setEnabled(false);
                fab_create_ncr.setVisibility(View.GONE);
                defect_category.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
                discipline.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
                to_be_fixed_by.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
                area.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
                priority.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
                severity.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
                created_date.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
                target_date.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
                specialisation.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
                vendor.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
                penality.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
                customPropertyFieldEnabler();
            } else {
                // Compared with the 2/3 branch, this branch also locks the closure authoriser list
                // and makes the status field neither focusable nor clickable. Nothing in
                // fieldEnabler restores the status field's focusable or clickable state
                // afterwards.
                ncr_num.setEnabled(false);
                desc.setEnabled(false);
                to_be_fixed_by.setEnabled(false);
                agency.setEnabled(false);
                created_date.setEnabled(false);
                completionView_approver.setEnabled(false);
                status.setFocusable(false);
                status.setClickable(false);
                completionView_authorise_closure.allowCollapse(false);
                completionView_authorise_closure.performCollapse(true);
                completionView_authorise_closure.setEnabled(false);
                actual_finish_date.setEnabled(false);
                to_be_fixed_by.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
                created_date.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
            }
        }

    }


    /**
     * Despite its name, this method only disables. It locks every grouped field, removes its icon
     * and switches it to the label colour, so a locked field reads as plain text. The reset loop
     * at the top of fieldEnabler is the only place these fields are enabled again.
     */
    private void customPropertyFieldEnabler(){
        for(EditText editText:editTextCollection){
            editText.setEnabled(false);
            editText.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
            editText.setTextColor(getResources().getColor(R.color.text_color_label));
        }
    }

}
