package com.app.wrench.smartprojectipms;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.TokenAutoComplete.CorrespondenceManage.PersonCorrespondence;
import com.app.wrench.smartprojectipms.TokenAutoComplete.TokenCompleteTextView;
import com.app.wrench.smartprojectipms.customDataClasses.DistributionListpage.DistributionList;
import com.app.wrench.smartprojectipms.customDataClasses.DistributionListpage.DistributionUser;
import com.app.wrench.smartprojectipms.customDataClasses.DistributionListpage.DistributionUserExternal;
import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploaded;
import com.app.wrench.smartprojectipms.model.Documents.AddAssoDocumentResponse;
import com.app.wrench.smartprojectipms.model.Documents.AddDocumentResponse;
import com.app.wrench.smartprojectipms.model.Documents.AssociatedDocumentDetails;
import com.app.wrench.smartprojectipms.model.Documents.AssociatedDocumentOperationParameters;
import com.app.wrench.smartprojectipms.model.Documents.DetachReferencedDocumentDetails;
import com.app.wrench.smartprojectipms.model.Documents.DisplayDocumentDetailsResponse;
import com.app.wrench.smartprojectipms.model.Documents.SmartFolderDocDetails;
import com.app.wrench.smartprojectipms.model.Masters.GetDistributionListDetailsResponse;
import com.app.wrench.smartprojectipms.model.Masters.GetDistributionListResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.DocumentOperationResponse;
import com.app.wrench.smartprojectipms.presenter.CommonServicePresenter;
import com.app.wrench.smartprojectipms.presenter.CorrespondencePresenter;
import com.app.wrench.smartprojectipms.presenter.DocumentAddPresenter;
import com.app.wrench.smartprojectipms.presenter.DocumentDetailsTab1Presenter;
import com.app.wrench.smartprojectipms.presenter.DocumentDetailsTab2Presenter;
import com.app.wrench.smartprojectipms.view.CorrespondanceView;
import java.util.ArrayList;
import java.util.List;

/* This activity is a screen where correspondence details can be added and correspondence can be sent
 * to different routes contains different autocomplete textvies where users can search for assignee
 * and then can select the assignee that can be set in that particular property or route
 * also contain option for search and add attachments and reference documents to the correspondence
 * */
@SuppressWarnings({"unchecked", "ConstantConditions", "RedundantSuppression"})
public class CorrespondencePage extends BaseActivityNavigation implements View.OnClickListener, CorrespondanceView, TokenCompleteTextView.TokenListener<PersonCorrespondence>, PopupMenu.OnMenuItemClickListener, OnMultipleFileUploaded, ConnectivityReceiver.ConnectivityReceiverListener, View.OnLongClickListener {

    // The plain lists hold selections for the create flows. The Add and Remove lists hold the
    // changes made while editing an existing correspondence.
    List<AssociatedDocumentDetails> associatedDocumentDetailsList;
    List<SmartFolderDocDetails> DocSearchSelectList;
    List<AssociatedDocumentDetails> associatedDocumentDetailsListRemove;
    List<AssociatedDocumentDetails> associatedDocumentDetailsListAdd;
    List<SmartFolderDocDetails> docSearchSelectListRemove;
    List<SmartFolderDocDetails> docSearchSelectListAdd;
    List<DistributionUser> distributionUserList;
    List<DistributionUserExternal> distributionUserExternalList;

    String htmlContent;
    String htmlContentEdit;
    Integer Folder_Number;
    Integer Folder_Criteria_Id;
    Boolean updationApiCompleted;
    int documentId;
    String operation;
    Integer Folder_Type;
    int genealogyKey;
    Boolean startSendCalled;
    TransparentProgressDialog pd;
    CorrespondencePresenter correspondencePresenter;
    AddDocumentResponse addDocumentResponseGlobal;
    Boolean isSend;
    // Index into associatedDocumentDetailsListRemove for the attachment currently being deleted.
    int deleteCount;
    Boolean workflowEnabled;
    // Tells the numbering response which action requested it.
    String documentNumberingTemplateCalledFrom;
    String sendVia;
    // Tells the genealogy properties response which flow started it; the save chain sets it to
    // "startSend".
    String genealogyPropertyCalledFrom;
    Boolean isEdited;
    DisplayDocumentDetailsResponse displayDocumentDetailsResponseglobal;
    ArrayList<DistributionList> distributionListListGlobal;


    @Override
    public void getExternalEmailIDsResponseError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("CorrespondencePage", "getExternalEmailIDsResponseError: " + e.getMessage());
        }
    }

    @Override
    public void getDistributionListResponse(GetDistributionListResponse data) {
        try {
            // The branches proceed only when showError returns true for this error list; a false
            // result just closes the progress dialog.
            if (commonService.showError(data.getErrorMsg(), CorrespondencePage.this)) {
                if (data.getDataList().getDISTRIBUTION_LIST() != null) {
                    DistributionList distributionListAdapter = new DistributionList();
                    List<DistributionList> details = (List<DistributionList>) commonService.parseNucluesData(data.getDataList().getDISTRIBUTION_LIST(), distributionListAdapter);
                    if (details != null) {
                        if (details.size() > 0) {
                            for (int j = 0; j < details.size(); j++) {
                                // Each list description gets a leading "+", so "Site team" becomes
                                // "+Site team" wherever these entries are shown.
                                details.get(j).setDL_DESC("+" + details.get(j).getDL_DESC());
                            }
                        }
                        Log.d("CorrespondencePage", "getDistributionListDetailsResponse: " + details);
                        // Replaced only when parsing returns a list. A null result keeps the
                        // previous value, but loading external mail ids still follows.
                        distributionListListGlobal = (ArrayList<DistributionList>) details;
                    }
                    // External mail ids load in both branches, so the progress dialog stays up for
                    // that next request instead of being dismissed here.
                    loadExternalMailIds();
                } else {
                    loadExternalMailIds();
                }
            }
           else{
                pd.dismiss();
            }
        } catch (Exception e) {
            Log.d("CorrespondencePage", "getDistributionListResponse: " + e.getMessage());
        }
    }

    @Override
    public void getDistributionListResponseError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("CorrespondencePage", "getDistributionListResponseError: " + e.getMessage());
        }
    }

    @Override
    public void getDistributionListDetailsResponse(GetDistributionListDetailsResponse data) {
        try {
            // Dismissed before the error check, so the dialog closes on both success and error.
            pd.dismiss();
            if (commonService.showError(data.getErrorMsg(), CorrespondencePage.this)) {
                DistributionUser distributionListAdapter = new DistributionUser();
                // Both user lists are replaced together on success. Either may be null if parsing
                // returns nothing.
                List<DistributionUser> details= (List<DistributionUser>) commonService.parseNucluesData(data.getDataList().getDL_USER(), distributionListAdapter);
                distributionUserList=details;
                Log.d("CorrespondencePage", "getDistributionListDetailsResponse: " + distributionUserList);

                DistributionUserExternal distributionListAdapter2 = new DistributionUserExternal();
                List<DistributionUserExternal> details2 = (List<DistributionUserExternal>) commonService.parseNucluesData(data.getDataList().getDL_USER_EXTERNAL(), distributionListAdapter2);
                distributionUserExternalList=details2;
                Log.d("CorrespondencePage", "getDistributionListDetailsResponse: " + distributionListAdapter2);


            }
        } catch (Exception e) {
            Log.d("CorrespondencePage", "getDistributionListDetailsResponse: " + e.getMessage());
        }
    }

    @Override
    public void getDistributionlistDetailsResponseError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("CorrespondencePage", "getDistributionlistDetailsResponseError: " + e.getMessage());
        }
    }


    /*IMPLEMENT METHOD FOR THE METHOD IN CORRESPONDENCEVIEW INTERFACE WHICH WILL BE CALLED AFTER API CALL FOR
     * ADD CORRESPONDENCE FROM OUR APPLICATION
     * API MENTIONED HERE IS GETADDCORRESPONDENCE()
     * THIS METHOD IS USED TO PERFORM COMPLETIONAL OPERATION AFTER THE API SUCCESS RESPONSE
     * THEIR IS CONDITION CHECK FOR ERROR MSG , IF THERE IS ERROR MESSAGE NOT NULL AND ITS SIZE IS GREATER THAN
     * 0 THEN AN CUSTOM DIALOG WILL BE SHOWN TO USER WITH ERROR MESSAGE CONTENT
     * OTHERWISE ADD OBJECT LINK OPERATION OR ADD ASSOCIATED DOCUMENT OPERATION WILL BE CALLED
     * ALSO USING PARAMS IN THIS METHOD TO IMPLEMENT LATER FLOW LIKE SEND, FORWARD,REPLY WILL BW INITIALIZED AFTER THIS API SUCCESS RESPONSE*/
    @Override
    public void getAddCorrespondenceResponse(AddDocumentResponse data) {
        try {
            //CONDITION CHECK FOR ERROR MSG IS NULL OR NOT
            //IF THIS ERROR MSG VALUE IS NULL THEN ADDCORRESPONDENCE OBJECT WILL BW ADDED
            if (data.getErrorMsg() == null) {
                // Later handlers read the new document id and file id from this stored response,
                // so it must be set before any follow-up call starts.
                addDocumentResponseGlobal = data;
                //CONDITION CHECK FOR FOLDER_CRITERIA_ID VALUE IS EQUAL TO 0 / NOT
                //IF THIS FOLDER_CRITERIA_ID VALUE IS 0 AND FOLDER_TYPE > 0 THEN ONLY ADD OBJECTLINK METHOD/API WILL BW CALLED
                if (Folder_Criteria_Id == 0 && Folder_Type > 0) {
                    DocumentAddPresenter documentAddPresenter = new DocumentAddPresenter(CorrespondencePage.this);
                    // Only the first AddDocumentInfo entry is used; an empty list throws into the
                    // catch.
                    documentAddPresenter.addDocumentObjectLinkPre(Folder_Number, data.getAddDocumentInfo().get(0).getDocumentId());
                }
                //OTHERWISE BASED ON THE CONDITION CHECK FOR VALUE INTERSTED IN ASSOCIATED DOCUMENT OBJECT
                //IF ASSOCITED DOCUMENT LIST SIZE > 0  THAN ASSOCIATED DOCUMENT METHOD WILL BE CALLED/API HIT FUNCTION WILL BE CALLED
                else if (associatedDocumentDetailsList.size() > 0) {
                    CommonServicePresenter addCorrespondencePresenter = new CommonServicePresenter(CorrespondencePage.this);
                    addCorrespondencePresenter.addAssociatedDocumentsGlobal(associatedDocumentDetailsList, data.getAddDocumentInfo().get(0).getDocumentId(),-1, EnumeratorValues.AssociationType.Attachment.getAssociationType(),-1);

                }
                //OTHERWISE BASED ON THE CONDITION CHECK FOR VALUE INTERSTED IN REFERENCE DOCUMENT
                //IF REFERENCE DOCUMENT LIST SIZE >0 THEN ADDlINKDOCUMENT METHOD WILL BE CALLED/API HIT FUNCTION WILL BE CALLED
                else if (DocSearchSelectList.size() > 0) {
                    DocumentAddPresenter addPresenter = new DocumentAddPresenter(CorrespondencePage.this);
                    addPresenter.getLinkDocumentLinkDocumentToObject(data.getAddDocumentInfo().get(0).getDocumentId(), DocSearchSelectList, data.getAddDocumentInfo().get(0).getFileId(), genealogyKey, 0, "Refer", EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), EnumeratorValues.DocumentType.MainDocument.getDocumentType());
                }
                //FLOW CHANGE INITIALIZED
                else if (isSend){
                    startSend();
                }
                //IF THIS REFERENCE DOCUMENT LIST AND ASSOCITED DOCUMENT LIST SIZE ALL 0 THEN ADDSMARTFOLDERDOCGENEGENEALOGYPROPERTIES METHOD WILL BE CALLED
                else {
                    genealogyPropertyCalledFrom = "startSend";
                    CommonServicePresenter genealogyAddPresenter = new CommonServicePresenter(CorrespondencePage.this);
                    genealogyAddPresenter.addSmartFolderDocGeneGenealogyPropertiesPre(CorrespondencePage.this, null, null, genealogyKey, EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), null);
                }
            }
            //IF ERROR MSG OBJECT IS NOT NULL THEN ELSE CHECK WILL BE WORKED
            //IF IT HAS SIZE GREATER THAN 0 A CUSTOM DIALOG WILL BE SHOWN TO THE OPERATION WHERE ERR MSG 0 OBJECT CONTENT WILL BE PLACED
            else {
                // An empty error list is handled like a null one, with one difference. When
                // nothing is left to attach, link or send, this path shows the saved toast and
                // leaves with "Save" instead of adding genealogy properties.
                if (data.getErrorMsg().size() == 0) {
                    addDocumentResponseGlobal = data;
                    if (Folder_Criteria_Id == 0 && Folder_Type > 0) {
                        DocumentAddPresenter documentAddPresenter = new DocumentAddPresenter(CorrespondencePage.this);
                        documentAddPresenter.addDocumentObjectLinkPre(Folder_Number, data.getAddDocumentInfo().get(0).getDocumentId());
                    } else if (associatedDocumentDetailsList.size() > 0) {
                        CommonServicePresenter addCorrespondencePresenter = new CommonServicePresenter(CorrespondencePage.this);
                        addCorrespondencePresenter.addAssociatedDocumentsGlobal(associatedDocumentDetailsList, data.getAddDocumentInfo().get(0).getDocumentId(), -1, EnumeratorValues.AssociationType.Attachment.getAssociationType(), -1);
                    } else if (DocSearchSelectList.size() > 0) {
                        DocumentAddPresenter addPresenter = new DocumentAddPresenter(CorrespondencePage.this);
                        addPresenter.getLinkDocumentLinkDocumentToObject(data.getAddDocumentInfo().get(0).getDocumentId(), DocSearchSelectList, data.getAddDocumentInfo().get(0).getFileId(), genealogyKey, 0, "Refer", EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), EnumeratorValues.DocumentType.MainDocument.getDocumentType());
                    } else if (isSend){
                        startSend();
                    } else {
                        commonService.showToast(getString(R.string.Str_Correspondence_Saved_Successfully), CorrespondencePage.this);
                        backControl("Save");
                    }
                } else {
                    pd.dismiss();
                    CustomHtmlDialog customDialog = new CustomHtmlDialog(this, data.getErrorMsg().get(0));
                    customDialog.show();
                    customDialog.setCustomHtmlDialogListener(() -> {
                        // The match is on the full message text, ignoring case. Any other wording,
                        // including a changed server message, goes to the reset branch below.
                        if (data.getErrorMsg().get(0).equalsIgnoreCase("A correspondence with the given correspondence number is already existing in Wrench. Specify a new correspondence number.")) {
                                // Marks the numbering request as coming from save, so its response
                                // can tell this retry apart from other numbering requests.
                                documentNumberingTemplateCalledFrom="save";
                                DocumentAddPresenter documentAddPresenter = new DocumentAddPresenter(this);
                                documentAddPresenter.getDocumentNumberingDetailsPre(-2, genealogyKey);
                                pd.show();
                        }else {
                            //Reset isSend
                            isSend = false;
                            workflowEnabled = false;
                            startSendCalled = false;
                            sendVia = "";
                        }
                    });
                }
            }
        } catch (Exception e) {
            pd.dismiss();
            Log.d("CorrespondencePage", "getAddCorrespondenceResponse: " + e.getMessage());
        }
    }

    @Override
    public void getAddCorrespondenceError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("CorrespondencePage", "getAddCorrespondenceError: " + e.getMessage());
        }
    }

    /*IMPLEMENT METHOD FOR THE METHOD IN CORRESPONDENCEVIEW INTERFACE WHICH WILL BE CALLED AFTER API CALL FOR
     * ADDASSOCIATED DOCUMENT FROM OUR APPLICATION
     * API MENTIONED HERE IS ADDASSOCIATEDDOCUMENT()
     * THIS METHOD IS USED TO PERFORM COMPLETIONAL OPERATION AFTER THE API SUCCESS RESPONSE
     * THEIR IS CONDITION CHECK FOR ERROR MSG , IF THERE IS ERROR MESSAGE NULL
     * OTHERWISE ADDLINKDOCUMENT OR ADDSMARTFOLDERDOCGENEGENEALOGYPROPERTIES OPERATION WILL BE CALLED*/
    @Override
    public void getAddAssociatedDocumentResponse(AddAssoDocumentResponse data) {
        try {
            if (commonService.showError(data.getErrorMsg(), CorrespondencePage.this)) {
                // Empty, reply, replyAll and Forward are the create-style flows; edit is checked
                // on its own below. These are two separate ifs, so an operation matching neither
                // does nothing further after a successful response.
                if (operation.equalsIgnoreCase("") || operation.equalsIgnoreCase("reply") || operation.equalsIgnoreCase("replyAll") || operation.equalsIgnoreCase("Forward")) {
                    // Create chain after attachments: references, then send, then genealogy
                    // properties.
                    if (DocSearchSelectList.size() > 0) {
                        DocumentAddPresenter addPresenter = new DocumentAddPresenter(CorrespondencePage.this);
                        addPresenter.getLinkDocumentLinkDocumentToObject(addDocumentResponseGlobal.getAddDocumentInfo().get(0).getDocumentId(), DocSearchSelectList, addDocumentResponseGlobal.getAddDocumentInfo().get(0).getFileId(), genealogyKey, 0, "Refer", EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), EnumeratorValues.DocumentType.MainDocument.getDocumentType());

                    }
                    else if (isSend){
                        startSend();
                    }else {
                        genealogyPropertyCalledFrom = "startSend";
                        CommonServicePresenter genealogyAddPresenter = new CommonServicePresenter(CorrespondencePage.this);
                        genealogyAddPresenter.addSmartFolderDocGeneGenealogyPropertiesPre(CorrespondencePage.this, null, null, genealogyKey, EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), null);
                    }
                }
                if (operation.equalsIgnoreCase("edit")) {
                    // Edit chain order: add new references, then detach removed references, then
                    // delete removed attachments. After that the lists are cleared and the details
                    // are reloaded.
                    if (docSearchSelectListAdd.size() > 0) {
                        DocumentAddPresenter addPresenter = new DocumentAddPresenter(CorrespondencePage.this);
                        addPresenter.getLinkDocumentLinkDocumentToObject(documentId, docSearchSelectListAdd, displayDocumentDetailsResponseglobal.getFileId(), genealogyKey, 0, "Refer", EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), EnumeratorValues.DocumentType.MainDocument.getDocumentType());

                    }
                    else if (docSearchSelectListRemove.size() > 0) {
                        List<DetachReferencedDocumentDetails> attachmentParameters = new ArrayList<>();
                        for (int m = 0; m < docSearchSelectListRemove.size(); m++) {
                            DetachReferencedDocumentDetails detachReferencedDocumentDetails = new DetachReferencedDocumentDetails();
                            detachReferencedDocumentDetails.setDocumentId(documentId);
                            // Process ids are 1-based in list order, so two removed references get
                            // 1 and 2.
                            detachReferencedDocumentDetails.setProcessId(m + 1);
                            detachReferencedDocumentDetails.setReferenceDocumentId(docSearchSelectListRemove.get(m).getDocId());
                            // The correspondence side always goes as revision 0; the referenced
                            // side uses each document's internal revision number.
                            detachReferencedDocumentDetails.setRevisionNumber(0);
                            detachReferencedDocumentDetails.setReferenceDocumentRevisionNumber(docSearchSelectListRemove.get(m).getDocumentInternalRevisionNumber());
                            attachmentParameters.add(detachReferencedDocumentDetails);
                        }
                        correspondencePresenter = new CorrespondencePresenter(CorrespondencePage.this);
                        correspondencePresenter.getDetachReferenceDocumentDetails(attachmentParameters);

                    } else if (associatedDocumentDetailsListRemove.size() > 0) {
                        // deleteCount indexes associatedDocumentDetailsListRemove. Only the entry
                        // at index 0 is sent from here, so any later entries must be sent one at a
                        // time after this request.
                        deleteCount = 0;
                        AssociatedDocumentOperationParameters operationParameters = new AssociatedDocumentOperationParameters();
                        operationParameters.setAssociatedDocumentId(associatedDocumentDetailsListRemove.get(deleteCount).getFileId());
                        DocumentDetailsTab2Presenter documentDetailsTab2Presenter = new DocumentDetailsTab2Presenter(CorrespondencePage.this);
                        documentDetailsTab2Presenter.deleteAssociatedDocumentPre(operationParameters);
                    } else {

                        // The updated toast and the new body baseline apply only to a plain save.
                        // When sending, the flow continues and the edited flags stay as they are.
                        if (!isSend){
                            commonService.showToast(getString(R.string.Str_Correspondence_Updated_Successfully), CorrespondencePage.this);
                            // The edited body becomes the new reference content, so later
                            // comparisons treat it as unchanged.
                            htmlContent=htmlContentEdit;
                            isEdited=false;
                        }

                        // All six selection lists are cleared. A later save would otherwise send
                        // the same adds and removals again.
                        associatedDocumentDetailsList.clear();
                        DocSearchSelectList.clear();
                        docSearchSelectListRemove.clear();
                        associatedDocumentDetailsListRemove.clear();
                        docSearchSelectListAdd.clear();
                        associatedDocumentDetailsListAdd.clear();
                        // Set before the details reload so the details response can tell this
                        // refresh from the first load.
                        updationApiCompleted = true;
                        DocumentDetailsTab1Presenter documentDetailsTab1Presenter = new DocumentDetailsTab1Presenter(CorrespondencePage.this);
                        documentDetailsTab1Presenter.getDisplayDocumentDetailsPre(documentId, -1, -1);
                        pd.show();


                    }
                }
            } else {
                pd.dismiss();
            }

        } catch (Exception e) {
            pd.dismiss();
            Log.d("CorrespondencePage", "getAddAssociatedDocumentResponse: " + e.getMessage());
        }
    }

    @Override
    public void getAddAssociatedDocumentResponseError(String error) {
        try {
            pd.dismiss();
            // When sending, the correspondence already exists on the server, so the user is told
            // it was created but not sent, and the screen exits as after a save.
            if (isSend){
                // The application context keeps the toast independent of this screen, which
                // backControl may be leaving.
                commonService.showToast(getString(R.string.Str_Correspondence_Created_Successfully_Failed_To_Send), MyApplication.getAppContext());
                backControl("Save");
            }
        } catch (Exception e) {
            Log.d("CorrespondencePage", "getAddAssociatedDocumentResponseError: " + e.getMessage());
        }
    }

    /*IMPLEMENT METHOD FOR THE METHOD IN CORRESPONDENCEVIEW INTERFACE WHICH WILL BE CALLED AFTER API CALL FOR
     * ADDLINKDOCUMENT FROM OUR APPLICATION
     * API MENTIONED HERE IS ADDLINKDOCUMENT()
     * THIS METHOD IS USED TO PERFORM COMPLETIONAL OPERATION AFTER THE API SUCCESS RESPONSE
     * THEIR IS CONDITION CHECK FOR ERROR MSG , IF THERE IS ERROR MESSAGE NULL
     * OTHERWISE ADDSMARTFOLDERDOCGENEGENEALOGYPROPERTIES OPERATION WILL BE CALLED*/
    @Override
    public void getLinkDocumentLinkToObjectResponse(DocumentOperationResponse data) {
        try {
            if (commonService.showError(data.getErrorMsg(), CorrespondencePage.this)) {
                if (operation.equalsIgnoreCase("") || operation.equalsIgnoreCase("reply") || operation.equalsIgnoreCase("replyAll") || operation.equalsIgnoreCase("Forward")) {
                    if (isSend){
                        startSend();
                    }else {
                        genealogyPropertyCalledFrom = "startSend";
                        CommonServicePresenter genealogyAddPresenter = new CommonServicePresenter(CorrespondencePage.this);
                        genealogyAddPresenter.addSmartFolderDocGeneGenealogyPropertiesPre(CorrespondencePage.this, null, null, genealogyKey, EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), null);
                    }
                }
                // Compared ignoring case, so "Edit" here matches the "edit" check in the
                // attachment handler. In this handler, adding references is already done, so the
                // chain resumes at detaching references.
                if (operation.equalsIgnoreCase("Edit")) {
                    if (docSearchSelectListRemove.size() > 0) {
                        List<DetachReferencedDocumentDetails> attachmentParameters = new ArrayList<>();
                        for (int m = 0; m < docSearchSelectListRemove.size(); m++) {
                            DetachReferencedDocumentDetails detachReferencedDocumentDetails = new DetachReferencedDocumentDetails();
                            detachReferencedDocumentDetails.setDocumentId(documentId);
                            detachReferencedDocumentDetails.setProcessId(m + 1);
                            detachReferencedDocumentDetails.setReferenceDocumentId(docSearchSelectListRemove.get(m).getDocId());
                            detachReferencedDocumentDetails.setRevisionNumber(0);
                            detachReferencedDocumentDetails.setReferenceDocumentRevisionNumber(docSearchSelectListRemove.get(m).getDocumentInternalRevisionNumber());
                            attachmentParameters.add(detachReferencedDocumentDetails);
                        }
                        correspondencePresenter = new CorrespondencePresenter(CorrespondencePage.this);
                        correspondencePresenter.getDetachReferenceDocumentDetails(attachmentParameters);
                    } else if (associatedDocumentDetailsListRemove.size() > 0) {
                        deleteCount = 0;
                        AssociatedDocumentOperationParameters operationParameters = new AssociatedDocumentOperationParameters();
                        operationParameters.setAssociatedDocumentId(associatedDocumentDetailsListRemove.get(deleteCount).getFileId());
                        DocumentDetailsTab2Presenter documentDetailsTab2Presenter = new DocumentDetailsTab2Presenter(CorrespondencePage.this);
                        documentDetailsTab2Presenter.deleteAssociatedDocumentPre(operationParameters);
                    } else {

                        if (!isSend){
                            commonService.showToast(getString(R.string.Str_Correspondence_Updated_Successfully), CorrespondencePage.this);
                            htmlContent=htmlContentEdit;
                            isEdited=false;
                        }
                        associatedDocumentDetailsList.clear();
                        DocSearchSelectList.clear();
                        docSearchSelectListRemove.clear();
                        associatedDocumentDetailsListRemove.clear();
                        docSearchSelectListAdd.clear();
                        associatedDocumentDetailsListAdd.clear();
                        updationApiCompleted = true;
                        DocumentDetailsTab1Presenter documentDetailsTab1Presenter = new DocumentDetailsTab1Presenter(CorrespondencePage.this);
                        documentDetailsTab1Presenter.getDisplayDocumentDetailsPre(documentId, -1, -1);
                    }

                }
            } else {
                pd.dismiss();
            }
        } catch (Exception e) {
            pd.dismiss();
            Log.d("CorrespondencePage", "getLinkDocumentLinkToObjectResponse: " + e.getMessage());
        }
    }

    @Override
    public void getLinkDocumentLinkToObjectError(String error) {
        try {
            pd.dismiss();
            // Same rule as the attachment error. A send that fails at this step still leaves a
            // saved correspondence, so the screen exits as after a save.
            if (isSend) {
                commonService.showToast(getString(R.string.Str_Correspondence_Created_Successfully_Failed_To_Send), MyApplication.getAppContext());
                backControl("Save");
            }
        } catch (Exception e) {
            Log.d("CorrespondencePage", "getLinkDocumentLinkToObjectError: " + e.getMessage());
        }
    }


}
