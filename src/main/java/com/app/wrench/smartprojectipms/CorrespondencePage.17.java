package com.app.wrench.smartprojectipms;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;

import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.TokenAutoComplete.CorrespondenceManage.ContactsCompletionViewCorrespondence;
import com.app.wrench.smartprojectipms.TokenAutoComplete.CorrespondenceManage.PersonCorrespondence;
import com.app.wrench.smartprojectipms.TokenAutoComplete.TokenCompleteTextView;
import com.app.wrench.smartprojectipms.customDataClasses.Correspondencepage.CorrespondenceUserGroupCustom;
import com.app.wrench.smartprojectipms.customDataClasses.Correspondencepage.UserList;
import com.app.wrench.smartprojectipms.customDataClasses.CustomUserClassCorrespondence;
import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploaded;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessDetail;
import com.app.wrench.smartprojectipms.model.Documents.CorrespondenceRecipients;
import com.app.wrench.smartprojectipms.view.CorrespondanceView;
import java.util.ArrayList;
import java.util.List;

/**
 * Correspondence screen. The handler here fills the To and Cc token views for a reply or reply-all
 * from the original participants. It also warns about recipients that the server reports back as
 * disabled.
 */
public class CorrespondencePage extends BaseActivityNavigation implements View.OnClickListener, CorrespondanceView,
        TokenCompleteTextView.TokenListener<PersonCorrespondence>, PopupMenu.OnMenuItemClickListener,
        OnMultipleFileUploaded, ConnectivityReceiver.ConnectivityReceiverListener, View.OnLongClickListener {

    /**
     * Cc token view; its tokens are added with addObjectAsync.
     */
    ContactsCompletionViewCorrespondence completionViewCc;
    ContactsCompletionViewCorrespondence completionViewTo;
    /**
     * Recipients of the original message. The reply-all handling rewrites this list in place.
     */
    List<CorrespondenceRecipients> correspondenceRecipientsListGlobal;
    /**
     * Participants of the original message. getFromUser marks the sender, and getFrom holds "To"
     * or "Cc".
     */
    List<CustomUserClassCorrespondence> customUserClassCorrespondenceListTemp;
    /**
     * Participants checked for disabled users when building the reply-all warning.
     */
    List<CustomUserClassCorrespondence> customUserClassCorrespondenceReply;
    TextView disabled_creation_text_view;
    RelativeLayout linear_top_correspondence;
    /**
     * Either "reply" or "replyAll", compared ignoring case.
     */
    String operation;
    TransparentProgressDialog pd;
    /**
     * Entries that mirror the tokens added to the To and Cc views.
     */
    ArrayList<PersonCorrespondence> personCorrespondenceListTemp;
    SharedPreferences sharedpreferences;
    /**
     * Passed as the order id of every recipient entry.
     */
    int projectId;
    /**
     * Boxed flag read with ! to decide whether loadDistributionFromGenealogy still has to run.
     */
    Boolean isGenoDistributionCalled;
    /**
     * Regular expression used with String.matches, so the whole login must match.
     */
    String emailPattern;

    @Override
    public void getUserListDetailsResponse(DataResponse dataResponse, String check) {
        try {
            // Only the first process detail is read. An empty process list throws, and that is
            // caught below.
            if (((ProcessDetail) dataResponse.getProcessDetails().get(0)).getErrorDetails().size() > 0) {
                // On server errors the progress dialog is dismissed and the errors are shown. In
                // the success path, it is dismissed only when check is "disabled".
                pd.dismiss();
                commonService.showNucleusError(((ProcessDetail) dataResponse.getProcessDetails().get(0)).getErrorDetails(), CorrespondencePage.this);
            } else {
                if (dataResponse.getDataList() != null && dataResponse.getDataList().getUSER_LIST() != null) {
                    List<UserList> userListArrayList = new ArrayList<>();
                    UserList bodyDtoObj = new UserList();
                    // parseNucluesData gets a UserList instance to parse into, and the result is
                    // cast to List<UserList>. If it returns null, none of the reply handling runs.
                    userListArrayList = (List<UserList>) commonService.parseNucluesData(dataResponse.getDataList().getUSER_LIST(), bodyDtoObj);
                    String warnMsg;
                    String deletedUser;
                    warnMsg = getString(R.string.Str_the_Recipients);
                    if (userListArrayList != null) {
                        if (check.equalsIgnoreCase("disabled")) {
                            pd.dismiss();
                            deletedUser = "";
                            // "reply" and "replyAll" are different strings even ignoring case, so
                            // at most one of the two branches runs. deletedUser therefore starts
                            // empty in each.
                            if (operation.equalsIgnoreCase("reply")) {
                                // The first participant is auto-added as the To recipient only
                                // when the server lists no disabled users at all. An empty
                                // participant list makes get(0) throw, and that is caught below.
                                if (userListArrayList.size() == 0) {
                                    // The token uses a plain "@" test to pick external mail. The
                                    // stored entry below uses emailPattern instead, so the two can
                                    // classify the same login differently.
                                    if (customUserClassCorrespondenceListTemp.get(0).getLoginName().contains("@")) {

                                        createGroupForCorrespondenceResourcePage(EnumeratorValues.CorrespondenceRecipientType.To.getCorrespondenceRecipientType(), customUserClassCorrespondenceListTemp.get(0).getLoginName(), 0, EnumeratorValues.CorrespondenceUserType.User.getCorrespondenceUserType(), customUserClassCorrespondenceListTemp.get(0).getLoginName());
                                        completionViewTo.addObjectAsync(new PersonCorrespondence(customUserClassCorrespondenceListTemp.get(0).getUserName(),
                                                customUserClassCorrespondenceListTemp.get(0).getLoginName(),
                                                projectId,
                                                -1, customUserClassCorrespondenceListTemp.get(0).getLoginName(), true, "To",
                                                EnumeratorValues.CorrespondenceUserType.ExternalMail.getCorrespondenceUserType(), 0, EnumeratorValues.CorrespondenceRecipientGroupType.None.getCorrespondenceRecipientGroupType(), "", "AutoAdd", "possible"));

                                    } else {
                                        createGroupForCorrespondenceResourcePage(EnumeratorValues.CorrespondenceRecipientType.To.getCorrespondenceRecipientType(), customUserClassCorrespondenceListTemp.get(0).getUserName(), 0, EnumeratorValues.CorrespondenceUserType.User.getCorrespondenceUserType(), customUserClassCorrespondenceListTemp.get(0).getLoginName());

                                        completionViewTo.addObjectAsync(new PersonCorrespondence(customUserClassCorrespondenceListTemp.get(0).getUserName(),
                                                customUserClassCorrespondenceListTemp.get(0).getLoginName(),
                                                projectId,
                                                -1, customUserClassCorrespondenceListTemp.get(0).getLoginName(), false, "To",
                                                EnumeratorValues.CorrespondenceUserType.User.getCorrespondenceUserType(), 0, EnumeratorValues.CorrespondenceRecipientGroupType.None.getCorrespondenceRecipientGroupType(), "", "AutoAdd", "possible"));
                                    }

                                    // This entry is kept next to the token in
                                    // personCorrespondenceListTemp. It carries the same login,
                                    // user name, user id -1 and the project id as order id.
                                    PersonCorrespondence person = new PersonCorrespondence();

                                    if (customUserClassCorrespondenceListTemp.get(0).getLoginName().matches(emailPattern)) {
                                        person.setExternalMail(true);
                                        person.setUserType(EnumeratorValues.CorrespondenceUserType.ExternalMail.getCorrespondenceUserType());
                                    } else
                                        person.setExternalMail(false);

                                    person.setFrom("To");
                                    person.setLoginName(customUserClassCorrespondenceListTemp.get(0).getLoginName());
                                    person.setOrderId(projectId);
                                    person.setUserId(-1);
                                    person.setUserName(customUserClassCorrespondenceListTemp.get(0).getUserName());
                                    person.setUserType(EnumeratorValues.CorrespondenceUserType.User.getCorrespondenceUserType());
                                    person.setUserTypeId(0);
                                    person.setUserGroupType(EnumeratorValues.CorrespondenceRecipientGroupType.None.getCorrespondenceRecipientGroupType());
                                    person.setUserGroupName("");
                                    person.setIsEditLoad("possible");

                                    personCorrespondenceListTemp.add(person);
                                }

                                for (int i = 0; i < customUserClassCorrespondenceListTemp.size(); i++) {
                                    for (int j = 0; j < userListArrayList.size(); j++) {
                                        if (customUserClassCorrespondenceListTemp.get(i).getLoginName().equalsIgnoreCase((userListArrayList.get(j).getLOGIN_NAME()))) {
                                            if (deletedUser.equalsIgnoreCase(""))
                                                if (customUserClassCorrespondenceListTemp.get(i).getFromUser()) {
                                                    deletedUser = deletedUser + customUserClassCorrespondenceListTemp.get(i).getLoginName() + "(" + getString(R.string.Str_From) + ")";
                                                } else {
                                                    deletedUser = deletedUser + customUserClassCorrespondenceListTemp.get(i).getLoginName() + "(" + customUserClassCorrespondenceListTemp.get(i).getFrom() + ")";
                                                }
                                            else {
                                                if (customUserClassCorrespondenceListTemp.get(i).getFromUser()) {
                                                    deletedUser = deletedUser + ", " + customUserClassCorrespondenceListTemp.get(i).getLoginName() + "(" + getString(R.string.Str_From) + ")";
                                                } else {
                                                    deletedUser = deletedUser + ", " + customUserClassCorrespondenceListTemp.get(i).getLoginName() + "(" + customUserClassCorrespondenceListTemp.get(i).getFrom() + ")";
                                                }
                                            }
                                        }
                                    }
                                }

                                // The message is the recipients string, a space, the list, a
                                // space, then the closing string. It is shown only when the list
                                // is not empty; otherwise the text view keeps its earlier state.
                                warnMsg = warnMsg + " " + deletedUser + " " + getString(R.string.Str_Are_Deleted_Deleted_In_Wrench);

                                if (!deletedUser.equalsIgnoreCase("")) {
                                    disabled_creation_text_view.setVisibility(View.VISIBLE);
                                    disabled_creation_text_view.setText(warnMsg);
                                }
                                // For reply, this check runs here and again at the end of the
                                // "disabled" branch. Only isGenoDistributionCalled keeps the load
                                // from running twice.
                                if (!isGenoDistributionCalled)
                                    loadDistributionFromGenealogy();
                                // The top layout is shown only if it was INVISIBLE; a GONE layout
                                // stays hidden.
                                if (linear_top_correspondence.getVisibility() == View.INVISIBLE) {
                                    linear_top_correspondence.setVisibility(View.VISIBLE);
                                }
                            }
                            if (operation.equalsIgnoreCase("replyAll")) {
                                for (CustomUserClassCorrespondence customUserClassCorrespondence : customUserClassCorrespondenceReply) {
                                    for (UserList userList : userListArrayList) {

                                        if (userList.getLOGIN_NAME().equalsIgnoreCase(customUserClassCorrespondence.getLoginName())) {
                                            // Labels already in the list are not added again.
                                            // Reply-all labels use the server's user name, not the
                                            // login name, and are joined with "," without a space.
                                            if (!deletedUser.contains(userList.getUSER_NAME() + "(" + customUserClassCorrespondence.getFrom() + ")")) {
                                                // The sender and a To recipient are separate checks,
                                                // so a sender whose from value is "To" gets two
                                                // labels. For example, "Ann(From),Ann(To)".
                                                if (customUserClassCorrespondence.getFromUser()) {
                                                    if (deletedUser.equalsIgnoreCase(""))
                                                        deletedUser = deletedUser + userList.getUSER_NAME() + "(" + getString(R.string.Str_From) + ")";
                                                    else
                                                        deletedUser = deletedUser + "," + userList.getUSER_NAME() + "(" + getString(R.string.Str_From) + ")";
                                                }
                                                // Participants whose from value is neither "To" nor
                                                // "Cc", and who are not the sender, add no label.
                                                if (customUserClassCorrespondence.getFrom().equalsIgnoreCase("To")) {
                                                    if (deletedUser.equalsIgnoreCase(""))
                                                        deletedUser = deletedUser + userList.getUSER_NAME() + "(" + customUserClassCorrespondence.getFrom() + ")";
                                                    else
                                                        deletedUser = deletedUser + "," + userList.getUSER_NAME() + "(" + customUserClassCorrespondence.getFrom() + ")";
                                                }
                                                if (customUserClassCorrespondence.getFrom().equalsIgnoreCase("Cc")) {
                                                    if (deletedUser.equalsIgnoreCase(""))
                                                        deletedUser = deletedUser + userList.getUSER_NAME() + "(" + customUserClassCorrespondence.getFrom() + ")";
                                                    else
                                                        deletedUser = deletedUser + "," + userList.getUSER_NAME() + "(" + customUserClassCorrespondence.getFrom() + ")";
                                                }
                                            }
                                        }
                                    }
                                }

                                if (!deletedUser.equalsIgnoreCase("")) {
                                    // Unlike reply, the warning text is built only when something
                                    // was found.
                                    warnMsg = warnMsg + " " + deletedUser + " " + getString(R.string.Str_Are_Deleted_Deleted_In_Wrench);
                                    disabled_creation_text_view.setVisibility(View.VISIBLE);
                                    disabled_creation_text_view.setText(warnMsg);
                                }

                                String login = sharedpreferences.getString("Login", null);
                                sharedpreferences.getString("Login_Name", null);

                                // Entries are marked with null and removed afterwards
                                for (int i = 0; i < correspondenceRecipientsListGlobal.size(); i++) {
                                    if (correspondenceRecipientsListGlobal.get(i).getLoginName().equalsIgnoreCase(login)) {
                                        // Entries are replaced with null rather than removed here,
                                        // because removing at index i inside this forward loop
                                        // would shift the next entry into i and it would never be
                                        // checked. The login from "Login" is compared ignoring
                                        // case; if that preference is missing,
                                        // equalsIgnoreCase(null) is false and nothing is dropped.
                                        correspondenceRecipientsListGlobal.remove(i);
                                        correspondenceRecipientsListGlobal.add(i, null);
                                    }
                                }

                                String fromLoginName = "";

                                // When several participants carry the from flag, the last one in
                                // the list wins.
                                for (int i = 0; i < customUserClassCorrespondenceListTemp.size(); i++) {
                                    if (customUserClassCorrespondenceListTemp.get(i).getFromUser()) {
                                        fromLoginName = customUserClassCorrespondenceListTemp.get(i).getLoginName();
                                    }
                                }

                                while (correspondenceRecipientsListGlobal.remove(null)) ;
                                // The sender is taken out of the original recipients here and put
                                // back at the front below, so the rebuilt list holds the sender
                                // once, not twice. If no participant has the from flag,
                                // fromLoginName stays empty and this step is skipped.
                                if (!fromLoginName.equalsIgnoreCase("")) {
                                    for (int i = 0; i < correspondenceRecipientsListGlobal.size(); i++) {
                                        if (correspondenceRecipientsListGlobal.get(i).getLoginName().equalsIgnoreCase(fromLoginName)) {
                                            correspondenceRecipientsListGlobal.remove(i);
                                            correspondenceRecipientsListGlobal.add(i, null);
                                        }
                                    }
                                    while (correspondenceRecipientsListGlobal.remove(null)) ;
                                }

                                // The sender is re-added as an internal To recipient, with no mail
                                // id, group id 0 and group type None.
                                List<CorrespondenceRecipients> correspondenceRecipientsTemp = new ArrayList<>();

                                // The sender goes first, as an internal To recipient
                                for (int i = 0; i < customUserClassCorrespondenceListTemp.size(); i++) {
                                    if (customUserClassCorrespondenceListTemp.get(i).getFromUser()) {
                                        CorrespondenceRecipients correspondenceRecipients = new CorrespondenceRecipients();
                                        correspondenceRecipients.setLoginName(customUserClassCorrespondenceListTemp.get(i).getLoginName());
                                        correspondenceRecipients.setMailId(null);
                                        correspondenceRecipients.setRecipientMode(EnumeratorValues.CorrespondenceRecipientMode.Internal.getCorrespondenceRecipientMode());
                                        correspondenceRecipients.setRecipientType(EnumeratorValues.CorrespondenceRecipientType.To.getCorrespondenceRecipientType());
                                        correspondenceRecipients.setUserGroupId(0);
                                        correspondenceRecipients.setUserGroupName("");
                                        correspondenceRecipients.setUserName(customUserClassCorrespondenceListTemp.get(i).getUserName());
                                        correspondenceRecipients.setUserGroupType(EnumeratorValues.CorrespondenceRecipientGroupType.None.getCorrespondenceRecipientGroupType());
                                        correspondenceRecipientsTemp.add(correspondenceRecipients);
                                    }
                                }

                                // Resulting order is the sender first, then the remaining original
                                // recipients in their original order, minus the current user.
                                // correspondenceRecipientsListGlobal is then cleared and refilled
                                // from this list.
                                correspondenceRecipientsTemp.addAll(correspondenceRecipientsListGlobal);

                                correspondenceRecipientsListGlobal.clear();

                                correspondenceRecipientsListGlobal.addAll(correspondenceRecipientsTemp);

                                // Drop recipients that are disabled
                                for (int i = 0; i < userListArrayList.size(); i++) {
                                    for (int j = 0; j < correspondenceRecipientsListGlobal.size(); j++) {
                                        if (userListArrayList.get(i).getLOGIN_NAME().equalsIgnoreCase(correspondenceRecipientsListGlobal.get(j).getLoginName())) {
                                            correspondenceRecipientsListGlobal.remove(j);
                                            correspondenceRecipientsListGlobal.add(j, null);
                                        }
                                    }

                                    while (correspondenceRecipientsListGlobal.remove(null)) ;
                                }

                                List<CorrespondenceUserGroupCustom> correspondenceUserGroupCustomList = new ArrayList<>();

                                for (CorrespondenceRecipients correspondenceRecipients : correspondenceRecipientsListGlobal) {
                                    // Entries whose group id differs from the User user-type value
                                    // count as group members; entries equal to it are treated as
                                    // individual recipients in the loop below. This comparison and
                                    // the one in the individual loop use the same value, so every
                                    // entry falls into exactly one of the two paths.
                                    if (correspondenceRecipients.getUserGroupId() != EnumeratorValues.CorrespondenceUserType.User.getCorrespondenceUserType()) {
                                        if (correspondenceUserGroupCustomList.size() == 0) {
                                            CorrespondenceUserGroupCustom correspondenceUserGroupCustom = new CorrespondenceUserGroupCustom();
                                            correspondenceUserGroupCustom.setUserGroupId(correspondenceRecipients.getUserGroupId());
                                            // The "+" prefix marks the name as a group. The
                                            // prefixed name is later used as both the display name
                                            // and the login name of the group token; for example,
                                            // a group named "Site" becomes "+Site".
                                            correspondenceUserGroupCustom.setUserGroupName("+" + correspondenceRecipients.getUserGroupName());
                                            correspondenceUserGroupCustom.setUserGroupType(correspondenceRecipients.getUserGroupType());
                                            correspondenceUserGroupCustom.setRecipientMode(correspondenceRecipients.getRecipientMode());
                                            correspondenceUserGroupCustom.setRecipientType(correspondenceRecipients.getRecipientType());

                                            correspondenceUserGroupCustomList.add(correspondenceUserGroupCustom);
                                        } else {
                                            int j;
                                            // Groups are made distinct by the pair of group id and
                                            // recipient type. For example, two members of group 5
                                            // on To and one on Cc give two entries, (5, To) and
                                            // (5, Cc). Mode and group type are taken from the
                                            // first member seen for each pair.
                                            for (j = 0; j < correspondenceUserGroupCustomList.size(); j++) {
                                                if (correspondenceUserGroupCustomList.get(j).getUserGroupId().equals(correspondenceRecipients.getUserGroupId())) {
                                                    if (correspondenceUserGroupCustomList.get(j).getRecipientType().equals(correspondenceRecipients.getRecipientType())) {
                                                        break;
                                                    }
                                                }
                                            }
                                            // j reaching the list size means the loop found no
                                            // matching pair, so this group and type are new.
                                            if (j == correspondenceUserGroupCustomList.size()) {
                                                CorrespondenceUserGroupCustom correspondenceUserGroupCustom = new CorrespondenceUserGroupCustom();
                                                correspondenceUserGroupCustom.setUserGroupId(correspondenceRecipients.getUserGroupId());
                                                correspondenceUserGroupCustom.setUserGroupName("+" + correspondenceRecipients.getUserGroupName());
                                                correspondenceUserGroupCustom.setUserGroupType(correspondenceRecipients.getUserGroupType());
                                                correspondenceUserGroupCustom.setRecipientMode(correspondenceRecipients.getRecipientMode());
                                                correspondenceUserGroupCustom.setRecipientType(correspondenceRecipients.getRecipientType());
                                                correspondenceUserGroupCustomList.add(correspondenceUserGroupCustom);
                                            }
                                        }
                                    }
                                }

                                Log.d("CorrespondencePage", "getDocumentDetailsResponse: " + correspondenceUserGroupCustomList);

                                // Individual recipients become one token each. Internal ones show
                                // the user name, and external ones show the login name with the
                                // external flag set. Only To and Cc get tokens; Bcc entries are
                                // skipped here.
                                for (CorrespondenceRecipients correspondenceRecipients : correspondenceRecipientsListGlobal) {
                                    if (correspondenceRecipients.getUserGroupId() == EnumeratorValues.CorrespondenceUserType.User.getCorrespondenceUserType()) {
                                        if (correspondenceRecipients.getRecipientType() == EnumeratorValues.CorrespondenceRecipientType.To.getCorrespondenceRecipientType()) {
                                            if (correspondenceRecipients.getRecipientMode() == EnumeratorValues.CorrespondenceRecipientMode.Internal.getCorrespondenceRecipientMode()) {
                                                createGroupForCorrespondenceResourcePage(EnumeratorValues.CorrespondenceRecipientType.To.getCorrespondenceRecipientType(), correspondenceRecipients.getUserName(), 0, EnumeratorValues.CorrespondenceUserType.User.getCorrespondenceUserType(), correspondenceRecipients.getLoginName());
                                                completionViewTo.addObjectAsync(new PersonCorrespondence(correspondenceRecipients.getUserName(),
                                                        correspondenceRecipients.getLoginName(),
                                                        projectId,
                                                        -1, correspondenceRecipients.getMailId(),
                                                        false, "To",
                                                        EnumeratorValues.CorrespondenceUserType.User.getCorrespondenceUserType(),
                                                        0, correspondenceRecipients.getUserGroupType(), "", "AutoAdd", "possible"));

                                            } else if (correspondenceRecipients.getRecipientMode() == EnumeratorValues.CorrespondenceRecipientMode.External.getCorrespondenceRecipientMode()) {
                                                createGroupForCorrespondenceResourcePage(EnumeratorValues.CorrespondenceRecipientType.To.getCorrespondenceRecipientType(), correspondenceRecipients.getLoginName(), 0, EnumeratorValues.CorrespondenceUserType.User.getCorrespondenceUserType(), correspondenceRecipients.getLoginName());
                                                completionViewTo.addObjectAsync(new PersonCorrespondence(correspondenceRecipients.getLoginName(),
                                                        correspondenceRecipients.getLoginName(),
                                                        projectId,
                                                        -1, correspondenceRecipients.getMailId(),
                                                        true, "To",
                                                        EnumeratorValues.CorrespondenceUserType.ExternalMail.getCorrespondenceUserType(),
                                                        0, correspondenceRecipients.getUserGroupType(), "", "AutoAdd", "possible"));
                                            }
                                        }
                                        if (correspondenceRecipients.getRecipientType() == EnumeratorValues.CorrespondenceRecipientType.Cc.getCorrespondenceRecipientType()) {
                                            if (correspondenceRecipients.getRecipientMode() == EnumeratorValues.CorrespondenceRecipientMode.Internal.getCorrespondenceRecipientMode()) {
                                                createGroupForCorrespondenceResourcePage(EnumeratorValues.CorrespondenceRecipientType.Cc.getCorrespondenceRecipientType(), correspondenceRecipients.getUserName(), 0, EnumeratorValues.CorrespondenceUserType.User.getCorrespondenceUserType(), correspondenceRecipients.getLoginName());
                                                completionViewCc.addObjectAsync(new PersonCorrespondence(correspondenceRecipients.getUserName(),
                                                        correspondenceRecipients.getLoginName(),
                                                        projectId,
                                                        -1, correspondenceRecipients.getMailId(),
                                                        false, "Cc",
                                                        EnumeratorValues.CorrespondenceUserType.User.getCorrespondenceUserType(),
                                                        0, correspondenceRecipients.getUserGroupType(), "", "AutoAdd", "possible"));
                                            } else if (correspondenceRecipients.getRecipientMode() == EnumeratorValues.CorrespondenceRecipientMode.External.getCorrespondenceRecipientMode()) {
                                                createGroupForCorrespondenceResourcePage(EnumeratorValues.CorrespondenceRecipientType.To.getCorrespondenceRecipientType(), correspondenceRecipients.getLoginName(), 0, EnumeratorValues.CorrespondenceUserType.User.getCorrespondenceUserType(), correspondenceRecipients.getLoginName());
                                                completionViewCc.addObjectAsync(new PersonCorrespondence(correspondenceRecipients.getLoginName(),
                                                        correspondenceRecipients.getLoginName(),
                                                        projectId,
                                                        -1, correspondenceRecipients.getMailId(),
                                                        true, "Cc",
                                                        EnumeratorValues.CorrespondenceUserType.ExternalMail.getCorrespondenceUserType(),
                                                        0, correspondenceRecipients.getUserGroupType(), "", "AutoAdd", "possible"));
                                            }
                                        }
                                    }
                                }

                                // Each distinct group becomes one token in To or Cc, keyed on
                                // recipient type, then mode, then group type. External mode sets
                                // the external flag. A group type that is neither UserGroup nor
                                // DistributionList gets no token.
                                for (CorrespondenceUserGroupCustom correspondenceUserGroupCustom : correspondenceUserGroupCustomList) {
                                    if (correspondenceUserGroupCustom.getRecipientType() == EnumeratorValues.CorrespondenceRecipientType.To.getCorrespondenceRecipientType()) {
                                        if (correspondenceUserGroupCustom.getRecipientMode() == EnumeratorValues.CorrespondenceRecipientMode.Internal.getCorrespondenceRecipientMode()) {
                                            if (correspondenceUserGroupCustom.getUserGroupType() == EnumeratorValues.CorrespondenceRecipientGroupType.UserGroup.getCorrespondenceRecipientGroupType()) {
                                                createGroupForCorrespondenceResourcePage(EnumeratorValues.CorrespondenceRecipientType.To.getCorrespondenceRecipientType(), correspondenceUserGroupCustom.getUserGroupName(), correspondenceUserGroupCustom.getUserGroupId(), EnumeratorValues.CorrespondenceUserType.Group.getCorrespondenceUserType(), correspondenceUserGroupCustom.getUserGroupName());
                                                completionViewTo.addObjectAsync(new PersonCorrespondence(correspondenceUserGroupCustom.getUserGroupName(),
                                                        correspondenceUserGroupCustom.getUserGroupName(),
                                                        projectId,
                                                        -1, "",
                                                        false, "To",
                                                        EnumeratorValues.CorrespondenceUserType.Group.getCorrespondenceUserType(),
                                                        correspondenceUserGroupCustom.getUserGroupId(),
                                                        correspondenceUserGroupCustom.getUserGroupType(),
                                                        correspondenceUserGroupCustom.getUserGroupName(), "AutoAdd", "possible"));
                                            }
                                            if (correspondenceUserGroupCustom.getUserGroupType() == EnumeratorValues.CorrespondenceRecipientGroupType.DistributionList.getCorrespondenceRecipientGroupType()) {
                                                createGroupForCorrespondenceResourcePage(EnumeratorValues.CorrespondenceRecipientType.To.getCorrespondenceRecipientType(), correspondenceUserGroupCustom.getUserGroupName(), correspondenceUserGroupCustom.getUserGroupId(), EnumeratorValues.CorrespondenceUserType.DistributionList.getCorrespondenceUserType(), correspondenceUserGroupCustom.getUserGroupName());
                                                completionViewTo.addObjectAsync(new PersonCorrespondence(correspondenceUserGroupCustom.getUserGroupName(),
                                                        correspondenceUserGroupCustom.getUserGroupName(),
                                                        projectId,
                                                        -1, "",
                                                        false, "To",
                                                        EnumeratorValues.CorrespondenceUserType.DistributionList.getCorrespondenceUserType(),
                                                        correspondenceUserGroupCustom.getUserGroupId(),
                                                        correspondenceUserGroupCustom.getUserGroupType(),
                                                        correspondenceUserGroupCustom.getUserGroupName(), "AutoAdd", "possible"));
                                            }
                                        }
                                        if (correspondenceUserGroupCustom.getRecipientMode() == EnumeratorValues.CorrespondenceRecipientMode.External.getCorrespondenceRecipientMode()) {
                                            if (correspondenceUserGroupCustom.getUserGroupType() == EnumeratorValues.CorrespondenceRecipientGroupType.UserGroup.getCorrespondenceRecipientGroupType()) {
                                                createGroupForCorrespondenceResourcePage(EnumeratorValues.CorrespondenceRecipientType.To.getCorrespondenceRecipientType(), correspondenceUserGroupCustom.getUserGroupName(), correspondenceUserGroupCustom.getUserGroupId(), EnumeratorValues.CorrespondenceUserType.Group.getCorrespondenceUserType(), correspondenceUserGroupCustom.getUserGroupName());
                                                completionViewTo.addObjectAsync(new PersonCorrespondence(correspondenceUserGroupCustom.getUserGroupName(),
                                                        correspondenceUserGroupCustom.getUserGroupName(),
                                                        projectId,
                                                        -1, "",
                                                        true, "To",
                                                        EnumeratorValues.CorrespondenceUserType.Group.getCorrespondenceUserType(),
                                                        correspondenceUserGroupCustom.getUserGroupId(),
                                                        correspondenceUserGroupCustom.getUserGroupType(),
                                                        correspondenceUserGroupCustom.getUserGroupName(), "AutoAdd", "possible"));
                                            }
                                            if (correspondenceUserGroupCustom.getUserGroupType() == EnumeratorValues.CorrespondenceRecipientGroupType.DistributionList.getCorrespondenceRecipientGroupType()) {
                                                createGroupForCorrespondenceResourcePage(EnumeratorValues.CorrespondenceRecipientType.To.getCorrespondenceRecipientType(), correspondenceUserGroupCustom.getUserGroupName(), correspondenceUserGroupCustom.getUserGroupId(), EnumeratorValues.CorrespondenceUserType.DistributionList.getCorrespondenceUserType(), correspondenceUserGroupCustom.getUserGroupName());
                                                completionViewTo.addObjectAsync(new PersonCorrespondence(correspondenceUserGroupCustom.getUserGroupName(),
                                                        correspondenceUserGroupCustom.getUserGroupName(),
                                                        projectId,
                                                        -1, "",
                                                        true, "To",
                                                        EnumeratorValues.CorrespondenceUserType.DistributionList.getCorrespondenceUserType(),
                                                        correspondenceUserGroupCustom.getUserGroupId(),
                                                        correspondenceUserGroupCustom.getUserGroupType(),
                                                        correspondenceUserGroupCustom.getUserGroupName(), "AutoAdd", "possible"));
                                            }
                                        }
                                    }
                                    if (correspondenceUserGroupCustom.getRecipientType() == EnumeratorValues.CorrespondenceRecipientType.Cc.getCorrespondenceRecipientType()) {
                                        if (correspondenceUserGroupCustom.getRecipientMode() == EnumeratorValues.CorrespondenceRecipientMode.Internal.getCorrespondenceRecipientMode()) {
                                            if (correspondenceUserGroupCustom.getUserGroupType() == EnumeratorValues.CorrespondenceRecipientGroupType.UserGroup.getCorrespondenceRecipientGroupType()) {
                                                createGroupForCorrespondenceResourcePage(EnumeratorValues.CorrespondenceRecipientType.Cc.getCorrespondenceRecipientType(), correspondenceUserGroupCustom.getUserGroupName(), correspondenceUserGroupCustom.getUserGroupId(), EnumeratorValues.CorrespondenceUserType.Group.getCorrespondenceUserType(), correspondenceUserGroupCustom.getUserGroupName());
                                                completionViewCc.addObjectAsync(new PersonCorrespondence(correspondenceUserGroupCustom.getUserGroupName(),
                                                        correspondenceUserGroupCustom.getUserGroupName(),
                                                        projectId,
                                                        -1, "",
                                                        false, "Cc",
                                                        EnumeratorValues.CorrespondenceUserType.Group.getCorrespondenceUserType(),
                                                        correspondenceUserGroupCustom.getUserGroupId(),
                                                        correspondenceUserGroupCustom.getUserGroupType(),
                                                        correspondenceUserGroupCustom.getUserGroupName(), "AutoAdd", "possible"));
                                            }
                                            if (correspondenceUserGroupCustom.getUserGroupType() == EnumeratorValues.CorrespondenceRecipientGroupType.DistributionList.getCorrespondenceRecipientGroupType()) {
                                                createGroupForCorrespondenceResourcePage(EnumeratorValues.CorrespondenceRecipientType.Cc.getCorrespondenceRecipientType(), correspondenceUserGroupCustom.getUserGroupName(), correspondenceUserGroupCustom.getUserGroupId(), EnumeratorValues.CorrespondenceUserType.DistributionList.getCorrespondenceUserType(), correspondenceUserGroupCustom.getUserGroupName());
                                                completionViewCc.addObjectAsync(new PersonCorrespondence(correspondenceUserGroupCustom.getUserGroupName(),
                                                        correspondenceUserGroupCustom.getUserGroupName(),
                                                        projectId,
                                                        -1, "",
                                                        false, "Cc",
                                                        EnumeratorValues.CorrespondenceUserType.DistributionList.getCorrespondenceUserType(),
                                                        correspondenceUserGroupCustom.getUserGroupId(),
                                                        correspondenceUserGroupCustom.getUserGroupType(),
                                                        correspondenceUserGroupCustom.getUserGroupName(), "AutoAdd", "possible"));
                                            }
                                        }
                                        if (correspondenceUserGroupCustom.getRecipientMode() == EnumeratorValues.CorrespondenceRecipientMode.External.getCorrespondenceRecipientMode()) {
                                            if (correspondenceUserGroupCustom.getUserGroupType() == EnumeratorValues.CorrespondenceRecipientGroupType.UserGroup.getCorrespondenceRecipientGroupType()) {
                                                createGroupForCorrespondenceResourcePage(EnumeratorValues.CorrespondenceRecipientType.Cc.getCorrespondenceRecipientType(), correspondenceUserGroupCustom.getUserGroupName(), correspondenceUserGroupCustom.getUserGroupId(), EnumeratorValues.CorrespondenceUserType.Group.getCorrespondenceUserType(), correspondenceUserGroupCustom.getUserGroupName());
                                                completionViewCc.addObjectAsync(new PersonCorrespondence(correspondenceUserGroupCustom.getUserGroupName(),
                                                        correspondenceUserGroupCustom.getUserGroupName(),
                                                        projectId,
                                                        -1, "",
                                                        true, "Cc",
                                                        EnumeratorValues.CorrespondenceUserType.Group.getCorrespondenceUserType(),
                                                        correspondenceUserGroupCustom.getUserGroupId(),
                                                        correspondenceUserGroupCustom.getUserGroupType(),
                                                        correspondenceUserGroupCustom.getUserGroupName(), "AutoAdd", "possible"));
                                            }
                                            if (correspondenceUserGroupCustom.getUserGroupType() == EnumeratorValues.CorrespondenceRecipientGroupType.DistributionList.getCorrespondenceRecipientGroupType()) {
                                                createGroupForCorrespondenceResourcePage(EnumeratorValues.CorrespondenceRecipientType.Cc.getCorrespondenceRecipientType(), correspondenceUserGroupCustom.getUserGroupName(), correspondenceUserGroupCustom.getUserGroupId(), EnumeratorValues.CorrespondenceUserType.DistributionList.getCorrespondenceUserType(), correspondenceUserGroupCustom.getUserGroupName());
                                                completionViewCc.addObjectAsync(new PersonCorrespondence(correspondenceUserGroupCustom.getUserGroupName(),
                                                        correspondenceUserGroupCustom.getUserGroupName(),
                                                        projectId,
                                                        -1, "",
                                                        true, "Cc",
                                                        EnumeratorValues.CorrespondenceUserType.DistributionList.getCorrespondenceUserType(),
                                                        correspondenceUserGroupCustom.getUserGroupId(),
                                                        correspondenceUserGroupCustom.getUserGroupType(),
                                                        correspondenceUserGroupCustom.getUserGroupName(), "AutoAdd", "possible"));
                                            }
                                        }
                                    }
                                }

                                // The list is cleared first, so after reply-all it mirrors only
                                // the rebuilt recipients.
                                personCorrespondenceListTemp.clear();
                                // This list holds one entry per recipient, including each member
                                // of a group, unlike the token views, which collapse groups into a
                                // single "+name" token.
                                for (CorrespondenceRecipients correspondenceRecipients : correspondenceRecipientsListGlobal) {
                                    PersonCorrespondence person = new PersonCorrespondence();

                                    Log.d("CorrespondencePage", "getUserListDetailsResponse user names: " + correspondenceRecipients.getLoginName());

                                    // The external flag is set here only for distribution-list
                                    // entries whose login matches emailPattern. An external
                                    // individual recipient is stored with the flag off, even
                                    // though its token above has it on.
                                    if (correspondenceRecipients.getLoginName().matches(emailPattern) && correspondenceRecipients.getUserGroupType() == EnumeratorValues.CorrespondenceRecipientGroupType.DistributionList.getCorrespondenceRecipientGroupType()) {
                                        person.setExternalMail(true);
                                        person.setUserType(EnumeratorValues.CorrespondenceUserType.ExternalMail.getCorrespondenceUserType());
                                    } else
                                        person.setExternalMail(false);

                                    if (correspondenceRecipients.getRecipientType() == EnumeratorValues.CorrespondenceRecipientType.To.getCorrespondenceRecipientType()) {
                                        person.setFrom("To");
                                    }
                                    if (correspondenceRecipients.getRecipientType() == EnumeratorValues.CorrespondenceRecipientType.Cc.getCorrespondenceRecipientType()) {
                                        person.setFrom("Cc");
                                    }
                                    // Bcc recipients get no token, but they are still kept in this
                                    // list with from set to "Bcc".
                                    if (correspondenceRecipients.getRecipientType() == EnumeratorValues.CorrespondenceRecipientType.Bcc.getCorrespondenceRecipientType()) {
                                        person.setFrom("Bcc");
                                    }
                                    person.setLoginName(correspondenceRecipients.getLoginName());
                                    person.setOrderId(projectId);
                                    person.setUserId(-1);
                                    person.setUserName(correspondenceRecipients.getUserName());
                                    // User type follows group type: null or None gives User,
                                    // UserGroup gives Group, and DistributionList gives
                                    // DistributionList.
                                    if (correspondenceRecipients.getUserGroupType() == null) {
                                        person.setUserType(EnumeratorValues.CorrespondenceUserType.User.getCorrespondenceUserType());
                                    } else if (correspondenceRecipients.getUserGroupType() == EnumeratorValues.CorrespondenceRecipientGroupType.UserGroup.getCorrespondenceRecipientGroupType()) {
                                        person.setUserType(EnumeratorValues.CorrespondenceUserType.Group.getCorrespondenceUserType());
                                    } else if (correspondenceRecipients.getUserGroupType() == EnumeratorValues.CorrespondenceRecipientGroupType.DistributionList.getCorrespondenceRecipientGroupType()) {
                                        person.setUserType(EnumeratorValues.CorrespondenceUserType.DistributionList.getCorrespondenceUserType());
                                    } else if(correspondenceRecipients.getUserGroupType() == EnumeratorValues.CorrespondenceRecipientGroupType.None.getCorrespondenceRecipientGroupType()){
                                        person.setUserType(EnumeratorValues.CorrespondenceUserType.User.getCorrespondenceUserType());
                                    }
                                    person.setUserTypeId(correspondenceRecipients.getUserGroupId());
                                    // A null group type is replaced with None only when the login
                                    // matches emailPattern. In that case the login also becomes
                                    // the user name. Otherwise the group type is left unset.
                                    if (correspondenceRecipients.getUserGroupType() == null) {
                                        if (correspondenceRecipients.getLoginName().matches(emailPattern)) {
                                            person.setUserName(correspondenceRecipients.getLoginName());
                                            person.setUserGroupType(EnumeratorValues.CorrespondenceRecipientGroupType.None.getCorrespondenceRecipientGroupType());
                                        }
                                    } else
                                        person.setUserGroupType(correspondenceRecipients.getUserGroupType());
                                    person.setUserGroupName(correspondenceRecipients.getUserGroupName());
                                    person.setIsEditLoad("possible");
                                    personCorrespondenceListTemp.add(person);
                                }

                                Log.d("CorrespondencePage", "getUserListDetailsResponse: " + personCorrespondenceListTemp);
                            }

                            if (!isGenoDistributionCalled)
                                loadDistributionFromGenealogy();
                            if (linear_top_correspondence.getVisibility() == View.INVISIBLE) {
                                linear_top_correspondence.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // Only the message is logged; the recipient views keep whatever was added before the
            // failure.
            Log.d("CorrespondencePage", "getUserListDetailsResponse: " + ex.getMessage());
        }
    }
}
