package com.app.wrench.smartprojectipms.Tabs_Edit_Issue;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.MyApplication;
import com.app.wrench.smartprojectipms.R;
import com.app.wrench.smartprojectipms.TokenAutoComplete.Person;
import com.app.wrench.smartprojectipms.TokenAutoComplete.TokenCompleteTextView;
import com.app.wrench.smartprojectipms.TransparentProgressDialog;
import com.app.wrench.smartprojectipms.customDataClasses.CustomPropertyDefectAndNcr;
import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploaded;
import com.app.wrench.smartprojectipms.model.CustomProperties.CustomPropertyLovDetails;
import com.app.wrench.smartprojectipms.model.CustomProperties.ObjectCustomPropertyResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.CustomPropertyDetail;
import com.app.wrench.smartprojectipms.model.Documents.ObjectPropertiesList;
import com.app.wrench.smartprojectipms.view.IssueEditTab1View;
import com.google.android.material.textfield.TextInputLayout;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class EditIssueFragment1 extends Fragment implements View.OnClickListener, TokenCompleteTextView.TokenListener<Person>, OnMultipleFileUploaded, AdapterView.OnItemSelectedListener,IssueEditTab1View {


    List<CustomPropertyDefectAndNcr> customPropertyDefectAndNcrList;
    List<CustomPropertyLovDetails> customPropertyLovDetailsList;
    List<CustomPropertyDetail> saveCustomPropertyList;
    private List<EditText> editTextCollection;
    View view;
    LinearLayout linear_custom_property;
    TransparentProgressDialog pd;
    CommonService commonService;
    private List<ObjectPropertiesList> objectPropertiesListListGlobal;


   
    @Override
    public void getCustomPropertyResponseData(ObjectCustomPropertyResponse objectCustomPropertyResponse) {
        try {
            // The dialog is dismissed before any parsing so that it closes even when building the
            // views throws and control jumps to the catch below.
            pd.dismiss();
            List<Integer> customPropertyGroupCodeList = new ArrayList<>();
            List<Object> groupDetailsList = new ArrayList<>();
            // Nothing is built unless showError returns true; fieldEnabler("Load") still runs
            // afterwards either way.
            if (commonService.showError(objectCustomPropertyResponse.getErrorMsg(), getContext())) {
                // With no properties, the fields are enabled and the method returns before the
                // cached lists are cleared, so they keep their earlier contents.
                if (objectCustomPropertyResponse.getCustomProperties() == null) {
                    fieldEnabler("Load");
                    return;
                }
                objectPropertiesListListGlobal.clear();
                objectPropertiesListListGlobal.addAll(objectCustomPropertyResponse.getCustomProperties());
                customPropertyLovDetailsList.clear();
                customPropertyDefectAndNcrList.clear();
                if(objectCustomPropertyResponse.getCustomPropertLovDetails()!=null && objectCustomPropertyResponse.getCustomPropertLovDetails().size()>0)
                {
                    customPropertyLovDetailsList.addAll(objectCustomPropertyResponse.getCustomPropertLovDetails());
                }
                for (int i = 0; i < objectCustomPropertyResponse.getCustomProperties().size(); i++) {

                    // getDefaultValueInternalId is the value the properties are grouped by; it
                    // becomes each group's class id and card tag.
                    customPropertyGroupCodeList.add(objectCustomPropertyResponse.getCustomProperties().get(i).getDefaultValueInternalId());
                }

                // group the properties by their group code, keeping the original order
                LinkedHashSet<Integer> customPropertyGroupCodeListHashset = new LinkedHashSet<>();
                // Example: codes [5, 3, 5, 7, 3] become [5, 3, 7], so cards appear in the order
                // each code is first seen.
                customPropertyGroupCodeListHashset.addAll(customPropertyGroupCodeList);
                customPropertyGroupCodeList.clear();
                customPropertyGroupCodeList.addAll(customPropertyGroupCodeListHashset);
                groupDetailsList.clear();
                for (int j = 0; j < customPropertyGroupCodeList.size(); j++) {
                    CustomPropertyDefectAndNcr customPropertyDefectAndNcr = new CustomPropertyDefectAndNcr();
                    customPropertyDefectAndNcr.setClassId(customPropertyGroupCodeList.get(j));

                    List<ObjectPropertiesList> insideTheClass = new ArrayList<>();
                    // Every property is scanned once per distinct code, so every group holds at
                    // least one property.
                    for (int k = 0; k < objectCustomPropertyResponse.getCustomProperties().size(); k++) {

                        if (customPropertyGroupCodeList.get(j) == objectCustomPropertyResponse.getCustomProperties().get(k)
                                .getDefaultValueInternalId()) {
                            insideTheClass.add(objectCustomPropertyResponse.getCustomProperties().get(k));
                        }

                    }
                    customPropertyDefectAndNcr.setCustomProperties(insideTheClass);
                    customPropertyDefectAndNcrList.add(customPropertyDefectAndNcr);

                }
                Log.d("EditIssueFragment1", "getCustomPropertyResponseData: " + customPropertyDefectAndNcrList);
                for (int l = 0; l < customPropertyDefectAndNcrList.size(); l++) {
                    CardView cardView = new CardView(MyApplication.getAppContext());
                    FrameLayout.LayoutParams cvParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    cvParams.setMargins(0, 0, 0, 10);
                    cardView.setPadding(0, 10, 0, 10);
                    cardView.setLayoutParams(cvParams);
                    cardView.setCardBackgroundColor(Color.WHITE);
                    cardView.setMaxCardElevation(8);
                    cardView.setId(View.generateViewId());
                    cardView.setUseCompatPadding(true);
                    cardView.setPreventCornerOverlap(false);
                    // The tag holds the group's class id, so a card can be found again by its
                    // group.
                    cardView.setTag(customPropertyDefectAndNcrList.get(l).getClassId());
                    float radiusInDp = 15;
                    float radiusInPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radiusInDp, getContext().getResources().getDisplayMetrics());
                    cardView.setRadius(radiusInPx);
                    LinearLayout innerLinearLayout = new LinearLayout(getContext());
                    LinearLayout.LayoutParams nParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    innerLinearLayout.setOrientation(LinearLayout.VERTICAL);
                    innerLinearLayout.setLayoutParams(nParams);
                    float scale = getContext().getResources().getDisplayMetrics().density;
                    // Adding 0.5 rounds the dp-to-px conversion; at density 2.0, 60 dp gives 120.5
                    // and truncates to 120 px.
                    int dpAsPixels = (int) (60 * scale + 0.5f);
                    LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpAsPixels);

                    TextView Groupview = new TextView(MyApplication.getAppContext());
                    Groupview.setId(View.generateViewId());
                    Groupview.setGravity(Gravity.CENTER);
                    Groupview.setLayoutParams(layoutParams3);
                    Typeface font = Typeface.createFromAsset(getResources().getAssets(), "fonts/roboto_regular.ttf");
                    // Header text is 22 sp above 8.0, 20 sp from 7.0 to 8.0 inclusive, and 18 sp
                    // otherwise.
                    if (commonService.getScreenSizes() > 8.0) {
                        Groupview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22F);
                    } else if (commonService.getScreenSizes() >= 7.0 && commonService.getScreenSizes() <= 8.0) {
                        Groupview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20F);

                    } else {
                        Groupview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F);
                    }
                    // Index 0 always exists because each group was built from at least one
                    // matching property.
                    Groupview.setText(customPropertyDefectAndNcrList.get(l).getCustomProperties().get(0).getGroupDescription());
                    Groupview.setTextColor(getResources().getColor(R.color.white));
                    Groupview.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.gradient_background));
                    // The header padding is 8 dp plus 1 before truncation, so density 2.0 gives 17
                    // px; the left side gets 8 px more.
                    int paddingPixel = (int) (8 * getResources().getDisplayMetrics().density + 1.0f);

                    Groupview.setPadding(paddingPixel + 8, paddingPixel, paddingPixel, paddingPixel);

                    innerLinearLayout.addView(Groupview);


                    LinearLayout copiedLayout = new LinearLayout(MyApplication.getAppContext());
                    LinearLayout.LayoutParams cparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    int topMarginPixel = (int) (20 * scale + 0.5f);
                    cparams.setMargins(0, topMarginPixel, 0, 0);
                    LinearLayout.LayoutParams copiedparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                    copiedLayout.setLayoutParams(cparams);
                    copiedLayout.setOrientation(LinearLayout.VERTICAL);

                    // tapping the group header collapses or expands its fields
                    Groupview.setOnClickListener(v -> {
                        if (copiedLayout.getVisibility() == View.VISIBLE) {
                            copiedLayout.setVisibility(View.GONE);
                        } else {
                            copiedLayout.setVisibility(View.VISIBLE);
                        }
                    });

                    // This counts the fields actually shown, and the card is attached only when it
                    // is above zero.
                    int customPropertyExistCount = 0;

                    for (int m = 0; m < customPropertyDefectAndNcrList.get(l).getCustomProperties().size(); m++) {

                        // Only rows with getIsCustomProperty() == 1 get an input field; other rows
                        // in the group still supply the header text.
                        if (customPropertyDefectAndNcrList.get(l).getCustomProperties().get(m).getIsCustomProperty() == 1) {
                            customPropertyExistCount = customPropertyExistCount + 1;
                            int set_padding = (int) (3 * getResources().getDisplayMetrics().density + 1.0f);
                            LinearLayout copiedinnerlayout = new LinearLayout(MyApplication.getAppContext());
                            // The same params object is reused for every field in the group, which
                            // works only because each call sets identical margins.
                            copiedparams.setMargins(4, 0, 4, set_padding);
                            copiedinnerlayout.setLayoutParams(copiedparams);
                            copiedinnerlayout.setOrientation(LinearLayout.VERTICAL);


                            TextInputLayout textInputLayout = new TextInputLayout(new ContextThemeWrapper(getContext(), R.style.EditTextHintAddDocument));
                            textInputLayout.setHintTextAppearance(R.style.MyTextInputLayout);
                            textInputLayout.setPadding(16, 5, 16, 10);
                            textInputLayout.setHint(customPropertyDefectAndNcrList.get(l).getCustomProperties().get(m).getFieldDescription());

                            textInputLayout.setLayoutParams(nParams);
                            EditText editText = new EditText(MyApplication.getAppContext());
                            editText.setPadding(18, 10, 5, 5);
                            editText.setTypeface(font, Typeface.NORMAL);
                            editText.setSingleLine();
                            editText.setBackground(getResources().getDrawable(R.drawable.document_add_edittext_custom));
                            // The tag holds the whole property object, so later handlers can read
                            // the field's metadata straight from the view.
                            editText.setTag(customPropertyDefectAndNcrList.get(l).getCustomProperties().get(m));
                            editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_close_black_snag, 0);
                            editText.setCompoundDrawablePadding(40);
                            clearEditTextValue(editText, customPropertyDefectAndNcrList.get(l).getCustomProperties().get(m).getFieldName());
                            commonService.disableCopyPaste(editText);
                            // Any field that is not plain free text (data type 1 with LOV type 0)
                            // is made non-focusable and opens controlOpener when tapped. The
                            // copies clickL and clickM are needed because the lambda can capture
                            // only effectively final values.
                            if (customPropertyDefectAndNcrList.get(l).getCustomProperties().get(m).getDataType() != 1
                                    || customPropertyDefectAndNcrList.get(l).getCustomProperties().get(m).getLovType() != 0) {
                                editText.setCursorVisible(false);
                                int clickL = l;
                                int clickM = m;
                                editText.setOnClickListener(v -> {
                                    controlOpener(customPropertyDefectAndNcrList.get(clickL).getCustomProperties().get(clickM), editText);
                                });
                                editText.setFocusable(false);
                            }
                            // Only free-text fields with a non-null length get a counter, a
                            // LengthFilter and the text watcher. A free-text field with a null
                            // length falls to the else branch, so its edits are not tracked here.
                            if (customPropertyDefectAndNcrList.get(l).getCustomProperties().get(m).getLength() != null &&
                                    customPropertyDefectAndNcrList.get(l).getCustomProperties().get(m).getLovType() == 0
                                    && customPropertyDefectAndNcrList.get(l).getCustomProperties().get(m).getDataType() == 1) {
                                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                                editText.setOnFocusChangeListener((v, hasFocus) -> {
                                    if (hasFocus) {
                                        editText.setCursorVisible(true);
                                    }
                                });
                                textInputLayout.setCounterEnabled(true);
                                textInputLayout.setCounterMaxLength(customPropertyDefectAndNcrList.get(l).getCustomProperties().get(m).getLength());
                                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(customPropertyDefectAndNcrList.get(l).getCustomProperties().get(m).getLength())});

                                final int finalL = l;
                                final int finalM = m;
                                editText.addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                    }

                                    @Override
                                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                    }

                                    @Override
                                    public void afterTextChanged(Editable editable) {

                                        // Only the first entry for this field is replaced. It is
                                        // nulled rather than removed, and the nulls are stripped
                                        // afterwards.
                                        if (saveCustomPropertyList.size() > 0) {
                                            for (int i = 0; i < saveCustomPropertyList.size(); i++) {
                                                // Every saved entry needs a non-null char field, or
                                                // this equals call throws.
                                                if (saveCustomPropertyList.get(i).getcHARFIELD().equals(customPropertyDefectAndNcrList.get(finalL)
                                                        .getCustomProperties().get(finalM).getFieldName())) {
                                                    saveCustomPropertyList.remove(i);
                                                    saveCustomPropertyList.add(i, null);
                                                    break;
                                                }
                                            }
                                        }
                                        while (saveCustomPropertyList.remove(null)) {
                                        }
                                        ;
                                        CustomPropertyDetail customProertyDetail = new CustomPropertyDetail();
                                        customProertyDetail.setcHARFIELD(customPropertyDefectAndNcrList.get(finalL).getCustomProperties().get(finalM).getFieldName());
                                        customProertyDetail.setcHARVALUE(editable.toString());
                                        // The fresh entry is appended, so a field edited several
                                        // times keeps one entry, now at the end of the list.
                                        saveCustomPropertyList.add(customProertyDetail);
                                        // This mirrors the typed value into the cached property
                                        // list.
                                        updateMandatory(customPropertyDefectAndNcrList.get(finalL).getCustomProperties().get(finalM).getFieldName(), editable.toString());
                                        // snagEdited fires only after the edited flag is set. That
                                        // flag is set below, after the initial setText, so loading
                                        // the value does not count as an edit.
                                        if (customPropertyDefectAndNcrList.get(finalL).getCustomProperties().get(finalM).getEdited()) {
                                            snagEdited();
                                        }
                                    }
                                });
                            } else {
                                editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
                                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                            }
                            if (commonService.getScreenSizes() > 8.0) {
                                editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20F);

                            } else {
                                editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F);

                            }
                            editText.setTextColor(getResources().getColor(R.color.text_color_black));
                            // For dates (data type 3), the parsed date value is preferred, and the
                            // display value is used only when no date is present. Date fields are
                            // never flagged edited here.
                            if (customPropertyDefectAndNcrList.get(l).getCustomProperties().get(m).getDataType() == 3) {
                                if (customPropertyDefectAndNcrList.get(l).getCustomProperties().get(m).getDateFieldValue() != null) {
                                    // The entry for this field is replaced before re-adding, so
                                    // each load leaves one entry per field.
                                    editText.setText(commonService.DateParsor(customPropertyDefectAndNcrList.get(l).getCustomProperties().get(m).getDateFieldValue()));
                                    addRemoveCustomPropertyDefaultLoad(saveCustomPropertyList, customPropertyDefectAndNcrList, l, m);
                                    CustomPropertyDetail customProertyDetail = new CustomPropertyDetail();
                                    customProertyDetail.setcHARFIELD(customPropertyDefectAndNcrList.get(l).getCustomProperties().get(m).getFieldName());
                                    customProertyDetail.setcHARVALUE(commonService.DateParsor(customPropertyDefectAndNcrList.get(l).getCustomProperties().get(m).getDateFieldValue()));
                                    saveCustomPropertyList.add(customProertyDetail);
                                } else {
                                    editText.setText(customPropertyDefectAndNcrList.get(l).getCustomProperties().get(m).getDisplayValue());
                                    addRemoveCustomPropertyDefaultLoad(saveCustomPropertyList, customPropertyDefectAndNcrList, l, m);
                                    CustomPropertyDetail customProertyDetail = new CustomPropertyDetail();
                                    customProertyDetail.setcHARFIELD(customPropertyDefectAndNcrList.get(l).getCustomProperties().get(m).getFieldName());
                                    customProertyDetail.setcHARVALUE(customPropertyDefectAndNcrList.get(l).getCustomProperties().get(m).getDisplayValue());
                                    saveCustomPropertyList.add(customProertyDetail);
                                }

                            } else {
                                // For free-text fields, this setText already fires the watcher,
                                // which adds an entry. The non-LOV branch below replaces it so no
                                // duplicate remains.
                                editText.setText(customPropertyDefectAndNcrList.get(l).getCustomProperties().get(m).getDisplayValue());
                                // This must stay after setText, or the initial load would trigger
                                // snagEdited.
                                customPropertyDefectAndNcrList.get(l).getCustomProperties().get(m).setEdited(true);
                                // For LOV type 1, the saved value comes from the LOV details, not
                                // the display value. Each LOV row whose field name matches adds
                                // its own entry.
                                if (customPropertyDefectAndNcrList.get(l).getCustomProperties().get(m).getLovType() == 1) {
                                    for (int k = 0; k < customPropertyLovDetailsList.size(); k++) {
                                        if (customPropertyDefectAndNcrList.get(l).getCustomProperties().get(m).getFieldName() != null) {
                                            // Example: a char id of 12 gives "CHAR_12", which is
                                            // compared to the field name ignoring case.
                                            String fieldName = "CHAR_" + customPropertyLovDetailsList.get(k).getCharId();
                                            if (customPropertyDefectAndNcrList.get(l).getCustomProperties().get(m).getFieldName().equalsIgnoreCase(fieldName)) {

                                                //remove values from customDetails already added to list for edit;
                                                if (saveCustomPropertyList.size() != 0) {
                                                    for (int i = 0; i < saveCustomPropertyList.size(); i++) {
                                                        // Matching here is on the saved value, not the field
                                                        // name, and there is no break, so every entry whose
                                                        // value equals this LOV display is dropped. Nulling
                                                        // in place keeps index i aligned while the loop
                                                        // runs.
                                                        if (saveCustomPropertyList.get(i).getcHARVALUE().equals(customPropertyLovDetailsList.get(k).getLovDisplay())) {
                                                            saveCustomPropertyList.remove(i);
                                                            saveCustomPropertyList.add(i, null);
                                                        }
                                                    }
                                                    while (saveCustomPropertyList.remove(null)) {
                                                    }
                                                    ;
                                                }
                                                CustomPropertyDetail customProertyDetail = new CustomPropertyDetail();
                                                customProertyDetail.setcHARFIELD(fieldName);
                                                customProertyDetail.setcHARVALUE(customPropertyLovDetailsList.get(k).getLovDisplay());
                                                // The LOV id is saved with the display text.
                                                customProertyDetail.setlOVID(customPropertyLovDetailsList.get(k).getLovId());
                                                saveCustomPropertyList.add(customProertyDetail);
                                            }
                                        }
                                    }
                                } else {
                                    addRemoveCustomPropertyDefaultLoad(saveCustomPropertyList, customPropertyDefectAndNcrList, l, m);
                                    CustomPropertyDetail customProertyDetail = new CustomPropertyDetail();
                                    customProertyDetail.setcHARFIELD(customPropertyDefectAndNcrList.get(l).getCustomProperties().get(m).getFieldName());
                                    customProertyDetail.setcHARVALUE(customPropertyDefectAndNcrList.get(l).getCustomProperties().get(m).getDisplayValue());
                                    saveCustomPropertyList.add(customProertyDetail);
                                }

                            }


                            // The nesting is edit text, then input layout, then row, then the
                            // group's collapsible body. The collapse toggle hides the whole body
                            // at once.
                            textInputLayout.addView(editText);
                            // editTextCollection keeps every generated field, across all groups,
                            // in creation order.
                            editTextCollection.add(editText);
                            copiedinnerlayout.addView(textInputLayout);
                            copiedLayout.addView(copiedinnerlayout);


                        }

                    }

                    // Groups with no shown fields add no card, and their header is discarded.
                    if (customPropertyExistCount > 0) {
                        innerLinearLayout.addView(copiedLayout);
                        cardView.addView(innerLinearLayout);
                        // New cards are appended to whatever linear_custom_property already holds.
                        linear_custom_property.addView(cardView);

                    }


                }

            }
            fieldEnabler("Load");
        } catch (Exception e){
            Log.d("EditIssueFragment1", "getcusResponseError: "+e.getMessage());
        }

    }
    /**
     * This replaces the first saved entry for the field at (l, m) with null, then strips every
     * null from the list. Any null already in the list is removed too. Callers add the fresh entry
     * afterwards.
     */
    private void addRemoveCustomPropertyDefaultLoad(List<CustomPropertyDetail> saveCustomPropertyList, List<CustomPropertyDefectAndNcr> customPropertyDefectAndNcrList, int l, int m)
    {
        if (saveCustomPropertyList.size() > 0) {
            for (int i = 0; i < saveCustomPropertyList.size(); i++) {
                if (saveCustomPropertyList.get(i).getcHARFIELD().equals(customPropertyDefectAndNcrList.get(l)
                        .getCustomProperties().get(m).getFieldName())) {
                    saveCustomPropertyList.remove(i);
                    saveCustomPropertyList.add(i, null);
                    break;
                }
            }
        }
        // remove(null) returns true while a null remains, so the empty loop runs until none are
        // left.
        while (saveCustomPropertyList.remove(null)) {
        }

    }
    /**
     * This sets the display value on every cached property whose field name matches ignoring case.
     * A cached property with a null field name would throw here.
     */
    private void updateMandatory(String fieldName, String updatedValue) {
        for (ObjectPropertiesList objectPropertiesList : objectPropertiesListListGlobal) {
            if (objectPropertiesList.getFieldName().equalsIgnoreCase(fieldName)) {
                objectPropertiesList.setDisplayValue(updatedValue);
            }
        }
    }

}
