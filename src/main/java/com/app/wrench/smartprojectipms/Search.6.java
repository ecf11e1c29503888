package com.app.wrench.smartprojectipms;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.TextView;
import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.customDataClasses.ExistingAttachCustom;
import com.app.wrench.smartprojectipms.customDataClasses.SearchTask;
import com.app.wrench.smartprojectipms.customDataClasses.UpdateTaskCustom;
import com.app.wrench.smartprojectipms.interfaces.CustomDialogPercentageManualRuleDialogListener;
import com.app.wrench.smartprojectipms.interfaces.CustomHtmlDialogListener;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchCriteriaDetails;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchCustomCriteriaDetails;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchCustomLovCriteriaDetails;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchObjectResponse;
import com.app.wrench.smartprojectipms.model.Documents.SmartFolderDocDetails;
import com.app.wrench.smartprojectipms.model.SmartFolder.SmartFolderTaskDetail;
import com.app.wrench.smartprojectipms.model.Wbs.TaskBasicDetailsResponse;
import com.app.wrench.smartprojectipms.presenter.SearchPresenter;
import com.app.wrench.smartprojectipms.view.GetProjectSettingsView;
import com.app.wrench.smartprojectipms.view.SearchView;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * This page populates the search functionality
 */
public class Search extends BaseActivityNavigation implements SearchView, GetProjectSettingsView, ConnectivityReceiver.ConnectivityReceiverListener {

    List<SearchCriteriaDetails> searchCriteriaDetailsList;
    List<SearchCustomCriteriaDetails> searchCustomCriteriaDetailsList;
    List<SearchCustomLovCriteriaDetails> searchCustomLovCriteriaDetailsList;

    List<SearchTask>searchTaskList;


    SearchAdapter searchAdapter;

    TransparentProgressDialog pd;

    /**
     * Holds at most one task at a time, and only between the build and the clear in
     * searchtaskDetailResponse.
     */
    List<SmartFolderTaskDetail>selectListSingleBulkQty;
    /**
     * The list handed to the next step, holding exactly the one task chosen from the search
     * results.
     */
    List<SmartFolderTaskDetail>selectListQuantityOnly;
    ExistingAttachCustom existingAttachCustom;

    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    CommonService commonService;

    TextView txt_main_search;
    /**
     * The remembered search text. While it is empty, retainSearchTask falls back to the text
     * currently in txt_main_search.
     */
    String lastSearched="";

    List<SmartFolderDocDetails> selectList;

    @Override
    public void searchtaskDetailResponse(TaskBasicDetailsResponse taskBasicDetailsResponseIm, UpdateTaskCustom updateTaskCustomIm, final String sourceIm, final int positionIm) {
        // The progress dialog is dismissed before any branching, so every outcome below, including
        // a caught exception, leaves it hidden.
        pd.dismiss();
        try {

            // A non-null error list means the request failed, and nothing else is done. An empty
            // list shows no message and still skips the update flow.
            if(taskBasicDetailsResponseIm.getErrorMsg()!=null){
                if(taskBasicDetailsResponseIm.getErrorMsg().size()>0){
                    commonService.showError(taskBasicDetailsResponseIm.getErrorMsg(),Search.this);
                }
            }else {
                // Only responses raised from this screen, tagged "Search" in any letter case,
                // drive the update flow. Other sources are ignored.
                if (sourceIm.equalsIgnoreCase("Search")) {

                    // When editing is denied, the message is shown and the flow stops there.
                    // Closing the dialog does nothing further.
                    if(taskBasicDetailsResponseIm.getEditPermissionDenied()){
                        CustomHtmlDialog customHtmlDialog=new CustomHtmlDialog(Search.this, taskBasicDetailsResponseIm.getEditPermissionDeniedMessage());
                        customHtmlDialog.show();
                        customHtmlDialog.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
                            @Override
                            public void customHtmlDiloagClosed() {

                            }
                        });
                    }else {
                        // A rule set id above zero means a rule applies. Quantity tasks then go
                        // through the bulk quantity path, and any other progress type gets the
                        // manual percentage dialog.
                        if (updateTaskCustomIm.getRuleSetId() > 0) {
                            if (updateTaskCustomIm.getProgress() == EnumeratorValues.ProgressMeasuredIn.Quantity.getProgressMeasuredIn()) {


                                SmartFolderTaskDetail smartFolderTaskDetail = new SmartFolderTaskDetail();
                                smartFolderTaskDetail.setTaskName(searchAdapter.searchTaskList.get(positionIm).getTaskName());
                                // The object number is filled from the task name, not from a
                                // separate field.
                                smartFolderTaskDetail.setTaskObjectNo(searchAdapter.searchTaskList.get(positionIm).getTaskName());
                                // Null and empty strings are both stored as null, so later code
                                // sees one "absent" value.
                                if (searchAdapter.searchTaskList.get(positionIm).getReservedDocumentNumber() == null) {
                                    smartFolderTaskDetail.setReservedDocNumber(null);
                                } else if (searchAdapter.searchTaskList.get(positionIm).getReservedDocumentNumber().equalsIgnoreCase("")) {
                                    smartFolderTaskDetail.setReservedDocNumber(null);
                                } else {


                                    smartFolderTaskDetail.setReservedDocNumber(searchAdapter.searchTaskList.get(positionIm).getReservedDocumentNumber());
                                }
                                smartFolderTaskDetail.setTaskStatus(searchAdapter.searchTaskList.get(positionIm).getTaskStatus());


                                // The order id, not the project id, is parsed into the integer
                                // project ID. The project id string is kept as the project number.
                                if (searchAdapter.searchTaskList.get(positionIm).getOrderID() != null && !searchAdapter.searchTaskList.get(positionIm).getOrderID().equalsIgnoreCase("")) {
                                    smartFolderTaskDetail.setProjectID(Integer.parseInt(searchAdapter.searchTaskList.get(positionIm).getOrderID()));
                                }
                                if (searchAdapter.searchTaskList.get(positionIm).getProjectId() != null && !searchAdapter.searchTaskList.get(positionIm).getProjectId().equalsIgnoreCase("")) {
                                    smartFolderTaskDetail.setProjectNumber(searchAdapter.searchTaskList.get(positionIm).getProjectId());
                                }
                                if (searchAdapter.searchTaskList.get(positionIm).getPercentage() != null && !searchAdapter.searchTaskList.get(positionIm).getPercentage().equalsIgnoreCase("")) {
                                    smartFolderTaskDetail.setPercentCompleted(Float.parseFloat(searchAdapter.searchTaskList.get(positionIm).getPercentage()));
                                }
                                if (searchAdapter.searchTaskList.get(positionIm).getPercentage() != null && !searchAdapter.searchTaskList.get(positionIm).getPercentage().equalsIgnoreCase("")) {
                                    smartFolderTaskDetail.setTaskPercentageCompletion(Float.valueOf(searchAdapter.searchTaskList.get(positionIm).getPercentage()));
                                }

                                if (searchAdapter.searchTaskList.get(positionIm).getSheetNumber() == null) {
                                    smartFolderTaskDetail.setSheetNumber(null);
                                } else if (searchAdapter.searchTaskList.get(positionIm).getSheetNumber().equalsIgnoreCase("")) {
                                    smartFolderTaskDetail.setSheetNumber(null);
                                } else {


                                    smartFolderTaskDetail.setSheetNumber(searchAdapter.searchTaskList.get(positionIm).getSheetNumber());
                                }

                                // The task id is parsed with no null or empty check. A missing or
                                // non-numeric id throws NumberFormatException, which the outer
                                // catch prints, and the handler ends before the task is added to
                                // any list.
                                smartFolderTaskDetail.setTaskID(Integer.parseInt(searchAdapter.searchTaskList.get(positionIm).getTaskId()));


                                if (searchAdapter.searchTaskList.get(positionIm).getTaskRevisionNumber() == null) {
                                    smartFolderTaskDetail.setTaskRevisionNumber(null);
                                } else if (searchAdapter.searchTaskList.get(positionIm).getTaskRevisionNumber().equalsIgnoreCase("")) {
                                    smartFolderTaskDetail.setTaskRevisionNumber(null);
                                } else {


                                    smartFolderTaskDetail.setTaskRevisionNumber(Integer.parseInt(searchAdapter.searchTaskList.get(positionIm).getTaskRevisionNumber()));
                                }
                                if (searchAdapter.searchTaskList.get(positionIm).getDocumentGenoKey() == null) {
                                    smartFolderTaskDetail.setDocumentGenoKey(null);
                                } else if (searchAdapter.searchTaskList.get(positionIm).getDocumentGenoKey().equalsIgnoreCase("")) {
                                    smartFolderTaskDetail.setDocumentGenoKey(null);
                                } else {


                                    smartFolderTaskDetail.setDocumentGenoKey(Integer.parseInt(searchAdapter.searchTaskList.get(positionIm).getDocumentGenoKey()));
                                }
                                smartFolderTaskDetail.setDocumentGenealogy(searchAdapter.searchTaskList.get(positionIm).getDocumentGenealogyString());
                                smartFolderTaskDetail.setPartGeneology(Integer.parseInt(searchAdapter.searchTaskList.get(positionIm).getTaskId()));
                                if (searchAdapter.searchTaskList.get(positionIm).getProgressValue() != null && !searchAdapter.searchTaskList.get(positionIm).getProgressValue().equalsIgnoreCase("")) {
                                    smartFolderTaskDetail.setProgressCapturedAs(Integer.valueOf(searchAdapter.searchTaskList.get(positionIm).getProgressValue()));
                                }
                                smartFolderTaskDetail.setBudgedtedQuantity(searchAdapter.searchTaskList.get(positionIm).getBudgetedQuantity());
                                smartFolderTaskDetail.setRemainingQuantity(searchAdapter.searchTaskList.get(positionIm).getRemainingQuantity());
                                smartFolderTaskDetail.setEarnedQuantity(searchAdapter.searchTaskList.get(positionIm).getCumulatedQuantitiy());
                                smartFolderTaskDetail.setForcastQuantity(searchAdapter.searchTaskList.get(positionIm).getForecastQuantity());
                                if (searchAdapter.searchTaskList.get(positionIm).getPercentage() != null && !searchAdapter.searchTaskList.get(positionIm).getPercentage().equalsIgnoreCase("")) {
                                    smartFolderTaskDetail.setPercentCompleted(Float.valueOf(searchAdapter.searchTaskList.get(positionIm).getPercentage()));
                                }
                                smartFolderTaskDetail.setTaskUom(searchAdapter.searchTaskList.get(positionIm).getUom());
                                smartFolderTaskDetail.setWBSLevelCode(searchAdapter.searchTaskList.get(positionIm).getWBS_LEVEL_CODE());
                                smartFolderTaskDetail.setWBSLevelDescription(searchAdapter.searchTaskList.get(positionIm).getWBS_LEVEL_DESC());

                                // selectListSingleBulkQty is a one-item staging list. It must be
                                // empty here so that get(0) below picks up this task, which is why
                                // every path that adds to it clears it again before returning.
                                selectListSingleBulkQty.add(smartFolderTaskDetail);

                                // Clearing the adapter's marks and the document selection drops
                                // any multi-selection, so only the tapped task is carried forward.
                                searchAdapter.markState.clear();
                                selectList.clear();

                                selectListQuantityOnly.clear();
                                selectListQuantityOnly.add(selectListSingleBulkQty.get(0));
                                // The search state is saved before the screen is left, so the same
                                // criteria and search text can be restored on return.
                                retainSearchTask(existingAttachCustom);

                                // Project settings are requested only when a connection is
                                // available. Offline, the state is saved but nothing further
                                // happens from this tap.
                                if (commonService.checkConnection()) {
                                    callProjectSettigsPresenter("online");
                                }

                                selectListSingleBulkQty.clear();

                            } else {

                                // On confirm, the dialog hands back the edited task and the same
                                // row position. Those are sent to searchObjectSingle, and its
                                // answer comes back to searchObjectItemsResponse.
                                final CustomDialogPercentageManualRule customDialogPercentageManualRule = new CustomDialogPercentageManualRule(Search.this, updateTaskCustomIm, positionIm);
                                customDialogPercentageManualRule.show();
                                customDialogPercentageManualRule.setCustomDialogPercentageManualRuleDialogListener(new CustomDialogPercentageManualRuleDialogListener() {
                                    @Override
                                    public void updateCustompercentage(UpdateTaskCustom updateTaskCustomIm, int positionIm) {
                                        SearchPresenter searchPresenter = new SearchPresenter(Search.this);
                                        searchPresenter.searchObjectSingle(updateTaskCustomIm, positionIm);
                                        // The progress dialog is shown after the request is
                                        // started and is dismissed in the response callback.
                                        pd.show();
                                    }
                                });
                            }

                        } else if (updateTaskCustomIm.getProgress() != -1) {

                            // Date-measured tasks always go through the manual percentage dialog,
                            // with or without a rule set.
                            if (updateTaskCustomIm.getProgress() == EnumeratorValues.ProgressMeasuredIn.Date.getProgressMeasuredIn()) {

                                final CustomDialogPercentageManualRule customDialogPercentageManualRule = new CustomDialogPercentageManualRule(Search.this, updateTaskCustomIm, positionIm);
                                customDialogPercentageManualRule.show();
                                customDialogPercentageManualRule.setCustomDialogPercentageManualRuleDialogListener(new CustomDialogPercentageManualRuleDialogListener() {
                                    @Override
                                    public void updateCustompercentage(UpdateTaskCustom updateTaskCustomIm, int positionIm) {
                                        SearchPresenter searchPresenter = new SearchPresenter(Search.this);
                                        searchPresenter.searchObjectSingle(updateTaskCustomIm, positionIm);
                                        pd.show();
                                    }
                                });


                            } else if (updateTaskCustomIm.getProgress() == EnumeratorValues.ProgressMeasuredIn.Quantity.getProgressMeasuredIn()) {


                                SmartFolderTaskDetail smartFolderTaskDetail = new SmartFolderTaskDetail();
                                smartFolderTaskDetail.setTaskName(searchAdapter.searchTaskList.get(positionIm).getTaskName());
                                smartFolderTaskDetail.setTaskObjectNo(searchAdapter.searchTaskList.get(positionIm).getTaskName());
                                if (searchAdapter.searchTaskList.get(positionIm).getReservedDocumentNumber() == null) {
                                    smartFolderTaskDetail.setReservedDocNumber(null);
                                } else if (searchAdapter.searchTaskList.get(positionIm).getReservedDocumentNumber().equalsIgnoreCase("")) {
                                    smartFolderTaskDetail.setReservedDocNumber(null);
                                } else {


                                    smartFolderTaskDetail.setReservedDocNumber(searchAdapter.searchTaskList.get(positionIm).getReservedDocumentNumber());
                                }
                                smartFolderTaskDetail.setTaskStatus(searchAdapter.searchTaskList.get(positionIm).getTaskStatus());


                                if (searchAdapter.searchTaskList.get(positionIm).getOrderID() != null && !searchAdapter.searchTaskList.get(positionIm).getOrderID().equalsIgnoreCase("")) {
                                    smartFolderTaskDetail.setProjectID(Integer.parseInt(searchAdapter.searchTaskList.get(positionIm).getOrderID()));
                                }
                                if (searchAdapter.searchTaskList.get(positionIm).getProjectId() != null && !searchAdapter.searchTaskList.get(positionIm).getProjectId().equalsIgnoreCase("")) {
                                    smartFolderTaskDetail.setProjectNumber(searchAdapter.searchTaskList.get(positionIm).getProjectId());
                                }
                                if (searchAdapter.searchTaskList.get(positionIm).getPercentage() != null && !searchAdapter.searchTaskList.get(positionIm).getPercentage().equalsIgnoreCase("")) {
                                    smartFolderTaskDetail.setPercentCompleted(Float.parseFloat(searchAdapter.searchTaskList.get(positionIm).getPercentage()));
                                }
                                if (searchAdapter.searchTaskList.get(positionIm).getPercentage() != null && !searchAdapter.searchTaskList.get(positionIm).getPercentage().equalsIgnoreCase("")) {
                                    smartFolderTaskDetail.setTaskPercentageCompletion(Float.valueOf(searchAdapter.searchTaskList.get(positionIm).getPercentage()));
                                }

                                if (searchAdapter.searchTaskList.get(positionIm).getSheetNumber() == null) {
                                    smartFolderTaskDetail.setSheetNumber(null);
                                } else if (searchAdapter.searchTaskList.get(positionIm).getSheetNumber().equalsIgnoreCase("")) {
                                    smartFolderTaskDetail.setSheetNumber(null);
                                } else {


                                    smartFolderTaskDetail.setSheetNumber(searchAdapter.searchTaskList.get(positionIm).getSheetNumber());
                                }

                                smartFolderTaskDetail.setTaskID(Integer.parseInt(searchAdapter.searchTaskList.get(positionIm).getTaskId()));


                                if (searchAdapter.searchTaskList.get(positionIm).getTaskRevisionNumber() == null) {
                                    smartFolderTaskDetail.setTaskRevisionNumber(null);
                                } else if (searchAdapter.searchTaskList.get(positionIm).getTaskRevisionNumber().equalsIgnoreCase("")) {
                                    smartFolderTaskDetail.setTaskRevisionNumber(null);
                                } else {


                                    smartFolderTaskDetail.setTaskRevisionNumber(Integer.parseInt(searchAdapter.searchTaskList.get(positionIm).getTaskRevisionNumber()));
                                }
                                if (searchAdapter.searchTaskList.get(positionIm).getDocumentGenoKey() == null) {
                                    smartFolderTaskDetail.setDocumentGenoKey(null);
                                } else if (searchAdapter.searchTaskList.get(positionIm).getDocumentGenoKey().equalsIgnoreCase("")) {
                                    smartFolderTaskDetail.setDocumentGenoKey(null);
                                } else {


                                    smartFolderTaskDetail.setDocumentGenoKey(Integer.parseInt(searchAdapter.searchTaskList.get(positionIm).getDocumentGenoKey()));
                                }
                                smartFolderTaskDetail.setDocumentGenealogy(searchAdapter.searchTaskList.get(positionIm).getDocumentGenealogyString());
                                smartFolderTaskDetail.setPartGeneology(Integer.parseInt(searchAdapter.searchTaskList.get(positionIm).getTaskId()));
                                if (searchAdapter.searchTaskList.get(positionIm).getProgressValue() != null && !searchAdapter.searchTaskList.get(positionIm).getProgressValue().equalsIgnoreCase("")) {
                                    smartFolderTaskDetail.setProgressCapturedAs(Integer.valueOf(searchAdapter.searchTaskList.get(positionIm).getProgressValue()));
                                }
                                smartFolderTaskDetail.setBudgedtedQuantity(searchAdapter.searchTaskList.get(positionIm).getBudgetedQuantity());
                                smartFolderTaskDetail.setRemainingQuantity(searchAdapter.searchTaskList.get(positionIm).getRemainingQuantity());
                                smartFolderTaskDetail.setEarnedQuantity(searchAdapter.searchTaskList.get(positionIm).getCumulatedQuantitiy());
                                smartFolderTaskDetail.setForcastQuantity(searchAdapter.searchTaskList.get(positionIm).getForecastQuantity());
                                if (searchAdapter.searchTaskList.get(positionIm).getPercentage() != null && !searchAdapter.searchTaskList.get(positionIm).getPercentage().equalsIgnoreCase("")) {
                                    smartFolderTaskDetail.setPercentCompleted(Float.valueOf(searchAdapter.searchTaskList.get(positionIm).getPercentage()));
                                }
                                smartFolderTaskDetail.setTaskUom(searchAdapter.searchTaskList.get(positionIm).getUom());
                                smartFolderTaskDetail.setWBSLevelCode(searchAdapter.searchTaskList.get(positionIm).getWBS_LEVEL_CODE());
                                smartFolderTaskDetail.setWBSLevelDescription(searchAdapter.searchTaskList.get(positionIm).getWBS_LEVEL_DESC());

                                selectListSingleBulkQty.add(smartFolderTaskDetail);

                                searchAdapter.markState.clear();
                                selectList.clear();

                                selectListQuantityOnly.clear();
                                selectListQuantityOnly.add(selectListSingleBulkQty.get(0));

                                retainSearchTask(existingAttachCustom);

                                // The single-task list is passed to BulkUpdateQuantity as a
                                // Serializable extra. The cast fails at run time if the list's
                                // class is not Serializable, and that failure is only printed by
                                // the catch below.
                                Intent in = new Intent(Search.this, BulkUpdateQuantity.class);
                                in.putExtra("selectListTask", (Serializable) selectListQuantityOnly);
                                // The flag is the string "true", not a boolean extra, so the
                                // receiver has to read it as a string.
                                in.putExtra("fromSearch", "true");
                                startActivity(in);
                                overridePendingTransition(R.anim.enter, R.anim.exit);
                                // This screen is closed after the handoff. The saved preferences
                                // are what allow the search to be restored later.
                                finish();
                                // finish() only schedules the activity to close, so this line
                                // still runs. Clearing here keeps the staging list empty for the
                                // next tap.
                                selectListSingleBulkQty.clear();

                            }
                        }
                    }
                }
            }
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Saves the current search state under fixed keys: the attach context, the three criteria
     * lists and the search text. Gson writes a null list as the text "null".
     */
    private void retainSearchTask(ExistingAttachCustom existingAttachCustomIm) {

        editor = sharedpreferences.edit();

        Gson gsonExistingAttachCustom = new Gson();
        String json = gsonExistingAttachCustom.toJson(existingAttachCustomIm);
        editor.putString("existingAttachCustom", json);

        Gson gsonCriteria = new Gson();
        String jsonCriteria = gsonCriteria.toJson(searchCriteriaDetailsList);
        editor.putString("searchCriteriaDetailsList_task", jsonCriteria);

        Gson gsonCustomCriteria = new Gson();
        String jsonCustomCriteria = gsonCustomCriteria.toJson(searchCustomCriteriaDetailsList);
        editor.putString("searchCustomCriteriaDetailsList_task", jsonCustomCriteria);

        Gson gsonCustomLovCriteria = new Gson();
        String jsonCustomLovCriteria = gsonCustomLovCriteria.toJson(searchCustomLovCriteriaDetailsList);
        editor.putString("searchCustomLovCriteriaDetailsList_task", jsonCustomLovCriteria);


        // The text box is read only while no earlier search string has been stored. After that,
        // the remembered string is kept even if the box has changed.
        if(lastSearched.equalsIgnoreCase("")){
            lastSearched = txt_main_search.getText().toString();
        }
        editor.putString("Search String", lastSearched);


        // All keys are written in one apply(), which commits to disk in the background. A reader
        // in the same process still sees the new values at once.
        editor.apply();
    }

    @Override
    public void searchTaskDetailError(String messageIm) {
        pd.dismiss();

    }



    @Override
    public void searchObjectItemsResponse(final SearchObjectResponse searchObjectResponseIm, final int positionIm) {
        try {
            pd.dismiss();

            // The row is updated only when showError returns true for this error list.
            if(commonService.showError(searchObjectResponseIm.getErrorMsg(), Search.this)){

                // Properties are read by position from the first result row: index 4 is the
                // percentage, 5 the status and 16 the remaining quantity. A row with fewer than 17
                // properties throws, and the exception is only logged. Because the setters run in
                // order, the percentage and status may already be changed before the list is
                // refreshed.
                searchAdapter.searchTaskList.get(positionIm).setPercentage(searchObjectResponseIm.getObjectSearchResults().get(0).get(4).getPropertyValue());
                searchAdapter.searchTaskList.get(positionIm).setTaskStatus(searchObjectResponseIm.getObjectSearchResults().get(0).get(5).getPropertyValue());
                searchAdapter.searchTaskList.get(positionIm).setRemainingQuantity(searchObjectResponseIm.getObjectSearchResults().get(0).get(16).getPropertyValue());

                searchAdapter.notifyDataSetChanged();
            }

        } catch (Exception ex) {
            Log.d("Exception", ex.toString());
        }
    }

}
