package com.app.wrench.smartprojectipms;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import com.app.wrench.smartprojectipms.TokenAutoComplete.CorrespondenceManage.PersonCorrespondence;
import com.app.wrench.smartprojectipms.customDataClasses.DocTaskStatus;
import com.app.wrench.smartprojectipms.customDataClasses.DocumentDetailsGroup;
import com.app.wrench.smartprojectipms.customDataClasses.ProjectDetails;
import com.app.wrench.smartprojectipms.event.NumberingTemplateCorrAdditnlInfEvent;
import com.app.wrench.smartprojectipms.interfaces.CorrespondenceInfoDialogListener;
import com.app.wrench.smartprojectipms.interfaces.SnagPriorityListener;
import com.app.wrench.smartprojectipms.model.Documents.AddBasicDocument;
import com.app.wrench.smartprojectipms.model.Documents.AddCorrespondenceDocument;
import com.app.wrench.smartprojectipms.model.Documents.DisplayDocumentDetailsResponse;
import com.app.wrench.smartprojectipms.model.Documents.GetDocumentPropertiesResponse;
import com.app.wrench.smartprojectipms.model.Documents.ObjectPropertiesList;
import com.app.wrench.smartprojectipms.model.Documents.SaveCustomProperty;
import com.app.wrench.smartprojectipms.model.Utilities.CustomPropertyLOV;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetUserListResponse;
import com.app.wrench.smartprojectipms.presenter.CommonServicePresenter;
import com.app.wrench.smartprojectipms.presenter.CorrespondencePresenter;
import com.app.wrench.smartprojectipms.view.CorrespondenceAdditionalInformatonView;
import com.app.wrench.smartprojectipms.view.ReverseMappingView;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * Dialog for the extra correspondence settings (priority, reply required, track, confidential,
 * follow-up and LOV custom properties). On save it passes the built AddBasicDocument,
 * AddCorrespondenceDocument and custom property list to correspondenceInfoDialogListener and
 * dismisses itself.
 */
public class CorrespondenceAdditionalInformationDialog extends DialogFragment implements CorrespondenceAdditionalInformatonView,
        ReverseMappingView, DatePickerDialog.OnDateSetListener {

    Calendar calendar;
    Calendar calendar_receive;

    private LinearLayout linear_correspondence_info;
    TransparentProgressDialog pd;


    ArrayList<PersonCorrespondence> personCorrespondenceListTemp;
    private GetDocumentPropertiesResponse getDocumentPropertiesResponse;
    private List<DocumentDetailsGroup> documentDetailsGroups;
    private List<Integer> groups;
    int projectId = -2;
    private List<ProjectDetails> projectDetailsListTemp;
    private List<CustomPropertyLOV> customPropertyLOVListTempNew;
    private List<CustomPropertyLOV> customPropertyLovListTempNewAdd;
    private List<CustomPropertyLOV> customPropertyLovListTempNewUnique;
    List<SaveCustomProperty> saveCustomPropertyList;
    List<EditText> editTextCollectionList;
    AddCorrespondenceDocument addCorrespondenceDocument;
    AddBasicDocument addBasicDocument;
    private List<GetUserListResponse> getUserListTemp;
    List<SaveCustomProperty> saveCustomPropertyListForNumberTemplte;

    private LinearLayout linear_top_settings, linear_bottom_settings;
    private LinearLayout linear_follow_up_block;
    ImageView correspondence_settings_img_more;

    private Switch correspondence_reply_required_switch;
    private Switch correspondence_track_switch;
    private Switch correspondence_confidential_switch;

    private Toolbar toolbar;
    private int genealogyKey;

    EditText correspondence_expected_receive_back;
    String followUpDate;
    String followUpTime;
    String followUpMessage;
    int followUpStatus;
    String correspondenceIssueDateGlobal;
    LinearLayout correspondance_more_ln;
    List<String> stringListLov;
    CommonService commonService;
    private LinearLayout linear_clear_followup;
    CorrespondenceInfoDialogListener correspondenceInfoDialogListener;
    String dateFrom = "";
    DisplayDocumentDetailsResponse displayDocumentDetailsResponseglobal;
    EditText correspondence_expected_set;
    EditText correspondence_priority;
    LinearLayout linear_replay_required, linear_correspondence_track_mail, linear_correspondence_confidential;
    LinearLayout liner_correspondence_expected_receive_back;
    LinearLayout linear_correspondence_priority;
    Integer followUpCleared;
    String gen_num_received;
    int gen_num_on_release;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden only while the view is attached to a window.
                // showBackButton("close") sits inside that check, so it runs only when a window
                // token exists.
                if (Objects.requireNonNull(getView()).getWindowToken() != null) {
                    InputMethodManager imm = (InputMethodManager) Objects.requireNonNull(getActivity()).getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
                    showBackButton("close");
                }

            }
        });
        toolbar.setTitle(getString(R.string.Str_Additional_Information));
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.inflateMenu(R.menu.correspondence_additional_information_menu);
        MenuItem item = toolbar.getMenu().findItem(R.id.action_attachment);
        // This menu is shared, and attachments are not offered from this dialog.
        item.setVisible(false);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Only the keyboard hiding and showBackButton("save") depend on the window token.
                // The save logic below always runs.
                if (Objects.requireNonNull(getView()).getWindowToken() != null) {
                    InputMethodManager imm = (InputMethodManager) Objects.requireNonNull(getActivity()).getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
                    showBackButton("save");

                }
                // Distinct char ids of the selected LOV values
                List<Integer> arrayIdList = new ArrayList<>();
                for (int j = 0; j < customPropertyLOVListTempNew.size(); j++) {
                    if (arrayIdList.size() == 0) {
                        arrayIdList.add(customPropertyLOVListTempNew.get(j).getCharId());
                    } else {
                        int i;
                        for (i = 0; i < arrayIdList.size(); i++) {
                            // The first occurrence of each char id is kept, so arrayIdList holds
                            // each id once, in first-seen order.
                            if (arrayIdList.get(i) == customPropertyLOVListTempNew.get(j).getCharId()) {
                                break;
                            }
                        }
                        if (i == arrayIdList.size()) {
                            arrayIdList.add(customPropertyLOVListTempNew.get(j).getCharId());
                        }
                    }
                }

                // Drop added entries whose char id already has a selected value
                for (int i = 0; i < arrayIdList.size(); i++) {
                    for (int j = 0; j < customPropertyLovListTempNewAdd.size(); j++) {
                        if (customPropertyLovListTempNewAdd.get(j).getCharId() == arrayIdList.get(i)) {
                            // The entry is replaced with null instead of being removed, so the
                            // indices of later entries do not shift while j is still walking the
                            // list.
                            customPropertyLovListTempNewAdd.remove(j);
                            customPropertyLovListTempNewAdd.add(j, null);
                        }

                    }
                    while (customPropertyLovListTempNewAdd.remove(null)) ;

                }

                // Keeps one cleared entry per char id, the first one met. Ids that still have a
                // selected value were already dropped above.
                for (int j = 0; j < customPropertyLovListTempNewAdd.size(); j++) {
                    if (customPropertyLovListTempNewUnique.size() == 0) {
                        customPropertyLovListTempNewUnique.add(customPropertyLovListTempNewAdd.get(j));
                    } else {
                        int i;
                        for (i = 0; i < customPropertyLovListTempNewUnique.size(); i++) {
                            if (customPropertyLovListTempNewUnique.get(i).getCharId() == customPropertyLovListTempNewAdd.get(j).getCharId()) {
                                break;
                            }
                        }
                        if (i == customPropertyLovListTempNewUnique.size()) {
                            customPropertyLovListTempNewUnique.add(customPropertyLovListTempNewAdd.get(j));
                        }
                    }
                }
                Log.d("CorrespondenceAdditiona", "onMenuItemClick: " + customPropertyLovListTempNewUnique);
                Log.d("CorrespondenceAdditiona", "onMenuItemClick: " + customPropertyLovListTempNewAdd);
                // Any earlier entries for the selected char ids ("CHAR_<id>", matched
                // case-insensitively) are dropped, so the fresh entries below replace them rather
                // than sit beside them.
                for (int i = 0; i < customPropertyLOVListTempNew.size(); i++) {
                    for (int j = 0; j < saveCustomPropertyList.size(); j++) {
                        if (saveCustomPropertyList.get(j).getCustomPropertyFieldName().equalsIgnoreCase("CHAR_" + customPropertyLOVListTempNew.get(i).getCharId())) {
                            saveCustomPropertyList.remove(j);
                            saveCustomPropertyList.add(j, null);
                        }

                    }
                    while (saveCustomPropertyList.remove(null)) ;
                }
                // One entry is added per selected LOV value. A char id with several selected
                // values therefore gets several "CHAR_<id>" entries.
                for (int i = 0; i < customPropertyLOVListTempNew.size(); i++) {

                    SaveCustomProperty saveCustomProperty = new SaveCustomProperty();
                    saveCustomProperty.setProcessId(1);
                    saveCustomProperty.setObjectType(10);
                    saveCustomProperty.setObjectId(genealogyKey);
                    saveCustomProperty.setLovID(customPropertyLOVListTempNew.get(i).getID());
                    saveCustomProperty.setDataType(0);
                    // The value text is sent only when the LOV value has a description. Otherwise
                    // only the LOV id is carried.
                    if (customPropertyLOVListTempNew.get(i).getValueDescription() != null)
                        saveCustomProperty.setCustomPropertyValue(customPropertyLOVListTempNew.get(i).getValueDescription());

                    saveCustomProperty.setCustomPropertyFieldName("CHAR_" + customPropertyLOVListTempNew.get(i).getCharId());
                    saveCustomPropertyList.add(saveCustomProperty);

                }

                // Cleared properties are saved with an empty LOV id
                for (int i = 0; i < customPropertyLovListTempNewUnique.size(); i++) {
                    SaveCustomProperty saveCustomProperty = new SaveCustomProperty();
                    saveCustomProperty.setProcessId(1);
                    saveCustomProperty.setObjectType(10);
                    saveCustomProperty.setObjectId(genealogyKey);
                    saveCustomProperty.setLovID(0);
                    saveCustomProperty.setDataType(0);
                    saveCustomProperty.setCustomPropertyFieldName("CHAR_" + customPropertyLovListTempNewUnique.get(i).getCharId());
                    saveCustomPropertyList.add(saveCustomProperty);
                }
                Log.d("CorrespondenceAdditiona", "onMenuItemClick: " + getDocumentPropertiesResponse);
                // Clearing a follow-up resets status, comments and due date on the outgoing
                // document. It also blanks the cached display details so the caller does not show
                // the old follow-up.
                if (followUpCleared == 1) {
                    addCorrespondenceDocument.setFollowUpStatus(0);
                    addCorrespondenceDocument.setFollowUpComments("");
                    addCorrespondenceDocument.setFollowUpDueDate(null);
                    if (displayDocumentDetailsResponseglobal != null) {
                        displayDocumentDetailsResponseglobal.setCorrespondenceFollowUpComments("");
                        displayDocumentDetailsResponseglobal.setCorrespondenceFollowUpDueDate("");
                        displayDocumentDetailsResponseglobal.setCorrespondenceFollowUpDueDateTime(null);
                    }

                }
                // A sticky post keeps the latest event of this type in EventBus, so a subscriber
                // registered after this dialog closes still receives the numbering value. Nothing
                // is posted when no number was received.
                if (!gen_num_received.equalsIgnoreCase(""))
                    EventBus.getDefault().postSticky(new NumberingTemplateCorrAdditnlInfEvent(gen_num_received, gen_num_on_release));



                // The event is posted before the listener is called and before the dialog is
                // dismissed.
                correspondenceInfoDialogListener.correspondenceInfoDialogValue(addBasicDocument, addCorrespondenceDocument, saveCustomPropertyList, getDocumentPropertiesResponse
                        , displayDocumentDetailsResponseglobal);
                dismiss();
                return true;
            }
        });

        linear_correspondence_info = view.findViewById(R.id.linear_correspondence_info);

        // Created fresh on every view creation, so a recreated view starts with empty selections
        // and an empty save list.
        pd = new TransparentProgressDialog(getActivity());
        documentDetailsGroups = new ArrayList<>();
        groups = new ArrayList<>();
        projectDetailsListTemp = new ArrayList<>();
        customPropertyLOVListTempNew = new ArrayList<>();
        customPropertyLovListTempNewAdd = new ArrayList<>();
        customPropertyLovListTempNewUnique = new ArrayList<>();
        saveCustomPropertyList = new ArrayList<>();
        editTextCollectionList = new ArrayList<>();
        saveCustomPropertyListForNumberTemplte = new ArrayList<>();
        getUserListTemp = new ArrayList<>();


        linear_top_settings = view.findViewById(R.id.linear_top_settings);
        linear_bottom_settings = view.findViewById(R.id.linear_bottom_settings);
        linear_follow_up_block = view.findViewById(R.id.linear_follow_up_block);
        correspondence_settings_img_more = view.findViewById(R.id.correspondence_settings_img_more);
        correspondance_more_ln = view.findViewById(R.id.correspondance_more_ln);
        linear_clear_followup = view.findViewById(R.id.linear_clear_followup);

        correspondence_reply_required_switch = view.findViewById(R.id.correspondence_reply_required_switch);
        correspondence_track_switch = view.findViewById(R.id.correspondence_track_switch);
        correspondence_confidential_switch = view.findViewById(R.id.correspondence_confidential_switch);
        correspondence_expected_receive_back = view.findViewById(R.id.correspondence_expected_receive_back);
        correspondence_priority = view.findViewById(R.id.correspondence_priority);
        correspondence_expected_set = view.findViewById(R.id.correspondence_expected_set);
        liner_correspondence_expected_receive_back = view.findViewById(R.id.liner_correspondence_expected_receive_back);
        linear_correspondence_priority = view.findViewById(R.id.linear_correspondence_priority);
        linear_replay_required = view.findViewById(R.id.linear_replay_required);
        linear_correspondence_track_mail = view.findViewById(R.id.linear_correspondence_track_mail);
        linear_correspondence_confidential = view.findViewById(R.id.linear_correspondence_confidential);

        calendar = Calendar.getInstance();
        calendar_receive = Calendar.getInstance();
        stringListLov = new ArrayList<>();
        commonService.disableCopyPaste(correspondence_expected_receive_back);

        addCorrespondenceDocument = new AddCorrespondenceDocument();
        addCorrespondenceDocument.setProcessId(1);
        addCorrespondenceDocument.setCorrespondenceSource(1);
        // A non-zero followUpStatus means an existing follow-up was passed in. The stored date and
        // time are re-formatted with seconds before DateEncode, for example a time of 02:30 PM
        // becomes 02:30:00 PM. Both patterns use the default locale, so month names must match it.
        if (followUpStatus != 0) {
            addCorrespondenceDocument.setFollowUpStatus(followUpStatus);
            addCorrespondenceDocument.setFollowUpComments(followUpMessage);
            try {
                String strDate = followUpDate + " " + followUpTime;
                Date date = new SimpleDateFormat("dd/MMM/yyyy hh:mm a", Locale.getDefault()).parse(strDate);
                String date_string2 = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a", Locale.getDefault()).format(date);
                Log.d("CorrespondenceAdditiona", "addDesign: " + commonService.DateEncode(date_string2));
                addCorrespondenceDocument.setFollowUpDueDate(commonService.DateEncode(date_string2));
                correspondence_expected_set.setText(followUpDate + " " + followUpTime);
            } catch (Exception e) {
                Log.d("CorrespondenceAdditiona", "onViewCreated: ");
            }
        } else {
            // With no incoming follow-up, the clear link is shown only when the field already has
            // text.
            if (correspondence_expected_set.getText().toString().trim().equalsIgnoreCase("")) {
                linear_clear_followup.setVisibility(View.GONE);
            } else {
                linear_clear_followup.setVisibility(View.VISIBLE);
            }
        }

        addBasicDocument = new AddBasicDocument();
        addBasicDocument.setProcessId(1);
        addBasicDocument.setGenealogyId(genealogyKey);
        addBasicDocument.setDocumentType(2);
        addBasicDocument.setSheetnumber("1");

        boolean expected_receive_back = false;
        boolean priority = false;
        boolean confidential = false;
        boolean track_mail = false;
        boolean reply_required = false;
        // A row is shown only if its field name appears among the document properties. Matching
        // ignores case.
        for (int i = 0; i < getDocumentPropertiesResponse.getDocumentProperties().size(); i++) {
            if (getDocumentPropertiesResponse.getDocumentProperties().get(i).getFieldName().equalsIgnoreCase("AGEING_DAYS_PRIORITY")) {
                priority = true;
            }
            if (getDocumentPropertiesResponse.getDocumentProperties().get(i).getFieldName().equalsIgnoreCase("CONFIDENTIAL_MAIL")) {
                confidential = true;
            }
            if (getDocumentPropertiesResponse.getDocumentProperties().get(i).getFieldName().equalsIgnoreCase("EXPECTED_REPLY_RECEIPT_DATE")) {
                expected_receive_back = true;
            }
            if (getDocumentPropertiesResponse.getDocumentProperties().get(i).getFieldName().equalsIgnoreCase("TRACK_MAIL")) {
                track_mail = true;
            }
            if (getDocumentPropertiesResponse.getDocumentProperties().get(i).getFieldName().equalsIgnoreCase("REPLY_REQUIRED")) {
                reply_required = true;
            }
            // projectId keeps -2 unless ORDER_ID has a non-empty default. The number is parsed
            // from the internal value, not from the display value.
            if (getDocumentPropertiesResponse.getDocumentProperties().get(i).getFieldName().equalsIgnoreCase("ORDER_ID")) {
                if (getDocumentPropertiesResponse.getDocumentProperties().get(i).getDefaultValue() != null &&
                        !getDocumentPropertiesResponse.getDocumentProperties().get(i).getDefaultValue().equalsIgnoreCase("")) {
                    projectId = Integer.parseInt(getDocumentPropertiesResponse.getDocumentProperties().get(i).getDefaultValueInternal());
                }
            }
            // The issue date comes from the property's date value when a default exists. Otherwise
            // it falls back to the current time, encoded the same way as the follow-up date.
            if (getDocumentPropertiesResponse.getDocumentProperties().get(i).getFieldName().equalsIgnoreCase("CORR_ISSUE_DATE")) {
                if (getDocumentPropertiesResponse.getDocumentProperties().get(i).getDefaultValue() != null) {
                    if (!getDocumentPropertiesResponse.getDocumentProperties().get(i).getDefaultValue().equalsIgnoreCase("")) {
                        correspondenceIssueDateGlobal = getDocumentPropertiesResponse.getDocumentProperties().get(i).getDateFieldValue();
                    } else {
                        Date date = Calendar.getInstance().getTime();
                        String date_string2 = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a", Locale.getDefault()).format(date);
                        Log.d("CorrespondenceAdditiona", "addDesign: " + commonService.DateEncode(date_string2));
                        correspondenceIssueDateGlobal = commonService.DateEncode(date_string2);
                    }
                } else {
                    Date date = Calendar.getInstance().getTime();
                    String date_string2 = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a", Locale.getDefault()).format(date);
                    Log.d("CorrespondenceAdditiona", "addDesign: " + commonService.DateEncode(date_string2));
                    correspondenceIssueDateGlobal = commonService.DateEncode(date_string2);
                }

            }
        }

        // This covers documents with no CORR_ISSUE_DATE property at all, so
        // correspondenceIssueDateGlobal is never null when the age date is requested.
        if (correspondenceIssueDateGlobal == null) {
            Date date = Calendar.getInstance().getTime();
            String date_string2 = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a", Locale.getDefault()).format(date);
            Log.d("CorrespondenceAdditiona", "addDesign: " + commonService.DateEncode(date_string2));
            correspondenceIssueDateGlobal = commonService.DateEncode(date_string2);
        }

        if (!expected_receive_back)
            liner_correspondence_expected_receive_back.setVisibility(View.GONE);
        if (!priority)
            linear_correspondence_priority.setVisibility(View.GONE);
        if (!confidential)
            linear_correspondence_confidential.setVisibility(View.GONE);
        if (!track_mail)
            linear_correspondence_track_mail.setVisibility(View.GONE);
        if (!reply_required)
            linear_replay_required.setVisibility(View.GONE);

        correspondence_priority.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_close_black_snag, 0);
        correspondence_expected_receive_back.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_close_black_snag, 0);

        clearEditTextValue(correspondence_expected_receive_back, "Expected Receive Back");
        // Ids run opposite to the list order: Low is 3, Medium is 2, High is 1. The selected id is
        // what goes into AgeingDaysPriority.
        final List<DocTaskStatus> docTaskStatusesList = new ArrayList<>();
        DocTaskStatus docTaskStatus = new DocTaskStatus();
        docTaskStatus.setId(3);
        docTaskStatus.setValue(getString(R.string.Str_Low));
        docTaskStatusesList.add(docTaskStatus);

        docTaskStatus = new DocTaskStatus();
        docTaskStatus.setId(2);
        docTaskStatus.setValue(getString(R.string.Str_Medium));
        docTaskStatusesList.add(docTaskStatus);

        docTaskStatus = new DocTaskStatus();
        docTaskStatus.setId(1);
        docTaskStatus.setValue(getString(R.string.Str_High));
        docTaskStatusesList.add(docTaskStatus);
        correspondence_expected_receive_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records which field opened the date picker, since this fragment is the single
                // OnDateSetListener.
                dateFrom = "Expected Receive Back";
                // An empty field opens the picker on calendar_receive (now, or the last date set).
                // A filled field first moves calendar_receive to the parsed text.
                if (correspondence_expected_receive_back.getText().toString().equalsIgnoreCase("")) {
                    int mDay = calendar_receive.get(Calendar.DAY_OF_MONTH);
                    int mMonth = calendar_receive.get(Calendar.MONTH);
                    int mYear = calendar_receive.get(Calendar.YEAR);
                    DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                            CorrespondenceAdditionalInformationDialog.this, mYear, mMonth, mDay);
                    datePickerDialog.show();
                } else {
                    try {
                        String inputText = correspondence_expected_receive_back.getText().toString();
                        // This parse uses the default locale. If the text does not match
                        // "dd/MMM/yyyy hh:mm aaa", no picker is shown and only a log line is
                        // written.
                        Date date = new SimpleDateFormat("dd/MMM/yyyy hh:mm aaa").parse(inputText);
                        calendar_receive.setTime(date);
                        int mDay = calendar_receive.get(Calendar.DAY_OF_MONTH);
                        int mMonth = calendar_receive.get(Calendar.MONTH);
                        int mYear = calendar_receive.get(Calendar.YEAR);
                        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                                CorrespondenceAdditionalInformationDialog.this, mYear, mMonth, mDay);
                        datePickerDialog.show();

                    } catch (Exception e) {
                        Log.d("CorrespondenceAdditiona", "controlOpener: " + e.getMessage());
                    }

                }


            }
        });

        clearEditTextValue(correspondence_priority, "Priority");
        correspondence_priority.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Preselects the option whose label matches the current text, ignoring case. It
                // stays -1 when the field is empty or matches no option.
                int snagStatusIdTemp = -1;
                for (int i = 0; i < docTaskStatusesList.size(); i++) {
                    if (docTaskStatusesList.get(i).getValue().equalsIgnoreCase(correspondence_priority.getText().toString())) {
                        snagStatusIdTemp = docTaskStatusesList.get(i).getId();
                    }
                }
                SnagPriorityDialog dialog = new SnagPriorityDialog(getContext(), docTaskStatusesList, getString(R.string.Str_Priority),
                        snagStatusIdTemp);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(true);
                dialog.show();
                dialog.setSnagPriorityListener(new SnagPriorityListener() {
                    @Override
                    public void snagPriorityValueSelected(String snagPriorityValue, int snagPriorityID) {
                        correspondence_priority.setText(snagPriorityValue);
                        addCorrespondenceDocument.setAgeingDaysPriority(snagPriorityID);
                        // The priority id is stored as text in the property default, alongside its
                        // label.
                        setDefaultValue("AGEING_DAYS_PRIORITY", 0, snagPriorityValue, snagPriorityID + "", null);
                        // The expected reply date depends on priority and issue date, so it is
                        // recalculated only when a reply is required.
                        if (correspondence_reply_required_switch.isChecked()) {
                            new CorrespondencePresenter(CorrespondenceAdditionalInformationDialog.this).getAgeDateDetails(genealogyKey, projectId, 1, addCorrespondenceDocument.getAgeingDaysPriority(), correspondenceIssueDateGlobal);
                            pd.show();
                        }
                    }
                });
            }
        });


        correspondence_settings_img_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both this arrow and correspondance_more_ln toggle the same block. Up means
                // hidden and down means shown, and the two handlers must stay identical to keep
                // the arrow in step.
                if (linear_follow_up_block.getVisibility() == View.VISIBLE) {
                    linear_follow_up_block.setVisibility(View.GONE);
                    correspondence_settings_img_more.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_up_new));
                } else {
                    linear_follow_up_block.setVisibility(View.VISIBLE);
                    correspondence_settings_img_more.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_down_new));
                }
            }
        });
        correspondance_more_ln.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (linear_follow_up_block.getVisibility() == View.VISIBLE) {
                    linear_follow_up_block.setVisibility(View.GONE);
                    correspondence_settings_img_more.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_up_new));
                } else {
                    linear_follow_up_block.setVisibility(View.VISIBLE);
                    correspondence_settings_img_more.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_down_new));
                }
            }
        });

        linear_top_settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (linear_bottom_settings.getVisibility() == View.VISIBLE) {
                    linear_bottom_settings.setVisibility(View.GONE);
                } else {
                    linear_bottom_settings.setVisibility(View.VISIBLE);
                }
            }
        });
        correspondence_expected_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The working calendar is fetched only when online. Offline, the click does
                // nothing.
                if (commonService.checkConnection()) {
                    CommonServicePresenter commonServicePresenter = new CommonServicePresenter(CorrespondenceAdditionalInformationDialog.this);
                    commonServicePresenter.getConfigurationCalender(projectId);
                    pd.show();
                }
            }
        });
        // A click listener is used, not a checked-change listener. The setChecked calls made while
        // applying defaults below therefore do not re-run this logic.
        correspondence_reply_required_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean state = correspondence_reply_required_switch.isChecked();
                if (state) {
                    addCorrespondenceDocument.setReplyRequired(1);
                    setDefaultValue("REPLY_REQUIRED", 0, "Yes", "1", null);
                    // The first internal "To" recipient is the one a reply is expected from
                    for (int i = 0; i < personCorrespondenceListTemp.size(); i++) {
                        if (personCorrespondenceListTemp.get(i).getFrom().equalsIgnoreCase("To")) {
                            // External addresses are skipped. The loop stops at the first internal
                            // "To" recipient. If there is none, the reply-expected-from value is
                            // left as it was.
                            if (!personCorrespondenceListTemp.get(i).getExternalMail()) {
                                // Cleared first, so getUserListTemp holds exactly the one chosen
                                // user.
                                getUserListTemp.clear();
                                addCorrespondenceDocument.setReplyExpectedFrom(personCorrespondenceListTemp.get(i).getLoginName());
                                GetUserListResponse resp = new GetUserListResponse();
                                resp.setUserName(personCorrespondenceListTemp.get(i).getUserName());
                                resp.setLoginName(personCorrespondenceListTemp.get(i).getLoginName());
                                getUserListTemp.add(resp);
                                setDefaultValue("REPLAY_EXPECTED_FROM", 0, getUserListTemp.get(0).getUserName(),
                                        getUserListTemp.get(0).getLoginName(), null);
                                // Every EditText in editTextCollectionList must carry an
                                // ObjectPropertiesList tag, or this cast throws.
                                for (int j = 0; j < editTextCollectionList.size(); j++) {
                                    if (((ObjectPropertiesList) editTextCollectionList.get(j).getTag()).getFieldName().equalsIgnoreCase("REPLAY_EXPECTED_FROM")) {
                                        editTextCollectionList.get(j).setText(personCorrespondenceListTemp.get(i).getUserName());
                                    }
                                }
                                break;
                            }


                        }
                    }
                    // The age date can only be calculated once a priority is chosen.
                    if (addCorrespondenceDocument.getAgeingDaysPriority() != null) {
                        new CorrespondencePresenter(CorrespondenceAdditionalInformationDialog.this).getAgeDateDetails(genealogyKey, projectId, 1, addCorrespondenceDocument.getAgeingDaysPriority(), correspondenceIssueDateGlobal);
                        pd.show();
                    }
                } else {
                    // Turning reply off does not clear the reply-expected-from value set earlier.
                    addCorrespondenceDocument.setReplyRequired(0);
                    setDefaultValue("REPLY_REQUIRED", 0, "No", "0", null);
                }
            }
        });

        correspondence_track_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean state = correspondence_track_switch.isChecked();
                if (state) {
                    addCorrespondenceDocument.setTrackMail(1);
                    setDefaultValue("TRACK_MAIL", 0, "Yes", "1", null);
                } else {
                    addCorrespondenceDocument.setTrackMail(0);
                    setDefaultValue("TRACK_MAIL", 0, "No", "0", null);
                }
            }
        });
        correspondence_confidential_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean state = correspondence_confidential_switch.isChecked();
                if (state) {
                    addCorrespondenceDocument.setConfidentialMail(1);
                    setDefaultValue("CONFIDENTIAL_MAIL", 0, "Yes", "1", null);
                } else {
                    addCorrespondenceDocument.setConfidentialMail(0);
                    setDefaultValue("CONFIDENTIAL_MAIL", 0, "No", "0", null);
                }
            }
        });


        linear_clear_followup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the local follow-up values, and followUpCleared tells save to reset the
                // follow-up fields on the document.
                followUpDate = "";
                followUpTime = "";
                followUpMessage = "";
                correspondence_expected_set.setText("");
                followUpCleared = 1;
                linear_clear_followup.setVisibility(View.GONE);
            }
        });

        // This runs after the incoming follow-up was applied above, so existing document details
        // override that text.
        if (displayDocumentDetailsResponseglobal != null) {
            followUpMessage = displayDocumentDetailsResponseglobal.getCorrespondenceFollowUpComments();
            if (displayDocumentDetailsResponseglobal.getCorrespondenceFollowUpDueDateTime() != null &&
                    !displayDocumentDetailsResponseglobal.getCorrespondenceFollowUpDueDateTime().equalsIgnoreCase("")) {
                String value = commonService.DateParsor(displayDocumentDetailsResponseglobal.getCorrespondenceFollowUpDueDateTime());
                correspondence_expected_set.setText(value);
                // The parsed value is split at its first space. For "D 02:30 PM", followUpDate is
                // "D" and followUpTime is "02:30 PM".
                followUpDate = value.substring(0, value.indexOf(" "));
                followUpTime = value.substring(value.indexOf(" ") + 1, value.length());
                followUpMessage = displayDocumentDetailsResponseglobal.getCorrespondenceFollowUpComments();
            }
        }


        // Applies server defaults to the controls. A "Yes" default only switches reply, track or
        // confidential on. Any other default leaves the switch as it is.
        for (int i = 0; i < getDocumentPropertiesResponse.getDocumentProperties().size(); i++) {

            if (getDocumentPropertiesResponse.getDocumentProperties().get(i).getDefaultValue() != null) {
                if (getDocumentPropertiesResponse.getDocumentProperties().get(i).getFieldName().equalsIgnoreCase("REPLY_REQUIRED") &&
                        getDocumentPropertiesResponse.getDocumentProperties().get(i).getDefaultValue().equalsIgnoreCase("Yes")) {
                    correspondence_reply_required_switch.setChecked(true);
                    if (getDocumentPropertiesResponse.getDocumentProperties().get(i).getDefaultValueInternal() != null) {
                        addCorrespondenceDocument.setReplyRequired(Integer.parseInt(getDocumentPropertiesResponse.getDocumentProperties().get(i).getDefaultValueInternal()));
                    }
                }
                if (getDocumentPropertiesResponse.getDocumentProperties().get(i).getFieldName().equalsIgnoreCase("AGEING_DAYS_PRIORITY")) {
                    correspondence_priority.setText(getDocumentPropertiesResponse.getDocumentProperties().get(i).getDefaultValue());
                    // The priority label is shown even when no internal id exists. In that case
                    // AgeingDaysPriority stays null and no age date is requested.
                    if (getDocumentPropertiesResponse.getDocumentProperties().get(i).getDefaultValueInternal() != null &&
                            !getDocumentPropertiesResponse.getDocumentProperties().get(i).getDefaultValueInternal().equalsIgnoreCase("")) {
                        addCorrespondenceDocument.setAgeingDaysPriority(Integer.parseInt(getDocumentPropertiesResponse.getDocumentProperties().get(i).getDefaultValueInternal()));
                    }
                }
                if (getDocumentPropertiesResponse.getDocumentProperties().get(i).getFieldName().equalsIgnoreCase("EXPECTED_REPLY_RECEIPT_DATE")) {
                    correspondence_expected_receive_back.setText(getDocumentPropertiesResponse.getDocumentProperties().get(i).getDefaultValue());
                }
                if (getDocumentPropertiesResponse.getDocumentProperties().get(i).getFieldName().equalsIgnoreCase("TRACK_MAIL") &&
                        getDocumentPropertiesResponse.getDocumentProperties().get(i).getDefaultValue().equalsIgnoreCase("Yes")) {
                    correspondence_track_switch.setChecked(true);
                    if (getDocumentPropertiesResponse.getDocumentProperties().get(i).getDefaultValueInternal() != null &&
                            !getDocumentPropertiesResponse.getDocumentProperties().get(i).getDefaultValueInternal().equalsIgnoreCase("")) {
                        addCorrespondenceDocument.setTrackMail(Integer.parseInt(getDocumentPropertiesResponse.getDocumentProperties().get(i).getDefaultValueInternal()));
                    }
                }
                if (getDocumentPropertiesResponse.getDocumentProperties().get(i).getFieldName().equalsIgnoreCase("CONFIDENTIAL_MAIL") &&
                        getDocumentPropertiesResponse.getDocumentProperties().get(i).getDefaultValue().equalsIgnoreCase("Yes")) {
                    correspondence_confidential_switch.setChecked(true);
                    if (getDocumentPropertiesResponse.getDocumentProperties().get(i).getDefaultValueInternal() != null &&
                            !getDocumentPropertiesResponse.getDocumentProperties().get(i).getDefaultValueInternal().equalsIgnoreCase("")) {
                        addCorrespondenceDocument.setConfidentialMail(Integer.parseInt(getDocumentPropertiesResponse.getDocumentProperties().get(i).getDefaultValueInternal()));
                    }
                }
            }
        }
        // The initial age date is requested only when defaults supplied both a reply-required
        // value, whatever its number, and a priority id.
        if (addCorrespondenceDocument.getReplyRequired() != null && addCorrespondenceDocument.getAgeingDaysPriority() != null) {
            new CorrespondencePresenter(CorrespondenceAdditionalInformationDialog.this).getAgeDateDetails(genealogyKey, projectId, 1, addCorrespondenceDocument.getAgeingDaysPriority(), correspondenceIssueDateGlobal);
            pd.show();
        }
        // Builds the dynamic property fields last, after the fixed controls have their defaults.
        addDesign(getDocumentPropertiesResponse);


    }

}
