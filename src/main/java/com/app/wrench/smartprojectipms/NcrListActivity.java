/*
 * Shows the non-conformance list for one order: it reads the order and filter values from the
 * launching intent, asks NcrListPresenter for the list, and receives results through the
 * NcrListView callbacks, which rebuild NcrAdapter and reattach the search listener. Rows can be
 * expanded, opened for editing, or ticked. Ticking starts a contextual action mode whose approve,
 * notify, close and delete actions work on the shared selectList, and the presenter replies map
 * their per-item results back to selectList by index. EventBus events, reconnection and successful
 * batch replies all end the same way: the selection is cleared and the list is requested again
 * while the progress dialog shows.
 */
package com.app.wrench.smartprojectipms;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.app.wrench.smartprojectipms.customDataClasses.NcrDetails.NcrClosureUsers;
import com.app.wrench.smartprojectipms.customDataClasses.NcrDetails.NcrHeaderCustom;
import com.app.wrench.smartprojectipms.customDataClasses.NcrDetails.NcrResolveUsers;
import com.app.wrench.smartprojectipms.customDataClasses.NcrListPage.NcrCustomClassList;
import com.app.wrench.smartprojectipms.customDataClasses.SnagStatusClass;
import com.app.wrench.smartprojectipms.event.DefectsStatusUpdationEvent;
import com.app.wrench.smartprojectipms.event.MessageEvent;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessResponse;
import com.app.wrench.smartprojectipms.model.Security.CheckSecurityResponse;
import com.app.wrench.smartprojectipms.presenter.NcrEdittab1Presner;
import com.app.wrench.smartprojectipms.presenter.NcrListPresenter;
import com.app.wrench.smartprojectipms.presenter.SecurityPresenter;
import com.app.wrench.smartprojectipms.view.NcrListView;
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
 * Implements the connectivity listener, so network changes reach showSnack, and the list view
 * interface whose callbacks the presenters call with results or errors.
 */
public class NcrListActivity extends BaseActivityNavigation implements ConnectivityReceiver.ConnectivityReceiverListener,
        NcrListView {
    private static final String TAG = "NcrListActivity";
    Bundle bundle;
    /**
     * Values copied from the launching intent and resent unchanged with every list request and to
     * the screens opened from here; order_id is parsed to an int at each request, so a missing or
     * non-numeric id throws NumberFormatException there.
     */
    String order_id, project_number, project_description, description, property;
    RecyclerView item_list_recycler_view;
    ActionBar actionbar;
    FloatingActionButton fab_create_ncr;
    CommonService commonService;
    ConnectivityReceiver connectivityReceiver;
    NcrListPresenter ncrListPresenter;
    NcrAdapter ncrAdapter;
    SearchView searchview;
    TransparentProgressDialog pd;
    LinearLayoutManager layoutManager;
    ScrollView ln_nodata;
    Snackbar snackbar = null;
    TextView textViewSnackBar = null, heading_tv, itemlist_tv;
    RelativeLayout rl_search;
    /**
     * Full list from the last successful response; the adapter keeps this same list object as its
     * unfiltered source, so items ticked or expanded in the adapter are the same objects held
     * here.
     */
    List<NcrCustomClassList> ncrCustomClassListList;
    /**
     * Items ticked by the user, in tick order; the remove, approve and close replies read REF_NO
     * from this list at the index of each process detail, so it must still hold the submitted
     * items, in the same order, when the reply arrives.
     */
    List<NcrCustomClassList> selectList;
    MyActionModeCallback callback;
    ActionMode actionMode;
    /**
     * selectionCount follows the number of ticked items and decides whether action mode is shown;
     * actionModeStatus is true from the start of action mode until it ends, and stops a second one
     * from being started.
     */
    int selectionCount = 0;
    Boolean actionModeStatus = false;
    /**
     * Color strings from R.array.colorsList, indexed by each item's stored color index when the
     * round letter icon is drawn.
     */
    List<String> colors;
    ArrayList<SnagStatusClass> ncrStatusClassList;
    /**
     * Passed as the second argument of every list request; nothing in this class changes it from
     * 0.
     */
    int status = 0;
    SecurityPresenter securityPresenter;

    /**
     * Filled from the tapped row when its status button is pressed, just before the detail
     * request; ncrDetailResponse then reads description, currentStatus and ncrId to decide
     * permission and build the status screen intent.
     */
    Integer updateSelectionPosition = -1;
    Integer originId;
    Integer ncrStatus;
    Integer currentStatus;
    Integer ncrId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ncr_list);
        try {
            actionbar = getSupportActionBar();
            actionbar.setDisplayHomeAsUpEnabled(true);
            commonService = new CommonService();
            connectivityReceiver = new ConnectivityReceiver();
            pd = new TransparentProgressDialog(NcrListActivity.this);
            // The dialog is built once and kept hidden; each request calls show() and each reply
            // or error callback calls dismiss().
            pd.dismiss();
            bundle = getIntent().getExtras();
            if (bundle != null) {
                order_id = bundle.getString("order_id");
                project_number = bundle.getString("project_number");
                project_description = bundle.getString("project_description");
                // getInt returns 0 for a missing key, so originId and ncrStatus default to 0,
                // while the string extras default to null.
                originId = bundle.getInt("origin_id");
                ncrStatus = bundle.getInt("ncr_Status");
                property = bundle.getString("ncr_Property");
            }
            initViews();
            // The heading follows the ncr_type preference, compared without case; any other value
            // keeps the layout's own heading text.
            if (sharedpreferences.getString("ncr_type", "").equalsIgnoreCase("safety")) {
                heading_tv.setText(R.string.str_non_con_safety);
            } else if (sharedpreferences.getString("ncr_type", "").equalsIgnoreCase("quality")) {
                heading_tv.setText(R.string.non_con_quality);
            }
        } catch (Exception e) {
            // Any failure here, including a missing action bar, is only logged, so the screen can
            // stay partly initialised.
            Log.d(TAG, "onCreate: " + e.getMessage());
        }
    }


    /**
     * Binds views, wires the search controls, prepares the lists, colors and action-mode callback,
     * and then sends the first list request, after everything the reply callbacks read has been
     * created.
     */
    private void initViews() {
        try {
            heading_tv = findViewById(R.id.heading_tv);
            rl_search = findViewById(R.id.rl_search);
            itemlist_tv = findViewById(R.id.itemlist_tv);
            fab_create_ncr = findViewById(R.id.fab_create_ncr);
            searchview = findViewById(R.id.search);
            item_list_recycler_view = findViewById(R.id.item_list_recycler_view);
            ln_nodata = findViewById(R.id.ln_nodata);
            layoutManager = new LinearLayoutManager(this);
            item_list_recycler_view.setLayoutManager(layoutManager);
            rl_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the search row opens the search box only when online; outside action
                    // mode it also clears any tick marks, so a search does not start with stray
                    // selections.
                    if (commonService.checkConnection()) {
                        searchview.setIconified(false);
                        if (!actionModeStatus) {
                            if (ncrAdapter != null) {
                                ncrAdapter.clearSelections();
                            }
                        }
                    }
                }
            });
            searchview.setQueryHint("Search...");
            // The SearchView's own search and close buttons are looked up by their appcompat ids
            // so their clicks can be handled here instead of by SearchView.
            int closeButtonId = R.id.search_close_btn;
            View closeButtonImage = searchview.findViewById(closeButtonId);
            int searchButtonId = R.id.search_button;
            View searchButtonImage = searchview.findViewById(searchButtonId);
            searchButtonImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (commonService.checkConnection()) {
                        searchview.setIconified(false);
                    }
                }
            });

            closeButtonImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Setting an empty query first fires onQueryTextChange with an empty string,
                    // which resets the filter to the full list before the box collapses.
                    searchview.setQuery("", false);
                    searchview.setIconified(true);
                }
            });
            searchview.setOnCloseListener(new SearchView.OnCloseListener() {
                @Override
                public boolean onClose() {
                    // Closing the search brings back the project description line that the search
                    // click hid; returning false lets SearchView finish its own close handling.
                    itemlist_tv.setVisibility(View.VISIBLE);
                    if (!actionModeStatus && ncrAdapter != null) {
                        ncrAdapter.clearSelections();
                    }
                    return false;
                }
            });

            searchview.setOnSearchClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (commonService.checkConnection()) {
                        // The description line is hidden only when online, matching the other
                        // search handlers that open the box only with a connection.
                        itemlist_tv.setVisibility(View.GONE);
                    }
                }
            });

            itemlist_tv.setText(project_description);
            colors = Arrays.asList(getResources().getStringArray(R.array.colorsList));
            ncrCustomClassListList = new ArrayList();
            selectList = new ArrayList<>();
            ncrStatusClassList = commonService.initializeStatus(NcrListActivity.this);
            callback = new MyActionModeCallback();
            ncrListPresenter = new NcrListPresenter(NcrListActivity.this);
            // Initial load with an empty final argument, unlike the reload after a status change,
            // which passes "Update Status".
            ncrListPresenter.getNcrList(Integer.parseInt(order_id), status, originId, ncrStatus, property, "");
            pd.show();
            fab_create_ncr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Creating an NCR first requests the user's security value for the current NCR
                    // type, with a fixed id for each type; securityResponse opens the create
                    // screen. If ncr_type is neither value no request is sent, yet the progress
                    // dialog is still shown.
                    if (commonService.checkConnection()) {
                        securityPresenter = new SecurityPresenter(NcrListActivity.this);
                        if (sharedpreferences.getString("ncr_type", "").equalsIgnoreCase("safety")) {
                            securityPresenter.getSingleSecurityValue(78, Integer.parseInt(order_id), 0);
                        } else if (sharedpreferences.getString("ncr_type", "").equalsIgnoreCase("quality")) {
                            securityPresenter.getSingleSecurityValue(79, Integer.parseInt(order_id), 0);
                        }
                        pd.show();
                    }
                }
            });


        } catch (Exception e) {
            Log.d(TAG, "initViews: " + e.getMessage());
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Registering delivers any sticky MessageEvent or DefectsStatusUpdationEvent already
        // posted, so a change posted while this screen was stopped triggers a reload once it
        // starts again.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // Sticky events are taken out before unregistering, so an event already handled here is
        // not delivered again the next time the activity registers in onStart.
        DefectsStatusUpdationEvent stickyEvent = EventBus.getDefault().removeStickyEvent(DefectsStatusUpdationEvent.class);
        // Better check that an event was actually posted before
        if (stickyEvent != null) {
            // "Consume" the sticky event
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
        MessageEvent messageStickyEvent = EventBus.getDefault().removeStickyEvent(MessageEvent.class);
        // Better check that an event was actually posted before
        if (messageStickyEvent != null) {
            // "Consume" the sticky event
            EventBus.getDefault().removeStickyEvent(messageStickyEvent);
        }
        // Unregistering in onStop pairs with the register call in onStart, so events are received
        // only while the activity is started.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }


    /**
     * Runs on the main thread for each MessageEvent, including a sticky one delivered when
     * registering. A display value of Success shows the closed toast; in every case the selection
     * and action mode are cleared and the list is requested again from an empty state.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event.getDisplayValue().equalsIgnoreCase("Success")) {
            commonService.showToast(getString(R.string.Str_Closed_Successfully), NcrListActivity.this);
        }
        selectList.clear();
        if (actionMode != null) {
            searchview.setQuery("", false);
            searchview.setIconified(true);
            actionMode.finish();
        }
        ncrCustomClassListList.clear();
        // Dropping the adapter marks the list as not loaded, which showSnack checks so it can
        // reload after a reconnect.
        ncrAdapter = null;
        ncrListPresenter = new NcrListPresenter(NcrListActivity.this);
        ncrListPresenter.getNcrList(Integer.parseInt(order_id), status, originId, ncrStatus, property, "");
        pd.show();
    }


    /**
     * Reloads after a status change posted elsewhere; any action mode is finished first so no
     * ticks remain on items about to be replaced, and the request carries "Update Status" as its
     * final argument.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(DefectsStatusUpdationEvent event) {
        Log.d("Message", "" + event.getNewStatus());
        if (actionMode != null) {
            actionMode.finish();
            selectList.clear();
            selectionCount = 0;
        }
        ncrListPresenter = new NcrListPresenter(NcrListActivity.this);
        ncrListPresenter.getNcrList(Integer.parseInt(order_id)
                , status, originId, ncrStatus, property, "Update Status");
        pd.show();
    }


    @Override
    public void onBackPressed() {
        // Back goes to the status count screen with the order and property values, then finishes
        // this activity with the exit2/enter2 transition.
        super.onBackPressed();
        try {
            startActivity(new Intent(NcrListActivity.this, NcrStatusCountActivity.class)
                    .putExtra("order_id", order_id)
                    .putExtra("project_number", project_number)
                    .putExtra("project_description", project_description)
                    .putExtra("property_value", property));
            overridePendingTransition(R.anim.exit2, R.anim.enter2);
            finish();
        } catch (Exception e) {
            Log.d(TAG, "onBackPressed: " + e.getMessage());
        }
    }


    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showSnack(isConnected);
    }

    /**
     * Offline shows an indefinite snackbar in red, anchored at the create button. Online reuses
     * the earlier snackbar, if there is one, to show the connected text in white_new and dismisses
     * it one second later from a background thread. A reconnect also reloads the list when there
     * is no adapter or the adapter has no list.
     */
    private void showSnack(boolean isConnected) {
        try {
            String message;
            int color;
            if (isConnected) {
                message = getString(R.string.Str_Connected_To_Internet);
                color = getResources().getColor(R.color.white_new);
            } else {
                message = getString(R.string.Str_No_Internet_Connection);
                color = getResources().getColor(R.color.red);
            }
            if (!isConnected) {
                snackbar = Snackbar
                        .make(findViewById(R.id.fab_create_ncr), message, Snackbar.LENGTH_INDEFINITE);
                View sbView = snackbar.getView();
                textViewSnackBar = sbView.findViewById(R.id.snackbar_text);
                textViewSnackBar.setTextColor(color);
                snackbar.show();
            } else {
                // With no earlier snackbar nothing is shown and no reload happens, so a connected
                // callback that was not preceded by a disconnect does nothing.
                if (snackbar != null) {
                    snackbar.setText(message);
                    textViewSnackBar.setTextColor(color);

                    // A final local copy is captured so the thread dismisses the snackbar shown
                    // now, even if the field is replaced by a later disconnect during the
                    // one-second wait.
                    final Snackbar shownSnackbar = snackbar;
                    Thread t = new Thread() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(1000);
                                shownSnackbar.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    };
                    t.start();

                    // reload the list if it was never loaded while offline
                    if (ncrAdapter == null) {
                        pd.show();
                        ncrListPresenter = new NcrListPresenter(NcrListActivity.this);
                        ncrListPresenter.getNcrList(Integer.parseInt(order_id), status, originId, ncrStatus, property, "");
                    } else {
                        if (ncrAdapter.ncrCustomClassListList == null) {
                            pd.show();
                            ncrListPresenter = new NcrListPresenter(NcrListActivity.this);
                            ncrListPresenter.getNcrList(Integer.parseInt(order_id), status, originId, ncrStatus, property, "");
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.d("e", e.toString());
        }
    }

    @Override
    protected void onResume() {
        // Registers for connectivity broadcasts each time the activity resumes; onPause
        // unregisters the receiver and sets it to null, so a new one is created here on the next
        // resume.
        super.onResume();
        try {
            // register connection status listener
            MyApplication.getInstance().setConnectivityListener(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            if (connectivityReceiver == null) {
                connectivityReceiver = new ConnectivityReceiver();
            }
            registerReceiver(connectivityReceiver, filter);
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onPause() {
        try {
            if (null != connectivityReceiver) {
                // Setting the field to null after unregistering keeps a second onPause from
                // unregistering the same receiver twice.
                unregisterReceiver(connectivityReceiver);
                connectivityReceiver = null;
            }
        } catch (Exception e) {
            Log.d("e", e.getMessage());
        }
        super.onPause();
    }

    /**
     * The create-NCR screen opens only when commonService.showError returns true for the
     * response's error message; this activity then finishes instead of staying under the create
     * screen.
     */
    @Override
    public void securityResponse(CheckSecurityResponse response) {
        try {
            pd.dismiss();
            if (commonService.showError(response.getErrorMsg(), NcrListActivity.this)) {
                startActivity(new Intent(NcrListActivity.this, CreateNcrTabActivity.class)
                        .putExtra("order_id", order_id)
                        .putExtra("project_number", project_number)
                        .putExtra("project_description", project_description)
                        .putExtra("fromCount", "")
                        .putExtra("ncr_status", ncrStatus)
                        .putExtra("property_value", property));
                overridePendingTransition(R.anim.enter, R.anim.exit);
                finish();
            }
        } catch (Exception e) {
            Log.d(TAG, "securityResponse: " + e.getMessage());
        }
    }

    @Override
    public void securityError(String message) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "securityError: " + e.getMessage());
        }
    }


    /**
     * Parses NCR_LIST into the full list, builds a new adapter over it and reattaches the query
     * listener. When NCR_LIST is null the previous list is kept, which after a reload that cleared
     * it is empty and shows the no-data panel.
     */
    @Override
    public void ncrListResponse(DataResponse response) {
        try {
            pd.dismiss();
            if (response.getDataList().getNCR_LIST() != null) {
                NcrCustomClassList custom = new NcrCustomClassList();
                ncrCustomClassListList = commonService.parseNucluesData(response.getDataList().getNCR_LIST(), custom);
            }
            // An empty list shows the no-data panel; a non-empty one hides it and makes the
            // recycler visible again, in case an earlier empty filter result had hidden it.
            if (ncrCustomClassListList.size() == 0) {
                ln_nodata.setVisibility(View.VISIBLE);
            } else {
                ln_nodata.setVisibility(View.GONE);
                item_list_recycler_view.setVisibility(View.VISIBLE);
            }
            ncrAdapter = new NcrAdapter(ncrCustomClassListList);
            item_list_recycler_view.setAdapter(ncrAdapter);
            search(searchview);
        } catch (Exception e) {
            Log.d(TAG, "ncrListResponse: " + e.getMessage());
        }

    }

    /**
     * Same rebuild as ncrListResponse, except that the recycler's visibility is not changed here.
     */
    @Override
    public void ncrListResponseStatus(DataResponse response) {
        try {
            pd.dismiss();
            if (response.getDataList().getNCR_LIST() != null) {
                NcrCustomClassList custom = new NcrCustomClassList();
                ncrCustomClassListList = commonService.parseNucluesData(response.getDataList().getNCR_LIST(), custom);
            }
            if (ncrCustomClassListList.size() == 0) {
                ln_nodata.setVisibility(View.VISIBLE);
            } else {
                ln_nodata.setVisibility(View.GONE);
            }
            ncrAdapter = new NcrAdapter(ncrCustomClassListList);
            item_list_recycler_view.setAdapter(ncrAdapter);
            search(searchview);
        } catch (Exception e) {
            Log.d(TAG, "ncrListResponseStatus: " + e.getMessage());
        }

    }

    @Override
    public void ncrListError(String message) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "ncrListError: " + e.getMessage());
        }
    }

    /**
     * Each process detail is paired with the selectList item at the same index. For example, with
     * three items removed and the second returning status -1, the message gets the second item's
     * REF_NO and its first error text, and the two items returning 1 set isRemoved. Failures are
     * shown together in one HTML dialog; any success, even alongside failures, clears the
     * selection and reloads.
     */
    @Override
    public void ncrListRemoveResponse(ProcessResponse response) {
        try {
            pd.dismiss();
            Boolean isRemoved = false;
            String message = "";
            for (int p = 0; p < response.getProcessDetails().size(); p++) {
                // A failed detail must carry at least one error entry, since the first error
                // message is read without a size check.
                if (response.getProcessDetails().get(p).getProcessStatus() == -1) {
                    message = message + "<br><b><u>" + selectList.get(p).getREF_NO() + "</u></b><br>" + response.getProcessDetails().get(p).getErrorDetails().get(0).getErrorMsg() + "<br>";
                }
                if (response.getProcessDetails().get(p).getProcessStatus() == 1) {
                    isRemoved = true;
                }
            }
            if (!message.equalsIgnoreCase("")) {
                new CustomHtmlDialog(NcrListActivity.this, message).show();
            }
            if (isRemoved) {
                selectList.clear();
                if (actionMode != null) {
                    searchview.setQuery("", false);
                    searchview.setIconified(true);
                    actionMode.finish();
                }
                commonService.showToast(getString(R.string.Str_Non_Conformance_Removed_Successfully), NcrListActivity.this);
                ncrCustomClassListList.clear();
                ncrAdapter = null;
                ncrListPresenter = new NcrListPresenter(NcrListActivity.this);
                ncrListPresenter.getNcrList(Integer.parseInt(order_id), status, originId, ncrStatus, property, "");
                pd.show();
            }
        } catch (Exception e) {
            Log.d(TAG, "ncrListRemoveResponse: " + e.getMessage());
        }

    }

    @Override
    public void ncrListRemoveError(String message) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "ncrListRemoveError: " + e.getMessage());
        }
    }

    /**
     * Only the first process detail is checked for errors. On success the list is not reloaded:
     * every full-list item whose NCR_ID matches a selected item gets NOTIFICATION_STATUS 1, and a
     * new adapter redraws the rows so the notification icon shows, before action mode and the
     * selection are cleared.
     */
    @Override
    public void notifyNcrResponse(DataResponse response) {
        try {
            pd.dismiss();
            if (response.getProcessDetails().get(0).getErrorDetails().size() > 0) {
                commonService.showNucleusError(response.getProcessDetails().get(0).getErrorDetails(), NcrListActivity.this);
            } else {
                commonService.showToast(getString(R.string.Str_Notification_Request_Posted_Successfully), NcrListActivity.this);
                for (int p = 0; p < selectList.size(); p++) {
                    for (int q = 0; q < ncrCustomClassListList.size(); q++) {
                        // Every selected item is compared with every listed item, so each match is
                        // marked even if the same id appears more than once.
                        if (ncrCustomClassListList.get(q).getNCR_ID().equals(selectList.get(p).getNCR_ID())) {
                            ncrCustomClassListList.get(q).setNOTIFICATION_STATUS(1);
                        }
                    }
                }
                if (ncrCustomClassListList.size() == 0) {
                    ln_nodata.setVisibility(View.VISIBLE);
                } else {
                    ln_nodata.setVisibility(View.GONE);
                    // The new adapter starts from the full list, so any active filter is dropped;
                    // the search box itself is cleared below only when action mode is active.
                    ncrAdapter = new NcrAdapter(ncrCustomClassListList);
                    item_list_recycler_view.setAdapter(ncrAdapter);
                }
                if (actionMode != null) {
                    searchview.setQuery("", false);
                    searchview.setIconified(true);
                    actionMode.finish();
                    selectList.clear();
                    selectionCount = 0;
                }
            }
        } catch (Exception e) {
            Log.d(TAG, "notifyNcrResponse: " + e.getMessage());
        }
    }

    @Override
    public void notifyNcrError(String message) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "notifyNcrError: " + e.getMessage());
        }
    }

    /**
     * Works out the user's roles on the NCR chosen by the status button, from the header,
     * resolve-user and closure-user data, then decides from currentStatus whether a status update
     * is allowed. It relies on description, currentStatus and ncrId having been set by that button
     * before the request was sent.
     */
    @Override
    public void ncrDetailResponse(DataResponse response) {
        try {
            pd.dismiss();
            List<NcrHeaderCustom> ncrHeaderCustomList = new ArrayList<>();
            List<NcrResolveUsers> ncrResolveUsersList = new ArrayList<>();
            List<NcrClosureUsers> ncrClosureUsersList = new ArrayList<>();
            if (response.getDataList().getNCR_HEADER() != null) {
                NcrHeaderCustom ncrHeaderCustom = new NcrHeaderCustom();
                ncrHeaderCustomList = commonService.parseNucluesData(response.getDataList().getNCR_HEADER(), ncrHeaderCustom);
                Log.d("ncrHeaderCustomList", "" + ncrHeaderCustomList);
            }
            if (response.getDataList().getRESOLVE_USERS() != null) {
                NcrResolveUsers ncrResolveUsers = new NcrResolveUsers();
                ncrResolveUsersList = commonService.parseNucluesData(response.getDataList().getRESOLVE_USERS(), ncrResolveUsers);
                Log.d("ncrResolveUsersList", "" + ncrResolveUsersList);
            }
            if (response.getDataList().getCLOSURE_USERS() != null) {
                NcrClosureUsers ncrclosureUsers = new NcrClosureUsers();
                ncrClosureUsersList = commonService.parseNucluesData(response.getDataList().getCLOSURE_USERS(), ncrclosureUsers);
                Log.d("ncrClosureUsersList", "" + ncrClosureUsersList);
            }
            // roles of the current user on this NCR
            Boolean approverStatus = false;
            Boolean toBeFixedStatus = false;
            Boolean closureUserStatus = false;
            Boolean createdByUser = false;

            // The header list must hold at least one row; with an empty list get(0) throws and the
            // catch only logs it, so nothing opens.
            int userId = sharedpreferences.getInt("UserId", -1);
            if (userId == ncrHeaderCustomList.get(0).getCREATED_BY()) {
                createdByUser = true;
            }
            // APPROVER may be null, so it is checked first; comparing a null Integer with an int
            // would throw when it is unboxed.
            if (ncrHeaderCustomList.get(0).getAPPROVER() != null && userId == ncrHeaderCustomList.get(0).getAPPROVER()) {
                approverStatus = true;
            }
            // The user counts as a resolver or a closer if any row of that list carries their id;
            // an empty list leaves the flag false.
            for (int i = 0; i < ncrResolveUsersList.size(); i++) {
                if (ncrResolveUsersList.get(i).getUSER_ID() == userId) {
                    toBeFixedStatus = true;
                }
            }
            for (int i = 0; i < ncrClosureUsersList.size(); i++) {
                if (ncrClosureUsersList.get(i).getUSER_ID() == userId) {
                    closureUserStatus = true;
                }
            }

            // whether the user may update the status at the current status
            Boolean permision = false;
            Boolean otherUser = false;
            if(!approverStatus && !closureUserStatus && !toBeFixedStatus && !createdByUser){
                 otherUser = true;
            }

            // Rules by status code: 1 or 6 needs approver; 2 accepts any of approver, resolver or
            // closer, since every branch of its chain grants it; 3 needs resolver; 4 needs
            // resolver or closer; 5 needs closer. For example, a user who is only a closer is
            // allowed at 2, 4 or 5 and refused at 1, 3 or 6. Being the creator alone never grants
            // it.
            if (currentStatus == 1 || currentStatus == 6) {
                if (approverStatus) {
                    permision = true;
                }
            }
            if (currentStatus == 2) {
                if (approverStatus && toBeFixedStatus && closureUserStatus) {
                    permision = true;
                } else if (approverStatus && closureUserStatus) {
                    permision = true;
                } else if (toBeFixedStatus && closureUserStatus) {
                    permision = true;
                } else if (approverStatus && toBeFixedStatus) {
                    permision = true;
                } else if (approverStatus) {
                    permision = true;
                } else if (toBeFixedStatus) {
                    permision = true;
                } else if (closureUserStatus) {
                    permision = true;
                }
            }
            if (currentStatus == 3) {
                if (toBeFixedStatus) {
                    permision = true;
                }
            }
            if (currentStatus == 4) {
                if (toBeFixedStatus && closureUserStatus) {
                    permision = true;
                } else if (closureUserStatus) {
                    permision = true;
                } else if (toBeFixedStatus) {
                    permision = true;
                }
            }
            if (currentStatus == 5) {
                permision = closureUserStatus ? true : permision;
            }


            // The status screen receives the description, current status, NCR id and the three
            // role flags; any refused user, whether or not they hold a role on the NCR, sees the
            // same not-authorized toast.
            if (permision) {
                Intent iq = new Intent(NcrListActivity.this, NcrStatusActivity.class);
                iq.putExtra("Description", description);
                iq.putExtra("CurrentStatus", currentStatus);
                iq.putExtra("NcrId", ncrId);
                iq.putExtra("isApprover", approverStatus);
                iq.putExtra("isToBeFixedBy", toBeFixedStatus);
                iq.putExtra("isAuthorizeClosure", closureUserStatus);
                startActivity(iq);
            } else if(otherUser){
                commonService.showToast(getString(R.string.Str_You_Are_Not_Authorized_to_update_The_Status), NcrListActivity.this);
            } else {
                commonService.showToast(getString(R.string.Str_You_Are_Not_Authorized_to_update_The_Status), NcrListActivity.this);
            }
        } catch (Exception e) {
            Log.d(TAG, "ncrDetailResponse: " + e.getMessage());
        }
    }

    @Override
    public void ncrDetailError(String message) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "ncrDetailError: " + e.getMessage());
        }
    }

    /**
     * Unlike remove and close, the list is reloaded only when at least one item succeeded and none
     * failed. If any item failed, the error dialog shows and the selection and action mode stay as
     * they are, so the user can still act on them.
     */
    @Override
    public void ncrStatusUpdateResponse(ProcessResponse response) {
        try {
            pd.dismiss();
            Boolean isApproved = false;
            Boolean isError = false;
            String message = "";
            for (int p = 0; p < response.getProcessDetails().size(); p++) {
                // Failures are matched to selected items by index, in the order the batch was
                // sent.
                if (response.getProcessDetails().get(p).getProcessStatus() == -1) {
                    message = message + "<br><u><b>" + selectList.get(p).getREF_NO() + "</b></u><br>" + response.getProcessDetails().get(p).getErrorDetails().get(0).getErrorMsg() + "<br>";
                } else if (response.getProcessDetails().get(p).getProcessStatus() == 1) {
                    isApproved = true;
                }
            }
            if (!message.equalsIgnoreCase("")) {
                new CustomHtmlDialog(NcrListActivity.this, message).show();
                isError = true;
            }
            if (isApproved && !isError) {
                selectList.clear();
                if (actionMode != null) {
                    searchview.setQuery("", false);
                    searchview.setIconified(true);
                    actionMode.finish();
                }
                commonService.showToast(getString(R.string.Str_Approved_Successfully), NcrListActivity.this);
                ncrCustomClassListList.clear();
                ncrAdapter = null;
                ncrListPresenter = new NcrListPresenter(NcrListActivity.this);
                ncrListPresenter.getNcrList(Integer.parseInt(order_id), status, originId, ncrStatus, property, "");
                pd.show();
            }
        } catch (Exception e) {
            Log.d(TAG, "ncrStatusUpdateResponse: " + e.getMessage());
        }
    }

    /**
     * Same handling as removal: failures go into one HTML dialog, and any success, even alongside
     * failures, clears the selection and reloads the list.
     */
    @Override
    public void ncrStatusCloseResponse(ProcessResponse response) {
        try {
            pd.dismiss();
            Boolean isClosed = false;
            String message = "";
            for (int p = 0; p < response.getProcessDetails().size(); p++) {
                if (response.getProcessDetails().get(p).getProcessStatus() == -1) {
                    message = message + "<br><b><u>" + selectList.get(p).getREF_NO() + "</u></b><br>" + response.getProcessDetails().get(p).getErrorDetails().get(0).getErrorMsg() + "<br>";
                }
                if (response.getProcessDetails().get(p).getProcessStatus() == 1) {
                    isClosed = true;
                }
            }
            if (!message.equalsIgnoreCase("")) {
                new CustomHtmlDialog(NcrListActivity.this, message).show();
            }
            if (isClosed) {
                selectList.clear();
                if (actionMode != null) {
                    searchview.setQuery("", false);
                    searchview.setIconified(true);
                    actionMode.finish();
                }
                commonService.showToast(getString(R.string.Str_Closed_Successfully), NcrListActivity.this);
                ncrCustomClassListList.clear();
                ncrAdapter = null;
                ncrListPresenter = new NcrListPresenter(NcrListActivity.this);
                ncrListPresenter.getNcrList(Integer.parseInt(order_id), status, originId, ncrStatus, property, "");
                pd.show();
            }
        } catch (Exception e) {
            Log.d(TAG, "ncrStatusCloseResponse: " + e.getMessage());
        }
    }

    @Override
    public void ncrStatusProcessError(String message) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "issueStatusProcessError: " + e.getMessage());
        }
    }

    /**
     * Called after each adapter rebuild; the listener reads the ncrAdapter field on each
     * keystroke, so it always filters the current adapter and does nothing while the field is
     * null. The query is lowercased because the filter compares it with lowercased descriptions;
     * returning false on submit leaves the submit to SearchView.
     */
    private void search(SearchView searchView) {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                if (ncrAdapter != null) {
                    ncrAdapter.getFilter().filter(s.toLowerCase());
                }
                return true;
            }
        });
    }


    /**
     * Holds the full list and a filtered view of it; mfilteredList starts as the very same list
     * and is replaced by publishResults. All binding and clicks read mfilteredList, so positions
     * refer to the filtered order, while tick and expand state live on the item objects shared by
     * both lists.
     */
    public class NcrAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
        List<NcrCustomClassList> ncrCustomClassListList;
        List<NcrCustomClassList> mfilteredList;
        private Filter mFilter;

        public NcrAdapter(List<NcrCustomClassList> ncrCustomClassListList) {
            this.ncrCustomClassListList = ncrCustomClassListList;
            this.mfilteredList = ncrCustomClassListList;
        }

        /**
         * Unticks every item in the current filtered view and redraws; items filtered out keep
         * their tick marks.
         */
        public void clearSelections() {
            try {

                for (int i = 0, size = mfilteredList.size(); i < size; i++) {
                    mfilteredList.get(i).setTiclMark(false);
                }
                notifyDataSetChanged();
            } catch (Exception e) {
                Log.d("e", e.toString());
            }

        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflaterAndroid = LayoutInflater.from(NcrListActivity.this);
            View view = layoutInflaterAndroid.inflate(R.layout.item_ncr_row, parent, false);
            return new NcrHolder(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            try {
                final NcrHolder ncrHolder = (NcrHolder) holder;
                String letter;
                Boolean notification = false;
                Boolean attachment = false;
                Boolean images = false;

                // Each indicator icon is hidden only when its flag is present and off; a null flag
                // leaves the icon as inflated. The whole icon row is hidden when no flag is on;
                // for example, a null NOTIFICATION_STATUS with IS_FILE_ATTACHED 1 hides nothing,
                // since attachment is true.
                if (mfilteredList.get(position).getNOTIFICATION_STATUS() != null) {
                    if (mfilteredList.get(position).getNOTIFICATION_STATUS() == 1) {
                        notification = true;
                    } else {
                        ncrHolder.img_tick.setVisibility(View.GONE);
                    }
                }
                if (mfilteredList.get(position).getIS_FILE_ATTACHED() != null) {
                    if (mfilteredList.get(position).getIS_FILE_ATTACHED() == 1) {
                        attachment = true;
                    } else {
                        ncrHolder.img_attch.setVisibility(View.GONE);
                    }
                }
                if (mfilteredList.get(position).getOPEN_IMAGE_COUNT() != null) {
                    if (mfilteredList.get(position).getOPEN_IMAGE_COUNT() > 0) {
                        images = true;
                    } else {
                        ncrHolder.img_image.setVisibility(View.GONE);
                    }
                }
                if (!notification && !attachment && !images) {
                    ncrHolder.linear_icons.setVisibility(View.GONE);
                }
                // A holder marked non-recyclable is not put back in the pool for another row,
                // which the position-capturing listeners below and the one-way GONE settings above
                // depend on.
                ncrHolder.setIsRecyclable(false);
                ncrHolder.expandableLayout.setInRecyclerView(true);
                // Expansion follows the item's stored state, and expanded rows use the selection
                // background, so a row drawn again after scrolling or filtering looks as it did.
                ncrHolder.expandableLayout.setExpanded(mfilteredList.get(position).getExpandState());
                if (mfilteredList.get(position).getExpandState()) {
                    ncrHolder.ncr_list_linear_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                } else {
                    ncrHolder.ncr_list_linear_layout.setBackgroundColor(Color.WHITE);
                }
                ncrHolder.points_ncr_number.setText(mfilteredList.get(position).getREF_NO());

                ncrHolder.points_ncr_desc.setText(mfilteredList.get(position).getDESCRIPTION());
                ncrHolder.ncr_list_number.setText(mfilteredList.get(position).getREF_NO());
                ncrHolder.ncr_list_description.setText(mfilteredList.get(position).getDESCRIPTION());
                // Dates pass through removeUnwantedLetterDate and then convertTo12HourFormat; a
                // null target date leaves that field with its layout text.
                ncrHolder.ncr_list_created_date.setText(commonService.convertTo12HourFormat(commonService.removeUnwantedLetterDate(mfilteredList.get(position).getCREATED_ON())));
                if (mfilteredList.get(position).getTARGET_DATE() != null) {
                    ncrHolder.ncr_list_target_date.setText(commonService.convertTo12HourFormat(commonService.removeUnwantedLetterDate(mfilteredList.get(position).getTARGET_DATE())));
                }
                ncrHolder.ncr_list_area.setText(mfilteredList.get(position).getAREA_CODE());
                ncrHolder.ncr_list_area_description.setText(mfilteredList.get(position).getAREA_DESCRIPTION());
                ncrHolder.ncr_list_to_be_fixed_by.setText(mfilteredList.get(position).getRESOLVE_USER());
                //        roles
                if (sharedpreferences.getString("myNcrCheckd", "").equalsIgnoreCase("true")) {
                    ncrHolder.ncr_list_roles_linear.setVisibility(View.VISIBLE);
                    ncrHolder.ncr_list_roles.setText(mfilteredList.get(position).getROLES());
                }

                // The icon letter is the first character of the description; an empty or null
                // description throws here, and the catch then leaves the rest of the row unbound.
                letter = mfilteredList.get(position).getDESCRIPTION().substring(0, 1);
                ncrHolder.letter = letter;
                // A color index from 0 to 10 is drawn on every bind but stored only when the item
                // has none, so each item keeps one color across rebinds; colorsList must therefore
                // hold at least eleven entries.
                final Random rnd = new Random();
                int randomIndex = rnd.nextInt(11);
                if (mfilteredList.get(position).getColor() == null) {
                    mfilteredList.get(position).setColor(randomIndex);
                }
                // The status label is chosen by comparing NCR_STATUS with each SnagStatus value; a
                // status that matches none keeps the layout's text.
                if (mfilteredList.get(position).getNCR_STATUS() == EnumeratorValues.SnagStatus.Created.getSnagStatus()) {
                    ncrHolder.points_ncr_status.setText(getString(R.string.Str_Created));
                    ncrHolder.ncr_list_status.setText(getString(R.string.Str_Created));
                }
                if (mfilteredList.get(position).getNCR_STATUS() == EnumeratorValues.SnagStatus.Open.getSnagStatus()) {
                    ncrHolder.points_ncr_status.setText(getString(R.string.Str_Open));
                    ncrHolder.ncr_list_status.setText(getString(R.string.Str_Open));
                }
                if (mfilteredList.get(position).getNCR_STATUS() == EnumeratorValues.SnagStatus.WorkInProgress.getSnagStatus()) {
                    ncrHolder.points_ncr_status.setText(getString(R.string.Str_Work_In_Progress));
                    ncrHolder.ncr_list_status.setText(getString(R.string.Str_Work_In_Progress));
                }
                if (mfilteredList.get(position).getNCR_STATUS() == EnumeratorValues.SnagStatus.Completed.getSnagStatus()) {
                    ncrHolder.points_ncr_status.setText(getString(R.string.Str_Completed));
                    ncrHolder.ncr_list_status.setText(getString(R.string.Str_Completed));
                }
                if (mfilteredList.get(position).getNCR_STATUS() == EnumeratorValues.SnagStatus.Closed.getSnagStatus()) {
                    ncrHolder.points_ncr_status.setText(getString(R.string.Str_Closed));
                    ncrHolder.ncr_list_status.setText(getString(R.string.Str_Closed));
                }
                if (mfilteredList.get(position).getNCR_STATUS() == EnumeratorValues.SnagStatus.Cancelled.getSnagStatus()) {
                    ncrHolder.points_ncr_status.setText(getString(R.string.Str_Cancelled));
                    ncrHolder.ncr_list_status.setText(getString(R.string.Str_Cancelled));
                }

                // Keeps the item's expand state and the arrow angle in step with the layout; on
                // close a ticked row keeps the selection background, otherwise it turns white.
                ncrHolder.expandableLayout.setListener(new ExpandableLayoutListenerAdapter() {
                    @Override
                    public void onPreOpen() {
                        ncrHolder.ncr_list_linear_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                        changeRotate(ncrHolder.update_status_btn, 0f, 180f).start();
                        mfilteredList.get(position).setExpandState(true);

                    }

                    @Override
                    public void onPreClose() {
                        if (mfilteredList.get(position).getTickMark()) {
                            ncrHolder.ncr_list_linear_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                            changeRotate(ncrHolder.update_status_btn, 180f, 0f).start();
                            mfilteredList.get(position).setExpandState(false);

                        } else {
                            ncrHolder.ncr_list_linear_layout.setBackgroundColor(Color.WHITE);
                            changeRotate(ncrHolder.update_status_btn, 180f, 0f).start();
                            mfilteredList.get(position).setExpandState(false);

                        }
                    }
                });

                // The arrow starts at 180 degrees for expanded rows, so the next toggle animates
                // from the matching angle.
                ncrHolder.update_status_btn.setRotation(mfilteredList.get(position).getExpandState() ? 180f : 0f);
                ncrHolder.update_status_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ncrHolder.expandableLayout.toggle();
                    }
                });

                // Stores the row's description, status and id in activity fields and then requests
                // the NCR details; ncrDetailResponse uses those fields to decide whether the
                // status screen may open.
                ncrHolder.btn_ncr_list_status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        description = mfilteredList.get(position).getDESCRIPTION();
                        currentStatus = mfilteredList.get(position).getNCR_STATUS();
                        ncrId = mfilteredList.get(position).getNCR_ID();
                        updateSelectionPosition = mfilteredList.get(position).getNCR_ID();
                        new NcrEdittab1Presner(NcrListActivity.this).getNcrDetails(mfilteredList.get(position).getNCR_ID(), "");
                        pd.show();
                    }
                });

                // Opening a row for editing is blocked while any item is ticked, so taps during
                // selection do nothing. The values go both into preferences under the defect ncr
                // keys and into the intent; ncr_Status carries the row's status and ncr_Status_new
                // the screen's status filter, and this activity finishes.
                ncrHolder.ncr_list_linear_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectList.size() == 0) {
                            pd.show();
                            editor = sharedpreferences.edit();
                            editor.putString("defect ncr order id", order_id);
                            editor.putString("defect ncr project number", project_number);
                            editor.putString("defect ncr project description", project_description);
                            editor.putInt("defect ncr id", mfilteredList.get(position).getNCR_ID());
                            editor.putInt("defect ncr origin id", originId);
                            editor.putInt("defect ncr snag status new", ncrStatus);
                            editor.putInt("defect ncr snag status", mfilteredList.get(position).getNCR_STATUS());
                            editor.putString("defect ncr property", property);
                            editor.apply();
                            startActivity(new Intent(NcrListActivity.this, NcrEditActivity.class)
                                    .putExtra("order_id", order_id)
                                    .putExtra("project_number", project_number)
                                    .putExtra("project_description", project_description)
                                    .putExtra("ncr_id", mfilteredList.get(position).getNCR_ID())
                                    .putExtra("origin_id", originId)
                                    .putExtra("ncr_Status", mfilteredList.get(position).getNCR_STATUS())
                                    .putExtra("ncr_Status_new", ncrStatus)
                                    .putExtra("ncr_Property", property));
                            overridePendingTransition(R.anim.enter, R.anim.exit);
                            finish();
                        }
                    }
                });


                //Check for selected items
                if (mfilteredList.get(position).getTickMark()) {
                    // A ticked row draws the tick text on its stored color and uses the selection
                    // background; other rows draw the description letter.
                    TextDrawable drawable = TextDrawable.builder().beginConfig()
                            .bold()
                            .toUpperCase()
                            .endConfig()
                            .buildRound(getResources().getString(R.string.ic_tick), Color.parseColor(colors.get(mfilteredList.get(position).getColor())));
                    ncrHolder.letter = getResources().getString(R.string.ic_tick);
                    ncrHolder.ncr_list_item_icon.setImageDrawable(drawable);
                    ncrHolder.ncr_list_linear_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                } else if (mfilteredList.get(position).getTickMark()) {
                    TextDrawable drawable = TextDrawable.builder().beginConfig()
                            .bold()
                            .toUpperCase()
                            .endConfig()
                            .buildRound(letter, Color.parseColor(colors.get(mfilteredList.get(position).getColor())));
                    ncrHolder.ncr_list_item_icon.setImageDrawable(drawable);
                } else {
                    TextDrawable drawable = TextDrawable.builder().beginConfig()
                            .bold()
                            .toUpperCase()
                            .endConfig()
                            .buildRound(letter, Color.parseColor(colors.get(mfilteredList.get(position).getColor())));
                    ncrHolder.ncr_list_item_icon.setImageDrawable(drawable);
                }
                ncrHolder.ncr_list_item_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ncrHolder.letter holds the tick text while selected and the description
                        // initial otherwise. The model's tick mark decides whether the row is
                        // currently selected.
                        if (mfilteredList.get(position).getTickMark()) {
                            // Unticking restores the letter, flips the icon back and takes the
                            // item out of selectList by NCR_ID match, not by object identity.
                            String letter = mfilteredList.get(position).getDESCRIPTION().substring(0, 1);
                            ncrHolder.letter = letter;
                            mfilteredList.get(position).setTiclMark(false);
                            List_icon_rotate(ncrHolder.ncr_list_item_icon, 360f, 0f, ncrHolder.ncr_list_linear_layout, 0, letter, position);
                            selectionCount--;
                            for (int i = 0; i < selectList.size(); i++) {
                                if (selectList.get(i).getNCR_ID().equals(mfilteredList.get(position).getNCR_ID())) {
                                    // Only the first matching entry is replaced by a placeholder
                                    // before the loop stops, so the other selected items keep
                                    // their order.
                                    selectList.remove(i);
                                    selectList.add(i, null);
                                    break;
                                }

                            }
                            // drop the placeholder left in place of the deselected item
                            while (selectList.remove(null)) ;
                        } else {
                            // Ticking appends the item to selectList, so the list keeps tick
                            // order, which is the order the batch actions send.
                            List_icon_rotate(ncrHolder.ncr_list_item_icon, 0f, 360f, ncrHolder.ncr_list_linear_layout, 1, getResources().getString(R.string.ic_tick), position);
                            mfilteredList.get(position).setTiclMark(true);
                            ncrHolder.letter = getResources().getString(R.string.ic_tick);
                            selectionCount++;
                            selectList.add(mfilteredList.get(position));

                        }
                        // Action mode starts on the first tick and its title shows the count, for
                        // example 3 followed by the title string; when the count falls to 0 the
                        // mode is finished and onDestroyActionMode resets the rest.
                        if (selectionCount > 0) {
                            if (!actionModeStatus) {
                                actionMode = startActionMode(callback);
                                actionModeStatus = true;
                            }
                            actionMode.setTitle(selectionCount + " " + getResources().getString(R.string.Str_Actionbar_title));
                        } else {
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
         * Builds, without starting, a 50 ms rotation of the expand arrow between two angles;
         * callers call start() themselves. On failure it logs and returns null.
         */
        private ObjectAnimator changeRotate(final RelativeLayout ncr_list_linear_layout, float st, float end) {
            try {
                ObjectAnimator flipAnimator = ObjectAnimator.ofFloat(ncr_list_linear_layout, "rotation", st, end);
                flipAnimator.setDuration(50);
                flipAnimator.setInterpolator(Utils.createInterpolator(8));
                return flipAnimator;
            } catch (Exception e) {
                Log.d("e", e.toString());
                return null;
            }
        }

        /**
         * Flips the icon around its vertical axis over 500 ms and swaps in a drawable with the
         * given text only when the flip ends. i equal to 1 means the row was just ticked and
         * always gets the selection background; otherwise the background follows the expand state.
         */
        private void List_icon_rotate(final ImageView imageView, float st, float end, final LinearLayout linearLayout, final int i, final String letter, final int position) {
            try {
                ObjectAnimator flipAnimator = ObjectAnimator.ofFloat(imageView, "rotationY", st, end);
                flipAnimator.setDuration(500);
                flipAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                flipAnimator.start();
                if (i == 1) {
                    linearLayout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                } else {
                    if (mfilteredList.get(position).getExpandState()) {
                        linearLayout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                    } else {
                        linearLayout.setBackgroundColor(Color.WHITE);
                    }
                }

                flipAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        TextDrawable drawable = TextDrawable.builder().beginConfig()
                                .bold()
                                .toUpperCase()
                                .endConfig()
                                .buildRound(letter, Color.parseColor(colors.get(mfilteredList.get(position).getColor())));
                        imageView.setImageDrawable(drawable);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
            } catch (Exception e) {
                Log.d("e", e.toString());
            }
        }

        @Override
        public int getItemCount() {
            // Counts the filtered list, so the recycler shows only matching rows.
            return mfilteredList.size();
        }

        @Override
        public Filter getFilter() {
            // The filter is built once and reused. performFiltering runs on the Filter's worker
            // thread and only reads the full list; publishResults runs on the UI thread and swaps
            // mfilteredList.
            if (mFilter != null) {
                return mFilter;
            }
            mFilter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence charSequence) {
                    String charString = charSequence.toString();

                    List<NcrCustomClassList> results;
                    // An empty query returns the full list itself, not a copy; otherwise each
                    // description is lowercased and must contain the query, so "crack" matches
                    // "Wall Crack near door".
                    if (charString.isEmpty()) {
                        results = ncrCustomClassListList;
                    } else {

                        ArrayList<NcrCustomClassList> filteredList = new ArrayList<>();

                        for (NcrCustomClassList custom : ncrCustomClassListList) {
                            if (custom.getDESCRIPTION().toLowerCase().contains(charString)) {
                                filteredList.add(custom);
                            }
                        }
                        results = filteredList;
                    }
                    FilterResults filterResults = new FilterResults();
                    filterResults.values = results;
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence s, FilterResults filterResults) {
                    // Outside action mode each new result clears the ticks; during action mode
                    // they are kept so that filtering does not lose the selection. An empty result
                    // hides the recycler and shows the no-data panel.
                    mfilteredList = (ArrayList<NcrCustomClassList>) filterResults.values;
                    if (!actionModeStatus) {
                        clearSelections();
                    }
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
    }

    /**
     * Holds one row's views; letter tracks the text shown on the round icon, which is the tick
     * text while the row is selected.
     */
    public class NcrHolder extends RecyclerView.ViewHolder {
        TextView points_ncr_desc;
        public String letter;
        TextView points_ncr_status;
        TextView ncr_list_number;
        TextView ncr_list_description;
        TextView ncr_list_status;
        TextView ncr_list_created_date;
        TextView ncr_list_target_date;
        TextView ncr_list_area;
        TextView ncr_list_area_description;
        TextView ncr_list_to_be_fixed_by;
        ImageView ncr_list_item_icon;
        RelativeLayout btn_ncr_list_status;
        RelativeLayout update_status_btn;
        LinearLayout linear_row_parent_ncr_list;
        LinearLayout ncr_list_linear_layout;
        ExpandableLinearLayout expandableLayout;
        ImageView img_image, img_attch, img_tick;
        LinearLayout linear_icons, ncr_list_roles_linear;
        TextView ncr_list_roles;
        TextView points_ncr_number;

        public NcrHolder(View itemView) {
            super(itemView);
            points_ncr_desc = itemView.findViewById(R.id.points_ncr_desc);
            points_ncr_status = itemView.findViewById(R.id.points_ncr_status);
            ncr_list_number = itemView.findViewById(R.id.ncr_list_number);
            ncr_list_description = itemView.findViewById(R.id.ncr_list_description);
            ncr_list_status = itemView.findViewById(R.id.ncr_list_status);
            ncr_list_created_date = itemView.findViewById(R.id.ncr_list_created_date);
            ncr_list_target_date = itemView.findViewById(R.id.ncr_list_target_date);
            ncr_list_area = itemView.findViewById(R.id.ncr_list_area);
            ncr_list_area_description = itemView.findViewById(R.id.ncr_list_area_description);
            ncr_list_to_be_fixed_by = itemView.findViewById(R.id.ncr_list_to_be_fixed_by);
            ncr_list_item_icon = itemView.findViewById(R.id.ncr_list_item_icon);
            btn_ncr_list_status = itemView.findViewById(R.id.btn_ncr_list_status);
            update_status_btn = itemView.findViewById(R.id.update_status_btn);
            linear_row_parent_ncr_list = itemView.findViewById(R.id.linear_row_parent_ncr_list);
            ncr_list_linear_layout = itemView.findViewById(R.id.ncr_list_linear_layout);
            expandableLayout = itemView.findViewById(R.id.expandableLayout);
            img_image = itemView.findViewById(R.id.img_image);
            img_attch = itemView.findViewById(R.id.img_attch);
            img_tick = itemView.findViewById(R.id.img_tick);
            linear_icons = itemView.findViewById(R.id.linear_icons);
            ncr_list_roles_linear = itemView.findViewById(R.id.ncr_list_roles_linear);
            ncr_list_roles = itemView.findViewById(R.id.ncr_list_roles);
            points_ncr_number = itemView.findViewById(R.id.points_ncr_number);
        }
    }

    //   -------------------------------  actionmode   -------------------------------------------------
    class MyActionModeCallback implements ActionMode.Callback {
        /**
         * Locking the drawer closed keeps the navigation drawer from opening during selection;
         * onDestroyActionMode unlocks it.
         */
        @Override
        public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
            actionMode.getMenuInflater().inflate(R.menu.ncr_list_action_bar_menu, menu);
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
            // Returning false tells the framework the menu was not changed.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode actionMode, MenuItem item) {
            try {
                switch (item.getItemId()) {
                    case R.id.actionbar_Approve:
                        if (commonService.checkConnection()) {
                            Boolean isCreated = true;
                            // Approve is sent only when every selected item has Created status; a
                            // single item in any other status blocks the whole batch with a
                            // dialog.
                            for (int i = 0; i < selectList.size(); i++) {
                                if (selectList.get(i).getNCR_STATUS() != EnumeratorValues.SnagStatus.Created.getSnagStatus()) {
                                    isCreated = false;
                                }
                            }
                            if (isCreated) {
                                ncrListPresenter = new NcrListPresenter(NcrListActivity.this);
                                ncrListPresenter.getUpdateNcrStatusApprove(selectList, "Approve");
                                pd.show();
                            } else {
                                new CommonDialog(NcrListActivity.this, "Some of the selected Non Conformances are already approved. Select Non Conformances in created status.").show();
                            }
                        }
                        break;
                    case R.id.actionbar_Notify:
                        if (commonService.checkConnection()) {
                            ncrListPresenter = new NcrListPresenter(NcrListActivity.this);
                            ncrListPresenter.notifyNcrs(selectList);
                            pd.show();
                        }
                        break;

                    case R.id.actionbar_close:

                        if (commonService.checkConnection()) {
                            // The selection is handed to the close screen as JSON in preferences
                            // under selectListDefectAndNcr, not in the intent; only the source and
                            // property travel as extras.
                            editor = sharedpreferences.edit();
                            String selectIssueList = new Gson().toJson(selectList);
                            editor.putString("selectListDefectAndNcr", selectIssueList);
                            editor.apply();
                            startActivity(new Intent(NcrListActivity.this, CloseDefectActivity.class)
                                    .putExtra("From", "Ncr")
                                    .putExtra("Property", property));
                        }
                        break;
                    case R.id.actionbar_delete:
                        if (commonService.checkConnection()) {
                            // Deletion asks for confirmation first; on Yes the remove request is
                            // sent and the search box is cleared and collapsed, which also resets
                            // the filter.
                            AlertDialog.Builder builder = new AlertDialog.Builder(
                                    NcrListActivity.this);
                            builder.setMessage(getString(R.string.Str_Do_You_Want_To_Remove_The_Selected_Items));
                            builder.setCancelable(true);
                            builder.setPositiveButton(R.string.Str_Yes,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int id) {
                                            ncrListPresenter = new NcrListPresenter(NcrListActivity.this);
                                            ncrListPresenter.removeNcrList(selectList);
                                            pd.show();
                                            searchview.setQuery("", false);
                                            searchview.setIconified(true);
                                        }
                                    });

                            builder.setNegativeButton(R.string.Str_No,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int id) {
                                            // Cancelling only closes the dialog; the selection and
                                            // action mode stay as they were.
                                            dialog.cancel();
                                        }
                                    });

                            AlertDialog alertDialogBuilder = builder.create();
                            alertDialogBuilder.show();

                        }
                        break;
                }
                return false;
            } catch (Exception e) {
                Log.d("e", e.toString());
                return false;
            }
        }

        @Override
        public void onDestroyActionMode(ActionMode actionMode) {
            try {
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                actionModeStatus = false;
                if (selectionCount != 0) {
                    ncrAdapter.clearSelections();

                }
                selectionCount = 0;
                selectList.clear();

            } catch (Exception e) {
                Log.d("e", e.toString());

            }
        }
    }

//   -------------------------------  end of actionmode  -------------------------------------------------


}
