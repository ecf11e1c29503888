package com.app.wrench.smartprojectipms.Tabs_Edit_Ncr;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.NcrViewImageDialog;
import com.app.wrench.smartprojectipms.R;
import com.app.wrench.smartprojectipms.SnagTreeDialog;
import com.app.wrench.smartprojectipms.TokenAutoComplete.Person;
import com.app.wrench.smartprojectipms.TokenAutoComplete.TokenCompleteTextView;
import com.app.wrench.smartprojectipms.TransparentProgressDialog;
import com.app.wrench.smartprojectipms.customDataClasses.DefectCategoryCustomClass;
import com.app.wrench.smartprojectipms.customDataClasses.NcrDetails.NcrImages;
import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploaded;
import com.app.wrench.smartprojectipms.interfaces.SnagTreeListener;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.NcrList.NCRHeader;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.GetUserDetailsResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.UserDetailsListResponse;
import com.app.wrench.smartprojectipms.model.FileManager.DownloadFileResponse;
import com.app.wrench.smartprojectipms.presenter.NcrEdittab1Presner;
import com.app.wrench.smartprojectipms.view.NcrEditTab1View;
import com.google.gson.Gson;
import java.util.List;

/**
 * Fragment for editing an NCR. It receives the presenter callbacks through NcrEditTab1View. Each
 * response and error callback dismisses pd first, so the progress dialog closes whatever the
 * outcome. Exceptions inside callbacks are logged and go no further.
 */
public class EditNcrFragment1 extends Fragment implements NcrEditTab1View,View.OnClickListener, TokenCompleteTextView.TokenListener<Person>, OnMultipleFileUploaded, AdapterView.OnItemSelectedListener {
    EditText  agency;

    TransparentProgressDialog pd;
    CommonService commonService;
    NcrEdittab1Presner ncrEdittab1Presner;
    NcrImageAdapater ncrImageAdapater;
    List<UserDetailsListResponse> userDetailsResponseList;
    NCRHeader ncrHeader;
    List<DefectCategoryCustomClass> defectCategoryCustomClassList;
    SharedPreferences sharedpreferences;
    Integer ncrId;

    EditText defect_category;

    @Override
    public void getDefectCategoryResponse(DataResponse dataResponse) {
        try{
            pd.dismiss();
            if(dataResponse.getProcessDetails().get(0).getErrorDetails().size() >0){
                commonService.showNucleusError(dataResponse.getProcessDetails().get(0).getErrorDetails(),getContext());

            }else {
                // When the category list is null nothing is shown, not even the "not available"
                // toast.
                if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST() != null ){

                    try {
                        pd.dismiss();
                        if (dataResponse.getProcessDetails().get(0).getErrorDetails().size() > 0) {
                            commonService.showNucleusError(dataResponse.getProcessDetails().get(0).getErrorDetails(), getContext());

                        } else {
                            if (dataResponse.getDataList() != null) {
                                for (int i = 0; i < dataResponse.getDataList().getDEFECT_CATEGORY_LIST().size(); i++) {
                                    DefectCategoryCustomClass dccc = new DefectCategoryCustomClass();
                                    for (int j = 0; j < dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).size(); j++) {
                                        // Each row is a list of field name and value pairs, and
                                        // names are matched without regard to case. Unknown names
                                        // are ignored. A value that is not a number makes
                                        // Integer.valueOf throw NumberFormatException; the inner
                                        // catch logs it and no dialog is shown.
                                        if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("DEFECT_CATEGORY_ID") && dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue() != null) {
                                            dccc.setDefectCategoryId(Integer.valueOf(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue()));
                                        }
                                        if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("CATEGORY_CODE")) {
                                            dccc.setCategoryCode(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue());
                                        }
                                        if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("CATEGORY_DESCRIPTION")) {
                                            dccc.setCategoryDescription(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue());
                                        }
                                        if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("PARENT_CATEGORY_ID")) {
                                            // A null parent is stored as -1 rather than skipped.
                                            // The other numeric fields skip null values and keep
                                            // whatever the new object already holds.
                                            if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue() == null) {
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
                                        if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("CATEGORY_LEVEL") && dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue() != null) {
                                            dccc.setCategoryLevel(Integer.valueOf(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue()));
                                        }
                                        if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("SL_NO") && dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue() != null) {
                                            dccc.setSlNo(Integer.valueOf(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue()));
                                        }
                                        if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("CREATED_BY") && dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue() != null) {
                                            dccc.setCreatedBy(Integer.valueOf(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue()));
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
                                            dccc.setLevelCode2(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue());
                                        }
                                        if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("LEVEL_CODE_3")) {
                                            dccc.setLevelCode3(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue());
                                        }
                                        if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("LEVEL_CODE_4")) {
                                            dccc.setLevelCode4(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue());
                                        }
                                        if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("LEVEL_DESC_0")) {
                                            dccc.setLeveldesc0(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue());
                                        }
                                        if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("LEVEL_DESC_1")) {
                                            dccc.setLeveldesc1(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue());
                                        }
                                        if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("LEVEL_DESC_2")) {
                                            dccc.setLeveldesc2(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue());
                                        }
                                        if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("LEVEL_DESC_3")) {
                                            dccc.setLeveldesc3(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue());
                                        }
                                        if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("LEVEL_DESC_4")) {
                                            dccc.setLeveldesc4(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue());
                                        }
                                        if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("LEVEL_CODE")) {
                                            dccc.setLevelcode(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue());
                                        }
                                        if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("LEVEL_DESC")) {
                                            dccc.setLeveldesc(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue());
                                        }

                                        if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("IS_CHILD_EXIST") && dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue() != null) {
                                            dccc.setIsChildExists(Integer.parseInt(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue()));
                                        }
                                    }
                                    // Entries are added to the list the fragment already holds,
                                    // which must be non-null by now; otherwise add throws and the
                                    // exception is only logged.
                                    defectCategoryCustomClassList.add(dccc);
                                }
                                Gson gson = new Gson();
                                gson.toJson(defectCategoryCustomClassList);
                                // An empty category list gives a toast instead of an empty tree
                                // dialog.
                                if (defectCategoryCustomClassList.size() == 0) {
                                    commonService.showToast(getString(R.string.Str_Defect_Category_Is_Not_Available), getContext());

                                } else {
                                    Log.d("xxx", "" + defectCategoryCustomClassList.size());
                                    final SnagTreeDialog snagTreeDialog = new SnagTreeDialog(getContext(), defectCategoryCustomClassList, getString(R.string.Str_Defect_Category));
                                    snagTreeDialog.setCancelable(true);
                                    // The dialog can be cancelled with back, but a touch outside
                                    // it does not close it.
                                    snagTreeDialog.setCanceledOnTouchOutside(false);

                                    snagTreeDialog.show();
                                    snagTreeDialog.setSnagTreeListener(new SnagTreeListener() {
                                        @Override
                                        public void snagTreeValueSelected(List<DefectCategoryCustomClass> list, String treeViewMsg) {

                                            snagEdited();

                                            defect_category.setText(treeViewMsg);
                                            // Stores the id of the first selected entry only, so
                                            // the list must not be empty. This runs when the user
                                            // selects a category, outside the try blocks of this
                                            // method, so exceptions here are not caught by them.
                                            ncrHeader.setDEFECT_CATEGORY_ID(list.get(0).getDefectCategoryId());
                                        }
                                    });

                                }
                            }
                        }
                    }catch (Exception ex){
                        // Failures while building the list or opening the dialog are only logged;
                        // the user sees no message.
                        Log.d("EditNcrFragment1","getDefectCtegoryResponse: "+ex.getMessage());
                    }
                }
            }

        }catch (Exception ex){
            Log.d("EditNcrFragment1","getDefectCategoryResponse: "+ex.getMessage());
        }

    }

    @Override
    public void getDefectCategoryError(String error) {
        try{
            pd.dismiss();
        }catch (Exception ex){
            Log.d("EditNcrFragment1","getDefectCategoryError: d"+ex.getMessage());

        }
    }

    @Override
    public void getDownloadFileResponse(DownloadFileResponse downloadFileResponse) {
        try{
            pd.dismiss();
            // Continues only when showError returns true for the response's error message.
            if(commonService.showError(downloadFileResponse.getErrorMsg(),getContext())){

                // path relative to the server's TEMP folder
                String documentPath = downloadFileResponse.getFilePath().substring(downloadFileResponse.getFilePath().
                        lastIndexOf("TEMP")+5,downloadFileResponse.getFilePath().length());
                // The substring above starts 5 characters after the last "TEMP", which skips the
                // word and one separator. For example, "C:\Srv\TEMP\ab\x.jpg" gives "ab\x.jpg",
                // and this replace turns it into "ab/x.jpg" for use in a URL. If the path holds no
                // "TEMP", lastIndexOf returns -1 and the cut starts at index 4.
                documentPath = documentPath.replace("\\","/");
                // Takes the path relative to the server's TEMP folder, with forward slashes.
                commonService.allDownloadDocumentDownloadDocument(documentPath,getContext());

            }

        }catch (Exception ex){
            Log.d("EditNcrFragment1","getDownloadFileResponse: "+ex.getMessage());
        }
    }

    @Override
    public void getDownloadFileResponseBackground(DownloadFileResponse downloadFileResponse){
        try{
            pd.dismiss();
            if(commonService.showError(downloadFileResponse.getErrorMsg(),getContext())){
                // Makes the same relative path as getDownloadFileResponse, from 5 characters after
                // the last "TEMP", with backslashes turned into forward slashes.
                String fileRelativePath = downloadFileResponse.getFilePath().substring(downloadFileResponse.getFilePath().
                        lastIndexOf("TEMP")+5,downloadFileResponse.getFilePath().length());
                fileRelativePath = fileRelativePath.replace("\\","/");
                String url = sharedpreferences.getString("Server_URL","");
                url = url.substring(0,url.indexOf("SVC")-1);

                String  tempUrl =  url + "/TEMP/"+fileRelativePath;
                NcrViewImageDialog ncrViewImageDialog = new NcrViewImageDialog(getContext(),tempUrl,"EditNcrFragment1",fileRelativePath);
                ncrViewImageDialog.show();
            }

        }catch (Exception ex){
            Log.d("EditNcrFragment1","getDownloadFileResponseBackground: "+ex.getMessage());
        }
    }

    @Override
    public void getDownloadFileError(String error) {
        try{
            pd.dismiss();
        }catch (Exception ex){
            Log.d("EditNcrFragment1","getDownloadFileError: "+ex.getMessage());
        }
    }

    @Override
    public void getUpdateNcrImage(ProcessResponse processResponse, List<NcrImages> imageList, String remarksDesc) {
        try{
            pd.dismiss();
            if(processResponse.getProcessDetails().get(0).getErrorDetails().size()>0){
                commonService.showNucleusError(processResponse.getProcessDetails().get(0).getErrorDetails(),getContext());
            }
            else{
                commonService.showToast(getString(R.string.Str_Image_Attached_Successfully),getContext());
                // Only an "Add Image" update reloads the NCR details for ncrId, through a new
                // presenter. pd is shown again and stays up until one of the response or error
                // callbacks dismisses it.
                if(remarksDesc.equalsIgnoreCase("Add Image")){
                    ncrEdittab1Presner = new NcrEdittab1Presner(this);
                    ncrEdittab1Presner.getNcrDetails(ncrId,"Removal");
                    pd.show();

                }
            }

        }catch (Exception ex){
            Log.d("EditNcrFragment1","getUpdateSnagImage: "+ex.getMessage());
        }
    }

    @Override
    public void getNcrUpdateImageResponse(ProcessResponse processResponse, String delete, int position) {
        try{
            pd.dismiss();
            if(processResponse.getProcessDetails().get(0).getErrorDetails().size()>0){
                commonService.showNucleusError(processResponse.getProcessDetails().get(0).getErrorDetails(),getContext());
            }
            else{
                // Only a "DeleteImage" update gives the removal toast and passes position back to
                // the adapter. The adapter call is skipped while it is null.
                if(delete.equalsIgnoreCase("DeleteImage")){
                    commonService.showToast(getString(R.string.Str_Image_Removed_Successfully),getContext());
                    if(ncrImageAdapater!=null)
                        ncrImageAdapater.refreshData(position);
                }
            }

        }catch (Exception ex){
            Log.d("EditNcrFragment1","getNcrUpdateImageResponse: "+ex.getMessage());
        }
    }

    @Override
    public void getNcrUpdateError(String error) {
        try{
            pd.dismiss();

        }catch (Exception ex){
            Log.d("EditNcrFragment1","getNcrUpdateError: "+ex.getMessage());
        }
    }

    @Override
    public void getUserDetailsResponse(GetUserDetailsResponse responseBody) {
        try {
            pd.dismiss();
            if(responseBody!=null){
                userDetailsResponseList = responseBody.getUserDetailsListResponse();
                // Only the first user's origin name fills the agency field. A null or empty list
                // leaves the field as it was.
                if(userDetailsResponseList!=null && userDetailsResponseList.size()!=0){
                    agency.setText(userDetailsResponseList.get(0).getOriginName());
                }
            }

        }catch (Exception ex){
            Log.d("EditNcrFragment1","getUserDetailResponseView: "+ex.getMessage());
        }
    }

    @Override
    public void getUserDetailsError(String error) {
        try{
            pd.dismiss();

        }catch (Exception ex){
            Log.d("EditNcrFragment1","getUserDetailResponseError: "+ex.getMessage());

        }
    }

}
