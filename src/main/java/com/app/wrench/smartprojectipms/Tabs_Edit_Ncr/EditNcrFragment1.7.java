package com.app.wrench.smartprojectipms.Tabs_Edit_Ncr;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.R;
import com.app.wrench.smartprojectipms.SnagAreaDialog;
import com.app.wrench.smartprojectipms.TokenAutoComplete.ContactsCompletionView;
import com.app.wrench.smartprojectipms.TokenAutoComplete.Person;
import com.app.wrench.smartprojectipms.TokenAutoComplete.TokenCompleteTextView;
import com.app.wrench.smartprojectipms.TransparentProgressDialog;
import com.app.wrench.smartprojectipms.customDataClasses.NcrDetails.NcrClosureUsers;
import com.app.wrench.smartprojectipms.customDataClasses.NcrDetails.NcrDocuments;
import com.app.wrench.smartprojectipms.customDataClasses.NcrDetails.NcrFiles;
import com.app.wrench.smartprojectipms.customDataClasses.NcrDetails.NcrHeaderCustom;
import com.app.wrench.smartprojectipms.customDataClasses.NcrDetails.NcrImages;
import com.app.wrench.smartprojectipms.customDataClasses.NcrDetails.NcrTasksCustom;
import com.app.wrench.smartprojectipms.event.NcrDetailsTransferFragment2;
import com.app.wrench.smartprojectipms.event.NcrDetailsTransferFragment3;
import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploaded;
import com.app.wrench.smartprojectipms.interfaces.SnagAreaListener;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.NcrList.NCRHeader;
import com.app.wrench.smartprojectipms.model.Utilities.AreaList;
import com.app.wrench.smartprojectipms.model.Utilities.AreaListResponse;
import com.app.wrench.smartprojectipms.view.NcrEditTab1View;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Tab 1 of the NCR edit screen. It fills the header fields, closure users and images from the
 * detail responses, then passes the role flags and NCR status on to the other tabs through
 * EventBus.
 */
public class EditNcrFragment1 extends Fragment implements NcrEditTab1View, View.OnClickListener, TokenCompleteTextView.TokenListener<Person>, OnMultipleFileUploaded, AdapterView.OnItemSelectedListener {
    TransparentProgressDialog pd;
    CommonService commonService;
    EditText area;
    EditText area_description;
    EditText status;
    AppCompatSpinner spinner_rectification_status;
    EditText rectification_remarks;
    EditText actual_finish_date;
    ImageView set_image;
    RecyclerView ncr_image_recycler;
    List<AreaList> areaListsTemp;
    NCRHeader ncrHeader;
    NcrImageAdapater ncrImageAdapater;
    ContactsCompletionView completionView_authorise_closure;
    List<NcrHeaderCustom> ncrHeaderCustomList;
    List<NcrImages> ncrImagesList;
    List<NcrClosureUsers> ncrClosureUserList;
    List<NcrTasksCustom> ncrTaskList;
    List<NcrDocuments> ncrDocumentsList;
    List<NcrFiles> ncrFilesList;
    Integer ncrStatus;

    boolean isApprover;
    boolean isToBeFixedBy;
    boolean isAuthoriseClosure;
    boolean isCreator;
    Boolean flagStatus;

    @Override
    public void ncrDetailResponseStatus(DataResponse ncrDetailResponse) {
        try {
            // The progress dialog is dismissed before any parsing, so it closes even when the rest
            // of the response throws and is only logged.
            pd.dismiss();
            if (ncrDetailResponse.getDataList() != null) {

                // flagStatus stays true while the fields are filled from the response. It is reset
                // only after fieldEnabler("Load"), so an exception before that leaves it true.
                flagStatus = true;
                if( ncrDetailResponse.getDataList().getNCR_HEADER()!=null){
                    NcrHeaderCustom ncrHeaderCustom = new NcrHeaderCustom();
                    ncrHeaderCustomList = (List) commonService.parseNucluesData(ncrDetailResponse.getDataList().getNCR_HEADER(), ncrHeaderCustom);
                    // This assumes the header list has at least one row. An empty list throws
                    // here, and the rest of the load is skipped.
                    status.setText(ncrHeaderCustomList.get(0).getNCR_STATUS_STR());
                    if(ncrHeaderCustomList.get(0).getRECTIFICATION_STATUS()!=null){
                        // The stored rectification status is used directly as the spinner
                        // position, so its values must match the order of the spinner entries.
                        spinner_rectification_status.setSelection(ncrHeaderCustomList.get(0).getRECTIFICATION_STATUS().intValue());
                    }
                    rectification_remarks.setText(ncrHeaderCustomList.get(0).getRECTIFICATION_REMARKS());
                    ncrStatus = ncrHeaderCustomList.get(0).getNCR_STATUS();
                    if (ncrHeaderCustomList.get(0).getACTUAL_FINISH_DATE() != null) {
                        // The API date is cleaned and reformatted, then am/pm is upper-cased for
                        // display.
                        actual_finish_date.setText(commonService.convertNucleusDateToAtomDateFormat(commonService.removeUnwantedLetterDate(ncrHeaderCustomList.get(0).getACTUAL_FINISH_DATE())).replace("am", "AM").replace("pm", "PM"));
                    } else {
                        actual_finish_date.setText("");
                    }
                }

                if(ncrDetailResponse.getDataList().getIMAGES()!=null){
                    NcrImages ncrImages = new NcrImages();
                    ncrImagesList = (List) commonService.parseNucluesData(ncrDetailResponse.getDataList().getIMAGES(), ncrImages);
                }

                if( ncrDetailResponse.getDataList().getCLOSURE_USERS()!=null){
                    // Remove the previously shown closure users before loading the new ones
                    while (ncrClosureUserList.size() > 0) {
                        Person person = new Person(ncrClosureUserList.get(0).getLOGIN_NAME(), ncrClosureUserList.get(0).getUSER_NAME(), ncrClosureUserList.get(0).getUSER_ID().intValue(), "ncr_authoriseClosure",0, ncrClosureUserList.get(0).getIS_CLOSED());
                        ncrClosureUserList.remove(0);
                        while (ncrClosureUserList.remove(null)) ;
                        completionView_authorise_closure.removeObjectSync(person);
                    }
                    NcrClosureUsers ncrClosureUsers = new NcrClosureUsers();
                    ncrClosureUserList = (List) commonService.parseNucluesData(ncrDetailResponse.getDataList().getCLOSURE_USERS(), ncrClosureUsers);
                    if (ncrClosureUserList.size() > 0) {
                        for (NcrClosureUsers ncrClosureUser : ncrClosureUserList) {
                            // Every user loaded from the server starts with operation id 0.
                            ncrClosureUser.setOperationId(0);
                            Person person = new Person(ncrClosureUser.getLOGIN_NAME(), ncrClosureUser.getUSER_NAME(), ncrClosureUser.getUSER_ID().intValue(), "ncr_authoriseClosure",0, ncrClosureUser.getIS_CLOSED());
                            completionView_authorise_closure.addObjectSync(person);
                        }
                    }
                    completionView_authorise_closure.performCollapse(true);
                }

                // If IMAGES was absent, this uses the list from an earlier response. If the list
                // is empty, the adapter and the placeholder image are left as they were.
                if (ncrImagesList.size() > 0) {
                    set_image.setVisibility(View.GONE);
                    ncrImageAdapater = new NcrImageAdapater(ncrImagesList);
                    ncr_image_recycler.setAdapter(ncrImageAdapater);
                }

                if( ncrDetailResponse.getDataList().getTASKS()!=null){
                    NcrTasksCustom ncrTasksCustom = new NcrTasksCustom();
                    ncrTaskList = (List) commonService.parseNucluesData(ncrDetailResponse.getDataList().getTASKS(), ncrTasksCustom);
                }

                fieldEnabler("Load");
                flagStatus=false;

                // ncrStatus and the role flags are posted as they stand after this load, so tabs 2
                // and 3 see the same state as this tab.
                NcrDetailsTransferFragment2 ncrDetailsTransferFragment2 = new NcrDetailsTransferFragment2(ncrDocumentsList,ncrFilesList,isApprover,isToBeFixedBy, isAuthoriseClosure, isCreator, ncrStatus);
                EventBus.getDefault().post(ncrDetailsTransferFragment2);
                // This reads header row 0 again. If NCR_HEADER was null in this response, the
                // header list from the previous load is used.
                NcrDetailsTransferFragment3 ncrDetailsTransferFragment3 = new NcrDetailsTransferFragment3(ncrHeaderCustomList.get(0).getTASK_NAME(),ncrHeaderCustomList.get(0).getTASK_LEVEL(),ncrHeaderCustomList.get(0).getWBS_CODE(),ncrHeaderCustomList.get(0).getWBS_ID(),ncrHeaderCustomList.get(0).getORDER_ID(),ncrHeaderCustomList.get(0).getPARENT_TASK_ID(), ncrTaskList, isApprover,isToBeFixedBy,isAuthoriseClosure,isCreator,ncrStatus);
                EventBus.getDefault().post(ncrDetailsTransferFragment3);
            }

        } catch (Exception e) {
            Log.d("EditNcrFragment1", "ncrDetailResponseStatus: " + e.getMessage());
        }
    }

    /**
     * This refreshes only the image list. The header and the closure users are left untouched.
     */
    @Override
    public void ncrDetailResponseCondition(DataResponse ncrDetailResponse) {
        try {
            pd.dismiss();
            if(ncrDetailResponse.getDataList().getIMAGES()!=null){
                ncrImagesList.clear();
                for(int i=0; i<ncrDetailResponse.getDataList().getIMAGES().size(); i++){
                    NcrImages ncrImages = new NcrImages();
                    ncrImagesList = (List) commonService.parseNucluesData(ncrDetailResponse.getDataList().getIMAGES(), ncrImages);
                }
                if (ncrImagesList.size() > 0) {
                    set_image.setVisibility(View.GONE);
                    ncrImageAdapater = new NcrImageAdapater(ncrImagesList);
                    ncr_image_recycler.setAdapter(ncrImageAdapater);
                }
            }
        } catch (Exception e) {
            Log.d("EditNcrFragment1", "ncrDetailResponseCondition: " + e.getMessage());
        }
    }

    @Override
    public void ncrDetailError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("EditNcrFragment1", "ncrDetailError: " + e.getMessage());
        }
    }

    @Override
    public void getAreaCodeResponse(AreaListResponse response) {
        try {
            pd.dismiss();

            // An empty area list shows a toast and opens no dialog. A null list throws and is only
            // logged.
            if (response.getAreaList().size() == 0) {
                commonService.showToast(getString(R.string.Str_Area_Not_Available), getContext());
            } else {
                List<AreaList> areaListList = response.getAreaList();
                // areaListsTemp is passed in as the current selection, so the dialog can show what
                // was picked before.
                SnagAreaDialog dialog = new SnagAreaDialog(getContext(), areaListList, getString(R.string.Str_Area), areaListsTemp);
                dialog.setCancelable(true);
                // The dialog can be dismissed with back, but not by tapping outside it.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();

                dialog.setSnagAreaListener(new SnagAreaListener() {
                    @Override
                    public void snagAreaValueSelected(List<AreaList> areaListsTemp) {
                        // Only the first selected area is used. An empty selection clears just the
                        // area text, and the description, ORD_AREA_ID and the stored selection
                        // keep their old values.
                        if (areaListsTemp.size() > 0) {
                            snagEdited();
                            EditNcrFragment1.this.areaListsTemp = areaListsTemp;

                            // With a code, the text shows as code plus description, e.g. "A1" and
                            // "Basement" give "A1(Basement)".
                            if (areaListsTemp.get(0).getAreaCode() == null) {
                                area.setText(areaListsTemp.get(0).getAreaDescription());
                            } else {
                                area.setText(areaListsTemp.get(0).getAreaCode() + "(" + areaListsTemp.get(0).getAreaDescription() + ")");
                            }
                            area_description.setText(areaListsTemp.get(0).getAreaDescription());
                            ncrHeader.setORD_AREA_ID(areaListsTemp.get(0).getAreaCodeId());
                        } else {
                            area.setText("");
                        }
                    }
                });

            }
        } catch (Exception e) {
            Log.d("EditNcrFragment1", "getAreaCodeResponse: " + e.getMessage());
        }
    }

    @Override
    public void getAreaCodeError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("EditNcrFragment1", "getAreaCodeError: " + e.getMessage());
        }
    }

}
