package com.app.wrench.smartprojectipms.Tabs_Edit_Snag;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Spinner;
import androidx.fragment.app.Fragment;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.CustomHtmlDialog;
import com.app.wrench.smartprojectipms.TokenAutoComplete.ContactsCompletionView;
import com.app.wrench.smartprojectipms.TokenAutoComplete.Person;
import com.app.wrench.smartprojectipms.TokenAutoComplete.TokenCompleteTextView;
import com.app.wrench.smartprojectipms.TransparentProgressDialog;
import com.app.wrench.smartprojectipms.UploadMultipleFileToVault;
import com.app.wrench.smartprojectipms.customDataClasses.DefectThumbnilCreation;
import com.app.wrench.smartprojectipms.customDataClasses.SnagDetails.SnagClosureCustomUsers;
import com.app.wrench.smartprojectipms.customDataClasses.SnagDetails.SnagDetailsCustomDocuments;
import com.app.wrench.smartprojectipms.customDataClasses.SnagDetails.SnagDetailsPage;
import com.app.wrench.smartprojectipms.customDataClasses.SnagDetails.SnagImages;
import com.app.wrench.smartprojectipms.customDataClasses.SnagDetails.SnagNotificationCustomUsers;
import com.app.wrench.smartprojectipms.event.DefectsStatusUpdationEvent;
import com.app.wrench.smartprojectipms.event.ImageDataCamera;
import com.app.wrench.smartprojectipms.event.SnagDetailsTransferDocumentsToFragment1;
import com.app.wrench.smartprojectipms.event.SnagDetailsTransferFilesToFragement1;
import com.app.wrench.smartprojectipms.fileChooser.FileUtils;
import com.app.wrench.smartprojectipms.interfaces.CustomHtmlDialogListener;
import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploaded;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ComplianceModel;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.SnagHeader;
import com.app.wrench.smartprojectipms.presenter.CommonServicePresenter;
import com.app.wrench.smartprojectipms.presenter.SnagEdittab1Presenter;
import com.app.wrench.smartprojectipms.view.SnagEditTab1View;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * First tab of the snag edit screen. It tracks edits to the snag header, notification and closure
 * users, and documents, uploads picked or captured files one after another, and receives EventBus
 * events between attach and detach.
 */
public class EditSnagFragment1 extends Fragment implements SnagEditTab1View, View.OnClickListener, TokenCompleteTextView.TokenListener<Person>, OnMultipleFileUploaded, AdapterView.OnItemSelectedListener {



    View view;

    DatePickerDialog dialog;

    ContactsCompletionView completionView_notify,completionView_approver, completionView_authorise_closure;

    Spinner compliance_spinner;

    /*local storage*/
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;

    List<ComplianceModel> complianceModelList;

    int complianceType;

    /**
     * Index into pathLocal of the file currently being uploaded. It is reset to 0 before each new
     * batch.
     */
    int globalCounter;

    SnagEdittab1Presenter snagEdittab1Presenter;

    SnagHeader snagHeader;
    SnagDetailsPage snagDetailsPage;

    Integer snagId;
    Boolean flagStatus;

    TransparentProgressDialog pd;
    List<String> pathLocal;
    List<Uri> uris;

    /**
     * The current documents on the snag, plus the pending additions and pending removals to send
     * when saving.
     */
    List<SnagDetailsCustomDocuments> snagDetailsDocumentsList, snagDetailsDocumentsListAdd, snagDetailsDocumentsListRemoval;
    List<SnagNotificationCustomUsers> snagDetailsNotificationUsersList;
    List<SnagClosureCustomUsers> snagDetailsClosureUsersList;

     /*user state*/
    int createNotificationUsers = 5;
    /**
     * Operation ids put on user entries by onTokenAdded and onTokenRemoved. Create and remove must
     * stay distinct for each list, or the scans in onTokenAdded stop telling them apart.
     */
    int createClosureUsers=7;
    int removeNotificationUsers = 6;
    int removeClosureusers=8;


    List<SnagImages> snagImagesTemp;
    CommonService commonService;


    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        if (requestCode == 6384) {
            try {
                // Each new pick starts from empty lists and counter 0, so the upload chain begins
                // at the first file picked this time.
                snagImagesTemp.clear();
                pathLocal.clear();
                uris.clear();


                globalCounter = 0;

                if (data != null) {
                    // A single pick arrives through getData. A multi-pick arrives as ClipData, and
                    // getData is not used for it.
                    if (data.getClipData() == null) {
                        Uri selectedFileUri = data.getData();
                        uris.add(selectedFileUri);
                        String path = "";
                        path = FileUtils.getPath(getContext(), selectedFileUri);
                        Log.d("path", path);

                        // Every Unicode "other" character (control, format, private-use,
                        // unassigned, surrogate) in the resolved path is replaced with "/".
                        String pathEdit = path.replaceAll("\\p{C}", "/");

                        pathLocal.add(pathEdit);
                        pd.show();


                        // The message is built from the unfiltered list and the list is filtered
                        // afterwards. An empty message starts uploading at once. Otherwise the
                        // dialog is shown first, and uploading starts on close only if any path
                        // survived the filter.
                        String message = commonService.multipleFileTypeAndSizeManage(pathLocal);

                        pathLocal = commonService.filterStringPath(pathLocal);
                        pd.dismiss();
                        if (message.equalsIgnoreCase("")) {
                            new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, this).execute();
                        } else {

                            CustomHtmlDialog customHtmlDialog = new CustomHtmlDialog(getContext(), message);
                            customHtmlDialog.show();


                            customHtmlDialog.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
                                @Override
                                public void customHtmlDiloagClosed() {
                                    if (pathLocal.size() > 0) {
                                        new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, EditSnagFragment1.this).execute();
                                    }
                                }
                            });
                        }
                    } else {
                        Log.d("data", "" + data);
                        for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                            Uri uri = data.getClipData().getItemAt(i).getUri();
                            uris.add(uri);
                        }
                        for (int i = 0; i < uris.size(); i++) {
                            String pathEdit = FileUtils.getPath(getContext(), uris.get(i)).replaceAll("\\p{C}", "/");
                            pathLocal.add(pathEdit);
                        }
                        Log.d("path", "" + pathLocal);
                        pd.show();
                        String message = commonService.multipleFileTypeAndSizeManage(pathLocal);
                        pathLocal = commonService.filterStringPath(pathLocal);
                        pd.dismiss();
                        if (message.equalsIgnoreCase("")) {
                            new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, this).execute();
                        } else {
                            CustomHtmlDialog customHtmlDialog = new CustomHtmlDialog(getContext(), message);
                            customHtmlDialog.show();


                            customHtmlDialog.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
                                @Override
                                public void customHtmlDiloagClosed() {
                                    if (pathLocal.size() > 0) {
                                        new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, EditSnagFragment1.this).execute();
                                    }
                                }
                            });

                        }
                    }
                }
            } catch (Exception ex) {
                Log.d("EditSnagFragment1", "onActivityResult: " + ex.getMessage());

            }

        }

        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onTaskCompleted(String filedata) {

        // Uploads run one at a time. Each completion records the file at globalCounter, then
        // either starts the next upload or, on the last file, sends everything. With 3 paths,
        // completions at 0 and 1 start uploads 1 and 2, and the completion at 2 takes the else
        // branch.
        if (globalCounter < pathLocal.size() - 1) {
            SnagImages snagImages = new SnagImages();
            snagImages.setSnagId(snagDetailsPage.getSnagId());
            snagImages.setUploadedByUser(null);
            snagImages.setFileUploadedOn(null);
            File file = new File(pathLocal.get(globalCounter));
            snagImages.setOriginalFileName(file.getName().replaceAll("\\\\", "/"));
            snagImages.setUploadedBY(null);
            snagImages.setImageType(1);
            snagImages.setFileId(0);
            snagImages.setEncodeFileName(filedata);

            // The whole file is read into one array sized by its length, then encoded as Base64 on
            // a single line without line breaks.
            byte[] bytes = new byte[(int) file.length()];

            FileInputStream fileInputStream = null;
            try {
                fileInputStream = new FileInputStream(file);
                fileInputStream.read(bytes);

                fileInputStream.close();

                String base64String = Base64.encodeToString(bytes, Base64.NO_WRAP);
                snagImages.setBase64String(base64String);

            } catch (Exception e) {
                Log.d("EditSnagFragment1", "onTaskCompleted: " + e.getMessage());
            }

            snagImagesTemp.add(snagImages);

            globalCounter++;
            new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, this).execute();
        } else {
            SnagImages snagImages = new SnagImages();
            snagImages.setSnagId(snagDetailsPage.getSnagId());
            snagImages.setUploadedByUser(null);
            snagImages.setFileUploadedOn(null);
            File file = new File(pathLocal.get(globalCounter));
            snagImages.setOriginalFileName(file.getName().replaceAll("\\\\", "/"));
            snagImages.setUploadedBY(null);
            snagImages.setImageType(1);
            snagImages.setFileId(0);
            snagImages.setEncodeFileName(filedata);

            byte[] bytes = new byte[(int) file.length()];

            FileInputStream fileInputStream = null;
            try {
                fileInputStream = new FileInputStream(file);
                fileInputStream.read(bytes);

                fileInputStream.close();

                String base64String = Base64.encodeToString(bytes, Base64.NO_WRAP);
                snagImages.setBase64String(base64String);

            } catch (Exception e) {
                Log.d("EditSnagFragment1", "onTaskCompleted: " + e.getMessage());
            }
            snagImagesTemp.add(snagImages);
            // Only encoded and original file names go to manageFileApi. The Base64 content stays
            // in snagImagesTemp.
            List<DefectThumbnilCreation> snagImagesList = new ArrayList<>();

            for (int i=0;i<snagImagesTemp.size();i++)
            {
                DefectThumbnilCreation snagImages1 = new DefectThumbnilCreation();
                snagImages1.setEncodedFileName(snagImagesTemp.get(i).getEncodeFileName());
                snagImages1.setFileName(snagImagesTemp.get(i).getOriginalFileName());
                snagImagesList.add(snagImages1);
            }

            new CommonServicePresenter(this).manageFileApi(snagImagesList);

            pd.show();

        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs only when a visible tab is being hidden. It closes the keyboard and the token
        // dropdowns so they do not stay open over the next tab.
        if (isVisible() && !isVisibleToUser)
        {

            InputMethodManager inputManager = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);

            // hideSoftInputFromWindow needs the window token of the focused view, so nothing is
            // hidden when no view has focus.
            if (getActivity().getCurrentFocus() != null && getActivity().getCurrentFocus().getWindowToken() != null) {

                inputManager.hideSoftInputFromWindow(getActivity()
                        .getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            completionView_notify.dismissDropDown();
            completionView_authorise_closure.dismissDropDown();
            completionView_approver.dismissDropDown();

        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        EventBus.getDefault().register(this);

    }

    @Override
    public void onDetach() {
        // Sticky events are redelivered on every register. Clearing these two keeps a later attach
        // from replaying an old camera image or status update.
        ImageDataCamera stickyEvent = EventBus.getDefault().removeStickyEvent(ImageDataCamera.class);

        if(stickyEvent!=null)
        {
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
        DefectsStatusUpdationEvent defectsStatusUpdationEvent = EventBus.getDefault().removeStickyEvent(DefectsStatusUpdationEvent.class);

        if(defectsStatusUpdationEvent!=null)
        {
            EventBus.getDefault().removeStickyEvent(defectsStatusUpdationEvent);
        }

        // Unregistered before super.onDetach, matching the register in onAttach.
        EventBus.getDefault().unregister(this);

        super.onDetach();
    }




    public void snagEdited() {
        // Marks the edit page as having unsaved changes. apply writes asynchronously.
        editor = sharedpreferences.edit();
        editor.putBoolean("defectNcrEditPageStatus", true);
        editor.apply();

    }

    /**
     * Sticky, so a camera image posted before this fragment attached is still delivered on
     * registration. The handling matches a single file pick.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ImageDataCamera imageDetails) {
        Log.d("Message", imageDetails.getImage());
        // Only the path list and counter are reset here, so uploading starts at the captured
        // image.
        pathLocal.clear();
        globalCounter = 0;

        String path = imageDetails.getImage();

        Log.d("path", path);

        String pathEdit = path.replaceAll("\\p{C}", "/");

        pathLocal.add(pathEdit);


        pd.show();
        //file type and size manager

        String message = commonService.multipleFileTypeAndSizeManage(pathLocal);

        pathLocal = commonService.filterStringPath(pathLocal);

        pd.dismiss();

        if (message.equalsIgnoreCase("")) {
            new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, EditSnagFragment1.this).execute();
        } else {

            CustomHtmlDialog customHtmlDialog = new CustomHtmlDialog(getContext(), message);
            customHtmlDialog.show();


            customHtmlDialog.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
                @Override
                public void customHtmlDiloagClosed() {
                    if (pathLocal.size() > 0) {
                        new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, EditSnagFragment1.this).execute();
                    }
                }
            });

        }


    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(DefectsStatusUpdationEvent defectsStatusUpdationEvent) {

        Log.d("Message", "" + defectsStatusUpdationEvent.getNewStatus());


        snagEdittab1Presenter = new SnagEdittab1Presenter(this);
        // Reloads the snag details after a status change. The progress dialog is shown while the
        // request runs.
        snagEdittab1Presenter.getSnagdetails(snagId, "Update Status");


        pd.show();


    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(SnagDetailsTransferDocumentsToFragment1 snagDetailsTransferDocumentsToFragment1) {
        String from = snagDetailsTransferDocumentsToFragment1.getFrom();

        // "Add" queues incoming documents for adding, and "Remove" queues them for removal. Any
        // other value is ignored.
        if (from.equalsIgnoreCase("Add")) {
            Log.d("val", "" + snagDetailsDocumentsList);
            Log.d("val", "" + snagDetailsTransferDocumentsToFragment1.getSnagDetailsCustomDocumentsList());
            int value = 0;
            Log.d("HI", "Hello");
            for (int i = 0; i < snagDetailsTransferDocumentsToFragment1.getSnagDetailsCustomDocumentsList().size(); i++) {
                // The inner loop leaves value equal to the list size only when no existing
                // document has the same IDOC_ID. Only documents not already on the snag are queued
                // for adding.
                for (value = 0; value < snagDetailsDocumentsList.size(); value++) {
                    if (((SnagDetailsCustomDocuments) snagDetailsTransferDocumentsToFragment1.getSnagDetailsCustomDocumentsList().get(i)).getIDOC_ID().equals(snagDetailsDocumentsList.get(value).getIDOC_ID())) {
                        break;
                    }
                }
                if (value == snagDetailsDocumentsList.size()) {
                    snagDetailsDocumentsListAdd.add((SnagDetailsCustomDocuments) snagDetailsTransferDocumentsToFragment1.getSnagDetailsCustomDocumentsList().get(i));
                }
            }
            Log.d("val", "" + snagDetailsDocumentsListAdd);
        }
        if (from.equalsIgnoreCase("Remove")) {
            Log.d("val", "" + snagDetailsTransferDocumentsToFragment1.getSnagDetailsCustomDocumentsList());
            int value = 0;
            Log.d("HI", "Hello");
            for (int i = 0; i < snagDetailsTransferDocumentsToFragment1.getSnagDetailsCustomDocumentsList().size(); i++) {
                for (value = 0; value < snagDetailsDocumentsList.size(); value++) {
                    if (((SnagDetailsCustomDocuments) snagDetailsTransferDocumentsToFragment1.getSnagDetailsCustomDocumentsList().get(i)).getIDOC_ID().equals(snagDetailsDocumentsList.get(value).getIDOC_ID())) {
                        break;
                    }
                }
                if (value != snagDetailsDocumentsList.size()) {
                    snagDetailsDocumentsListRemoval.add((SnagDetailsCustomDocuments) snagDetailsTransferDocumentsToFragment1.getSnagDetailsCustomDocumentsList().get(i));
                    snagDetailsDocumentsList.remove(value);
                    // Writing null into the freed slot and then stripping every null leaves the
                    // list one entry shorter. It also clears any nulls left from earlier.
                    snagDetailsDocumentsList.add(value, null);
                    while (snagDetailsDocumentsList.remove(null))
                        ;
                }
            }
            // A document added and then removed before saving should not be sent at all, so its
            // pending entry is dropped from the add list too.
            for (int i = 0; i < snagDetailsTransferDocumentsToFragment1.getSnagDetailsCustomDocumentsList().size(); i++) {
                for (value = 0; value < snagDetailsDocumentsListAdd.size(); value++) {
                    if (((SnagDetailsCustomDocuments) snagDetailsTransferDocumentsToFragment1.getSnagDetailsCustomDocumentsList().get(i)).getIDOC_ID().equals(snagDetailsDocumentsListAdd.get(value).getIDOC_ID())) {
                        break;
                    }
                }
                if (value != snagDetailsDocumentsListAdd.size()) {

                    snagDetailsDocumentsListAdd.remove(value);
                    snagDetailsDocumentsListAdd.add(value, null);
                    while (snagDetailsDocumentsListAdd.remove(null))
                        ;
                }
            }
            Log.d("val", "" + snagDetailsDocumentsListRemoval);
            Log.d("val", "" + snagDetailsDocumentsListAdd);
        }

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(SnagDetailsTransferFilesToFragement1 snagDetailsTransferFilesToFragement1) {
        String from = snagDetailsTransferFilesToFragement1.getFrom();

        if (from.equalsIgnoreCase("Add")) {
        }
        if (from.equalsIgnoreCase("Remove")) {
        }


    }


    @Override
    public void onTokenAdded(Person token) {
        if (token.getFrom() != null) {

            if (token.getFrom().equalsIgnoreCase("snag_aprover")) {
                // Only tokens flagged as newly added mark the page edited and change the approver.
                // Tokens without the flag leave the header untouched.
                if (token.getNewleyAdded() == 1) {
                    snagEdited();
                    snagHeader.setAPPROVER(token.getUserId());
                }


            } else if (token.getFrom().equalsIgnoreCase("snag_notify")) {
                if (token.getNewleyAdded() == 1) {
                    snagEdited();
                }
                Log.d("Hello", "Hi");
                int value = 0;
                while (snagDetailsNotificationUsersList.remove(null)) ;
                // An existing entry counts only if it is not flagged for removal. A user who was
                // removed and then added again gets a fresh entry with the create operation id,
                // and the old entry keeps the remove id.
                for (value = 0; value < snagDetailsNotificationUsersList.size(); value++) {

                    if (snagDetailsNotificationUsersList.get(value).getUSER_ID() == token.getUserId()) {
                        if (snagDetailsNotificationUsersList.get(value).getOperationId() != removeNotificationUsers) {
                            break;
                        }

                    }
                }
                if (value == snagDetailsNotificationUsersList.size()) {
                    SnagNotificationCustomUsers snagDetailsNotificationUsers = new SnagNotificationCustomUsers();

                    /*set user state as new*/
                    snagDetailsNotificationUsers.setOperationId(createNotificationUsers);

                    snagDetailsNotificationUsers.setUSER_ID(token.getUserId());
                    snagDetailsNotificationUsers.setLOGIN_NAME(token.getName());
                    snagDetailsNotificationUsers.setUSER_NAME(token.getUserName());
                    snagDetailsNotificationUsers.setNewelyAdded(1);
                    snagDetailsNotificationUsersList.add(snagDetailsNotificationUsers);
                }

            } else if (token.getFrom().equalsIgnoreCase("snag_authoriseClosure")) {
                // Closure authorisers can only be changed while flagStatus is false. Otherwise the
                // token change is ignored and the page is not marked edited.
                if (!flagStatus) {

                    if (token.getNewleyAdded() == 1) {
                        snagEdited();
                    }
                    int value = 0;
                    while (snagDetailsClosureUsersList.remove(null)) ;
                    // Works the same as the notification list: the user is added only if no live
                    // entry with that user id exists, and a removed entry does not count.
                    for (value = 0; value < snagDetailsClosureUsersList.size(); value++) {
                        if (snagDetailsClosureUsersList.get(value).getUSER_ID() == token.getUserId()) {
                            if (snagDetailsClosureUsersList.get(value).getOperationId() != removeClosureusers) {
                                break;
                            }

                        }
                    }
                    if (value == snagDetailsClosureUsersList.size()) {
                        SnagClosureCustomUsers snagDetailsClosureUsers = new SnagClosureCustomUsers();

                        /*set user state as new*/
                        snagDetailsClosureUsers.setOperationId(createClosureUsers);

                        snagDetailsClosureUsers.setUSER_ID(token.getUserId());
                        snagDetailsClosureUsers.setLOGIN_NAME(token.getName());
                        snagDetailsClosureUsers.setUSER_NAME(token.getUserName());
                        snagDetailsClosureUsers.setNewelyAdded(1);
                        snagDetailsClosureUsersList.add(snagDetailsClosureUsers);
                    }
                }
            }
        }

    }

    @Override
    public void onTokenRemoved(Person token) {

        if (token.getFrom() != null) {
            if (token.getFrom().equalsIgnoreCase("snag_aprover")) {
                snagEdited();

                // Removing the approver token stores Integer.MIN_VALUE in the header in place of a
                // user id.
                snagHeader.setAPPROVER(Integer.MIN_VALUE);
            } else if (token.getFrom().equalsIgnoreCase("snag_notify")) {
                snagEdited();
                while (snagDetailsNotificationUsersList.remove(null)) ;
                // Matching is by login name, ignoring case, not by user id. Entries are not
                // deleted but flagged with the remove operation id, and every matching entry is
                // flagged.
                for (int value = 0; value < snagDetailsNotificationUsersList.size(); value++) {
                    if (token.getName().equalsIgnoreCase(snagDetailsNotificationUsersList.get(value).getLOGIN_NAME())) {
                        snagDetailsNotificationUsersList.get(value).setOperationId(removeNotificationUsers);

                    }
                }


            } else if (token.getFrom().equalsIgnoreCase("snag_authoriseClosure")) {
                if (!flagStatus) {
                    snagEdited();
                    while (snagDetailsClosureUsersList.remove(null)) ;
                    for (int value = 0; value < snagDetailsClosureUsersList.size(); value++) {
                        if (token.getName().equalsIgnoreCase(snagDetailsClosureUsersList.get(value).getLOGIN_NAME())) {
                            snagDetailsClosureUsersList.get(value).setOperationId(removeClosureusers);

                        }
                    }
                }
            }
        }


    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // A Spinner reports a selection when it is first laid out. The tag check lets only
        // selections made after the tag is set count as edits.
        if (compliance_spinner.getTag() != null) {

            snagEdited();

            // The position indexes complianceModelList, so the list must be in the same order as
            // the spinner adapter.
            complianceType = complianceModelList.get(position).getComplianceValue();

            snagHeader.setCompliance_duration_type(complianceType);



        }


    }



}
