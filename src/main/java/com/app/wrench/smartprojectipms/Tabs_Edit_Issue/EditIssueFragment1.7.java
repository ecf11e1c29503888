package com.app.wrench.smartprojectipms.Tabs_Edit_Issue;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import androidx.fragment.app.Fragment;

import com.app.wrench.smartprojectipms.BoqDialog;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.R;
import com.app.wrench.smartprojectipms.TokenAutoComplete.Person;
import com.app.wrench.smartprojectipms.TokenAutoComplete.TokenCompleteTextView;
import com.app.wrench.smartprojectipms.TransparentProgressDialog;
import com.app.wrench.smartprojectipms.VendorDialog;
import com.app.wrench.smartprojectipms.customDataClasses.BoqItemListCustomClass;
import com.app.wrench.smartprojectipms.customDataClasses.OriginListCustomClass;
import com.app.wrench.smartprojectipms.customDataClasses.SpecialisationCustomClass;
import com.app.wrench.smartprojectipms.interfaces.BoqDialogListener;
import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploaded;
import com.app.wrench.smartprojectipms.interfaces.VendorDialogListener;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.IssueList.IssueHeader;
import com.app.wrench.smartprojectipms.view.IssueEditTab1View;
import java.util.ArrayList;
import java.util.List;

/**
 * Handles the vendor and BOQ lookup results for the issue being edited. Every callback dismisses
 * the progress dialog first, so it closes on success, on a server error and on failure alike.
 */
public class EditIssueFragment1 extends Fragment implements IssueEditTab1View, View.OnClickListener, TokenCompleteTextView.TokenListener<Person>, OnMultipleFileUploaded, AdapterView.OnItemSelectedListener {

    TransparentProgressDialog pd;
    CommonService commonService;
    String orderId;
    List<OriginListCustomClass> originListCustomClassListTemp;
    List<SpecialisationCustomClass> specialisationCustomClassListTemp;
    IssueHeader issueHeader;
    EditText vendor, boq_item;

    @Override
    public void getVendorResponse(DataResponse dataResponse) {
        // The listener set below runs later, outside this try block, so exceptions thrown when a
        // vendor is picked are not caught here.
        try {
            pd.dismiss();
            List originListCustomClass;
            // Only the first process detail is checked. A non-empty error list shows the errors
            // and no picker opens.
            if (dataResponse.getProcessDetails().get(0).getErrorDetails().size() > 0) {
                commonService.showNucleusError(dataResponse.getProcessDetails().get(0).getErrorDetails(), getContext());
            } else {
                OriginListCustomClass customClass = new OriginListCustomClass();
                originListCustomClass = (List) commonService.parseNucluesData(dataResponse.getDataList().getOriginList(), customClass);
                // A null parse result becomes an empty list, so the picker still opens with no
                // rows.
                if (originListCustomClass == null) {
                    originListCustomClass = new ArrayList<>();
                }
                Log.d("EditIssueFragment1", "getVendorResponse: " + originListCustomClass);
                VendorDialog vendorDialog = new VendorDialog(getContext(), originListCustomClass, originListCustomClassListTemp, getString(R.string.Str_Vendor), specialisationCustomClassListTemp);
                vendorDialog.show();
                vendorDialog.setVendorDialogListener(new VendorDialogListener() {
                    @Override
                    public void getVendorDialogListener(List<OriginListCustomClass> originListCustomClassList) {
                        // A new pick replaces the earlier selection instead of adding to it. The
                        // same list object is kept because it is handed to every later
                        // VendorDialog.
                        originListCustomClassListTemp.clear();
                        originListCustomClassListTemp.addAll(originListCustomClassList);
                        // Only the first picked entry fills the field and VENDOR_ID.
                        vendor.setText(originListCustomClassListTemp.get(0).getORIGIN_NAME());
                        issueHeader.setVENDOR_ID(originListCustomClassListTemp.get(0).getORIGIN_ID());
                        snagEdited();
                    }
                });
            }
        } catch (Exception e) {
            Log.d("EditIssueFragment1", "getVendorResponse: " + e.getMessage());
        }
    }

    @Override
    public void getVendorResponseError(String message) {
        // The message is not shown; the progress dialog is only closed.
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("EditIssueFragment1", "getVendorResponseError: " + e.getMessage());
        }
    }

    @Override
    public void getSpecialisationResponseError(String message) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("EditIssueFragment1", "getSpecialisationResponseError: " + e.getMessage());
        }
    }

    @Override
    public void getBoqResponse(DataResponse dataResponse) {
        try {
            pd.dismiss();
            List boqItemLists;
            if (dataResponse.getProcessDetails().get(0).getErrorDetails().size() > 0) {
                commonService.showNucleusError(dataResponse.getProcessDetails().get(0).getErrorDetails(), getContext());
            } else {
                // Null BOQ details skip parsing and give an empty list.
                if (dataResponse.getDataList().getBOQ_ITEM_DETAILS() == null) {
                    boqItemLists = new ArrayList<>();
                } else {
                    BoqItemListCustomClass boqItemListCustomClass = new BoqItemListCustomClass();
                    boqItemLists = (List) commonService.parseNucluesData(dataResponse.getDataList().getBOQ_ITEM_DETAILS(), boqItemListCustomClass);
                }
                if (boqItemLists == null) {
                    boqItemLists = new ArrayList<>();
                }
                // The first specialisation's id goes to the dialog, or -1 when none is chosen.
                if (specialisationCustomClassListTemp.size() > 0) {
                    // A null or non-numeric orderId makes parseInt throw. The catch below logs it,
                    // and no dialog opens.
                    BoqDialog boqDialog = new BoqDialog(getContext(), boqItemLists, specialisationCustomClassListTemp.get(0).getSPECIALISATION_ID(), Integer.parseInt(orderId));
                    boqDialog.show();
                    boqDialog.setBoqDialogListener(new BoqDialogListener() {
                        @Override
                        public void getBoqDialogDataValue(int boqId, String boqItemId, String boq_itemName) {
                            // The field shows the item code string, while the header stores the
                            // numeric boqId.
                            boq_item.setText(boqItemId);
                            issueHeader.setBOQ_ITEM_ID(boqId);
                            snagEdited();
                        }
                    });
                } else {
                    BoqDialog boqDialog = new BoqDialog(getContext(), boqItemLists, -1, Integer.parseInt(orderId));
                    boqDialog.show();
                    boqDialog.setBoqDialogListener(new BoqDialogListener() {
                        @Override
                        public void getBoqDialogDataValue(int boqId, String boqItemId, String boq_itemName) {
                            boq_item.setText(boqItemId);
                            issueHeader.setBOQ_ITEM_ID(boqId);
                            snagEdited();
                        }
                    });
                }
            }
        } catch (Exception e) {
            Log.d("EditIssueFragment1", "getBoqResponse: " + e.getMessage());
        }
    }

    @Override
    public void getBoqResponseError(String message) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("EditIssueFragment1", "getBoqResponseError: " + e.getMessage());
        }
    }

}
