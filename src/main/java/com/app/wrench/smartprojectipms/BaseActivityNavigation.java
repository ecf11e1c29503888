/*
 * Wraps each subclass screen's layout in a navigation drawer with a toolbar, fills the drawer
 * header from saved preferences, and sends drawer item clicks to other screens. onCreate inflates
 * the drawer frame through the superclass, so any later setContentView call from a subclass is
 * redirected into view_stub instead of replacing the whole window. During onCreate, menu items are
 * hidden according to preference flags for the snag module, unlicensed modules and dashboard-only
 * mode. A click checks the connection, clears per-screen preference keys through
 * clearInternalData, then starts the target screen. WorkAsOne and logout go through presenters
 * instead, which report back through the BaseActivityView callbacks. The shared progress dialog pd
 * is shown when a presenter request is made and dismissed in each of those callbacks.
 */
package com.app.wrench.smartprojectipms;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.model.AccessControl.LogoutResponse;
import com.app.wrench.smartprojectipms.model.Utilities.GenerateWorkAsOneURLResponse;
import com.app.wrench.smartprojectipms.presenter.BaseActivityPresenter;
import com.app.wrench.smartprojectipms.presenter.HomePagePresenter;
import com.app.wrench.smartprojectipms.view.BaseActivityView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.navigation.NavigationView;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import java.util.HashSet;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Serves both as the click listener attached to every drawer menu item and as the view that
 * presenters call back with logout and WorkAsOne results.
 */
public class BaseActivityNavigation extends AppCompatActivity implements MenuItem.OnMenuItemClickListener,
        BaseActivityView {

    /**
     * Every reference below is assigned in onCreate; the drawer, toggle, toolbar and menu fields
     * are used only after that.
     */
    DrawerLayout mDrawerLayout;
    ActionBarDrawerToggle mDrawerToggle;
    CommonService commonService;
    /**
     * Container inside the drawer frame; the setContentView overrides add subclass content here,
     * and it stays null until onCreate looks it up.
     */
    FrameLayout view_stub;
    NavigationView navigation_view;
    Toolbar toolbar;
    ImageView imgViewActionLogo;
    TextView txt_action_logo;
    TextView document_tree_nav_user;
    SharedPreferences sharedpreferences;
    CircleImageView profile_image;
    Menu drawerMenu;
    /**
     * One editor field is reused and replaced by a fresh edit() before each group of writes,
     * including writes from the permission callback.
     */
    SharedPreferences.Editor editor;
    /**
     * Name of the private preference file read for user details and module flags and written by
     * the navigation cases.
     */
    public static final String mypreference = "mypref";
    NavigationView navigationView;
    /**
     * Shown before presenter requests and dismissed in getLogoutResponse, getLogoutErrorNew,
     * getWorkAsOne and getWorkAsOneError.
     */
    TransparentProgressDialog pd;
    HomePagePresenter homePagePresenter;

    ImageView imageView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must call the superclass version, because this class's own override only adds into
        // view_stub, which is still null at this point, so the layout would be silently dropped.
        super.setContentView(R.layout.base_navigation_drawer);

        view_stub = findViewById(R.id.view_stub);
        navigation_view = findViewById(R.id.navigation_view);
        mDrawerLayout = findViewById(R.id.drawer_layout);
        imgViewActionLogo = findViewById(R.id.img_action_logo);
        txt_action_logo =findViewById(R.id.txt_action_logo);
        pd = new TransparentProgressDialog(this);

        // The toggle drives the toolbar's hamburger/arrow icon and is registered as the drawer
        // listener below so it tracks opening and closing.
        mDrawerToggle = new ActionBarDrawerToggle(
                this, mDrawerLayout, 0, 0){
            @Override
            public void onDrawerStateChanged(int newState) {
                // Hide the soft keyboard whenever the drawer state changes
                if (getCurrentFocus() != null)
                {InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE);
                    // getCurrentFocus is read again here; the null check above guards this second
                    // call.
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);}
            }
        };
        mDrawerToggle.getDrawerArrowDrawable().setColor(Color.WHITE);

        // Set drawer toggle to the drawer layout widget
        mDrawerLayout.addDrawerListener(mDrawerToggle);
        commonService = new CommonService();

        // Set support toolbar
        toolbar = findViewById(R.id.toolbar);
        // An empty title keeps the toolbar from showing the app or activity label.
        toolbar.setTitle("");
        toolbar.setBackgroundColor(getResources().getColor(R.color.bg_screen1));
       // Making the toolbar the action bar is what routes its home-button taps into
       // onOptionsItemSelected, where the drawer toggle handles them.
       setSupportActionBar(toolbar);
        //:: Get Value from shared preference
        sharedpreferences = getSharedPreferences(mypreference,
                Context.MODE_PRIVATE);

        // Null when no login name was stored; TextView shows an empty string for null text.
        String userNameDisplay = sharedpreferences.getString("Login_Name", null);
        String uriProfile=null;
        // Passing null turns off icon tinting, so menu icons keep their own drawable colors.
        navigation_view.setItemIconTintList(null);
        // Index 0 is the first header view of the navigation drawer; the user name and profile
        // picture views are looked up inside it.
        View navHeader = navigation_view.getHeaderView(0);
        document_tree_nav_user = navHeader.findViewById(R.id.dnav_user);
        document_tree_nav_user.setText(userNameDisplay);

        profile_image= navHeader.findViewById(R.id.profile_image);

        // The default person icon is set first so the header has an image whatever branch runs
        // below.
        profile_image.setImageResource(R.drawable.ic_person_black_24dp);

        // Picture source priority is a remote urlProfile loaded with Glide, then a local
        // urlImageUri, then the default icon; if both keys are stored, the local URI is ignored.
        uriProfile = sharedpreferences.getString("urlProfile",null);
        String image_uri = sharedpreferences.getString("urlImageUri",null);
        Uri mUri=null;
        if(image_uri!=null){
            mUri=Uri.parse(image_uri);
        }

        if(uriProfile==null){
            if (mUri == null) {
                profile_image.setImageResource(R.drawable.ic_person_black_24dp);
            } else {
                profile_image.setImageURI(mUri);
            }

        }else{
            RequestOptions requestOptions = new RequestOptions();
            // The dotted loading drawable is shown while Glide fetches the remote picture.
            requestOptions.placeholder(R.drawable.loading_page_dotted);
            try {

                Glide.with(this)
                        .load(uriProfile)
                        .addListener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                                // Returning false lets Glide handle the failure itself, including
                                // any error drawable.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // Returning false lets Glide put the loaded drawable into
                                // profile_image as usual.
                                return false;
                            }
                        })
                        .into(profile_image);
            } catch (Exception e) {
            }
        }

        // Menu.size counts only top-level items, so the loop visits only those; items inside
        // submenus get no listener here.
        drawerMenu=navigation_view.getMenu();
        for (int i = 0; i < drawerMenu.size(); i++) {
            // The defect/NCR entry stays visible only when snagModuleEnabled was stored as true; a
            // missing key reads as false and hides it.
            if(drawerMenu.getItem(i).getItemId() == R.id.nav_defect_ncr){
                //:: Get Value from shared preference
                boolean snagModuleEnabled = sharedpreferences.getBoolean("snagModuleEnabled",
                        false);
                if(snagModuleEnabled==false){
                    drawerMenu.getItem(i).setVisible(false);
                }
            }
            // Modules the home page found unlicensed stay hidden, as they are left out of its grid.
            if (sharedpreferences.getStringSet("unlicensedModules", new HashSet<>()).contains(drawerMenu.getItem(i).getTitle().toString().toLowerCase())) {
                // The lowercased title is matched against the stored set; for example, a title of
                // "Task" is hidden only if the set contains "task". An absent set reads as empty
                // and hides nothing.
                drawerMenu.getItem(i).setVisible(false);
            }


            // Every visited item gets the listener, hidden ones included, so onMenuItemClick
            // handles all top-level entries.
            drawerMenu.getItem(i).setOnMenuItemClickListener(this);

        }

        // A stored value of 1 turns on dashboard-only mode; a missing key reads as 0 and leaves
        // the menu as built above.
        int ShowOnlyDashboardInApp = sharedpreferences.getInt("ShowOnlyDashboardInApp",
                0);
        if (ShowOnlyDashboardInApp==1){
            for (int i = 0; i < drawerMenu.size(); i++) {
                // Only home, dashboard, settings and log out survive. This loop only hides items,
                // so anything hidden by the first loop stays hidden.
                if (drawerMenu.getItem(i).getItemId() == R.id.nav_home || drawerMenu.getItem(i).getItemId() == R.id.nav_dashboard
                        || drawerMenu.getItem(i).getItemId() == R.id.nav_settings || drawerMenu.getItem(i).getItemId() == R.id.nav_log_out) {


                } else {
                    drawerMenu.getItem(i).setVisible(false);
                }
            }
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncing after restore makes the toggle icon match whether the drawer is currently open
        // or closed.
        mDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passes the new configuration on so the toggle can update its icon.
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void setContentView(int layoutResID) {

        // Inflates with attachToRoot false and then adds with MATCH_PARENT params, so the child
        // fills view_stub. Each call adds another child instead of replacing earlier content, and
        // calls made before onCreate finds view_stub are ignored.
        if (view_stub != null) {
            LayoutInflater stubInflater = (LayoutInflater) getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            View inflatedView = stubInflater.inflate(layoutResID, view_stub, false);

            view_stub.addView(inflatedView, lp);
        }

    }

    @Override
    public void setContentView(View view) {

        if (view_stub != null) {
            // Same behavior as the resource version: the given view is added to view_stub at full
            // size, and nothing happens while view_stub is null.
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            view_stub.addView(view, lp);
        }

    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // Uses the caller's layout params unchanged instead of forcing MATCH_PARENT.
        if (view_stub != null)
            view_stub.addView(view, params);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes the toolbar home-button tap, opening or closing the drawer; any
        // other item falls through to the superclass.
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Returns false in every case, so the click is never reported as consumed by this
        // listener.
        switch (menuItem.getItemId()) {
            // Most cases share one pattern: with no connection, show a toast and stay here;
            // otherwise clear per-screen preference keys, drop searchCustomClassList, start the
            // target with CLEAR_TASK | NEW_TASK so it replaces the back stack, and finish this
            // activity.
            case R.id.nav_home:
                if(!commonService.checkConnection()){
                    commonService.showToast(getString(R.string.Str_Show_Toast_Error),
                            getApplicationContext());
                }else {

                    clearInternalData();

                    editor = sharedpreferences.edit();
                    editor.remove("searchCustomClassList");
                    editor.apply();
                    Intent intent = new Intent(getApplicationContext(), HomePage.class);
                    // CLEAR_TASK works only together with NEW_TASK; together they make HomePage
                    // the only activity in the task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                            Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                    finish();
                }
                break;
            case R.id.nav_document:
                if(!commonService.checkConnection()){
                    commonService.showToast(getString(R.string.Str_Show_Toast_Error),
                            getApplicationContext());
                }else {

                    clearInternalData();

                    editor = sharedpreferences.edit();
                    editor.remove("searchCustomClassList");
                    editor.apply();
                    finish();
                    Intent intentDoc = new Intent(getApplicationContext(), DocumentTree.class);
                    intentDoc.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                            Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The document, task and correspondence entries all open DocumentTree, and
                    // only this IsDoc object-type extra tells it which kind of item to list.
                    intentDoc.putExtra("IsDoc", EnumeratorValues.ObjectType.DOCUMENT.getObjectType());
                    startActivity(intentDoc);
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                }
                break;
            case R.id.nav_task:
                if(!commonService.checkConnection()){
                    commonService.showToast(getString(R.string.Str_Show_Toast_Error),
                            getApplicationContext());
                }else {

                    clearInternalData();

                    editor = sharedpreferences.edit();
                    editor.remove("searchCustomClassList");
                    editor.apply();
                    Intent intentTask = new Intent(getApplicationContext(), DocumentTree.class);
                    intentTask.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                            Intent.FLAG_ACTIVITY_NEW_TASK);
                    intentTask.putExtra("IsDoc", EnumeratorValues.ObjectType.TASK.getObjectType());
                    startActivity(intentTask);
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                    finish();
                }
                break;
            case R.id.nav_correspondence:
                if(!commonService.checkConnection()){
                    commonService.showToast(getString(R.string.Str_Show_Toast_Error),
                            getApplicationContext());
                }else {

                    clearInternalData();

                    editor = sharedpreferences.edit();
                    editor.remove("searchCustomClassList");
                    editor.apply();

                    Intent intentCorr = new Intent(getApplicationContext(), DocumentTree.class);
                    intentCorr.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                            Intent.FLAG_ACTIVITY_NEW_TASK);
                    intentCorr.putExtra("IsDoc", EnumeratorValues.ObjectType.CORRESPONDENCE.getObjectType());
                    startActivity(intentCorr);
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                    finish();
                }
                break;
            case R.id.nav_search:
                if(!commonService.checkConnection()){
                    commonService.showToast(getString(R.string.Str_Show_Toast_Error),
                            getApplicationContext());
                }else {

                    clearInternalData();

                    // Unlike the other navigation cases, searchCustomClassList is not removed
                    // before opening the search screen.
                    Intent intentSearch = new Intent(getApplicationContext(), Search.class);
                    startActivity(intentSearch);
                    intentSearch.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                            Intent.FLAG_ACTIVITY_NEW_TASK);
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                    finish();
                }
                break;


            case R.id.nav_dashboard:
                if(!commonService.checkConnection()){
                    commonService.showToast(getString(R.string.Str_Show_Toast_Error),
                            getApplicationContext());
                }else {

                    clearInternalData();

                    editor = sharedpreferences.edit();
                    editor.remove("searchCustomClassList");
                    editor.apply();
                    finish();
                    Intent intent = new Intent(getApplicationContext(), DashboardNew.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                            Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                }
                break;
            case R.id.nav_qr_code:
                if(!commonService.checkConnection()){
                    commonService.showToast(getString(R.string.Str_Show_Toast_Error),
                            getApplicationContext());
                }else {

                    clearInternalData();

                    editor = sharedpreferences.edit();
                    editor.remove("searchCustomClassList");
                    editor.apply();
                    // Navigation happens only after camera permission is granted. A permanent
                    // denial opens the settings dialog, while an ordinary denial leaves the user
                    // on the current screen.
                    Dexter.withActivity(this).withPermission(android.Manifest.permission.CAMERA).withListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted(PermissionGrantedResponse response) {
                            editor = sharedpreferences.edit();
                            editor.remove("searchCustomClassList");
                            editor.apply();
                           finish();
                            Intent intent = new Intent(getApplicationContext(), QRCodeActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                                    Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            overridePendingTransition(R.anim.enter, R.anim.exit);
                        }

                        @Override
                        public void onPermissionDenied(PermissionDeniedResponse response) {

                            if (response.isPermanentlyDenied())
                            {
                                commonService.showSettingsDialog(BaseActivityNavigation.this);
                            }

                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                            // Continues the request without showing an explanation, so the system
                            // permission prompt appears directly.
                            token.continuePermissionRequest();
                        }
                    }).check();
                }
                break;
            case R.id.nav_defect_ncr:

                if(!commonService.checkConnection()){
                    commonService.showToast(getString(R.string.Str_Show_Toast_Error),
                            getApplicationContext());
                }else {

                    clearInternalData();

                    editor = sharedpreferences.edit();
                    editor.remove("searchCustomClassList");
                    editor.apply();
                   finish();
                    Intent intent = new Intent(getApplicationContext(), DefectNcrList.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                            Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                }
                break;
            case R.id.nav_offline:

                if(!commonService.checkConnection()){
                    commonService.showToast(getString(R.string.Str_Show_Toast_Error),
                            getApplicationContext());
                }else {
                    //:: update option to shared preference
                    editor = sharedpreferences.edit();
                    // Records that the offline screen was opened from the online side. This intent
                    // carries no task-clearing flags, unlike the other entries.
                    editor.putString("fromWhere", "onlineHomePage");
                    editor.remove("searchCustomClassList");
                    editor.apply();

                    clearInternalData();
                    Intent intentHome = new Intent(BaseActivityNavigation.this, OfflineFolderActivity.class);
                    startActivity(intentHome);
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                    finish();
                }
                break;
            case R.id.nav_settings:

                if(!commonService.checkConnection()){
                    commonService.showToast(getString(R.string.Str_Show_Toast_Error),
                            getApplicationContext());
                }else {

                    clearInternalData();

                    editor = sharedpreferences.edit();
                    editor.remove("searchCustomClassList");
                    editor.apply();
                    finish();
                    Intent settings = new Intent(getApplicationContext(), SettingsActivity.class);
                    settings.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                            Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(settings);
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                }
                break;
            case R.id.nav_help:

                if(!commonService.checkConnection()){
                    commonService.showToast(getString(R.string.Str_Show_Toast_Error),
                            getApplicationContext());
                }else {

                    clearInternalData();

                    editor = sharedpreferences.edit();
                    editor.remove("searchCustomClassList");
                    editor.apply();
                    finish();
                    Intent help = new Intent(getApplicationContext(), HelpPage.class);
                    help.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                            Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(help);
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                }
                break;
            case R.id.nav_workasone:

                if(!commonService.checkConnection()){
                    commonService.showToast(getString(R.string.Str_Show_Toast_Error),
                            getApplicationContext());
                }else {

                    editor = sharedpreferences.edit();
                    editor.remove("searchCustomClassList");
                    editor.apply();

                    clearInternalData();

                    // The presenter fetches the WorkAsOne link asynchronously, and the result
                    // arrives in getWorkAsOne or getWorkAsOneError. This activity stays open, and
                    // the dialog is shown right after the request is made.
                    homePagePresenter =new HomePagePresenter(this);
                    homePagePresenter.getWorkAsOnePre("Navigation");
                    pd.show();
                }
                break;
            case R.id.nav_log_out:

                // Log out does not check the connection. It clears local keys, then asks the
                // presenter to log out; the outcome arrives in getLogoutResponse or
                // getLogoutErrorNew.
                editor = sharedpreferences.edit();
                editor.remove("searchCustomClassList");
                editor.apply();

                clearInternalData();

                BaseActivityPresenter basePresenter =new BaseActivityPresenter(BaseActivityNavigation.this);
                basePresenter.getLogoutValue();
                pd.show();
                break;
            default:
                break;
        }

        return false;
    }
    /**
     * Resets per-screen state kept in preferences before leaving a screen. The two flags below are
     * written as the string "false" instead of being removed, so readers find an explicit false.
     * The other keys are removed, and the single apply at the end writes everything in one batch.
     */
    public void clearInternalData() {

        editor = sharedpreferences.edit();

        //:: Task Tab Checkbox
        editor.putString("Task Related Item Enabled", "false");

        //:: Search window
        editor.putString("Search window enabled", "false");

        //:: Document Tab Properties Tab
        editor.remove("existing_documt_document_list");

        //:: Task Tab Properties Tab
        editor.remove("existing_documt_taskt_details_tab");

        //:: Document Tab Attachments Tab
        editor.remove("existing_document_attach_search");

        //:: Document Tab Use Project
        editor.remove("DocumentAddProjectEnabled");

        //:: Location Service
        editor.remove("LocationGranted");

        //::Snag edit page search
        editor.remove("Snag edit page search enabled");
        editor.remove("Snag creation page search enabled");
        editor.remove("IssueDefectAndNcrDocumentDetailsEditEnabled");
        editor.remove("SnagDefectAndNcrDocumentDetailsEditEnabled");
        editor.remove("NcrDefectAndNcrDocumentDetailsEditEnabled");

        editor.remove("Document Mail Content");

        editor.remove("Correspondence From");
        editor.remove("Correspondence Genealogy Key Workflow");
        editor.remove("Correspondence Folder Type");
        editor.remove("Correspondence Document Id");
        editor.remove("Correspondence Version Number");
        editor.remove("Correspondence Revision Number");

        editor.remove("from_issue_attach_task");
        editor.remove("additionalFilter_task");
        editor.remove("PARENT_TASK_ID");
        editor.remove("TaskResourceTabProject");
        editor.remove("WorkflowUserSelectionTabProjectCheckbox");

        editor.remove("defectNcr Task Project Description String");
        editor.remove("defectNcr Task Project Id");
        editor.remove("defectNcr Task Project String");
        editor.remove("Folder_Number");

        editor.remove("correspondenceRecipientCustomList");

        editor.remove("additionalFilter_time_sheet");

        editor.remove("checkListTriggerAttachmentDetailsList");
        editor.remove("CheckListTriggerDetailsList");

        // Removed on every drawer navigation and on log out, not only when leaving the login flow.
        editor.remove("Remember_Me_Enabled");

        editor.remove("getDocumentPropertiesResponseAdditionalInfoDialog");

        editor.remove("documentProjectId");

        editor.apply();
    }

    @Override
    public void getLogoutResponse(LogoutResponse logoutResponse) {
        pd.dismiss();
        if (commonService.showError(logoutResponse.getErrorMsg(), BaseActivityNavigation.this)) {

            editor = sharedpreferences.edit();
            editor.remove("Token");
            editor.apply();
            commonService.clerCahedData();
            Intent toLogin = new Intent(getApplicationContext(), LoginPage.class);
            // Clearing the task leaves LoginPage as the only activity, so back navigation cannot
            // return to signed-in screens.
            toLogin.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                    Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(toLogin);
            // Uses the exit2/enter2 pair instead of the enter/exit pair used for forward
            // navigation.
            overridePendingTransition(R.anim.exit2, R.anim.enter2);
        }



    }

    @Override
    public void getLogoutErrorNew(String errorCode) {
        Log.d("hi","Hello");
        try {
            pd.dismiss();
        }catch (Exception e){}


    }

    @Override
    public void getWorkAsOne(GenerateWorkAsOneURLResponse generateWorkAsOneURLResponse) {
        try{
            pd.dismiss();
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(generateWorkAsOneURLResponse.getURL())));
        }catch (Exception e){
            Log.d("e",e.toString());
        }
    }

    @Override
    public void getWorkAsOneError(String errorCodeWorkAsOne) {
        try{
            pd.dismiss();
        }catch (Exception e){
        Log.d("e",e.toString());}

    }
}
