package com.app.wrench.smartprojectipms;

import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.TokenAutoComplete.CorrespondenceManage.PersonCorrespondence;
import com.app.wrench.smartprojectipms.TokenAutoComplete.TokenCompleteTextView;
import com.app.wrench.smartprojectipms.customDataClasses.Correspondencepage.CorrespondenceRecipientCustom;
import com.app.wrench.smartprojectipms.customDataClasses.DistributionListpage.DistributionUser;
import com.app.wrench.smartprojectipms.customDataClasses.DistributionListpage.DistributionUserExternal;
import com.app.wrench.smartprojectipms.interfaces.CorrespondenceInfoDialogListener;
import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploaded;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.Documents.AddBasicDocument;
import com.app.wrench.smartprojectipms.model.Documents.AddCorrespondenceDocument;
import com.app.wrench.smartprojectipms.model.Documents.DisplayDocumentDetailsResponse;
import com.app.wrench.smartprojectipms.model.Documents.GetDocumentPropertiesResponse;
import com.app.wrench.smartprojectipms.model.Documents.SaveCustomProperty;
import com.app.wrench.smartprojectipms.model.Utilities.UserListResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetUserListResponse;
import com.app.wrench.smartprojectipms.presenter.CorrespondencePresenter;
import com.app.wrench.smartprojectipms.view.CorrespondanceView;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen for composing or editing a correspondence. It handles its own clicks, popup menus,
 * recipient tokens, multi-file uploads, connectivity changes and long clicks. Group and
 * distribution-list recipients are kept both as entries in correspondenceRecipientCustomList and
 * as expanded members in personCorrespondenceListTemp.
 */
public class CorrespondencePage extends BaseActivityNavigation implements View.OnClickListener, CorrespondanceView, TokenCompleteTextView.TokenListener<PersonCorrespondence>, PopupMenu.OnMenuItemClickListener, OnMultipleFileUploaded, ConnectivityReceiver.ConnectivityReceiverListener, View.OnLongClickListener {

    ImageView correspondence_send, correspondence_more, correspondence_img_more, correspondence_attach,
            correspondence_settings_top;
    TextView follow_up_creation_text_view;
    LinearLayout ccPart;
    CorrespondencePresenter correspondencePresenter;
    List<CorrespondenceRecipientCustom> correspondenceRecipientCustomList;

    String operation, parentCorrespondenceNumber;
    ArrayList<PersonCorrespondence> personCorrespondenceListTemp;
    Integer parentCorrespondenceDocumentId;
    AddBasicDocument addBasicDocumentGlobal;
    AddCorrespondenceDocument addCorrespondenceDocumentGlobal;
    List<SaveCustomProperty> saveCustomPropertyListGlobal;
    GetDocumentPropertiesResponse getDocumentPropertiesResponseGlobal;
    DisplayDocumentDetailsResponse displayDocumentDetailsResponseglobal;
    int trackAllOutgoingMail, restrictUsersOnSameOrigin, projectWorkflowTeamId;
    List<DistributionUser> distributionUserList;
    List<DistributionUserExternal> distributionUserExternalList;
    Boolean isEdited, correspondence_filter_user_check_state;
    TransparentProgressDialog pd;
    Integer Folder_Number;
    ConstraintLayout linear_subject;
    EditText edit_subject;
    int projectId, genealogyKey;


    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.correspondence_attach:
                    if (commonService.checkConnection()) {
                        PopupMenu popup = new PopupMenu(CorrespondencePage.this, v);
                        popup.setOnMenuItemClickListener(this);
                        popup.inflate(R.menu.popup_menu_correspondence_attach);
                        popup.show();
                    }
                    break;
                case R.id.correspondence_send:
                    if (commonService.checkConnection()) {
                        filterCorrespondenceRecipients("send");
                    }
                    break;

                case R.id.correspondence_img_more:
                    if (ccPart.getVisibility() == View.GONE) {
                        correspondence_img_more.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_up_new));
                        ccPart.setVisibility(View.VISIBLE);
                    } else {
                        correspondence_img_more.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_down_new));
                        ccPart.setVisibility(View.GONE);
                    }
                    break;

                case R.id.correspondence_settings_top:
                    if (commonService.checkConnection()) {
                        // A new correspondence (not "edit", case-insensitive) starts with
                        // follow-up status 0 when none has been chosen yet.
                        if (addCorrespondenceDocumentGlobal.getFollowUpStatus() == null && !operation.equalsIgnoreCase("edit"))
                            addCorrespondenceDocumentGlobal.setFollowUpStatus(0);

                        // In edit mode the status is always re-read from the document details,
                        // overwriting whatever the correspondence object held. That is why the
                        // dialog callback writes its follow-up values back into
                        // displayDocumentDetailsResponseglobal.
                        if (operation.equalsIgnoreCase("edit")) {
                            addCorrespondenceDocumentGlobal.setFollowUpStatus(displayDocumentDetailsResponseglobal.getFollowUpStatus());
                            // A null status becomes 0 and the comments and due date are left as
                            // they are. Only a non-null status also pulls comments and due date
                            // from the details.
                            if (addCorrespondenceDocumentGlobal.getFollowUpStatus() == null) {
                                addCorrespondenceDocumentGlobal.setFollowUpStatus(0);
                            } else {
                                addCorrespondenceDocumentGlobal.setFollowUpComments(displayDocumentDetailsResponseglobal.getCorrespondenceFollowUpComments());
                                addCorrespondenceDocumentGlobal.setFollowUpDueDate(displayDocumentDetailsResponseglobal.getCorrespondenceFollowUpDueDateTime());
                            }
                        }

                        Log.d("CorrespondencePage", "onClick: " + getDocumentPropertiesResponseGlobal.hashCode());
                        CorrespondenceAdditionalInformationDialog correspondenceAdditionalInformationDialog = CorrespondenceAdditionalInformationDialog.display(getSupportFragmentManager(), genealogyKey, getDocumentPropertiesResponseGlobal, displayDocumentDetailsResponseglobal, operation, addCorrespondenceDocumentGlobal.getFollowUpComments(), addCorrespondenceDocumentGlobal.getFollowUpStatus(), addCorrespondenceDocumentGlobal.getFollowUpDueDate(), Folder_Number, personCorrespondenceListTemp);

                        correspondenceAdditionalInformationDialog.setCorrespondenceInfoDialogListener(new CorrespondenceInfoDialogListener() {
                            @Override
                            public void correspondenceInfoDialogValue(AddBasicDocument addBasicDocument, AddCorrespondenceDocument addCorrespondenceDocument, List<SaveCustomProperty> saveCustomPropertyList, GetDocumentPropertiesResponse getDocumentPropertiesResponse, DisplayDocumentDetailsResponse displayDocumentDetailsResponse) {


                                // Any confirmed dialog resets the workflow team id to 0 and marks
                                // the document as edited.
                                projectWorkflowTeamId = 0;
                                isEdited = true;
                                displayDocumentDetailsResponseglobal = displayDocumentDetailsResponse;

                                if (addCorrespondenceDocument.getTrackMail() != null) {
                                    trackAllOutgoingMail = addCorrespondenceDocument.getTrackMail();
                                }

                                // Without a reference number, a new ("") or edited correspondence
                                // loses its link to the parent correspondence.
                                if (addBasicDocument.getCorresRefNumber() == null && (operation.equalsIgnoreCase("") || operation.equalsIgnoreCase("Edit"))) {
                                    parentCorrespondenceDocumentId = null;
                                    parentCorrespondenceNumber = null;
                                }

                                // These values are copied into the details object so the next
                                // edit-mode open of the dialog, which reads from it, shows them
                                // again.
                                if (addCorrespondenceDocument.getFollowUpStatus() != null && displayDocumentDetailsResponseglobal != null) {

                                    displayDocumentDetailsResponseglobal.setFollowUpStatus(addCorrespondenceDocument.getFollowUpStatus());
                                    displayDocumentDetailsResponseglobal.setCorrespondenceFollowUpDueDateTime(addCorrespondenceDocument.getFollowUpDueDate());
                                    displayDocumentDetailsResponseglobal.setCorrespondenceFollowUpComments(addCorrespondenceDocument.getFollowUpComments());
                                }

                                // The follow-up line is shown only when there are comments and the
                                // status is non-zero.
                                if (addCorrespondenceDocument.getFollowUpComments() == null) {
                                    follow_up_creation_text_view.setVisibility(View.GONE);
                                } else {
                                    if (addCorrespondenceDocument.getFollowUpStatus() != 0) {
                                        follow_up_creation_text_view.setVisibility(View.VISIBLE);
                                        // Newlines are replaced with spaces so the summary reads
                                        // as one line: prefix, comments, then the parsed due date
                                        // in parentheses.
                                        follow_up_creation_text_view.setText(getString(R.string.Str_Recipients_Will_Receive) + " " + addCorrespondenceDocument.getFollowUpComments().replaceAll("\n", " ") + " (" + commonService.DateParsor(addCorrespondenceDocument.getFollowUpDueDate()) + ")");
                                    } else {
                                        follow_up_creation_text_view.setVisibility(View.GONE);
                                    }
                                }

                                addBasicDocumentGlobal = addBasicDocument;
                                addCorrespondenceDocumentGlobal = addCorrespondenceDocument;
                                saveCustomPropertyListGlobal = saveCustomPropertyList;
                                getDocumentPropertiesResponseGlobal = getDocumentPropertiesResponse;
                                // A positive project id from the dialog is adopted. A null, zero
                                // or negative id sets projectId to -2.
                                if (addBasicDocumentGlobal.getProjectId() != null) {
                                    if (addBasicDocumentGlobal.getProjectId() > 0) {
                                        if (projectId != addBasicDocumentGlobal.getProjectId()) {
                                            projectId = addBasicDocumentGlobal.getProjectId();
                                        }
                                    } else {
                                        projectId = -2;
                                    }
                                } else {
                                    projectId = -2;
                                }

                                // The progress dialog is shown before the group and
                                // distribution-list lookups below run.
                                pd.show();
                                Log.d("CorrespondencePage", "correspondenceInfoDialogValue: " + personCorrespondenceListTemp);
                                // drop the expanded members of every group and distribution list before re-expanding them
                                for (CorrespondenceRecipientCustom item : correspondenceRecipientCustomList
                                ) {
                                    if (item.getUserType() == EnumeratorValues.CorrespondenceUserType.Group.getCorrespondenceUserType() || item.getUserType() == EnumeratorValues.CorrespondenceUserType.DistributionList.getCorrespondenceUserType()) {
                                        for (int i = 0; i < personCorrespondenceListTemp.size(); i++) {
                                            // Matches are replaced with null rather than removed
                                            // in place, so the indices of later entries don't
                                            // shift and no neighbouring match is skipped.
                                            if (personCorrespondenceListTemp.get(i).getUserTypeId().equals(item.getGroupId())) {
                                                personCorrespondenceListTemp.remove(i);
                                                personCorrespondenceListTemp.add(i, null);
                                            }
                                        }
                                        // Strips every null placeholder. This also drops any null
                                        // entry that was already in the list.
                                        while (personCorrespondenceListTemp.remove(null)) {

                                        }
                                    }
                                }
                                Log.d("CorrespondencePage", "correspondenceInfoDialogValue: " + personCorrespondenceListTemp);
                                // Every group and distribution list is expanded again with the
                                // projectId chosen in the dialog, so the members match the current
                                // project.
                                for (CorrespondenceRecipientCustom item : correspondenceRecipientCustomList
                                ) {
                                    if (item.getUserType() == EnumeratorValues.CorrespondenceUserType.Group.getCorrespondenceUserType()) {
                                        // A fresh presenter is built for each group or list
                                        // lookup.
                                        correspondencePresenter = new CorrespondencePresenter(CorrespondencePage.this);
                                        UserListResponse groupUsers = correspondencePresenter.getGroupUserDetails(item.getGroupId(), projectId, restrictUsersOnSameOrigin);
                                        List<GetUserListResponse> groupUserList = new ArrayList<>();
                                        // A null response or a null collection is treated as a
                                        // group with no members.
                                        if (groupUsers != null)
                                            groupUserList = groupUsers.getUserListResponseCollection();
                                        if (groupUserList == null) {
                                            groupUserList = new ArrayList<>();
                                        }
                                        for (int i = 0; i < groupUserList.size(); i++) {
                                            PersonCorrespondence temp = new PersonCorrespondence();
                                            temp.setExternalMail(false);
                                            temp.setFrom(item.getRecipientType());
                                            temp.setLoginName(groupUserList.get(i).getLoginName());
                                            // Expanded members carry the current projectId as
                                            // their order id.
                                            temp.setOrderId(projectId);
                                            temp.setUserId(groupUserList.get(i).getUserId());
                                            temp.setUserName(groupUserList.get(i).getUserName());
                                            temp.setUserType(EnumeratorValues.CorrespondenceUserType.Group.getCorrespondenceUserType());
                                            temp.setUserTypeId(item.getGroupId());
                                            temp.setUserGroupType(EnumeratorValues.CorrespondenceRecipientGroupType.UserGroup.getCorrespondenceRecipientGroupType());
                                            temp.setUserGroupName(item.getDisplayName());
                                            // Members produced by expansion are flagged "Not
                                            // possible". changeEditLoaded sets every entry back to
                                            // "possible".
                                            temp.setIsEditLoad("Not possible");
                                            personCorrespondenceListTemp.add(temp);

                                        }
                                    }
                                    if (item.getUserType() == EnumeratorValues.CorrespondenceUserType.DistributionList.getCorrespondenceUserType()) {
                                        correspondencePresenter = new CorrespondencePresenter(CorrespondencePage.this);
                                        DataResponse dataResponse = correspondencePresenter.getDistributionDetails(item.getGroupId(), projectId, genealogyKey);
                                        DistributionUser model = new DistributionUser();
                                        // Internal users come from the DL_USER data. A null parse
                                        // result becomes an empty list.
                                        distributionUserList = (List<DistributionUser>) commonService.parseNucluesData(dataResponse.getDataList().getDL_USER(), model);
                                        if (distributionUserList == null)
                                            distributionUserList = new ArrayList<>();

                                        DistributionUserExternal distributionUserExternal = new DistributionUserExternal();
                                        distributionUserExternalList = (List<DistributionUserExternal>) commonService.parseNucluesData(dataResponse.getDataList().getDL_USER_EXTERNAL(), distributionUserExternal);
                                        if (distributionUserExternalList == null)
                                            distributionUserExternalList = new ArrayList<>();
                                        for (int i = 0; i < distributionUserList.size(); i++) {
                                            PersonCorrespondence temp = new PersonCorrespondence();
                                            temp.setExternalMail(false);
                                            temp.setFrom(item.getRecipientType());
                                            temp.setLoginName(distributionUserList.get(i).getLOGIN_NAME());
                                            temp.setOrderId(projectId);
                                            temp.setUserId(distributionUserList.get(i).getUSER_ID());
                                            temp.setUserName(distributionUserList.get(i).getUSER_NAME());
                                            temp.setUserType(EnumeratorValues.CorrespondenceUserType.DistributionList.getCorrespondenceUserType());
                                            temp.setUserTypeId(item.getGroupId());
                                            temp.setUserGroupType(EnumeratorValues.CorrespondenceRecipientGroupType.DistributionList.getCorrespondenceRecipientGroupType());
                                            temp.setUserGroupName(item.getDisplayName());
                                            temp.setIsEditLoad("Not possible");
                                            personCorrespondenceListTemp.add(temp);

                                        }
                                        // External users are added under the same list id. Their
                                        // login name holds the email id and their user id holds
                                        // the external user id, while the external-mail flag stays
                                        // false.
                                        for (int i = 0; i < distributionUserExternalList.size(); i++) {
                                            PersonCorrespondence temp = new PersonCorrespondence();
                                            temp.setExternalMail(false);
                                            temp.setFrom(item.getRecipientType());
                                            temp.setLoginName(distributionUserExternalList.get(i).getEMAIL_ID());
                                            temp.setOrderId(projectId);
                                            temp.setUserId(distributionUserExternalList.get(i).getEXTERNAL_USER_ID());
                                            temp.setUserName(distributionUserExternalList.get(i).getUSER_NAME());
                                            temp.setUserType(EnumeratorValues.CorrespondenceUserType.DistributionList.getCorrespondenceUserType());
                                            temp.setUserTypeId(item.getGroupId());
                                            temp.setUserGroupType(EnumeratorValues.CorrespondenceRecipientGroupType.DistributionList.getCorrespondenceRecipientGroupType());
                                            temp.setUserGroupName(item.getDisplayName());
                                            temp.setIsEditLoad("Not possible");
                                            personCorrespondenceListTemp.add(temp);

                                        }
                                    }

                                }
                                Log.d("CorrespondencePage", "correspondenceInfoDialogValue: " + personCorrespondenceListTemp);
                                // The recipient tokens are rebuilt from the updated member list
                                // for the new projectId.
                                loadUsers("load", projectId, restrictUsersOnSameOrigin);
                                // The dialog is found by this exact tag. If no fragment is
                                // registered under it, nothing is dismissed and the dialog stays
                                // open.
                                CorrespondenceAdditionalInformationDialog fragmentByTag = (CorrespondenceAdditionalInformationDialog) getSupportFragmentManager().
                                        findFragmentByTag("CorrespondenceAdditiona");
                                if (fragmentByTag != null) {
                                    fragmentByTag.dismiss();
                                }

                            }

                            @Override
                            public void correspondenceInfoDialogValueCancel(GetDocumentPropertiesResponse getDocumentPropertiesResponse) {
                                getDocumentPropertiesResponseGlobal = getDocumentPropertiesResponse;
                            }
                        });
                    }
                    break;
                case R.id.correspondence_more:
                    PopupMenu popupMore = new PopupMenu(this, v);
                    // force the popup to show its menu icons through the internal helper
                    try {
                        Field[] fields = popupMore.getClass().getDeclaredFields();
                        for (Field field : fields) {
                            if ("mPopup".equals(field.getName())) {
                                field.setAccessible(true);
                                Object menuPopupHelper = field.get(popupMore);
                                // This resolves to the helper's own runtime class.
                                Class<?> classPopupHelper = Class.forName(menuPopupHelper.getClass().getName());
                                Method setForceIcons = classPopupHelper.getMethod("setForceShowIcon", boolean.class);
                                setForceIcons.invoke(menuPopupHelper, true);
                                break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    popupMore.setOnMenuItemClickListener(this);
                    popupMore.inflate(R.menu.popup_menu_correspondence);
                    popupMore.show();
                    // Menu item index 4 of popup_menu_correspondence must be the user-filter
                    // entry. Reordering that menu would tick a different item. The check state is
                    // applied after show().
                    if (correspondence_filter_user_check_state) {
                        popupMore.getMenu().getItem(4).setChecked(true);
                    } else {
                        popupMore.getMenu().getItem(4).setChecked(false);
                    }
                    break;
                case R.id.linear_subject:
                    // Tapping anywhere on the subject row moves focus into the subject field.
                    edit_subject.requestFocus();
                    break;
            }
        } catch (Exception e) {
            Log.d("CorrespondencePage", "onClick: " + e.getMessage());
        }
    }

    /**
     * Marks every entry in personCorrespondenceListTemp as "possible", including members added by
     * group or list expansion.
     */
    private void changeEditLoaded() {
        for (PersonCorrespondence item : personCorrespondenceListTemp
        ) {
            item.setIsEditLoad("possible");
        }
    }
}
