package com.app.wrench.smartprojectipms.Tabs_Edit_Issue;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.TokenAutoComplete.ContactsCompletionView;
import com.app.wrench.smartprojectipms.TokenAutoComplete.Person;
import com.app.wrench.smartprojectipms.TokenAutoComplete.TokenCompleteTextView;
import com.app.wrench.smartprojectipms.TransparentProgressDialog;
import com.app.wrench.smartprojectipms.customDataClasses.DisciplineNewCustomClass;
import com.app.wrench.smartprojectipms.customDataClasses.IssueDetails.IssueClosureUsers;
import com.app.wrench.smartprojectipms.customDataClasses.IssueDetails.IssueDocuments;
import com.app.wrench.smartprojectipms.customDataClasses.IssueDetails.IssueFiles;
import com.app.wrench.smartprojectipms.customDataClasses.IssueDetails.IssueHeaderCustom;
import com.app.wrench.smartprojectipms.customDataClasses.IssueDetails.IssueImages;
import com.app.wrench.smartprojectipms.customDataClasses.IssueDetails.IssueResolveUsers;
import com.app.wrench.smartprojectipms.customDataClasses.IssueDetails.IssueTasksCustom;
import com.app.wrench.smartprojectipms.customDataClasses.OriginListCustomClass;
import com.app.wrench.smartprojectipms.customDataClasses.SpecialisationCustomClass;
import com.app.wrench.smartprojectipms.event.IssueDetailsTransferFragment2;
import com.app.wrench.smartprojectipms.event.IssueDetailsTransferFragment3;
import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploaded;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.CustomPropertyDetail;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.IssueList.IssueHeader;
import com.app.wrench.smartprojectipms.model.Utilities.AreaList;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetUserListResponse;
import com.app.wrench.smartprojectipms.view.IssueEditTab1View;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * First tab of the issue editor. It fills status, rectification, finish date, closure-user tokens
 * and images from the issue detail response, then posts the loaded data over EventBus for the
 * other tabs.
 */
public class EditIssueFragment1 extends Fragment implements View.OnClickListener, IssueEditTab1View, TokenCompleteTextView.TokenListener<Person>, OnMultipleFileUploaded, AdapterView.OnItemSelectedListener {

    EditText status,actual_finish_date;
    EditText to_be_fixed_by,discipline,vendor,agency;
    EditText area,specialisation,boq_item,area_description,penality;
    EditText rectification_remarks;
    AppCompatSpinner spinner_rectification_status;
    ImageView set_image;
    RecyclerView issue_image_recycler;

    CommonService commonService;
    List<IssueImages> issueImagesList;
    IssueImageAdapater issueImageAdapater;
    TransparentProgressDialog pd;
    IssueHeader issueHeader;
    List<IssueResolveUsers> issueResolveUsersList = null;
    List<IssueClosureUsers> issueClosureUserList;
    List<IssueDocuments> issueDocumentsList;
    List<IssueFiles> issueFilesList;
    List<IssueTasksCustom> issueTaskList;
    Boolean flagStatus;
    boolean isApprover,isToBeFixedBy,isAuthoriseClosure,isCreator;
    Integer issueStatus;
    List<CustomPropertyDetail> saveCustomPropertyList;

    //Token autocomplete for the authorise closure users
    ContactsCompletionView completionView_authorise_closure;

    List<IssueHeaderCustom> issueHeaderCustomList;
    List<DisciplineNewCustomClass> disciplineNewCustomClassListTemp;
    List<SpecialisationCustomClass> specialisationCustomClassListTemp;
    List<OriginListCustomClass> originListCustomClassListTemp;
    List<AreaList> areaListsTemp;
    List<GetUserListResponse> userDialogListTemp;

    @Override
    public void issueDetailResponseStatus(DataResponse dataResponse) {
        try {
            // The dialog is dismissed before any parsing, so it closes even when a later step
            // throws and the exception is only logged.
            pd.dismiss();

            if(dataResponse.getDataList() != null){
                // flagStatus stays true only while the response is being written into the views
                // and is reset before fieldEnabler runs.
                flagStatus = true;
                if(dataResponse.getDataList().getISSUE_HEADER()!=null){
                    IssueHeaderCustom issueHeaderCustom = new IssueHeaderCustom();
                    issueHeaderCustomList = (List<IssueHeaderCustom>) commonService.parseNucluesData(dataResponse.getDataList().getISSUE_HEADER(),issueHeaderCustom);
                    //For status
                    status.setText(issueHeaderCustomList.get(0).getISSUE_STATUS_STR());

                    //For rect spinner
                    if (issueHeaderCustomList.get(0).getRECTIFICATION_STATUS()!=null){
                        // The stored rectification status is used directly as the spinner
                        // position, so the spinner entries must be in the same order as the status
                        // values.
                        spinner_rectification_status.setSelection(issueHeaderCustomList.get(0).getRECTIFICATION_STATUS());
                    }

                    //For rect remark status
                    rectification_remarks.setText(issueHeaderCustomList.get(0).getRECTIFICATION_REMARKS());
                    issueStatus = issueHeaderCustomList.get(0).getISSUE_STATUS();

                    //For actual finish date
                    if (issueHeaderCustomList.get(0).getACTUAL_FINISH_DATE()==null){
                        actual_finish_date.setText("");
                    }else {
                        // After the date is converted, lowercase am/pm are uppercased so the field
                        // shows AM/PM.
                        actual_finish_date.setText(commonService.convertNucleusDateToAtomDateFormat(commonService.removeUnwantedLetterDate(issueHeaderCustomList.get(0).getACTUAL_FINISH_DATE())).replace("am", "AM").replace("pm", "PM"));
                    }
                }
                if(dataResponse.getDataList().getIMAGES() != null){
                    IssueImages issueImages = new IssueImages();
                    issueImagesList = (List<IssueImages>) commonService.parseNucluesData(dataResponse.getDataList().getIMAGES(),issueImages);
                }

                if(dataResponse.getDataList().getCLOSURE_USERS()!=null){

                    // The old closure users are removed from the token view one by one before the
                    // list is replaced. Otherwise tokens from an earlier load would stay beside
                    // the new ones.
                    while (issueClosureUserList.size()>0){
                        Person person = new Person(issueClosureUserList.get(0).getLOGIN_NAME(),issueClosureUserList.get(0).getUSER_NAME(), issueClosureUserList.get(0).getUSER_ID(),
                                "issue_authoriseClosure",0,issueClosureUserList.get(0).getIS_CLOSED());
                        issueClosureUserList.remove(0);
                        while (issueClosureUserList.remove(null)) ;
                        completionView_authorise_closure.removeObjectSync(person);
                    }

                    IssueClosureUsers issueClosureUsers = new IssueClosureUsers();
                    issueClosureUserList = (List<IssueClosureUsers>) commonService.parseNucluesData(dataResponse.getDataList().getCLOSURE_USERS(), issueClosureUsers);

                    if (issueClosureUserList.size()>0){
                        for (IssueClosureUsers issueClosureUsers1 : issueClosureUserList) {
                            // Users loaded from the server start with operation id 0.
                            issueClosureUsers1.setOperationId(0);
                            Person person = new Person(issueClosureUsers1.getLOGIN_NAME(),issueClosureUsers1.getUSER_NAME(), issueClosureUsers1.getUSER_ID(),
                                    "issue_authoriseClosure",0,issueClosureUsers1.getIS_CLOSED());
                            completionView_authorise_closure.addObjectSync(person);

                        }
                    }
                    completionView_authorise_closure.performCollapse(true);
                }

                if(issueImagesList.size() > 0){
                    set_image.setVisibility(View.GONE);
                    issueImageAdapater = new IssueImageAdapater(issueImagesList);
                    issue_image_recycler.setAdapter(issueImageAdapater);
                }
                if(dataResponse.getDataList().getTASKS()!=null){
                    IssueTasksCustom issueTasksCustom = new IssueTasksCustom();
                    issueTaskList =  (List<IssueTasksCustom>) commonService.parseNucluesData(dataResponse.getDataList().getTASKS(),issueTasksCustom);

                }


                flagStatus = false;
                fieldEnabler("Load");

                EventBus.getDefault().post(new IssueDetailsTransferFragment2(issueDocumentsList,issueFilesList,isApprover,isToBeFixedBy,isAuthoriseClosure,isCreator,issueStatus));
                // This reads the first header row, so it needs ISSUE_HEADER to have been present
                // above. Otherwise get(0) throws, the exception is logged, and neither event is
                // posted.
                EventBus.getDefault().post(new IssueDetailsTransferFragment3(issueHeaderCustomList.get(0).getTASK_NAME(),issueHeaderCustomList.get(0).getTASK_LEVEL(),issueHeaderCustomList.get(0).getWBS_CODE(),issueHeaderCustomList.get(0).getWBS_ID(),
                        issueHeaderCustomList.get(0).getORDER_ID(),issueHeaderCustomList.get(0).getPARENT_TASK_ID(),issueTaskList,isApprover,isToBeFixedBy,isAuthoriseClosure,isCreator,issueStatus));

            }
        }
        catch (Exception e){

            Log.d("EditIssueFragment1", "issueDetailResponseStatus: " + e.getMessage());
        }
    }



    @Override
    public void issueDetailResponseCondition(DataResponse dataResponse) {
        // Only the images are refreshed here. Header, closure users and tasks stay as they are.
        try {
            pd.dismiss();

            if(dataResponse.getDataList().getIMAGES() != null){
                issueImagesList.clear();

                for(int i=0;i<dataResponse.getDataList().getIMAGES().size(); i++)
                {

                    IssueImages issueImages = new IssueImages();
                    issueImagesList = (List<IssueImages>) commonService.parseNucluesData(dataResponse.getDataList().getIMAGES(),issueImages);


                }

                if(issueImagesList.size() > 0){
                    set_image.setVisibility(View.GONE);
                    issueImageAdapater = new IssueImageAdapater(issueImagesList);
                    issue_image_recycler.setAdapter(issueImageAdapater);
                }


            }

        }
        catch (Exception e){

            Log.d("EditIssueFragment1", "issueDetailResponseCondition: " + e.getMessage());
        }

    }


    // Clears the field and its stored value when the right-hand drawable is touched
    private void clearEditTextValue(final EditText et, final String fromWhichEt){

        et.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // getCompoundDrawables returns left, top, right, bottom, so index 2 is the
                // right-hand drawable.
                final int DRAWABLE_RIGHT = 2;

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // A touch counts as a tap on the clear icon only when it is released within
                    // the drawable's width of the field's right edge.
                    if (event.getRawX() >= (et.getRight() - et.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                        et.setLongClickable(false);

                        // An already empty field is left alone, but the touch is still consumed
                        // below.
                        if (!et.getText().toString().equalsIgnoreCase("")) {
                            et.setText("");

                            // Matching entries are replaced by null rather than removed, so the
                            // list size and the indexes stay fixed while the loop runs forward.
                            for (int i=0; i<saveCustomPropertyList.size(); i++){
                                if (saveCustomPropertyList.get(i).getcHARFIELD().equalsIgnoreCase(fromWhichEt)){
                                    saveCustomPropertyList.remove(i);
                                    saveCustomPropertyList.add(i,null);
                                }
                            }
                            while (saveCustomPropertyList.remove(null));
                            CustomPropertyDetail customPropertyDetail = new CustomPropertyDetail();
                            customPropertyDetail.setcHARFIELD(fromWhichEt);
                            customPropertyDetail.setcHARVALUE("");
                            customPropertyDetail.setlOVID(0);
                            saveCustomPropertyList.add(customPropertyDetail);
                            updateMandatory(fromWhichEt,"");
                            snagEdited();

                            if (fromWhichEt.equalsIgnoreCase("defect_category")){
                                snagEdited();
                                // Integer.MIN_VALUE marks a cleared id on the header.
                                issueHeader.setDEFECT_CATEGORY_ID(Integer.MIN_VALUE);
                            }else if (fromWhichEt.equalsIgnoreCase("to_be_fixed_by")){
                                snagEdited();

                                if (issueResolveUsersList!=null){
                                    for (int i=0; i<issueResolveUsersList.size(); i++){

                                        // Resolve users are matched against the first entry of
                                        // userDialogListTemp, so this must run before that list is
                                        // cleared below.
                                        if (issueResolveUsersList.get(i).getLOGIN_NAME().equals(userDialogListTemp.get(0).getLoginName())){
                                            issueResolveUsersList.get(i).setOperationId(4);

                                        }
                                    }
                                }
                                userDialogListTemp.clear();
                                to_be_fixed_by.setText("");

                                // Clearing the to-be-fixed-by user also clears agency.
                                if (!agency.getText().toString().equalsIgnoreCase("")){
                                    agency.setText("");
                                }
                            }else if (fromWhichEt.equalsIgnoreCase("discipline")){
                                snagEdited();
                                disciplineNewCustomClassListTemp.clear();
                                discipline.setText("");
                                // Clearing discipline resets ORIGIN_ID on the header.
                                issueHeader.setORIGIN_ID(Integer.MIN_VALUE);
                            }else if (fromWhichEt.equalsIgnoreCase("area")){
                                snagEdited();
                                areaListsTemp.clear();
                                area.setText("");
                                // Clearing area also blanks the area description.
                                area_description.setText("");
                                issueHeader.setORD_AREA_ID(Integer.MIN_VALUE);
                            }else if (fromWhichEt.equalsIgnoreCase("specialisation")){
                                snagEdited();
                                specialisationCustomClassListTemp.clear();
                                specialisation.setText("");
                                issueHeader.setSPECIALISATION_ID(Integer.MIN_VALUE);
                            }else if (fromWhichEt.equalsIgnoreCase("vendor")){
                                snagEdited();
                                originListCustomClassListTemp.clear();
                                vendor.setText("");
                                issueHeader.setVENDOR_ID(Integer.MIN_VALUE);
                            }else if (fromWhichEt.equalsIgnoreCase("boq")){
                                snagEdited();
                                boq_item.setText("");
                                issueHeader.setBOQ_ITEM_ID(Integer.MIN_VALUE);
                            }else if (fromWhichEt.equalsIgnoreCase("penality")){
                                snagEdited();
                                penality.setText("");
                                issueHeader.setPenality("");
                            }

                        }
                        // Returning true consumes the touch so the field does not also handle it
                        // as a normal tap. Touches outside the icon return false and pass through.
                        return true;
                    }
                }
                return false;
            }


        });


    }

    @Override
    public void issueDetailError(String error) {

        try {
            // Errors only close the progress dialog; the error text is not shown.
            pd.dismiss();
        }
        catch (Exception e){

            Log.d("EditIssueFragment1", "issueDetailError: " + e.getMessage());
        }
    }

}
