package com.app.wrench.smartprojectipms.Tabs_Create_Snag;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.GroupsDialog;
import com.app.wrench.smartprojectipms.R;
import com.app.wrench.smartprojectipms.SpecialisationDialog;
import com.app.wrench.smartprojectipms.TokenAutoComplete.ContactsCompletionView;
import com.app.wrench.smartprojectipms.TokenAutoComplete.Person;
import com.app.wrench.smartprojectipms.TokenAutoComplete.TokenCompleteTextView;
import com.app.wrench.smartprojectipms.TransparentProgressDialog;
import com.app.wrench.smartprojectipms.VendorDialog;
import com.app.wrench.smartprojectipms.customDataClasses.DisciplineNewCustomClass;
import com.app.wrench.smartprojectipms.customDataClasses.OriginListCustomClass;
import com.app.wrench.smartprojectipms.customDataClasses.SnagDetails.SnagClosureCustomUsers;
import com.app.wrench.smartprojectipms.customDataClasses.SnagDetails.SnagNotificationCustomUsers;
import com.app.wrench.smartprojectipms.customDataClasses.SnagDetails.SnagResolveCustomUsers;
import com.app.wrench.smartprojectipms.customDataClasses.SnagGroupDetailsCustomClass;
import com.app.wrench.smartprojectipms.customDataClasses.SnagGroupListCustomClass;
import com.app.wrench.smartprojectipms.customDataClasses.SnagStatusPage.SnagStatusFiles;
import com.app.wrench.smartprojectipms.customDataClasses.SpecialisationCustomClass;
import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploaded;
import com.app.wrench.smartprojectipms.interfaces.SnagGroupListener;
import com.app.wrench.smartprojectipms.interfaces.SpecialisationDialogListener;
import com.app.wrench.smartprojectipms.interfaces.VendorDialogListener;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessDetail;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.GetSnagGroupDetailsResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.GetSnagGroupListResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.SnagResolveUser;
import com.app.wrench.smartprojectipms.model.FileManager.FileResponse;
import com.app.wrench.smartprojectipms.model.FileManager.ManageFileResponse;
import com.app.wrench.smartprojectipms.model.Utilities.AreaList;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetUserListResponse;
import com.app.wrench.smartprojectipms.presenter.CreateSnagPresenter;
import com.app.wrench.smartprojectipms.view.CreateSnagView;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * First tab of the create-snag screen. It receives the presenter's callbacks and keeps the picks
 * the user has made in the *Temp lists. The pickers and the snag-group defaults both read and
 * replace those lists.
 */
public class CreateSnagTab1Fragment extends Fragment implements View.OnClickListener, CreateSnagView, TokenCompleteTextView.TokenListener<Person>, OnMultipleFileUploaded, AdapterView.OnItemSelectedListener {
    TransparentProgressDialog pd;
    CommonService commonService;
    CreateSnagPresenter createSnagPresenter;
    List<com.app.wrench.smartprojectipms.customDataClasses.SnagDetails.SnagClosureCustomUsers> snagDetailsClosureUsersList;
    List<SnagResolveCustomUsers> snagResolveCustomUsersList;
    List<SnagResolveUser> snagResolveUserList;
    List<com.app.wrench.smartprojectipms.customDataClasses.SnagDetails.SnagNotificationCustomUsers> snagDetailsNotificationUsersList;
    List<SnagGroupDetailsCustomClass> snagGroupDetailsCustomClassList;
    ContactsCompletionView completionView_authorise_closure, completionView_notify, completionView_approver;
    List<OriginListCustomClass> originListCustomClassListTemp;
    List<DisciplineNewCustomClass> disciplineNewCustomClassListTemp;
    List<SpecialisationCustomClass> specialisationCustomClassListTemp;
    RecyclerView snag_image_recycler;
    List<SnagStatusFiles> snagStatusFilesListGlobal;
    List<SnagGroupListCustomClass> snagGroupListCustomClassListTemp;
    List<SnagStatusFiles> snagStatusFilesListTemp;
    List<AreaList> areaListsTemp;
    EditText discipline, vendor, specialisation, to_be_fixed_by, area;
    SnagImageAdapter snagImageAdapter;
    int origin_id, areaId;
    Integer approverId;
    // operation id used for the resolve user added from the snag group
    int createResolveUsers = 3;
    List<GetUserListResponse> userDialogListTemp;
    List<SnagGroupListCustomClass> snagGroupListCustomClassList;

    @Override
    public void getSnagGroupListResp(GetSnagGroupListResponse getSnagGroupListResponse) {
        try {
            pd.dismiss();

            SnagGroupListCustomClass snagGroupListCustomClass = new SnagGroupListCustomClass();
            if (getSnagGroupListResponse != null) {
                // A data list that serializes to "{}" means the server returned no groups. Nothing
                // is shown in that case and the call is only logged.
                if (getSnagGroupListResponse.getDataList().toString().equals("{}")) {
                    Log.d("kkl", "null");
                } else {
                    snagGroupListCustomClassList = (List<SnagGroupListCustomClass>) commonService.parseNucluesData(getSnagGroupListResponse.getDataList().getgROUPHEADER(), snagGroupListCustomClass);
                    // Copying through a LinkedHashSet drops entries that equals/hashCode of
                    // SnagGroupListCustomClass treat as equal. The first-seen order is kept, and
                    // the same list object is then refilled in place.
                    LinkedHashSet<SnagGroupListCustomClass> listToSet = new LinkedHashSet<SnagGroupListCustomClass>(snagGroupListCustomClassList);
                    snagGroupListCustomClassList.clear();
                    snagGroupListCustomClassList.addAll(listToSet);
                    // The last chosen groups are passed in along with the full list, so the dialog
                    // can be built around the current choice.
                    final GroupsDialog dialog = new GroupsDialog(getContext(), snagGroupListCustomClassList, getString(R.string.Str_Snag_Groups), snagGroupListCustomClassListTemp);
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    dialog.setGroupListener(new SnagGroupListener() {
                        @Override
                        public void snagGroupValueSelected(List<SnagGroupListCustomClass> listTemp) {
                            // An empty pick is ignored and the previous choice stays. Only the
                            // first picked group is used to fetch defaults.
                            if (listTemp.size() > 0) {
                                snagGroupListCustomClassListTemp = listTemp;
                                Log.d("bbb", "" + snagGroupListCustomClassListTemp.get(0).getSNAG_GROUP_ID());
                                // When offline, the choice is still stored but no details request
                                // is made and no progress dialog appears.
                                if (commonService.checkConnection()) {
                                    pd.show();
                                    createSnagPresenter.getSnagGroupDetailsPre(snagGroupListCustomClassListTemp.get(0).getSNAG_GROUP_ID());
                                }
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getSnagGroupListError(String s) {
        // Only the progress dialog is hidden. The error text is not shown to the user.
        pd.dismiss();
    }

    @Override
    public void getSnagGroupDetailsResp(GetSnagGroupDetailsResponse getSnagGroupDetailsResponse) {
        try {
            // The progress dialog is dismissed before parsing, so it closes even if parsing throws
            // and the catch below runs.
            pd.dismiss();
            if (getSnagGroupDetailsResponse != null) {
                if (getSnagGroupDetailsResponse.getDataList().toString().equals("{}")) {
                } else {

                    /*parse targets for the user and header lists of the snag group*/
                    SnagGroupDetailsCustomClass groupDetailsCustomClass = new SnagGroupDetailsCustomClass();
                    SnagResolveCustomUsers resolveCustomUsers = new SnagResolveCustomUsers();
                    SnagNotificationCustomUsers notificationCustomUsers = new SnagNotificationCustomUsers();
                    SnagClosureCustomUsers closureCustomUsers = new SnagClosureCustomUsers();

                    //closureid
                    if (completionView_authorise_closure.getText().toString().equalsIgnoreCase("")) {
                        // fetch users from closure
                        if (getSnagGroupDetailsResponse.getDataList().getCLOSURE_USERS() != null) {
                            snagDetailsClosureUsersList = (List<SnagClosureCustomUsers>) commonService.parseNucluesData(getSnagGroupDetailsResponse.getDataList().getCLOSURE_USERS(), closureCustomUsers);
                            for (int i = 0; i < snagDetailsClosureUsersList.size(); i++) {
                                Person person = new Person(snagDetailsClosureUsersList.get(i).getLOGIN_NAME(), snagDetailsClosureUsersList.get(i).getUSER_NAME(), snagDetailsClosureUsersList.get(i).getUSER_ID(), "snag_authoriseClosure", 0, 0);
                                // All closure users from the group are added as tokens, not only
                                // the first.
                                completionView_authorise_closure.addObjectAsync(person);
                            }
                        }
                    }

                    if (completionView_notify.getText().toString().equalsIgnoreCase("")) {
                        // fetch users from notification
                        if (getSnagGroupDetailsResponse.getDataList().getNOTIFICATION_USERS() != null) {
                            snagDetailsNotificationUsersList = (List<SnagNotificationCustomUsers>) commonService.parseNucluesData(getSnagGroupDetailsResponse.getDataList().getNOTIFICATION_USERS(), notificationCustomUsers);
                            for (int i = 0; i < snagDetailsNotificationUsersList.size(); i++) {
                                Person person = new Person(snagDetailsNotificationUsersList.get(i).getLOGIN_NAME(), snagDetailsNotificationUsersList.get(i).getUSER_NAME(), snagDetailsNotificationUsersList.get(i).getUSER_ID(), "snag_notify", 0, 0);
                                completionView_notify.addObjectAsync(person);
                            }
                        }
                    }

                    if (to_be_fixed_by.getText().toString().equalsIgnoreCase("")) {
                        if (getSnagGroupDetailsResponse.getDataList().getRESOLVE_USERS() != null) {
                            // Only the first resolve user is used. userDialogListTemp and
                            // snagResolveUserList are both reset to that one user, so the
                            // to-be-fixed-by choice always holds exactly one entry.
                            snagResolveCustomUsersList = (List<SnagResolveCustomUsers>) commonService.parseNucluesData(getSnagGroupDetailsResponse.getDataList().getRESOLVE_USERS(), resolveCustomUsers);
                            if (snagResolveCustomUsersList.size() > 0) {
                                GetUserListResponse userListResponse = new GetUserListResponse();
                                userListResponse.setUserId(snagResolveCustomUsersList.get(0).getUSER_ID());
                                userListResponse.setUserName(snagResolveCustomUsersList.get(0).getUSER_NAME());
                                userListResponse.setLoginName(snagResolveCustomUsersList.get(0).getLOGIN_NAME());

                                userDialogListTemp.clear();
                                userDialogListTemp.add(userListResponse);

                                SnagResolveUser snagResolveUser = new SnagResolveUser();
                                snagResolveUser.setOPERATION_ID(createResolveUsers);
                                snagResolveUser.setUSER_ID(snagResolveCustomUsersList.get(0).getUSER_ID());
                                if (snagResolveUserList.size() > 0) {
                                    snagResolveUserList.clear();
                                }
                                snagResolveUserList.add(snagResolveUser);

                                to_be_fixed_by.setText(snagResolveCustomUsersList.get(0).getUSER_NAME());

                                // This starts a second request, so the progress dialog is shown
                                // again after being dismissed above. It is closed by the
                                // user-details callback.
                                if (commonService.checkConnection()) {
                                    pd.show();
                                    //pass loginname
                                    createSnagPresenter.getUserDetailsPre(snagResolveCustomUsersList.get(0).getLOGIN_NAME());
                                }
                            }
                        }
                    }

                    //group header
                    if (getSnagGroupDetailsResponse.getDataList().getgROUPHEADER() != null) {
                        snagGroupDetailsCustomClassList = (List<SnagGroupDetailsCustomClass>) commonService.parseNucluesData(getSnagGroupDetailsResponse.getDataList().getgROUPHEADER(), groupDetailsCustomClass);
                        // Only the first header row supplies the area, approver, discipline,
                        // vendor and specialisation defaults.
                        if (snagGroupDetailsCustomClassList.size() > 0) {

                            //area
                            if (area.getText().toString().equalsIgnoreCase("")) {
                                // The area is filled only when the group has a non-empty
                                // description. areaId, the text and areaListsTemp are set
                                // together, so the area picker sees this single area as the
                                // current choice.
                                if (snagGroupDetailsCustomClassList.get(0).getAREA_DESCRIPTION() != null) {
                                    if (!snagGroupDetailsCustomClassList.get(0).getAREA_DESCRIPTION().equalsIgnoreCase("")) {
                                        areaId = snagGroupDetailsCustomClassList.get(0).getORD_AREA_ID();
                                        // The text is shown as CODE(DESCRIPTION). For example,
                                        // code "A1" and description "Level 1" give "A1(Level 1)".
                                        area.setText(snagGroupDetailsCustomClassList.get(0).getAREA_CODE() + "(" + snagGroupDetailsCustomClassList.get(0).getAREA_DESCRIPTION() + ")");

                                        AreaList areaListTemp = new AreaList();
                                        areaListTemp.setAreaCode(snagGroupDetailsCustomClassList.get(0).getAREA_CODE());
                                        areaListTemp.setAreaDescription(snagGroupDetailsCustomClassList.get(0).getAREA_DESCRIPTION());
                                        areaListTemp.setAreaCodeId(snagGroupDetailsCustomClassList.get(0).getORD_AREA_ID());
                                        areaListsTemp.clear();
                                        areaListsTemp.add(areaListTemp);
                                    }
                                }
                            }

                            //approver
                            if (completionView_approver.getText().toString().equalsIgnoreCase("")) {
                                if (snagGroupDetailsCustomClassList.get(0).getAPPROVER_NAME() != null) {
                                    if (!snagGroupDetailsCustomClassList.get(0).getAPPROVER_NAME().equalsIgnoreCase("")) {
                                        // approverId is kept separately from the token. The token
                                        // uses the approver name for both its first and second
                                        // Person arguments.
                                        approverId = snagGroupDetailsCustomClassList.get(0).getAPPROVER();
                                        Person person = new Person(snagGroupDetailsCustomClassList.get(0).getAPPROVER_NAME(), snagGroupDetailsCustomClassList.get(0).getAPPROVER_NAME(), snagGroupDetailsCustomClassList.get(0).getAPPROVER(), "snag_approver", 0, 0);
                                        completionView_approver.addObjectAsync(person);
                                    }
                                }
                            }

                            //discipline
                            if (discipline.getText().toString().equalsIgnoreCase("")) {
                                // The discipline is taken from the group's ORIGIN_* fields.
                                // origin_id and disciplineNewCustomClassListTemp are reset to that
                                // single origin.
                                if (snagGroupDetailsCustomClassList.get(0).getORIGIN_NAME() != null) {
                                    if (!snagGroupDetailsCustomClassList.get(0).getORIGIN_NAME().equalsIgnoreCase("")) {
                                        discipline.setText(snagGroupDetailsCustomClassList.get(0).getORIGIN_CODE() + "(" + snagGroupDetailsCustomClassList.get(0).getORIGIN_NAME() + ")");
                                        origin_id = snagGroupDetailsCustomClassList.get(0).getORIGIN_ID();

                                        DisciplineNewCustomClass disciplineCustomClass = new DisciplineNewCustomClass();
                                        disciplineCustomClass.setORIGIN_NAME(snagGroupDetailsCustomClassList.get(0).getORIGIN_NAME());
                                        disciplineCustomClass.setORIGIN_CODE(snagGroupDetailsCustomClassList.get(0).getORIGIN_CODE());
                                        disciplineCustomClass.setORIGIN_ID(snagGroupDetailsCustomClassList.get(0).getORIGIN_ID());
                                        disciplineNewCustomClassListTemp.clear();
                                        disciplineNewCustomClassListTemp.add(disciplineCustomClass);
                                    }
                                }
                            }

                            //vendor
                            if (vendor.getText().toString().equalsIgnoreCase("")) {
                                if (snagGroupDetailsCustomClassList.get(0).getVENDOR_NAME() != null) {
                                    if (!snagGroupDetailsCustomClassList.get(0).getVENDOR_NAME().equalsIgnoreCase("")) {
                                        vendor.setText(snagGroupDetailsCustomClassList.get(0).getVENDOR_NAME());

                                        // The vendor is stored as an OriginListCustomClass, with
                                        // VENDOR_ID placed in ORIGIN_ID. This is the same list
                                        // VendorDialog receives as the current choice.
                                        originListCustomClassListTemp.clear();
                                        OriginListCustomClass originListCustomClass = new OriginListCustomClass();
                                        originListCustomClass.setORIGIN_ID(snagGroupDetailsCustomClassList.get(0).getVENDOR_ID());
                                        originListCustomClass.setORIGIN_NAME(snagGroupDetailsCustomClassList.get(0).getVENDOR_NAME());
                                        originListCustomClass.setORIGIN_CODE(snagGroupDetailsCustomClassList.get(0).getVENDOR_CODE());
                                        originListCustomClassListTemp.add(originListCustomClass);
                                    }
                                }
                            }

                            //specialisation
                            if (specialisation.getText().toString().equalsIgnoreCase("")) {
                                if (snagGroupDetailsCustomClassList.get(0).getSPECIALISATION_NAME() != null) {
                                    if (!snagGroupDetailsCustomClassList.get(0).getSPECIALISATION_NAME().equalsIgnoreCase("")) {
                                        specialisation.setText(snagGroupDetailsCustomClassList.get(0).getSPECIALISATION_NAME());

                                        // This list is also passed to SpecialisationDialog and
                                        // VendorDialog, so a group default here becomes their
                                        // current choice.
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
    public void getSnagGroupDetailsError(String s) {
        // Only the progress dialog is hidden. Fields already filled stay as they were.
        pd.dismiss();
    }

    @Override
    public void getManageFileResponse(ManageFileResponse manageFileResponse) {
        try {
            pd.dismiss();
            // The file list is updated only when commonService.showError returns true for the
            // response's error message.
            if (commonService.showError(manageFileResponse.getErrorMsg(), getContext())) {
                for (int i = 0; i < manageFileResponse.getFileResponse().size(); i++) {
                    snagStatusFilesListGlobal.get(i).setFileId(((FileResponse) manageFileResponse.getFileResponse().get(i)).getFileID());
                }
                snagStatusFilesListGlobal.addAll(snagStatusFilesListTemp);
                // A new adapter is set over the combined list on each upload response, so the
                // recycler redraws all images.
                snagImageAdapter = new SnagImageAdapter(snagStatusFilesListGlobal);
                snag_image_recycler.setAdapter(snagImageAdapter);
            }
        } catch (Exception e) {
            // Failures are only logged. The progress dialog was already dismissed above.
            Log.d("CreateSnagTab1Fragment", "getManageFileResponse: " + e.getMessage());
        }
    }

    @Override
    public void getManageFileError(String s) {
        // Dismiss is wrapped so that a failure here is logged rather than thrown from the
        // callback.
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("CreateSnagTab1Fragment", "getManageFileError: " + e.getMessage());
        }
    }

    @Override
    public void getSpecialisationResponse(DataResponse dataResponse) {
        try {
            pd.dismiss();
            // Only the first ProcessDetail is checked. If it carries errors they are shown and no
            // dialog opens.
            if (((ProcessDetail) dataResponse.getProcessDetails().get(0)).getErrorDetails().size() > 0) {
                commonService.showNucleusError(((ProcessDetail) dataResponse.getProcessDetails().get(0)).getErrorDetails(), getContext());
            } else {
                SpecialisationCustomClass specialisationCustomClass = new SpecialisationCustomClass();
                List<SpecialisationCustomClass> specialisationCustomClassList = (List<SpecialisationCustomClass>) commonService.parseNucluesData(dataResponse.getDataList().getSPECIALISATION_MASTER(), specialisationCustomClass);
                // A null parse result is treated as an empty list. An empty list shows a toast
                // instead of the dialog.
                if (specialisationCustomClassList == null) {
                    specialisationCustomClassList = new ArrayList<>();
                }
                Log.d("CreateSnagTab1Fragment", "getSpecialisationResponse: " + specialisationCustomClassList);
                if (specialisationCustomClassList.size() == 0) {
                    commonService.showToast(getString(R.string.Str_Specialisation_Is_Not_Available), getContext());
                } else {
                    final SpecialisationDialog dialog = new SpecialisationDialog(getContext(), specialisationCustomClassList, specialisationCustomClassListTemp, getString(R.string.Str_Specialisation));
                    dialog.show();
                    dialog.setSpecialisationListener(new SpecialisationDialogListener() {
                        @Override
                        public void getSpecialisationListenerValue(List<SpecialisationCustomClass> list) {
                            // The dialog's result replaces the stored choice, and the field shows
                            // the first entry's name.
                            specialisationCustomClassListTemp.clear();
                            specialisationCustomClassListTemp.addAll(list);
                            specialisation.setText(specialisationCustomClassListTemp.get(0).getSPECIALISATION_NAME());
                        }
                    });
                }
            }
        } catch (Exception e) {
            Log.d("CreateSnagTab1Fragment", "getSpecialisationResponse: " + e.getMessage());
        }
    }

    @Override
    public void getSpecialisationResponseError(String s) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("CreateSnagTab1Fragment", "getSpecialisationResponseError: " + e.getMessage());
        }
    }

    @Override
    public void getVendorResponse(DataResponse dataResponse) {
        try {
            pd.dismiss();

            // Same error rule as the specialisation response: errors in the first ProcessDetail
            // are shown and stop here.
            if (((ProcessDetail) dataResponse.getProcessDetails().get(0)).getErrorDetails().size() > 0) {
                commonService.showNucleusError(((ProcessDetail) dataResponse.getProcessDetails().get(0)).getErrorDetails(), getContext());
            } else {
                OriginListCustomClass originListCustomClass = new OriginListCustomClass();
                List<OriginListCustomClass> vendorList = (List<OriginListCustomClass>) commonService.parseNucluesData(dataResponse.getDataList().getOriginList(), originListCustomClass);
                // A null parse result becomes an empty list. Unlike specialisation, the vendor
                // dialog is opened even when the list is empty.
                if (vendorList == null) {
                    vendorList = new ArrayList<>();
                }
                Log.d("CreateSnagTab1Fragment", "getVendorResponse: " + vendorList);
                // The current specialisation choice is passed along with the current vendor
                // choice.
                final VendorDialog vendorDialog = new VendorDialog(getContext(), vendorList, originListCustomClassListTemp, getString(R.string.Str_Vendor), specialisationCustomClassListTemp);
                vendorDialog.show();
                vendorDialog.setVendorDialogListener(new VendorDialogListener() {
                    @Override
                    public void getVendorDialogListener(List<OriginListCustomClass> list) {
                        // The dialog's result replaces the stored vendor choice, and the field
                        // shows the first entry's ORIGIN_NAME.
                        originListCustomClassListTemp.clear();
                        originListCustomClassListTemp.addAll(list);
                        vendor.setText(originListCustomClassListTemp.get(0).getORIGIN_NAME());
                    }
                });
            }
        } catch (Exception e) {
            Log.d("CreateSnagTab1Fragment", "getVendorResponse: " + e.getMessage());
        }
    }

    @Override
    public void getVendorResponseError(String s) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("CreateSnagTab1Fragment", "getVendorResponseError: " + e.getMessage());
        }
    }
}
