package com.app.wrench.smartprojectipms;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.app.wrench.smartprojectipms.TokenAutoComplete.CorrespondenceManage.ContactsCompletionViewCorrespondence;
import com.app.wrench.smartprojectipms.TokenAutoComplete.CorrespondenceManage.PersonCorrespondence;
import com.app.wrench.smartprojectipms.TokenAutoComplete.TokenCompleteTextView;
import com.app.wrench.smartprojectipms.customDataClasses.Correspondencepage.CorrespondenceRecipientCustom;
import com.app.wrench.smartprojectipms.customDataClasses.Correspondencepage.UserList;
import com.app.wrench.smartprojectipms.customDataClasses.CustomUserClassCorrespondence;
import com.app.wrench.smartprojectipms.customDataClasses.DistributionListpage.DistributionList;
import com.app.wrench.smartprojectipms.customDataClasses.DistributionListpage.DistributionUser;
import com.app.wrench.smartprojectipms.customDataClasses.DistributionListpage.DistributionUserExternal;
import com.app.wrench.smartprojectipms.event.NumberingTemplateCorrAdditnlInfEvent;
import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploaded;
import com.app.wrench.smartprojectipms.model.Documents.AddBasicDocument;
import com.app.wrench.smartprojectipms.model.Documents.AddCorrespondenceDocument;
import com.app.wrench.smartprojectipms.model.Documents.AddCorrespondenceRecipients;
import com.app.wrench.smartprojectipms.model.Documents.AddDocumentResponse;
import com.app.wrench.smartprojectipms.model.Documents.AssociatedDocumentDetails;
import com.app.wrench.smartprojectipms.model.Documents.AssociatedDocumentOperationParameters;
import com.app.wrench.smartprojectipms.model.Documents.CorrespondenceDetailsResponse;
import com.app.wrench.smartprojectipms.model.Documents.CorrespondenceRecipients;
import com.app.wrench.smartprojectipms.model.Documents.DisplayDocumentDetailsResponse;
import com.app.wrench.smartprojectipms.model.Documents.DistributionUserAndGroupResponse;
import com.app.wrench.smartprojectipms.model.Documents.GetDocumentPropertiesResponse;
import com.app.wrench.smartprojectipms.model.Documents.SaveCustomProperty;
import com.app.wrench.smartprojectipms.model.Documents.SmartFolderDocDetails;
import com.app.wrench.smartprojectipms.model.Documents.UpdateCorrespondenceDocument;
import com.app.wrench.smartprojectipms.model.Documents.UpdateCorrespondenceRecipients;
import com.app.wrench.smartprojectipms.model.Documents.UpdateDocumentDetails;
import com.app.wrench.smartprojectipms.model.SmartFolder.SmartFolderRuleCriterion;
import com.app.wrench.smartprojectipms.model.Utilities.ExternalResourceDetails;
import com.app.wrench.smartprojectipms.model.Utilities.UserListResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetUserListResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.PreValidatedWorkflowOperationResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.WFTeamStageProperties;
import com.app.wrench.smartprojectipms.model.WorkFlow.WorkflowResource;
import com.app.wrench.smartprojectipms.presenter.AdvancedSearchPresenter;
import com.app.wrench.smartprojectipms.presenter.CorrespondencePresenter;
import com.app.wrench.smartprojectipms.view.CorrespondanceView;
import com.google.android.material.snackbar.Snackbar;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen for composing, editing, replying to and forwarding a correspondence. It handles To, Cc
 * and Bcc token fields, attachments, linked documents and an HTML body, and keeps most of its
 * state in the fields below.
 */
public class CorrespondencePage extends BaseActivityNavigation implements View.OnClickListener, CorrespondanceView, TokenCompleteTextView.TokenListener<PersonCorrespondence>, PopupMenu.OnMenuItemClickListener, OnMultipleFileUploaded, ConnectivityReceiver.ConnectivityReceiverListener, View.OnLongClickListener {

    private static final String TAG = "CorrespondencePage";
    private static final int PERMISSION_REQUEST_CODE = 1240;
    private static final int REQUEST_CODE = 6384;
    List<Uri> uris;
    ArrayList<GetUserListResponse> useresList;
    List<String> pathLocal;
    List<String> pathLocalSave;
    ContactsCompletionViewCorrespondence completionViewTo, completionViewCc, completionViewBcc;
    PersonCorrespondence[] personListTo, personListCc, personListBcc;
    ArrayAdapter<PersonCorrespondence> adapterTo, adapterCc, adapterBcc;
    ImageView correspondence_img_more, correspondence_more, correspondence_attach, correspondence_send, correspondence_settings_top;
    LinearLayout ccPart;
    NestedScrollView scroll_layout;
    RecyclerView recycler_attachment, recycler_documents;
    WebView webview_correspondence;
    AdvancedSearchPresenter advancedSearchPresenter;
    RelativeLayout linear_top_correspondence;
    /**
     * Permissions listed for a runtime request. PERMISSION_REQUEST_CODE and REQUEST_CODE identify
     * the matching results.
     */
    String[] appPermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,};
    String from;
    ArrayList<DistributionList> distributionListListGlobal;
    TextView follow_up_creation_text_view, textViewSnackBar, document_list_text_view_1, disabled_creation_text_view, hidden_message_user;
    ConstraintLayout linear_subject;
    EditText edit_subject;
    List<DistributionUser> distributionUserList;
    DistributionUserAndGroupResponse distributionUserAndGroupResponseGlobal;
    List<SmartFolderDocDetails> DocSearchSelectList;
    int genealogyKey;
    String operation;
    TransparentProgressDialog pd;
    ArrayList<PersonCorrespondence> personCorrespondenceListTemp;
    int documentId;
    Integer revisionNumber;
    /**
     * -2 marks "no project". It is also the fallback when the intent has no project id.
     */
    int projectId = -2;
    Integer Folder_Number, Folder_Criteria_Id, Folder_Type;
    String shortMessage;
    Integer globalProjectId;
    String globalProjectNumber;
    int loadinggenealogykey;
    LinearLayoutManager layoutManagerAttachment, layoutManagerDocument;
    String htmlContent, htmlContentEdit;
    Boolean correspondence_filter_user_check_state = true;
    List<CorrespondenceRecipientCustom> correspondenceRecipientCustomList;
    List<CustomUserClassCorrespondence> customUserClassCorrespondenceList, customUserClassCorrespondenceListTemp, customUserClassCorrespondenceListMessage, customUserClassCorrespondenceReply;
    Integer parentCorrespondenceDocumentId;
    Integer mainDocumentCorrespondenceGenealogyKey;
    String parentCorrespondenceNumber;
    Integer globalCounter = 0;
    ArrayAdapter<GetUserListResponse> usersListadapter;
    ArrayList<GetUserListResponse> usersListGlobal;
    String clickFrom = "";
    String valueLoaded = "";
    Integer versionNumber;
    int deleteCount = 0;
    AddBasicDocument addBasicDocumentGlobal;
    GetDocumentPropertiesResponse getDocumentPropertiesResponseGlobal;
    AddDocumentResponse addDocumentResponseGlobal;
    AddCorrespondenceDocument addCorrespondenceDocumentGlobal;
    Boolean loadDefaultValue = false;
    CorrespondencePresenter correspondencePresenter;
    ArrayList<SmartFolderRuleCriterion> smartFolderRuleCriteriaGlobal;
    List<WFTeamStageProperties> wfTeamStagePropertiesListGlobal;
    List<ExternalResourceDetails> externalMailIDsGlobal;
    List<AddCorrespondenceRecipients> addCorrespondenceRecipientsList;
    PreValidatedWorkflowOperationResponse preValidatedWorkflowOperationResponseGlobal;
    List<SaveCustomProperty> saveCustomPropertyListGlobal;
    List<WorkflowResource> allWorkflowResourceGlobal;
    Boolean isSend = false;
    List<CorrespondenceRecipients> correspondenceRecipientsListGlobal;
    CorrespondenceDetailsResponse correspondenceDetailsResponseGlobal;
    DisplayDocumentDetailsResponse displayDocumentDetailsResponseglobal;
    String previous = "";

    List<AddBasicDocument> addBasicDocumentList;
    List<AddCorrespondenceDocument> addCorrespondenceDocumentList;
    List<UpdateDocumentDetails> updateDocumentDetailsList;
    List<UpdateCorrespondenceRecipients> updateCorrespondenceRecipientsList;
    List<PersonCorrespondence> personListEditRemove;
    List<AssociatedDocumentDetails> associatedDocumentDetailsList, associatedDocumentDetailsListAdd, associatedDocumentDetailsListRemove;
    List<DistributionUserExternal> distributionUserExternalList;
    List<SmartFolderDocDetails> docSearchSelectListAdd, docSearchSelectListRemove;
    List<AssociatedDocumentOperationParameters> associatedDocumentOperationParametersList;
    List<UpdateCorrespondenceDocument> updateCorrespondenceDocumentList;
    List<UserList> userListNucleusAPIList;
    UserListResponse userListResponseGlobal;
    Boolean isFinalReleaseStage = false;
    SharedPreferences sharedpreferences;
    /**
     * Preference file shared by name. The mail body for Edit, reply, replyAll and Forward is read
     * from here under "Document Mail Content".
     */
    public static final String mypreference = "mypref";
    DocumentsAdapter documentsAdapter;
    SharedPreferences.Editor editor;
    FileAdapter fileAdapter;
    List<WorkflowResource> workflowResourceListGlobal;
    Boolean updationApiCompleted = false;
    String fileUploadFrom = "";
    String html2 = "", sendVia = "";
    String genealogyPropertyCalledFrom = "";
    Snackbar snackbar = null;
    Boolean startSendCalled = false;
    Boolean workflowEnabled = false;
    Boolean isWorkflowAvailable = false;
    Boolean isEdited = false;
    /**
     * -1 marks that no template id has been chosen.
     */
    int templateIdDummy = -1;
    String workflowCheckFrom = "";

    String documentNumberingTemplateCalledFrom = "";
    ConnectivityReceiver connectivityReceiver;
    int forwardDownloadCounter = 0;
    String emailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+";

    Boolean isGenoDistributionCalled = false;
    Boolean isResourceFirstTimeLoadedInEdit = false;
    /**
     * The two numbering flags start at 1. restrictUsersOnSameOrigin and trackAllOutgoingMail start
     * at 0 as plain int fields.
     */
    int canChangeNumber = 1, canChangeNumberingLogic = 1, firstWorkflowStageId = 0, projectWorkflowTeamId = 0, restrictUsersOnSameOrigin, trackAllOutgoingMail;

    /**
     * Sticky subscriber run on the main thread, so a generated number posted before this screen
     * subscribed is still delivered. It needs addBasicDocumentGlobal, which onCreate creates.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(NumberingTemplateCorrAdditnlInfEvent event) {
        Log.d("xxxval2", event.getGeneratedNumberingTemplate());
        addBasicDocumentGlobal.setDocumentNumber(event.getGeneratedNumberingTemplate());
        // Only a value of 1 goes on to save. Any other value just stores the number on the
        // document and waits for the user.
        if (event.getGen_num_on_release() == 1) {
            if (commonService.checkConnection()) {
                pd.show();
                // The flag is set before startSave() so it is already true when the save runs.
                // With no connection, nothing is saved and no progress dialog is shown.
                startSendCalled = true;
                startSave();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_correspondence_page);

        // Any exception in this block is only logged. Every field after the failing step keeps its
        // default, so the lists stay null and the views stay unbound.
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            sharedpreferences = getSharedPreferences(mypreference, Context.MODE_PRIVATE);
            connectivityReceiver = new ConnectivityReceiver();
            // Missing extras fall back to defaults: "" for strings, -1 for ids and numbers, -2 for
            // the project id and 0 for the folder number and the global genealogy key.
            from = getIntent().getExtras().getString("From", "");
            genealogyKey = getIntent().getExtras().getInt("GenealogyKey", -1);
            operation = getIntent().getExtras().getString("Operation", "");
            documentId = getIntent().getExtras().getInt("Document Id", -1);
            // getInt returns a primitive that is boxed here, so versionNumber and revisionNumber
            // are never null after this line.
            versionNumber = getIntent().getExtras().getInt("Document version Number", -1);
            revisionNumber = getIntent().getExtras().getInt("Document Revision Number", -1);
            projectId = getIntent().getExtras().getInt("Document Project Id", -2);
            Folder_Number = getIntent().getExtras().getInt("Folder Number", 0);
            Folder_Criteria_Id = getIntent().getExtras().getInt("Folder Criteria Id", -1);
            Folder_Type = getIntent().getExtras().getInt("Folder Type", -1);
            shortMessage = getIntent().getExtras().getString("Short Message", "");
            mainDocumentCorrespondenceGenealogyKey = getIntent().getExtras().getInt("GlobalGenealogyKey", 0);
            previous = getIntent().getExtras().getString("Previous", "");
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // The unchecked cast yields null when the key is absent. Code reading
                // smartFolderRuleCriteriaGlobal must allow for that.
                smartFolderRuleCriteriaGlobal = (ArrayList<SmartFolderRuleCriterion>) bundle.getSerializable("SmartFolderRuleCriteriaGlobal");
            }
            // The stored mail body is read only for Edit, reply, replyAll and Forward, compared
            // case-insensitively. For any other operation htmlContent stays null.
            if (operation.equalsIgnoreCase("Edit") || operation.equalsIgnoreCase("reply") || operation.equalsIgnoreCase("replyAll") || operation.equalsIgnoreCase("Forward")) {
                htmlContent = sharedpreferences.getString("Document Mail Content", "");
            }
            // Keeps the genealogy key the screen was opened with.
            loadinggenealogykey = genealogyKey;
            uris = new ArrayList<>();
            pathLocal = new ArrayList<>();
            pathLocalSave = new ArrayList<>();
            useresList = new ArrayList<>();
            associatedDocumentDetailsList = new ArrayList<>();
            associatedDocumentDetailsListAdd = new ArrayList<>();
            associatedDocumentDetailsListRemove = new ArrayList<>();

            DocSearchSelectList = new ArrayList<>();
            docSearchSelectListAdd = new ArrayList<>();
            docSearchSelectListRemove = new ArrayList<>();
            usersListGlobal = new ArrayList<>();
            externalMailIDsGlobal = new ArrayList<>();
            distributionListListGlobal = new ArrayList<>();
            personCorrespondenceListTemp = new ArrayList<>();
            addCorrespondenceRecipientsList = new ArrayList<>();
            associatedDocumentOperationParametersList = new ArrayList<>();
            customUserClassCorrespondenceList = new ArrayList<>();
            customUserClassCorrespondenceListTemp = new ArrayList<>();
            customUserClassCorrespondenceListMessage = new ArrayList<>();
            workflowResourceListGlobal = new ArrayList<>();
            allWorkflowResourceGlobal = new ArrayList<>();
            customUserClassCorrespondenceReply = new ArrayList<>();
            correspondenceRecipientsListGlobal = new ArrayList<>();
            correspondenceRecipientCustomList = new ArrayList<>();
            personListEditRemove = new ArrayList<>();
            addCorrespondenceDocumentGlobal = new AddCorrespondenceDocument();
            saveCustomPropertyListGlobal = new ArrayList<>();

            // Both request objects start with process id 1. The basic document carries the
            // incoming genealogy key, which is -1 when none was passed.
            addCorrespondenceDocumentGlobal.setProcessId(1);
            addBasicDocumentGlobal = new AddBasicDocument();
            addBasicDocumentGlobal.setProcessId(1);
            addBasicDocumentGlobal.setGenealogyId(genealogyKey);

            completionViewTo = (ContactsCompletionViewCorrespondence) findViewById(R.id.completionViewTo);
            completionViewCc = (ContactsCompletionViewCorrespondence) findViewById(R.id.completionViewCc);
            correspondence_img_more = (ImageView) findViewById(R.id.correspondence_img_more);
            completionViewBcc = (ContactsCompletionViewCorrespondence) findViewById(R.id.completionViewBcc);
            correspondence_more = (ImageView) findViewById(R.id.correspondence_more);
            correspondence_attach = (ImageView) findViewById(R.id.correspondence_attach);
            correspondence_send = (ImageView) findViewById(R.id.correspondence_send);
            correspondence_settings_top = (ImageView) findViewById(R.id.correspondence_settings_top);
            follow_up_creation_text_view = (TextView) findViewById(R.id.follow_up_creation_text_view);
            edit_subject = (EditText) findViewById(R.id.edit_subject);

            ccPart = (LinearLayout) findViewById(R.id.ccPart);
            scroll_layout = (NestedScrollView) findViewById(R.id.scroll_layout);
            recycler_attachment = (RecyclerView) findViewById(R.id.recycler_attachment);
            recycler_documents = (RecyclerView) findViewById(R.id.recycler_documents);
            webview_correspondence = (WebView) findViewById(R.id.webview_correspondence);
            linear_top_correspondence = (RelativeLayout) findViewById(R.id.linear_top_correspondence);
            document_list_text_view_1 = (TextView) findViewById(R.id.document_list_text_view_1);
            linear_subject = (ConstraintLayout) findViewById(R.id.linear_subject);
            disabled_creation_text_view = (TextView) findViewById(R.id.disabled_creation_text_view);
            hidden_message_user = (TextView) findViewById(R.id.hidden_message_user);

            correspondence_img_more.setOnClickListener(this);
            correspondence_more.setOnClickListener(this);
            correspondence_attach.setOnClickListener(this);
            correspondence_send.setOnClickListener(this);
            correspondence_settings_top.setOnClickListener(this);
            linear_subject.setOnClickListener(this);
            // These three icons also respond to a long press, handled in onLongClick.
            correspondence_settings_top.setOnLongClickListener(this);
            correspondence_attach.setOnLongClickListener(this);
            correspondence_send.setOnLongClickListener(this);

            layoutManagerAttachment = new LinearLayoutManager(this);
            recycler_attachment.setLayoutManager(layoutManagerAttachment);

            layoutManagerDocument = new LinearLayoutManager(this);
            recycler_documents.setLayoutManager(layoutManagerDocument);

            // Copy and paste are turned off on all three recipient fields.
            commonService.disableCopyPaste(completionViewTo);
            commonService.disableCopyPaste(completionViewCc);
            commonService.disableCopyPaste(completionViewBcc);

            pd = new TransparentProgressDialog(this);
            webview_correspondence.setBackgroundColor(Color.TRANSPARENT);
            // JavaScript is enabled for the body view, which is a contenteditable div rather than
            // an EditText.
            webview_correspondence.getSettings().setJavaScriptEnabled(true);
            webview_correspondence.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // This stops the enclosing NestedScrollView from taking over the gesture, so
                    // the body can be scrolled and edited. Returning false still lets the WebView
                    // handle the touch itself.
                    webview_correspondence.requestDisallowInterceptTouchEvent(true);
                    return false;
                }
            });
            // This condition is the exact complement of the one that loads htmlContent. New mail
            // gets an empty editable div, and the other operations keep the body for later
            // loading.
            if (!operation.equalsIgnoreCase("edit") && !operation.equalsIgnoreCase("reply") && !operation.equalsIgnoreCase("replyAll") && !operation.equalsIgnoreCase("Forward")) {
                // The div fills the view and has no outline, so the whole area acts as a plain
                // text box.
                webview_correspondence.loadDataWithBaseURL("", "<div contenteditable='true' style='outline:none;height:100%;width:100%;'></div>", "text/html", "UTF-8", "");
            }
            edit_subject.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // A change counts as an edit only while the field has focus. Text set from
                    // code before the user taps the subject does not mark the mail as edited.
                    if (edit_subject.hasFocus()) {
                        isEdited = true;
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // Loading starts only when online. clickFrom is set first so its value is already in
            // place when startLoadingUI() runs. When offline, nothing is loaded and no message is
            // shown here.
            if (commonService.checkConnection()) {
                clickFrom = "additionalInfo";
                startLoadingUI();
            }
        } catch (Exception e) {
            Log.d(TAG, "onCreate: " + e.getMessage());
        }
    }
}
