package com.app.wrench.smartprojectipms.Tabs_Create_Issue;
import android.content.Context;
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

import androidx.annotation.Dimension;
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
import com.app.wrench.smartprojectipms.model.CustomProperties.ObjectCustomPropertyResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.CustomPropertyDetail;
import com.app.wrench.smartprojectipms.model.Documents.ObjectPropertiesList;
import com.app.wrench.smartprojectipms.view.CreateIssueView;
import com.google.android.material.textfield.TextInputLayout;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * This is the first tab inside the create issue screen.
 */

public class CreateIssueTab1Fragment extends Fragment implements CreateIssueView,
        View.OnClickListener, OnMultipleFileUploaded,
        TokenCompleteTextView.TokenListener<Person>,
        AdapterView.OnItemSelectedListener {

    List<CustomPropertyDefectAndNcr> customPropertyDefectAndNcrList=new ArrayList<>();
    LinearLayout linear_custom_property;
    CommonService commonService;
    private List<ObjectPropertiesList> objectPropertiesListListGlobal;

    TransparentProgressDialog pd;
    View view;
    List<CustomPropertyDetail> saveCustomPropertyList=new ArrayList<>();


    /**
     * Groups the returned properties by getDefaultValueInternalId and draws one collapsible card
     * per group, with one input per property whose getIsCustomProperty is 1. A null property list
     * ends the method quietly, and any exception is only logged.
     */
    @Override
    public void getCustomPropertyResponseData(ObjectCustomPropertyResponse objectCustomPropertyResponse) {
        try{

                // Dismissed before any check, so the dialog also closes on an error, on a null
                // list or when an exception is thrown.
                pd.dismiss();
                List<Integer> customPropertyGroupId=new ArrayList<>();
                List<CustomPropertyDetail> getAllCustomProperty=new ArrayList<>();

                // Cards are built only when showError returns true.
                if (commonService.showError(objectCustomPropertyResponse.getErrorMsg(),getContext())){
                    if (objectCustomPropertyResponse.getCustomProperties()==null){
                        return;
                    }

                    // objectPropertiesListListGlobal must already be non-null here.
                    // updateMandatory later writes typed values into these same objects.
                    objectPropertiesListListGlobal.addAll(objectCustomPropertyResponse.getCustomProperties());

                    for(int i=0;i<objectCustomPropertyResponse.getCustomProperties().size();i++ ){
                        customPropertyGroupId.add(objectCustomPropertyResponse.getCustomProperties().get(i).getDefaultValueInternalId());
                    }

                    // LinkedHashSet drops repeated group ids and keeps the order of first
                    // appearance. For example, [5, 3, 5, 7, 3] becomes [5, 3, 7], so the cards
                    // follow the order in which each group first appears in the response.
                    LinkedHashSet<Integer> reverseRemoveDuplicate=new LinkedHashSet<>();
                    reverseRemoveDuplicate.addAll(customPropertyGroupId);
                    customPropertyGroupId.clear();
                    customPropertyGroupId.addAll(reverseRemoveDuplicate);


                    getAllCustomProperty.clear();

                    for (int i=0;i<customPropertyGroupId.size();i++){
                        CustomPropertyDefectAndNcr customPropertyDefectAndNcr=new CustomPropertyDefectAndNcr();
                        customPropertyDefectAndNcr.setClassId(customPropertyGroupId.get(i));
                        List<ObjectPropertiesList> secondLevelGroupList   =  new ArrayList<>();
                        for(int j=0;j<objectCustomPropertyResponse.getCustomProperties().size();j++ ){
                            if(customPropertyGroupId.get(i)==objectCustomPropertyResponse.getCustomProperties().get(j).getDefaultValueInternalId()){
                                secondLevelGroupList.add(objectCustomPropertyResponse.getCustomProperties().get(j));
                            }
                        }
                        customPropertyDefectAndNcr.setCustomProperties(secondLevelGroupList);
                        // customPropertyDefectAndNcrList is a field and is not cleared in this
                        // method. Each response appends its groups, and the loop below draws cards
                        // for every group held in the list.
                        customPropertyDefectAndNcrList.add(customPropertyDefectAndNcr);
                    }

                    Log.d("CreateIsueTab1Fragment", "getCustomPropertyResponseData: "+customPropertyDefectAndNcrList);

                    for (int k=0;k<customPropertyDefectAndNcrList.size();k++){
                        CardView cardView = new CardView(MyApplication.getAppContext());
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(0,0,0,10);
                        cardView.setPadding(0,10,0,10);
                        cardView.setLayoutParams(layoutParams);
                        cardView.setCardBackgroundColor(Color.WHITE);
                        cardView.setMaxCardElevation(8);
                        int uniqueCardId = View.generateViewId();
                        cardView.setId(uniqueCardId);
                        cardView.setUseCompatPadding(true);
                        cardView.setPreventCornerOverlap(false);
                        // The tag holds the group id, so a card can be found again by its group.
                        cardView.setTag(customPropertyDefectAndNcrList.get(k).getClassId());
                        cardView.setRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,getContext().getResources().getDisplayMetrics()));

                        LinearLayout mainLinear = new LinearLayout(getContext());
                        LinearLayout.LayoutParams relativeParamsMain = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        mainLinear.setOrientation(LinearLayout.VERTICAL);
                        mainLinear.setLayoutParams(relativeParamsMain);

                        float convert_dpTopx_indis_obseravtion_text = getContext().getResources().getDisplayMetrics().density;
                        ViewGroup.LayoutParams layoutParamss = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, (int) (60 * convert_dpTopx_indis_obseravtion_text + 0.5f));
                        TextView tv = new TextView(MyApplication.getAppContext());
                        int id = View.generateViewId();
                        tv.setId(id);
                        tv.setGravity(Gravity.CENTER);

                        tv.setLayoutParams(layoutParamss);
                        Typeface myTypeface = Typeface.createFromAsset(getResources().getAssets(), "fonts/roboto_regular.ttf");

                        // Header text size follows getScreenSizes: above 8 gives 22sp, from 7 to 8
                        // inclusive gives 20sp, and anything smaller gives 18sp.
                        if(commonService.getScreenSizes() > 8){
                            tv.setTextSize(Dimension.SP,22f);
                        }else {
                            if(commonService.getScreenSizes()>= 7 && commonService.getScreenSizes() <= 8){
                                tv.setTextSize(Dimension.SP,20f);
                            }else {
                                tv.setTextSize(Dimension.SP,18f);
                            }
                        }
                        // The header text comes from the group description of the group's first
                        // property.
                        tv.setText(customPropertyDefectAndNcrList.get(k).getCustomProperties().get(0).getGroupDescription());
                        tv.setTextColor(getResources().getColor(R.color.white));
                        tv.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.gradient_background));
                        int paddingdp = 8;
                        float density_indiscard_reason = getResources().getDisplayMetrics().density;
                        // Adds 1.0 before truncating, so the result is rounded up rather than to
                        // the nearest pixel. At density 2.0, 8dp gives (int)(16 + 1) = 17 px.
                        int paddingPixel = (int) (paddingdp * density_indiscard_reason + 1.0f);
                        // The left side gets 8 extra raw pixels on top of the converted padding.
                        tv.setPadding(paddingPixel + 8, paddingPixel, paddingPixel, paddingPixel);
                        mainLinear.addView(tv);

                        LinearLayout customPropertyLinear = new LinearLayout(MyApplication.getAppContext());
                        LinearLayout.LayoutParams relativeParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                        float convert_dptopx_obs = getContext().getResources().getDisplayMetrics().density;
                        // Top margin of 20dp. At density 3.0 this gives (int)(60 + 0.5) = 60 px.
                        int convert_dpTopx_obsr = (int) (20 * convert_dptopx_obs + 0.5f);

                        relativeParams.setMargins(0, convert_dpTopx_obsr, 0, 0);
                        // This one params object is shared by every inner layout in the card. The
                        // margins set on it inside the loop therefore apply to all of them.
                        LinearLayout.LayoutParams linearLayoutParamsnew = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        customPropertyLinear.setLayoutParams(relativeParams);
                        customPropertyLinear.setOrientation(LinearLayout.VERTICAL);

                        // Tapping the header toggles the property list between visible and gone.
                        tv.setOnClickListener(v -> {
                            if (customPropertyLinear.getVisibility() == View.VISIBLE) {
                                customPropertyLinear.setVisibility(View.GONE);
                            } else {
                                customPropertyLinear.setVisibility(View.VISIBLE);
                            }
                        });

                        // The card is attached only if at least one property in the group has
                        // getIsCustomProperty 1. Otherwise the header and the empty list are
                        // discarded.
                        boolean isVisible=false;
                        for(int l=0;l<customPropertyDefectAndNcrList.get(k).getCustomProperties().size();l++){
                            if ( customPropertyDefectAndNcrList.get(k).getCustomProperties().get(l).getIsCustomProperty()==1){
                                isVisible=true;
                                float displayMetrics = getResources().getDisplayMetrics().density;
                                // Bottom gap of 3dp, rounded up the same way. At density 2.0 this
                                // gives 7 px.
                                int dpToPixels = (int) (3 * displayMetrics + 1.0f);
                                LinearLayout innerLinearLayout = new LinearLayout(MyApplication.getAppContext());

                                linearLayoutParamsnew.setMargins(4, 0, 4, dpToPixels);
                                innerLinearLayout.setLayoutParams(linearLayoutParamsnew);
                                innerLinearLayout.setOrientation(LinearLayout.VERTICAL);

                                Context wrapper = new ContextThemeWrapper(getContext(), R.style.EditTextHintAddDocument);
                                TextInputLayout textInputLayout = new TextInputLayout(wrapper);
                                textInputLayout.setHintTextAppearance(R.style.MyTextInputLayout);
                                textInputLayout.setPadding(16, 5, 16, 10);
                                textInputLayout.setHint(customPropertyDefectAndNcrList.get(k).getCustomProperties().get(l).getFieldDescription());
                                textInputLayout.setLayoutParams(relativeParamsMain);

                                EditText ed = new EditText(MyApplication.getAppContext());
                                ed.setPadding(18, 10, 5, 5);
                                ed.setTypeface(myTypeface, Typeface.NORMAL);
                                ed.setSingleLine();
                                ed.setBackground(getResources().getDrawable(R.drawable.document_add_edittext_custom));
                                // The tag holds the property object this field edits.
                                ed.setTag(customPropertyDefectAndNcrList.get(k).getCustomProperties().get(l));
                                ed.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_close_black_snag, 0);
                                ed.setCompoundDrawablePadding(40);
                                clearEditTextValue(ed,customPropertyDefectAndNcrList.get(k).getCustomProperties().get(l).getFieldName());
                                commonService.disableCopyPaste(ed);

                                // Only a plain text field (data type 1, LOV type 0) accepts
                                // typing. Every other field is made non-focusable, and a tap opens
                                // controlOpener for it. The copies finalK and finalL exist because
                                // a lambda can capture only effectively final locals.
                                if(  customPropertyDefectAndNcrList.get(k).getCustomProperties().get(l).getDataType() == 1 &&  customPropertyDefectAndNcrList.get(k).getCustomProperties().get(l).getLovType() == 0){

                                }else {
                                    ed.setCursorVisible(false);
                                    int finalK = k;
                                    int finalL = l;

                                    ed.setOnClickListener(v -> controlOpener(customPropertyDefectAndNcrList.get(finalK).getCustomProperties().get(finalL),ed));

                                    ed.setFocusable(false);
                                }

                                // The counter and the length filter apply only to plain text
                                // fields that have a length. Because getLength was checked for
                                // null first, the unboxing into maxLength is safe, and the
                                // counter's maximum and the filter agree.
                                if(  customPropertyDefectAndNcrList.get(k).getCustomProperties().get(l).getLength() != null && customPropertyDefectAndNcrList.get(k).getCustomProperties().get(l).getLovType()==0 &&  customPropertyDefectAndNcrList.get(k).getCustomProperties().get(l).getDataType() == 1 ){

                                    ed.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                                    ed.setOnFocusChangeListener((v, hasFocus) -> {
                                        // Show the cursor once the field gains focus
                                        if (hasFocus) {
                                            ed.setCursorVisible(true);
                                        }
                                    });

                                    textInputLayout.setCounterEnabled(true);
                                    textInputLayout.setCounterMaxLength( customPropertyDefectAndNcrList.get(k).getCustomProperties().get(l).getLength());
                                    int maxLength =  customPropertyDefectAndNcrList.get(k).getCustomProperties().get(l).getLength();
                                    ed.setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxLength)});

                                    int finalK1 = k;
                                    int finalL1 = l;
                                    ed.addTextChangedListener(new TextWatcher() {
                                        @Override
                                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                        }

                                        @Override
                                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                                        }

                                        @Override
                                        public void afterTextChanged(Editable s) {

                                            // Keeps one entry per field: the matching entry is set
                                            // to null, the nulls are removed, and the new value is
                                            // appended. The edited field therefore moves to the
                                            // end of the list. Only the first match is replaced
                                            // because of the break.
                                            if (saveCustomPropertyList.size()>0){
                                                for(int i=0;i<saveCustomPropertyList.size();i++){
                                                    if (saveCustomPropertyList.get(i).getcHARFIELD().equals( customPropertyDefectAndNcrList.get(finalK1).getCustomProperties().get(finalL1).getFieldName())){
                                                        saveCustomPropertyList.remove(i);
                                                        saveCustomPropertyList.add(i,null);
                                                        break;
                                                    }
                                                }
                                            }
                                            while (saveCustomPropertyList.remove(null)){};

                                            CustomPropertyDetail customPropertyDetail=new CustomPropertyDetail();
                                            customPropertyDetail.setcHARFIELD( customPropertyDefectAndNcrList.get(finalK1).getCustomProperties().get(finalL1).getFieldName());
                                            customPropertyDetail.setcHARVALUE(s.toString());
                                            saveCustomPropertyList.add(customPropertyDetail);

                                            // Mirrors the typed text into the shared property
                                            // objects so their display values stay current.
                                            updateMandatory( customPropertyDefectAndNcrList.get(finalK1).getCustomProperties().get(finalL1).getFieldName(),s.toString());
                                        }
                                    });


                                }else {
                                    // Fields other than plain text with a length get a Done key
                                    // and no suggestions.
                                    ed.setImeOptions(EditorInfo.IME_ACTION_DONE);
                                    ed.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS); // Set input type to text
                                }

                                // Input text is 20sp when getScreenSizes is above 8, and 16sp
                                // otherwise.
                                if(commonService.getScreenSizes() > 8){
                                    ed.setTextSize(Dimension.SP,20f);
                                }else {
                                    ed.setTextSize(Dimension.SP,16f);
                                }
                                ed.setTextColor(getResources().getColor(R.color.text_color_black));

                                // For data type 3, a non-null date value is formatted with
                                // DateParsor. Otherwise the raw display value is shown and saved,
                                // as for all other types.
                                if( customPropertyDefectAndNcrList.get(k).getCustomProperties().get(l).getDataType() == 3){

                                    if(customPropertyDefectAndNcrList.get(k).getCustomProperties().get(l).getDateFieldValue() != null ){
                                        ed.setText(commonService.DateParsor(customPropertyDefectAndNcrList.get(k).getCustomProperties().get(l).getDateFieldValue()));
                                        // Runs before the add below, so saveCustomPropertyList
                                        // holds at most one entry per field name, even when a
                                        // field is also edited later.
                                        addRemoveCustomPropertyDefaultLoad(saveCustomPropertyList, customPropertyDefectAndNcrList, k, l);

                                        CustomPropertyDetail customPropertyDetail = new CustomPropertyDetail();
                                        customPropertyDetail.setcHARFIELD(customPropertyDefectAndNcrList.get(k).getCustomProperties().get(l).getFieldName());
                                        customPropertyDetail.setcHARVALUE(commonService.DateParsor(customPropertyDefectAndNcrList.get(k).getCustomProperties().get(l).getDateFieldValue()));
                                        saveCustomPropertyList.add(customPropertyDetail);

                                    }else {
                                        ed.setText( customPropertyDefectAndNcrList.get(k).getCustomProperties().get(l).getDisplayValue());
                                        addRemoveCustomPropertyDefaultLoad(saveCustomPropertyList, customPropertyDefectAndNcrList, k, l);

                                        CustomPropertyDetail customPropertyDetail = new CustomPropertyDetail();
                                        customPropertyDetail.setcHARFIELD(customPropertyDefectAndNcrList.get(k).getCustomProperties().get(l).getFieldName());
                                        customPropertyDetail.setcHARVALUE(customPropertyDefectAndNcrList.get(k).getCustomProperties().get(l).getDisplayValue());
                                        saveCustomPropertyList.add(customPropertyDetail);

                                    }

                                }else {
                                    ed.setText( customPropertyDefectAndNcrList.get(k).getCustomProperties().get(l).getDisplayValue());
                                    addRemoveCustomPropertyDefaultLoad(saveCustomPropertyList, customPropertyDefectAndNcrList, k, l);

                                    CustomPropertyDetail customPropertyDetail = new CustomPropertyDetail();
                                    customPropertyDetail.setcHARFIELD(customPropertyDefectAndNcrList.get(k).getCustomProperties().get(l).getFieldName());
                                    customPropertyDetail.setcHARVALUE(customPropertyDefectAndNcrList.get(k).getCustomProperties().get(l).getDisplayValue());
                                    saveCustomPropertyList.add(customPropertyDetail);

                                }

                                textInputLayout.addView(ed);

                                innerLinearLayout.addView(textInputLayout);
                                customPropertyLinear.addView(innerLinearLayout);

                            }
                        }

                        if(isVisible){
                            mainLinear.addView(customPropertyLinear);
                            cardView.addView(mainLinear);
                            linear_custom_property.addView(cardView);
                        }


                    }

                }

            }catch (Exception e){
                // Cards added before the exception stay on screen. The rest of the response is
                // skipped.
                Log.d("CreateIsueTab1Fragment", "getcusResponseError: "+e.getMessage());
            }

    }
    /**
     * Drops any existing saved entry whose field name matches the property at [k][l]. The matched
     * slot is nulled and then all nulls are removed, which leaves the order of the remaining
     * entries unchanged.
     */
    private void addRemoveCustomPropertyDefaultLoad(List<CustomPropertyDetail> saveCustomPropertyList, List<CustomPropertyDefectAndNcr> customPropertyDefectAndNcrList, int k, int l) {
        if (saveCustomPropertyList.size()>0){
            for(int i=0;i<saveCustomPropertyList.size();i++){
                if (saveCustomPropertyList.get(i).getcHARFIELD().equals(     customPropertyDefectAndNcrList.get(k).getCustomProperties().get(l).getFieldName())){
                    saveCustomPropertyList.remove(i);
                    saveCustomPropertyList.add(i,null);
                    break;
                }
            }
        }
        while (saveCustomPropertyList.remove(null)){};
    }

    /**
     * Sets the display value on every property whose field name matches, ignoring case, not just
     * the first one.
     */
    private void updateMandatory( String fieldName,String value){
        for(ObjectPropertiesList objectPropertiesList:objectPropertiesListListGlobal){
            if(objectPropertiesList.getFieldName().equalsIgnoreCase(fieldName)){
                objectPropertiesList.setDisplayValue(value);
            }
        }
    }
}
