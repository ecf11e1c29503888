package com.app.wrench.smartprojectipms;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.ImageView;
import com.app.wrench.smartprojectipms.customDataClasses.SearchCustomClass;
import com.app.wrench.smartprojectipms.interfaces.SearchCriteriaListener;
import com.app.wrench.smartprojectipms.model.DocumentSearch.ObjectSearchCriteriaResponse;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchCriterion;
import com.app.wrench.smartprojectipms.view.AdvancedSearchView;
import java.util.ArrayList;
import java.util.List;

/**
 * Advanced search screen that filters the server's search criteria for the calling object type. It
 * keeps the chosen criteria in searchCriterionListtemp and their filled-in values in
 * searchCustomClassList.
 */
public class AdvancedSearch extends BaseActivityNavigation implements  AdvancedSearchView{
    TransparentProgressDialog pd;

    List<SearchCriterion> searchCriterionListtemp;
    List<SearchCustomClass> searchCustomClassList;
    ImageView img_tick_search;
    SharedPreferences sharedpreferences;
    String fromGlobal;
    String from;
    SharedPreferences.Editor editor;
    /**
     * Starts at -2, and -1 is used when no project id is saved, so the two states can be told
     * apart.
     */
    int projectGlobal = -2;
    @Override
    public void onBackPressed() {
        backControl("Cancel");
    }

    /**
     * Asks for confirmation before leaving. Only "Yes" navigates; "No" just closes the prompt.
     */
    public void backControl(final String actionFlag) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(AdvancedSearch.this);
        alertDialog.setTitle("Abort");
        // Not cancelable, so back or an outside tap cannot dismiss the prompt without a choice.
        alertDialog.setCancelable(false);
        alertDialog.setMessage(AdvancedSearch.this.getString(R.string.Str_Abort_Operation));
        alertDialog.setNegativeButton("No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        alertDialog.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // Clears the add-project flag before returning, so the Search screen opens
                        // without it.
                        editor = sharedpreferences.edit();
                        editor.remove("DocumentAddProjectEnabled");
                        editor.apply();

                        Intent search = new Intent(AdvancedSearch.this,Search.class);
                        // fromGlobal takes priority. "from" is only sent when fromGlobal is empty.
                        if (!fromGlobal.equalsIgnoreCase("")) {
                            search.putExtra("From", fromGlobal);
                        }else{
                            search.putExtra("From", from);
                        }

                        // These keys are absent when no project was saved, so empty strings are
                        // passed on.
                        String project_id  = sharedpreferences.getString("defectNcr Task Project Id","");
                        String project_number  = sharedpreferences.getString("defectNcr Task Project String","");
                        String project_description  = sharedpreferences.getString("defectNcr Task Project Description String","");

                        search.putExtra("order_id", project_id);
                        search.putExtra("project_number", project_number);
                        search.putExtra("project_description", project_description);


                        startActivity(search);
                        // Must follow startActivity to apply to this transition. finish() then
                        // removes this screen from the back stack.
                        overridePendingTransition( R.anim.exit2,R.anim.enter2);
                        finish();

                    }
                });
        alertDialog.create().show();
    }
    /**
     * Must be set to "Dialog" or "NoDialog" before the response arrives. Any other value only
     * closes the progress dialog.
     */
    String searchCriteriaCallFrom ="";

    @Override
    public void searchCriteriaResponse(ObjectSearchCriteriaResponse objectSearchCriteriaResponse) {
        List<SearchCriterion> criteriaList = new ArrayList<>();
        // Keeps only the criteria fields offered for the current object type
        for (int i = 0; i < objectSearchCriteriaResponse.getObjectSearchCriteria().size(); i++) {
            // These exclusions apply when the caller is Document or either saved flag is set. A
            // Task caller with a flag set goes through both filters. Names are matched with
            // case-sensitive equals, and every excluded name is logged.
            if (from.equals("Document") || sharedpreferences.getBoolean("existing_documt_document_list", false) ||
                    sharedpreferences.getBoolean("existing_documt_taskt_details_tab", false)) {
                if (!objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName().equals ("ORDER_TYPE_DESC")) {
                    if (!objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName().equals ("GENO_KEY")) {
                        if (!objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName().equals ("CUSTOMER_CODE")){
                            if (!objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName().equals ("NAME")){
                                if (!objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName().equals ("FILE_COMPOSITION")){
                                    if (!objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName().equals ("ATTACHMENT_MODE")){
                                        if (!objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName().equals ("ASSOCIATION_TYPE")){
                                            if (!objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName().equals ("ASSOC_PURPOSE")){
                                                if (!objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName().equals ("CREATED_ON_ATTACH")){
                                                    if (!objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName().equals ("REV_REQ")){
                                                        if (!objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName().equals ("PERSONAL_FOLDERS")){
                                                            if (!objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName().equals ("AREACODE_ID")){
                                                                if (!objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName().equals ("GROUPCODE_ID")){
                                                                    if (!objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName().equals ("TRANS_ID")){
                                                                        if (!objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName().equals ("CODE")){
                                                                            if (!objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName().equals ("SUBMITTAL_ID")){
                                                                                if (!objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName().equals ("ORDER_ID")){
                                                                                    if (!objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName().equals ("ORDER_TYPE_ID")){
                                                                                        if (!objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName().equals ("WF_TEAM_ID")) {
                                                                                            if (!objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName().equals("WF_TEAM_NAME")) {
                                                                                                if (!objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName().equals("IS_REPLIED")) {
                                                                                                    if (!objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName().equals("CREATED_BY_ATTACH")) {
                                                                                                        if (!objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName().equals("CONTENT_SEARCH")) {
                                                                                                            if (!objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName().equals("FULLTEXTSEARCH")) {
                                                                                                                if (!objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName().equals("CORR_SOURCE")) {
                                                                                                                    if (!objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName().equals("LAST_EDITED_BY_ATTACH")) {
                                                                                                                        if (!objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName().equals("ORIGINAL_F_NAME_ATTACH")) {
                                                                                                                            if (!objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName().equals("OBSOLETE_STATUS")) {
                                                                                                                                if (!objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName().equals("LAST_EDITED_ON_ATTACH")) {
                                                                                                                                    if (!objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName().equals("REV_REQ_INTERNAL")) {
                                                                                                                                        if (!objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName().equals("PART_NO")) {

                                                                                                                                            criteriaList.add(objectSearchCriteriaResponse.getObjectSearchCriteria().get(i));
                                                                                                                                        }else {
                                                                                                                                            Log.d("Criteria Name",""+objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName());

                                                                                                                                        }
                                                                                                                                    } else {
                                                                                                                                        Log.d("Criteria Name", "" + objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName());
                                                                                                                                    }
                                                                                                                                }else {
                                                                                                                                    Log.d("Criteria Name",""+objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName());

                                                                                                                                }
                                                                                                                            } else {
                                                                                                                                Log.d("Criteria Name", "" + objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName());
                                                                                                                            }
                                                                                                                        } else {
                                                                                                                            Log.d("Criteria Name", "" + objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName());
                                                                                                                        }
                                                                                                                    } else {
                                                                                                                        Log.d("Criteria Name", "" + objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName());
                                                                                                                    }
                                                                                                                } else {
                                                                                                                    Log.d("Criteria Name", "" + objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName());
                                                                                                                }
                                                                                                            } else {
                                                                                                                Log.d("Criteria Name", "" + objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName());
                                                                                                            }
                                                                                                        } else {
                                                                                                            Log.d("Criteria Name", "" + objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName());
                                                                                                        }
                                                                                                    } else {
                                                                                                        Log.d("Criteria Name", "" + objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName());
                                                                                                    }
                                                                                                } else {
                                                                                                    Log.d("Criteria Name", "" + objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName());
                                                                                                } } else {
                                                                                                Log.d("Criteria Name", "" + objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName());
                                                                                            }
                                                                                        } else {
                                                                                            Log.d("Criteria Name", "" + objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName());
                                                                                        }
                                                                                    } else {
                                                                                        Log.d("Criteria Name", "" + objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName());
                                                                                    }
                                                                                } else {
                                                                                    Log.d("Criteria Name", "" + objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName());
                                                                                }
                                                                            } else {
                                                                                Log.d("Criteria Name", "" + objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName());
                                                                            }
                                                                        } else {
                                                                            Log.d("Criteria Name", "" + objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName());
                                                                        }
                                                                    } else {
                                                                        Log.d("Criteria Name", "" + objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName());
                                                                    }
                                                                } else {
                                                                    Log.d("Criteria Name", "" + objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName());
                                                                }
                                                            } else {
                                                                Log.d("Criteria Name", "" + objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName());
                                                            }
                                                        } else {
                                                            Log.d("Criteria Name", "" + objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName());
                                                        }

                                                    } else {
                                                        Log.d("Criteria Name", "" + objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName());
                                                    }
                                                } else {
                                                    Log.d("Criteria Name", "" + objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName());
                                                }
                                            } else {
                                                Log.d("Criteria Name", "" + objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName());
                                            }
                                        } else {
                                            Log.d("Criteria Name", "" + objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName());
                                        }
                                    } else {
                                        Log.d("Criteria Name", "" + objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName());
                                    }
                                } else {
                                    Log.d("Criteria Name", "" + objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName());
                                }
                            } else {
                                Log.d("Criteria Name", "" + objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName());
                            }
                        } else {
                            Log.d("Criteria Name", "" + objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName());
                        }
                    } else {
                        Log.d("Criteria Name", "" + objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName());
                    }
                }else {
                    Log.d("Criteria Name",""+objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName());
                }
            }
            // Task exclusions are dropped without logging. Like the filter above, they match the
            // exact case.
            if (from.equals("Task") ) {
                if (!objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName().equals ("ORDER_ID")){
                    if (!objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName().equals ("TASK_ID")){
                        if (!objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName().equals ("GENO_KEY")){
                            if (!objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName().equals ("DOC_GENO_KEY")){
                                if (!objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName().equals ("RULE_SET_ID")){
                                    if (!objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName().equals ("IS_SUMMARY")){
                                        if (!objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName().equals ("PERCENT_COMPLETED")){
                                            if (!objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName().equals ("CONTRIBUTION_TO_PROJECT")){
                                                if (!objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName().equals ("CONTRIBUTION_TO_PARENT")){
                                                    if (!objectSearchCriteriaResponse.getObjectSearchCriteria().get(i).getCriteriaFieldName().equals ("RULE_SET_NAME")){

                                                        criteriaList.add(objectSearchCriteriaResponse.getObjectSearchCriteria().get(i));
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // SearchFilterDialog receives 1 for a Task caller and 0 otherwise.
        int intTask = 0;

        if (from.equals("Task"))
            intTask = 1;
        // The Dialog mode lets the user pick criteria. The current list is passed in so the dialog
        // can show what is already chosen.
        if (searchCriteriaCallFrom.equalsIgnoreCase("Dialog")) {
            // This list is created once per response and shared by every call of the listener
            // below. It is cleared after each use, so each selection starts empty.
            List<SearchCriterion> searchCriterionListSwap = new ArrayList<>();

            SearchFilterDialog searchFilterDialog = new SearchFilterDialog(AdvancedSearch.this, criteriaList, searchCriterionListtemp, intTask,fromGlobal);
            searchFilterDialog.show();
            searchFilterDialog.setCancelable(false);
            searchFilterDialog.setCanceledOnTouchOutside(false);
            // The tick stays disabled while the dialog is open. Both listener callbacks turn it
            // back on.
            img_tick_search.setEnabled(false);
            searchFilterDialog.setSearchFilterDialogListener(new SearchCriteriaListener() {
                @Override
                public void searchCriteriaDilaogValuSselected(List<SearchCriterion> searchCriterionSelectedList) {
                    Log.d("searchCustomBefore", "" + searchCriterionSelectedList);
                    List<SearchCustomClass> searchCustomClassesRemove = new ArrayList<>();

                    // Prunes custom entries whose field name and range type match no selected
                    // criterion. Entries are only removed when their object type is the same as
                    // "from" (Document or Task); entries of any other object type are always kept.
                    for (int i = 0; i < searchCustomClassList.size() ; i++) {
                        int j;
                        for (j = 0; j < searchCriterionSelectedList.size(); j++) {
                            // Field names are compared without case, but range types with equals.
                            // Both range types must be non-null.
                            if (searchCriterionSelectedList.get(j).getCriteriaFieldName().equalsIgnoreCase(searchCustomClassList.get(i).getFieldName()) &&
                                    searchCriterionSelectedList.get(j).getRangeType().equals(searchCustomClassList.get(i).getRangeType())
                                    )
                                break;
                        }
                        // The inner loop only runs to the end without a break when nothing
                        // matched.
                        if (j == searchCriterionSelectedList.size())
                        {
                            if (searchCustomClassList.get(i).getObjectType().equalsIgnoreCase("Document") && from.equalsIgnoreCase("Document"))
                                searchCustomClassesRemove.add(searchCustomClassList.get(i));
                            if (searchCustomClassList.get(i).getObjectType().equalsIgnoreCase("Task") && from.equalsIgnoreCase("Task"))
                                searchCustomClassesRemove.add(searchCustomClassList.get(i));

                        }
                    }
                    searchCustomClassList.removeAll(searchCustomClassesRemove);
                    // For "issue_attach_task", the project number and description entries are
                    // rebuilt from the saved project instead of kept from the previous search.
                    if (fromGlobal.equalsIgnoreCase("issue_attach_task")) {
                        for (int j = 0; j < searchCustomClassList.size(); j++) {
                            if (searchCustomClassList.get(j).getFieldName().equalsIgnoreCase("ORDER_DESCRIPTION") ||
                                    searchCustomClassList.get(j).getFieldName().equalsIgnoreCase("ORDER_NO") ) {
                                // Swaps the entry for a null instead of removing it, so the
                                // indices of later entries don't shift during the loop. The nulls
                                // are stripped afterwards: remove(null) takes out one per call and
                                // returns false once none are left.
                                searchCustomClassList.remove(j);
                                searchCustomClassList.add(j,null);
                            }
                        }
                        while (searchCustomClassList.remove(null));
                        for (int i = 0; i < searchCriterionSelectedList.size() ; i++) {
                            if (searchCriterionSelectedList.get(i).getCriteriaFieldName().equalsIgnoreCase("ORDER_DESCRIPTION") ||
                                    searchCriterionSelectedList.get(i).getCriteriaFieldName().equalsIgnoreCase("ORDER_NO") )
                            {
                                SearchCustomClass searchCustomClass = new SearchCustomClass();
                                searchCustomClass.setCaption(searchCriterionSelectedList.get(i).getCriteriaName());
                                if (searchCriterionSelectedList.get(i).getCriteriaFieldName().equalsIgnoreCase("ORDER_NO"))
                                {
                                    searchCustomClass.setDescription(sharedpreferences.getString("defectNcr Task Project String",""));
                                    // parseInt throws unless the stored id is an integer string.
                                    // The "-1" default only applies when the key is absent.
                                    searchCustomClass.setInternalId(Integer.parseInt(sharedpreferences.getString("defectNcr Task Project Id", "-1")));
                                    // projectGlobal only changes from its initial -2 when an
                                    // ORDER_NO entry is built.
                                    projectGlobal = Integer.parseInt(sharedpreferences.getString("defectNcr Task Project Id", "-1"));
                                }
                                if (searchCriterionSelectedList.get(i).getCriteriaFieldName().equalsIgnoreCase("ORDER_DESCRIPTION")) {
                                    searchCustomClass.setDescription(sharedpreferences.getString("defectNcr Task Project Description String",""));
                                    // The description entry carries no id, so its internal id is
                                    // fixed at -1.
                                    searchCustomClass.setInternalId(-1);
                                }
                                searchCustomClass.setCode("");
                                searchCustomClass.setObjectType(from);
                                searchCustomClass.setIsCustom(searchCriterionSelectedList.get(i).getIsCustomProperty());
                                searchCustomClass.setIsLov(searchCriterionSelectedList.get(i).getLovType());
                                searchCustomClass.setDataType(searchCriterionSelectedList.get(i).getCriteriaDataType());
                                searchCustomClass.setFieldName(searchCriterionSelectedList.get(i).getCriteriaFieldName());
                                searchCustomClass.setRangeType(searchCriterionSelectedList.get(i).getRangeType());
                                // A value of -1 means no input view is linked to this entry yet.
                                searchCustomClass.setEditTextId(-1);
                                searchCustomClassList.add(searchCustomClass);
                            }
                        }
                    }

                    Log.d("searchCustomClasssList", "" + searchCriterionSelectedList);

                    img_tick_search.setEnabled(true);

                    // Works out which criteria were dropped, matching on criteria id plus range
                    // type. Example: previous [A, B] and selected [B, C] give a swap list of [A].
                    for (int i = 0; i < searchCriterionListtemp.size(); i++) {
                        int j;
                        for (j = 0; j < searchCriterionSelectedList.size(); j++) {
                            // Matching here uses criteria id and range type, not field name as in
                            // the custom-entry pruning above.
                            if (searchCriterionSelectedList.get(j).getCriteriaId().equals(searchCriterionListtemp.get(i).getCriteriaId()) &&
                                    searchCriterionSelectedList.get(j).getRangeType().equals(searchCriterionListtemp.get(i).getRangeType())
                                    )
                                break;
                        }
                        if (j == searchCriterionSelectedList.size())
                            searchCriterionListSwap.add(searchCriterionListtemp.get(i));
                    }
                    Log.d("t", "" + String.valueOf(searchCriterionListSwap));
                    for (int i = 0; i < searchCriterionSelectedList.size() ; i++) {
                        int j;
                        for (j = 0; j < searchCriterionListtemp.size(); j++) {
                            if (searchCriterionListtemp.get(j).getCriteriaId().equals(searchCriterionSelectedList.get(i).getCriteriaId()) &&
                                    searchCriterionListtemp.get(j).getRangeType().equals(searchCriterionSelectedList.get(i).getRangeType())
                                    )
                                break;
                        }
                        if (j != searchCriterionListtemp.size())
                        {
                            // Nulls out selections that are already in searchCriterionListtemp, so
                            // only new ones stay. The dialog's list is changed in place: in the
                            // example it ends as [C].
                            searchCriterionSelectedList.remove(i);
                            searchCriterionSelectedList.add(i, null);

                        }
                    }

                    while (searchCriterionSelectedList.remove(null));

                    Log.d("t", "" + searchCriterionSelectedList);

                    for (int i = 0; i < searchCriterionListtemp.size() ; i++) {
                        int j;
                        for (j = 0; j < searchCriterionListSwap.size(); j++) {
                            if (searchCriterionListSwap.get(j).getCriteriaId().equals(searchCriterionListtemp.get(i).getCriteriaId()) &&
                                    searchCriterionListSwap.get(j).getRangeType().equals(searchCriterionListtemp.get(i).getRangeType())
                                    )
                                break;
                        }
                        if (j != searchCriterionListSwap.size())
                        {
                            // Drops the deselected criteria from searchCriterionListtemp. In the
                            // example [A, B] becomes [B]; the kept ones stay in their order.
                            searchCriterionListtemp.remove(i);
                            searchCriterionListtemp.add(i, null);

                        }
                    }

                    while (searchCriterionListtemp.remove(null));
                    // Emptied so that a later selection does not see earlier dropped criteria.
                    searchCriterionListSwap.clear();

                    Log.d("searchCriterion", "" + searchCriterionSelectedList);

                    // Appends field-by-field copies of the new selections, so the example ends as
                    // [B, C'] and the dialog's objects are not stored. The result is: kept
                    // criteria in their old order, then new ones.
                    for (int i = 0; i < searchCriterionSelectedList.size(); i++) {
                        SearchCriterion SearchCriterion = new SearchCriterion();

                        SearchCriterion.setCriteriaDataType(searchCriterionSelectedList.get(i).getCriteriaDataType());
                        SearchCriterion.setCriteriaFieldDecimalSize(searchCriterionSelectedList.get(i).getCriteriaFieldDecimalSize());
                        SearchCriterion.setCriteriaFieldName(searchCriterionSelectedList.get(i).getCriteriaFieldName());
                        SearchCriterion.setCriteriaFieldSize(searchCriterionSelectedList.get(i).getCriteriaFieldSize());
                        SearchCriterion.setCriteriaId(searchCriterionSelectedList.get(i).getCriteriaId());
                        SearchCriterion.setCriteriaFieldDecimalSize(searchCriterionSelectedList.get(i).getCriteriaFieldDecimalSize());
                        SearchCriterion.setCriteriaNameSP(searchCriterionSelectedList.get(i).getCriteriaNameSP());
                        SearchCriterion.setCriteriaName(searchCriterionSelectedList.get(i).getCriteriaName());
                        SearchCriterion.setCriteriaType(searchCriterionSelectedList.get(i).getCriteriaType());
                        SearchCriterion.setIsCustomProperty(searchCriterionSelectedList.get(i).getIsCustomProperty());
                        SearchCriterion.setKeyCriteriaField(searchCriterionSelectedList.get(i).getKeyCriteriaField());
                        SearchCriterion.setObjectSubType(searchCriterionSelectedList.get(i).getObjectSubType());
                        SearchCriterion.setObjectType(searchCriterionSelectedList.get(i).getObjectType());
                        SearchCriterion.setRangeType(searchCriterionSelectedList.get(i).getRangeType());
                        SearchCriterion.setLovType(searchCriterionSelectedList.get(i).getLovType());

                        searchCriterionListtemp.add(SearchCriterion);

                    }

                    // Rebuilds the search form from the updated lists.
                    showSearch("Load");
                }

                @Override
                public void searchCriteriaDialogNotSelected() {
                    img_tick_search.setEnabled(true);


                }
            });
        }
        // The NoDialog mode skips the picker. It refreshes only the project number and description
        // criteria, using the newly filtered server list.
        if (searchCriteriaCallFrom.equalsIgnoreCase("NoDialog"))
        {

            // Same null-placeholder removal as above, so indices stay fixed while looping.
            for (int i = 0; i < searchCriterionListtemp.size() ; i++) {
                if (searchCriterionListtemp.get(i).getCriteriaFieldName().equalsIgnoreCase("ORDER_NO") ||
                        searchCriterionListtemp.get(i).getCriteriaFieldName().equalsIgnoreCase("ORDER_DESCRIPTION") )
                {
                    searchCriterionListtemp.remove(i);
                    searchCriterionListtemp.add(i,null);
                }
            }
            while (searchCriterionListtemp.remove(null));
            // Adds the server's current objects for these two fields, not copies.
            for (int j = 0; j < criteriaList.size(); j++) {
                if (criteriaList.get(j).getCriteriaFieldName().equalsIgnoreCase("ORDER_NO") ||
                        criteriaList.get(j).getCriteriaFieldName().equalsIgnoreCase("ORDER_DESCRIPTION") )
                {
                    searchCriterionListtemp.add(criteriaList.get(j));
                }
            }
            // Adds prefilled custom entries for the two project fields, taken from the saved
            // project. Entries already in searchCustomClassList are not removed first.
            for (int i = 0; i < criteriaList.size() ; i++) {
                if (criteriaList.get(i).getCriteriaFieldName().equalsIgnoreCase("ORDER_DESCRIPTION") ||
                        criteriaList.get(i).getCriteriaFieldName().equalsIgnoreCase("ORDER_NO") )
                {
                    SearchCustomClass searchCustomClass = new SearchCustomClass();
                    searchCustomClass.setCaption(criteriaList.get(i).getCriteriaName());
                    if (criteriaList.get(i).getCriteriaFieldName().equalsIgnoreCase("ORDER_NO"))
                    {
                        searchCustomClass.setDescription(sharedpreferences.getString("defectNcr Task Project String",""));
                        searchCustomClass.setInternalId(Integer.parseInt(sharedpreferences.getString("defectNcr Task Project Id", "-1")));
                        projectGlobal = Integer.parseInt(sharedpreferences.getString("defectNcr Task Project Id", "-1"));
                    }
                    if (criteriaList.get(i).getCriteriaFieldName().equalsIgnoreCase("ORDER_DESCRIPTION")) {
                        searchCustomClass.setDescription(sharedpreferences.getString("defectNcr Task Project Description String",""));
                        searchCustomClass.setInternalId(-1);
                    }
                    searchCustomClass.setCode("");
                    searchCustomClass.setObjectType(from);
                    searchCustomClass.setIsCustom(criteriaList.get(i).getIsCustomProperty());
                    searchCustomClass.setIsLov(criteriaList.get(i).getLovType());
                    searchCustomClass.setDataType(criteriaList.get(i).getCriteriaDataType());
                    searchCustomClass.setFieldName(criteriaList.get(i).getCriteriaFieldName());
                    searchCustomClass.setRangeType(criteriaList.get(i).getRangeType());
                    searchCustomClass.setEditTextId(-1);
                    this.searchCustomClassList.add(searchCustomClass);
                }
            }

            showSearch("Load");

        }
        // Runs for every mode, including the empty default where neither branch matches, so the
        // progress dialog always closes on success.
        pd.dismiss();
    }

    @Override
    public void searchCriteriaResponseError(String error) {
        // The error text is ignored. Only the progress dialog is closed, and the lists stay
        // unchanged.
        pd.dismiss();
    }
}
