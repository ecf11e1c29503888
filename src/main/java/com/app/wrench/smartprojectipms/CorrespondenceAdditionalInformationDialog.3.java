package com.app.wrench.smartprojectipms;

import android.app.DatePickerDialog;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import com.app.wrench.smartprojectipms.customDataClasses.DocumentDetailsGroup;
import com.app.wrench.smartprojectipms.model.Documents.AddBasicDocument;
import com.app.wrench.smartprojectipms.model.Documents.AddCorrespondenceDocument;
import com.app.wrench.smartprojectipms.model.Documents.DisplayDocumentDetailsResponse;
import com.app.wrench.smartprojectipms.model.Documents.GetDocumentPropertiesResponse;
import com.app.wrench.smartprojectipms.model.Documents.ObjectPropertiesList;
import com.app.wrench.smartprojectipms.model.Documents.SaveCustomProperty;
import com.app.wrench.smartprojectipms.model.Utilities.CustomPropertyLOV;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetUserListResponse;
import com.app.wrench.smartprojectipms.presenter.DocumentAddPresenter;
import com.app.wrench.smartprojectipms.view.CorrespondenceAdditionalInformatonView;
import com.app.wrench.smartprojectipms.view.ReverseMappingView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Dialog that renders correspondence properties as grouped input boxes and mirrors their values
 * into the document models.
 */
public class CorrespondenceAdditionalInformationDialog extends DialogFragment implements CorrespondenceAdditionalInformatonView, ReverseMappingView, DatePickerDialog.OnDateSetListener {
    CommonService commonService;
    TransparentProgressDialog pd;
    DisplayDocumentDetailsResponse displayDocumentDetailsResponseglobal;
    AddBasicDocument addBasicDocument;
    AddCorrespondenceDocument addCorrespondenceDocument;
    List<String> stringListLov;
    List<SaveCustomProperty> saveCustomPropertyList;
    List<EditText> editTextCollectionList;
    private List<Integer> groups;
    private List<DocumentDetailsGroup> documentDetailsGroups;
    private LinearLayout linear_correspondence_info;
    DocumentAddPresenter documentAddPresenter;
    EditText editTextNumber;
    int gen_num_on_release;

    private List<GetUserListResponse> getUserListTemp;
    private List<CustomPropertyLOV> customPropertyLOVListTempNew;
    private List<CustomPropertyLOV> customPropertyLovListTempNewAdd;

    /**
     * Used as the object id of every saved custom property and in the numbering request.
     */
    private int genealogyKey = 0;
    /**
     * -2 until ORDER_ID supplies a project id.
     */
    int projectId = -2;


    /**
     * Builds one collapsible card per described property group and one text box per rendered
     * property. It also fills addBasicDocument, addCorrespondenceDocument, the custom-property
     * lists and the LOV lists from the defaults. The first pass only extracts the project id, so
     * it is set before any box is built.
     */
    private void addDesign(final GetDocumentPropertiesResponse getDocumentPropertiesResponse){

        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < getDocumentPropertiesResponse.getDocumentProperties().size(); i++){
            if (getDocumentPropertiesResponse.getDocumentProperties().get(i).getFieldName().equalsIgnoreCase("ORDER_ID")){
                if (getDocumentPropertiesResponse.getDocumentProperties().get(i).getDefaultValue()!=null){
                    if (!getDocumentPropertiesResponse.getDocumentProperties().get(i).getDefaultValue().
                            equalsIgnoreCase("") ) {
                        // Only a non-empty display value triggers the parse, but it is the
                        // internal value that gets parsed. A non-numeric internal value throws
                        // NumberFormatException. projectId stays -2 when ORDER_ID is absent or
                        // empty.
                        projectId = Integer.parseInt(getDocumentPropertiesResponse.getDocumentProperties().get(i).getDefaultValueInternal());
                        addBasicDocument.setProjectId(projectId);
                    }
                }
            }

            if (getDocumentPropertiesResponse.getDocumentProperties().get(i).getFieldName().equalsIgnoreCase("MAIL_SUBJECT")){
                if (getDocumentPropertiesResponse.getDocumentProperties().get(i).getDefaultValue()!=null){
                    String defVal = getDocumentPropertiesResponse.getDocumentProperties().get(i).getDefaultValue();
                }
            }

            if (getDocumentPropertiesResponse.getDocumentProperties().get(i).getFieldName().equalsIgnoreCase("DOC_NO")){
                if (getDocumentPropertiesResponse.getDocumentProperties().get(i).getDefaultValue()!=null){
                    String docNo = getDocumentPropertiesResponse.getDocumentProperties().get(i).getDefaultValue();
                }
            }
        }

        // Collects each distinct group id once, in first-seen order. Cards are later built in this
        // order.
        for (int i = 0; i< getDocumentPropertiesResponse.getDocumentProperties().size(); i++){
            if (groups.size()==0){
                groups.add(getDocumentPropertiesResponse.getDocumentProperties().get(i).getGroupId());;
                DocumentDetailsGroup documentDetailsGroup = new DocumentDetailsGroup();
                documentDetailsGroup.setGroupId(getDocumentPropertiesResponse.getDocumentProperties().get(i).getGroupId());
                documentDetailsGroup.setGroupDescription(getDocumentPropertiesResponse.getDocumentProperties().get(i).getGroupDescription());
                documentDetailsGroup.setGroupDescriptionChinese(getDocumentPropertiesResponse.getDocumentProperties().get(i).getGroupDescriptionChinese());
                documentDetailsGroup.setGroupDescriptionSpanish(getDocumentPropertiesResponse.getDocumentProperties().get(i).getFieldDescriptionSpanish());
                documentDetailsGroups.add(documentDetailsGroup);
            }else {
                int j;
                for (j = 0; j< groups.size(); j++){
                    int grpId = groups.get(j);
                    if (grpId ==getDocumentPropertiesResponse.getDocumentProperties().get(i).getGroupId() ){
                        break;
                    } else {

                    }
                }
                // The loop ran to the end without a break, so this group id has not been seen yet.
                if (j == groups.size() ){
                    groups.add(getDocumentPropertiesResponse.getDocumentProperties().get(i).getGroupId());;
                    DocumentDetailsGroup documentDetailsGroup = new DocumentDetailsGroup();
                    documentDetailsGroup.setGroupId(getDocumentPropertiesResponse.getDocumentProperties().get(i).getGroupId());
                    documentDetailsGroup.setGroupDescription(getDocumentPropertiesResponse.getDocumentProperties().get(i).getGroupDescription());
                    documentDetailsGroup.setGroupDescriptionChinese(getDocumentPropertiesResponse.getDocumentProperties().get(i).getGroupDescriptionChinese());
                    documentDetailsGroup.setGroupDescriptionSpanish(getDocumentPropertiesResponse.getDocumentProperties().get(i).getFieldDescriptionSpanish());
                    documentDetailsGroups.add(documentDetailsGroup);
                }
            }
        }

        // Groups without a description are nulled in place and then stripped, so indexes do not
        // shift during the scan. Their ids stay in `groups`, but they get no card, so their fields
        // are never rendered.
        for (int i =0; i< documentDetailsGroups.size(); i++){
            if (documentDetailsGroups.get(i).getGroupDescription() == null){
                documentDetailsGroups.remove(i);
                documentDetailsGroups.add(i, null);
            }
        }

        while (documentDetailsGroups.remove(null));



        ViewGroup.LayoutParams mainlayoutparams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Pixel sizes round dp to the nearest pixel. For example, at density 2.625, 10dp gives 10
        // × 2.625 + 0.5 = 26.75, which truncates to 26px.
        LinearLayout.LayoutParams dividerParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (10 * density + 0.5f));

        LinearLayout.LayoutParams groupParentlayoutParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int leftRightMargin = (int) (10 * density + 0.5f);
        groupParentlayoutParams.setMargins(leftRightMargin, leftRightMargin, leftRightMargin , leftRightMargin);

        LinearLayout.LayoutParams grouplayoutparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        for (int i = 0; i<documentDetailsGroups.size(); i++){

            CardView cardView = new CardView(getActivity());
            // One LayoutParams object is shared by every card, so the margins set here apply to
            // all of them.
            groupParentlayoutParams.setMargins(
                    leftRightMargin,
                    leftRightMargin,
                    leftRightMargin,
                    leftRightMargin);
            cardView.setLayoutParams(groupParentlayoutParams);
            cardView.setCardBackgroundColor(getResources().getColor(R.color.white));
            int cardElevation = (int) (2 * density + 0.5f);
            cardView.setMaxCardElevation(cardElevation);
            int cardRadius = (int) (8 * density + 0.5f);
            cardView.setRadius(cardRadius);

            LinearLayout linearLayoutGroupParent = new LinearLayout(getActivity());
            linearLayoutGroupParent.setLayoutParams(mainlayoutparams);
            linearLayoutGroupParent.setOrientation(LinearLayout.VERTICAL);

            LinearLayout linearLayoutGroupTop = new LinearLayout(getActivity());
            linearLayoutGroupTop.setLayoutParams(mainlayoutparams);
            int linearLayoutTopPadding = (int) (15 * density + 0.5f);
            linearLayoutGroupTop.setPadding(0, linearLayoutTopPadding, 0, linearLayoutTopPadding);
            linearLayoutGroupTop.setOrientation(LinearLayout.VERTICAL);
            linearLayoutGroupTop.setBackgroundColor(getResources().getColor(R.color.bg_screen1));



            TextView textView = new TextView(getActivity());
            textView.setLayoutParams(mainlayoutparams);
            textView.setText(documentDetailsGroups.get(i).getGroupDescription());
            textView.setTextColor(getResources().getColor(R.color.white));
            textView.setGravity(8);
            // Text size steps with getScreenSizes(): above 8 gives 20sp, above 7 gives 18sp,
            // otherwise 16sp. The same steps are used for the boxes.
            if (commonService.getScreenSizes()>8){
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            }else if (commonService.getScreenSizes()> 7){
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            }else {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }

            textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            Typeface typeface = Typeface.createFromAsset(getResources().getAssets(), "fonts/roboto_regular.ttf");
            textView.setTypeface(typeface, Typeface.NORMAL);
            textView.setSingleLine(true);
            linearLayoutGroupTop.addView(textView);



            LinearLayout linearLayoutBottom = new LinearLayout(getActivity());



            int childLayoutMargin = (int) (6 * density + 0.5f);
            grouplayoutparams.setMargins(
                    childLayoutMargin,
                    0,
                    childLayoutMargin,
                    0);
            linearLayoutBottom.setLayoutParams(grouplayoutparams);
            linearLayoutBottom.setOrientation(LinearLayout.VERTICAL);

            // Counts the boxes actually built for this group. It decides below whether the card is
            // shown.
            int visibilityCount =0;
            for (int j = 0; j< getDocumentPropertiesResponse.getDocumentProperties().size(); j++){

                int iGroupId = documentDetailsGroups.get(i).getGroupId();

                if (iGroupId == getDocumentPropertiesResponse.getDocumentProperties().get(j).getGroupId()){
                    // These fields get no text box here; only the letter date is stored.
                    if (getDocumentPropertiesResponse.getDocumentProperties().get(j).getFieldName().equalsIgnoreCase("LETTER_DATE") ||
                            getDocumentPropertiesResponse.getDocumentProperties().get(j).getFieldName().equalsIgnoreCase("REPLY_REQUIRED") ||
                            getDocumentPropertiesResponse.getDocumentProperties().get(j).getFieldName().equalsIgnoreCase("TRACK_MAIL") ||
                            getDocumentPropertiesResponse.getDocumentProperties().get(j).getFieldName().equalsIgnoreCase("EXPECTED_REPLY_RECEIPT_DATE") ||
                            getDocumentPropertiesResponse.getDocumentProperties().get(j).getFieldName().equalsIgnoreCase("AGEING_DAYS_PRIORITY") ||
                            getDocumentPropertiesResponse.getDocumentProperties().get(j).getFieldName().equalsIgnoreCase("CONFIDENTIAL_MAIL") ) {

                        // Only LETTER_DATE stores anything; the other listed fields are skipped
                        // silently.
                        if (getDocumentPropertiesResponse.getDocumentProperties().get(j).getFieldName().equalsIgnoreCase("LETTER_DATE")) {

                            if (!getDocumentPropertiesResponse.getDocumentProperties().get(j).getDefaultValue().
                                    equalsIgnoreCase("")) {
                                // The default has no seconds, so reformatting fills them with 00,
                                // for example "02:30 PM" becomes "02:30:00 PM". If parsing fails,
                                // the error is logged and the letter date is left unset.
                                try {
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MMM/yyyy hh:mm a",Locale.getDefault());
                                    Date date = simpleDateFormat.parse(getDocumentPropertiesResponse.getDocumentProperties().get(j).getDefaultValue());
                                    SimpleDateFormat simpleDateFormatone = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a",Locale.getDefault());
                                    String stringDate = simpleDateFormatone.format(date);

                                    addCorrespondenceDocument.setLetterDate(commonService.DateEncode(stringDate));

                                } catch (Exception e) {
                                    Log.d("CorrespondenceAdditiona", "GetDocumentPropertiesResponseView: " + e.getMessage());
                                }
                            } else {
                                // With no default, the letter date is the current device time.
                                Date dj = Calendar.getInstance().getTime();
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a");
                                String stringDate = simpleDateFormat.format(dj);
                                Log.d("CorrespondenceAdditiona", "addDesign: " + commonService.DateEncode(stringDate));
                                addCorrespondenceDocument.setLetterDate(commonService.DateEncode(stringDate));
                                // This MM/dd form is only logged, never stored.
                                SimpleDateFormat simpleDateFormatone = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a");
                                String stringDate1 = simpleDateFormatone.format(dj);
                                Log.d("CorrespondenceAdditiona", "addDesign: " + stringDate1);
                            }
                        }

                        // Skipped fields get no box and are not counted in visibilityCount.
                        continue;
                    }

                    visibilityCount++;

                    LinearLayout.LayoutParams layoutParams =
                            new LinearLayout.LayoutParams(
                                    0,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.weight =1;


                    TextInputLayout textInputLayout =
                            new TextInputLayout(new ContextThemeWrapper(getActivity(), R.style.TextLabel_new_design_snag_edit));
                    // 2dp top padding between the hint and the box.
                    int ok = (int) (2 * density + 0.5f);
                    textInputLayout.setPadding(0,ok, 0,0);
                    textInputLayout.setHint(getDocumentPropertiesResponse.getDocumentProperties().get(j).getFieldDescription());

                    TextInputEditText editText = new TextInputEditText(getActivity());
                    // The generated id is stored on the property so the box can be found again
                    // from it. The property object is also kept as the view tag.
                    int id = View.generateViewId();
                    editText.setId(id);
                    getDocumentPropertiesResponse.getDocumentProperties().get(j).setEditTextId(id);
                    editText.setTag(getDocumentPropertiesResponse.getDocumentProperties().get(j));
                    editText.setBackground(null);

                    // GENO_KEY may hold several lines. Every other field is one line, has no
                    // suggestions, and shows a Done key.
                    if (!getDocumentPropertiesResponse.getDocumentProperties().get(j).getFieldName().equalsIgnoreCase("GENO_KEY")){
                        editText.setSingleLine(true);
                        editText.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_CLASS_TEXT);
                        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
                    }else {
                        editText.setSingleLine(false);
                        editText.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_CLASS_TEXT);
                    }

                    if (displayDocumentDetailsResponseglobal!=null){
                        if (displayDocumentDetailsResponseglobal.isEditPermissionDenied()){
                            editText.setEnabled(false);
                            editText.setFocusable(false);
                            editText.setClickable(false);
                        }
                    }

                    Typeface typefaceone = Typeface.createFromAsset(getResources().getAssets(), "fonts/roboto_regular.ttf");
                    editText.setTypeface(typefaceone, Typeface.NORMAL);
                    editText.setTag(getDocumentPropertiesResponse.getDocumentProperties().get(j));


                    if (commonService.getScreenSizes()>8){
                        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                    }else if (commonService.getScreenSizes()> 7){
                        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    }else {
                        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    }

                    // Unconditional re-enable, which undoes the permission lock applied above. The
                    // lock is applied again further down, so that later check must stay after this
                    // line and after every other enable/disable step.
                    editText.setEnabled(true);

                    editText.setPadding( leftRightMargin , leftRightMargin, 0, 0);

                    ObjectPropertiesList objectPropertiesList = getDocumentPropertiesResponse.getDocumentProperties().get(j);

                    // Together with the callback returning false, this stops the copy/paste
                    // selection menu from opening on the box.
                    editText.setLongClickable(false);
                    editText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
                        @Override
                        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                            return false;
                        }

                        @Override
                        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                            return false;
                        }

                        @Override
                        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                            return false;
                        }

                        @Override
                        public void onDestroyActionMode(ActionMode mode) {

                        }
                    });

                    // A null length means no character cap. `setFilters` replaces any filters
                    // already on the box.
                    if (getDocumentPropertiesResponse.getDocumentProperties().get(j).getLength()!=null){
                        editText.setFilters( new InputFilter[] {new InputFilter.LengthFilter(getDocumentPropertiesResponse.getDocumentProperties().get(j).getLength())});
                    }

                    // Defaults are put into the box before the TextWatcher below is attached, so
                    // the watcher does not fire for them. That is why DOC_NO, DOC_DESCRIPTION,
                    // CORRESPONDENCE_REF_NO and the reply user are copied into the models by hand
                    // here.
                    if (getDocumentPropertiesResponse.getDocumentProperties().get(j).getDefaultValue()!=null
                            && !getDocumentPropertiesResponse.getDocumentProperties().get(j).getDefaultValue().equalsIgnoreCase("")
                    ) {
                        editText.setText(getDocumentPropertiesResponse.getDocumentProperties().get(j).getDefaultValue());
                        if (getDocumentPropertiesResponse.getDocumentProperties().get(j).getFieldName().equalsIgnoreCase("DOC_NO")){
                            addBasicDocument.setDocumentNumber(getDocumentPropertiesResponse.getDocumentProperties().get(j).getDefaultValue());
                        }

                        if (getDocumentPropertiesResponse.getDocumentProperties().get(j).getFieldName().equalsIgnoreCase("DOC_DESCRIPTION")){
                            addBasicDocument.setDocumentDescription(getDocumentPropertiesResponse.getDocumentProperties().get(j).getDefaultValue());
                        }

                        if (getDocumentPropertiesResponse.getDocumentProperties().get(j).getFieldName().equalsIgnoreCase("CORRESPONDENCE_REF_NO")){
                            addBasicDocument.setCorresRefNumber(getDocumentPropertiesResponse.getDocumentProperties().get(j).getDefaultValue());
                        }

                        if (getDocumentPropertiesResponse.getDocumentProperties().get(j).getFieldName().equalsIgnoreCase("REPLAY_EXPECTED_FROM")){

                            // Clearing first leaves only the default user as the preselected reply
                            // user. The display name comes from the default value and the login
                            // from the internal value.
                            getUserListTemp.clear();
                            GetUserListResponse getUserListResponse = new GetUserListResponse();
                            getUserListResponse.setUserName(getDocumentPropertiesResponse.getDocumentProperties().get(j).getDefaultValue());
                            getUserListResponse.setLoginName(getDocumentPropertiesResponse.getDocumentProperties().get(j).getDefaultValueInternal());
                            getUserListTemp.add(getUserListResponse);
                            addCorrespondenceDocument.setReplyExpectedFrom(getDocumentPropertiesResponse.getDocumentProperties().get(j).getDefaultValueInternal());
                        }


                        // A custom property's earlier entry is removed before a new one is added,
                        // so each field name appears at most once in saveCustomPropertyList.
                        // Matches are nulled in place rather than removed, so the loop's indexes
                        // do not shift, and the nulls are stripped afterwards.
                        if (getDocumentPropertiesResponse.getDocumentProperties().get(j).getIsCustomProperty() == 1){
                            for (int k = 0; k< saveCustomPropertyList.size(); k++){
                                if (saveCustomPropertyList.get(k).getCustomPropertyFieldName().equalsIgnoreCase(getDocumentPropertiesResponse.getDocumentProperties().get(j).getFieldName())){
                                    saveCustomPropertyList.remove(k);
                                    saveCustomPropertyList.add(k, null);
                                }else {

                                }
                            }
                            while (saveCustomPropertyList.remove(null));

                            // LOV type 1 is kept in the LOV lists, not in saveCustomPropertyList,
                            // so after the removal above such a field has no save entry. Ids and
                            // descriptions are paired by position. For example, ids "4,9" with
                            // default "Red,Blue" give ID 4 "Red" and ID 9 "Blue". A default with
                            // more parts than ids throws ArrayIndexOutOfBoundsException.
                            if (getDocumentPropertiesResponse.getDocumentProperties().get(j).getLovType() == 1){
                                String strings = getDocumentPropertiesResponse.getDocumentProperties().get(j).getLovIds();

                                if (strings!=null && !strings.equalsIgnoreCase("")){
                                    String[] str = strings.split(",");
                                    stringListLov.add(getDocumentPropertiesResponse.getDocumentProperties().get(j).getFieldName());
                                    String dValue = getDocumentPropertiesResponse.getDocumentProperties().get(j).getDefaultValue();
                                    if (!dValue.equalsIgnoreCase("")){
                                        String[] strTemp = dValue.split(",");
                                        for (int k = 0; k< strTemp.length; k++){
                                            CustomPropertyLOV customPropertyLOV = new CustomPropertyLOV();
                                            customPropertyLOV.setClassId(getDocumentPropertiesResponse.getDocumentProperties().get(j).getDefaultValueInternalId());
                                            // `parseInt` throws NumberFormatException if the
                                            // internal value is not an integer.
                                            customPropertyLOV.setCharId(Integer.parseInt(getDocumentPropertiesResponse.getDocumentProperties().get(j).getDefaultValueInternal()));
                                            customPropertyLOV.setDescription(strTemp[k]);
                                            customPropertyLOV.setValueDescription(strTemp[k]);
                                            customPropertyLOV.setID(Integer.parseInt(str[k]));
                                            customPropertyLOV.setIsSelected(0);
                                            customPropertyLOV.setValue(strTemp[k]);
                                            customPropertyLOVListTempNew.add(customPropertyLOV);
                                            customPropertyLovListTempNewAdd.add(customPropertyLOV);

                                        }

                                    }
                                }

                            }else if (getDocumentPropertiesResponse.getDocumentProperties().get(j).getLovType() == 2) {
                                // Uses the same constant process id, object type, data type and
                                // LOV id as the other save entries built in this class. The object
                                // id is genealogyKey, which is 0 unless it has been set elsewhere.
                                SaveCustomProperty saveCustomProperty = new SaveCustomProperty();
                                saveCustomProperty.setProcessId(1);
                                saveCustomProperty.setObjectType(10);
                                saveCustomProperty.setCustomPropertyFieldName(getDocumentPropertiesResponse.getDocumentProperties().get(j).getFieldName());
                                saveCustomProperty.setDataType(0);
                                saveCustomProperty.setLovID(0);
                                saveCustomProperty.setObjectId(genealogyKey);
                                saveCustomProperty.setCustomPropertyValue(getDocumentPropertiesResponse.getDocumentProperties().get(j).getDefaultValue());
                                saveCustomPropertyList.add(saveCustomProperty);

                            }else {

                                SaveCustomProperty saveCustomProperty = new SaveCustomProperty();
                                saveCustomProperty.setProcessId(1);
                                saveCustomProperty.setObjectType(10);
                                saveCustomProperty.setCustomPropertyFieldName(getDocumentPropertiesResponse.getDocumentProperties().get(j).getFieldName());
                                saveCustomProperty.setDataType(0);
                                saveCustomProperty.setLovID(0);
                                saveCustomProperty.setObjectId(genealogyKey);
                                // The text was set from the default value a few lines above, so
                                // this stores that same default.
                                saveCustomProperty.setCustomPropertyValue(editText.getText().toString());
                                saveCustomPropertyList.add(saveCustomProperty);

                            }
                        }
                    }

                    // The reply user is chosen through the click handler, not typed.
                    if (getDocumentPropertiesResponse.getDocumentProperties().get(j).getFieldName().equalsIgnoreCase("REPLAY_EXPECTED_FROM")){
                        editText.setFocusable(false);
                        editText.setCursorVisible(false);
                    }

                    // Keeps this box so the numbering response can fill it. A number is requested
                    // only when the box is still empty and the response does not defer numbering
                    // to release. The progress dialog is shown after the request starts.
                    if (getDocumentPropertiesResponse.getDocumentProperties().get(j).getFieldName().equalsIgnoreCase("DOC_NO")){
                        editTextNumber = editText;
                        Log.d("CorrespondenceAdditiona", "addDesign: "+ editText.getText().toString());
                        if (editText.getText().toString().equalsIgnoreCase("") && getDocumentPropertiesResponse.getGenerateNumberOnlyOnRelease() == 0) {
                            documentAddPresenter = new DocumentAddPresenter(this, "0");
                            documentAddPresenter.getDocumentNumberingDetailsPre(-2, genealogyKey);
                            pd.show();
                        }
                    }

                    // Genealogy fields are always read-only. Because they are disabled, they also
                    // become multi-line further down.
                    if (getDocumentPropertiesResponse.getDocumentProperties().get(j).getFieldName().equalsIgnoreCase("GENO_KEY") ||
                            getDocumentPropertiesResponse.getDocumentProperties().get(j).getFieldName().equalsIgnoreCase("GENEALOGY_STRING")
                            ){
                        editText.setEnabled(false);


                    } else {

                        // The issue date is always read-only. An empty default shows the current
                        // time and sends its encoded form. A non-empty default sends
                        // getDateFieldValue unchanged. A null default sets nothing and leaves the
                        // box enabled.
                        if (getDocumentPropertiesResponse.getDocumentProperties().get(j).getFieldName().equalsIgnoreCase("CORR_ISSUE_DATE")){

                            if (getDocumentPropertiesResponse.getDocumentProperties().get(j).getDefaultValue()!=null) {
                                if (getDocumentPropertiesResponse.getDocumentProperties().get(j).getDefaultValue().
                                        equalsIgnoreCase("")) {

                                    editText.setEnabled(false);
                                    Date dj = Calendar.getInstance().getTime();
                                    // Display uses "hh:mm aaa", while the stored value uses
                                    // "dd-MMM-yyyy hh:mm:ss a" passed through DateEncode.
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MMM/yyyy hh:mm aaa", Locale.getDefault());
                                    String stringDate = simpleDateFormat.format(dj);
                                    editText.setText(stringDate);

                                    SimpleDateFormat simpleDateFormatone = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a", Locale.getDefault());
                                    String stringDateOne = simpleDateFormatone.format(dj);
                                    Log.d("CorrespondenceAdditiona", "addDesign: " + commonService.DateEncode(stringDateOne));
                                    SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.getDefault());
                                    String stringDate1 = simpleDateFormat1.format(dj);
                                    Log.d("CorrespondenceAdditiona", "addDesign: "+stringDate1);
                                    addCorrespondenceDocument.setCorrespondenceIssueDate(commonService.DateEncode(stringDateOne));

                                    setDefaultValue(getDocumentPropertiesResponse.getDocumentProperties().get(j).getFieldName(), 0, stringDate, "", null);
                                } else {
                                    try {
                                        editText.setEnabled(false);
                                        addCorrespondenceDocument.setCorrespondenceIssueDate(getDocumentPropertiesResponse.getDocumentProperties().get(j).getDateFieldValue());
                                        setDefaultValue("Issue Date", 0, getDocumentPropertiesResponse.getDocumentProperties().get(j).getDateFieldValue(), "", null);

                                    } catch (Exception e) {
                                        Log.d("CorrespondenceAdditiona", "addDesign: " + e.getMessage());
                                    }

                                }
                            }

                        } else {

                            // Document status is always read-only.
                            if (getDocumentPropertiesResponse.getDocumentProperties().get(j).getFieldName().equalsIgnoreCase("DOC_STATUS")){
                                editText.setEnabled(false);
                            }else {

                                // DOC_NO gets a grey trailing icon when gen_num_on_release is 1
                                // and a black one otherwise. Other editable fields get a close
                                // icon.
                                if (getDocumentPropertiesResponse.getDocumentProperties().get(j).getFieldName().equalsIgnoreCase("DOC_NO")){
                                    if (gen_num_on_release==1) {
                                        editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_more_horiz_ash, 0);
                                    } else {
                                        editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_more_horiz_black, 0);
                                    }
                                } else {
                                    editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_close_black_snag, 0);
                                }
                                editText.setCompoundDrawablePadding((int) (5 * density + 0.5f));

                            }

                        }


                    }

                    // Non-focusable boxes still receive clicks, so these field types open their
                    // picker through controlOpener on the first tap.
                    if (getDocumentPropertiesResponse.getDocumentProperties().get(j).getDataType() == 2){
                        editText.setFocusable(false);
                        editText.setCursorVisible(false);
                    }

                    if (getDocumentPropertiesResponse.getDocumentProperties().get(j).getDataType() == 3){
                        editText.setFocusable(false);
                        editText.setCursorVisible(false);
                    }

                    // LOV-backed control type 5 fields are chosen from a list, so typing is
                    // blocked.
                    if (getDocumentPropertiesResponse.getDocumentProperties().get(j).getDataType() == 1 &&
                            getDocumentPropertiesResponse.getDocumentProperties().get(j).getControlType() == 5 &&
                            (
                                    getDocumentPropertiesResponse.getDocumentProperties().get(j).getLovType() == 1 ||
                                            getDocumentPropertiesResponse.getDocumentProperties().get(j).getLovType() == 2)
                    ){
                        editText.setFocusable(false);
                        editText.setCursorVisible(false);
                    }

                    if (getDocumentPropertiesResponse.getDocumentProperties().get(j).getDataType() == 0 &&
                            getDocumentPropertiesResponse.getDocumentProperties().get(j).getControlType() == 5 &&
                            (
                                    getDocumentPropertiesResponse.getDocumentProperties().get(j).getLovType() == 1 ||
                                            getDocumentPropertiesResponse.getDocumentProperties().get(j).getLovType() == 2)
                    ){
                        editText.setFocusable(false);
                        editText.setCursorVisible(false);
                    }

                    // `&&` binds tighter than `||`, so this reads as dataType 2, or (dataType 0
                    // and controlType 4). A dataType 2 field is made non-typeable whatever its
                    // control type.
                    if (getDocumentPropertiesResponse.getDocumentProperties().get(j).getDataType() == 2 ||
                            getDocumentPropertiesResponse.getDocumentProperties().get(j).getDataType() == 0 &&
                                    getDocumentPropertiesResponse.getDocumentProperties().get(j).getControlType() == 4
                    ){
                        editText.setFocusable(false);
                        editText.setCursorVisible(false);
                    }

                    if (getDocumentPropertiesResponse.getDocumentProperties().get(j).getDataType() == 3 &&
                            getDocumentPropertiesResponse.getDocumentProperties().get(j).getIsCustomProperty()==1
                    ){
                        editText.setFocusable(false);
                        editText.setCursorVisible(false);
                    }

                    // Every rendered box routes taps to controlOpener with its own property.
                    editText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            controlOpener(objectPropertiesList, editText);
                        }
                    });

                    // Copies user edits into the models on every character change. It also fires
                    // for any setText made after this point, such as values returned by
                    // controlOpener.
                    editText.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


                            if (objectPropertiesList.getFieldName().equalsIgnoreCase("DOC_DESCRIPTION")){
                                addBasicDocument.setDocumentDescription(editText.getText().toString());
                                setDefaultValue("DOC_DESCRIPTION", 0, editText.getText().toString(), "", null);
                            }

                            if (objectPropertiesList.getFieldName().equalsIgnoreCase("DOC_NO")){
                                addBasicDocument.setDocumentNumber(editText.getText().toString());
                                setDefaultValue("DOC_NO", 0, editText.getText().toString(), "", null);
                            }

                            if (objectPropertiesList.getFieldName().equalsIgnoreCase("CORRESPONDENCE_REF_NO")){
                                addBasicDocument.setCorresRefNumber(editText.getText().toString());
                                setDefaultValue("CORRESPONDENCE_REF_NO", 0, editText.getText().toString(), "", null);
                            }

                            // Free-text custom fields (dataType 2, control 1) and the dataType 1,
                            // control 9 fields replace their single save entry on every change,
                            // using the same remove-then-add rule as the default handling above.
                            if (objectPropertiesList.getIsCustomProperty()==1 && objectPropertiesList.getDataType() == 2 && objectPropertiesList.getControlType() == 1){
                                for (int k = 0; k< saveCustomPropertyList.size(); k++){
                                    if (saveCustomPropertyList.get(k).getCustomPropertyFieldName().equalsIgnoreCase(objectPropertiesList.getFieldName())){
                                        saveCustomPropertyList.remove(k);
                                        saveCustomPropertyList.add(k, null);
                                    }
                                }

                                while (saveCustomPropertyList.remove(null));

                                SaveCustomProperty saveCustomProperty = new SaveCustomProperty();
                                saveCustomProperty.setProcessId(1);
                                saveCustomProperty.setObjectType(10);
                                saveCustomProperty.setCustomPropertyFieldName(objectPropertiesList.getFieldName());
                                saveCustomProperty.setDataType(0);
                                saveCustomProperty.setLovID(0);
                                saveCustomProperty.setObjectId(genealogyKey);
                                saveCustomProperty.setCustomPropertyValue(editText.getText().toString());
                                saveCustomPropertyList.add(saveCustomProperty);

                                setDefaultValue("custom", 1, editText.getText().toString(), "", objectPropertiesList);

                            }

                            if (objectPropertiesList.getIsCustomProperty()==1 && objectPropertiesList.getDataType() == 1 && objectPropertiesList.getControlType() == 9){

                                for (int k = 0; k< saveCustomPropertyList.size(); k++){
                                    if (saveCustomPropertyList.get(k).getCustomPropertyFieldName().equalsIgnoreCase(objectPropertiesList.getFieldName())){
                                        saveCustomPropertyList.remove(k);
                                        saveCustomPropertyList.add(k, null);
                                    }
                                }

                                while (saveCustomPropertyList.remove(null));

                                SaveCustomProperty saveCustomProperty = new SaveCustomProperty();
                                saveCustomProperty.setProcessId(1);
                                saveCustomProperty.setObjectType(10);
                                saveCustomProperty.setCustomPropertyFieldName(objectPropertiesList.getFieldName());
                                saveCustomProperty.setDataType(0);
                                saveCustomProperty.setLovID(0);
                                saveCustomProperty.setObjectId(genealogyKey);
                                saveCustomProperty.setCustomPropertyValue(editText.getText().toString());
                                saveCustomPropertyList.add(saveCustomProperty);

                                setDefaultValue("custom", 1, editText.getText().toString(), "", objectPropertiesList);

                            }

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {

                        }
                    });


                    // Reapplies the edit-permission lock after the earlier `setEnabled(true)` and
                    // the per-field rules. Moving it above them would let users without edit
                    // permission type into fields.
                    if (displayDocumentDetailsResponseglobal!=null){
                        if (displayDocumentDetailsResponseglobal.isEditPermissionDenied()){
                            editText.setEnabled(false);
                            editText.setFocusable(false);
                            editText.setClickable(false);
                        }
                    }


                    // Disabled boxes switch to multi-line so long read-only values wrap instead of
                    // being cut off.
                    if (editText.isEnabled()==false){
                        editText.setSingleLine(false);
                        editText.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_CLASS_TEXT);
                    }
                    clearEditTextValue(editText, getDocumentPropertiesResponse.getDocumentProperties().get(j).getFieldName());
                    // The list keeps boxes in on-screen order, group by group.
                    editTextCollectionList.add(editText);

                    View underline = new View(getActivity());
                    // The shared divider params get a 1dp top margin, placing a 10dp underline
                    // under each box.
                    dividerParams.setMargins(0, (int) (1 * density + 0.5f), 0, 0);
                    underline.setLayoutParams(dividerParams);
                    underline.setBackground(getResources().getDrawable(R.drawable.underline));
                    textInputLayout.addView(editText);
                    linearLayoutBottom.addView(textInputLayout);
                    linearLayoutBottom.addView(underline);
                }

            }


            // Tapping the group header collapses or expands that group's fields.
            linearLayoutGroupTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (linearLayoutBottom.getVisibility() == View.VISIBLE) {
                        linearLayoutBottom.setVisibility(View.GONE);
                    } else {
                        linearLayoutBottom.setVisibility(View.VISIBLE);
                    }
                }
            });

            // A card is added only if its group rendered at least one box. A group whose fields
            // are all in the skip list shows nothing.
            if (visibilityCount>0) {
                linearLayoutGroupParent.addView(linearLayoutGroupTop);
                linearLayoutGroupParent.addView(linearLayoutBottom);
                cardView.addView(linearLayoutGroupParent);
                linear_correspondence_info.addView(cardView);
            }

        }
    }

}
