package com.app.wrench.smartprojectipms;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.PopupMenu;
import com.app.wrench.smartprojectipms.TokenAutoComplete.CorrespondenceManage.PersonCorrespondence;
import com.app.wrench.smartprojectipms.TokenAutoComplete.TokenCompleteTextView;
import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploaded;
import com.app.wrench.smartprojectipms.model.Documents.AddBasicDocument;
import com.app.wrench.smartprojectipms.model.Documents.AddCorrespondenceDocument;
import com.app.wrench.smartprojectipms.model.Documents.GetDocumentPropertiesResponse;
import com.app.wrench.smartprojectipms.model.Documents.ObjectPropertiesList;
import com.app.wrench.smartprojectipms.model.Documents.SaveCustomProperty;
import com.app.wrench.smartprojectipms.model.Utilities.UserListResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetUserListResponse;
import com.app.wrench.smartprojectipms.presenter.CorrespondencePresenter;
import com.app.wrench.smartprojectipms.view.CorrespondanceView;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Screen that builds a correspondence document. Property and user-list results arrive through the
 * CorrespondanceView callbacks below and are copied into addBasicDocumentGlobal,
 * addCorrespondenceDocumentGlobal and saveCustomPropertyListGlobal.
 */
public class CorrespondencePage extends BaseActivityNavigation implements View.OnClickListener, CorrespondanceView, TokenCompleteTextView.TokenListener<PersonCorrespondence>, PopupMenu.OnMenuItemClickListener, OnMultipleFileUploaded, ConnectivityReceiver.ConnectivityReceiverListener, View.OnLongClickListener {
    EditText edit_subject;
    String operation;
    Integer globalProjectId, parentCorrespondenceDocumentId;
    String globalProjectNumber, parentCorrespondenceNumber;
    GetDocumentPropertiesResponse getDocumentPropertiesResponseGlobal;
    /**
     * -2 when the ORDER_ID property has an empty display value; otherwise the parsed internal id.
     */
    int projectId;
    /**
     * Used as the object id of every SaveCustomProperty and passed to the distribution user
     * lookup.
     */
    int genealogyKey;
    CorrespondencePresenter correspondencePresenter;
    AddBasicDocument addBasicDocumentGlobal;
    List<SaveCustomProperty> saveCustomPropertyListGlobal;
    AddCorrespondenceDocument addCorrespondenceDocumentGlobal;
    TransparentProgressDialog pd;
    ArrayList<GetUserListResponse> usersListGlobal;
    /**
     * 1 forces TRACK_MAIL to Yes; any other value forces No.
     */
    int trackAllOutgoingMail;
    Boolean correspondence_filter_user_check_state;
    /**
     * Selects the branch in GetDocumentPropertiesResponseView: "genealogyDialog" or
     * "additionalInfo", compared case-insensitively.
     */
    String clickFrom;
    int restrictUsersOnSameOrigin;
    /**
     * Checked in genealogy mode; when true, the response's values overwrite kept properties of the
     * same name.
     */
    Boolean loadDefaultValue;


    /**
     * Handles the document properties result. showError returning true lets processing continue;
     * otherwise the progress dialog is dismissed. Any exception is logged and ends the handler,
     * leaving the dialog as it was.
     */
    @Override
    public void GetDocumentPropertiesResponseView(GetDocumentPropertiesResponse getDocumentPropertiesResponse) {
        try {
            if (commonService.showError(getDocumentPropertiesResponse.getErrorMsg(), this)) {

                // Genealogy mode merges the response into the kept property set, while
                // additional-info mode reads the response directly. Any other clickFrom value does
                // nothing, and the progress dialog stays as it was.
                if (clickFrom.equalsIgnoreCase("genealogyDialog")) {

                    restrictUsersOnSameOrigin = getDocumentPropertiesResponse.getRestrictCorresUsersSameOrigin();

                    this.getDocumentPropertiesResponseGlobal.setGenerateNumberOnlyOnRelease(getDocumentPropertiesResponse.getGenerateNumberOnlyOnRelease());

                    if (this.getDocumentPropertiesResponseGlobal != null) {
                        // Custom properties are dropped from the kept list because the new
                        // response supplies them again later. Each one is marked with null instead
                        // of being removed so the indexes stay stable. Removing at i would shift
                        // the next element into slot i, the loop would skip it, and two adjacent
                        // custom properties would leave one behind.
                        for (int i = 0; i < this.getDocumentPropertiesResponseGlobal.getDocumentProperties().size(); i++) {
                            if (this.getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getIsCustomProperty() == 1) {
                                this.getDocumentPropertiesResponseGlobal.getDocumentProperties().remove(i);
                                this.getDocumentPropertiesResponseGlobal.getDocumentProperties().add(i, null);
                            }
                        }
                        // List.remove(Object) removes only the first null and returns true, so
                        // this empty loop runs once per marker until none remain.
                        while (this.getDocumentPropertiesResponseGlobal.getDocumentProperties().remove(null)) {
                        }

                        // Only GENO_KEY is refreshed here in the kept list. It keeps its
                        // description and settings, and only the two default values change.
                        for (int i = 0; i < this.getDocumentPropertiesResponseGlobal.getDocumentProperties().size(); i++) {
                            for (int j = 0; j < getDocumentPropertiesResponse.getDocumentProperties().size(); j++) {
                                if (this.getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getFieldName().equalsIgnoreCase("GENO_KEY") && getDocumentPropertiesResponse.getDocumentProperties().get(j).getFieldName().equalsIgnoreCase(this.getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getFieldName())) {
                                    this.getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).setDefaultValueInternal(getDocumentPropertiesResponse.getDocumentProperties().get(j).getDefaultValueInternal());
                                    this.getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).setDefaultValue(getDocumentPropertiesResponse.getDocumentProperties().get(j).getDefaultValue());
                                }
                            }
                        }

                        // These edits act on the new response before the merge, so fields appended
                        // from it carry them. For reply, replyAll and Forward, compared
                        // case-insensitively, CORRESPONDENCE_REF_NO points at the parent
                        // correspondence and ORDER_ID at globalProjectId/globalProjectNumber. Any
                        // other operation keeps the server's values.
                        for (int i = 0; i < getDocumentPropertiesResponse.getDocumentProperties().size(); i++) {
                            if (getDocumentPropertiesResponse.getDocumentProperties().get(i).getFieldName().equalsIgnoreCase("CORRESPONDENCE_REF_NO") && (operation.equalsIgnoreCase("reply") || operation.equalsIgnoreCase("replyAll") || operation.equalsIgnoreCase("Forward"))) {
                                getDocumentPropertiesResponse.getDocumentProperties().get(i).setDefaultValueInternal(parentCorrespondenceDocumentId + "");
                                getDocumentPropertiesResponse.getDocumentProperties().get(i).setDefaultValue(parentCorrespondenceNumber);
                            }
                            // Only an empty string gets the fallback; the label comes from
                            // R.string.Str_Low while the internal value is "3".
                            if (getDocumentPropertiesResponse.getDocumentProperties().get(i).getFieldName().equalsIgnoreCase("AGEING_DAYS_PRIORITY")) {
                                if (getDocumentPropertiesResponse.getDocumentProperties().get(i).getDefaultValue().equalsIgnoreCase("")) {
                                    getDocumentPropertiesResponse.getDocumentProperties().get(i).setDefaultValue(getResources().getString(R.string.Str_Low));
                                    getDocumentPropertiesResponse.getDocumentProperties().get(i).setDefaultValueInternal("3");
                                }
                            }
                            if (getDocumentPropertiesResponse.getDocumentProperties().get(i).getFieldName().equalsIgnoreCase("ORDER_ID") && (operation.equalsIgnoreCase("reply") || operation.equalsIgnoreCase("replyAll") || operation.equalsIgnoreCase("Forward"))) {
                                getDocumentPropertiesResponse.getDocumentProperties().get(i).setDefaultValueInternal(globalProjectId + "");
                                getDocumentPropertiesResponse.getDocumentProperties().get(i).setDefaultValue(globalProjectNumber);
                            }
                        }

                        this.getDocumentPropertiesResponseGlobal.setInternalRevisionSeriesId(getDocumentPropertiesResponse.getInternalRevisionSeriesId());
                        this.getDocumentPropertiesResponseGlobal.setProjectId(getDocumentPropertiesResponse.getProjectId());


                        //Remove Current List Extra Property and Add Default List
                        for (int i = 0; i < this.getDocumentPropertiesResponseGlobal.getDocumentProperties().size(); i++) {
                            int j = 0;
                            while (j < getDocumentPropertiesResponse.getDocumentProperties().size()) {
                                if (getDocumentPropertiesResponse.getDocumentProperties().get(j).getFieldName().equalsIgnoreCase(this.getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getFieldName())) {
                                    break;
                                }
                                j++;
                            }
                            // j equal to the size means no field name in the response matched,
                            // compared case-insensitively. The same null-marking as above keeps
                            // the index walk intact while the field is dropped.
                            if (j == getDocumentPropertiesResponse.getDocumentProperties().size()) {
                                this.getDocumentPropertiesResponseGlobal.getDocumentProperties().remove(i);
                                this.getDocumentPropertiesResponseGlobal.getDocumentProperties().add(i, null);
                            }
                        }
                        while (this.getDocumentPropertiesResponseGlobal.getDocumentProperties().remove(null)) {
                        }


                        // This is the second half of the merge: properties the kept list lacks are
                        // appended in response order. The same objects are added, not copies, so
                        // later edits to these response entries also show in the kept list. For
                        // example, kept [DOC_NO, A] and response [DOC_NO, B] end as [DOC_NO, B]: A
                        // is removed above and B is appended here.
                        for (int i = 0; i < getDocumentPropertiesResponse.getDocumentProperties().size(); i++) {
                            int j = 0;
                            while (j < this.getDocumentPropertiesResponseGlobal.getDocumentProperties().size()) {
                                if (this.getDocumentPropertiesResponseGlobal.getDocumentProperties().get(j).getFieldName().equalsIgnoreCase(getDocumentPropertiesResponse.getDocumentProperties().get(i).getFieldName())) {
                                    break;
                                }
                                j++;
                            }
                            if (j == this.getDocumentPropertiesResponseGlobal.getDocumentProperties().size()) {
                                this.getDocumentPropertiesResponseGlobal.getDocumentProperties().add(getDocumentPropertiesResponse.getDocumentProperties().get(i));
                            }
                        }


                        // This runs after the merge. A kept property picks up the TRACK_MAIL
                        // override only if it is a shared object appended above, or through the
                        // loadDefaultValue copy below.
                        for (int i = 0; i < getDocumentPropertiesResponse.getDocumentProperties().size(); i++) {
                            if (getDocumentPropertiesResponse.getDocumentProperties().get(i).getFieldName().equalsIgnoreCase("TRACK_MAIL")) {

                                // trackAllOutgoingMail equal to 1 forces TRACK_MAIL to Yes/"1";
                                // any other value forces No/"0", whatever the server sent.
                                if (trackAllOutgoingMail == 1) {
                                    getDocumentPropertiesResponse.getDocumentProperties().get(i).setDefaultValueInternal("1");
                                    getDocumentPropertiesResponse.getDocumentProperties().get(i).setDefaultValue("Yes");
                                } else {
                                    getDocumentPropertiesResponse.getDocumentProperties().get(i).setDefaultValueInternal("0");
                                    getDocumentPropertiesResponse.getDocumentProperties().get(i).setDefaultValue("No");
                                }
                            }
                            // projectId becomes -2 when ORDER_ID has a null or empty display
                            // value; otherwise it is the parsed internal id. That internal value
                            // must then be an integer string, or the outer catch ends the handler
                            // before the user lookup. If ORDER_ID is absent, projectId keeps its
                            // previous value.
                            if (getDocumentPropertiesResponse.getDocumentProperties().get(i).getFieldName().equalsIgnoreCase("ORDER_ID")) {
                                if (getDocumentPropertiesResponse.getDocumentProperties().get(i).getDefaultValue() == null) {
                                    projectId = -2;
                                } else if (getDocumentPropertiesResponse.getDocumentProperties().get(i).getDefaultValue().equalsIgnoreCase("")) {
                                    projectId = -2;
                                } else {
                                    projectId = Integer.parseInt(getDocumentPropertiesResponse.getDocumentProperties().get(i).getDefaultValueInternal());
                                }
                            }
                        }

                        // When loadDefaultValue is true, every kept property matching by name
                        // takes the response's values, labels in all three languages, LOV settings
                        // and mandatory flag. When it is false, kept fields hold their current
                        // values and only GENO_KEY was refreshed above.
                        if(loadDefaultValue){
                            for (int i = 0; i < this.getDocumentPropertiesResponseGlobal.getDocumentProperties().size(); i++) {
                                for (int j = 0; j < getDocumentPropertiesResponse.getDocumentProperties().size(); j++) {
                                    if (this.getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getFieldName().equalsIgnoreCase(getDocumentPropertiesResponse.getDocumentProperties().get(j).getFieldName())) {
                                        this.getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).setDefaultValue(getDocumentPropertiesResponse.getDocumentProperties().get(j).getDefaultValue());
                                        this.getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).setDefaultValueInternal(getDocumentPropertiesResponse.getDocumentProperties().get(j).getDefaultValueInternal());
                                        this.getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).setDefaultValueInternalId(getDocumentPropertiesResponse.getDocumentProperties().get(j).getDefaultValueInternalId());

                                        this.getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).setDisplayValue(getDocumentPropertiesResponse.getDocumentProperties().get(j).getDisplayValue());
                                        this.getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).setGroupId(getDocumentPropertiesResponse.getDocumentProperties().get(j).getGroupId());
                                        this.getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).setGroupDescription(getDocumentPropertiesResponse.getDocumentProperties().get(j).getGroupDescription());
                                        this.getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).setGroupDescriptionChinese(getDocumentPropertiesResponse.getDocumentProperties().get(j).getGroupDescriptionChinese());
                                        this.getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).setGroupDescriptionSpanish(getDocumentPropertiesResponse.getDocumentProperties().get(j).getGroupDescriptionSpanish());

                                        this.getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).setFieldDescription(getDocumentPropertiesResponse.getDocumentProperties().get(j).getFieldDescription());
                                        this.getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).setFieldDescriptionChinese(getDocumentPropertiesResponse.getDocumentProperties().get(j).getFieldDescriptionChinese());
                                        this.getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).setFieldDescriptionSpanish(getDocumentPropertiesResponse.getDocumentProperties().get(j).getFieldDescriptionSpanish());

                                        this.getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).setLovIds(getDocumentPropertiesResponse.getDocumentProperties().get(j).getLovIds());
                                        this.getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).setLovType(getDocumentPropertiesResponse.getDocumentProperties().get(j).getLovType());
                                        this.getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).setIsMultipleLOV(getDocumentPropertiesResponse.getDocumentProperties().get(j).getIsMultipleLOV());
                                        this.getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).setMandatoryProperty(getDocumentPropertiesResponse.getDocumentProperties().get(j).getMandatoryProperty());
                                    }
                                }
                            }
                        }


                        // The list is emptied rather than replaced when it exists, so any holder
                        // of the same reference sees the rebuilt contents.
                        if (saveCustomPropertyListGlobal != null) {
                            saveCustomPropertyListGlobal.clear();
                        } else {
                            saveCustomPropertyListGlobal = new ArrayList<>();
                        }


                        // This rebuilds the request objects from the merged list. Nothing is set
                        // when addBasicDocumentGlobal is null, and the custom list then stays
                        // empty. Only non-empty defaults are copied, so a field that is now empty
                        // leaves its previous value in the request object.
                        if (addBasicDocumentGlobal != null) {
                            for (int i = 0; i < this.getDocumentPropertiesResponseGlobal.getDocumentProperties().size(); i++) {
                                if (this.getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getIsCustomProperty() == 0) {
                                    if (this.getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getDefaultValue() != null && !this.getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getDefaultValue().equalsIgnoreCase("")) {
                                        if (this.getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getFieldName().equalsIgnoreCase("GENO_KEY")) {
                                            addBasicDocumentGlobal.setGenealogyId(Integer.parseInt(this.getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getDefaultValueInternal()));
                                        }
                                        if (this.getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getFieldName().equalsIgnoreCase("REPLY_REQUIRED")) {
                                            addCorrespondenceDocumentGlobal.setReplyRequired(Integer.parseInt(this.getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getDefaultValueInternal()));
                                        }
                                        // AGEING_DAYS_PRIORITY, TRACK_MAIL, CONFIDENTIAL_MAIL and
                                        // ORDER_ID also require a non-empty internal value, since
                                        // parseInt("") throws.
                                        if (this.getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getFieldName().equalsIgnoreCase("AGEING_DAYS_PRIORITY") && !this.getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getDefaultValueInternal().equalsIgnoreCase("")) {
                                            addCorrespondenceDocumentGlobal.setAgeingDaysPriority(Integer.parseInt(this.getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getDefaultValueInternal()));
                                        }
                                        if (this.getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getFieldName().equalsIgnoreCase("TRACK_MAIL") && !this.getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getDefaultValueInternal().equalsIgnoreCase("")) {
                                            addCorrespondenceDocumentGlobal.setTrackMail(Integer.parseInt(this.getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getDefaultValueInternal()));
                                        }
                                        if (this.getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getFieldName().equalsIgnoreCase("CONFIDENTIAL_MAIL") && !this.getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getDefaultValueInternal().equalsIgnoreCase("")) {
                                            addCorrespondenceDocumentGlobal.setConfidentialMail(Integer.parseInt(this.getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getDefaultValueInternal()));
                                        }
                                        if (this.getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getFieldName().equalsIgnoreCase("CORRESPONDENCE_REF_NO")) {
                                            addBasicDocumentGlobal.setCorresRefNumber(this.getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getDefaultValue());
                                        }
                                        if (this.getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getFieldName().equalsIgnoreCase("REPLAY_EXPECTED_FROM")) {
                                            addCorrespondenceDocumentGlobal.setReplyExpectedFrom(this.getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getDefaultValue());
                                        }
                                        if (this.getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getFieldName().equalsIgnoreCase("DOC_DESCRIPTION")) {
                                            addBasicDocumentGlobal.setDocumentDescription(this.getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getDefaultValue());
                                        }
                                        if (this.getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getFieldName().equalsIgnoreCase("DOC_NO")) {
                                            addBasicDocumentGlobal.setDocumentNumber(this.getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getDefaultValue());
                                        }
                                        if (this.getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getFieldName().equalsIgnoreCase("ORDER_ID") && !this.getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getDefaultValueInternal().equalsIgnoreCase("")) {
                                            addBasicDocumentGlobal.setProjectId(Integer.parseInt(this.getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getDefaultValueInternal()));
                                        }
                                        // The display form "dd/MMM/yyyy hh:mm a" is reparsed and
                                        // written as "dd-MMM-yyyy hh:mm:ss a" before DateEncode,
                                        // so "02:30 PM" becomes "02:30:00 PM". Both formats use
                                        // the device locale, so month names and AM/PM markers must
                                        // match it. A value that fails to parse is only logged,
                                        // and the date field keeps its previous value.
                                        if (this.getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getFieldName().equalsIgnoreCase("LETTER_DATE")) {
                                            try {
                                                Date dateNormal = null;
                                                dateNormal = new SimpleDateFormat("dd/MMM/yyyy hh:mm a", Locale.getDefault()).parse(this.getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getDefaultValue());
                                                String date = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a", Locale.getDefault()).format(dateNormal);
                                                addCorrespondenceDocumentGlobal.setLetterDate(commonService.DateEncode(date));
                                            } catch (Exception ex) {
                                                Log.d("CorrespondencePage", "GetDocumentPropertiesResponseView: " + ex.getMessage());
                                            }
                                        }
                                        if (this.getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getFieldName().equalsIgnoreCase("CORR_ISSUE_DATE")) {
                                            try {
                                                Date dateNormal = new SimpleDateFormat("dd/MMM/yyyy hh:mm a", Locale.getDefault()).parse(this.getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getDefaultValue());
                                                String date = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a", Locale.getDefault()).format(dateNormal);
                                                addCorrespondenceDocumentGlobal.setCorrespondenceIssueDate(commonService.DateEncode(date));
                                            } catch (Exception ex) {
                                                Log.d("CorrespondencePage", "GetDocumentPropertiesResponseView: " + ex.getMessage());
                                            }
                                        }

                                    }
                                } else {
                                    if (this.getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getDefaultValue() != null && !this.getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getDefaultValue().equalsIgnoreCase("")) {
                                        // LOV type 1 yields one entry per comma-separated id, each
                                        // with a null value, so "4,7" gives two entries with LOV
                                        // ids 4 and 7. parseInt does not trim, so "4, 7" throws
                                        // and the outer catch ends the handler before the user
                                        // lookup is issued.
                                        if (this.getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getLovType() == 1) {
                                            String lovIds = this.getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getLovIds();
                                            if (!lovIds.equalsIgnoreCase("")) {
                                                String lovLists[] = lovIds.split(",");
                                                for (int j = 0; j < lovLists.length; j++) {
                                                    SaveCustomProperty saveCustomProperty = new SaveCustomProperty();
                                                    saveCustomProperty.setProcessId(1);
                                                    saveCustomProperty.setObjectType(10);
                                                    saveCustomProperty.setCustomPropertyFieldName(this.getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getFieldName());
                                                    saveCustomProperty.setDataType(0);
                                                    saveCustomProperty.setLovID(Integer.parseInt(lovLists[j]));
                                                    saveCustomProperty.setObjectId(genealogyKey);
                                                    saveCustomProperty.setCustomPropertyValue(null);
                                                    saveCustomPropertyListGlobal.add(saveCustomProperty);
                                                }
                                            }
                                        } else {
                                            if (getDocumentPropertiesResponse.getDocumentProperties().get(i).getLovType() == 2) {
                                                SaveCustomProperty saveCustomProperty = new SaveCustomProperty();
                                                saveCustomProperty.setProcessId(1);
                                                saveCustomProperty.setObjectType(10);
                                                saveCustomProperty.setCustomPropertyFieldName(this.getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getFieldName());
                                                saveCustomProperty.setDataType(0);
                                                saveCustomProperty.setLovID(0);
                                                saveCustomProperty.setObjectId(genealogyKey);
                                                saveCustomProperty.setCustomPropertyValue(this.getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getDefaultValue());
                                                saveCustomPropertyListGlobal.add(saveCustomProperty);
                                            } else {
                                                SaveCustomProperty saveCustomProperty = new SaveCustomProperty();
                                                saveCustomProperty.setProcessId(1);
                                                saveCustomProperty.setObjectType(10);
                                                saveCustomProperty.setCustomPropertyFieldName(this.getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getFieldName());
                                                saveCustomProperty.setDataType(0);
                                                saveCustomProperty.setLovID(0);
                                                saveCustomProperty.setObjectId(genealogyKey);
                                                saveCustomProperty.setCustomPropertyValue(this.getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getDefaultValue());
                                                saveCustomPropertyListGlobal.add(saveCustomProperty);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // This runs whether or not a kept property set existed. projectId must be
                    // settled above before the lookup uses it, and the progress dialog is shown
                    // after the request is issued.
                    try {

                        changeEditLoaded();

                        correspondenceRecipientsReinitializeInUI();

                        correspondencePresenter = new CorrespondencePresenter(CorrespondencePage.this);
                        correspondencePresenter.getCorrespondenceDistributionUserDetails(genealogyKey, projectId);
                        pd.show();
                    } catch (Exception ex) {
                        Log.d("CorrespondencePage", "GetDocumentPropertiesResponseView: " + ex.getMessage());
                    }

                } else if (clickFrom.equalsIgnoreCase("additionalInfo")) {

                    // The first response is adopted as the kept set and later responses do not
                    // replace it. restrictUsersOnSameOrigin is read from the kept set, not from
                    // this response.
                    if (this.getDocumentPropertiesResponseGlobal == null) {
                        this.getDocumentPropertiesResponseGlobal = getDocumentPropertiesResponse;
                    }
                    restrictUsersOnSameOrigin = this.getDocumentPropertiesResponseGlobal.getRestrictCorresUsersSameOrigin();
                    for (int i = 0; i < getDocumentPropertiesResponse.getDocumentProperties().size(); i++) {
                        if (getDocumentPropertiesResponse.getDocumentProperties().get(i).getFieldName().equalsIgnoreCase("MAIL_SUBJECT")) {
                            // The subject is filled only when operation is the empty string. For
                            // reply, replyAll or Forward the field is left untouched.
                            if (operation.equalsIgnoreCase("")) {
                                edit_subject.setText(getDocumentPropertiesResponse.getDocumentProperties().get(i).getDefaultValue());
                            }
                        }
                    }
                    // Applies the same TRACK_MAIL and priority defaults as genealogy mode, before
                    // the request objects are filled below.
                    for (int i = 0; i < getDocumentPropertiesResponse.getDocumentProperties().size(); i++) {
                        if (getDocumentPropertiesResponse.getDocumentProperties().get(i).getFieldName().equalsIgnoreCase("TRACK_MAIL")) {

                            if (trackAllOutgoingMail == 1) {
                                getDocumentPropertiesResponse.getDocumentProperties().get(i).setDefaultValue("Yes");
                                getDocumentPropertiesResponse.getDocumentProperties().get(i).setDefaultValueInternal("1");
                            } else {
                                getDocumentPropertiesResponse.getDocumentProperties().get(i).setDefaultValue("No");
                                getDocumentPropertiesResponse.getDocumentProperties().get(i).setDefaultValueInternal("0");
                            }
                        }
                        if (getDocumentPropertiesResponse.getDocumentProperties().get(i).getFieldName().equalsIgnoreCase("AGEING_DAYS_PRIORITY")) {
                            if (getDocumentPropertiesResponse.getDocumentProperties().get(i).getDefaultValue().equalsIgnoreCase("")) {
                                getDocumentPropertiesResponse.getDocumentProperties().get(i).setDefaultValue(getResources().getString(R.string.Str_Low));
                                getDocumentPropertiesResponse.getDocumentProperties().get(i).setDefaultValueInternal("3");
                            }
                        }
                    }
                    // This fills the request objects straight from this response, without the
                    // merge used in genealogy mode. The custom property list is not cleared here,
                    // so new entries are added to what it already holds.
                    for (int i = 0; i < getDocumentPropertiesResponse.getDocumentProperties().size(); i++) {
                        if (getDocumentPropertiesResponse.getDocumentProperties().get(i).getIsCustomProperty() == 0) {
                            if (getDocumentPropertiesResponse.getDocumentProperties().get(i).getDefaultValue() != null && !getDocumentPropertiesResponse.getDocumentProperties().get(i).getDefaultValue().equalsIgnoreCase("")) {
                                if (getDocumentPropertiesResponse.getDocumentProperties().get(i).getFieldName().equalsIgnoreCase("GENO_KEY")) {
                                    addBasicDocumentGlobal.setGenealogyId(Integer.parseInt(getDocumentPropertiesResponse.getDocumentProperties().get(i).getDefaultValueInternal()));
                                }
                                if (getDocumentPropertiesResponse.getDocumentProperties().get(i).getFieldName().equalsIgnoreCase("REPLY_REQUIRED")) {
                                    addCorrespondenceDocumentGlobal.setReplyRequired(Integer.parseInt(getDocumentPropertiesResponse.getDocumentProperties().get(i).getDefaultValueInternal()));
                                }
                                if (getDocumentPropertiesResponse.getDocumentProperties().get(i).getFieldName().equalsIgnoreCase("AGEING_DAYS_PRIORITY")) {
                                    addCorrespondenceDocumentGlobal.setAgeingDaysPriority(Integer.parseInt(getDocumentPropertiesResponse.getDocumentProperties().get(i).getDefaultValueInternal()));
                                }
                                if (getDocumentPropertiesResponse.getDocumentProperties().get(i).getFieldName().equalsIgnoreCase("TRACK_MAIL")) {
                                    addCorrespondenceDocumentGlobal.setTrackMail(Integer.parseInt(getDocumentPropertiesResponse.getDocumentProperties().get(i).getDefaultValueInternal()));
                                }
                                if (getDocumentPropertiesResponse.getDocumentProperties().get(i).getFieldName().equalsIgnoreCase("CONFIDENTIAL_MAIL")) {
                                    addCorrespondenceDocumentGlobal.setConfidentialMail(Integer.parseInt(getDocumentPropertiesResponse.getDocumentProperties().get(i).getDefaultValueInternal()));
                                }
                                if (getDocumentPropertiesResponse.getDocumentProperties().get(i).getFieldName().equalsIgnoreCase("CORRESPONDENCE_REF_NO")) {
                                    addBasicDocumentGlobal.setCorresRefNumber(getDocumentPropertiesResponse.getDocumentProperties().get(i).getDefaultValue());
                                }
                                if (getDocumentPropertiesResponse.getDocumentProperties().get(i).getFieldName().equalsIgnoreCase("REPLAY_EXPECTED_FROM")) {
                                    addCorrespondenceDocumentGlobal.setReplyExpectedFrom(getDocumentPropertiesResponse.getDocumentProperties().get(i).getDefaultValue());
                                }
                                if (getDocumentPropertiesResponse.getDocumentProperties().get(i).getFieldName().equalsIgnoreCase("DOC_DESCRIPTION")) {
                                    addBasicDocumentGlobal.setDocumentDescription(getDocumentPropertiesResponse.getDocumentProperties().get(i).getDefaultValue());
                                }
                                if (getDocumentPropertiesResponse.getDocumentProperties().get(i).getFieldName().equalsIgnoreCase("DOC_NO")) {
                                    addBasicDocumentGlobal.setDocumentNumber(getDocumentPropertiesResponse.getDocumentProperties().get(i).getDefaultValue());
                                }
                                if (getDocumentPropertiesResponse.getDocumentProperties().get(i).getFieldName().equalsIgnoreCase("ORDER_ID")) {
                                    addBasicDocumentGlobal.setProjectId(Integer.parseInt(getDocumentPropertiesResponse.getDocumentProperties().get(i).getDefaultValueInternal()));
                                }
                                if (getDocumentPropertiesResponse.getDocumentProperties().get(i).getFieldName().equalsIgnoreCase("LETTER_DATE")) {
                                    try {
                                        Date dateNormal = new SimpleDateFormat("dd/MMM/yyyy hh:mm a", Locale.getDefault()).parse(getDocumentPropertiesResponse.getDocumentProperties().get(i).getDefaultValue());
                                        String date = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a", Locale.getDefault()).format(dateNormal);
                                        addCorrespondenceDocumentGlobal.setLetterDate(commonService.DateEncode(date));
                                    } catch (Exception ex) {
                                        Log.d("CorrespondencePage", "GetDocumentPropertiesResponseView: " + ex.getMessage());
                                    }
                                }
                                if (getDocumentPropertiesResponse.getDocumentProperties().get(i).getFieldName().equalsIgnoreCase("CORR_ISSUE_DATE")) {
                                    try {
                                        Date dateNormal = new SimpleDateFormat("dd/MMM/yyyy hh:mm a", Locale.getDefault()).parse(getDocumentPropertiesResponse.getDocumentProperties().get(i).getDefaultValue());
                                        String date = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a", Locale.getDefault()).format(dateNormal);
                                        addCorrespondenceDocumentGlobal.setCorrespondenceIssueDate(commonService.DateEncode(date));
                                    } catch (Exception ex) {
                                        Log.d("CorrespondencePage", "GetDocumentPropertiesResponseView: " + ex.getMessage());
                                    }
                                }

                            }
                        } else {
                            if (getDocumentPropertiesResponse.getDocumentProperties().get(i).getDefaultValue() != null && !getDocumentPropertiesResponse.getDocumentProperties().get(i).getDefaultValue().equalsIgnoreCase("")) {

                                if (getDocumentPropertiesResponse.getDocumentProperties().get(i).getLovType() == 1) {
                                    String lovIds = getDocumentPropertiesResponse.getDocumentProperties().get(i).getLovIds();
                                    if (!lovIds.equalsIgnoreCase("")) {
                                        String lovLists[] = lovIds.split(",");
                                        for (int j = 0; j < lovLists.length; j++) {
                                            SaveCustomProperty saveCustomProperty = new SaveCustomProperty();
                                            saveCustomProperty.setProcessId(1);
                                            saveCustomProperty.setObjectType(10);
                                            saveCustomProperty.setCustomPropertyFieldName(getDocumentPropertiesResponse.getDocumentProperties().get(i).getFieldName());
                                            saveCustomProperty.setDataType(0);
                                            saveCustomProperty.setLovID(Integer.parseInt(lovLists[j]));
                                            saveCustomProperty.setObjectId(genealogyKey);
                                            saveCustomProperty.setCustomPropertyValue(null);
                                            saveCustomPropertyListGlobal.add(saveCustomProperty);
                                        }
                                    }
                                } else {
                                    if (getDocumentPropertiesResponse.getDocumentProperties().get(i).getLovType() == 2) {
                                        SaveCustomProperty saveCustomProperty = new SaveCustomProperty();
                                        saveCustomProperty.setProcessId(1);
                                        saveCustomProperty.setObjectType(10);
                                        saveCustomProperty.setCustomPropertyFieldName(getDocumentPropertiesResponse.getDocumentProperties().get(i).getFieldName());
                                        saveCustomProperty.setDataType(0);
                                        saveCustomProperty.setLovID(0);
                                        saveCustomProperty.setObjectId(genealogyKey);
                                        saveCustomProperty.setCustomPropertyValue(getDocumentPropertiesResponse.getDocumentProperties().get(i).getDefaultValue());
                                        saveCustomPropertyListGlobal.add(saveCustomProperty);
                                    } else {
                                        SaveCustomProperty saveCustomProperty = new SaveCustomProperty();
                                        saveCustomProperty.setProcessId(1);
                                        saveCustomProperty.setObjectType(10);
                                        saveCustomProperty.setCustomPropertyFieldName(getDocumentPropertiesResponse.getDocumentProperties().get(i).getFieldName());
                                        saveCustomProperty.setDataType(0);
                                        saveCustomProperty.setLovID(0);
                                        saveCustomProperty.setObjectId(genealogyKey);
                                        saveCustomProperty.setCustomPropertyValue(getDocumentPropertiesResponse.getDocumentProperties().get(i).getDefaultValue());
                                        saveCustomPropertyListGlobal.add(saveCustomProperty);
                                    }
                                }

                            }
                        }
                    }
                    // i is declared outside the loop so the check below can tell whether a usable
                    // ORDER_ID was found. The first ORDER_ID with a non-empty internal value sets
                    // projectId and issues the lookup, and break keeps it to a single request.
                    int i;
                    for (i = 0; i < getDocumentPropertiesResponse.getDocumentProperties().size(); i++) {
                        if (getDocumentPropertiesResponse.getDocumentProperties().get(i).getFieldName().equalsIgnoreCase("ORDER_ID") && getDocumentPropertiesResponse.getDocumentProperties().get(i).getDefaultValueInternal() != null && !getDocumentPropertiesResponse.getDocumentProperties().get(i).getDefaultValueInternal().equalsIgnoreCase("")) {
                            projectId = Integer.parseInt(getDocumentPropertiesResponse.getDocumentProperties().get(i).getDefaultValueInternal());
                            addBasicDocumentGlobal.setProjectId(projectId);
                            correspondencePresenter = new CorrespondencePresenter(CorrespondencePage.this);
                            correspondencePresenter.getCorrespondenceDistributionUserDetails(genealogyKey, projectId);
                            pd.show();
                            break;
                        }
                    }
                    // no project in the properties: fall back to the current project id
                    if (i == getDocumentPropertiesResponse.getDocumentProperties().size()) {
                        // Only a positive projectId is written to the document, so -2 or 0 never
                        // lands in it. The lookup still runs with whatever projectId holds.
                        if (projectId > 0) {
                            addBasicDocumentGlobal.setProjectId(projectId);
                        }
                        correspondencePresenter = new CorrespondencePresenter(CorrespondencePage.this);
                        correspondencePresenter.getCorrespondenceDistributionUserDetails(genealogyKey, projectId);
                        pd.show();
                    }
                }
            } else {
                // showError returned false, so only the progress dialog is dismissed.
                pd.dismiss();
            }
        } catch (Exception ex) {
            Log.d("CorrespondencePage", "GetDocumentPropertiesResponseView: " + ex.getMessage());
        }
    }

    /**
     * An error only hides the progress dialog; the kept properties and request objects are left
     * unchanged.
     */
    @Override
    public void GetDocumentPropertiesResponseError(String error) {
        try {
            pd.dismiss();
        } catch (Exception ex) {
            Log.d("CorrespondencePage", "GetDocumentPropertiesResponseError: " + ex.getMessage());
        }
    }

    /**
     * Stores the user list, replacing null with an empty list so later code can iterate without a
     * null check. On success the progress dialog stays up while the distribution list is
     * requested.
     */
    @Override
    public void getUserListGroupResponse(UserListResponse userListResponse) {
        try {
            if (commonService.showError(userListResponse.getErrorMsg(), this)) {

                usersListGlobal = (ArrayList) userListResponse.getUserListResponseCollection();

                if (usersListGlobal == null) {
                    usersListGlobal = new ArrayList<>();
                }
                correspondencePresenter = new CorrespondencePresenter(this);
                // With the filter on, the distribution list is requested for projectId. With it
                // off, -2 is passed, the same value projectId takes when ORDER_ID is empty.
                if (correspondence_filter_user_check_state) {
                    correspondencePresenter.getDistributionListForCorrespondence(projectId);
                } else {
                    correspondencePresenter.getDistributionListForCorrespondence(-2);
                }
            } else {
                pd.dismiss();
            }
        } catch (Exception ex) {
            Log.d("CorrespondencePage", "getUserListGroupResponse: " + ex.getMessage());
        }
    }

    @Override
    public void getUserListGroupResponseError(String error) {
        try {
            pd.dismiss();
        } catch (Exception ex) {
            Log.d("CorrespondencePage", "getUserListGroupResponseError: " + ex.getMessage());
        }
    }


}
