package com.app.wrench.smartprojectipms;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.PopupMenu;

import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.TokenAutoComplete.CorrespondenceManage.ContactsCompletionViewCorrespondence;
import com.app.wrench.smartprojectipms.TokenAutoComplete.CorrespondenceManage.PersonAdapterCorrespondence;
import com.app.wrench.smartprojectipms.TokenAutoComplete.CorrespondenceManage.PersonCorrespondence;
import com.app.wrench.smartprojectipms.TokenAutoComplete.TokenCompleteTextView;
import com.app.wrench.smartprojectipms.customDataClasses.DistributionListpage.DistributionList;
import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploaded;
import com.app.wrench.smartprojectipms.model.Documents.AddBasicDocument;
import com.app.wrench.smartprojectipms.model.Documents.GetDocumentPropertiesResponse;
import com.app.wrench.smartprojectipms.model.Utilities.ExternalEmailIDsResponse;
import com.app.wrench.smartprojectipms.model.Utilities.ExternalResourceDetails;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetUserListResponse;
import com.app.wrench.smartprojectipms.presenter.CorrespondencePresenter;
import com.app.wrench.smartprojectipms.presenter.DocumentAddPresenter;
import com.app.wrench.smartprojectipms.presenter.DocumentDetailsTab1Presenter;
import com.app.wrench.smartprojectipms.view.CorrespondanceView;
import java.util.ArrayList;
import java.util.List;

/**
 * Compose screen for correspondence with To, Cc and Bcc token fields. This activity is the token
 * listener, menu handler, upload callback and connectivity listener for all of them.
 */
public class CorrespondencePage extends BaseActivityNavigation implements View.OnClickListener, CorrespondanceView,
        TokenCompleteTextView.TokenListener<PersonCorrespondence>,
        PopupMenu.OnMenuItemClickListener, OnMultipleFileUploaded,
        ConnectivityReceiver.ConnectivityReceiverListener,
        View.OnLongClickListener {

    ContactsCompletionViewCorrespondence completionViewTo, completionViewCc, completionViewBcc;
    ArrayList<GetUserListResponse> usersListGlobal;
    PersonCorrespondence[] personListTo;
    ArrayAdapter<PersonCorrespondence> adapterTo;
    PersonCorrespondence[] personListCc;
    ArrayAdapter<PersonCorrespondence> adapterCc;
    PersonCorrespondence[] personListBcc;
    ArrayAdapter<PersonCorrespondence> adapterBcc;
    GetDocumentPropertiesResponse getDocumentPropertiesResponseGlobal;
    AddBasicDocument addBasicDocumentGlobal;
    ArrayList<DistributionList> distributionListListGlobal;
    List<ExternalResourceDetails> externalMailIDsGlobal;
    /**
     * Unboxed below, so it must be set before this callback runs. Null would throw and end up in
     * the catch block.
     */
    Boolean isGenoDistributionCalled;
    /**
     * operation is matched case-insensitively against "", "Edit", "reply", "replyAll" and
     * "Forward". Null throws in the first comparison.
     */
    String operation, valueLoaded;
    int projectId,documentId;
    int genealogyKey;
    String documentNumberingTemplateCalledFrom;
    CorrespondencePresenter correspondencePresenter;
    TransparentProgressDialog pd;
    RelativeLayout linear_top_correspondence;

    @Override
    public void getExternalEmailIDsResponse(ExternalEmailIDsResponse externalEmailIDsResponse) {
        try {


            // A true result lets the rebuild go ahead. Otherwise the only effect is dismissing the
            // progress dialog.
            if (commonService.showError(externalEmailIDsResponse.getErrorMsg(), CorrespondencePage.this)) {

                // Old arrays are dropped before rebuilding, so a repeated callback never mixes
                // stale entries with new ones.
                if (personListTo != null) {
                    personListTo = null;
                }
                if (personListCc != null) {
                    personListCc = null;
                }
                if (personListBcc != null) {
                    personListBcc = null;
                }


                // A null list from the response is stored as an empty list.
                externalMailIDsGlobal = externalEmailIDsResponse.getExternalMailIDs();
                if (externalMailIDsGlobal == null) {
                    externalMailIDsGlobal = new ArrayList<>();
                }


                if (commonService.showError(externalEmailIDsResponse.getErrorMsg(), CorrespondencePage.this)) {
                    int index = 0;

                    //region To
                    personListTo = new PersonCorrespondence[usersListGlobal.size() +
                            externalEmailIDsResponse.getExternalMailIDs().size() + distributionListListGlobal.size()];
                    // All three sources share one running index, so their order in the array is
                    // fixed. With 3 users, 2 external addresses and 1 distribution list the array
                    // has 6 slots: users fill 0 to 2, external addresses 3 and 4, and the list
                    // slot 5. The array length must stay equal to the sum of the three sizes, or
                    // the last loop overruns it.
                    for (int i = 0; i < usersListGlobal.size(); i++) {
                        // A user name starting with "+" is treated as a user group. Its login name
                        // is parsed as an integer group id, so a non-numeric login name throws
                        // here and stops the whole rebuild.
                        if (usersListGlobal.get(i).getUserName().startsWith("+")) {
                            // In this loop index always equals i, so get(index) reads the same
                            // user as get(i).
                            personListTo[index] = new PersonCorrespondence(usersListGlobal.get(index).getUserName(),
                                    usersListGlobal.get(index).getUserName(),
                                    projectId,
                                    Integer.parseInt(usersListGlobal.get(index).getLoginName()),
                                    "",
                                    Boolean.valueOf(false),
                                    "To",
                                    EnumeratorValues.CorrespondenceUserType.Group.getCorrespondenceUserType(),
                                    Integer.parseInt(usersListGlobal.get(index).getLoginName()),
                                    EnumeratorValues.CorrespondenceRecipientGroupType.UserGroup.getCorrespondenceRecipientGroupType(),
                                    usersListGlobal.get(index).getUserName(),
                                    "Suggestion",
                                    "possible");

                        } else {
                            // Individual users carry 0 as group id, None as group type and an
                            // empty group name. Only groups and distribution lists fill those
                            // three arguments.
                            personListTo[index] = new PersonCorrespondence(usersListGlobal.get(i).getUserName(),
                                    usersListGlobal.get(i).getLoginName(),
                                    projectId,
                                    usersListGlobal.get(i).getUserId(),
                                    usersListGlobal.get(i).getMailId(),
                                    Boolean.valueOf(false),
                                    "To",
                                    EnumeratorValues.CorrespondenceUserType.User.getCorrespondenceUserType(),
                                    0,
                                    EnumeratorValues.CorrespondenceRecipientGroupType.None.getCorrespondenceRecipientGroupType(),
                                    "",
                                    "Suggestion",
                                    "possible");

                        }
                        index++;
                    }
                    for (int j = 0; j < externalEmailIDsResponse.getExternalMailIDs().size(); j++) {
                        // External addresses use the email as display name, login and mail, with
                        // the sixth argument set to true. Users and distribution lists pass false
                        // there.
                        personListTo[index] = new PersonCorrespondence(externalEmailIDsResponse.getExternalMailIDs().get(j).getEmailId(),
                                externalEmailIDsResponse.getExternalMailIDs().get(j).getEmailId(),
                                projectId,
                                externalEmailIDsResponse.getExternalMailIDs().get(j).getExternalResourceId(),
                                externalEmailIDsResponse.getExternalMailIDs().get(j).getEmailId(),
                                Boolean.valueOf(true),
                                "To",
                                EnumeratorValues.CorrespondenceUserType.ExternalMail.getCorrespondenceUserType(),
                                0,
                                EnumeratorValues.CorrespondenceRecipientGroupType.None.getCorrespondenceRecipientGroupType(),
                                "",
                                "Suggestion",
                                "possible");

                        index++;
                    }
                    for (int k = 0; k < distributionListListGlobal.size(); k++) {
                        // A distribution list passes its id both as the recipient id and as the
                        // group id, and its description as the name, login and group name.
                        personListTo[index] = new PersonCorrespondence(distributionListListGlobal.get(k).getDL_DESC(),
                                distributionListListGlobal.get(k).getDL_DESC(),
                                projectId,
                                distributionListListGlobal.get(k).getDL_ID(),
                                "",
                                Boolean.valueOf(false),
                                "To",
                                EnumeratorValues.CorrespondenceUserType.DistributionList.getCorrespondenceUserType(),
                                distributionListListGlobal.get(k).getDL_ID(),
                                EnumeratorValues.CorrespondenceRecipientGroupType.DistributionList.getCorrespondenceRecipientGroupType(),
                                distributionListListGlobal.get(k).getDL_DESC(),
                                "Suggestion",
                                "possible");
                        index++;
                    }
                    //endregion

                    //region Cc
                    index = 0;
                    // The Cc array is built exactly like the To array. Only the field string
                    // differs, and each entry stores it, so the arrays cannot be shared between
                    // fields.
                    personListCc = new PersonCorrespondence[usersListGlobal.size() +
                            externalEmailIDsResponse.getExternalMailIDs().size() + distributionListListGlobal.size()];
                    for (int i = 0; i < usersListGlobal.size(); i++) {
                        if (usersListGlobal.get(i).getUserName().startsWith("+")) {
                            personListCc[index] = new PersonCorrespondence(usersListGlobal.get(index).getUserName(),
                                    usersListGlobal.get(index).getUserName(),
                                    projectId,
                                    Integer.parseInt(usersListGlobal.get(index).getLoginName()),
                                    "",
                                    Boolean.valueOf(false),
                                    "Cc",
                                    EnumeratorValues.CorrespondenceUserType.Group.getCorrespondenceUserType(),
                                    Integer.parseInt(usersListGlobal.get(index).getLoginName()),
                                    EnumeratorValues.CorrespondenceRecipientGroupType.UserGroup.getCorrespondenceRecipientGroupType(),
                                    usersListGlobal.get(index).getUserName(),
                                    "Suggestion",
                                    "possible");

                        } else {
                            personListCc[index] = new PersonCorrespondence(usersListGlobal.get(i).getUserName(),
                                    usersListGlobal.get(i).getLoginName(),
                                    projectId,
                                    usersListGlobal.get(i).getUserId(),
                                    usersListGlobal.get(i).getMailId(),
                                    Boolean.valueOf(false),
                                    "Cc",
                                    EnumeratorValues.CorrespondenceUserType.User.getCorrespondenceUserType(),
                                    0,
                                    EnumeratorValues.CorrespondenceRecipientGroupType.None.getCorrespondenceRecipientGroupType(),
                                    "",
                                    "Suggestion",
                                    "possible");

                        }
                        index++;
                    }
                    for (int j = 0; j < externalEmailIDsResponse.getExternalMailIDs().size(); j++) {
                        personListCc[index] = new PersonCorrespondence(externalEmailIDsResponse.getExternalMailIDs().get(j).getEmailId(),
                                externalEmailIDsResponse.getExternalMailIDs().get(j).getEmailId(),
                                projectId,
                                externalEmailIDsResponse.getExternalMailIDs().get(j).getExternalResourceId(),
                                externalEmailIDsResponse.getExternalMailIDs().get(j).getEmailId(),
                                Boolean.valueOf(true),
                                "Cc",
                                EnumeratorValues.CorrespondenceUserType.ExternalMail.getCorrespondenceUserType(),
                                0,
                                EnumeratorValues.CorrespondenceRecipientGroupType.None.getCorrespondenceRecipientGroupType(),
                                "",
                                "Suggestion",
                                "possible");

                        index++;
                    }
                    for (int k = 0; k < distributionListListGlobal.size(); k++) {
                        personListCc[index] = new PersonCorrespondence(distributionListListGlobal.get(k).getDL_DESC(),
                                distributionListListGlobal.get(k).getDL_DESC(),
                                projectId,
                                distributionListListGlobal.get(k).getDL_ID(),
                                "",
                                Boolean.valueOf(false),
                                "Cc",
                                EnumeratorValues.CorrespondenceUserType.DistributionList.getCorrespondenceUserType(),
                                distributionListListGlobal.get(k).getDL_ID(),
                                EnumeratorValues.CorrespondenceRecipientGroupType.DistributionList.getCorrespondenceRecipientGroupType(),
                                distributionListListGlobal.get(k).getDL_DESC(),
                                "Suggestion",
                                "possible");
                        index++;
                    }
                    //endregion

                    //region Bcc
                    index = 0;
                    // Same construction for Bcc, with "Bcc" stored in each entry.
                    personListBcc = new PersonCorrespondence[usersListGlobal.size() +
                            externalEmailIDsResponse.getExternalMailIDs().size() + distributionListListGlobal.size()];
                    for (int i = 0; i < usersListGlobal.size(); i++) {
                        if (usersListGlobal.get(i).getUserName().startsWith("+")) {
                            personListBcc[index] = new PersonCorrespondence(usersListGlobal.get(index).getUserName(),
                                    usersListGlobal.get(index).getUserName(),
                                    projectId,
                                    Integer.parseInt(usersListGlobal.get(index).getLoginName()),
                                    "",
                                    Boolean.valueOf(false),
                                    "Bcc",
                                    EnumeratorValues.CorrespondenceUserType.Group.getCorrespondenceUserType(),
                                    Integer.parseInt(usersListGlobal.get(index).getLoginName()),
                                    EnumeratorValues.CorrespondenceRecipientGroupType.UserGroup.getCorrespondenceRecipientGroupType(),
                                    usersListGlobal.get(index).getUserName(),
                                    "Suggestion",
                                    "possible");

                        } else {
                            personListBcc[index] = new PersonCorrespondence(usersListGlobal.get(i).getUserName(),
                                    usersListGlobal.get(i).getLoginName(),
                                    projectId,
                                    usersListGlobal.get(i).getUserId(),
                                    usersListGlobal.get(i).getMailId(),
                                    Boolean.valueOf(false),
                                    "Bcc",
                                    EnumeratorValues.CorrespondenceUserType.User.getCorrespondenceUserType(),
                                    0,
                                    EnumeratorValues.CorrespondenceRecipientGroupType.None.getCorrespondenceRecipientGroupType(),
                                    "",
                                    "Suggestion",
                                    "possible");

                        }
                        index++;
                    }
                    for (int j = 0; j < externalEmailIDsResponse.getExternalMailIDs().size(); j++) {
                        personListBcc[index] = new PersonCorrespondence(externalEmailIDsResponse.getExternalMailIDs().get(j).getEmailId(),
                                externalEmailIDsResponse.getExternalMailIDs().get(j).getEmailId(),
                                projectId,
                                externalEmailIDsResponse.getExternalMailIDs().get(j).getExternalResourceId(),
                                externalEmailIDsResponse.getExternalMailIDs().get(j).getEmailId(),
                                Boolean.valueOf(true),
                                "Bcc",
                                EnumeratorValues.CorrespondenceUserType.ExternalMail.getCorrespondenceUserType(),
                                0,
                                EnumeratorValues.CorrespondenceRecipientGroupType.None.getCorrespondenceRecipientGroupType(),
                                "",
                                "Suggestion",
                                "possible");

                        index++;
                    }
                    for (int k = 0; k < distributionListListGlobal.size(); k++) {
                        personListBcc[index] = new PersonCorrespondence(distributionListListGlobal.get(k).getDL_DESC(),
                                distributionListListGlobal.get(k).getDL_DESC(),
                                projectId,
                                distributionListListGlobal.get(k).getDL_ID(),
                                "",
                                Boolean.valueOf(false),
                                "Bcc",
                                EnumeratorValues.CorrespondenceUserType.DistributionList.getCorrespondenceUserType(),
                                distributionListListGlobal.get(k).getDL_ID(),
                                EnumeratorValues.CorrespondenceRecipientGroupType.DistributionList.getCorrespondenceRecipientGroupType(),
                                distributionListListGlobal.get(k).getDL_DESC(),
                                "Suggestion",
                                "possible");
                        index++;
                    }
                    //endregion

// Adapters and Listeners

                    adapterTo = new PersonAdapterCorrespondence(CorrespondencePage.this, R.layout.person_layout, personListTo);
                    // Each field gets its own adapter over its own array, so suggestions picked in
                    // one field carry that field's recipient string.
                    adapterCc = new PersonAdapterCorrespondence(CorrespondencePage.this, R.layout.person_layout, personListCc);
                    adapterBcc = new PersonAdapterCorrespondence(CorrespondencePage.this, R.layout.person_layout, personListBcc);

                    //region To

                    completionViewTo.setAdapter(adapterTo);
                    // Suggestions start showing after the first typed character.
                    completionViewTo.setThreshold(1);
                    completionViewTo.setTokenListener(CorrespondencePage.this);
                    // All three views report to this same activity as token listener. Only the tag
                    // differs per field.
                    completionViewTo.setTag("CorrespondencePageTo");
                    // The same click style is applied to all three fields so tokens behave alike
                    // in To, Cc and Bcc.
                    completionViewTo.setTokenClickStyle(TokenCompleteTextView.TokenClickStyle.Select);

                    //endregion

                    //region Cc
                    completionViewCc.setAdapter(adapterCc);
                    completionViewCc.setThreshold(1);
                    completionViewCc.setTokenListener(CorrespondencePage.this);
                    completionViewCc.setTag("CorrespondencePageCc");
                    completionViewCc.setTokenClickStyle(TokenCompleteTextView.TokenClickStyle.Select);
                    //endregion

                    //region Bcc
                    completionViewBcc.setAdapter(adapterBcc);
                    completionViewBcc.setThreshold(1);
                    completionViewBcc.setTag("CorrespondencePageBcc");
                    completionViewBcc.setTokenListener(CorrespondencePage.this);
                    completionViewBcc.setTokenClickStyle(TokenCompleteTextView.TokenClickStyle.Select);
                    //endregion

                    completionViewTo.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {

                        }
                    });

                    completionViewCc.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {

                        }
                    });

                    completionViewBcc.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {

                        }
                    });


                    // An empty operation means a new correspondence. The genealogy distribution
                    // load runs only while the flag is still false.
                    if(operation.equalsIgnoreCase("")){

                        if(!isGenoDistributionCalled){
                            loadDistributionFromGenealogy();
                        }

                        // Numbering details are skipped when a document number already exists or
                        // when numbering is deferred until release (flag non-zero). Only this
                        // branch reveals the top layout and dismisses the dialog.
                        if(addBasicDocumentGlobal.getDocumentNumber() != null || getDocumentPropertiesResponseGlobal.getGenerateNumberOnlyOnRelease().intValue() != 0) {
                            if(linear_top_correspondence.getVisibility()==View.INVISIBLE){
                                linear_top_correspondence.setVisibility(View.VISIBLE);
                            }
                            pd.dismiss();
                        }else {
                            // Marks which flow the numbering response belongs to. The request uses
                            // -2 as project id with the current genealogy key, and the progress
                            // dialog stays open.
                            documentNumberingTemplateCalledFrom="LoadCreation";
                            DocumentAddPresenter documentAddPresenter = new DocumentAddPresenter(CorrespondencePage.this);
                            documentAddPresenter.getDocumentNumberingDetailsPre(-2,genealogyKey);
                        }
                    }


                    if(operation.equalsIgnoreCase("Edit")){
                        // Editing an existing document sets this flag, so a later pass with an
                        // empty operation will not load genealogy distribution again.
                        isGenoDistributionCalled=true;

                        if(valueLoaded.equalsIgnoreCase("")){
                            // The marker is set before the details request, so a later run of this
                            // callback takes the else branch instead of fetching details again.
                            valueLoaded = "Loading Completed";
                            DocumentDetailsTab1Presenter documentDetailsTab1Presenter = new DocumentDetailsTab1Presenter(CorrespondencePage.this);
                            documentDetailsTab1Presenter.getDisplayDocumentDetailsPre(documentId,-1,-1);
                        }else {
                            pd.dismiss();

                            // After a genealogy change, numbering is fetched again only when it is
                            // not deferred to release. The dialog is dismissed first, whichever
                            // path follows.
                            if(valueLoaded.equalsIgnoreCase("GenealogyChange") && getDocumentPropertiesResponseGlobal.getGenerateNumberOnlyOnRelease().intValue() == 0){
                                documentNumberingTemplateCalledFrom="GenealogyDialogChange";

                                DocumentAddPresenter documentAddPresenter = new DocumentAddPresenter(CorrespondencePage.this);
                                // The document's own project id is used when present. A null id
                                // falls back to -2.
                                if(addBasicDocumentGlobal.getProjectId() == null){
                                    documentAddPresenter.getDocumentNumberingDetailsPre(-2,genealogyKey);
                                }else {
                                    documentAddPresenter.getDocumentNumberingDetailsPre(addBasicDocumentGlobal.getProjectId(),genealogyKey);
                                }
                            }

                        }

                    }

                    // reply, replyAll and Forward share the same steps. On first load with
                    // deferred numbering, they mark loading complete and fetch the correspondence
                    // details for documentId.
                    if(operation.equalsIgnoreCase("reply")){
                        if(valueLoaded.equalsIgnoreCase("")){
                            if(getDocumentPropertiesResponseGlobal.getGenerateNumberOnlyOnRelease().intValue() != 0) {
                                valueLoaded = "Loading Completed";
                                correspondencePresenter = new CorrespondencePresenter(CorrespondencePage.this);
                                correspondencePresenter.getCorrespondenceDetailsBasedOnDocumentId(documentId,"");
                            }else {
                                // Without deferred numbering, numbering details are fetched first
                                // and valueLoaded stays empty.
                                documentNumberingTemplateCalledFrom="LoadCreation";
                                DocumentAddPresenter documentAddPresenter = new DocumentAddPresenter(CorrespondencePage.this);
                                documentAddPresenter.getDocumentNumberingDetailsPre(-2,genealogyKey);
                            }

                        }else {

                            // Unlike Edit, a genealogy change here always requests numbering with
                            // -2 as project id. Any other later pass just dismisses the dialog.
                            if(valueLoaded.equalsIgnoreCase("GenealogyChange") && getDocumentPropertiesResponseGlobal.getGenerateNumberOnlyOnRelease().intValue() == 0){
                                documentNumberingTemplateCalledFrom="GenealogyDialogChange";

                                DocumentAddPresenter documentAddPresenter = new DocumentAddPresenter(CorrespondencePage.this);
                                documentAddPresenter.getDocumentNumberingDetailsPre(-2,genealogyKey);
                            }else {
                                pd.dismiss();
                            }

                        }

                    }

                    // Same flow as reply.
                    if(operation.equalsIgnoreCase("replyAll")){
                        if(valueLoaded.equalsIgnoreCase("")){
                            if(getDocumentPropertiesResponseGlobal.getGenerateNumberOnlyOnRelease().intValue() != 0) {
                                valueLoaded = "Loading Completed";
                                correspondencePresenter = new CorrespondencePresenter(CorrespondencePage.this);
                                correspondencePresenter.getCorrespondenceDetailsBasedOnDocumentId(documentId,"");
                            }else {
                                documentNumberingTemplateCalledFrom="LoadCreation";
                                DocumentAddPresenter documentAddPresenter = new DocumentAddPresenter(CorrespondencePage.this);
                                documentAddPresenter.getDocumentNumberingDetailsPre(-2,genealogyKey);
                            }

                        }else {

                            if(valueLoaded.equalsIgnoreCase("GenealogyChange") && getDocumentPropertiesResponseGlobal.getGenerateNumberOnlyOnRelease().intValue() == 0){
                                documentNumberingTemplateCalledFrom="GenealogyDialogChange";

                                DocumentAddPresenter documentAddPresenter = new DocumentAddPresenter(CorrespondencePage.this);
                                documentAddPresenter.getDocumentNumberingDetailsPre(-2,genealogyKey);
                            }else {
                                pd.dismiss();
                            }

                        }

                    }

                    // Same flow as reply.
                    if(operation.equalsIgnoreCase("Forward")){
                        if(valueLoaded.equalsIgnoreCase("")){
                            if(getDocumentPropertiesResponseGlobal.getGenerateNumberOnlyOnRelease().intValue() != 0) {
                                valueLoaded = "Loading Completed";
                                correspondencePresenter = new CorrespondencePresenter(CorrespondencePage.this);
                                correspondencePresenter.getCorrespondenceDetailsBasedOnDocumentId(documentId,"");
                            }else {
                                documentNumberingTemplateCalledFrom="LoadCreation";
                                DocumentAddPresenter documentAddPresenter = new DocumentAddPresenter(CorrespondencePage.this);
                                documentAddPresenter.getDocumentNumberingDetailsPre(-2,genealogyKey);
                            }
                        }else {

                            if(valueLoaded.equalsIgnoreCase("GenealogyChange") && getDocumentPropertiesResponseGlobal.getGenerateNumberOnlyOnRelease().intValue() == 0){
                                documentNumberingTemplateCalledFrom="GenealogyDialogChange";

                                DocumentAddPresenter documentAddPresenter = new DocumentAddPresenter(CorrespondencePage.this);
                                documentAddPresenter.getDocumentNumberingDetailsPre(-2,genealogyKey);
                            }else {
                                pd.dismiss();
                            }

                        }
                    }

                }


            } else {
                pd.dismiss();
            }


        } catch (Exception ex) {
            // Only the message is logged. The dialog is not dismissed and no field state is
            // restored.
            Log.d("CorrespondencePage", "getExternalEmailIDsResponse: " + ex.getMessage());
        }
    }

}
