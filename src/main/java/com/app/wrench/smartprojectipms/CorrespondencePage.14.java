package com.app.wrench.smartprojectipms;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.TokenAutoComplete.CorrespondenceManage.PersonCorrespondence;
import com.app.wrench.smartprojectipms.TokenAutoComplete.TokenCompleteTextView;
import com.app.wrench.smartprojectipms.interfaces.CommonDiloagListener;
import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploaded;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchObjectResponse;
import com.app.wrench.smartprojectipms.model.Documents.AddBasicDocument;
import com.app.wrench.smartprojectipms.model.Documents.AddCorrespondenceDocument;
import com.app.wrench.smartprojectipms.model.Documents.AddCorrespondenceRecipients;
import com.app.wrench.smartprojectipms.model.Documents.AddDocumentResponse;
import com.app.wrench.smartprojectipms.model.Documents.AssociatedDocsNotInNativeServerVault;
import com.app.wrench.smartprojectipms.model.Documents.AssociatedDocumentDetails;
import com.app.wrench.smartprojectipms.model.Documents.AssociatedDocumentOperationParameters;
import com.app.wrench.smartprojectipms.model.Documents.DeleteDocumentResponse;
import com.app.wrench.smartprojectipms.model.Documents.DownloadAssociatedDocumentResponse;
import com.app.wrench.smartprojectipms.model.Documents.ReleaseDocumentResponse;
import com.app.wrench.smartprojectipms.model.Documents.SaveCustomProperty;
import com.app.wrench.smartprojectipms.model.Documents.SmartFolderDocDetails;
import com.app.wrench.smartprojectipms.model.Documents.UpdateCorrespondenceDocument;
import com.app.wrench.smartprojectipms.model.Documents.UpdateCorrespondenceRecipients;
import com.app.wrench.smartprojectipms.model.Documents.UpdateDocumentDetails;
import com.app.wrench.smartprojectipms.model.Mail.SendMailResponse;
import com.app.wrench.smartprojectipms.model.SmartFolder.NucleusPersonalFolderObjectLinkResponse;
import com.app.wrench.smartprojectipms.presenter.CommonServicePresenter;
import com.app.wrench.smartprojectipms.presenter.CorrespondencePresenter;
import com.app.wrench.smartprojectipms.presenter.DocumentAddPresenter;
import com.app.wrench.smartprojectipms.presenter.DocumentDetailsTab2Presenter;
import com.app.wrench.smartprojectipms.view.CorrespondanceView;
import java.util.List;

/**
 * Screen for creating, editing and forwarding correspondence. It receives the presenters' results
 * through the view callbacks below, and most callbacks dismiss the shared progress dialog pd
 * before acting on the response.
 */
public class CorrespondencePage extends BaseActivityNavigation implements View.OnClickListener, CorrespondanceView, TokenCompleteTextView.TokenListener<PersonCorrespondence>, PopupMenu.OnMenuItemClickListener, OnMultipleFileUploaded, ConnectivityReceiver.ConnectivityReceiverListener, View.OnLongClickListener {

    SharedPreferences sharedpreferences;
    TransparentProgressDialog pd;
    CorrespondencePresenter correspondencePresenter;
    List<UpdateDocumentDetails> updateDocumentDetailsList;
    List<UpdateCorrespondenceRecipients> updateCorrespondenceRecipientsList;
    List<UpdateCorrespondenceDocument> updateCorrespondenceDocumentList;
    List<SaveCustomProperty> saveCustomPropertyListGlobal;
    List<AddBasicDocument> addBasicDocumentList;
    List<AssociatedDocumentOperationParameters> associatedDocumentOperationParametersList;
    List<AddCorrespondenceDocument> addCorrespondenceDocumentList;
    List<AddCorrespondenceRecipients> addCorrespondenceRecipientsList;
    List<AssociatedDocumentDetails> associatedDocumentDetailsList;
    AddDocumentResponse addDocumentResponseGlobal;
    String operation, genealogyPropertyCalledFrom;
    FileAdapter fileAdapter;
    List<SmartFolderDocDetails> DocSearchSelectList;
    /**
     * forwardDownloadCounter is the index of the forwarded attachment being downloaded, or -1 when
     * no forward download chain is running.
     */
    int genealogyKey, forwardDownloadCounter;
    /**
     * These are boxed Booleans, so they must be assigned before any callback tests them. Testing a
     * null value throws when it is unboxed.
     */
    Boolean isSend, isGenoDistributionCalled;
    RecyclerView recycler_attachment;
    RelativeLayout linear_top_correspondence;

    /**
     * Error callbacks like this one only dismiss the progress dialog. Failures while doing so are
     * logged and otherwise ignored.
     */
    @Override
    public void getFollowUpCalendarResponseError(String error) {
        try {
            pd.dismiss();
        } catch (Exception ex) {
            Log.d("CorrespondencePage", "getFollowUpCalendarResponseError: " + ex.getMessage());
        }
    }

    @Override
    public void getDeleteDocumentResponse(DeleteDocumentResponse deleteDocumentResponse) {
        try {
            pd.dismiss();
            // Each response handler goes on only when showError returns true. Otherwise showError
            // is left to report the message, and the page stays open.
            if (commonService.showError(deleteDocumentResponse.getErrorMsg(), CorrespondencePage.this)) {
                commonService.showToast(getString(R.string.Str_Message_Discarded_Successfully), CorrespondencePage.this);
                backControl("Save");
            }
        } catch (Exception ex) {
            Log.d("CorrespondencePage", "getDeleteDocumentResponse: " + ex.getMessage());
        }
    }

    @Override
    public void getDeleteDocumentError(String error) {
        try {
            pd.dismiss();
        } catch (Exception ex) {
            Log.d("CorrespondencePage", "getDeleteDocumentError: " + ex.getMessage());
        }
    }

    @Override
    public void getPrevalidateDownloadFileResponse(AssociatedDocsNotInNativeServerVault associatedDocsNotInNativeServerVault) {
        try {
            pd.dismiss();
            if (commonService.showError(associatedDocsNotInNativeServerVault.getErrorMsg(), CorrespondencePage.this)) {
                // Prevalidation passed, so the real download is requested with the same parameter
                // list and the dialog is shown again.
                new DocumentDetailsTab2Presenter(this).getDownloadAssociatedDocument(associatedDocumentOperationParametersList);
                pd.show();
            }
        } catch (Exception ex) {
            Log.d("CorrespondencePage", "getPrevalidateDownloadFileResponse: " + ex.getMessage());
        }
    }

    @Override
    public void getPrevalidateDownloadFileResponseError(String error) {
        try {
            pd.dismiss();
        } catch (Exception ex) {
            Log.d("CorrespondencePage", "getPrevalidateDownloadFileResponseError: " + ex.getMessage());
        }
    }

    @Override
    public void getDownloadAssociatedDocumentResponse(DownloadAssociatedDocumentResponse downloadAssociatedDocumentResponse) {
        try {
            pd.dismiss();
            if (commonService.showError(downloadAssociatedDocumentResponse.getErrorMsg(), CorrespondencePage.this)){
                // In "Forward" mode the attachments are downloaded one at a time, and each
                // response triggers the next request. forwardDownloadCounter is the index into
                // associatedDocumentDetailsList of the file just downloaded. A value of -1 means
                // no chain is running, so the response is treated as a plain download.
                if (operation.equalsIgnoreCase("Forward") && forwardDownloadCounter != -1) {
                    sharedpreferences = this.getSharedPreferences("mypref", Context.MODE_PRIVATE);
                    String serverUrlSp = sharedpreferences.getString("Server_URL", null);
                    String serverUrl = serverUrlSp.substring(0, serverUrlSp.indexOf("SVC") - 1);
                    String fileUrlTemp = serverUrl + "/TEMP/" + downloadAssociatedDocumentResponse.getWebFilePath();
                    // The extension comes back without a dot, which is added when the file type is
                    // set. A path with no extension yields a file type of just ".".
                    String fileType = MimeTypeMap.getFileExtensionFromUrl(fileUrlTemp);
                    // Turns the entry into a temp-file attachment. These fixed values are written
                    // the same way for every forwarded file, and only the file name and URLs come
                    // from the response.
                    associatedDocumentDetailsList.get(forwardDownloadCounter).setProcessId(1);
                    associatedDocumentDetailsList.get(forwardDownloadCounter).setFileName(downloadAssociatedDocumentResponse.getAssociatedDocumentOperationResponse().get(0).getFileName());
                    associatedDocumentDetailsList.get(forwardDownloadCounter).setFileType("." + fileType);
                    associatedDocumentDetailsList.get(forwardDownloadCounter).setTempFileURL(fileUrlTemp);
                    associatedDocumentDetailsList.get(forwardDownloadCounter).setSourceLocation(downloadAssociatedDocumentResponse.getAssociatedDocumentOperationResponse().get(0).getFileName());
                    associatedDocumentDetailsList.get(forwardDownloadCounter).setRunId(-1);
                    associatedDocumentDetailsList.get(forwardDownloadCounter).setRoutingId(-1);
                    associatedDocumentDetailsList.get(forwardDownloadCounter).setRoutingSubId(-1);
                    associatedDocumentDetailsList.get(forwardDownloadCounter).setAutoAttach(0);
                    associatedDocumentDetailsList.get(forwardDownloadCounter).setAssociationType(6);
                    associatedDocumentDetailsList.get(forwardDownloadCounter).setDocumentType(19);
                    associatedDocumentDetailsList.get(forwardDownloadCounter).setTempWebFileURL("");
                    forwardDownloadCounter += 1;
                    if (forwardDownloadCounter < associatedDocumentDetailsList.size()) {
                        // The parameter list is cleared so that each request carries only the next
                        // file. Reusing it without clearing would request earlier files again.
                        associatedDocumentOperationParametersList.clear();
                        AssociatedDocumentOperationParameters associatedDocumentOperationParameters = new AssociatedDocumentOperationParameters();
                        associatedDocumentOperationParameters.setAssociatedDocumentId(associatedDocumentDetailsList.get(forwardDownloadCounter).getDownloadFileid());
                        associatedDocumentOperationParameters.setAssoID(associatedDocumentDetailsList.get(forwardDownloadCounter).getFileId());
                        associatedDocumentOperationParametersList.add(associatedDocumentOperationParameters);
                        new DocumentDetailsTab2Presenter(this).getDownloadAssociatedDocument(associatedDocumentOperationParametersList);
                        // The dialog was dismissed at the top of this callback, so it is shown
                        // again while the next download runs.
                        pd.show();
                    } else {
                        // Resetting to -1 ends the chain. Any later download response from this
                        // page then goes to permissionDownloadOnly instead of being treated as a
                        // forwarded file.
                        forwardDownloadCounter = -1;
                        if (associatedDocumentDetailsList.size() > 0) {
                            recycler_attachment.setVisibility(View.VISIBLE);
                            fileAdapter = new FileAdapter(associatedDocumentDetailsList);
                            recycler_attachment.setAdapter(fileAdapter);
                        }
                        // The distribution is loaded from genealogy at most once, guarded by the
                        // flag.
                        if (!isGenoDistributionCalled)
                            loadDistributionFromGenealogy();
                        // The top panel is shown only after every forwarded attachment has
                        // finished downloading.
                        if (linear_top_correspondence.getVisibility() == View.INVISIBLE) {
                            linear_top_correspondence.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    permissionDownloadOnly(CorrespondencePage.this, downloadAssociatedDocumentResponse.getWebFilePath());
                }
            }
        } catch (Exception ex) {
            Log.d("CorrespondencePage", "getDownloadAssociatedDocumentResponse: " + ex.getMessage());
        }
    }

    @Override
    public void getDownloadAssociatedDocumentResponseError(String error) {
        try {
            pd.dismiss();
        } catch (Exception ex) {
            Log.d("CorrespondencePage", "getDownloadAssociatedDocumentResponseError: " + ex.getMessage());
        }
    }

    @Override
    public void getPersonalFolderObjectLinkResponse(NucleusPersonalFolderObjectLinkResponse NucleusPersonalFolderObjectLinkResponse) {
        try {
            // Only the first process detail and its first error are checked. If there are no
            // process details, nothing further happens and the dialog stays up.
            if (NucleusPersonalFolderObjectLinkResponse.getProcessDetails() != null && NucleusPersonalFolderObjectLinkResponse.getProcessDetails().size() > 0) {
                if (NucleusPersonalFolderObjectLinkResponse.getProcessDetails().get(0).getErrorDetails() != null && NucleusPersonalFolderObjectLinkResponse.getProcessDetails().get(0).getErrorDetails().size() > 0) {
                    pd.dismiss();
                    CommonDialog alert1 = new CommonDialog(this, NucleusPersonalFolderObjectLinkResponse.getProcessDetails().get(0).getErrorDetails().get(0).getErrorMsg());
                    alert1.show();
                    alert1.setCommonDilaogListener(new CommonDiloagListener() {
                        @Override
                        public void commonDialogClosed() {

                        }
                    });
                } else {
                    // This runs after the new document is linked to the personal folder. The steps
                    // go in this order: add attachments, else link the selected documents, else
                    // send, else save genealogy properties. Only one branch starts here; the
                    // others are expected to follow from their own callbacks. It needs
                    // addDocumentResponseGlobal to hold at least one AddDocumentInfo.
                    if (associatedDocumentDetailsList.size() > 0) {
                        new CommonServicePresenter(this).addAssociatedDocumentsGlobal(associatedDocumentDetailsList, addDocumentResponseGlobal.getAddDocumentInfo().get(0).getDocumentId(), -1, EnumeratorValues.AssociationType.Attachment.getAssociationType(), -1);
                    } else if (DocSearchSelectList.size() > 0) {
                        new DocumentAddPresenter(this).getLinkDocumentLinkDocumentToObject(addDocumentResponseGlobal.getAddDocumentInfo().get(0).getDocumentId(), DocSearchSelectList, addDocumentResponseGlobal.getAddDocumentInfo().get(0).getFileId(),
                                genealogyKey, 0, "Refer", EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), EnumeratorValues.DocumentType.MainDocument.getDocumentType());
                    } else if (isSend) {
                        startSend();
                    } else {
                        // Records which step the genealogy-property callback should continue with.
                        genealogyPropertyCalledFrom = "startSend";
                        new CommonServicePresenter(this).addSmartFolderDocGeneGenealogyPropertiesPre(this, null, null,
                                genealogyKey, EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), null);
                    }
                }
            }
        } catch (Exception ex) {
            // The dialog is dismissed here so that a failure partway through does not leave it on
            // screen.
            pd.dismiss();
            Log.d("CorrespondencePage", "getPersonalFolderObjectLinkResponse: " + ex.getMessage());
        }
    }

    @Override
    public void getPersonalFolderObjectLinkError(String error) {
        try {
            pd.dismiss();
            // The document already exists at this point. If sending was requested, the user is
            // told it was created but not sent, and the page closes.
            if (isSend) {
                commonService.showToast(getString(R.string.Str_Correspondence_Created_Successfully_Failed_To_Send), MyApplication.getAppContext());
                backControl("Save");
            }
        } catch (Exception ex) {
            Log.d("CorrespondencePage", "getPersonalFolderObjectLinkError: " + ex.getMessage());
        }
    }

    @Override
    public void getReleaseDocumentResponse(ReleaseDocumentResponse releaseDocumentResponse) {
        try {
            pd.dismiss();
            if (commonService.showError(releaseDocumentResponse.getErrorMsg(), CorrespondencePage.this)) {
                commonService.showToast(getString(R.string.Str_Correspondence_Sent_Successfully), CorrespondencePage.this);
                backControl("Save");
            }
        } catch (Exception ex) {
            Log.d("CorrespondencePage", "getReleaseDocumentResponse: " + ex.getMessage());
        }
    }

    @Override
    public void getReleaseDocumentResponsEror(String error) {
        try {
            pd.dismiss();
            // Release failed after the correspondence was created, so this shows the same "created
            // but failed to send" message and closes the page.
            commonService.showToast(getString(R.string.Str_Correspondence_Created_Successfully_Failed_To_Send), MyApplication.getAppContext());
            backControl("Save");
        } catch (Exception ex) {
            Log.d("CorrespondencePage", "getReleaseDocumentResponsEror: " + ex.getMessage());
        }
    }

    @Override
    public void getSendMailResponse(SendMailResponse sendMailResponse) {
        try {
            pd.dismiss();
            if (commonService.showError(sendMailResponse.getErrorMsg(), CorrespondencePage.this)) {
                commonService.showToast(getString(R.string.Str_Correspondence_Sent_Successfully), CorrespondencePage.this);
                backControl("Save");
            }
        } catch (Exception ex) {
            Log.d("CorrespondencePage", "getSendMailResponse: " + ex.getMessage());
        }
    }

    @Override
    public void getSendMailResponseError(String error) {
        try {
            pd.dismiss();
        } catch (Exception ex) {
            Log.d("CorrespondencePage", "getSendMailResponseError: " + ex.getMessage());
        }
    }

    @Override
    public void getSearchObjectResponse(SearchObjectResponse searchObjectResponse) {
        try {
            if (commonService.showError(searchObjectResponse.getErrorMsg(), CorrespondencePage.this)) {
                // No results means the entered correspondence reference number did not match
                // anything. The save stops here and the user is told why.
                if (searchObjectResponse.getObjectSearchResults().size() == 0) {
                    pd.dismiss();
                    CommonDialog alert = new CommonDialog(this, getString(R.string.Str_Given_Correspondence_Reference_Number_Is_Invalid));
                    alert.show();
                    alert.setCommonDilaogListener(new CommonDiloagListener() {
                        @Override
                        public void commonDialogClosed() {

                        }
                    });
                } else {
                    if (operation.equalsIgnoreCase("Edit")) {
                        // Only the first result row is read. Its CORR_ID property becomes the
                        // parent correspondence ID, and the save then goes ahead.
                        for (int i = 0; i < searchObjectResponse.getObjectSearchResults().get(0).size(); i++) {
                            if (searchObjectResponse.getObjectSearchResults().get(0).get(i).getPropertyName().equalsIgnoreCase("CORR_ID")) {
                                updateCorrespondenceDocumentList.get(0).setParentCorrespondenceID(searchObjectResponse.getObjectSearchResults().get(0).get(i).getPropertyValue());
                            }
                        }
                        correspondencePresenter = new CorrespondencePresenter(this);
                        correspondencePresenter.updateCorrespondenceDetails(updateDocumentDetailsList, updateCorrespondenceDocumentList, saveCustomPropertyListGlobal, updateCorrespondenceRecipientsList);
                    } else {
                        // For a new document the reference number is cleared, and the parent link
                        // is carried by the parent correspondence ID instead.
                        addBasicDocumentList.get(0).setCorresRefNumber(null);
                        for (int i = 0; i < searchObjectResponse.getObjectSearchResults().get(0).size(); i++) {
                            if (searchObjectResponse.getObjectSearchResults().get(0).get(i).getPropertyName().equalsIgnoreCase("CORR_ID")) {
                                // Here the value is parsed as an int, unlike the edit path which
                                // keeps the string. A non-numeric value throws, and the catch
                                // dismisses the dialog and logs it.
                                addCorrespondenceDocumentList.get(0).setParentCorrespondenceID(Integer.parseInt(searchObjectResponse.getObjectSearchResults().get(0).get(i).getPropertyValue()));
                            }
                        }
                        new DocumentAddPresenter(this).addDocumentPre(addBasicDocumentList, saveCustomPropertyListGlobal, addCorrespondenceDocumentList, addCorrespondenceRecipientsList, 0);
                    }
                }
            } else
                pd.dismiss();
        } catch (Exception ex) {
            pd.dismiss();
            Log.d("CorrespondencePage", "getSearchObjectResponse: " + ex.getMessage());
        }
    }

    @Override
    public void getSearchObjectResponseError(String error) {
        try {
            pd.dismiss();
        } catch (Exception ex) {
            Log.d("CorrespondencePage", "getSearchObjectResponseError: " + ex.getMessage());
        }
    }
}
