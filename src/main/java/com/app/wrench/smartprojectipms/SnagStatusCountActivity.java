/*
 * Shows a project order's snag counts by status, either as one summary group or as expandable rows
 * per origin, and sends the user on to the snag list for whichever count is tapped. onCreate reads
 * the order from the intent extras, asks the presenter for the summary counts, then applies the
 * stored "my snag" checkbox state; checkedMethod and uncheckedMethod each send getTotalSnagCount
 * with status 1 or 0. Results come back through the view callbacks below, which fill the tiles or
 * build a new OriginStatusAdapter and dismiss the shared progress dialog. Each count tile starts
 * SnagListActivity with the order details and a status code (plus origin_id for origin rows) and
 * finishes this activity. The search view filters origin rows by name through the adapter's
 * Filter. A connectivity receiver is registered between onResume and onPause, and a reconnection
 * after a loss restarts the screen.
 */
package com.app.wrench.smartprojectipms;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.wrench.smartprojectipms.customDataClasses.SnagStatusCountCustomClass;
import com.app.wrench.smartprojectipms.customDataClasses.SnagStatusListCount.SnagStatusCountList;
import com.app.wrench.smartprojectipms.customDataClasses.SnagStatusListCount.SnagStatusCustomCount;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.Security.CheckSecurityResponse;
import com.app.wrench.smartprojectipms.presenter.SecurityPresenter;
import com.app.wrench.smartprojectipms.presenter.SnagStatusCountActivityPresenter;
import com.app.wrench.smartprojectipms.view.SnagStatusActivityView;
import com.github.aakira.expandablelayout.ExpandableLayout;
import com.github.aakira.expandablelayout.ExpandableLayoutListenerAdapter;
import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.github.aakira.expandablelayout.Utils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view: the SnagStatusActivityView callbacks receive server results,
 * onClick handles the views registered with this, and onNetworkConnectionChanged receives
 * connectivity changes once onResume sets this as the listener.
 */
public class SnagStatusCountActivity extends BaseActivityNavigation implements SnagStatusActivityView, View.OnClickListener, ConnectivityReceiver.ConnectivityReceiverListener {

    private static final String TAG = "SnagStatusCountActivity";
    LinearLayoutManager layoutManager;
    TransparentProgressDialog pd;
    /**
     * Origin rows parsed from the latest origin response. Each response replaces the list, and the
     * new adapter keeps this same reference as its unfiltered data.
     */
    List<SnagStatusCountCustomClass> statusCountCustomClasseList;
    RecyclerView vendor_projects_recycler_view_snag;
    SearchView search;
    /**
     * The top tiles get text of the form label ( count ) in getSnagStatusCount; with a label L and
     * a count of 12 a tile reads "L ( 12 )".
     */
    TextView top_total_tv, top_created_tv, top_open_tv, top_completed_tv, top_closed_tv, top_cancelled_tv, top_wip_tv, snag_tv;
    /**
     * Bare counts for the collapsible summary group, plus a one-line text of all seven counts in
     * desc_tv_first.
     */
    TextView total_tv_first, created_tv_first, open_tv_first, wrk_in_prgrss_tv_first, completed_tv_first, closed_tv_first, cancelled_tv_first, desc_tv_first;
    /**
     * ln_grp_first is the collapsible summary group and ln_parent_first is its header; ln_bottom
     * is hidden while the my-snag box is checked and shown otherwise.
     */
    LinearLayout ln_bottom, ln_grp_first, ln_total_first, ln_created_first, ln_open_first, ln_wrk_in_prgrs_first, ln_completed_first, ln_closed_first, ln_parent_first, ln_cancelled_first, ln_nodata;
    /**
     * rl_my_snag holds the my-snag checkbox row and is hidden during searches other than "all".
     * rl_search_projctlist_snag is the row that hosts the SearchView.
     */
    RelativeLayout rl_my_snag, rl_search_projctlist_snag;
    /**
     * Built anew on each successful origin response and stays null until the first one. searchText
     * is called only after it exists, because the query listener uses it.
     */
    OriginStatusAdapter originStatusAdapter;
    View arrow_img;
    ActionBar actionbar;
    /**
     * Status code sent with getTotalSnagCount: checkedMethod sets 1 and uncheckedMethod sets 0.
     */
    int status = 1;
    CommonService commonService;
    FloatingActionButton fab_create_snag_frm_count;
    Bundle bundle;
    /**
     * Read from the launching intent and passed unchanged to every activity started here. order_id
     * is also parsed to int for the security request, so it must be a numeric string on that path.
     */
    String order_id, project_number, project_description, checked_or_not;
    SnagStatusCountActivityPresenter snagStatusCountActivityPresenter;
    List<SnagStatusCountList> snagStatusCountListList;
    List<SnagStatusCustomCount> snagStatusCustomCountList;
    /**
     * Raw summary rows, each carrying one status code (SNAG_STATUS) and its count (STATUS_COUNT).
     */
    List<SnagStatusCountList> getSnagStatusCountListList;
    /**
     * Kept after a disconnect so that a later reconnect can change this snackbar's text and colour
     * and then dismiss it.
     */
    Snackbar snackbar = null;
    TextView textViewSnackBar = null;
    ConnectivityReceiver connectivityReceiver;
    CheckBox mySnagCheckBox;
    /**
     * Default for the stored flag, so a first launch with nothing saved starts in the checked
     * (summary) mode.
     */
    String default_checked_val = "true";
    /**
     * Name of the private preferences file that holds the "mySnagCheckd" flag as the string "true"
     * or "false".
     */
    public static final String mypreference = "mypref";
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_snag_status_count);
        // All setup up to the first count request shares this one try. An exception part way
        // through is only logged, and any views after that point are left unbound.
        try {
            actionbar = getSupportActionBar();
            actionbar.setDisplayHomeAsUpEnabled(true);
            commonService = new CommonService();
            // The dialog is created and dismissed at once so that it starts hidden; each request
            // below shows it again, and each callback dismisses it.
            pd = new TransparentProgressDialog(this);
            pd.dismiss();
            sharedpreferences = getSharedPreferences(mypreference,
                    Context.MODE_PRIVATE);
            connectivityReceiver = new ConnectivityReceiver();

            top_total_tv = findViewById(R.id.top_total_tv);
            top_created_tv = findViewById(R.id.top_created_tv);
            top_open_tv = findViewById(R.id.top_open_tv);
            top_completed_tv = findViewById(R.id.top_completed_tv);
            top_closed_tv = findViewById(R.id.top_closed_tv);
            top_cancelled_tv = findViewById(R.id.top_cancelled_tv);
            top_wip_tv = findViewById(R.id.top_wip_tv);
            fab_create_snag_frm_count = findViewById(R.id.fab_create_snag_frm_count);
            rl_my_snag = findViewById(R.id.rl_my_snag);
            ln_bottom = findViewById(R.id.ln_bottom);
            arrow_img = findViewById(R.id.arrow_img);
            rl_search_projctlist_snag = findViewById(R.id.rl_search_projctlist_snag);
            ln_grp_first = findViewById(R.id.ln_grp_first);
            ln_total_first = findViewById(R.id.ln_total_first);
            ln_created_first = findViewById(R.id.ln_created_first);
            ln_open_first = findViewById(R.id.ln_open_first);
            ln_wrk_in_prgrs_first = findViewById(R.id.ln_wrk_in_prgrs_first);
            ln_completed_first = findViewById(R.id.ln_completed_first);
            ln_closed_first = findViewById(R.id.ln_closed_first);
            ln_cancelled_first = findViewById(R.id.ln_cancelled_first);
            ln_parent_first = findViewById(R.id.ln_parent_first);
            ln_grp_first.setOnClickListener(this);
            ln_total_first.setOnClickListener(this);
            ln_created_first.setOnClickListener(this);
            ln_open_first.setOnClickListener(this);
            ln_wrk_in_prgrs_first.setOnClickListener(this);
            ln_completed_first.setOnClickListener(this);
            ln_closed_first.setOnClickListener(this);
            ln_cancelled_first.setOnClickListener(this);
            ln_parent_first.setOnClickListener(this);

            total_tv_first = findViewById(R.id.total_tv_first);
            created_tv_first = findViewById(R.id.created_tv_first);
            open_tv_first = findViewById(R.id.open_tv_first);
            wrk_in_prgrss_tv_first = findViewById(R.id.wrk_in_prgrss_tv_first);
            completed_tv_first = findViewById(R.id.completed_tv_first);
            closed_tv_first = findViewById(R.id.closed_tv_first);
            cancelled_tv_first = findViewById(R.id.cancelled_tv_first);
            desc_tv_first = findViewById(R.id.desc_tv_first);

            top_total_tv.setOnClickListener(this);
            top_created_tv.setOnClickListener(this);
            top_open_tv.setOnClickListener(this);
            top_completed_tv.setOnClickListener(this);
            top_closed_tv.setOnClickListener(this);
            top_cancelled_tv.setOnClickListener(this);
            top_wip_tv.setOnClickListener(this);

            fab_create_snag_frm_count.setOnClickListener(this);
            snagStatusCountListList = new ArrayList<>();
            snagStatusCustomCountList = new ArrayList<>();
            statusCountCustomClasseList = new ArrayList<>();
            getSnagStatusCountListList = new ArrayList<>();
            ln_nodata = findViewById(R.id.ln_nodata);
            search = findViewById(R.id.search);
            snag_tv = findViewById(R.id.snag_tv);
            layoutManager = new LinearLayoutManager(this);
            vendor_projects_recycler_view_snag = findViewById(R.id.vendor_projects_recycler_view_snag);
            vendor_projects_recycler_view_snag.setLayoutManager(layoutManager);

            // The extras can be absent. In that case the three identifiers stay null and are
            // forwarded as null.
            bundle = getIntent().getExtras();
            if (bundle != null) {
                order_id = bundle.getString("order_id");
                project_number = bundle.getString("project_number");
                project_description = bundle.getString("project_description");
            }

            // Tapping anywhere on the search row expands the SearchView, the same as tapping its
            // icon.
            rl_search_projctlist_snag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    search.setIconified(false);
                }
            });
            search.setQueryHint("Search...");
            // The SearchView's own close button is found by its framework id. Taking over its
            // click makes one tap clear the query, collapse the view and bring back the my-snag
            // row that typing may have hidden.
            ImageView closeButton = search.findViewById(R.id.search_close_btn);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    search.setQuery("", false);
                    search.setIconified(true);

                    if (rl_my_snag.getVisibility() == View.GONE) {
                        rl_my_snag.setVisibility(View.VISIBLE);
                    }

                }
            });

            // Returning false keeps the SearchView's default close handling. Showing the title
            // here reverses the hide done when the search icon is tapped.
            search.setOnCloseListener(new SearchView.OnCloseListener() {
                @Override
                public boolean onClose() {
                    snag_tv.setVisibility(View.VISIBLE);
                    return false;
                }
            });

            // The snag title label is hidden while the search field is expanded, which leaves room
            // for the query text.
            search.setOnSearchClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    snag_tv.setVisibility(View.GONE);
                }
            });
            // The summary counts are requested here. The checkbox state applied below then sends a
            // second request through checkedMethod or uncheckedMethod, and the callbacks of both
            // requests dismiss the same dialog.
            snagStatusCountActivityPresenter = new SnagStatusCountActivityPresenter(this);
            snagStatusCountActivityPresenter.getSnagCount(order_id);
            pd.show();
        } catch (Exception e) {
            Log.d(TAG, "onCreate: " + e.getMessage());
        }
        mySnagCheckBox = findViewById(R.id.mySnagCheckBox);
        // Each tap stores the new state before switching modes, so the next launch restores the
        // same mode through the block below.
        mySnagCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((CheckBox) v).isChecked()) {
                    editor = sharedpreferences.edit();
                    editor.putString("mySnagCheckd", "true");
                    editor.apply();
                    ln_bottom.setVisibility(View.GONE);
                    checkedMethod();

                } else {
                    editor = sharedpreferences.edit();
                    editor.putString("mySnagCheckd", "false");
                    editor.apply();
                    ln_bottom.setVisibility(View.VISIBLE);
                    uncheckedMethod();
                }
            }
        });

        // Restores the stored mode. Only "true" or "false", ignoring case, sets the checkbox,
        // writes the value back in lower case and sends a request; any other stored value leaves
        // the layout default and sends nothing.
        checked_or_not = sharedpreferences.getString("mySnagCheckd", default_checked_val);
        if (!checked_or_not.equalsIgnoreCase("")) {
            if (checked_or_not.equalsIgnoreCase("true")) {
                mySnagCheckBox.setChecked(true);
                editor = sharedpreferences.edit();
                editor.putString("mySnagCheckd", "true");
                editor.apply();
                checkedMethod();
            } else if (checked_or_not.equalsIgnoreCase("false")) {
                mySnagCheckBox.setChecked(false);
                editor = sharedpreferences.edit();
                editor.putString("mySnagCheckd", "false");
                editor.apply();
                uncheckedMethod();
            }
        }
    }

    /**
     * Summary mode: expands the group, turns the arrow to 180°, clears and collapses the search,
     * hides the origin list and requests data with status 1. If a search had hidden the my-snag
     * row it is shown again; otherwise the search row is hidden.
     */
    private void checkedMethod() {
        ln_grp_first.setVisibility(View.VISIBLE);
        createRotateAnimator(arrow_img, 0f, 180f).start();
        // setQuery with submit false fires onQueryTextChange once the listener is installed. That
        // refilters the adapter with an empty string and so restores its full list.
        search.setQuery("", false);
        search.setIconified(true);

        // Set before the request because getTotalSnagCount takes the field's current value.
        status = 1;
        if (vendor_projects_recycler_view_snag.getVisibility() == View.VISIBLE) {
            vendor_projects_recycler_view_snag.setVisibility(View.GONE);
        }
        if (rl_my_snag.getVisibility() == View.GONE) {
            rl_my_snag.setVisibility(View.VISIBLE);
        } else {
            rl_search_projctlist_snag.setVisibility(View.GONE);
        }

        pd.show();
        snagStatusCountActivityPresenter.getTotalSnagCount(order_id, status);
    }

    /**
     * Origin-list mode: collapses the summary group, turns the arrow back to 0°, shows the search
     * row, clears the search, makes the recycler visible and requests data with status 0.
     */
    private void uncheckedMethod() {
        ln_grp_first.setVisibility(View.GONE);
        createRotateAnimator(arrow_img, 180f, 0f).start();
        rl_search_projctlist_snag.setVisibility(View.VISIBLE);
        search.setQuery("", false);
        search.setIconified(true);
        // The status code is changed before the request so the presenter receives 0 for this mode.
        status = 0;

        if (vendor_projects_recycler_view_snag.getVisibility() == View.GONE) {
            vendor_projects_recycler_view_snag.setVisibility(View.VISIBLE);
        }

        pd.show();
        snagStatusCountActivityPresenter.getTotalSnagCount(order_id, status);

    }

    @Override
    public void getSnagStatusCount(DataResponse response) {
        try {
            pd.dismiss();

            // Only the first process detail is checked. A missing response or an empty detail list
            // throws, and the catch only logs it after the dialog has already been dismissed.
            if (response.getProcessDetails().get(0).getErrorDetails().size() > 0) {
                commonService.showNucleusError(response.getProcessDetails().get(0).getErrorDetails(), this);
                ln_nodata.setVisibility(View.VISIBLE);
            } else {
                SnagStatusCountList snagStatusCountList = new SnagStatusCountList();
                // An empty instance is passed as the row template, and the returned list is cast
                // to that type. The result replaces the field each time.
                getSnagStatusCountListList = (List<SnagStatusCountList>) commonService.parseNucluesData(response.getDataList().getSNAG_STATUS(), snagStatusCountList);
                Log.d("ddd", "" + getSnagStatusCountListList.size());

                SnagStatusCustomCount snagStatusCustomCount = new SnagStatusCustomCount();
                // This local list shadows the field of the same name. It ends up with exactly one
                // element, the aggregate, and all the reads below use index 0.
                List<SnagStatusCustomCount> snagStatusCustomCountList = new ArrayList<>();
                // Status codes 0 to 6 select the total, created, open, work-in-progress,
                // completed, closed and cancelled field. For rows (0,12), (2,5) and (4,3) the
                // aggregate gets total 12, open 5 and completed 3, and the other fields keep their
                // initial value. Codes outside 0..6 are ignored, and if two rows share a code the
                // later one wins.
                for (int i = 0; i < getSnagStatusCountListList.size(); i++) {
                    if (getSnagStatusCountListList.get(i).getSNAG_STATUS() == 0) {
                        snagStatusCustomCount.setAllCount(getSnagStatusCountListList.get(i).getSTATUS_COUNT());
                    }
                    if (getSnagStatusCountListList.get(i).getSNAG_STATUS() == 1) {
                        snagStatusCustomCount.setCreatedCount(getSnagStatusCountListList.get(i).getSTATUS_COUNT());
                    }
                    if (getSnagStatusCountListList.get(i).getSNAG_STATUS() == 2) {
                        snagStatusCustomCount.setOpenCount(getSnagStatusCountListList.get(i).getSTATUS_COUNT());
                    }
                    if (getSnagStatusCountListList.get(i).getSNAG_STATUS() == 3) {
                        snagStatusCustomCount.setWorkInProgressCount(getSnagStatusCountListList.get(i).getSTATUS_COUNT());
                    }
                    if (getSnagStatusCountListList.get(i).getSNAG_STATUS() == 4) {
                        snagStatusCustomCount.setCompletedCount(getSnagStatusCountListList.get(i).getSTATUS_COUNT());
                    }
                    if (getSnagStatusCountListList.get(i).getSNAG_STATUS() == 5) {
                        snagStatusCustomCount.setClosedCount(getSnagStatusCountListList.get(i).getSTATUS_COUNT());
                    }
                    if (getSnagStatusCountListList.get(i).getSNAG_STATUS() == 6) {
                        snagStatusCustomCount.setCancelledCount(getSnagStatusCountListList.get(i).getSTATUS_COUNT());
                    }
                }
                // The aggregate is added only after the loop, so it holds every matched count
                // before any view reads it.
                snagStatusCustomCountList.add(snagStatusCustomCount);
                Log.d("jjj", "" + snagStatusCustomCountList.size());
                // Each top tile combines a label resource with the count. The work-in-progress
                // tile comes last here but appears fourth in the group and the description.
                top_total_tv.setText(getString(R.string.Str_Total) + " ( " + snagStatusCustomCountList.get(0).getAllCount() + " )");
                top_created_tv.setText(getString(R.string.Str_Created) + " ( " + snagStatusCustomCountList.get(0).getCreatedCount() + " )");
                top_open_tv.setText(getString(R.string.Str_Open) + " ( " + snagStatusCustomCountList.get(0).getOpenCount() + " )");
                top_completed_tv.setText(getString(R.string.Str_Completed) + " ( " + snagStatusCustomCountList.get(0).getCompletedCount() + " )");
                top_closed_tv.setText(getString(R.string.Str_Closed) + " ( " + snagStatusCustomCountList.get(0).getClosedCount() + " )");
                top_cancelled_tv.setText(getString(R.string.Str_Cancelled) + " ( " + snagStatusCustomCountList.get(0).getCancelledCount() + " )");
                top_wip_tv.setText(getString(R.string.Str_Work_In_Progress) + " ( " + snagStatusCustomCountList.get(0).getWorkInProgressCount() + " )");

                // Prefixing "" turns each count into text, so setText receives a CharSequence
                // rather than a number that would be taken as a string resource id.
                total_tv_first.setText("" + snagStatusCustomCountList.get(0).getAllCount());
                created_tv_first.setText("" + snagStatusCustomCountList.get(0).getCreatedCount());
                open_tv_first.setText("" + snagStatusCustomCountList.get(0).getOpenCount());
                wrk_in_prgrss_tv_first.setText("" + snagStatusCustomCountList.get(0).getWorkInProgressCount());
                completed_tv_first.setText("" + snagStatusCustomCountList.get(0).getCompletedCount());
                closed_tv_first.setText("" + snagStatusCustomCountList.get(0).getClosedCount());
                cancelled_tv_first.setText("" + snagStatusCustomCountList.get(0).getCancelledCount());
                // Joins all seven labels and counts in the order total, created, open, work in
                // progress, completed, closed, cancelled, with a space between the entries.
                String description = getString(R.string.Str_Total) + " ( " + snagStatusCustomCountList.get(0).getAllCount() + " ) " +
                        getString(R.string.Str_Created) + " ( " + snagStatusCustomCountList.get(0).getCreatedCount() + " ) " +
                        getString(R.string.Str_Open) + " ( " + snagStatusCustomCountList.get(0).getOpenCount() + " ) " +
                        getString(R.string.Str_Work_In_Progress) + " ( " + snagStatusCustomCountList.get(0).getWorkInProgressCount() + " ) " +
                        getString(R.string.Str_Completed) + " ( " + snagStatusCustomCountList.get(0).getCompletedCount() + " ) " +
                        getString(R.string.Str_Closed) + " ( " + snagStatusCustomCountList.get(0).getClosedCount() + " ) " +
                        getString(R.string.Str_Cancelled) + " ( " + snagStatusCustomCountList.get(0).getCancelledCount() + " )";
                desc_tv_first.setText(description);
            }
        } catch (Exception e) {
            Log.d(TAG, "getSnagStatusCount: " + e.getMessage());
        }

    }

    @Override
    public void getSnagStatusCountError(String errorMessage) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "getSnagStatusCountError: " + e.getMessage());
        }
    }

    /**
     * Installs the query listener on the given SearchView; each origin response calls it again.
     * The listener reads the originStatusAdapter field on every change, so it filters whichever
     * adapter is current.
     */
    private void searchText(SearchView searchView) {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String Text) {
                // Returning false leaves submit handling to the SearchView, since filtering
                // already happens as the text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Any query other than "all", ignoring case, hides the my-snag row unless the
                // check below shows it again. For example, "b" hides it, "al" keeps it shown and
                // "ALL" shows it.
                if (!newText.equalsIgnoreCase("all")) {
                    rl_my_snag.setVisibility(View.GONE);
                } else {
                    rl_my_snag.setVisibility(View.VISIBLE);
                }

                // Keep the "my snag" row shown while the query is empty or still a prefix of "all"
                if (newText.equalsIgnoreCase("") || newText.equalsIgnoreCase("a") || newText.equalsIgnoreCase("l") || newText.equalsIgnoreCase("ll") || newText.equalsIgnoreCase("al")) {
                    rl_my_snag.setVisibility(View.VISIBLE);
                }
                // The query is lower-cased to match the lower-cased origin names compared in
                // performFiltering. Filter.filter runs the match off the main thread and then
                // calls publishResults.
                originStatusAdapter.getFilter().filter(newText.toLowerCase());
                return false;
            }
        });
    }

    @Override
    public void onBackPressed() {
        try {
            // checkConnection is asked each time back is pressed, not taken from the last
            // connectivity broadcast.
            if (commonService.checkConnection() == false) {
                commonService.showToast(getString(R.string.Str_No_Internet_Connection), this);
            } else {
                Intent intent2 = new Intent(this, SnagProjectListActivity.class);
                intent2.putExtra("From", getString(R.string.Str_Snag_List));
                startActivity(intent2);
                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                finish();
            }
        } catch (Exception e) {
            Log.d(TAG, "onBackPressed: " + e.getMessage());
        }
    }

    @Override
    public void getOriginWiseSnagStatusCountResponse(DataResponse response) {
        try {
            pd.dismiss();
            SnagStatusCountCustomClass snagStatusCountCustomClass = new SnagStatusCountCustomClass();
            if (response != null) {
                if (response.getProcessDetails().get(0).getErrorDetails().size() > 0) {
                    ln_nodata.setVisibility(View.VISIBLE);
                } else {
                    // A null SNAG_STATUS is a quiet no-op: the no-data view keeps its current
                    // visibility.
                    if (response.getDataList().getSNAG_STATUS() != null) {
                        ln_nodata.setVisibility(View.GONE);
                        // The parse result replaces the field, and the new adapter takes that
                        // reference as both its full and its filtered list.
                        statusCountCustomClasseList = (List<SnagStatusCountCustomClass>) commonService.parseNucluesData(response.getDataList().getSNAG_STATUS(), snagStatusCountCustomClass);
                        int count = statusCountCustomClasseList.size();
                        originStatusAdapter = new OriginStatusAdapter(statusCountCustomClasseList);
                        vendor_projects_recycler_view_snag.setAdapter(originStatusAdapter);
                        // The listener is installed only after an adapter exists, because
                        // onQueryTextChange calls originStatusAdapter.getFilter() directly.
                        searchText(search);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getOriginWiseSnagStatusCountError(String errorMessage) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "getSnagStatusCountError: " + e.getMessage());
        }
    }

    @Override
    public void snagSecuirtyResponse(CheckSecurityResponse response) {
        try {
            pd.dismiss();
            // When showError returns false, the dialog has already been dismissed and the user
            // stays on this screen.
            if (commonService.showError(response.getErrorMsg(), SnagStatusCountActivity.this)) {

                Intent intent = new Intent(this, CreateSnagTabActivity.class);
                intent.putExtra("order_id", order_id);
                intent.putExtra("project_number", project_number);
                intent.putExtra("project_description", project_description);
                intent.putExtra("fromCount", "status count");
                startActivity(intent);
                overridePendingTransition(R.anim.enter, R.anim.exit);
                finish();
            }
        } catch (Exception e) {
            Log.d(TAG, "snagSecuirtyResponse: " + e.getMessage());
        }
    }

    @Override
    public void snagSecurityError(String errorMessage) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "snagSecurityError: " + e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fab_create_snag_frm_count:
                // Without a connection the create button does nothing. With one, a single security
                // value is requested for module id 69 and this order, and the dialog stays up
                // until snagSecuirtyResponse or snagSecurityError dismisses it.
                if (commonService.checkConnection() == false) {
                    // no connection: do nothing
                } else {
                    int moduleId = 69;
                    SecurityPresenter securityPresnter = new SecurityPresenter(this);
                    // order_id must be a numeric string here, because parseInt throws for null or
                    // for text that is not a number.
                    securityPresnter.getSingleSecurityValue(moduleId, Integer.parseInt(order_id), 0);
                    pd.show();
                }
                break;

            // Each summary tile opens the snag list for the whole order with the same 0..6 codes
            // used to read the summary response: 0 total, 1 created, 2 open, 3 work in progress, 4
            // completed, 5 closed, 6 cancelled.
            case R.id.ln_total_first:
                moveToSnagList(0);
                break;
            case R.id.ln_created_first:
                moveToSnagList(1);
                break;
            case R.id.ln_open_first:
                moveToSnagList(2);
                break;
            case R.id.ln_wrk_in_prgrs_first:
                moveToSnagList(3);
                break;
            case R.id.ln_completed_first:
                moveToSnagList(4);
                break;
            case R.id.ln_closed_first:
                moveToSnagList(5);
                break;
            case R.id.ln_cancelled_first:
                moveToSnagList(6);
                break;
            // The group header toggles the group by its current visibility and turns the arrow to
            // match: 180° when open, 0° when closed.
            case R.id.ln_parent_first:
                if (ln_grp_first.getVisibility() == View.VISIBLE) {
                    ln_grp_first.setVisibility(View.GONE);
                    createRotateAnimator(arrow_img, 180f, 0f).start();
                } else {
                    ln_grp_first.setVisibility(View.VISIBLE);
                    createRotateAnimator(arrow_img, 0f, 180f).start();
                }
                break;
        }
    }

    /**
     * Shows one expandable row per origin with its seven status counts. responseList holds the
     * full data and mFilteredList holds what is shown; both are the same list until a filter
     * result is published.
     */
    public class OriginStatusAdapter extends RecyclerView.Adapter<OriginStatusAdapter.ViewHolder> implements Filterable {

        List<SnagStatusCountCustomClass> responseList;
        List<SnagStatusCountCustomClass> mFilteredList;
        Filter mFilter;
        /**
         * Keyed by adapter position. The layout listener writes true on open and false on close,
         * and bind reads it back; a position with no entry reads as false, so the row shows
         * collapsed.
         */
        private SparseBooleanArray expandState = new SparseBooleanArray();

        /**
         * Both fields start as the same list reference, so an empty query gives back exactly the
         * list passed in.
         */
        public OriginStatusAdapter(List<SnagStatusCountCustomClass> responseList) {
            this.responseList = responseList;
            this.mFilteredList = responseList;
        }

        @NonNull
        @Override
        public OriginStatusAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Rows are inflated with attachToRoot false because RecyclerView attaches them itself.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.vendor_project_row, parent, false);
            return new OriginStatusAdapter.ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull final OriginStatusAdapter.ViewHolder holder, final int position) {

            // All values come from mFilteredList, so the positions match what getItemCount
            // reports.
            holder.vendorName.setText(mFilteredList.get(position).getORIGIN_NAME());
            holder.open_tv.setText("" + mFilteredList.get(position).getOPEN());
            holder.wrk_in_prgrss_tv.setText("" + mFilteredList.get(position).getWORKINPROGRESS());
            holder.completed_tv.setText("" + mFilteredList.get(position).getCOMPLETED());
            holder.closed_tv.setText("" + mFilteredList.get(position).getCLOSED());
            holder.total_tv.setText("" + mFilteredList.get(position).getTOTAL());
            holder.created_tv.setText("" + mFilteredList.get(position).getCREATED());
            holder.cancelled_tv.setText("" + mFilteredList.get(position).getCANCELLED());
            // Same seven-part description format as the summary group, built from this origin's
            // counts.
            String desc = getString(R.string.Str_Total) + " ( " + mFilteredList.get(position).getTOTAL() + " ) " +
                    getString(R.string.Str_Created) + " ( " + mFilteredList.get(position).getCREATED() + " ) " +
                    getString(R.string.Str_Open) + " ( " + mFilteredList.get(position).getOPEN() + " ) " +
                    getString(R.string.Str_Work_In_Progress) + " ( " + mFilteredList.get(position).getWORKINPROGRESS() + " ) " +
                    getString(R.string.Str_Completed) + " ( " + mFilteredList.get(position).getCOMPLETED() + " ) " +
                    getString(R.string.Str_Closed) + " ( " + mFilteredList.get(position).getCLOSED() + " ) " +
                    getString(R.string.Str_Cancelled) + " ( " + mFilteredList.get(position).getCANCELLED() + " )";
            holder.desc_VendorConformanceDetails.setText(desc);
            // A header tap snaps the arrow to the stored angle without animating and then toggles.
            // onPreOpen or onPreClose then animates the arrow and records the new state.
            holder.ln_parent.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // position is the value captured at bind time, and clicks use it until the row
                    // is bound again.
                    float rotation = expandState.get(position) ? 180f : 0f;
                    holder.buttonLayout.setRotation(rotation);
                    onClickButton(holder.expandableLayout);
                }
            });

            // The layout is marked as inside a RecyclerView before the stored state is applied.
            // setExpanded runs on every bind because a holder is reused for different positions.
            holder.expandableLayout.setInRecyclerView(true);
            holder.expandableLayout.setExpanded(expandState.get(position));
            holder.expandableLayout.setListener(new ExpandableLayoutListenerAdapter() {
                @Override
                public void onPreOpen() {
                    // The listener fires before the layout opens or closes. It animates the arrow,
                    // stores the state for this position and hides the underline while the row is
                    // open.
                    createRotateAnimator(holder.buttonLayout, 0f, 180f).start();
                    expandState.put(position, true);
                    holder.underline1.setVisibility(View.GONE);
                }

                @Override
                public void onPreClose() {
                    createRotateAnimator(holder.buttonLayout, 180f, 0f).start();
                    expandState.put(position, false);
                    holder.underline1.setVisibility(View.VISIBLE);
                }
            });

            // Each count cell opens the snag list for this origin with its status code, using the
            // same codes as the summary tiles; for example, the cancelled cell sends 6 and the
            // total cell sends 0.
            holder.ln_cancelled.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    moveToSnagList(mFilteredList.get(position).getORIGIN_ID(), 6);
                }
            });

            holder.ln_closed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    moveToSnagList(mFilteredList.get(position).getORIGIN_ID(), 5);
                }
            });

            holder.ln_completed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    moveToSnagList(mFilteredList.get(position).getORIGIN_ID(), 4);
                }
            });

            holder.ln_open.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    moveToSnagList(mFilteredList.get(position).getORIGIN_ID(), 2);
                }
            });

            holder.ln_total.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    moveToSnagList(mFilteredList.get(position).getORIGIN_ID(), 0);
                }
            });

            holder.ln_wrk_in_prgrs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    moveToSnagList(mFilteredList.get(position).getORIGIN_ID(), 3);
                }
            });

            holder.ln_created.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    moveToSnagList(mFilteredList.get(position).getORIGIN_ID(), 1);
                }
            });
        }
        /**
         * Uses the same extras as the outer single-argument overload plus origin_id, under the
         * same "snag_Status" key. It shows no dialog and finishes this activity after starting the
         * list.
         */
        public void moveToSnagList(int originId, int snag_status) {
            Intent intent = new Intent(SnagStatusCountActivity.this, SnagListActivity.class);
            intent.putExtra("order_id", order_id);
            intent.putExtra("project_number", project_number);
            intent.putExtra("project_description", project_description);
            // The origin id is taken from mFilteredList at click time, so under an active filter
            // it is the id of the row the user sees.
            intent.putExtra("origin_id", originId);
            intent.putExtra("snag_Status", snag_status);
            startActivity(intent);
            overridePendingTransition(R.anim.enter, R.anim.exit);
            finish();
        }
        /**
         * toggle opens a closed layout or closes an open one; the listener above then records the
         * change.
         */
        private void onClickButton(final ExpandableLayout expandableLayout) {
            expandableLayout.toggle();
        }

        @Override
        public int getItemCount() {
            // Counts the filtered list, so the recycler shows only the rows that match the query.
            return mFilteredList.size();
        }

        /**
         * Same as the activity's createRotateAnimator: it returns an unstarted animator that
         * rotates target from one angle to another in 300 ms with the library interpolator.
         */
        public ObjectAnimator createRotateAnimator(final View target, final float from, final float to) {
            final ObjectAnimator animator = ObjectAnimator.ofFloat(target, "rotation", from, to);
            animator.setDuration(300);
            animator.setInterpolator(Utils.createInterpolator(8));
            return animator;
        }

        /**
         * Looks up a row's views once per inflated row, so binding does no further searches
         * through the row.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            TextView vendorName, open_tv, completed_tv, wrk_in_prgrss_tv, closed_tv, total_tv, desc_VendorConformanceDetails, created_tv, cancelled_tv;
            ExpandableLinearLayout expandableLayout;
            RelativeLayout buttonLayout, rl_parent, mainParent;
            View underline1;
            LinearLayout ln_total, ln_completed, ln_wrk_in_prgrs, ln_open, ln_closed, ln_parent, ln_created, ln_cancelled;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                vendorName = itemView.findViewById(R.id.vendorName);
                expandableLayout = itemView.findViewById(R.id.expandableLayout);
                buttonLayout = itemView.findViewById(R.id.button);
                rl_parent = itemView.findViewById(R.id.rl_parent);
                ln_parent = itemView.findViewById(R.id.ln_parent);
                underline1 = itemView.findViewById(R.id.underline1);

                ln_total = itemView.findViewById(R.id.ln_total);
                ln_completed = itemView.findViewById(R.id.ln_completed);
                ln_wrk_in_prgrs = itemView.findViewById(R.id.ln_wrk_in_prgrs);
                ln_open = itemView.findViewById(R.id.ln_open);
                ln_closed = itemView.findViewById(R.id.ln_closed);
                ln_created = itemView.findViewById(R.id.ln_created);
                ln_cancelled = itemView.findViewById(R.id.ln_cancelled);

                open_tv = itemView.findViewById(R.id.open_tv);
                wrk_in_prgrss_tv = itemView.findViewById(R.id.wrk_in_prgrss_tv);
                completed_tv = itemView.findViewById(R.id.completed_tv);
                closed_tv = itemView.findViewById(R.id.closed_tv);
                total_tv = itemView.findViewById(R.id.total_tv);
                created_tv = itemView.findViewById(R.id.created_tv);
                cancelled_tv = itemView.findViewById(R.id.cancelled_tv);
                desc_VendorConformanceDetails = itemView.findViewById(R.id.desc_VendorConformanceDetails);
            }
        }

        @Override
        public Filter getFilter() {
            // The Filter is created the first time it is asked for and reused after that, so every
            // query goes through the same instance.
            if (mFilter == null) mFilter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence charSequence) {
                    String charString = charSequence.toString();
                    List<SnagStatusCountCustomClass> resultList;
                    // An empty query returns the full list itself. Otherwise the rows whose
                    // lower-cased origin name contains the query are kept, in their original
                    // order; for example, "site" keeps "North Site" and "site b" but drops "Yard".
                    if (charString.isEmpty()) {
                        resultList = responseList;
                    } else {
                        List<SnagStatusCountCustomClass> filteredList = new ArrayList<>();
                        for (SnagStatusCountCustomClass snagStatusCountCustomClass : responseList) {
                            // The name is lower-cased but the query is not, so matching relies on
                            // searchText having lower-cased the query already.
                            if (snagStatusCountCustomClass.getORIGIN_NAME().toLowerCase().contains(charString)) {
                                filteredList.add(snagStatusCountCustomClass);
                            }
                        }
                        resultList = filteredList;
                    }
                    FilterResults filterResults = new FilterResults();
                    filterResults.values = resultList;
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                    // publishResults runs on the main thread, so the result is assigned only here,
                    // before notifyDataSetChanged.
                    mFilteredList = (List<SnagStatusCountCustomClass>) filterResults.values;
                    notifyDataSetChanged();

                    // While the my-snag row is hidden (a search other than "all" is active), an
                    // empty result swaps the list for the no-data view. Otherwise the list is
                    // shown and the no-data view hidden whatever the result size.
                    if (rl_my_snag.getVisibility() == View.GONE) {
                        if (mFilteredList.size() == 0) {
                            vendor_projects_recycler_view_snag.setVisibility(View.GONE);
                            ln_nodata.setVisibility(View.VISIBLE);
                        } else {
                            vendor_projects_recycler_view_snag.setVisibility(View.VISIBLE);
                            ln_nodata.setVisibility(View.GONE);
                        }
                    } else {
                        vendor_projects_recycler_view_snag.setVisibility(View.VISIBLE);
                        ln_nodata.setVisibility(View.GONE);
                    }

                }

            };
            return mFilter;
        }
    }

    /**
     * Returns an animator that callers must start. It drives the view's "rotation" property from
     * the from angle to the to angle over 300 ms, using the interpolator from the
     * expandable-layout library's Utils.
     */
    public ObjectAnimator createRotateAnimator(final View target, final float from, final float to) {
        final ObjectAnimator animator = ObjectAnimator.ofFloat(target, "rotation", from, to);
        animator.setDuration(300);
        animator.setInterpolator(Utils.createInterpolator(8));
        return animator;
    }

    /**
     * Opens the snag list for the whole order with a status code and no origin_id, then finishes.
     * Finishing removes this activity from the back stack.
     */
    public void moveToSnagList(int snag_status) {
        // pd is dismissed again before the activity finishes right after starting the next one.
        pd.show();
        Intent intent = new Intent(this, SnagListActivity.class);
        intent.putExtra("order_id", order_id);
        intent.putExtra("project_number", project_number);
        intent.putExtra("project_description", project_description);
        intent.putExtra("snag_Status", snag_status);
        startActivity(intent);
        overridePendingTransition(R.anim.enter, R.anim.exit);
        pd.dismiss();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();

        try {
            // register connection status listener
            MyApplication.getInstance().setConnectivityListener(this);
            final IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            if (connectivityReceiver == null) connectivityReceiver = new ConnectivityReceiver();
            registerReceiver(connectivityReceiver, filter);
        } catch (Exception e) {

        }
    }

    @Override
    protected void onPause() {
        // unregister receiver
        try {
            if (connectivityReceiver != null) {
                // The receiver is unregistered only if it was created; the catch keeps a failed
                // unregister from interrupting the pause.
                unregisterReceiver(connectivityReceiver);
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
     * On a loss of connection, shows an indefinite snackbar anchored to the create button with red
     * text. On reconnection it acts only if such a snackbar exists: it switches to the connected
     * text and colour, dismisses the snackbar after one second from a background thread, and
     * restarts this activity from its own intent.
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
            // The snackbar stays null until the first disconnect, so a "connected" event with no
            // earlier loss does nothing.
            if (!isConnected) {
                snackbar = Snackbar.make(findViewById(R.id.fab_create_snag_frm_count), message, Snackbar.LENGTH_INDEFINITE);
                View snackbarView = snackbar.getView();
                textViewSnackBar = snackbarView.findViewById(com.google.android.material.R.id.snackbar_text);
                textViewSnackBar.setTextColor(color);
                snackbar.show();
            } else {
                if (snackbar != null) {
                    snackbar.setText(message);
                    textViewSnackBar.setTextColor(color);
                    // The one-second sleep runs on a separate thread, so the main thread is not
                    // blocked and the connected message shows briefly before it is dismissed.
                    Thread thread = new Thread() {
                        @Override
                        public void run() {
                            try {
                                sleep(1000);
                                snackbar.dismiss();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    };
                    thread.start();

                    // reload the screen once the connection is back
                    startActivity(getIntent());
                    overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                    finish();
                }
            }
        } catch (Exception e) {
            Log.d("e", e.toString());
        }
    }

    /**
     * Has the same row fields and lookups as OriginStatusAdapter.ViewHolder except ln_parent, and
     * binds them when constructed.
     */
    public class SnagStatusCountViewHolder extends RecyclerView.ViewHolder {

        TextView vendorName, open_tv, completed_tv, wrk_in_prgrss_tv, closed_tv, total_tv, desc_VendorConformanceDetails, created_tv, cancelled_tv;
        ExpandableLinearLayout expandableLayout;
        RelativeLayout buttonLayout, rl_parent, mainParent;
        View underline1;
        LinearLayout ln_total, ln_completed, ln_wrk_in_prgrs, ln_open, ln_closed, ln_created, ln_cancelled;

        public SnagStatusCountViewHolder(View itemView) {
            super(itemView);
            vendorName = itemView.findViewById(R.id.vendorName);
            expandableLayout = itemView.findViewById(R.id.expandableLayout);
            buttonLayout = itemView.findViewById(R.id.button);
            rl_parent = itemView.findViewById(R.id.rl_parent);
            underline1 = itemView.findViewById(R.id.underline1);

            ln_total = itemView.findViewById(R.id.ln_total);
            ln_completed = itemView.findViewById(R.id.ln_completed);
            ln_wrk_in_prgrs = itemView.findViewById(R.id.ln_wrk_in_prgrs);
            ln_open = itemView.findViewById(R.id.ln_open);
            ln_closed = itemView.findViewById(R.id.ln_closed);
            ln_created = itemView.findViewById(R.id.ln_created);
            ln_cancelled = itemView.findViewById(R.id.ln_cancelled);

            open_tv = itemView.findViewById(R.id.open_tv);
            wrk_in_prgrss_tv = itemView.findViewById(R.id.wrk_in_prgrss_tv);
            completed_tv = itemView.findViewById(R.id.completed_tv);
            closed_tv = itemView.findViewById(R.id.closed_tv);
            total_tv = itemView.findViewById(R.id.total_tv);
            created_tv = itemView.findViewById(R.id.created_tv);
            cancelled_tv = itemView.findViewById(R.id.cancelled_tv);
            desc_VendorConformanceDetails = itemView.findViewById(R.id.desc_VendorConformanceDetails);
        }
    }
}
