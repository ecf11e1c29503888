/*
 * Issue-creation screen with three tabs. It reads the launching intent's extras, keeps that
 * Bundle, and gives it as arguments to each tab fragment through the pager adapter. While resumed
 * it registers a connectivity receiver and sets itself as the application's connectivity listener.
 * Going offline shows a red snackbar that stays up; reconnecting turns that snackbar into a
 * connected message, dismisses it after a second, and may recreate the activity. Back asks for
 * confirmation, then returns to the issue list or the status count screen depending on fromCount
 * and removes several shared-preference keys.
 */
package com.app.wrench.smartprojectipms;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.wrench.smartprojectipms.Tabs_Create_Issue.CreateIssueTab1Fragment;
import com.app.wrench.smartprojectipms.Tabs_Create_Issue.CreateIssueTab2Fragment;
import com.app.wrench.smartprojectipms.Tabs_Create_Issue.CreateIssueTab3Fragment;
import com.app.wrench.smartprojectipms.model.Documents.SmartFolderDocDetails;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class CreateIssueTabActivity extends BaseActivityNavigation
        implements ConnectivityReceiver.ConnectivityReceiverListener {

    /**
     * Set to null in onPause after unregistering and rebuilt in onResume, so only one registration
     * is active at a time.
     */
    ConnectivityReceiver connectivityReceiver;
    /**
     * Kept in fields so the reconnect branch can change the same snackbar that was created when
     * the connection dropped.
     */
    Snackbar snackbar = null;
    TextView textViewSnackBar = null;
    private TabLayout mTabLayout;
    ViewPagerAdapterCreateIssue mViewPagerAdapter;
    private Toolbar mToolbar;
    private ViewPager mViewPager;
    ActionBar actionbar;
    CommonService commonService;
    TransparentProgressDialog pd;
    /**
     * fromCount starts as an empty string, so the back handler can compare it even when the intent
     * had no extras.
     */
    String order_id, project_description, project_number, fromCount = "", From;
    /**
     * Filled from getInt, which gives 0 for a missing key; both stay null if the intent had no
     * extras at all.
     */
    Integer issueStatus, originId;
    String Type_Of_Attachment,image_Url;
    Bundle bundle;
    List<SmartFolderDocDetails> selectList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_issue_tab);
        actionbar = getSupportActionBar();
        actionbar.setDisplayHomeAsUpEnabled(true);
        commonService = new CommonService();
        pd = new TransparentProgressDialog(CreateIssueTabActivity.this);
        selectList = new ArrayList<>();
        connectivityReceiver = new ConnectivityReceiver();
        Bundle bundle = getIntent().getExtras();
        // Stored in the field because setViewPager reads this.bundle to build the adapter.
        this.bundle = bundle;
        if (bundle != null) {
            order_id = bundle.getString("order_id");
            // order_id has no default and is null when absent; the other strings fall back to an
            // empty string.
            From = this.bundle.getString("From", "");
            project_number = this.bundle.getString("project_number", "");
            project_description = this.bundle.getString("project_description", "");
            issueStatus = this.bundle.getInt("issue_status");
            originId = this.bundle.getInt("origin_id");
            fromCount = this.bundle.getString("fromCount", "");
        }
        // Has to run after the bundle is stored, since the adapter captures it when it is
        // constructed.
        setViewPager();
    }

    private void setViewPager() {
        this.mViewPager = this.findViewById(R.id.pager_create_issue);
        mViewPagerAdapter = new ViewPagerAdapterCreateIssue(getSupportFragmentManager(), this.bundle);
        mViewPager.setAdapter(mViewPagerAdapter);
        // A limit of 3 with three tabs keeps both other pages within range of any tab, so
        // switching tabs does not destroy a tab's fragment.
        mViewPager.setOffscreenPageLimit(3);
        mTabLayout = this.findViewById(R.id.tab_create_issue);
        // Tab labels come from the adapter's getPageTitle.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // The receiver is null after any onPause, so resuming creates a new one before
            // registering.
            if (connectivityReceiver == null)
                connectivityReceiver = new ConnectivityReceiver();
            // Registers this activity with the application singleton so that it gets
            // onNetworkConnectionChanged calls.
            MyApplication.getInstance().setConnectivityListener(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            registerReceiver(connectivityReceiver, filter);

        } catch (Exception e) {
        }
    }

    @Override
    protected void onPause() {
        try {
            // The null check plus nulling keeps a second onPause from unregistering a receiver
            // that is no longer registered, which would throw.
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
     * Inner class so that getPageTitle can use the activity's getString.
     */
    public class ViewPagerAdapterCreateIssue extends FragmentStatePagerAdapter {
        /**
         * Has to match the number of cases handled in getItem and getPageTitle.
         */
        private int TAB_COUNT = 3;
        private Bundle fragmentBundle;

        public ViewPagerAdapterCreateIssue(FragmentManager fm, Bundle bundle) {
            super(fm);
            this.fragmentBundle = bundle;

        }

        @Override
        public Fragment getItem(int position) {
            // Each tab fragment receives the activity's bundle as its arguments.
            switch (position) {
                case 0:
                    CreateIssueTab1Fragment createIssueTab1Fragment = new CreateIssueTab1Fragment();
                    createIssueTab1Fragment.setArguments(fragmentBundle);
                    return createIssueTab1Fragment;
                case 1:
                    CreateIssueTab2Fragment createIssueTab2Fragment = new CreateIssueTab2Fragment();
                    createIssueTab2Fragment.setArguments(fragmentBundle);
                    return createIssueTab2Fragment;
                case 2:
                    CreateIssueTab3Fragment createIssueTab3Fragment = new CreateIssueTab3Fragment();
                    createIssueTab3Fragment.setArguments(fragmentBundle);
                    return createIssueTab3Fragment;
            }
            // Reached only for positions outside 0 to 2, which getCount never asks for.
            return null;
        }

        @Override
        public int getCount() {
            return TAB_COUNT;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return getString(R.string.Str_Issue_Details);
                case 1:
                    return getString(R.string.Str_Documents_Files);
                case 2:
                    return getString(R.string.Str_Task);
                default:
                    return super.getPageTitle(position);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // mDrawerLayout comes from the base activity; it is closed before the confirmation is
        // shown.
        if (mDrawerLayout.getVisibility() == View.VISIBLE)
            mDrawerLayout.closeDrawers();
        // When offline, back shows no dialog and does not leave the screen.
        if (commonService.checkConnection()) {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(CreateIssueTabActivity.this);
            builder.setMessage(R.string.Str_Are_You_Sure_You_Want_To_Leave_This_Page);
            builder.setCancelable(true);
            builder.setPositiveButton(getString(R.string.Str_Yes),
                    new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int id) {
                            // The connection is checked again when Yes is tapped, since it may
                            // drop while the dialog is open; if offline, only the dialog is
                            // closed.
                            if (commonService.checkConnection()) {
                                // An empty fromCount goes to the issue list and "status count"
                                // goes to the status count screen. Any other value opens nothing
                                // and the activity stays open, but the preference keys below are
                                // still removed.
                                if (fromCount.equalsIgnoreCase("")) {
                                    startActivity(new Intent(CreateIssueTabActivity.this, IssueListActivity.class)
                                            .putExtra("order_id", order_id)
                                            .putExtra("project_number", project_number)
                                            .putExtra("project_description", project_description)
                                            .putExtra("issue_Status", issueStatus)
                                            .putExtra("origin_id", originId));
                                    overridePendingTransition(R.anim.exit2, R.anim.enter2);
                                    finish();
                                }
                                if (fromCount.equalsIgnoreCase("status count")) {
                                    startActivity(new Intent(CreateIssueTabActivity.this, IssueStatusCountActivity.class)
                                            .putExtra("order_id", order_id)
                                            .putExtra("project_number", project_number)
                                            .putExtra("project_description", project_description));
                                    overridePendingTransition(R.anim.exit2, R.anim.enter2);
                                    finish();
                                }
                                // Runs after either branch; the editor and preferences come from
                                // the base activity.
                                editor = sharedpreferences.edit();
                                editor.remove("isSnagNumLoaded");
                                editor.remove("from_issue_attach_task");
                                editor.remove("additionalFilter_task");
                                editor.remove("PARENT_TASK_ID");
                                editor.apply();
                            }
                            dialog.cancel();
                        }
                    });
            builder.setNegativeButton(getString(R.string.Str_No),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            androidx.appcompat.app.AlertDialog alert11 = builder.create();
            alert11.show();
        }
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Called through the listener set on the application in onResume.
        showSnack(isConnected);
    }

    private void showSnack(boolean isConnected) {
        try {
            String message;
            int color;
            // Picks the message and its text colour: white for connected, red for no connection.
            if (isConnected) {
                message = getString(R.string.Str_Connected_To_Internet);
                color = getResources().getColor(R.color.white_new);

            } else {
                message = getString(R.string.Str_No_Internet_Connection);
                color = getResources().getColor(R.color.red);

            }
            // Each offline event builds a new snackbar that stays until dismissed, and stores it
            // and its text view for the reconnect branch.
            if (!isConnected) {
                snackbar = Snackbar
                        .make(findViewById(R.id.coordinator), message, Snackbar.LENGTH_INDEFINITE);
                View sbView = snackbar.getView();
                textViewSnackBar = sbView.findViewById(R.id.snackbar_text);
                textViewSnackBar.setTextColor(color);
                snackbar.show();

            } else {
                // Only a snackbar left from an earlier offline event is updated, so a connected
                // event with no earlier drop does nothing.
                if (snackbar != null) {
                    snackbar.setText(message);
                    textViewSnackBar.setTextColor(color);
                    final Snackbar connectedSnackbar = snackbar;
                    // A background thread waits 1000 ms so the connected message stays visible
                    // briefly before it is dismissed.
                    Thread thread = new Thread() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(1000);
                                connectedSnackbar.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    };
                    thread.start();
                    // Unless the isSnagNumLoaded preference equals "yes" (ignoring case), the
                    // activity is recreated after reconnecting, which rebuilds it and its tabs.
                    if (!sharedpreferences.getString("isSnagNumLoaded", "").equalsIgnoreCase("yes")) {
                        recreate();
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while showing the snackbar is only logged.
            Log.d("e", e.toString());
        }
    }
}
