package com.app.wrench.smartprojectipms;
import android.content.SharedPreferences;
import android.widget.EditText;
import com.app.wrench.smartprojectipms.customDataClasses.ProjectDetails;
import com.app.wrench.smartprojectipms.customDataClasses.SearchCustomClass;
import com.app.wrench.smartprojectipms.interfaces.SingleSelectionDialogTwoSectionListener;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchCriterion;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchObjectResponse;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchResultObjectInfo;
import com.app.wrench.smartprojectipms.model.Utilities.AreaList;
import com.app.wrench.smartprojectipms.model.Utilities.AreaListResponse;
import com.app.wrench.smartprojectipms.model.Utilities.SystemList;
import com.app.wrench.smartprojectipms.model.Utilities.SystemListResponse;
import com.app.wrench.smartprojectipms.view.AdvancedSearchView;
import java.util.ArrayList;
import java.util.List;

/**
 * Search screen that receives area, system and project lists and lets the user pick one value per
 * criterion. Picks are kept in searchCustomClassList, keyed by field name and object type.
 */
public class AdvancedSearch extends BaseActivityNavigation implements AdvancedSearchView {
    CommonService commonService;
    int commonEdittextIdKeeper;
    SharedPreferences sharedpreferences;
    SingleSelcetionDialogTwoSection singleSelcetionDialogTwoSection;
    TransparentProgressDialog pd;
    /**
     * Current selections across all criteria. searchCustomClasstemp is refilled from it with the
     * entries for the criterion being edited before each dialog opens.
     */
    List<SearchCustomClass> searchCustomClassList;
    List<SearchCustomClass> searchCustomClasstemp;
    SearchCriterion searchCriterionGlobal;
    String from;
    int projectSecurityEnabled = 0;
    /**
     * Starts at -2 and holds the id of the last ORDER_NO pick.
     */
    int projectGlobal = -2;

    @Override
    public void getAreaCodeResponse(AreaListResponse areaListResponse) {
        if (areaListResponse.getAreaList().size() == 0) {
            commonService.showToast(getString(R.string.Str_Area_Not_Available), AdvancedSearch.this);
        } else {
            // The list is rebuilt from scratch, so it holds only the current criterion's stored
            // entries when passed to the dialog.
            searchCustomClasstemp.clear();

            for (int k = 0; k < searchCustomClassList.size(); k++) {
                // The field name is matched exactly but the object type ignoring case. The same
                // test picks out this criterion's entries each time the list is filtered.
                if (searchCustomClassList.get(k).getFieldName().equals(searchCriterionGlobal.getCriteriaFieldName()) && searchCustomClassList.get(k).getObjectType().equalsIgnoreCase(from)) {
                    searchCustomClasstemp.add(searchCustomClassList.get(k));
                }
            }
            // Only the area list is filled in, and the last argument is 0. projectSecurityEnabled
            // is passed only to the project dialog.
            singleSelcetionDialogTwoSection = new SingleSelcetionDialogTwoSection(AdvancedSearch.this, areaListResponse.getAreaList(), null, null, searchCustomClasstemp, 0);
            singleSelcetionDialogTwoSection.setCanceledOnTouchOutside(false);
            // The dialog cannot be cancelled by touch or back, so the select and cancel callbacks
            // are the only paths that re-enable the box disabled below.
            singleSelcetionDialogTwoSection.setCancelable(false);
            singleSelcetionDialogTwoSection.show();
            // commonEdittextIdKeeper must name a view in this layout, or findViewById returns null
            // and setEnabled throws.
            final EditText editText = findViewById(commonEdittextIdKeeper);

            editText.setEnabled(false);
            singleSelcetionDialogTwoSection.setSingleSelectionDialogTwoSectionListener(new SingleSelectionDialogTwoSectionListener() {

                @Override
                public void singleSelectedDialogValue(String selectedValue, int selectedId) {
                    editText.setEnabled(true);
                    editText.setText("");
                    for (int k = 0; k < searchCustomClassList.size(); k++) {
                        if (searchCustomClassList.get(k).getFieldName().equals(searchCriterionGlobal.getCriteriaFieldName()) && searchCustomClassList.get(k).getObjectType().equalsIgnoreCase(from)) {
                            // Matches are replaced with null rather than removed so the later
                            // entries keep their indices during the loop. A plain remove would
                            // shift the next entry into slot k, and the loop would then skip it.
                            searchCustomClassList.remove(k);
                            searchCustomClassList.add(k, null);
                        }
                    }
                    // Each remove(null) drops the first null and returns false once none remain,
                    // so this empty loop sweeps out every placeholder set above. Any null already
                    // in the list is dropped as well.
                    while (searchCustomClassList.remove(null)) {
                    }
                    SearchCustomClass searchCustomClass = new SearchCustomClass();
                    searchCustomClass.setCaption(searchCriterionGlobal.getCriteriaName());
                    // If no area id equals selectedId, or the field is neither AREA_CODE nor
                    // AREA_DESCRIPTION, the description stays unset and the box stays blank. The
                    // entry is still added.
                    for (int e = 0; e < areaListResponse.getAreaList().size(); e++) {
                        if (areaListResponse.getAreaList().get(e).getAreaCodeId() == selectedId) {
                            if (searchCriterionGlobal.getCriteriaFieldName().equalsIgnoreCase("AREA_CODE")) {
                                searchCustomClass.setDescription(selectedValue);
                                editText.setText(selectedValue);
                                break;
                            } else if (searchCriterionGlobal.getCriteriaFieldName().equalsIgnoreCase("AREA_DESCRIPTION")) {
                                searchCustomClass.setDescription(areaListResponse.getAreaList().get(e).getAreaDescription());
                                editText.setText(areaListResponse.getAreaList().get(e).getAreaDescription());
                                break;
                            }

                        }
                    }

                    searchCustomClass.setInternalId(selectedId);
                    // The code is always stored as empty; the pick is carried by the internal id
                    // and the description.
                    searchCustomClass.setCode("");
                    searchCustomClass.setIsCustom(searchCriterionGlobal.getIsCustomProperty());
                    searchCustomClass.setIsLov(searchCriterionGlobal.getLovType());
                    searchCustomClass.setFieldName(searchCriterionGlobal.getCriteriaFieldName());
                    searchCustomClass.setRangeType(searchCriterionGlobal.getRangeType());
                    searchCustomClass.setObjectType(from);
                    searchCustomClass.setDataType(searchCriterionGlobal.getCriteriaDataType());
                    searchCustomClass.setEditTextId(commonEdittextIdKeeper);
                    searchCustomClassList.add(searchCustomClass);
                }

                @Override
                public void singleSelectionDialogValueString(String lowSelected, String rangeId, String highSelected) {


                }

                @Override
                public void singleSelectionDialogCancel() {
                    editText.setEnabled(true);
                }
            });
        }
        // Dismissed on both paths, so the progress dialog also closes after the empty-list toast.
        pd.dismiss();
    }

    @Override
    public void getAreaResponseError(String error) {
        // The error text is not shown; only the progress dialog is closed.
        pd.dismiss();
    }

    @Override
    public void getSearchObjectResponse(SearchObjectResponse searchObjectResponse) {
        List<ProjectDetails> projectDetailsList = new ArrayList<>();

        if (sharedpreferences.getBoolean("DocumentAddProjectEnabled", false)) {

            for (int m = 0; m < searchObjectResponse.getObjectSearchResults().size(); m++) {
                ProjectDetails projectDetails = new ProjectDetails();
                // Each result row must hold at least seven properties. Index 6 is read as the
                // description, 4 as the id and 5 as the number, and a shorter row throws.
                projectDetails.setOrderDescription(searchObjectResponse.getObjectSearchResults().get(m).get(6).getPropertyValue());
                projectDetails.setOrderId(searchObjectResponse.getObjectSearchResults().get(m).get(4).getPropertyValue());
                projectDetails.setOrderNo(searchObjectResponse.getObjectSearchResults().get(m).get(5).getPropertyValue());
                projectDetailsList.add(projectDetails);
            }

        } else {
            for (int m = 0; m < searchObjectResponse.getObjectSearchResults().size(); m++) {
                ProjectDetails projectDetails = new ProjectDetails();
                projectDetails.setOrderDescription(searchObjectResponse.getObjectSearchResults().get(m).get(6).getPropertyValue());
                projectDetails.setOrderId(searchObjectResponse.getObjectSearchResults().get(m).get(4).getPropertyValue());
                projectDetails.setOrderNo(searchObjectResponse.getObjectSearchResults().get(m).get(5).getPropertyValue());
                projectDetailsList.add(projectDetails);
            }
        }
        searchCustomClasstemp.clear();

        for (int k = 0; k < searchCustomClassList.size(); k++) {
            if (searchCustomClassList.get(k).getFieldName().equals(searchCriterionGlobal.getCriteriaFieldName()) && searchCustomClassList.get(k).getObjectType().equalsIgnoreCase(from)) {
                searchCustomClasstemp.add(searchCustomClassList.get(k));
            }
        }
        singleSelcetionDialogTwoSection = new SingleSelcetionDialogTwoSection(AdvancedSearch.this, null, projectDetailsList, null, searchCustomClasstemp, projectSecurityEnabled);
        singleSelcetionDialogTwoSection.setCanceledOnTouchOutside(false);
        singleSelcetionDialogTwoSection.setCancelable(false);
        singleSelcetionDialogTwoSection.show();
        final EditText editText = findViewById(commonEdittextIdKeeper);
        editText.setEnabled(false);


        singleSelcetionDialogTwoSection.setSingleSelectionDialogTwoSectionListener(new SingleSelectionDialogTwoSectionListener() {
            @Override
            public void singleSelectedDialogValue(String selectedValue, int selectedId) {
                editText.setEnabled(true);
                editText.setText("");
                editText.setText(selectedValue);
                // Choosing an ORDER_NO value clears the stored selections for the field names
                // listed below that share this criterion's range type and object type. They are
                // removed from both lists and their boxes are blanked.
                if (searchCriterionGlobal.getCriteriaFieldName().equalsIgnoreCase("ORDER_NO")) {
                    // Set back to its initial value while those selections are cleared; the new id
                    // is stored at the end of this callback.
                    projectGlobal = -2;
                    for (int s = 0; s < searchCustomClasstemp.size(); s++) {
                        if (searchCustomClasstemp.get(s).getFieldName().equals("APR_REQ_CODE") || searchCustomClasstemp.get(s).getFieldName().equals("APR_REQ_DESC")
                                || searchCustomClasstemp.get(s).getFieldName().equals("APP_STAT_CODE") || searchCustomClasstemp.get(s).getFieldName().equals("APP_STATUS_DESCRIPTION")
                                || searchCustomClasstemp.get(s).getFieldName().equals("GROUP_CODE") || searchCustomClasstemp.get(s).getFieldName().equals("SYSTEM_CODE")
                                || searchCustomClasstemp.get(s).getFieldName().equals("GROUP_DESC") || searchCustomClasstemp.get(s).getFieldName().equals("STATUS_DESC")
                                || searchCustomClasstemp.get(s).getFieldName().equals("STATUS_CODE") || searchCustomClasstemp.get(s).getFieldName().equals("AREA_CODE")
                                || searchCustomClasstemp.get(s).getFieldName().equals("AREA_DESCRIPTION")) {
                            if (searchCustomClasstemp.get(s).getRangeType().equals(searchCriterionGlobal.getRangeType()) && searchCustomClassList.get(s).getObjectType().equalsIgnoreCase(from)) {
                                searchCustomClasstemp.remove(s);
                                searchCustomClasstemp.add(s, null);
                            }
                        }

                    }
                    while (searchCustomClasstemp.remove(null)) {
                    }
                    for (int s = 0; s < searchCustomClassList.size(); s++) {
                        if (searchCustomClassList.get(s).getFieldName().equals("APR_REQ_CODE") || searchCustomClassList.get(s).getFieldName().equals("APR_REQ_DESC")
                                || searchCustomClassList.get(s).getFieldName().equals("APP_STAT_CODE") || searchCustomClassList.get(s).getFieldName().equals("APP_STATUS_DESCRIPTION")
                                || searchCustomClassList.get(s).getFieldName().equals("GROUP_CODE") || searchCustomClassList.get(s).getFieldName().equals("SYSTEM_CODE")
                                || searchCustomClassList.get(s).getFieldName().equals("GROUP_DESC") || searchCustomClassList.get(s).getFieldName().equals("STATUS_DESC")
                                || searchCustomClassList.get(s).getFieldName().equals("STATUS_CODE") || searchCustomClassList.get(s).getFieldName().equals("AREA_CODE")
                                || searchCustomClassList.get(s).getFieldName().equals("AREA_DESCRIPTION")) {
                            if (searchCustomClassList.get(s).getRangeType().equals(searchCriterionGlobal.getRangeType()) && searchCustomClassList.get(s).getObjectType().equalsIgnoreCase(from)) {
                                // Each stored entry keeps the id of the box it was entered in, so
                                // the cleared criterion's text can be blanked here.
                                EditText editText1 = findViewById(searchCustomClassList.get(s).getEditTextId());
                                editText1.setText("");
                                searchCustomClassList.remove(s);
                                searchCustomClassList.add(s, null);
                            }
                        }

                    }
                    while (searchCustomClassList.remove(null)) {
                    }
                }
                // Only one entry per field name and object type is kept: the old selection for
                // this field is dropped before the new one is appended.
                for (int k = 0; k < searchCustomClassList.size(); k++) {
                    if (searchCustomClassList.get(k).getFieldName().equals(searchCriterionGlobal.getCriteriaFieldName()) && searchCustomClassList.get(k).getObjectType().equalsIgnoreCase(from)) {
                        searchCustomClassList.remove(k);
                        searchCustomClassList.add(k, null);
                    }
                }
                while (searchCustomClassList.remove(null)) {
                }
                SearchCustomClass searchCustomClass = new SearchCustomClass();
                searchCustomClass.setCaption(searchCriterionGlobal.getCriteriaName());
                searchCustomClass.setDescription(selectedValue);
                searchCustomClass.setInternalId(selectedId);
                searchCustomClass.setCode("");
                searchCustomClass.setObjectType(from);
                searchCustomClass.setIsCustom(searchCriterionGlobal.getIsCustomProperty());
                searchCustomClass.setIsLov(searchCriterionGlobal.getLovType());
                searchCustomClass.setDataType(searchCriterionGlobal.getCriteriaDataType());
                searchCustomClass.setFieldName(searchCriterionGlobal.getCriteriaFieldName());
                searchCustomClass.setRangeType(searchCriterionGlobal.getRangeType());
                searchCustomClass.setEditTextId(commonEdittextIdKeeper);
                searchCustomClassList.add(searchCustomClass);
                // Recorded after the other selections were cleared, so it holds the id just
                // chosen.
                projectGlobal = selectedId;
            }

            @Override
            public void singleSelectionDialogValueString(String lowSelected, String rangeId, String highSelected) {
            }

            @Override
            public void singleSelectionDialogCancel() {
                editText.setEnabled(true);
            }

        });

        pd.dismiss();
    }

    @Override
    public void getSearchObjectError(String error) {
        pd.dismiss();

    }

    @Override
    public void getSystemResponse(SystemListResponse systemListResponse) {
        // An empty list shows a toast and opens no dialog, so the box is never disabled on this
        // path.
        if (systemListResponse.getSystemLists().size() == 0) {
            commonService.showToast(getString(R.string.Str_System_Not_Available), AdvancedSearch.this);
        } else {
            searchCustomClasstemp.clear();

            for (int k = 0; k < searchCustomClassList.size(); k++) {
                if (searchCustomClassList.get(k).getFieldName().equals(searchCriterionGlobal.getCriteriaFieldName()) && searchCustomClassList.get(k).getObjectType().equalsIgnoreCase(from)) {
                    searchCustomClasstemp.add(searchCustomClassList.get(k));
                }
            }
            singleSelcetionDialogTwoSection = new SingleSelcetionDialogTwoSection(AdvancedSearch.this, null, null, systemListResponse.getSystemLists(), searchCustomClasstemp, 0);
            singleSelcetionDialogTwoSection.setCanceledOnTouchOutside(false);
            singleSelcetionDialogTwoSection.setCancelable(false);
            singleSelcetionDialogTwoSection.show();
            final EditText editText = findViewById(commonEdittextIdKeeper);
            editText.setEnabled(false);


            singleSelcetionDialogTwoSection.setSingleSelectionDialogTwoSectionListener(new SingleSelectionDialogTwoSectionListener() {
                @Override
                public void singleSelectedDialogValue(String selectedValue, int selectedId) {
                    editText.setEnabled(true);

                    editText.setText("");
                    for (int k = 0; k < searchCustomClassList.size(); k++) {
                        if (searchCustomClassList.get(k).getFieldName().equals(searchCriterionGlobal.getCriteriaFieldName()) && searchCustomClassList.get(k).getObjectType().equalsIgnoreCase(from)) {
                            searchCustomClassList.remove(k);
                            searchCustomClassList.add(k, null);
                        }
                    }
                    while (searchCustomClassList.remove(null)) {
                    }
                    SearchCustomClass searchCustomClass = new SearchCustomClass();
                    searchCustomClass.setCaption(searchCriterionGlobal.getCriteriaName());
                    for (int e = 0; e < systemListResponse.getSystemLists().size(); e++) {
                        if (systemListResponse.getSystemLists().get(e).getSystemId() == selectedId) {
                            // Both code fields take the label picked in the dialog, while
                            // GROUP_DESC takes the matching system description. Any other field
                            // name leaves the description unset.
                            if (searchCriterionGlobal.getCriteriaFieldName().equalsIgnoreCase("GROUP_CODE") || searchCriterionGlobal.getCriteriaFieldName().equalsIgnoreCase("SYSTEM_CODE")) {
                                editText.setText(selectedValue);
                                searchCustomClass.setDescription(selectedValue);
                                break;
                            } else if (searchCriterionGlobal.getCriteriaFieldName().equalsIgnoreCase("GROUP_DESC")) {
                                searchCustomClass.setDescription(systemListResponse.getSystemLists().get(e).getSystemDescription());
                                editText.setText(systemListResponse.getSystemLists().get(e).getSystemDescription());
                                break;
                            }

                        }
                    }

                    searchCustomClass.setInternalId(selectedId);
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
                public void singleSelectionDialogValueString(String lowSelected, String rangeId, String highSelected) {

                }

                @Override
                public void singleSelectionDialogCancel() {
                    editText.setEnabled(true);
                }
            });
        }
        pd.dismiss();
    }


    @Override
    public void getSystemResponseError(String error) {
        pd.dismiss();
    }
}
