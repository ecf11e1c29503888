/*
 * Presents a dialog in which the user picks one row from a two-column list of codes and
 * descriptions; the constructor used decides whether projects, life cycle statuses, areas,
 * systems, approval requirements, approval statuses or internal approval statuses are shown.
 * onCreate takes the first non-null list in a fixed order and uses it for the heading, hints,
 * group tag and inner adapter. Two text fields filter by code and by description together, and
 * each keystroke rebuilds the adapter. Row taps store the pick in fields shared with the OK
 * handler, which reports it through the listener. For projects, a checkbox reloads the list
 * through DocumentAddPresenter.
 */
package com.app.wrench.smartprojectipms;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.wrench.smartprojectipms.customDataClasses.ProjectDetails;
import com.app.wrench.smartprojectipms.customDataClasses.SearchCustomClass;
import com.app.wrench.smartprojectipms.interfaces.SingleSelectionDialogTwoSectionListener;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchObjectResponse;
import com.app.wrench.smartprojectipms.model.Utilities.ApprovalRequirementList;
import com.app.wrench.smartprojectipms.model.Utilities.ApprovalStatusList;
import com.app.wrench.smartprojectipms.model.Utilities.AreaList;
import com.app.wrench.smartprojectipms.model.Utilities.InternalApprovalStatusList;
import com.app.wrench.smartprojectipms.model.Utilities.LifeCycleStatusList;
import com.app.wrench.smartprojectipms.model.Utilities.SystemList;
import com.app.wrench.smartprojectipms.presenter.DocumentAddPresenter;
import com.app.wrench.smartprojectipms.view.SingleSelectionDialogTwoSectionView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the view interface so DocumentAddPresenter can take this dialog and deliver search
 * results to getSearchObjectDetailsResponse. As a View.OnClickListener it handles only the OK and
 * Cancel buttons in onClick; row taps and the project checkbox row get their own anonymous
 * listeners.
 */
public class SingleSelcetionDialogTwoSection extends Dialog implements View.OnClickListener , SingleSelectionDialogTwoSectionView {

    private Button btn_ok_single_selection_two_section, btn_cancel_single_selection_two_section;
    private RecyclerView recycler_view_single_selection_two_section;
    private TextView txt_single_selection_two_section;
    /**
     * Context for inflating rows, reading colours and drawables, and showing the toast. Each
     * constructor sets it, casting the context where no Activity parameter exists, and
     * onCreateViewHolder depends on it being set.
     */
    Activity activity;
    /**
     * Item sources: a constructor fills one of these, or several in the two combined constructors,
     * and leaves the rest null. Null checks on these fields decide the heading, which filter
     * blocks run and which adapter is built.
     */
    List<ProjectDetails> projectDetailsList = null;
    List<LifeCycleStatusList> lifeCycleStatusLists = null;
    List<AreaList> areaLists = null;
    List<SystemList> systemLists =null;
    List<ApprovalRequirementList> approvalRequirementLists=null;
    List<ApprovalStatusList> approvalStatusLists=null;
    List<InternalApprovalStatusList> internalApprovalStatusLists=null;
    /**
     * Created once in onCreate; after that only the adapter on the RecyclerView is swapped.
     */
    LinearLayoutManager layoutManager;
    /**
     * Replaced with a new instance on every filter keystroke and every project reload, each built
     * over a single list, so it holds the latest filtered or reloaded rows.
     */
    SingleSelectionDialogTwoSctionAdapter singleSelectionDialogTwoSctionAdapter;
    /**
     * Filter fields: the first matches against the code column and the second against the
     * description column. Their watchers keep the lowercased text in query1 and query2.
     */
    private EditText edit_txt_single_selection_two_section_id, edit_txt_single_selection_two_section_value;
    /**
     * Lowercased filter text from the code field and the description field. Each watcher reads the
     * other one, so a row must match both; for example, query1 "a1" and query2 "pump" keep only
     * rows whose code contains a1 and whose description contains pump, in any letter case.
     */
    String query1 ="", query2 ="";
    /**
     * Selected integer id for the int-keyed kinds (projects, areas, systems), where -1 means none.
     * onClick treats -1 as the cue for the string callback, so string-keyed kinds report through
     * internalValueString while this stays -1.
     */
    int  internalValue = -1;
    /**
     * Text of the selected row that is reported to the listener. The empty string means nothing is
     * selected, and in that state OK shows a toast instead of closing.
     */
    String displayValue="";
    /**
     * Selected code for the string-keyed kinds (life cycle, approval requirement, approval status,
     * internal approval status). Empty means none, and row taps use that to decide whether other
     * rows need re-binding.
     */
    String internalValueString ="";
    /**
     * Tag naming the list kind. It is set in onCreate and passed only with the string callback;
     * project dialogs leave it empty.
     */
    String group = "";
    /**
     * The row that holds the project checkbox. It is made visible only for project dialogs, and
     * tapping it toggles the checkbox and requests a reload.
     */
    LinearLayout checkbox_selection_list_linear;
    /**
     * Its checked state picks which result columns getSearchObjectDetailsResponse reads, and it is
     * saved to preferences when OK closes a project dialog.
     */
    CheckBox checkbox_selection_list_linear2;
    /**
     * Set to 1 by the constructors that receive a project list. A value of 1 shows the checkbox
     * row and makes OK persist the checkbox state.
     */
    int projectEnabled =0;
    SharedPreferences.Editor editor;
    /**
     * Name of the preferences file that holds the saved checkbox state under the key
     * DocumentAddProjectEnabled. onCreate reads this key and OK writes it.
     */
    public static final String mypreference = "mypref";
    SharedPreferences sharedpreferences;
    /**
     * Heading text used in place of the default when non-empty. It is filled by the combined
     * project constructor and by the approvals constructor.
     */
    String searchHeading = "";
    /**
     * Created in onCreate and used only for the toast shown when OK is pressed with nothing
     * selected.
     */
    CommonService commonService;

    /**
     * Must be called before OK or Cancel is tapped. onClick calls the listener directly, so if it
     * is null the resulting exception is caught and logged before dismiss() is reached, and the
     * dialog stays open.
     */
    public void setSingleSelectionDialogTwoSectionListener(SingleSelectionDialogTwoSectionListener singleSelectionDialogTwoSectionListener) {
        this.singleSelectionDialogTwoSectionListener = singleSelectionDialogTwoSectionListener;
    }

    /**
     * Receives the result: singleSelectedDialogValue for integer ids,
     * singleSelectionDialogValueString with the group tag for string codes, and
     * singleSelectionDialogCancel on Cancel.
     */
    SingleSelectionDialogTwoSectionListener singleSelectionDialogTwoSectionListener;

    /**
     * Project dialog. projectEnabled is set before the preselection is read, so the checkbox row
     * still appears if reading the preselection fails. projectSecurity later locks or presets that
     * checkbox.
     */
    public SingleSelcetionDialogTwoSection(Activity activity, List<ProjectDetails> projectDetailsList, List<ProjectDetails> selectedProject, int projectSecurity) {
        super(activity);
        try {
            this.activity = activity;
            this.projectDetailsList = projectDetailsList;
            this.projectSecurity = projectSecurity;

            projectEnabled = 1;

            // Only the first selected project is used. Its order id is parsed before displayValue
            // is set, so a non-numeric id such as "P1" throws first and the catch leaves no
            // preselection. An id of "42" gives internalValue 42 and highlights that row.
            if(selectedProject.size() > 0)
            {
                internalValue = Integer.parseInt(selectedProject.get(0).getOrderId());
                displayValue = selectedProject.get(0).getOrderNo();
            }

        } catch (Exception e) {

        }
    }

    /**
     * Life cycle status dialog that keeps the selection by code in internalValueString, so OK uses
     * the string callback. A null selected list throws at size() and is swallowed, leaving the
     * list stored but nothing preselected.
     */
    public SingleSelcetionDialogTwoSection(Context context, Activity activity, List<LifeCycleStatusList> lifeCycleStatusLists, List<LifeCycleStatusList> selectedLifeCycleStatus) {
        super(context);
        try {
            this.activity = activity;
            this.lifeCycleStatusLists = lifeCycleStatusLists;
            if(selectedLifeCycleStatus.size() > 0)
            {
                internalValueString = selectedLifeCycleStatus.get(0).getLCSCode();
                displayValue = selectedLifeCycleStatus.get(0).getLCSDescription();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Approval requirement dialog. The int argument is not read. Like the unused extra arguments
     * of the other constructors, it only gives this overload a distinct signature, because the
     * List parameters alone erase to the same types.
     */
    public SingleSelcetionDialogTwoSection(Context context,List<ApprovalRequirementList> approvalRequirementLists, int i, List<ApprovalRequirementList> selectedApprovalRequirements) {
        super(context);
       try {
           this.approvalRequirementLists = approvalRequirementLists;
           this.activity = (Activity) context;
           if(selectedApprovalRequirements.size() > 0)
           {
               internalValueString = selectedApprovalRequirements.get(0).getApprovalRequirementCode();
               displayValue = selectedApprovalRequirements.get(0).getApprovalRequirementDescription();
           }
       }
       catch (Exception e){

       }
    }

    /**
     * System dialog keyed by integer system id, with the system code as the displayed choice. The
     * String argument is not read and only separates this overload from the area one.
     */
    public SingleSelcetionDialogTwoSection(Context context, List<SystemList> systemLists, String native_system_list, List<SystemList> selectedSystems) {
        super(context);
        try {
            this.activity = (Activity) context;
            this.systemLists = systemLists;
            if(selectedSystems.size() > 0)
            {
                internalValue = selectedSystems.get(0).getSystemId();
                displayValue = selectedSystems.get(0).getSystemCode();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Area dialog keyed by integer area code id, with the area code as the displayed choice. For
     * example, a preselected area with id 7 and code "A1" starts as internalValue 7 and
     * displayValue "A1".
     */
    public SingleSelcetionDialogTwoSection(Context context, List<AreaList> areaLists, List<AreaList> selectedAreas) {
        super(context);
        try {
            this.areaLists = areaLists;
            this.activity = (Activity) context;
            if(selectedAreas.size() > 0)
            {
                internalValue = selectedAreas.get(0).getAreaCodeId();
                displayValue = selectedAreas.get(0).getAreaCode();
            }

        } catch (Exception e) {

        }
    }

    /**
     * Internal approval status dialog; the float argument only separates this overload. There is
     * no try block here, so a null selected list throws out of the constructor instead of being
     * ignored.
     */
    public SingleSelcetionDialogTwoSection(Context context, List<InternalApprovalStatusList> internalApprovalStatusLists, List<InternalApprovalStatusList> selectedInternalApprovalStatus, float v) {
        super(context);
        this.internalApprovalStatusLists = internalApprovalStatusLists;
        this.activity = (Activity) context;

        if(selectedInternalApprovalStatus.size() > 0)
        {
            internalValueString = selectedInternalApprovalStatus.get(0).getInternalApprovalStatusCode();
            displayValue = selectedInternalApprovalStatus.get(0).getInternalApprovalStatusDescription();
        }

    }

    /**
     * Approval status dialog, keyed by code like the internal one, and likewise without a try
     * block around the preselection.
     */
    public SingleSelcetionDialogTwoSection(Context context, List<ApprovalStatusList> approvalStatusLists, List<ApprovalStatusList> selectedApprovalStatus, int i) {
        super(context);
        this.approvalStatusLists = approvalStatusLists;
        this.activity = (Activity) context;
        if(selectedApprovalStatus.size() > 0)
        {
            internalValueString = selectedApprovalStatus.get(0).getApprovalStatusCode();
            displayValue = selectedApprovalStatus.get(0).getApprovalStatusDescription();
        }

    }

    /**
     * A value of 1 makes a tap on the checkbox row force the box to checked and request no reload;
     * 0 checks the box when a project dialog opens. Only the two project constructors assign it,
     * so other dialogs keep 0.
     */
    int projectSecurity =0;

    /**
     * Combined constructor taking areas, projects and systems, any of which may be null; null ones
     * are skipped, so their fields stay null. Only a project list sets the heading and
     * projectEnabled. When several lists are given, onCreate shows projects first, then areas,
     * then systems.
     */
    public SingleSelcetionDialogTwoSection(Context context, List<AreaList> areaLists, List<ProjectDetails> projectDetailsList, List<SystemList> systemLists, List<SearchCustomClass> selectedList, int projectSecurity) {
        super(context);
        try {

            if (areaLists != null) {
                this.areaLists = areaLists;
            }

            if (projectDetailsList != null) {
                this.projectDetailsList = projectDetailsList;
                searchHeading = context.getString(R.string.Str_Projects_Or_Enquiries);
                projectEnabled = 1;
            }

            if (systemLists != null) {
                this.systemLists = systemLists;
            }

            this.activity = (Activity) context;
            this.projectSecurity = projectSecurity;


            // Preselects from the first entry by integer id. For example, an entry with id 12 and
            // description "X" sets internalValue 12, so whichever shown row has id 12 is
            // highlighted and OK later uses the integer callback.
            if( selectedList.size() > 0)
            {
                internalValue = selectedList.get(0).getInternalId();
                displayValue = selectedList.get(0).getDescription();
            }

        } catch (Exception e) {

        }
    }


    /**
     * Combined constructor for the four string-keyed kinds. Null lists are skipped, and the string
     * argument becomes searchHeading.
     */
    public SingleSelcetionDialogTwoSection(Context context, List<LifeCycleStatusList> lifeCycleStatusLists, List<ApprovalRequirementList> approvalRequirementLists, List<ApprovalStatusList> approvalStatusLists, List<InternalApprovalStatusList> internalApprovalStatusLists, List<SearchCustomClass> selectedapprovals, String approvallz) {
        super(context);

        try {

            if (lifeCycleStatusLists != null) {
                this.lifeCycleStatusLists = lifeCycleStatusLists;

            }

            if (approvalRequirementLists != null) {
                this.approvalRequirementLists = approvalRequirementLists;
            }

            if (approvalStatusLists != null){
                this.approvalStatusLists = approvalStatusLists;
            }

            if (internalApprovalStatusLists != null)
            {
                this.internalApprovalStatusLists = internalApprovalStatusLists;
            }

            this.activity = (Activity) context;
            // onCreate uses this as the heading when the approval status list is the one shown and
            // the string is non-empty.
            this.searchHeading = approvallz;


            // Preselects by code from the first entry, so OK later uses the string callback with
            // whichever group onCreate assigned.
            if( selectedapprovals.size() > 0)
            {                internalValueString = selectedapprovals.get(0).getCode();
                displayValue = selectedapprovals.get(0).getDescription();
            }

        } catch (Exception e) {

        }
    }

    /**
     * Builds the UI in order: bind the views, set up the list, restore and wire the project
     * checkbox, install both filter watchers, then choose the heading, hints, group and first
     * adapter from the first non-null list. The constructors must already have set the lists and
     * the selection, because the first adapter highlights rows from them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set outside the try, so a failure here leaves onCreate instead of being
        // logged.
        setContentView(R.layout.single_selection_list_two_section);
        try {

            // Removes the default dialog window background, so only the inflated layout draws, and
            // applies the fade style to the window's show and hide animations.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().setWindowAnimations(R.style.FadeInAnimation);

            edit_txt_single_selection_two_section_id = findViewById(R.id.edit_txt_single_selection_two_section_id);
            edit_txt_single_selection_two_section_value = findViewById(R.id.edit_txt_single_selection_two_section_value);

            txt_single_selection_two_section = findViewById(R.id.txt_single_selection_two_section);
            recycler_view_single_selection_two_section = findViewById(R.id.recycler_view_single_selection_two_section);
            btn_cancel_single_selection_two_section = findViewById(R.id.btn_cancel_single_selection_two_section);
            btn_ok_single_selection_two_section = findViewById(R.id.btn_ok_single_selection_two_section);
            txt_single_selection_two_section = findViewById(R.id.txt_single_selection_two_section);
            checkbox_selection_list_linear = findViewById(R.id.checkbox_selection_list_linear);
            checkbox_selection_list_linear2 = findViewById(R.id.checkbox_selection_list_linear2);
            // Used by onClick for the toast shown when nothing is selected.
            commonService = new CommonService();

            // Rows are laid out vertically. setHasFixedSize tells RecyclerView that adapter
            // changes do not change the view's own size.
            layoutManager = new LinearLayoutManager(activity);
            recycler_view_single_selection_two_section.setLayoutManager(layoutManager);
            recycler_view_single_selection_two_section.setHasFixedSize(true);
            // Preferences come from the application context, so the saved checkbox state is shared
            // across dialog instances.
            sharedpreferences = MyApplication.getAppContext().getSharedPreferences(mypreference, Context.MODE_PRIVATE);

            // Only project dialogs show the checkbox row and restore its state here; other kinds
            // leave the row as the layout defines it.
            if(projectEnabled == 1)
            {
                checkbox_selection_list_linear.setVisibility(View.VISIBLE);
               // Checked if the last OK on a project dialog saved it as checked. Both tests here
               // can only check the box, so an unchecked box means the preference is false and
               // projectSecurity is not 0.
               if( sharedpreferences.getBoolean("DocumentAddProjectEnabled",false))
               {
                   checkbox_selection_list_linear2.setChecked(true);
               }

               // A projectSecurity of 0 checks the box whatever the saved preference says.
               if(projectSecurity == 0)
               {
                   checkbox_selection_list_linear2.setChecked(true);
               }
            }

            // Clears any checked-change listener, so toggling the box runs no code of its own. Its
            // state matters only where it is read: in the row click, the response handler and OK.
            checkbox_selection_list_linear2.setOnCheckedChangeListener(null);

            // Tapping the row either forces the box on when projectSecurity is 1, or flips it and
            // requests a project list that matches the new state.
            checkbox_selection_list_linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // With projectSecurity 1 the box can only end up checked, and no reload is
                    // requested, so the list stays as it was passed in.
                    if(projectSecurity == 1)
                    {
                        checkbox_selection_list_linear2.setChecked(true);
                    }else
                    {
                        // Flips the box. The state after the flip decides the flag passed to the
                        // presenter.
                        if(checkbox_selection_list_linear2.isChecked())
                        {
                            checkbox_selection_list_linear2.setChecked(false);

                            // This dialog is handed to the presenter as its view, with "No" after
                            // unchecking and "Yes" after checking. getSearchObjectDetailsResponse
                            // below rebuilds the project list from the returned rows.
                            DocumentAddPresenter documentAddPresenter = new DocumentAddPresenter( SingleSelcetionDialogTwoSection.this,"No");
                            documentAddPresenter.getSearchObjectPre();

                            // Clearing both fields fires their watchers, which set query1 and
                            // query2 to empty, so old filter text does not narrow the reloaded
                            // list.
                            edit_txt_single_selection_two_section_value.setText("");
                            edit_txt_single_selection_two_section_id.setText("");

                        }else {
                            checkbox_selection_list_linear2.setChecked(true);

                            DocumentAddPresenter documentAddPresenter = new DocumentAddPresenter( SingleSelcetionDialogTwoSection.this,"Yes");
                            documentAddPresenter.getSearchObjectPre();

                            edit_txt_single_selection_two_section_value.setText("");
                            edit_txt_single_selection_two_section_id.setText("");
                        }
                    }

                }
            });

            // Code-column filter. On each change it stores the text as query1. Then, for every
            // non-null list, it keeps rows whose code contains query1 and, when query2 is set,
            // whose description contains query2, and shows the matches in a new adapter.
            edit_txt_single_selection_two_section_id.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Stored before any null check, so the description watcher sees the latest
                    // code filter.
                    query1 = s.toString().toLowerCase();

                    if (projectDetailsList != null)
                    {
                        List<ProjectDetails> filterProjectList = new ArrayList<>();
                        for (int i = 0; i < projectDetailsList.size(); i++) {
                            String projectCode = projectDetailsList.get(i).getOrderNo().toLowerCase();
                            // When query2 is empty the description test is skipped. The result is
                            // the same as the combined test, because every string contains the
                            // empty string, so this branch only avoids reading the description.
                            if(query2.equals("")) {
                                if (projectCode.contains(query1)) {
                                    filterProjectList.add(projectDetailsList.get(i));
                                }
                            }else {
                                String projectDescription = projectDetailsList.get(i).getOrderDescription().toLowerCase();

                                if (projectCode.contains(query1) && projectDescription.contains(query2)) {
                                    filterProjectList.add(projectDetailsList.get(i));
                                }
                            }
                        }
                        // A fresh adapter over the filtered list, so positions in row clicks index
                        // this filtered list. The selection still highlights because it lives in
                        // the dialog's fields, not in the adapter.
                        singleSelectionDialogTwoSctionAdapter = new SingleSelectionDialogTwoSctionAdapter(filterProjectList);
                        recycler_view_single_selection_two_section.setAdapter(singleSelectionDialogTwoSctionAdapter);
                        singleSelectionDialogTwoSctionAdapter.notifyDataSetChanged();
                    }
                    // The blocks run in sequence and each sets its own adapter, so when several
                    // lists are present the one set last stays on screen.
                    if(lifeCycleStatusLists != null )
                    {
                        List<LifeCycleStatusList> filterLifeCycleStatusList = new ArrayList<>();
                        for (int i = 0; i < lifeCycleStatusLists.size(); i++) {
                            String lifeCycleStatusCode = lifeCycleStatusLists.get(i).getLCSCode().toLowerCase();

                            if(query2.equals("")) {
                                if (lifeCycleStatusCode.contains(query1)) {
                                    filterLifeCycleStatusList.add(lifeCycleStatusLists.get(i));
                                }
                            }else {

                                String lifeCycleStatusDescription = lifeCycleStatusLists.get(i).getLCSDescription().toLowerCase();

                                if (lifeCycleStatusCode.contains(query1) && lifeCycleStatusDescription.contains(query2)) {
                                    filterLifeCycleStatusList.add(lifeCycleStatusLists.get(i));
                                }
                            }
                        }
                        singleSelectionDialogTwoSctionAdapter = new SingleSelectionDialogTwoSctionAdapter(filterLifeCycleStatusList, 1);
                        recycler_view_single_selection_two_section.setAdapter(singleSelectionDialogTwoSctionAdapter);
                        singleSelectionDialogTwoSctionAdapter.notifyDataSetChanged();
                    }
                    // Areas match on area code and area description. The order of blocks in this
                    // watcher is projects, life cycle, areas, systems, approval requirements,
                    // internal approval statuses, approval statuses.
                    if(areaLists != null)
                    {
                        List<AreaList> filterAreaList = new ArrayList<>();
                        for (int i = 0; i < areaLists.size(); i++) {
                            String areaCode = areaLists.get(i).getAreaCode().toLowerCase();
                            if(query2.equals("")) {
                                if (areaCode.contains(query1)) {
                                    filterAreaList.add(areaLists.get(i));
                                }
                            }else {
                                String areaDescription = areaLists.get(i).getAreaDescription().toLowerCase();
                                if (areaCode.contains(query1) && areaDescription.contains(query2)) {
                                    filterAreaList.add(areaLists.get(i));
                                }
                            }
                        }
                        singleSelectionDialogTwoSctionAdapter = new SingleSelectionDialogTwoSctionAdapter(filterAreaList,"1");
                        recycler_view_single_selection_two_section.setAdapter(singleSelectionDialogTwoSctionAdapter);
                        singleSelectionDialogTwoSctionAdapter.notifyDataSetChanged();
                    }

                    // Systems are filtered on system code and system description and shown with
                    // the system adapter overload.
                    if(systemLists != null)
                    {
                        List<SystemList> filterSystemList = new ArrayList<>();
                        for (int i = 0; i < systemLists.size(); i++) {
                            String systemCode = systemLists.get(i).getSystemCode().toLowerCase();
                            if(query2.equals("")) {
                                if (systemCode.contains(query1)) {
                                    filterSystemList.add(systemLists.get(i));
                                }
                            }else {
                                String areaDescription = systemLists.get(i).getSystemDescription().toLowerCase();
                                if (systemCode.contains(query1) && areaDescription.contains(query2)) {
                                    filterSystemList.add(systemLists.get(i));
                                }
                            }
                        }
                        singleSelectionDialogTwoSctionAdapter = new SingleSelectionDialogTwoSctionAdapter(filterSystemList,"System",1);
                        recycler_view_single_selection_two_section.setAdapter(singleSelectionDialogTwoSctionAdapter);
                        singleSelectionDialogTwoSctionAdapter.notifyDataSetChanged();
                    }

                    // Approval requirements use the adapter overload that takes two Strings. The
                    // constructor arguments only decide which list field the adapter fills.
                    if(approvalRequirementLists != null)
                    {
                        List<ApprovalRequirementList> filterApprovalRequirementList = new ArrayList<>();
                        for (int i = 0; i < approvalRequirementLists.size(); i++) {
                            String approvalRequirementCode = approvalRequirementLists.get(i).getApprovalRequirementCode().toLowerCase();
                            if(query2.equals("")) {
                                if (approvalRequirementCode.contains(query1)) {
                                    filterApprovalRequirementList.add(approvalRequirementLists.get(i));
                                }
                            }else {
                                String approvalRequirementDescription = approvalRequirementLists.get(i).getApprovalRequirementDescription().toLowerCase();
                                if (approvalRequirementCode.contains(query1) && approvalRequirementDescription.contains(query2)) {
                                    filterApprovalRequirementList.add(approvalRequirementLists.get(i));
                                }
                            }
                        }
                        singleSelectionDialogTwoSctionAdapter = new SingleSelectionDialogTwoSctionAdapter(filterApprovalRequirementList,"approval","approval");
                        recycler_view_single_selection_two_section.setAdapter(singleSelectionDialogTwoSctionAdapter);
                        singleSelectionDialogTwoSctionAdapter.notifyDataSetChanged();
                    }

                    // In this watcher internal approval statuses run before approval statuses, the
                    // reverse of the description watcher's order. This matters only when both
                    // lists are present.
                    if(internalApprovalStatusLists != null)
                    {
                        List<InternalApprovalStatusList> filterinternalApprovalStatusLists = new ArrayList<>();
                        for (int i = 0; i < internalApprovalStatusLists.size(); i++) {
                            String internalApprovalStatusCode = internalApprovalStatusLists.get(i).getInternalApprovalStatusCode().toLowerCase();
                            if(query2.equals("")) {
                                if (internalApprovalStatusCode.contains(query1)) {
                                    filterinternalApprovalStatusLists.add(internalApprovalStatusLists.get(i));
                                }
                            }else {
                                String internalApprovalStatusDescription = internalApprovalStatusLists.get(i).getInternalApprovalStatusDescription().toLowerCase();
                                if (internalApprovalStatusCode.contains(query1) && internalApprovalStatusDescription.contains(query2)) {
                                    filterinternalApprovalStatusLists.add(internalApprovalStatusLists.get(i));
                                }
                            }
                        }
                        singleSelectionDialogTwoSctionAdapter = new SingleSelectionDialogTwoSctionAdapter(filterinternalApprovalStatusLists, 1.0f,1.0f);
                        recycler_view_single_selection_two_section.setAdapter(singleSelectionDialogTwoSctionAdapter);
                        singleSelectionDialogTwoSctionAdapter.notifyDataSetChanged();
                    }

                    // Approval statuses are filtered by code and description and shown with the
                    // adapter overload that takes a String and a float.
                    if(approvalStatusLists != null)
                    {
                        List<ApprovalStatusList> filterapprovalStatusLists = new ArrayList<>();
                        for (int i = 0; i < approvalStatusLists.size(); i++) {
                            String approvalStatusCode = approvalStatusLists.get(i).getApprovalStatusCode().toLowerCase();
                            if(query2.equals("")) {
                                if (approvalStatusCode.contains(query1)) {
                                    filterapprovalStatusLists.add(approvalStatusLists.get(i));
                                }
                            }else {
                                String approvalStatusDescription = approvalStatusLists.get(i).getApprovalStatusDescription().toLowerCase();
                                if (approvalStatusCode.contains(query1) && approvalStatusDescription.contains(query2)) {
                                    filterapprovalStatusLists.add(approvalStatusLists.get(i));
                                }
                            }
                        }
                        singleSelectionDialogTwoSctionAdapter = new SingleSelectionDialogTwoSctionAdapter(filterapprovalStatusLists,"approval", 1.0f);
                        recycler_view_single_selection_two_section.setAdapter(singleSelectionDialogTwoSctionAdapter);
                        singleSelectionDialogTwoSctionAdapter.notifyDataSetChanged();
                    }


                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // Description-column filter, the mirror of the code watcher. Rows must contain query2
            // in their description and, when query1 is set, contain query1 in their code.
            edit_txt_single_selection_two_section_value.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (projectDetailsList != null) {
                        // query2 is assigned inside each list block, so it changes only when at
                        // least one list is non-null, whereas the code watcher sets query1
                        // unconditionally.
                        query2 = s.toString().toLowerCase();
                        List<ProjectDetails> filterProjectList = new ArrayList<>();
                        for (int i = 0; i < projectDetailsList.size(); i++) {
                            String projectDescription = projectDetailsList.get(i).getOrderDescription().toLowerCase();

                            // Same shortcut as in the code watcher with the roles swapped: an
                            // empty query1 skips reading the code.
                            if(query1.equals("")) {
                                if (projectDescription.contains(query2)) {
                                    filterProjectList.add(projectDetailsList.get(i));
                                }
                            }else {
                                String projectCode = projectDetailsList.get(i).getOrderNo().toLowerCase();
                                if (projectDescription.contains(query2) && projectCode.contains(query1)) {
                                    filterProjectList.add(projectDetailsList.get(i));
                                }
                            }
                        }
                        singleSelectionDialogTwoSctionAdapter = new SingleSelectionDialogTwoSctionAdapter(filterProjectList);
                        recycler_view_single_selection_two_section.setAdapter(singleSelectionDialogTwoSctionAdapter);
                        singleSelectionDialogTwoSctionAdapter.notifyDataSetChanged();
                    }
                    // Life cycle statuses match on LCS description and, when query1 is set, on LCS
                    // code.
                    if(lifeCycleStatusLists != null)   {
                        query2 = s.toString().toLowerCase();
                        List<LifeCycleStatusList> filterLifeCycleStatusList = new ArrayList<>();
                        for (int i = 0; i < lifeCycleStatusLists.size(); i++) {
                            String lifeCycleStatusDescription = lifeCycleStatusLists.get(i).getLCSDescription().toLowerCase();
                            if(query1.equals("")) {
                                if (lifeCycleStatusDescription.contains(query2)) {
                                    filterLifeCycleStatusList.add(lifeCycleStatusLists.get(i));
                                }
                            }else {
                                String lifeCycleStatusCode = lifeCycleStatusLists.get(i).getLCSCode().toLowerCase();
                                if (lifeCycleStatusDescription.contains(query2) && lifeCycleStatusCode.contains(query1)) {
                                    filterLifeCycleStatusList.add(lifeCycleStatusLists.get(i));
                                }
                            }
                        }
                        singleSelectionDialogTwoSctionAdapter = new SingleSelectionDialogTwoSctionAdapter(filterLifeCycleStatusList, 1);
                        recycler_view_single_selection_two_section.setAdapter(singleSelectionDialogTwoSctionAdapter);
                        singleSelectionDialogTwoSctionAdapter.notifyDataSetChanged();
                    }

                    // Areas match on description first and, when query1 is set, on area code as
                    // well.
                    if(areaLists != null)
                    {
                        query2 = s.toString().toLowerCase();
                        List<AreaList> filterAreaList = new ArrayList<>();
                        for (int i = 0; i < areaLists.size(); i++) {
                            String areaDescription = areaLists.get(i).getAreaDescription().toLowerCase();
                            if(query1.equals("")) {
                                if (areaDescription.contains(query2)) {
                                    filterAreaList.add(areaLists.get(i));
                                }
                            }else {
                                String areaCode = areaLists.get(i).getAreaCode().toLowerCase();
                                if (areaDescription.contains(query2) && areaCode.contains(query1)) {
                                    filterAreaList.add(areaLists.get(i));
                                }
                            }
                        }
                        singleSelectionDialogTwoSctionAdapter = new SingleSelectionDialogTwoSctionAdapter(filterAreaList,"1");
                        recycler_view_single_selection_two_section.setAdapter(singleSelectionDialogTwoSctionAdapter);
                        singleSelectionDialogTwoSctionAdapter.notifyDataSetChanged();
                    }

                    // Systems match on system description and, when query1 is set, on system code.
                    if(systemLists != null)
                    {
                        query2 = s.toString().toLowerCase();
                        List<SystemList> filterSystemList = new ArrayList<>();
                        for (int i = 0; i < systemLists.size(); i++) {
                            String areaDescription = systemLists.get(i).getSystemDescription().toLowerCase();
                            if(query1.equals("")) {
                                if (areaDescription.contains(query2)) {
                                    filterSystemList.add(systemLists.get(i));
                                }
                            }else {
                                String systemCode = systemLists.get(i).getSystemCode().toLowerCase();
                                if (areaDescription.contains(query2) && systemCode.contains(query1)) {
                                    filterSystemList.add(systemLists.get(i));
                                }
                            }
                        }
                        singleSelectionDialogTwoSctionAdapter = new SingleSelectionDialogTwoSctionAdapter(filterSystemList,"System",1);
                        recycler_view_single_selection_two_section.setAdapter(singleSelectionDialogTwoSctionAdapter);
                        singleSelectionDialogTwoSctionAdapter.notifyDataSetChanged();
                    }
                    // Approval requirements match on description and, when query1 is set, on code.
                    if(approvalRequirementLists != null)   {
                        query2 = s.toString().toLowerCase();
                        List<ApprovalRequirementList> filterapprovalRequirementLists = new ArrayList<>();
                        for (int i = 0; i < approvalRequirementLists.size(); i++) {
                            String approvalRequirementDescription = approvalRequirementLists.get(i).getApprovalRequirementDescription().toLowerCase();
                            if(query1.equals("")) {
                                if (approvalRequirementDescription.contains(query2)) {
                                    filterapprovalRequirementLists.add(approvalRequirementLists.get(i));
                                }
                            }else {
                                String approvalRequirementCode = approvalRequirementLists.get(i).getApprovalRequirementCode().toLowerCase();
                                if (approvalRequirementDescription.contains(query2) && approvalRequirementCode.contains(query1)) {
                                    filterapprovalRequirementLists.add(approvalRequirementLists.get(i));
                                }
                            }
                        }
                        singleSelectionDialogTwoSctionAdapter = new SingleSelectionDialogTwoSctionAdapter(filterapprovalRequirementLists,"approval","approval");
                        recycler_view_single_selection_two_section.setAdapter(singleSelectionDialogTwoSctionAdapter);
                        singleSelectionDialogTwoSctionAdapter.notifyDataSetChanged();
                    }

                    // Approval statuses match on description and, when query1 is set, on code.
                    if(approvalStatusLists != null)   {
                        query2 = s.toString().toLowerCase();
                        List<ApprovalStatusList> filterapprovalStatusLists = new ArrayList<>();
                        for (int i = 0; i < approvalStatusLists.size(); i++) {
                            String approvalStatusDescription = approvalStatusLists.get(i).getApprovalStatusDescription().toLowerCase();
                            if(query1.equals("")) {
                                if (approvalStatusDescription.contains(query2)) {
                                    filterapprovalStatusLists.add(approvalStatusLists.get(i));
                                }
                            }else {
                                String approvalStatusCode = approvalStatusLists.get(i).getApprovalStatusCode().toLowerCase();
                                if (approvalStatusDescription.contains(query2) && approvalStatusCode.contains(query1)) {
                                    filterapprovalStatusLists.add(approvalStatusLists.get(i));
                                }
                            }
                        }
                        singleSelectionDialogTwoSctionAdapter = new SingleSelectionDialogTwoSctionAdapter(filterapprovalStatusLists,"approval",1.0f);
                        recycler_view_single_selection_two_section.setAdapter(singleSelectionDialogTwoSctionAdapter);
                        singleSelectionDialogTwoSctionAdapter.notifyDataSetChanged();
                    }

                    // This block runs last here, so when both approval status lists are present, a
                    // description change leaves the internal approval statuses displayed.
                    if(internalApprovalStatusLists != null)   {
                        query2 = s.toString().toLowerCase();
                        List<InternalApprovalStatusList> filterInternalApprovalStatusLists = new ArrayList<>();
                        for (int i = 0; i < internalApprovalStatusLists.size(); i++) {
                            String lifeCycleStatusDescription = internalApprovalStatusLists.get(i).getInternalApprovalStatusDescription().toLowerCase();
                            if(query1.equals("")) {
                                if (lifeCycleStatusDescription.contains(query2)) {
                                    filterInternalApprovalStatusLists.add(internalApprovalStatusLists.get(i));
                                }
                            }else {
                                String lifeCycleStatusCode = internalApprovalStatusLists.get(i).getInternalApprovalStatusCode().toLowerCase();
                                if (lifeCycleStatusDescription.contains(query2) && lifeCycleStatusCode.contains(query1)) {
                                    filterInternalApprovalStatusLists.add(internalApprovalStatusLists.get(i));
                                }
                            }
                        }
                        singleSelectionDialogTwoSctionAdapter = new SingleSelectionDialogTwoSctionAdapter(filterInternalApprovalStatusLists, 1.0f,1.0f);
                        recycler_view_single_selection_two_section.setAdapter(singleSelectionDialogTwoSctionAdapter);
                        singleSelectionDialogTwoSctionAdapter.notifyDataSetChanged();
                    }


                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // Chooses the first non-null list in the order projects, life cycle, areas, systems,
            // approval requirements, approval statuses, internal approval statuses. Only that list
            // gets the heading, hints, group and the initial unfiltered adapter.
            if (projectDetailsList != null) {
                // The project heading defaults to the plain project title. The combined project
                // constructor replaces it with its own resource text through searchHeading.
                if(searchHeading.equalsIgnoreCase(""))
                    txt_single_selection_two_section.setText(R.string.Str_Project);
                else
                txt_single_selection_two_section.setText(searchHeading);
                edit_txt_single_selection_two_section_id.setHint(getContext().getString(R.string.Str_list_document_project_id));
                edit_txt_single_selection_two_section_value.setHint(getContext().getString(R.string.Str_Project_Description));
                // The first adapter shows the full project list, and the constructor's
                // preselection drives the highlight.
                singleSelectionDialogTwoSctionAdapter = new SingleSelectionDialogTwoSctionAdapter(projectDetailsList);
                recycler_view_single_selection_two_section.setAdapter(singleSelectionDialogTwoSctionAdapter);
            }else if(lifeCycleStatusLists != null)
            {
                txt_single_selection_two_section.setText(getContext().getString(R.string.Str_Life_Cycle_Status_Issue_Purpose));
                edit_txt_single_selection_two_section_id.setHint(getContext().getString(R.string.Str_Code));
                edit_txt_single_selection_two_section_value.setHint(getContext().getString(R.string.Str_Description));
                // The listener receives these exact group strings with a string selection, so
                // changing one changes what the caller sees.
                group = "LCS";
                singleSelectionDialogTwoSctionAdapter = new SingleSelectionDialogTwoSctionAdapter(lifeCycleStatusLists,1);
                recycler_view_single_selection_two_section.setAdapter(singleSelectionDialogTwoSctionAdapter);
            }else if(areaLists != null)
            {
                txt_single_selection_two_section.setText(getContext().getString(R.string.Str_Area));
                edit_txt_single_selection_two_section_id.setHint(getContext().getString(R.string.Str_Code));
                edit_txt_single_selection_two_section_value.setHint(getContext().getString(R.string.Str_Description));
                group = "Area";
                // Areas start unfiltered, with the area code id preselection highlighted.
                singleSelectionDialogTwoSctionAdapter = new SingleSelectionDialogTwoSctionAdapter(areaLists,"1");
                recycler_view_single_selection_two_section.setAdapter(singleSelectionDialogTwoSctionAdapter);
            }else if(systemLists != null)
            {
                txt_single_selection_two_section.setText(getContext().getString(R.string.Str_System));
                edit_txt_single_selection_two_section_id.setHint(getContext().getString(R.string.Str_Code));
                edit_txt_single_selection_two_section_value.setHint(getContext().getString(R.string.Str_Description));
                group = "System";
                // Systems start unfiltered, with the system id preselection highlighted.
                singleSelectionDialogTwoSctionAdapter = new SingleSelectionDialogTwoSctionAdapter(systemLists,"system",1);
                recycler_view_single_selection_two_section.setAdapter(singleSelectionDialogTwoSctionAdapter);
            }else if(approvalRequirementLists != null)
            {
                if(searchHeading.equalsIgnoreCase(""))
                    txt_single_selection_two_section.setText(getContext().getString(R.string.Str_Approval_Requirement_Code));
                else
                    txt_single_selection_two_section.setText(getContext().getString(R.string.Str_Approval_Requirement_Code));
                edit_txt_single_selection_two_section_id.setHint(getContext().getString(R.string.Str_Code));
                edit_txt_single_selection_two_section_value.setHint(getContext().getString(R.string.Str_Description));
                group = "Approval";
                singleSelectionDialogTwoSctionAdapter = new SingleSelectionDialogTwoSctionAdapter(approvalRequirementLists,"approval","approval");
                recycler_view_single_selection_two_section.setAdapter(singleSelectionDialogTwoSctionAdapter);
            }else if(approvalStatusLists != null)
            {
                // The approvals constructor's string argument is used here as the heading when it
                // is non-empty.
                if(searchHeading.equalsIgnoreCase(""))
                    txt_single_selection_two_section.setText(getContext().getString(R.string.Str_Approval_Status_Code));
                else
                    txt_single_selection_two_section.setText(searchHeading);
                edit_txt_single_selection_two_section_id.setHint(getContext().getString(R.string.Str_Code));
                edit_txt_single_selection_two_section_value.setHint(getContext().getString(R.string.Str_Description));
                group = "Approval Status";
                singleSelectionDialogTwoSctionAdapter = new SingleSelectionDialogTwoSctionAdapter(approvalStatusLists,"approval",1.0f);
                recycler_view_single_selection_two_section.setAdapter(singleSelectionDialogTwoSctionAdapter);
            }else if(internalApprovalStatusLists != null)
            {
                txt_single_selection_two_section.setText(getContext().getString(R.string.Str_Internal_Approval_Status_Code));
                edit_txt_single_selection_two_section_id.setHint(getContext().getString(R.string.Str_Code));
                edit_txt_single_selection_two_section_value.setHint(getContext().getString(R.string.Str_Description));
                group = "internal Approval Status";
                singleSelectionDialogTwoSctionAdapter = new SingleSelectionDialogTwoSctionAdapter(internalApprovalStatusLists,1.0f,1.0f);
                recycler_view_single_selection_two_section.setAdapter(singleSelectionDialogTwoSctionAdapter);
            }


            // Both buttons route to onClick, which tells them apart by view id.
            btn_cancel_single_selection_two_section.setOnClickListener(this);
            btn_ok_single_selection_two_section.setOnClickListener(this);

        } catch (Exception e) {
            // Any failure during setup is logged. Views wired before the failure keep their
            // listeners, and the rest stay unwired.
            Log.d("Error", "" + e);
        }


    }

    /**
     * Handles OK and Cancel. OK requires a non-empty displayValue, saves the project checkbox
     * state for project dialogs, reports through one of two callbacks and closes. Cancel clears
     * the integer selection and the display text, notifies the listener and closes.
     */
    @Override
    public void onClick(View v) {

        try {

            switch (v.getId()) {
                case R.id.btn_ok_single_selection_two_section:
                    // An empty displayValue means no row was tapped and no preselection was given,
                    // so a toast asks for a choice and the dialog stays open.
                    if(displayValue.equals(""))
                    {
                        commonService.showToast(activity.getString(R.string.Str_Select_An_Item),activity);

                    }else {
                    // Stores the checkbox state so that the next project dialog restores it in
                    // onCreate. apply writes it to disk asynchronously.
                    if(projectEnabled == 1)
                    {
                        if(checkbox_selection_list_linear2.isChecked())
                        {
                             editor = sharedpreferences.edit();
                            editor.putBoolean("DocumentAddProjectEnabled",true);
                            editor.apply();
                        }else {
                            editor = sharedpreferences.edit();
                            editor.putBoolean("DocumentAddProjectEnabled",false);
                            editor.apply();
                        }
                    }
                    // An internalValue of -1 means a string-keyed kind was chosen, so the string
                    // callback is used. For example, choosing code "C1" with description "D1" in
                    // the life cycle list sends ("D1", "C1", "LCS"). Otherwise the integer id goes
                    // out: area id 7 with code "A1" sends ("A1", 7).
                    if(internalValue == -1)
                        {
                            singleSelectionDialogTwoSectionListener.singleSelectionDialogValueString(displayValue, internalValueString,group);
                            displayValue = "";
                            internalValueString = "";
                        }
                        else
                            {
                            // The selection fields are reset after each callback, so showing this
                            // same instance again starts with nothing selected.
                            singleSelectionDialogTwoSectionListener.singleSelectedDialogValue(displayValue, internalValue);
                            internalValue = -1;
                            displayValue = "";
                            dismiss();
                        }
                    // Closes the dialog after either callback.
                    dismiss();
                    }

                    break;
                // Clearing displayValue means a later OK on a reshown instance asks for a choice
                // again.
                case R.id.btn_cancel_single_selection_two_section:
                    internalValue = -1;
                    displayValue = "";
                    singleSelectionDialogTwoSectionListener.singleSelectionDialogCancel();
                    dismiss();
                    break;

            }
        } catch (Exception e) {
            // Exceptions, such as those from a missing listener, are logged and leave the dialog
            // open.
            Log.d("e", e.toString());
        }
    }

    /**
     * Turns a search response into project rows. Each result row is a list of properties, and the
     * order id, order number and description are read by position, depending on the checkbox state
     * when the response arrives. The new list replaces projectDetailsList and is shown unfiltered.
     * The current selection is kept, so its row highlights again if the same order id is present.
     */
    @Override
    public void getSearchObjectDetailsResponse(SearchObjectResponse searchObjectResponse) {

        try {
            List<ProjectDetails> projectLists2 = new ArrayList<>();

            for (int i = 0; i < searchObjectResponse.getObjectSearchResults().size(); i++)
            {
                // When unchecked, the id, number and description are read from properties 2, 3 and
                // 4; when checked, from 4, 5 and 6. A row with fewer properties throws, and the
                // catch drops the whole response, leaving the old list shown.
                if(!checkbox_selection_list_linear2.isChecked())
                {
                    ProjectDetails projectDetails = new ProjectDetails();
                    projectDetails.setOrderDescription(searchObjectResponse.getObjectSearchResults().get(i).get(4).getPropertyValue());
                    projectDetails.setOrderId(searchObjectResponse.getObjectSearchResults().get(i).get(2).getPropertyValue());
                    projectDetails.setOrderNo(searchObjectResponse.getObjectSearchResults().get(i).get(3).getPropertyValue());
                    projectLists2.add(projectDetails);
                }else
                {
                    ProjectDetails projectDetails = new ProjectDetails();
                    projectDetails.setOrderDescription(searchObjectResponse.getObjectSearchResults().get(i).get(6).getPropertyValue());
                    projectDetails.setOrderId(searchObjectResponse.getObjectSearchResults().get(i).get(4).getPropertyValue());
                    projectDetails.setOrderNo(searchObjectResponse.getObjectSearchResults().get(i).get(5).getPropertyValue());
                    projectLists2.add(projectDetails);
                }

            }
            // Replacing the dialog's list lets the filter watchers search the reloaded projects.
            projectDetailsList = projectLists2;
            singleSelectionDialogTwoSctionAdapter = new SingleSelectionDialogTwoSctionAdapter(projectLists2);
            recycler_view_single_selection_two_section.setAdapter(singleSelectionDialogTwoSctionAdapter);


        } catch (Exception e) {
            Log.d("e", e.toString());
        }


    }

    /**
     * Presenter errors are ignored, so after a failed reload the previous project list stays on
     * screen while the checkbox already shows the new state.
     */
    @Override
    public void getSearchObjectDetailResponseError(String errorMessage) {

    }


    /**
     * Adapter over one list: each constructor fills one field, and binding and counting check the
     * fields in turn. Each row shows a code, then a description, and is highlighted when it
     * matches the dialog's current selection. As an inner class, it reads and writes the dialog's
     * internalValue, internalValueString, displayValue and activity directly.
     */
    public class SingleSelectionDialogTwoSctionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * These fields shadow the dialog's fields of the same names. Inside the adapter they refer
         * to the list this adapter was built over, which may be a filtered subset.
         */
        List<ProjectDetails> projectDetailsList;
        List<LifeCycleStatusList> lifeCycleStatusLists;
        List<AreaList> areaLists;
        List<SystemList> systemLists;
        List<ApprovalRequirementList> approvalRequirementLists;
        List<ApprovalStatusList> approvalStatusLists;
        List<InternalApprovalStatusList> internalApprovalStatusLists;

        /**
         * Each overload stores its list in the matching field. The extra arguments are not read
         * and only keep the erased signatures distinct.
         */
        public SingleSelectionDialogTwoSctionAdapter(List<ProjectDetails> projectDetailsList) {
            this.projectDetailsList = projectDetailsList;
        }

        public SingleSelectionDialogTwoSctionAdapter(List<LifeCycleStatusList> lifeCycleStatusLists, int loadFor) {
            this.lifeCycleStatusLists = lifeCycleStatusLists;
        }

        public SingleSelectionDialogTwoSctionAdapter(List<AreaList> areaLists, String area) {
            this.areaLists = areaLists;
        }

        public SingleSelectionDialogTwoSctionAdapter(List<SystemList> systemLists, String system, int i) {
            this.systemLists = systemLists;
        }
        public SingleSelectionDialogTwoSctionAdapter(List<ApprovalRequirementList> approvalRequirementLists, String approval, String approval1) {
            this.approvalRequirementLists = approvalRequirementLists;
        }

        public SingleSelectionDialogTwoSctionAdapter(List<ApprovalStatusList> approvalStatusLists, String approval, float v) {
               this.approvalStatusLists = approvalStatusLists;
        }

        public SingleSelectionDialogTwoSctionAdapter(List<InternalApprovalStatusList> internalApprovalStatusLists, float v, float v1) {
            this.internalApprovalStatusLists = internalApprovalStatusLists;
        }

        /**
         * All kinds share one row layout and holder type. Inflating with the dialog's activity
         * requires the constructor to have set it.
         */
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(activity).inflate(R.layout.single_selection_dialog_row_two_section, parent, false);
            return new SingleSelcetionDialogTwoSection.SingleSelectionDialogTwoSectionHolder(view);
        }

        /**
         * Fills the two text views for the row at position, paints the row as selected or plain,
         * and installs a click listener that records the row as the new selection. Only the block
         * for this adapter's non-null list runs.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

            try {
                final SingleSelcetionDialogTwoSection.SingleSelectionDialogTwoSectionHolder singleSelectionDialogTwoSectionHolder = (SingleSelcetionDialogTwoSection.SingleSelectionDialogTwoSectionHolder) holder;

                // Project rows show the order number and description and compare the parsed order
                // id with internalValue. For example, an id of "42" highlights the row when
                // internalValue is 42.
                if (projectDetailsList != null) {
                    singleSelectionDialogTwoSectionHolder.single_selection_dialog_two_section_row_text_view1.setText(projectDetailsList.get(position).getOrderNo());
                    singleSelectionDialogTwoSectionHolder.single_selection_dialog_two_section_row_text_view2.setText(projectDetailsList.get(position).getOrderDescription());

                   if ((Integer.parseInt(projectDetailsList.get(position).getOrderId())) == internalValue) {
                        singleSelectionDialogTwoSectionHolder.single_selection_dialog_two_section_row_text_view1.setBackgroundColor(activity.getResources().getColor(R.color.background_selection_list));
                        singleSelectionDialogTwoSectionHolder.single_selection_dialog_two_section_row_text_view2.setBackgroundColor(activity.getResources().getColor(R.color.background_selection_list));

                       // Only a null displayValue is filled in from the matching row; the empty
                       // string used for nothing selected is left as it is.
                       if(displayValue == null) {
                           displayValue = projectDetailsList.get(position).getOrderNo();
                       }

                    } else {
                        // Rows are recycled, so the plain border must be set explicitly. Without
                        // this, a reused view would keep the highlight of the row it last showed.
                        singleSelectionDialogTwoSectionHolder.single_selection_dialog_two_section_row_text_view1.setBackground(activity.getResources().getDrawable(R.drawable.search_background_border_two_section_dilaog));
                        singleSelectionDialogTwoSectionHolder.single_selection_dialog_two_section_row_text_view2.setBackground(activity.getResources().getDrawable(R.drawable.search_background_border_two_section_dilaog));
                    }
                    // A row tap highlights this view at once, then stores the tapped id and number
                    // as the selection.
                    singleSelectionDialogTwoSectionHolder.single_selection_dialog_two_section_linear_row.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            singleSelectionDialogTwoSectionHolder.single_selection_dialog_two_section_row_text_view1.setBackgroundColor(activity.getResources().getColor(R.color.background_selection_list));
                            singleSelectionDialogTwoSectionHolder.single_selection_dialog_two_section_row_text_view2.setBackgroundColor(activity.getResources().getColor(R.color.background_selection_list));

                            // If something was already selected, notifyDataSetChanged re-binds
                            // every row, so the previous row loses its highlight and this one
                            // keeps it. If nothing was selected before, no other row is
                            // highlighted and the direct repaint is enough.
                            if(internalValue != -1) {
                                internalValue = Integer.parseInt(projectDetailsList.get(position).getOrderId());
                                displayValue = projectDetailsList.get(position).getOrderNo();
                                notifyDataSetChanged();
                            }
                            else {
                                internalValue = Integer.parseInt(projectDetailsList.get(position).getOrderId());
                                displayValue = projectDetailsList.get(position).getOrderNo();
                            }
                        }
                    });

                }
                // Life cycle rows are keyed by code, compared with internalValueString, and the
                // description, not the code, becomes displayValue.
                if(lifeCycleStatusLists != null)
                {
                    singleSelectionDialogTwoSectionHolder.single_selection_dialog_two_section_row_text_view1.setText(lifeCycleStatusLists.get(position).getLCSCode());
                    singleSelectionDialogTwoSectionHolder.single_selection_dialog_two_section_row_text_view2.setText(lifeCycleStatusLists.get(position).getLCSDescription());

                    if(lifeCycleStatusLists.get(position).getLCSCode().equals(internalValueString))
                    {
                        singleSelectionDialogTwoSectionHolder.single_selection_dialog_two_section_row_text_view1.setBackgroundColor(activity.getResources().getColor(R.color.background_selection_list));
                        singleSelectionDialogTwoSectionHolder.single_selection_dialog_two_section_row_text_view2.setBackgroundColor(activity.getResources().getColor(R.color.background_selection_list));
                    }else {
                        singleSelectionDialogTwoSectionHolder.single_selection_dialog_two_section_row_text_view1.setBackground(activity.getResources().getDrawable(R.drawable.search_background_border_two_section_dilaog));
                        singleSelectionDialogTwoSectionHolder.single_selection_dialog_two_section_row_text_view2.setBackground(activity.getResources().getDrawable(R.drawable.search_background_border_two_section_dilaog));
                    }
                    singleSelectionDialogTwoSectionHolder.single_selection_dialog_two_section_linear_row.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            singleSelectionDialogTwoSectionHolder.single_selection_dialog_two_section_row_text_view1.setBackgroundColor(activity.getResources().getColor(R.color.background_selection_list));
                            singleSelectionDialogTwoSectionHolder.single_selection_dialog_two_section_row_text_view2.setBackgroundColor(activity.getResources().getColor(R.color.background_selection_list));

                            // Same rule as for projects, with the empty string meaning nothing
                            // selected: only an earlier selection requires re-binding the other
                            // rows.
                            if(internalValueString.equals("")) {
                                internalValueString = lifeCycleStatusLists.get(position).getLCSCode();
                                displayValue = lifeCycleStatusLists.get(position).getLCSDescription();
                            }else {
                                internalValueString = lifeCycleStatusLists.get(position).getLCSCode();
                                displayValue = lifeCycleStatusLists.get(position).getLCSDescription();
                                notifyDataSetChanged();
                            }
                        }
                    });
                }
                // Area rows show the code and description, compare the area code id with
                // internalValue, and report the area code as displayValue.
                if(areaLists != null)
                {
                    singleSelectionDialogTwoSectionHolder.single_selection_dialog_two_section_row_text_view1.setText(areaLists.get(position).getAreaCode());
                    singleSelectionDialogTwoSectionHolder.single_selection_dialog_two_section_row_text_view2.setText(areaLists.get(position).getAreaDescription());

                    if(areaLists.get(position).getAreaCodeId() == internalValue)
                    {
                        singleSelectionDialogTwoSectionHolder.single_selection_dialog_two_section_row_text_view1.setBackgroundColor(activity.getResources().getColor(R.color.background_selection_list));
                        singleSelectionDialogTwoSectionHolder.single_selection_dialog_two_section_row_text_view2.setBackgroundColor(activity.getResources().getColor(R.color.background_selection_list));
                    }else {
                        singleSelectionDialogTwoSectionHolder.single_selection_dialog_two_section_row_text_view1.setBackground(activity.getResources().getDrawable(R.drawable.search_background_border_two_section_dilaog));
                        singleSelectionDialogTwoSectionHolder.single_selection_dialog_two_section_row_text_view2.setBackground(activity.getResources().getDrawable(R.drawable.search_background_border_two_section_dilaog));
                    }
                    singleSelectionDialogTwoSectionHolder.single_selection_dialog_two_section_linear_row.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            singleSelectionDialogTwoSectionHolder.single_selection_dialog_two_section_row_text_view1.setBackgroundColor(activity.getResources().getColor(R.color.background_selection_list));
                            singleSelectionDialogTwoSectionHolder.single_selection_dialog_two_section_row_text_view2.setBackgroundColor(activity.getResources().getColor(R.color.background_selection_list));
                            // As for projects, re-binding is needed only when an earlier selection
                            // exists.
                            if(internalValue != -1) {
                                internalValue = areaLists.get(position).getAreaCodeId();
                                displayValue = areaLists.get(position).getAreaCode();
                                notifyDataSetChanged();
                            }
                            else {
                                internalValue = areaLists.get(position).getAreaCodeId();
                                displayValue = areaLists.get(position).getAreaCode();
                            }
                        }
                    });
                }
                // System rows match on system id and report the system code as displayValue. For
                // example, tapping a row with id 3 and code "S1" sets internalValue 3 and
                // displayValue "S1".
                if(systemLists != null)
                {
                    singleSelectionDialogTwoSectionHolder.single_selection_dialog_two_section_row_text_view1.setText(systemLists.get(position).getSystemCode());
                    singleSelectionDialogTwoSectionHolder.single_selection_dialog_two_section_row_text_view2.setText(systemLists.get(position).getSystemDescription());

                    if(systemLists.get(position).getSystemId() == internalValue)
                    {
                        singleSelectionDialogTwoSectionHolder.single_selection_dialog_two_section_row_text_view1.setBackgroundColor(activity.getResources().getColor(R.color.background_selection_list));
                        singleSelectionDialogTwoSectionHolder.single_selection_dialog_two_section_row_text_view2.setBackgroundColor(activity.getResources().getColor(R.color.background_selection_list));
                    }else {
                        singleSelectionDialogTwoSectionHolder.single_selection_dialog_two_section_row_text_view1.setBackground(activity.getResources().getDrawable(R.drawable.search_background_border_two_section_dilaog));
                        singleSelectionDialogTwoSectionHolder.single_selection_dialog_two_section_row_text_view2.setBackground(activity.getResources().getDrawable(R.drawable.search_background_border_two_section_dilaog));
                    }
                    singleSelectionDialogTwoSectionHolder.single_selection_dialog_two_section_linear_row.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            singleSelectionDialogTwoSectionHolder.single_selection_dialog_two_section_row_text_view1.setBackgroundColor(activity.getResources().getColor(R.color.background_selection_list));
                            singleSelectionDialogTwoSectionHolder.single_selection_dialog_two_section_row_text_view2.setBackgroundColor(activity.getResources().getColor(R.color.background_selection_list));
                            if(internalValue != -1) {
                                internalValue = systemLists.get(position).getSystemId();
                                displayValue = systemLists.get(position).getSystemCode();
                                notifyDataSetChanged();
                            }
                            else {
                                internalValue = systemLists.get(position).getSystemId();
                                displayValue = systemLists.get(position).getSystemCode();
                            }
                        }
                    });
                }

                // Approval requirement rows are string-keyed: the code is compared with
                // internalValueString, and the description is what OK reports as the display
                // value.
                if(approvalRequirementLists != null)
                {
                    singleSelectionDialogTwoSectionHolder.single_selection_dialog_two_section_row_text_view1.setText(approvalRequirementLists.get(position).getApprovalRequirementCode());
                    singleSelectionDialogTwoSectionHolder.single_selection_dialog_two_section_row_text_view2.setText(approvalRequirementLists.get(position).getApprovalRequirementDescription());


                    if(approvalRequirementLists.get(position).getApprovalRequirementCode().equals(internalValueString))
                    {
                        singleSelectionDialogTwoSectionHolder.single_selection_dialog_two_section_row_text_view1.setBackgroundColor(activity.getResources().getColor(R.color.background_selection_list));
                        singleSelectionDialogTwoSectionHolder.single_selection_dialog_two_section_row_text_view2.setBackgroundColor(activity.getResources().getColor(R.color.background_selection_list));
                    }else {
                        singleSelectionDialogTwoSectionHolder.single_selection_dialog_two_section_row_text_view1.setBackground(activity.getResources().getDrawable(R.drawable.search_background_border_two_section_dilaog));
                        singleSelectionDialogTwoSectionHolder.single_selection_dialog_two_section_row_text_view2.setBackground(activity.getResources().getDrawable(R.drawable.search_background_border_two_section_dilaog));
                    }
                    singleSelectionDialogTwoSectionHolder.single_selection_dialog_two_section_linear_row.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            singleSelectionDialogTwoSectionHolder.single_selection_dialog_two_section_row_text_view1.setBackgroundColor(activity.getResources().getColor(R.color.background_selection_list));
                            singleSelectionDialogTwoSectionHolder.single_selection_dialog_two_section_row_text_view2.setBackgroundColor(activity.getResources().getColor(R.color.background_selection_list));

                            if(internalValueString.equals("")) {
                                internalValueString = approvalRequirementLists.get(position).getApprovalRequirementCode();
                                displayValue = approvalRequirementLists.get(position).getApprovalRequirementDescription();
                            }else {
                                internalValueString = approvalRequirementLists.get(position).getApprovalRequirementCode();
                                displayValue = approvalRequirementLists.get(position).getApprovalRequirementDescription();
                                notifyDataSetChanged();
                            }
                        }
                    });
                }


                // Approval status rows follow the same string-keyed pattern, using the approval
                // status code and description.
                if(approvalStatusLists != null)
                {
                    singleSelectionDialogTwoSectionHolder.single_selection_dialog_two_section_row_text_view1.setText(approvalStatusLists.get(position).getApprovalStatusCode());
                    singleSelectionDialogTwoSectionHolder.single_selection_dialog_two_section_row_text_view2.setText(approvalStatusLists.get(position).getApprovalStatusDescription());

                    if(approvalStatusLists.get(position).getApprovalStatusCode().equals(internalValueString))
                    {
                        singleSelectionDialogTwoSectionHolder.single_selection_dialog_two_section_row_text_view1.setBackgroundColor(activity.getResources().getColor(R.color.background_selection_list));
                        singleSelectionDialogTwoSectionHolder.single_selection_dialog_two_section_row_text_view2.setBackgroundColor(activity.getResources().getColor(R.color.background_selection_list));
                    }else {
                        singleSelectionDialogTwoSectionHolder.single_selection_dialog_two_section_row_text_view1.setBackground(activity.getResources().getDrawable(R.drawable.search_background_border_two_section_dilaog));
                        singleSelectionDialogTwoSectionHolder.single_selection_dialog_two_section_row_text_view2.setBackground(activity.getResources().getDrawable(R.drawable.search_background_border_two_section_dilaog));
                    }
                    singleSelectionDialogTwoSectionHolder.single_selection_dialog_two_section_linear_row.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            singleSelectionDialogTwoSectionHolder.single_selection_dialog_two_section_row_text_view1.setBackgroundColor(activity.getResources().getColor(R.color.background_selection_list));
                            singleSelectionDialogTwoSectionHolder.single_selection_dialog_two_section_row_text_view2.setBackgroundColor(activity.getResources().getColor(R.color.background_selection_list));

                            if(internalValueString.equals("")) {
                                internalValueString = approvalStatusLists.get(position).getApprovalStatusCode();
                                displayValue = approvalStatusLists.get(position).getApprovalStatusDescription();
                            }else {
                                internalValueString = approvalStatusLists.get(position).getApprovalStatusCode();
                                displayValue = approvalStatusLists.get(position).getApprovalStatusDescription();
                                notifyDataSetChanged();
                            }
                        }
                    });
                }
                // Internal approval status rows are string-keyed by code, like the other approval
                // kinds.
                if(internalApprovalStatusLists != null)
                {
                    singleSelectionDialogTwoSectionHolder.single_selection_dialog_two_section_row_text_view1.setText(internalApprovalStatusLists.get(position).getInternalApprovalStatusCode());
                    singleSelectionDialogTwoSectionHolder.single_selection_dialog_two_section_row_text_view2.setText(internalApprovalStatusLists.get(position).getInternalApprovalStatusDescription());


                    if(internalApprovalStatusLists.get(position).getInternalApprovalStatusCode().equals(internalValueString))
                    {
                        singleSelectionDialogTwoSectionHolder.single_selection_dialog_two_section_row_text_view1.setBackgroundColor(activity.getResources().getColor(R.color.background_selection_list));
                        singleSelectionDialogTwoSectionHolder.single_selection_dialog_two_section_row_text_view2.setBackgroundColor(activity.getResources().getColor(R.color.background_selection_list));
                    }else {
                        singleSelectionDialogTwoSectionHolder.single_selection_dialog_two_section_row_text_view1.setBackground(activity.getResources().getDrawable(R.drawable.search_background_border_two_section_dilaog));
                        singleSelectionDialogTwoSectionHolder.single_selection_dialog_two_section_row_text_view2.setBackground(activity.getResources().getDrawable(R.drawable.search_background_border_two_section_dilaog));
                    }
                    singleSelectionDialogTwoSectionHolder.single_selection_dialog_two_section_linear_row.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            singleSelectionDialogTwoSectionHolder.single_selection_dialog_two_section_row_text_view1.setBackgroundColor(activity.getResources().getColor(R.color.background_selection_list));
                            singleSelectionDialogTwoSectionHolder.single_selection_dialog_two_section_row_text_view2.setBackgroundColor(activity.getResources().getColor(R.color.background_selection_list));

                            if(internalValueString.equals("")) {
                                internalValueString = internalApprovalStatusLists.get(position).getInternalApprovalStatusCode();
                                displayValue = internalApprovalStatusLists.get(position).getInternalApprovalStatusDescription();
                            }else {
                                internalValueString = internalApprovalStatusLists.get(position).getInternalApprovalStatusCode();
                                displayValue = internalApprovalStatusLists.get(position).getInternalApprovalStatusDescription();
                                notifyDataSetChanged();
                            }
                        }
                    });
                }
            } catch (Exception e) {
                // The catch covers binding only; the click listeners run later, outside it.
                Log.d("e", e.toString());
            }


        }

        /**
         * Counts the list this adapter was built over, checking the fields in the same order as
         * binding. Every adapter created in this dialog is given a non-null list, so one of the
         * branches matches.
         */
        @Override
        public int getItemCount() {

            if (projectDetailsList != null) {
                return projectDetailsList.size();
            }else if(lifeCycleStatusLists != null)
            {
                return lifeCycleStatusLists.size();
            }else if(areaLists != null)
            {
                return areaLists.size();
            }else if(systemLists != null)
            {
                return systemLists.size();
            }else if(approvalRequirementLists != null)
            {
                return approvalRequirementLists.size();
            }else if(approvalStatusLists != null)
            {
                return approvalStatusLists.size();
            }else if(internalApprovalStatusLists != null)
            {
                return internalApprovalStatusLists.size();
            }
            return -1;

        }
    }

    /**
     * Holds the row container that takes the tap and the two text views for code and description,
     * so binding needs no further view lookups.
     */
    public class SingleSelectionDialogTwoSectionHolder extends RecyclerView.ViewHolder {

        LinearLayout single_selection_dialog_two_section_linear_row;
        TextView single_selection_dialog_two_section_row_text_view1, single_selection_dialog_two_section_row_text_view2;

        public SingleSelectionDialogTwoSectionHolder(@NonNull View itemView) {
            super(itemView);
            single_selection_dialog_two_section_linear_row = itemView.findViewById(R.id.single_selection_dialog_two_section_linear_row);
            single_selection_dialog_two_section_row_text_view1 = itemView.findViewById(R.id.single_selection_dialog_two_section_row_text_view1);
            single_selection_dialog_two_section_row_text_view2 = itemView.findViewById(R.id.single_selection_dialog_two_section_row_text_view2);
        }
    }


}
