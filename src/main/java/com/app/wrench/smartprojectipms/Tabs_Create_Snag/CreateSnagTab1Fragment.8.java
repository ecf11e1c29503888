package com.app.wrench.smartprojectipms.Tabs_Create_Snag;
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

import com.app.wrench.smartprojectipms.BoqDialog;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.MyApplication;
import com.app.wrench.smartprojectipms.R;
import com.app.wrench.smartprojectipms.TokenAutoComplete.Person;
import com.app.wrench.smartprojectipms.TokenAutoComplete.TokenCompleteTextView;
import com.app.wrench.smartprojectipms.TransparentProgressDialog;
import com.app.wrench.smartprojectipms.customDataClasses.BoqItemListCustomClass;
import com.app.wrench.smartprojectipms.customDataClasses.CustomPropertyDefectAndNcr;
import com.app.wrench.smartprojectipms.customDataClasses.SpecialisationCustomClass;
import com.app.wrench.smartprojectipms.interfaces.BoqDialogListener;
import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploaded;
import com.app.wrench.smartprojectipms.model.CustomProperties.ObjectCustomPropertyResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.CustomPropertyDetail;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.Documents.ObjectPropertiesList;
import com.app.wrench.smartprojectipms.view.CreateSnagView;
import com.google.android.material.textfield.TextInputLayout;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * First tab of the snag form. It shows the BOQ picker and builds one collapsible card per custom
 * property class. Field values are kept in saveCustomPropertyList as field name and value pairs.
 */
public class CreateSnagTab1Fragment extends Fragment implements View.OnClickListener, CreateSnagView, TokenCompleteTextView.TokenListener<Person>, OnMultipleFileUploaded, AdapterView.OnItemSelectedListener {

    TransparentProgressDialog pd;
    View view;
    EditText boq_item;
    Integer boqId;

    String order_id;


    LinearLayout linear_custom_property;



    List<SpecialisationCustomClass> specialisationCustomClassListTemp;


    CommonService commonService;


    List<CustomPropertyDefectAndNcr> customPropertyDefectAndNcrList;
    private List<ObjectPropertiesList> objectPropertiesListListGlobal;
    List<CustomPropertyDetail> saveCustomPropertyList;



    /**
     * Handles the BOQ lookup result by opening a BoqDialog. The chosen item's name goes into
     * boq_item and its id into boqId. Any exception, including a failed parse of order_id, is only
     * logged and no dialog opens.
     */
    @Override
    public void getBoqResponse(DataResponse dataResponse) {
        try {

            // The progress dialog is closed first, so it goes away even if the parsing below
            // throws.
            pd.dismiss();
            // This assumes at least one process detail. An empty list throws and ends up in the
            // catch below.
            if (dataResponse.getProcessDetails().get(0).getErrorDetails().size() > 0) {
                commonService.showNucleusError(dataResponse.getProcessDetails().get(0).getErrorDetails(), getContext());
            } else {

                List<BoqItemListCustomClass> boqItemListCustomClassList;

                // Null BOQ details still open the dialog, just with an empty list.
                if (dataResponse.getDataList().getBOQ_ITEM_DETAILS() == null) {
                    boqItemListCustomClassList = new ArrayList<>();
                } else {
                    BoqItemListCustomClass boqItemListCustomClass = new BoqItemListCustomClass();
                    boqItemListCustomClassList = (List<BoqItemListCustomClass>) commonService.parseNucluesData(dataResponse.getDataList().getBOQ_ITEM_DETAILS(), boqItemListCustomClass);
                }

                // parseNucluesData may also yield null, which is treated the same as no data.
                if (boqItemListCustomClassList == null) {
                    boqItemListCustomClassList = new ArrayList<>();
                }

                // Only the first specialisation's id is passed on. -1 is sent when there is none.
                if(specialisationCustomClassListTemp.size()>0){
                    // order_id must hold a plain integer. Otherwise parseInt throws and no dialog
                    // is shown.
                    BoqDialog boqDialog = new BoqDialog(getContext(), boqItemListCustomClassList, specialisationCustomClassListTemp.get(0).getSPECIALISATION_ID(), Integer.parseInt(order_id));
                    boqDialog.show();
                    // The listener is set after show(). Each selection overwrites the previous
                    // name and id.
                    boqDialog.setBoqDialogListener(new BoqDialogListener() {
                        @Override
                        public void getBoqDialogDataValue(int itemId, String name, String id1) {
                            boq_item.setText(name);
                            boqId = itemId;
                        }
                    });
                }else{
                    BoqDialog boqDialog = new BoqDialog(getContext(), boqItemListCustomClassList, -1, Integer.parseInt(order_id));
                    boqDialog.show();
                    boqDialog.setBoqDialogListener(new BoqDialogListener() {
                        @Override
                        public void getBoqDialogDataValue(int itemId, String name, String id1) {
                            boq_item.setText(name);
                            boqId = itemId;
                        }
                    });
                }





            }
        } catch (Exception e) {
            Log.d("CreateSnagTab1Fragment", "getBoqResponse: " + e.getMessage());
        }
    }

    /**
     * On error the progress dialog is only closed and nothing is shown to the user.
     */
    @Override
    public void getBoqResponseError(String error) {

        try {

            pd.dismiss();


        } catch (Exception e) {
            Log.d("CreateSnagTab1Fragment", "getBoqResponseError: " + e.getMessage());
        }
    }

    /**
     * Builds the custom property form. Properties are grouped by getDefaultValueInternalId() into
     * groups, and each group becomes a card whose header toggles its fields. Existing values are
     * copied into saveCustomPropertyList as they are shown.
     */
    @Override
    public void getCustomPropertyResponseData(ObjectCustomPropertyResponse objectCustomPropertyResponse) {


        try {

            pd.dismiss();

            List<Integer> tempClassId = new ArrayList<>();
            List<Integer> tempEqual = new ArrayList<>();

            // Continues only when showError returns true. A null property list then leaves the
            // form unchanged.
            if (commonService.showError(objectCustomPropertyResponse.getErrorMsg(), getContext())) {
                if (objectCustomPropertyResponse.getCustomProperties() == null) {
                    return;
                }

                // Appends to the global list and does not replace it.
                objectPropertiesListListGlobal.addAll(objectCustomPropertyResponse.getCustomProperties());


                // Class ids are collected in response order, so the first appearance of an id
                // decides its card's position.
                for (int j = 0; j < objectCustomPropertyResponse.getCustomProperties().size(); j++) {
                    tempClassId.add(objectCustomPropertyResponse.getCustomProperties().get(j).getDefaultValueInternalId());
                }


                // remove duplicate class ids while keeping their order
                Set<Integer> tempSet = new LinkedHashSet<Integer>();
                tempSet.addAll(tempClassId);

                tempClassId.clear();
                tempClassId.addAll(tempSet);

                tempEqual.clear();


                // One group per distinct class id, holding every property with that id in response
                // order.
                for (int k = 0; k < tempClassId.size(); k++) {

                    CustomPropertyDefectAndNcr customPropertyDefectAndNcr = new CustomPropertyDefectAndNcr();
                    customPropertyDefectAndNcr.setClassId(tempClassId.get(k));

                    List<ObjectPropertiesList> objectPropertiesLists = new ArrayList<>();


                    for (int temIndex = 0; temIndex < objectCustomPropertyResponse.getCustomProperties().size(); temIndex++) {

                        if (tempClassId.get(k) == objectCustomPropertyResponse.getCustomProperties().get(temIndex).getDefaultValueInternalId()) {
                            objectPropertiesLists.add(objectCustomPropertyResponse.getCustomProperties().get(temIndex));
                        }

                    }

                    customPropertyDefectAndNcr.setCustomProperties(objectPropertiesLists);
                    customPropertyDefectAndNcrList.add(customPropertyDefectAndNcr);


                }

                Log.d("CreateSnagTab1Fragment", "getCustomPropertyResponseData: " + customPropertyDefectAndNcrList.toString());

                // Every group in the list is rendered, including groups added by earlier calls.
                for (int m = 0; m < customPropertyDefectAndNcrList.size(); m++) {

                    CardView cardParent = new CardView(MyApplication.getAppContext());
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // setMargins and setPadding take raw pixels, so these 10s do not scale with
                    // density.
                    layoutParams.setMargins(0, 0, 0, 10);
                    cardParent.setPadding(0, 10, 0, 10);
                    cardParent.setLayoutParams(layoutParams);


                    cardParent.setCardBackgroundColor(Color.WHITE);
                    cardParent.setMaxCardElevation(8f);
                    cardParent.setId(View.generateViewId());

                    cardParent.setUseCompatPadding(true);
                    cardParent.setPreventCornerOverlap(false);
                    // Each card carries its class id as its tag.
                    cardParent.setTag(customPropertyDefectAndNcrList.get(m).getClassId());
                    cardParent.setRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getContext().getResources().getDisplayMetrics()));


                    LinearLayout linearLayoutHeadvv = new LinearLayout(getContext());
                    LinearLayout.LayoutParams params22v = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    linearLayoutHeadvv.setOrientation(LinearLayout.VERTICAL);
                    linearLayoutHeadvv.setLayoutParams(params22v);

                    float scale3v = getContext().getResources().getDisplayMetrics().density;
                    // Converts 60dp to pixels with rounding. For example, density 2.0 gives 120.5,
                    // which becomes 120.
                    int dpAsPixels3v = (int) (60 * scale3v + 0.5f);

                    LinearLayout.LayoutParams params33v = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpAsPixels3v);

                    TextView txtHead = new TextView(MyApplication.getAppContext());
                    txtHead.setId(View.generateViewId());
                    txtHead.setGravity(Gravity.CENTER);
                    txtHead.setLayoutParams(params33v);

                    Typeface typeface = Typeface.createFromAsset(getResources().getAssets(), "fonts/roboto_regular.ttf");
                    // Header text is 22sp when getScreenSizes() is above 8, 20sp from 7 to 8, and
                    // 18sp otherwise.
                    if (commonService.getScreenSizes() > 8) {
                        txtHead.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                    } else if (commonService.getScreenSizes() >= 7 && commonService.getScreenSizes() <= 8) {
                        txtHead.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                    } else {
                        txtHead.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    }

                    // Index 0 always exists, because every class id came from at least one
                    // property in its group.
                    txtHead.setText(customPropertyDefectAndNcrList.get(m).getCustomProperties().get(0).getGroupDescription());
                    txtHead.setTextColor(getResources().getColor(R.color.white));
                    txtHead.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.gradient_background));

                    // Padding is 1 + 8 × density. At density 2.0 that is 17px, with 25px on the
                    // left.
                    final int scale32 = (int) (1 + (8 * getResources().getDisplayMetrics().density));
                    txtHead.setPadding((scale32 + 8), scale32, scale32, scale32);


                    linearLayoutHeadvv.addView(txtHead);


                    LinearLayout linearLayoutv = new LinearLayout(MyApplication.getAppContext());
                    LinearLayout.LayoutParams layoutParamsv = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    float scale22v = getContext().getResources().getDisplayMetrics().density;
                    // 20dp top margin for the field area. For example, density 2.0 gives 40px.
                    int dpAsPixels2v = (int) (20 * scale22v + 0.5f);

                    layoutParamsv.setMargins(0, dpAsPixels2v, 0, 0);

                    linearLayoutv.setLayoutParams(layoutParamsv);
                    linearLayoutv.setOrientation(LinearLayout.VERTICAL);

                    // tapping the header collapses or expands the group
                    txtHead.setOnClickListener(v -> {

                        if (linearLayoutv.getVisibility() == View.VISIBLE) {


                            linearLayoutv.setVisibility(View.GONE);

                        } else {

                            linearLayoutv.setVisibility(View.VISIBLE);

                        }
                    });


                    // A card is added only if its group has at least one property with
                    // isCustomProperty == 1. Groups without one produce no card at all.
                    boolean showCard = false;
                    for (int n = 0; n < customPropertyDefectAndNcrList.get(m).getCustomProperties().size(); n++) {

                        if (customPropertyDefectAndNcrList.get(m).getCustomProperties().get(n).getIsCustomProperty() == 1) {


                            showCard = true;

                            // Final copies of m and n for use inside the listeners below, because
                            // loop counters cannot be captured.
                            final int finalM = m;
                            final int finalN = n;


                            float scale3 = getResources().getDisplayMetrics().density;
                            // Bottom margin of 3 × density + 1 pixels. For example, density 2.0
                            // gives 7px.
                            int dpAsPixels2 = (int) (3 * scale3 + 1);
                            LinearLayout lp222 = new LinearLayout(MyApplication.getAppContext());
                            LinearLayout.LayoutParams paramsInputEdit22 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            paramsInputEdit22.setMargins(4, 0, 4, dpAsPixels2);
                            lp222.setLayoutParams(paramsInputEdit22);

                            lp222.setOrientation(LinearLayout.VERTICAL);

                            TextInputLayout textInputLayout = new TextInputLayout(new ContextThemeWrapper(getContext(), R.style.EditTextHintAddDocument));
                            textInputLayout.setHintTextAppearance(R.style.MyTextInputLayout);
                            textInputLayout.setPadding(16, 5, 16, 10);

                            textInputLayout.setHint(customPropertyDefectAndNcrList.get(m).getCustomProperties().get(n).getFieldDescription());


                            textInputLayout.setLayoutParams(params22v);


                            EditText et = new EditText(MyApplication.getAppContext());
                            et.setPadding(18, 10, 5, 5);
                            et.setTypeface(typeface, Typeface.NORMAL);
                            et.setSingleLine();


                            et.setBackground(getResources().getDrawable(R.drawable.document_add_edittext_custom));

                            // The EditText's tag holds its property object.
                            et.setTag(customPropertyDefectAndNcrList.get(m).getCustomProperties().get(n));


                            et.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_close_black_snag, 0);
                            et.setCompoundDrawablePadding(40);
                            clearEditTextValue(et, customPropertyDefectAndNcrList.get(m).getCustomProperties().get(n).getFieldName());
                            commonService.disableCopyPaste(et);


                            // Any non-text data type, or any field with an LOV, is not typed into.
                            // A tap instead opens controlOpener for that property.
                            if ((customPropertyDefectAndNcrList.get(m).getCustomProperties().get(n).getDataType()) != 1 || (customPropertyDefectAndNcrList.get(m).getCustomProperties().get(n).getLovType() != 0)) {

                                et.setCursorVisible(false);
                                et.setOnClickListener(v12 -> {

                                    controlOpener(customPropertyDefectAndNcrList.get(finalM).getCustomProperties().get(finalN), et);

                                });

                                // Not focusable, so a tap reaches the click listener without
                                // bringing up the keyboard.
                                et.setFocusable(false);
                            }


                            // Only free-text fields without an LOV and with a non-null length get
                            // the counter, the length filter and the watcher. All other fields
                            // fall to the else branch, picker fields included.
                            if (customPropertyDefectAndNcrList.get(m).getCustomProperties().get(n).getLength() != null && customPropertyDefectAndNcrList.get(m).getCustomProperties().get(n).getLovType() == 0 && customPropertyDefectAndNcrList.get(m).getCustomProperties().get(n).getDataType() == 1) {
                                et.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_CLASS_TEXT);
                                // The cursor is shown again once the field gains focus.
                                et.setOnFocusChangeListener((v1, hasFocus) -> {
                                    if (hasFocus) {
                                        et.setCursorVisible(true);
                                    }
                                });
                                textInputLayout.setCounterEnabled(true);
                                textInputLayout.setCounterMaxLength(customPropertyDefectAndNcrList.get(m).getCustomProperties().get(n).getLength());
                                // The filter caps input at getLength() characters, the same limit
                                // the counter displays.
                                et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(customPropertyDefectAndNcrList.get(m).getCustomProperties().get(n).getLength())});
                                et.addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                    }

                                    @Override
                                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                                    }

                                    @Override
                                    public void afterTextChanged(Editable s) {


                                        // On every edit, the first entry for this field name is
                                        // swapped for null. All nulls are then removed and a fresh
                                        // entry holding the current text is appended. This keeps
                                        // at most one entry per field from typing, although the
                                        // field moves to the end of the list.
                                        if (saveCustomPropertyList.size() > 0) {
                                            for (int x = 0; x < saveCustomPropertyList.size(); x++) {

                                                if (saveCustomPropertyList.get(x).getcHARFIELD().equals(customPropertyDefectAndNcrList.get(finalM).getCustomProperties().get(finalN).getFieldName())) {
                                                    saveCustomPropertyList.remove(x);
                                                    saveCustomPropertyList.add(x, null);
                                                    break;
                                                }
                                            }
                                        }

                                        while (saveCustomPropertyList.remove(null)) ;

                                                CustomPropertyDetail customPropertyDetail = new CustomPropertyDetail();
                                                customPropertyDetail.setcHARFIELD(customPropertyDefectAndNcrList.get(finalM).getCustomProperties().get(finalN).getFieldName());

                                                customPropertyDetail.setcHARVALUE(s.toString());
                                                saveCustomPropertyList.add(customPropertyDetail);


                                                // mandatory field
                                                updateMandatory(customPropertyDefectAndNcrList.get(finalM).getCustomProperties().get(finalN).getFieldName(), s.toString());
                                            }

                                });

                            } else {

                                // Single-line fields end with a Done action and no suggestions.
                                et.setImeOptions(EditorInfo.IME_ACTION_DONE);
                                et.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_CLASS_TEXT);

                            }


                            // Field text is 20sp when getScreenSizes() is above 8, otherwise 16sp.
                            if (commonService.getScreenSizes() > 8) {
                                et.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                            } else {
                                et.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                            }

                            et.setTextColor(getResources().getColor(R.color.text_color_black));


                            // Data type 3 shows its date value through DateParsor. It falls back
                            // to the display value when the date is null. If neither value is set,
                            // the field stays blank and nothing is saved for it.
                            if (customPropertyDefectAndNcrList.get(m).getCustomProperties().get(n).getDataType() == 3) {


                                if (customPropertyDefectAndNcrList.get(m).getCustomProperties().get(n).getDateFieldValue() != null) {


                                    // The text watcher is attached above, so for free-text fields
                                    // this setText also runs afterTextChanged.
                                    et.setText(commonService.DateParsor(customPropertyDefectAndNcrList.get(m).getCustomProperties().get(n).getDateFieldValue()));
                                    addRemoveCustomPropertyDefaultLoad(saveCustomPropertyList, customPropertyDefectAndNcrList, m, n);

                                    CustomPropertyDetail customPropertyDetail = new CustomPropertyDetail();
                                    customPropertyDetail.setcHARFIELD(customPropertyDefectAndNcrList.get(m).getCustomProperties().get(n).getFieldName());

                                    customPropertyDetail.setcHARVALUE(commonService.DateParsor(customPropertyDefectAndNcrList.get(m).getCustomProperties().get(n).getDateFieldValue()));
                                    saveCustomPropertyList.add(customPropertyDetail);


                                } else if (customPropertyDefectAndNcrList.get(m).getCustomProperties().get(n).getDisplayValue() != null && !customPropertyDefectAndNcrList.get(m).getCustomProperties().get(n).getDisplayValue().equalsIgnoreCase("")) {

                                    et.setText(customPropertyDefectAndNcrList.get(m).getCustomProperties().get(n).getDisplayValue());
                                    addRemoveCustomPropertyDefaultLoad(saveCustomPropertyList, customPropertyDefectAndNcrList, m, n);

                                    CustomPropertyDetail customPropertyDetail = new CustomPropertyDetail();
                                    customPropertyDetail.setcHARFIELD(customPropertyDefectAndNcrList.get(m).getCustomProperties().get(n).getFieldName());

                                    customPropertyDetail.setcHARVALUE(customPropertyDefectAndNcrList.get(m).getCustomProperties().get(n).getDisplayValue());
                                    saveCustomPropertyList.add(customPropertyDetail);
                                }


                            } else {

                                // Other types show the display value. Null or empty leaves the
                                // field blank with no saved entry.
                                if (customPropertyDefectAndNcrList.get(m).getCustomProperties().get(n).getDisplayValue() != null && !customPropertyDefectAndNcrList.get(m).getCustomProperties().get(n).getDisplayValue().equalsIgnoreCase("")) {
                                    et.setText(customPropertyDefectAndNcrList.get(m).getCustomProperties().get(n).getDisplayValue());
                                    addRemoveCustomPropertyDefaultLoad(saveCustomPropertyList, customPropertyDefectAndNcrList, m, n);

                                    CustomPropertyDetail customPropertyDetail = new CustomPropertyDetail();
                                    customPropertyDetail.setcHARFIELD(customPropertyDefectAndNcrList.get(m).getCustomProperties().get(n).getFieldName());

                                    customPropertyDetail.setcHARVALUE(customPropertyDefectAndNcrList.get(m).getCustomProperties().get(n).getDisplayValue());
                                    saveCustomPropertyList.add(customPropertyDetail);


                                }
                            }


                            textInputLayout.addView(et);

                            lp222.addView(textInputLayout);
                            linearLayoutv.addView(lp222);


                        }
                    }

                    // The card and its fields are attached to the page only when at least one
                    // field was built.
                    if (showCard) {
                        linearLayoutHeadvv.addView(linearLayoutv);
                        cardParent.addView(linearLayoutHeadvv);


                        linear_custom_property.addView(cardParent);
                    }


                }
            }

        } catch (Exception ex) {


            Log.d("CreateSnagTab1Fragment", "getCustomPropertyResponseData: " + ex.getMessage());

        }


    }

    /**
     * On error the progress dialog is only closed. Cards from earlier responses stay in place.
     */
    @Override
    public void getCustomPropertyResponseDataError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("CreateSnagTab1Fragment", "getCustomPropertyResponseDataError: " + e.getMessage());
        }
    }
}
