/*
 * Shows the issues of one project order in a RecyclerView, lets the user search them by
 * description, tick several rows to act on them together, and opens the edit, create and status
 * screens. Order and filter values arrive as intent extras and are sent with every getIssueList
 * request, and each list response rebuilds an IssueAdapter over the parsed rows. Ticking row
 * avatars fills selectList and starts an action mode whose menu approves, notifies, closes or
 * deletes the selected issues; the matching response callbacks clear the selection and, on
 * success, reload the list. EventBus events and regained connectivity trigger the same reload, and
 * the progress dialog is shown before each request and dismissed in each callback.
 */
package com.app.wrench.smartprojectipms;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.customDataClasses.IssueDetails.IssueClosureUsers;
import com.app.wrench.smartprojectipms.customDataClasses.IssueDetails.IssueHeaderCustom;
import com.app.wrench.smartprojectipms.customDataClasses.IssueDetails.IssueResolveUsers;
import com.app.wrench.smartprojectipms.customDataClasses.SnagStatusClass;
import com.app.wrench.smartprojectipms.customDataClasses.issueListPage.IssueCustomClassList;
import com.app.wrench.smartprojectipms.event.DefectsStatusUpdationEvent;
import com.app.wrench.smartprojectipms.event.MessageEvent;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessResponse;
import com.app.wrench.smartprojectipms.model.Security.CheckSecurityResponse;
import com.app.wrench.smartprojectipms.presenter.IssueEdittab1Presenter;
import com.app.wrench.smartprojectipms.presenter.IssueListPresenter;
import com.app.wrench.smartprojectipms.presenter.SecurityPresenter;
import com.app.wrench.smartprojectipms.view.IssueListView;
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
 * Acts as its own IssueListView, so every presenter built with this activity can report back to
 * the callback methods below, and as the connectivity listener whose changes reach showSnack.
 */
public class IssueListActivity extends BaseActivityNavigation implements ConnectivityReceiver.ConnectivityReceiverListener, IssueListView {
    TextView itemlist_tv;
    RecyclerView item_list_recycler_view;
    RelativeLayout rl_search;
    ScrollView ln_nodata;
    /**
     * Progress overlay shown right after each server request is sent and dismissed first thing in
     * every response and error callback.
     */
    TransparentProgressDialog pd;
    private static final String TAG = "IssueListActivity";
    /**
     * Copied from the intent extras in onCreate. order_id stays a string and is parsed with
     * Integer.parseInt for every list and security request, so a missing or non-numeric value
     * makes those calls throw inside their try blocks and nothing loads.
     */
    String order_id, project_number, project_description;
    LinearLayoutManager layoutManager;
    MyActionModeCallback callback;
    IssueAdapter issueAdapter;
    Bundle bundle;
    CommonService commonService;
    ConnectivityReceiver connectivityReceiver;
    /**
     * The lost-connection snackbar and its text view, kept so the reconnect branch of showSnack
     * can restyle and dismiss the same snackbar that went up when the connection dropped.
     */
    Snackbar snackbar = null;
    TextView textViewSnackBar = null;
    ActionBar actionbar;
    SearchView searchview;
    FloatingActionButton fab_create_issue;
    SecurityPresenter securityPresenter;
    IssueListPresenter issueListPresenter;
    /**
     * Rows of the last loaded response. The adapter is built over this same list object, so
     * clearing it here also empties what the adapter holds.
     */
    List<IssueCustomClassList> issueCustomClassListList;
    /**
     * Issues the user has ticked, in tick order. The action-mode menu sends this list to the
     * presenter, and the process responses read it by index to label each failure with its
     * reference number.
     */
    List<IssueCustomClassList> selectList;
    List<String> colors;
    /**
     * Count of ticked rows, kept in step with selectList; it drives the action-mode title and
     * decides when the mode ends.
     */
    int selectionCount = 0;
    /**
     * Filters from the extras, passed unchanged into each getIssueList call and into the edit
     * screen; Bundle.getInt yields 0 when the key is absent.
     */
    Integer originId;
    Integer issueStatus;
    /**
     * True while the contextual action mode is open. While it is true, searching or closing the
     * search leaves tick marks in place so the selection survives filtering.
     */
    Boolean actionModeStatus = false;
    /**
     * Passed as the second argument of every getIssueList call; nothing in this class changes it
     * from 0.
     */
    int status = 0;
    /**
     * Holds the last started action mode; finishing the mode does not clear this reference.
     */
    ActionMode actionMode;
    /**
     * Captured from a row when its status button is pressed and read back in issueDetailsResponse,
     * which uses them to check authorisation and to fill the status screen's extras.
     */
    String description;
    Integer currentStatus, issueId;

    SharedPreferences.Editor editor;
    public static final String mypreference = "mypref";
    /**
     * Opened in onCreate; supplies the logged-in user id and the roles switch read while binding
     * rows, and is written with the context handed to other screens.
     */
    SharedPreferences sharedpreferences;

    ArrayList<SnagStatusClass> issueStatusClassList;

    Integer updateSelectionPosition = -1;

    /**
     * Reads the extras and builds the screen. Any exception, including a missing action bar, is
     * logged and leaves the screen without views wired or a list request sent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issue_list);
        try {
            actionbar = getSupportActionBar();
            actionbar.setDisplayHomeAsUpEnabled(true);
            sharedpreferences = getSharedPreferences(mypreference, Context.MODE_PRIVATE);
            commonService = new CommonService();
            connectivityReceiver = new ConnectivityReceiver();
            pd = new TransparentProgressDialog(this);
            pd.dismiss();
            // The extras are read only when a bundle is present; otherwise the fields stay null
            // and initViews fails at Integer.parseInt, logging the error without loading any list.
            bundle = getIntent().getExtras();
            if (bundle != null) {
                order_id = bundle.getString("order_id");
                project_number = bundle.getString("project_number");
                project_description = bundle.getString("project_description");
                originId = bundle.getInt("origin_id");
                issueStatus = bundle.getInt("issue_Status");
            }
            initViews();
        } catch (Exception e) {
            Log.d(TAG, "onCreate: " + e.getMessage());
        }
    }

    /**
     * Binds the views, wires the search controls, creates the lists and the action-mode callback,
     * sends the first list request and wires the create button. The lists must exist before the
     * request goes out, because the response callback reads and replaces them.
     */
    private void initViews() {
        try {
            rl_search = findViewById(R.id.rl_search);
            itemlist_tv = findViewById(R.id.itemlist_tv);
            fab_create_issue = findViewById(R.id.fab_create_issue);
            searchview = findViewById(R.id.search);
            item_list_recycler_view = findViewById(R.id.item_list_recycler_view);
            ln_nodata = findViewById(R.id.ln_nodata);

            layoutManager = new LinearLayoutManager(IssueListActivity.this);
            item_list_recycler_view.setLayoutManager(layoutManager);

            // Tapping the search bar area opens the search view only when online. Outside an
            // action mode it also unticks every shown row, so a fresh search does not carry stale
            // tick marks.
            rl_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (commonService.checkConnection()) {
                        searchview.setIconified(false);
                        if (!actionModeStatus) {
                            if (issueAdapter != null) {
                                issueAdapter.clearSelections();
                            }
                        }
                    }
                }
            });

            searchview.setQueryHint("Search...");

            // Looks up the SearchView's own close and search buttons by their appcompat ids to
            // replace their default click handling.
            View closeButton = searchview.findViewById(R.id.search_close_btn);
            View searchButton = searchview.findViewById(R.id.search_button);

            // The search icon only expands when online, so offline the view stays collapsed.
            searchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (commonService.checkConnection()) {
                        searchview.setIconified(false);
                    }
                }
            });
            // Empties the query without submitting it, which resets the adapter filter through the
            // text listener, and then collapses the view.
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    searchview.setQuery("", false);
                    searchview.setIconified(true);
                }
            });
            // Collapsing the search brings the project title back. Returning false leaves the
            // SearchView's default close behaviour in place.
            searchview.setOnCloseListener(new SearchView.OnCloseListener() {
                @Override
                public boolean onClose() {
                    itemlist_tv.setVisibility(View.VISIBLE);
                    if (!actionModeStatus && issueAdapter != null) {
                        issueAdapter.clearSelections();
                    }
                    return false;
                }
            });

            // Hides the project title while searching, but only when online, matching the other
            // search entry points.
            searchview.setOnSearchClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (commonService.checkConnection()) {
                        itemlist_tv.setVisibility(View.GONE);
                    }
                }
            });

            itemlist_tv.setText(project_description);
            // Colour strings for the round avatars. Each row stores a random index from 0 to 10
            // into this list, so the array needs at least eleven entries.
            colors = Arrays.asList(getResources().getStringArray(R.array.colorsList));
            colors = Arrays.asList(getResources().getStringArray(R.array.colorsList));

            issueCustomClassListList = new ArrayList<>();
            selectList = new ArrayList<>();

            issueStatusClassList = commonService.initializeStatus(this);
            //Multi ActionBar
            callback = new MyActionModeCallback();

            //call item list API
            issueListPresenter = new IssueListPresenter(IssueListActivity.this);
            // First load. The last argument is empty here; the DefectsStatusUpdationEvent handler
            // is the only caller that passes "Update Status".
            issueListPresenter.getIssueList(Integer.parseInt(order_id), status, originId, issueStatus, "");
            // Shown after the request is sent and kept up until a list callback dismisses it.
            pd.show();

            // Creating an issue first asks SecurityPresenter for a security value for this order;
            // the create screen opens only from issueSecurityResponse.
            fab_create_issue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (commonService.checkConnection()) {
                        securityPresenter = new SecurityPresenter(IssueListActivity.this);
                        securityPresenter.getSingleSecurityValue(70, Integer.parseInt(order_id), 0);
                        pd.show();
                    }
                }
            });

        } catch (Exception e) {
            Log.d(TAG, "initViews: " + e.getMessage());
        }
    }


    /**
     * super.onBackPressed runs first; then, when online, the count screen is started explicitly
     * with the same order extras before this screen finishes. Offline, only the default back
     * handling happens.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        try {
            if (commonService.checkConnection()) {
                Intent intent = new Intent(IssueListActivity.this, IssueStatusCountActivity.class);
                intent.putExtra("order_id", order_id);
                intent.putExtra("project_number", project_number);
                intent.putExtra("project_description", project_description);
                startActivity(intent);
                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                finish();
            }
        } catch (Exception e) {
            Log.d(TAG, "onBackPressed: d" + e.getMessage());
        }
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showSnack(isConnected);
    }

    /**
     * Keeps one snackbar for the lost-connection message. Going offline shows an indefinite
     * snackbar with red text; coming back online reuses that snackbar with the connected message,
     * dismisses it about one second later from a background thread, and reloads the list if none
     * was loaded yet. If the device never went offline while this screen showed, snackbar is null
     * and reconnection does nothing.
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
                        .make(findViewById(R.id.fab_create_issue), message, Snackbar.LENGTH_INDEFINITE);
                View sbView = snackbar.getView();
                textViewSnackBar = sbView.findViewById(R.id.snackbar_text);
                textViewSnackBar.setTextColor(color);
                snackbar.show();
            } else {
                if (snackbar == null) {
                    //do nothing
                } else {
                    snackbar.setText(message);
                    textViewSnackBar.setTextColor(color);
                    // A final copy so the anonymous thread dismisses the snackbar shown now, even
                    // if the field is later replaced by a newer one.
                    final Snackbar shownSnackbar = snackbar;
                    Thread thread = new Thread() {
                        @Override
                        public void run() {
                            try {
                                sleep(1000);
                                shownSnackbar.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    };
                    thread.start();

                    // Reloads only when no adapter exists or it holds no list, for example when
                    // the first request failed while offline; an already loaded list is kept as it
                    // is.
                    if (issueAdapter == null) {
                        pd.show();
                        issueListPresenter = new IssueListPresenter(IssueListActivity.this);
                        issueListPresenter.getIssueList(Integer.parseInt(order_id), status, originId, issueStatus, "");
                    } else if (issueAdapter.issueCustomClassListList == null) {
                        pd.show();
                        issueListPresenter = new IssueListPresenter(IssueListActivity.this);
                        issueListPresenter.getIssueList(Integer.parseInt(order_id), status, originId, issueStatus, "");
                    }
                }
            }

        } catch (Exception e) {
            Log.d("e", e.toString());
        }
    }

    /**
     * Registers for connectivity broadcasts each time the screen becomes visible. onPause
     * unregisters and drops the receiver, so a new one is created here after every pause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            MyApplication.getInstance().setConnectivityListener(this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            if (connectivityReceiver == null) {
                connectivityReceiver = new ConnectivityReceiver();
            }
            registerReceiver(connectivityReceiver, intentFilter);
        } catch (Exception e) {
        }
    }

    /**
     * Unregisters before super.onPause so broadcasts stop while hidden. Setting the field to null
     * prevents a second unregister, which Android rejects with an exception.
     */
    @Override
    protected void onPause() {
        try {
            if (connectivityReceiver != null) {
                unregisterReceiver(connectivityReceiver);
                connectivityReceiver = null;
            }
        } catch (Exception e) {
            Log.d("e", e.getMessage());
        }
        super.onPause();
    }

    /**
     * Registering delivers any sticky MessageEvent or DefectsStatusUpdationEvent posted while this
     * screen was stopped, which runs the reload handlers below.
     */
    @Override
    public void onStart() {
        super.onStart();
        // Register as a subscriber
        EventBus.getDefault().register(this);
    }

    /**
     * Removes both sticky events before unregistering, so an event already handled here is not
     * delivered again on the next onStart and does not cause a second reload.
     */
    @Override
    public void onStop() {

        DefectsStatusUpdationEvent stickyEventDF = EventBus.getDefault().removeStickyEvent(DefectsStatusUpdationEvent.class);
        if (stickyEventDF != null) {
            EventBus.getDefault().removeStickyEvent(stickyEventDF);
        }

        MessageEvent stickyEvent = EventBus.getDefault().removeStickyEvent(MessageEvent.class);
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }

        EventBus.getDefault().unregister(this);
        super.onStop();
    }


    // This method will be called when a MessageEvent is posted
    @SuppressLint("NewApi")
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {

        // A display value of "Success", in any case, adds a toast. In every case the selection is
        // dropped and the whole list is reloaded.
        if (messageEvent.getDisplayValue().equalsIgnoreCase("Success")) {
            commonService.showToast(getString(R.string.Str_Closed_Successfully), IssueListActivity.this);
        }
        // selectionCount is zeroed before the action mode is finished, so onDestroyActionMode
        // skips clearSelections; the old rows are discarded anyway by the clear and reload that
        // follow.
        selectList.clear();
        selectionCount = 0;
        if (actionMode != null) {
            searchview.setQuery("", false);
            searchview.setIconified(true);
            actionMode.finish();
        }
        // Clearing the shared list and nulling the adapter marks the data as not loaded, so
        // showSnack would also reload and typing in search does nothing until the new response
        // arrives.
        issueCustomClassListList.clear();
        issueAdapter = null;
        issueListPresenter = new IssueListPresenter(IssueListActivity.this);
        issueListPresenter.getIssueList(Integer.parseInt(order_id), status, originId, issueStatus, "");
        pd.show();
    }

    // This method will be called when a DefectsStatusUpdationEvent is posted (in the UI thread)
    @SuppressLint("NewApi")
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(DefectsStatusUpdationEvent defectsStatusUpdationEvent) {
        Log.d("Message", "" + defectsStatusUpdationEvent.getNewStatus());
        // Here finish runs before the counters are reset, so onDestroyActionMode still sees a
        // non-zero count and unticks the shown rows.
        if (actionMode != null) {
            actionMode.finish();
            selectList.clear();
            selectionCount = 0;
        }

        issueListPresenter = new IssueListPresenter(IssueListActivity.this);
        // Sends "Update Status" as the last argument; the current list and adapter stay in place
        // until the response replaces them.
        issueListPresenter.getIssueList(Integer.parseInt(order_id), status, originId, issueStatus, "Update Status");
        pd.show();
    }

    /**
     * Attaches the text listener to the given SearchView. Each keystroke lower-cases the text and
     * filters whichever adapter the issueAdapter field holds at that moment; while it is null,
     * typing changes nothing. Example: typing "Pump" filters with "pump", which matches a
     * description "Main PUMP leak" because performFiltering lower-cases each description.
     * Submitting returns false, leaving the SearchView's default submit handling.
     */
    private void search(SearchView searchView) {

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (issueAdapter != null) {
                    issueAdapter.getFilter().filter(newText.toLowerCase());
                }
                return true;
            }
        });
    }

    /**
     * Parses ISSUE_LIST into rows and replaces the adapter. When ISSUE_LIST is null the previous
     * list object is reused, which after a reload handler is the emptied list, so the no-data view
     * appears. The new adapter is unfiltered and starts with every row, and re-attaching the
     * search listener only replaces the same listener.
     */
    @Override
    public void issueListViewResponse(DataResponse response) {
        try {
            pd.dismiss();

            if (response.getDataList().getISSUE_LIST() != null) {
                IssueCustomClassList nucleusCustomClass = new IssueCustomClassList();
                issueCustomClassListList = commonService.parseNucluesData(response.getDataList().getISSUE_LIST(), nucleusCustomClass);
            }

            // An empty result shows the no-data view. Otherwise that view is hidden and the
            // recycler is made visible again, since a filter with no matches may have hidden it.
            if (issueCustomClassListList.size() == 0) {
                ln_nodata.setVisibility(View.VISIBLE);
            } else {
                ln_nodata.setVisibility(View.GONE);
                item_list_recycler_view.setVisibility(View.VISIBLE);
            }

            issueAdapter = new IssueAdapter(issueCustomClassListList);
            item_list_recycler_view.setAdapter(issueAdapter);

            search(searchview);
        } catch (Exception e) {
            Log.d(TAG, "issueListViewResponse: " + e.getMessage());
        }
    }

    /**
     * Same parsing and adapter rebuild as issueListViewResponse, except that the recycler's
     * visibility is not touched, so it stays as the last filter left it.
     */
    @Override
    public void issueListViewResponseStatus(DataResponse response) {
        try {
            pd.dismiss();
            if (response.getDataList().getISSUE_LIST() != null) {
                IssueCustomClassList customClass = new IssueCustomClassList();
                issueCustomClassListList = commonService.parseNucluesData(response.getDataList().getISSUE_LIST(), customClass);
            }

            if (issueCustomClassListList.size() == 0) {
                ln_nodata.setVisibility(View.VISIBLE);
            } else {
                ln_nodata.setVisibility(View.GONE);
            }

            issueAdapter = new IssueAdapter(issueCustomClassListList);
            item_list_recycler_view.setAdapter(issueAdapter);

            search(searchview);
        } catch (Exception e) {
            Log.d(TAG, "issueListViewResponseStatus: " + e.getMessage());
        }
    }

    /**
     * Only the progress dialog is closed; the current list, the selection and the action mode stay
     * as they were.
     */
    @Override
    public void issueListViewResponseEoor(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "issueListViewResponseEoor: " + e.getMessage());
        }
    }

    /**
     * Each process detail is paired with the selected issue at the same index, so results must
     * come in selectList order and count. Failures (-1) are gathered into one HTML message, and
     * any success (1) ends the selection and reloads. Example: with two issues selected, the first
     * failing and the second succeeding, a dialog shows the first issue's reference in bold and
     * underlined with its first error message, and the list reloads. If every item fails, the
     * selection and action mode stay.
     */
    @Override
    public void issueListRemoveResponse(ProcessResponse response) {
        try {
            pd.dismiss();
            String errors = "";
            Boolean isFine = false;
            for (int i = 0; i < response.getProcessDetails().size(); i++) {
                if (response.getProcessDetails().get(i).getProcessStatus() == -1) {
                    errors = errors + "<br>" + "<b>" + "<u>" + selectList.get(i).getREF_NO() + "</u>" + "</b>" + "<br>" + response.getProcessDetails().get(i).getErrorDetails().get(0).getErrorMsg() + "<br>";
                }
                if (response.getProcessDetails().get(i).getProcessStatus() == 1) {
                    isFine = true;
                }
            }
            // Any collected text means at least one failure; the dialog renders the HTML as built
            // above.
            if (!errors.equalsIgnoreCase("")) {
                new CustomHtmlDialog(IssueListActivity.this, errors).show();
            }

            if (isFine) {
                selectList.clear();
                selectionCount = 0;
                if (actionMode != null) {
                    searchview.setQuery("", false);
                    searchview.setIconified(true);
                    actionMode.finish();
                }

                commonService.showToast(getString(R.string.Str_issue_removed_successfully), IssueListActivity.this);
                issueCustomClassListList.clear();
                issueAdapter = null;
                issueListPresenter = new IssueListPresenter(IssueListActivity.this);
                issueListPresenter.getIssueList(Integer.parseInt(order_id), status, originId, issueStatus, "");
                pd.show();
            }

        } catch (Exception e) {
            Log.d(TAG, "snagListRemoveResponse: " + e.getMessage());
        }
    }

    @Override
    public void issueListRemoveError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "issueListRemoveError: " + e.getMessage());
        }
    }

    /**
     * Result of the security check started by the create button. When commonService.showError
     * returns true, the create screen opens with the order extras and an empty fromCount and this
     * screen finishes; otherwise nothing more happens here.
     */
    @Override
    public void issueSecurityResponse(CheckSecurityResponse response) {
        try {
            pd.dismiss();
            if (commonService.showError(response.getErrorMsg(), IssueListActivity.this)) {
                Intent intent = new Intent(IssueListActivity.this, CreateIssueTabActivity.class);
                intent.putExtra("order_id", order_id);
                intent.putExtra("project_number", project_number);
                intent.putExtra("project_description", project_description);
                intent.putExtra("fromCount", "");
                startActivity(intent);
                overridePendingTransition(R.anim.enter, R.anim.exit);
                finish();
            }
        } catch (Exception e) {
            Log.d(TAG, "issueSecurityResponse: " + e.getMessage());
        }
    }

    @Override
    public void issueSecurityError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "issueSecurityError: " + e.getMessage());
        }
    }

    /**
     * Decides whether the user may change the status of the issue whose status button was pressed.
     * Roles come from comparing the stored UserId (-1 when absent) with the header's creator and
     * approver and with the resolve and closure user lists; the issue's current status then
     * selects which roles authorise. On success IssueStatusActivity opens with the description,
     * status, id and role flags; otherwise a not-authorised toast is shown.
     */
    @Override
    public void issueDetailsResponse(DataResponse dataResponse) {
        try {
            pd.dismiss();
            List<IssueHeaderCustom> issueHeaderDetailsList = new ArrayList<>();
            List<IssueResolveUsers> issueResolveCustomUsersList = new ArrayList<>();
            List<IssueClosureUsers> issueClosureCustomUsersList = new ArrayList<>();
            // Each section is parsed only when present, and a missing one leaves its list empty. A
            // missing header makes the get(0) calls below throw, which the catch only logs, so
            // nothing opens.
            if (dataResponse.getDataList().getISSUE_HEADER() != null) {
                IssueHeaderCustom issueHeaderCustom = new IssueHeaderCustom();
                issueHeaderDetailsList = commonService.parseNucluesData(dataResponse.getDataList().getISSUE_HEADER(), issueHeaderCustom);
                Log.d("issueHeaderDetailsList", issueHeaderDetailsList + "");
            }

            if (dataResponse.getDataList().getRESOLVE_USERS() != null) {
                IssueResolveUsers issueResolveUsers = new IssueResolveUsers();
                issueResolveCustomUsersList = commonService.parseNucluesData(dataResponse.getDataList().getRESOLVE_USERS(), issueResolveUsers);
                Log.d("issueResolveCustomUsersList", issueResolveCustomUsersList + "");
            }

            if (dataResponse.getDataList().getCLOSURE_USERS() != null) {
                IssueClosureUsers issueClosureUsers = new IssueClosureUsers();
                issueClosureCustomUsersList = commonService.parseNucluesData(dataResponse.getDataList().getCLOSURE_USERS(), issueClosureUsers);
                Log.d("issueClosureCustomUsersList", issueClosureCustomUsersList + "");
            }

            Boolean isApprover = false,
                    isToBeFixedBy = false,
                    isAuthorizeClosure = false,
                    isCreator = false;

            int userId = sharedpreferences.getInt("UserId", -1);

            if (userId == issueHeaderDetailsList.get(0).getCREATED_BY()) {
                isCreator = true;
            }

            // The approver is nullable, so it is checked before it is unboxed for the comparison.
            if (issueHeaderDetailsList.get(0).getAPPROVER() != null && userId == issueHeaderDetailsList.get(0).getAPPROVER()) {
                isApprover = true;
            }

            // A role flag becomes true if the user id matches any entry; duplicate entries change
            // nothing.
            for (int i = 0; i < issueResolveCustomUsersList.size(); i++) {
                if (issueResolveCustomUsersList.get(i).getUSER_ID() == userId) {
                    isToBeFixedBy = true;
                }
            }

            for (int i = 0; i < issueClosureCustomUsersList.size(); i++) {
                if (issueClosureCustomUsersList.get(i).getUSER_ID() == userId) {
                    isAuthorizeClosure = true;
                }
            }

            Boolean isAuthorized = false,
                    isToAll = false;

            // isToAll marks a user who holds none of the four roles.
            if (!isApprover && !isCreator && !isToBeFixedBy && !isAuthorizeClosure) {
                isToAll = true;
            }

            // Status 1 or 6 is open only to the approver. A creator holding no other role is never
            // authorised for any status.
            if (currentStatus == 1 || currentStatus == 6) {
                if (isApprover) {
                    isAuthorized = true;
                }
            }

            // Each branch of this chain needs at least one of approver, to-be-fixed-by or closure
            // authoriser, so status 2 is open to any of those three roles. Example: a user only on
            // the closure list reaches the last branch and is authorised.
            if (currentStatus == 2) {
                if (isApprover && isToBeFixedBy && isAuthorizeClosure) {
                    isAuthorized = true;
                } else if (isApprover && isAuthorizeClosure) {
                    isAuthorized = true;
                } else if (isToBeFixedBy && isAuthorizeClosure) {
                    isAuthorized = true;
                } else if (isApprover && isToBeFixedBy) {
                    isAuthorized = true;
                } else if (isApprover) {
                    isAuthorized = true;
                } else if (isToBeFixedBy) {
                    isAuthorized = true;
                } else if (isAuthorizeClosure) {
                    isAuthorized = true;
                }
            }

            // Status 3 is open only to a to-be-fixed-by user, and status 5 below only to a closure
            // authoriser.
            if (currentStatus == 3) {
                if (isToBeFixedBy) {
                    isAuthorized = true;
                }
            }

            // Status 4 is open to a to-be-fixed-by user or a closure authoriser. Any status not
            // handled here leaves isAuthorized false.
            if (currentStatus == 4) {
                if (isToBeFixedBy && isAuthorizeClosure) {
                    isAuthorized = true;
                } else if (isAuthorizeClosure) {
                    isAuthorized = true;
                } else if (isToBeFixedBy) {
                    isAuthorized = true;
                }
            }

            if (currentStatus == 5) {
                if (isAuthorizeClosure) {
                    isAuthorized = true;
                }
            }

            // The role flags travel with the intent as three separate booleans next to the
            // captured description, status and id.
            if (isAuthorized) {
                Intent intent = new Intent(IssueListActivity.this, IssueStatusActivity.class);
                intent.putExtra("Description", description);
                intent.putExtra("CurrentStatus", currentStatus);
                intent.putExtra("IssueId", issueId);
                intent.putExtra("isApprover", isApprover);
                intent.putExtra("isToBeFixedBy", isToBeFixedBy);
                intent.putExtra("isAuthorizeClosure", isAuthorizeClosure);
                startActivity(intent);
            } else {
                if (isToAll) {
                    commonService.showToast(getString(R.string.Str_You_Are_Not_Authorized_to_update_The_Status), IssueListActivity.this);
                } else {
                    commonService.showToast(getString(R.string.Str_You_Are_Not_Authorized_to_update_The_Status), IssueListActivity.this);
                }
            }
        } catch (Exception e) {
            Log.d(TAG, "snagDetailsResponse: " + e.getMessage());
        }
    }

    @Override
    public void issueDetailsError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "issueDetailsError: " + e.getMessage());
        }
    }

    /**
     * A non-empty error list on the first process detail shows those errors and changes nothing
     * else. Otherwise every loaded row whose ISSUE_ID matches a selected issue is marked notified
     * (NOTIFICATION_STATUS 1) locally, without a reload, and a fresh adapter is built so the
     * notify icon appears.
     */
    @Override
    public void issueNotifyResponse(DataResponse dataResponse) {
        try {
            pd.dismiss();
            if (dataResponse.getProcessDetails().get(0).getErrorDetails().size() > 0) {
                commonService.showNucleusError(dataResponse.getProcessDetails().get(0).getErrorDetails(), IssueListActivity.this);
            } else {
                commonService.showToast(getString(R.string.Str_Notification_Request_Posted_Successfully), IssueListActivity.this);
                // Nested scan: each selected issue is compared with every loaded row by ISSUE_ID
                // using equals, so it costs selected times loaded comparisons.
                for (int i = 0; i < selectList.size(); i++) {
                    for (int j = 0; j < issueCustomClassListList.size(); j++) {
                        if (issueCustomClassListList.get(j).getISSUE_ID().equals(selectList.get(i).getISSUE_ID())) {
                            issueCustomClassListList.get(j).setNOTIFICATION_STATUS(1);
                        }
                    }
                }
                if (issueCustomClassListList.size() == 0) {
                    ln_nodata.setVisibility(View.VISIBLE);
                } else {
                    ln_nodata.setVisibility(View.GONE);
                    issueAdapter = new IssueAdapter(issueCustomClassListList);
                    item_list_recycler_view.setAdapter(issueAdapter);
                }

                // Here the action mode ends before the counters reset, so onDestroyActionMode
                // unticks the rows of the new adapter.
                if (actionMode != null) {
                    searchview.setQuery("", false);
                    searchview.setIconified(true);
                    actionMode.finish();
                    selectList.clear();
                    selectionCount = 0;
                }
            }
        } catch (Exception e) {
            Log.d(TAG, "issueNotifyResponse: " + e.getMessage());
        }
    }

    @Override
    public void issueNotifyError(String e) {
        try {
            pd.dismiss();
        } catch (Exception ex) {
            Log.d(TAG, "issueNotifyError: " + ex.getMessage());
        }
    }

    /**
     * Approve results use the same index pairing with selectList as the remove response, but the
     * list reloads only when at least one item succeeded and none failed. With any failure the
     * dialog shows and the selection stays.
     */
    @Override
    public void issueStatusUpdateResponse(ProcessResponse dataResponse) {
        try {
            pd.dismiss();
            String errors = "";
            Boolean isFine = false;
            Boolean isFailure = false;
            for (int i = 0; i < dataResponse.getProcessDetails().size(); i++) {
                if (dataResponse.getProcessDetails().get(i).getProcessStatus() == -1) {
                    errors = errors + "<br>" + "<u><b>" + selectList.get(i).getREF_NO() + "</b></u>" + "<br>" + dataResponse.getProcessDetails().get(i).getErrorDetails().get(0).getErrorMsg() + "<br>";
                }
                if (dataResponse.getProcessDetails().get(i).getProcessStatus() == 1) {
                    isFine = true;
                }
            }
            if (!errors.equalsIgnoreCase("")) {
                new CustomHtmlDialog(IssueListActivity.this, errors).show();
                isFailure = true;
            }
            if (isFine && !isFailure) {
                commonService.showToast(getString(R.string.Str_Approved_Successfully), IssueListActivity.this);
                selectList.clear();
                selectionCount = 0;
                if (actionMode != null) {
                    searchview.setQuery("", false);
                    searchview.setIconified(true);
                    actionMode.finish();
                }
                issueCustomClassListList.clear();
                issueAdapter = null;
                issueListPresenter = new IssueListPresenter(IssueListActivity.this);
                issueListPresenter.getIssueList(Integer.parseInt(order_id), status, originId, issueStatus, "");
                pd.show();
            }
        } catch (Exception e) {
            Log.d(TAG, "issueStatusUpdateResponse: " + e.getMessage());
        }
    }

    /**
     * Close results follow the remove response: failures go to an HTML dialog, and a single
     * success is enough to clear the selection and reload.
     */
    @Override
    public void issueCloseUpdateResponse(ProcessResponse dataResponse) {
        try {
            pd.dismiss();
            String errors = "";
            Boolean isFine = false;
            for (int i = 0; i < dataResponse.getProcessDetails().size(); i++) {
                if (dataResponse.getProcessDetails().get(i).getProcessStatus() == -1) {
                    errors = errors + "<br>" + "<b>" + "<u>" + selectList.get(i).getREF_NO() + "</u>" + "</b>" + "<br>" + dataResponse.getProcessDetails().get(i).getErrorDetails().get(0).getErrorMsg() + "<br>";
                }
                if (dataResponse.getProcessDetails().get(i).getProcessStatus() == 1) {
                    isFine = true;
                }
            }
            if (!errors.equalsIgnoreCase("")) {
                new CustomHtmlDialog(IssueListActivity.this, errors).show();
            }

            if (isFine) {
                selectList.clear();
                selectionCount = 0;
                if (actionMode != null) {
                    searchview.setQuery("", false);
                    searchview.setIconified(true);
                    actionMode.finish();
                }
                commonService.showToast(getString(R.string.Str_Closed_Successfully), IssueListActivity.this);
                issueCustomClassListList.clear();
                issueAdapter = null;
                issueListPresenter = new IssueListPresenter(IssueListActivity.this);
                issueListPresenter.getIssueList(Integer.parseInt(order_id), status, originId, issueStatus, "");
                pd.show();
            }
        } catch (Exception e) {
            Log.d(TAG, "issueCloseUpdateResponse: " + e.getMessage());
        }
    }

    @Override
    public void issueStatusProcessError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "issueStatusProcessError: " + e.getMessage());
        }
    }


    /**
     * Binds the issue rows and filters them by description. issueCustomClassListList is the full
     * list and mfilteredList the shown subset; both start as the same object, and filtering only
     * swaps mfilteredList for a new list holding the same row objects, so tick, expand and colour
     * state written through either list is seen by both.
     */
    public class IssueAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

        List<IssueCustomClassList> issueCustomClassListList, mfilteredList;
        private Filter mFilter;

        public IssueAdapter(List<IssueCustomClassList> list) {
            this.issueCustomClassListList = list;
            this.mfilteredList = list;
        }

        //Removes the tick mark from every shown item
        public void clearSelections() {
            // Only rows in the current filter result are unticked; hidden rows keep their tick
            // flag, and selectList is not touched here.
            try {
                for (int i = 0; i < mfilteredList.size(); i++) {
                    mfilteredList.get(i).setTiclMark(false);
                }
                notifyDataSetChanged();
            } catch (Exception e) {
                Log.d("e", e.toString());
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(IssueListActivity.this).inflate(R.layout.item_issue_row, parent, false);
            return new IssueHolder(view);
        }

        /**
         * Binds one row at the given position; every listener set below captures that position and
         * reads mfilteredList through it when fired. Any exception, for example an empty
         * description at substring, leaves the remaining views unbound and is only logged.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            try {
                IssueHolder issueListListHolder = (IssueHolder) holder;

                Boolean withNotify = false,
                        withAttach = false,
                        withImage = false;

                // Each flag icon is hidden only when its value is present and not set; a null
                // value leaves the icon as inflated. The icon strip is hidden when none of the
                // three flags is set, which includes rows where all three are null.
                if (mfilteredList.get(position).getNOTIFICATION_STATUS() != null) {
                    if (mfilteredList.get(position).getNOTIFICATION_STATUS() == 1) {
                        withNotify = true;
                    } else {
                        issueListListHolder.img_tick.setVisibility(View.GONE);
                    }
                }

                if (mfilteredList.get(position).getIS_FILE_ATTACHED() != null) {
                    if (mfilteredList.get(position).getIS_FILE_ATTACHED() == 1) {
                        withAttach = true;
                    } else {
                        issueListListHolder.img_attch.setVisibility(View.GONE);
                    }
                }

                if (mfilteredList.get(position).getOPEN_IMAGE_COUNT() != null) {
                    if (mfilteredList.get(position).getOPEN_IMAGE_COUNT() > 0) {
                        withImage = true;
                    } else {
                        issueListListHolder.img_image.setVisibility(View.GONE);
                    }
                }

                if (!withNotify && !withAttach && !withImage) {
                    issueListListHolder.linear_icons.setVisibility(View.GONE);
                }

                // The holder is not recycled for other positions, so the visibility changes and
                // listeners set here stay with this row.
                issueListListHolder.setIsRecyclable(false);
                issueListListHolder.expandableLayout.setInRecyclerView(true);
                // The expand state lives on the row object, so a row expanded before rebinding or
                // filtering reopens expanded.
                issueListListHolder.expandableLayout.setExpanded(mfilteredList.get(position).getExpandState());
                if (mfilteredList.get(position).getExpandState()) {
                    issueListListHolder.issue_list_linear_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                } else {
                    issueListListHolder.issue_list_linear_layout.setBackgroundColor(Color.WHITE);
                }

                issueListListHolder.points_issue_number.setText(mfilteredList.get(position).getREF_NO());
                issueListListHolder.points_issue_desc.setText(mfilteredList.get(position).getDESCRIPTION());

                issueListListHolder.issue_list_number.setText(mfilteredList.get(position).getREF_NO());
                issueListListHolder.issue_list_description.setText(mfilteredList.get(position).getDESCRIPTION());
                // Dates are cleaned by removeUnwantedLetterDate and then shown in 12-hour form; a
                // null target date leaves that field as inflated.
                issueListListHolder.issue_list_created_date.setText(commonService.convertTo12HourFormat(commonService.removeUnwantedLetterDate(mfilteredList.get(position).getCREATED_ON())));
                if (mfilteredList.get(position).getTARGET_DATE() != null) {
                    issueListListHolder.issue_list_target_date.setText(commonService.convertTo12HourFormat(commonService.removeUnwantedLetterDate(mfilteredList.get(position).getTARGET_DATE())));
                }
                issueListListHolder.issue_list_area.setText(mfilteredList.get(position).getAREA_CODE());
                issueListListHolder.issue_list_area_description.setText(mfilteredList.get(position).getAREA_DESCRIPTION());
                issueListListHolder.issue_list_to_be_fixed_by.setText(mfilteredList.get(position).getRESOLVE_USER());

                // The roles line appears only when the stored "myIssueCheckd" string equals
                // "true", ignoring case.
                if (sharedpreferences.getString("myIssueCheckd", "").equalsIgnoreCase("true")) {
                    issueListListHolder.issue_list_roles_linear.setVisibility(View.VISIBLE);
                    issueListListHolder.issue_list_roles.setText(mfilteredList.get(position).getROLES());
                }

                // The first character of the description becomes the avatar letter.
                String letter = mfilteredList.get(position).getDESCRIPTION().substring(0, 1);
                issueListListHolder.letter = letter;
                // A random index from 0 to 10 into colors, stored on the row only the first time
                // it is bound, so the avatar keeps one colour afterwards.
                Random r = new Random();
                int index = r.nextInt(11);

                if (mfilteredList.get(position).getColor() == null) {
                    mfilteredList.get(position).setColor(index);
                }

                // Status text is chosen by comparing with the SnagStatus enumerator values; an
                // unmatched status leaves both status views as inflated.
                if (mfilteredList.get(position).getISSUE_STATUS() == EnumeratorValues.SnagStatus.Created.getSnagStatus()) {
                    issueListListHolder.points_issue_status.setText(getString(R.string.Str_Created));
                    issueListListHolder.issue_list_status.setText(getString(R.string.Str_Created));
                }
                if (mfilteredList.get(position).getISSUE_STATUS() == EnumeratorValues.SnagStatus.Open.getSnagStatus()) {
                    issueListListHolder.points_issue_status.setText(getString(R.string.Str_Open));
                    issueListListHolder.issue_list_status.setText(getString(R.string.Str_Open));
                }
                if (mfilteredList.get(position).getISSUE_STATUS() == EnumeratorValues.SnagStatus.WorkInProgress.getSnagStatus()) {
                    issueListListHolder.points_issue_status.setText(getString(R.string.Str_Work_In_Progress));
                    issueListListHolder.issue_list_status.setText(getString(R.string.Str_Work_In_Progress));
                }
                if (mfilteredList.get(position).getISSUE_STATUS() == EnumeratorValues.SnagStatus.Completed.getSnagStatus()) {
                    issueListListHolder.points_issue_status.setText(getString(R.string.Str_Completed));
                    issueListListHolder.issue_list_status.setText(getString(R.string.Str_Completed));
                }
                if (mfilteredList.get(position).getISSUE_STATUS() == EnumeratorValues.SnagStatus.Closed.getSnagStatus()) {
                    issueListListHolder.points_issue_status.setText(getString(R.string.Str_Closed));
                    issueListListHolder.issue_list_status.setText(getString(R.string.Str_Closed));
                }
                if (mfilteredList.get(position).getISSUE_STATUS() == EnumeratorValues.SnagStatus.Cancelled.getSnagStatus()) {
                    issueListListHolder.points_issue_status.setText(getString(R.string.Str_Cancelled));
                    issueListListHolder.issue_list_status.setText(getString(R.string.Str_Cancelled));
                }

                // Expanding and collapsing keep the row object's expand state, the highlight and
                // the arrow rotation in step. Closing keeps the highlight when the row is ticked,
                // so the selection stays visible after collapsing.
                issueListListHolder.expandableLayout.setListener(new ExpandableLayoutListenerAdapter() {
                    @Override
                    public void onPreOpen() {
                        issueListListHolder.issue_list_linear_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                        changeRotate(issueListListHolder.update_status_btn, 0f, 180f).start();
                        mfilteredList.get(position).setExpandState(true);
                    }

                    @Override
                    public void onPreClose() {
                        if (mfilteredList.get(position).getTickMark()) {
                            issueListListHolder.issue_list_linear_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                            changeRotate(issueListListHolder.update_status_btn, 180f, 0f).start();
                            mfilteredList.get(position).setExpandState(false);
                        } else {
                            issueListListHolder.issue_list_linear_layout.setBackgroundColor(Color.WHITE);
                            changeRotate(issueListListHolder.update_status_btn, 180f, 0f).start();
                            mfilteredList.get(position).setExpandState(false);
                        }
                    }
                });
                //set rotation of the button from the expand state
                issueListListHolder.update_status_btn.setRotation(mfilteredList.get(position).getExpandState() ? 180f : 0f);

                issueListListHolder.update_status_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        issueListListHolder.expandableLayout.toggle();
                    }
                });

                // Stores the row's description, status and id in activity fields and requests the
                // issue details; issueDetailsResponse reads those fields to decide authorisation,
                // so they must be set before the response arrives.
                issueListListHolder.btn_issue_list_status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        description = mfilteredList.get(position).getDESCRIPTION();
                        currentStatus = mfilteredList.get(position).getISSUE_STATUS();
                        issueId = mfilteredList.get(position).getISSUE_ID();
                        updateSelectionPosition = mfilteredList.get(position).getISSUE_ID();

                        IssueEdittab1Presenter issueEdittab1Presenter = new IssueEdittab1Presenter(IssueListActivity.this);
                        issueEdittab1Presenter.getIssueDetails(mfilteredList.get(position).getISSUE_ID(), "");
                        pd.show();
                    }
                });

                //Adapter On Click
                issueListListHolder.issue_list_linear_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap opens the edit screen only while nothing is ticked; during a
                        // selection it does nothing. The same context is saved to preferences and
                        // sent as extras, and this screen finishes.
                        if (selectList.size() == 0) {
                            pd.show();
                            editor = sharedpreferences.edit();
                            editor.putString("defect ncr order id", order_id);
                            editor.putString("defect ncr project number", project_number);
                            editor.putString("defect ncr project description", project_description);
                            editor.putInt("defect ncr id", mfilteredList.get(position).getISSUE_ID());
                            editor.putInt("defect ncr origin id", originId);
                            editor.putInt("defect ncr snag status new", issueStatus);
                            editor.putInt("defect ncr snag status", mfilteredList.get(position).getISSUE_STATUS());

                            editor.apply();

                            Intent intent = new Intent(IssueListActivity.this, IssueEditActivity.class);
                            intent.putExtra("order_id", order_id);
                            intent.putExtra("project_number", project_number);
                            intent.putExtra("project_description", project_description);
                            intent.putExtra("issue_id", mfilteredList.get(position).getISSUE_ID());
                            intent.putExtra("origin_id", originId);
                            intent.putExtra("issue_Status_new", issueStatus);
                            intent.putExtra("issue_Status", mfilteredList.get(position).getISSUE_STATUS());
                            startActivity(intent);
                            overridePendingTransition(R.anim.enter, R.anim.exit);
                            finish();
                        }
                    }
                });

                //tick color gray means list item color selected
                if (mfilteredList.get(position).getTickMark()) {
                    // A ticked row shows the tick text on its coloured avatar together with the
                    // highlight; otherwise the avatar shows the description letter.
                    TextDrawable drawable = TextDrawable.builder()
                            .beginConfig()
                            .bold()
                            .toUpperCase()
                            .endConfig()
                            .buildRound(getResources().getString(R.string.ic_tick), Color.parseColor(colors.get(mfilteredList.get(position).getColor())));
                    issueListListHolder.letter = getResources().getString(R.string.ic_tick);
                    issueListListHolder.issue_list_item_icon.setImageDrawable(drawable);
                    issueListListHolder.issue_list_linear_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                } else if (mfilteredList.get(position).getTickMark()) {
                    TextDrawable drawable = TextDrawable.builder()
                            .beginConfig()
                            .bold()
                            .toUpperCase()
                            .endConfig()
                            .buildRound(letter, Color.parseColor(colors.get(mfilteredList.get(position).getColor())));
                    issueListListHolder.issue_list_item_icon.setImageDrawable(drawable);
                } else {
                    TextDrawable drawable = TextDrawable.builder()
                            .beginConfig()
                            .bold()
                            .toUpperCase()
                            .endConfig()
                            .buildRound(letter, Color.parseColor(colors.get(mfilteredList.get(position).getColor())));
                    issueListListHolder.issue_list_item_icon.setImageDrawable(drawable);
                }

                //Image icon on click
                issueListListHolder.issue_list_item_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The holder's letter is set to the R.string.ic_tick text when a row is
                        // ticked. The model's tick mark decides whether the row is currently
                        // selected.
                        if (mfilteredList.get(position).getTickMark()) {
                            String newLetter = mfilteredList.get(position).getDESCRIPTION().substring(0, 1);
                            issueListListHolder.letter = newLetter;
                            mfilteredList.get(position).setTiclMark(false);
                            List_icon_rotate(issueListListHolder.issue_list_item_icon, 360f, 0f, issueListListHolder.issue_list_linear_layout, 0, newLetter, position);

                            // Unticking decrements the count and removes the matching selected
                            // issue by ISSUE_ID: its entry is swapped for null, and every null is
                            // then removed.
                            selectionCount--;
                            //removing selected list item
                            for (int i = 0; i < selectList.size(); i++) {
                                if (selectList.get(i).getISSUE_ID().equals(mfilteredList.get(position).getISSUE_ID())) {
                                    selectList.remove(i);
                                    selectList.add(i, null);
                                    break;
                                }
                            }
                            // remove(null) drops one null per call and returns false once none
                            // remain, which ends the loop.
                            while (selectList.remove(null)) {
                            }
                        } else {
                            List_icon_rotate(issueListListHolder.issue_list_item_icon, 0f, 360f, issueListListHolder.issue_list_linear_layout, 1, getResources().getString(R.string.ic_tick), position);
                            mfilteredList.get(position).setTiclMark(true);
                            issueListListHolder.letter = getResources().getString(R.string.ic_tick);

                            // Ticking appends the row object itself, so selectList and the adapter
                            // share it.
                            selectionCount++;
                            selectList.add(mfilteredList.get(position));
                        }

                        // The first tick starts the action mode, each change updates its title,
                        // and the last untick finishes it. Example: ticking three rows gives a
                        // title of "3 " followed by Str_Actionbar_title, and unticking all three
                        // ends the mode.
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

        //Rotation animation on the holder's expand button
        private ObjectAnimator changeRotate(RelativeLayout relativeLayout, float x, float y) {
            // Builds a 50 ms rotation animator for the arrow without starting it; callers start
            // it. On an exception it returns null.
            try {
                ObjectAnimator mArrowAnimator = ObjectAnimator.ofFloat(relativeLayout, "rotation", x, y);
                mArrowAnimator.setDuration(50);
                mArrowAnimator.setInterpolator(Utils.createInterpolator(8));
                return mArrowAnimator;
            } catch (Exception e) {
                Log.d("e", e.toString());
            }
            return null;
        }

        //Icon Animation on click of icon
        private void List_icon_rotate(ImageView imageView, float x, float y, LinearLayout linearLayout, int position, String let, int pos) {
            // The int named position is a mode flag: 1 when ticking, which always highlights the
            // row, and any other value when unticking, where the highlight stays only if the row
            // is expanded. pos is the row index. The background changes at once, while the avatar
            // drawable with text let is swapped only when the 500 ms flip ends.
            try {
                ObjectAnimator rotationAnim = ObjectAnimator.ofFloat(imageView, "rotationY", x, y);
                rotationAnim.setDuration(500);
                rotationAnim.setInterpolator(new AccelerateDecelerateInterpolator());
                rotationAnim.start();

                if (position == 1) {
                    linearLayout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                } else {
                    if (mfilteredList.get(pos).getExpandState()) {
                        linearLayout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                    } else {
                        linearLayout.setBackgroundColor(Color.WHITE);
                    }
                }


                rotationAnim.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Built when the flip ends so the new avatar appears after the turn; its
                        // colour comes from the row's stored index.
                        TextDrawable drawable = TextDrawable.builder()
                                .beginConfig()
                                .bold()
                                .toUpperCase()
                                .endConfig()
                                .buildRound(let, Color.parseColor(colors.get(mfilteredList.get(pos).getColor())));
                        imageView.setImageDrawable(drawable);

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

        @Override
        public int getItemCount() {
            return mfilteredList.size();
        }


        /**
         * One Filter is created per adapter and reused. performFiltering runs on a worker thread
         * and builds a new list of rows whose lower-cased description contains the query, which
         * the caller already lower-cases; an empty query returns the full list itself.
         * publishResults runs on the UI thread, swaps mfilteredList, unticks the shown rows unless
         * an action mode is open, and toggles the recycler and no-data views.
         */
        @Override
        public Filter getFilter() {
            if (mFilter != null) {
                return mFilter;
            }
            mFilter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence charSequence) {
                    String charString = charSequence.toString();
                    List<IssueCustomClassList> results;
                    if (charString.isEmpty()) {
                        results = issueCustomClassListList;
                    } else {
                        ArrayList<IssueCustomClassList> filteredList = new ArrayList<>();
                        for (IssueCustomClassList row : issueCustomClassListList) {
                            if (row.getDESCRIPTION().toLowerCase().contains(charString)) {
                                filteredList.add(row);
                            }
                        }
                        results = filteredList;
                    }

                    FilterResults filterResults = new FilterResults();
                    filterResults.values = results;
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                    mfilteredList = (ArrayList<IssueCustomClassList>) filterResults.values;
                    // Unticking happens before notifyDataSetChanged, so the refreshed rows are
                    // drawn without ticks.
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
     * Holds one row's views, looked up once when the holder is created; letter is the text
     * currently drawn on the avatar, either a description letter or the tick text.
     */
    public class IssueHolder extends RecyclerView.ViewHolder {

        public String letter;

        TextView
                points_issue_desc,
                points_issue_number,
                points_issue_status,

                issue_list_number,
                issue_list_description,
                issue_list_status,
                issue_list_created_date,
                issue_list_target_date,
                issue_list_area,
                issue_list_area_description,
                issue_list_to_be_fixed_by,
                issue_list_roles;

        ImageView issue_list_item_icon,
                img_attch,
                img_image,
                img_tick;
        RelativeLayout btn_issue_list_status, update_status_btn;
        LinearLayout linear_row_parent_issue_list, linear_icons, issue_list_linear_layout, issue_list_roles_linear;


        ExpandableLinearLayout expandableLayout;


        public IssueHolder(@NonNull View itemView) {
            super(itemView);
            points_issue_desc = itemView.findViewById(R.id.points_issue_desc);
            points_issue_number = itemView.findViewById(R.id.points_issue_number);
            points_issue_status = itemView.findViewById(R.id.points_issue_status);

            issue_list_number = itemView.findViewById(R.id.issue_list_number);
            issue_list_description = itemView.findViewById(R.id.issue_list_description);
            issue_list_status = itemView.findViewById(R.id.issue_list_status);
            issue_list_created_date = itemView.findViewById(R.id.issue_list_created_date);
            issue_list_target_date = itemView.findViewById(R.id.issue_list_target_date);
            issue_list_area = itemView.findViewById(R.id.issue_list_area);
            issue_list_area_description = itemView.findViewById(R.id.issue_list_area_description);
            issue_list_to_be_fixed_by = itemView.findViewById(R.id.issue_list_to_be_fixed_by);
            issue_list_roles = itemView.findViewById(R.id.issue_list_roles);

            issue_list_item_icon = itemView.findViewById(R.id.issue_list_item_icon);
            btn_issue_list_status = itemView.findViewById(R.id.btn_issue_list_status);
            update_status_btn = itemView.findViewById(R.id.update_status_btn);

            linear_row_parent_issue_list = itemView.findViewById(R.id.linear_row_parent_issue_list);
            issue_list_linear_layout = itemView.findViewById(R.id.issue_list_linear_layout);

            expandableLayout = itemView.findViewById(R.id.expandableLayout);

            img_image = itemView.findViewById(R.id.img_image);
            img_attch = itemView.findViewById(R.id.img_attch);
            img_tick = itemView.findViewById(R.id.img_tick);
            linear_icons = itemView.findViewById(R.id.linear_icons);

            issue_list_roles_linear = itemView.findViewById(R.id.issue_list_roles_linear);
        }
    }

    /**
     * Callback for the multi-select action mode started on the first tick.
     */
    class MyActionModeCallback implements ActionMode.Callback {

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            MenuInflater inflater = mode.getMenuInflater();
            inflater.inflate(R.menu.issue_list_action_bar_menu, menu);
            // mDrawerLayout comes from BaseActivityNavigation; the drawer stays locked closed
            // while the mode is open and is unlocked in onDestroyActionMode.
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

            return true;
        }


        @Override
        public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
            // Returning false tells the framework the menu was not changed.
            return false;
        }


        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            try {
                switch (item.getItemId()) {
                    case R.id.actionbar_Approve:
                        if (commonService.checkConnection()) {
                            // Approve is sent only when every selected issue is in Created status;
                            // a single issue in any other status blocks the whole request and
                            // shows a dialog instead.
                            Boolean checkIssueStatus = true;
                            for (int i = 0; i < selectList.size(); i++) {
                                if (selectList.get(i).getISSUE_STATUS() != EnumeratorValues.SnagStatus.Created.getSnagStatus()) {
                                    checkIssueStatus = false;
                                }
                            }
                            if (checkIssueStatus) {
                                issueListPresenter = new IssueListPresenter(IssueListActivity.this);
                                issueListPresenter.getUpdateIssueStatusApprove(selectList, "Approve");
                                pd.show();
                            } else {
                                new CommonDialog(IssueListActivity.this, "Some of the selected Issues are already approved. Select Issues in created status.").show();
                            }
                        }
                        break;

                    case R.id.actionbar_Notify:

                        // Sends the whole selection; issueNotifyResponse then marks the matching
                        // rows as notified.
                        if (commonService.checkConnection()) {
                            //api call for post notification
                            issueListPresenter = new IssueListPresenter(IssueListActivity.this);
                            issueListPresenter.notifyIssues(selectList);
                            pd.show();
                        }
                        break;

                    case R.id.actionbar_close:
                        if (commonService.checkConnection()) {
                            // The selection goes to CloseDefectActivity as JSON in preferences
                            // under "selectListDefectAndNcr", with "From" set to "Issue"; the
                            // action mode stays open here.
                            editor = sharedpreferences.edit();
                            Gson gson = new Gson();
                            String json = gson.toJson(selectList);
                            editor.putString("selectListDefectAndNcr", json);
                            editor.apply();
                            Intent intent = new Intent(IssueListActivity.this, CloseDefectActivity.class);
                            intent.putExtra("From", "Issue");
                            startActivity(intent);

                        }
                        break;

                    case R.id.actionbar_delete:

                        if (commonService.checkConnection()) {
                            // Deletion asks for confirmation first. Yes sends the selection for
                            // removal and collapses the search, No cancels, and dismissing the
                            // dialog by tapping outside or pressing back removes nothing.
                            AlertDialog.Builder builder = new AlertDialog.Builder(IssueListActivity.this);
                            builder.setMessage(getString(R.string.Str_Do_You_Want_To_Remove_The_Selected_Items));
                            builder.setCancelable(true);

                            builder.setPositiveButton(getString(R.string.Str_Yes),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            //api call for delete item
                                            issueListPresenter = new IssueListPresenter(IssueListActivity.this);
                                            issueListPresenter.removeIssueList(selectList);
                                            pd.show();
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

                            AlertDialog alert11 = builder.create();
                            alert11.show();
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

        // Called when the user exits the action mode
        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Runs whether the mode is finished in code or dismissed by the user. It unlocks the
            // drawer, unticks the shown rows only while the count is non-zero, and always empties
            // the selection.
            try {
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                actionModeStatus = false;
                if (selectionCount != 0) {
                    issueAdapter.clearSelections();
                }
                selectionCount = 0;
                selectList.clear();
            } catch (Exception e) {
                Log.d("e", e.toString());
            }
        }

    }
}
