package com.app.wrench.smartprojectipms.Tabs_Edit_Snag;

import android.app.DatePickerDialog;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.fragment.app.Fragment;

import com.app.wrench.smartprojectipms.BoqDialog;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.R;
import com.app.wrench.smartprojectipms.SnagViewImageDialog;
import com.app.wrench.smartprojectipms.SpecialisationDialog;
import com.app.wrench.smartprojectipms.TokenAutoComplete.ContactsCompletionView;
import com.app.wrench.smartprojectipms.TokenAutoComplete.Person;
import com.app.wrench.smartprojectipms.TokenAutoComplete.PersonAdapter;
import com.app.wrench.smartprojectipms.TokenAutoComplete.TokenCompleteTextView;
import com.app.wrench.smartprojectipms.TransparentProgressDialog;
import com.app.wrench.smartprojectipms.VendorDialog;
import com.app.wrench.smartprojectipms.customDataClasses.BoqItemListCustomClass;
import com.app.wrench.smartprojectipms.customDataClasses.DisciplineNewCustomClass;
import com.app.wrench.smartprojectipms.customDataClasses.OriginListCustomClass;
import com.app.wrench.smartprojectipms.customDataClasses.SnagDetails.SnagClosureCustomUsers;
import com.app.wrench.smartprojectipms.customDataClasses.SnagDetails.SnagImages;
import com.app.wrench.smartprojectipms.customDataClasses.SnagDetails.SnagNotificationCustomUsers;
import com.app.wrench.smartprojectipms.customDataClasses.SnagDetails.SnagResolveCustomUsers;
import com.app.wrench.smartprojectipms.customDataClasses.SpecialisationCustomClass;
import com.app.wrench.smartprojectipms.interfaces.BoqDialogListener;
import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploaded;
import com.app.wrench.smartprojectipms.interfaces.SpecialisationDialogListener;
import com.app.wrench.smartprojectipms.interfaces.VendorDialogListener;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessDetail;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.SnagHeader;
import com.app.wrench.smartprojectipms.model.FileManager.DownloadFileResponse;
import com.app.wrench.smartprojectipms.model.FileManager.FileResponse;
import com.app.wrench.smartprojectipms.model.FileManager.ManageFileResponse;
import com.app.wrench.smartprojectipms.model.Utilities.AreaList;
import com.app.wrench.smartprojectipms.model.Utilities.UserListResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetUserListResponse;
import com.app.wrench.smartprojectipms.presenter.SnagEdittab1Presenter;
import com.app.wrench.smartprojectipms.view.SnagEditTab1View;
import java.util.ArrayList;
import java.util.List;

/**
 * First edit-snag tab. It receives presenter results for the snag header, user pickers, images,
 * files, specialisation, vendor and BOQ selection. Each callback dismisses the progress dialog
 * first, and any exception is only logged.
 */
public class EditSnagFragment1 extends Fragment implements SnagEditTab1View, View.OnClickListener, TokenCompleteTextView.TokenListener<Person>, OnMultipleFileUploaded, AdapterView.OnItemSelectedListener {

    LinearLayout linear_custom_property;

    EditText boq_item;
    EditText vendor;
    EditText specialisation;

    ContactsCompletionView completionView_notify;
    ContactsCompletionView completionView_approver;
    ContactsCompletionView completionView_authorise_closure;

    DatePickerDialog dialog;

    Person[] personList_Notify;
    Person[] personList_Approve;
    Person[] personList_AuthoriseClosure;
    ArrayAdapter<Person> adapter_notify;
    ArrayAdapter<Person> adapter_approve;
    ArrayAdapter<Person> adapter_AuthoriseClosure;

    CommonService commonService;
    TransparentProgressDialog pd;
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;

    SnagEdittab1Presenter snagEdittab1Presenter;
    List<GetUserListResponse> userListResponses;
    List<GetUserListResponse> userDialogListTemp;
    SnagHeader snagHeader;
    List<AreaList> areaListsTemp;
    List<DisciplineNewCustomClass> disciplineNewCustomClassListTemp;
    List<OriginListCustomClass> originListCustomClassListTemp;
    List<SpecialisationCustomClass> specialisationCustomClassListTemp;
    Integer boq_id;
    Integer snagId;
    List<SnagImages> snagImagesTemp;
    SnagImageAdapater snagImageAdapater;
    List<SnagImages> snagImagesList;


    String orderId;

    List<SnagResolveCustomUsers> snagResolveCustomUsersList;
    List<SnagNotificationCustomUsers> snagDetailsNotificationUsersList;
    List<SnagClosureCustomUsers> snagDetailsClosureUsersList;
    /**
     * Callback for the user list used by the notify, approver and authorise-closure pickers.
     */
    @Override
    public void getSnagNotifyUserResponse(UserListResponse body) {
        try{
           pd.dismiss();
            if(body!=null) {

                userListResponses=body.getUserListResponseCollection();

                // The same user list backs three independent pickers. Each gets its own Person
                // array carrying a different tag, so token callbacks can tell which field a person
                // came from.
                personList_Notify = new Person[body.getUserListResponseCollection().size()];
                personList_AuthoriseClosure = new Person[body.getUserListResponseCollection().size()];
                personList_Approve = new Person[body.getUserListResponseCollection().size()];

                for (int i = 0; i < body.getUserListResponseCollection().size(); i++) {
                    personList_Approve[i] = new Person(body.getUserListResponseCollection().get(i).getLoginName(), body.getUserListResponseCollection().get(i).getUserName(), body.getUserListResponseCollection().get(i).getUserId(),"snag_aprover",1,0);
                }

                for (int i = 0; i < body.getUserListResponseCollection().size(); i++) {
                    personList_Notify[i] = new Person(body.getUserListResponseCollection().get(i).getLoginName(), body.getUserListResponseCollection().get(i).getUserName(), body.getUserListResponseCollection().get(i).getUserId(),"snag_notify",1,0);
                }

                for (int i = 0; i < body.getUserListResponseCollection().size(); i++) {
                    personList_AuthoriseClosure[i] = new Person(body.getUserListResponseCollection().get(i).getLoginName(), body.getUserListResponseCollection().get(i).getUserName(), body.getUserListResponseCollection().get(i).getUserId(),"snag_authoriseClosure",1,0);
                }


                adapter_approve = new PersonAdapter(getContext(), R.layout.person_layout_defect, personList_Approve);
                completionView_approver.setAdapter(adapter_approve);
                completionView_approver.setThreshold(0);//will start working from first character
                completionView_approver.setTag("Approver");
                // Only the approver field takes a single person. Notify and closure allow many
                // tokens.
                completionView_approver.setTokenLimit(1);
                completionView_approver.setTokenListener(this);
                completionView_approver.setTokenClickStyle(TokenCompleteTextView.TokenClickStyle.Select);


                adapter_notify = new PersonAdapter(getContext(), R.layout.person_layout_defect, personList_Notify);
                completionView_notify.setAdapter(adapter_notify);
                completionView_notify.setThreshold(0);//will start working from first character
                completionView_notify.setTokenListener(this);
                completionView_notify.setTokenClickStyle(TokenCompleteTextView.TokenClickStyle.Select);


                adapter_AuthoriseClosure = new PersonAdapter(getContext(), R.layout.person_layout_defect, personList_AuthoriseClosure);
                completionView_authorise_closure.setAdapter(adapter_AuthoriseClosure);
                completionView_authorise_closure.setThreshold(0);//will start working from first character
                completionView_authorise_closure.setTokenListener(this);
                completionView_authorise_closure.setTokenClickStyle(TokenCompleteTextView.TokenClickStyle.Select);

            }
            // Snag details are requested only after the user list has been handled. This runs even
            // when body is null, so the details still load without user pickers.
            snagEdittab1Presenter = new SnagEdittab1Presenter(EditSnagFragment1.this);
            snagEdittab1Presenter.getSnagdetails(snagId, "Load");
            // The progress dialog dismissed at the top is shown again for the follow-up details
            // request.
            pd.show();
        }catch (Exception e){
            Log.d("EditSnagFragment1", "getSnagNotifyUserResponse: "+e.getMessage());
        }



    }

    /**
     * Error callbacks only close the progress dialog. The message is not shown to the user.
     */
    @Override
    public void getSnagNotifyUserError(String msg) {
        try{
            pd.dismiss();
        }catch (Exception e){
            Log.d("EditSnagFragment1", "getSnagNotifyUserError: "+e.getMessage());
        }

    }

    @Override
    public void getSnagUpdateImageResponse(ProcessResponse response, String action, int position) {
        try{
            pd.dismiss();
            // Only the first process detail is inspected. An empty ProcessDetails list throws and
            // is merely logged.
            if(response.getProcessDetails().get(0).getErrorDetails().size()>0){
                commonService.showNucleusError(response.getProcessDetails().get(0).getErrorDetails(), getContext());
            }else {
                // Only "DeleteImage" removes the item at position from the adapter. Other actions
                // just show nothing further.
                if(action.equalsIgnoreCase("DeleteImage")){

                    commonService.showToast(getString(R.string.Str_Image_Removed_Successfully),getContext());

                    if(snagImageAdapater!=null){
                        snagImageAdapater.refreshData(position);
                    }
                }

            }
        }catch (Exception e){
            Log.d("EditSnagFragment1", "getSnagUpdateImageResponse: "+e.getMessage());
        }
    }

    @Override
    public void getUpdateSnagImage(ProcessResponse body, List<SnagImages> snagImagesList, String action) {

        try{
            pd.dismiss();
            if(body.getProcessDetails().get(0).getErrorDetails().size()>0){
                commonService.showNucleusError(body.getProcessDetails().get(0).getErrorDetails(), getContext());
            }else {
                commonService.showToast(getString(R.string.Str_Image_Attached_Successfully), getContext());
                // The success toast appears for every action, but the details reload happens only
                // after an "Add Image" update.
                if(action.equalsIgnoreCase("Add Image")) {

                    snagEdittab1Presenter = new SnagEdittab1Presenter(EditSnagFragment1.this);
                    snagEdittab1Presenter.getSnagdetails(snagId, "Removal");
                    pd.show();
                }
            }

        }catch (Exception e){
            Log.d("EditSnagFragment1", "getUpdateSnagImage: "+e.getMessage());
        }
    }

    @Override
    public void getSnagUpdateError(String msg) {


        try{
            pd.dismiss();
        }catch (Exception e){
            Log.d("EditSnagFragment1", "getSnagUpdateError: "+e.getMessage());
        }

    }

    @Override
    public void getSnagUpdateResponse(ProcessResponse response) {

        try{
          pd.dismiss();
            if(response.getProcessDetails().get(0).getErrorDetails().size()>0){
                if(response.getProcessDetails().get(0).getErrorDetails().size()>0) {
                    commonService.showNucleusError(response.getProcessDetails().get(0).getErrorDetails(), getContext());
                }
            }else {
                commonService.showToast(getString(R.string.Str_Snag_Updated_Successfully), getContext());
                // After a successful save, all local selections, images and custom property views
                // are dropped before the fresh "Load". This way the reload repopulates them
                // without stale or duplicated entries.
                snagHeader=null;
                snagHeader=new SnagHeader();
                snagResolveCustomUsersList.clear();
                snagDetailsNotificationUsersList.clear();
                snagDetailsClosureUsersList.clear();
                userDialogListTemp.clear();
                disciplineNewCustomClassListTemp.clear();
                areaListsTemp.clear();
                snagImagesList.clear();
                // These two preference keys are removed so the edited state is not carried into
                // the reloaded snag.
                editor = sharedpreferences.edit();
                editor.remove("defectNcrEditPageStatus");
                editor.remove("from_issue_attach_task");
                editor.apply();
                linear_custom_property.removeAllViews();
                snagEdittab1Presenter = new SnagEdittab1Presenter(EditSnagFragment1.this);
                snagEdittab1Presenter.getSnagdetails(snagId,"Load");
                pd.show();
            }
        }catch (Exception e){
            Log.d("EditSnagFragment1", "getSnagUpdateResponse: "+e.getMessage());
        }


    }

    @Override
    public void getUpdateError(String msg) {
        try{
            pd.dismiss();
        }catch (Exception e){
            Log.d("EditSnagFragment1", "getUpdateError: "+e.getMessage());
        }

    }

    @Override
    public void getDownloadFileResponse(DownloadFileResponse body) {

        try{
        pd.dismiss();
            if(commonService.showError(body.getErrorMsg(), getContext())){

                // The server path must contain "TEMP" followed by one separator; +5 skips those
                // five characters, and backslashes become slashes. For example,
                // "D:\\App\\TEMP\\snag\\img1.jpg" becomes "snag/img1.jpg".
                String path=body.getFilePath().substring(body.getFilePath().lastIndexOf("TEMP")+5,body.getFilePath().length()).replace("\\","/");
                commonService.allDownloadDocumentDownloadDocument(path,getContext());

            }
        }catch (Exception e){
            Log.d("EditSnagFragment1", "getDownloadFileResponse: "+e.getMessage());
        }
    }

    @Override
    public void getDownloadFileResponseBackground(DownloadFileResponse body) {

        try{
            pd.dismiss();
            // showError returning true means no error message, and only then is the file path
            // used.
            if(commonService.showError(body.getErrorMsg(), getContext())){
                String path=body.getFilePath().substring(body.getFilePath().lastIndexOf("TEMP")+5,body.getFilePath().length()).replace("\\","/");
                String url=sharedpreferences.getString("Server_URL","");
                String serverurl=url.substring(0,url.indexOf("SVC")-1)+"/TEMP/"+path;
                SnagViewImageDialog snagViewImageDialog=new SnagViewImageDialog(getContext(),serverurl,"EditSnagFragment1",path);
                snagViewImageDialog.show();
            }
        }catch (Exception e){
            Log.d("EditSnagFragment1", "getDownloadFileResponseBackground: "+e.getMessage());
        }
    }

    @Override
    public void getDownloadFileError(String error) {

        try{
            pd.dismiss();
        }catch (Exception e){
            Log.d("EditSnagFragment1", "getDownloadFileError: d"+e.getMessage());
        }
    }

    @Override
    public void getManageFileResponse(ManageFileResponse body) {
        try{
            pd.dismiss();
            if(commonService.showError(body.getErrorMsg(), getContext())){
                // File ids are matched to images by position, so the response must keep the upload
                // order of snagImagesTemp. More responses than images throws, and the image update
                // is then not sent.
                for (int i=0;i<body.getFileResponse().size();i++){
                    snagImagesTemp.get(i).setFileId(body.getFileResponse().get(i).getFileID());
                }
                snagEdittab1Presenter = new SnagEdittab1Presenter(EditSnagFragment1.this);
                // Only the image list is passed, with the "Add Image" action. getUpdateSnagImage
                // keys its reload on that exact action text.
                snagEdittab1Presenter.updateSnagdetails(snagId, null,null,snagImagesTemp,null,"Add Image",0);
                pd.show();
            }

        }catch (Exception e){
            Log.d("EditSnagFragment1", "getManageFileResponse: "+e.getMessage());
        }

    }

    @Override
    public void getManageFileError(String error) {
        try{
            pd.dismiss();

        }catch (Exception e){
            Log.d("EditSnagFragment1", "getManageFileError: "+e.getMessage());
        }
    }

    @Override
    public void getSpecialisationResponse(DataResponse body) {
        try{
           pd.dismiss();
            if(body.getProcessDetails().get(0).getErrorDetails().size()>0){
                commonService.showNucleusError(body.getProcessDetails().get(0).getErrorDetails(), getContext());
            }else {

                SpecialisationCustomClass specialisationCustomClassObj=new SpecialisationCustomClass();
                List<Object> specialisationCustomClassList= commonService.parseNucluesData(body.getDataList().getSPECIALISATION_MASTER(), specialisationCustomClassObj);


                if (specialisationCustomClassList==null ){
                 specialisationCustomClassList=new ArrayList<>();
                }
                Log.d("EditSnagFragment1", "getSpecialisationResponse: "+specialisationCustomClassList);
                // An empty or unparsable specialisation list shows a toast instead of opening the
                // dialog.
                if(specialisationCustomClassList.size()==0){
                    commonService.showToast(getString(R.string.Str_Specialisation_Is_Not_Available),getContext());
                }else {
                    SpecialisationDialog specialisationDialog=new SpecialisationDialog(getContext(), specialisationCustomClassList,specialisationCustomClassListTemp,getString(R.string.Str_Specialisation));
                    specialisationDialog.show();
                    specialisationDialog.setSpecialisationListener(new SpecialisationDialogListener() {
                        @Override
                        public void getSpecialisationListenerValue(List<SpecialisationCustomClass> specialisationCustomClassList) {
                            specialisationCustomClassListTemp.clear();
                            specialisationCustomClassListTemp.addAll(specialisationCustomClassList);

                            // Only the first chosen specialisation sets the text and
                            // SPECIALISATION_ID. An empty selection throws inside the listener.
                            specialisation.setText(specialisationCustomClassListTemp.get(0).getSPECIALISATION_NAME());
                            snagHeader.setSPECIALISATION_ID(specialisationCustomClassListTemp.get(0).getSPECIALISATION_ID());
                            snagEdited();

                        }
                    });
                }
            }
        }catch (Exception e){
            Log.d("EditSnagFragment1", "getSpecialisationResponse: "+e.getMessage());
        }

    }

    @Override
    public void getSpecialisationResponseError(String error) {

        try{
            pd.dismiss();
        }catch (Exception e){
            Log.d("EditSnagFragment1", "getSpecialisationResponseError: "+e.getMessage());
        }
    }

    @Override
    public void getVendorResponse(DataResponse body) {

        try{
           pd.dismiss();
            if(body.getProcessDetails().get(0).getErrorDetails().size()>0){
                commonService.showNucleusError(body.getProcessDetails().get(0).getErrorDetails(), getContext());
            }else {
                OriginListCustomClass originListCustomClassMaster=new OriginListCustomClass();
                List<Object> originListCustomClassList= commonService.parseNucluesData(body.getDataList().getOriginList(), originListCustomClassMaster);


                if (originListCustomClassList==null ){
                    originListCustomClassList=new ArrayList<>();
                }
                Log.d("EditSnagFragment1", "getVendorResponse: "+originListCustomClassList);

                // Unlike specialisation, the vendor dialog opens even when the parsed list is
                // empty. The selected specialisations are passed so the dialog can take them into
                // account.
                VendorDialog vendorDialog=new VendorDialog(getContext(), originListCustomClassList,originListCustomClassListTemp,getString(R.string.Str_Vendor),specialisationCustomClassListTemp);
                vendorDialog.show();
                 vendorDialog.setVendorDialogListener(new VendorDialogListener() {
                     @Override
                     public void getVendorDialogListener(List<OriginListCustomClass> originListCustomClassList) {

                         originListCustomClassListTemp.clear();
                         originListCustomClassListTemp.addAll(originListCustomClassList);

                         // Only the first selected origin is stored as VENDOR_ID.
                         vendor.setText(originListCustomClassListTemp.get(0).getORIGIN_NAME());
                         snagHeader.setVENDOR_ID(originListCustomClassListTemp.get(0).getORIGIN_ID());
                         snagEdited();

                     }
                 });
            }
        }catch (Exception e){
            Log.d("EditSnagFragment1", "getVendorResponse: "+e.getMessage());
        }

    }

    @Override
    public void getVendorResponseError(String error) {

        try{
            pd.dismiss();
        }catch (Exception e){
            Log.d("EditSnagFragment1", "getVendorResponseError: "+e.getMessage());
        }
    }

    @Override
    public void getBoqResponse(DataResponse body) {
        try{
          pd.dismiss();

            if(body.getProcessDetails().get(0).getErrorDetails().size()>0){
                commonService.showNucleusError(body.getProcessDetails().get(0).getErrorDetails(), getContext());
            }else {

                BoqItemListCustomClass boqItemListCustomClassObj=new BoqItemListCustomClass();
                List<Object> boqItemListCustomClassList=null;
                    // A missing BOQ_ITEM_DETAILS block is treated as an empty list rather than
                    // being handed to the parser.
                    if(body.getDataList().getBOQ_ITEM_DETAILS()==null){
                        boqItemListCustomClassList=new ArrayList<>();
                    }else {
                        boqItemListCustomClassList = commonService.parseNucluesData(body.getDataList().getBOQ_ITEM_DETAILS(), boqItemListCustomClassObj);
                    }

                if (boqItemListCustomClassList==null ){
                    boqItemListCustomClassList=new ArrayList<>();
                }

                // The first selected specialisation id is passed to the BOQ dialog when one
                // exists, otherwise -1. orderId must be a numeric string, or parseInt throws and
                // the dialog never opens.
                if(specialisationCustomClassListTemp.size()>0){
                BoqDialog boqDialog=new BoqDialog(getContext(), boqItemListCustomClassList,specialisationCustomClassListTemp.get(0).getSPECIALISATION_ID(),Integer.parseInt(orderId));
                boqDialog.show();
                boqDialog.setBoqDialogListener(new BoqDialogListener() {
                    @Override
                    public void getBoqDialogDataValue(int BOQ_ITEM_ID, String NAME, String DESCRIPTION) {

                        boq_item.setText(NAME);

                        // boq_id and the header's BOQ_ITEM_ID are kept in step, then snagEdited()
                        // records the change.
                        boq_id=BOQ_ITEM_ID;
                        snagHeader.setBOQ_ITEM_ID(BOQ_ITEM_ID);
                        snagEdited();

                    }
                });

                }else {
                    BoqDialog boqDialog=new BoqDialog(getContext(), boqItemListCustomClassList,-1,Integer.parseInt(orderId));
                    boqDialog.show();
                    boqDialog.setBoqDialogListener(new BoqDialogListener() {
                        @Override
                        public void getBoqDialogDataValue(int BOQ_ITEM_ID, String NAME, String DESCRIPTION) {

                            boq_item.setText(NAME);

                            boq_id=BOQ_ITEM_ID;
                            snagHeader.setBOQ_ITEM_ID(BOQ_ITEM_ID);
                            snagEdited();

                        }
                    });

                }
            }
        }catch (Exception e){
            Log.d("EditSnagFragment1", "getBoqResponse: "+e.getMessage());
        }
    }

}
