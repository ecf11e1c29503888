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

/**
 * Full-screen dialog for the additional information of a correspondence document. It snapshots the
 * document properties when created and hands that snapshot back to the listener if the user closes
 * it.
 */
public class CorrespondenceAdditionalInformationDialog extends DialogFragment implements CorrespondenceAdditionalInformatonView, ReverseMappingView, DatePickerDialog.OnDateSetListener {
    private static final String TAG = "CorrespondenceAdditiona";
    private Toolbar toolbar;
    private Switch correspondence_confidential_switch, correspondence_reply_required_switch, correspondence_track_switch;

    public static final String mypreference = "mypref";
    SharedPreferences sharedpreferences;
    private List<DocumentDetailsGroup> documentDetailsGroups;
    private List<ProjectDetails> projectDetailsListTemp;
    private List<CustomPropertyLOV> customPropertyLOVListTempNew, customPropertyLovListTempNewAdd, customPropertyLovListTempNewUnique;
    ArrayList<PersonCorrespondence> personCorrespondenceListTemp;
    LinearLayout correspondance_more_ln;
    private LinearLayout linear_bottom_settings, linear_follow_up_block, linear_clear_followup, linear_top_settings, linear_correspondence_info;
    private List<GetUserListResponse> getUserListTemp;

    private GetDocumentPropertiesResponse getDocumentPropertiesResponse, getDocumentPropertiesResponseTemp;
    private int genealogyKey;
    ConnectivityReceiver connectivityReceiver;
    Gson gson;
    CorrespondenceInfoDialogListener correspondenceInfoDialogListener;
    CommonService commonService;
    TransparentProgressDialog pd;
    LinearLayout linear_correspondence_confidential, linear_replay_required, liner_correspondence_expected_receive_back, linear_correspondence_track_mail, linear_correspondence_priority;
    ImageView correspondence_settings_img_more;
    String followUpMessage, followUpDate, followUpTime;
    String dateFrom = "";
    String operation = "";
    DisplayDocumentDetailsResponse displayDocumentDetailsResponseglobal;
    DocumentAddPresenter documentAddPresenter;
    private List<Integer> groups;
    Integer projectSecurity = null;
    int projectId = -2;

    DocumentNumberGenerationFieldsResponse documentNumberGenerationFieldsResponse;
    int canChangeNumber = 1, folderNumber, templateIdDummy = -1;

    int canChangeNumberingLogic = 1;
    List<Integer> containsEmptyBlockValList;
    NumberingTemplatePresenter numberingTemplatePresenter;
    int gen_num_on_release;
    List<EditText> editTextCollectionList;
    String strCustomPropertyFrom = "";
    Snackbar snackbar = null;
    TextView textViewSnackBar = null;
    Integer isLoad = 0, checkBoxState = 1, followUpCleared = 0;
    boolean state = false;
    EditText editTextCommon, correspondence_expected_set, correspondence_expected_receive_back, correspondence_priority;
    String dialogLabelCommon, projectIdToSendToNumbrTemplte = "", correspondenceIssueDateGlobal;
    Calendar calendar, calendar_receive, calendar_custom;
    int followUpStatus;
    AddBasicDocument addBasicDocument;
    AddCorrespondenceDocument addCorrespondenceDocument;
    GetDeletedNumbersResponse getDeletedNumbersResponse;
    SharedPreferences.Editor editor;
    List<SaveCustomProperty> saveCustomPropertyList;
    List<SaveCustomProperty> saveCustomPropertyListForNumberTemplte;
    List<String> stringListLov;
    EditText editTextNumber;
    View viewGlobal;
    String gen_num_received = "";
    String clicked = "";
    int secondClick = -1;

    /**
     * Calls show() before setArguments(). The show transaction commits later, so the bundle is
     * still attached before onCreate reads it. Every key written here must match a key read in
     * onCreate.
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
        // Stored as a Serializable but read back with getString. This works only while the value
        // is a String or null.
        bundle.putSerializable("operation", operation);
        bundle.putString("followUpDate", followUpDate);
        bundle.putString("followUpMessage", followUpMessage);
        bundle.putInt("followUpStatus", followUpStatus);
        bundle.putInt("folderNumber", folderNumber);
        bundle.putSerializable("personCorrespondenceListTemp", personCorrespondenceListTemp);
        correspondenceAdditionalInformationDialog.setArguments(bundle);
        return correspondenceAdditionalInformationDialog;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registering delivers any NumberingTemplateEvent already posted as sticky, so onEvent can
        // run straight away. Every registration must be paired with the unregister in onDetach.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // The sticky event is cleared before unregistering. Otherwise the next instance of this
        // dialog would receive a stale generated number as soon as it registers.
        NumberingTemplateEvent myDocUsers = EventBus.getDefault().removeStickyEvent(NumberingTemplateEvent.class);
        // Better check that an event was actually posted before
        if (myDocUsers != null) {
            EventBus.getDefault().removeStickyEvent(myDocUsers);
        }

        EventBus.getDefault().unregister(this);
    }


    /**
     * Runs on the main thread because it writes into an EditText.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(NumberingTemplateEvent uu) {
        Log.d("xxxval", uu.getGeneratedNumberingTemplate());

        gen_num_received = uu.getGeneratedNumberingTemplate();
        editTextNumber.setText(uu.getGeneratedNumberingTemplate());

        // Clearing the click marker shows that the pending numbering request has been answered.
        clicked = "";
    }


    /**
     * Fragments need a public no-argument constructor so the framework can recreate them. State
     * must come through the arguments, not constructor parameters.
     */
    public CorrespondenceAdditionalInformationDialog() {
    }

    public void setCorrespondenceInfoDialogListener(CorrespondenceInfoDialogListener correspondenceInfoDialogListener) {
        this.correspondenceInfoDialogListener = correspondenceInfoDialogListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_FullScreenDialog);
        connectivityReceiver = new ConnectivityReceiver();
        commonService = new CommonService();
        // Throws if the fragment is not attached to an activity at this point.
        sharedpreferences = Objects.requireNonNull(getActivity()).getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        getDeletedNumbersResponse = new GetDeletedNumbersResponse();
        gson = new Gson();
        containsEmptyBlockValList = new ArrayList<>();
        // -1 marks a missing genealogy key.
        genealogyKey = getArguments().getInt("GenealogyKey", -1);
        getDocumentPropertiesResponse = (GetDocumentPropertiesResponse) getArguments().getSerializable("GetDocumentPropertiesResponse");
        editor = sharedpreferences.edit();
        // This JSON copy of the properties is the restore point that showBackButton("close") reads
        // back. A null response is stored as the JSON text "null".
        String getDocumentPropertiesResponseString = gson.toJson(getDocumentPropertiesResponse);
        editor.putString("getDocumentPropertiesResponseAdditionalInfoDialog", getDocumentPropertiesResponseString);
        editor.apply();
        // Without properties, gen_num_on_release keeps its default of 0.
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
        // A null or empty follow-up date leaves followUpDate and followUpTime null.
        if (getArguments().getString("followUpDate") != null && !getArguments().getString("followUpDate").equalsIgnoreCase("")) {
            String updateFollowUpDateLocal = commonService.DateParsor(getArguments().getString("followUpDate"));
            // Splits at the first space: the text before it becomes the date, and everything after
            // it becomes the time. A time containing its own space stays whole. The parsed string
            // must contain a space, or substring is called with an end of -1 and throws.
            followUpDate = updateFollowUpDateLocal.substring(0, updateFollowUpDateLocal.indexOf(" "));
            followUpTime = updateFollowUpDateLocal.substring(updateFollowUpDateLocal.indexOf(" ") + 1, updateFollowUpDateLocal.length());
        }
        // Each new dialog starts with the follow-up marked as not cleared.
        followUpCleared = 0;
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Set here rather than in onCreateDialog because the window's layout is applied only
            // once the dialog is shown. This makes the dialog fill the screen.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.correspondence_additional_information, container, false);
        toolbar = view.findViewById(R.id.toolbar);
        // Kept so later code can look up views outside onCreateView.
        viewGlobal = view;


        return view;
    }

    /**
     * Only "close" restores the snapshot and notifies the listener; any other value just
     * dismisses. The listener must have been set before "close" is used. If the snapshot key is
     * absent, Gson returns null and null is passed on. In every case the snapshot is removed, so
     * it never outlives this dialog.
     */
    public void showBackButton(String from) {
        if (from.equals("close")) {
            String getDocumentPropertiesResponseString = sharedpreferences.getString("getDocumentPropertiesResponseAdditionalInfoDialog", null);
            Type getDocumentPropertiesResponseString1 = new TypeToken<GetDocumentPropertiesResponse>() {
            }.getType();
            getDocumentPropertiesResponse = gson.fromJson(getDocumentPropertiesResponseString, getDocumentPropertiesResponseString1);

            correspondenceInfoDialogListener.correspondenceInfoDialogValueCancel(getDocumentPropertiesResponse);
        }
        editor = sharedpreferences.edit();
        editor.remove("getDocumentPropertiesResponseAdditionalInfoDialog");
        editor.apply();
        dismiss();
    }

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


}
