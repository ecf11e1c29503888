/*
 * Shows one task's details as seven swipeable tabs and picks both the starting tab and the screen
 * to return to from the launching intent's "From" extra. onCreate reads the intent extras into
 * fields, trims the title and calls setViewPager, whose adapter passes those fields on to each tab
 * fragment. The from field is also changed by the adapter and by onBackPressed, which reads it
 * together with shared-preference flags to choose which activity to start on leaving. onResume and
 * onPause register and unregister a connectivity receiver whose callback shows or clears a
 * snackbar.
 */
package com.app.wrench.smartprojectipms;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.wrench.smartprojectipms.Tabs_Task.TaskCheckListFragment;
import com.app.wrench.smartprojectipms.Tabs_Task.TaskDetailFragment;
import com.app.wrench.smartprojectipms.Tabs_Task.TaskRelatedFileFragment;
import com.app.wrench.smartprojectipms.Tabs_Task.TaskRelatedItemFragment;
import com.app.wrench.smartprojectipms.Tabs_Task.TaskRemarks;
import com.app.wrench.smartprojectipms.Tabs_Task.TaskResourceFragment;
import com.app.wrench.smartprojectipms.Tabs_Task.TaskScheduleFragment;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;

public class TaskDetailActivity extends BaseActivityNavigation implements
                ConnectivityReceiver.ConnectivityReceiverListener
{
    private ViewPagerAdapter mViewPagerAdapter;
    private ViewPager mViewPager;
    private Toolbar mToolbar;
    private TabLayout mTabLayout;
    /**
     * Filled from the intent extras in onCreate and handed to the tab fragments by
     * ViewPagerAdapter. Type_Of_Attachment and image_url are cleared once a tab has taken them.
     */
    Integer Folder_Number,Task_Id , Folder_Criteria_Id, RevisionNo;
    String Folder_Name,from,Type_Of_Attachment, TaskName,image_url;
    ActionBar actionbar;
    CommonService commonService;
    TransparentProgressDialog pd;
    ConnectivityReceiver connectivityReceiver;
    /**
     * The snackbar shown while offline is kept here so that a later reconnect can change its text
     * and dismiss it. textViewSnackBar is its message view.
     */
    Snackbar snackbar = null;
    TextView textViewSnackBar = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_detail);

        //setbackbuttonparentactivity
        actionbar = getSupportActionBar();
        actionbar.setDisplayHomeAsUpEnabled(true);

        //set menu action logo img with name
        imgViewActionLogo.setVisibility(View.GONE);
        txt_action_logo.setVisibility(View.VISIBLE);

        connectivityReceiver = new ConnectivityReceiver();
        commonService = new CommonService();
        pd = new TransparentProgressDialog(TaskDetailActivity.this);
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            // Missing keys fall back to defaults. The folder number and criteria id become -1,
            // Task_Id and RevisionNo become 0, Folder_Name becomes null, and the other strings
            // become empty.
            Folder_Number = extra.getInt("Folder_Number", -1);
            Folder_Name = extra.getString("Folder_Name", null);
            Folder_Criteria_Id=extra.getInt("Folder_Criteria_Id",-1);
            Task_Id = extra.getInt("Task_Id");
            from = extra.getString("From", "");
            Type_Of_Attachment = extra.getString("Type_Of_Attachment", "");
            image_url = extra.getString("Image_Url", "");
            TaskName = extra.getString("Task_Name", "");
            RevisionNo = extra.getInt("RevisionNo");
        }

        // Only the part after the first ">" is shown, so a name such as "Area>Pump test" is titled
        // "Pump test". A name without ">" is shown whole.
        if(TaskName.contains(">")) {
            TaskName = TaskName.substring(TaskName.indexOf(">") + 1, TaskName.length());
        }
        txt_action_logo.setText(TaskName);

        setViewPager();
    }

    private void setViewPager() {
        // Reads the extras again and passes the whole bundle to the adapter, which gives it
        // unchanged to the first two tabs.
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            Folder_Number = extra.getInt("Folder_Number", -1);
            Folder_Name = extra.getString("Folder_Name", null);
            Task_Id = extra.getInt("Task_Id");

        }
        mViewPager = findViewById(R.id.pager);
        // A limit of 6 keeps every one of the seven tabs within reach of any current page. When
        // the pager lays out, it therefore builds every fragment and runs each getItem.
        mViewPager.setOffscreenPageLimit(6);
        mViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager() , extra);
        mViewPagerAdapter.notifyDataSetChanged();
        mViewPager.setAdapter(mViewPagerAdapter);
        //if from add Document go to Document tab
        if(from.equalsIgnoreCase("Document Add"))
        {
            mViewPager.setCurrentItem(3);
        }
        //if from add Quantity or time go to progress tab
        if(from.equalsIgnoreCase("progress"))
        {
            mViewPager.setCurrentItem(1);
        }

        // Each check is separate and the From values are distinct, so at most one of them sets the
        // start tab. An unknown or empty From leaves the pager on tab 0.
        if(from.equalsIgnoreCase("task_attach"))
        {
            mViewPager.setCurrentItem(3);
        }

        if(from.equalsIgnoreCase("Document Details") || from.equalsIgnoreCase("camera"))
        {
            mViewPager.setCurrentItem(3);
        }
        // Both related-file sources open tab 4, the TaskRelatedFileFragment page, while the
        // document sources open tab 3, the related-item page.
        if(from.equalsIgnoreCase("Related Item File") || from.equalsIgnoreCase("Related Item File Replace"))
        {
            mViewPager.setCurrentItem(4);
        }
        if(from.equalsIgnoreCase("Wrench document attach"))
        {
            mViewPager.setCurrentItem(3);
        }
        // The flag is written for a bulk quantity update and removed for every other source.
        // onBackPressed therefore sees "true" only when this screen was opened for such an update.
        if(from.equalsIgnoreCase("OnlineBulkUpdateQty"))
        {
            editor = sharedpreferences.edit();
            editor.putString("BulkUpdateQuantityEnabled", "true");
            editor.apply();
        }else{
            editor = sharedpreferences.edit();
            editor.remove("BulkUpdateQuantityEnabled");
            editor.apply();
        }
        // The tab labels come from the adapter's getPageTitle.
        mTabLayout = findViewById(R.id.tab);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first. The routing below then may start the next screen, and
        // finish at the end closes this one.
        super.onBackPressed();
        //if from search
        if (sharedpreferences.getString("Search window enabled","false").equalsIgnoreCase("true")) {
            from = "Search";
            editor = sharedpreferences.edit();
            editor.putString("Search window enabled", "false");
            editor.apply();
        }

        // After a bulk quantity update the flag is reset and no screen is started. Leaving then
        // returns to the activity below this one in the back stack.
        if (sharedpreferences.getString("BulkUpdateQuantityEnabled","false").equalsIgnoreCase("true")) {
            editor = sharedpreferences.edit();
            editor.putString("BulkUpdateQuantityEnabled","false");
            editor.apply();
            overridePendingTransition(R.anim.exit2, R.anim.enter2);
        }else if (from.equals("") || from.equalsIgnoreCase("Document Details"))
        {
            Intent back_intent = new Intent(this, TaskList.class);
            back_intent.putExtra("Folder_Name", sharedpreferences.getString("TaskSmartFolderName",""));
            back_intent.putExtra("Folder_Number",sharedpreferences.getInt("TaskSmartFolderID",-1));
            back_intent.putExtra("Folder_Criteria_id",sharedpreferences.getInt("TaskSmartFolderCriteriaId",-1));
            overridePendingTransition(R.anim.exit2, R.anim.enter2);
            startActivity(back_intent);
        }
        else if (from.equals("progress"))
        {
            Intent back_intent = new Intent(this, TaskList.class);
            back_intent.putExtra("Folder_Name", Folder_Name);
            back_intent.putExtra("Folder_Number",Folder_Number);
            back_intent.putExtra("Folder_Criteria_id",Folder_Criteria_Id);
            overridePendingTransition(R.anim.exit2, R.anim.enter2);
            startActivity(back_intent);
        }
        //from Search
        else if (from.equals("Search"))
        {
            editor = sharedpreferences.edit();
            editor.remove("existing_documt_taskt_details_tab");
            editor.apply();
            Intent back_intent = new Intent(this, Search.class);
            back_intent.putExtra("From",getString(R.string.Str_Task));
            back_intent.putExtra("isOpen", 1);
            startActivity(back_intent);
            overridePendingTransition(R.anim.exit2, R.anim.enter2);
        }
        else if (from.equalsIgnoreCase("Document Add"))
        {
            Intent back_intent = new Intent(this, TaskList.class);
            back_intent.putExtra("Folder_Name", sharedpreferences.getString("TaskSmartFolderName",""));
            back_intent.putExtra("Folder_Number",sharedpreferences.getInt("TaskSmartFolderID",-1));
            back_intent.putExtra("Folder_Criteria_id",sharedpreferences.getInt("TaskSmartFolderCriteriaId",-1));
            overridePendingTransition(R.anim.exit2, R.anim.enter2);
            startActivity(back_intent);
        }
        // Runs on every route, including when none of the branches above matched.
        finish();
    }

    /**
     * Builds a new fragment for each of the seven tabs on request. Each one gets its arguments
     * from the activity's fields or from the intent bundle.
     */
    public class ViewPagerAdapter extends FragmentStatePagerAdapter {
        public String msg;
        private int TAB_COUNT=7;
        private Bundle fragmentBundle,bundle;

        public ViewPagerAdapter(FragmentManager fragment, Bundle extras){
            super(fragment);
            fragmentBundle = extras;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            Bundle bundle;
            switch (position){
                case 0:
                    fragment = new TaskDetailFragment();
                    fragment.setArguments(fragmentBundle);
                    return fragment;
                case 1:
                    fragment = new TaskScheduleFragment();
                    fragment.setArguments(fragmentBundle);
                    return fragment;
                case 2:
                    fragment = new TaskResourceFragment();
                    bundle = new Bundle();
                    bundle.putInt("Task_Id",Task_Id);
                    fragment.setArguments(bundle);
                    return fragment;
                // Whichever of tabs 3 and 4 is built first receives the attachment type and image
                // URL. Both fields are then cleared, so the other tab, and any fragment rebuilt
                // later, receives empty strings.
                case 3:
                    fragment = new TaskRelatedItemFragment();
                    bundle = new Bundle();
                    bundle.putInt("Task_Id",Task_Id);
                    bundle.putInt("Folder_Number", Folder_Number);
                    bundle.putString("Folder_Name", Folder_Name);
                    bundle.putString("Type_Of_Attachment",Type_Of_Attachment);
                    bundle.putString("Image_Url",image_url);
                    fragment.setArguments(bundle);
                    Type_Of_Attachment = "";
                    image_url = "";
                    return fragment;
                case 4:
                    fragment = new TaskRelatedFileFragment();
                    bundle = new Bundle();
                    bundle.putInt("Task_Id",Task_Id);
                    bundle.putString("Type_Of_Attachment",Type_Of_Attachment);
                    bundle.putString("Image_Url",image_url);
                    fragment.setArguments(bundle);
                    Type_Of_Attachment = "";
                    image_url = "";
                    // Building this tab also changes the back route, because onBackPressed then
                    // treats the screen as opened from "Document Add".
                    from = "Document Add";
                    return fragment;
                case 5:
                    fragment = new TaskRemarks();
                    bundle = new Bundle();
                    bundle.putInt("Task_Id",Task_Id);
                    fragment.setArguments(bundle);
                    return fragment;
                case 6:
                    fragment = new TaskCheckListFragment();
                    bundle = new Bundle();
                    bundle.putInt("Task_Id",Task_Id);
                    // Task_Id and RevisionNo are unboxed here and are set in onCreate only when
                    // the intent carried extras.
                    bundle.putInt("RevisionNo", RevisionNo);
                    fragment.setArguments(bundle);
                    return fragment;
                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            // Must match the cases of getItem and getPageTitle, which cover positions 0 to 6.
            return TAB_COUNT;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return TaskDetailFragment.TITLE;
                case 1:
                    return TaskScheduleFragment.TITLE;
                case 2:
                    return TaskResourceFragment.TITLE;
                case 3:
                    return TaskRelatedItemFragment.TITLE;
                case 4:
                    return TaskRelatedFileFragment.TITLE;
                case 5:
                    return TaskRemarks.TITLE;
                case 6:
                    return TaskCheckListFragment.TITLE;
                default:
                    return super.getPageTitle(position);
            }
        }

        @Override
        public int getItemPosition(Object object) {
            // refresh all fragments when data set changed
            return PagerAdapter.POSITION_NONE;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // onPause nulls the receiver after unregistering it, so a new one is made and
            // registered on each resume. Any failure here is swallowed.
            if (connectivityReceiver == null)
                connectivityReceiver = new ConnectivityReceiver();

            // Points the application's connectivity callback at this activity, so a change of
            // network reaches showSnack through onNetworkConnectionChanged.
            MyApplication.getInstance().setConnectivityListener(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(connectivityReceiver, filter);
        }catch (Exception e){

        }
    }

    @Override
    protected void onPause() {
        try {
            if (connectivityReceiver != null) {
                // Pairs with the registration in onResume. The null guard keeps a second pause
                // from unregistering the same receiver twice.
                unregisterReceiver(connectivityReceiver);
                connectivityReceiver = null;
            }
        }catch (Exception e){
            Log.d("e",e.getMessage());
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
            // Each loss of connection makes a new indefinite snackbar with red text and replaces
            // the stored one.
            if (!isConnected) {
                snackbar = Snackbar.make(findViewById(R.id.coordinator), message, BaseTransientBottomBar.LENGTH_INDEFINITE);
                View sbView = snackbar.getView();
                textViewSnackBar = sbView.findViewById(R.id.snackbar_text);
                textViewSnackBar.setTextColor(color);
                snackbar.show();
            } else {
                // On reconnect, the offline snackbar, if there is one, switches to the connected
                // text in white and is dismissed one second later. If none was shown, nothing
                // appears.
                if (snackbar != null) {
                    snackbar.setText(message);
                    textViewSnackBar.setTextColor(color);
                    // Copied to a final local because the anonymous thread can capture only
                    // effectively final variables. A later disconnect can then replace the field
                    // without changing which bar this thread dismisses.
                    final Snackbar connectedBar = snackbar;
                    new Thread(){
                        @Override
                        public void run()
                        {
                            try {
                                sleep(1000);
                                connectedBar.dismiss();
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }.start();
                }
            }
        }catch (Exception e){
            Log.d("e",e.toString());
        }

    }
}
