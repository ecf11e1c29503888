package com.app.wrench.smartprojectipms;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.PopupMenu;

import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.TokenAutoComplete.CorrespondenceManage.ContactsCompletionViewCorrespondence;
import com.app.wrench.smartprojectipms.TokenAutoComplete.CorrespondenceManage.PersonCorrespondence;
import com.app.wrench.smartprojectipms.TokenAutoComplete.TokenCompleteTextView;
import com.app.wrench.smartprojectipms.customDataClasses.Correspondencepage.CorrespondenceUserGroupCustom;
import com.app.wrench.smartprojectipms.customDataClasses.CustomUserClassCorrespondence;
import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploaded;
import com.app.wrench.smartprojectipms.model.Documents.CorrespondenceDetailsResponse;
import com.app.wrench.smartprojectipms.model.Documents.CorrespondenceRecipients;
import com.app.wrench.smartprojectipms.model.Documents.DocumentInfoResponse;
import com.app.wrench.smartprojectipms.model.Documents.GetDocumentPropertiesResponse;
import com.app.wrench.smartprojectipms.presenter.CorrespondencePresenter;
import com.app.wrench.smartprojectipms.view.CorrespondanceView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Compose screen for a correspondence that is being edited, replied to, replied to all or
 * forwarded. It fills the To, Cc and Bcc token fields and the editable body web view from server
 * responses.
 */
public class CorrespondencePage extends BaseActivityNavigation implements View.OnClickListener, CorrespondanceView, TokenCompleteTextView.TokenListener<PersonCorrespondence>, PopupMenu.OnMenuItemClickListener, OnMultipleFileUploaded, ConnectivityReceiver.ConnectivityReceiverListener, View.OnLongClickListener {


    /**
     * Recipient list of the last document-details response. It is set before the grouping pass, so
     * it refers to the same list whose null group types that pass overwrites.
     */
    List<CorrespondenceRecipients> correspondenceRecipientsListGlobal;
    TransparentProgressDialog pd;
    CorrespondenceDetailsResponse correspondenceDetailsResponseGlobal;
    GetDocumentPropertiesResponse getDocumentPropertiesResponseGlobal;
    /**
     * Reply-all user list. It is cleared and rebuilt on every "replyAll" response before being
     * passed to the presenter.
     */
    List<CustomUserClassCorrespondence> customUserClassCorrespondenceReply;
    /**
     * User list for a plain reply. It is filled outside this method and passed to the presenter
     * as-is.
     */
    List<CustomUserClassCorrespondence> customUserClassCorrespondenceListTemp;
    String from;
    String parentCorrespondenceNumber;
    String globalProjectNumber;
    Integer parentCorrespondenceDocumentId;
    Integer globalProjectId;
    String htmlContent;
    ContactsCompletionViewCorrespondence completionViewTo, completionViewCc, completionViewBcc;
    /**
     * Flat copy of every recipient of the edited correspondence, groups included. It is rebuilt
     * from scratch on each "Edit" response.
     */
    ArrayList<PersonCorrespondence> personCorrespondenceListTemp;
    /**
     * Set to true once an "Edit" response has filled the token fields.
     */
    Boolean isResourceFirstTimeLoadedInEdit;
    /**
     * While false, the "Edit" path also calls loadDistributionFromGenealogy().
     */
    Boolean isGenoDistributionCalled;
    CorrespondencePresenter correspondencePresenter;
    /**
     * Tokens listed here are removed from their field on the next "Edit" response, and the list is
     * then emptied.
     */
    List<PersonCorrespondence> personListEditRemove;
    WebView webview_correspondence;
    /**
     * Pattern used by the "Edit" pass to decide whether a login name is a mail address. The
     * quoted-header path uses its own local pattern instead.
     */
    String emailPattern;
    int documentId;
    Integer versionNumber;
    Integer revisionNumber;
    int projectId;
    /**
     * Stays invisible until recipients have been processed, or until a response arrives with no
     * recipient list at all.
     */
    RelativeLayout linear_top_correspondence;

    /**
     * Handles the document-details response for the current event ("Edit", "reply", "replyAll",
     * "Forward" or any other value). Events other than "Edit" build a quoted header of the
     * original message into the web view. "reply" and "replyAll" then also request user details,
     * and "Forward" requests reference documents. Only the first DocumentInfo entry is read.
     */
    @Override
    public void getDocumentDetailsResponse(DocumentInfoResponse documentInfoResponse, String eventName) {
        // Any exception is caught below, dismisses the progress dialog and is only logged. That
        // includes an empty DocumentInfo list, a null login name or a null
        // correspondenceDetailsResponseGlobal, so a failed load leaves the fields partly filled.
        try {
            // Processing continues only when showError returns true. Otherwise the progress dialog
            // is dismissed and nothing else changes.
            if (commonService.showError(documentInfoResponse.getErrorMsg(), CorrespondencePage.this)) {
                // With no recipient list, the top layout is only made visible. The token fields
                // and the web view are not touched.
                if (documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients() == null) {
                    if (linear_top_correspondence.getVisibility() == View.INVISIBLE) {
                        linear_top_correspondence.setVisibility(View.VISIBLE);
                    }
                } else {
                    correspondenceRecipientsListGlobal = documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients();
                    List<CorrespondenceUserGroupCustom> correspondenceUserGroupCustomList = new ArrayList<CorrespondenceUserGroupCustom>();
                    for (int i = 0; i < documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().size(); i++) {
                        // Null group types are set to None on the recipient entries before
                        // anything else reads them. The intValue() calls in the quote-header path
                        // rely on this to avoid unboxing a null.
                        if (documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(i).getUserGroupType() == null)
                            documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(i).
                                    setUserGroupType(EnumeratorValues.CorrespondenceRecipientGroupType.None.getCorrespondenceRecipientGroupType());
                        // Only entries whose group id differs from the User constant are collected
                        // here. Individual users are added to the token fields one by one further
                        // down.
                        if (documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(i).getUserGroupId() != EnumeratorValues.CorrespondenceUserType.User.getCorrespondenceUserType()) {//if not user
                            // The first group entry always starts the list, because there is
                            // nothing yet to compare it with.
                            if (correspondenceUserGroupCustomList.size() == 0) {
                                CorrespondenceUserGroupCustom correspondenceUserGroupCustom = new CorrespondenceUserGroupCustom();
                                correspondenceUserGroupCustom.setUserGroupId(documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(i).getUserGroupId());
                                correspondenceUserGroupCustom.setUserGroupName("+" + documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(i).getUserGroupName());
                                correspondenceUserGroupCustom.setUserGroupType(documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(i).getUserGroupType());
                                correspondenceUserGroupCustom.setRecipientMode(documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(i).getRecipientMode());
                                correspondenceUserGroupCustom.setRecipientType(documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(i).getRecipientType());
                                correspondenceUserGroupCustomList.add(correspondenceUserGroupCustom);
                            } else {
                                // j is declared outside the loop so that j == size afterwards
                                // means no entry matched.
                                int j;
                                for (j = 0; j < correspondenceUserGroupCustomList.size(); j++) {
                                    // Groups are de-duplicated on the pair (group id, recipient
                                    // type). For example, three members of group 12, two in To and
                                    // one in Cc, give two entries: (12, To) and (12, Cc). The
                                    // name, mode and group type of the first member seen are kept.
                                    if (correspondenceUserGroupCustomList.get(j).getUserGroupId().equals(documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(i).getUserGroupId())) {
                                        if (correspondenceUserGroupCustomList.get(j).getRecipientType().equals(documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(i).getRecipientType())) {
                                            break;
                                        }
                                    }
                                }

                                if (j == correspondenceUserGroupCustomList.size()) {
                                    CorrespondenceUserGroupCustom correspondenceUserGroupCustom = new CorrespondenceUserGroupCustom();
                                    correspondenceUserGroupCustom.setUserGroupId(documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(i).getUserGroupId());
                                    // Group names carry a leading "+". That prefix shows up in the
                                    // tokens and in the quoted To/Cc header.
                                    correspondenceUserGroupCustom.setUserGroupName("+" + documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(i).getUserGroupName());
                                    correspondenceUserGroupCustom.setUserGroupType(documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(i).getUserGroupType());
                                    correspondenceUserGroupCustom.setRecipientMode(documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(i).getRecipientMode());
                                    correspondenceUserGroupCustom.setRecipientType(documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(i).getRecipientType());
                                    correspondenceUserGroupCustomList.add(correspondenceUserGroupCustom);
                                }
                            }
                        }
                    }


                    // "Edit" rebuilds the three token fields from the stored recipients. Every
                    // other event builds the quoted header of the original message instead.
                    if (eventName.equalsIgnoreCase("Edit")) {


                        // Auto-added tokens from an earlier "Edit" response are removed first.
                        // Each token is routed to its field by getFrom(): "To", "Cc" or "Bcc".
                        if (personListEditRemove.size() > 0) {
                            for (PersonCorrespondence person : personListEditRemove) {
                                if (person.getFrom().equalsIgnoreCase("To"))
                                    completionViewTo.removeObjectSync(person);
                                if (person.getFrom().equalsIgnoreCase("Cc"))
                                    completionViewCc.removeObjectSync(person);
                                if (person.getFrom().equalsIgnoreCase("Bcc"))
                                    completionViewBcc.removeObjectSync(person);
                            }
                        }
                        // Cleared after removal, so the same tokens are never removed twice.
                        personListEditRemove.clear();
                        // This pass adds individual users only, one token per recipient entry. A
                        // recipient whose mode is neither Internal nor External gets no token.
                        for (int j = 0; j < documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().size(); j++) {
                            if (documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(j).getUserGroupId() == EnumeratorValues.CorrespondenceUserType.User.getCorrespondenceUserType()) {
                                if (documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(j).getRecipientType() == EnumeratorValues.CorrespondenceRecipientType.To.getCorrespondenceRecipientType()) {
                                    // Internal users are shown by user name and flagged as not
                                    // external.
                                    if (documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(j).getRecipientMode() == EnumeratorValues.CorrespondenceRecipientMode.Internal.getCorrespondenceRecipientMode()) {
                                        createGroupForCorrespondenceResourcePage(EnumeratorValues.CorrespondenceRecipientType.To.getCorrespondenceRecipientType(),
                                                documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(j).getUserName(), 0,
                                                EnumeratorValues.CorrespondenceUserType.User.getCorrespondenceUserType(),
                                                documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(j).getLoginName());
                                        completionViewTo.addObjectAsync(new PersonCorrespondence(documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(j).getUserName(), documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(j).getLoginName(), projectId, -1,
                                                documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(j).getMailId(), false, "To",
                                                EnumeratorValues.CorrespondenceUserType.User.getCorrespondenceUserType(), 0, documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(j).getUserGroupType(), "", "AutoAdd", "Not possible"));
                                    } else if (documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(j).getRecipientMode() == EnumeratorValues.CorrespondenceRecipientMode.External.getCorrespondenceRecipientMode()) {
                                        createGroupForCorrespondenceResourcePage(EnumeratorValues.CorrespondenceRecipientType.To.getCorrespondenceRecipientType(),
                                                documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(j).getLoginName(), 0,
                                                EnumeratorValues.CorrespondenceUserType.User.getCorrespondenceUserType(),
                                                documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(j).getLoginName());
                                        completionViewTo.addObjectAsync(new PersonCorrespondence(documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(j).getLoginName(), documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(j).getLoginName(), projectId, -1,
                                                documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(j).getMailId(), true, "To",
                                                EnumeratorValues.CorrespondenceUserType.ExternalMail.getCorrespondenceUserType(), 0, EnumeratorValues.CorrespondenceRecipientGroupType.None.getCorrespondenceRecipientGroupType(), "", "AutoAdd", "Not possible"));

                                    }
                                }
                                if (documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(j).getRecipientType() == EnumeratorValues.CorrespondenceRecipientType.Cc.getCorrespondenceRecipientType()) {
                                    if (documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(j).getRecipientMode() == EnumeratorValues.CorrespondenceRecipientMode.Internal.getCorrespondenceRecipientMode()) {
                                        createGroupForCorrespondenceResourcePage(EnumeratorValues.CorrespondenceRecipientType.Cc.getCorrespondenceRecipientType(),
                                                documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(j).getUserName(), 0,
                                                EnumeratorValues.CorrespondenceUserType.User.getCorrespondenceUserType(),
                                                documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(j).getLoginName());
                                        completionViewCc.addObjectAsync(new PersonCorrespondence(documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(j).getUserName(), documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(j).getLoginName(), projectId, -1,
                                                documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(j).getMailId(), false, "Cc",
                                                EnumeratorValues.CorrespondenceUserType.User.getCorrespondenceUserType(), 0, documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(j).getUserGroupType(), "", "AutoAdd", "Not possible"));
                                    } else if (documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(j).getRecipientMode() == EnumeratorValues.CorrespondenceRecipientMode.External.getCorrespondenceRecipientMode()) {
                                        createGroupForCorrespondenceResourcePage(EnumeratorValues.CorrespondenceRecipientType.Cc.getCorrespondenceRecipientType(),
                                                documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(j).getLoginName(), 0,
                                                EnumeratorValues.CorrespondenceUserType.User.getCorrespondenceUserType(),
                                                documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(j).getLoginName());
                                        completionViewCc.addObjectAsync(new PersonCorrespondence(documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(j).getLoginName(), documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(j).getLoginName(), projectId, -1,
                                                documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(j).getMailId(), true, "Cc",
                                                EnumeratorValues.CorrespondenceUserType.ExternalMail.getCorrespondenceUserType(), 0, EnumeratorValues.CorrespondenceRecipientGroupType.None.getCorrespondenceRecipientGroupType(), "", "AutoAdd", "Not possible"));
                                    }
                                }
                                if (documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(j).getRecipientType() == EnumeratorValues.CorrespondenceRecipientType.Bcc.getCorrespondenceRecipientType()) {
                                    if (documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(j).getRecipientMode() == EnumeratorValues.CorrespondenceRecipientMode.Internal.getCorrespondenceRecipientMode()) {
                                        createGroupForCorrespondenceResourcePage(EnumeratorValues.CorrespondenceRecipientType.Bcc.getCorrespondenceRecipientType(),
                                                documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(j).getUserName(), 0,
                                                EnumeratorValues.CorrespondenceUserType.User.getCorrespondenceUserType(),
                                                documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(j).getLoginName());
                                        completionViewBcc.addObjectAsync(new PersonCorrespondence(documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(j).getUserName(), documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(j).getLoginName(), projectId, -1,
                                                documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(j).getMailId(), false, "Bcc",
                                                EnumeratorValues.CorrespondenceUserType.User.getCorrespondenceUserType(), 0, documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(j).getUserGroupType(), "", "AutoAdd", "Not possible"));
                                    } else if (documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(j).getRecipientMode() == EnumeratorValues.CorrespondenceRecipientMode.External.getCorrespondenceRecipientMode()) {
                                        createGroupForCorrespondenceResourcePage(EnumeratorValues.CorrespondenceRecipientType.Bcc.getCorrespondenceRecipientType(),
                                                documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(j).getLoginName(), 0,
                                                EnumeratorValues.CorrespondenceUserType.User.getCorrespondenceUserType(),
                                                documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(j).getLoginName());
                                        completionViewBcc.addObjectAsync(new PersonCorrespondence(documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(j).getLoginName(), documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(j).getLoginName(), projectId, -1,
                                                documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(j).getMailId(), true, "Bcc",
                                                EnumeratorValues.CorrespondenceUserType.ExternalMail.getCorrespondenceUserType(), 0, EnumeratorValues.CorrespondenceRecipientGroupType.None.getCorrespondenceRecipientGroupType(), "", "AutoAdd", "Not possible"));
                                    }
                                }
                            }
                        }
                        // This pass adds one token per de-duplicated group entry. Mode and group
                        // type pick the user type (Group or DistributionList) and the external
                        // flag. Entries with any other group type get no token.
                        for (int temp = 0; temp < correspondenceUserGroupCustomList.size(); temp++) {
                            if (correspondenceUserGroupCustomList.get(temp).getRecipientType() == EnumeratorValues.CorrespondenceRecipientType.To.getCorrespondenceRecipientType()) {
                                if (correspondenceUserGroupCustomList.get(temp).getRecipientMode() == EnumeratorValues.CorrespondenceRecipientMode.Internal.getCorrespondenceRecipientMode()) {
                                    if (correspondenceUserGroupCustomList.get(temp).getUserGroupType() == EnumeratorValues.CorrespondenceRecipientGroupType.UserGroup.getCorrespondenceRecipientGroupType()) {
                                        createGroupForCorrespondenceResourcePage(EnumeratorValues.CorrespondenceRecipientType.To.getCorrespondenceRecipientType(),
                                                correspondenceUserGroupCustomList.get(temp).getUserGroupName(), correspondenceUserGroupCustomList.get(temp).getUserGroupId(),
                                                EnumeratorValues.CorrespondenceUserType.Group.getCorrespondenceUserType(), correspondenceUserGroupCustomList.get(temp).getUserGroupName());
                                        // Group tokens carry an empty mail id, and the group id is
                                        // passed in place of a user id.
                                        completionViewTo.addObjectAsync(new PersonCorrespondence(correspondenceUserGroupCustomList.get(temp).getUserGroupName(),
                                                correspondenceUserGroupCustomList.get(temp).getUserGroupName(), projectId, -1,
                                                "", false, "To",
                                                EnumeratorValues.CorrespondenceUserType.Group.getCorrespondenceUserType(), correspondenceUserGroupCustomList.get(temp).getUserGroupId(),
                                                correspondenceUserGroupCustomList.get(temp).getUserGroupType(), correspondenceUserGroupCustomList.get(temp).getUserGroupName(), "AutoAdd", "Not possible"));

                                    }
                                    if (correspondenceUserGroupCustomList.get(temp).getUserGroupType() == EnumeratorValues.CorrespondenceRecipientGroupType.DistributionList.getCorrespondenceRecipientGroupType()) {
                                        createGroupForCorrespondenceResourcePage(EnumeratorValues.CorrespondenceRecipientType.To.getCorrespondenceRecipientType(),
                                                correspondenceUserGroupCustomList.get(temp).getUserGroupName(), correspondenceUserGroupCustomList.get(temp).getUserGroupId(),
                                                EnumeratorValues.CorrespondenceUserType.DistributionList.getCorrespondenceUserType(), correspondenceUserGroupCustomList.get(temp).getUserGroupName());
                                        completionViewTo.addObjectAsync(new PersonCorrespondence(correspondenceUserGroupCustomList.get(temp).getUserGroupName(),
                                                correspondenceUserGroupCustomList.get(temp).getUserGroupName(), projectId, -1,
                                                "", false, "To",
                                                EnumeratorValues.CorrespondenceUserType.DistributionList.getCorrespondenceUserType(), correspondenceUserGroupCustomList.get(temp).getUserGroupId(),
                                                correspondenceUserGroupCustomList.get(temp).getUserGroupType(), correspondenceUserGroupCustomList.get(temp).getUserGroupName(), "AutoAdd", "Not possible"));

                                    }

                                }
                                // External-mode group tokens are added to the same field as
                                // internal ones, but with the external flag set to true.
                                if (correspondenceUserGroupCustomList.get(temp).getRecipientMode() == EnumeratorValues.CorrespondenceRecipientMode.External.getCorrespondenceRecipientMode()) {
                                    if (correspondenceUserGroupCustomList.get(temp).getUserGroupType() == EnumeratorValues.CorrespondenceRecipientGroupType.UserGroup.getCorrespondenceRecipientGroupType()) {
                                        createGroupForCorrespondenceResourcePage(EnumeratorValues.CorrespondenceRecipientType.To.getCorrespondenceRecipientType(),
                                                correspondenceUserGroupCustomList.get(temp).getUserGroupName(), correspondenceUserGroupCustomList.get(temp).getUserGroupId(),
                                                EnumeratorValues.CorrespondenceUserType.Group.getCorrespondenceUserType(), correspondenceUserGroupCustomList.get(temp).getUserGroupName());
                                        completionViewTo.addObjectAsync(new PersonCorrespondence(correspondenceUserGroupCustomList.get(temp).getUserGroupName(),
                                                correspondenceUserGroupCustomList.get(temp).getUserGroupName(), projectId, -1,
                                                "", true, "To",
                                                EnumeratorValues.CorrespondenceUserType.Group.getCorrespondenceUserType(), correspondenceUserGroupCustomList.get(temp).getUserGroupId(),
                                                correspondenceUserGroupCustomList.get(temp).getUserGroupType(), correspondenceUserGroupCustomList.get(temp).getUserGroupName(), "AutoAdd", "Not possible"));

                                    }
                                    // For a To entry with External mode and DistributionList group
                                    // type, createGroupForCorrespondenceResourcePage receives the
                                    // Cc recipient type while the token itself goes into the To
                                    // field.
                                    if (correspondenceUserGroupCustomList.get(temp).getUserGroupType() == EnumeratorValues.CorrespondenceRecipientGroupType.DistributionList.getCorrespondenceRecipientGroupType()) {
                                        createGroupForCorrespondenceResourcePage(EnumeratorValues.CorrespondenceRecipientType.Cc.getCorrespondenceRecipientType(),
                                                correspondenceUserGroupCustomList.get(temp).getUserGroupName(), correspondenceUserGroupCustomList.get(temp).getUserGroupId(),
                                                EnumeratorValues.CorrespondenceUserType.DistributionList.getCorrespondenceUserType(), correspondenceUserGroupCustomList.get(temp).getUserGroupName());
                                        completionViewTo.addObjectAsync(new PersonCorrespondence(correspondenceUserGroupCustomList.get(temp).getUserGroupName(),
                                                correspondenceUserGroupCustomList.get(temp).getUserGroupName(), projectId, -1,
                                                "", true, "To",
                                                EnumeratorValues.CorrespondenceUserType.DistributionList.getCorrespondenceUserType(), correspondenceUserGroupCustomList.get(temp).getUserGroupId(),
                                                correspondenceUserGroupCustomList.get(temp).getUserGroupType(), correspondenceUserGroupCustomList.get(temp).getUserGroupName(), "AutoAdd", "Not possible"));

                                    }
                                }
                            }
                            if (correspondenceUserGroupCustomList.get(temp).getRecipientType() == EnumeratorValues.CorrespondenceRecipientType.Cc.getCorrespondenceRecipientType()) {
                                if (correspondenceUserGroupCustomList.get(temp).getRecipientMode() == EnumeratorValues.CorrespondenceRecipientMode.Internal.getCorrespondenceRecipientMode()) {
                                    if (correspondenceUserGroupCustomList.get(temp).getUserGroupType() == EnumeratorValues.CorrespondenceRecipientGroupType.UserGroup.getCorrespondenceRecipientGroupType()) {
                                        createGroupForCorrespondenceResourcePage(EnumeratorValues.CorrespondenceRecipientType.Cc.getCorrespondenceRecipientType(),
                                                correspondenceUserGroupCustomList.get(temp).getUserGroupName(), correspondenceUserGroupCustomList.get(temp).getUserGroupId(),
                                                EnumeratorValues.CorrespondenceUserType.Group.getCorrespondenceUserType(), correspondenceUserGroupCustomList.get(temp).getUserGroupName());
                                        completionViewCc.addObjectAsync(new PersonCorrespondence(correspondenceUserGroupCustomList.get(temp).getUserGroupName(),
                                                correspondenceUserGroupCustomList.get(temp).getUserGroupName(), projectId, -1,
                                                "", false, "Cc",
                                                EnumeratorValues.CorrespondenceUserType.Group.getCorrespondenceUserType(), correspondenceUserGroupCustomList.get(temp).getUserGroupId(),
                                                correspondenceUserGroupCustomList.get(temp).getUserGroupType(), correspondenceUserGroupCustomList.get(temp).getUserGroupName(), "AutoAdd", "Not possible"));

                                    }
                                    if (correspondenceUserGroupCustomList.get(temp).getUserGroupType() == EnumeratorValues.CorrespondenceRecipientGroupType.DistributionList.getCorrespondenceRecipientGroupType()) {
                                        createGroupForCorrespondenceResourcePage(EnumeratorValues.CorrespondenceRecipientType.Cc.getCorrespondenceRecipientType(),
                                                correspondenceUserGroupCustomList.get(temp).getUserGroupName(), correspondenceUserGroupCustomList.get(temp).getUserGroupId(),
                                                EnumeratorValues.CorrespondenceUserType.DistributionList.getCorrespondenceUserType(), correspondenceUserGroupCustomList.get(temp).getUserGroupName());
                                        completionViewCc.addObjectAsync(new PersonCorrespondence(correspondenceUserGroupCustomList.get(temp).getUserGroupName(),
                                                correspondenceUserGroupCustomList.get(temp).getUserGroupName(), projectId, -1,
                                                "", false, "Cc",
                                                EnumeratorValues.CorrespondenceUserType.DistributionList.getCorrespondenceUserType(), correspondenceUserGroupCustomList.get(temp).getUserGroupId(),
                                                correspondenceUserGroupCustomList.get(temp).getUserGroupType(), correspondenceUserGroupCustomList.get(temp).getUserGroupName(), "AutoAdd", "Not possible"));

                                    }

                                }
                                if (correspondenceUserGroupCustomList.get(temp).getRecipientMode() == EnumeratorValues.CorrespondenceRecipientMode.External.getCorrespondenceRecipientMode()) {
                                    if (correspondenceUserGroupCustomList.get(temp).getUserGroupType() == EnumeratorValues.CorrespondenceRecipientGroupType.UserGroup.getCorrespondenceRecipientGroupType()) {
                                        createGroupForCorrespondenceResourcePage(EnumeratorValues.CorrespondenceRecipientType.Cc.getCorrespondenceRecipientType(),
                                                correspondenceUserGroupCustomList.get(temp).getUserGroupName(), correspondenceUserGroupCustomList.get(temp).getUserGroupId(),
                                                EnumeratorValues.CorrespondenceUserType.Group.getCorrespondenceUserType(), correspondenceUserGroupCustomList.get(temp).getUserGroupName());
                                        completionViewCc.addObjectAsync(new PersonCorrespondence(correspondenceUserGroupCustomList.get(temp).getUserGroupName(),
                                                correspondenceUserGroupCustomList.get(temp).getUserGroupName(), projectId, -1,
                                                "", true, "Cc",
                                                EnumeratorValues.CorrespondenceUserType.Group.getCorrespondenceUserType(), correspondenceUserGroupCustomList.get(temp).getUserGroupId(),
                                                correspondenceUserGroupCustomList.get(temp).getUserGroupType(), correspondenceUserGroupCustomList.get(temp).getUserGroupName(), "AutoAdd", "Not possible"));

                                    }
                                    if (correspondenceUserGroupCustomList.get(temp).getUserGroupType() == EnumeratorValues.CorrespondenceRecipientGroupType.DistributionList.getCorrespondenceRecipientGroupType()) {
                                        createGroupForCorrespondenceResourcePage(EnumeratorValues.CorrespondenceRecipientType.Cc.getCorrespondenceRecipientType(),
                                                correspondenceUserGroupCustomList.get(temp).getUserGroupName(), correspondenceUserGroupCustomList.get(temp).getUserGroupId(),
                                                EnumeratorValues.CorrespondenceUserType.DistributionList.getCorrespondenceUserType(), correspondenceUserGroupCustomList.get(temp).getUserGroupName());
                                        completionViewCc.addObjectAsync(new PersonCorrespondence(correspondenceUserGroupCustomList.get(temp).getUserGroupName(),
                                                correspondenceUserGroupCustomList.get(temp).getUserGroupName(), projectId, -1,
                                                "", true, "Cc",
                                                EnumeratorValues.CorrespondenceUserType.DistributionList.getCorrespondenceUserType(), correspondenceUserGroupCustomList.get(temp).getUserGroupId(),
                                                correspondenceUserGroupCustomList.get(temp).getUserGroupType(), correspondenceUserGroupCustomList.get(temp).getUserGroupName(), "AutoAdd", "Not possible"));

                                    }
                                }
                            }
                            if (correspondenceUserGroupCustomList.get(temp).getRecipientType() == EnumeratorValues.CorrespondenceRecipientType.Bcc.getCorrespondenceRecipientType()) {
                                if (correspondenceUserGroupCustomList.get(temp).getRecipientMode() == EnumeratorValues.CorrespondenceRecipientMode.Internal.getCorrespondenceRecipientMode()) {
                                    if (correspondenceUserGroupCustomList.get(temp).getUserGroupType() == EnumeratorValues.CorrespondenceRecipientGroupType.UserGroup.getCorrespondenceRecipientGroupType()) {
                                        createGroupForCorrespondenceResourcePage(EnumeratorValues.CorrespondenceRecipientType.Bcc.getCorrespondenceRecipientType(),
                                                correspondenceUserGroupCustomList.get(temp).getUserGroupName(), correspondenceUserGroupCustomList.get(temp).getUserGroupId(),
                                                EnumeratorValues.CorrespondenceUserType.Group.getCorrespondenceUserType(), correspondenceUserGroupCustomList.get(temp).getUserGroupName());
                                        completionViewBcc.addObjectAsync(new PersonCorrespondence(correspondenceUserGroupCustomList.get(temp).getUserGroupName(),
                                                correspondenceUserGroupCustomList.get(temp).getUserGroupName(), projectId, -1,
                                                "", false, "Bcc",
                                                EnumeratorValues.CorrespondenceUserType.Group.getCorrespondenceUserType(), correspondenceUserGroupCustomList.get(temp).getUserGroupId(),
                                                correspondenceUserGroupCustomList.get(temp).getUserGroupType(), correspondenceUserGroupCustomList.get(temp).getUserGroupName(), "AutoAdd", "Not possible"));

                                    }
                                    if (correspondenceUserGroupCustomList.get(temp).getUserGroupType() == EnumeratorValues.CorrespondenceRecipientGroupType.DistributionList.getCorrespondenceRecipientGroupType()) {
                                        createGroupForCorrespondenceResourcePage(EnumeratorValues.CorrespondenceRecipientType.Bcc.getCorrespondenceRecipientType(),
                                                correspondenceUserGroupCustomList.get(temp).getUserGroupName(), correspondenceUserGroupCustomList.get(temp).getUserGroupId(),
                                                EnumeratorValues.CorrespondenceUserType.DistributionList.getCorrespondenceUserType(), correspondenceUserGroupCustomList.get(temp).getUserGroupName());
                                        completionViewBcc.addObjectAsync(new PersonCorrespondence(correspondenceUserGroupCustomList.get(temp).getUserGroupName(),
                                                correspondenceUserGroupCustomList.get(temp).getUserGroupName(), projectId, -1,
                                                "", false, "Bcc",
                                                EnumeratorValues.CorrespondenceUserType.DistributionList.getCorrespondenceUserType(), correspondenceUserGroupCustomList.get(temp).getUserGroupId(),
                                                correspondenceUserGroupCustomList.get(temp).getUserGroupType(), correspondenceUserGroupCustomList.get(temp).getUserGroupName(), "AutoAdd", "Not possible"));

                                    }

                                }
                                if (correspondenceUserGroupCustomList.get(temp).getRecipientMode() == EnumeratorValues.CorrespondenceRecipientMode.External.getCorrespondenceRecipientMode()) {
                                    if (correspondenceUserGroupCustomList.get(temp).getUserGroupType() == EnumeratorValues.CorrespondenceRecipientGroupType.UserGroup.getCorrespondenceRecipientGroupType()) {
                                        createGroupForCorrespondenceResourcePage(EnumeratorValues.CorrespondenceRecipientType.Bcc.getCorrespondenceRecipientType(),
                                                correspondenceUserGroupCustomList.get(temp).getUserGroupName(), correspondenceUserGroupCustomList.get(temp).getUserGroupId(),
                                                EnumeratorValues.CorrespondenceUserType.Group.getCorrespondenceUserType(), correspondenceUserGroupCustomList.get(temp).getUserGroupName());
                                        completionViewBcc.addObjectAsync(new PersonCorrespondence(correspondenceUserGroupCustomList.get(temp).getUserGroupName(),
                                                correspondenceUserGroupCustomList.get(temp).getUserGroupName(), projectId, -1,
                                                "", true, "Bcc",
                                                EnumeratorValues.CorrespondenceUserType.Group.getCorrespondenceUserType(), correspondenceUserGroupCustomList.get(temp).getUserGroupId(),
                                                correspondenceUserGroupCustomList.get(temp).getUserGroupType(), correspondenceUserGroupCustomList.get(temp).getUserGroupName(), "AutoAdd", "Not possible"));

                                    }
                                    if (correspondenceUserGroupCustomList.get(temp).getUserGroupType() == EnumeratorValues.CorrespondenceRecipientGroupType.DistributionList.getCorrespondenceRecipientGroupType()) {
                                        createGroupForCorrespondenceResourcePage(EnumeratorValues.CorrespondenceRecipientType.Bcc.getCorrespondenceRecipientType(),
                                                correspondenceUserGroupCustomList.get(temp).getUserGroupName(), correspondenceUserGroupCustomList.get(temp).getUserGroupId(),
                                                EnumeratorValues.CorrespondenceUserType.DistributionList.getCorrespondenceUserType(), correspondenceUserGroupCustomList.get(temp).getUserGroupName());
                                        completionViewBcc.addObjectAsync(new PersonCorrespondence(correspondenceUserGroupCustomList.get(temp).getUserGroupName(),
                                                correspondenceUserGroupCustomList.get(temp).getUserGroupName(), projectId, -1,
                                                "", true, "Bcc",
                                                EnumeratorValues.CorrespondenceUserType.DistributionList.getCorrespondenceUserType(), correspondenceUserGroupCustomList.get(temp).getUserGroupId(),
                                                correspondenceUserGroupCustomList.get(temp).getUserGroupType(), correspondenceUserGroupCustomList.get(temp).getUserGroupName(), "AutoAdd", "Not possible"));

                                    }
                                }
                            }
                        }

                        // loadDistributionFromGenealogy() runs only while isGenoDistributionCalled
                        // is false.
                        if (!isGenoDistributionCalled)
                            loadDistributionFromGenealogy();

                        // The flat list is emptied first, so each "Edit" response replaces it
                        // rather than appending to it.
                        personCorrespondenceListTemp.clear();
                        for (int g = 0; g < documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().size(); g++) {
                            PersonCorrespondence ppCorrespondence = new PersonCorrespondence();
                            // A login name that matches emailPattern is treated as a mail address.
                            // The external flag is then set only when the group type is still
                            // null.
                            if (documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(g).getLoginName().matches(emailPattern)) {
                                if (documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(g).getUserGroupType() == null) {
                                    ppCorrespondence.setExternalMail(true);
                                    ppCorrespondence.setUserType(EnumeratorValues.CorrespondenceUserType.User.getCorrespondenceUserType());
                                } else if (documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(g).getUserGroupType() !=
                                        EnumeratorValues.CorrespondenceRecipientGroupType.DistributionList.getCorrespondenceRecipientGroupType()) {
                                    ppCorrespondence.setExternalMail(false);
                                    ppCorrespondence.setUserType(EnumeratorValues.CorrespondenceUserType.ExternalMail.getCorrespondenceUserType());
                                } else {
                                    ppCorrespondence.setExternalMail(false);
                                }
                            } else {
                                ppCorrespondence.setExternalMail(false);
                            }
                            if (documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(g).getRecipientType() == EnumeratorValues.CorrespondenceRecipientType.To.getCorrespondenceRecipientType()) {
                                ppCorrespondence.setFrom("To");
                            }
                            if (documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(g).getRecipientType() == EnumeratorValues.CorrespondenceRecipientType.Cc.getCorrespondenceRecipientType()) {
                                ppCorrespondence.setFrom("Cc");
                            }
                            if (documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(g).getRecipientType() == EnumeratorValues.CorrespondenceRecipientType.Bcc.getCorrespondenceRecipientType()) {
                                ppCorrespondence.setFrom("Bcc");
                            }
                            // Every entry gets the project id as its order id and -1 as its user
                            // id, the same values the tokens above are built with.
                            ppCorrespondence.setLoginName(documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(g).getLoginName());
                            ppCorrespondence.setOrderId(projectId);
                            ppCorrespondence.setUserId(-1);
                            ppCorrespondence.setUserName(documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(g).getUserName());

                            // This maps group type to user type: UserGroup to Group,
                            // DistributionList to DistributionList, and None to User. With a null
                            // group type and a mail-like login name, the login name replaces the
                            // user name.
                            if (documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(g).getUserGroupType() == null) {
                                if (documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(g).getLoginName().matches(emailPattern)) {
                                    ppCorrespondence.setUserName(documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(g).getLoginName());
                                    ppCorrespondence.setUserGroupType(EnumeratorValues.CorrespondenceRecipientGroupType.None.getCorrespondenceRecipientGroupType());
                                }
                            } else if (documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(g).getUserGroupType() == EnumeratorValues.CorrespondenceRecipientGroupType.UserGroup.getCorrespondenceRecipientGroupType()) {
                                ppCorrespondence.setUserType(EnumeratorValues.CorrespondenceUserType.Group.getCorrespondenceUserType());
                            } else if (documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(g).getUserGroupType() == EnumeratorValues.CorrespondenceRecipientGroupType.DistributionList.getCorrespondenceRecipientGroupType()) {
                                ppCorrespondence.setUserType(EnumeratorValues.CorrespondenceUserType.DistributionList.getCorrespondenceUserType());
                            } else if (documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(g).getUserGroupType() == EnumeratorValues.CorrespondenceRecipientGroupType.None.getCorrespondenceRecipientGroupType()) {
                                ppCorrespondence.setUserType(EnumeratorValues.CorrespondenceUserType.User.getCorrespondenceUserType());
                            }
                            // Carries the recipient's group id, as the token constructor calls
                            // above do.
                            ppCorrespondence.setUserTypeId(documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(g).getUserGroupId());
                            // This overwrites the None value that may have been set just above
                            // with the recipient's own group type.
                            ppCorrespondence.setUserGroupType(documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(g).getUserGroupType());
                            ppCorrespondence.setUserGroupName(documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(g).getUserGroupName());
                            ppCorrespondence.setIsEditLoad("Not possible");
                            personCorrespondenceListTemp.add(ppCorrespondence);
                        }

                        if (linear_top_correspondence.getVisibility() == View.INVISIBLE) {
                            linear_top_correspondence.setVisibility(View.VISIBLE);
                        }
                        // The progress dialog is dismissed here only after all tokens and the flat
                        // list are in place.
                        pd.dismiss();
                        isResourceFirstTimeLoadedInEdit = true;
                        // Leftover typed text is cleared and each field is collapsed and
                        // unfocused, so the screen opens showing only the loaded tokens.
                        completionViewTo.clearCompletionText();
                        completionViewCc.clearCompletionText();
                        completionViewBcc.clearCompletionText();
                        completionViewTo.performCollapse(true);
                        completionViewCc.performCollapse(true);
                        completionViewBcc.performCollapse(true);
                        completionViewTo.clearFocus();
                        completionViewCc.clearFocus();
                        completionViewBcc.clearFocus();


                    } else {
                        // Builds comma-separated To and Cc name strings for the quoted header. Bcc
                        // recipients are never listed.
                        String toName = "";
                        String ccName = "";
                        for (CorrespondenceRecipients correspondenceRecipients : documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients()) {
                            if (correspondenceRecipients.getRecipientType().intValue() == EnumeratorValues.CorrespondenceRecipientType.To.getCorrespondenceRecipientType()) {
                                // Only individual recipients (group type None) are listed in this
                                // loop. Group and list names are appended from the de-duplicated
                                // group list afterwards.
                                if (correspondenceRecipients.getUserGroupType().intValue() == EnumeratorValues.CorrespondenceRecipientGroupType.None.getCorrespondenceRecipientGroupType()) {
                                    // A recipient with an empty user name is listed by login name,
                                    // and only when that login name matches the local pattern.
                                    // Otherwise the recipient is left out of the header.
                                    if (!correspondenceRecipients.getUserName().equalsIgnoreCase("")) {
                                        if (toName.equalsIgnoreCase("")) {
                                            toName = toName + correspondenceRecipients.getUserName();
                                        } else {
                                            toName = toName + "," + correspondenceRecipients.getUserName();
                                        }
                                    } else {
                                        String emailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+";
                                        if (correspondenceRecipients.getLoginName().matches(emailPattern)) {
                                            if (toName.equalsIgnoreCase("")) {
                                                toName = toName + correspondenceRecipients.getLoginName();
                                            } else {
                                                toName = toName + "," + correspondenceRecipients.getLoginName();
                                            }
                                        }
                                    }
                                }
                            }

                            if (correspondenceRecipients.getRecipientType().intValue() == EnumeratorValues.CorrespondenceRecipientType.Cc.getCorrespondenceRecipientType()) {
                                if (correspondenceRecipients.getUserGroupType().intValue() == EnumeratorValues.CorrespondenceRecipientGroupType.None.getCorrespondenceRecipientGroupType()) {
                                    if (!correspondenceRecipients.getUserName().equalsIgnoreCase("")) {
                                        if (ccName.equalsIgnoreCase("")) {
                                            ccName = ccName + correspondenceRecipients.getUserName();
                                        } else {
                                            ccName = ccName + "," + correspondenceRecipients.getUserName();
                                        }
                                    } else {
                                        String emailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+";
                                        if (correspondenceRecipients.getLoginName().matches(emailPattern)) {
                                            if (ccName.equalsIgnoreCase("")) {
                                                ccName = ccName + correspondenceRecipients.getLoginName();
                                            } else {
                                                ccName = ccName + "," + correspondenceRecipients.getLoginName();
                                            }
                                        }
                                    }
                                }

                            }
                        }

                        // Group names are appended with their "+" prefix, so they can be told
                        // apart from personal names in the header.
                        for (CorrespondenceUserGroupCustom correspondenceUserGroupCustom : correspondenceUserGroupCustomList) {
                            if (correspondenceUserGroupCustom.getRecipientType().intValue() == EnumeratorValues.CorrespondenceRecipientType.To.getCorrespondenceRecipientType()) {
                                if (toName.equalsIgnoreCase("")) {
                                    toName = toName + correspondenceUserGroupCustom.getUserGroupName();
                                } else {
                                    toName = toName + "," + correspondenceUserGroupCustom.getUserGroupName();
                                }
                            }
                            if (correspondenceUserGroupCustom.getRecipientType().intValue() == EnumeratorValues.CorrespondenceRecipientType.Cc.getCorrespondenceRecipientType()) {
                                if (ccName.equalsIgnoreCase("")) {
                                    ccName = ccName + correspondenceUserGroupCustom.getUserGroupName();
                                } else {
                                    ccName = ccName + "," + correspondenceUserGroupCustom.getUserGroupName();
                                }
                            }
                        }
                        // drop duplicate names from the To and Cc lists
                        String[] TO = toName.split(",");
                        // split(",") on an empty string yields one empty element, so the length
                        // checks below always pass, and an empty list comes back out as "".
                        // Duplicates are matched case-sensitively, and a HashSet does not keep
                        // order. For example, "Ann,Bob,Ann" becomes two names in unspecified
                        // order.
                        String[] CC = ccName.split(",");
                        toName = "";
                        ccName = "";
                        if (TO.length > 0) {
                            Set<String> hSet = new HashSet<>(Arrays.asList(TO));
                            for (String s : hSet) {
                                if (toName.equalsIgnoreCase("")) {
                                    toName = toName + s;
                                } else {
                                    toName = toName + "," + s;
                                }
                            }
                        }
                        if (CC.length > 0) {
                            Set<String> hSet = new HashSet<>(Arrays.asList(CC));
                            for (String s : hSet) {
                                if (ccName.equalsIgnoreCase("")) {
                                    ccName = ccName + s;
                                } else {
                                    ccName = ccName + "," + s;
                                }
                            }
                        }
                        // This step runs only once document properties have been loaded, and it
                        // requires correspondenceDetailsResponseGlobal to be set. It records the
                        // parent correspondence and project, and presets CORRESPONDENCE_REF_NO and
                        // ORDER_ID with a display value plus an internal id.
                        if (getDocumentPropertiesResponseGlobal != null) {
                            parentCorrespondenceDocumentId = correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getCorrespondenceId();
                            parentCorrespondenceNumber = correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getCorrespondenceNumber();
                            globalProjectNumber = correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getOrderNo();
                            globalProjectId = correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getOrderID();
                            for (int i = 0; i < getDocumentPropertiesResponseGlobal.getDocumentProperties().size(); i++) {
                                if (getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getFieldName().equalsIgnoreCase("CORRESPONDENCE_REF_NO")) {
                                    getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).setDefaultValue(correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getCorrespondenceNumber());
                                    // The internal value is the correspondence id turned into a
                                    // string, while the display value is the correspondence
                                    // number.
                                    getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).setDefaultValueInternal(correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getCorrespondenceId() + "");


                                }
                                if (getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getFieldName().equalsIgnoreCase("ORDER_ID")) {
                                    // ORDER_ID keeps its existing default when the order number is
                                    // null or empty.
                                    if (correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getOrderNo() != null && !correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getOrderNo().equalsIgnoreCase("")) {
                                        getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).setDefaultValue(correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getOrderNo());
                                        getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).setDefaultValueInternal(correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getOrderID() + "");
                                    }
                                }
                            }
                        }
                        // Header block placed above the original body. Sender, To, Cc, number and
                        // subject are HTML-escaped before insertion. Because String.valueOf is
                        // used, a null sender name is shown as the text "null".
                        String newContent = "";
                        newContent = newContent + "<br><br>";
                        newContent = newContent + "<span style=\"font-family: tahoma,arial,helvetica,sans-serif; font-size: 10pt;color:black;\"><b><hr>" + getString(R.string.Str_From) + ":</b>" + " " + TextUtils.htmlEncode(String.valueOf(correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getFromUserName())) + "</span>";
                        newContent = newContent + "<br><span style=\"font-family: tahoma,arial,helvetica,sans-serif; font-size: 10pt;color:black;\"><b>" + getString(R.string.Str_Sent) + ":</b>" + " ";
                        // A missing issue date or number or subject only closes the span, so the
                        // label is shown with no value.
                        if (correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getIssueDate() != null) {
                            newContent = newContent + commonService.DateParsorAtomFormat(correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getIssueDate()) + "</span>";
                        } else {
                            newContent = newContent + "</span>";
                        }
                        newContent = newContent + "<br><span style=\"font-family: tahoma,arial,helvetica,sans-serif; font-size: 10pt;color:black;\"><b>" + getString(R.string.Str_To) + ":</b>" + " " + TextUtils.htmlEncode(toName) + "</span>";
                        newContent = newContent + "</span>";
                        newContent = newContent + "<br><span style=\"font-family: tahoma,arial,helvetica,sans-serif; font-size: 10pt;color:black;\"><b>" + getString(R.string.Str_Cc) + ":</b>" + " " + TextUtils.htmlEncode(ccName) + "</span>";
                        newContent = newContent + "<br><span style=\"font-family: tahoma,arial,helvetica,sans-serif; font-size: 10pt;color:black;\"><b>" + getString(R.string.Str_Correspondence_Number) + ":</b>" + " ";
                        if (correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getCorrespondenceNumber() != null) {
                            newContent = newContent + TextUtils.htmlEncode(correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getCorrespondenceNumber()) + "</span>";
                        } else {
                            newContent = newContent + "</span>";
                        }
                        newContent = newContent + "<br><span style=\"font-family: tahoma,arial,helvetica,sans-serif; font-size: 10pt;color:black;\"><b>" + getString(R.string.Str_Subject) + ":</b>" + " ";
                        if (correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject() != null) {
                            newContent = newContent + TextUtils.htmlEncode(correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject()) + "</span>";
                        } else {
                            newContent = newContent + "</span>";
                        }
                        newContent = newContent + "<br><br><br><br>";
                        // The original body HTML is appended unescaped, so its markup renders as
                        // it did in the original message.
                        newContent = newContent + htmlContent;


                        // The content is wrapped in a contenteditable div so the user can type
                        // directly in the web view, above the quoted text.
                        webview_correspondence.loadDataWithBaseURL("", "<div contenteditable='true' style='outline:none;height:100%;width:100%;'>" + newContent + "</div>", "text/html", "UTF-8", "");
                        webview_correspondence.setVisibility(View.VISIBLE);
                    }
                    // Forward additionally fetches the reference documents for the current
                    // document id, revision and version. The presenter created here replaces the
                    // field.
                    if (eventName.equalsIgnoreCase("Forward")) {
                        correspondencePresenter = new CorrespondencePresenter(CorrespondencePage.this);
                        correspondencePresenter.getReferenceDocDetailsCalls(documentId, revisionNumber, versionNumber);
                    }
                    // Reply passes the prepared user list to the presenter with the "disabled"
                    // option.
                    if (eventName.equalsIgnoreCase("reply")) {
                        Log.d("CorrespondencePage", "getDocumentDetailsResponse: " + customUserClassCorrespondenceListTemp);
                        CorrespondencePresenter correspondencePresenter = new CorrespondencePresenter(CorrespondencePage.this);
                        correspondencePresenter.getUserListDetails(customUserClassCorrespondenceListTemp, "disabled", null, null);
                    }
                    // Reply-all rebuilds its user list from every recipient of the original
                    // message, tagged "To", "Cc" or "Bcc".
                    if (eventName.equalsIgnoreCase("replyAll")) {
                        customUserClassCorrespondenceReply.clear();
                        String fromLoginName = correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getFrom();
                        for (CorrespondenceRecipients correspondenceRecipients : documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients()) {
                            CustomUserClassCorrespondence customUserClassCorrespondence = new CustomUserClassCorrespondence();
                            customUserClassCorrespondence.setLoginName(correspondenceRecipients.getLoginName());
                            // The sender is identified by an exact, case-sensitive match against
                            // the original's from login name.
                            if (correspondenceRecipients.getLoginName().equals(fromLoginName)) {
                                customUserClassCorrespondence.setFromUser(true);
                            } else {
                                customUserClassCorrespondence.setFromUser(false);
                            }
                            if (correspondenceRecipients.getRecipientType().intValue() == EnumeratorValues.CorrespondenceRecipientType.To.getCorrespondenceRecipientType()) {
                                customUserClassCorrespondence.setFrom("To");
                            }
                            if (correspondenceRecipients.getRecipientType().intValue() == EnumeratorValues.CorrespondenceRecipientType.Cc.getCorrespondenceRecipientType()) {
                                customUserClassCorrespondence.setFrom("Cc");
                            }
                            if (correspondenceRecipients.getRecipientType().intValue() == EnumeratorValues.CorrespondenceRecipientType.Bcc.getCorrespondenceRecipientType()) {
                                customUserClassCorrespondence.setFrom("Bcc");
                            }
                            customUserClassCorrespondenceReply.add(customUserClassCorrespondence);
                        }
                        // add the sender when not already listed as a To recipient
                        int flag1;
                        // The loop stops early only when the sender is found as a To recipient, so
                        // flag1 == size means the sender still has to be added.
                        for (flag1 = 0; flag1 < customUserClassCorrespondenceReply.size(); flag1++) {
                            if (customUserClassCorrespondenceReply.get(flag1).getLoginName().equals(correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getFrom())) {
                                if (customUserClassCorrespondenceReply.get(flag1).getFrom().equalsIgnoreCase("To")) {
                                    break;
                                }

                            }
                        }
                        // A sender who appears only in Cc or Bcc gets a second entry here, tagged
                        // "None".
                        if (flag1 == customUserClassCorrespondenceReply.size()) {
                            CustomUserClassCorrespondence customUserClassCorrespondence = new CustomUserClassCorrespondence();
                            customUserClassCorrespondence.setLoginName(correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getFrom());
                            customUserClassCorrespondence.setFromUser(true);
                            customUserClassCorrespondence.setFrom("None");
                            customUserClassCorrespondenceReply.add(customUserClassCorrespondence);
                        }
                        CorrespondencePresenter correspondencePresenter = new CorrespondencePresenter(CorrespondencePage.this);
                        correspondencePresenter.getUserListDetails(customUserClassCorrespondenceReply, "disabled", null, null);
                    }

                }
            } else {
                // showError returned false, so only the progress dialog is closed.
                pd.dismiss();

            }
        } catch (Exception ex) {
            // This covers every failure path in the method: the dialog is dismissed and the
            // exception message is only logged.
            pd.dismiss();
            Log.d("CorrespondencePage", "getDocumentDetailsResponse: " + ex.getMessage());

        }
    }

}
