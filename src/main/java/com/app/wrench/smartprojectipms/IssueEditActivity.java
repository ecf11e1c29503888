/*
 * Hosts one issue's three edit tabs in a view pager and hands each tab the full set of intent
 * extras as its arguments. Back returns to the issue list with the project and status values taken
 * from those extras. It first asks for confirmation when the "defectNcrEditPageStatus" flag is
 * set, and it does nothing while offline. A connectivity receiver, registered in onResume and
 * removed in onPause, drives a snackbar. On reconnection it can recreate the activity so the tabs
 * load again.
 */
package com.app.wrench.smartprojectipms;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.wrench.smartprojectipms.Tabs_Edit_Issue.EditIssueFragment1;
import com.app.wrench.smartprojectipms.Tabs_Edit_Issue.EditIssueFragment2;
import com.app.wrench.smartprojectipms.Tabs_Edit_Issue.EditIssueFragment3;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;

/**
 * Hosts the three edit tabs of one issue; the intent extras become every tab's arguments.
 */
public class IssueEditActivity extends BaseActivityNavigation implements ConnectivityReceiver.ConnectivityReceiverListener {

    private static final String TAG = "IssueEditActivity";
    EditIssuePagerAdapter editIssuePagerAdapter;
    ActionBar actionbar;
    TabLayout tab_issue_edit;
    ViewPager pager_edit_issue;
    Bundle bundle;
    CommonService commonService;
    Snackbar snackbar= null;
    CoordinatorLayout coordinator;
    ConnectivityReceiver connectivityReceiver ;
    TextView textViewSnackBar = null;
    /**
     * When this equals "Correspondence Page", the pager opens on the documents and files tab.
     */
    String from;

    /**
     * These values are kept only to rebuild the issue list intent on back.
     */
    String order_id,project_number,project_description;
    Integer originId,issueStatus;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issue_edit);
        try {
            actionbar = getSupportActionBar();
            actionbar.setDisplayHomeAsUpEnabled(true);
            commonService = new CommonService();
            connectivityReceiver = new ConnectivityReceiver();
            bundle = getIntent().getExtras();
            if (bundle != null) {
                order_id = bundle.getString("order_id");
                project_number = bundle.getString("project_number");
                project_description = bundle.getString("project_description");
                // getInt returns 0 for a missing extra, so origin and status are never null once
                // the bundle exists.
                originId = bundle.getInt("origin_id");
                issueStatus = bundle.getInt("issue_Status_new");
                // Defaults to "" so the comparison in setViewPager works when the extra is absent.
                from = bundle.getString("from", "");
            }
            setViewPager();

        } catch (Exception e) {
            Log.d(TAG, "onCreate: " + e.getMessage());
        }
    }

    private void setViewPager() {
        try {

            tab_issue_edit = findViewById(R.id.tab_issue_edit);
            pager_edit_issue = findViewById(R.id.pager_edit_issue);
            coordinator = findViewById(R.id.coordinator);
            // The whole extras bundle, not just the fields read above, becomes every tab's
            // arguments.
            editIssuePagerAdapter = new EditIssuePagerAdapter(getSupportFragmentManager(), bundle);
            pager_edit_issue.setAdapter(editIssuePagerAdapter);
            // With three tabs, a limit of 3 keeps every tab alive, so switching tabs does not
            // rebuild a tab or lose its entered values.
            pager_edit_issue.setOffscreenPageLimit(3);
            tab_issue_edit.setupWithViewPager(pager_edit_issue);
            if(from.equalsIgnoreCase("Correspondence Page")){
                // Index 1 is the documents and files tab, matching getPageTitle.
                pager_edit_issue.setCurrentItem(1);

            }
        } catch (Exception e) {
            Log.d("e", e.getMessage());
        }
    }

    @Override
    public void onBackPressed() {
        try {

            // While offline, back shows no dialog and does not navigate, so the user stays on this
            // screen.
            if (commonService.checkConnection()) {
                // When the flag is set, leaving needs confirmation. Otherwise the same cleanup and
                // navigation run at once.
                if (sharedpreferences.getBoolean("defectNcrEditPageStatus", false)) {
                    AlertDialog.Builder adb = new AlertDialog.Builder(IssueEditActivity.this);
                    adb.setCancelable(false);
                    adb.setMessage(R.string.Str_You_Have_Unchanged_values);
                    // "No" only closes the dialog and keeps the edit screen open.
                    adb.setNegativeButton(getString(R.string.Str_No), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });

                    adb.setPositiveButton(getString(R.string.Str_Yes), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            // The edit flag is cleared along with the page and task keys, so the
                            // next edit screen starts without a stale confirmation.
                            editor = sharedpreferences.edit();
                            editor.remove("defectNcrEditPageStatus");
                            editor.remove("Issue Edit Page Loaded");
                            editor.remove("from_issue_attach_task");
                            editor.remove("additionalFilter_task");
                            editor.remove("PARENT_TASK_ID");
                            editor.apply();

                            Intent issueActivity = new Intent(IssueEditActivity.this, IssueListActivity.class);
                            issueActivity.putExtra("order_id", order_id);
                            issueActivity.putExtra("project_number", project_number);
                            issueActivity.putExtra("project_description", project_description);
                            // The list receives the status under "issue_Status", while this screen
                            // read it from "issue_Status_new".
                            issueActivity.putExtra("issue_Status", issueStatus);
                            issueActivity.putExtra("origin_id", originId);
                            startActivity(issueActivity);
                            IssueEditActivity.this.overridePendingTransition(R.anim.exit2, R.anim.enter2);
                            IssueEditActivity.this.finish();
                        }
                    });
                    adb.create().show();
                } else {
                    // Same cleanup as the confirmed path, except that the edit flag, unset here,
                    // is not removed.
                    editor = sharedpreferences.edit();
                    editor.remove("Issue Edit Page Loaded");
                    editor.remove("from_issue_attach_task");
                    editor.remove("additionalFilter_task");
                    editor.remove("PARENT_TASK_ID");
                    editor.apply();

                    Intent issueActivity = new Intent(IssueEditActivity.this, IssueListActivity.class);
                    issueActivity.putExtra("order_id", order_id);
                    issueActivity.putExtra("project_number", project_number);
                    issueActivity.putExtra("project_description", project_description);
                    issueActivity.putExtra("issue_Status", issueStatus);
                    issueActivity.putExtra("origin_id", originId);
                    startActivity(issueActivity);
                    IssueEditActivity.this.overridePendingTransition(R.anim.exit2, R.anim.enter2);
                    IssueEditActivity.this.finish();
                }
            }
        } catch (Exception e) {
            Log.d(TAG, "onBackPressed: " + e.getMessage());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // onPause sets the receiver to null, so a new one is made on each resume.
            if (connectivityReceiver == null) {
                connectivityReceiver = new ConnectivityReceiver();
            }
            // Registers this activity so that connectivity changes reach
            // onNetworkConnectionChanged.
            MyApplication.getInstance().setConnectivityListener(this);
            final IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(connectivityReceiver, intentFilter);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onPause() {

        try {
            if (connectivityReceiver != null) {
                // The receiver is set to null after unregistering, which pairs each onPause with
                // exactly one registration from onResume.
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
            // The offline bar is indefinite: it stays until a later connected event dismisses it.
            if (!isConnected) {
                snackbar = Snackbar.make(findViewById(R.id.coordinator), message, Snackbar.LENGTH_INDEFINITE);
                textViewSnackBar = (snackbar.getView()).findViewById(R.id.snackbar_text);
                textViewSnackBar.setTextColor(color);
                snackbar.show();
            } else {
                // Acts on reconnection only if an offline bar was shown earlier by this instance.
                // A first connected event changes nothing.
                if (snackbar != null) {
                    snackbar.setText(message);
                    textViewSnackBar.setTextColor(color);
                    final Snackbar connectedBar = snackbar;
                    // A background thread waits one second so the "connected" text is visible
                    // before the bar goes away.
                    Thread thread = new Thread() {
                        @Override
                        public void run() {
                            try {
                                sleep(1000);
                                connectedBar.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    };
                    thread.start();
                    // Unless "Issue Edit Page Loaded" is "true", the activity is recreated so the
                    // tabs load again now that the network is back.
                    if (!sharedpreferences.getString("Issue Edit Page Loaded", "").equalsIgnoreCase("true")) {
                        recreate();
                    }
                }
            }
        } catch (Exception e) {
            Log.d("e", e.toString());
        }

    }

    /**
     * Each page is a new fragment built from the same bundle. The state adapter can destroy and
     * rebuild pages, so anything a tab needs must come from those arguments or its own saved
     * state.
     */
    public class EditIssuePagerAdapter extends FragmentStatePagerAdapter {

        private int TAB_COUNT = 3;
        private Bundle fragmentBundle;

        public EditIssuePagerAdapter(FragmentManager fragmentManager, Bundle data) {
            super(fragmentManager);
            this.fragmentBundle = data;
        }

        @Override
        public int getCount() {
            return TAB_COUNT;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    EditIssueFragment1 editIssueFragment1 = new EditIssueFragment1();
                    editIssueFragment1.setArguments(fragmentBundle);
                    return editIssueFragment1;

                case 1:
                    EditIssueFragment2 editIssueFragment2 = new EditIssueFragment2();
                    editIssueFragment2.setArguments(fragmentBundle);
                    return editIssueFragment2;

                case 2:
                    EditIssueFragment3 editIssueFragment3 = new EditIssueFragment3();
                    editIssueFragment3.setArguments(fragmentBundle);
                    return editIssueFragment3;
            }
            // getCount returns 3, so the pager asks only for positions 0 to 2.
            return null;
        }

        /**
         * Titles follow the same order as getItem: details, documents and files, then task.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return getString(R.string.Str_Issue_Details);
                case 1:
                    return getString(R.string.Str_Documents_Files);
                case 2:
                    return getString(R.string.Str_Task);

            }
            return super.getPageTitle(position);
        }
    }
}
