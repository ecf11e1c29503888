package com.app.wrench.smartprojectipms.Tabs_Create_Ncr;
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
import com.app.wrench.smartprojectipms.interfaces.CreateNcrView;
import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploaded;
import com.app.wrench.smartprojectipms.interfaces.SnagAreaListener;
import com.app.wrench.smartprojectipms.interfaces.SnagTreeListener;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.GetUserDetailsResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.UserDetailsListResponse;
import com.app.wrench.smartprojectipms.model.Utilities.AreaList;
import com.app.wrench.smartprojectipms.model.Utilities.AreaListResponse;
import com.google.gson.Gson;
import java.util.List;

/**
 * This fragment receives the results of the category, area and user lookups. It fills the
 * category, area and agency fields from them.
 */
public class CreateNcrTab1Fragment extends Fragment implements CreateNcrView, View.OnClickListener, OnMultipleFileUploaded,
        TokenCompleteTextView.TokenListener<Person>, AdapterView.OnItemSelectedListener {

    TransparentProgressDialog pd;

    EditText defect_category;
    List<DefectCategoryCustomClass> defectCategoryCustomClassList;
    CommonService commonService;
    /**
     * This stays 0 until a category is picked in the tree dialog.
     */
    int defect_cat_id;
    List<UserDetailsListResponse> userDetailsResponseList;
    /**
     * This stays 0 until an area is picked, and it is not reset when a later selection is empty.
     */
    int areaId;
    List<AreaList> areaListsTemp;
    EditText area;
    EditText agency;


    @Override
    public void createDefectCategoryResponse(DataResponse dataResponse) {
        try {

            // The dialog is dismissed first so that it closes even when parsing fails later.
            pd.dismiss();

            // This assumes processDetails has at least one entry. An empty list throws and ends in
            // the catch below.
            if (dataResponse.getProcessDetails().get(0).getErrorDetails().size() > 0) {

                commonService.showNucleusError(dataResponse.getProcessDetails().get(0).getErrorDetails(), getContext());

            } else {

                if (dataResponse.getDataList() != null) {

                    // Each row arrives as a list of field name / value pairs
                    for (int i = 0; i < dataResponse.getDataList().getDEFECT_CATEGORY_LIST().size(); i++) {

                        // One object is built per row, from that row's name/value pairs.
                        DefectCategoryCustomClass dccc = new DefectCategoryCustomClass();

                        for (int j = 0; j < dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).size(); j++) {

                            // Field names are matched ignoring case. A name that matches no branch
                            // is skipped, and a missing field leaves that property at its default.
                            if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("DEFECT_CATEGORY_ID")) {
                                // A null id is skipped, so the property keeps its default instead
                                // of failing in Integer.valueOf.
                                if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue() != null) {
                                    // Integer.valueOf throws on a non-numeric value, and the outer
                                    // catch then abandons the whole response. Rows added before
                                    // the failure stay in the list and no dialog opens.
                                    dccc.setDefectCategoryId(Integer.valueOf(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue()));
                                }
                            }

                            if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("CATEGORY_CODE")) {

                                dccc.setCategoryCode(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue());
                            }

                            if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("CATEGORY_DESCRIPTION")) {

                                dccc.setCategoryDescription(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue());
                            }

                            if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("PARENT_CATEGORY_ID")) {

                                if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue()==null){
                                    // A null parent id is stored as -1 rather than left at the
                                    // field's default.
                                    dccc.setParentCategoryId(-1);
                                } else {
                                    dccc.setParentCategoryId(Integer.valueOf(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue()));
                                }
                            }

                            if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("PARENT_DEFECT_CODE")) {

                                dccc.setParentDefectCode(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue());
                            }

                            if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("PARENT_DEFECT_DESC")) {

                                dccc.setParentDefectDesc(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue());
                            }

                            if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("CATEGORY_LEVEL")) {
                                if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue() != null) {
                                    dccc.setCategoryLevel(Integer.valueOf(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue()));
                                }
                            }

                            if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("SL_NO")) {
                                if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue() != null) {
                                    dccc.setSlNo(Integer.valueOf((dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue())));
                                }
                            }

                            if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("CREATED_BY")) {
                                if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue() != null) {
                                    dccc.setCreatedBy(Integer.valueOf(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue()));
                                }
                            }

                            if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("CREATED_USER_NAME")) {

                                dccc.setCreatedUserName(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue());
                            }

                            if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("CREATED_ON")) {
                                dccc.setCreatedOn(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue());
                            }

                            if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("LEVEL_CODE_0")) {
                                dccc.setLevelCode0(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue());
                            }
                            if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("LEVEL_CODE_1")) {
                                dccc.setLevelCode1(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue());
                            }
                            if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("LEVEL_CODE_2")) {
                                dccc.setLevelCode2 (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue());
                            }
                            if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("LEVEL_CODE_3")) {
                                dccc.setLevelCode3 (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue());
                            }
                            if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("LEVEL_CODE_4")) {
                                dccc.setLevelCode4 (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue());
                            }

                            if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("LEVEL_DESC_0")) {
                                dccc.setLeveldesc0(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue());
                            }
                            if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("LEVEL_DESC_1")) {
                                dccc.setLeveldesc1 (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue());
                            }
                            if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("LEVEL_DESC_2")) {
                                dccc.setLeveldesc2 (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue());
                            }
                            if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("LEVEL_DESC_3")) {
                                dccc.setLeveldesc3 (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue());
                            }
                            if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("LEVEL_DESC_4")) {
                                dccc.setLeveldesc4 (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue());
                            }

                            if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("LEVEL_CODE")) {
                                dccc.setLevelcode (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue());
                            }

                            if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("LEVEL_DESC")) {
                                dccc.setLeveldesc (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue());
                            }

                            if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("IS_CHILD_EXIST")) {
                                if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue() != null) {
                                    // parseInt fails on bad input just like Integer.valueOf above,
                                    // with the same outcome.
                                    dccc.setIsChildExists (Integer.parseInt(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue()));
                                }
                            }
                        }

                        // Rows are appended to whatever the list already holds; nothing here
                        // clears it between responses.
                        defectCategoryCustomClassList.add(dccc);
                    }

                    Gson gson = new Gson();
                    gson.toJson(defectCategoryCustomClassList);
                    // An empty list shows a toast instead of an empty tree dialog.
                    if (defectCategoryCustomClassList.size() == 0) {
                        commonService.showToast(getString(R.string.Str_Defect_Category_Is_Not_Available), getContext());
                    } else {
                        Log.d("xxx","" + defectCategoryCustomClassList.size());
                        final SnagTreeDialog snagTreeDialog = new SnagTreeDialog(getContext(), defectCategoryCustomClassList, getString(R.string.Str_Defect_Category));
                        snagTreeDialog.setCancelable(true);
                        // Back can close the dialog, but a touch outside it cannot.
                        snagTreeDialog.setCanceledOnTouchOutside(false);
                        snagTreeDialog.show();
                        snagTreeDialog.setSnagTreeListener(new SnagTreeListener() {
                            @Override
                            public void snagTreeValueSelected(List<DefectCategoryCustomClass> snagTreeTempList, String categoryDescription) {
                                defect_category.setText(categoryDescription);
                                // Only the first entry of the returned list supplies the id; any
                                // further entries are ignored.
                                defect_cat_id = snagTreeTempList.get(0).getDefectCategoryId();
                            }
                        });
                    }
                }
            }

        } catch (Exception e) {
            // Only the message is logged. The form stays unchanged when a parse fails.
            Log.d("CreateNcrTab1Fragment", "getDefectCtegoryResponse: " + e.getMessage());
        }
    }

    @Override
    public void createDefectCategoryError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getAreaCodeResponse(AreaListResponse response) {
        try {

                // A null response shows no message; only the progress dialog is closed.
                if (response!=null){

                    // The token is saved before the list is read. If saving reports false, the
                    // user sees the same "no area" toast as for an empty list.
                    if (commonService.saveToken(response.getToken(),getContext())){
                        List<AreaList> tempList=response.getAreaList();

                        // A null list shows nothing, while an empty list shows the toast below.
                        if (tempList!=null){

                            if (tempList.size()!=0){
                                // areaListsTemp holds the last non-empty selection from this
                                // dialog and is passed back in each time it opens.
                                final SnagAreaDialog snagAreaDialog=new SnagAreaDialog(getContext(),tempList,getString(R.string.Str_Area),areaListsTemp);
                                snagAreaDialog.setCancelable(true);
                                snagAreaDialog.setCanceledOnTouchOutside(false);
                                snagAreaDialog.show();
                                snagAreaDialog.setSnagAreaListener(new SnagAreaListener() {
                                    @Override
                                    public void snagAreaValueSelected(List<AreaList> areaListsTempLocal) {

                                        // An empty selection clears only the text. areaId and
                                        // areaListsTemp keep their earlier values.
                                        if (areaListsTempLocal.size() > 0) {
                                            areaListsTemp = areaListsTempLocal;
                                            // For example, code "A1" with description "Block" is
                                            // shown as "A1(Block)".
                                            area.setText(areaListsTempLocal.get(0).getAreaCode() + "(" + areaListsTempLocal.get(0).getAreaDescription() + ")");
                                            areaId  = areaListsTempLocal.get(0).getAreaCodeId();
                                        } else {
                                            area.setText("");
                                        }
                                    }
                                });
                            } else {
                                commonService.showToast(getString(R.string.Str_No_Area_Available_In_The_Project),getContext());
                            }
                        }
                    } else {
                        commonService.showToast(getString(R.string.Str_No_Area_Available_In_The_Project),getContext());
                    }
                }

            // Unlike the other handlers, the progress dialog is dismissed only after all the work.
            // An exception earlier in the block skips the dismissal.
            pd.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getAreaResponseError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getUserDetailResponseView(GetUserDetailsResponse getUserDetailsResponse) {
        try {

            // The dialog is dismissed before the response is read, so a failure below still closes
            // it.
            pd.dismiss();

            if (getUserDetailsResponse!=null){
                // The list is stored even when it is null, replacing any earlier value.
                this.userDetailsResponseList =getUserDetailsResponse.getUserDetailsListResponse();
                if (userDetailsResponseList!=null){
                    if (userDetailsResponseList.size()!=0){
                        // The agency is taken from the first user entry. An empty or null list
                        // leaves the field unchanged.
                        agency.setText(userDetailsResponseList.get(0).getOriginName());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getUserDetailResponseError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
