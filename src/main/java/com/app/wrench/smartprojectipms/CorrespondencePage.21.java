package com.app.wrench.smartprojectipms;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.TokenAutoComplete.CorrespondenceManage.PersonCorrespondence;
import com.app.wrench.smartprojectipms.TokenAutoComplete.TokenCompleteTextView;
import com.app.wrench.smartprojectipms.customDataClasses.Correspondencepage.DistributionListCustomMessage;
import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploaded;
import com.app.wrench.smartprojectipms.model.Documents.AddBasicDocument;
import com.app.wrench.smartprojectipms.model.Documents.AssociatedDocumentDetails;
import com.app.wrench.smartprojectipms.model.Documents.AssociatedDocumentOperationParameters;
import com.app.wrench.smartprojectipms.model.Documents.DetachReferencedDocumentDetails;
import com.app.wrench.smartprojectipms.model.Documents.DisplayDocumentDetailsResponse;
import com.app.wrench.smartprojectipms.model.Documents.DistributionUserAndGroupResponse;
import com.app.wrench.smartprojectipms.model.Documents.SmartFolderDocDetails;
import com.app.wrench.smartprojectipms.model.project.ProjectResoucesResponse;
import com.app.wrench.smartprojectipms.presenter.CommonServicePresenter;
import com.app.wrench.smartprojectipms.presenter.CorrespondencePresenter;
import com.app.wrench.smartprojectipms.presenter.DocumentAddPresenter;
import com.app.wrench.smartprojectipms.presenter.DocumentDetailsTab1Presenter;
import com.app.wrench.smartprojectipms.presenter.DocumentDetailsTab2Presenter;
import com.app.wrench.smartprojectipms.view.CorrespondanceView;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import java.util.ArrayList;
import java.util.List;

/**
 * Correspondence screen. It warns about recipients who are not project resources before the
 * requested action runs, and it applies pending attachment and reference changes to the document
 * through fileManager.
 */
public class CorrespondencePage extends BaseActivityNavigation implements View.OnClickListener,
        CorrespondanceView, TokenCompleteTextView.TokenListener<PersonCorrespondence>,
        PopupMenu.OnMenuItemClickListener,OnMultipleFileUploaded,
        ConnectivityReceiver.ConnectivityReceiverListener, View.OnLongClickListener {

    TransparentProgressDialog pd;
    CorrespondencePresenter correspondencePresenter;
    /**
     * Position in associatedDocumentDetailsListRemove used when sending a delete; fileManager
     * resets it to 0.
     */
    int deleteCount;

    ArrayList<PersonCorrespondence> personCorrespondenceListTemp;

    Boolean isSend;

    /**
     * htmlContent holds the accepted body and htmlContentEdit the edited one. fileManager copies
     * the edit over after a successful update that is not a send.
     */
    String htmlContent = "", htmlContentEdit = "";

    //For Correspondence Status Updation
    Boolean updationApiCompleted, isEdited;
    int genealogyKey;

    /**
     * Besides the current lists, these hold pending additions and removals. fileManager works
     * through them in a fixed order and clears them once all are empty.
     */
    List<AssociatedDocumentDetails> associatedDocumentDetailsList, associatedDocumentDetailsListAdd, associatedDocumentDetailsListRemove;
    List<SmartFolderDocDetails> DocSearchSelectList, docSearchSelectListAdd, docSearchSelectListRemove;

    int projectId;
    int restrictUsersOnSameOrigin;
    DistributionUserAndGroupResponse distributionUserAndGroupResponseGlobal;
    AddBasicDocument addBasicDocumentGlobal;

    @Override
    public void getDocumentDetailsResponseError(String message) {
        // Dismissing the progress dialog is the only handling; the message is not shown to the
        // user.
        try{
            pd.dismiss();
        }catch (Exception e){
            Log.d("CorrespondencePage", "getDocumentDetailsResponseError: "
                    +e.getMessage());
        }
    }

    @Override
    public void getDistributionUserAndGroupResponse(DistributionUserAndGroupResponse distributionUserAndGroupResponse) {
        try{
            // The response is used only when showError returns true. On false, the progress dialog
            // is dismissed and no users are loaded.
            if(commonService.showError(distributionUserAndGroupResponse.getErrorMsg(),CorrespondencePage.this)) {
                this.distributionUserAndGroupResponseGlobal = distributionUserAndGroupResponse;
                loadUsers("load",projectId,restrictUsersOnSameOrigin);
            }else{
                pd.dismiss();
            }
        }catch (Exception e){
            pd.dismiss();
            Log.d("CorrespondencePage", "getDistributionUserAndGroupResponse: "
                    +e.getMessage());
        }
    }

    @Override
    public void getDistributionUserAndGroupResponseError(String message) {
        try{
            pd.dismiss();
        }catch (Exception e){
            Log.d("CorrespondencePage", "getDistributionUserAndGroupResponseError: "
                    +e.getMessage());
        }
    }

    @Override
    public void getProjectResourceDetailsResponse(ProjectResoucesResponse projectResoucesResponse, String action) {
        try{
            // Nothing is checked and no action runs unless showError returns true.
            if(commonService.showError(projectResoucesResponse.getErrorMsg(),CorrespondencePage.this)) {
                List<Integer> distributionListIds = new ArrayList<>();
                // Builds the distinct ids of the group type 3 entries in order of first
                // appearance. For example, entries with ids 7, 7, 9 give [7, 9].
                for(PersonCorrespondence personCorrespondence : personCorrespondenceListTemp){
                    if(personCorrespondence.getUserGroupType() == 3){
                        int i = 0;
                        while (i< distributionListIds.size()){
                            if(distributionListIds.get(i).equals(personCorrespondence.getUserTypeId())){
                               break;
                            }
                            i++;
                        }
                        if(i == distributionListIds.size()){
                           distributionListIds.add(personCorrespondence.getUserTypeId());
                        }
                    }
                }
                List<DistributionListCustomMessage> distributionListCustomMessages = new ArrayList<>();
                for(int i=0;i<distributionListIds.size();i++){
                    DistributionListCustomMessage distributionListCustomMessage = new DistributionListCustomMessage();
                    distributionListCustomMessage.setDistributionListId(distributionListIds.get(i));
                    List<PersonCorrespondence> internalTo = new ArrayList<>();
                    List<PersonCorrespondence> internalCc = new ArrayList<>();
                    List<PersonCorrespondence> internalBcc = new ArrayList<>();
                    for(PersonCorrespondence personCorrespondence : personCorrespondenceListTemp){
                        // Members of this list are sorted into To, Cc or Bcc by their getFrom
                        // value, and only login names containing "@" are kept. The list name comes
                        // from whichever matching member is last. A list with no such member keeps
                        // no name and empty recipient lists, so it adds nothing to the warning.
                        if(personCorrespondence.getUserTypeId().equals(distributionListIds.get(i)) &&personCorrespondence.getFrom().equalsIgnoreCase("To")
                               && personCorrespondence.getLoginName().contains("@")){
                            distributionListCustomMessage.setDistributionListName(personCorrespondence.getUserGroupName());
                            internalTo.add(personCorrespondence);
                        }
                        if(personCorrespondence.getUserTypeId().equals(distributionListIds.get(i)) &&personCorrespondence.getFrom().equalsIgnoreCase("Cc")
                                && personCorrespondence.getLoginName().contains("@")){
                            distributionListCustomMessage.setDistributionListName(personCorrespondence.getUserGroupName());
                            internalCc.add(personCorrespondence);
                        }
                        if(personCorrespondence.getUserTypeId().equals(distributionListIds.get(i)) &&personCorrespondence.getFrom().equalsIgnoreCase("Bcc")
                                && personCorrespondence.getLoginName().contains("@")){
                            distributionListCustomMessage.setDistributionListName(personCorrespondence.getUserGroupName());
                            internalBcc.add(personCorrespondence);
                        }
                    }
                    distributionListCustomMessage.setPersonCorrespondenceListTo(internalTo);
                    distributionListCustomMessage.setPersonCorrespondenceListCc(internalCc);
                    distributionListCustomMessage.setPersonCorrespondenceListBcc(internalBcc);
                    distributionListCustomMessages.add(distributionListCustomMessage);
                }
                // Collects individually picked recipients (userTypeId 0) that match no project
                // resource. Only these and the distribution list members end up in the warning
                // dialog.
                List<PersonCorrespondence> internalReceipents = new ArrayList<>();
                for (PersonCorrespondence personCorrespondence : personCorrespondenceListTemp) {
                    if (personCorrespondence.getUserTypeId() == 0) {
                        if(!personCorrespondence.isExternalMail){
                            int j = 0;
                            // Login names are compared with the project resources. The search runs
                            // to the end of the list, so j equal to its size means no match and
                            // the entry is flagged.
                            while (j < projectResoucesResponse.getProjectResources().size() &&
                                    !projectResoucesResponse.getProjectResources().get(j).getLoginName().
                                            equals(personCorrespondence.getLoginName())){
                                j++;
                            }
                            if(j == projectResoucesResponse.getProjectResources().size()){
                                internalReceipents.add(personCorrespondence);
                            }
                        }else{
                            // External addresses are compared with the email ids of the external
                            // resources instead. A missing match flags the entry in the same way.
                            int j = 0;
                            while (j < projectResoucesResponse.getProjectExternalResources().size() &&
                                    !projectResoucesResponse.getProjectExternalResources().get(j).getEmailId().
                                            equals(personCorrespondence.getLoginName())){
                                j++;
                            }
                            if(j == projectResoucesResponse.getProjectExternalResources().size()){
                                internalReceipents.add(personCorrespondence);
                            }
                        }
                    }
                }
                // The resource warning applies only when the document has a project id above zero.
                // Otherwise the action goes ahead at once, without the progress dialog being
                // dismissed here.
                if(addBasicDocumentGlobal.getProjectId() > 0) {
                    pd.dismiss();
                    String toRecipients = "";
                    String ccRecipients = "";
                    String bccRecipients = "";
                    if (internalReceipents.size() > 0) {
                        for (PersonCorrespondence selectedPerson : internalReceipents) {
                            if (selectedPerson.getFrom().equalsIgnoreCase("To")) {
                                if(selectedPerson.isExternalMail) {
                                    if (toRecipients.equalsIgnoreCase(""))
                                        toRecipients = toRecipients + selectedPerson.getLoginName();
                                    else
                                        toRecipients = toRecipients + ", " + selectedPerson.getLoginName();
                                }else{
                                    if (toRecipients.equalsIgnoreCase("")) {
                                        if (selectedPerson.getUserName().equalsIgnoreCase(""))
                                            toRecipients = toRecipients + selectedPerson.getLoginName();
                                        else
                                            toRecipients = toRecipients + selectedPerson.getLoginName() + "(" + selectedPerson.getUserName() + ")";
                                    } else {
                                        if (selectedPerson.getUserName().equalsIgnoreCase(""))
                                            toRecipients = toRecipients + ", " + selectedPerson.getLoginName();
                                        else
                                            toRecipients = toRecipients + ", " + selectedPerson.getLoginName() + "(" + selectedPerson.getUserName() + ")";
                                    }
                                }
                            }
                            if (selectedPerson.getFrom().equalsIgnoreCase("Cc")) {
                                if(selectedPerson.isExternalMail) {
                                    if (ccRecipients.equalsIgnoreCase(""))
                                        ccRecipients = ccRecipients + selectedPerson.getLoginName();
                                    else
                                        ccRecipients = ccRecipients + ", " + selectedPerson.getLoginName();
                                }else{
                                    if (ccRecipients.equalsIgnoreCase("")) {
                                        if (selectedPerson.getUserName().equalsIgnoreCase(""))
                                            ccRecipients = ccRecipients + selectedPerson.getLoginName();
                                        else
                                            ccRecipients = ccRecipients + selectedPerson.getLoginName() + "(" + selectedPerson.getUserName() + ")";
                                    } else {
                                        if (selectedPerson.getUserName().equalsIgnoreCase(""))
                                            ccRecipients = ccRecipients + ", " + selectedPerson.getLoginName();
                                        else
                                            ccRecipients = ccRecipients + ", " + selectedPerson.getLoginName() + "(" + selectedPerson.getUserName() + ")";
                                    }
                                }
                            }
                            if (selectedPerson.getFrom().equalsIgnoreCase("Bcc")) {
                                if(selectedPerson.isExternalMail) {
                                    if (bccRecipients.equalsIgnoreCase(""))
                                        bccRecipients = bccRecipients + selectedPerson.getLoginName();
                                    else
                                        bccRecipients = bccRecipients + ", " + selectedPerson.getLoginName();
                                }else{
                                    if (bccRecipients.equalsIgnoreCase("")) {
                                        if (selectedPerson.getUserName().equalsIgnoreCase(""))
                                            bccRecipients = bccRecipients + selectedPerson.getLoginName();
                                        else
                                            bccRecipients = bccRecipients + selectedPerson.getLoginName() + "(" + selectedPerson.getUserName() + ")";
                                    } else {
                                        if (selectedPerson.getUserName().equalsIgnoreCase(""))
                                            bccRecipients = bccRecipients + ", " + selectedPerson.getLoginName();
                                        else
                                            bccRecipients = bccRecipients + ", " + selectedPerson.getLoginName() + "(" + selectedPerson.getUserName() + ")";
                                    }
                                }
                            }
                        }
                    }
                    for(int i=0;i<distributionListCustomMessages.size();i++) {
                        String internalTo = "";
                        if(distributionListCustomMessages.get(i).getPersonCorrespondenceListTo().size() > 0){
                            String internalRecipents = "";
                            for(PersonCorrespondence personCorrespondence : distributionListCustomMessages.get(i).getPersonCorrespondenceListTo()) {
                                if(internalRecipents.equalsIgnoreCase(""))
                                    internalRecipents = internalRecipents + personCorrespondence.getLoginName();
                                else
                                    internalRecipents = internalRecipents + ", " + personCorrespondence.getLoginName();
                            }
                           internalTo = distributionListCustomMessages.get(i).getDistributionListName() + "(" +internalRecipents + ")";
                        }
                        String internalCc = "";
                        if(distributionListCustomMessages.get(i).getPersonCorrespondenceListCc().size() > 0){
                            String internalRecipents = "";
                            for(PersonCorrespondence personCorrespondence : distributionListCustomMessages.get(i).getPersonCorrespondenceListCc()) {
                                if(internalRecipents.equalsIgnoreCase(""))
                                    internalRecipents = internalRecipents + personCorrespondence.getLoginName();
                                else
                                    internalRecipents = internalRecipents + ", " + personCorrespondence.getLoginName();
                            }
                           internalCc = distributionListCustomMessages.get(i).getDistributionListName() + "(" + internalRecipents + ")";
                        }
                        String internalBcc = "";
                        if(distributionListCustomMessages.get(i).getPersonCorrespondenceListBcc().size() > 0){
                            String internalRecipents = "";
                            for(PersonCorrespondence personCorrespondence : distributionListCustomMessages.get(i).getPersonCorrespondenceListBcc()) {
                                if(internalRecipents.equalsIgnoreCase(""))
                                    internalRecipents = internalRecipents + personCorrespondence.getLoginName();
                                else
                                    internalRecipents = internalRecipents + ", " + personCorrespondence.getLoginName();
                            }
                           internalBcc = distributionListCustomMessages.get(i).getDistributionListName() + "(" + internalRecipents + ")";
                        }
                        if(!internalTo.equalsIgnoreCase("")){
                            if(toRecipients.equalsIgnoreCase(""))
                                toRecipients = toRecipients + internalTo;
                            else
                                toRecipients = (toRecipients + ", " + internalTo);
                        }
                        if(!internalCc.equalsIgnoreCase("")){
                            if(ccRecipients.equalsIgnoreCase(""))
                                ccRecipients = ccRecipients + internalCc;
                            else
                                ccRecipients = (ccRecipients + ", " + internalCc);
                        }
                        if(!internalBcc.equalsIgnoreCase("")){
                            if(bccRecipients.equalsIgnoreCase(""))
                                bccRecipients = bccRecipients + internalBcc;
                            else
                                bccRecipients = (bccRecipients + ", " + internalBcc);
                        }
                    }
                    // With nothing to report, the action goes ahead without asking.
                    if(toRecipients.equalsIgnoreCase("") && ccRecipients.equalsIgnoreCase("")
                            && bccRecipients.equalsIgnoreCase("")){
                        postFilterOperation(action);
                    }else {
                        // The message is HTML. Html.fromHtml renders the br and u tags, so each
                        // non-empty field appears as an underlined heading followed by its
                        // recipients.
                        String strMessage = getString(R.string.Str_Some_Of_The_Recipients_Are_Not_Project_Resources_Are_You_Sure_To_Continue) + "<br><br>";
                        if(!toRecipients.equalsIgnoreCase(""))
                            strMessage += "<br><u>"+ getString(R.string.Str_To) + "</u><br><br>" + toRecipients;
                        if(!ccRecipients.equalsIgnoreCase(""))
                            strMessage +=  "<br><br><u>" + getString(R.string.Str_Cc) + "</u><br><br>" +ccRecipients;
                        if(!bccRecipients.equalsIgnoreCase(""))
                            strMessage +=  "<br><br><u>"+ getString(R.string.Str_Bcc) + "</u><br><br>" +bccRecipients;
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                        alertDialogBuilder.setTitle(R.string.Str_Message);
                        // The back key and outside taps do not close this dialog, so the user must
                        // pick Yes or No. No only closes it, and the action is not performed.
                        alertDialogBuilder.setCancelable(false);
                        alertDialogBuilder.setMessage(Html.fromHtml(strMessage));
                        alertDialogBuilder.setNegativeButton(R.string.Str_No, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,int id) {
                            }
                        });
                        alertDialogBuilder.setPositiveButton(R.string.Str_Yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,int id) {
                                postFilterOperation(action);
                            }
                        });
                        alertDialogBuilder.create().show();
                    }
                }else{
                    postFilterOperation(action);
                }
            }
        }catch (Exception e){
            pd.dismiss();
            Log.d("CorrespondencePage", "getProjectResourceDetailsResponse: "
                    +e.getMessage());
        }
    }

    @Override
    public void getProjectResourceDetailsResponseError(String message) {
        try{
            pd.dismiss();
        }catch (Exception e){
            Log.d("CorrespondencePage", "getProjectResourceDetailsResponseError: "
                    +e.getMessage());
        }
    }

    int documentId;
    DisplayDocumentDetailsResponse displayDocumentDetailsResponseglobal;

    /**
     * Downloads the file at path only after write access to external storage has been granted.
     */
    public void permissionDownloadOnly(final Context context, final String path) {
        try {
            Dexter.withActivity(this)
                    .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .withListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted(PermissionGrantedResponse response) {
                            commonService.allDownloadDocumentDownloadDocument(path, CorrespondencePage.this);
                        }

                        // A denial that is not permanent is ignored: nothing is downloaded and no
                        // dialog appears.
                        @Override
                        public void onPermissionDenied(PermissionDeniedResponse response) {
                            // check for permanent denial of permission
                            if (response.isPermanentlyDenied()) {
                                // navigate user to app settings
                                commonService.showSettingsDialog(CorrespondencePage.this);
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                            // The request goes on without showing an explanation first.
                            token.continuePermissionRequest();
                        }
                    }).check();
        } catch (Exception e) {
            Log.d("e", e.toString());
        }
    }


    /**
     * Applies pending attachment and reference changes one kind per call, in this order:
     * attachments to add, documents to link, references to detach, attachments to delete. Only the
     * first non-empty list is acted on, and the others are left as they are for a later call. When
     * all four lists are empty, the edit is finalised and the document details are reloaded.
     */
    public void fileManager(){
        try{
            /*For Adding Associated Documents*/
            if(associatedDocumentDetailsListAdd.size() > 0){
                CommonServicePresenter commonServicePresenter = new CommonServicePresenter(CorrespondencePage.this);
                commonServicePresenter.addAssociatedDocumentsGlobal(associatedDocumentDetailsListAdd, documentId,-1, EnumeratorValues.AssociationType.Attachment.getAssociationType(),-1);
            }else if(docSearchSelectListAdd.size() > 0){
                DocumentAddPresenter documentAddPresenter = new DocumentAddPresenter(CorrespondencePage.this);
                // Needs displayDocumentDetailsResponseglobal to be loaded, since its file id is
                // sent with the links. If it is null, the call throws and the failure is only
                // logged.
                documentAddPresenter.getLinkDocumentLinkDocumentToObject(
                        documentId, docSearchSelectListAdd, displayDocumentDetailsResponseglobal.getFileId(), genealogyKey, 0, "Refer",
                        EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), EnumeratorValues.DocumentType.MainDocument.getDocumentType());
            }else if(docSearchSelectListRemove.size() > 0){
                List<DetachReferencedDocumentDetails> detachReferencedDocumentDetailsList = new ArrayList<>();
                for (int j = 0; j < docSearchSelectListRemove.size(); j++) {
                    DetachReferencedDocumentDetails detachReferencedDocumentDetails = new DetachReferencedDocumentDetails();
                    detachReferencedDocumentDetails.setDocumentId(documentId);
                    // Process ids are 1-based positions in the request. For example, three
                    // references to detach get 1, 2 and 3.
                    detachReferencedDocumentDetails.setProcessId(j+1);
                    detachReferencedDocumentDetails.setReferenceDocumentId(docSearchSelectListRemove.get(j).getDocId());
                    // Revision 0 is sent for this document, while each referenced document's
                    // internal revision is taken from its selection.
                    detachReferencedDocumentDetails.setRevisionNumber(0);
                    detachReferencedDocumentDetails.setReferenceDocumentRevisionNumber(docSearchSelectListRemove.get(j).getDocumentInternalRevisionNumber());
                    detachReferencedDocumentDetailsList.add(detachReferencedDocumentDetails);
                }
                correspondencePresenter = new CorrespondencePresenter(CorrespondencePage.this);
                correspondencePresenter.getDetachReferenceDocumentDetails(detachReferencedDocumentDetailsList);
            }else if(associatedDocumentDetailsListRemove.size() > 0){
                // deleteCount restarts at 0, and only the first attachment to remove is sent by
                // this call.
                deleteCount = 0;
                AssociatedDocumentOperationParameters associatedDocumentOperationParameters = new AssociatedDocumentOperationParameters();
                associatedDocumentOperationParameters.setAssociatedDocumentId(associatedDocumentDetailsListRemove.get(deleteCount).getFileId());
                DocumentDetailsTab2Presenter documentDetailsTab2Presenter = new DocumentDetailsTab2Presenter(CorrespondencePage.this);
                documentDetailsTab2Presenter.deleteAssociatedDocumentPre(associatedDocumentOperationParameters);
            }else{
                // After an update that is not a send, the edited HTML becomes the new baseline, so
                // the page no longer counts as edited.
                if(!isSend){
                    commonService.showToast(getString(R.string.Str_Correspondence_Updated_Successfully), CorrespondencePage.this);
                    htmlContent = htmlContentEdit;
                    isEdited = false;
                }
                /* Clears the pending file changes */
                associatedDocumentDetailsList.clear();
                DocSearchSelectList.clear();
                docSearchSelectListRemove.clear();
                associatedDocumentDetailsListRemove.clear();
                docSearchSelectListAdd.clear();
                associatedDocumentDetailsListAdd.clear();
                updationApiCompleted = true;
                // The details are fetched again with the progress dialog shown.
                // getDocumentDetailsResponseError dismisses it on failure.
                DocumentDetailsTab1Presenter documentDetailsTab1Presenter = new DocumentDetailsTab1Presenter(CorrespondencePage.this);
                documentDetailsTab1Presenter.getDisplayDocumentDetailsPre(documentId, -1, -1);
                pd.show();
            }
        }catch (Exception e){
            // Failures here are only logged. This method does not dismiss the progress dialog.
            Log.d("CorrespondencePage", "fileManager: "
                    + e.getMessage());
        }
    }

}
