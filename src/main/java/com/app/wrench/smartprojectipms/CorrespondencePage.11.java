package com.app.wrench.smartprojectipms;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;
import com.app.wrench.smartprojectipms.TokenAutoComplete.CorrespondenceManage.PersonCorrespondence;
import com.app.wrench.smartprojectipms.TokenAutoComplete.TokenCompleteTextView;
import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploaded;
import com.app.wrench.smartprojectipms.model.Documents.AddBasicDocument;
import com.app.wrench.smartprojectipms.model.Documents.AddCorrespondenceDocument;
import com.app.wrench.smartprojectipms.model.Documents.AttachLatestReferencedDocumentResponse;
import com.app.wrench.smartprojectipms.model.Documents.DisplayDocumentDetailsResponse;
import com.app.wrench.smartprojectipms.model.Documents.GetDocumentPropertiesResponse;
import com.app.wrench.smartprojectipms.presenter.CorrespondencePresenter;
import com.app.wrench.smartprojectipms.view.CorrespondanceView;

/**
 * Activity for adding or editing a correspondence document. It receives the presenter's callbacks
 * through CorrespondanceView and keeps the document being built in the *Global fields.
 */
public class CorrespondencePage extends BaseActivityNavigation implements View.OnClickListener, CorrespondanceView, TokenCompleteTextView.TokenListener<PersonCorrespondence>, PopupMenu.OnMenuItemClickListener, OnMultipleFileUploaded, ConnectivityReceiver.ConnectivityReceiverListener, View.OnLongClickListener {

    int genealogyKey, loadinggenealogykey;
    int documentId;

    CorrespondencePresenter correspondencePresenter;
    GetDocumentPropertiesResponse getDocumentPropertiesResponseGlobal;
    AddCorrespondenceDocument addCorrespondenceDocumentGlobal;
    AddBasicDocument addBasicDocumentGlobal;
    DisplayDocumentDetailsResponse displayDocumentDetailsResponseglobal;
    TransparentProgressDialog pd;

    String operation;
    Boolean isSend;


    @Override
    public void getCorrespondenceDetailsResponse(final DisplayDocumentDetailsResponse response) {
        try {
            // Work continues only when showError returns true. Otherwise no further request
            // follows, so the progress dialog is closed here.
            if (commonService.showError(response.getErrorMsg(), CorrespondencePage.this)) {
                displayDocumentDetailsResponseglobal = response;

                // operation must be set before this callback runs. A null value would throw and
                // end in the catch.
                if(operation.equalsIgnoreCase("edit")){
                    addCorrespondenceDocumentGlobal.setFollowUpStatus(displayDocumentDetailsResponseglobal.getFollowUpStatus());

                    // With no follow-up status, it defaults to 0 and the follow-up comments and
                    // due date are not copied.
                    if(addCorrespondenceDocumentGlobal.getFollowUpStatus()==null)
                        addCorrespondenceDocumentGlobal.setFollowUpStatus(0);
                    else {
                        addCorrespondenceDocumentGlobal.setFollowUpComments(displayDocumentDetailsResponseglobal.getCorrespondenceFollowUpComments());
                        addCorrespondenceDocumentGlobal.setFollowUpDueDate(displayDocumentDetailsResponseglobal.getCorrespondenceFollowUpDueDateTime());
                    }
                }

                if(getDocumentPropertiesResponseGlobal==null)
                    getDocumentPropertiesResponseGlobal = new GetDocumentPropertiesResponse();
                getDocumentPropertiesResponseGlobal.setDocumentProperties(response.getDocumentProperties());

                for (int i = 0; i < response.getDocumentProperties().size(); i++) {
                    if (response.getDocumentProperties().get(i).getFieldName().equalsIgnoreCase("GENEALOGY_STRING")) {
                        // A non-numeric or empty value throws here and lands in the catch below.
                        // That catch only logs, so the progress dialog stays up and the follow-up
                        // request is never sent.
                        genealogyKey = Integer.parseInt(response.getDocumentProperties().get(i).getDefaultValueInternal());
                        addBasicDocumentGlobal.setGenealogyId(Integer.parseInt(response.getDocumentProperties().get(i).getDefaultValueInternal()));
                    }
                    if (response.getDocumentProperties().get(i).getFieldName().equalsIgnoreCase("DOC_NO"))
                        addBasicDocumentGlobal.setDocumentNumber(response.getDocumentProperties().get(i).getDefaultValue());

                    // An empty or missing order id leaves the existing project id untouched
                    // instead of failing the parse.
                    if (response.getDocumentProperties().get(i).getFieldName().equalsIgnoreCase("ORDER_ID"))
                        if (response.getDocumentProperties().get(i).getDefaultValueInternal() != null && !response.getDocumentProperties().get(i).getDefaultValueInternal().equalsIgnoreCase(""))
                            addBasicDocumentGlobal.setProjectId(Integer.parseInt(response.getDocumentProperties().get(i).getDefaultValueInternal()));

                    addBasicDocumentGlobal.setCorresRefNumber(null);
                    if (response.getDocumentProperties().get(i).getFieldName().equalsIgnoreCase("CORRESPONDENCE_REF_NO"))
                        if (response.getDocumentProperties().get(i).getDefaultValue() != null && !response.getDocumentProperties().get(i).getDefaultValue().equalsIgnoreCase(""))
                            addBasicDocumentGlobal.setCorresRefNumber(response.getDocumentProperties().get(i).getDefaultValue());

                    // The ageing priority is only overwritten when the server sends a non-empty
                    // value.
                    if(response.getDocumentProperties().get(i).getFieldName().equalsIgnoreCase("AGEING_DAYS_PRIORITY"))
                        if(response.getDocumentProperties().get(i).getDefaultValueInternal()!=null && !response.getDocumentProperties().get(i).getDefaultValueInternal().equalsIgnoreCase(""))
                            addCorrespondenceDocumentGlobal.setAgeingDaysPriority(Integer.parseInt(response.getDocumentProperties().get(i).getDefaultValueInternal()));

                    if(response.getDocumentProperties().get(i).getFieldName().equalsIgnoreCase("EXPECTED_REPLY_RECEIPT_DATE"))
                        if(response.getDocumentProperties().get(i).getDateFieldValue()!=null && !response.getDocumentProperties().get(i).getDateFieldValue().equalsIgnoreCase(""))
                            addCorrespondenceDocumentGlobal.setExpectedReplyReceiptDate(response.getDocumentProperties().get(i).getDateFieldValue());

                    // Indexing the cached list with i only works because line 53 stored this same
                    // response list there, so both lists have the same order and size.
                    if (getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getFieldName().equalsIgnoreCase("TRACK_MAIL") || getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getFieldName().equalsIgnoreCase("CONFIDENTIAL_MAIL")) {

                        if (getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getDefaultValue() != null) {
                            getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getDefaultValue().equalsIgnoreCase("Yes");
                            getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getDefaultValue().equalsIgnoreCase("No");

                            // Server sends flags as "1"/"0"; map them to the display values "Yes"/"No"
                            if (getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getDefaultValue().equalsIgnoreCase("1")) {
                                if (getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getFieldName().equalsIgnoreCase("TRACK_MAIL"))
                                    addCorrespondenceDocumentGlobal.setTrackMail(1);
                                if (getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getFieldName().equalsIgnoreCase("CONFIDENTIAL_MAIL"))
                                    addCorrespondenceDocumentGlobal.setConfidentialMail(1);

                                getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).setDefaultValue("Yes");
                                getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).setDefaultValueInternal("1");

                            }
                            // A "1" has already been rewritten to "Yes" above, so this test cannot
                            // also fire for it. A value that is already "Yes" or "No" passes
                            // through both tests unchanged and leaves the track and confidential
                            // flags as they were.
                            if (getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getDefaultValue().equalsIgnoreCase("0")) {
                                if (getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getFieldName().equalsIgnoreCase("TRACK_MAIL"))
                                    addCorrespondenceDocumentGlobal.setTrackMail(0);
                                if (getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getFieldName().equalsIgnoreCase("CONFIDENTIAL_MAIL"))
                                    addCorrespondenceDocumentGlobal.setConfidentialMail(0);

                                getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).setDefaultValue("No");
                                getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).setDefaultValueInternal("0");
                            }

                        }
                    }
                }
                // If no GENEALOGY_STRING entry arrived, genealogyKey still holds its earlier
                // value, and that value is what gets recorded here as the key at load time.
                loadinggenealogykey=genealogyKey;
                addBasicDocumentGlobal.setGenealogyId(loadinggenealogykey);

                // This chains a second request for the same document. The progress dialog stays
                // open until that response or its error callback dismisses it.
                correspondencePresenter = new CorrespondencePresenter(CorrespondencePage.this);
                correspondencePresenter.getCorrespondenceDetailsBasedOnDocumentId(documentId,"");
            } else {
                pd.dismiss();
            }
        } catch (Exception e) {
            Log.d("CorrespondencePage", "getCorrespondenceDetailsResponse: " + e.getMessage());

        }
    }

    @Override
    public void getCorrespondenceDetailsResponseError(String message) {
        try {
            // Any failure ends the load sequence, so the dialog is closed here.
            pd.dismiss();
        } catch (Exception e) {
            Log.d("CorrespondencePage", "getCorrespondenceDetailsResponseError: " + e.getMessage());
        }
    }

    @Override
    public void getAttachLatestReferenceDocumentResponse(AttachLatestReferencedDocumentResponse attachLatestReferencedDocumentResponse) {
        try {
            // The dialog is dismissed before branching, so both the send path and the save path
            // start with it closed.
            pd.dismiss();
            if (commonService.showError(attachLatestReferencedDocumentResponse.getErrorMsg(), CorrespondencePage.this)) {
                // When sending was requested, attaching the referenced documents is only an
                // intermediate step. Otherwise the save is complete and the page closes with
                // "Save".
                if (isSend)
                    startSend();
                else{
                    commonService.showToast(getString(R.string.Str_Correspondence_Saved_Successfully), CorrespondencePage.this);
                    backControl("Save");
                }
            }
        } catch (Exception e) {
            Log.d("CorrespondencePage", "getAttachLatestReferenceDocumentResponse: " + e.getMessage());
        }
    }

    @Override
    public void getAttachLatestReferenceDocumentError(String message) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("CorrespondencePage", "getAttachLatestReferenceDocumentError: " + e.getMessage());
        }
    }

}
