/*
 * Shows a three-tab pager for creating a snag and handles leaving the screen. onCreate copies the
 * intent extras into fields, adds the serializable "selectList" extra to the same Bundle as
 * "myList", and hands that Bundle to the pager adapter, which sets it as arguments on every tab
 * fragment. From onResume to onPause a ConnectivityReceiver is registered; showSnack turns
 * connection changes into an offline Snackbar, or on reconnect dismisses it and may recreate the
 * activity. A back press while connected asks for confirmation, then opens the snag list or
 * status-count screen chosen by fromCount and clears shared-preference keys.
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

import com.app.wrench.smartprojectipms.Tabs_Create_Snag.CreateSnagTab1Fragment;
import com.app.wrench.smartprojectipms.Tabs_Create_Snag.CreateSnagTab2Fragment;
import com.app.wrench.smartprojectipms.Tabs_Create_Snag.CreateSnagTab3Fragment;
import com.app.wrench.smartprojectipms.model.Documents.SmartFolderDocDetails;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CreateSnagTabActivity extends BaseActivityNavigation implements ConnectivityReceiver.ConnectivityReceiverListener {

    ViewPagerAdapterCreateSnag mViewPagerAdapter;
    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    private Toolbar mToolbar;
    ActionBar actionbar;
    CommonService commonService;
    Bundle bundle;
    /**
     * fromCount is read with a "" default when extras exist and decides which screen is opened on
     * leaving.
     */
    String order_id, project_number, project_description, From, image_Url, Type_Of_Attachment,fromCount;
    List<SmartFolderDocDetails> selectList;
    TransparentProgressDialog pd;
    ConnectivityReceiver connectivityReceiver;
    Snackbar snackbar = null;
    TextView textViewSnackBar = null;
    /**
     * Filled with Bundle.getInt, so absent "snag_status" or "origin_id" keys give 0; both go back
     * to SnagListActivity on leaving.
     */
    Integer snagStatus, originId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_snag_tab);
        actionbar = getSupportActionBar();
        actionbar.setDisplayHomeAsUpEnabled(true);
        commonService = new CommonService();
        pd = new TransparentProgressDialog(this);
        // Replaced below by the intent's "selectList" extra, which is null when the sender put
        // none.
        selectList = new ArrayList<>();
        connectivityReceiver = new ConnectivityReceiver();
        Bundle b = getIntent().getExtras();
        bundle = b;
        if (bundle != null) {
            order_id = bundle.getString("order_id");
            From = bundle.getString("From", "");
            project_number = bundle.getString("project_number", "");
            project_description = bundle.getString("project_description", "");
            snagStatus = bundle.getInt("snag_status");
            originId = bundle.getInt("origin_id");
            fromCount = bundle.getString("fromCount", "");
        }
        // The cast is unchecked, so a list with other element types fails only when an element is
        // later used as SmartFolderDocDetails.
        selectList = (List<SmartFolderDocDetails>) getIntent().getSerializableExtra("selectList");
        // Stored in the shared bundle before setViewPager so every tab's arguments carry the list
        // under "myList".
        bundle.putSerializable("myList", (Serializable) selectList);
        setViewPager();
    }

    /**
     * Binds the adapter to the pager and the tab strip to the pager, so tab labels come from
     * getPageTitle and tapping a tab switches page.
     */
    private void setViewPager() {
        mViewPager = findViewById(R.id.pager_create_snag);
        mViewPagerAdapter = new ViewPagerAdapterCreateSnag(getSupportFragmentManager(), bundle);
        mViewPager.setAdapter(mViewPagerAdapter);
        // The limit counts pages on each side, so all three tab fragments stay attached while the
        // user moves between tabs.
        mViewPager.setOffscreenPageLimit(3);

        mTabLayout = findViewById(R.id.tab_create_snag);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * Without a connection the back press only closes the drawer; super.onBackPressed is never
     * called, so the screen is left only through Yes.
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
                            // open; if it has, Yes only closes the dialog.
                            if (commonService.checkConnection()) {

                                // An empty fromCount returns to SnagListActivity with project,
                                // status and origin extras; "status count" opens
                                // SnagStatusCountActivity with just the project extras; any other
                                // value starts nothing and does not finish, but the preferences
                                // below are still cleared.
                                if(fromCount.equalsIgnoreCase("")) {
                                Intent snagListActivityIntent = new Intent(CreateSnagTabActivity.this, SnagListActivity.class);
                                snagListActivityIntent.putExtra("order_id", order_id);
                                snagListActivityIntent.putExtra("project_number", project_number);
                                snagListActivityIntent.putExtra("project_description", project_description);
                                snagListActivityIntent.putExtra("snag_Status", snagStatus);
                                snagListActivityIntent.putExtra("origin_id", originId);
                                startActivity(snagListActivityIntent);
                                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                                finish();
                                }
                                if(fromCount.equalsIgnoreCase("status count")) {
                                    Intent snagListActivityIntent = new Intent(CreateSnagTabActivity.this, SnagStatusCountActivity.class);
                                    snagListActivityIntent.putExtra("order_id", order_id);
                                    snagListActivityIntent.putExtra("project_number", project_number);
                                    snagListActivityIntent.putExtra("project_description", project_description);
                                    startActivity(snagListActivityIntent);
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

    @Override
    protected void onResume() {
        super.onResume();

        try {
            // onPause nulls the field after unregistering, so a new receiver is built on each
            // resume.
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
        // Unregisters before super.onPause and nulls the field, so a repeated pause skips
        // unregistering and onResume registers a fresh receiver.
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
     * Offline builds a new indefinite red Snackbar and keeps it in the fields; online reuses it,
     * sets the connected text in white_new, dismisses it one second later from a background
     * thread, and recreates the activity unless "isSnagNumLoaded" is "yes".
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
                // LENGTH_INDEFINITE keeps the bar visible until the reconnect branch dismisses it.
                snackbar = Snackbar.make(findViewById(R.id.coordinator), message, Snackbar.LENGTH_INDEFINITE);
                View sbView = snackbar.getView();

                textViewSnackBar = sbView.findViewById(R.id.snackbar_text);
                textViewSnackBar.setTextColor(color);
                snackbar.show();
            } else {
                // Only a bar left by an earlier offline event is changed; an online event with no
                // prior outage neither updates the screen nor recreates it.
                if (snackbar != null) {
                    snackbar.setText(message);
                    textViewSnackBar.setTextColor(color);
                    // Hide the "connected" message after a short delay
                    final Snackbar connectedBar = snackbar;
                    Thread t = new Thread() {
                        public void run() {
                            try {
                                sleep(1000);
                                connectedBar.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    };
                    t.start();

                    // A missing key reads as "", so the activity is rebuilt; only a stored "yes",
                    // in any letter case, prevents recreate.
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
     * Builds each tab's fragment on demand, all sharing the intent Bundle, including "myList", as
     * their arguments.
     */
    public class ViewPagerAdapterCreateSnag extends FragmentStatePagerAdapter {

        /**
         * Must match the cases in getItem and getPageTitle; a larger count would reach the null
         * return in getItem.
         */
        private int TAB_COUNT = 3;
        private Bundle fragmentBundle;

        public ViewPagerAdapterCreateSnag(FragmentManager fm, Bundle data) {
            super(fm);
            this.fragmentBundle = data;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    CreateSnagTab1Fragment createSnagTab1Fragment = new CreateSnagTab1Fragment();
                    createSnagTab1Fragment.setArguments(fragmentBundle);
                    return createSnagTab1Fragment;
                case 1:
                    CreateSnagTab2Fragment createSnagTab2Fragment = new CreateSnagTab2Fragment();
                    createSnagTab2Fragment.setArguments(fragmentBundle);
                    return createSnagTab2Fragment;
                case 2:
                    CreateSnagTab3Fragment createSnagTab3Fragment = new CreateSnagTab3Fragment();
                    createSnagTab3Fragment.setArguments(fragmentBundle);
                    return createSnagTab3Fragment;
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
                    return getString(R.string.Str_Snag_Details);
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
