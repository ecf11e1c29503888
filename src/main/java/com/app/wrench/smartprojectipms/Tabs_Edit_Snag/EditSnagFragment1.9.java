package com.app.wrench.smartprojectipms.Tabs_Edit_Snag;

import android.app.DatePickerDialog;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.DisciplineDialog;
import com.app.wrench.smartprojectipms.R;
import com.app.wrench.smartprojectipms.SnagAreaDialog;
import com.app.wrench.smartprojectipms.SnagFixedByDialog;
import com.app.wrench.smartprojectipms.TokenAutoComplete.Person;
import com.app.wrench.smartprojectipms.TokenAutoComplete.TokenCompleteTextView;
import com.app.wrench.smartprojectipms.TransparentProgressDialog;
import com.app.wrench.smartprojectipms.customDataClasses.DisciplineNewCustomClass;
import com.app.wrench.smartprojectipms.customDataClasses.SnagDetails.SnagResolveCustomUsers;
import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploaded;
import com.app.wrench.smartprojectipms.interfaces.SnagAreaListener;
import com.app.wrench.smartprojectipms.interfaces.SnagDisciplineListener;
import com.app.wrench.smartprojectipms.interfaces.SnagFixedByListener;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.GetUserDetailsResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.SnagHeader;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.UserDetailsListResponse;
import com.app.wrench.smartprojectipms.model.Masters.GetMasterDataResponse;
import com.app.wrench.smartprojectipms.model.Utilities.AreaList;
import com.app.wrench.smartprojectipms.model.Utilities.AreaListResponse;
import com.app.wrench.smartprojectipms.model.Utilities.UserListResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetUserListResponse;
import com.app.wrench.smartprojectipms.presenter.CreateSnagPresenter;
import com.app.wrench.smartprojectipms.view.SnagEditTab1View;
import java.util.ArrayList;
import java.util.List;

/**
 * First tab of the snag edit screen. Each presenter callback first dismisses the progress dialog,
 * then either opens a picker or fills a field. Any exception is only logged, so a failed response
 * leaves the form as it was.
 */
public class EditSnagFragment1 extends Fragment implements SnagEditTab1View, View.OnClickListener,
        TokenCompleteTextView.TokenListener<Person>, OnMultipleFileUploaded, AdapterView.OnItemSelectedListener {

    EditText agency;
    EditText area_description;
    EditText to_be_fixed_by;
    EditText discipline;
    EditText area;

    CommonService commonService;
    TransparentProgressDialog pd;
    CreateSnagPresenter createSnagPresenter;
    DatePickerDialog dialog;
    SnagHeader snagHeader;
    List<GetUserListResponse> userListResponses;
    List<DisciplineNewCustomClass> disciplineNewCustomClassList;
    List<AreaList> areaListsTemp;
    List<SnagResolveCustomUsers> snagResolveCustomUsersList;
    List<GetUserListResponse> userDialogListTemp;
    List<DisciplineNewCustomClass> disciplineNewCustomClassListTemp;
    List<UserDetailsListResponse> userDetailsResponseList;
    int origin_id;

    @Override
    public void getAreaCodeResponse(final AreaListResponse areaListResponse) {
        try {
            pd.dismiss();
            // A null area list throws here and is only logged, so the user sees no toast in that
            // case.
            if(areaListResponse.getAreaList().size()==0){
                commonService.showToast(getString(R.string.Str_Area_Not_Available),getContext());
            }
            else {
                final List<AreaList> areaListList = areaListResponse.getAreaList();
                // The previous area selection is passed back in with the fresh list.
                SnagAreaDialog snagAreaDialog = new SnagAreaDialog(
                        getContext(), areaListList, getString(R.string.Str_Area), areaListsTemp);
                // The back key can close the picker, but a tap outside it cannot.
                snagAreaDialog.setCancelable(true);
                snagAreaDialog.setCanceledOnTouchOutside(false);
                snagAreaDialog.show();
                snagAreaDialog.setSnagAreaListener(new SnagAreaListener() {
                    @Override
                    public void snagAreaValueSelected(List<AreaList> areaListTemp) {
                        if (areaListTemp.size() > 0) {
                            areaListsTemp = areaListTemp;
                            snagEdited();
                            // With an area code the field reads code(description), for example
                            // "A1" and "North" give "A1(North)". Without one it shows only the
                            // description.
                            if (areaListTemp.get(0).getAreaCode() != null) {
                                area.setText(areaListTemp.get(0).getAreaCode() + "(" + areaListTemp.get(0).getAreaDescription() + ")");
                            }
                            else {
                                area.setText(areaListTemp.get(0).getAreaDescription());
                            }
                            area_description.setText(areaListTemp.get(0).getAreaDescription());
                            // The header takes the area id of the first selected entry only.
                            snagHeader.setORD_AREA_ID(areaListTemp.get(0).getAreaCodeId());
                        } else {
                            area.setText("");
                        }
                    }
                });
            }
        }
        catch (Exception e){
            Log.d("EditSnagFragment1", "getAreaCodeResponse: "+ e.getMessage() );
        }
    }

    @Override
    public void getAreaCodeError(String error) {
        try {
            // Error callbacks only close the progress dialog. The error text is neither shown nor
            // logged.
            pd.dismiss();
        }
        catch (Exception e){
            Log.d("EditSnagFragment1", "getAreaCodeError: "+ e.getMessage() );
        }
    }

    @Override
    public void getMasterDataResponse(final GetMasterDataResponse ddnResponse) {
        try {
            pd.dismiss();
            // When ORIGIN is null nothing happens and no toast is shown. The list is cleared
            // before rebuilding so that opening the picker again does not duplicate rows.
            if(ddnResponse.getDataList().getORIGIN()!=null) {
                disciplineNewCustomClassList.clear();
                for (int i = 0; i < ddnResponse.getDataList().getORIGIN().size(); i++) {
                    DisciplineNewCustomClass disciplineNewCustomClass = new DisciplineNewCustomClass();
                    // Each ORIGIN row is a list of field-name/value pairs. Pairs with a null value
                    // are skipped, so the matching property keeps its default.
                    for (int j = 0; j < ddnResponse.getDataList().getORIGIN().get(i).size(); j++) {
                        if (ddnResponse.getDataList().getORIGIN().get(i).get(j).getValue() != null) {
                            if (ddnResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("ORIGIN_ID")) {
                                // Integer.valueOf throws on a non-numeric value. The catch below
                                // then logs it, no dialog opens, and the list stays cleared and
                                // partly filled.
                                disciplineNewCustomClass.setORIGIN_ID(Integer.valueOf(ddnResponse.getDataList().getORIGIN().get(i).get(j).getValue()));
                            }
                            if (ddnResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("ORIGIN")) {
                                disciplineNewCustomClass.setORIGIN(Integer.valueOf(ddnResponse.getDataList().getORIGIN().get(i).get(j).getValue()));
                            }
                            if (ddnResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("ORIGIN_STR")) {
                                disciplineNewCustomClass.setORIGIN_STR(ddnResponse.getDataList().getORIGIN().get(i).get(j).getValue());
                            }
                            if (ddnResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("ORIGIN_TYPE")) {
                                disciplineNewCustomClass.setORIGIN_TYPE(ddnResponse.getDataList().getORIGIN().get(i).get(j).getValue());
                            }
                            if (ddnResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("ORIGIN_CODE")) {
                                disciplineNewCustomClass.setORIGIN_CODE(ddnResponse.getDataList().getORIGIN().get(i).get(j).getValue());
                            }
                            if (ddnResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("ORIGIN_NAME")) {
                                disciplineNewCustomClass.setORIGIN_NAME(ddnResponse.getDataList().getORIGIN().get(i).get(j).getValue());
                            }
                            if (ddnResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("ADDR1")) {
                                disciplineNewCustomClass.setADDR1(ddnResponse.getDataList().getORIGIN().get(i).get(j).getValue());
                            }
                            if (ddnResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("ADDR2")) {
                                disciplineNewCustomClass.setADDR2(ddnResponse.getDataList().getORIGIN().get(i).get(j).getValue());
                            }
                            if (ddnResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("ADDR3")) {
                                disciplineNewCustomClass.setADDR3(ddnResponse.getDataList().getORIGIN().get(i).get(j).getValue());
                            }
                            if (ddnResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("CITY")) {
                                disciplineNewCustomClass.setCITY(ddnResponse.getDataList().getORIGIN().get(i).get(j).getValue());
                            }
                            if (ddnResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("PHONE")) {
                                disciplineNewCustomClass.setPHONE(ddnResponse.getDataList().getORIGIN().get(i).get(j).getValue());
                            }
                            if (ddnResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("MOBILE")) {
                                disciplineNewCustomClass.setMOBILE(ddnResponse.getDataList().getORIGIN().get(i).get(j).getValue());
                            }
                            if (ddnResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("FAX")) {
                                disciplineNewCustomClass.setFAX(ddnResponse.getDataList().getORIGIN().get(i).get(j).getValue());
                            }
                            if (ddnResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("EMAIL")) {
                                disciplineNewCustomClass.setEMAIL(ddnResponse.getDataList().getORIGIN().get(i).get(j).getValue());
                            }
                            if (ddnResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("DOC_ORIGIN")) {
                                disciplineNewCustomClass.setDOC_ORIGIN(ddnResponse.getDataList().getORIGIN().get(i).get(j).getValue());
                            }
                            if (ddnResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("SRV_ID")) {
                                disciplineNewCustomClass.setSRV_ID(Integer.valueOf(ddnResponse.getDataList().getORIGIN().get(i).get(j).getValue()));
                            }
                            if (ddnResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("USED_IN_DOCCAT")) {
                                disciplineNewCustomClass.setUSED_IN_DOCCAT(Integer.valueOf(ddnResponse.getDataList().getORIGIN().get(i).get(j).getValue()));
                            }
                            if (ddnResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("LAST_EDITED_BY")) {
                                disciplineNewCustomClass.setLAST_EDITED_BY(ddnResponse.getDataList().getORIGIN().get(i).get(j).getValue());
                            }
                            if (ddnResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("LAST_EDITED_ON")) {
                                disciplineNewCustomClass.setLAST_EDITED_ON(ddnResponse.getDataList().getORIGIN().get(i).get(j).getValue());
                            }
                            if (ddnResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("MAXIMUM_ALLOWED_FILE_SIZE")) {
                                disciplineNewCustomClass.setMAXIMUM_ALLOWED_FILE_SIZE(Integer.valueOf(ddnResponse.getDataList().getORIGIN().get(i).get(j).getValue()));
                            }
                        }
                    }
                    // One object is added per row even if none of its fields matched, so the empty
                    // check below only fires when ORIGIN itself is empty.
                    disciplineNewCustomClassList.add(disciplineNewCustomClass);
                }

                if(disciplineNewCustomClassList.size()==0){
                    commonService.showToast(getString(R.string.Str_discipline_Code_Not_Avilable),getContext());
                }
                else {
                    // The last chosen disciplines are passed back in with the new list.
                    final DisciplineDialog disciplineDialog = new DisciplineDialog(
                            getContext(), disciplineNewCustomClassList, getString(R.string.Str_Discipline), disciplineNewCustomClassListTemp);
                    disciplineDialog.setCancelable(true);
                    disciplineDialog.setCanceledOnTouchOutside(false);
                    disciplineDialog.show();
                    disciplineDialog.setDisciplineListener(new SnagDisciplineListener() {
                        @Override
                        public void snagDisciplineValueSelected(List<DisciplineNewCustomClass> disciplineNewCustomClassListTemp) {
                            if (disciplineNewCustomClassListTemp.size() > 0) {
                                EditSnagFragment1.this.disciplineNewCustomClassListTemp = disciplineNewCustomClassListTemp;
                                // The text is shown as code(name), for example code "CIV" and name
                                // "Civil" give "CIV(Civil)". Only the first selected entry is
                                // used.
                                discipline.setText(disciplineNewCustomClassListTemp.get(0).getORIGIN_CODE() + "(" + disciplineNewCustomClassListTemp.get(0).getORIGIN_NAME() + ")");
                                snagEdited();
                                // The origin id is kept both on the fragment and on the snag
                                // header.
                                origin_id = disciplineNewCustomClassListTemp.get(0).getORIGIN_ID();
                                snagHeader.setORIGIN_ID(disciplineNewCustomClassListTemp.get(0).getORIGIN_ID());
                            }

                        }
                    });
                }
            }
        }catch (Exception e){
            Log.d("EditSnagFragment1", "getMasterDataResponse: "+ e.getMessage() );
        }
    }

    @Override
    public void getMasterDataError(String error) {
        try {
            pd.dismiss();
        }
        catch (Exception e){
            Log.d("EditSnagFragment1", "getMasterDataError: "+ e.getMessage() );
        }
    }

    @Override
    public void getSnagFixedByUsersResponse(UserListResponse uln) {
        try {
            pd.dismiss();
            // The response list is stored on the fragment even when it is null or empty.
            userListResponses = uln.getUserListResponseCollection();
            // A null or empty user list opens nothing and, unlike area and discipline, shows no
            // toast.
            if (userListResponses != null && userListResponses.size() != 0) {
                // The previous user selection is passed back in so the dialog receives it again.
                SnagFixedByDialog snagFixedByDialog = new SnagFixedByDialog(
                        getContext(),
                        userListResponses,
                        getString(R.string.Str_To_Be_Rectified_By),
                        userDialogListTemp);

                snagFixedByDialog.setCancelable(true);
                snagFixedByDialog.setCanceledOnTouchOutside(false);
                snagFixedByDialog.show();
                snagFixedByDialog.setSnagFixedByListener(new SnagFixedByListener() {
                            @Override
                            public void snagFixedByValueSelected(List<GetUserListResponse> userDialogListTemp) {
                                // The dialog must hand back at least one user. Index 0 is read
                                // with no size check, and this callback runs after the outer try
                                // has returned, so an exception here is not caught by it.
                                EditSnagFragment1.this.userDialogListTemp = userDialogListTemp;
                                // The field shows the user name, while the resolve entry below
                                // also records the login name and user id.
                                to_be_fixed_by.setText(userDialogListTemp.get(0).getUserName());
                                snagEdited();

                                // The first pick creates the list with the chosen user under
                                // operation 3. Later picks set every earlier entry to operation 4
                                // and append the new user under operation 3, so the list only
                                // grows and holds exactly one operation-3 entry.
                                if (snagResolveCustomUsersList == null) {
                                    snagResolveCustomUsersList = new ArrayList<>();
                                    SnagResolveCustomUsers snagResolveUser = new SnagResolveCustomUsers();
                                    snagResolveUser.setOperationId(3);
                                    snagResolveUser.setLOGIN_NAME(userDialogListTemp.get(0).getLoginName());
                                    snagResolveUser.setUSER_NAME(userDialogListTemp.get(0).getUserName());
                                    snagResolveUser.setUSER_ID(userDialogListTemp.get(0).getUserId());

                                    snagResolveCustomUsersList.add(snagResolveUser);
                                } else {
                                    // existing users are marked with operation 4 before the new one is added
                                    int i;
                                    for (i = 0; i < snagResolveCustomUsersList.size(); i++) {
                                        snagResolveCustomUsersList.get(i).setOperationId(4);
                                    }

                                    // The loop above always ends with i equal to the list size, so
                                    // the new user is always appended here.
                                    if (i == snagResolveCustomUsersList.size()) {
                                        SnagResolveCustomUsers snagResolveUser = new SnagResolveCustomUsers();
                                        snagResolveUser.setOperationId(3);
                                        snagResolveUser.setLOGIN_NAME(userDialogListTemp.get(0).getLoginName());
                                        snagResolveUser.setUSER_NAME(userDialogListTemp.get(0).getUserName());
                                        snagResolveUser.setUSER_ID(userDialogListTemp.get(0).getUserId());

                                        snagResolveCustomUsersList.add(snagResolveUser);
                                    }
                                }
                                // The user details request is made only when online. Its response
                                // sets the agency field from the first returned entry.
                                if(commonService.checkConnection()){
                                    createSnagPresenter.getUserDetailsPre(userDialogListTemp.get(0).getLoginName());
                                }
                            }
                        });

            }
        }
        catch (Exception e){
            Log.d("EditSnagFragment1", "getSnagFixedByUsersResponse: d"+ e.getMessage() );
        }
    }

    @Override
    public void getSnagFixedByUsersError(String error) {
        try {
            pd.dismiss();
        }
        catch (Exception e){
            Log.d("EditSnagFragment1", "getSnagFixedByUsersError: "+ e.getMessage() );
        }
    }

    @Override
    public void getSnagUserResponse(UserListResponse snagByUserResponse) {
        try {
            // The response body is ignored and only the progress dialog is closed.
            pd.dismiss();
        }
        catch (Exception e){
            Log.d("EditSnagFragment1", "getSnagUserResponse: "+ e.getMessage() );
        }
    }

    @Override
    public void getSnagUserError(String error) {
        try {
            pd.dismiss();
        }
        catch (Exception e){
            Log.d("EditSnagFragment1", "getSnagUserError: "+ e.getMessage() );
        }
    }

    @Override
    public void getUserDetailResponseView(GetUserDetailsResponse getUserDetailsResponse) {
        try {
            pd.dismiss();
            if(getUserDetailsResponse!=null){
                userDetailsResponseList=getUserDetailsResponse.getUserDetailsListResponse();
                // Only the first entry is used. A null or empty list leaves the agency field
                // unchanged.
                if(userDetailsResponseList!=null && userDetailsResponseList.size()!=0){
                    agency.setText(userDetailsResponseList.get(0).getOriginName());
                }
            }
        }
        catch (Exception e){
            Log.d("EditSnagFragment1", "getUserDetailResponseView: "+ e.getMessage() );
        }
    }

    @Override
    public void getUserDetailResponseError(String error) {
        try {
            pd.dismiss();
        }catch (Exception e){
            Log.d("EditSnagFragment1", "getUserDetailResponseError: "+ e.getMessage() );
        }
    }

}
