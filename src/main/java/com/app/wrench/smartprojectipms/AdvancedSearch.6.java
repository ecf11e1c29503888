package com.app.wrench.smartprojectipms;

import android.content.SharedPreferences;
import android.util.Log;
import android.widget.EditText;
import com.app.wrench.smartprojectipms.customDataClasses.SearchCustomClass;
import com.app.wrench.smartprojectipms.interfaces.CustomPropertySingleLovListener;
import com.app.wrench.smartprojectipms.interfaces.GenealogyDialogListener;
import com.app.wrench.smartprojectipms.interfaces.SingleItemDialogListener;
import com.app.wrench.smartprojectipms.interfaces.SingleSelectionDialogListener;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchCriterion;
import com.app.wrench.smartprojectipms.model.Utilities.CustomPropertyLOVResponse;
import com.app.wrench.smartprojectipms.model.Utilities.EnableProjectSecurityResponse;
import com.app.wrench.smartprojectipms.model.Utilities.GenealogyListResponse;
import com.app.wrench.smartprojectipms.model.Utilities.MobileObjectFieldSettings;
import com.app.wrench.smartprojectipms.model.Utilities.OriginTypeResponse;
import com.app.wrench.smartprojectipms.model.Utilities.UserListResponse;
import com.app.wrench.smartprojectipms.presenter.DocumentAddPresenter;
import com.app.wrench.smartprojectipms.view.AdvancedSearchView;
import java.util.List;

/**
 * Advanced search screen. Each lookup response opens a picker dialog for the criterion held in
 * searchCriterionGlobal and writes the choice into the EditText whose id is in
 * commonEdittextIdKeeper.
 */
public class AdvancedSearch extends BaseActivityNavigation implements AdvancedSearchView {

    TransparentProgressDialog pd;
    /**
     * View id of the EditText being filled by the current lookup. It is also stored on each saved
     * selection through setEditTextId.
     */
    int commonEdittextIdKeeper;
    List<SearchCriterion> searchCriterionListtemp;
    List<SearchCustomClass> searchCustomClasstemp;
    String from;
    /**
     * Selections made so far. Each new pick first removes every entry with the same field name and
     * object type, so there is at most one entry per field and object type.
     */
    List<SearchCustomClass> searchCustomClassList;
    SearchCriterion searchCriterionGlobal;
    SharedPreferences sharedpreferences;
    CommonService commonService;
    DocumentAddPresenter documentAddPresenter;
    /**
     * Stays 0 until getEnableProjectSecurityResponse copies the server value in.
     */
    int projectSecurityEnabled = 0;
    SharedPreferences.Editor editor;
    SingleItemDialog singleItemDialog;


    @Override
    public void getUsersResponse(UserListResponse userListResponse) {
        // Collects this field's current selections, matched on field name and, case-insensitively,
        // on the object type in from. The list is handed to the picker dialog.
        searchCustomClasstemp.clear();
        for (int i = 0; i < searchCustomClassList.size(); i++) {
            if (searchCustomClassList.get(i).getFieldName().equals(searchCriterionGlobal.getCriteriaFieldName()) && searchCustomClassList.get(i).getObjectType().equalsIgnoreCase(from)) {
                searchCustomClasstemp.add(searchCustomClassList.get(i));
            }
        }
        final MobileObjectFieldSettings mobileObjectFieldSettings = new MobileObjectFieldSettings();
        // Both the name and the description come from the criterion caption. If several criteria
        // share the field name, the last one wins. If none match, both stay unset.
        for (int i = 0; i < searchCriterionListtemp.size(); i++) {
            if (searchCriterionGlobal.getCriteriaFieldName().equals(searchCriterionListtemp.get(i).getCriteriaFieldName())) {
                mobileObjectFieldSettings.setFieldName(searchCriterionListtemp.get(i).getCriteriaName());
                mobileObjectFieldSettings.setFieldDescription(searchCriterionListtemp.get(i).getCriteriaName());
            }
        }

        SingleSelectionDialog singleSelectionDialog = new SingleSelectionDialog(this, null, userListResponse.getUserListResponseCollection(), mobileObjectFieldSettings, searchCustomClasstemp);

        final EditText editText = (EditText) findViewById(commonEdittextIdKeeper);
        // Disabled while the dialog is open. Because the dialog can't be closed with back or an
        // outside touch, it is re-enabled only through the select or cancel callbacks.
        editText.setEnabled(false);

        singleSelectionDialog.setCancelable(false);
        singleSelectionDialog.setCanceledOnTouchOutside(false);
        singleSelectionDialog.show();

        singleSelectionDialog.setSingleSelectionDialogListener(new SingleSelectionDialogListener() {
            @Override
            public void singleSelecedDialogStringValue(String str, String licenceCode) {
                editText.setEnabled(true);
                editText.setText(str);
                // Matches are set to null instead of being removed, so later indexes don't shift
                // and no entry is skipped. The while loop below then removes every null.
                for (int i = 0; i < searchCustomClassList.size(); i++) {
                    if (searchCustomClassList.get(i).getFieldName().equals(searchCriterionGlobal.getCriteriaFieldName()) && searchCustomClassList.get(i).getObjectType().equalsIgnoreCase(from)) {
                        searchCustomClassList.remove(i);
                        searchCustomClassList.add(i, null);
                    }
                }
                while (searchCustomClassList.remove(null)) ;


                SearchCustomClass searchCustomClass = new SearchCustomClass();
                searchCustomClass.setCaption(searchCriterionGlobal.getCriteriaName());
                searchCustomClass.setDescription(str);
                // A user pick has no internal id, so -1 is stored. The licence code goes into code
                // instead.
                searchCustomClass.setInternalId(-1);
                searchCustomClass.setCode(licenceCode);
                searchCustomClass.setObjectType(from);
                searchCustomClass.setIsCustom(searchCriterionGlobal.getIsCustomProperty());
                searchCustomClass.setIsLov(searchCriterionGlobal.getLovType());
                searchCustomClass.setFieldName(searchCriterionGlobal.getCriteriaFieldName());
                searchCustomClass.setRangeType(searchCriterionGlobal.getRangeType());
                searchCustomClass.setDataType(searchCriterionGlobal.getCriteriaDataType());
                searchCustomClass.setEditTextId(commonEdittextIdKeeper);
                searchCustomClassList.add(searchCustomClass);
            }

            @Override
            public void singleSelectedDialogCancel() {
                editText.setEnabled(true);
            }

            @Override
            public void singleSelectedDialogValue(String str, int selectedPosition) {
            }
        });
        // The progress dialog is dismissed only after the picker has been built and shown.
        pd.dismiss();
    }


    @Override
    public void getUserError(String s) {
        // Error callbacks only close the progress dialog. No message is shown and no field
        // changes.
        pd.dismiss();
    }

    @Override
    public void getOriginResponse(OriginTypeResponse originTypeResponse) {
        searchCustomClasstemp.clear();
        for (int i = 0; i < searchCustomClassList.size(); i++) {
            if (searchCustomClassList.get(i).getFieldName().equals(searchCriterionGlobal.getCriteriaFieldName()) && searchCustomClassList.get(i).getObjectType().equalsIgnoreCase(from)) {
                searchCustomClasstemp.add(searchCustomClassList.get(i));
            }
        }

        singleItemDialog = new SingleItemDialog(this, null, originTypeResponse.getOriginTypeLists(), searchCustomClasstemp, searchCriterionGlobal.getCriteriaName());
        singleItemDialog.setCancelable(false);
        singleItemDialog.setCanceledOnTouchOutside(false);

        final EditText editText = (EditText) findViewById(commonEdittextIdKeeper);
        editText.setEnabled(false);
        singleItemDialog.show();

        singleItemDialog.setSingleItemDialogListener(new SingleItemDialogListener() {
            @Override
            public void singleItemDialogValue(String value, int id) {
                editText.setEnabled(true);
                editText.setText(value);
                for (int i = 0; i < searchCustomClassList.size(); i++) {
                    if (searchCustomClassList.get(i).getFieldName().equals(searchCriterionGlobal.getCriteriaFieldName()) && searchCustomClassList.get(i).getObjectType().equalsIgnoreCase(from)) {
                        searchCustomClassList.remove(i);
                        searchCustomClassList.add(i, null);
                    }
                }
                while (searchCustomClassList.remove(null)) ;

                SearchCustomClass searchCustomClass = new SearchCustomClass();
                searchCustomClass.setCaption(searchCriterionGlobal.getCriteriaName());
                searchCustomClass.setDescription(value);
                // For origin types, the selected id becomes the internal id and code is left
                // empty.
                searchCustomClass.setInternalId(id);
                searchCustomClass.setCode("");
                searchCustomClass.setObjectType(from);
                searchCustomClass.setIsCustom(searchCriterionGlobal.getIsCustomProperty());
                searchCustomClass.setIsLov(searchCriterionGlobal.getLovType());
                searchCustomClass.setFieldName(searchCriterionGlobal.getCriteriaFieldName());
                searchCustomClass.setRangeType(searchCriterionGlobal.getRangeType());
                searchCustomClass.setDataType(searchCriterionGlobal.getCriteriaDataType());
                searchCustomClass.setEditTextId(commonEdittextIdKeeper);
                searchCustomClassList.add(searchCustomClass);
            }

            @Override
            public void singleItemDialogCancel() {
                editText.setEnabled(true);
            }
        });
        pd.dismiss();
    }

    @Override
    public void getOriginError(String s) {
        pd.dismiss();
    }

    @Override
    public void getGenealogyResponse(GenealogyListResponse genealogyListResponse) {
        GenealogyDialog genealogyDialog;
        final EditText editText = (EditText) findViewById(commonEdittextIdKeeper);
        // finalObj is 0 for document or general genealogy fields and 1 for task genealogy. It
        // picks the mode passed to the dialog.
        int finalObj = 0;

        if (searchCriterionGlobal.getCriteriaFieldName().equalsIgnoreCase("DOC_GENEALOGY_STRING") || searchCriterionGlobal.getCriteriaFieldName().equalsIgnoreCase("GENEALOGY_STRING")) {
            genealogyDialog = new GenealogyDialog(this, genealogyListResponse.getGenealogyLists(), searchCriterionGlobal.getCriteriaName(),0, "Advance Search");
        } else {
            genealogyDialog = null;
        }
        // Checked after the first branch, so a task genealogy field replaces the null set above.
        if (searchCriterionGlobal.getCriteriaFieldName().equalsIgnoreCase("TASK_GENEALOGY_STRING")) {
            genealogyDialog = new GenealogyDialog(this, genealogyListResponse.getGenealogyLists(), searchCriterionGlobal.getCriteriaName(),1, "Advance Search");
            finalObj = 1;
        }

        genealogyDialog.setCanceledOnTouchOutside(false);
        genealogyDialog.setCancelable(false);
        genealogyDialog.show();
        editText.setEnabled(false);

        final int finalObj1 = finalObj;
        genealogyDialog.setGenealogyDialogListener(new GenealogyDialogListener() {
            @Override
            public void genealogValueSelected(int nodeId, String displayPath, String displayName) {
                // The "GenealogySelected" preference is reset to -1 on both select and cancel, so
                // no stale node survives into the next dialog.
                editor = sharedpreferences.edit();
                editor.putInt("GenealogySelected", -1);
                editor.apply();
                editText.setEnabled(true);
                editText.setText(displayName);
                for (int i = 0; i < searchCustomClassList.size(); i++) {
                    if (searchCustomClassList.get(i).getFieldName().equals(searchCriterionGlobal.getCriteriaFieldName()) && searchCustomClassList.get(i).getObjectType().equalsIgnoreCase(from)) {
                        searchCustomClassList.remove(i);
                        searchCustomClassList.add(i, null);
                    }
                }
                while (searchCustomClassList.remove(null)) ;
                SearchCustomClass searchCustomClass = new SearchCustomClass();
                searchCustomClass.setCaption(searchCriterionGlobal.getCriteriaName());
                if (finalObj1 == 0) {
                    searchCustomClass.setDescription(displayName);
                }
                if (finalObj1 == 1) {
                    searchCustomClass.setDescription(displayName);
                }

                // The selected node id is stored as the internal id, and the display name is used
                // as the description for both modes.
                searchCustomClass.setInternalId(nodeId);
                searchCustomClass.setCode("");
                searchCustomClass.setIsCustom(searchCriterionGlobal.getIsCustomProperty());
                searchCustomClass.setIsLov(searchCriterionGlobal.getLovType());
                searchCustomClass.setFieldName(searchCriterionGlobal.getCriteriaFieldName());
                searchCustomClass.setRangeType(searchCriterionGlobal.getRangeType());
                searchCustomClass.setDataType(searchCriterionGlobal.getCriteriaDataType());
                searchCustomClass.setObjectType(from);
                searchCustomClass.setEditTextId(commonEdittextIdKeeper);
                searchCustomClassList.add(searchCustomClass);
            }

            @Override
            public void genealogyValueSelectedCancel() {
                editText.setEnabled(true);
                editor = sharedpreferences.edit();
                editor.putInt("GenealogySelected", -1);
                editor.apply();
            }
        });
        pd.dismiss();
    }

    @Override
    public void getGenealogyError(String s) {
        pd.dismiss();
    }

    @Override
    public void getCustompropertyResponse(CustomPropertyLOVResponse customPropertyLOVResponse) {
        searchCustomClasstemp.clear();
        for (int i = 0; i < searchCustomClassList.size(); i++) {
            if (searchCustomClassList.get(i).getFieldName().equals(searchCriterionGlobal.getCriteriaFieldName()) && searchCustomClassList.get(i).getObjectType().equalsIgnoreCase(from)) {
                searchCustomClasstemp.add(searchCustomClassList.get(i));
            }
        }

        final CustomPropertySingleLovDialog customPropertySingleLovDialog;
        // This handler doesn't disable the field before showing the dialog. The cancel callback
        // still sets it enabled.
        final EditText editText = (EditText) findViewById(commonEdittextIdKeeper);
        // LOV type 2 uses the constructor that also takes a float and the LOV type. Every other
        // type uses the int-only form.
        if (searchCriterionGlobal.getLovType() == 2) {
            customPropertySingleLovDialog = new CustomPropertySingleLovDialog(customPropertyLOVResponse.getCustomPropertyLOVValues(), this, searchCriterionGlobal.getCriteriaName(), searchCustomClasstemp, 1.0F, searchCriterionGlobal.getLovType());
        } else {
            customPropertySingleLovDialog = new CustomPropertySingleLovDialog(customPropertyLOVResponse.getCustomPropertyLOVValues(), this, searchCriterionGlobal.getCriteriaName(), searchCustomClasstemp, 1);
        }
        customPropertySingleLovDialog.setCancelable(false);
        customPropertySingleLovDialog.setCanceledOnTouchOutside(false);
        customPropertySingleLovDialog.show();
        customPropertySingleLovDialog.customPropertySingleLovDialogListener(new CustomPropertySingleLovListener() {
            @Override
            public void customPropertySingleLovDialogValue(String value, int id) {
                editText.setEnabled(true);
                editText.setText(value);
                for (int i = 0; i < searchCustomClassList.size(); i++) {
                    if (searchCustomClassList.get(i).getFieldName().equals(searchCriterionGlobal.getCriteriaFieldName()) && searchCustomClassList.get(i).getObjectType().equalsIgnoreCase(from)) {
                        searchCustomClassList.remove(i);
                        searchCustomClassList.add(i, null);
                    }
                }
                while (searchCustomClassList.remove(null)) ;
                SearchCustomClass searchCustomClass = new SearchCustomClass();
                searchCustomClass.setCaption(searchCriterionGlobal.getCriteriaName());
                searchCustomClass.setDescription(value);
                searchCustomClass.setInternalId(id);
                searchCustomClass.setCode("");
                searchCustomClass.setObjectType(from);
                searchCustomClass.setIsCustom(searchCriterionGlobal.getIsCustomProperty());
                searchCustomClass.setIsLov(searchCriterionGlobal.getLovType());
                searchCustomClass.setFieldName(searchCriterionGlobal.getCriteriaFieldName());
                searchCustomClass.setRangeType(searchCriterionGlobal.getRangeType());
                searchCustomClass.setDataType(searchCriterionGlobal.getCriteriaDataType());
                searchCustomClass.setEditTextId(commonEdittextIdKeeper);
                searchCustomClassList.add(searchCustomClass);

            }

            @Override
            public void customPropertySingleLovDialogCncel() {
                editText.setEnabled(true);
            }
        });
        pd.dismiss();
    }

    @Override
    public void getCustomPropertyResponseError(String s) {
        pd.dismiss();
    }

    @Override
    public void getEnableProjectSecurityResponse(EnableProjectSecurityResponse enableProjectSecurityResponse) {
        try {
            // Continues only when showError returns true. Otherwise nothing below runs.
            if (commonService.showError(enableProjectSecurityResponse.getErrorMsg(), this)) {
                // The preference is only ever written as true here. A value other than 1 leaves
                // any earlier true in place.
                if (enableProjectSecurityResponse.getEnableProjectSecurity() == 1) {
                    editor = sharedpreferences.edit();
                    editor.putBoolean("DocumentAddProjectEnabled", true);
                    editor.apply();
                }
                // Stored whatever its value, unlike the preference above.
                projectSecurityEnabled = enableProjectSecurityResponse.getEnableProjectSecurity();
                // The progress dialog is closed and reopened around the follow-up search-object
                // request, so it stays visible until that request answers.
                pd.dismiss();
                documentAddPresenter = new DocumentAddPresenter(this);
                documentAddPresenter.getSearchObjectPre();
                pd.show();
            }
        } catch (Exception e) {
            // Exceptions are only logged. The progress dialog is not dismissed on this path.
            Log.d("e", e.toString());
        }

    }
}
