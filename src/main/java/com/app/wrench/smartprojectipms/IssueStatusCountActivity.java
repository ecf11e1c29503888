/*
 * Shows issue counts by status for one project order, in one of two modes picked by a checkbox
 * whose state is saved in shared preferences: a single summary card of totals, or a searchable
 * list of per-origin rows. onCreate reads the order and project extras, asks the presenter for
 * counts, then restores the saved mode, and that mode calls getTotalIssueCount with status 1 or 0.
 * Presenter results arrive through getIssueStatusCount, getOriginWiseIssueStatusCountResponse, the
 * security callbacks and their error twins; each of these dismisses the shared progress dialog.
 * Tapping a status cell opens IssueListActivity with the order extras and a status code from 0 to
 * 6, and a cell in a row also adds that row's origin id. A connectivity receiver is registered in
 * onResume and dropped in onPause; it drives a snackbar and restarts the screen when the
 * connection comes back.
 */
package com.app.wrench.smartprojectipms;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.wrench.smartprojectipms.customDataClasses.IssueStatusListCount.IssueStatusCountCustomClass;
import com.app.wrench.smartprojectipms.customDataClasses.IssueStatusListCount.IssueStatusCountList;
import com.app.wrench.smartprojectipms.customDataClasses.IssueStatusListCount.IssueStatusCustomCount;
import com.app.wrench.smartprojectipms.customDataClasses.SnagStatusCountCustomClass;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessDetail;
import com.app.wrench.smartprojectipms.model.Security.CheckSecurityResponse;
import com.app.wrench.smartprojectipms.presenter.IssueStatusCountActivityPresenter;
import com.app.wrench.smartprojectipms.presenter.SecurityPresenter;
import com.app.wrench.smartprojectipms.view.IssueStatusActivityView;
import com.github.aakira.expandablelayout.ExpandableLayout;
import com.github.aakira.expandablelayout.ExpandableLayoutListenerAdapter;
import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.github.aakira.expandablelayout.Utils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view for the count and security callbacks, as the click handler for the
 * summary card cells and the floating button, and as the app-wide connectivity listener set in
 * onResume.
 */
public class IssueStatusCountActivity extends BaseActivityNavigation implements IssueStatusActivityView,
        View.OnClickListener, ConnectivityReceiver.ConnectivityReceiverListener {

    /**
     * Used as the log tag in the error callbacks and in onBackPressed.
     */
    private static final String TAG = "IsueStatusCountActy";
    ActionBar actionbar;
    TransparentProgressDialog pd;
    TextView top_total_tv,top_created_tv,top_open_tv,top_wip_tv,top_completed_tv,
            top_closed_tv,top_cancelled_tv,desc_tv_first;
    FloatingActionButton fab_create_issue_frm_count;
    RelativeLayout rl_my_snag,rl_search_projctlist_snag;
    Bundle bundle;
    /**
     * Filled from the launching intent's extras and forwarded unchanged to every activity this
     * screen starts; order_id is also parsed as an int for the security check.
     */
    String order_id, project_number, project_description;
    IssueStatusCountActivityPresenter issueStatusCountActivityPresenter;
    /**
     * getIssueStatusCountListList is replaced by the parsed status rows on each successful
     * getIssueStatusCount call.
     */
    List<IssueStatusCountList> issueStatusCountListList,getIssueStatusCountListList;
    List<IssueStatusCustomCount> issueStatusCustomCountList;
    /**
     * Replaced by the parsed per-origin rows on each successful origin-wise response, and then
     * handed to a new adapter.
     */
    List<IssueStatusCountCustomClass> statusCountCustomClasseList ;

    TextView total_tv_first, created_tv_first, open_tv_first, wrk_in_prgrss_tv_first, completed_tv_first,
            closed_tv_first, cancelled_tv_first;
    LinearLayout ln_grp_first,ln_parent_first,ln_total_first,ln_created_first,ln_open_first,ln_wrk_in_prgrs_first,
            ln_completed_first,ln_closed_first,ln_cancelled_first,ln_nodata,ln_bottom;
    SearchView search;
    TextView snag_tv;
    RecyclerView issue_count_recycler_view;
    LinearLayoutManager layoutManager;
    OriginStatusAdapter originStatusAdapter;
    /**
     * Set to 1 in summary (checked) mode and 0 in per-origin (unchecked) mode, and passed to
     * getTotalIssueCount so the presenter knows which mode is asking.
     */
    int status=1;
    ConnectivityReceiver connectivityReceiver;
    /**
     * Kept between showSnack calls so the reconnect branch can reuse the bar and text view created
     * when the connection dropped; that branch does nothing while snackbar is still null.
     */
    Snackbar snackbar = null;
    TextView textViewSnackBar = null;
    CheckBox myIssueCheckBox;
    SharedPreferences sharedpreferences;
    /**
     * Name of the private preference file; the key "myIssueCheckd" in it holds "true" or "false".
     */
    public static final String mypreference = "mypref";
    SharedPreferences.Editor editor;
    View arrow_img;
    /**
     * With no saved value, default_checked_val makes summary mode the starting mode.
     */
    String checked_or_not,default_checked_val="true";
    CommonService commonService;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call below, or those calls return
        // null.
        setContentView(R.layout.activity_issue_status_count);

        // If anything in this block throws, the trace is printed and the rest of the block is
        // skipped, but the checkbox setup after the block still runs.
        try {
            actionbar = getSupportActionBar();
            actionbar.setDisplayHomeAsUpEnabled(true);
            commonService=new CommonService();

            // The dialog is shown here and again after getIssueCount, and the presenter callbacks
            // dismiss it.
            pd = new TransparentProgressDialog(IssueStatusCountActivity.this);
            pd.show();

            sharedpreferences = getSharedPreferences(mypreference,
                    Context.MODE_PRIVATE);
            // Created here and registered only in onResume, which runs after onCreate.
            connectivityReceiver = new ConnectivityReceiver();

            top_total_tv=findViewById(R.id.top_total_tv);
            top_created_tv=findViewById(R.id.top_created_tv);
            top_open_tv=findViewById(R.id.top_open_tv);
            top_completed_tv=findViewById(R.id.top_completed_tv);
            top_closed_tv=findViewById(R.id.top_closed_tv);
            top_cancelled_tv=findViewById(R.id.top_cancelled_tv);
            top_wip_tv=findViewById(R.id.top_wip_tv);
            fab_create_issue_frm_count=findViewById(R.id.fab_create_issue_frm_count);
            rl_my_snag=findViewById(R.id.rl_my_snag);
            ln_bottom=findViewById(R.id.ln_bottom);
            arrow_img = findViewById(R.id.arrow_img);
            ln_grp_first=findViewById(R.id.ln_grp_first);
            ln_total_first=findViewById(R.id.ln_total_first);
            ln_created_first=findViewById(R.id.ln_created_first);
            ln_open_first=findViewById(R.id.ln_open_first);
            ln_wrk_in_prgrs_first=findViewById(R.id.ln_wrk_in_prgrs_first);
            ln_completed_first=findViewById(R.id.ln_completed_first);
            ln_closed_first=findViewById(R.id.ln_closed_first);
            ln_cancelled_first=findViewById(R.id.ln_cancelled_first);
            ln_parent_first=findViewById(R.id.ln_parent_first);
            rl_search_projctlist_snag=findViewById(R.id.rl_search_projctlist_snag);

            // All summary card cells and the floating button share this activity's onClick, which
            // branches on the view id.
            ln_grp_first.setOnClickListener(this);
            ln_total_first.setOnClickListener(this);
            ln_created_first.setOnClickListener(this);
            ln_open_first.setOnClickListener(this);
            ln_wrk_in_prgrs_first.setOnClickListener(this);
            ln_completed_first.setOnClickListener(this);
            ln_closed_first.setOnClickListener(this);
            ln_cancelled_first.setOnClickListener(this);
            ln_parent_first.setOnClickListener(this);
            fab_create_issue_frm_count.setOnClickListener(this);


            total_tv_first = findViewById(R.id.total_tv_first);
            created_tv_first = findViewById(R.id.created_tv_first);
            open_tv_first = findViewById(R.id.open_tv_first);
            wrk_in_prgrss_tv_first = findViewById(R.id.wrk_in_prgrss_tv_first);
            completed_tv_first = findViewById(R.id.completed_tv_first);
            closed_tv_first = findViewById(R.id.closed_tv_first);
            cancelled_tv_first = findViewById(R.id.cancelled_tv_first);
            desc_tv_first=findViewById(R.id.desc_tv_first);



            issueStatusCountListList = new ArrayList<>();
            issueStatusCustomCountList = new ArrayList<>();
            statusCountCustomClasseList = new ArrayList<>();
            getIssueStatusCountListList=new ArrayList<>();
            ln_nodata = findViewById(R.id.ln_nodata);
            search = findViewById(R.id.search);
            snag_tv=findViewById(R.id.snag_tv);


            layoutManager = new LinearLayoutManager(IssueStatusCountActivity.this);
            issue_count_recycler_view = findViewById(R.id.issue_count_recycler_view);
            issue_count_recycler_view.setLayoutManager(layoutManager);

            // Without extras, order_id and the project fields stay null and are passed on that
            // way.
            bundle = getIntent().getExtras();

            if (bundle != null) {
                order_id = bundle.getString("order_id");
                project_number = bundle.getString("project_number");
                project_description = bundle.getString("project_description");
            }

            // Tapping anywhere in the search container expands the SearchView, so the user does
            // not have to hit its icon exactly.
            rl_search_projctlist_snag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    search.setIconified(false);
                }
            });

            search.setQueryHint("Search...");

            // The close button clears the query without submitting it and collapses the view; it
            // also brings back rl_my_snag, which the query listener hides while a query is typed.
            search.findViewById(R.id.search_close_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    search.setQuery("", false);
                    search.setIconified(true);
                    if (rl_my_snag.getVisibility() == View.GONE) {
                        rl_my_snag.setVisibility(View.VISIBLE);
                    }
                }
            });

            // On close the title comes back and any no-data panel left by a search is hidden;
            // returning false keeps the SearchView's own close behaviour.
            search.setOnCloseListener(new SearchView.OnCloseListener() {
                @Override
                public boolean onClose() {
                    snag_tv.setVisibility(View.VISIBLE);
                    if (ln_nodata.getVisibility() == View.VISIBLE) {
                        ln_nodata.setVisibility(View.GONE);
                    }

                    return false;
                }
            });

            // The title is hidden while the search field is open so the two do not overlap.
            search.setOnSearchClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    snag_tv.setVisibility(View.GONE);
                }
            });

            // The presenter keeps this activity as its view and reports back through the callbacks
            // below; the dialog shown here is dismissed by whichever callback arrives.
            issueStatusCountActivityPresenter = new IssueStatusCountActivityPresenter(this);
            issueStatusCountActivityPresenter.getIssueCount(order_id);
            pd.show();
        } catch (Exception e) {
            e.printStackTrace();
        }


        // This listener is attached outside the try block above, so it is set up even if the
        // earlier setup failed.
        myIssueCheckBox = findViewById(R.id.myCheckBox);
        myIssueCheckBox.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Is the view now checked?
                boolean checked = ((CheckBox) v).isChecked();

                // The new state is saved first so it survives a restart; checked hides ln_bottom
                // and switches to summary mode, unchecked shows ln_bottom and switches to the
                // per-origin list.
                if (checked) {
                    editor = sharedpreferences.edit();
                    editor.putString("myIssueCheckd", "true");
                    editor.apply();

                    ln_bottom.setVisibility(View.GONE);
                    checkedMethod();


                } else {
                    editor = sharedpreferences.edit();
                    editor.putString("myIssueCheckd", "false");
                    editor.apply();

                    ln_bottom.setVisibility(View.VISIBLE);
                    uncheckedMethod();

                }
            }
        });

        // setChecked does not fire the OnClickListener, so the saved mode is applied by calling
        // checkedMethod or uncheckedMethod directly, which also sends the first getTotalIssueCount
        // request. A saved value other than "true" or "false" leaves the checkbox as the layout
        // defines it and sends no request.
        checked_or_not = sharedpreferences.getString("myIssueCheckd", default_checked_val);
        if (!checked_or_not.equalsIgnoreCase("")) {
            if (checked_or_not.equalsIgnoreCase("true")) {
                myIssueCheckBox.setChecked(true);
                editor = sharedpreferences.edit();
                editor.putString("myIssueCheckd", "true");
                editor.apply();
                checkedMethod();
            } else if (checked_or_not.equalsIgnoreCase("false")) {
                myIssueCheckBox.setChecked(false);
                editor = sharedpreferences.edit();
                editor.putString("myIssueCheckd", "false");
                editor.apply();
                uncheckedMethod();

            }
        }




    }

    /**
     * Switches to per-origin mode: collapses the summary group, turns the arrow back from 180 to 0
     * degrees, shows the search container, resets the query, sets status to 0, shows the list and
     * requests counts.
     */
    private void uncheckedMethod() {
        ln_grp_first.setVisibility(View.GONE);
        createRotateAnimator(arrow_img, 180f, 0f).start();
        rl_search_projctlist_snag.setVisibility(View.VISIBLE);
        search.setQuery("", false);
        search.setIconified(true);
        status=0;
        if (issue_count_recycler_view.getVisibility() == View.GONE) {
            issue_count_recycler_view.setVisibility(View.VISIBLE);
        }
        pd.show();
        issueStatusCountActivityPresenter.getTotalIssueCount(order_id,status);
    }

    /**
     * Switches to summary mode: expands the summary group, turns the arrow from 0 to 180 degrees,
     * clears the search, sets status to 1, hides the per-origin list and requests counts.
     */
    private void checkedMethod() {
        ln_grp_first.setVisibility(View.VISIBLE);
        createRotateAnimator(arrow_img, 0f, 180f).start();
        search.setQuery("", false);
        search.setIconified(true);
        status=1;
        if (issue_count_recycler_view.getVisibility() == View.VISIBLE) {
            issue_count_recycler_view.setVisibility(View.GONE);
        }
        // If rl_my_snag was hidden by a query it is shown again; only when it was already visible
        // is the search container hidden.
        if (rl_my_snag.getVisibility() == View.GONE) {
            rl_my_snag.setVisibility(View.VISIBLE);
        }else {
            rl_search_projctlist_snag.setVisibility(View.GONE);
        }
        pd.show();
        issueStatusCountActivityPresenter.getTotalIssueCount(order_id,status);
    }

    /**
     * Makes this activity the app-wide connectivity listener and registers for connectivity
     * changes. A new receiver is made when onPause has nulled the old one. Exceptions here are
     * ignored.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            MyApplication.getInstance().setConnectivityListener(this);
            if (connectivityReceiver == null) {
                connectivityReceiver = new ConnectivityReceiver();
            }
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            registerReceiver(connectivityReceiver, intentFilter);
        } catch (Exception e) {

        }
    }

    /**
     * Unregisters and then nulls the receiver, so a second pause does not unregister it again and
     * the next onResume creates a fresh one.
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
     * Fills the summary card. Each parsed row's ISSUE_STATUS code picks the counter its
     * STATUS_COUNT goes into: 0 total, 1 created, 2 open, 3 work in progress, 4 completed, 5
     * closed, 6 cancelled. For example, rows (0, 12), (2, 5) and (4, 7) give total 12, open 5 and
     * completed 7, while the other counters keep whatever IssueStatusCustomCount starts with. A
     * repeated code keeps its last row's count, and codes outside 0 to 6 are ignored.
     */
    @Override
    public void getIssueStatusCount(DataResponse response) {
        try {
            pd.dismiss();
            // Only the first process detail is checked for errors; if it has any, they are shown
            // and the no-data panel appears in place of the counts.
            if (response.getProcessDetails().get(0).getErrorDetails().size() > 0) {
                commonService.showNucleusError(response.getProcessDetails().get(0).getErrorDetails(),IssueStatusCountActivity.this);
                ln_nodata.setVisibility(View.VISIBLE);

            } else {
                IssueStatusCountList issueStatusCountList = new IssueStatusCountList();
                getIssueStatusCountListList = (List<IssueStatusCountList>) commonService.parseNucluesData(response.getDataList().getISSUE_STATUS(), issueStatusCountList);
                Log.d("ddd", getIssueStatusCountListList.size() + "");

                IssueStatusCustomCount customCount = new IssueStatusCustomCount();
                List<IssueStatusCustomCount> listCount = new ArrayList<>();

                for (int i = 0; i < getIssueStatusCountListList.size(); i++) {
                    if (getIssueStatusCountListList.get(i).getISSUE_STATUS() == 0)
                        customCount.setAllCount(getIssueStatusCountListList.get(i).getSTATUS_COUNT());
                    if (getIssueStatusCountListList.get(i).getISSUE_STATUS() == 1)
                        customCount.setCreatedCount(getIssueStatusCountListList.get(i).getSTATUS_COUNT());
                    if (getIssueStatusCountListList.get(i).getISSUE_STATUS() == 2)
                        customCount.setOpenCount(getIssueStatusCountListList.get(i).getSTATUS_COUNT());
                    if (getIssueStatusCountListList.get(i).getISSUE_STATUS() == 3)
                        customCount.setWorkInProgressCount(getIssueStatusCountListList.get(i).getSTATUS_COUNT());
                    if (getIssueStatusCountListList.get(i).getISSUE_STATUS() == 4)
                        customCount.setCompletedCount(getIssueStatusCountListList.get(i).getSTATUS_COUNT());
                    if (getIssueStatusCountListList.get(i).getISSUE_STATUS() == 5)
                        customCount.setClosedCount(getIssueStatusCountListList.get(i).getSTATUS_COUNT());
                    if (getIssueStatusCountListList.get(i).getISSUE_STATUS() == 6)
                        customCount.setCancelledCount(getIssueStatusCountListList.get(i).getSTATUS_COUNT());
                }

                // listCount holds just this one summary object, so index 0 below is always
                // customCount.
                listCount.add(customCount);

                total_tv_first.setText("" + listCount.get(0).getAllCount());
                created_tv_first.setText("" + listCount.get(0).getCreatedCount());
                open_tv_first.setText("" + listCount.get(0).getOpenCount());
                wrk_in_prgrss_tv_first.setText("" + listCount.get(0).getWorkInProgressCount());
                completed_tv_first.setText("" + listCount.get(0).getCompletedCount());
                closed_tv_first.setText("" + listCount.get(0).getClosedCount());
                cancelled_tv_first.setText("" + listCount.get(0).getCancelledCount());

                // Builds the collapsed one-line summary in the form "<total label> ( 12 ) <created
                // label> ( 0 ) ...", using localized labels and the same seven counts as the
                // cells.
                String stringbuffer=getString(R.string.Str_Total)+" ( "+listCount.get(0).getAllCount()+" ) "
                        +getString(R.string.Str_Created)+" ( "+listCount.get(0).getCreatedCount()+" ) "
                        +getString(R.string.Str_Open)+" ( "+listCount.get(0).getOpenCount()+" ) "
                        +getString(R.string.Str_Work_In_Progress)+" ( "+listCount.get(0).getWorkInProgressCount()+" ) "
                        +getString(R.string.Str_Completed)+" ( "+listCount.get(0).getCompletedCount()+" ) "
                        +getString(R.string.Str_Closed)+" ( "+listCount.get(0).getClosedCount()+" ) "
                        +getString(R.string.Str_Cancelled)+" ( "+listCount.get(0).getCancelledCount()+" )";

                desc_tv_first.setText(stringbuffer);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only dismisses the dialog; the card keeps whatever it showed before.
     */
    @Override
    public void getIssueStatusCountError(String msg) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "getSnagStatusCountError: " + e.getMessage());
        }
    }

    /**
     * Builds the per-origin list. A null response only dismisses the dialog, an error shows the
     * no-data panel, and a null ISSUE_STATUS changes nothing. Otherwise the rows are parsed, a new
     * adapter replaces the old one, and then the query listener is attached.
     */
    @Override
    public void getOriginWiseIssueStatusCountResponse(DataResponse response) {
        try {
            pd.dismiss();
            SnagStatusCountCustomClass snagStatusCountCustomClass=new SnagStatusCountCustomClass();
            // A new instance is passed with the raw data to parseNucluesData, and the result is
            // cast to a list of that class.
            IssueStatusCountCustomClass issueStatusCountCustomClass=new IssueStatusCountCustomClass();
            if (response != null) {
                if (response.getProcessDetails().get(0).getErrorDetails().size() > 0) {
                    ln_nodata.setVisibility(View.VISIBLE);
                } else {
                    if (response.getDataList().getISSUE_STATUS() != null) {
                        ln_nodata.setVisibility(View.GONE);

                        statusCountCustomClasseList= (List<IssueStatusCountCustomClass>) commonService.parseNucluesData(response.getDataList().getISSUE_STATUS(),issueStatusCountCustomClass);

                        originStatusAdapter=new OriginStatusAdapter(statusCountCustomClasseList);
                        issue_count_recycler_view.setAdapter(originStatusAdapter);
                        // The query listener calls originStatusAdapter directly, so it is attached
                        // only after an adapter exists.
                        searchText(search);
                    }

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getOriginWiseIssueStatusCountError(String msg) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "getSnagStatusCountError: " + e.getMessage());
        }
    }


    /**
     * Holds the full row list in responseList and the rows on screen in mFilteredList; both start
     * as the same list until a filter runs. Each row can expand to show its status cells.
     */
    public class OriginStatusAdapter extends RecyclerView.Adapter<OriginStatusAdapter.ViewHolder> implements Filterable {
        List<IssueStatusCountCustomClass> responseList;
        List<IssueStatusCountCustomClass> mFilteredList;
        private Filter mFilter;
        /**
         * Expanded state by adapter position; a SparseBooleanArray returns false for unknown keys,
         * so rows start collapsed.
         */
        private SparseBooleanArray expandState = new SparseBooleanArray();

        public OriginStatusAdapter(List<IssueStatusCountCustomClass> responseList) {
            this.responseList = responseList;
            mFilteredList=responseList;
        }
        @NonNull
        @Override
        public OriginStatusAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.issue_count_row, parent, false);

            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull OriginStatusAdapter.ViewHolder holder, int position) {
            // Binding reads from mFilteredList, so position refers to the filtered list, not to
            // responseList.
            holder.vendorName.setText(mFilteredList.get(position).getORIGIN_NAME());
            holder.open_tv.setText(""+mFilteredList.get(position).getOPEN());
            holder.wrk_in_prgrss_tv.setText(""+mFilteredList.get(position).getWORKINPROGRESS());
            holder.completed_tv.setText(""+mFilteredList.get(position).getCOMPLETED());
            holder.closed_tv.setText(""+mFilteredList.get(position).getCLOSED());
            holder.total_tv.setText(""+mFilteredList.get(position).getTOTAL());
            holder.created_tv.setText(""+mFilteredList.get(position).getCREATED());
            holder.cancelled_tv.setText(""+mFilteredList.get(position).getCANCELLED());

            String stringbuffer1=getString(R.string.Str_Total)+" ( "+mFilteredList.get(position).getTOTAL()+" ) "
                    +getString(R.string.Str_Created)+" ( "+mFilteredList.get(position).getCREATED()+" ) "
                    +getString(R.string.Str_Open)+" ( "+mFilteredList.get(position).getOPEN()+" ) "
                    +getString(R.string.Str_Work_In_Progress)+" ( "+mFilteredList.get(position).getWORKINPROGRESS()+" ) "
                    +getString(R.string.Str_Completed)+" ( "+mFilteredList.get(position).getCOMPLETED()+" ) "
                    +getString(R.string.Str_Closed)+" ( "+mFilteredList.get(position).getCLOSED()+" ) "
                    +getString(R.string.Str_Cancelled)+" ( "+mFilteredList.get(position).getCANCELLED()+" )";

            holder.desc_VendorConformanceDetails.setText(stringbuffer1);

            // Rows are recycled, so each bind restores this position's saved expanded state
            // instead of keeping the last row's state.
            holder.expandableLayout.setInRecyclerView(true);
            holder.expandableLayout.setExpanded(expandState.get(position));
            // The listener rotates the arrow, records the new state for this position and hides
            // the underline while the row is open.
            holder.expandableLayout.setListener(new ExpandableLayoutListenerAdapter() {
                @Override
                public void onPreOpen() {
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

            holder.ln_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The arrow is first set to match the saved state so the toggle's rotation
                    // starts from the right angle even on a recycled view.
                    holder.buttonLayout.setRotation(expandState.get(position) ? 180f : 0f);
                    onClickButton(holder.expandableLayout);
                }
            });

            // Each count cell opens the issue list for this row's origin with the same status
            // codes the summary card uses: cancelled 6, closed 5, completed 4, open 2, total 0,
            // work in progress 3, created 1.
            holder.ln_cancelled.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    moveToIssueList(mFilteredList.get(position).getORIGIN_ID(),6);
                }
            });
            holder.ln_closed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    moveToIssueList(mFilteredList.get(position).getORIGIN_ID(),5);
                }
            });
            holder.ln_completed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    moveToIssueList(mFilteredList.get(position).getORIGIN_ID(),4);
                }
            });

            holder.ln_open.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    moveToIssueList(mFilteredList.get(position).getORIGIN_ID(),2);
                }
            });
            holder.ln_total.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    moveToIssueList(mFilteredList.get(position).getORIGIN_ID(),0);
                }
            });
            holder.ln_wrk_in_prgrs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    moveToIssueList(mFilteredList.get(position).getORIGIN_ID(),3);
                }
            });
            holder.ln_created.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    moveToIssueList(mFilteredList.get(position).getORIGIN_ID(),1);
                }
            });
        }

        /**
         * Forwards the order extras plus origin_id and issue_Status to the issue list, then
         * finishes this activity so it leaves the back stack.
         */
        public void moveToIssueList(int origin_id, int i) {

            Intent mIntent=new Intent(IssueStatusCountActivity.this,IssueListActivity.class);
            mIntent.putExtra("order_id",order_id);
            mIntent.putExtra("project_number",project_number);
            mIntent.putExtra("project_description",project_description);
            mIntent.putExtra("origin_id",origin_id);
            mIntent.putExtra("issue_Status",i);
            startActivity(mIntent);
            overridePendingTransition(R.anim.enter, R.anim.exit);
            finish();
        }

        /**
         * Toggling the layout fires onPreOpen or onPreClose, which record the state.
         */
        private void onClickButton(final ExpandableLayout expandableLayout) {
            expandableLayout.toggle();
        }

        /**
         * Same animator as the activity's method; calls inside the adapter resolve to this copy.
         * It rotates target between the two angles over 300 milliseconds.
         */
        public ObjectAnimator createRotateAnimator(final View target, final float from, final float to) {
            final ObjectAnimator animator = ObjectAnimator.ofFloat(target, "rotation", from, to);
            animator.setDuration(300);
            animator.setInterpolator(Utils.createInterpolator(8));
            return animator;
        }

        @Override
        public int getItemCount() {
            return mFilteredList.size();
        }


        /**
         * The filter is built once and reused, so every query runs through the same instance.
         */
        @Override
        public Filter getFilter() {
            if (mFilter != null) {
                return mFilter;
            }
            mFilter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence charSequence) {
                    // An empty query restores the full list; otherwise it keeps rows whose
                    // lower-cased origin name contains the query. searchText lower-cases the query
                    // first, so "North" becomes "north" and matches a name such as "Northgate".
                    String charString = charSequence.toString();
                    List<IssueStatusCountCustomClass> filteredList;
                    if (charString.isEmpty()) {
                        filteredList = responseList;
                    } else {
                        List<IssueStatusCountCustomClass> responseList2 = new ArrayList<>();
                        for (IssueStatusCountCustomClass filterResponse : responseList) {
                            if (filterResponse.getORIGIN_NAME().toLowerCase().contains(charString)) {
                                responseList2.add(filterResponse);
                            }
                        }
                        filteredList = responseList2;
                    }
                    FilterResults filterResults = new FilterResults();
                    filterResults.values = filteredList;
                    return filterResults;
                }
                // Swaps in the filtered rows and redraws. The no-data panel appears only when
                // rl_my_snag is hidden by a typed query and nothing matched; in every other case
                // the list is shown.
                @Override
                protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                    mFilteredList = (List<IssueStatusCountCustomClass>) filterResults.values;
                    notifyDataSetChanged();

                    //for no data layout show

                    if (rl_my_snag.getVisibility() == View.GONE) {
                        if (mFilteredList.size() == 0) {
                            issue_count_recycler_view.setVisibility(View.GONE);
                            ln_nodata.setVisibility(View.VISIBLE);
                        } else {
                            issue_count_recycler_view.setVisibility(View.VISIBLE);
                            ln_nodata.setVisibility(View.GONE);
                        }
                    } else {
                        issue_count_recycler_view.setVisibility(View.VISIBLE);
                        ln_nodata.setVisibility(View.GONE);
                    }


                }
            };
            return mFilter;
        }

        /**
         * Looks up each row's views once when the holder is created, so binds reuse them.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            TextView vendorName,open_tv,wrk_in_prgrss_tv,completed_tv,closed_tv,total_tv,created_tv,cancelled_tv,
                    desc_VendorConformanceDetails;
            ExpandableLinearLayout expandableLayout;
            RelativeLayout buttonLayout,rl_parent,mainParent;
            LinearLayout ln_parent,ln_total,ln_created,ln_open,ln_wrk_in_prgrs,ln_completed,ln_closed,ln_cancelled;
            View underline1;
            public ViewHolder(@NonNull View itemView) {
                super(itemView);

                vendorName = itemView.findViewById(R.id.vendorName);
                // The cast gives access to the expandable layout's recycler and expand calls used
                // in onBindViewHolder.
                expandableLayout = (ExpandableLinearLayout) itemView.findViewById(R.id.expandableLayout);
                // This view is the arrow that the expand and collapse listener rotates.
                buttonLayout = itemView.findViewById(R.id.button);
                rl_parent = itemView.findViewById(R.id.rl_parent);
                ln_parent=itemView.findViewById(R.id.ln_parent);
                underline1=itemView.findViewById(R.id.underline1);

                ln_total = itemView.findViewById(R.id.ln_total);
                ln_completed = itemView.findViewById(R.id.ln_completed);
                ln_wrk_in_prgrs = itemView.findViewById(R.id.ln_wrk_in_prgrs);
                ln_open = itemView.findViewById(R.id.ln_open);
                ln_closed = itemView.findViewById(R.id.ln_closed);
                ln_created = itemView.findViewById(R.id.ln_created);
                ln_cancelled = itemView.findViewById(R.id.ln_cancelled);

                open_tv=itemView.findViewById(R.id.open_tv);
                wrk_in_prgrss_tv=itemView.findViewById(R.id.wrk_in_prgrss_tv);
                completed_tv=itemView.findViewById(R.id.completed_tv);
                closed_tv=itemView.findViewById(R.id.closed_tv);
                total_tv=itemView.findViewById(R.id.total_tv);
                created_tv=itemView.findViewById(R.id.created_tv);
                cancelled_tv=itemView.findViewById(R.id.cancelled_tv);
                desc_VendorConformanceDetails=itemView.findViewById(R.id.desc_VendorConformanceDetails);



            }
        }
    }

    /**
     * When commonService.showError returns true for the response's error message, opens the
     * create-issue screen with the order extras and a "fromCount" marker, then finishes this one;
     * otherwise the user stays here.
     */
    @Override
    public void issueSecurityResponse(CheckSecurityResponse response) {
        try {
            pd.dismiss();
            if (commonService.showError(response.getErrorMsg(), IssueStatusCountActivity.this)) {
                Intent mIntent = new Intent(IssueStatusCountActivity.this, CreateIssueTabActivity.class);
                mIntent.putExtra("order_id", order_id);
                mIntent.putExtra("project_number", project_number);
                mIntent.putExtra("project_description", project_description);
                mIntent.putExtra("fromCount", "status count");
                startActivity(mIntent);
                overridePendingTransition(R.anim.enter, R.anim.exit);
                finish();
            }
        } catch (Exception e) {
            Log.d(TAG, "snagSecuirtyResponse: " + e.getMessage());
        }
    }

    /**
     * Only dismisses the dialog that was shown when the security check was sent.
     */
    @Override
    public void issueSecurityError(String msg) {
        try {
            pd.dismiss();

        } catch (Exception e) {
            Log.d(TAG, "snagSecurityError: " + e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only with a connection: sends the security check with code 70 and the order id
            // parsed as an int, then shows the dialog that issueSecurityResponse dismisses.
            case R.id.fab_create_issue_frm_count:
                if (commonService.checkConnection()){
                    new SecurityPresenter(IssueStatusCountActivity.this).getSingleSecurityValue(70, Integer.parseInt(order_id), 0);
                    pd.show();
                }
                break;
            // Tapping the card header opens or closes the summary group and turns the arrow to
            // match.
            case R.id.ln_parent_first:

                if (ln_grp_first.getVisibility() == View.VISIBLE) {
                    ln_grp_first.setVisibility(View.GONE);
                    createRotateAnimator(arrow_img, 180f, 0f).start();

                } else {
                    ln_grp_first.setVisibility(View.VISIBLE);
                    createRotateAnimator(arrow_img, 0f, 180f).start();
                }

                break;
            // The summary cells open the issue list with only a status code (0 to 6, as in
            // getIssueStatusCount) and no origin id.
            case R.id.ln_total_first:

                moveToIssueList(0);
                break;
            case R.id.ln_created_first:
                moveToIssueList(1);

                break;
            case R.id.ln_open_first:

                moveToIssueList(2);
                break;
            case R.id.ln_wrk_in_prgrs_first:

                moveToIssueList(3);
                break;
            case R.id.ln_completed_first:

                moveToIssueList(4);
                break;
            case R.id.ln_closed_first:

                moveToIssueList(5);
                break;
            case R.id.ln_cancelled_first:

                moveToIssueList(6);
                break;

        }
    }

    /**
     * Rotates target from one angle to the other over 300 milliseconds using the expandable-layout
     * library's interpolator; the caller must call start.
     */
    public ObjectAnimator createRotateAnimator(final View target, final float from, final float to) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "rotation", from, to);
        animator.setDuration(300);
        animator.setInterpolator(Utils.createInterpolator(8));
        return animator;
    }


    /**
     * For any text except "", "a", "l", "al", "ll" or "all" (any case), hides rl_my_snag. Typing
     * "no" hides it, and "al" keeps it shown. The query is then lower-cased and sent to the
     * adapter's filter. Returning false leaves the SearchView's default handling in place.
     */
    private void searchText(SearchView search) {
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                if (!newText.equalsIgnoreCase("all"))
                    rl_my_snag.setVisibility(View.GONE);
                else
                    rl_my_snag.setVisibility(View.VISIBLE);
                if (newText.equalsIgnoreCase("") || newText.equalsIgnoreCase("a")
                        || newText.equalsIgnoreCase("l") || newText.equalsIgnoreCase("ll")
                        || newText.equalsIgnoreCase("al"))
                    rl_my_snag.setVisibility(View.VISIBLE);
                String text = newText;
                originStatusAdapter.getFilter().filter(text.toLowerCase());

                return false;
            }
        });
    }

    /**
     * Opens the issue list for all origins with the given status code and finishes this activity;
     * the dialog is shown and dismissed around the launch.
     */
    public void moveToIssueList(int issue_status){
        pd.show();
        Intent mIntent=new Intent(IssueStatusCountActivity.this,IssueListActivity.class);
        mIntent.putExtra("order_id",order_id);
        mIntent.putExtra("project_number",project_number);
        mIntent.putExtra("project_description",project_description);
        mIntent.putExtra("issue_Status",issue_status);
        startActivity(mIntent);
        overridePendingTransition(R.anim.enter, R.anim.exit);
        pd.dismiss();
        finish();
    }

    /**
     * Without a connection, back shows a toast and stays on this screen. With one, it opens the
     * project list tagged with the issue-list label and finishes this activity.
     */
    @Override
    public void onBackPressed() {
        try {
            if (!commonService.checkConnection()) {
                commonService.showToast(getString(R.string.Str_No_Internet_Connection),IssueStatusCountActivity.this);

            } else {
                Intent intent = new Intent(IssueStatusCountActivity.this, SnagProjectListActivity.class);
                intent.putExtra("From", getString(R.string.Str_Issue_List));
                startActivity(intent);
                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                finish();
            }


        } catch (Exception e) {

            Log.d(TAG, "onBackPressed: " + e.getMessage());
        }
    }


    /**
     * Called by the receiver registered in onResume whenever connectivity changes.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showSnack(isConnected);
    }

    /**
     * On disconnect, shows an indefinite snackbar anchored at the floating button with red text.
     * On reconnect, and only when a snackbar already exists, turns its text white, dismisses it
     * from a background thread after one second, and restarts the screen with its own intent and
     * extras so onCreate fetches the counts again.
     */
    private void showSnack(boolean isConnected){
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

            // A new snackbar is made on each disconnect, and the field keeps the latest one for
            // the reconnect branch.
            if (!isConnected) {
                snackbar = Snackbar.make(findViewById(R.id.fab_create_issue_frm_count), message, Snackbar.LENGTH_INDEFINITE);
                View sbView = snackbar.getView();
                textViewSnackBar = sbView.findViewById(R.id.snackbar_text);
                textViewSnackBar.setTextColor(color);
                snackbar.show();
            } else {
                if (snackbar != null) {

                    snackbar.setText(message);
                    textViewSnackBar.setTextColor(color);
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

                    // Relaunching with getIntent keeps the same extras, and finish removes the old
                    // instance so only one copy of the screen remains.
                    startActivity(getIntent());
                    overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                    finish();
                }
            }
        } catch (Exception e) {
            Log.d("e", e.toString());
        }
    }
}
