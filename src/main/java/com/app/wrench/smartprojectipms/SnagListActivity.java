/*
 * Shows one order's snags in a list where the user can search, expand, select several rows and act
 * on them, and reloads the list after each change. onCreate reads the order, origin and status
 * from the intent, and initViews sends the first SnagListPresenter.getSnagList request. The
 * presenter answers through the SnagListView callbacks, which build SnagCustomClassList objects
 * and hand them to SnagAdapter. Tapping a row's round icon adds the row to selectList and opens an
 * action mode. Its menu closes, notifies, removes or approves the selected snags, and each success
 * clears the selection and requests the list again.
 */
package com.app.wrench.smartprojectipms;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.customDataClasses.SnagCustomClassList;
import com.app.wrench.smartprojectipms.customDataClasses.SnagDetails.SnagClosureCustomUsers;
import com.app.wrench.smartprojectipms.customDataClasses.SnagDetails.SnagHeaderDetails;
import com.app.wrench.smartprojectipms.customDataClasses.SnagDetails.SnagResolveCustomUsers;
import com.app.wrench.smartprojectipms.customDataClasses.SnagStatusClass;
import com.app.wrench.smartprojectipms.event.DefectsStatusUpdationEvent;
import com.app.wrench.smartprojectipms.event.MessageEvent;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessResponse;
import com.app.wrench.smartprojectipms.model.Security.CheckSecurityResponse;
import com.app.wrench.smartprojectipms.presenter.SecurityPresenter;
import com.app.wrench.smartprojectipms.presenter.SnagEdittab1Presenter;
import com.app.wrench.smartprojectipms.presenter.SnagListPresenter;
import com.app.wrench.smartprojectipms.view.SnagListView;
import com.github.aakira.expandablelayout.ExpandableLayoutListenerAdapter;
import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.github.aakira.expandablelayout.Utils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also listens for connectivity changes: onResume registers this activity with MyApplication and a
 * ConnectivityReceiver, and onNetworkConnectionChanged turns each change into a snackbar,
 * reloading the list on reconnect when nothing has been loaded yet.
 */
public class SnagListActivity  extends BaseActivityNavigation
         implements SnagListView, ConnectivityReceiver.ConnectivityReceiverListener {

    private static final String TAG = "SnagListActivity";
    /**
     * Name of the private SharedPreferences file opened in onCreate. The file holds the user id
     * read in snagDetailsResponse, the roles toggle read in onBindViewHolder, and values written
     * for the edit and close screens.
     */
    public static  final  String mypreference= "mypref";

    RelativeLayout rl_search;
    SearchView searchview;
    RecyclerView item_list_recycler_view;

    FloatingActionButton fab_create_snag;
    LinearLayoutManager layoutManager;
    TransparentProgressDialog pd;

    Bundle bundle;
    /**
     * Copied from the intent extras in onCreate and passed on to every screen this activity opens.
     * order_id is parsed with Integer.parseInt before every list request, so a missing or
     * non-numeric extra makes that request's method throw, and the failure is only logged.
     * description is set from the row whose status button was tapped last.
     */
    String order_id,project_number,project_description,description;
    /**
     * Filters for every getSnagList call: originId is passed once and snagStatus twice.
     * Bundle.getInt returns 0 when the key is absent, so both become 0 rather than null in that
     * case.
     */
    Integer originId,snagStatus;

    List<String> colors;

    /**
     * Number of ticked rows, kept alongside selectList. It decides whether the action mode stays
     * open, and its value appears in the action mode title.
     */
    int selectionCount=0;
    /**
     * True while the selection action mode is open. While it is true, opening or closing the
     * search does not clear tick marks, so a selection survives a search.
     */
    Boolean actionModeStatus = false;

    SnagAdapter snagAdapter;

    /**
     * Captured from the row whose status button was tapped. snagDetailsResponse reads them to
     * decide who may change the status and to fill the SnagStatusActivity extras.
     */
    Integer currentStatus,snagId;
    ActionBar actionbar;
    SnagListPresenter snagListPresenter;
    int status = 0;
    ActionMode actionMode;
    MyActionModeCallback callback;
    CommonService commonService;

    /**
     * Selected snags in the order they were ticked. The close, notify, remove and approve actions
     * send this list, and the process responses index it in step with the server's process
     * details.
     */
    List<SnagCustomClassList> selectList;
    /**
     * Master list of parsed snags. This same instance is handed to SnagAdapter, so clearing it
     * here also empties the adapter's unfiltered data.
     */
    List<SnagCustomClassList> snagCustomClassListList;

    ConnectivityReceiver connectivityReceiver;
    Snackbar snackbar = null;

    TextView textViewSnackBar = null;
    SharedPreferences sharedpreferences;

    TextView itemlist_tv;
    ScrollView ln_nodata;
    Integer updateSelectionPosition = -1;
    SharedPreferences.Editor editor;
    ArrayList<SnagStatusClass> snagStatusClassList;
    SecurityPresenter securityPresenter;

    @Override

    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_list);
        try {
            actionbar = getSupportActionBar();
            actionbar.setDisplayHomeAsUpEnabled(true);
            // The preferences file is opened before initViews, because the row binding and click
            // handlers read and write it.
            sharedpreferences = getSharedPreferences(mypreference,
                    Context.MODE_PRIVATE);
            commonService = new CommonService();
            connectivityReceiver = new ConnectivityReceiver();
            pd = new TransparentProgressDialog(SnagListActivity.this);
            pd.dismiss();
            bundle = getIntent().getExtras();
            if(bundle!=null)
            {
                order_id=bundle.getString("order_id");
                project_number=bundle.getString("project_number");
                project_description=bundle.getString("project_description");
                // When the bundle is null, none of these fields is set, and the parse of order_id
                // in initViews throws, so no list is requested.
                originId=bundle.getInt("origin_id");
                snagStatus=bundle.getInt("snag_Status");
            }

            initViews();
        }
        catch (Exception e){
            Log.d(TAG, "onCreate: "+e.getMessage());
        }
    }

    private void initViews() {
        try {
            rl_search = findViewById(R.id.rl_search);
            itemlist_tv = findViewById(R.id.itemlist_tv);
            fab_create_snag = findViewById(R.id.fab_create_snag);
            searchview = findViewById(R.id.search);
            item_list_recycler_view = findViewById(R.id.item_list_recycler_view);
            ln_nodata = findViewById(R.id.ln_nodata);
            layoutManager = new LinearLayoutManager(this);
            item_list_recycler_view.setLayoutManager(layoutManager);
            // Tapping the search row expands the SearchView only when commonService reports a
            // connection. Outside selection mode it also clears tick marks, so a search starts
            // with no rows marked.
            rl_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (commonService.checkConnection()) {
                        searchview.setIconified(false);
                        if (!actionModeStatus) {
                            if (snagAdapter != null)
                                snagAdapter.clearSelections();
                        }
                    }
                }
            });
            searchview.setQueryHint("Search...");

            int closeButtonId = R.id.search_close_btn;
            // The close button gets its own listener, which is attached further down.
            View v = searchview.findViewById(closeButtonId);
            int searchButtonId = R.id.search_button;
            searchview.findViewById(searchButtonId).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (commonService.checkConnection()) {
                        searchview.setIconified(false);
                    }
                }
            });
            // Clearing the query also fires onQueryTextChange with an empty string once search has
            // been wired. The adapter filter then restores the full list before the view
            // collapses.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchview.setQuery("", false);
                    searchview.setIconified(true);
                }
            });
            // Restores the project title hidden by the search-click listener. Returning false lets
            // SearchView carry out its own close handling.
            searchview.setOnCloseListener(new SearchView.OnCloseListener() {
                @Override
                public boolean onClose() {
                    itemlist_tv.setVisibility(View.VISIBLE);
                    if (!actionModeStatus && snagAdapter != null)
                        snagAdapter.clearSelections();
                    return false;
                }
            });
            // Hides the project title while the search field is open, but only when connected,
            // matching the other search entry points.
            searchview.setOnSearchClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (commonService.checkConnection()) {
                        itemlist_tv.setVisibility(View.GONE);
                    }
                }
            });
            itemlist_tv.setText(project_description);
            // Color strings for the round row icons. Each snag stores an index into this list,
            // chosen in onBindViewHolder from 0 to 10, so the array must hold at least 11
            // parseable colors.
            colors = Arrays.asList(getResources().getStringArray(R.array.colorsList));
            snagCustomClassListList = new ArrayList<>();
            selectList = new ArrayList<>();
            snagStatusClassList = commonService.initializeStatus(SnagListActivity.this);
            callback = new MyActionModeCallback();

            snagListPresenter = new SnagListPresenter(this);
            // The first load filters by the chosen origin and status and passes an empty last
            // argument. The dialog is shown after the request is sent.
            snagListPresenter.getSnagList(Integer.parseInt(order_id), originId,snagStatus,snagStatus,"");
            pd.show();

            fab_create_snag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Creation is gated by a security check. This only sends the request;
                    // snagSecuirtyResponse opens the create screen when the check passes.
                    if (commonService.checkConnection()) {
                        securityPresenter = new SecurityPresenter(SnagListActivity.this);
                        securityPresenter.getSingleSecurityValue(69, Integer.parseInt(order_id), 0);
                        pd.show();
                    }
                }
            });
        }
        catch(Exception e){
            Log.d(TAG, "initViews: "+e.getMessage());
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Registration comes in onStart, so sticky MessageEvent and DefectsStatusUpdationEvent
        // posts made while another screen was in front are delivered here on return.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // Sticky events are removed before unregistering. Otherwise the same event would be
        // delivered again on the next onStart, causing a second reload and, for MessageEvent, a
        // second toast.
        DefectsStatusUpdationEvent defectsStatusUpdationEvent = EventBus.getDefault().removeStickyEvent(DefectsStatusUpdationEvent.class);
        if (defectsStatusUpdationEvent != null) {
            EventBus.getDefault().removeStickyEvent(defectsStatusUpdationEvent);
        }

        MessageEvent messageEvent = EventBus.getDefault().removeStickyEvent(MessageEvent.class);
        if (messageEvent != null) {
            EventBus.getDefault().removeStickyEvent(messageEvent);
        }

        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Handles a sticky MessageEvent on the main thread: it shows the closed toast when the display
     * value is "Success", then resets the selection and reloads the list. getDisplayValue must not
     * return null, or the handler throws before reloading.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(final MessageEvent event) {

        if(event.getDisplayValue().equalsIgnoreCase("Success"))
            commonService.showToast(getString(R.string.Str_Closed_Successfully),SnagListActivity.this);
        selectList.clear();
        // The search is reset and the action mode finished only when one exists.
        // onDestroyActionMode then runs and clears the selection state as well.
        if (actionMode != null) {
            searchview.setQuery("", false);
            searchview.setIconified(true);
            actionMode.finish();
            selectionCount = 0;
        }
        // The list is emptied and the adapter dropped because sngListViewResponse appends to
        // snagCustomClassListList. Without the clear, every row would appear twice after the
        // reload.
        snagCustomClassListList.clear();
        snagAdapter = null;
        snagListPresenter = new SnagListPresenter(this);
        snagListPresenter.getSnagList(Integer.parseInt(order_id), originId,snagStatus,snagStatus,"");
        pd.show();
    }
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(final DefectsStatusUpdationEvent event) {
        Log.d("Message","" +event.getNewStatus());
        if (actionMode!= null) {
            actionMode.finish();
            selectList.clear();
            selectionCount=0;
        }
        snagListPresenter = new SnagListPresenter(this);
        // Same filters as the first load, but with "Update Status" as the last argument instead of
        // the empty string used by the other reloads.
        snagListPresenter.getSnagList(Integer.parseInt(order_id), originId,snagStatus,snagStatus,"Update Status");
        pd.show();
    }

    @Override

    public void onBackPressed() {
        try {
            if (commonService.checkConnection()) {
                Intent intent = new Intent(SnagListActivity.this, SnagStatusCountActivity.class);
                intent.putExtra("order_id", order_id);
                intent.putExtra("project_number", project_number);
                intent.putExtra("project_description", project_description);
                startActivity(intent);
                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                finish();
            }
        }
        catch (Exception e){
            Log.d(TAG, "onBackPressed: "+e.getMessage());
        }
    }
    //On load response
    @Override
    public void sngListViewResponse(DataResponse dataResponse) {
        try {
            pd.dismiss();
            // An empty response shows the no-data view and detaches any adapter already set.
            if (dataResponse.getDataList().getSNAG_LIST().size() == 0) {
                ln_nodata.setVisibility(View.VISIBLE);
                item_list_recycler_view.setAdapter(null);
            } else {

                ln_nodata.setVisibility(View.GONE);
                item_list_recycler_view.setVisibility(View.VISIBLE);

                // The outer index walks rows and the inner index walks that row's fields, so field
                // order inside a row does not matter.
                for (int i = 0; i < dataResponse.getDataList().getSNAG_LIST().size(); i++) {
                    SnagCustomClassList snagCustomClassList = new SnagCustomClassList();
                    for (int j = 0; j < dataResponse.getDataList().getSNAG_LIST().get(i).size(); j++) {
                        // A pair with a null value is skipped, leaving that property at its
                        // default on the snag.
                        if (dataResponse.getDataList().getSNAG_LIST().get(i).get(j).getValue() == null) {
                            ln_nodata.setVisibility(View.GONE);
                        } else {
                            if (dataResponse.getDataList().getSNAG_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("SNAG_ID")) {
                                // Numeric fields go through Integer.parseInt. A non-numeric value
                                // throws NumberFormatException, which ends the whole method in the
                                // catch: snags already added stay in the list, but no adapter is
                                // set.
                                snagCustomClassList.setSnagId(Integer.parseInt(dataResponse.getDataList().getSNAG_LIST().get(i).get(j).getValue()));
                            }
                            if (dataResponse.getDataList().getSNAG_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("REF_NO")) {
                                snagCustomClassList.setRefNo(dataResponse.getDataList().getSNAG_LIST().get(i).get(j).getValue());

                            }
                            if (dataResponse.getDataList().getSNAG_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("DESCRIPTION")) {
                                snagCustomClassList.setDescription(dataResponse.getDataList().getSNAG_LIST().get(i).get(j).getValue());

                            }
                            if (dataResponse.getDataList().getSNAG_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("NOTIFICATION_STATUS")) {
                                snagCustomClassList.setNtificationStatus(Integer.parseInt(dataResponse.getDataList().getSNAG_LIST().get(i).get(j).getValue()));
                            }
                            if (dataResponse.getDataList().getSNAG_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("CREATED_ON")) {
                                snagCustomClassList.setCreatedOn(dataResponse.getDataList().getSNAG_LIST().get(i).get(j).getValue());
                            }
                            if (dataResponse.getDataList().getSNAG_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("TARGET_DATE")) {
                                snagCustomClassList.setTragetDate(dataResponse.getDataList().getSNAG_LIST().get(i).get(j).getValue());
                            }
                            if (dataResponse.getDataList().getSNAG_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("SNAG_STATUS")) {
                                snagCustomClassList.setSnagStatus(Integer.parseInt(dataResponse.getDataList().getSNAG_LIST().get(i).get(j).getValue()));
                            }
                            if (dataResponse.getDataList().getSNAG_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("SNAG_PRIORITY")) {
                                snagCustomClassList.setSnagProperty(Integer.parseInt(dataResponse.getDataList().getSNAG_LIST().get(i).get(j).getValue()));
                            }
                            if (dataResponse.getDataList().getSNAG_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("SEVERITY")) {
                                snagCustomClassList.setSeverity(Integer.parseInt(dataResponse.getDataList().getSNAG_LIST().get(i).get(j).getValue()));
                            }
                            if (dataResponse.getDataList().getSNAG_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("SNAG_LOCATION")) {
                                snagCustomClassList.setSnagLocation(dataResponse.getDataList().getSNAG_LIST().get(i).get(j).getValue());
                            }

                            if (dataResponse.getDataList().getSNAG_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("RESOLVE_USER")) {
                                snagCustomClassList.setResolveUser(dataResponse.getDataList().getSNAG_LIST().get(i).get(j).getValue());
                            }
                            if (dataResponse.getDataList().getSNAG_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("CATEGORY_CODE")) {
                                snagCustomClassList.setCategoryCode(dataResponse.getDataList().getSNAG_LIST().get(i).get(j).getValue());
                            }
                            if (dataResponse.getDataList().getSNAG_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("CATEGORY_DESCRIPTION")) {
                                snagCustomClassList.setCategoryDescription(dataResponse.getDataList().getSNAG_LIST().get(i).get(j).getValue());
                            }
                            if (dataResponse.getDataList().getSNAG_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("AREA_CODE")) {
                                snagCustomClassList.setAreaCode(dataResponse.getDataList().getSNAG_LIST().get(i).get(j).getValue());
                            }
                            if (dataResponse.getDataList().getSNAG_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("AREA_DESCRIPTION")) {
                                snagCustomClassList.setAreaDescription(dataResponse.getDataList().getSNAG_LIST().get(i).get(j).getValue());
                            }
                            if (dataResponse.getDataList().getSNAG_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("ORIGIN_CODE")) {
                                snagCustomClassList.setOriginCode(dataResponse.getDataList().getSNAG_LIST().get(i).get(j).getValue());
                            }
                            if (dataResponse.getDataList().getSNAG_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("ORIGIN_NAME")) {
                                snagCustomClassList.setOrigiName(dataResponse.getDataList().getSNAG_LIST().get(i).get(j).getValue());
                            }
                            if (dataResponse.getDataList().getSNAG_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("IS_FILE_ATTACHED")) {
                                snagCustomClassList.setIsFileAttached(Integer.parseInt(dataResponse.getDataList().getSNAG_LIST().get(i).get(j).getValue()));
                            }
                            if (dataResponse.getDataList().getSNAG_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("OPEN_IMAGE_COUNT")) {
                                snagCustomClassList.setImageCount(Integer.parseInt(dataResponse.getDataList().getSNAG_LIST().get(i).get(j).getValue()));
                            }
                            if (dataResponse.getDataList().getSNAG_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("ROLES")) {
                                snagCustomClassList.setRoles(dataResponse.getDataList().getSNAG_LIST().get(i).get(j).getValue());
                            }
                            if(dataResponse.getDataList().getSNAG_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("ACTUAL_FINISH_DATE")){
                                snagCustomClassList.setActualFinishDate(dataResponse.getDataList().getSNAG_LIST().get(i).get(j).getValue());
                            }

                        }
                    }
                    // Every row is added, even one without a SNAG_ID pair, so its snag id can stay
                    // null.
                    snagCustomClassListList.add(snagCustomClassList);

                }
                Gson gson = new Gson();
                // Convert to JSON string
                gson.toJson(snagCustomClassListList);
                Log.d(TAG, "sngListViewResponse: " + snagCustomClassListList);

                // The adapter receives the same list instance held by this activity, so later
                // clear calls on either side affect both.
                snagAdapter = new SnagAdapter(snagCustomClassListList);
                item_list_recycler_view.setAdapter(snagAdapter);
                // Search is re-wired after each load. The listener reads the snagAdapter field
                // when text changes, so it always filters the newest adapter.
                search(searchview);

            }
        }
        catch (Exception e){
            Log.d(TAG, "sngListViewResponse: "+e.getMessage());
        }
    }
    @Override
    public void snagListViewResponseStatus(DataResponse dataResponse) {
        try {
            pd.dismiss();

            // On an empty response the current adapter is kept but emptied. Its list is the same
            // instance as snagCustomClassListList, so the activity's list ends up empty as well.
            if (dataResponse.getDataList().getSNAG_LIST().size() == 0) {
                ln_nodata.setVisibility(View.VISIBLE);
                if(snagAdapter!=null) {
                    snagAdapter.snagCustomClassListList.clear();
                    snagAdapter.notifyDataSetChanged();
                }
            } else {
                snagCustomClassListList.clear();
                ln_nodata.setVisibility(View.GONE);

                // Field names and parsing rules match sngListViewResponse, including
                // Integer.parseInt on the numeric fields and skipping null values.
                for (int i = 0; i < dataResponse.getDataList().getSNAG_LIST().size(); i++) {
                    SnagCustomClassList snagCustomClassList = new SnagCustomClassList();
                    for (int j = 0; j < dataResponse.getDataList().getSNAG_LIST().get(i).size(); j++) {
                        if (dataResponse.getDataList().getSNAG_LIST().get(i).get(j).getValue() == null) {
                            ln_nodata.setVisibility(View.GONE);
                        } else {
                            if (dataResponse.getDataList().getSNAG_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("SNAG_ID")) {
                                snagCustomClassList.setSnagId(Integer.parseInt(dataResponse.getDataList().getSNAG_LIST().get(i).get(j).getValue()));
                            }
                            if (dataResponse.getDataList().getSNAG_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("REF_NO")) {
                                snagCustomClassList.setRefNo(dataResponse.getDataList().getSNAG_LIST().get(i).get(j).getValue());

                            }
                            if (dataResponse.getDataList().getSNAG_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("DESCRIPTION")) {
                                snagCustomClassList.setDescription(dataResponse.getDataList().getSNAG_LIST().get(i).get(j).getValue());

                            }
                            if (dataResponse.getDataList().getSNAG_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("NOTIFICATION_STATUS")) {
                                snagCustomClassList.setNtificationStatus(Integer.parseInt(dataResponse.getDataList().getSNAG_LIST().get(i).get(j).getValue()));
                            }
                            if (dataResponse.getDataList().getSNAG_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("CREATED_ON")) {
                                snagCustomClassList.setCreatedOn(dataResponse.getDataList().getSNAG_LIST().get(i).get(j).getValue());
                            }
                            if (dataResponse.getDataList().getSNAG_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("TARGET_DATE")) {
                                snagCustomClassList.setTragetDate(dataResponse.getDataList().getSNAG_LIST().get(i).get(j).getValue());
                            }
                            if (dataResponse.getDataList().getSNAG_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("SNAG_STATUS")) {
                                snagCustomClassList.setSnagStatus(Integer.parseInt(dataResponse.getDataList().getSNAG_LIST().get(i).get(j).getValue()));
                            }
                            if (dataResponse.getDataList().getSNAG_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("SNAG_PRIORITY")) {
                                snagCustomClassList.setSnagProperty(Integer.parseInt(dataResponse.getDataList().getSNAG_LIST().get(i).get(j).getValue()));
                            }
                            if (dataResponse.getDataList().getSNAG_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("SEVERITY")) {
                                snagCustomClassList.setSeverity(Integer.parseInt(dataResponse.getDataList().getSNAG_LIST().get(i).get(j).getValue()));
                            }
                            if (dataResponse.getDataList().getSNAG_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("SNAG_LOCATION")) {
                                snagCustomClassList.setSnagLocation(dataResponse.getDataList().getSNAG_LIST().get(i).get(j).getValue());
                            }


                            if (dataResponse.getDataList().getSNAG_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("RESOLVE_USER")) {
                                snagCustomClassList.setResolveUser(dataResponse.getDataList().getSNAG_LIST().get(i).get(j).getValue());
                            }

                            if (dataResponse.getDataList().getSNAG_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("CATEGORY_CODE")) {
                                snagCustomClassList.setCategoryCode(dataResponse.getDataList().getSNAG_LIST().get(i).get(j).getValue());
                            }

                            if (dataResponse.getDataList().getSNAG_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("CATEGORY_DESCRIPTION")) {
                                snagCustomClassList.setCategoryDescription(dataResponse.getDataList().getSNAG_LIST().get(i).get(j).getValue());
                            }

                            if (dataResponse.getDataList().getSNAG_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("AREA_CODE")) {
                                snagCustomClassList.setAreaCode(dataResponse.getDataList().getSNAG_LIST().get(i).get(j).getValue());
                            }

                            if (dataResponse.getDataList().getSNAG_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("AREA_DESCRIPTION")) {
                                snagCustomClassList.setAreaDescription(dataResponse.getDataList().getSNAG_LIST().get(i).get(j).getValue());
                            }

                            if (dataResponse.getDataList().getSNAG_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("ORIGIN_CODE")) {
                                snagCustomClassList.setOriginCode(dataResponse.getDataList().getSNAG_LIST().get(i).get(j).getValue());
                            }

                            if (dataResponse.getDataList().getSNAG_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("ORIGIN_NAME")) {
                                snagCustomClassList.setOrigiName(dataResponse.getDataList().getSNAG_LIST().get(i).get(j).getValue());
                            }

                            if (dataResponse.getDataList().getSNAG_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("IS_FILE_ATTACHED")) {
                                snagCustomClassList.setIsFileAttached(Integer.parseInt(dataResponse.getDataList().getSNAG_LIST().get(i).get(j).getValue()));
                            }
                            if (dataResponse.getDataList().getSNAG_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("OPEN_IMAGE_COUNT")) {
                                snagCustomClassList.setImageCount(Integer.parseInt(dataResponse.getDataList().getSNAG_LIST().get(i).get(j).getValue()));
                            }
                            if (dataResponse.getDataList().getSNAG_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("ROLES")) {
                                snagCustomClassList.setRoles(dataResponse.getDataList().getSNAG_LIST().get(i).get(j).getValue());
                            }
                            if(dataResponse.getDataList().getSNAG_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("ACTUAL_FINISH_DATE")){
                                snagCustomClassList.setActualFinishDate(dataResponse.getDataList().getSNAG_LIST().get(i).get(j).getValue());
                            }
                        }
                    }
                    snagCustomClassListList.add(snagCustomClassList);
                }
                Gson gson = new Gson();
                // Convert to JSON string
                gson.toJson(snagCustomClassListList);
                Log.d(TAG, "sngListViewResponse: " + snagCustomClassListList);
                snagAdapter = new SnagAdapter(snagCustomClassListList);
                item_list_recycler_view.setAdapter(snagAdapter);
                search(searchview);
            }
        }
        catch(Exception e){
            Log.d(TAG, "snagListViewResponseStatus: "+e.getMessage());
        }
    }

    //Search item from the list
    private void search(SearchView searchView) {
        // Submitting returns false and so does nothing here. Each text change filters with the
        // lower-cased query, and returning true marks the change as handled.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
            @Override
            public boolean onQueryTextChange(String newText) {
                if (snagAdapter == null)
                    ;
                else
                    snagAdapter.getFilter().filter(newText.toLowerCase());
                return true;
            }
        });
    }


    @Override
    public void snagListViewError(String message) {
        try {
            pd.dismiss();

        }
        catch (Exception e){
            Log.d(TAG, "snagListViewError: "+e.getMessage());
        }

    }
    //On Remove Snag
    @Override
    public void snagListRemoveResponse(ProcessResponse processResponse) {
        try {
            pd.dismiss();
            Boolean updatedDefectNcr = false;
            String errormessage = "";
            for (int i = 0; i < processResponse.getProcessDetails().size(); i++) {
                if (processResponse.getProcessDetails().get(i).getProcessStatus() == -1) {
                    // Only the first error detail of a failed item is shown, under that item's
                    // reference number.
                    errormessage = errormessage + "<br><b><u>" + selectList.get(i).getRefNo() + "</u></b><br>" + processResponse.getProcessDetails().get(i).getErrorDetails().get(0).getErrorMsg() + "<br>";
                } else if (processResponse.getProcessDetails().get(i).getProcessStatus() == 1) {
                    updatedDefectNcr = true;
                }
            }
            if (!errormessage.equalsIgnoreCase("")) {
                CustomHtmlDialog errorDialog = new CustomHtmlDialog(SnagListActivity.this, errormessage);
                errorDialog.show();
            }
            // A single success is enough to reload, even when other items failed and the error
            // dialog is showing.
            if (updatedDefectNcr) {
                selectList.clear();
                if (actionMode != null) {
                    searchview.setQuery("", false);
                    searchview.setIconified(true);
                    actionMode.finish();
                    selectionCount = 0;
                }
                commonService.showToast(getString(R.string.Str_Sang_Removed_Successfully), SnagListActivity.this);
                snagCustomClassListList.clear();
                snagAdapter = null;
                snagListPresenter = new SnagListPresenter(this);
                snagListPresenter.getSnagList(Integer.parseInt(order_id), originId, snagStatus, snagStatus, "");
                pd.show();
            }
        }
        catch (Exception e){
            Log.d(TAG, "snagListRemoveResponse: "+e.getMessage());
        }
    }
    @Override
    public void sngListRemoveError(String message) {
        try {
            pd.dismiss();
        }
        catch (Exception e){
            Log.d(TAG, "sngListRemoveError: "+e.getMessage());
        }


    }
    //On load Snag - Update Status
    @Override
    public void snagDetailsResponse(DataResponse dataResponse) {
        try {
            pd.dismiss();
            List<SnagHeaderDetails> snagHeaderDetails = new ArrayList<>();
            List<SnagResolveCustomUsers> snagResolveCustomUsersList = new ArrayList<>();
            List<SnagClosureCustomUsers> snagClosureCustomUsersList = new ArrayList<>();

            if (dataResponse.getDataList().getSNAG_HEADER() != null) {
                SnagHeaderDetails snagHeaderValues = new SnagHeaderDetails();
                // Each raw section is turned into a typed list by commonService.parseNucluesData.
                // An absent section leaves the matching list empty.
                snagHeaderDetails = commonService.parseNucluesData(dataResponse.getDataList().getSNAG_HEADER(), snagHeaderValues);
                Log.d("snagHeaderDetailsList", snagHeaderDetails + "");
            }

            if (dataResponse.getDataList().getRESOLVE_USERS() != null) {
                SnagResolveCustomUsers resolveUsers = new SnagResolveCustomUsers();
                snagResolveCustomUsersList = commonService.parseNucluesData(dataResponse.getDataList().getRESOLVE_USERS(), resolveUsers);
                Log.d("snagResolveCustomUsersList", snagResolveCustomUsersList + "");
            }

            if (dataResponse.getDataList().getCLOSURE_USERS() != null) {
                SnagClosureCustomUsers closeCustomUsers = new SnagClosureCustomUsers();
                snagClosureCustomUsersList = commonService.parseNucluesData(dataResponse.getDataList().getCLOSURE_USERS(), closeCustomUsers);
                Log.d("snagClosureCustomUsersList", snagClosureCustomUsersList + "");
            }

            Boolean isApprover = false;
            Boolean isToBeFixedBy = false;
            Boolean isAuthorizeClosure = false;
            Boolean isCreator = false;
            Boolean updateStatus = false;
            Boolean wrongPerson = false;

            // Falls back to -1 when no user id has been stored.
            int userId = sharedpreferences.getInt("UserId", -1);
            // Reads only the first header row. With no header rows, get(0) throws and the method
            // ends in the catch after the progress dialog has been dismissed, so nothing is
            // opened.
            if (userId == snagHeaderDetails.get(0).getCREATED_BY()) {
                isCreator = true;
            }
            if ((snagHeaderDetails.get(0).getAPPROVER() != null)) {
                if (userId == snagHeaderDetails.get(0).getAPPROVER()) {
                    isApprover = true;
                }
            }
            for (int i = 0; i < snagResolveCustomUsersList.size(); i++) {
                if (snagResolveCustomUsersList.get(i).getUSER_ID() == userId) {
                    isToBeFixedBy = true;
                }
            }
            for (int i = 0; i < snagClosureCustomUsersList.size(); i++) {
                if (snagClosureCustomUsersList.get(i).getUSER_ID() == userId) {
                    isAuthorizeClosure = true;
                }
            }

            if (!isCreator && !isToBeFixedBy && !isAuthorizeClosure && !isApprover) {
                wrongPerson = true;
            }
            // Statuses 1 and 6 allow only the approver. Being the creator alone never grants an
            // update in any status; it only stops the wrongPerson flag from being set.
            if (currentStatus == 1 || currentStatus == 6) {
                if (isApprover)
                    updateStatus = true;
            }
            // For status 2 every listed combination reduces to this: approver, resolve user or
            // closure user, any one of them, is enough.
            if (currentStatus == 2) {
                if (isApprover && isToBeFixedBy && isAuthorizeClosure)
                    updateStatus = true;
                else if (isApprover && isAuthorizeClosure)
                    updateStatus = true;
                else if (isToBeFixedBy && isAuthorizeClosure)
                    updateStatus = true;
                else if (isApprover && isToBeFixedBy)
                    updateStatus = true;
                else if (isApprover == true)
                    updateStatus = true;
                else if (isToBeFixedBy)
                    updateStatus = true;
                else if (isAuthorizeClosure)
                    updateStatus = true;

            }

            // Status 3 needs a resolve user, status 4 a resolve or closure user, and status 5 a
            // closure user. Example: the user is in the closure users and currentStatus is 4, so
            // updateStatus becomes true and SnagStatusActivity opens. Any status outside 1 to 6
            // leaves updateStatus false.
            if (currentStatus == 3) {
                if (isToBeFixedBy)
                    updateStatus = true;
            }
            if (currentStatus == 4) {
                if (isToBeFixedBy && isAuthorizeClosure)
                    updateStatus = true;
                else if (isAuthorizeClosure)
                    updateStatus = true;
                else if (isToBeFixedBy)
                    updateStatus = true;
            }
            if (currentStatus == 5) {
                if (isAuthorizeClosure)
                    updateStatus = true;
            }

            // The extras pass the tapped row's description, status and id along with all three
            // role flags, so the status screen receives the same role result computed here.
            if (updateStatus) {
                Intent intent = new Intent(SnagListActivity.this, SnagStatusActivity.class);
                intent.putExtra("Description", description);
                intent.putExtra("CurrentStatus", currentStatus);
                intent.putExtra("SnagId", snagId);
                intent.putExtra("isApprover", isApprover);
                intent.putExtra("isToBeFixedBy", isToBeFixedBy);
                intent.putExtra("isAuthorizeClosure", isAuthorizeClosure);
                startActivity(intent);
            } else if (wrongPerson)
                commonService.showToast(getString(R.string.Str_You_Are_Not_Authorized_to_update_The_Status), SnagListActivity.this);
            else
                commonService.showToast(getString(R.string.Str_You_Are_Not_Authorized_to_update_The_Status), SnagListActivity.this);
        }
        catch(Exception e){
            Log.d(TAG, "snagDetailsResponse: "+e.getMessage());
        }
    }
    @Override
    public void snagDetailsError(String s) {
        try {
            pd.dismiss();
        }catch(Exception e){
            Log.d(TAG, "snagDetailsError: "+e.getMessage());
        }
    }
    //On Selection - Security Response - Create Snag
    @Override
    public void snagSecuirtyResponse(CheckSecurityResponse checkSecurityResponse) {
        try {
            pd.dismiss();

            if (commonService.showError(checkSecurityResponse.getErrorMsg(), SnagListActivity.this)) {
                Intent intent = new Intent(SnagListActivity.this, CreateSnagTabActivity.class);
                intent.putExtra("order_id", order_id);
                intent.putExtra("project_number", project_number);
                intent.putExtra("project_description", project_description);
                intent.putExtra("snag_status", snagStatus);
                intent.putExtra("origin_id", originId);
                startActivity(intent);
                overridePendingTransition(R.anim.enter, R.anim.exit);
                finish();
            }
        }
        catch (Exception e){
            Log.d(TAG, "snagSecuirtyResponse: "+e.getMessage());
        }
    }
    @Override
    public void snagSecurityError(String error) {
        try {
            pd.dismiss();
        }
        catch (Exception e){
            Log.d(TAG, "snagSecurityError: "+e.getMessage());
        }
    }
    //On Selection - Notify response
    @Override
    public void snagNotifyResponse(DataResponse dataResponse) {
        try {
            pd.dismiss();
            if (dataResponse.getProcessDetails().get(0).getErrorDetails().size() > 0) {
                commonService.showNucleusError(dataResponse.getProcessDetails().get(0).getErrorDetails(), SnagListActivity.this);
            } else {
                commonService.showToast(getString(R.string.Str_Notification_Request_Posted_Successfully), SnagListActivity.this);
                // Snags are matched by snag id, so a selected snag shows the notification tick
                // even if the filtered view holds a different object for it. onBindViewHolder
                // shows the tick icon for status 1.
                for (int i = 0; i < selectList.size(); i++) {
                    for (int j = 0; j < snagCustomClassListList.size(); j++) {

                        if (snagCustomClassListList.get(j).getSnagId().equals(selectList.get(i).getSnagId())) {
                            snagCustomClassListList.get(j).setNtificationStatus(1);
                        }
                    }
                }
                if (snagCustomClassListList.size() == 0) {
                    ln_nodata.setVisibility(View.VISIBLE);
                } else {
                    // A new adapter starts with its filtered list equal to the full list, so any
                    // active search filter is dropped here, and the search field is reset below.
                    snagAdapter = new SnagAdapter(snagCustomClassListList);
                    item_list_recycler_view.setAdapter(snagAdapter);
                }
                if (actionMode != null) {
                    searchview.setQuery("", false);
                    searchview.setIconified(true);
                    actionMode.finish();
                    selectList.clear();
                    selectionCount = 0;
                }
            }
        }
        catch(Exception e){
            Log.d(TAG, "snagNotifyResponse: "+e.getMessage());
        }
    }
    @Override
    public void snagNotifyError(String message) {
        try {
            pd.dismiss();
        }
        catch(Exception e){
            Log.d(TAG, "snagNotifyError: "+e.getMessage());
        }

    }
    //On Approve - Update Status response
    @Override
    public void snagStatusUpdateResponse(ProcessResponse processResponse) {
        try {
            pd.dismiss();

            Boolean updatedDefectNcr = false;
            String errormessage = "";
            Boolean errorValie = false;
            for (int i = 0; i < processResponse.getProcessDetails().size(); i++) {
                if (processResponse.getProcessDetails().get(i).getProcessStatus() == -1) {
                    errormessage = errormessage + "<br><u><b>" + selectList.get(i).getRefNo() + "</b></u><br>" + processResponse.getProcessDetails().get(i).getErrorDetails().get(0).getErrorMsg() + "<br>";
                } else if (processResponse.getProcessDetails().get(i).getProcessStatus() == 1) {
                    updatedDefectNcr = true;
                }

            }
            if (!errormessage.equalsIgnoreCase("")) {
                errorValie = true;
                CustomHtmlDialog errorDialog = new CustomHtmlDialog(SnagListActivity.this, errormessage);
                errorDialog.show();
            }
            if (updatedDefectNcr && !errorValie) {
                selectList.clear();
                if (actionMode != null) {
                    searchview.setQuery("", false);
                    searchview.setIconified(true);
                    actionMode.finish();
                    selectionCount = 0;
                }
                commonService.showToast(getString(R.string.Str_Approved_Successfully), SnagListActivity.this);
                snagCustomClassListList.clear();
                snagAdapter = null;
                snagListPresenter = new SnagListPresenter(this);
                snagListPresenter.getSnagList(Integer.parseInt(order_id), originId, snagStatus, snagStatus, "");
                pd.show();
            }
        }
        catch (Exception e){
            Log.d(TAG, "snagStatusUpdateResponse: "+e.getMessage());
        }
    }
    //On Close response
    @Override
    public void snagStatusCloseResponse(ProcessResponse processResponse) {
        try {
            pd.dismiss();
            Boolean updatedDefectNcr = false;
            String errormessage = "";
            for (int i = 0; i < processResponse.getProcessDetails().size(); i++) {
                if (processResponse.getProcessDetails().get(i).getProcessStatus() == -1) {
                    errormessage = errormessage + "<br><u><b>" + selectList.get(i).getRefNo() + "</b></u><br>" + processResponse.getProcessDetails().get(i).getErrorDetails().get(0).getErrorMsg() + "<br>";
                } else if (processResponse.getProcessDetails().get(i).getProcessStatus() == 1) {
                    updatedDefectNcr = true;
                }
            }
            if (!errormessage.equalsIgnoreCase("")) {
                CustomHtmlDialog errorDialog = new CustomHtmlDialog(SnagListActivity.this, errormessage);
                errorDialog.show();
            }
            if (updatedDefectNcr) {
                selectList.clear();
                if (actionMode != null) {
                    searchview.setQuery("", false);
                    searchview.setIconified(true);
                    actionMode.finish();
                    selectionCount = 0;
                }
                commonService.showToast(getString(R.string.Str_Closed_Successfully), SnagListActivity.this);
                snagCustomClassListList.clear();
                snagAdapter = null;
                snagListPresenter = new SnagListPresenter(this);
                snagListPresenter.getSnagList(Integer.parseInt(order_id), originId, snagStatus, snagStatus, "");
                pd.show();
            }
        }
        catch (Exception e){
            Log.d(TAG, "snagStatusCloseResponse: "+e.getMessage());

        }
    }


    @Override
    public void snagStatusProcessError(String errorMessage) {
        try {
            pd.dismiss();
        }
        catch (Exception e){
            Log.d(TAG, "snagStatusProcessError: "+e.getMessage());
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        try {
            MyApplication.getInstance().setConnectivityListener(this);
            if (connectivityReceiver == null)
                connectivityReceiver = new ConnectivityReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            registerReceiver(connectivityReceiver, intentFilter);
        } catch (Exception e) {

        }
    }
    @Override
    protected void onPause() {
        try {
            // The receiver is set to null after unregistering, so onResume creates a fresh one and
            // a second unregister is never attempted.
            if (connectivityReceiver != null) {
                this.unregisterReceiver(connectivityReceiver);
                connectivityReceiver = null;
            }
        } catch (Exception e) {
            Log.d("e", e.getMessage());
        }
        super.onPause();
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showSnack(isConnected);
    }
    /**
     * Shows a snackbar that stays up while offline. On reconnect it reuses that snackbar to show
     * the connected message in white, then dismisses it after a delay. The connected branch only
     * runs after a disconnect snackbar was shown, which also guarantees textViewSnackBar is set.
     */
    private void showSnack(boolean isConnected) {
        try {
            String message = "";
            int color = 0;

            if (isConnected) {

                message = getString(R.string.Str_Connected_To_Internet);
                color = getResources().getColor(R.color.white_new);
            } else {
                message = getString(R.string.Str_No_Internet_Connection);
                color = getResources().getColor(R.color.red);
            }

            // The snackbar is anchored on the create button's view and stays until the connection
            // comes back.
            if (!isConnected) {
                snackbar = Snackbar
                        .make(findViewById(R.id.fab_create_snag), message, Snackbar.LENGTH_INDEFINITE);
                View sbView = snackbar.getView();
                textViewSnackBar = sbView.findViewById(R.id.snackbar_text);
                textViewSnackBar.setTextColor(color);
                snackbar.show();
            } else {
                if (snackbar != null) {

                    snackbar.setText(message);

                    textViewSnackBar.setTextColor(color);

                    /**
                     * Dismiss the snack bar after one second
                     */
                    final Snackbar connectedBar = snackbar;
                    Thread dismiss_snackbar = new Thread() {
                        public void run() {
                            try {
                                sleep(1000);
                                connectedBar.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    };
                    dismiss_snackbar.start();

                    // A reconnect reloads the list only when nothing was loaded yet, for example
                    // when the first request failed while the device was offline. An existing
                    // adapter is left as it is.
                    if (snagAdapter == null) {
                        pd.show();
                        snagListPresenter = new SnagListPresenter(this);
                        snagListPresenter.getSnagList(Integer.parseInt(order_id), originId,snagStatus,snagStatus,"");
                    } else if (snagAdapter.snagCustomClassListList == null) {
                        pd.show();
                        snagListPresenter = new SnagListPresenter(this);
                        snagListPresenter.getSnagList(Integer.parseInt(order_id), originId,snagStatus,snagStatus,"");
                    }
                }
            }
        } catch (Exception e) {
            Log.d("e", e.toString());
        }
    }
    //Snag list Adapter
    public class SnagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
        List<SnagCustomClassList> snagCustomClassListList;
        List<SnagCustomClassList> mfilteredList;
        Filter mFilter;



        /**
         * No copy is made, so the adapter and the activity share one list instance.
         */
        public SnagAdapter(List<SnagCustomClassList> snagCustomClassListList) {
            this.snagCustomClassListList = snagCustomClassListList;
            mfilteredList = snagCustomClassListList;
        }

        @Override
        public int getItemCount() {
            return mfilteredList.size();
        }


        /**
         * Only clears the tick flags on the rows currently shown and redraws them. selectList and
         * selectionCount are left unchanged, so callers that end a selection reset those
         * themselves.
         */
        public void clearSelections() {
            try {
                for (int j = 0; j < mfilteredList.size(); j++) {
                    mfilteredList.get(j).setTiclMark(false);
                }
                notifyDataSetChanged();
            } catch (Exception e) {
                Log.d("e", e.toString());
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(SnagListActivity.this).inflate(R.layout.item_snag_row, parent, false);
            return new SnagListHolder(view);
        }



        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int i) {

            try {

                final SnagListHolder snagListHolder = (SnagListHolder) holder;

                Boolean tickMarkvalue = false;
                Boolean attachmentvalue = false;
                Boolean imagevalue = false;
                // The notification, attachment and image icons are hidden individually when their
                // value is set and not positive. A null value leaves that icon as the layout
                // defines it and does not count toward showing the strip.
                if (mfilteredList.get(i).getNtificationStatus() != null) {
                    if (mfilteredList.get(i).getNtificationStatus().equals(1)) {
                        tickMarkvalue = true;
                    } else {
                        snagListHolder.img_tick.setVisibility(View.GONE);
                    }
                }
                if (mfilteredList.get(i).getIsFileAttached() != null) {
                    if (mfilteredList.get(i).getIsFileAttached().equals(1)) {
                        attachmentvalue = true;
                    } else {
                        snagListHolder.img_attch.setVisibility(View.GONE);
                    }
                }
                if (mfilteredList.get(i).getImageCount() != null) {
                    if (mfilteredList.get(i).getImageCount() > 0) {
                        imagevalue = true;
                    } else {
                        snagListHolder.img_image.setVisibility(View.GONE);
                    }

                }
                // When none of the three markers applies, the whole icon strip is hidden. Example:
                // notification status 0, no attachment and image count 0 hide linear_icons.
                if (!tickMarkvalue && !attachmentvalue && !imagevalue) {
                    snagListHolder.linear_icons.setVisibility(View.GONE);
                }

                // Holders are not reused, so visibility set to GONE on one row can never carry
                // over to another row, since the code never sets these views back to VISIBLE.
                snagListHolder.setIsRecyclable(false);
                snagListHolder.expandableLayout.setInRecyclerView(true);

                //Set the initial state
                snagListHolder.expandableLayout.setExpanded(mfilteredList.get(i).getExpandState());
                if (mfilteredList.get(i).getExpandState()) {
                    snagListHolder.snag_list_linear_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                } else {
                    snagListHolder.snag_list_linear_layout.setBackgroundColor(Color.WHITE);
                }

                snagListHolder.points_snag_number.setText(mfilteredList.get(i).getRefNo());
                snagListHolder.points_snag_desc.setText(mfilteredList.get(i).getDescription());
                snagListHolder.snag_list_number.setText(mfilteredList.get(i).getRefNo());
                snagListHolder.snag_list_description.setText(mfilteredList.get(i).getDescription());

                // The created date is cleaned up and converted to 12-hour form by commonService.
                // The target date gets the same treatment only when it is present.
                snagListHolder.snag_list_created_date.setText(commonService.convertTo12HourFormat(commonService.removeUnwantedLetterDate(mfilteredList.get(i).getCreatedOn())));

                if (mfilteredList.get(i).getTragetDate() != null)
                    snagListHolder.snag_list_target_date.setText(commonService.convertTo12HourFormat(commonService.removeUnwantedLetterDate(mfilteredList.get(i).getTragetDate())));
                snagListHolder.snag_list_area.setText(mfilteredList.get(i).getAreaCode());
                snagListHolder.snag_list_area_description.setText(mfilteredList.get(i).getAreaDescription());
                snagListHolder.snag_list_to_be_fixed_by.setText(mfilteredList.get(i).getResolveUser());

                // The roles line is shown only when the preference "mySnagCheckd" holds "true",
                // compared case-insensitively.
                if (sharedpreferences.getString("mySnagCheckd", "").equalsIgnoreCase("true")) {
                    snagListHolder.snag_list_roles_linear.setVisibility(View.VISIBLE);
                    snagListHolder.snag_list_roles.setText(mfilteredList.get(i).getRoles());
                }

                // The icon letter is the description's first character. An empty description
                // throws here, and the row is left without its text and icon.
                snagListHolder.letter = mfilteredList.get(i).getDescription().substring(0, 1);
                int selectColor;
                // generate random color
                Random random = new Random();
                // A random index from 0 to 10 is drawn on every bind, but it is stored only the
                // first time. After that the row keeps the same color across rebinds and
                // filtering.
                selectColor = random.nextInt(11);
                if (mfilteredList.get(i).getColor() == null) {
                    mfilteredList.get(i).setColor(selectColor);
                }


                // Each status is compared with an EnumeratorValues.SnagStatus value, and the
                // matching string is written to both the collapsed and the expanded status views.
                // A status matching none of the six keeps the layout's default text.
                if (mfilteredList.get(i).getSnagStatus() == EnumeratorValues.SnagStatus.Created.getSnagStatus()) {
                    String createdText = getString(R.string.Str_Created);
                    snagListHolder.points_snag_status.setText(createdText);
                    snagListHolder.snag_list_status.setText(createdText);
                }
                if (mfilteredList.get(i).getSnagStatus() == EnumeratorValues.SnagStatus.Open.getSnagStatus()) {
                    String openText = getString(R.string.Str_Open);
                    snagListHolder.points_snag_status.setText(openText);
                    snagListHolder.snag_list_status.setText(openText);
                }
                if (mfilteredList.get(i).getSnagStatus() == EnumeratorValues.SnagStatus.WorkInProgress.getSnagStatus()) {
                    String openText = getString(R.string.Str_Work_In_Progress);
                    snagListHolder.points_snag_status.setText(openText);
                    snagListHolder.snag_list_status.setText(openText);
                }
                if (mfilteredList.get(i).getSnagStatus() == EnumeratorValues.SnagStatus.Completed.getSnagStatus()) {
                    String openText = getString(R.string.Str_Completed);
                    snagListHolder.points_snag_status.setText(openText);
                    snagListHolder.snag_list_status.setText(openText);
                }
                if (mfilteredList.get(i).getSnagStatus() == EnumeratorValues.SnagStatus.Closed.getSnagStatus()) {
                    String openText = getString(R.string.Str_Closed);
                    snagListHolder.points_snag_status.setText(openText);
                    snagListHolder.snag_list_status.setText(openText);
                }
                if (mfilteredList.get(i).getSnagStatus() == EnumeratorValues.SnagStatus.Cancelled.getSnagStatus()) {
                    String openText = getString(R.string.Str_Cancelled);
                    snagListHolder.points_snag_status.setText(openText);
                    snagListHolder.snag_list_status.setText(openText);
                }

                // The expand state is stored on the model in onPreOpen and onPreClose, so a rebind
                // restores the open or closed state and the arrow rotation shown at setExpanded
                // and setRotation.
                ExpandableLayoutListenerAdapter expandableLayoutListenerAdapter = new ExpandableLayoutListenerAdapter() {
                    @Override
                    public void onPreOpen() {
                        snagListHolder.snag_list_linear_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                        changeRotate(snagListHolder.update_status_btn, 0f, 180f).start();
                        mfilteredList.get(i).setExpandState(true);
                    }

                    @Override
                    public void onPreClose() {
                        // Closing a ticked row keeps the selection background; closing an unticked
                        // row turns it white. Both rotate the arrow back from 180 to 0 degrees.
                        if (mfilteredList.get(i).getTickMark()) {
                            snagListHolder.snag_list_linear_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                            changeRotate(snagListHolder.update_status_btn, 180f, 0f).start();
                            mfilteredList.get(i).setExpandState(false);
                        } else {
                            snagListHolder.snag_list_linear_layout.setBackgroundColor(Color.WHITE);

                            changeRotate(snagListHolder.update_status_btn, 180f, 0f).start();
                            mfilteredList.get(i).setExpandState(false);
                        }
                    }

                };

                snagListHolder.expandableLayout.setListener(expandableLayoutListenerAdapter);
                snagListHolder.update_status_btn.setRotation(mfilteredList.get(i).getExpandState() ? 180f : 0f);

                snagListHolder.update_status_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        snagListHolder.expandableLayout.toggle();
                    }
                });

                // The status button fetches the snag's details. The fields set next are what
                // snagDetailsResponse later reads to check roles and fill the status screen's
                // extras.
                snagListHolder.btn_snag_list_status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Get snag details
                        SnagEdittab1Presenter snagEdittab1Presenter = new SnagEdittab1Presenter(SnagListActivity.this);
                        snagEdittab1Presenter.getSnagdetails(mfilteredList.get(i).getSnagId(), "");
                        pd.show();
                        description = mfilteredList.get(i).getDescription();
                        currentStatus = mfilteredList.get(i).getSnagStatus();
                        snagId = mfilteredList.get(i).getSnagId();
                        updateSelectionPosition = mfilteredList.get(i).getSnagId();

                    }
                });
                // A row tap opens the edit screen only when nothing is selected. While a selection
                // exists, the tap is ignored, so taps can't leave the screen during multi-select.
                snagListHolder.snag_list_linear_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (selectList.size() == 0) {
                            pd.show();
                            Intent intent = new Intent(SnagListActivity.this, SnagEditActivity.class);
                            intent.putExtra("order_id", order_id);
                            intent.putExtra("project_number", project_number);
                            intent.putExtra("project_description", project_description);
                            intent.putExtra("snag_id", mfilteredList.get(i).getSnagId());
                            intent.putExtra("origin_id", originId);
                            intent.putExtra("snag_Status_new", snagStatus);
                            intent.putExtra("snag_Status", mfilteredList.get(i).getSnagStatus());

                            // The same order, snag and status values are also written to the
                            // preferences file, so they are available outside this intent.
                            editor = sharedpreferences.edit();
                            editor.putString("defect ncr order id",order_id );
                            editor.putString("defect ncr project number",project_number );
                            editor.putString("defect ncr project description",project_description );
                            editor.putInt("defect ncr id",mfilteredList.get(i).getSnagId() );
                            editor.putInt("defect ncr origin id",originId );
                            editor.putInt("defect ncr snag status new",snagStatus );
                            editor.putInt("defect ncr snag status",mfilteredList.get(i).getSnagStatus() );
                            editor.apply();

                            startActivity(intent);
                            overridePendingTransition(R.anim.enter, R.anim.exit);
                            // This activity finishes after opening the edit screen, so it is not
                            // left on the back stack.
                            finish();
                        }
                    }
                });
                // A ticked row shows the tick string in the row's color and the selection
                // background; other rows show their description letter.
                if (mfilteredList.get(i).getTickMark()) {


                    TextDrawable drawable = TextDrawable.builder()
                            .beginConfig()
                            .bold()
                            .toUpperCase()
                            .endConfig()
                            .buildRound(getResources().getString(R.string.ic_tick), Color.parseColor(colors.get(mfilteredList.get(i).getColor())));
                    snagListHolder.letter = getResources().getString(R.string.ic_tick);
                    snagListHolder.snag_list_item_icon.setImageDrawable(drawable);
                    snagListHolder.snag_list_linear_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                } else if (mfilteredList.get(i).getTickMark()) {

                    TextDrawable drawable = TextDrawable.builder()
                            .beginConfig()
                            .bold()
                            .toUpperCase()
                            .endConfig()
                            .buildRound(snagListHolder.letter, Color.parseColor(colors.get(mfilteredList.get(i).getColor())));
                    snagListHolder.snag_list_item_icon.setImageDrawable(drawable);
                } else {

                    TextDrawable drawable = TextDrawable.builder()
                            .beginConfig()
                            .bold()
                            .toUpperCase()
                            .endConfig()
                            .buildRound(snagListHolder.letter, Color.parseColor(colors.get(mfilteredList.get(i).getColor())));
                    snagListHolder.snag_list_item_icon.setImageDrawable(drawable);


                }
                // Toggles the row's selection and keeps tick flags, selectList, selectionCount and
                // the action mode consistent with each other.
                snagListHolder.snag_list_item_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The model's tick mark means the row is selected, so this tap
                        // deselects it. Otherwise the tap selects the row.
                        if (mfilteredList.get(i).getTickMark()) {
                            snagListHolder.letter = mfilteredList.get(i).getDescription().substring(0, 1);
                            mfilteredList.get(i).setTiclMark(false);
                            List_icon_rotate(snagListHolder.snag_list_item_icon, 360f, 0f, snagListHolder.snag_list_linear_layout, 0, snagListHolder.letter, i);
                            selectionCount--;
                            // The selected entry is found by snag id, since the filtered row and
                            // the selected entry can be different objects. Example: deselecting
                            // snag 12 from [7, 12, 30] replaces 12 with null, and the loop below
                            // removes the nulls, leaving [7, 30].
                            for (int j = 0; j < selectList.size(); j++) {
                                if (selectList.get(j).getSnagId().equals(mfilteredList.get(i).getSnagId())) {
                                    selectList.remove(j);
                                    selectList.add(j, null);
                                    break;
                                }
                            }
                            while (selectList.remove(null)) ;

                        } else {
                            List_icon_rotate(snagListHolder.snag_list_item_icon, 0f, 360f, snagListHolder.snag_list_linear_layout, 1, getResources().getString(R.string.ic_tick), i);
                            mfilteredList.get(i).setTiclMark(true);
                            snagListHolder.letter = getResources().getString(R.string.ic_tick);
                            selectionCount++;
                            selectList.add(mfilteredList.get(i));
                        }
                        // The action mode starts on the first selection and its title is refreshed
                        // on every change. Example: a second tick sets the title to "2 " followed
                        // by the Str_Actionbar_title string.
                        if (selectionCount > 0) {
                            if (!actionModeStatus) {
                                actionMode = startActionMode(callback);
                                actionModeStatus = true;
                            }
                            actionMode.setTitle(selectionCount + " " + getResources().getString(R.string.Str_Actionbar_title));
                        } else {
                            // When the count reaches zero the action mode is finished.
                            // onDestroyActionMode then unlocks the drawer and clears the remaining
                            // state.
                            actionModeStatus = false;
                            if (actionMode != null) {
                                actionMode.finish();
                            }
                        }
                    }
                });

            } catch (Exception e) {
                Log.d(TAG, "onBindViewHolder: " + e.getMessage());
            }
        }



        /**
         * Built once per adapter and reused on later searches. Android's Filter runs
         * performFiltering off the main thread and publishResults on it.
         */
        public Filter getFilter() {

            if (mFilter == null) mFilter = new Filter() {
                protected FilterResults performFiltering(CharSequence charSequence) {

                    String searchString = charSequence.toString();

                    // An empty query restores the full list. Otherwise the filter keeps rows whose
                    // lower-cased description contains the query. The caller lower-cases the
                    // query, so matching is case-insensitive. The description must be non-null.
                    // mfilteredList itself is assigned only in publishResults.
                    List<SnagCustomClassList> resultList;
                    if (searchString.isEmpty()) {
                        // An empty query returns the full list itself, not a copy, so
                        // mfilteredList points back to the shared master list.
                        resultList = snagCustomClassListList;
                    } else {

                        ArrayList<SnagCustomClassList> tempFilteredList = new ArrayList<>();
                        for (SnagCustomClassList snagDetailsCustomClass : snagCustomClassListList) {
                            if (snagDetailsCustomClass.getDescription().toLowerCase().contains(searchString)) {
                                tempFilteredList.add(snagDetailsCustomClass);
                            }
                        }

                        resultList = tempFilteredList;
                    }

                    FilterResults filterResults = new FilterResults();
                    filterResults.values = resultList;

                    return filterResults;
                }


                @Override
                protected void publishResults(CharSequence charSequence, FilterResults filterResults) {

                    // The result replaces mfilteredList. Outside selection mode, tick marks on the
                    // newly shown rows are cleared. An empty result hides the list and shows the
                    // no-data view; for example, a query matching no description shows ln_nodata.
                    mfilteredList = (ArrayList<SnagCustomClassList>) filterResults.values;
                    if (!actionModeStatus)
                        SnagAdapter.this.clearSelections();
                    notifyDataSetChanged();
                    if (mfilteredList.size() == 0) {
                        item_list_recycler_view.setVisibility(View.GONE);
                        ln_nodata.setVisibility(View.VISIBLE);
                    } else {
                        item_list_recycler_view.setVisibility(View.VISIBLE);
                        ln_nodata.setVisibility(View.GONE);
                    }
                }
            };
            return mFilter;
        }


        /**
         * Flips the icon around its vertical axis over 500 ms and sets the row background at once:
         * bgcolour 1 gives the selection color, and otherwise the color depends on whether the row
         * is expanded. When the flip ends, the icon becomes a round drawable of drawableletter in
         * the row's stored color.
         */
        private void List_icon_rotate(final ImageView itemView, float from, float to, final LinearLayout snag_list_linear_layout, final int bgcolour, final String drawableletter, final int i) {
            try {
                final ObjectAnimator oa1 = ObjectAnimator.ofFloat(itemView, "rotationY", from, to);
                oa1.setDuration(500);
                oa1.setInterpolator(new AccelerateDecelerateInterpolator());
                oa1.start();
                if (bgcolour == 1)
                    snag_list_linear_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                else if (mfilteredList.get(i).getExpandState())
                    snag_list_linear_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                else
                    snag_list_linear_layout.setBackgroundColor(Color.WHITE);

                oa1.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                        // The new drawable is applied only when the animation ends, so the old
                        // letter or tick stays visible during the flip.
                        TextDrawable drawable = TextDrawable.builder()
                                .beginConfig()
                                .bold()
                                .toUpperCase()
                                .endConfig()
                                .buildRound(drawableletter, Color.parseColor(colors.get(mfilteredList.get(i).getColor())));
                        itemView.setImageDrawable(drawable);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
            } catch (Exception e) {
                Log.d("e", e.toString());
            }


        }

        /**
         * Builds, but does not start, a 50 ms rotation of the expand arrow between the two angles.
         * The expand listener calls start on the returned animator.
         */
        private ObjectAnimator changeRotate(final RelativeLayout update_status_btn, float from, float to) {
            try {
                ObjectAnimator va = ObjectAnimator.ofFloat(update_status_btn, "rotation", from, to);

                va.setDuration(50);
                va.setInterpolator(Utils.createInterpolator(8));
                return va;
            } catch (Exception e) {
                Log.d("e", e.toString());
            }
            return null;
        }
    }

    /**
     * Holds the views of one snag row, looked up once when the holder is created.
     */
    public class SnagListHolder extends RecyclerView.ViewHolder {
        /**
         * Character currently shown in the round icon: the description's first letter, or the tick
         * string while the row is selected.
         */
        public String letter;
        ExpandableLinearLayout expandableLayout;
        LinearLayout snag_list_linear_layout;
        RelativeLayout update_status_btn;
        RelativeLayout btn_snag_list_status;
        LinearLayout linear_row_parent_snag_list;
        TextView points_snag_desc;
        TextView points_snag_status;
        TextView snag_list_number;
        TextView snag_list_description;
        TextView snag_list_status;
        TextView snag_list_created_date;
        TextView snag_list_target_date;
        TextView snag_list_area;
        TextView snag_list_area_description;
        TextView snag_list_to_be_fixed_by;
        ImageView snag_list_item_icon;
        ImageView img_tick;
        ImageView img_image;
        ImageView img_attch;
        LinearLayout linear_icons;
        TextView snag_list_roles;
        LinearLayout snag_list_roles_linear;
        TextView points_snag_number;

        public SnagListHolder(View itemView) {
            super(itemView);
            points_snag_desc = itemView.findViewById(R.id.points_snag_desc);
            points_snag_status = itemView.findViewById(R.id.points_snag_status);
            snag_list_number = itemView.findViewById(R.id.snag_list_number);
            snag_list_description = itemView.findViewById(R.id.snag_list_description);
            snag_list_status = itemView.findViewById(R.id.snag_list_status);
            snag_list_created_date = itemView.findViewById(R.id.snag_list_created_date);
            snag_list_target_date = itemView.findViewById(R.id.snag_list_target_date);
            snag_list_area = itemView.findViewById(R.id.snag_list_area);
            snag_list_area_description = itemView.findViewById(R.id.snag_list_area_description);
            snag_list_to_be_fixed_by = itemView.findViewById(R.id.snag_list_to_be_fixed_by);
            snag_list_item_icon = itemView.findViewById(R.id.snag_list_item_icon);
            expandableLayout = itemView.findViewById(R.id.expandableLayout);
            update_status_btn = itemView.findViewById(R.id.update_status_btn);
            btn_snag_list_status = itemView.findViewById(R.id.btn_snag_list_status);
            linear_row_parent_snag_list = itemView.findViewById(R.id.linear_row_parent_snag_list);
            snag_list_linear_layout = itemView.findViewById(R.id.snag_list_linear_layout);
            img_image = itemView.findViewById(R.id.img_image);
            img_attch = itemView.findViewById(R.id.img_attch);
            img_tick = itemView.findViewById(R.id.img_tick);
            linear_icons = itemView.findViewById(R.id.linear_icons);
            snag_list_roles = itemView.findViewById(R.id.snag_list_roles);
            snag_list_roles_linear = itemView.findViewById(R.id.snag_list_roles_linear);
            points_snag_number = itemView.findViewById(R.id.points_snag_number);


        }
    }
    //Action Bar Selection Menu for Snag List
    class MyActionModeCallback implements ActionMode.Callback {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(R.menu.snag_list_action_bar_menu, menu);
            //disable drawer layout when action bar is opened
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {

            // Returning false tells the framework the menu needs no update when the mode is
            // prepared.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            try {
                switch (item.getItemId()) {

                    // The selection is handed to CloseDefectActivity as JSON under
                    // "selectListDefectAndNcr" in the preferences file, with "From" set to "Snag".
                    case R.id.actionbar_close:
                        if (commonService.checkConnection()) {
                            editor = sharedpreferences.edit();
                            Gson gson = new Gson();
                            String listString = gson.toJson(selectList);
                            editor.putString("selectListDefectAndNcr", listString);
                            editor.apply();
                            Intent i = new Intent(SnagListActivity.this, CloseDefectActivity.class);
                            i.putExtra("From", "Snag");
                            startActivity(i);
                        }
                        break;
                    case R.id.actionbar_Notify:
                        // Check connection
                        if (commonService.checkConnection()) {
                            snagListPresenter = new SnagListPresenter(SnagListActivity.this);
                            // Sends every selected snag in one request. snagNotifyResponse later
                            // marks them as notified and ends the selection.
                            snagListPresenter.notifySnags(selectList);
                            pd.show();
                        }
                        break;

                    // Removal asks for confirmation first. Only the Yes button sends the request,
                    // so No or cancelling leaves the selection as it is.
                    case R.id.actionbar_delete:
                        if (commonService.checkConnection()) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(SnagListActivity.this);
                            builder.setMessage(R.string.Str_Do_You_Want_To_Remove_The_Selected_Items);
                            builder.setCancelable(true);
                            builder.setPositiveButton(R.string.Str_Yes, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {
                                    snagListPresenter = new SnagListPresenter(SnagListActivity.this);
                                    snagListPresenter.removeSnagList(selectList);
                                    pd.show();
                                    // The search is reset as soon as removal is requested, before
                                    // any result arrives.
                                    searchview.setQuery("", false);
                                    searchview.setIconified(true);
                                }
                            });
                            builder.setNegativeButton(R.string.Str_No,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.cancel();
                                        }
                                    });
                            builder.create().show();
                        }
                        break;
                    // Approval is sent only when every selected snag has the Created status.
                    // Otherwise a dialog asks the user to pick only Created snags, and nothing is
                    // sent.
                    case R.id.actionbar_Approve:
                        if (commonService.checkConnection()) {
                            // Check selected list all are in created state
                            Boolean allCreated = true;
                            for (int i = 0; i < selectList.size(); i++) {
                                if (selectList.get(i).getSnagStatus() != EnumeratorValues.SnagStatus.Created.getSnagStatus())
                                    allCreated = false;
                            }

                            if (allCreated) {
                                snagListPresenter = new SnagListPresenter(SnagListActivity.this);
                                snagListPresenter.getUpdateSnagStatusApprove(selectList, "Approve");
                                pd.show();
                            } else
                                new CommonDialog(SnagListActivity.this, "Some of the selected Snags are already approved. Select Snags in created status.").show();

                        }
                        break;
                    default:
                        break;
                }

            } catch (Exception e) {
                Log.d("e", e.toString());
            }

            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            try {
                //enable drawer layout when action mode is destroyed
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                actionModeStatus = false;
                if (selectionCount != 0)
                    snagAdapter.clearSelections();
                selectionCount = 0;
                selectList.clear();
            } catch (Exception e) {
                Log.d("e", e.toString());
            }
        }
    }

}
