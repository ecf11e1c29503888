/*
 * Shows one correspondence message: subject, sender, To/Cc/Bcc lines, HTML body, follow-up and
 * confidentiality banners, referenced documents and attached files. It also lets the user reply,
 * reply-all, forward, manage a follow-up or download attachments. Loading is a chain of presenter
 * requests started by startLoadingUI, where each success callback stores its response in a field
 * and requests the next piece; the last one hides the progress dialog and reveals the content.
 * Reply, forward and follow-up run through callbacks whose branch is chosen by the string flags
 * replyFrom, lastGenealogyPermissionChecked and followUpFrom. Every error callback only dismisses
 * the shared progress dialog pd, so each pd.show() relies on some later callback to dismiss it.
 */
package com.app.wrench.smartprojectipms;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.ToolTipWidget.SimpleTooltip;
import com.app.wrench.smartprojectipms.customDataClasses.Correspondencepage.CorrespondenceRecipientCustom;
import com.app.wrench.smartprojectipms.customDataClasses.Correspondencepage.CorrespondenceUserGroupCustom;
import com.app.wrench.smartprojectipms.customDataClasses.Correspondencepage.UserList;
import com.app.wrench.smartprojectipms.customDataClasses.CustomUserClassCorrespondence;
import com.app.wrench.smartprojectipms.holder.SearchTreeItemHolder;
import com.app.wrench.smartprojectipms.interfaces.CommonDiloagListener;
import com.app.wrench.smartprojectipms.interfaces.FollowUpRecipientListener;
import com.app.wrench.smartprojectipms.interfaces.GenealogyDialogListener;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.Documents.AssociatedDocsNotInNativeServerVault;
import com.app.wrench.smartprojectipms.model.Documents.AssociatedDocumentOperationParameters;
import com.app.wrench.smartprojectipms.model.Documents.CorrespondenceDetailsResponse;
import com.app.wrench.smartprojectipms.model.Documents.CorrespondenceRecipients;
import com.app.wrench.smartprojectipms.model.Documents.DefaultGenealogy;
import com.app.wrench.smartprojectipms.model.Documents.DisplayDocumentDetailsResponse;
import com.app.wrench.smartprojectipms.model.Documents.DocumentInfoResponse;
import com.app.wrench.smartprojectipms.model.Documents.DownloadAssociatedDocumentResponse;
import com.app.wrench.smartprojectipms.model.Documents.FollowupOptions;
import com.app.wrench.smartprojectipms.model.Documents.GetWrenchTypeCorrespondenceGenealogyDetails;
import com.app.wrench.smartprojectipms.model.Documents.ReferencedDocumentDetails;
import com.app.wrench.smartprojectipms.model.Documents.ReferencedDocumentDetailsResponse;
import com.app.wrench.smartprojectipms.model.Documents.RelatedFileDetails;
import com.app.wrench.smartprojectipms.model.Documents.RelatedFileDetailsResponse;
import com.app.wrench.smartprojectipms.model.Documents.SelectedObjects;
import com.app.wrench.smartprojectipms.model.Documents.SmartFolderDocDetails;
import com.app.wrench.smartprojectipms.model.FileManager.DownloadFileResponse;
import com.app.wrench.smartprojectipms.model.FileManager.FileDetailsReseponse;
import com.app.wrench.smartprojectipms.model.Masters.CalendarDetailsResponse;
import com.app.wrench.smartprojectipms.model.Security.BulkCheckSecurityResponse;
import com.app.wrench.smartprojectipms.model.Utilities.GenealogyListResponse;
import com.app.wrench.smartprojectipms.presenter.AdvancedSearchPresenter;
import com.app.wrench.smartprojectipms.presenter.CommonServicePresenter;
import com.app.wrench.smartprojectipms.presenter.CorrespondenceListPresenter;
import com.app.wrench.smartprojectipms.presenter.CorrespondencePresenter;
import com.app.wrench.smartprojectipms.presenter.DocumentDetailsTab1Presenter;
import com.app.wrench.smartprojectipms.presenter.DocumentDetailsTab2Presenter;
import com.app.wrench.smartprojectipms.presenter.DocumentTreePresenter;
import com.app.wrench.smartprojectipms.presenter.QRCodePresenter;
import com.app.wrench.smartprojectipms.presenter.SecurityPresenter;
import com.app.wrench.smartprojectipms.view.CorrespondenceDetailsView;
import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.github.aakira.expandablelayout.Utils;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.unnamed.b.atv.model.TreeNode;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The activity is itself the click, long-click, popup-menu, connectivity and presenter-view
 * listener. Every presenter is built with CorrespondenceDetails.this and reports back into the
 * callback methods below, so all state shared between steps lives in the fields of this one
 * instance.
 */
public class CorrespondenceDetails extends BaseActivityNavigation implements View.OnClickListener, PopupMenu.OnMenuItemClickListener, CorrespondenceDetailsView, ConnectivityReceiver.ConnectivityReceiverListener, View.OnLongClickListener {
    private static final String TAG = "CorrespondenceDetails";

    TextView correspondence_mail_followUp, correspondence_mail_confidential, correspondence_mail_name, txt_from, txt_to, txt_subject, txt_date, txt_cc, txt_bcc, text_view_expand;
    WebView correspondence_msg_details;
    LinearLayout linear_expand,linear_bcc,correspondence_details_linear;
    RelativeLayout relative_correspondence_details;
    ExpandableLinearLayout expandableLayout_correspondence_details;
    RecyclerView recycler_device_attach, recycler_file_attach;
    LinearLayoutManager layoutManagerAttachment, layoutManagerDocument;
    ImageView img_reply, img_reply_all, img_forward, img_more, img_arrow, img_additional_info;
    /**
     * Kept after the second load step so that the recipient-building callbacks can fall back to
     * the sender's display name when no recipient text was produced.
     */
    CorrespondenceDetailsResponse correspondenceDetailsResponseGlobal;
    ConstraintLayout correspondence_details_constraint;
    /**
     * replyFrom is set to "reply", "replyAll" or "Forward" just before the genealogy or security
     * request starts. It is later passed unchanged as the "Operation" extra to CorrespondencePage,
     * so it must be set before any path that can open that page.
     */
    String replyFrom = "", shortMessage;
    /**
     * Holds the single attachment chosen in FileAdapter. The same list is sent for the download
     * pre-check and, in getAssociatedDownloadDocumentPre, for the real download, so it must stay
     * unchanged between those two calls.
     */
    List<AssociatedDocumentOperationParameters> associatedDocumentOperationParametersList;
    /**
     * Filled from the semicolon-separated To, Cc and Bcc strings of the message. Each entry
     * records which line it came from and whether it is the sender; getUserListDetailsResponse
     * later groups entries by that line and maps them to user names.
     */
    List<CustomUserClassCorrespondence> customUserClassCorrespondenceListMessage;
    /**
     * Read from the intent extras in onCreate. Document, version, revision and folder criteria
     * default to -1 when the extra is missing; the genealogy key defaults to 0.
     */
    Integer versionNumber, documentId,folderCriteriaId,mainDocumentCorrespondenceGenealogyKey, revisionNumber;
    /**
     * Becomes true only when the logged-in login appears among the document's recipients. While
     * false, the popup menu hides its items at index 1 to 3.
     */
    Boolean isShowMoreButton = false;
    /**
     * globalGenealogyKey holds the genealogy key sent to the most recent security check and is
     * passed to CorrespondencePage when that check passes. projectIdGlobal uses -2 as its "not yet
     * resolved" value until getCorresondenceDetailsResponse fills it.
     */
    int globalGenealogyKey = -1, projectIdGlobal = -2;

    CommonService commonService;
    ConnectivityReceiver connectivityReceiver;
    CorrespondenceListPresenter correspondenceListPresenter;

    /**
     * followUpFrom is one of "set follow up", "clear follow up" or "complete follow up" and
     * selects the branch taken by the calendar and follow-up callbacks. The followUp date, time
     * and message fields prefill the follow-up dialog and build the banner text.
     */
    String from, htmlContent, followUpFrom="",followUpMessage,followUpTime,followUpDate;
    Integer followUpCalenderId;

    /**
     * Only the snackbar made while offline is kept here, so the later "connected" notice can reuse
     * and recolour it instead of building a new one.
     */
    Snackbar snackbar = null;
    TextView textViewSnackBar = null;
    DisplayDocumentDetailsResponse displayDocumentDetailsResponseGlobal;
    List<ReferencedDocumentDetails> referencedDocumentDetailsList;
    List<RelatedFileDetails> relatedFileDetailsList;
    /**
     * Replaced in getDocumentDetailsResponseData by the server's full recipient list.
     * correspondenceRecipientCustomList is the de-duplicated form built by
     * createGroupForCorrespondenceResourcePage; both are serialized for
     * CorrespondenceResourceActivity.
     */
    List<CorrespondenceRecipients> correspondenceRecipientsGlobal;
    List<CorrespondenceRecipientCustom> correspondenceRecipientCustomList;
    NestedScrollView scroll_layout;
    /**
     * Records which security check is pending ("Forward Correspondence Genealogy Check", "reply
     * genealogy section" or "Wrench Type correspondence genealogy"). A failed check is routed to a
     * fallback request by this string, and cancelling the genealogy dialog resets it to empty.
     */
    String lastGenealogyPermissionChecked = "";



    /**
     * Binds the views and reads the launch extras, sets up the lists and listeners, then starts
     * the load chain. Everything after setContentView sits in one try block, so any failure is
     * only logged and the screen stays in whatever state it reached.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_correspondence_details);
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            connectivityReceiver = new ConnectivityReceiver();
            commonService = new CommonService();
            txt_from = findViewById(R.id.txt_from);
            txt_cc = findViewById(R.id.txt_cc);
            txt_to = findViewById(R.id.txt_to);
            txt_bcc = findViewById(R.id.txt_bcc);
            txt_subject = findViewById(R.id.txt_subject);
            txt_date = findViewById(R.id.txt_date);
            correspondence_mail_name = findViewById(R.id.correspondence_mail_name);
            linear_expand = findViewById(R.id.linear_expand);
            img_reply = findViewById(R.id.img_reply);
            img_reply_all = findViewById(R.id.img_reply_all);
            img_forward = findViewById(R.id.img_forward);
            img_more = findViewById(R.id.img_more);
            img_arrow = findViewById(R.id.img_arrow);
            img_additional_info = findViewById(R.id.img_additional_info);
            correspondence_msg_details = findViewById(R.id.correspondence_msg_details);
            recycler_device_attach = findViewById(R.id.recycler_device_attach);
            recycler_file_attach = findViewById(R.id.recycler_file_attach);
            correspondence_details_constraint = findViewById(R.id.correspondence_details_constraint);
            correspondence_mail_followUp = findViewById(R.id.correspondence_mail_followUp);
            correspondence_mail_confidential = findViewById(R.id.correspondence_mail_confidential);
            relative_correspondence_details = findViewById(R.id.relative_correspondence_details);
            text_view_expand = findViewById(R.id.text_view_expand);
            correspondence_details_linear = findViewById(R.id.correspondence_details_linear);
            scroll_layout = findViewById(R.id.scroll_layout);
            linear_bcc = findViewById(R.id.linear_bcc);

            // getExtras() is read without a null check; a launch with no extras at all throws and
            // ends setup in the catch below.
            documentId = getIntent().getExtras().getInt("Document Id", -1);
            versionNumber = getIntent().getExtras().getInt("Document version Number", -1);
            revisionNumber = getIntent().getExtras().getInt("Document Revision Number", -1);
            htmlContent = getIntent().getExtras().getString("Document Mail Content", htmlContent);
            shortMessage = getIntent().getExtras().getString("Short Message", "");
            folderCriteriaId = getIntent().getExtras().getInt("Folder Criteria Id", -1);
            // The key of the correspondence's own genealogy: Forward checks security against it,
            // and it is forwarded to CorrespondencePage as "GlobalGenealogyKey" on every route
            // there.
            mainDocumentCorrespondenceGenealogyKey = getIntent().getExtras().getInt("GlobalGenealogyKey", 0);
            from = getIntent().getExtras().getString("From", "");

            // All lists are created before any request is sent, because the callbacks call
            // clear(), add() and size() on them without null checks.
            referencedDocumentDetailsList = new ArrayList<>();
            relatedFileDetailsList = new ArrayList<>();
            associatedDocumentOperationParametersList = new ArrayList<>();
            customUserClassCorrespondenceListMessage = new ArrayList<>();
            correspondenceRecipientCustomList = new ArrayList<>();
            correspondenceRecipientsGlobal = new ArrayList<>();

            layoutManagerAttachment = new LinearLayoutManager(CorrespondenceDetails.this);
            recycler_device_attach.setLayoutManager(layoutManagerAttachment);

            layoutManagerDocument = new LinearLayoutManager(CorrespondenceDetails.this);
            recycler_file_attach.setLayoutManager(layoutManagerDocument);

            img_reply.setOnClickListener(this);
            img_reply_all.setOnClickListener(this);
            img_forward.setOnClickListener(this);
            img_more.setOnClickListener(this);
            img_additional_info.setOnClickListener(this);
            linear_expand.setOnClickListener(this);

            // Long presses on the four action icons only show a tooltip naming the action (see
            // onLongClick); the click listeners above carry the actions themselves.
            img_forward.setOnLongClickListener(this);
            img_additional_info.setOnLongClickListener(this);
            img_reply.setOnLongClickListener(this);
            img_reply_all.setOnLongClickListener(this);

            // Stops the enclosing scroll container from intercepting the gesture while a touch
            // starts on the WebView, so the message body can scroll by itself. Returning false
            // leaves the event to the WebView's normal handling.
            correspondence_msg_details.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    Log.d("t=", "hi");
                    correspondence_msg_details.requestDisallowInterceptTouchEvent(true);
                    return false;
                }
            });
            // Consuming the long press with true keeps the WebView from running its default
            // long-press handling on the message body.
            correspondence_msg_details.setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View v) {
                    return true;
                }
            });
            // The body shown is the one stored in shared preferences under "Document Mail
            // Content", replacing the value read from the intent extra above. An absent entry
            // gives an empty string, which is treated as an empty body when the page loads.
            htmlContent = sharedpreferences.getString("Document Mail Content", "");
            // Called last so that every view, list and listener is ready before the first callback
            // can arrive.
            startLoadingUI();
        } catch (Exception e) {
            Log.e(TAG, "onCreate: " + e.getMessage());
        }
    }

    /**
     * First step of the load chain: requests the document's display details with -1 for both
     * trailing arguments and shows the progress dialog. Also called from showSnack to reload when
     * the content is still hidden after the connection returns.
     */
    private void startLoadingUI() {
        DocumentDetailsTab1Presenter documentDetailsTab1Presenter = new DocumentDetailsTab1Presenter(CorrespondenceDetails.this);
        documentDetailsTab1Presenter.getDisplayDocumentDetailsPre(documentId, -1, -1);
        pd.show();
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.img_additional_info:
                    // Hands the dialog whatever the first load step stored; until that callback
                    // has run the field is still null.
                    CorrespondenceDetailsInfoDialog.display(getSupportFragmentManager(), displayDocumentDetailsResponseGlobal);
                    break;

                // Forward skips the reply-genealogy lookup and checks security directly on the
                // correspondence's own genealogy key. It records that key in globalGenealogyKey so
                // that a passing check opens CorrespondencePage with it.
                case R.id.img_forward:
                    if (commonService.checkConnection()) {
                        replyFrom = "Forward";
                        // The flag must be set before the request, because
                        // getBulkCheckSecurityResponse reads it to pick the fallback when the
                        // check fails.
                        lastGenealogyPermissionChecked = "Forward Correspondence Genealogy Check";
                        globalGenealogyKey = mainDocumentCorrespondenceGenealogyKey;
                        List<SelectedObjects> selectedObjectsList = new ArrayList<>();
                        SelectedObjects selectedObjects = new SelectedObjects();
                        selectedObjects.setObjectId(mainDocumentCorrespondenceGenealogyKey);
                        selectedObjectsList.add(selectedObjects);
                        SecurityPresenter securityPresenter = new SecurityPresenter(CorrespondenceDetails.this);
                        securityPresenter.getSecurityValues(0, selectedObjectsList, 0);
                        pd.show();
                    }
                    break;
                // Builds the overflow menu on each tap, so its item visibility always reflects the
                // current isShowMoreButton value.
                case R.id.img_more:
                    //creating a popup menu
                    PopupMenu popup = new PopupMenu(CorrespondenceDetails.this, v);

                    //Force icons to show on the popup menu
                    try {
                        // PopupMenu hides item icons by default. This reaches its private "mPopup"
                        // helper by reflection and calls setForceShowIcon(true) on it. If the
                        // field or method is missing, the exception is printed and the menu still
                        // opens, just without icons.
                        Field[] fields = popup.getClass().getDeclaredFields();
                        for (Field field : fields) {
                            if ("mPopup".equals(field.getName())) {
                                field.setAccessible(true);
                                Object menuPopupHelper = field.get(popup);
                                Class<?> classPopupHelper = Class.forName(menuPopupHelper
                                        .getClass().getName());
                                Method setForceIcons = classPopupHelper.getMethod(
                                        "setForceShowIcon", boolean.class);
                                setForceIcons.invoke(menuPopupHelper, true);
                                break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    //inflating menu from xml resource
                    popup.setOnMenuItemClickListener(this);
                    popup.inflate(R.menu.popup_menu_correspondence_details);
                    //displaying the popup
                    popup.show();

                    // Runs after show(), which still takes effect on the open menu. Only the first
                    // item stays visible for a user who is not one of the recipients. The indices
                    // assume the menu resource holds at least four items.
                    if (!isShowMoreButton) {
                        popup.getMenu().getItem(1).setVisible(false);
                        popup.getMenu().getItem(2).setVisible(false);
                        popup.getMenu().getItem(3).setVisible(false);
                    }

                    break;
                // Reply and reply-all send the same request and differ only in the replyFrom value
                // that later reaches CorrespondencePage as the "Operation" extra.
                case R.id.img_reply:
                    if (commonService.checkConnection()) {
                        replyFrom = "reply";
                        correspondenceListPresenter = new CorrespondenceListPresenter(CorrespondenceDetails.this);
                        correspondenceListPresenter.getReplayCorrespondenceGenealogy(documentId);
                        pd.show();
                    }
                    break;
                case R.id.img_reply_all:
                    if (commonService.checkConnection()) {
                        replyFrom = "replyAll";
                        correspondenceListPresenter = new CorrespondenceListPresenter(CorrespondenceDetails.this);
                        correspondenceListPresenter.getReplayCorrespondenceGenealogy(documentId);
                        pd.show();
                    }
                    break;
                // Toggles the details panel and rotates the arrow over 50 ms: 0 to 180 degrees
                // when the panel opens and 180 back to 0 when it closes. Visibility alone decides
                // the direction, so repeated taps keep the two in step.
                case R.id.linear_expand:
                    if (relative_correspondence_details.getVisibility() == View.VISIBLE) {
                        relative_correspondence_details.setVisibility(View.GONE);
                        ObjectAnimator anim = ObjectAnimator.ofFloat(img_arrow, "rotation", 180F, 0F);
                        anim.setDuration(50);
                        anim.setInterpolator(Utils.createInterpolator(8));
                        anim.start();

                    } else {
                        relative_correspondence_details.setVisibility(View.VISIBLE);
                        ObjectAnimator anim = ObjectAnimator.ofFloat(img_arrow, "rotation", 0F, 180F);
                        anim.setDuration(50);
                        anim.setInterpolator(Utils.createInterpolator(8));
                        anim.start();
                    }
                    break;
            }
        } catch (Exception e) {
            Log.e(TAG, "onClick: " + e.getMessage());
        }
    }

    /**
     * Replaces default back navigation: super is never called, so the press does nothing when
     * offline or when "from" matches none of the known origins. Each branch rebuilds the origin
     * screen from values kept in shared preferences, then starts it and finishes this activity.
     */
    @Override
    public void onBackPressed() {
        try {
            if (commonService.checkConnection()) {
                // "from" comes from the "From" extra and defaults to "", so it is never null here;
                // the comparisons ignore case.
                if (from.equalsIgnoreCase("Correspondence List")) {
                    Intent correspondenceIntent = new Intent(CorrespondenceDetails.this, CorrespondenceList.class);
                    correspondenceIntent.putExtra("Folder_Name", sharedpreferences.getString("Folder_Name", ""));
                    correspondenceIntent.putExtra("Folder_Number", sharedpreferences.getInt("Folder_Number", -1));
                    correspondenceIntent.putExtra("Folder_Criteria_id", sharedpreferences.getInt("Folder_Criteria_id", -1));
                    correspondenceIntent.putExtra("Folder_Type", sharedpreferences.getInt("Folder_Type", -1));
                    startActivity(correspondenceIntent);
                    overridePendingTransition(R.anim.exit2, R.anim.enter2);
                    finish();
                }
                if (from.equalsIgnoreCase("Search")) {
                    // The flag is read and then removed at once, so it steers only this one return
                    // to Search. "true" reopens Search in correspondence mode; any other value,
                    // including the "false" default, reopens it in document mode.
                    String fromCorrespondence = sharedpreferences.getString("Search window enabled document", "false");
                    editor = sharedpreferences.edit();
                    editor.remove("Search window enabled document");
                    editor.apply();
                    Intent searchIntent = new Intent(CorrespondenceDetails.this, Search.class);
                    if (fromCorrespondence.equalsIgnoreCase("true")) {
                        searchIntent.putExtra("From", "CorrespondencePage");
                    } else {
                        searchIntent.putExtra("From", getString(R.string.Str_Document));
                    }
                    searchIntent.putExtra("isOpen", 1);
                    startActivity(searchIntent);
                    overridePendingTransition(R.anim.exit2, R.anim.enter2);
                    finish();
                }
                // The Snag, Issue and Ncr branches read the same "defect ncr ..." preference keys
                // but send them under page-specific extra names such as snag_id, issue_id and
                // ncr_id. Only the Ncr branch also passes the stored property string.
                if (from.equalsIgnoreCase("Snag Edit Page")) {
                    Intent intent2 = new Intent(CorrespondenceDetails.this, SnagEditActivity.class);
                    intent2.putExtra("order_id", sharedpreferences.getString("defect ncr order id", ""));
                    intent2.putExtra("project_number", sharedpreferences.getString("defect ncr project number", ""));
                    intent2.putExtra("project_description", sharedpreferences.getString("defect ncr project description", ""));
                    intent2.putExtra("snag_id", sharedpreferences.getInt("defect ncr id", -1));
                    intent2.putExtra("origin_id", sharedpreferences.getInt("defect ncr origin id", -1));
                    intent2.putExtra("snag_Status_new", sharedpreferences.getInt("defect ncr snag status new", -1));
                    intent2.putExtra("snag_Status", sharedpreferences.getInt("defect ncr snag status", -1));
                    intent2.putExtra("from", "Correspondence Page");
                    startActivity(intent2);
                    overridePendingTransition(R.anim.exit2, R.anim.enter2);
                    finish();
                }
                if (from.equalsIgnoreCase("Issue Edit Page")) {
                    Intent intent2 = new Intent(CorrespondenceDetails.this, IssueEditActivity.class);
                    intent2.putExtra("order_id", sharedpreferences.getString("defect ncr order id", ""));
                    intent2.putExtra("project_number", sharedpreferences.getString("defect ncr project number", ""));
                    intent2.putExtra("project_description", sharedpreferences.getString("defect ncr project description", ""));
                    intent2.putExtra("issue_id", sharedpreferences.getInt("defect ncr id", -1));
                    intent2.putExtra("origin_id", sharedpreferences.getInt("defect ncr origin id", -1));
                    intent2.putExtra("issue_Status_new", sharedpreferences.getInt("defect ncr snag status new", -1));
                    intent2.putExtra("issue_Status", sharedpreferences.getInt("defect ncr snag status", -1));
                    intent2.putExtra("from", "Correspondence Page");
                    startActivity(intent2);
                    overridePendingTransition(R.anim.exit2, R.anim.enter2);
                    finish();
                }
                if (from.equalsIgnoreCase("Ncr Edit Page")) {
                    Intent intent2 = new Intent(CorrespondenceDetails.this, NcrEditActivity.class);
                    intent2.putExtra("order_id", sharedpreferences.getString("defect ncr order id", ""));
                    intent2.putExtra("project_number", sharedpreferences.getString("defect ncr project number", ""));
                    intent2.putExtra("project_description", sharedpreferences.getString("defect ncr project description", ""));
                    intent2.putExtra("ncr_id", sharedpreferences.getInt("defect ncr id", -1));
                    intent2.putExtra("origin_id", sharedpreferences.getInt("defect ncr origin id", -1));
                    intent2.putExtra("ncr_Status_new", sharedpreferences.getInt("defect ncr snag status new", -1));
                    intent2.putExtra("ncr_Status", sharedpreferences.getInt("defect ncr snag status", -1));
                    intent2.putExtra("ncr_Property", sharedpreferences.getString("defect ncr property", ""));
                    intent2.putExtra("from", "Correspondence Page");
                    startActivity(intent2);
                    overridePendingTransition(R.anim.exit2, R.anim.enter2);
                    finish();
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "onBackPressed: " + e.getMessage());
        }
    }

    /**
     * The three follow-up items share one first step: fetch the calendar configured for the
     * resolved project id. They differ only in the followUpFrom value that the calendar and
     * follow-up callbacks later branch on.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        try {
            switch (item.getItemId()) {

                case R.id.actionbar_set_follow_up:
                    if (commonService.checkConnection()) {
                        followUpFrom = "set follow up";

                        CommonServicePresenter commonServicePresenter = new CommonServicePresenter(CorrespondenceDetails.this);
                        // projectIdGlobal is filled by the first load step. If the menu is used
                        // before that step finishes, it still holds -2.
                        commonServicePresenter.getConfigurationCalender(projectIdGlobal);
                        pd.show();

                    }
                    break;
                case R.id.actionbar_clear_follow_up:
                    if (commonService.checkConnection()) {
                        followUpFrom = "clear follow up";
                        CommonServicePresenter commonServicePresenter = new CommonServicePresenter(CorrespondenceDetails.this);
                        commonServicePresenter.getConfigurationCalender(projectIdGlobal);
                        pd.show();
                    }
                    break;
                case R.id.actionbar_mark_complete:
                    if (commonService.checkConnection()) {
                        followUpFrom = "complete follow up";

                        CommonServicePresenter commonServicePresenter = new CommonServicePresenter(CorrespondenceDetails.this);
                        commonServicePresenter.getConfigurationCalender(projectIdGlobal);
                        pd.show();
                    }
                    break;
                // The recipient lists go through shared preferences as JSON under
                // "correspondenceRecipientCustomList" and "correspondenceRecipientsGlobal".
                // apply() is called before startActivity, so the writes are queued before the next
                // screen opens.
                case R.id.correspondence_resource:
                    if (commonService.checkConnection()) {
                        Gson gson = new Gson();
                        editor = sharedpreferences.edit();
                        String json = gson.toJson(correspondenceRecipientCustomList);
                        editor.putString("correspondenceRecipientCustomList", json);

                        json = gson.toJson(correspondenceRecipientsGlobal);
                        editor.putString("correspondenceRecipientsGlobal", json);
                        editor.apply();
                        Intent correspondentResourceIntent = new Intent(CorrespondenceDetails.this, CorrespondenceResourceActivity.class);
                        correspondentResourceIntent.putExtra("From", "Correspondence Details");
                        startActivity(correspondentResourceIntent);
                        overridePendingTransition(R.anim.enter, R.anim.exit);
                    }
                    break;
            }

        } catch (Exception e) {
            Log.e(TAG, "onMenuItemClick: " + e.getMessage());
        }
        // Whatever the branch, the result is that of the base class's onMenuItemClick.
        return super.onMenuItemClick(item);
    }

    /**
     * Adds one recipient to correspondenceRecipientCustomList unless an equal one is already
     * there. A plain user is the same when its login name matches. A distribution list or group is
     * the same when its group id matches. The first recipient type seen wins, so a login listed
     * under both To and Cc is stored once, as "To" if its To entry came first.
     */
    private void createGroupForCorrespondenceResourcePage(int type, String name, int groupId, int userType, String loginName) {
        int i = 0;
        // Linear search that leaves i at the match, or at size() when nothing matched. The add
        // below depends on that second case.
        while (i < correspondenceRecipientCustomList.size()) {
            if ((correspondenceRecipientCustomList.get(i).getUserType().equals(EnumeratorValues.CorrespondenceUserType.User.getCorrespondenceUserType())
                    && correspondenceRecipientCustomList.get(i).getLoginName().equals(loginName))
                    || ((correspondenceRecipientCustomList.get(i).getUserType() == EnumeratorValues.CorrespondenceUserType.DistributionList.getCorrespondenceUserType() ||
                    correspondenceRecipientCustomList.get(i).getUserType() == EnumeratorValues.CorrespondenceUserType.Group.getCorrespondenceUserType())
                    && correspondenceRecipientCustomList.get(i).getGroupId() == groupId)) {
                break;
            }
            i++;
        }
        if (i == correspondenceRecipientCustomList.size()) {
            CorrespondenceRecipientCustom correspondenceRecipientCustom = new CorrespondenceRecipientCustom();
            // A type matching none of To, Cc or Bcc still adds the entry, but without a recipient
            // type string.
            if (type == EnumeratorValues.CorrespondenceRecipientType.To.getCorrespondenceRecipientType()) {
                correspondenceRecipientCustom.setRecipientType("To");
            }
            if (type == EnumeratorValues.CorrespondenceRecipientType.Cc.getCorrespondenceRecipientType()) {
                correspondenceRecipientCustom.setRecipientType("Cc");
            }
            if (type == EnumeratorValues.CorrespondenceRecipientType.Bcc.getCorrespondenceRecipientType()) {
                correspondenceRecipientCustom.setRecipientType("Bcc");
            }
            correspondenceRecipientCustom.setDisplayName(name);
            correspondenceRecipientCustom.setGroupId(groupId);
            correspondenceRecipientCustom.setUserType(userType);
            correspondenceRecipientCustom.setLoginName(loginName);
            correspondenceRecipientCustomList.add(correspondenceRecipientCustom);
        }
    }

    /**
     * Second step of the load chain: stores the display details, works out the project id used by
     * the follow-up calendar request, then asks for the correspondence details of the same
     * document. When showError returns false the chain stops here and only the progress dialog is
     * dismissed.
     */
    @Override
    public void getCorresondenceDetailsResponse(DisplayDocumentDetailsResponse displayDocumentDetailsResponse) {
        try {
            if (commonService.showError(displayDocumentDetailsResponse.getErrorMsg(), CorrespondenceDetails.this)) {
                this.displayDocumentDetailsResponseGlobal = displayDocumentDetailsResponse;

                // The ORDER_ID document property wins over the document's own project id. A
                // property value of "57" gives 57, a null value gives -2, and a non-numeric value
                // throws NumberFormatException, which is caught and logged, so the chain stops
                // with the dialog still showing.
                for (int i = 0; i < this.displayDocumentDetailsResponseGlobal.getDocumentProperties().size(); i++) {
                    if (this.displayDocumentDetailsResponseGlobal.getDocumentProperties().get(i).getFieldName().equalsIgnoreCase("ORDER_ID")) {
                        if(this.displayDocumentDetailsResponseGlobal.getDocumentProperties().get(i).getDefaultValueInternal()==null){
                            projectIdGlobal=-2;
                        }else {
                            projectIdGlobal = Integer.parseInt(this.displayDocumentDetailsResponseGlobal.getDocumentProperties().get(i).getDefaultValueInternal());
                        }
                    }
                }
                // -2 means no usable ORDER_ID, so the document's project id is used instead.
                if (projectIdGlobal == -2) {
                    projectIdGlobal = this.displayDocumentDetailsResponseGlobal.getProjectId();
                }
                CorrespondencePresenter correspondencePresenter = new CorrespondencePresenter(CorrespondenceDetails.this);
                correspondencePresenter.getCorrespondenceDetailsBasedOnDocumentId(documentId, "");
            } else {
                pd.dismiss();

            }

        } catch (Exception e) {
            Log.d(TAG, "getCorresondenceDetailsResponse: " + e.getMessage());
        }
    }

    @Override
    public void getCorrespondenceDetailsResponseError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "getCorrespondenceDetailsResponseError: " + e.getMessage());
        }
    }

    /**
     * Third step of the load chain: fills the follow-up and confidential banners, subject, sender,
     * date and message body. It also records the raw To/Cc/Bcc logins, then requests the
     * document's correspondence-recipient property through QRCodePresenter.
     */
    @Override
    public void getCorrespondenceDetailsResponse(CorrespondenceDetailsResponse correspondenceDetailsResponse) {
        try {

            if (commonService.showError(correspondenceDetailsResponse.getErrorMsg(), CorrespondenceDetails.this)) {
                this.correspondenceDetailsResponseGlobal = correspondenceDetailsResponse;

                // The banners come from the display details of the previous step, so this callback
                // must only run after getCorresondenceDetailsResponse has stored them. Status 2
                // shows the completed text with the due date; statuses 1 and 3 show the comment
                // and due date.
                if (displayDocumentDetailsResponseGlobal.getFollowUpStatus() == 2) {
                    correspondence_mail_followUp.setVisibility(View.VISIBLE);
                    correspondence_mail_followUp.setText(getString(R.string.Str_Follow_Up_Completed_On) + " " + commonService.DateParsor(displayDocumentDetailsResponseGlobal.getCorrespondenceFollowUpDueDateTime()));
                }
                if (displayDocumentDetailsResponseGlobal.getFollowUpStatus() == 1 || displayDocumentDetailsResponseGlobal.getFollowUpStatus() == 3) {
                    correspondence_mail_followUp.setVisibility(View.VISIBLE);
                    // Line breaks are stripped so the comment fits the one-line banner, while
                    // followUpMessage keeps the original text for prefilling the follow-up dialog.
                    correspondence_mail_followUp.setText(displayDocumentDetailsResponseGlobal.getCorrespondenceFollowUpComments().replaceAll("\n", "") + " (" + commonService.DateParsor(displayDocumentDetailsResponseGlobal.getCorrespondenceFollowUpDueDateTime()) + ")");
                    followUpMessage=displayDocumentDetailsResponseGlobal.getCorrespondenceFollowUpComments();
                    String date= commonService.DateParsor(displayDocumentDetailsResponseGlobal.getCorrespondenceFollowUpDueDateTime());
                    // Splits the parsed due date at its first space. For a value of the form "D T
                    // M", followUpDate gets "D" and followUpTime gets "T M". A value with no space
                    // gives indexOf -1, substring(0, -1) throws, and the catch below ends the
                    // callback.
                    followUpDate=date.substring(0, date.indexOf(" "));
                    followUpTime= date.substring(date.indexOf(" ")+1, date.length());
                }
                if (displayDocumentDetailsResponseGlobal.getConfidential()) {
                    correspondence_mail_confidential.setText(R.string.Str_Note_This_Is_A_Confidental_Correspondence);
                    correspondence_mail_confidential.setVisibility(View.VISIBLE);
                }
                // Every value shown below comes from the first details entry; an empty list leaves
                // the subject, sender and date views at their layout defaults.
                if (correspondenceDetailsResponse.getCorrespondenceDetails().size() > 0) {
                    // A null or empty subject both show the "(No Subject)" text; only a non-empty
                    // subject is shown as given.
                    if (correspondenceDetailsResponse.getCorrespondenceDetails().get(0).getSubject() == null) {
                        correspondence_mail_name.setText("(" + getString(R.string.Str_No_Subject) + ")");
                    } else if (correspondenceDetailsResponse.getCorrespondenceDetails().get(0).getSubject().equalsIgnoreCase("")) {
                        correspondence_mail_name.setText("(" + getString(R.string.Str_No_Subject) + ")");
                    } else {
                        correspondence_mail_name.setText(correspondenceDetailsResponse.getCorrespondenceDetails().get(0).getSubject());
                    }
                    txt_from.setText(correspondenceDetailsResponse.getCorrespondenceDetails().get(0).getFromUserName());

                    // collect the To, Cc and Bcc login names of the message
                    customUserClassCorrespondenceListMessage.clear();

                    // A line's logins are recorded only when both its raw string and its recipient
                    // list are non-null. split(";") drops trailing empty pieces, so "a;b;" gives
                    // two entries, "a" and "b".
                    if ((correspondenceDetailsResponse.getCorrespondenceDetails().get(0).getTo() != null)) {
                        if (correspondenceDetailsResponse.getCorrespondenceDetails().get(0).getCorrespondenceRecipientsTo() != null) {
                            String[] toList = correspondenceDetailsResponse.getCorrespondenceDetails().get(0).getTo().split(";");
                            for (int i = 0; i < toList.length; i++) {
                                CustomUserClassCorrespondence customUserClassCorrespondence = new CustomUserClassCorrespondence();
                                customUserClassCorrespondence.setFrom("To");
                                customUserClassCorrespondence.setLoginName(toList[i]);

                                // fromUser marks a recipient whose login equals the sender's
                                // login, ignoring case.
                                if (toList[i].equalsIgnoreCase(correspondenceDetailsResponse.getCorrespondenceDetails().get(0).getFrom())) {
                                    customUserClassCorrespondence.setFromUser(true);

                                } else {
                                    customUserClassCorrespondence.setFromUser(false);
                                }
                                customUserClassCorrespondenceListMessage.add(customUserClassCorrespondence);
                            }
                        }
                    }

                    if (correspondenceDetailsResponse.getCorrespondenceDetails().get(0).getCC() != null
                            && correspondenceDetailsResponse.getCorrespondenceDetails().get(0).getCorrespondenceRecipientsCC() != null) {
                        String[] ccList = correspondenceDetailsResponse.getCorrespondenceDetails().get(0).getCC().split(";");
                        for (int i = 0; i < ccList.length; i++) {
                            CustomUserClassCorrespondence customUserClassCorrespondence = new CustomUserClassCorrespondence();
                            customUserClassCorrespondence.setFrom("Cc");
                            customUserClassCorrespondence.setLoginName(ccList[i]);

                            if (ccList[i].equalsIgnoreCase(correspondenceDetailsResponse.getCorrespondenceDetails().get(0).getFrom())) {
                                customUserClassCorrespondence.setFromUser(true);
                            } else {
                                customUserClassCorrespondence.setFromUser(false);
                            }
                            customUserClassCorrespondenceListMessage.add(customUserClassCorrespondence);
                        }
                    }

                    if (correspondenceDetailsResponse.getCorrespondenceDetails().get(0).getBcc() != null
                            && correspondenceDetailsResponse.getCorrespondenceDetails().get(0).getCorrespondenceRecipientsBCC() != null) {
                        String[] bccList = correspondenceDetailsResponse.getCorrespondenceDetails().get(0).getBcc().split(";");
                        for (int i = 0; i < bccList.length; i++) {
                            CustomUserClassCorrespondence customUserClassCorrespondence = new CustomUserClassCorrespondence();
                            customUserClassCorrespondence.setFrom("Bcc");
                            customUserClassCorrespondence.setLoginName(bccList[i]);
                            if (bccList[i].equalsIgnoreCase(correspondenceDetailsResponse.getCorrespondenceDetails().get(0).getFrom())) {
                                customUserClassCorrespondence.setFromUser(true);
                            } else {
                                customUserClassCorrespondence.setFromUser(false);
                            }
                            customUserClassCorrespondenceListMessage.add(customUserClassCorrespondence);
                        }
                    }
                    // Unlike the title above, the subject field gets the raw subject, so a missing
                    // subject leaves it empty here.
                    txt_subject.setText(correspondenceDetailsResponse.getCorrespondenceDetails().get(0).getSubject());
                    txt_date.setText(commonService.DateParsor(correspondenceDetailsResponse.getCorrespondenceDetails().get(0).getIssueDate()));
                }


                // The body is loaded as HTML with UTF-8 encoding and empty strings for the base
                // URL and history URL. A null htmlContent would make the equalsIgnoreCase check
                // below throw and end the callback.
                correspondence_msg_details.loadDataWithBaseURL("", htmlContent, "text/html", "UTF-8", "");
                // A body that is empty, or only the bare html/body wrapper, enables scrollbar
                // fading, so no idle scrollbar shows over the blank area.
                if (htmlContent.equalsIgnoreCase("<html><body></body></html>")) {
                    correspondence_msg_details.setScrollbarFadingEnabled(true);
                }
                if (htmlContent.equalsIgnoreCase("")) {
                    correspondence_msg_details.setScrollbarFadingEnabled(true);
                }
                String login = sharedpreferences.getString("Login", null);
                // Only the sender sees the Bcc row; for every other login, or with no details, the row is hidden.
                if (correspondenceDetailsResponse.getCorrespondenceDetails().size() == 0 || !correspondenceDetailsResponse.getCorrespondenceDetails().get(0).getFrom().equals(login)) {
                    linear_bcc.setVisibility(View.GONE);
                }

                // Asks only for the recipients property of the document. Its callback builds the
                // To/Cc/Bcc display lines and continues the load chain.
                QRCodePresenter qrCodePresenter=new QRCodePresenter(CorrespondenceDetails.this);
                qrCodePresenter.getDocumentDetailsResponse(documentId,EnumeratorValues.DocumentProperties.CorrespondenceRecients.getDocumentProperties(),null);

            } else {
                pd.dismiss();
            }

        } catch (Exception e) {
            Log.d(TAG, "getCorrespondenceDetailsResponse: " + e.getMessage());
        }
    }

    @Override
    public void getCorrespondenceDetailsResponsError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "getCorrespondenceDetailsResponsError: " + e.getMessage());
        }
    }

    /**
     * Fourth step of the load chain: binds the referenced-document list if one came back, then
     * requests the related files for the same document, version and revision. A null list leaves
     * the previous adapter in place, but the chain still continues.
     */
    @Override
    public void getReferenceDocumentDetailsResponse(ReferencedDocumentDetailsResponse referencedDocumentDetailsResponse) {
        try {
            if (commonService.showError(referencedDocumentDetailsResponse.getErrorMsg(), CorrespondenceDetails.this)) {

                if (referencedDocumentDetailsResponse.getReferencedDocDetails() != null) {
                    referencedDocumentDetailsList = referencedDocumentDetailsResponse.getReferencedDocDetails();
                    DocumentsAdapter reportListAdapter = new DocumentsAdapter(referencedDocumentDetailsList);
                    recycler_device_attach.setAdapter(reportListAdapter);
                }
                CorrespondencePresenter correspondencePresenter = new CorrespondencePresenter(CorrespondenceDetails.this);
                correspondencePresenter.getRelatedFileDetails(documentId, versionNumber, revisionNumber);

            } else {
                pd.dismiss();
            }

        } catch (Exception e) {
            Log.d(TAG, "getReferenceDocumentDetailsResponse: " + e.getMessage());
        }
    }

    @Override
    public void getReferenceDocumentDetailsResponseError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "getReferenceDocumentDetailsResponseError: " + e.getMessage());
        }
    }

    /**
     * Last step of the load chain. The progress dialog is dismissed before the error check, so it
     * closes whatever the outcome. On success the attachment list is bound and the content area,
     * kept INVISIBLE until now, is shown.
     */
    @Override
    public void getRelatedFileResponse(RelatedFileDetailsResponse relatedFileDetailsResponse) {
        try {
            pd.dismiss();
            if (commonService.showError(relatedFileDetailsResponse.getErrorMsg(), CorrespondenceDetails.this)) {
                if (relatedFileDetailsResponse.getRelatedFileDetails() != null) {
                    relatedFileDetailsList = relatedFileDetailsResponse.getRelatedFileDetails();
                    FileAdapter fileAdapter = new FileAdapter(relatedFileDetailsList);
                    recycler_file_attach.setAdapter(fileAdapter);
                }
                // The INVISIBLE state doubles as the "not yet loaded" marker that showSnack checks
                // before reloading after a reconnection, so the content only becomes VISIBLE here.
                if( correspondence_details_linear.getVisibility() == View.INVISIBLE ){
                    correspondence_details_linear.setVisibility(View.VISIBLE);
                }

            }
        } catch (Exception e) {
            Log.d(TAG, "getRelatedFileResponse: " + e.getMessage());
        }
    }

    @Override
    public void getRelatedFileResponseError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "getRelatedFileResponseError: " + e.getMessage());
        }
    }

    /**
     * Reply path: a null or 0 genealogy key from the server means there is no reply genealogy, so
     * the default correspondence-type genealogy is fetched instead. Any other key is checked for
     * permission first, with globalGenealogyKey and the flag set so a pass opens
     * CorrespondencePage with that key.
     */
    @Override
    public void getReplyGenealogyResponse(DefaultGenealogy defaultGenealogy) {
        try {
            if (commonService.showError(defaultGenealogy.getErrorMsg(), CorrespondenceDetails.this)) {
                if (defaultGenealogy.getGenealogyKey() == null) {
                    DocumentTreePresenter documentTreePresenter = new DocumentTreePresenter(CorrespondenceDetails.this);
                    documentTreePresenter.getWrenchTypeCorrespondenceGenealogy();
                } else if (defaultGenealogy.getGenealogyKey() == 0) {
                    DocumentTreePresenter documentTreePresenter = new DocumentTreePresenter(CorrespondenceDetails.this);
                    documentTreePresenter.getWrenchTypeCorrespondenceGenealogy();
                } else {
                    lastGenealogyPermissionChecked = "reply genealogy section";
                    globalGenealogyKey = defaultGenealogy.getGenealogyKey();
                    List<SelectedObjects> selectedObjectsList = new ArrayList<>();
                    SelectedObjects selectedObjects = new SelectedObjects();
                    selectedObjects.setObjectId(defaultGenealogy.getGenealogyKey());
                    selectedObjectsList.add(selectedObjects);
                    SecurityPresenter securityPresenter = new SecurityPresenter(CorrespondenceDetails.this);
                    securityPresenter.getSecurityValues(0, selectedObjectsList, 0);
                }
            }else{
                pd.dismiss();
            }
        } catch (Exception e) {
            // Also dismisses the dialog on an exception, because none of the requests above would
            // then be running to do it.
            pd.dismiss();
            Log.d(TAG, "getReplyGenealogyResponse: " + e.getMessage());
        }
    }

    @Override
    public void getReplyGenealogyResponseError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "getReplyGenealogyResponseError: " + e.getMessage());
        }
    }

    /**
     * Final fallback of the reply and forward paths: lets the user pick a genealogy from the full
     * list. A null or empty list shows a toast; a non-empty list opens a dialog.
     */
    @Override
    public void getGenealogyCorrespondenceList(GenealogyListResponse genealogyListResponse) {
        try {
            pd.dismiss();
            if (commonService.showError(genealogyListResponse.getErrorMsg(), CorrespondenceDetails.this)) {
                if (genealogyListResponse.getGenealogyLists() == null) {
                    commonService.showToast(getString(R.string.Str_Correspondence_Genealogy_Is_Not_Available), CorrespondenceDetails.this);
                } else if (genealogyListResponse.getGenealogyLists().size() == 0) {
                    commonService.showToast(getString(R.string.Str_Correspondence_Genealogy_Is_Not_Available), CorrespondenceDetails.this);
                } else {
                    GenealogyDialog dialog = new GenealogyDialog(CorrespondenceDetails.this, genealogyListResponse.getGenealogyLists(),
                            getString(R.string.Str_Correspondence_Genealogy), 0, "Correspondence");
                    dialog.show();
                    dialog.setGenealogyDialogListener(new GenealogyDialogListener() {
                        @Override
                        public void genealogValueSelected(int id, String value, String value2) {
                            Log.d("ggg", "id: " + id + " \t value: " + value + " \t value2: " + value2);
                            Intent intent = new Intent(CorrespondenceDetails.this, CorrespondencePage.class);
                            intent.putExtra("From", "CorrespondenceDetails");
                            intent.putExtra("GenealogyKey", id);
                            intent.putExtra("Folder Number", sharedpreferences.getInt("Folder_Number", -1));
                            intent.putExtra("Folder Criteria Id", sharedpreferences.getInt("Folder_Criteria_id", -1));
                            intent.putExtra("Operation", replyFrom);
                            intent.putExtra("Document Id", documentId);
                            intent.putExtra("Document version Number", versionNumber);
                            intent.putExtra("Document Revision Number", revisionNumber);
                            intent.putExtra("Short Message", shortMessage);
                            intent.putExtra("GlobalGenealogyKey", mainDocumentCorrespondenceGenealogyKey);
                            intent.putExtra("Previous", from);
                            startActivity(intent);
                            overridePendingTransition(R.anim.enter, R.anim.exit);
                            finish();
                        }

                        @Override
                        public void genealogyValueSelectedCancel() {
                            lastGenealogyPermissionChecked = "";
                        }
                    });
                }
            }
        } catch (Exception e) {
            Log.d(TAG, "getGenealogyCorrespondenceList: " + e.getMessage());
        }
    }

    @Override
    public void getGenealogyCorrespondenceListError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "getGenealogyCorrespondenceListError: " + e.getMessage());
        }
    }

    /**
     * Only reports an error for child genealogy results; the tree item and node are not used on
     * this screen.
     */
    @Override
    public void getGenealogyCorrespondenceListChild(GenealogyListResponse genealogyListResponse, SearchTreeItemHolder.IconTreeItem2 iconTreeItem2, TreeNode treeNode) {
        try {
            pd.dismiss();
            commonService.showError(genealogyListResponse.getErrorMsg(), CorrespondenceDetails.this);
        } catch (Exception e) {
            Log.d(TAG, "getGenealogyCorrespondenceListChild: " + e.getMessage());
        }
    }

    @Override
    public void getGenealogyCorrespondenceListErrorChild(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "getGenealogyCorrespondenceListErrorChild: " + e.getMessage());
        }
    }

    /**
     * Decides the outcome of a genealogy permission check. Only the first security response is
     * read: an empty failure message means access is granted and CorrespondencePage opens, and
     * anything else is routed by lastGenealogyPermissionChecked. The dialog stays up on the
     * fallback branches, because those start new requests.
     */
    @Override
    public void getBulkCheckSecurityResponse(BulkCheckSecurityResponse bulkCheckSecurityResponse) {
        try {
            if (commonService.showError(bulkCheckSecurityResponse.getErrorMsg(), CorrespondenceDetails.this)) {
                if (bulkCheckSecurityResponse.getSecurityResponses() != null) {
                    if (!bulkCheckSecurityResponse.getSecurityResponses().get(0).getFailureMessage().equalsIgnoreCase("")) {
                        // Failed reply or forward checks both fall back to the default
                        // correspondence-type genealogy. A failed check on that default falls back
                        // to the full genealogy list. The chain therefore ends at the picker
                        // dialog, or at a value that matches none of the three branches.
                        if (lastGenealogyPermissionChecked.equalsIgnoreCase("reply genealogy section")) {
                            DocumentTreePresenter documentTreePresenter = new DocumentTreePresenter(CorrespondenceDetails.this);
                            documentTreePresenter.getWrenchTypeCorrespondenceGenealogy();
                        }
                        if (lastGenealogyPermissionChecked.equalsIgnoreCase("Forward Correspondence Genealogy Check")) {
                            DocumentTreePresenter documentTreePresenter = new DocumentTreePresenter(CorrespondenceDetails.this);
                            documentTreePresenter.getWrenchTypeCorrespondenceGenealogy();
                        }
                        if (lastGenealogyPermissionChecked.equalsIgnoreCase("Wrench Type correspondence genealogy")) {
                            AdvancedSearchPresenter advancedSearchPresenter = new AdvancedSearchPresenter(CorrespondenceDetails.this);
                            advancedSearchPresenter.getGenealogy(0, 0, "Parent", null, null);
                        }
                    } else {
                        // Access granted: opens the reply/forward editor on the checked key and
                        // finishes this screen. The extras must stay in step with the
                        // genealogy-dialog route in getGenealogyCorrespondenceList.
                        pd.dismiss();
                        Intent intent = new Intent(CorrespondenceDetails.this, CorrespondencePage.class);
                        intent.putExtra("From", "CorrespondenceDetails");
                        intent.putExtra("GenealogyKey", globalGenealogyKey);
                        intent.putExtra("Folder Number", sharedpreferences.getInt("Folder_Number", -1));
                        intent.putExtra("Folder Criteria Id", sharedpreferences.getInt("Folder_Criteria_id", -1));
                        intent.putExtra("Operation", replyFrom);
                        intent.putExtra("Document Id", documentId);
                        intent.putExtra("Document version Number", versionNumber);
                        intent.putExtra("Document Revision Number", revisionNumber);
                        intent.putExtra("Short Message", shortMessage);
                        intent.putExtra("GlobalGenealogyKey", mainDocumentCorrespondenceGenealogyKey);
                        intent.putExtra("Previous", from);
                        startActivity(intent);
                        overridePendingTransition(R.anim.enter, R.anim.exit);
                        finish();
                    }
                }
            }else{
                pd.dismiss();

            }
        } catch (Exception e) {
            pd.dismiss();
            Log.d(TAG, "getBulkCheckSecurityResponse: " + e.getMessage());

        }
    }

    @Override
    public void getBulkCheckSecurityError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "getBulkCheckSecurityError: " + e.getMessage());
        }
    }

    /**
     * Last step of the referenced-document download: only reports any error after the download
     * request returns.
     */
    @Override
    public void getDownloadFileResponse(DownloadFileResponse downloadFileResponse) {
        try {
            pd.dismiss();
            commonService.showError(downloadFileResponse.getErrorMsg(),CorrespondenceDetails.this);
        } catch (Exception e) {
            Log.d(TAG, "getDownloadFileResponse: " + e.getMessage());
        }
    }

    @Override
    public void getDownloadFileError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "getDownloadFileError: " + e.getMessage());
        }
    }

    /**
     * A successful pre-validation starts the real download for the same selected objects, so the
     * dialog is dismissed and then shown again for that second request.
     */
    @Override
    public void getPreValidateDownloadFileResponse(FileDetailsReseponse fileDetailsReseponse, List<SelectedObjects> selectedObjectsList) {
        try {
            pd.dismiss();
            if (commonService.showError(fileDetailsReseponse.getErrorMsg(), CorrespondenceDetails.this)) {
                CommonServicePresenter commonServicePresenter = new CommonServicePresenter(CorrespondenceDetails.this);
                commonServicePresenter.downloadFileCommon(selectedObjectsList);
                pd.show();
            }
        } catch (Exception e) {
            Log.d(TAG, "getPreValidateDownloadFileResponse: " + e.getMessage());
        }
    }

    @Override
    public void getPrevalidateDownloadFileResponseError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "getPrevalidateDownloadFileResponseError: " + e.getMessage());
        }
    }

    /**
     * The pre-check for attachment downloads. On success it downloads the list filled by the
     * FileAdapter click, which is why that shared list must not change in between.
     */
    @Override
    public void getAssociatedDownloadDocumentPre(AssociatedDocsNotInNativeServerVault associatedDocsNotInNativeServerVault) {
        try {
            pd.dismiss();
            if (commonService.showError(associatedDocsNotInNativeServerVault.getErrorMsg(), CorrespondenceDetails.this)) {
                DocumentDetailsTab2Presenter documentDetailsTab2Presenter = new DocumentDetailsTab2Presenter(CorrespondenceDetails.this);
                documentDetailsTab2Presenter.getDownloadAssociatedDocument(associatedDocumentOperationParametersList);
                pd.show();
            }
        } catch (Exception e) {
            Log.d(TAG, "getAssociatedDownloadDocumentPre: " + e.getMessage());
        }
    }

    @Override
    public void getAssociatedDownloadDocumentPreError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "getAssociatedDownloadDocumentPreError: " + e.getMessage());
        }
    }

    /**
     * Attachment download result: the returned web file path is passed on behind a
     * storage-permission request, through permissionDownloadOnly.
     */
    @Override
    public void getDownloadAssociatedDocumentResponse(DownloadAssociatedDocumentResponse downloadAssociatedDocumentResponse) {
        try {
            pd.dismiss();
            if (commonService.showError(downloadAssociatedDocumentResponse.getErrorMsg(), CorrespondenceDetails.this)) {
                String webFilePath = downloadAssociatedDocumentResponse.getWebFilePath();
                permissionDownloadOnly(CorrespondenceDetails.this, webFilePath);
            }
        } catch (Exception e) {
            Log.d(TAG, "getDownloadAssociatedDocumentResponse: " + e.getMessage());
        }
    }

    @Override
    public void getDownloadAssociatedDocumentResponseError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "getDownloadAssociatedDocumentResponseError: " + e.getMessage());
        }
    }

    /**
     * Calendar step of the follow-up actions. Setting a follow-up requires a calendar id, so a
     * null or 0 id shows the mandatory-calendar dialog and stops the flow. On success the calendar
     * id and week start are used to fetch the follow-up options.
     */
    @Override
    public void getConfiguredCalenderResponse(CalendarDetailsResponse calendarDetailsResponse) {
        try {
            pd.dismiss();
            if (commonService.showError(calendarDetailsResponse.getErrorMsg(), CorrespondenceDetails.this)) {

                if (followUpFrom.equalsIgnoreCase("set follow up")) {

                    if (calendarDetailsResponse.getCalendarId() == null) {
                        CommonDialog dialog = new CommonDialog(CorrespondenceDetails.this, getString(R.string.Str_Calender_Id_Is_Mandatory_For_Followup));
                        dialog.show();
                        dialog.setCommonDilaogListener(new CommonDiloagListener() {
                            @Override
                            public void commonDialogClosed() {

                            }
                        });
                    } else if (calendarDetailsResponse.getCalendarId() == 0) {
                        CommonDialog dialog = new CommonDialog(CorrespondenceDetails.this, getString(R.string.Str_Calender_Id_Is_Mandatory_For_Followup));
                        dialog.show();
                        dialog.setCommonDilaogListener(new CommonDiloagListener() {
                            @Override
                            public void commonDialogClosed() {

                            }
                        });
                    } else {
                        // The id is kept because every later setFollowUp call sends it, including
                        // the one made from the follow-up dialog's listener.
                        followUpCalenderId = calendarDetailsResponse.getCalendarId();
                        CommonServicePresenter commonServicePresenter = new CommonServicePresenter(CorrespondenceDetails.this);
                        commonServicePresenter.getCorrespondenceDetailsForFolllowup(calendarDetailsResponse.getWeekStartOn(), calendarDetailsResponse.getCalendarId());
                        pd.show();
                    }
                } else {

                    // Clearing or completing a follow-up does not check the calendar id, so a null
                    // or 0 id is stored and used as it is.
                    followUpCalenderId = calendarDetailsResponse.getCalendarId();
                    CommonServicePresenter commonServicePresenter = new CommonServicePresenter(CorrespondenceDetails.this);
                    commonServicePresenter.getCorrespondenceDetailsForFolllowup(calendarDetailsResponse.getWeekStartOn(), calendarDetailsResponse.getCalendarId());
                    pd.show();
                }
            }
        } catch (Exception e) {
            Log.d(TAG, "getConfiguredCalenderResponse: " + e.getMessage());
        }
    }

    @Override
    public void getConfiguredCalenderResponseError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "getConfiguredCalenderResponseError: " + e.getMessage());
        }
    }

    /**
     * Carries out the chosen follow-up action on this document alone, sent as a one-element list.
     * Clear and complete call setFollowUp straight away, with the None and Completed values. Set
     * first opens a dialog prefilled from the current follow-up and calls setFollowUp only when
     * the user confirms.
     */
    @Override
    public void getFollowupOptions(FollowupOptions followupOptions) {
        try {
            pd.dismiss();
            if (commonService.showError(followupOptions.getErrorMsg(), CorrespondenceDetails.this)) {
                List<SmartFolderDocDetails> smartFolderDocDetailsList = new ArrayList<>();
                SmartFolderDocDetails smartFolderDocDetails = new SmartFolderDocDetails();
                smartFolderDocDetails.setDocId(documentId);
                smartFolderDocDetailsList.add(smartFolderDocDetails);

                if (followUpFrom.equalsIgnoreCase("clear follow up")) {
                    CorrespondenceListPresenter correspondenceListPresenter = new CorrespondenceListPresenter(CorrespondenceDetails.this);
                    correspondenceListPresenter.setFollowUp(followUpCalenderId, smartFolderDocDetailsList, EnumeratorValues.CorrespondenceFollowUp.None.getCorrespondenceFollowUp(),"Correspondence Page", null, null);
                    pd.show();
                }
                if (followUpFrom.equalsIgnoreCase("complete follow up")) {
                    CorrespondenceListPresenter correspondenceListPresenter = new CorrespondenceListPresenter(CorrespondenceDetails.this);
                    correspondenceListPresenter.setFollowUp(followUpCalenderId, smartFolderDocDetailsList, EnumeratorValues.CorrespondenceFollowUp.Completed.getCorrespondenceFollowUp(), "Correspondence Page",null, null);
                    pd.show();
                }
                if (followUpFrom.equalsIgnoreCase("set follow up")) {

                    FollowUpForRecipentsDialog followUpForRecipentsDialog = new FollowUpForRecipentsDialog(CorrespondenceDetails.this, followupOptions,followUpDate,followUpTime,followUpMessage, "Correspondence Page",null);
                    followUpForRecipentsDialog.show();
                    followUpForRecipentsDialog.setFollowUpRecipientListener(new FollowUpRecipientListener() {
                        @Override
                        public void getFollowUpRecipientDetails(String comment, String date, String time) {
                            followUpDate = date;
                            followUpTime = time;
                            followUpMessage = comment;
                            String followDateTime = followUpDate + " " + followUpTime;
                            // The dialog's date and time are parsed as "dd/MMM/yyyy hh:mm a" and
                            // re-formatted as "dd-MMM-yyyy hh:mm:ss a": slashes become dashes and
                            // seconds are added, so "04:30 PM" becomes "04:30:00 PM". Both formats
                            // use the device locale, so month names must match the locale the
                            // dialog produced them in.
                            SimpleDateFormat date1 = new SimpleDateFormat("dd/MMM/yyyy hh:mm a", Locale.getDefault());
                            try {
                                // A date or time that does not match the pattern throws
                                // ParseException, and the catch below logs it without sending any
                                // request.
                                Date meetingTime = date1.parse(followDateTime);
                                date1 = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a", Locale.getDefault());
                                String todate1 = date1.format(meetingTime);
                                Log.d(TAG, "addDesign: " + commonService.DateEncode(todate1));
                                // Newlines in the comment are sent as spaces. The value goes to
                                // the server as RecipientFlagged together with the encoded due
                                // date.
                                comment=comment.replaceAll("\n"," ");
                                CorrespondenceListPresenter correspondenceListPresenter = new CorrespondenceListPresenter(CorrespondenceDetails.this);
                                correspondenceListPresenter.setFollowUp(followUpCalenderId, smartFolderDocDetailsList, EnumeratorValues.CorrespondenceFollowUp.RecipientFlagged.getCorrespondenceFollowUp(),"Correspondence Page", commonService.DateEncode(todate1), comment);
                                pd.show();
                            } catch (Exception e) {
                                Log.d(TAG, "getFollowUpRecipientDetails: ");
                            }
                        }
                    });


                }

            }
        } catch (Exception e) {
            Log.d(TAG, "getFollowupOptions: " + e.getMessage());
        }
    }

    @Override
    public void getFolloupError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "getFolloupError: " + e.getMessage());
        }
    }

    /**
     * Server confirmation of a follow-up change, reflected in the banner by followUpFrom. Set
     * shows the new comment and date, clear hides the banner and empties the prefill fields, and
     * complete shows the completed text with the due date returned.
     */
    @Override
    public void getFollowUpOptionsReponse(FollowupOptions followupOptions) {
        try {
            pd.dismiss();
            if (commonService.showError(followupOptions.getErrorMsg(), CorrespondenceDetails.this)) {
                if (followUpFrom.equalsIgnoreCase("set follow up")) {
                    correspondence_mail_followUp.setVisibility(View.VISIBLE);
                    // Built from the fields the dialog listener stored, not from the response, so
                    // the banner shows exactly what the user entered.
                    correspondence_mail_followUp.setText(followUpMessage.replaceAll("\n"," ") + " (" + followUpDate + " " + followUpTime + ")");
                }
                if (followUpFrom.equalsIgnoreCase("clear follow up")) {
                    correspondence_mail_followUp.setVisibility(View.GONE);
                    followUpDate="";
                    followUpTime="";
                    followUpMessage="";
                }
                if (followUpFrom.equalsIgnoreCase("complete follow up")) {
                    correspondence_mail_followUp.setVisibility(View.VISIBLE);
                    correspondence_mail_followUp.setText(getString(R.string.Str_Follow_Up_Completed_On) + " " + commonService.DateParsor(followupOptions.getDueDate()));
                }
            }
        } catch (Exception e) {
            Log.d(TAG, "getFollowUpOptionsReponse: " + e.getMessage());
        }
    }

    @Override
    public void getFollowUpOptionsReponseError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "getFollowUpOptionsReponseError: " + e.getMessage());
        }
    }

    /**
     * Default correspondence-type genealogy lookup, used when no usable reply genealogy exists or
     * a permission check failed. A null or 0 default key goes straight to the full genealogy list.
     * Any other key is permission-checked first, with the flag set so a failure falls back to that
     * list.
     */
    @Override
    public void getWrenchTypeCorrespondenceGenealogyResponse(GetWrenchTypeCorrespondenceGenealogyDetails genealogyDetailsResponse) {
        try {
            if(commonService.showError(genealogyDetailsResponse.getErrorMsg(),CorrespondenceDetails.this)){
                if (genealogyDetailsResponse.getDefaultGenoKey() != null) {
                    if (genealogyDetailsResponse.getDefaultGenoKey() == 0) {
                        AdvancedSearchPresenter advancedSearchPresenter = new AdvancedSearchPresenter(CorrespondenceDetails.this);
                        advancedSearchPresenter.getGenealogy(0, 0, "Parent", null, null);
                    } else {
                        lastGenealogyPermissionChecked = "Wrench Type correspondence genealogy";
                        globalGenealogyKey = genealogyDetailsResponse.getDefaultGenoKey();
                        List<SelectedObjects> selectedObjectsList = new ArrayList<>();
                        SelectedObjects selectedObjects = new SelectedObjects();
                        selectedObjects.setObjectId(genealogyDetailsResponse.getDefaultGenoKey());
                        selectedObjectsList.add(selectedObjects);
                        SecurityPresenter securityPresenter = new SecurityPresenter(CorrespondenceDetails.this);
                        securityPresenter.getSecurityValues(0, selectedObjectsList, 0);
                    }
                } else {
                    AdvancedSearchPresenter advancedSearchPresenter = new AdvancedSearchPresenter(CorrespondenceDetails.this);
                    advancedSearchPresenter.getGenealogy(0, 0, "Parent", null, null);
                }
            }else{
                pd.dismiss();

            }
        } catch (Exception e) {
            pd.dismiss();
            Log.d(TAG, "getWrenchTypeCorrespondenceGenealogyResponse: " + e.getMessage());
        }
    }

    @Override
    public void getWrenchTypeCorrespondenceGenealogyResponseError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "getWrenchTypeCorrespondenceGenealogyResponseError: " + e.getMessage());
        }
    }

    /**
     * Maps the message's raw To/Cc/Bcc logins to display names using a user list from the server.
     * Each line lists matched user names first, then any logins that look like e-mail addresses.
     * It then continues the load chain with the referenced-document request.
     */
    @Override
    public void getUserListDetailsResponse(DataResponse dataResponse) {
        try {
            // Errors are read from the first process-detail entry. When errors are present, the
            // dialog is dismissed and the load chain stops here.
            if (dataResponse.getProcessDetails().get(0).getErrorDetails().size() > 0) {
                pd.dismiss();
                commonService.showNucleusError(dataResponse.getProcessDetails().get(0).getErrorDetails(),CorrespondenceDetails.this);
            }else {
                List<UserList> userLists = new ArrayList<>();
                UserList userListType = new UserList();
                // The USER_LIST data is parsed with UserList as the element type. A null result
                // skips the name mapping and only continues the chain.
                userLists = (List<UserList>) commonService.parseNucluesData(dataResponse.getDataList().getUSER_LIST(), userListType);
                if (userLists!=null) {


                    List<CustomUserClassCorrespondence> toName = new ArrayList<>();
                    List<CustomUserClassCorrespondence> ccName = new ArrayList<>();
                    List<CustomUserClassCorrespondence> bccName = new ArrayList<>();
                    // Entries are bucketed by the line they were read from; an entry whose marker
                    // is not To, Cc or Bcc is dropped.
                    for (int i = 0; i < customUserClassCorrespondenceListMessage.size(); i++) {
                        if (customUserClassCorrespondenceListMessage.get(i).getFrom().equalsIgnoreCase("To")) {
                            toName.add(customUserClassCorrespondenceListMessage.get(i));
                        }
                        if (customUserClassCorrespondenceListMessage.get(i).getFrom().equalsIgnoreCase("Cc")) {
                            ccName.add(customUserClassCorrespondenceListMessage.get(i));
                        }
                        if (customUserClassCorrespondenceListMessage.get(i).getFrom().equalsIgnoreCase("Bcc")) {
                            bccName.add(customUserClassCorrespondenceListMessage.get(i));
                        }
                    }

                    String to = "";
                    String allPeople = "";

                    // For each login, the first user whose LOGIN_NAME matches (ignoring case)
                    // supplies the name, and the inner loop stops there. Names are joined with
                    // commas and no leading comma: "" plus "A" gives "A", then "A,B".
                    for (int i = 0; i < toName.size(); i++) {
                        for (int j = 0; j < userLists.size(); j++) {
                            if (userLists.get(j).getLOGIN_NAME().equalsIgnoreCase(toName.get(i).getLoginName())) {
                                to = to.equalsIgnoreCase("") ? to + userLists.get(j).getUSER_NAME() : to + "," + userLists.get(j).getUSER_NAME();
                                allPeople = allPeople.equalsIgnoreCase("") ? allPeople + userLists.get(j).getUSER_NAME() : allPeople + "," + userLists.get(j).getUSER_NAME();
                                break;
                            }
                        }
                    }
                    for (int i = 0; i < toName.size(); i++) {
                        if (toName.get(i).getFrom().equalsIgnoreCase("To") && toName.get(i).getLoginName().contains("@") && toName.get(i).getLoginName().matches("[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+")) {
                            to = to.equalsIgnoreCase("") ? to + toName.get(i).getLoginName() : to + "," + toName.get(i).getLoginName();
                            allPeople = allPeople.equalsIgnoreCase("") ? allPeople + toName.get(i).getLoginName() : allPeople + "," + toName.get(i).getLoginName();
                        }
                    }

                    String cc = "";
                    for (int i = 0; i < ccName.size(); i++) {
                        for (int j = 0; j < userLists.size(); j++) {
                            if (userLists.get(j).getLOGIN_NAME().equalsIgnoreCase(ccName.get(i).getLoginName())) {
                                cc = cc.equalsIgnoreCase("") ? cc + userLists.get(j).getUSER_NAME() : cc + "," + userLists.get(j).getUSER_NAME();
                                allPeople = allPeople.equalsIgnoreCase("") ? allPeople + userLists.get(j).getUSER_NAME() : allPeople + "," + userLists.get(j).getUSER_NAME();
                                break;
                            }
                        }
                    }
                    for (int i = 0; i < ccName.size(); i++) {
                        if (ccName.get(i).getFrom().equalsIgnoreCase("Cc") && ccName.get(i).getLoginName().contains("@") && ccName.get(i).getLoginName().matches("[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+")) {
                            cc = cc.equalsIgnoreCase("") ? cc + ccName.get(i).getLoginName() : cc + "," + ccName.get(i).getLoginName();
                            allPeople = allPeople.equalsIgnoreCase("") ? allPeople + ccName.get(i).getLoginName() : allPeople + "," + ccName.get(i).getLoginName();
                        }
                    }

                    String bcc = "";
                    for (int i = 0; i < bccName.size(); i++) {
                        for (int j = 0; j < userLists.size(); j++) {
                            if (userLists.get(j).getLOGIN_NAME().equalsIgnoreCase(bccName.get(i).getLoginName())) {
                                bcc = bcc.equalsIgnoreCase("") ? bcc + userLists.get(j).getUSER_NAME() : bcc + "," + userLists.get(j).getUSER_NAME();
                                allPeople = allPeople.equalsIgnoreCase("") ? allPeople + userLists.get(j).getUSER_NAME() : allPeople + "," + userLists.get(j).getUSER_NAME();
                                break;
                            }
                        }
                    }
                    for (int i = 0; i < bccName.size(); i++) {
                        if (bccName.get(i).getFrom().equalsIgnoreCase("Bcc") && bccName.get(i).getLoginName().contains("@") && bccName.get(i).getLoginName().matches("[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+")) {
                            bcc = bcc.equalsIgnoreCase("") ? bcc + bccName.get(i).getLoginName() : bcc + "," + bccName.get(i).getLoginName();
                            allPeople = allPeople.equalsIgnoreCase("") ? allPeople + bccName.get(i).getLoginName() : allPeople + "," + bccName.get(i).getLoginName();
                        }
                    }

                    txt_to.setText(to);
                    txt_cc.setText(cc);
                    txt_bcc.setText(bcc);
                    // With no recipients at all, the collapsed header shows the sender's name,
                    // read from the stored correspondence details.
                    if (!allPeople.equalsIgnoreCase("")) {
                        text_view_expand.setText(allPeople);
                    } else {
                        text_view_expand.setText(correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getFromUserName());
                    }

                    CorrespondencePresenter correspondencePresenter = new CorrespondencePresenter(CorrespondenceDetails.this);
                    correspondencePresenter.getReferenceDocDetailsCalls(documentId, revisionNumber, versionNumber);

                }else{
                    CorrespondencePresenter correspondencePresenter = new CorrespondencePresenter(CorrespondenceDetails.this);
                    correspondencePresenter.getReferenceDocDetailsCalls(documentId, revisionNumber, versionNumber);
                }
            }
        } catch (Exception e) {
            Log.d(TAG, "getUserListDetailsResponse: " + e.getMessage());
        }
    }

    @Override
    public void getUserListDetailsResponseError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "getUserListDetailsResponseError: " + e.getMessage());
        }
    }

    /**
     * Third step of the load chain. A null or empty recipients list skips straight to referenced
     * documents and leaves the recipient lines unset and isShowMoreButton false. Otherwise the logged-in
     * user counts as a recipient when any entry has the same login, compared case-sensitively.
     */
    @Override
    public void getDocumentDetailsResponseData(DocumentInfoResponse documentInfoResponse) {
        try {
            if (commonService.showError(documentInfoResponse.getErrorMsg(), CorrespondenceDetails.this)) {
                // A recipients property that is missing or empty skips building the display lines
                // and continues straight to the referenced-document request.
                if(documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients()==null){
                    CorrespondencePresenter correspondencePresenter = new CorrespondencePresenter(CorrespondenceDetails.this);
                    correspondencePresenter.getReferenceDocDetailsCalls(documentId, revisionNumber, versionNumber);
                }else if(documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients().size()==0){
                    CorrespondencePresenter correspondencePresenter = new CorrespondencePresenter(CorrespondenceDetails.this);
                    correspondencePresenter.getReferenceDocDetailsCalls(documentId, revisionNumber, versionNumber);
                }else {
                    isShowMoreButton = false;
                    String logInLoginName = sharedpreferences.getString("Login", null);
                    for (CorrespondenceRecipients recipients : documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients()) {
                        if (recipients.getLoginName().equals(logInLoginName)) {
                            isShowMoreButton = true;
                        }
                    }
                    // Stored for the "correspondence resource" menu item, which serializes this
                    // list for the next screen.
                    correspondenceRecipientsGlobal = documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients();

                    // Recipients whose group id differs from the User user-type value are folded
                    // into one entry per group id and recipient type, with the name prefixed by
                    // "+". Three members of one group under To become a single "+Name" entry; the
                    // same group under Cc adds a second entry.
                    List<CorrespondenceUserGroupCustom> correspondenceUserGroupCustomsList = new ArrayList<>();
                    for (CorrespondenceRecipients correspondenceRecipients : documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients()) {
                        if (correspondenceRecipients.getUserGroupId() != EnumeratorValues.CorrespondenceUserType.User.getCorrespondenceUserType()) {
                            if (correspondenceUserGroupCustomsList.size() == 0) {
                                CorrespondenceUserGroupCustom correspondenceUserGroupCustom = new CorrespondenceUserGroupCustom();
                                correspondenceUserGroupCustom.setUserGroupId(correspondenceRecipients.getUserGroupId());
                                correspondenceUserGroupCustom.setUserGroupName("+"+correspondenceRecipients.getUserGroupName());
                                correspondenceUserGroupCustom.setUserGroupType(correspondenceRecipients.getUserGroupType());
                                correspondenceUserGroupCustom.setRecipientMode(correspondenceRecipients.getRecipientMode());
                                correspondenceUserGroupCustom.setRecipientType(correspondenceRecipients.getRecipientType());
                                correspondenceUserGroupCustomsList.add(correspondenceUserGroupCustom);
                            } else {
                                // Linear search leaving j at size() when no entry with this group
                                // id and recipient type exists yet; only then is a new group entry
                                // added.
                                int j = 0;
                                while (j < correspondenceUserGroupCustomsList.size()) {
                                    if (correspondenceUserGroupCustomsList.get(j).getUserGroupId().equals(correspondenceRecipients.getUserGroupId())
                                            && correspondenceUserGroupCustomsList.get(j).getRecipientType().equals(correspondenceRecipients.getRecipientType())) {
                                        break;
                                    }
                                    j++;
                                }
                                if (j == correspondenceUserGroupCustomsList.size()) {
                                    CorrespondenceUserGroupCustom correspondenceUserGroupCustom = new CorrespondenceUserGroupCustom();
                                    correspondenceUserGroupCustom.setUserGroupId(correspondenceRecipients.getUserGroupId());
                                    correspondenceUserGroupCustom.setUserGroupName("+"+correspondenceRecipients.getUserGroupName());
                                    correspondenceUserGroupCustom.setUserGroupType(correspondenceRecipients.getUserGroupType());
                                    correspondenceUserGroupCustom.setRecipientMode(correspondenceRecipients.getRecipientMode());
                                    correspondenceUserGroupCustom.setRecipientType(correspondenceRecipients.getRecipientType());

                                    correspondenceUserGroupCustomsList.add(correspondenceUserGroupCustom);
                                }
                            }
                        }
                    }

                    String to = "";
                    String allPeople = "";
                    String cc = "";
                    String bcc = "";
                    for (CorrespondenceRecipients correspondenceRecipients : documentInfoResponse.getDocumentInfo().get(0).getCorrespondenceRecipients()) {
                        // Individual users are listed first, in server order. Internal recipients
                        // show their user name; any other recipient mode shows the login name,
                        // typically an outside address. Each one is also recorded, de-duplicated,
                        // for the resource page.
                        if (correspondenceRecipients.getUserGroupId() == EnumeratorValues.CorrespondenceUserType.User.getCorrespondenceUserType()) {
                            if (correspondenceRecipients.getRecipientType() == EnumeratorValues.CorrespondenceRecipientType.To.getCorrespondenceRecipientType()) {
                                if (correspondenceRecipients.getRecipientMode() == EnumeratorValues.CorrespondenceRecipientMode.Internal.getCorrespondenceRecipientMode()) {
                                    to = to.equalsIgnoreCase("") ? to + correspondenceRecipients.getUserName() : to + "," + correspondenceRecipients.getUserName();
                                    createGroupForCorrespondenceResourcePage(EnumeratorValues.CorrespondenceRecipientType.To.getCorrespondenceRecipientType(), correspondenceRecipients.getUserName(), 0, EnumeratorValues.CorrespondenceUserType.User.getCorrespondenceUserType(), correspondenceRecipients.getLoginName());
                                    allPeople = allPeople.equalsIgnoreCase("") ? allPeople + correspondenceRecipients.getUserName() : allPeople + "," + correspondenceRecipients.getUserName();
                                } else {
                                    to = to.equalsIgnoreCase("") ? to + correspondenceRecipients.getLoginName() : to + "," + correspondenceRecipients.getLoginName();
                                    createGroupForCorrespondenceResourcePage(EnumeratorValues.CorrespondenceRecipientType.To.getCorrespondenceRecipientType(), correspondenceRecipients.getLoginName(), 0, EnumeratorValues.CorrespondenceUserType.User.getCorrespondenceUserType(), correspondenceRecipients.getLoginName());
                                    allPeople = allPeople.equalsIgnoreCase("") ? allPeople + correspondenceRecipients.getLoginName() : allPeople + "," + correspondenceRecipients.getLoginName();
                                }
                            }

                            if (correspondenceRecipients.getRecipientType() == EnumeratorValues.CorrespondenceRecipientType.Cc.getCorrespondenceRecipientType()) {
                                if (correspondenceRecipients.getRecipientMode() == EnumeratorValues.CorrespondenceRecipientMode.Internal.getCorrespondenceRecipientMode()) {
                                    cc = cc.equalsIgnoreCase("") ? cc + correspondenceRecipients.getUserName() : cc + "," + correspondenceRecipients.getUserName();
                                    createGroupForCorrespondenceResourcePage(EnumeratorValues.CorrespondenceRecipientType.Cc.getCorrespondenceRecipientType(), correspondenceRecipients.getUserName(), 0, EnumeratorValues.CorrespondenceUserType.User.getCorrespondenceUserType(), correspondenceRecipients.getLoginName());
                                    allPeople = allPeople.equalsIgnoreCase("") ? allPeople + correspondenceRecipients.getUserName() : allPeople + "," + correspondenceRecipients.getUserName();
                                } else {
                                    cc = cc.equalsIgnoreCase("") ? cc + correspondenceRecipients.getLoginName() : cc + "," + correspondenceRecipients.getLoginName();
                                    createGroupForCorrespondenceResourcePage(EnumeratorValues.CorrespondenceRecipientType.Cc.getCorrespondenceRecipientType(), correspondenceRecipients.getLoginName(), 0, EnumeratorValues.CorrespondenceUserType.User.getCorrespondenceUserType(), correspondenceRecipients.getLoginName());
                                    allPeople = allPeople.equalsIgnoreCase("") ? allPeople + correspondenceRecipients.getLoginName() : allPeople + "," + correspondenceRecipients.getLoginName();
                                }
                            }
                            if (correspondenceRecipients.getRecipientType() == EnumeratorValues.CorrespondenceRecipientType.Bcc.getCorrespondenceRecipientType()) {
                                if (correspondenceRecipients.getRecipientMode() == EnumeratorValues.CorrespondenceRecipientMode.Internal.getCorrespondenceRecipientMode()) {
                                    bcc = bcc.equalsIgnoreCase("") ? bcc + correspondenceRecipients.getUserName() : bcc + "," + correspondenceRecipients.getUserName();
                                    createGroupForCorrespondenceResourcePage(EnumeratorValues.CorrespondenceRecipientType.Bcc.getCorrespondenceRecipientType(), correspondenceRecipients.getUserName(), 0, EnumeratorValues.CorrespondenceUserType.User.getCorrespondenceUserType(), correspondenceRecipients.getLoginName());
                                    allPeople = allPeople.equalsIgnoreCase("") ? allPeople + correspondenceRecipients.getUserName() : allPeople + "," + correspondenceRecipients.getUserName();
                                } else {
                                    bcc = bcc.equalsIgnoreCase("") ? bcc + correspondenceRecipients.getLoginName() : bcc + "," + correspondenceRecipients.getLoginName();
                                    createGroupForCorrespondenceResourcePage(EnumeratorValues.CorrespondenceRecipientType.Bcc.getCorrespondenceRecipientType(), correspondenceRecipients.getLoginName(), 0, EnumeratorValues.CorrespondenceUserType.User.getCorrespondenceUserType(), correspondenceRecipients.getLoginName());
                                    allPeople = allPeople.equalsIgnoreCase("") ? allPeople + correspondenceRecipients.getLoginName() : allPeople + "," + correspondenceRecipients.getLoginName();
                                }
                            }
                        }
                    }

                    // Groups are appended after all individual users, so "userA,userB,+Group" is
                    // the usual shape of a line and of the combined header text.
                    for (CorrespondenceUserGroupCustom item : correspondenceUserGroupCustomsList) {
                        if (item.getRecipientType() == EnumeratorValues.CorrespondenceRecipientType.To.getCorrespondenceRecipientType()) {
                            to = to.equalsIgnoreCase("") ? to + item.getUserGroupName() : to + "," + item.getUserGroupName();
                            allPeople = allPeople.equalsIgnoreCase("") ? allPeople + item.getUserGroupName() : allPeople + "," + item.getUserGroupName();
                            // For groups the display name is also passed as the login name, so
                            // de-duplication falls to the group-id rule in
                            // createGroupForCorrespondenceResourcePage.
                            createGroupForCorrespondenceResourcePage(EnumeratorValues.CorrespondenceRecipientType.To.getCorrespondenceRecipientType(), item.getUserGroupName(), item.getUserGroupId(), item.getUserGroupType(), item.getUserGroupName());
                        }
                        if (item.getRecipientType() == EnumeratorValues.CorrespondenceRecipientType.Cc.getCorrespondenceRecipientType()) {
                            cc = cc.equalsIgnoreCase("") ? cc + item.getUserGroupName() : cc + "," + item.getUserGroupName();
                            allPeople = allPeople.equalsIgnoreCase("") ? allPeople + item.getUserGroupName() : allPeople + "," + item.getUserGroupName();
                            createGroupForCorrespondenceResourcePage(EnumeratorValues.CorrespondenceRecipientType.Cc.getCorrespondenceRecipientType(), item.getUserGroupName(), item.getUserGroupId(), item.getUserGroupType(), item.getUserGroupName());
                        }
                        if (item.getRecipientType() == EnumeratorValues.CorrespondenceRecipientType.Bcc.getCorrespondenceRecipientType()) {
                            bcc = bcc.equalsIgnoreCase("") ? bcc + item.getUserGroupName() : bcc + "," + item.getUserGroupName();
                            allPeople = allPeople.equalsIgnoreCase("") ? allPeople + item.getUserGroupName() : allPeople + "," + item.getUserGroupName();
                            createGroupForCorrespondenceResourcePage(EnumeratorValues.CorrespondenceRecipientType.Bcc.getCorrespondenceRecipientType(), item.getUserGroupName(), item.getUserGroupId(), item.getUserGroupType(), item.getUserGroupName());
                        }
                    }

                    txt_to.setText(to);
                    txt_cc.setText(cc);
                    txt_bcc.setText(bcc);
                    if (!allPeople.equalsIgnoreCase("")) {
                        text_view_expand.setText(allPeople);
                    } else {
                        text_view_expand.setText(correspondenceDetailsResponseGlobal.getCorrespondenceDetails().get(0).getFromUserName());
                    }
                    // The referenced-document request is issued on every success path of this
                    // callback, so the load chain continues whether or not any recipients were
                    // found.
                    CorrespondencePresenter correspondencePresenter = new CorrespondencePresenter(CorrespondenceDetails.this);
                    correspondencePresenter.getReferenceDocDetailsCalls(documentId, revisionNumber, versionNumber);
                }

            }else{
                pd.dismiss();

            }
        } catch (Exception e) {
            pd.dismiss();
            Log.d(TAG, "getDocumentDetailsResponse: " + e.getMessage());
        }
    }

    @Override
    public void getDocumentDetailsResponseError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "getDocumentDetailsResponseError: " + e.getMessage());
        }
    }

    /**
     * Downloads a file path only after WRITE_EXTERNAL_STORAGE is granted. A permanent denial opens
     * the settings dialog, and an ordinary denial ends the action with no message.
     */
    public void permissionDownloadOnly(Context context, String webFileName) {
        try {
            Dexter.withActivity(this).withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .withListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted(PermissionGrantedResponse response) {
                            commonService.allDownloadDocumentDownloadDocument(webFileName, CorrespondenceDetails.this);
                        }
                        @Override
                        public void onPermissionDenied(PermissionDeniedResponse response) {
                            if (response.isPermanentlyDenied()) {
                                commonService.showSettingsDialog(CorrespondenceDetails.this);
                            }
                        }
                        @Override
                        public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                            // Continues the request without showing any rationale, so the system
                            // prompt appears again directly.
                            token.continuePermissionRequest();
                        }
                    }).check();
        } catch (Exception e) {
            Log.d("e", e.toString());
        }
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showSnack(isConnected);
    }

    /**
     * Shows connectivity in a snackbar. Going offline shows an indefinite red bar and keeps it in
     * the field. Coming back online reuses that bar with the connected text, then dismisses it
     * after one second on a separate thread. If nothing was shown while offline, the reconnect
     * notice is skipped.
     */
    private void showSnack(boolean isConnected) {
        try {
            String message;
            int color;
            if (isConnected) {
                message = getString(R.string.Str_Connected_To_Internet);
                color = getResources().getColor(R.color.white_new);
            } else {
                message = getString(R.string.Str_No_Internet_Connection);
                color = getResources().getColor(R.color.red);
            }
            if (!isConnected) {
                snackbar = Snackbar.make(findViewById(R.id.correspondence_details_constraint), message, Snackbar.LENGTH_INDEFINITE);
                View sbView = snackbar.getView();
                textViewSnackBar = sbView.findViewById(R.id.snackbar_text);
                textViewSnackBar.setTextColor(color);
                snackbar.show();
            } else {
                if (snackbar != null) {
                    snackbar.setText(message);
                    textViewSnackBar.setTextColor(color);
                    final Snackbar connectedBar = snackbar;
                    Thread thread = new Thread() {
                        public void run() {
                            try {
                                sleep(1000);
                                connectedBar.dismiss();
                                // The content area stays INVISIBLE until the last load step
                                // succeeds. Finding it still hidden after reconnecting means the
                                // first load never completed, so the whole chain is started again.
                                if(correspondence_details_linear.getVisibility() == View.INVISIBLE){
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

    /**
     * Registers for connectivity broadcasts on every resume and makes this activity the app-wide
     * connectivity listener. onPause unregisters the receiver and nulls it, so a fresh receiver is
     * created here each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            MyApplication.getInstance().setConnectivityListener(this);
            if (connectivityReceiver == null) {
                connectivityReceiver = new ConnectivityReceiver();
            }
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(connectivityReceiver, intentFilter);
        } catch (Exception e) {
        }
    }

    /**
     * The receiver is unregistered before super.onPause(). Nulling it lets onResume tell that a
     * new one must be registered.
     */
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

    /**
     * Lists the documents referenced by the correspondence. Each row can expand to show number,
     * description, revision, created date and status, and offers a download.
     */
    private class DocumentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<ReferencedDocumentDetails> referencedDocumentDetailsList;

        public DocumentsAdapter(List<ReferencedDocumentDetails> referencedDocumentDetailsList) {
            this.referencedDocumentDetailsList = referencedDocumentDetailsList;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(CorrespondenceDetails.this).inflate(R.layout.correspondence_page_details_documents_row, parent, false);
            return new DocumentsHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            final DocumentsHolder viewHolder = (DocumentsHolder) holder;
            // The holder is never handed to another position, so the GONE states and margin
            // changes set below cannot carry over to a different row.
            viewHolder.setIsRecyclable(false);
            viewHolder.document_list_name.setText(referencedDocumentDetailsList.get(position).getDocumentNumber());

            // Documents whose correspondence source is 1 show neither the download icon nor the
            // revision row.
            if(referencedDocumentDetailsList.get(position).getCorrespondenceSource()!=null){
                if(referencedDocumentDetailsList.get(position).getCorrespondenceSource()==1){
                    viewHolder.list_item_img_download.setVisibility(View.GONE);
                    viewHolder.ln_correspondence_doc_rev.setVisibility(View.GONE);
                }
            }
            // A null or empty description hides the description view and gives the name view full
            // width and height with a 10-pixel top margin.
            if (referencedDocumentDetailsList.get(position).getDocumentDescription()!=null) {
                if (referencedDocumentDetailsList.get(position).getDocumentDescription().equalsIgnoreCase("")) {
                    viewHolder.document_list_description.setVisibility(View.GONE);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT);
                    layoutParams.setMargins(0, 10, 0, 0);
                    viewHolder.document_list_name.setLayoutParams(layoutParams);
                } else {
                    viewHolder.document_list_description.setText(referencedDocumentDetailsList.get(position).getDocumentDescription());
                }
            }else {
                viewHolder.document_list_description.setVisibility(View.GONE);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                layoutParams.setMargins(0, 10, 0, 0);
                viewHolder.document_list_name.setLayoutParams(layoutParams);
            }

            // The expand toggle flips the details block between VISIBLE and GONE and swaps the
            // arrow drawable so it points the way the block will move next.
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
            viewHolder.doc_list_docno.setText(referencedDocumentDetailsList.get(position).getDocumentNumber());
            viewHolder.doc_list_desc.setText(referencedDocumentDetailsList.get(position).getDocumentDescription());
            viewHolder.doc_list_internal.setText(referencedDocumentDetailsList.get(position).getRevisionNumber());
            // The project line is always cleared, because the referenced-document details carry no
            // project value here.
            viewHolder.doc_list_project.setText("");

            if (referencedDocumentDetailsList.get(position).getCreatedOn() != null) {
                viewHolder.doc_list_createdon.setText(commonService.DateParsor(referencedDocumentDetailsList.get(position).getCreatedOn()));
            }

            // Status 0, 1, 3 and 4 map to the work-in-progress, issued, released and obsolete
            // strings. Any other value, or null, leaves the status view with its layout text.
            if (referencedDocumentDetailsList.get(position).getReferenceDocStatus() != null) {
                if (referencedDocumentDetailsList.get(position).getReferenceDocStatus() == 0) {
                    viewHolder.doc_list_status.setText(getString(R.string.Str_Work_In_Progress));
                }
                if (referencedDocumentDetailsList.get(position).getReferenceDocStatus() == 1) {
                    viewHolder.doc_list_status.setText(getString(R.string.Str_Issued));
                }
                if (referencedDocumentDetailsList.get(position).getReferenceDocStatus() == 3) {
                    viewHolder.doc_list_status.setText(getString(R.string.Str_Released));
                }
                if (referencedDocumentDetailsList.get(position).getReferenceDocStatus() == 4) {
                    viewHolder.doc_list_status.setText(getString(R.string.Str_Obsolated));
                }
            }
            // Downloads the associated document of this row through the shared helper in
            // CommonService, which handles the storage-permission step itself.
            viewHolder.list_item_img_download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (commonService.checkConnection()) {
                        List<SmartFolderDocDetails> smartFolderDocDetailsList = new ArrayList<>();
                        SmartFolderDocDetails smartFolderDocDetails = new SmartFolderDocDetails();
                        smartFolderDocDetails.setDocId(referencedDocumentDetailsList.get(position).getAssociatedDocumentId());
                        smartFolderDocDetailsList.add(smartFolderDocDetails);
                        commonService.permissionDownloadOnly(CorrespondenceDetails.this, smartFolderDocDetailsList);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return referencedDocumentDetailsList.size();
        }
    }

    /**
     * Caches the row views of a referenced document once per inflated row.
     */
    private class DocumentsHolder extends RecyclerView.ViewHolder {
        TextView doc_list_docno, doc_list_desc, doc_list_status, doc_list_internal,
                 doc_list_project, doc_list_createdon, document_list_name, document_list_description;
        RelativeLayout btn_document_list_expand;
        View btn_view;
        LinearLayout expandableLayout, ln_correspondence_doc_rev;
        ImageView list_item_img_download;

        public DocumentsHolder(@NonNull View itemView) {
            super(itemView);
            btn_document_list_expand = itemView.findViewById(R.id.btn_document_list_expand);
            doc_list_docno = itemView.findViewById(R.id.doc_list_docno);
            doc_list_desc = itemView.findViewById(R.id.doc_list_desc);
            doc_list_status = itemView.findViewById(R.id.doc_list_status);
            doc_list_internal = itemView.findViewById(R.id.doc_list_internal);
            doc_list_project = itemView.findViewById(R.id.doc_list_project);
            doc_list_createdon = itemView.findViewById(R.id.doc_list_createdon);
            list_item_img_download = itemView.findViewById(R.id.list_item_img_download);
            document_list_name = itemView.findViewById(R.id.document_list_name);
            document_list_description = itemView.findViewById(R.id.document_list_description);
            expandableLayout = itemView.findViewById(R.id.expandableLayout);
            btn_view = itemView.findViewById(R.id.btn_view);
            ln_correspondence_doc_rev = itemView.findViewById(R.id.ln_correspondence_doc_rev);
        }
    }

    /**
     * Lists the correspondence's attached files with a readable size and a download button per
     * row.
     */
    public class FileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<RelatedFileDetails> relatedFileDetailsList;

        public FileAdapter(List<RelatedFileDetails> relatedFileDetailsList) {
            this.relatedFileDetailsList = relatedFileDetailsList;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(CorrespondenceDetails.this).inflate(R.layout.file_row_correspondence_details, parent, false);
            return new FileHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            FileHolder fileHolder = (FileHolder) holder;
            fileHolder.file_name_tv.setText(relatedFileDetailsList.get(position).getFileName());
            // The size string is parsed as a double, then each unit helper's result is parsed as
            // an int to pick a unit. A kilobyte figure of 800 shows kilobytes; 2048 moves to the
            // megabyte check, and a megabyte figure of 1024 or more shows gigabytes. A null size
            // leaves the size view empty.
            if (relatedFileDetailsList.get(position).getFileSize()!=null) {

                if (Integer.parseInt(commonService.getFileSizeInKiloBytes(Double.parseDouble(relatedFileDetailsList.get(position).getFileSize()))) < 1024) {
                    fileHolder.file_name_desc.setText(commonService.getFileSizeKiloBytes(Double.parseDouble(relatedFileDetailsList.get(position).getFileSize())));
                } else if (Integer.parseInt(commonService.getFileSizeInMegaBytes(Double.parseDouble(relatedFileDetailsList.get(position).getFileSize()))) < 1024) {
                    fileHolder.file_name_desc.setText(commonService.getFileSizeMegaBytes(Double.parseDouble(relatedFileDetailsList.get(position).getFileSize())));
                } else {
                    fileHolder.file_name_desc.setText(commonService.getFileSizeInGigaBytes(Double.parseDouble(relatedFileDetailsList.get(position).getFileSize())));
                }
            }

            // Starts the attachment download with a pre-check. The shared parameter list is
            // cleared and refilled with just this row's file, so the later download in
            // getAssociatedDownloadDocumentPre sends the same single file.
            fileHolder.download_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (commonService.checkConnection()) {
                        associatedDocumentOperationParametersList.clear();
                        AssociatedDocumentOperationParameters associatedDocumentOperationParameters = new AssociatedDocumentOperationParameters();
                        associatedDocumentOperationParameters.setAssociatedDocumentId(relatedFileDetailsList.get(position).getAssociatedDocumentId());
                        associatedDocumentOperationParameters.setAssoID(relatedFileDetailsList.get(position).getAssociatedId());
                        associatedDocumentOperationParametersList.add(associatedDocumentOperationParameters);

                        DocumentDetailsTab2Presenter documentDetailsTab2Presenter = new DocumentDetailsTab2Presenter(CorrespondenceDetails.this);
                        documentDetailsTab2Presenter.getAssociatedDocumentDownloadPre(associatedDocumentOperationParametersList);
                        pd.show();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return relatedFileDetailsList.size();
        }
    }

    /**
     * Caches the views of one attachment row.
     */
    private class FileHolder extends RecyclerView.ViewHolder {
        TextView file_name_tv, file_name_desc;
        ImageView download_btn;
        LinearLayout linear_file_row;

        public FileHolder(@NonNull View itemView) {
            super(itemView);
            file_name_tv = itemView.findViewById(R.id.file_name_tv);
            download_btn = itemView.findViewById(R.id.download_btn);
            linear_file_row = itemView.findViewById(R.id.linear_file_row);
            file_name_desc = itemView.findViewById(R.id.file_name_desc);
        }
    }

    /**
     * Long presses on the action icons show a tooltip naming the action. Returning true consumes
     * the long press in every case.
     */
    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()){
            case R.id.img_additional_info:
                showToolTipForButton(getString(R.string.Str_Additional_Information),R.id.img_additional_info,v);
                break;
            case R.id.img_forward:
                showToolTipForButton(getString(R.string.Str_Forward),R.id.img_forward,v);
                break;
            case R.id.img_reply:
                showToolTipForButton(getString(R.string.Str_Reply),R.id.img_reply,v);
                break;
            case R.id.img_reply_all:
                showToolTipForButton(getString(R.string.Str_Reply_All),R.id.img_reply_all,v);
                break;
        }
        return true;
    }
    /**
     * The anchor is found again by id in the activity layout. For these callers it is the same
     * view that was long-pressed, with the tooltip below it and no animation.
     */
    private void showToolTipForButton(String description, int addInfo,View v) {
        View view = findViewById(addInfo);
        new SimpleTooltip.Builder(v.getContext())
                .anchorView(view)
                .text(description)
                .gravity(Gravity.BOTTOM)
                .animated(false)
                .transparentOverlay(true)
                .build()
                .show();
    }
}
