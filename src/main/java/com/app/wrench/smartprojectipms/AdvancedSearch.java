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

/**
 * Screen for building an advanced search on Documents or Tasks. Criteria saved from the last
 * search are restored from shared preferences, and tapping Search turns the entries for the
 * current object type into three criteria lists for the Search screen. Entries for the other
 * object type stay in the saved list and are ignored here.
 */
public class AdvancedSearch extends BaseActivityNavigation implements AdvancedSearchView {

    TextView txt_clear_search;
    ImageView img_tick_search;
    LinearLayout linear_random_search_attachment;
    LinearLayout linear_random_search_attachment_inner;
    Button search_btn_cancel;
    Button search_btn_search;
    SharedPreferences sharedpreferences;
    TransparentProgressDialog pd;
    List<SearchCriteriaDetails> searchCriteriaDetailsList;
    List<SearchCustomCriteriaDetails> searchCustomCriteriaDetailsList;
    List<SearchCustomLovCriteriaDetails> searchCustomLovCriteriaDetailsList;
    CommonService commonService;
    List<SearchCriterion> searchCriterionListtemp;
    List<SearchCustomClass> searchCustomClassList;
    List<SearchCustomClass> searchCustomClasstemp;

    public static final String mypreference = "mypref";

    int objectType = 0, projectSecurityEnabled = 0, projectGlobal = -2, commonEdittextIdKeeper;
    AdvancedSearchPresenter advancedSearchPresenter;
    SharedPreferences.Editor editor;

    String order_id;
    String project_number;
    String searchCriteriaCallFrom = "";
    ExistingAttachCustom existingAttachCustom;
    SearchCriterion searchCriterionGlobal;
    DocumentAddPresenter documentAddPresenter;
    SingleItemDialog singleItemDialog;
    SingleSelcetionDialogTwoSection singleSelcetionDialogTwoSection;
    String from;
    String fromGlobal;
    ActionBar actionbar;
    Calendar calendar;
    String previousSearchObjectType;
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
            fromGlobal = extras.getString("FromGlobal", "");
            existingAttachCustom = (ExistingAttachCustom) getIntent().getSerializableExtra("ExisttingAttachCustom");
        }
        sharedpreferences = getSharedPreferences(AdvancedSearch.mypreference, Context.MODE_PRIVATE);
        order_id = sharedpreferences.getString("order_id_shrd_doc", "");
        project_number = sharedpreferences.getString("project_number_shrd_doc", "");
        // An attach object without an origin is treated as no attach object at all. The extra must
        // be present for this call, because a missing extra leaves the field null.
        if (existingAttachCustom.getFrom() == null) {
            existingAttachCustom = null;
        }
        sharedpreferences = getSharedPreferences(AdvancedSearch.mypreference, Context.MODE_PRIVATE);
        img_tick_search = findViewById(R.id.img_tick_search);
        txt_clear_search = findViewById(R.id.txt_clear_search);
        img_tick_search.setColorFilter(ContextCompat.getColor(this, R.color.page_header), PorterDuff.Mode.SRC_IN);
        linear_random_search_attachment = (LinearLayout) findViewById(R.id.linear_random_search_attachment);
        linear_random_search_attachment_inner = (LinearLayout) findViewById(R.id.linear_random_search_attachment_inner);
        search_btn_cancel = (Button) findViewById(R.id.search_btn_cancel);
        search_btn_search = (Button) findViewById(R.id.search_btn_search);
        searchCriterionListtemp = new ArrayList<>();
        searchCustomClassList = new ArrayList<>();
        searchCustomClasstemp = new ArrayList<>();
        searchCriteriaDetailsList = new ArrayList<>();
        searchCustomCriteriaDetailsList = new ArrayList<>();
        searchCustomLovCriteriaDetailsList = new ArrayList<>();

        // Cancel leaves through backControl without saving the current criteria.
        search_btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backControl("Cancel");
            }
        });
        Gson gson = new Gson();
        // A non-empty FromGlobal overrides From. Only the two task origins map to "Task", and any
        // other non-empty value maps to "Document".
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
        // Document and Task criteria are stored under separate keys so searching one type does not
        // overwrite the other's saved criteria. Gson returns null when nothing is stored, which is
        // handled below.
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

        // One custom list holds entries for both object types, each tagged by getObjectType() and
        // filtered by `from` wherever it is used.
        String json = sharedpreferences.getString("searchCustomClassList", null);
        Type type = new TypeToken<List<SearchCustomClass>>() {
        }.getType();
        searchCustomClassList = gson.fromJson(json, type);
        previousSearchObjectType = sharedpreferences.getString("currentSearchObject","");
        if (searchCustomClassList == null) {
            searchCustomClassList = new ArrayList<>();
        }

        // Saved criteria that are present and non-empty rebuild the form directly. The exception
        // is issue_attach_task, which always fetches task criteria again in "NoDialog" mode. Saved
        // criteria that are empty or absent trigger a fetch in "Dialog" mode.
        // searchCriteriaCallFrom tells the response handler which of these paths made the request.
        if (searchCriterionListtemp != null) {
            if (searchCriterionListtemp.size() > 0) {
                if (fromGlobal.equalsIgnoreCase("issue_attach_task")){
                    searchCriteriaCallFrom = "NoDialog";
                    if (!commonService.checkConnection()) {
                        commonService.showToast(getString(R.string.Str_Show_Toast_Error), AdvancedSearch.this);
                    } else {
                        advancedSearchPresenter = new AdvancedSearchPresenter(AdvancedSearch.this);
                        advancedSearchPresenter.getSearchObjectCriteris(1);
                        pd.show();
                    }
                }else {
                    showSearch("Load");
                }
            } else {
                advancedSearchPresenter = new AdvancedSearchPresenter(AdvancedSearch.this);
                if (!commonService.checkConnection()) {
                    commonService.showToast(getString(R.string.Str_Show_Toast_Error), AdvancedSearch.this);
                } else {
                    searchCriteriaCallFrom = "Dialog";
                    // Document criteria (0) are also requested when any of the three
                    // existing-document flags is set. In that case a Task screen sends both the 0
                    // and the 1 request.
                    if (from.equals("Document")||sharedpreferences.getBoolean("existing_documt_document_list", false)||sharedpreferences.getBoolean("existing_documt_taskt_details_tab", false)||sharedpreferences.getBoolean("existing_document_attach_search", false)){
                        advancedSearchPresenter.getSearchObjectCriteris(0);
                    }
                    if (from.equals("Task")){
                        advancedSearchPresenter.getSearchObjectCriteris(1);
                    }
                    // The progress dialog is shown after the request is sent. It is skipped when
                    // offline, since no request goes out then.
                    pd.show();
                }
            }
        } else {
            // Null saved criteria are replaced with an empty list so later code can add to it
            // without a null check.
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
        txt_clear_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When nothing has focus, a fresh view stands in so the keyboard can still be
                // hidden without a null view.
                InputMethodManager imm = (InputMethodManager) getSystemService(AdvancedSearch.INPUT_METHOD_SERVICE);
                View view = getCurrentFocus();
                if (view == null) {
                    view = new View(AdvancedSearch.this);
                }
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                // Matching entries are replaced with null instead of removed so indices do not
                // shift while the loop runs. For example, [Doc A, Task B, Doc C] with from
                // "Document" becomes [null, Task B, null] and then [Task B]. Entries for the other
                // object type survive the clear.
                for (int i = 0; i < searchCustomClassList.size(); i++) {
                    if (searchCustomClassList.get(i).getObjectType().equalsIgnoreCase(from)) {
                        searchCustomClassList.remove(i);
                        searchCustomClassList.add(i, null);
                    }

                }
                // remove(null) returns true while it still finds a null, so this loop strips every
                // placeholder left above.
                while (searchCustomClassList.remove(null)) {
                }
                showSearch("Clear");
            }
        });
        search_btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!commonService.checkConnection()) {
                    commonService.showToast(getString(R.string.Str_Show_Toast_Error), AdvancedSearch.this);
                } else {
                    Log.d("t", "" + searchCustomClassList);
                    // Criteria are saved before the validity check, so even a search rejected
                    // below is restored the next time this screen opens. currentSearchObject
                    // records which type was searched last.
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
                    String json = gson.toJson(searchCustomClassList);
                    editor.putString("searchCustomClassList", json);
                    editor.putString("currentSearchObject", from);
                    editor.apply();
                    // Searching needs at least one entry for the current object type. An empty
                    // list, or one holding only the other type's entries, shows a toast and stays
                    // on this screen.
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
                            editor = sharedpreferences.edit();
                            // The DocumentAddProjectEnabled preference is dropped before every
                            // successful search.
                            editor.remove("DocumentAddProjectEnabled");
                            editor.apply();
                            // The output lists are cleared first so repeated taps do not pile up
                            // criteria from earlier attempts.
                            searchCriteriaDetailsList.clear();
                            searchCustomCriteriaDetailsList.clear();
                            searchCustomLovCriteriaDetailsList.clear();
                            // Each entry is routed by its flags in a fixed order. isCustom 1 goes
                            // to the custom lists and anything else to the standard list. Within
                            // custom entries, isLov is tested before rangeType. So an entry with
                            // isLov 1 or 2 keeps operator 0 even if it also carries a range type.
                            // ProcessID is always 1 and RangeId always 0 for every entry built
                            // here.
                            for (int i = 0; i < searchCustomClassList.size(); i++) {
                                if (searchCustomClassList.get(i).getIsCustom() == 1 && searchCustomClassList.get(i).getObjectType().equalsIgnoreCase(from)) {
                                    // isLov 1 is the only branch that fills the LOV list, and it
                                    // sends the internal id as text, e.g. id 42 becomes "42", not
                                    // the description.
                                    if (searchCustomClassList.get(i).getIsLov() == 1) {
                                        SearchCustomLovCriteriaDetails searchCustomLovCriteriaDetails = new SearchCustomLovCriteriaDetails();
                                        searchCustomLovCriteriaDetails.setFieldName(searchCustomClassList.get(i).getFieldName());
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
                                        // Only rangeType 1 or 2 sets an operator here. Any other
                                        // range type leaves the operator unset on this object.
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
                                        // A description containing a dot gets operator 1,
                                        // otherwise 0. For example, "12.5" gives 1 and "12" gives
                                        // 0. getDescription() must not be null for these two
                                        // fields.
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
                            // The original FromGlobal value is passed on when present, so the
                            // Search screen sees the caller's own origin string rather than the
                            // reduced "Document" or "Task".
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
                            // The casts rely on the lists being ArrayList instances created in
                            // onCreate, which are Serializable.
                            bundle.putSerializable("searchCriteriaDetailsList", (Serializable) searchCriteriaDetailsList);
                            bundle.putSerializable("searchCustomCriteriaDetailsList", (Serializable) searchCustomCriteriaDetailsList);
                            bundle.putSerializable("searchCustomLovCriteriaDetailsList", (Serializable) searchCustomLovCriteriaDetailsList);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            overridePendingTransition(R.anim.exit2, R.anim.enter2);
                            // Finishing here means Back from the Search screen does not return to
                            // this form. The form is rebuilt from the saved criteria on the next
                            // open.
                            finish();
                        }
                    }
                }
            }
        });
        // The tick always fetches the criteria list again in "Dialog" mode, using the same
        // object-type rules as onCreate.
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

}
