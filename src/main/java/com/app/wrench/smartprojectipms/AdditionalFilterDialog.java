/*
 * Lets the user build a filter for a document, task or correspondence list and hands it to that
 * list screen as an SQL condition string. The mode comes from the "fromDocOrTaskOrCorr"
 * preference, and it decides which input section is shown, which condition is built and which list
 * activity is opened. Picker fields (project, genealogy, status, sender, WBS level) start
 * presenter requests behind the progress dialog `pd`; the AdditionalFilterView callbacks dismiss
 * it and open selection dialogs whose listeners fill both a display text and a matching id field.
 * Field texts and ids are saved to and restored from the "mypref" preferences, so the last filter
 * reappears when the screen is reopened. The condition travels through the
 * "additionalFilterCriteria", "fromAdditionalFilter" and "lastOperationDoneIn" keys, not through
 * the intent.
 */
package com.app.wrench.smartprojectipms;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.customDataClasses.Correspondencepage.UserList;
import com.app.wrench.smartprojectipms.customDataClasses.DocTaskStatus;
import com.app.wrench.smartprojectipms.customDataClasses.ProjectDetails;
import com.app.wrench.smartprojectipms.holder.SearchTreeItemHolder;
import com.app.wrench.smartprojectipms.interfaces.GenealogyDialogListener;
import com.app.wrench.smartprojectipms.interfaces.ProjectSelectionDialogListener;
import com.app.wrench.smartprojectipms.interfaces.SendByListener;
import com.app.wrench.smartprojectipms.interfaces.SnagPriorityListener;
import com.app.wrench.smartprojectipms.interfaces.WbsLevelDialogData;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchObjectResponse;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchResultObjectInfo;
import com.app.wrench.smartprojectipms.model.SmartFolder.GetSmartFolderRuleCriteriaMappingValuesResponse;
import com.app.wrench.smartprojectipms.model.Utilities.EnableProjectSecurityResponse;
import com.app.wrench.smartprojectipms.model.Utilities.GenealogyListResponse;
import com.app.wrench.smartprojectipms.model.Wbs.GetProjectBasedWBSDetailsResponse;
import com.app.wrench.smartprojectipms.model.Wbs.WBSDetailsResponse;
import com.app.wrench.smartprojectipms.model.Wbs.WBSTaskCollection;
import com.app.wrench.smartprojectipms.model.project.GetProjectBasicDetailsResponse;
import com.app.wrench.smartprojectipms.presenter.AdditionalFilterDialogPresenter;
import com.app.wrench.smartprojectipms.presenter.AdvancedSearchPresenter;
import com.app.wrench.smartprojectipms.presenter.CommonServicePresenter;
import com.app.wrench.smartprojectipms.presenter.CorrespondencePresenter;
import com.app.wrench.smartprojectipms.presenter.DocumentAddPresenter;
import com.app.wrench.smartprojectipms.view.AdditionalFilterView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.unnamed.b.atv.model.TreeNode;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the presenters' view: each request started in onClick or onCreate comes back through one
 * of the overridden response or error methods below, which run with `pd` still showing.
 */
public class AdditionalFilterDialog extends AppCompatActivity implements View.OnClickListener, AdditionalFilterView {
    Button btn_filter, btn_cancel;
    TextView clearAll;
    /**
     * Each picker field shows only a label; the value used in the condition is kept in a separate
     * id or name field, and the two must be set and cleared together.
     */
    EditText doc_no, doc_desc, project_id, doc_geneolgy, doc_status, sent_by, received_on,
            resv_doc_no, task_name,
            mail_subject, mail_to, mail_cc,
            corr_no, wbs_level;
    /////////////////////////////////////////common to all////////////////////////////////////////
    CommonService commonService;
    /**
     * One shared editor is reassigned before each batch of writes, and every batch ends with
     * apply().
     */
    SharedPreferences.Editor editor;
    TransparentProgressDialog pd;
    SharedPreferences sharedpreferences;
    /**
     * The preferences file that holds the saved filter values, the mode, the last list visited and
     * the criteria passed to the list screens.
     */
    public static final String mypreference = "mypref";
    /**
     * Compared case-insensitively against "document", "task" and "correspondence"; any other value
     * makes every mode branch in this class do nothing.
     */
    String fromDocOrTaskOrCorr = "";
    /**
     * Preselected status id for the status dialog. It changes only when the field text matches a
     * list entry, so otherwise it keeps its earlier value, which starts at 0.
     */
    int passId;
    CorrespondencePresenter correspondencePresenter;
    CommonServicePresenter commonServicePresenter;
    AdditionalFilterDialogPresenter additionalFilterDialogPresenter;
    ////////////////////// variable for save and load////////////////////////////////////////////
    int projectIdInteger/* used for filter project code*/,
            docGenId/* used for filter genealogy*/,
            doc_status_id, //used for filter status
            wbs_level_taskId;//used for filter wbs level

    /**
     * Stays null until the first project security response, then becomes 1 or 0 and is not
     * overwritten afterwards.
     */
    Integer projectSecurity=null;/*used for project id filter*/
    /**
     * 0 until the first project security response. That response turns it into 1 and sends "1" to
     * the search presenter; every later response sends checkBoxState instead.
     */
    Integer isLoad=0;/*used to show selected one for first time*/
    /**
     * Checkbox state returned by ProjectSelectionDialog and passed back into it and into the next
     * project search, so the dialog reopens in the state the user left it.
     */
    Integer checkBoxState=1;/*used for showing checkbox for project code filter*/
    //////////////////fields are used when u implement this same screen for smart folder/////////////////////////////////
    Integer Folder_Type;
    /**
     * Read from the launching intent. Value 0 shows the status row, 6 or 10 shows the workspace
     * and status rows, and the value is forwarded to whichever list screen is opened.
     */
    int Folder_Criteria_id;
    /**
     * Defaults to -1 when the launching intent does not carry it; it is passed on unchanged to the
     * list screens.
     */
    int Folder_Number;
    String Folder_Name, Type_Of_Attachment, image_url;
    /**
     * USER_NAME of the chosen sender. The sent_by field shows the LOGIN_NAME instead, and the
     * condition filters on this value.
     */
    String wu_username= "";
    ////////////////////////////////////document fields////////////////////////////////////////////
    LinearLayout ln_doc_status, ln_wrkspace, ln_common_doc;
    /**
     * Recreated at the current time on each picker open, so the date picker always starts on
     * today.
     */
    Calendar myCalendar;
    /**
     * Rebuilt by populateCalendar before each DatePickerDialog is created, so it always writes
     * into the current myCalendar.
     */
    DatePickerDialog.OnDateSetListener date;
    ///////////////////////////////////task fields//////////////////////////////////////////////
    LinearLayout ln_common_task;
    /**
     * Visible only in task mode, because the WBS level filter applies only to tasks.
     */
    LinearLayout ln_wbs;
    ////////////////////////////////////correspondence fields//////////////////////////////
    LinearLayout ln_corr_common;
    //toolbar
    Toolbar toolbar;
    //prerequisite for documnet fields
    String sCondition="";//filter for document
    //prerequisite for task fields
    String taskCondition="";//filter for task
    //prerequisite for correspondence fields
    String corrCondition="";//filter for correspondence

    /**
     * Holds at most one project after a selection or a rule criteria load; its first entry's order
     * id is what the WBS reset logic compares.
     */
    private List<ProjectDetails> projectDetailsListTemp;
    /**
     * Senders chosen last time; handed to SendByDialog as its preselection and emptied when the
     * sent_by field is cleared.
     */
    List<UserList> userListTemp;

    private static final String TAG = "AdditionalFilterDialog1";
    TextInputLayout doc_geneolgy_txt_input_layout, doc_status_text_input_layout;
    AdvancedSearchPresenter advancedSearchPresenter;
    /**
     * Read only by getGenealogyResponse through findViewById, and nothing in this class assigns
     * it, so it keeps its default of 0.
     */
    int commonEdittextIdKeeper;
    /**
     * Root WBS id of the selected project, passed to WbsLevelDialog. The dialog's listener gets
     * its own wbsId parameter, which does not change this field.
     */
    int wbsId = 0;
    /**
     * Order id of the project chosen before ProjectSelectionDialog opened. If the new choice
     * differs, the WBS level is cleared, because a WBS level belongs to one project.
     */
    int projectIdIntegerTemp = 0;
    DocumentAddPresenter documentAddPresenter;

    /**
     * Removing the correspondence genealogy flag on stop means the value written by the genealogy
     * click does not stay in preferences after this screen leaves the foreground.
     */
    @Override
    protected void onStop() {
        super.onStop();
        editor = sharedpreferences.edit();
        editor.remove("adnl_filtr_load_cor_genlgy");//used for correspondence genealogy filter
        editor.apply();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order below matters: preferences and the mode must be loaded before initView, which
        // picks sections by mode, and the views must exist before assignPreviousValues and the
        // listener setup use them.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.additional_filter_document_smartfolder);
        toolbar = findViewById(R.id.additional_filter_toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Mode and every saved value are read from this file, so it must be opened before anything
        // else touches the fields.
        sharedpreferences = getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        commonService = new CommonService();
        pd = new TransparentProgressDialog(AdditionalFilterDialog.this);
        // Read here, before initView, because initView's visibility and hint branches depend on
        // it; if it were read later, every section would stay as the layout defines it.
        fromDocOrTaskOrCorr = sharedpreferences.getString("fromDocOrTaskOrCorr", "");

        ///////////receive data from smart folder pass value/////////////////////////////////////////////////////////
        Folder_Criteria_id = getIntent().getExtras().getInt("Folder_Criteria_id");
        // getIntent().getExtras() must not be null, since every line here dereferences it. Missing
        // keys fall back to -1, null or "" as given, and the int reads fall back to 0.
        Folder_Number = getIntent().getExtras().getInt("Folder_Number", -1);
        Folder_Name = getIntent().getExtras().getString("Folder_Name", null);
        Type_Of_Attachment = getIntent().getExtras().getString("Type_Of_Attachment", "");
        image_url = getIntent().getExtras().getString("Image_Url", null);
        // Defaults to 0 and is forwarded only by goToCorrespondenceList.
        Folder_Type = getIntent().getExtras().getInt("Folder_Type");

        //////////////////////create default filter creteria for correspondence or document////////////////
        sCondition="(ISNULL(DOC_CORRESPONDENCE.CORR_SOURCE,0)<>1)";
        // Both lists query DOC_CORRESPONDENCE, and these base clauses split them: rows with
        // CORR_SOURCE 1 are correspondence and all others are documents, with ISNULL mapping a
        // null source to 0. The Filter and Clear All paths reset to exactly these strings.
        corrCondition="(ISNULL(DOC_CORRESPONDENCE.CORR_SOURCE,0)=1)";

        ////////////////////////////////////////////////////////////////////////////////////////////////////
        initView();
        // Restores texts and ids before the rule criteria request below, so a saved project can
        // stop that request from being sent.
        assignPreviousValues();//getting the previous values which has been filter / on oriantation change
        // The presenters take this activity as their view, so their responses arrive in the
        // overridden callbacks further down.
        advancedSearchPresenter = new AdvancedSearchPresenter(this);
        correspondencePresenter = new CorrespondencePresenter(this);
        commonServicePresenter = new CommonServicePresenter(this);
        ////////////////////////load the project from the smart folder rule criteria when none is saved///////////////////////////////////
        if (!commonService.checkConnection()) {
            commonService.showToast(getResources().getString(R.string.Str_Show_Toast_Error), AdditionalFilterDialog.this);
        } else if (fromDocOrTaskOrCorr.equalsIgnoreCase("document") ||
                fromDocOrTaskOrCorr.equalsIgnoreCase("correspondence")) {
            // A project is prefilled from the smart folder rule criteria unless the last list
            // visited matches this mode and a project text was saved. Both variables read the same
            // key, so in document or correspondence mode either stored value counts as a match.
            // Example: mode "document" with lastOperationDoneIn "task" sends the request; with
            // "correspondence" and a saved project "P-1" it does not.
            String lastOperation = sharedpreferences.getString("lastOperationDoneIn", "");
            String correspondenceLastOperation = sharedpreferences.getString("lastOperationDoneIn", "");
            if (lastOperation.equalsIgnoreCase("document") ||
                    correspondenceLastOperation.equalsIgnoreCase("correspondence")) {
                if (sharedpreferences.getString("projectId_shared", "").equalsIgnoreCase("")) {
                    // Correspondence mode uses the DOCUMENT object type too. The answer lands in
                    // getSmartFolderRuleCriteriaResponse, which dismisses `pd`.
                    commonServicePresenter.addSmartFolderRuleCriteriaPre(AdditionalFilterDialog.this, "", EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), "");
                    pd.show();
                }
            } else {
                commonServicePresenter.addSmartFolderRuleCriteriaPre(AdditionalFilterDialog.this, "", EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), "");
                pd.show();
            }
        } else if (fromDocOrTaskOrCorr.equalsIgnoreCase("task")) {
            // Task mode applies the same rule, but only a stored "task" counts as a match.
            String lastOperation = sharedpreferences.getString("lastOperationDoneIn", "");
            if (lastOperation.equalsIgnoreCase("task")) {
                if (sharedpreferences.getString("projectId_shared", "").equalsIgnoreCase("")) {
                    // Requested with the TASK object type; the response callback is the same one
                    // as in the document branch.
                    commonServicePresenter.addSmartFolderRuleCriteriaPre(AdditionalFilterDialog.this, "", EnumeratorValues.ObjectType.TASK.getObjectType(), "");
                    pd.show();
                }
            } else {
                commonServicePresenter.addSmartFolderRuleCriteriaPre(AdditionalFilterDialog.this, "", EnumeratorValues.ObjectType.TASK.getObjectType(), "");
                pd.show();
            }

        }
        /////////////////////////////////////////////////////////////////////////////////////
        projectDetailsListTemp = new ArrayList<>();
        // getSmartFolderRuleCriteriaResponse and the project clear handler call clear() on
        // projectDetailsListTemp, and the sender clear handler clears userListTemp, so both lists
        // must exist before those run.
        userListTemp = new ArrayList<>();
        ///////////////////////////////for document////////////////////////////////
        clearEditTextValue(doc_no, "doc_no");
        clearEditTextValue(doc_desc, "doc_desc");
        ////////////////////////////////for task////////////////////////////////////
        clearEditTextValue(task_name, "task_name");
        clearEditTextValue(resv_doc_no, "resv_doc_no");
        /////////////////////////////////for correspondence/////////////////////////
        clearEditTextValue(corr_no, "corr_no");
        clearEditTextValue(mail_subject, "mail_subject");
        clearEditTextValue(mail_to, "mail_to");
        clearEditTextValue(mail_cc, "mail_cc");

        // Listeners are attached only after initView has assigned every view; before that the
        // fields are still null.
        btn_filter.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);

        // Picker fields get both a click listener and the clear-icon touch listener. Because the
        // touch listener returns true for an ACTION_UP on the icon, tapping the icon clears the
        // field without also opening the picker.
        project_id.setOnClickListener(this);
        clearEditTextValue(project_id, "project_id");
        doc_geneolgy.setOnClickListener(this);
        clearEditTextValue(doc_geneolgy, "doc_geneolgy");
        doc_status.setOnClickListener(this);
        clearEditTextValue(doc_status, "doc_status");
        sent_by.setOnClickListener(this);
        clearEditTextValue(sent_by, "sent_by");
        // Tapping received_on opens the date picker instead of the keyboard-driven input path.
        received_on.setOnClickListener(this);
        clearEditTextValue(received_on, "received_on");
        wbs_level.setOnClickListener(this);
        clearEditTextValue(wbs_level, "wbs_level");
        // Clear All empties the saved filter and immediately opens the list with only the base
        // condition.
        clearAll.setOnClickListener(this);
    }//end of on create

    //////////////////////////////to get the previous saved values//////////////////////////////
    private void assignPreviousValues() {
        // Each text and id is restored from its "_shared" key. A missing string key gives "", and
        // a missing int key gives 0; the filter builder reads 0 as no selection for the project
        // and WBS ids.
        doc_no.setText(sharedpreferences.getString("docNo_shared", ""));
        doc_desc.setText(sharedpreferences.getString("docDesc_shared", ""));
        project_id.setText(sharedpreferences.getString("projectId_shared", ""));
        // The project text and its order id are restored as a pair, so a restored label always has
        // the id that was saved with it.
        projectIdInteger = sharedpreferences.getInt("projectIdInteger_shared", 0);
        doc_geneolgy.setText(sharedpreferences.getString("doc_geneolgy_shared", ""));
        docGenId = sharedpreferences.getInt("docGenId_shared", 0);
        doc_status.setText(sharedpreferences.getString("doc_status_shared", ""));
        doc_status_id = sharedpreferences.getInt("doc_status_id_shared", 0);
        sent_by.setText(sharedpreferences.getString("sent_by_shared", ""));
        // Restoring wu_username keeps the sender condition working after a reopen, because the
        // shown login name is not what the condition uses.
        wu_username = sharedpreferences.getString("wu_username_shared", "");
        received_on.setText(sharedpreferences.getString("received_on_shared", ""));
        resv_doc_no.setText(sharedpreferences.getString("resv_doc_no_shared", ""));
        task_name.setText(sharedpreferences.getString("task_name_shared", ""));
        wbs_level.setText(sharedpreferences.getString("wbs_level_shared", ""));
        wbs_level_taskId = sharedpreferences.getInt("wbs_level_taskId_shared", 0);
        corr_no.setText(sharedpreferences.getString("corr_no_shared", ""));
        mail_subject.setText(sharedpreferences.getString("mail_subject_shared", ""));
        mail_to.setText(sharedpreferences.getString("mail_to_shared", ""));
        mail_cc.setText(sharedpreferences.getString("mail_cc_shared", ""));

    }

    //////////////save last filed items/////////////////////////////////////////////////////////
    private void saveCurrentStateValues() {
        // Writes exactly the keys that assignPreviousValues reads and the Clear All branch
        // removes; a key added to one of the three must be added to the other two. It is called
        // only after a filter has passed validation.
        editor = sharedpreferences.edit();
        editor.putString("docNo_shared", doc_no.getText().toString());
        editor.putString("docDesc_shared", doc_desc.getText().toString());
        editor.putString("projectId_shared", project_id.getText().toString());
        editor.putInt("projectIdInteger_shared", projectIdInteger);
        editor.putString("doc_geneolgy_shared", doc_geneolgy.getText().toString());
        editor.putInt("docGenId_shared", docGenId);
        editor.putString("doc_status_shared", doc_status.getText().toString());
        editor.putInt("doc_status_id_shared", doc_status_id);
        editor.putString("sent_by_shared", sent_by.getText().toString());
        editor.putString("wu_username_shared",wu_username);
        editor.putString("received_on_shared", received_on.getText().toString());
        editor.putString("resv_doc_no_shared", resv_doc_no.getText().toString());
        editor.putString("task_name_shared", task_name.getText().toString());
        editor.putString("wbs_level_shared", wbs_level.getText().toString());
        editor.putInt("wbs_level_taskId_shared", wbs_level_taskId);
        editor.putString("corr_no_shared", corr_no.getText().toString());
        editor.putString("mail_subject_shared", mail_subject.getText().toString());
        editor.putString("mail_to_shared", mail_to.getText().toString());
        editor.putString("mail_cc_shared", mail_cc.getText().toString());
        editor.apply();
    }

    ///////////////to save the searched list data of searched user///////////////////////
    ///////////////////////////////////////////////////////////////
    private void saveUserList(List<UserList> userList, String projectName) {
        // Stores the list as Gson JSON under a key equal to projectName, so each project name gets
        // its own entry in the shared file.
        SharedPreferences.Editor mEditor = sharedpreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(userList);
        mEditor.putString(projectName, json);
        mEditor.apply();
    }

    /**
     * Reverses saveUserList using a TypeToken so Gson rebuilds a List<UserList> instead of generic
     * maps. When the key is absent, json is null and Gson returns null rather than an empty list.
     */
    private List<UserList> getUserList(String projectName) {
        Gson gson = new Gson();
        String json = sharedpreferences.getString(projectName, null);
        Type type = new TypeToken<List<UserList>>() {
        }.getType();
        return gson.fromJson(json, type);
    }
    /////////////////end of save and get user list ///////////////////////

    private void initView() {
        clearAll = findViewById(R.id.clearAll);
        // The underline span covers the whole localized text, from 0 to its length, so the Clear
        // All label looks like a link.
        SpannableString content = new SpannableString(getResources().getString(R.string.Str_Clear_Filter));
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        clearAll.setText(content);

        // Views are looked up by id in the layout set in onCreate; a missing id would leave the
        // field null and fail on first use.
        doc_no = findViewById(R.id.doc_no);
        doc_desc = findViewById(R.id.doc_desc);
        project_id = findViewById(R.id.project_id);
        doc_geneolgy = findViewById(R.id.doc_geneolgy);
        doc_status = findViewById(R.id.doc_status);
        sent_by = findViewById(R.id.sent_by);
        received_on = findViewById(R.id.received_on);
        ln_doc_status = findViewById(R.id.ln_doc_status);
        ln_wrkspace = findViewById(R.id.ln_wrkspace);
        ln_common_doc = findViewById(R.id.ln_common_doc);
        ln_common_task = findViewById(R.id.ln_common_task);
        ln_wbs = findViewById(R.id.ln_wbs);
        resv_doc_no = findViewById(R.id.resv_doc_no);
        task_name = findViewById(R.id.task_name);
        wbs_level = findViewById(R.id.wbs_level);
        ln_corr_common = findViewById(R.id.ln_corr_common);
        corr_no = findViewById(R.id.corr_no);
        mail_subject = findViewById(R.id.mail_subject);
        mail_to = findViewById(R.id.mail_to);
        mail_cc = findViewById(R.id.mail_cc);
        doc_geneolgy_txt_input_layout = findViewById(R.id.doc_geneolgy_txt_input_layout);
        doc_status_text_input_layout = findViewById(R.id.doc_status_text_input_layout);
        // Only the section for the current mode is made visible, and the genealogy and status
        // hints are renamed to match, because the two shared fields serve all three modes.
        if (fromDocOrTaskOrCorr.equalsIgnoreCase("document")) {
            ln_common_doc.setVisibility(View.VISIBLE);
            doc_geneolgy_txt_input_layout.setHint(getResources().getString(R.string.Str_Document_Genealogy));
            doc_status_text_input_layout.setHint(getResources().getString(R.string.Str_Document_Status));
        } else if (fromDocOrTaskOrCorr.equalsIgnoreCase("task")) {
            ln_common_task.setVisibility(View.VISIBLE);
            ln_wbs.setVisibility(View.VISIBLE);
            doc_geneolgy_txt_input_layout.setHint(getResources().getString(R.string.Str_Task_Genealogy));
            doc_status_text_input_layout.setHint(getResources().getString(R.string.Str_Task_Status));
        } else if (fromDocOrTaskOrCorr.equalsIgnoreCase("correspondence")) {
            ln_corr_common.setVisibility(View.VISIBLE);
            doc_geneolgy_txt_input_layout.setHint(getResources().getString(R.string.Str_Correspondence_Genealogy));
            doc_status_text_input_layout.setHint(getResources().getString(R.string.Str_correspondence_status));
        }

        // The folder criteria id sets which extra rows appear: 0 shows the status row, 6 or 10
        // show the workspace and status rows, and any other value leaves both rows as the layout
        // defines them.
        if (Folder_Criteria_id == 0) {
            //document status
            ln_doc_status.setVisibility(View.VISIBLE);
        } else if (Folder_Criteria_id == 6 || Folder_Criteria_id == 10) {
            ln_wrkspace.setVisibility(View.VISIBLE);
            ln_doc_status.setVisibility(View.VISIBLE);
        }

        /////////////////////////////////////////////////////
        btn_filter = findViewById(R.id.btn_filter);
        btn_cancel = findViewById(R.id.btn_cancel);
    }

    /////////////////////////////////////////clearing the edit text via its right drawable/////////////////////////////////////////////////////////////////////
    private void clearEditTextValue(final EditText et, String fromWhichEt) {
        // Every EditText passed in must have a right compound drawable, because
        // getCompoundDrawables()[2] is dereferenced on each touch release.
        et.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // A touch counts as an icon tap when its x falls within the drawable's width
                    // from the right edge. Example: width 600 and icon width 48 means any release
                    // at x 552 or more clears the field.
                    if (event.getX() >= (et.getWidth() - et.getCompoundDrawables()[2].getBounds().width())) {

                        // Once the icon has been tapped, long click stays disabled on this field
                        // for the rest of the activity's life.
                        et.setLongClickable(false);
                        // An already empty field leaves the ids alone, but the event is still
                        // consumed below, so no click reaches the picker.
                        if (!et.getText().toString().equalsIgnoreCase("")) {
                            et.setText("");
                            // Clearing the project also clears the WBS level, because that level
                            // was chosen from the old project's WBS and the WBS picker needs a
                            // project id.
                            if (fromWhichEt.equalsIgnoreCase("project_id")) {
                                projectDetailsListTemp.clear();
                                projectIdInteger = 0;
                                if (!wbs_level.getText().toString().trim().equalsIgnoreCase("")) {
                                    wbs_level.setText("");
                                    wbs_level_taskId = 0;
                                }
                            }
                            // Emptying userListTemp makes SendByDialog open with nothing
                            // preselected, and emptying wu_username removes the stale sender name.
                            if (fromWhichEt.equalsIgnoreCase("sent_by")) {
                                userListTemp.clear();
                                 wu_username="";
                            }
                            if (fromWhichEt.equalsIgnoreCase("wbs_level")) {
                                wbs_level_taskId = 0;
                            }
                            // The status field has no branch here; its id may stay set, but the
                            // builder adds a status clause only when the status text is non-empty.
                            if (fromWhichEt.equalsIgnoreCase("doc_geneolgy")) {
                                docGenId = 0;
                            }
                        }
                        return true;
                    }
                }
                return false;
            }
        });
    }
    ///////////////////////////////////////////end of clear editext//////////////////////////////////////////////////////////////

    // doubles single quotes so a value can sit inside an SQL string literal
    private String escapeSqlLiteral(String value) {
        // Example: O'Neil becomes O''Neil and null becomes "". Percent and underscore are left
        // unchanged, so inside LIKE they still act as wildcards.
        return value == null ? "" : value.replace("'", "''");
    }

    @Override
    public void onClick(View v) {
        // Every clickable view in this activity is routed through this one switch on its id.
        switch (v.getId()) {

            case R.id.btn_cancel:
                // Leaves without saving; the fields typed since the last Filter press are not
                // stored.
                onBackPressed();
                break;

            case R.id.clearAll:
                ////////////////////////////////clearing the shared values/////////////////////////////////
                editor = sharedpreferences.edit();
                editor.remove("docNo_shared");
                editor.remove("docDesc_shared");
                editor.remove("projectId_shared");
                editor.remove("projectIdInteger_shared");
                editor.remove("doc_geneolgy_shared");
                editor.remove("docGenId_shared");
                editor.remove("doc_status_shared");
                editor.remove("doc_status_id_shared");
                editor.remove("sent_by_shared");
                editor.remove("wu_username_shared");
                editor.remove("received_on_shared");
                editor.remove("resv_doc_no_shared");
                editor.remove("task_name_shared");
                editor.remove("wbs_level_shared");
                editor.remove("wbs_level_taskId_shared");
                editor.remove("corr_no_shared");
                editor.remove("mail_subject_shared");
                editor.remove("mail_to_shared");
                editor.remove("mail_cc_shared");
                editor.apply();
                ///////////////////////////////////////////////////////////////////////////////////////////
                ///////////////////////////////clearing all field edit text///////////////////////////////
                doc_no.setText("");
                doc_desc.setText("");
                task_name.setText("");
                resv_doc_no.setText("");
                corr_no.setText("");
                mail_subject.setText("");
                mail_to.setText("");
                mail_cc.setText("");
                project_id.setText("");
                projectIdInteger=0;
                doc_geneolgy.setText("");
                docGenId=0;
                doc_status.setText("");
                doc_status_id=0;
                received_on.setText("");
                sent_by.setText("");
                wu_username="";
                wbs_level.setText("");
                wbs_level_taskId=0;
                ///////////////////////make variable empty for clear all option//////////////////
                sCondition="";
                // Each condition goes back to its base clause, or to empty for tasks. Unlike
                // Filter, Clear All skips validation and navigates with just this base.
                sCondition="(ISNULL(DOC_CORRESPONDENCE.CORR_SOURCE,0)<>1)";
                corrCondition="";
                corrCondition="(ISNULL(DOC_CORRESPONDENCE.CORR_SOURCE,0)=1)";
                taskCondition="";
                ///////////////////////////////////////////////////////////////
                /////////////////////go according to last visit and then go to that screen//////////////////
                if (fromDocOrTaskOrCorr.equalsIgnoreCase("document")) {
                    editor = sharedpreferences.edit();
                    editor.putString("lastOperationDoneIn", "document");
                    editor.putString("fromAdditionalFilter", "fromAdditionalFilter");
                    editor.putString("additionalFilterCriteria", sCondition);
                    editor.apply();
                    goToDocumentList();
                } else if (fromDocOrTaskOrCorr.equalsIgnoreCase("task")) {
                    editor = sharedpreferences.edit();
                    editor.putString("fromAdditionalFilter", "fromAdditionalFilter");
                    editor.putString("additionalFilterCriteria", taskCondition);
                    editor.putString("lastOperationDoneIn", "task");
                    editor.apply();
                    goToTaskList();

                } else if (fromDocOrTaskOrCorr.equalsIgnoreCase("correspondence")) {
                    Log.d("rrr", corrCondition);
                    editor = sharedpreferences.edit();
                    editor.putString("fromAdditionalFilter", "fromAdditionalFilter");
                    editor.putString("additionalFilterCriteria", corrCondition);
                    editor.putString("lastOperationDoneIn", "correspondence");
                    editor.apply();
                    goToCorrespondenceList();

                }
                break;

            case R.id.btn_filter:
                 // The conditions are fields that keep their text between presses, so each press
                 // starts again from the base clause; without this, pressing Filter twice would
                 // append every clause twice. In the shown code both strings are non-empty by now,
                 // so both resets run.
                 if(!sCondition.trim().equalsIgnoreCase("")){
                     sCondition="";//RESETTING TO THE DEFAULT FILTER CRITERIA BEFORE ADDING THE DYNAMIC FILTER CRITRIA

                     sCondition="(ISNULL(DOC_CORRESPONDENCE.CORR_SOURCE,0)<>1)";
                 }
                if(!corrCondition.trim().equalsIgnoreCase("")){
                    corrCondition="";//RESETTING TO THE DEFAULT FILTER CRITERIA BEFORE ADDING THE DYNAMIC FILTER CRITRIA

                    corrCondition="(ISNULL(DOC_CORRESPONDENCE.CORR_SOURCE,0)=1)";
                }
                // The task condition has no base clause, so each task clause below checks whether
                // it is empty to decide whether to add a leading AND.
                taskCondition="";

                // The two checks are the same test. The text is escaped but not trimmed, and a
                // trailing % makes it a prefix match; for example "AB-1" appends " AND
                // DOC_INFO.DOC_NO LIKE 'AB-1%'".
                if (!doc_no.getText().toString().trim().equalsIgnoreCase("") &&
                        !doc_no.getText().toString().trim().isEmpty()) {

                    sCondition += " AND DOC_INFO.DOC_NO LIKE '" + escapeSqlLiteral(doc_no.getText().toString()) + "%'";
                }
                // All three conditions are built on every press whatever the mode, but only the
                // one for the current mode is saved below.
                if (!doc_desc.getText().toString().trim().equalsIgnoreCase("") &&
                        !doc_desc.getText().toString().trim().isEmpty()) {

                    sCondition = sCondition + " AND DOC_INFO.DOC_DESCRIPTION LIKE '" + escapeSqlLiteral(doc_desc.getText().toString()) + "%'";
                }
                if (!task_name.getText().toString().trim().equalsIgnoreCase("") &&
                        !task_name.getText().toString().trim().isEmpty()) {
                    // Task name is the first task clause and taskCondition is still empty here, so
                    // it takes no AND; for example "Pour" gives " WD.TASK_NAME LIKE 'Pour%'".
                    taskCondition += " WD.TASK_NAME LIKE '" + escapeSqlLiteral(task_name.getText().toString()) + "%'";
                }
                if (!resv_doc_no.getText().toString().trim().equalsIgnoreCase("") &&
                        !resv_doc_no.getText().toString().trim().isEmpty()) {
                    // When task name was blank, the document number clause opens the condition;
                    // otherwise it follows with AND.
                    if(taskCondition.trim().equalsIgnoreCase("")){
                        taskCondition += " WD.DOC_NO LIKE '" + escapeSqlLiteral(resv_doc_no.getText().toString()) + "%'";
                    }else {
                        taskCondition += " AND WD.DOC_NO LIKE '" + escapeSqlLiteral(resv_doc_no.getText().toString()) + "%'";
                    }

                }
                // A WBS clause needs both the label and a positive task id, so a label with id 0
                // adds nothing. Example: id 812 gives " WD.PARENT_ID = 812", filtering tasks by
                // their parent WBS node.
                if (!wbs_level.getText().toString().trim().equalsIgnoreCase("") &&
                        !wbs_level.getText().toString().trim().isEmpty()&&wbs_level_taskId>0) {
                    if(taskCondition.trim().equalsIgnoreCase("")){
                        taskCondition += " WD.PARENT_ID = " + wbs_level_taskId;
                    }else{
                        taskCondition += " AND WD.PARENT_ID = " + wbs_level_taskId;
                    }

                }


                // Correspondence clauses always follow the non-empty base, so each starts with
                // AND.
                if(!corr_no.getText().toString().trim().equalsIgnoreCase("") &&
                        !corr_no.getText().toString().trim().isEmpty()){
                    corrCondition += " AND DOC_INFO.DOC_NO LIKE '" + escapeSqlLiteral(corr_no.getText().toString()) + "%'";
                }
                if(!mail_subject.getText().toString().trim().equalsIgnoreCase("") &&
                            !mail_subject.getText().toString().trim().isEmpty()){
                        corrCondition += " AND DOC_CORRESPONDENCE.MAIL_SUBJECT LIKE '" + escapeSqlLiteral(mail_subject.getText().toString()) + "%'";
                    }
                    if(!mail_to.getText().toString().trim().equalsIgnoreCase("") &&
                                !mail_to.getText().toString().trim().isEmpty()){
                            corrCondition += " AND DOC_CORRESPONDENCE.RECIPIENTS_TO LIKE '" + escapeSqlLiteral(mail_to.getText().toString()) + "%'";
                        }
                        if(!mail_cc.getText().toString().trim().equalsIgnoreCase("") &&
                                !mail_cc.getText().toString().trim().isEmpty()){
                            corrCondition += " AND DOC_CORRESPONDENCE.RECIPIENTS_CC LIKE '" + escapeSqlLiteral(mail_cc.getText().toString()) + "%'";
                        }

                // A project clause needs both the label and a positive order id, so a label from
                // rule criteria with an empty internal value is skipped. Documents and
                // correspondence use DOC_INFO.ORDER_ID, and tasks use OM.ORDER_ID.
                if (!project_id.getText().toString().trim().equalsIgnoreCase("")
                        && projectIdInteger>0) {
                    if (fromDocOrTaskOrCorr.equalsIgnoreCase("document")) {
                        sCondition += " AND DOC_INFO.ORDER_ID = " + projectIdInteger;
                    } else if (fromDocOrTaskOrCorr.equalsIgnoreCase("task")) {
                        if(taskCondition.trim().equalsIgnoreCase("")){
                        taskCondition += " OM.ORDER_ID = " + projectIdInteger;
                        }else{
                            taskCondition += " AND OM.ORDER_ID = " + projectIdInteger;
                        }
                    }else if(fromDocOrTaskOrCorr.equalsIgnoreCase("correspondence")){
                        corrCondition += " AND DOC_INFO.ORDER_ID = " + projectIdInteger;
                    }
                }
                // Uses docGenId, set by the genealogy dialog or restored from preferences. Tasks
                // filter on WD.GENO_KEY and the other modes on DOC_INFO.GENO_KEY.
                if (!doc_geneolgy.getText().toString().trim().equalsIgnoreCase("")&&
                        !doc_geneolgy.getText().toString().trim().isEmpty()) {
                    if (fromDocOrTaskOrCorr.equalsIgnoreCase("document")) {
                        sCondition += " AND DOC_INFO.GENO_KEY = " + docGenId;
                    } else if (fromDocOrTaskOrCorr.equalsIgnoreCase("task")) {
                        if(taskCondition.trim().equalsIgnoreCase("")) {
                            taskCondition += " WD.GENO_KEY = " + docGenId;
                        }else{
                            taskCondition += " AND WD.GENO_KEY = " + docGenId;
                        }
                    }else if(fromDocOrTaskOrCorr.equalsIgnoreCase("correspondence")){
                        corrCondition += " AND DOC_INFO.GENO_KEY = " + docGenId;
                    }
                }


                // doc_status_id holds the id from the status dialog list, such as 0, 1, 3 or 4;
                // the label itself never reaches the condition.
                if (!doc_status.getText().toString().trim().equalsIgnoreCase("")&&
                        !doc_status.getText().toString().trim().isEmpty()) {
                    if (fromDocOrTaskOrCorr.equalsIgnoreCase("document")) {
                        sCondition += " AND DOC_INFO.DOC_STATUS = " + doc_status_id;
                    } else if (fromDocOrTaskOrCorr.equalsIgnoreCase("task")) {
                        if(taskCondition.trim().equalsIgnoreCase("")) {
                            taskCondition += " WD.STATUS = " + doc_status_id;
                        }else{
                        taskCondition += " AND WD.STATUS = " + doc_status_id;
                        }
                        }else if(fromDocOrTaskOrCorr.equalsIgnoreCase("correspondence")){
                        corrCondition += " AND DOC_INFO.DOC_STATUS = " + doc_status_id;
                    }
                }
                // The condition compares WU.USER_NAME with wu_username, not the login name shown
                // in the field, and the name is escaped because it sits inside quotes.
                if (!sent_by.getText().toString().trim().equalsIgnoreCase("")&&
                        !sent_by.getText().toString().trim().isEmpty()) {
                    if (fromDocOrTaskOrCorr.equalsIgnoreCase("document")) {
                        sCondition += " AND WU.USER_NAME = '" + escapeSqlLiteral(wu_username) + "'";
                    } else if (fromDocOrTaskOrCorr.equalsIgnoreCase("task")) {
                        if(taskCondition.trim().equalsIgnoreCase("")){
                        taskCondition += " WU.USER_NAME = '" + escapeSqlLiteral(wu_username) + "'";
                        }else{
                            taskCondition += " AND WU.USER_NAME = '" + escapeSqlLiteral(wu_username) + "'";
                        }
                    }else if(fromDocOrTaskOrCorr.equalsIgnoreCase("correspondence")) {
                        corrCondition += " AND WU.USER_NAME = '" + escapeSqlLiteral(wu_username) + "'";
                    }
                }
                // The text comes from the date picker in dd/MMM/yyyy form, and the clause covers
                // that whole day, from 00:00 to 23:59, on WFRH.SENT_DATE.
                if (!received_on.getText().toString().trim().equalsIgnoreCase("")&&
                        !received_on.getText().toString().trim().isEmpty()) {
                    if (fromDocOrTaskOrCorr.equalsIgnoreCase("document")) {
                        sCondition += "AND  (WFRH.SENT_DATE between '" + received_on.getText().toString() + " 00:00' and '" + received_on.getText().toString() + " 23:59')";
                    } else if (fromDocOrTaskOrCorr.equalsIgnoreCase("task")) {
                        if(taskCondition.trim().equalsIgnoreCase("")) {
                            taskCondition += " (WFRH.SENT_DATE between '" + received_on.getText().toString() + " 00:00' and '" + received_on.getText().toString() + " 23:59')";
                        } else{
                        taskCondition += "AND  (WFRH.SENT_DATE between '" + received_on.getText().toString() + " 00:00' and '" + received_on.getText().toString() + " 23:59')";
                        }
                    }else if(fromDocOrTaskOrCorr.equalsIgnoreCase("correspondence")){
                        corrCondition += "AND  (WFRH.SENT_DATE between '" + received_on.getText().toString() + " 00:00' and '" + received_on.getText().toString() + " 23:59')";
                    }
                }
                // If nothing was appended, sCondition still equals its base clause exactly, so the
                // user gets a validation toast and stays on this screen.
                if (fromDocOrTaskOrCorr.equalsIgnoreCase("document")) {
                    if(sCondition.equalsIgnoreCase("(ISNULL(DOC_CORRESPONDENCE.CORR_SOURCE,0)<>1)")){
                        commonService.showToast(getResources().getString(R.string.Str_additnl_filter_validation), this);
                    }else {
                        // Saving before navigating means that reopening this screen restores
                        // exactly the filter that produced the list.
                        saveCurrentStateValues();//save all values before going to doclist screen
                        editor = sharedpreferences.edit();
                        editor.putString("lastOperationDoneIn", "document");
                        editor.putString("fromAdditionalFilter", "fromAdditionalFilter");
                        editor.putString("additionalFilterCriteria", sCondition);
                        editor.apply();
                        goToDocumentList();
                    }
                } else if (fromDocOrTaskOrCorr.equalsIgnoreCase("task")) {
                    // For tasks, no filter means the condition is still empty, because task
                    // clauses start from "".
                    if(taskCondition.trim().equalsIgnoreCase("")) {
                        commonService.showToast(getResources().getString(R.string.Str_additnl_filter_validation), this);
                    }else {
                        saveCurrentStateValues();//save all values before going to task list screen
                        editor = sharedpreferences.edit();
                        editor.putString("fromAdditionalFilter", "fromAdditionalFilter");
                        editor.putString("additionalFilterCriteria", taskCondition);
                        editor.putString("lastOperationDoneIn", "task");
                        editor.apply();
                        goToTaskList();
                    }

                }else if(fromDocOrTaskOrCorr.equalsIgnoreCase("correspondence")){
                    // Correspondence uses the same rule as documents: if the condition still
                    // equals its base clause, nothing was chosen.
                    if(corrCondition.equalsIgnoreCase("(ISNULL(DOC_CORRESPONDENCE.CORR_SOURCE,0)=1)")){
                        commonService.showToast(getResources().getString(R.string.Str_additnl_filter_validation), this);
                    }else {
                        saveCurrentStateValues();//save all values before going to correspondenc list screen
                        editor = sharedpreferences.edit();
                        editor.putString("fromAdditionalFilter", "fromAdditionalFilter");
                        editor.putString("additionalFilterCriteria", corrCondition);
                        editor.putString("lastOperationDoneIn", "correspondence");
                        editor.apply();
                        goToCorrespondenceList();

                    }
                }
                break;

            case R.id.doc_geneolgy:
                // GenealogySelected is set to -1 before each request, and the dialog's listener
                // sets it to -1 again on both select and cancel. The first argument, 0 or 1,
                // matches the value later given to GenealogyDialog for the same mode.
                if (!commonService.checkConnection()) {
                    commonService.showToast(getResources().getString(R.string.Str_Show_Toast_Error), AdditionalFilterDialog.this);
                } else if (fromDocOrTaskOrCorr.equalsIgnoreCase("document")) {
                    editor = sharedpreferences.edit();
                    editor.putInt("GenealogySelected", -1);
                    editor.putString("adnl_filtr_load_cor_genlgy", "");
                    editor.apply();
                    advancedSearchPresenter.getGenealogy(0, 0, "Parent", null, null);
                    pd.show();
                } else if (fromDocOrTaskOrCorr.equalsIgnoreCase("task")) {
                    editor = sharedpreferences.edit();
                    editor.putInt("GenealogySelected", -1);
                    editor.putString("adnl_filtr_load_cor_genlgy", "");
                    editor.apply();
                    advancedSearchPresenter.getGenealogy(1, 0, "Parent", null, null);
                    pd.show();
                } else if (fromDocOrTaskOrCorr.equalsIgnoreCase("correspondence")) {
                    editor = sharedpreferences.edit();
                    editor.putInt("GenealogySelected", -1);
                    // Only correspondence mode sets this flag to "true"; the other modes write "",
                    // and onStop removes the key.
                    editor.putString("adnl_filtr_load_cor_genlgy", "true");
                    editor.apply();
                    advancedSearchPresenter.getGenealogy(0, 0, "Parent", null, null);
                    pd.show();
                }
                break;

            case R.id.project_id:
                // Choosing a project takes two requests: project security first, then a project
                // search started from getEnabledProjectSecurity, with `pd` showing the whole time.
                if (!commonService.checkConnection()) {
                    commonService.showToast(getResources().getString(R.string.Str_Show_Toast_Error), AdditionalFilterDialog.this);
                } else {//to get project id filter
                    // The "0" given here differs from the isLoad or checkBoxState value given to
                    // the presenter that getEnabledProjectSecurity creates for the search.
                    documentAddPresenter = new DocumentAddPresenter(this, "0");
                    documentAddPresenter.getEnabledProjectSecurity();
                    pd.show();
                }
                break;

            case R.id.received_on:
                // populateCalendar must run before the dialog is built, because it creates the
                // myCalendar and date listener used here.
                populateCalendar();
                DatePickerDialog dialog = new DatePickerDialog(this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));
                // setMaxDate takes epoch milliseconds, so the newest date the picker allows is one
                // hour past the current time.
                dialog.getDatePicker().setMaxDate(System.currentTimeMillis() + 3600000);
                dialog.show();
                break;

            case R.id.sent_by:
                if (!commonService.checkConnection()) {
                    commonService.showToast(getResources().getString(R.string.Str_Show_Toast_Error), AdditionalFilterDialog.this);
                } else {//for getting user list
                    // All arguments are null; the response handler shows the full returned user
                    // list in SendByDialog.
                    correspondencePresenter.getUserListDetails(null, null, null, null);
                    pd.show();
                }
                break;
            case R.id.wbs_level://to get wbs level parent id/task id select task
                // A project id of 0 means no project is chosen, and without one there is no WBS to
                // request. Otherwise the chain runs getProjectBasedWBSDetailsResponse, then
                // getWbsDetailsForTask, then getWbsDetailsResponse, which opens WbsLevelDialog.
                if(projectIdInteger==0) {
                    commonService.showToast(getResources().getString(R.string.str_select_projectId), AdditionalFilterDialog.this);
                }else{
                    additionalFilterDialogPresenter = new  AdditionalFilterDialogPresenter(this);
                    additionalFilterDialogPresenter.getProjectBasedWBSDetails(projectIdInteger);
                   pd.show();
                }
                break;

            case R.id.doc_status:
                // The options are built again on every tap. Documents and tasks use ids 0, 1, 3
                // and 4 with different labels, and correspondence uses 0 and 3; these ids go
                // straight into the status clauses.
                List<DocTaskStatus> docTaskStatusList = new ArrayList<>();
                String howMsgHeading = "";
                if (fromDocOrTaskOrCorr.equalsIgnoreCase("document")) {
                    howMsgHeading = getString(R.string.Str_Document_Status);
                    DocTaskStatus docTaskStatus = new DocTaskStatus();
                    docTaskStatus.setId(0);
                    docTaskStatus.setValue(getString(R.string.Str_WorkInProgress));
                    docTaskStatusList.add(docTaskStatus);
                    docTaskStatus = new DocTaskStatus();
                    docTaskStatus.setId(1);
                    docTaskStatus.setValue(getString(R.string.Str_Issued));
                    docTaskStatusList.add(docTaskStatus);
                    docTaskStatus = new DocTaskStatus();
                    docTaskStatus.setId(3);
                    docTaskStatus.setValue(getString(R.string.Str_Released));
                    docTaskStatusList.add(docTaskStatus);
                    docTaskStatus = new DocTaskStatus();
                    docTaskStatus.setId(4);
                    docTaskStatus.setValue(getString(R.string.Str_Obsolate));
                    docTaskStatusList.add(docTaskStatus);
                } else if (fromDocOrTaskOrCorr.equalsIgnoreCase("task")) {
                    howMsgHeading = getString(R.string.Str_Task_Status);
                    DocTaskStatus docTaskStatus = new DocTaskStatus();
                    docTaskStatus.setId(0);
                    docTaskStatus.setValue(getString(R.string.Str_UnScheduled));
                    docTaskStatusList.add(docTaskStatus);
                    docTaskStatus = new DocTaskStatus();
                    docTaskStatus.setId(1);
                    docTaskStatus.setValue(getString(R.string.Str_Scheduled));
                    docTaskStatusList.add(docTaskStatus);
                    docTaskStatus = new DocTaskStatus();
                    docTaskStatus.setId(3);
                    docTaskStatus.setValue(getString(R.string.Str_Issued));
                    docTaskStatusList.add(docTaskStatus);
                    docTaskStatus = new DocTaskStatus();
                    docTaskStatus.setId(4);
                    docTaskStatus.setValue(getString(R.string.Str_Completed));
                    docTaskStatusList.add(docTaskStatus);
                } else if (fromDocOrTaskOrCorr.equalsIgnoreCase("correspondence")) {
                    howMsgHeading = getString(R.string.Str_correspondence_status);
                    DocTaskStatus docTaskStatus = new DocTaskStatus();
                    docTaskStatus.setId(0);
                    docTaskStatus.setValue(getString(R.string.Str_WorkInProgress));
                    docTaskStatusList.add(docTaskStatus);
                    docTaskStatus = new DocTaskStatus();
                    docTaskStatus.setId(3);
                    docTaskStatus.setValue(getString(R.string.Str_Released));
                    docTaskStatusList.add(docTaskStatus);

                }
                // The current label is matched case-insensitively against the freshly built
                // labels, so a restored label preselects its entry.
                for (int i = 0; i < docTaskStatusList.size(); i++) {
                    if (docTaskStatusList.get(i).getValue().equalsIgnoreCase(doc_status.getText().toString())) {
                        passId = docTaskStatusList.get(i).getId();
                    }
                }
                SnagPriorityDialog snagPriorityDialog =
                        new SnagPriorityDialog(AdditionalFilterDialog.this, docTaskStatusList, howMsgHeading, passId);
                snagPriorityDialog.setCanceledOnTouchOutside(false);
                snagPriorityDialog.setCancelable(true);
                snagPriorityDialog.show();
                snagPriorityDialog.setSnagPriorityListener(new SnagPriorityListener() {
                    @Override
                    public void snagPriorityValueSelected(String value, int doc_status_id) {
                        doc_status.setText(value);
                        // The qualified name is needed because the listener parameter has the same
                        // name as the field.
                        AdditionalFilterDialog.this.doc_status_id = doc_status_id;

                    }
                });
                break;
        }
    }

    private void goToCorrespondenceList() {
        // The list screen reads the filter from preferences; the intent carries only folder
        // context. This activity is not finished, so it stays below the list on the back stack.
        Intent intent = new Intent(AdditionalFilterDialog.this, CorrespondenceList.class);
        intent.putExtra("Folder_Number", Folder_Number);
        intent.putExtra("Folder_Name", Folder_Name);
        intent.putExtra("Folder_Criteria_id", Folder_Criteria_id);
        intent.putExtra("Folder_Type", Folder_Type);
        startActivity(intent);
        // Uses the same transition pair as onBackPressed.
        overridePendingTransition(R.anim.exit2, R.anim.enter2);
    }

    private void goToTaskList() {
        // Unlike the correspondence route, this passes the attachment type and image URL and
        // leaves out Folder_Type.
        Intent intent = new Intent(AdditionalFilterDialog.this, TaskList.class);
        intent.putExtra("Folder_Number", Folder_Number);
        intent.putExtra("Folder_Name", Folder_Name);
        intent.putExtra("Folder_Criteria_id", Folder_Criteria_id);
        intent.putExtra("Type_Of_Attachment", Type_Of_Attachment);
        intent.putExtra("Image_Url", image_url);
        startActivity(intent);
        overridePendingTransition(R.anim.exit2, R.anim.enter2);
    }

    private void goToDocumentList() {
        // Carries the same extras as goToTaskList.
        Intent intent = new Intent(AdditionalFilterDialog.this, DocumentList.class);
        intent.putExtra("Folder_Number", Folder_Number);
        intent.putExtra("Folder_Name", Folder_Name);
        intent.putExtra("Folder_Criteria_id", Folder_Criteria_id);
        intent.putExtra("Type_Of_Attachment", Type_Of_Attachment);
        intent.putExtra("Image_Url", image_url);
        startActivity(intent);
        overridePendingTransition(R.anim.exit2, R.anim.enter2);
    }

    private void populateCalendar() {
        try {
            // The Calendar starts at now, and the listener writes the chosen date into this same
            // instance before formatting it.
            myCalendar = Calendar.getInstance();
            date = new DatePickerDialog.OnDateSetListener() {

                @Override

                public void onDateSet(DatePicker view, int year, int monthOfYear,
                                      int dayOfMonth) {
                    myCalendar.set(Calendar.YEAR, year);
                    myCalendar.set(Calendar.MONTH, monthOfYear);
                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    String myFormat = "dd/MMM/yyyy";
                    // Locale.ENGLISH keeps month abbreviations in English on any device locale,
                    // and that text is copied into the SENT_DATE clause.
                    SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.ENGLISH);
                    String formatedDate = sdf.format(myCalendar.getTime());

                    received_on.setText("" + formatedDate);

                }

            };

        } catch (Exception e) {
            Log.d("e", e.toString());
        }
    }

    //back  previous screen
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The transition is overridden after super so leaving the screen uses the app's exit
        // animation.
        overridePendingTransition(R.anim.exit2, R.anim.enter2);
    }

    @Override
    public void getSearchObjectResponse(SearchObjectResponse response) {
        try {
            // Continues only when showError returns true for the response's error message. The
            // previous project's order id is kept before the dialog opens so the listener can tell
            // whether the project changed.
            pd.dismiss();
            if (commonService.showError(response.getErrorMsg(), AdditionalFilterDialog.this)) {
                if (projectDetailsListTemp != null && projectDetailsListTemp.size() > 0) {
                    // getOrderId returns a string, and a non-numeric value throws here, which the
                    // catch below logs.
                    projectIdIntegerTemp = Integer.parseInt(projectDetailsListTemp.get(0).getOrderId());
                }
                List<List<SearchResultObjectInfo>> searchResultObjectInfoList = response.getObjectSearchResults();
                if (searchResultObjectInfoList != null) {
                    // The dialog gets the cached project security, the current selection and
                    // checkBoxState, so it can mark the current project and restore the checkbox.
                    ProjectSelectionDialog projectSelectionDialog = new ProjectSelectionDialog(
                            AdditionalFilterDialog.this,
                            searchResultObjectInfoList, projectSecurity, projectDetailsListTemp, "Project ID"/*set here for project id filter*/,
                            checkBoxState);
                    projectSelectionDialog.show();
                    projectSelectionDialog.setProjectSelectionDialogListener(new ProjectSelectionDialogListener() {
                        @Override
                        public void projectSelectedReturn(List<ProjectDetails> projectDetailsList, int checkBoxState) {
                            AdditionalFilterDialog.this.checkBoxState = checkBoxState;// used for showing checkbox
                            AdditionalFilterDialog.this.projectIdInteger = Integer.parseInt(
                                    projectDetailsList.get(0).getOrderId());
                            AdditionalFilterDialog.this.project_id.setText(projectDetailsList.get(0).getOrderNo());
                            ProjectDetails prjDet = new ProjectDetails();
                            prjDet.setOrderId(projectDetailsList.get(0).getOrderId());
                            prjDet.setOrderDescription(projectDetailsList.get(0).getOrderDescription());
                            prjDet.setOrderNo(projectDetailsList.get(0).getOrderNo());
                            projectDetailsListTemp.clear();
                            projectDetailsListTemp.add(prjDet);
                            if (projectDetailsListTemp != null && projectDetailsListTemp.size() > 0) {
                                // Example: previous order id 42 and new id 57 clears the WBS label
                                // and id; choosing 42 again keeps them.
                                if (projectIdIntegerTemp != Integer.parseInt(projectDetailsListTemp.get(0).getOrderId())) {//to set clear wbs level
                                    AdditionalFilterDialog.this.wbs_level.setText("");
                                    AdditionalFilterDialog.this.wbs_level_taskId = 0;
                                }
                            }
                        }
                    });

                } else {
                    // A null result list means there are no projects to offer, so the dialog is
                    // not shown.
                    commonService.showToast(getResources().getString(R.string.Str_Project_Code_Not_Avilable), this);
                }
            }
        }catch (Exception e){
            Log.d("TAG", "getSearchObjectResponse: "+e.getMessage());
        }
    }

    @Override
    public void getSearchObjectError(String errorMsg) {
        try {
            // On error the progress dialog is only dismissed, and the project field keeps its
            // value.
            pd.dismiss();
        }catch (Exception e){e.printStackTrace();}
    }

    @Override
    public void getGenealogyResponse(GenealogyListResponse genealogyListResponse) {
        // The third GenealogyDialog argument is 1 for tasks and 0 otherwise, the same value used
        // in the request, so the dialog lists the matching genealogy type.
        try {
        GenealogyDialog genealogyDialog =null;
            EditText editText =findViewById(commonEdittextIdKeeper);
        if (fromDocOrTaskOrCorr.equalsIgnoreCase("document")) {
           genealogyDialog = new GenealogyDialog(this,
                    genealogyListResponse.getGenealogyLists(), getString(R.string.Str_Document_Genealogy)/*set here for document */, 0, "Advance Search");
        } else if (fromDocOrTaskOrCorr.equalsIgnoreCase("task")) {
           genealogyDialog = new GenealogyDialog(this,
                    genealogyListResponse.getGenealogyLists(), getString(R.string.Str_Task_Genealogy)/*set here for task*/, 1, "Advance Search");
        } else if (fromDocOrTaskOrCorr.equalsIgnoreCase("correspondence")) {
           genealogyDialog = new GenealogyDialog(this,
                    genealogyListResponse.getGenealogyLists(), getString(R.string.Str_Correspondence_Genealogy), 0, "Advance Search");
        }
        // Neither back nor an outside touch closes the dialog, so it ends only through one of the
        // two listener methods, and both reset GenealogySelected.
        genealogyDialog.setCanceledOnTouchOutside(false);
        genealogyDialog.setCancelable(false);
        genealogyDialog.show();
        genealogyDialog.setGenealogyDialogListener(new GenealogyDialogListener() {
            @Override
            public void genealogValueSelected(int docGenId, String docGenCode, String docGenName) {
                editor = sharedpreferences.edit();
                editor.putInt("GenealogySelected", -1);
                editor.apply();
                // The label shows the genealogy name, and its id is kept for the GENO_KEY clause.
                doc_geneolgy.setText(docGenName);
                AdditionalFilterDialog.this.docGenId = docGenId;
            }

            @Override
            public void genealogyValueSelectedCancel() {
                editor = sharedpreferences.edit();
                editor.putInt("GenealogySelected", -1);
                editor.apply();
            }
        });
            pd.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void getGenealogyError(String errorMsg) {
        // On error the progress dialog is dismissed and the genealogy field is left as it was.
        pd.dismiss();
    }


    @Override
    public void getUserListDetailsResponse(DataResponse dataResponse) {
        try {
            // Only the first process detail's error list is checked; a non-empty list is shown
            // through showNucleusError and no dialog opens.
            if (dataResponse.getProcessDetails().get(0).getErrorDetails().size() > 0) {
                pd.dismiss();
                commonService.showNucleusError(dataResponse.getProcessDetails().get(0).getErrorDetails(),
                        AdditionalFilterDialog.this);
            } else {
                if (dataResponse.getDataList() != null && dataResponse.getDataList().getUSER_LIST() != null) {
                    List<UserList> userList = new ArrayList<>();
                    UserList userListData = new UserList();
                    // parseNucluesData takes an empty UserList as a prototype for converting the
                    // raw USER_LIST data; the result is cast to List<UserList>.
                    userList = (List<UserList>) commonService.parseNucluesData(dataResponse.getDataList().getUSER_LIST(), userListData);
                    SendByDialog sendByDialog = new SendByDialog(AdditionalFilterDialog.this, userList,
                            getResources().getString(R.string.Str_Send_By), userListTemp);
                    sendByDialog.setCancelable(true);
                    sendByDialog.setCanceledOnTouchOutside(false);
                    sendByDialog.show();
                    sendByDialog.setSendByListener(new SendByListener() {
                        @Override
                        public void sendByValueSelected(List<UserList> userListTemp) {
                            // An empty selection leaves the field, the name and the kept list
                            // unchanged. Otherwise only the first user is used: LOGIN_NAME is
                            // shown and USER_NAME is kept for the condition.
                            if (userListTemp.size() > 0) {
                                AdditionalFilterDialog.this.userListTemp = userListTemp;
                                Log.d("sss",userListTemp.get(0).getLOGIN_NAME());
                                sent_by.setText(userListTemp.get(0).getLOGIN_NAME());
                                wu_username=userListTemp.get(0).getUSER_NAME();

                            }
                        }
                    });
                }
                // Dismissed whether or not a user list came back, so a response with no list ends
                // quietly.
                pd.dismiss();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void getUserListDetailsResponseError(String errorMsg) {
        try {

            // On error only the progress dialog is dismissed; the sender field is unchanged.
            pd.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void getProjectBasicDetailsResponse(GetProjectBasicDetailsResponse response) {
        try {
            // A null or zero WBS id means the project has no WBS to list. Otherwise the id is kept
            // in wbsId for WbsLevelDialog, and the root ("parent", 0) level is requested.
            if (commonService.showError(response.getErrorMsg(), AdditionalFilterDialog.this)) {
                if (response.getWbsId() == null) {
                    commonService.showToast(getResources().getString(R.string.Str_Wbs_Level_Is_Not_Available), AdditionalFilterDialog.this);
                } else if (response.getWbsId() == 0) {
                    commonService.showToast(getResources().getString(R.string.Str_Wbs_Level_Is_Not_Available), AdditionalFilterDialog.this);
                } else {
                    wbsId=response.getWbsId();
                    additionalFilterDialogPresenter = new AdditionalFilterDialogPresenter(this);
                    additionalFilterDialogPresenter.getWbsDetailsForTask(response.getWbsId(),
                            "parent", 0, null,
                            null);
                    // progress stays shown until the wbs details response arrives
                }
            } else {
                pd.dismiss();
            }
        } catch (Exception e) {
            pd.dismiss();
            Log.d(TAG, "getProjectBasicDetailsResponse: " + e.getLocalizedMessage());
        }
    }
    @Override
    public void getProjectBasicDetailsResponseError(String errorMsg) {
        try {
            // On error only the progress dialog is dismissed.
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "getProjectBasicDetailsResponseError: " + e.getLocalizedMessage());
        }
    }
    ///////////////////////////OVERRIDED METHODS FOR WBS DETAIL FOR TASK/////////////////////////////////////////////
    @Override
    public void getWbsDetailsResponse(WBSDetailsResponse wbsDetailsResponse) {
        try {
            // A null collection and an empty one give the same "not available" toast, and no
            // dialog opens in either case.
            pd.dismiss();
            if (wbsDetailsResponse.getWbsTaskCollection() == null) {
                commonService.showToast(getResources().getString(R.string.Str_Wbs_Level_Is_Not_Available), AdditionalFilterDialog.this);
            } else if (wbsDetailsResponse.getWbsTaskCollection().size() == 0) {
                commonService.showToast(getResources().getString(R.string.Str_Wbs_Level_Is_Not_Available), AdditionalFilterDialog.this);
            } else {
                List<WBSTaskCollection> wbsTaskCollectionList = wbsDetailsResponse.getWbsTaskCollection();
                if (wbsTaskCollectionList == null) {
                    wbsTaskCollectionList = new ArrayList<>();
                }
                // The dialog opens at the root WBS id kept from the project WBS response.
                WbsLevelDialog wbsLevelDialog = new WbsLevelDialog(AdditionalFilterDialog.this, wbsTaskCollectionList, wbsId);
                wbsLevelDialog.setCancelable(false);
                wbsLevelDialog.setCanceledOnTouchOutside(false);
                wbsLevelDialog.show();
                // The chosen node's id becomes wbs_level_taskId, which the task condition uses as
                // WD.PARENT_ID. Example: name "L1" and description "Civil" show as "L1 (Civil)".
                wbsLevelDialog.setWebLevleDialogData(new WbsLevelDialogData() {
                    @Override
                    public void getWbsDialogData(String wbsName, String wbsDesc, int wbsId,
                                                 int documentsCount, int subLevelCount) {
                        Log.d("xyz", "getWbsDialogData: " + wbsName + " " + wbsDesc + " " + wbsId);
                        wbs_level_taskId = wbsId;
                        wbs_level.setText(wbsName + " (" + wbsDesc + ")");
                    }
                });
            }
        } catch (Exception e) {
            Log.d(TAG, "getWbsDetailsResponse: "+e.getMessage());
        }

    }

    @Override
    public void getWbsDetailsResponseError(String errorMsg) {
        try {
            // On error only the progress dialog is dismissed; the WBS field keeps its value.
            pd.dismiss();
        }catch (Exception e){
            Log.d(TAG, "getWbsDetailsResponseError: "+e.getMessage());
        }

    }
    //////////////////////////////smart folder rule criteria response///////////////////////////////////////////
    @Override
    public void getSmartFolderRuleCriteriaResponse(GetSmartFolderRuleCriteriaMappingValuesResponse getSmartFolderRuleCriteriaMappingValuesResponse) {
        try {
            // Only ORDER_NO criteria are used. Each match replaces the single entry in
            // projectDetailsListTemp and the field text, so the last match wins. The internal
            // value is the order id and the value is the number shown to the user.
            pd.dismiss();
            if (getSmartFolderRuleCriteriaMappingValuesResponse != null &&
                    getSmartFolderRuleCriteriaMappingValuesResponse.getSmartFolderRuleCriteria() != null &&
                    getSmartFolderRuleCriteriaMappingValuesResponse.getSmartFolderRuleCriteria().size() > 0) {
                for (int i = 0; i < getSmartFolderRuleCriteriaMappingValuesResponse.getSmartFolderRuleCriteria().size(); i++) {
                    if (getSmartFolderRuleCriteriaMappingValuesResponse.getSmartFolderRuleCriteria().get(i).getCriteriaFieldName().equalsIgnoreCase("ORDER_NO")) {
                        ProjectDetails prjDet = new ProjectDetails();
                        prjDet.setOrderId(getSmartFolderRuleCriteriaMappingValuesResponse.getSmartFolderRuleCriteria().get(i).getCriteriaInternalValue());
                        prjDet.setOrderNo(getSmartFolderRuleCriteriaMappingValuesResponse.getSmartFolderRuleCriteria().get(i).getCriteriaValue());
                        projectDetailsListTemp.clear();
                        projectDetailsListTemp.add(prjDet);
                        // An empty internal value leaves projectIdInteger as it was. The field
                        // still gets the text, but the project clause needs a positive id, so a 0
                        // id adds no condition. A non-numeric value throws and ends the loop
                        // through the catch.
                        if(!getSmartFolderRuleCriteriaMappingValuesResponse.getSmartFolderRuleCriteria().get(i).getCriteriaInternalValue().equalsIgnoreCase("")) {
                            projectIdInteger = Integer.parseInt(getSmartFolderRuleCriteriaMappingValuesResponse.getSmartFolderRuleCriteria().get(i).getCriteriaInternalValue());
                        }
                        project_id.setText(getSmartFolderRuleCriteriaMappingValuesResponse.getSmartFolderRuleCriteria().get(i).getCriteriaValue());
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "getSmartFolderRuleCriteriaResponse: " + e.getMessage());
        }
    }

    @Override
    public void getSmartFolderRuleCriteriaError(String errorMsg) {
        try {
            // On error only the progress dialog is dismissed, so the project field keeps any
            // restored value.
            pd.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * This screen requests only top-level genealogy, so the child-level callbacks have nothing to
     * do.
     */
    @Override
    public void getGenealogyResponseChild(GenealogyListResponse genealogyListResponse, SearchTreeItemHolder.IconTreeItem2 iconTreeItem2, TreeNode prentNode) {

    }

    @Override
    public void getGenealogyErrorChild(String errorMsg) {

    }

    @Override
    public void getProjectBasedWBSDetailsResponse(GetProjectBasedWBSDetailsResponse response) {
        try {
            // Only the first WBS entry counts. A null or zero id, or an empty list, dismisses
            // `pd`; an id is kept in wbsId and the root level is requested, with `pd` still shown
            // until getWbsDetailsResponse.
            if (commonService.showError(response.getErrorMsg(), AdditionalFilterDialog.this)) {
                if (response.getGetWBSList() != null && response.getGetWBSList().size() > 0) {
                    if (response.getGetWBSList().get(0).getWbsId() == null) {
                        pd.dismiss();
                        commonService.showToast(getResources().getString(R.string.Str_Wbs_Level_Is_Not_Available), AdditionalFilterDialog.this);
                    } else if (response.getGetWBSList().get(0).getWbsId() == 0) {
                        pd.dismiss();
                        commonService.showToast(getResources().getString(R.string.Str_Wbs_Level_Is_Not_Available), AdditionalFilterDialog.this);
                    } else {
                        wbsId= response.getGetWBSList().get(0).getWbsId();
                        additionalFilterDialogPresenter = new AdditionalFilterDialogPresenter(this);
                        additionalFilterDialogPresenter.getWbsDetailsForTask(wbsId,
                                "parent", 0, null,
                                null);
                        // progress stays shown until the wbs details response arrives
                    }
                } else {
                    pd.dismiss();
                }
            } else {
                pd.dismiss();
            }
        } catch (Exception e) {
            pd.dismiss();
            Log.d(TAG, "getProjectBasicDetailsResponse: " + e.getLocalizedMessage());
        }

    }

    @Override
    public void getProjectBasedWBSDetailsError(String errorMsg) {
        try {
            // On error only the progress dialog is dismissed.
            pd.dismiss();
        }catch (Exception e){e.printStackTrace();}

    }

    @Override
    public void getEnabledProjectSecurity(EnableProjectSecurityResponse enableProjectSecurityResponse) {
        pd.dismiss();
        // Project security is cached the first time it comes back non-null: 1 stays 1 and any
        // other value becomes 0. Later responses skip this step but still start a new project
        // search.
        if (commonService.showError(enableProjectSecurityResponse.getErrorMsg(), AdditionalFilterDialog.this)) {
            if (enableProjectSecurityResponse.getEnableProjectSecurity() != null &&
                    projectSecurity ==null) {//getting the project security only once
                if (enableProjectSecurityResponse.getEnableProjectSecurity() == 1) {
                    projectSecurity =1;// 1 is TRue
                } else {
                    projectSecurity =0;// 0 is False
                }
            }
            ////////////////////////now on the above project security check condition call search object////////////////////////////////
            if(isLoad==0) {//to show the selected one for filter as first time not filtered
                isLoad=1;
                documentAddPresenter = new DocumentAddPresenter(this, "" + isLoad);
                documentAddPresenter.getSearchObjectPre();
                pd.show();
            }else{
                documentAddPresenter = new DocumentAddPresenter(this, "" + checkBoxState);
                documentAddPresenter.getSearchObjectPre();
                pd.show();
            }
        }
    }
    @Override
    public void getEnableProjectSecurityError(String errorMsg) {
        try {
            // On error only the progress dialog is dismissed, and no project search starts.
            pd.dismiss();
        }catch (Exception e){e.printStackTrace();}
    }

    /////////////////////////////////////////////////////////////////////////////
}
