/*
 * Builds the start screen: the user's name and group, and a grid with one cell per drawer entry
 * that is visible and not listed as unlicensed. Both come from a set of server requests started in
 * onCreate while the progress dialog is shown. Each answer dismisses that dialog, stores what
 * later screens read from shared preferences (login name, origin, module configuration, unlicensed
 * names, temp folder URL, profile picture URL) and, where it changes visibility, rebuilds the grid
 * through showModules. The grid and the drawer share state: showModules hides drawer entries it
 * leaves out, and later rebuilds read that visibility back.
 */
package com.app.wrench.smartprojectipms;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.GridView;
import android.widget.TextView;

import com.app.wrench.smartprojectipms.customDataClasses.HomePage.ModuleDetailsCustom;
import com.app.wrench.smartprojectipms.customDataClasses.HomePage.OriginCustom;
import com.app.wrench.smartprojectipms.customDataClasses.HomePage.UserInfoDetails;
import com.app.wrench.smartprojectipms.model.AccessControl.LogoutResponse;
import com.app.wrench.smartprojectipms.model.AccessControl.ServerDetailsResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.Temp_Path;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchObjectResponse;
import com.app.wrench.smartprojectipms.model.FileManager.DownloadFileResponse;
import com.app.wrench.smartprojectipms.model.FileManager.FileDetailsReseponse;
import com.app.wrench.smartprojectipms.model.FileManager.GetTempFilePathResponse;
import com.app.wrench.smartprojectipms.model.Masters.GetUserResponse;
import com.app.wrench.smartprojectipms.model.Masters.UpdateUserProfileDisplayPictureResponse;
import com.app.wrench.smartprojectipms.model.Utilities.ApplicationConfigResponse;
import com.app.wrench.smartprojectipms.model.Utilities.GenerateWorkAsOneURLResponse;
import com.app.wrench.smartprojectipms.model.Utilities.HomeResponse;
import com.app.wrench.smartprojectipms.model.Utilities.ModuleConfigurationInfoList;
import com.app.wrench.smartprojectipms.model.Utilities.ModuleConfiguredResponse;
import com.app.wrench.smartprojectipms.model.Utilities.UserLogoResponse;
import com.app.wrench.smartprojectipms.model.Wbs.UpdateProgressResponse;
import com.app.wrench.smartprojectipms.model.Wbs.UpdateTaskResponse;
import com.app.wrench.smartprojectipms.presenter.BaseActivityPresenter;
import com.app.wrench.smartprojectipms.presenter.CorrespondencePresenter;
import com.app.wrench.smartprojectipms.presenter.HomePagePresenter;
import com.app.wrench.smartprojectipms.view.HomePageView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Start screen after login: shows the signed-in user and a grid of the app's areas. Each cell
 * opens its area the way the drawer entry with the same id does, but the dashboard cell opens the
 * project dashboard (the drawer's entry opens the reports). Cells whose drawer entry is hidden, or
 * whose name the module licence details mark as not licensed, are left out, and the drawer hides
 * the unlicensed ones too.
 */
public class HomePage extends BaseActivityNavigation implements HomePageView {

    private static final String TAG = "HomePage";
    /**
     * MODULE_ITEMS and MODULE_ICONS are parallel arrays. The icon at index i belongs to the drawer
     * id at index i, so an entry added to one array needs its partner at the same index in the
     * other.
     */
    private static final int[] MODULE_ITEMS = {R.id.nav_document, R.id.nav_task, R.id.nav_correspondence,
            R.id.nav_search, R.id.nav_dashboard, R.id.nav_qr_code, R.id.nav_defect_ncr, R.id.nav_offline};
    private static final int[] MODULE_ICONS = {R.drawable.sf_document, R.drawable.sf_task, R.drawable.sf_correspondence_inbox,
            android.R.drawable.ic_menu_search, android.R.drawable.ic_menu_agenda, android.R.drawable.ic_menu_camera,
            R.drawable.snag, android.R.drawable.ic_menu_save};

    TextView txt_home_user_name, txt_home_user_group;
    GridView home_grid;
    /**
     * Holds module names in lower case so they can be matched against lower-cased drawer titles.
     * It stays empty until the licence answer arrives.
     */
    List<String> unlicensedModules = new ArrayList<>();
    /**
     * Lists grid cells in adapter order, so a clicked position indexes straight into this list.
     */
    List<MenuItem> gridItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);
        txt_home_user_name = findViewById(R.id.txt_home_user_name);
        txt_home_user_group = findViewById(R.id.txt_home_user_group);
        home_grid = findViewById(R.id.home_grid);
        // The position refers to gridItems, whose order showModules keeps in step with the
        // adapter's name and icon arrays.
        home_grid.setOnItemClickListener((parent, view, position, id) -> {
            if (gridItems.get(position).getItemId() != R.id.nav_dashboard) {
                onMenuItemClick(gridItems.get(position));
            } else {
                startActivity(new Intent(this, DashBoard.class));
                finish();
            }
        });
        // Runs before any request, so the grid appears at once from drawer visibility alone. At
        // this point unlicensedModules is still empty, so nothing is left out for licensing yet.
        showModules();

        // When offline, a toast is shown and no request is made, so the grid keeps its first
        // layout and the user labels keep their layout text.
        if (!commonService.checkConnection()) {
            commonService.showToast(getString(R.string.Str_Show_Toast_Error), this);
            return;
        }
        // One progress dialog covers all the requests below. Every success or error callback
        // dismisses it, so the first answer to arrive closes it.
        pd.show();
        homePagePresenter = new HomePagePresenter((HomePageView) this);
        homePagePresenter.checkLogggedInUser();
        homePagePresenter.getModuleConfigureResponse();
        homePagePresenter.getModuleLicenseDetailsPre();
        // Only one of the two temp-path requests is made, chosen by the login flag. Both answers
        // end in saveTempUrl.
        if (sharedpreferences.getBoolean("isNucleusLogin", false)) {
            homePagePresenter.getNucleusTempPath();
        } else {
            homePagePresenter.getTempFilePathApi();
        }
        // Asks for the signed-in user's details with empty filters. The answer is handled in
        // getUserListDetailsResponse, which fills the name, the group and the profile picture.
        new CorrespondencePresenter(this).getUserListDetails(null, "", null, null);
    }

    private void showModules() {
        // The grid is rebuilt from scratch on each call. This happens on create, after the module
        // configuration answer and after the licence answer.
        gridItems.clear();
        List<Integer> icons = new ArrayList<>();
        for (int i = 0; i < MODULE_ITEMS.length; i++) {
            MenuItem item = drawerMenu.findItem(MODULE_ITEMS[i]);
            // The title is lower-cased to match the lower-cased names in unlicensedModules, so a
            // drawer title "Document" is dropped when the licence list holds "DOCUMENT".
            if (item != null && item.isVisible() && !unlicensedModules.contains(item.getTitle().toString().toLowerCase())) {
                gridItems.add(item);
                icons.add(MODULE_ICONS[i]);
            } else if (item != null) {
                // An entry left out is also hidden in the drawer. Later rebuilds then skip it
                // through the isVisible check, unless other code makes it visible again, as
                // getPluginObjectResponse does for the defect entry.
                item.setVisible(false);
            }
        }
        // Names and icons are filled in gridItems order, so adapter position p shows
        // gridItems.get(p).
        String[] names = new String[gridItems.size()];
        int[] images = new int[gridItems.size()];
        for (int i = 0; i < gridItems.size(); i++) {
            names[i] = gridItems.get(i).getTitle().toString();
            images[i] = icons.get(i);
        }
        home_grid.setAdapter(new CustomGridViewActivity(this, names, images));
    }

    /**
     * Server path of the temp folder as a URL under the service root, as the upload presenters
     * expect it in "tempUrl_Formated" (root/TEMP/ followed by any sub-folder).
     */
    private void saveTempUrl(String temporaryPath) {
        String serverUrl = sharedpreferences.getString("Server_URL", "");
        // The service root is cut just before "SVC", so without it there is no root to build on
        // and nothing is stored. A null path stores nothing either.
        if (temporaryPath == null || !serverUrl.contains("SVC")) {
            return;
        }
        // The "+ 5" skips "TEMP" plus its separator. "D:\X\TEMP\ab\c" gives "ab\c", then "ab/c". A
        // path without "TEMP", or one ending in "TEMP", gives an empty sub-folder.
        String subFolder = temporaryPath.contains("TEMP") && temporaryPath.lastIndexOf("TEMP") + 5 <= temporaryPath.length()
                ? temporaryPath.substring(temporaryPath.lastIndexOf("TEMP") + 5).replace("\\", "/") : "";
        editor = sharedpreferences.edit();
        // "indexOf("SVC") - 1" also drops the slash before SVC. A server URL
        // ".../App/SVC/Service.svc" with sub-folder "ab/c" becomes ".../App/TEMP/ab/c".
        editor.putString("tempUrl_Formated", serverUrl.substring(0, serverUrl.indexOf("SVC") - 1) + "/TEMP/" + subFolder);
        editor.apply();
    }

    @Override
    public void homeResponseFromView(HomeResponse homeResponse) {
        pd.dismiss();
        // A true result from showError is taken as "no error to show", as in the other handlers. A
        // null user name leaves both the stored name and the labels unchanged.
        if (commonService.showError(homeResponse.getErrorMsg(), this) && homeResponse.getUserName() != null) {
            editor = sharedpreferences.edit();
            editor.putString("Login_Name", homeResponse.getUserName());
            editor.apply();
            txt_home_user_name.setText(homeResponse.getUserName());
            document_tree_nav_user.setText(homeResponse.getUserName());
        }
    }

    @Override
    public void homeResponseError(String error) {
        pd.dismiss();
    }

    @Override
    public void getUserListDetailsResponse(DataResponse body) {
        pd.dismiss();
        try {
            // A missing or empty USER_INFO list leaves the labels and the stored origin as they
            // were.
            if (body.getDataList() == null || body.getDataList().getUSER_INFO() == null || body.getDataList().getUSER_INFO().size() == 0) {
                return;
            }
            // The same first USER_INFO row is parsed twice, into two shapes. The second shape is
            // kept whole as JSON under "OriginCustomTimeSheet".
            UserInfoDetails userInfo = (UserInfoDetails) commonService.parseNucluesData(body.getDataList().getUSER_INFO(), new UserInfoDetails()).get(0);
            OriginCustom origin = (OriginCustom) commonService.parseNucluesData(body.getDataList().getUSER_INFO(), new OriginCustom()).get(0);
            editor = sharedpreferences.edit();
            // A null origin or origin id keeps whatever value was stored before rather than
            // clearing it.
            if (userInfo.getORIGIN() != null) {
                editor.putInt("User_Origin", userInfo.getORIGIN());
            }
            if (userInfo.getORIGIN_ID() != null) {
                editor.putInt("User_Origin_Id", userInfo.getORIGIN_ID());
            }
            editor.putString("OriginCustomTimeSheet", new Gson().toJson(origin));
            editor.apply();
            if (userInfo.getUSER_NAME() != null) {
                txt_home_user_name.setText(userInfo.getUSER_NAME());
            }
            txt_home_user_group.setText(userInfo.getPRIMARY_USER_GROUP());
            // Only a positive file id asks for the picture. Its answer arrives in
            // getdownloadFileResponse.
            if (userInfo.getIMAGE_FILE_ID() > 0) {
                homePagePresenter.getdownloadFile(userInfo.getIMAGE_FILE_ID());
            }
        } catch (Exception e) {
            Log.d(TAG, "getUserListDetailsResponse: " + e.getMessage());
        }
    }

    @Override
    public void getUserListDetailsResponseError(String error) {
        pd.dismiss();
    }

    @Override
    public void getPluginObjectResponse(ModuleConfiguredResponse moduleConfiguredResponse) {
        pd.dismiss();
        if (!commonService.showError(moduleConfiguredResponse.getErrorMsg(), this)
                || moduleConfiguredResponse.getModuleConfigurationInfoLists() == null) {
            return;
        }
        boolean snagModuleEnabled = false;
        for (ModuleConfigurationInfoList module : moduleConfiguredResponse.getModuleConfigurationInfoLists()) {
            // A missing type id becomes -1, which matches none of the ids checked below.
            int type = module.getObjectTypeId() == null ? -1 : module.getObjectTypeId();
            // The snag flag is set when any of the four listed object types has its licence flag
            // equal to 1. A null flag counts as off.
            if ((type == 69 || type == 70 || type == 78 || type == 79)
                    && module.getObjectLicenseEnabled() != null && module.getObjectLicenseEnabled() == 1) {
                snagModuleEnabled = true;
            }
        }
        editor = sharedpreferences.edit();
        // The whole configuration list is stored as JSON for other screens, along with the derived
        // snag flag.
        editor.putString("moduleConfigurationInfoLists", new Gson().toJson(moduleConfiguredResponse.getModuleConfigurationInfoLists()));
        editor.putBoolean("snagModuleEnabled", snagModuleEnabled);
        editor.apply();
        // When "ShowOnlyDashboardInApp" is 1, the defect entry's drawer visibility is left
        // untouched.
        if (sharedpreferences.getInt("ShowOnlyDashboardInApp", 0) != 1) {
            drawerMenu.findItem(R.id.nav_defect_ncr).setVisible(snagModuleEnabled);
        }
        // The rebuild lets the defect cell follow the new drawer visibility. setVisible(true) can
        // bring back a cell hidden earlier, unless its name is in unlicensedModules.
        showModules();
    }

    @Override
    public void getpluginObjectError(String error) {
        pd.dismiss();
    }

    /**
     * A refusal carried as error details is shown, and closing it logs out. Otherwise every module
     * that needs a licence and has none is left out of the grid.
     */
    @Override
    public void getModuleLicenseDetailsResponse(DataResponse body) {
        pd.dismiss();
        try {
            // Only the first process detail is checked. Its messages are joined, each with a
            // leading space, into one dialog text.
            if (body.getProcessDetails() != null && body.getProcessDetails().size() > 0
                    && body.getProcessDetails().get(0).getErrorDetails().size() > 0) {
                String errorMsg = "";
                for (int i = 0; i < body.getProcessDetails().get(0).getErrorDetails().size(); i++) {
                    errorMsg = errorMsg + " " + body.getProcessDetails().get(0).getErrorDetails().get(i).getErrorMsg();
                }
                // The dialog cannot be cancelled or closed by touching outside it. Its listener is
                // the only way on, and it logs out.
                CommonDialog dialog = new CommonDialog(this, errorMsg);
                dialog.show();
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCommonDilaogListener(() -> {
                    pd.show();
                    new BaseActivityPresenter((HomePageView) this).getLogoutValue();
                });
                // On a refusal the module list is not read, so the grid keeps its previous
                // content.
                return;
            }
            if (body.getDataList() == null || body.getDataList().getModuleDetails() == null) {
                return;
            }
            // Cleared first, so each answer replaces the earlier list instead of adding to it.
            unlicensedModules.clear();
            for (Object row : commonService.parseNucluesData(body.getDataList().getModuleDetails(), new ModuleDetailsCustom())) {
                ModuleDetailsCustom module = (ModuleDetailsCustom) row;
                // A module counts as unlicensed when it has a name, LICENSE_REQUIRED is 1 and
                // LICENSED is not 1. A null LICENSED counts as unlicensed.
                if (module.getMODULE_NAME() != null && module.getLICENSE_REQUIRED() != null && module.getLICENSE_REQUIRED() == 1
                        && (module.getLICENSED() == null || module.getLICENSED() != 1)) {
                    unlicensedModules.add(module.getMODULE_NAME().toLowerCase());
                }
            }
            editor = sharedpreferences.edit();
            // Stored as a set for other screens, so names repeated in the answer collapse to one.
            editor.putStringSet("unlicensedModules", new HashSet<>(unlicensedModules));
            editor.apply();
            showModules();
        } catch (Exception e) {
            Log.d(TAG, "getModuleLicenseDetailsResponse: " + e.getMessage());
        }
    }

    @Override
    public void getModuleLicenseDetailsError(String error) {
        pd.dismiss();
    }

    @Override
    public void getHomePageLogoutResponse(LogoutResponse logoutResponse) {
        pd.dismiss();
        editor = sharedpreferences.edit();
        // The token is removed and cached data cleared before the login screen starts. CLEAR_TASK
        // removes this screen from the task as well.
        editor.remove("Token");
        editor.apply();
        commonService.clerCahedData();
        Intent toLogin = new Intent(getApplicationContext(), LoginPage.class);
        toLogin.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(toLogin);
        overridePendingTransition(R.anim.exit2, R.anim.enter2);
    }

    @Override
    public void getHomePageLogoutError(String error) {
        pd.dismiss();
    }

    @Override
    public void tempFilePathViewResponse(GetTempFilePathResponse getTempFilePathResponse) {
        pd.dismiss();
        // The temp path is stored only when showError reports no error.
        if (commonService.showError(getTempFilePathResponse.getErrorMsg(), this)) {
            saveTempUrl(getTempFilePathResponse.getTemporaryPath());
        }
    }

    @Override
    public void tempFilePathViewError(String error) {
        pd.dismiss();
    }

    @Override
    public void getNucleusTempFilePathResponse(DataResponse body) {
        pd.dismiss();
        // Only the first value of the first TEMP_PATH row is used. Empty rows store nothing.
        List<List<Temp_Path>> tempPath = body.getDataList() == null ? null : body.getDataList().getTEMP_PATH();
        if (tempPath != null && tempPath.size() > 0 && tempPath.get(0).size() > 0) {
            saveTempUrl(tempPath.get(0).get(0).getValue());
        }
    }

    @Override
    public void getNucleusTempFilePathError(String error) {
        pd.dismiss();
    }

    /**
     * The profile picture is served from the server's TEMP folder; its URL is kept for the
     * drawer header of every screen.
     */
    @Override
    public void getdownloadFileResponse(DownloadFileResponse downloadFileResponse) {
        pd.dismiss();
        String filePath = downloadFileResponse.getFilePath();
        String serverUrl = sharedpreferences.getString("Server_URL", "");
        // Without "TEMP" in the file path, or "SVC" in the server URL, no picture URL is built and
        // the drawer image stays as it was.
        if (filePath == null || !filePath.contains("TEMP") || !serverUrl.contains("SVC")) {
            return;
        }
        String url = serverUrl.substring(0, serverUrl.indexOf("SVC") - 1) + "/TEMP/"
                + filePath.substring(filePath.lastIndexOf("TEMP") + 5).replace("\\", "/");
        editor = sharedpreferences.edit();
        editor.putString("urlProfile", url);
        editor.apply();
        // Only this screen's drawer image is loaded now. Other screens read "urlProfile" from the
        // preferences.
        Glide.with(this).load(url).into(profile_image);
    }

    @Override
    public void getdownloadFileError(String error) {
        pd.dismiss();
    }

    @Override
    public void getWorkAsOneResponse(GenerateWorkAsOneURLResponse generateWorkAsOneURLResponse) {
        // Hands the generated link to the inherited handler unchanged. Unlike the other callbacks
        // here, it does not dismiss the progress dialog itself.
        getWorkAsOne(generateWorkAsOneURLResponse);
    }

    // The requests below are not made from this screen; their answers only close the progress
    // dialog.

    @Override
    public void getApplicationConfigurationResponse(ApplicationConfigResponse body) {
        pd.dismiss();
    }

    @Override
    public void getApplicationConfigurationResponseError(String error) {
        pd.dismiss();
    }

    @Override
    public void getTaskAttachRelatedResponse(UpdateTaskResponse updateTaskResponse) {
        pd.dismiss();
    }

    @Override
    public void getTaskAttachRelatedError(String error) {
        pd.dismiss();
    }

    @Override
    public void getPreValidateDownloadFileResponse(FileDetailsReseponse fileDetailsReseponse) {
        pd.dismiss();
    }

    @Override
    public void getPreValidateDownloadFileError(String error) {
        pd.dismiss();
    }

    @Override
    public void nucleusUrlResponse(ServerDetailsResponse body) {
        pd.dismiss();
    }

    @Override
    public void nucleusUrlError(String error) {
        pd.dismiss();
    }

    @Override
    public void userDetailResponse(GetUserResponse getUserResponse) {
        pd.dismiss();
    }

    @Override
    public void userDetailsError(String error) {
        pd.dismiss();
    }

    @Override
    public void updateUserProfileApiResponse(UpdateUserProfileDisplayPictureResponse body) {
        pd.dismiss();
    }

    @Override
    public void updateUserProfileApiError(String error) {
        pd.dismiss();
    }

    @Override
    public void sendUpdateQuantityResponse(UpdateProgressResponse body) {
        pd.dismiss();
    }

    @Override
    public void sendUpdateQuantityError(String error) {
        pd.dismiss();
    }

    @Override
    public void searchObjectResponseback(SearchObjectResponse searchObjectResponse) {
        pd.dismiss();
    }

    @Override
    public void searchObjectResponseError(String error) {
        pd.dismiss();
    }

    @Override
    public void getUserLogoResponse(UserLogoResponse userLogoResponse) {
        pd.dismiss();
    }

    @Override
    public void getUserLogoResponseError(String error) {
        pd.dismiss();
    }
}
