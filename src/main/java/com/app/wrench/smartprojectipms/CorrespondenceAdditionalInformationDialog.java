package com.app.wrench.smartprojectipms;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import com.app.wrench.smartprojectipms.TokenAutoComplete.CorrespondenceManage.PersonCorrespondence;
import com.app.wrench.smartprojectipms.customDataClasses.DocumentDetailsGroup;
import com.app.wrench.smartprojectipms.customDataClasses.ProjectDetails;
import com.app.wrench.smartprojectipms.event.NumberingTemplateEvent;
import com.app.wrench.smartprojectipms.interfaces.CorrespondenceInfoDialogListener;
import com.app.wrench.smartprojectipms.model.Documents.AddBasicDocument;
import com.app.wrench.smartprojectipms.model.Documents.AddCorrespondenceDocument;
import com.app.wrench.smartprojectipms.model.Documents.DisplayDocumentDetailsResponse;
import com.app.wrench.smartprojectipms.model.Documents.DocumentNumberGenerationFieldsResponse;
import com.app.wrench.smartprojectipms.model.Documents.GetDocumentPropertiesResponse;
import com.app.wrench.smartprojectipms.model.Documents.SaveCustomProperty;
import com.app.wrench.smartprojectipms.model.NumberGeneration.GetDeletedNumbersResponse;
import com.app.wrench.smartprojectipms.model.Utilities.CustomPropertyLOV;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetUserListResponse;
import com.app.wrench.smartprojectipms.presenter.DocumentAddPresenter;
import com.app.wrench.smartprojectipms.presenter.NumberingTemplatePresenter;
import com.app.wrench.smartprojectipms.view.CorrespondenceAdditionalInformatonView;
import com.app.wrench.smartprojectipms.view.ReverseMappingView;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import androidx.cardview.widget.CardView;
import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.customDataClasses.DocTaskStatus;
import com.app.wrench.smartprojectipms.event.NumberingTemplateCorrAdditnlInfEvent;
import com.app.wrench.smartprojectipms.interfaces.CommonDiloagListener;
import com.app.wrench.smartprojectipms.interfaces.CommonLovDialogMultipleListener;
import com.app.wrench.smartprojectipms.interfaces.FollowUpRecipientListener;
import com.app.wrench.smartprojectipms.interfaces.NumberPickerDialogListener;
import com.app.wrench.smartprojectipms.interfaces.ProjectSelectionDialogListener;
import com.app.wrench.smartprojectipms.interfaces.SnagFixedByListener;
import com.app.wrench.smartprojectipms.interfaces.SnagPriorityListener;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchObjectResponse;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchResultObjectInfo;
import com.app.wrench.smartprojectipms.model.Documents.CalculatedNextDate;
import com.app.wrench.smartprojectipms.model.Documents.DocumentNumberingTemplateResponse;
import com.app.wrench.smartprojectipms.model.Documents.FollowupOptions;
import com.app.wrench.smartprojectipms.model.Documents.ObjectPropertiesList;
import com.app.wrench.smartprojectipms.model.Masters.CalendarDetailsResponse;
import com.app.wrench.smartprojectipms.model.NumberGeneration.BlockDetails;
import com.app.wrench.smartprojectipms.model.NumberGeneration.GeneratedNumberResponse;
import com.app.wrench.smartprojectipms.model.NumberGeneration.GetNumberingBlockValueResponse;
import com.app.wrench.smartprojectipms.model.NumberGeneration.NumberingBlockDetails;
import com.app.wrench.smartprojectipms.model.NumberGeneration.NumberingBlocksResponse;
import com.app.wrench.smartprojectipms.model.Utilities.CustomPropertyLOVResponse;
import com.app.wrench.smartprojectipms.model.Utilities.EnableProjectSecurityResponse;
import com.app.wrench.smartprojectipms.model.Utilities.MobileObjectFieldSettings;
import com.app.wrench.smartprojectipms.model.Utilities.UserListResponse;
import com.app.wrench.smartprojectipms.presenter.AdvancedSearchPresenter;
import com.app.wrench.smartprojectipms.presenter.CommonServicePresenter;
import com.app.wrench.smartprojectipms.presenter.CorrespondencePresenter;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CorrespondenceAdditionalInformationDialog extends DialogFragment implements CorrespondenceAdditionalInformatonView, ReverseMappingView, DatePickerDialog.OnDateSetListener {
    /**
     * Tag under which display() shows the fragment; the log calls in this class use the same text
     * written out as a literal.
     */
    private static final String TAG = "CorrespondenceAdditiona";
    private Toolbar toolbar;
    /**
     * Switches for the three yes/no correspondence flags. Their click listeners write 1 or 0 into
     * addCorrespondenceDocument and "Yes" or "No" into the matching property through
     * setDefaultValue.
     */
    private Switch correspondence_confidential_switch, correspondence_reply_required_switch, correspondence_track_switch;

    /**
     * Name of the private preferences file. It holds the JSON backup of the property response
     * under "getDocumentPropertiesResponseAdditionalInfoDialog" and is read for the
     * "CommonDateFormat" pattern used by custom date fields.
     */
    public static final String mypreference = "mypref";
    SharedPreferences sharedpreferences;
    /**
     * Distinct property groups in first-seen order, built by addDesign; each group that keeps at
     * least one visible field becomes one card.
     */
    private List<DocumentDetailsGroup> documentDetailsGroups;
    private List<ProjectDetails> projectDetailsListTemp;
    /**
     * customPropertyLOVListTempNew holds the current LOV selections, matched by char id.
     * customPropertyLovListTempNewAdd holds the values loaded from type 1 LOV defaults. On save,
     * customPropertyLovListTempNewUnique gets one entry for each char id among those defaults that
     * no longer has any selection.
     */
    private List<CustomPropertyLOV> customPropertyLOVListTempNew, customPropertyLovListTempNewAdd, customPropertyLovListTempNewUnique;
    /**
     * Recipients passed in by the caller. The reply-required switch scans this list for the first
     * internal recipient marked "To".
     */
    ArrayList<PersonCorrespondence> personCorrespondenceListTemp;
    LinearLayout correspondance_more_ln;
    private LinearLayout linear_bottom_settings, linear_follow_up_block, linear_clear_followup, linear_top_settings, linear_correspondence_info;
    /**
     * The reply-expected-from user. The user picker receives only its first entry as the
     * preselection, and a selection in that picker replaces the whole list.
     */
    private List<GetUserListResponse> getUserListTemp;

    /**
     * getDocumentPropertiesResponse is the live property list. setDefaultValue edits it as the
     * user changes fields, and it is returned to the listener on both save and cancel.
     * getDocumentPropertiesResponseTemp is only ever logged.
     */
    private GetDocumentPropertiesResponse getDocumentPropertiesResponse, getDocumentPropertiesResponseTemp;
    /**
     * Genealogy key from the arguments, or -1 when the argument is missing. It is the object id of
     * every SaveCustomProperty built here and is passed to most presenter calls.
     */
    private int genealogyKey;
    ConnectivityReceiver connectivityReceiver;
    Gson gson;
    CorrespondenceInfoDialogListener correspondenceInfoDialogListener;
    CommonService commonService;
    /**
     * Progress overlay. It is shown right after each presenter request and dismissed as the first
     * step of each callback.
     */
    TransparentProgressDialog pd;
    LinearLayout linear_correspondence_confidential, linear_replay_required, liner_correspondence_expected_receive_back, linear_correspondence_track_mail, linear_correspondence_priority;
    ImageView correspondence_settings_img_more;
    /**
     * The follow-up date and time are kept as two strings, split at the first space of a "date
     * time" text. They are joined again with a space before parsing, and are passed separately to
     * the follow-up dialog.
     */
    String followUpMessage, followUpDate, followUpTime;
    /**
     * Tells onDateSet which field the shared date-picker result belongs to: "customProperty" or
     * "Expected Receive Back".
     */
    String dateFrom = "";
    /**
     * Operation from the arguments. When it is "Edit", clearing some fields stores "" instead of
     * null, so the empty value is sent rather than left out.
     */
    String operation = "";
    DisplayDocumentDetailsResponse displayDocumentDetailsResponseglobal;
    DocumentAddPresenter documentAddPresenter;
    /**
     * Group ids already seen by addDesign, used to skip duplicates while documentDetailsGroups is
     * being built.
     */
    private List<Integer> groups;
    /**
     * Project security flag. The first successful security response sets it to 1 or 0, and later
     * responses leave it unchanged.
     */
    Integer projectSecurity = null;
    /**
     * -2 means no project. It is set from the internal value of ORDER_ID or from the project
     * picker, and goes back to -2 when the ORDER_ID field is cleared.
     */
    int projectId = -2;

    DocumentNumberGenerationFieldsResponse documentNumberGenerationFieldsResponse;
    /**
     * canChangeNumber and templateIdDummy come from the numbering template response.
     * templateIdDummy stays -1 until that response arrives, and an empty DOC_NO field loads
     * numbering blocks only when it is above 0. A canChangeNumber of 0 makes a tap on DOC_NO show
     * the "cannot change" notice.
     */
    int canChangeNumber = 1, folderNumber, templateIdDummy = -1;

    int canChangeNumberingLogic = 1;
    /**
     * Positions of manual blocks whose value is still empty. When it ends up empty, a number is
     * generated directly; otherwise the numbering screen opens.
     */
    List<Integer> containsEmptyBlockValList;
    NumberingTemplatePresenter numberingTemplatePresenter;
    /**
     * Copied from the property response. When it is 1, DOC_NO shows the grey icon and
     * goToNumberingTemplate opens nothing.
     */
    int gen_num_on_release;
    /**
     * Every text field created by addDesign, in creation order. Each field is tagged with its
     * ObjectPropertiesList, so callbacks can find it by field name.
     */
    List<EditText> editTextCollectionList;
    /**
     * Which caller asked for custom property LOV values, "control" or "project", so that
     * getCustomPropertyLovResponse knows how to apply them.
     */
    String strCustomPropertyFrom = "";
    Snackbar snackbar = null;
    TextView textViewSnackBar = null;
    /**
     * isLoad starts at 0 and becomes 1 after the first project search. checkBoxState carries the
     * project dialog's checkbox between searches. followUpCleared is 1 after the user clears the
     * follow-up and 0 again once a new one is set.
     */
    Integer isLoad = 0, checkBoxState = 1, followUpCleared = 0;
    /**
     * True when the server reports deleted numbers for the current numbering blocks.
     * goToNumberingTemplate then asks the user which way to open the numbering screen.
     */
    boolean state = false;
    /**
     * editTextCommon is the field last opened through controlOpener. Asynchronous callbacks such
     * as the LOV, user, project and custom date pickers write their result into whatever field it
     * holds.
     */
    EditText editTextCommon, correspondence_expected_set, correspondence_expected_receive_back, correspondence_priority;
    /**
     * projectIdToSendToNumbrTemplte holds the selected project's number (getOrderNo), not its id,
     * or "" when no project is selected.
     */
    String dialogLabelCommon, projectIdToSendToNumbrTemplte = "", correspondenceIssueDateGlobal;
    /**
     * calendar backs custom date fields, calendar_receive backs the expected reply date and is
     * reseeded from that field's text, and calendar_custom only seeds the custom date picker.
     */
    Calendar calendar, calendar_receive, calendar_custom;
    int followUpStatus;
    /**
     * Request objects built up while the dialog is open and handed to the listener on save.
     */
    AddBasicDocument addBasicDocument;
    AddCorrespondenceDocument addCorrespondenceDocument;
    GetDeletedNumbersResponse getDeletedNumbersResponse;
    SharedPreferences.Editor editor;
    /**
     * Custom property values to save. An entry is replaced by removing every entry with the same
     * field name and appending a new one.
     */
    List<SaveCustomProperty> saveCustomPropertyList;
    /**
     * Char id and value pairs of the current LOV selections, rebuilt each time before the
     * numbering screen opens.
     */
    List<SaveCustomProperty> saveCustomPropertyListForNumberTemplte;
    /**
     * Field names of LOV properties whose existing text has already been loaded into the selection
     * lists, so controlOpener seeds each field only once.
     */
    List<String> stringListLov;
    /**
     * The DOC_NO text field. Generated numbers and numbers from the event are written into it, and
     * its TextWatcher mirrors them into addBasicDocument.
     */
    EditText editTextNumber;
    View viewGlobal;
    /**
     * Last number delivered by NumberingTemplateEvent. If it is not empty on save, it is posted
     * again as a sticky event for the calling screen.
     */
    String gen_num_received = "";
    /**
     * Set to "true" while a DOC_NO tap has asked for the numbering blocks itself;
     * getNumberingBlocksResponse then fills the manual blocks and either generates a number or
     * opens the numbering screen. goToNumberingTemplate and onEvent reset it to "".
     */
    String clicked = "";
    /**
     * Starts at -1. The first tap on an empty DOC_NO with a known template loads the blocks and
     * raises it to 0, so later taps go straight to the numbering screen.
     */
    int secondClick = -1;

    /**
     * Creates the dialog, shows it under TAG and attaches the arguments. Setting the arguments
     * after show() still works, because show() only commits a fragment transaction that runs
     * later, before onCreate reads getArguments(). The response objects and the recipient list
     * travel as Serializable values.
     */
    public static CorrespondenceAdditionalInformationDialog display(FragmentManager fragmentManager, int genealogyKey,
                                                                    GetDocumentPropertiesResponse getDocumentPropertiesResponse,
                                                                    DisplayDocumentDetailsResponse displayResponseGlobal, String operation,
                                                                    String followUpMessage, int followUpStatus, String followUpDate, int folderNumber,
                                                                    ArrayList<PersonCorrespondence> personCorrespondenceListTemp) {
        CorrespondenceAdditionalInformationDialog correspondenceAdditionalInformationDialog = new CorrespondenceAdditionalInformationDialog();
        correspondenceAdditionalInformationDialog.show(fragmentManager, TAG);
        Bundle bundle = new Bundle();
        bundle.putInt("GenealogyKey", genealogyKey);
        bundle.putSerializable("GetDocumentPropertiesResponse", getDocumentPropertiesResponse);
        bundle.putSerializable("displayResponseGlobal", displayResponseGlobal);
        bundle.putSerializable("operation", operation);
        bundle.putString("followUpDate", followUpDate);
        bundle.putString("followUpMessage", followUpMessage);
        bundle.putInt("followUpStatus", followUpStatus);
        bundle.putInt("folderNumber", folderNumber);
        bundle.putSerializable("personCorrespondenceListTemp", personCorrespondenceListTemp);
        correspondenceAdditionalInformationDialog.setArguments(bundle);
        return correspondenceAdditionalInformationDialog;
    }


    /**
     * Registers for events on each attach. The latest sticky NumberingTemplateEvent, if there is
     * one, is delivered to onEvent as soon as registration happens.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Removing the sticky event before unregistering keeps a number meant for this dialog from
        // being delivered to the next instance that registers.
        NumberingTemplateEvent myDocUsers = EventBus.getDefault().removeStickyEvent(NumberingTemplateEvent.class);
        // Better check that an event was actually posted before
        if (myDocUsers != null) {
            EventBus.getDefault().removeStickyEvent(myDocUsers);
        }

        EventBus.getDefault().unregister(this);
    }


    /**
     * Runs on the main thread because it writes to the DOC_NO field. The number is also kept in
     * gen_num_received so save can post it again. clicked is cleared so that a later block
     * response does not act as if a DOC_NO tap were still pending.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(NumberingTemplateEvent event) {
        Log.d("xxxval", event.getGeneratedNumberingTemplate());

        gen_num_received = event.getGeneratedNumberingTemplate();
        editTextNumber.setText(event.getGeneratedNumberingTemplate());

        clicked = "";
    }


    public CorrespondenceAdditionalInformationDialog() {
    }

    public void setCorrespondenceInfoDialogListener(CorrespondenceInfoDialogListener correspondenceInfoDialogListener) {
        this.correspondenceInfoDialogListener = correspondenceInfoDialogListener;
    }

    /**
     * Reads every argument and saves the incoming property response as JSON before anything edits
     * it; showBackButton("close") restores from that copy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the full-screen theme; onStart also stretches the window to fill the screen.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_FullScreenDialog);
        connectivityReceiver = new ConnectivityReceiver();
        commonService = new CommonService();
        // requireNonNull fails at once if the fragment is not attached to an activity, since the
        // preferences can only be opened through one.
        sharedpreferences = Objects.requireNonNull(getActivity()).getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        getDeletedNumbersResponse = new GetDeletedNumbersResponse();
        gson = new Gson();
        containsEmptyBlockValList = new ArrayList<>();
        genealogyKey = getArguments().getInt("GenealogyKey", -1);
        getDocumentPropertiesResponse = (GetDocumentPropertiesResponse) getArguments().getSerializable("GetDocumentPropertiesResponse");
        editor = sharedpreferences.edit();
        // The snapshot is taken here, before addDesign and setDefaultValue change the same object,
        // so a cancel can return the values as they came in.
        String getDocumentPropertiesResponseString = gson.toJson(getDocumentPropertiesResponse);
        editor.putString("getDocumentPropertiesResponseAdditionalInfoDialog", getDocumentPropertiesResponseString);
        editor.apply();
        // gen_num_on_release stays 0 when no response was passed.
        if (getDocumentPropertiesResponse != null) {
            gen_num_on_release = getDocumentPropertiesResponse.getGenerateNumberOnlyOnRelease();
        }
        displayDocumentDetailsResponseglobal = (DisplayDocumentDetailsResponse) getArguments().getSerializable("displayResponseGlobal");
        operation = getArguments().getString("operation");
        followUpMessage = getArguments().getString("followUpMessage");
        followUpStatus = getArguments().getInt("followUpStatus");
        folderNumber = getArguments().getInt("folderNumber");
        personCorrespondenceListTemp = (ArrayList<PersonCorrespondence>) getArguments().getSerializable("personCorrespondenceListTemp");


        Log.d(TAG, "onCreate: " + getArguments().getString("followUpDate"));
        // Only a non-empty follow-up date is split; otherwise followUpDate and followUpTime stay
        // null. The DateParsor output is cut at its first space, so a text "A B C" gives the date
        // "A" and the time "B C".
        if (getArguments().getString("followUpDate") != null && !getArguments().getString("followUpDate").equalsIgnoreCase("")) {
            String updateFollowUpDateLocal = commonService.DateParsor(getArguments().getString("followUpDate"));
            followUpDate = updateFollowUpDateLocal.substring(0, updateFollowUpDateLocal.indexOf(" "));
            followUpTime = updateFollowUpDateLocal.substring(updateFollowUpDateLocal.indexOf(" ") + 1, updateFollowUpDateLocal.length());
        }
        // Each new dialog starts with the follow-up not cleared.
        followUpCleared = 0;
    }


    /**
     * Resizes the dialog window to fill the screen in both directions each time it starts.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * Only inflates the layout and keeps the toolbar; all wiring happens in onViewCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.correspondence_additional_information, container, false);
        toolbar = view.findViewById(R.id.toolbar);
        viewGlobal = view;


        return view;
    }

    /**
     * Closes the dialog. With "close", it restores getDocumentPropertiesResponse from the JSON
     * copy saved in onCreate, which throws away every setDefaultValue edit, and passes the result
     * to correspondenceInfoDialogValueCancel. With any other value nothing is reported here. In
     * both cases the backup is deleted from preferences before dismiss().
     */
    public void showBackButton(String from) {
        if (from.equals("close")) {
            String getDocumentPropertiesResponseString = sharedpreferences.getString("getDocumentPropertiesResponseAdditionalInfoDialog", null);
            Type getDocumentPropertiesResponseString1 = new TypeToken<GetDocumentPropertiesResponse>() {
            }.getType();
            getDocumentPropertiesResponse = gson.fromJson(getDocumentPropertiesResponseString, getDocumentPropertiesResponseString1);

            correspondenceInfoDialogListener.correspondenceInfoDialogValueCancel(getDocumentPropertiesResponse);
        }
        // The backup is removed on every close, so a later dialog cannot restore a stale copy.
        editor = sharedpreferences.edit();
        editor.remove("getDocumentPropertiesResponseAdditionalInfoDialog");
        editor.apply();
        dismiss();
    }

    /**
     * Replaces the back key handling so that pressing back goes through the same cancel path as
     * the toolbar navigation icon.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                showBackButton("close");
            }
        };
        return dialog;
    }

    /**
     * Wires every fixed control, fills the two request objects from the arguments and the property
     * list, and calls addDesign last to build the dynamic fields. The lists and request objects
     * must exist before addDesign runs and before any listener can fire. Switch states are set
     * after their click listeners are attached; setChecked does not trigger a click listener, so
     * loading the defaults causes no side effects.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden and the close path taken only while the view still has a
                // window token.
                if (Objects.requireNonNull(getView()).getWindowToken() != null) {
                    InputMethodManager imm = (InputMethodManager) Objects.requireNonNull(getActivity()).getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
                    showBackButton("close");
                }

            }
        });
        toolbar.setTitle(getString(R.string.Str_Additional_Information));
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        // The attachment menu item is hidden, so the save item is the only action on the toolbar.
        toolbar.inflateMenu(R.menu.correspondence_additional_information_menu);
        MenuItem item = toolbar.getMenu().findItem(R.id.action_attachment);
        item.setVisible(false);
        // Save: hides the keyboard and closes through showBackButton("save"), which drops the
        // backup without reporting a cancel. It then merges the LOV selections into
        // saveCustomPropertyList and passes both request objects, the list and the edited property
        // response to the listener.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                if (Objects.requireNonNull(getView()).getWindowToken() != null) {
                    InputMethodManager imm = (InputMethodManager) Objects.requireNonNull(getActivity()).getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
                    showBackButton("save");

                }
                // Distinct char ids of the selected LOV values
                List<Integer> arrayIdList = new ArrayList<>();
                // Linear scan that keeps first-seen order; the inner index reaching the list size
                // means the char id is not in the list yet.
                for (int j = 0; j < customPropertyLOVListTempNew.size(); j++) {
                    if (arrayIdList.size() == 0) {
                        arrayIdList.add(customPropertyLOVListTempNew.get(j).getCharId());
                    } else {
                        int i;
                        for (i = 0; i < arrayIdList.size(); i++) {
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
                    // Each match is replaced by null in place so that indexes stay valid during
                    // the loop. The while loop then strips the nulls one at a time until
                    // remove(null) returns false.
                    for (int j = 0; j < customPropertyLovListTempNewAdd.size(); j++) {
                        if (customPropertyLovListTempNewAdd.get(j).getCharId() == arrayIdList.get(i)) {
                            customPropertyLovListTempNewAdd.remove(j);
                            customPropertyLovListTempNewAdd.add(j, null);
                        }

                    }
                    while (customPropertyLovListTempNewAdd.remove(null)) ;

                }

                // Keeps the first remaining default for each char id. For example, remaining
                // defaults with char ids 5, 5 and 8 give one entry for 5 and one for 8.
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
                // Every saved entry named "CHAR_<charId>" for a selected char id is dropped before
                // the selections are added again, so each selected value appears once.
                for (int i = 0; i < customPropertyLOVListTempNew.size(); i++) {
                    for (int j = 0; j < saveCustomPropertyList.size(); j++) {
                        if (saveCustomPropertyList.get(j).getCustomPropertyFieldName().equalsIgnoreCase("CHAR_" + customPropertyLOVListTempNew.get(i).getCharId())) {
                            saveCustomPropertyList.remove(j);
                            saveCustomPropertyList.add(j, null);
                        }

                    }
                    while (saveCustomPropertyList.remove(null)) ;
                }
                // One entry per selected value. A multi-select property with three values produces
                // three entries with the same field name and different LOV ids.
                for (int i = 0; i < customPropertyLOVListTempNew.size(); i++) {

                    SaveCustomProperty saveCustomProperty = new SaveCustomProperty();
                    saveCustomProperty.setProcessId(1);
                    saveCustomProperty.setObjectType(10);
                    saveCustomProperty.setObjectId(genealogyKey);
                    saveCustomProperty.setLovID(customPropertyLOVListTempNew.get(i).getID());
                    saveCustomProperty.setDataType(0);
                    if (customPropertyLOVListTempNew.get(i).getValueDescription() != null)
                        saveCustomProperty.setCustomPropertyValue(customPropertyLOVListTempNew.get(i).getValueDescription());

                    // The field name is the char id with a "CHAR_" prefix, which is the form the
                    // removal loop above matches.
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
                // When the follow-up was cleared, its status, comments and due date are blanked on
                // the request and on the display response, so the caller sees the removal.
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
                // Posts the number received from the numbering screen again, as a sticky event
                // with the generate-on-release flag, so the calling screen can still read it after
                // this dialog is gone.
                if (!gen_num_received.equalsIgnoreCase(""))
                    EventBus.getDefault().postSticky(new NumberingTemplateCorrAdditnlInfEvent(gen_num_received, gen_num_on_release));



                // The listener receives the same property response object that setDefaultValue
                // edited, not the saved JSON copy.
                correspondenceInfoDialogListener.correspondenceInfoDialogValue(addBasicDocument, addCorrespondenceDocument, saveCustomPropertyList, getDocumentPropertiesResponse
                        , displayDocumentDetailsResponseglobal);
                dismiss();
                return true;
            }
        });

        linear_correspondence_info = view.findViewById(R.id.linear_correspondence_info);

        // The lists are created here, so each new view starts with empty selections; addDesign and
        // the listeners below expect them to be non-null.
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

        // Both calendars start at the current time; calendar_receive is reset from the field text
        // before its picker opens.
        calendar = Calendar.getInstance();
        calendar_receive = Calendar.getInstance();
        stringListLov = new ArrayList<>();
        commonService.disableCopyPaste(correspondence_expected_receive_back);

        addCorrespondenceDocument = new AddCorrespondenceDocument();
        addCorrespondenceDocument.setProcessId(1);
        addCorrespondenceDocument.setCorrespondenceSource(1);
        // A non-zero follow-up status from the caller is copied into the request. The due date is
        // rebuilt from the split date and time: it is parsed as "dd/MMM/yyyy hh:mm a", formatted
        // as "dd-MMM-yyyy hh:mm:ss a" and passed through DateEncode.
        if (followUpStatus != 0) {
            addCorrespondenceDocument.setFollowUpStatus(followUpStatus);
            addCorrespondenceDocument.setFollowUpComments(followUpMessage);
            try {
                // If parsing fails, the error is only logged, which leaves the due date unset and
                // the follow-up field empty.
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
            // With no follow-up status, the clear link is shown only if the follow-up field
            // already has text.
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

        // The five flags record which optional correspondence fields exist in the property list;
        // rows for missing fields are hidden below. The same loop takes projectId from ORDER_ID
        // and works out the issue date used for ageing calculations.
        boolean expected_receive_back = false;
        boolean priority = false;
        boolean confidential = false;
        boolean track_mail = false;
        boolean reply_required = false;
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
            if (getDocumentPropertiesResponse.getDocumentProperties().get(i).getFieldName().equalsIgnoreCase("ORDER_ID")) {
                if (getDocumentPropertiesResponse.getDocumentProperties().get(i).getDefaultValue() != null &&
                        !getDocumentPropertiesResponse.getDocumentProperties().get(i).getDefaultValue().equalsIgnoreCase("")) {
                    // The check is on the shown default, but the value parsed is the internal one;
                    // parseInt throws if that is not numeric.
                    projectId = Integer.parseInt(getDocumentPropertiesResponse.getDocumentProperties().get(i).getDefaultValueInternal());
                }
            }
            // An issue date already set is taken from getDateFieldValue. A null or empty default
            // falls back to the current time, formatted as "dd-MMM-yyyy hh:mm:ss a" and passed
            // through DateEncode.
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

        // When the list has no CORR_ISSUE_DATE field, the issue date also falls back to now, so
        // the ageing requests below always have a date to send.
        if (correspondenceIssueDateGlobal == null) {
            Date date = Calendar.getInstance().getTime();
            String date_string2 = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a", Locale.getDefault()).format(date);
            Log.d("CorrespondenceAdditiona", "addDesign: " + commonService.DateEncode(date_string2));
            correspondenceIssueDateGlobal = commonService.DateEncode(date_string2);
        }

        // Rows for correspondence fields that are not in the property list are hidden, so their
        // controls cannot be used.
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

        // Both fields get a close icon on the right; clearEditTextValue treats a tap on that icon
        // as clearing the field.
        correspondence_priority.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_close_black_snag, 0);
        correspondence_expected_receive_back.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_close_black_snag, 0);

        clearEditTextValue(correspondence_expected_receive_back, "Expected Receive Back");
        // Priority options in the order Low, Medium, High, with ids 3, 2 and 1. The chosen id is
        // what goes into setAgeingDaysPriority.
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
        // Opens a date picker seeded with today when the field is empty, or with the date parsed
        // from its text as "dd/MMM/yyyy hh:mm aaa". Text in another format only logs the parse
        // error, and no picker opens. onDateSet recognises the result by dateFrom.
        correspondence_expected_receive_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateFrom = "Expected Receive Back";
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
        // Opens the priority picker. Choosing a value stores its id on the request and its label
        // on the property. If reply required is on, it also asks for the ageing date again.
        correspondence_priority.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The field text is matched, ignoring case, against the option labels to preselect
                // one; -1 means nothing matched, for example when the field is empty.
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
                        setDefaultValue("AGEING_DAYS_PRIORITY", 0, snagPriorityValue, snagPriorityID + "", null);
                        if (correspondence_reply_required_switch.isChecked()) {
                            // Asks for the ageing date from the genealogy key, project, priority
                            // id and issue date. pd stays up until a callback dismisses it.
                            new CorrespondencePresenter(CorrespondenceAdditionalInformationDialog.this).getAgeDateDetails(genealogyKey, projectId, 1, addCorrespondenceDocument.getAgeingDaysPriority(), correspondenceIssueDateGlobal);
                            pd.show();
                        }
                    }
                });
            }
        });


        // The arrow image and its row, below, both toggle the follow-up block. The arrow points up
        // while the block is hidden and down while it is shown.
        correspondence_settings_img_more.setOnClickListener(new View.OnClickListener() {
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

        // Tapping the top settings row shows or hides the bottom settings block.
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
        // Requests the calendar configuration for the current project, starting the follow-up flow
        // that ends in getFollowupOptions. Without a connection, the tap does nothing.
        correspondence_expected_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commonService.checkConnection()) {
                    CommonServicePresenter commonServicePresenter = new CommonServicePresenter(CorrespondenceAdditionalInformationDialog.this);
                    commonServicePresenter.getConfigurationCalender(projectId);
                    pd.show();
                }
            }
        });
        // Turning reply required on records 1 and "Yes", makes the first internal "To" recipient
        // the reply-expected-from user, and asks for the ageing date again when a priority is set.
        // Turning it off records 0 and "No" and leaves the reply-expected-from value as it was.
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
                            // External recipients are skipped. If no internal "To" recipient
                            // exists, the reply-expected-from value stays as it was.
                            if (!personCorrespondenceListTemp.get(i).getExternalMail()) {
                                getUserListTemp.clear();
                                addCorrespondenceDocument.setReplyExpectedFrom(personCorrespondenceListTemp.get(i).getLoginName());
                                GetUserListResponse resp = new GetUserListResponse();
                                resp.setUserName(personCorrespondenceListTemp.get(i).getUserName());
                                resp.setLoginName(personCorrespondenceListTemp.get(i).getLoginName());
                                getUserListTemp.add(resp);
                                setDefaultValue("REPLAY_EXPECTED_FROM", 0, getUserListTemp.get(0).getUserName(),
                                        getUserListTemp.get(0).getLoginName(), null);
                                // Shows the recipient's user name in the REPLAY_EXPECTED_FROM
                                // field built by addDesign, if that field exists.
                                for (int j = 0; j < editTextCollectionList.size(); j++) {
                                    if (((ObjectPropertiesList) editTextCollectionList.get(j).getTag()).getFieldName().equalsIgnoreCase("REPLAY_EXPECTED_FROM")) {
                                        editTextCollectionList.get(j).setText(personCorrespondenceListTemp.get(i).getUserName());
                                    }
                                }
                                // Stops at the first matching recipient, so only one user is ever
                                // chosen.
                                break;
                            }


                        }
                    }
                    // The ageing date is requested only when a priority is already set; otherwise
                    // choosing a priority later triggers it.
                    if (addCorrespondenceDocument.getAgeingDaysPriority() != null) {
                        new CorrespondencePresenter(CorrespondenceAdditionalInformationDialog.this).getAgeDateDetails(genealogyKey, projectId, 1, addCorrespondenceDocument.getAgeingDaysPriority(), correspondenceIssueDateGlobal);
                        pd.show();
                    }
                } else {
                    // Switching reply off does not clear the expected reply date or the
                    // reply-expected-from user.
                    addCorrespondenceDocument.setReplyRequired(0);
                    setDefaultValue("REPLY_REQUIRED", 0, "No", "0", null);
                }
            }
        });

        // Track mail follows the same 1/0 and "Yes"/"No" pattern as the other switches.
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
        // Confidential mail follows the same 1/0 and "Yes"/"No" pattern.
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


        // Clears the follow-up on screen and sets followUpCleared, so save blanks the follow-up on
        // the request. The link stays hidden until a new follow-up is chosen.
        linear_clear_followup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                followUpDate = "";
                followUpTime = "";
                followUpMessage = "";
                correspondence_expected_set.setText("");
                // Only this flag reaches the request; the follow-up values already on
                // addCorrespondenceDocument are blanked at save time.
                followUpCleared = 1;
                linear_clear_followup.setVisibility(View.GONE);
            }
        });

        // The display response takes priority over the arguments when it has a due date and time.
        // Its comments replace followUpMessage even when it has no due date.
        if (displayDocumentDetailsResponseglobal != null) {
            followUpMessage = displayDocumentDetailsResponseglobal.getCorrespondenceFollowUpComments();
            if (displayDocumentDetailsResponseglobal.getCorrespondenceFollowUpDueDateTime() != null &&
                    !displayDocumentDetailsResponseglobal.getCorrespondenceFollowUpDueDateTime().equalsIgnoreCase("")) {
                String value = commonService.DateParsor(displayDocumentDetailsResponseglobal.getCorrespondenceFollowUpDueDateTime());
                correspondence_expected_set.setText(value);
                followUpDate = value.substring(0, value.indexOf(" "));
                followUpTime = value.substring(value.indexOf(" ") + 1, value.length());
                followUpMessage = displayDocumentDetailsResponseglobal.getCorrespondenceFollowUpComments();
            }
        }


        // Applies stored defaults to the fixed controls. A switch is turned on only for a default
        // of "Yes" in any letter case, and the request takes the internal value when one is
        // present. A default that is not "Yes" leaves the switch off and the request unset.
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
        // The ageing date is requested at once only when both reply required (set above only for a
        // "Yes" default) and a priority came from the defaults.
        if (addCorrespondenceDocument.getReplyRequired() != null && addCorrespondenceDocument.getAgeingDaysPriority() != null) {
            new CorrespondencePresenter(CorrespondenceAdditionalInformationDialog.this).getAgeDateDetails(genealogyKey, projectId, 1, addCorrespondenceDocument.getAgeingDaysPriority(), correspondenceIssueDateGlobal);
            pd.show();
        }
        // Built last, because addDesign reads and overwrites values set above, such as projectId
        // and the reply-expected-from user.
        addDesign(getDocumentPropertiesResponse);


    }


    /**
     * Builds one white card for each property group: a header showing the group description, which
     * toggles the group's fields, and one text field per property. Six properties are skipped
     * because they have fixed controls or are stored directly. Each field is tagged with its
     * property, filled from the default value, made read-only for picker-driven types, and wired
     * to controlOpener on click and to a TextWatcher that mirrors typed values. A group whose
     * properties are all skipped gets no card.
     */
    private void addDesign(final GetDocumentPropertiesResponse getDocumentPropertiesResponse){

        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < getDocumentPropertiesResponse.getDocumentProperties().size(); i++){
            if (getDocumentPropertiesResponse.getDocumentProperties().get(i).getFieldName().equalsIgnoreCase("ORDER_ID")){
                if (getDocumentPropertiesResponse.getDocumentProperties().get(i).getDefaultValue()!=null){
                    if (!getDocumentPropertiesResponse.getDocumentProperties().get(i).getDefaultValue().
                            equalsIgnoreCase("") ) {
                        // Repeats the ORDER_ID read from onViewCreated and also sets the project
                        // on addBasicDocument.
                        projectId = Integer.parseInt(getDocumentPropertiesResponse.getDocumentProperties().get(i).getDefaultValueInternal());
                        addBasicDocument.setProjectId(projectId);
                    }
                }
            }

            if (getDocumentPropertiesResponse.getDocumentProperties().get(i).getFieldName().equalsIgnoreCase("MAIL_SUBJECT")){
                if (getDocumentPropertiesResponse.getDocumentProperties().get(i).getDefaultValue()!=null){
                    String defVal = getDocumentPropertiesResponse.getDocumentProperties().get(i).getDefaultValue();
                }
            }

            if (getDocumentPropertiesResponse.getDocumentProperties().get(i).getFieldName().equalsIgnoreCase("DOC_NO")){
                if (getDocumentPropertiesResponse.getDocumentProperties().get(i).getDefaultValue()!=null){
                    String docNo = getDocumentPropertiesResponse.getDocumentProperties().get(i).getDefaultValue();
                }
            }
        }

        // Collects distinct group ids in first-seen order, so group ids 4, 2, 4, 7 give the groups
        // 4, 2 and 7. Each new id creates a DocumentDetailsGroup carrying its descriptions in
        // three languages.
        for (int i = 0; i< getDocumentPropertiesResponse.getDocumentProperties().size(); i++){
            if (groups.size()==0){
                groups.add(getDocumentPropertiesResponse.getDocumentProperties().get(i).getGroupId());;
                DocumentDetailsGroup documentDetailsGroup = new DocumentDetailsGroup();
                documentDetailsGroup.setGroupId(getDocumentPropertiesResponse.getDocumentProperties().get(i).getGroupId());
                documentDetailsGroup.setGroupDescription(getDocumentPropertiesResponse.getDocumentProperties().get(i).getGroupDescription());
                documentDetailsGroup.setGroupDescriptionChinese(getDocumentPropertiesResponse.getDocumentProperties().get(i).getGroupDescriptionChinese());
                documentDetailsGroup.setGroupDescriptionSpanish(getDocumentPropertiesResponse.getDocumentProperties().get(i).getGroupDescriptionSpanish());
                documentDetailsGroups.add(documentDetailsGroup);
            }else {
                int j;
                for (j = 0; j< groups.size(); j++){
                    int grpId = groups.get(j);
                    if (grpId ==getDocumentPropertiesResponse.getDocumentProperties().get(i).getGroupId() ){
                        break;
                    } else {

                    }
                }
                if (j == groups.size() ){
                    groups.add(getDocumentPropertiesResponse.getDocumentProperties().get(i).getGroupId());;
                    DocumentDetailsGroup documentDetailsGroup = new DocumentDetailsGroup();
                    documentDetailsGroup.setGroupId(getDocumentPropertiesResponse.getDocumentProperties().get(i).getGroupId());
                    documentDetailsGroup.setGroupDescription(getDocumentPropertiesResponse.getDocumentProperties().get(i).getGroupDescription());
                    documentDetailsGroup.setGroupDescriptionChinese(getDocumentPropertiesResponse.getDocumentProperties().get(i).getGroupDescriptionChinese());
                    documentDetailsGroup.setGroupDescriptionSpanish(getDocumentPropertiesResponse.getDocumentProperties().get(i).getGroupDescriptionSpanish());
                    documentDetailsGroups.add(documentDetailsGroup);
                }
            }
        }

        // Groups without a description are removed with the same null-then-strip pattern, so their
        // properties get no card at all.
        for (int i =0; i< documentDetailsGroups.size(); i++){
            if (documentDetailsGroups.get(i).getGroupDescription() == null){
                documentDetailsGroups.remove(i);
                documentDetailsGroups.add(i, null);
            }
        }

        while (documentDetailsGroups.remove(null));



        ViewGroup.LayoutParams mainlayoutparams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Sizes are converted from dp to pixels with rounding: 10 dp at density 2.0 gives (int)(20
        // + 0.5) = 20 px, and at density 1.5 it gives (int)(15 + 0.5) = 15 px.
        LinearLayout.LayoutParams dividerParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (10 * density + 0.5f));

        LinearLayout.LayoutParams groupParentlayoutParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The same margin value is used for all four sides of each card.
        int leftRightMargin = (int) (10 * density + 0.5f);
        groupParentlayoutParams.setMargins(leftRightMargin, leftRightMargin, leftRightMargin , leftRightMargin);

        LinearLayout.LayoutParams grouplayoutparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        for (int i = 0; i<documentDetailsGroups.size(); i++){

            CardView cardView = new CardView(getActivity());
            // groupParentlayoutParams is one object shared by every card. The margins set again
            // here are the same values each time, so every card gets identical spacing.
            groupParentlayoutParams.setMargins(
                    leftRightMargin,
                    leftRightMargin,
                    leftRightMargin,
                    leftRightMargin);
            cardView.setLayoutParams(groupParentlayoutParams);
            cardView.setCardBackgroundColor(getResources().getColor(R.color.white));
            int cardElevation = (int) (2 * density + 0.5f);
            cardView.setMaxCardElevation(cardElevation);
            int cardRadius = (int) (8 * density + 0.5f);
            cardView.setRadius(cardRadius);

            LinearLayout linearLayoutGroupParent = new LinearLayout(getActivity());
            linearLayoutGroupParent.setLayoutParams(mainlayoutparams);
            linearLayoutGroupParent.setOrientation(LinearLayout.VERTICAL);

            LinearLayout linearLayoutGroupTop = new LinearLayout(getActivity());
            linearLayoutGroupTop.setLayoutParams(mainlayoutparams);
            int linearLayoutTopPadding = (int) (15 * density + 0.5f);
            linearLayoutGroupTop.setPadding(0, linearLayoutTopPadding, 0, linearLayoutTopPadding);
            linearLayoutGroupTop.setOrientation(LinearLayout.VERTICAL);
            linearLayoutGroupTop.setBackgroundColor(getResources().getColor(R.color.bg_screen1));



            TextView textView = new TextView(getActivity());
            textView.setLayoutParams(mainlayoutparams);
            textView.setText(documentDetailsGroups.get(i).getGroupDescription());
            textView.setTextColor(getResources().getColor(R.color.white));
            textView.setGravity(8);
            // Text size steps by getScreenSizes(): above 8 gives 20sp, above 7 gives 18sp, and
            // anything else gives 16sp. Field text below uses the same steps.
            if (commonService.getScreenSizes()>8){
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            }else if (commonService.getScreenSizes()> 7){
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            }else {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }

            textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            // The font is loaded from the app's assets for every header.
            Typeface typeface = Typeface.createFromAsset(getResources().getAssets(), "fonts/roboto_regular.ttf");
            textView.setTypeface(typeface, Typeface.NORMAL);
            textView.setSingleLine(true);
            linearLayoutGroupTop.addView(textView);



            LinearLayout linearLayoutBottom = new LinearLayout(getActivity());



            int childLayoutMargin = (int) (6 * density + 0.5f);
            grouplayoutparams.setMargins(
                    childLayoutMargin,
                    0,
                    childLayoutMargin,
                    0);
            linearLayoutBottom.setLayoutParams(grouplayoutparams);
            linearLayoutBottom.setOrientation(LinearLayout.VERTICAL);

            // Counts the fields actually created for this group; a count of 0 keeps the card off
            // the screen.
            int visibilityCount =0;
            for (int j = 0; j< getDocumentPropertiesResponse.getDocumentProperties().size(); j++){

                // For each group, the whole property list is scanned, so fields inside a card
                // follow the order of the property list.
                int iGroupId = documentDetailsGroups.get(i).getGroupId();

                // Existing comment: These fields get no text box here; only the letter date is
                // stored.
                if (iGroupId == getDocumentPropertiesResponse.getDocumentProperties().get(j).getGroupId()){
                    // These fields get no text box here; only the letter date is stored.
                    if (getDocumentPropertiesResponse.getDocumentProperties().get(j).getFieldName().equalsIgnoreCase("LETTER_DATE") ||
                            getDocumentPropertiesResponse.getDocumentProperties().get(j).getFieldName().equalsIgnoreCase("REPLY_REQUIRED") ||
                            getDocumentPropertiesResponse.getDocumentProperties().get(j).getFieldName().equalsIgnoreCase("TRACK_MAIL") ||
                            getDocumentPropertiesResponse.getDocumentProperties().get(j).getFieldName().equalsIgnoreCase("EXPECTED_REPLY_RECEIPT_DATE") ||
                            getDocumentPropertiesResponse.getDocumentProperties().get(j).getFieldName().equalsIgnoreCase("AGEING_DAYS_PRIORITY") ||
                            getDocumentPropertiesResponse.getDocumentProperties().get(j).getFieldName().equalsIgnoreCase("CONFIDENTIAL_MAIL") ) {

                        // A letter date already set is parsed as "dd/MMM/yyyy hh:mm a", formatted
                        // as "dd-MMM-yyyy hh:mm:ss a" and encoded. If parsing fails, the error is
                        // logged and the letter date stays unset.
                        if (getDocumentPropertiesResponse.getDocumentProperties().get(j).getFieldName().equalsIgnoreCase("LETTER_DATE")) {

                            if (getDocumentPropertiesResponse.getDocumentProperties().get(j).getDefaultValue() != null &&
                                    !getDocumentPropertiesResponse.getDocumentProperties().get(j).getDefaultValue().equalsIgnoreCase("")) {
                                try {
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MMM/yyyy hh:mm a",Locale.getDefault());
                                    Date date = simpleDateFormat.parse(getDocumentPropertiesResponse.getDocumentProperties().get(j).getDefaultValue());
                                    SimpleDateFormat simpleDateFormatone = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a",Locale.getDefault());
                                    String stringDate = simpleDateFormatone.format(date);

                                    addCorrespondenceDocument.setLetterDate(commonService.DateEncode(stringDate));

                                } catch (Exception e) {
                                    Log.d("CorrespondenceAdditiona", "GetDocumentPropertiesResponseView: " + e.getMessage());
                                }
                            } else {
                                // An empty or null letter date becomes the current time. The
                                // second formatted string is only logged.
                                Date dj = Calendar.getInstance().getTime();
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a");
                                String stringDate = simpleDateFormat.format(dj);
                                Log.d("CorrespondenceAdditiona", "addDesign: " + commonService.DateEncode(stringDate));
                                addCorrespondenceDocument.setLetterDate(commonService.DateEncode(stringDate));
                                SimpleDateFormat simpleDateFormatone = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a");
                                String stringDate1 = simpleDateFormatone.format(dj);
                                Log.d("CorrespondenceAdditiona", "addDesign: " + stringDate1);
                            }
                        }

                        // Skips field creation for these properties and leaves visibilityCount
                        // unchanged.
                        continue;
                    }

                    visibilityCount++;

                    LinearLayout.LayoutParams layoutParams =
                            new LinearLayout.LayoutParams(
                                    0,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.weight =1;


                    // The hint shows the property's description; the themed context styles the
                    // floating label.
                    TextInputLayout textInputLayout =
                            new TextInputLayout(new ContextThemeWrapper(getActivity(), R.style.TextLabel_new_design_snag_edit));
                    int ok = (int) (2 * density + 0.5f);
                    textInputLayout.setPadding(0,ok, 0,0);
                    textInputLayout.setHint(getDocumentPropertiesResponse.getDocumentProperties().get(j).getFieldDescription());

                    TextInputEditText editText = new TextInputEditText(getActivity());
                    // The generated view id is stored on the property, and the tag is that same
                    // property object. Edits made through setDefaultValue are therefore visible
                    // when a callback reads the tag.
                    int id = View.generateViewId();
                    editText.setId(id);
                    getDocumentPropertiesResponse.getDocumentProperties().get(j).setEditTextId(id);
                    editText.setTag(getDocumentPropertiesResponse.getDocumentProperties().get(j));
                    editText.setBackground(null);

                    // GENO_KEY gets a multi-line field. Every other field is single-line with a
                    // Done action and no suggestions.
                    if (!getDocumentPropertiesResponse.getDocumentProperties().get(j).getFieldName().equalsIgnoreCase("GENO_KEY")){
                        editText.setSingleLine(true);
                        editText.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_CLASS_TEXT);
                        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
                    }else {
                        editText.setSingleLine(false);
                        editText.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_CLASS_TEXT);
                    }

                    // Fields are disabled when edit permission is denied. The re-enable below
                    // resets this, and the same check is applied again near the end of the loop.
                    if (displayDocumentDetailsResponseglobal!=null){
                        if (displayDocumentDetailsResponseglobal.isEditPermissionDenied()){
                            editText.setEnabled(false);
                            editText.setFocusable(false);
                            editText.setClickable(false);
                        }
                    }

                    Typeface typefaceone = Typeface.createFromAsset(getResources().getAssets(), "fonts/roboto_regular.ttf");
                    editText.setTypeface(typefaceone, Typeface.NORMAL);
                    editText.setTag(getDocumentPropertiesResponse.getDocumentProperties().get(j));


                    if (commonService.getScreenSizes()>8){
                        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                    }else if (commonService.getScreenSizes()> 7){
                        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    }else {
                        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    }

                    // The field is enabled again so the per-field rules below start from an
                    // enabled field.
                    editText.setEnabled(true);

                    editText.setPadding( leftRightMargin , leftRightMargin, 0, 0);

                    ObjectPropertiesList objectPropertiesList = getDocumentPropertiesResponse.getDocumentProperties().get(j);

                    // Long press is off and the text-selection action mode refuses to start, so no
                    // cut, copy or paste menu appears.
                    editText.setLongClickable(false);
                    editText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
                        @Override
                        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                            return false;
                        }

                        @Override
                        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                            return false;
                        }

                        @Override
                        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                            return false;
                        }

                        @Override
                        public void onDestroyActionMode(ActionMode mode) {

                        }
                    });

                    // When the property has a length, input is capped at that many characters.
                    if (getDocumentPropertiesResponse.getDocumentProperties().get(j).getLength()!=null){
                        editText.setFilters( new InputFilter[] {new InputFilter.LengthFilter(getDocumentPropertiesResponse.getDocumentProperties().get(j).getLength())});
                    }

                    // A non-empty default is shown and copied into the matching request field. A
                    // custom property also resets its saveCustomPropertyList entry: LOV type 1
                    // seeds the selection lists, type 2 saves the default text, and other types
                    // save the field text.
                    if (getDocumentPropertiesResponse.getDocumentProperties().get(j).getDefaultValue()!=null
                            && !getDocumentPropertiesResponse.getDocumentProperties().get(j).getDefaultValue().equalsIgnoreCase("")
                    ) {
                        editText.setText(getDocumentPropertiesResponse.getDocumentProperties().get(j).getDefaultValue());
                        if (getDocumentPropertiesResponse.getDocumentProperties().get(j).getFieldName().equalsIgnoreCase("DOC_NO")){
                            addBasicDocument.setDocumentNumber(getDocumentPropertiesResponse.getDocumentProperties().get(j).getDefaultValue());
                        }

                        if (getDocumentPropertiesResponse.getDocumentProperties().get(j).getFieldName().equalsIgnoreCase("DOC_DESCRIPTION")){
                            addBasicDocument.setDocumentDescription(getDocumentPropertiesResponse.getDocumentProperties().get(j).getDefaultValue());
                        }

                        if (getDocumentPropertiesResponse.getDocumentProperties().get(j).getFieldName().equalsIgnoreCase("CORRESPONDENCE_REF_NO")){
                            addBasicDocument.setCorresRefNumber(getDocumentPropertiesResponse.getDocumentProperties().get(j).getDefaultValue());
                        }

                        // A default for REPLAY_EXPECTED_FROM becomes the only preselected user and
                        // fills the request with its login name.
                        if (getDocumentPropertiesResponse.getDocumentProperties().get(j).getFieldName().equalsIgnoreCase("REPLAY_EXPECTED_FROM")){

                            getUserListTemp.clear();
                            GetUserListResponse getUserListResponse = new GetUserListResponse();
                            getUserListResponse.setUserName(getDocumentPropertiesResponse.getDocumentProperties().get(j).getDefaultValue());
                            getUserListResponse.setLoginName(getDocumentPropertiesResponse.getDocumentProperties().get(j).getDefaultValueInternal());
                            getUserListTemp.add(getUserListResponse);
                            addCorrespondenceDocument.setReplyExpectedFrom(getDocumentPropertiesResponse.getDocumentProperties().get(j).getDefaultValueInternal());
                        }


                        // Any existing entry with the same field name is dropped first, so each
                        // custom property appears at most once after seeding.
                        if (getDocumentPropertiesResponse.getDocumentProperties().get(j).getIsCustomProperty() == 1){
                            for (int k = 0; k< saveCustomPropertyList.size(); k++){
                                if (saveCustomPropertyList.get(k).getCustomPropertyFieldName().equalsIgnoreCase(getDocumentPropertiesResponse.getDocumentProperties().get(j).getFieldName())){
                                    saveCustomPropertyList.remove(k);
                                    saveCustomPropertyList.add(k, null);
                                }else {

                                }
                            }
                            while (saveCustomPropertyList.remove(null));

                            // LOV type 1 pairs shown values and ids by position. For example, a
                            // default of "X,Y,Z" with ids "11,12,13" gives the selections (X,11),
                            // (Y,12) and (Z,13), all under the char id from the internal default.
                            // The field name goes into stringListLov so that controlOpener does
                            // not seed it again.
                            if (getDocumentPropertiesResponse.getDocumentProperties().get(j).getLovType() == 1){
                                String strings = getDocumentPropertiesResponse.getDocumentProperties().get(j).getLovIds();

                                if (strings!=null && !strings.equalsIgnoreCase("")){
                                    // The ids must have at least as many items as the text, or the
                                    // lookup of str[k] below throws.
                                    String[] str = strings.split(",");
                                    stringListLov.add(getDocumentPropertiesResponse.getDocumentProperties().get(j).getFieldName());
                                    String dValue = getDocumentPropertiesResponse.getDocumentProperties().get(j).getDefaultValue();
                                    // An empty default adds the field name to stringListLov but
                                    // creates no selections.
                                    if (!dValue.equalsIgnoreCase("")){
                                        String[] strTemp = dValue.split(",");
                                        for (int k = 0; k< strTemp.length; k++){
                                            CustomPropertyLOV customPropertyLOV = new CustomPropertyLOV();
                                            customPropertyLOV.setClassId(getDocumentPropertiesResponse.getDocumentProperties().get(j).getDefaultValueInternalId());
                                            customPropertyLOV.setCharId(Integer.parseInt(getDocumentPropertiesResponse.getDocumentProperties().get(j).getDefaultValueInternal()));
                                            customPropertyLOV.setDescription(strTemp[k]);
                                            customPropertyLOV.setValueDescription(strTemp[k]);
                                            customPropertyLOV.setID(Integer.parseInt(str[k]));
                                            customPropertyLOV.setIsSelected(0);
                                            customPropertyLOV.setValue(strTemp[k]);
                                            customPropertyLOVListTempNew.add(customPropertyLOV);
                                            customPropertyLovListTempNewAdd.add(customPropertyLOV);

                                        }

                                    }
                                }

                            }else if (getDocumentPropertiesResponse.getDocumentProperties().get(j).getLovType() == 2) {
                                // LOV type 2 saves the shown text as its value, with LOV id 0.
                                SaveCustomProperty saveCustomProperty = new SaveCustomProperty();
                                saveCustomProperty.setProcessId(1);
                                saveCustomProperty.setObjectType(10);
                                saveCustomProperty.setCustomPropertyFieldName(getDocumentPropertiesResponse.getDocumentProperties().get(j).getFieldName());
                                saveCustomProperty.setDataType(0);
                                saveCustomProperty.setLovID(0);
                                saveCustomProperty.setObjectId(genealogyKey);
                                saveCustomProperty.setCustomPropertyValue(getDocumentPropertiesResponse.getDocumentProperties().get(j).getDefaultValue());
                                saveCustomPropertyList.add(saveCustomProperty);

                            }else {

                                // Any other custom property saves the field's current text, which
                                // at this point is the default value.
                                SaveCustomProperty saveCustomProperty = new SaveCustomProperty();
                                saveCustomProperty.setProcessId(1);
                                saveCustomProperty.setObjectType(10);
                                saveCustomProperty.setCustomPropertyFieldName(getDocumentPropertiesResponse.getDocumentProperties().get(j).getFieldName());
                                saveCustomProperty.setDataType(0);
                                saveCustomProperty.setLovID(0);
                                saveCustomProperty.setObjectId(genealogyKey);
                                saveCustomProperty.setCustomPropertyValue(editText.getText().toString());
                                saveCustomPropertyList.add(saveCustomProperty);

                            }
                        }
                    }

                    // Reply-expected-from is changed only through the user picker, so the field
                    // takes no focus or cursor.
                    if (getDocumentPropertiesResponse.getDocumentProperties().get(j).getFieldName().equalsIgnoreCase("REPLAY_EXPECTED_FROM")){
                        editText.setFocusable(false);
                        editText.setCursorVisible(false);
                    }

                    // editTextNumber is set here so that numbering callbacks have a target. An
                    // empty number, when numbers are not generated on release, starts the
                    // numbering requests: the template, generation-field, block and
                    // generated-number callbacks below continue the chain.
                    if (getDocumentPropertiesResponse.getDocumentProperties().get(j).getFieldName().equalsIgnoreCase("DOC_NO")){
                        editTextNumber = editText;
                        Log.d("CorrespondenceAdditiona", "addDesign: "+ editText.getText().toString());
                        if (editText.getText().toString().equalsIgnoreCase("") && getDocumentPropertiesResponse.getGenerateNumberOnlyOnRelease() == 0) {
                            documentAddPresenter = new DocumentAddPresenter(this, "0");
                            documentAddPresenter.getDocumentNumberingDetailsPre(-2, genealogyKey);
                            pd.show();
                        }
                    }

                    // Genealogy fields are always shown read-only.
                    if (getDocumentPropertiesResponse.getDocumentProperties().get(j).getFieldName().equalsIgnoreCase("GENO_KEY") ||
                            getDocumentPropertiesResponse.getDocumentProperties().get(j).getFieldName().equalsIgnoreCase("GENEALOGY_STRING")
                            ){
                        editText.setEnabled(false);


                    } else {

                        // The issue date is always read-only. An empty default shows the current
                        // time as "dd/MMM/yyyy hh:mm aaa", stores the encoded time on the request,
                        // and writes the shown text back to the property.
                        if (getDocumentPropertiesResponse.getDocumentProperties().get(j).getFieldName().equalsIgnoreCase("CORR_ISSUE_DATE")){

                            if (getDocumentPropertiesResponse.getDocumentProperties().get(j).getDefaultValue()!=null) {
                                if (getDocumentPropertiesResponse.getDocumentProperties().get(j).getDefaultValue().
                                        equalsIgnoreCase("")) {

                                    // Disabled before the text is set, so the disabled-field
                                    // handling near the end also turns this field multi-line.
                                    editText.setEnabled(false);
                                    Date dj = Calendar.getInstance().getTime();
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MMM/yyyy hh:mm aaa", Locale.getDefault());
                                    String stringDate = simpleDateFormat.format(dj);
                                    editText.setText(stringDate);

                                    SimpleDateFormat simpleDateFormatone = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a", Locale.getDefault());
                                    String stringDateOne = simpleDateFormatone.format(dj);
                                    Log.d("CorrespondenceAdditiona", "addDesign: " + commonService.DateEncode(stringDateOne));
                                    SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.getDefault());
                                    String stringDate1 = simpleDateFormat1.format(dj);
                                    Log.d("CorrespondenceAdditiona", "addDesign: "+stringDate1);
                                    addCorrespondenceDocument.setCorrespondenceIssueDate(commonService.DateEncode(stringDateOne));

                                    setDefaultValue(getDocumentPropertiesResponse.getDocumentProperties().get(j).getFieldName(), 0, stringDate, "", null);
                                } else {
                                    try {
                                        // An existing issue date is copied onto the request as it
                                        // is, using getDateFieldValue.
                                        editText.setEnabled(false);
                                        addCorrespondenceDocument.setCorrespondenceIssueDate(getDocumentPropertiesResponse.getDocumentProperties().get(j).getDateFieldValue());
                                        setDefaultValue("Issue Date", 0, getDocumentPropertiesResponse.getDocumentProperties().get(j).getDateFieldValue(), "", null);

                                    } catch (Exception e) {
                                        Log.d("CorrespondenceAdditiona", "addDesign: " + e.getMessage());
                                    }

                                }
                            }

                        } else {

                            // Document status is shown read-only.
                            if (getDocumentPropertiesResponse.getDocumentProperties().get(j).getFieldName().equalsIgnoreCase("DOC_STATUS")){
                                editText.setEnabled(false);
                            }else {

                                // DOC_NO shows a grey "more" icon when numbers are generated on
                                // release and a black one otherwise; every other editable field
                                // shows a close icon. clearEditTextValue handles taps on these
                                // icons.
                                if (getDocumentPropertiesResponse.getDocumentProperties().get(j).getFieldName().equalsIgnoreCase("DOC_NO")){
                                    if (gen_num_on_release==1) {
                                        editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_more_horiz_ash, 0);
                                    } else {
                                        editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_more_horiz_black, 0);
                                    }
                                } else {
                                    editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_close_black_snag, 0);
                                }
                                editText.setCompoundDrawablePadding((int) (5 * density + 0.5f));

                            }

                        }


                    }

                    // Data types 2 and 3 are filled through pickers, so their fields take no focus
                    // or cursor and a tap reaches controlOpener.
                    if (getDocumentPropertiesResponse.getDocumentProperties().get(j).getDataType() == 2){
                        editText.setFocusable(false);
                        editText.setCursorVisible(false);
                    }

                    if (getDocumentPropertiesResponse.getDocumentProperties().get(j).getDataType() == 3){
                        editText.setFocusable(false);
                        editText.setCursorVisible(false);
                    }

                    // LOV fields (control type 5 with LOV type 1 or 2) are also filled only
                    // through the picker, for data types 1 and 0.
                    if (getDocumentPropertiesResponse.getDocumentProperties().get(j).getDataType() == 1 &&
                            getDocumentPropertiesResponse.getDocumentProperties().get(j).getControlType() == 5 &&
                            (
                                    getDocumentPropertiesResponse.getDocumentProperties().get(j).getLovType() == 1 ||
                                            getDocumentPropertiesResponse.getDocumentProperties().get(j).getLovType() == 2)
                    ){
                        editText.setFocusable(false);
                        editText.setCursorVisible(false);
                    }

                    if (getDocumentPropertiesResponse.getDocumentProperties().get(j).getDataType() == 0 &&
                            getDocumentPropertiesResponse.getDocumentProperties().get(j).getControlType() == 5 &&
                            (
                                    getDocumentPropertiesResponse.getDocumentProperties().get(j).getLovType() == 1 ||
                                            getDocumentPropertiesResponse.getDocumentProperties().get(j).getLovType() == 2)
                    ){
                        editText.setFocusable(false);
                        editText.setCursorVisible(false);
                    }

                    // && binds tighter than ||, so this reads as data type 2, or data type 0
                    // together with control type 4.
                    if (getDocumentPropertiesResponse.getDocumentProperties().get(j).getDataType() == 2 ||
                            getDocumentPropertiesResponse.getDocumentProperties().get(j).getDataType() == 0 &&
                                    getDocumentPropertiesResponse.getDocumentProperties().get(j).getControlType() == 4
                    ){
                        editText.setFocusable(false);
                        editText.setCursorVisible(false);
                    }

                    // Custom date properties are read-only and open a date picker.
                    if (getDocumentPropertiesResponse.getDocumentProperties().get(j).getDataType() == 3 &&
                            getDocumentPropertiesResponse.getDocumentProperties().get(j).getIsCustomProperty()==1
                    ){
                        editText.setFocusable(false);
                        editText.setCursorVisible(false);
                    }

                    // The click passes this field's property and the field itself, so
                    // controlOpener can store the field in editTextCommon.
                    editText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            controlOpener(objectPropertiesList, editText);
                        }
                    });

                    // Fires on every text change, including setText calls made by pickers,
                    // generated numbers and events. That keeps the number, description and
                    // reference mirrored into addBasicDocument and the property list.
                    editText.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


                            if (objectPropertiesList.getFieldName().equalsIgnoreCase("DOC_DESCRIPTION")){
                                addBasicDocument.setDocumentDescription(editText.getText().toString());
                                setDefaultValue("DOC_DESCRIPTION", 0, editText.getText().toString(), "", null);
                            }

                            if (objectPropertiesList.getFieldName().equalsIgnoreCase("DOC_NO")){
                                addBasicDocument.setDocumentNumber(editText.getText().toString());
                                setDefaultValue("DOC_NO", 0, editText.getText().toString(), "", null);
                            }

                            if (objectPropertiesList.getFieldName().equalsIgnoreCase("CORRESPONDENCE_REF_NO")){
                                addBasicDocument.setCorresRefNumber(editText.getText().toString());
                                setDefaultValue("CORRESPONDENCE_REF_NO", 0, editText.getText().toString(), "", null);
                            }

                            // Typed custom values for data type 2 with control type 1 replace
                            // their saved entry on every keystroke and update the property.
                            if (objectPropertiesList.getIsCustomProperty()==1 && objectPropertiesList.getDataType() == 2 && objectPropertiesList.getControlType() == 1){
                                for (int k = 0; k< saveCustomPropertyList.size(); k++){
                                    if (saveCustomPropertyList.get(k).getCustomPropertyFieldName().equalsIgnoreCase(objectPropertiesList.getFieldName())){
                                        saveCustomPropertyList.remove(k);
                                        saveCustomPropertyList.add(k, null);
                                    }
                                }

                                while (saveCustomPropertyList.remove(null));

                                SaveCustomProperty saveCustomProperty = new SaveCustomProperty();
                                saveCustomProperty.setProcessId(1);
                                saveCustomProperty.setObjectType(10);
                                saveCustomProperty.setCustomPropertyFieldName(objectPropertiesList.getFieldName());
                                saveCustomProperty.setDataType(0);
                                saveCustomProperty.setLovID(0);
                                saveCustomProperty.setObjectId(genealogyKey);
                                saveCustomProperty.setCustomPropertyValue(editText.getText().toString());
                                saveCustomPropertyList.add(saveCustomProperty);

                                setDefaultValue("custom", 1, editText.getText().toString(), "", objectPropertiesList);

                            }

                            // The same replacement applies to custom properties with data type 1
                            // and control type 9.
                            if (objectPropertiesList.getIsCustomProperty()==1 && objectPropertiesList.getDataType() == 1 && objectPropertiesList.getControlType() == 9){

                                for (int k = 0; k< saveCustomPropertyList.size(); k++){
                                    if (saveCustomPropertyList.get(k).getCustomPropertyFieldName().equalsIgnoreCase(objectPropertiesList.getFieldName())){
                                        saveCustomPropertyList.remove(k);
                                        saveCustomPropertyList.add(k, null);
                                    }
                                }

                                while (saveCustomPropertyList.remove(null));

                                SaveCustomProperty saveCustomProperty = new SaveCustomProperty();
                                saveCustomProperty.setProcessId(1);
                                saveCustomProperty.setObjectType(10);
                                saveCustomProperty.setCustomPropertyFieldName(objectPropertiesList.getFieldName());
                                saveCustomProperty.setDataType(0);
                                saveCustomProperty.setLovID(0);
                                saveCustomProperty.setObjectId(genealogyKey);
                                saveCustomProperty.setCustomPropertyValue(editText.getText().toString());
                                saveCustomPropertyList.add(saveCustomProperty);

                                setDefaultValue("custom", 1, editText.getText().toString(), "", objectPropertiesList);

                            }

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {

                        }
                    });


                    // The permission rule is applied again after the field-specific settings,
                    // which may have changed focus or enabled state.
                    if (displayDocumentDetailsResponseglobal!=null){
                        if (displayDocumentDetailsResponseglobal.isEditPermissionDenied()){
                            editText.setEnabled(false);
                            editText.setFocusable(false);
                            editText.setClickable(false);
                        }
                    }


                    // Disabled fields wrap onto several lines instead of scrolling on one line.
                    if (editText.isEnabled()==false){
                        editText.setSingleLine(false);
                        editText.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_CLASS_TEXT);
                    }
                    // The field name becomes the clear-icon key, so DOC_NO, ORDER_ID and
                    // REPLAY_EXPECTED_FROM get their own clearing rules.
                    clearEditTextValue(editText, getDocumentPropertiesResponse.getDocumentProperties().get(j).getFieldName());
                    editTextCollectionList.add(editText);

                    // A divider follows every field; dividerParams is one object shared by all the
                    // dividers.
                    View underline = new View(getActivity());
                    dividerParams.setMargins(0, (int) (1 * density + 0.5f), 0, 0);
                    underline.setLayoutParams(dividerParams);
                    underline.setBackground(getResources().getDrawable(R.drawable.underline));
                    textInputLayout.addView(editText);
                    linearLayoutBottom.addView(textInputLayout);
                    linearLayoutBottom.addView(underline);
                }

            }


            // Tapping the group header shows or hides that group's fields.
            linearLayoutGroupTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (linearLayoutBottom.getVisibility() == View.VISIBLE) {
                        linearLayoutBottom.setVisibility(View.GONE);
                    } else {
                        linearLayoutBottom.setVisibility(View.VISIBLE);
                    }
                }
            });

            // Only groups with at least one created field are added to the screen.
            if (visibilityCount>0) {
                linearLayoutGroupParent.addView(linearLayoutGroupTop);
                linearLayoutGroupParent.addView(linearLayoutBottom);
                cardView.addView(linearLayoutGroupParent);
                linear_correspondence_info.addView(cardView);
            }

        }
    }

    /**
     * Opens the editor for a field: the project picker for ORDER_ID, the user picker for
     * REPLAY_EXPECTED_FROM, a notice for a locked DOC_NO, and for custom properties an LOV list, a
     * number picker or a date picker. Results arrive later in callbacks.
     */
    public void controlOpener(final ObjectPropertiesList objectPropertiesList, final EditText editText) {

        // Stored first, because later callbacks write their result into whichever field this
        // variable holds.
        editTextCommon = editText;

        switch (objectPropertiesList.getFieldName()) {
            // Opening the project picker takes three steps: the security flag, then the project
            // search, then ProjectSelectionDialog. Each step needs a connection and shows pd.
            case "ORDER_ID":
                if (commonService.checkConnection()) {
                    // The current project is added as a preselection. The list is not cleared
                    // first; choosing a project later replaces it.
                    if (!editText.getText().toString().equalsIgnoreCase("") && objectPropertiesList.getDefaultValueInternal() != null) {
                        ProjectDetails projectDetails = new ProjectDetails();
                        projectDetails.setOrderId(objectPropertiesList.getDefaultValueInternal());
                        projectDetails.setOrderNo(objectPropertiesList.getDefaultValue());
                        projectDetails.setOrderDescription(null);

                        projectDetailsListTemp.add(projectDetails);
                    }
                    // The field's description becomes the title of the project dialog.
                    dialogLabelCommon = objectPropertiesList.getFieldDescription();
                    documentAddPresenter = new DocumentAddPresenter(this, "0");
                    documentAddPresenter.getEnabledProjectSecurity();
                    pd.show();
                } else {
                    commonService.showToast(getString(R.string.Str_Show_Toast_Error), MyApplication.getAppContext());
                }
                break;

            // Adds the current user to getUserListTemp and requests the user list;
            // getCorrespondenceUserResponse opens the picker.
            case "REPLAY_EXPECTED_FROM":
                if (commonService.checkConnection()) {
                    if (!editText.getText().toString().equalsIgnoreCase("")) {
                        GetUserListResponse getUserListResponse = new GetUserListResponse();
                        getUserListResponse.setLoginName(objectPropertiesList.getDefaultValueInternal());
                        getUserListResponse.setUserName(objectPropertiesList.getDefaultValue());

                        getUserListTemp.add(getUserListResponse);
                    }

                    // The user list is requested with no filters.
                    AdvancedSearchPresenter advancedSearchPresenter = new AdvancedSearchPresenter(this);
                    advancedSearchPresenter.getUsersPre(null, null);
                    pd.show();
                } else {
                    commonService.showToast(getString(R.string.Str_Show_Toast_Error), MyApplication.getAppContext());
                }

                break;


            // A DOC_NO tap reacts only when the number is locked. The icon tap that opens
            // numbering is handled in clearEditTextValue.
            case "DOC_NO":
                // A locked number shows the notice, loses its icon, and becomes non-focusable, so
                // it can no longer be edited.
                if (canChangeNumber == 0) {
                    new CommonDialog(getContext(), getString(R.string.Str_Document_Number_Cannot_Change)).show();
                    editText.setClickable(true);
                    editText.setCursorVisible(false);
                    editText.setFocusable(false);
                    editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }

                break;

            default:

                // Fields that are not custom properties and have no case above do nothing on
                // click.
                if (objectPropertiesList.getIsCustomProperty() == 1) {

                    // LOV fields are seeded once per field name from their current text, then LOV
                    // values are requested with strCustomPropertyFrom set to "control".
                    if (objectPropertiesList.getLovType() == 1 || objectPropertiesList.getLovType() == 2) {
                        if (commonService.checkConnection()) {
                            // b stays true only if the field name is not yet in stringListLov.
                            Boolean b = true;
                            for (int i = 0; i < stringListLov.size(); i++) {
                                if (stringListLov.get(i).equalsIgnoreCase(objectPropertiesList.getFieldName())) {
                                    b = false;
                                }
                            }
                            if (b) {
                                stringListLov.add(objectPropertiesList.getFieldName());
                                String stringToShow = editText.getText().toString();
                                String stringLov = objectPropertiesList.getLovIds();
                                // Seeding needs non-empty text, plus ids for type 1. A type 2
                                // field is seeded from its text alone.
                                if (!stringToShow.equalsIgnoreCase("") && (stringLov != null || objectPropertiesList.getLovType() == 2)) {
                                    // Entries are paired by position: the i-th comma-separated
                                    // text goes with the i-th LOV id. For example, text "A,B" with
                                    // ids "4,7" gives (A,4) and (B,7). For type 1, the ids string
                                    // needs at least as many items as the text, or indexing fails.
                                    // A type 1 field without ids is not seeded.
                                    String[] stringToShowSplit = stringToShow.split(",");
                                    String[] stringLovItems = stringLov != null ? stringLov.split(",") : new String[0];
                                    for (int i = 0; i < stringToShowSplit.length; i++) {
                                        CustomPropertyLOV customPropertyLOV = new CustomPropertyLOV();
                                        customPropertyLOV.setClassId(objectPropertiesList.getDefaultValueInternalId());
                                        customPropertyLOV.setCharId(Integer.parseInt(objectPropertiesList.getDefaultValueInternal()));
                                        customPropertyLOV.setDescription(stringToShowSplit[i]);
                                        customPropertyLOV.setValueDescription(stringToShowSplit[i]);
                                        // Type 2 entries get LOV id 0 and are not added to the
                                        // defaults list, so save never writes them as cleared
                                        // defaults.
                                        if (objectPropertiesList.getLovType() != 2) {
                                            customPropertyLOV.setID(Integer.parseInt(stringLovItems[i]));
                                        } else {
                                            customPropertyLOV.setID(0);
                                        }

                                        customPropertyLOV.setIsSelected(0);
                                        customPropertyLOV.setValue(stringToShowSplit[i]);
                                        customPropertyLOVListTempNew.add(customPropertyLOV);

                                        if (objectPropertiesList.getLovType() == 1) {
                                            customPropertyLovListTempNewAdd.add(customPropertyLOV);
                                        }
                                    }

                                }
                            }
                            // The LOV request uses the internal id as the class id and the
                            // internal default as the field name.
                            MobileObjectFieldSettings mos = new MobileObjectFieldSettings();
                            mos.setClassId(objectPropertiesList.getDefaultValueInternalId());
                            mos.setFieldName(objectPropertiesList.getDefaultValueInternal());
                            strCustomPropertyFrom = "control";
                            documentAddPresenter = new DocumentAddPresenter(this, "0");
                            documentAddPresenter.getCustomPropertyLov(mos, genealogyKey, EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), projectId, folderNumber, 0, null);
                            pd.show();

                        } else {
                            commonService.showToast(getString(R.string.Str_Show_Toast_Error), MyApplication.getAppContext());
                        }

                    }
                    // The number picker is for control type 4 with data type 2 or 0; it opens with
                    // the current text and the property's precision and scale.
                    if (objectPropertiesList.getControlType() == 4 && (objectPropertiesList.getDataType() == 2 || objectPropertiesList.getDataType() == 0)) {

                        NumberPickerDialog numberPickerDialog = new NumberPickerDialog(getActivity(), objectPropertiesList.getPrecision(), objectPropertiesList.getScale(), objectPropertiesList.getFieldDescription(), editText.getText().toString());
                        numberPickerDialog.show();
                        numberPickerDialog.setNumberPickerDialogListener(new NumberPickerDialogListener() {
                            @Override
                            public void numberpickerdialogvalue(String number) {
                                editText.setText(number);
                                // The check is always true here, since this code runs only for
                                // custom properties, so the old entry is always removed before the
                                // new one is added.
                                if (objectPropertiesList.getIsCustomProperty() == 1) {
                                    for (int i = 0; i < saveCustomPropertyList.size(); i++) {
                                        if (saveCustomPropertyList.get(i).getCustomPropertyFieldName().equalsIgnoreCase(objectPropertiesList.getFieldName())) {
                                            saveCustomPropertyList.remove(i);
                                            saveCustomPropertyList.add(i, null);
                                        }
                                    }

                                    while (saveCustomPropertyList.remove(null)) ;
                                }

                                SaveCustomProperty saveCustomPropertyItems = new SaveCustomProperty();
                                saveCustomPropertyItems.setProcessId(1);
                                saveCustomPropertyItems.setObjectType(10);
                                saveCustomPropertyItems.setCustomPropertyFieldName(objectPropertiesList.getFieldName());
                                saveCustomPropertyItems.setDataType(0);
                                saveCustomPropertyItems.setLovID(0);
                                saveCustomPropertyItems.setObjectId(genealogyKey);
                                saveCustomPropertyItems.setCustomPropertyValue(number);
                                saveCustomPropertyList.add(saveCustomPropertyItems);

                                setDefaultValue("custom", 1, number, "", objectPropertiesList);
                            }

                            @Override
                            public void numberpickerdialogCanceled() {

                            }
                        });

                    }
                    // Custom date fields open a date picker. The result goes to onDateSet under
                    // "customProperty", which writes it into editTextCommon.
                    if (objectPropertiesList.getDataType() == 3) {
                        calendar_custom = Calendar.getInstance();
                        dateFrom = "customProperty";
                        // An empty field starts the picker at today; otherwise the text is parsed
                        // with the stored "CommonDateFormat" pattern.
                        if (editText.getText().toString().equalsIgnoreCase("")) {
                            int day = calendar_custom.get(Calendar.DAY_OF_MONTH);
                            int month = calendar_custom.get(Calendar.MONTH);
                            int year = calendar_custom.get(Calendar.YEAR);
                            new DatePickerDialog(getActivity(), this, year, month, day).show();
                        } else {
                            try {
                                Log.d("CorrespondenceAdditiona", "controlOpener: " + sharedpreferences.getString("CommonDateFormat", "dd/MMM/yyyy hh:mm aaa"));
                                // The default pattern "dd/MMM/yyyy hh:mm aaa" applies when no
                                // format is stored. If parsing fails, only the error is logged and
                                // no picker opens.
                                SimpleDateFormat sdf = new SimpleDateFormat(sharedpreferences.getString("CommonDateFormat", "dd/MMM/yyyy hh:mm aaa"));
                                String dateToPick = editText.getText().toString();
                                Date date = sdf.parse(dateToPick);
                                calendar_custom.setTime(date);
                                int day = calendar_custom.get(Calendar.DAY_OF_MONTH);
                                int month = calendar_custom.get(Calendar.MONTH);
                                int year = calendar_custom.get(Calendar.YEAR);
                                new DatePickerDialog(getActivity(), this, year, month, day).show();

                            } catch (Exception e) {
                                Log.d("CorrespondenceAdditiona", "controlOpener: " + e.getMessage());
                            }


                        }
                    }
                }

                break;
        }
    }

    /**
     * Makes the right-hand icon of a field act as a button. On DOC_NO it leads to numbering. On
     * other fields with text it clears the text and resets the matching values in the requests,
     * the selection lists, saveCustomPropertyList and the property list. A touch is consumed only
     * when it lands on the icon, so other taps still reach the click listener.
     */
    private void clearEditTextValue(final EditText et, final String fromWhichEt) {

        et.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // In getCompoundDrawables() the order is left, top, right, bottom, so index 2 is
                // the right-hand icon.
                final int DRAWABLE_RIGHT = 2;
                // Only the finger-up event is checked. The hit zone is the last icon-width of the
                // field, measured back from its right edge.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Only react to a tap on the right-hand drawable of the field
                    if (et.getCompoundDrawables()[DRAWABLE_RIGHT] != null && event.getRawX() >= (et.getRight() - et.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                        et.setLongClickable(false);
                        // A field that already has text follows the clearing path; an empty DOC_NO
                        // falls to the else branch below.
                        if (!et.getText().toString().equalsIgnoreCase("")) {
                            // Here the DOC_NO field has text, so this branch always ends in
                            // goToNumberingTemplate.
                            if (fromWhichEt.equalsIgnoreCase("DOC_NO")) {
                                editTextNumber = et;
                                if (editTextNumber.getText().toString().equalsIgnoreCase("")) {
                                    if (templateIdDummy > 0) {
                                        if (secondClick == -1) {
                                            clicked = "true";
                                            secondClick = secondClick + 1;
                                            documentAddPresenter = new DocumentAddPresenter(CorrespondenceAdditionalInformationDialog.this, "0");
                                            documentAddPresenter.getLoadNumberingBlocksPre(templateIdDummy);
                                        } else {
                                            goToNumberingTemplate();
                                        }
                                    } else {
                                        goToNumberingTemplate();
                                    }
                                } else {
                                    goToNumberingTemplate();
                                }
                            } else {
                                // Clearing the text runs the TextWatcher, which empties the
                                // mirrored number, description, reference or typed custom value.
                                et.setText("");
                            }

                            // Clearing the project resets projectId and the request to -2, empties
                            // the preselection and nulls the ORDER_ID property.
                            if (fromWhichEt.equalsIgnoreCase("ORDER_ID")) {
                                projectDetailsListTemp.clear();
                                addBasicDocument.setProjectId(-2);
                                projectId = -2;
                                setDefaultValue("ORDER_ID", 0, null, null, null);
                            }
                            // Clearing the priority nulls it on the request and on the property,
                            // so later reply-required toggles do not request an ageing date.
                            if (fromWhichEt.equalsIgnoreCase("Priority")) {
                                addCorrespondenceDocument.setAgeingDaysPriority(null);
                                setDefaultValue("AGEING_DAYS_PRIORITY", 0, null, null, null);

                            }
                            // In Edit mode the cleared date is stored as "", in other modes as
                            // null.
                            if (fromWhichEt.equalsIgnoreCase("Expected Receive Back")) {
                                if (operation.equalsIgnoreCase("Edit")) {
                                    addCorrespondenceDocument.setExpectedReplyReceiptDate("");
                                    setDefaultValue("EXPECTED_REPLY_RECEIPT_DATE", 0, "", null, null);
                                } else {
                                    addCorrespondenceDocument.setExpectedReplyReceiptDate(null);
                                    setDefaultValue("EXPECTED_REPLY_RECEIPT_DATE", 0, null, null, null);
                                }

                            }
                            // Clearing reply-expected-from removes the user from the request, the
                            // preselection and the property.
                            if (fromWhichEt.equalsIgnoreCase("REPLAY_EXPECTED_FROM")) {
                                addCorrespondenceDocument.setReplyExpectedFrom(null);
                                getUserListTemp.clear();
                                setDefaultValue("REPLAY_EXPECTED_FROM", 0, null, null, null);
                            }
                            // The tag is read only for fields built by addDesign. The two fixed
                            // fields have no tag and skip the steps that need it.
                            ObjectPropertiesList objectPropertiesList = (ObjectPropertiesList) et.getTag();
                            if (objectPropertiesList != null) {
                                if (objectPropertiesList.getFieldName().equalsIgnoreCase("CORRESPONDENCE_REF_NO")) {
                                    if (operation.equalsIgnoreCase("Edit")) {
                                        addBasicDocument.setCorresRefNumber("");
                                    } else {
                                        addBasicDocument.setCorresRefNumber(null);
                                    }
                                }
                                if (objectPropertiesList.getFieldName().equalsIgnoreCase("DOC_DESCRIPTION")) {
                                    if (operation.equalsIgnoreCase("Edit")) {
                                        addBasicDocument.setDocumentDescription("");
                                    } else {
                                        addBasicDocument.setDocumentDescription(null);
                                    }

                                }
                                if (objectPropertiesList.getFieldName().equalsIgnoreCase("DOC_NO")) {

                                }
                            }
                            // Removes every LOV selection whose char id equals this property's
                            // internal default.
                            if ((objectPropertiesList != null) && objectPropertiesList.getIsCustomProperty() == 1 && objectPropertiesList.getDefaultValueInternal() != null) {
                                if (!objectPropertiesList.getDefaultValueInternal().equalsIgnoreCase("")) {
                                    for (int i = 0; i < customPropertyLOVListTempNew.size(); i++) {
                                        if (customPropertyLOVListTempNew.get(i).getCharId() == Integer.parseInt(objectPropertiesList.getDefaultValueInternal())) {
                                            customPropertyLOVListTempNew.remove(i);
                                            customPropertyLOVListTempNew.add(i, null);
                                        }
                                    }
                                    while (customPropertyLOVListTempNew.remove(null)) ;
                                }
                            }

                            // Matching saved entries are kept but emptied, with value "" and LOV
                            // id 0, so save still sends them.
                            for (int i = 0; i < saveCustomPropertyList.size(); i++) {
                                if (objectPropertiesList != null && objectPropertiesList.getFieldName().equalsIgnoreCase(saveCustomPropertyList.get(i).getCustomPropertyFieldName())) {
                                    saveCustomPropertyList.get(i).setCustomPropertyValue("");
                                    saveCustomPropertyList.get(i).setLovID(0);
                                }
                            }
                            // The custom property itself is set to null in the property list.
                            if (objectPropertiesList != null && objectPropertiesList.getIsCustomProperty() == 1) {
                                setDefaultValue(objectPropertiesList.getFieldName(), 1, null, null, objectPropertiesList);
                            }

                        } else if (fromWhichEt.equalsIgnoreCase("DOC_NO")) {
                            editTextNumber = et;
                            if (editTextNumber.getText().toString().equalsIgnoreCase("")) {
                                if (templateIdDummy > 0) {
                                    if (secondClick == -1) {
                                        clicked = "true";
                                        secondClick = secondClick + 1;
                                        documentAddPresenter = new DocumentAddPresenter(CorrespondenceAdditionalInformationDialog.this, "0");
                                        documentAddPresenter.getLoadNumberingBlocksPre(templateIdDummy);
                                    } else {
                                        goToNumberingTemplate();
                                    }
                                } else {
                                    goToNumberingTemplate();
                                }
                            } else {
                                goToNumberingTemplate();
                            }
                        }

                        // Returning true consumes the icon tap, so the click listener does not
                        // also run.
                        return true;
                    }
                }

                return false;
            }
        });
    }

    /**
     * Prepares and opens the numbering screen. It resets clicked, advances secondClick, rebuilds
     * the char id and value list from the current LOV selections, and takes the project number
     * from the first selected project. Nothing opens when numbers are generated on release; when
     * deleted numbers exist, the user first chooses how to open it.
     */
    private void goToNumberingTemplate() {
        clicked = "";
        secondClick = secondClick + 1;

        // Rebuilt from scratch each time, so the numbering screen always sees the current
        // selections.
        saveCustomPropertyListForNumberTemplte.clear();

        for (int i = 0; i < customPropertyLOVListTempNew.size(); i++) {
            SaveCustomProperty saveCustomProperty = new SaveCustomProperty();
            saveCustomProperty.setCustomPropertyValue(customPropertyLOVListTempNew.get(i).getValue());
            saveCustomProperty.setCharId(customPropertyLOVListTempNew.get(i).getCharId());
            saveCustomPropertyListForNumberTemplte.add(saveCustomProperty);
        }

        // Sends the project number, not its id; with no selected project the value is "".
        if (projectDetailsListTemp.size() > 0) {
            projectIdToSendToNumbrTemplte = projectDetailsListTemp.get(0).getOrderNo();
        } else {
            projectIdToSendToNumbrTemplte = "";
        }
        if (gen_num_on_release != 1) {
            if (state) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle(R.string.Str_alert);
                builder.setMessage(R.string.str_deleted_no_validation);
                // The negative button, labelled Yes, opens the screen normally. The positive
                // button, labelled No, opens it with state false and showGenNumOnly set to "true".
                builder.setNegativeButton(R.string.Str_Yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        intentToNumberingTemplate();
                        dialog.dismiss();
                    }
                });
                builder.setPositiveButton(R.string.Str_No, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        intentToNumberingTemplateWithFalseState();
                        dialog.dismiss();
                    }
                });
                builder.show();

            } else {
                intentToNumberingTemplate();
            }
        }
    }

    /**
     * Opens the numbering screen with the property response, the deleted numbers, the selection
     * pairs, the folder and genealogy keys, the project and template ids, and the current state.
     */
    private void intentToNumberingTemplate() {
        Intent intent = new Intent(getContext(), NumberingTemplate.class);
        intent.putExtra("GetDocumentPropertiesResponse", getDocumentPropertiesResponse);
        intent.putExtra("getDeletedNumbersResponse", getDeletedNumbersResponse);
        intent.putExtra("saveCustomPropertyList", (Serializable) saveCustomPropertyListForNumberTemplte);
        intent.putExtra("from", "correspondence");
        intent.putExtra("folderNumber", folderNumber);
        intent.putExtra("geno_key", genealogyKey);
        intent.putExtra("objectType", 19);
        intent.putExtra("projectId", projectId);
        intent.putExtra("canChangeNumber", canChangeNumberingLogic);
        intent.putExtra("templateIdDummy", templateIdDummy);
        intent.putExtra("state", state);

        intent.putExtra("showHideBtn", state);
        intent.putExtra("showGenNumOnly", "");

        intent.putExtra("projectIdToSendToNumbrTemplte", projectIdToSendToNumbrTemplte);
        startActivity(intent);
    }

    /**
     * Shows the response's error message through showError and does nothing more.
     */
    @Override
    public void GetDocumentPropertiesResponseView(GetDocumentPropertiesResponse getDocumentPropertiesResponse) {
        try {
            pd.dismiss();
            commonService.showError(getDocumentPropertiesResponse.getErrorMsg(), getActivity());
        } catch (Exception e) {
            Log.d("CorrespondenceAdditiona", "GetDocumentPropertiesResponseView: " + e.getMessage());
        }
    }

    /**
     * Error callbacks like this one only dismiss the progress overlay and leave all values as they
     * were.
     */
    @Override
    public void GetDocumentPropertiesResponseError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("CorrespondenceAdditiona", "GetDocumentPropertiesResponseError: " + e.getMessage());
        }
    }

    /**
     * On success, records the security flag once and then searches projects. The first search uses
     * load flag 1; later searches pass the checkbox state last returned by the project dialog.
     * Nothing continues when showError returns false.
     */
    @Override
    public void getEnabledProjectSecurity(EnableProjectSecurityResponse enableProjectSecurityResponse) {
        try {
            pd.dismiss();
            if (commonService.showError(enableProjectSecurityResponse.getErrorMsg(), getActivity())) {
                if (enableProjectSecurityResponse.getEnableProjectSecurity() != null) {
                    // The flag is set only while it is still null, so later responses cannot
                    // change it.
                    if (projectSecurity == null) {
                        if (enableProjectSecurityResponse.getEnableProjectSecurity() == 1) {
                            projectSecurity = 1;
                        } else {
                            projectSecurity = 0;
                        }
                    }
                }
                if (isLoad == 0) {
                    isLoad = 1;
                    documentAddPresenter = new DocumentAddPresenter(this, String.valueOf(isLoad));
                    documentAddPresenter.getSearchObjectPre();
                    pd.show();
                } else {
                    // Later searches reuse the checkbox choice made in the project dialog.
                    documentAddPresenter = new DocumentAddPresenter(this, String.valueOf(checkBoxState));
                    documentAddPresenter.getSearchObjectPre();
                    pd.show();
                }
            }
        } catch (Exception e) {
            Log.d("CorrespondenceAdditiona", "getEnabledProjectSecurity: " + e.getMessage());
        }
    }

    @Override
    public void getEnableProjectSecurityError(String s) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("CorrespondenceAdditiona", "getEnableProjectSecurityError: " + e.getMessage());
        }
    }

    /**
     * Opens the project picker with the search results. On selection it updates projectId, the
     * preselection, the field, the request and the ORDER_ID property, then reloads LOV values for
     * every type 1 custom property. A null result list shows a "not available" notice.
     */
    @Override
    public void getSearchObjectResponse(SearchObjectResponse searchObjectResponse) {
        try {
            pd.dismiss();
            if (commonService.showError(searchObjectResponse.getErrorMsg(), getActivity())) {
                List<List<SearchResultObjectInfo>> objectSearchResults = searchObjectResponse.getObjectSearchResults();
                if (objectSearchResults != null) {
                    ProjectSelectionDialog fragment2 = new ProjectSelectionDialog(getActivity(), objectSearchResults, projectSecurity, projectDetailsListTemp, dialogLabelCommon, checkBoxState);
                    fragment2.show();

                    fragment2.setProjectSelectionDialogListener(new ProjectSelectionDialogListener() {
                        @Override
                        public void projectSelectedReturn(List<ProjectDetails> projectDetailsList, int checkBoxState) {
                            CorrespondenceAdditionalInformationDialog.this.checkBoxState = checkBoxState;
                            // Only the first selected project is used, and its order id must be
                            // numeric.
                            projectId = Integer.parseInt(projectDetailsList.get(0).getOrderId());

                            ProjectDetails projectDetails = new ProjectDetails();
                            projectDetails.setOrderId(projectDetailsList.get(0).getOrderId());
                            projectDetails.setOrderDescription(projectDetailsList.get(0).getOrderDescription());
                            projectDetails.setOrderNo(projectDetailsList.get(0).getOrderNo());

                            projectDetailsListTemp.clear();
                            projectDetailsListTemp.add(projectDetails);

                            // The project number is shown in the field last opened, which is the
                            // ORDER_ID field.
                            editTextCommon.setText(projectDetailsListTemp.get(0).getOrderNo());
                            addBasicDocument.setProjectId(Integer.parseInt(projectDetailsListTemp.get(0).getOrderId()));

                            setDefaultValue("ORDER_ID", 0, projectDetailsListTemp.get(0).getOrderNo(), projectDetailsListTemp.get(0).getOrderId(),
                                    null);

                            // One LOV request for each type 1 custom property, all tagged
                            // "project". Each response is matched back through the property passed
                            // along with it.
                            for (int i = 0; i < getDocumentPropertiesResponse.getDocumentProperties().size(); i++) {
                                if (getDocumentPropertiesResponse.getDocumentProperties().get(i).getIsCustomProperty() == 1) {
                                    if (getDocumentPropertiesResponse.getDocumentProperties().get(i).getLovType() == 1) {
                                        MobileObjectFieldSettings mobileObjectFieldSettings = new MobileObjectFieldSettings();

                                        mobileObjectFieldSettings.setClassId(getDocumentPropertiesResponse.getDocumentProperties().get(i).
                                                getDefaultValueInternalId());
                                        mobileObjectFieldSettings.setFieldName(getDocumentPropertiesResponse.getDocumentProperties().get(i).
                                                getDefaultValueInternal());
                                        mobileObjectFieldSettings.setIsMultipleLOV(getDocumentPropertiesResponse.getDocumentProperties().get(i).getIsMultipleLOV());
                                        strCustomPropertyFrom = "project";

                                        documentAddPresenter = new DocumentAddPresenter(CorrespondenceAdditionalInformationDialog.this, "0");
                                        documentAddPresenter.getCustomPropertyLov(mobileObjectFieldSettings, genealogyKey,
                                                EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), projectId,
                                                folderNumber, 0, getDocumentPropertiesResponse.getDocumentProperties().get(i));

                                        pd.show();
                                    }
                                }
                            }
                        }
                    });
                } else {
                    commonService.showToast(getString(R.string.Str_Project_Code_Not_Avilable), getActivity());
                }
            }
        } catch (Exception e) {
            Log.d("CorrespondenceAdditiona", "getSearchObjectResponse: " + e.getMessage());
        }
    }

    @Override
    public void getSearchObjectError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("CorrespondenceAdditiona", "getSearchObjectError: " + e.getMessage());
        }
    }

    /**
     * Handles LOV values for two callers. For "control" it opens a multi-select or single-select
     * dialog for the field in editTextCommon, preselecting its current selections, and on
     * confirmation replaces them and writes the joined text back. For "project" it keeps only the
     * stored selections still offered for the new project and rewrites the field and property from
     * them.
     */
    @Override
    public void getCustomPropertyLovResponse(CustomPropertyLOVResponse customPropertyLOVResponse, ObjectPropertiesList objectPropertiesList) {
        try {
            pd.dismiss();
            if (commonService.showError(customPropertyLOVResponse.getErrorMsg(), getActivity())) {
                Log.d("CorrespondenceAdditiona", "getCustomPropertyLovResponse: " + customPropertyLOVListTempNew);
                if (customPropertyLOVResponse.getCustomPropertyLOVValues() != null) {
                    if (strCustomPropertyFrom.equalsIgnoreCase("control")) {
                        // The tag of the field last opened; its internal default is the char id
                        // the selections are grouped by.
                        ObjectPropertiesList fContainerCommon = (ObjectPropertiesList) editTextCommon.getTag();

                        int finalCharId = Integer.parseInt(fContainerCommon.getDefaultValueInternal());
                        // An empty value list shows "<description> is not available" instead of a
                        // dialog.
                        if (customPropertyLOVResponse.getCustomPropertyLOVValues().size() == 0) {
                            commonService.showToast(fContainerCommon.getFieldDescription() + getString(R.string.Str_Is_Not_Available), getActivity());
                        } else {
                            // isMultipleLOV 1 opens the multi-select dialog, and 2 or 0 opens the
                            // single-select one; any other value opens nothing.
                            if (fContainerCommon.getIsMultipleLOV() == 1) {
                                List<CustomPropertyLOV> customPropertyLOVSelected = new ArrayList<>();
                                for (int i = 0; i < customPropertyLOVListTempNew.size(); i++) {
                                    if (customPropertyLOVListTempNew.get(i).getCharId() == finalCharId) {
                                        customPropertyLOVSelected.add(customPropertyLOVListTempNew.get(i));
                                    }
                                }

                                CommonLovDialogMultiple fragment2 = new CommonLovDialogMultiple(getActivity(),
                                        customPropertyLOVResponse.getCustomPropertyLOVValues(), customPropertyLOVSelected,
                                        fContainerCommon.getFieldDescription());
                                fragment2.show();

                                fragment2.setCommonLovDialogMultipleListener(new CommonLovDialogMultipleListener() {
                                    @Override
                                    public void customPropertyLovResponse(List<CustomPropertyLOV> customPropertyLovList) {
                                        // Replaces all selections for this char id with the
                                        // confirmed list.
                                        for (int i = 0; i < customPropertyLOVListTempNew.size(); i++) {
                                            if (customPropertyLOVListTempNew.get(i).getCharId() == finalCharId) {
                                                customPropertyLOVListTempNew.remove(i);
                                                customPropertyLOVListTempNew.add(i, null);
                                            }
                                        }
                                        while (customPropertyLOVListTempNew.remove(null));

                                        customPropertyLOVListTempNew.addAll(customPropertyLovList);

                                        String name = "";
                                        String customerId = "";
                                        // Joins the chosen values and ids with commas. For
                                        // example, values North and South with ids 3 and 9 give
                                        // "North,South" and "3,9".
                                        for (int i = 0; i < customPropertyLovList.size(); i++) {
                                            if (name.equalsIgnoreCase("")) {
                                                name = name + customPropertyLovList.get(i).getValueDescription();
                                                customerId = customerId + customPropertyLovList.get(i).getID();
                                            } else {
                                                name = name + "," + customPropertyLovList.get(i).getValueDescription();
                                                customerId = customerId + "," + customPropertyLovList.get(i).getID();
                                            }
                                        }
                                        editTextCommon.setText(name);

                                        setDefaultValue("custom", 1, name, customerId,
                                                fContainerCommon);
                                    }
                                });
                            }
                            // For the single-select dialog, the LOV type decides whether getValue
                            // or getValueDescription is shown.
                            if (fContainerCommon.getIsMultipleLOV() == 2 || fContainerCommon.getIsMultipleLOV() == 0) {
                                List<CustomPropertyLOV> customPropertyLOVSelected = new ArrayList<>();
                                for (int i = 0; i < customPropertyLOVListTempNew.size(); i++) {
                                    if (customPropertyLOVListTempNew.get(i).getCharId() == finalCharId) {
                                        customPropertyLOVSelected.add(customPropertyLOVListTempNew.get(i));
                                    }
                                }

                                CommonLovDialogSingle fragment2 = new CommonLovDialogSingle(getActivity(),
                                        customPropertyLOVResponse.getCustomPropertyLOVValues(), customPropertyLOVSelected, fContainerCommon.getFieldDescription(), fContainerCommon.getLovType());
                                fragment2.show();

                                fragment2.setCommonLovDialogMultipleListener(new CommonLovDialogMultipleListener() {
                                    @Override
                                    public void customPropertyLovResponse(List<CustomPropertyLOV> customPropertyLOVList) {
                                        for (int i = 0; i < customPropertyLOVListTempNew.size(); i++) {
                                            if (customPropertyLOVListTempNew.get(i).getCharId() == finalCharId) {
                                                customPropertyLOVListTempNew.remove(i);
                                                customPropertyLOVListTempNew.add(i, null);
                                            }
                                        }
                                        while (customPropertyLOVListTempNew.remove(null));

                                        customPropertyLOVListTempNew.addAll(customPropertyLOVList);

                                        String value = "";
                                        String customerId = "";
                                        for (int i = 0; i < customPropertyLOVList.size(); i++) {
                                            if (value.equalsIgnoreCase("")) {
                                                // LOV type 2 shows the raw value; other types show
                                                // the value description.
                                                if (fContainerCommon.getLovType() == 2) {
                                                    value = value + customPropertyLOVList.get(i).getValue();
                                                } else {
                                                    value = value + customPropertyLOVList.get(i).getValueDescription();
                                                }
                                                customerId = customerId + customPropertyLOVList.get(i).getID();
                                            } else {
                                                if (fContainerCommon.getLovType() == 2) {
                                                    value = value + "," + customPropertyLOVList.get(i).getValue();
                                                } else {
                                                    value = value + "," + customPropertyLOVList.get(i).getValueDescription();
                                                }
                                                customerId = customerId + customPropertyLOVList.get(i).getID();
                                            }
                                        }
                                        editTextCommon.setText(value);

                                        // isMultipleLOV 2 stores only the text, with empty ids; 0
                                        // stores the ids as well.
                                        if (fContainerCommon.getIsMultipleLOV() == 2) {
                                            setDefaultValue("custom", 1, value, "", fContainerCommon);
                                        }
                                        if (fContainerCommon.getIsMultipleLOV() == 0) {
                                            setDefaultValue("custom", 1, value, customerId,
                                                    fContainerCommon);
                                        }
                                    }
                                });
                            }
                        }
                    }

                    // The project-change case uses the property passed with the response, not
                    // editTextCommon, because several of these requests can be in flight at once.
                    if (strCustomPropertyFrom.equalsIgnoreCase("project")) {
                        int finalCharId = Integer.parseInt(objectPropertiesList.getDefaultValueInternal());
                        // An empty value list leaves the stored selections and the field
                        // unchanged.
                        if (customPropertyLOVResponse.getCustomPropertyLOVValues().size() != 0) {
                            List<CustomPropertyLOV> tempCheck = new ArrayList<>();

                            //Keep the stored values of this property that are still in the response
                            for (int j = 0; j < customPropertyLOVResponse.getCustomPropertyLOVValues().size(); j++) {
                                int i = 0;
                                for (i = 0; i < customPropertyLOVListTempNew.size(); i++) {
                                    if (customPropertyLOVListTempNew.get(i).getID() == customPropertyLOVResponse.getCustomPropertyLOVValues().get(j).getID()) {
                                        if (customPropertyLOVListTempNew.get(i).getCharId() == finalCharId) {
                                            break;
                                        }
                                    }
                                }
                                // i stops at the matching selection, or equals the size when no
                                // stored selection matched.
                                if (i != customPropertyLOVListTempNew.size()) {
                                    tempCheck.add(customPropertyLOVListTempNew.get(i));
                                }
                            }

                            // All selections for this char id are removed and only the kept ones
                            // are added back.
                            for (int i = 0; i < customPropertyLOVListTempNew.size(); i++) {
                                if (customPropertyLOVListTempNew.get(i).getCharId() == finalCharId) {
                                    customPropertyLOVListTempNew.remove(i);
                                    customPropertyLOVListTempNew.add(i, null);
                                }
                            }
                            while (customPropertyLOVListTempNew.remove(null));
                            if (tempCheck.size() > 0) {
                                customPropertyLOVListTempNew.addAll(tempCheck);
                            }

                            String value = "";
                            String customerId = "";

                            // Joins the kept selections for this char id into the text and id
                            // strings.
                            for (int i = 0; i < customPropertyLOVListTempNew.size(); i++) {
                                if (customPropertyLOVListTempNew.get(i).getCharId() == Integer.parseInt(objectPropertiesList.getDefaultValueInternal())) {
                                    if (value.equalsIgnoreCase("")) {
                                        value = value + customPropertyLOVListTempNew.get(i).getValueDescription();
                                        customerId = customerId + customPropertyLOVListTempNew.get(i).getID();
                                    } else {
                                        value = value + "," + customPropertyLOVListTempNew.get(i).getValueDescription();
                                        customerId = customerId + "," + customPropertyLOVListTempNew.get(i).getID();
                                    }
                                }
                            }

                            //Previous value of Edittext
                            String previousValue = "";
                            // Remembers the field's current text, so a field that loses all its
                            // values can be cleared below.
                            for (int i = 0; i < editTextCollectionList.size(); i++) {
                                ObjectPropertiesList tempCustomPropertyEdit = (ObjectPropertiesList) editTextCollectionList.get(i).getTag();
                                if (objectPropertiesList.getFieldName().equalsIgnoreCase(tempCustomPropertyEdit.getFieldName())) {
                                    previousValue = editTextCollectionList.get(i).getText().toString();
                                }
                            }
                            // A non-empty new value replaces the field text. A field that had text
                            // and now has no value is cleared. A field that was empty and stays
                            // empty is left alone.
                            if (!value.equalsIgnoreCase("")) {
                                for (int i = 0; i < editTextCollectionList.size(); i++) {
                                    ObjectPropertiesList tempCustomPropertyEdit = (ObjectPropertiesList) editTextCollectionList.get(i).getTag();
                                    if (objectPropertiesList.getFieldName().equalsIgnoreCase(tempCustomPropertyEdit.getFieldName())) {
                                        editTextCollectionList.get(i).setText(value);
                                    }
                                }
                                setDefaultValue("custom", 1, value, customerId, objectPropertiesList);
                            }
                            if (!previousValue.equalsIgnoreCase("") && value.equalsIgnoreCase("")) {
                                for (int i = 0; i < editTextCollectionList.size(); i++) {
                                    ObjectPropertiesList tempCustomPropertyEdit = (ObjectPropertiesList) editTextCollectionList.get(i).getTag();
                                    if (objectPropertiesList.getFieldName().equalsIgnoreCase(tempCustomPropertyEdit.getFieldName())) {
                                        editTextCollectionList.get(i).setText(value);
                                    }
                                }
                                setDefaultValue("custom", 1, value, customerId, objectPropertiesList);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.d("CorrespondenceAdditiona", "getCustomPropertyLovResponse: " + e.getMessage());
        }
    }

    @Override
    public void getCustomPropertyLovError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("CorrespondenceAdditiona", "getCustomPropertyLovError: " + e.getMessage());
        }
    }

    /**
     * Same extras as intentToNumberingTemplate, except that state is false and showGenNumOnly is
     * "true"; showHideBtn still receives the real state.
     */
    private void intentToNumberingTemplateWithFalseState() {
        Intent intent = new Intent(getContext(), NumberingTemplate.class);
        intent.putExtra("GetDocumentPropertiesResponse", getDocumentPropertiesResponse);
        intent.putExtra("getDeletedNumbersResponse", getDeletedNumbersResponse);
        intent.putExtra("saveCustomPropertyList", (Serializable) saveCustomPropertyListForNumberTemplte);
        intent.putExtra("from", "correspondence");
        intent.putExtra("folderNumber", folderNumber);
        intent.putExtra("geno_key", genealogyKey);
        intent.putExtra("objectType", 19);
        intent.putExtra("projectId", projectId);
        intent.putExtra("canChangeNumber", canChangeNumberingLogic);
        intent.putExtra("templateIdDummy", templateIdDummy);
        intent.putExtra("state", false);
        intent.putExtra("showHideBtn", state);
        intent.putExtra("showGenNumOnly", "true");
        intent.putExtra("projectIdToSendToNumbrTemplte", projectIdToSendToNumbrTemplte);
        startActivity(intent);
    }

    /**
     * Stores the change rights and template id, then asks for the fields used to fill numbering
     * blocks. Nothing continues when showError returns false.
     */
    @Override
    public void getDocumentNumberingTemplateResponse(DocumentNumberingTemplateResponse response) {
            try {
                pd.dismiss();
                if (!commonService.showError(response.getErrorMsg(), getActivity())) {
                    return;
                }
                // Both values come from getCanChangeNumberingLogic; canChangeNumber can later be
                // set to 1 by the block response.
                canChangeNumber = response.getCanChangeNumberingLogic();
                canChangeNumberingLogic = response.getCanChangeNumberingLogic();
                templateIdDummy = response.getTemplateId();
                numberingTemplatePresenter = new NumberingTemplatePresenter(this);
                numberingTemplatePresenter.getDocumentNumberGenerationFieldsPre(genealogyKey, -2, projectId, 19);
                pd.show();
            } catch (Exception e) {
                Log.d("CorrespondenceAdditiona", "getDocumentNumberingTemplateResponse: " + e.getMessage());
            }
    }

    @Override
    public void getDocumentNumberingTemplateError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("CorrespondenceAdditiona", "getDocumentNumberingTemplateError: " + e.getMessage());
        }
    }

    /**
     * Turns the block definitions into requests. It always asks for the deleted numbers of these
     * blocks, whose reply sets state. If every block is Autogenerate, a number is generated at
     * once. When a DOC_NO tap started the request, manual blocks are filled from the generation
     * fields, and a number is generated when none is left empty; otherwise the numbering screen
     * opens.
     */
    @Override
    public void getNumberingBlocksResponse(NumberingBlocksResponse response, int genealogyKey) {
        try {
            pd.dismiss();
            if (!commonService.showError(response.getErrorMsg(), getActivity())) {
                return;
            }
            // Each block keeps its default value and display order for the deleted-numbers
            // request.
            List<NumberingBlockDetails> numberingBlockDetailsList = new ArrayList<>();
            numberingBlockDetailsList.clear();
            for (int i = 0; i < response.getNumberingBlocks().size(); i++) {
                NumberingBlockDetails numberingBlockDetails = new NumberingBlockDetails();
                numberingBlockDetails.setBlockId(response.getNumberingBlocks().get(i).getBlockId());
                numberingBlockDetails.setBlockValue(response.getNumberingBlocks().get(i).getDefaultValue());
                numberingBlockDetails.setDisplayOrder(response.getNumberingBlocks().get(i).getDisplayOrder());
                numberingBlockDetailsList.add(numberingBlockDetails);
            }
            // The deleted-numbers request is sent only with a connection; without one, state keeps
            // its last value.
            if (commonService.checkConnection()) {
                pd.show();
                numberingTemplatePresenter = new NumberingTemplatePresenter(this);
                numberingTemplatePresenter.getDeletedNumbersPre(genealogyKey, numberingBlockDetailsList);
            }
            int size = response.getNumberingBlocks().size();

            List<BlockDetails> blockDetailsList = new ArrayList<>();
            List<BlockDetails> blockDetailsListManual = new ArrayList<>();
            if (size > 0) {
                int autogenerateCount = 0;
                for (int i = 0; i < response.getNumberingBlocks().size(); i++) {
                    // Only the exact text "Autogenerate" counts as automatic; every other block is
                    // treated as manual.
                    if (response.getNumberingBlocks().get(i).getBlockType().equals("Autogenerate")) {
                        BlockDetails blockDetails = new BlockDetails();
                        blockDetails.setBlockId(response.getNumberingBlocks().get(i).getBlockId());
                        blockDetails.setBlockType(response.getNumberingBlocks().get(i).getBlockType());
                        blockDetails.setProcessId(1);
                        blockDetailsList.add(blockDetails);
                        autogenerateCount++;
                    } else {
                        if (clicked.equalsIgnoreCase("true")) {
                            List<GetDocumentPropertiesResponse> documentPropertiesResponseList = new ArrayList<>();
                            documentPropertiesResponseList.clear();
                            documentPropertiesResponseList.add(getDocumentPropertiesResponse);
                            for (int j = 0; j < documentPropertiesResponseList.get(0).getDocumentProperties().size(); j++) {
                                if (response.getNumberingBlocks().get(i).getMappingFieldName() != null && documentNumberGenerationFieldsResponse != null) {
                                    // A null default becomes "" so that the emptiness check below
                                    // can run.
                                    if (response.getNumberingBlocks().get(i).getDefaultValue() == null) {
                                        response.getNumberingBlocks().get(i).setDefaultValue("");
                                    }
                                    // Each mapping field name takes its value from the
                                    // generation-field response. A null value there leaves the
                                    // block's current default in place.
                                    if (response.getNumberingBlocks().get(i).getMappingFieldName().equalsIgnoreCase("DOC_ORIGIN_CODE")) {
                                        if (documentNumberGenerationFieldsResponse.getDocumentOriginCode() != null)
                                            response.getNumberingBlocks().get(i).setDefaultValue(documentNumberGenerationFieldsResponse.getDocumentOriginCode());
                                    } else if (response.getNumberingBlocks().get(i).getMappingFieldName().equalsIgnoreCase("AREA_CODE")) {
                                        if (documentNumberGenerationFieldsResponse.getAreaCode() != null)
                                            response.getNumberingBlocks().get(i).setDefaultValue(documentNumberGenerationFieldsResponse.getAreaCode());
                                    } else if (response.getNumberingBlocks().get(i).getMappingFieldName().equalsIgnoreCase("DISPLN_CODE")) {
                                        if (documentNumberGenerationFieldsResponse.getDisciplineCode() != null)
                                            response.getNumberingBlocks().get(i).setDefaultValue(documentNumberGenerationFieldsResponse.getDisciplineCode());
                                    } else if (response.getNumberingBlocks().get(i).getMappingFieldName().equalsIgnoreCase("SENDER_CODE")) {
                                        if (documentNumberGenerationFieldsResponse.getDisciplineCode() != null)
                                            response.getNumberingBlocks().get(i).setDefaultValue(documentNumberGenerationFieldsResponse.getDisciplineCode());
                                    } else if (response.getNumberingBlocks().get(i).getMappingFieldName().equalsIgnoreCase("PARENT_DOC_NO")) {
                                        if (documentNumberGenerationFieldsResponse.getParentDocNumber() != null)
                                            response.getNumberingBlocks().get(i).setDefaultValue(documentNumberGenerationFieldsResponse.getParentDocNumber());
                                    } else if (response.getNumberingBlocks().get(i).getMappingFieldName().equalsIgnoreCase("PROJ_NO")) {
                                        if (documentNumberGenerationFieldsResponse.getProjectNumber() != null)
                                            response.getNumberingBlocks().get(i).setDefaultValue(documentNumberGenerationFieldsResponse.getProjectNumber());
                                    } else if (response.getNumberingBlocks().get(i).getMappingFieldName().equalsIgnoreCase("RECEIVER_CODE")) {
                                        if (documentNumberGenerationFieldsResponse.getReceiverCode() != null)
                                            response.getNumberingBlocks().get(i).setDefaultValue(documentNumberGenerationFieldsResponse.getReceiverCode());
                                    } else if (response.getNumberingBlocks().get(i).getMappingFieldName().equalsIgnoreCase("SYSTEM_CODE")) {
                                        if (documentNumberGenerationFieldsResponse.getSystemCode() != null)
                                            response.getNumberingBlocks().get(i).setDefaultValue(documentNumberGenerationFieldsResponse.getSystemCode());
                                    } else if (response.getNumberingBlocks().get(i).getMappingFieldName().equalsIgnoreCase("INITIAL")) {
                                        if (documentNumberGenerationFieldsResponse.getUserInitial() != null)
                                            response.getNumberingBlocks().get(i).setDefaultValue(documentNumberGenerationFieldsResponse.getUserInitial());
                                    } else if (response.getNumberingBlocks().get(i).getMappingFieldName().equalsIgnoreCase("LEAF_LEVEL")) {
                                        if (documentNumberGenerationFieldsResponse.getGenealogyLevels() != null && documentNumberGenerationFieldsResponse.getGenealogyLevels().size() > 0) {
                                            response.getNumberingBlocks().get(i).setDefaultValue(documentNumberGenerationFieldsResponse.getGenealogyLevels().get(0).getLevelCode());
                                        }

                                    }
                                    if (!response.getNumberingBlocks().get(i).getDefaultValue().equalsIgnoreCase("")) {
                                        response.getNumberingBlocks().get(i).setDefaultValue(response.getNumberingBlocks().get(i).getDefaultValue());
                                    }
                                    // PROJ_NO uses the selected project number when the property
                                    // list has an ORDER_ID field and a project was chosen.
                                    if (response.getNumberingBlocks().get(i).getMappingFieldName().equalsIgnoreCase("PROJ_NO")) {
                                        for (int k = 0; k < documentPropertiesResponseList.get(0).getDocumentProperties().size(); k++) {
                                            if (documentPropertiesResponseList.get(0).getDocumentProperties().get(k).getFieldName().equalsIgnoreCase("ORDER_ID")) {
                                                if (!projectIdToSendToNumbrTemplte.equalsIgnoreCase("")) {
                                                    response.getNumberingBlocks().get(i).setDefaultValue(projectIdToSendToNumbrTemplte);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // In the tap case every block goes into blockDetailsListManual with its value.
                    // The list of empty positions is rebuilt over the manual blocks after each
                    // addition. For blocks Auto, Manual "" and Manual "X", the empty list ends as
                    // [1], so the numbering screen opens.
                    if (clicked.equalsIgnoreCase("true")) {
                        BlockDetails blockDetails = new BlockDetails();
                        blockDetails.setBlockId(response.getNumberingBlocks().get(i).getBlockId());
                        blockDetails.setBlockType(response.getNumberingBlocks().get(i).getBlockType());
                        blockDetails.setProcessId(1);
                        blockDetails.setBlockValue(response.getNumberingBlocks().get(i).getDefaultValue());
                        blockDetailsListManual.add(blockDetails);
                        containsEmptyBlockValList.clear();
                        for (int j = 0; j < blockDetailsListManual.size(); j++) {
                            if (!blockDetailsListManual.get(j).getBlockType().equalsIgnoreCase("Autogenerate")) {
                                if (blockDetailsListManual.get(j).getBlockValue().equalsIgnoreCase("")) {
                                    containsEmptyBlockValList.add(j);
                                }
                            }
                        }
                    }
                }
                // With no empty manual block, a number is generated from all the blocks; otherwise
                // the user completes them in the numbering screen.
                if (clicked.equalsIgnoreCase("true")) {
                    if (containsEmptyBlockValList.size() == 0) {
                        documentAddPresenter = new DocumentAddPresenter(CorrespondenceAdditionalInformationDialog.this, "0");
                        documentAddPresenter.generateNumber(genealogyKey, blockDetailsListManual);
                    } else {
                        goToNumberingTemplate();
                    }
                }
                // A number is generated only when every block is automatic, for example 3 of 3.
                // With 2 of 3, the number stays editable because canChangeNumber is set to 1.
                if (autogenerateCount == size) {
                    documentAddPresenter = new DocumentAddPresenter(CorrespondenceAdditionalInformationDialog.this, "0");
                    documentAddPresenter.generateNumber(genealogyKey, blockDetailsList);
                } else {
                    canChangeNumber = 1;
                }
            }
        } catch (Exception e) {
            Log.d("CorrespondenceAdditiona", "getNumberingBlocksResponse: d" + e.getMessage());
        }
    }

    @Override
    public void getNumberingBlocksError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("CorrespondenceAdditiona", "getNumberingBlocksError: " + e.getMessage());
        }
    }

    /**
     * Writes the first generated number into DOC_NO, and its TextWatcher mirrors the number into
     * the request and the property. When the number may not be changed, the icon is removed and
     * the field made non-focusable.
     */
    @Override
    public void getGenerateNumberResponse(GeneratedNumberResponse response) {
        try {
            pd.dismiss();
            if (response != null) {
                if (response.getGeneratedNumbers().size() > 0) {
                    editTextNumber.setText(response.getGeneratedNumbers().get(0).getGeneratedNumbers());
                    if (canChangeNumber == 0) {
                        editTextNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        editTextNumber.setFocusable(false);
                    }
                }

            }
        } catch (Exception e) {
            Log.d("CorrespondenceAdditiona", "getGenerateNumberResponse: " + e.getMessage());
        }
    }

    @Override
    public void getGenerateNumberError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("CorrespondenceAdditiona", "getGenerateNumberError: " + e.getMessage());
        }
    }

    /**
     * Opens the user picker with the first entry of getUserListTemp preselected. A null or empty
     * user list shows a "not available" notice instead.
     */
    @Override
    public void getCorrespondenceUserResponse(UserListResponse response) {
        try {
            pd.dismiss();
            if (commonService.showError(response.getErrorMsg(), getActivity())) {
                if (response.getUserListResponseCollection() == null) {
                    commonService.showToast(getString(R.string.Str_Reply_Expected_From_Not_Avilable), getActivity());
                } else {
                    if (response.getUserListResponseCollection().size() == 0) {
                        commonService.showToast(getString(R.string.Str_Reply_Expected_From_Not_Avilable), getActivity());
                    } else {
                        List<GetUserListResponse> arrayList = new ArrayList<>();
                        if (getUserListTemp != null && getUserListTemp.size() > 0) {
                            arrayList.add(getUserListTemp.get(0));
                        }
                        ObjectPropertiesList objectPropertiesList = (ObjectPropertiesList) editTextCommon.getTag();
                        CommonUserSelectionDialog commonUserSelectionDialog = new CommonUserSelectionDialog(getActivity(), response.getUserListResponseCollection(), arrayList, objectPropertiesList.getFieldDescription());
                        commonUserSelectionDialog.show();
                        commonUserSelectionDialog.setCommonUserSelectionDialog(new SnagFixedByListener() {
                            @Override
                            public void snagFixedByValueSelected(List<GetUserListResponse> snagFixedByList) {
                                getUserListTemp.clear();
                                // Only the first selected user is kept: its name goes to the field
                                // and its login name to the request and the property.
                                getUserListTemp.add(snagFixedByList.get(0));
                                editTextCommon.setText(snagFixedByList.get(0).getUserName());
                                addCorrespondenceDocument.setReplyExpectedFrom(getUserListTemp.get(0).getLoginName());
                                setDefaultValue("REPLAY_EXPECTED_FROM", 0, getUserListTemp.get(0).getUserName(), getUserListTemp.get(0).getLoginName(), null);
                            }
                        });
                    }
                }
            }
        } catch (Exception e) {
            Log.d("CorrespondenceAdditiona", "getCorrespondenceUserResponse: " + e.getMessage());
        }
    }

    @Override
    public void getCorrespondenceUserResponseError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("CorrespondenceAdditiona", "getCorrespondenceUserResponseError: " + e.getMessage());
        }
    }

    /**
     * A missing or zero calendar id stops the follow-up with a notice. Otherwise the follow-up
     * options are requested with the calendar's week start and id.
     */
    @Override
    public void getCalendarDetailsResponse(CalendarDetailsResponse response) {
        try {
            pd.dismiss();
            if (commonService.showError(response.getErrorMsg(), getContext())) {
                if (response.getCalendarId() == null) {
                    CommonDialog commonDialog = new CommonDialog(getContext(), getString(R.string.Str_Calender_Id_Is_Mandatory_For_Followup));
                    commonDialog.show();
                    commonDialog.setCommonDilaogListener(new CommonDiloagListener() {
                        @Override
                        public void commonDialogClosed() {

                        }
                    });
                } else {
                    if (response.getCalendarId() == 0) {
                        CommonDialog commonDialog = new CommonDialog(getContext(), getString(R.string.Str_Calender_Id_Is_Mandatory_For_Followup));
                        commonDialog.show();
                        commonDialog.setCommonDilaogListener(new CommonDiloagListener() {
                            @Override
                            public void commonDialogClosed() {

                            }
                        });
                    } else {
                        CommonServicePresenter commonServicePresenter = new CommonServicePresenter(CorrespondenceAdditionalInformationDialog.this);
                        commonServicePresenter.getCorrespondenceDetailsForFolllowup(response.getWeekStartOn(), response.getCalendarId());
                        pd.show();
                    }
                }
            }
        } catch (Exception e) {
            Log.d("CorrespondenceAdditiona", "getCalendarDetailsResponse: " + e.getMessage());
        }
    }

    @Override
    public void getCalendarDetailsError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("CorrespondenceAdditiona", "getCalendarDetailsError: " + e.getMessage());
        }
    }


    /**
     * Opens the follow-up dialog prefilled with the current date, time and message. On return the
     * values are shown, parsed and encoded onto the request with status 1, and the clear link
     * reappears.
     */
    @Override
    public void getFollowupOptions(FollowupOptions followupOptions) {
        try {

            pd.dismiss();
            if (commonService.showError(followupOptions.getErrorMsg(), getContext())) {
                FollowUpForRecipentsDialog followUpForRecipentsDialog = new FollowUpForRecipentsDialog(getActivity(), followupOptions, followUpDate, followUpTime, followUpMessage, "Correspondence Page", null);
                followUpForRecipentsDialog.show();
                followUpForRecipentsDialog.setFollowUpRecipientListener(new FollowUpRecipientListener() {
                    @Override
                    public void getFollowUpRecipientDetails(String followUpComments, String followUpDueDate, String followUpTime1) {

                        // The local strings and the field text change before parsing, so a parse
                        // failure leaves them updated while the request keeps its old follow-up.
                        followUpDate = followUpDueDate;
                        followUpTime = followUpTime1;
                        followUpMessage = followUpComments;


                        correspondence_expected_set.setText(followUpDate + " " + followUpTime);

                        String date = followUpDate + " " + followUpTime;
                        try {
                            SimpleDateFormat input = new SimpleDateFormat("dd/MMM/yyyy hh:mm a",Locale.getDefault());

// Parsing the date
                            Date datee = input.parse(date);
                            SimpleDateFormat output = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a",Locale.getDefault());
                            date = output.format(datee);
                            Log.d("CorrespondenceAdditiona", "addDesign: "+commonService.DateEncode(date));
                            addCorrespondenceDocument.setFollowUpDueDate(commonService.DateEncode(date));

                            addCorrespondenceDocument.setFollowUpComments(followUpMessage);
                            // A new follow-up cancels an earlier clear, so save keeps it.
                            addCorrespondenceDocument.setFollowUpStatus(1);
                            linear_clear_followup.setVisibility(View.VISIBLE);
                            followUpCleared = 0;
                        } catch (Exception e) {
                            Log.d("CorrespondenceAdditiona", "getFollowUpRecipientDetails: ");
                        }

                    }
                });
            }
        } catch (Exception e) {
            Log.d("CorrespondenceAdditiona", "getFollowupOptions: "+e.getMessage());
        }
    }

    @Override
    public void getFollowupError(String error) {
        try {


            pd.dismiss();
        } catch (Exception e) {
            Log.d("CorrespondenceAdditiona", "getFollowupError: "+e.getMessage());
        }
    }




    /**
     * A calculated date updates the expected reply field with the DateParsor text, and the request
     * with the date exactly as returned. A null date changes nothing.
     */
    @Override
    public void getCalculateNextDateReponse(CalculatedNextDate calculatedNextDate) {
        try {
            pd.dismiss();
            if (commonService.showError(calculatedNextDate.getErrorMsg(), getContext())) {
                if (calculatedNextDate.getCalculatedDate() != null) {
                    String pattern = "dd/MMM/yyyy hh:mm aaa";
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
                    correspondence_expected_receive_back.setText(commonService.DateParsor(calculatedNextDate.getCalculatedDate()));
                    addCorrespondenceDocument.setExpectedReplyReceiptDate(calculatedNextDate.getCalculatedDate());
                    setDefaultValue("EXPECTED_REPLY_RECEIPT_DATE",0, commonService.DateParsor(calculatedNextDate.getCalculatedDate()), "", null);
                }


            }
        } catch (Exception e) {
            Log.d("CorrespondenceAdditiona", "getCalculateNextDateReponse: "+e.getMessage());
        }

    }


    @Override
    public void getCalculateNextDateResponseError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("CorrespondenceAdditiona", "getCalculateNextDateResponseError: "+e.getMessage());
        }

    }



    /**
     * Stores the deleted numbers for the numbering screen. state becomes true when the list has
     * entries and false when it is empty; a null list leaves state unchanged.
     */
    @Override
    public void getDeletedNumbersResponseView(GetDeletedNumbersResponse getDeletedNumbersResponse) {
        try {
            pd.dismiss();
            if(getDeletedNumbersResponse != null) {

                this.getDeletedNumbersResponse =  getDeletedNumbersResponse;

                if(getDeletedNumbersResponse.getDeletedNumbers() != null ) {
                    if (getDeletedNumbersResponse.getDeletedNumbers().size() == 0) {
                        state = false;

                    } else {
                        state = true;
                    }
                }




            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void getDeletedNumbersResponseError(String error) {
        try {
            pd.dismiss();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Keeps the generation fields that getNumberingBlocksResponse uses to fill manual blocks, then
     * loads the blocks of the current template. Without a connection the chain stops here.
     */
    @Override
    public void getDocumentNumberGenerationFieldsResponse(DocumentNumberGenerationFieldsResponse documentNumberGenerationFieldsResponse) {
        try{

            pd.dismiss();
            this.documentNumberGenerationFieldsResponse = documentNumberGenerationFieldsResponse;
            if(commonService.checkConnection()) {
                pd.show();

                documentAddPresenter = new DocumentAddPresenter(this,"0");
                documentAddPresenter.getLoadNumberingBlocksPre(templateIdDummy);
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }



    /**
     * Shared result handler for every date picker opened in this dialog; dateFrom decides which
     * field receives the date.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Only year, month and day are set on calendar, so the time of day shown is whatever
        // calendar held before.
        if (dateFrom.equalsIgnoreCase("customProperty")) {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            String pattern = "dd/MMM/yyyy";
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
            Log.d("CorrespondenceAdditiona", "onDateSet: "+simpleDateFormat.format(calendar.getTime()));

            Log.d("CorrespondenceAdditiona", "onDateSet: "+sharedpreferences.getString("CommonDateFormat", "dd/MMM/yyyy hh:mm aaa"));

            // The field shows the date in the stored "CommonDateFormat" pattern, but the saved
            // value uses "dd/MMM/yyyy", without a time.
            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat(sharedpreferences.getString("CommonDateFormat", "dd/MMM/yyyy hh:mm aaa"), Locale.getDefault());
            Log.d("CorrespondenceAdditiona", "onDateSet: "+simpleDateFormat1.format(calendar.getTime()));
            editTextCommon.setText(simpleDateFormat1.format(calendar.getTime()));


            ObjectPropertiesList tag = (ObjectPropertiesList) editTextCommon.getTag();
            // The old entry for this field is replaced, so each custom date appears once in the
            // save list.
            for (int i = 0; i < saveCustomPropertyList.size(); i++) {
                if (saveCustomPropertyList.get(i).getCustomPropertyFieldName().equalsIgnoreCase(tag.getFieldName())) {
                    saveCustomPropertyList.remove(i);
                    saveCustomPropertyList.add(i, null);
                }
            }

            while (saveCustomPropertyList.remove(null)) ;

            SaveCustomProperty saveCustomProperty = new SaveCustomProperty();
            saveCustomProperty.setCustomPropertyFieldName(tag.getFieldName());
            saveCustomProperty.setCustomPropertyValue(simpleDateFormat.format(calendar.getTime()));
            saveCustomProperty.setDataType(0);
            saveCustomProperty.setLovID(0);
            saveCustomProperty.setObjectId(genealogyKey);
            saveCustomProperty.setObjectType(10);
            saveCustomProperty.setProcessId(1);
            saveCustomPropertyList.add(saveCustomProperty);
            setDefaultValue("custom",1, simpleDateFormat1.format(calendar.getTime()), "", tag);

        }


        // Picking an expected reply date also turns reply required on, in the switch, the request
        // and the property. setChecked does not trigger the switch's click listener, so no
        // recipient lookup or ageing request runs.
        if (dateFrom.equalsIgnoreCase("Expected Receive Back")) {
            calendar_receive.set(Calendar.YEAR, year);
            calendar_receive.set(Calendar.MONTH, month);
            calendar_receive.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            String pattern = "dd/MMM/yyyy hh:mm aaa";
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
            Log.d("CorrespondenceAdditiona", "onDateSet: "+simpleDateFormat.format(calendar_receive.getTime()));
            correspondence_expected_receive_back.setText(simpleDateFormat.format(calendar_receive.getTime()));
            correspondence_reply_required_switch.setChecked(true);
            String date = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a").format(calendar_receive.getTime());
            Log.d("CorrespondenceAdditiona", "addDesign: "+commonService.DateEncode(date));
            // The request gets the date formatted as "dd-MMM-yyyy hh:mm:ss a" and passed through
            // DateEncode; the property gets the shown text.
            addCorrespondenceDocument.setExpectedReplyReceiptDate(commonService.DateEncode(date));
            addCorrespondenceDocument.setReplyRequired(1);

            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a");
            Log.d("CorrespondenceAdditiona", "addDesign: "+simpleDateFormat1.format(calendar_receive.getTime()));

            setDefaultValue("EXPECTED_REPLY_RECEIPT_DATE",0, simpleDateFormat.format(calendar_receive.getTime()), "", null);
            setDefaultValue("REPLY_REQUIRED",0, "Yes", "1", null);
        }

    }


    /**
     * Writes a change back into the shared property list so the caller receives the edited
     * defaults. Type 1 updates custom properties whose internal default equals that of the given
     * property; type 0 updates every property whose field name matches, ignoring case, setting
     * both the shown and the internal value. Null values are allowed and are used when clearing.
     */
    public void setDefaultValue(String fieldName, int type, String functionValue, String mapVal, ObjectPropertiesList customPropertiesList){

        if(type == 1) // custom property matched by its internal default value
        {
            // For LOV type 1 the id string replaces getLovIds, so the next seeding pairs the new
            // text with the new ids.
            if(customPropertiesList.getLovType()== 1) {
                for(int i=0;i<getDocumentPropertiesResponse.getDocumentProperties().size();i++)
                {
                    if(getDocumentPropertiesResponse.getDocumentProperties().get(i).getIsCustomProperty()==1)
                    {
                        if(getDocumentPropertiesResponse.getDocumentProperties().get(i).getDefaultValueInternal()
                                .equals(customPropertiesList.getDefaultValueInternal())){
                            getDocumentPropertiesResponse.getDocumentProperties().get(i).setDefaultValue(functionValue);
                            getDocumentPropertiesResponse.getDocumentProperties().get(i).setLovIds(mapVal);
                        }

                    }
                }
            }
            // This is an if/else on LOV type 2, so a type 1 property also falls into the else
            // branch and gets the same value written a second time.
            if(customPropertiesList.getLovType()== 2) {
                for(int i=0;i<getDocumentPropertiesResponse.getDocumentProperties().size();i++)
                {
                    if(getDocumentPropertiesResponse.getDocumentProperties().get(i).getIsCustomProperty()==1)
                    {
                        if(getDocumentPropertiesResponse.getDocumentProperties().get(i).getDefaultValueInternal()
                                .equals(customPropertiesList.getDefaultValueInternal())){
                            getDocumentPropertiesResponse.getDocumentProperties().get(i).setDefaultValue(functionValue);
                        }

                    }
                }
            }
            else
            {
                for(int i=0;i<getDocumentPropertiesResponse.getDocumentProperties().size();i++)
                {

                    if(getDocumentPropertiesResponse.getDocumentProperties().get(i).getIsCustomProperty()==1)
                    {
                        if(getDocumentPropertiesResponse.getDocumentProperties().get(i).getDefaultValueInternal()
                                .equals(customPropertiesList.getDefaultValueInternal())){
                            getDocumentPropertiesResponse.getDocumentProperties().get(i).setDefaultValue(functionValue);
                        }

                    }

                }
            }
        }
        else
        {
            //So here set the default value of properties of which dynamic values are entered here ( calendar picks)
            Log.d("CorrespondenceAdditiona", "setDefaultValue: "+ getDocumentPropertiesResponse);
            Log.d("CorrespondenceAdditiona", "setDefaultValue: "+ getDocumentPropertiesResponseTemp);
            // Every property with a matching name is updated, not just the first one.
            for (int i=0;i< getDocumentPropertiesResponse.getDocumentProperties().size();i++)
            { // find the updated property by field name
                if(getDocumentPropertiesResponse.getDocumentProperties().get(i).getFieldName().equalsIgnoreCase(fieldName)){
                    getDocumentPropertiesResponse.getDocumentProperties().get(i).setDefaultValue(functionValue);
                    getDocumentPropertiesResponse.getDocumentProperties().get(i).setDefaultValueInternal(mapVal);

                }
            }
            Log.d("CorrespondenceAdditiona", "setDefaultValue: "+ getDocumentPropertiesResponseTemp);
        }
    }

    /**
     * For each returned block value that has a mapping field, finds the property with that field
     * name and writes the value into every text field tagged with it; their TextWatchers then
     * mirror the value. Properties without a text field are not affected.
     */
    @Override
    public void getNumberingBlockValueResponseView(GetNumberingBlockValueResponse getNumberingBlockValueResponse) {
        try {
            pd.dismiss();
            if (getNumberingBlockValueResponse != null) {


                for (int i = 0; i < getNumberingBlockValueResponse.getGenNoDetails().size(); i++) {

                    for (int j = 0; j < getDocumentPropertiesResponse.getDocumentProperties().size(); j++) {

                        // Block values without a mapping field, and properties without a field
                        // name, are skipped.
                        if(getNumberingBlockValueResponse.getGenNoDetails().get(i).getMappingField() != null) {
                            if (getDocumentPropertiesResponse.getDocumentProperties().get(j).getFieldName() != null) {
                                if (getNumberingBlockValueResponse.getGenNoDetails().get(i).getMappingField().equalsIgnoreCase(getDocumentPropertiesResponse.getDocumentProperties().get(j).getFieldName())) {


                                    for (int k = 0; k < editTextCollectionList.size(); k++) {
                                        if(((ObjectPropertiesList) editTextCollectionList.get(k).getTag()).getFieldName().equals(getDocumentPropertiesResponse.getDocumentProperties().get(j).getFieldName()))
                                        {
                                            editTextCollectionList.get(k).setText(getNumberingBlockValueResponse.getGenNoDetails().get(i).getMappingFieldValue());
                                        }

                                    }
                                }

                            }
                        }

                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void getNumberingBlockValueError(String error) {
        try {
            pd.dismiss();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void getDocumentNumberGenerationFieldsResponseError(String error) {


    }


}
