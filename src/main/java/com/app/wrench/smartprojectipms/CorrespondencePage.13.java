package com.app.wrench.smartprojectipms;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.TokenAutoComplete.CorrespondenceManage.PersonCorrespondence;
import com.app.wrench.smartprojectipms.TokenAutoComplete.TokenCompleteTextView;
import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploaded;
import com.app.wrench.smartprojectipms.model.Documents.AddBasicDocument;
import com.app.wrench.smartprojectipms.model.Documents.AddCorrespondenceDocument;
import com.app.wrench.smartprojectipms.model.Documents.AssociatedDocumentDetails;
import com.app.wrench.smartprojectipms.model.Documents.AssociatedDocumentOperationParameters;
import com.app.wrench.smartprojectipms.model.Documents.DetachReferencedDocumentDetails;
import com.app.wrench.smartprojectipms.model.Documents.DetachReferencedDocumentResponse;
import com.app.wrench.smartprojectipms.model.Documents.DisplayDocumentDetailsResponse;
import com.app.wrench.smartprojectipms.model.Documents.FollowupOptions;
import com.app.wrench.smartprojectipms.model.Documents.ReferencedDocumentDetailsResponse;
import com.app.wrench.smartprojectipms.model.Documents.RelatedFileDetailsResponse;
import com.app.wrench.smartprojectipms.model.Documents.ReplaceResponse;
import com.app.wrench.smartprojectipms.model.Documents.SmartFolderDocDetails;
import com.app.wrench.smartprojectipms.model.Documents.UpdateDocumentsResponse;
import com.app.wrench.smartprojectipms.model.FileManager.ManageFileResponse;
import com.app.wrench.smartprojectipms.model.Masters.CalendarDetailsResponse;
import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.PreValidatedWorkflowOperationResponse;
import com.app.wrench.smartprojectipms.presenter.CommonServicePresenter;
import com.app.wrench.smartprojectipms.presenter.CorrespondenceListPresenter;
import com.app.wrench.smartprojectipms.presenter.CorrespondencePresenter;
import com.app.wrench.smartprojectipms.presenter.DocumentAddPresenter;
import com.app.wrench.smartprojectipms.presenter.DocumentDetailsTab1Presenter;
import com.app.wrench.smartprojectipms.presenter.DocumentDetailsTab2Presenter;
import com.app.wrench.smartprojectipms.presenter.QRCodePresenter;
import com.app.wrench.smartprojectipms.view.CorrespondanceView;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen for viewing, editing and forwarding one correspondence document. Each server reply
 * arrives in one of the callbacks below, which often starts the next request, so the order of
 * steps is set by these callbacks. In every reply handler, commonService.showError returning true
 * is treated as success.
 */
public class CorrespondencePage extends BaseActivityNavigation implements View.OnClickListener, CorrespondanceView, TokenCompleteTextView.TokenListener<PersonCorrespondence>,
        PopupMenu.OnMenuItemClickListener, OnMultipleFileUploaded, ConnectivityReceiver.ConnectivityReceiverListener, View.OnLongClickListener {


    /**
     * References shown in the documents list, rebuilt from the server on each load.
     */
    List<SmartFolderDocDetails> DocSearchSelectList;
    RecyclerView recycler_documents, recycler_attachment;
    DocumentsAdapter documentsAdapter;
    FileAdapter fileAdapter;
    TransparentProgressDialog pd;
    CorrespondencePresenter correspondencePresenter;
    List<AssociatedDocumentOperationParameters> associatedDocumentOperationParametersList;
    /**
     * The Add and Remove lists hold attachment changes not yet sent to the server. They are
     * cleared only after the whole save chain finishes.
     */
    List<AssociatedDocumentDetails> associatedDocumentDetailsList, associatedDocumentDetailsListAdd, associatedDocumentDetailsListRemove;
    List<SmartFolderDocDetails> docSearchSelectListAdd, docSearchSelectListRemove;
    DisplayDocumentDetailsResponse displayDocumentDetailsResponseglobal;
    Integer versionNumber, revisionNumber;
    /**
     * Index of the next attachment to delete in associatedDocumentDetailsListRemove.
     */
    int deleteCount;
    AddCorrespondenceDocument addCorrespondenceDocumentGlobal;
    AddBasicDocument addBasicDocumentGlobal;
    /**
     * updationApiCompleted is set when a save chain finishes and cleared by the next
     * getRelatedFileResponse.
     */
    Boolean isSend, updationApiCompleted;
    String sendVia;
    PreValidatedWorkflowOperationResponse preValidatedWorkflowOperationResponseGlobal;
    Boolean startSendCalled, workflowEnabled;
    int documentId, projectId, genealogyKey;
    String operation, htmlContentEdit;
    String htmlContent;

    /**
     * Index in associatedDocumentDetailsList of the attachment being downloaded for a forward.
     */
    int forwardDownloadCounter;
    Boolean isEdited, isGenoDistributionCalled;
    RelativeLayout linear_top_correspondence;

    @Override
    public void getCorrespondenceDetailsResponsusereseError(String errorMessage) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("CorrespondencePage", "getCorrespondenceDetailsResponsusereseError: " + e.getMessage());
        }
    }

    @Override
    public void getUpdateCorrespondenceResponse(UpdateDocumentsResponse updateDocumentsResponse) {
        try {
            if (commonService.showError(updateDocumentsResponse.getErrorMsg(), CorrespondencePage.this)) {

                if (workflowEnabled) {
                    if (preValidatedWorkflowOperationResponseGlobal != null) {
                        if (preValidatedWorkflowOperationResponseGlobal.getPreValidatedWorkflowOperationObjectInfo() != null) {
                            if (preValidatedWorkflowOperationResponseGlobal.getPreValidatedWorkflowOperationObjectInfo().size() > 0) {
                                // The document number from the update reply is copied onto the
                                // first pre-validated workflow object, so the send that follows
                                // uses it. Nothing is copied when no object is present.
                                preValidatedWorkflowOperationResponseGlobal.getPreValidatedWorkflowOperationObjectInfo().get(0).setDocumentNumber(updateDocumentsResponse.getUpdateDocumentsInfo().get(0).getDocumentNumber());
                            }
                        }
                    }
                }

                // The body is then saved as a file through the replace call. Its reply,
                // getReplaceReponse, continues the save chain.
                correspondencePresenter = new CorrespondencePresenter(CorrespondencePage.this);
                correspondencePresenter.getReplaceFileDetails(documentId, addBasicDocumentGlobal.getFileURL(), addBasicDocumentGlobal.getFileName(), addBasicDocumentGlobal.getSourceLocation(), "txt");
            } else {
                // A failed update cancels any pending send. All send flags are reset so a later
                // save does not start a send.
                pd.dismiss();
                isSend = false;
                workflowEnabled = false;
                startSendCalled = false;
                sendVia = "";
            }
        } catch (Exception e) {
            Log.d("CorrespondencePage", "getUpdateCorrespondenceResponse: " + e.getMessage());
        }
    }

    @Override
    public void getUpdateCorrespondenceResponseError(String errorMessage) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("CorrespondencePage", "getUpdateCorrespondenceResponseError: " + e.getMessage());
        }
    }

    @Override
    public void getReferenceDocumentDetailsResponse(ReferencedDocumentDetailsResponse referencedDocumentDetailsResponse) {
        try {
            if (commonService.showError(referencedDocumentDetailsResponse.getErrorMsg(), CorrespondencePage.this)) {
                // A null reference list ends the load here, and related files are not requested.
                if (referencedDocumentDetailsResponse.getReferencedDocDetails() != null) {
                    for (int i = 0; i < referencedDocumentDetailsResponse.getReferencedDocDetails().size(); i++) {
                        SmartFolderDocDetails docData = new SmartFolderDocDetails();
                        docData.setDocNumber(referencedDocumentDetailsResponse.getReferencedDocDetails().get(i).getDocumentNumber());
                        docData.setMainDocumentDescription(referencedDocumentDetailsResponse.getReferencedDocDetails().get(i).getDocumentDescription());
                        docData.setRevisionNumber(referencedDocumentDetailsResponse.getReferencedDocDetails().get(i).getUserRevisionNumber());
                        docData.setProjectNumber("");
                        docData.setCreatedOn(referencedDocumentDetailsResponse.getReferencedDocDetails().get(i).getCreatedOn());
                        docData.setDocStatus("" + referencedDocumentDetailsResponse.getReferencedDocDetails().get(i).getReferenceDocCurrentStatus());
                        docData.setDocId(referencedDocumentDetailsResponse.getReferencedDocDetails().get(i).getAssociatedDocumentId());
                        // 0 marks references read from the server, as opposed to ones the user
                        // adds on this screen.
                        docData.setNewelyAdded(0);
                        docData.setDocumentInternalRevisionNumber(referencedDocumentDetailsResponse.getReferencedDocDetails().get(i).getReferenceDocumentCurrentRevisionNumber());
                        // A missing correspondence source is stored as 0.
                        if(referencedDocumentDetailsResponse.getReferencedDocDetails().get(i).getCorrespondenceSource()==null){
                            docData.setCorrSource(0);
                        }
                        else {
                            docData.setCorrSource(referencedDocumentDetailsResponse.getReferencedDocDetails().get(i).getCorrespondenceSource());
                        }
                        DocSearchSelectList.add(docData);
                    }
                    if (DocSearchSelectList.size() > 0) {
                        recycler_documents.setVisibility(View.VISIBLE);
                        documentsAdapter = new DocumentsAdapter(DocSearchSelectList);
                        recycler_documents.setAdapter(documentsAdapter);
                    }
                    // Attached files are loaded only after the references, so the two requests
                    // never run at the same time.
                    correspondencePresenter = new CorrespondencePresenter(CorrespondencePage.this);
                    correspondencePresenter.getRelatedFileDetails(documentId, versionNumber, revisionNumber);
                } else {
                    pd.dismiss();
                }
            } else {
                pd.dismiss();
            }
        } catch (Exception e) {
            Log.d("CorrespondencePage", "getReferenceDocumentDetailsResponse: " + e.getMessage());
        }
    }

    @Override
    public void getReferenceDocumentDetailsResponseError(String errorMessage) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("CorrespondencePage", "getReferenceDocumentDetailsResponseError: " + e.getMessage());
        }
    }

    @Override
    public void getRelatedFileResponse(RelatedFileDetailsResponse relatedFileDetailsResponse) {
        try {
            if (commonService.showError(relatedFileDetailsResponse.getErrorMsg(), CorrespondencePage.this)) {
                if (relatedFileDetailsResponse.getRelatedFileDetails() != null) {
                    for (int i = 0; i < relatedFileDetailsResponse.getRelatedFileDetails().size(); i++) {
                        AssociatedDocumentDetails associatedDocumentDetails = new AssociatedDocumentDetails();
                        associatedDocumentDetails.setFileId(relatedFileDetailsResponse.getRelatedFileDetails().get(i).getAssociatedId());
                        associatedDocumentDetails.setFileName(relatedFileDetailsResponse.getRelatedFileDetails().get(i).getFileName());
                        associatedDocumentDetails.setFileSize(relatedFileDetailsResponse.getRelatedFileDetails().get(i).getFileSize());
                        associatedDocumentDetails.setDownloadFileid(relatedFileDetailsResponse.getRelatedFileDetails().get(i).getAssociatedDocumentId());
                        associatedDocumentDetailsList.add(associatedDocumentDetails);
                    }
                    // For a forward, each attachment is downloaded in turn instead of being
                    // listed. The parameter list is cleared so the request carries only the
                    // current attachment, indexed by forwardDownloadCounter.
                    if (operation.equalsIgnoreCase("Forward")) {
                        if (associatedDocumentDetailsList.size() > 0) {
                            // Download the attachments one by one, starting with the first
                            forwardDownloadCounter = 0;
                            associatedDocumentOperationParametersList.clear();
                            AssociatedDocumentOperationParameters associatedDocumentOperationParameters = new AssociatedDocumentOperationParameters();
                            // DownloadFileid holds the associated document id and FileId holds the
                            // association id. Both are needed by the download call.
                            associatedDocumentOperationParameters.setAssociatedDocumentId(associatedDocumentDetailsList.get(forwardDownloadCounter).getDownloadFileid());
                            associatedDocumentOperationParameters.setAssoID(associatedDocumentDetailsList.get(forwardDownloadCounter).getFileId());
                            associatedDocumentOperationParametersList.add(associatedDocumentOperationParameters);
                            DocumentDetailsTab2Presenter tab2Presenter = new DocumentDetailsTab2Presenter(CorrespondencePage.this);
                            tab2Presenter.getDownloadAssociatedDocument(associatedDocumentOperationParametersList);
                        } else {
                            pd.dismiss();
                            // With nothing to download the forward screen is ready now.
                            // Distribution from the genealogy is loaded at most once, guarded by
                            // isGenoDistributionCalled.
                            if(!isGenoDistributionCalled){
                                loadDistributionFromGenealogy();
                            }
                            if(linear_top_correspondence.getVisibility()== View.INVISIBLE){
                                linear_top_correspondence.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        if (associatedDocumentDetailsList.size() > 0) {
                            recycler_attachment.setVisibility(View.VISIBLE);
                            fileAdapter = new FileAdapter(associatedDocumentDetailsList);
                            recycler_attachment.setAdapter(fileAdapter);
                        }

                        // Outside a forward, the next step is the recipients property of the
                        // document, requested for editing.
                        QRCodePresenter qrCodePresenter = new QRCodePresenter(CorrespondencePage.this);
                        qrCodePresenter.getDocumentDetailsResponse(documentId, EnumeratorValues.DocumentProperties.CorrespondenceRecients.getDocumentProperties(), "Edit");
                    }

                    // Reached on every related-file load, but acts only once per finished save.
                    // The flag is cleared before startSend() so a later plain reload cannot send
                    // again.
                    if (updationApiCompleted) {
                        updationApiCompleted = false;
                        if (isSend) {
                            startSend();
                        }
                    }
                }
            } else {
                pd.dismiss();
            }
        } catch (Exception e) {
            Log.d("CorrespondencePage", "getRelatedFileResponse: " + e.getMessage());
        }
    }

    @Override
    public void getRelatedFileResponseError(String errorMessage) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("CorrespondencePage", "getRelatedFileResponseError: " + e.getMessage());
        }
    }

    @Override
    public void getManageFileResponse(ManageFileResponse manageFileResponse) {
        try {
            // The dialog is dismissed here and shown again by whichever branch issues the next
            // call. On an error reply it stays dismissed.
            pd.dismiss();
            if (commonService.showError(manageFileResponse.getErrorMsg(), CorrespondencePage.this)) {
                // Pending changes are applied one kind at a time, in this order: attachments to
                // add, references to link, references to detach, attachments to delete. Each
                // branch issues one call and returns; the finishing block runs only when all four
                // lists are empty.
                if (associatedDocumentDetailsListAdd.size() > 0) {
                    CommonServicePresenter commonServicePresenter = new CommonServicePresenter(CorrespondencePage.this);
                    // The -1 arguments are passed unchanged to the shared add-attachment call.
                    commonServicePresenter.addAssociatedDocumentsGlobal(associatedDocumentDetailsListAdd, documentId, -1, EnumeratorValues.AssociationType.Attachment.getAssociationType(), -1);
                    pd.show();
                } else if (docSearchSelectListAdd.size() > 0) {
                    DocumentAddPresenter presenter = new DocumentAddPresenter(CorrespondencePage.this);
                    presenter.getLinkDocumentLinkDocumentToObject(documentId, docSearchSelectListAdd, displayDocumentDetailsResponseglobal.getFileId(), genealogyKey, 0, "Refer", EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), EnumeratorValues.DocumentType.MainDocument.getDocumentType());
                    pd.show();
                } else if (docSearchSelectListRemove.size() > 0) {
                    List<DetachReferencedDocumentDetails> detachReferencedDocumentDetailsList = new ArrayList<>();
                    for (int i = 0; i < docSearchSelectListRemove.size(); i++) {
                        DetachReferencedDocumentDetails detachReferencedDocumentDetails = new DetachReferencedDocumentDetails();
                        detachReferencedDocumentDetails.setDocumentId(documentId);
                        // Process ids are 1-based, taken from the position in the removal list:
                        // the first entry gets 1.
                        detachReferencedDocumentDetails.setProcessId(i + 1);
                        detachReferencedDocumentDetails.setReferenceDocumentId(docSearchSelectListRemove.get(i).getDocId());
                        // The correspondence revision is sent as 0, while each reference keeps its
                        // own internal revision number.
                        detachReferencedDocumentDetails.setRevisionNumber(0);
                        detachReferencedDocumentDetails.setReferenceDocumentRevisionNumber(docSearchSelectListRemove.get(i).getDocumentInternalRevisionNumber());
                        detachReferencedDocumentDetailsList.add(detachReferencedDocumentDetails);
                    }
                    correspondencePresenter = new CorrespondencePresenter(CorrespondencePage.this);
                    correspondencePresenter.getDetachReferenceDocumentDetails(detachReferencedDocumentDetailsList);
                    pd.show();
                } else if (associatedDocumentDetailsListRemove.size() > 0) {
                    deleteCount = 0;
                    AssociatedDocumentOperationParameters associatedDocumentOperationParameters = new AssociatedDocumentOperationParameters();
                    associatedDocumentOperationParameters.setAssociatedDocumentId(associatedDocumentDetailsListRemove.get(deleteCount).getFileId());
                    DocumentDetailsTab2Presenter documentDetailsTab2Presenter = new DocumentDetailsTab2Presenter(CorrespondencePage.this);
                    documentDetailsTab2Presenter.deleteAssociatedDocumentPre(associatedDocumentOperationParameters);
                    pd.show();
                } else {
                    if (!isSend) {
                        commonService.showToast(getString(R.string.Str_Correspondence_Updated_Successfully), CorrespondencePage.this);
                        // The saved body becomes the new baseline, so isEdited is false until the
                        // user changes it again.
                        htmlContent = htmlContentEdit;
                        isEdited = false;
                    }
                    associatedDocumentDetailsList.clear();

                    DocSearchSelectList.clear();

                    docSearchSelectListRemove.clear();

                    associatedDocumentDetailsListRemove.clear();

                    docSearchSelectListAdd.clear();

                    associatedDocumentDetailsListAdd.clear();

                    // Raising this flag makes the reload below end in getRelatedFileResponse,
                    // which clears it and calls startSend() if isSend is set. A send therefore
                    // starts only after every pending add, link, detach and delete has finished
                    // and the details have been read back.
                    updationApiCompleted = true;
                    DocumentDetailsTab1Presenter tab1Presenter = new DocumentDetailsTab1Presenter(CorrespondencePage.this);
                    // -1, -1 asks for the document details without giving a version or revision.
                    tab1Presenter.getDisplayDocumentDetailsPre(documentId, -1, -1);
                    pd.show();
                }
            }
        } catch (Exception e) {
            Log.d("CorrespondencePage", "getManageFileResponse: " + e.getMessage());
        }

    }

    @Override
    public void getManageFileError(String errorMessage) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("CorrespondencePage", "getManageFileError: " + e.getMessage());
        }
    }

    @Override
    public void getDeleteAssociatedDocumentResponse(BaseResponse baseResponse) {
        try {
            if (commonService.showError(baseResponse.getErrorMsg(), CorrespondencePage.this)) {
                // deleteCount indexes associatedDocumentDetailsListRemove, and deletes run one at
                // a time, each started by the previous response. With 3 items the calls use index
                // 0, 1 and 2; the third response raises deleteCount to 3, equal to the size, and
                // the save finishes.
                deleteCount = deleteCount + 1;
                if (deleteCount < associatedDocumentDetailsListRemove.size()) {
                    AssociatedDocumentOperationParameters associatedDocumentOperationParameters = new AssociatedDocumentOperationParameters();
                    associatedDocumentOperationParameters.setAssociatedDocumentId(associatedDocumentDetailsListRemove.get(deleteCount).getFileId());
                    DocumentDetailsTab2Presenter documentDetailsTab2Presenter = new DocumentDetailsTab2Presenter(CorrespondencePage.this);
                    documentDetailsTab2Presenter.deleteAssociatedDocumentPre(associatedDocumentOperationParameters);
                    pd.show();
                } else {
                    if (!isSend) {
                        commonService.showToast(getString(R.string.Str_Correspondence_Updated_Successfully), CorrespondencePage.this);
                        htmlContent = htmlContentEdit;
                        isEdited = false;
                    }
                    associatedDocumentDetailsList.clear();

                    DocSearchSelectList.clear();

                    docSearchSelectListRemove.clear();

                    associatedDocumentDetailsListRemove.clear();

                    docSearchSelectListAdd.clear();

                    associatedDocumentDetailsListAdd.clear();
                    updationApiCompleted = true;
                    DocumentDetailsTab1Presenter tab1Presenter = new DocumentDetailsTab1Presenter(CorrespondencePage.this);
                    tab1Presenter.getDisplayDocumentDetailsPre(documentId, -1, -1);
                    pd.show();
                }
            } else {
                pd.dismiss();
            }
        } catch (Exception e) {
            // The dialog is dismissed here too, so an exception while starting the next step does
            // not leave it showing.
            pd.dismiss();
            Log.d("CorrespondencePage", "getDeleteAssociatedDocumentResponse: ");
        }
    }

    @Override
    public void getDeleteAssociatedDocumentResponseError(String errorMessage) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("CorrespondencePage", "getDeleteAssociatedDocumentResponseError: ");
        }
    }

    @Override
    public void getDetachReferenceDocumentResponse(DetachReferencedDocumentResponse detachReferencedDocumentResponse) {
        try {
            if (commonService.showError(detachReferencedDocumentResponse.getErrorMsg(), CorrespondencePage.this)) {

                // A detach runs before the deletes. Attachment deletes still pending are started
                // here, from index 0.
                if (associatedDocumentDetailsListRemove.size() > 0) {
                    deleteCount = 0;
                    AssociatedDocumentOperationParameters associatedDocumentOperationParameters = new AssociatedDocumentOperationParameters();
                    associatedDocumentOperationParameters.setAssociatedDocumentId(associatedDocumentDetailsListRemove.get(deleteCount).getFileId());
                    DocumentDetailsTab2Presenter documentDetailsTab2Presenter = new DocumentDetailsTab2Presenter(CorrespondencePage.this);
                    documentDetailsTab2Presenter.deleteAssociatedDocumentPre(associatedDocumentOperationParameters);
                    pd.show();
                } else {
                    if (!isSend) {
                        commonService.showToast(getString(R.string.Str_Correspondence_Updated_Successfully), CorrespondencePage.this);
                        htmlContent = htmlContentEdit;
                        isEdited = false;
                    }
                    associatedDocumentDetailsList.clear();

                    DocSearchSelectList.clear();

                    docSearchSelectListRemove.clear();

                    associatedDocumentDetailsListRemove.clear();

                    docSearchSelectListAdd.clear();

                    associatedDocumentDetailsListAdd.clear();
                    updationApiCompleted = true;
                    DocumentDetailsTab1Presenter tab1Presenter = new DocumentDetailsTab1Presenter(CorrespondencePage.this);
                    tab1Presenter.getDisplayDocumentDetailsPre(documentId, -1, -1);
                    pd.show();
                }
            } else {
                pd.dismiss();
            }
        } catch (Exception e) {
            pd.dismiss();
            Log.d("CorrespondencePage", "getDetachReferenceDocumentResponse: " + e.getMessage());
        }
    }

    @Override
    public void getDetachreferenceDocumentResponseError(String errorMessage) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("CorrespondencePage", "getDetachreferenceDocumentResponseError: " + e.getMessage());
        }
    }

    @Override
    public void getReplaceReponse(ReplaceResponse replaceResponse) {
        try {
            if (commonService.showError(replaceResponse.getErrorMsg(), CorrespondencePage.this)) {
                if (addCorrespondenceDocumentGlobal.getFollowUpStatus() != null) {
                    // A follow-up status of 0 needs the project calendar first. Its reply comes to
                    // getFollowUpCalendarResponse, which then continues to fileManager() or sets
                    // the follow-up. A null status skips the calendar and behaves like any
                    // non-zero value.
                    if (addCorrespondenceDocumentGlobal.getFollowUpStatus() == 0) {
                        CommonServicePresenter commonServicePresenter = new CommonServicePresenter(CorrespondencePage.this);
                        commonServicePresenter.getConfigurationCalender(projectId);
                    } else {
                        fileManager();
                    }
                } else {
                    fileManager();
                }
            } else {
                pd.dismiss();
            }
        } catch (Exception e) {
            pd.dismiss();
            Log.d("CorrespondencePage", "getReplaceReponse: " + e.getMessage());
        }
    }

    @Override
    public void getReplaceResponseError(String errorMessage) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("CorrespondencePage", "getReplaceResponseError: " + e.getMessage());
        }
    }

    @Override
    public void getFollowUpOptions(FollowupOptions followupOptions) {
        try {
            if (commonService.showError(followupOptions.getErrorMsg(), CorrespondencePage.this)) {
                // The status from the server replaces the local one before the file step, which
                // reads the updated value.
                addCorrespondenceDocumentGlobal.setFollowUpStatus(followupOptions.getFollowUpStatus());
                fileManager();
            } else {
                pd.dismiss();
            }
        } catch (Exception e) {
            pd.dismiss();
            Log.d("CorrespondencePage", "getFollowUpOptions: " + e.getMessage());
        }
    }

    @Override
    public void getFollowUpOptionsError(String errorMessage) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("CorrespondencePage", "getFollowUpOptionsError: " + e.getMessage());
        }
    }

    @Override
    public void getFollowUpCalendarResponse(CalendarDetailsResponse calendarDetailsResponse) {
        try {
            if (commonService.showError(calendarDetailsResponse.getErrorMsg(), CorrespondencePage.this)) {
                // A null or 0 calendar id means there is no calendar to set a follow-up on, so the
                // save goes straight on to the file step.
                if (calendarDetailsResponse.getCalendarId() == null) {
                    fileManager();
                } else if (calendarDetailsResponse.getCalendarId() == 0) {
                    fileManager();
                } else {

                    SmartFolderDocDetails smartFolderDocDetails = new SmartFolderDocDetails();
                    smartFolderDocDetails.setDocId(documentId);
                    // This local list hides the field of the same name. It holds only this
                    // document, so the user's pending reference additions are left untouched.
                    List<SmartFolderDocDetails> docSearchSelectListAdd = new ArrayList<>();
                    docSearchSelectListAdd.add(smartFolderDocDetails);
                    CorrespondenceListPresenter correspondenceListPresenter = new CorrespondenceListPresenter(CorrespondencePage.this);
                    correspondenceListPresenter.setFollowUp(calendarDetailsResponse.getCalendarId(), docSearchSelectListAdd, EnumeratorValues.CorrespondenceFollowUp.None.getCorrespondenceFollowUp(), "Correspondence Page", null, null);

                }
            } else {
                pd.dismiss();
            }
        } catch (Exception e) {
            pd.dismiss();
            Log.d("CorrespondencePage", "getFollowUpCalendarResponse: " + e.getMessage());
        }
    }
}
