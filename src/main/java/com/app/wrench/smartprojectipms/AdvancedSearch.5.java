package com.app.wrench.smartprojectipms;

import android.widget.EditText;
import com.app.wrench.smartprojectipms.customDataClasses.SearchCustomClass;
import com.app.wrench.smartprojectipms.interfaces.SingleSelectionDialogListener;
import com.app.wrench.smartprojectipms.interfaces.SingleSelectionDialogTwoSectionListener;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchCriterion;
import com.app.wrench.smartprojectipms.model.Masters.SheetSizeList;
import com.app.wrench.smartprojectipms.model.Masters.SheetSizeListResponse;
import com.app.wrench.smartprojectipms.model.Utilities.ApprovalRequirementListResponse;
import com.app.wrench.smartprojectipms.model.Utilities.ApprovalStatusListResponse;
import com.app.wrench.smartprojectipms.model.Utilities.InternalApprovalStatusListResponse;
import com.app.wrench.smartprojectipms.model.Utilities.LifeCycleStatusListResponse;
import com.app.wrench.smartprojectipms.model.Utilities.MobileObjectFieldSettings;
import com.app.wrench.smartprojectipms.view.AdvancedSearchView;
import java.util.ArrayList;
import java.util.List;

/**
 * Advanced search screen. Each lookup response opens a picker for the criterion being edited,
 * writes the choice into the EditText with id commonEdittextIdKeeper, and keeps one
 * SearchCustomClass per field name and object type in searchCustomClassList.
 */
public class AdvancedSearch extends BaseActivityNavigation implements AdvancedSearchView {
    CommonService commonService;
    /**
     * View id of the EditText that the open picker fills. It is also stored in each saved entry.
     */
    int commonEdittextIdKeeper;
    SearchCriterion searchCriterionGlobal;
    List<SearchCriterion> searchCriterionListtemp;
    /**
     * Selections made so far. At most one entry is kept per field name and object type after each
     * pick.
     */
    List<SearchCustomClass> searchCustomClassList;
    List<SearchCustomClass> searchCustomClasstemp;
    SingleSelcetionDialogTwoSection singleSelcetionDialogTwoSection;
    TransparentProgressDialog pd;
    /**
     * Object type of the current search. Entries are matched against it case-insensitively.
     */
    String from;
    @Override
    public void getLifeCycleStatusResponse(LifeCycleStatusListResponse lifeCycleStatusListResponse) {
        final EditText editText;
        // An empty list shows a toast and opens no picker. The field is never disabled in this
        // case.
        if (lifeCycleStatusListResponse.getLifeCycleStatusLists().size() == 0) {
            commonService.showToast(getString(R.string.Str_Life_Cycle_Status_Not_Available), this);
        } else {

            // Rebuilt on every response with the current selections for this criterion's field
            // name and object type. The object type is compared case-insensitively.
            searchCustomClasstemp.clear();
            for(int i=0;i<searchCustomClassList.size();i++){

                if (searchCustomClassList.get(i).getFieldName().equals(searchCriterionGlobal.getCriteriaFieldName()) && searchCustomClassList.get(i).getObjectType().equalsIgnoreCase(from)){

                    searchCustomClasstemp.add(searchCustomClassList.get(i));
                }
            }
            // Only the life cycle slot is filled, and the three other list slots are null.
            singleSelcetionDialogTwoSection = new SingleSelcetionDialogTwoSection(this, lifeCycleStatusListResponse.getLifeCycleStatusLists(), null, null, null,searchCustomClasstemp,searchCriterionGlobal.getCriteriaName());
            singleSelcetionDialogTwoSection.setCanceledOnTouchOutside(false);
            singleSelcetionDialogTwoSection.setCancelable(false);
            singleSelcetionDialogTwoSection.show();

            editText = findViewById(commonEdittextIdKeeper);
            // The field stays disabled while the dialog is open. The dialog cannot be cancelled by
            // touch or back, so only the select and cancel callbacks below enable it again.
            editText.setEnabled(false);

            // The listener reads searchCriterionGlobal, from and commonEdittextIdKeeper when the
            // user picks a value, not when the dialog opens. They must stay unchanged while the
            // dialog is showing, or the saved entry will not match the disabled field.
            singleSelcetionDialogTwoSection.setSingleSelectionDialogTwoSectionListener(new SingleSelectionDialogTwoSectionListener() {
                @Override
                public void singleSelectionDialogValueString(String string, String code, String string1) {

                    editText.setEnabled(true);
                    // The text is cleared first, so a field name other than the two checked below
                    // leaves the field empty.
                    editText.setText("");

                    // A description-type criterion shows the picked description, and a code-type
                    // criterion shows the picked code.
                    if(searchCriterionGlobal.getCriteriaFieldName().equals("STATUS_DESC")){
                        editText.setText(string);
                    }
                    if(searchCriterionGlobal.getCriteriaFieldName().equals("STATUS_CODE")){
                        editText.setText(code);
                    }
                    for(int i=0;i<searchCustomClassList.size();i++){

                        if (searchCustomClassList.get(i).getFieldName().equals(searchCriterionGlobal.getCriteriaFieldName()) && searchCustomClassList.get(i).getObjectType().equalsIgnoreCase(from)){

                            // The matching entry is replaced by null rather than removed, so the
                            // list keeps its size and indices while the forward loop runs;
                            // removing outright would shift the next entry into slot i and the
                            // loop would skip it.
                            searchCustomClassList.remove(i);
                            searchCustomClassList.add(i, null);
                        }
                    }
                    // drop the entries marked with null above
                    while (true){
                        // Each call drops one null, so this repeats until none is left. Every null
                        // in the list goes, not only those marked by the loop above.
                        boolean removeStatus = searchCustomClassList.remove(null);
                        if (removeStatus == false){
                            break;
                        }
                    }

                    SearchCustomClass searchCustomClass = new SearchCustomClass();
                    searchCustomClass.setCaption(searchCriterionGlobal.getCriteriaName());
                    searchCustomClass.setDescription(string);
                    // An internal id of -1 marks an entry that carries a code instead of an id.
                    searchCustomClass.setInternalId(-1);
                    searchCustomClass.setCode(code);
                    searchCustomClass.setObjectType(from);
                    searchCustomClass.setIsCustom(searchCriterionGlobal.getIsCustomProperty());
                    searchCustomClass.setIsLov(searchCriterionGlobal.getLovType());
                    searchCustomClass.setFieldName(searchCriterionGlobal.getCriteriaFieldName());
                    searchCustomClass.setRangeType(searchCriterionGlobal.getRangeType());
                    searchCustomClass.setDataType(searchCriterionGlobal.getCriteriaDataType());
                    searchCustomClass.setEditTextId(commonEdittextIdKeeper);

                    // Only one entry per field name and object type is left after a selection. The
                    // new entry is appended at the end, so it does not keep the position of the
                    // entry it replaces.
                    searchCustomClassList.add(searchCustomClass);

                }

                @Override
                public void singleSelectedDialogValue(String string, int i) {

                }

                @Override
                public void singleSelectionDialogCancel() {
                // Cancelling enables the field again and leaves its text and the selection list
                // unchanged.
                editText.setEnabled(true);
                }
            });
        }
        // Runs for both the empty and the non-empty response, so the progress dialog is always
        // closed.
        pd.dismiss();
    }

    /**
     * On failure only the progress dialog is closed. No message is shown and the field is left
     * unchanged.
     */
    @Override
    public void getLifeCycleStatusResponseError(String message) {

        pd.dismiss();
    }



    @Override
    public void getSheetSizeResponse(SheetSizeList sheetSizeList) {
        final EditText editText;
        // An empty collection only shows a toast. No dialog opens and the field stays enabled.
        if(sheetSizeList.getSheetSizeResponseCollection().size() == 0){
            commonService.showToast(getString(R.string.Str_Sheet_Size_Not_Available),this);
        }else{
            List<SheetSizeListResponse> sheetSizeListResponses = new ArrayList<>();

            for(int i=0;i<sheetSizeList.getSheetSizeResponseCollection().size();i++){

                // Entries with a null sheet size are dropped before they are shown. If all of them
                // are null, the dialog still opens with an empty list.
                if (sheetSizeList.getSheetSizeResponseCollection().get(i).getSheetSize()!=null){

                    sheetSizeListResponses.add(sheetSizeList.getSheetSizeResponseCollection().get(i));
                }
            }

            MobileObjectFieldSettings mobileObjectFieldSettings = new MobileObjectFieldSettings();
            // If several criteria have the SHT_DESC field name, the last one sets the caption.
            for(int i=0;i<searchCriterionListtemp.size();i++){

                if (searchCriterionListtemp.get(i).getCriteriaFieldName().equals("SHT_DESC")){
                    mobileObjectFieldSettings.setFieldName(searchCriterionListtemp.get(i).getCriteriaName());
                    mobileObjectFieldSettings.setFieldDescription(searchCriterionListtemp.get(i).getCriteriaName());
                }
            }

            searchCustomClasstemp.clear();
            for(int i=0;i<searchCustomClassList.size();i++){

                if (searchCustomClassList.get(i).getFieldName().equals(searchCriterionGlobal.getCriteriaFieldName()) && searchCustomClassList.get(i).getObjectType().equalsIgnoreCase(from)){

                    searchCustomClasstemp.add(searchCustomClassList.get(i));
                }
            }

            editText = findViewById(commonEdittextIdKeeper);

            // This dialog gets the full selection list, not the filtered searchCustomClasstemp.
            SingleSelectionDialog singleSelectionDialog = new SingleSelectionDialog(this,sheetSizeListResponses,null,mobileObjectFieldSettings,searchCustomClassList);
            singleSelectionDialog.setCanceledOnTouchOutside(false);
            singleSelectionDialog.setCancelable(false);
            singleSelectionDialog.show();
            // The field is disabled only after show(). The select or cancel callback enables it
            // again.
            editText.setEnabled(false);
            singleSelectionDialog.setSingleSelectionDialogListener(new SingleSelectionDialogListener() {
                @Override
                public void singleSelectedDialogValue(String string, int objectType) {

                    editText.setEnabled(true);
                    editText.setText("");
                    editText.setText(string);

                    for(int i=0;i<searchCustomClassList.size();i++){

                        if (searchCustomClassList.get(i).getFieldName().equals(searchCriterionGlobal.getCriteriaFieldName()) && searchCustomClassList.get(i).getObjectType().equalsIgnoreCase(from)){

                            // Same in-place null marking as the other pickers, so that adjacent
                            // matches are not skipped while the indices stay fixed.
                            searchCustomClassList.remove(i);
                            searchCustomClassList.add(i, null);
                        }
                    }
                    // drop the entries marked with null above
                    while (true){
                        boolean removeStatus = searchCustomClassList.remove(null);
                        if (removeStatus == false){
                            break;
                        }
                    }

                    // The sheet-size entry stores the integer from the dialog as internal id and
                    // an empty code. The other pickers store -1 and the picked code.
                    SearchCustomClass searchCustomClass = new SearchCustomClass();
                    searchCustomClass.setCaption(searchCriterionGlobal.getCriteriaName());
                    searchCustomClass.setDescription(string);
                    searchCustomClass.setInternalId(objectType);
                    searchCustomClass.setCode("");
                    searchCustomClass.setObjectType(from);
                    searchCustomClass.setIsCustom(searchCriterionGlobal.getIsCustomProperty());
                    searchCustomClass.setIsLov(searchCriterionGlobal.getLovType());
                    searchCustomClass.setFieldName(searchCriterionGlobal.getCriteriaFieldName());
                    searchCustomClass.setRangeType(searchCriterionGlobal.getRangeType());
                    searchCustomClass.setDataType(searchCriterionGlobal.getCriteriaDataType());
                    searchCustomClass.setEditTextId(commonEdittextIdKeeper);

                    searchCustomClassList.add(searchCustomClass);
                }

                @Override
                public void singleSelectedDialogCancel() {
                    // Cancelling enables the field again and leaves the text and saved selection
                    // as they were.
                    editText.setEnabled(true);
                }

                @Override
                public void singleSelecedDialogStringValue(String string, String string1) {

                }
            });
        }
        pd.dismiss();
    }

    /**
     * Closes the progress dialog only. The message is not shown.
     */
    @Override
    public void getSheetSizeError(String message) {

        pd.dismiss();
    }



    @Override
    public void getApprovalRequirementResponse(ApprovalRequirementListResponse approvalRequirementListResponse) {
        // An empty list shows a toast and nothing else.
        if(approvalRequirementListResponse.getApprovalRequirementLists().size() ==0 ){
            commonService.showToast(getString(R.string.Str_Approval_Requirement_Not_Available),this);
        }else{
            final EditText editText;
            searchCustomClasstemp.clear();
            for(int i=0;i<searchCustomClassList.size();i++){

                if (searchCustomClassList.get(i).getFieldName().equals(searchCriterionGlobal.getCriteriaFieldName()) && searchCustomClassList.get(i).getObjectType().equalsIgnoreCase(from)){

                    searchCustomClasstemp.add(searchCustomClassList.get(i));
                }
            }
            // Only the approval requirement slot is filled, and the others are null.
            singleSelcetionDialogTwoSection = new SingleSelcetionDialogTwoSection(this,null,approvalRequirementListResponse.getApprovalRequirementLists(),null,null,searchCustomClasstemp,searchCriterionGlobal.getCriteriaName());
            singleSelcetionDialogTwoSection.setCanceledOnTouchOutside(false);
            singleSelcetionDialogTwoSection.setCancelable(false);
            singleSelcetionDialogTwoSection.show();

             editText = findViewById(commonEdittextIdKeeper);
            editText.setEnabled(false);
            singleSelcetionDialogTwoSection.setSingleSelectionDialogTwoSectionListener(new SingleSelectionDialogTwoSectionListener() {
                @Override
                public void singleSelectionDialogValueString(String string, String code, String string1) {

                    // There is no clearing here, so a field name other than these two keeps the
                    // text it already had.
                    editText.setEnabled(true);

                    // A code-type criterion shows the requirement code, and a description-type
                    // criterion shows its description.
                    if(searchCriterionGlobal.getCriteriaFieldName().equals("APR_REQ_CODE")){
                        editText.setText(code);
                    }
                    if(searchCriterionGlobal.getCriteriaFieldName().equals("APR_REQ_DESC")){
                        editText.setText(string);
                    }
                    for(int i=0;i<searchCustomClassList.size();i++){

                        if (searchCustomClassList.get(i).getFieldName().equals(searchCriterionGlobal.getCriteriaFieldName()) && searchCustomClassList.get(i).getObjectType().equalsIgnoreCase(from)){

                            searchCustomClassList.remove(i);
                            searchCustomClassList.add(i, null);
                        }
                    }
                    // drop the entries marked with null above
                    while (true){
                        boolean removeStatus = searchCustomClassList.remove(null);
                        if (removeStatus == false){
                            break;
                        }
                    }

                    SearchCustomClass searchCustomClass = new SearchCustomClass();
                    searchCustomClass.setCaption(searchCriterionGlobal.getCriteriaName());
                    searchCustomClass.setDescription(string);
                    searchCustomClass.setInternalId(-1);
                    searchCustomClass.setCode(code);
                    searchCustomClass.setObjectType(from);
                    searchCustomClass.setIsCustom(searchCriterionGlobal.getIsCustomProperty());
                    searchCustomClass.setIsLov(searchCriterionGlobal.getLovType());
                    searchCustomClass.setFieldName(searchCriterionGlobal.getCriteriaFieldName());
                    searchCustomClass.setRangeType(searchCriterionGlobal.getRangeType());
                    searchCustomClass.setDataType(searchCriterionGlobal.getCriteriaDataType());
                    searchCustomClass.setEditTextId(commonEdittextIdKeeper);

                    searchCustomClassList.add(searchCustomClass);


                }

                @Override
                public void singleSelectedDialogValue(String string, int i) {
                    // This picker returns its choices through the string callback. The index
                    // callback only shows a not-available toast.
                    commonService.showToast(getString(R.string.Str_System_Not_Available),AdvancedSearch.this);
                }

                @Override
                public void singleSelectionDialogCancel() {
                    editText.setEnabled(true);
                }

            });

        }
        pd.dismiss();
    }

    @Override
    public void getApprovalRequirementError(String message) {

        pd.dismiss();
    }



    @Override
    public void getApprovalStatusResponse(ApprovalStatusListResponse approvalStatusListResponse) {
        if(approvalStatusListResponse.getApprovalStatusList().size() == 0){
            commonService.showToast(getString(R.string.Str_Approval_Status_Code_Not_Available),this);
        }else{
            final EditText editText;
            searchCustomClasstemp.clear();
            for(int i=0;i<searchCustomClassList.size();i++){

                if (searchCustomClassList.get(i).getFieldName().equals(searchCriterionGlobal.getCriteriaFieldName()) && searchCustomClassList.get(i).getObjectType().equalsIgnoreCase(from)){

                    searchCustomClasstemp.add(searchCustomClassList.get(i));
                }
            }
            // Only the approval status slot is filled, and the others are null.
            singleSelcetionDialogTwoSection = new SingleSelcetionDialogTwoSection(this,null,null,approvalStatusListResponse.getApprovalStatusList(),null,searchCustomClasstemp,searchCriterionGlobal.getCriteriaName());
            singleSelcetionDialogTwoSection.setCanceledOnTouchOutside(false);
            singleSelcetionDialogTwoSection.setCancelable(false);
            singleSelcetionDialogTwoSection.show();

             editText = findViewById(commonEdittextIdKeeper);
            editText.setEnabled(false);

            singleSelcetionDialogTwoSection.setSingleSelectionDialogTwoSectionListener(new SingleSelectionDialogTwoSectionListener() {
                @Override
                public void singleSelectionDialogValueString(String string, String code, String string1) {

                    editText.setEnabled(true);
                    // A code-type criterion shows the status code, and a description-type
                    // criterion shows its description.
                    if(searchCriterionGlobal.getCriteriaFieldName().equals("APP_STAT_CODE")){
                        editText.setText(code);
                    }
                    if(searchCriterionGlobal.getCriteriaFieldName().equals("APP_STATUS_DESCRIPTION")){
                        editText.setText(string);
                    }
                    for(int i=0;i<searchCustomClassList.size();i++){

                        if (searchCustomClassList.get(i).getFieldName().equals(searchCriterionGlobal.getCriteriaFieldName()) && searchCustomClassList.get(i).getObjectType().equalsIgnoreCase(from)){

                            searchCustomClassList.remove(i);
                            searchCustomClassList.add(i, null);
                        }
                    }
                    // drop the entries marked with null above
                    while (true){
                        boolean removeStatus = searchCustomClassList.remove(null);
                        if (removeStatus == false){
                            break;
                        }
                    }

                    SearchCustomClass searchCustomClass = new SearchCustomClass();
                    searchCustomClass.setCaption(searchCriterionGlobal.getCriteriaName());
                    searchCustomClass.setDescription(string);
                    searchCustomClass.setInternalId(-1);
                    searchCustomClass.setCode(code);
                    searchCustomClass.setObjectType(from);
                    searchCustomClass.setIsCustom(searchCriterionGlobal.getIsCustomProperty());
                    searchCustomClass.setIsLov(searchCriterionGlobal.getLovType());
                    searchCustomClass.setFieldName(searchCriterionGlobal.getCriteriaFieldName());
                    searchCustomClass.setRangeType(searchCriterionGlobal.getRangeType());
                    searchCustomClass.setDataType(searchCriterionGlobal.getCriteriaDataType());
                    searchCustomClass.setEditTextId(commonEdittextIdKeeper);

                    searchCustomClassList.add(searchCustomClass);
                }

                @Override
                public void singleSelectedDialogValue(String string, int i) {
                    commonService.showToast(getString(R.string.Str_System_Not_Available),AdvancedSearch.this);

                }

                @Override
                public void singleSelectionDialogCancel() {
                    editText.setEnabled(true);
                }

            });
        }
        pd.dismiss();
    }

    @Override
    public void getApprovalStatusError(String message) {

        pd.dismiss();
    }


    @Override
    public void getInternalApprovalStatusResponse(InternalApprovalStatusListResponse internalApprovalStatusListResponse) {
        // An empty collection shows a toast and opens no picker.
        if(internalApprovalStatusListResponse.getInternalApprovalStatusCollection().size() == 0){
            commonService.showToast(getString(R.string.Str_Approval_Requirement_Not_Available),this);
        }else{
            final EditText editText;
            searchCustomClasstemp.clear();
            for(int i=0;i<searchCustomClassList.size();i++){

                if (searchCustomClassList.get(i).getFieldName().equals(searchCriterionGlobal.getCriteriaFieldName()) && searchCustomClassList.get(i).getObjectType().equalsIgnoreCase(from)){

                    searchCustomClasstemp.add(searchCustomClassList.get(i));
                }
            }
            // Only the internal approval status slot is filled, and the others are null.
            singleSelcetionDialogTwoSection = new SingleSelcetionDialogTwoSection(this,null,null,null,internalApprovalStatusListResponse.getInternalApprovalStatusCollection(),searchCustomClasstemp,searchCriterionGlobal.getCriteriaName());
            singleSelcetionDialogTwoSection.setCanceledOnTouchOutside(false);
            singleSelcetionDialogTwoSection.setCancelable(false);
            singleSelcetionDialogTwoSection.show();

             editText = findViewById(commonEdittextIdKeeper);
            editText.setEnabled(false);

            singleSelcetionDialogTwoSection.setSingleSelectionDialogTwoSectionListener(new SingleSelectionDialogTwoSectionListener() {
                @Override
                public void singleSelectionDialogValueString(String string, String code, String string1) {

                    editText.setEnabled(true);
                    // A code-type criterion shows the internal status code, and a description-type
                    // criterion shows its description.
                    if(searchCriterionGlobal.getCriteriaFieldName().equals("INT_APPR_STATUS_CODE")){
                        editText.setText(code);
                    }
                    if(searchCriterionGlobal.getCriteriaFieldName().equals("INTR_STAT_DESC")){
                        editText.setText(string);
                    }
                    for(int i=0;i<searchCustomClassList.size();i++){

                        if (searchCustomClassList.get(i).getFieldName().equals(searchCriterionGlobal.getCriteriaFieldName()) && searchCustomClassList.get(i).getObjectType().equalsIgnoreCase(from)){

                            searchCustomClassList.remove(i);
                            searchCustomClassList.add(i, null);
                        }
                    }
                    // drop the entries marked with null above
                    while (true){
                        boolean removeStatus = searchCustomClassList.remove(null);
                        if (removeStatus == false){
                            break;
                        }
                    }

                    SearchCustomClass searchCustomClass = new SearchCustomClass();
                    searchCustomClass.setCaption(searchCriterionGlobal.getCriteriaName());
                    searchCustomClass.setDescription(string);
                    searchCustomClass.setInternalId(-1);
                    searchCustomClass.setCode(code);
                    searchCustomClass.setObjectType(from);
                    searchCustomClass.setIsCustom(searchCriterionGlobal.getIsCustomProperty());
                    searchCustomClass.setIsLov(searchCriterionGlobal.getLovType());
                    searchCustomClass.setFieldName(searchCriterionGlobal.getCriteriaFieldName());
                    searchCustomClass.setRangeType(searchCriterionGlobal.getRangeType());
                    searchCustomClass.setDataType(searchCriterionGlobal.getCriteriaDataType());
                    searchCustomClass.setEditTextId(commonEdittextIdKeeper);

                    searchCustomClassList.add(searchCustomClass);
                }

                @Override
                public void singleSelectedDialogValue(String string, int i) {
                    commonService.showToast(getString(R.string.Str_System_Not_Available),AdvancedSearch.this);
                }

                @Override
                public void singleSelectionDialogCancel() {
                    editText.setEnabled(true);
                }

            });
        }
        pd.dismiss();
    }

    @Override
    public void getInternalApprovalError(String message) {

        pd.dismiss();
    }
}
