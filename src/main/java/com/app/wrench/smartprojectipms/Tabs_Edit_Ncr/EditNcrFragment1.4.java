package com.app.wrench.smartprojectipms.Tabs_Edit_Ncr;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.R;
import com.app.wrench.smartprojectipms.SnagFixedByDialog;
import com.app.wrench.smartprojectipms.TokenAutoComplete.ContactsCompletionView;
import com.app.wrench.smartprojectipms.TokenAutoComplete.Person;
import com.app.wrench.smartprojectipms.TokenAutoComplete.PersonAdapter;
import com.app.wrench.smartprojectipms.TokenAutoComplete.TokenCompleteTextView;
import com.app.wrench.smartprojectipms.TransparentProgressDialog;
import com.app.wrench.smartprojectipms.customDataClasses.NcrDetails.NcrResolveUsers;
import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploaded;
import com.app.wrench.smartprojectipms.interfaces.SnagFixedByListener;
import com.app.wrench.smartprojectipms.model.Utilities.UserListResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetUserListResponse;
import com.app.wrench.smartprojectipms.presenter.CreateSnagPresenter;
import com.app.wrench.smartprojectipms.presenter.NcrEdittab1Presner;
import com.app.wrench.smartprojectipms.view.NcrEditTab1View;
import java.util.ArrayList;
import java.util.List;

/**
 * Fragment for the NCR edit tab. It acts as the view for the snag and NCR presenters, fills the
 * approver, notify and authorise-closure token fields, and tracks the chosen resolver.
 */
public class EditNcrFragment1 extends Fragment implements NcrEditTab1View, View.OnClickListener, TokenCompleteTextView.TokenListener<Person>, OnMultipleFileUploaded, AdapterView.OnItemSelectedListener {

    Integer ncrId;
    List<GetUserListResponse> userListResponses;
    List<GetUserListResponse> userDialogListTemp;
    CreateSnagPresenter createSnagPresenter;
    EditText to_be_fixed_by;
    TransparentProgressDialog pd;
    List<NcrResolveUsers> ncrResolveUsersList;
    CommonService commonService;
    NcrEdittab1Presner ncrEdittab1Presner;
    Person[] personList_Notify;
    Person[] personList_AuthoriseClosure;
    Person[] personList_Approve;
    ContactsCompletionView completionView_notify;
    ContactsCompletionView completionView_authorise_closure;
    ContactsCompletionView completionView_approver;
    ArrayAdapter<Person> adapter_approve;
    ArrayAdapter<Person> adapter_notify;
    ArrayAdapter<Person> adapter_AuthoriseClosure;

    @Override
    public void getSnagFixedByUsersResponse(UserListResponse userListResponse) {

        try {
            // Dismissing first closes the progress dialog even when the list is empty or a later
            // step throws.
            pd.dismiss();
            // This shares the field written by getSnagNotifyUserResponse, so whichever response
            // arrives last wins.
            userListResponses = userListResponse.getUserListResponseCollection();
            // The dialog opens only for a non-empty list. Otherwise the progress dialog has closed
            // and nothing else happens.
            if (userListResponses != null && userListResponses.size() != 0) {
                SnagFixedByDialog snagFixedByDialog;
                snagFixedByDialog = new SnagFixedByDialog(getContext(), userListResponses, getString(R.string.Str_To_Be_Rectified_By), userDialogListTemp);
                snagFixedByDialog.setCancelable(true);
                // The dialog can be closed with back but not by touching outside it.
                snagFixedByDialog.setCanceledOnTouchOutside(false);
                snagFixedByDialog.show();
                snagFixedByDialog.setSnagFixedByListener(new SnagFixedByListener() {

                    @Override
                    public void snagFixedByValueSelected(List<GetUserListResponse> userListResponse) {
                        // The selection is kept so that the next SnagFixedByDialog opens with it
                        // already passed in as the previous choice.
                        userDialogListTemp = userListResponse;
                        // Only the first selected user is shown, stored as resolver and used for
                        // the details lookup, even if the dialog returns several.
                        to_be_fixed_by.setText(userListResponse.get(0).getUserName());
                        snagEdited();

                        // On the first pick there are no earlier resolvers to mark, so the list
                        // starts with just the new entry.
                        if (ncrResolveUsersList == null) {
                            ncrResolveUsersList = new ArrayList<>();
                            NcrResolveUsers ncrResolveUsers = new NcrResolveUsers();
                            ncrResolveUsers.setOperationId(3);
                            ncrResolveUsers.setLOGIN_NAME(userListResponse.get(0).getLoginName());
                            ncrResolveUsers.setUSER_NAME(userListResponse.get(0).getUserName());
                            ncrResolveUsers.setUSER_ID(userListResponse.get(0).getUserId());
                            ncrResolveUsersList.add(ncrResolveUsers);
                        } else {
                            // mark the existing resolvers as removed, then add the new one
                            int counter = 0;
                            while (counter < ncrResolveUsersList.size()) {
                                ncrResolveUsersList.get(counter).setOperationId(4);
                                counter++;
                            }
                            // After the loop counter always equals the list size, so this branch
                            // always runs. The new resolver is appended after every existing entry
                            // has been set to operation 4, and it is the only entry with operation
                            // 3.
                            if (counter == ncrResolveUsersList.size()) {
                                NcrResolveUsers ncrResolveUsers = new NcrResolveUsers();
                                ncrResolveUsers.setOperationId(3);
                                ncrResolveUsers.setLOGIN_NAME(userListResponse.get(0).getLoginName());
                                ncrResolveUsers.setUSER_NAME(userListResponse.get(0).getUserName());
                                ncrResolveUsers.setUSER_ID(userListResponse.get(0).getUserId());
                                ncrResolveUsersList.add(ncrResolveUsers);
                            }
                        }

                        // The selected user's details are fetched only while a connection is
                        // available. With no connection the resolver list is still updated.
                        if (commonService.checkConnection()) {
                            createSnagPresenter.getUserDetailsPre(userListResponse.get(0).getLoginName());
                        }
                    }
                });

            }


        } catch (Exception e) {
            Log.d("EditNcrFragment1", "getSnagFixedByUsersResponse: d" + e.getMessage());
        }

    }

    @Override
    public void getSnagFixedByUsersError(String message) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("EditNcrFragment1", "getSnagFixedByUsersError: " + e.getMessage());
        }
    }

    @Override
    public void getSnagNotifyUserResponse(UserListResponse userListResponse) {
        try {
            pd.dismiss();

            if (userListResponse != null) {
                userListResponses = userListResponse.getUserListResponseCollection();
                // The three fields get separate arrays built from the same users in the same
                // order. Only the role string differs, so each token records which field it came
                // from.
                personList_Notify = new Person[userListResponse.getUserListResponseCollection().size()];
                personList_AuthoriseClosure = new Person[userListResponse.getUserListResponseCollection().size()];
                personList_Approve = new Person[userListResponse.getUserListResponseCollection().size()];
                for (int i = 0; i < userListResponse.getUserListResponseCollection().size(); i++) {
                    Person personApprove = new Person(
                            userListResponse.getUserListResponseCollection().get(i).getLoginName(),
                            userListResponse.getUserListResponseCollection().get(i).getUserName(),
                            userListResponse.getUserListResponseCollection().get(i).getUserId(),
                            "ncr_approver",
                            1,
                            0
                    );
                    personList_Approve[i] = personApprove;
                }

                for (int i = 0; i < userListResponse.getUserListResponseCollection().size(); i++) {
                    Person note = new Person(
                            userListResponse.getUserListResponseCollection().get(i).getLoginName(),
                            userListResponse.getUserListResponseCollection().get(i).getUserName(),
                            userListResponse.getUserListResponseCollection().get(i).getUserId(),
                            "ncr_notify",
                            1,
                            0
                    );
                    personList_Notify[i] = note;
                }

                for (int i = 0; i < userListResponse.getUserListResponseCollection().size(); i++) {
                    Person authoriseClosure = new Person(
                            userListResponse.getUserListResponseCollection().get(i).getLoginName(),
                            userListResponse.getUserListResponseCollection().get(i).getUserName(),
                            userListResponse.getUserListResponseCollection().get(i).getUserId(),
                            "ncr_authoriseClosure",
                            1,
                            0
                    );
                    personList_AuthoriseClosure[i] = authoriseClosure;
                }
                adapter_approve = new PersonAdapter(getContext(), R.layout.person_layout_defect, personList_Approve);
                completionView_approver.setAdapter(adapter_approve);
                completionView_approver.setThreshold(0);
                // Only the approver field is limited to one token and tagged. Notify and authorise
                // closure accept any number here.
                completionView_approver.setTokenLimit(1);
                completionView_approver.setTag("Approver");
                // This fragment is the token listener for all three fields.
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
            // NCR details are requested even when userListResponse is null. The progress dialog
            // dismissed above is shown again for this request, so the load happens after the three
            // adapters exist.
            ncrEdittab1Presner = new NcrEdittab1Presner(this);
            ncrEdittab1Presner.getNcrDetails(ncrId, "Load");
            pd.show();
        } catch (Exception e) {
            Log.d("EditNcrFragment1", "getSnagNotifyUserResponse: " + e.getMessage());
        }

    }

    @Override
    public void getSnagNotifyUserError(String message) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("EditNcrFragment1", "getSnagNotifyUserError: " + e.getMessage());
        }

    }

    @Override
    public void getSnagUserError(String message) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("EditNcrFragment1", "getSnagUserError: " + e.getMessage());
        }

    }
}
