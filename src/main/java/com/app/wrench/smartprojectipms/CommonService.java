/*
 * Shared helper that screens create to run common app flows. It clears and reads the private
 * "mypref" SharedPreferences store and formats file sizes and server date strings. It filters
 * attachment paths against restricted file types and a maximum size, and refreshes the session
 * token through a background login. It also drives document add, download, upload and workflow
 * operations. Each operation builds a CommonServicePresenter or WorkflowPresenter with this
 * instance as its view; the view callbacks further down then open dialogs, post sticky EventBus
 * events or start the next Activity. A starter method creates and shows the progress dialog that
 * those callbacks dismiss, and many methods cast the given Context to Activity, so they need an
 * Activity context.
 */
package com.app.wrench.smartprojectipms;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.FileManageHandler.RestrictedFileCorrespondenceHandler;
import com.app.wrench.smartprojectipms.FileManageHandler.RestrictedFileHandler;
import com.app.wrench.smartprojectipms.FileManageHandler.RestrictedFileSizeHandler;
import com.app.wrench.smartprojectipms.TokenAutoComplete.CorrespondenceManage.PersonCorrespondence;
import com.app.wrench.smartprojectipms.customDataClasses.CustomTempCollectionCorrespondence;
import com.app.wrench.smartprojectipms.customDataClasses.DocTaskStatus;
import com.app.wrench.smartprojectipms.customDataClasses.LoginPage.LoginResponseCustom;
import com.app.wrench.smartprojectipms.customDataClasses.PrevaldateWorkflowObjectCollection;
import com.app.wrench.smartprojectipms.customDataClasses.SearchObjectCustom;
import com.app.wrench.smartprojectipms.customDataClasses.SnagStatusClass;
import com.app.wrench.smartprojectipms.event.WorkflowEvent;
import com.app.wrench.smartprojectipms.event.WorkflowEventTransfer;
import com.app.wrench.smartprojectipms.event.WorkflowEventTransferComplete;
import com.app.wrench.smartprojectipms.event.WorkflowEventTransferMessage;
import com.app.wrench.smartprojectipms.interfaces.CommonDiloagListener;
import com.app.wrench.smartprojectipms.interfaces.CustomHtmlDialogListener;
import com.app.wrench.smartprojectipms.interfaces.CustomSingleSelectionWFDialogListener;
import com.app.wrench.smartprojectipms.interfaces.WorkflowCloseDialogListener;
import com.app.wrench.smartprojectipms.model.Authentication.LoginResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.Common_Format;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchObjectResponse;
import com.app.wrench.smartprojectipms.model.Documents.AddAssoDocumentResponse;
import com.app.wrench.smartprojectipms.model.Documents.DocGenealogyPropertiesResponse;
import com.app.wrench.smartprojectipms.model.Documents.DocumentOperationParameters;
import com.app.wrench.smartprojectipms.model.Documents.DownloadDocumentResponse;
import com.app.wrench.smartprojectipms.model.Documents.GetDocumentPropertiesResponse;
import com.app.wrench.smartprojectipms.model.Documents.GetModuleRestrictedFileTypeResponse;
import com.app.wrench.smartprojectipms.model.Documents.PrevalidateDownloadDocumentResponse;
import com.app.wrench.smartprojectipms.model.Documents.SelectedObjects;
import com.app.wrench.smartprojectipms.model.Documents.SmartFolderDocDetails;
import com.app.wrench.smartprojectipms.model.Masters.UpdateUserProfileDisplayPictureResponse;
import com.app.wrench.smartprojectipms.model.Masters.UpdateUserResponse;
import com.app.wrench.smartprojectipms.model.SmartFolder.GetSmartFolderRuleCriteriaMappingValuesResponse;
import com.app.wrench.smartprojectipms.model.SmartFolder.NucleusErrorDetail;
import com.app.wrench.smartprojectipms.model.SmartFolder.SmartFolderRuleCriterion;
import com.app.wrench.smartprojectipms.model.Utilities.ApplicationConfigResponse;
import com.app.wrench.smartprojectipms.model.Utilities.GetRestrictedFileTypesResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.CheckSecurity;
import com.app.wrench.smartprojectipms.model.WorkFlow.DocumentOperationResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetNextStageResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetWFStageUserResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.ObjectInfoRequest;
import com.app.wrench.smartprojectipms.model.WorkFlow.PreValidatedWorkflowOperationObjectInfo;
import com.app.wrench.smartprojectipms.model.WorkFlow.PreValidatedWorkflowOperationResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.StageResourceDetailsBulkCriteria;
import com.app.wrench.smartprojectipms.model.WorkFlow.TaskOperationResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.WFStageResourceDetailsBulkResponse;
import com.app.wrench.smartprojectipms.presenter.CommonServicePresenter;
import com.app.wrench.smartprojectipms.presenter.LoginPagePresenter;
import com.app.wrench.smartprojectipms.presenter.WorkflowPresenter;
import com.app.wrench.smartprojectipms.view.CommonServiceView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.net.URI;
import java.net.URL;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;

import okio.Buffer;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The presenters are built with this instance as their view, so the callback methods below run on
 * the same object that set the progress dialog and preference fields. The same instance therefore
 * has to start a flow and receive its results.
 */
public class CommonService implements ConnectivityReceiver.ConnectivityReceiverListener, CommonServiceView {

    /**
     * Name of the private preferences file that every method here opens. Keys such as "Token",
     * "Server_URL", "CommonDateFormat" and the "Document_Details_*" values all live in this one
     * file.
     */
    private static final String mypreference = "mypref";
    String tempUrl;
    /**
     * Progress dialog shared between a starter method and the callbacks that later dismiss it.
     * Starters and some listeners replace it with a new instance instead of reusing it, so a
     * dismiss only reaches the dialog most recently assigned.
     */
    TransparentProgressDialog pd;
    /**
     * Presenter for the request in progress. Starter methods reassign it each time, while several
     * callbacks create their own local presenter instead of touching this field.
     */
    CommonServicePresenter commonServicePresenter;
    private static final String TAG = "CommonService";
    /**
     * Cached handle to the "mypref" store. Most methods reassign it, and callbacks that may run
     * before any method set it check it for null and load it from the given context.
     */
    private SharedPreferences sharedpreferences;

    /**
     * Editor reused across methods. Each write path first takes a fresh edit() and ends with
     * apply(), so no method depends on edits left open by another.
     */
    SharedPreferences.Editor editor;

    /**
     * Shows a long toast in the centre of the screen instead of at the default bottom position.
     */
    public void showToast(String s, Context context) {
        Toast toast = Toast.makeText(context, s, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Removes the session and per-screen state keys from "mypref". Keys not in this list stay, for
     * example "Token", "Server_URL", "Login", "Password" and "BackgroundLoginClosed". saveToken2
     * calls this before it sends the user back to the login screen after a failed background
     * login.
     */
    public void clerCahedData() {
        sharedpreferences = MyApplication.getAppContext().getSharedPreferences(mypreference,
                Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();
        editor.remove("DocumentAddProjectEnabled");
        editor.remove("filterList");
        editor.remove("dashboard_resp_radarDetail");
        editor.remove("searchCriteriaDetailsList");
        editor.remove("searchCustomCriteriaDetailsList");
        editor.remove("searchCustomLovCriteriaDetailsList");
        editor.remove("searchCriteriaDetailsList_task");
        editor.remove("searchCustomCriteriaDetailsList_task");
        editor.remove("searchCustomLovCriteriaDetailsList_task");
        editor.remove("Search String");
        editor.remove("Search String2");
        editor.remove("urlProfile");
        editor.remove("Password_change");
        editor.remove("LocationGranted");
        editor.remove("Lattitude");
        editor.remove("Longitude");
        editor.remove("Altitude");
        editor.remove("Address");
        editor.remove("QRCodeEnabled");
        editor.remove("moduleConfigurationInfoLists");
        editor.remove("snagModuleEnabled");
        editor.remove("Snag edit page search enabled");
        editor.remove("Snag creation page search enabled");
        editor.remove("searchCustomClassList");
        editor.remove("imgLoadValue");
        editor.remove("urlProfile_home");
        editor.remove("existing_documt_document_list");
        editor.remove("existing_documt_taskt_details_tab");
        editor.remove("existing_document_attach_search");
        editor.remove("Search window enabled document");
        editor.remove("isSnagNumLoaded");
        editor.remove("myIssueCheckd");
        editor.remove("myNcrCheckd");
        editor.remove("mySnagCheckd");
        editor.remove("myProjCheckd");
        editor.remove("BulkUpdateQuantityEnabled");
        editor.remove("Correspondence From");
        editor.remove("Document Mail Content");
        editor.remove("Correspondence From");
        editor.remove("Correspondence Genealogy Key Workflow");
        editor.remove("Correspondence Folder Type");
        editor.remove("Correspondence Document Id");
        editor.remove("Correspondence Version Number");
        editor.remove("Correspondence Revision Number");
        editor.remove("IsShownSynData");
        editor.remove("urlImageUri");
        editor.remove("CheckListTriggerDetailsList");
        editor.remove("TaskResourceTabProject");
        editor.remove("WorkflowUserSelectionTabProjectCheckbox");
        editor.remove("defectNcr Task Project Description String");
        editor.remove("defectNcr Task Project Id");
        editor.remove("defectNcr Task Project String");
        editor.remove("additionalFilter_task");
        editor.remove("PARENT_TASK_ID");
        editor.remove("ShowOnlyDashboardInApp");
        editor.remove("correspondenceRecipientCustomList");
        editor.remove("personCorrespondenceListTemp");
        editor.remove("additionalFilter_time_sheet");
        editor.remove("checkListTriggerAttachmentDetailsList");
        editor.remove("Remember_Me_Enabled");
        editor.remove("getDocumentPropertiesResponseAdditionalInfoDialog");
        editor.remove("BackgroundLoginAction");
        // apply() updates the in-memory preferences at once and writes them to disk in the
        // background, so reads later in this process already see the removals.
        editor.apply();
    }

    /**
     * Returns true when there is nothing to report, meaning a null or empty list, and false
     * otherwise. The messages are joined with no separator and shown in an HTML dialog. A
     * non-empty list whose strings are all empty still returns false but shows no dialog.
     * getNextStageresponse and the reassign and forward callbacks continue only when this returns
     * true.
     */
    public Boolean showError(List<String> errorList, Context context) {
        Boolean value = true;
        String err = "";

        if (errorList != null) {
            if (errorList.size() == 0) {
                return value;
            } else {
                for (int j = 0; j < errorList.size(); j++) {
                    err += errorList.get(j);
                }
                // The joined text is tested rather than the list size, so blank messages alone
                // never open an empty dialog.
                if (!err.equalsIgnoreCase("")) {
                    CustomHtmlDialog dialog = new CustomHtmlDialog(context, err);
                    dialog.show();
                    dialog.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
                        @Override
                        public void customHtmlDiloagClosed() {

                        }
                    });
                }
                value = false;
            }
        } else {
            return value;
        }
        return value;
    }

    /**
     * The int cast applies to bytes before the division, so the fraction is dropped first and the
     * result is whole kilobytes rounded down. For example, 1536.9 bytes gives 1536 / 1024 = 1,
     * returned as "1".
     */
    public String getFileSizeInKiloBytes(double bytes) {
        return (int) bytes / 1024 + "";
    }

    /**
     * Whole megabytes rounded down in the same way. For example, 3000000 bytes gives 3000000 /
     * 1048576 = 2, returned as "2".
     */
    public String getFileSizeInMegaBytes(double bytes) {
        return (int) bytes / (1024 * 1024) + "";
    }

    /**
     * Two-decimal megabytes followed by a space and the localised unit. The pattern "#.00" has no
     * required integer digit, so 1572864 bytes gives "1.50" while 524288 bytes gives ".50".
     */
    public String getFileSizeMegaBytes(double bytes) {
        return new DecimalFormat("#.00").format(bytes / (1024.0 * 1024)) + " " + MyApplication.getAppContext().getString(R.string.Str_Mb);
    }

    //calculate in gigaBytes
    public String getFileSizeInGigaBytes(double bytes) {
        // Same formatting for gigabytes. For example, 1610612736 bytes is 1.5 GB and gives "1.50"
        // plus the unit string.
        return new DecimalFormat("#.00").format(bytes / (1024.00 * 1024 * 1024)) + " " + MyApplication.getAppContext().getString(R.string.Str_Gb);
    }

    //Calculate in kB
    public String getFileSizeKiloBytes(double bytes) {
        // Kilobytes with two decimals. For example, 1536 bytes gives "1.50" and 512 bytes gives
        // ".50", each followed by the unit.
        return new DecimalFormat("#.00").format(bytes / (1024.00)) + " " + MyApplication.getAppContext().getString(R.string.Str_Kb);
    }

    //Disable Copy Paste in EditText
    public void disableCopyPaste(EditText editText) {
        // Disable copy paste
        editText.setTextIsSelectable(false);
        // Returning false from onCreateActionMode stops the text selection action mode from
        // starting, so the copy, cut and paste toolbar never appears for this field.
        editText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {

            // False here cancels creation of the action mode, and that is what blocks the copy,
            // cut and paste menu.
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }
        });
    }

    //Removing duplicates in arraylist
    public <T> List<T> removeDuplicates(List<T> list) {
        Set<T> set = new LinkedHashSet<T>();
        set.addAll(list);
        list.clear();
        list.addAll(set);
        return list;
    }

    /**
     * Builds an HTML report of the given paths that would be rejected, one block per file and
     * reason, without changing the list; an empty string means every path passes. A file can
     * appear twice, once for its type and once for its size. Any exception, including an
     * interrupted join or an empty config list, is logged, and the report built so far is
     * returned.
     */
    public String multipleFileTypeAndSizeManage(List<String> pathList) {
        //For check file restriction
        String message = "";

        try {
            // Each handler runs on its own thread, and join() blocks the caller until that thread
            // finishes. The two lookups therefore run one after the other, and the calling thread
            // waits for both.
            RestrictedFileHandler restrictedFileHandler = new RestrictedFileHandler();
            Thread mythread = new Thread(restrictedFileHandler);
            mythread.start();
            mythread.join();

            // Thread.join establishes happens-before, so the response stored by the handler thread
            // is visible here once join() returns.
            GetModuleRestrictedFileTypeResponse getModuleRestrictedFileTypeResponse = restrictedFileHandler.getRestrictedFileTypesResponse();

            RestrictedFileSizeHandler restrictedFileSizeHandler = new RestrictedFileSizeHandler();
            Thread myThread1 = new Thread(restrictedFileSizeHandler);
            myThread1.start();
            myThread1.join();

            ApplicationConfigResponse applicationConfigResponse = restrictedFileSizeHandler.getApplicationConfigResponse();

            //Check the restriction for file types
            for (int i = 0; i < pathList.size(); i++) {
                String filepath = pathList.get(i);
                // The extension includes the dot, as in filterStringPath. A path with no '.'
                // gets an empty extension and matches no listed type.
                String extensionFile = extensionOf(filepath);
                // Set when any listed type matches the extension. The inner loop does not stop at
                // the first match, so later matches only set the flag again.
                int exist = 0;
                for (int j = 0; j < getModuleRestrictedFileTypeResponse.getRestrictedFileTypeDetails().size(); j++) {
                    if (getModuleRestrictedFileTypeResponse.getRestrictedFileTypeDetails().get(j).getFileType().toLowerCase().equalsIgnoreCase(extensionFile)) {
                        exist = 1;
                    }
                }
                if (exist == 1) {
                    File file1 = new File(pathList.get(i));
                    // Each restricted file adds one block: a line break, the bolded and underlined
                    // file name, another break, the global-restriction text and a trailing break.
                    message += "<br>" + "<b>" + "<u>" + file1.getName() + "</b>" + "</u>" + "<br>" + MyApplication.getAppContext().getString(R.string.str_global_restriction) + "<br>";
                }
            }


            //Check the restriction for file sizes
            for (int i = 0; i < pathList.size(); i++) {
                File file = new File(pathList.get(i));
                // File.length() returns 0 for a path that does not exist, so such a path never
                // fails this check. The limit is compared directly with the byte length. For
                // example, a maximum of 5242880 and a 6000000-byte file adds a size block.
                if (file.length() > applicationConfigResponse.getApplicationConfigDetails().get(0).getMaxAllowedFileSize()) {
                    // A configured maximum of 0 means no limit, so no size message is added even
                    // though every non-empty file exceeds 0.
                    if (applicationConfigResponse.getApplicationConfigDetails().get(0).getMaxAllowedFileSize() != 0) {

                        message += "<br>" + "<b>" + "<u>" + file.getName() + "</b>" + "</u>" + "<br>" + MyApplication.getAppContext().getString(R.string.Str_File_Size_Restriction, applicationConfigResponse.getApplicationConfigDetails().get(0).getMaxAllowedFileSize()) + "<br>";

                    }
                }
            }
        } catch (Exception e) {
            Log.d("e", e.toString());
        }
        return message;
    }

    /**
     * Same report as multipleFileTypeAndSizeManage, but the restricted types come from the module
     * list for objectType. The wording tells a global restriction (flag 0) from a correspondence
     * module restriction (flag 1).
     */
    public String multipleFileTypeAndSizeManageForCorrespondence(List<String> pathList, int objectType) {
        //For check file restriction
        String message = "";

        try {
            RestrictedFileCorrespondenceHandler restrictedFileHandler = new RestrictedFileCorrespondenceHandler(objectType);
            Thread mythread = new Thread(restrictedFileHandler);
            mythread.start();
            mythread.join();

            GetModuleRestrictedFileTypeResponse getModuleRestrictedFileTypeResponse = restrictedFileHandler.getRestrictedFileTypesResponse();

            RestrictedFileSizeHandler restrictedFileSizeHandler = new RestrictedFileSizeHandler();
            Thread myThread1 = new Thread(restrictedFileSizeHandler);
            myThread1.start();
            myThread1.join();

            ApplicationConfigResponse applicationConfigResponse = restrictedFileSizeHandler.getApplicationConfigResponse();

            //Check the restriction for file types
            String messageTakeFirst = "";
            for (int i = 0; i < pathList.size(); i++) {
                String filepath = pathList.get(i);
                String extensionFile = extensionOf(filepath);
                int exist = 0;
                for (int j = 0; j < getModuleRestrictedFileTypeResponse.getRestrictedFileTypeDetails().size(); j++) {
                    if (getModuleRestrictedFileTypeResponse.getRestrictedFileTypeDetails().get(j).getFileType().toLowerCase().equalsIgnoreCase(extensionFile)) {
                        if (getModuleRestrictedFileTypeResponse.getRestrictedFileTypeDetails().get(j).getIsModuleRestrictionExists() == 0) {
                            messageTakeFirst = MyApplication.getAppContext().getString(R.string.str_global_restriction);
                        } else if (getModuleRestrictedFileTypeResponse.getRestrictedFileTypeDetails().get(j).getIsModuleRestrictionExists() == 1) {
                            messageTakeFirst = MyApplication.getAppContext().getString(R.string.str_module_restriction_correspondence);
                        }
                        exist = 1;
                    }
                }
                if (exist == 1) {
                    File file1 = new File(pathList.get(i));
                    message += "<br>" + "<b>" + "<u>" + file1.getName() + "</b>" + "</u>" + "<br>" + messageTakeFirst + "<br>";
                }
            }


            //Check the restriction for file sizes
            for (int i = 0; i < pathList.size(); i++) {
                File file = new File(pathList.get(i));
                if (file.length() > applicationConfigResponse.getApplicationConfigDetails().get(0).getMaxAllowedFileSize()) {
                    if (applicationConfigResponse.getApplicationConfigDetails().get(0).getMaxAllowedFileSize() != 0) {

                        message += "<br>" + "<b>" + "<u>" + file.getName() + "</b>" + "</u>" + "<br>" + MyApplication.getAppContext().getString(R.string.Str_File_Size_Restriction, applicationConfigResponse.getApplicationConfigDetails().get(0).getMaxAllowedFileSize()) + "<br>";

                    }
                }
            }
        } catch (Exception e) {
            Log.d("e", e.toString());
        }
        return message;
    }

    /**
     * Returns the same list instance, changed in place. Every path whose extension is restricted
     * for the module of objectType is removed, and so is every path whose size exceeds a non-zero
     * maximum. The remaining paths keep their order.
     */
    public List<String> filterStringPathForCorrespondence(List<String> pathList, int objectType) {
        // Only InterruptedException is caught here. A missing config entry throws to the caller.
        try {
            RestrictedFileCorrespondenceHandler restrictedFileHandler = new RestrictedFileCorrespondenceHandler(objectType);
            Thread mythread = new Thread(restrictedFileHandler);
            mythread.start();
            mythread.join();

            GetModuleRestrictedFileTypeResponse getModuleRestrictedFileTypeResponse = restrictedFileHandler.getRestrictedFileTypesResponse();

            RestrictedFileSizeHandler restrictedFileSizeHandler = new RestrictedFileSizeHandler();
            Thread myThread1 = new Thread(restrictedFileSizeHandler);
            myThread1.start();
            myThread1.join();

            ApplicationConfigResponse applicationConfigResponse = restrictedFileSizeHandler.getApplicationConfigResponse();

            // A null type list is replaced by an empty one, so the type pass finds no matches and
            // the size pass still runs.
            if (getModuleRestrictedFileTypeResponse.getRestrictedFileTypeDetails() == null) {
                getModuleRestrictedFileTypeResponse.setRestrictedFileTypeDetails(new ArrayList<>());
            }
            //Check the restriction for file types
            for (int i = 0; i < pathList.size(); i++) {
                String filepath = pathList.get(i);
                String extensionFile = extensionOf(filepath);
                int exist = 0;
                for (int j = 0; j < getModuleRestrictedFileTypeResponse.getRestrictedFileTypeDetails().size(); j++) {
                    if (getModuleRestrictedFileTypeResponse.getRestrictedFileTypeDetails().get(j).getFileType().toLowerCase().equalsIgnoreCase(extensionFile)) {
                        exist = 1;
                    }
                }
                // The entry is overwritten with null rather than removed, so the later entries
                // keep their indices and none is skipped by i++. All the null markers are dropped
                // after the loop.
                if (exist == 1) {
                    pathList.remove(i);
                    pathList.add(i, null);
                }
            }

            while (pathList.remove(null)) ;

            //Filter the restriction for file sizes
            for (int i = 0; i < pathList.size(); i++) {
                File file = new File(pathList.get(i));
                // This pass runs only over paths that survived the type filter, so a file
                // restricted by both rules is removed only once.
                if (file.length() > applicationConfigResponse.getApplicationConfigDetails().get(0).getMaxAllowedFileSize()) {
                    if (applicationConfigResponse.getApplicationConfigDetails().get(0).getMaxAllowedFileSize() != 0) {
                        pathList.remove(i);
                        pathList.add(i, null);
                    }
                }
            }


            while (pathList.remove(null)) ;


        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return pathList;
    }


    /**
     * Does the same in-place filtering as filterStringPathForCorrespondence, by type and then by
     * size, but against the global restricted list. Here any exception is logged and the list is
     * returned as it stands at that moment, so a failure in the middle of a pass can leave null
     * markers in it.
     */
    public List<String> filterStringPath(List<String> pathList) {
        try {
            RestrictedFileHandler restrictedFileHandler = new RestrictedFileHandler();
            Thread mythread = new Thread(restrictedFileHandler);
            mythread.start();
            mythread.join();

            GetModuleRestrictedFileTypeResponse getModuleRestrictedFileTypeResponse = restrictedFileHandler.getRestrictedFileTypesResponse();

            RestrictedFileSizeHandler restrictedFileSizeHandler = new RestrictedFileSizeHandler();
            Thread myThread1 = new Thread(restrictedFileSizeHandler);
            myThread1.start();
            myThread1.join();

            ApplicationConfigResponse applicationConfigResponse = restrictedFileSizeHandler.getApplicationConfigResponse();

            //Filter the restriction for file types
            for (int i = 0; i < pathList.size(); i++) {
                String filepath = pathList.get(i);
                // The extension keeps its leading dot, e.g. "report.PDF" gives ".PDF". It is
                // compared case-insensitively, so a listed type matches only if it includes the
                // dot. A path with no '.' gets an empty extension, matches no listed type and
                // still goes through the size check.
                String extensionFile = extensionOf(filepath);
                int exist = 0;
                for (int j = 0; j < getModuleRestrictedFileTypeResponse.getRestrictedFileTypeDetails().size(); j++) {
                    if (getModuleRestrictedFileTypeResponse.getRestrictedFileTypeDetails().get(j).getFileType().toLowerCase().equalsIgnoreCase(extensionFile)) {
                        exist = 1;
                    }
                }
                if (exist == 1) {
                    pathList.remove(i);
                    pathList.add(i, null);
                }
            }

            while (pathList.remove(null)) ;

            //Filter the restriction for file sizes
            for (int i = 0; i < pathList.size(); i++) {
                File file = new File(pathList.get(i));
                // A maximum of 0 means no limit. Otherwise a file longer than the configured byte
                // count is marked for removal.
                if (file.length() > applicationConfigResponse.getApplicationConfigDetails().get(0).getMaxAllowedFileSize()) {
                    if (applicationConfigResponse.getApplicationConfigDetails().get(0).getMaxAllowedFileSize() != 0) {
                        pathList.remove(i);
                        pathList.add(i, null);
                    }
                }
            }


            while (pathList.remove(null)) ;

        } catch (Exception e) {
            Log.d("e", e.toString());
        }
        return pathList;
    }

    /**
     * Turns rows of name/value cells into objects of the same class as value; the value itself is
     * only used for its class. For each row a new instance is created through the class's public
     * no-argument constructor. Each cell whose field name matches one of the class's own declared
     * fields, ignoring case, is written into that field. For example, cells TOKEN = "t1" (type 1)
     * and ACTION_FLAG = "2" (type 0) yield an object whose getTOKEN() is "t1" and whose
     * getACTION_FLAG() is 2. Inherited fields are not filled.
     */
    public List parseNucluesData(List<List<Common_Format>> commonFormatList, Object value) {
        Field[] fields = value.getClass().getDeclaredFields();
        String className = "";
        Class c;
        Constructor mWithoutArgsConstructor = null;
        className = value.getClass().getName();
        try {
            // Loads the class by the object's own class name. A ClassNotFoundException is rethrown
            // as IllegalArgumentException naming the class.
            c = Class.forName(className);
            TypeToken.get(c).getType();
            // getConstructor() only finds a public no-argument constructor. If there is none, the
            // exception is printed and the constructor stays null.
            mWithoutArgsConstructor = c.getConstructor();
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Unsupported type: " + className);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < commonFormatList.size(); i++) {

            Object response = null;
            try {
                response = mWithoutArgsConstructor.newInstance();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
            // Every cell of the row is compared with every declared field, so if two cells name
            // the same field, the later cell's value is the one kept.
            for (int k = 0; k < commonFormatList.get(i).size(); k++) {
                for (Field field : fields) {
                    String fieldName = field.getName();
                    // setAccessible(true) allows private fields of the model to be written by
                    // reflection.
                    field.setAccessible(true);
                    if (commonFormatList.get(i).get(k).getFieldName().equalsIgnoreCase(fieldName)) {
                        try {
                            if (commonFormatList.get(i).get(k).getValue() != null) {
                                // A cell with valueType 0 is parsed as an int and any other type
                                // is stored as the raw String. A value that does not parse, or
                                // does not fit the field's type, is caught below and leaves the
                                // field at its default. A null value is skipped entirely.
                                if (commonFormatList.get(i).get(k).getValueType() == 0) {
                                    field.set(response, Integer.parseInt(commonFormatList.get(i).get(k).getValue()));
                                } else {
                                    field.set(response, commonFormatList.get(i).get(k).getValue());
                                }
                            }
                        } catch (Exception e) {
                            Log.d("e", e.getMessage());

                        }

                    }
                }
            }
            new Gson().toJson(response);
            Log.d("value", response + "");
            list.add(response);
        }
        new Gson().toJson(list);

        return list;
    }


    /**
     * Handles a token returned with a response. A non-empty value is stored as "Token" and true is
     * returned. An empty value means the session ended: a toast is shown, the login screen starts
     * as a new task with the back stack cleared, the Activity is finished and false is returned. A
     * null token stores nothing and returns true. The context is cast to Activity before any
     * check, so it must be an Activity.
     */
    public Boolean saveToken(String tempToken, Context context) {
        Activity activity = (Activity) context;
        SharedPreferences pref = MyApplication.getAppContext().getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        sharedpreferences = pref;
        Boolean value = true;
        if (tempToken != null) {
            if (tempToken.equals("")) {
                showToast(activity.getResources().getString(R.string.Str_Session_Log_Out), context);
                Intent intent = new Intent(activity, LoginPage.class);
                // CLEAR_TASK together with NEW_TASK removes every existing screen of the task, so
                // back cannot return to a screen from the ended session.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                        Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.overridePendingTransition(R.anim.exit, R.anim.enter);
                activity.startActivity(intent);
                activity.finish();
                value = false;
            } else {
                editor = sharedpreferences.edit();
                editor.putString("Token", tempToken);
                editor.apply();
            }
        }
        return value;
    }


    /**
     * Rewrites a JSON request body so that it carries the new token. The top-level "Token" is
     * always set, and a nested objectInfoRequest.Token is replaced only if that key already
     * exists. For example, {"objectInfoRequest":{"Token":"old"}} becomes
     * {"objectInfoRequest":{"Token":"new"},"Token":"new"}. The original content type is kept. The
     * method returns null when the body text is not a JSON object, which includes "" and the "did
     * not work" text from bodyToString.
     */
    private RequestBody processApplicationJsonRequestBody(RequestBody requestBody, String loginToken) {
        String requestBodyString = bodyToString(requestBody);
        JSONObject obj2;
        try {
            obj2 = new JSONObject(requestBodyString);

            if (obj2.has("objectInfoRequest")) {
                JSONObject objectNew = obj2.getJSONObject("objectInfoRequest");

                if (objectNew.has("Token")) {
                    objectNew.put("Token", loginToken);
                    obj2.put("objectInfoRequest", objectNew);
                }
            }
            obj2.put("Token", loginToken);
            requestBody = RequestBody.create(requestBody.contentType(), obj2.toString());
            return requestBody;

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Copies the whole body into an okio Buffer and decodes it as UTF-8. A null body gives "" and
     * an IOException gives the literal "did not work"; neither of these parses as a JSON object.
     */
    private String bodyToString(final RequestBody request) {
        try {
            final Buffer buffer = new Buffer();
            if (request != null)
                request.writeTo(buffer);
            else
                return "";
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }

    /**
     * Token handling for an OkHttp interceptor. A non-empty token is stored and null is returned.
     * An empty token triggers backgroundLogin; if a new token comes back, the original request is
     * rebuilt with that token in its JSON body and returned. If the login fails, the cached state
     * is cleared, the login screen is opened once, and null is returned. A null token does nothing
     * and returns null.
     */
    public Request saveToken2(Request chainRequest, String tempToken, Interceptor.Chain chain) {
        sharedpreferences = MyApplication.getAppContext().getSharedPreferences(mypreference,
                Context.MODE_PRIVATE);
        if (tempToken != null) {
            if (!tempToken.equalsIgnoreCase("")) {
                editor = sharedpreferences.edit();
                editor.putString("Token", tempToken);
                editor.apply();
            } else {
                // backgroundLogin blocks this thread until its login call or joined thread
                // finishes, so the request waits for the new token.
                String loginToken = backgroundLogin("CommonService");

                try {
                    if (!loginToken.equalsIgnoreCase("")) {
                        Request request = chainRequest;
                        Buffer buffer = new Buffer();
                        RequestBody requestBody = request.body();
                        // Only a body whose media subtype contains "json" gets the new token.
                        // requireNonNull throws when the body has no content type, and such
                        // failures are caught below, logged, and end in a null return.
                        if (Objects.requireNonNull(requestBody.contentType()).subtype().contains("json")) {
                            requestBody = processApplicationJsonRequestBody(requestBody, loginToken);
                        }
                        Log.d("requestBody", requestBody + "");

                        if (requestBody != null) {
                            requestBody.writeTo(buffer);
                            // The rebuilt request always uses POST with the new body, whatever
                            // method the original request had. If the JSON rewrite returned null,
                            // the original request is returned unchanged.
                            request = request.newBuilder()
                                    .post(requestBody)
                                    .build();
                        }
                        return request;

                    } else {
                        SharedPreferences pref2 = MyApplication.getAppContext().getSharedPreferences(mypreference, Context.MODE_PRIVATE);
                        // "BackgroundLoginClosed" works as a latch: once it reads "true", this
                        // branch does nothing, so repeated failures do not start the login screen
                        // again. clerCahedData does not remove this key.
                        String BackgroundCheck = pref2.getString("BackgroundLoginClosed", "false");
                        if (BackgroundCheck.equalsIgnoreCase("false")) {
                            editor = pref2.edit();
                            editor.putString("BackgroundLoginClosed", "true");
                            editor.apply();
                            pref2.getInt("BackgroundLoginAction", -1);
                            EnumeratorValues.LoginActionFlag.OTPRequired.getLoginActionFlag();

                            clerCahedData();
                            // The application context is not an Activity, so
                            // FLAG_ACTIVITY_NEW_TASK is required to start an Activity from it. The
                            // "From" extra tells LoginPage that it was reached through a
                            // background login.
                            Intent intent = new Intent(MyApplication.getAppContext(), LoginPage.class);
                            intent.putExtra("From", "BackGroundLogin");

                            //To remove back button from login screen
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK);

                            MyApplication.getAppContext().startActivity(intent);
                        }

                    }
                } catch (Exception e) {
                    Log.d("e", e.toString());
                }
            }
        }
        return null;
    }


    /*
    * For Background login service
    * Re-login in the background without actually logging in
    *
    * */

    public String backgroundLogin(String from) {

        // Logs in again with the stored credentials, stores the new token as "Token" and returns
        // it, or "" when there is none. The stored "isNucleusLogin" flag picks the path. When
        // true, "Login" and "Password" go to the presenter and its LOGIN rows are mapped with
        // parseNucluesData; when false, LoginHandler runs on a thread that is joined. Error texts,
        // or the timed-out text for an OTP-required flag, are saved as "BackgroundLoginError".
        // When from is "SelectServer", failures return "Connection failed" or "Connection timeout"
        // instead.
        String tempToken = null;
        String errorDetail = "";
        String isConnected = "true";
        String OTPMessage = "";
        try {
            sharedpreferences = MyApplication.getAppContext().getSharedPreferences(mypreference,
                    Context.MODE_PRIVATE);
            if (sharedpreferences.getBoolean("isNucleusLogin", false)) {
                String username;
                String password;
                username = sharedpreferences.getString("Login", "");
                password = sharedpreferences.getString("Password", "");
                LoginPagePresenter loginPagePresenter = new LoginPagePresenter(this);
                DataResponse dataResponse= loginPagePresenter.getNucleusBackgroundLogin(username,password,"");
                List<LoginResponseCustom> loginResponseCustomList = new ArrayList<>();
                LoginResponseCustom loginResponseCustom = new LoginResponseCustom();
                // Each LOGIN row becomes a LoginResponseCustom, and only the first row's token and
                // action flag are used.
                loginResponseCustomList = (List<LoginResponseCustom>) parseNucluesData(dataResponse.getDataList().getLOGIN(),loginResponseCustom);
                if (loginResponseCustomList != null) {
                    if (loginResponseCustomList.size() > 0) {
                        tempToken = loginResponseCustomList.get(0).getTOKEN();
                        editor = sharedpreferences.edit();
                        // The action flag is stored whatever its value, and clerCahedData removes
                        // it again later.
                        editor.putInt("BackgroundLoginAction", loginResponseCustomList.get(0).getACTION_FLAG());
                        editor.apply();
                        // An OTP-required flag does not clear tempToken. It only fills OTPMessage,
                        // which below marks the attempt as failed and is saved as the error.
                        if (loginResponseCustomList.get(0).getACTION_FLAG() == EnumeratorValues.LoginActionFlag.OTPRequired.getLoginActionFlag()) {
                            OTPMessage = MyApplication.getAppContext().getString(R.string.Str_API__Your_Session_Has_Been_Timed_Out);
                        }
                    }
                }
                // Error texts of the first process detail are joined, each with a leading space. A
                // non-empty result takes priority over the OTP message below.
                if (dataResponse.getProcessDetails().get(0).getErrorDetails().size() > 0) {
                    for (int data2 = 0; data2 < dataResponse.getProcessDetails().get(0).getErrorDetails().size(); data2++) {
                        errorDetail += " " + dataResponse.getProcessDetails().get(0).getErrorDetails().get(data2);
                    }
                }

                if (!errorDetail.equalsIgnoreCase("")) {
                    editor = sharedpreferences.edit();
                    editor.putString("BackgroundLoginError", errorDetail);
                    editor.apply();
                    isConnected = "false";

                } else {
                    if (!OTPMessage.equalsIgnoreCase("")) {
                        editor = sharedpreferences.edit();
                        editor.putString("BackgroundLoginError", OTPMessage);
                        editor.apply();
                        isConnected = "false";
                    }
                }

            } else {
                LoginHandler loginHandler = new LoginHandler();
                Thread mythread = new Thread(loginHandler);
                mythread.start();
                mythread.join();
                tempToken = loginHandler.getValue();
                isConnected = loginHandler.getConnectionStatus();
                errorDetail = loginHandler.getError();

                if (errorDetail != null) {
                    if (!errorDetail.equalsIgnoreCase("")) {
                        // Drops the first two and last two characters of the error text, so a
                        // value written as ["Bad login"] becomes Bad login. A non-empty text
                        // shorter than four characters makes substring throw, and the catch below
                        // only logs it.
                        errorDetail = errorDetail.substring(2, errorDetail.length() - 2);
                        sharedpreferences = MyApplication.getAppContext().getSharedPreferences(mypreference,
                                Context.MODE_PRIVATE);
                        editor = sharedpreferences.edit();
                        editor.putString("BackgroundLoginError", errorDetail);
                        editor.apply();
                    }
                }

            }

        } catch (Exception e) {
            Log.d("e", e.toString());

        }


        // For SelectServer, an error that is null, or any text other than "" and "null", forces
        // the timeout result. This test comes before the failure test, so an error reported
        // together with isConnected "false" still returns "Connection timeout". On the
        // isNucleusLogin path errorDetail starts as "" and is never null.
        if (from.equalsIgnoreCase("SelectServer") && (errorDetail == null || (!errorDetail.equalsIgnoreCase("") && !errorDetail.equalsIgnoreCase("null")))) {
            isConnected = "timeOut";
        }
        // "Connection failed" is returned only for "false" without a reportable error. One example
        // is an OTP-required login on the isNucleusLogin path that reported no error texts.
        if (from.equalsIgnoreCase("SelectServer") && isConnected.equalsIgnoreCase("false"))
            return "Connection failed";
        else if (from.equalsIgnoreCase("SelectServer") && isConnected.equalsIgnoreCase("timeOut"))
            return "Connection timeout";

        else {
            // Both null and "" give ""; only a non-empty token is stored and returned.
            if (tempToken == null) {

                return "";
            } else if (!tempToken.equalsIgnoreCase("")) {
                sharedpreferences = MyApplication.getAppContext().getSharedPreferences(mypreference,
                        Context.MODE_PRIVATE);
                editor = sharedpreferences.edit();
                editor.putString("Token", tempToken);
                editor.apply();
            } else {
                return "";
            }
            return tempToken;
        }
    }

    /**
     * Stores the value as "Token" with no checks. Passing null to putString removes the key, and
     * "" is stored as an empty token.
     */
    public void saveToken(String token) {
        SharedPreferences pref2 = MyApplication.getAppContext().getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        sharedpreferences = pref2;
        editor = pref2.edit();
        editor.putString("Token", token);
        editor.apply();

    }

    /**
     * Physical screen diagonal in inches, computed from pixel counts and the densities along x and
     * y. For example, 1080 × 1920 pixels at 400 dpi gives 2.7 and 4.8 inches, and sqrt(7.29 +
     * 23.04) is about 5.51.
     */
    public double getScreenSizes() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        double diagonalDisplayHight = (double) screenHeight / metrics.ydpi;
        double diagonalDisplayWidth = (double) screenWidth / metrics.xdpi;
        return Math.sqrt((Math.pow(diagonalDisplayWidth, 2) + Math.pow(diagonalDisplayHight, 2)));
    }

    /**
     * Stores a non-null token, including "", without the logout handling of saveToken(String,
     * Context). The context is cast to Activity first, so a non-Activity context throws
     * ClassCastException even though the Activity is not used afterwards.
     */
    public void TokenSaver(String tempToken, Context context) {
        Activity activity = (Activity) context;
        SharedPreferences pref = context.getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        sharedpreferences = pref;
        if (tempToken != null) {
            editor = sharedpreferences.edit();
            editor.putString("Token", tempToken);
            editor.apply();
        }
    }


    /**
     * Chooses the server URLs to use after login. All four URLs must be non-null and non-empty, or
     * false is returned. Trailing slashes are trimmed. The saved "Server_URL", cut at its last
     * '/', is then compared, ignoring case, with the external service URL and with the service
     * URL. A matching service URL is saved with a trailing "/" as "Server_URL", and its paired Web
     * API URL plus "/API/" is saved as "NucleusServerUrl". If neither matches, nothing changes and
     * true is still returned.
     */
    public boolean configureServerUrl(LoginResponse loginResponse) {
        boolean falseAfterTry = false;
        try {
            if (loginResponse.getExternalServiceUrl() == null || loginResponse.getServiceUrl() == null || loginResponse.getExternalWebAPIUrl() == null || loginResponse.getNucleusWebAPIUrl() == null) {
                return false;
            } else if (loginResponse.getExternalServiceUrl().equalsIgnoreCase("") || loginResponse.getServiceUrl().equalsIgnoreCase("") || loginResponse.getExternalWebAPIUrl().equalsIgnoreCase("") || loginResponse.getNucleusWebAPIUrl().equalsIgnoreCase("")) {
                return false;

            } else {

                // Only one trailing slash is removed from each URL, so "x//" becomes "x/".
                if (loginResponse.getExternalServiceUrl().endsWith("/")) {
                    loginResponse.setExternalServiceUrl(loginResponse.getExternalServiceUrl().substring(0, loginResponse.getExternalServiceUrl().length() - 1));
                }
                if (loginResponse.getServiceUrl().endsWith("/")) {
                    loginResponse.setServiceUrl(loginResponse.getServiceUrl().substring(0, loginResponse.getServiceUrl().length() - 1));
                }
                if (loginResponse.getNucleusWebAPIUrl().endsWith("/")) {
                    loginResponse.setNucleusWebAPIUrl(loginResponse.getNucleusWebAPIUrl().substring(0, loginResponse.getNucleusWebAPIUrl().length() - 1));
                }
                if (loginResponse.getExternalWebAPIUrl().endsWith("/")) {
                    loginResponse.setExternalWebAPIUrl(loginResponse.getExternalWebAPIUrl().substring(0, loginResponse.getExternalWebAPIUrl().length() - 1));
                }
                SharedPreferences pref = MyApplication.getAppContext().getSharedPreferences(mypreference, Context.MODE_PRIVATE);
                sharedpreferences = pref;
                String ipFromRespose = sharedpreferences.getString("Server_URL", null);
                editor = sharedpreferences.edit();
                // A missing "Server_URL" makes this line throw, and the catch returns false. For
                // example, a saved "base/SVC/" gives "base/SVC", because lastIndexOf finds the
                // final slash; that value then matches a service URL of "base/SVC" or "base/SVC/".
                String result = ipFromRespose.substring(0, ipFromRespose.lastIndexOf("/"));
                if (loginResponse.getExternalServiceUrl().equalsIgnoreCase(result)) {
                    int length = loginResponse.getExternalServiceUrl().length();
                    // After the trim, this test is true only for a URL that ended with two
                    // slashes. Otherwise one "/" is appended, so "base/SVC" is saved as
                    // "base/SVC/".
                    if (loginResponse.getExternalServiceUrl().charAt(length - 1) == '/') {
                        editor.putString("Server_URL", loginResponse.getExternalServiceUrl());
                    } else {
                        editor.putString("Server_URL", loginResponse.getExternalServiceUrl() + "/");
                    }
                    int length2 = loginResponse.getExternalWebAPIUrl().length();
                    if (loginResponse.getExternalWebAPIUrl().charAt(length2 - 1) == '/') {
                        // A Web API URL "api-base" becomes "api-base/API/". The trailing-slash
                        // branch adds "API/" so that no double slash appears.
                        editor.putString("NucleusServerUrl", loginResponse.getExternalWebAPIUrl() + "API/");
                    } else {
                        editor.putString("NucleusServerUrl", loginResponse.getExternalWebAPIUrl() + "/API/");
                    }
                }
                // This test runs after the external one and writes to the same editor, so if both
                // URLs match, the service URL and its Nucleus Web API URL are the values kept.
                if (loginResponse.getServiceUrl().equalsIgnoreCase(result)) {
                    int length = loginResponse.getServiceUrl().length();
                    if (loginResponse.getServiceUrl().charAt(length - 1) == '/') {
                        editor.putString("Server_URL", loginResponse.getServiceUrl());
                    } else {
                        editor.putString("Server_URL", loginResponse.getServiceUrl() + "/");
                    }
                    int length2 = loginResponse.getNucleusWebAPIUrl().length();
                    if (loginResponse.getNucleusWebAPIUrl().charAt(length2 - 1) == '/') {
                        editor.putString("NucleusServerUrl", loginResponse.getNucleusWebAPIUrl() + "API/");
                    } else {
                        editor.putString("NucleusServerUrl", loginResponse.getNucleusWebAPIUrl() + "/API/");
                    }
                }

                editor.apply();
                return true;


            }
        } catch (Exception e) {
            // Any exception inside the try, such as a null "Server_URL", reports false in the same
            // way as a missing URL.
            return falseAfterTry;
        }

    }

    //Convert to local timeZone
    public String convertTolocalTimeZone(String datetime) {
        // Reads a UTC time written with a month abbreviation, "MMM/d/yyyy HH:mm aaa", and writes
        // it in the device zone with a 12-hour clock. Both formats use the default locale, so
        // month names must be in the device language. Text that does not parse gives "".
        SimpleDateFormat format = new SimpleDateFormat("MMM/d/yyyy HH:mm aaa");
        // The input is interpreted as UTC and not in the device zone; the device zone is applied
        // only to the output format below.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        String result = "";
        Date date;
        try {
            date = format.parse(datetime);
            TimeZone tz = TimeZone.getDefault();
            SimpleDateFormat destFormat = new SimpleDateFormat("MMM/d/yyyy hh:mm aaa");
            destFormat.setTimeZone(tz);
            result = destFormat.format(date);
            Log.d("t", result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    //Convert to local timeZone From Second
    public String convertToLocalTimeZoneSecond(String datetime) {
        // Same conversion for a UTC input with a numeric month and seconds, "MM/d/yyyy HH:mm:ss
        // aaa". The output drops the seconds and uses the month abbreviation, and a parse failure
        // gives "".
        SimpleDateFormat format = new SimpleDateFormat("MM/d/yyyy HH:mm:ss aaa");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        String result = "";
        Date date;
        try {
            date = format.parse(datetime);
            TimeZone tz = TimeZone.getDefault();
            SimpleDateFormat destFormat = new SimpleDateFormat("MMM/d/yyyy hh:mm aaa");
            destFormat.setTimeZone(tz);
            result = destFormat.format(date);
            Log.d("t", result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * True when the text ends with a decimal point: "12." gives true, while "12.5" and "12" give
     * false. A null argument throws.
     */
    public boolean checkPointFormat(String value) {
        boolean format = false;
        if (value.endsWith(".")) {
            format = true;
        }
        return format;
    }

    /**
     * Maps an English three-letter month abbreviation to the zero-based index that Calendar.MONTH
     * uses, from "Jan" = 0 to "Dec" = 11. The switch matches exactly and is case-sensitive, so
     * "jan" or a localised name gives -1.
     */
    public int getMonth(String month) {
        switch (month) {
            case "Jan":
                return 0;
            case "Feb":
                return 1;
            case "Mar":
                return 2;
            case "Apr":
                return 3;
            case "May":
                return 4;
            case "Jun":
                return 5;
            case "Jul":
                return 6;
            case "Aug":
                return 7;
            case "Sep":
                return 8;
            case "Oct":
                return 9;
            case "Nov":
                return 10;
            case "Dec":
                return 11;
            default:
                return -1;
        }
    }

    /**
     * Builds the snag status choices with ids 0 to 6, stored in id order so that a list position
     * equals the status id. Entry 0 is the "Select" placeholder. The descriptions come from the
     * string resources of the given context, so they follow the app language.
     */
    public ArrayList<SnagStatusClass> initializeStatus(Context context) {
        ArrayList<SnagStatusClass> list = new ArrayList<>();
        SnagStatusClass snagStatusClass = new SnagStatusClass();
        snagStatusClass.setStatusid(0);
        snagStatusClass.setDescription(context.getString(R.string.Str_Select));
        list.add(snagStatusClass);
        SnagStatusClass snagStatusClass1 = new SnagStatusClass();
        snagStatusClass1.setStatusid(1);
        snagStatusClass1.setDescription(context.getString(R.string.Str_Created));
        list.add(snagStatusClass1);
        SnagStatusClass snagStatusClass2 = new SnagStatusClass();
        snagStatusClass2.setStatusid(2);
        snagStatusClass2.setDescription(context.getString(R.string.Str_Open));
        list.add(snagStatusClass2);
        SnagStatusClass snagStatusClass3 = new SnagStatusClass();
        snagStatusClass3.setStatusid(3);
        snagStatusClass3.setDescription(context.getString(R.string.Str_Work_In_Progress));
        list.add(snagStatusClass3);
        SnagStatusClass snagStatusClass4 = new SnagStatusClass();
        snagStatusClass4.setStatusid(4);
        snagStatusClass4.setDescription(context.getString(R.string.Str_Completed));
        list.add(snagStatusClass4);
        SnagStatusClass snagStatusClass5 = new SnagStatusClass();
        snagStatusClass5.setStatusid(5);
        snagStatusClass5.setDescription(context.getString(R.string.Str_Closed));
        list.add(snagStatusClass5);

        SnagStatusClass snagStatusClass6 = new SnagStatusClass();
        snagStatusClass6.setStatusid(6);
        snagStatusClass6.setDescription(context.getString(R.string.Str_Cancelled));
        list.add(snagStatusClass6);

        return list;
    }

    /**
     * Rectification choices with ids 0 to 3, stored in id order with entry 0 as the "Select"
     * placeholder, so a position can be used directly as the id.
     */
    public ArrayList<SnagStatusClass> initializerectificatinStatus(Context context) {
        ArrayList<SnagStatusClass> list = new ArrayList<>();
        SnagStatusClass snagStatusClass = new SnagStatusClass();
        snagStatusClass.setDescription(context.getString(R.string.Str_Select));
        snagStatusClass.setStatusid(0);
        list.add(snagStatusClass);
        SnagStatusClass snagStatusClass1 = new SnagStatusClass();
        snagStatusClass1.setDescription(context.getString(R.string.Str_Rectification_Not_Required));
        snagStatusClass1.setStatusid(1);
        list.add(snagStatusClass1);
        SnagStatusClass snagStatusClass2 = new SnagStatusClass();
        snagStatusClass2.setDescription(context.getString(R.string.Str_Rectification_Not_Possible));
        snagStatusClass2.setStatusid(2);
        list.add(snagStatusClass2);
        SnagStatusClass snagStatusClass3 = new SnagStatusClass();
        snagStatusClass3.setDescription(context.getString(R.string.Str_Rectified));
        snagStatusClass3.setStatusid(3);
        list.add(snagStatusClass3);
        return list;
    }


    /**
     * Priority options with ids 0 Low, 1 Medium and 2 High, stored in id order. Unlike the status
     * lists, the labels are fixed English strings and not resources.
     */
    public ArrayList<DocTaskStatus> initializePriority() {
        ArrayList<DocTaskStatus> priorityList = new ArrayList<>();
        DocTaskStatus priority = new DocTaskStatus();
        priority.setId(0);
        priority.setValue("Low");
        priorityList.add(priority);
        DocTaskStatus priority1 = new DocTaskStatus();
        priority1.setId(1);
        priority1.setValue("Medium");
        priorityList.add(priority1);
        DocTaskStatus priority2 = new DocTaskStatus();
        priority2.setId(2);
        priority2.setValue("High");
        priorityList.add(priority2);
        return priorityList;
    }

    /**
     * Severity options with the same ids and labels as initializePriority. They are built as
     * separate objects, so changing an entry in one list does not affect the other.
     */
    public ArrayList<DocTaskStatus> initializeSeverity() {
        ArrayList<DocTaskStatus> severityList = new ArrayList<>();
        DocTaskStatus severity = new DocTaskStatus();
        severity.setId(0);
        severity.setValue("Low");
        severityList.add(severity);
        DocTaskStatus severity1 = new DocTaskStatus();
        severity1.setId(1);
        severity1.setValue("Medium");
        severityList.add(severity1);
        DocTaskStatus severity2 = new DocTaskStatus();
        severity2.setId(2);
        severity2.setValue("High");
        severityList.add(severity2);
        return severityList;
    }

    /**
     * Replaces every capital T with a space, which turns "yyyy-MM-ddTHH:mm:ss" into "yyyy-MM-dd
     * HH:mm:ss". Any other capital T in the text is replaced too. replaceAll takes a regular
     * expression, but "T" has no special meaning there.
     */
    public String removeUnwantedLetterDate(String date) {
        String input = date;
        return input.replaceAll("T", " ");
    }

    /**
     * Reformats the "yyyy-MM-dd HH:mm ss" text that DateParseNucleusFormat produces into
     * "yyyy-MM-dd  HH:mm:ss", with two spaces between date and time and a colon before the
     * seconds. DateFormat.parse ignores trailing text, so the trailing space in that output is
     * accepted. Input that does not parse returns null.
     */
    public String convertSnagDocumentAttachFormat(String time) {
        DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm ss", Locale.getDefault());
        DateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss", Locale.getDefault());
        String inputText = time;
        String outputText = null;
        try {

            Date date = inputFormat.parse(inputText);
            outputText = outputFormat.format(date);

        } catch (Exception pe) {
            Log.d("Test", pe.getMessage());
        }
        return outputText;
    }

    //Date format change into 12 hr format
    public String convertTo12HourFormat(String time) {
        // Reads "yyyy-MM-dd HH:mm:ss" and writes "dd/MM/yyyy hh:mm aaa", with the day first and a
        // 12-hour clock. Both use the device zone and default locale, and a failed parse returns
        // null.
        DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        DateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm aaa", Locale.getDefault());
        String inputText = time;
        String outputText = null;
        try {

            Date date = inputFormat.parse(inputText);
            outputText = outputFormat.format(date);

        } catch (Exception pe) {
            Log.d("Test", pe.getMessage());
        }
        return outputText;
    }

    //Date format change into the configured common date format
    public String convertNucleusDateToAtomDateFormat(String time) {
        // Same input as convertTo12HourFormat, but the output pattern is read from the
        // "CommonDateFormat" preference, falling back to "dd/MMM/yyyy hh:mm aaa".
        sharedpreferences = MyApplication.getAppContext().getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        // The SimpleDateFormat is built outside the try, so an invalid stored pattern throws
        // IllegalArgumentException to the caller instead of returning null.
        DateFormat outputFormat = new SimpleDateFormat(sharedpreferences.getString("CommonDateFormat", "dd/MMM/yyyy hh:mm aaa"), Locale.getDefault());
        String inputText = time;
        String outputText = null;
        try {

            Date date = inputFormat.parse(inputText);
            outputText = outputFormat.format(date);

        } catch (Exception pe) {
            Log.d("Test", pe.getMessage());
        }
        return outputText;
    }

    /**
     * Starts a workflow operation for the objects in objectInfoRequest by asking the presenter to
     * pre-validate it. startWorkFlowCommon handles a pre-validated response for a context and this
     * same type code, where 0 means documents and 1 tasks. It and startWorkflowCommonError use and
     * dismiss the progress dialog created here.
     */
    public void startWorkflow(Context context, ObjectInfoRequest objectInfoRequest, int type) {
        pd = new TransparentProgressDialog(context);
        commonServicePresenter = new CommonServicePresenter(this);
        commonServicePresenter.prevalidateWorkflowPre(context, objectInfoRequest, type);
        pd.show();
    }

    /**
     * Pre-validates a reassign of the selected objects. getPreValidateReassignResponse takes the
     * same project id, object type and selection, dismisses this dialog and opens
     * ReassignActivity.
     */
    public void startReassign(Context context, List<SelectedObjects> selectedObjectsList, int objectType, Integer projectId) {
        pd = new TransparentProgressDialog(context);
        commonServicePresenter = new CommonServicePresenter(CommonService.this);
        commonServicePresenter.preValidateReassignPre(context, selectedObjectsList, objectType, projectId);
        pd.show();
    }

    /**
     * Pre-validates a forward of the selected objects. getPreValidateForwardResponse dismisses
     * this dialog and opens ForwardActivity with the same selection.
     */
    public void startWorkflowForward(Context context, List<SelectedObjects> selectedObjectsList, int objectType, int projectId) {
        pd = new TransparentProgressDialog(context);
        commonServicePresenter = new CommonServicePresenter(CommonService.this);
        commonServicePresenter.preValidateForwardPre(context, selectedObjectsList, objectType, projectId);
        pd.show();
    }

    /**
     * Centred long toast with the Str_Show_Toast_Error text, the same message this class shows
     * whenever checkConnection fails.
     */
    public void showErrorToast(Context context) {
        Toast toast = Toast.makeText(context, R.string.Str_Show_Toast_Error, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Joins every error message into one text, each with a leading space, and shows it in a dialog
     * that back and outside touches cannot close. The close listener adds no behaviour.
     */
    public void showNucleusError(List<NucleusErrorDetail> nucleusErrorDetailList, Context context) {
        String error = "";
        for (int i = 0; i < nucleusErrorDetailList.size(); i++) {
            error = error + " " + nucleusErrorDetailList.get(i).getErrorMsg();
        }
        CommonDialog dialog = new CommonDialog(context, error);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.setCommonDilaogListener(new CommonDiloagListener() {
            @Override
            public void commonDialogClosed() {

            }
        });
    }

    /**
     * Same message joining for the defect and NCR screens, using their own dialog class and no
     * close listener. The dialog cannot be cancelled by back or outside touches.
     */
    public void showNucleusErrorDefectAndNcr(List<NucleusErrorDetail> nucleusErrorDetailList, Context context) {
        String error = "";
        for (int i = 0; i < nucleusErrorDetailList.size(); i++) {
            error = error + " " + nucleusErrorDetailList.get(i).getErrorMsg();
        }
        CommonDialogNcr dialog = new CommonDialogNcr(context, error);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

    }

    /**
     * Reads the current state from ConnectivityReceiver. The network operations here check it
     * first and show the error toast instead of sending anything when offline.
     */
    public boolean checkConnection() {
        return ConnectivityReceiver.isConnected();
    }

    /**
     * Routes a finished upload by its type string. Attach types link the file as an associated
     * document. "Document Add" and "Document Details Tab 2" add a document of object type 0.
     * "home" updates the profile picture. The related-item types either open TaskRelatedFile or
     * add a document of object type 1. baseUrl is only passed in and is not read, and a type not
     * listed does nothing.
     */
    public void postAsyncTask(Context context, String baseUrl, String type, String imageName) {
        Log.d("Post Async task", type);

        // Some types are compared with equals and others with equalsIgnoreCase, so "Document
        // Attach" must match exactly while the other three ignore case.
        if (type.equals("Document Attach") || type.equalsIgnoreCase("Task List Comment Attach") || type.equalsIgnoreCase("Related Item Search List Attach") || type.equalsIgnoreCase("Document Attach Search")) {
            addAssociatedDocument(context, imageName, type);
        } else if (type.equals("Document Add") || type.equalsIgnoreCase("Document Details Tab 2")) {

            addDocumentData(context, imageName, 0);


        } else if (type.equals("home")) {
            addProfileData(context, imageName);
        } else if (type.equals("Related Item") || type.equals("Related Item Task List") || type.equals("Related Item Task List Search") || type.equalsIgnoreCase("Related Item File") || type.equals("Related Item File Replace") || type.equalsIgnoreCase("BulkUpdateQuantity")) {
            SharedPreferences pref = context.getSharedPreferences(mypreference, Context.MODE_PRIVATE);
            sharedpreferences = pref;
            // For the "Related Item" types the stored "Related Destination" decides the route.
            // "Document" opens TaskRelatedFile, as the file types always do, and anything else
            // adds the upload as a document of object type 1.
            String Destination = sharedpreferences.getString("Related Destination", "");
            if (Destination.equalsIgnoreCase("Document") || type.equalsIgnoreCase("Related Item File") || type.equalsIgnoreCase("Related Item File Replace") || type.equalsIgnoreCase("BulkUpdateQuantity")) {
                Intent intent = new Intent(context, TaskRelatedFile.class);
                intent.putExtra("ImageName", imageName);
                intent.putExtra("Type", type);
                Activity activity = (Activity) context;
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.enter, R.anim.exit);
                // For BulkUpdateQuantity the calling Activity stays on the back stack; every other
                // type finishes it after opening TaskRelatedFile.
                if (!type.equalsIgnoreCase("BulkUpdateQuantity"))
                    activity.finish();
            } else {
                addDocumentData(context, imageName, 1);
            }
        } else if (type.equals("Task Attach")) {
            addAssociatedDocument(context, imageName, type);
        }


    }

    /**
     * Opens a downloaded file in another app when Mode is "ForeGround", and does nothing for any
     * other mode. The file name must contain a dot: substring runs before the try, so a name
     * without one throws to the caller.
     */
    public void postDownloadAsyncTask(Context context, String file, String Mode) {
        if (Mode.equalsIgnoreCase("ForeGround")) {
            File outputFile = new File(file);
            MimeTypeMap myMime = MimeTypeMap.getSingleton();

            String fileExtension = file.substring(file.lastIndexOf("."));
            String newMimeType = myMime.getMimeTypeFromExtension(fileExtension.substring(1, fileExtension.length()).toLowerCase());

            try {
                if (newMimeType == null) {
                    newMimeType = "*/*";
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Uri outputFileUri = FileProvider.getUriForFile(
                            context,
                            "com.app.wrench.smartprojectipms.provider",
                            outputFile);

                    Intent openFileIntent = new Intent(Intent.ACTION_VIEW);
                    openFileIntent.setDataAndType(outputFileUri, newMimeType);
                    openFileIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Activity activity = (Activity) context;
                    activity.startActivity(openFileIntent);
                } else {
                    Uri outputFileUri = Uri.fromFile(new File(outputFile.getAbsolutePath()));

                    Intent openFileIntent = new Intent(Intent.ACTION_VIEW);
                    openFileIntent.setDataAndType(outputFileUri, newMimeType);
                    openFileIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Activity activity = (Activity) context;
                    activity.startActivity(openFileIntent);
                }

            } catch (Exception e) {
                // Any failure to start a viewer, such as no installed app for the type, is logged
                // and ends in a toast that the file was downloaded but has no app to open it.
                Log.d("val", e.toString());
                showToast(context.getString(R.string.Str_File_Downloaded_SuccessFully_No_Application_For_Opening_the_Downloaded_File), context);
            }
        }

    }

    /**
     * Sends an uploaded profile picture to the server. The picture URL is the stored
     * "tempUrl_Formated" prefix followed by imageName, sent together with the stored
     * "userId_updateuser" and "imgLoadValue". updateUserApiResponse and
     * updateUserProfileApiResponse are the callbacks for the user update.
     */
    private void addProfileData(Context context, String imageName) {
        commonServicePresenter = new CommonServicePresenter(CommonService.this);

        SharedPreferences pref = context.getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        sharedpreferences = pref;
        String url = sharedpreferences.getString("Server_URL", null);
        // Cuts Server_URL just before "/SVC". For example, "base/SVC/" has "SVC" at index 5, so
        // substring(0, 4) gives "base". A URL without "SVC" gives index -1 and substring throws.
        // The result is only used in the log below.
        String urlNew = url.substring(0, url.indexOf("SVC") - 1);
        String urlDisplay = urlNew + "/TEMP/" + imageName;
        MimeTypeMap.getFileExtensionFromUrl(imageName);
        int userId = sharedpreferences.getInt("userId_updateuser", -1);

        String tempUrl_Formated = sharedpreferences.getString("tempUrl_Formated", null);
        Log.d("xxx 1", urlDisplay + "\n" + tempUrl_Formated);
        int imgLoadValue = sharedpreferences.getInt("imgLoadValue", -1);
        commonServicePresenter.updateUserProfilePresenter(userId, tempUrl_Formated + imageName, imageName, imgLoadValue);

    }

    /**
     * Message dialog that cannot be cancelled by back or outside touches. The OK listener is empty
     * because AlertDialog buttons dismiss the dialog by default.
     */
    public void showAlert(String message, Context context) {
        final AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setCancelable(false);
        alert.setTitle(R.string.Str_Message);
        alert.setMessage(message);
        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        AlertDialog dialog = alert.create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE);

    }

    // The extension with its leading dot, e.g. "report.PDF" gives ".PDF"; a path with no '.'
    // gives "".
    private String extensionOf(String filepath) {
        return filepath.lastIndexOf(".") >= 0 ? filepath.substring(filepath.lastIndexOf(".")) : "";
    }

    /**
     * Index of the zone sign in a "/Date(ms±hhmm)/" value: the first '+' if any, otherwise the
     * last '-'. Taking the last '-' means a leading minus on a negative millisecond count is not
     * mistaken for the offset when a '-' offset follows it. Returns -1 when neither sign is
     * present.
     */
    private int offsetSignIndex(String str) {
        int plus = str.indexOf('+');
        return plus >= 0 ? plus : str.lastIndexOf('-');
    }

    //Date Parsing
    public String EpochDateParsor(String str) {
        String d = "";
        try {
            // substring(6) skips the six characters "/Date(". The digits up to the offset sign are
            // epoch milliseconds, and the offset is ignored in favour of the device zone. Any
            // failure, including a value with no offset sign, returns "".
            long myTime = Long.parseLong(str.substring(6, offsetSignIndex(str)));
            // Formatted with seconds and a 12-hour clock, in the default locale and the device
            // zone, since no zone is set on this format.
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MMM/yyyy hh:mm:ss aaa");
            Date date = new Date(myTime);
            String dateFormatted = sdf.format(date);
            d = dateFormatted;
        } catch (Exception e) {

        }

        return d;
    }

    //Date Parssing
    public void EpochDateConverter(String myDate) {
        // Logs the device zone's raw UTC offset, converted to whole hours with the fraction
        // truncated: 19800000 ms gives 5. getRawOffset ignores daylight saving, myDate is not
        // read, and nothing is returned.
        TimeZone tz = TimeZone.getDefault();
        int mGMTOffset = tz.getRawOffset();
        String str = "GMT offset is %s hours";
        str += TimeUnit.HOURS.convert(mGMTOffset, TimeUnit.MILLISECONDS);
        Log.d("str=", str);
        Log.d("str=", str);

    }

    /**
     * Same parsing as EpochDateParsor, but the output has no seconds. Any failure, including a
     * value with no offset sign, returns "".
     */
    public String EpochDateParsorFollowUp(String str) {
        String d = "";
        try {
            long myTime = Long.parseLong(str.substring(6, offsetSignIndex(str)));
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MMM/yyyy hh:mm aaa");
            Date date = new Date(myTime);
            String dateFormatted = sdf.format(date);
            d = dateFormatted;
        } catch (Exception e) {

        }

        return d;
    }

    public String DateParsor(String str) {
        // Everything before the offset sign with non-digits removed is epoch milliseconds:
        // "/Date(1600000000000+0530)/" gives 1600000000000. The offset is ignored and the device
        // zone is used. There is no try, so a value without an offset sign throws to the caller.
        String s = str.substring(0, offsetSignIndex(str)).replaceAll("\\D", "");
        // Long.parseLong accepts the digit string built above; a digit count beyond the long range
        // throws NumberFormatException to the caller.
        long myTime = Long.parseLong(s);

        Date date = new Date(myTime);
        String dateFormatted = new SimpleDateFormat("dd/MMM/yyyy hh:mm aaa")
                .format(date);

        return dateFormatted;
    }


    /**
     * Same digit extraction as DateParsor, formatted with the "CommonDateFormat" preference
     * pattern or "dd/MMM/yyyy hh:mm aaa". There is no try, so a value without a sign, or an
     * invalid stored pattern, throws to the caller.
     */
    public String DateParsorAtomFormat(String str) {
        sharedpreferences = MyApplication.getAppContext().getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        String s = str.substring(0, offsetSignIndex(str)).replaceAll("\\D", "");
        long myTime = Long.parseLong(s);

        Date date = new Date(myTime);
        String dateFormatted = new SimpleDateFormat(sharedpreferences.getString("CommonDateFormat", "dd/MMM/yyyy hh:mm aaa"))
                .format(date);

        return dateFormatted;
    }

    /**
     * Date only, with the day first: "/Date(1600000000000+0530)/" gives 1600000000000 ms,
     * formatted as "dd/MM/yyyy" in the device zone. The zone offset in the text is not applied.
     */
    public String DateParsorValue(String str) {
        String s = str.substring(0, offsetSignIndex(str)).replaceAll("\\D", "");
        long myTime = Long.parseLong(s);

        Date date = new Date(myTime);
        String dateFormatted = new SimpleDateFormat("dd/MM/yyyy")
                .format(date);

        return dateFormatted;
    }

    /**
     * Numeric day-first date with a 12-hour time, "dd/MM/yyyy hh:mm aaa", in the device zone.
     * There is no try, so a malformed value throws.
     */
    public String DateParsorValueTime(String str) {
        String s = str.substring(0, offsetSignIndex(str)).replaceAll("\\D", "");
        long myTime = Long.parseLong(s);

        Date date = new Date(myTime);
        String dateFormatted = new SimpleDateFormat("dd/MM/yyyy hh:mm aaa")
                .format(date);

        return dateFormatted;
    }

    /**
     * Dashed "dd-MMM-yyyy hh:mm a " pattern with a month abbreviation. The pattern's trailing
     * space also appears in the result.
     */
    public String DateParsorFullFormat(String str) {
        String s = str.substring(0, offsetSignIndex(str)).replaceAll("\\D", "");
        long myTime = Long.parseLong(s);

        Date date = new Date(myTime);
        String dateFormatted = new SimpleDateFormat("dd-MMM-yyyy hh:mm a ")
                .format(date);

        return dateFormatted;
    }

    /**
     * Produces "yyyy-MM-dd HH:mm ss ", with a space instead of a colon before the seconds and a
     * trailing space. convertSnagDocumentAttachFormat reads exactly this form.
     */
    public String DateParseNucleusFormat(String str) {
        String s = str.substring(0, offsetSignIndex(str)).replaceAll("\\D", "");
        long myTime = Long.parseLong(s);

        Date date = new Date(myTime);
        String dateFormatted = new SimpleDateFormat("yyyy-MM-dd HH:mm ss ")
                .format(date);

        return dateFormatted;
    }

    /*
     * Converting Local Time to UTC time and UNIX Timestamp Format
     * To send in the desired format necessary by Nucleus-Essentials
     * For WebAPI
     * Put just before the point when we are actually sending it to the server
     *
     * */
    public String DateEncode(String dateTimeStart) {
        // Encodes a local "dd-MMM-yyyy hh:mm:ss a" text, such as DateEncodeConversion returns, as
        // "/Date(ms±hhmm)/". For example, at UTC+5:30 the offset is -330, so hours is -5, mins is
        // -30, the digits are "0530" and the result is "/Date(<seconds>000+0530)/". A zone behind
        // UTC gets '-' and UTC itself gets "+0000". Any parse failure returns null.
        String t = "";
        try {
            SimpleDateFormat simpleDateFormat =
                    new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a");
            // Date.getTimezoneOffset is UTC minus local time in minutes, so zones ahead of UTC
            // give negative values. It is taken at the parsed instant, so daylight saving in
            // effect then is included.
            int offsetFromUtc = simpleDateFormat.parse(dateTimeStart).getTimezoneOffset();// offset in minutes from GMT
            int hours = offsetFromUtc / 60;
            int mins = offsetFromUtc % 60;
            // Both parts use absolute values padded to two digits, so the sign is added separately
            // by the branches below. An offset of -330 becomes "05" + "30" = "0530".
            String timezonOffset = String.format("%02d", Math.abs(offsetFromUtc / 60)) + String.format("%02d", Math.abs(offsetFromUtc % 60));
            // The parse is repeated to get the epoch, divided to whole seconds, and "000" is
            // appended, which gives milliseconds with any sub-second part dropped.
            long dateTime1 = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a").
                    parse(dateTimeStart).getTime() / 1000;
            // Negative hours or minutes means local time is ahead of UTC, which is written with
            // '+'.
            if (hours < 0 || mins < 0) {
                t = "/Date(" + dateTime1 + "000+" + timezonOffset + ")/";
            } else if (hours > 0 || mins > 0) {
                t = "/Date(" + dateTime1 + "000-" + timezonOffset + ")/";
            } else {
                t = "/Date(" + dateTime1 + "000+0000)/";
            }
        } catch (Exception e) {
            Log.d("e", e.toString());
            t = null;
        }
        return t;
    }


    /*
     * Converting Local Time to UTC time and UNIX Timestamp Format
     * To send in the desired format necessary by Nucleus-Essentials
     * For WebAPI which we want to send customly
     * Put just before the point when we are actually sending it to the server
     *
     * */
    public String DateEncodeWithFormat(String dateTimeStart, String dateFormat) {
        // DateEncode with a pattern supplied by the caller. An invalid pattern throws inside the
        // try and also returns null, the same as unparseable text.
        String t = "";
        try {
            SimpleDateFormat simpleDateFormat =
                    new SimpleDateFormat(dateFormat);
            int offsetFromUtc = simpleDateFormat.parse(dateTimeStart).getTimezoneOffset();// offset in minutes from GMT
            int hours = offsetFromUtc / 60;
            int mins = offsetFromUtc % 60;
            String timezonOffset = String.format("%02d", Math.abs(offsetFromUtc / 60)) + String.format("%02d", Math.abs(offsetFromUtc % 60));
            long dateTime1 = new SimpleDateFormat(dateFormat).
                    parse(dateTimeStart).getTime() / 1000;
            if (hours < 0 || mins < 0) {
                t = "/Date(" + dateTime1 + "000+" + timezonOffset + ")/";
            } else if (hours > 0 || mins > 0) {
                t = "/Date(" + dateTime1 + "000-" + timezonOffset + ")/";
            } else {
                t = "/Date(" + dateTime1 + "000+0000)/";
            }
        } catch (Exception e) {
            Log.d("e", e.toString());
            t = null;
        }
        return t;
    }


    /**
     * Current device time in exactly the pattern DateEncode parses, in the default locale, so
     * DateEncode(DateEncodeConversion()) encodes the present moment.
     */
    public String DateEncodeConversion() {
        Calendar calendarStart = Calendar.getInstance();
        SimpleDateFormat simpleDateFormatStart =
                new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a", Locale.getDefault());
        String dateTimeStart = simpleDateFormatStart.format(calendarStart.getTime());

        return dateTimeStart;
    }

    /**
     * Asks for WRITE_EXTERNAL_STORAGE through Dexter and, once it is granted, starts the download
     * of the selected items through downloadDocument(List, Context). A permanent denial opens a
     * dialog that leads to the app's settings page; an ordinary denial does nothing. The context
     * must be an Activity.
     */
    public void permissionDownloadOnly(final Context context, final List<SmartFolderDocDetails> selectedObesList) {

        Activity activity = (Activity) context;
        Dexter.withActivity(activity)
                .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        // permission is granted, start the download
                        downloadDocument(selectedObesList, context);


                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        // check for permanent denial of permission
                        if (response.isPermanentlyDenied()) {
                            showSettingsDialog(activity);
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // Continues the system permission request without first showing a custom
                        // explanation.
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    /**
     * Two-button dialog. "Go to settings" opens this app's details page, and Cancel only closes
     * the dialog.
     */
    public void showSettingsDialog(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.Str_Need_Permissions);
        builder.setMessage(R.string.Str_Permission_Grant);
        builder.setPositiveButton(R.string.Str_Goto_Settings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                openSettings(activity);
            }
        });
        builder.setNegativeButton(R.string.Str_Cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();

    }

    /**
     * Opens this app's page in system settings through startActivityForResult. The caller's
     * onActivityResult receives request code 101 when the user returns.
     */
    private void openSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivityForResult(intent, 101);
    }

    /*
     * start uploading the attachment
     *
     * */
    public void uploadDocument(Context context, String filepath, String from) {
        // First step of an upload when online: the restricted file types are requested.
        // getUploadFileTypeResponse then checks the extension and
        // getApplicationConfigurationResponse the size before UploadFileToVault runs. When offline
        // only the toast is shown, and no progress dialog is created.
        if (!checkConnection()) {
            showToast(context.getString(R.string.Str_Show_Toast_Error), context);
        } else {
            commonServicePresenter = new CommonServicePresenter(CommonService.this);
            commonServicePresenter.getUploadFileTypes(context, filepath, from);
            pd = new TransparentProgressDialog(context);
            pd.show();
        }

    }

    /**
     * Module-aware version of uploadDocument. moduleId, requiredParameter and orderId go to the
     * module restriction request, and getModuleRestrictedFileTypeResponse tells a global
     * restriction from a module one before the same size check.
     */
    public void uploadDocumentNewApi(Context context, String filepath, String from, int moduleId, int requiredParameter, int orderId) {
        if (!checkConnection()) {
            showToast(context.getString(R.string.Str_Show_Toast_Error), context);
        } else {
            commonServicePresenter = new CommonServicePresenter(CommonService.this);
            commonServicePresenter.getModuleRestrictedFileTypePre(context, filepath, from, moduleId, requiredParameter, orderId);
            pd = new TransparentProgressDialog(context);
            pd.show();
        }

    }

    /**
     * Links an uploaded file to the current object. The display URL is Server_URL cut before
     * "/SVC", followed by "/TEMP/" and the file name. A Server_URL without "SVC" throws.
     * addAssociatedDocumentResponse handles the result for the same from value.
     */
    public void addAssociatedTask(Context context, String imageName, String from) {
        commonServicePresenter = new CommonServicePresenter(CommonService.this);
        SharedPreferences pref = context.getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        sharedpreferences = pref;
        String url = sharedpreferences.getString("Server_URL", null);
        String urlNew = url.substring(0, url.indexOf("SVC") - 1);
        String urlDisplay = urlNew + "/TEMP/" + imageName;
        // getFileExtensionFromUrl returns the extension without its dot, for example "pdf". It
        // returns "" for names it rejects, such as names containing spaces.
        String fileExtension = MimeTypeMap.getFileExtensionFromUrl(imageName);
        commonServicePresenter.addAssocatedDocumentPre(imageName, urlDisplay, fileExtension, context, from);
    }

    /**
     * Identical steps to addAssociatedTask. postAsyncTask uses it for the attach types and for
     * "Task Attach".
     */
    public void addAssociatedDocument(Context context, String imageName, String from) {
        commonServicePresenter = new CommonServicePresenter(CommonService.this);
        SharedPreferences pref = context.getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        sharedpreferences = pref;
        String url = sharedpreferences.getString("Server_URL", null);
        String urlNew = url.substring(0, url.indexOf("SVC") - 1);
        String urlDisplay = urlNew + "/TEMP/" + imageName;
        String fileExtension = MimeTypeMap.getFileExtensionFromUrl(imageName);
        commonServicePresenter.addAssocatedDocumentPre(imageName, urlDisplay, fileExtension, context, from);
    }


    /**
     * Downloads a file that the server placed under TEMP: the URL is the server root, "/TEMP/" and
     * the given relative path. When the "sw2" preference is on, the system DownloadManager saves
     * the file into the app's external "SmartProject/download" folder and shows a completion
     * notification. Otherwise, when online, DownloadFileFromVault fetches it in the foreground.
     * The path must contain a dot and Server_URL must contain "SVC", because these substrings run
     * before any try.
     */
    public void allDownloadDocumentDownloadDocument(String URL, Context context) {
        String newName = URL;

        sharedpreferences = context.getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        String url = sharedpreferences.getString("Server_URL", "");
        int lastIndexPostion = URL.lastIndexOf(".");
        String fileExt = URL.substring(URL.lastIndexOf("."));
        String file_NameWithoutExt = URL.substring(0, lastIndexPostion);
        MimeTypeMap MM = MimeTypeMap.getSingleton();
        String urlNew = url.substring(0, url.indexOf("SVC") - 1);
        String downloadUrl = urlNew + "/TEMP/" + URL;
        // The "sw2" flag alone picks between the system DownloadManager and DownloadFileFromVault.
        if (Boolean.valueOf(sharedpreferences.getBoolean("sw2", false))) {
            try {
                MimeTypeMap myMime = MimeTypeMap.getSingleton();

                String fileExtension = URL.substring(URL.lastIndexOf("."));
                String newMimeType = myMime.getMimeTypeFromExtension(fileExtension.substring(1, fileExtension.length()).toLowerCase());

                if (newMimeType == null) {
                    newMimeType = "*/*";
                }

                if (URL.contains("/")) {
                    newName = URL.substring(URL.lastIndexOf("/") + 1, URL.length());
                }

                File direct;
                String root;
                // Both branches choose the same folder, so the storage state does not change the
                // location.
                if (Environment.getExternalStorageState().contains(Environment.MEDIA_MOUNTED)) {
                    root = context.getExternalFilesDir("SmartProject") + File.separator + "download";
                    direct = new File(
                            root);
                } else {
                    root = context.getExternalFilesDir("SmartProject") + File.separator + "download";
                    direct = new File(
                            root);
                }

                // Avoids overwriting an existing file. For example, when "a.pdf" and "a(1).pdf"
                // are present, the loop tries "a(1).pdf" and then settles on "a(2).pdf". A name
                // without a dot makes substring throw, and the catch below logs it.
                if (direct.exists() || direct.mkdirs()) {
                    File file = new File(direct + File.separator + newName);
                    //If new name is already existed
                    String uniqueName = newName;
                    int i = 1;
                    while (file.exists()) {
                        uniqueName = newName.substring(0, newName.lastIndexOf(".")) + "(" + i + ")" + "." + newName.substring(newName.lastIndexOf(".") + 1, newName.length());
                        file = new File(direct + File.separator + uniqueName);

                        i += 1;
                    }
                    newName = uniqueName;
                }

                URL filesmFileURL;
                // The multi-argument URI constructor percent-encodes characters that are illegal
                // in a path, such as spaces, so a name with spaces still gives a valid download
                // URL.
                filesmFileURL = new URL(downloadUrl);
                // Create the URI using the arguments
                URI myURI = new URI(filesmFileURL.getProtocol(), filesmFileURL.getUserInfo(), filesmFileURL.getHost(), filesmFileURL.getPort(), filesmFileURL.getPath(), filesmFileURL.getQuery(), filesmFileURL.getRef());
                // Convert the URI to a URL
                URL filesURL = myURI.toURL();

                DownloadManager downloadManager1;
                downloadManager1 = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(filesURL.toString()));
                request.setTitle(newName);
                // Lets the media scanner index the finished file, so gallery and file apps can
                // list it.
                request.allowScanningByMediaScanner();

                request.setMimeType(newMimeType);
                // The notification stays visible after completion, so the user can open the file
                // from it.
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                request.setAllowedOverRoaming(true);
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                request.setDestinationInExternalFilesDir(context, "SmartProject", "download" + File.separator + Uri.encode(newName));
                downloadManager1.enqueue(request);

            } catch (Exception e) {
                Log.d("Error", e.toString());
            }
        } else {
            int sizeOfURL = URL.length();
            if (!checkConnection()) {
                showToast(context.getString(R.string.Str_Show_Toast_Error), context);
            } else {
                // "ForeGround" is the only mode that postDownloadAsyncTask acts on. Offline, the
                // toast replaces the download.
                new DownloadFileFromVault(downloadUrl, context, URL, "ForeGround").execute();
            }
        }
    }

    @Override
    public void addAssociatedDocumentError(String error) {
    }

    /**
     * A null error list means success: a toast is shown, then the matching screen is reopened and
     * the caller finished. "Document Attach" outside DocumentList and Search reopens
     * DocumentDetails from the "Document_Details_*" keys. "Task Attach" or "Related Item" outside
     * TaskDetailActivity reopens the task screen from the task keys. A non-empty error list is
     * shown as HTML, and an empty one shows nothing.
     */
    @Override
    public void addAssociatedDocumentResponse(AddAssoDocumentResponse addAssoDocumentResponse, Context context, String from) {
        // The field is loaded here if still null, because this callback can run on an instance
        // where no other method has set it yet.
        if (sharedpreferences == null) {
            SharedPreferences pref = context.getSharedPreferences(mypreference, Context.MODE_PRIVATE);
            sharedpreferences = pref;
        }

        if (addAssoDocumentResponse.getErrorMsg() == null) {
            showToast(context.getString(R.string.Str_Comment_Attached_Successfully), context);
            if (from.equalsIgnoreCase("Document Attach") && !(context instanceof DocumentList) && !(context instanceof Search)) {

                Activity activity = (Activity) context;
                Intent intent = new Intent(activity, DocumentDetails.class);
                intent.putExtra("DocumentID", sharedpreferences.getInt("Document_Details_Doc_ID", -1));
                intent.putExtra("RevisionNo", sharedpreferences.getInt("Document_Details_Internal_Revision_Number", -1));
                intent.putExtra("GenoKey", sharedpreferences.getInt("Document_Details_Geno_key", -1));
                intent.putExtra("VersionNo", sharedpreferences.getInt("Document_Details_VersionNo", -1));
                intent.putExtra("DocumentNo", sharedpreferences.getString("Document_Details_Document_NO", ""));
                intent.putExtra("RoutingId", sharedpreferences.getInt("Document_Details_RoutingId", -1));
                intent.putExtra("RoutingSubId", sharedpreferences.getInt("Document_Details_RoutingSubId", -1));
                intent.putExtra("RunId", sharedpreferences.getInt("Document_Details_RunId", -1));
                intent.putExtra("DocumentDescription", sharedpreferences.getString("Document_Details_Document_Description", ""));
                intent.putExtra("From", "Attach");
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.enter, R.anim.exit);
                activity.finish();
            } else if ((from.equalsIgnoreCase("Task Attach") || from.equalsIgnoreCase("Related Item")) && !(context instanceof TaskDetailActivity)) {
                Activity activity = (Activity) context;
                Intent intent = new Intent(activity, TaskDetailActivity.class);
                intent.putExtra("Folder_Name", sharedpreferences.getString("task_folder_name", null));
                intent.putExtra("Folder_Number", sharedpreferences.getInt("task_folder_number", -1));
                intent.putExtra("Task_Id", sharedpreferences.getInt("task_task_id", -1));
                intent.putExtra("From", "task_attach");
                intent.putExtra("Task_Name", sharedpreferences.getString("NewTaskName_Task_Detail", ""));
                intent.putExtra("Task_Routing_Id", sharedpreferences.getInt("NewTask_Routing_Id", -1));
                intent.putExtra("Task_Routing_SubId", sharedpreferences.getInt("NewTask_Routing_Sub_Id", -1));
                intent.putExtra("Task_Rund_Id", sharedpreferences.getInt("NewTask_Run_Id", -1));
                activity.startActivity(intent);
                activity.finish();
            }
        } else {
            String message = "";
            if (addAssoDocumentResponse.getErrorMsg().size() > 0) {
                for (int i = 0; i < addAssoDocumentResponse.getErrorMsg().size(); i++) {
                    message += addAssoDocumentResponse.getErrorMsg().get(i);
                }
                CustomHtmlDialog dialog = new CustomHtmlDialog(context, message);
                dialog.show();
                dialog.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
                    @Override
                    public void customHtmlDiloagClosed() {

                    }
                });
            }
        }
    }


    //XXXXXXXXXXXXXXXXXX Add Document Here XXXXXXXXXXXXXXXXXXX
    @Override
    public void addSmartFolderRulecriteriaResponse(GetSmartFolderRuleCriteriaMappingValuesResponse getSmartFolderRuleCriteriaMappingValuesResponse, Context context, String Path, int ObjectType, String from) {
        // Finds the genealogy key of a new document and then requests its properties. Outside
        // "Document Details Tab 2" the key is the internal value of the rule criterion named
        // GEN_STR_DISP_STYLE_CODE; null criteria, or no criterion with that name, show a not-found
        // dialog and end the flow. Inside that screen the stored "iGenoKey" is used. The last
        // argument, -2, takes the order id place, where searchObjectViewResponse passes its found
        // order id.
        int genoKey = -1;

        CommonServicePresenter commonServicePresenter = new CommonServicePresenter(CommonService.this);
        if (getSmartFolderRuleCriteriaMappingValuesResponse.getSmartFolderRuleCriteria() == null) {
            if (!from.equalsIgnoreCase("Document Details Tab 2")) {
                new CommonDialog(context, context.getResources().getString(R.string.Str_Genealogy_not_found)).show();
                pd.dismiss();
            } else {
                // This branch reads sharedpreferences without a null check, so an earlier call on
                // this instance must have loaded it, as addDocumentData does for DocumentDetails.
                genoKey = sharedpreferences.getInt("iGenoKey", -1);
                commonServicePresenter.addDocumentPropertiesPre(context, getSmartFolderRuleCriteriaMappingValuesResponse, Path, genoKey, ObjectType, -2);
            }
        } else {

            if (!from.equalsIgnoreCase("Document Details Tab 2")) {
                int i = 0;
                // Linear search by criterion name. i ends equal to the list size when no criterion
                // matches.
                while ((i < getSmartFolderRuleCriteriaMappingValuesResponse.getSmartFolderRuleCriteria().size()) && (!getSmartFolderRuleCriteriaMappingValuesResponse.getSmartFolderRuleCriteria().get(i).getCriteriaFieldName().equals("GEN_STR_DISP_STYLE_CODE"))) {

                    i++;
                }
                if (i == getSmartFolderRuleCriteriaMappingValuesResponse.getSmartFolderRuleCriteria().size()) {
                    new CommonDialog(context, context.getResources().getString(R.string.Str_Genealogy_not_found)).show();
                    pd.dismiss();
                } else {
                    // The internal value must be an integer string; anything else makes parseInt
                    // throw.
                    genoKey = Integer.parseInt(getSmartFolderRuleCriteriaMappingValuesResponse.getSmartFolderRuleCriteria().get(i).getCriteriaInternalValue());
                    commonServicePresenter.addDocumentPropertiesPre(context, getSmartFolderRuleCriteriaMappingValuesResponse, Path, genoKey, ObjectType, -2);

                }
            } else {
                genoKey = sharedpreferences.getInt("iGenoKey", -1);
                commonServicePresenter.addDocumentPropertiesPre(context, getSmartFolderRuleCriteriaMappingValuesResponse, Path, genoKey, ObjectType, -2);
            }
        }
    }

    @Override
    public void addSmartFodlerRuleCriteriaError(String error) {
        // Error callbacks of the add-document chain only close the progress dialog, and the error
        // text is not shown.
        pd.dismiss();

    }

    @Override
    public void addDocumentPropertiesError(String error) {
        pd.dismiss();
    }

    @Override
    public void addDocumentPropertiesResponse(Context context, GetSmartFolderRuleCriteriaMappingValuesResponse getSmartFolderRuleCriteriaMappingValuesResponse, String Path, int genoKey, int ObjectType, GetDocumentPropertiesResponse addDocumentPropertiesResponse) {
        // Any token that came back is stored first. On success the chain continues with the
        // genealogy properties request, passing along the criteria, path, key and properties. On
        // error the dialog is dismissed and the messages are shown.
        TokenSaver(addDocumentPropertiesResponse.getToken(), context);
        if (addDocumentPropertiesResponse.getErrorMsg() == null) {
            CommonServicePresenter commonServicePresenter = new CommonServicePresenter(CommonService.this);
            commonServicePresenter.addSmartFolderDocGeneGenealogyPropertiesPre(context, getSmartFolderRuleCriteriaMappingValuesResponse, Path, genoKey, ObjectType, addDocumentPropertiesResponse);
        } else {
            pd.dismiss();
            showErrorMsg(addDocumentPropertiesResponse.getErrorMsg(), context);
        }
    }


    @Override
    public void addSmartFolderDocGeneGenealogyProperties(DocGenealogyPropertiesResponse docGenealogyPropertiesResponse, Context context, GetSmartFolderRuleCriteriaMappingValuesResponse getSmartFolderRuleCriteriaMappingValuesResponse, String Path, int genoKey, int ObjectType, GetDocumentPropertiesResponse addDocumentPropertiesResponse) {
        // Continues only when the genealogy is neither a correspondence genealogy nor a
        // correspondence source; otherwise a dialog says correspondence cannot be added here. On
        // the continuing path the origin, workflow team and start-workflow flags are stored, and
        // DocumentAdd is opened with the key, path, object type, order id, criteria and
        // properties.
        if (docGenealogyPropertiesResponse.getIsCorrespondenceGenealogy() != 1 && docGenealogyPropertiesResponse.getCorrespondenceSource() != 1) {
            SharedPreferences pref = context.getSharedPreferences(mypreference, Context.MODE_PRIVATE);
            sharedpreferences = pref;
            editor = sharedpreferences.edit();
            editor.putInt("Add Document Origin", docGenealogyPropertiesResponse.getOriginType());
            editor.putInt("Add Document Workflow Team Id", docGenealogyPropertiesResponse.getWorkflowTeamId());
            editor.putInt("Add Document CanAdOwnerAsFirstStageResource", docGenealogyPropertiesResponse.getCanAdOwnerAsFirstStageResource());
            editor.putInt("Add Document Can Start Workflow", docGenealogyPropertiesResponse.getCanStartWorkflow());
            editor.apply();
            Activity activity = (Activity) context;
            List<SmartFolderRuleCriterion> smartFolderrulecriteria = new ArrayList<>();
            if (getSmartFolderRuleCriteriaMappingValuesResponse != null) {
                if (getSmartFolderRuleCriteriaMappingValuesResponse.getSmartFolderRuleCriteria() != null) {
                    for (int i = 0; i < getSmartFolderRuleCriteriaMappingValuesResponse.getSmartFolderRuleCriteria().size(); i++) {
                        smartFolderrulecriteria.add(getSmartFolderRuleCriteriaMappingValuesResponse.getSmartFolderRuleCriteria().get(i));
                    }
                }
            }
            List<Object> docPropertieslist = new ArrayList<>();

            // The properties are copied into an ArrayList, so the Bundle receives a Serializable
            // list. The response's property list must not be null.
            docPropertieslist.addAll(addDocumentPropertiesResponse.getDocumentProperties());
            Intent intent = new Intent(context, DocumentAdd.class);
            intent.putExtra("GenoKey", genoKey);
            intent.putExtra("Image_url", Path);
            intent.putExtra("ObjectType", ObjectType);

            // In TaskDetailActivity the order id is the stored "TaskResourceTabProject" value;
            // elsewhere it is the project id from the properties response.
            if (context instanceof TaskDetailActivity) {
                intent.putExtra("OrderId", sharedpreferences.getInt("TaskResourceTabProject", -1));
            } else {
                intent.putExtra("OrderId", addDocumentPropertiesResponse.getProjectId());
            }

            Bundle bundle = new Bundle();
            bundle.putSerializable("RuleCriteriaList", (Serializable) smartFolderrulecriteria);
            bundle.putSerializable("DocumentProperties", (Serializable) docPropertieslist);

            String from = "";
            // These are separate ifs and not else-if, so for a context that matches several
            // classes the last matching check sets "from".
            if (context instanceof TaskList) {
                from = "TaskList";
            }
            if (context instanceof TaskDetailActivity) {
                from = "TaskDetails";
                intent.putExtra("Task_Name", sharedpreferences.getString("NewTaskName_Task_Detail", ""));
                intent.putExtra("Task_Routing_Id", sharedpreferences.getInt("NewTask_Routing_Id", -1));
                intent.putExtra("Task_Routing_SubId", sharedpreferences.getInt("NewTask_Routing_Sub_Id", -1));
                intent.putExtra("Task_Rund_Id", sharedpreferences.getInt("NewTask_Run_Id", -1));

            }
            if (context instanceof DocumentList) {
                from = "DocumentList";
            }
            if (context instanceof Search) {
                from = "Search";
            }
            // DocumentDetails is not finished below and stays under DocumentAdd, so its progress
            // dialog is dismissed here.
            if (context instanceof DocumentDetails) {
                if (pd != null) {
                    pd.dismiss();
                }
                from = "Document Details Tab 2";
            }

            intent.putExtra("from", from);
            intent.putExtras(bundle);

            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.enter, R.anim.exit);
            // Every other caller is finished, so back from DocumentAdd does not return to it.
            if (!(context instanceof DocumentDetails)) {
                activity.finish();
            }

        } else {
            new CommonDialog(context, context.getResources().getString(R.string.Str_Correspondaence_Not_Add)).show();
            pd.dismiss();
        }


    }

    @Override
    public void addSmartFolderDocGeneGenealogyPropertiesError(String error) {
        pd.dismiss();
    }
    //XXXXXXXXXXXXXXXXXX Add Document Here XXXXXXXXXXXXXXXXXXX


    public void startDocumentAddOperationUsingGenealogyWithoutPhysicalFile(Context context, int genoKey, int objectType) {
        // Starts document add for a known genealogy key without a file. The rule-criteria lookup
        // is skipped, the path is "" and the criteria response is null.
        // addSmartFolderDocGeneGenealogyProperties allows that null and passes an empty criteria
        // list.
        CommonServicePresenter commonServicePresenter = new CommonServicePresenter(CommonService.this);
        commonServicePresenter.addDocumentPropertiesPre(context, null, "", genoKey, objectType, -2);

        pd = new TransparentProgressDialog(context);
        pd.show();
    }


    /*
     *
     * START WORKFLOW RELATED FUNCTIONALITIES
     *
     * */

    @Override
    public void preValidateDocumentDownload(PrevalidateDownloadDocumentResponse prevalidateDownloadDocumentResponse, List<DocumentOperationParameters> documentOperationParametersList, Context context) {
        // Any entry in the returned document list stops the download with the "file does not
        // exist" dialog. An empty list lets the download request run for every parameter.
        if (prevalidateDownloadDocumentResponse.getDocumentList().size() != 0) {
            new CommonDialog(context, context.getResources().getString(R.string.Str_File_does_not_exist)).show();
        } else {
            commonServicePresenter = new CommonServicePresenter(CommonService.this);
            commonServicePresenter.downloadDocumentPre(documentOperationParametersList, context);
        }
    }

    @Override
    public void preValidateDocumentDownloadError(String error) {
    }

    /**
     * Collects per-document errors into HTML, each entry being the underlined document number
     * followed by its message. With no web file path nothing is downloaded and only the errors are
     * shown. Otherwise the download always goes ahead; when some entry has canCopy 0 and an error,
     * a dialog with all collected errors is shown first.
     */
    @Override
    public void downloadDocument(DownloadDocumentResponse downloadDocumentResponse, Context context) {

        /*
         * Check the error in document downloading
         *
         * */

        String errorMessage = "";
        for (int i = 0; i < downloadDocumentResponse.getDocumentOperationStatus().size(); i++) {
            if (!downloadDocumentResponse.getDocumentOperationStatus().get(i).getProcessErrorMessage().equals("")) {
                errorMessage += " <br><u> " + downloadDocumentResponse.getDocumentOperationStatus().get(i).getDocumentNumber() + " </u><br><br> " + downloadDocumentResponse.getDocumentOperationStatus().get(i).getProcessErrorMessage() + " <br> ";
            }
        }

        /*
         * No file path returned: only the errors are shown
         *
         * */
        if (downloadDocumentResponse.getWebFilePath().equalsIgnoreCase("")) {
            CustomHtmlDialog dialog = new CustomHtmlDialog(context, errorMessage);
            dialog.show();
            dialog.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
                @Override
                public void customHtmlDiloagClosed() {

                }
            });
        } else {
            String errorMessageCopy = "";
            for (int i = 0; i < downloadDocumentResponse.getDocumentOperationStatus().size(); i++) {
                // Only entries that cannot be copied and carry an error decide whether the dialog
                // appears; the dialog itself shows every collected error.
                if (downloadDocumentResponse.getDocumentOperationStatus().get(i).getCanCopy() == 0 && !downloadDocumentResponse.getDocumentOperationStatus().get(i).getProcessErrorMessage().equalsIgnoreCase("")) {
                    errorMessageCopy += " <br><u> " + downloadDocumentResponse.getDocumentOperationStatus().get(i).getDocumentNumber() + " </u><br><br> " + downloadDocumentResponse.getDocumentOperationStatus().get(i).getProcessErrorMessage() + " <br> ";
                }
            }

            if (!errorMessageCopy.equalsIgnoreCase("")) {
                CustomHtmlDialog dialog = new CustomHtmlDialog(context, errorMessage);
                dialog.show();
                dialog.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
                    @Override
                    public void customHtmlDiloagClosed() {

                    }
                });
                allDownloadDocumentDownloadDocument(downloadDocumentResponse.getWebFilePath(), context);
            } else
                allDownloadDocumentDownloadDocument(downloadDocumentResponse.getWebFilePath(), context);
        }

    }

    @Override
    public void downloadDocumentError(String error) {
    }

    /**
     * Chooses the workflow screen or action from a pre-validation response, where type 0 means
     * documents and 1 tasks. With no error list, the first object decides the route. A stage name
     * leads to the bulk logic, and a workflow team id of 0 means no active workflow. Otherwise the
     * send, close and complete options are checked in that order. The results go to the Workflow
     * screen, to a stage-resource request, to a dialog, or, on correspondence and search screens,
     * to sticky EventBus events.
     */
    @Override
    public void startWorkFlowCommon(PreValidatedWorkflowOperationResponse preValidatedWorkflowOperationResponse, Context context, int type) {
        if (sharedpreferences == null) {
            SharedPreferences pref = context.getSharedPreferences(mypreference, Context.MODE_PRIVATE);
            sharedpreferences = pref;
        }

        editor = sharedpreferences.edit();
        // The reassign permission is stored as JSON under "WorkflowReassignPermission" before the
        // error check, so it is updated even for a response that carries errors.
        String reassignCriteria = new Gson().toJson(preValidatedWorkflowOperationResponse.getReassignPermission());    // objects are converted and stored
        editor.putString("WorkflowReassignPermission", reassignCriteria);
        editor.apply();

        if (preValidatedWorkflowOperationResponse.getErrorMsg() == null) {
            // Only the first object's stage name selects this branch for the whole list.
            if (preValidatedWorkflowOperationResponse.getPreValidatedWorkflowOperationObjectInfo().get(0).getStageName() != null) {

                /*
                 *
                 * PREVALIDATE BULK WORKFLOW
                 *
                 * If pre-validate has stage
                 * */

                List<PrevaldateWorkflowObjectCollection> prevaldateWorkflowObjectCollectionList = new ArrayList<>();


                // Counts how often each object id appears and keeps the ids in first-seen order:
                // ids [5, 5, 7] give {5: 2, 7: 1}. The inner while loop finds an id that was
                // already counted so it is not added twice.
                for (int i = 0; i < preValidatedWorkflowOperationResponse.getPreValidatedWorkflowOperationObjectInfo().size(); i++) {
                    int currentObjectId = preValidatedWorkflowOperationResponse.getPreValidatedWorkflowOperationObjectInfo().get(i).getObjectId();//Prevalidate Object ID (Either document ID or Task ID)
                    int k = 0;
                    while (k < prevaldateWorkflowObjectCollectionList.size() && prevaldateWorkflowObjectCollectionList.get(k).getObjectid() != currentObjectId) {
                        k++;
                    }
                    if (k == prevaldateWorkflowObjectCollectionList.size()) {  // New object id is added
                        int count = 0;
                        for (int j = 0; j < preValidatedWorkflowOperationResponse.getPreValidatedWorkflowOperationObjectInfo().size(); j++) {
                            if (preValidatedWorkflowOperationResponse.getPreValidatedWorkflowOperationObjectInfo().get(j).getObjectId() == currentObjectId) {
                                count++;
                            }
                        }
                        PrevaldateWorkflowObjectCollection countedObjectInfo = new PrevaldateWorkflowObjectCollection();
                        countedObjectInfo.setObjectid(currentObjectId);
                        countedObjectInfo.setCount(count);
                        prevaldateWorkflowObjectCollectionList.add(countedObjectInfo);                                      // Count of individual Object with unique objectId is stored

                    }
                }

                Log.d("PrevalidaWorkflow", prevaldateWorkflowObjectCollectionList + "");


                Boolean processFlag;
                // Set when a request was sent whose callback dismisses the progress dialog. If it
                // is still false at the end, the dialog is dismissed here.
                boolean requestPending = false;
                int rundIdZeroCount = 0;
                int rundIdNotZeroCount = 0;



                /*
                 * Objects that occur only once are counted in rundIdZeroCount,
                 * objects that occur more than once in rundIdNotZeroCount
                 * */


                for (int j = 0; j < prevaldateWorkflowObjectCollectionList.size(); j++) {

                    if (prevaldateWorkflowObjectCollectionList.get(j).getCount() == 1) {
                        rundIdZeroCount++;
                    } else {
                        rundIdNotZeroCount++;
                    }
                }


                // Worked cases. [5, 5] has one repeated object and no single one, so processFlag
                // stays true. [5, 5, 7, 7] has two repeated objects, so it is false. [5, 5, 7] has
                // one of each, so it is false. [5, 7] has two single objects and stays true unless
                // the close-only test below clears it. A false flag sends every object to the
                // stage-resource request with "Close".
                if (rundIdNotZeroCount > 1 && rundIdZeroCount == 0) {
                    processFlag = false;
                } else if (rundIdNotZeroCount >= 1 && rundIdZeroCount >= 1) {
                    processFlag = false;
                } else {
                    processFlag = true;
                }

                /*
                 * runidZeroCount will help us to determine whether we get more than one object which has one stage
                 * */
                if (rundIdZeroCount > 1
                        && preValidatedWorkflowOperationResponse.getShowCloseUI()
                        && !preValidatedWorkflowOperationResponse.getShowApproveByAllUI()
                        && !preValidatedWorkflowOperationResponse.getShowIntermediateUI()
                        && !preValidatedWorkflowOperationResponse.getShowOptionComplete()
                        && !preValidatedWorkflowOperationResponse.getShowSendUI()
                        && !preValidatedWorkflowOperationResponse.getShowSequenceUI()) {
                    // Two or more single-entry objects for which close is the only option also go
                    // to the bulk close path.
                    processFlag = false;
                }





                /*
                 *
                 * ADD FLOW FOR BULK TASK OPERATION OF DOCUMENTS AND TASKS START
                 *
                 * */

                if (processFlag) {

                    // Exactly one object with several entries and no close option. The user picks
                    // entries in a single-selection dialog, and the chosen ones go to the Workflow
                    // screen with the Send button. requestPending stays false, so the progress
                    // dialog is dismissed at the end.
                    if (rundIdNotZeroCount == 1 && !preValidatedWorkflowOperationResponse.getShowCloseUI()) {

                        // CUSTOM SINGLE SELECTION DIALOG WHICH HANDLES THE WORKFLOW PROCESS

                        CustomSingleSelectionWFDialog customSingleSelectionWFDialog = new CustomSingleSelectionWFDialog(context, preValidatedWorkflowOperationResponse.getPreValidatedWorkflowOperationObjectInfo());
                        customSingleSelectionWFDialog.show();
                        customSingleSelectionWFDialog.setCustomSingleSelectionWFDialogListener(new CustomSingleSelectionWFDialogListener() {
                            @Override
                            public void customSingleSelectionWFDialogValue(List<PreValidatedWorkflowOperationObjectInfo> preValidatedWorkflowOperationObjectInfoList) {
                                Activity activity = (Activity) context;
                                Intent intent = new Intent(activity, Workflow.class);
                                intent.putExtra("Button", context.getString(R.string.Str_Send));
                                intent.putExtra("Object", type);
                                intent.putExtra("workflowOperationType", preValidatedWorkflowOperationResponse.getWorkflowOperationType());
                                intent.putExtra("OrderId", preValidatedWorkflowOperationResponse.getOrderId());

                                // The "Previous" extra names the calling screen by its context
                                // class. For CorrespondencePage the stored "Correspondence From"
                                // value is passed instead. The task and document-detail screens
                                // also pass their stored names and routing ids.
                                if (context instanceof DocumentList) {
                                    intent.putExtra("Previous", "DocumentList");
                                } else if (context instanceof DocumentDetails) {
                                    intent.putExtra("Previous", "Document Details");
                                    intent.putExtra("DocumentDescription", sharedpreferences.getString("Document_Details_Document_Description", ""));
                                } else if (context instanceof TaskList) {
                                    intent.putExtra("Previous", "Task List");
                                } else if (context instanceof TaskDetailActivity) {
                                    intent.putExtra("Previous", "Task Details");
                                    intent.putExtra("Task_Name", sharedpreferences.getString("NewTaskName_Task_Detail", ""));
                                    intent.putExtra("Task_Routing_Id", sharedpreferences.getInt("NewTask_Routing_Id", -1));
                                    intent.putExtra("Task_Routing_SubId", sharedpreferences.getInt("NewTask_Routing_Sub_Id", -1));
                                    intent.putExtra("Task_Rund_Id", sharedpreferences.getInt("NewTask_Run_Id", -1));

                                } else if (context instanceof Search) {
                                    intent.putExtra("Previous", "Search");
                                } else if (context instanceof CorrespondenceList) {
                                    intent.putExtra("Previous", "CorrespondenceListSend");

                                } else if (context instanceof CorrespondencePage) {
                                    intent.putExtra("Previous", sharedpreferences.getString("Correspondence From", ""));
                                }


                                Bundle bundle = new Bundle();
                                bundle.putSerializable("PreValidatedWorkflowOperationObjectInfo", (Serializable) preValidatedWorkflowOperationObjectInfoList);
                                intent.putExtras(bundle);
                                activity.startActivity(intent);
                                activity.overridePendingTransition(R.anim.enter, R.anim.exit);
                                activity.finish();
                            }
                        });

                    } else {
                        // The remaining true cases are checked in this order: send, approve with
                        // close, close, complete.
                        Activity activity = (Activity) context;
                        // Send UI: all objects go to the Workflow screen at once with the Send
                        // button, and the caller is finished.
                        if (preValidatedWorkflowOperationResponse.getShowSendUI()) {


                            /*
                             *
                             * NORMAL FLOW FOR BULK SEND OPERATION
                             *
                             * */

                            Intent intent = new Intent(activity, Workflow.class);
                            intent.putExtra("Button", context.getString(R.string.Str_Send));

                        /*
                         *
                         * Previous values are set from here
                         * These values are now used in workflow screens
                         *
                         *
                         * */

                            if (context instanceof DocumentList) {
                                intent.putExtra("Previous", "DocumentList");
                            } else if (context instanceof DocumentDetails) {
                                intent.putExtra("Previous", "Document Details");
                                intent.putExtra("DocumentDescription", sharedpreferences.getString("Document_Details_Document_Description", ""));
                            } else if (context instanceof TaskList) {
                                intent.putExtra("Previous", "Task List");
                            } else if (context instanceof TaskDetailActivity) {
                                intent.putExtra("Previous", "Task Details");
                                intent.putExtra("Task_Name", sharedpreferences.getString("NewTaskName_Task_Detail", ""));
                                intent.putExtra("Task_Routing_Id", sharedpreferences.getInt("NewTask_Routing_Id", -1));
                                intent.putExtra("Task_Routing_SubId", sharedpreferences.getInt("NewTask_Routing_Sub_Id", -1));
                                intent.putExtra("Task_Rund_Id", sharedpreferences.getInt("NewTask_Run_Id", -1));

                            } else if (context instanceof Search) {
                                intent.putExtra("Previous", "Search");
                            } else if (context instanceof CorrespondenceList) {
                                intent.putExtra("Previous", "CorrespondenceListSend");
                            } else if (context instanceof CorrespondencePage) {
                                intent.putExtra("Previous", sharedpreferences.getString("Correspondence From", ""));
                            }

                            intent.putExtra("OrderId", preValidatedWorkflowOperationResponse.getOrderId());
                            intent.putExtra("Object", type);
                            intent.putExtra("workflowOperationType", preValidatedWorkflowOperationResponse.getWorkflowOperationType());

                            List<PreValidatedWorkflowOperationObjectInfo> preValidatedWorkflowOperationObjectInfoList = new ArrayList<>();       //Send Bulk flow
                            preValidatedWorkflowOperationObjectInfoList.addAll(preValidatedWorkflowOperationResponse.getPreValidatedWorkflowOperationObjectInfo());
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("PreValidatedWorkflowOperationObjectInfo", (Serializable) preValidatedWorkflowOperationObjectInfoList);
                            intent.putExtras(bundle);
                            activity.startActivity(intent);
                            activity.overridePendingTransition(R.anim.enter, R.anim.exit);
                            activity.finish();
                        } else {

                            // Approve and close are both shown: stage resources are requested with
                            // "Approve". closeWorkflowStartResponse then asks for the stage users
                            // instead of showing the close dialog.
                            if (preValidatedWorkflowOperationResponse.getShowApproveByAllUI() && preValidatedWorkflowOperationResponse.getShowCloseUI()) {

                                /*
                                 * NORMAL FLOW FOR BULK APPROVE OPERATION
                                 *
                                 * */

                                WorkflowPresenter workflowPresenter = new WorkflowPresenter(CommonService.this);

                                if (!checkConnection()) {
                                    showToast(context.getString(R.string.Str_Show_Toast_Error), context);
                                } else {

                                    // Shown again while the resource request runs;
                                    // closeWorkflowStartResponse and closeWorkflowStartError both
                                    // dismiss it.
                                    pd.show();
                                    List<StageResourceDetailsBulkCriteria> stageResourceDetailsBulkCriteriaList = new ArrayList<>();
                                    for (int i = 0; i < preValidatedWorkflowOperationResponse.getPreValidatedWorkflowOperationObjectInfo().size(); i++) {
                                        StageResourceDetailsBulkCriteria stageResourceDetailsBulkCriteria = new StageResourceDetailsBulkCriteria();
                                        stageResourceDetailsBulkCriteria.setObjectId(preValidatedWorkflowOperationResponse.getPreValidatedWorkflowOperationObjectInfo().get(i).getObjectId());
                                        stageResourceDetailsBulkCriteria.setObjectType(type);
                                        // Process ids number the criteria 1, 2, 3 and so on in
                                        // list order, one criterion per object and stage pair.
                                        stageResourceDetailsBulkCriteria.setProcessId(i + 1);
                                        stageResourceDetailsBulkCriteria.setStageID(preValidatedWorkflowOperationResponse.getPreValidatedWorkflowOperationObjectInfo().get(i).getStageId());
                                        stageResourceDetailsBulkCriteriaList.add(stageResourceDetailsBulkCriteria);
                                    }
                                    // closeWorkflowStartResponse handles the resource details for
                                    // the value given here, "Approve" or "Close".
                                    workflowPresenter.getNewWorkflowResourcePre(stageResourceDetailsBulkCriteriaList, preValidatedWorkflowOperationResponse.getPreValidatedWorkflowOperationObjectInfo(), type, context, "Approve");
                                    requestPending = true;


                                }
                            } else if (preValidatedWorkflowOperationResponse.getShowCloseUI()) {
                                WorkflowPresenter workflowPresenter = new WorkflowPresenter(CommonService.this);

                                if (!checkConnection()) {
                                    showToast(context.getString(R.string.Str_Show_Toast_Error), context);
                                } else {

                                    pd.show();
                                    List<StageResourceDetailsBulkCriteria> stageResourceDetailsBulkCriteriaList = new ArrayList<>();
                                    for (int i = 0; i < preValidatedWorkflowOperationResponse.getPreValidatedWorkflowOperationObjectInfo().size(); i++) {
                                        StageResourceDetailsBulkCriteria stageResourceDetailsBulkCriteria = new StageResourceDetailsBulkCriteria();
                                        stageResourceDetailsBulkCriteria.setObjectId(preValidatedWorkflowOperationResponse.getPreValidatedWorkflowOperationObjectInfo().get(i).getObjectId());
                                        stageResourceDetailsBulkCriteria.setObjectType(type);
                                        stageResourceDetailsBulkCriteria.setProcessId(i + 1);
                                        stageResourceDetailsBulkCriteria.setStageID(preValidatedWorkflowOperationResponse.getPreValidatedWorkflowOperationObjectInfo().get(i).getStageId());
                                        stageResourceDetailsBulkCriteriaList.add(stageResourceDetailsBulkCriteria);
                                    }
                                    workflowPresenter.getNewWorkflowResourcePre(stageResourceDetailsBulkCriteriaList, preValidatedWorkflowOperationResponse.getPreValidatedWorkflowOperationObjectInfo(), type, context, "Close");
                                    requestPending = true;


                                }

                            } else if (preValidatedWorkflowOperationResponse.getShowOptionComplete()) {

                                /*
                                 *
                                 * NORMAL FLOW FOR BULK COMPLETE OPERATION
                                 *
                                 * */


                                if (context instanceof CorrespondencePage) {
                                    // CorrespondencePage gets a three-way choice. Cancel and "send
                                    // to recipients" only post sticky WorkflowEvent messages for
                                    // the page to handle, while "send through workflow" continues
                                    // below.
                                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                    builder.setTitle(R.string.Str_Message);
                                    builder.setCancelable(false);
                                    builder.setMessage(activity.getString(R.string.Str_You_May_Send_This_Further_Througth_the_Workflow));
                                    builder.setNeutralButton(activity.getString(R.string.Str_Cancel), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            EventBus.getDefault().postSticky(new WorkflowEvent("Send Cancelled"));
                                        }
                                    });

                                    builder.setNegativeButton(activity.getString(R.string.Str_Send_To_Recipients), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                            EventBus.getDefault().postSticky(new WorkflowEvent("Send to Recipients"));

                                        }
                                    });

                                    builder.setPositiveButton(activity.getString(R.string.Str_Send_Through_Workflow), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                            CustomTempCollectionCorrespondence customTempCollectionCorrespondence = new CustomTempCollectionCorrespondence();
                                            // Reads the stored correspondence draft, so the key
                                            // must hold its JSON. GenerateNumberOnlyOnRelease 1
                                            // hands the whole response to the page as a
                                            // WorkflowEventTransfer. Any other value, or null,
                                            // runs the recipient and subject checks in
                                            // startCorrespondenceValidity.
                                            customTempCollectionCorrespondence = new Gson().fromJson(sharedpreferences.getString("CustomTempCollectionCorrespondence", null), new TypeToken<CustomTempCollectionCorrespondence>() {
                                            }.getType());
                                            if (customTempCollectionCorrespondence.getGenerateNumberOnlyOnRelease() != null) {
                                                if (customTempCollectionCorrespondence.getGenerateNumberOnlyOnRelease() == 1) {

                                                    EventBus.getDefault().postSticky(new WorkflowEventTransfer(preValidatedWorkflowOperationResponse));

                                                } else {
                                                    startCorrespondenceValidity(preValidatedWorkflowOperationResponse, context, type);
                                                }
                                            } else {
                                                startCorrespondenceValidity(preValidatedWorkflowOperationResponse, context, type);
                                            }


                                        }
                                    });
                                    // A Dialog Box will be popedup
                                    AlertDialog alert11 = builder.create();
                                    alert11.show();
                                } else if (context instanceof Search && type == 0) {
                                    // Search and CorrespondenceList document screens receive the
                                    // response as a sticky WorkflowEventTransferComplete event,
                                    // instead of opening the Workflow screen from here.
                                    EventBus.getDefault().postSticky(new WorkflowEventTransferComplete(preValidatedWorkflowOperationResponse));


                                } else if (context instanceof CorrespondenceList && type == 0) {


                                    EventBus.getDefault().postSticky(new WorkflowEventTransferComplete(preValidatedWorkflowOperationResponse));

                                } else {

                                    // The Workflow intent is prepared but not started here.
                                    // getNextStageresponse starts it after checking whether
                                    // further stages exist, and lets the user choose Send or
                                    // Complete when they do.
                                    Intent intent = new Intent(activity, Workflow.class);
                                    if (context instanceof DocumentList) {
                                        intent.putExtra("Previous", "DocumentList");
                                    } else if (context instanceof DocumentDetails) {
                                        intent.putExtra("Previous", "Document Details");
                                        intent.putExtra("DocumentDescription", sharedpreferences.getString("Document_Details_Document_Description", ""));
                                    } else if (context instanceof TaskList) {
                                        intent.putExtra("Previous", "Task List");
                                    } else if (context instanceof TaskDetailActivity) {
                                        intent.putExtra("Previous", "Task Details");
                                        intent.putExtra("Task_Name", sharedpreferences.getString("NewTaskName_Task_Detail", ""));
                                        intent.putExtra("Task_Routing_Id", sharedpreferences.getInt("NewTask_Routing_Id", -1));
                                        intent.putExtra("Task_Routing_SubId", sharedpreferences.getInt("NewTask_Routing_Sub_Id", -1));
                                        intent.putExtra("Task_Rund_Id", sharedpreferences.getInt("NewTask_Run_Id", -1));

                                    } else if (context instanceof Search) {
                                        intent.putExtra("Previous", "Search");
                                    } else if (context instanceof CorrespondenceList) {
                                        intent.putExtra("Previous", "CorrespondenceListSend");
                                    }
                                    intent.putExtra("OrderId", preValidatedWorkflowOperationResponse.getOrderId());
                                    intent.putExtra("Object", type);
                                    intent.putExtra("workflowOperationType", preValidatedWorkflowOperationResponse.getWorkflowOperationType());
                                    intent.putExtra("Button", context.getString(R.string.Str_Complete));
                                    Log.d("t", context.getString(R.string.Str_Complete));

                                    ArrayList<PreValidatedWorkflowOperationObjectInfo> preValidatedWorkflowOperationObjectInfoList = new ArrayList<>();       //Complete Bulk flow
                                    preValidatedWorkflowOperationObjectInfoList.addAll(preValidatedWorkflowOperationResponse.getPreValidatedWorkflowOperationObjectInfo());
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("PreValidatedWorkflowOperationObjectInfo", (Serializable) preValidatedWorkflowOperationObjectInfoList);
                                    intent.putExtras(bundle);

                                    CommonServicePresenter commonServicePresenter = new CommonServicePresenter(CommonService.this);
                                    // requestPending is set below because getNextStageresponse
                                    // dismisses the dialog shown here.
                                    commonServicePresenter.getNextStagePre(intent, preValidatedWorkflowOperationObjectInfoList, activity);
                                    pd.show();
                                    requestPending = true;
                                }
                            }
                        }
                    }

                } else {
                    // processFlag false covers mixed or multiple multi-entry objects: every object
                    // goes to a bulk "Close" resource request, whatever options the response
                    // shows.
                    WorkflowPresenter workflowPresenter = new WorkflowPresenter(CommonService.this);

                    if (!checkConnection()) {
                        showToast(context.getString(R.string.Str_Show_Toast_Error), context);
                    } else {

                        pd.show();
                        List<StageResourceDetailsBulkCriteria> stageResourceDetailsBulkCriteriaList = new ArrayList<>();
                        for (int i = 0; i < preValidatedWorkflowOperationResponse.getPreValidatedWorkflowOperationObjectInfo().size(); i++) {
                            StageResourceDetailsBulkCriteria stageResourceDetailsBulkCriteria = new StageResourceDetailsBulkCriteria();
                            stageResourceDetailsBulkCriteria.setObjectId(preValidatedWorkflowOperationResponse.getPreValidatedWorkflowOperationObjectInfo().get(i).getObjectId());
                            stageResourceDetailsBulkCriteria.setObjectType(type);
                            stageResourceDetailsBulkCriteria.setProcessId(i + 1);
                            stageResourceDetailsBulkCriteria.setStageID(preValidatedWorkflowOperationResponse.getPreValidatedWorkflowOperationObjectInfo().get(i).getStageId());
                            stageResourceDetailsBulkCriteriaList.add(stageResourceDetailsBulkCriteria);
                        }
                        workflowPresenter.getNewWorkflowResourcePre(stageResourceDetailsBulkCriteriaList, preValidatedWorkflowOperationResponse.getPreValidatedWorkflowOperationObjectInfo(), type, context, "Close");
                        requestPending = true;
                    }
                }

                /*
                 *
                 * ADD FLOW FOR BULK TASK OPERATION OF DOCUMENTS AND TASKS END
                 *
                 * */

                if (!requestPending) {
                    // No request is outstanding, so no callback would dismiss the dialog; it is
                    // closed here.
                    pd.dismiss();
                }
            } else if (preValidatedWorkflowOperationResponse.getPreValidatedWorkflowOperationObjectInfo().get(0).getWorkflowTeamId() == 0) {

                // A workflow team id of 0 on the first object means no workflow applies. The
                // correspondence and search screens are told by event, and the other screens get a
                // no-active-workflow dialog.
                if (context instanceof CorrespondencePage) {
                    EventBus.getDefault().postSticky(new WorkflowEvent("No Workflow"));
                } else if (context instanceof Search && type == 0) {
                    EventBus.getDefault().postSticky(new WorkflowEventTransferMessage(preValidatedWorkflowOperationResponse, preValidatedWorkflowOperationResponse.getErrorMsg()));

                } else if (context instanceof CorrespondenceList && type == 0) {


                    EventBus.getDefault().postSticky(new WorkflowEventTransferMessage(preValidatedWorkflowOperationResponse, preValidatedWorkflowOperationResponse.getErrorMsg()));

                } else {
                    CommonDialog dialog = new CommonDialog(context, context.getString(R.string.Str_No_Active_Workflow));
                    dialog.show();
                    dialog.setCommonDilaogListener(new CommonDiloagListener() {
                        @Override
                        public void commonDialogClosed() {

                        }
                    });
                }

                pd.dismiss();
            } else {
                // No stage name, but a workflow team is set. The options shown decide the action,
                // checked in the order send, close, complete.
                Activity activity = (Activity) context;

                if (preValidatedWorkflowOperationResponse.getShowSendUI()) {

                    Intent intent = new Intent(activity, Workflow.class);
                    intent.putExtra("Button", context.getString(R.string.Str_Send));

                /*
                 *
                 * Previous values are set from here
                 * These values are now used in workflow screens
                 *
                 *
                 * */

                    if (context instanceof DocumentList) {
                        intent.putExtra("Previous", "DocumentList");
                    } else if (context instanceof DocumentDetails) {
                        intent.putExtra("Previous", "Document Details");
                        intent.putExtra("DocumentDescription", sharedpreferences.getString("Document_Details_Document_Description", ""));
                    } else if (context instanceof TaskList) {
                        intent.putExtra("Previous", "Task List");
                    } else if (context instanceof TaskDetailActivity) {
                        intent.putExtra("Previous", "Task Details");
                        intent.putExtra("Task_Name", sharedpreferences.getString("NewTaskName_Task_Detail", ""));
                        intent.putExtra("Task_Routing_Id", sharedpreferences.getInt("NewTask_Routing_Id", -1));
                        intent.putExtra("Task_Routing_SubId", sharedpreferences.getInt("NewTask_Routing_Sub_Id", -1));
                        intent.putExtra("Task_Rund_Id", sharedpreferences.getInt("NewTask_Run_Id", -1));

                    } else if (context instanceof Search) {
                        intent.putExtra("Previous", "Search");
                    } else if (context instanceof CorrespondenceList) {
                        intent.putExtra("Previous", "CorrespondenceListSend");
                    } else if (context instanceof CorrespondencePage) {
                        intent.putExtra("Previous", sharedpreferences.getString("Correspondence From", ""));
                    }


                    intent.putExtra("OrderId", preValidatedWorkflowOperationResponse.getOrderId());
                    intent.putExtra("Object", type);
                    intent.putExtra("workflowOperationType", preValidatedWorkflowOperationResponse.getWorkflowOperationType());

                    List<PreValidatedWorkflowOperationObjectInfo> preValidatedWorkflowOperationObjectInfoList = new ArrayList<>(); //  processed list
                    preValidatedWorkflowOperationObjectInfoList.addAll(preValidatedWorkflowOperationResponse.getPreValidatedWorkflowOperationObjectInfo());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("PreValidatedWorkflowOperationObjectInfo", (Serializable) preValidatedWorkflowOperationObjectInfoList);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.enter, R.anim.exit);
                    activity.finish();


                } else if (preValidatedWorkflowOperationResponse.getShowCloseUI()) {
                    // Close for a single-stage flow: one resource request for all objects, and
                    // closeWorkflowStartResponse shows the close dialog.
                    WorkflowPresenter workflowPresenter = new WorkflowPresenter(CommonService.this);
                    if (!checkConnection()) {
                        showToast(context.getString(R.string.Str_Show_Toast_Error), context);
                    } else {

                        pd.show();
                        List<StageResourceDetailsBulkCriteria> stageResourceDetailsBulkCriteriaList = new ArrayList<>();
                        for (int i = 0; i < preValidatedWorkflowOperationResponse.getPreValidatedWorkflowOperationObjectInfo().size(); i++) {
                            StageResourceDetailsBulkCriteria stageResourceDetailsBulkCriteria = new StageResourceDetailsBulkCriteria();
                            stageResourceDetailsBulkCriteria.setObjectId(preValidatedWorkflowOperationResponse.getPreValidatedWorkflowOperationObjectInfo().get(i).getObjectId());
                            stageResourceDetailsBulkCriteria.setObjectType(type);
                            stageResourceDetailsBulkCriteria.setProcessId(i + 1);
                            stageResourceDetailsBulkCriteria.setStageID(preValidatedWorkflowOperationResponse.getPreValidatedWorkflowOperationObjectInfo().get(i).getStageId());
                            stageResourceDetailsBulkCriteriaList.add(stageResourceDetailsBulkCriteria);
                        }
                        workflowPresenter.getNewWorkflowResourcePre(stageResourceDetailsBulkCriteriaList, preValidatedWorkflowOperationResponse.getPreValidatedWorkflowOperationObjectInfo(), type, context, "Close");


                    }

                } else if (preValidatedWorkflowOperationResponse.getShowOptionComplete()) {
                    // Complete option: the same correspondence dialog, events and next-stage check
                    // as in the bulk branch above.
                    if (context instanceof CorrespondencePage) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle(R.string.Str_Message);
                        builder.setCancelable(false);
                        builder.setMessage(activity.getString(R.string.Str_You_May_Send_This_Further_Througth_the_Workflow));
                        builder.setNeutralButton(activity.getString(R.string.Str_Cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                EventBus.getDefault().postSticky(new WorkflowEvent("Send Cancelled"));
                            }
                        });

                        builder.setNegativeButton(activity.getString(R.string.Str_Send_To_Recipients), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                EventBus.getDefault().postSticky(new WorkflowEvent("Send to Recipients"));

                            }
                        });

                        builder.setPositiveButton(activity.getString(R.string.Str_Send_Through_Workflow), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                CustomTempCollectionCorrespondence customTempCollectionCorrespondence = new CustomTempCollectionCorrespondence();
                                customTempCollectionCorrespondence = new Gson().fromJson(sharedpreferences.getString("CustomTempCollectionCorrespondence", null), new TypeToken<CustomTempCollectionCorrespondence>() {
                                }.getType());
                                if (customTempCollectionCorrespondence.getGenerateNumberOnlyOnRelease() != null) {
                                    if (customTempCollectionCorrespondence.getGenerateNumberOnlyOnRelease() == 1) {

                                        EventBus.getDefault().postSticky(new WorkflowEventTransfer(preValidatedWorkflowOperationResponse));

                                    } else {
                                        startCorrespondenceValidity(preValidatedWorkflowOperationResponse, context, type);
                                    }
                                } else {
                                    startCorrespondenceValidity(preValidatedWorkflowOperationResponse, context, type);
                                }


                            }
                        });
                        // A Dialog Box will be popedup
                        AlertDialog alert11 = builder.create();
                        alert11.show();
                    } else if (context instanceof Search && type == 0) {
                        EventBus.getDefault().postSticky(new WorkflowEventTransferComplete(preValidatedWorkflowOperationResponse));


                    } else if (context instanceof CorrespondenceList && type == 0) {


                        EventBus.getDefault().postSticky(new WorkflowEventTransferComplete(preValidatedWorkflowOperationResponse));

                    } else {

                        Intent intent = new Intent(activity, Workflow.class);
                        if (context instanceof DocumentList) {
                            intent.putExtra("Previous", "DocumentList");
                        } else if (context instanceof DocumentDetails) {
                            intent.putExtra("Previous", "Document Details");
                            intent.putExtra("DocumentDescription", sharedpreferences.getString("Document_Details_Document_Description", ""));
                        } else if (context instanceof TaskList) {
                            intent.putExtra("Previous", "Task List");
                        } else if (context instanceof TaskDetailActivity) {
                            intent.putExtra("Previous", "Task Details");
                            intent.putExtra("Task_Name", sharedpreferences.getString("NewTaskName_Task_Detail", ""));
                            intent.putExtra("Task_Routing_Id", sharedpreferences.getInt("NewTask_Routing_Id", -1));
                            intent.putExtra("Task_Routing_SubId", sharedpreferences.getInt("NewTask_Routing_Sub_Id", -1));
                            intent.putExtra("Task_Rund_Id", sharedpreferences.getInt("NewTask_Run_Id", -1));

                        } else if (context instanceof Search) {
                            intent.putExtra("Previous", "Search");
                        } else if (context instanceof CorrespondenceList) {
                            intent.putExtra("Previous", "CorrespondenceListSend");
                        }
                        intent.putExtra("OrderId", preValidatedWorkflowOperationResponse.getOrderId());
                        intent.putExtra("Object", type);
                        intent.putExtra("workflowOperationType", preValidatedWorkflowOperationResponse.getWorkflowOperationType());
                        intent.putExtra("Button", context.getString(R.string.Str_Complete));

                        ArrayList<PreValidatedWorkflowOperationObjectInfo> preValidatedWorkflowOperationObjectInfoList = new ArrayList<>(); //  Complete Single flow
                        preValidatedWorkflowOperationObjectInfoList.addAll(preValidatedWorkflowOperationResponse.getPreValidatedWorkflowOperationObjectInfo());
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("PreValidatedWorkflowOperationObjectInfo", (Serializable) preValidatedWorkflowOperationObjectInfoList);
                        intent.putExtras(bundle);

                        CommonServicePresenter commonServicePresenter = new CommonServicePresenter(CommonService.this);
                        commonServicePresenter.getNextStagePre(intent, preValidatedWorkflowOperationObjectInfoList, activity);
                        pd.show();
                    }
                } else {

                    // No option is shown. A run id of 0 on the first object leads to the
                    // no-workflow reporting for documents (type 0) and to the scheduled-status
                    // dialog for tasks (type 1). Any other run id uses the same no-workflow
                    // reporting for every type.
                    if (preValidatedWorkflowOperationResponse.getPreValidatedWorkflowOperationObjectInfo().get(0).getRunId() == 0) {

                        if (type == 0) {
                            if (context instanceof CorrespondencePage) {
                                EventBus.getDefault().postSticky(new WorkflowEvent("No Workflow"));
                            } else {
                                if (context instanceof Search && type == 0) {
                                    if (preValidatedWorkflowOperationResponse.getErrorMsg() != null) {
                                        EventBus.getDefault().postSticky(new WorkflowEventTransferMessage(preValidatedWorkflowOperationResponse, preValidatedWorkflowOperationResponse.getErrorMsg()));

                                    }
                                }
                                if (context instanceof CorrespondenceList && type == 0) {
                                    if (preValidatedWorkflowOperationResponse.getErrorMsg() != null) {

                                        EventBus.getDefault().postSticky(new WorkflowEventTransferMessage(preValidatedWorkflowOperationResponse, preValidatedWorkflowOperationResponse.getErrorMsg()));
                                    }
                                } else {
                                    CommonDialog dialog = new CommonDialog(context, context.getString(R.string.Str_No_Active_Workflow));
                                    dialog.show();
                                }

                            }

                        }

                        // For tasks with run id 0 the message is the scheduled-task status instead
                        // of the no-workflow text.
                        if (type == 1) {
                            CommonDialog dialog = new CommonDialog(context, activity.getString(R.string.Str_Task_Scheduled_Status));
                            dialog.show();
                        }
                    } else {

                        if (context instanceof CorrespondencePage) {
                            EventBus.getDefault().postSticky(new WorkflowEvent("No Workflow"));
                        } else if (context instanceof Search && type == 0) {
                            EventBus.getDefault().postSticky(new WorkflowEventTransferMessage(preValidatedWorkflowOperationResponse, preValidatedWorkflowOperationResponse.getErrorMsg()));

                        } else if (context instanceof CorrespondenceList && type == 0) {


                            EventBus.getDefault().postSticky(new WorkflowEventTransferMessage(preValidatedWorkflowOperationResponse, preValidatedWorkflowOperationResponse.getErrorMsg()));

                        } else {
                            CommonDialog dialog = new CommonDialog(context, context.getString(R.string.Str_No_Active_Workflow));

                            dialog.show();
                        }

                    }

                    // Every path of this branch ends without a pending request, so the dialog is
                    // closed here.
                    pd.dismiss();
                }


            }

        } else {

            // A non-empty error list is sent as a message event to the Search and
            // CorrespondenceList document screens and shown as HTML elsewhere; the dialog is
            // dismissed first.
            if (preValidatedWorkflowOperationResponse.getErrorMsg().size() > 0) {
                pd.dismiss();
                if (context instanceof Search && type == 0) {
                    EventBus.getDefault().postSticky(new WorkflowEventTransferMessage(preValidatedWorkflowOperationResponse, preValidatedWorkflowOperationResponse.getErrorMsg()));

                } else if (context instanceof CorrespondenceList && type == 0) {

                    EventBus.getDefault().postSticky(new WorkflowEventTransferMessage(preValidatedWorkflowOperationResponse, preValidatedWorkflowOperationResponse.getErrorMsg()));

                } else {
                    showErrorMsg(preValidatedWorkflowOperationResponse.getErrorMsg(), context);
                }
            }

        }

    }


    /**
     * Network failure of the pre-validation. The dialog is closed, and only CorrespondencePage is
     * told, through a sticky "Network Error" event.
     */
    @Override
    public void startWorkflowCommonError(String error, Context context) {
        pd.dismiss();
        if (context instanceof CorrespondencePage) {
            EventBus.getDefault().postSticky(new WorkflowEvent("Network Error"));
        }
    }


    /**
     * Checks a correspondence before it goes through the workflow. The stored
     * "personCorrespondenceListTemp" list, which must hold JSON, needs at least one To, Cc or Bcc
     * entry; otherwise a failure dialog appears and "clear send cache" is posted. An empty
     * "correspondence_subject" asks for confirmation first. A passing correspondence sends the
     * Workflow intent, with Complete and IsFromCorrespondence 1, to the next-stage check.
     */
    private void startCorrespondenceValidity(PreValidatedWorkflowOperationResponse preValidatedWorkflowOperationResponse, Context context, int type) {
        sharedpreferences = MyApplication.getAppContext().getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        List<PersonCorrespondence> personCorrespondenceList = new ArrayList<>();
        personCorrespondenceList = new Gson().fromJson(sharedpreferences.getString("personCorrespondenceListTemp", null), new TypeToken<ArrayList<PersonCorrespondence>>() {
        }.getType());
        int toCount = 0;
        int ccCount = 0;
        int bccCount = 0;
        // Recipients are counted by their from field, ignoring case. Only the total matters, since
        // all three counts are tested together.
        for (int j = 0; j < personCorrespondenceList.size(); j++) {
            if ((personCorrespondenceList.get(j).getFrom()).equalsIgnoreCase("To")) {
                toCount += 1;
            }
            if ((personCorrespondenceList.get(j).getFrom()).equalsIgnoreCase("Cc")) {
                ccCount += 1;
            }

            if ((personCorrespondenceList.get(j).getFrom()).equalsIgnoreCase("Bcc")) {
                bccCount += 1;
            }

        }
        if (toCount == 0 && ccCount == 0 && bccCount == 0) {
            pd.dismiss();
            CommonDialog dialog = new CommonDialog(context, context.getString(R.string.Str_No_Recipients_Specified_Failed_To_Send));
            dialog.show();

            EventBus.getDefault().postSticky(new WorkflowEvent("clear send cache"));
        } else {
            // A missing subject key counts as empty and leads to the confirmation dialog.
            if (sharedpreferences.getString("correspondence_subject", "").equalsIgnoreCase("")) {
                pd.dismiss();
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setCancelable(false);
                builder.setMessage(R.string.Str_Do_You_Want_To_Send_This_Without_A_Subject);
                // Answering No only posts "clear send cache"; nothing is sent.
                builder.setNegativeButton(R.string.Str_No, (dialog, which) -> {
                    EventBus.getDefault().postSticky(new WorkflowEvent("clear send cache"));
                });

                // Yes continues exactly like the branch with a subject. The progress dialog was
                // dismissed before this dialog opened, and it is shown again for the next-stage
                // request.
                builder.setPositiveButton(R.string.Str_Yes, (dialog, which) -> {
                    Activity activity = (Activity) context;
                    Intent intent = new Intent(activity, Workflow.class);
                    if (context instanceof CorrespondencePage) {
                        intent.putExtra("Previous", sharedpreferences.getString("Correspondence From", ""));
                    }
                    intent.putExtra("OrderId", preValidatedWorkflowOperationResponse.getOrderId());
                    intent.putExtra("Object", type);
                    intent.putExtra("workflowOperationType", preValidatedWorkflowOperationResponse.getWorkflowOperationType());
                    intent.putExtra("Button", context.getString(R.string.Str_Complete));
                    // IsFromCorrespondence 1 marks this Workflow start as coming from the
                    // correspondence check; the non-correspondence complete paths do not set it.
                    intent.putExtra("IsFromCorrespondence", 1);
                    Log.d("t", context.getString(R.string.Str_Complete));

                    ArrayList<PreValidatedWorkflowOperationObjectInfo> preValidatedWorkflowOperationObjectInfoList = new ArrayList<>();       //Complete Bulk flow
                    preValidatedWorkflowOperationObjectInfoList.addAll(preValidatedWorkflowOperationResponse.getPreValidatedWorkflowOperationObjectInfo());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("PreValidatedWorkflowOperationObjectInfo", (Serializable) preValidatedWorkflowOperationObjectInfoList);
                    intent.putExtras(bundle);

                    CommonServicePresenter commonServicePresenter = new CommonServicePresenter(CommonService.this);
                    commonServicePresenter.getNextStagePre(intent, preValidatedWorkflowOperationObjectInfoList, activity);
                    pd.show();
                });

                AlertDialog alert11 = builder.create();
                alert11.show();


            } else {
                // Same intent and next-stage request as the confirmed branch above, without
                // asking.
                Activity activity = (Activity) context;
                Intent intent = new Intent(activity, Workflow.class);
                if (context instanceof CorrespondencePage) {
                    intent.putExtra("Previous", sharedpreferences.getString("Correspondence From", ""));
                }
                intent.putExtra("OrderId", preValidatedWorkflowOperationResponse.getOrderId());
                intent.putExtra("Object", type);
                intent.putExtra("workflowOperationType", preValidatedWorkflowOperationResponse.getWorkflowOperationType());
                intent.putExtra("Button", context.getString(R.string.Str_Complete));
                intent.putExtra("IsFromCorrespondence", 1);
                Log.d("t", context.getString(R.string.Str_Complete));

                ArrayList<PreValidatedWorkflowOperationObjectInfo> preValidatedWorkflowOperationObjectInfoList = new ArrayList<>();       //Complete Bulk flow
                preValidatedWorkflowOperationObjectInfoList.addAll(preValidatedWorkflowOperationResponse.getPreValidatedWorkflowOperationObjectInfo());
                Bundle bundle = new Bundle();
                bundle.putSerializable("PreValidatedWorkflowOperationObjectInfo", (Serializable) preValidatedWorkflowOperationObjectInfoList);
                intent.putExtras(bundle);

                CommonServicePresenter commonServicePresenter = new CommonServicePresenter(CommonService.this);
                commonServicePresenter.getNextStagePre(intent, preValidatedWorkflowOperationObjectInfoList, activity);
                pd.show();
            }
        }

    }

    /**
     * Receives the stage resources for a bulk operation. "Close" shows WorkflowCloseDialog;
     * confirming closes document workflows for type 0 or task workflows for type 1 with the chosen
     * value, and dismissing it posts "Close Dialog Canceled". "Approve" replaces the progress
     * dialog and requests the stage users, which workflowStageUsersResponse receives. For every
     * value except "Approve", the current progress dialog is dismissed at the end.
     */
    @Override
    public void closeWorkflowStartResponse(WFStageResourceDetailsBulkResponse wfStageResourceDetailsBulkResponse, List<PreValidatedWorkflowOperationObjectInfo> preValidatedWorkflowOperationObjectInfoList, Context context, int type, String approveOrClose) {
        if (approveOrClose.equals("Close")) {

            WorkflowCloseDialog workflowCloseDialog = new WorkflowCloseDialog(context, wfStageResourceDetailsBulkResponse.getStageResourceDetailsBulk(), approveOrClose);
            workflowCloseDialog.show();
            workflowCloseDialog.setWorkflowCloseDialogListener(new WorkflowCloseDialogListener() {
                @Override
                public void workflowCloseDialog(String value) {
                    // A new dialog is made because the earlier one was dismissed when the close
                    // dialog opened. The close callbacks dismiss this new one.
                    pd = new TransparentProgressDialog(context);
                    WorkflowPresenter workflowPresenter = new WorkflowPresenter(CommonService.this);

                    if (!checkConnection()) {
                        showToast(context.getString(R.string.Str_Show_Toast_Error), context);
                    } else {
                        pd.show();
                        if (type == 0) {
                            workflowPresenter.closeDocumentWorkflow(preValidatedWorkflowOperationObjectInfoList, value, context); //Check in Workflow presenter
                        }
                        if (type == 1) {
                            workflowPresenter.closeTaskWorkflow(preValidatedWorkflowOperationObjectInfoList, value, context);//Check in Workflow presenter

                        }
                    }
                }

                @Override
                public void workflowCloseDialogDismiss() {
                    // Cancelling the close dialog is reported to the screens as a sticky event; no
                    // request is sent.
                    EventBus.getDefault().postSticky(new WorkflowEvent("Close Dialog Canceled"));
                }
            });


        }

        if (approveOrClose.equals("Approve")) {
            // The old dialog is dismissed before the field is replaced; once replaced, nothing
            // could reach it any more.
            pd.dismiss();
            pd = new TransparentProgressDialog(context);
            WorkflowPresenter workflowPresenter = new WorkflowPresenter(CommonService.this);
            if (!checkConnection()) {
                showToast(context.getString(R.string.Str_Show_Toast_Error), context);
            } else {

                pd.show();
                workflowPresenter.getWFStageUsersPre(wfStageResourceDetailsBulkResponse.getStageResourceDetailsBulk(), type, preValidatedWorkflowOperationObjectInfoList, context, approveOrClose);


            }
        }
        // Covers "Close" and any other value: the dialog that was open during the resource request
        // is closed, while the close dialog stays on screen.
        if (!approveOrClose.equals("Approve")) {
            pd.dismiss();
        }
    }

    @Override
    public void closeWorkflowStartError(String message) {
        pd.dismiss();

    }


    /**
     * Handles the result of closing document workflows. Status -1 lists each document number with
     * its error in an HTML dialog. Success shows a toast chosen by the stored "Correspondence
     * From" and returns to the screen it names; a DocumentList context starts itself again with
     * the stored folder values. A non-empty error list is shown first, and with an empty one the
     * same status checks run. The dialog is dismissed in every case that returns normally.
     */
    @Override
    public void closeWorkflowResponse(DocumentOperationResponse documentOperationResponse, Context context) {
        if (sharedpreferences == null) {
            SharedPreferences pref = context.getSharedPreferences(mypreference, Context.MODE_PRIVATE);
            sharedpreferences = pref;
        }

        if (documentOperationResponse.getErrorMsg() == null) {
            // An operation status of -1 means at least one document failed. The per-document
            // statuses are listed instead of a success message.
            if (documentOperationResponse.getOperationStatus() == -1) {

                /*
                 *
                 * Error handling using HTML
                 *
                 * */

                String errorMessage = "";
                // Entries are separated by a blank line, and the first one has no leading breaks.
                for (int i = 0; i < documentOperationResponse.getDocumentOperationStatusCollection().size(); i++) {
                    if (errorMessage.equalsIgnoreCase("")) {
                        errorMessage += "<u><b>" + documentOperationResponse.getDocumentOperationStatusCollection().get(i).getDocumentNumber() + "</b></u><br>" + documentOperationResponse.getDocumentOperationStatusCollection().get(i).getProcessErrorMessage();
                    } else {
                        errorMessage += "<br><br>" + "<u><b>" + documentOperationResponse.getDocumentOperationStatusCollection().get(i).getDocumentNumber() + "</b></u><br>" + documentOperationResponse.getDocumentOperationStatusCollection().get(i).getProcessErrorMessage();
                    }


                }
                CustomHtmlDialog dialog = new CustomHtmlDialog(context, errorMessage);
                dialog.show();
                dialog.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
                    @Override
                    public void customHtmlDiloagClosed() {

                    }
                });

            } else {
                String CorrespondenceFrom = sharedpreferences.getString("Correspondence From", "");
                // An empty value shows the document-closed toast. The listed correspondence and
                // defect screens get the item-closed toast instead.
                if (CorrespondenceFrom.equalsIgnoreCase("")) {
                    showToast(context.getString(R.string.Str_Document_Closed), context);
                }

                if (CorrespondenceFrom.equalsIgnoreCase("CorrespondenceTree") || CorrespondenceFrom.equalsIgnoreCase("CorrespondenceList") || CorrespondenceFrom.equalsIgnoreCase("CorrespondenceListSend") || CorrespondenceFrom.equalsIgnoreCase("Snag Edit Page") || CorrespondenceFrom.equalsIgnoreCase("Issue Edit Page") || CorrespondenceFrom.equalsIgnoreCase("Ncr Edit Page")) {
                    showToast(context.getString(R.string.Str_Item_Closed_Successfully), context);
                }
                // The tree and list returns remove "Correspondence From" before navigating, so the
                // next close starts with no stored origin.
                if (CorrespondenceFrom.equalsIgnoreCase("CorrespondenceTree")) {
                    editor = sharedpreferences.edit();
                    editor.remove("Correspondence From");
                    editor.apply();
                    Intent intent = new Intent(context, DocumentTree.class);
                    intent.putExtra("IsDoc", EnumeratorValues.ObjectType.CORRESPONDENCE.getObjectType());
                    Activity activity = (Activity) context;
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.exit2, R.anim.enter2);
                    activity.finish();
                }

                if (CorrespondenceFrom.equalsIgnoreCase("CorrespondenceList")) {
                    editor = sharedpreferences.edit();
                    editor.remove("Correspondence From");
                    editor.apply();
                    Intent intent = new Intent(context, CorrespondenceList.class);
                    intent.putExtra("Folder_Name", sharedpreferences.getString("Folder_Name", ""));
                    intent.putExtra("Folder_Number", sharedpreferences.getInt("Folder_Number", -1));
                    intent.putExtra("Folder_Criteria_id", sharedpreferences.getInt("Folder_Criteria_id", -1));
                    Activity activity = (Activity) context;
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.exit2, R.anim.enter2);
                    activity.finish();
                }


                // The snag, issue and NCR edit screens are reopened from the "defect ncr *" keys.
                // "Correspondence From" is not removed on these paths.
                if (CorrespondenceFrom.equalsIgnoreCase("Snag Edit Page")) {
                    Intent intent = new Intent(context, SnagEditActivity.class);

                    intent.putExtra("order_id", sharedpreferences.getString("defect ncr order id", ""));
                    intent.putExtra("project_number", sharedpreferences.getString("defect ncr project number", ""));
                    intent.putExtra("project_description", sharedpreferences.getString("defect ncr project description", ""));
                    intent.putExtra("snag_id", sharedpreferences.getInt("defect ncr id", -1));
                    intent.putExtra("origin_id", sharedpreferences.getInt("defect ncr origin id", -1));
                    intent.putExtra("snag_Status_new", sharedpreferences.getInt("defect ncr snag status new", -1));
                    intent.putExtra("snag_Status", sharedpreferences.getInt("defect ncr snag status", -1));
                    intent.putExtra("from", "Correspondence Page");
                    Activity activity = (Activity) context;
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.exit2, R.anim.enter2);
                    activity.finish();
                }

                if (CorrespondenceFrom.equalsIgnoreCase("Issue Edit Page")) {
                    Intent intent = new Intent(context, IssueEditActivity.class);

                    intent.putExtra("order_id", sharedpreferences.getString("defect ncr order id", ""));
                    intent.putExtra("project_number", sharedpreferences.getString("defect ncr project number", ""));
                    intent.putExtra("project_description", sharedpreferences.getString("defect ncr project description", ""));
                    intent.putExtra("issue_id", sharedpreferences.getInt("defect ncr id", -1));
                    intent.putExtra("origin_id", sharedpreferences.getInt("defect ncr origin id", -1));
                    intent.putExtra("issue_Status_new", sharedpreferences.getInt("defect ncr snag status new", -1));
                    intent.putExtra("issue_Status", sharedpreferences.getInt("defect ncr snag status", -1));
                    intent.putExtra("from", "Correspondence Page");
                    Activity activity = (Activity) context;
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.exit2, R.anim.enter2);
                    activity.finish();
                }

                if (CorrespondenceFrom.equalsIgnoreCase("Ncr Edit Page")) {
                    Intent intent = new Intent(context, NcrEditActivity.class);

                    intent.putExtra("order_id", sharedpreferences.getString("defect ncr order id", ""));
                    intent.putExtra("project_number", sharedpreferences.getString("defect ncr project number", ""));
                    intent.putExtra("project_description", sharedpreferences.getString("defect ncr project description", ""));
                    intent.putExtra("ncr_id", sharedpreferences.getInt("defect ncr id", -1));
                    intent.putExtra("origin_id", sharedpreferences.getInt("defect ncr origin id", -1));
                    intent.putExtra("ncr_Status_new", sharedpreferences.getInt("defect ncr snag status new", -1));
                    intent.putExtra("ncr_Status", sharedpreferences.getInt("defect ncr snag status", -1));
                    intent.putExtra("ncr_Property", sharedpreferences.getString("defect ncr property", ""));
                    intent.putExtra("from", "Correspondence Page");
                    Activity activity = (Activity) context;
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.exit2, R.anim.enter2);
                    activity.finish();
                }

                if (CorrespondenceFrom.equalsIgnoreCase("CorrespondenceListSend")) {
                    editor = sharedpreferences.edit();
                    editor.remove("Correspondence From");
                    editor.apply();
                    Intent intent = new Intent(context, CorrespondenceList.class);
                    intent.putExtra("Folder_Name", sharedpreferences.getString("Folder_Name", ""));
                    intent.putExtra("Folder_Number", sharedpreferences.getInt("Folder_Number", -1));
                    intent.putExtra("Folder_Criteria_id", sharedpreferences.getInt("Folder_Criteria_id", -1));
                    Activity activity = (Activity) context;
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.exit2, R.anim.enter2);
                    activity.finish();
                }

                // DocumentList starts a new copy of itself with the stored folder name, number and
                // criteria id. The current instance is not finished.
                if (context instanceof DocumentList) {
                    Intent intent = new Intent(context, DocumentList.class);
                    intent.putExtra("Folder_Name", sharedpreferences.getString("Folder_Name", ""));
                    intent.putExtra("Folder_Number", sharedpreferences.getInt("Folder_Number", -1));
                    intent.putExtra("Folder_Criteria_id", sharedpreferences.getInt("Folder_Criteria_id", -1));
                    Activity activity = (Activity) context;
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.enter, R.anim.exit);
                }

            }
        } else {
            // The error list takes priority. With an empty list, the status and success handling
            // below is the same as for a null list.
            if (documentOperationResponse.getErrorMsg().size() > 0) {
                showErrorMsg(documentOperationResponse.getErrorMsg(), context);
            } else if (documentOperationResponse.getOperationStatus() == -1) {

                /*
                 *
                 * Error handling using HTML
                 *
                 * */

                String errorMessage = "";
                for (int i = 0; i < documentOperationResponse.getDocumentOperationStatusCollection().size(); i++) {
                    if (errorMessage.equalsIgnoreCase("")) {
                        errorMessage += "<u><b>" + documentOperationResponse.getDocumentOperationStatusCollection().get(i).getDocumentNumber() + "</b></u><br>" + documentOperationResponse.getDocumentOperationStatusCollection().get(i).getProcessErrorMessage();
                    } else {
                        errorMessage += "<br><br>" + "<u><b>" + documentOperationResponse.getDocumentOperationStatusCollection().get(i).getDocumentNumber() + "</b></u><br>" + documentOperationResponse.getDocumentOperationStatusCollection().get(i).getProcessErrorMessage();
                    }

                }
                CustomHtmlDialog dialog = new CustomHtmlDialog(context, errorMessage);
                dialog.show();
                dialog.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
                    @Override
                    public void customHtmlDiloagClosed() {

                    }
                });
            } else {

                String CorrespondenceFrom = sharedpreferences.getString("Correspondence From", "");
                if (CorrespondenceFrom.equalsIgnoreCase("")) {
                    showToast(context.getString(R.string.Str_Document_Closed), context);
                }

                if (CorrespondenceFrom.equalsIgnoreCase("CorrespondenceTree") || CorrespondenceFrom.equalsIgnoreCase("CorrespondenceList") || CorrespondenceFrom.equalsIgnoreCase("CorrespondenceListSend") || CorrespondenceFrom.equalsIgnoreCase("Snag Edit Page") || CorrespondenceFrom.equalsIgnoreCase("Issue Edit Page") || CorrespondenceFrom.equalsIgnoreCase("Ncr Edit Page")) {
                    showToast(context.getString(R.string.Str_Item_Closed_Successfully), context);
                }

                if (CorrespondenceFrom.equalsIgnoreCase("CorrespondenceTree")) {
                    editor = sharedpreferences.edit();
                    editor.remove("Correspondence From");
                    editor.apply();
                    Intent intent = new Intent(context, DocumentTree.class);
                    intent.putExtra("IsDoc", EnumeratorValues.ObjectType.CORRESPONDENCE.getObjectType());
                    Activity activity = (Activity) context;
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.exit2, R.anim.enter2);
                    activity.finish();
                }

                if (CorrespondenceFrom.equalsIgnoreCase("CorrespondenceList")) {
                    editor = sharedpreferences.edit();
                    editor.remove("Correspondence From");
                    editor.apply();
                    Intent intent = new Intent(context, CorrespondenceList.class);
                    intent.putExtra("Folder_Name", sharedpreferences.getString("Folder_Name", ""));
                    intent.putExtra("Folder_Number", sharedpreferences.getInt("Folder_Number", -1));
                    intent.putExtra("Folder_Criteria_id", sharedpreferences.getInt("Folder_Criteria_id", -1));
                    Activity activity = (Activity) context;
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.exit2, R.anim.enter2);
                    activity.finish();
                }


                if (CorrespondenceFrom.equalsIgnoreCase("Snag Edit Page")) {
                    Intent intent = new Intent(context, SnagEditActivity.class);

                    intent.putExtra("order_id", sharedpreferences.getString("defect ncr order id", ""));
                    intent.putExtra("project_number", sharedpreferences.getString("defect ncr project number", ""));
                    intent.putExtra("project_description", sharedpreferences.getString("defect ncr project description", ""));
                    intent.putExtra("snag_id", sharedpreferences.getInt("defect ncr id", -1));
                    intent.putExtra("origin_id", sharedpreferences.getInt("defect ncr origin id", -1));
                    intent.putExtra("snag_Status_new", sharedpreferences.getInt("defect ncr snag status new", -1));
                    intent.putExtra("snag_Status", sharedpreferences.getInt("defect ncr snag status", -1));
                    intent.putExtra("from", "Correspondence Page");
                    Activity activity = (Activity) context;
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.exit2, R.anim.enter2);
                    activity.finish();
                }

                if (CorrespondenceFrom.equalsIgnoreCase("Issue Edit Page")) {
                    Intent intent = new Intent(context, IssueEditActivity.class);

                    intent.putExtra("order_id", sharedpreferences.getString("defect ncr order id", ""));
                    intent.putExtra("project_number", sharedpreferences.getString("defect ncr project number", ""));
                    intent.putExtra("project_description", sharedpreferences.getString("defect ncr project description", ""));
                    intent.putExtra("issue_id", sharedpreferences.getInt("defect ncr id", -1));
                    intent.putExtra("origin_id", sharedpreferences.getInt("defect ncr origin id", -1));
                    intent.putExtra("issue_Status_new", sharedpreferences.getInt("defect ncr snag status new", -1));
                    intent.putExtra("issue_Status", sharedpreferences.getInt("defect ncr snag status", -1));
                    intent.putExtra("from", "Correspondence Page");
                    Activity activity = (Activity) context;
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.exit2, R.anim.enter2);
                    activity.finish();
                }

                if (CorrespondenceFrom.equalsIgnoreCase("Ncr Edit Page")) {
                    Intent intent = new Intent(context, NcrEditActivity.class);

                    intent.putExtra("order_id", sharedpreferences.getString("defect ncr order id", ""));
                    intent.putExtra("project_number", sharedpreferences.getString("defect ncr project number", ""));
                    intent.putExtra("project_description", sharedpreferences.getString("defect ncr project description", ""));
                    intent.putExtra("ncr_id", sharedpreferences.getInt("defect ncr id", -1));
                    intent.putExtra("origin_id", sharedpreferences.getInt("defect ncr origin id", -1));
                    intent.putExtra("ncr_Status_new", sharedpreferences.getInt("defect ncr snag status new", -1));
                    intent.putExtra("ncr_Status", sharedpreferences.getInt("defect ncr snag status", -1));
                    intent.putExtra("ncr_Property", sharedpreferences.getString("defect ncr property", ""));
                    intent.putExtra("from", "Correspondence Page");
                    Activity activity = (Activity) context;
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.exit2, R.anim.enter2);
                    activity.finish();
                }

                if (CorrespondenceFrom.equalsIgnoreCase("CorrespondenceListSend")) {
                    editor = sharedpreferences.edit();
                    editor.remove("Correspondence From");
                    editor.apply();
                    Intent intent = new Intent(context, CorrespondenceList.class);
                    intent.putExtra("Folder_Name", sharedpreferences.getString("Folder_Name", ""));
                    intent.putExtra("Folder_Number", sharedpreferences.getInt("Folder_Number", -1));
                    intent.putExtra("Folder_Criteria_id", sharedpreferences.getInt("Folder_Criteria_id", -1));
                    Activity activity = (Activity) context;
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.exit2, R.anim.enter2);
                    activity.finish();
                }


                if (context instanceof DocumentList) {
                    Intent intent = new Intent(context, DocumentList.class);
                    intent.putExtra("Folder_Name", sharedpreferences.getString("Folder_Name", ""));
                    intent.putExtra("Folder_Number", sharedpreferences.getInt("Folder_Number", -1));
                    intent.putExtra("Folder_Criteria_id", sharedpreferences.getInt("Folder_Criteria_id", -1));
                    Activity activity = (Activity) context;
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.enter, R.anim.exit);
                }
            }
        }
        // Dismissed on every path that returns normally, including after the navigation started
        // above.
        pd.dismiss();
    }

    @Override
    public void closeWorkflowError(String message) {
        pd.dismiss();

    }


    /**
     * Task version of closeWorkflowResponse. Status -1 lists task names and errors in HTML.
     * Success shows the task-closed toast and, in TaskList, starts it again with the stored
     * "TaskSmartFolder*" values. The progress dialog is always dismissed at the end.
     */
    @Override
    public void closeTaskWorkflowResponse(TaskOperationResponse taskOperationResponse, Context context) {
        if (sharedpreferences == null) {
            SharedPreferences pref = context.getSharedPreferences(mypreference, Context.MODE_PRIVATE);
            sharedpreferences = pref;
        }

        if (taskOperationResponse.getErrorMsg() == null) {

            // Status -1 means at least one task failed to close, so each task name and its error
            // are listed.
            if (taskOperationResponse.getOperationStatus() == -1) {

                String errorMessage = "";
                for (int i = 0; i < taskOperationResponse.getTaskOperationStatusCollection().size(); i++) {
                    if (errorMessage.equalsIgnoreCase("")) {
                        errorMessage += "<u><b>" + taskOperationResponse.getTaskOperationStatusCollection().get(i).getTaskName() + "</b></u><br>" + taskOperationResponse.getTaskOperationStatusCollection().get(i).getErrorMessage();
                    } else {
                        errorMessage += "<br><br>" + "<u><b>" + taskOperationResponse.getTaskOperationStatusCollection().get(i).getTaskName() + "</b></u><br>" + taskOperationResponse.getTaskOperationStatusCollection().get(i).getErrorMessage();
                    }


                }
                CustomHtmlDialog dialog = new CustomHtmlDialog(context, errorMessage);
                dialog.show();
                dialog.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
                    @Override
                    public void customHtmlDiloagClosed() {

                    }
                });

            } else {
                showToast(context.getString(R.string.Str_Task_Closed), context);
                // Only TaskList is started again; other screens just see the toast.
                if (context instanceof TaskList) {
                    Intent intent = new Intent(context, TaskList.class);
                    intent.putExtra("Folder_Name", sharedpreferences.getString("TaskSmartFolderName", ""));
                    intent.putExtra("Folder_Number", sharedpreferences.getInt("TaskSmartFolderID", -1));
                    intent.putExtra("Folder_Criteria_id", sharedpreferences.getInt("TaskSmartFolderCriteriaId", -1));

                    Activity activity = (Activity) context;
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.enter, R.anim.exit);
                }
            }
        } else {
            // A non-empty error list takes priority; an empty one falls through to the same status
            // checks as a null list.
            if (taskOperationResponse.getErrorMsg().size() > 0) {
                showErrorMsg(taskOperationResponse.getErrorMsg(), context);
            } else if (taskOperationResponse.getOperationStatus() == -1) {
                String errorMessage = "";
                for (int i = 0; i < taskOperationResponse.getTaskOperationStatusCollection().size(); i++) {
                    if (errorMessage.equalsIgnoreCase("")) {
                        errorMessage += "<u><b>" + taskOperationResponse.getTaskOperationStatusCollection().get(i).getTaskName() + "</b></u><br>" + taskOperationResponse.getTaskOperationStatusCollection().get(i).getErrorMessage();
                    } else {
                        errorMessage += "<br><br>" + "<u><b>" + taskOperationResponse.getTaskOperationStatusCollection().get(i).getTaskName() + "</b></u><br>" + taskOperationResponse.getTaskOperationStatusCollection().get(i).getErrorMessage();
                    }
                }
                CustomHtmlDialog dialog = new CustomHtmlDialog(context, errorMessage);
                dialog.show();
                dialog.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
                    @Override
                    public void customHtmlDiloagClosed() {

                    }
                });
            } else {
                showToast(context.getString(R.string.Str_Task_Closed), context);
                if (context instanceof TaskList) {
                    Intent intent = new Intent(context, TaskList.class);
                    intent.putExtra("Folder_Name", sharedpreferences.getString("TaskSmartFolderName", ""));
                    intent.putExtra("Folder_Number", sharedpreferences.getInt("TaskSmartFolderID", -1));
                    intent.putExtra("Folder_Criteria_id", sharedpreferences.getInt("TaskSmartFolderCriteriaId", -1));

                    Activity activity = (Activity) context;
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.enter, R.anim.exit);
                }

            }
        }
        pd.dismiss();

    }

    @Override
    public void closeTaskWorkflowError(String message) {
        pd.dismiss();

    }

    /**
     * Shows the stage users for an approve in WorkflowCloseDialog. On confirm, a new progress
     * dialog is made; type 0 closes document workflows and any other type closes task workflows,
     * with the chosen value. The current dialog is dismissed right after the close dialog opens.
     */
    @Override
    public void workflowStageUsersResponse(int type, GetWFStageUserResponse getWFStageUserResponse, List<PreValidatedWorkflowOperationObjectInfo> preValidatedWorkflowOperationObjectInfoList, Context context, String approveOrClose) {

        WorkflowCloseDialog workflowCloseDialog = new WorkflowCloseDialog(context, getWFStageUserResponse.getGetWFStageUserDetails(), approveOrClose, 1);
        workflowCloseDialog.show();
        workflowCloseDialog.setWorkflowCloseDialogListener(new WorkflowCloseDialogListener() {
            @Override
            public void workflowCloseDialog(String value) {
                pd = new TransparentProgressDialog(context);
                WorkflowPresenter workflowPresenter = new WorkflowPresenter(CommonService.this);

                if (!checkConnection()) {
                    showToast(context.getString(R.string.Str_Show_Toast_Error), context);
                } else {

                    pd.show();
                    if (type == 0) {
                        workflowPresenter.closeDocumentWorkflow(preValidatedWorkflowOperationObjectInfoList, value, context);
                    } else {
                        workflowPresenter.closeTaskWorkflow(preValidatedWorkflowOperationObjectInfoList, value, context);

                    }
                }
            }

            @Override
            public void workflowCloseDialogDismiss() {
                EventBus.getDefault().postSticky(new WorkflowEvent("Close Dialog Canceled"));
            }
        });
        pd.dismiss();

    }

    @Override
    public void workflowStageUsersError(String message) {
        pd.dismiss();
    }


    /**
     * Only logs when the first process detail reports status 1; nothing is shown to the user in
     * either case.
     */
    @Override
    public void updateUserApiResponse(UpdateUserResponse updateUserResponse) {
        if (updateUserResponse.getProcessDetails().get(0).getProcessStatus() == 1) {
            Log.d("vvvk", "upload success");

        }
    }

    @Override
    public void updateUserProfileApiResponse(UpdateUserProfileDisplayPictureResponse updateUserProfileDisplayPictureResponse) {

    }

    @Override
    public void updateUserError(String message) {
    }

    @Override
    public void updateUserProfileApiError(String message) {

    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {

    }

    /**
     * Gets the genealogy key and order id of the object found by the search. The first result
     * row's DOC_GENO_KEY, when not empty, and ORDER_ID are parsed, later duplicates overriding
     * earlier ones; the defaults are -1 and -2. In TaskDetailActivity the stored
     * "Document_geno_key" replaces the found key. The document properties are then requested with
     * no criteria response.
     */
    @Override
    public void searchObjectViewResponse(SearchObjectResponse searchObjectResponse, Context context, String Path, int ObjectType) {
        sharedpreferences = MyApplication.getAppContext().getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        int orderId = -2;
        List<SearchObjectCustom> searchObjectCustomList = new ArrayList<>();
        // Only the first row of the search results is read.
        for (int i = 0; i < searchObjectResponse.getObjectSearchResults().get(0).size(); i++) {
            SearchObjectCustom searchObjectCustom = new SearchObjectCustom();
            searchObjectCustom.setPropertyName(searchObjectResponse.getObjectSearchResults().get(0).get(i).getPropertyName());
            searchObjectCustom.setPropertyValue(searchObjectResponse.getObjectSearchResults().get(0).get(i).getPropertyValue());
            searchObjectCustomList.add(searchObjectCustom);
        }

        int genoKey = -1;
        int j = 0;
        while (j < searchObjectCustomList.size()) {

            if (searchObjectCustomList.get(j).getPropertyName().equalsIgnoreCase("DOC_GENO_KEY") && !searchObjectCustomList.get(j).getPropertyValue().equalsIgnoreCase("")) {
                genoKey = Integer.parseInt((searchObjectCustomList.get(j).getPropertyValue()));
            }
            if (searchObjectCustomList.get(j).getPropertyName().equalsIgnoreCase("ORDER_ID")) {
                // ORDER_ID is parsed without an empty check, so it must hold an integer string.
                orderId = Integer.parseInt((searchObjectCustomList.get(j).getPropertyValue()));
            }
            j += 1;
        }
        if (context instanceof TaskDetailActivity) {
            genoKey = sharedpreferences.getInt("Document_geno_key", -1);
        }

        commonServicePresenter = new CommonServicePresenter(CommonService.this);
        // A null criteria response is passed on; addSmartFolderDocGeneGenealogyProperties then
        // sends an empty criteria list to DocumentAdd.
        commonServicePresenter.addDocumentPropertiesPre(context, null, Path, genoKey, ObjectType, orderId);

    }

    @Override
    public void searchObjectError(String message) {
        pd.dismiss();
    }

    /**
     * Checks the upload's extension, dot included, against the global restricted list. A match
     * shows the global-restriction dialog and ends the upload; otherwise the size limit is
     * requested next. A path with no dot makes substring throw, and the catch only dismisses the
     * progress dialog.
     */
    @Override
    public void getUploadFileTypeResponse(GetRestrictedFileTypesResponse getRestrictedFileTypesResponse, Context context, String filepath, String from) {
        try {
            String extension = filepath.substring(filepath.lastIndexOf("."));
            int exist = 0;
            for (int i = 0; i <
                    getRestrictedFileTypesResponse.getRestrictedFileTypeDetails().size(); i++) {
                if (getRestrictedFileTypesResponse.getRestrictedFileTypeDetails().get(i).getFileType().toLowerCase().equalsIgnoreCase(extension)) {
                    exist = 1;
                }
            }
            if (exist == 1) {
                CommonDialog dialog = new CommonDialog(context, MyApplication.getAppContext().getString(R.string.str_global_restriction));
                dialog.show();
                pd.dismiss();

            } else {
                // The progress dialog stays open for the config request;
                // getApplicationConfigurationResponse dismisses it.
                commonServicePresenter = new CommonServicePresenter(CommonService.this);
                commonServicePresenter.getApplicationConfiguration(context, filepath, from);

            }


        } catch (Exception e) {
            Log.d("test", e.toString());
            pd.dismiss();
        }
    }

    @Override
    public void getuploadFileTypeError(String message) {
        pd.dismiss();
    }

    /**
     * Last check before the upload. A non-zero maximum smaller than the file length shows the size
     * dialog; every other case runs UploadFileToVault for the path. For example, a maximum of
     * 1048576 with a 2000000-byte file shows the dialog, and a maximum of 0 always uploads. The
     * progress dialog is dismissed either way.
     */
    @Override
    public void getApplicationConfigurationResponse(ApplicationConfigResponse applicationConfigResponse, Context context, String Path, String from) {
        //For vaultFile UPLOADING FILE TO VAULT
        try {
            File file = new File(Path);
            if (file.length() > applicationConfigResponse.getApplicationConfigDetails().get(0).getMaxAllowedFileSize()) {
                if (applicationConfigResponse.getApplicationConfigDetails().get(0).getMaxAllowedFileSize() != 0) {
                    // show Dialog of max file size
                    CommonDialog dialog = new CommonDialog(context, context.getString(R.string.Str_File_Size_Restriction, applicationConfigResponse.getApplicationConfigDetails().get(0).getMaxAllowedFileSize()));
                    dialog.show();
                    dialog.setCommonDilaogListener(new CommonDiloagListener() {
                        @Override
                        public void commonDialogClosed() {

                        }
                    });
                } else {
                    new UploadFileToVault(context, Path, from).execute();
                }
            } else {
                new UploadFileToVault(context, Path, from).execute();
            }
            pd.dismiss();
        } catch (Exception e) {
            pd.dismiss();
        }
    }

    @Override
    public void getApplicationConfiguration(String message) {
        pd.dismiss();
    }

    /**
     * Sets the final button of the Workflow screen. After the errors pass showError, remaining
     * next stages let the user choose Send or Complete in WorkflowFinalReleaseDialog; with none,
     * Complete is set directly. The prepared intent is then started and the calling Activity
     * finished. Any exception is only logged.
     */
    @Override
    public void getNextStageresponse(GetNextStageResponse nextStageResponse, Intent intent, Activity activity) {
        try {
            pd.dismiss();
            Boolean value = showError(nextStageResponse.getErrorMsg(), activity);
            if (value) {
                // A non-empty next-stage list means the object can go on through the workflow, so
                // the user picks between sending it on and completing it.
                if (nextStageResponse.getNextStages().size() > 0) {

                    WorkflowFinalReleaseDialog workflowFinalReleaseDialog = new WorkflowFinalReleaseDialog(activity);
                    workflowFinalReleaseDialog.show();
                    workflowFinalReleaseDialog.setWorkflowFinalReleaseDialogListner(Value -> {
                        if (Value.equalsIgnoreCase(activity.getString(R.string.Str_Send))) {
                            intent.putExtra("Button", activity.getString(R.string.Str_Send));
                            activity.startActivity(intent);
                            activity.overridePendingTransition(R.anim.enter, R.anim.exit);
                            activity.finish();

                        }
                        if (Value.equalsIgnoreCase(activity.getString(R.string.Str_Complete))) {
                            intent.putExtra("Button", activity.getString(R.string.Str_Complete));
                            activity.startActivity(intent);
                            activity.overridePendingTransition(R.anim.enter, R.anim.exit);
                            activity.finish();

                        }
                    });

                } else {
                    // No next stage, so Complete is the only action, chosen without asking.
                    intent.putExtra("Button", activity.getString(R.string.Str_Complete));
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.enter, R.anim.exit);
                    activity.finish();
                }


            }


        } catch (Exception e) {
            Log.d("val", e.getMessage());
        }

    }

    @Override
    public void getNextStageError(String message) {
        // The dismiss is wrapped in a try, because the progress dialog may not be set or attached
        // when this error arrives.
        try {
            pd.dismiss();
        } catch (Exception e) {

        }

    }

    /**
     * Opens the reassign screen once the errors pass showError. Only the first permission entry is
     * checked: 0 shows a no-permission dialog. Otherwise ReassignActivity opens with the project,
     * object type, selection and pre-validated objects. The caller is not finished, so back
     * returns to it.
     */
    @Override
    public void getPreValidateReassignResponse(PreValidatedWorkflowOperationResponse preValidatedWorkflowOperationResponse, Context context, Integer projectId, int objectType, List<SelectedObjects> selectedObjectsList) {
        try {
            pd.dismiss();
            Boolean value = showError(preValidatedWorkflowOperationResponse.getErrorMsg(), context);
            if (value) {

                CheckSecurity checkSecurity = preValidatedWorkflowOperationResponse.getReassignPermission().get(0);
                if (checkSecurity.getReassignPermission() == 0) {
                    CommonDialog dialog = new CommonDialog(context, context.getString(R.string.Str_You_Do_Not_Have_Reassign_Permission_In_Genealogy_Or_Workflow));
                    dialog.show();
                    dialog.setCommonDilaogListener(new CommonDiloagListener() {
                        @Override
                        public void commonDialogClosed() {
                            Log.d("CommonService", "commonDialogClosed: ");
                        }
                    });
                } else {
                    Activity activity = (Activity) context;
                    Intent intent = new Intent(context, ReassignActivity.class);
                    intent.putExtra("ProjectId", projectId);
                    intent.putExtra("ObjectType", objectType);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("SelectedObjectList", (Serializable) selectedObjectsList);
                    bundle.putSerializable("PreValidatedWorkflowOperationObjectInfo", (Serializable) preValidatedWorkflowOperationResponse.getPreValidatedWorkflowOperationObjectInfo());
                    intent.putExtras(bundle);

                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.enter, R.anim.exit);
                }

            }

        } catch (Exception e) {
            Log.d("CommonService", "getPreValidateReassignResponse: ");
        }
    }

    @Override
    public void getPreValidateReassignResponseError(String message) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("CommonService", "getPreValidateReassignResponseError: ");
        }

    }

    /**
     * Forward version of the reassign flow with no permission check. ForwardActivity opens on top
     * of the caller, which stays open.
     */
    @Override
    public void getPreValidateForwardResponse(PreValidatedWorkflowOperationResponse preValidatedWorkflowOperationResponse, Context context, Integer projectId, int objectType, List<SelectedObjects> selectedObjectsList) {
        try {
            pd.dismiss();
            Boolean value = showError(preValidatedWorkflowOperationResponse.getErrorMsg(), context);
            if (value) {
                Activity activity = (Activity) context;
                Intent intent = new Intent(context, ForwardActivity.class);
                intent.putExtra("ProjectId", projectId);
                intent.putExtra("ObjectType", objectType);

                Bundle bundle = new Bundle();
                bundle.putSerializable("SelectedObjectList", (Serializable) selectedObjectsList);
                bundle.putSerializable("PreValidatedWorkflowOperationObjectInfo", (Serializable) preValidatedWorkflowOperationResponse.getPreValidatedWorkflowOperationObjectInfo());
                intent.putExtras(bundle);

                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.enter, R.anim.exit);
            }

        } catch (Exception e) {
            Log.d("CommonService", "getPreValidateForwardResponse: ");
        }
    }

    @Override
    public void getPreValidateForwardResponseError(String message) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("CommonService", "getPreValidateForwardResponseError: " + e.getMessage());
        }
    }

    /**
     * Module version of getUploadFileTypeResponse. A match shows the global (flag 0) or module
     * (flag 1) wording; otherwise the size limit is requested. The progress dialog is dismissed at
     * the start, before the config request.
     */
    @Override
    public void getModuleRestrictedFileTypeResponse(GetModuleRestrictedFileTypeResponse getModuleRestrictedFileTypeResponse, Context context, String Path, String from) {
        try {
            pd.dismiss();
            String messageTakeFirst = "";
            // A path without a dot makes substring throw; the catch only prints the trace, so the
            // upload stops with no message.
            String extension = Path.substring(Path.lastIndexOf("."));
            int exist = 0;
            for (int i = 0; i < getModuleRestrictedFileTypeResponse.getRestrictedFileTypeDetails().size(); i++) {
                if (getModuleRestrictedFileTypeResponse.getRestrictedFileTypeDetails().get(i).getFileType().toLowerCase().equalsIgnoreCase(extension)) {
                    if (getModuleRestrictedFileTypeResponse.getRestrictedFileTypeDetails().get(i).getIsModuleRestrictionExists() == 0) {
                        messageTakeFirst = context.getString(R.string.str_global_restriction);
                    } else if (getModuleRestrictedFileTypeResponse.getRestrictedFileTypeDetails().get(i).getIsModuleRestrictionExists() == 1) {
                        messageTakeFirst = context.getString(R.string.str_module_restriction);
                    }
                    exist = 1;
                }
            }
            if (exist == 1) {

                CommonDialog dialog = new CommonDialog(context, messageTakeFirst);
                dialog.show();
                pd.dismiss();

            } else {
                commonServicePresenter = new CommonServicePresenter(CommonService.this);
                commonServicePresenter.getApplicationConfiguration(context, Path, from);

            }


        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    @Override
    public void getModuleRestrictedFileTypeResponseError(String message) {
        pd.dismiss();
    }

    /**
     * Joins the messages with no separator, so any line breaks must already be inside them. An
     * empty result shows nothing.
     */
    public void showErrorMsg(List<String> errorMsgList, Context context) {
        String message = "";
        for (int i = 0; i < errorMsgList.size(); i++) {
            message += errorMsgList.get(i);
        }
        if (!message.equalsIgnoreCase("")) {
            CustomHtmlDialog dialog = new CustomHtmlDialog(context, message);
            dialog.show();
            dialog.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
                @Override
                public void customHtmlDiloagClosed() {

                }
            });
        }
    }

    /**
     * Always shows the given HTML text, even when it is empty.
     */
    public void showErrorMsg2(String message, Context context) {
        CustomHtmlDialog dialog = new CustomHtmlDialog(context, message);
        dialog.show();
        dialog.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
            @Override
            public void customHtmlDiloagClosed() {

            }
        });
    }

    /**
     * Starts adding a document from an uploaded path. For objectType 0 in DocumentDetails, the
     * properties are requested directly with the stored "iGenoKey", defaulting to -2. For
     * objectType 0 elsewhere, the smart-folder rule criteria are fetched so
     * addSmartFolderRulecriteriaResponse can find the key. objectType 1 looks the object up by
     * search and continues in searchObjectViewResponse. The progress dialog is shown first and
     * dismissed here only when offline.
     */
    public void addDocumentData(Context context, String path, int objectType) {

        CommonServicePresenter commonServicePresenter = new CommonServicePresenter(CommonService.this);
        pd = new TransparentProgressDialog(context);
        pd.show();
        if (!checkConnection()) {
            showToast(context.getString(R.string.Str_Show_Toast_Error), context);
            pd.dismiss();
        } else {

            if (objectType == 0) {


                if (!checkConnection()) {
                    showToast(context.getString(R.string.Str_Show_Toast_Error), context);
                } else {
                    // DocumentDetails already holds the genealogy key in "iGenoKey", so the
                    // rule-criteria lookup is skipped there.
                    if (context instanceof DocumentDetails) {
                        SharedPreferences pref = context.getSharedPreferences(mypreference, Context.MODE_PRIVATE);
                        sharedpreferences = pref;
                        commonServicePresenter = new CommonServicePresenter(CommonService.this);
                        commonServicePresenter.addDocumentPropertiesPre(context, null, path, sharedpreferences.getInt("iGenoKey", -2), objectType, -2);
                    } else {
                        // The empty from value means addSmartFolderRulecriteriaResponse looks the
                        // key up in the criteria instead of using the stored one.
                        commonServicePresenter.addSmartFolderRuleCriteriaPre(context, path, objectType, "");
                    }

                }

            }

            // Object type 1 takes the search path; searchObjectViewResponse passes the found order
            // id on with the genealogy key.
            if (objectType == 1) {
                if (!checkConnection()) {
                    showToast(context.getString(R.string.Str_Show_Toast_Error), context);
                } else {
                    commonServicePresenter.getSearchObjectPreCommon(context, path, objectType);
                }
            }

        }
    }

    /**
     * Starts the download chain for the selected items. preValidateDocumentDownload continues it
     * when no selected file is missing.
     */
    public void downloadDocument(List<SmartFolderDocDetails> selectedObesList, Context context) {
        commonServicePresenter = new CommonServicePresenter(CommonService.this);
        commonServicePresenter.prevalidateDownloadDocumentPre(selectedObesList, context);
    }


}
