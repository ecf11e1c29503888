package com.app.wrench.smartprojectipms;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import com.app.wrench.smartprojectipms.customDataClasses.SearchDocument;
import com.app.wrench.smartprojectipms.customDataClasses.SearchTask;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchObjectResponse;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchResultObjectInfo;
import com.app.wrench.smartprojectipms.view.GetProjectSettingsView;
import com.app.wrench.smartprojectipms.view.SearchView;
import java.util.List;

/**
 * Search screen that receives paged search results for documents or tasks and feeds them into
 * SearchAdapter.
 */
public class Search extends BaseActivityNavigation implements SearchView,GetProjectSettingsView,ConnectivityReceiver.ConnectivityReceiverListener {

    ProgressBar search_progressBar;
    /**
     * Selects how result rows are parsed: 0 builds documents, 1 builds tasks.
     */
    int objectType=0;
    /**
     * Reset to false whenever a page response arrives.
     */
    boolean networkScrolled = false;

    String Type_Of_Attachment="";
    TransparentProgressDialog pd;
    List<SearchDocument> searchDocumentList;
    List<SearchTask> searchTaskList;

    SearchAdapter searchAdapter;
    /**
     * Turns one page of generic search rows into SearchDocument or SearchTask objects, chosen by
     * objectType, and hands that page to the adapter.
     */
    @Override
    public void searchObjectResponsebackPagination(SearchObjectResponse response) {
        // Cleared first so a later scroll can request the next page, even if parsing below throws.
        networkScrolled=false;
        if (objectType==0)
        {
            // The list is reused for every page and holds only this page's rows. Earlier pages
            // reach the adapter through addDocumentList, not through this list.
            searchDocumentList.clear();
            // An empty result still clears the list and passes an empty list to the adapter.
            for(int i=0;i<response.getObjectSearchResults().size();i++)
            {
                SearchDocument document=new SearchDocument();
                for(int j=0;j<response.getObjectSearchResults().get(i).size();j++)
                {   switch (response.getObjectSearchResults().get(i).get(j).getPropertyName()){
                    case "CREATED_ON":
                        // CREATED_ON is the only property read through getDatePropertyValue. All
                        // others are taken from getPropertyValue.
                        document.setCreatedOn( response.getObjectSearchResults().get(i).get(j).getDatePropertyValue());
                        break;
                    case "GENO_KEY":
                        document.setGenoKey( response.getObjectSearchResults().get(i).get(j).getPropertyValue());
                        break;
                    case "DOC_NO":
                        document.setDocumentNumber( response.getObjectSearchResults().get(i).get(j).getPropertyValue());
                        break;
                    case "INT_REV_NO":
                        document.setInternalRevisionNumber( response.getObjectSearchResults().get(i).get(j).getPropertyValue());
                        break;
                    case "USER_REV_NO_VALUE":
                        document.setExternallRevisionNumber( response.getObjectSearchResults().get(i).get(j).getPropertyValue());
                        break;
                    case "REV_NO_VALUE":
                        document.setRevisionNumber( response.getObjectSearchResults().get(i).get(j).getPropertyValue());
                        break;
                    case "VERSION_NO":
                        document.setVersionNumber( response.getObjectSearchResults().get(i).get(j).getPropertyValue());
                        break;
                    case "DOC_DESCRIPTION":
                        document.setDocumentDescription( response.getObjectSearchResults().get(i).get(j).getPropertyValue());
                        break;
                    case "CORR_SOURCE":
                        document.setCorrespondenceSource( response.getObjectSearchResults().get(i).get(j).getPropertyValue());
                        break;
                    case "FILE_TYPE":
                        document.setFileType( response.getObjectSearchResults().get(i).get(j).getPropertyValue());
                        break;
                    case "ORDER_ID":
                        document.setOrderId(response.getObjectSearchResults().get(i).get(j).getPropertyValue());
                        break;
                    case "MAIL_SUBJECT":
                        document.setMailSubject( response.getObjectSearchResults().get(i).get(j).getPropertyValue());
                        break;
                    // For documents, ORDER_NO is stored as the project id, while ORDER_ID is
                    // stored separately as the order id.
                    case "ORDER_NO":
                        document.setProjectId( response.getObjectSearchResults().get(i).get(j).getPropertyValue());
                        break;
                    case "MAIL_FROM":
                        document.setMailFrom( response.getObjectSearchResults().get(i).get(j).getPropertyValue());
                        break;
                    case "DOC_STATUS":
                        document.setDocumentStatus( response.getObjectSearchResults().get(i).get(j).getPropertyValue());
                        break;
                    case "ITEM_ID":
                        document.setDocumentId( response.getObjectSearchResults().get(i).get(j).getPropertyValue());
                        break;
                    case "CURRENT_STAGE":
                        document.setCurrentStage(response.getObjectSearchResults().get(i).get(j).getPropertyValue());
                        break;

                }

                }
                searchDocumentList.add(document);

            }
            // Debug output of the adapter's current document list. It does not change state.
            Log.d("t",""+searchAdapter.searchDocumentList);
            searchAdapter.addDocumentList(searchDocumentList);

        }
        // This is a separate if, not an else, but objectType holds one value, so at most one
        // branch runs. Any value other than 0 or 1 parses nothing and only hides the progress bar.
        if (objectType==1)
        {
            // This mirrors the document branch: the list is reused and cleared, and holds only
            // this page of tasks.
            searchTaskList.clear();
            for(int i=0;i<response.getObjectSearchResults().size();i++)
            {
                SearchTask task=new SearchTask();
                for(int j=0;j<response.getObjectSearchResults().get(i).size();j++)
                {   switch (response.getObjectSearchResults().get(i).get(j).getPropertyName()) {


                    case "GENO_KEY":
                        task.setGenoKey( response.getObjectSearchResults().get(i).get(j).getPropertyValue());
                        break;
                    case "TASK_NAME":
                        task.setTaskName( response.getObjectSearchResults().get(i).get(j).getPropertyValue());
                        break;

                    case "DOC_GENO_KEY":
                        task.setDocumentGenoKey( response.getObjectSearchResults().get(i).get(j).getPropertyValue());
                        break;
                    case "DOC_NO":
                        // For tasks, DOC_NO is stored as the reserved document number.
                        task.setReservedDocumentNumber( response.getObjectSearchResults().get(i).get(j).getPropertyValue());
                        break;
                    case "PERCENT_COMPLETED":
                        task.setPercentage( response.getObjectSearchResults().get(i).get(j).getPropertyValue());
                        break;
                    case "ORDER_VIEW_ALL_RESOURCES":
                        task.setInternalRevisionNumber( response.getObjectSearchResults().get(i).get(j).getPropertyValue());
                        break;
                    case "ORDER_NO":
                        // As with documents, ORDER_NO goes to the project id and ORDER_ID to the
                        // order id.
                        task.setProjectId( response.getObjectSearchResults().get(i).get(j).getPropertyValue());
                        break;
                    case "RULE_SET_ID":
                        task.setRuleSetId( response.getObjectSearchResults().get(i).get(j).getPropertyValue());
                        break;
                    case "ORDER_ID":
                        task.setOrderID( response.getObjectSearchResults().get(i).get(j).getPropertyValue());
                        break;
                    case "STATUS":
                        task.setTaskStatus( response.getObjectSearchResults().get(i).get(j).getPropertyValue());
                        break;
                    case "FORECAST_QUANTITY":
                        task.setForecastQuantity( response.getObjectSearchResults().get(i).get(j).getPropertyValue());
                        break;
                    case "REMAINING_QUANTITY":
                        task.setRemainingQuantity( response.getObjectSearchResults().get(i).get(j).getPropertyValue());
                        break;
                    case "DECIMAL_PRECISION":
                        task.setPrecision( response.getObjectSearchResults().get(i).get(j).getPropertyValue());
                        break;
                    case "EARNED_QUANTITY":
                        task.setCumulatedQuantitiy( response.getObjectSearchResults().get(i).get(j).getPropertyValue());
                        break;
                    case "WBS_LEVEL_DESC":
                        task.setWBS_LEVEL_DESC( response.getObjectSearchResults().get(i).get(j).getPropertyValue());
                        break;
                    case "LATE_PERCENT":
                        task.setLatePercentage( response.getObjectSearchResults().get(i).get(j).getPropertyValue());
                        break;
                    case "SHEET_NO":
                        task.setSheetNumber( response.getObjectSearchResults().get(i).get(j).getPropertyValue());
                        break;
                    case "WBS_LEVEL_CODE":
                        task.setWBS_LEVEL_CODE( response.getObjectSearchResults().get(i).get(j).getPropertyValue());
                        break;
                    case "EARLY_PERCENT":
                        task.setEarlyPercentage( response.getObjectSearchResults().get(i).get(j).getPropertyValue());
                        break;
                    case "ITEM_ID":
                        task.setTaskId( response.getObjectSearchResults().get(i).get(j).getPropertyValue());
                        break;
                    case "PROGRESS_VALUE_TYPE":
                        task.setProgressValue( response.getObjectSearchResults().get(i).get(j).getPropertyValue());
                        break;
                    case "TASK_REVNO":
                        task.setTaskRevisionNumber( response.getObjectSearchResults().get(i).get(j).getPropertyValue());
                        break;
                    case "DOC_GENEALOGY_STRING":
                        task.setDocumentGenealogyString( response.getObjectSearchResults().get(i).get(j).getPropertyValue());
                        break;
                    case "BUDGETED_QUANTITY":
                        task.setBudgetedQuantity( response.getObjectSearchResults().get(i).get(j).getPropertyValue());
                        break;
                    case "TASK_UOM":
                        task.setUom( response.getObjectSearchResults().get(i).get(j).getPropertyValue());
                        break;


                }

                }
                searchTaskList.add(task);

            }
            searchAdapter.addtaskList(searchTaskList);

        }
        // This runs for every objectType, so the indicator is hidden even when nothing was parsed.
        search_progressBar.setVisibility(View.GONE);

    }

    @Override
    public void searchObjectResponseError(String error) {

        pd.dismiss();
        search_progressBar.setVisibility(View.GONE);
        // Resets the attachment type to empty after a failed search.
        Type_Of_Attachment="";
    }



}
