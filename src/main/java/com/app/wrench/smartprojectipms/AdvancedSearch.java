/*
 * Builds a dynamic search form for documents or tasks, records the entered values as
 * SearchCustomClass entries and, on search, turns them into criteria lists for the Search
 * activity. onCreate settles the object type in from and restores saved rows and values from
 * shared preferences. It then either draws the rows with showSearch or requests the available
 * criteria, whose reply in searchCriteriaResponse opens a criteria picker or adds project rows.
 * Free-text rows update searchCustomClassList through a text watcher. Picker rows go through
 * controlOpener, which records the target row in commonEdittextIdKeeper and searchCriterionGlobal
 * for the presenter reply that opens a selection dialog.
 */
package com.app.wrench.smartprojectipms;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import com.app.wrench.smartprojectipms.customDataClasses.ExistingAttachCustom;
import com.app.wrench.smartprojectipms.customDataClasses.SearchCustomClass;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchCriteriaDetails;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchCriterion;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchCustomCriteriaDetails;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchCustomLovCriteriaDetails;
import com.app.wrench.smartprojectipms.presenter.AdvancedSearchPresenter;
import com.app.wrench.smartprojectipms.presenter.DocumentAddPresenter;
import com.app.wrench.smartprojectipms.view.AdvancedSearchView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import android.app.AlertDialog;
import android.content.DialogInterface;
import com.app.wrench.smartprojectipms.interfaces.SearchCriteriaListener;
import com.app.wrench.smartprojectipms.model.DocumentSearch.ObjectSearchCriteriaResponse;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.app.wrench.smartprojectipms.customDataClasses.ProjectDetails;
import com.app.wrench.smartprojectipms.interfaces.SingleSelectionDialogTwoSectionListener;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchObjectResponse;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchResultObjectInfo;
import com.app.wrench.smartprojectipms.model.Utilities.AreaList;
import com.app.wrench.smartprojectipms.model.Utilities.AreaListResponse;
import com.app.wrench.smartprojectipms.model.Utilities.SystemList;
import com.app.wrench.smartprojectipms.model.Utilities.SystemListResponse;
import com.app.wrench.smartprojectipms.interfaces.SingleSelectionDialogListener;
import com.app.wrench.smartprojectipms.model.Masters.SheetSizeList;
import com.app.wrench.smartprojectipms.model.Masters.SheetSizeListResponse;
import com.app.wrench.smartprojectipms.model.Utilities.ApprovalRequirementListResponse;
import com.app.wrench.smartprojectipms.model.Utilities.ApprovalStatusListResponse;
import com.app.wrench.smartprojectipms.model.Utilities.InternalApprovalStatusListResponse;
import com.app.wrench.smartprojectipms.model.Utilities.LifeCycleStatusListResponse;
import com.app.wrench.smartprojectipms.model.Utilities.MobileObjectFieldSettings;
import com.app.wrench.smartprojectipms.interfaces.CustomPropertySingleLovListener;
import com.app.wrench.smartprojectipms.interfaces.GenealogyDialogListener;
import com.app.wrench.smartprojectipms.interfaces.SingleItemDialogListener;
import com.app.wrench.smartprojectipms.model.Utilities.CustomPropertyLOVResponse;
import com.app.wrench.smartprojectipms.model.Utilities.EnableProjectSecurityResponse;
import com.app.wrench.smartprojectipms.model.Utilities.GenealogyListResponse;
import com.app.wrench.smartprojectipms.model.Utilities.OriginTypeResponse;
import com.app.wrench.smartprojectipms.model.Utilities.UserListResponse;
import android.app.DatePickerDialog;
import android.widget.DatePicker;
import com.app.wrench.smartprojectipms.customDataClasses.DocTaskStatus;
import com.app.wrench.smartprojectipms.interfaces.NumberPickerDialogListener;
import com.app.wrench.smartprojectipms.holder.SearchTreeItemHolder;
import com.unnamed.b.atv.model.TreeNode;

/**
 * Acts as the AdvancedSearchView for both presenters, so each server reply arrives in one of the
 * callback methods below. Every request path shows pd, and every reply or error callback dismisses
 * it. The fields searchCriterionGlobal and commonEdittextIdKeeper carry the row being edited from
 * controlOpener to those callbacks. A second picker request started before a reply arrives
 * overwrites them, and the reply is then applied to the newer row.
 */
@SuppressWarnings("ResultOfMethodCallIgnored")
public class AdvancedSearch extends BaseActivityNavigation implements AdvancedSearchView {

    TextView txt_clear_search;
    ImageView img_tick_search;
    LinearLayout linear_random_search_attachment;
    /**
     * Container that showSearch empties and refills with one horizontal row per entry of
     * searchCriterionListtemp; each row holds a hinted edit text and a clear icon.
     */
    LinearLayout linear_random_search_attachment_inner;
    Button search_btn_cancel;
    Button search_btn_search;
    /**
     * Private preference file named by mypreference. It holds the saved rows and values of earlier
     * searches, the project chosen elsewhere under the keys starting with defectNcr Task Project,
     * and the flags checked before requesting criteria.
     */
    SharedPreferences sharedpreferences;
    /**
     * Progress overlay shown after each presenter request and dismissed by the matching reply or
     * error callback.
     */
    TransparentProgressDialog pd;
    /**
     * Non-custom criteria built by the search button. With the two custom lists below, it is
     * cleared, refilled and put into the Bundle sent to Search on each successful search.
     */
    List<SearchCriteriaDetails> searchCriteriaDetailsList;
    List<SearchCustomCriteriaDetails> searchCustomCriteriaDetailsList;
    /**
     * Custom properties whose entry has isLov 1. Their value is the chosen item's internal id as
     * text, while the other custom list sends descriptions.
     */
    List<SearchCustomLovCriteriaDetails> searchCustomLovCriteriaDetailsList;
    CommonService commonService;
    /**
     * Rows currently on screen, in display order. Saved as JSON under searchCriterionListtemp for
     * documents or searchCriterionListtemp_task for tasks, so each object type keeps its own
     * layout. showSearch stores each row's generated view ids back into these objects.
     */
    List<SearchCriterion> searchCriterionListtemp;
    /**
     * Values entered so far, one SearchCustomClass per field and bound. The list is saved under a
     * single key for both object types, so every lookup also matches the entry's object type
     * against from and leaves the other type's entries in place.
     */
    List<SearchCustomClass> searchCustomClassList;
    /**
     * Scratch list rebuilt before a picker opens with the current entries for the field being
     * edited, then handed to the dialog. clearData and the project selection callback also prune
     * it.
     */
    List<SearchCustomClass> searchCustomClasstemp;

    public static final String mypreference = "mypref";

    /**
     * objectType stays 0 and is passed to the approval status and custom LOV requests.
     * projectSecurityEnabled holds the last project security reply. projectGlobal is the selected
     * project id, -2 while none is set, and is passed to the area, system, life cycle and approval
     * requirement lookups. commonEdittextIdKeeper is the view id of the row whose picker request
     * is pending.
     */
    int objectType = 0, projectSecurityEnabled = 0, projectGlobal = -2, commonEdittextIdKeeper;
    /**
     * Recreated before most requests, each time with this activity as its view.
     */
    AdvancedSearchPresenter advancedSearchPresenter;
    /**
     * Shared editor field reassigned from edit() before each write; apply stores the changes in
     * the background, so later reads in this process already see them.
     */
    SharedPreferences.Editor editor;

    /**
     * Read from the document-screen preference keys in onCreate; the intents sent to Search use
     * the defectNcr keys instead.
     */
    String order_id;
    String project_number;
    /**
     * Mode read by searchCriteriaResponse. Dialog opens the criteria picker. NoDialog replaces the
     * project rows without asking. The empty initial value makes that reply only filter the list
     * and dismiss pd.
     */
    String searchCriteriaCallFrom = "";
    /**
     * Link details passed in the intent. showSearch uses them to prefill the document number,
     * sheet number and genealogy rows on a Load draw.
     */
    ExistingAttachCustom existingAttachCustom;
    /**
     * Criterion of the row being edited, written by controlOpener and read by every presenter and
     * dialog callback to name, caption and type the entry it creates.
     */
    SearchCriterion searchCriterionGlobal;
    /**
     * Handles the area, system, life cycle, sheet size, approval requirement, project security,
     * project list and custom LOV requests; their replies arrive in this activity's callbacks.
     */
    DocumentAddPresenter documentAddPresenter;
    SingleItemDialog singleItemDialog;
    /**
     * Kept in a field, so each list reply replaces the previous dialog reference.
     */
    SingleSelcetionDialogTwoSection singleSelcetionDialogTwoSection;
    /**
     * Object type of this search, Document or Task. Every entry lookup compares against it, and
     * new entries are tagged with it.
     */
    String from;
    /**
     * Calling context from the extras, empty when not passed. When set, it decides from in
     * onCreate and is sent back to Search instead of from.
     */
    String fromGlobal;
    ActionBar actionbar;
    /**
     * Created once in onCreate, so the date picker always opens on the date that was current when
     * the screen was created, not on a date picked earlier.
     */
    Calendar calendar;
    /**
     * Last searched object type, read from currentSearchObject, which the search button writes.
     */
    String previousSearchObjectType;
    /**
     * Reads the launch extras and preferences, settles from, restores saved rows and values, then
     * either redraws the saved rows or requests the criteria list. It also wires the clear,
     * search, cancel and tick controls. The extras are read first because the from value settled
     * from them decides which saved row list is loaded.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advanced_search);
        actionbar = getSupportActionBar();
        actionbar.setDisplayHomeAsUpEnabled(true);
        commonService = new CommonService();
        pd = new TransparentProgressDialog(AdvancedSearch.this);
        calendar = Calendar.getInstance();

        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            Log.d("Error", "Parameters not passed");
        } else {
            from = extras.getString("From");
            // FromGlobal defaults to an empty string, which the checks below read as no calling
            // context.
            fromGlobal = extras.getString("FromGlobal", "");
            existingAttachCustom = (ExistingAttachCustom) getIntent().getSerializableExtra("ExisttingAttachCustom");
        }
        // These two values come from the document-screen keys and are kept in fields; the Search
        // intents built later read the defectNcr keys instead.
        sharedpreferences = getSharedPreferences(AdvancedSearch.mypreference, Context.MODE_PRIVATE);
        order_id = sharedpreferences.getString("order_id_shrd_doc", "");
        project_number = sharedpreferences.getString("project_number_shrd_doc", "");
        // A link object without a from value is treated as absent, so showSearch only has to test
        // for null before calling getFrom.
        if (existingAttachCustom.getFrom() == null) {
            existingAttachCustom = null;
        }
        sharedpreferences = getSharedPreferences(AdvancedSearch.mypreference, Context.MODE_PRIVATE);
        img_tick_search = findViewById(R.id.img_tick_search);
        txt_clear_search = findViewById(R.id.txt_clear_search);
        img_tick_search.setColorFilter(ContextCompat.getColor(this, R.color.page_header), PorterDuff.Mode.SRC_IN);
        linear_random_search_attachment = findViewById(R.id.linear_random_search_attachment);
        linear_random_search_attachment_inner = findViewById(R.id.linear_random_search_attachment_inner);
        search_btn_cancel = findViewById(R.id.search_btn_cancel);
        search_btn_search = findViewById(R.id.search_btn_search);
        searchCriterionListtemp = new ArrayList<>();
        searchCustomClassList = new ArrayList<>();
        searchCustomClasstemp = new ArrayList<>();
        searchCriteriaDetailsList = new ArrayList<>();
        searchCustomCriteriaDetailsList = new ArrayList<>();
        searchCustomLovCriteriaDetailsList = new ArrayList<>();

        search_btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backControl("Cancel");
            }
        });
        // A non-empty fromGlobal overrides the From extra. The two time sheet task and
        // issue_attach_task contexts map to Task, and every other value, including unlisted ones,
        // maps to Document. For example, FromGlobal Attach document to Document gives from
        // Document, and Create time sheet task gives Task.
        Gson gson = new Gson();
        if (!fromGlobal.equals("")) {
            if (fromGlobal.equalsIgnoreCase("Create time sheet document")) {
                from = "Document";
            } else if (fromGlobal.equalsIgnoreCase("Attach document to Document")) {
                from = "Document";
            } else if (fromGlobal.equalsIgnoreCase("Create time sheet task")) {
                from = "Task";
            } else if (fromGlobal.equalsIgnoreCase("issue_attach_task")) {
                from = "Task";
            }else {
                from = "Document";
            }
        }
        // Loads the saved rows for this object type. When the key is missing, fromJson receives
        // null and returns null; the null check further down turns that into a fresh server
        // request.
        if (from.equalsIgnoreCase("Document")) {
            String json = sharedpreferences.getString("searchCriterionListtemp", null);
            Type type = new TypeToken<List<SearchCriterion>>() {
            }.getType();
            searchCriterionListtemp = gson.fromJson(json, type);
        }
        if (from.equalsIgnoreCase("Task")) {
            String json = sharedpreferences.getString("searchCriterionListtemp_task", null);
            Type type = new TypeToken<List<SearchCriterion>>() {
            }.getType();
            searchCriterionListtemp = gson.fromJson(json, type);
        }

        // Values are stored for both object types under one key, so entries for the other type
        // come back too and stay untouched here.
        String json = sharedpreferences.getString("searchCustomClassList", null);
        Type type = new TypeToken<List<SearchCustomClass>>() {
        }.getType();
        searchCustomClassList = gson.fromJson(json, type);
        // Only stored for reference; nothing in this screen branches on it.
        previousSearchObjectType = sharedpreferences.getString("currentSearchObject","");
        // When no values are saved, the list starts empty, so later loops and adds need no null
        // checks.
        if (searchCustomClassList == null) {
            searchCustomClassList = new ArrayList<>();
        }

        // Three start paths. Saved rows with issue_attach_task refetch the task criteria in
        // NoDialog mode, so the project rows are rebuilt from the current preference project.
        // Other saved rows are drawn straight from preferences without a server call. An empty or
        // missing row list requests criteria in Dialog mode, so the user picks rows first.
        if (searchCriterionListtemp != null) {
            if (searchCriterionListtemp.size() > 0) {
                if (fromGlobal.equalsIgnoreCase("issue_attach_task")){
                    searchCriteriaCallFrom = "NoDialog";
                    // Every server request is guarded by checkConnection. Without a connection,
                    // only a toast is shown and the form stays empty.
                    if (!commonService.checkConnection()) {
                        commonService.showToast(getString(R.string.Str_Show_Toast_Error), AdvancedSearch.this);
                    } else {
                        advancedSearchPresenter = new AdvancedSearchPresenter(AdvancedSearch.this);
                        // The argument 1 is the value this file passes for task criteria, and 0 is
                        // the value it passes for document criteria.
                        advancedSearchPresenter.getSearchObjectCriteris(1);
                        pd.show();
                    }
                }else {
                    // Saved rows are drawn with Load, so the link prefill applies and stored
                    // values refill their rows.
                    showSearch("Load");
                }
            } else {
                // A saved row list can be empty, for example after every row was deselected and
                // the search button then saved the empty list; the user must pick rows again.
                advancedSearchPresenter = new AdvancedSearchPresenter(AdvancedSearch.this);
                if (!commonService.checkConnection()) {
                    commonService.showToast(getString(R.string.Str_Show_Toast_Error), AdvancedSearch.this);
                } else {
                    searchCriteriaCallFrom = "Dialog";
                    // Document criteria are requested when from is Document or when any of three
                    // list-screen preference flags is set; task criteria are requested when from
                    // is Task.
                    if (from.equals("Document")||sharedpreferences.getBoolean("existing_documt_document_list", false)||sharedpreferences.getBoolean("existing_documt_taskt_details_tab", false)||sharedpreferences.getBoolean("existing_document_attach_search", false)){
                        advancedSearchPresenter.getSearchObjectCriteris(0);
                    }
                    if (from.equals("Task")){
                        advancedSearchPresenter.getSearchObjectCriteris(1);
                    }
                    // pd is shown after the request is queued and is dismissed at the end of
                    // searchCriteriaResponse or in searchCriteriaResponseError.
                    pd.show();
                }
            }
        } else {
            // No saved rows: start an empty row list, which the Dialog-mode reply fills from the
            // picker selection.
            searchCriterionListtemp = new ArrayList<>();
            advancedSearchPresenter = new AdvancedSearchPresenter(AdvancedSearch.this);
            if (!commonService.checkConnection()) {
                commonService.showToast(getString(R.string.Str_Show_Toast_Error), AdvancedSearch.this);
            } else {
                searchCriteriaCallFrom = "Dialog";
                if (from.equals("Document")||sharedpreferences.getBoolean("existing_documt_document_list", false)||sharedpreferences.getBoolean("existing_documt_taskt_details_tab", false)||sharedpreferences.getBoolean("existing_document_attach_search", false)){
                    advancedSearchPresenter.getSearchObjectCriteris(0);
                }
                if (from.equals("Task")){
                    advancedSearchPresenter.getSearchObjectCriteris(1);
                }
                pd.show();
            }
        }
        // Clear drops every value of the current object type and redraws the same rows empty. It
        // leaves the row layout and the other type's values in place.
        txt_clear_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(AdvancedSearch.INPUT_METHOD_SERVICE);
                // getCurrentFocus returns null when nothing has focus. A throwaway view then
                // supplies the window token argument so the hide call still runs.
                View view = getCurrentFocus();
                if (view == null) {
                    view = new View(AdvancedSearch.this);
                }
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                // Matching entries are swapped for null instead of removed, so the forward index
                // loop does not skip the element that would slide into the removed slot. The empty
                // while loop then removes one null per call until none remain.
                for (int i = 0; i < searchCustomClassList.size(); i++) {
                    if (searchCustomClassList.get(i).getObjectType().equalsIgnoreCase(from)) {
                        searchCustomClassList.remove(i);
                        searchCustomClassList.add(i, null);
                    }

                }
                while (searchCustomClassList.remove(null)) {
                }
                // Clear mode redraws without the link prefill, which showSearch applies only on
                // Load.
                showSearch("Clear");
            }
        });
        // Search first saves the rows and values, then validates, converts each entry of the
        // current object type into a criteria detail, and opens Search with the three lists.
        search_btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!commonService.checkConnection()) {
                    commonService.showToast(getString(R.string.Str_Show_Toast_Error), AdvancedSearch.this);
                } else {
                    Log.d("t", "" + searchCustomClassList);
                    // State is written before validation, so even a rejected search keeps its rows
                    // and values for the next visit. currentSearchObject records which type was
                    // searched last.
                    editor = sharedpreferences.edit();
                    Gson gson = new Gson();
                    if (from.equalsIgnoreCase("Document")){
                        String json = gson.toJson(searchCriterionListtemp);
                        editor.putString("searchCriterionListtemp", json);
                    }
                    if (from.equalsIgnoreCase("Task")){
                        String json = gson.toJson(searchCriterionListtemp);
                        editor.putString("searchCriterionListtemp_task", json);
                    }
                    // Values are saved for both object types together, which is why each entry
                    // carries its object type.
                    String json = gson.toJson(searchCustomClassList);
                    editor.putString("searchCustomClassList", json);
                    editor.putString("currentSearchObject", from);
                    editor.apply();
                    // An empty list and a list whose entries all belong to the other object type
                    // give the same toast, and the screen stays open.
                    if (searchCustomClassList.size() == 0) {
                        commonService.showToast(getString(R.string.Str_Enter_Valid_Data), AdvancedSearch.this);
                    } else {
                        int countSearchContainsObject = 0;
                        for (SearchCustomClass searchCustomClass : searchCustomClassList) {
                            if (searchCustomClass.getObjectType().equalsIgnoreCase(from)) {
                                ++countSearchContainsObject;
                            }
                        }
                        if (countSearchContainsObject == 0){
                            commonService.showToast(getString(R.string.Str_Enter_Valid_Data), AdvancedSearch.this);
                        }else {
                            // The project security flag set by getEnableProjectSecurityResponse is
                            // removed before leaving, so it does not carry over to the next
                            // project lookup.
                            editor = sharedpreferences.edit();
                            editor.remove("DocumentAddProjectEnabled");
                            editor.apply();
                            // The detail lists are fields, so they are emptied first; otherwise a
                            // second tap after returning would carry entries from the first.
                            searchCriteriaDetailsList.clear();
                            searchCustomCriteriaDetailsList.clear();
                            searchCustomLovCriteriaDetailsList.clear();
                            // Custom entries go to the two custom lists. isLov 1 sends the
                            // internal id and isLov 2 sends the description. Other custom values
                            // choose operator 4 for range type 1, 5 for range type 2, 8 for data
                            // type 1 with range type 0, and 0 otherwise. For example, a custom
                            // property with range type 2 and description 10 becomes field value 10
                            // with operator 5. Every detail uses process id 1 and range id 0.
                            for (int i = 0; i < searchCustomClassList.size(); i++) {
                                if (searchCustomClassList.get(i).getIsCustom() == 1 && searchCustomClassList.get(i).getObjectType().equalsIgnoreCase(from)) {
                                    if (searchCustomClassList.get(i).getIsLov() == 1) {
                                        SearchCustomLovCriteriaDetails searchCustomLovCriteriaDetails = new SearchCustomLovCriteriaDetails();
                                        searchCustomLovCriteriaDetails.setFieldName(searchCustomClassList.get(i).getFieldName());
                                        // Concatenating with an empty string turns the int id into
                                        // the text the detail expects.
                                        searchCustomLovCriteriaDetails.setFieldValue("" + searchCustomClassList.get(i).getInternalId());
                                        searchCustomLovCriteriaDetails.setOperator(0);
                                        searchCustomLovCriteriaDetails.setProcessID(1);
                                        searchCustomLovCriteriaDetails.setRangeId(0);
                                        searchCustomLovCriteriaDetailsList.add(searchCustomLovCriteriaDetails);
                                    } else if (searchCustomClassList.get(i).getIsLov() == 2) {
                                        SearchCustomCriteriaDetails searchCustomCriteriaDetails = new SearchCustomCriteriaDetails();
                                        searchCustomCriteriaDetails.setFieldName(searchCustomClassList.get(i).getFieldName());
                                        searchCustomCriteriaDetails.setFieldValue(searchCustomClassList.get(i).getDescription());
                                        searchCustomCriteriaDetails.setOperator(0);
                                        searchCustomCriteriaDetails.setProcessID(1);
                                        searchCustomCriteriaDetails.setRangeId(0);
                                        searchCustomCriteriaDetailsList.add(searchCustomCriteriaDetails);
                                    } else if (searchCustomClassList.get(i).getRangeType() == 1) {
                                        SearchCustomCriteriaDetails searchCustomCriteriaDetails = new SearchCustomCriteriaDetails();
                                        searchCustomCriteriaDetails.setFieldName(searchCustomClassList.get(i).getFieldName());
                                        searchCustomCriteriaDetails.setFieldValue(searchCustomClassList.get(i).getDescription());
                                        searchCustomCriteriaDetails.setOperator(4);
                                        searchCustomCriteriaDetails.setProcessID(1);
                                        searchCustomCriteriaDetails.setRangeId(0);
                                        searchCustomCriteriaDetailsList.add(searchCustomCriteriaDetails);
                                    } else if (searchCustomClassList.get(i).getRangeType() == 2) {
                                        SearchCustomCriteriaDetails searchCustomCriteriaDetails = new SearchCustomCriteriaDetails();
                                        searchCustomCriteriaDetails.setFieldName(searchCustomClassList.get(i).getFieldName());
                                        searchCustomCriteriaDetails.setFieldValue(searchCustomClassList.get(i).getDescription());
                                        searchCustomCriteriaDetails.setOperator(5);
                                        searchCustomCriteriaDetails.setProcessID(1);
                                        searchCustomCriteriaDetails.setRangeId(0);
                                        searchCustomCriteriaDetailsList.add(searchCustomCriteriaDetails);
                                    } else if (searchCustomClassList.get(i).getRangeType() == 0 && searchCustomClassList.get(i).getDataType() == 1) {
                                        SearchCustomCriteriaDetails searchCustomCriteriaDetails = new SearchCustomCriteriaDetails();
                                        searchCustomCriteriaDetails.setFieldName(searchCustomClassList.get(i).getFieldName());
                                        searchCustomCriteriaDetails.setFieldValue(searchCustomClassList.get(i).getDescription());
                                        searchCustomCriteriaDetails.setOperator(8);
                                        searchCustomCriteriaDetails.setProcessID(1);
                                        searchCustomCriteriaDetails.setRangeId(0);
                                        searchCustomCriteriaDetailsList.add(searchCustomCriteriaDetails);
                                    } else {
                                        SearchCustomCriteriaDetails searchCustomCriteriaDetails = new SearchCustomCriteriaDetails();
                                        searchCustomCriteriaDetails.setFieldName(searchCustomClassList.get(i).getFieldName());
                                        searchCustomCriteriaDetails.setFieldValue(searchCustomClassList.get(i).getDescription());
                                        searchCustomCriteriaDetails.setOperator(0);
                                        searchCustomCriteriaDetails.setProcessID(1);
                                        searchCustomCriteriaDetails.setRangeId(0);
                                        searchCustomCriteriaDetailsList.add(searchCustomCriteriaDetails);
                                    }
                                } else if (searchCustomClassList.get(i).getObjectType().equalsIgnoreCase(from) && searchCustomClassList.get(i).getIsCustom() != 1) {
                                    Log.d("Hello", "Hi");
                                    // User fields send the code stored by the user picker, not the
                                    // name shown in the row.
                                    if (searchCustomClassList.get(i).getFieldName().equals("COUT_BY") || searchCustomClassList.get(i).getFieldName().equals("LAST_EDITED_BY") || searchCustomClassList.get(i).getFieldName().equals("CREATED_BY") || searchCustomClassList.get(i).getFieldName().equals("OBSOLETE_BY") || searchCustomClassList.get(i).getFieldName().equals("REPLY_RECEIVED_BY") || searchCustomClassList.get(i).getFieldName().equals("REPLAY_EXPECTED_FROM") || searchCustomClassList.get(i).getFieldName().equals("TO_BE_REPLIED_BY") || searchCustomClassList.get(i).getFieldName().equals("LAST_EDITED_BY_ATTACH") || searchCustomClassList.get(i).getFieldName().equals("RELEASED_BY") || searchCustomClassList.get(i).getFieldName().equals("APPROVED_BY") || searchCustomClassList.get(i).getFieldName().equals("REVOKED_BY")) {
                                        SearchCriteriaDetails searchCriteriaDetailsA = new SearchCriteriaDetails();
                                        searchCriteriaDetailsA.setFieldName(searchCustomClassList.get(i).getFieldName());
                                        searchCriteriaDetailsA.setFieldValue(searchCustomClassList.get(i).getCode());
                                        searchCriteriaDetailsA.setOperator(0);
                                        searchCriteriaDetailsA.setProcessID(1);
                                        searchCriteriaDetailsA.setRangeId(0);
                                        searchCriteriaDetailsList.add(searchCriteriaDetailsA);
                                    } else if (searchCustomClassList.get(i).getFieldName().equals("COUT_MCID")) {
                                        SearchCriteriaDetails searchCriteriaDetailsA = new SearchCriteriaDetails();
                                        searchCriteriaDetailsA.setFieldName(searchCustomClassList.get(i).getFieldName());
                                        searchCriteriaDetailsA.setFieldValue(searchCustomClassList.get(i).getDescription());
                                        searchCriteriaDetailsA.setOperator(8);
                                        searchCriteriaDetailsA.setProcessID(1);
                                        searchCriteriaDetailsA.setRangeId(0);
                                        searchCriteriaDetailsList.add(searchCriteriaDetailsA);
                                    } else if (searchCustomClassList.get(i).getFieldName().equals("CONTAINS_SPECTER") || searchCustomClassList.get(i).getFieldName().equals("CONTAINS_ATTACHMENT") || searchCustomClassList.get(i).getFieldName().equals("CONTAINS_CLIENT_COMMENT") || searchCustomClassList.get(i).getFieldName().equals("CONTAINS_MARKUP") || searchCustomClassList.get(i).getFieldName().equals("CONTAINS_COMMENT") || searchCustomClassList.get(i).getFieldName().equals("CONTAINS_SQUADCHECK") || searchCustomClassList.get(i).getFieldName().equals("IS_REPLIED") || searchCustomClassList.get(i).getFieldName().equals("OBSOLETE_STATUS") || searchCustomClassList.get(i).getFieldName().equals("IS_SUMMARY") || searchCustomClassList.get(i).getFieldName().equals("AGEING_DAYS_PRIORITY") || searchCustomClassList.get(i).getFieldName().equals("REV_REQ_INTERNAL") || searchCustomClassList.get(i).getFieldName().equals("DOC_TYPE") || searchCustomClassList.get(i).getFieldName().equals("CORRESPONDENCE_TYPE") || searchCustomClassList.get(i).getFieldName().equals("RPLY_REQ") || searchCustomClassList.get(i).getFieldName().equals("DOC_STATUS") || searchCustomClassList.get(i).getFieldName().equals("STATUS")) {
                                        SearchCriteriaDetails searchCriteriaDetailsA = new SearchCriteriaDetails();
                                        searchCriteriaDetailsA.setFieldName(searchCustomClassList.get(i).getFieldName());
                                        searchCriteriaDetailsA.setFieldValue("" + searchCustomClassList.get(i).getInternalId());
                                        searchCriteriaDetailsA.setOperator(0);
                                        searchCriteriaDetailsA.setProcessID(1);
                                        searchCriteriaDetailsA.setRangeId(0);
                                        searchCriteriaDetailsList.add(searchCriteriaDetailsA);
                                    } else if (searchCustomClassList.get(i).getFieldName().equals("STATUS_CODE") || searchCustomClassList.get(i).getFieldName().equals("APR_REQ_CODE") || searchCustomClassList.get(i).getFieldName().equals("APP_STAT_CODE") || searchCustomClassList.get(i).getFieldName().equals("INT_APPR_STATUS_CODE")) {
                                        SearchCriteriaDetails searchCriteriaDetailsA = new SearchCriteriaDetails();
                                        searchCriteriaDetailsA.setFieldName(searchCustomClassList.get(i).getFieldName());
                                        searchCriteriaDetailsA.setFieldValue(searchCustomClassList.get(i).getCode());
                                        searchCriteriaDetailsA.setOperator(0);
                                        searchCriteriaDetailsA.setProcessID(1);
                                        searchCriteriaDetailsA.setRangeId(0);
                                        searchCriteriaDetailsList.add(searchCriteriaDetailsA);
                                    } else if (searchCustomClassList.get(i).getFieldName().equals("GROUP_CODE") || searchCustomClassList.get(i).getFieldName().equalsIgnoreCase("SYSTEM_CODE") || searchCustomClassList.get(i).getFieldName().equalsIgnoreCase("GROUP_DESC") || searchCustomClassList.get(i).getFieldName().equals("AREA_CODE") || searchCustomClassList.get(i).getFieldName().equals("AREA_DESCRIPTION") || searchCustomClassList.get(i).getFieldName().equals("STATUS_DESC") || searchCustomClassList.get(i).getFieldName().equals("SHT_DESC") || searchCustomClassList.get(i).getFieldName().equals("APR_REQ_DESC") || searchCustomClassList.get(i).getFieldName().equals("APP_STATUS_DESCRIPTION") || searchCustomClassList.get(i).getFieldName().equals("INTR_STAT_DESC") || searchCustomClassList.get(i).getFieldName().equals("DOC_ORIGIN_CODE_DESC") || searchCustomClassList.get(i).getFieldName().equals("GENEALOGY_STRING") || searchCustomClassList.get(i).getFieldName().equals("TASK_GENEALOGY_STRING")) {
                                        SearchCriteriaDetails searchCriteriaDetailsA = new SearchCriteriaDetails();
                                        searchCriteriaDetailsA.setFieldName(searchCustomClassList.get(i).getFieldName());
                                        searchCriteriaDetailsA.setProcessID(1);
                                        searchCriteriaDetailsA.setOperator(0);
                                        searchCriteriaDetailsA.setRangeId(0);
                                        searchCriteriaDetailsA.setFieldValue(searchCustomClassList.get(i).getDescription());
                                        searchCriteriaDetailsList.add(searchCriteriaDetailsA);
                                    } else if (searchCustomClassList.get(i).getFieldName().equals("END_OF_LIFE")) {
                                        SearchCriteriaDetails searchCriteriaDetails = new SearchCriteriaDetails();
                                        if (searchCustomClassList.get(i).getRangeType() == 2) {
                                            searchCriteriaDetails.setOperator(5);
                                        }
                                        if (searchCustomClassList.get(i).getRangeType() == 1) {
                                            searchCriteriaDetails.setOperator(4);
                                        }

                                        searchCriteriaDetails.setFieldName(searchCustomClassList.get(i).getFieldName());
                                        searchCriteriaDetails.setProcessID(1);
                                        searchCriteriaDetails.setRangeId(0);
                                        searchCriteriaDetails.setFieldValue(searchCustomClassList.get(i).getDescription());
                                        searchCriteriaDetailsList.add(searchCriteriaDetails);
                                    } else if (searchCustomClassList.get(i).getFieldName().equalsIgnoreCase("CONTRIBUTION_TO_PROJECT") || searchCustomClassList.get(i).getFieldName().equalsIgnoreCase("PERCENT_COMPLETED")) {
                                        SearchCriteriaDetails searchCriteriaDetailsA = new SearchCriteriaDetails();
                                        if (searchCustomClassList.get(i).getDescription().contains(".")) {
                                            searchCriteriaDetailsA.setOperator(1);
                                        } else {
                                            searchCriteriaDetailsA.setOperator(0);
                                        }
                                        searchCriteriaDetailsA.setFieldName(searchCustomClassList.get(i).getFieldName());
                                        searchCriteriaDetailsA.setProcessID(1);
                                        searchCriteriaDetailsA.setRangeId(0);
                                        searchCriteriaDetailsA.setFieldValue(searchCustomClassList.get(i).getDescription());
                                        searchCriteriaDetailsList.add(searchCriteriaDetailsA);
                                    } else if (searchCustomClassList.get(i).getFieldName().equalsIgnoreCase("NO_OF_SHEETS")) {
                                        SearchCriteriaDetails searchCriteriaDetailsA = new SearchCriteriaDetails();
                                        searchCriteriaDetailsA.setOperator(0);
                                        searchCriteriaDetailsA.setFieldName(searchCustomClassList.get(i).getFieldName());
                                        searchCriteriaDetailsA.setProcessID(1);
                                        searchCriteriaDetailsA.setRangeId(0);
                                        searchCriteriaDetailsA.setFieldValue(searchCustomClassList.get(i).getDescription());
                                        searchCriteriaDetailsList.add(searchCriteriaDetailsA);
                                    } else {
                                        SearchCriteriaDetails searchCriteriaDetailsA = new SearchCriteriaDetails();
                                        searchCriteriaDetailsA.setFieldName(searchCustomClassList.get(i).getFieldName());
                                        searchCriteriaDetailsA.setProcessID(1);
                                        if (searchCustomClassList.get(i).getRangeType() == 2) {
                                            searchCriteriaDetailsA.setOperator(5);
                                        } else if (searchCustomClassList.get(i).getRangeType() == 1) {
                                            searchCriteriaDetailsA.setOperator(4);
                                        } else {
                                            searchCriteriaDetailsA.setOperator(8);
                                        }

                                        searchCriteriaDetailsA.setRangeId(0);
                                        searchCriteriaDetailsA.setFieldValue(searchCustomClassList.get(i).getDescription());
                                        searchCriteriaDetailsList.add(searchCriteriaDetailsA);
                                    }
                                }
                            }
                            // The fully qualified class name selects this package's Search
                            // activity. finish closes this screen, so back from Search does not
                            // return here.
                            Intent intent = new Intent(AdvancedSearch.this, com.app.wrench.smartprojectipms.Search.class);
                            if (!fromGlobal.equalsIgnoreCase("")) {
                                intent.putExtra("From", fromGlobal);
                            } else {
                                intent.putExtra("From", from);
                            }
                            // Project extras come from the defectNcr preference keys, not from
                            // order_id and project_number read in onCreate.
                            intent.putExtra("order_id", sharedpreferences.getString("defectNcr Task Project Id", ""));
                            intent.putExtra("project_number", sharedpreferences.getString("defectNcr Task Project String", ""));
                            intent.putExtra("project_description", sharedpreferences.getString("defectNcr Task Project Description String", ""));
                            Bundle bundle = new Bundle();
                            // The lists are sent as Serializable; the casts hold because each list
                            // was created as an ArrayList.
                            bundle.putSerializable("searchCriteriaDetailsList", (Serializable) searchCriteriaDetailsList);
                            bundle.putSerializable("searchCustomCriteriaDetailsList", (Serializable) searchCustomCriteriaDetailsList);
                            bundle.putSerializable("searchCustomLovCriteriaDetailsList", (Serializable) searchCustomLovCriteriaDetailsList);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            overridePendingTransition(R.anim.exit2, R.anim.enter2);
                            finish();
                        }
                    }
                }
            }
        });
        // The tick icon reopens the criteria picker in Dialog mode so rows can be added or
        // removed; the picker result is reconciled with the rows already shown.
        img_tick_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!commonService.checkConnection()) {
                    commonService.showToast(getString(R.string.Str_Show_Toast_Error), AdvancedSearch.this);
                } else {
                    searchCriteriaCallFrom = "Dialog";
                    advancedSearchPresenter = new AdvancedSearchPresenter(AdvancedSearch.this);
                    if (from.equals("Document")||sharedpreferences.getBoolean("existing_documt_document_list", false)||sharedpreferences.getBoolean("existing_documt_taskt_details_tab", false)||sharedpreferences.getBoolean("existing_document_attach_search", false)){
                        advancedSearchPresenter.getSearchObjectCriteris(0);
                    }
                    if (from.equals("Task")){
                        advancedSearchPresenter.getSearchObjectCriteris(1);
                    }
                    pd.show();
                }
            }
        });
    }
    /**
     * Back behaves like Cancel and asks before leaving.
     */
    @Override
    public void onBackPressed() {
        backControl("Cancel");
    }

    /**
     * Shows a confirmation that cannot be dismissed by tapping outside. No leaves everything as it
     * is. Yes removes the project security flag and returns to Search with the calling context and
     * the defectNcr project extras, but without criteria lists. Rows and values changed since the
     * last search are not written to preferences on this path.
     */
    public void backControl(final String actionFlag) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(AdvancedSearch.this);
        alertDialog.setTitle("Abort");
        alertDialog.setCancelable(false);
        alertDialog.setMessage(AdvancedSearch.this.getString(R.string.Str_Abort_Operation));
        alertDialog.setNegativeButton("No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        alertDialog.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        editor = sharedpreferences.edit();
                        editor.remove("DocumentAddProjectEnabled");
                        editor.apply();

                        Intent search = new Intent(AdvancedSearch.this,Search.class);
                        if (!fromGlobal.equalsIgnoreCase("")) {
                            search.putExtra("From", fromGlobal);
                        }else{
                            search.putExtra("From", from);
                        }

                        // The same defectNcr keys as the search path, so both exits hand Search
                        // the same project.
                        String project_id  = sharedpreferences.getString("defectNcr Task Project Id","");
                        String project_number  = sharedpreferences.getString("defectNcr Task Project String","");
                        String project_description  = sharedpreferences.getString("defectNcr Task Project Description String","");

                        search.putExtra("order_id", project_id);
                        search.putExtra("project_number", project_number);
                        search.putExtra("project_description", project_description);


                        startActivity(search);
                        overridePendingTransition( R.anim.exit2,R.anim.enter2);
                        finish();

                    }
                });
        alertDialog.create().show();
    }

    /**
     * Filters the server criteria for the current object type, then acts on
     * searchCriteriaCallFrom. Dialog opens the criteria picker, NoDialog rebuilds the project
     * rows, and any other value only dismisses pd.
     */
    @Override
    public void searchCriteriaResponse(ObjectSearchCriteriaResponse objectSearchCriteriaResponse) {
        // criteriaList collects the server criteria allowed for the current object type; it feeds
        // both the picker and the NoDialog rebuild.
        List<SearchCriterion> criteriaList = new ArrayList<>();
        // Keeps only the criteria fields offered for the current object type
        for (int i = 0; i < objectSearchCriteriaResponse.getObjectSearchCriteria().size(); i++) {
            // The document filter is used when from is Document or either of two preference flags
            // is set. It drops key, id, attachment and other listed fields by exact,
            // case-sensitive name and logs each dropped name. Only names matching none of the
            // listed ones are kept.
            if (from.equals("Document") || sharedpreferences.getBoolean("existing_documt_document_list", false) ||
                    sharedpreferences.getBoolean("existing_documt_taskt_details_tab", false)) {
                if (!objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName().equals ("ORDER_TYPE_DESC")) {
                    if (!objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName().equals ("GENO_KEY")) {
                        if (!objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName().equals ("CUSTOMER_CODE")){
                            if (!objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName().equals ("NAME")){
                                if (!objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName().equals ("FILE_COMPOSITION")){
                                    if (!objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName().equals ("ATTACHMENT_MODE")){
                                        if (!objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName().equals ("ASSOCIATION_TYPE")){
                                            if (!objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName().equals ("ASSOC_PURPOSE")){
                                                if (!objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName().equals ("CREATED_ON_ATTACH")){
                                                    if (!objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName().equals ("REV_REQ")){
                                                        if (!objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName().equals ("PERSONAL_FOLDERS")){
                                                            if (!objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName().equals ("AREACODE_ID")){
                                                                if (!objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName().equals ("GROUPCODE_ID")){
                                                                    if (!objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName().equals ("TRANS_ID")){
                                                                        if (!objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName().equals ("CODE")){
                                                                            if (!objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName().equals ("SUBMITTAL_ID")){
                                                                                if (!objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName().equals ("ORDER_ID")){
                                                                                    if (!objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName().equals ("ORDER_TYPE_ID")){
                                                                                        if (!objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName().equals ("WF_TEAM_ID")) {
                                                                                            if (!objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName().equals("WF_TEAM_NAME")) {
                                                                                                if (!objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName().equals("IS_REPLIED")) {
                                                                                                    if (!objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName().equals("CREATED_BY_ATTACH")) {
                                                                                                        if (!objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName().equals("CONTENT_SEARCH")) {
                                                                                                            if (!objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName().equals("FULLTEXTSEARCH")) {
                                                                                                                if (!objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName().equals("CORR_SOURCE")) {
                                                                                                                    if (!objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName().equals("LAST_EDITED_BY_ATTACH")) {
                                                                                                                        if (!objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName().equals("ORIGINAL_F_NAME_ATTACH")) {
                                                                                                                            if (!objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName().equals("OBSOLETE_STATUS")) {
                                                                                                                                if (!objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName().equals("LAST_EDITED_ON_ATTACH")) {
                                                                                                                                    if (!objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName().equals("REV_REQ_INTERNAL")) {
                                                                                                                                        if (!objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName().equals("PART_NO")) {

                                                                                                                                            criteriaList.add(objectSearchCriteriaResponse.getObjectSearchCriteria().get(i));
                                                                                                                                        }else {
                                                                                                                                            Log.d("Criteria Name",""+objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName());

                                                                                                                                        }
                                                                                                                                    } else {
                                                                                                                                        Log.d("Criteria Name", "" + objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName());
                                                                                                                                    }
                                                                                                                                }else {
                                                                                                                                    Log.d("Criteria Name",""+objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName());

                                                                                                                                }
                                                                                                                            } else {
                                                                                                                                Log.d("Criteria Name", "" + objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName());
                                                                                                                            }
                                                                                                                        } else {
                                                                                                                            Log.d("Criteria Name", "" + objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName());
                                                                                                                        }
                                                                                                                    } else {
                                                                                                                        Log.d("Criteria Name", "" + objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName());
                                                                                                                    }
                                                                                                                } else {
                                                                                                                    Log.d("Criteria Name", "" + objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName());
                                                                                                                }
                                                                                                            } else {
                                                                                                                Log.d("Criteria Name", "" + objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName());
                                                                                                            }
                                                                                                        } else {
                                                                                                            Log.d("Criteria Name", "" + objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName());
                                                                                                        }
                                                                                                    } else {
                                                                                                        Log.d("Criteria Name", "" + objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName());
                                                                                                    }
                                                                                                } else {
                                                                                                    Log.d("Criteria Name", "" + objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName());
                                                                                                } } else {
                                                                                                Log.d("Criteria Name", "" + objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName());
                                                                                            }
                                                                                        } else {
                                                                                            Log.d("Criteria Name", "" + objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName());
                                                                                        }
                                                                                    } else {
                                                                                        Log.d("Criteria Name", "" + objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName());
                                                                                    }
                                                                                } else {
                                                                                    Log.d("Criteria Name", "" + objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName());
                                                                                }
                                                                            } else {
                                                                                Log.d("Criteria Name", "" + objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName());
                                                                            }
                                                                        } else {
                                                                            Log.d("Criteria Name", "" + objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName());
                                                                        }
                                                                    } else {
                                                                        Log.d("Criteria Name", "" + objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName());
                                                                    }
                                                                } else {
                                                                    Log.d("Criteria Name", "" + objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName());
                                                                }
                                                            } else {
                                                                Log.d("Criteria Name", "" + objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName());
                                                            }
                                                        } else {
                                                            Log.d("Criteria Name", "" + objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName());
                                                        }

                                                    } else {
                                                        Log.d("Criteria Name", "" + objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName());
                                                    }
                                                } else {
                                                    Log.d("Criteria Name", "" + objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName());
                                                }
                                            } else {
                                                Log.d("Criteria Name", "" + objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName());
                                            }
                                        } else {
                                            Log.d("Criteria Name", "" + objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName());
                                        }
                                    } else {
                                        Log.d("Criteria Name", "" + objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName());
                                    }
                                } else {
                                    Log.d("Criteria Name", "" + objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName());
                                }
                            } else {
                                Log.d("Criteria Name", "" + objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName());
                            }
                        } else {
                            Log.d("Criteria Name", "" + objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName());
                        }
                    } else {
                        Log.d("Criteria Name", "" + objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName());
                    }
                }else {
                    Log.d("Criteria Name",""+objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName());
                }
            }
            // The task filter drops ids, genealogy keys, rule set fields, the summary flag and the
            // progress fields; names dropped here are not logged.
            if (from.equals("Task") ) {
                if (!objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName().equals ("ORDER_ID")){
                    if (!objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName().equals ("TASK_ID")){
                        if (!objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName().equals ("GENO_KEY")){
                            if (!objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName().equals ("DOC_GENO_KEY")){
                                if (!objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName().equals ("RULE_SET_ID")){
                                    if (!objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName().equals ("IS_SUMMARY")){
                                        if (!objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName().equals ("PERCENT_COMPLETED")){
                                            if (!objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName().equals ("CONTRIBUTION_TO_PROJECT")){
                                                if (!objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName().equals ("CONTRIBUTION_TO_PARENT")){
                                                    if (!objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName().equals ("RULE_SET_NAME")){

                                                        criteriaList.add(objectSearchCriteriaResponse.getObjectSearchCriteria().get(i));
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // intTask tells the picker which object type it lists: 1 for Task and 0 otherwise.
        int intTask = 0;

        if (from.equals("Task"))
            intTask = 1;
        if (searchCriteriaCallFrom.equalsIgnoreCase("Dialog")) {
            // Collects the rows that the picker result deselects; it is filled and emptied inside
            // the callback.
            List<SearchCriterion> searchCriterionListSwap = new ArrayList<>();

            // The picker receives the filtered choices, the rows already shown and fromGlobal. It
            // cannot be cancelled by back or by an outside tap, so it reports through one of the
            // two listener methods.
            SearchFilterDialog searchFilterDialog = new SearchFilterDialog(AdvancedSearch.this, criteriaList, searchCriterionListtemp, intTask,fromGlobal);
            searchFilterDialog.show();
            searchFilterDialog.setCancelable(false);
            searchFilterDialog.setCanceledOnTouchOutside(false);
            // The tick icon stays disabled while the picker is open, so a second picker cannot be
            // opened on top; both listener methods re-enable it.
            img_tick_search.setEnabled(false);
            searchFilterDialog.setSearchFilterDialogListener(new SearchCriteriaListener() {
                // Reconciles the picker result with the current state in four steps: drop values
                // of deselected fields, rebuild the project values for issue_attach_task, drop
                // deselected rows, and append newly selected rows. Rows are matched by criteria id
                // and range type, and values by field name and range type, so a from row and a to
                // row of the same field count as different.
                @Override
                public void searchCriteriaDilaogValuSselected(List<SearchCriterion> searchCriterionSelectedList) {
                    Log.d("searchCustomBefore", "" + searchCriterionSelectedList);
                    List<SearchCustomClass> searchCustomClassesRemove = new ArrayList<>();

                    // A value is removed when no selected criterion has its field name and range
                    // type, and only if it belongs to the current object type. Removals are
                    // collected during the scan and applied with removeAll afterwards, so the loop
                    // indices stay valid.
                    for (int i = 0; i < searchCustomClassList.size() ; i++) {
                        int j;
                        for (j = 0; j < searchCriterionSelectedList.size(); j++) {
                            if (searchCriterionSelectedList.get(j).getCriteriaFieldName().equalsIgnoreCase(searchCustomClassList.get(i).getFieldName()) &&
                                    searchCriterionSelectedList.get(j).getRangeType().equals(searchCustomClassList.get(i).getRangeType())
                                    )
                                break;
                        }
                        if (j == searchCriterionSelectedList.size())
                        {
                            if (searchCustomClassList.get(i).getObjectType().equalsIgnoreCase("Document") && from.equalsIgnoreCase("Document"))
                                searchCustomClassesRemove.add(searchCustomClassList.get(i));
                            if (searchCustomClassList.get(i).getObjectType().equalsIgnoreCase("Task") && from.equalsIgnoreCase("Task"))
                                searchCustomClassesRemove.add(searchCustomClassList.get(i));

                        }
                    }
                    searchCustomClassList.removeAll(searchCustomClassesRemove);
                    // In the issue attach context, the project number and project description
                    // values are always rebuilt from the preference project, whatever they held.
                    // ORDER_NO also sets projectGlobal, so later area or status lookups use that
                    // project.
                    if (fromGlobal.equalsIgnoreCase("issue_attach_task")) {
                        for (int j = 0; j < searchCustomClassList.size(); j++) {
                            if (searchCustomClassList.get(j).getFieldName().equalsIgnoreCase("ORDER_DESCRIPTION") ||
                                    searchCustomClassList.get(j).getFieldName().equalsIgnoreCase("ORDER_NO") ) {
                                // Existing project values of any object type are nulled and purged
                                // here, then recreated below for the current object type only.
                                searchCustomClassList.remove(j);
                                searchCustomClassList.add(j,null);
                            }
                        }
                        while (searchCustomClassList.remove(null));
                        // Only project rows present in the picker selection get a value, so a
                        // deselected project row gets none.
                        for (int i = 0; i < searchCriterionSelectedList.size() ; i++) {
                            if (searchCriterionSelectedList.get(i).getCriteriaFieldName().equalsIgnoreCase("ORDER_DESCRIPTION") ||
                                    searchCriterionSelectedList.get(i).getCriteriaFieldName().equalsIgnoreCase("ORDER_NO") )
                            {
                                SearchCustomClass searchCustomClass = new SearchCustomClass();
                                searchCustomClass.setCaption(searchCriterionSelectedList.get(i).getCriteriaName());
                                if (searchCriterionSelectedList.get(i).getCriteriaFieldName().equalsIgnoreCase("ORDER_NO"))
                                {
                                    searchCustomClass.setDescription(sharedpreferences.getString("defectNcr Task Project String",""));
                                    // The stored project id must be numeric text: Integer.parseInt
                                    // throws NumberFormatException otherwise, and a missing key
                                    // gives -1.
                                    searchCustomClass.setInternalId(Integer.parseInt(sharedpreferences.getString("defectNcr Task Project Id", "-1")));
                                    projectGlobal = Integer.parseInt(sharedpreferences.getString("defectNcr Task Project Id", "-1"));
                                }
                                if (searchCriterionSelectedList.get(i).getCriteriaFieldName().equalsIgnoreCase("ORDER_DESCRIPTION")) {
                                    searchCustomClass.setDescription(sharedpreferences.getString("defectNcr Task Project Description String",""));
                                    searchCustomClass.setInternalId(-1);
                                }
                                searchCustomClass.setCode("");
                                searchCustomClass.setObjectType(from);
                                searchCustomClass.setIsCustom(searchCriterionSelectedList.get(i).getIsCustomProperty());
                                searchCustomClass.setIsLov(searchCriterionSelectedList.get(i).getLovType());
                                searchCustomClass.setDataType(searchCriterionSelectedList.get(i).getCriteriaDataType());
                                searchCustomClass.setFieldName(searchCriterionSelectedList.get(i).getCriteriaFieldName());
                                searchCustomClass.setRangeType(searchCriterionSelectedList.get(i).getRangeType());
                                searchCustomClass.setEditTextId(-1);
                                searchCustomClassList.add(searchCustomClass);
                            }
                        }
                    }

                    Log.d("searchCustomClasssList", "" + searchCriterionSelectedList);

                    img_tick_search.setEnabled(true);

                    // Fills searchCriterionListSwap with every shown row whose criteria id and
                    // range type are no longer in the selection.
                    for (int i = 0; i < searchCriterionListtemp.size(); i++) {
                        int j;
                        for (j = 0; j < searchCriterionSelectedList.size(); j++) {
                            if (searchCriterionSelectedList.get(j).getCriteriaId().equals(searchCriterionListtemp.get(i).getCriteriaId()) &&
                                    searchCriterionSelectedList.get(j).getRangeType().equals(searchCriterionListtemp.get(i).getRangeType())
                                    )
                                break;
                        }
                        if (j == searchCriterionSelectedList.size())
                            searchCriterionListSwap.add(searchCriterionListtemp.get(i));
                    }
                    Log.d("t", "" + String.valueOf(searchCriterionListSwap));
                    // Then removes from the selection every criterion already shown, leaving only
                    // the new rows. For example, with shown rows A and B and a selection of B and
                    // C, the swap list becomes A and the selection becomes C.
                    for (int i = 0; i < searchCriterionSelectedList.size() ; i++) {
                        int j;
                        for (j = 0; j < searchCriterionListtemp.size(); j++) {
                            if (searchCriterionListtemp.get(j).getCriteriaId().equals(searchCriterionSelectedList.get(i).getCriteriaId()) &&
                                    searchCriterionListtemp.get(j).getRangeType().equals(searchCriterionSelectedList.get(i).getRangeType())
                                    )
                                break;
                        }
                        if (j != searchCriterionListtemp.size())
                        {
                            searchCriterionSelectedList.remove(i);
                            searchCriterionSelectedList.add(i, null);

                        }
                    }

                    while (searchCriterionSelectedList.remove(null));

                    Log.d("t", "" + searchCriterionSelectedList);

                    // Removes the swapped rows from the shown list. Continuing the example, it
                    // becomes B; C is appended below, giving B then C, so kept rows keep their
                    // order and their place on screen.
                    for (int i = 0; i < searchCriterionListtemp.size() ; i++) {
                        int j;
                        for (j = 0; j < searchCriterionListSwap.size(); j++) {
                            if (searchCriterionListSwap.get(j).getCriteriaId().equals(searchCriterionListtemp.get(i).getCriteriaId()) &&
                                    searchCriterionListSwap.get(j).getRangeType().equals(searchCriterionListtemp.get(i).getRangeType())
                                    )
                                break;
                        }
                        if (j != searchCriterionListSwap.size())
                        {
                            searchCriterionListtemp.remove(i);
                            searchCriterionListtemp.add(i, null);

                        }
                    }

                    while (searchCriterionListtemp.remove(null));
                    // The swap list is local to this reply and is cleared once used.
                    searchCriterionListSwap.clear();

                    Log.d("searchCriterion", "" + searchCriterionSelectedList);

                    // New rows are copies, so the view ids later written by showSearch land on
                    // objects owned by this screen rather than on the picker's objects.
                    for (int i = 0; i < searchCriterionSelectedList.size(); i++) {
                        SearchCriterion SearchCriterion = new SearchCriterion();

                        SearchCriterion.setCriteriaDataType(searchCriterionSelectedList.get(i).getCriteriaDataType());
                        SearchCriterion.setCriteriaFieldDecimalSize(searchCriterionSelectedList.get(i).getCriteriaFieldDecimalSize());
                        SearchCriterion.setCriteriaFieldName(searchCriterionSelectedList.get(i).getCriteriaFieldName());
                        SearchCriterion.setCriteriaFieldSize(searchCriterionSelectedList.get(i).getCriteriaFieldSize());
                        SearchCriterion.setCriteriaId(searchCriterionSelectedList.get(i).getCriteriaId());
                        SearchCriterion.setCriteriaFieldDecimalSize(searchCriterionSelectedList.get(i).getCriteriaFieldDecimalSize());
                        SearchCriterion.setCriteriaNameSP(searchCriterionSelectedList.get(i).getCriteriaNameSP());
                        SearchCriterion.setCriteriaName(searchCriterionSelectedList.get(i).getCriteriaName());
                        SearchCriterion.setCriteriaType(searchCriterionSelectedList.get(i).getCriteriaType());
                        SearchCriterion.setIsCustomProperty(searchCriterionSelectedList.get(i).getIsCustomProperty());
                        SearchCriterion.setKeyCriteriaField(searchCriterionSelectedList.get(i).getKeyCriteriaField());
                        SearchCriterion.setObjectSubType(searchCriterionSelectedList.get(i).getObjectSubType());
                        SearchCriterion.setObjectType(searchCriterionSelectedList.get(i).getObjectType());
                        SearchCriterion.setRangeType(searchCriterionSelectedList.get(i).getRangeType());
                        SearchCriterion.setLovType(searchCriterionSelectedList.get(i).getLovType());

                        searchCriterionListtemp.add(SearchCriterion);

                    }

                    // Redraws with Load, so the link prefill applies to the new layout.
                    showSearch("Load");
                }

                // Cancelling keeps rows and values unchanged and only re-enables the tick icon.
                @Override
                public void searchCriteriaDialogNotSelected() {
                    img_tick_search.setEnabled(true);


                }
            });
        }
        // NoDialog mode, used for issue_attach_task with saved rows. The saved project rows are
        // replaced with the server versions, and the matching values are rebuilt from the
        // preference project before drawing.
        if (searchCriteriaCallFrom.equalsIgnoreCase("NoDialog"))
        {

            // Old project rows are nulled and purged the same way as values. The server rows are
            // then appended at the end of the list, so after such a reload the project rows appear
            // last.
            for (int i = 0; i < searchCriterionListtemp.size() ; i++) {
                if (searchCriterionListtemp.get(i).getCriteriaFieldName().equalsIgnoreCase("ORDER_NO") ||
                        searchCriterionListtemp.get(i).getCriteriaFieldName().equalsIgnoreCase("ORDER_DESCRIPTION") )
                {
                    searchCriterionListtemp.remove(i);
                    searchCriterionListtemp.add(i,null);
                }
            }
            while (searchCriterionListtemp.remove(null));
            for (int j = 0; j < criteriaList.size(); j++) {
                if (criteriaList.get(j).getCriteriaFieldName().equalsIgnoreCase("ORDER_NO") ||
                        criteriaList.get(j).getCriteriaFieldName().equalsIgnoreCase("ORDER_DESCRIPTION") )
                {
                    searchCriterionListtemp.add(criteriaList.get(j));
                }
            }
            // Adds prefilled custom entries for the two project fields, taken from the saved
            // project. Entries already in searchCustomClassList for these fields are removed first.
            for (int j = 0; j < searchCustomClassList.size(); j++) {
                if ((searchCustomClassList.get(j).getFieldName().equalsIgnoreCase("ORDER_DESCRIPTION") ||
                        searchCustomClassList.get(j).getFieldName().equalsIgnoreCase("ORDER_NO"))
                        && searchCustomClassList.get(j).getObjectType().equalsIgnoreCase(from)) {
                    searchCustomClassList.remove(j);
                    searchCustomClassList.add(j, null);
                }
            }
            while (searchCustomClassList.remove(null));
            // Builds one value per project row. ORDER_NO gets the project number and id, and
            // ORDER_DESCRIPTION gets the description with id -1. Both are tagged with the current
            // object type and edit-text id -1 until showSearch assigns the real id.
            for (int i = 0; i < criteriaList.size() ; i++) {
                if (criteriaList.get(i).getCriteriaFieldName().equalsIgnoreCase("ORDER_DESCRIPTION") ||
                        criteriaList.get(i).getCriteriaFieldName().equalsIgnoreCase("ORDER_NO") )
                {
                    SearchCustomClass searchCustomClass = new SearchCustomClass();
                    searchCustomClass.setCaption(criteriaList.get(i).getCriteriaName());
                    if (criteriaList.get(i).getCriteriaFieldName().equalsIgnoreCase("ORDER_NO"))
                    {
                        searchCustomClass.setDescription(sharedpreferences.getString("defectNcr Task Project String",""));
                        searchCustomClass.setInternalId(Integer.parseInt(sharedpreferences.getString("defectNcr Task Project Id", "-1")));
                        projectGlobal = Integer.parseInt(sharedpreferences.getString("defectNcr Task Project Id", "-1"));
                    }
                    if (criteriaList.get(i).getCriteriaFieldName().equalsIgnoreCase("ORDER_DESCRIPTION")) {
                        searchCustomClass.setDescription(sharedpreferences.getString("defectNcr Task Project Description String",""));
                        searchCustomClass.setInternalId(-1);
                    }
                    searchCustomClass.setCode("");
                    searchCustomClass.setObjectType(from);
                    searchCustomClass.setIsCustom(criteriaList.get(i).getIsCustomProperty());
                    searchCustomClass.setIsLov(criteriaList.get(i).getLovType());
                    searchCustomClass.setDataType(criteriaList.get(i).getCriteriaDataType());
                    searchCustomClass.setFieldName(criteriaList.get(i).getCriteriaFieldName());
                    searchCustomClass.setRangeType(criteriaList.get(i).getRangeType());
                    searchCustomClass.setEditTextId(-1);
                    this.searchCustomClassList.add(searchCustomClass);
                }
            }

            showSearch("Load");

        }
        // Dismissed in every mode, after the picker or the redrawn rows are on screen.
        pd.dismiss();
    }

    /**
     * A failed criteria request only dismisses pd and leaves the form as it was.
     */
    @Override
    public void searchCriteriaResponseError(String error) {
        pd.dismiss();
    }

    /**
     * Rebuilds every row from searchCriterionListtemp. For each row it finds the stored value,
     * creates a hinted edit text with a clear icon, sets focusability and input type by criteria
     * data type and type, and attaches click, editor and text listeners. On Load it also applies
     * the link prefill.
     */
    public void showSearch(String action) {

        linear_random_search_attachment_inner.removeAllViews();
        for (int i = 0; i < searchCriterionListtemp.size(); i++) {
            SearchCustomClass searchCustomClass = null;

            // The matching value must have the same field name, range type and object type. The
            // loop does not stop at a match, so when several entries match, the last one is shown.
            for (int j = 0; j < searchCustomClassList.size(); j++) {


                if (searchCustomClassList.get(j).getFieldName().equals(searchCriterionListtemp.get(i).getCriteriaFieldName())
                        && searchCustomClassList.get(j).getRangeType().equals(searchCriterionListtemp.get(i).getRangeType())
                        && searchCustomClassList.get(j).getObjectType().equalsIgnoreCase(this.from)) {
                    searchCustomClass = searchCustomClassList.get(j);


                }
            }

            // Restores projectGlobal from a saved project value, so the area, system, status and
            // approval pickers stay filtered by project after a reload.
            if (searchCustomClass != null && searchCustomClass.getFieldName().equalsIgnoreCase("ORDER_NO")) {
                projectGlobal = searchCustomClass.getInternalId();
            }
            // Each row is a horizontal LinearLayout with a 10 pixel top margin; its generated id
            // is stored on the criterion as the linear id.
            LinearLayout ll = new LinearLayout(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(0, 10, 0, 0);
            ll.setOrientation(LinearLayout.HORIZONTAL);
            ll.setLayoutParams(layoutParams);
            // View ids come from View.generateViewId and are recorded on the criterion and on the
            // value entries. Pickers, clearData and the project callback later find the edit text
            // through findViewById with these ids, which only resolves while this drawing of the
            // rows is on screen.
            int LinearLayoutid = View.generateViewId();
            ll.setId(LinearLayoutid);
            searchCriterionListtemp.get(i).setLinearId(LinearLayoutid);
            LinearLayout.LayoutParams textInputparams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The edit text takes 0.9 of the row width and the clear icon takes the remaining 0.1.
            textInputparams.weight = (float) 0.9;
            // The input layout is built through a ContextThemeWrapper so the hint style applies;
            // the criterion's display name becomes the floating hint.
            TextInputLayout txtInl = new TextInputLayout(new ContextThemeWrapper(this, R.style.EditTextHintAddDocument)
            );
            txtInl.setLayoutParams(textInputparams);
            txtInl.setHintTextAppearance(R.style.MyTextInputLayout);
            txtInl.setPadding(
                    8,
                    5,
                    0,
                    5
            );

            txtInl.setHint(searchCriterionListtemp.get(i).getCriteriaName());

            TextInputEditText txt = new TextInputEditText(this);
            int editTextid = View.generateViewId();
            searchCriterionListtemp.get(i).setEditTextId(editTextid);
            txt.setId(editTextid);
            txt.setBackground(getResources().getDrawable(R.drawable.document_add_edittext_custom));
            txt.setSingleLine();

            // The Roboto font is loaded from assets for each row as it is built.
            Typeface face = Typeface.createFromAsset(getResources().getAssets(), "fonts/roboto_regular.ttf");
            txt.setTypeface(face, Typeface.NORMAL);
            // The default input is single-line text without suggestions; branches below may switch
            // it to numbers or make the field non-focusable.
            txt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            // The edit text's tag holds its criterion.
            txt.setTag(searchCriterionListtemp.get(i));
            txt.setEnabled(true);
            txt.setImeOptions(EditorInfo.IME_ACTION_DONE);
            // Screens where getScreenSizes exceeds 8 get 20sp text; others get 16sp.
            if (commonService.getScreenSizes() > 8) {
                txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            } else {
                txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }
            // Version and sheet counts are capped at 6 characters.
            if (searchCriterionListtemp.get(i).getCriteriaFieldName().equalsIgnoreCase("VERSION_NO") || searchCriterionListtemp.get(i).getCriteriaFieldName().equalsIgnoreCase("NO_OF_SHEETS")) {

                txt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});

            }

            txt.setPadding(0, 10, 10, 10);
            if (searchCustomClass != null) {


                // Status, approval requirement, approval status and internal approval code fields
                // show the stored code; all other fields show the description.
                if (!searchCustomClass.getFieldName().equalsIgnoreCase("APR_REQ_CODE") &&
                        !searchCustomClass.getFieldName().equalsIgnoreCase("STATUS_CODE") &&
                        !searchCustomClass.getFieldName().equalsIgnoreCase("APP_STAT_CODE") &&
                        !searchCustomClass.getFieldName().equalsIgnoreCase("INT_APPR_STATUS_CODE")) {
                    txt.setText(searchCustomClass.getDescription());
                } else {
                    txt.setText(searchCustomClass.getCode());
                }
                // Every entry with this field name gets the new edit-text id. Matching is by name
                // only, so each such entry then points at the row just drawn.
                for (int k = 0; k < searchCustomClassList.size(); k++) {
                    if (searchCustomClassList.get(k).getFieldName().equalsIgnoreCase(searchCustomClass.getFieldName())) {
                        searchCustomClassList.get(k).setEditTextId(txt.getId());
                    }
                }
            }
            final SearchCriterion searchCriterion = searchCriterionListtemp.get(i);

            // fields that open a picker are not typed into directly
            if (searchCriterionListtemp.get(i).getCriteriaDataType() == 3) {
                // Date rows show the code, which holds the Mon-day-year text written by the date
                // picker; the description holds the year/month/day value that the search sends.
                txt.setFocusable(false);
                if (searchCustomClass != null) {
                    txt.setText(searchCustomClass.getCode());
                }
            } else if (searchCriterionListtemp.get(i).getCriteriaDataType() == 1 && (searchCriterionListtemp.get(i).getCriteriaType() == 5 || searchCriterionListtemp.get(i).getCriteriaType() == 1)) {
                // These rows, and the other non-focusable cases below, open a picker on click
                // instead of bringing up the keyboard.
                txt.setFocusable(false);

            } else if (searchCriterionListtemp.get(i).getCriteriaDataType() == 0 && searchCriterionListtemp.get(i).getCriteriaType() == 4 &&
                    ((searchCriterionListtemp.get(i).getCriteriaFieldName().equals("NO_OF_SHEETS") || searchCriterionListtemp.get(i).getCriteriaFieldName().equals("VERSION_NO")))) {
                // Sheet and version counts of data type 0 and type 4 get a numeric keyboard.
                txt.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else if (searchCriterionListtemp.get(i).getCriteriaDataType() == 2 && searchCriterionListtemp.get(i).getCriteriaType() == 4 &&
                    ((searchCriterionListtemp.get(i).getCriteriaFieldName().equals("CONTRIBUTION_TO_PROJECT") || searchCriterionListtemp.get(i).getCriteriaFieldName().equals("PERCENT_COMPLETED")))) {
                // Progress rows with a stored value stay focusable and show that value; empty ones
                // are not focusable.
                if (searchCustomClass != null) {
                    txt.setText(searchCustomClass.getDescription());
                    txt.clearFocus();
                } else {
                    txt.setFocusable(false);
                }

            } else if (searchCriterionListtemp.get(i).getCriteriaDataType() == 0 && searchCriterionListtemp.get(i).getCriteriaType() == 5) {
                // The remaining picker cases are chosen by data type and type or by field name.
                // Making them non-focusable means a tap goes to the click listener, which opens
                // the picker.
                txt.setFocusable(false);
            } else if (searchCriterionListtemp.get(i).getCriteriaDataType() == 0 && searchCriterionListtemp.get(i).getCriteriaType() == 2) {
                txt.setFocusable(false);
            } else if ((searchCriterionListtemp.get(i).getCriteriaDataType() == 2 || searchCriterionListtemp.get(i).getCriteriaDataType() == 0) && searchCriterionListtemp.get(i).getIsCustomProperty() == 1 && searchCriterionListtemp.get(i).getLovType() == 0) {
                if (txt.getText().toString().equalsIgnoreCase("")) {


                    searchCriterionListtemp.get(i).getCriteriaFieldDecimalSize();
                }
                txt.setFocusable(false);

            } else if (searchCriterionListtemp.get(i).getCriteriaFieldName().equals("LAST_EDITED_BY_ATTACH")
                    || searchCriterionListtemp.get(i).getCriteriaFieldName().equals("STATUS_CODE") || searchCriterionListtemp.get(i).getCriteriaFieldName().equals("OBSOLETE_STATUS") ||
                    searchCriterionListtemp.get(i).getCriteriaFieldName().equals("REV_REQ_INTERNAL")) {
                txt.setFocusable(false);
            } else if (searchCriterionListtemp.get(i).getIsCustomProperty() == 1 && (searchCriterionListtemp.get(i).getLovType() == 1 || searchCriterionListtemp.get(i).getLovType() == 2)) {
                txt.setFocusable(false);
            } else if (searchCriterion.getCriteriaType() == 6 && searchCriterion.getCriteriaDataType() == 0) {
                txt.setFocusable(false);
            } else if (searchCriterionListtemp.get(i).getIsCustomProperty() == 1 && (searchCriterionListtemp.get(i).getCriteriaType() == 0)) {


                // Custom rows of criteria type 0 that reach this branch are typed directly and
                // limited to the criterion's field size.
                txt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(searchCriterionListtemp.get(i).getCriteriaFieldSize())});


            }


            // The focus listener does nothing; clicks drive the pickers.
            txt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {

                }
            });
            // A click sends picker rows to controlOpener with this row's edit-text id and hides
            // the keyboard. A sheet count row of data type 0 and type 4 is matched before the
            // picker branches and does nothing, so it stays a typed field.
            txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    if (searchCriterion.getCriteriaDataType() == 3) {

                        controlOpener(searchCriterion, editTextid);
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(linear_random_search_attachment_inner.getWindowToken(), 0);

                    } else if (searchCriterion.getCriteriaDataType() == 1 && (searchCriterion.getCriteriaType() == 5 || searchCriterion.getCriteriaType() == 1)) {
                        controlOpener(searchCriterion, editTextid);
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(linear_random_search_attachment_inner.getWindowToken(), 0);
                    } else if (searchCriterion.getCriteriaDataType() == 0 && searchCriterion.getCriteriaType() == 4 && (searchCriterion.getCriteriaFieldName().equals("NO_OF_SHEETS"))) {

                    } else if (searchCriterion.getCriteriaDataType() == 0 && searchCriterion.getCriteriaType() == 5) {
                        controlOpener(searchCriterion, editTextid);
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(linear_random_search_attachment_inner.getWindowToken(), 0);
                    } else if (searchCriterion.getCriteriaDataType() == 0 && searchCriterion.getCriteriaType() == 2) {
                        controlOpener(searchCriterion, editTextid);
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(linear_random_search_attachment_inner.getWindowToken(), 0);
                    } else if ((searchCriterion.getCriteriaDataType() == 2 || searchCriterion.getCriteriaDataType() == 0) && searchCriterion.getIsCustomProperty() == 1 && searchCriterion.getLovType() == 0) {
                        controlOpener(searchCriterion, editTextid);
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(linear_random_search_attachment_inner.getWindowToken(), 0);

                    } else if (searchCriterion.getCriteriaFieldName().equals("LAST_EDITED_BY_ATTACH") || (searchCriterion.getCriteriaFieldName().equals("STATUS_CODE")) || searchCriterion.getCriteriaFieldName().equals("OBSOLETE_STATUS") ||
                            searchCriterion.getCriteriaFieldName().equals("REV_REQ_INTERNAL")) {
                        controlOpener(searchCriterion, editTextid);
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(linear_random_search_attachment_inner.getWindowToken(), 0);
                    } else if (searchCriterion.getIsCustomProperty() == 1 && (searchCriterion.getLovType() == 1 || searchCriterion.getLovType() == 2)) {
                        controlOpener(searchCriterion, editTextid);
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(linear_random_search_attachment_inner.getWindowToken(), 0);
                    } else if (searchCriterion.getCriteriaDataType() == 2 && searchCriterion.getCriteriaType() == 4 &&
                            ((searchCriterion.getCriteriaFieldName().equals("CONTRIBUTION_TO_PROJECT") || searchCriterion.getCriteriaFieldName().equals("PERCENT_COMPLETED")))) {

                        controlOpener(searchCriterion, editTextid);
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(linear_random_search_attachment_inner.getWindowToken(), 0);


                    } else if (searchCriterion.getCriteriaType() == 6 && searchCriterion.getCriteriaDataType() == 0) {
                        controlOpener(searchCriterion, editTextid);
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(linear_random_search_attachment_inner.getWindowToken(), 0);


                    }


                }
            });

            txt.setOnEditorActionListener(new EditText.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId,
                                              KeyEvent event) {

                    // Enter or Done hides the keyboard. Returning false lets the default Done
                    // handling run as well.
                    if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) ||
                            (actionId == EditorInfo.IME_ACTION_DONE)) {

                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(linear_random_search_attachment_inner.getWindowToken(), 0);

                    }
                    return false;
                }
            });


            txt.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence arg0, int start, int before, int count) {

                    Log.d("hello", "Hi");
                    // only free-text fields keep their typed value in the search list
                    if (searchCriterion.getCriteriaDataType() == 3) {

                    } else if (searchCriterion.getCriteriaDataType() == 1 && (searchCriterion.getCriteriaType() == 5 || searchCriterion.getCriteriaType() == 1)) {

                    } else if (searchCriterion.getCriteriaDataType() == 0 && searchCriterion.getCriteriaType() == 5) {

                    } else if (searchCriterion.getCriteriaDataType() == 0 && searchCriterion.getCriteriaType() == 2) {

                    } else if ((searchCriterion.getCriteriaDataType() == 2 || searchCriterion.getCriteriaDataType() == 0) && searchCriterion.getIsCustomProperty() == 1 && searchCriterion.getLovType() == 0) {

                    } else if (searchCriterion.getCriteriaFieldName().equals("LAST_EDITED_BY_ATTACH") || (searchCriterion.getCriteriaFieldName().equals("STATUS_CODE"))) {

                    } else if (searchCriterion.getIsCustomProperty() == 1 && (searchCriterion.getLovType() == 1 || searchCriterion.getLovType() == 2)) {

                    } else if (searchCriterion.getCriteriaDataType() == 2 && searchCriterion.getCriteriaType() == 4 &&
                            ((searchCriterion.getCriteriaFieldName().equals("CONTRIBUTION_TO_PROJECT") || searchCriterion.getCriteriaFieldName().equals("PERCENT_COMPLETED")))) {


                    } else {
                        // setText from pickers and from the link prefill also runs this watcher.
                        // For free-text rows, that is how prefilled text such as the link document
                        // number becomes an entry.
                        Log.d("text", txt.getText().toString().trim());
                        Log.d("before Enter text", searchCustomClassList.size() + "");
                        // An emptied row removes every entry of this field for the current object
                        // type, whatever its range type.
                        if (txt.getText().toString().length() == 0) {
                            // replace matching entries with null, then drop all nulls
                            for (int j = 0; j < searchCustomClassList.size(); j++) {
                                if (searchCustomClassList.get(j).getFieldName().equals(searchCriterion.getCriteriaFieldName())
                                        && searchCustomClassList.get(j).getObjectType().equalsIgnoreCase(from)) {
                                    searchCustomClassList.remove(j);
                                    searchCustomClassList.add(j, null);

                                }

                            }

                            while (searchCustomClassList.remove(null)) {
                            }
                        } else {

                            // Each change removes the field's previous entry and adds a fresh one
                            // holding the full current text, with id -1 and an empty code, so
                            // typing A then B leaves one entry AB. Text made only of spaces
                            // removes the entry without adding one. Otherwise the untrimmed text
                            // is stored.
                            for (int j = 0; j < searchCustomClassList.size(); j++) {
                                if (searchCustomClassList.get(j).getFieldName().equals(searchCriterion.getCriteriaFieldName())
                                        && searchCustomClassList.get(j).getObjectType().equalsIgnoreCase(from)) {

                                    searchCustomClassList.remove(j);
                                    searchCustomClassList.add(j, null);
                                }
                            }

                            while (searchCustomClassList.remove(null)) {
                            }


                            if (txt.getText().toString().trim().length() != 0) {

                                SearchCustomClass searchCustomClass = new SearchCustomClass();
                                searchCustomClass.setCaption(searchCriterion.getCriteriaName());
                                searchCustomClass.setDescription(txt.getText().toString());
                                searchCustomClass.setInternalId(-1);
                                searchCustomClass.setCode("");
                                searchCustomClass.setObjectType(from);
                                searchCustomClass.setDataType(searchCriterion.getCriteriaDataType());
                                searchCustomClass.setIsCustom(searchCriterion.getIsCustomProperty());
                                searchCustomClass.setIsLov(searchCriterion.getLovType());
                                searchCustomClass.setFieldName(searchCriterion.getCriteriaFieldName());
                                searchCustomClass.setRangeType(searchCriterion.getRangeType());
                                searchCustomClass.setEditTextId(txt.getId());
                                searchCustomClassList.add(searchCustomClass);
                            }
                        }
                        Log.d("after Enter text", searchCustomClassList.size() + "");
                    }

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });


            // The icon column has a fixed height of 45 pixels and is centred in its slot.
            LinearLayout.LayoutParams showImagesparams = new LinearLayout.LayoutParams(0, 45);
            showImagesparams.gravity = (Gravity.CENTER);
            showImagesparams.weight = (float) 0.1;
            ImageView iv = new ImageView(this);
            iv.setId(View.generateViewId());
            iv.setClickable(true);
            iv.setPadding(0, 20, 0, 0);
            iv.setLayoutParams(showImagesparams);
            iv.setFocusable(true);
            iv.setImageResource(R.drawable.ic_clear_black);


            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    // The clear icon clears this row through clearData, which also resets the
                    // dependent rows when this row is the project number.
                    clearData(searchCriterion, editTextid);


                }
            });

            // The edit text sits inside its input layout; the icon is added after it so it appears
            // to the right of the row.
            txtInl.addView(txt);


            // In the issue attach context the project rows are read-only. They are disabled,
            // multi-line so long project text wraps, and the clear icon is invisible but still
            // takes its space, so the project taken from preferences cannot be changed here.
            if (fromGlobal.equalsIgnoreCase("issue_attach_task") && (searchCriterion.getCriteriaFieldName().equalsIgnoreCase("ORDER_DESCRIPTION") || searchCriterion.getCriteriaFieldName().equalsIgnoreCase("ORDER_NO"))) {
                txt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                txt.setEnabled(false);
                txt.setSingleLine(false);
                iv.setVisibility(View.INVISIBLE);
            }
            ll.addView(txtInl);
            ll.addView(iv);


            linear_random_search_attachment_inner.addView(ll);

            // The link prefill runs only on Load. DOC_NO and SHEET_NO are filled with setText, and
            // the text watcher attached above turns that text into entries for free-text rows.
            if (existingAttachCustom != null && action.equalsIgnoreCase("Load")) {
                if (existingAttachCustom.getFrom().equalsIgnoreCase("Link")) {
                    if (searchCriterionListtemp.get(i).getCriteriaFieldName().equalsIgnoreCase("DOC_NO") && existingAttachCustom.getReserved_Document_Number() != null) {
                        txt.setText(existingAttachCustom.getReserved_Document_Number());

                    }
                    if (searchCriterionListtemp.get(i).getCriteriaFieldName().equalsIgnoreCase("SHEET_NO") && existingAttachCustom.getSheetNumber() != null) {
                        if (existingAttachCustom.getSheetNumber() != null)
                            txt.setText(existingAttachCustom.getSheetNumber() + "");
                    }

                    // A genealogy key other than null and -1 replaces the field's entry with one
                    // holding the link's genealogy string and key, so the search sends that string
                    // as it would a picked genealogy.
                    if (searchCriterionListtemp.get(i).getCriteriaFieldName().equalsIgnoreCase("GENEALOGY_STRING") && existingAttachCustom.getDocument_Genealogy_Key() != null && existingAttachCustom.getDocument_Genealogy_Key() != -1) {

                        for (int j = 0; j < searchCustomClassList.size(); j++) {
                            if (searchCustomClassList.get(j).getFieldName().equals(searchCriterion.getCriteriaFieldName())
                                    && searchCustomClassList.get(j).getObjectType().equalsIgnoreCase(from)) {
                                searchCustomClassList.remove(j);
                                searchCustomClassList.add(j, null);
                            }
                        }

                        while (searchCustomClassList.remove(null)) {
                        }
                        if (existingAttachCustom.getDocument_Genalogy_String() != null) {
                            txt.setText(existingAttachCustom.getDocument_Genalogy_String());
                        }
                        SearchCustomClass genealogySearchCustomClass = new SearchCustomClass();
                        genealogySearchCustomClass.setCaption(searchCriterionListtemp.get(i).getCriteriaName());
                        genealogySearchCustomClass.setDescription(existingAttachCustom.getDocument_Genalogy_String());
                        genealogySearchCustomClass.setInternalId(existingAttachCustom.getDocument_Genealogy_Key());
                        genealogySearchCustomClass.setCode("");
                        genealogySearchCustomClass.setIsCustom(searchCriterionListtemp.get(i).getIsCustomProperty());
                        genealogySearchCustomClass.setIsLov(searchCriterionListtemp.get(i).getLovType());
                        genealogySearchCustomClass.setFieldName(searchCriterionListtemp.get(i).getCriteriaFieldName());
                        genealogySearchCustomClass.setRangeType(searchCriterionListtemp.get(i).getRangeType());
                        genealogySearchCustomClass.setDataType(searchCriterionListtemp.get(i).getCriteriaDataType());
                        genealogySearchCustomClass.setObjectType(from);
                        genealogySearchCustomClass.setEditTextId(txt.getId());
                        searchCustomClassList.add(genealogySearchCustomClass);

                    }

                }

            }


        }

    }

    /**
     * Area reply. An empty list only shows a toast. Otherwise a two-section dialog lists the areas
     * together with the field's current entries, and the target row stays disabled until a choice
     * or a cancel.
     */
    @Override
    public void getAreaCodeResponse(AreaListResponse areaListResponse) {
        if (areaListResponse.getAreaList().size() == 0) {
            commonService.showToast(getString(R.string.Str_Area_Not_Available), AdvancedSearch.this);
        } else {
            // The scratch list gets the field's entries for the current object type before the
            // dialog is built.
            searchCustomClasstemp.clear();

            for (int k = 0; k < searchCustomClassList.size(); k++) {
                if (searchCustomClassList.get(k).getFieldName().equals(searchCriterionGlobal.getCriteriaFieldName()) && searchCustomClassList.get(k).getObjectType().equalsIgnoreCase(from)) {
                    searchCustomClasstemp.add(searchCustomClassList.get(k));
                }
            }
            singleSelcetionDialogTwoSection = new SingleSelcetionDialogTwoSection(AdvancedSearch.this, areaListResponse.getAreaList(), null, null, searchCustomClasstemp, 0);
            singleSelcetionDialogTwoSection.setCanceledOnTouchOutside(false);
            singleSelcetionDialogTwoSection.setCancelable(false);
            singleSelcetionDialogTwoSection.show();
            // The target row is found through the id recorded by controlOpener; it is disabled
            // while the dialog is open and re-enabled on choice or cancel.
            final EditText editText = findViewById(commonEdittextIdKeeper);

            editText.setEnabled(false);
            singleSelcetionDialogTwoSection.setSingleSelectionDialogTwoSectionListener(new SingleSelectionDialogTwoSectionListener() {

                // A choice replaces the field's entry. The area whose id equals selectedId
                // supplies the stored text: AREA_CODE keeps the passed value, and AREA_DESCRIPTION
                // keeps the area's description. If no area matches, the row stays empty, but an
                // entry with that id and no description is still added.
                @Override
                public void singleSelectedDialogValue(String selectedValue, int selectedId) {
                    editText.setEnabled(true);
                    editText.setText("");
                    for (int k = 0; k < searchCustomClassList.size(); k++) {
                        if (searchCustomClassList.get(k).getFieldName().equals(searchCriterionGlobal.getCriteriaFieldName()) && searchCustomClassList.get(k).getObjectType().equalsIgnoreCase(from)) {
                            searchCustomClassList.remove(k);
                            searchCustomClassList.add(k, null);
                        }
                    }
                    while (searchCustomClassList.remove(null)) {
                    }
                    SearchCustomClass searchCustomClass = new SearchCustomClass();
                    searchCustomClass.setCaption(searchCriterionGlobal.getCriteriaName());
                    for (int e = 0; e < areaListResponse.getAreaList().size(); e++) {
                        if (areaListResponse.getAreaList().get(e).getAreaCodeId() == selectedId) {
                            if (searchCriterionGlobal.getCriteriaFieldName().equalsIgnoreCase("AREA_CODE")) {
                                searchCustomClass.setDescription(selectedValue);
                                editText.setText(selectedValue);
                                break;
                            } else if (searchCriterionGlobal.getCriteriaFieldName().equalsIgnoreCase("AREA_DESCRIPTION")) {
                                searchCustomClass.setDescription(areaListResponse.getAreaList().get(e).getAreaDescription());
                                editText.setText(areaListResponse.getAreaList().get(e).getAreaDescription());
                                break;
                            }

                        }
                    }

                    searchCustomClass.setInternalId(selectedId);
                    searchCustomClass.setCode("");
                    searchCustomClass.setIsCustom(searchCriterionGlobal.getIsCustomProperty());
                    searchCustomClass.setIsLov(searchCriterionGlobal.getLovType());
                    searchCustomClass.setFieldName(searchCriterionGlobal.getCriteriaFieldName());
                    searchCustomClass.setRangeType(searchCriterionGlobal.getRangeType());
                    searchCustomClass.setObjectType(from);
                    searchCustomClass.setDataType(searchCriterionGlobal.getCriteriaDataType());
                    searchCustomClass.setEditTextId(commonEdittextIdKeeper);
                    searchCustomClassList.add(searchCustomClass);
                }

                @Override
                public void singleSelectionDialogValueString(String lowSelected, String rangeId, String highSelected) {


                }

                @Override
                public void singleSelectionDialogCancel() {
                    editText.setEnabled(true);
                }
            });
        }
        pd.dismiss();
    }

    /**
     * A failed area request only dismisses pd; no dialog opens and the row keeps its value.
     */
    @Override
    public void getAreaResponseError(String error) {
        pd.dismiss();
    }

    /**
     * Project list reply, requested after the security check. Each result row supplies the project
     * id, number and description from property positions 4, 5 and 6.
     */
    @Override
    public void getSearchObjectResponse(SearchObjectResponse searchObjectResponse) {
        List<ProjectDetails> projectDetailsList = new ArrayList<>();

        if (sharedpreferences.getBoolean("DocumentAddProjectEnabled", false)) {

            for (int m = 0; m < searchObjectResponse.getObjectSearchResults().size(); m++) {
                ProjectDetails projectDetails = new ProjectDetails();
                projectDetails.setOrderDescription(searchObjectResponse.getObjectSearchResults().get(m).get(6).getPropertyValue());
                projectDetails.setOrderId(searchObjectResponse.getObjectSearchResults().get(m).get(4).getPropertyValue());
                projectDetails.setOrderNo(searchObjectResponse.getObjectSearchResults().get(m).get(5).getPropertyValue());
                projectDetailsList.add(projectDetails);
            }

        } else {
            for (int m = 0; m < searchObjectResponse.getObjectSearchResults().size(); m++) {
                ProjectDetails projectDetails = new ProjectDetails();
                projectDetails.setOrderDescription(searchObjectResponse.getObjectSearchResults().get(m).get(6).getPropertyValue());
                projectDetails.setOrderId(searchObjectResponse.getObjectSearchResults().get(m).get(4).getPropertyValue());
                projectDetails.setOrderNo(searchObjectResponse.getObjectSearchResults().get(m).get(5).getPropertyValue());
                projectDetailsList.add(projectDetails);
            }
        }
        searchCustomClasstemp.clear();

        for (int k = 0; k < searchCustomClassList.size(); k++) {
            if (searchCustomClassList.get(k).getFieldName().equals(searchCriterionGlobal.getCriteriaFieldName()) && searchCustomClassList.get(k).getObjectType().equalsIgnoreCase(from)) {
                searchCustomClasstemp.add(searchCustomClassList.get(k));
            }
        }
        // The dialog lists the projects together with the field's current entries and the security
        // value from the last security reply.
        singleSelcetionDialogTwoSection = new SingleSelcetionDialogTwoSection(AdvancedSearch.this, null, projectDetailsList, null, searchCustomClasstemp, projectSecurityEnabled);
        singleSelcetionDialogTwoSection.setCanceledOnTouchOutside(false);
        singleSelcetionDialogTwoSection.setCancelable(false);
        singleSelcetionDialogTwoSection.show();
        final EditText editText = findViewById(commonEdittextIdKeeper);
        editText.setEnabled(false);


        singleSelcetionDialogTwoSection.setSingleSelectionDialogTwoSectionListener(new SingleSelectionDialogTwoSectionListener() {
            @Override
            public void singleSelectedDialogValue(String selectedValue, int selectedId) {
                editText.setEnabled(true);
                editText.setText("");
                editText.setText(selectedValue);
                // Choosing a project invalidates the project-dependent rows. projectGlobal is
                // reset to -2, and the approval, system, group, status and area entries of the
                // same range type and object type are removed from the scratch list and the main
                // list. Their edit texts are blanked.
                if (searchCriterionGlobal.getCriteriaFieldName().equalsIgnoreCase("ORDER_NO")) {
                    projectGlobal = -2;
                    for (int s = 0; s < searchCustomClasstemp.size(); s++) {
                        if (searchCustomClasstemp.get(s).getFieldName().equals("APR_REQ_CODE") || searchCustomClasstemp.get(s).getFieldName().equals("APR_REQ_DESC")
                                || searchCustomClasstemp.get(s).getFieldName().equals("APP_STAT_CODE") || searchCustomClasstemp.get(s).getFieldName().equals("APP_STATUS_DESCRIPTION")
                                || searchCustomClasstemp.get(s).getFieldName().equals("GROUP_CODE") || searchCustomClasstemp.get(s).getFieldName().equals("SYSTEM_CODE")
                                || searchCustomClasstemp.get(s).getFieldName().equals("GROUP_DESC") || searchCustomClasstemp.get(s).getFieldName().equals("STATUS_DESC")
                                || searchCustomClasstemp.get(s).getFieldName().equals("STATUS_CODE") || searchCustomClasstemp.get(s).getFieldName().equals("AREA_CODE")
                                || searchCustomClasstemp.get(s).getFieldName().equals("AREA_DESCRIPTION")) {
                            if (searchCustomClasstemp.get(s).getRangeType().equals(searchCriterionGlobal.getRangeType()) && searchCustomClassList.get(s).getObjectType().equalsIgnoreCase(from)) {
                                searchCustomClasstemp.remove(s);
                                searchCustomClasstemp.add(s, null);
                            }
                        }

                    }
                    while (searchCustomClasstemp.remove(null)) {
                    }
                    for (int s = 0; s < searchCustomClassList.size(); s++) {
                        if (searchCustomClassList.get(s).getFieldName().equals("APR_REQ_CODE") || searchCustomClassList.get(s).getFieldName().equals("APR_REQ_DESC")
                                || searchCustomClassList.get(s).getFieldName().equals("APP_STAT_CODE") || searchCustomClassList.get(s).getFieldName().equals("APP_STATUS_DESCRIPTION")
                                || searchCustomClassList.get(s).getFieldName().equals("GROUP_CODE") || searchCustomClassList.get(s).getFieldName().equals("SYSTEM_CODE")
                                || searchCustomClassList.get(s).getFieldName().equals("GROUP_DESC") || searchCustomClassList.get(s).getFieldName().equals("STATUS_DESC")
                                || searchCustomClassList.get(s).getFieldName().equals("STATUS_CODE") || searchCustomClassList.get(s).getFieldName().equals("AREA_CODE")
                                || searchCustomClassList.get(s).getFieldName().equals("AREA_DESCRIPTION")) {
                            if (searchCustomClassList.get(s).getRangeType().equals(searchCriterionGlobal.getRangeType()) && searchCustomClassList.get(s).getObjectType().equalsIgnoreCase(from)) {
                                // The dependent row is found through the edit-text id stored on
                                // its entry, which must belong to a row drawn by the current
                                // showSearch pass.
                                EditText editText1 = findViewById(searchCustomClassList.get(s).getEditTextId());
                                editText1.setText("");
                                searchCustomClassList.remove(s);
                                searchCustomClassList.add(s, null);
                            }
                        }

                    }
                    while (searchCustomClassList.remove(null)) {
                    }
                }
                // Then the edited field's own entry is replaced and projectGlobal takes the chosen
                // id. This runs for any field that used the project dialog, not only ORDER_NO.
                for (int k = 0; k < searchCustomClassList.size(); k++) {
                    if (searchCustomClassList.get(k).getFieldName().equals(searchCriterionGlobal.getCriteriaFieldName()) && searchCustomClassList.get(k).getObjectType().equalsIgnoreCase(from)) {
                        searchCustomClassList.remove(k);
                        searchCustomClassList.add(k, null);
                    }
                }
                while (searchCustomClassList.remove(null)) {
                }
                SearchCustomClass searchCustomClass = new SearchCustomClass();
                searchCustomClass.setCaption(searchCriterionGlobal.getCriteriaName());
                searchCustomClass.setDescription(selectedValue);
                searchCustomClass.setInternalId(selectedId);
                searchCustomClass.setCode("");
                searchCustomClass.setObjectType(from);
                searchCustomClass.setIsCustom(searchCriterionGlobal.getIsCustomProperty());
                searchCustomClass.setIsLov(searchCriterionGlobal.getLovType());
                searchCustomClass.setDataType(searchCriterionGlobal.getCriteriaDataType());
                searchCustomClass.setFieldName(searchCriterionGlobal.getCriteriaFieldName());
                searchCustomClass.setRangeType(searchCriterionGlobal.getRangeType());
                searchCustomClass.setEditTextId(commonEdittextIdKeeper);
                searchCustomClassList.add(searchCustomClass);
                projectGlobal = selectedId;
            }

            @Override
            public void singleSelectionDialogValueString(String lowSelected, String rangeId, String highSelected) {
            }

            @Override
            public void singleSelectionDialogCancel() {
                editText.setEnabled(true);
            }

        });

        pd.dismiss();
    }

    /**
     * A failed project list request only dismisses pd.
     */
    @Override
    public void getSearchObjectError(String error) {
        pd.dismiss();

    }

    /**
     * System reply, with the same flow as the area reply. GROUP_CODE and SYSTEM_CODE store the
     * passed value, and GROUP_DESC stores the matching system's description. The chosen id is kept
     * as the internal id.
     */
    @Override
    public void getSystemResponse(SystemListResponse systemListResponse) {
        if (systemListResponse.getSystemLists().size() == 0) {
            commonService.showToast(getString(R.string.Str_System_Not_Available), AdvancedSearch.this);
        } else {
            searchCustomClasstemp.clear();

            for (int k = 0; k < searchCustomClassList.size(); k++) {
                if (searchCustomClassList.get(k).getFieldName().equals(searchCriterionGlobal.getCriteriaFieldName()) && searchCustomClassList.get(k).getObjectType().equalsIgnoreCase(from)) {
                    searchCustomClasstemp.add(searchCustomClassList.get(k));
                }
            }
            singleSelcetionDialogTwoSection = new SingleSelcetionDialogTwoSection(AdvancedSearch.this, null, null, systemListResponse.getSystemLists(), searchCustomClasstemp, 0);
            singleSelcetionDialogTwoSection.setCanceledOnTouchOutside(false);
            singleSelcetionDialogTwoSection.setCancelable(false);
            singleSelcetionDialogTwoSection.show();
            final EditText editText = findViewById(commonEdittextIdKeeper);
            editText.setEnabled(false);


            singleSelcetionDialogTwoSection.setSingleSelectionDialogTwoSectionListener(new SingleSelectionDialogTwoSectionListener() {
                @Override
                public void singleSelectedDialogValue(String selectedValue, int selectedId) {
                    editText.setEnabled(true);

                    editText.setText("");
                    for (int k = 0; k < searchCustomClassList.size(); k++) {
                        if (searchCustomClassList.get(k).getFieldName().equals(searchCriterionGlobal.getCriteriaFieldName()) && searchCustomClassList.get(k).getObjectType().equalsIgnoreCase(from)) {
                            searchCustomClassList.remove(k);
                            searchCustomClassList.add(k, null);
                        }
                    }
                    while (searchCustomClassList.remove(null)) {
                    }
                    SearchCustomClass searchCustomClass = new SearchCustomClass();
                    searchCustomClass.setCaption(searchCriterionGlobal.getCriteriaName());
                    for (int e = 0; e < systemListResponse.getSystemLists().size(); e++) {
                        if (systemListResponse.getSystemLists().get(e).getSystemId() == selectedId) {
                            if (searchCriterionGlobal.getCriteriaFieldName().equalsIgnoreCase("GROUP_CODE") || searchCriterionGlobal.getCriteriaFieldName().equalsIgnoreCase("SYSTEM_CODE")) {
                                editText.setText(selectedValue);
                                searchCustomClass.setDescription(selectedValue);
                                break;
                            } else if (searchCriterionGlobal.getCriteriaFieldName().equalsIgnoreCase("GROUP_DESC")) {
                                searchCustomClass.setDescription(systemListResponse.getSystemLists().get(e).getSystemDescription());
                                editText.setText(systemListResponse.getSystemLists().get(e).getSystemDescription());
                                break;
                            }

                        }
                    }

                    searchCustomClass.setInternalId(selectedId);
                    searchCustomClass.setCode("");
                    searchCustomClass.setIsCustom(searchCriterionGlobal.getIsCustomProperty());
                    searchCustomClass.setIsLov(searchCriterionGlobal.getLovType());
                    searchCustomClass.setFieldName(searchCriterionGlobal.getCriteriaFieldName());
                    searchCustomClass.setRangeType(searchCriterionGlobal.getRangeType());
                    searchCustomClass.setDataType(searchCriterionGlobal.getCriteriaDataType());
                    searchCustomClass.setObjectType(from);
                    searchCustomClass.setEditTextId(commonEdittextIdKeeper);
                    searchCustomClassList.add(searchCustomClass);
                }

                @Override
                public void singleSelectionDialogValueString(String lowSelected, String rangeId, String highSelected) {

                }

                @Override
                public void singleSelectionDialogCancel() {
                    editText.setEnabled(true);
                }
            });
        }
        pd.dismiss();
    }


    /**
     * A failed system request only dismisses pd.
     */
    @Override
    public void getSystemResponseError(String error) {
        pd.dismiss();
    }
    /**
     * Life cycle status reply. The dialog returns a description and a code. STATUS_DESC shows the
     * description and STATUS_CODE shows the code, and the entry stores both with id -1, so the
     * search sends the code or the description depending on the field.
     */
    @Override
    public void getLifeCycleStatusResponse(LifeCycleStatusListResponse lifeCycleStatusListResponse) {
        final EditText editText;
        if (lifeCycleStatusListResponse.getLifeCycleStatusLists().size() == 0) {
            commonService.showToast(getString(R.string.Str_Life_Cycle_Status_Not_Available), this);
        } else {

            searchCustomClasstemp.clear();
            for(int i=0;i<searchCustomClassList.size();i++){

                if (searchCustomClassList.get(i).getFieldName().equals(searchCriterionGlobal.getCriteriaFieldName()) && searchCustomClassList.get(i).getObjectType().equalsIgnoreCase(from)){

                    searchCustomClasstemp.add(searchCustomClassList.get(i));
                }
            }
            // This constructor takes the lists in separate slots, with the row caption as title.
            singleSelcetionDialogTwoSection = new SingleSelcetionDialogTwoSection(this, lifeCycleStatusListResponse.getLifeCycleStatusLists(), null, null, null,searchCustomClasstemp,searchCriterionGlobal.getCriteriaName());
            singleSelcetionDialogTwoSection.setCanceledOnTouchOutside(false);
            singleSelcetionDialogTwoSection.setCancelable(false);
            singleSelcetionDialogTwoSection.show();

            editText = findViewById(commonEdittextIdKeeper);
            editText.setEnabled(false);

            // Only the string callback carries a choice in this dialog mode; the int callback does
            // nothing.
            singleSelcetionDialogTwoSection.setSingleSelectionDialogTwoSectionListener(new SingleSelectionDialogTwoSectionListener() {
                @Override
                public void singleSelectionDialogValueString(String string, String code, String string1) {

                    editText.setEnabled(true);
                    editText.setText("");

                    if(searchCriterionGlobal.getCriteriaFieldName().equals("STATUS_DESC")){
                        editText.setText(string);
                    }
                    if(searchCriterionGlobal.getCriteriaFieldName().equals("STATUS_CODE")){
                        editText.setText(code);
                    }
                    for(int i=0;i<searchCustomClassList.size();i++){

                        if (searchCustomClassList.get(i).getFieldName().equals(searchCriterionGlobal.getCriteriaFieldName()) && searchCustomClassList.get(i).getObjectType().equalsIgnoreCase(from)){

                            searchCustomClassList.remove(i);
                            searchCustomClassList.add(i, null);
                        }
                    }
                    // drop the entries marked with null above
                    while (true){
                        boolean removeStatus = searchCustomClassList.remove(null);
                        if (removeStatus == false){
                            break;
                        }
                    }

                    SearchCustomClass searchCustomClass = new SearchCustomClass();
                    searchCustomClass.setCaption(searchCriterionGlobal.getCriteriaName());
                    searchCustomClass.setDescription(string);
                    searchCustomClass.setInternalId(-1);
                    searchCustomClass.setCode(code);
                    searchCustomClass.setObjectType(from);
                    searchCustomClass.setIsCustom(searchCriterionGlobal.getIsCustomProperty());
                    searchCustomClass.setIsLov(searchCriterionGlobal.getLovType());
                    searchCustomClass.setFieldName(searchCriterionGlobal.getCriteriaFieldName());
                    searchCustomClass.setRangeType(searchCriterionGlobal.getRangeType());
                    searchCustomClass.setDataType(searchCriterionGlobal.getCriteriaDataType());
                    searchCustomClass.setEditTextId(commonEdittextIdKeeper);

                    searchCustomClassList.add(searchCustomClass);

                }

                @Override
                public void singleSelectedDialogValue(String string, int i) {

                }

                @Override
                public void singleSelectionDialogCancel() {
                editText.setEnabled(true);
                }
            });
        }
        pd.dismiss();
    }

    /**
     * A failed life cycle request only dismisses pd.
     */
    @Override
    public void getLifeCycleStatusResponseError(String message) {

        pd.dismiss();
    }



    /**
     * Sheet size reply. Sizes whose size text is null are dropped, and the SHT_DESC row caption
     * becomes the dialog's field name and description. The chosen text is stored as the
     * description, with the dialog's int argument as internal id.
     */
    @Override
    public void getSheetSizeResponse(SheetSizeList sheetSizeList) {
        final EditText editText;
        if(sheetSizeList.getSheetSizeResponseCollection().size() == 0){
            commonService.showToast(getString(R.string.Str_Sheet_Size_Not_Available),this);
        }else{
            List<SheetSizeListResponse> sheetSizeListResponses = new ArrayList<>();

            for(int i=0;i<sheetSizeList.getSheetSizeResponseCollection().size();i++){

                if (sheetSizeList.getSheetSizeResponseCollection().get(i).getSheetSize()!=null){

                    sheetSizeListResponses.add(sheetSizeList.getSheetSizeResponseCollection().get(i));
                }
            }

            // The title comes from the SHT_DESC row only if such a row is shown; otherwise the
            // settings object stays unfilled.
            MobileObjectFieldSettings mobileObjectFieldSettings = new MobileObjectFieldSettings();
            for(int i=0;i<searchCriterionListtemp.size();i++){

                if (searchCriterionListtemp.get(i).getCriteriaFieldName().equals("SHT_DESC")){
                    mobileObjectFieldSettings.setFieldName(searchCriterionListtemp.get(i).getCriteriaName());
                    mobileObjectFieldSettings.setFieldDescription(searchCriterionListtemp.get(i).getCriteriaName());
                }
            }

            searchCustomClasstemp.clear();
            for(int i=0;i<searchCustomClassList.size();i++){

                if (searchCustomClassList.get(i).getFieldName().equals(searchCriterionGlobal.getCriteriaFieldName()) && searchCustomClassList.get(i).getObjectType().equalsIgnoreCase(from)){

                    searchCustomClasstemp.add(searchCustomClassList.get(i));
                }
            }

            editText = findViewById(commonEdittextIdKeeper);

            // This dialog is given the whole value list rather than the scratch list filled just
            // above.
            SingleSelectionDialog singleSelectionDialog = new SingleSelectionDialog(this,sheetSizeListResponses,null,mobileObjectFieldSettings,searchCustomClassList);
            singleSelectionDialog.setCanceledOnTouchOutside(false);
            singleSelectionDialog.setCancelable(false);
            singleSelectionDialog.show();
            editText.setEnabled(false);
            singleSelectionDialog.setSingleSelectionDialogListener(new SingleSelectionDialogListener() {
                @Override
                public void singleSelectedDialogValue(String string, int objectType) {

                    editText.setEnabled(true);
                    editText.setText("");
                    editText.setText(string);

                    for(int i=0;i<searchCustomClassList.size();i++){

                        if (searchCustomClassList.get(i).getFieldName().equals(searchCriterionGlobal.getCriteriaFieldName()) && searchCustomClassList.get(i).getObjectType().equalsIgnoreCase(from)){

                            searchCustomClassList.remove(i);
                            searchCustomClassList.add(i, null);
                        }
                    }
                    // drop the entries marked with null above
                    while (true){
                        boolean removeStatus = searchCustomClassList.remove(null);
                        if (removeStatus == false){
                            break;
                        }
                    }

                    SearchCustomClass searchCustomClass = new SearchCustomClass();
                    searchCustomClass.setCaption(searchCriterionGlobal.getCriteriaName());
                    searchCustomClass.setDescription(string);
                    searchCustomClass.setInternalId(objectType);
                    searchCustomClass.setCode("");
                    searchCustomClass.setObjectType(from);
                    searchCustomClass.setIsCustom(searchCriterionGlobal.getIsCustomProperty());
                    searchCustomClass.setIsLov(searchCriterionGlobal.getLovType());
                    searchCustomClass.setFieldName(searchCriterionGlobal.getCriteriaFieldName());
                    searchCustomClass.setRangeType(searchCriterionGlobal.getRangeType());
                    searchCustomClass.setDataType(searchCriterionGlobal.getCriteriaDataType());
                    searchCustomClass.setEditTextId(commonEdittextIdKeeper);

                    searchCustomClassList.add(searchCustomClass);
                }

                @Override
                public void singleSelectedDialogCancel() {
                    editText.setEnabled(true);
                }

                @Override
                public void singleSelecedDialogStringValue(String string, String string1) {

                }
            });
        }
        pd.dismiss();
    }

    /**
     * A failed sheet size request only dismisses pd.
     */
    @Override
    public void getSheetSizeError(String message) {

        pd.dismiss();
    }



    /**
     * Approval requirement reply. APR_REQ_CODE shows the returned code and APR_REQ_DESC the
     * description; the entry keeps both with id -1.
     */
    @Override
    public void getApprovalRequirementResponse(ApprovalRequirementListResponse approvalRequirementListResponse) {
        if(approvalRequirementListResponse.getApprovalRequirementLists().size() ==0 ){
            commonService.showToast(getString(R.string.Str_Approval_Requirement_Not_Available),this);
        }else{
            final EditText editText;
            searchCustomClasstemp.clear();
            for(int i=0;i<searchCustomClassList.size();i++){

                if (searchCustomClassList.get(i).getFieldName().equals(searchCriterionGlobal.getCriteriaFieldName()) && searchCustomClassList.get(i).getObjectType().equalsIgnoreCase(from)){

                    searchCustomClasstemp.add(searchCustomClassList.get(i));
                }
            }
            singleSelcetionDialogTwoSection = new SingleSelcetionDialogTwoSection(this,null,approvalRequirementListResponse.getApprovalRequirementLists(),null,null,searchCustomClasstemp,searchCriterionGlobal.getCriteriaName());
            singleSelcetionDialogTwoSection.setCanceledOnTouchOutside(false);
            singleSelcetionDialogTwoSection.setCancelable(false);
            singleSelcetionDialogTwoSection.show();

             editText = findViewById(commonEdittextIdKeeper);
            editText.setEnabled(false);
            singleSelcetionDialogTwoSection.setSingleSelectionDialogTwoSectionListener(new SingleSelectionDialogTwoSectionListener() {
                @Override
                public void singleSelectionDialogValueString(String string, String code, String string1) {

                    editText.setEnabled(true);

                    if(searchCriterionGlobal.getCriteriaFieldName().equals("APR_REQ_CODE")){
                        editText.setText(code);
                    }
                    if(searchCriterionGlobal.getCriteriaFieldName().equals("APR_REQ_DESC")){
                        editText.setText(string);
                    }
                    for(int i=0;i<searchCustomClassList.size();i++){

                        if (searchCustomClassList.get(i).getFieldName().equals(searchCriterionGlobal.getCriteriaFieldName()) && searchCustomClassList.get(i).getObjectType().equalsIgnoreCase(from)){

                            searchCustomClassList.remove(i);
                            searchCustomClassList.add(i, null);
                        }
                    }
                    // drop the entries marked with null above
                    while (true){
                        boolean removeStatus = searchCustomClassList.remove(null);
                        if (removeStatus == false){
                            break;
                        }
                    }

                    SearchCustomClass searchCustomClass = new SearchCustomClass();
                    searchCustomClass.setCaption(searchCriterionGlobal.getCriteriaName());
                    searchCustomClass.setDescription(string);
                    searchCustomClass.setInternalId(-1);
                    searchCustomClass.setCode(code);
                    searchCustomClass.setObjectType(from);
                    searchCustomClass.setIsCustom(searchCriterionGlobal.getIsCustomProperty());
                    searchCustomClass.setIsLov(searchCriterionGlobal.getLovType());
                    searchCustomClass.setFieldName(searchCriterionGlobal.getCriteriaFieldName());
                    searchCustomClass.setRangeType(searchCriterionGlobal.getRangeType());
                    searchCustomClass.setDataType(searchCriterionGlobal.getCriteriaDataType());
                    searchCustomClass.setEditTextId(commonEdittextIdKeeper);

                    searchCustomClassList.add(searchCustomClass);


                }

                // This dialog reports choices through the string callback, so the int callback
                // only shows a toast.
                @Override
                public void singleSelectedDialogValue(String string, int i) {
                    commonService.showToast(getString(R.string.Str_System_Not_Available),AdvancedSearch.this);
                }

                @Override
                public void singleSelectionDialogCancel() {
                    editText.setEnabled(true);
                }

            });

        }
        pd.dismiss();
    }

    /**
     * A failed approval requirement request only dismisses pd.
     */
    @Override
    public void getApprovalRequirementError(String message) {

        pd.dismiss();
    }



    /**
     * Approval status reply, with the same pattern for APP_STAT_CODE, which shows the code, and
     * APP_STATUS_DESCRIPTION, which shows the description.
     */
    @Override
    public void getApprovalStatusResponse(ApprovalStatusListResponse approvalStatusListResponse) {
        if(approvalStatusListResponse.getApprovalStatusList().size() == 0){
            commonService.showToast(getString(R.string.Str_Approval_Status_Code_Not_Available),this);
        }else{
            final EditText editText;
            searchCustomClasstemp.clear();
            for(int i=0;i<searchCustomClassList.size();i++){

                if (searchCustomClassList.get(i).getFieldName().equals(searchCriterionGlobal.getCriteriaFieldName()) && searchCustomClassList.get(i).getObjectType().equalsIgnoreCase(from)){

                    searchCustomClasstemp.add(searchCustomClassList.get(i));
                }
            }
            singleSelcetionDialogTwoSection = new SingleSelcetionDialogTwoSection(this,null,null,approvalStatusListResponse.getApprovalStatusList(),null,searchCustomClasstemp,searchCriterionGlobal.getCriteriaName());
            singleSelcetionDialogTwoSection.setCanceledOnTouchOutside(false);
            singleSelcetionDialogTwoSection.setCancelable(false);
            singleSelcetionDialogTwoSection.show();

             editText = findViewById(commonEdittextIdKeeper);
            editText.setEnabled(false);

            singleSelcetionDialogTwoSection.setSingleSelectionDialogTwoSectionListener(new SingleSelectionDialogTwoSectionListener() {
                @Override
                public void singleSelectionDialogValueString(String string, String code, String string1) {

                    editText.setEnabled(true);
                    if(searchCriterionGlobal.getCriteriaFieldName().equals("APP_STAT_CODE")){
                        editText.setText(code);
                    }
                    if(searchCriterionGlobal.getCriteriaFieldName().equals("APP_STATUS_DESCRIPTION")){
                        editText.setText(string);
                    }
                    for(int i=0;i<searchCustomClassList.size();i++){

                        if (searchCustomClassList.get(i).getFieldName().equals(searchCriterionGlobal.getCriteriaFieldName()) && searchCustomClassList.get(i).getObjectType().equalsIgnoreCase(from)){

                            searchCustomClassList.remove(i);
                            searchCustomClassList.add(i, null);
                        }
                    }
                    // drop the entries marked with null above
                    while (true){
                        boolean removeStatus = searchCustomClassList.remove(null);
                        if (removeStatus == false){
                            break;
                        }
                    }

                    SearchCustomClass searchCustomClass = new SearchCustomClass();
                    searchCustomClass.setCaption(searchCriterionGlobal.getCriteriaName());
                    searchCustomClass.setDescription(string);
                    searchCustomClass.setInternalId(-1);
                    searchCustomClass.setCode(code);
                    searchCustomClass.setObjectType(from);
                    searchCustomClass.setIsCustom(searchCriterionGlobal.getIsCustomProperty());
                    searchCustomClass.setIsLov(searchCriterionGlobal.getLovType());
                    searchCustomClass.setFieldName(searchCriterionGlobal.getCriteriaFieldName());
                    searchCustomClass.setRangeType(searchCriterionGlobal.getRangeType());
                    searchCustomClass.setDataType(searchCriterionGlobal.getCriteriaDataType());
                    searchCustomClass.setEditTextId(commonEdittextIdKeeper);

                    searchCustomClassList.add(searchCustomClass);
                }

                @Override
                public void singleSelectedDialogValue(String string, int i) {
                    commonService.showToast(getString(R.string.Str_System_Not_Available),AdvancedSearch.this);

                }

                @Override
                public void singleSelectionDialogCancel() {
                    editText.setEnabled(true);
                }

            });
        }
        pd.dismiss();
    }

    /**
     * A failed approval status request only dismisses pd.
     */
    @Override
    public void getApprovalStatusError(String message) {

        pd.dismiss();
    }


    /**
     * Internal approval status reply. INT_APPR_STATUS_CODE shows the code and INTR_STAT_DESC the
     * description, and both are stored with id -1.
     */
    @Override
    public void getInternalApprovalStatusResponse(InternalApprovalStatusListResponse internalApprovalStatusListResponse) {
        if(internalApprovalStatusListResponse.getInternalApprovalStatusCollection().size() == 0){
            commonService.showToast(getString(R.string.Str_Approval_Requirement_Not_Available),this);
        }else{
            final EditText editText;
            searchCustomClasstemp.clear();
            for(int i=0;i<searchCustomClassList.size();i++){

                if (searchCustomClassList.get(i).getFieldName().equals(searchCriterionGlobal.getCriteriaFieldName()) && searchCustomClassList.get(i).getObjectType().equalsIgnoreCase(from)){

                    searchCustomClasstemp.add(searchCustomClassList.get(i));
                }
            }
            singleSelcetionDialogTwoSection = new SingleSelcetionDialogTwoSection(this,null,null,null,internalApprovalStatusListResponse.getInternalApprovalStatusCollection(),searchCustomClasstemp,searchCriterionGlobal.getCriteriaName());
            singleSelcetionDialogTwoSection.setCanceledOnTouchOutside(false);
            singleSelcetionDialogTwoSection.setCancelable(false);
            singleSelcetionDialogTwoSection.show();

             editText = findViewById(commonEdittextIdKeeper);
            editText.setEnabled(false);

            singleSelcetionDialogTwoSection.setSingleSelectionDialogTwoSectionListener(new SingleSelectionDialogTwoSectionListener() {
                @Override
                public void singleSelectionDialogValueString(String string, String code, String string1) {

                    editText.setEnabled(true);
                    if(searchCriterionGlobal.getCriteriaFieldName().equals("INT_APPR_STATUS_CODE")){
                        editText.setText(code);
                    }
                    if(searchCriterionGlobal.getCriteriaFieldName().equals("INTR_STAT_DESC")){
                        editText.setText(string);
                    }
                    for(int i=0;i<searchCustomClassList.size();i++){

                        if (searchCustomClassList.get(i).getFieldName().equals(searchCriterionGlobal.getCriteriaFieldName()) && searchCustomClassList.get(i).getObjectType().equalsIgnoreCase(from)){

                            searchCustomClassList.remove(i);
                            searchCustomClassList.add(i, null);
                        }
                    }
                    // drop the entries marked with null above
                    while (true){
                        boolean removeStatus = searchCustomClassList.remove(null);
                        if (removeStatus == false){
                            break;
                        }
                    }

                    SearchCustomClass searchCustomClass = new SearchCustomClass();
                    searchCustomClass.setCaption(searchCriterionGlobal.getCriteriaName());
                    searchCustomClass.setDescription(string);
                    searchCustomClass.setInternalId(-1);
                    searchCustomClass.setCode(code);
                    searchCustomClass.setObjectType(from);
                    searchCustomClass.setIsCustom(searchCriterionGlobal.getIsCustomProperty());
                    searchCustomClass.setIsLov(searchCriterionGlobal.getLovType());
                    searchCustomClass.setFieldName(searchCriterionGlobal.getCriteriaFieldName());
                    searchCustomClass.setRangeType(searchCriterionGlobal.getRangeType());
                    searchCustomClass.setDataType(searchCriterionGlobal.getCriteriaDataType());
                    searchCustomClass.setEditTextId(commonEdittextIdKeeper);

                    searchCustomClassList.add(searchCustomClass);
                }

                @Override
                public void singleSelectedDialogValue(String string, int i) {
                    commonService.showToast(getString(R.string.Str_System_Not_Available),AdvancedSearch.this);
                }

                @Override
                public void singleSelectionDialogCancel() {
                    editText.setEnabled(true);
                }

            });
        }
        pd.dismiss();
    }

    /**
     * A failed internal approval request only dismisses pd.
     */
    @Override
    public void getInternalApprovalError(String message) {

        pd.dismiss();
    }


    /**
     * User list reply; no empty check is made. The chosen name is shown and stored as the
     * description, and the second string is stored as the code, which the search sends for every
     * user field.
     */
    @Override
    public void getUsersResponse(UserListResponse userListResponse) {
        searchCustomClasstemp.clear();
        for (int i = 0; i < searchCustomClassList.size(); i++) {
            if (searchCustomClassList.get(i).getFieldName().equals(searchCriterionGlobal.getCriteriaFieldName()) && searchCustomClassList.get(i).getObjectType().equalsIgnoreCase(from)) {
                searchCustomClasstemp.add(searchCustomClassList.get(i));
            }
        }
        // The title comes from the shown row with the same field name as the criterion being
        // edited.
        final MobileObjectFieldSettings mobileObjectFieldSettings = new MobileObjectFieldSettings();
        for (int i = 0; i < searchCriterionListtemp.size(); i++) {
            if (searchCriterionGlobal.getCriteriaFieldName().equals(searchCriterionListtemp.get(i).getCriteriaFieldName())) {
                mobileObjectFieldSettings.setFieldName(searchCriterionListtemp.get(i).getCriteriaName());
                mobileObjectFieldSettings.setFieldDescription(searchCriterionListtemp.get(i).getCriteriaName());
            }
        }

        SingleSelectionDialog singleSelectionDialog = new SingleSelectionDialog(this, null, userListResponse.getUserListResponseCollection(), mobileObjectFieldSettings, searchCustomClasstemp);

        final EditText editText = findViewById(commonEdittextIdKeeper);
        editText.setEnabled(false);

        singleSelectionDialog.setCancelable(false);
        singleSelectionDialog.setCanceledOnTouchOutside(false);
        singleSelectionDialog.show();

        singleSelectionDialog.setSingleSelectionDialogListener(new SingleSelectionDialogListener() {
            @Override
            public void singleSelecedDialogStringValue(String str, String licenceCode) {
                editText.setEnabled(true);
                editText.setText(str);
                for (int i = 0; i < searchCustomClassList.size(); i++) {
                    if (searchCustomClassList.get(i).getFieldName().equals(searchCriterionGlobal.getCriteriaFieldName()) && searchCustomClassList.get(i).getObjectType().equalsIgnoreCase(from)) {
                        searchCustomClassList.remove(i);
                        searchCustomClassList.add(i, null);
                    }
                }
                while (searchCustomClassList.remove(null)) ;


                SearchCustomClass searchCustomClass = new SearchCustomClass();
                searchCustomClass.setCaption(searchCriterionGlobal.getCriteriaName());
                searchCustomClass.setDescription(str);
                searchCustomClass.setInternalId(-1);
                searchCustomClass.setCode(licenceCode);
                searchCustomClass.setObjectType(from);
                searchCustomClass.setIsCustom(searchCriterionGlobal.getIsCustomProperty());
                searchCustomClass.setIsLov(searchCriterionGlobal.getLovType());
                searchCustomClass.setFieldName(searchCriterionGlobal.getCriteriaFieldName());
                searchCustomClass.setRangeType(searchCriterionGlobal.getRangeType());
                searchCustomClass.setDataType(searchCriterionGlobal.getCriteriaDataType());
                searchCustomClass.setEditTextId(commonEdittextIdKeeper);
                searchCustomClassList.add(searchCustomClass);
            }

            @Override
            public void singleSelectedDialogCancel() {
                editText.setEnabled(true);
            }

            @Override
            public void singleSelectedDialogValue(String str, int selectedPosition) {
            }
        });
        pd.dismiss();
    }


    /**
     * A failed user request only dismisses pd.
     */
    @Override
    public void getUserError(String s) {
        pd.dismiss();
    }

    /**
     * Origin reply. A single-item dialog lists the origin types, and the chosen text and id are
     * stored.
     */
    @Override
    public void getOriginResponse(OriginTypeResponse originTypeResponse) {
        searchCustomClasstemp.clear();
        for (int i = 0; i < searchCustomClassList.size(); i++) {
            if (searchCustomClassList.get(i).getFieldName().equals(searchCriterionGlobal.getCriteriaFieldName()) && searchCustomClassList.get(i).getObjectType().equalsIgnoreCase(from)) {
                searchCustomClasstemp.add(searchCustomClassList.get(i));
            }
        }

        singleItemDialog = new SingleItemDialog(this, null, originTypeResponse.getOriginTypeLists(), searchCustomClasstemp, searchCriterionGlobal.getCriteriaName());
        singleItemDialog.setCancelable(false);
        singleItemDialog.setCanceledOnTouchOutside(false);

        final EditText editText = findViewById(commonEdittextIdKeeper);
        editText.setEnabled(false);
        singleItemDialog.show();

        singleItemDialog.setSingleItemDialogListener(new SingleItemDialogListener() {
            @Override
            public void singleItemDialogValue(String value, int id) {
                editText.setEnabled(true);
                editText.setText(value);
                for (int i = 0; i < searchCustomClassList.size(); i++) {
                    if (searchCustomClassList.get(i).getFieldName().equals(searchCriterionGlobal.getCriteriaFieldName()) && searchCustomClassList.get(i).getObjectType().equalsIgnoreCase(from)) {
                        searchCustomClassList.remove(i);
                        searchCustomClassList.add(i, null);
                    }
                }
                while (searchCustomClassList.remove(null)) ;

                SearchCustomClass searchCustomClass = new SearchCustomClass();
                searchCustomClass.setCaption(searchCriterionGlobal.getCriteriaName());
                searchCustomClass.setDescription(value);
                searchCustomClass.setInternalId(id);
                searchCustomClass.setCode("");
                searchCustomClass.setObjectType(from);
                searchCustomClass.setIsCustom(searchCriterionGlobal.getIsCustomProperty());
                searchCustomClass.setIsLov(searchCriterionGlobal.getLovType());
                searchCustomClass.setFieldName(searchCriterionGlobal.getCriteriaFieldName());
                searchCustomClass.setRangeType(searchCriterionGlobal.getRangeType());
                searchCustomClass.setDataType(searchCriterionGlobal.getCriteriaDataType());
                searchCustomClass.setEditTextId(commonEdittextIdKeeper);
                searchCustomClassList.add(searchCustomClass);
            }

            @Override
            public void singleItemDialogCancel() {
                editText.setEnabled(true);
            }
        });
        pd.dismiss();
    }

    /**
     * A failed origin request only dismisses pd.
     */
    @Override
    public void getOriginError(String s) {
        pd.dismiss();
    }

    /**
     * Genealogy reply. Document genealogy fields open the dialog in mode 0, and
     * TASK_GENEALOGY_STRING in mode 1. Both modes store displayName as the description and the
     * node id as the internal id, and reset the GenealogySelected preference to -1 on choice or
     * cancel.
     */
    @Override
    public void getGenealogyResponse(GenealogyListResponse genealogyListResponse) {
        GenealogyDialog genealogyDialog;
        final EditText editText = findViewById(commonEdittextIdKeeper);
        int finalObj = 0;

        if (searchCriterionGlobal.getCriteriaFieldName().equalsIgnoreCase("DOC_GENEALOGY_STRING") || searchCriterionGlobal.getCriteriaFieldName().equalsIgnoreCase("GENEALOGY_STRING")) {
            genealogyDialog = new GenealogyDialog(this, genealogyListResponse.getGenealogyLists(), searchCriterionGlobal.getCriteriaName(),0, "Advance Search");
        } else {
            genealogyDialog = null;
        }
        if (searchCriterionGlobal.getCriteriaFieldName().equalsIgnoreCase("TASK_GENEALOGY_STRING")) {
            genealogyDialog = new GenealogyDialog(this, genealogyListResponse.getGenealogyLists(), searchCriterionGlobal.getCriteriaName(),1, "Advance Search");
            finalObj = 1;
        }

        genealogyDialog.setCanceledOnTouchOutside(false);
        genealogyDialog.setCancelable(false);
        genealogyDialog.show();
        editText.setEnabled(false);

        // finalObj is copied into a final local so the listener can read which mode opened the
        // dialog.
        final int finalObj1 = finalObj;
        genealogyDialog.setGenealogyDialogListener(new GenealogyDialogListener() {
            @Override
            public void genealogValueSelected(int nodeId, String displayPath, String displayName) {
                editor = sharedpreferences.edit();
                editor.putInt("GenealogySelected", -1);
                editor.apply();
                editText.setEnabled(true);
                editText.setText(displayName);
                for (int i = 0; i < searchCustomClassList.size(); i++) {
                    if (searchCustomClassList.get(i).getFieldName().equals(searchCriterionGlobal.getCriteriaFieldName()) && searchCustomClassList.get(i).getObjectType().equalsIgnoreCase(from)) {
                        searchCustomClassList.remove(i);
                        searchCustomClassList.add(i, null);
                    }
                }
                while (searchCustomClassList.remove(null)) ;
                SearchCustomClass searchCustomClass = new SearchCustomClass();
                searchCustomClass.setCaption(searchCriterionGlobal.getCriteriaName());
                if (finalObj1 == 0) {
                    searchCustomClass.setDescription(displayName);
                }
                if (finalObj1 == 1) {
                    searchCustomClass.setDescription(displayName);
                }

                searchCustomClass.setInternalId(nodeId);
                searchCustomClass.setCode("");
                searchCustomClass.setIsCustom(searchCriterionGlobal.getIsCustomProperty());
                searchCustomClass.setIsLov(searchCriterionGlobal.getLovType());
                searchCustomClass.setFieldName(searchCriterionGlobal.getCriteriaFieldName());
                searchCustomClass.setRangeType(searchCriterionGlobal.getRangeType());
                searchCustomClass.setDataType(searchCriterionGlobal.getCriteriaDataType());
                searchCustomClass.setObjectType(from);
                searchCustomClass.setEditTextId(commonEdittextIdKeeper);
                searchCustomClassList.add(searchCustomClass);
            }

            @Override
            public void genealogyValueSelectedCancel() {
                editText.setEnabled(true);
                editor = sharedpreferences.edit();
                editor.putInt("GenealogySelected", -1);
                editor.apply();
            }
        });
        pd.dismiss();
    }

    /**
     * A failed genealogy request only dismisses pd.
     */
    @Override
    public void getGenealogyError(String s) {
        pd.dismiss();
    }

    /**
     * Custom property LOV reply. LOV type 2 uses the constructor taking a float, and other types
     * use the int one. The chosen value and id are stored; the search later sends the id for isLov
     * 1 and the text for isLov 2.
     */
    @Override
    public void getCustompropertyResponse(CustomPropertyLOVResponse customPropertyLOVResponse) {
        searchCustomClasstemp.clear();
        for (int i = 0; i < searchCustomClassList.size(); i++) {
            if (searchCustomClassList.get(i).getFieldName().equals(searchCriterionGlobal.getCriteriaFieldName()) && searchCustomClassList.get(i).getObjectType().equalsIgnoreCase(from)) {
                searchCustomClasstemp.add(searchCustomClassList.get(i));
            }
        }

        final CustomPropertySingleLovDialog customPropertySingleLovDialog;
        final EditText editText = findViewById(commonEdittextIdKeeper);
        if (searchCriterionGlobal.getLovType() == 2) {
            customPropertySingleLovDialog = new CustomPropertySingleLovDialog(customPropertyLOVResponse.getCustomPropertyLOVValues(), this, searchCriterionGlobal.getCriteriaName(), searchCustomClasstemp, 1.0F, searchCriterionGlobal.getLovType());
        } else {
            customPropertySingleLovDialog = new CustomPropertySingleLovDialog(customPropertyLOVResponse.getCustomPropertyLOVValues(), this, searchCriterionGlobal.getCriteriaName(), searchCustomClasstemp, 1);
        }
        customPropertySingleLovDialog.setCancelable(false);
        customPropertySingleLovDialog.setCanceledOnTouchOutside(false);
        customPropertySingleLovDialog.show();
        customPropertySingleLovDialog.customPropertySingleLovDialogListener(new CustomPropertySingleLovListener() {
            @Override
            public void customPropertySingleLovDialogValue(String value, int id) {
                editText.setEnabled(true);
                editText.setText(value);
                for (int i = 0; i < searchCustomClassList.size(); i++) {
                    if (searchCustomClassList.get(i).getFieldName().equals(searchCriterionGlobal.getCriteriaFieldName()) && searchCustomClassList.get(i).getObjectType().equalsIgnoreCase(from)) {
                        searchCustomClassList.remove(i);
                        searchCustomClassList.add(i, null);
                    }
                }
                while (searchCustomClassList.remove(null)) ;
                SearchCustomClass searchCustomClass = new SearchCustomClass();
                searchCustomClass.setCaption(searchCriterionGlobal.getCriteriaName());
                searchCustomClass.setDescription(value);
                searchCustomClass.setInternalId(id);
                searchCustomClass.setCode("");
                searchCustomClass.setObjectType(from);
                searchCustomClass.setIsCustom(searchCriterionGlobal.getIsCustomProperty());
                searchCustomClass.setIsLov(searchCriterionGlobal.getLovType());
                searchCustomClass.setFieldName(searchCriterionGlobal.getCriteriaFieldName());
                searchCustomClass.setRangeType(searchCriterionGlobal.getRangeType());
                searchCustomClass.setDataType(searchCriterionGlobal.getCriteriaDataType());
                searchCustomClass.setEditTextId(commonEdittextIdKeeper);
                searchCustomClassList.add(searchCustomClass);

            }

            @Override
            public void customPropertySingleLovDialogCncel() {
                editText.setEnabled(true);
            }
        });
        pd.dismiss();
    }

    /**
     * A failed LOV request only dismisses pd.
     */
    @Override
    public void getCustomPropertyResponseError(String s) {
        pd.dismiss();
    }

    /**
     * Project security reply. When showError returns true, a value of 1 sets the
     * DocumentAddProjectEnabled flag, the value is kept for the project dialog, and the project
     * list is requested; that reply arrives in getSearchObjectResponse. Any exception is only
     * logged.
     */
    @Override
    public void getEnableProjectSecurityResponse(EnableProjectSecurityResponse enableProjectSecurityResponse) {
        try {
            if (commonService.showError(enableProjectSecurityResponse.getErrorMsg(), this)) {
                if (enableProjectSecurityResponse.getEnableProjectSecurity() == 1) {
                    editor = sharedpreferences.edit();
                    editor.putBoolean("DocumentAddProjectEnabled", true);
                    editor.apply();
                }
                projectSecurityEnabled = enableProjectSecurityResponse.getEnableProjectSecurity();
                // pd is dismissed and shown again, so it stays up across the second request.
                pd.dismiss();
                documentAddPresenter = new DocumentAddPresenter(this);
                documentAddPresenter.getSearchObjectPre();
                pd.show();
            }
        } catch (Exception e) {
            Log.d("e", e.toString());
        }

    }

    /**
     * Dispatcher for picker rows. Date rows open a date picker. Standard fields request their list
     * from a presenter or build a fixed list locally. Custom fields open a number picker or
     * request their LOV.
     */
    public void controlOpener(SearchCriterion searchCriterion, final int id) {

        // These two fields tie the later reply to this row; the next picker tap overwrites them.
        commonEdittextIdKeeper = id;
        searchCriterionGlobal = searchCriterion;
        if (searchCriterionGlobal.getCriteriaDataType() == 3 /* Date type*/) {

            final int dayofMonth, month, year;
            dayofMonth = calendar.get(Calendar.DAY_OF_MONTH);
            month = calendar.get(Calendar.MONTH);
            year = calendar.get(Calendar.YEAR);
            DatePickerDialog.OnDateSetListener mDateSetListener =
                    new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int month,
                                              int day) {

                            // DatePicker months are zero-based, so index 0 is Jan and maps to 1.
                            // For month index 2, day 5 and year Y, the row shows Mar-5-Y, which is
                            // stored as the code, and the description becomes Y/3/5, which the
                            // search sends.
                            String MonthWithCode[] =  new String[]{"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
                            Integer[] MonthWithVal = new Integer[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};
                            String setData = MonthWithCode[month] + "-" + day + "-" + year;
                            String setDataValue = year + "/" + MonthWithVal[month] + "/" + day;

                            ((EditText) findViewById(id)).setText(setData);

                            // Both branches remove entries matching field, range type and object
                            // type, so a range field keeps its other bound when one bound is
                            // picked.
                            if (searchCriterionGlobal.getLovType()==0){

                                for (int i = 0; i < searchCustomClassList.size(); i++) {

                                    if (searchCustomClassList.get(i).getFieldName().equals(searchCriterionGlobal.getCriteriaFieldName()) && searchCustomClassList.get(i).getRangeType().equals(searchCriterionGlobal.getRangeType()) && searchCustomClassList.get(i).getObjectType().equalsIgnoreCase(from)) {
                                        searchCustomClassList.remove(i);
                                        searchCustomClassList.add(i, null);

                                }

                            }

                        }

                            else {
                         for (int i = 0; i < searchCustomClassList.size(); i++) {
                            if (searchCustomClassList.get(i).getFieldName().equals(searchCriterionGlobal.getCriteriaFieldName()) && searchCustomClassList.get(i).getRangeType().equals(searchCriterionGlobal.getRangeType()) && searchCustomClassList.get(i).getObjectType().equalsIgnoreCase(from)) {
                                searchCustomClassList.remove(i);
                                searchCustomClassList.add(i, null);
                            }
                        }
                   }


                            Log.d("val=",searchCriterionGlobal.getRangeType()+"");
                            while (searchCustomClassList.remove(null)) ;

                            SearchCustomClass searchCustomClassSet = new SearchCustomClass();
                            searchCustomClassSet.setCaption(searchCriterionGlobal.getCriteriaName());
                            searchCustomClassSet.setDescription(setDataValue);
                            searchCustomClassSet.setInternalId(-1);
                            searchCustomClassSet.setCode(setData);
                            searchCustomClassSet.setObjectType(from);
                            searchCustomClassSet.setIsCustom(searchCriterionGlobal.getIsCustomProperty());
                            searchCustomClassSet.setIsLov(searchCriterionGlobal.getLovType());
                            searchCustomClassSet.setFieldName(searchCriterionGlobal.getCriteriaFieldName());
                            searchCustomClassSet.setRangeType(searchCriterionGlobal.getRangeType());
                            searchCustomClassSet.setDataType(searchCriterionGlobal.getCriteriaDataType());
                            searchCustomClassSet.setEditTextId((id));
                            searchCustomClassList.add(searchCustomClassSet);
                        }
                    };
            DatePickerDialog datePickersDialog = new DatePickerDialog(AdvancedSearch.this,
                    mDateSetListener, year, month, dayofMonth);
            datePickersDialog.show();


        } else if (searchCriterionGlobal.getIsCustomProperty() == 0 /* non Custom */) {
            // Fresh presenters are created with this activity as view before each lookup.
            documentAddPresenter = new DocumentAddPresenter(AdvancedSearch.this);
            advancedSearchPresenter = new AdvancedSearchPresenter(AdvancedSearch.this);

            if (!commonService.checkConnection()) {
                commonService.showToast(getString(R.string.Str_Show_Toast_Error), AdvancedSearch.this);
            } else {

                // The area, system, life cycle and approval requirement lookups pass
                // projectGlobal, which is -2 when no project is chosen.
                if (searchCriterionGlobal.getCriteriaFieldName().equals("AREA_CODE") || searchCriterionGlobal.getCriteriaFieldName().equals("AREA_DESCRIPTION")) {
                    documentAddPresenter.GetAreaCodePre(projectGlobal);
                    pd.show();

                }
                // The project field goes through the security check first;
                // getEnableProjectSecurityResponse then requests the project list.
                if (searchCriterionGlobal.getCriteriaFieldName().equals("ORDER_NO")) {
                    documentAddPresenter.getEnabledProjectSecurity();
                    pd.show();

                }
                if (searchCriterionGlobal.getCriteriaFieldName().equals("GROUP_CODE") || searchCriterionGlobal.getCriteriaFieldName().equals("SYSTEM_CODE") || searchCriterionGlobal.getCriteriaFieldName().equals("GROUP_DESC")) {
                    documentAddPresenter.GetSystemPre(projectGlobal);
                    pd.show();
                }
                // Life cycle statuses are requested with the project and an empty string.
                if (searchCriterionGlobal.getCriteriaFieldName().equals("STATUS_DESC")|| searchCriterionGlobal.getCriteriaFieldName().equals("STATUS_CODE") ) {
                    documentAddPresenter.GetLifeCycleStatusPre(projectGlobal, "");
                    pd.show();
                }
                // Sheet sizes are requested without the project.
                if (searchCriterionGlobal.getCriteriaFieldName().equals("SHT_DESC")) {
                    documentAddPresenter.getSheetSizePre();
                    pd.show();
                }
                if (searchCriterionGlobal.getCriteriaFieldName().equals("APR_REQ_CODE") || searchCriterionGlobal.getCriteriaFieldName().equals("APR_REQ_DESC")) {
                    documentAddPresenter.getApprovalrequirementCodePre(projectGlobal);
                    pd.show();
                }
                // Approval statuses are requested with 0, the project and objectType.
                if (searchCriterionGlobal.getCriteriaFieldName().equals("APP_STAT_CODE") || searchCriterionGlobal.getCriteriaFieldName().equals("APP_STATUS_DESCRIPTION")) {
                    advancedSearchPresenter.getApprovalStatusPre(0, projectGlobal, objectType);
                    pd.show();

                }
                if (searchCriterionGlobal.getCriteriaFieldName().equals("INT_APPR_STATUS_CODE") || searchCriterionGlobal.getCriteriaFieldName().equals("INTR_STAT_DESC")) {
                    // Internal approval status is always requested with the fixed values 0 and -2,
                    // independent of the chosen project.
                    advancedSearchPresenter.getInternalApprovalPre(0, -2);
                    pd.show();

                }

                if (searchCriterionGlobal.getCriteriaFieldName().equals("COUT_BY") || searchCriterionGlobal.getCriteriaFieldName().equals("LAST_EDITED_BY") || searchCriterionGlobal.getCriteriaFieldName().equals("CREATED_BY") || searchCriterionGlobal.getCriteriaFieldName().equals("OBSOLETE_BY") || searchCriterionGlobal.getCriteriaFieldName().equals("REPLY_RECEIVED_BY") || searchCriterionGlobal.getCriteriaFieldName().equals("REPLAY_EXPECTED_FROM") || searchCriterionGlobal.getCriteriaFieldName().equals("TO_BE_REPLIED_BY") || searchCriterionGlobal.getCriteriaFieldName().equals("LAST_EDITED_BY_ATTACH") || searchCriterionGlobal.getCriteriaFieldName().equals("RELEASED_BY") || searchCriterionGlobal.getCriteriaFieldName().equals("APPROVED_BY") || searchCriterionGlobal.getCriteriaFieldName().equals("REVOKED_BY")) {
                    // Every user field requests the same user list with null filters.
                    advancedSearchPresenter.getUsersPre(null, null);
                    pd.show();
                }
                // Origin is requested for DOC_ORIGIN_CODE_DESC and for any case spelling of DESCR.
                if (searchCriterionGlobal.getCriteriaFieldName().equals("DOC_ORIGIN_CODE_DESC") || searchCriterionGlobal.getCriteriaFieldName().equalsIgnoreCase("DESCR")) {
                    advancedSearchPresenter.getOriginPre();
                    pd.show();

                }
                // The GenealogySelected preference is reset to -1 before the document genealogy
                // tree is requested with 0, 0 and Parent; the task branch below differs only in
                // its first argument.
                if (searchCriterionGlobal.getCriteriaFieldName().equals("DOC_GENEALOGY_STRING") || searchCriterionGlobal.getCriteriaFieldName().equals("GENEALOGY_STRING")) {
                    editor = sharedpreferences.edit();
                    editor.putInt("GenealogySelected", -1);
                    editor.apply();
                    advancedSearchPresenter.getGenealogy(0, 0, "Parent", null, null);
                    pd.show();
                }
                if (searchCriterionGlobal.getCriteriaFieldName().equals("TASK_GENEALOGY_STRING")) {
                    editor = sharedpreferences.edit();
                    editor.putInt("GenealogySelected", -1);
                    editor.apply();
                    advancedSearchPresenter.getGenealogy(1, 0, "Parent", null, null);
                    pd.show();

                }
                // Ageing priority uses a local list with ids 1, 2 and 3 for the high, medium and
                // low strings. No server call is made, so pd is not shown.
                if (searchCriterionGlobal.getCriteriaFieldName().equals("AGEING_DAYS_PRIORITY")) {
                    List<DocTaskStatus> list = new ArrayList<>();
                    DocTaskStatus model = new DocTaskStatus();
                    model.setId(1);
                    model.setValue(getString(R.string.Str_High));
                    list.add(model);

                    model = new DocTaskStatus();
                    model.setId(2);
                    model.setValue(getString(R.string.Str_Medium));
                    list.add(model);

                    model = new DocTaskStatus();
                    model.setId(3);
                    model.setValue(getString(R.string.Str_Low));
                    list.add(model);

                    // The scratch list gets the field's current entries and is passed to the
                    // dialog along with the local items and the row caption.
                    searchCustomClasstemp.clear();
                    for (int i = 0; i < searchCustomClassList.size(); i++) {
                        if (searchCustomClassList.get(i).getFieldName().equals(searchCriterionGlobal.getCriteriaFieldName()) && searchCustomClassList.get(i).getObjectType().equalsIgnoreCase(from)) {
                            searchCustomClasstemp.add(searchCustomClassList.get(i));

                        }

                    }
                    singleItemDialog = new SingleItemDialog(AdvancedSearch.this, list, null, searchCustomClasstemp, searchCriterionGlobal.getCriteriaName());
                    singleItemDialog.setCanceledOnTouchOutside(false);
                    singleItemDialog.setCancelable(false);
                    // Fixed-list dialogs use the id passed to controlOpener directly rather than
                    // commonEdittextIdKeeper; both hold the same value here.
                    final EditText editText = findViewById(id);
                    editText.setEnabled(false);
                    singleItemDialog.show();

                    singleItemDialog.setSingleItemDialogListener(new SingleItemDialogListener() {
                        @Override
                        public void singleItemDialogValue(String s, int val) {
                            editText.setEnabled(true);
                            editText.setText(s);
                            for (int i = 0; i < searchCustomClassList.size(); i++) {
                                if (searchCustomClassList.get(i).getFieldName().equals(searchCriterionGlobal.getCriteriaFieldName()) && searchCustomClassList.get(i).getObjectType().equalsIgnoreCase(from)) {
                                    searchCustomClassList.remove(i);
                                    searchCustomClassList.add(i, null);
                                }
                            }
                            while (searchCustomClassList.remove(null)) ;

                            SearchCustomClass searchCustomClassSet = new SearchCustomClass();
                            searchCustomClassSet.setCaption(searchCriterionGlobal.getCriteriaName());
                            searchCustomClassSet.setDescription(s);
                            searchCustomClassSet.setInternalId(val);
                            searchCustomClassSet.setCode("");
                            searchCustomClassSet.setObjectType(from);
                            searchCustomClassSet.setIsCustom(searchCriterionGlobal.getIsCustomProperty());
                            searchCustomClassSet.setIsLov(searchCriterionGlobal.getLovType());
                            searchCustomClassSet.setFieldName(searchCriterionGlobal.getCriteriaFieldName());
                            searchCustomClassSet.setRangeType(searchCriterionGlobal.getRangeType());
                            searchCustomClassSet.setDataType(searchCriterionGlobal.getCriteriaDataType());
                            searchCustomClassSet.setEditTextId(val);
                            searchCustomClassList.add(searchCustomClassSet);
                        }

                        @Override
                        public void singleItemDialogCancel() {

                            editText.setEnabled(true);
                        }
                    });

                }

                // Yes/no fields use a local list with Yes as id 1 and No as id 0; the search sends
                // that id as text.
                if (searchCriterionGlobal.getCriteriaFieldName().equals("CONTAINS_SPECTER") || searchCriterionGlobal.getCriteriaFieldName().equals("CONTAINS_ATTACHMENT") || searchCriterionGlobal.getCriteriaFieldName().equals("CONTAINS_CLIENT_COMMENT")

                        || searchCriterionGlobal.getCriteriaFieldName().equals("CONTAINS_MARKUP")||searchCriterionGlobal.getCriteriaFieldName().equals("CONTAINS_COMMENT")||searchCriterionGlobal.getCriteriaFieldName().equals("CONTAINS_SQUADCHECK")||searchCriterionGlobal.getCriteriaFieldName().equals("IS_REPLIED")||searchCriterionGlobal.getCriteriaFieldName().equals("OBSOLETE_STATUS")||searchCriterionGlobal.getCriteriaFieldName().equals("RPLY_REQ")||searchCriterionGlobal.getCriteriaFieldName().equals("IS_SUMMARY")
                        ||searchCriterionGlobal.getCriteriaFieldName().equals("REV_REQ_INTERNAL")) {

                    List<DocTaskStatus> list = new ArrayList<>();
                    DocTaskStatus model = new DocTaskStatus();
                    model.setId(1);
                    model.setValue("Yes");
                    list.add(model);

                    model = new DocTaskStatus();
                    model.setId(0);
                    model.setValue("No");
                    list.add(model);

                    searchCustomClasstemp.clear();
                    for (int i = 0; i < searchCustomClassList.size(); i++) {
                        if (searchCustomClassList.get(i).getFieldName().equals(searchCriterionGlobal.getCriteriaFieldName()) && searchCustomClassList.get(i).getObjectType().equalsIgnoreCase(from)) {
                            searchCustomClasstemp.add(searchCustomClassList.get(i));

                        }

                    }
                    singleItemDialog = new SingleItemDialog(AdvancedSearch.this, list, null, searchCustomClasstemp, searchCriterionGlobal.getCriteriaName());
                    singleItemDialog.setCanceledOnTouchOutside(false);
                    singleItemDialog.setCancelable(false);
                    final EditText editText = findViewById(id);
                    editText.setEnabled(false);
                    singleItemDialog.show();

                    singleItemDialog.setSingleItemDialogListener(new SingleItemDialogListener() {
                        @Override
                        public void singleItemDialogValue(String s, int val) {
                            editText.setEnabled(true);
                            editText.setText(s);
                            for (int i = 0; i < searchCustomClassList.size(); i++) {
                                if (searchCustomClassList.get(i).getFieldName().equals(searchCriterionGlobal.getCriteriaFieldName()) && searchCustomClassList.get(i).getObjectType().equalsIgnoreCase(from)) {
                                    searchCustomClassList.remove(i);
                                    searchCustomClassList.add(i, null);
                                }
                            }
                            while (searchCustomClassList.remove(null)) ;

                            SearchCustomClass searchCustomClassSet = new SearchCustomClass();
                            searchCustomClassSet.setCaption(searchCriterionGlobal.getCriteriaName());
                            searchCustomClassSet.setDescription(s);
                            searchCustomClassSet.setInternalId(val);
                            searchCustomClassSet.setCode("");
                            searchCustomClassSet.setObjectType(from);
                            searchCustomClassSet.setIsCustom(searchCriterionGlobal.getIsCustomProperty());
                            searchCustomClassSet.setIsLov(searchCriterionGlobal.getLovType());
                            searchCustomClassSet.setFieldName(searchCriterionGlobal.getCriteriaFieldName());
                            searchCustomClassSet.setRangeType(searchCriterionGlobal.getRangeType());
                            searchCustomClassSet.setDataType(searchCriterionGlobal.getCriteriaDataType());
                            searchCustomClassSet.setEditTextId(val);
                            searchCustomClassList.add(searchCustomClassSet);
                        }

                        @Override
                        public void singleItemDialogCancel() {

                            editText.setEnabled(true);
                        }
                    });
                }

                // Correspondence type: Incoming is id 0 and Outgoing is id 1.
                if (searchCriterionGlobal.getCriteriaFieldName().equals("CORRESPONDENCE_TYPE")) {

                    List<DocTaskStatus> list = new ArrayList<>();
                    DocTaskStatus model = new DocTaskStatus();
                    model.setId(0);
                    model.setValue("Incoming");
                    list.add(model);

                    model = new DocTaskStatus();
                    model.setId(1);
                    model.setValue("Outgoing");
                    list.add(model);

                    searchCustomClasstemp.clear();
                    for (int i = 0; i < searchCustomClassList.size(); i++) {
                        if (searchCustomClassList.get(i).getFieldName().equals(searchCriterionGlobal.getCriteriaFieldName()) && searchCustomClassList.get(i).getObjectType().equalsIgnoreCase(from)) {
                            searchCustomClasstemp.add(searchCustomClassList.get(i));

                        }

                    }
                    singleItemDialog = new SingleItemDialog(AdvancedSearch.this, list, null, searchCustomClasstemp, searchCriterionGlobal.getCriteriaName());
                    singleItemDialog.setCanceledOnTouchOutside(false);
                    singleItemDialog.setCancelable(false);
                    final EditText editText = findViewById(id);
                    editText.setEnabled(false);
                    singleItemDialog.show();

                    singleItemDialog.setSingleItemDialogListener(new SingleItemDialogListener() {
                        @Override
                        public void singleItemDialogValue(String s, int val) {
                            editText.setEnabled(true);
                            editText.setText(s);
                            for (int i = 0; i < searchCustomClassList.size(); i++) {
                                if (searchCustomClassList.get(i).getFieldName().equals(searchCriterionGlobal.getCriteriaFieldName()) && searchCustomClassList.get(i).getObjectType().equalsIgnoreCase(from)) {
                                    searchCustomClassList.remove(i);
                                    searchCustomClassList.add(i, null);
                                }
                            }
                            while (searchCustomClassList.remove(null)) ;

                            SearchCustomClass searchCustomClassSet = new SearchCustomClass();
                            searchCustomClassSet.setCaption(searchCriterionGlobal.getCriteriaName());
                            searchCustomClassSet.setDescription(s);
                            searchCustomClassSet.setInternalId(val);
                            searchCustomClassSet.setCode("");
                            searchCustomClassSet.setObjectType(from);
                            searchCustomClassSet.setIsCustom(searchCriterionGlobal.getIsCustomProperty());
                            searchCustomClassSet.setIsLov(searchCriterionGlobal.getLovType());
                            searchCustomClassSet.setFieldName(searchCriterionGlobal.getCriteriaFieldName());
                            searchCustomClassSet.setRangeType(searchCriterionGlobal.getRangeType());
                            searchCustomClassSet.setDataType(searchCriterionGlobal.getCriteriaDataType());
                            searchCustomClassSet.setEditTextId(val);
                            searchCustomClassList.add(searchCustomClassSet);
                        }

                        @Override
                        public void singleItemDialogCancel() {

                            editText.setEnabled(true);
                        }
                    });
                }

                // Document status ids are 0, 1, 3 and 4; no item uses id 2.
                if (searchCriterionGlobal.getCriteriaFieldName().equals("DOC_STATUS")) {

                    List<DocTaskStatus> list = new ArrayList<>();
                    DocTaskStatus model = new DocTaskStatus();

                    model.setId(0);
                    model.setValue("Work In Progress");
                    list.add(model);

                    model = new DocTaskStatus();
                    model.setId(1);
                    model.setValue("Issued");
                    list.add(model);

                    model = new DocTaskStatus();
                    model.setId(3);
                    model.setValue("Released");
                    list.add(model);

                    model = new DocTaskStatus();
                    model.setId(4);
                    model.setValue("Obsolete");
                    list.add(model);

                    searchCustomClasstemp.clear();
                    for (int i = 0; i < searchCustomClassList.size(); i++) {
                        if (searchCustomClassList.get(i).getFieldName().equals(searchCriterionGlobal.getCriteriaFieldName()) && searchCustomClassList.get(i).getObjectType().equalsIgnoreCase(from)) {
                            searchCustomClasstemp.add(searchCustomClassList.get(i));

                        }

                    }
                    singleItemDialog = new SingleItemDialog(AdvancedSearch.this, list, null, searchCustomClasstemp, searchCriterionGlobal.getCriteriaName());
                    singleItemDialog.setCanceledOnTouchOutside(false);
                    singleItemDialog.setCancelable(false);
                    final EditText editText = findViewById(id);
                    editText.setEnabled(false);
                    singleItemDialog.show();

                    singleItemDialog.setSingleItemDialogListener(new SingleItemDialogListener() {
                        @Override
                        public void singleItemDialogValue(String s, int val) {
                            editText.setEnabled(true);
                            editText.setText(s);
                            for (int i = 0; i < searchCustomClassList.size(); i++) {
                                if (searchCustomClassList.get(i).getFieldName().equals(searchCriterionGlobal.getCriteriaFieldName()) && searchCustomClassList.get(i).getObjectType().equalsIgnoreCase(from)) {
                                    searchCustomClassList.remove(i);
                                    searchCustomClassList.add(i, null);
                                }
                            }
                            while (searchCustomClassList.remove(null)) ;

                            SearchCustomClass searchCustomClassSet = new SearchCustomClass();
                            searchCustomClassSet.setCaption(searchCriterionGlobal.getCriteriaName());
                            searchCustomClassSet.setDescription(s);
                            searchCustomClassSet.setInternalId(val);
                            searchCustomClassSet.setCode("");
                            searchCustomClassSet.setObjectType(from);
                            searchCustomClassSet.setIsCustom(searchCriterionGlobal.getIsCustomProperty());
                            searchCustomClassSet.setIsLov(searchCriterionGlobal.getLovType());
                            searchCustomClassSet.setFieldName(searchCriterionGlobal.getCriteriaFieldName());
                            searchCustomClassSet.setRangeType(searchCriterionGlobal.getRangeType());
                            searchCustomClassSet.setDataType(searchCriterionGlobal.getCriteriaDataType());
                            searchCustomClassSet.setEditTextId(val);
                            searchCustomClassList.add(searchCustomClassSet);
                        }

                        @Override
                        public void singleItemDialogCancel() {

                            editText.setEnabled(true);
                        }
                    });
                }
                // Document type ids are 1, 2, 3 and 5.
                if (searchCriterionGlobal.getCriteriaFieldName().equals("DOC_TYPE")) {

                    List<DocTaskStatus> list = new ArrayList<>();
                    DocTaskStatus model = new DocTaskStatus();
                    model.setId(1);
                    model.setValue("Main Document");
                    list.add(model);

                    model = new DocTaskStatus();
                    model.setId(2);
                    model.setValue("Correspondence");
                    list.add(model);

                    model = new DocTaskStatus();
                    model.setId(3);
                    model.setValue("Squad Check Comment");
                    list.add(model);

                    model = new DocTaskStatus();
                    model.setId(5);
                    model.setValue("Client Comment");
                    list.add(model);

                    searchCustomClasstemp.clear();
                    for (int i = 0; i < searchCustomClassList.size(); i++) {
                        if (searchCustomClassList.get(i).getFieldName().equals(searchCriterionGlobal.getCriteriaFieldName()) && searchCustomClassList.get(i).getObjectType().equalsIgnoreCase(from)) {
                            searchCustomClasstemp.add(searchCustomClassList.get(i));

                        }

                    }
                    singleItemDialog = new SingleItemDialog(AdvancedSearch.this, list, null, searchCustomClasstemp, searchCriterionGlobal.getCriteriaName());
                    singleItemDialog.setCanceledOnTouchOutside(false);
                    singleItemDialog.setCancelable(false);
                    final EditText editText = findViewById(id);
                    editText.setEnabled(false);
                    singleItemDialog.show();

                    singleItemDialog.setSingleItemDialogListener(new SingleItemDialogListener() {
                        @Override
                        public void singleItemDialogValue(String s, int val) {
                            editText.setEnabled(true);
                            editText.setText(s);
                            for (int i = 0; i < searchCustomClassList.size(); i++) {
                                if (searchCustomClassList.get(i).getFieldName().equals(searchCriterionGlobal.getCriteriaFieldName()) && searchCustomClassList.get(i).getObjectType().equalsIgnoreCase(from)) {
                                    searchCustomClassList.remove(i);
                                    searchCustomClassList.add(i, null);
                                }
                            }
                            while (searchCustomClassList.remove(null)) ;

                            SearchCustomClass searchCustomClassSet = new SearchCustomClass();
                            searchCustomClassSet.setCaption(searchCriterionGlobal.getCriteriaName());
                            searchCustomClassSet.setDescription(s);
                            searchCustomClassSet.setInternalId(val);
                            searchCustomClassSet.setCode("");
                            searchCustomClassSet.setObjectType(from);
                            searchCustomClassSet.setIsCustom(searchCriterionGlobal.getIsCustomProperty());
                            searchCustomClassSet.setIsLov(searchCriterionGlobal.getLovType());
                            searchCustomClassSet.setFieldName(searchCriterionGlobal.getCriteriaFieldName());
                            searchCustomClassSet.setRangeType(searchCriterionGlobal.getRangeType());
                            searchCustomClassSet.setDataType(searchCriterionGlobal.getCriteriaDataType());
                            searchCustomClassSet.setEditTextId(val);
                            searchCustomClassList.add(searchCustomClassSet);
                        }

                        @Override
                        public void singleItemDialogCancel() {

                            editText.setEnabled(true);
                        }
                    });
                }

                // Task status ids run from 0 to 4 in the order listed.
                if (searchCriterionGlobal.getCriteriaFieldName().equals("STATUS")) {
                    List<DocTaskStatus> list = new ArrayList<>();
                    DocTaskStatus model = new DocTaskStatus();

                    model.setId(0);
                    model.setValue("Unscheduled");
                    list.add(model);

                    model = new DocTaskStatus();
                    model.setId(1);
                    model.setValue("Scheduled");
                    list.add(model);

                    model = new DocTaskStatus();
                    model.setId(2);
                    model.setValue("Work In Progress");
                    list.add(model);

                    model = new DocTaskStatus();
                    model.setId(3);
                    model.setValue("Issued");
                    list.add(model);

                    model = new DocTaskStatus();
                    model.setId(4);
                    model.setValue("Completed");
                    list.add(model);

                    searchCustomClasstemp.clear();
                    for (int i = 0; i < searchCustomClassList.size(); i++) {
                        if (searchCustomClassList.get(i).getFieldName().equals(searchCriterionGlobal.getCriteriaFieldName()) && searchCustomClassList.get(i).getObjectType().equalsIgnoreCase(from)) {
                            searchCustomClasstemp.add(searchCustomClassList.get(i));

                        }

                    }

                    singleItemDialog = new SingleItemDialog(AdvancedSearch.this, list, null, searchCustomClasstemp, searchCriterionGlobal.getCriteriaName());

                    singleItemDialog.setCanceledOnTouchOutside(false);
                    singleItemDialog.setCancelable(false);
                    final EditText editText = findViewById(id);
                    editText.setEnabled(false);
                    singleItemDialog.show();

                    singleItemDialog.setSingleItemDialogListener(new SingleItemDialogListener() {
                        @Override
                        public void singleItemDialogValue(String s, int val) {
                            editText.setEnabled(true);
                            editText.setText(s);
                            for (int i = 0; i < searchCustomClassList.size(); i++) {
                                if (searchCustomClassList.get(i).getFieldName().equals(searchCriterionGlobal.getCriteriaFieldName()) && searchCustomClassList.get(i).getObjectType().equalsIgnoreCase(from)) {
                                    searchCustomClassList.remove(i);
                                    searchCustomClassList.add(i, null);

                                }

                            }
                            while (searchCustomClassList.remove(null)) ;

                            SearchCustomClass searchCustomClassSet = new SearchCustomClass();
                            searchCustomClassSet.setCaption(searchCriterionGlobal.getCriteriaName());
                            searchCustomClassSet.setDescription(s);
                            searchCustomClassSet.setInternalId(val);
                            searchCustomClassSet.setCode("");
                            searchCustomClassSet.setObjectType(from);
                            searchCustomClassSet.setIsCustom(searchCriterionGlobal.getIsCustomProperty());
                            searchCustomClassSet.setIsLov(searchCriterionGlobal.getLovType());
                            searchCustomClassSet.setFieldName(searchCriterionGlobal.getCriteriaFieldName());
                            searchCustomClassSet.setRangeType(searchCriterionGlobal.getRangeType());
                            searchCustomClassSet.setDataType(searchCriterionGlobal.getCriteriaDataType());
                            searchCustomClassSet.setEditTextId(val);
                            searchCustomClassList.add(searchCustomClassSet);
                        }

                        @Override
                        public void singleItemDialogCancel() {

                            editText.setEnabled(true);
                        }
                    });
                }
                // Progress fields open a number picker seeded with the row's current text, and
                // each field passes its own two size arguments. The chosen text is stored with id
                // -1.
                if (searchCriterionGlobal.getCriteriaDataType() == 2 && searchCriterionGlobal.getCriteriaType() == 4 && (searchCriterionGlobal.getCriteriaFieldName().equals("CONTRIBUTION_TO_PROJECT") || searchCriterionGlobal.getCriteriaFieldName().equals("PERCENT_COMPLETED"))) {
                    NumberPickerDialog editDialog = null;
                    final EditText editText = findViewById(id);
                    if (searchCriterionGlobal.getCriteriaFieldName().equals("CONTRIBUTION_TO_PROJECT")) {
                        editDialog = new NumberPickerDialog(AdvancedSearch.this, 7, 4, searchCriterionGlobal.getCriteriaName(), editText.getText().toString());

                    }

                    if (searchCriterionGlobal.getCriteriaFieldName().equals("PERCENT_COMPLETED")) {
                        editDialog = new NumberPickerDialog(AdvancedSearch.this, 11, 8, searchCriterionGlobal.getCriteriaName(), editText.getText().toString());
                    }
                    editDialog.setCancelable(false);
                    editDialog.show();
                    editText.setEnabled(false);

                    editDialog.setNumberPickerDialogListener(new NumberPickerDialogListener() {
                        @Override
                        public void numberpickerdialogvalue(String s) {
                            editText.setText(s);
                            editText.setEnabled(true);
                            for (int i = 0; i < searchCustomClassList.size(); i++) {
                                if (searchCustomClassList.get(i).getFieldName().equals(searchCriterionGlobal.getCriteriaFieldName()) && searchCustomClassList.get(i).getObjectType().equalsIgnoreCase(from)) {
                                    searchCustomClassList.remove(i);
                                    searchCustomClassList.add(i, null);
                                }
                            }
                            while (searchCustomClassList.remove(null)) ;

                            SearchCustomClass searchCustomClassSet = new SearchCustomClass();
                            searchCustomClassSet.setCaption(searchCriterionGlobal.getCriteriaName());
                            searchCustomClassSet.setDescription(s);
                            searchCustomClassSet.setInternalId(-1);
                            searchCustomClassSet.setCode("");
                            searchCustomClassSet.setObjectType(from);
                            searchCustomClassSet.setIsCustom(searchCriterionGlobal.getIsCustomProperty());
                            searchCustomClassSet.setIsLov(searchCriterionGlobal.getLovType());
                            searchCustomClassSet.setFieldName(searchCriterionGlobal.getCriteriaFieldName());
                            searchCustomClassSet.setRangeType(searchCriterionGlobal.getRangeType());
                            searchCustomClassSet.setDataType(searchCriterionGlobal.getCriteriaDataType());
                            searchCustomClassSet.setEditTextId(id);
                            searchCustomClassList.add(searchCustomClassSet);

                        }

                        @Override
                        public void numberpickerdialogCanceled() {
                            editText.setEnabled(true);
                        }
                    });

                }
            }

        } else {
            // Custom properties. A field of data type 2 or 0 with LOV type 0 opens a number picker
            // sized by the criterion's field and decimal sizes. An empty result only removes the
            // entry.
            final EditText editText = findViewById(id);
            if ((searchCriterionGlobal.getCriteriaDataType() == 2 || searchCriterionGlobal.getCriteriaDataType() == 0) && searchCriterionGlobal.getLovType() == 0) {
                final NumberPickerDialog editDialog = new NumberPickerDialog(AdvancedSearch.this, searchCriterionGlobal.getCriteriaFieldSize(), searchCriterionGlobal.getCriteriaFieldDecimalSize(), searchCriterionGlobal.getCriteriaName(), editText.getText().toString());
                editDialog.setCanceledOnTouchOutside(false);
                editDialog.setCancelable(false);
                editDialog.show();
                editText.setEnabled(false);
                editDialog.setNumberPickerDialogListener(new NumberPickerDialogListener() {
                    @Override
                    public void numberpickerdialogvalue(String s) {
                        editText.setText(s);
                        editText.setEnabled(true);
                        for (int i = 0; i < searchCustomClassList.size(); i++) {
                            if (searchCustomClassList.get(i).getFieldName().equals(searchCriterionGlobal.getCriteriaFieldName()) && searchCustomClassList.get(i).getObjectType().equalsIgnoreCase(from)) {
                                searchCustomClassList.remove(i);
                                searchCustomClassList.add(i, null);
                            }
                        }
                        while (searchCustomClassList.remove(null)) ;
                        if(!s.equalsIgnoreCase("")) {
                            SearchCustomClass searchCustomClassSet = new SearchCustomClass();
                            searchCustomClassSet.setCaption(searchCriterionGlobal.getCriteriaName());
                            searchCustomClassSet.setDescription(s);
                            searchCustomClassSet.setInternalId(-1);
                            searchCustomClassSet.setCode("");
                            searchCustomClassSet.setObjectType(from);
                            searchCustomClassSet.setIsCustom(searchCriterionGlobal.getIsCustomProperty());
                            searchCustomClassSet.setIsLov(searchCriterionGlobal.getLovType());
                            searchCustomClassSet.setFieldName(searchCriterionGlobal.getCriteriaFieldName());
                            searchCustomClassSet.setRangeType(searchCriterionGlobal.getRangeType());
                            searchCustomClassSet.setDataType(searchCriterionGlobal.getCriteriaDataType());
                            searchCustomClassSet.setEditTextId(id);
                            searchCustomClassList.add(searchCustomClassSet);
                        }
                    }

                    // Cancelling removes the field's entry while the row text stays as it was, so
                    // the search then ignores this field.
                    @Override
                    public void numberpickerdialogCanceled() {
                        searchCriterion.getCriteriaFieldDecimalSize().intValue();
                        for (int i = 0; i < searchCustomClassList.size(); i++) {
                            if (searchCustomClassList.get(i).getFieldName().equals(searchCriterionGlobal.getCriteriaFieldName()) && searchCustomClassList.get(i).getObjectType().equalsIgnoreCase(from)) {
                                searchCustomClassList.remove(i);
                                searchCustomClassList.add(i, null);

                            }

                        }
                        while (searchCustomClassList.remove(null)) ;
                        editText.setEnabled(true);
                    }
                });
            }

            // Custom fields with LOV type 1 or 2 request their LOV by field name; the reply
            // arrives in getCustompropertyResponse.
            if (searchCriterionGlobal.getLovType() == 1 || searchCriterionGlobal.getLovType() == 2) {
                documentAddPresenter = new DocumentAddPresenter(AdvancedSearch.this);
                advancedSearchPresenter = new AdvancedSearchPresenter(AdvancedSearch.this);

                if (!commonService.checkConnection()) {
                    commonService.showToast(getString(R.string.Str_Show_Toast_Error), AdvancedSearch.this);
                } else {
                    // The LOV request names the field through a MobileObjectFieldSettings with
                    // class id 0; the remaining arguments are passed as the fixed values shown.
                    MobileObjectFieldSettings mobileObjectFieldSettings = new MobileObjectFieldSettings();
                    mobileObjectFieldSettings.setFieldName(searchCriterionGlobal.getCriteriaFieldName());
                    mobileObjectFieldSettings.setClassId(0);
                    documentAddPresenter.getCustomPropertyLov(mobileObjectFieldSettings, 0, objectType, -2, 0, 0, null);
                    pd.show();
                }
            }

        }

    }

    /**
     * Clears one row. It blanks the edit text, which fires the row's text watcher, and for the
     * project row it also clears the project-dependent rows. It then removes the row's entries
     * that match field name, range type and object type from the scratch list and the main list.
     */
    public void clearData(SearchCriterion crit, int editTextID) {


        EditText editText = findViewById(editTextID);

        //Reset edit text.

        editText.setText("");
        // Clearing the project resets projectGlobal to -2, so later area, system, status and
        // approval lookups run without a project.
        if (crit.getCriteriaFieldName().equalsIgnoreCase("ORDER_NO")) {
            projectGlobal = -2;

            boolean isPresent = false;
            for (int i = 0; i < searchCustomClassList.size(); i++) {

                // The dependent fields are dropped only when some entry's field name equals the
                // criterion's field name, ignoring case.
                if (searchCustomClassList.get(i).getFieldName().equalsIgnoreCase(crit.getCriteriaFieldName())) {
                    isPresent = true;

                }

            }
            if (isPresent) {
                // Matching entries are replaced by null first, then all nulls are removed.
                for (int i = 0; i < searchCustomClasstemp.size(); i++) {
                    if (searchCustomClasstemp.get(i).getFieldName().equals("APR_REQ_CODE") || searchCustomClasstemp.get(i).getFieldName().equals("APR_REQ_DESC") ||
                            searchCustomClasstemp.get(i).getFieldName().equals("APP_STAT_CODE") || searchCustomClasstemp.get(i).getFieldName().equals("APP_STATUS_DESCRIPTION") ||
                            searchCustomClasstemp.get(i).getFieldName().equals("GROUP_CODE") || searchCustomClasstemp.get(i).getFieldName().equals("SYSTEM_CODE") || searchCustomClasstemp.get(i).getFieldName().equals("GROUP_DESC")
                            || searchCustomClasstemp.get(i).getFieldName().equals("STATUS_DESC") || searchCustomClasstemp.get(i).getFieldName().equals("STATUS_CODE") ||
                            searchCustomClasstemp.get(i).getFieldName().equals("AREA_CODE") || searchCustomClasstemp.get(i).getFieldName().equals("AREA_DESCRIPTION")) {
                        if (searchCustomClasstemp.get(i).getRangeType().equals(crit.getRangeType()) && searchCustomClasstemp.get(i).getObjectType().equalsIgnoreCase(from)) {
                            searchCustomClasstemp.remove(i);
                            searchCustomClasstemp.add(i, null);

                        }
                    }

                }
                while (searchCustomClasstemp.remove(null)) {
                }

                // Dependent entries in the main list also have their edit texts blanked through
                // the stored ids, as the project selection callback does.
                for (int i = 0; i < searchCustomClassList.size(); i++) {
                    if (searchCustomClassList.get(i).getFieldName().equals("APR_REQ_CODE") || searchCustomClassList.get(i).getFieldName().equals("APR_REQ_DESC") ||
                            searchCustomClassList.get(i).getFieldName().equals("APP_STAT_CODE") || searchCustomClassList.get(i).getFieldName().equals("APP_STATUS_DESCRIPTION") ||
                            searchCustomClassList.get(i).getFieldName().equals("GROUP_CODE") || searchCustomClassList.get(i).getFieldName().equals("SYSTEM_CODE") ||
                            searchCustomClassList.get(i).getFieldName().equals("GROUP_DESC") || searchCustomClassList.get(i).getFieldName().equals("STATUS_DESC")
                            || searchCustomClassList.get(i).getFieldName().equals("STATUS_CODE") || searchCustomClassList.get(i).getFieldName().equals("AREA_CODE") ||
                            searchCustomClassList.get(i).getFieldName().equals("AREA_DESCRIPTION")) {
                        if (searchCustomClassList.get(i).getRangeType().equals(crit.getRangeType()) && searchCustomClassList.get(i).getObjectType().equalsIgnoreCase(from)) {

                            EditText editText1 = findViewById(searchCustomClassList.get(i).getEditTextId());
                            editText1.setText("");
                            searchCustomClassList.remove(i);
                            searchCustomClassList.add(i, null);

                        }
                    }

                }
                while (searchCustomClassList.remove(null)) {
                }


            }

        }
        // A custom row of data type 2 or 0 with LOV type 0 is made non-focusable again, so a tap
        // reopens the number picker.
        if (crit.getCriteriaDataType() == 2 || crit.getCriteriaDataType() == 0) {
            if (crit.getIsCustomProperty() == 1) {
                if (crit.getLovType() == 0) {

                    if (editText.getText().toString().equalsIgnoreCase(""))
                        crit.getCriteriaFieldDecimalSize().intValue();
                    editText.setFocusable(false);

                }
            }
        }

        if (crit.getCriteriaDataType() == 2) {
            if (crit.getCriteriaType() == 4) {
                if (crit.getCriteriaFieldName().equals("CONTRIBUTION_TO_PROJECT") || crit.getCriteriaFieldName().equals("PERCENT_COMPLETED")) {

                    // Progress rows reset to 0.0 rather than to empty. The text watcher skips
                    // these fields, so no entry is created from that text.
                    editText.setText("0.0");

                    editText.setFocusable(false);
                }


            }
        }


        // Only entries with the same range type are removed, so clearing the from bound of a range
        // keeps the to bound.
        for (int i = 0; i < searchCustomClasstemp.size(); i++) {

            if (searchCustomClasstemp.get(i).getFieldName().equals(crit.getCriteriaFieldName())
            ) {
                if (searchCustomClasstemp.get(i).getRangeType().equals(crit.getRangeType()) && searchCustomClasstemp.get(i).getObjectType().equalsIgnoreCase(from)) {
                    searchCustomClasstemp.remove(i);
                    searchCustomClasstemp.add(i, null);

                }
            }

        }
        while (searchCustomClasstemp.remove(null)) {
        }


        for (int i = 0; i < searchCustomClassList.size(); i++) {

            if (searchCustomClassList.get(i).getFieldName().equals(crit.getCriteriaFieldName())
            ) {
                if (searchCustomClassList.get(i).getRangeType().equals(crit.getRangeType()) && searchCustomClassList.get(i).getObjectType().equalsIgnoreCase(from)) {
                    searchCustomClassList.remove(i);
                    searchCustomClassList.add(i, null);

                }
            }

        }
        while (searchCustomClassList.remove(null)) {
        }


    }

    /**
     * Child-node genealogy replies are not used by this screen; the method exists to satisfy
     * AdvancedSearchView.
     */
    @Override
    public void getGenealogyResponseChild(GenealogyListResponse body, SearchTreeItemHolder.IconTreeItem2 holder, TreeNode n) {

    }


    /**
     * A failed security check only dismisses pd, so the project dialog does not open.
     */
    @Override
    public void getEnableProjectSecurityError(String message) {
        pd.dismiss();
    }

    /**
     * Child genealogy errors need no handling here because child nodes are never requested by this
     * screen.
     */
    @Override
    public void getGenealogyErrorChild(String e) {

    }

}
