package com.app.wrench.smartprojectipms.Tabs_Create_Issue;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.R;
import com.app.wrench.smartprojectipms.SnagAreaDialog;
import com.app.wrench.smartprojectipms.SnagTreeDialog;
import com.app.wrench.smartprojectipms.TokenAutoComplete.Person;
import com.app.wrench.smartprojectipms.TokenAutoComplete.TokenCompleteTextView;
import com.app.wrench.smartprojectipms.TransparentProgressDialog;
import com.app.wrench.smartprojectipms.customDataClasses.DefectCategoryCustomClass;
import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploaded;
import com.app.wrench.smartprojectipms.interfaces.SnagAreaListener;
import com.app.wrench.smartprojectipms.interfaces.SnagTreeListener;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessDetail;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.DefectCategoryListModel;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.GetUserDetailsResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.UserDetailsListResponse;
import com.app.wrench.smartprojectipms.model.Utilities.AreaList;
import com.app.wrench.smartprojectipms.model.Utilities.AreaListResponse;
import com.app.wrench.smartprojectipms.view.CreateIssueView;
import com.google.gson.Gson;
import java.util.List;

/**
 * First tab of issue creation. Every server callback dismisses pd, and successful picks store the
 * chosen ids in areaId and defect_cat_id.
 */
public class CreateIssueTab1Fragment extends Fragment implements CreateIssueView, View.OnClickListener,
        OnMultipleFileUploaded,TokenCompleteTextView.TokenListener<Person>,AdapterView.OnItemSelectedListener {

    EditText defect_category;

    EditText area;

    EditText agency;

    /*Helper Variable*/
    CommonService commonService;
    TransparentProgressDialog pd;

    List<UserDetailsListResponse> userDetailsResponseList;

    int areaId;

    List<AreaList> areaListsTemp;

    int defect_cat_id;

    /**
     * Static, so it outlives and is shared across instances of this fragment.
     */
    static int process_status;

    List<DefectCategoryCustomClass> defectCategoryCustomClassList;
    @Override
    public void createDefectCategoryResponse(DataResponse createIssueModel) {
        try {
            pd.dismiss();
            // Only the first process detail is checked, and its errors take priority over any
            // data. An empty detail list throws, and the catch below only logs it, so no dialog
            // appears.
            if(((ProcessDetail) createIssueModel.getProcessDetails().get(0)).getErrorDetails().size()>0){
                commonService.showNucleusError(((ProcessDetail) createIssueModel.getProcessDetails().get(0)).getErrorDetails(),getContext());
            }else if(createIssueModel.getDataList()!=null) {
                for (int i = 0; i < createIssueModel.getDataList().getDEFECT_CATEGORY_LIST().size(); i++) {
                    // Each row is a list of field/value pairs describing one defect category
                    DefectCategoryCustomClass defectCategoryCustomClass = new DefectCategoryCustomClass();
                    for (int i1 = 0; i1 < ((List) createIssueModel.getDataList().getDEFECT_CATEGORY_LIST().get(i)).size(); i1++) {
                        DefectCategoryListModel field = (DefectCategoryListModel) ((List) createIssueModel.getDataList()
                                .getDEFECT_CATEGORY_LIST().get(i)).get(i1);

                        // Field names are matched ignoring case. Fields a row does not contain
                        // keep the class defaults.
                        if(field.getFieldName().
                                equalsIgnoreCase("DEFECT_CATEGORY_ID")&&field.getValue()!=null){

                            // Numeric fields go through Integer.valueOf, so a non-numeric value
                            // throws NumberFormatException. That abandons the whole response, and
                            // no dialog is shown.
                            defectCategoryCustomClass.setDefectCategoryId(Integer.valueOf(field.getValue()));
                        }
                        if(field.getFieldName().
                                equalsIgnoreCase("CATEGORY_CODE")){

                            defectCategoryCustomClass.setCategoryCode(field.getValue());

                        }
                        if(field.getFieldName().
                                equalsIgnoreCase("CATEGORY_DESCRIPTION")){

                            defectCategoryCustomClass.setCategoryDescription(field.getValue());

                        }
                        if (field.getFieldName().
                                equalsIgnoreCase("PARENT_CATEGORY_ID")) {

                            // A missing parent is stored as -1 instead of being skipped, so every
                            // row that has this field gets a parent id.
                            if(field.getValue()==null){
                                defectCategoryCustomClass.setParentCategoryId(-1);
                            }else{
                                defectCategoryCustomClass.setParentCategoryId(Integer.valueOf(field.getValue()));
                            }
                        }
                        if(field.getFieldName().
                                equalsIgnoreCase("PARENT_DEFECT_CODE")){

                            defectCategoryCustomClass.setParentDefectCode(field.getValue());

                        }
                        if(field.getFieldName().
                                equalsIgnoreCase("PARENT_DEFECT_DESC")){

                            defectCategoryCustomClass.setParentDefectDesc(field.getValue());

                        }
                        if(field.getFieldName()
                                .equalsIgnoreCase("CATEGORY_LEVEL")&&
                                field.getValue()!=null){

                            defectCategoryCustomClass.setCategoryLevel(Integer.valueOf(field.getValue()));

                        }
                        if(field.getFieldName()
                                .equalsIgnoreCase("SL_NO")&&
                                field.getValue()!=null){

                            defectCategoryCustomClass.setSlNo(Integer.valueOf(field.getValue()));

                        }
                        if(field.getFieldName()
                                .equalsIgnoreCase("CREATED_BY")&&
                                field.getValue()!=null){

                            defectCategoryCustomClass.setCreatedBy(Integer.valueOf(field.getValue()));

                        }
                        if(field.getFieldName().
                                equalsIgnoreCase("CREATED_USER_NAME")){

                            defectCategoryCustomClass.setCreatedUserName(field.getValue());

                        }
                        if(field.getFieldName().
                                equalsIgnoreCase("CREATED_ON")){

                            defectCategoryCustomClass.setCreatedOn(field.getValue());

                        }
                        if(field.getFieldName().
                                equalsIgnoreCase("LEVEL_CODE_0")){

                            defectCategoryCustomClass.setLevelCode0(field.getValue());

                        }
                        if(field.getFieldName().
                                equalsIgnoreCase("LEVEL_CODE_1")){

                            defectCategoryCustomClass.setLevelCode1(field.getValue());

                        }
                        if(field.getFieldName().
                                equalsIgnoreCase("LEVEL_CODE_2")){

                            defectCategoryCustomClass.setLevelCode2(field.getValue());

                        }
                        if(field.getFieldName().
                                equalsIgnoreCase("LEVEL_CODE_3")){

                            defectCategoryCustomClass.setLevelCode3(field.getValue());

                        }
                        if(field.getFieldName().
                                equalsIgnoreCase("LEVEL_CODE_4")){

                            defectCategoryCustomClass.setLevelCode4(field.getValue());

                        }
                        if(field.getFieldName().
                                equalsIgnoreCase("LEVEL_DESC_0")){

                            defectCategoryCustomClass.setLeveldesc0(field.getValue());

                        }
                        if(field.getFieldName().
                                equalsIgnoreCase("LEVEL_DESC_1")){

                            defectCategoryCustomClass.setLeveldesc1(field.getValue());

                        }
                        if(field.getFieldName().
                                equalsIgnoreCase("LEVEL_DESC_2")){

                            defectCategoryCustomClass.setLeveldesc2(field.getValue());

                        }
                        if(field.getFieldName().
                                equalsIgnoreCase("LEVEL_DESC_3")){

                            defectCategoryCustomClass.setLeveldesc3(field.getValue());

                        }
                        if(field.getFieldName().
                                equalsIgnoreCase("LEVEL_DESC_4")){

                            defectCategoryCustomClass.setLeveldesc4(field.getValue());

                        }
                        if(field.getFieldName().
                                equalsIgnoreCase("LEVEL_CODE")){

                            defectCategoryCustomClass.setLevelcode(field.getValue());

                        }
                        if(field.getFieldName().
                                equalsIgnoreCase("LEVEL_DESC")){

                            defectCategoryCustomClass.setLeveldesc(field.getValue());

                        }
                        if(field.getFieldName().
                                equalsIgnoreCase("IS_CHILD_EXIST")&&
                                field.getValue()!=null){

                            defectCategoryCustomClass.setIsChildExists(Integer.parseInt(field.getValue()));

                        }

                    }
                    // Rows are appended, and the list is not cleared in this method, so entries
                    // from earlier calls stay in front of new ones.
                    defectCategoryCustomClassList.add(defectCategoryCustomClass);
                }

                new Gson().toJson(defectCategoryCustomClassList);
                // An empty list, from a response with no category rows, shows a message instead of
                // an empty tree.
                if(defectCategoryCustomClassList.size()==0){
                    commonService.showToast(getString(R.string.Str_Defect_Category_Is_Not_Available),getContext());
                }else {
                    Log.d("xxx", "" + defectCategoryCustomClassList.size());
                    SnagTreeDialog snagTreeDialog = new SnagTreeDialog(getContext(), defectCategoryCustomClassList,
                            getString(R.string.Str_Defect_Category));
                    snagTreeDialog.setCancelable(true);
                    // The dialog can be closed with back but not by touching outside it.
                    snagTreeDialog.setCanceledOnTouchOutside(false);
                    snagTreeDialog.show();
                    // The listener is attached after show(). It is called only when the user picks
                    // a value.
                    snagTreeDialog.setSnagTreeListener(new SnagTreeListener() {
                        @Override
                        public void snagTreeValueSelected(List<DefectCategoryCustomClass> list, String text) {
                            defect_category.setText(text);

                            // Only the first selected entry's id is kept. This runs later in the
                            // dialog callback, outside the try block, so an empty list throws out
                            // of the callback instead of being logged.
                            defect_cat_id= list.get(0).getDefectCategoryId();
                        }
                    });

                }
            }

        } catch (Exception e) {
            Log.d("CreateIsueTab1Fragment", "getDefectCtegoryResponse: "+e.getMessage());
        }
    }

    @Override
    public void createDefectCategoryError(String error) {
        // Each error callback only dismisses the progress dialog. Any failure while dismissing is
        // printed and ignored.
        try {
            pd.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //AreaListResponse
    @Override
    public void getAreaCodeResponse(AreaListResponse areaListResponse) {
        try {

            if(areaListResponse!=null){
                // The token from the response is saved before the list is used. If saving fails,
                // the "no area" message is shown even if the response contains areas.
                if(commonService.saveToken(areaListResponse.getToken(),getContext())) {
                    List<AreaList> areaLists = areaListResponse.getAreaList();
                    if(areaLists!=null) {
                        if(areaLists.size()!=0) {
                            SnagAreaDialog snagTreeDialog = new SnagAreaDialog(getContext(), areaLists,
                                    getString(R.string.Str_Area), areaListsTemp);
                            snagTreeDialog.setCancelable(true);
                            snagTreeDialog.setCanceledOnTouchOutside(false);
                            snagTreeDialog.show();
                            snagTreeDialog.setSnagAreaListener(new SnagAreaListener() {
                                @Override
                                public void snagAreaValueSelected(List<AreaList> mAreaList) {
                                    if (mAreaList.size() > 0) {
                                        areaListsTemp = mAreaList;
                                        // Shown as code followed by the description in brackets,
                                        // for example code "A1" and description "Lobby" give
                                        // "A1(Lobby)".
                                        area.setText(mAreaList.get(0).getAreaCode() + "("
                                                + mAreaList.get(0).getAreaDescription() + ")");

                                        areaId = mAreaList.get(0).getAreaCodeId();
                                    } else {
                                        // An empty selection clears only the text. areaId and
                                        // areaListsTemp keep their previous values.
                                        area.setText("");
                                    }
                                }
                            });
                        }else{
                            commonService.showToast(getString(R.string.Str_No_Area_Available_In_The_Project),getContext());
                        }
                    }
                }else{
                    commonService.showToast(getString(R.string.Str_No_Area_Available_In_The_Project),getContext());
                }
            }

            // Dismissal comes after every branch, including a null response, which shows no
            // message. An exception thrown above skips it and leaves the progress dialog open.
            pd.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void getAreaResponseError(String msg) {
        try {
            pd.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void getUserDetailResponseView(GetUserDetailsResponse areaListResponse) {
        try {
          // Dismissed first, so a bad response cannot leave the progress dialog showing.
          pd.dismiss();
            if(areaListResponse!=null){
                List<UserDetailsListResponse> userDetailsListResponses = areaListResponse.getUserDetailsListResponse();
                // The list is stored even when it is null or empty. Agency is filled only from the
                // first entry's origin name.
                userDetailsResponseList =userDetailsListResponses;
                if(userDetailsResponseList!=null) {
                    if (userDetailsResponseList.size() != 0) {
                        agency.setText(userDetailsResponseList.get(0).getOriginName());
                    }

                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void getUserDetailResponseError(String msg) {
        try {
            pd.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void getCreateIssueResponseView(ProcessResponse createIssueResponse) {
        try {
            pd.dismiss();
            if(createIssueResponse!=null) {
                // process_status is static, so all instances share the last value written. It is
                // set before the error check, so it is updated even when errors are shown.
                process_status = ((ProcessDetail) createIssueResponse.getProcessDetails().get(0)).getProcessStatus();
            }
            // When createIssueResponse is null, this line throws and the empty catch swallows it.
            // The progress dialog has already been dismissed above.
            if(((ProcessDetail) createIssueResponse.getProcessDetails().get(0)).getErrorDetails().size()>0){
                commonService.showNucleusErrorDefectAndNcr(((ProcessDetail) createIssueResponse.getProcessDetails().get(0)).getErrorDetails(),getContext());
            }else{
                // Navigation happens only when the first process detail reports no errors.
                navigateToNextActivity();
            }

        }catch (Exception e){

        }

    }

    @Override
    public void getCreateIssueResponseError(String msg) {
        try {
        pd.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
