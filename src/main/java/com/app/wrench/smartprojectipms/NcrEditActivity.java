/*
 * Hosts the edit screen for one non-conformance record as a three-tab pager, and hands the
 * launching intent's extras unchanged to every tab fragment. onCreate copies those extras into
 * fields and then calls setViewPager; the same fields are sent back to NcrListActivity when the
 * user leaves with back. Connectivity tracking follows the lifecycle: the receiver is registered
 * in onResume and unregistered in onPause, while MyApplication routes changes to
 * onNetworkConnectionChanged. That method shows or dismisses a snackbar and may recreate the page.
 * Leaving also clears a set of session keys in shared preferences.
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

import com.app.wrench.smartprojectipms.Tabs_Edit_Ncr.EditNcrFragment1;
import com.app.wrench.smartprojectipms.Tabs_Edit_Ncr.EditNcrFragment2;
import com.app.wrench.smartprojectipms.Tabs_Edit_Ncr.EditNcrFragment3;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;

public class NcrEditActivity extends BaseActivityNavigation implements ConnectivityReceiver.ConnectivityReceiverListener{

    private static final String TAG = "NcrEditActivity";
    EditNcrPagerAdapter editNcrPagerAdapter;
    ActionBar actionbar;
    TabLayout tab_ncr_edit;
    ViewPager pager_edit_ncr;
    Bundle bundle;
    CommonService commonService;
    /**
     * Created only when the connection drops and reused on reconnect, so the same bar can be
     * relabelled and dismissed; it stays null until the first disconnect.
     */
    Snackbar snackbar= null;
    CoordinatorLayout coordinator;
    /**
     * Set to null after it is unregistered in onPause, so each onResume builds and registers a
     * fresh receiver.
     */
    ConnectivityReceiver connectivityReceiver ;
    TextView textViewSnackBar = null;
    TransparentProgressDialog pd;
    String from;

    /**
     * Copied from the launch extras in onCreate and forwarded to NcrListActivity on back, so the
     * list reopens for the same order and project.
     */
    String order_id,project_number,project_description,property;
    Integer originId,ncrStatus;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ncr_edit);
        try {
            actionbar = getSupportActionBar();
            actionbar.setDisplayHomeAsUpEnabled(true);
            commonService = new CommonService();
            connectivityReceiver = new ConnectivityReceiver();
            pd = new TransparentProgressDialog(this);
            pd.dismiss();
            // The whole bundle is kept because the pager adapter passes it unchanged to each tab
            // fragment as its arguments.
            bundle = getIntent().getExtras();
            if (bundle != null) {
                order_id = bundle.getString("order_id");
                project_number = bundle.getString("project_number");
                project_description = bundle.getString("project_description");
                // getInt yields 0 when the key is absent, so these fields are never null once the
                // bundle exists.
                originId = bundle.getInt("origin_id");
                ncrStatus = bundle.getInt("ncr_Status_new");
                property = bundle.getString("ncr_Property");
                // The empty-string default makes a launch without this key open on the first tab.
                from = bundle.getString("from", "");
            }
            setViewPager();

        } catch (Exception e) {
            Log.d(TAG, "onCreate: " + e.getMessage());
        }
    }

    private void setViewPager() {
        try {

            tab_ncr_edit = findViewById(R.id.tab_ncr_edit);
            pager_edit_ncr = findViewById(R.id.pager_edit_ncr);
            coordinator = findViewById(R.id.coordinator);
            editNcrPagerAdapter = new EditNcrPagerAdapter(getSupportFragmentManager(), bundle);
            pager_edit_ncr.setAdapter(editNcrPagerAdapter);
            // With three tabs, a limit of 3 keeps every created fragment alive, so input on one
            // tab survives switching to another.
            pager_edit_ncr.setOffscreenPageLimit(3);
            tab_ncr_edit.setupWithViewPager(pager_edit_ncr);

            // Arriving from the correspondence screen opens index 1, the Documents/Files tab.
            if(from.equalsIgnoreCase("Correspondence Page")){
                pager_edit_ncr.setCurrentItem(1);

            }
        } catch (Exception e) {
            Log.d("e", e.getMessage());
        }
    }

    /**
     * Leaving works only while checkConnection reports a connection; otherwise the back press does
     * nothing.
     */
    @Override
    public void onBackPressed() {
        try {

            if (commonService.checkConnection()) {
                // This flag marks unsaved edits on the page; when it is set, leaving needs
                // confirmation. Both branches then clear the same session keys and reopen
                // NcrListActivity with the stored extras.
                if (sharedpreferences.getBoolean("defectNcrEditPageStatus", false)) {
                    Log.d(TAG, "onBackPressed: Hi");
                    AlertDialog.Builder adb = new AlertDialog.Builder(NcrEditActivity.this);
                    adb.setCancelable(false);
                    adb.setMessage(R.string.Str_You_Have_Unchanged_values);
                    // No simply closes the dialog and stays on the page; because the dialog is not
                    // cancelable, the user must choose a button.
                    adb.setNegativeButton(getString(R.string.Str_No), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });

                    adb.setPositiveButton(getString(R.string.Str_Yes), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            editor = sharedpreferences.edit();
                            // Only this confirmed path removes the unsaved-edits flag; the direct
                            // path runs only when the flag is already false.
                            editor.remove("defectNcrEditPageStatus");
                            editor.remove("Ncr Edit Page Loaded");
                            editor.remove("from_issue_attach_task");
                            editor.remove("additionalFilter_task");
                            editor.remove("PARENT_TASK_ID");
                            editor.apply();

                            Intent ncrActivity = new Intent(NcrEditActivity.this, NcrListActivity.class);
                            ncrActivity.putExtra("order_id", order_id);
                            ncrActivity.putExtra("project_number", project_number);
                            ncrActivity.putExtra("project_description", project_description);
                            // The status read from the ncr_Status_new extra is sent back under the
                            // key ncr_Status.
                            ncrActivity.putExtra("ncr_Status", ncrStatus);
                            ncrActivity.putExtra("origin_id", originId);
                            ncrActivity.putExtra("ncr_Property", property);
                            startActivity(ncrActivity);
                            NcrEditActivity.this.overridePendingTransition(R.anim.exit2, R.anim.enter2);
                            NcrEditActivity.this.finish();
                        }
                    });
                    adb.create().show();
                } else {
                    editor = sharedpreferences.edit();
                    editor.remove("Ncr Edit Page Loaded");
                    editor.remove("from_issue_attach_task");
                    editor.remove("additionalFilter_task");
                    editor.remove("PARENT_TASK_ID");
                    editor.apply();

                    Intent ncrActivity = new Intent(NcrEditActivity.this, NcrListActivity.class);
                    ncrActivity.putExtra("order_id", order_id);
                    ncrActivity.putExtra("project_number", project_number);
                    ncrActivity.putExtra("project_description", project_description);
                    ncrActivity.putExtra("ncr_Status", ncrStatus);
                    ncrActivity.putExtra("origin_id", originId);
                    ncrActivity.putExtra("ncr_Property", property);
                    startActivity(ncrActivity);
                    NcrEditActivity.this.overridePendingTransition(R.anim.exit2, R.anim.enter2);
                    NcrEditActivity.this.finish();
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
            // Paired with onPause, which unregisters the receiver and nulls it, so a new one is
            // built here before each registration.
            if (connectivityReceiver == null) {
                connectivityReceiver = new ConnectivityReceiver();
            }
            // Routes connectivity changes to onNetworkConnectionChanged on this activity.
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
            // Each disconnect creates a new indefinite snackbar that stays until a reconnect, and
            // keeps its text view so the colour can be changed later.
            if (!isConnected) {
                snackbar = Snackbar.make(findViewById(R.id.coordinator), message, Snackbar.LENGTH_INDEFINITE);
                textViewSnackBar = (snackbar.getView()).findViewById(R.id.snackbar_text);
                textViewSnackBar.setTextColor(color);
                snackbar.show();
            } else {
                // A reconnect with no earlier disconnect shows nothing and never triggers a
                // reload.
                if (snackbar != null) {
                    snackbar.setText(message);
                    textViewSnackBar.setTextColor(color);
                    // The local copy lets the delayed dismissal target this bar even if a later
                    // disconnect replaces the field.
                    final Snackbar shownSnackbar = snackbar;
                    // A background thread waits one second so the connected message is visible
                    // before the bar is dismissed.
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

                    // Reload the page if it had not finished loading before the connection dropped
                    if (!sharedpreferences.getString("Ncr Edit Page Loaded", "").equalsIgnoreCase("true")) {
                        recreate();
                    }
                }
            }
        } catch (Exception e) {
            Log.d("e", e.toString());
        }

    }


    /**
     * Supplies the three tab fragments, and each receives the activity's launch bundle as its
     * arguments. A state pager adapter can destroy fragments and rebuild them by calling getItem
     * again.
     */
    public  class EditNcrPagerAdapter extends FragmentStatePagerAdapter {

        private int TAB_COUNT = 3;
        private Bundle fragmentBundle;

        public EditNcrPagerAdapter(FragmentManager fragmentManager, Bundle data) {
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
                    EditNcrFragment1 editNcrFragment1 = new EditNcrFragment1();
                    editNcrFragment1.setArguments(fragmentBundle);
                    return editNcrFragment1;

                case 1:
                    EditNcrFragment2 editNcrFragment2 = new EditNcrFragment2();
                    editNcrFragment2.setArguments(fragmentBundle);
                    return editNcrFragment2;

                case 2:
                    EditNcrFragment3 editNcrFragment3 = new EditNcrFragment3();
                    editNcrFragment3.setArguments(fragmentBundle);
                    return editNcrFragment3;
            }
            // Not reached while getCount returns 3, because the pager asks only for positions 0 to
            // 2.
            return null;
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
            // Any other position falls back to the base adapter's title.
            return super.getPageTitle(position);
        }
    }
}
