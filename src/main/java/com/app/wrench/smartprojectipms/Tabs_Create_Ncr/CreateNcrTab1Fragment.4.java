package com.app.wrench.smartprojectipms.Tabs_Create_Ncr;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.DisciplineDialog;
import com.app.wrench.smartprojectipms.GroupsDialog;
import com.app.wrench.smartprojectipms.R;
import com.app.wrench.smartprojectipms.TokenAutoComplete.ContactsCompletionView;
import com.app.wrench.smartprojectipms.TokenAutoComplete.Person;
import com.app.wrench.smartprojectipms.TokenAutoComplete.PersonAdapter;
import com.app.wrench.smartprojectipms.TokenAutoComplete.TokenCompleteTextView;
import com.app.wrench.smartprojectipms.TransparentProgressDialog;
import com.app.wrench.smartprojectipms.customDataClasses.DisciplineNewCustomClass;
import com.app.wrench.smartprojectipms.customDataClasses.SnagGroupListCustomClass;
import com.app.wrench.smartprojectipms.interfaces.CreateNcrView;
import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploaded;
import com.app.wrench.smartprojectipms.interfaces.SnagDisciplineListener;
import com.app.wrench.smartprojectipms.interfaces.SnagGroupListener;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.GetSnagGroupListResponse;
import com.app.wrench.smartprojectipms.model.Masters.GetMasterDataResponse;
import com.app.wrench.smartprojectipms.model.Utilities.UserListResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetUserListResponse;
import com.app.wrench.smartprojectipms.presenter.CreateNcrPresenter;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Screen for the first tab of NCR creation. Each presenter callback below first dismisses the
 * shared progress dialog and then, if there is any, handles the payload.
 */
public class CreateNcrTab1Fragment  extends Fragment implements CreateNcrView, View.OnClickListener,
        OnMultipleFileUploaded, TokenCompleteTextView.TokenListener<Person>,
        AdapterView.OnItemSelectedListener {



    CreateNcrPresenter createNcrPresenter;
    CommonService commonService;
    TransparentProgressDialog pd;

    /**
     * This is static, so the value is shared by every instance of this fragment and outlives any
     * one of them. It holds the status of the first process detail from the last create response.
     */
    static int process_status;



    List<DisciplineNewCustomClass> disciplineNewCustomClassList;
    List<DisciplineNewCustomClass> disciplineNewCustomClassListTemp;

    List<SnagGroupListCustomClass> snagGroupListCustomClassListTemp;
    EditText discipline;

    String str_user_name;


    int user_id;

    String str_login_name_send;
    Person[] personList_Approver,personList_Notify,personList_AuthoriseClosure;
    ContactsCompletionView completionView_approver,completionView_notify,completionView_authorise_closure;
    List<GetUserListResponse> userListResponses;


    ArrayAdapter<Person> adapter_approver,adapter_notify,adapter_AuthoriseClosure;


    int origin_id;



    @Override
    public void getNewDisciplineResponse(GetMasterDataResponse getMasterDataResponse) {

        // Only NumberFormatException is caught here. A non-numeric ORIGIN_ID, ORIGIN, SRV_ID,
        // USED_IN_DOCCAT or MAXIMUM_ALLOWED_FILE_SIZE stops parsing. Rows added before it stay in
        // the list, and no dialog is shown.
        try {
            pd.dismiss();

            if (getMasterDataResponse != null) {

                if (getMasterDataResponse.getDataList().getORIGIN() != null) {

                // Each ORIGIN row is a list of field-name/value pairs, and each row becomes one
                // DisciplineNewCustomClass.
                for (int i = 0; i < getMasterDataResponse.getDataList().getORIGIN().size(); i++) {
                    DisciplineNewCustomClass disciplineNewCustomClass = new DisciplineNewCustomClass();

                    for (int j = 0; j < getMasterDataResponse.getDataList().getORIGIN().get(i).size(); j++) {


                        // Pairs with a null value are skipped, so that field keeps its default.
                        // Field names match without regard to case, and names that are not listed
                        // are ignored.
                        if (getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getValue() != null) {

                            if (getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("ORIGIN_ID")) {
                                disciplineNewCustomClass.setORIGIN_ID(Integer.valueOf(getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getValue()));

                            }
                            if (getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("ORIGIN")) {
                                disciplineNewCustomClass.setORIGIN(Integer.valueOf(getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getValue()));

                            }
                            if (getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("ORIGIN_STR")) {
                                disciplineNewCustomClass.setORIGIN_STR(getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getValue());

                            }

                            if (getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("ORIGIN_TYPE")) {
                                disciplineNewCustomClass.setORIGIN_TYPE(getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getValue());
                            }
                            if (getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("ORIGIN_CODE")) {
                                disciplineNewCustomClass.setORIGIN_CODE(getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getValue());
                            }
                            if (getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("ORIGIN_NAME")) {
                                disciplineNewCustomClass.setORIGIN_NAME(getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getValue());
                            }
                            if (getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("ADDR1")) {
                                disciplineNewCustomClass.setADDR1(getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getValue());
                            }

                            if (getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("ADDR2")) {
                                disciplineNewCustomClass.setADDR2(getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getValue());
                            }
                            if (getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("ADDR3")) {
                                disciplineNewCustomClass.setADDR3(getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getValue());
                            }

                            if (getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("CITY")) {
                                disciplineNewCustomClass.setCITY(getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getValue());
                            }

                            if (getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("PHONE")) {
                                disciplineNewCustomClass.setPHONE(getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getValue());
                            }

                            if (getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("MOBILE")) {
                                disciplineNewCustomClass.setMOBILE(getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getValue());
                            }
                            if (getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("FAX")) {
                                disciplineNewCustomClass.setFAX(getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getValue());
                            }
                            if (getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("EMAIL")) {
                                disciplineNewCustomClass.setEMAIL(getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getValue());
                            }

                            if (getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("DOC_ORIGIN")) {
                                disciplineNewCustomClass.setDOC_ORIGIN(getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getValue());
                            }
                            if (getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("SRV_ID")) {
                                disciplineNewCustomClass.setSRV_ID(Integer.valueOf(getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getValue()));
                            }

                            if (getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("USED_IN_DOCCAT")) {
                                disciplineNewCustomClass.setUSED_IN_DOCCAT(Integer.valueOf(getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getValue()));
                            }

                            if (getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("LAST_EDITED_BY")) {
                                disciplineNewCustomClass.setLAST_EDITED_BY(getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getValue());
                            }

                            if (getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("LAST_EDITED_ON")) {
                                disciplineNewCustomClass.setLAST_EDITED_ON(getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getValue());
                            }
                            if (getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("MAXIMUM_ALLOWED_FILE_SIZE")) {
                                disciplineNewCustomClass.setMAXIMUM_ALLOWED_FILE_SIZE(Integer.valueOf(getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getValue()));
                            }


                        }
                    }

                    // The list is not cleared in this method, so each response appends its rows to
                    // those left by earlier calls.
                    disciplineNewCustomClassList.add(disciplineNewCustomClass);
                }

                // An empty list shows a toast instead of the dialog.
                if(disciplineNewCustomClassList.size()==0){
                    commonService.showToast(getString(R.string.Str_discipline_Code_Not_Avilable),getContext());

                }else {
                    // The previous selection is passed in so the dialog can start from it.
                    DisciplineDialog disciplineDialog = new DisciplineDialog(getContext(), disciplineNewCustomClassList, getString(R.string.Str_Discipline),disciplineNewCustomClassListTemp);
                    disciplineDialog.setCancelable(true);
                    disciplineDialog.setCanceledOnTouchOutside(false);
                    disciplineDialog.show();
                    disciplineDialog.setDisciplineListener(new SnagDisciplineListener() {
                        @Override
                        public void snagDisciplineValueSelected(List<DisciplineNewCustomClass> disciplineNewCustomClassListStr) {
                            // An empty selection leaves the field text and origin_id as they were.
                            // Only the first selected entry is used.
                            if (disciplineNewCustomClassListStr.size() > 0) {
                                disciplineNewCustomClassListTemp = disciplineNewCustomClassListStr;
                                // The text is the code followed by the name in brackets. For
                                // example, code "C1" and name "Civil" show as "C1(Civil)".
                                discipline.setText(disciplineNewCustomClassListStr.get(0).getORIGIN_CODE()+"("+disciplineNewCustomClassListStr.get(0).getORIGIN_NAME()+")");

                                origin_id=disciplineNewCustomClassListStr.get(0).getORIGIN_ID();



                            }

                        }
                    });
                }
            }
        }
        }catch (NumberFormatException e){

            e.printStackTrace();
        }
    }


    /**
     * Errors only hide the progress dialog. The message is not shown to the user.
     */
    @Override
    public void getNewDisciplineError(String message) {

        try {
            pd.dismiss();

        } catch (Exception e) {
            e.printStackTrace();
            ;

        }
    }

    /**
     * The payload is ignored here. The only effect is hiding the progress dialog.
     */
    @Override
    public void getFixedByUsersResponse(UserListResponse userListResponse) {

        try {
            pd.dismiss();

        } catch (Exception e) {
            e.printStackTrace();
            ;

        }
    }




    @Override
    public void getFixedByUsersError(String message) {

        try {
            pd.dismiss();

        } catch (Exception e) {
            e.printStackTrace();
            ;

        }


    }

    @Override
    public void getUserResponse(UserListResponse userListResponse) {

        try {
            pd.dismiss();
            // A null response leaves the three pickers as they were.
            if (userListResponse != null) {

                userListResponses = userListResponse.getUserListResponseCollection();
                // Three separate arrays are built from the same user list, one per picker. Each
                // has its own Person objects, and the role string passed to Person differs by
                // picker.
                personList_Approver = new Person[userListResponse.getUserListResponseCollection().size()];
                personList_Notify = new Person[userListResponse.getUserListResponseCollection().size()];
                personList_AuthoriseClosure = new Person[userListResponse.getUserListResponseCollection().size()];

                for (int i = 0; i < userListResponse.getUserListResponseCollection().size(); i++) {
                    Person persons = new Person(userListResponse.getUserListResponseCollection().get(i).getLoginName(), userListResponse.getUserListResponseCollection().get(i).getUserName(), userListResponse.getUserListResponseCollection().get(i).getUserId(), "snag_approver",0,0);
                    personList_Approver[i] = persons;
                }

                for (int i = 0; i < userListResponse.getUserListResponseCollection().size(); i++) {
                    Person persons = new Person(userListResponse.getUserListResponseCollection().get(i).getLoginName(), userListResponse.getUserListResponseCollection().get(i).getUserName(), userListResponse.getUserListResponseCollection().get(i).getUserId(), "snag_notify",0,0);
                    personList_Notify[i] = persons;
                }
                for (int i = 0; i < userListResponse.getUserListResponseCollection().size(); i++) {
                    Person persons = new Person(userListResponse.getUserListResponseCollection().get(i).getLoginName(), userListResponse.getUserListResponseCollection().get(i).getUserName(), userListResponse.getUserListResponseCollection().get(i).getUserId(), "snag_authoriseClosure",0,0);
                    personList_AuthoriseClosure[i] = persons;
                }
                adapter_approver = new PersonAdapter(getContext(), R.layout.person_layout_defect, personList_Approver);
                completionView_approver.setAdapter(adapter_approver);
                completionView_approver.setThreshold(0);
                // Only the approver view gets a tag. The notify and closure views stay untagged.
                completionView_approver.setTag("Approver");
                completionView_approver.setTokenListener(this);
                completionView_approver.setTokenClickStyle(TokenCompleteTextView.TokenClickStyle.Select);
                // The approver picker holds at most one token. It starts with the logged-in user,
                // built from the fields held in this fragment.
                completionView_approver.setTokenLimit(1);
                Person loginPerson = new Person(str_login_name_send, str_user_name, user_id, "snag_approver",0,0);
                completionView_approver.addObjectAsync(loginPerson);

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
        } catch(Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public void getUserError(String message) {

        try {
            pd.dismiss();

        } catch (Exception e) {
            e.printStackTrace();
            ;

        }
    }


    @Override
    public void getCreateNcrResponseView(ProcessResponse processResponse) {

        try {
            pd.dismiss();
            if (processResponse != null) {
                // Only the first process detail is read, for both the status and the error list.
                process_status=processResponse.getProcessDetails().get(0).getProcessStatus();

            }

            // Any error detail is shown and blocks navigation. The next screen opens only when the
            // error list is empty.
            if (processResponse.getProcessDetails().get(0).getErrorDetails().size() > 0) {
                commonService.showNucleusErrorDefectAndNcr(processResponse.getProcessDetails().get(0).getErrorDetails(),getContext());
            } else {
                navigateToNextActivity();
            }
        }catch(Exception e){

        }
    }

    @Override
    public void getCreateNcrResponseError(String message) {

        try {
            pd.dismiss();

        } catch (Exception e) {
            e.printStackTrace();
            ;

        }
    }

    @Override
    public void getNcrGroupListResp(GetSnagGroupListResponse getSnagGroupListResponse) {

        try {
            pd.dismiss();
            SnagGroupListCustomClass snagGroupListCustomClass = new SnagGroupListCustomClass();

            if (getSnagGroupListResponse != null) {
                // An empty data list is detected by its text form "{}". In that case it is only
                // logged and no dialog appears.
                if (getSnagGroupListResponse.getDataList().toString().equals("{}")) {
                    Log.d("kkl", "null");
                } else {

                    // The GROUPHEADER rows are mapped onto SnagGroupListCustomClass using the
                    // passed instance as the target type.
                    List<SnagGroupListCustomClass> list_snag = (List<SnagGroupListCustomClass>) commonService.parseNucluesData(getSnagGroupListResponse.getDataList().getgROUPHEADER(), snagGroupListCustomClass);
                    // drop duplicate groups while keeping their order
                    Set<SnagGroupListCustomClass> result = new LinkedHashSet<SnagGroupListCustomClass>(list_snag);
                    // The same list object is emptied and refilled, so the dialog receives the
                    // de-duplicated rows in their first-seen order.
                    list_snag.clear();
                    list_snag.addAll(result);



                    // The previous group selection is passed so the dialog can start from it.
                    GroupsDialog groupsDialog = new GroupsDialog(getContext(), list_snag, getString(R.string.Str_Non_Conformance_Groups),snagGroupListCustomClassListTemp);
                    groupsDialog.setCancelable(true);
                    groupsDialog.setCanceledOnTouchOutside(false);
                    groupsDialog.show();
                    groupsDialog.setGroupListener(new SnagGroupListener() {
                        @Override
                        public void snagGroupValueSelected(List<SnagGroupListCustomClass> snagGroupListCustomClassList) {
                            // An empty selection changes nothing and sends no request.
                            if (snagGroupListCustomClassList.size() > 0) {


                                // The selection is stored even when offline. Only the details
                                // request depends on the connection.
                                snagGroupListCustomClassListTemp = snagGroupListCustomClassList;
                                Log.d("bbb", "" + snagGroupListCustomClassListTemp.get(0).getNCR_GROUP_ID());

                                if (commonService.checkConnection()) {
                                    // The progress dialog is shown only when a request is actually
                                    // sent.
                                    pd.show();

                                    // Only the first selected group's NCR_GROUP_ID is requested.
                                    createNcrPresenter.getNcrGroupDetailsPre(snagGroupListCustomClassListTemp.get(0).getNCR_GROUP_ID());

                                }
                            }
                        }

                    });


                }

            }
            } catch(Exception e){
                e.printStackTrace();
            }
    }

    @Override
    public void getNcrGroupListError(String message) {

        try {
            pd.dismiss();

        } catch (Exception e) {
            e.printStackTrace();
            ;

        }
    }




}
