package com.app.wrench.smartprojectipms.Tabs_Create_Snag;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.DisciplineDialog;
import com.app.wrench.smartprojectipms.R;
import com.app.wrench.smartprojectipms.SnagListActivity;
import com.app.wrench.smartprojectipms.SnagStatusCountActivity;
import com.app.wrench.smartprojectipms.TokenAutoComplete.ContactsCompletionView;
import com.app.wrench.smartprojectipms.TokenAutoComplete.Person;
import com.app.wrench.smartprojectipms.TokenAutoComplete.PersonAdapter;
import com.app.wrench.smartprojectipms.TokenAutoComplete.TokenCompleteTextView;
import com.app.wrench.smartprojectipms.TransparentProgressDialog;
import com.app.wrench.smartprojectipms.customDataClasses.DisciplineNewCustomClass;
import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploaded;
import com.app.wrench.smartprojectipms.interfaces.SnagDisciplineListener;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.GetUserDetailsResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.UserDetailsListResponse;
import com.app.wrench.smartprojectipms.model.Masters.GetMasterDataResponse;
import com.app.wrench.smartprojectipms.model.Utilities.UserListResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetUserListResponse;
import com.app.wrench.smartprojectipms.view.CreateSnagView;
import java.util.List;

/**
 * First tab of snag creation. It receives the CreateSnagView callbacks, fills the discipline,
 * agency and user token fields from them, and leaves the screen once the snag is created.
 */
public class CreateSnagTab1Fragment extends Fragment implements View.OnClickListener,
        CreateSnagView,TokenCompleteTextView.TokenListener<Person>,OnMultipleFileUploaded,
        AdapterView.OnItemSelectedListener{

    TransparentProgressDialog pd;
    CommonService commonService;
    List<GetUserListResponse> userListResponses;
    ArrayAdapter<Person> adapter_approver,adapter_notify, adapter_AuthoriseClosure;
    List<UserDetailsListResponse> userDetailsResponseList;
    ContactsCompletionView completionView_approver, completionView_notify,completionView_authorise_closure;
    Person [] personList_Approver,personList_Notify,personList_AuthoriseClosure;
    EditText discipline, agency;
    List<DisciplineNewCustomClass> disciplineNewCustomClassList, disciplineNewCustomClassListTemp;
    /**
     * Static, so the value is shared by every instance of this fragment and outlives it. A later
     * instance sees the last status stored by any earlier one until a new create response
     * overwrites it.
     */
    static int process_status;
    String order_id, project_number, project_description;
    String str_login_name_send, str_user_name;
    /**
     * origin_id holds the picked discipline. originId is the value passed on to the snag list
     * screen.
     */
    int user_id, origin_id, snagStatus, originId;
    String fromCount;
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;




    @Override
    public void getDisciplineError(String error) {
        try {
            // Error callbacks only close the progress dialog. No message is shown to the user
            // here.
            pd.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void getUserDetailResponseView(GetUserDetailsResponse getUserDetailsResponse) {
        try {
            pd.dismiss();
            if (getUserDetailsResponse != null) {
                userDetailsResponseList=getUserDetailsResponse.getUserDetailsListResponse();
                if(userDetailsResponseList!=null && userDetailsResponseList.size()!=0)
                {
                    // The agency field takes the origin name of the first user detail only. A null
                    // or empty list leaves the field as it was.
                    agency.setText(userDetailsResponseList.get(0).getOriginName());
                }
            }
        }catch (Exception e)
        {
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

    @Override
    public void getCreateSnagResponseView(ProcessResponse processResponse) {
        try {
            pd.dismiss();
            if (processResponse != null) {
                process_status = processResponse.getProcessDetails().get(0).getProcessStatus();
            }
            // The error list of the first process detail decides the outcome. A non-empty list
            // shows the errors and skips navigation, even if a status was stored above.
            if (processResponse.getProcessDetails().get(0).getErrorDetails().size() > 0) {
                commonService.showNucleusErrorDefectAndNcr(processResponse.getProcessDetails().get(0).getErrorDetails(), getContext());
            } else {
                navigateToNextActivity();
            }
        }catch (Exception e)
        {

        }
    }

    public void navigateToNextActivity() {

        // Any status other than -1 counts as success. Only then are the stored flags cleared and
        // the toast shown; on -1 nothing happens and the user stays on this screen.
        if (process_status != -1) {
            // These keys are removed only after a successful create. After an error response they
            // keep their values.
            editor = sharedpreferences.edit();
            editor.remove("isSnagNumLoaded");
            editor.remove("from_issue_attach_task");
            editor.remove("additionalFilter_task");
            editor.remove("PARENT_TASK_ID");
            editor.apply();
            commonService.showToast("Snag Created Successfully",getContext());
            // fromCount must be non-null here. An empty string returns to the snag list, and
            // "status count" (any case) returns to the status count screen. Any other value shows
            // the toast but neither starts an activity nor finishes this one.
            if(fromCount.equalsIgnoreCase(""))
            {
                Intent intent = new Intent(getContext(), SnagListActivity.class);
                intent.putExtra("order_id", order_id);
                intent.putExtra("project_number", project_number);
                intent.putExtra("project_description", project_description);
                intent.putExtra("snag_Status", snagStatus);
                // This extra carries originId, not origin_id. origin_id is the discipline chosen
                // in the picker and is not sent to the list screen.
                intent.putExtra("origin_id", originId);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.exit2, R.anim.enter2);
                getActivity().finish();
            }
            else if (fromCount.equalsIgnoreCase("status count"))
            {
                Intent intent = new Intent(getContext(), SnagStatusCountActivity.class);
                intent.putExtra("order_id", order_id);
                intent.putExtra("project_number", project_number);
                intent.putExtra("project_description", project_description);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.exit2, R.anim.enter2);
                getActivity().finish();
            }

        }
    }


    @Override
    public void getCreateSnagResponseError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getNewDisciplineResponse(GetMasterDataResponse getMasterDataResponse) {
        try {
            pd.dismiss();
            if (getMasterDataResponse != null) {
                if (getMasterDataResponse.getDataList().getORIGIN() != null) {
                    DisciplineNewCustomClass disciplineNewCustomClass;
                    for (int i = 0; i < getMasterDataResponse.getDataList().getORIGIN().size(); i++) {
                        disciplineNewCustomClass = new DisciplineNewCustomClass();
                        for (int j = 0; j < getMasterDataResponse.getDataList().getORIGIN().get(i).size(); j++) {
                            if (getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getValue() != null) {
                                // Field names match without regard to case. A null value skips the
                                // field, so it keeps the default of DisciplineNewCustomClass.
                                if (getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("ORIGIN_ID")) {
                                    // ORIGIN_ID, ORIGIN, SRV_ID, USED_IN_DOCCAT and
                                    // MAXIMUM_ALLOWED_FILE_SIZE go through Integer.valueOf. A
                                    // non-numeric value, such as "12a", throws
                                    // NumberFormatException. That stops the whole build, so no
                                    // dialog or toast is shown.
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
                        // Each ORIGIN row yields exactly one entry, even if none of its fields
                        // matched. The list is appended to and not cleared here, so earlier
                        // entries stay in it.
                        disciplineNewCustomClassList.add(disciplineNewCustomClass);
                    }
                    // The toast appears only when the list is still empty after the loop. That
                    // happens when ORIGIN is empty and nothing was held from before.
                    if (disciplineNewCustomClassList.size() == 0) {
                        commonService.showToast(getString(R.string.Str_discipline_Code_Not_Avilable),getContext());
                    } else {
                        // The Temp list is passed alongside the full list. It is the list the
                        // selection callback below replaces.
                        DisciplineDialog disciplineDialog = new DisciplineDialog(getContext(), disciplineNewCustomClassList, getString(R.string.Str_Discipline),
                                disciplineNewCustomClassListTemp);
                        disciplineDialog.setCancelable(true);
                        // Back can dismiss the dialog, but a touch outside it cannot.
                        disciplineDialog.setCanceledOnTouchOutside(false);
                        disciplineDialog.show();
                        disciplineDialog.setDisciplineListener(new SnagDisciplineListener() {
                            @Override
                            public void snagDisciplineValueSelected(List<DisciplineNewCustomClass> disciplineNewCustomClassList) {
                                // An empty selection changes nothing, so the previous discipline
                                // text, origin_id and Temp list remain. Only the first selected
                                // entry fills the text field and origin_id.
                                if (disciplineNewCustomClassList.size() > 0) {
                                    disciplineNewCustomClassListTemp.clear();
                                    disciplineNewCustomClassListTemp.addAll(disciplineNewCustomClassList);
                                    // For example, code "ABC" and name "Civil" display as
                                    // "ABC(Civil)".
                                    discipline.setText(disciplineNewCustomClassList.get(0).getORIGIN_CODE() + "(" + disciplineNewCustomClassList.get(0).getORIGIN_NAME() + ")");
                                    origin_id = disciplineNewCustomClassList.get(0).getORIGIN_ID();
                                }
                            }
                        });

                    }
                }
            }
        }catch (NumberFormatException nfe)
        {
            nfe.printStackTrace();
        }
    }

    @Override
    public void getNewDisciplineError(String error) {
        try {
            pd.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void getSnagFixedByUsersResponse(UserListResponse userListResponse) {
        try {
            if (userListResponse != null) {
                // Unlike the snag user response, this only stores the list. No adapters or token
                // views are built from it.
                userListResponses = userListResponse.getUserListResponseCollection();

            }
            // The dialog is dismissed after the list is stored. If reading the response throws,
            // the dialog stays open.
            pd.dismiss();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getSnagFixedByUsersError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getSnagUserResponse(UserListResponse userListResponse) {
        try {
            pd.dismiss();
            if (userListResponse != null) {
                userListResponses=userListResponse.getUserListResponseCollection();
                // The three arrays hold the same users in the same order. They differ only in the
                // role string given to each Person, so each view gets its own Person objects.
                personList_Approver=new Person[userListResponse.getUserListResponseCollection().size()];
                personList_Notify=new Person[userListResponse.getUserListResponseCollection().size()];
                personList_AuthoriseClosure=new Person[userListResponse.getUserListResponseCollection().size()];
                for (int i = 0; i < userListResponse.getUserListResponseCollection().size(); i++) {
                    personList_Approver[i] = new Person(userListResponse.getUserListResponseCollection().get(i).getLoginName(), userListResponse.getUserListResponseCollection().get(i).getUserName(),
                            userListResponse.getUserListResponseCollection().get(i).getUserId(),"snag_approver",0,0);
                }
                for (int i = 0; i < userListResponse.getUserListResponseCollection().size(); i++) {
                    personList_Notify[i] = new Person(userListResponse.getUserListResponseCollection().get(i).getLoginName(), userListResponse.getUserListResponseCollection().get(i).getUserName(),
                            userListResponse.getUserListResponseCollection().get(i).getUserId(),"snag_notify",0,0);
                }
                for (int i = 0; i < userListResponse.getUserListResponseCollection().size(); i++) {
                    personList_AuthoriseClosure[i] = new Person(userListResponse.getUserListResponseCollection().get(i).getLoginName(), userListResponse.getUserListResponseCollection().get(i).getUserName(),
                            userListResponse.getUserListResponseCollection().get(i).getUserId(),"snag_authoriseClosure",0,0);
                }
                adapter_approver = new PersonAdapter(getContext(), R.layout.person_layout_defect, personList_Approver);
                completionView_approver.setAdapter(adapter_approver);
                completionView_approver.setThreshold(0);
                // Only the approver view carries a tag. The notify and authorise-closure views
                // have none.
                completionView_approver.setTag("Approver");
                completionView_approver.setTokenListener(this);
                completionView_approver.setTokenClickStyle(TokenCompleteTextView.TokenClickStyle.Select);
                // Approver accepts a single token. The logged-in user added below fills that slot,
                // so another approver can be chosen only after that token is removed.
                completionView_approver.setTokenLimit(1);
                // The logged-in user is preselected as the approver
                Person ACprofilePic = new Person(str_login_name_send, str_user_name, user_id,"snag_approver",0,0);
                // The user is added with the async call, so the token may appear after this method
                // returns.
                completionView_approver.addObjectAsync(ACprofilePic);

                // Notify and authorise-closure set no token limit and start with no preselected
                // user.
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
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void getSnagUserError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
