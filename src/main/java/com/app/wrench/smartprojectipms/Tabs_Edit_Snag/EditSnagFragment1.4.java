package com.app.wrench.smartprojectipms.Tabs_Edit_Snag;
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
import com.app.wrench.smartprojectipms.view.SnagEditTab1View;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import java.util.List;

/**
 * Tab fragment for editing a snag. The shown part locks and unlocks the form from snagStatus and
 * the user's role flags.
 */
public class EditSnagFragment1 extends Fragment implements SnagEditTab1View, View.OnClickListener,
        TokenCompleteTextView.TokenListener<Person>, OnMultipleFileUploaded,
        AdapterView.OnItemSelectedListener {
    EditText snag_num, desc, severity, defect_category, to_be_fixed_by,
            agency, area, area_description, location, priority, created_date, target_date,
            notes, discipline, specialisation, vendor, boq_item, penality,
            compliance_duration, root_cause_of_incident, actual_finish_date;
    ContactsCompletionView completionView_approver, completionView_authorise_closure, completionView_notify;
    FloatingActionButton fab_create_snag;
    /**
     * Boxed Integer compared with int literals below, so it unboxes and throws
     * NullPointerException if still null when fieldEnabler runs. Values other than 2 to 6 match no
     * status block and leave only the role check in effect.
     */
    Integer snagStatus;
    AppCompatSpinner spinner_rectification_status;
    Spinner compliance_spinner;
    EditText rectification_remarks;
    RecyclerView snag_image_recycler;
    ImageView img_view_add;
    /**
     * Role flags for the current user; any combination may be true at once.
     */
    boolean isApprover, isToBeFixedBy, isAuthoriseClosure, isCreator;


    /**
     * Custom-property fields. Every entry must be non-null; an empty list simply skips both loops.
     */
    private List<EditText> editTextCollection;

    /**
     * Enables or disables the form fields depending on the snag status and the user's role.
     */
    public void fieldEnabler(String accessType) {
        // Every field is first reset to editable with its end icon, and the blocks below only ever
        // disable. This keeps repeated calls correct after the status or role changes. Moving any
        // block above this reset would have its effect overwritten.
        snag_num.setEnabled(true);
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
        actual_finish_date.setEnabled(true);
        completionView_authorise_closure.allowCollapse(true);
        completionView_notify.allowCollapse(true);
        completionView_approver.performCollapse(false);
        completionView_notify.performCollapse(false);
        completionView_authorise_closure.performCollapse(false);
        completionView_approver.setEnabled(true);
        completionView_notify.setEnabled(true);
        completionView_authorise_closure.setEnabled(true);
        completionView_approver.clearFocus();
        completionView_notify.clearFocus();
        completionView_authorise_closure.clearFocus();
        severity.setEnabled(true);
        img_view_add.setVisibility(View.VISIBLE);
        snag_image_recycler.setEnabled(true);
        fab_create_snag.setVisibility(View.VISIBLE);
        // A resource id of 0 in any slot means no drawable, so the read-only branches pass 0 to
        // strip the end icon along with disabling the field.
        defect_category.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_close_black_snag, 0);
        discipline.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_close_black_snag, 0);
        to_be_fixed_by.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_close_black_snag, 0);
        area.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_close_black_snag, 0);
        specialisation.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_close_black_snag, 0);
        vendor.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_close_black_snag, 0);
        boq_item.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_close_black_snag, 0);
        priority.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_more_horizontal_blue, 0);
        severity.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_more_horizontal_blue, 0);
        created_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_date_range_black_24dp, 0);
        target_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_date_range_black_24dp, 0);

        // Custom fields get black text while editable and label-coloured text while locked.
        // getResources() needs the fragment to be attached, so this method must not run before
        // attach or after detach.
        for (EditText editText : editTextCollection) {
            editText.setEnabled(true);
            editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_close_black_snag, 0);
            editText.setTextColor(getResources().getColor(R.color.text_color_black));
        }

        // A user holding none of the four roles gets a read-only form at any status.
        if (!isCreator && !isApprover && !isAuthoriseClosure && !isToBeFixedBy) {
            snag_num.setEnabled(false);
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

            // Penalty, compliance duration, root cause, compliance spinner, rectification status
            // and remarks are never re-enabled by the reset above. Once disabled, they stay
            // disabled on later calls unless other code enables them.
            penality.setEnabled(false);
            compliance_duration.setEnabled(false);
            root_cause_of_incident.setEnabled(false);
            compliance_spinner.setEnabled(false);
            penality.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

            actual_finish_date.setEnabled(false);
            completionView_approver.setEnabled(false);
            completionView_authorise_closure.allowCollapse(false);
            completionView_notify.allowCollapse(false);
            completionView_notify.performCollapse(false);
            completionView_authorise_closure.performCollapse(false);

            completionView_notify.setEnabled(false);
            completionView_authorise_closure.setEnabled(false);
            severity.setEnabled(false);
            spinner_rectification_status.setEnabled(false);
            rectification_remarks.setEnabled(false);
            img_view_add.setVisibility(View.INVISIBLE);
            snag_image_recycler.setEnabled(false);
            fab_create_snag.setVisibility(View.GONE);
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
            customPropertyFieldEnabler();
        }
        // The role and status checks are not exclusive and all run in order, so their disabling
        // adds up. For example, a user with no role at status 4 is locked by both the role block
        // and the status block.
        if (snagStatus == 1 && (!isCreator && !isApprover) && !isAuthoriseClosure) {

        }
        // Status 6 ignores roles entirely: even a creator or approver gets a read-only form.
        // Rectification status and remarks are not touched here, so they keep whatever state they
        // already had.
        if (snagStatus == 6) {
            snag_image_recycler.setEnabled(false);
            img_view_add.setVisibility(View.INVISIBLE);

            snag_num.setEnabled(false);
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
            penality.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            actual_finish_date.setEnabled(false);

            completionView_approver.setEnabled(false);
            completionView_approver.setEnabled(false);
            completionView_authorise_closure.allowCollapse(false);
            completionView_notify.allowCollapse(false);
            completionView_authorise_closure.performCollapse(true);
            completionView_notify.performCollapse(true);
            completionView_notify.setEnabled(false);
            completionView_authorise_closure.setEnabled(false);

            severity.setEnabled(false);
            to_be_fixed_by.setEnabled(false);
            agency.setEnabled(false);
            fab_create_snag.setVisibility(View.GONE);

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

            customPropertyFieldEnabler();
        }

        // At status 2 or 3, approvers and authorise-closure users keep category, area, dates,
        // notes, custom fields and the save button editable; only identity fields are locked.
        // Every other user, including a creator or to-be-fixed-by user, gets the fully read-only
        // form.
        if (snagStatus == 2 || snagStatus == 3) {
            if (isApprover || isAuthoriseClosure) {
                snag_num.setEnabled(false);
                desc.setEnabled(false);
                to_be_fixed_by.setEnabled(false);
                agency.setEnabled(false);
                created_date.setEnabled(false);
                actual_finish_date.setEnabled(false);
                completionView_approver.setEnabled(false);
                to_be_fixed_by.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                created_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

            } else {
                snag_num.setEnabled(false);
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
                penality.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                actual_finish_date.setEnabled(false);

                completionView_approver.setEnabled(false);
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
                snag_image_recycler.setEnabled(false);
                fab_create_snag.setVisibility(View.GONE);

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
                customPropertyFieldEnabler();
            }
        }

        // Same split as status 2 and 3, except that approver and authorise-closure users also lose
        // the authorise-closure token field here.
        if (snagStatus == 4 || snagStatus == 5) {
            if (isApprover || isAuthoriseClosure) {
                snag_num.setEnabled(false);
                desc.setEnabled(false);
                to_be_fixed_by.setEnabled(false);
                agency.setEnabled(false);
                created_date.setEnabled(false);
                actual_finish_date.setEnabled(false);
                completionView_approver.setEnabled(false);
                completionView_authorise_closure.allowCollapse(false);
                completionView_authorise_closure.performCollapse(true);
                completionView_authorise_closure.setEnabled(false);
                to_be_fixed_by.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                created_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

            } else {
                snag_num.setEnabled(false);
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
                penality.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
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
                // GONE removes the add-image button from layout, while the other read-only
                // branches use INVISIBLE, which keeps its space.
                img_view_add.setVisibility(View.GONE);
                snag_image_recycler.setEnabled(false);
                fab_create_snag.setVisibility(View.GONE);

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
                customPropertyFieldEnabler();
            }
        }
    }

    /**
     * Locks every custom-property field and switches it to the label colour. This is the inverse
     * of the loop at the top of fieldEnabler, and every fully read-only branch calls it.
     */
    private void customPropertyFieldEnabler() {
        for (EditText editText : editTextCollection) {
            editText.setEnabled(false);
            editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            editText.setTextColor(getResources().getColor(R.color.text_color_label));
        }
    }
}
