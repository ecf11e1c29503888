package com.app.wrench.smartprojectipms.Tabs_Edit_Ncr;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.fragment.app.Fragment;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.DisciplineDialog;
import com.app.wrench.smartprojectipms.R;
import com.app.wrench.smartprojectipms.SpecialisationDialog;
import com.app.wrench.smartprojectipms.TokenAutoComplete.Person;
import com.app.wrench.smartprojectipms.TokenAutoComplete.TokenCompleteTextView;
import com.app.wrench.smartprojectipms.TransparentProgressDialog;
import com.app.wrench.smartprojectipms.VendorDialog;
import com.app.wrench.smartprojectipms.customDataClasses.DisciplineNewCustomClass;
import com.app.wrench.smartprojectipms.customDataClasses.NcrDetails.NcrClosureUsers;
import com.app.wrench.smartprojectipms.customDataClasses.NcrDetails.NcrImages;
import com.app.wrench.smartprojectipms.customDataClasses.NcrDetails.NcrNotificationUsers;
import com.app.wrench.smartprojectipms.customDataClasses.NcrDetails.NcrResolveUsers;
import com.app.wrench.smartprojectipms.customDataClasses.NcrDetails.NcrTasksCustom;
import com.app.wrench.smartprojectipms.customDataClasses.OriginListCustomClass;
import com.app.wrench.smartprojectipms.customDataClasses.SpecialisationCustomClass;
import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploaded;
import com.app.wrench.smartprojectipms.interfaces.SnagDisciplineListener;
import com.app.wrench.smartprojectipms.interfaces.SpecialisationDialogListener;
import com.app.wrench.smartprojectipms.interfaces.VendorDialogListener;
import com.app.wrench.smartprojectipms.model.CustomProperties.CustomPropertyLovDetails;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.CustomPropertyDetail;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.NcrList.NCRHeader;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessDetail;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessResponse;
import com.app.wrench.smartprojectipms.model.FileManager.FileResponse;
import com.app.wrench.smartprojectipms.model.FileManager.ManageFileResponse;
import com.app.wrench.smartprojectipms.model.Masters.GetMasterDataResponse;
import com.app.wrench.smartprojectipms.model.Utilities.AreaList;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetUserListResponse;
import com.app.wrench.smartprojectipms.presenter.NcrEdittab1Presner;
import com.app.wrench.smartprojectipms.view.NcrEditTab1View;
import java.util.ArrayList;
import java.util.List;

/**
 * Edit tab for an NCR's header: it opens the discipline, specialisation and vendor pickers from
 * presenter responses, writes each choice into ncrHeader, and after a successful update reloads
 * the NCR.
 */
public class EditNcrFragment1 extends Fragment implements NcrEditTab1View, View.OnClickListener, TokenCompleteTextView.TokenListener<Person>, OnMultipleFileUploaded, AdapterView.OnItemSelectedListener {
    TransparentProgressDialog pd;
    NcrEdittab1Presner ncrEdittab1Presner;
    List<NcrResolveUsers> ncrResolveUsersList = new ArrayList<>();
    List<NcrNotificationUsers> ncrNotificationUsersList = new ArrayList<>();
    List<NcrClosureUsers> ncrClosureUserList = new ArrayList<>();
    List<DisciplineNewCustomClass> disciplineNewCustomClassList = new ArrayList<>();
    List<DisciplineNewCustomClass> disciplineNewCustomClassListTemp = new ArrayList<>();
    int origin_id;
    List<AreaList> areaListsTemp = new ArrayList<>();
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    NCRHeader ncrHeader;

    List<GetUserListResponse> userDialogListTemp = new ArrayList<>();

    List<SpecialisationCustomClass> specialisationCustomClassListTemp = new ArrayList<>();

    List<OriginListCustomClass> originListCustomClassListTemp = new ArrayList<>();

    List<NcrImages> ncrImagesList = new ArrayList<>();
    List<NcrImages> ncrImagesTemp = new ArrayList<>();
    List<NcrTasksCustom> ncrTaskList = new ArrayList<>();
    Integer ncrId;
    CommonService commonService;

    LinearLayout linear_custom_property;
    List<CustomPropertyDetail> saveCustomPropertyList = new ArrayList<>();
    List<CustomPropertyDetail> saveCustomPropertyListTemp = new ArrayList<>();

    List<CustomPropertyLovDetails> customPropertyLovDetailsList = new ArrayList<>();
    EditText specialisation, discipline, vendor;


    @Override
    public void getmasterDataResponse(GetMasterDataResponse getMasterDataResponse) {
        try {
            // The progress dialog is dismissed first, so it closes on every path, including an
            // empty list.
            pd.dismiss();
            if (getMasterDataResponse.getDataList().getORIGIN() != null) {
                disciplineNewCustomClassList.clear();
                DisciplineNewCustomClass disciplineData = new DisciplineNewCustomClass();
                // The old list is replaced only when ORIGIN is present; otherwise the entries from
                // an earlier load stay and are shown again.
                disciplineNewCustomClassList = (List) commonService.parseNucluesData(getMasterDataResponse.getDataList().getORIGIN(), disciplineData);

            }

            if (disciplineNewCustomClassList.size() == 0) {
                commonService.showToast(getString(R.string.Str_discipline_Code_Not_Avilable), getContext());
            } else {
                final DisciplineDialog disciplineDialog = new DisciplineDialog(getContext(), disciplineNewCustomClassList, getString(R.string.Str_Discipline), disciplineNewCustomClassListTemp);
                disciplineDialog.setCancelable(true);
                disciplineDialog.setCanceledOnTouchOutside(false);
                disciplineDialog.show();
                disciplineDialog.setDisciplineListener(new SnagDisciplineListener() {
                    @Override
                    public void snagDisciplineValueSelected(List<DisciplineNewCustomClass> disciplineNewCustomClassList) {
                        // An empty selection is ignored, so the current discipline, origin_id and
                        // header value stay as they were.
                        if (disciplineNewCustomClassList.size() > 0) {
                            snagEdited();
                            // The field now refers to the very list the dialog passed back, not a
                            // copy, so the clear() after a successful update empties that same
                            // list.
                            disciplineNewCustomClassListTemp = disciplineNewCustomClassList;
                            // Only the first selected entry is used; the text reads like
                            // "CODE(Name)".
                            discipline.setText(disciplineNewCustomClassList.get(0).getORIGIN_CODE() +
                                    "(" + disciplineNewCustomClassList.get(0).getORIGIN_NAME() + ")");
                            origin_id = disciplineNewCustomClassList.get(0).getORIGIN_ID();
                            ncrHeader.setORIGIN_ID(disciplineNewCustomClassList.get(0).getORIGIN_ID());
                        }
                    }
                });
            }

        } catch (Exception e) {
            Log.d("EditNcrFragment1", "getmasterDataResponse: " + e.getMessage());

        }

    }

    @Override
    public void getmasterDataError(String response) {
        // Error callbacks only close the progress dialog; no message is shown and the state is
        // left unchanged.
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("EditNcrFragment1", "getmasterDataError: " + e.getMessage());
        }
    }

    @Override
    public void getNcrUpdateResponse(ProcessResponse processResponse) {
        try {
            pd.dismiss();
            // Only the first ProcessDetail is checked; any error in it stops the reset and reload.
            if (((ProcessDetail) processResponse.getProcessDetails().get(0)).getErrorDetails().size() > 0) {
                if (((ProcessDetail) processResponse.getProcessDetails().get(0)).getErrorDetails().size() > 0) {
                    commonService.showNucleusError(((ProcessDetail) processResponse.getProcessDetails().get(0)).getErrorDetails(), getContext());
                }
            } else {
                commonService.showToast(getString(R.string.Str_Ncr_Updated_Successfully), getContext());

                // On success, all local selections, images and custom property state are reset
                // before the reload below, so the "Load" response fills fresh lists instead of
                // adding to old ones.
                ncrHeader = null;
                ncrHeader = new NCRHeader();

                ncrResolveUsersList.clear();

                ncrNotificationUsersList.clear();

                ncrClosureUserList.clear();

                editor = sharedpreferences.edit();
                userDialogListTemp.clear();

                disciplineNewCustomClassListTemp.clear();

                areaListsTemp.clear();

                ncrImagesList.clear();

                editor = sharedpreferences.edit();
                // These flags are removed only after a successful update; on error they stay set.
                editor.remove("defectNcrEditPageStatus");
                editor.remove("from_issue_attach_task");
                editor.apply();
                saveCustomPropertyList.clear();
                saveCustomPropertyListTemp.clear();
                customPropertyLovDetailsList.clear();
                // The custom property views are built from the reload, so the old ones are removed
                // first to avoid showing them twice.
                linear_custom_property.removeAllViews();
                ncrEdittab1Presner = new NcrEdittab1Presner(EditNcrFragment1.this);
                ncrEdittab1Presner.getNcrDetails(ncrId, "Load");
                // The progress dialog is shown after the request is sent and stays up until the
                // details response arrives.
                pd.show();

            }
        } catch (Exception e) {
            Log.d("EditNcrFragment1", "getNcrUpdateResponse: " + e.getMessage());
        }
    }

    @Override
    public void getUpdateError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("EditNcrFragment1", "getUpdateError: " + e.getMessage());
        }
    }

    @Override
    public void getManageFileResponse(ManageFileResponse manageFileResponse) {
        try {
            pd.dismiss();
            // The image update is sent only when showError returns true; otherwise the progress
            // dialog is just dismissed.
            if (commonService.showError(manageFileResponse.getErrorMsg(), getContext())) {
                for (int i = 0; i < manageFileResponse.getFileResponse().size(); i++) {
                    // File IDs are matched by position: response entry i belongs to ncrImagesTemp
                    // entry i, so the upload must have been sent in the same order and hold at
                    // least as many images.
                    ncrImagesTemp.get(i).setFILE_ID(((FileResponse) manageFileResponse.getFileResponse().get(i)).getFileID());
                }
                ncrEdittab1Presner = new NcrEdittab1Presner(EditNcrFragment1.this);
                // The "Add Image" update answers in getNcrUpdateResponse, which reloads the NCR on
                // success.
                ncrEdittab1Presner.updatencrdetails(ncrId, null, null, ncrImagesTemp, ncrTaskList, "Add Image", 0);
                pd.show();
            }
        } catch (Exception e) {
            Log.d("EditNcrFragment1", "getManageFileResponse: " + e.getMessage());
        }
    }

    @Override
    public void getManageFileError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("EditNcrFragment1", "getManageFileError: " + e.getMessage());
        }
    }

    @Override
    public void getSpecialisationResponse(DataResponse dataResponse) {
        try {
            pd.dismiss();
            // Errors in the first ProcessDetail stop the picker from opening.
            if (((ProcessDetail) dataResponse.getProcessDetails().get(0)).getErrorDetails().size() > 0) {
                commonService.showNucleusError(((ProcessDetail) dataResponse.getProcessDetails().get(0)).getErrorDetails(), getContext());
            } else {
                SpecialisationCustomClass specialisationCustomClass = new SpecialisationCustomClass();
                List<SpecialisationCustomClass> specialisationList = (List) commonService.parseNucluesData(dataResponse.getDataList().getSPECIALISATION_MASTER(), specialisationCustomClass);

                // A null parse result counts as empty, so the "not available" toast is shown
                // instead of an empty dialog.
                if (specialisationList == null) {
                    specialisationList = new ArrayList<>();
                }

                Log.d("EditNcrFragment1", "getSpecialisationResponse: " + specialisationList);

                if (specialisationList.size() == 0) {
                    commonService.showToast(getString(R.string.Str_Specialisation_Is_Not_Available), getContext());
                } else {
                    final SpecialisationDialog specialisationDialog = new SpecialisationDialog(getContext(), specialisationList,
                            specialisationCustomClassListTemp, getString(R.string.Str_Specialisation));
                    specialisationDialog.show();

                    specialisationDialog.setSpecialisationListener(new SpecialisationDialogListener() {
                        @Override
                        public void getSpecialisationListenerValue(List<SpecialisationCustomClass> specialisationCustomClassesTemp) {
                            // The stored selection is replaced, not merged. At least one entry
                            // must come back, because the first one fills the field and the
                            // header.
                            specialisationCustomClassListTemp.clear();
                            specialisationCustomClassListTemp.addAll(specialisationCustomClassesTemp);
                            specialisation.setText(specialisationCustomClassListTemp.get(0).getSPECIALISATION_NAME());
                            ncrHeader.setSPECIALISATION_ID(specialisationCustomClassListTemp.get(0).getSPECIALISATION_ID());
                            snagEdited();
                        }
                    });
                }
            }
        } catch (Exception e) {
            Log.d("EditNcrFragment1", "getSpecialisationResponse: " + e.getMessage());
        }
    }

    @Override
    public void getSpecialisationResponseError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("EditNcrFragment1", "getSpecialisationResponseError: " + e.getMessage());
        }
    }

    @Override
    public void getVendorResponse(DataResponse dataResponse) {
        pd.dismiss();

        // There is no empty-list check here, unlike specialisation: the vendor dialog opens even
        // when no origins come back.
        if (((ProcessDetail) dataResponse.getProcessDetails().get(0)).getErrorDetails().size() > 0) {
            commonService.showNucleusError(((ProcessDetail) dataResponse.getProcessDetails().get(0)).getErrorDetails(), getContext());
        } else {
            OriginListCustomClass originListCustomClass = new OriginListCustomClass();
            List<OriginListCustomClass> originList = (List) commonService.parseNucluesData(dataResponse.getDataList().getOriginList(), originListCustomClass);

            if (originList == null) {
                originList = new ArrayList<>();
            }

            Log.d("EditNcrFragment1", "getVendorResponse: " + originList);

            // The current specialisation selection is passed along with the vendor list and the
            // previous vendor choice.
            VendorDialog vendorDialog = new VendorDialog(getContext(), originList, originListCustomClassListTemp, getString(R.string.Str_Vendor),
                    specialisationCustomClassListTemp);
            vendorDialog.show();

            vendorDialog.setVendorDialogListener(new VendorDialogListener() {
                @Override
                public void getVendorDialogListener(List<OriginListCustomClass> originListCustomClassList) {
                    // Like specialisation, the stored choice is replaced, and only the first entry
                    // sets the vendor text and VENDOR_ID.
                    originListCustomClassListTemp.clear();
                    originListCustomClassListTemp.addAll(originListCustomClassList);

                    vendor.setText(originListCustomClassListTemp.get(0).getORIGIN_NAME());
                    ncrHeader.setVENDOR_ID(originListCustomClassListTemp.get(0).getORIGIN_ID());

                    snagEdited();
                }
            });
        }
    }

    @Override
    public void getVendorResponseError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("EditNcrFragment1", "getVendorResponseError: " + e.getMessage());
        }
    }


}
