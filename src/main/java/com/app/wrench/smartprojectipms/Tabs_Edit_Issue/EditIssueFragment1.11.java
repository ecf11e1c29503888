package com.app.wrench.smartprojectipms.Tabs_Edit_Issue;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import androidx.fragment.app.Fragment;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.CustomHtmlDialog;
import com.app.wrench.smartprojectipms.R;
import com.app.wrench.smartprojectipms.TokenAutoComplete.ContactsCompletionView;
import com.app.wrench.smartprojectipms.TokenAutoComplete.Person;
import com.app.wrench.smartprojectipms.TokenAutoComplete.TokenCompleteTextView;
import com.app.wrench.smartprojectipms.TransparentProgressDialog;
import com.app.wrench.smartprojectipms.UploadMultipleFileToVault;
import com.app.wrench.smartprojectipms.customDataClasses.DefectThumbnilCreation;
import com.app.wrench.smartprojectipms.customDataClasses.IssueDetails.IssueClosureUsers;
import com.app.wrench.smartprojectipms.customDataClasses.IssueDetails.IssueHeaderCustom;
import com.app.wrench.smartprojectipms.customDataClasses.IssueDetails.IssueImages;
import com.app.wrench.smartprojectipms.customDataClasses.IssueDetails.IssueNotificationUsers;
import com.app.wrench.smartprojectipms.event.DefectsStatusUpdationEvent;
import com.app.wrench.smartprojectipms.event.ImageDataCamera;
import com.app.wrench.smartprojectipms.fileChooser.FileUtils;
import com.app.wrench.smartprojectipms.interfaces.CustomHtmlDialogListener;
import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploaded;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.IssueList.IssueHeader;
import com.app.wrench.smartprojectipms.presenter.CommonServicePresenter;
import com.app.wrench.smartprojectipms.presenter.IssueEdittab1Presenter;
import com.app.wrench.smartprojectipms.view.IssueEditTab1View;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.single.PermissionListener;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Edit tab for an issue's general fields. Notification and closure users are kept as lists whose
 * entries carry an operation id, and token removals tag entries instead of deleting them. Picked
 * or captured images are uploaded one after another.
 */
public class EditIssueFragment1 extends Fragment implements IssueEditTab1View, View.OnClickListener, TokenCompleteTextView.TokenListener<Person>, OnMultipleFileUploaded, AdapterView.OnItemSelectedListener {
    View view;

    TransparentProgressDialog pd;
    Activity activity;
    SharedPreferences sharedpreferences;

    Boolean flagStatus;

    IssueEdittab1Presenter issueEdittab1Presenter;
    IssueHeader issueHeader;
    List<IssueHeaderCustom> issueHeaderCustomList;
    Integer issueId;
    /**
     * globalCounter is the index in pathLocal of the file currently being uploaded. The other four
     * values are the operation ids written to or compared against user entries.
     */
    int globalCounter,createNotificationUsers,createClosureUsers,removeNotificationUsers,removeClosureusers;
    List<String> pathLocal;
    CommonService commonService;
    SharedPreferences.Editor editor;
    ContactsCompletionView completionView_notify,completionView_authorise_closure,completionView_approver;
    List<IssueClosureUsers> issueClosureUserList;
    List<IssueNotificationUsers> issueNotificationUsersList;
    List<Uri> uris;
    List<IssueImages> issueImagesTemp;


    @Override
    public void onTokenAdded(Person person) {
        if(person.getFrom()!=null){
            if(person.getFrom().equalsIgnoreCase("issue_approver")){
                // Only tokens flagged as newly added mark the page as edited and replace the
                // approver. Any other token leaves the header as it is.
                if(person.getNewleyAdded()==1) {
                    snagEdited();
                    issueHeader.setAPPROVER(person.getUserId());
                }
            }
            else if(person.getFrom().equalsIgnoreCase("issue_notify")){
                int i=0;
                while (issueNotificationUsersList.remove(null));
                if(person.getNewleyAdded()==1) {
                    snagEdited();
                }
                IssueNotificationUsers issueNotificationUsers;
                Log.d("Hello","Hi");
                // A user counts as present only if an entry with the same id is not marked for
                // removal. When the loop runs to the end, a fresh entry tagged with the create
                // operation is appended. A user who was removed and then added again therefore has
                // two entries, and the old one keeps its remove tag.
                for(i=0;i<issueNotificationUsersList.size();i++){
                    if(issueNotificationUsersList.get(i).getUSER_ID().intValue()==person.getUserId() && issueNotificationUsersList.get(i).getOperationId()!=removeNotificationUsers){
                       break;
                    }
                }
                if(i==issueNotificationUsersList.size()){
                    issueNotificationUsers=new IssueNotificationUsers();
                    issueNotificationUsers.setOperationId(createNotificationUsers);
                    issueNotificationUsers.setUSER_ID(person.getUserId());
                    issueNotificationUsers.setLOGIN_NAME(person.getName());
                    issueNotificationUsers.setUSER_NAME(person.getUserName());
                    issueNotificationUsers.setNewelyAdded(1);
                    issueNotificationUsersList.add(issueNotificationUsers);
                }

            }
            else if(person.getFrom().equalsIgnoreCase("issue_authoriseClosure")){
                int i=0;
                // Closure users can only change while flagStatus is false. Otherwise adding or
                // removing a token here leaves the list untouched.
                if(!flagStatus) {
                    if(person.getNewleyAdded()==1) {
                        snagEdited();
                    }
                    IssueClosureUsers issueClosureUser;
                    while (issueClosureUserList.remove(null)) ;
                    for(i=0;i<issueClosureUserList.size();i++){
                        if(issueClosureUserList.get(i).getUSER_ID().intValue()==person.getUserId() &&  issueClosureUserList.get(i).getOperationId()!=removeClosureusers){
                           break;
                        }
                    }
                    // Same rule as for notification users: a new entry tagged with the create
                    // operation is added only when no live entry has this user id.
                    if(i==issueClosureUserList.size()) {
                        issueClosureUser = new IssueClosureUsers();
                        issueClosureUser.setOperationId(createClosureUsers);
                        issueClosureUser.setUSER_ID(person.getUserId());
                        issueClosureUser.setLOGIN_NAME(person.getName());
                        issueClosureUser.setUSER_NAME(person.getUserName());
                        issueClosureUser.setNewelyAdded(1);
                        issueClosureUserList.add(issueClosureUser);
                    }
                }
            }
        }
    }

    @Override
    public void onTokenRemoved(Person person) {
        if(person.getFrom()!=null){
            if(person.getFrom().equalsIgnoreCase("issue_approver")){
                snagEdited();
                // Integer.MIN_VALUE is what the header holds when no approver is set.
                issueHeader.setAPPROVER(Integer.MIN_VALUE);
            }
            else if(person.getFrom().equalsIgnoreCase("issue_notify")){
                int i=0;
                while (issueNotificationUsersList.remove(null));
                snagEdited();
                // Removal does not delete entries. Every entry whose login name matches, ignoring
                // case, is tagged with the remove operation, so the list still holds it.
                for(i=0;i<issueNotificationUsersList.size();i++){
                    if(person.getName().equalsIgnoreCase(issueNotificationUsersList.get(i).getLOGIN_NAME())){
                        issueNotificationUsersList.get(i).setOperationId(removeNotificationUsers);
                    }
                }
            }
            else if(person.getFrom().equalsIgnoreCase("issue_authoriseClosure")){
                int i=0;
                if(!flagStatus) {
                    while (issueClosureUserList.remove(null));
                    snagEdited();
                    for(i=0;i<issueClosureUserList.size();i++){
                        issueClosureUserList.get(i).setOperationId(removeClosureusers);
                    }
                }
            }

        }
    }


    /**
     * Uploads run one file at a time. Each completion records the file at globalCounter and then
     * starts the next one, so pathLocal must not be empty and globalCounter must be reset before
     * the chain starts. For example, with 3 paths, completions at counters 0 and 1 start uploads 1
     * and 2. The completion at counter 2 fails the test 2 < 2, records the last file and sends all
     * 3 to manageFileApi.
     */
    @Override
    public void onTaskCompleted(String fileNameEncoded) {
        if(globalCounter<pathLocal.size()-1) {
            IssueImages issueImages=new IssueImages();
            issueImages.setISSUE_ID(issueHeaderCustomList.get(0).getISSUE_ID());
            issueImages.setUPLOADED_BY_USER(null);
            issueImages.setFILE_UPLOADED_ON(null);
            File file = new File((pathLocal.get(globalCounter)));
            issueImages.setORIGINAL_F_NAME(file.getName());
            issueImages.setUPLOADED_BY(null);
            issueImages.setIMAGE_TYPE(1);
            issueImages.setFILE_ID(0);
            issueImages.setEncodedFileName(fileNameEncoded);
            // The whole file is held in memory and Base64 encoded with no line breaks. If reading
            // fails, the error is only logged and the image is still added without its Base64
            // string.
            byte[] bytes = new byte[(int) file.length()];
            try {
                FileInputStream fileInputStream = new FileInputStream(file);
                fileInputStream.read(bytes);
                fileInputStream.close();
                issueImages.setBASE64_STRING(Base64.encodeToString(bytes, Base64.NO_WRAP));
            }
            catch (Exception e){
                Log.d("EditIssueFragment1", "onTaskCompleted: "+e.getMessage());
            }
            issueImagesTemp.add(issueImages);
            globalCounter++;
            UploadMultipleFileToVault uploadMultipleFileToVault = new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, this);
            uploadMultipleFileToVault.execute();
        }
        else{
            IssueImages issueImages=new IssueImages();
            issueImages.setISSUE_ID(issueHeaderCustomList.get(0).getISSUE_ID());
            issueImages.setUPLOADED_BY_USER(null);
            issueImages.setFILE_UPLOADED_ON(null);
            File file = new File((pathLocal.get(globalCounter)));
            issueImages.setORIGINAL_F_NAME(file.getName());
            issueImages.setUPLOADED_BY(null);
            issueImages.setIMAGE_TYPE(1);
            issueImages.setFILE_ID(0);
            issueImages.setEncodedFileName(fileNameEncoded);
            byte[] bytes = new byte[(int) file.length()];
            try {
                FileInputStream fileInputStream = new FileInputStream(file);
                fileInputStream.read(bytes);
                fileInputStream.close();
                issueImages.setBASE64_STRING(Base64.encodeToString(bytes, Base64.NO_WRAP));
            }
            catch (Exception e){
                Log.d("EditIssueFragment1", "onTaskCompleted: "+e.getMessage());
            }
            issueImagesTemp.add(issueImages);
            // Only the encoded and original names of every file in this batch are sent on to the
            // file service.
            List<DefectThumbnilCreation> defectThumbnilCreationList = new ArrayList<>();
            for(int i = 0; i< issueImagesTemp.size(); i++){
                DefectThumbnilCreation defectThumbnilCreation=new DefectThumbnilCreation();
                defectThumbnilCreation.setEncodedFileName(issueImagesTemp.get(i).getEncodedFileName());
                defectThumbnilCreation.setFileName(issueImagesTemp.get(i).getORIGINAL_F_NAME());
                defectThumbnilCreationList.add(defectThumbnilCreation);
            }
            CommonServicePresenter objCommonServicePresenter=new CommonServicePresenter(this);
            objCommonServicePresenter.manageFileApi(defectThumbnilCreationList);
            pd.show();
        }
    }

    /**
     * Opens the document picker for openable, local images and allows several to be chosen. The
     * result comes back in onActivityResult under request code 6384.
     */
    private void showChooser() {
        try {
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
                startActivityForResult(intent, 6384);
        }
        catch (Exception e){
            Log.d("e",e.toString());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser){
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisible()) {
            if (!isVisibleToUser)
            {
                InputMethodManager inputMethodManager=(InputMethodManager)getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                // The keyboard is hidden only when some view has focus and holds a window token.
                if(getActivity().getCurrentFocus()!=null && getActivity().getCurrentFocus().getWindowToken()!=null)
                {
                    inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                completionView_notify.dismissDropDown();
                completionView_authorise_closure.dismissDropDown();
                completionView_approver.dismissDropDown();
            }
        }
    }


    /***** send by bus *****/
    @Override
    public void onAttach(Context activity) {
        // Registration here is paired with unregister in onDetach, so sticky events are delivered
        // only while the fragment is attached.
        super.onAttach(activity);
        EventBus.getDefault().register(this);
    }

    /**
     * Both sticky events are cleared before unregistering. A later instance of this fragment would
     * otherwise receive the last camera image or status change again as soon as it registers.
     */
    @Override
    public void onDetach() {
        ImageDataCamera stickyEvent = EventBus.getDefault().removeStickyEvent(ImageDataCamera.class);
        if(stickyEvent!=null)
        {
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
        DefectsStatusUpdationEvent defectStatusEvent = EventBus.getDefault().removeStickyEvent(DefectsStatusUpdationEvent.class);
        if(defectStatusEvent!=null)
        {
            EventBus.getDefault().removeStickyEvent(defectStatusEvent);
        }
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    /**
     * Marks the edit page as changed in shared preferences. apply() writes asynchronously.
     */
    public void snagEdited()
    {
       editor=sharedpreferences.edit();
       editor.putBoolean("defectNcrEditPageStatus",true);
       editor.apply();
    }
    /**
     * Sticky delivery on the main thread. After a status change the issue details are fetched
     * again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(DefectsStatusUpdationEvent status)
    {
        Log.d("Message",""+status.getNewStatus());
        issueEdittab1Presenter=new IssueEdittab1Presenter(EditIssueFragment1.this);
        issueEdittab1Presenter.getIssueDetails(issueId,"Update Status");
        pd.show();
    }
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onEvent(ImageDataCamera imageDataCamera) {
        Log.d("Message", imageDataCamera.getImage());
        pathLocal.clear();

        globalCounter=0;
        String path=imageDataCamera.getImage();
        Log.d("path",path);
        // Control, format and unassigned characters in the path are replaced with "/".
        path = path.replaceAll("\\p{C}","/");
        pathLocal.add(path);
        pd.show();
        // Validation runs on the full list before filtering replaces pathLocal. An empty message
        // means nothing was rejected and the upload chain starts at index 0.
        String errorMessage = commonService.multipleFileTypeAndSizeManage(pathLocal);
        pathLocal=commonService.filterStringPath(pathLocal);
        pd.dismiss();
        if (errorMessage.equalsIgnoreCase("")) {
                UploadMultipleFileToVault uploadMultipleFileToVault = new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, this);
                uploadMultipleFileToVault.execute();

        }
        else {
            CustomHtmlDialog customHtmlDialog=new CustomHtmlDialog(getContext(),errorMessage);
            customHtmlDialog.show();
            // After the user closes the error dialog, whatever survived the filter is still
            // uploaded, unless nothing is left.
            customHtmlDialog.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
                @Override
                public void customHtmlDiloagClosed() {
                    if (pathLocal.size() >0) {
                        new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, EditIssueFragment1.this).execute();
                    }
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 6384 must match the request code used in showChooser.
        if (requestCode == 6384) {
            try {
                // All state from an earlier pick is cleared and the counter is reset before the
                // new selection is read. If data is null, nothing is uploaded.
                issueImagesTemp.clear();
                pathLocal.clear();
                uris.clear();
                globalCounter=0;
                if(data!=null){
                    // A single selection arrives through getData(), and several files arrive
                    // through ClipData.
                    if(data.getClipData()==null){
                        Uri uri = data.getData();
                        uris.add(uri);
                        String path = FileUtils.getPath(getContext(), uri);
                        Log.d("path",path);
                        path = path.replaceAll("\\p{C}","/");
                        pathLocal.add(path);
                        pd.show();
                        String errorMessage = commonService.multipleFileTypeAndSizeManage(pathLocal);
                        pathLocal=commonService.filterStringPath(pathLocal);
                        pd.dismiss();
                        if (errorMessage.equalsIgnoreCase("")) {
                            UploadMultipleFileToVault uploadMultipleFileToVault = new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, this);
                            uploadMultipleFileToVault.execute();
                        }
                        else {
                            CustomHtmlDialog customHtmlDialog=new CustomHtmlDialog(getContext(),errorMessage);
                            customHtmlDialog.show();
                            customHtmlDialog.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
                                @Override
                                public void customHtmlDiloagClosed() {
                                    if (pathLocal .size() >0) {
                                        new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, EditIssueFragment1.this).execute();
                                    }
                                }
                            });
                        }
                    }
                    else{
                        Log.d("data", ""+data);
                        // All URIs are collected first and then turned into paths in the same
                        // order, so pathLocal follows the order of the selection.
                        for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                            Uri uri = data.getClipData().getItemAt(i).getUri();
                            uris.add(uri);
                        }
                        for(int i=0;i<uris.size();i++){
                            String path = FileUtils.getPath(getContext(), uris.get(i));
                            path = path.replaceAll("\\p{C}","/");
                            pathLocal.add(path);
                        }
                        Log.d("path", ""+pathLocal);
                        pd.show();
                        String errorMessage = commonService.multipleFileTypeAndSizeManage(pathLocal);
                        pathLocal=commonService.filterStringPath(pathLocal);
                        pd.dismiss();
                        if (errorMessage.equalsIgnoreCase("")) {
                            UploadMultipleFileToVault uploadMultipleFileToVault = new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, this);
                            uploadMultipleFileToVault.execute();
                        }
                        else {
                            CustomHtmlDialog customHtmlDialog=new CustomHtmlDialog(getContext(),errorMessage);
                            customHtmlDialog.show();
                            customHtmlDialog.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
                                @Override
                                public void customHtmlDiloagClosed() {
                                    if (pathLocal.size() >0) {
                                        new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, EditIssueFragment1.this).execute();
                                    }
                                }
                            });
                        }
                    }
                }
            } catch (Exception e) {
                Log.d("EditIssueFragment1", "onActivityResult: "+e.getMessage());
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Requests storage write permission before downloading the single given file id.
     */
    private void permisssionDownloadOnly(int fileId) {
        try{
        // The activity is captured here so that the settings dialog can use it after a permanent
        // denial.
        Activity activity = (Activity) getContext();
        Dexter.withActivity(getActivity()).withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        List<Integer> fileIdList = new ArrayList<>();
                        fileIdList.add(fileId);
                        issueEdittab1Presenter = new IssueEdittab1Presenter(EditIssueFragment1.this);
                        issueEdittab1Presenter.downloadFiles(fileIdList,"download");
                        pd.show();
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        // A denial that is not permanent does nothing, and the user can trigger
                        // the download again.
                        if (response.isPermanentlyDenied()) {
                            // navigate user to app settings
                            showSettingsDialog(activity);
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // The request continues without showing any rationale of its own.
                        token.continuePermissionRequest();
                    }
                }).withErrorListener(new PermissionRequestErrorListener() {
            @Override
            public void onError(DexterError error) {
                Log.d("Error","Error occurred!");
            }
        }).onSameThread()
                .check();
        }
        catch (Exception e) {
        Log.d("e",e.toString());
        }
    }
    /**
     * Offers to open the app settings or cancel. The settings screen itself is opened by
     * commonService.
     */
    private void showSettingsDialog(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getString(R.string.Str_Need_Permissions));
        builder.setMessage(R.string.Str_Permission_Grant);
        builder.setPositiveButton(getString(R.string.Str_Goto_Settings), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                commonService.showSettingsDialog(activity);
            }
        });
        builder.setNegativeButton(getString(R.string.Str_Cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }
  @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onTokenIgnored(Person person) {

    }
}
