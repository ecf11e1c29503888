package com.app.wrench.smartprojectipms;
import android.app.DatePickerDialog;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.DatePicker;
import android.widget.EditText;

import com.app.wrench.smartprojectipms.customDataClasses.DocTaskStatus;
import com.app.wrench.smartprojectipms.customDataClasses.SearchCustomClass;
import com.app.wrench.smartprojectipms.interfaces.NumberPickerDialogListener;
import com.app.wrench.smartprojectipms.interfaces.SingleItemDialogListener;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchCriterion;
import com.app.wrench.smartprojectipms.model.Utilities.MobileObjectFieldSettings;
import com.app.wrench.smartprojectipms.presenter.AdvancedSearchPresenter;
import com.app.wrench.smartprojectipms.presenter.DocumentAddPresenter;
import com.app.wrench.smartprojectipms.view.AdvancedSearchView;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Advanced search screen. Each criterion the user fills in is kept as one SearchCustomClass entry
 * in searchCustomClassList. Entries are keyed by field name and object type, plus range type for
 * dates.
 */
public class AdvancedSearch extends BaseActivityNavigation implements AdvancedSearchView {
    /**
     * These are the criteria chosen so far. Outside the handlers in controlOpener it holds no
     * nulls. Nulls appear only as temporary markers during a replace and are removed before each
     * handler returns.
     */
    List<SearchCustomClass> searchCustomClassList;
    /**
     * Holds the criterion opened most recently. The dialog listeners read this field when they
     * fire, not when they are created. If this method runs again before a dialog closes, the
     * listener acts on the newer criterion.
     */
    SearchCriterion searchCriterionGlobal;
    int commonEdittextIdKeeper;
    List<SearchCustomClass> searchCustomClasstemp;
    SingleItemDialog singleItemDialog;
    DocumentAddPresenter documentAddPresenter;
    TransparentProgressDialog pd;
    CommonService commonService;
    AdvancedSearchPresenter advancedSearchPresenter;
    int objectType = 0;
    int projectGlobal=-2;
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    Calendar calendar;
    /**
     * This is the object type of the current search. Entries are compared with it ignoring case,
     * so entries for other object types are never replaced here. If it is null, equalsIgnoreCase
     * matches nothing and old entries are kept alongside new ones.
     */
    String from;

    /**
     * Opens the editor for one search criterion; id is the view id of its EditText. Dates get a
     * date picker, fixed sets get a single-choice dialog, and numbers get a number picker. Remote
     * value lists are requested through the presenters. Each accepted value replaces any earlier
     * entry for the same field in searchCustomClassList.
     */
    public void controlOpener(SearchCriterion searchCriterion, final int id) {

        commonEdittextIdKeeper = id;
        searchCriterionGlobal = searchCriterion;
        // Dates are checked before anything else. A date criterion gets the date picker whether or
        // not it is a custom property or has a value list.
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

                            String MonthWithCode[] =  new String[]{"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
                            Integer[] MonthWithVal = new Integer[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};
                            // DatePicker months are zero-based, hence the lookups by index. Month
                            // 2 with day 5 gives "Mar-5-" plus the year for display, and the year
                            // plus "/3/5" for the stored value. Neither day nor month is
                            // zero-padded, and the month names stay in English whatever the device
                            // locale.
                            String setData = MonthWithCode[month] + "-" + day + "-" + year;
                            String setDataValue = year + "/" + MonthWithVal[month] + "/" + day;

                            ((EditText) findViewById(id)).setText(setData);

                            if (searchCriterionGlobal.getLovType()==0){

                                for (int i = 0; i < searchCustomClassList.size(); i++) {

                                    // Date entries match on range type as well as field name and
                                    // object type. The lower and upper bound of one date field are
                                    // therefore kept side by side as separate entries. The list
                                    // and number pickers further down ignore range type and
                                    // replace every entry of the field.
                                    if (searchCustomClassList.get(i).getFieldName().equals(searchCriterionGlobal.getCriteriaFieldName()) && searchCustomClassList.get(i).getRangeType().equals(searchCriterionGlobal.getRangeType()) && searchCustomClassList.get(i).getObjectType().equalsIgnoreCase(from)) {
                                        // Matches are swapped for a null instead of being removed.
                                        // This keeps the indices stable while the loop runs. A
                                        // plain remove(i) would shift the next element into slot
                                        // i, and the loop would skip it. The nulls are swept out
                                        // right after the loop, so none are left once the handler
                                        // returns.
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

                            // The old entry was taken out and the new one is appended at the end.
                            // Editing a criterion again therefore moves it to the end of the list,
                            // and list order follows the order of the last edits.
                            SearchCustomClass searchCustomClassSet = new SearchCustomClass();
                            searchCustomClassSet.setCaption(searchCriterionGlobal.getCriteriaName());
                            searchCustomClassSet.setDescription(setDataValue);
                            // -1 marks a value that did not come from a list. The date goes into
                            // both code (display form) and description (slash form).
                            searchCustomClassSet.setInternalId(-1);
                            searchCustomClassSet.setCode(setData);
                            searchCustomClassSet.setObjectType(from);
                            searchCustomClassSet.setIsCustom(searchCriterionGlobal.getIsCustomProperty());
                            searchCustomClassSet.setIsLov(searchCriterionGlobal.getLovType());
                            searchCustomClassSet.setFieldName(searchCriterionGlobal.getCriteriaFieldName());
                            searchCustomClassSet.setRangeType(searchCriterionGlobal.getRangeType());
                            searchCustomClassSet.setDataType(searchCriterionGlobal.getCriteriaDataType());
                            // Date entries keep the view id of their field.
                            searchCustomClassSet.setEditTextId((id));
                            searchCustomClassList.add(searchCustomClassSet);
                        }
                    };
            // The dialog opens on the date held in calendar, so calendar must be set before this
            // method runs.
            DatePickerDialog datePickersDialog = new DatePickerDialog(AdvancedSearch.this,
                    mDateSetListener, year, month, dayofMonth);
            datePickersDialog.show();


        } else if (searchCriterionGlobal.getIsCustomProperty() == 0 /* non Custom */) {
            // A new pair of presenters is built on every call that reaches this branch. Each one
            // is given this activity as its view.
            documentAddPresenter = new DocumentAddPresenter(AdvancedSearch.this);
            advancedSearchPresenter = new AdvancedSearchPresenter(AdvancedSearch.this);

            // When offline, only a toast is shown. No request is made, and the field and stored
            // criteria stay unchanged.
            if (!commonService.checkConnection()) {
                commonService.showToast(getString(R.string.Str_Show_Toast_Error), AdvancedSearch.this);
            } else {

                // Field names are tested in separate ifs rather than else-if. All names are
                // different, so one call starts at most one request and shows the progress dialog
                // once. Only "DESCR" is compared ignoring case.
                if (searchCriterionGlobal.getCriteriaFieldName().equals("AREA_CODE") || searchCriterionGlobal.getCriteriaFieldName().equals("AREA_DESCRIPTION")) {
                    documentAddPresenter.GetAreaCodePre(projectGlobal);
                    pd.show();

                }
                if (searchCriterionGlobal.getCriteriaFieldName().equals("ORDER_NO")) {
                    documentAddPresenter.getEnabledProjectSecurity();
                    pd.show();

                }
                if (searchCriterionGlobal.getCriteriaFieldName().equals("GROUP_CODE") || searchCriterionGlobal.getCriteriaFieldName().equals("SYSTEM_CODE") || searchCriterionGlobal.getCriteriaFieldName().equals("GROUP_DESC")) {
                    documentAddPresenter.GetSystemPre(projectGlobal);
                    // Area, system, life cycle status and approval requirement requests take
                    // projectGlobal, which starts at -2 until something sets it.
                    pd.show();
                }
                if (searchCriterionGlobal.getCriteriaFieldName().equals("STATUS_DESC")|| searchCriterionGlobal.getCriteriaFieldName().equals("STATUS_CODE") ) {
                    documentAddPresenter.GetLifeCycleStatusPre(projectGlobal, "");
                    pd.show();
                }
                if (searchCriterionGlobal.getCriteriaFieldName().equals("SHT_DESC")) {
                    documentAddPresenter.getSheetSizePre();
                    pd.show();
                }
                if (searchCriterionGlobal.getCriteriaFieldName().equals("APR_REQ_CODE") || searchCriterionGlobal.getCriteriaFieldName().equals("APR_REQ_DESC")) {
                    documentAddPresenter.getApprovalrequirementCodePre(projectGlobal);
                    pd.show();
                }
                if (searchCriterionGlobal.getCriteriaFieldName().equals("APP_STAT_CODE") || searchCriterionGlobal.getCriteriaFieldName().equals("APP_STATUS_DESCRIPTION")) {
                    advancedSearchPresenter.getApprovalStatusPre(0, projectGlobal, objectType);
                    pd.show();

                }
                if (searchCriterionGlobal.getCriteriaFieldName().equals("INT_APPR_STATUS_CODE") || searchCriterionGlobal.getCriteriaFieldName().equals("INTR_STAT_DESC")) {
                    advancedSearchPresenter.getInternalApprovalPre(0, -2);
                    pd.show();

                }

                if (searchCriterionGlobal.getCriteriaFieldName().equals("COUT_BY") || searchCriterionGlobal.getCriteriaFieldName().equals("LAST_EDITED_BY") || searchCriterionGlobal.getCriteriaFieldName().equals("CREATED_BY") || searchCriterionGlobal.getCriteriaFieldName().equals("OBSOLETE_BY") || searchCriterionGlobal.getCriteriaFieldName().equals("REPLY_RECEIVED_BY") || searchCriterionGlobal.getCriteriaFieldName().equals("REPLAY_EXPECTED_FROM") || searchCriterionGlobal.getCriteriaFieldName().equals("TO_BE_REPLIED_BY") || searchCriterionGlobal.getCriteriaFieldName().equals("LAST_EDITED_BY_ATTACH") || searchCriterionGlobal.getCriteriaFieldName().equals("RELEASED_BY") || searchCriterionGlobal.getCriteriaFieldName().equals("APPROVED_BY") || searchCriterionGlobal.getCriteriaFieldName().equals("REVOKED_BY")) {
                    advancedSearchPresenter.getUsersPre(null, null);
                    pd.show();
                }
                if (searchCriterionGlobal.getCriteriaFieldName().equals("DOC_ORIGIN_CODE_DESC") || searchCriterionGlobal.getCriteriaFieldName().equalsIgnoreCase("DESCR")) {
                    advancedSearchPresenter.getOriginPre();
                    pd.show();

                }
                if (searchCriterionGlobal.getCriteriaFieldName().equals("DOC_GENEALOGY_STRING") || searchCriterionGlobal.getCriteriaFieldName().equals("GENEALOGY_STRING")) {
                    // apply() updates the in-memory preferences at once and writes to disk later.
                    // Anything that reads "GenealogySelected" after this call already sees -1.
                    editor = sharedpreferences.edit();
                    editor.putInt("GenealogySelected", -1);
                    editor.apply();
                    // Document genealogy passes 0 as the first argument. Task genealogy below
                    // passes 1; otherwise the two calls are the same.
                    advancedSearchPresenter.getGenealogy(0, 0, "Parent", null, null);
                    pd.show();
                }
                if (searchCriterionGlobal.getCriteriaFieldName().equals("TASK_GENEALOGY_STRING")) {
                    editor = sharedpreferences.edit();
                    editor.putInt("GenealogySelected", -1);
                    editor.apply();
                    // Same reset and request as the document genealogy block, with 1 as the first
                    // argument.
                    advancedSearchPresenter.getGenealogy(1, 0, "Parent", null, null);
                    pd.show();

                }
                if (searchCriterionGlobal.getCriteriaFieldName().equals("AGEING_DAYS_PRIORITY")) {
                    List<DocTaskStatus> list = new ArrayList<>();
                    DocTaskStatus model = new DocTaskStatus();
                    // Priority ids run from 1 for high to 3 for low.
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

                    // This is a shared buffer, cleared on each call. It is filled with the entries
                    // already chosen for this field and object type before being handed to the
                    // dialog.
                    searchCustomClasstemp.clear();
                    for (int i = 0; i < searchCustomClassList.size(); i++) {
                        if (searchCustomClassList.get(i).getFieldName().equals(searchCriterionGlobal.getCriteriaFieldName()) && searchCustomClassList.get(i).getObjectType().equalsIgnoreCase(from)) {
                            searchCustomClasstemp.add(searchCustomClassList.get(i));

                        }

                    }
                    singleItemDialog = new SingleItemDialog(AdvancedSearch.this, list, null, searchCustomClasstemp, searchCriterionGlobal.getCriteriaName());
                    // Back presses and outside touches do not close this dialog. The field is
                    // re-enabled only from the listener methods set below.
                    singleItemDialog.setCanceledOnTouchOutside(false);
                    singleItemDialog.setCancelable(false);
                    final EditText editText = (EditText) findViewById(id);
                    // The field stays disabled while the dialog is up, and both listener methods
                    // enable it again. Any new listener path that skips setEnabled(true) would
                    // leave the field locked for the rest of the screen's life.
                    editText.setEnabled(false);
                    singleItemDialog.show();

                    singleItemDialog.setSingleItemDialogListener(new SingleItemDialogListener() {
                        @Override
                        public void singleItemDialogValue(String s, int val) {
                            editText.setEnabled(true);
                            editText.setText(s);
                            // List picks match on field name and object type only. One pick
                            // replaces every stored entry for the field, whatever its range type,
                            // so there is a single entry per field and object type.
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
                            // List picks store no code. The chosen label goes into the
                            // description.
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

                if (searchCriterionGlobal.getCriteriaFieldName().equals("CONTAINS_SPECTER") || searchCriterionGlobal.getCriteriaFieldName().equals("CONTAINS_ATTACHMENT") || searchCriterionGlobal.getCriteriaFieldName().equals("CONTAINS_CLIENT_COMMENT")

                        || searchCriterionGlobal.getCriteriaFieldName().equals("CONTAINS_MARKUP")||searchCriterionGlobal.getCriteriaFieldName().equals("CONTAINS_COMMENT")||searchCriterionGlobal.getCriteriaFieldName().equals("CONTAINS_SQUADCHECK")||searchCriterionGlobal.getCriteriaFieldName().equals("IS_REPLIED")||searchCriterionGlobal.getCriteriaFieldName().equals("OBSOLETE_STATUS")||searchCriterionGlobal.getCriteriaFieldName().equals("RPLY_REQ")||searchCriterionGlobal.getCriteriaFieldName().equals("IS_SUMMARY")
                        ||searchCriterionGlobal.getCriteriaFieldName().equals("REV_REQ_INTERNAL")) {

                    List<DocTaskStatus> list = new ArrayList<>();
                    DocTaskStatus model = new DocTaskStatus();
                    model.setId(1);
                    model.setValue("Yes");
                    list.add(model);

                    model = new DocTaskStatus();
                    // "Yes" carries id 1 and "No" id 0, so this list puts the larger id first.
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
                    final EditText editText = (EditText) findViewById(id);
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

                if (searchCriterionGlobal.getCriteriaFieldName().equals("CORRESPONDENCE_TYPE")) {

                    List<DocTaskStatus> list = new ArrayList<>();
                    DocTaskStatus model = new DocTaskStatus();
                    // Incoming is 0 and Outgoing is 1.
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
                    final EditText editText = (EditText) findViewById(id);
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

                if (searchCriterionGlobal.getCriteriaFieldName().equals("DOC_STATUS")) {

                    List<DocTaskStatus> list = new ArrayList<>();
                    DocTaskStatus model = new DocTaskStatus();

                    // The ids are not consecutive, as 2 is absent. Keep each label paired with its
                    // own id; numbering them by list position would shift Released and Obsolete.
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
                    final EditText editText = (EditText) findViewById(id);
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
                    // The ids skip 4, so Client Comment carries 5. Keep each label with its own id
                    // rather than deriving ids from positions.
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
                    final EditText editText = (EditText) findViewById(id);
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
                    final EditText editText = (EditText) findViewById(id);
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
                // On the non-custom path, only data type 2 with criteria type 4 and one of these
                // two names gets a number picker. Other non-custom numeric criteria get no editor
                // in this method.
                if (searchCriterionGlobal.getCriteriaDataType() == 2 && searchCriterionGlobal.getCriteriaType() == 4 && (searchCriterionGlobal.getCriteriaFieldName().equals("CONTRIBUTION_TO_PROJECT") || searchCriterionGlobal.getCriteriaFieldName().equals("PERCENT_COMPLETED"))) {
                    NumberPickerDialog editDialog = null;
                    final EditText editText = (EditText) findViewById(id);
                    if (searchCriterionGlobal.getCriteriaFieldName().equals("CONTRIBUTION_TO_PROJECT")) {
                        editDialog = new NumberPickerDialog(AdvancedSearch.this, 7, 4, searchCriterionGlobal.getCriteriaName(), editText.getText().toString());

                    }

                    if (searchCriterionGlobal.getCriteriaFieldName().equals("PERCENT_COMPLETED")) {
                        editDialog = new NumberPickerDialog(AdvancedSearch.this, 11, 8, searchCriterionGlobal.getCriteriaName(), editText.getText().toString());
                    }
                    // editDialog cannot be null here. The enclosing condition only admits the two
                    // field names that the two ifs above handle, so one of them has always
                    // assigned it.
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
                            // A typed number has no list id, so the internal id is -1, the same as
                            // for dates.
                            searchCustomClassSet.setInternalId(-1);
                            searchCustomClassSet.setCode("");
                            searchCustomClassSet.setObjectType(from);
                            searchCustomClassSet.setIsCustom(searchCriterionGlobal.getIsCustomProperty());
                            searchCustomClassSet.setIsLov(searchCriterionGlobal.getLovType());
                            searchCustomClassSet.setFieldName(searchCriterionGlobal.getCriteriaFieldName());
                            searchCustomClassSet.setRangeType(searchCriterionGlobal.getRangeType());
                            searchCustomClassSet.setDataType(searchCriterionGlobal.getCriteriaDataType());
                            // Number entries keep the view id of their field, as date entries do.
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
            final EditText editText = (EditText) findViewById(id);
            // Only numeric custom criteria without a value list reach the number picker.
            if ((searchCriterionGlobal.getCriteriaDataType() == 2 || searchCriterionGlobal.getCriteriaDataType() == 0) && searchCriterionGlobal.getLovType() == 0) {
                // Field size and decimal size come from the criterion itself, unlike the fixed
                // sizes passed for the two non-custom fields above.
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
                        // An empty result adds nothing. The old entries for the field were already
                        // dropped above, so clearing the number removes the criterion entirely.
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

                    @Override
                    public void numberpickerdialogCanceled() {
                        searchCriterion.getCriteriaFieldDecimalSize().intValue();
                        // Cancelling also drops any stored value for this field, so a cancelled
                        // number picker clears the criterion. The text already shown in the field
                        // is left as it was, so field and list can differ afterwards.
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

            // This is not an else of the block above. A custom criterion opens the number picker
            // only for data type 0 or 2 without a value list. It starts a list request only for
            // lovType 1 or 2, and gets no editor at all for any other combination.
            if (searchCriterionGlobal.getLovType() == 1 || searchCriterionGlobal.getLovType() == 2) {
                documentAddPresenter = new DocumentAddPresenter(AdvancedSearch.this);
                advancedSearchPresenter = new AdvancedSearchPresenter(AdvancedSearch.this);

                // The same connection check as the non-custom path: offline, nothing is fetched
                // and nothing stored changes.
                if (!commonService.checkConnection()) {
                    commonService.showToast(getString(R.string.Str_Show_Toast_Error), AdvancedSearch.this);
                } else {
                    // Only the field name and a class id of 0 are set before the list request.
                    MobileObjectFieldSettings mobileObjectFieldSettings = new MobileObjectFieldSettings();
                    mobileObjectFieldSettings.setFieldName(searchCriterionGlobal.getCriteriaFieldName());
                    mobileObjectFieldSettings.setClassId(0);
                    documentAddPresenter.getCustomPropertyLov(mobileObjectFieldSettings, 0, objectType, -2, 0, 0, null);
                    pd.show();
                }
            }

        }

    }
}
