package com.app.wrench.smartprojectipms;

import android.content.SharedPreferences;
import android.view.ActionMode;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.app.wrench.smartprojectipms.customDataClasses.ExistingAttachCustom;
import com.app.wrench.smartprojectipms.customDataClasses.SearchDocument;
import com.app.wrench.smartprojectipms.customDataClasses.SearchTask;
import com.app.wrench.smartprojectipms.customDataClasses.TaskListPage.BulkUpdateProjectDetails;
import com.app.wrench.smartprojectipms.database.DB;
import com.app.wrench.smartprojectipms.model.DocumentSearch.ContentSearchValue;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchCriteriaDetails;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchCustomCriteriaDetails;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchCustomLovCriteriaDetails;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchDetails;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchFilterFields;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchSortOrder;
import com.app.wrench.smartprojectipms.model.Documents.SmartFolderDocDetails;
import com.app.wrench.smartprojectipms.model.SmartFolder.SmartFolderTaskDetail;
import com.app.wrench.smartprojectipms.model.Wbs.RelatedDocumentsDetail;
import com.app.wrench.smartprojectipms.presenter.DocumentAddPresenter;
import com.app.wrench.smartprojectipms.presenter.GetProjectSettingsPresenter;
import com.app.wrench.smartprojectipms.presenter.SearchPresenter;
import com.app.wrench.smartprojectipms.view.GetProjectSettingsView;
import com.app.wrench.smartprojectipms.view.SearchView;
import com.google.android.material.snackbar.Snackbar;
import java.util.List;

/**
 * Activity class that is used for displaying the search of the project.
 *
 * Adapter Used: SearchAdapter
 *
 */
public class Search extends BaseActivityNavigation implements SearchView, GetProjectSettingsView, ConnectivityReceiver.ConnectivityReceiverListener {

    private static final String TAG = "Search";
    List<SearchDocument> searchDocumentList;
    SearchPresenter searchPresenter;
    LinearLayoutManager layoutManager;
    private int visibleItemCount, totalItemCount, pastVisibleItems;
    int objectType = 0;

    /**
     * Paging starts at 1 rather than 0, with 20 items per page.
     */
    int pageNum = 1, pageSize = 20;


    RelativeLayout relative_search_list;

    /*-----Shared Preference-----*/
    public static final String mypreference = "mypref";
    SharedPreferences sharedpreferences;

    SharedPreferences.Editor editor;  // To edit the Shared Preference
    /*--------------------------*/

    RecyclerView search_list_recycler;

    TextView txt_main_search;
    TransparentProgressDialog pd;
    ImageView img_tick_search;

    String doc_no;
    String project_number;
    String project_description;
    int main_no;
    int main_rev_no;
    int obj_type;
    int obj_sub_type;
    int genoKey;
    String order_id;
    List<SearchFilterFields> searchFilterFieldsList;

    List<BulkUpdateProjectDetails> bulkUpdateProjectDetailsList;
    List<ContentSearchValue> contentSearchValueList;

    List<SearchCustomCriteriaDetails> searchCustomCriteriaDetailsList;
    List<SearchCustomLovCriteriaDetails> searchCustomLovCriteriaDetailsList;
    List<SearchDetails> searchDetailsList;
    List<SearchSortOrder> searchSortOrderList;
    ImageView img_activity_filter;
    TextView txt_search_head;
    List<SearchTask> searchTaskList;

    List<SearchCriteriaDetails> searchCriteriaDetailsList;

    ActionMode actionMode;
    MyActionModeCallback callback;
    /**
     * Boxed Boolean: using it in a condition unboxes it, which throws NullPointerException if it
     * is ever set to null, so keep it assigned to true or false.
     */
    Boolean actionModeStatus = false;
    int selectionCount = 0;

    ProgressBar search_progressBar;
    private boolean isloading = true;

    private int previous_total = 0;

    /**
     * Set to the same value as pageSize (20); if one changes, check whether the other should too.
     */
    private int view_threshold = 20;
    String from_issue_attach_task;

    LinearLayout linear_swap;
    LinearLayout linear_filter_icon;
    int isOpen = 0;
    /**
     * Starts empty rather than null so string comparisons on it are safe before an attachment type
     * is chosen.
     */
    String Type_Of_Attachment = "";
    String image_url = "";
    String fromSnag;
    DB db;
    /**
     * Both start null until a snackbar is created, so any dismiss or text update must check for
     * null first.
     */
    Snackbar snackbar = null;
    TextView textViewSnackBar = null;
    SearchAdapter searchAdapter;
    /**
     * Private and static; a result is matched to its request by this exact value, so other request
     * codes in this activity must differ from it.
     */
    private static final int REQUEST_CODE = 6384;

    boolean networkScrolled = false;
    CommonService commonService;
    List<SmartFolderTaskDetail> selectList3;
    List<SmartFolderTaskDetail> selectListQuantityOnly;
    List<SmartFolderTaskDetail> selectListQuantityOnlyTemp;
    List<SmartFolderTaskDetail> selectListQuantityCompletedTask;
    List<SmartFolderTaskDetail> selectListSingleBulkQty;
    List<SmartFolderTaskDetail> differentProjectIdQuantityOnly;
    List<SmartFolderTaskDetail> updateSelectListToDb;
    List<SmartFolderTaskDetail> offlineFolderList;
    List<SmartFolderTaskDetail> listReadForTaskName;
    List<SmartFolderTaskDetail> selectListTemp;
    List<SmartFolderDocDetails> selectList;
    List<SmartFolderDocDetails> selectList2;
    GetProjectSettingsPresenter getProjectSettingsPresenter;
    List<SmartFolderTaskDetail> updateBulkProgressTableList;
    List<Integer> taskListTemp;
    List<Integer> taskListWithOfflineData;
    /**
     * Starts as an empty string so it can be compared with new search text before any search has
     * run.
     */
    String lastSearched = "";
    String from;
    int genealogySetting = 0;
    int taskAttachSetting = 0;
    SearchDocument searchDocumentGlobalCorrespondence;
    RelatedDocumentsDetail relatedDocumentsDetailGlobalKeep;
    int correspondenceCount = 0;
    int normalCount = 0;
    String correspondenceMessageGlobal = "";
    String globalUsername = "";
    ExistingAttachCustom existingAttachCustom;
    String foldernameStr = "";
    List<SmartFolderTaskDetail> selectListBackUp;
    ConnectivityReceiver connectivityReceiver;
    DocumentAddPresenter documentAddPresenter;
    List<String> folderNameList;
    String str_taskNames = "";
    int folderId = 0;
    int projectSettingCounter = 0;
    boolean diffProjectId = false;
    List<String> colors;
    ActionBar actionbar;
    String fromWhichChecklist = "";

}
