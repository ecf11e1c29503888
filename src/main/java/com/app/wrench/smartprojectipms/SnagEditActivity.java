/*
 * Hosts three tabs for editing a snag and handles leaving the screen and connectivity changes.
 * onCreate reads the project and snag extras from the launching Intent, then builds a ViewPager
 * whose fragments each receive that same extras Bundle as arguments. Going back clears a set of
 * SharedPreferences keys and returns to SnagListActivity with the project extras, first asking for
 * confirmation when the "defectNcrEditPageStatus" flag is set. A ConnectivityReceiver registered
 * in onResume and unregistered in onPause drives a snackbar. On reconnect the activity recreates
 * itself unless the "Snag Edit Page Loaded" preference is "true".
 */
package com.app.wrench.smartprojectipms;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.wrench.smartprojectipms.Tabs_Edit_Snag.EditSnagFragment1;
import com.app.wrench.smartprojectipms.Tabs_Edit_Snag.EditSnagFragment2;
import com.app.wrench.smartprojectipms.Tabs_Edit_Snag.EditSnagFragment3;
import com.app.wrench.smartprojectipms.presenter.CreateSnagPresenter;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;

import java.util.Calendar;

public class SnagEditActivity extends BaseActivityNavigation implements ConnectivityReceiver.ConnectivityReceiverListener {
    private static final String TAG="SnagEditActivity";
    ConnectivityReceiver connectivityReceiver;
    /**
     * Name of the private SharedPreferences file that holds the edit-state flags read here and
     * cleared on leaving.
     */
    public static final String mypreference = "mypref";
    /*android widgets*/
    ViewPager pager_edit_snag;
    TabLayout tab_snag_edit;
    ActionBar actionbar;
    CoordinatorLayout coordinator;
    /*Object*/
    TransparentProgressDialog pd;
    CommonService commonService;
    Calendar myCalendar,myCalendar_creaeDate;
    DatePickerDialog.OnDateSetListener date,date_for_create;
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    CreateSnagPresenter createSnagPresenter;
    /*Adapter*/
    EditSnagPagerAdapter editSnagPagerAdapter;
    /*string*/
    String order_id, project_number, project_description,from;
    /*bundle*/
    Bundle bundle;
    /*integer*/
    Integer originId;
    Integer snagStatus;
    /**
     * Kept from the last lost-connection event so a later reconnect can reuse and dismiss it; it
     * is null until the connection is first lost.
     */
    Snackbar snackbar=null;
    TextView textViewSnackBar=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_snag_edit);
        // Any failure during setup is only logged, which leaves the screen partly built.
        try {
            actionbar = getSupportActionBar();
            actionbar.setDisplayHomeAsUpEnabled(true);
            commonService=new CommonService();
            connectivityReceiver=new ConnectivityReceiver();
            sharedpreferences = getSharedPreferences(mypreference, Context.MODE_PRIVATE);
            pd = new TransparentProgressDialog(this);
            pd.dismiss();
            bundle = getIntent().getExtras();
            // getInt returns 0 when a key is absent, so whenever extras exist, snagStatus and
            // originId are 0 rather than null.
            if (bundle != null) {
                order_id = bundle.getString("order_id");
                project_number = bundle.getString("project_number");
                project_description = bundle.getString("project_description");
                snagStatus = bundle.getInt("snag_Status_new");
                originId = bundle.getInt("origin_id");
                // from defaults to an empty string; setViewPager compares it to pick the opening
                // tab.
                from = bundle.getString("from", "");
            }
            setViewPager();
        } catch (Exception e) {
            Log.d(TAG, "onCreate: "+e.getMessage());
        }
    }

    private void setViewPager() {
        try {
            tab_snag_edit = findViewById(R.id.tab_snag_edit);
            pager_edit_snag = findViewById(R.id.pager_edit_snag);
            coordinator = findViewById(R.id.coordinator);
            // The same extras Bundle is handed to every tab fragment as its arguments.
            editSnagPagerAdapter = new EditSnagPagerAdapter(getSupportFragmentManager(),bundle);
            pager_edit_snag.setAdapter(editSnagPagerAdapter);
            // A limit of 2 keeps the two pages on either side of the current one alive. With three
            // tabs, this means no tab fragment is destroyed while swiping.
            pager_edit_snag.setOffscreenPageLimit(2);
            tab_snag_edit.setupWithViewPager(pager_edit_snag);
            // Arriving from the correspondence page opens the second tab, Documents/Files, instead
            // of the first.
            if (from.equalsIgnoreCase("Correspondence Page")) {
                pager_edit_snag.setCurrentItem(1);
            }
        } catch (Exception e) {
            Log.d("e",e.getMessage());
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // When checkConnection reports no connection, nothing below runs and the back press
            // stays on this screen.
            if (commonService.checkConnection()) {
                // When this flag is set, the user must confirm leaving; No only closes the dialog.
                if(sharedpreferences.getBoolean("defectNcrEditPageStatus",false)) {
                    Log.d(TAG, "onBackPressed: Hi");
                    AlertDialog.Builder builder = new AlertDialog.Builder( this );
                    // The dialog is not cancelable, so it closes only through Yes or No.
                    builder.setCancelable( false );
                    builder.setMessage( R.string.Str_You_Have_Unchanged_values );
                    builder.setNegativeButton( getString( R.string.Str_No ), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {

                        }
                    } );
                    builder.setPositiveButton( getString( R.string.Str_Yes ), new DialogInterface.OnClickListener( ) {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Yes also clears the flag itself, together with the same keys the
                            // other branch removes, so the next visit starts without it.
                            editor = sharedpreferences.edit();
                            editor.remove( "defectNcrEditPageStatus" );
                            editor.remove( "Snag Edit Page Loaded" );
                            editor.remove("from_issue_attach_task");
                            editor.remove("additionalFilter_task");
                            editor.remove("PARENT_TASK_ID");
                            editor.apply();
                            // The list screen is started with the project extras and the snag
                            // status under "snag_Status". This activity is then finished, so back
                            // does not return here.
                            Intent inte = new Intent(SnagEditActivity.this,SnagListActivity.class);
                            inte.putExtra( "order_id", order_id );
                            inte.putExtra( "project_number", project_number );
                            inte.putExtra( "project_description", project_description );
                            inte.putExtra( "snag_Status", snagStatus );
                            inte.putExtra( "origin_id", originId );
                            startActivity( inte );
                            // Called right after startActivity so the custom animations apply to
                            // this transition.
                            overridePendingTransition( R.anim.exit2, R.anim.enter2 );
                            finish();
                        }
                    } );
                    AlertDialog alert = builder.create();
                    alert.show();
                }else {
                    // Without the flag, leaving skips the dialog but still clears the other keys
                    // and navigates the same way.
                    editor = sharedpreferences.edit();
                    editor.remove( "Snag Edit Page Loaded" );
                    editor.remove("from_issue_attach_task");
                    editor.remove("additionalFilter_task");
                    editor.remove("PARENT_TASK_ID");
                    editor.apply();
                    Intent inte = new Intent(SnagEditActivity.this,SnagListActivity.class);
                    inte.putExtra( "order_id", order_id );
                    inte.putExtra( "project_number", project_number );
                    inte.putExtra( "project_description", project_description );
                    inte.putExtra( "snag_Status", snagStatus );
                    inte.putExtra( "origin_id", originId );
                    startActivity( inte );
                    overridePendingTransition( R.anim.exit2, R.anim.enter2 );
                    finish();
                }
            }
        } catch (Exception exe) {
            Log.d(TAG, "onBackPressed: "+exe.getMessage());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // onPause nulls the receiver, so a new one is created here on each later resume.
            if (connectivityReceiver == null) {
                connectivityReceiver = new ConnectivityReceiver();
            }
            // Hands this activity to the application as its connectivity listener, which
            // onNetworkConnectionChanged implements.
            MyApplication.getInstance().setConnectivityListener(this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            // Registered on every resume and unregistered in onPause, which keeps the two calls
            // paired.
            registerReceiver(connectivityReceiver, intentFilter);
        } catch (Exception e) {

        }

    }

    @Override
    protected void onPause() {
        try {
            if (connectivityReceiver != null) {
                this.unregisterReceiver(connectivityReceiver);
                // Nulling the receiver lets onResume create a fresh one and skips a second
                // unregister.
                connectivityReceiver = null;
            }
        } catch (Exception e) {
            Log.d("e",e.getMessage());
        }
        super.onPause();
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showSnack(isConnected);
    }
    /**
     * When offline, shows an indefinite snackbar. When online, reuses the snackbar left from an
     * earlier loss, switches its text and colour, and dismisses it after one second.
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
                // LENGTH_INDEFINITE keeps the message up until a reconnect dismisses it.
                snackbar = Snackbar.make(findViewById(R.id.coordinator), message, Snackbar.LENGTH_INDEFINITE);
                View sbView = snackbar.getView();
                // The snackbar's own text view is looked up to recolour the message, and kept so
                // the reconnect branch can recolour it too.
                textViewSnackBar = sbView.findViewById(R.id.snackbar_text);
                textViewSnackBar.setTextColor(color);
                snackbar.show();
            } else {
                // If no connection loss has been shown yet, a connected event changes nothing.
                if (snackbar != null) {
                    snackbar.setText(message);
                    textViewSnackBar.setTextColor(color);
                    final Snackbar connectedBar = snackbar;
                    // The one-second wait runs on a separate thread, so the UI thread is not
                    // blocked while the connected message is visible.
                    Thread thread = new Thread() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(1000);
                                connectedBar.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    };
                    thread.start();
                    // The activity is recreated on reconnect unless this preference is "true";
                    // back navigation removes the key.
                    if (!sharedpreferences.getString("Snag Edit Page Loaded","").equalsIgnoreCase("true"))
                        recreate();
                }
            }
        } catch (Exception ex) {
            Log.d( "e", ex.toString() );
        }

    }

    /**
     * Supplies the three tab fragments and their titles. TAB_COUNT, the titles in getPageTitle and
     * the cases in getItem must stay in step.
     */
    public class EditSnagPagerAdapter extends FragmentStatePagerAdapter {

        private int TAB_COUNT = 3;
        private Bundle fragmentBundle;

        public EditSnagPagerAdapter(FragmentManager supportFragmentManager,Bundle bundle) {
            super(supportFragmentManager);
            fragmentBundle=bundle;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return getString( R.string.Str_Snag_Details );
                case 1:
                    return getString(R.string.Str_Documents_Files);
                case 2:
                    return getString(R.string.Str_Task);
            }
            // Positions outside 0 to 2 fall back to the base class title.
            return super.getPageTitle(position);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 is the details tab, 1 is documents and files, and 2 is tasks, matching
            // getPageTitle. Each call creates a new fragment that shares the extras Bundle.
            switch (position) {
                case 0:
                    Fragment fragment1 = new EditSnagFragment1();
                    fragment1.setArguments(fragmentBundle);
                    return fragment1;
                case 1:
                    Fragment fragment3 = new EditSnagFragment2();
                    fragment3.setArguments(fragmentBundle);
                    return fragment3;

                case 2:
                    Fragment fragment2 = new EditSnagFragment3();
                    fragment2.setArguments(fragmentBundle);
                    return fragment2;
                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            return TAB_COUNT;
        }

    }
}
