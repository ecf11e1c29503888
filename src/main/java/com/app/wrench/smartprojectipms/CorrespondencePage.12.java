package com.app.wrench.smartprojectipms;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;

import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.TokenAutoComplete.CorrespondenceManage.PersonCorrespondence;
import com.app.wrench.smartprojectipms.TokenAutoComplete.TokenCompleteTextView;
import com.app.wrench.smartprojectipms.customDataClasses.CustomUserClassCorrespondence;
import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploaded;
import com.app.wrench.smartprojectipms.model.Documents.CorrespondenceDetailsResponse;
import com.app.wrench.smartprojectipms.model.Documents.DisplayDocumentDetailsResponse;
import com.app.wrench.smartprojectipms.model.Documents.GetDocumentPropertiesResponse;
import com.app.wrench.smartprojectipms.presenter.CorrespondenceListPresenter;
import com.app.wrench.smartprojectipms.presenter.CorrespondencePresenter;
import com.app.wrench.smartprojectipms.presenter.QRCodePresenter;
import com.app.wrench.smartprojectipms.view.CorrespondanceView;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen for composing correspondence. Depending on operation ("edit", "reply", "replyAll",
 * "Forward" or empty), the details handler fills the recipients, subject and body from a loaded
 * correspondence. All operation comparisons ignore case.
 */
public class CorrespondencePage extends BaseActivityNavigation implements View.OnClickListener, CorrespondanceView, TokenCompleteTextView.TokenListener<PersonCorrespondence>, PopupMenu.OnMenuItemClickListener, OnMultipleFileUploaded, ConnectivityReceiver.ConnectivityReceiverListener, View.OnLongClickListener {
    RelativeLayout linear_top_correspondence;
    CorrespondencePresenter correspondencePresenter;
    CorrespondenceDetailsResponse correspondenceDetailsResponseGlobal;
    GetDocumentPropertiesResponse getDocumentPropertiesResponseGlobal;
    DisplayDocumentDetailsResponse displayDocumentDetailsResponseglobal;
    /**
     * The main list holds the recipients being composed, each tagged "To", "Cc" or "Bcc" through
     * setFrom. The Message list holds the original To and Cc names, with the sender flagged. The
     * Temp list records what reply and reply-all have added, so duplicates can be skipped.
     */
    List<CustomUserClassCorrespondence> customUserClassCorrespondenceList, customUserClassCorrespondenceListMessage, customUserClassCorrespondenceListTemp;
    String operation;
    WebView webview_correspondence;
    int documentId;
    EditText edit_subject;
    String htmlContent;
    Integer revisionNumber, versionNumber;
    int projectId;
    TextView hidden_message_user, follow_up_creation_text_view, document_list_text_view_1;
    SharedPreferences sharedpreferences;
    TransparentProgressDialog pd;

    @Override
    public void getCorrespondenceDetailsResponseUsers(CorrespondenceDetailsResponse model, String Operationtype) {
        try {

            // The response is used only when showError returns true. Otherwise the progress dialog
            // is dismissed and nothing is filled in.
            if (commonService.showError(model.getErrorMsg(), this)) {
                correspondenceDetailsResponseGlobal = model;

                // Only "Load" reads the project id and requests the mail settings. Any other value
                // builds recipients, and from then on the mode comes from the operation field, not
                // from Operationtype.
                if (Operationtype.equalsIgnoreCase("Load")) {
                    // OrderID may be null; projectId then keeps its current value. Only the first
                    // details entry is read.
                    if (correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getOrderID() != null)
                        projectId = correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getOrderID();

                    CorrespondenceListPresenter presenter = new CorrespondenceListPresenter(this);
                    presenter.getTrackMailSettings();
                } else {
                    Log.d("CorrespondencePage", "getCorrespondenceDetailsResponseUsers: " + getDocumentPropertiesResponseGlobal);

                    // The list is cleared first so a repeated response does not stack its
                    // recipients on earlier ones.
                    customUserClassCorrespondenceList.clear();

                    if (correspondenceDetailsResponseGlobal.getCorrespondenceDetails() != null && correspondenceDetailsResponseGlobal.getCorrespondenceDetails().size() > 0) {
                        // The To block needs both the To string and the To-recipients value to be
                        // present. Login names come from the To string only, split on ';'.
                        if (correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getTo() != null && correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getCorrespondenceRecipientsTo() != null) {
                            if (operation.equalsIgnoreCase("edit")) {
                                if(!correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getTo().equalsIgnoreCase("")&& !correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getCorrespondenceRecipientsTo().equalsIgnoreCase("")) {
                                    // String.split drops trailing empty strings, so "a;b;" gives
                                    // two names.
                                    String[] strTo = correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getTo().split(";");
                                    for (int i = 0; i < strTo.length; i++) {
                                        CustomUserClassCorrespondence customUserClassCorrespondence = new CustomUserClassCorrespondence();
                                        customUserClassCorrespondence.setFrom("To");
                                        customUserClassCorrespondence.setLoginName(strTo[i]);

                                        customUserClassCorrespondenceList.add(customUserClassCorrespondence);
                                    }
                                }
                            }
                            try {
                                // Reply answers the sender only: one To entry with the sender's
                                // login and user name. The original To names go into the Message
                                // list only, flagged where they match the sender.
                                if (operation.equalsIgnoreCase("reply")) {
                                    // Message is cleared here for the reply. The Cc reply branch
                                    // below appends to it without clearing.
                                    customUserClassCorrespondenceListTemp.clear();
                                    customUserClassCorrespondenceListMessage.clear();

                                    String[] strTo = correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getTo().split(";");
                                    for (int i = 0; i < strTo.length; i++) {
                                        CustomUserClassCorrespondence customUserClassCorrespondence = new CustomUserClassCorrespondence();
                                        customUserClassCorrespondence.setFrom("To");
                                        customUserClassCorrespondence.setLoginName(strTo[i]);

                                        // The sender is matched case-insensitively.
                                        if (strTo[i].equalsIgnoreCase(correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getFrom()))
                                            customUserClassCorrespondence.setFromUser(true);
                                        else
                                            customUserClassCorrespondence.setFromUser(false);

                                        customUserClassCorrespondenceListMessage.add(customUserClassCorrespondence);
                                    }

                                    CustomUserClassCorrespondence customUserClassCorrespondence = new CustomUserClassCorrespondence();
                                    customUserClassCorrespondence.setFrom("To");
                                    customUserClassCorrespondence.setLoginName(correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getFrom());

                                    customUserClassCorrespondence.setUserName(correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getFromUserName());
                                    customUserClassCorrespondence.setFromUser(true);
                                    customUserClassCorrespondenceList.add(customUserClassCorrespondence);
                                    customUserClassCorrespondenceListTemp.add(customUserClassCorrespondence);
                                }
                            } catch (Exception e) {
                                // A failure while building the reply is logged and the handler
                                // returns. The subject, Cc, Bcc and the follow-up requests are
                                // then all skipped for this response.
                                Log.d("CorrespondencePage", "getCorrespondenceDetailsResponseUsers: " + e.getMessage());
                                return;
                            }

                            // Reply-all first copies the original To names into Message, then
                            // builds the recipient list below.
                            if (operation.equalsIgnoreCase("replyAll")) {
                                customUserClassCorrespondenceListMessage.clear();

                                String[] strTo = correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getTo().split(";");
                                for (int i = 0; i < strTo.length; i++) {
                                    CustomUserClassCorrespondence customUserClassCorrespondence = new CustomUserClassCorrespondence();
                                    customUserClassCorrespondence.setFrom("To");
                                    customUserClassCorrespondence.setLoginName(strTo[i]);

                                    if (strTo[i].equalsIgnoreCase(correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getFrom()))
                                        customUserClassCorrespondence.setFromUser(true);
                                    else
                                        customUserClassCorrespondence.setFromUser(false);

                                    customUserClassCorrespondenceListMessage.add(customUserClassCorrespondence);
                                }

                                // The reply-all To list is the original To names minus the stored
                                // login (compared case-insensitively), with the original sender
                                // appended last. Example: To "a;ME;b", login "me", From "s" gives
                                // a, b, s. The sender is appended after the filter, so it stays
                                // even when it equals the stored login.
                                String[] strTo1 = correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getTo().split(";");
                                // With no stored login the default is "", so only empty names are
                                // dropped, such as the middle one in "a;;b".
                                String sharedLogin = sharedpreferences.getString("Login", "");

                                // Kept names are packed to the front and the unused tail stays
                                // null. The null check below drops that tail.
                                String[] string = new String[strTo1.length];
                                int j = 0;
                                for (int i = 0; i < strTo1.length; i++) {
                                    if (!strTo1[i].equalsIgnoreCase(sharedLogin)) {
                                        string[j] = strTo1[i];
                                        j++;
                                    }
                                }
                                List list = new ArrayList();
                                for (String value : string) {
                                    if (value != null)
                                        list.add(value);
                                }
                                // This array has one slot more than the filtered names; the last
                                // slot is for the sender.
                                String[] strTo2 = new String[list.size() + 1];

                                for (int i = 0; i < list.size(); i++)
                                    strTo2[i] = (String) list.get(i);

                                strTo2[list.size()] = correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getFrom();
                                // Temp is rebuilt here and then holds every recipient added by
                                // reply-all. The Cc pass below checks against it as well, so it
                                // must not be cleared between the two passes.
                                customUserClassCorrespondenceListTemp.clear();

                                // A name is added only if Temp has no "To" entry with the same
                                // login. This match is case-sensitive, unlike the filter above, so
                                // "a" and "A" are both added. If the sender already appears in To,
                                // only its first occurrence is added, and that entry is still
                                // flagged as the sender with its user name.
                                for (int i = 0; i < strTo2.length; i++) {
                                    int j1 = 0;

                                    while (j1 < customUserClassCorrespondenceListTemp.size()) {
                                        if (!(customUserClassCorrespondenceListTemp.get(j1).getLoginName().equals(strTo2[i]) && customUserClassCorrespondenceListTemp.get(j1).getFrom().equalsIgnoreCase("To")))
                                            j1++;
                                        else
                                            break;
                                    }

                                    // Reaching the end of Temp means no match was found.
                                    if (j1 == customUserClassCorrespondenceListTemp.size()) {
                                        CustomUserClassCorrespondence customUserClassCorrespondence = new CustomUserClassCorrespondence();
                                        customUserClassCorrespondence.setFrom("To");
                                        customUserClassCorrespondence.setLoginName(strTo2[i]);

                                        if (strTo2[i].equalsIgnoreCase(correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getFrom())) {
                                            customUserClassCorrespondence.setFromUser(true);
                                            customUserClassCorrespondence.setUserName(correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getFromUserName());
                                        } else
                                            customUserClassCorrespondence.setFromUser(false);

                                        customUserClassCorrespondenceList.add(customUserClassCorrespondence);
                                        customUserClassCorrespondenceListTemp.add(customUserClassCorrespondence);
                                    }
                                }
                            }

                            // Forward copies the original To names into Message only; no
                            // recipients are added.
                            if (operation.equalsIgnoreCase("Forward")) {
                                customUserClassCorrespondenceListMessage.clear();

                                String[] strTo = correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getTo().split(";");
                                for (int i = 0; i < strTo.length; i++) {
                                    CustomUserClassCorrespondence customUserClassCorrespondence = new CustomUserClassCorrespondence();
                                    customUserClassCorrespondence.setFrom("To");
                                    customUserClassCorrespondence.setLoginName(strTo[i]);

                                    if (strTo[i].equalsIgnoreCase(correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getFrom()))
                                        customUserClassCorrespondence.setFromUser(true);
                                    else
                                        customUserClassCorrespondence.setFromUser(false);

                                    customUserClassCorrespondenceListMessage.add(customUserClassCorrespondence);
                                }
                            }
                        }

                        // Cc is handled only when both the Cc string and the Cc-recipients value
                        // are non-null and non-empty.
                        if (correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getCC() != null && correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getCorrespondenceRecipientsCC() != null && !correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getCC().equalsIgnoreCase("") && !correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getCorrespondenceRecipientsCC().equalsIgnoreCase("")) {
                            if (operation.equalsIgnoreCase("edit")) {
                                String[] strTo = correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getCC().split(";");
                                for (int i = 0; i < strTo.length; i++) {
                                    CustomUserClassCorrespondence customUserClassCorrespondence = new CustomUserClassCorrespondence();
                                    customUserClassCorrespondence.setFrom("Cc");
                                    customUserClassCorrespondence.setLoginName(strTo[i]);

                                    customUserClassCorrespondenceList.add(customUserClassCorrespondence);
                                }
                            }
                            // Reply puts the original Cc names into Message only; they do not
                            // become recipients.
                            if (operation.equalsIgnoreCase("reply")) {
                                String[] strTo = correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getCC().split(";");
                                for (int i = 0; i < strTo.length; i++) {
                                    CustomUserClassCorrespondence customUserClassCorrespondence = new CustomUserClassCorrespondence();
                                    customUserClassCorrespondence.setFrom("Cc");
                                    customUserClassCorrespondence.setLoginName(strTo[i]);

                                    if (strTo[i].equalsIgnoreCase(correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getFrom()))
                                        customUserClassCorrespondence.setFromUser(true);
                                    else
                                        customUserClassCorrespondence.setFromUser(false);

                                    customUserClassCorrespondenceListMessage.add(customUserClassCorrespondence);
                                }
                            }

                            // The Cc names are appended to Message after the To names copied by
                            // the reply-all To pass.
                            if (operation.equalsIgnoreCase("replyAll")) {

                                String[] strTo = correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getCC().split(";");
                                for (int i = 0; i < strTo.length; i++) {
                                    CustomUserClassCorrespondence customUserClassCorrespondence = new CustomUserClassCorrespondence();
                                    customUserClassCorrespondence.setFrom("Cc");
                                    customUserClassCorrespondence.setLoginName(strTo[i]);

                                    if (strTo[i].equalsIgnoreCase(correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getFrom()))
                                        customUserClassCorrespondence.setFromUser(true);
                                    else
                                        customUserClassCorrespondence.setFromUser(false);

                                    customUserClassCorrespondenceListMessage.add(customUserClassCorrespondence);
                                }

                                String[] strCC = correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getCC().split(";");
                                String sharedLogin = sharedpreferences.getString("Login", "");

                                String[] string = new String[strCC.length];
                                int j = 0;
                                for (int i = 0; i < strCC.length; i++) {
                                    if (!strCC[i].equalsIgnoreCase(sharedLogin)) {
                                        string[j] = strCC[i];
                                        j++;
                                    }
                                }
                                List list = new ArrayList();
                                for (String value : string) {
                                    if (value != null)
                                        list.add(value);
                                }
                                // There is no extra slot here, so the sender is added to To only.
                                String[] strCC1 = new String[list.size()];
                                for (int i = 0; i < list.size(); i++)
                                    strCC1[i] = (String) list.get(i);

                                for (int i = 0; i < strCC1.length; i++) {
                                    int j1 = 0;
                                    while (j1 < customUserClassCorrespondenceListTemp.size()) {
                                        // Only entries tagged "Cc" count as duplicates. A login
                                        // already added to To in the reply-all pass is therefore
                                        // added again as a Cc recipient.
                                        if (!(customUserClassCorrespondenceListTemp.get(j1).getLoginName().equals(strCC1[i]) && customUserClassCorrespondenceListTemp.get(j1).getFrom().equalsIgnoreCase("Cc")))
                                            j1++;
                                        else
                                            break;
                                    }
                                    if (j1 == customUserClassCorrespondenceListTemp.size()) {
                                        CustomUserClassCorrespondence customUserClassCorrespondence = new CustomUserClassCorrespondence();
                                        customUserClassCorrespondence.setFrom("Cc");
                                        customUserClassCorrespondence.setLoginName(strCC1[i]);

                                        if (strCC1[i].equalsIgnoreCase(correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getFrom()))
                                            customUserClassCorrespondence.setFromUser(true);
                                        else
                                            customUserClassCorrespondence.setFromUser(false);

                                        customUserClassCorrespondenceList.add(customUserClassCorrespondence);
                                        customUserClassCorrespondenceListTemp.add(customUserClassCorrespondence);
                                    }
                                }
                            }
                            if (operation.equalsIgnoreCase("Forward")) {
                                String[] strTo = correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getCC().split(";");
                                for (int i = 0; i < strTo.length; i++) {
                                    CustomUserClassCorrespondence customUserClassCorrespondence = new CustomUserClassCorrespondence();
                                    customUserClassCorrespondence.setFrom("Cc");
                                    customUserClassCorrespondence.setLoginName(strTo[i]);

                                    if (strTo[i].equalsIgnoreCase(correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getFrom()))
                                        customUserClassCorrespondence.setFromUser(true);
                                    else
                                        customUserClassCorrespondence.setFromUser(false);

                                    customUserClassCorrespondenceListMessage.add(customUserClassCorrespondence);
                                }
                            }
                        }

                        // Bcc has the same guard as Cc: both values must be non-null and
                        // non-empty.
                        if (correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getBcc() != null && correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getCorrespondenceRecipientsBCC() != null && !correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getBcc().equalsIgnoreCase("") && !correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getCorrespondenceRecipientsBCC().equalsIgnoreCase("")) {
                            if (operation.equalsIgnoreCase("edit")) {
                                String[] strTo = correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getBcc().split(";");
                                for (int i = 0; i < strTo.length; i++) {
                                    CustomUserClassCorrespondence customUserClassCorrespondence = new CustomUserClassCorrespondence();
                                    customUserClassCorrespondence.setFrom("Bcc");
                                    customUserClassCorrespondence.setLoginName(strTo[i]);

                                    customUserClassCorrespondenceList.add(customUserClassCorrespondence);
                                }
                            }
                            // Bcc names are never added for reply, reply-all or forward. Only edit
                            // restores them.
                            if (operation.equalsIgnoreCase("reply")) {

                            }

                            // In reply-all, the only effect of Bcc is a notice, shown when the
                            // stored login is among the Bcc names.
                            if (operation.equalsIgnoreCase("replyAll")) {
                                String[] strCC = correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getBcc().split(";");

                                for (int i = 0; i < strCC.length; i++) {
                                    // The default here is null, and equalsIgnoreCase(null) is
                                    // false, so with no stored login the notice is never shown.
                                    if (strCC[i].equalsIgnoreCase(sharedpreferences.getString("Login", null))) {
                                        hidden_message_user.setVisibility(View.VISIBLE);
                                        hidden_message_user.setText(R.string.Str_Your_address_was_hidden_when_the_messagewas_sent);
                                    }
                                }
                            }
                            if (operation.equalsIgnoreCase("Forward")) {
                            }
                        }

                        // Subject prefixes come from Str_Re and Str_Fwd, checked case-sensitively
                        // with startsWith. Reply keeps a subject that already starts with Str_Re.
                        // For one starting with Str_Fwd, everything up to and including the first
                        // ':' is replaced by Str_Re. Any other subject gets Str_Re prepended. With
                        // no ':' in the subject, indexOf gives -1, so the whole subject follows
                        // the prefix. The edit field and the header view always get the same text.
                        if (operation.equalsIgnoreCase("reply")) {
                            if (correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject() != null) {
                                if (correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject().startsWith(this.getString(R.string.Str_Re))) {
                                    edit_subject.setText(correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject());
                                    document_list_text_view_1.setText(correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject());
                                } else if (correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject().startsWith(this.getString(R.string.Str_Fwd))) {
                                    edit_subject.setText(this.getString(R.string.Str_Re) + correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject().substring(correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject().indexOf(":") + 1, correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject().length()));
                                    document_list_text_view_1.setText(this.getString(R.string.Str_Re) + correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject().substring(correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject().indexOf(":") + 1, correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject().length()));
                                } else {
                                    edit_subject.setText(this.getString(R.string.Str_Re) + correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject());
                                    document_list_text_view_1.setText(this.getString(R.string.Str_Re) + correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject());
                                }
                            } else {
                                edit_subject.setText(this.getString(R.string.Str_Re));
                                document_list_text_view_1.setText(this.getString(R.string.Str_Re));
                            }
                        } else if (operation.equalsIgnoreCase("replyAll")) {
                            if (correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject() != null) {
                                if (correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject().startsWith(this.getString(R.string.Str_Re))) {
                                    edit_subject.setText(correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject());
                                    document_list_text_view_1.setText(correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject());
                                } else if (correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject().startsWith(this.getString(R.string.Str_Fwd))) {
                                    edit_subject.setText(this.getString(R.string.Str_Re) + correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject().substring(correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject().indexOf(":") + 1, correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject().length()));
                                    document_list_text_view_1.setText(this.getString(R.string.Str_Re) + correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject().substring(correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject().indexOf(":") + 1, correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject().length()));
                                } else {
                                    edit_subject.setText(this.getString(R.string.Str_Re) + correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject());
                                    document_list_text_view_1.setText(this.getString(R.string.Str_Re) + correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject());
                                }
                            } else {
                                edit_subject.setText(this.getString(R.string.Str_Re));
                                document_list_text_view_1.setText(this.getString(R.string.Str_Re));
                            }
                        } else if (operation.equalsIgnoreCase("Forward")) {
                            if (correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject() != null) {
                                if (correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject().startsWith(this.getString(R.string.Str_Re))) {
                                    edit_subject.setText(this.getString(R.string.Str_Fwd) + correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject().substring(correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject().indexOf(":") + 1, correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject().length()));
                                    document_list_text_view_1.setText(this.getString(R.string.Str_Fwd) + correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject().substring(correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject().indexOf(":") + 1, correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject().length()));
                                } else if (correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject().startsWith(this.getString(R.string.Str_Fwd))) {
                                    edit_subject.setText(correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject());
                                    document_list_text_view_1.setText(correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject());
                                } else {
                                    edit_subject.setText(this.getString(R.string.Str_Fwd) + correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject());
                                    document_list_text_view_1.setText(this.getString(R.string.Str_Fwd) + correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject());
                                }
                            } else {
                                edit_subject.setText(this.getString(R.string.Str_Fwd));
                                document_list_text_view_1.setText(this.getString(R.string.Str_Fwd));
                            }
                        } else if (operation.equalsIgnoreCase("edit")) {
                            if (correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject() != null) {
                                edit_subject.setText(correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject());
                                document_list_text_view_1.setText(correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject());
                            }
                        } else {
                            if (correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject() != null) {
                                edit_subject.setText(correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject());
                                document_list_text_view_1.setText(correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject());
                            }
                        }

                        if (operation.equalsIgnoreCase("edit")) {
                            // The follow-up note needs non-null comments, a status other than 0,
                            // and non-empty comments. Newlines become spaces so the note reads as
                            // one line, and the due date is passed through DateParsor and shown in
                            // parentheses. displayDocumentDetailsResponseglobal must already be
                            // set when an edit response arrives.
                            if (displayDocumentDetailsResponseglobal.getCorrespondenceFollowUpComments() != null && displayDocumentDetailsResponseglobal.getFollowUpStatus() != 0) {
                                if (!displayDocumentDetailsResponseglobal.getCorrespondenceFollowUpComments().equalsIgnoreCase("")) {
                                    follow_up_creation_text_view.setVisibility(View.VISIBLE);
                                    follow_up_creation_text_view.setText(this.getString(R.string.Str_Recipients_Will_Receive) + " " + displayDocumentDetailsResponseglobal.getCorrespondenceFollowUpComments().replaceAll("\n", " ") + " (" + commonService.DateParsor(displayDocumentDetailsResponseglobal.getCorrespondenceFollowUpDueDateTime()) + ")");
                                }
                            }

                            // The stored body is wrapped in a contenteditable div that fills the
                            // view, so it can be edited in place. outline:none hides the focus
                            // border.
                            String htmlContentTempWebviewEdit = "<div contenteditable='true' style='outline:none;height:100%;width:100%;'>" + htmlContent + "</div>";
                            // The body is loaded as UTF-8 HTML with an empty base URL and an empty
                            // history URL.
                            webview_correspondence.loadDataWithBaseURL("", htmlContentTempWebviewEdit, "text/html", "UTF-8", "");
                            webview_correspondence.setVisibility(View.VISIBLE);
                        }
                    }

                    // This check sits outside the details check. With an empty operation, the top
                    // layout is revealed if it is still invisible.
                    if (operation.equalsIgnoreCase("") && linear_top_correspondence.getVisibility() == View.INVISIBLE) {
                        linear_top_correspondence.setVisibility(View.VISIBLE);
                    }

                    // Edit then loads the referenced documents for this document's revision and
                    // version.
                    if (operation.equalsIgnoreCase("edit")) {
                        correspondencePresenter = new CorrespondencePresenter(this);
                        correspondencePresenter.getReferenceDocDetailsCalls(documentId, revisionNumber, versionNumber);
                    }
                    // Reply, reply-all and forward request the document's recipient properties,
                    // passing operation along. The progress dialog is shown after the request is
                    // issued.
                    if (operation.equalsIgnoreCase("replyAll") || operation.equalsIgnoreCase("reply") || operation.equalsIgnoreCase("Forward")) {
                        QRCodePresenter qrCodePresenter = new QRCodePresenter(this);
                        qrCodePresenter.getDocumentDetailsResponse(documentId, EnumeratorValues.DocumentProperties.CorrespondenceRecients.getDocumentProperties(), operation);
                        pd.show();
                    }
                }
            } else pd.dismiss();
        } catch (Exception ex) {
            // Any other exception is only logged; the progress dialog is not dismissed here.
            Log.d("CorrespondencePage", "getCorrespondenceDetailsResponseUsers: "+ ex.getMessage());
        }
    }
    }
