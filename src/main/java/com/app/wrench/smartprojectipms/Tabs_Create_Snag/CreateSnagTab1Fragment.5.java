package com.app.wrench.smartprojectipms.Tabs_Create_Snag;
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
import com.app.wrench.smartprojectipms.customDataClasses.DisciplineCustomClass;
import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploaded;
import com.app.wrench.smartprojectipms.interfaces.SnagAreaListener;
import com.app.wrench.smartprojectipms.interfaces.SnagTreeListener;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessDetail;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.Data_List;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.DefectCategoryListModel;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.Discipline_Mstr;
import com.app.wrench.smartprojectipms.model.Utilities.AreaList;
import com.app.wrench.smartprojectipms.model.Utilities.AreaListResponse;
import com.app.wrench.smartprojectipms.view.CreateSnagView;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.List;

/*
 * Handles the responses for defect categories, project areas and disciplines, and fills the
 * related lists and input fields.
 */
public class CreateSnagTab1Fragment extends Fragment  implements View.OnClickListener, CreateSnagView, TokenCompleteTextView.TokenListener<Person>,OnMultipleFileUploaded, AdapterView.OnItemSelectedListener {
    CommonService commonService;

    EditText defect_category;

    /**
     * Set only by the category dialog callback, and it stays 0 until a category is picked.
     */
    int defect_cat_id;
    List<DefectCategoryCustomClass> defectCategoryCustomClassList;
    /**
     * Set only by the area dialog callback, and it stays 0 until an area is picked.
     */
    int areaId;
    List<AreaList> areaListsTemp=new ArrayList<>();
    EditText area;
    
    TransparentProgressDialog pd;
    
    /**
     * Each row in DEFECT_CATEGORY_LIST is a list of field-name/value pairs, and each row becomes
     * one DefectCategoryCustomClass. Field names are matched without regard to case. Rows are
     * appended to whatever defectCategoryCustomClassList already holds, because nothing here
     * clears it.
     */
    @Override
    public void createDefectCategoryResponse(DataResponse createNcrResponse) {
        try {
            pd.dismiss();
            // Only the first process detail is checked. If it carries any error details, those are
            // shown and no category list is built.
            if (createNcrResponse.getProcessDetails().get(0).getErrorDetails().size() > 0) {
                commonService.showNucleusError(createNcrResponse.getProcessDetails().get(0).getErrorDetails(), getContext());
            } else {
                if (createNcrResponse.getDataList() != null) {
                    for(int i=0;i<createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().size();i++){
                        DefectCategoryCustomClass dccc=new DefectCategoryCustomClass();
                        for(int i1=0;i1<createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).size();i1++){
                            // Numeric fields are parsed only when their value is non-null. A
                            // non-numeric value makes Integer.valueOf throw, the outer catch logs
                            // it, and the rest of the response is abandoned without showing the
                            // dialog.
                            if((createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("DEFECT_CATEGORY_ID"))&& createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue()!=null){
                                dccc.setDefectCategoryId(Integer.valueOf(createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue()));
                            }
                            // Text fields are copied as they are, including null values.
                            if((createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("CATEGORY_CODE"))){
                                dccc.setCategoryCode(createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                            }
                            if((createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("CATEGORY_DESCRIPTION"))){
                                dccc.setCategoryDescription(createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                            }
                            if((createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("PARENT_CATEGORY_ID"))){
                                // A null parent id is stored as -1 rather than left unset, so
                                // every category always gets a parent value.
                                if(createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue()==null){
                                    dccc.setParentCategoryId(-1);
                                }else{
                                    dccc.setParentCategoryId(Integer.valueOf(createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue()));
                                }
                            }
                            if((createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("PARENT_DEFECT_CODE"))){
                                dccc.setParentDefectCode(createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                            }
                            if((createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("PARENT_DEFECT_DESC"))){
                                dccc.setParentDefectDesc(createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                            }
                            if((createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("CATEGORY_LEVEL"))&& createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue()!=null){
                                dccc.setCategoryLevel(Integer.valueOf(createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue()));
                            }
                            if((createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("SL_NO"))&& createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue()!=null){
                                dccc.setSlNo(Integer.valueOf(createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue()));
                            }
                            if((createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("CREATED_BY"))&&createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue()!=null){
                                dccc.setCreatedBy(Integer.valueOf(createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue() ));
                            }
                            if((createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("CREATED_USER_NAME"))){
                                dccc.setCreatedUserName(createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                            }
                            if((createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("CREATED_ON"))){
                                dccc.setCreatedOn(createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                            }
                            if((createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("LEVEL_CODE_0"))){
                                dccc.setLevelCode0(createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                            }
                            if((createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("LEVEL_CODE_1"))){
                                dccc.setLevelCode1(createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                            }
                            if((createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("LEVEL_CODE_2"))){
                                dccc.setLevelCode2(createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                            }
                            if((createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("LEVEL_CODE_3"))){
                                dccc.setLevelCode3(createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                            }
                            if((createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("LEVEL_CODE_4"))){
                                dccc.setLevelCode4(createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                            }
                            if((createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("LEVEL_DESC_0"))){
                                dccc.setLeveldesc0(createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                            }
                            if((createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("LEVEL_DESC_1"))){
                                dccc.setLeveldesc1(createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                            }
                            if((createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("LEVEL_DESC_2"))){
                                dccc.setLeveldesc2(createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                            }
                            if((createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("LEVEL_DESC_3"))){
                                dccc.setLeveldesc3(createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                            }
                            if((createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("LEVEL_DESC_4"))){
                                dccc.setLeveldesc4(createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                            }
                            if((createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("LEVEL_CODE"))){
                                dccc.setLevelcode(createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                            }
                            if((createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("LEVEL_DESC"))){
                                dccc.setLeveldesc(createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                            }
                            if((createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("IS_CHILD_EXIST"))&&createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue()!=null){
                                dccc.setIsChildExists(Integer.parseInt(createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue()));
                            }
                        }
                        // A row is added even if none of its field names matched, and then it
                        // holds only default values.
                        defectCategoryCustomClassList.add(dccc);
                    }
                    new Gson().toJson(defectCategoryCustomClassList);

                    // The empty check counts entries kept from earlier responses too, so the toast
                    // only appears when nothing has ever been loaded.
                    if(defectCategoryCustomClassList.size()==0){
                        commonService.showToast(getString(R.string.Str_Defect_Category_Is_Not_Available), getContext());
                    }else{
                        Log.d("xxx",""+defectCategoryCustomClassList.size());
                        SnagTreeDialog cdd=new SnagTreeDialog(getContext(),defectCategoryCustomClassList,getString(R.string.Str_Defect_Category));
                        cdd.setCancelable(true);
                        // The dialog can be dismissed with back but not by touching outside it.
                        cdd.setCanceledOnTouchOutside(false);
                        cdd.show();
                        cdd.setSnagTreeListener(new SnagTreeListener() {
                            @Override
                            public void snagTreeValueSelected(List<DefectCategoryCustomClass> defectCategoryCustomClassList, String pathName) {
                                defect_category.setText(pathName);
                                // Only the first selected entry's id is kept. The callback
                                // parameter hides the field of the same name, so this reads the
                                // selection, not the loaded list.
                                defect_cat_id=defectCategoryCustomClassList.get(0).getDefectCategoryId();
                            }
                        });
                    }

                }

            }
        } catch (Exception e) {
            // Any failure while building the list ends up here. The progress dialog was already
            // dismissed at the start, so it never stays on screen.
            Log.d("CreateSnagTab1Fragment", "getDefectCtegoryResponse: " + e.getMessage());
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

    /**
     * The area list is used only after saveToken accepts the response token. A rejected token
     * shows the same "no area" toast as an empty project.
     */
    @Override
    public void getAreaCodeResponse(AreaListResponse areaListResponse) {
        try {
            if (areaListResponse != null) {
                if(commonService.saveToken(areaListResponse.getToken(),getContext())) {
                    List<AreaList> areaList = areaListResponse.getAreaList();
                    if (areaList != null) {
                        if(areaList.size()==0){
                            commonService.showToast(getString(R.string.Str_No_Area_Available_In_The_Project), getContext());
                        }else{
                            // The previous selection in areaListsTemp goes to the dialog along
                            // with the full area list.
                            SnagAreaDialog cdd=new SnagAreaDialog(getContext(),areaList,getString(R.string.Str_Area),areaListsTemp);
                            cdd.setCancelable(true);
                            cdd.setCanceledOnTouchOutside(false);
                            cdd.show();
                            cdd.setSnagAreaListener(new SnagAreaListener() {
                                @Override
                                public void snagAreaValueSelected(List<AreaList> snagAreaList) {
                                    // An empty selection only clears the text. areaId and
                                    // areaListsTemp keep their earlier values.
                                    if(snagAreaList.size()>0) {
                                        areaListsTemp = snagAreaList;
                                        areaId=snagAreaList.get(0).getAreaCodeId();
                                        // The shown text is the code followed by the description
                                        // in brackets, for example code A1 and description Ground
                                        // give "A1(Ground)".
                                        area.setText(snagAreaList.get(0).getAreaCode()+"("+snagAreaList.get(0).getAreaDescription()+")");
                                    }else{
                                        area.setText("");
                                    }
                                }
                            });
                        }
                    }
                }else{
                    commonService.showToast(getString(R.string.Str_No_Area_Available_In_The_Project), getContext());
                }
            }
            // Dismissal comes after handling, so it also runs for a null response. It is skipped
            // if an exception is thrown first.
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

    /**
     * Discipline rows build up across calls, because this list is never cleared.
     */
    List<DisciplineCustomClass> disciplineCustomClassList=new ArrayList<>();
    @Override
    public void getDisciplineResponse(Data_List data_list) {
        try {
            pd.dismiss();
            // Only NumberFormatException is caught here. A null DISCIPLINE_MSTR or any other
            // exception leaves this method uncaught.
            if(data_list.getDISCIPLINE_MSTR().size()!=0){
                for(int i=0;i<data_list.getDISCIPLINE_MSTR().size();i++){
                    DisciplineCustomClass dcc=new DisciplineCustomClass();
                    for(int i1=0;i1<data_list.getDISCIPLINE_MSTR().get(i).size();i1++){
                        // Pairs with a null value are skipped completely, so the matching setter
                        // is never called for them.
                        if(data_list.getDISCIPLINE_MSTR().get(i).get(i1).getValue()!=null){
                            if(data_list.getDISCIPLINE_MSTR().get(i).get(i1).getFieldName().equalsIgnoreCase("DISPLN_CODE")){
                                dcc.setDISPLN_CODE(data_list.getDISCIPLINE_MSTR().get(i).get(i1).getValue());
                            }
                            if(data_list.getDISCIPLINE_MSTR().get(i).get(i1).getFieldName().equalsIgnoreCase("DISPLN_NAME")){
                                dcc.setDISPLN_NAME(data_list.getDISCIPLINE_MSTR().get(i).get(i1).getValue());
                            }
                            if(data_list.getDISCIPLINE_MSTR().get(i).get(i1).getFieldName().equalsIgnoreCase("SRV_ID")){
                                // A non-numeric SRV_ID or USED_IN_DOCCAT stops the loop. Rows
                                // added before it stay in the list, and the current and later rows
                                // are dropped.
                                dcc.setSRV_ID(Integer.valueOf(data_list.getDISCIPLINE_MSTR().get(i).get(i1).getValue()));
                            }
                            if(data_list.getDISCIPLINE_MSTR().get(i).get(i1).getFieldName().equalsIgnoreCase("LAST_EDITED_BY")){
                                dcc.setLAST_EDITED_BY(data_list.getDISCIPLINE_MSTR().get(i).get(i1).getValue());
                            }
                            if(data_list.getDISCIPLINE_MSTR().get(i).get(i1).getFieldName().equalsIgnoreCase("LAST_EDITED_ON")){
                                dcc.setLAST_EDITED_ON(data_list.getDISCIPLINE_MSTR().get(i).get(i1).getValue());
                            }
                            if(data_list.getDISCIPLINE_MSTR().get(i).get(i1).getFieldName().equalsIgnoreCase("USED_IN_DOCCAT")){
                                dcc.setUSED_IN_DOCCAT(Integer.valueOf(data_list.getDISCIPLINE_MSTR().get(i).get(i1).getValue()));
                            }
                        }
                    }
                    disciplineCustomClassList.add(dcc);
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }


}
