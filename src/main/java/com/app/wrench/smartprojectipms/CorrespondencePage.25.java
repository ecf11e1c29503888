package com.app.wrench.smartprojectipms;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;

import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.TokenAutoComplete.CorrespondenceManage.PersonCorrespondence;
import com.app.wrench.smartprojectipms.TokenAutoComplete.TokenCompleteTextView;
import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploaded;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchDetails;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchFilterFields;
import com.app.wrench.smartprojectipms.model.Documents.AddBasicDocument;
import com.app.wrench.smartprojectipms.model.Documents.AddCorrespondenceDocument;
import com.app.wrench.smartprojectipms.model.Documents.AddCorrespondenceRecipients;
import com.app.wrench.smartprojectipms.model.Documents.AssociatedDocumentDetails;
import com.app.wrench.smartprojectipms.model.Documents.GetDocumentPropertiesResponse;
import com.app.wrench.smartprojectipms.model.Documents.ObjectPropertiesList;
import com.app.wrench.smartprojectipms.model.Documents.SaveCustomProperty;
import com.app.wrench.smartprojectipms.model.Documents.UpdateCorrespondenceDocument;
import com.app.wrench.smartprojectipms.model.Documents.UpdateCorrespondenceRecipients;
import com.app.wrench.smartprojectipms.model.Documents.UpdateDocumentDetails;
import com.app.wrench.smartprojectipms.presenter.CommonServicePresenter;
import com.app.wrench.smartprojectipms.presenter.CorrespondencePresenter;
import com.app.wrench.smartprojectipms.presenter.DocumentAddPresenter;
import com.app.wrench.smartprojectipms.view.CorrespondanceView;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CorrespondencePage extends BaseActivityNavigation implements View.OnClickListener, CorrespondanceView, TokenCompleteTextView.TokenListener<PersonCorrespondence>, PopupMenu.OnMenuItemClickListener, OnMultipleFileUploaded, ConnectivityReceiver.ConnectivityReceiverListener, View.OnLongClickListener {

    /*-------COMMON-------*/
    RelativeLayout linear_top_correspondence;
    TransparentProgressDialog pd;
    SharedPreferences sharedpreferences;
    Snackbar snackbar;
    TextView textViewSnackBar;
        /*-------USED_FOR_CORR_ADD-------*/
    String operation; //reply, replyAll, Forward or edit
    Integer parentCorrespondenceDocumentId;
    String parentCorrespondenceNumber;
    int documentId, projectWorkflowTeamId;
    /*-------OBJECT_FOR_SAVE_ENTITY-------*/
    ArrayList<PersonCorrespondence> personCorrespondenceListTemp;
    List<UpdateDocumentDetails> updateDocumentDetailsList;
    List<AddBasicDocument> addBasicDocumentList;
    List<AddCorrespondenceDocument> addCorrespondenceDocumentList;
    List<AddCorrespondenceRecipients> addCorrespondenceRecipientsList;
    List<UpdateCorrespondenceRecipients> updateCorrespondenceRecipientsList;
    List<UpdateCorrespondenceDocument> updateCorrespondenceDocumentList;

    List<SaveCustomProperty> saveCustomPropertyListGlobal;
    AddBasicDocument addBasicDocumentGlobal;
    AddCorrespondenceDocument addCorrespondenceDocumentGlobal;
    List<AssociatedDocumentDetails> associatedDocumentDetailsListAdd;
    GetDocumentPropertiesResponse getDocumentPropertiesResponseGlobal;
    /*-------SAVE_CORRESPONDANCE-------*/
    CorrespondencePresenter correspondencePresenter;
    Boolean isSend;
    List<AssociatedDocumentDetails> associatedDocumentDetailsList;

    /**
     * Builds the add or update payload from the page state and hands it to a presenter. A null
     * fileUrl leaves the file fields as they were. With a non-null fileUrl, file must be non-null,
     * since only its name is read.
     */
    public void saveCorrespondence(String fileUrl, File file) {
        String toUsers = "";
        String ccUsers = "";
        String bccUsers = "";
        if (fileUrl != null) {
            addBasicDocumentGlobal.setFileURL(fileUrl);
            addBasicDocumentGlobal.setSourceLocation(file.getName());
            addBasicDocumentGlobal.setFileName(file.getName());
        }
     /*TO-DO
     better to turn this collection into a datascructure that does not allow duplicates. */
        if (associatedDocumentDetailsListAdd.size() > 0)
            associatedDocumentDetailsListAdd.clear();
        // In edit mode only entries whose file id is -1 are copied into the add list; the others
        // are left out.
        if (associatedDocumentDetailsList.size() > 0 && operation.equalsIgnoreCase("edit"))
            for (int i = 0; i < associatedDocumentDetailsList.size(); i++)
                if (associatedDocumentDetailsList.get(i).getFileId() == -1)
                    associatedDocumentDetailsListAdd.add(associatedDocumentDetailsList.get(i));
        // Joins login names per recipient type with ";" and no leading or trailing separator, so
        // To recipients "a" and "b" give "a;b". getFrom is matched without regard to case and must
        // be non-null. A value other than To, Cc or Bcc adds the person to none of the three
        // strings.
        for (int i = 0; i < personCorrespondenceListTemp.size(); i++) {
            if (personCorrespondenceListTemp.get(i).getFrom().equalsIgnoreCase("To")) {
                if (toUsers.equalsIgnoreCase("")) {
                    toUsers = toUsers + personCorrespondenceListTemp.get(i).getLoginName();
                } else {
                    toUsers = toUsers + ";" + personCorrespondenceListTemp.get(i).getLoginName();
                }
            }
            if (personCorrespondenceListTemp.get(i).getFrom().equalsIgnoreCase("Cc")) {
                if (ccUsers.equalsIgnoreCase("")) {
                    ccUsers = ccUsers + personCorrespondenceListTemp.get(i).getLoginName();
                } else {
                    ccUsers = ccUsers + ";" + personCorrespondenceListTemp.get(i).getLoginName();
                }
            }
            if (personCorrespondenceListTemp.get(i).getFrom().equalsIgnoreCase("Bcc")) {
                if (bccUsers.equalsIgnoreCase("")) {
                    bccUsers = bccUsers + personCorrespondenceListTemp.get(i).getLoginName();
                } else {
                    bccUsers = bccUsers + ";" + personCorrespondenceListTemp.get(i).getLoginName();
                }
            }

        }
        // The field list is reused between saves, so it is emptied before rebuilding, or
        // recipients from an earlier save would be sent again.
        addCorrespondenceRecipientsList.clear();

        // One entry is built per person, even for one whose getFrom matches none of To, Cc or Bcc;
        // that entry keeps no recipient type. getExternalMail is unboxed, so a null flag throws.
        for (int i = 0; i < personCorrespondenceListTemp.size(); i++) {
            AddCorrespondenceRecipients addCorrespondenceRecipients = new AddCorrespondenceRecipients();
            addCorrespondenceRecipients.setProcessId(1);
            addCorrespondenceRecipients.setRecipients(personCorrespondenceListTemp.get(i).getLoginName());
            if (personCorrespondenceListTemp.get(i).getFrom().equalsIgnoreCase("To")) {
                addCorrespondenceRecipients.setRecipientType(EnumeratorValues.CorrespondenceRecipientType.To.getCorrespondenceRecipientType());
            }
            if (personCorrespondenceListTemp.get(i).getFrom().equalsIgnoreCase("Cc")) {
                addCorrespondenceRecipients.setRecipientType(EnumeratorValues.CorrespondenceRecipientType.Cc.getCorrespondenceRecipientType());
            }
            if (personCorrespondenceListTemp.get(i).getFrom().equalsIgnoreCase("Bcc")) {
                addCorrespondenceRecipients.setRecipientType(EnumeratorValues.CorrespondenceRecipientType.Bcc.getCorrespondenceRecipientType());
            }
            if (personCorrespondenceListTemp.get(i).getExternalMail()) {
                addCorrespondenceRecipients.setRecipientMode(EnumeratorValues.CorrespondenceRecipientMode.External.getCorrespondenceRecipientMode());
            } else {
                addCorrespondenceRecipients.setRecipientMode(EnumeratorValues.CorrespondenceRecipientMode.Internal.getCorrespondenceRecipientMode());
            }
            addCorrespondenceRecipients.setUserGroupId(personCorrespondenceListTemp.get(i).getUserTypeId());
            addCorrespondenceRecipients.setUserGroupType(personCorrespondenceListTemp.get(i).getUserGroupType());
            addCorrespondenceRecipientsList.add(addCorrespondenceRecipients);
        }

        // The issue date is the current device time on a 12-hour clock with an AM/PM marker, in
        // the default locale, passed through DateEncode. A failure is only logged and leaves the
        // earlier issue date in place.
        try {
            Date d = Calendar.getInstance().getTime();
            String dt = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a", Locale.getDefault()).format(d);
            addCorrespondenceDocumentGlobal.setCorrespondenceIssueDate(commonService.DateEncode(dt));
        } catch (Exception ex) {
            Log.d("CorrespondencePage", "saveCorrespondence: " + ex.getMessage());
        }
        addCorrespondenceDocumentGlobal.setCorrespondenceType(1);
        addCorrespondenceDocumentGlobal.setMailContent(null);
        addCorrespondenceDocumentGlobal.setToUsers(toUsers);
        addCorrespondenceDocumentGlobal.setCcUsers(ccUsers);
        addCorrespondenceDocumentGlobal.setBCCUsers(bccUsers);
        addCorrespondenceDocumentGlobal.setSenderName(sharedpreferences.getString("Login", null));
        // A workflow team is set only for a sent new document, and only when "Add Document Can
        // Start Workflow" is 1. projectWorkflowTeamId wins when above 1. Otherwise the stored "Add
        // Document Workflow Team Id" is used when above 1, and values of 1 or less leave the team
        // unset. isSend must be non-null, since it is unboxed.
        if (isSend && !operation.equalsIgnoreCase("edit")) {
            if (projectWorkflowTeamId > 1 && sharedpreferences.getInt("Add Document Can Start Workflow", 0) == 1) {
                addBasicDocumentGlobal.setWorkflowTeamId(projectWorkflowTeamId);
            } else if (sharedpreferences.getInt("Add Document Workflow Team Id", 0) > 1 && sharedpreferences.getInt("Add Document Can Start Workflow", 0) == 1) {
                addBasicDocumentGlobal.setWorkflowTeamId(sharedpreferences.getInt("Add Document Workflow Team Id", 0));
            }
        }

        // Fresh lists on each call, so every request carries exactly one basic document and one
        // correspondence document.
        addBasicDocumentList = new ArrayList<>();
        addCorrespondenceDocumentList = new ArrayList<>();
        addBasicDocumentList.add(addBasicDocumentGlobal);
        addCorrespondenceDocumentList.add(addCorrespondenceDocumentGlobal);
        if (addCorrespondenceDocumentList.size() > 0) {
            addCorrespondenceDocumentList.get(0).setMailContent(null);
        }
        new Gson();
        // A project id of zero or less is sent as null. The edit path below then sends a null id
        // as "-2".
        if (addBasicDocumentGlobal.getProjectId() != null && addBasicDocumentGlobal.getProjectId() <= 0)
            addBasicDocumentGlobal.setProjectId(null);
        // Set only on the add path, when the reference number must be searched before anything is
        // saved.
        boolean isExecute = false;
        if (operation.equalsIgnoreCase("edit")) {
            UpdateDocumentDetails updateDocumentDetails = new UpdateDocumentDetails();
            updateDocumentDetails.setDocumentDescription(addBasicDocumentGlobal.getDocumentDescription());
            updateDocumentDetails.setDocumentNumber(addBasicDocumentGlobal.getDocumentNumber());
            updateDocumentDetails.setGenealogyId(addBasicDocumentGlobal.getGenealogyId() + "");
            updateDocumentDetails.setProcessId(1);
            if (addBasicDocumentGlobal.getProjectId() != null)
                updateDocumentDetails.setProjectId(addBasicDocumentGlobal.getProjectId() + "");
            else
                updateDocumentDetails.setProjectId("-2");
            updateDocumentDetails.setSheetnumber(addBasicDocumentGlobal.getSheetnumber());
            updateDocumentDetails.setDocumentId(documentId);
            // When no recipients are left, the clear-all-recipients flag is set to 1 along with
            // the empty recipient list.
            if (personCorrespondenceListTemp.size() == 0) {
                updateDocumentDetails.setClearAllCorrespondenceRecipients(1);
            }
            updateDocumentDetailsList = new ArrayList<>();
            updateDocumentDetailsList.add(updateDocumentDetails);
            UpdateCorrespondenceDocument updateCorrespondenceDocument = new UpdateCorrespondenceDocument();
            updateCorrespondenceDocument.setCorrespondenceType(addCorrespondenceDocumentGlobal.getCorrespondenceType() + "");
            // A missing ageing priority is sent as Integer.MIN_VALUE, not null.
            if (addCorrespondenceDocumentGlobal.getAgeingDaysPriority() != null)
                updateCorrespondenceDocument.setAgeingDaysPriority(addCorrespondenceDocumentGlobal.getAgeingDaysPriority());
            else
                updateCorrespondenceDocument.setAgeingDaysPriority(Integer.MIN_VALUE);
            updateCorrespondenceDocument.setCCUsers(addCorrespondenceDocumentGlobal.getCcUsers());
            updateCorrespondenceDocument.setConfidentialMail(addCorrespondenceDocumentGlobal.getConfidentialMail());
            if (addCorrespondenceDocumentGlobal.getCorrespondenceIssueDate() != null)
                updateCorrespondenceDocument.setCorrespondenceIssueDate(commonService.DateParsor(addCorrespondenceDocumentGlobal.getCorrespondenceIssueDate()));
            updateCorrespondenceDocument.setCorrespondenceSource(addCorrespondenceDocumentGlobal.getCorrespondenceSource());
            // A null or empty expected reply date is sent as "". Any other value goes through
            // DateParsor.
            if (addCorrespondenceDocumentGlobal.getExpectedReplyReceiptDate() != null) {
                if (addCorrespondenceDocumentGlobal.getExpectedReplyReceiptDate().equalsIgnoreCase(""))
                    updateCorrespondenceDocument.setExpectedReplyReceiptDate("");
                else
                    updateCorrespondenceDocument.setExpectedReplyReceiptDate(commonService.DateParsor(addCorrespondenceDocumentGlobal.getExpectedReplyReceiptDate()));
            } else
                updateCorrespondenceDocument.setExpectedReplyReceiptDate("");
            updateCorrespondenceDocument.setMailSubject(addCorrespondenceDocumentGlobal.getMailSubject());
            updateCorrespondenceDocument.setProcessId(1);
            updateCorrespondenceDocument.setReplyExpectedFrom(addCorrespondenceDocumentGlobal.getReplyExpectedFrom());
            if (addCorrespondenceDocumentGlobal.getReplyRequired() != null)
                updateCorrespondenceDocument.setReplyRequired(addCorrespondenceDocumentGlobal.getReplyRequired() + "");

            updateCorrespondenceDocument.setSenderName(addCorrespondenceDocumentGlobal.getSenderName());
            updateCorrespondenceDocument.setMailShortMessage(addCorrespondenceDocumentGlobal.getShortMessage());
            updateCorrespondenceDocument.setToUsers(addCorrespondenceDocumentGlobal.getToUsers());
            updateCorrespondenceDocument.setBCCUsers(addCorrespondenceDocumentGlobal.getBCCUsers());
            updateCorrespondenceDocument.setTrackMail(addCorrespondenceDocumentGlobal.getTrackMail());
            if (updateCorrespondenceDocument.getParentCorrespondenceID() == null)
                updateCorrespondenceDocument.setParentCorrespondenceID("");
            else
                updateCorrespondenceDocument.setParentCorrespondenceID(addCorrespondenceDocumentGlobal.getParentCorrespondenceID() + "");
            // Follow-up comments, due date and status are copied only when the status is set and
            // not 0.
            if (addCorrespondenceDocumentGlobal.getFollowUpStatus() != null && addCorrespondenceDocumentGlobal.getFollowUpStatus() != 0) {
                updateCorrespondenceDocument.setFollowUpComments(addCorrespondenceDocumentGlobal.getFollowUpComments());
                updateCorrespondenceDocument.setFollowUpDueDate(addCorrespondenceDocumentGlobal.getFollowUpDueDate());
                updateCorrespondenceDocument.setFollowUpStatus(addCorrespondenceDocumentGlobal.getFollowUpStatus());
            }
            updateCorrespondenceDocumentList = new ArrayList<>();
            updateCorrespondenceDocumentList.add(updateCorrespondenceDocument);
            updateCorrespondenceRecipientsList = new ArrayList<>();
            // Each add recipient is copied into an update recipient tied to documentId, keeping
            // its type, group and mode.
            for (int i = 0; i < addCorrespondenceRecipientsList.size(); i++) {
                UpdateCorrespondenceRecipients updateCorrespondenceRecipients = new UpdateCorrespondenceRecipients();
                updateCorrespondenceRecipients.setDocumentId(documentId);
                updateCorrespondenceRecipients.setProcessId(1);
                updateCorrespondenceRecipients.setRecipients(addCorrespondenceRecipientsList.get(i).getRecipients());
                updateCorrespondenceRecipients.setRecipientType(addCorrespondenceRecipientsList.get(i).getRecipientType());
                updateCorrespondenceRecipients.setUserGroupId(addCorrespondenceRecipientsList.get(i).getUserGroupId());
                updateCorrespondenceRecipients.setUserGroupType(addCorrespondenceRecipientsList.get(i).getUserGroupType());
                updateCorrespondenceRecipients.setRecipientMode(addCorrespondenceRecipientsList.get(i).getRecipientMode());
                updateCorrespondenceRecipientsList.add(updateCorrespondenceRecipients);
            }
            // Custom properties are bound to the edited document with object type 0. A null list
            // is passed on as null.
            if (saveCustomPropertyListGlobal != null) {
                for (int i = 0; i < saveCustomPropertyListGlobal.size(); i++) {
                    saveCustomPropertyListGlobal.get(i).setObjectId(documentId);
                    saveCustomPropertyListGlobal.get(i).setObjectType(0);
                }
            }
            // With a null or empty reference number the update is sent at once. A non-empty one is
            // first looked up by DOC_NO with CORR_SOURCE 1, on page 1 with 20 rows and the CORR_ID
            // field, and the update is not sent from here.
            if (addBasicDocumentGlobal.getCorresRefNumber() == null) {
                correspondencePresenter = new CorrespondencePresenter(this);
                correspondencePresenter.updateCorrespondenceDetails(updateDocumentDetailsList, updateCorrespondenceDocumentList, saveCustomPropertyListGlobal, updateCorrespondenceRecipientsList);
                pd.show();
            } else if (!addBasicDocumentGlobal.getCorresRefNumber().equalsIgnoreCase("")) {
                List<SearchDetails> searchDetailsList = new ArrayList<>();
                SearchDetails searchDetails = new SearchDetails();
                searchDetails.setPageNumber(1);
                searchDetails.setProcessID(1);
                searchDetails.setRowCount(20);
                searchDetails.setSearchPurpose(0);
                searchDetails.setSearchType(0);
                searchDetailsList.add(searchDetails);
                // quotes are doubled so the reference number stays a single SQL literal
                String filterString = "(DOC_NO = '" + addBasicDocumentGlobal.getCorresRefNumber().replace("'", "''") + "'" + " AND ISNULL(CORR_SOURCE,0)" + "=1" + ")";
                List<SearchFilterFields> filterFields = new ArrayList<>();
                SearchFilterFields searchFilterFields = new SearchFilterFields();
                searchFilterFields.setFieldName("CORR_ID");
                searchFilterFields.setProcessID(1);
                filterFields.add(searchFilterFields);
                CommonServicePresenter commonServicePresenter = new CommonServicePresenter(this);
                commonServicePresenter.getCommonSearchObject(searchDetailsList, null, null, null, filterFields, null, null, 0, filterString);
                pd.show();
            } else {
                correspondencePresenter = new CorrespondencePresenter(this);
                correspondencePresenter.updateCorrespondenceDetails(updateDocumentDetailsList, updateCorrespondenceDocumentList, saveCustomPropertyListGlobal, updateCorrespondenceRecipientsList);
                pd.show();
            }
        } else {
            /* ADD */
            if (addBasicDocumentGlobal.getCorresRefNumber() == null) {
                // For reply, reply all and forward with a known parent id, the parent id is
                // attached only when the document properties hold no CORRESPONDENCE_REF_NO field.
                // getDocumentPropertiesResponseGlobal must already be loaded, or the loop throws.
                if (parentCorrespondenceDocumentId != null && (operation.equalsIgnoreCase("reply") || operation.equalsIgnoreCase("replyAll") || operation.equalsIgnoreCase("Forward"))) {
                    Boolean checkParentCorrespondenceNumber = false;
                    for (int i = 0; i < getDocumentPropertiesResponseGlobal.getDocumentProperties().size(); i++) {
                        if (((ObjectPropertiesList) getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i)).getFieldName().equalsIgnoreCase("CORRESPONDENCE_REF_NO")) {
                            checkParentCorrespondenceNumber = true;
                        }
                    }
                    if (!checkParentCorrespondenceNumber)
                        addCorrespondenceDocumentList.get(0).setParentCorrespondenceID(parentCorrespondenceDocumentId);
                }
                DocumentAddPresenter documentAddPresenter = new DocumentAddPresenter(this);
                documentAddPresenter.addDocumentPre(addBasicDocumentList, saveCustomPropertyListGlobal, addCorrespondenceDocumentList, addCorrespondenceRecipientsList, 0);
                pd.show();
            } else if (addBasicDocumentGlobal.getCorresRefNumber().equalsIgnoreCase("")) {
                if (parentCorrespondenceDocumentId != null && (operation.equalsIgnoreCase("reply") || operation.equalsIgnoreCase("replyAll") || operation.equalsIgnoreCase("Forward"))) {
                    Boolean checkParentCorrespondenceNumber = false;
                    for (int i = 0; i < getDocumentPropertiesResponseGlobal.getDocumentProperties().size(); i++) {
                        if (((ObjectPropertiesList) getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i)).getFieldName().equalsIgnoreCase("CORRESPONDENCE_REF_NO")) {
                            checkParentCorrespondenceNumber = true;
                        }
                    }
                    if (!checkParentCorrespondenceNumber)
                        addCorrespondenceDocumentList.get(0).setParentCorrespondenceID(parentCorrespondenceDocumentId);
                }
                DocumentAddPresenter documentAddPresenter = new DocumentAddPresenter(this);
                documentAddPresenter.addDocumentPre(addBasicDocumentList, saveCustomPropertyListGlobal, addCorrespondenceDocumentList, addCorrespondenceRecipientsList, 0);
            } else if ((operation.equalsIgnoreCase("reply") || operation.equalsIgnoreCase("replyAll") || operation.equalsIgnoreCase("Forward"))) {
                if (parentCorrespondenceNumber.equals(addBasicDocumentGlobal.getCorresRefNumber())) {
                    addCorrespondenceDocumentList.get(0).setParentCorrespondenceID(parentCorrespondenceDocumentId);
                    DocumentAddPresenter documentAddPresenter = new DocumentAddPresenter(this);
                    documentAddPresenter.addDocumentPre(addBasicDocumentList, saveCustomPropertyListGlobal, addCorrespondenceDocumentList, addCorrespondenceRecipientsList, 0);
                } else
                    isExecute = true;
            } else
                isExecute = true;
            if (isExecute) {
                List<SearchDetails> searchDetailsList = new ArrayList<>();
                SearchDetails searchDetails = new SearchDetails();
                searchDetails.setPageNumber(1);
                searchDetails.setProcessID(1);
                searchDetails.setRowCount(20);
                searchDetails.setSearchPurpose(0);
                searchDetails.setSearchType(0);
                searchDetailsList.add(searchDetails);
                // quotes are doubled so the reference number stays a single SQL literal
                String filterString = "(DOC_NO = '" + addBasicDocumentGlobal.getCorresRefNumber().replace("'", "''") + "'" + " AND ISNULL(CORR_SOURCE,0)" + "=1" + ")";
                List<SearchFilterFields> filterFields = new ArrayList<>();
                SearchFilterFields searchFilterFields = new SearchFilterFields();
                searchFilterFields.setFieldName("CORR_ID");
                searchFilterFields.setProcessID(1);
                filterFields.add(searchFilterFields);
                CommonServicePresenter commonServicePresenter = new CommonServicePresenter(this);
                commonServicePresenter.getCommonSearchObject(searchDetailsList, null, null, null, filterFields, null, null, 0, filterString);
            }
        }
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showSnack(isConnected);
    }

    /**
     * Offline: hides the progress dialog and shows an indefinite red snackbar. Online: shows the
     * dialog again while the main layout is still invisible, and changes an existing snackbar to
     * the connected message. With no earlier snackbar, nothing more happens.
     */
    private void showSnack(boolean isConnected) {
        try {
            String message;
            int color;
            if (isConnected) {
                if (linear_top_correspondence.getVisibility() == View.INVISIBLE) {
                    pd.show();
                }
                message = getString(R.string.Str_Connected_To_Internet);
                color = getResources().getColor(R.color.white_new);
            } else {
                pd.dismiss();
                message = getString(R.string.Str_No_Internet_Connection);
                color = getResources().getColor(R.color.red);
            }
            // A new snackbar is made on each loss of connection, and the field then points at it.
            if (!isConnected) {
                snackbar = Snackbar
                        .make(findViewById(R.id.linear_top_correspondence), message, Snackbar.LENGTH_INDEFINITE);
                View sbView = snackbar.getView();
                textViewSnackBar = sbView.findViewById(R.id.snackbar_text);
                textViewSnackBar.setTextColor(color);
                snackbar.show();
            } else {
                if (snackbar != null) {
                    snackbar.setText(message);
                    textViewSnackBar.setTextColor(color);
                    // Keeps the connected message up for one second before dismissing it. Loading
                    // starts again only if the main layout is still invisible.
                    Thread thread = new Thread() {
                        public void run() {
                            try {
                                sleep(1000);
                                snackbar.dismiss();

                                if (linear_top_correspondence.getVisibility() == View.INVISIBLE) {
                                    startLoadingUI();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    };
                    thread.start();
                }
            }
        } catch (Exception e) {
            Log.d("e", e.toString());

        }
    }
}
