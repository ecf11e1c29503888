package com.app.wrench.smartprojectipms.Tabs_Create_Ncr;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.R;
import com.app.wrench.smartprojectipms.SpecialisationDialog;
import com.app.wrench.smartprojectipms.TokenAutoComplete.ContactsCompletionView;
import com.app.wrench.smartprojectipms.TokenAutoComplete.Person;
import com.app.wrench.smartprojectipms.TokenAutoComplete.TokenCompleteTextView;
import com.app.wrench.smartprojectipms.TransparentProgressDialog;
import com.app.wrench.smartprojectipms.VendorDialog;
import com.app.wrench.smartprojectipms.customDataClasses.DisciplineNewCustomClass;
import com.app.wrench.smartprojectipms.customDataClasses.NcrCreate.NcrClosureCustomUsers;
import com.app.wrench.smartprojectipms.customDataClasses.NcrCreate.NcrGroupDetailsCustomClass;
import com.app.wrench.smartprojectipms.customDataClasses.NcrCreate.NcrNotificationCustomUsers;
import com.app.wrench.smartprojectipms.customDataClasses.NcrCreate.NcrResolveCustomUsers;
import com.app.wrench.smartprojectipms.customDataClasses.OriginListCustomClass;
import com.app.wrench.smartprojectipms.customDataClasses.SnagStatusPage.SnagStatusFiles;
import com.app.wrench.smartprojectipms.customDataClasses.SpecialisationCustomClass;
import com.app.wrench.smartprojectipms.interfaces.CreateNcrView;
import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploaded;
import com.app.wrench.smartprojectipms.interfaces.SpecialisationDialogListener;
import com.app.wrench.smartprojectipms.interfaces.VendorDialogListener;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.NcrList.NCRResolveUser;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.GetSnagGroupDetailsResponse;
import com.app.wrench.smartprojectipms.model.FileManager.ManageFileResponse;
import com.app.wrench.smartprojectipms.model.Utilities.AreaList;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetUserListResponse;
import com.app.wrench.smartprojectipms.presenter.CreateSnagPresenter;
import java.util.ArrayList;
import java.util.List;

/**
 * Receives CreateNcrView callbacks from the presenter. The group-details response fills empty
 * fields with group defaults, and the specialisation and vendor responses open pick dialogs. Each
 * current choice is held in the matching *Temp list next to the text shown in its field.
 */
public class CreateNcrTab1Fragment extends Fragment implements View.OnClickListener, CreateNcrView,
        TokenCompleteTextView.TokenListener<Person>, AdapterView.OnItemSelectedListener, OnMultipleFileUploaded {

    CreateSnagPresenter createSnagPresenter;
    TransparentProgressDialog pd;
    CommonService commonService;

    ContactsCompletionView completionView_approver;
    ContactsCompletionView completionView_authorise_closure;
    ContactsCompletionView completionView_notify;

    List<DisciplineNewCustomClass> disciplineNewCustomClassListTemp;
    List<SpecialisationCustomClass> specialisationCustomClassListTemp;
    List<OriginListCustomClass> originListCustomClassListTemp;

    RecyclerView ncr_image_recycler;
    NcrImageAdapter ncrImageAdapter;

    /**
     * snagStatusFilesListGlobal is what the image recycler shows; snagStatusFilesListTemp is
     * appended to it after a file response.
     */
    List<SnagStatusFiles> snagStatusFilesListGlobal, snagStatusFilesListTemp;

    /**
     * Set together with the discipline text and disciplineNewCustomClassListTemp.
     */
    int origin_id;

    /**
     * Used as OPERATION_ID on every NCRResolveUser built in this fragment.
     */
    int createResolveUsers = 3;

    List<NcrGroupDetailsCustomClass> snagGroupDetailsCustomClassList;

    EditText area;

    EditText discipline;

    EditText to_be_fixed_by;
    List<NcrResolveCustomUsers> snagResolveCustomUsersList;
    List<NcrClosureCustomUsers> snagDetailsClosureUsersList;
    List<NcrNotificationCustomUsers> snagDetailsNotificationUsersList;
    List<NCRResolveUser> ncrResolveUserList;
    /**
     * Set together with the area text and areaListsTemp whenever the area is prefilled.
     */
    int areaId;

    /**
     * Boxed, so it stays null until an approver is set.
     */
    Integer approverId;

    List<AreaList> areaListsTemp;
    List<GetUserListResponse> userDialogListTemp;

    EditText specialisation;

    EditText vendor;

    @Override
    public void getNcrGroupDetailsResp(GetSnagGroupDetailsResponse snagGroupDetailsResponse) {
        try {

            // Dismissed before any parsing, so the progress dialog closes even when a later step
            // throws and the catch below swallows the exception.
            pd.dismiss();

            if (snagGroupDetailsResponse != null) {

                // An empty payload prints as "{}"; in that case nothing is prefilled, and the
                // progress dialog has already been dismissed.
                if (!snagGroupDetailsResponse.getDataList().toString().equals("{}")) {

                    NcrGroupDetailsCustomClass snagGroupDetailsCustomClassObj = new NcrGroupDetailsCustomClass();
                    NcrResolveCustomUsers resolveCustomUsers = new NcrResolveCustomUsers();
                    NcrNotificationCustomUsers notificationCustomUsers = new NcrNotificationCustomUsers();
                    NcrClosureCustomUsers closureCustomUsers = new NcrClosureCustomUsers();

                    // Each field is prefilled only while it is still empty, so group defaults
                    // never overwrite anything the user already entered or picked.
                    if (completionView_authorise_closure.getText().toString().equalsIgnoreCase("")) {

                        if (snagGroupDetailsResponse.getDataList().getCLOSURE_USERS() != null) {

                            snagDetailsClosureUsersList = (List<NcrClosureCustomUsers>) commonService.parseNucluesData(snagGroupDetailsResponse.getDataList().getCLOSURE_USERS(), closureCustomUsers);

                            for (int i = 0; i < snagDetailsClosureUsersList.size(); i++) {

                                Person person = new Person(snagDetailsClosureUsersList.get(i).getLOGIN_NAME(),
                                        snagDetailsClosureUsersList.get(i).getUSER_NAME(),
                                        snagDetailsClosureUsersList.get(i).getUSER_ID(), "snag_authoriseClosure", 0, 0);
                                completionView_authorise_closure.addObjectAsync(person);
                            }
                        }
                    }

                    if (completionView_notify.getText().toString().equalsIgnoreCase("")) {

                        if (snagGroupDetailsResponse.getDataList().getNOTIFICATION_USERS() != null) {

                            snagDetailsNotificationUsersList = (List<NcrNotificationCustomUsers>) commonService.parseNucluesData(snagGroupDetailsResponse.getDataList().getNOTIFICATION_USERS(), notificationCustomUsers);

                            for (int i = 0; i < snagDetailsNotificationUsersList.size(); i++) {

                                Person person = new Person(snagDetailsNotificationUsersList.get(i).getLOGIN_NAME(),
                                        snagDetailsNotificationUsersList.get(i).getUSER_NAME(),
                                        snagDetailsNotificationUsersList.get(i).getUSER_ID(), "snag_notify", 0, 0);
                                completionView_notify.addObjectAsync(person);

                            }
                        }
                    }

                    if (to_be_fixed_by.getText().toString().equalsIgnoreCase("")) {

                        if (snagGroupDetailsResponse.getDataList().getRESOLVE_USERS() != null) {

                            snagResolveCustomUsersList = (List<NcrResolveCustomUsers>) commonService.parseNucluesData(snagGroupDetailsResponse.getDataList().getRESOLVE_USERS(), resolveCustomUsers);

                            // Only the first resolve user is used. userDialogListTemp and
                            // ncrResolveUserList are both reset to hold exactly that one user.
                            if (snagResolveCustomUsersList.size() > 0) {


                                GetUserListResponse getUserListResponse = new GetUserListResponse();
                                getUserListResponse.setUserId(snagResolveCustomUsersList.get(0).getUSER_ID());
                                getUserListResponse.setUserName(snagResolveCustomUsersList.get(0).getUSER_NAME());
                                getUserListResponse.setLoginName(snagResolveCustomUsersList.get(0).getLOGIN_NAME());

                                userDialogListTemp.clear();
                                userDialogListTemp.add(getUserListResponse);

                                NCRResolveUser ncrResolveUser = new NCRResolveUser();
                                // Every resolve entry built here carries createResolveUsers (3) as
                                // its operation id.
                                ncrResolveUser.setOPERATION_ID(createResolveUsers);
                                ncrResolveUser.setUSER_ID(snagResolveCustomUsersList.get(0).getUSER_ID());

                                if (ncrResolveUserList.size() > 0) {
                                    ncrResolveUserList.clear();
                                }
                                ncrResolveUserList.add(ncrResolveUser);

                                to_be_fixed_by.setText(snagResolveCustomUsersList.get(0).getUSER_NAME());

                                // The progress dialog dismissed at the top is shown again for a
                                // follow-up user-details request for the same login. Without a
                                // connection, the field is still filled but no request is sent.
                                if (commonService.checkConnection()) {
                                    pd.show();
                                    createSnagPresenter.getUserDetailsPre(snagResolveCustomUsersList.get(0).getLOGIN_NAME());
                                }

                            }
                        }
                    }

                    // The group header fills the area, approver, discipline, vendor and
                    // specialisation fields, each from the first header row only.
                    if (snagGroupDetailsResponse.getDataList().getgROUPHEADER() != null) {

                        snagGroupDetailsCustomClassList = (List<NcrGroupDetailsCustomClass>) commonService.parseNucluesData(snagGroupDetailsResponse.getDataList().getgROUPHEADER(), snagGroupDetailsCustomClassObj);

                        if (snagGroupDetailsCustomClassList.size() > 0) {

                            if (area.getText().toString().equalsIgnoreCase("")) {

                                if (snagGroupDetailsCustomClassList.get(0).getAREA_DESCRIPTION() != null) {

                                    if (!snagGroupDetailsCustomClassList.get(0).getAREA_DESCRIPTION().equalsIgnoreCase("")) {

                                        // The area shows as code followed by the description in
                                        // brackets, so code "A1" with description "Level 2" gives
                                        // "A1(Level 2)". Only the description is checked for null
                                        // or empty; a null code prints as "null".
                                        area.setText(snagGroupDetailsCustomClassList.get(0).getAREA_CODE() + "(" + snagGroupDetailsCustomClassList.get(0).getAREA_DESCRIPTION() + ")");
                                        areaId = snagGroupDetailsCustomClassList.get(0).getORD_AREA_ID();

                                        AreaList areaList = new AreaList();
                                        areaList.setAreaCode(snagGroupDetailsCustomClassList.get(0).getAREA_CODE());
                                        areaList.setAreaDescription(snagGroupDetailsCustomClassList.get(0).getAREA_DESCRIPTION());
                                        areaList.setAreaCodeId(snagGroupDetailsCustomClassList.get(0).getORD_AREA_ID());

                                        // areaListsTemp is reset to the single prefilled area so
                                        // that it matches the text and areaId.
                                        areaListsTemp.clear();
                                        areaListsTemp.add(areaList);

                                    }
                                }
                            }

                            if (completionView_approver.getText().toString().equalsIgnoreCase("")) {

                                if (snagGroupDetailsCustomClassList.get(0).getAPPROVER_NAME() != null) {
                                    if (!snagGroupDetailsCustomClassList.get(0).getAPPROVER_NAME().equalsIgnoreCase("")) {

                                        // approverId is set before the token is added, so it holds
                                        // the id even while addObjectAsync is still pending.
                                        approverId = snagGroupDetailsCustomClassList.get(0).getAPPROVER();

                                        // The approver name is passed both as login name and as
                                        // display name, since the group header gives only a name.
                                        Person person = new Person(snagGroupDetailsCustomClassList.get(0).getAPPROVER_NAME(),
                                                snagGroupDetailsCustomClassList.get(0).getAPPROVER_NAME(),
                                                snagGroupDetailsCustomClassList.get(0).getAPPROVER(), "snag_approver", 0, 0);
                                        completionView_approver.addObjectAsync(person);

                                    }
                                }
                            }

                            if (discipline.getText().toString().equalsIgnoreCase("")) {

                                if (snagGroupDetailsCustomClassList.get(0).getORIGIN_NAME() != null) {

                                    if (!snagGroupDetailsCustomClassList.get(0).getORIGIN_NAME().equalsIgnoreCase("")) {

                                        // Same "code(name)" layout as the area. origin_id and
                                        // disciplineNewCustomClassListTemp are kept in step with
                                        // the text.
                                        discipline.setText(snagGroupDetailsCustomClassList.get(0).getORIGIN_CODE() + "(" + snagGroupDetailsCustomClassList.get(0).getORIGIN_NAME() + ")");
                                        origin_id = snagGroupDetailsCustomClassList.get(0).getORIGIN_ID();

                                        DisciplineNewCustomClass disciplineNewCustomClass = new DisciplineNewCustomClass();
                                        disciplineNewCustomClass.setORIGIN_NAME(snagGroupDetailsCustomClassList.get(0).getORIGIN_NAME());
                                        disciplineNewCustomClass.setORIGIN_CODE(snagGroupDetailsCustomClassList.get(0).getORIGIN_CODE());
                                        disciplineNewCustomClass.setORIGIN_ID(snagGroupDetailsCustomClassList.get(0).getORIGIN_ID());

                                        disciplineNewCustomClassListTemp.clear();
                                        disciplineNewCustomClassListTemp.add(disciplineNewCustomClass);
                                    }
                                }
                            }

                            if (vendor.getText().toString().equalsIgnoreCase("")) {

                                if (snagGroupDetailsCustomClassList.get(0).getVENDOR_NAME() != null) {

                                    if (!snagGroupDetailsCustomClassList.get(0).getVENDOR_NAME().equalsIgnoreCase("")) {
                                        vendor.setText(snagGroupDetailsCustomClassList.get(0).getVENDOR_NAME());

                                        // The vendor is stored as an OriginListCustomClass, with
                                        // the vendor id in ORIGIN_ID and the vendor code in
                                        // ORIGIN_CODE.
                                        originListCustomClassListTemp.clear();

                                        OriginListCustomClass originListCustomClass = new OriginListCustomClass();
                                        originListCustomClass.setORIGIN_ID(snagGroupDetailsCustomClassList.get(0).getVENDOR_ID());
                                        originListCustomClass.setORIGIN_NAME(snagGroupDetailsCustomClassList.get(0).getVENDOR_NAME());
                                        originListCustomClass.setORIGIN_CODE(snagGroupDetailsCustomClassList.get(0).getVENDOR_CODE());

                                        originListCustomClassListTemp.add(originListCustomClass);
                                    }
                                }
                            }

                            if (specialisation.getText().toString().equalsIgnoreCase("")) {

                                if (snagGroupDetailsCustomClassList.get(0).getSPECIALISATION_NAME() != null) {

                                    if (!snagGroupDetailsCustomClassList.get(0).getSPECIALISATION_NAME().equalsIgnoreCase("")) {
                                        specialisation.setText(snagGroupDetailsCustomClassList.get(0).getSPECIALISATION_NAME());

                                        // The list is replaced rather than appended to, so it
                                        // always holds just the one prefilled specialisation.
                                        specialisationCustomClassListTemp.clear();

                                        SpecialisationCustomClass specialisationCustomClass = new SpecialisationCustomClass();
                                        specialisationCustomClass.setSPECIALISATION_ID(snagGroupDetailsCustomClassList.get(0).getSPECIALISATION_ID());
                                        specialisationCustomClass.setSPECIALISATION_NAME(snagGroupDetailsCustomClassList.get(0).getSPECIALISATION_NAME());

                                        specialisationCustomClassListTemp.add(specialisationCustomClass);

                                    }
                                }
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void getNcrGroupDetailsError(String errorMessage) {
        // Error callbacks only close the progress dialog; no message is shown here.
        try {
            pd.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getManageFileResponse(ManageFileResponse manageFileResponse) {

        try {
            pd.dismiss();

            if (commonService.showError(manageFileResponse.getErrorMsg(), getContext())) {

                // File ids from the response are copied by position, so entry i of the response
                // goes to entry i of snagStatusFilesListGlobal.
                for (int i = 0; i < manageFileResponse.getFileResponse().size(); i++) {

                    snagStatusFilesListGlobal.get(i).setFileId(manageFileResponse.getFileResponse().get(i).getFileID());

                }

                snagStatusFilesListGlobal.addAll(snagStatusFilesListTemp);
                // A new adapter is set on the recycler for every response instead of notifying the
                // existing one.
                ncrImageAdapter = new NcrImageAdapter(snagStatusFilesListGlobal);
                ncr_image_recycler.setAdapter(ncrImageAdapter);

            }

        } catch (Exception e) {
            Log.d("CreateNcrTab1Fragment", "getManageFileResponse: " + e.getMessage());
        }
    }

    @Override
    public void getManageFileError(String eMessage) {

        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("CreateNcrTab1Fragment", "getManageFileError: " + e.getMessage());

        }
    }

    @Override
    public void getSpecialisationResponse(DataResponse specialisationResponse) {

        try {

            pd.dismiss();

            // Only the first process detail is checked. Any error there is shown and no dialog
            // opens; an empty process-details list throws and is only logged.
            if (specialisationResponse.getProcessDetails().get(0).getErrorDetails().size() > 0) {

                commonService.showNucleusError(specialisationResponse.getProcessDetails().get(0).getErrorDetails(),
                        getContext());

            } else {

                SpecialisationCustomClass specialisationCustomClass =
                        new SpecialisationCustomClass();

                List<SpecialisationCustomClass> specialisationList = (List<SpecialisationCustomClass>) commonService.parseNucluesData(specialisationResponse.getDataList().getSPECIALISATION_MASTER(), specialisationCustomClass);

                // A null parse result is treated as an empty list, so the size check below never
                // sees null.
                if (specialisationList == null) {
                    specialisationList = new ArrayList<>();
                }

                Log.d("CreateNcrTab1Fragment", "getSpecialisationResponse: " + specialisationList);


                // With no specialisations, a toast is shown instead of an empty dialog.
                if (specialisationList.size()==0)
                {
                    commonService.showToast(getString(R.string.Str_Specialisation_Is_Not_Available),getContext());
                }
                else
                {
                    // The current selection is passed in so the dialog can show what is already
                    // chosen.
                    SpecialisationDialog specialisationDialog = new SpecialisationDialog(getContext(), specialisationList, specialisationCustomClassListTemp, getString(R.string.Str_Specialisation));
                    specialisationDialog.show();
                    specialisationDialog.setSpecialisationListener(new SpecialisationDialogListener() {
                        @Override
                        public void getSpecialisationListenerValue(List<SpecialisationCustomClass> snagSpecialisationList) {

                            // The dialog result replaces the whole selection. The field shows only
                            // the first item, so the result is expected to be non-empty. This
                            // callback runs after this method returns, outside the try block.
                            specialisationCustomClassListTemp.clear();
                            specialisationCustomClassListTemp.addAll(snagSpecialisationList);

                            specialisation.setText(specialisationCustomClassListTemp.get(0).getSPECIALISATION_NAME());

                        }
                    });
                }
            }

        } catch (Exception e) {

            Log.d("CreateNcrTab1Fragment", "getSpecialisationResponse: " + e.getMessage());

        }

    }

    @Override
    public void getSpecialisationResponseError(String errorMessage) {
        try {

            pd.dismiss();

        } catch (Exception e) {
            Log.d("CreateNcrTab1Fragment", "getSpecialisationResponseError: " + e.getMessage());
        }

    }

    @Override
    public void getVendorResponse(DataResponse vendorResponse) {
        try {

            pd.dismiss();

            if (vendorResponse.getProcessDetails().get(0).getErrorDetails().size() > 0) {

                commonService.showNucleusError(vendorResponse.getProcessDetails().get(0).getErrorDetails(),
                        getContext());

            } else {

                OriginListCustomClass originListCustomClass =
                        new OriginListCustomClass();

                List<OriginListCustomClass> specialisationList = (List<OriginListCustomClass>) commonService.parseNucluesData(vendorResponse.getDataList().getOriginList(), originListCustomClass);

                // A null parse result becomes an empty list. Unlike the specialisation response,
                // the vendor dialog still opens when the list is empty.
                if (specialisationList == null) {
                    specialisationList = new ArrayList<>();
                }

                Log.d("CreateNcrTab1Fragment", "getVendorResponse: " + specialisationList);

                // The vendor dialog also receives the current specialisation selection along with
                // the current vendor selection.
                VendorDialog vendorDialog = new VendorDialog(getContext(), specialisationList, originListCustomClassListTemp, getString(R.string.Str_Vendor), specialisationCustomClassListTemp);
                vendorDialog.show();
                vendorDialog.setVendorDialogListener(new VendorDialogListener() {
                    @Override
                    public void getVendorDialogListener(List<OriginListCustomClass> vendorListDialogList) {
                        // The dialog result replaces the vendor selection, and the field shows the
                        // first item's name. An empty result would throw here, outside the try
                        // block.
                        originListCustomClassListTemp.clear();
                        originListCustomClassListTemp.addAll(vendorListDialogList);

                        vendor.setText(originListCustomClassListTemp.get(0).getORIGIN_NAME());

                    }
                });

            }

        } catch (Exception e) {

            Log.d("CreateNcrTab1Fragment", "getVendorResponse: " + e.getMessage());

        }

    }

    @Override
    public void getVendorResponseError(String errorMessage) {

        try {

            pd.dismiss();

        } catch (Exception e) {
            Log.d("CreateNcrTab1Fragment", "getVendorResponseError: " + e.getMessage());
        }
    }

}
