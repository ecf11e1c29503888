package com.app.wrench.smartprojectipms;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.app.wrench.smartprojectipms.customDataClasses.ExistingAttachCustom;
import com.app.wrench.smartprojectipms.customDataClasses.SearchCustomClass;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchCriterion;
import com.app.wrench.smartprojectipms.view.AdvancedSearchView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import java.util.List;

public class AdvancedSearch extends BaseActivityNavigation implements AdvancedSearchView {


    LinearLayout linear_random_search_attachment_inner;

    List<SearchCriterion> searchCriterionListtemp;


    List<SearchCustomClass> searchCustomClassList;
    String from, fromGlobal;
    CommonService commonService;

    int projectGlobal = -2;
    ExistingAttachCustom existingAttachCustom;

    /**
     * Rebuilds one row per criterion, each with a text box and a clear icon. The fresh view ids
     * are stored back on the criterion and on matching search entries so other code can find the
     * views again. Passing "Load" also prefills from existingAttachCustom.
     */
    public void showSearch(String action) {

        // The rows and their ids are rebuilt from scratch on every call. Ids stored on the
        // criteria by an earlier call stop pointing at live views.
        linear_random_search_attachment_inner.removeAllViews();
        for (int i = 0; i < searchCriterionListtemp.size(); i++) {
            SearchCustomClass searchCustomClass = null;

            // The loop does not stop at a match, so if several entries match, the last one is
            // used. The field name and range type must match exactly; the object type is matched
            // ignoring case.
            for (int j = 0; j < searchCustomClassList.size(); j++) {


                if (searchCustomClassList.get(j).getFieldName().equals(searchCriterionListtemp.get(i).getCriteriaFieldName())
                        && searchCustomClassList.get(j).getRangeType().equals(searchCriterionListtemp.get(i).getRangeType())
                        && searchCustomClassList.get(j).getObjectType().equalsIgnoreCase(this.from)) {
                    searchCustomClass = searchCustomClassList.get(j);


                }
            }

            // projectGlobal keeps its last value across calls. It stays -2 only if no ORDER_NO
            // entry has ever matched.
            if (searchCustomClass != null && searchCustomClass.getFieldName().equalsIgnoreCase("ORDER_NO")) {
                projectGlobal = searchCustomClass.getInternalId();
            }
            LinearLayout ll = new LinearLayout(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(0, 10, 0, 0);
            ll.setOrientation(LinearLayout.HORIZONTAL);
            ll.setLayoutParams(layoutParams);
            // Generated ids never clash with ids from the layout files.
            int LinearLayoutid = View.generateViewId();
            ll.setId(LinearLayoutid);
            searchCriterionListtemp.get(i).setLinearId(LinearLayoutid);
            LinearLayout.LayoutParams textInputparams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The text field takes 0.9 of the row width and the clear icon 0.1.
            textInputparams.weight = (float) 0.9;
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

            Typeface face = Typeface.createFromAsset(getResources().getAssets(), "fonts/roboto_regular.ttf");
            txt.setTypeface(face, Typeface.NORMAL);
            txt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            // The criterion is attached to the text box so code that only has the view can find
            // its criterion.
            txt.setTag(searchCriterionListtemp.get(i));
            txt.setEnabled(true);
            txt.setImeOptions(EditorInfo.IME_ACTION_DONE);
            // Screens larger than 8 get 20sp text; all others get 16sp.
            if (commonService.getScreenSizes() > 8) {
                txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            } else {
                txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }
            if (searchCriterionListtemp.get(i).getCriteriaFieldName().equalsIgnoreCase("VERSION_NO") || searchCriterionListtemp.get(i).getCriteriaFieldName().equalsIgnoreCase("NO_OF_SHEETS")) {

                // This caps these numeric fields at 6 characters.
                txt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});

            }

            txt.setPadding(0, 10, 10, 10);
            if (searchCustomClass != null) {


                // These four status fields show their code; every other field shows its
                // description. Data type 3 is set to the code again further down.
                if (!searchCustomClass.getFieldName().equalsIgnoreCase("APR_REQ_CODE") &&
                        !searchCustomClass.getFieldName().equalsIgnoreCase("STATUS_CODE") &&
                        !searchCustomClass.getFieldName().equalsIgnoreCase("APP_STAT_CODE") &&
                        !searchCustomClass.getFieldName().equalsIgnoreCase("INT_APPR_STATUS_CODE")) {
                    txt.setText(searchCustomClass.getDescription());
                } else {
                    txt.setText(searchCustomClass.getCode());
                }
                // This ignores range type and object type, so every entry with this field name now
                // points at this row's text box. If two rows share a field name, the later row
                // wins.
                for (int k = 0; k < searchCustomClassList.size(); k++) {
                    if (searchCustomClassList.get(k).getFieldName().equalsIgnoreCase(searchCustomClass.getFieldName())) {
                        searchCustomClassList.get(k).setEditTextId(txt.getId());
                    }
                }
            }
            // The listeners below use this final reference because the loop index cannot be
            // captured.
            final SearchCriterion searchCriterion = searchCriterionListtemp.get(i);

            // fields that open a picker are not typed into directly
            if (searchCriterionListtemp.get(i).getCriteriaDataType() == 3) {
                // Without focus the tap goes straight to onClick and no keyboard opens. The picker
                // writes the value instead.
                txt.setFocusable(false);
                if (searchCustomClass != null) {
                    txt.setText(searchCustomClass.getCode());
                }
            } else if (searchCriterionListtemp.get(i).getCriteriaDataType() == 1 && (searchCriterionListtemp.get(i).getCriteriaType() == 5 || searchCriterionListtemp.get(i).getCriteriaType() == 1)) {
                txt.setFocusable(false);

            } else if (searchCriterionListtemp.get(i).getCriteriaDataType() == 0 && searchCriterionListtemp.get(i).getCriteriaType() == 4 &&
                    ((searchCriterionListtemp.get(i).getCriteriaFieldName().equals("NO_OF_SHEETS") || searchCriterionListtemp.get(i).getCriteriaFieldName().equals("VERSION_NO")))) {
                txt.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else if (searchCriterionListtemp.get(i).getCriteriaDataType() == 2 && searchCriterionListtemp.get(i).getCriteriaType() == 4 &&
                    ((searchCriterionListtemp.get(i).getCriteriaFieldName().equals("CONTRIBUTION_TO_PROJECT") || searchCriterionListtemp.get(i).getCriteriaFieldName().equals("PERCENT_COMPLETED")))) {
                if (searchCustomClass != null) {
                    txt.setText(searchCustomClass.getDescription());
                    txt.clearFocus();
                } else {
                    txt.setFocusable(false);
                }

            } else if (searchCriterionListtemp.get(i).getCriteriaDataType() == 0 && searchCriterionListtemp.get(i).getCriteriaType() == 5) {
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


                // setFilters replaces any filter set earlier, so this size limit is the only one
                // left on the field.
                txt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(searchCriterionListtemp.get(i).getCriteriaFieldSize())});


            }


            txt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {

                }
            });
            // Each non-focusable kind of field opens its picker for this criterion and text box
            // id, then hides the keyboard. The NO_OF_SHEETS branch does nothing, so that numeric
            // field keeps normal typing.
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

            // Hides the keyboard on Enter or Done. Returning false leaves the event to the default
            // handling as well.
            txt.setOnEditorActionListener(new EditText.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId,
                                              KeyEvent event) {

                    if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) ||
                            (actionId == EditorInfo.IME_ACTION_DONE)) {

                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(linear_random_search_attachment_inner.getWindowToken(), 0);

                    }
                    return false;
                }
            });


            // onTextChanged also fires for setText calls made after this watcher is attached, such
            // as the Load prefill below. Texts set earlier in this row (description, code or
            // percent) do not reach it. The text read through txt already holds the new value.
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
                        Log.d("text", txt.getText().toString().trim());
                        Log.d("before Enter text", searchCustomClassList.size() + "");
                        // Clearing a free-text field drops every entry with this field name and
                        // object type, whatever its range type. Entries are first replaced with
                        // null so the indexes of later entries stay put during the loop.
                        if (txt.getText().toString().length() == 0) {
                            // replace matching entries with null, then drop all nulls
                            for (int j = 0; j < searchCustomClassList.size(); j++) {
                                if (searchCustomClassList.get(j).getFieldName().equals(searchCriterion.getCriteriaFieldName())
                                        && searchCustomClassList.get(j).getObjectType().equalsIgnoreCase(from)) {
                                    searchCustomClassList.remove(j);
                                    searchCustomClassList.add(j, null);

                                }

                            }

                            // This removes every null in the list, not just the ones placed above.
                            // The loops call getFieldName on each element, so nulls must not be
                            // left behind.
                            while (searchCustomClassList.remove(null)) {
                            }
                        } else {

                            // The old entry is dropped before a new one is added, so each field
                            // name and object type keeps at most one entry.
                            for (int j = 0; j < searchCustomClassList.size(); j++) {
                                if (searchCustomClassList.get(j).getFieldName().equals(searchCriterion.getCriteriaFieldName())
                                        && searchCustomClassList.get(j).getObjectType().equalsIgnoreCase(from)) {

                                    searchCustomClassList.remove(j);
                                    searchCustomClassList.add(j, null);
                                }
                            }

                            while (searchCustomClassList.remove(null)) {
                            }


                            // Text made only of spaces passes the empty check above but adds no
                            // entry. The stored description is the untrimmed text.
                            if (txt.getText().toString().trim().length() != 0) {

                                SearchCustomClass searchCustomClass = new SearchCustomClass();
                                searchCustomClass.setCaption(searchCriterion.getCriteriaName());
                                searchCustomClass.setDescription(txt.getText().toString());
                                // An internal id of -1 and an empty code mark a typed value, as
                                // opposed to one picked from a list.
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


            // The clear icon's height is 45 pixels, not dp.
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


                    // The clear icon clears this row through its criterion and the id of its text
                    // box.
                    clearData(searchCriterion, editTextid);


                }
            });

            // The text box sits inside the TextInputLayout so the criterion name shows as a
            // floating hint.
            txtInl.addView(txt);


            // For this source the order fields are shown but cannot be edited. Making the clear
            // icon INVISIBLE instead of GONE keeps the 0.9/0.1 split of the row.
            if (fromGlobal.equalsIgnoreCase("issue_attach_task") && (searchCriterion.getCriteriaFieldName().equalsIgnoreCase("ORDER_DESCRIPTION") || searchCriterion.getCriteriaFieldName().equalsIgnoreCase("ORDER_NO"))) {
                txt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                txt.setEnabled(false);
                // This undoes the earlier setSingleLine() so the multi-line input type set above
                // takes effect.
                txt.setSingleLine(false);
                iv.setVisibility(View.INVISIBLE);
            }
            ll.addView(txtInl);
            ll.addView(iv);


            linear_random_search_attachment_inner.addView(ll);

            // Prefill happens only on a "Load" call, and only when the attachment comes from
            // "Link".
            if (existingAttachCustom != null && action.equalsIgnoreCase("Load")) {
                if (existingAttachCustom.getFrom().equalsIgnoreCase("Link")) {
                    if (searchCriterionListtemp.get(i).getCriteriaFieldName().equalsIgnoreCase("DOC_NO") && existingAttachCustom.getReserved_Document_Number() != null) {
                        txt.setText(existingAttachCustom.getReserved_Document_Number());

                    }
                    if (searchCriterionListtemp.get(i).getCriteriaFieldName().equalsIgnoreCase("SHEET_NO") && existingAttachCustom.getSheetNumber() != null) {
                        if (existingAttachCustom.getSheetNumber() != null)
                            txt.setText(existingAttachCustom.getSheetNumber() + "");
                    }

                    // A genealogy key of -1 is treated as no genealogy. The entry added below
                    // carries the key as its internal id, unlike typed text, which uses -1.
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
}
