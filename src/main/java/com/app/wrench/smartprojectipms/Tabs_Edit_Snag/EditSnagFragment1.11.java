package com.app.wrench.smartprojectipms.Tabs_Edit_Snag;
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
import com.app.wrench.smartprojectipms.view.SnagEditTab1View;
import com.google.android.material.textfield.TextInputLayout;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Edit tab that builds custom-property input cards at runtime, one card per class id group, from
 * an ObjectCustomPropertyResponse.
 */
public class EditSnagFragment1 extends Fragment implements SnagEditTab1View, View.OnClickListener, TokenCompleteTextView.TokenListener<Person>, OnMultipleFileUploaded, AdapterView.OnItemSelectedListener {

    View view;
    CommonService commonService;
    TransparentProgressDialog pd;
    /**
     * Pending CHAR field values, each with a field name, a value and, for list values, a LOV id.
     * It holds no nulls after each update.
     */
    List<CustomPropertyDetail> saveCustomPropertyList;


    List<CustomPropertyLovDetails> customPropertyLovDetailsList;
    List<CustomPropertyDefectAndNcr> customPropertyDefectAndNcrList;

    private List<EditText> editTextCollection = new ArrayList<>();

    private List<ObjectPropertiesList> objectPropertiesListListGlobal;

    LinearLayout linear_custom_property;

    @Override
    public void getCustomPropertyResponseData(ObjectCustomPropertyResponse response) {
        try {
            // The dialog is dismissed before anything else, so it closes on an error response, on
            // an early return and on an exception.
            pd.dismiss();

            List<Integer> classIdList = new ArrayList<>();
            List<CustomPropertyDefectAndNcr> customPropertyDefectAndNcrList1 = new ArrayList<>();

            // The fields are built only when showError returns true. Otherwise control goes
            // straight to fieldEnabler("Load").
            if (commonService.showError(response.getErrorMsg(), getContext())) {

                // On a null property list, the lists from any earlier response are left as they
                // were and the fields are enabled before returning.
                if (response.getCustomProperties() == null) {
                    fieldEnabler("Load");
                    return;
                }

                // Clear then addAll replaces the earlier contents rather than appending to them.
                objectPropertiesListListGlobal.clear();
                objectPropertiesListListGlobal.addAll(response.getCustomProperties());

                customPropertyLovDetailsList.clear();
                customPropertyDefectAndNcrList.clear();

                if (response.getCustomPropertLovDetails() != null && response.getCustomPropertLovDetails().size() > 0) {
                    customPropertyLovDetailsList.addAll(response.getCustomPropertLovDetails());
                }

                for (int i = 0; i < response.getCustomProperties().size(); i++) {
                    // The default value internal id is the grouping key, stored on each group as
                    // its class id.
                    classIdList.add(response.getCustomProperties().get(i).getDefaultValueInternalId());
                }
                // Drop duplicate class ids while keeping their order
                LinkedHashSet<Integer> linkedHashSet = new LinkedHashSet<>();
                linkedHashSet.addAll(classIdList);
                classIdList.clear();
                classIdList.addAll(linkedHashSet);

                customPropertyDefectAndNcrList1.clear();
                // Group the custom properties by class id
                for (int i = 0; i < classIdList.size(); i++) {
                    CustomPropertyDefectAndNcr customPropertyDefectAndNcr = new CustomPropertyDefectAndNcr();
                    customPropertyDefectAndNcr.setClassId(classIdList.get(i));
                    List<ObjectPropertiesList> objectPropertiesLists = new ArrayList<>();
                    for (int j = 0; j < response.getCustomProperties().size(); j++) {
                        if (classIdList.get(i) == response.getCustomProperties().get(j).getDefaultValueInternalId()) {
                            objectPropertiesLists.add(response.getCustomProperties().get(j));
                        }
                    }
                    customPropertyDefectAndNcr.setCustomProperties(objectPropertiesLists);
                    customPropertyDefectAndNcrList.add(customPropertyDefectAndNcr);
                }

                Log.d("EditSnagFragment1", "getCustomPropertyResponseData: " + customPropertyDefectAndNcrList);


                for (int k = 0; k < customPropertyDefectAndNcrList.size(); k++) {
                    CardView cv = new CardView(MyApplication.getAppContext());
                    FrameLayout.LayoutParams llp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                    int pxLeft = 0;
                    int pxTop = 0;
                    int pxRight = 0;
                    int pxBottom = 10;
                    llp.setMargins(pxLeft, pxTop, pxRight, pxBottom);
                    cv.setPadding(0, 10, 0, 10);
                    cv.setLayoutParams(llp);
                    cv.setCardBackgroundColor(Color.WHITE);
                    cv.setMaxCardElevation(8);
                    cv.setId(View.generateViewId());
                    cv.setUseCompatPadding(true);
                    cv.setPreventCornerOverlap(false);
                    // The class id tag lets a card be matched to its group later.
                    cv.setTag(customPropertyDefectAndNcrList.get(k).getClassId());
                    float cardCorner = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                            15, getContext().getResources().getDisplayMetrics()
                    );
                    cv.setRadius(cardCorner);

                    LinearLayout linearLayout = new LinearLayout(getContext());
                    LinearLayout.LayoutParams llp_linearLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    linearLayout.setLayoutParams(llp_linearLayout);

                    float scale = getContext().getResources().getDisplayMetrics().density;

                    TextView txtView = new TextView(MyApplication.getAppContext());

                    // 60dp is converted to pixels and rounded. At density 2.0 this is 60 * 2 + 0.5
                    // = 120.5, giving 120px of header height.
                    int pixel = (int) (60 * scale + 0.5f);

                    LinearLayout.LayoutParams llp_txtView = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pixel);
                    txtView.setId(View.generateViewId());
                    txtView.setGravity(Gravity.CENTER);
                    txtView.setLayoutParams(llp_txtView);
                    Typeface typeface = Typeface.createFromAsset(getResources().getAssets(),
                            "fonts/roboto_regular.ttf");

                    // Header text is 22sp above size 8, 20sp from 7 to 8 inclusive, and 18sp
                    // otherwise.
                    if (commonService.getScreenSizes() > 8) {
                        txtView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                    } else if (commonService.getScreenSizes() >= 7 && commonService.getScreenSizes() <= 8) {
                        txtView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                    } else {
                        txtView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    }
                    // get(0) cannot fail, because each class id was collected from at least one
                    // property. The header shows the first property's group description.
                    txtView.setText(customPropertyDefectAndNcrList.get(k).getCustomProperties().get(0).getGroupDescription());
                    txtView.setTextColor(getResources().getColor(R.color.white));
                    Drawable myDrawable = ContextCompat.getDrawable(getContext(), R.drawable.gradient_background);
                    txtView.setBackground(myDrawable);
                    // 8dp plus one, then truncated. At density 3 this gives 25px. The left side
                    // gets 8px more than the other sides.
                    int padding = (int) (8 * getResources().getDisplayMetrics().density + 1.0f);
                    txtView.setPadding(padding + 8, padding, padding, padding);
                    linearLayout.addView(txtView);

                    LinearLayout linearLayoutRecycleView = new LinearLayout(MyApplication.getAppContext());
                    LinearLayout.LayoutParams llp_linearLayoutRecycleView = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    int pxLeft_linearLayoutRecycleView = 0;
                    // A 20dp top margin separates the fields from the header. At density 2 this is
                    // 40px.
                    int pxTop_linearLayoutRecycleView = (int) (20 * scale + 0.5f);
                    int pxRight_linearLayoutRecycleView = 0;
                    int pxBottom_linearLayoutRecycleView = 0;
                    llp_linearLayoutRecycleView.setMargins(pxLeft_linearLayoutRecycleView, pxTop_linearLayoutRecycleView,
                            pxRight_linearLayoutRecycleView, pxBottom_linearLayoutRecycleView);


                    // One params object is shared by every field row in this card. Each row
                    // re-applies the same margins to it.
                    LinearLayout.LayoutParams llp_txtView_hint = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                    linearLayoutRecycleView.setLayoutParams(llp_linearLayoutRecycleView);
                    linearLayoutRecycleView.setOrientation(LinearLayout.VERTICAL);
                    // Tapping the group header collapses or expands its fields
                    txtView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (linearLayoutRecycleView.getVisibility() == View.VISIBLE) {
                                linearLayoutRecycleView.setVisibility(View.GONE);
                            } else {
                                linearLayoutRecycleView.setVisibility(View.VISIBLE);
                            }
                        }
                    });

                    // Set once any property in the group gets a field. A group with none is never
                    // attached, though it stays in customPropertyDefectAndNcrList.
                    boolean flag = false;
                    // To Add Edit Text

                    for (int i = 0; i < customPropertyDefectAndNcrList.get(k).getCustomProperties().size(); i++) {
                        // Only properties with isCustomProperty equal to 1 get an input field.
                        if (customPropertyDefectAndNcrList.get(k).getCustomProperties().get(i).getIsCustomProperty() == 1) {
                            // 3dp plus one, truncated, used as the bottom gap under each field. At
                            // density 2 this is 7px.
                            int pixel_ap = (int) (3 * getResources().getDisplayMetrics().density + 1.0f);
                            LinearLayout linearLayout_ap = new LinearLayout(MyApplication.getAppContext());
                            int pxLeft_linearLayout = 4;
                            int pxTop_linearLayout = 0;
                            int pxRight_linearLayout = 4;
                            int pxBottom_linearLayout = pixel_ap;
                            llp_txtView_hint.setMargins(pxLeft_linearLayout, pxTop_linearLayout, pxRight_linearLayout, pxBottom_linearLayout);
                            linearLayout_ap.setLayoutParams(llp_txtView_hint);
                            linearLayout_ap.setOrientation(LinearLayout.VERTICAL);

                            TextInputLayout textInputLayout = new TextInputLayout(new ContextThemeWrapper(getContext(), R.style.EditTextHintAddDocument));
                            textInputLayout.setHintTextAppearance(R.style.MyTextInputLayout);
                            textInputLayout.setPadding(16, 5, 16, 10);
                            textInputLayout.setHint(customPropertyDefectAndNcrList.get(k).getCustomProperties().get(i).getFieldDescription());
                            textInputLayout.setLayoutParams(llp_linearLayout);

                            EditText editText = new EditText(MyApplication.getAppContext());
                            editText.setPadding(18, 10, 5, 5);
                            editText.setTypeface(typeface, Typeface.NORMAL);
                            editText.setSingleLine();
                            editText.setBackground(getResources().getDrawable(R.drawable.document_add_edittext_custom));
                            // The property definition travels with the view, so handlers can read
                            // it back from the EditText.
                            editText.setTag(customPropertyDefectAndNcrList.get(k).getCustomProperties().get(i));
                            editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_close_black_snag, 0);
                            editText.setCompoundDrawablePadding(40);
                            clearEditTextValue(editText, customPropertyDefectAndNcrList.get(k).getCustomProperties().get(i).getFieldName());

                            commonService.disableCopyPaste(editText);


                            // Anything but a plain text field opens a picker instead of the keyboard
                            if (customPropertyDefectAndNcrList.get(k).getCustomProperties().get(i).getDataType() != 1 ||
                                    customPropertyDefectAndNcrList.get(k).getCustomProperties().get(i).getLovType() != 0) {

                                editText.setCursorVisible(false);
                                // Copies of the loop indexes are needed because an anonymous class
                                // can only capture effectively final locals.
                                final int finalK = k;
                                final int finalI = i;
                                editText.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        controlOpener(customPropertyDefectAndNcrList.get(finalK).getCustomProperties().get(finalI), editText);
                                    }
                                });

                                // Without focus, a tap reaches the click listener and opens the
                                // picker instead of the keyboard.
                                editText.setFocusable(false);
                            }
                            // Only plain text fields with a non-null length get a counter, a
                            // length filter and the watcher. Other fields record nothing here when
                            // typed into.
                            if (customPropertyDefectAndNcrList.get(k).getCustomProperties().get(i).getLength() != null &&
                                    customPropertyDefectAndNcrList.get(k).getCustomProperties().get(i).getLovType() == 0 &&
                                    customPropertyDefectAndNcrList.get(k).getCustomProperties().get(i).getDataType() == 1) {

                                editText.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_CLASS_TEXT);

                                editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View view, boolean hasFocus) {
                                        if (hasFocus) {
                                            editText.setCursorVisible(true);
                                        }
                                    }
                                });
                                textInputLayout.setCounterEnabled(true);
                                // The counter and the LengthFilter use the same length, so the
                                // counter can never exceed its maximum. A length of 50 stops input
                                // at 50 characters.
                                textInputLayout.setCounterMaxLength(customPropertyDefectAndNcrList.get(k).getCustomProperties().get(i).getLength());
                                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(customPropertyDefectAndNcrList.get(k).getCustomProperties().get(i).getLength())});

                                final int finalK2 = k;
                                final int finalI2 = i;
                                // This watcher is attached before the initial value is set further
                                // down, so that setText also runs afterTextChanged once during
                                // loading and records the loaded text in saveCustomPropertyList.
                                editText.addTextChangedListener(new TextWatcher() {

                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                    }

                                    @Override
                                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                                    }

                                    @Override
                                    public void afterTextChanged(Editable editable) {

                                        // Replace any earlier value saved for this field
                                        if (saveCustomPropertyList.size() > 0) {
                                            for (int i = 0; i < saveCustomPropertyList.size(); i++) {
                                                if (saveCustomPropertyList.get(i).getcHARFIELD().equals(customPropertyDefectAndNcrList.get(finalK2).getCustomProperties().get(finalI2).getFieldName())) {
                                                    // The match is set to null instead of removed so the
                                                    // list keeps its size during the scan. The loop
                                                    // stops at the first entry with this field name.
                                                    saveCustomPropertyList.remove(i);
                                                    saveCustomPropertyList.add(i, null);
                                                    break;
                                                }
                                            }
                                        }

                                        // Clears every null placeholder. The new entry is then
                                        // appended at the end, so a field that is re-typed moves
                                        // to the back of the list.
                                        while (saveCustomPropertyList.remove(null)) {
                                        }

                                        CustomPropertyDetail customPropertyDetail = new CustomPropertyDetail();
                                        customPropertyDetail.setcHARFIELD(customPropertyDefectAndNcrList.get(finalK2).getCustomProperties().get(finalI2).getFieldName());
                                        customPropertyDetail.setcHARVALUE(editable.toString());
                                        saveCustomPropertyList.add(customPropertyDetail);


                                        updateMandatory(customPropertyDefectAndNcrList.get(finalK2).getCustomProperties().get(finalI2).getFieldName(), editable.toString());


                                        // Within this method, edited is set only for fields that
                                        // load with a non-empty display value. Fields that start
                                        // empty never call snagEdited from here.
                                        if (customPropertyDefectAndNcrList.get(finalK2).getCustomProperties().get(finalI2).getEdited()) {
                                            snagEdited();
                                        }
                                    }
                                });
                            } else {
                                // Fields outside the bounded text case get a Done action and no
                                // suggestions.
                                editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
                                editText.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_CLASS_TEXT);
                            }

                            if (commonService.getScreenSizes() > 8) {
                                editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                            } else {
                                editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                            }


                            editText.setTextColor(getResources().getColor(R.color.text_color_black));
                            // Date fields (data type 3) prefer the date value, formatted by
                            // DateParsor, and fall back to the display value. The saved value is
                            // the same formatted string that is shown.
                            if (customPropertyDefectAndNcrList.get(k).getCustomProperties().get(i).getDataType() == 3) {
                                if (customPropertyDefectAndNcrList.get(k).getCustomProperties().get(i).getDateFieldValue() != null) {
                                    editText.setText(commonService.DateParsor(customPropertyDefectAndNcrList.get(k).getCustomProperties().get(i).getDateFieldValue()));
                                    // addRemoveCustomPropertyDefaultLoad always runs before the
                                    // new entry is appended.
                                    addRemoveCustomPropertyDefaultLoad(saveCustomPropertyList, customPropertyDefectAndNcrList, k, i);
                                    CustomPropertyDetail customPropertyDetail = new CustomPropertyDetail();
                                    customPropertyDetail.setcHARFIELD(customPropertyDefectAndNcrList.get(k).getCustomProperties().get(i).getFieldName());
                                    customPropertyDetail.setcHARVALUE(commonService.DateParsor(customPropertyDefectAndNcrList.get(k).getCustomProperties().get(i).getDateFieldValue()));
                                    saveCustomPropertyList.add(customPropertyDetail);
                                } else {
                                    // An empty or null display value leaves the field blank and
                                    // saves nothing for it.
                                    if (customPropertyDefectAndNcrList.get(k).getCustomProperties().get(i).getDisplayValue() != null && !customPropertyDefectAndNcrList.get(k).getCustomProperties().get(i).getDisplayValue().equalsIgnoreCase("")) {
                                        editText.setText(customPropertyDefectAndNcrList.get(k).getCustomProperties().get(i).getDisplayValue());
                                        addRemoveCustomPropertyDefaultLoad(saveCustomPropertyList, customPropertyDefectAndNcrList, k, i);
                                        CustomPropertyDetail customPropertyDetail = new CustomPropertyDetail();
                                        customPropertyDetail.setcHARFIELD(customPropertyDefectAndNcrList.get(k).getCustomProperties().get(i).getFieldName());
                                        customPropertyDetail.setcHARVALUE(customPropertyDefectAndNcrList.get(k).getCustomProperties().get(i).getDisplayValue());
                                        saveCustomPropertyList.add(customPropertyDetail);
                                    }

                                }
                            } else if (customPropertyDefectAndNcrList.get(k).getCustomProperties().get(i).getDisplayValue() != null && !customPropertyDefectAndNcrList.get(k).getCustomProperties().get(i).getDisplayValue().equalsIgnoreCase("")) {
                                editText.setText(customPropertyDefectAndNcrList.get(k).getCustomProperties().get(i).getDisplayValue());
                                // Edited is set only after setText, so the load-time text change
                                // does not call snagEdited. Later typing in the same field does
                                // call it.
                                customPropertyDefectAndNcrList.get(k).getCustomProperties().get(i).setEdited(true);

                                // List-of-values fields (LOV type 1) are saved from the LOV
                                // details table, carrying the LOV id, rather than from the display
                                // value.
                                if (customPropertyDefectAndNcrList.get(k).getCustomProperties().get(i).getLovType() == 1) {
                                    for (int j = 0; j < customPropertyLovDetailsList.size(); j++) {
                                        if (customPropertyDefectAndNcrList.get(k).getCustomProperties().get(i).getFieldName() != null) {
                                            // LOV rows are linked to a field by name. For example,
                                            // char id 12 gives "CHAR_12", which must equal the
                                            // property's field name ignoring case. Every matching
                                            // LOV row adds its own entry with that row's display
                                            // text and LOV id.
                                            String fieldName = "CHAR_" + customPropertyLovDetailsList.get(j).getCharId();
                                            if (customPropertyDefectAndNcrList.get(k).getCustomProperties().get(i).getFieldName().equalsIgnoreCase(fieldName)) {
                                                if (saveCustomPropertyList.size() != 0) {
                                                    for (int l = 0; l < saveCustomPropertyList.size(); l++) {
                                                        // Matches on the saved value rather than the field
                                                        // name, and has no break. Every entry whose value
                                                        // equals this LOV display is nulled, and the nulls
                                                        // keep the indexes valid until the purge below.
                                                        if (saveCustomPropertyList.get(l).getcHARVALUE().equals(customPropertyLovDetailsList.get(j).getLovDisplay())) {
                                                            saveCustomPropertyList.remove(l);
                                                            saveCustomPropertyList.add(l, null);
                                                        }
                                                    }
                                                }
                                                while (saveCustomPropertyList.remove(null)) {
                                                }
                                                CustomPropertyDetail customPropertyDetail = new CustomPropertyDetail();
                                                customPropertyDetail.setcHARFIELD(fieldName);
                                                customPropertyDetail.setcHARVALUE(customPropertyLovDetailsList.get(j).getLovDisplay());
                                                customPropertyDetail.setlOVID(customPropertyLovDetailsList.get(j).getLovId());
                                                saveCustomPropertyList.add(customPropertyDetail);
                                            }
                                        }
                                    }
                                } else {
                                    addRemoveCustomPropertyDefaultLoad(saveCustomPropertyList, customPropertyDefectAndNcrList, k, i);
                                    CustomPropertyDetail customPropertyDetail = new CustomPropertyDetail();
                                    customPropertyDetail.setcHARFIELD(customPropertyDefectAndNcrList.get(k).getCustomProperties().get(i).getFieldName());
                                    customPropertyDetail.setcHARVALUE(customPropertyDefectAndNcrList.get(k).getCustomProperties().get(i).getDisplayValue());
                                    saveCustomPropertyList.add(customPropertyDetail);
                                }
                            }

                            // The EditText is placed inside its TextInputLayout before that layout
                            // is attached, so the hint and counter apply to it.
                            textInputLayout.addView(editText);
                            // Collects every field across all cards, in creation order.
                            editTextCollection.add(editText);
                            linearLayout_ap.addView(textInputLayout);
                            linearLayoutRecycleView.addView(linearLayout_ap);
                            flag = true;
                        }
                    }


                    // Empty groups are skipped, so no header is shown without fields below it.
                    if (flag) {
                        linearLayout.addView(linearLayoutRecycleView);
                        cv.addView(linearLayout);
                        linear_custom_property.addView(cv);
                    }
                }
            }
            // This is reached on success and on an error response. After an exception the catch
            // only logs, so it is skipped and cards already added stay on screen.
            fieldEnabler("Load");
        } catch (Exception e) {
            Log.d("EditSnagFragment1", "getCustomPropertyResponseData: " + e.getMessage());
        }
    }

}
