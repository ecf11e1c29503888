/*
 * Shows the non-conformance counts for one order, grouped by status, either as one summary group
 * or as a per-origin list in a RecyclerView. A checkbox picks the mode, and its state is kept in
 * shared preferences under "myNcrCheckd". onCreate reads the order and project extras from the
 * intent and derives propertValue from the "ncr_type" preference. It then asks the presenter for
 * counts and replays the saved checkbox state, which calls checkedMethod or uncheckedMethod to
 * request totals with status 1 or 0. The presenter answers through the view callbacks:
 * getNcrStatusCount fills the summary group, and getOriginWiseNcrStatusCountResponse builds the
 * OriginStatusAdapter and connects the search box to its filter. Tapping a count opens
 * NcrListActivity with a status code from 0 to 6 (plus the origin id for list rows); the floating
 * button first runs a security check through SecurityPresenter.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.wrench.smartprojectipms.customDataClasses.NcrStatusListCount.NcrStatusCountCustomClass;
import com.app.wrench.smartprojectipms.customDataClasses.NcrStatusListCount.NcrStatusCountList;
import com.app.wrench.smartprojectipms.customDataClasses.NcrStatusListCount.NcrStatusCustomCount;
import com.app.wrench.smartprojectipms.interfaces.NcrStatusActivityView;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessDetail;
import com.app.wrench.smartprojectipms.model.Security.CheckSecurityResponse;
import com.app.wrench.smartprojectipms.presenter.NcrStatusCountActivityPresenter;
import com.app.wrench.smartprojectipms.presenter.SecurityPresenter;
import com.github.aakira.expandablelayout.ExpandableLayout;
import com.github.aakira.expandablelayout.ExpandableLayoutListenerAdapter;
import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.github.aakira.expandablelayout.Utils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

public class NcrStatusCountActivity extends BaseActivityNavigation implements NcrStatusActivityView, ConnectivityReceiver.ConnectivityReceiverListener, View.OnClickListener {

    private static final String TAG = "NcrStatusCountActy";

    ConnectivityReceiver connectivityReceiver;
    /**
     * Holds the saved "myNcrCheckd" preference text, read once in onCreate to decide which mode
     * method to run.
     */
    String checked_or_not;
    /**
     * Flag sent to getTotalNcrCount: checkedMethod sets it to 1 and uncheckedMethod to 0; it
     * starts at 1.
     */
    int status = 1;
    List<NcrStatusCountList> ncrStatusCountListList;
    /**
     * Rows parsed from the latest getNcrStatusCount response; each row pairs a status code with a
     * count.
     */
    List<NcrStatusCountList> getNcrStatusCountListList;
    List<NcrStatusCustomCount> ncrStatusCustomCountList;
    /**
     * Per-origin rows parsed in getOriginWiseNcrStatusCountResponse; the adapter built from them
     * keeps this same list as its unfiltered source.
     */
    List<NcrStatusCountCustomClass> statusCountCustomClasseList;
    /**
     * Stays null until the first successful per-origin response; searchText installs the query
     * listener only after it is assigned.
     */
    OriginStatusAdapter originStatusAdapter;
    RecyclerView ncr_count_recycler_view;
    ActionBar actionbar;
    LinearLayoutManager layoutManager;

    /**
     * Rows of the summary group; onClick maps each one to a status code for moveToNcrList, and
     * ln_parent_first toggles ln_grp_first.
     */
    LinearLayout ln_grp_first, ln_total_first, ln_created_first, ln_open_first, ln_wrk_in_prgrs_first, ln_completed_first, ln_closed_first, ln_cancelled_first, ln_parent_first;
    /**
     * Rotated between 0 and 180 degrees by createRotateAnimator to track whether the summary group
     * is open.
     */
    View arrow_img;

    /**
     * rl_my_snag is hidden by searchText for most query text, and its visibility decides how the
     * adapter filter shows an empty result.
     */
    RelativeLayout rl_search_projctlist_snag, rl_my_snag;
    LinearLayout ln_nodata;

    TextView snag_tv;

    String order_id;
    String project_number;
    String project_description;

    CheckBox myNcrCheckBox;
    LinearLayout ln_bottom;

    TextView top_total_tv,top_created_tv,top_open_tv,top_completed_tv,top_closed_tv,top_cancelled_tv,top_wip_tv;
    SearchView search;

    NcrStatusCountActivityPresenter ncrStatusCountActivityPresenter;
    CommonService commonService;
    /**
     * Shown before each request or navigation and dismissed in each presenter callback, whether it
     * succeeded or failed.
     */
    TransparentProgressDialog pd;
    /**
     * Kept in a field so that a later "connected" notice can update and dismiss the indefinite
     * snackbar shown while offline; textViewSnackBar is set at the same time.
     */
    Snackbar snackbar = null;
    TextView textViewSnackBar = null;
    FloatingActionButton fab_create_ncr_frm_count;
    SharedPreferences sharedpreferences;
    Bundle bundle;
    SharedPreferences.Editor editor;

    /**
     * Name of the preference file read for "ncr_type" and read and written for "myNcrCheckd".
     */
    public static final String mypreference = "mypref";
    /**
     * "1" when ncr_type is safety and "2" when it is quality, both compared ignoring case; any
     * other value leaves it unset. It is passed to the list screen and decides the security id and
     * the back target.
     */
    String propertValue;
    /**
     * Used when no checkbox state has been saved, so the first visit starts in the checked summary
     * mode.
     */
    String default_checked_val="true";

    TextView total_tv_first, created_tv_first, open_tv_first, wrk_in_prgrss_tv_first, completed_tv_first, closed_tv_first, cancelled_tv_first;
    TextView desc_tv_first;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ncr_status_count);
        // Any exception during setup is printed and the rest of this block is skipped; the
        // checkbox code after the block still runs.
        try {
            actionbar = getSupportActionBar();
            actionbar.setDisplayHomeAsUpEnabled(true);

            //required initialization
            commonService = new CommonService();
            // The dialog is created and dismissed at once, and shown again only after the first
            // count request is started below.
            pd = new TransparentProgressDialog(this);
            pd.dismiss();
            sharedpreferences = getSharedPreferences(mypreference, Context.MODE_PRIVATE);
            // Created here but registered only in onResume, which also re-creates it after onPause
            // has set it to null.
            connectivityReceiver = new ConnectivityReceiver();


            top_total_tv = findViewById(R.id.top_total_tv);
            top_created_tv = findViewById(R.id.top_created_tv);
            top_open_tv = findViewById(R.id.top_open_tv);
            top_completed_tv = findViewById(R.id.top_completed_tv);
            top_closed_tv = findViewById(R.id.top_closed_tv);
            top_cancelled_tv = findViewById(R.id.top_cancelled_tv);
            top_wip_tv = findViewById(R.id.top_wip_tv);
            fab_create_ncr_frm_count = findViewById(R.id.fab_create_ncr_frm_count);
            rl_my_snag = findViewById(R.id.rl_my_snag);
            ln_bottom = findViewById(R.id.ln_bottom);

            arrow_img = findViewById(R.id.arrow_img);
            ln_grp_first = findViewById(R.id.ln_grp_first);
            ln_total_first = findViewById(R.id.ln_total_first);
            ln_created_first = findViewById(R.id.ln_created_first);
            ln_open_first = findViewById(R.id.ln_open_first);
            ln_wrk_in_prgrs_first = findViewById(R.id.ln_wrk_in_prgrs_first);
            ln_completed_first = findViewById(R.id.ln_completed_first);
            ln_closed_first = findViewById(R.id.ln_closed_first);
            ln_cancelled_first = findViewById(R.id.ln_cancelled_first);
            ln_parent_first = findViewById(R.id.ln_parent_first);
            rl_search_projctlist_snag = findViewById(R.id.rl_search_projctlist_snag);

            // The activity is the single click listener for the summary rows and the floating
            // button, and onClick switches on the view id.
            ln_grp_first.setOnClickListener(this);
            ln_total_first.setOnClickListener(this);
            ln_created_first.setOnClickListener(this);
            ln_open_first.setOnClickListener(this);
            ln_wrk_in_prgrs_first.setOnClickListener(this);
            ln_completed_first.setOnClickListener(this);
            ln_closed_first.setOnClickListener(this);
            ln_cancelled_first.setOnClickListener(this);
            ln_parent_first.setOnClickListener(this);
            fab_create_ncr_frm_count.setOnClickListener(this);

            total_tv_first = findViewById(R.id.total_tv_first);
            created_tv_first = findViewById(R.id.created_tv_first);
            open_tv_first = findViewById(R.id.open_tv_first);
            wrk_in_prgrss_tv_first = findViewById(R.id.wrk_in_prgrss_tv_first);
            completed_tv_first = findViewById(R.id.completed_tv_first);
            closed_tv_first = findViewById(R.id.closed_tv_first);
            cancelled_tv_first = findViewById(R.id.cancelled_tv_first);

            desc_tv_first = findViewById(R.id.desc_tv_first);

            // All lists start empty, so they are never null before the first response replaces
            // them.
            ncrStatusCountListList = new ArrayList<NcrStatusCountList>();
            ncrStatusCustomCountList = new ArrayList<NcrStatusCustomCount>();
            statusCountCustomClasseList = new ArrayList<NcrStatusCountCustomClass>();
            getNcrStatusCountListList = new ArrayList<>();
            ln_nodata =findViewById(R.id.ln_nodata);

            search = findViewById(R.id.search);
            snag_tv = findViewById(R.id.snag_tv);


            //list adapter initialization
            layoutManager = new LinearLayoutManager(this);

            ncr_count_recycler_view =findViewById(R.id.ncr_count_recycler_view);
            ncr_count_recycler_view.setLayoutManager(layoutManager);

            // Without extras, order_id and the project fields stay null and are passed on as they
            // are to the presenter and to later intents.
            bundle = getIntent().getExtras();
            if (bundle != null) {
                order_id = bundle.getString("order_id");
                project_number = bundle.getString("project_number");
                project_description = bundle.getString("project_description");
            }

            //default property value
            if (sharedpreferences.getString("ncr_type", "").equalsIgnoreCase("safety")) {
                // Example: a stored ncr_type of "Safety" gives "1" and "QUALITY" gives "2"; the
                // value is read from the preference twice, once for each test.
                propertValue = "1";
            } else if (sharedpreferences.getString("ncr_type", "").equalsIgnoreCase("quality")) {
                propertValue = "2";
            }


            // Tapping anywhere on the search container expands the SearchView, not only tapping
            // its icon.
            rl_search_projctlist_snag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    search.setIconified(false);
                }
            });



            //search view close image click
            search.setQueryHint("Search...");
            // The close button clears the query without submitting and collapses the view. It also
            // brings rl_my_snag back, since searchText may have hidden it while text was typed.
            search.findViewById(R.id.search_close_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    search.setQuery("", false);
                    search.setIconified(true);
                    if (rl_my_snag.getVisibility()==View.GONE)
                    {
                        rl_my_snag.setVisibility(View.VISIBLE);
                    }

                }
            });

            // Returning false lets the SearchView do its normal close; the snag_tv label, hidden
            // while searching, is shown again.
            search.setOnCloseListener(new SearchView.OnCloseListener() {
                @Override
                public boolean onClose() {
                    snag_tv.setVisibility(View.VISIBLE);
                    return false;
                }
            });

            // Expanding the search view hides snag_tv so the search field has room.
            search.setOnSearchClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    snag_tv.setVisibility(View.GONE);
                }
            });


            //api call for ncr list and ncr status
            ncrStatusCountActivityPresenter = new NcrStatusCountActivityPresenter(this);
            // The first request fills the summary group through getNcrStatusCount; the dialog is
            // shown after the call is made.
            ncrStatusCountActivityPresenter.getNcrCount(order_id);
            pd.show();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // This runs outside the try block, so it still executes if setup above threw partway
        // through.
        myNcrCheckBox=findViewById(R.id.myCheckBox);

        myNcrCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // is checkbox checked?
                boolean checked = ((CheckBox) v).isChecked();
                // A user click saves the new state before switching modes; the checked mode also
                // hides ln_bottom and the unchecked mode shows it.
                if(checked){
                    editor = sharedpreferences.edit();
                    editor.putString("myNcrCheckd","true");
                    editor.apply();
                    //hide bottom bar
                    ln_bottom.setVisibility(View.GONE);
                    checkedMethod();
                } else {
                    editor = sharedpreferences.edit();
                    editor.putString("myNcrCheckd","false");
                    editor.apply();
                    //show bottom bar
                    ln_bottom.setVisibility(View.VISIBLE);
                    uncheckedMethod();
                }
            }
        });


        //getCheckboxStatus
        checked_or_not = sharedpreferences.getString("myNcrCheckd", default_checked_val);
        // Each branch writes back the value it just read and then calls the mode method itself,
        // because setChecked does not fire the click listener. A stored value other than "true" or
        // "false" runs neither branch, so neither mode request is made.
        if(!checked_or_not.equalsIgnoreCase(""))
        {
            if(checked_or_not.equalsIgnoreCase("true"))
            {
                myNcrCheckBox.setChecked(true);
                editor = sharedpreferences.edit();
                editor.putString("myNcrCheckd","true");
                editor.apply();
                checkedMethod();
            }
            else if(checked_or_not.equalsIgnoreCase("false"))
            {
                myNcrCheckBox.setChecked(false);
                editor = sharedpreferences.edit();
                editor.putString("myNcrCheckd","false");
                editor.apply();
                uncheckedMethod();
            }
        }
    }

    private void uncheckedMethod()
    {
        //hide bottom bar first data
        ln_grp_first.setVisibility(View.GONE);
        // Per-origin mode: the summary group closes and its arrow turns back from 180 to 0
        // degrees.
        ObjectAnimator animator = createRotateAnimator(arrow_img, 180f, 0f);
        animator.start();

        rl_search_projctlist_snag.setVisibility(View.VISIBLE);

        // If searchText has already installed its listener, this text change also runs the filter
        // with an empty string and restores the full origin list.
        search.setQuery("", false);
        search.setIconified(true);
        status = 0;
        //show recyclerview
        if (ncr_count_recycler_view.getVisibility() == View.GONE) {
            // The list may have been hidden by checkedMethod or by an empty filter result, so it
            // is shown again before new data arrives.
            ncr_count_recycler_view.setVisibility(View.VISIBLE);
        }
        //getMyStatus
        pd.show();
        // Requests totals with status 0; the dialog is dismissed by whichever presenter callback
        // answers.
        ncrStatusCountActivityPresenter.getTotalNcrCount(order_id, status);

    }


    private void checkedMethod()
    {
        //show bottom bar
        ln_grp_first.setVisibility(View.VISIBLE);
        // Summary mode: the group opens and the arrow turns from 0 to 180 degrees.
        ObjectAnimator animator = createRotateAnimator(arrow_img, 0f, 180f);
        animator.start();

        search.setQuery("", false);
        search.setIconified(true);

        status = 1;
        // The per-origin list is hidden in this mode; only the summary group stays visible.
        if (ncr_count_recycler_view.getVisibility() == View.VISIBLE) {
            //hide recyclerview
            ncr_count_recycler_view.setVisibility(View.GONE);
        }

        // If rl_my_snag was hidden by typed search text it is shown again and the search container
        // stays visible; otherwise the search container is hidden.
        if (rl_my_snag.getVisibility() == View.GONE) {
            rl_my_snag.setVisibility(View.VISIBLE);
        }
        else {
            rl_search_projctlist_snag.setVisibility(View.GONE);
        }

        //getMyStatus
        pd.show();
        // Same request as the unchecked mode, but with status 1.
        ncrStatusCountActivityPresenter.getTotalNcrCount(order_id, status);
    }


    @Override
    protected void onResume() {
        super.onResume();
        try {

            // Registers this screen as the listener that the receiver reports to through
            // onNetworkConnectionChanged.
            MyApplication.getInstance().setConnectivityListener(NcrStatusCountActivity.this);

            // onPause sets the receiver to null after unregistering it, so a new one is built here
            // each time the screen resumes.
            if (connectivityReceiver == null) {
                connectivityReceiver = new ConnectivityReceiver();
            }
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            // Any exception while registering is ignored, and the screen then gets no connectivity
            // updates.
            registerReceiver(connectivityReceiver, filter);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onPause() {
        try {
            // Unregisters only when a receiver exists and clears the field, so a second pause does
            // not unregister the same receiver twice.
            if (connectivityReceiver != null) {
                unregisterReceiver(connectivityReceiver);
                connectivityReceiver = null;
            }
        } catch (Exception e) {
            Log.d("e", e.getMessage());
        }

        super.onPause();
    }

    @Override
    public void getNcrStatusCount(DataResponse dataResponse) {
        try {
            pd.dismiss();
            // Only the first ProcessDetail's error list is checked; any error is shown through
            // commonService and replaces the counts with the no-data view.
            if (dataResponse.getProcessDetails().get(0).getErrorDetails().size() > 0) {
                commonService.showNucleusError(dataResponse.getProcessDetails().get(0).getErrorDetails(), this);
                ln_nodata.setVisibility(View.VISIBLE);
            } else {
                NcrStatusCountList ncrStatusCountList = new NcrStatusCountList();
                // commonService.parseNucluesData turns the NCR_STATUS payload into a list, using
                // the empty NcrStatusCountList instance as the row type.
                getNcrStatusCountListList = (List<NcrStatusCountList>) commonService.parseNucluesData(dataResponse.getDataList().getNCR_STATUS(), ncrStatusCountList);
                Log.d("ddd", "" + getNcrStatusCountListList.size());
                // One accumulator collects all seven counts. A status code outside 0 to 6 is
                // ignored, a repeated code keeps the last row's count, and a missing code keeps
                // the class default.
                NcrStatusCustomCount ncrStatusCustomCount = new NcrStatusCustomCount();
                List<NcrStatusCustomCount> ncrArrayList = new ArrayList<>();


                //  checking list and  adding into model class object
                for (int h = 0; h < getNcrStatusCountListList.size(); h++) {
                    // Example: rows (0, 12), (2, 5) and (2, 7) set the all count to 12 and the
                    // open count to 7, and leave the other counts at their defaults.
                    if (getNcrStatusCountListList.get(h).getNCR_STATUS() == 0) {
                        ncrStatusCustomCount.setAllCount(getNcrStatusCountListList.get(h).getSTATUS_COUNT());
                    }
                    if (getNcrStatusCountListList.get(h).getNCR_STATUS() == 1) {
                        ncrStatusCustomCount.setCreatedCount(getNcrStatusCountListList.get(h).getSTATUS_COUNT());
                    }
                    if (getNcrStatusCountListList.get(h).getNCR_STATUS() == 2) {
                        ncrStatusCustomCount.setOpenCount(getNcrStatusCountListList.get(h).getSTATUS_COUNT());
                    }
                    if (getNcrStatusCountListList.get(h).getNCR_STATUS() == 3) {
                        ncrStatusCustomCount.setWorkInProgressCount(getNcrStatusCountListList.get(h).getSTATUS_COUNT());
                    }
                    if (getNcrStatusCountListList.get(h).getNCR_STATUS() == 4) {
                        ncrStatusCustomCount.setCompletedCount(getNcrStatusCountListList.get(h).getSTATUS_COUNT());
                    }
                    if (getNcrStatusCountListList.get(h).getNCR_STATUS() == 5) {
                        ncrStatusCustomCount.setClosedCount(getNcrStatusCountListList.get(h).getSTATUS_COUNT());
                    }
                    if (getNcrStatusCountListList.get(h).getNCR_STATUS() == 6) {
                        ncrStatusCustomCount.setCancelledCount(getNcrStatusCountListList.get(h).getSTATUS_COUNT());
                    }
                }

                // The accumulator is wrapped in a one-element list, and every read below uses
                // index 0 of that list.
                ncrArrayList.add(ncrStatusCustomCount);

                //get and set data
                total_tv_first.setText("" + ncrArrayList.get(0).getAllCount());
                // Each count is turned into text by concatenating it with an empty string.
                created_tv_first.setText("" + ncrArrayList.get(0).getCreatedCount());
                open_tv_first.setText("" + ncrArrayList.get(0).getOpenCount());
                wrk_in_prgrss_tv_first.setText("" + ncrArrayList.get(0).getWorkInProgressCount());
                completed_tv_first.setText("" + ncrArrayList.get(0).getCompletedCount());
                closed_tv_first.setText("" + ncrArrayList.get(0).getClosedCount());
                cancelled_tv_first.setText("" + ncrArrayList.get(0).getCancelledCount());

                // Builds one line of labels from string resources, each followed by its count in
                // parentheses. With the counts above, the total part reads the total label, then
                // "( 12 )".
                String myDescription = getString(R.string.Str_Total)
                        + " ( " + ncrArrayList.get(0).getAllCount()
                        + " ) " + getString(R.string.Str_Created) + " ( " + ncrArrayList.get(0).getCreatedCount()
                        + " ) " + getString(R.string.Str_Open) + " ( " + ncrArrayList.get(0).getOpenCount()
                        + " ) " + getString(R.string.Str_Work_In_Progress) + " ( " + ncrArrayList.get(0).getWorkInProgressCount()
                        + " ) " + getString(R.string.Str_Completed) + " ( " + ncrArrayList.get(0).getCompletedCount()
                        + " ) " + getString(R.string.Str_Closed) + " ( " + ncrArrayList.get(0).getClosedCount()
                        + " ) " + getString(R.string.Str_Cancelled) + " ( " + ncrArrayList.get(0).getCancelledCount() + " )";
                desc_tv_first.setText(myDescription);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getNcrStatusCountError(String resp) {
        try {
            // On failure only the dialog is dismissed; the summary group keeps whatever it showed
            // before.
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "getSnagStatusCountError: " + e.getMessage());
        }
    }

    @Override
    public void getOriginWiseNcrStatusCountResponse(DataResponse dataResponse) {
        try {
            // A null response only dismisses the dialog, and a null NCR_STATUS payload with no
            // errors leaves the list untouched.
            pd.dismiss();
            NcrStatusCountCustomClass ncrStatusCountCustomClassesObject = new NcrStatusCountCustomClass();
            if (dataResponse != null) {
                if (dataResponse.getProcessDetails().get(0).getErrorDetails().size() > 0) {
                    // On an error the no-data view is shown, but the current list and adapter stay
                    // as they are.
                    ln_nodata.setVisibility(View.VISIBLE);
                } else if (dataResponse.getDataList().getNCR_STATUS() != null) {
                    ln_nodata.setVisibility(View.GONE);
                    // Rows are parsed with NcrStatusCountCustomClass as the row type and handed to
                    // a new adapter.
                    statusCountCustomClasseList = (List<NcrStatusCountCustomClass>) commonService.parseNucluesData(dataResponse.getDataList().getNCR_STATUS(), ncrStatusCountCustomClassesObject);
                    statusCountCustomClasseList.size();
                    // A new adapter is built for each response, so expanded rows and any active
                    // filter are reset. searchText then rebinds the query listener to this
                    // adapter.
                    originStatusAdapter = new OriginStatusAdapter(statusCountCustomClasseList);
                    ncr_count_recycler_view.setAdapter(originStatusAdapter);
                    searchText(search);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getOriginWiseNcrStatusCountError(String resp) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "getSnagStatusCountError: " + e.getMessage());
        }
    }

    @Override
    public void ncrSecurityResponse(CheckSecurityResponse checkSecurityResponse) {
        try {
            pd.dismiss();
            // Navigation happens only when commonService.showError returns true for the response's
            // error message. The new screen gets the order and project extras plus a "fromCount"
            // marker, and this screen finishes.
            if (commonService.showError(checkSecurityResponse.getErrorMsg(), this)) {
                Intent intent = new Intent(this, CreateNcrTabActivity.class);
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
    public void ncrSecurityError(String s) {
        try {
            // Only the dialog is dismissed; the user stays on this screen.
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "snagSecurityError: " + e.getMessage());
        }
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Every connectivity change from the receiver is forwarded to showSnack.
        showSnack(isConnected);
    }

    private void showSnack(boolean isConnected) {
        try {
            String message;
            int color;
            // The text colour follows the state: white_new when connected and red when offline.
            if (isConnected) {
                message = getString(R.string.Str_Connected_To_Internet);
                color = getResources().getColor(R.color.white_new);
            } else {
                message = getString(R.string.Str_No_Internet_Connection);
                color = getResources().getColor(R.color.red);

            }
            // Offline: an indefinite snackbar is attached to the floating button's view and stays
            // until a later connected notice dismisses it.
            if (!isConnected) {
                snackbar = Snackbar.make(findViewById(R.id.fab_create_ncr_frm_count), message, Snackbar.LENGTH_INDEFINITE);
                View sbView = snackbar.getView();
                textViewSnackBar = sbView.findViewById(R.id.snackbar_text);
                textViewSnackBar.setTextColor(color);
                snackbar.show();
            } else {
                // While snackbar is still null, a connected notice does nothing. Otherwise the
                // text is updated, a background thread dismisses the snackbar after 1000 ms, and
                // the activity restarts itself with the same intent so all data is reloaded.
                if (snackbar != null) {
                    snackbar.setText(message);
                    textViewSnackBar.setTextColor(color);
                    Thread thread = new Thread() {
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
                    startActivity(getIntent());
                    overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                    finish();
                }
            }
        } catch (Exception e) {
            Log.d("e", e.toString());
        }
    }

    @Override
    public void onClick(View v) {
        // Status codes match the parsing in getNcrStatusCount: 0 total, 1 created, 2 open, 3 work
        // in progress, 4 completed, 5 closed, 6 cancelled.
        switch (v.getId()) {
            case R.id.ln_parent_first:
                // Toggles the summary group and turns the arrow the matching way, as checkedMethod
                // and uncheckedMethod do.
                if (ln_grp_first.getVisibility() == View.VISIBLE) {
                    ln_grp_first.setVisibility(View.GONE);
                    ObjectAnimator animator = createRotateAnimator(arrow_img, 180f, 0f);
                    animator.start();
                } else {
                    ln_grp_first.setVisibility(View.VISIBLE);
                    ObjectAnimator animator = createRotateAnimator(arrow_img, 0f, 180f);
                    animator.start();
                }
                break;

            case R.id.ln_total_first:
                moveToNcrList(0);
                break;
            case R.id.ln_created_first:
                moveToNcrList(1);
                break;
            case R.id.ln_open_first:
                moveToNcrList(2);
                break;
            case R.id.ln_wrk_in_prgrs_first:
                moveToNcrList(3);
                break;
            case R.id.ln_completed_first:
                moveToNcrList(4);
                break;
            case R.id.ln_closed_first:
                moveToNcrList(5);
                break;
            case R.id.ln_cancelled_first:
                moveToNcrList(6);
                break;
            case R.id.fab_create_ncr_frm_count:
                // When there is no connection the button does nothing.
                boolean isConnected = commonService.checkConnection();
                if (isConnected) {
                    if (propertValue.equalsIgnoreCase("1"))
                    {
                        //for ncr security
                        SecurityPresenter securityPresenter = new SecurityPresenter(NcrStatusCountActivity.this);
                        // propertValue "1" uses security id 78 and any other value uses 79.
                        // order_id is parsed as an int here, so it must hold a number.
                        securityPresenter.getSingleSecurityValue(78, Integer.parseInt(order_id),0);
                        pd.show();
                    }
                    else {
                        //for ncr security
                        SecurityPresenter securityPresenter = new SecurityPresenter(NcrStatusCountActivity.this);
                        securityPresenter.getSingleSecurityValue(79, Integer.parseInt(order_id),0);
                        pd.show();
                    }

                }
                break;
        }
    }

    //arrow btn for rotation
    public ObjectAnimator createRotateAnimator(final View target, final float from, final float to) {
        // Animates the view's "rotation" property from one angle to another over 300 ms, using the
        // interpolator that the expandable-layout library's Utils creates for id 8. The caller
        // must call start().
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "rotation", from, to);
        animator.setDuration(300);
        animator.setInterpolator(Utils.createInterpolator(8));
        return animator;
    }

    private void searchText(SearchView search) {
        // Called only after an adapter exists, because onQueryTextChange uses originStatusAdapter
        // directly.
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {

                // Returning false leaves submit handling to the SearchView; filtering already
                // happens as the text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // rl_my_snag is hidden for any text except "all". The next check shows it again
                // for "", "a", "l", "al" and "ll", ignoring case. Example: "a" hides it and then
                // shows it, while "ab" leaves it hidden.
                if (!newText.equalsIgnoreCase("all")) {
                    rl_my_snag.setVisibility(View.GONE);
                } else {
                    rl_my_snag.setVisibility(View.VISIBLE);
                }
                if(newText.equalsIgnoreCase("")|| newText.equalsIgnoreCase("a")||newText.equalsIgnoreCase("l")||newText.equalsIgnoreCase("ll")||newText.equalsIgnoreCase("al"))
                {
                    rl_my_snag.setVisibility(View.VISIBLE);
                }
                String text = newText;

                // The text is lowercased here because performFiltering compares it against
                // lowercased origin names.
                originStatusAdapter.getFilter().filter(text.toLowerCase());
                return false;
            }
        });
    }

    /**
     * Binds per-origin counts into expandable rows and filters them by origin name; rows open
     * NcrListActivity with the origin id and a status code.
     */
    public class OriginStatusAdapter extends RecyclerView.Adapter<OriginStatusAdapter.ViewHolder> implements Filterable {
        //for expanding and collapsing one layout at a time
        private SparseBooleanArray expandState = new SparseBooleanArray();
        /**
         * responseList is the full source, and mFilteredList is the list that is bound and
         * counted. Both point to the same list until a filter publishes.
         */
        List<NcrStatusCountCustomClass> responseList;
        List<NcrStatusCountCustomClass> mFilteredList;
        private Filter mFilter;

        /**
         * No copy is made, so the activity's statusCountCustomClasseList and this adapter share
         * one list.
         */
        public OriginStatusAdapter(List<NcrStatusCountCustomClass> responseList) {
            this.responseList = responseList;
            this.mFilteredList = responseList;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ncr_count_row, parent, false);
            return new ViewHolder(view);
        }

        /**
         * Everything is read from mFilteredList at position i, so after a filter the positions
         * refer to the filtered rows.
         */
        @Override
        public void onBindViewHolder(final ViewHolder holder, final int i) {
            //name of the origin
            holder.vendorName.setText(mFilteredList.get(i).getORIGIN_NAME());
            // Counts are turned into text by concatenating them with an empty string.
            holder.open_tv.setText("" + mFilteredList.get(i).getOPEN());
            holder.wrk_in_prgrss_tv.setText("" + mFilteredList.get(i).getWORKINPROGRESS());
            holder.completed_tv.setText("" + mFilteredList.get(i).getCOMPLETED());
            holder.closed_tv.setText("" + mFilteredList.get(i).getCLOSED());
            holder.total_tv.setText("" + mFilteredList.get(i).getTOTAL());
            holder.created_tv.setText("" + mFilteredList.get(i).getCREATED());
            holder.cancelled_tv.setText("" + mFilteredList.get(i).getCANCELLED());

            //desc txt
            String myDescription = getString(R.string.Str_Total) + " ( " + mFilteredList.get(i).getTOTAL() + " ) " + getString(R.string.Str_Created) + " ( " + mFilteredList.get(i).getCREATED() + " ) "
                    + getString(R.string.Str_Open) + " ( " + mFilteredList.get(i).getOPEN() + " ) " + getString(R.string.Str_Work_In_Progress) + " ( " + mFilteredList.get(i).getWORKINPROGRESS() + " ) " + getString(R.string.Str_Completed) + " ( " + mFilteredList.get(i).getCOMPLETED() + " ) "
                    + getString(R.string.Str_Closed) + " ( " + mFilteredList.get(i).getCLOSED() + " ) " + getString(R.string.Str_Cancelled) + " ( " + mFilteredList.get(i).getCANCELLED() + " )";
            holder.desc_VendorConformanceDetails.setText(myDescription);

            // Each bind restores the row's open or closed state from expandState, keyed by
            // position, with closed as the default.
            holder.expandableLayout.setInRecyclerView(true);
            holder.expandableLayout.setExpanded(expandState.get(i, false));

            // The listener records the new state under the bound position and hides the underline
            // while the row is open.
            holder.expandableLayout.setListener(new ExpandableLayoutListenerAdapter() {
                @Override
                public void onPreOpen() {
                    createRotateAnimator(holder.buttonLayout, 0f, 180f).start();
                    expandState.put(i, true);
                    holder.underline1.setVisibility(View.GONE);
                }

                @Override
                public void onPreClose() {
                    createRotateAnimator(holder.buttonLayout, 180f, 0f).start();
                    expandState.put(i, false);
                    holder.underline1.setVisibility(View.VISIBLE);
                }
            });


            // The arrow is set to the recorded angle before toggling, so a recycled view starts
            // its animation from the correct side.
            holder.ln_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A position with no entry in expandState reads as false, giving 0 degrees.
                    holder.buttonLayout.setRotation(expandState.get(i) ? 180f : 0f);
                    onClickButton(holder.expandableLayout);
                }
            });

            //all click listner of broke down count
            holder.ln_cancelled.setOnClickListener(new View.OnClickListener() {
                // Row clicks use the same status codes as the summary group and add this row's
                // origin id.
                @Override
                public void onClick(View view) {

                    // The origin id is read from mFilteredList when the row is clicked.
                    moveToNcrList(mFilteredList.get(i).getORIGIN_ID(), 6);
                }
            });

            holder.ln_closed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    moveToNcrList(mFilteredList.get(i).getORIGIN_ID(), 5);
                }
            });

            holder.ln_completed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    moveToNcrList(mFilteredList.get(i).getORIGIN_ID(), 4);
                }
            });

            holder.ln_open.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    moveToNcrList(mFilteredList.get(i).getORIGIN_ID(), 2);
                }
            });

            holder.ln_total.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    moveToNcrList(mFilteredList.get(i).getORIGIN_ID(), 0);
                }
            });

            holder.ln_wrk_in_prgrs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    moveToNcrList(mFilteredList.get(i).getORIGIN_ID(), 3);
                }
            });

            holder.ln_created.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    moveToNcrList(mFilteredList.get(i).getORIGIN_ID(), 1);
                }
            });
        }

        /**
         * Unlike the outer moveToNcrList, this one also sends origin_id; it starts the list screen
         * and finishes this one.
         */
        public void moveToNcrList(int origin_id, int status) {

            Intent intent = new Intent(NcrStatusCountActivity.this, NcrListActivity.class);
            intent.putExtra("order_id", order_id);
            intent.putExtra("project_number", project_number);
            intent.putExtra("project_description", project_description);
            intent.putExtra("origin_id", origin_id);
            intent.putExtra("ncr_Status", status);
            intent.putExtra("ncr_Property", propertValue);

            startActivity(intent);
            overridePendingTransition(R.anim.enter, R.anim.exit);
            finish();
        }

        /**
         * toggle() opens or closes the row, which triggers the listener's onPreOpen or onPreClose.
         */
        private void onClickButton(final ExpandableLayout expandableLayout) {
            expandableLayout.toggle();
        }

        @Override
        public int getItemCount() {
            // Counts the filtered list, so the RecyclerView shows only the rows that match.
            return mFilteredList.size();
        }

        @Override
        public Filter getFilter() {
            // The filter is created on first use and then reused.
            if (mFilter != null) {
                return mFilter;
            }
            mFilter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence charSequence) {
                    String charString = charSequence.toString();
                    List<NcrStatusCountCustomClass> resultList;

                    // An empty query gives back the full source list itself, not a copy.
                    if (charString.isEmpty()) {
                        resultList = responseList;
                    } else {
                        List<NcrStatusCountCustomClass> filteredList = new ArrayList<>();
                        for (NcrStatusCountCustomClass termsOfList : responseList) {
                            // Matching is a lowercase substring test on ORIGIN_NAME. Example:
                            // "pip" matches an origin named "Piping".
                            if (termsOfList.getORIGIN_NAME().toLowerCase().contains(charString)) {
                                filteredList.add(termsOfList);
                            }
                        }
                        resultList = filteredList;
                    }
                    // The matched list is handed to publishResults through FilterResults.values.
                    FilterResults filterResults = new FilterResults();
                    filterResults.values = resultList;
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                    // Runs on the UI thread after filtering, replacing the bound list and
                    // redrawing all rows.
                    mFilteredList = (List<NcrStatusCountCustomClass>) filterResults.values;
                    notifyDataSetChanged();
                    // The no-data view appears only when rl_my_snag is hidden (search text other
                    // than "all" or its short prefixes) and nothing matches; otherwise the list is
                    // always shown.
                    if (rl_my_snag.getVisibility() == View.GONE) {
                        if (mFilteredList.size() == 0) {
                            ncr_count_recycler_view.setVisibility(View.GONE);
                            ln_nodata.setVisibility(View.VISIBLE);
                        }else {
                            ncr_count_recycler_view.setVisibility(View.VISIBLE);
                            ln_nodata.setVisibility(View.GONE);
                        }
                    }else {
                        ncr_count_recycler_view.setVisibility(View.VISIBLE);
                        ln_nodata.setVisibility(View.GONE);
                    }
                }
            };
            return mFilter;
        }


        /**
         * Caches the views of one ncr_count_row layout so onBindViewHolder can bind counts and set
         * click listeners without looking them up again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            ExpandableLinearLayout expandableLayout;
            RelativeLayout buttonLayout, rl_parent, mainParent;
            TextView vendorName;
            TextView desc_VendorConformanceDetails;

            LinearLayout ln_parent,ln_total, ln_completed, ln_wrk_in_prgrs, ln_open, ln_closed, ln_created, ln_cancelled;
            TextView open_tv, wrk_in_prgrss_tv, completed_tv, closed_tv, total_tv, created_tv, cancelled_tv;

            View underline1;

            public ViewHolder(View view) {
                super(view);

                vendorName = view.findViewById(R.id.vendorName);
                expandableLayout = view.findViewById(R.id.expandableLayout);
                // The view with id "button" is the arrow that is rotated as the row opens and
                // closes.
                buttonLayout = view.findViewById(R.id.button);
                rl_parent = view.findViewById(R.id.rl_parent);
                ln_parent = view.findViewById(R.id.ln_parent);
                underline1 = view.findViewById(R.id.underline1);
                ln_total = view.findViewById(R.id.ln_total);
                ln_completed = view.findViewById(R.id.ln_completed);
                ln_wrk_in_prgrs = view.findViewById(R.id.ln_wrk_in_prgrs);
                ln_open = view.findViewById(R.id.ln_open);
                ln_closed = view.findViewById(R.id.ln_closed);
                ln_created = view.findViewById(R.id.ln_created);
                ln_cancelled = view.findViewById(R.id.ln_cancelled);

                open_tv = view.findViewById(R.id.open_tv);
                wrk_in_prgrss_tv = view.findViewById(R.id.wrk_in_prgrss_tv);
                completed_tv = view.findViewById(R.id.completed_tv);
                closed_tv = view.findViewById(R.id.closed_tv);
                total_tv = view.findViewById(R.id.total_tv);
                created_tv = view.findViewById(R.id.created_tv);
                cancelled_tv = view.findViewById(R.id.cancelled_tv);

                desc_VendorConformanceDetails =  view.findViewById(R.id.desc_VendorConformanceDetails);
            }
        }
    }


    /**
     * Opens the list screen for all origins with only a status code and propertValue, then
     * finishes this screen.
     */
    public void moveToNcrList(int status) {
        // The dialog is shown and dismissed around starting the activity, which returns at once.
        pd.show();
        Intent intent = new Intent(NcrStatusCountActivity.this, NcrListActivity.class);
        intent.putExtra("order_id", order_id);
        intent.putExtra("project_number", project_number);
        intent.putExtra("project_description", project_description);
        intent.putExtra("ncr_Status", status);
        intent.putExtra("ncr_Property",propertValue);
        startActivity(intent);
        overridePendingTransition(R.anim.enter, R.anim.exit);
        pd.dismiss();
        finish();
    }

    //back to previous activity
    @Override
    public void onBackPressed() {
        // With no connection only a toast is shown and the screen stays. Otherwise the project
        // list opens with a "From" label chosen by propertValue, and any other propertValue does
        // nothing. The default back handling is not called.
        try {
            if (!commonService.checkConnection()) {
                commonService.showToast(getString(R.string.Str_No_Internet_Connection),NcrStatusCountActivity.this);
            }
            else {
                if (propertValue.equalsIgnoreCase("1")) {
                    Intent intent = new Intent(this, SnagProjectListActivity.class);
                    intent.putExtra("From", getString(R.string.Str_Safety_Non_Conformance));

                    startActivity(intent);
                    overridePendingTransition(R.anim.exit2, R.anim.enter2);
                    finish();
                }
                else if (propertValue.equalsIgnoreCase("2")){
                    Intent intent = new Intent(this, SnagProjectListActivity.class);
                    intent.putExtra("From", getString(R.string.Str_Quality_Non_Conformance));

                    startActivity(intent);
                    overridePendingTransition(R.anim.exit2, R.anim.enter2);
                    finish();
                }
            }
        } catch (Exception e) {
            Log.d(TAG, "onBackPressed: " + e.getMessage());
        }
    }
}
