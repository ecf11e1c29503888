/*
 * Hosts a two-tab workflow user picker: a ViewPager with an "Available" tab backed by WorkflowTab1
 * and a "Selected" tab backed by WorkflowTab2. Both tabs get the activity's intent extras as their
 * arguments. onCreate first reads extras such as "workflowOperationType", "Object", "OrderId" and
 * "PreValidatedWorkflowOperationObjectInfo" into fields, then wires the pager and the tab strip.
 * The toolbar's back icon and the system back button leave the same way.
 */
package com.app.wrench.smartprojectipms;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.wrench.smartprojectipms.Tabs_Workflow.WorkflowTab1;
import com.app.wrench.smartprojectipms.Tabs_Workflow.WorkflowTab2;
import com.app.wrench.smartprojectipms.model.WorkFlow.PreValidatedWorkflowOperationObjectInfo;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class UserSelectionWorkflow extends AppCompatActivity {

    WorkflowTab1 workflowTab1;
    WorkflowTab2 workflowTab2;
    Toolbar toolbar;
    private ViewPager user_selection_pager;
    private TabLayout user_selection_tab;
    UserSelectionWorkflowAdapter userSelectionWorkflowAdapter;

    CommonService commonService;
    int workflowOperationType,objecttype,OrderId;
    String button,previous,from;
    ArrayList<PreValidatedWorkflowOperationObjectInfo> preValidatedWorkflowOperationObjectInfos;

    TransparentProgressDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_selection_workflow);

        toolbar = findViewById(R.id.user_toolbar);
        setSupportActionBar(toolbar);
        // Routes the navigation icon through onBackPressed so both exits share the same
        // transition.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Bundle mbundle = getIntent().getExtras();
        // Without extras, the int fields stay 0 rather than taking the -1 defaults below, and the
        // adapter receives a null bundle.
        if (mbundle != null) {
            workflowOperationType = mbundle.getInt("workflowOperationType", -1);
            objecttype = mbundle.getInt("Object", -1);
            button = mbundle.getString("Button", null);
            previous = mbundle.getString("Previous", null);
            // The cast expects the extra to have been put as a Serializable ArrayList; a missing
            // key yields null.
            preValidatedWorkflowOperationObjectInfos = (ArrayList<PreValidatedWorkflowOperationObjectInfo>) mbundle.getSerializable("PreValidatedWorkflowOperationObjectInfo");
            OrderId = mbundle.getInt("OrderId",-1);
            from = mbundle.getString("From",null);
        }

        // These fragment instances are created once and handed out by getItem, so the two tabs are
        // exactly these objects.
        workflowTab1 = new WorkflowTab1();
        workflowTab2 = new WorkflowTab2();
        commonService = new CommonService();
        pd = new TransparentProgressDialog(this);

        user_selection_pager = findViewById(R.id.user_selection_pager);
        user_selection_tab = findViewById(R.id.user_selection_tab);

        // A limit of 2 keeps both pages in memory while either one is shown, so switching tabs
        // does not tear the other down.
        user_selection_pager.setOffscreenPageLimit(2);
        userSelectionWorkflowAdapter = new UserSelectionWorkflowAdapter(getSupportFragmentManager(),mbundle);
        userSelectionWorkflowAdapter.notifyDataSetChanged();
        user_selection_pager.setAdapter(userSelectionWorkflowAdapter);
        user_selection_tab.setupWithViewPager(user_selection_pager);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super, this replaces the default closing transition with the exit2/enter2
        // animations.
        overridePendingTransition(R.anim.exit2, R.anim.enter2);
        finish();
    }

    public class UserSelectionWorkflowAdapter extends FragmentStatePagerAdapter {

        // Total number of tabs
        private int TAB_COUNT = 2;

        private Bundle fragmentBundle;

        public UserSelectionWorkflowAdapter(FragmentManager fm,Bundle bundle) {
            super(fm);
            fragmentBundle = bundle;
        } // Constructor

        // Return fragment with respect to Position .
        @Override
        public Fragment getItem(int position) {
            // Each call attaches the same activity bundle, so both tabs read identical arguments.
            // Any position other than 0 or 1 yields null.
            switch (position) {
                case 0:
                    workflowTab1.setArguments(fragmentBundle);
                    return workflowTab1;
                case 1:
                    workflowTab2.setArguments(fragmentBundle);
                    return workflowTab2;
                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            return TAB_COUNT;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Only position 0 is titled "Available"; every other position, including 1, is titled
            // "Selected".
            switch (position) {
                case 0:
                    return getString(R.string.Str_Available);
                default:
                    return getString(R.string.Str_Selected);
            }
        }
    }
}
