package com.app.wrench.smartprojectipms.Tabs_Edit_Issue;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.fragment.app.Fragment;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.IssueViewImageDialog;
import com.app.wrench.smartprojectipms.R;
import com.app.wrench.smartprojectipms.SnagAreaDialog;
import com.app.wrench.smartprojectipms.SnagFixedByDialog;
import com.app.wrench.smartprojectipms.SpecialisationDialog;
import com.app.wrench.smartprojectipms.TokenAutoComplete.ContactsCompletionView;
import com.app.wrench.smartprojectipms.TokenAutoComplete.Person;
import com.app.wrench.smartprojectipms.TokenAutoComplete.PersonAdapter;
import com.app.wrench.smartprojectipms.TokenAutoComplete.TokenCompleteTextView;
import com.app.wrench.smartprojectipms.TransparentProgressDialog;
import com.app.wrench.smartprojectipms.customDataClasses.DisciplineNewCustomClass;
import com.app.wrench.smartprojectipms.customDataClasses.IssueDetails.IssueClosureUsers;
import com.app.wrench.smartprojectipms.customDataClasses.IssueDetails.IssueImages;
import com.app.wrench.smartprojectipms.customDataClasses.IssueDetails.IssueNotificationUsers;
import com.app.wrench.smartprojectipms.customDataClasses.IssueDetails.IssueResolveUsers;
import com.app.wrench.smartprojectipms.customDataClasses.SpecialisationCustomClass;
import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploaded;
import com.app.wrench.smartprojectipms.interfaces.SnagAreaListener;
import com.app.wrench.smartprojectipms.interfaces.SnagFixedByListener;
import com.app.wrench.smartprojectipms.interfaces.SpecialisationDialogListener;
import com.app.wrench.smartprojectipms.model.CustomProperties.CustomPropertyLovDetails;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.CustomPropertyDetail;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.IssueList.IssueHeader;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessResponse;
import com.app.wrench.smartprojectipms.model.FileManager.DownloadFileResponse;
import com.app.wrench.smartprojectipms.model.FileManager.ManageFileResponse;
import com.app.wrench.smartprojectipms.model.Utilities.AreaList;
import com.app.wrench.smartprojectipms.model.Utilities.AreaListResponse;
import com.app.wrench.smartprojectipms.model.Utilities.UserListResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetUserListResponse;
import com.app.wrench.smartprojectipms.presenter.CreateSnagPresenter;
import com.app.wrench.smartprojectipms.presenter.IssueEdittab1Presenter;
import com.app.wrench.smartprojectipms.view.IssueEditTab1View;
import java.util.ArrayList;
import java.util.List;

/**
 * Edit tab for an existing issue. Each callback closes the progress dialog first, and exceptions
 * are logged and swallowed, so a failed callback leaves the form as it was.
 */
public class EditIssueFragment1 extends Fragment implements IssueEditTab1View,View.OnClickListener,TokenCompleteTextView.TokenListener<Person>, OnMultipleFileUploaded, AdapterView.OnItemSelectedListener {
    CreateSnagPresenter createSnagPresenter;
    IssueEdittab1Presenter issueEdittab1Presenter;
    CommonService commonService;
    EditText to_be_fixed_by;
    TransparentProgressDialog pd;
    List<GetUserListResponse> userListResponses;
    List<AreaList> areaListsTemp;
    EditText area;
    List<IssueImages> issueImagesList,issueImagesTemp;
    IssueImageAdapater issueImageAdapater;
    List<DisciplineNewCustomClass> disciplineNewCustomClassListTemp;
    List<GetUserListResponse> userDialogListTemp;
    IssueHeader issueHeader;
    List<IssueClosureUsers> issueClosureUserList;
    List<IssueResolveUsers> issueResolveUsersList;
    LinearLayout linear_custom_property;
    List<CustomPropertyDetail> saveCustomPropertyList,saveCustomPropertyListTemp;
    List<CustomPropertyLovDetails> customPropertyLovDetailsList;
    Integer issueId;
    SharedPreferences sharedpreferences;
    List<SpecialisationCustomClass> specialisationCustomClassListTemp;
    EditText specialisation;
    SharedPreferences.Editor editor;
    EditText area_description;
    List<IssueNotificationUsers> issueNotificationUsersList;
    ContactsCompletionView completionView_approver, completionView_authorise_closure,completionView_notify;

    ArrayAdapter<Person> adapter_Approve, adapter_AuthoriseClosure, adapter_notify;
    Person[] personList_Approve, personList_AuthoriseClosure, personList_Notify;



    @Override
    public void getSnagFixedByUsersResponse(UserListResponse response) {
        try{
            // Closed before any parsing, so a throw below never leaves the progress dialog on
            // screen.
            pd.dismiss();


        userListResponses = response.getUserListResponseCollection();
        // A null or empty user list shows no dialog and no message; the progress dialog is just
        // closed.
        if (userListResponses != null && userListResponses.size() != 0) {
            // The previous selection is passed in so the dialog can show it as chosen.
            SnagFixedByDialog snagFixedByDialog = new SnagFixedByDialog(getContext(), userListResponses, getString(R.string.Str_To_Be_Rectified_By),userDialogListTemp);
            snagFixedByDialog.setCancelable(true);
            snagFixedByDialog.setCanceledOnTouchOutside(false);
            snagFixedByDialog.show();
            snagFixedByDialog.setSnagFixedByListener(new SnagFixedByListener() {
                @Override
                public void snagFixedByValueSelected(List<GetUserListResponse> fixedDialogList) {

                    // Only the first selected user is used. An empty selection throws at get(0)
                    // and the catch ends the callback.
                    userDialogListTemp = fixedDialogList;
                    snagEdited();
                    to_be_fixed_by.setText(fixedDialogList.get(0).getUserName());
                    if (issueResolveUsersList==null){
                        issueResolveUsersList = new ArrayList<>();
                        IssueResolveUsers usersList = new IssueResolveUsers();
                        usersList.setOperationId(3);
                        usersList.setLOGIN_NAME(fixedDialogList.get(0).getLoginName());
                        usersList.setUSER_NAME(fixedDialogList.get(0).getUserName());
                        usersList.setUSER_ID(fixedDialogList.get(0).getUserId());
                        issueResolveUsersList.add(usersList);
                    }else {

                        int i=0;
                        // mark every existing resolver for removal before adding the new one
                        for (i=0;i<issueResolveUsersList.size();i++){
                            issueResolveUsersList.get(i).setOperationId(4);
                        }
                        // This always holds after the loop, so the new resolver is always appended
                        // with operation 3, after the old entries marked 4.
                        if (i==issueResolveUsersList.size()){
                            IssueResolveUsers usersList = new IssueResolveUsers();
                            usersList.setOperationId(3);
                            usersList.setLOGIN_NAME(fixedDialogList.get(0).getLoginName());
                            usersList.setUSER_NAME(fixedDialogList.get(0).getUserName());
                            usersList.setUSER_ID(fixedDialogList.get(0).getUserId());
                            issueResolveUsersList.add(usersList);
                        }
                    }
                    // Resolver changes are kept locally even when offline. Only the user-details
                    // lookup needs a connection.
                    if (commonService.checkConnection()) {
                        createSnagPresenter.getUserDetailsPre(fixedDialogList.get(0).getLoginName());
                    }
                }
            });
        }
        }catch (Exception ex){
            Log.d("EditIssueFragment1", "getSnagFixedByUsersResponse: d"+ex.getMessage());
        }
    }
    /**
     * Like the other error callbacks, this ignores the message and only closes the progress
     * dialog.
     */
    @Override
    public void getSnagFixedByUsersError(String error) {
        try {
            pd.dismiss();

        }catch (Exception ex){
            Log.d("EditIssueFragment1", "getSnagFixedByUsersError: "+ex.getMessage());
        }
    }

    @Override
    public void getSnagNotifyUserResponse(UserListResponse userListResponses) {
        try {
            pd.dismiss();
            if (userListResponses != null) {
                this.userListResponses = userListResponses.getUserListResponseCollection();
                // The three arrays share one size and order, one Person per user. They differ only
                // in the role tag given to each Person.
                personList_Notify = new Person[userListResponses.getUserListResponseCollection().size()];
                personList_AuthoriseClosure = new Person[userListResponses.getUserListResponseCollection().size()];
                personList_Approve = new Person[userListResponses.getUserListResponseCollection().size()];

                for (int i = 0; i < userListResponses.getUserListResponseCollection().size(); i++) {
                    personList_Approve[i] = new Person(userListResponses.getUserListResponseCollection().get(i).getLoginName(), userListResponses.getUserListResponseCollection().get(i).getUserName(), userListResponses.getUserListResponseCollection().get(i).getUserId(), "issue_approver", 1, 0);
                }
                for (int i = 0; i < userListResponses.getUserListResponseCollection().size(); i++) {
                    personList_Notify[i] = new Person(userListResponses.getUserListResponseCollection().get(i).getLoginName(), userListResponses.getUserListResponseCollection().get(i).getUserName(), userListResponses.getUserListResponseCollection().get(i).getUserId(), "issue_notify", 1, 0);
                }
                for (int i = 0; i < userListResponses.getUserListResponseCollection().size(); i++) {
                    personList_AuthoriseClosure[i] = new Person(userListResponses.getUserListResponseCollection().get(i).getLoginName(), userListResponses.getUserListResponseCollection().get(i).getUserName(), userListResponses.getUserListResponseCollection().get(i).getUserId(), "issue_authoriseClosure", 1, 0);
                }

                adapter_Approve = new PersonAdapter(getContext(), R.layout.person_layout_defect, personList_Approve);
                completionView_approver.setAdapter(adapter_Approve);
                completionView_approver.setThreshold(0);
                completionView_approver.setTag("Approver");
                // Only the approver field is limited to a single token; the notify and closure
                // fields accept several.
                completionView_approver.setTokenLimit(1);
                completionView_approver.setTokenListener(this);
                completionView_approver.setTokenClickStyle(TokenCompleteTextView.TokenClickStyle.Select);

                adapter_notify = new PersonAdapter(getContext(), R.layout.person_layout_defect, personList_Notify);
                completionView_notify.setAdapter(adapter_notify);
                completionView_notify.setThreshold(0);
                completionView_notify.setTokenListener(this);
                completionView_notify.setTokenClickStyle(TokenCompleteTextView.TokenClickStyle.Select);
                adapter_AuthoriseClosure = new PersonAdapter(getContext(), R.layout.person_layout_defect, personList_AuthoriseClosure);
                completionView_authorise_closure.setAdapter(adapter_AuthoriseClosure);
                completionView_authorise_closure.setThreshold(0);
                completionView_authorise_closure.setTokenListener(this);
                completionView_authorise_closure.setTokenClickStyle(TokenCompleteTextView.TokenClickStyle.Select);

            }

            // Issue details are requested even when the user list is null, so the form still loads
            // without suggestions.
            issueEdittab1Presenter = new IssueEdittab1Presenter(EditIssueFragment1.this);
            issueEdittab1Presenter.getIssueDetails(issueId,"Load");
            // Shown again after the dismiss above. The details callback is expected to close it.
            pd.show();
        }catch (Exception ex){
            Log.d("EditIssueFragment1", "getSnagNotifyUserResponse: "+ex.getMessage());
        }
    }
    @Override
    public void getSnagNotifyUserError(String error) {
        try {
            pd.dismiss();

        }catch (Exception ex){
            Log.d("EditIssueFragment1", "getSnagNotifyUserError: "+ex.getMessage());
        }
    }


    /**
     * The response is not used; only the progress dialog is closed.
     */
    @Override
    public void getSnagUserResponse(UserListResponse response) {
        try{
            pd.dismiss();

        }catch (Exception ex){
            Log.d("EditIssueFragment1", "getSnagUserResponse: "+ex.getMessage());
        }
    }
    @Override
    public void getSnagUserError(String error) {
        try{
            pd.dismiss();

        }catch (Exception ex){
            Log.d("EditIssueFragment1", "getSnagUserError: "+ex.getMessage());
        }
    }



    @Override
    public void getAreaCodeResponse(AreaListResponse areaListResponse) {
        try{
            pd.dismiss();

        // A null area list throws here and is only logged, so no message is shown.
        if (areaListResponse.getAreaList().size() == 0) {
            commonService.showToast(getString(R.string.Str_Area_Not_Available), getContext());
        } else {
            List<AreaList> areaList = areaListResponse.getAreaList();
            SnagAreaDialog snagAreaDialog = new SnagAreaDialog(getContext(), areaList, getString(R.string.Str_Area), areaListsTemp);
            snagAreaDialog.setCancelable(true);
            snagAreaDialog.setCanceledOnTouchOutside(false);
            snagAreaDialog.show();
            snagAreaDialog.setSnagAreaListener(new SnagAreaListener() {
                @Override
                public void snagAreaValueSelected(List<AreaList> areaLists) {
                    // An empty selection clears the shown text only. ORD_AREA_ID, areaListsTemp
                    // and the edited flag keep their earlier values.
                    if (areaLists.size() > 0) {
                        snagEdited();
                        areaListsTemp = areaLists;
                        // With no code only the description is shown. Otherwise the form is
                        // "A1(Ground floor)".
                        if (areaLists.get(0).getAreaCode() == null){
                            area.setText(areaLists.get(0).getAreaDescription());
                        }else {
                            area.setText(areaLists.get(0).getAreaCode() + "(" + areaLists.get(0).getAreaDescription() + ")");
                        }
                        area_description.setText(areaLists.get(0).getAreaDescription());
                        issueHeader.setORD_AREA_ID(areaLists.get(0).getAreaCodeId());
                    } else {
                        area.setText("");
                    }
                }
            });
        }
        }catch (Exception ex){
            Log.d("EditIssueFragment1", "getAreaCodeResponse: "+ex.getMessage());
        }
    }
    @Override
    public void getAreaCodeError(String error) {
        try{
            pd.dismiss();

        }catch (Exception ex){
            Log.d("EditIssueFragment1", "getAreaCodeError: "+ex.getMessage());
        }
    }


    @Override
    public void getDownloadFileResponse(DownloadFileResponse downloadFileResponse) {
        try {
            pd.dismiss();

        // The file is opened only when showError reports no error.
        if (commonService.showError(downloadFileResponse.getErrorMsg(), getContext())) {
            String filePath = downloadFileResponse.getFilePath();
            // keep the path after "TEMP" and its separator
            filePath=filePath.substring((filePath.lastIndexOf("TEMP")+5),filePath.length()).replace("\\", "/");
            commonService.allDownloadDocumentDownloadDocument(filePath,getContext());
        }
        }catch (Exception ex){
            Log.d("EditIssueFragment1", "getDownloadFileResponse: "+ex.getMessage());
        }
    }
    @Override
    public void getDownloadFileResponseBackground(DownloadFileResponse downloadFileResponse) {
        try{
            pd.dismiss();

        if (commonService.showError(downloadFileResponse.getErrorMsg(),getContext())){
            String filePath = downloadFileResponse.getFilePath();
            filePath=filePath.substring((filePath.lastIndexOf("TEMP")+5),filePath.length()).replace("\\", "/");
            String servicePath = sharedpreferences.getString("Server_URL", "");
            // Keeps everything before the character that precedes the first "SVC"
            // (case-sensitive), so "base/SVC/x" becomes "base" and then "base/TEMP/abc/img.jpg".
            // If "SVC" is absent, the end index is -2, substring throws, and the catch below shows
            // nothing.
            servicePath=servicePath.substring(0,servicePath.indexOf("SVC")-1);
            servicePath=servicePath+"/TEMP/"+filePath;
            // The dialog gets both the full server path for display and the relative path.
            IssueViewImageDialog dialog = new IssueViewImageDialog(getContext(),servicePath,"EditIssueFragment1",filePath);
            dialog.show();
        }
        }catch (Exception ex){
            Log.d("EditIssueFragment1", "getDownloadFileResponseBackground: "+ex.getMessage());
        }
    }
    @Override
    public void getDownloadFileError(String error) {
        try {
            pd.dismiss();

        }catch (Exception ex){
            Log.d("EditIssueFragment1", "getDownloadFileError: "+ex.getMessage());
        }
    }


    @Override
    public void getUpdateIssueImage(ProcessResponse processResponse, List<IssueImages> issueImages, String operation) {
        try {
            pd.dismiss();

        // Only the first process detail is checked for errors. An empty detail list throws and is
        // logged.
        if (processResponse.getProcessDetails().get(0).getErrorDetails().size() > 0) {
            commonService.showNucleusError(processResponse.getProcessDetails().get(0).getErrorDetails(), getContext());
        } else {

            commonService.showToast(getString(R.string.Str_Image_Attached_Successfully),getContext());
            // Only an added image triggers a reload, with mode "Removal". Other operations just
            // show the toast.
            if (operation.equalsIgnoreCase("Add Image")){
                issueEdittab1Presenter = new IssueEdittab1Presenter(EditIssueFragment1.this);
                issueEdittab1Presenter.getIssueDetails(issueId,"Removal");
                pd.show();
            }

        }
        }catch (Exception ex){
            Log.d("EditIssueFragment1", "getUpdateSnagImage: "+ex.getMessage());
        }
    }
    @Override
    public void getIssueUpdateImageResponse(ProcessResponse processResponse, String operation, int currentPosition) {
        try{
            pd.dismiss();

        if (processResponse.getProcessDetails().get(0).getErrorDetails().size() > 0) {
            commonService.showNucleusError(processResponse.getProcessDetails().get(0).getErrorDetails(), getContext());
        } else {
            // Only a deletion changes the adapter, by dropping the item at currentPosition. Other
            // operations only close the progress dialog.
            if (operation.equalsIgnoreCase("DeleteImage")) {
                commonService.showToast(getString(R.string.Str_Image_Removed_Successfully),getContext());
                if (issueImageAdapater!=null) {
                    issueImageAdapater.refreshData(currentPosition);
                }
            }

        }
        }catch (Exception ex){
            Log.d("EditIssueFragment1", "getSnagUpdateImageResponse: "+ex.getMessage());
        }
    }
    @Override
    public void getIssueUpdateError(String error) {
        try {
            pd.dismiss();

        }catch (Exception ex){
            Log.d("EditIssueFragment1", "getSnagUpdateError: "+ex.getMessage());
        }
    }


    @Override
    public void getIssueUpdateResponse(ProcessResponse processResponse) {
        try {
            pd.dismiss();

        if (processResponse.getProcessDetails().get(0).getErrorDetails().size() > 0) {
            if (processResponse.getProcessDetails().get(0).getErrorDetails().size() > 0) {
                commonService.showNucleusError(processResponse.getProcessDetails().get(0).getErrorDetails(), getContext());
            }
        } else {
            commonService.showToast(getString(R.string.Str_Issue_Updated_Successfully),getContext());
            
            // All selections, pending operations and custom property views are reset before the
            // reload. Otherwise entries already saved would be sent again and property views would
            // be added twice. Any of these lists being null throws, the catch logs it, and no
            // reload happens.
            issueHeader = null;
            issueHeader = new IssueHeader();
            issueResolveUsersList.clear();
            issueNotificationUsersList.clear();
            issueClosureUserList.clear();
            userDialogListTemp.clear();
            disciplineNewCustomClassListTemp.clear();
            areaListsTemp.clear();
            issueImagesList.clear();
            saveCustomPropertyList.clear();
            saveCustomPropertyListTemp.clear();
            customPropertyLovDetailsList.clear();
            linear_custom_property.removeAllViews();
            editor = sharedpreferences.edit();
            // The edit-page status key is removed only after a successful update, so a failed
            // update leaves it in place.
            editor.remove("defectNcrEditPageStatus");
            editor.apply();
            issueEdittab1Presenter = new IssueEdittab1Presenter(EditIssueFragment1.this);
            issueEdittab1Presenter.getIssueDetails(issueId,"Load");
            pd.show();
       
        }
        }catch (Exception ex){
            Log.d("EditIssueFragment1", "getSnagUpdateResponse: "+ex.getMessage());
        }
    }
    @Override
    public void getUpdateError(String error) {
        try{
            pd.dismiss();

        }catch (Exception ex){
            Log.d("EditIssueFragment1", "getUpdateError: "+ex.getMessage());
        }
    }


    @Override
    public void getManageFileResponse(ManageFileResponse manageFileResponse) {
        try{
            pd.dismiss();
        if (commonService.showError(manageFileResponse.getErrorMsg(),getContext())){
            int i=0;
            // FILE_ID is matched to images by position, so the file response must list files in
            // the same order as issueImagesTemp and have no more entries than it. Extra response
            // entries throw and skip the update below.
            while (i<manageFileResponse.getFileResponse().size()){
                issueImagesTemp.get(i).setFILE_ID(manageFileResponse.getFileResponse().get(i).getFileID());
                i++;
            }
            issueEdittab1Presenter = new IssueEdittab1Presenter(EditIssueFragment1.this);
            // The "Add Image" operation is what makes getUpdateIssueImage reload the issue details
            // after a successful attach.
            issueEdittab1Presenter.updateIssuedetails(issueId,null,null,issueImagesTemp,null,"Add Image",0);
            pd.show();
        }
        }catch (Exception ex){
            Log.d("EditIssueFragment1", "getManageFileResponse: "+ex.getMessage());
        }

    }
    @Override
    public void getManageFileError(String error) {
        try {
            pd.dismiss();

        }catch (Exception ex){
            Log.d("EditIssueFragment1", "getManageFileError: "+ex.getMessage());
        }
    }


    @Override
    public void getSpecialisationResponse(DataResponse dataResponse) {
        try{
            pd.dismiss();
        if (dataResponse.getProcessDetails().get(0).getErrorDetails().size() > 0) {
            commonService.showNucleusError(dataResponse.getProcessDetails().get(0).getErrorDetails(), getContext());
        }else {
            SpecialisationCustomClass specialisationCustomClass = new SpecialisationCustomClass();
            List<SpecialisationCustomClass> specialisationCustomClassList=(List<SpecialisationCustomClass>) commonService.parseNucluesData(dataResponse.getDataList().getSPECIALISATION_MASTER(), specialisationCustomClass);
            // A null parse result is treated as empty, so the user sees the not-available toast
            // instead of an empty dialog.
            if (specialisationCustomClassList==null){
                specialisationCustomClassList=new ArrayList<>();
            }
            Log.d("EditIssueFragment1", "getSpecialisationResponse: "+specialisationCustomClassList);
            if (specialisationCustomClassList.size()==0){
                commonService.showToast(getString(R.string.Str_Specialisation_Is_Not_Available),getContext());
            }else {
                SpecialisationDialog specialisationDialog = new SpecialisationDialog(getContext(),specialisationCustomClassList,specialisationCustomClassListTemp,getString(R.string.Str_Specialisation));
                specialisationDialog.show();
                specialisationDialog.setSpecialisationListener(new SpecialisationDialogListener() {
                    @Override
                    public void getSpecialisationListenerValue(List<SpecialisationCustomClass> listValue) {
                        // The list is refilled in place and only its first entry is used. An empty
                        // selection throws at get(0) and is logged.
                        specialisationCustomClassListTemp.clear();
                       specialisationCustomClassListTemp.addAll(listValue);
                        specialisation.setText(specialisationCustomClassListTemp.get(0).getSPECIALISATION_NAME());
                        issueHeader.setSPECIALISATION_ID(specialisationCustomClassListTemp.get(0).getSPECIALISATION_ID());
                        snagEdited();
                    }
                });
            }
        }
        }catch (Exception ex){
            Log.d("EditIssueFragment1", "getSpecialisationResponse: "+ex.getMessage());
        }

    }


}
