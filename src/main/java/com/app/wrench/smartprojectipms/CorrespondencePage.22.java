package com.app.wrench.smartprojectipms;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.TokenAutoComplete.CorrespondenceManage.PersonCorrespondence;
import com.app.wrench.smartprojectipms.TokenAutoComplete.TokenCompleteTextView;
import com.app.wrench.smartprojectipms.customDataClasses.Correspondencepage.CorrespondenceRecipientCustom;
import com.app.wrench.smartprojectipms.customDataClasses.DistributionListpage.DistributionList;
import com.app.wrench.smartprojectipms.customDataClasses.DistributionListpage.DistributionUser;
import com.app.wrench.smartprojectipms.customDataClasses.DistributionListpage.DistributionUserExternal;
import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploaded;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.Utilities.UserListResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetUserListResponse;
import com.app.wrench.smartprojectipms.presenter.CorrespondencePresenter;
import com.app.wrench.smartprojectipms.view.CorrespondanceView;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen that keeps the To/Cc/Bcc recipient tokens in step with two lists.
 * personCorrespondenceListTemp holds one row per person, with groups and distribution lists
 * expanded into their members. correspondenceRecipientCustomList holds the entries that
 * onTokenRemoved drops again.
 */
public class CorrespondencePage extends BaseActivityNavigation implements
        View.OnClickListener, CorrespondanceView,
        TokenCompleteTextView.TokenListener<PersonCorrespondence>, PopupMenu.OnMenuItemClickListener,
        OnMultipleFileUploaded, ConnectivityReceiver.ConnectivityReceiverListener, View.OnLongClickListener {

    /**
     * restrictUsersOnSameOrigin is passed only to the group member lookup, and genealogyKey only
     * to the distribution list lookup.
     */
    int genealogyKey,restrictUsersOnSameOrigin;
    /**
     * Set to true when a suggested token is added or any token is removed, but only while
     * operation is "Edit". operation must be set before any token callback fires.
     */
    Boolean isEdited;
    String operation;
    List<DistributionUser> distributionUserList;
    List<DistributionUserExternal> distributionUserExternalList;
    CorrespondencePresenter correspondencePresenter;
    ArrayList<PersonCorrespondence> personCorrespondenceListTemp;
    List<CorrespondenceRecipientCustom> correspondenceRecipientCustomList;
    /**
     * Collects the "AutoAdd" tokens added while editing. Suggested tokens never go here.
     */
    List<PersonCorrespondence> personListEditRemove;

    @Override
    public void onTokenAdded(PersonCorrespondence token) {

        if (token.getTokenCreatedFrom().equalsIgnoreCase("Suggestion")) {
            if (operation.equalsIgnoreCase("Edit"))
                isEdited = true;
            if (token.getUserType() == EnumeratorValues.CorrespondenceUserType.Group.getCorrespondenceUserType()) {
                correspondencePresenter = new CorrespondencePresenter(CorrespondencePage.this);
                // The lookup returns its result directly and is used right away. A null response
                // or a null collection counts as no members, so the group entry is still created
                // with no member rows.
                UserListResponse userListResponse = correspondencePresenter.getGroupUserDetails(token.getUserId(), token.getOrderId(),restrictUsersOnSameOrigin);
                List<GetUserListResponse> userListResponses = new ArrayList<>();
                if (userListResponse != null) {
                    userListResponses = userListResponse.getUserListResponseCollection();
                }
                if (userListResponses == null) {
                    userListResponses = new ArrayList<>();
                }

                // Drop earlier entries of this group's members for the same recipient field
                for (int i = 0; i < userListResponses.size(); i++) {

                    // Deleting with remove(j) would shift the next row into slot j and the loop
                    // would skip it. Writing null in place keeps the indices fixed.
                    for (int j = 0; j < personCorrespondenceListTemp.size(); j++) {
                        if (personCorrespondenceListTemp.get(j).getLoginName().equalsIgnoreCase(userListResponses.get(i).getLoginName())) {
                            // A row is dropped only if it has this login, this field, group type
                            // and this same group id. The same person reached by another group, a
                            // distribution list, a single entry or another field is kept.
                            if (personCorrespondenceListTemp.get(j).getFrom().equalsIgnoreCase(token.getFrom())) {
                                if (personCorrespondenceListTemp.get(j).getUserType() == EnumeratorValues.CorrespondenceUserType.Group.getCorrespondenceUserType()) {
                                    if (personCorrespondenceListTemp.get(j).getUserTypeId().equals(token.getUserTypeId())) {
                                        personCorrespondenceListTemp.remove(j);
                                        personCorrespondenceListTemp.add(j,null);
                                    }
                                }
                            }
                        }
                    }

                    // List.remove(Object) drops one null per call, so this repeats until none are
                    // left. It must run before the next member: the inner loop calls
                    // getLoginName() on every row and would fail on a null. Example: [A(group 5,
                    // To), B(group 5, To), C(user, To)] with member A gives [null, B, C], then [B,
                    // C].
                    while (personCorrespondenceListTemp.remove(null)){}

                }

                // The field is matched exactly here, while the removal checks above ignore case. A
                // From other than exactly "To", "Cc" or "Bcc" creates no recipient entry, but the
                // member rows below are still added.
                if (token.getFrom().equals("To")) {

                    createGroupForCorrespondenceResourcePage(EnumeratorValues.CorrespondenceRecipientType.To.getCorrespondenceRecipientType(),
                            token.getUserName(), token.getUserId(),EnumeratorValues.CorrespondenceUserType.Group.getCorrespondenceUserType(),token.getLoginName());

                }

                if (token.getFrom().equals("Cc")) {

                    createGroupForCorrespondenceResourcePage(EnumeratorValues.CorrespondenceRecipientType.Cc.getCorrespondenceRecipientType(),
                            token.getUserName(), token.getUserId(),EnumeratorValues.CorrespondenceUserType.Group.getCorrespondenceUserType(),token.getLoginName());

                }

                if (token.getFrom().equals("Bcc")) {

                    createGroupForCorrespondenceResourcePage(EnumeratorValues.CorrespondenceRecipientType.Bcc.getCorrespondenceRecipientType(),
                            token.getUserName(), token.getUserId(),EnumeratorValues.CorrespondenceUserType.Group.getCorrespondenceUserType(),token.getLoginName());

                }

                // Appended only after the cleanup, so re-adding group 5 to To leaves one row per
                // member, not two.
                for (int i = 0; i < userListResponses.size(); i++) {
                    PersonCorrespondence personCorrespondence = new PersonCorrespondence();

                    personCorrespondence.setExternalMail(token.getExternalMail());
                    personCorrespondence.setFrom(token.getFrom());
                    personCorrespondence.setLoginName(userListResponses.get(i).getLoginName());
                    personCorrespondence.setOrderId(token.getOrderId());
                    personCorrespondence.setUserId(userListResponses.get(i).getUserId());
                    personCorrespondence.setUserName(userListResponses.get(i).getUserName());
                    personCorrespondence.setUserType(token.getUserType());
                    personCorrespondence.setUserTypeId(token.getUserTypeId());
                    personCorrespondence.setUserGroupType(token.getUserGroupType());
                    personCorrespondence.setUserGroupName(token.getUserGroupName());
                    personCorrespondence.setIsEditLoad("possible");
                    personCorrespondenceListTemp.add(personCorrespondence);

                }

                Log.d("CorrespondencePage", "onTokenAdded: " + personCorrespondenceListTemp);

            } else if (token.getUserType() == EnumeratorValues.CorrespondenceUserType.DistributionList.getCorrespondenceUserType()) {

                if (token.getFrom().equals("To")) {

                    createGroupForCorrespondenceResourcePage(EnumeratorValues.CorrespondenceRecipientType.To.getCorrespondenceRecipientType(),
                            token.getUserName(), token.getUserId(),EnumeratorValues.CorrespondenceUserType.DistributionList.getCorrespondenceUserType(),token.getLoginName());

                }

                if (token.getFrom().equals("Cc")) {

                    createGroupForCorrespondenceResourcePage(EnumeratorValues.CorrespondenceRecipientType.Cc.getCorrespondenceRecipientType(),
                            token.getUserName(), token.getUserId(),EnumeratorValues.CorrespondenceUserType.DistributionList.getCorrespondenceUserType(),token.getLoginName());

                }

                if (token.getFrom().equals("Bcc")) {

                    createGroupForCorrespondenceResourcePage(EnumeratorValues.CorrespondenceRecipientType.Bcc.getCorrespondenceRecipientType(),
                            token.getUserName(), token.getUserId(),EnumeratorValues.CorrespondenceUserType.DistributionList.getCorrespondenceUserType(),token.getLoginName());

                }

                correspondencePresenter = new CorrespondencePresenter(CorrespondencePage.this);

                // One response carries both internal members (DL_USER) and external members
                // (DL_USER_EXTERNAL). Each is parsed on its own, and a null result becomes an
                // empty list.
                DataResponse dataResponse = correspondencePresenter.getDistributionDetails(token.getUserTypeId(), token.getOrderId(), genealogyKey);
                DistributionUser distributionUser = new DistributionUser();
                distributionUserList = (List<DistributionUser>) commonService.parseNucluesData(dataResponse.getDataList().getDL_USER(), distributionUser);
                if (distributionUserList == null) {
                    distributionUserList = new ArrayList<>();
                }

                DistributionUserExternal distributionUserExternal = new DistributionUserExternal();
                distributionUserExternalList = (List<DistributionUserExternal>) commonService.parseNucluesData(dataResponse.getDataList().getDL_USER_EXTERNAL(), distributionUserExternal);
                if (distributionUserExternalList == null) {
                    distributionUserExternalList = new ArrayList<>();
                }

                // Drop earlier entries of this list's members for the same recipient field
                for (int i = 0; i < distributionUserList.size(); i++) {

                    for (int j = 0; j < personCorrespondenceListTemp.size(); j++) {

                        // Internal members are matched on their login name.
                        if (personCorrespondenceListTemp.get(j).getLoginName().equalsIgnoreCase(distributionUserList.get(i).getLOGIN_NAME())) {
                            if (personCorrespondenceListTemp.get(j).getFrom().equalsIgnoreCase(token.getFrom())) {
                                if (personCorrespondenceListTemp.get(j).getUserType() == EnumeratorValues.CorrespondenceUserType.DistributionList.getCorrespondenceUserType()) {
                                    if (personCorrespondenceListTemp.get(j).getUserTypeId().equals(token.getUserTypeId())) {
                                        personCorrespondenceListTemp.remove(j);
                                        personCorrespondenceListTemp.add(j,null);
                                    }
                                }
                            }
                        }

                    }

                    // Same compaction as for groups: rows are nulled in place while scanning, then
                    // all nulls are dropped before the next member is checked.
                    while (personCorrespondenceListTemp.remove(null)){}
                }

                for (int i = 0; i < distributionUserExternalList.size(); i++) {

                    for (int j = 0; j < personCorrespondenceListTemp.size(); j++) {

                        // External members have no login name. Their email address fills that slot
                        // in the row, so matching compares login name against EMAIL_ID.
                        if (personCorrespondenceListTemp.get(j).getLoginName().equalsIgnoreCase(distributionUserExternalList.get(i).getEMAIL_ID())) {
                            if (personCorrespondenceListTemp.get(j).getFrom().equalsIgnoreCase(token.getFrom())) {
                                if (personCorrespondenceListTemp.get(j).getUserType() == EnumeratorValues.CorrespondenceUserType.DistributionList.getCorrespondenceUserType()) {
                                    if (personCorrespondenceListTemp.get(j).getUserTypeId().equals(token.getUserTypeId())) {
                                        personCorrespondenceListTemp.remove(j);
                                        personCorrespondenceListTemp.add(j,null);
                                    }
                                }
                            }
                        }

                    }

                    while (personCorrespondenceListTemp.remove(null)){}

                }

                // Rows are added for internal members first, then external ones, all tagged with
                // the list's UserTypeId.
                for (int i = 0; i < distributionUserList.size(); i++) {
                    PersonCorrespondence personCorrespondence = new PersonCorrespondence();

                    personCorrespondence.setExternalMail(token.getExternalMail());
                    personCorrespondence.setFrom(token.getFrom());
                    personCorrespondence.setLoginName(distributionUserList.get(i).getLOGIN_NAME());
                    personCorrespondence.setOrderId(token.getOrderId());
                    personCorrespondence.setUserId(distributionUserList.get(i).getUSER_ID());
                    personCorrespondence.setUserName(distributionUserList.get(i).getUSER_NAME());
                    personCorrespondence.setUserType(token.getUserType());
                    personCorrespondence.setUserTypeId(token.getUserTypeId());
                    personCorrespondence.setUserGroupType(token.getUserGroupType());
                    personCorrespondence.setUserGroupName(token.getUserGroupName());
                    personCorrespondence.setIsEditLoad("possible");

                    personCorrespondenceListTemp.add(personCorrespondence);
                }
                for (int i = 0; i < distributionUserExternalList.size(); i++) {

                    PersonCorrespondence personCorrespondence = new PersonCorrespondence();

                    // External rows always get false here. Internal rows copy the flag from the
                    // token.
                    personCorrespondence.setExternalMail(false);
                    personCorrespondence.setFrom(token.getFrom());
                    personCorrespondence.setLoginName(distributionUserExternalList.get(i).getEMAIL_ID());
                    personCorrespondence.setOrderId(token.getOrderId());
                    // The external user id goes in the same UserId field as internal ids, so the
                    // row does not show which kind of id it holds.
                    personCorrespondence.setUserId(distributionUserExternalList.get(i).getEXTERNAL_USER_ID());
                    personCorrespondence.setUserName(distributionUserExternalList.get(i).getUSER_NAME());
                    personCorrespondence.setUserType(token.getUserType());
                    personCorrespondence.setUserTypeId(token.getUserTypeId());
                    personCorrespondence.setUserGroupType(token.getUserGroupType());
                    personCorrespondence.setUserGroupName(token.getUserGroupName());
                    personCorrespondence.setIsEditLoad("possible");

                    personCorrespondenceListTemp.add(personCorrespondence);
                }
                Log.d("CorrespondencePage", "onTokenAdded: " + dataResponse);
            } else {
                // A single user token adds exactly one row, copied field by field from the token.
                // Unlike groups, an existing row with the same login is not removed first.
                if (token.getFrom().equals("To")) {

                    createGroupForCorrespondenceResourcePage(EnumeratorValues.CorrespondenceRecipientType.To.getCorrespondenceRecipientType(),
                            token.getUserName(), token.getUserId(),EnumeratorValues.CorrespondenceUserType.User.getCorrespondenceUserType(),token.getLoginName());

                }

                if (token.getFrom().equals("Cc")) {

                    createGroupForCorrespondenceResourcePage(EnumeratorValues.CorrespondenceRecipientType.Cc.getCorrespondenceRecipientType(),
                            token.getUserName(), token.getUserId(),EnumeratorValues.CorrespondenceUserType.User.getCorrespondenceUserType(),token.getLoginName());

                }

                if (token.getFrom().equals("Bcc")) {

                    createGroupForCorrespondenceResourcePage(EnumeratorValues.CorrespondenceRecipientType.Bcc.getCorrespondenceRecipientType(),
                            token.getUserName(), token.getUserId(),EnumeratorValues.CorrespondenceUserType.User.getCorrespondenceUserType(),token.getLoginName());

                }

                PersonCorrespondence personCorrespondence = new PersonCorrespondence();

                personCorrespondence.setExternalMail(token.getExternalMail());
                personCorrespondence.setFrom(token.getFrom());
                personCorrespondence.setLoginName(token.getLoginName());
                personCorrespondence.setOrderId(token.getOrderId());
                personCorrespondence.setUserId(token.getUserId());
                personCorrespondence.setUserName(token.getUserName());
                personCorrespondence.setUserType(token.getUserType());
                personCorrespondence.setUserTypeId(token.getUserTypeId());
                personCorrespondence.setUserGroupType(token.getUserGroupType());
                personCorrespondence.setUserGroupName(token.getUserGroupName());
                personCorrespondence.setIsEditLoad("possible");
                personCorrespondenceListTemp.add(personCorrespondence);

            }
        }

        // Auto-added tokens leave both recipient lists unchanged. In Edit mode they are only
        // recorded.
        if (token.getTokenCreatedFrom().equalsIgnoreCase("AutoAdd")) {
            if (operation.equalsIgnoreCase("Edit")) {
                personListEditRemove.add(token);
            }
        }

        Log.d("CorrespondencePage", "onTokenAdded: " +
                personCorrespondenceListTemp);

        if (token.getFrom().equalsIgnoreCase("To")) {

        } else if (token.getFrom().equalsIgnoreCase("Cc")) {

        } else if (token.getFrom().equalsIgnoreCase("Bcc")) {

        }
    }

    @Override
    public void onTokenRemoved(PersonCorrespondence token) {
        if (operation.equalsIgnoreCase("Edit"))
            isEdited = true;
        if (token.getUserType() == EnumeratorValues.CorrespondenceUserType.Group.getCorrespondenceUserType()) {

            for (int j = 0; j < correspondenceRecipientCustomList.size(); j++) {

                // Entries are matched on group id, type and field. The field is compared with
                // equals, so case matters here but not in the member loop below.
                if (correspondenceRecipientCustomList.get(j).getGroupId().equals(token.getUserTypeId())) {
                    if (correspondenceRecipientCustomList.get(j).getUserType() == EnumeratorValues.CorrespondenceUserType.Group.getCorrespondenceUserType()) {
                        if (correspondenceRecipientCustomList.get(j).getRecipientType().equals(token.getFrom())) {

                            correspondenceRecipientCustomList.remove(j);
                            correspondenceRecipientCustomList.add(j,null);

                        }
                    }
                }

            }

            // Same null-then-compact pattern, so that no entry is skipped while the list is being
            // scanned by index.
            while (correspondenceRecipientCustomList.remove(null)) {}

            for (int j = 0; j < personCorrespondenceListTemp.size(); j++) {
                // Member rows are found only through the group id copied in when they were added.
                // Single-user rows for the same people do not match because their type differs.
                if (personCorrespondenceListTemp.get(j).getUserTypeId().equals(token.getUserTypeId())) {
                    if (personCorrespondenceListTemp.get(j).getFrom().equalsIgnoreCase(token.getFrom())) {
                        if (personCorrespondenceListTemp.get(j).getUserType() == EnumeratorValues.CorrespondenceUserType.Group.getCorrespondenceUserType()) {
                            personCorrespondenceListTemp.remove(j);
                            personCorrespondenceListTemp.add(j,null);
                        }
                    }
                }
            }
            while (personCorrespondenceListTemp.remove(null)) {}

        } else if (token.getUserType() == EnumeratorValues.CorrespondenceUserType.DistributionList.getCorrespondenceUserType()) {
            for (int j = 0; j < correspondenceRecipientCustomList.size(); j++) {

                if (correspondenceRecipientCustomList.get(j).getGroupId().equals(token.getUserTypeId())) {
                    if (correspondenceRecipientCustomList.get(j).getUserType() == EnumeratorValues.CorrespondenceUserType.DistributionList.getCorrespondenceUserType()) {
                        if (correspondenceRecipientCustomList.get(j).getRecipientType().equals(token.getFrom())) {

                            correspondenceRecipientCustomList.remove(j);
                            correspondenceRecipientCustomList.add(j,null);

                        }
                    }
                }

            }

            while (correspondenceRecipientCustomList.remove(null)) {}

            for (int j = 0; j < personCorrespondenceListTemp.size(); j++) {
                if (personCorrespondenceListTemp.get(j).getUserTypeId().equals(token.getUserTypeId())){
                    if (personCorrespondenceListTemp.get(j).getFrom().equalsIgnoreCase(token.getFrom())) {
                        if (personCorrespondenceListTemp.get(j).getUserType() == EnumeratorValues.CorrespondenceUserType.DistributionList.getCorrespondenceUserType()) {
                            personCorrespondenceListTemp.remove(j);
                            personCorrespondenceListTemp.add(j,null);
                        }
                    }
                }
            }
            while (personCorrespondenceListTemp.remove(null)) {}

        } else {
            for (int j = 0; j < correspondenceRecipientCustomList.size(); j++) {

                if (correspondenceRecipientCustomList.get(j).getRecipientType().equals(token.getLoginName())) {
                    if (correspondenceRecipientCustomList.get(j).getRecipientType().equals(token.getFrom())) {

                        correspondenceRecipientCustomList.remove(j);
                        correspondenceRecipientCustomList.add(j,null);

                    }
                }

            }

            while (correspondenceRecipientCustomList.remove(null)) {}


            for (int j = 0; j < personCorrespondenceListTemp.size(); j++) {
                // A single user row must match the UserTypeId, the exact login name (case matters)
                // and the field ignoring case. Every matching row is dropped, not just the first.
                if (personCorrespondenceListTemp.get(j).getUserTypeId().equals(token.getUserTypeId())) {
                    if (personCorrespondenceListTemp.get(j).getLoginName().equals(token.getLoginName())) {
                        if (personCorrespondenceListTemp.get(j).getFrom().equalsIgnoreCase(token.getFrom())) {
                            personCorrespondenceListTemp.remove(j);
                            personCorrespondenceListTemp.add(j,null);
                        }
                    }
                }
            }
            // Compacts the list again, leaving no nulls for the next callback.
            while (personCorrespondenceListTemp.remove(null)) {}

        }

        Log.d("CorrespondencePage", "onTokenRemoved: " +
                personCorrespondenceListTemp);

        if (token.getFrom().equalsIgnoreCase("To")) {

        } else if (token.getFrom().equalsIgnoreCase("Cc")) {

        } else if (token.getFrom().equalsIgnoreCase("Bcc")) {

        }
    }
}
