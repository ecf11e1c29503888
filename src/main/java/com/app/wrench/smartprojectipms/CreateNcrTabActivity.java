/*
 * Shows a three-tab pager for creating a non-conformance record and handles leaving the screen.
 * onCreate copies the launching intent's extras into fields and hands that same Bundle to the
 * pager adapter, which sets it as the arguments of every tab fragment. From onResume to onPause a
 * ConnectivityReceiver is registered, and connection changes reach showSnack, which shows a
 * lasting offline Snackbar and, on reconnect, dismisses it and may recreate the activity. A back
 * press while connected asks for confirmation, then opens the list or status-count screen chosen
 * by fromCount and clears several shared-preference keys.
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

import com.app.wrench.smartprojectipms.Tabs_Create_Issue.CreateIssueTab2Fragment;
import com.app.wrench.smartprojectipms.Tabs_Create_Ncr.CreateNcrTab1Fragment;
import com.app.wrench.smartprojectipms.Tabs_Create_Ncr.CreateNcrTab3Fragment;
import com.app.wrench.smartprojectipms.model.Documents.SmartFolderDocDetails;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class CreateNcrTabActivity extends BaseActivityNavigation implements ConnectivityReceiver.ConnectivityReceiverListener {

    ViewPagerAdapterCreateNcr mViewPagerAdapter;
    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    private Toolbar mToolbar;
    ActionBar actionbar;
    CommonService commonService;
    Bundle bundle;
    /**
     * property comes from "property_value" and is sent back to the NCR list under both
     * "property_value" and "ncr_Property".
     */
    String order_id, project_number, project_description, From, image_Url, Type_Of_Attachment,fromCount = "",property;
    List<SmartFolderDocDetails> selectList;
    TransparentProgressDialog pd;
    ConnectivityReceiver connectivityReceiver;
    /**
     * snackbar keeps the offline bar between showSnack calls so the reconnect branch can retitle
     * and dismiss that same bar; textViewSnackBar is its text view, kept for recolouring.
     */
    Snackbar snackbar = null;
    TextView textViewSnackBar = null;
    /**
     * Filled with Bundle.getInt, so a missing "ncr_status" or "origin_id" key gives 0 rather than
     * null; both are passed back to NcrListActivity on leaving.
     */
    Integer ncrStatus,originId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_ncr_tab);

        actionbar = getSupportActionBar();
        actionbar.setDisplayHomeAsUpEnabled(true);
        commonService = new CommonService();
        pd = new TransparentProgressDialog(this);
        selectList = new ArrayList<>();
        // Created here but registered only in onResume.
        connectivityReceiver = new ConnectivityReceiver();
        // The extras bundle is kept and passed to every tab, so the tabs read the same keys used
        // here. Without extras the fields below stay null, and fromCount stays "".
        Bundle b = getIntent().getExtras();
        bundle = b;
        if (bundle != null) {
            order_id = bundle.getString("order_id");
            From = bundle.getString("From", "");
            project_number = bundle.getString("project_number", "");
            project_description = bundle.getString("project_description", "");
            ncrStatus = bundle.getInt("ncr_status");
            originId = bundle.getInt("origin_id");
            fromCount = bundle.getString("fromCount", "");
            property = bundle.getString("property_value");
        }
        // Runs after bundle is assigned, because the adapter keeps this reference and passes it to
        // each fragment; with no extras the tabs get null arguments.
        setViewPager();
    }

    /**
     * Binds the adapter to the pager and the tab strip to the pager, so tab labels come from
     * getPageTitle and tapping a tab switches page.
     */
    private void setViewPager() {
        mViewPager = findViewById(R.id.pager_create_ncr);
        mViewPagerAdapter = new ViewPagerAdapterCreateNcr(getSupportFragmentManager(), bundle);
        mViewPager.setAdapter(mViewPagerAdapter);
        // The limit counts pages on each side of the current one, so with three tabs all three
        // fragments stay attached instead of being destroyed and rebuilt when the user switches
        // tabs.
        mViewPager.setOffscreenPageLimit(3);

        mTabLayout = findViewById(R.id.tab_create_ncr);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void onResume() {
        super.onResume();

        try {
            // onPause sets the field to null after unregistering, so a new receiver is built on
            // every resume.
            if (connectivityReceiver == null) {
                connectivityReceiver = new ConnectivityReceiver();
            }

            // Hands this activity, as the ConnectivityReceiverListener, to the application object
            // before the receiver is registered.
            MyApplication.getInstance().setConnectivityListener(this);

            IntentFilter intent = new IntentFilter();
            intent.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            registerReceiver(connectivityReceiver, intent);

        } catch (Exception e) {

        }
    }

    @Override
    protected void onPause() {
        // Unregisters before super.onPause and nulls the field, so a second pause skips
        // unregistering and the next onResume registers a fresh receiver.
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

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showSnack(isConnected);

    }

    /**
     * Offline builds a new indefinite red Snackbar on the coordinator view; online reuses that
     * bar, switches it to the connected text in white_new, dismisses it one second later from a
     * background thread, and recreates the activity unless the "isSnagNumLoaded" preference is
     * "yes".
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
                // LENGTH_INDEFINITE keeps the bar up until the reconnect branch dismisses it.
                snackbar = Snackbar.make(findViewById(R.id.coordinator), message, Snackbar.LENGTH_INDEFINITE);
                View sbView = snackbar.getView();

                textViewSnackBar = sbView.findViewById(R.id.snackbar_text);
                textViewSnackBar.setTextColor(color);
                snackbar.show();
            } else {
                // Only a bar made by an earlier offline event is updated; an online event with no
                // prior outage changes nothing and does not recreate the screen.
                if (snackbar != null) {
                    snackbar.setText(message);
                    textViewSnackBar.setTextColor(color);
                    // Hide the "connected" message after a short delay
                    final Snackbar connectedSnackbar = snackbar;
                    Thread t = new Thread() {
                        public void run() {
                            try {
                                sleep(1000);
                                connectedSnackbar.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    };
                    t.start();

                    // A missing key reads as "", which is not "yes", so the activity is rebuilt;
                    // only a stored "yes", in any letter case, skips recreate.
                    String isSnagLoaded = sharedpreferences.getString("isSnagNumLoaded", "");
                    if (!isSnagLoaded.equalsIgnoreCase("yes"))
                        recreate();
                }
            }

        } catch (Exception e) {
            Log.d("e",e.toString());
        }
    }

    /**
     * Without a connection the back press only closes the drawer; super.onBackPressed is never
     * called, so this screen is left only through the Yes button.
     */
    @Override
    public void onBackPressed() {

        if (mDrawerLayout.getVisibility() == View.VISIBLE)
            mDrawerLayout.closeDrawers();

        if (commonService.checkConnection()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.Str_Are_You_Sure_You_Want_To_Leave_This_Page);
            builder.setCancelable(true);
            builder.setPositiveButton(getString(R.string.Str_Yes),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            // Connection is checked again because it may drop while the dialog is
                            // open; if it has, Yes just closes the dialog.
                            if (commonService.checkConnection()) {
                                // An empty fromCount returns to NcrListActivity with project and
                                // NCR filter extras; "status count" opens NcrStatusCountActivity
                                // with only the project extras; any other value starts nothing and
                                // does not finish, though the preferences below are still cleared.
                                if(fromCount.equalsIgnoreCase("")) {
                                    Intent ncrListActivityIntent = new Intent(CreateNcrTabActivity.this, NcrListActivity.class);
                                    ncrListActivityIntent.putExtra("order_id", order_id);
                                    ncrListActivityIntent.putExtra("project_number", project_number);
                                    ncrListActivityIntent.putExtra("project_description", project_description);
                                    ncrListActivityIntent.putExtra("ncr_Status", ncrStatus);
                                    ncrListActivityIntent.putExtra("origin_id", originId);
                                    ncrListActivityIntent.putExtra("property_value", property);
                                    ncrListActivityIntent.putExtra("ncr_Property", property);
                                    startActivity(ncrListActivityIntent);
                                    overridePendingTransition(R.anim.exit2, R.anim.enter2);
                                    finish();
                                }
                                if(fromCount.equalsIgnoreCase("status count")) {
                                    Intent ncrListActivityIntent = new Intent(CreateNcrTabActivity.this, NcrStatusCountActivity.class);
                                    ncrListActivityIntent.putExtra("order_id", order_id);
                                    ncrListActivityIntent.putExtra("project_number", project_number);
                                    ncrListActivityIntent.putExtra("project_description", project_description);
                                    startActivity(ncrListActivityIntent);
                                    overridePendingTransition(R.anim.exit2, R.anim.enter2);
                                    finish();
                                }

                                // Removes these keys, including "isSnagNumLoaded" read by
                                // showSnack, before leaving so the next screen does not see them.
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
            builder.setNegativeButton(getString(R.string.Str_No), new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });

            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * Builds each tab's fragment on demand, giving all three the same intent Bundle as arguments.
     */
    public class ViewPagerAdapterCreateNcr extends FragmentStatePagerAdapter {

        /**
         * Must match the cases in getItem and getPageTitle; a larger count would reach the null
         * return in getItem.
         */
        private int TAB_COUNT = 3;
        private Bundle fragmentBundle;

        public ViewPagerAdapterCreateNcr(FragmentManager fm, Bundle data) {
            super(fm);
            this.fragmentBundle = data;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    CreateNcrTab1Fragment createNcrTab1Fragment = new CreateNcrTab1Fragment();
                    createNcrTab1Fragment.setArguments(fragmentBundle);
                    return createNcrTab1Fragment;
                case 1:
                    // Position 1 uses CreateIssueTab2Fragment from the issue package, with the NCR
                    // bundle as its arguments.
                    CreateIssueTab2Fragment createIssueTab2Fragment = new CreateIssueTab2Fragment();
                    createIssueTab2Fragment.setArguments(fragmentBundle);
                    return createIssueTab2Fragment;
                case 2:
                    CreateNcrTab3Fragment createNcrTab3Fragment = new CreateNcrTab3Fragment();
                    createNcrTab3Fragment.setArguments(fragmentBundle);
                    return createNcrTab3Fragment;
            }
            // Reached only for a position outside 0 to 2.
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
                    return getString(R.string.Str_Non_Conformance_Details);
                case 1:
                    return getString(R.string.Str_Documents_Files);
                case 2:
                    return getString(R.string.Str_Task);

            }
            // Positions outside 0 to 2 fall back to the base title.
            return super.getPageTitle(position);
        }
    }

}
