package com.app.wrench.smartprojectipms.Tabs_Create_Issue;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.DisciplineDialog;
import com.app.wrench.smartprojectipms.R;
import com.app.wrench.smartprojectipms.TokenAutoComplete.ContactsCompletionView;
import com.app.wrench.smartprojectipms.TokenAutoComplete.Person;
import com.app.wrench.smartprojectipms.TokenAutoComplete.PersonAdapter;
import com.app.wrench.smartprojectipms.TokenAutoComplete.TokenCompleteTextView;
import com.app.wrench.smartprojectipms.TransparentProgressDialog;
import com.app.wrench.smartprojectipms.customDataClasses.DisciplineNewCustomClass;
import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploaded;
import com.app.wrench.smartprojectipms.interfaces.SnagDisciplineListener;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.Common_Format;
import com.app.wrench.smartprojectipms.model.Masters.GetMasterDataResponse;
import com.app.wrench.smartprojectipms.model.Utilities.UserListResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetUserListResponse;
import com.app.wrench.smartprojectipms.view.CreateIssueView;
import java.util.List;

/**
 * Create-issue tab that loads the discipline (ORIGIN) list and the user lists, and fills the
 * approver, notify and authorise-closure token fields from the server responses.
 */
public class CreateIssueTab1Fragment extends Fragment implements CreateIssueView,
        View.OnClickListener, OnMultipleFileUploaded,
        TokenCompleteTextView.TokenListener<Person>, AdapterView.OnItemSelectedListener {

    TransparentProgressDialog pd;
    CommonService commonService;
    ArrayAdapter<Person> adapter_approver;
    ArrayAdapter<Person> adapter_notify;
    ArrayAdapter<Person> adapter_AuthoriseClosure;
    ContactsCompletionView completionView_approver;
    Person[] personList_Approver;
    ContactsCompletionView completionView_authorise_closure;
    Person[] personList_AuthoriseClosure;
    ContactsCompletionView completionView_notify;
    Person[] personList_Notify;
    List<GetUserListResponse> userListResponses;
    List<DisciplineNewCustomClass> disciplineNewCustomClassList, disciplineNewCustomClassListTemp;
    EditText discipline;
    String str_login_name_send;
    /**
     * origin_id holds the ORIGIN_ID of the discipline last picked in the dialog. It is unchanged
     * until a non-empty selection arrives.
     */
    int user_id, origin_id;
    String str_user_name;


    /**
     * Turns each ORIGIN row, a list of field-name/value pairs, into one DisciplineNewCustomClass
     * and then offers the rows in a picker dialog.
     */
    @Override
    public void getNewDisciplineResponse(GetMasterDataResponse getMasterDataResponse) {

        try {

            // The progress dialog is dismissed before parsing so it also goes away when a value
            // fails to parse.
            pd.dismiss();

            // A null response or a missing ORIGIN list shows neither the toast nor the dialog.
            if (getMasterDataResponse != null && getMasterDataResponse.getDataList().getORIGIN() != null) {

                for (int i = 0; i < getMasterDataResponse.getDataList().getORIGIN().size(); i++) {

                    DisciplineNewCustomClass disciplineNewCustomClass = new DisciplineNewCustomClass();

                    // Field names are matched case-insensitively. A name that matches none of the
                    // checks below is ignored.
                    for (int j = 0; j < getMasterDataResponse.getDataList().getORIGIN().get(i).size(); j++) {

                        // A null value leaves that setter uncalled, so the field keeps whatever
                        // the new object starts with.
                        if (getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getValue() != null) {
                            // Integer.valueOf throws NumberFormatException on a non-numeric value
                            // such as "12a". That ends the whole loop in the catch below, and no
                            // dialog is shown.
                            if (getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("ORIGIN_ID")) {
                                disciplineNewCustomClass.setORIGIN_ID(Integer.valueOf(getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getValue()));
                            }
                            if (getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("ORIGIN")) {
                                disciplineNewCustomClass.setORIGIN(Integer.valueOf(getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getValue()));
                            }
                            if (getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("ORIGIN_STR")) {
                                disciplineNewCustomClass.setORIGIN_STR((getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getValue()));
                            }
                            if (getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("ORIGIN_TYPE")) {
                                disciplineNewCustomClass.setORIGIN_TYPE((getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getValue()));
                            }
                            if (getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("ORIGIN_CODE")) {
                                disciplineNewCustomClass.setORIGIN_CODE((getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getValue()));
                            }
                            if (getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("ORIGIN_NAME")) {
                                disciplineNewCustomClass.setORIGIN_NAME((getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getValue()));
                            }

                            if (getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("ADDR1")) {
                                disciplineNewCustomClass.setADDR1((getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getValue()));
                            }
                            if (getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("ADDR2")) {
                                disciplineNewCustomClass.setADDR2((getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getValue()));
                            }
                            if (getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("ADDR3")) {
                                disciplineNewCustomClass.setADDR3((getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getValue()));
                            }
                            if (getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("CITY")) {
                                disciplineNewCustomClass.setCITY((getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getValue()));
                            }

                            if (getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("PHONE")) {
                                disciplineNewCustomClass.setPHONE((getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getValue()));
                            }
                            if (getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("MOBILE")) {
                                disciplineNewCustomClass.setMOBILE((getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getValue()));
                            }
                            if (getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("FAX")) {
                                disciplineNewCustomClass.setFAX((getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getValue()));
                            }
                            if (getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("EMAIL")) {
                                disciplineNewCustomClass.setEMAIL((getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getValue()));
                            }

                            if (getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("DOC_ORIGIN")) {
                                disciplineNewCustomClass.setDOC_ORIGIN((getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getValue()));
                            }
                            if (getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("SRV_ID")) {
                                disciplineNewCustomClass.setSRV_ID(Integer.valueOf(getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getValue()));
                            }
                            if (getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("USED_IN_DOCCAT")) {
                                disciplineNewCustomClass.setUSED_IN_DOCCAT(Integer.valueOf(getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getValue()));
                            }
                            if (getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("LAST_EDITED_BY")) {
                                disciplineNewCustomClass.setLAST_EDITED_BY((getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getValue()));
                            }
                            if (getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("LAST_EDITED_ON")) {
                                disciplineNewCustomClass.setLAST_EDITED_ON((getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getValue()));
                            }
                            if (getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("MAXIMUM_ALLOWED_FILE_SIZE")) {
                                disciplineNewCustomClass.setMAXIMUM_ALLOWED_FILE_SIZE(Integer.valueOf(getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getValue()));
                            }


                        }
                    }


                    // Rows are appended to the existing list. Nothing here clears it first, so a
                    // second response adds to the rows already held.
                    disciplineNewCustomClassList.add(disciplineNewCustomClass);

                }


                // An ORIGIN list with zero rows leaves the list unchanged. Only a still-empty list
                // leads to the toast.
                if(disciplineNewCustomClassList.size()==0){
                    commonService.showToast(getString(R.string.Str_discipline_Code_Not_Avilable),getContext());
                }else{
                    // The temp list carries the previous selection into the dialog.
                    DisciplineDialog disciplineDialog = new DisciplineDialog(getContext(), disciplineNewCustomClassList, getString(R.string.Str_Discipline), disciplineNewCustomClassListTemp);
                    disciplineDialog.setCancelable(true);
                    // The back key can close the dialog, but a tap outside it does not.
                    disciplineDialog.setCanceledOnTouchOutside(false);
                    disciplineDialog.show();

                    disciplineDialog.setDisciplineListener(new SnagDisciplineListener() {
                        @Override
                        public void snagDisciplineValueSelected(List<DisciplineNewCustomClass> covL) {

                            // An empty selection keeps the earlier text and origin_id.
                            if (covL.size() > 0) {
                                disciplineNewCustomClassListTemp = covL;
                                // Only the first selected entry is used. A code of "EL" and a name
                                // of "Electrical" show as "EL(Electrical)".
                                discipline.setText(covL.get(0).getORIGIN_CODE() + "(" + covL.get(0).getORIGIN_NAME() + ")");
                                origin_id = covL.get(0).getORIGIN_ID();

                            }
                        }
                    });

                }








            }


        } catch (NumberFormatException e) {
            // Only number-parse failures are caught here. Rows parsed before the failure stay in
            // the list.
            e.printStackTrace();
        }
    }

    /**
     * The error message is not shown. The handler only dismisses the progress dialog.
     */
    @Override
    public void getNewDisciplineError(String message) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The user list in this response is not used. Only the progress dialog is dismissed.
     */
    @Override
    public void getFixedByUsersResponse(UserListResponse userListResponse) {
        try {
            pd.dismiss();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getFixedByUsersError(String message) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds three person arrays from the same user collection and binds each to its token field.
     * A null response leaves the fields and adapters as they were.
     */
    @Override
    public void getUserResponse(UserListResponse userListResponse) {
        try {
            pd.dismiss();

            if (userListResponse != null) {
                userListResponses = userListResponse.getUserListResponseCollection();
                // The three arrays share one size and order and differ only in the type string
                // given to each Person ("snag_approver", "snag_notify", "snag_authoriseClosure").
                // That string marks which field a token belongs to.
                personList_Approver = new Person[userListResponse.getUserListResponseCollection().size()];
                personList_Notify = new Person[userListResponse.getUserListResponseCollection().size()];
                personList_AuthoriseClosure = new Person[userListResponse.getUserListResponseCollection().size()];
                for (int i = 0; i < userListResponse.getUserListResponseCollection().size(); i++) {
                    personList_Approver[i] = new Person(userListResponse.getUserListResponseCollection().get(i).getLoginName(),
                            userListResponse.getUserListResponseCollection().get(i).getUserName(), userListResponse.getUserListResponseCollection().get(i).getUserId(), "snag_approver", 0, 0);
                }

                for (int i = 0; i < userListResponse.getUserListResponseCollection().size(); i++) {
                    personList_Notify[i] = new Person(userListResponse.getUserListResponseCollection().get(i).getLoginName(),
                            userListResponse.getUserListResponseCollection().get(i).getUserName(), userListResponse.getUserListResponseCollection().get(i).getUserId(), "snag_notify", 0, 0);
                }


                for (int i = 0; i < userListResponse.getUserListResponseCollection().size(); i++) {
                    personList_AuthoriseClosure[i] = new Person(userListResponse.getUserListResponseCollection().get(i).getLoginName(),
                            userListResponse.getUserListResponseCollection().get(i).getUserName(), userListResponse.getUserListResponseCollection().get(i).getUserId(), "snag_authoriseClosure", 0,0);
                }

                // Each field gets its own adapter over its own array, so tokens from one field
                // never carry another field's type string.
                adapter_approver = new PersonAdapter(getContext(), R.layout.person_layout_defect, personList_Approver);
                completionView_approver.setAdapter(adapter_approver);
                completionView_approver.setThreshold(0);
                completionView_approver.setTag("Approver");
                completionView_approver.setTokenListener(this);
                completionView_approver.setTokenClickStyle(TokenCompleteTextView.TokenClickStyle.Select);
                // The approver field accepts a single token. Only this field is tagged "Approver".
                completionView_approver.setTokenLimit(1);

                // Pre-fills the approver with the logged-in user. The add is asynchronous, and
                // with the limit of one, this token occupies the only slot until it is removed.
                Person person = new Person(str_login_name_send, str_user_name, user_id, "snag_approver", 0, 0);
                completionView_approver.addObjectAsync(person);


                // Notify and authorise-closure have no token limit and start empty.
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getUserError(String message) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
