package com.app.wrench.smartprojectipms;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.PopupMenu;

import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.TokenAutoComplete.CorrespondenceManage.ContactsCompletionViewCorrespondence;
import com.app.wrench.smartprojectipms.TokenAutoComplete.CorrespondenceManage.PersonCorrespondence;
import com.app.wrench.smartprojectipms.TokenAutoComplete.TokenCompleteTextView;
import com.app.wrench.smartprojectipms.customDataClasses.Correspondencepage.CorrespondenceRecipientCustom;
import com.app.wrench.smartprojectipms.customDataClasses.DistributionListpage.DistributionUser;
import com.app.wrench.smartprojectipms.customDataClasses.DistributionListpage.DistributionUserExternal;
import com.app.wrench.smartprojectipms.interfaces.CustomHtmlDialogListener;
import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploaded;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.Documents.AddBasicDocument;
import com.app.wrench.smartprojectipms.model.Documents.DisplayDocumentDetailsResponse;
import com.app.wrench.smartprojectipms.model.Documents.DistributionUserAndGroupResponse;
import com.app.wrench.smartprojectipms.model.Documents.DistributionUserGroup;
import com.app.wrench.smartprojectipms.model.Utilities.UserListResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetUserListResponse;
import com.app.wrench.smartprojectipms.presenter.CommonServicePresenter;
import com.app.wrench.smartprojectipms.presenter.CorrespondencePresenter;
import com.app.wrench.smartprojectipms.presenter.UserSelectionWorkflowPresenter;
import com.app.wrench.smartprojectipms.view.CorrespondanceView;
import java.util.ArrayList;
import java.util.List;

/**
 * Correspondence compose screen. Recipients are held twice. correspondenceRecipientCustomList has
 * one entry per user, group or distribution list on each To, Cc or Bcc side.
 * personCorrespondenceListTemp holds the individual people, with group members expanded.
 */
public class CorrespondencePage extends BaseActivityNavigation implements View.OnClickListener,CorrespondanceView, TokenCompleteTextView.TokenListener<PersonCorrespondence>, PopupMenu.OnMenuItemClickListener,OnMultipleFileUploaded,
ConnectivityReceiver.ConnectivityReceiverListener,View.OnLongClickListener {


    private static final String TAG = "CorrespondencePage";
    TransparentProgressDialog pd;
    ContactsCompletionViewCorrespondence completionViewTo,completionViewCc;
    CorrespondencePresenter correspondencePresenter;
    int genealogyKey;
    AddBasicDocument addBasicDocumentGlobal;
    DisplayDocumentDetailsResponse displayDocumentDetailsResponseglobal;
    int projectId;
    int documentId;
    String operation;
    int restrictUsersOnSameOrigin;
    Boolean correspondence_filter_user_check_state;
    Boolean isSend;
    Boolean isGenoDistributionCalled;
    String workflowCheckFrom;
    EditText edit_subject;
    DistributionUserAndGroupResponse distributionUserAndGroupResponseGlobal;
    List<DistributionUser> distributionUserList;
    List<DistributionUserExternal> distributionUserExternalList;
    /**
     * Entries whose isEditLoad is "possible" may be replaced by group expansion. "Not possible"
     * marks members that were already expanded.
     */
    ArrayList<PersonCorrespondence> personCorrespondenceListTemp;
    List<CorrespondenceRecipientCustom> correspondenceRecipientCustomList;

    /**
     * Rebuilds the expanded recipient list from correspondenceRecipientCustomList. Placeholder
     * entries for groups and distribution lists are removed first, and then those groups are
     * replaced by their current members.
     */
    private void correspondenceRecipientsReinitializeInUI() {
        Boolean isLoadGroupUserDetail=false;
        Log.d(TAG, "correspondenceInfoDialogValue: "+personCorrespondenceListTemp);

       for (CorrespondenceRecipientCustom correspondenceRecipientCustom:correspondenceRecipientCustomList)
       {
           // Reset for each recipient so one group's match never marks the next one for loading.
           isLoadGroupUserDetail=false;
           if(correspondenceRecipientCustom.getUserType()==EnumeratorValues.CorrespondenceUserType.Group.getCorrespondenceUserType() ||
                   correspondenceRecipientCustom.getUserType()==EnumeratorValues.CorrespondenceUserType.DistributionList.getCorrespondenceUserType())
           {
               for(int i = 0; i< personCorrespondenceListTemp.size(); i++)
               {
                   // Only placeholder entries are replaced. Members expanded earlier carry "Not
                   // possible", so running this again after expansion finds no match and the group
                   // is not expanded twice.
                   if(personCorrespondenceListTemp.get(i).getUserTypeId().equals(correspondenceRecipientCustom.getGroupId()) && !personCorrespondenceListTemp.get(i).getIsEditLoad().equalsIgnoreCase("Not possible"))
                   {
                       // Removing here would shift later entries left and the loop would skip the
                       // next one, so the slot is nulled to keep indices stable. The nulls are
                       // stripped once the scan ends.
                       personCorrespondenceListTemp.remove(i);
                       personCorrespondenceListTemp.add(i,null);
                       isLoadGroupUserDetail=true;
                   }
               }
               while (personCorrespondenceListTemp.remove(null));
           }
           // EditLoad is true only for a Group or DistributionList recipient that had at least one
           // placeholder removed above. The second loop expands only those.
           if(isLoadGroupUserDetail)
           {
               correspondenceRecipientCustom.setEditLoad(true);
           }else
           {
               correspondenceRecipientCustom.setEditLoad(false);
           }
       }
       Log.d(TAG, "correspondenceInfoDialogValue: "+personCorrespondenceListTemp);
       // Second pass. Each recipient flagged above is replaced by its individual members, all
       // tagged with the group id and "Not possible".
       for(CorrespondenceRecipientCustom correspondenceRecipientCustom:correspondenceRecipientCustomList)
       {
           if(correspondenceRecipientCustom.getUserType()==EnumeratorValues.CorrespondenceUserType.Group.getCorrespondenceUserType() && correspondenceRecipientCustom.getEditLoad())
           {
               correspondencePresenter = new CorrespondencePresenter(this);
               // The result is used on the next line, so members come back as a return value, not
               // through a callback. A null response or a null collection yields no members.
               UserListResponse list = correspondencePresenter.getGroupUserDetails(correspondenceRecipientCustom.getGroupId(),projectId,restrictUsersOnSameOrigin);

               List<GetUserListResponse> userList = new ArrayList<>();
               if (list != null) {
                   userList = list.getUserListResponseCollection();
               }
               if (userList == null) {
                   userList = new ArrayList<>();
               }
               for (int i = 0; i < userList.size(); i++) {
                   PersonCorrespondence person = new PersonCorrespondence();
                   person.setExternalMail(false);
                   person.setFrom(correspondenceRecipientCustom.getRecipientType());
                   person.setLoginName(userList.get(i).getLoginName());
                   person.setOrderId(projectId);
                   person.setUserId(userList.get(i).getUserId());
                   person.setUserName(userList.get(i).getUserName());
                   person.setUserType(EnumeratorValues.CorrespondenceUserType.Group.getCorrespondenceUserType());
                   person.setUserTypeId(correspondenceRecipientCustom.getGroupId());
                   person.setUserGroupType(EnumeratorValues.CorrespondenceRecipientGroupType.UserGroup.getCorrespondenceRecipientGroupType());
                   person.setUserGroupName(correspondenceRecipientCustom.getDisplayName());
                   // Marks an expanded member so a later rebuild keeps it rather than treating it
                   // as a placeholder.
                   person.setIsEditLoad("Not possible");
                   personCorrespondenceListTemp.add(person);
               }
           }
           if (correspondenceRecipientCustom.getUserType() == EnumeratorValues.CorrespondenceUserType.DistributionList.getCorrespondenceUserType() && correspondenceRecipientCustom.getEditLoad()) {

               correspondencePresenter = new CorrespondencePresenter(this);
               DataResponse dataResponse = correspondencePresenter.getDistributionDetails(correspondenceRecipientCustom.getGroupId(), projectId,genealogyKey);
               DistributionUser distUser = new DistributionUser();
               // A null parse result becomes an empty list, so a distribution list with no
               // internal or no external users adds nothing for that part.
               distributionUserList = (List<DistributionUser>) commonService.parseNucluesData(dataResponse.getDataList().getDL_USER(), distUser);
               if (distributionUserList == null) {
                   distributionUserList = new ArrayList<>();
               }
               DistributionUserExternal distUserExternal = new DistributionUserExternal();
               distributionUserExternalList = (List<DistributionUserExternal>) commonService.parseNucluesData(dataResponse.getDataList().getDL_USER_EXTERNAL(), distUserExternal);
               if (distributionUserExternalList == null) {
                   distributionUserExternalList = new ArrayList<>();
               }

               for (int i = 0; i < distributionUserList.size(); i++) {
                   PersonCorrespondence person = new PersonCorrespondence();
                   person.setExternalMail(false);
                   person.setFrom(correspondenceRecipientCustom.getRecipientType());
                   person.setLoginName(distributionUserList.get(i).getLOGIN_NAME());
                   person.setOrderId(projectId);
                   person.setUserId(distributionUserList.get(i).getUSER_ID());
                   person.setUserName(distributionUserList.get(i).getUSER_NAME());
                   person.setUserType(EnumeratorValues.CorrespondenceUserType.DistributionList.getCorrespondenceUserType());
                   person.setUserTypeId(correspondenceRecipientCustom.getGroupId());
                   person.setUserGroupType(EnumeratorValues.CorrespondenceRecipientGroupType.DistributionList.getCorrespondenceRecipientGroupType());
                   person.setUserGroupName(correspondenceRecipientCustom.getDisplayName());
                   person.setIsEditLoad("Not possible");
                   personCorrespondenceListTemp.add(person);
               }

               for (int i = 0; i < distributionUserExternalList.size(); i++) {
                   PersonCorrespondence person = new PersonCorrespondence();
                   person.setExternalMail(false);
                   person.setFrom(correspondenceRecipientCustom.getRecipientType());
                   // External users have no login name, so their email id fills that field.
                   // ExternalMail is still false, as for internal members.
                   person.setLoginName(distributionUserExternalList.get(i).getEMAIL_ID());
                   person.setOrderId(projectId);
                   person.setUserId(distributionUserExternalList.get(i).getEXTERNAL_USER_ID());
                   person.setUserName(distributionUserExternalList.get(i).getUSER_NAME());
                   person.setUserType(EnumeratorValues.CorrespondenceUserType.DistributionList.getCorrespondenceUserType());
                   person.setUserTypeId(correspondenceRecipientCustom.getGroupId());
                   person.setUserGroupType(EnumeratorValues.CorrespondenceRecipientGroupType.DistributionList.getCorrespondenceRecipientGroupType());
                   person.setUserGroupName(correspondenceRecipientCustom.getDisplayName());
                   person.setIsEditLoad("Not possible");
                   personCorrespondenceListTemp.add(person);
               }

           }

       }
        Log.d(TAG, "correspondenceInfoDialogValue: "+personCorrespondenceListTemp);

    }
    private void filterCorrespondenceRecipients(String operationType)
    {
        // A null or non-positive project id skips the project resource lookup and continues at
        // once. A positive id starts the lookup and shows the progress dialog, and this method
        // does not reach postFilterOperation on that path.
        if(addBasicDocumentGlobal.getProjectId()==null)
        {
            postFilterOperation(operationType);
        }
        else if(addBasicDocumentGlobal.getProjectId() > 0 )
        {
            correspondencePresenter = new CorrespondencePresenter(this);
            correspondencePresenter.getProjectResourceDetails(addBasicDocumentGlobal.getProjectId(),operationType);
            pd.show();
        }else
        {
            postFilterOperation(operationType);
        }
    }
    private void postFilterOperation(String operationType)
    {
        // "send" and "save" are tested separately and case-insensitively. Any other value does
        // nothing.
        if(operationType.equalsIgnoreCase("send"))
        {
            if(operation.equalsIgnoreCase("Edit"))
            {
                // In Edit mode with no document details loaded, neither send nor save does
                // anything.
                if(displayDocumentDetailsResponseglobal!=null)
                {
                    if(displayDocumentDetailsResponseglobal.isEditPermissionDenied()) {
                        CustomHtmlDialog customHtmlDialog = new CustomHtmlDialog(this,displayDocumentDetailsResponseglobal.getEditPermissionDeniedMessage());
                        customHtmlDialog.show();
                        customHtmlDialog.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
                            @Override
                            public void customHtmlDiloagClosed() {

                            }
                        });
                    }else {
                        // Records which action triggered the workflow check before the request is
                        // made, so the shared result handling can tell editSend apart from other
                        // callers.
                        workflowCheckFrom="editSend";
                        CommonServicePresenter presenter = new CommonServicePresenter(this);
                        presenter.checkHasWorkFlow(documentId, EnumeratorValues.ObjectType.DOCUMENT.getObjectType());
                        pd.show();
                    }
                }
            }else
            {
                // Outside Edit mode, send goes straight to callSend with no permission or workflow
                // check.
                callSend();
            }
        }
        if(operationType.equalsIgnoreCase("save"))
        {
            if(operation.equalsIgnoreCase("Edit"))
            {
               if(displayDocumentDetailsResponseglobal!=null)
               {
                   if(displayDocumentDetailsResponseglobal.isEditPermissionDenied()) {
                       CustomHtmlDialog customHtmlDialog = new CustomHtmlDialog(this,displayDocumentDetailsResponseglobal.getEditPermissionDeniedMessage());
                       customHtmlDialog.show();
                       customHtmlDialog.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
                           @Override
                           public void customHtmlDiloagClosed() {

                           }
                       });
                   }else {
                       // Focus is cleared before saving so the subject field is left before
                       // startCorrespondence runs.
                       edit_subject.clearFocus();
                       isSend=false;
                       startCorrespondence();
                   }
               }
            }else
            {
                isSend=false;
                startCorrespondence();
            }
        }
    }
    private void loadUsers(String operationType,int projectId,int restrictUsersOnSameOrigin)
    {
            UserSelectionWorkflowPresenter presenter = new UserSelectionWorkflowPresenter(this);
            // When the filter checkbox is off, -2 is passed in place of the project id.
            if(correspondence_filter_user_check_state) {
                presenter.getUsersAndgroupsPre(projectId, restrictUsersOnSameOrigin);
            }else
            {
                presenter.getUsersAndgroupsPre(-2, restrictUsersOnSameOrigin);
            }
            pd.show();
    }
    private void loadExternalMailIds()
    {
        // Local projectId shadows the field. It stays -2 when there is no document or it has no
        // project id. With the filter off, -2 is sent regardless.
        int projectId = -2;
        if(addBasicDocumentGlobal!=null)
        {
            if(addBasicDocumentGlobal.getProjectId()!=null) {
                projectId = addBasicDocumentGlobal.getProjectId();
            }
        }
        correspondencePresenter = new CorrespondencePresenter(this);
        if(correspondence_filter_user_check_state) {
            correspondencePresenter.getExternalMailIds(EnumeratorValues.ObjectType.CORRESPONDENCE.getObjectType(),projectId);
        }else
        {
            correspondencePresenter.getExternalMailIds(EnumeratorValues.ObjectType.CORRESPONDENCE.getObjectType(),-2);
        }
    }
    private void loadDistributionFromGenealogy(){
        // Set before the null check, so the flag is true even when there was no genealogy response
        // to load.
        isGenoDistributionCalled=true;
        if(distributionUserAndGroupResponseGlobal!=null)
        {
            if(distributionUserAndGroupResponseGlobal.getDistributionUser()!=null){
                for(com.app.wrench.smartprojectipms.model.Documents.DistributionUser obj:distributionUserAndGroupResponseGlobal.getDistributionUser()){
                    PersonCorrespondence person = new PersonCorrespondence();
                     //ToAdd
                    String from="";
                    // Type 0 goes to To. Types 1 and 2 both go to Cc. For any other type, from
                    // stays "" and no token or recipient entry is created.
                    if(obj.getUserType()==0){
                        from="To";
                        createGroupForCorrespondenceResourcePage(EnumeratorValues.CorrespondenceRecipientType.To.getCorrespondenceRecipientType(),obj.getUserName(),0,EnumeratorValues.CorrespondenceUserType.User.getCorrespondenceUserType(),obj.getLoginName());
                        person.setFrom("To");
                        completionViewTo.addObjectAsync(new PersonCorrespondence(obj.getUserName(), obj.getLoginName(), projectId, -1, null, false, "To", EnumeratorValues.CorrespondenceUserType.User.getCorrespondenceUserType(), 0, EnumeratorValues.CorrespondenceRecipientGroupType.None.getCorrespondenceRecipientGroupType(), "", "AutoAdd", "possible"));
                    }
                    //CC Or BCC
                    if(obj.getUserType()==1 ||
                            obj.getUserType()==2){
                        from="Cc";
                        createGroupForCorrespondenceResourcePage(EnumeratorValues.CorrespondenceRecipientType.Cc.getCorrespondenceRecipientType(),obj.getUserName(),0,EnumeratorValues.CorrespondenceUserType.User.getCorrespondenceUserType(),obj.getLoginName());
                        person.setFrom("Cc");
                        completionViewCc.addObjectAsync(new PersonCorrespondence(obj.getUserName(), obj.getLoginName(), projectId, -1, null, false, "Cc", EnumeratorValues.CorrespondenceUserType.User.getCorrespondenceUserType(), 0, EnumeratorValues.CorrespondenceRecipientGroupType.None.getCorrespondenceRecipientGroupType(), "", "AutoAdd", "possible"));
                    }
                    //SetData
                    person.setExternalMail(false);
                    person.setLoginName(obj.getLoginName());
                    person.setOrderId(projectId);
                    person.setUserId(0);
                    person.setUserName(obj.getUserName());
                    person.setUserType(EnumeratorValues.CorrespondenceUserType.User.getCorrespondenceUserType());
                    person.setUserTypeId(0);
                    person.setUserGroupType(EnumeratorValues.CorrespondenceRecipientGroupType.None.getCorrespondenceRecipientGroupType());
                    person.setUserGroupName("");
                    person.setIsEditLoad("possible");
                    //Add data
                    int i=0;
                    // Linear duplicate check. An entry already counts as present if it has the
                    // same login name, group type None and the same To or Cc side, compared
                    // case-insensitively. The token views below are filled whatever the outcome.
                    while (i<personCorrespondenceListTemp.size()){
                        if (personCorrespondenceListTemp.get(i).getLoginName().equals(obj.getLoginName())&&personCorrespondenceListTemp.get(i).getUserGroupType()== EnumeratorValues.CorrespondenceRecipientGroupType.None.getCorrespondenceRecipientGroupType() &&
                                ((personCorrespondenceListTemp.get(i).getFrom().equalsIgnoreCase(from)))) {
                            break;
                        }
                        i++;
                    }
                    if(i==personCorrespondenceListTemp.size()){
                        personCorrespondenceListTemp.add(person);
                    }
                }
            }
            if(distributionUserAndGroupResponseGlobal.getDistributionUserGroup()!=null) {
                for (DistributionUserGroup obj : distributionUserAndGroupResponseGlobal.getDistributionUserGroup()) {
                    if (obj.getGroupType() == 0) {
                        // Group codes are parsed with Integer.parseInt, so a non-numeric code
                        // throws NumberFormatException. The "+" prefix on name and login marks the
                        // entry as a group in both lists.
                        createGroupForCorrespondenceResourcePage(EnumeratorValues.CorrespondenceRecipientType.To.getCorrespondenceRecipientType(), "+" + obj.getGroupDescription(), Integer.parseInt(obj.getGroupCode()), EnumeratorValues.CorrespondenceUserType.Group.getCorrespondenceUserType(), "+" + obj.getGroupDescription());
                        completionViewTo.addObjectAsync(new PersonCorrespondence("+"+obj.getGroupDescription(), "+"+obj.getGroupDescription(), projectId, -1, null,false,"To",EnumeratorValues.CorrespondenceUserType.Group.getCorrespondenceUserType(),Integer.parseInt(obj.getGroupCode()),EnumeratorValues.CorrespondenceRecipientGroupType.UserGroup.getCorrespondenceRecipientGroupType(),"+"+obj.getGroupDescription(), "AutoAdd","possible"));

                        createUserListSave(Integer.parseInt(obj.getGroupCode()), "To", "+" + obj.getGroupDescription());
                    }
                    if (obj.getGroupType() == 1 ||
                            obj.getGroupType() == 2) {
                        createGroupForCorrespondenceResourcePage(EnumeratorValues.CorrespondenceRecipientType.Cc.getCorrespondenceRecipientType(), "+" + obj.getGroupDescription(), Integer.parseInt(obj.getGroupCode()), EnumeratorValues.CorrespondenceUserType.Group.getCorrespondenceUserType(), "+" + obj.getGroupDescription());
                        completionViewCc.addObjectAsync(new PersonCorrespondence("+"+obj.getGroupDescription(), "+"+obj.getGroupDescription(), projectId, -1, null,false,"Cc",EnumeratorValues.CorrespondenceUserType.Group.getCorrespondenceUserType(),Integer.parseInt(obj.getGroupCode()),EnumeratorValues.CorrespondenceRecipientGroupType.UserGroup.getCorrespondenceRecipientGroupType(),"+"+obj.getGroupDescription(), "AutoAdd","possible"));

                        createUserListSave(Integer.parseInt(obj.getGroupCode()), "Cc", "+" + obj.getGroupDescription());
                    }
                }
            }
        }
    }
    private void createGroupForCorrespondenceResourcePage(int recipientType,String displayName,int groupId,int userType,String loginName)
    {
        int i=0;
        String recipientTypeString="";
        // A recipientType matching none of To, Cc or Bcc leaves this "", which matches no existing
        // entry. The new entry then gets no recipient type.
        if(recipientType==EnumeratorValues.CorrespondenceRecipientType.To.getCorrespondenceRecipientType())
        {
            recipientTypeString="To";
        }
        if(recipientType==EnumeratorValues.CorrespondenceRecipientType.Cc.getCorrespondenceRecipientType())
        {
            recipientTypeString="Cc";
        }
        if(recipientType==EnumeratorValues.CorrespondenceRecipientType.Bcc.getCorrespondenceRecipientType())
        {
            recipientTypeString="Bcc";
        }
        // Dedup key. A User entry matches on recipient side and login name. A Group or
        // DistributionList entry matches on recipient side and group id. The type of the existing
        // entry decides, not the userType argument.
        while ((i<correspondenceRecipientCustomList.size())) {
            if ((correspondenceRecipientCustomList.get(i).getUserType().equals(EnumeratorValues.CorrespondenceUserType.User.getCorrespondenceUserType())&&
                    correspondenceRecipientCustomList.get(i).getRecipientType().equals(recipientTypeString)  && correspondenceRecipientCustomList.get(i).getLoginName().equals(loginName))
            ||(((correspondenceRecipientCustomList.get(i).getUserType()==EnumeratorValues.CorrespondenceUserType.DistributionList.getCorrespondenceUserType()) ||  correspondenceRecipientCustomList.get(i).getUserType()==EnumeratorValues.CorrespondenceUserType.Group.getCorrespondenceUserType())
                    && correspondenceRecipientCustomList.get(i).getRecipientType().equals(recipientTypeString) && correspondenceRecipientCustomList.get(i).getGroupId()==groupId)) {
                break;
            }
            i++;
        }
        // Only adds when the scan ran to the end without a match, so repeated calls with the same
        // key keep one entry.
        if(i==correspondenceRecipientCustomList.size())
        {
            CorrespondenceRecipientCustom customData = new CorrespondenceRecipientCustom();
            if(recipientType==EnumeratorValues.CorrespondenceRecipientType.To.getCorrespondenceRecipientType())
            {
                customData.setRecipientType("To");
            }
            if(recipientType==EnumeratorValues.CorrespondenceRecipientType.Cc.getCorrespondenceRecipientType())
            {
                customData.setRecipientType("Cc");
            }
            if(recipientType==EnumeratorValues.CorrespondenceRecipientType.Bcc.getCorrespondenceRecipientType())
            {
                customData.setRecipientType("Bcc");
            }
            customData.setDisplayName(displayName);
            customData.setGroupId(groupId);
            customData.setUserType(userType);
            customData.setLoginName(loginName);
            correspondenceRecipientCustomList.add(customData);
        }

    }

}
