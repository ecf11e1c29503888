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
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.webkit.ValueCallback;
import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.TokenAutoComplete.CorrespondenceManage.PersonAdapterCorrespondence;
import com.app.wrench.smartprojectipms.ToolTipWidget.SimpleTooltip;
import com.app.wrench.smartprojectipms.customDataClasses.Correspondencepage.CorrespondenceUserGroupCustom;
import com.app.wrench.smartprojectipms.customDataClasses.Correspondencepage.DistributionListCustomMessage;
import com.app.wrench.smartprojectipms.customDataClasses.CustomTempCollectionCorrespondence;
import com.app.wrench.smartprojectipms.customDataClasses.DocTaskStatus;
import com.app.wrench.smartprojectipms.event.DocumentSnagEvent;
import com.app.wrench.smartprojectipms.event.ImageDataCamera;
import com.app.wrench.smartprojectipms.event.WorkflowEvent;
import com.app.wrench.smartprojectipms.event.WorkflowEventTransfer;
import com.app.wrench.smartprojectipms.fileChooser.FileUtils;
import com.app.wrench.smartprojectipms.holder.SearchTreeItemHolder;
import com.app.wrench.smartprojectipms.interfaces.CommonDiloagListener;
import com.app.wrench.smartprojectipms.interfaces.CorrespondenceInfoDialogListener;
import com.app.wrench.smartprojectipms.interfaces.CustomHtmlDialogListener;
import com.app.wrench.smartprojectipms.interfaces.GenealogyDialogListener;
import com.app.wrench.smartprojectipms.interfaces.RelatedItemDialogListener;
import com.app.wrench.smartprojectipms.interfaces.WorkflowFinalReleaseDialogListner;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchDetails;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchFilterFields;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchObjectResponse;
import com.app.wrench.smartprojectipms.model.Documents.AddAssoDocumentResponse;
import com.app.wrench.smartprojectipms.model.Documents.AddDocumentResponseInfo;
import com.app.wrench.smartprojectipms.model.Documents.AssociatedDocsNotInNativeServerVault;
import com.app.wrench.smartprojectipms.model.Documents.AttachLatestReferencedDocumentResponse;
import com.app.wrench.smartprojectipms.model.Documents.DeleteDocumentResponse;
import com.app.wrench.smartprojectipms.model.Documents.DetachReferencedDocumentDetails;
import com.app.wrench.smartprojectipms.model.Documents.DetachReferencedDocumentResponse;
import com.app.wrench.smartprojectipms.model.Documents.DistributionUserGroup;
import com.app.wrench.smartprojectipms.model.Documents.DocGenealogyPropertiesResponse;
import com.app.wrench.smartprojectipms.model.Documents.DocumentInfoResponse;
import com.app.wrench.smartprojectipms.model.Documents.DocumentNumberingTemplateResponse;
import com.app.wrench.smartprojectipms.model.Documents.DocumentToRelease;
import com.app.wrench.smartprojectipms.model.Documents.DownloadAssociatedDocumentResponse;
import com.app.wrench.smartprojectipms.model.Documents.FollowupOptions;
import com.app.wrench.smartprojectipms.model.Documents.GetModuleRestrictedFileTypeResponse;
import com.app.wrench.smartprojectipms.model.Documents.ModuleRestrictedFileType;
import com.app.wrench.smartprojectipms.model.Documents.ReferencedDocumentDetailsResponse;
import com.app.wrench.smartprojectipms.model.Documents.RelatedFileDetailsResponse;
import com.app.wrench.smartprojectipms.model.Documents.ReleaseDocumentResponse;
import com.app.wrench.smartprojectipms.model.Documents.ReplaceResponse;
import com.app.wrench.smartprojectipms.model.Documents.SelectedObjects;
import com.app.wrench.smartprojectipms.model.Documents.UpdateDocumentsResponse;
import com.app.wrench.smartprojectipms.model.FileManager.ManageFileResponse;
import com.app.wrench.smartprojectipms.model.Mail.SendMailResponse;
import com.app.wrench.smartprojectipms.model.Masters.CalendarDetailsResponse;
import com.app.wrench.smartprojectipms.model.Masters.GetDistributionListDetailsResponse;
import com.app.wrench.smartprojectipms.model.Masters.GetDistributionListResponse;
import com.app.wrench.smartprojectipms.model.NumberGeneration.BlockDetails;
import com.app.wrench.smartprojectipms.model.NumberGeneration.GeneratedNumberResponse;
import com.app.wrench.smartprojectipms.model.NumberGeneration.NumberingBlocksResponse;
import com.app.wrench.smartprojectipms.model.PersonalSettings.TrackMailResponse;
import com.app.wrench.smartprojectipms.model.SmartFolder.NucleusPersonalFolderObjectLinkResponse;
import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;
import com.app.wrench.smartprojectipms.model.Utilities.ExternalEmailIDsResponse;
import com.app.wrench.smartprojectipms.model.Utilities.GenealogyListResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.AssignWorkflowDetails;
import com.app.wrench.smartprojectipms.model.WorkFlow.AssignWorkflowResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.DocumentOperationResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetNextStageResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.HasWFResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.ObjectInfoRequest;
import com.app.wrench.smartprojectipms.model.WorkFlow.PreValidatedWorkflowOperationObjectInfo;
import com.app.wrench.smartprojectipms.model.WorkFlow.RoutingMessages;
import com.app.wrench.smartprojectipms.model.WorkFlow.WFTeamStagePropertiesResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.WorkflowMail;
import com.app.wrench.smartprojectipms.model.WorkFlow.WorkflowResourceResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.WorkflowStageResource;
import com.app.wrench.smartprojectipms.model.WorkFlow.WorkflowTeamResponse;
import com.app.wrench.smartprojectipms.model.project.GenoProjectGenealogyAndWFResponse;
import com.app.wrench.smartprojectipms.model.project.ProjectResoucesResponse;
import com.app.wrench.smartprojectipms.model.project.ProjectWf;
import com.app.wrench.smartprojectipms.presenter.CommonServicePresenter;
import com.app.wrench.smartprojectipms.presenter.CorrespondenceListPresenter;
import com.app.wrench.smartprojectipms.presenter.DocumentAddPresenter;
import com.app.wrench.smartprojectipms.presenter.DocumentDetailsTab1Presenter;
import com.app.wrench.smartprojectipms.presenter.DocumentDetailsTab2Presenter;
import com.app.wrench.smartprojectipms.presenter.QRCodePresenter;
import com.app.wrench.smartprojectipms.presenter.UserSelectionWorkflowPresenter;
import com.app.wrench.smartprojectipms.presenter.WorkflowPresenter;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.karumi.dexter.listener.single.PermissionListener;
import com.unnamed.b.atv.model.TreeNode;
import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import org.greenrobot.eventbus.EventBus;
import org.jsoup.Jsoup;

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
    String htmlContent = "", htmlContentEdit = "";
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
            // case-insensitively. For any other operation htmlContent stays empty.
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

            completionViewTo = findViewById(R.id.completionViewTo);
            completionViewCc = findViewById(R.id.completionViewCc);
            correspondence_img_more = findViewById(R.id.correspondence_img_more);
            completionViewBcc = findViewById(R.id.completionViewBcc);
            correspondence_more = findViewById(R.id.correspondence_more);
            correspondence_attach = findViewById(R.id.correspondence_attach);
            correspondence_send = findViewById(R.id.correspondence_send);
            correspondence_settings_top = findViewById(R.id.correspondence_settings_top);
            follow_up_creation_text_view = findViewById(R.id.follow_up_creation_text_view);
            edit_subject = findViewById(R.id.edit_subject);

            ccPart = findViewById(R.id.ccPart);
            scroll_layout = findViewById(R.id.scroll_layout);
            recycler_attachment = findViewById(R.id.recycler_attachment);
            recycler_documents = findViewById(R.id.recycler_documents);
            webview_correspondence = findViewById(R.id.webview_correspondence);
            linear_top_correspondence = findViewById(R.id.linear_top_correspondence);
            document_list_text_view_1 = findViewById(R.id.document_list_text_view_1);
            linear_subject = findViewById(R.id.linear_subject);
            disabled_creation_text_view = findViewById(R.id.disabled_creation_text_view);
            hidden_message_user = findViewById(R.id.hidden_message_user);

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

    /**
     * The request and dialog depend on operation: an empty value loads track-mail settings, reply,
     * replyAll or Forward load the existing correspondence, and anything else takes the
     * document-properties path.
     */
    private void startLoadingUI() {
        if (operation.equalsIgnoreCase("")) {
            CorrespondenceListPresenter correspondenceListPresenter = new CorrespondenceListPresenter(this);
            correspondenceListPresenter.getTrackMailSettings();
            pd.show();
        }
        else if (operation.equalsIgnoreCase("reply") || operation.equalsIgnoreCase("replyAll") || operation.equalsIgnoreCase("Forward")) {
            correspondencePresenter = new CorrespondencePresenter(this);
            correspondencePresenter.getCorrespondenceDetailsBasedOnDocumentId(documentId, "Load");
            pd.show();
        }
        else {
            CommonServicePresenter commonServicePresenter = new CommonServicePresenter(CorrespondencePage.this);
            commonServicePresenter.addDocumentPropertiesPre(MyApplication.getAppContext(), null, null, genealogyKey, 0, -2);
            pd.show();
        }
    }

    @Override
    public void onBackPressed() {
        // Without a connection, back presses do nothing.
        if (commonService.checkConnection()) {
            if (operation.equalsIgnoreCase("Edit")) {

                webview_correspondence.evaluateJavascript("(function(){return window.document.body.outerHTML})();", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        String correspondence_html_body = "" + s;

                        correspondence_html_body = correspondence_html_body.replaceAll("u003C", "<");
                        correspondence_html_body = correspondence_html_body.replaceAll("\\\\n", "<br>");
                        correspondence_html_body = correspondence_html_body.replaceAll("<body>", "");
                        correspondence_html_body = correspondence_html_body.replaceAll("</body>", "");
                        correspondence_html_body = correspondence_html_body.replaceAll("\\\\t", "");
                        // This must run after the \n and \t replacements. Otherwise their
                        // backslashes would be gone and a bare "n" or "t" would be left in the
                        // text.
                        correspondence_html_body = correspondence_html_body.replace("\\", "");

                        // This throws on an empty string. A null result still yields the text
                        // "null" through the concatenation above.
                        if (correspondence_html_body.charAt(0) == '"') {
                            correspondence_html_body = correspondence_html_body.substring(1, correspondence_html_body.length());
                        }

                        if (correspondence_html_body.charAt(correspondence_html_body.length() - 1) == '"') {
                            correspondence_html_body = correspondence_html_body.substring(0, correspondence_html_body.length() - 1);
                        }

                        StringBuffer str = new StringBuffer(correspondence_html_body);
                        // The first 73 characters are dropped. If the text is shorter than that,
                        // the end index is clamped and the result is empty.
                        str.replace(0, 73, "");
                        correspondence_html_body = str.toString();

                        StringBuffer str1 = new StringBuffer(correspondence_html_body);
                        // The last 6 characters are dropped. Fewer than 6 characters left makes
                        // the start index negative and throws.
                        str1.replace(correspondence_html_body.length() - 6, correspondence_html_body.length(), "");
                        String correspondence_message = str1.toString();

                        // The body last loaded or saved, wrapped as the editor holds it, so it
                        // is cut down like the read-out above.
                        String correspondence_html_content = "<div contenteditable='true' style='outline:none;height:100%;width:100%;'>" + htmlContent + "</div>";

                        correspondence_html_content = correspondence_html_content.replaceAll("u003C", "<");
                        correspondence_html_content = correspondence_html_content.replaceAll("\\\\n", "<br>");
                        correspondence_html_content = correspondence_html_content.replaceAll("<body>", "");
                        correspondence_html_content = correspondence_html_content.replaceAll("</body>", "");
                        correspondence_html_content = correspondence_html_content.replaceAll("\\\\t", "");
                        correspondence_html_content = correspondence_html_content.replace("\\", "");

                        if (correspondence_html_content.charAt(0) == '"') {
                            correspondence_html_content = correspondence_html_content.substring(1, correspondence_html_content.length());
                        }

                        if (correspondence_html_content.charAt(correspondence_html_content.length() - 1) == '"') {
                            correspondence_html_content = correspondence_html_content.substring(0, correspondence_html_content.length() - 1);
                        }

                        StringBuffer strc = new StringBuffer(correspondence_html_content);
                        strc.replace(0, 73, "");
                        correspondence_html_content = strc.toString();

                        StringBuffer strc1 = new StringBuffer(correspondence_html_content);
                        strc1.replace(correspondence_html_content.length() - 6, correspondence_html_content.length(), "");
                        String correspondence_message1 = strc1.toString();

                        if (!Jsoup.parse(correspondence_message).text().equalsIgnoreCase(Jsoup.parse(correspondence_message1).text())) {
                            isEdited = true;
                        }
                        // This runs whether or not isEdited was set.
                        backControl("BackPress");
                    }
                });

            }
            else  {
                backControl("BackPress");
            }
        }
    }

    /**
     * Leaves this page for the screen named in from, chosen by action. "BackPress" may ask for
     * confirmation. "discard" leaves at once. "save" and other actions leave directly for most
     * origins, but CorrespondenceDetails and Search act only on the three known actions. from,
     * action and operation must be non-null, and every comparison ignores case.
     */
    public void backControl(String action) {

        // Each origin is a separate if, but the labels differ even ignoring case, so at most one
        // block runs. finish() only schedules the close, so the later conditions are still
        // evaluated. If from matches no label, nothing happens and the page stays open.
        if (from.equalsIgnoreCase("CorrespondenceTree")) {
            if (action.equalsIgnoreCase("BackPress")) {
                // In Edit mode with no changes the page leaves without asking. Any other operation
                // value always asks, because that branch never looks at isEdited.
                if (operation.equalsIgnoreCase("Edit")) {
                    // isEdited is a Boolean and is unboxed here, so it must be set before a back
                    // press in Edit mode. A null value throws NullPointerException.
                    if (isEdited) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(CorrespondencePage.this);
                        // The dialog cannot be cancelled, so the back key and touches outside do
                        // not dismiss it. The user has to choose Cancel or Leave.
                        builder.setCancelable(false);
                        builder.setMessage(R.string.Str_Changes_You_Made_May_Not_Be_Saved);
                        // Cancel only closes the dialog. The user stays on this page and unsaved
                        // input is kept.
                        builder.setNegativeButton(R.string.Str_Cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        // Leave goes to the origin screen and finishes this page, dropping unsaved
                        // input.
                        builder.setPositiveButton(R.string.Str_Leave, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(CorrespondencePage.this, DocumentTree.class);
                                // DocumentTree is opened with IsDoc set to the correspondence
                                // object type.
                                intent.putExtra("IsDoc", EnumeratorValues.ObjectType.CORRESPONDENCE.getObjectType());
                                // The transition call comes right after startActivity so it
                                // applies to this switch. finish() comes last so this page leaves
                                // the back stack.
                                startActivity(intent);
                                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                                finish();
                            }
                        });
                        builder.create().show();
                    } else {
                        Intent intent = new Intent(CorrespondencePage.this, DocumentTree.class);
                        intent.putExtra("IsDoc", EnumeratorValues.ObjectType.CORRESPONDENCE.getObjectType());
                        startActivity(intent);
                        overridePendingTransition(R.anim.exit2, R.anim.enter2);
                        finish();
                    }
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(CorrespondencePage.this);
                    builder.setCancelable(false);
                    builder.setMessage(R.string.Str_Changes_You_Made_May_Not_Be_Saved);
                    builder.setNegativeButton(R.string.Str_Cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.setPositiveButton(R.string.Str_Leave, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(CorrespondencePage.this, DocumentTree.class);
                            intent.putExtra("IsDoc", EnumeratorValues.ObjectType.CORRESPONDENCE.getObjectType());
                            startActivity(intent);
                            overridePendingTransition(R.anim.exit2, R.anim.enter2);
                            finish();
                        }
                    });
                    builder.create().show();
                }
            }else if (action.equalsIgnoreCase("discard")) {
                Intent intent = new Intent(CorrespondencePage.this, DocumentTree.class);
                intent.putExtra("IsDoc", EnumeratorValues.ObjectType.CORRESPONDENCE.getObjectType());
                startActivity(intent);
                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                finish();
            }else {
                Intent intent = new Intent(CorrespondencePage.this, DocumentTree.class);
                intent.putExtra("IsDoc", EnumeratorValues.ObjectType.CORRESPONDENCE.getObjectType());
                startActivity(intent);
                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                finish();
            }
        }

        // Snag origin: returns to SnagEditActivity with the stored defect record.
        if (from.equalsIgnoreCase("Snag Edit Page")) {
            if (action.equalsIgnoreCase("BackPress")) {
                if (operation.equalsIgnoreCase("Edit")) {
                    if (isEdited) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(CorrespondencePage.this);
                        builder.setCancelable(false);
                        builder.setMessage(R.string.Str_Changes_You_Made_May_Not_Be_Saved);
                        builder.setNegativeButton(R.string.Str_Cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        builder.setPositiveButton(R.string.Str_Leave, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The transition is also requested before startActivity. The call
                                // after startActivity sits where the switch picks it up.
                                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                                Intent intent = new Intent(CorrespondencePage.this, SnagEditActivity.class);
                                // The Snag, Issue and Ncr origins all read the same "defect ncr
                                // ..." stored keys. Only the extra names they are sent under
                                // differ.
                                intent.putExtra("order_id", sharedpreferences.getString("defect ncr order id", ""));
                                intent.putExtra("project_number", sharedpreferences.getString("defect ncr project number", ""));
                                intent.putExtra("project_description", sharedpreferences.getString("defect ncr project description", ""));
                                // A missing int key yields -1 and a missing string key yields "".
                                // The edit screen therefore always gets these extras, never an
                                // absent one.
                                intent.putExtra("snag_id", sharedpreferences.getInt("defect ncr id", -1));
                                intent.putExtra("origin_id", sharedpreferences.getInt("defect ncr origin id", -1));
                                intent.putExtra("snag_Status_new", sharedpreferences.getInt("defect ncr snag status new", -1));
                                intent.putExtra("snag_Status", sharedpreferences.getInt("defect ncr snag status", -1));
                                // Marks this page as the sender under the lowercase key "from".
                                intent.putExtra("from", "Correspondence Page");
                                startActivity(intent);
                                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                                finish();
                            }
                        });
                        builder.create().show();
                    } else {
                        Intent intent = new Intent(CorrespondencePage.this, SnagEditActivity.class);
                        intent.putExtra("order_id", sharedpreferences.getString("defect ncr order id", ""));
                        intent.putExtra("project_number", sharedpreferences.getString("defect ncr project number", ""));
                        intent.putExtra("project_description", sharedpreferences.getString("defect ncr project description", ""));
                        intent.putExtra("snag_id", sharedpreferences.getInt("defect ncr id", -1));
                        intent.putExtra("origin_id", sharedpreferences.getInt("defect ncr origin id", -1));
                        intent.putExtra("snag_Status_new", sharedpreferences.getInt("defect ncr snag status new", -1));
                        intent.putExtra("snag_Status", sharedpreferences.getInt("defect ncr snag status", -1));
                        intent.putExtra("from", "Correspondence Page");
                        startActivity(intent);
                        overridePendingTransition(R.anim.exit2, R.anim.enter2);
                        finish();
                    }
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(CorrespondencePage.this);
                    builder.setCancelable(false);
                    builder.setMessage(R.string.Str_Changes_You_Made_May_Not_Be_Saved);
                    builder.setNegativeButton(R.string.Str_Cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.setPositiveButton(R.string.Str_Leave, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Same double transition request as in the Edit branch of this origin.
                            overridePendingTransition(R.anim.exit2, R.anim.enter2);
                            Intent intent = new Intent(CorrespondencePage.this, SnagEditActivity.class);
                            intent.putExtra("order_id", sharedpreferences.getString("defect ncr order id", ""));
                            intent.putExtra("project_number", sharedpreferences.getString("defect ncr project number", ""));
                            intent.putExtra("project_description", sharedpreferences.getString("defect ncr project description", ""));
                            intent.putExtra("snag_id", sharedpreferences.getInt("defect ncr id", -1));
                            intent.putExtra("origin_id", sharedpreferences.getInt("defect ncr origin id", -1));
                            intent.putExtra("snag_Status_new", sharedpreferences.getInt("defect ncr snag status new", -1));
                            intent.putExtra("snag_Status", sharedpreferences.getInt("defect ncr snag status", -1));
                            intent.putExtra("from", "Correspondence Page");
                            startActivity(intent);
                            overridePendingTransition(R.anim.exit2, R.anim.enter2);
                            finish();
                        }
                    });
                    builder.create().show();
                }
            } else if (action.equalsIgnoreCase("discard")) {
                Intent intent = new Intent(CorrespondencePage.this, SnagEditActivity.class);
                intent.putExtra("order_id", sharedpreferences.getString("defect ncr order id", ""));
                intent.putExtra("project_number", sharedpreferences.getString("defect ncr project number", ""));
                intent.putExtra("project_description", sharedpreferences.getString("defect ncr project description", ""));
                intent.putExtra("snag_id", sharedpreferences.getInt("defect ncr id", -1));
                intent.putExtra("origin_id", sharedpreferences.getInt("defect ncr origin id", -1));
                intent.putExtra("snag_Status_new", sharedpreferences.getInt("defect ncr snag status new", -1));
                intent.putExtra("snag_Status", sharedpreferences.getInt("defect ncr snag status", -1));
                intent.putExtra("from", "Correspondence Page");
                startActivity(intent);
                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                finish();
            }else {
                Intent intent = new Intent(CorrespondencePage.this, SnagEditActivity.class);
                intent.putExtra("order_id", sharedpreferences.getString("defect ncr order id", ""));
                intent.putExtra("project_number", sharedpreferences.getString("defect ncr project number", ""));
                intent.putExtra("project_description", sharedpreferences.getString("defect ncr project description", ""));
                intent.putExtra("snag_id", sharedpreferences.getInt("defect ncr id", -1));
                intent.putExtra("origin_id", sharedpreferences.getInt("defect ncr origin id", -1));
                intent.putExtra("snag_Status_new", sharedpreferences.getInt("defect ncr snag status new", -1));
                intent.putExtra("snag_Status", sharedpreferences.getInt("defect ncr snag status", -1));
                intent.putExtra("from", "Correspondence Page");
                startActivity(intent);
                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                finish();
            }
        }

        // Issue origin: same stored keys as the Snag origin, sent under issue_ extra names.
        if (from.equalsIgnoreCase("Issue Edit Page")) {
            if (action.equalsIgnoreCase("BackPress")) {
                if (operation.equalsIgnoreCase("Edit")) {
                    if (isEdited) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(CorrespondencePage.this);
                        builder.setCancelable(false);
                        builder.setMessage(R.string.Str_Changes_You_Made_May_Not_Be_Saved);
                        builder.setNegativeButton(R.string.Str_Cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        builder.setPositiveButton(R.string.Str_Leave, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                                Intent intent = new Intent(CorrespondencePage.this, IssueEditActivity.class);
                                intent.putExtra("order_id", sharedpreferences.getString("defect ncr order id", ""));
                                intent.putExtra("project_number", sharedpreferences.getString("defect ncr project number", ""));
                                intent.putExtra("project_description", sharedpreferences.getString("defect ncr project description", ""));
                                intent.putExtra("issue_id", sharedpreferences.getInt("defect ncr id", -1));
                                intent.putExtra("origin_id", sharedpreferences.getInt("defect ncr origin id", -1));
                                // The issue status extras are filled from the keys named "defect
                                // ncr snag status", the same ones the Snag and Ncr origins use.
                                intent.putExtra("issue_Status_new", sharedpreferences.getInt("defect ncr snag status new", -1));
                                intent.putExtra("issue_Status", sharedpreferences.getInt("defect ncr snag status", -1));
                                intent.putExtra("from", "Correspondence Page");
                                startActivity(intent);
                                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                                finish();
                            }
                        });
                        builder.create().show();
                    } else {
                        Intent intent = new Intent(CorrespondencePage.this, IssueEditActivity.class);
                        intent.putExtra("order_id", sharedpreferences.getString("defect ncr order id", ""));
                        intent.putExtra("project_number", sharedpreferences.getString("defect ncr project number", ""));
                        intent.putExtra("project_description", sharedpreferences.getString("defect ncr project description", ""));
                        intent.putExtra("issue_id", sharedpreferences.getInt("defect ncr id", -1));
                        intent.putExtra("origin_id", sharedpreferences.getInt("defect ncr origin id", -1));
                        intent.putExtra("issue_Status_new", sharedpreferences.getInt("defect ncr snag status new", -1));
                        intent.putExtra("issue_Status", sharedpreferences.getInt("defect ncr snag status", -1));
                        intent.putExtra("from", "Correspondence Page");
                        startActivity(intent);
                        overridePendingTransition(R.anim.exit2, R.anim.enter2);
                        finish();
                    }
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(CorrespondencePage.this);
                    builder.setCancelable(false);
                    builder.setMessage(R.string.Str_Changes_You_Made_May_Not_Be_Saved);
                    builder.setNegativeButton(R.string.Str_Cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.setPositiveButton(R.string.Str_Leave, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            overridePendingTransition(R.anim.exit2, R.anim.enter2);
                            Intent intent = new Intent(CorrespondencePage.this, IssueEditActivity.class);
                            intent.putExtra("order_id", sharedpreferences.getString("defect ncr order id", ""));
                            intent.putExtra("project_number", sharedpreferences.getString("defect ncr project number", ""));
                            intent.putExtra("project_description", sharedpreferences.getString("defect ncr project description", ""));
                            intent.putExtra("issue_id", sharedpreferences.getInt("defect ncr id", -1));
                            intent.putExtra("origin_id", sharedpreferences.getInt("defect ncr origin id", -1));
                            intent.putExtra("issue_Status_new", sharedpreferences.getInt("defect ncr snag status new", -1));
                            intent.putExtra("issue_Status", sharedpreferences.getInt("defect ncr snag status", -1));
                            intent.putExtra("from", "Correspondence Page");
                            startActivity(intent);
                            overridePendingTransition(R.anim.exit2, R.anim.enter2);
                            finish();
                        }
                    });
                    builder.create().show();
                }
            } else if (action.equalsIgnoreCase("discard")) {
                Intent intent = new Intent(CorrespondencePage.this, IssueEditActivity.class);
                intent.putExtra("order_id", sharedpreferences.getString("defect ncr order id", ""));
                intent.putExtra("project_number", sharedpreferences.getString("defect ncr project number", ""));
                intent.putExtra("project_description", sharedpreferences.getString("defect ncr project description", ""));
                intent.putExtra("issue_id", sharedpreferences.getInt("defect ncr id", -1));
                intent.putExtra("origin_id", sharedpreferences.getInt("defect ncr origin id", -1));
                intent.putExtra("issue_Status_new", sharedpreferences.getInt("defect ncr snag status new", -1));
                intent.putExtra("issue_Status", sharedpreferences.getInt("defect ncr snag status", -1));
                intent.putExtra("from", "Correspondence Page");
                startActivity(intent);
                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                finish();
            } else {
                Intent intent = new Intent(CorrespondencePage.this, IssueEditActivity.class);
                intent.putExtra("order_id", sharedpreferences.getString("defect ncr order id", ""));
                intent.putExtra("project_number", sharedpreferences.getString("defect ncr project number", ""));
                intent.putExtra("project_description", sharedpreferences.getString("defect ncr project description", ""));
                intent.putExtra("issue_id", sharedpreferences.getInt("defect ncr id", -1));
                intent.putExtra("origin_id", sharedpreferences.getInt("defect ncr origin id", -1));
                intent.putExtra("issue_Status_new", sharedpreferences.getInt("defect ncr snag status new", -1));
                intent.putExtra("issue_Status", sharedpreferences.getInt("defect ncr snag status", -1));
                intent.putExtra("from", "Correspondence Page");
                startActivity(intent);
                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                finish();
            }
        }

        // Ncr origin: like the Snag origin, plus the stored property.
        if (from.equalsIgnoreCase("Ncr Edit Page")) {
            if (action.equalsIgnoreCase("BackPress")) {
                if (operation.equalsIgnoreCase("Edit")) {
                    if (isEdited) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(CorrespondencePage.this);
                        builder.setCancelable(false);
                        builder.setMessage(R.string.Str_Changes_You_Made_May_Not_Be_Saved);
                        builder.setNegativeButton(R.string.Str_Cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        builder.setPositiveButton(R.string.Str_Leave, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                                Intent intent = new Intent(CorrespondencePage.this, NcrEditActivity.class);
                                intent.putExtra("order_id", sharedpreferences.getString("defect ncr order id", ""));
                                intent.putExtra("project_number", sharedpreferences.getString("defect ncr project number", ""));
                                intent.putExtra("project_description", sharedpreferences.getString("defect ncr project description", ""));
                                intent.putExtra("ncr_id", sharedpreferences.getInt("defect ncr id", -1));
                                intent.putExtra("origin_id", sharedpreferences.getInt("defect ncr origin id", -1));
                                intent.putExtra("ncr_Status_new", sharedpreferences.getInt("defect ncr snag status new", -1));
                                intent.putExtra("ncr_Status", sharedpreferences.getInt("defect ncr snag status", -1));
                                // Only the Ncr origin sends a property extra, read from its own
                                // stored key.
                                intent.putExtra("ncr_Property", sharedpreferences.getString("defect ncr property", ""));
                                intent.putExtra("from", "Correspondence Page");
                                startActivity(intent);
                                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                                finish();
                            }
                        });
                        builder.create().show();
                    } else {
                        Intent intent = new Intent(CorrespondencePage.this, NcrEditActivity.class);
                        intent.putExtra("order_id", sharedpreferences.getString("defect ncr order id", ""));
                        intent.putExtra("project_number", sharedpreferences.getString("defect ncr project number", ""));
                        intent.putExtra("project_description", sharedpreferences.getString("defect ncr project description", ""));
                        intent.putExtra("ncr_id", sharedpreferences.getInt("defect ncr id", -1));
                        intent.putExtra("origin_id", sharedpreferences.getInt("defect ncr origin id", -1));
                        intent.putExtra("ncr_Status_new", sharedpreferences.getInt("defect ncr snag status new", -1));
                        intent.putExtra("ncr_Status", sharedpreferences.getInt("defect ncr snag status", -1));
                        intent.putExtra("ncr_Property", sharedpreferences.getString("defect ncr property", ""));
                        intent.putExtra("from", "Correspondence Page");
                        startActivity(intent);
                        overridePendingTransition(R.anim.exit2, R.anim.enter2);
                        finish();
                    }
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(CorrespondencePage.this);
                    builder.setCancelable(false);
                    builder.setMessage(R.string.Str_Changes_You_Made_May_Not_Be_Saved);
                    builder.setNegativeButton(R.string.Str_Cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.setPositiveButton(R.string.Str_Leave, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // This Leave handler requests the transition only after startActivity.
                            Intent intent = new Intent(CorrespondencePage.this, NcrEditActivity.class);
                            intent.putExtra("order_id", sharedpreferences.getString("defect ncr order id", ""));
                            intent.putExtra("project_number", sharedpreferences.getString("defect ncr project number", ""));
                            intent.putExtra("project_description", sharedpreferences.getString("defect ncr project description", ""));
                            intent.putExtra("ncr_id", sharedpreferences.getInt("defect ncr id", -1));
                            intent.putExtra("origin_id", sharedpreferences.getInt("defect ncr origin id", -1));
                            intent.putExtra("ncr_Status_new", sharedpreferences.getInt("defect ncr snag status new", -1));
                            intent.putExtra("ncr_Status", sharedpreferences.getInt("defect ncr snag status", -1));
                            intent.putExtra("ncr_Property", sharedpreferences.getString("defect ncr property", ""));
                            intent.putExtra("from", "Correspondence Page");
                            startActivity(intent);
                            overridePendingTransition(R.anim.exit2, R.anim.enter2);
                            finish();
                        }
                    });
                    builder.create().show();
                }
            } else if (action.equalsIgnoreCase("discard")) {
                Intent intent = new Intent(CorrespondencePage.this, NcrEditActivity.class);
                intent.putExtra("order_id", sharedpreferences.getString("defect ncr order id", ""));
                intent.putExtra("project_number", sharedpreferences.getString("defect ncr project number", ""));
                intent.putExtra("project_description", sharedpreferences.getString("defect ncr project description", ""));
                intent.putExtra("ncr_id", sharedpreferences.getInt("defect ncr id", -1));
                intent.putExtra("origin_id", sharedpreferences.getInt("defect ncr origin id", -1));
                intent.putExtra("ncr_Status_new", sharedpreferences.getInt("defect ncr snag status new", -1));
                intent.putExtra("ncr_Status", sharedpreferences.getInt("defect ncr snag status", -1));
                intent.putExtra("ncr_Property", sharedpreferences.getString("defect ncr property", ""));
                intent.putExtra("from", "Correspondence Page");
                startActivity(intent);
                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                finish();
            } else {
                Intent intent = new Intent(CorrespondencePage.this, NcrEditActivity.class);
                intent.putExtra("order_id", sharedpreferences.getString("defect ncr order id", ""));
                intent.putExtra("project_number", sharedpreferences.getString("defect ncr project number", ""));
                intent.putExtra("project_description", sharedpreferences.getString("defect ncr project description", ""));
                intent.putExtra("ncr_id", sharedpreferences.getInt("defect ncr id", -1));
                intent.putExtra("origin_id", sharedpreferences.getInt("defect ncr origin id", -1));
                intent.putExtra("ncr_Status_new", sharedpreferences.getInt("defect ncr snag status new", -1));
                intent.putExtra("ncr_Status", sharedpreferences.getInt("defect ncr snag status", -1));
                intent.putExtra("ncr_Property", sharedpreferences.getString("defect ncr property", ""));
                intent.putExtra("from", "Correspondence Page");
                startActivity(intent);
                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                finish();
            }
        }

        // Return to the correspondence folder list using the stored folder.
        if (from.equalsIgnoreCase("CorrespondenceList")) {
            if (action.equalsIgnoreCase("BackPress")) {
                if (operation.equalsIgnoreCase("Edit")) {
                    if (isEdited) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(CorrespondencePage.this);
                        builder.setCancelable(false);
                        builder.setMessage(R.string.Str_Changes_You_Made_May_Not_Be_Saved);
                        builder.setNegativeButton(R.string.Str_Cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        builder.setPositiveButton(R.string.Str_Leave, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(CorrespondencePage.this, CorrespondenceList.class);
                                // The folder view is rebuilt from stored values. A missing name
                                // becomes "" and a missing number becomes -1.
                                intent.putExtra("Folder_Name", sharedpreferences.getString("Folder_Name", ""));
                                intent.putExtra("Folder_Number", sharedpreferences.getInt("Folder_Number", -1));
                                intent.putExtra("Folder_Criteria_id", sharedpreferences.getInt("Folder_Criteria_id", -1));
                                // Folder_Type is sent only to CorrespondenceList. DocumentList
                                // gets just the name, number and criteria id.
                                intent.putExtra("Folder_Type", sharedpreferences.getInt("Folder_Type", -1));
                                startActivity(intent);
                                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                                finish();
                            }
                        });
                        builder.create().show();
                    } else {
                        Intent intent = new Intent(CorrespondencePage.this, CorrespondenceList.class);

                        intent.putExtra("Folder_Name", sharedpreferences.getString("Folder_Name", ""));
                        intent.putExtra("Folder_Number", sharedpreferences.getInt("Folder_Number", -1));
                        intent.putExtra("Folder_Criteria_id", sharedpreferences.getInt("Folder_Criteria_id", -1));
                        intent.putExtra("Folder_Type", sharedpreferences.getInt("Folder_Type", -1));
                        startActivity(intent);
                        overridePendingTransition(R.anim.exit2, R.anim.enter2);
                        finish();
                    }
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(CorrespondencePage.this);
                    builder.setCancelable(false);
                    builder.setMessage(R.string.Str_Changes_You_Made_May_Not_Be_Saved);
                    builder.setNegativeButton(R.string.Str_Cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.setPositiveButton(R.string.Str_Leave, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(CorrespondencePage.this, CorrespondenceList.class);
                            intent.putExtra("Folder_Name", sharedpreferences.getString("Folder_Name", ""));
                            intent.putExtra("Folder_Number", sharedpreferences.getInt("Folder_Number", -1));
                            intent.putExtra("Folder_Criteria_id", sharedpreferences.getInt("Folder_Criteria_id", -1));
                            intent.putExtra("Folder_Type", sharedpreferences.getInt("Folder_Type", -1));
                            startActivity(intent);
                            overridePendingTransition(R.anim.exit2, R.anim.enter2);
                            finish();
                        }
                    });
                    builder.create().show();
                }
            } else if (action.equalsIgnoreCase("discard")) {
                Intent intent = new Intent(CorrespondencePage.this, CorrespondenceList.class);
                intent.putExtra("Folder_Name", sharedpreferences.getString("Folder_Name", ""));
                intent.putExtra("Folder_Number", sharedpreferences.getInt("Folder_Number", -1));
                intent.putExtra("Folder_Criteria_id", sharedpreferences.getInt("Folder_Criteria_id", -1));
                intent.putExtra("Folder_Type", sharedpreferences.getInt("Folder_Type", -1));
                startActivity(intent);
                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                finish();
            } else {
                Intent intent = new Intent(CorrespondencePage.this, CorrespondenceList.class);
                intent.putExtra("Folder_Name", sharedpreferences.getString("Folder_Name", ""));
                intent.putExtra("Folder_Number", sharedpreferences.getInt("Folder_Number", -1));
                intent.putExtra("Folder_Criteria_id", sharedpreferences.getInt("Folder_Criteria_id", -1));
                intent.putExtra("Folder_Type", sharedpreferences.getInt("Folder_Type", -1));
                startActivity(intent);
                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                finish();
            }
        }

        // Return to the document folder list. It takes no folder type.
        if (from.equalsIgnoreCase("DocumentList")) {
            if (action.equalsIgnoreCase("BackPress")) {
                if (operation.equalsIgnoreCase("Edit")) {
                    if (isEdited) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(CorrespondencePage.this);
                        builder.setCancelable(false);
                        builder.setMessage(R.string.Str_Changes_You_Made_May_Not_Be_Saved);
                        builder.setNegativeButton(R.string.Str_Cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        builder.setPositiveButton(R.string.Str_Leave, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(CorrespondencePage.this, DocumentList.class);
                                intent.putExtra("Folder_Name", sharedpreferences.getString("Folder_Name", ""));
                                intent.putExtra("Folder_Number", sharedpreferences.getInt("Folder_Number", -1));
                                intent.putExtra("Folder_Criteria_id", sharedpreferences.getInt("Folder_Criteria_id", -1));
                                startActivity(intent);
                                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                                finish();
                            }
                        });
                        builder.create().show();
                    } else {
                        Intent intent = new Intent(CorrespondencePage.this, DocumentList.class);
                        intent.putExtra("Folder_Name", sharedpreferences.getString("Folder_Name", ""));
                        intent.putExtra("Folder_Number", sharedpreferences.getInt("Folder_Number", -1));
                        intent.putExtra("Folder_Criteria_id", sharedpreferences.getInt("Folder_Criteria_id", -1));
                        startActivity(intent);
                        overridePendingTransition(R.anim.exit2, R.anim.enter2);
                        finish();
                    }
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(CorrespondencePage.this);
                    builder.setCancelable(false);
                    builder.setMessage(R.string.Str_Changes_You_Made_May_Not_Be_Saved);
                    builder.setNegativeButton(R.string.Str_Cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.setPositiveButton(R.string.Str_Leave, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(CorrespondencePage.this, DocumentList.class);
                            intent.putExtra("Folder_Name", sharedpreferences.getString("Folder_Name", ""));
                            intent.putExtra("Folder_Number", sharedpreferences.getInt("Folder_Number", -1));
                            intent.putExtra("Folder_Criteria_id", sharedpreferences.getInt("Folder_Criteria_id", -1));
                            startActivity(intent);
                            overridePendingTransition(R.anim.exit2, R.anim.enter2);
                            finish();
                        }
                    });
                    builder.create().show();
                }
            } else if (action.equalsIgnoreCase("discard")) {
                Intent intent = new Intent(CorrespondencePage.this, DocumentList.class);
                intent.putExtra("Folder_Name", sharedpreferences.getString("Folder_Name", ""));
                intent.putExtra("Folder_Number", sharedpreferences.getInt("Folder_Number", -1));
                intent.putExtra("Folder_Criteria_id", sharedpreferences.getInt("Folder_Criteria_id", -1));
                startActivity(intent);
                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                finish();
            }else {
                Intent intent = new Intent(CorrespondencePage.this, DocumentList.class);
                intent.putExtra("Folder_Name", sharedpreferences.getString("Folder_Name", ""));
                intent.putExtra("Folder_Number", sharedpreferences.getInt("Folder_Number", -1));
                intent.putExtra("Folder_Criteria_id", sharedpreferences.getInt("Folder_Criteria_id", -1));
                startActivity(intent);
                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                finish();
            }
        }

        // A back press or discard returns to CorrespondenceDetails for the same record. Save goes
        // on to the screen previous names instead.
        if (from.equalsIgnoreCase("CorrespondenceDetails")) {
            if (action.equalsIgnoreCase("BackPress")) {
                if (operation.equalsIgnoreCase("Edit")) {
                    if (isEdited) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(CorrespondencePage.this);
                        builder.setCancelable(false);
                        builder.setMessage(R.string.Str_Changes_You_Made_May_Not_Be_Saved);
                        builder.setNegativeButton(R.string.Str_Cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        builder.setPositiveButton(R.string.Str_Leave, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(CorrespondencePage.this, CorrespondenceDetails.class);
                                // versionNumber, revisionNumber and the genealogy key are Integer
                                // objects. Java picks the Serializable putExtra overload for them
                                // without unboxing, so a null value is passed on instead of
                                // throwing.
                                intent.putExtra("Document Id", documentId);
                                intent.putExtra("Document version Number", versionNumber);
                                intent.putExtra("Document Revision Number", revisionNumber);
                                intent.putExtra("Short Message", shortMessage);
                                intent.putExtra("GlobalGenealogyKey", mainDocumentCorrespondenceGenealogyKey);
                                // previous goes back under "From" with a capital F. Extra keys are
                                // case-sensitive, so this is a different extra from the lowercase
                                // "from" sent to the edit screens.
                                intent.putExtra("From", previous);
                                startActivity(intent);
                                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                                finish();
                            }
                        });
                        builder.create().show();
                    } else {
                        Intent intent = new Intent(CorrespondencePage.this, CorrespondenceDetails.class);
                        intent.putExtra("Document Id", documentId);
                        intent.putExtra("Document version Number", versionNumber);
                        intent.putExtra("Document Revision Number", revisionNumber);
                        intent.putExtra("Short Message", shortMessage);
                        intent.putExtra("GlobalGenealogyKey", mainDocumentCorrespondenceGenealogyKey);
                        intent.putExtra("From", previous);
                        startActivity(intent);
                        overridePendingTransition(R.anim.exit2, R.anim.enter2);
                        finish();
                    }
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(CorrespondencePage.this);
                    builder.setCancelable(false);
                    builder.setMessage(R.string.Str_Changes_You_Made_May_Not_Be_Saved);
                    builder.setNegativeButton(R.string.Str_Cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.setPositiveButton(R.string.Str_Leave, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(CorrespondencePage.this, CorrespondenceDetails.class);
                            intent.putExtra("Document Id", documentId);
                            intent.putExtra("Document version Number", versionNumber);
                            intent.putExtra("Document Revision Number", revisionNumber);
                            intent.putExtra("Short Message", shortMessage);
                            intent.putExtra("GlobalGenealogyKey", mainDocumentCorrespondenceGenealogyKey);
                            intent.putExtra("From", previous);
                            startActivity(intent);
                            overridePendingTransition(R.anim.exit2, R.anim.enter2);
                            finish();
                        }
                    });
                    builder.create().show();
                }
            } else if (action.equalsIgnoreCase("save")) {
                // On save, leave to the screen that opened CorrespondenceDetails, which previous
                // holds, rather than back to CorrespondenceDetails. previous must be non-null
                // here.
                if (previous.equalsIgnoreCase("Search")) {
                    editor = sharedpreferences.edit();
                    // This path removes the search flag without reading it, so From is always
                    // Str_Document. The Search origin below reads the flag first.
                    editor.remove("Search window enabled document");
                    editor.apply();
                    Intent intent = new Intent(CorrespondencePage.this, Search.class);
                    intent.putExtra("From", this.getString(R.string.Str_Document));
                    // isOpen is always 1 on every route back to Search.
                    intent.putExtra("isOpen", 1);
                    startActivity(intent);
                    overridePendingTransition(R.anim.exit2, R.anim.enter2);
                    finish();
                } else if (previous.equalsIgnoreCase("Snag Edit Page")) {
                    Intent intent = new Intent(CorrespondencePage.this, SnagEditActivity.class);
                    intent.putExtra("order_id", sharedpreferences.getString("defect ncr order id", ""));
                    intent.putExtra("project_number", sharedpreferences.getString("defect ncr project number", ""));
                    intent.putExtra("project_description", sharedpreferences.getString("defect ncr project description", ""));
                    intent.putExtra("snag_id", sharedpreferences.getInt("defect ncr id", -1));
                    intent.putExtra("origin_id", sharedpreferences.getInt("defect ncr origin id", -1));
                    intent.putExtra("snag_Status_new", sharedpreferences.getInt("defect ncr snag status new", -1));
                    intent.putExtra("snag_Status", sharedpreferences.getInt("defect ncr snag status", -1));
                    intent.putExtra("from", "Correspondence Page");
                    startActivity(intent);
                    overridePendingTransition(R.anim.exit2, R.anim.enter2);
                    finish();
                } else if (previous.equalsIgnoreCase("Issue Edit Page")) {
                    Intent intent = new Intent(CorrespondencePage.this, IssueEditActivity.class);
                    intent.putExtra("order_id", sharedpreferences.getString("defect ncr order id", ""));
                    intent.putExtra("project_number", sharedpreferences.getString("defect ncr project number", ""));
                    intent.putExtra("project_description", sharedpreferences.getString("defect ncr project description", ""));
                    intent.putExtra("issue_id", sharedpreferences.getInt("defect ncr id", -1));
                    intent.putExtra("origin_id", sharedpreferences.getInt("defect ncr origin id", -1));
                    intent.putExtra("issue_Status_new", sharedpreferences.getInt("defect ncr snag status new", -1));
                    intent.putExtra("issue_Status", sharedpreferences.getInt("defect ncr snag status", -1));
                    intent.putExtra("from", "Correspondence Page");
                    startActivity(intent);
                    overridePendingTransition(R.anim.exit2, R.anim.enter2);
                    finish();
                } else if (previous.equalsIgnoreCase("Ncr Edit Page")) {
                    Intent intent = new Intent(CorrespondencePage.this, NcrEditActivity.class);
                    intent.putExtra("order_id", sharedpreferences.getString("defect ncr order id", ""));
                    intent.putExtra("project_number", sharedpreferences.getString("defect ncr project number", ""));
                    intent.putExtra("project_description", sharedpreferences.getString("defect ncr project description", ""));
                    intent.putExtra("ncr_id", sharedpreferences.getInt("defect ncr id", -1));
                    intent.putExtra("origin_id", sharedpreferences.getInt("defect ncr origin id", -1));
                    intent.putExtra("ncr_Status_new", sharedpreferences.getInt("defect ncr snag status new", -1));
                    intent.putExtra("ncr_Status", sharedpreferences.getInt("defect ncr snag status", -1));
                    intent.putExtra("ncr_Property", sharedpreferences.getString("defect ncr property", ""));
                    intent.putExtra("from", "Correspondence Page");
                    startActivity(intent);
                    overridePendingTransition(R.anim.exit2, R.anim.enter2);
                    finish();
                } else {
                    Intent intent = new Intent(CorrespondencePage.this, CorrespondenceList.class);
                    intent.putExtra("Folder_Name", sharedpreferences.getString("Folder_Name", ""));
                    intent.putExtra("Folder_Number", sharedpreferences.getInt("Folder_Number", -1));
                    intent.putExtra("Folder_Criteria_id", sharedpreferences.getInt("Folder_Criteria_id", -1));
                    intent.putExtra("Folder_Type", sharedpreferences.getInt("Folder_Type", -1));
                    startActivity(intent);
                    overridePendingTransition(R.anim.exit2, R.anim.enter2);
                    finish();
                }
            } else if (action.equalsIgnoreCase("discard")) {
                Intent intent = new Intent(CorrespondencePage.this, CorrespondenceDetails.class);
                intent.putExtra("Document Id", documentId);
                intent.putExtra("Document version Number", versionNumber);
                intent.putExtra("Document Revision Number", revisionNumber);
                intent.putExtra("Short Message", shortMessage);
                intent.putExtra("GlobalGenealogyKey", mainDocumentCorrespondenceGenealogyKey);
                intent.putExtra("From", previous);
                startActivity(intent);
                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                finish();
            }
        }
        // Search origin: every route clears the search-window flag and reopens Search.
        if (from.equalsIgnoreCase("Search")) {
            if (action.equalsIgnoreCase("BackPress")) {
                if (operation.equalsIgnoreCase("Edit")) {
                    if (isEdited) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(CorrespondencePage.this);
                        builder.setCancelable(false);
                        builder.setMessage(R.string.Str_Changes_You_Made_May_Not_Be_Saved);
                        builder.setNegativeButton(R.string.Str_Cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        builder.setPositiveButton(R.string.Str_Leave, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The flag is read before it is removed. If the two steps were
                                // swapped, the read would always see the "false" default. Removing
                                // it makes the flag good for one trip only: a later return to
                                // Search sends Str_Document unless something sets the flag again.
                                String SearchWindowEnabled = sharedpreferences.getString("Search window enabled document", "false");
                                editor = sharedpreferences.edit();
                                editor.remove("Search window enabled document");
                                editor.apply();
                                Intent intent = new Intent(CorrespondencePage.this, Search.class);
                                // The comparison with "true" ignores case. Any other stored text,
                                // or a missing key, sends Str_Document as the From value.
                                if (SearchWindowEnabled.equalsIgnoreCase("true")) {
                                    // This value has no space, unlike the "Correspondence Page"
                                    // sent to the edit screens. They are different strings to any
                                    // comparison, so one cannot stand in for the other.
                                    intent.putExtra("From", "CorrespondencePage");
                                } else {
                                    intent.putExtra("From", getString(R.string.Str_Document));
                                }
                                intent.putExtra("isOpen", 1);
                                startActivity(intent);
                                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                                finish();
                            }
                        });
                        builder.create().show();
                    } else {
                        String SearchWindowEnabled = sharedpreferences.getString("Search window enabled document", "false");
                        editor = sharedpreferences.edit();
                        editor.remove("Search window enabled document");
                        editor.apply();
                        Intent intent = new Intent(CorrespondencePage.this, Search.class);
                        if (SearchWindowEnabled.equalsIgnoreCase("true")) {
                            intent.putExtra("From", "CorrespondencePage");
                        } else {
                            intent.putExtra("From", getString(R.string.Str_Document));
                        }
                        intent.putExtra("isOpen", 1);
                        startActivity(intent);
                        overridePendingTransition(R.anim.exit2, R.anim.enter2);
                        finish();
                    }
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(CorrespondencePage.this);
                    builder.setCancelable(false);
                    builder.setMessage(R.string.Str_Changes_You_Made_May_Not_Be_Saved);
                    builder.setNegativeButton(R.string.Str_Cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.setPositiveButton(R.string.Str_Leave, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(CorrespondencePage.this, Search.class);
                            // Read first, then remove, as in the Edit branch above.
                            String SearchWindowEnabled = sharedpreferences.getString("Search window enabled document", "false");
                            editor = sharedpreferences.edit();
                            editor.remove("Search window enabled document");
                            editor.apply();
                            if (SearchWindowEnabled.equalsIgnoreCase("true")) {
                                intent.putExtra("From", "CorrespondencePage");
                            } else {
                                intent.putExtra("From", getString(R.string.Str_Document));
                            }
                            intent.putExtra("isOpen", 1);
                            startActivity(intent);
                            overridePendingTransition(R.anim.exit2, R.anim.enter2);
                            finish();
                        }
                    });
                    builder.create().show();
                }
            } else if (action.equalsIgnoreCase("discard")) {
                Intent intent = new Intent(CorrespondencePage.this, Search.class);
                // Read first, then remove, so the choice of From below still sees the stored flag.
                String SearchWindowEnabled = sharedpreferences.getString("Search window enabled document", "false");
                editor = sharedpreferences.edit();
                editor.remove("Search window enabled document");
                editor.apply();
                if (SearchWindowEnabled.equalsIgnoreCase("true")) {
                    intent.putExtra("From", "CorrespondencePage");
                } else {
                    intent.putExtra("From", getString(R.string.Str_Document));
                }
                intent.putExtra("isOpen", 1);
                startActivity(intent);
                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                finish();
            }
            // This is a separate if, not an else-if. Since "save" never matches "discard", it
            // works as a third branch. Actions other than BackPress, discard and save do nothing
            // for this origin.
            if (action.equalsIgnoreCase("save")) {
                // Same one-trip flag handling as the back-press and discard branches of this
                // origin.
                String SearchWindowEnabled = sharedpreferences.getString("Search window enabled document", "false");
                editor = sharedpreferences.edit();
                editor.remove("Search window enabled document");
                editor.apply();
                Intent intent = new Intent(CorrespondencePage.this, Search.class);
                if (SearchWindowEnabled.equalsIgnoreCase("true")) {
                    intent.putExtra("From", "CorrespondencePage");
                } else {
                    intent.putExtra("From", getString(R.string.Str_Document));
                }
                intent.putExtra("isOpen", 1);
                startActivity(intent);
                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                finish();
            }
        }
    }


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
                                            PersonCorrespondence member = new PersonCorrespondence();
                                            member.setExternalMail(false);
                                            member.setFrom(item.getRecipientType());
                                            member.setLoginName(groupUserList.get(i).getLoginName());
                                            // Expanded members carry the current projectId as
                                            // their order id.
                                            member.setOrderId(projectId);
                                            member.setUserId(groupUserList.get(i).getUserId());
                                            member.setUserName(groupUserList.get(i).getUserName());
                                            member.setUserType(EnumeratorValues.CorrespondenceUserType.Group.getCorrespondenceUserType());
                                            member.setUserTypeId(item.getGroupId());
                                            member.setUserGroupType(EnumeratorValues.CorrespondenceRecipientGroupType.UserGroup.getCorrespondenceRecipientGroupType());
                                            member.setUserGroupName(item.getDisplayName());
                                            // Members produced by expansion are flagged "Not
                                            // possible". changeEditLoaded sets every entry back to
                                            // "possible".
                                            member.setIsEditLoad("Not possible");
                                            personCorrespondenceListTemp.add(member);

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
                                            PersonCorrespondence member = new PersonCorrespondence();
                                            member.setExternalMail(false);
                                            member.setFrom(item.getRecipientType());
                                            member.setLoginName(distributionUserList.get(i).getLOGIN_NAME());
                                            member.setOrderId(projectId);
                                            member.setUserId(distributionUserList.get(i).getUSER_ID());
                                            member.setUserName(distributionUserList.get(i).getUSER_NAME());
                                            member.setUserType(EnumeratorValues.CorrespondenceUserType.DistributionList.getCorrespondenceUserType());
                                            member.setUserTypeId(item.getGroupId());
                                            member.setUserGroupType(EnumeratorValues.CorrespondenceRecipientGroupType.DistributionList.getCorrespondenceRecipientGroupType());
                                            member.setUserGroupName(item.getDisplayName());
                                            member.setIsEditLoad("Not possible");
                                            personCorrespondenceListTemp.add(member);

                                        }
                                        // External users are added under the same list id. Their
                                        // login name holds the email id and their user id holds
                                        // the external user id, while the external-mail flag stays
                                        // false.
                                        for (int i = 0; i < distributionUserExternalList.size(); i++) {
                                            PersonCorrespondence member = new PersonCorrespondence();
                                            member.setExternalMail(false);
                                            member.setFrom(item.getRecipientType());
                                            member.setLoginName(distributionUserExternalList.get(i).getEMAIL_ID());
                                            member.setOrderId(projectId);
                                            member.setUserId(distributionUserExternalList.get(i).getEXTERNAL_USER_ID());
                                            member.setUserName(distributionUserExternalList.get(i).getUSER_NAME());
                                            member.setUserType(EnumeratorValues.CorrespondenceUserType.DistributionList.getCorrespondenceUserType());
                                            member.setUserTypeId(item.getGroupId());
                                            member.setUserGroupType(EnumeratorValues.CorrespondenceRecipientGroupType.DistributionList.getCorrespondenceRecipientGroupType());
                                            member.setUserGroupName(item.getDisplayName());
                                            member.setIsEditLoad("Not possible");
                                            personCorrespondenceListTemp.add(member);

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

    /**
     * Replaces this group's members in the recipient list with a fresh copy from the server. A
     * null response or a null collection is treated as an empty group, so nothing is removed or
     * added. Only entries whose login name is in the fresh response are removed. Members who have
     * left the group therefore stay in the list.
     */
    private void createUserListSave(int groupId, String from, String groupName) {
        correspondencePresenter = new CorrespondencePresenter(CorrespondencePage.this);
        UserListResponse userListResponse = correspondencePresenter.getGroupUserDetails(groupId, projectId, restrictUsersOnSameOrigin);
        List<GetUserListResponse> groupUsers = new ArrayList<>();
        if (userListResponse != null) {
            groupUsers = userListResponse.getUserListResponseCollection();
        }
        if (groupUsers == null) {
            groupUsers = new ArrayList<>();
        }
        // Drop the entries already added for this group's users before adding them again
        for (int userIndex = 0; userIndex < groupUsers.size(); userIndex++) {
            for (int personIndex = 0; personIndex < personCorrespondenceListTemp.size(); personIndex++) {
                PersonCorrespondence person = personCorrespondenceListTemp.get(personIndex);
                if (person.getLoginName().equalsIgnoreCase(groupUsers.get(userIndex).getLoginName())
                        && person.getFrom().equalsIgnoreCase(from)
                        && person.getUserType().intValue() == EnumeratorValues.CorrespondenceUserType.Group.getCorrespondenceUserType()
                        && person.getUserTypeId().intValue() == groupId) {
                    // The match is swapped for a null placeholder rather than removed outright.
                    // This keeps the indices stable, so the inner loop does not skip the element
                    // after a match.
                    personCorrespondenceListTemp.remove(personIndex);
                    personCorrespondenceListTemp.add(personIndex, null);
                }
            }
            // Clears every null placeholder left by the loop above. remove(null) returns false
            // once none are left.
            while (personCorrespondenceListTemp.remove(null)) {
            }
        }
        for (int userIndex = 0; userIndex < groupUsers.size(); userIndex++) {
            PersonCorrespondence personCorrespondence = new PersonCorrespondence();
            personCorrespondence.setExternalMail(false);
            personCorrespondence.setFrom(from);
            personCorrespondence.setLoginName(groupUsers.get(userIndex).getLoginName());
            // The order id is taken from projectId. The user filter menu item can change
            // projectId.
            personCorrespondence.setOrderId(projectId);
            personCorrespondence.setUserId(groupUsers.get(userIndex).getUserId());
            personCorrespondence.setUserName(groupUsers.get(userIndex).getUserName());
            personCorrespondence.setUserType(EnumeratorValues.CorrespondenceUserType.Group.getCorrespondenceUserType());
            personCorrespondence.setUserTypeId(groupId);
            personCorrespondence.setUserGroupName(groupName);
            personCorrespondence.setUserGroupType(EnumeratorValues.CorrespondenceRecipientGroupType.UserGroup.getCorrespondenceRecipientGroupType());
            personCorrespondence.setIsEditLoad("possible");
            personCorrespondenceListTemp.add(personCorrespondence);
        }
    }

    /**
     * Unhandled exceptions are logged and swallowed. Control then falls through to the base class
     * handler. Only the user filter item returns without calling it.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        try {
            switch (item.getItemId()) {
                case R.id.correspondence_menu_smartproject:
                    Intent intentSearch = new Intent(CorrespondencePage.this, Search.class);
                    intentSearch.putExtra("From", "CorrespondencePage");
                    startActivity(intentSearch);
                    overridePendingTransition(R.anim.enter,R.anim.exit);
                    break;
                case R.id.correspondence_menu_device:


                    // The source chooser opens only when both storage and camera are granted. A
                    // permanently denied permission sends the user to the settings dialog instead.
                    // The two checks are independent.
                    Dexter.withContext(CorrespondencePage.this)
                            .withPermissions(
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA
                            ).withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport report) {
                            if (report.areAllPermissionsGranted()) {
                                ChooserDialogRelatedLink imageCameraDialog = new ChooserDialogRelatedLink(CorrespondencePage.this, "");
                                imageCameraDialog.show();
                                imageCameraDialog.setRelatedItemDialogListener(new RelatedItemDialogListener() {
                                    @Override
                                    public void relatedItemDialogValue(String where, String link) {
                                        if (where.equalsIgnoreCase("device")) {
                                            showChooser();
                                        }
                                        if (where.equalsIgnoreCase("camera")) {
                                            Intent mountIntent = new Intent(CorrespondencePage.this, SmartCameraPage.class);
                                            mountIntent.putExtra("Type_Of_Attachment", "CorrespondencePage");
                                            startActivity(mountIntent);
                                        }
                                    }

                                    @Override
                                    public void relatedItemDialogError(String error) {

                                    }
                                });
                            }
                            if (report.isAnyPermissionPermanentlyDenied()) {
                                commonService.showSettingsDialog(CorrespondencePage.this);
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                            // Skips any custom rationale and lets the system permission prompt
                            // appear directly.
                            token.continuePermissionRequest();
                        }
                    }).withErrorListener(new PermissionRequestErrorListener() {
                        @Override
                        public void onError(DexterError error) {
                            Log.d("Error", "Error occurred!");
                        }
                    }).onSameThread()
                            .check();
                    break;
                case R.id.correspondence_resource:
                    if(commonService.checkConnection()){
                    // The recipient lists are too large for intent extras. They travel through
                    // shared preferences under these two keys, and the intent carries only ids.
                    if (personCorrespondenceListTemp.size() == 0) {
                        commonService.showToast(getString(R.string.Str_Resources_Are_Not_Available), CorrespondencePage.this);
                    } else {
                        Gson gson = new Gson();
                        editor = sharedpreferences.edit();
                        String correspondenceRecipientCustomStr = gson.toJson(correspondenceRecipientCustomList);
                        String personCorrespondenceListTempStr = gson.toJson(personCorrespondenceListTemp);
                        editor.putString("correspondenceRecipientCustomList", correspondenceRecipientCustomStr);
                        editor.putString("personCorrespondenceListTemp", personCorrespondenceListTempStr);
                        editor.apply();
                        Intent intent = new Intent(CorrespondencePage.this, CorrespondenceResourceActivity.class);
                        intent.putExtra("From", "Correspondence create");
                        intent.putExtra("projectId", projectId);
                        intent.putExtra("restrictUsersOnSameOrigin", restrictUsersOnSameOrigin);
                        intent.putExtra("genealogyKey", genealogyKey);
                        startActivity(intent);
                        overridePendingTransition(R.anim.enter,R.anim.exit);
                    }
                }
                    break;
                case R.id.correspondence_genealogy:
                    if(commonService.checkConnection()){
                    // In Edit mode, unsaved attachment changes block the genealogy lookup. This
                    // break leaves the whole switch.
                    if (operation.equalsIgnoreCase("Edit")) {
                        if (associatedDocumentDetailsListRemove.size() > 0 || associatedDocumentDetailsListAdd.size() > 0) {
                            CommonDialog commonDialog = new CommonDialog(CorrespondencePage.this, getString(R.string.Str_Required_To_Save_Attachment_List_Before_Changing_Genealogy));
                            commonDialog.show();
                            commonDialog.setCommonDilaogListener(() -> {
                            });
                            break;
                        } else {
                            advancedSearchPresenter = new AdvancedSearchPresenter(CorrespondencePage.this, -1);
                            advancedSearchPresenter.getGenealogy(0, 0, "Parent", null, null);
                            pd.show();
                        }
                    } else {
                        advancedSearchPresenter = new AdvancedSearchPresenter(CorrespondencePage.this, -1);
                        advancedSearchPresenter.getGenealogy(0, 0, "Parent", null, null);
                        pd.show();
                    }
                }
                    break;
                case R.id.correspondence_save:
                    if(commonService.checkConnection()){
                    filterCorrespondenceRecipients("save");

                }
                    break;

                case R.id.correspondence_discard:
                    if(commonService.checkConnection()) {
                        AlertDialog.Builder alertInner_16 = new AlertDialog.Builder(CorrespondencePage.this);
                        alertInner_16.setTitle(R.string.Str_Discard);
                        alertInner_16.setCancelable(false);
                        alertInner_16.setMessage(R.string.Str_Do_You_Want_To_Discard_This_Correspondence_Single);
                        alertInner_16.setNegativeButton(R.string.Str_No, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });

                        alertInner_16.setPositiveButton(R.string.Str_Yes, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // An existing document being edited is deleted on the server. A
                                // new, reply, reply all or forward draft is only abandoned
                                // locally. Any other operation value does nothing.
                                if (documentId != -1 && operation.equalsIgnoreCase("Edit")) {
                                    List<SmartFolderDocDetails> smartFolderDocDetailsForDocumentList = new ArrayList<SmartFolderDocDetails>();
                                    SmartFolderDocDetails smartFolderDocDetails = new SmartFolderDocDetails();
                                    smartFolderDocDetails.setDocId(documentId);
                                    smartFolderDocDetailsForDocumentList.add(smartFolderDocDetails);
                                    new CorrespondenceListPresenter(CorrespondencePage.this).deleteDocumentsPre(smartFolderDocDetailsForDocumentList);
                                    pd.show();
                                } else if (operation.equalsIgnoreCase("") || operation.equalsIgnoreCase("reply") || operation.equalsIgnoreCase("replyAll") || operation.equalsIgnoreCase("Forward")) {
                                    backControl("discard");
                                }
                            }
                        });

                        alertInner_16.create().show();

                    }
                    break;
                case R.id.correspondence_settings:
                    Intent intent = new Intent(CorrespondencePage.this, CorrespondenceSetting.class);
                    startActivity(intent);
                    break;
                case R.id.correspondence_additional_info:
                    if(commonService.checkConnection()) {
                        new CommonServicePresenter(CorrespondencePage.this).addDocumentPropertiesPre(MyApplication.getAppContext(), null, null, genealogyKey, 0, -2);
                        pd.show();
                    }
                    break;

                case R.id.correspondence_filter_user:

                    // Toggles the project filter on the user list. This overwrites the projectId
                    // field, which later group lookups and the resource page also read. When no
                    // document is loaded, checking the item still leaves projectId at -2.
                    if (item.isChecked()) {
                        item.setChecked(false);
                        correspondence_filter_user_check_state=false ;
                        projectId = -2;
                        loadUsers("load", projectId, restrictUsersOnSameOrigin);
                    } else {
                        correspondence_filter_user_check_state=true;
                        item.setChecked(true);
                        if (addBasicDocumentGlobal != null) {
                            projectId = addBasicDocumentGlobal.getProjectId();

                        } else {
                            projectId = -2;
                        }
                        loadUsers("load", projectId, restrictUsersOnSameOrigin);
                    }
                    // Marks the item as handled so the base class handler is not reached.
                    return true;
                    default:
                        break;
            }


        } catch (Exception ex) {
            Log.d("CorrespondencePage", "onMenuItemClick: " + ex.getMessage());
        }
        return super.onMenuItemClick(item);
    }


    /**
     * Lets the user pick several local files of any type. The result comes back under this request
     * code.
     */
    private void showChooser() {
        try {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
            startActivityForResult(intent, REQUEST_CODE);
        } catch (Exception e) {
            Log.d("e", e.toString());
        }

    }

    private void callSend(){
        // Records which flow issued this genealogy property request. It must be set before the
        // call, because the response is handled asynchronously.
        genealogyPropertyCalledFrom = "checkDialog";
        CommonServicePresenter commonServicePresenter = new CommonServicePresenter(CorrespondencePage.this);
        commonServicePresenter.addSmartFolderDocGeneGenealogyPropertiesPre(CorrespondencePage.this, null, null, genealogyKey, EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), null);
        pd.show();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Registering replays any sticky events posted while this page was stopped. Those are the
        // camera image and the document selection.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Sticky events are cleared on stop. Otherwise the next onStart would replay an old image,
        // document selection or workflow event and add it a second time.
        ImageDataCamera imageDataCamera = EventBus.getDefault().removeStickyEvent(ImageDataCamera.class);
        if (imageDataCamera != null) {
            EventBus.getDefault().removeStickyEvent(imageDataCamera);
        }
        DocumentSnagEvent documentSnagEvent = EventBus.getDefault().removeStickyEvent(DocumentSnagEvent.class);
        if (documentSnagEvent != null) {
            EventBus.getDefault().removeStickyEvent(documentSnagEvent);
        }
        EventBus.getDefault().unregister(this);
        WorkflowEvent workflowEvent = EventBus.getDefault().removeStickyEvent(WorkflowEvent.class);
        if (workflowEvent != null) {
            EventBus.getDefault().removeStickyEvent(workflowEvent);
        }
        WorkflowEventTransfer workflowEventTransfer = EventBus.getDefault().removeStickyEvent(WorkflowEventTransfer.class);
        if (workflowEventTransfer != null) {
            EventBus.getDefault().removeStickyEvent(workflowEventTransfer);
        }
        NumberingTemplateCorrAdditnlInfEvent numberingTemplateCorrAdditnlInfEvent = EventBus.getDefault().removeStickyEvent(NumberingTemplateCorrAdditnlInfEvent.class);
        if (numberingTemplateCorrAdditnlInfEvent != null) {
            EventBus.getDefault().removeStickyEvent(numberingTemplateCorrAdditnlInfEvent);
        }
        EventBus.getDefault().unregister(this);
    }


    // Called when a picture taken with the camera page is posted
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ImageDataCamera imageDataCamera) {
        if (connectivityReceiver == null) {
            connectivityReceiver = new ConnectivityReceiver();
        }
        // Each camera image starts a fresh upload batch of one path, beginning at index 0.
        pathLocal.clear();
        globalCounter =0;
        String path  = imageDataCamera.getImage();
        Log.d("path", path);
        // Replaces invisible control and format characters in the received path with a slash.
        path = path.replaceAll("\\p{C}", "/");
        pathLocal.add(path);
        pd.show();
        Log.d("mmm1", "" + genealogyKey);
        // The validation message is built from the unfiltered list. The filter then drops files
        // that fail the type or size rules for this genealogy. An empty message means everything
        // passed.
        String validationMess = commonService.multipleFileTypeAndSizeManageForCorrespondence(pathLocal, genealogyKey);
        pathLocal = commonService.filterStringPathForCorrespondence(pathLocal, genealogyKey);
        pd.dismiss();
        if (validationMess.equalsIgnoreCase("")) {
            new UploadMultipleFileToVault(CorrespondencePage.this, pathLocal.get(globalCounter),
                    globalCounter, CorrespondencePage.this).execute();
        } else {
            CustomHtmlDialog customHtmlDialog = new CustomHtmlDialog(CorrespondencePage.this, validationMess);
            customHtmlDialog.show();
            customHtmlDialog.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
                @Override
                public void customHtmlDiloagClosed() {
                    // Uploading continues after the warning only if some file survived the filter.
                    if (pathLocal.size() > 0) {
                        new UploadMultipleFileToVault(CorrespondencePage.this, pathLocal.get(globalCounter),
                                globalCounter, CorrespondencePage.this).execute();
                    }

                }
            });
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(DocumentSnagEvent documentSnagEvent) {
        // Sticky delivery during onStart can precede onResume, so the receiver may not exist yet.
        if (connectivityReceiver == null) {
            connectivityReceiver = new ConnectivityReceiver();
        }
        // Merges the selected documents into the attachment list, skipping ids already present.
        // With ids 5 and 7 shown and 7 and 9 selected, only 9 is added. It is flagged as newly
        // added and also recorded in the additions list.
        for (int senventsindex = 0; senventsindex < documentSnagEvent.getSmartFolderDocDetailsList().size(); senventsindex++) {
            SmartFolderDocDetails smartFolderDocDetailsNew = new SmartFolderDocDetails();
            smartFolderDocDetailsNew = documentSnagEvent.getSmartFolderDocDetailsList().get(senventsindex);
            int chk = 0;
            for (chk = 0; chk < DocSearchSelectList.size(); chk++) {
                if (DocSearchSelectList.get(chk).getDocId() == smartFolderDocDetailsNew.getDocId())
                    break;
            }
            // The inner loop ran to the end without a match, so this document is new.
            if (chk == DocSearchSelectList.size()) {
                smartFolderDocDetailsNew.setNewelyAdded(1);
                DocSearchSelectList.add(smartFolderDocDetailsNew);
                docSearchSelectListAdd.add(smartFolderDocDetailsNew);
            }
        }
        if (operation.equalsIgnoreCase("Edit")) {
            isEdited = true;
        }
        // The adapter is rebuilt only when there is something to show.
        if (DocSearchSelectList.size() > 0) {
            recycler_documents.setVisibility(View.VISIBLE);
            documentsAdapter = new DocumentsAdapter(DocSearchSelectList);
            recycler_documents.setAdapter(documentsAdapter);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("CorrespondencePage", "onResume: ");
        try {
            // Created lazily, because a sticky event handler may already have created it.
            if (connectivityReceiver == null) {
                connectivityReceiver = new ConnectivityReceiver();
            }
            MyApplication.getInstance().setConnectivityListener(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            // Registered on every resume, and any failure is silently ignored. Connectivity
            // callbacks reach this page through the listener set on the application.
            registerReceiver(connectivityReceiver, filter);
        } catch (Exception e) {

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code is handled here; every other result goes only to the superclass.
        if (requestCode == REQUEST_CODE) {
            try {
                // The lists and counter are reset on each pick so a new batch never re-uploads
                // paths from the last one and uploading starts again at index 0.
                pathLocal.clear();
                uris.clear();
                globalCounter = 0;

                if (data != null) {
                    // With no ClipData the pick holds one Uri in getData(); otherwise every
                    // selected Uri is read from the ClipData items.
                    if (data.getClipData() == null) { // single file
                        Uri fileUri = data.getData();
                        uris.add(fileUri);

                        String path = FileUtils.getPath(this, fileUri);
                        Log.d("path", path);
                        // Every Unicode "other" character (control, format, unassigned and so on)
                        // in the resolved path is turned into a slash.
                        String result = path.replaceAll("\\p{C}", "/");

                        pathLocal.add(result);

                        pd.show();
                        Log.d("mmm2",""+genealogyKey);
                        // The type and size message is built from the full list before it is
                        // filtered, so it can describe files the filter then drops.
                        String str = commonService.multipleFileTypeAndSizeManageForCorrespondence(pathLocal,genealogyKey);
                        pathLocal = commonService.filterStringPathForCorrespondence(pathLocal,genealogyKey);
                        pd.dismiss();
                        // An empty message means nothing needs reporting and upload starts at once
                        // with the first remaining path.
                        if (str.equalsIgnoreCase("")) {
                            UploadMultipleFileToVault uploadNewFileToVault = new UploadMultipleFileToVault(this, pathLocal.get(globalCounter), globalCounter, this);
                            uploadNewFileToVault.execute();
                        } else {
                            CustomHtmlDialog customHtmlDialog = new CustomHtmlDialog(this, str);
                            customHtmlDialog.show();
                            customHtmlDialog.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
                                @Override
                                public void customHtmlDiloagClosed() {
                                    // The upload starts only after the dialog is closed, and only
                                    // if the filter left at least one path.
                                    if (pathLocal.size() > 0) {
                                        UploadMultipleFileToVault uploadNewFileToVault = new UploadMultipleFileToVault(CorrespondencePage.this, pathLocal.get(globalCounter), globalCounter, CorrespondencePage.this);
                                        uploadNewFileToVault.execute();
                                    }
                                }
                            });
                        }
                    } else {
                        Log.d("data", ""+data);
                        for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                            Uri fileUri = data.getClipData().getItemAt(i).getUri();
                            uris.add(fileUri);
                        }

                        for (int j = 0; j < uris.size(); j++) {
                            String path = FileUtils.getPath(this, uris.get(j));

                            String result = path.replaceAll("\\p{C}", "/");
                            pathLocal.add(result);
                        }

                        Log.d("path", ""+pathLocal);
                        pd.show();
                        Log.d("mmm3",""+genealogyKey);
                        String str = commonService.multipleFileTypeAndSizeManageForCorrespondence(pathLocal,genealogyKey);
                        pathLocal = commonService.filterStringPathForCorrespondence(pathLocal,genealogyKey);
                        pd.dismiss();
                        if (str.equalsIgnoreCase("")) {
                            UploadMultipleFileToVault uploadNewFileToVault = new UploadMultipleFileToVault(this, pathLocal.get(globalCounter), globalCounter, this);
                            uploadNewFileToVault.execute();
                        } else {
                            CustomHtmlDialog customHtmlDialog = new CustomHtmlDialog(this, str);
                            customHtmlDialog.show();
                            customHtmlDialog.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
                                @Override
                                public void customHtmlDiloagClosed() {
                                    if (pathLocal.size() > 0) {
                                        UploadMultipleFileToVault uploadNewFileToVault = new UploadMultipleFileToVault(CorrespondencePage.this, pathLocal.get(globalCounter), globalCounter, CorrespondencePage.this);
                                        uploadNewFileToVault.execute();
                                    }
                                }
                            });
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure while resolving or checking paths is only logged, so that pick is
                // abandoned with no upload.
                Log.d("CorrespondencePage", "onActivityResult: "+e.getMessage());
            }

        }
    }

    @Override
    public void getGenealogyCorrespondanceResponse(GenealogyListResponse genealogyListResponse) {
        try {
            pd.dismiss();
            final GenealogyDialog genealogyDialog = new GenealogyDialog(this, genealogyListResponse.getGenealogyLists(), getString(R.string.Str_Correspondence_Genealogy), 0,"Correspondence");
            genealogyDialog.show();
            genealogyDialog.setGenealogyDialogListener(new GenealogyDialogListener() {
                @Override
                public void genealogValueSelected(int id, String value,String value2) {
                    Log.d("ggg", "id: " + id + " \t value: " + value+" \t value2: "+value2);
                    // The key is stored before branching because the restricted-type lookup and
                    // the later file checks both read it.
                    genealogyKey = id;
                    // In Edit mode a new genealogy triggers a lookup of restricted file types for
                    // that key; otherwise the genealogy data is reloaded.
                    if(operation.equalsIgnoreCase("Edit")){
                        CommonServicePresenter presenter = new CommonServicePresenter(CorrespondencePage.this);
                        presenter.getModuleRestrictedFileTypePre(CorrespondencePage.this,null,null,genealogyKey,10, 22);
                        pd.show();
                    }
                    else {
                        loadGenealogyData();
                    }
                }

                @Override
                public void genealogyValueSelectedCancel() {

                }
            });
        } catch (Exception e) {
            Log.d("CorrespondencePage", "getGenealogyCorrespondanceResponse: "+e.getMessage());
        }
    }

    @Override
    public void getGenealogyCorrespondanceError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("CorrespondencePage", "getGenealogyCorrespondanceError: "+e.getMessage());
        }

    }

    @Override
    public void getUsersResponse(UserListResponse userListResponse) {
        try {
            // Only when showError lets the response through are the users kept and the external
            // mail ids requested, so the progress dialog stays up across that second call;
            // otherwise it is dismissed here.
            if (commonService.showError(userListResponse.getErrorMsg(), this)) {
                this.userListResponseGlobal = userListResponse;
                correspondencePresenter = new CorrespondencePresenter(this);
                correspondencePresenter.getExternalMailIds(EnumeratorValues.ObjectType.CORRESPONDENCE.getObjectType(), projectId);
            } else {
                pd.dismiss();
            }
        } catch (Exception e) {
            Log.d("CorrespondencePage", "getUsersResponse: "+e.getMessage());
        }
    }

    @Override
    public void getUserResponseError(String error) {
        try {
            // On a failed user request the only cleanup is dismissing the progress dialog.
            pd.dismiss();
        } catch (Exception e) {
            Log.d("CorrespondencePage", "getUserResponseError: "+e.getMessage());
        }
    }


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


    @Override
    public void getExternalEmailIDsResponseError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("CorrespondencePage", "getExternalEmailIDsResponseError: " + e.getMessage());
        }
    }

    @Override
    public void getDistributionListResponse(GetDistributionListResponse data) {
        try {
            // The branches proceed only when showError returns true for this error list; a false
            // result just closes the progress dialog.
            if (commonService.showError(data.getErrorMsg(), CorrespondencePage.this)) {
                if (data.getDataList().getDISTRIBUTION_LIST() != null) {
                    DistributionList distributionListAdapter = new DistributionList();
                    List<DistributionList> details = (List<DistributionList>) commonService.parseNucluesData(data.getDataList().getDISTRIBUTION_LIST(), distributionListAdapter);
                    if (details != null) {
                        if (details.size() > 0) {
                            for (int j = 0; j < details.size(); j++) {
                                // Each list description gets a leading "+", so "Site team" becomes
                                // "+Site team" wherever these entries are shown.
                                details.get(j).setDL_DESC("+" + details.get(j).getDL_DESC());
                            }
                        }
                        Log.d("CorrespondencePage", "getDistributionListDetailsResponse: " + details);
                        // Replaced only when parsing returns a list. A null result keeps the
                        // previous value, but loading external mail ids still follows.
                        distributionListListGlobal = (ArrayList<DistributionList>) details;
                    }
                    // External mail ids load in both branches, so the progress dialog stays up for
                    // that next request instead of being dismissed here.
                    loadExternalMailIds();
                } else {
                    loadExternalMailIds();
                }
            }
           else{
                pd.dismiss();
            }
        } catch (Exception e) {
            Log.d("CorrespondencePage", "getDistributionListResponse: " + e.getMessage());
        }
    }

    @Override
    public void getDistributionListResponseError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("CorrespondencePage", "getDistributionListResponseError: " + e.getMessage());
        }
    }

    @Override
    public void getDistributionListDetailsResponse(GetDistributionListDetailsResponse data) {
        try {
            // Dismissed before the error check, so the dialog closes on both success and error.
            pd.dismiss();
            if (commonService.showError(data.getErrorMsg(), CorrespondencePage.this)) {
                DistributionUser distributionListAdapter = new DistributionUser();
                // Both user lists are replaced together on success. Either may be null if parsing
                // returns nothing.
                List<DistributionUser> details= (List<DistributionUser>) commonService.parseNucluesData(data.getDataList().getDL_USER(), distributionListAdapter);
                distributionUserList=details;
                Log.d("CorrespondencePage", "getDistributionListDetailsResponse: " + distributionUserList);

                DistributionUserExternal distributionListAdapter2 = new DistributionUserExternal();
                List<DistributionUserExternal> details2 = (List<DistributionUserExternal>) commonService.parseNucluesData(data.getDataList().getDL_USER_EXTERNAL(), distributionListAdapter2);
                distributionUserExternalList=details2;
                Log.d("CorrespondencePage", "getDistributionListDetailsResponse: " + distributionListAdapter2);


            }
        } catch (Exception e) {
            Log.d("CorrespondencePage", "getDistributionListDetailsResponse: " + e.getMessage());
        }
    }

    @Override
    public void getDistributionlistDetailsResponseError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("CorrespondencePage", "getDistributionlistDetailsResponseError: " + e.getMessage());
        }
    }


    /*IMPLEMENT METHOD FOR THE METHOD IN CORRESPONDENCEVIEW INTERFACE WHICH WILL BE CALLED AFTER API CALL FOR
     * ADD CORRESPONDENCE FROM OUR APPLICATION
     * API MENTIONED HERE IS GETADDCORRESPONDENCE()
     * THIS METHOD IS USED TO PERFORM COMPLETIONAL OPERATION AFTER THE API SUCCESS RESPONSE
     * THEIR IS CONDITION CHECK FOR ERROR MSG , IF THERE IS ERROR MESSAGE NOT NULL AND ITS SIZE IS GREATER THAN
     * 0 THEN AN CUSTOM DIALOG WILL BE SHOWN TO USER WITH ERROR MESSAGE CONTENT
     * OTHERWISE ADD OBJECT LINK OPERATION OR ADD ASSOCIATED DOCUMENT OPERATION WILL BE CALLED
     * ALSO USING PARAMS IN THIS METHOD TO IMPLEMENT LATER FLOW LIKE SEND, FORWARD,REPLY WILL BW INITIALIZED AFTER THIS API SUCCESS RESPONSE*/
    @Override
    public void getAddCorrespondenceResponse(AddDocumentResponse data) {
        try {
            //CONDITION CHECK FOR ERROR MSG IS NULL OR NOT
            //IF THIS ERROR MSG VALUE IS NULL THEN ADDCORRESPONDENCE OBJECT WILL BW ADDED
            if (data.getErrorMsg() == null) {
                // Later handlers read the new document id and file id from this stored response,
                // so it must be set before any follow-up call starts.
                addDocumentResponseGlobal = data;
                //CONDITION CHECK FOR FOLDER_CRITERIA_ID VALUE IS EQUAL TO 0 / NOT
                //IF THIS FOLDER_CRITERIA_ID VALUE IS 0 AND FOLDER_TYPE > 0 THEN ONLY ADD OBJECTLINK METHOD/API WILL BW CALLED
                if (Folder_Criteria_Id == 0 && Folder_Type > 0) {
                    DocumentAddPresenter documentAddPresenter = new DocumentAddPresenter(CorrespondencePage.this);
                    // Only the first AddDocumentInfo entry is used; an empty list throws into the
                    // catch.
                    documentAddPresenter.addDocumentObjectLinkPre(Folder_Number, data.getAddDocumentInfo().get(0).getDocumentId());
                }
                //OTHERWISE BASED ON THE CONDITION CHECK FOR VALUE INTERSTED IN ASSOCIATED DOCUMENT OBJECT
                //IF ASSOCITED DOCUMENT LIST SIZE > 0  THAN ASSOCIATED DOCUMENT METHOD WILL BE CALLED/API HIT FUNCTION WILL BE CALLED
                else if (associatedDocumentDetailsList.size() > 0) {
                    CommonServicePresenter addCorrespondencePresenter = new CommonServicePresenter(CorrespondencePage.this);
                    addCorrespondencePresenter.addAssociatedDocumentsGlobal(associatedDocumentDetailsList, data.getAddDocumentInfo().get(0).getDocumentId(),-1, EnumeratorValues.AssociationType.Attachment.getAssociationType(),-1);

                }
                //OTHERWISE BASED ON THE CONDITION CHECK FOR VALUE INTERSTED IN REFERENCE DOCUMENT
                //IF REFERENCE DOCUMENT LIST SIZE >0 THEN ADDlINKDOCUMENT METHOD WILL BE CALLED/API HIT FUNCTION WILL BE CALLED
                else if (DocSearchSelectList.size() > 0) {
                    DocumentAddPresenter addPresenter = new DocumentAddPresenter(CorrespondencePage.this);
                    addPresenter.getLinkDocumentLinkDocumentToObject(data.getAddDocumentInfo().get(0).getDocumentId(), DocSearchSelectList, data.getAddDocumentInfo().get(0).getFileId(), genealogyKey, 0, "Refer", EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), EnumeratorValues.DocumentType.MainDocument.getDocumentType());
                }
                //FLOW CHANGE INITIALIZED
                else if (isSend){
                    startSend();
                }
                //IF THIS REFERENCE DOCUMENT LIST AND ASSOCITED DOCUMENT LIST SIZE ALL 0 THEN ADDSMARTFOLDERDOCGENEGENEALOGYPROPERTIES METHOD WILL BE CALLED
                else {
                    genealogyPropertyCalledFrom = "startSend";
                    CommonServicePresenter genealogyAddPresenter = new CommonServicePresenter(CorrespondencePage.this);
                    genealogyAddPresenter.addSmartFolderDocGeneGenealogyPropertiesPre(CorrespondencePage.this, null, null, genealogyKey, EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), null);
                }
            }
            //IF ERROR MSG OBJECT IS NOT NULL THEN ELSE CHECK WILL BE WORKED
            //IF IT HAS SIZE GREATER THAN 0 A CUSTOM DIALOG WILL BE SHOWN TO THE OPERATION WHERE ERR MSG 0 OBJECT CONTENT WILL BE PLACED
            else {
                // An empty error list is handled like a null one, with one difference. When
                // nothing is left to attach, link or send, this path shows the saved toast and
                // leaves with "Save" instead of adding genealogy properties.
                if (data.getErrorMsg().size() == 0) {
                    addDocumentResponseGlobal = data;
                    if (Folder_Criteria_Id == 0 && Folder_Type > 0) {
                        DocumentAddPresenter documentAddPresenter = new DocumentAddPresenter(CorrespondencePage.this);
                        documentAddPresenter.addDocumentObjectLinkPre(Folder_Number, data.getAddDocumentInfo().get(0).getDocumentId());
                    } else if (associatedDocumentDetailsList.size() > 0) {
                        CommonServicePresenter addCorrespondencePresenter = new CommonServicePresenter(CorrespondencePage.this);
                        addCorrespondencePresenter.addAssociatedDocumentsGlobal(associatedDocumentDetailsList, data.getAddDocumentInfo().get(0).getDocumentId(), -1, EnumeratorValues.AssociationType.Attachment.getAssociationType(), -1);
                    } else if (DocSearchSelectList.size() > 0) {
                        DocumentAddPresenter addPresenter = new DocumentAddPresenter(CorrespondencePage.this);
                        addPresenter.getLinkDocumentLinkDocumentToObject(data.getAddDocumentInfo().get(0).getDocumentId(), DocSearchSelectList, data.getAddDocumentInfo().get(0).getFileId(), genealogyKey, 0, "Refer", EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), EnumeratorValues.DocumentType.MainDocument.getDocumentType());
                    } else if (isSend){
                        startSend();
                    } else {
                        commonService.showToast(getString(R.string.Str_Correspondence_Saved_Successfully), CorrespondencePage.this);
                        backControl("Save");
                    }
                } else {
                    pd.dismiss();
                    CustomHtmlDialog customDialog = new CustomHtmlDialog(this, data.getErrorMsg().get(0));
                    customDialog.show();
                    customDialog.setCustomHtmlDialogListener(() -> {
                        // The match is on the full message text, ignoring case. Any other wording,
                        // including a changed server message, goes to the reset branch below.
                        if (data.getErrorMsg().get(0).equalsIgnoreCase("A correspondence with the given correspondence number is already existing in Wrench. Specify a new correspondence number.")) {
                                // Marks the numbering request as coming from save, so its response
                                // can tell this retry apart from other numbering requests.
                                documentNumberingTemplateCalledFrom="save";
                                DocumentAddPresenter documentAddPresenter = new DocumentAddPresenter(this);
                                documentAddPresenter.getDocumentNumberingDetailsPre(-2, genealogyKey);
                                pd.show();
                        }else {
                            //Reset isSend
                            isSend = false;
                            workflowEnabled = false;
                            startSendCalled = false;
                            sendVia = "";
                        }
                    });
                }
            }
        } catch (Exception e) {
            pd.dismiss();
            Log.d("CorrespondencePage", "getAddCorrespondenceResponse: " + e.getMessage());
        }
    }

    @Override
    public void getAddCorrespondenceError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("CorrespondencePage", "getAddCorrespondenceError: " + e.getMessage());
        }
    }

    /*IMPLEMENT METHOD FOR THE METHOD IN CORRESPONDENCEVIEW INTERFACE WHICH WILL BE CALLED AFTER API CALL FOR
     * ADDASSOCIATED DOCUMENT FROM OUR APPLICATION
     * API MENTIONED HERE IS ADDASSOCIATEDDOCUMENT()
     * THIS METHOD IS USED TO PERFORM COMPLETIONAL OPERATION AFTER THE API SUCCESS RESPONSE
     * THEIR IS CONDITION CHECK FOR ERROR MSG , IF THERE IS ERROR MESSAGE NULL
     * OTHERWISE ADDLINKDOCUMENT OR ADDSMARTFOLDERDOCGENEGENEALOGYPROPERTIES OPERATION WILL BE CALLED*/
    @Override
    public void getAddAssociatedDocumentResponse(AddAssoDocumentResponse data) {
        try {
            if (commonService.showError(data.getErrorMsg(), CorrespondencePage.this)) {
                // Empty, reply, replyAll and Forward are the create-style flows; edit is checked
                // on its own below. These are two separate ifs, so an operation matching neither
                // does nothing further after a successful response.
                if (operation.equalsIgnoreCase("") || operation.equalsIgnoreCase("reply") || operation.equalsIgnoreCase("replyAll") || operation.equalsIgnoreCase("Forward")) {
                    // Create chain after attachments: references, then send, then genealogy
                    // properties.
                    if (DocSearchSelectList.size() > 0) {
                        DocumentAddPresenter addPresenter = new DocumentAddPresenter(CorrespondencePage.this);
                        addPresenter.getLinkDocumentLinkDocumentToObject(addDocumentResponseGlobal.getAddDocumentInfo().get(0).getDocumentId(), DocSearchSelectList, addDocumentResponseGlobal.getAddDocumentInfo().get(0).getFileId(), genealogyKey, 0, "Refer", EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), EnumeratorValues.DocumentType.MainDocument.getDocumentType());

                    }
                    else if (isSend){
                        startSend();
                    }else {
                        genealogyPropertyCalledFrom = "startSend";
                        CommonServicePresenter genealogyAddPresenter = new CommonServicePresenter(CorrespondencePage.this);
                        genealogyAddPresenter.addSmartFolderDocGeneGenealogyPropertiesPre(CorrespondencePage.this, null, null, genealogyKey, EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), null);
                    }
                }
                if (operation.equalsIgnoreCase("edit")) {
                    // Edit chain order: add new references, then detach removed references, then
                    // delete removed attachments. After that the lists are cleared and the details
                    // are reloaded.
                    if (docSearchSelectListAdd.size() > 0) {
                        DocumentAddPresenter addPresenter = new DocumentAddPresenter(CorrespondencePage.this);
                        addPresenter.getLinkDocumentLinkDocumentToObject(documentId, docSearchSelectListAdd, displayDocumentDetailsResponseglobal.getFileId(), genealogyKey, 0, "Refer", EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), EnumeratorValues.DocumentType.MainDocument.getDocumentType());

                    }
                    else if (docSearchSelectListRemove.size() > 0) {
                        List<DetachReferencedDocumentDetails> attachmentParameters = new ArrayList<>();
                        for (int m = 0; m < docSearchSelectListRemove.size(); m++) {
                            DetachReferencedDocumentDetails detachReferencedDocumentDetails = new DetachReferencedDocumentDetails();
                            detachReferencedDocumentDetails.setDocumentId(documentId);
                            // Process ids are 1-based in list order, so two removed references get
                            // 1 and 2.
                            detachReferencedDocumentDetails.setProcessId(m + 1);
                            detachReferencedDocumentDetails.setReferenceDocumentId(docSearchSelectListRemove.get(m).getDocId());
                            // The correspondence side always goes as revision 0; the referenced
                            // side uses each document's internal revision number.
                            detachReferencedDocumentDetails.setRevisionNumber(0);
                            detachReferencedDocumentDetails.setReferenceDocumentRevisionNumber(docSearchSelectListRemove.get(m).getDocumentInternalRevisionNumber());
                            attachmentParameters.add(detachReferencedDocumentDetails);
                        }
                        correspondencePresenter = new CorrespondencePresenter(CorrespondencePage.this);
                        correspondencePresenter.getDetachReferenceDocumentDetails(attachmentParameters);

                    } else if (associatedDocumentDetailsListRemove.size() > 0) {
                        // deleteCount indexes associatedDocumentDetailsListRemove. Only the entry
                        // at index 0 is sent from here, so any later entries must be sent one at a
                        // time after this request.
                        deleteCount = 0;
                        AssociatedDocumentOperationParameters operationParameters = new AssociatedDocumentOperationParameters();
                        operationParameters.setAssociatedDocumentId(associatedDocumentDetailsListRemove.get(deleteCount).getFileId());
                        DocumentDetailsTab2Presenter documentDetailsTab2Presenter = new DocumentDetailsTab2Presenter(CorrespondencePage.this);
                        documentDetailsTab2Presenter.deleteAssociatedDocumentPre(operationParameters);
                    } else {

                        // The updated toast and the new body baseline apply only to a plain save.
                        // When sending, the flow continues and the edited flags stay as they are.
                        if (!isSend){
                            commonService.showToast(getString(R.string.Str_Correspondence_Updated_Successfully), CorrespondencePage.this);
                            // The edited body becomes the new reference content, so later
                            // comparisons treat it as unchanged.
                            htmlContent=htmlContentEdit;
                            isEdited=false;
                        }

                        // All six selection lists are cleared. A later save would otherwise send
                        // the same adds and removals again.
                        associatedDocumentDetailsList.clear();
                        DocSearchSelectList.clear();
                        docSearchSelectListRemove.clear();
                        associatedDocumentDetailsListRemove.clear();
                        docSearchSelectListAdd.clear();
                        associatedDocumentDetailsListAdd.clear();
                        // Set before the details reload so the details response can tell this
                        // refresh from the first load.
                        updationApiCompleted = true;
                        DocumentDetailsTab1Presenter documentDetailsTab1Presenter = new DocumentDetailsTab1Presenter(CorrespondencePage.this);
                        documentDetailsTab1Presenter.getDisplayDocumentDetailsPre(documentId, -1, -1);
                        pd.show();


                    }
                }
            } else {
                pd.dismiss();
            }

        } catch (Exception e) {
            pd.dismiss();
            Log.d("CorrespondencePage", "getAddAssociatedDocumentResponse: " + e.getMessage());
        }
    }

    @Override
    public void getAddAssociatedDocumentResponseError(String error) {
        try {
            pd.dismiss();
            // When sending, the correspondence already exists on the server, so the user is told
            // it was created but not sent, and the screen exits as after a save.
            if (isSend){
                // The application context keeps the toast independent of this screen, which
                // backControl may be leaving.
                commonService.showToast(getString(R.string.Str_Correspondence_Created_Successfully_Failed_To_Send), MyApplication.getAppContext());
                backControl("Save");
            }
        } catch (Exception e) {
            Log.d("CorrespondencePage", "getAddAssociatedDocumentResponseError: " + e.getMessage());
        }
    }

    /*IMPLEMENT METHOD FOR THE METHOD IN CORRESPONDENCEVIEW INTERFACE WHICH WILL BE CALLED AFTER API CALL FOR
     * ADDLINKDOCUMENT FROM OUR APPLICATION
     * API MENTIONED HERE IS ADDLINKDOCUMENT()
     * THIS METHOD IS USED TO PERFORM COMPLETIONAL OPERATION AFTER THE API SUCCESS RESPONSE
     * THEIR IS CONDITION CHECK FOR ERROR MSG , IF THERE IS ERROR MESSAGE NULL
     * OTHERWISE ADDSMARTFOLDERDOCGENEGENEALOGYPROPERTIES OPERATION WILL BE CALLED*/
    @Override
    public void getLinkDocumentLinkToObjectResponse(DocumentOperationResponse data) {
        try {
            if (commonService.showError(data.getErrorMsg(), CorrespondencePage.this)) {
                if (operation.equalsIgnoreCase("") || operation.equalsIgnoreCase("reply") || operation.equalsIgnoreCase("replyAll") || operation.equalsIgnoreCase("Forward")) {
                    if (isSend){
                        startSend();
                    }else {
                        genealogyPropertyCalledFrom = "startSend";
                        CommonServicePresenter genealogyAddPresenter = new CommonServicePresenter(CorrespondencePage.this);
                        genealogyAddPresenter.addSmartFolderDocGeneGenealogyPropertiesPre(CorrespondencePage.this, null, null, genealogyKey, EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), null);
                    }
                }
                // Compared ignoring case, so "Edit" here matches the "edit" check in the
                // attachment handler. In this handler, adding references is already done, so the
                // chain resumes at detaching references.
                if (operation.equalsIgnoreCase("Edit")) {
                    if (docSearchSelectListRemove.size() > 0) {
                        List<DetachReferencedDocumentDetails> attachmentParameters = new ArrayList<>();
                        for (int m = 0; m < docSearchSelectListRemove.size(); m++) {
                            DetachReferencedDocumentDetails detachReferencedDocumentDetails = new DetachReferencedDocumentDetails();
                            detachReferencedDocumentDetails.setDocumentId(documentId);
                            detachReferencedDocumentDetails.setProcessId(m + 1);
                            detachReferencedDocumentDetails.setReferenceDocumentId(docSearchSelectListRemove.get(m).getDocId());
                            detachReferencedDocumentDetails.setRevisionNumber(0);
                            detachReferencedDocumentDetails.setReferenceDocumentRevisionNumber(docSearchSelectListRemove.get(m).getDocumentInternalRevisionNumber());
                            attachmentParameters.add(detachReferencedDocumentDetails);
                        }
                        correspondencePresenter = new CorrespondencePresenter(CorrespondencePage.this);
                        correspondencePresenter.getDetachReferenceDocumentDetails(attachmentParameters);
                    } else if (associatedDocumentDetailsListRemove.size() > 0) {
                        deleteCount = 0;
                        AssociatedDocumentOperationParameters operationParameters = new AssociatedDocumentOperationParameters();
                        operationParameters.setAssociatedDocumentId(associatedDocumentDetailsListRemove.get(deleteCount).getFileId());
                        DocumentDetailsTab2Presenter documentDetailsTab2Presenter = new DocumentDetailsTab2Presenter(CorrespondencePage.this);
                        documentDetailsTab2Presenter.deleteAssociatedDocumentPre(operationParameters);
                    } else {

                        if (!isSend){
                            commonService.showToast(getString(R.string.Str_Correspondence_Updated_Successfully), CorrespondencePage.this);
                            htmlContent=htmlContentEdit;
                            isEdited=false;
                        }
                        associatedDocumentDetailsList.clear();
                        DocSearchSelectList.clear();
                        docSearchSelectListRemove.clear();
                        associatedDocumentDetailsListRemove.clear();
                        docSearchSelectListAdd.clear();
                        associatedDocumentDetailsListAdd.clear();
                        updationApiCompleted = true;
                        DocumentDetailsTab1Presenter documentDetailsTab1Presenter = new DocumentDetailsTab1Presenter(CorrespondencePage.this);
                        documentDetailsTab1Presenter.getDisplayDocumentDetailsPre(documentId, -1, -1);
                    }

                }
            } else {
                pd.dismiss();
            }
        } catch (Exception e) {
            pd.dismiss();
            Log.d("CorrespondencePage", "getLinkDocumentLinkToObjectResponse: " + e.getMessage());
        }
    }

    @Override
    public void getLinkDocumentLinkToObjectError(String error) {
        try {
            pd.dismiss();
            // Same rule as the attachment error. A send that fails at this step still leaves a
            // saved correspondence, so the screen exits as after a save.
            if (isSend) {
                commonService.showToast(getString(R.string.Str_Correspondence_Created_Successfully_Failed_To_Send), MyApplication.getAppContext());
                backControl("Save");
            }
        } catch (Exception e) {
            Log.d("CorrespondencePage", "getLinkDocumentLinkToObjectError: " + e.getMessage());
        }
    }


    @Override
    public void getCorrespondenceDetailsResponse(final DisplayDocumentDetailsResponse response) {
        try {
            // Work continues only when showError returns true. Otherwise no further request
            // follows, so the progress dialog is closed here.
            if (commonService.showError(response.getErrorMsg(), CorrespondencePage.this)) {
                displayDocumentDetailsResponseglobal = response;

                // operation must be set before this callback runs. A null value would throw and
                // end in the catch.
                if(operation.equalsIgnoreCase("edit")){
                    addCorrespondenceDocumentGlobal.setFollowUpStatus(displayDocumentDetailsResponseglobal.getFollowUpStatus());

                    // With no follow-up status, it defaults to 0 and the follow-up comments and
                    // due date are not copied.
                    if(addCorrespondenceDocumentGlobal.getFollowUpStatus()==null)
                        addCorrespondenceDocumentGlobal.setFollowUpStatus(0);
                    else {
                        addCorrespondenceDocumentGlobal.setFollowUpComments(displayDocumentDetailsResponseglobal.getCorrespondenceFollowUpComments());
                        addCorrespondenceDocumentGlobal.setFollowUpDueDate(displayDocumentDetailsResponseglobal.getCorrespondenceFollowUpDueDateTime());
                    }
                }

                if(getDocumentPropertiesResponseGlobal==null)
                    getDocumentPropertiesResponseGlobal = new GetDocumentPropertiesResponse();
                getDocumentPropertiesResponseGlobal.setDocumentProperties(response.getDocumentProperties());

                addBasicDocumentGlobal.setCorresRefNumber(null);
                for (int i = 0; i < response.getDocumentProperties().size(); i++) {
                    if (response.getDocumentProperties().get(i).getFieldName().equalsIgnoreCase("GENEALOGY_STRING")) {
                        // A non-numeric or empty value throws here and lands in the catch below.
                        // That catch only logs, so the progress dialog stays up and the follow-up
                        // request is never sent.
                        genealogyKey = Integer.parseInt(response.getDocumentProperties().get(i).getDefaultValueInternal());
                        addBasicDocumentGlobal.setGenealogyId(Integer.parseInt(response.getDocumentProperties().get(i).getDefaultValueInternal()));
                    }
                    if (response.getDocumentProperties().get(i).getFieldName().equalsIgnoreCase("DOC_NO"))
                        addBasicDocumentGlobal.setDocumentNumber(response.getDocumentProperties().get(i).getDefaultValue());

                    // An empty or missing order id leaves the existing project id untouched
                    // instead of failing the parse.
                    if (response.getDocumentProperties().get(i).getFieldName().equalsIgnoreCase("ORDER_ID"))
                        if (response.getDocumentProperties().get(i).getDefaultValueInternal() != null && !response.getDocumentProperties().get(i).getDefaultValueInternal().equalsIgnoreCase(""))
                            addBasicDocumentGlobal.setProjectId(Integer.parseInt(response.getDocumentProperties().get(i).getDefaultValueInternal()));

                    if (response.getDocumentProperties().get(i).getFieldName().equalsIgnoreCase("CORRESPONDENCE_REF_NO"))
                        if (response.getDocumentProperties().get(i).getDefaultValue() != null && !response.getDocumentProperties().get(i).getDefaultValue().equalsIgnoreCase(""))
                            addBasicDocumentGlobal.setCorresRefNumber(response.getDocumentProperties().get(i).getDefaultValue());

                    // The ageing priority is only overwritten when the server sends a non-empty
                    // value.
                    if(response.getDocumentProperties().get(i).getFieldName().equalsIgnoreCase("AGEING_DAYS_PRIORITY"))
                        if(response.getDocumentProperties().get(i).getDefaultValueInternal()!=null && !response.getDocumentProperties().get(i).getDefaultValueInternal().equalsIgnoreCase(""))
                            addCorrespondenceDocumentGlobal.setAgeingDaysPriority(Integer.parseInt(response.getDocumentProperties().get(i).getDefaultValueInternal()));

                    if(response.getDocumentProperties().get(i).getFieldName().equalsIgnoreCase("EXPECTED_REPLY_RECEIPT_DATE"))
                        if(response.getDocumentProperties().get(i).getDateFieldValue()!=null && !response.getDocumentProperties().get(i).getDateFieldValue().equalsIgnoreCase(""))
                            addCorrespondenceDocumentGlobal.setExpectedReplyReceiptDate(response.getDocumentProperties().get(i).getDateFieldValue());

                    // Indexing the cached list with i only works because line 53 stored this same
                    // response list there, so both lists have the same order and size.
                    if (getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getFieldName().equalsIgnoreCase("TRACK_MAIL") || getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getFieldName().equalsIgnoreCase("CONFIDENTIAL_MAIL")) {

                        if (getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getDefaultValue() != null) {
                            getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getDefaultValue().equalsIgnoreCase("Yes");
                            getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getDefaultValue().equalsIgnoreCase("No");

                            // Server sends flags as "1"/"0"; map them to the display values "Yes"/"No"
                            if (getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getDefaultValue().equalsIgnoreCase("1")) {
                                if (getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getFieldName().equalsIgnoreCase("TRACK_MAIL"))
                                    addCorrespondenceDocumentGlobal.setTrackMail(1);
                                if (getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getFieldName().equalsIgnoreCase("CONFIDENTIAL_MAIL"))
                                    addCorrespondenceDocumentGlobal.setConfidentialMail(1);

                                getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).setDefaultValue("Yes");
                                getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).setDefaultValueInternal("1");

                            }
                            // A "1" has already been rewritten to "Yes" above, so this test cannot
                            // also fire for it. A value that is already "Yes" or "No" passes
                            // through both tests unchanged and leaves the track and confidential
                            // flags as they were.
                            if (getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getDefaultValue().equalsIgnoreCase("0")) {
                                if (getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getFieldName().equalsIgnoreCase("TRACK_MAIL"))
                                    addCorrespondenceDocumentGlobal.setTrackMail(0);
                                if (getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getFieldName().equalsIgnoreCase("CONFIDENTIAL_MAIL"))
                                    addCorrespondenceDocumentGlobal.setConfidentialMail(0);

                                getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).setDefaultValue("No");
                                getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).setDefaultValueInternal("0");
                            }

                        }
                    }
                }
                // If no GENEALOGY_STRING entry arrived, genealogyKey still holds its earlier
                // value, and that value is what gets recorded here as the key at load time.
                loadinggenealogykey=genealogyKey;
                addBasicDocumentGlobal.setGenealogyId(loadinggenealogykey);

                // This chains a second request for the same document. The progress dialog stays
                // open until that response or its error callback dismisses it.
                correspondencePresenter = new CorrespondencePresenter(CorrespondencePage.this);
                correspondencePresenter.getCorrespondenceDetailsBasedOnDocumentId(documentId,"");
            } else {
                pd.dismiss();
            }
        } catch (Exception e) {
            Log.d("CorrespondencePage", "getCorrespondenceDetailsResponse: " + e.getMessage());

        }
    }

    @Override
    public void getCorrespondenceDetailsResponseError(String message) {
        try {
            // Any failure ends the load sequence, so the dialog is closed here.
            pd.dismiss();
        } catch (Exception e) {
            Log.d("CorrespondencePage", "getCorrespondenceDetailsResponseError: " + e.getMessage());
        }
    }

    @Override
    public void getAttachLatestReferenceDocumentResponse(AttachLatestReferencedDocumentResponse attachLatestReferencedDocumentResponse) {
        try {
            // The dialog is dismissed before branching, so both the send path and the save path
            // start with it closed.
            pd.dismiss();
            if (commonService.showError(attachLatestReferencedDocumentResponse.getErrorMsg(), CorrespondencePage.this)) {
                // When sending was requested, attaching the referenced documents is only an
                // intermediate step. Otherwise the save is complete and the page closes with
                // "Save".
                if (isSend)
                    startSend();
                else{
                    commonService.showToast(getString(R.string.Str_Correspondence_Saved_Successfully), CorrespondencePage.this);
                    backControl("Save");
                }
            }
        } catch (Exception e) {
            Log.d("CorrespondencePage", "getAttachLatestReferenceDocumentResponse: " + e.getMessage());
        }
    }

    @Override
    public void getAttachLatestReferenceDocumentError(String message) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("CorrespondencePage", "getAttachLatestReferenceDocumentError: " + e.getMessage());
        }
    }

    @Override
    public void getCorrespondenceDetailsResponseUsers(CorrespondenceDetailsResponse model, String Operationtype) {
        try {

            // The response is used only when showError returns true. Otherwise the progress dialog
            // is dismissed and nothing is filled in.
            if (commonService.showError(model.getErrorMsg(), this)) {
                correspondenceDetailsResponseGlobal = model;

                // Only "Load" reads the project id and requests the mail settings. Any other value
                // builds recipients, and from then on the mode comes from the operation field, not
                // from Operationtype.
                if (Operationtype.equalsIgnoreCase("Load")) {
                    // OrderID may be null; projectId then keeps its current value. Only the first
                    // details entry is read.
                    if (correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getOrderID() != null)
                        projectId = correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getOrderID();

                    CorrespondenceListPresenter presenter = new CorrespondenceListPresenter(this);
                    presenter.getTrackMailSettings();
                } else {
                    Log.d("CorrespondencePage", "getCorrespondenceDetailsResponseUsers: " + getDocumentPropertiesResponseGlobal);

                    // The list is cleared first so a repeated response does not stack its
                    // recipients on earlier ones.
                    customUserClassCorrespondenceList.clear();

                    if (correspondenceDetailsResponseGlobal.getCorrespondenceDetails() != null && correspondenceDetailsResponseGlobal.getCorrespondenceDetails().size() > 0) {
                        // The To block needs both the To string and the To-recipients value to be
                        // present. Login names come from the To string only, split on ';'.
                        if (correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getTo() != null && correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getCorrespondenceRecipientsTo() != null) {
                            if (operation.equalsIgnoreCase("edit")) {
                                if(!correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getTo().equalsIgnoreCase("")&& !correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getCorrespondenceRecipientsTo().equalsIgnoreCase("")) {
                                    // String.split drops trailing empty strings, so "a;b;" gives
                                    // two names.
                                    String[] strTo = correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getTo().split(";");
                                    for (int i = 0; i < strTo.length; i++) {
                                        CustomUserClassCorrespondence customUserClassCorrespondence = new CustomUserClassCorrespondence();
                                        customUserClassCorrespondence.setFrom("To");
                                        customUserClassCorrespondence.setLoginName(strTo[i]);

                                        customUserClassCorrespondenceList.add(customUserClassCorrespondence);
                                    }
                                }
                            }
                            try {
                                // Reply answers the sender only: one To entry with the sender's
                                // login and user name. The original To names go into the Message
                                // list only, flagged where they match the sender.
                                if (operation.equalsIgnoreCase("reply")) {
                                    // Message is cleared here for the reply. The Cc reply branch
                                    // below appends to it without clearing.
                                    customUserClassCorrespondenceListTemp.clear();
                                    customUserClassCorrespondenceListMessage.clear();

                                    String[] strTo = correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getTo().split(";");
                                    for (int i = 0; i < strTo.length; i++) {
                                        CustomUserClassCorrespondence customUserClassCorrespondence = new CustomUserClassCorrespondence();
                                        customUserClassCorrespondence.setFrom("To");
                                        customUserClassCorrespondence.setLoginName(strTo[i]);

                                        // The sender is matched case-insensitively.
                                        if (strTo[i].equalsIgnoreCase(correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getFrom()))
                                            customUserClassCorrespondence.setFromUser(true);
                                        else
                                            customUserClassCorrespondence.setFromUser(false);

                                        customUserClassCorrespondenceListMessage.add(customUserClassCorrespondence);
                                    }

                                    CustomUserClassCorrespondence customUserClassCorrespondence = new CustomUserClassCorrespondence();
                                    customUserClassCorrespondence.setFrom("To");
                                    customUserClassCorrespondence.setLoginName(correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getFrom());

                                    customUserClassCorrespondence.setUserName(correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getFromUserName());
                                    customUserClassCorrespondence.setFromUser(true);
                                    customUserClassCorrespondenceList.add(customUserClassCorrespondence);
                                    customUserClassCorrespondenceListTemp.add(customUserClassCorrespondence);
                                }
                            } catch (Exception e) {
                                // A failure while building the reply is logged and the handler
                                // returns. The subject, Cc, Bcc and the follow-up requests are
                                // then all skipped for this response.
                                Log.d("CorrespondencePage", "getCorrespondenceDetailsResponseUsers: " + e.getMessage());
                                return;
                            }

                            // Reply-all first copies the original To names into Message, then
                            // builds the recipient list below.
                            if (operation.equalsIgnoreCase("replyAll")) {
                                customUserClassCorrespondenceListMessage.clear();

                                String[] strTo = correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getTo().split(";");
                                for (int i = 0; i < strTo.length; i++) {
                                    CustomUserClassCorrespondence customUserClassCorrespondence = new CustomUserClassCorrespondence();
                                    customUserClassCorrespondence.setFrom("To");
                                    customUserClassCorrespondence.setLoginName(strTo[i]);

                                    if (strTo[i].equalsIgnoreCase(correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getFrom()))
                                        customUserClassCorrespondence.setFromUser(true);
                                    else
                                        customUserClassCorrespondence.setFromUser(false);

                                    customUserClassCorrespondenceListMessage.add(customUserClassCorrespondence);
                                }

                                // The reply-all To list is the original To names minus the stored
                                // login (compared case-insensitively), with the original sender
                                // appended last. Example: To "a;ME;b", login "me", From "s" gives
                                // a, b, s. The sender is appended after the filter, so it stays
                                // even when it equals the stored login.
                                String[] strTo1 = correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getTo().split(";");
                                // With no stored login the default is "", so only empty names are
                                // dropped, such as the middle one in "a;;b".
                                String sharedLogin = sharedpreferences.getString("Login", "");

                                // Kept names are packed to the front and the unused tail stays
                                // null. The null check below drops that tail.
                                String[] string = new String[strTo1.length];
                                int j = 0;
                                for (int i = 0; i < strTo1.length; i++) {
                                    if (!strTo1[i].equalsIgnoreCase(sharedLogin)) {
                                        string[j] = strTo1[i];
                                        j++;
                                    }
                                }
                                List list = new ArrayList();
                                for (String value : string) {
                                    if (value != null)
                                        list.add(value);
                                }
                                // This array has one slot more than the filtered names; the last
                                // slot is for the sender.
                                String[] strTo2 = new String[list.size() + 1];

                                for (int i = 0; i < list.size(); i++)
                                    strTo2[i] = (String) list.get(i);

                                strTo2[list.size()] = correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getFrom();
                                // Temp is rebuilt here and then holds every recipient added by
                                // reply-all. The Cc pass below checks against it as well, so it
                                // must not be cleared between the two passes.
                                customUserClassCorrespondenceListTemp.clear();

                                // A name is added only if Temp has no "To" entry with the same
                                // login. This match is case-sensitive, unlike the filter above, so
                                // "a" and "A" are both added. If the sender already appears in To,
                                // only its first occurrence is added, and that entry is still
                                // flagged as the sender with its user name.
                                for (int i = 0; i < strTo2.length; i++) {
                                    int j1 = 0;

                                    while (j1 < customUserClassCorrespondenceListTemp.size()) {
                                        if (!(customUserClassCorrespondenceListTemp.get(j1).getLoginName().equals(strTo2[i]) && customUserClassCorrespondenceListTemp.get(j1).getFrom().equalsIgnoreCase("To")))
                                            j1++;
                                        else
                                            break;
                                    }

                                    // Reaching the end of Temp means no match was found.
                                    if (j1 == customUserClassCorrespondenceListTemp.size()) {
                                        CustomUserClassCorrespondence customUserClassCorrespondence = new CustomUserClassCorrespondence();
                                        customUserClassCorrespondence.setFrom("To");
                                        customUserClassCorrespondence.setLoginName(strTo2[i]);

                                        if (strTo2[i].equalsIgnoreCase(correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getFrom())) {
                                            customUserClassCorrespondence.setFromUser(true);
                                            customUserClassCorrespondence.setUserName(correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getFromUserName());
                                        } else
                                            customUserClassCorrespondence.setFromUser(false);

                                        customUserClassCorrespondenceList.add(customUserClassCorrespondence);
                                        customUserClassCorrespondenceListTemp.add(customUserClassCorrespondence);
                                    }
                                }
                            }

                            // Forward copies the original To names into Message only; no
                            // recipients are added.
                            if (operation.equalsIgnoreCase("Forward")) {
                                customUserClassCorrespondenceListMessage.clear();

                                String[] strTo = correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getTo().split(";");
                                for (int i = 0; i < strTo.length; i++) {
                                    CustomUserClassCorrespondence customUserClassCorrespondence = new CustomUserClassCorrespondence();
                                    customUserClassCorrespondence.setFrom("To");
                                    customUserClassCorrespondence.setLoginName(strTo[i]);

                                    if (strTo[i].equalsIgnoreCase(correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getFrom()))
                                        customUserClassCorrespondence.setFromUser(true);
                                    else
                                        customUserClassCorrespondence.setFromUser(false);

                                    customUserClassCorrespondenceListMessage.add(customUserClassCorrespondence);
                                }
                            }
                        }

                        // Cc is handled only when both the Cc string and the Cc-recipients value
                        // are non-null and non-empty.
                        if (correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getCC() != null && correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getCorrespondenceRecipientsCC() != null && !correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getCC().equalsIgnoreCase("") && !correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getCorrespondenceRecipientsCC().equalsIgnoreCase("")) {
                            if (operation.equalsIgnoreCase("edit")) {
                                String[] strTo = correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getCC().split(";");
                                for (int i = 0; i < strTo.length; i++) {
                                    CustomUserClassCorrespondence customUserClassCorrespondence = new CustomUserClassCorrespondence();
                                    customUserClassCorrespondence.setFrom("Cc");
                                    customUserClassCorrespondence.setLoginName(strTo[i]);

                                    customUserClassCorrespondenceList.add(customUserClassCorrespondence);
                                }
                            }
                            // Reply puts the original Cc names into Message only; they do not
                            // become recipients.
                            if (operation.equalsIgnoreCase("reply")) {
                                String[] strTo = correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getCC().split(";");
                                for (int i = 0; i < strTo.length; i++) {
                                    CustomUserClassCorrespondence customUserClassCorrespondence = new CustomUserClassCorrespondence();
                                    customUserClassCorrespondence.setFrom("Cc");
                                    customUserClassCorrespondence.setLoginName(strTo[i]);

                                    if (strTo[i].equalsIgnoreCase(correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getFrom()))
                                        customUserClassCorrespondence.setFromUser(true);
                                    else
                                        customUserClassCorrespondence.setFromUser(false);

                                    customUserClassCorrespondenceListMessage.add(customUserClassCorrespondence);
                                }
                            }

                            // The Cc names are appended to Message after the To names copied by
                            // the reply-all To pass.
                            if (operation.equalsIgnoreCase("replyAll")) {

                                String[] strTo = correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getCC().split(";");
                                for (int i = 0; i < strTo.length; i++) {
                                    CustomUserClassCorrespondence customUserClassCorrespondence = new CustomUserClassCorrespondence();
                                    customUserClassCorrespondence.setFrom("Cc");
                                    customUserClassCorrespondence.setLoginName(strTo[i]);

                                    if (strTo[i].equalsIgnoreCase(correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getFrom()))
                                        customUserClassCorrespondence.setFromUser(true);
                                    else
                                        customUserClassCorrespondence.setFromUser(false);

                                    customUserClassCorrespondenceListMessage.add(customUserClassCorrespondence);
                                }

                                String[] strCC = correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getCC().split(";");
                                String sharedLogin = sharedpreferences.getString("Login", "");

                                String[] string = new String[strCC.length];
                                int j = 0;
                                for (int i = 0; i < strCC.length; i++) {
                                    if (!strCC[i].equalsIgnoreCase(sharedLogin)) {
                                        string[j] = strCC[i];
                                        j++;
                                    }
                                }
                                List list = new ArrayList();
                                for (String value : string) {
                                    if (value != null)
                                        list.add(value);
                                }
                                // There is no extra slot here, so the sender is added to To only.
                                String[] strCC1 = new String[list.size()];
                                for (int i = 0; i < list.size(); i++)
                                    strCC1[i] = (String) list.get(i);

                                for (int i = 0; i < strCC1.length; i++) {
                                    int j1 = 0;
                                    while (j1 < customUserClassCorrespondenceListTemp.size()) {
                                        // Only entries tagged "Cc" count as duplicates. A login
                                        // already added to To in the reply-all pass is therefore
                                        // added again as a Cc recipient.
                                        if (!(customUserClassCorrespondenceListTemp.get(j1).getLoginName().equals(strCC1[i]) && customUserClassCorrespondenceListTemp.get(j1).getFrom().equalsIgnoreCase("Cc")))
                                            j1++;
                                        else
                                            break;
                                    }
                                    if (j1 == customUserClassCorrespondenceListTemp.size()) {
                                        CustomUserClassCorrespondence customUserClassCorrespondence = new CustomUserClassCorrespondence();
                                        customUserClassCorrespondence.setFrom("Cc");
                                        customUserClassCorrespondence.setLoginName(strCC1[i]);

                                        if (strCC1[i].equalsIgnoreCase(correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getFrom()))
                                            customUserClassCorrespondence.setFromUser(true);
                                        else
                                            customUserClassCorrespondence.setFromUser(false);

                                        customUserClassCorrespondenceList.add(customUserClassCorrespondence);
                                        customUserClassCorrespondenceListTemp.add(customUserClassCorrespondence);
                                    }
                                }
                            }
                            if (operation.equalsIgnoreCase("Forward")) {
                                String[] strTo = correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getCC().split(";");
                                for (int i = 0; i < strTo.length; i++) {
                                    CustomUserClassCorrespondence customUserClassCorrespondence = new CustomUserClassCorrespondence();
                                    customUserClassCorrespondence.setFrom("Cc");
                                    customUserClassCorrespondence.setLoginName(strTo[i]);

                                    if (strTo[i].equalsIgnoreCase(correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getFrom()))
                                        customUserClassCorrespondence.setFromUser(true);
                                    else
                                        customUserClassCorrespondence.setFromUser(false);

                                    customUserClassCorrespondenceListMessage.add(customUserClassCorrespondence);
                                }
                            }
                        }

                        // Bcc has the same guard as Cc: both values must be non-null and
                        // non-empty.
                        if (correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getBcc() != null && correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getCorrespondenceRecipientsBCC() != null && !correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getBcc().equalsIgnoreCase("") && !correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getCorrespondenceRecipientsBCC().equalsIgnoreCase("")) {
                            if (operation.equalsIgnoreCase("edit")) {
                                String[] strTo = correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getBcc().split(";");
                                for (int i = 0; i < strTo.length; i++) {
                                    CustomUserClassCorrespondence customUserClassCorrespondence = new CustomUserClassCorrespondence();
                                    customUserClassCorrespondence.setFrom("Bcc");
                                    customUserClassCorrespondence.setLoginName(strTo[i]);

                                    customUserClassCorrespondenceList.add(customUserClassCorrespondence);
                                }
                            }
                            // Bcc names are never added for reply, reply-all or forward. Only edit
                            // restores them.
                            if (operation.equalsIgnoreCase("reply")) {

                            }

                            // In reply-all, the only effect of Bcc is a notice, shown when the
                            // stored login is among the Bcc names.
                            if (operation.equalsIgnoreCase("replyAll")) {
                                String[] strCC = correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getBcc().split(";");

                                for (int i = 0; i < strCC.length; i++) {
                                    // The default here is null, and equalsIgnoreCase(null) is
                                    // false, so with no stored login the notice is never shown.
                                    if (strCC[i].equalsIgnoreCase(sharedpreferences.getString("Login", null))) {
                                        hidden_message_user.setVisibility(View.VISIBLE);
                                        hidden_message_user.setText(R.string.Str_Your_address_was_hidden_when_the_messagewas_sent);
                                    }
                                }
                            }
                            if (operation.equalsIgnoreCase("Forward")) {
                            }
                        }

                        // Subject prefixes come from Str_Re and Str_Fwd, checked case-sensitively
                        // with startsWith. Reply keeps a subject that already starts with Str_Re.
                        // For one starting with Str_Fwd, everything up to and including the first
                        // ':' is replaced by Str_Re. Any other subject gets Str_Re prepended. With
                        // no ':' in the subject, indexOf gives -1, so the whole subject follows
                        // the prefix. The edit field and the header view always get the same text.
                        if (operation.equalsIgnoreCase("reply")) {
                            if (correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject() != null) {
                                if (correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject().startsWith(this.getString(R.string.Str_Re))) {
                                    edit_subject.setText(correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject());
                                    document_list_text_view_1.setText(correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject());
                                } else if (correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject().startsWith(this.getString(R.string.Str_Fwd))) {
                                    edit_subject.setText(this.getString(R.string.Str_Re) + correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject().substring(correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject().indexOf(":") + 1, correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject().length()));
                                    document_list_text_view_1.setText(this.getString(R.string.Str_Re) + correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject().substring(correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject().indexOf(":") + 1, correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject().length()));
                                } else {
                                    edit_subject.setText(this.getString(R.string.Str_Re) + correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject());
                                    document_list_text_view_1.setText(this.getString(R.string.Str_Re) + correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject());
                                }
                            } else {
                                edit_subject.setText(this.getString(R.string.Str_Re));
                                document_list_text_view_1.setText(this.getString(R.string.Str_Re));
                            }
                        } else if (operation.equalsIgnoreCase("replyAll")) {
                            if (correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject() != null) {
                                if (correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject().startsWith(this.getString(R.string.Str_Re))) {
                                    edit_subject.setText(correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject());
                                    document_list_text_view_1.setText(correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject());
                                } else if (correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject().startsWith(this.getString(R.string.Str_Fwd))) {
                                    edit_subject.setText(this.getString(R.string.Str_Re) + correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject().substring(correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject().indexOf(":") + 1, correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject().length()));
                                    document_list_text_view_1.setText(this.getString(R.string.Str_Re) + correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject().substring(correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject().indexOf(":") + 1, correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject().length()));
                                } else {
                                    edit_subject.setText(this.getString(R.string.Str_Re) + correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject());
                                    document_list_text_view_1.setText(this.getString(R.string.Str_Re) + correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject());
                                }
                            } else {
                                edit_subject.setText(this.getString(R.string.Str_Re));
                                document_list_text_view_1.setText(this.getString(R.string.Str_Re));
                            }
                        } else if (operation.equalsIgnoreCase("Forward")) {
                            if (correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject() != null) {
                                if (correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject().startsWith(this.getString(R.string.Str_Re))) {
                                    edit_subject.setText(this.getString(R.string.Str_Fwd) + correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject().substring(correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject().indexOf(":") + 1, correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject().length()));
                                    document_list_text_view_1.setText(this.getString(R.string.Str_Fwd) + correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject().substring(correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject().indexOf(":") + 1, correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject().length()));
                                } else if (correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject().startsWith(this.getString(R.string.Str_Fwd))) {
                                    edit_subject.setText(correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject());
                                    document_list_text_view_1.setText(correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject());
                                } else {
                                    edit_subject.setText(this.getString(R.string.Str_Fwd) + correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject());
                                    document_list_text_view_1.setText(this.getString(R.string.Str_Fwd) + correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject());
                                }
                            } else {
                                edit_subject.setText(this.getString(R.string.Str_Fwd));
                                document_list_text_view_1.setText(this.getString(R.string.Str_Fwd));
                            }
                        } else if (operation.equalsIgnoreCase("edit")) {
                            if (correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject() != null) {
                                edit_subject.setText(correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject());
                                document_list_text_view_1.setText(correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject());
                            }
                        } else {
                            if (correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject() != null) {
                                edit_subject.setText(correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject());
                                document_list_text_view_1.setText(correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject());
                            }
                        }

                        if (operation.equalsIgnoreCase("edit")) {
                            // The follow-up note needs non-null comments, a status other than 0,
                            // and non-empty comments. Newlines become spaces so the note reads as
                            // one line, and the due date is passed through DateParsor and shown in
                            // parentheses. displayDocumentDetailsResponseglobal must already be
                            // set when an edit response arrives.
                            if (displayDocumentDetailsResponseglobal.getCorrespondenceFollowUpComments() != null && displayDocumentDetailsResponseglobal.getFollowUpStatus() != 0) {
                                if (!displayDocumentDetailsResponseglobal.getCorrespondenceFollowUpComments().equalsIgnoreCase("")) {
                                    follow_up_creation_text_view.setVisibility(View.VISIBLE);
                                    follow_up_creation_text_view.setText(this.getString(R.string.Str_Recipients_Will_Receive) + " " + displayDocumentDetailsResponseglobal.getCorrespondenceFollowUpComments().replaceAll("\n", " ") + " (" + commonService.DateParsor(displayDocumentDetailsResponseglobal.getCorrespondenceFollowUpDueDateTime()) + ")");
                                }
                            }

                            // The stored body is wrapped in a contenteditable div that fills the
                            // view, so it can be edited in place. outline:none hides the focus
                            // border.
                            String htmlContentTempWebviewEdit = "<div contenteditable='true' style='outline:none;height:100%;width:100%;'>" + htmlContent + "</div>";
                            // The body is loaded as UTF-8 HTML with an empty base URL and an empty
                            // history URL.
                            webview_correspondence.loadDataWithBaseURL("", htmlContentTempWebviewEdit, "text/html", "UTF-8", "");
                            webview_correspondence.setVisibility(View.VISIBLE);
                        }
                    }

                    // This check sits outside the details check. With an empty operation, the top
                    // layout is revealed if it is still invisible.
                    if (operation.equalsIgnoreCase("") && linear_top_correspondence.getVisibility() == View.INVISIBLE) {
                        linear_top_correspondence.setVisibility(View.VISIBLE);
                    }

                    // Edit then loads the referenced documents for this document's revision and
                    // version.
                    if (operation.equalsIgnoreCase("edit")) {
                        correspondencePresenter = new CorrespondencePresenter(this);
                        correspondencePresenter.getReferenceDocDetailsCalls(documentId, revisionNumber, versionNumber);
                    }
                    // Reply, reply-all and forward request the document's recipient properties,
                    // passing operation along. The progress dialog is shown after the request is
                    // issued.
                    if (operation.equalsIgnoreCase("replyAll") || operation.equalsIgnoreCase("reply") || operation.equalsIgnoreCase("Forward")) {
                        QRCodePresenter qrCodePresenter = new QRCodePresenter(this);
                        qrCodePresenter.getDocumentDetailsResponse(documentId, EnumeratorValues.DocumentProperties.CorrespondenceRecients.getDocumentProperties(), operation);
                        pd.show();
                    }
                }
            } else pd.dismiss();
        } catch (Exception ex) {
            // Any other exception is only logged; the progress dialog is not dismissed here.
            Log.d("CorrespondencePage", "getCorrespondenceDetailsResponseUsers: "+ ex.getMessage());
        }
    }

    @Override
    public void getCorrespondenceDetailsResponsusereseError(String errorMessage) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("CorrespondencePage", "getCorrespondenceDetailsResponsusereseError: " + e.getMessage());
        }
    }

    @Override
    public void getUpdateCorrespondenceResponse(UpdateDocumentsResponse updateDocumentsResponse) {
        try {
            if (commonService.showError(updateDocumentsResponse.getErrorMsg(), CorrespondencePage.this)) {

                if (workflowEnabled) {
                    if (preValidatedWorkflowOperationResponseGlobal != null) {
                        if (preValidatedWorkflowOperationResponseGlobal.getPreValidatedWorkflowOperationObjectInfo() != null) {
                            if (preValidatedWorkflowOperationResponseGlobal.getPreValidatedWorkflowOperationObjectInfo().size() > 0) {
                                // The document number from the update reply is copied onto the
                                // first pre-validated workflow object, so the send that follows
                                // uses it. Nothing is copied when no object is present.
                                preValidatedWorkflowOperationResponseGlobal.getPreValidatedWorkflowOperationObjectInfo().get(0).setDocumentNumber(updateDocumentsResponse.getUpdateDocumentsInfo().get(0).getDocumentNumber());
                            }
                        }
                    }
                }

                // The body is then saved as a file through the replace call. Its reply,
                // getReplaceReponse, continues the save chain.
                correspondencePresenter = new CorrespondencePresenter(CorrespondencePage.this);
                correspondencePresenter.getReplaceFileDetails(documentId, addBasicDocumentGlobal.getFileURL(), addBasicDocumentGlobal.getFileName(), addBasicDocumentGlobal.getSourceLocation(), "txt");
            } else {
                // A failed update cancels any pending send. All send flags are reset so a later
                // save does not start a send.
                pd.dismiss();
                isSend = false;
                workflowEnabled = false;
                startSendCalled = false;
                sendVia = "";
            }
        } catch (Exception e) {
            Log.d("CorrespondencePage", "getUpdateCorrespondenceResponse: " + e.getMessage());
        }
    }

    @Override
    public void getUpdateCorrespondenceResponseError(String errorMessage) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("CorrespondencePage", "getUpdateCorrespondenceResponseError: " + e.getMessage());
        }
    }

    @Override
    public void getReferenceDocumentDetailsResponse(ReferencedDocumentDetailsResponse referencedDocumentDetailsResponse) {
        try {
            if (commonService.showError(referencedDocumentDetailsResponse.getErrorMsg(), CorrespondencePage.this)) {
                // A null reference list ends the load here, and related files are not requested.
                if (referencedDocumentDetailsResponse.getReferencedDocDetails() != null) {
                    for (int i = 0; i < referencedDocumentDetailsResponse.getReferencedDocDetails().size(); i++) {
                        SmartFolderDocDetails docData = new SmartFolderDocDetails();
                        docData.setDocNumber(referencedDocumentDetailsResponse.getReferencedDocDetails().get(i).getDocumentNumber());
                        docData.setMainDocumentDescription(referencedDocumentDetailsResponse.getReferencedDocDetails().get(i).getDocumentDescription());
                        docData.setRevisionNumber(referencedDocumentDetailsResponse.getReferencedDocDetails().get(i).getUserRevisionNumber());
                        docData.setProjectNumber("");
                        docData.setCreatedOn(referencedDocumentDetailsResponse.getReferencedDocDetails().get(i).getCreatedOn());
                        docData.setDocStatus("" + referencedDocumentDetailsResponse.getReferencedDocDetails().get(i).getReferenceDocCurrentStatus());
                        docData.setDocId(referencedDocumentDetailsResponse.getReferencedDocDetails().get(i).getAssociatedDocumentId());
                        // 0 marks references read from the server, as opposed to ones the user
                        // adds on this screen.
                        docData.setNewelyAdded(0);
                        docData.setDocumentInternalRevisionNumber(referencedDocumentDetailsResponse.getReferencedDocDetails().get(i).getReferenceDocumentCurrentRevisionNumber());
                        // A missing correspondence source is stored as 0.
                        if(referencedDocumentDetailsResponse.getReferencedDocDetails().get(i).getCorrespondenceSource()==null){
                            docData.setCorrSource(0);
                        }
                        else {
                            docData.setCorrSource(referencedDocumentDetailsResponse.getReferencedDocDetails().get(i).getCorrespondenceSource());
                        }
                        DocSearchSelectList.add(docData);
                    }
                    if (DocSearchSelectList.size() > 0) {
                        recycler_documents.setVisibility(View.VISIBLE);
                        documentsAdapter = new DocumentsAdapter(DocSearchSelectList);
                        recycler_documents.setAdapter(documentsAdapter);
                    }
                    // Attached files are loaded only after the references, so the two requests
                    // never run at the same time.
                    correspondencePresenter = new CorrespondencePresenter(CorrespondencePage.this);
                    correspondencePresenter.getRelatedFileDetails(documentId, versionNumber, revisionNumber);
                } else {
                    pd.dismiss();
                }
            } else {
                pd.dismiss();
            }
        } catch (Exception e) {
            Log.d("CorrespondencePage", "getReferenceDocumentDetailsResponse: " + e.getMessage());
        }
    }

    @Override
    public void getReferenceDocumentDetailsResponseError(String errorMessage) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("CorrespondencePage", "getReferenceDocumentDetailsResponseError: " + e.getMessage());
        }
    }

    @Override
    public void getRelatedFileResponse(RelatedFileDetailsResponse relatedFileDetailsResponse) {
        try {
            if (commonService.showError(relatedFileDetailsResponse.getErrorMsg(), CorrespondencePage.this)) {
                if (relatedFileDetailsResponse.getRelatedFileDetails() != null) {
                    for (int i = 0; i < relatedFileDetailsResponse.getRelatedFileDetails().size(); i++) {
                        AssociatedDocumentDetails associatedDocumentDetails = new AssociatedDocumentDetails();
                        associatedDocumentDetails.setFileId(relatedFileDetailsResponse.getRelatedFileDetails().get(i).getAssociatedId());
                        associatedDocumentDetails.setFileName(relatedFileDetailsResponse.getRelatedFileDetails().get(i).getFileName());
                        associatedDocumentDetails.setFileSize(relatedFileDetailsResponse.getRelatedFileDetails().get(i).getFileSize());
                        associatedDocumentDetails.setDownloadFileid(relatedFileDetailsResponse.getRelatedFileDetails().get(i).getAssociatedDocumentId());
                        associatedDocumentDetailsList.add(associatedDocumentDetails);
                    }
                    // For a forward, each attachment is downloaded in turn instead of being
                    // listed. The parameter list is cleared so the request carries only the
                    // current attachment, indexed by forwardDownloadCounter.
                    if (operation.equalsIgnoreCase("Forward")) {
                        if (associatedDocumentDetailsList.size() > 0) {
                            // Download the attachments one by one, starting with the first
                            forwardDownloadCounter = 0;
                            associatedDocumentOperationParametersList.clear();
                            AssociatedDocumentOperationParameters associatedDocumentOperationParameters = new AssociatedDocumentOperationParameters();
                            // DownloadFileid holds the associated document id and FileId holds the
                            // association id. Both are needed by the download call.
                            associatedDocumentOperationParameters.setAssociatedDocumentId(associatedDocumentDetailsList.get(forwardDownloadCounter).getDownloadFileid());
                            associatedDocumentOperationParameters.setAssoID(associatedDocumentDetailsList.get(forwardDownloadCounter).getFileId());
                            associatedDocumentOperationParametersList.add(associatedDocumentOperationParameters);
                            DocumentDetailsTab2Presenter tab2Presenter = new DocumentDetailsTab2Presenter(CorrespondencePage.this);
                            tab2Presenter.getDownloadAssociatedDocument(associatedDocumentOperationParametersList);
                        } else {
                            pd.dismiss();
                            // With nothing to download the forward screen is ready now.
                            // Distribution from the genealogy is loaded at most once, guarded by
                            // isGenoDistributionCalled.
                            if(!isGenoDistributionCalled){
                                loadDistributionFromGenealogy();
                            }
                            if(linear_top_correspondence.getVisibility()== View.INVISIBLE){
                                linear_top_correspondence.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        if (associatedDocumentDetailsList.size() > 0) {
                            recycler_attachment.setVisibility(View.VISIBLE);
                            fileAdapter = new FileAdapter(associatedDocumentDetailsList);
                            recycler_attachment.setAdapter(fileAdapter);
                        }

                        // Outside a forward, the next step is the recipients property of the
                        // document, requested for editing.
                        QRCodePresenter qrCodePresenter = new QRCodePresenter(CorrespondencePage.this);
                        qrCodePresenter.getDocumentDetailsResponse(documentId, EnumeratorValues.DocumentProperties.CorrespondenceRecients.getDocumentProperties(), "Edit");
                    }

                    // Reached on every related-file load, but acts only once per finished save.
                    // The flag is cleared before startSend() so a later plain reload cannot send
                    // again.
                    if (updationApiCompleted) {
                        updationApiCompleted = false;
                        if (isSend) {
                            startSend();
                        }
                    }
                }
            } else {
                pd.dismiss();
            }
        } catch (Exception e) {
            Log.d("CorrespondencePage", "getRelatedFileResponse: " + e.getMessage());
        }
    }

    @Override
    public void getRelatedFileResponseError(String errorMessage) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("CorrespondencePage", "getRelatedFileResponseError: " + e.getMessage());
        }
    }

    @Override
    public void getManageFileResponse(ManageFileResponse manageFileResponse) {
        try {
            // The dialog is dismissed here and shown again by whichever branch issues the next
            // call. On an error reply it stays dismissed.
            pd.dismiss();
            if (commonService.showError(manageFileResponse.getErrorMsg(), CorrespondencePage.this)) {
                // Pending changes are applied one kind at a time, in this order: attachments to
                // add, references to link, references to detach, attachments to delete. Each
                // branch issues one call and returns; the finishing block runs only when all four
                // lists are empty.
                if (associatedDocumentDetailsListAdd.size() > 0) {
                    CommonServicePresenter commonServicePresenter = new CommonServicePresenter(CorrespondencePage.this);
                    // The -1 arguments are passed unchanged to the shared add-attachment call.
                    commonServicePresenter.addAssociatedDocumentsGlobal(associatedDocumentDetailsListAdd, documentId, -1, EnumeratorValues.AssociationType.Attachment.getAssociationType(), -1);
                    pd.show();
                } else if (docSearchSelectListAdd.size() > 0) {
                    DocumentAddPresenter presenter = new DocumentAddPresenter(CorrespondencePage.this);
                    presenter.getLinkDocumentLinkDocumentToObject(documentId, docSearchSelectListAdd, displayDocumentDetailsResponseglobal.getFileId(), genealogyKey, 0, "Refer", EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), EnumeratorValues.DocumentType.MainDocument.getDocumentType());
                    pd.show();
                } else if (docSearchSelectListRemove.size() > 0) {
                    List<DetachReferencedDocumentDetails> detachReferencedDocumentDetailsList = new ArrayList<>();
                    for (int i = 0; i < docSearchSelectListRemove.size(); i++) {
                        DetachReferencedDocumentDetails detachReferencedDocumentDetails = new DetachReferencedDocumentDetails();
                        detachReferencedDocumentDetails.setDocumentId(documentId);
                        // Process ids are 1-based, taken from the position in the removal list:
                        // the first entry gets 1.
                        detachReferencedDocumentDetails.setProcessId(i + 1);
                        detachReferencedDocumentDetails.setReferenceDocumentId(docSearchSelectListRemove.get(i).getDocId());
                        // The correspondence revision is sent as 0, while each reference keeps its
                        // own internal revision number.
                        detachReferencedDocumentDetails.setRevisionNumber(0);
                        detachReferencedDocumentDetails.setReferenceDocumentRevisionNumber(docSearchSelectListRemove.get(i).getDocumentInternalRevisionNumber());
                        detachReferencedDocumentDetailsList.add(detachReferencedDocumentDetails);
                    }
                    correspondencePresenter = new CorrespondencePresenter(CorrespondencePage.this);
                    correspondencePresenter.getDetachReferenceDocumentDetails(detachReferencedDocumentDetailsList);
                    pd.show();
                } else if (associatedDocumentDetailsListRemove.size() > 0) {
                    deleteCount = 0;
                    AssociatedDocumentOperationParameters associatedDocumentOperationParameters = new AssociatedDocumentOperationParameters();
                    associatedDocumentOperationParameters.setAssociatedDocumentId(associatedDocumentDetailsListRemove.get(deleteCount).getFileId());
                    DocumentDetailsTab2Presenter documentDetailsTab2Presenter = new DocumentDetailsTab2Presenter(CorrespondencePage.this);
                    documentDetailsTab2Presenter.deleteAssociatedDocumentPre(associatedDocumentOperationParameters);
                    pd.show();
                } else {
                    if (!isSend) {
                        commonService.showToast(getString(R.string.Str_Correspondence_Updated_Successfully), CorrespondencePage.this);
                        // The saved body becomes the new baseline, so isEdited is false until the
                        // user changes it again.
                        htmlContent = htmlContentEdit;
                        isEdited = false;
                    }
                    associatedDocumentDetailsList.clear();

                    DocSearchSelectList.clear();

                    docSearchSelectListRemove.clear();

                    associatedDocumentDetailsListRemove.clear();

                    docSearchSelectListAdd.clear();

                    associatedDocumentDetailsListAdd.clear();

                    // Raising this flag makes the reload below end in getRelatedFileResponse,
                    // which clears it and calls startSend() if isSend is set. A send therefore
                    // starts only after every pending add, link, detach and delete has finished
                    // and the details have been read back.
                    updationApiCompleted = true;
                    DocumentDetailsTab1Presenter tab1Presenter = new DocumentDetailsTab1Presenter(CorrespondencePage.this);
                    // -1, -1 asks for the document details without giving a version or revision.
                    tab1Presenter.getDisplayDocumentDetailsPre(documentId, -1, -1);
                    pd.show();
                }
            }
        } catch (Exception e) {
            Log.d("CorrespondencePage", "getManageFileResponse: " + e.getMessage());
        }

    }

    @Override
    public void getManageFileError(String errorMessage) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("CorrespondencePage", "getManageFileError: " + e.getMessage());
        }
    }

    @Override
    public void getDeleteAssociatedDocumentResponse(BaseResponse baseResponse) {
        try {
            if (commonService.showError(baseResponse.getErrorMsg(), CorrespondencePage.this)) {
                // deleteCount indexes associatedDocumentDetailsListRemove, and deletes run one at
                // a time, each started by the previous response. With 3 items the calls use index
                // 0, 1 and 2; the third response raises deleteCount to 3, equal to the size, and
                // the save finishes.
                deleteCount = deleteCount + 1;
                if (deleteCount < associatedDocumentDetailsListRemove.size()) {
                    AssociatedDocumentOperationParameters associatedDocumentOperationParameters = new AssociatedDocumentOperationParameters();
                    associatedDocumentOperationParameters.setAssociatedDocumentId(associatedDocumentDetailsListRemove.get(deleteCount).getFileId());
                    DocumentDetailsTab2Presenter documentDetailsTab2Presenter = new DocumentDetailsTab2Presenter(CorrespondencePage.this);
                    documentDetailsTab2Presenter.deleteAssociatedDocumentPre(associatedDocumentOperationParameters);
                    pd.show();
                } else {
                    if (!isSend) {
                        commonService.showToast(getString(R.string.Str_Correspondence_Updated_Successfully), CorrespondencePage.this);
                        htmlContent = htmlContentEdit;
                        isEdited = false;
                    }
                    associatedDocumentDetailsList.clear();

                    DocSearchSelectList.clear();

                    docSearchSelectListRemove.clear();

                    associatedDocumentDetailsListRemove.clear();

                    docSearchSelectListAdd.clear();

                    associatedDocumentDetailsListAdd.clear();
                    updationApiCompleted = true;
                    DocumentDetailsTab1Presenter tab1Presenter = new DocumentDetailsTab1Presenter(CorrespondencePage.this);
                    tab1Presenter.getDisplayDocumentDetailsPre(documentId, -1, -1);
                    pd.show();
                }
            } else {
                pd.dismiss();
            }
        } catch (Exception e) {
            // The dialog is dismissed here too, so an exception while starting the next step does
            // not leave it showing.
            pd.dismiss();
            Log.d("CorrespondencePage", "getDeleteAssociatedDocumentResponse: ");
        }
    }

    @Override
    public void getDeleteAssociatedDocumentResponseError(String errorMessage) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("CorrespondencePage", "getDeleteAssociatedDocumentResponseError: ");
        }
    }

    @Override
    public void getDetachReferenceDocumentResponse(DetachReferencedDocumentResponse detachReferencedDocumentResponse) {
        try {
            if (commonService.showError(detachReferencedDocumentResponse.getErrorMsg(), CorrespondencePage.this)) {

                // A detach runs before the deletes. Attachment deletes still pending are started
                // here, from index 0.
                if (associatedDocumentDetailsListRemove.size() > 0) {
                    deleteCount = 0;
                    AssociatedDocumentOperationParameters associatedDocumentOperationParameters = new AssociatedDocumentOperationParameters();
                    associatedDocumentOperationParameters.setAssociatedDocumentId(associatedDocumentDetailsListRemove.get(deleteCount).getFileId());
                    DocumentDetailsTab2Presenter documentDetailsTab2Presenter = new DocumentDetailsTab2Presenter(CorrespondencePage.this);
                    documentDetailsTab2Presenter.deleteAssociatedDocumentPre(associatedDocumentOperationParameters);
                    pd.show();
                } else {
                    if (!isSend) {
                        commonService.showToast(getString(R.string.Str_Correspondence_Updated_Successfully), CorrespondencePage.this);
                        htmlContent = htmlContentEdit;
                        isEdited = false;
                    }
                    associatedDocumentDetailsList.clear();

                    DocSearchSelectList.clear();

                    docSearchSelectListRemove.clear();

                    associatedDocumentDetailsListRemove.clear();

                    docSearchSelectListAdd.clear();

                    associatedDocumentDetailsListAdd.clear();
                    updationApiCompleted = true;
                    DocumentDetailsTab1Presenter tab1Presenter = new DocumentDetailsTab1Presenter(CorrespondencePage.this);
                    tab1Presenter.getDisplayDocumentDetailsPre(documentId, -1, -1);
                    pd.show();
                }
            } else {
                pd.dismiss();
            }
        } catch (Exception e) {
            pd.dismiss();
            Log.d("CorrespondencePage", "getDetachReferenceDocumentResponse: " + e.getMessage());
        }
    }

    @Override
    public void getDetachreferenceDocumentResponseError(String errorMessage) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("CorrespondencePage", "getDetachreferenceDocumentResponseError: " + e.getMessage());
        }
    }

    @Override
    public void getReplaceReponse(ReplaceResponse replaceResponse) {
        try {
            if (commonService.showError(replaceResponse.getErrorMsg(), CorrespondencePage.this)) {
                if (addCorrespondenceDocumentGlobal.getFollowUpStatus() != null) {
                    // A follow-up status of 0 needs the project calendar first. Its reply comes to
                    // getFollowUpCalendarResponse, which then continues to fileManager() or sets
                    // the follow-up. A null status skips the calendar and behaves like any
                    // non-zero value.
                    if (addCorrespondenceDocumentGlobal.getFollowUpStatus() == 0) {
                        CommonServicePresenter commonServicePresenter = new CommonServicePresenter(CorrespondencePage.this);
                        commonServicePresenter.getConfigurationCalender(projectId);
                    } else {
                        fileManager();
                    }
                } else {
                    fileManager();
                }
            } else {
                pd.dismiss();
            }
        } catch (Exception e) {
            pd.dismiss();
            Log.d("CorrespondencePage", "getReplaceReponse: " + e.getMessage());
        }
    }

    @Override
    public void getReplaceResponseError(String errorMessage) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("CorrespondencePage", "getReplaceResponseError: " + e.getMessage());
        }
    }

    @Override
    public void getFollowUpOptions(FollowupOptions followupOptions) {
        try {
            if (commonService.showError(followupOptions.getErrorMsg(), CorrespondencePage.this)) {
                // The status from the server replaces the local one before the file step, which
                // reads the updated value.
                addCorrespondenceDocumentGlobal.setFollowUpStatus(followupOptions.getFollowUpStatus());
                fileManager();
            } else {
                pd.dismiss();
            }
        } catch (Exception e) {
            pd.dismiss();
            Log.d("CorrespondencePage", "getFollowUpOptions: " + e.getMessage());
        }
    }

    @Override
    public void getFollowUpOptionsError(String errorMessage) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("CorrespondencePage", "getFollowUpOptionsError: " + e.getMessage());
        }
    }

    @Override
    public void getFollowUpCalendarResponse(CalendarDetailsResponse calendarDetailsResponse) {
        try {
            if (commonService.showError(calendarDetailsResponse.getErrorMsg(), CorrespondencePage.this)) {
                // A null or 0 calendar id means there is no calendar to set a follow-up on, so the
                // save goes straight on to the file step.
                if (calendarDetailsResponse.getCalendarId() == null) {
                    fileManager();
                } else if (calendarDetailsResponse.getCalendarId() == 0) {
                    fileManager();
                } else {

                    SmartFolderDocDetails smartFolderDocDetails = new SmartFolderDocDetails();
                    smartFolderDocDetails.setDocId(documentId);
                    // This local list hides the field of the same name. It holds only this
                    // document, so the user's pending reference additions are left untouched.
                    List<SmartFolderDocDetails> docSearchSelectListAdd = new ArrayList<>();
                    docSearchSelectListAdd.add(smartFolderDocDetails);
                    CorrespondenceListPresenter correspondenceListPresenter = new CorrespondenceListPresenter(CorrespondencePage.this);
                    correspondenceListPresenter.setFollowUp(calendarDetailsResponse.getCalendarId(), docSearchSelectListAdd, EnumeratorValues.CorrespondenceFollowUp.None.getCorrespondenceFollowUp(), "Correspondence Page", null, null);

                }
            } else {
                pd.dismiss();
            }
        } catch (Exception e) {
            pd.dismiss();
            Log.d("CorrespondencePage", "getFollowUpCalendarResponse: " + e.getMessage());
        }
    }

    /**
     * Error callbacks like this one only dismiss the progress dialog. Failures while doing so are
     * logged and otherwise ignored.
     */
    @Override
    public void getFollowUpCalendarResponseError(String error) {
        try {
            pd.dismiss();
        } catch (Exception ex) {
            Log.d("CorrespondencePage", "getFollowUpCalendarResponseError: " + ex.getMessage());
        }
    }

    @Override
    public void getDeleteDocumentResponse(DeleteDocumentResponse deleteDocumentResponse) {
        try {
            pd.dismiss();
            // Each response handler goes on only when showError returns true. Otherwise showError
            // is left to report the message, and the page stays open.
            if (commonService.showError(deleteDocumentResponse.getErrorMsg(), CorrespondencePage.this)) {
                commonService.showToast(getString(R.string.Str_Message_Discarded_Successfully), CorrespondencePage.this);
                backControl("Save");
            }
        } catch (Exception ex) {
            Log.d("CorrespondencePage", "getDeleteDocumentResponse: " + ex.getMessage());
        }
    }

    @Override
    public void getDeleteDocumentError(String error) {
        try {
            pd.dismiss();
        } catch (Exception ex) {
            Log.d("CorrespondencePage", "getDeleteDocumentError: " + ex.getMessage());
        }
    }

    @Override
    public void getPrevalidateDownloadFileResponse(AssociatedDocsNotInNativeServerVault associatedDocsNotInNativeServerVault) {
        try {
            pd.dismiss();
            if (commonService.showError(associatedDocsNotInNativeServerVault.getErrorMsg(), CorrespondencePage.this)) {
                // Prevalidation passed, so the real download is requested with the same parameter
                // list and the dialog is shown again.
                new DocumentDetailsTab2Presenter(this).getDownloadAssociatedDocument(associatedDocumentOperationParametersList);
                pd.show();
            }
        } catch (Exception ex) {
            Log.d("CorrespondencePage", "getPrevalidateDownloadFileResponse: " + ex.getMessage());
        }
    }

    @Override
    public void getPrevalidateDownloadFileResponseError(String error) {
        try {
            pd.dismiss();
        } catch (Exception ex) {
            Log.d("CorrespondencePage", "getPrevalidateDownloadFileResponseError: " + ex.getMessage());
        }
    }

    @Override
    public void getDownloadAssociatedDocumentResponse(DownloadAssociatedDocumentResponse downloadAssociatedDocumentResponse) {
        try {
            pd.dismiss();
            if (commonService.showError(downloadAssociatedDocumentResponse.getErrorMsg(), CorrespondencePage.this)){
                // In "Forward" mode the attachments are downloaded one at a time, and each
                // response triggers the next request. forwardDownloadCounter is the index into
                // associatedDocumentDetailsList of the file just downloaded. A value of -1 means
                // no chain is running, so the response is treated as a plain download.
                if (operation.equalsIgnoreCase("Forward") && forwardDownloadCounter != -1) {
                    sharedpreferences = this.getSharedPreferences("mypref", Context.MODE_PRIVATE);
                    String serverUrlSp = sharedpreferences.getString("Server_URL", null);
                    String serverUrl = serverUrlSp.substring(0, serverUrlSp.indexOf("SVC") - 1);
                    String fileUrlTemp = serverUrl + "/TEMP/" + downloadAssociatedDocumentResponse.getWebFilePath();
                    // The extension comes back without a dot, which is added when the file type is
                    // set. A path with no extension yields a file type of just ".".
                    String fileType = MimeTypeMap.getFileExtensionFromUrl(fileUrlTemp);
                    // Turns the entry into a temp-file attachment. These fixed values are written
                    // the same way for every forwarded file, and only the file name and URLs come
                    // from the response.
                    associatedDocumentDetailsList.get(forwardDownloadCounter).setProcessId(1);
                    associatedDocumentDetailsList.get(forwardDownloadCounter).setFileName(downloadAssociatedDocumentResponse.getAssociatedDocumentOperationResponse().get(0).getFileName());
                    associatedDocumentDetailsList.get(forwardDownloadCounter).setFileType("." + fileType);
                    associatedDocumentDetailsList.get(forwardDownloadCounter).setTempFileURL(fileUrlTemp);
                    associatedDocumentDetailsList.get(forwardDownloadCounter).setSourceLocation(downloadAssociatedDocumentResponse.getAssociatedDocumentOperationResponse().get(0).getFileName());
                    associatedDocumentDetailsList.get(forwardDownloadCounter).setRunId(-1);
                    associatedDocumentDetailsList.get(forwardDownloadCounter).setRoutingId(-1);
                    associatedDocumentDetailsList.get(forwardDownloadCounter).setRoutingSubId(-1);
                    associatedDocumentDetailsList.get(forwardDownloadCounter).setAutoAttach(0);
                    associatedDocumentDetailsList.get(forwardDownloadCounter).setAssociationType(6);
                    associatedDocumentDetailsList.get(forwardDownloadCounter).setDocumentType(19);
                    associatedDocumentDetailsList.get(forwardDownloadCounter).setTempWebFileURL("");
                    forwardDownloadCounter += 1;
                    if (forwardDownloadCounter < associatedDocumentDetailsList.size()) {
                        // The parameter list is cleared so that each request carries only the next
                        // file. Reusing it without clearing would request earlier files again.
                        associatedDocumentOperationParametersList.clear();
                        AssociatedDocumentOperationParameters associatedDocumentOperationParameters = new AssociatedDocumentOperationParameters();
                        associatedDocumentOperationParameters.setAssociatedDocumentId(associatedDocumentDetailsList.get(forwardDownloadCounter).getDownloadFileid());
                        associatedDocumentOperationParameters.setAssoID(associatedDocumentDetailsList.get(forwardDownloadCounter).getFileId());
                        associatedDocumentOperationParametersList.add(associatedDocumentOperationParameters);
                        new DocumentDetailsTab2Presenter(this).getDownloadAssociatedDocument(associatedDocumentOperationParametersList);
                        // The dialog was dismissed at the top of this callback, so it is shown
                        // again while the next download runs.
                        pd.show();
                    } else {
                        // Resetting to -1 ends the chain. Any later download response from this
                        // page then goes to permissionDownloadOnly instead of being treated as a
                        // forwarded file.
                        forwardDownloadCounter = -1;
                        if (associatedDocumentDetailsList.size() > 0) {
                            recycler_attachment.setVisibility(View.VISIBLE);
                            fileAdapter = new FileAdapter(associatedDocumentDetailsList);
                            recycler_attachment.setAdapter(fileAdapter);
                        }
                        // The distribution is loaded from genealogy at most once, guarded by the
                        // flag.
                        if (!isGenoDistributionCalled)
                            loadDistributionFromGenealogy();
                        // The top panel is shown only after every forwarded attachment has
                        // finished downloading.
                        if (linear_top_correspondence.getVisibility() == View.INVISIBLE) {
                            linear_top_correspondence.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    permissionDownloadOnly(CorrespondencePage.this, downloadAssociatedDocumentResponse.getWebFilePath());
                }
            }
        } catch (Exception ex) {
            Log.d("CorrespondencePage", "getDownloadAssociatedDocumentResponse: " + ex.getMessage());
        }
    }

    @Override
    public void getDownloadAssociatedDocumentResponseError(String error) {
        try {
            pd.dismiss();
        } catch (Exception ex) {
            Log.d("CorrespondencePage", "getDownloadAssociatedDocumentResponseError: " + ex.getMessage());
        }
    }

    @Override
    public void getPersonalFolderObjectLinkResponse(NucleusPersonalFolderObjectLinkResponse NucleusPersonalFolderObjectLinkResponse) {
        try {
            // Only the first process detail and its first error are checked. If there are no
            // process details, nothing further happens and the dialog stays up.
            if (NucleusPersonalFolderObjectLinkResponse.getProcessDetails() != null && NucleusPersonalFolderObjectLinkResponse.getProcessDetails().size() > 0) {
                if (NucleusPersonalFolderObjectLinkResponse.getProcessDetails().get(0).getErrorDetails() != null && NucleusPersonalFolderObjectLinkResponse.getProcessDetails().get(0).getErrorDetails().size() > 0) {
                    pd.dismiss();
                    CommonDialog alert1 = new CommonDialog(this, NucleusPersonalFolderObjectLinkResponse.getProcessDetails().get(0).getErrorDetails().get(0).getErrorMsg());
                    alert1.show();
                    alert1.setCommonDilaogListener(new CommonDiloagListener() {
                        @Override
                        public void commonDialogClosed() {

                        }
                    });
                } else {
                    // This runs after the new document is linked to the personal folder. The steps
                    // go in this order: add attachments, else link the selected documents, else
                    // send, else save genealogy properties. Only one branch starts here; the
                    // others are expected to follow from their own callbacks. It needs
                    // addDocumentResponseGlobal to hold at least one AddDocumentInfo.
                    if (associatedDocumentDetailsList.size() > 0) {
                        new CommonServicePresenter(this).addAssociatedDocumentsGlobal(associatedDocumentDetailsList, addDocumentResponseGlobal.getAddDocumentInfo().get(0).getDocumentId(), -1, EnumeratorValues.AssociationType.Attachment.getAssociationType(), -1);
                    } else if (DocSearchSelectList.size() > 0) {
                        new DocumentAddPresenter(this).getLinkDocumentLinkDocumentToObject(addDocumentResponseGlobal.getAddDocumentInfo().get(0).getDocumentId(), DocSearchSelectList, addDocumentResponseGlobal.getAddDocumentInfo().get(0).getFileId(),
                                genealogyKey, 0, "Refer", EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), EnumeratorValues.DocumentType.MainDocument.getDocumentType());
                    } else if (isSend) {
                        startSend();
                    } else {
                        // Records which step the genealogy-property callback should continue with.
                        genealogyPropertyCalledFrom = "startSend";
                        new CommonServicePresenter(this).addSmartFolderDocGeneGenealogyPropertiesPre(this, null, null,
                                genealogyKey, EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), null);
                    }
                }
            }
        } catch (Exception ex) {
            // The dialog is dismissed here so that a failure partway through does not leave it on
            // screen.
            pd.dismiss();
            Log.d("CorrespondencePage", "getPersonalFolderObjectLinkResponse: " + ex.getMessage());
        }
    }

    @Override
    public void getPersonalFolderObjectLinkError(String error) {
        try {
            pd.dismiss();
            // The document already exists at this point. If sending was requested, the user is
            // told it was created but not sent, and the page closes.
            if (isSend) {
                commonService.showToast(getString(R.string.Str_Correspondence_Created_Successfully_Failed_To_Send), MyApplication.getAppContext());
                backControl("Save");
            }
        } catch (Exception ex) {
            Log.d("CorrespondencePage", "getPersonalFolderObjectLinkError: " + ex.getMessage());
        }
    }

    @Override
    public void getReleaseDocumentResponse(ReleaseDocumentResponse releaseDocumentResponse) {
        try {
            pd.dismiss();
            if (commonService.showError(releaseDocumentResponse.getErrorMsg(), CorrespondencePage.this)) {
                commonService.showToast(getString(R.string.Str_Correspondence_Sent_Successfully), CorrespondencePage.this);
                backControl("Save");
            }
        } catch (Exception ex) {
            Log.d("CorrespondencePage", "getReleaseDocumentResponse: " + ex.getMessage());
        }
    }

    @Override
    public void getReleaseDocumentResponsEror(String error) {
        try {
            pd.dismiss();
            // Release failed after the correspondence was created, so this shows the same "created
            // but failed to send" message and closes the page.
            commonService.showToast(getString(R.string.Str_Correspondence_Created_Successfully_Failed_To_Send), MyApplication.getAppContext());
            backControl("Save");
        } catch (Exception ex) {
            Log.d("CorrespondencePage", "getReleaseDocumentResponsEror: " + ex.getMessage());
        }
    }

    @Override
    public void getSendMailResponse(SendMailResponse sendMailResponse) {
        try {
            pd.dismiss();
            if (commonService.showError(sendMailResponse.getErrorMsg(), CorrespondencePage.this)) {
                commonService.showToast(getString(R.string.Str_Correspondence_Sent_Successfully), CorrespondencePage.this);
                backControl("Save");
            }
        } catch (Exception ex) {
            Log.d("CorrespondencePage", "getSendMailResponse: " + ex.getMessage());
        }
    }

    @Override
    public void getSendMailResponseError(String error) {
        try {
            pd.dismiss();
        } catch (Exception ex) {
            Log.d("CorrespondencePage", "getSendMailResponseError: " + ex.getMessage());
        }
    }

    @Override
    public void getSearchObjectResponse(SearchObjectResponse searchObjectResponse) {
        try {
            if (commonService.showError(searchObjectResponse.getErrorMsg(), CorrespondencePage.this)) {
                // No results means the entered correspondence reference number did not match
                // anything. The save stops here and the user is told why.
                if (searchObjectResponse.getObjectSearchResults().size() == 0) {
                    pd.dismiss();
                    CommonDialog alert = new CommonDialog(this, getString(R.string.Str_Given_Correspondence_Reference_Number_Is_Invalid));
                    alert.show();
                    alert.setCommonDilaogListener(new CommonDiloagListener() {
                        @Override
                        public void commonDialogClosed() {

                        }
                    });
                } else {
                    if (operation.equalsIgnoreCase("Edit")) {
                        // Only the first result row is read. Its CORR_ID property becomes the
                        // parent correspondence ID, and the save then goes ahead.
                        for (int i = 0; i < searchObjectResponse.getObjectSearchResults().get(0).size(); i++) {
                            if (searchObjectResponse.getObjectSearchResults().get(0).get(i).getPropertyName().equalsIgnoreCase("CORR_ID")) {
                                updateCorrespondenceDocumentList.get(0).setParentCorrespondenceID(searchObjectResponse.getObjectSearchResults().get(0).get(i).getPropertyValue());
                            }
                        }
                        correspondencePresenter = new CorrespondencePresenter(this);
                        correspondencePresenter.updateCorrespondenceDetails(updateDocumentDetailsList, updateCorrespondenceDocumentList, saveCustomPropertyListGlobal, updateCorrespondenceRecipientsList);
                    } else {
                        // For a new document the reference number is cleared, and the parent link
                        // is carried by the parent correspondence ID instead.
                        addBasicDocumentList.get(0).setCorresRefNumber(null);
                        for (int i = 0; i < searchObjectResponse.getObjectSearchResults().get(0).size(); i++) {
                            if (searchObjectResponse.getObjectSearchResults().get(0).get(i).getPropertyName().equalsIgnoreCase("CORR_ID")) {
                                // Here the value is parsed as an int, unlike the edit path which
                                // keeps the string. A non-numeric value throws, and the catch
                                // dismisses the dialog and logs it.
                                addCorrespondenceDocumentList.get(0).setParentCorrespondenceID(Integer.parseInt(searchObjectResponse.getObjectSearchResults().get(0).get(i).getPropertyValue()));
                            }
                        }
                        new DocumentAddPresenter(this).addDocumentPre(addBasicDocumentList, saveCustomPropertyListGlobal, addCorrespondenceDocumentList, addCorrespondenceRecipientsList, 0);
                    }
                }
            } else
                pd.dismiss();
        } catch (Exception ex) {
            pd.dismiss();
            Log.d("CorrespondencePage", "getSearchObjectResponse: " + ex.getMessage());
        }
    }

    @Override
    public void getSearchObjectResponseError(String error) {
        try {
            pd.dismiss();
        } catch (Exception ex) {
            Log.d("CorrespondencePage", "getSearchObjectResponseError: " + ex.getMessage());
        }
    }

    /**
     * Dispatches on workflowCheckFrom, which must be set before the request. The four checks are
     * independent ifs on distinct values, so at most one branch runs. showError returning true is
     * the go-ahead, and false only dismisses the progress dialog.
     */
    @Override
    public void hasWorkflowResponse(HasWFResponse hasWFResponse) {
        try {
            if (commonService.showError(hasWFResponse.getErrorMsg(), this)) {
                // On "editSend" with a workflow, the send is validated first for this document.
                // Without a workflow it is sent directly.
                if (workflowCheckFrom.equalsIgnoreCase("editSend")) {
                    isWorkflowAvailable = hasWFResponse.isHasWF();

                    if (hasWFResponse.isHasWF()) {

                        ObjectInfoRequest objectInfoRequest = new ObjectInfoRequest();

                        List<SelectedObjects> list = new ArrayList<>();
                        SelectedObjects selectedObjects = new SelectedObjects();
                        selectedObjects.setObjectId(documentId);
                        list.add(selectedObjects);

                        objectInfoRequest.setObjectIds(list);
                        objectInfoRequest.setObjectType(0);
                        objectInfoRequest.setLoginName(sharedpreferences.getString("Login", null));
                        objectInfoRequest.setToken(sharedpreferences.getString("Token", ""));
                        // A new presenter is created for each request and replaces the field.
                        correspondencePresenter = new CorrespondencePresenter(this);
                        correspondencePresenter.getPreValidateSend(objectInfoRequest, EnumeratorValues.ObjectType.DOCUMENT.getObjectType());

                    } else {

                        callSend();
                    }
                }
                if (workflowCheckFrom.equalsIgnoreCase("send")) {
                    isWorkflowAvailable = hasWFResponse.isHasWF();

                    // With a workflow the recipients are not counted. Without one, at least one
                    // To, Cc or Bcc entry is required before sending.
                    if (sendVia.equalsIgnoreCase("Send to recipients")) {

                        if (hasWFResponse.isHasWF()) {
                            // A blank or whitespace-only subject needs confirmation first. The
                            // progress dialog is dismissed before the dialog is shown because the
                            // flow waits on the user.
                            if (edit_subject.getText().toString().trim().equalsIgnoreCase("")) {
                                pd.dismiss();
                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(CorrespondencePage.this);
                                // Not cancelable, so the user must pick Yes or No, and the send
                                // flags are reset only through No.
                                alertDialogBuilder.setCancelable(false);
                                alertDialogBuilder.setMessage(R.string.Str_Do_You_Want_To_Send_This_Without_A_Subject);

                                alertDialogBuilder.setNegativeButton(R.string.Str_No, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Resetting the flags and clearing sendVia makes the next
                                        // send attempt start from scratch.
                                        isSend = false;
                                        workflowEnabled = false;
                                        startSendCalled = false;
                                        sendVia = "";
                                    }
                                });
                                alertDialogBuilder.setPositiveButton(R.string.Str_Yes, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        isSend = true;
                                        startCorrespondence();
                                    }
                                });
                                AlertDialog alertDialog = alertDialogBuilder.create();
                                alertDialog.show();

                            } else {

                                isSend = true;
                                startCorrespondence();
                            }

                        } else {

                            int countTo, countCC, countBCC;
                            countTo = 0;
                            countCC = 0;
                            countBCC = 0;

                            // personCorrespondenceListTemp starts as null and must be filled
                            // before this runs. Matching on getFrom ignores case, and any other
                            // value counts toward none of the three totals. For example, a single
                            // "cc" entry gives countCC 1 and passes.
                            for (int j = 0; j < personCorrespondenceListTemp.size(); j++) {
                                if (personCorrespondenceListTemp.get(j).getFrom().equalsIgnoreCase("To")) {
                                    countTo = countTo + 1;
                                }
                                if (personCorrespondenceListTemp.get(j).getFrom().equalsIgnoreCase("Cc")) {
                                    countCC = countCC + 1;
                                }

                                if (personCorrespondenceListTemp.get(j).getFrom().equalsIgnoreCase("Bcc")) {
                                    countBCC = countBCC + 1;
                                }
                            }

                            if (countTo == 0 && countCC == 0 && countBCC == 0) {
                                pd.dismiss();
                                final CommonDialog commonDialog = new CommonDialog(CorrespondencePage.this, getString(R.string.Str_No_Recipients_Specified_Failed_To_Send));
                                commonDialog.show();
                                commonDialog.setCommonDilaogListener(new CommonDiloagListener() {
                                    @Override
                                    public void commonDialogClosed() {
                                    }
                                });
                            } else {
                                if (edit_subject.getText().toString().trim().equalsIgnoreCase("")) {
                                    pd.dismiss();
                                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(CorrespondencePage.this);
                                    alertDialogBuilder.setCancelable(false);
                                    alertDialogBuilder.setMessage(R.string.Str_Do_You_Want_To_Send_This_Without_A_Subject);

                                    alertDialogBuilder.setNegativeButton(R.string.Str_No, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            isSend = false;
                                            workflowEnabled = false;
                                            startSendCalled = false;
                                            sendVia = "";
                                        }
                                    });
                                    alertDialogBuilder.setPositiveButton(R.string.Str_Yes, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            isSend = true;
                                            startCorrespondence();
                                        }
                                    });
                                    AlertDialog alertDialog = alertDialogBuilder.create();
                                    alertDialog.show();
                                } else {
                                    isSend = true;
                                    startCorrespondence();
                                }


                            }

                        }
                    }
                    // Assigning a workflow skips both the recipient check and the subject check.
                    if (sendVia.equalsIgnoreCase("Assign and start workflow")) {

                        isSend = true;
                        startCorrespondence();
                    }
                }
                if (workflowCheckFrom.equalsIgnoreCase("numbering template")) {
                    pd.dismiss();
                }

                // With a workflow the document is saved directly. Without one, the recipient and
                // subject checks run first, and then a number is requested before saving.
                if (workflowCheckFrom.equalsIgnoreCase("generate number on release")) {
                    if (hasWFResponse.isHasWF()) {

                        startSave();

                    } else {

                        int countTo, countCC, countBCC;
                        countTo = 0;
                        countCC = 0;
                        countBCC = 0;

                        for (int j = 0; j < personCorrespondenceListTemp.size(); j++) {
                            if (personCorrespondenceListTemp.get(j).getFrom().equalsIgnoreCase("To")) {
                                countTo = countTo + 1;
                            }
                            if (personCorrespondenceListTemp.get(j).getFrom().equalsIgnoreCase("Cc")) {
                                countCC = countCC + 1;
                            }

                            if (personCorrespondenceListTemp.get(j).getFrom().equalsIgnoreCase("Bcc")) {
                                countBCC = countBCC + 1;
                            }
                        }

                        if (countTo == 0 && countCC == 0 && countBCC == 0) {
                            pd.dismiss();
                            final CommonDialog commonDialog = new CommonDialog(CorrespondencePage.this, getString(R.string.Str_No_Recipients_Specified_Failed_To_Send));
                            commonDialog.show();
                            commonDialog.setCommonDilaogListener(new CommonDiloagListener() {
                                @Override
                                public void commonDialogClosed() {
                                }
                            });
                        } else {
                            if (edit_subject.getText().toString().trim().equalsIgnoreCase("")) {
                                pd.dismiss();
                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(CorrespondencePage.this);
                                alertDialogBuilder.setCancelable(false);
                                alertDialogBuilder.setMessage(R.string.Str_Do_You_Want_To_Send_This_Without_A_Subject);

                                alertDialogBuilder.setNegativeButton(R.string.Str_No, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        isSend = false;
                                        workflowEnabled = false;
                                        startSendCalled = false;
                                        sendVia = "";
                                    }
                                });
                                alertDialogBuilder.setPositiveButton(R.string.Str_Yes, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        // Same sequence as the non-empty subject path below. The
                                        // tag is set before the request so the responses route to
                                        // the workflow branch.
                                        startSendCalled = true;
                                        documentNumberingTemplateCalledFrom = "workflow";
                                        DocumentAddPresenter documentAddPresenter = new DocumentAddPresenter(CorrespondencePage.this);
                                        documentAddPresenter.getDocumentNumberingDetailsPre(-2, genealogyKey);

                                    }
                                });

                                AlertDialog alertDialog = alertDialogBuilder.create();
                                alertDialog.show();
                            } else {

                                // The tag and startSendCalled must be set before the request,
                                // because the numbering responses read
                                // documentNumberingTemplateCalledFrom. With "workflow" they either
                                // open NumberingTemplate or call startSave once a number is
                                // generated.
                                startSendCalled = true;
                                documentNumberingTemplateCalledFrom = "workflow";
                                DocumentAddPresenter documentAddPresenter = new DocumentAddPresenter(CorrespondencePage.this);
                                documentAddPresenter.getDocumentNumberingDetailsPre(-2, genealogyKey);

                            }

                        }

                    }

                }


            } else {
                pd.dismiss();
            }

        } catch (Exception e) {
            // Exceptions are only logged, and the progress dialog is not dismissed on this path.
            Log.d("CorrespondencePage", "hasWorkflowResponse: " + e.getMessage());
        }
    }

    /**
     * Error callbacks only stop the progress, and the error text is not shown.
     */
    @Override
    public void hasWorkflowResponseError(String error) {
        try {
            pd.dismiss();

        } catch (Exception e) {
            Log.d("CorrespondencePage", "hasWorkflowResponseError: " + e.getMessage());
        }
    }

    @Override
    public void getDocumentNumberingTemplateResponse(DocumentNumberingTemplateResponse documentNumberingTemplateResponse) {
        try {
            if (commonService.showError(documentNumberingTemplateResponse.getErrorMsg(), CorrespondencePage.this)) {

                // goToNumberingTemplate reads these later. It passes canChangeNumberingLogic under
                // the "canChangeNumber" key, together with templateIdDummy.
                canChangeNumber = documentNumberingTemplateResponse.getCanChangeNumberingLogic();
                canChangeNumberingLogic = documentNumberingTemplateResponse.getCanChangeNumberingLogic();
                templateIdDummy = documentNumberingTemplateResponse.getTemplateId();

                // A template id of 0 skips block loading, and the caller tag decides the next step
                // here. Any other id loads that template's blocks, and the flow continues in
                // getNumberingBlocksResponse with the same caller tag.
                if (documentNumberingTemplateResponse.getTemplateId() == 0) {

                    // Caller tags are "workflow", "save", "GenealogyDialogChange" and
                    // "LoadCreation". Only "workflow" opens the numbering screen, and "save" just
                    // stops the progress.
                    if (documentNumberingTemplateCalledFrom.equalsIgnoreCase("workflow")) {
                        pd.dismiss();
                        goToNumberingTemplate();
                    }
                    if (documentNumberingTemplateCalledFrom.equalsIgnoreCase("save")) {
                        pd.dismiss();
                    }
                    if (documentNumberingTemplateCalledFrom.equalsIgnoreCase("GenealogyDialogChange")) {

                        // isGenoDistributionCalled keeps the distribution from being loaded from
                        // the genealogy more than once.
                        if (!isGenoDistributionCalled)
                            loadDistributionFromGenealogy();
                        pd.dismiss();

                    }
                    if (documentNumberingTemplateCalledFrom.equalsIgnoreCase("LoadCreation")) {

                        // For reply, replyAll and Forward, the existing correspondence details are
                        // loaded next. The progress dialog is not dismissed on this path.
                        if (operation.equalsIgnoreCase("reply") || operation.equalsIgnoreCase("replyAll") || operation.equalsIgnoreCase("Forward")) {
                            valueLoaded = "Loading Completed";
                            correspondencePresenter = new CorrespondencePresenter(CorrespondencePage.this);
                            correspondencePresenter.getCorrespondenceDetailsBasedOnDocumentId(documentId, "");

                        } else {
                            if (!isGenoDistributionCalled)
                                loadDistributionFromGenealogy();
                            pd.dismiss();
                            // The top layout becomes visible only once the new-correspondence load
                            // has finished.
                            if (linear_top_correspondence.getVisibility() == View.INVISIBLE) {
                                linear_top_correspondence.setVisibility(View.VISIBLE);
                            }

                        }

                    }
                } else {

                    DocumentAddPresenter documentAddPresenter = new DocumentAddPresenter(CorrespondencePage.this);
                    documentAddPresenter.getLoadNumberingBlocksPre(documentNumberingTemplateResponse.getTemplateId());

                }

            } else {
                pd.dismiss();
            }

        } catch (Exception e) {
            Log.d("CorrespondencePage", "getDocumentNumberingTemplateResponse: " + e.getMessage());
        }
    }

    /**
     * Opens NumberingTemplate so the user can supply the number for this correspondence.
     * "showGenNumOnly" is passed as the String "true", not a boolean, so it must be read back as a
     * String.
     */
    private void goToNumberingTemplate() {

        Intent intent = new Intent(CorrespondencePage.this, NumberingTemplate.class);
        intent.putExtra("GetDocumentPropertiesResponse", getDocumentPropertiesResponseGlobal);
        intent.putExtra("from", "correspondencePage");
        intent.putExtra("geno_key", genealogyKey);
        intent.putExtra("objectType", 19);
        intent.putExtra("projectId", projectId);
        intent.putExtra("canChangeNumber", canChangeNumberingLogic);
        intent.putExtra("templateIdDummy", templateIdDummy);
        intent.putExtra("state", false);
        intent.putExtra("showHideBtn", false);
        intent.putExtra("showGenNumOnly", "true");
        startActivity(intent);
    }

    @Override
    public void getDocumentNumberingTemplateResponseError(String error) {
        try {
            pd.dismiss();

        } catch (Exception e) {
            Log.d("CorrespondencePage", "getDocumentNumberingTemplateResponseError: " + e.getMessage());
        }
    }

    @Override
    public void getNumberingBlocksResponse(NumberingBlocksResponse numberingBlocksResponse, int requestCode) {
        try {
            if (commonService.showError(numberingBlocksResponse.getErrorMsg(), this)) {

                int templateLength = numberingBlocksResponse.getNumberingBlocks().size();
                List<BlockDetails> blockDetailsList = new ArrayList<BlockDetails>();

                // An empty block list takes neither branch, so the progress dialog is not
                // dismissed on that path.
                if (templateLength > 0) {
                    int count = 0;

                    // Collect the leading run of auto-generated blocks
                    for (int i = 0; i < numberingBlocksResponse.getNumberingBlocks().size(); i++) {

                        if (numberingBlocksResponse.getNumberingBlocks().get(i).getBlockType().equals("Autogenerate")) {

                            BlockDetails blockDetails = new BlockDetails();
                            blockDetails.setBlockId(numberingBlocksResponse.getNumberingBlocks().get(i).getBlockId());
                            blockDetails.setBlockType(numberingBlocksResponse.getNumberingBlocks().get(i).getBlockType());
                            blockDetails.setProcessId(1);
                            blockDetailsList.add(blockDetails);
                            count = count + 1;
                        } else {
                            break;
                        }
                    }

                    // Numbers are generated here only when every block is "Autogenerate". For
                    // example, blocks [Autogenerate, Autogenerate, Manual] give count 2 against
                    // templateLength 3, so nothing is generated and the caller tag picks the next
                    // step instead.
                    if (count == templateLength) {

                        DocumentAddPresenter documentAddPresenter = new DocumentAddPresenter(CorrespondencePage.this);
                        documentAddPresenter.generateNumber(requestCode, blockDetailsList);
                    } else {

                        // These per-caller steps mirror the ones taken in
                        // getDocumentNumberingTemplateResponse when the template id is 0.
                        if (documentNumberingTemplateCalledFrom.equalsIgnoreCase("workflow")) {
                            pd.dismiss();
                            goToNumberingTemplate();
                        }
                        if (documentNumberingTemplateCalledFrom.equalsIgnoreCase("save")) {
                            pd.dismiss();
                        }
                        if (documentNumberingTemplateCalledFrom.equalsIgnoreCase("GenealogyDialogChange")) {
                            if (!isGenoDistributionCalled)
                                loadDistributionFromGenealogy();
                            pd.dismiss();

                        }
                        if (documentNumberingTemplateCalledFrom.equalsIgnoreCase("LoadCreation")) {

                            if (operation.equalsIgnoreCase("reply") || operation.equalsIgnoreCase("replyAll") || operation.equalsIgnoreCase("Forward")) {
                                valueLoaded = "Loading Completed";
                                correspondencePresenter = new CorrespondencePresenter(CorrespondencePage.this);
                                correspondencePresenter.getCorrespondenceDetailsBasedOnDocumentId(documentId, "");

                            } else {
                                if (!isGenoDistributionCalled)
                                    loadDistributionFromGenealogy();
                                pd.dismiss();
                                if (linear_top_correspondence.getVisibility() == View.INVISIBLE) {
                                    linear_top_correspondence.setVisibility(View.VISIBLE);
                                }
                            }

                        }
                    }

                }
            } else {
                pd.dismiss();
            }

        } catch (Exception e) {
            Log.d("CorrespondencePage", "getNumberingBlocksResponse: " + e.getMessage());
        }
    }

    @Override
    public void getNumberingBlockResponseError(String error) {
        try {
            pd.dismiss();

        } catch (Exception e) {
            Log.d("CorrespondencePage", "getNumberingBlockResponseError: " + e.getMessage());
        }
    }

    @Override
    public void getGenerateNumberResponse(GeneratedNumberResponse generatedNumberResponse) {
        try {
            // Load and genealogy-change callers set the number only when there are no errors. They
            // then go on with loading whatever the outcome.
            if (documentNumberingTemplateCalledFrom.equalsIgnoreCase("LoadCreation")) {
                pd.dismiss();
                // A null error list and an empty error list both count as success here, and no
                // error is shown to the user. These two branches require at least one generated
                // number whenever no errors are reported.
                if (generatedNumberResponse.getErrorMsg() == null) {
                    addBasicDocumentGlobal.setDocumentNumber(generatedNumberResponse.getGeneratedNumbers().get(0).getGeneratedNumbers());
                } else {

                    if (generatedNumberResponse.getErrorMsg().size() == 0) {
                        addBasicDocumentGlobal.setDocumentNumber(generatedNumberResponse.getGeneratedNumbers().get(0).getGeneratedNumbers());
                    }
                }

                if (operation.equalsIgnoreCase("reply") || operation.equalsIgnoreCase("replyAll") || operation.equalsIgnoreCase("Forward")) {
                    valueLoaded = "Loading Completed";
                    correspondencePresenter = new CorrespondencePresenter(CorrespondencePage.this);
                    correspondencePresenter.getCorrespondenceDetailsBasedOnDocumentId(documentId, "");

                } else {
                    if (!isGenoDistributionCalled)
                        loadDistributionFromGenealogy();
                    pd.dismiss();
                    if (linear_top_correspondence.getVisibility() == View.INVISIBLE) {
                        linear_top_correspondence.setVisibility(View.VISIBLE);
                    }

                }
            } else if (documentNumberingTemplateCalledFrom.equalsIgnoreCase("GenealogyDialogChange")) {

                if (generatedNumberResponse.getErrorMsg() == null) {
                    addBasicDocumentGlobal.setDocumentNumber(generatedNumberResponse.getGeneratedNumbers().get(0).getGeneratedNumbers());
                } else {

                    if (generatedNumberResponse.getErrorMsg().size() == 0) {
                        addBasicDocumentGlobal.setDocumentNumber(generatedNumberResponse.getGeneratedNumbers().get(0).getGeneratedNumbers());
                    }
                }

                pd.dismiss();

            } else {

                // Only this branch reports errors through showError and checks that the list is
                // non-empty. With an empty list and no error, neither save runs and the dialog
                // stays up.
                if (commonService.showError(generatedNumberResponse.getErrorMsg(), this)) {
                    if (generatedNumberResponse.getGeneratedNumbers().size() > 0) {

                        addBasicDocumentGlobal.setDocumentNumber(generatedNumberResponse.getGeneratedNumbers().get(0).getGeneratedNumbers());
                        // "workflow" and "save" both continue to startSave, and only "save" tells
                        // the user that a number was generated.
                        if (documentNumberingTemplateCalledFrom.equalsIgnoreCase("workflow")) {
                            startSave();
                        }
                        if (documentNumberingTemplateCalledFrom.equalsIgnoreCase("save")) {

                            commonService.showToast(getString(R.string.Str_new_Correspondence_number_Automatically_generated), this);
                            startSave();
                        }

                    }

                } else {
                    pd.dismiss();
                }
            }

        } catch (Exception e) {
            Log.d("CorrespondencePage", "getGenerateNumberResponse: " + e.getMessage());
        }
    }

    @Override
    public void getGenerateNumberResponseError(String error) {
        try {
            pd.dismiss();

        } catch (Exception e) {
            Log.d("CorrespondencePage", "getGenerateNumberResponseError: " + e.getMessage());
        }
    }


    @Override
    public void getNexttStageResponse(GetNextStageResponse getNextStageResponse) {
        try {
            // Dismissed first, so the dialog closes even if a later step throws; exceptions here
            // are only logged and nothing opens.
            pd.dismiss();
            // The workflow screen opens only when showError returns true for the response's error
            // message; otherwise this callback only closes the progress dialog.
            if (commonService.showError(getNextStageResponse.getErrorMsg(), this)) {
                Intent intent = new Intent(CorrespondencePage.this, Workflow.class);
                intent.putExtra("Previous", sharedpreferences.getString("Correspondence From", ""));
                // preValidatedWorkflowOperationResponseGlobal must be set before this response
                // arrives; if it is null, the exception is logged and the page stays open.
                intent.putExtra("OrderId", preValidatedWorkflowOperationResponseGlobal.getOrderId());
                intent.putExtra("Object", preValidatedWorkflowOperationResponseGlobal.getObjectsType());
                intent.putExtra("workflowOperationType", preValidatedWorkflowOperationResponseGlobal.getWorkflowOperationType());
                // Default "Button" value; each branch below sets it again before starting the
                // activity.
                intent.putExtra("Button", getString(R.string.Str_Complete));
                Log.d("t", getString(R.string.Str_Complete));
                // Copied into an ArrayList, which is Serializable, so it can go into the Bundle.
                ArrayList preValidatedWorkflowOperations = new ArrayList<>();
                preValidatedWorkflowOperations.addAll(preValidatedWorkflowOperationResponseGlobal.getPreValidatedWorkflowOperationObjectInfo());
                Bundle args = new Bundle();
                args.putSerializable("PreValidatedWorkflowOperationObjectInfo", preValidatedWorkflowOperations);
                intent.putExtras(args);
                // With further stages the user picks Send or Complete; the same prepared intent
                // serves both choices and only "Button" differs.
                if (getNextStageResponse.getNextStages().size() > 0) {
                    WorkflowFinalReleaseDialog workflowFinalReleaseDialog = new WorkflowFinalReleaseDialog(this);
                    workflowFinalReleaseDialog.show();
                    workflowFinalReleaseDialog.setWorkflowFinalReleaseDialogListner(new WorkflowFinalReleaseDialogListner() {
                        @Override
                        public void workflowFinalReleaseDialogListner(String selectedItem) {
                            // Matching is case-insensitive against the localized strings; a
                            // selection matching neither starts nothing.
                            if (selectedItem.equalsIgnoreCase(getString(R.string.Str_Send))) {
                                intent.putExtra("Button", CorrespondencePage.this.getString(R.string.Str_Send));
                                CorrespondencePage.this.startActivity(intent);
                                CorrespondencePage.this.overridePendingTransition(R.anim.enter, R.anim.exit);
                                // Finishing keeps Back from returning to this page after the
                                // workflow screen opens.
                                CorrespondencePage.this.finish();
                            }
                            if (selectedItem.equalsIgnoreCase(getString(R.string.Str_Complete))) {
                                intent.putExtra("Button", CorrespondencePage.this.getString(R.string.Str_Complete));
                                CorrespondencePage.this.startActivity(intent);
                                CorrespondencePage.this.overridePendingTransition(R.anim.enter, R.anim.exit);
                                CorrespondencePage.this.finish();
                            }
                        }
                    });

                } else {
                    intent.putExtra("Button", CorrespondencePage.this.getString(R.string.Str_Complete));
                    CorrespondencePage.this.startActivity(intent);
                    CorrespondencePage.this.overridePendingTransition(R.anim.enter, R.anim.exit);
                    CorrespondencePage.this.finish();
                }
            }
        } catch (Exception e) {
            Log.d("CorrespondencePage", "getNexttStageResponse: " + e.getMessage());
        }
    }

    @Override
    public void getNextStageResponseError(String s) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("CorrespondencePage", "getNextStageResponseError: " + e.getMessage());
        }
    }


    @Override
    public void getTrackMailResponse(TrackMailResponse trackMailResponse) {
        try {
            if (commonService.showError(trackMailResponse.getErrorMsg(), CorrespondencePage.this)) {
                // Stored before the properties request is sent.
                trackAllOutgoingMail = trackMailResponse.getTrackAllOutgoingMail();
                CommonServicePresenter commonServicePresenter = new CommonServicePresenter(this);
                // genealogyKey must already hold the current document's key when the track-mail
                // response arrives.
                commonServicePresenter.addDocumentPropertiesPre(MyApplication.getAppContext(), null, null, genealogyKey, 0, -2);
                // Shown after the request is sent and left open until the properties response
                // arrives.
                pd.show();
            } else {
                // On an error no properties request is sent.
                pd.dismiss();
            }
        } catch (Exception e) {
            Log.d("CorrespondencePage", "getTrackMailResponse: " + e.getMessage());
        }

    }

    @Override
    public void getTrackMailResponseError(String s) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("CorrespondencePage", "getTrackMailResponseError: " + e.getMessage());
        }
    }

    @Override
    public void getUserListDetailsResponse(DataResponse dataResponse, String check) {
        try {
            // Only the first process detail is read. An empty process list throws, and that is
            // caught below.
            if (dataResponse.getProcessDetails().get(0).getErrorDetails().size() > 0) {
                // On server errors the progress dialog is dismissed and the errors are shown. In
                // the success path, it is dismissed only when check is "disabled".
                pd.dismiss();
                commonService.showNucleusError(dataResponse.getProcessDetails().get(0).getErrorDetails(), CorrespondencePage.this);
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

    @Override
    public void getUserListDetailsResponseError(String errorMessage) {
        // Dismissal sits inside a try so that a failure here is only logged.
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("CorrespondencePage", "getUserListDetailsResponseError: " + e.getMessage());
        }
    }

    /**
     * Asks whether to load the new genealogy's default values. Both answers request the same
     * document properties. Yes additionally resets the project id and clears the document number
     * first.
     */
    private void loadGenealogyData() {
        clickFrom = "genealogyDialog";
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.Str_Message));
        builder.setCancelable(false);
        builder.setMessage(R.string.Str_Do_You_Want_To_Load_The_Default_Values_Of_The_New_Genealogy);
        builder.setNegativeButton(R.string.Str_No, (dialog, which) -> {
            // operation must be non-null here, as it is called on directly.
            if (operation.equalsIgnoreCase("Edit")) {
                isEdited = true;
            }
            loadDefaultValue = false;
            valueLoaded = "GenealogyChange";
            CommonServicePresenter commonservicePresenter = new CommonServicePresenter(CorrespondencePage.this);
            commonservicePresenter.addDocumentPropertiesPre(MyApplication.getAppContext(), null, null, genealogyKey, 0, -2);
            pd.show();
        });
        builder.setPositiveButton(R.string.Str_Yes, (dialog, which) -> {
            isGenoDistributionCalled = false;
            if (operation.equalsIgnoreCase("Edit")) {
                isEdited = true;
            }
            loadDefaultValue = true;
            // The project id is set to the same -2 that is passed to the properties request below,
            // and copied into the stored document if there is one.
            projectId = -2;
            if (addBasicDocumentGlobal != null) {
                addBasicDocumentGlobal.setDocumentNumber(null);
                addBasicDocumentGlobal.setProjectId(projectId);
            }
            valueLoaded = "GenealogyChange";
            CommonServicePresenter commonservicePresenter = new CommonServicePresenter(CorrespondencePage.this);
            commonservicePresenter.addDocumentPropertiesPre(MyApplication.getAppContext(), null, null, genealogyKey, 0, -2);
            pd.show();
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Falls back to a project id of -2 when there is no stored document or it has no project id. A
     * new presenter replaces the field on every call.
     */
    private void loadExternalMail() {
        int projectIdLoc = -2;
        if (addBasicDocumentGlobal != null && addBasicDocumentGlobal.getProjectId() != null) {
            projectIdLoc = addBasicDocumentGlobal.getProjectId();
        }
        correspondencePresenter = new CorrespondencePresenter(this);
        correspondencePresenter.getExternalMailIds(EnumeratorValues.ObjectType.CORRESPONDENCE.getObjectType(), projectIdLoc);
    }

    @Override
    public void getDocGenealogyPropertiesResponse(DocGenealogyPropertiesResponse docGenoPropertyObject) {
        try {

            // Processing goes ahead only when showError returns true. Otherwise the progress
            // dialog is just dismissed.
            if (commonService.showError(docGenoPropertyObject.getErrorMsg(), this)) {

                // checkDialog and startSend are separate checks rather than an else-if, so the
                // field must hold exactly one of them for a single path to run.
                if (genealogyPropertyCalledFrom.equalsIgnoreCase("checkDialog")) {
                    // The sending-options dialog is only offered when either the project or the
                    // genealogy has a team id above 1. Otherwise the flow goes straight to sending
                    // to recipients.
                    if (projectWorkflowTeamId > 1 || docGenoPropertyObject.getWorkflowTeamId() > 1) {
                        List<DocTaskStatus> docTaskStatusArrayList = new ArrayList<>();
                        DocTaskStatus mildData = new DocTaskStatus();
                        mildData.setId(1);
                        mildData.setValue(getString(R.string.Str_Assign_And_Start_Workflow));
                        docTaskStatusArrayList.add(mildData);
                        DocTaskStatus highData = new DocTaskStatus();
                        highData.setId(2);
                        highData.setValue(getString(R.string.Str_Send_To_Recipients));
                        docTaskStatusArrayList.add(highData);

                        SnagPriorityDialog snagPriorityDialog = new SnagPriorityDialog(CorrespondencePage.this,
                                docTaskStatusArrayList, getString(R.string.Str_Sending_Options), -1);
                        snagPriorityDialog.setCanceledOnTouchOutside(false);
                        snagPriorityDialog.setCancelable(false);
                        snagPriorityDialog.show();
                        snagPriorityDialog.setSnagPriorityListener((sendVia, taskStatus) -> {
                            // An empty choice means the options dialog was closed without picking
                            // anything, so only the progress dialog is dismissed.
                            if (sendVia.equalsIgnoreCase("")) {
                                pd.dismiss();
                            } else {
                                // The lambda parameter shadows the field, so this is needed to
                                // keep the chosen option.
                                this.sendVia = sendVia;

                                edit_subject.clearFocus();

                                workflowCheckFrom = "send";
                                CommonServicePresenter commonservicePresenter = new CommonServicePresenter(CorrespondencePage.this);
                                commonservicePresenter.checkHasWorkFlow(documentId, EnumeratorValues.ObjectType.DOCUMENT.getObjectType());
                                pd.show();
                            }
                        });
                    } else {
                        sendVia = getString(R.string.Str_Send_To_Recipients);

                        edit_subject.clearFocus();

                        workflowCheckFrom = "send";
                        CommonServicePresenter commonservicePresenter = new CommonServicePresenter(CorrespondencePage.this);
                        commonservicePresenter.checkHasWorkFlow(documentId, EnumeratorValues.ObjectType.DOCUMENT.getObjectType());
                        pd.show();
                    }
                }
                if (genealogyPropertyCalledFrom.equalsIgnoreCase("startSend")) {
                    sharedpreferences = getSharedPreferences("mypref", Context.MODE_PRIVATE);
                    editor = sharedpreferences.edit();
                    // These values are written here and read back in the later callbacks of the
                    // chain. Because apply updates the in-memory preferences at once, the getInt
                    // call just below already sees the new team id.
                    editor.putInt("Add Document Workflow Team Id", docGenoPropertyObject.getWorkflowTeamId());
                    editor.putInt("Add Document CanAdOwnerAsFirstStageResource", docGenoPropertyObject.getCanAdOwnerAsFirstStageResource());
                    editor.putInt("Add Document Can Start Workflow", docGenoPropertyObject.getCanStartWorkflow());
                    editor.apply();
                    // Team ids of 1 or less are treated as no team. The project's team takes
                    // precedence over the one returned for the genealogy.
                    if (projectWorkflowTeamId > 1) {
                        WorkflowPresenter workflowPresenter = new WorkflowPresenter(CorrespondencePage.this);
                        workflowPresenter.sendGetWorkflowTeamPre(0,
                                projectWorkflowTeamId, "Correspondence Add", null);
                    } else if (sharedpreferences.getInt("Add Document Workflow Team Id", 0) > 1) {
                        WorkflowPresenter workflowPresenter = new WorkflowPresenter(CorrespondencePage.this);
                        workflowPresenter.sendGetWorkflowTeamPre(0,
                                sharedpreferences.getInt("Add Document Workflow Team Id", -1), "Correspondence Add", null);
                    } else {
                        // When there is no team, a send cannot go ahead. The send flags are
                        // cleared so the next attempt starts fresh. A plain save simply counts as
                        // done and leaves the screen.
                        if (isSend) {
                            pd.dismiss();
                            commonService.showToast("Default workflow team is not specified.", CorrespondencePage.this);
                            isSend = false;
                            workflowEnabled = false;
                            startSendCalled = false;
                            sendVia = "";
                        } else {
                            pd.dismiss();
                            commonService.showToast(getString(R.string.Str_Correspondence_Saved_Successfully), CorrespondencePage.this);
                            backControl("Save");
                        }

                    }
                }
            } else {
                pd.dismiss();
            }


        } catch (Exception e) {
            Log.d("CorrespondencePage", "getDocGenealogyPropertiesResponse: " + e.getMessage());

        }
    }

    @Override
    public void getDocGenealogyPropertiesResponseError(String errorMessage) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("CorrespondencePage", "getDocGenealogyPropertiesResponseError: " + e.getMessage());

        }
    }

    @Override
    public void getWorkflowTeamStagePropertiesResponse(WFTeamStagePropertiesResponse response) {
        try {
            if (commonService.showError(response.getErrorMsg(), this)) {

                wfTeamStagePropertiesListGlobal = response.getWFTeamStageProperties();
                if (wfTeamStagePropertiesListGlobal == null) {
                    wfTeamStagePropertiesListGlobal = new ArrayList<>();
                }

                // The stage with type 1 becomes the first stage. If several match, the last one
                // wins. If none match, firstWorkflowStageId keeps whatever value it had before.
                for (int i = 0; i < wfTeamStagePropertiesListGlobal.size(); i++) {
                    if (wfTeamStagePropertiesListGlobal.get(i).getStageType() == 1) {
                        firstWorkflowStageId = wfTeamStagePropertiesListGlobal.get(i).getStageId();
                    }
                }

                List<Integer> selectedStageIdList = new ArrayList<>();
                selectedStageIdList.add(0);

                WorkflowPresenter workflowPresenter = new WorkflowPresenter(CorrespondencePage.this);
                if (projectWorkflowTeamId > 1) {
                    workflowPresenter.getWorkflowResourcesPreForCondition(projectWorkflowTeamId,
                            EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), selectedStageIdList,
                            addBasicDocumentGlobal.getProjectId(), null, null);

                } else {
                    workflowPresenter.getWorkflowResourcesPreForCondition(sharedpreferences.getInt("Add Document Workflow Team Id", -1),
                            EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), selectedStageIdList,
                            addBasicDocumentGlobal.getProjectId(), null, null);

                }

            } else {
                // When the service reports an error during a plain save, the correspondence is
                // still treated as saved and the screen is closed. During a send the user stays on
                // the page.
                if (!isSend) {
                    backControl("Save");
                }
                pd.dismiss();
            }

        } catch (Exception e) {
            Log.d("CorrespondencePage", "getWorkflowTeamStagePropertiesResponse: " + e.getMessage());
        }
    }

    @Override
    public void getWorkflowTeamStagePropertiesResponseError(String errorMessage) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("CorrespondencePage", "getWorkflowTeamStagePropertiesResponseError: " + e.getMessage());
        }
    }

    @Override
    public void getWorkflowResourceResponse(WorkflowResourceResponse response) {
        try {
            if (commonService.showError(response.getErrorMsg(), this)) {
                // Both lists are cleared before refilling so that a repeated response does not add
                // its entries twice.
                workflowResourceListGlobal.clear();
                allWorkflowResourceGlobal.clear();

                // Only resources of the first stage go into workflowResourceListGlobal. The
                // complete list is kept separately in allWorkflowResourceGlobal.
                for (int i = 0; i < response.getWorkflowResourceList().size(); i++) {
                    if (response.getWorkflowResourceList().get(i).getStageId() == firstWorkflowStageId) {
                        workflowResourceListGlobal.add(response.getWorkflowResourceList().get(i));
                    }
                }

                allWorkflowResourceGlobal.addAll(response.getWorkflowResourceList());

                List<Integer> workflowTeamIdList = new ArrayList<>();
                if (projectWorkflowTeamId > 1) {
                    workflowTeamIdList.add(projectWorkflowTeamId);
                } else {
                    workflowTeamIdList.add(sharedpreferences.getInt("Add Document Workflow Team Id", -1));
                }

                WorkflowPresenter workflowPresenter = new WorkflowPresenter(this);
                workflowPresenter.getWorkflowTeamDetails(workflowTeamIdList);


            } else {
                if (!isSend) {
                    backControl("Save");
                }
                pd.dismiss();
            }
        } catch (Exception e) {
            Log.d("CorrespondencePage", "getWorkflowResourceResponseCondition: " + e.getMessage());
        }
    }

    @Override
    public void getWorkflowResourceResponseError(String errorMessage) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("CorrespondencePage", "getWorkflowResourceResponseError: " + e.getMessage());
        }
    }

    @Override
    public void getWorkFlowTeamResponse(WorkflowTeamResponse response) {

        try {
            if (commonService.showError(response.getErrorMsg(), this)) {

                int bypassFirstStage;
                // Only the first team in the list is read. The request in
                // getWorkflowResourceResponse asks for exactly one team id.
                bypassFirstStage = response.getWorkflowTeamList().get(0).getBypassFirstStageOnStart();

                if (sharedpreferences.getInt("Add Document CanAdOwnerAsFirstStageResource", 0) == 1
                        || bypassFirstStage == 1) {
                    int i;
                    // Add the logged-in user to the first stage unless already present
                    for (i = 0; i < workflowResourceListGlobal.size(); i++) {
                        // When an entry has a sequence, it only counts as the user's own entry if
                        // that sequence is 2. Entries without a sequence match on login name
                        // alone.
                        if (workflowResourceListGlobal.get(i).getSequence() != null) {
                            if (workflowResourceListGlobal.get(i).getLoginName().equals(sharedpreferences.getString("Login", ""))
                                    && workflowResourceListGlobal.get(i).getSequence() == 2) {
                                break;
                            }
                        } else {
                            if (workflowResourceListGlobal.get(i).getLoginName().equals(sharedpreferences.getString("Login", ""))) {
                                break;
                            }
                        }
                    }

                    // i only equals the size when the loop finished without a break, meaning no
                    // matching entry for the logged-in user was found.
                    if (i == workflowResourceListGlobal.size()) {
                        WorkflowResource workflowResource = new WorkflowResource();
                        workflowResource.setLoginName(sharedpreferences.getString("Login", null));
                        workflowResource.setResourceType(2);
                        workflowResource.setStageId(firstWorkflowStageId);
                        workflowResource.setSequence(null);
                        workflowResourceListGlobal.add(workflowResource);
                    }
                }
                // This is true whenever a team id above 1 exists and the stored Can Start Workflow
                // flag is 1. It is used further down to tell "workflow required but no first-stage
                // resources" apart from "no workflow to start".
                boolean workflowCancelled = false;
                if ((projectWorkflowTeamId > 1) && (sharedpreferences.getInt("Add Document Can Start Workflow", 0) == 1)) {
                    workflowCancelled = true;
                } else if ((sharedpreferences.getInt("Add Document Workflow Team Id", -1) > 1) && (sharedpreferences.getInt("Add Document Can Start Workflow", 0) == 1)) {
                    workflowCancelled = true;
                }
                // Starting the workflow needs all three: a team, at least one first-stage resource
                // and the Can Start Workflow flag. The project team id wins over the stored
                // genealogy team id, as everywhere else in this chain.
                if (projectWorkflowTeamId > 1 && workflowResourceListGlobal.size() > 0 && sharedpreferences.getInt("Add Document Can Start Workflow", 0) == 1) {

                    List<PreValidatedWorkflowOperationObjectInfo> preValidatedWorkflowOperationObjectList;
                    preValidatedWorkflowOperationObjectList = new ArrayList<>();

                    PreValidatedWorkflowOperationObjectInfo workflowObject = new PreValidatedWorkflowOperationObjectInfo();
                    if (operation.equalsIgnoreCase("edit")) {
                        workflowObject.setObjectId(documentId);
                    } else {
                        // In Add mode the new document's id comes from the first entry of the
                        // add-document response, so that response must be stored and non-empty by
                        // now. In Edit mode the existing documentId is used instead.
                        workflowObject.setObjectId(addDocumentResponseGlobal.getAddDocumentInfo().
                                get(0).getDocumentId());
                    }
                    workflowObject.setStageId(firstWorkflowStageId);
                    workflowObject.setWorkflowTeamId(projectWorkflowTeamId);
                    preValidatedWorkflowOperationObjectList.add(workflowObject);

                    WorkflowPresenter workflowPresenter = new WorkflowPresenter(CorrespondencePage.this);
                    workflowPresenter.getWorkflowRoutingMessagesPre(EnumeratorValues.ObjectType.DOCUMENT.getObjectType(),
                            preValidatedWorkflowOperationObjectList, EnumeratorValues.Operations.Assign.getOperations(),
                            null);
                    pd.show();
                } else if (sharedpreferences.getInt("Add Document Workflow Team Id", -1) > 1 && workflowResourceListGlobal.size() > 0
                        && sharedpreferences.getInt("Add Document Can Start Workflow", 0) == 1) {

                    List<PreValidatedWorkflowOperationObjectInfo> preValidatedWorkflowOperationObjectList;
                    preValidatedWorkflowOperationObjectList = new ArrayList<>();

                    PreValidatedWorkflowOperationObjectInfo workflowObject = new PreValidatedWorkflowOperationObjectInfo();
                    if (operation.equalsIgnoreCase("edit")) {
                        workflowObject.setObjectId(documentId);
                    } else {
                        workflowObject.setObjectId(addDocumentResponseGlobal.getAddDocumentInfo().
                                get(0).getDocumentId());
                    }
                    workflowObject.setStageId(firstWorkflowStageId);
                    workflowObject.setWorkflowTeamId(sharedpreferences.getInt("Add Document Workflow Team Id", -1));
                    preValidatedWorkflowOperationObjectList.add(workflowObject);

                    WorkflowPresenter workflowPresenter = new WorkflowPresenter(CorrespondencePage.this);
                    workflowPresenter.getWorkflowRoutingMessagesPre(EnumeratorValues.ObjectType.DOCUMENT.getObjectType(),
                            preValidatedWorkflowOperationObjectList, EnumeratorValues.Operations.Assign.getOperations(),
                            null);
                    pd.show();
                } else if (workflowCancelled && workflowResourceListGlobal.size() == 0) {

                    pd.dismiss();

                    CustomHtmlDialog customHtmlDialog = new CustomHtmlDialog(CorrespondencePage.this,
                            getString(R.string.Str_Workflow_Cannot_Be_Started_Without_Assigning_Resources_To_The_First_Stage));
                    customHtmlDialog.setCanceledOnTouchOutside(false);
                    customHtmlDialog.setCancelable(false);
                    customHtmlDialog.show();
                    // The listener is attached after show. Leaving the screen happens only when
                    // the user confirms the dialog.
                    customHtmlDialog.setCustomHtmlDialogListener(() -> {
                        commonService.showToast(getString(R.string.Str_Correspondence_Saved_Successfully), CorrespondencePage.this);
                        backControl("Save");
                    });

                    // The send state is reset right after the dialog is shown, before the user
                    // taps it, so the next send starts from scratch whatever the user does.
                    isSend = false;
                    workflowEnabled = false;
                    startSendCalled = false;
                    sendVia = "";

                } else {
                    pd.dismiss();
                    if (!isSend) {
                        commonService.showToast(getString(R.string.Str_Correspondence_Saved_Successfully), CorrespondencePage.this);
                        backControl("Save");

                    // If Send was called, send the document to the resources
                    } else {
                        // On an explicit send the Can Start Workflow flag is not checked. A team
                        // with first-stage resources is enough to request the routing messages.
                        if ((projectWorkflowTeamId > 1) && (workflowResourceListGlobal.size() > 0)) {

                            List<PreValidatedWorkflowOperationObjectInfo> preValidatedWorkflowOperationObjectList;
                            preValidatedWorkflowOperationObjectList = new ArrayList<>();

                            PreValidatedWorkflowOperationObjectInfo workflowObject = new PreValidatedWorkflowOperationObjectInfo();
                            if (operation.equalsIgnoreCase("edit")) {
                                workflowObject.setObjectId(documentId);
                            } else {
                                workflowObject.setObjectId(addDocumentResponseGlobal.getAddDocumentInfo().
                                        get(0).getDocumentId());
                            }
                            workflowObject.setStageId(firstWorkflowStageId);
                            workflowObject.setWorkflowTeamId(projectWorkflowTeamId);
                            preValidatedWorkflowOperationObjectList.add(workflowObject);

                            WorkflowPresenter workflowPresenter = new WorkflowPresenter(CorrespondencePage.this);
                            workflowPresenter.getWorkflowRoutingMessagesPre(EnumeratorValues.ObjectType.DOCUMENT.getObjectType(),
                                    preValidatedWorkflowOperationObjectList, EnumeratorValues.Operations.Assign.getOperations(),
                                    null);
                            pd.show();
                        } else if ((sharedpreferences.getInt("Add Document Workflow Team Id", -1) > 1) && (workflowResourceListGlobal.size() > 0)) {

                            List<PreValidatedWorkflowOperationObjectInfo> preValidatedWorkflowOperationObjectList;
                            preValidatedWorkflowOperationObjectList = new ArrayList<>();

                            PreValidatedWorkflowOperationObjectInfo workflowObject = new PreValidatedWorkflowOperationObjectInfo();
                            if (operation.equalsIgnoreCase("edit")) {
                                workflowObject.setObjectId(documentId);
                            } else {
                                workflowObject.setObjectId(addDocumentResponseGlobal.getAddDocumentInfo().
                                        get(0).getDocumentId());
                            }
                            workflowObject.setStageId(firstWorkflowStageId);
                            workflowObject.setWorkflowTeamId(sharedpreferences.getInt("Add Document Workflow Team Id", -1));
                            preValidatedWorkflowOperationObjectList.add(workflowObject);

                            WorkflowPresenter workflowPresenter = new WorkflowPresenter(CorrespondencePage.this);
                            workflowPresenter.getWorkflowRoutingMessagesPre(EnumeratorValues.ObjectType.DOCUMENT.getObjectType(),
                                    preValidatedWorkflowOperationObjectList, EnumeratorValues.Operations.Assign.getOperations(),
                                    null);
                            pd.show();
                        } else if ((workflowResourceListGlobal.size() == 0)) {

                            pd.dismiss();

                            CustomHtmlDialog customHtmlDialog = new CustomHtmlDialog(CorrespondencePage.this,
                                    getString(R.string.Str_Workflow_Cannot_Be_Started_Without_Assigning_Resources_To_The_First_Stage));
                            customHtmlDialog.setCanceledOnTouchOutside(false);
                            customHtmlDialog.setCancelable(false);
                            customHtmlDialog.show();
                            customHtmlDialog.setCustomHtmlDialogListener(() -> {
                                commonService.showToast(getString(R.string.Str_Correspondence_Saved_Successfully), CorrespondencePage.this);
                                backControl("Save");
                            });

                            isSend = false;
                            workflowEnabled = false;
                            startSendCalled = false;
                            sendVia = "";

                        }
                    }
                }
            } else {
                pd.dismiss();
            }

        } catch (Exception e) {
            Log.d("CorrespondencePage", "getWorkFlowTeamResponse: " + e.getMessage());
        }
    }

    @Override
    public void getWorkflowTeamError(String errorMessage) {

        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("CorrespondencePage", "getWorkflowTeamError: " + e.getMessage());
        }

    }

    
    @Override
    public void getWorkflowRoutingMessagesResponse(RoutingMessages routingMessages) {
        try {
            // showError returning true is the go-ahead. Otherwise the progress dialog is closed
            // here, because no further request follows.
            if (commonService.showError(routingMessages.getErrorMsg(), this)) {
                List<AssignWorkflowDetails> assignWorkflowDetails = new ArrayList<>();
                // A team id of 0 or 1 counts as unknown. The preference fallback yields -1 when
                // the key was never stored.
                AssignWorkflowDetails objWorkflowDetail = new AssignWorkflowDetails();

                // Project-specific workflow team when known, otherwise the stored default
                if (projectWorkflowTeamId > 1)
                    objWorkflowDetail.setWorkflowTeamId(projectWorkflowTeamId);
                else
                    objWorkflowDetail.setWorkflowTeamId(sharedpreferences.getInt("Add Document Workflow Team Id", -1));

                objWorkflowDetail.setProcessId(1);
                // New documents take the id from the first entry of the add response, so that
                // response must hold at least one entry.
                if (operation.equalsIgnoreCase("edit"))
                    objWorkflowDetail.setObjectId(documentId);
                else
                    objWorkflowDetail.setObjectId(addDocumentResponseGlobal.getAddDocumentInfo().get(0).getDocumentId());
                objWorkflowDetail.setObjectType(EnumeratorValues.ObjectType.DOCUMENT.getObjectType());
                objWorkflowDetail.setMailRequired(1);//Mail required-Yes
                // Only the first routing message is used. An empty list throws and ends in the
                // catch below, which only logs.
                objWorkflowDetail.setMessageContent(routingMessages.getRoutingMessagesList().get(0).getRouteMessage());
                objWorkflowDetail.setMessageSubjectCcUser(routingMessages.getRoutingMessagesList().get(0).getcCMessage());
                objWorkflowDetail.setMessageSubjectToUser(routingMessages.getRoutingMessagesList().get(0).getRouteSubject());
                assignWorkflowDetails.add(objWorkflowDetail);


                // Resources outside the first workflow stage
                for (int i = 0; i < allWorkflowResourceGlobal.size(); i++) {
                    // Appends to workflowResourceListGlobal and keeps whatever entries it already
                    // holds.
                    if (allWorkflowResourceGlobal.get(i).getStageId() != firstWorkflowStageId)
                        workflowResourceListGlobal.add(allWorkflowResourceGlobal.get(i));

                }

                // Stage resources
                List<WorkflowStageResource> assignWorkflowStageDetails = new ArrayList<>();
                for (int i = 0; i < workflowResourceListGlobal.size(); i++) {
                    WorkflowStageResource objWorkflowStageResource = new WorkflowStageResource();
                    objWorkflowStageResource.setLoginName(workflowResourceListGlobal.get(i).getLoginName());
                    objWorkflowStageResource.setProcessId(1);
                    objWorkflowStageResource.setStageId(workflowResourceListGlobal.get(i).getStageId());
                    objWorkflowStageResource.setResourceType(workflowResourceListGlobal.get(i).getResourceType());
                    objWorkflowStageResource.setSequence(workflowResourceListGlobal.get(i).getSequence());
                    assignWorkflowStageDetails.add(objWorkflowStageResource);

                }

                //Mail content
                List<WorkflowMail> workflowMailDetails = new ArrayList<>();
                WorkflowMail objWorkflowMail = new WorkflowMail();
                objWorkflowMail.setMailSubject(routingMessages.getRoutingMessagesList().get(0).getRouteSubject());
                objWorkflowMail.setMailContent(routingMessages.getRoutingMessagesList().get(0).getRouteMessage());
                objWorkflowMail.setProcessId(1);
                // The mail belongs to the first stage, whose resources are excluded from the stage
                // list above.
                objWorkflowMail.setStageId(firstWorkflowStageId);
                workflowMailDetails.add(objWorkflowMail);

                //Assign workflow
                new WorkflowPresenter(this).getAssignWorkflow(assignWorkflowDetails, assignWorkflowStageDetails, workflowMailDetails);
            } else
                pd.dismiss();
        } catch (Exception ex) {
            Log.d("CorrespondencePage", "getWorkflowRoutingMessagesResponse: " + ex.getMessage());
        }
    }

    /**
     * Error callbacks here only close the progress dialog and show nothing themselves. The page
     * stays open.
     */
    @Override
    public void getWorkflowRoutingMessagesError(String error) {
        try {
            pd.dismiss();          
            
        } catch (Exception ex) {
            Log.d("CorrespondencePage", "getWorkflowRoutingMessagesError: " + ex.getMessage());
        }
    }

    @Override
    public void getAssignWorkflowResponse(AssignWorkflowResponse assignWorkflowResponse) {
        try {
            pd.dismiss();
            // A null error list means success. A non-empty list is shown as HTML, but the save
            // still completes. An empty list also counts as success.
            if (assignWorkflowResponse.getErrorMsg() == null) {
                
                if (isSend)
                    commonService.showToast(getString(R.string.Str_Correspondence_Saved_Successfully_And_Workflow_Started), this);
                else
                    commonService.showToast(getString(R.string.Str_Correspondence_Saved_Successfully_And_Workflow_Started), this);
                backControl("Save");
            } else if (assignWorkflowResponse.getErrorMsg().size() > 0) {
                String errorMessage = "";
                for (int i = 0; i < assignWorkflowResponse.getErrorMsg().size(); i++) {
                    // Messages are joined with no separator, so each should carry its own HTML
                    // line breaks.
                    errorMessage += assignWorkflowResponse.getErrorMsg().get(i);

                }
                // If every message is empty, no dialog appears and the page stays open.
                if (!errorMessage.equalsIgnoreCase("")) {
                    CustomHtmlDialog customHtmlDialog = new CustomHtmlDialog(this, errorMessage);
                    customHtmlDialog.setCancelable(false);
                    customHtmlDialog.setCanceledOnTouchOutside(false);
                    customHtmlDialog.show();
                    // Leaving the page waits until the non-cancelable dialog is closed through its
                    // own control.
                    customHtmlDialog.setCustomHtmlDialogListener(() -> {
                        commonService.showToast(getString(R.string.Str_Correspondence_Saved_Successfully), this);
                        backControl("Save");
                    });

                }
            } else {
                commonService.showToast(getString(R.string.Str_Workflow_Assigned_Successfully), this);
                backControl("Save");
            }
        } catch (Exception ex) {
            Log.d("CorrespondencePage", "getAssignWorkflowResponse: " + ex.getMessage());
        }
    }

    @Override
    public void getAssignWorkflowResponseError(String error) {
        try {
            pd.dismiss();           
            
        } catch (Exception ex) {
            Log.d("CorrespondencePage", "getAssignWorkflowResponseError: " + ex.getMessage());
        }
    }   

    @Override
    public void getPreValidateWorkflowResponse(PreValidatedWorkflowOperationResponse preValidatedWorkflowResponse) {
        try {
            if (commonService.showError(preValidatedWorkflowResponse.getErrorMsg(), this)) {
                // A false flag leaves isFinalReleaseStage at its earlier value rather than
                // resetting it.
                if (preValidatedWorkflowResponse.getShowOptionComplete())
                    isFinalReleaseStage = true;

                // Passing pre-validation switches to send mode before the correspondence is
                // started.
                sendVia = "Send to recipients";
                isSend = true;
                startCorrespondence();
            } else
                pd.dismiss();
        } catch (Exception ex) {
            Log.d("CorrespondencePage", "getPreValidateWorkflowResponse: " + ex.getMessage());
        }

    }

    @Override
    public void getPreValidateWorkflowResponse(String error) {
        try {
            pd.dismiss();          
            
        } catch (Exception ex) {
            Log.d("CorrespondencePage", "getPreValidateWorkflowResponse: " + ex.getMessage());
        }
    }   

    @Override
    public void getGenoProjectGenealogyAndWFResponse(GenoProjectGenealogyAndWFResponse genoProjectGenealogyAndWFResponse, String actionType) {
        try {
            pd.dismiss();
            if (commonService.showError(genoProjectGenealogyAndWFResponse.getErrorMsg(), this)) {
                if (genoProjectGenealogyAndWFResponse.getProjectGenealogyAndWFDetails().size() > 0) {
                    for (int i = 0; i < genoProjectGenealogyAndWFResponse.getProjectGenealogyAndWFDetails().size(); i++) {
                        // The last matching genealogy entry wins. With no match,
                        // projectWorkflowTeamId keeps its previous value.
                        if (genoProjectGenealogyAndWFResponse.getProjectGenealogyAndWFDetails().get(i).getGenoKey() == genealogyKey)
                            projectWorkflowTeamId = genoProjectGenealogyAndWFResponse.getProjectGenealogyAndWFDetails().get(i).getWfTeamId();
                    }
                }
                // Reached only when showError allows it, even when the details list is empty.
                loadExternalMail();
            }
        } catch (Exception ex) {
            Log.d("CorrespondencePage", "getGenoProjectGenealogyAndWFResponse: " + ex.getMessage());
        }
    }

    @Override
    public void getGenoProjectGenealogyAndWFResponseError(String error) {
        try {
            pd.dismiss();          
            
        } catch (Exception ex) {
            Log.d("CorrespondencePage", "getGenoProjectGenealogyAndWFResponseError: " + ex.getMessage());
        }
    }

    @Override
    public void getModuleRestrictedFileTypeResponse(GetModuleRestrictedFileTypeResponse getModuleRestrictedFileTypeResponse) {
        try {
            pd.dismiss();
            if (commonService.showError(getModuleRestrictedFileTypeResponse.getErrorMsg(), this)) {

                Log.d("CorrespondencePage", "getModuleRestrictedFileTypeResponse: "+associatedDocumentDetailsList);
                // A null or empty restriction list means nothing is blocked, so loading continues
                // directly.
                if (getModuleRestrictedFileTypeResponse.getRestrictedFileTypeDetails() == null)
                    loadGenealogyData();
                else if (getModuleRestrictedFileTypeResponse.getRestrictedFileTypeDetails().size() == 0)
                    loadGenealogyData();
                else {
                    String uniqueID = "";
                    String alterText = "";
                    for (int i = 0; i < associatedDocumentDetailsList.size(); i++) {
                        for (int j = 0; j < getModuleRestrictedFileTypeResponse.getRestrictedFileTypeDetails().size(); j++) {
                            Log.d("CorrespondencePage", "getModuleRestrictedFileTypeResponse: "+associatedDocumentDetailsList.get(i).getFileName().substring(associatedDocumentDetailsList.get(i).getFileName().lastIndexOf(".")+1,associatedDocumentDetailsList.get(i).getFileName().length()));
                            // The extension here keeps its dot, so "report.PDF" gives ".PDF",
                            // which is compared case-insensitively with getFileType. A name with
                            // no dot makes lastIndexOf return -1 and substring throw, which ends
                            // in the catch below.
                            if ((associatedDocumentDetailsList.get(i).getFileName().substring(associatedDocumentDetailsList.get(i).getFileName().lastIndexOf("."),associatedDocumentDetailsList.get(i).getFileName().length())).equalsIgnoreCase(getModuleRestrictedFileTypeResponse.getRestrictedFileTypeDetails().get(j).getFileType())) {
                                if (getModuleRestrictedFileTypeResponse.getRestrictedFileTypeDetails().get(j).getIsModuleRestrictionExists() == 0)
                                    alterText = MyApplication.getAppContext().getString(R.string.str_global_restriction);

                                else if (getModuleRestrictedFileTypeResponse.getRestrictedFileTypeDetails().get(j).getIsModuleRestrictionExists() == 1)
                                    alterText = MyApplication.getAppContext().getString(R.string.str_module_restriction_correspondence);

                                // One block is added per matching file type. A file that matches
                                // several entries is listed several times.
                                uniqueID = uniqueID + "<br><b><u>" + associatedDocumentDetailsList.get(i).getFileName() + "</u></b><br><br>" + alterText + "<br><br>";
                            }

                        }
                    }
                    // Any match stops the flow. Closing the dialog does nothing, so the user must
                    // remove the listed files and try again.
                    if (!uniqueID.equalsIgnoreCase("")) {
                        String strImmutable=uniqueID+ "<br>" +
                                getString(R.string.str_remove_restricted_files_and_try_again);
                        
                        CustomHtmlDialog customHtmlDialog = new CustomHtmlDialog(this, strImmutable);
                        customHtmlDialog.show();
                        customHtmlDialog.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
                            @Override
                            public void customHtmlDiloagClosed() {
                            }
                        });
                    } else {
                        loadGenealogyData();
                    }
                }
            }
        } catch (Exception ex) {
            Log.d("CorrespondencePage", "getModuleRestrictedFileTypeResponse: " + ex.getMessage());
        }
    }

    @Override
    public void getModuleRestrictedFileTypeResponseError(String error) {
        try {
            pd.dismiss();          
            
        } catch (Exception ex) {
            Log.d("CorrespondencePage", "getModuleRestrictedFileTypeResponseError: " + ex.getMessage());
        }
    }

    /**
     * Handles the document-details response for the current event ("Edit", "reply", "replyAll",
     * "Forward" or any other value). Events other than "Edit" build a quoted header of the
     * original message into the web view. "reply" and "replyAll" then also request user details,
     * and "Forward" requests reference documents. Only the first DocumentInfo entry is read.
     */
    @Override
    public void getDocumentDetailsResponse(DocumentInfoResponse documentInfoResponse, String eventName) {
        // Any exception is caught below, dismisses the progress dialog and is only logged. That
        // includes an empty DocumentInfo list, a null login name or a null
        // correspondenceDetailsResponseGlobal, so a failed load leaves the fields partly filled.
        try {
            // Processing continues only when showError returns true. Otherwise the progress dialog
            // is dismissed and nothing else changes.
            if (commonService.showError(documentInfoResponse.getErrorMsg(), CorrespondencePage.this)) {
                // With no recipient list, the top layout is only made visible. The token fields
                // and the web view are not touched.
                if (documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients() == null) {
                    if (linear_top_correspondence.getVisibility() == View.INVISIBLE) {
                        linear_top_correspondence.setVisibility(View.VISIBLE);
                    }
                } else {
                    correspondenceRecipientsListGlobal = documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients();
                    List<CorrespondenceUserGroupCustom> correspondenceUserGroupCustomList = new ArrayList<CorrespondenceUserGroupCustom>();
                    for (int i = 0; i < documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().size(); i++) {
                        // Null group types are set to None on the recipient entries before
                        // anything else reads them. The intValue() calls in the quote-header path
                        // rely on this to avoid unboxing a null.
                        if (documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(i).getUserGroupType() == null)
                            documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(i).
                                    setUserGroupType(EnumeratorValues.CorrespondenceRecipientGroupType.None.getCorrespondenceRecipientGroupType());
                        // Only entries whose group id differs from the User constant are collected
                        // here. Individual users are added to the token fields one by one further
                        // down.
                        if (documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(i).getUserGroupId() != EnumeratorValues.CorrespondenceUserType.User.getCorrespondenceUserType()) {//if not user
                            // The first group entry always starts the list, because there is
                            // nothing yet to compare it with.
                            if (correspondenceUserGroupCustomList.size() == 0) {
                                CorrespondenceUserGroupCustom correspondenceUserGroupCustom = new CorrespondenceUserGroupCustom();
                                correspondenceUserGroupCustom.setUserGroupId(documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(i).getUserGroupId());
                                correspondenceUserGroupCustom.setUserGroupName("+" + documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(i).getUserGroupName());
                                correspondenceUserGroupCustom.setUserGroupType(documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(i).getUserGroupType());
                                correspondenceUserGroupCustom.setRecipientMode(documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(i).getRecipientMode());
                                correspondenceUserGroupCustom.setRecipientType(documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(i).getRecipientType());
                                correspondenceUserGroupCustomList.add(correspondenceUserGroupCustom);
                            } else {
                                // j is declared outside the loop so that j == size afterwards
                                // means no entry matched.
                                int j;
                                for (j = 0; j < correspondenceUserGroupCustomList.size(); j++) {
                                    // Groups are de-duplicated on the pair (group id, recipient
                                    // type). For example, three members of group 12, two in To and
                                    // one in Cc, give two entries: (12, To) and (12, Cc). The
                                    // name, mode and group type of the first member seen are kept.
                                    if (correspondenceUserGroupCustomList.get(j).getUserGroupId().equals(documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(i).getUserGroupId())) {
                                        if (correspondenceUserGroupCustomList.get(j).getRecipientType().equals(documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(i).getRecipientType())) {
                                            break;
                                        }
                                    }
                                }

                                if (j == correspondenceUserGroupCustomList.size()) {
                                    CorrespondenceUserGroupCustom correspondenceUserGroupCustom = new CorrespondenceUserGroupCustom();
                                    correspondenceUserGroupCustom.setUserGroupId(documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(i).getUserGroupId());
                                    // Group names carry a leading "+". That prefix shows up in the
                                    // tokens and in the quoted To/Cc header.
                                    correspondenceUserGroupCustom.setUserGroupName("+" + documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(i).getUserGroupName());
                                    correspondenceUserGroupCustom.setUserGroupType(documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(i).getUserGroupType());
                                    correspondenceUserGroupCustom.setRecipientMode(documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(i).getRecipientMode());
                                    correspondenceUserGroupCustom.setRecipientType(documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(i).getRecipientType());
                                    correspondenceUserGroupCustomList.add(correspondenceUserGroupCustom);
                                }
                            }
                        }
                    }


                    // "Edit" rebuilds the three token fields from the stored recipients. Every
                    // other event builds the quoted header of the original message instead.
                    if (eventName.equalsIgnoreCase("Edit")) {


                        // Auto-added tokens from an earlier "Edit" response are removed first.
                        // Each token is routed to its field by getFrom(): "To", "Cc" or "Bcc".
                        if (personListEditRemove.size() > 0) {
                            for (PersonCorrespondence person : personListEditRemove) {
                                if (person.getFrom().equalsIgnoreCase("To"))
                                    completionViewTo.removeObjectSync(person);
                                if (person.getFrom().equalsIgnoreCase("Cc"))
                                    completionViewCc.removeObjectSync(person);
                                if (person.getFrom().equalsIgnoreCase("Bcc"))
                                    completionViewBcc.removeObjectSync(person);
                            }
                        }
                        // Cleared after removal, so the same tokens are never removed twice.
                        personListEditRemove.clear();
                        // This pass adds individual users only, one token per recipient entry. A
                        // recipient whose mode is neither Internal nor External gets no token.
                        for (int j = 0; j < documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().size(); j++) {
                            if (documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(j).getUserGroupId() == EnumeratorValues.CorrespondenceUserType.User.getCorrespondenceUserType()) {
                                if (documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(j).getRecipientType() == EnumeratorValues.CorrespondenceRecipientType.To.getCorrespondenceRecipientType()) {
                                    // Internal users are shown by user name and flagged as not
                                    // external.
                                    if (documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(j).getRecipientMode() == EnumeratorValues.CorrespondenceRecipientMode.Internal.getCorrespondenceRecipientMode()) {
                                        createGroupForCorrespondenceResourcePage(EnumeratorValues.CorrespondenceRecipientType.To.getCorrespondenceRecipientType(),
                                                documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(j).getUserName(), 0,
                                                EnumeratorValues.CorrespondenceUserType.User.getCorrespondenceUserType(),
                                                documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(j).getLoginName());
                                        completionViewTo.addObjectAsync(new PersonCorrespondence(documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(j).getUserName(), documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(j).getLoginName(), projectId, -1,
                                                documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(j).getMailId(), false, "To",
                                                EnumeratorValues.CorrespondenceUserType.User.getCorrespondenceUserType(), 0, documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(j).getUserGroupType(), "", "AutoAdd", "Not possible"));
                                    } else if (documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(j).getRecipientMode() == EnumeratorValues.CorrespondenceRecipientMode.External.getCorrespondenceRecipientMode()) {
                                        createGroupForCorrespondenceResourcePage(EnumeratorValues.CorrespondenceRecipientType.To.getCorrespondenceRecipientType(),
                                                documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(j).getLoginName(), 0,
                                                EnumeratorValues.CorrespondenceUserType.User.getCorrespondenceUserType(),
                                                documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(j).getLoginName());
                                        completionViewTo.addObjectAsync(new PersonCorrespondence(documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(j).getLoginName(), documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(j).getLoginName(), projectId, -1,
                                                documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(j).getMailId(), true, "To",
                                                EnumeratorValues.CorrespondenceUserType.ExternalMail.getCorrespondenceUserType(), 0, EnumeratorValues.CorrespondenceRecipientGroupType.None.getCorrespondenceRecipientGroupType(), "", "AutoAdd", "Not possible"));

                                    }
                                }
                                if (documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(j).getRecipientType() == EnumeratorValues.CorrespondenceRecipientType.Cc.getCorrespondenceRecipientType()) {
                                    if (documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(j).getRecipientMode() == EnumeratorValues.CorrespondenceRecipientMode.Internal.getCorrespondenceRecipientMode()) {
                                        createGroupForCorrespondenceResourcePage(EnumeratorValues.CorrespondenceRecipientType.Cc.getCorrespondenceRecipientType(),
                                                documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(j).getUserName(), 0,
                                                EnumeratorValues.CorrespondenceUserType.User.getCorrespondenceUserType(),
                                                documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(j).getLoginName());
                                        completionViewCc.addObjectAsync(new PersonCorrespondence(documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(j).getUserName(), documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(j).getLoginName(), projectId, -1,
                                                documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(j).getMailId(), false, "Cc",
                                                EnumeratorValues.CorrespondenceUserType.User.getCorrespondenceUserType(), 0, documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(j).getUserGroupType(), "", "AutoAdd", "Not possible"));
                                    } else if (documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(j).getRecipientMode() == EnumeratorValues.CorrespondenceRecipientMode.External.getCorrespondenceRecipientMode()) {
                                        createGroupForCorrespondenceResourcePage(EnumeratorValues.CorrespondenceRecipientType.Cc.getCorrespondenceRecipientType(),
                                                documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(j).getLoginName(), 0,
                                                EnumeratorValues.CorrespondenceUserType.User.getCorrespondenceUserType(),
                                                documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(j).getLoginName());
                                        completionViewCc.addObjectAsync(new PersonCorrespondence(documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(j).getLoginName(), documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(j).getLoginName(), projectId, -1,
                                                documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(j).getMailId(), true, "Cc",
                                                EnumeratorValues.CorrespondenceUserType.ExternalMail.getCorrespondenceUserType(), 0, EnumeratorValues.CorrespondenceRecipientGroupType.None.getCorrespondenceRecipientGroupType(), "", "AutoAdd", "Not possible"));
                                    }
                                }
                                if (documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(j).getRecipientType() == EnumeratorValues.CorrespondenceRecipientType.Bcc.getCorrespondenceRecipientType()) {
                                    if (documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(j).getRecipientMode() == EnumeratorValues.CorrespondenceRecipientMode.Internal.getCorrespondenceRecipientMode()) {
                                        createGroupForCorrespondenceResourcePage(EnumeratorValues.CorrespondenceRecipientType.Bcc.getCorrespondenceRecipientType(),
                                                documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(j).getUserName(), 0,
                                                EnumeratorValues.CorrespondenceUserType.User.getCorrespondenceUserType(),
                                                documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(j).getLoginName());
                                        completionViewBcc.addObjectAsync(new PersonCorrespondence(documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(j).getUserName(), documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(j).getLoginName(), projectId, -1,
                                                documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(j).getMailId(), false, "Bcc",
                                                EnumeratorValues.CorrespondenceUserType.User.getCorrespondenceUserType(), 0, documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(j).getUserGroupType(), "", "AutoAdd", "Not possible"));
                                    } else if (documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(j).getRecipientMode() == EnumeratorValues.CorrespondenceRecipientMode.External.getCorrespondenceRecipientMode()) {
                                        createGroupForCorrespondenceResourcePage(EnumeratorValues.CorrespondenceRecipientType.Bcc.getCorrespondenceRecipientType(),
                                                documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(j).getLoginName(), 0,
                                                EnumeratorValues.CorrespondenceUserType.User.getCorrespondenceUserType(),
                                                documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(j).getLoginName());
                                        completionViewBcc.addObjectAsync(new PersonCorrespondence(documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(j).getLoginName(), documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(j).getLoginName(), projectId, -1,
                                                documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(j).getMailId(), true, "Bcc",
                                                EnumeratorValues.CorrespondenceUserType.ExternalMail.getCorrespondenceUserType(), 0, EnumeratorValues.CorrespondenceRecipientGroupType.None.getCorrespondenceRecipientGroupType(), "", "AutoAdd", "Not possible"));
                                    }
                                }
                            }
                        }
                        // This pass adds one token per de-duplicated group entry. Mode and group
                        // type pick the user type (Group or DistributionList) and the external
                        // flag. Entries with any other group type get no token.
                        for (int i = 0; i < correspondenceUserGroupCustomList.size(); i++) {
                            if (correspondenceUserGroupCustomList.get(i).getRecipientType() == EnumeratorValues.CorrespondenceRecipientType.To.getCorrespondenceRecipientType()) {
                                if (correspondenceUserGroupCustomList.get(i).getRecipientMode() == EnumeratorValues.CorrespondenceRecipientMode.Internal.getCorrespondenceRecipientMode()) {
                                    if (correspondenceUserGroupCustomList.get(i).getUserGroupType() == EnumeratorValues.CorrespondenceRecipientGroupType.UserGroup.getCorrespondenceRecipientGroupType()) {
                                        createGroupForCorrespondenceResourcePage(EnumeratorValues.CorrespondenceRecipientType.To.getCorrespondenceRecipientType(),
                                                correspondenceUserGroupCustomList.get(i).getUserGroupName(), correspondenceUserGroupCustomList.get(i).getUserGroupId(),
                                                EnumeratorValues.CorrespondenceUserType.Group.getCorrespondenceUserType(), correspondenceUserGroupCustomList.get(i).getUserGroupName());
                                        // Group tokens carry an empty mail id, and the group id is
                                        // passed in place of a user id.
                                        completionViewTo.addObjectAsync(new PersonCorrespondence(correspondenceUserGroupCustomList.get(i).getUserGroupName(),
                                                correspondenceUserGroupCustomList.get(i).getUserGroupName(), projectId, -1,
                                                "", false, "To",
                                                EnumeratorValues.CorrespondenceUserType.Group.getCorrespondenceUserType(), correspondenceUserGroupCustomList.get(i).getUserGroupId(),
                                                correspondenceUserGroupCustomList.get(i).getUserGroupType(), correspondenceUserGroupCustomList.get(i).getUserGroupName(), "AutoAdd", "Not possible"));

                                    }
                                    if (correspondenceUserGroupCustomList.get(i).getUserGroupType() == EnumeratorValues.CorrespondenceRecipientGroupType.DistributionList.getCorrespondenceRecipientGroupType()) {
                                        createGroupForCorrespondenceResourcePage(EnumeratorValues.CorrespondenceRecipientType.To.getCorrespondenceRecipientType(),
                                                correspondenceUserGroupCustomList.get(i).getUserGroupName(), correspondenceUserGroupCustomList.get(i).getUserGroupId(),
                                                EnumeratorValues.CorrespondenceUserType.DistributionList.getCorrespondenceUserType(), correspondenceUserGroupCustomList.get(i).getUserGroupName());
                                        completionViewTo.addObjectAsync(new PersonCorrespondence(correspondenceUserGroupCustomList.get(i).getUserGroupName(),
                                                correspondenceUserGroupCustomList.get(i).getUserGroupName(), projectId, -1,
                                                "", false, "To",
                                                EnumeratorValues.CorrespondenceUserType.DistributionList.getCorrespondenceUserType(), correspondenceUserGroupCustomList.get(i).getUserGroupId(),
                                                correspondenceUserGroupCustomList.get(i).getUserGroupType(), correspondenceUserGroupCustomList.get(i).getUserGroupName(), "AutoAdd", "Not possible"));

                                    }

                                }
                                // External-mode group tokens are added to the same field as
                                // internal ones, but with the external flag set to true.
                                if (correspondenceUserGroupCustomList.get(i).getRecipientMode() == EnumeratorValues.CorrespondenceRecipientMode.External.getCorrespondenceRecipientMode()) {
                                    if (correspondenceUserGroupCustomList.get(i).getUserGroupType() == EnumeratorValues.CorrespondenceRecipientGroupType.UserGroup.getCorrespondenceRecipientGroupType()) {
                                        createGroupForCorrespondenceResourcePage(EnumeratorValues.CorrespondenceRecipientType.To.getCorrespondenceRecipientType(),
                                                correspondenceUserGroupCustomList.get(i).getUserGroupName(), correspondenceUserGroupCustomList.get(i).getUserGroupId(),
                                                EnumeratorValues.CorrespondenceUserType.Group.getCorrespondenceUserType(), correspondenceUserGroupCustomList.get(i).getUserGroupName());
                                        completionViewTo.addObjectAsync(new PersonCorrespondence(correspondenceUserGroupCustomList.get(i).getUserGroupName(),
                                                correspondenceUserGroupCustomList.get(i).getUserGroupName(), projectId, -1,
                                                "", true, "To",
                                                EnumeratorValues.CorrespondenceUserType.Group.getCorrespondenceUserType(), correspondenceUserGroupCustomList.get(i).getUserGroupId(),
                                                correspondenceUserGroupCustomList.get(i).getUserGroupType(), correspondenceUserGroupCustomList.get(i).getUserGroupName(), "AutoAdd", "Not possible"));

                                    }
                                    // For a To entry with External mode and DistributionList group
                                    // type, createGroupForCorrespondenceResourcePage receives the
                                    // Cc recipient type while the token itself goes into the To
                                    // field.
                                    if (correspondenceUserGroupCustomList.get(i).getUserGroupType() == EnumeratorValues.CorrespondenceRecipientGroupType.DistributionList.getCorrespondenceRecipientGroupType()) {
                                        createGroupForCorrespondenceResourcePage(EnumeratorValues.CorrespondenceRecipientType.Cc.getCorrespondenceRecipientType(),
                                                correspondenceUserGroupCustomList.get(i).getUserGroupName(), correspondenceUserGroupCustomList.get(i).getUserGroupId(),
                                                EnumeratorValues.CorrespondenceUserType.DistributionList.getCorrespondenceUserType(), correspondenceUserGroupCustomList.get(i).getUserGroupName());
                                        completionViewTo.addObjectAsync(new PersonCorrespondence(correspondenceUserGroupCustomList.get(i).getUserGroupName(),
                                                correspondenceUserGroupCustomList.get(i).getUserGroupName(), projectId, -1,
                                                "", true, "To",
                                                EnumeratorValues.CorrespondenceUserType.DistributionList.getCorrespondenceUserType(), correspondenceUserGroupCustomList.get(i).getUserGroupId(),
                                                correspondenceUserGroupCustomList.get(i).getUserGroupType(), correspondenceUserGroupCustomList.get(i).getUserGroupName(), "AutoAdd", "Not possible"));

                                    }
                                }
                            }
                            if (correspondenceUserGroupCustomList.get(i).getRecipientType() == EnumeratorValues.CorrespondenceRecipientType.Cc.getCorrespondenceRecipientType()) {
                                if (correspondenceUserGroupCustomList.get(i).getRecipientMode() == EnumeratorValues.CorrespondenceRecipientMode.Internal.getCorrespondenceRecipientMode()) {
                                    if (correspondenceUserGroupCustomList.get(i).getUserGroupType() == EnumeratorValues.CorrespondenceRecipientGroupType.UserGroup.getCorrespondenceRecipientGroupType()) {
                                        createGroupForCorrespondenceResourcePage(EnumeratorValues.CorrespondenceRecipientType.Cc.getCorrespondenceRecipientType(),
                                                correspondenceUserGroupCustomList.get(i).getUserGroupName(), correspondenceUserGroupCustomList.get(i).getUserGroupId(),
                                                EnumeratorValues.CorrespondenceUserType.Group.getCorrespondenceUserType(), correspondenceUserGroupCustomList.get(i).getUserGroupName());
                                        completionViewCc.addObjectAsync(new PersonCorrespondence(correspondenceUserGroupCustomList.get(i).getUserGroupName(),
                                                correspondenceUserGroupCustomList.get(i).getUserGroupName(), projectId, -1,
                                                "", false, "Cc",
                                                EnumeratorValues.CorrespondenceUserType.Group.getCorrespondenceUserType(), correspondenceUserGroupCustomList.get(i).getUserGroupId(),
                                                correspondenceUserGroupCustomList.get(i).getUserGroupType(), correspondenceUserGroupCustomList.get(i).getUserGroupName(), "AutoAdd", "Not possible"));

                                    }
                                    if (correspondenceUserGroupCustomList.get(i).getUserGroupType() == EnumeratorValues.CorrespondenceRecipientGroupType.DistributionList.getCorrespondenceRecipientGroupType()) {
                                        createGroupForCorrespondenceResourcePage(EnumeratorValues.CorrespondenceRecipientType.Cc.getCorrespondenceRecipientType(),
                                                correspondenceUserGroupCustomList.get(i).getUserGroupName(), correspondenceUserGroupCustomList.get(i).getUserGroupId(),
                                                EnumeratorValues.CorrespondenceUserType.DistributionList.getCorrespondenceUserType(), correspondenceUserGroupCustomList.get(i).getUserGroupName());
                                        completionViewCc.addObjectAsync(new PersonCorrespondence(correspondenceUserGroupCustomList.get(i).getUserGroupName(),
                                                correspondenceUserGroupCustomList.get(i).getUserGroupName(), projectId, -1,
                                                "", false, "Cc",
                                                EnumeratorValues.CorrespondenceUserType.DistributionList.getCorrespondenceUserType(), correspondenceUserGroupCustomList.get(i).getUserGroupId(),
                                                correspondenceUserGroupCustomList.get(i).getUserGroupType(), correspondenceUserGroupCustomList.get(i).getUserGroupName(), "AutoAdd", "Not possible"));

                                    }

                                }
                                if (correspondenceUserGroupCustomList.get(i).getRecipientMode() == EnumeratorValues.CorrespondenceRecipientMode.External.getCorrespondenceRecipientMode()) {
                                    if (correspondenceUserGroupCustomList.get(i).getUserGroupType() == EnumeratorValues.CorrespondenceRecipientGroupType.UserGroup.getCorrespondenceRecipientGroupType()) {
                                        createGroupForCorrespondenceResourcePage(EnumeratorValues.CorrespondenceRecipientType.Cc.getCorrespondenceRecipientType(),
                                                correspondenceUserGroupCustomList.get(i).getUserGroupName(), correspondenceUserGroupCustomList.get(i).getUserGroupId(),
                                                EnumeratorValues.CorrespondenceUserType.Group.getCorrespondenceUserType(), correspondenceUserGroupCustomList.get(i).getUserGroupName());
                                        completionViewCc.addObjectAsync(new PersonCorrespondence(correspondenceUserGroupCustomList.get(i).getUserGroupName(),
                                                correspondenceUserGroupCustomList.get(i).getUserGroupName(), projectId, -1,
                                                "", true, "Cc",
                                                EnumeratorValues.CorrespondenceUserType.Group.getCorrespondenceUserType(), correspondenceUserGroupCustomList.get(i).getUserGroupId(),
                                                correspondenceUserGroupCustomList.get(i).getUserGroupType(), correspondenceUserGroupCustomList.get(i).getUserGroupName(), "AutoAdd", "Not possible"));

                                    }
                                    if (correspondenceUserGroupCustomList.get(i).getUserGroupType() == EnumeratorValues.CorrespondenceRecipientGroupType.DistributionList.getCorrespondenceRecipientGroupType()) {
                                        createGroupForCorrespondenceResourcePage(EnumeratorValues.CorrespondenceRecipientType.Cc.getCorrespondenceRecipientType(),
                                                correspondenceUserGroupCustomList.get(i).getUserGroupName(), correspondenceUserGroupCustomList.get(i).getUserGroupId(),
                                                EnumeratorValues.CorrespondenceUserType.DistributionList.getCorrespondenceUserType(), correspondenceUserGroupCustomList.get(i).getUserGroupName());
                                        completionViewCc.addObjectAsync(new PersonCorrespondence(correspondenceUserGroupCustomList.get(i).getUserGroupName(),
                                                correspondenceUserGroupCustomList.get(i).getUserGroupName(), projectId, -1,
                                                "", true, "Cc",
                                                EnumeratorValues.CorrespondenceUserType.DistributionList.getCorrespondenceUserType(), correspondenceUserGroupCustomList.get(i).getUserGroupId(),
                                                correspondenceUserGroupCustomList.get(i).getUserGroupType(), correspondenceUserGroupCustomList.get(i).getUserGroupName(), "AutoAdd", "Not possible"));

                                    }
                                }
                            }
                            if (correspondenceUserGroupCustomList.get(i).getRecipientType() == EnumeratorValues.CorrespondenceRecipientType.Bcc.getCorrespondenceRecipientType()) {
                                if (correspondenceUserGroupCustomList.get(i).getRecipientMode() == EnumeratorValues.CorrespondenceRecipientMode.Internal.getCorrespondenceRecipientMode()) {
                                    if (correspondenceUserGroupCustomList.get(i).getUserGroupType() == EnumeratorValues.CorrespondenceRecipientGroupType.UserGroup.getCorrespondenceRecipientGroupType()) {
                                        createGroupForCorrespondenceResourcePage(EnumeratorValues.CorrespondenceRecipientType.Bcc.getCorrespondenceRecipientType(),
                                                correspondenceUserGroupCustomList.get(i).getUserGroupName(), correspondenceUserGroupCustomList.get(i).getUserGroupId(),
                                                EnumeratorValues.CorrespondenceUserType.Group.getCorrespondenceUserType(), correspondenceUserGroupCustomList.get(i).getUserGroupName());
                                        completionViewBcc.addObjectAsync(new PersonCorrespondence(correspondenceUserGroupCustomList.get(i).getUserGroupName(),
                                                correspondenceUserGroupCustomList.get(i).getUserGroupName(), projectId, -1,
                                                "", false, "Bcc",
                                                EnumeratorValues.CorrespondenceUserType.Group.getCorrespondenceUserType(), correspondenceUserGroupCustomList.get(i).getUserGroupId(),
                                                correspondenceUserGroupCustomList.get(i).getUserGroupType(), correspondenceUserGroupCustomList.get(i).getUserGroupName(), "AutoAdd", "Not possible"));

                                    }
                                    if (correspondenceUserGroupCustomList.get(i).getUserGroupType() == EnumeratorValues.CorrespondenceRecipientGroupType.DistributionList.getCorrespondenceRecipientGroupType()) {
                                        createGroupForCorrespondenceResourcePage(EnumeratorValues.CorrespondenceRecipientType.Bcc.getCorrespondenceRecipientType(),
                                                correspondenceUserGroupCustomList.get(i).getUserGroupName(), correspondenceUserGroupCustomList.get(i).getUserGroupId(),
                                                EnumeratorValues.CorrespondenceUserType.DistributionList.getCorrespondenceUserType(), correspondenceUserGroupCustomList.get(i).getUserGroupName());
                                        completionViewBcc.addObjectAsync(new PersonCorrespondence(correspondenceUserGroupCustomList.get(i).getUserGroupName(),
                                                correspondenceUserGroupCustomList.get(i).getUserGroupName(), projectId, -1,
                                                "", false, "Bcc",
                                                EnumeratorValues.CorrespondenceUserType.DistributionList.getCorrespondenceUserType(), correspondenceUserGroupCustomList.get(i).getUserGroupId(),
                                                correspondenceUserGroupCustomList.get(i).getUserGroupType(), correspondenceUserGroupCustomList.get(i).getUserGroupName(), "AutoAdd", "Not possible"));

                                    }

                                }
                                if (correspondenceUserGroupCustomList.get(i).getRecipientMode() == EnumeratorValues.CorrespondenceRecipientMode.External.getCorrespondenceRecipientMode()) {
                                    if (correspondenceUserGroupCustomList.get(i).getUserGroupType() == EnumeratorValues.CorrespondenceRecipientGroupType.UserGroup.getCorrespondenceRecipientGroupType()) {
                                        createGroupForCorrespondenceResourcePage(EnumeratorValues.CorrespondenceRecipientType.Bcc.getCorrespondenceRecipientType(),
                                                correspondenceUserGroupCustomList.get(i).getUserGroupName(), correspondenceUserGroupCustomList.get(i).getUserGroupId(),
                                                EnumeratorValues.CorrespondenceUserType.Group.getCorrespondenceUserType(), correspondenceUserGroupCustomList.get(i).getUserGroupName());
                                        completionViewBcc.addObjectAsync(new PersonCorrespondence(correspondenceUserGroupCustomList.get(i).getUserGroupName(),
                                                correspondenceUserGroupCustomList.get(i).getUserGroupName(), projectId, -1,
                                                "", true, "Bcc",
                                                EnumeratorValues.CorrespondenceUserType.Group.getCorrespondenceUserType(), correspondenceUserGroupCustomList.get(i).getUserGroupId(),
                                                correspondenceUserGroupCustomList.get(i).getUserGroupType(), correspondenceUserGroupCustomList.get(i).getUserGroupName(), "AutoAdd", "Not possible"));

                                    }
                                    if (correspondenceUserGroupCustomList.get(i).getUserGroupType() == EnumeratorValues.CorrespondenceRecipientGroupType.DistributionList.getCorrespondenceRecipientGroupType()) {
                                        createGroupForCorrespondenceResourcePage(EnumeratorValues.CorrespondenceRecipientType.Bcc.getCorrespondenceRecipientType(),
                                                correspondenceUserGroupCustomList.get(i).getUserGroupName(), correspondenceUserGroupCustomList.get(i).getUserGroupId(),
                                                EnumeratorValues.CorrespondenceUserType.DistributionList.getCorrespondenceUserType(), correspondenceUserGroupCustomList.get(i).getUserGroupName());
                                        completionViewBcc.addObjectAsync(new PersonCorrespondence(correspondenceUserGroupCustomList.get(i).getUserGroupName(),
                                                correspondenceUserGroupCustomList.get(i).getUserGroupName(), projectId, -1,
                                                "", true, "Bcc",
                                                EnumeratorValues.CorrespondenceUserType.DistributionList.getCorrespondenceUserType(), correspondenceUserGroupCustomList.get(i).getUserGroupId(),
                                                correspondenceUserGroupCustomList.get(i).getUserGroupType(), correspondenceUserGroupCustomList.get(i).getUserGroupName(), "AutoAdd", "Not possible"));

                                    }
                                }
                            }
                        }

                        // loadDistributionFromGenealogy() runs only while isGenoDistributionCalled
                        // is false.
                        if (!isGenoDistributionCalled)
                            loadDistributionFromGenealogy();

                        // The flat list is emptied first, so each "Edit" response replaces it
                        // rather than appending to it.
                        personCorrespondenceListTemp.clear();
                        for (int g = 0; g < documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().size(); g++) {
                            PersonCorrespondence ppCorrespondence = new PersonCorrespondence();
                            // A login name that matches emailPattern is treated as a mail address.
                            // The external flag is then set only when the group type is still
                            // null.
                            if (documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(g).getLoginName().matches(emailPattern)) {
                                if (documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(g).getUserGroupType() == null) {
                                    ppCorrespondence.setExternalMail(true);
                                    ppCorrespondence.setUserType(EnumeratorValues.CorrespondenceUserType.User.getCorrespondenceUserType());
                                } else if (documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(g).getUserGroupType() !=
                                        EnumeratorValues.CorrespondenceRecipientGroupType.DistributionList.getCorrespondenceRecipientGroupType()) {
                                    ppCorrespondence.setExternalMail(false);
                                    ppCorrespondence.setUserType(EnumeratorValues.CorrespondenceUserType.ExternalMail.getCorrespondenceUserType());
                                } else {
                                    ppCorrespondence.setExternalMail(false);
                                }
                            } else {
                                ppCorrespondence.setExternalMail(false);
                            }
                            if (documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(g).getRecipientType() == EnumeratorValues.CorrespondenceRecipientType.To.getCorrespondenceRecipientType()) {
                                ppCorrespondence.setFrom("To");
                            }
                            if (documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(g).getRecipientType() == EnumeratorValues.CorrespondenceRecipientType.Cc.getCorrespondenceRecipientType()) {
                                ppCorrespondence.setFrom("Cc");
                            }
                            if (documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(g).getRecipientType() == EnumeratorValues.CorrespondenceRecipientType.Bcc.getCorrespondenceRecipientType()) {
                                ppCorrespondence.setFrom("Bcc");
                            }
                            // Every entry gets the project id as its order id and -1 as its user
                            // id, the same values the tokens above are built with.
                            ppCorrespondence.setLoginName(documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(g).getLoginName());
                            ppCorrespondence.setOrderId(projectId);
                            ppCorrespondence.setUserId(-1);
                            ppCorrespondence.setUserName(documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(g).getUserName());

                            // This maps group type to user type: UserGroup to Group,
                            // DistributionList to DistributionList, and None to User. With a null
                            // group type and a mail-like login name, the login name replaces the
                            // user name.
                            if (documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(g).getUserGroupType() == null) {
                                if (documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(g).getLoginName().matches(emailPattern)) {
                                    ppCorrespondence.setUserName(documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(g).getLoginName());
                                    ppCorrespondence.setUserGroupType(EnumeratorValues.CorrespondenceRecipientGroupType.None.getCorrespondenceRecipientGroupType());
                                }
                            } else if (documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(g).getUserGroupType() == EnumeratorValues.CorrespondenceRecipientGroupType.UserGroup.getCorrespondenceRecipientGroupType()) {
                                ppCorrespondence.setUserType(EnumeratorValues.CorrespondenceUserType.Group.getCorrespondenceUserType());
                            } else if (documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(g).getUserGroupType() == EnumeratorValues.CorrespondenceRecipientGroupType.DistributionList.getCorrespondenceRecipientGroupType()) {
                                ppCorrespondence.setUserType(EnumeratorValues.CorrespondenceUserType.DistributionList.getCorrespondenceUserType());
                            } else if (documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(g).getUserGroupType() == EnumeratorValues.CorrespondenceRecipientGroupType.None.getCorrespondenceRecipientGroupType()) {
                                ppCorrespondence.setUserType(EnumeratorValues.CorrespondenceUserType.User.getCorrespondenceUserType());
                            }
                            // Carries the recipient's group id, as the token constructor calls
                            // above do.
                            ppCorrespondence.setUserTypeId(documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(g).getUserGroupId());
                            // This overwrites the None value that may have been set just above
                            // with the recipient's own group type.
                            ppCorrespondence.setUserGroupType(documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(g).getUserGroupType());
                            ppCorrespondence.setUserGroupName(documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().get(g).getUserGroupName());
                            ppCorrespondence.setIsEditLoad("Not possible");
                            personCorrespondenceListTemp.add(ppCorrespondence);
                        }

                        if (linear_top_correspondence.getVisibility() == View.INVISIBLE) {
                            linear_top_correspondence.setVisibility(View.VISIBLE);
                        }
                        // The progress dialog is dismissed here only after all tokens and the flat
                        // list are in place.
                        pd.dismiss();
                        isResourceFirstTimeLoadedInEdit = true;
                        // Leftover typed text is cleared and each field is collapsed and
                        // unfocused, so the screen opens showing only the loaded tokens.
                        completionViewTo.clearCompletionText();
                        completionViewCc.clearCompletionText();
                        completionViewBcc.clearCompletionText();
                        completionViewTo.performCollapse(true);
                        completionViewCc.performCollapse(true);
                        completionViewBcc.performCollapse(true);
                        completionViewTo.clearFocus();
                        completionViewCc.clearFocus();
                        completionViewBcc.clearFocus();


                    } else {
                        // Builds comma-separated To and Cc name strings for the quoted header. Bcc
                        // recipients are never listed.
                        String toName = "";
                        String ccName = "";
                        for (CorrespondenceRecipients correspondenceRecipients : documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients()) {
                            if (correspondenceRecipients.getRecipientType().intValue() == EnumeratorValues.CorrespondenceRecipientType.To.getCorrespondenceRecipientType()) {
                                // Only individual recipients (group type None) are listed in this
                                // loop. Group and list names are appended from the de-duplicated
                                // group list afterwards.
                                if (correspondenceRecipients.getUserGroupType().intValue() == EnumeratorValues.CorrespondenceRecipientGroupType.None.getCorrespondenceRecipientGroupType()) {
                                    // A recipient with an empty user name is listed by login name,
                                    // and only when that login name matches the local pattern.
                                    // Otherwise the recipient is left out of the header.
                                    if (!correspondenceRecipients.getUserName().equalsIgnoreCase("")) {
                                        if (toName.equalsIgnoreCase("")) {
                                            toName = toName + correspondenceRecipients.getUserName();
                                        } else {
                                            toName = toName + "," + correspondenceRecipients.getUserName();
                                        }
                                    } else {
                                        String emailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+";
                                        if (correspondenceRecipients.getLoginName().matches(emailPattern)) {
                                            if (toName.equalsIgnoreCase("")) {
                                                toName = toName + correspondenceRecipients.getLoginName();
                                            } else {
                                                toName = toName + "," + correspondenceRecipients.getLoginName();
                                            }
                                        }
                                    }
                                }
                            }

                            if (correspondenceRecipients.getRecipientType().intValue() == EnumeratorValues.CorrespondenceRecipientType.Cc.getCorrespondenceRecipientType()) {
                                if (correspondenceRecipients.getUserGroupType().intValue() == EnumeratorValues.CorrespondenceRecipientGroupType.None.getCorrespondenceRecipientGroupType()) {
                                    if (!correspondenceRecipients.getUserName().equalsIgnoreCase("")) {
                                        if (ccName.equalsIgnoreCase("")) {
                                            ccName = ccName + correspondenceRecipients.getUserName();
                                        } else {
                                            ccName = ccName + "," + correspondenceRecipients.getUserName();
                                        }
                                    } else {
                                        String emailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+";
                                        if (correspondenceRecipients.getLoginName().matches(emailPattern)) {
                                            if (ccName.equalsIgnoreCase("")) {
                                                ccName = ccName + correspondenceRecipients.getLoginName();
                                            } else {
                                                ccName = ccName + "," + correspondenceRecipients.getLoginName();
                                            }
                                        }
                                    }
                                }

                            }
                        }

                        // Group names are appended with their "+" prefix, so they can be told
                        // apart from personal names in the header.
                        for (CorrespondenceUserGroupCustom correspondenceUserGroupCustom : correspondenceUserGroupCustomList) {
                            if (correspondenceUserGroupCustom.getRecipientType().intValue() == EnumeratorValues.CorrespondenceRecipientType.To.getCorrespondenceRecipientType()) {
                                if (toName.equalsIgnoreCase("")) {
                                    toName = toName + correspondenceUserGroupCustom.getUserGroupName();
                                } else {
                                    toName = toName + "," + correspondenceUserGroupCustom.getUserGroupName();
                                }
                            }
                            if (correspondenceUserGroupCustom.getRecipientType().intValue() == EnumeratorValues.CorrespondenceRecipientType.Cc.getCorrespondenceRecipientType()) {
                                if (ccName.equalsIgnoreCase("")) {
                                    ccName = ccName + correspondenceUserGroupCustom.getUserGroupName();
                                } else {
                                    ccName = ccName + "," + correspondenceUserGroupCustom.getUserGroupName();
                                }
                            }
                        }
                        // drop duplicate names from the To and Cc lists
                        String[] TO = toName.split(",");
                        // split(",") on an empty string yields one empty element, so the length
                        // checks below always pass, and an empty list comes back out as "".
                        // Duplicates are matched case-sensitively, and a HashSet does not keep
                        // order. For example, "Ann,Bob,Ann" becomes two names in unspecified
                        // order.
                        String[] CC = ccName.split(",");
                        toName = "";
                        ccName = "";
                        if (TO.length > 0) {
                            Set<String> hSet = new HashSet<>(Arrays.asList(TO));
                            for (String s : hSet) {
                                if (toName.equalsIgnoreCase("")) {
                                    toName = toName + s;
                                } else {
                                    toName = toName + "," + s;
                                }
                            }
                        }
                        if (CC.length > 0) {
                            Set<String> hSet = new HashSet<>(Arrays.asList(CC));
                            for (String s : hSet) {
                                if (ccName.equalsIgnoreCase("")) {
                                    ccName = ccName + s;
                                } else {
                                    ccName = ccName + "," + s;
                                }
                            }
                        }
                        // This step runs only once document properties have been loaded, and it
                        // requires correspondenceDetailsResponseGlobal to be set. It records the
                        // parent correspondence and project, and presets CORRESPONDENCE_REF_NO and
                        // ORDER_ID with a display value plus an internal id.
                        if (getDocumentPropertiesResponseGlobal != null) {
                            parentCorrespondenceDocumentId = correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getCorrespondenceId();
                            parentCorrespondenceNumber = correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getCorrespondenceNumber();
                            globalProjectNumber = correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getOrderNo();
                            globalProjectId = correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getOrderID();
                            for (int i = 0; i < getDocumentPropertiesResponseGlobal.getDocumentProperties().size(); i++) {
                                if (getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getFieldName().equalsIgnoreCase("CORRESPONDENCE_REF_NO")) {
                                    getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).setDefaultValue(correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getCorrespondenceNumber());
                                    // The internal value is the correspondence id turned into a
                                    // string, while the display value is the correspondence
                                    // number.
                                    getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).setDefaultValueInternal(correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getCorrespondenceId() + "");


                                }
                                if (getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getFieldName().equalsIgnoreCase("ORDER_ID")) {
                                    // ORDER_ID keeps its existing default when the order number is
                                    // null or empty.
                                    if (correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getOrderNo() != null && !correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getOrderNo().equalsIgnoreCase("")) {
                                        getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).setDefaultValue(correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getOrderNo());
                                        getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).setDefaultValueInternal(correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getOrderID() + "");
                                    }
                                }
                            }
                        }
                        // Header block placed above the original body. Sender, To, Cc, number and
                        // subject are HTML-escaped before insertion. Because String.valueOf is
                        // used, a null sender name is shown as the text "null".
                        String newContent = "";
                        newContent = newContent + "<br><br>";
                        newContent = newContent + "<span style=\"font-family: tahoma,arial,helvetica,sans-serif; font-size: 10pt;color:black;\"><b><hr>" + getString(R.string.Str_From) + ":</b>" + " " + TextUtils.htmlEncode(String.valueOf(correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getFromUserName())) + "</span>";
                        newContent = newContent + "<br><span style=\"font-family: tahoma,arial,helvetica,sans-serif; font-size: 10pt;color:black;\"><b>" + getString(R.string.Str_Sent) + ":</b>" + " ";
                        // A missing issue date or number or subject only closes the span, so the
                        // label is shown with no value.
                        if (correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getIssueDate() != null) {
                            newContent = newContent + commonService.DateParsorAtomFormat(correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getIssueDate()) + "</span>";
                        } else {
                            newContent = newContent + "</span>";
                        }
                        newContent = newContent + "<br><span style=\"font-family: tahoma,arial,helvetica,sans-serif; font-size: 10pt;color:black;\"><b>" + getString(R.string.Str_To) + ":</b>" + " " + TextUtils.htmlEncode(toName) + "</span>";
                        newContent = newContent + "</span>";
                        newContent = newContent + "<br><span style=\"font-family: tahoma,arial,helvetica,sans-serif; font-size: 10pt;color:black;\"><b>" + getString(R.string.Str_Cc) + ":</b>" + " " + TextUtils.htmlEncode(ccName) + "</span>";
                        newContent = newContent + "<br><span style=\"font-family: tahoma,arial,helvetica,sans-serif; font-size: 10pt;color:black;\"><b>" + getString(R.string.Str_Correspondence_Number) + ":</b>" + " ";
                        if (correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getCorrespondenceNumber() != null) {
                            newContent = newContent + TextUtils.htmlEncode(correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getCorrespondenceNumber()) + "</span>";
                        } else {
                            newContent = newContent + "</span>";
                        }
                        newContent = newContent + "<br><span style=\"font-family: tahoma,arial,helvetica,sans-serif; font-size: 10pt;color:black;\"><b>" + getString(R.string.Str_Subject) + ":</b>" + " ";
                        if (correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject() != null) {
                            newContent = newContent + TextUtils.htmlEncode(correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getSubject()) + "</span>";
                        } else {
                            newContent = newContent + "</span>";
                        }
                        newContent = newContent + "<br><br><br><br>";
                        // The original body HTML is appended unescaped, so its markup renders as
                        // it did in the original message.
                        newContent = newContent + htmlContent;


                        // The content is wrapped in a contenteditable div so the user can type
                        // directly in the web view, above the quoted text.
                        webview_correspondence.loadDataWithBaseURL("", "<div contenteditable='true' style='outline:none;height:100%;width:100%;'>" + newContent + "</div>", "text/html", "UTF-8", "");
                        webview_correspondence.setVisibility(View.VISIBLE);
                    }
                    // Forward additionally fetches the reference documents for the current
                    // document id, revision and version. The presenter created here replaces the
                    // field.
                    if (eventName.equalsIgnoreCase("Forward")) {
                        correspondencePresenter = new CorrespondencePresenter(CorrespondencePage.this);
                        correspondencePresenter.getReferenceDocDetailsCalls(documentId, revisionNumber, versionNumber);
                    }
                    // Reply passes the prepared user list to the presenter with the "disabled"
                    // option.
                    if (eventName.equalsIgnoreCase("reply")) {
                        Log.d("CorrespondencePage", "getDocumentDetailsResponse: " + customUserClassCorrespondenceListTemp);
                        CorrespondencePresenter correspondencePresenter = new CorrespondencePresenter(CorrespondencePage.this);
                        correspondencePresenter.getUserListDetails(customUserClassCorrespondenceListTemp, "disabled", null, null);
                    }
                    // Reply-all rebuilds its user list from every recipient of the original
                    // message, tagged "To", "Cc" or "Bcc".
                    if (eventName.equalsIgnoreCase("replyAll")) {
                        customUserClassCorrespondenceReply.clear();
                        String fromLoginName = correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getFrom();
                        for (CorrespondenceRecipients correspondenceRecipients : documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients()) {
                            CustomUserClassCorrespondence customUserClassCorrespondence = new CustomUserClassCorrespondence();
                            customUserClassCorrespondence.setLoginName(correspondenceRecipients.getLoginName());
                            // The sender is identified by an exact, case-sensitive match against
                            // the original's from login name.
                            if (correspondenceRecipients.getLoginName().equals(fromLoginName)) {
                                customUserClassCorrespondence.setFromUser(true);
                            } else {
                                customUserClassCorrespondence.setFromUser(false);
                            }
                            if (correspondenceRecipients.getRecipientType().intValue() == EnumeratorValues.CorrespondenceRecipientType.To.getCorrespondenceRecipientType()) {
                                customUserClassCorrespondence.setFrom("To");
                            }
                            if (correspondenceRecipients.getRecipientType().intValue() == EnumeratorValues.CorrespondenceRecipientType.Cc.getCorrespondenceRecipientType()) {
                                customUserClassCorrespondence.setFrom("Cc");
                            }
                            if (correspondenceRecipients.getRecipientType().intValue() == EnumeratorValues.CorrespondenceRecipientType.Bcc.getCorrespondenceRecipientType()) {
                                customUserClassCorrespondence.setFrom("Bcc");
                            }
                            customUserClassCorrespondenceReply.add(customUserClassCorrespondence);
                        }
                        // add the sender when not already listed as a To recipient
                        int flag1;
                        // The loop stops early only when the sender is found as a To recipient, so
                        // flag1 == size means the sender still has to be added.
                        for (flag1 = 0; flag1 < customUserClassCorrespondenceReply.size(); flag1++) {
                            if (customUserClassCorrespondenceReply.get(flag1).getLoginName().equals(correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getFrom())) {
                                if (customUserClassCorrespondenceReply.get(flag1).getFrom().equalsIgnoreCase("To")) {
                                    break;
                                }

                            }
                        }
                        // A sender who appears only in Cc or Bcc gets a second entry here, tagged
                        // "None".
                        if (flag1 == customUserClassCorrespondenceReply.size()) {
                            CustomUserClassCorrespondence customUserClassCorrespondence = new CustomUserClassCorrespondence();
                            customUserClassCorrespondence.setLoginName(correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getFrom());
                            customUserClassCorrespondence.setFromUser(true);
                            customUserClassCorrespondence.setFrom("None");
                            customUserClassCorrespondenceReply.add(customUserClassCorrespondence);
                        }
                        CorrespondencePresenter correspondencePresenter = new CorrespondencePresenter(CorrespondencePage.this);
                        correspondencePresenter.getUserListDetails(customUserClassCorrespondenceReply, "disabled", null, null);
                    }

                }
            } else {
                // showError returned false, so only the progress dialog is closed.
                pd.dismiss();

            }
        } catch (Exception ex) {
            // This covers every failure path in the method: the dialog is dismissed and the
            // exception message is only logged.
            pd.dismiss();
            Log.d("CorrespondencePage", "getDocumentDetailsResponse: " + ex.getMessage());

        }
    }

    @Override
    public void getDocumentDetailsResponseError(String message) {
        // Dismissing the progress dialog is the only handling; the message is not shown to the
        // user.
        try{
            pd.dismiss();
        }catch (Exception e){
            Log.d("CorrespondencePage", "getDocumentDetailsResponseError: "
                    +e.getMessage());
        }
    }

    @Override
    public void getDistributionUserAndGroupResponse(DistributionUserAndGroupResponse distributionUserAndGroupResponse) {
        try{
            // The response is used only when showError returns true. On false, the progress dialog
            // is dismissed and no users are loaded.
            if(commonService.showError(distributionUserAndGroupResponse.getErrorMsg(),CorrespondencePage.this)) {
                this.distributionUserAndGroupResponseGlobal = distributionUserAndGroupResponse;
                loadUsers("load",projectId,restrictUsersOnSameOrigin);
            }else{
                pd.dismiss();
            }
        }catch (Exception e){
            pd.dismiss();
            Log.d("CorrespondencePage", "getDistributionUserAndGroupResponse: "
                    +e.getMessage());
        }
    }

    @Override
    public void getDistributionUserAndGroupResponseError(String message) {
        try{
            pd.dismiss();
        }catch (Exception e){
            Log.d("CorrespondencePage", "getDistributionUserAndGroupResponseError: "
                    +e.getMessage());
        }
    }

    @Override
    public void getProjectResourceDetailsResponse(ProjectResoucesResponse projectResoucesResponse, String action) {
        try{
            // Nothing is checked and no action runs unless showError returns true.
            if(commonService.showError(projectResoucesResponse.getErrorMsg(),CorrespondencePage.this)) {
                List<Integer> distributionListIds = new ArrayList<>();
                // Builds the distinct ids of the group type 3 entries in order of first
                // appearance. For example, entries with ids 7, 7, 9 give [7, 9].
                for(PersonCorrespondence personCorrespondence : personCorrespondenceListTemp){
                    if(personCorrespondence.getUserGroupType() == 3){
                        int i = 0;
                        while (i< distributionListIds.size()){
                            if(distributionListIds.get(i).equals(personCorrespondence.getUserTypeId())){
                               break;
                            }
                            i++;
                        }
                        if(i == distributionListIds.size()){
                           distributionListIds.add(personCorrespondence.getUserTypeId());
                        }
                    }
                }
                List<DistributionListCustomMessage> distributionListCustomMessages = new ArrayList<>();
                for(int i=0;i<distributionListIds.size();i++){
                    DistributionListCustomMessage distributionListCustomMessage = new DistributionListCustomMessage();
                    distributionListCustomMessage.setDistributionListId(distributionListIds.get(i));
                    List<PersonCorrespondence> internalTo = new ArrayList<>();
                    List<PersonCorrespondence> internalCc = new ArrayList<>();
                    List<PersonCorrespondence> internalBcc = new ArrayList<>();
                    for(PersonCorrespondence personCorrespondence : personCorrespondenceListTemp){
                        // Members of this list are sorted into To, Cc or Bcc by their getFrom
                        // value, and only login names containing "@" are kept. The list name comes
                        // from whichever matching member is last. A list with no such member keeps
                        // no name and empty recipient lists, so it adds nothing to the warning.
                        if(personCorrespondence.getUserTypeId().equals(distributionListIds.get(i)) &&personCorrespondence.getFrom().equalsIgnoreCase("To")
                               && personCorrespondence.getLoginName().contains("@")){
                            distributionListCustomMessage.setDistributionListName(personCorrespondence.getUserGroupName());
                            internalTo.add(personCorrespondence);
                        }
                        if(personCorrespondence.getUserTypeId().equals(distributionListIds.get(i)) &&personCorrespondence.getFrom().equalsIgnoreCase("Cc")
                                && personCorrespondence.getLoginName().contains("@")){
                            distributionListCustomMessage.setDistributionListName(personCorrespondence.getUserGroupName());
                            internalCc.add(personCorrespondence);
                        }
                        if(personCorrespondence.getUserTypeId().equals(distributionListIds.get(i)) &&personCorrespondence.getFrom().equalsIgnoreCase("Bcc")
                                && personCorrespondence.getLoginName().contains("@")){
                            distributionListCustomMessage.setDistributionListName(personCorrespondence.getUserGroupName());
                            internalBcc.add(personCorrespondence);
                        }
                    }
                    distributionListCustomMessage.setPersonCorrespondenceListTo(internalTo);
                    distributionListCustomMessage.setPersonCorrespondenceListCc(internalCc);
                    distributionListCustomMessage.setPersonCorrespondenceListBcc(internalBcc);
                    distributionListCustomMessages.add(distributionListCustomMessage);
                }
                // Collects individually picked recipients (userTypeId 0) that match no project
                // resource. Only these and the distribution list members end up in the warning
                // dialog.
                List<PersonCorrespondence> internalReceipents = new ArrayList<>();
                for (PersonCorrespondence personCorrespondence : personCorrespondenceListTemp) {
                    if (personCorrespondence.getUserTypeId() == 0) {
                        if(!personCorrespondence.isExternalMail){
                            int j = 0;
                            // Login names are compared with the project resources. The search runs
                            // to the end of the list, so j equal to its size means no match and
                            // the entry is flagged.
                            while (j < projectResoucesResponse.getProjectResources().size() &&
                                    !projectResoucesResponse.getProjectResources().get(j).getLoginName().
                                            equals(personCorrespondence.getLoginName())){
                                j++;
                            }
                            if(j == projectResoucesResponse.getProjectResources().size()){
                                internalReceipents.add(personCorrespondence);
                            }
                        }else{
                            // External addresses are compared with the email ids of the external
                            // resources instead. A missing match flags the entry in the same way.
                            int j = 0;
                            while (j < projectResoucesResponse.getProjectExternalResources().size() &&
                                    !projectResoucesResponse.getProjectExternalResources().get(j).getEmailId().
                                            equals(personCorrespondence.getLoginName())){
                                j++;
                            }
                            if(j == projectResoucesResponse.getProjectExternalResources().size()){
                                internalReceipents.add(personCorrespondence);
                            }
                        }
                    }
                }
                // The resource warning applies only when the document has a project id above zero.
                // Otherwise the action goes ahead at once, without the progress dialog being
                // dismissed here.
                if(addBasicDocumentGlobal.getProjectId() > 0) {
                    pd.dismiss();
                    String toRecipients = "";
                    String ccRecipients = "";
                    String bccRecipients = "";
                    if (internalReceipents.size() > 0) {
                        for (PersonCorrespondence selectedPerson : internalReceipents) {
                            if (selectedPerson.getFrom().equalsIgnoreCase("To")) {
                                if(selectedPerson.isExternalMail) {
                                    if (toRecipients.equalsIgnoreCase(""))
                                        toRecipients = toRecipients + selectedPerson.getLoginName();
                                    else
                                        toRecipients = toRecipients + ", " + selectedPerson.getLoginName();
                                }else{
                                    if (toRecipients.equalsIgnoreCase("")) {
                                        if (selectedPerson.getUserName().equalsIgnoreCase(""))
                                            toRecipients = toRecipients + selectedPerson.getLoginName();
                                        else
                                            toRecipients = toRecipients + selectedPerson.getLoginName() + "(" + selectedPerson.getUserName() + ")";
                                    } else {
                                        if (selectedPerson.getUserName().equalsIgnoreCase(""))
                                            toRecipients = toRecipients + ", " + selectedPerson.getLoginName();
                                        else
                                            toRecipients = toRecipients + ", " + selectedPerson.getLoginName() + "(" + selectedPerson.getUserName() + ")";
                                    }
                                }
                            }
                            if (selectedPerson.getFrom().equalsIgnoreCase("Cc")) {
                                if(selectedPerson.isExternalMail) {
                                    if (ccRecipients.equalsIgnoreCase(""))
                                        ccRecipients = ccRecipients + selectedPerson.getLoginName();
                                    else
                                        ccRecipients = ccRecipients + ", " + selectedPerson.getLoginName();
                                }else{
                                    if (ccRecipients.equalsIgnoreCase("")) {
                                        if (selectedPerson.getUserName().equalsIgnoreCase(""))
                                            ccRecipients = ccRecipients + selectedPerson.getLoginName();
                                        else
                                            ccRecipients = ccRecipients + selectedPerson.getLoginName() + "(" + selectedPerson.getUserName() + ")";
                                    } else {
                                        if (selectedPerson.getUserName().equalsIgnoreCase(""))
                                            ccRecipients = ccRecipients + ", " + selectedPerson.getLoginName();
                                        else
                                            ccRecipients = ccRecipients + ", " + selectedPerson.getLoginName() + "(" + selectedPerson.getUserName() + ")";
                                    }
                                }
                            }
                            if (selectedPerson.getFrom().equalsIgnoreCase("Bcc")) {
                                if(selectedPerson.isExternalMail) {
                                    if (bccRecipients.equalsIgnoreCase(""))
                                        bccRecipients = bccRecipients + selectedPerson.getLoginName();
                                    else
                                        bccRecipients = bccRecipients + ", " + selectedPerson.getLoginName();
                                }else{
                                    if (bccRecipients.equalsIgnoreCase("")) {
                                        if (selectedPerson.getUserName().equalsIgnoreCase(""))
                                            bccRecipients = bccRecipients + selectedPerson.getLoginName();
                                        else
                                            bccRecipients = bccRecipients + selectedPerson.getLoginName() + "(" + selectedPerson.getUserName() + ")";
                                    } else {
                                        if (selectedPerson.getUserName().equalsIgnoreCase(""))
                                            bccRecipients = bccRecipients + ", " + selectedPerson.getLoginName();
                                        else
                                            bccRecipients = bccRecipients + ", " + selectedPerson.getLoginName() + "(" + selectedPerson.getUserName() + ")";
                                    }
                                }
                            }
                        }
                    }
                    for(int i=0;i<distributionListCustomMessages.size();i++) {
                        String internalTo = "";
                        if(distributionListCustomMessages.get(i).getPersonCorrespondenceListTo().size() > 0){
                            String internalRecipents = "";
                            for(PersonCorrespondence personCorrespondence : distributionListCustomMessages.get(i).getPersonCorrespondenceListTo()) {
                                if(internalRecipents.equalsIgnoreCase(""))
                                    internalRecipents = internalRecipents + personCorrespondence.getLoginName();
                                else
                                    internalRecipents = internalRecipents + ", " + personCorrespondence.getLoginName();
                            }
                           internalTo = distributionListCustomMessages.get(i).getDistributionListName() + "(" +internalRecipents + ")";
                        }
                        String internalCc = "";
                        if(distributionListCustomMessages.get(i).getPersonCorrespondenceListCc().size() > 0){
                            String internalRecipents = "";
                            for(PersonCorrespondence personCorrespondence : distributionListCustomMessages.get(i).getPersonCorrespondenceListCc()) {
                                if(internalRecipents.equalsIgnoreCase(""))
                                    internalRecipents = internalRecipents + personCorrespondence.getLoginName();
                                else
                                    internalRecipents = internalRecipents + ", " + personCorrespondence.getLoginName();
                            }
                           internalCc = distributionListCustomMessages.get(i).getDistributionListName() + "(" + internalRecipents + ")";
                        }
                        String internalBcc = "";
                        if(distributionListCustomMessages.get(i).getPersonCorrespondenceListBcc().size() > 0){
                            String internalRecipents = "";
                            for(PersonCorrespondence personCorrespondence : distributionListCustomMessages.get(i).getPersonCorrespondenceListBcc()) {
                                if(internalRecipents.equalsIgnoreCase(""))
                                    internalRecipents = internalRecipents + personCorrespondence.getLoginName();
                                else
                                    internalRecipents = internalRecipents + ", " + personCorrespondence.getLoginName();
                            }
                           internalBcc = distributionListCustomMessages.get(i).getDistributionListName() + "(" + internalRecipents + ")";
                        }
                        if(!internalTo.equalsIgnoreCase("")){
                            if(toRecipients.equalsIgnoreCase(""))
                                toRecipients = toRecipients + internalTo;
                            else
                                toRecipients = (toRecipients + ", " + internalTo);
                        }
                        if(!internalCc.equalsIgnoreCase("")){
                            if(ccRecipients.equalsIgnoreCase(""))
                                ccRecipients = ccRecipients + internalCc;
                            else
                                ccRecipients = (ccRecipients + ", " + internalCc);
                        }
                        if(!internalBcc.equalsIgnoreCase("")){
                            if(bccRecipients.equalsIgnoreCase(""))
                                bccRecipients = bccRecipients + internalBcc;
                            else
                                bccRecipients = (bccRecipients + ", " + internalBcc);
                        }
                    }
                    // With nothing to report, the action goes ahead without asking.
                    if(toRecipients.equalsIgnoreCase("") && ccRecipients.equalsIgnoreCase("")
                            && bccRecipients.equalsIgnoreCase("")){
                        postFilterOperation(action);
                    }else {
                        // The message is HTML. Html.fromHtml renders the br and u tags, so each
                        // non-empty field appears as an underlined heading followed by its
                        // recipients.
                        String strMessage = getString(R.string.Str_Some_Of_The_Recipients_Are_Not_Project_Resources_Are_You_Sure_To_Continue) + "<br><br>";
                        if(!toRecipients.equalsIgnoreCase(""))
                            strMessage += "<br><u>"+ getString(R.string.Str_To) + "</u><br><br>" + toRecipients;
                        if(!ccRecipients.equalsIgnoreCase(""))
                            strMessage +=  "<br><br><u>" + getString(R.string.Str_Cc) + "</u><br><br>" +ccRecipients;
                        if(!bccRecipients.equalsIgnoreCase(""))
                            strMessage +=  "<br><br><u>"+ getString(R.string.Str_Bcc) + "</u><br><br>" +bccRecipients;
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                        alertDialogBuilder.setTitle(R.string.Str_Message);
                        // The back key and outside taps do not close this dialog, so the user must
                        // pick Yes or No. No only closes it, and the action is not performed.
                        alertDialogBuilder.setCancelable(false);
                        alertDialogBuilder.setMessage(Html.fromHtml(strMessage));
                        alertDialogBuilder.setNegativeButton(R.string.Str_No, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,int id) {
                            }
                        });
                        alertDialogBuilder.setPositiveButton(R.string.Str_Yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,int id) {
                                postFilterOperation(action);
                            }
                        });
                        alertDialogBuilder.create().show();
                    }
                }else{
                    postFilterOperation(action);
                }
            }
        }catch (Exception e){
            pd.dismiss();
            Log.d("CorrespondencePage", "getProjectResourceDetailsResponse: "
                    +e.getMessage());
        }
    }

    @Override
    public void getProjectResourceDetailsResponseError(String message) {
        try{
            pd.dismiss();
        }catch (Exception e){
            Log.d("CorrespondencePage", "getProjectResourceDetailsResponseError: "
                    +e.getMessage());
        }
    }

    /**
     * Downloads the file at path only after write access to external storage has been granted.
     */
    public void permissionDownloadOnly(final Context context, final String path) {
        try {
            Dexter.withActivity(this)
                    .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .withListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted(PermissionGrantedResponse response) {
                            commonService.allDownloadDocumentDownloadDocument(path, CorrespondencePage.this);
                        }

                        // A denial that is not permanent is ignored: nothing is downloaded and no
                        // dialog appears.
                        @Override
                        public void onPermissionDenied(PermissionDeniedResponse response) {
                            // check for permanent denial of permission
                            if (response.isPermanentlyDenied()) {
                                // navigate user to app settings
                                commonService.showSettingsDialog(CorrespondencePage.this);
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                            // The request goes on without showing an explanation first.
                            token.continuePermissionRequest();
                        }
                    }).check();
        } catch (Exception e) {
            Log.d("e", e.toString());
        }
    }


    /**
     * Applies pending attachment and reference changes one kind per call, in this order:
     * attachments to add, documents to link, references to detach, attachments to delete. Only the
     * first non-empty list is acted on, and the others are left as they are for a later call. When
     * all four lists are empty, the edit is finalised and the document details are reloaded.
     */
    public void fileManager(){
        try{
            /*For Adding Associated Documents*/
            if(associatedDocumentDetailsListAdd.size() > 0){
                CommonServicePresenter commonServicePresenter = new CommonServicePresenter(CorrespondencePage.this);
                commonServicePresenter.addAssociatedDocumentsGlobal(associatedDocumentDetailsListAdd, documentId,-1, EnumeratorValues.AssociationType.Attachment.getAssociationType(),-1);
            }else if(docSearchSelectListAdd.size() > 0){
                DocumentAddPresenter documentAddPresenter = new DocumentAddPresenter(CorrespondencePage.this);
                // Needs displayDocumentDetailsResponseglobal to be loaded, since its file id is
                // sent with the links. If it is null, the call throws and the failure is only
                // logged.
                documentAddPresenter.getLinkDocumentLinkDocumentToObject(
                        documentId, docSearchSelectListAdd, displayDocumentDetailsResponseglobal.getFileId(), genealogyKey, 0, "Refer",
                        EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), EnumeratorValues.DocumentType.MainDocument.getDocumentType());
            }else if(docSearchSelectListRemove.size() > 0){
                List<DetachReferencedDocumentDetails> detachReferencedDocumentDetailsList = new ArrayList<>();
                for (int j = 0; j < docSearchSelectListRemove.size(); j++) {
                    DetachReferencedDocumentDetails detachReferencedDocumentDetails = new DetachReferencedDocumentDetails();
                    detachReferencedDocumentDetails.setDocumentId(documentId);
                    // Process ids are 1-based positions in the request. For example, three
                    // references to detach get 1, 2 and 3.
                    detachReferencedDocumentDetails.setProcessId(j+1);
                    detachReferencedDocumentDetails.setReferenceDocumentId(docSearchSelectListRemove.get(j).getDocId());
                    // Revision 0 is sent for this document, while each referenced document's
                    // internal revision is taken from its selection.
                    detachReferencedDocumentDetails.setRevisionNumber(0);
                    detachReferencedDocumentDetails.setReferenceDocumentRevisionNumber(docSearchSelectListRemove.get(j).getDocumentInternalRevisionNumber());
                    detachReferencedDocumentDetailsList.add(detachReferencedDocumentDetails);
                }
                correspondencePresenter = new CorrespondencePresenter(CorrespondencePage.this);
                correspondencePresenter.getDetachReferenceDocumentDetails(detachReferencedDocumentDetailsList);
            }else if(associatedDocumentDetailsListRemove.size() > 0){
                // deleteCount restarts at 0, and only the first attachment to remove is sent by
                // this call.
                deleteCount = 0;
                AssociatedDocumentOperationParameters associatedDocumentOperationParameters = new AssociatedDocumentOperationParameters();
                associatedDocumentOperationParameters.setAssociatedDocumentId(associatedDocumentDetailsListRemove.get(deleteCount).getFileId());
                DocumentDetailsTab2Presenter documentDetailsTab2Presenter = new DocumentDetailsTab2Presenter(CorrespondencePage.this);
                documentDetailsTab2Presenter.deleteAssociatedDocumentPre(associatedDocumentOperationParameters);
            }else{
                // After an update that is not a send, the edited HTML becomes the new baseline, so
                // the page no longer counts as edited.
                if(!isSend){
                    commonService.showToast(getString(R.string.Str_Correspondence_Updated_Successfully), CorrespondencePage.this);
                    htmlContent = htmlContentEdit;
                    isEdited = false;
                }
                /* Clears the pending file changes */
                associatedDocumentDetailsList.clear();
                DocSearchSelectList.clear();
                docSearchSelectListRemove.clear();
                associatedDocumentDetailsListRemove.clear();
                docSearchSelectListAdd.clear();
                associatedDocumentDetailsListAdd.clear();
                updationApiCompleted = true;
                // The details are fetched again with the progress dialog shown.
                // getDocumentDetailsResponseError dismisses it on failure.
                DocumentDetailsTab1Presenter documentDetailsTab1Presenter = new DocumentDetailsTab1Presenter(CorrespondencePage.this);
                documentDetailsTab1Presenter.getDisplayDocumentDetailsPre(documentId, -1, -1);
                pd.show();
            }
        }catch (Exception e){
            // Failures here are only logged. This method does not dismiss the progress dialog.
            Log.d("CorrespondencePage", "fileManager: "
                    + e.getMessage());
        }
    }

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

    @Override
    public void onTaskCompleted(String mFileURL) {
        try {
            // An empty fileUploadFrom means the attachment flow. Any other value means the upload
            // was started for saving.
            if (fileUploadFrom.equalsIgnoreCase("")) {
                // This is true while files remain. With 3 paths: counter 0 records file 0 and
                // starts file 1, counter 1 records file 1 and starts file 2, and counter 2 takes
                // the last-file branch.
                if (globalCounter < pathLocal.size() - 1) {
                    File file = new File(pathLocal.get(globalCounter));
                    sharedpreferences = getSharedPreferences("mypref", Context.MODE_PRIVATE);
                    String serverUrl = sharedpreferences.getString("Server_URL", null);
                    String tempUrl = serverUrl.substring(0, serverUrl.indexOf("SVC") - 1) + "/TEMP/" + mFileURL;
                    // The extension comes from the name the server returned, not from the local
                    // file.
                    String extension = android.webkit.MimeTypeMap.getFileExtensionFromUrl(mFileURL);
                    //add details to the associatedDocumentDetailsList
                    AssociatedDocumentDetails associatedDocumentDetails = new AssociatedDocumentDetails();
                    // Both branches build the same record, so keep their field values in sync.
                    associatedDocumentDetails.setProcessId(1);
                    associatedDocumentDetails.setFileId(-1);
                    associatedDocumentDetails.setFileName(file.getName());
                    associatedDocumentDetails.setFileType("." + extension);
                    associatedDocumentDetails.setTempFileURL(tempUrl);
                    associatedDocumentDetails.setSourceLocation(file.getName());
                    associatedDocumentDetails.setRunId(-1);
                    associatedDocumentDetails.setRoutingId(-1);
                    associatedDocumentDetails.setRoutingSubId(-1);
                    associatedDocumentDetails.setAutoAttach(0);
                    associatedDocumentDetails.setAssociationType(6);
                    associatedDocumentDetails.setDocumentType(19);
                    associatedDocumentDetails.setTempWebFileURL("");
                    associatedDocumentDetails.setUserFilePath(pathLocal.get(globalCounter));
                    associatedDocumentDetailsList.add(associatedDocumentDetails);
                    //upload next file
                    globalCounter = globalCounter + 1;
                    new UploadMultipleFileToVault(this, pathLocal.get(globalCounter), globalCounter, CorrespondencePage.this).execute();
                } else {
                    File file = new File(pathLocal.get(globalCounter));
                    sharedpreferences = getSharedPreferences("mypref", Context.MODE_PRIVATE);
                    String serverUrl = sharedpreferences.getString("Server_URL", null);
                    String tempUrl = serverUrl.substring(0, serverUrl.indexOf("SVC") - 1) + "/TEMP/" + mFileURL;
                    String extension = android.webkit.MimeTypeMap.getFileExtensionFromUrl(mFileURL);
                    //add details to the associatedDocumentDetailsList
                    AssociatedDocumentDetails associatedDocumentDetails = new AssociatedDocumentDetails();
                    associatedDocumentDetails.setProcessId(1);
                    associatedDocumentDetails.setFileId(-1);
                    associatedDocumentDetails.setFileName(file.getName());
                    associatedDocumentDetails.setFileType("." + extension);
                    associatedDocumentDetails.setTempFileURL(tempUrl);
                    associatedDocumentDetails.setSourceLocation(file.getName());
                    associatedDocumentDetails.setRunId(-1);
                    associatedDocumentDetails.setRoutingId(-1);
                    associatedDocumentDetails.setRoutingSubId(-1);
                    associatedDocumentDetails.setAutoAttach(0);
                    associatedDocumentDetails.setAssociationType(6);
                    associatedDocumentDetails.setDocumentType(19);
                    associatedDocumentDetails.setTempWebFileURL("");
                    associatedDocumentDetails.setUserFilePath(pathLocal.get(globalCounter));
                    // This is the last file, so the adapter is rebuilt once and the list shows
                    // every attachment together.
                    associatedDocumentDetailsList.add(associatedDocumentDetails);
                    //set isEdited to true because there is a new attachment added
                    if (operation.equalsIgnoreCase("Edit")) {
                        isEdited = true;
                    }
                    recycler_attachment.setVisibility(View.VISIBLE);
                    fileAdapter = new FileAdapter(associatedDocumentDetailsList);
                    recycler_attachment.setAdapter(fileAdapter);
                }
            } else {
                // Resetting first sends the next callback back to the attachment flow, even if
                // saving fails.
                fileUploadFrom = "";
                File file = new File(pathLocalSave.get(globalCounter));
                sharedpreferences = getSharedPreferences("mypref", Context.MODE_PRIVATE);
                String serverUrl = sharedpreferences.getString("Server_URL", null);
                String tempUrl = serverUrl.substring(0, serverUrl.indexOf("SVC") - 1) + "/TEMP/" + mFileURL;
                saveCorrespondence(tempUrl, file);
            }
        } catch (Exception e) {
            Log.d("CorrespondencePage", "onTaskCompleted: " + e.getMessage());
        }
    }

    /**
     * The first call prepares and starts the send. Later calls, made while startSendCalled is
     * still true, continue it: they ask for the next workflow stage if a workflow was chosen,
     * otherwise they release.
     */
    public void startSend() {
        //flag to prevent multiple webservice call
        if (!startSendCalled) {
            //set the flag on 1st execution
            startSendCalled = true;
            if (operation.equalsIgnoreCase("edit")) {
                CustomTempCollectionCorrespondence customTempCollectionCorrespondence = new CustomTempCollectionCorrespondence();
                customTempCollectionCorrespondence.setDocumentid(documentId);
                customTempCollectionCorrespondence.setGenerateNumberOnlyOnRelease(getDocumentPropertiesResponseGlobal.getGenerateNumberOnlyOnRelease());
                // This relies on sharedpreferences having been assigned earlier. It stores the
                // document id, the numbering flag, the recipients and the subject as they stand at
                // send time.
                editor = sharedpreferences.edit();
                Gson gson = new Gson();
                String obj = gson.toJson(customTempCollectionCorrespondence);
                editor.putString("CustomTempCollectionCorrespondence", obj);
                String personCorrespondenceListTemp1 = gson.toJson(personCorrespondenceListTemp);
                editor.putString("personCorrespondenceListTemp", personCorrespondenceListTemp1);
                editor.putString("correspondence_subject", edit_subject.getText().toString().trim());
                editor.apply();
            }
            // sendVia is matched case-insensitively. If it matches neither value, this call only
            // sets the flag, and the next call takes the continuation branch.
            if (sendVia.equalsIgnoreCase("Send to recipients")) {
                //send to recipients
                //check if workflow is available
                if (operation.equalsIgnoreCase("Edit") && isWorkflowAvailable) {
                    //Start workflow
                    sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                    String login = sharedpreferences.getString("Login", null);
                    String token = sharedpreferences.getString("Token", null);
                    editor = sharedpreferences.edit();
                    // This stores the document context under these keys before the workflow call,
                    // so it is already in place when the call returns.
                    editor.putString("Correspondence From", from);
                    editor.putInt("Correspondence Genealogy Key Workflow", genealogyKey);
                    editor.putInt("Correspondence Version Number", versionNumber);
                    editor.putInt("Correspondence Revision Number", revisionNumber);
                    editor.putInt("Correspondence Document Id", documentId);
                    editor.putInt("Correspondence Folder Type", Folder_Type);
                    editor.putString("Correspondence Operation", operation);
                    editor.apply();
                    ObjectInfoRequest objectInfo = new ObjectInfoRequest();
                    List<SelectedObjects> selectedObjects = new ArrayList<>();
                    SelectedObjects selectedObjects1 = new SelectedObjects();
                    selectedObjects1.setObjectId(documentId);
                    selectedObjects.add(selectedObjects1);
                    objectInfo.setObjectIds(selectedObjects);
                    objectInfo.setObjectType(0);
                    objectInfo.setLoginName(login);
                    objectInfo.setToken(token);
                    commonService.startWorkflow(CorrespondencePage.this, objectInfo, 0);
                } else
                    beforeStartFinalRelease();
            }
            if(sendVia.equalsIgnoreCase("Assign and start workflow"))
            {
                genealogyPropertyCalledFrom="startSend";
                // The progress dialog is shown after the request starts and is dismissed by the
                // result handlers.
                new CommonServicePresenter(this).addSmartFolderDocGeneGenealogyPropertiesPre(CorrespondencePage.this,null,null,genealogyKey, EnumeratorValues.ObjectType.DOCUMENT.getObjectType(),null);
                pd.show();
            }
        } else {
            if (workflowEnabled) {
                //call the service and open dialog
                new CommonServicePresenter(CorrespondencePage.this).getNextStagePre(null, preValidatedWorkflowOperationResponseGlobal.getPreValidatedWorkflowOperationObjectInfo(), null);
                pd.show();
            } else {
                startFinalRelease();
            }
        }
    }

    /**
     * This is a sticky subscription, so an event posted before registration is delivered as soon
     * as the page subscribes. It runs on the main thread because it shows dialogs.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void doWorkflow(WorkflowEvent result) {
        if (connectivityReceiver == null)
            connectivityReceiver = new ConnectivityReceiver();
        // Messages are checked with separate ifs, not else-if, and are compared ignoring case.
        if (result.getWorkflowMessage().equalsIgnoreCase("clear send cache")) {
            isSend = false;
            workflowEnabled = false;
            startSendCalled = false;
            sendVia = "";
        }
        if (result.getWorkflowMessage().equalsIgnoreCase("No Workflow") || result.getWorkflowMessage().equalsIgnoreCase("Send to Recipients")) {

            //check the recipients if available
            int to = 0;
            int cc = 0;
            int bcc = 0;
            // Only entries marked To, Cc or Bcc count as recipients. An empty list counts as none.
            for (int i = 0; i < personCorrespondenceListTemp.size(); i++) {
                if (personCorrespondenceListTemp.get(i).getFrom().equalsIgnoreCase("To"))
                    to++;
                if (personCorrespondenceListTemp.get(i).getFrom().equalsIgnoreCase("Cc"))
                    cc++;
                if (personCorrespondenceListTemp.get(i).getFrom().equalsIgnoreCase("Bcc"))
                    bcc++;
            }
            if (to == 0 && cc == 0 && bcc == 0) {
                //no recipients
                pd.dismiss();
                CommonDialog commonDialog = new CommonDialog(CorrespondencePage.this, getString(R.string.Str_No_Recipients_Specified_Failed_To_Send));
                commonDialog.show();
                commonDialog.setCommonDilaogListener(new CommonDiloagListener() {
                    @Override
                    public void commonDialogClosed() {

                    }
                });
                // Resetting lets the next startSend take the first-call path again.
                isSend = false;
                workflowEnabled = false;
                startSendCalled = false;
                sendVia = "";
            } else if (edit_subject.getText().toString().trim().equalsIgnoreCase("")) {
                //check if subject is blank
                //confirmation for sending file when subject is blank
                pd.dismiss();
                AlertDialog.Builder builder = new AlertDialog.Builder(CorrespondencePage.this);
                // The dialog is not cancelable, so the user must answer and the send state is
                // always resolved.
                builder.setCancelable(false);
                builder.setMessage(R.string.Str_Do_You_Want_To_Send_This_Without_A_Subject);
                builder.setNegativeButton(R.string.Str_No, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        isSend = false;
                        workflowEnabled = false;
                        startSendCalled = false;
                        sendVia = "";
                    }
                });
                builder.setPositiveButton(R.string.Str_Yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        beforeStartFinalRelease();
                    }
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            } else {
                beforeStartFinalRelease();
            }
        }
        if (result.getWorkflowMessage().equalsIgnoreCase("Close Dialog Canceled")) {
            pd.dismiss();
            isSend = false;
            workflowEnabled = false;
            startSendCalled = false;
            sendVia = "";
        }
        if (result.getWorkflowMessage().equalsIgnoreCase("Send Cancelled")) {
            pd.dismiss();
            isSend = false;
            workflowEnabled = false;
            startSendCalled = false;
            sendVia = "";
        }
        if (result.getWorkflowMessage().equalsIgnoreCase("Network Error")) {
            pd.dismiss();
            //notify user that correspondence is created but cannot be send
            commonService.showToast(getString(R.string.Str_Correspondence_Created_Successfully_Failed_To_Send), MyApplication.getAppContext());
            // The correspondence already exists at this point, so the page leaves as if it had
            // been saved.
            backControl("Save");
        }
    }

    /**
     * This receives the pre-validated workflow response that a later startSend continuation passes
     * on to getNextStagePre.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void doWorkflowCorrespondence(WorkflowEventTransfer workflowEventTransfer) {
        // The response is stored before validation, so it is kept even if the send is aborted
        // below.
        preValidatedWorkflowOperationResponseGlobal = workflowEventTransfer.getPreValidatedWorkflowOperationResponse();
        // This is always false and is used only to reset the send state.
        boolean flag = false;
        //check the recipients if available
        int to = 0;
        int cc = 0;
        int bcc = 0;
        for (int i = 0; i < personCorrespondenceListTemp.size(); i++) {
            if (personCorrespondenceListTemp.get(i).getFrom().equalsIgnoreCase("To"))
                to++;
            if (personCorrespondenceListTemp.get(i).getFrom().equalsIgnoreCase("Cc"))
                cc++;
            if (personCorrespondenceListTemp.get(i).getFrom().equalsIgnoreCase("Bcc"))
                bcc++;
        }
        if (to == 0 && cc == 0 && bcc == 0) {
            //no recipients
            pd.dismiss();
            CommonDialog commonDialog = new CommonDialog(CorrespondencePage.this, getString(R.string.Str_No_Recipients_Specified_Failed_To_Send));
            commonDialog.show();
            commonDialog.setCommonDilaogListener(() -> {});
            isSend = flag;
            workflowEnabled = flag;
            startSendCalled = flag;
            sendVia = "";
        } else if (edit_subject.getText().toString().trim().equalsIgnoreCase("")) {
            pd.dismiss();
            AlertDialog.Builder builder = new AlertDialog.Builder(CorrespondencePage.this);
            builder.setCancelable(false);
            builder.setMessage(R.string.Str_Do_You_Want_To_Send_This_Without_A_Subject);
            builder.setNegativeButton(R.string.Str_No, (dialog, which) -> {
                isSend = flag;
                workflowEnabled = flag;
                startSendCalled = flag;
                sendVia = "";
            });
            // This path sets workflowEnabled, so the next startSend asks for the next workflow
            // stage instead of releasing.
            builder.setPositiveButton(R.string.Str_Yes, (dialog, which) -> startGenerateNumberOnReleaseFromWorkflow());
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        } else {
            startGenerateNumberOnReleaseFromWorkflow();
        }
    }

    /**
     * Numbering is always fetched on the workflow path, regardless of GenerateNumberOnlyOnRelease.
     */
    private void startGenerateNumberOnReleaseFromWorkflow() {
        workflowEnabled = true;
        documentNumberingTemplateCalledFrom = "workflow";
        new DocumentAddPresenter(CorrespondencePage.this).getDocumentNumberingDetailsPre(-2, genealogyKey);
        pd.show();
    }

    /**
     * This fetches numbering first only when GenerateNumberOnlyOnRelease is 1. It never sets
     * workflowEnabled, so a later startSend releases directly. If the document properties are
     * missing, the exception is only logged and nothing is sent.
     */
    public void beforeStartFinalRelease() {
        try {
            if (getDocumentPropertiesResponseGlobal.getGenerateNumberOnlyOnRelease() == 1) {
                documentNumberingTemplateCalledFrom = "workflow";
                new DocumentAddPresenter(CorrespondencePage.this).getDocumentNumberingDetailsPre(-2, genealogyKey);
                pd.show();
            } else {
                startFinalRelease();
            }
        } catch (Exception e) {
            Log.d("CorrespondencePage", "beforeStartFinalRelease: " + e.getMessage());
        }
    }

    /**
     * Asks for storage write permission. It then either routes a send through the workflow or
     * numbering checks, or validates mandatory fields before saving. isSend and
     * getDocumentPropertiesResponseGlobal must be set first, because unboxing a null isSend
     * throws.
     */
    public void startCorrespondence() {
        Dexter.withActivity(this)
                .withPermission("android.permission.WRITE_EXTERNAL_STORAGE")
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {

                        // This branch applies only when sending to recipients with
                        // generateNumberOnlyOnRelease equal to 1. sendVia and workflowCheckFrom
                        // must then be non-null.
                        if (isSend && getDocumentPropertiesResponseGlobal.getGenerateNumberOnlyOnRelease() == 1 && sendVia.equalsIgnoreCase("Send to recipients")) {
                            if (!workflowCheckFrom.equalsIgnoreCase("send")) {
                                // workflowCheckFrom is set before the request is made so it is
                                // already in place when the response arrives.
                                workflowCheckFrom = "generate number on release";
                                CommonServicePresenter commonServicePresenter = new CommonServicePresenter(CorrespondencePage.this);
                                commonServicePresenter.checkHasWorkFlow(documentId, EnumeratorValues.ObjectType.DOCUMENT.getObjectType());


                                pd.show();
                            } else if (isWorkflowAvailable == true) {
                                startSave();
                            } else {

                                // Set before the numbering request for the same reason as
                                // workflowCheckFrom above.
                                documentNumberingTemplateCalledFrom = "workflow";
                                DocumentAddPresenter documentAddPresenter = new DocumentAddPresenter(CorrespondencePage.this);
                                documentAddPresenter.getDocumentNumberingDetailsPre(-2, genealogyKey);

                            }


                        } else {


                            // Without a document number, a generateNumberOnlyOnRelease of 0 or -1
                            // blocks the save. Any other value lets it continue without one.
                            if (addBasicDocumentGlobal.getDocumentNumber() == null && (getDocumentPropertiesResponseGlobal.getGenerateNumberOnlyOnRelease() == 0 || getDocumentPropertiesResponseGlobal.getGenerateNumberOnlyOnRelease() == -1)) {
                                // pd must already exist, because it is dismissed before every
                                // alert in this method.
                                pd.dismiss();
                                CommonDialog alert = new CommonDialog(CorrespondencePage.this, getString(R.string.Str_Correspondence_Number_Is_Mandatory));
                                alert.show();
                                alert.setCommonDilaogListener(new CommonDiloagListener() {
                                    @Override
                                    public void commonDialogClosed() {
                                    }
                                });


                            } else {

                                String enterData = "";

                                // Collects every mandatory property other than DOC_NO whose
                                // default value is null or empty, dropping one trailing "*" from
                                // its description. Example: "Subject*" and "Category" give
                                // "Subject, Category".
                                for (int i = 0; i < getDocumentPropertiesResponseGlobal.getDocumentProperties().size(); i++) {
                                    if (getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getMandatoryProperty() == 1 && !getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getFieldName().equalsIgnoreCase("DOC_NO")) {
                                        if (getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getDefaultValue() == null) {
                                            if (enterData.equalsIgnoreCase("")) {
                                                if (getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getFieldDescription().endsWith("*")) {
                                                    enterData = enterData + getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getFieldDescription().substring(0, getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getFieldDescription().length() - 1);
                                                } else {

                                                    enterData = enterData + getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getFieldDescription();

                                                }

                                            } else {
                                                if (getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getFieldDescription().endsWith("*")) {
                                                    enterData = enterData + ", " + getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getFieldDescription().substring(0, getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getFieldDescription().length() - 1);

                                                } else {
                                                    enterData = enterData + ", " + getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getFieldDescription();


                                                }
                                            }
                                        } else if (getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getDefaultValue().equalsIgnoreCase("")) {
                                            if (enterData.equalsIgnoreCase("")) {
                                                if (getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getFieldDescription().endsWith("*")) {
                                                    enterData = enterData + getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getFieldDescription().substring(0, getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getFieldDescription().length() - 1);
                                                } else {

                                                    enterData = enterData + getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getFieldDescription();

                                                }

                                            } else {
                                                if (getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getFieldDescription().endsWith("*")) {
                                                    enterData = enterData + ", " + getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getFieldDescription().substring(0, getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getFieldDescription().length() - 1);

                                                } else {
                                                    enterData = enterData + ", " + getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getFieldDescription();


                                                }
                                            }
                                        }
                                    }

                                }
                                // An empty list means every mandatory property has a default
                                // value, so the save starts.
                                if (enterData.equalsIgnoreCase("")) {
                                    startSave();

                                } else {
                                    pd.dismiss();
                                    String dataEnter = "";

                                    // The plural message is chosen by the presence of a comma, so
                                    // a single description that itself contains a comma also gets
                                    // the plural text.
                                    if (enterData.contains(",")) {
                                        dataEnter = enterData + getString(R.string.Str_Are_Mandatory);

                                    } else {
                                        dataEnter = enterData + getString(R.string.Str_Is_mandatory);
                                    }
                                    CustomHtmlDialog alert = new CustomHtmlDialog(CorrespondencePage.this, dataEnter);
                                    alert.show();
                                    alert.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
                                        @Override
                                        public void customHtmlDiloagClosed() {
                                        }
                                    });

                                }
                            }

                        }
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        // check for permanent denial of permission
                        if (response.isPermanentlyDenied()) {
                            // navigate user to app settings
                            commonService.showSettingsDialog(CorrespondencePage.this);

                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // Continues the request right away without showing a rationale.
                        token.continuePermissionRequest();
                    }
                }).check();


    }

    /**
     * Releases the saved correspondence through the workflow as a single-item list. For "", reply,
     * replyAll and Forward the id comes from the first entry of addDocumentResponseGlobal, so that
     * response must hold at least one entry. For Edit the id is documentId, and any other
     * operation leaves it unset.
     */
    public void startFinalRelease() {
        List<DocumentToRelease> documentToReleases = new ArrayList<>();
        DocumentToRelease documentToRelease = new DocumentToRelease();
        documentToRelease.setProcessId(1);
        documentToRelease.setSendCorrespondence(1);
        if(operation.equalsIgnoreCase("")||operation.equalsIgnoreCase("reply")||operation.equalsIgnoreCase("replyAll")||operation.equalsIgnoreCase("Forward")){
            documentToRelease.setDocId(addDocumentResponseGlobal.getAddDocumentInfo().get(0).getDocumentId());
        }
       if(operation.equalsIgnoreCase("Edit")){
            documentToRelease.setDocId(documentId);
        }
        documentToReleases.add(documentToRelease);
        WorkflowPresenter processPresenter = new WorkflowPresenter(CorrespondencePage.this);
        processPresenter.completeDocumentWorkflow(documentToReleases);
    }

    /**
     * Fills the correspondence from the form and the WebView body, writes the body to a temporary
     * .txt file and starts its upload. operation must be non-null, and "" means a new mail.
     */
    public void startSave() {


        if(operation.equalsIgnoreCase("")||operation.equalsIgnoreCase("reply")||operation.equalsIgnoreCase("replyAll")||operation.equalsIgnoreCase("Forward")){
            addBasicDocumentGlobal.setProcessId(1);
            addBasicDocumentGlobal.setDocumentType(2);
            addBasicDocumentGlobal.setSheetnumber("1");
            addCorrespondenceDocumentGlobal.setFetchMode(1);
            if(operation.equalsIgnoreCase("")){
                addCorrespondenceDocumentGlobal.setCorrespondenceMode(1);
            }
            if(operation.equalsIgnoreCase("reply")){
                addCorrespondenceDocumentGlobal.setCorrespondenceMode(2);
            }
            if(operation.equalsIgnoreCase("replyAll")){
                addCorrespondenceDocumentGlobal.setCorrespondenceMode(2);
            }
            if(operation.equalsIgnoreCase("Forward")){
                addCorrespondenceDocumentGlobal.setCorrespondenceMode(3);
            }
                // These defaults fill only values that are still null, so a choice made earlier
                // survives. Track mail follows trackAllOutgoingMail: 1 gives 1, and anything else
                // gives 0.
                if(addCorrespondenceDocumentGlobal.getConfidentialMail()==null){

                    addCorrespondenceDocumentGlobal.setConfidentialMail(2);
                }
                if(addCorrespondenceDocumentGlobal.getTrackMail()==null){
                    if(trackAllOutgoingMail==1){
                        addCorrespondenceDocumentGlobal.setTrackMail(1);

                    }else{
                        addCorrespondenceDocumentGlobal.setTrackMail(0);

                    }

                }



            addCorrespondenceDocumentGlobal.setCorrespondenceSource(1);

            // The issue date and the letter date get the same timestamp. The month name follows
            // the device locale, and hh is a 12-hour clock paired with the AM/PM marker. If
            // formatting or encoding throws, the exception is only logged and the save goes on.
            if(addCorrespondenceDocumentGlobal.getCorrespondenceIssueDate()==null){
                try {
                    Date c = Calendar.getInstance().getTime();
                    SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a", Locale.getDefault());
                    String formattedDate = df.format(c);
                    addCorrespondenceDocumentGlobal.setCorrespondenceIssueDate(commonService.DateEncode(formattedDate));
                    addCorrespondenceDocumentGlobal.setLetterDate(commonService.DateEncode(formattedDate));

                } catch (Exception e) {

                    Log.d("CorrespondencePage", "getGenerateNumberResponse: " + e.getMessage());

                }
            }


            // evaluateJavascript runs asynchronously and calls back on the main thread, so
            // startSave returns before the body is read. Everything below, including the upload,
            // happens later.
            webview_correspondence.evaluateJavascript(
                    "(function(){return window.document.body.outerHTML})();", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                            // Concatenating with "" turns a null result into the text "null"
                            // instead of a null reference.
                            String Str = "" + s;
                            Log.d("str=", Str);

                            String bodyHtml = Str.replaceAll("u003C", "<").replaceAll("\\\\n","<br>").replaceAll("<body>","").replaceAll("</body>","").replaceAll("\\\\t","").replace("\\","");

                            // Strips the JSON quotes. charAt(0) throws on an empty string, so the
                            // result must not be empty.
                            if(bodyHtml.charAt(0)=='"'){
                                bodyHtml = bodyHtml.substring(1,bodyHtml.length());

                            }
                            if(bodyHtml.charAt(bodyHtml.length() -1)=='"'){
                                bodyHtml = bodyHtml.substring(0,bodyHtml.length()-1);

                            }

                            // cut the fixed-length wrapper markup off the start and the end
                            StringBuffer sb = new StringBuffer(bodyHtml);
                            // Removes the first 73 characters. StringBuffer.replace clamps the end
                            // index, so a shorter string simply becomes empty.
                            sb.replace(0,73,"");
                            String bodyWithoutHead = sb.toString();

                            StringBuffer sb1 = new StringBuffer(bodyWithoutHead);
                            // At least 6 characters must remain after the first cut. Otherwise the
                            // start index goes negative and this throws.
                            sb1.replace(bodyWithoutHead.length()-6,bodyWithoutHead.length(),"");
                            String bodyContent = sb1.toString();

                            html2= "<html><body>" +
                                    bodyContent+
                                    "</body></html>";


                            addCorrespondenceDocumentGlobal.setMailSubject(edit_subject.getText().toString());
                            addCorrespondenceDocumentGlobal.setMailContent(html2);
                            // Jsoup strips the markup, and newlines become spaces so the summary
                            // is a single line.
                            String summary = Jsoup.parse(html2).text().replaceAll("\n\n"," ").replaceAll("\n"," ");
                            // Caps the summary at 251 characters: a 300-character text keeps its
                            // first 249 characters and gains "..".
                            if(summary.length()>250){
                                summary=summary.substring(0,249)+"..";
                            }

                            addCorrespondenceDocumentGlobal.setShortMessage(summary);

                            File file = null;

                            if (Environment.getExternalStorageState().contains(Environment.MEDIA_MOUNTED)) {
                                //external memory available
                                file = new File(getExternalFilesDir("SmartProject") + File.separator + "temp" + File.separator + "File");
                            } else {
                                //no external memory available
                                file = new File(getExternalFilesDir("SmartProject") + File.separator + "temp" + File.separator + "File");
                            }
                            boolean isCreated = true;
                            if (!file.exists()) {
                                //file already exist or not
                                isCreated = file.mkdirs();
                            }

                            File writingfile = null;

                            // If the folder cannot be created, or the write below fails,
                            // writingfile stays null. pathLocalSave is still cleared and no upload
                            // starts, with nothing shown to the user.
                            if (isCreated) {
                                // A random UUID without dashes gives 32 hex characters plus
                                // ".txt", so each save writes a new file instead of overwriting
                                // the previous one.
                                String filename = UUID.randomUUID().toString().replace("-", "");
                                filename = filename + ".txt";

                                FileWriter fileWriter = null;
                                try {
                                    File newFile = new File(file, filename);
                                    fileWriter = new FileWriter(newFile);
                                    fileWriter.append(html2);
                                    fileWriter.flush();
                                    fileWriter.close();
                                    writingfile = newFile;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                            }
                            pathLocalSave.clear();
                            if (writingfile != null) {
                                Uri imagUri = Uri.fromFile(writingfile);
                                String path = FileUtils.getPath(CorrespondencePage.this, imagUri);
                                // Every Unicode control or format character in the resolved path
                                // is replaced with a slash.
                                String path2 = path.replaceAll("\\p{C}", "/");
                                pathLocalSave.add(path2);
                                // These are set before execute so they are in place when the
                                // upload calls back to this activity, which is passed in as its
                                // listener.
                                fileUploadFrom = "save";
                                globalCounter = 0;
                                UploadMultipleFileToVault uploadMultipleFileToVaultBackground = new UploadMultipleFileToVault(CorrespondencePage.this, (pathLocalSave.get(globalCounter)), globalCounter, CorrespondencePage.this);
                                uploadMultipleFileToVaultBackground.execute();
                            }


                        }
                    });




        }
        else {

            // Any operation other than "", reply, replyAll or Forward (compared
            // case-insensitively), Edit included, takes this branch. No add-document fields are
            // filled; only the subject, content and summary are refreshed before the upload.
            webview_correspondence.evaluateJavascript(
                    "(function(){return window.document.body.outerHTML})();", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                            String Str = "" + s;

                            String bodyHtml = Str.replaceAll("u003C", "<").replaceAll("\\\\n","<br>").replaceAll("<body>","").replaceAll("</body>","").replaceAll("\\\\t","").replace("\\","");

                            if(bodyHtml.charAt(0)=='"'){
                                bodyHtml = bodyHtml.substring(1,bodyHtml.length());

                            }
                            if(bodyHtml.charAt(bodyHtml.length() -1)=='"'){
                                bodyHtml = bodyHtml.substring(0,bodyHtml.length()-1);

                            }

                            // cut the fixed-length wrapper markup off the start and the end
                            StringBuffer sb = new StringBuffer(bodyHtml);
                            sb.replace(0,73,"");
                            String bodyWithoutHead = sb.toString();

                            StringBuffer sb1 = new StringBuffer(bodyWithoutHead);
                            sb1.replace(bodyWithoutHead.length()-6,bodyWithoutHead.length(),"");
                            String bodyContent = sb1.toString();

                            html2= "<html><body>" +
                                    bodyContent+
                                    "</body></html>";
                            // Only this branch keeps the composed HTML in htmlContentEdit.
                            htmlContentEdit=html2;


                            addCorrespondenceDocumentGlobal.setMailSubject(edit_subject.getText().toString());
                            addCorrespondenceDocumentGlobal.setMailContent(html2);
                            String summary = Jsoup.parse(html2).text().replaceAll("\n\n"," ").replaceAll("\n","");
                            if(summary.length()>250){
                                summary=summary.substring(0,249)+"..";
                            }

                            addCorrespondenceDocumentGlobal.setShortMessage(summary);

                            File file = null;

                            if (Environment.getExternalStorageState().contains(Environment.MEDIA_MOUNTED)) {
                                //external memory available
                                file = new File(getExternalFilesDir("SmartProject") + File.separator + "temp" + File.separator + "File");
                            } else {
                                //no external memory available
                                file = new File(getExternalFilesDir("SmartProject") + File.separator + "temp" + File.separator + "File");
                            }
                            boolean isCreated = true;
                            if (!file.exists()) {
                                //file already exist or not
                                isCreated = file.mkdirs();
                            }

                            File writingfile = null;

                            if (isCreated) {
                                String filename = UUID.randomUUID().toString().replace("-", "");
                                filename = filename + ".txt";

                                FileWriter fileWriter = null;
                                try {
                                    File newFile = new File(file, filename);
                                    fileWriter = new FileWriter(newFile);
                                    fileWriter.append(html2);
                                    fileWriter.flush();
                                    fileWriter.close();
                                    writingfile = newFile;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                            }
                            pathLocalSave.clear();
                            if (writingfile != null) {
                                Uri imagUri = Uri.fromFile(writingfile);
                                String path = FileUtils.getPath(CorrespondencePage.this, imagUri);
                                String path2 = path.replaceAll("\\p{C}", "/");
                                pathLocalSave.add(path2);
                                fileUploadFrom = "save";
                                globalCounter = 0;
                                UploadMultipleFileToVault uploadMultipleFileToVaultBackground = new UploadMultipleFileToVault(CorrespondencePage.this, (pathLocalSave.get(globalCounter)), globalCounter, CorrespondencePage.this);
                                uploadMultipleFileToVaultBackground.execute();
                            }

                        }
                    });




        }



    }

    /**
     * Builds the add or update payload from the page state and hands it to a presenter. A null
     * fileUrl leaves the file fields as they were. With a non-null fileUrl, file must be non-null,
     * since only its name is read.
     */
    public void saveCorrespondence(String fileUrl, File file) {
        String toUsers = "";
        String ccUsers = "";
        String bccUsers = "";
        if (fileUrl != null) {
            addBasicDocumentGlobal.setFileURL(fileUrl);
            addBasicDocumentGlobal.setSourceLocation(file.getName());
            addBasicDocumentGlobal.setFileName(file.getName());
        }
     /*TO-DO
     better to turn this collection into a datascructure that does not allow duplicates. */
        if (associatedDocumentDetailsListAdd.size() > 0)
            associatedDocumentDetailsListAdd.clear();
        // In edit mode only entries whose file id is -1 are copied into the add list; the others
        // are left out.
        if (associatedDocumentDetailsList.size() > 0 && operation.equalsIgnoreCase("edit"))
            for (int i = 0; i < associatedDocumentDetailsList.size(); i++)
                if (associatedDocumentDetailsList.get(i).getFileId() == -1)
                    associatedDocumentDetailsListAdd.add(associatedDocumentDetailsList.get(i));
        // Joins login names per recipient type with ";" and no leading or trailing separator, so
        // To recipients "a" and "b" give "a;b". getFrom is matched without regard to case and must
        // be non-null. A value other than To, Cc or Bcc adds the person to none of the three
        // strings.
        for (int i = 0; i < personCorrespondenceListTemp.size(); i++) {
            if (personCorrespondenceListTemp.get(i).getFrom().equalsIgnoreCase("To")) {
                if (toUsers.equalsIgnoreCase("")) {
                    toUsers = toUsers + personCorrespondenceListTemp.get(i).getLoginName();
                } else {
                    toUsers = toUsers + ";" + personCorrespondenceListTemp.get(i).getLoginName();
                }
            }
            if (personCorrespondenceListTemp.get(i).getFrom().equalsIgnoreCase("Cc")) {
                if (ccUsers.equalsIgnoreCase("")) {
                    ccUsers = ccUsers + personCorrespondenceListTemp.get(i).getLoginName();
                } else {
                    ccUsers = ccUsers + ";" + personCorrespondenceListTemp.get(i).getLoginName();
                }
            }
            if (personCorrespondenceListTemp.get(i).getFrom().equalsIgnoreCase("Bcc")) {
                if (bccUsers.equalsIgnoreCase("")) {
                    bccUsers = bccUsers + personCorrespondenceListTemp.get(i).getLoginName();
                } else {
                    bccUsers = bccUsers + ";" + personCorrespondenceListTemp.get(i).getLoginName();
                }
            }

        }
        // The field list is reused between saves, so it is emptied before rebuilding, or
        // recipients from an earlier save would be sent again.
        addCorrespondenceRecipientsList.clear();

        // One entry is built per person, even for one whose getFrom matches none of To, Cc or Bcc;
        // that entry keeps no recipient type. getExternalMail is unboxed, so a null flag throws.
        for (int i = 0; i < personCorrespondenceListTemp.size(); i++) {
            AddCorrespondenceRecipients addCorrespondenceRecipients = new AddCorrespondenceRecipients();
            addCorrespondenceRecipients.setProcessId(1);
            addCorrespondenceRecipients.setRecipients(personCorrespondenceListTemp.get(i).getLoginName());
            if (personCorrespondenceListTemp.get(i).getFrom().equalsIgnoreCase("To")) {
                addCorrespondenceRecipients.setRecipientType(EnumeratorValues.CorrespondenceRecipientType.To.getCorrespondenceRecipientType());
            }
            if (personCorrespondenceListTemp.get(i).getFrom().equalsIgnoreCase("Cc")) {
                addCorrespondenceRecipients.setRecipientType(EnumeratorValues.CorrespondenceRecipientType.Cc.getCorrespondenceRecipientType());
            }
            if (personCorrespondenceListTemp.get(i).getFrom().equalsIgnoreCase("Bcc")) {
                addCorrespondenceRecipients.setRecipientType(EnumeratorValues.CorrespondenceRecipientType.Bcc.getCorrespondenceRecipientType());
            }
            if (personCorrespondenceListTemp.get(i).getExternalMail()) {
                addCorrespondenceRecipients.setRecipientMode(EnumeratorValues.CorrespondenceRecipientMode.External.getCorrespondenceRecipientMode());
            } else {
                addCorrespondenceRecipients.setRecipientMode(EnumeratorValues.CorrespondenceRecipientMode.Internal.getCorrespondenceRecipientMode());
            }
            addCorrespondenceRecipients.setUserGroupId(personCorrespondenceListTemp.get(i).getUserTypeId());
            addCorrespondenceRecipients.setUserGroupType(personCorrespondenceListTemp.get(i).getUserGroupType());
            addCorrespondenceRecipientsList.add(addCorrespondenceRecipients);
        }

        // The issue date is the current device time on a 12-hour clock with an AM/PM marker, in
        // the default locale, passed through DateEncode. A failure is only logged and leaves the
        // earlier issue date in place.
        try {
            Date d = Calendar.getInstance().getTime();
            String dt = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a", Locale.getDefault()).format(d);
            addCorrespondenceDocumentGlobal.setCorrespondenceIssueDate(commonService.DateEncode(dt));
        } catch (Exception ex) {
            Log.d("CorrespondencePage", "saveCorrespondence: " + ex.getMessage());
        }
        addCorrespondenceDocumentGlobal.setCorrespondenceType(1);
        addCorrespondenceDocumentGlobal.setMailContent(null);
        addCorrespondenceDocumentGlobal.setToUsers(toUsers);
        addCorrespondenceDocumentGlobal.setCcUsers(ccUsers);
        addCorrespondenceDocumentGlobal.setBCCUsers(bccUsers);
        addCorrespondenceDocumentGlobal.setSenderName(sharedpreferences.getString("Login", null));
        // A workflow team is set only for a sent new document, and only when "Add Document Can
        // Start Workflow" is 1. projectWorkflowTeamId wins when above 1. Otherwise the stored "Add
        // Document Workflow Team Id" is used when above 1, and values of 1 or less leave the team
        // unset. isSend must be non-null, since it is unboxed.
        if (isSend && !operation.equalsIgnoreCase("edit")) {
            if (projectWorkflowTeamId > 1 && sharedpreferences.getInt("Add Document Can Start Workflow", 0) == 1) {
                addBasicDocumentGlobal.setWorkflowTeamId(projectWorkflowTeamId);
            } else if (sharedpreferences.getInt("Add Document Workflow Team Id", 0) > 1 && sharedpreferences.getInt("Add Document Can Start Workflow", 0) == 1) {
                addBasicDocumentGlobal.setWorkflowTeamId(sharedpreferences.getInt("Add Document Workflow Team Id", 0));
            }
        }

        // Fresh lists on each call, so every request carries exactly one basic document and one
        // correspondence document.
        addBasicDocumentList = new ArrayList<>();
        addCorrespondenceDocumentList = new ArrayList<>();
        addBasicDocumentList.add(addBasicDocumentGlobal);
        addCorrespondenceDocumentList.add(addCorrespondenceDocumentGlobal);
        if (addCorrespondenceDocumentList.size() > 0) {
            addCorrespondenceDocumentList.get(0).setMailContent(null);
        }
        new Gson();
        // A project id of zero or less is sent as null. The edit path below then sends a null id
        // as "-2".
        if (addBasicDocumentGlobal.getProjectId() != null && addBasicDocumentGlobal.getProjectId() <= 0)
            addBasicDocumentGlobal.setProjectId(null);
        // Set only on the add path, when the reference number must be searched before anything is
        // saved.
        boolean isExecute = false;
        if (operation.equalsIgnoreCase("edit")) {
            UpdateDocumentDetails updateDocumentDetails = new UpdateDocumentDetails();
            updateDocumentDetails.setDocumentDescription(addBasicDocumentGlobal.getDocumentDescription());
            updateDocumentDetails.setDocumentNumber(addBasicDocumentGlobal.getDocumentNumber());
            updateDocumentDetails.setGenealogyId(addBasicDocumentGlobal.getGenealogyId() + "");
            updateDocumentDetails.setProcessId(1);
            if (addBasicDocumentGlobal.getProjectId() != null)
                updateDocumentDetails.setProjectId(addBasicDocumentGlobal.getProjectId() + "");
            else
                updateDocumentDetails.setProjectId("-2");
            updateDocumentDetails.setSheetnumber(addBasicDocumentGlobal.getSheetnumber());
            updateDocumentDetails.setDocumentId(documentId);
            // When no recipients are left, the clear-all-recipients flag is set to 1 along with
            // the empty recipient list.
            if (personCorrespondenceListTemp.size() == 0) {
                updateDocumentDetails.setClearAllCorrespondenceRecipients(1);
            }
            updateDocumentDetailsList = new ArrayList<>();
            updateDocumentDetailsList.add(updateDocumentDetails);
            UpdateCorrespondenceDocument updateCorrespondenceDocument = new UpdateCorrespondenceDocument();
            updateCorrespondenceDocument.setCorrespondenceType(addCorrespondenceDocumentGlobal.getCorrespondenceType() + "");
            // A missing ageing priority is sent as Integer.MIN_VALUE, not null.
            if (addCorrespondenceDocumentGlobal.getAgeingDaysPriority() != null)
                updateCorrespondenceDocument.setAgeingDaysPriority(addCorrespondenceDocumentGlobal.getAgeingDaysPriority());
            else
                updateCorrespondenceDocument.setAgeingDaysPriority(Integer.MIN_VALUE);
            updateCorrespondenceDocument.setCCUsers(addCorrespondenceDocumentGlobal.getCcUsers());
            updateCorrespondenceDocument.setConfidentialMail(addCorrespondenceDocumentGlobal.getConfidentialMail());
            if (addCorrespondenceDocumentGlobal.getCorrespondenceIssueDate() != null)
                updateCorrespondenceDocument.setCorrespondenceIssueDate(commonService.DateParsor(addCorrespondenceDocumentGlobal.getCorrespondenceIssueDate()));
            updateCorrespondenceDocument.setCorrespondenceSource(addCorrespondenceDocumentGlobal.getCorrespondenceSource());
            // A null or empty expected reply date is sent as "". Any other value goes through
            // DateParsor.
            if (addCorrespondenceDocumentGlobal.getExpectedReplyReceiptDate() != null) {
                if (addCorrespondenceDocumentGlobal.getExpectedReplyReceiptDate().equalsIgnoreCase(""))
                    updateCorrespondenceDocument.setExpectedReplyReceiptDate("");
                else
                    updateCorrespondenceDocument.setExpectedReplyReceiptDate(commonService.DateParsor(addCorrespondenceDocumentGlobal.getExpectedReplyReceiptDate()));
            } else
                updateCorrespondenceDocument.setExpectedReplyReceiptDate("");
            updateCorrespondenceDocument.setMailSubject(addCorrespondenceDocumentGlobal.getMailSubject());
            updateCorrespondenceDocument.setProcessId(1);
            updateCorrespondenceDocument.setReplyExpectedFrom(addCorrespondenceDocumentGlobal.getReplyExpectedFrom());
            if (addCorrespondenceDocumentGlobal.getReplyRequired() != null)
                updateCorrespondenceDocument.setReplyRequired(addCorrespondenceDocumentGlobal.getReplyRequired() + "");

            updateCorrespondenceDocument.setSenderName(addCorrespondenceDocumentGlobal.getSenderName());
            updateCorrespondenceDocument.setMailShortMessage(addCorrespondenceDocumentGlobal.getShortMessage());
            updateCorrespondenceDocument.setToUsers(addCorrespondenceDocumentGlobal.getToUsers());
            updateCorrespondenceDocument.setBCCUsers(addCorrespondenceDocumentGlobal.getBCCUsers());
            updateCorrespondenceDocument.setTrackMail(addCorrespondenceDocumentGlobal.getTrackMail());
            if (updateCorrespondenceDocument.getParentCorrespondenceID() == null)
                updateCorrespondenceDocument.setParentCorrespondenceID("");
            else
                updateCorrespondenceDocument.setParentCorrespondenceID(addCorrespondenceDocumentGlobal.getParentCorrespondenceID() + "");
            // Follow-up comments, due date and status are copied only when the status is set and
            // not 0.
            if (addCorrespondenceDocumentGlobal.getFollowUpStatus() != null && addCorrespondenceDocumentGlobal.getFollowUpStatus() != 0) {
                updateCorrespondenceDocument.setFollowUpComments(addCorrespondenceDocumentGlobal.getFollowUpComments());
                updateCorrespondenceDocument.setFollowUpDueDate(addCorrespondenceDocumentGlobal.getFollowUpDueDate());
                updateCorrespondenceDocument.setFollowUpStatus(addCorrespondenceDocumentGlobal.getFollowUpStatus());
            }
            updateCorrespondenceDocumentList = new ArrayList<>();
            updateCorrespondenceDocumentList.add(updateCorrespondenceDocument);
            updateCorrespondenceRecipientsList = new ArrayList<>();
            // Each add recipient is copied into an update recipient tied to documentId, keeping
            // its type, group and mode.
            for (int i = 0; i < addCorrespondenceRecipientsList.size(); i++) {
                UpdateCorrespondenceRecipients updateCorrespondenceRecipients = new UpdateCorrespondenceRecipients();
                updateCorrespondenceRecipients.setDocumentId(documentId);
                updateCorrespondenceRecipients.setProcessId(1);
                updateCorrespondenceRecipients.setRecipients(addCorrespondenceRecipientsList.get(i).getRecipients());
                updateCorrespondenceRecipients.setRecipientType(addCorrespondenceRecipientsList.get(i).getRecipientType());
                updateCorrespondenceRecipients.setUserGroupId(addCorrespondenceRecipientsList.get(i).getUserGroupId());
                updateCorrespondenceRecipients.setUserGroupType(addCorrespondenceRecipientsList.get(i).getUserGroupType());
                updateCorrespondenceRecipients.setRecipientMode(addCorrespondenceRecipientsList.get(i).getRecipientMode());
                updateCorrespondenceRecipientsList.add(updateCorrespondenceRecipients);
            }
            // Custom properties are bound to the edited document with object type 0. A null list
            // is passed on as null.
            if (saveCustomPropertyListGlobal != null) {
                for (int i = 0; i < saveCustomPropertyListGlobal.size(); i++) {
                    saveCustomPropertyListGlobal.get(i).setObjectId(documentId);
                    saveCustomPropertyListGlobal.get(i).setObjectType(0);
                }
            }
            // With a null or empty reference number the update is sent at once. A non-empty one is
            // first looked up by DOC_NO with CORR_SOURCE 1, on page 1 with 20 rows and the CORR_ID
            // field, and the update is not sent from here.
            if (addBasicDocumentGlobal.getCorresRefNumber() == null) {
                correspondencePresenter = new CorrespondencePresenter(this);
                correspondencePresenter.updateCorrespondenceDetails(updateDocumentDetailsList, updateCorrespondenceDocumentList, saveCustomPropertyListGlobal, updateCorrespondenceRecipientsList);
                pd.show();
            } else if (!addBasicDocumentGlobal.getCorresRefNumber().equalsIgnoreCase("")) {
                List<SearchDetails> searchDetailsList = new ArrayList<>();
                SearchDetails searchDetails = new SearchDetails();
                searchDetails.setPageNumber(1);
                searchDetails.setProcessID(1);
                searchDetails.setRowCount(20);
                searchDetails.setSearchPurpose(0);
                searchDetails.setSearchType(0);
                searchDetailsList.add(searchDetails);
                // quotes are doubled so the reference number stays a single SQL literal
                String filterString = "(DOC_NO = '" + addBasicDocumentGlobal.getCorresRefNumber().replace("'", "''") + "'" + " AND ISNULL(CORR_SOURCE,0)" + "=1" + ")";
                List<SearchFilterFields> filterFields = new ArrayList<>();
                SearchFilterFields searchFilterFields = new SearchFilterFields();
                searchFilterFields.setFieldName("CORR_ID");
                searchFilterFields.setProcessID(1);
                filterFields.add(searchFilterFields);
                CommonServicePresenter commonServicePresenter = new CommonServicePresenter(this);
                commonServicePresenter.getCommonSearchObject(searchDetailsList, null, null, null, filterFields, null, null, 0, filterString);
                pd.show();
            } else {
                correspondencePresenter = new CorrespondencePresenter(this);
                correspondencePresenter.updateCorrespondenceDetails(updateDocumentDetailsList, updateCorrespondenceDocumentList, saveCustomPropertyListGlobal, updateCorrespondenceRecipientsList);
                pd.show();
            }
        } else {
            /* ADD */
            if (addBasicDocumentGlobal.getCorresRefNumber() == null) {
                // For reply, reply all and forward with a known parent id, the parent id is
                // attached only when the document properties hold no CORRESPONDENCE_REF_NO field.
                // getDocumentPropertiesResponseGlobal must already be loaded, or the loop throws.
                if (parentCorrespondenceDocumentId != null && (operation.equalsIgnoreCase("reply") || operation.equalsIgnoreCase("replyAll") || operation.equalsIgnoreCase("Forward"))) {
                    Boolean checkParentCorrespondenceNumber = false;
                    for (int i = 0; i < getDocumentPropertiesResponseGlobal.getDocumentProperties().size(); i++) {
                        if (getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getFieldName().equalsIgnoreCase("CORRESPONDENCE_REF_NO")) {
                            checkParentCorrespondenceNumber = true;
                        }
                    }
                    if (!checkParentCorrespondenceNumber)
                        addCorrespondenceDocumentList.get(0).setParentCorrespondenceID(parentCorrespondenceDocumentId);
                }
                DocumentAddPresenter documentAddPresenter = new DocumentAddPresenter(this);
                documentAddPresenter.addDocumentPre(addBasicDocumentList, saveCustomPropertyListGlobal, addCorrespondenceDocumentList, addCorrespondenceRecipientsList, 0);
                pd.show();
            } else if (addBasicDocumentGlobal.getCorresRefNumber().equalsIgnoreCase("")) {
                if (parentCorrespondenceDocumentId != null && (operation.equalsIgnoreCase("reply") || operation.equalsIgnoreCase("replyAll") || operation.equalsIgnoreCase("Forward"))) {
                    Boolean checkParentCorrespondenceNumber = false;
                    for (int i = 0; i < getDocumentPropertiesResponseGlobal.getDocumentProperties().size(); i++) {
                        if (getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getFieldName().equalsIgnoreCase("CORRESPONDENCE_REF_NO")) {
                            checkParentCorrespondenceNumber = true;
                        }
                    }
                    if (!checkParentCorrespondenceNumber)
                        addCorrespondenceDocumentList.get(0).setParentCorrespondenceID(parentCorrespondenceDocumentId);
                }
                DocumentAddPresenter documentAddPresenter = new DocumentAddPresenter(this);
                documentAddPresenter.addDocumentPre(addBasicDocumentList, saveCustomPropertyListGlobal, addCorrespondenceDocumentList, addCorrespondenceRecipientsList, 0);
            } else if ((operation.equalsIgnoreCase("reply") || operation.equalsIgnoreCase("replyAll") || operation.equalsIgnoreCase("Forward"))) {
                if (parentCorrespondenceNumber.equals(addBasicDocumentGlobal.getCorresRefNumber())) {
                    addCorrespondenceDocumentList.get(0).setParentCorrespondenceID(parentCorrespondenceDocumentId);
                    DocumentAddPresenter documentAddPresenter = new DocumentAddPresenter(this);
                    documentAddPresenter.addDocumentPre(addBasicDocumentList, saveCustomPropertyListGlobal, addCorrespondenceDocumentList, addCorrespondenceRecipientsList, 0);
                } else
                    isExecute = true;
            } else
                isExecute = true;
            if (isExecute) {
                List<SearchDetails> searchDetailsList = new ArrayList<>();
                SearchDetails searchDetails = new SearchDetails();
                searchDetails.setPageNumber(1);
                searchDetails.setProcessID(1);
                searchDetails.setRowCount(20);
                searchDetails.setSearchPurpose(0);
                searchDetails.setSearchType(0);
                searchDetailsList.add(searchDetails);
                // quotes are doubled so the reference number stays a single SQL literal
                String filterString = "(DOC_NO = '" + addBasicDocumentGlobal.getCorresRefNumber().replace("'", "''") + "'" + " AND ISNULL(CORR_SOURCE,0)" + "=1" + ")";
                List<SearchFilterFields> filterFields = new ArrayList<>();
                SearchFilterFields searchFilterFields = new SearchFilterFields();
                searchFilterFields.setFieldName("CORR_ID");
                searchFilterFields.setProcessID(1);
                filterFields.add(searchFilterFields);
                CommonServicePresenter commonServicePresenter = new CommonServicePresenter(this);
                commonServicePresenter.getCommonSearchObject(searchDetailsList, null, null, null, filterFields, null, null, 0, filterString);
            }
        }
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showSnack(isConnected);
    }

    /**
     * Offline: hides the progress dialog and shows an indefinite red snackbar. Online: shows the
     * dialog again while the main layout is still invisible, and changes an existing snackbar to
     * the connected message. With no earlier snackbar, nothing more happens.
     */
    private void showSnack(boolean isConnected) {
        try {
            String message;
            int color;
            if (isConnected) {
                if (linear_top_correspondence.getVisibility() == View.INVISIBLE) {
                    pd.show();
                }
                message = getString(R.string.Str_Connected_To_Internet);
                color = getResources().getColor(R.color.white_new);
            } else {
                pd.dismiss();
                message = getString(R.string.Str_No_Internet_Connection);
                color = getResources().getColor(R.color.red);
            }
            // A new snackbar is made on each loss of connection, and the field then points at it.
            if (!isConnected) {
                snackbar = Snackbar
                        .make(findViewById(R.id.linear_top_correspondence), message, Snackbar.LENGTH_INDEFINITE);
                View sbView = snackbar.getView();
                textViewSnackBar = sbView.findViewById(R.id.snackbar_text);
                textViewSnackBar.setTextColor(color);
                snackbar.show();
            } else {
                if (snackbar != null) {
                    snackbar.setText(message);
                    textViewSnackBar.setTextColor(color);
                    // Keeps the connected message up for one second before dismissing it. Loading
                    // starts again only if the main layout is still invisible.
                    final Snackbar connectedBar = snackbar;
                    Thread thread = new Thread() {
                        public void run() {
                            try {
                                sleep(1000);
                                connectedBar.dismiss();

                                if (linear_top_correspondence.getVisibility() == View.INVISIBLE) {
                                    startLoadingUI();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    };
                    thread.start();
                }
            }
        } catch (Exception e) {
            Log.d("e", e.toString());

        }
    }


    @Override
    protected void onPause() {
        try {
            if (connectivityReceiver != null) {
                unregisterReceiver(connectivityReceiver);
                connectivityReceiver = null;
            }
        } catch (Exception e) {
            Log.d("e", e.getMessage());
        }
        super.onPause();
    }

    @Override
    public void onTokenIgnored(PersonCorrespondence item) {

    }

    @Override
    public void getGenealogyCorrespondanceErrorChild(String error) {

    }

    @Override
    public void getGenealogyCorrespondanceResponseChild(GenealogyListResponse response, SearchTreeItemHolder.IconTreeItem2 genealogyListResponse, final TreeNode p) {

    }


    /**
     * Adapter for the attachment list; it works on its own copies of the items, so removing a row
     * never touches the list passed in.
     */
    public class FileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        List<AssociatedDocumentDetails> associatedDocumentDetailsList = new ArrayList<>();

        /**
         * Copies each item field by field into a new object, so changes made through this adapter
         * stay off the caller's objects. An empty list gives an empty adapter.
         */
        public FileAdapter(List<AssociatedDocumentDetails> list) {

            for (int i = 0; i < list.size(); i++) {
                AssociatedDocumentDetails associatedDocumentDetails = new AssociatedDocumentDetails();
                associatedDocumentDetails.setAssociationPurpose(list.get(i).getAssociationPurpose());
                associatedDocumentDetails.setAssociationType(list.get(i).getAssociationType());
                associatedDocumentDetails.setAutoAttach(list.get(i).getAutoAttach());
                associatedDocumentDetails.setDescription(list.get(i).getDescription());
                associatedDocumentDetails.setDocumentType(list.get(i).getDocumentType());
                associatedDocumentDetails.setDownloadFileid(list.get(i).getDownloadFileid());
                associatedDocumentDetails.setFileId(list.get(i).getFileId());
                associatedDocumentDetails.setFileName(list.get(i).getFileName());
                associatedDocumentDetails.setFileSize(list.get(i).getFileSize());
                associatedDocumentDetails.setFileType(list.get(i).getFileType());
                associatedDocumentDetails.setPDFCommentFileName(list.get(i).getPDFCommentFileName());
                associatedDocumentDetails.setProcessId(list.get(i).getProcessId());
                associatedDocumentDetails.setRoutingId(list.get(i).getRoutingId());
                associatedDocumentDetails.setRoutingSubId(list.get(i).getRoutingSubId());
                associatedDocumentDetails.setRunId(list.get(i).getRunId());
                associatedDocumentDetails.setSourceLocation(list.get(i).getSourceLocation());
                associatedDocumentDetails.setTempFileURL(list.get(i).getTempFileURL());
                associatedDocumentDetails.setTempWebFileURL(list.get(i).getTempWebFileURL());
                associatedDocumentDetails.setUserFilePath(list.get(i).getUserFilePath());
                associatedDocumentDetails.setWrenchDocumentId_Of_ExistingFile(list.get(i).getWrenchDocumentId_Of_ExistingFile());

                associatedDocumentDetailsList.add(associatedDocumentDetails);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(CorrespondencePage.this).inflate(R.layout.file_row_correspondence, parent, false);
            return new FileHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final FileHolder fileHolder = (FileHolder) holder;
            fileHolder.file_name_tv.setText(associatedDocumentDetailsList.get(position).getFileName());

            // Files without a download id get no download button.
            if (associatedDocumentDetailsList.get(position).getDownloadFileid() == null) {
                fileHolder.download_btn.setVisibility(View.GONE);
            }

            // A local file path takes precedence: the size comes from the file on disk, otherwise
            // from the stored size text. A null stored size leaves the description blank.
            if (associatedDocumentDetailsList.get(position).getUserFilePath() != null) {
                File f = new File(associatedDocumentDetailsList.get(position).getUserFilePath());
                // Picks the unit: below 1024 in kilobytes shows KB, else below 1024 in megabytes
                // shows MB, else GB.
                if (Double.parseDouble(commonService.getFileSizeInKiloBytes(f.length())) < 1024){
                    fileHolder.file_name_desc.setText(commonService.getFileSizeKiloBytes(f.length()));
                }
                else if (Double.parseDouble(commonService.getFileSizeInMegaBytes(f.length())) < 1024){
                    fileHolder.file_name_desc.setText(commonService.getFileSizeMegaBytes(f.length()));
                }
                else {
                    fileHolder.file_name_desc.setText(commonService.getFileSizeInGigaBytes(f.length()));
                }
            } else {
                if (associatedDocumentDetailsList.get(position).getFileSize() != null) {
                    // Integer.parseInt here requires the kilobyte and megabyte helpers to return
                    // whole-number text; a decimal value would throw NumberFormatException.
                    if (Integer.parseInt(commonService.getFileSizeInKiloBytes(Double.parseDouble(associatedDocumentDetailsList.get(position).getFileSize()))) < 1024){
                        fileHolder.file_name_desc.setText(commonService.getFileSizeKiloBytes(Double.parseDouble(associatedDocumentDetailsList.get(position).getFileSize())));
                    }
                    else if (Integer.parseInt(commonService.getFileSizeInMegaBytes(Double.parseDouble(associatedDocumentDetailsList.get(position).getFileSize()))) < 1024) {
                        fileHolder.file_name_desc.setText(commonService.getFileSizeMegaBytes(Double.parseDouble(associatedDocumentDetailsList.get(position).getFileSize())));
                    }
                    else {
                        fileHolder.file_name_desc.setText(commonService.getFileSizeInGigaBytes(Double.parseDouble(associatedDocumentDetailsList.get(position).getFileSize())));
                    }
                }
            }

            fileHolder.remove_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Only items whose file id is not -1 are queued in
                    // associatedDocumentDetailsListRemove; the rest are just dropped from the
                    // list.
                    if (associatedDocumentDetailsList.get(position).getFileId() != -1) {
                        associatedDocumentDetailsListRemove.add(associatedDocumentDetailsList.get(position));
                    }

                    // The click handler captured position at bind time, so the full
                    // notifyDataSetChanged below is needed to rebind every row with fresh
                    // positions.
                    associatedDocumentDetailsList.remove(position);
                    FileAdapter.this.notifyDataSetChanged();

                    // Hides the list once the last attachment is removed.
                    if (associatedDocumentDetailsList.size() == 0) {
                        recycler_attachment.setVisibility(View.GONE);
                    }

                }
            });


            fileHolder.download_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // When checkConnection reports no connection, no request is made here.
                    if (commonService.checkConnection()) {

                        // The shared parameter list is cleared first, so each download request
                        // carries exactly this one file.
                        associatedDocumentOperationParametersList.clear();
                        AssociatedDocumentOperationParameters associatedDocumentOperationParameters = new AssociatedDocumentOperationParameters();
                        associatedDocumentOperationParameters.setAssociatedDocumentId(associatedDocumentDetailsList.get(position).getDownloadFileid());
                        associatedDocumentOperationParameters.setAssoID(associatedDocumentDetailsList.get(position).getFileId());

                        associatedDocumentOperationParametersList.add(associatedDocumentOperationParameters);

                        DocumentDetailsTab2Presenter documentDetailsTab2Presenter = new DocumentDetailsTab2Presenter(CorrespondencePage.this);
                        documentDetailsTab2Presenter.getAssociatedDocumentDownloadPre(associatedDocumentOperationParametersList);
                        // The progress dialog opens once the request has been handed to the
                        // presenter.
                        pd.show();
                    }


                }
            });


        }

        @Override
        public int getItemCount() {
            return associatedDocumentDetailsList.size();
        }
    }

    public class FileHolder extends RecyclerView.ViewHolder {

        TextView file_name_tv, file_name_desc;
        ImageView download_btn, remove_btn;
        LinearLayout linear_file_row;

        public FileHolder(View itemView) {
            super(itemView);
            file_name_tv = itemView.findViewById(R.id.file_name_tv);
            download_btn = itemView.findViewById(R.id.download_btn);
            remove_btn = itemView.findViewById(R.id.remove_btn);
            linear_file_row = itemView.findViewById(R.id.linear_file_row);
            file_name_desc = itemView.findViewById(R.id.file_name_desc);
        }

    }


    /**
     * Adapter for the linked documents. Its list is a new list holding the same item objects as
     * the caller's.
     */
    public class DocumentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        List<SmartFolderDocDetails> docSearchSelectList = new ArrayList<>();

        public DocumentsAdapter(List<SmartFolderDocDetails> list) {

            for (int i = 0; i < list.size(); i++) {
                SmartFolderDocDetails folderDocDetails = list.get(i);
                docSearchSelectList.add(folderDocDetails);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View v = LayoutInflater.from(CorrespondencePage.this).inflate(R.layout.correspondence_page_documents_row, parent, false);
            DocumentsHolder documentsHolder = new DocumentsHolder(v);

            return documentsHolder;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

            final DocumentsHolder viewHolder = (DocumentsHolder) holder;
            // Rows are never recycled because binding changes visibility and layout params without
            // resetting them; a reused holder would carry those changes into another row.
            viewHolder.setIsRecyclable(false);

            viewHolder.document_list_name.setText(docSearchSelectList.get(position).getDocNumber());

            // Documents with a CorrSource of 1 get no download button and no revision section.
            if (docSearchSelectList.get(position).getCorrSource() == 1){
                viewHolder.list_item_img_download.setVisibility(View.GONE);
                viewHolder.ln_correspondence_doc_rev.setVisibility(View.GONE);
            }

            // A null or empty description hides the description view and gives the name the full
            // row with a 10px top margin.
            if (docSearchSelectList.get(position).getMainDocumentDescription() != null) {
                if (docSearchSelectList.get(position).getMainDocumentDescription().equalsIgnoreCase("")) {
                    viewHolder.document_list_description.setVisibility(View.GONE);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                    params.setMargins(0, 10, 0, 0);
                    viewHolder.document_list_name.setLayoutParams(params);

                } else {
                    viewHolder.document_list_description.setText(docSearchSelectList.get(position).getMainDocumentDescription());
                }
            } else {
                viewHolder.document_list_description.setVisibility(View.GONE);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                params.setMargins(0, 10, 0, 0);
                viewHolder.document_list_name.setLayoutParams(params);

            }

            viewHolder.btn_document_list_expand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (viewHolder.expandableLayout.getVisibility() == View.VISIBLE) {
                        viewHolder.expandableLayout.setVisibility(View.GONE);
                        viewHolder.btn_view.setBackground(getResources().getDrawable(R.drawable.ic_arrow_down_new));
                    } else {
                        viewHolder.expandableLayout.setVisibility(View.VISIBLE);
                        viewHolder.btn_view.setBackground(getResources().getDrawable(R.drawable.ic_arrow_up_new));
                    }
                }
            });

            viewHolder.doc_list_docno.setText(docSearchSelectList.get(position).getDocNumber());
            viewHolder.doc_list_desc.setText(docSearchSelectList.get(position).getMainDocumentDescription());
            viewHolder.doc_list_internal.setText(docSearchSelectList.get(position).getRevisionNumber());
            viewHolder.doc_list_project.setText(docSearchSelectList.get(position).getProjectNumber());

            // A null creation date leaves the date text as it was.
            if (docSearchSelectList.get(position).getCreatedOn() != null) {
                viewHolder.doc_list_createdon.setText(commonService.DateParsor(docSearchSelectList.get(position).getCreatedOn()));
            }

            // Status text must parse as an integer or parseInt throws. Only 0, 1, 3 and 4 set a
            // label; any other value leaves the text unchanged.
            if (docSearchSelectList.get(position).getDocStatus() != null) {

                if (Integer.parseInt(docSearchSelectList.get(position).getDocStatus()) == 0) {
                    viewHolder.doc_list_status.setText(getString(R.string.Str_Work_In_Progress));
                }
                if (Integer.parseInt(docSearchSelectList.get(position).getDocStatus()) == 1) {
                    viewHolder.doc_list_status.setText(getString(R.string.Str_Issued));
                }
                if (Integer.parseInt(docSearchSelectList.get(position).getDocStatus()) == 3) {
                    viewHolder.doc_list_status.setText(getString(R.string.Str_Released));
                }
                if (Integer.parseInt(docSearchSelectList.get(position).getDocStatus()) == 4) {
                    viewHolder.doc_list_status.setText(getString(R.string.Str_Obsolated));
                }
            }

            viewHolder.doc_remove_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Every entry with this doc id is set to null in place instead of being
                    // removed, so the indexes stay stable while the loop runs and adjacent
                    // duplicates are not skipped.
                    for (int j = 0; j < docSearchSelectListAdd.size(); j++) {
                        if (docSearchSelectListAdd.get(j).getDocId() == docSearchSelectList.get(position).getDocId()) {

                            docSearchSelectListAdd.remove(j);
                            docSearchSelectListAdd.add(j, null);

                        }
                    }

                    while (docSearchSelectListAdd.remove(null)) ;

                    // Only documents not newly added are recorded for removal, and a doc id
                    // already in docSearchSelectListRemove is not added again. This runs before
                    // the row is removed because it reads the item at position.
                    if (docSearchSelectList.get(position).getNewelyAdded() == 0) {

                        int k;
                        for (k = 0; k < docSearchSelectListRemove.size(); k++) {
                            if (docSearchSelectListRemove.get(k).getDocId() == docSearchSelectList.get(position).getDocId()) {
                                break;
                            }
                        }
                        if (k == docSearchSelectListRemove.size()) {
                            docSearchSelectListRemove.add(docSearchSelectList.get(position));
                        }
                    }

                    // Only the first row with this doc id is removed from the adapter's own list.
                    for (int j = 0; j < docSearchSelectList.size(); j++) {
                        if (docSearchSelectList.get(j).getDocId() == docSearchSelectList.get(position).getDocId()) {

                            docSearchSelectList.remove(j);
                            docSearchSelectList.add(j, null);
                            break;
                        }
                    }

                    while (docSearchSelectList.remove(null)) ;

                    // A full refresh is needed because each row's handlers hold the position they
                    // were bound with.
                    DocumentsAdapter.this.notifyDataSetChanged();

                    if (docSearchSelectList.size() == 0) {
                        recycler_documents.setVisibility(View.GONE);
                    }
                }
            });

            // The download request carries a new item with only the doc id set.
            viewHolder.list_item_img_download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (commonService.checkConnection()) {
                        List<SmartFolderDocDetails> smartFolderDocDetailsList = new ArrayList<>();
                        SmartFolderDocDetails smartFolderDocDetails = new SmartFolderDocDetails();
                        smartFolderDocDetails.setDocId(docSearchSelectList.get(position).getDocId());
                        smartFolderDocDetailsList.add(smartFolderDocDetails);

                        commonService.permissionDownloadOnly(CorrespondencePage.this, smartFolderDocDetailsList);
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return docSearchSelectList.size();
        }
    }

    public class DocumentsHolder extends RecyclerView.ViewHolder {

        RelativeLayout btn_document_list_expand;
        TextView document_list_name, document_list_description, doc_list_docno, doc_list_desc, doc_list_internal, doc_list_status, doc_list_project, doc_list_createdon;
        LinearLayout expandableLayout, ln_correspondence_doc_rev;
        View btn_view;
        ImageView doc_remove_btn, list_item_img_download;

        public DocumentsHolder(View itemView) {
            super(itemView);
            btn_document_list_expand = itemView.findViewById(R.id.btn_document_list_expand);
            doc_list_docno = itemView.findViewById(R.id.doc_list_docno);
            doc_list_desc = itemView.findViewById(R.id.doc_list_desc);
            doc_list_status = itemView.findViewById(R.id.doc_list_status);
            doc_list_internal = itemView.findViewById(R.id.doc_list_internal);
            doc_list_project = itemView.findViewById(R.id.doc_list_project);
            doc_list_createdon = itemView.findViewById(R.id.doc_list_createdon);
            list_item_img_download = itemView.findViewById(R.id.list_item_img_download);
            doc_remove_btn = itemView.findViewById(R.id.doc_remove_btn);
            document_list_name = itemView.findViewById(R.id.document_list_name);
            document_list_description = itemView.findViewById(R.id.document_list_description);
            expandableLayout = itemView.findViewById(R.id.expandableLayout);
            btn_view = itemView.findViewById(R.id.btn_view);
            ln_correspondence_doc_rev = itemView.findViewById(R.id.ln_correspondence_doc_rev);

        }
    }


    /**
     * Long-pressing a toolbar button shows its label as a tooltip. It always returns true, so the
     * long press is consumed even for ids not listed.
     */
    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {

            case R.id.correspondence_settings_top: {
                String value = getString(R.string.Str_Additional_Information);
                showToolTipForButton(value, R.id.correspondence_settings_top, v);
                break;
            }
            case R.id.correspondence_attach: {
                String value = getString(R.string.Str_Attach);
                showToolTipForButton(value, R.id.correspondence_attach, v);
                break;
            }
            case R.id.correspondence_send: {
                String value = getString(R.string.Str_Send);
                showToolTipForButton(value, R.id.correspondence_send, v);
                break;
            }
        }

        return true;
    }

    /**
     * Shows a non-animated tooltip below the view with the given id, with a transparent overlay.
     * The anchor is found by id in the activity layout, not taken from v.
     */
    private void showToolTipForButton(String title, int buttonId, View v) {
        View link_details = findViewById(buttonId);
        final SimpleTooltip tooltip = new SimpleTooltip.Builder(v.getContext())
                .anchorView(link_details)
                .text(title)
                .gravity(Gravity.BOTTOM)
                .animated(false)
                .transparentOverlay(true)
                .build();
        tooltip.show();
    }
}
