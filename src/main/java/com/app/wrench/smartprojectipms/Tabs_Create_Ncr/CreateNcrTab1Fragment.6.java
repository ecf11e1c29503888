package com.app.wrench.smartprojectipms.Tabs_Create_Ncr;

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
import com.app.wrench.smartprojectipms.interfaces.CreateNcrView;
import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploaded;
import com.app.wrench.smartprojectipms.model.CustomProperties.ObjectCustomPropertyResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.CustomPropertyDetail;
import com.app.wrench.smartprojectipms.model.Documents.ObjectPropertiesList;
import com.google.android.material.textfield.TextInputLayout;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * First tab of the create-NCR screen. It builds one collapsible card of custom-property fields per
 * group and keeps the current value of each field in saveCustomPropertyList.
 */
public class CreateNcrTab1Fragment extends Fragment implements CreateNcrView, View.OnClickListener, OnMultipleFileUploaded, TokenCompleteTextView.TokenListener<Person>, AdapterView.OnItemSelectedListener {
    /**
     * Holds at most one entry per field name. Every writer removes the old entry for a name before
     * appending the new one, so a changed field moves to the end of the list.
     */
    List<CustomPropertyDetail> saveCustomPropertyList = new ArrayList<>();

    LinearLayout linear_custom_property;
    List<CustomPropertyDefectAndNcr> customPropertyDefectAndNcrList = new ArrayList<>();
    CommonService commonService;
    TransparentProgressDialog pd;
    private List<ObjectPropertiesList> objectPropertiesListListGlobal;
    View view;

    @Override
    public void getCustomPropertyResponseData(ObjectCustomPropertyResponse response) {
        try {
            // The progress dialog is dismissed before anything else, so it closes even when the
            // error check fails or building the cards throws.
            pd.dismiss();
            List<Integer> sortedClassId = new ArrayList<>();
            List<ObjectPropertiesList> objectPropertiesList = new ArrayList<>();
            // The cards are built only when showError returns true for this response's error
            // message.
            if (commonService.showError(response.getErrorMsg(), getContext())) {
                if (response.getCustomProperties() != null) {
                    // The global list is the one updateMandatory later writes typed values back
                    // into.
                    objectPropertiesListListGlobal.addAll(response.getCustomProperties());
                    for (int i = 0; i < response.getCustomProperties().size(); i++) {
                        sortedClassId.add(response.getCustomProperties().get(i).getDefaultValueInternalId());
                    }
                    // A LinkedHashSet removes duplicate group ids but keeps the order in which
                    // each id first appears. For example, ids 5, 3, 5, 7, 3 become 5, 3, 7, and
                    // the cards are laid out in that order.
                    Set<Integer> sortedClassIdHashset = new LinkedHashSet<>();
                    sortedClassIdHashset.addAll(sortedClassId);
                    sortedClassId.clear();
                    sortedClassId.addAll(sortedClassIdHashset);
                    objectPropertiesList.clear();
                    for (int j = 0; j < sortedClassId.size(); j++) {
                        CustomPropertyDefectAndNcr customPropertyDefectAndNcr = new CustomPropertyDefectAndNcr();
                        customPropertyDefectAndNcr.setClassId(sortedClassId.get(j));
                        List<ObjectPropertiesList> objectPropertiesListCardwise = new ArrayList<>();
                        // Each group collects every property carrying its id, in response order.
                        // Every id came from at least one property, so no group is empty.
                        for (int k = 0; k < response.getCustomProperties().size(); k++) {
                            if (sortedClassId.get(j) == response.getCustomProperties().get(k).getDefaultValueInternalId()) {
                                objectPropertiesListCardwise.add(response.getCustomProperties().get(k));
                            }
                        }
                        customPropertyDefectAndNcr.setCustomProperties(objectPropertiesListCardwise);
                        customPropertyDefectAndNcrList.add(customPropertyDefectAndNcr);
                    }
                    Log.d("CreateNcrTab1Fragment", "getCustomPropertyResponseData: " + customPropertyDefectAndNcrList);

                    for (int z = 0; z < customPropertyDefectAndNcrList.size(); z++) {
                        CardView cardView = new CardView(MyApplication.getAppContext());
                        FrameLayout.LayoutParams cardViewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                        cardViewParams.setMargins(0, 0, 0, 10);
                        cardView.setPadding(0, 10, 0, 10);
                        cardView.setLayoutParams(cardViewParams);
                        cardView.setCardBackgroundColor(Color.WHITE);
                        cardView.setMaxCardElevation(8);
                        int id = View.generateViewId();
                        cardView.setId(id);
                        cardView.setUseCompatPadding(true);
                        cardView.setPreventCornerOverlap(false);
                        // The tag carries the group id so a card can be matched back to its group.
                        cardView.setTag(customPropertyDefectAndNcrList.get(z).getClassId());
                        float dpAsPixels = TypedValue
                                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getContext().getResources().getDisplayMetrics());

                        cardView.setRadius(dpAsPixels);

                        LinearLayout customPropertyCard = new LinearLayout(getContext());
                        LinearLayout.LayoutParams customPropertyParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        customPropertyCard.setOrientation(LinearLayout.VERTICAL);
                        customPropertyCard.setLayoutParams(customPropertyParams);


                        Typeface typeface = Typeface.createFromAsset(getResources().getAssets(), "fonts/roboto_regular.ttf");

                        float factor = getContext().getResources().getDisplayMetrics().density;
                        // Converts a 60dp header height to pixels and rounds to nearest. At
                        // density 2.0 this gives 120; at 2.625 it gives 157.5 + 0.5, truncated to
                        // 158.
                        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (60 * factor + 0.5f));
                        final TextView textV = new TextView(MyApplication.getAppContext());
                        textV.setId(View.generateViewId());
                        textV.setGravity(Gravity.CENTER);
                        textV.setLayoutParams(textParams);

                        //Setting TextStyle
                        if (commonService.getScreenSizes() > 8) {
                            textV.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                                    22);
                        } else if (commonService.getScreenSizes() >= 7 && commonService.getScreenSizes() <= 8) {
                            textV.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                                    20);
                        } else {
                            textV.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                                    18);
                        }
                        // get(0) cannot fail here, because every group holds at least one
                        // property. The header shows the group description of the group's first
                        // property.
                        textV.setText(customPropertyDefectAndNcrList.get(z).getCustomProperties().get(0).getGroupDescription());
                        textV.setTextColor(getResources().getColor(R.color.white));
                        textV.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.gradient_background));
                        int paddingPixel = 8;
                        float density = getResources().getDisplayMetrics().density;
                        // Eight units scaled by density, plus 1, then truncated. At density 2.0
                        // this gives 17. The left side adds another 8, giving 25.
                        int paddingDp = (int) ((density * paddingPixel) + 1.0f);
                        textV.setPadding(paddingDp + 8, paddingDp + 0, paddingDp, paddingDp + 0);
                        customPropertyCard.addView(textV);


                        LinearLayout subLinLay = new LinearLayout(MyApplication.getAppContext());
                        LinearLayout.LayoutParams subLinParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // The field container starts 20dp below the header.
                        subLinParams.setMargins(0, (int) ((factor * 20) + 0.5f), 0, 0);
                        // This one params object is shared by every field row of the card. Setting
                        // margins on it changes all rows, not just one.
                        LinearLayout.LayoutParams subLinParamschild = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        subLinLay.setLayoutParams(subLinParams);
                        subLinLay.setOrientation(LinearLayout.VERTICAL);


                        // The group header toggles the visibility of its fields
                        textV.setOnClickListener((View v) -> {
                            if (subLinLay.getVisibility() == View.VISIBLE) {
                                subLinLay.setVisibility(View.GONE);
                            } else {
                                subLinLay.setVisibility(View.VISIBLE);
                            }
                        });

                        // A card is added to the screen only if at least one of its properties is
                        // shown. Groups with no IsCustomProperty == 1 entries are dropped
                        // entirely.
                        boolean hasAnyFieldToShow = false;

                        for (int j = 0; j < customPropertyDefectAndNcrList.get(z).getCustomProperties().size(); j++) {

                            if (customPropertyDefectAndNcrList.get(z).getCustomProperties().get(j).getIsCustomProperty() == 1) {

                                int densityPadding = (int) ((getResources().getDisplayMetrics().density * 3) + 1.0f);
                                LinearLayout linearLayout = new LinearLayout(MyApplication.getAppContext());
                                subLinParamschild.setMargins(4, 0, 4, densityPadding);
                                linearLayout.setLayoutParams(subLinParamschild);
                                linearLayout.setOrientation(LinearLayout.VERTICAL);

                                //INITIALIZE TEXT INPUT LAYOUTS
                                final TextInputLayout hintTextInputLayout = new TextInputLayout(new ContextThemeWrapper(getContext(), R.style.EditTextHintAddDocument));
                                hintTextInputLayout.setHintTextAppearance(R.style.MyTextInputLayout);
                                hintTextInputLayout.setPadding(16, 5, 16, 10);
                                hintTextInputLayout.setHint(customPropertyDefectAndNcrList.get(z).getCustomProperties().get(j).getFieldDescription());
                                hintTextInputLayout.setLayoutParams(customPropertyParams);


                                //INITIALIZE EDIT TEXTS
                                final EditText customDynamicEditText = new EditText(MyApplication.getAppContext());
                                customDynamicEditText.setPadding(18, 10, 5, 5);
                                customDynamicEditText.setTypeface(typeface, Typeface.NORMAL);
                                customDynamicEditText.setSingleLine();
                                customDynamicEditText.setBackground(getResources().getDrawable(R.drawable.document_add_edittext_custom));
                                // The tag links the view to its property object.
                                customDynamicEditText.setTag(customPropertyDefectAndNcrList.get(z).getCustomProperties().get(j));
                                customDynamicEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_close_black_snag, 0);
                                customDynamicEditText.setCompoundDrawablePadding(40);

                                /* set onclick listener to clear the field*/
                                clearEditTextValue(customDynamicEditText, customPropertyDefectAndNcrList.get(z).getCustomProperties().get(j).getFieldName());

                                commonService.disableCopyPaste(customDynamicEditText);

                                //INITIALIZE CLICK and FOCUS LISTENERS
                                if (customPropertyDefectAndNcrList.get(z).getCustomProperties().get(j).getDataType() != 1
                                        || (customPropertyDefectAndNcrList.get(z).getCustomProperties().get(j).getLovType() != 0)) {
                                    customDynamicEditText.setCursorVisible(false);
                                    // These are copies of the loop indexes, because the lambda
                                    // needs effectively final values.
                                    int clickZ = z;
                                    int clickJ = j;
                                    customDynamicEditText.setOnClickListener(v -> {
                                        controlOpener(customPropertyDefectAndNcrList.get(clickZ).getCustomProperties().get(clickJ), customDynamicEditText);
                                    });
                                    customDynamicEditText.setFocusable(false);
                                }


                                // Only free-text fields with a defined length get a counter, a
                                // length cap and the change watcher. Other editable fields are not
                                // tracked in saveCustomPropertyList while the user types.
                                if (customPropertyDefectAndNcrList.get(z).getCustomProperties().get(j).getLength() != null && customPropertyDefectAndNcrList.get(z).getCustomProperties().get(j).getLovType() == 0 && customPropertyDefectAndNcrList.get(z).getCustomProperties().get(j).getDataType() == 1) {
                                    customDynamicEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                                    customDynamicEditText.setOnFocusChangeListener((View v, boolean hasFocus) -> {
                                        if (hasFocus) {
                                            customDynamicEditText.setCursorVisible(true);
                                        }
                                    });
                                    hintTextInputLayout.setCounterEnabled(true);
                                    hintTextInputLayout.setCounterMaxLength(customPropertyDefectAndNcrList.get(z).getCustomProperties().get(j).getLength());
                                    int finalZ = z;
                                    int finalJ = j;
                                    // The filter limits input to the same length shown by the
                                    // counter.
                                    customDynamicEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(customPropertyDefectAndNcrList.get(z).getCustomProperties().get(j).getLength())});


                                    customDynamicEditText.addTextChangedListener(new TextWatcher() {
                                        @Override
                                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                        }

                                        @Override
                                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                                        }

                                        @Override
                                        public void afterTextChanged(Editable s) {
                                            // Only the first entry whose field name matches is
                                            // nulled out in place. The loop below then strips
                                            // every null, so the list never keeps a placeholder.
                                            if (saveCustomPropertyList.size() > 0) {
                                                for (int k = 0; k < saveCustomPropertyList.size(); k++) {
                                                    if (saveCustomPropertyList.get(k).getcHARFIELD().equals(customPropertyDefectAndNcrList.get(finalZ).getCustomProperties().get(finalJ).getFieldName())

                                                    ) {
                                                        saveCustomPropertyList.remove(k);
                                                        saveCustomPropertyList.add(k, null);
                                                        break;
                                                    }
                                                }
                                            }
                                            // remove(null) returns true while any null remains, so
                                            // this loop clears them all.
                                            while (saveCustomPropertyList.remove(null)) {
                                            }

                                            CustomPropertyDetail customPropertyDetail = new CustomPropertyDetail();
                                            customPropertyDetail.setcHARFIELD(customPropertyDefectAndNcrList.get(finalZ).getCustomProperties().get(finalJ).getFieldName());
                                            customPropertyDetail.setcHARVALUE(s.toString());
                                            saveCustomPropertyList.add(customPropertyDetail);

                                            // Also copies the typed value into the global property
                                            // list, for every property whose field name matches
                                            // ignoring case.
                                            updateMandatory(customPropertyDefectAndNcrList.get(finalZ).getCustomProperties().get(finalJ).getFieldName(), s.toString());
                                        }
                                    });
                                } else {
                                    customDynamicEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
                                    customDynamicEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                                }

                                // Data type 3 fields show the date value formatted by DateParsor
                                // when one is present. Otherwise they fall back to the display
                                // value.
                                if (customPropertyDefectAndNcrList.get(z).getCustomProperties().get(j).getDataType() == 3) {

                                    if (customPropertyDefectAndNcrList.get(z).getCustomProperties().get(j).getDateFieldValue() != null) {

                                        customDynamicEditText.setText(commonService.DateParsor(customPropertyDefectAndNcrList.get(z).getCustomProperties().get(j).getDateFieldValue()));


                                        // The TextWatcher attached above has already fired on
                                        // setText and saved an entry. Removing before adding keeps
                                        // exactly one entry per field name.
                                        addRemoveCustomPropertyDefaultLoad(saveCustomPropertyList, customPropertyDefectAndNcrList, z, j);

                                        CustomPropertyDetail customPropertyDetail = new CustomPropertyDetail();
                                        customPropertyDetail.setcHARFIELD(customPropertyDefectAndNcrList.get(z).getCustomProperties().get(j).getFieldName());
                                        customPropertyDetail.setcHARVALUE(commonService.DateParsor(customPropertyDefectAndNcrList.get(z).getCustomProperties().get(j).getDateFieldValue()));
                                        saveCustomPropertyList.add(customPropertyDetail);
                                    } else {

                                        customDynamicEditText.setText(customPropertyDefectAndNcrList.get(z).getCustomProperties().get(j).getDisplayValue());


                                        // Same reasoning as the date case: setText may already
                                        // have saved an entry through the watcher, so it is
                                        // removed before the default is stored.
                                        addRemoveCustomPropertyDefaultLoad(saveCustomPropertyList, customPropertyDefectAndNcrList, z, j);

                                        CustomPropertyDetail customPropertyDetail = new CustomPropertyDetail();
                                        customPropertyDetail.setcHARFIELD(customPropertyDefectAndNcrList.get(z).getCustomProperties().get(j).getFieldName());
                                        customPropertyDetail.setcHARVALUE(customPropertyDefectAndNcrList.get(z).getCustomProperties().get(j).getDisplayValue());
                                        saveCustomPropertyList.add(customPropertyDetail);
                                    }
                                } else {

                                    customDynamicEditText.setText(customPropertyDefectAndNcrList.get(z).getCustomProperties().get(j).getDisplayValue());


                                    // Same reasoning: this clears any entry the watcher saved
                                    // during setText, so the default load does not add a
                                    // duplicate.
                                    addRemoveCustomPropertyDefaultLoad(saveCustomPropertyList, customPropertyDefectAndNcrList, z, j);

                                    CustomPropertyDetail customPropertyDetail = new CustomPropertyDetail();
                                    customPropertyDetail.setcHARFIELD(customPropertyDefectAndNcrList.get(z).getCustomProperties().get(j).getFieldName());
                                    customPropertyDetail.setcHARVALUE(customPropertyDefectAndNcrList.get(z).getCustomProperties().get(j).getDisplayValue());
                                    saveCustomPropertyList.add(customPropertyDetail);
                                }


                                // Field text is 20sp when the screen size is above 8, and 16sp
                                // otherwise.
                                if (commonService.getScreenSizes() > 8) {
                                    customDynamicEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                                            20);
                                } else {
                                    customDynamicEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                                            16);
                                }

                                customDynamicEditText.setTextColor(getResources().getColor(R.color.text_color_black));
                                hintTextInputLayout.addView(customDynamicEditText);
                                linearLayout.addView(hintTextInputLayout);
                                subLinLay.addView(linearLayout);
                                hasAnyFieldToShow = true;


                            }
                        }
                        // The card is added to the screen only after all its rows exist, and only
                        // if at least one row was created.
                        if (hasAnyFieldToShow) {
                            customPropertyCard.addView(subLinLay);
                            cardView.addView(customPropertyCard);
                            linear_custom_property.addView(cardView);
                        }


                    }
                }
            }
        } catch (Exception e) {
            // Any exception stops the building here. Cards already added to linear_custom_property
            // remain on screen.
            Log.d("CreateNcrTab1Fragment", "getcusResponseError: " + e.getMessage());
        }
    }




    /**
     * Removes any saved entry for the given card's property so it can be added again.
     */
    private void addRemoveCustomPropertyDefaultLoad(List<CustomPropertyDetail> customPropertyDetail, List<CustomPropertyDefectAndNcr> locationCustomProperties, int
            cardIndex, int z) {

        // cardIndex selects the group and z selects the property within it. Only the first entry
        // whose field name matches is replaced by null.
        if (customPropertyDetail.size() > 0) {
            for (int k = 0; k < customPropertyDetail.size(); k++) {
                if (customPropertyDetail.get(k).getcHARFIELD().equals(locationCustomProperties.get(cardIndex).getCustomProperties().get(z).getFieldName())) {
                    customPropertyDetail.remove(k);
                    customPropertyDetail.add(k, null);
                    break;
                }
            }
        }
        // Strips every null, including any left by earlier edits, so the caller can append a fresh
        // entry.
        while (customPropertyDetail.remove(null)) {
        }
    }


    /**
     * Writes the value into every global property whose field name matches ignoring case. It does
     * not stop at the first match.
     */
    private void updateMandatory(String name, String value) {
        for (ObjectPropertiesList objectPropertiesList : objectPropertiesListListGlobal) {
            if (objectPropertiesList.getFieldName().equalsIgnoreCase(name)) {
                objectPropertiesList.setDisplayValue(value);
            }
        }
    }
}
