package com.app.wrench.smartprojectipms.Tabs_Create_Issue;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.wrench.smartprojectipms.BoqDialog;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.R;
import com.app.wrench.smartprojectipms.SpecialisationDialog;
import com.app.wrench.smartprojectipms.TokenAutoComplete.ContactsCompletionView;
import com.app.wrench.smartprojectipms.TokenAutoComplete.Person;
import com.app.wrench.smartprojectipms.TokenAutoComplete.TokenCompleteTextView;
import com.app.wrench.smartprojectipms.TransparentProgressDialog;
import com.app.wrench.smartprojectipms.VendorDialog;
import com.app.wrench.smartprojectipms.customDataClasses.BoqItemListCustomClass;
import com.app.wrench.smartprojectipms.customDataClasses.DisciplineNewCustomClass;
import com.app.wrench.smartprojectipms.customDataClasses.IssueCreate.IssueClosureCustomUsers;
import com.app.wrench.smartprojectipms.customDataClasses.IssueCreate.IssueGroupDetailsCustomClass;
import com.app.wrench.smartprojectipms.customDataClasses.IssueCreate.IssueNotificationCustomUsers;
import com.app.wrench.smartprojectipms.customDataClasses.IssueCreate.IssueResolveCustomUsers;
import com.app.wrench.smartprojectipms.customDataClasses.OriginListCustomClass;
import com.app.wrench.smartprojectipms.customDataClasses.SnagStatusPage.SnagStatusFiles;
import com.app.wrench.smartprojectipms.customDataClasses.SpecialisationCustomClass;
import com.app.wrench.smartprojectipms.interfaces.BoqDialogListener;
import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploaded;
import com.app.wrench.smartprojectipms.interfaces.SpecialisationDialogListener;
import com.app.wrench.smartprojectipms.interfaces.VendorDialogListener;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.IssueList.IssueResolveUser;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessDetail;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.GetSnagGroupDetailsResponse;
import com.app.wrench.smartprojectipms.model.FileManager.FileResponse;
import com.app.wrench.smartprojectipms.model.FileManager.ManageFileResponse;
import com.app.wrench.smartprojectipms.model.Utilities.AreaList;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetUserListResponse;
import com.app.wrench.smartprojectipms.presenter.CreateSnagPresenter;
import com.app.wrench.smartprojectipms.view.CreateIssueView;
import java.util.ArrayList;
import java.util.List;

/**
 * First tab of the issue-creation form. It receives the presenter's CreateIssueView callbacks, and
 * each one dismisses pd before anything else so the progress dialog closes even when the rest of
 * the handler throws.
 */
public class CreateIssueTab1Fragment extends Fragment implements CreateIssueView, View.OnClickListener
        , OnMultipleFileUploaded, TokenCompleteTextView.TokenListener<Person>,
        AdapterView.OnItemSelectedListener {
    EditText area;
    EditText discipline;
    EditText vendor;
    EditText specialisation;
    EditText boq_item;
    EditText to_be_fixed_by;
    RecyclerView issue_image_recycler;
    ContactsCompletionView completionView_approver;
    ContactsCompletionView completionView_notify;
    ContactsCompletionView completionView_authorise_closure;
    List<AreaList> areaListsTemp;
    int areaId;
    List<GetUserListResponse> userDialogListTemp;
    List<IssueResolveCustomUsers> snagResolveCustomUsersList;
    List<IssueResolveUser> snagResolveUserList;
    List<IssueClosureCustomUsers> snagDetailsClosureUsersList;
    List<IssueNotificationCustomUsers> snagDetailsNotificationUsersList;
    List<IssueGroupDetailsCustomClass> snagGroupDetailsCustomClassList;
    List<DisciplineNewCustomClass> disciplineNewCustomClassListTemp;
    List<OriginListCustomClass> originListCustomClassListTemp;
    List<SpecialisationCustomClass> specialisationCustomClassListTemp;
    List<SnagStatusFiles> snagStatusFilesListTemp;
    List<SnagStatusFiles> snagStatusFilesListGlobal;
    /**
     * Sent as OPERATION_ID on every IssueResolveUser this tab builds.
     */
    int createResolveUsers = 3;
    CommonService commonService;
    CreateSnagPresenter createSnagPresenter;
    TransparentProgressDialog pd;
    IssueImageAdapter issueImageAdapter;
    int origin_id;
    String order_id;
    /**
     * Boxed so that they stay null until a group default or the BOQ dialog supplies a value.
     */
    Integer approverId, boqId;

    @Override
    public void getIssueGroupDetailsResp(GetSnagGroupDetailsResponse getSnagGroupDetailsResponse) {
        try {
            // Any exception after this point is only printed, so fields filled before a failure
            // keep their values.
            pd.dismiss();
            if (getSnagGroupDetailsResponse != null) {
                // An empty data object comes back as the string "{}". Only that exact form is
                // treated as "no group details".
                if (!getSnagGroupDetailsResponse.getDataList().toString().equals("{}")) {
                    IssueGroupDetailsCustomClass issueGroupDetailsCustomClass = new IssueGroupDetailsCustomClass();
                    IssueResolveCustomUsers issueResolveCustomUsers = new IssueResolveCustomUsers();
                    IssueNotificationCustomUsers issueNotificationCustomUsers = new IssueNotificationCustomUsers();
                    IssueClosureCustomUsers issueClosureCustomUsers = new IssueClosureCustomUsers();

                    //close users
                    if (completionView_authorise_closure.getText().toString().equalsIgnoreCase("") && getSnagGroupDetailsResponse.getDataList().getCLOSURE_USERS()!=null){
                        snagDetailsClosureUsersList= (List) commonService.parseNucluesData(getSnagGroupDetailsResponse.getDataList().getCLOSURE_USERS(),issueClosureCustomUsers);
                        for (int i=0;i<snagDetailsClosureUsersList.size();i++){
                            Person creator = new Person(snagDetailsClosureUsersList.get(i).getLOGIN_NAME(), snagDetailsClosureUsersList.get(i).getUSER_NAME(), snagDetailsClosureUsersList.get(i).getUSER_ID(), "snag_authoriseClosure",0,0);
                            // Tokens are added asynchronously, so the view's text may not show
                            // them yet when this method returns.
                            completionView_authorise_closure.addObjectAsync(creator);
                        }
                    }

                    //notify users
                    if (completionView_notify.getText().toString().equalsIgnoreCase("") && getSnagGroupDetailsResponse.getDataList().getNOTIFICATION_USERS()!=null){
                        snagDetailsNotificationUsersList=(List) commonService.parseNucluesData(getSnagGroupDetailsResponse.getDataList().getNOTIFICATION_USERS(),issueNotificationCustomUsers);
                        for (int i=0;i<snagDetailsNotificationUsersList.size();i++){
                            Person creator = new Person(snagDetailsNotificationUsersList.get(i).getLOGIN_NAME(), snagDetailsNotificationUsersList.get(i).getUSER_NAME(), snagDetailsNotificationUsersList.get(i).getUSER_ID(), "snag_notify",0,0);
                            completionView_notify.addObjectAsync(creator);
                        }
                    }

                    //resolve users
                    if (to_be_fixed_by.getText().toString().equalsIgnoreCase("") && getSnagGroupDetailsResponse.getDataList().getRESOLVE_USERS()!=null)
                    {
                        snagResolveCustomUsersList= (List) commonService.parseNucluesData(getSnagGroupDetailsResponse.getDataList().getRESOLVE_USERS(),issueResolveCustomUsers);

                        if (snagResolveCustomUsersList.size()>0){
                            GetUserListResponse userListResponse=new GetUserListResponse();
                            userListResponse.setUserId(snagResolveCustomUsersList.get(0).getUSER_ID());
                            userListResponse.setUserName(snagResolveCustomUsersList.get(0).getUSER_NAME());
                            userListResponse.setLoginName(snagResolveCustomUsersList.get(0).getLOGIN_NAME());
                            // Cleared first so the dialog preselection holds exactly this one
                            // user.
                            userDialogListTemp.clear();
                            userDialogListTemp.add(userListResponse);

                            IssueResolveUser issueResolveUser=new IssueResolveUser();
                            issueResolveUser.setOPERATION_ID(createResolveUsers);
                            issueResolveUser.setUSER_ID(snagResolveCustomUsersList.get(0).getUSER_ID());
                            if (snagResolveUserList.size()>0){
                                snagResolveUserList.clear();
                            }
                            snagResolveUserList.add(issueResolveUser);

                            to_be_fixed_by.setText(snagResolveCustomUsersList.get(0).getUSER_NAME());

                            // User details are fetched only when online. pd is shown again because
                            // it was dismissed at the top of this method.
                            if (commonService.checkConnection())
                            {
                                pd.show();
                                createSnagPresenter.getUserDetailsPre(snagResolveCustomUsersList.get(0).getLOGIN_NAME());
                            }
                        }
                    }

                    //group details
                    if (getSnagGroupDetailsResponse.getDataList().getgROUPHEADER()!=null){
                        snagGroupDetailsCustomClassList= (List) commonService.parseNucluesData(getSnagGroupDetailsResponse.getDataList().getgROUPHEADER(),issueGroupDetailsCustomClass);

                        if (snagGroupDetailsCustomClassList.size()>0){

                            // Area text is "CODE(Description)". For example, code "A1" with
                            // description "Block" gives "A1(Block)". areaListsTemp then holds just
                            // that area as the current selection.
                            if (area.getText().toString().equalsIgnoreCase("") && snagGroupDetailsCustomClassList.get(0).getAREA_DESCRIPTION() != null && !snagGroupDetailsCustomClassList.get(0).getAREA_DESCRIPTION().equalsIgnoreCase("")){
                                area.setText(snagGroupDetailsCustomClassList.get(0).getAREA_CODE() + "("+snagGroupDetailsCustomClassList.get(0).getAREA_DESCRIPTION()+")");
                                areaId=snagGroupDetailsCustomClassList.get(0).getORD_AREA_ID();

                                AreaList areaList=new AreaList();
                                areaList.setAreaCode(snagGroupDetailsCustomClassList.get(0).getAREA_CODE());
                                areaList.setAreaDescription(snagGroupDetailsCustomClassList.get(0).getAREA_DESCRIPTION());
                                areaList.setAreaCodeId(snagGroupDetailsCustomClassList.get(0).getORD_AREA_ID());

                                areaListsTemp.clear();
                                areaListsTemp.add(areaList);
                            }

                            if (completionView_approver.getText().toString().equalsIgnoreCase("") && snagGroupDetailsCustomClassList.get(0).getAPPROVER_NAME()!=null && !snagGroupDetailsCustomClassList.get(0).getAPPROVER_NAME().equalsIgnoreCase("")){

                                approverId=snagGroupDetailsCustomClassList.get(0).getAPPROVER();

                                // The approver name is passed as both the login name and the
                                // display name.
                                Person creator = new Person(snagGroupDetailsCustomClassList.get(0)
                                        .getAPPROVER_NAME(), snagGroupDetailsCustomClassList.get(0)
                                        .getAPPROVER_NAME(), snagGroupDetailsCustomClassList
                                        .get(0).getAPPROVER(), "snag_approver",0,0);
                                completionView_approver.addObjectAsync(creator);
                            }

                            // The discipline is kept as an origin, with text
                            // "ORIGIN_CODE(ORIGIN_NAME)" and origin_id set to match.
                            if (discipline.getText().toString().equalsIgnoreCase("") && snagGroupDetailsCustomClassList.get(0).getORIGIN_NAME()!=null && !snagGroupDetailsCustomClassList.get(0).getORIGIN_NAME().equalsIgnoreCase("")){
                                discipline.setText(snagGroupDetailsCustomClassList.get(0).getORIGIN_CODE() + "("+snagGroupDetailsCustomClassList.get(0).getORIGIN_NAME()+")");
                                origin_id=snagGroupDetailsCustomClassList.get(0).getORIGIN_ID();

                                DisciplineNewCustomClass disciplineNewCustomClass=new DisciplineNewCustomClass();
                                disciplineNewCustomClass.setORIGIN_NAME(snagGroupDetailsCustomClassList.get(0).getORIGIN_NAME());
                                disciplineNewCustomClass.setORIGIN_CODE(snagGroupDetailsCustomClassList.get(0).getORIGIN_CODE());
                                disciplineNewCustomClass.setORIGIN_ID(snagGroupDetailsCustomClassList.get(0).getORIGIN_ID());
                                disciplineNewCustomClassListTemp.clear();
                                disciplineNewCustomClassListTemp.add(disciplineNewCustomClass);

                            }

                            // The vendor is stored as an OriginListCustomClass, with the vendor's
                            // ID, name and code in the ORIGIN_* fields, because that is the
                            // selection type VendorDialog works with.
                            if (vendor.getText().toString().equalsIgnoreCase("") && snagGroupDetailsCustomClassList.get(0).getVENDOR_NAME()!=null && !snagGroupDetailsCustomClassList.get(0).getVENDOR_NAME().equalsIgnoreCase("")){
                                vendor.setText(snagGroupDetailsCustomClassList.get(0).getVENDOR_NAME());

                                originListCustomClassListTemp.clear();

                                OriginListCustomClass originListCustomClass=new OriginListCustomClass();
                                originListCustomClass.setORIGIN_ID(snagGroupDetailsCustomClassList.get(0).getVENDOR_ID());
                                originListCustomClass.setORIGIN_NAME(snagGroupDetailsCustomClassList.get(0).getVENDOR_NAME());
                                originListCustomClass.setORIGIN_CODE(snagGroupDetailsCustomClassList.get(0).getVENDOR_CODE());

                                originListCustomClassListTemp.add(originListCustomClass);
                            }

                            // Only the specialisation ID and name are kept.
                            // specialisationCustomClassListTemp later filters both the vendor and
                            // BOQ dialogs.
                            if (specialisation.getText().toString().equalsIgnoreCase("") && snagGroupDetailsCustomClassList.get(0).getSPECIALISATION_NAME()!=null && !snagGroupDetailsCustomClassList.get(0).getSPECIALISATION_NAME().equalsIgnoreCase("")){
                                specialisation.setText(snagGroupDetailsCustomClassList.get(0).getSPECIALISATION_NAME());

                                specialisationCustomClassListTemp.clear();
                                SpecialisationCustomClass specialisationCustomClass=new SpecialisationCustomClass();
                                specialisationCustomClass.setSPECIALISATION_ID(snagGroupDetailsCustomClassList.get(0).getSPECIALISATION_ID());
                                specialisationCustomClass.setSPECIALISATION_NAME(snagGroupDetailsCustomClassList.get(0).getSPECIALISATION_NAME());
                                specialisationCustomClassListTemp.add(specialisationCustomClass);
                            }

                        }
                    }

                }

            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void getIssueGroupDetailsError(String error) {
        pd.dismiss();
    }

    @Override
    public void getManageFileResponse(ManageFileResponse manageFileResponse) {
        try{
            pd.dismiss();
            // File IDs are copied only when showError lets the response through.
            if (commonService.showError(manageFileResponse.getErrorMsg(),getContext())){
                // Matching is by position. The i-th FileResponse sets the file ID of the i-th
                // entry of snagStatusFilesListGlobal, so the two must be in the same order.
                for (int i=0;i<manageFileResponse.getFileResponse().size();i++){
                    snagStatusFilesListGlobal.get(i).setFileId(((FileResponse) manageFileResponse.getFileResponse().get(i)).getFileID());
                }

                // The temp files are appended after the IDs are set, and the adapter is rebuilt
                // over the whole global list.
                snagStatusFilesListGlobal.addAll(snagStatusFilesListTemp);
                issueImageAdapter=new IssueImageAdapter(snagStatusFilesListGlobal);
                issue_image_recycler.setAdapter(issueImageAdapter);
            }
        }catch (Exception e){
            Log.d("CreateIsueTab1Fragment", "getManageFileResponse: "+e.getMessage());
        }
    }

    @Override
    public void getmanagefileError(String error) {
        try{
            pd.dismiss();
        }catch (Exception e){
            Log.d("CreateIsueTab1Fragment", "getmanagefileError: "+e.getMessage());
        }
    }

    @Override
    public void getSpecialisationResponse(DataResponse dataResponse) {
        try{
            pd.dismiss();
            // Only the first ProcessDetail's errors are checked. An empty process list throws here
            // and ends in the catch, and no dialog is shown.
            if (((ProcessDetail) dataResponse.getProcessDetails().get(0)).getErrorDetails().size() > 0) {
                commonService.showNucleusError(((ProcessDetail) dataResponse.getProcessDetails().get(0)).getErrorDetails(),getContext());
            } else {
                SpecialisationCustomClass specialisationCustomClass = new SpecialisationCustomClass();

                List specialisationCustomClassList = (List) commonService
                        .parseNucluesData(dataResponse.getDataList().getSPECIALISATION_MASTER(),
                                specialisationCustomClass);
                // A null parse result is treated as an empty list, so the size check below shows
                // the "not available" toast instead of failing.
                if (specialisationCustomClassList == null) {
                    specialisationCustomClassList = new ArrayList<>();
                }
                Log.d("CreateIsueTab1Fragment", "getSpecialisationResponse: "+specialisationCustomClassList);
                if (specialisationCustomClassList.size() == 0) {
                    commonService.showToast(getString(R.string.Str_Specialisation_Is_Not_Available),getContext());
                } else {
                    // specialisationCustomClassListTemp is passed as the current selection and is
                    // replaced by whatever the dialog returns.
                    SpecialisationDialog specialisationDialog = new SpecialisationDialog(getContext(),specialisationCustomClassList,specialisationCustomClassListTemp,getString(R.string.Str_Specialisation));
                    specialisationDialog.show();
                    specialisationDialog.setSpecialisationListener(new SpecialisationDialogListener() {
                        @Override
                        public void getSpecialisationListenerValue( List<SpecialisationCustomClass> specialisationCustomClassList) {
                            specialisationCustomClassListTemp.clear();
                            specialisationCustomClassListTemp.addAll(specialisationCustomClassList);

                            specialisation.setText(specialisationCustomClassListTemp.get(0).getSPECIALISATION_NAME());
                        }
                    });
                }

            }

        }catch (Exception e){
            Log.d("CreateIsueTab1Fragment", "getSpecialisationResponse: "+e.getMessage());
        }
    }

    @Override
    public void getSpecialisationResponseError(String error) {
        try{
            pd.dismiss();
        }catch (Exception e){
            Log.d("CreateIsueTab1Fragment", "getSpecialisationResponseError: "+e.getMessage());
        }
    }

    @Override
    public void getVendorResponse(DataResponse dataResponse) {
        try{
            pd.dismiss();
            // Same single-ProcessDetail error check as the specialisation response.
            if (((ProcessDetail) dataResponse.getProcessDetails().get(0)).getErrorDetails().size() > 0) {
                commonService.showNucleusError(((ProcessDetail) dataResponse.getProcessDetails().get(0)).getErrorDetails(),getContext());
            } else {
                OriginListCustomClass originListCustomClass = new OriginListCustomClass();

                List originList = (List) commonService
                        .parseNucluesData(dataResponse.getDataList().getOriginList(),
                                originListCustomClass);
                // A null parse result becomes an empty list. Unlike specialisation, the vendor
                // dialog still opens when there are no vendors.
                if (originList == null) {
                    originList = new ArrayList<>();
                }
                Log.d("CreateIsueTab1Fragment", "getVendorResponse: "+originList);
                // The selected specialisation is handed to the vendor dialog along with the
                // current vendor selection.
                VendorDialog vendorDialog = new VendorDialog(getContext(),originList, originListCustomClassListTemp,getString(R.string.Str_Vendor),specialisationCustomClassListTemp);
                vendorDialog.show();

                vendorDialog.setVendorDialogListener(new VendorDialogListener() {
                    @Override
                    public void getVendorDialogListener(List<OriginListCustomClass> originListCustomClass) {
                        originListCustomClassListTemp.clear();
                        originListCustomClassListTemp.addAll(originListCustomClass);

                        // Only the first selected vendor's name is shown, although the full
                        // selection is kept in originListCustomClassListTemp.
                        vendor.setText(originListCustomClassListTemp.get(0).getORIGIN_NAME());

                    }
                });
            }

        }catch (Exception e){
            Log.d("CreateIsueTab1Fragment", "getVendorResponse: "+e.getMessage());
        }
    }

    @Override
    public void getVendorResponseError(String error) {
        try{
            pd.dismiss();
        }catch (Exception e){
            Log.d("CreateIsueTab1Fragment", "getVendorResponseError: "+e.getMessage());
        }
    }

    @Override
    public void getBoqResponse(DataResponse dataResponse) {
        try{
            pd.dismiss();
            if (((ProcessDetail) dataResponse.getProcessDetails().get(0)).getErrorDetails().size() > 0) {
                commonService.showNucleusError(((ProcessDetail) dataResponse.getProcessDetails().get(0)).getErrorDetails(),getContext());
            } else {
                List boqItemListCustomClassesList;
                // Missing BOQ details skip parsing and give an empty list. A null parse result is
                // also turned into an empty list below, so the dialog always receives a list.
                if (dataResponse.getDataList().getBOQ_ITEM_DETAILS()==null){
                    boqItemListCustomClassesList=new ArrayList<>();
                }
                else {
                    BoqItemListCustomClass boqItemListCustomClass=new BoqItemListCustomClass();
                    boqItemListCustomClassesList=(List) commonService.parseNucluesData(dataResponse.getDataList().getBOQ_ITEM_DETAILS(),boqItemListCustomClass);
                }
                if (boqItemListCustomClassesList==null){
                    boqItemListCustomClassesList=new ArrayList<>();
                }

                // The first selected specialisation ID is passed to the BOQ dialog. With no
                // specialisation selected, -1 is passed instead.
                if (specialisationCustomClassListTemp.size()>0){
                    // order_id is parsed here on each call. A null or non-numeric value throws
                    // NumberFormatException, which the catch logs, and no dialog opens.
                    BoqDialog dialog = new BoqDialog(getContext(),boqItemListCustomClassesList,specialisationCustomClassListTemp.get(0).getSPECIALISATION_ID(),Integer.parseInt(order_id));
                    dialog.show();
                    dialog.setBoqDialogListener(new BoqDialogListener() {
                        @Override
                        public void getBoqDialogDataValue( int boqId,String boqItem,String boqItemId) {
                            boq_item.setText(boqItem);
                            // The callback parameter has the same name as the field, so the field
                            // has to be qualified with the outer instance.
                            CreateIssueTab1Fragment.this.boqId=boqId;
                        }
                    });
                }else {
                    // This is the same dialog and listener as above, only with -1 as the
                    // specialisation ID.
                    BoqDialog dialog = new BoqDialog(getContext(),boqItemListCustomClassesList,-1, Integer.parseInt(order_id));
                    dialog.show();
                    dialog.setBoqDialogListener(new BoqDialogListener() {
                        @Override
                        public void getBoqDialogDataValue( int boqId,String boqItem,String boqItemId) {
                            boq_item.setText(boqItem);
                            CreateIssueTab1Fragment.this.boqId=boqId;
                        }
                    });
                }

            }

        }catch (Exception e){
            Log.d("CreateIsueTab1Fragment", "getBoqResponse: "+e.getMessage());
        }
    }

    @Override
    public void getBoqResponseError(String error) {
        try{
            pd.dismiss();
        }catch (Exception e){
            Log.d("CreateIsueTab1Fragment", "getBoqResponseError: "+e.getMessage());
        }
    }

}
