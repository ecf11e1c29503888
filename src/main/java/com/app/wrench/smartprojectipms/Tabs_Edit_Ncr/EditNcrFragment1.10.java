package com.app.wrench.smartprojectipms.Tabs_Edit_Ncr;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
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
import com.app.wrench.smartprojectipms.view.NcrEditTab1View;
import com.google.android.material.textfield.TextInputLayout;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * First tab of the NCR edit screen. When the custom-property response arrives, it builds one card
 * per property group and keeps saveCustomPropertyList holding the values to be saved.
 */
public class EditNcrFragment1 extends Fragment implements NcrEditTab1View, View.OnClickListener,
        TokenCompleteTextView.TokenListener<Person>, OnMultipleFileUploaded,
        AdapterView.OnItemSelectedListener {
    CommonService commonService;
    View view;
    /**
     * One entry per distinct DefaultValueInternalId, each holding every property with that id, in
     * first-seen order.
     */
    List<CustomPropertyDefectAndNcr> customPropertyDefectAndNcrList;
    List<CustomPropertyLovDetails> customPropertyLovDetailsList;
    private List<ObjectPropertiesList> objectPropertiesListListGlobal;
    TransparentProgressDialog pd;
    LinearLayout linear_custom_property;
    private List<EditText> editTextCollection;
    /**
     * Field/value pairs to be saved. The replace-then-append steps below aim to keep one entry per
     * field name. It is not cleared on reload, so existing entries are replaced field by field.
     */
    List<CustomPropertyDetail> saveCustomPropertyList;

    @Override
    public void getCustomPropertyResponseData(ObjectCustomPropertyResponse customPropData) {
        try {
            // Dismissed first so the progress dialog closes even when the response carries an
            // error or building the cards throws.
            pd.dismiss();
            List<Integer> uniqueGroup = new ArrayList<>();
            List<ObjectPropertiesList> uniqueObjectList = new ArrayList<>();
            // The cards are built only when showError returns true. fieldEnabler("Load") still
            // runs afterwards either way.
            if (commonService.showError(customPropData.getErrorMsg(), getContext())) {
                // With no properties, the lists keep their previous contents and no cards are
                // added.
                if (customPropData.getCustomProperties() == null) {
                    fieldEnabler("Load");
                    return;
                } else {
                    // Cleared before refilling so a repeated response doesn't duplicate groups or
                    // LOV rows.
                    objectPropertiesListListGlobal.clear();
                    objectPropertiesListListGlobal.addAll(customPropData.getCustomProperties());
                    customPropertyLovDetailsList.clear();
                    customPropertyDefectAndNcrList.clear();
                    if (customPropData.getCustomPropertLovDetails() != null && customPropData.getCustomPropertLovDetails().size() > 0)
                        customPropertyLovDetailsList.addAll(customPropData.getCustomPropertLovDetails());
                    for (int i = 0; i < customPropData.getCustomProperties().size(); i++) {
                        uniqueGroup.add(customPropData.getCustomProperties().get(i).getDefaultValueInternalId());
                    }
                    // LinkedHashSet drops repeats but keeps first-seen order, e.g. ids [5, 3, 5,
                    // 7, 3] become [5, 3, 7], which is the card order.
                    Set<Integer> hs = new LinkedHashSet<>();
                    hs.addAll(uniqueGroup);
                    uniqueGroup.clear();
                    uniqueGroup.addAll(hs);
                    uniqueObjectList.clear();
                    // Each group gets at least one property, because its id came from one. So
                    // get(0) for the header below never hits an empty list.
                    for (int j = 0; j < uniqueGroup.size(); j++) {
                        CustomPropertyDefectAndNcr cpd = new CustomPropertyDefectAndNcr();
                        cpd.setClassId(uniqueGroup.get(j));
                        List<ObjectPropertiesList> objectPropertiesList = new ArrayList<>();
                        for (int i = 0; i < customPropData.getCustomProperties().size(); i++) {
                            if (uniqueGroup.get(j) == customPropData.getCustomProperties().get(i).getDefaultValueInternalId()) {
                                objectPropertiesList.add(customPropData.getCustomProperties().get(i));
                            }
                        }
                        cpd.setCustomProperties(objectPropertiesList);
                        customPropertyDefectAndNcrList.add(cpd);
                    }
                    Log.d("EditNcrFragment1", "getCustomPropertyResponseData: " + customPropertyDefectAndNcrList);
                    for (int i = 0; i < customPropertyDefectAndNcrList.size(); i++) {
                        CardView cardView1 = new CardView(MyApplication.getAppContext());
                        FrameLayout.LayoutParams cardLayoutParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                        cardLayoutParam.setMargins(0, 0, 0, 10);
                        cardView1.setPadding(0, 10, 0, 10);
                        cardView1.setLayoutParams(cardLayoutParam);
                        cardView1.setCardBackgroundColor(Color.WHITE);
                        cardView1.setMaxCardElevation(8);
                        cardView1.setId(View.generateViewId());
                        cardView1.setUseCompatPadding(true);
                        cardView1.setPreventCornerOverlap(false);
                        // The card is tagged with the group's ClassId, and each EditText with its
                        // property object, so views can be traced back to their data.
                        cardView1.setTag(customPropertyDefectAndNcrList.get(i).getClassId());
                        cardView1.setRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                                getContext().getResources().getDisplayMetrics()));
                        LinearLayout parentLinear = new LinearLayout(getContext());
                        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        parentLinear.setOrientation(LinearLayout.VERTICAL);
                        parentLinear.setLayoutParams(param);
                        float scale = getContext().getResources().getDisplayMetrics().density;
                        // Converts 60dp to pixels with rounding, e.g. density 2.0 gives 120.5,
                        // which becomes 120 px.
                        int dpAsPixels = (int) (60 * scale + 0.5f);
                        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpAsPixels);
                        TextView textView = new TextView(MyApplication.getAppContext());
                        textView.setId(View.generateViewId());
                        textView.setGravity(Gravity.CENTER);
                        textView.setLayoutParams(layoutParam);
                        Typeface myCustomFont = Typeface.createFromAsset(getResources().getAssets(), "fonts/roboto_regular.ttf");
                        // Header text size follows screen size: above 8 uses 22sp, 7 to 8 uses
                        // 20sp, anything smaller uses 18sp.
                        if (commonService.getScreenSizes() > 8)
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                        else if (commonService.getScreenSizes() >= 7 && commonService.getScreenSizes() <= 8)
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                        else
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                        textView.setText(customPropertyDefectAndNcrList.get(i).getCustomProperties().get(0).getGroupDescription());
                        textView.setTextColor(getResources().getColor(R.color.white));
                        textView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.gradient_background));
                        float scale2 = getResources().getDisplayMetrics().density;
                        // At density 2.0 this is 17 px. The left side gets 8 more (25 px).
                        int dpAsPixels2 = (int) (8 * scale2 + 1);
                        textView.setPadding(dpAsPixels2 + 8, dpAsPixels2, dpAsPixels2, dpAsPixels2);
                        parentLinear.addView(textView);
                        LinearLayout childLinear = new LinearLayout(MyApplication.getAppContext());
                        LinearLayout.LayoutParams chiLinParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        float scale1 = getContext().getResources().getDisplayMetrics().density;
                        int dpAsPixels1 = (int) (20 * scale1 + 0.5f);
                        chiLinParam.setMargins(0, dpAsPixels1, 0, 0);
                        LinearLayout.LayoutParams innerChiParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        childLinear.setLayoutParams(chiLinParam);
                        childLinear.setOrientation(LinearLayout.VERTICAL);
                        // The card is attached only if at least one of its properties has
                        // IsCustomProperty == 1. Otherwise the built card is discarded.
                        boolean isHaveCustomProperties = false;
                        textView.setOnClickListener(view -> {
                            // Tapping the group header toggles its fields
                            if (childLinear.getVisibility() == View.VISIBLE) {
                                childLinear.setVisibility(View.GONE);
                            } else {
                                childLinear.setVisibility(View.VISIBLE);
                            }
                        });
                        for (int j = 0; j < customPropertyDefectAndNcrList.get(i).getCustomProperties().size(); j++) {
                            if (customPropertyDefectAndNcrList.get(i).getCustomProperties().get(j).getIsCustomProperty() == 1) {
                                float scaleInner = getResources().getDisplayMetrics().density;
                                int dpAsPixelsInner = (int) (3 * scaleInner + 1);
                                LinearLayout childInnerLinear = new LinearLayout(MyApplication.getAppContext());
                                // innerChiParam is one object shared by every row in this card.
                                // Setting the same margins each pass leaves them all alike.
                                innerChiParam.setMargins(4, 0, 4, dpAsPixelsInner);
                                childInnerLinear.setLayoutParams(innerChiParam);
                                childInnerLinear.setOrientation(LinearLayout.VERTICAL);
                                TextInputLayout textInputLayout = new TextInputLayout(new ContextThemeWrapper(getContext(), R.style.EditTextHintAddDocument));
                                textInputLayout.setHintTextAppearance(R.style.MyTextInputLayout);
                                textInputLayout.setPadding(16, 5, 16, 10);
                                textInputLayout.setHint(customPropertyDefectAndNcrList.get(i).getCustomProperties().get(j).getFieldDescription());
                                textInputLayout.setLayoutParams(param);
                                EditText etAddDocument = new EditText(MyApplication.getAppContext());
                                etAddDocument.setPadding(18, 10, 5, 5);
                                etAddDocument.setTypeface(myCustomFont, 0);
                                etAddDocument.setSingleLine();
                                Drawable img = getResources().getDrawable(R.drawable.document_add_edittext_custom);
                                etAddDocument.setBackground(img);
                                etAddDocument.setTag(customPropertyDefectAndNcrList.get(i).getCustomProperties().get(j));
                                etAddDocument.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_close_black_snag, 0);
                                etAddDocument.setCompoundDrawablePadding(40);
                                clearEditTextValue(etAddDocument, customPropertyDefectAndNcrList.get(i).getCustomProperties().get(j).getFieldName());
                                commonService.disableCopyPaste(etAddDocument);
                                // Only DataType 1 with LovType 0 is typed directly. Every other
                                // field is made non-focusable, so the keyboard never opens and a
                                // tap goes to controlOpener instead.
                                if (!(customPropertyDefectAndNcrList.get(i).getCustomProperties().get(j).getDataType() == 1 &&
                                        customPropertyDefectAndNcrList.get(i).getCustomProperties().get(j).getLovType() == 0)) {
                                    etAddDocument.setCursorVisible(false);
                                    int finalI1 = i;
                                    int finalJ = j;
                                    etAddDocument.setOnClickListener(view -> controlOpener(customPropertyDefectAndNcrList.get(finalI1).getCustomProperties().get(finalJ), etAddDocument));
                                    etAddDocument.setFocusable(false);
                                }
                                // Free-text fields with a Length get a visible counter and a
                                // LengthFilter. Together these cap input at Length characters.
                                if (customPropertyDefectAndNcrList.get(i).getCustomProperties().get(j).getLength() != null
                                        && customPropertyDefectAndNcrList.get(i).getCustomProperties().get(j).getLovType() == 0
                                        && customPropertyDefectAndNcrList.get(i).getCustomProperties().get(j).getDataType() == 1) {
                                    etAddDocument.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                                    etAddDocument.setOnFocusChangeListener((view, hasFocus) -> {
                                        if (hasFocus) {
                                            etAddDocument.setCursorVisible(true);
                                        }
                                    });
                                    textInputLayout.setCounterEnabled(true);
                                    textInputLayout.setCounterMaxLength(customPropertyDefectAndNcrList.get(i).getCustomProperties().get(j).getLength());
                                    etAddDocument.setFilters(new InputFilter[]{new InputFilter.LengthFilter(customPropertyDefectAndNcrList.get(i).getCustomProperties().get(j).getLength())});
                                    int finalI2 = i;
                                    int finalJ1 = j;
                                    // This watcher is attached before setText below, so loading
                                    // the value already fires afterTextChanged once.
                                    // setEdited(true) runs only after that setText, so the
                                    // load-time call sees the flag as it was before, and later
                                    // typing sees true.
                                    etAddDocument.addTextChangedListener(new TextWatcher() {
                                        @Override
                                        public void afterTextChanged(Editable s) {
                                            // The matched entry is swapped for null rather than
                                            // removed, so indexes don't shift during the loop.
                                            // Only the first entry for the field is replaced.
                                            if (saveCustomPropertyList.size() > 0) {
                                                for (int k = 0; k < saveCustomPropertyList.size(); k++) {
                                                    if (saveCustomPropertyList.get(k).getcHARFIELD().
                                                            equals(customPropertyDefectAndNcrList.get(finalI2)
                                                                    .getCustomProperties().get(finalJ1).getFieldName())) {
                                                        saveCustomPropertyList.remove(k);
                                                        saveCustomPropertyList.add(k, null);
                                                        break;
                                                    }
                                                }
                                            }
                                            while (saveCustomPropertyList.remove(null));
                                            CustomPropertyDetail cpd = new CustomPropertyDetail();
                                            cpd.setcHARFIELD(customPropertyDefectAndNcrList.get(finalI2).
                                                    getCustomProperties().get(finalJ1).getFieldName());
                                            cpd.setcHARVALUE(s.toString());
                                            saveCustomPropertyList.add(cpd);
                                            updateMandatory(customPropertyDefectAndNcrList.get(finalI2).
                                                    getCustomProperties().get(finalJ1).getFieldName(), s.toString());
                                            if (customPropertyDefectAndNcrList.get(finalI2).
                                                    getCustomProperties().get(finalJ1).getEdited()) {
                                                snagEdited();
                                            }
                                        }

                                        @Override
                                        public void beforeTextChanged(CharSequence s,
                                                                      int start, int count, int after) {
                                        }

                                        @Override
                                        public void onTextChanged(CharSequence s,
                                                                  int start, int before, int count) {
                                        }
                                    });
                                } else {
                                    // 6 is EditorInfo.IME_ACTION_DONE.
                                    etAddDocument.setImeOptions(6);
                                    etAddDocument.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                                }
                                if (commonService.getScreenSizes() > 8)
                                    etAddDocument.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                                else
                                    etAddDocument.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                                etAddDocument.setTextColor(getResources().getColor(R.color.text_color_black));
                                // For DataType 3, a non-null DateFieldValue is shown and saved in
                                // DateParsor's form. Otherwise DisplayValue is used. Either way,
                                // any earlier entry for the field is replaced first.
                                if (customPropertyDefectAndNcrList.get(i).getCustomProperties().get(j).getDataType() == 3) {
                                    if (customPropertyDefectAndNcrList.get(i).getCustomProperties().get(j).getDateFieldValue() != null) {
                                        etAddDocument.setText(commonService.DateParsor(customPropertyDefectAndNcrList.get(i).
                                                getCustomProperties().get(j).getDateFieldValue()));
                                        addRemoveCustomPropertyDefaultLoad(saveCustomPropertyList,
                                                customPropertyDefectAndNcrList, i, j);
                                        CustomPropertyDetail customPropertyDetail = new CustomPropertyDetail();
                                        customPropertyDetail.setcHARFIELD(customPropertyDefectAndNcrList.get(i)
                                                .getCustomProperties().get(j).getFieldName());
                                        customPropertyDetail.setcHARVALUE(commonService.DateParsor(customPropertyDefectAndNcrList.get(i)
                                                .getCustomProperties().get(j).getDateFieldValue()));
                                        saveCustomPropertyList.add(customPropertyDetail);
                                    } else {
                                        etAddDocument.setText(customPropertyDefectAndNcrList.get(i).getCustomProperties().get(j).getDisplayValue());
                                        addRemoveCustomPropertyDefaultLoad(saveCustomPropertyList,
                                                customPropertyDefectAndNcrList, i, j);
                                        CustomPropertyDetail customPropertyDetail = new CustomPropertyDetail();
                                        customPropertyDetail.setcHARFIELD(customPropertyDefectAndNcrList.get(i)
                                                .getCustomProperties().get(j).getFieldName());
                                        customPropertyDetail.setcHARVALUE(customPropertyDefectAndNcrList.get(i)
                                                .getCustomProperties().get(j).getDisplayValue());
                                        saveCustomPropertyList.add(customPropertyDetail);
                                    }
                                } else {
                                    // Only the DataType 3 branch above skips setEdited(true).
                                    // Every other field is marked edited at load.
                                    etAddDocument.setText(customPropertyDefectAndNcrList.get(i).getCustomProperties().get(j).getDisplayValue());
                                    customPropertyDefectAndNcrList.get(i).getCustomProperties().get(j).setEdited(true);
                                    // LOV fields are matched to LOV rows by building "CHAR_" +
                                    // CharId and comparing it to FieldName, ignoring case. Each
                                    // matching row adds its own entry carrying the LovId.
                                    if (customPropertyDefectAndNcrList.get(i).getCustomProperties().get(j).getLovType() == 1) {
                                        for (int k = 0; k < customPropertyLovDetailsList.size(); k++) {
                                            // Guards equalsIgnoreCase against a null FieldName.
                                            // Such a field adds no LOV entry.
                                            if (customPropertyDefectAndNcrList.get(i).getCustomProperties().get(j).getFieldName() != null) {
                                                String value = "CHAR_" + customPropertyLovDetailsList.get(k).getCharId();
                                                if (customPropertyDefectAndNcrList.get(i).getCustomProperties().get(j).getFieldName().equalsIgnoreCase(value)) {
                                                    if (saveCustomPropertyList.size() != 0) {
                                                        // Here saved entries are dropped by value, not by
                                                        // field name, and there is no break. So every entry
                                                        // whose value equals this LOV display is nulled. An
                                                        // entry for the same field with a different value
                                                        // stays.
                                                        for (int l = 0; l < saveCustomPropertyList.size(); l++) {
                                                            if (saveCustomPropertyList.get(l).getcHARVALUE().
                                                                    equals(customPropertyLovDetailsList.get(k).getLovDisplay())) {
                                                                saveCustomPropertyList.remove(l);
                                                                saveCustomPropertyList.add(l, null);
                                                            }
                                                        }
                                                        while (saveCustomPropertyList.remove(null)) ;
                                                    }
                                                    CustomPropertyDetail customPropertyDetail = new CustomPropertyDetail();
                                                    customPropertyDetail.setcHARFIELD(value);
                                                    customPropertyDetail.setcHARVALUE(customPropertyLovDetailsList.get(k).getLovDisplay());
                                                    customPropertyDetail.setlOVID(customPropertyLovDetailsList.get(k).getLovId());
                                                    saveCustomPropertyList.add(customPropertyDetail);
                                                }
                                            }
                                        }
                                    } else {
                                        addRemoveCustomPropertyDefaultLoad(saveCustomPropertyList,
                                                customPropertyDefectAndNcrList, i, j);
                                        CustomPropertyDetail customPropertyDetail = new CustomPropertyDetail();
                                        customPropertyDetail.setcHARFIELD(customPropertyDefectAndNcrList.get(i)
                                                .getCustomProperties().get(j).getFieldName());
                                        customPropertyDetail.setcHARVALUE(customPropertyDefectAndNcrList.get(i)
                                                .getCustomProperties().get(j).getDisplayValue());
                                        saveCustomPropertyList.add(customPropertyDetail);
                                    }
                                }
                                textInputLayout.addView(etAddDocument);
                                // editTextCollection follows display order across all cards.
                                editTextCollection.add(etAddDocument);
                                childInnerLinear.addView(textInputLayout);
                                childLinear.addView(childInnerLinear);
                                isHaveCustomProperties = true;
                            }
                        }
                        if (isHaveCustomProperties) {
                            parentLinear.addView(childLinear);
                            cardView1.addView(parentLinear);
                            linear_custom_property.addView(cardView1);
                        }
                    }
                }
            }
            // Not reached when an exception is thrown. The catch only logs it, and any cards
            // already added stay on screen.
            fieldEnabler("Load");
        } catch (Exception e) {
            Log.d("EditNcrFragment1", "getcusResponseError: " + e.getMessage());
        }
    }

    /**
     * Removes the first saved entry whose field name equals property j of group i, then purges
     * every null from the list. An empty list passes through unchanged. Callers append the new
     * value afterwards, which keeps one entry per field.
     */
    private void addRemoveCustomPropertyDefaultLoad(List<CustomPropertyDetail> saveCPList,
                                                    List<CustomPropertyDefectAndNcr> customList, int i, int j) {
        if (saveCPList.size() > 0) {
            for (int k = 0; k < saveCPList.size(); k++) {
                if (saveCPList.get(k).getcHARFIELD().
                        equals(customList.get(i)
                                .getCustomProperties().get(j).getFieldName())) {
                    // Replaced with null instead of removed so the index stays valid up to the
                    // break. The purge below drops it.
                    saveCPList.remove(k);
                    saveCPList.add(k, null);
                    break;
                }
            }
        }
        while (saveCPList.remove(null)) ;
    }
}
