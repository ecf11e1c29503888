package com.app.wrench.smartprojectipms;
import android.content.Context;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.app.wrench.smartprojectipms.customDataClasses.SearchDocument;
import com.app.wrench.smartprojectipms.customDataClasses.SearchTask;
import com.app.wrench.smartprojectipms.holder.MyViewHolder;
import com.app.wrench.smartprojectipms.holder.MyViewHolder2;
import com.app.wrench.smartprojectipms.holder.MyViewHolder3;
import com.app.wrench.smartprojectipms.model.Documents.SmartFolderDocDetails;
import com.app.wrench.smartprojectipms.model.SmartFolder.SmartFolderTaskDetail;
import com.app.wrench.smartprojectipms.view.GetProjectSettingsView;
import com.app.wrench.smartprojectipms.view.SearchView;
import java.util.ArrayList;
import java.util.List;

public class Search extends BaseActivityNavigation implements SearchView, GetProjectSettingsView, ConnectivityReceiver.ConnectivityReceiverListener {

    List<SearchTask> searchTaskList;
    List<SearchDocument> searchDocumentList;
    List<SmartFolderDocDetails> selectList;
    List<SmartFolderDocDetails> selectList2;
    List<SmartFolderTaskDetail> selectList3;
    String from;
    Boolean actionModeStatus = false;
    SearchAdapter searchAdapter;
    int selectionCount = 0;


    class MyActionModeCallback implements ActionMode.Callback {

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false reports that the menu was not changed, so it is not refreshed.
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            actionModeStatus = false;
            // Marks are cleared only when something was selected, which avoids rebinding every row
            // when nothing changed.
            if (selectionCount != 0) {
                searchAdapter.clearSelections();
            }
            selectionCount = 0;
            // The drawer can be swiped open again once selection mode ends.
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            // The selection lists are emptied so the next action mode starts with no carried-over
            // items. All three lists must be non-null by this point.
            selectList.clear();
            selectList2.clear();
            selectList3.clear();
        }
    }

    public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        List<SearchDocument> searchDocumentList = new ArrayList<>();
        List<SearchTask> searchTaskList = new ArrayList<>();
        SparseBooleanArray expandState = new SparseBooleanArray();
        SparseBooleanArray markState = new SparseBooleanArray();
        SparseBooleanArray markColor = new SparseBooleanArray();
        ArrayList<Integer> colorList = new ArrayList<>();
        int status;
        Context context;


        /**
         * Each task is copied field by field into a fresh SearchTask, so later changes to the
         * caller's list or its items do not reach the adapter. This constructor leaves the
         * document list empty, so every row reports view type 3.
         */
        public SearchAdapter(List<SearchTask> searchTaskList) {
            for (int i = 0; i < searchTaskList.size(); i++) {
                SearchTask searchTask = new SearchTask();
                searchTask.setGenoKey(searchTaskList.get(i).getGenoKey());
                searchTask.setTaskId(searchTaskList.get(i).getTaskId());
                searchTask.setTaskRevisionNumber(searchTaskList.get(i).getTaskRevisionNumber());
                searchTask.setTaskStatus(searchTaskList.get(i).getTaskStatus());
                searchTask.setProjectId(searchTaskList.get(i).getProjectId());
                searchTask.setOrderID(searchTaskList.get(i).getOrderID());

                // getPercentage() must not be null here. An empty value is stored as "0"; for
                // example, "" becomes "0", while "45" is kept as it is.
                if (searchTaskList.get(i).getPercentage().equalsIgnoreCase("")) {
                    searchTask.setPercentage("0");
                } else {
                    searchTask.setPercentage(searchTaskList.get(i).getPercentage());
                }
                searchTask.setReservedDocumentNumber(searchTaskList.get(i).getReservedDocumentNumber());
                searchTask.setTaskName(searchTaskList.get(i).getTaskName());
                searchTask.setInternalRevisionNumber(searchTaskList.get(i).getInternalRevisionNumber());
                searchTask.setDocumentGenoKey(searchTaskList.get(i).getDocumentGenoKey());
                searchTask.setProgressValue(searchTaskList.get(i).getProgressValue());
                searchTask.setRuleSetId(searchTaskList.get(i).getRuleSetId());
                searchTask.setForecastQuantity(searchTaskList.get(i).getForecastQuantity());
                searchTask.setCumulatedQuantitiy(searchTaskList.get(i).getCumulatedQuantitiy());
                searchTask.setBudgetedQuantity(searchTaskList.get(i).getBudgetedQuantity());
                searchTask.setRemainingQuantity(searchTaskList.get(i).getRemainingQuantity());
                searchTask.setPrecision(searchTaskList.get(i).getPrecision());
                searchTask.setUom(searchTaskList.get(i).getUom());
                searchTask.setSheetNumber(searchTaskList.get(i).getSheetNumber());
                searchTask.setDocumentGenealogyString(searchTaskList.get(i).getDocumentGenealogyString());
                searchTask.setWBS_LEVEL_CODE(searchTaskList.get(i).getWBS_LEVEL_CODE());
                searchTask.setWBS_LEVEL_DESC(searchTaskList.get(i).getWBS_LEVEL_DESC());
                searchTask.setEarlyPercentage(searchTaskList.get(i).getEarlyPercentage());
                searchTask.setLatePercentage(searchTaskList.get(i).getLatePercentage());

                this.searchTaskList.add(searchTask);
            }
            Log.d("val", "" + this.searchTaskList);
        }

        /**
         * Documents are copied into fresh SearchDocument objects in the same way. The task list
         * stays empty, so rows get type 1 or 2.
         */
        public SearchAdapter(List<SearchDocument> searchDocumentList, Context context) {
            for (int i = 0; i < searchDocumentList.size(); i++) {
                SearchDocument searchDocument = new SearchDocument();
                searchDocument.setVersionNumber(searchDocumentList.get(i).getVersionNumber());
                searchDocument.setGenoKey(searchDocumentList.get(i).getGenoKey());
                searchDocument.setDocumentId(searchDocumentList.get(i).getDocumentId());
                searchDocument.setExternallRevisionNumber(searchDocumentList.get(i).getExternallRevisionNumber());
                searchDocument.setRevisionNumber(searchDocumentList.get(i).getRevisionNumber());
                searchDocument.setProjectId(searchDocumentList.get(i).getProjectId());
                searchDocument.setCreatedOn(searchDocumentList.get(i).getCreatedOn());
                searchDocument.setDocumentDescription(searchDocumentList.get(i).getDocumentDescription());
                searchDocument.setDocumentNumber(searchDocumentList.get(i).getDocumentNumber());
                searchDocument.setInternalRevisionNumber(searchDocumentList.get(i).getInternalRevisionNumber());
                searchDocument.setDocumentStatus(searchDocumentList.get(i).getDocumentStatus());
                searchDocument.setCorrespondenceSource(searchDocumentList.get(i).getCorrespondenceSource());
                searchDocument.setOrderId(searchDocumentList.get(i).getOrderId());
                searchDocument.setMailFrom(searchDocumentList.get(i).getMailFrom());
                searchDocument.setMailSubject(searchDocumentList.get(i).getMailSubject());
                searchDocument.setFileType(searchDocumentList.get(i).getFileType());
                searchDocument.setCurrentStage(searchDocumentList.get(i).getCurrentStage());
                this.searchDocumentList.add(searchDocument);
            }


        }

        @Override
        public int getItemViewType(int position) {
            // Documents take precedence over tasks. A document row with a null or empty
            // description gets type 1, the header-only layout; any other document row gets type 2.
            // Type 3 is returned only when the document list is empty and tasks exist. Type 0
            // comes back only when both lists are empty.
            if (searchDocumentList.size() != 0) {
                if (searchDocumentList.get(position).getDocumentDescription() == null) {
                    // status keeps the type from the most recent call, so it describes the last
                    // row asked about, not the whole list. It is left unchanged when 0 is
                    // returned.
                    status = 1;
                    return 1;
                } else if (searchDocumentList.get(position).getDocumentDescription().equals("")) {
                    status = 1;
                    return 1;
                } else {
                    status = 2;
                    return 2;
                }

            } else if (searchTaskList.size() != 0) {
                status = 3;
                return 3;
            } else {
                return 0;
            }
        }

        /**
         * Only the mark state is reset; expand and colour state are kept. notifyDataSetChanged
         * rebinds every row so the marks disappear from the screen.
         */
        public void clearSelections() {
            markState.clear();
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(
                ViewGroup parent, int viewType) {
            if (viewType == 1) {
                // attachToRoot is false because RecyclerView attaches the view itself. Passing
                // parent still applies its layout params.
                View view = LayoutInflater.from(Search.this).inflate(R.layout.documet_list_item_one_header,
                        parent, false);
                return new MyViewHolder2(view);
            } else if (viewType == 2) {
                View view = LayoutInflater.from(Search.this).inflate(R.layout.document_list_item,
                        parent, false);
                return new MyViewHolder(view);
            } else if (viewType == 3) {
                View view = LayoutInflater.from(Search.this).inflate(R.layout.task_list_item_one_header,
                        parent, false);
                return new MyViewHolder3(view);
            }
            return null;
        }

    }
}
