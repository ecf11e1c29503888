/*
 * Every server request goes out through a presenter, and its answer comes back through one of the
 * CorrespondenceListView callbacks, so each user action is a chain of calls spread over several
 * methods. The row being worked on lives in selectedItem. The step taken after a shared callback
 * is chosen by the string fields pendingAction, readStatusFrom, followUpFrom, replyFrom and
 * lastGenealogyPermissionChecked, each of which is set before its request is sent. The progress
 * dialog pd is shown when a chain starts and dismissed where the chain ends or fails. Paging keeps
 * pageNum, isLoading and isLastPage in step between the scroll listener and the two list
 * callbacks. The folder rules are requested before the first page.
 */
package com.app.wrench.smartprojectipms;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.FileManageHandler.DownloadFileHandler;
import com.app.wrench.smartprojectipms.holder.SearchTreeItemHolder;
import com.app.wrench.smartprojectipms.interfaces.FollowUpRecipientListener;
import com.app.wrench.smartprojectipms.interfaces.GenealogyDialogListener;
import com.app.wrench.smartprojectipms.model.Documents.DefaultGenealogy;
import com.app.wrench.smartprojectipms.model.Documents.DeleteDocumentResponse;
import com.app.wrench.smartprojectipms.model.Documents.DocGenealogyPropertiesResponse;
import com.app.wrench.smartprojectipms.model.Documents.DocumentListResponse;
import com.app.wrench.smartprojectipms.model.Documents.DocumentTrackMailResponse;
import com.app.wrench.smartprojectipms.model.Documents.DownloadDocumentResponse;
import com.app.wrench.smartprojectipms.model.Documents.FollowupOptions;
import com.app.wrench.smartprojectipms.model.Documents.GetWrenchTypeCorrespondenceGenealogyDetails;
import com.app.wrench.smartprojectipms.model.Documents.MailTrackingDetailsResponse;
import com.app.wrench.smartprojectipms.model.Documents.PrevalidateDownloadDocumentResponse;
import com.app.wrench.smartprojectipms.model.Documents.SelectedObjects;
import com.app.wrench.smartprojectipms.model.Documents.SmartFolderDocDetails;
import com.app.wrench.smartprojectipms.model.Masters.CalendarDetailsResponse;
import com.app.wrench.smartprojectipms.model.PersonalSettings.TrackMailResponse;
import com.app.wrench.smartprojectipms.model.Security.BulkCheckSecurityResponse;
import com.app.wrench.smartprojectipms.model.SmartFolder.GetSmartFolderRuleCriteriaMappingValuesResponse;
import com.app.wrench.smartprojectipms.model.SmartFolder.SmartFolderRuleCriterion;
import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;
import com.app.wrench.smartprojectipms.model.Utilities.GenealogyListResponse;
import com.app.wrench.smartprojectipms.presenter.AdvancedSearchPresenter;
import com.app.wrench.smartprojectipms.presenter.CommonServicePresenter;
import com.app.wrench.smartprojectipms.presenter.CorrespondenceListPresenter;
import com.app.wrench.smartprojectipms.presenter.DocumentTreePresenter;
import com.app.wrench.smartprojectipms.presenter.SecurityPresenter;
import com.app.wrench.smartprojectipms.view.CorrespondenceListView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.unnamed.b.atv.model.TreeNode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The correspondence of one smart folder, a page at a time as the list scrolls. A tap opens the
 * correspondence (its mail body is downloaded and its track-mail prompt answered first); each row's
 * menu replies, marks read or unread, sets, clears or completes a follow-up, shows the mail
 * tracking or deletes; the button writes a new correspondence in the folder's genealogy.
 */
public class CorrespondenceList extends BaseActivityNavigation implements CorrespondenceListView {

    private static final String TAG = "CorrespondenceList";
    /**
     * Sent with every page request when no additional filter is stored. It is also compared with
     * filterCriteria to decide whether the filter icon is tinted.
     */
    private static final String DEFAULT_FILTER = "(ISNULL(DOC_CORRESPONDENCE.CORR_SOURCE,0)=1)";
    /**
     * Menu item ids that onRowAction switches on. They must stay distinct, because the popup hands
     * back only the id.
     */
    private static final int MENU_REPLY = 1, MENU_READ = 2, MENU_SET_FOLLOW_UP = 3, MENU_CLEAR_FOLLOW_UP = 4,
            MENU_COMPLETE_FOLLOW_UP = 5, MENU_TRACK_MAIL = 6, MENU_DELETE = 7;
    public static final String mypreference = "mypref";

    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    TransparentProgressDialog pd;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    ProgressBar progressBar;
    TextView txt_no_data;
    CorrespondenceListAdapter adapter;
    CorrespondenceListPresenter correspondenceListPresenter;
    /**
     * Filled from the intent extras, with -1 when an extra is missing. Without any extras they
     * keep their default of 0.
     */
    int Folder_Number, Folder_Criteria_id, Folder_Type;
    String Folder_Name, filterCriteria;
    /**
     * pageNum is 1-based and rises by one per extra page, and pageSize rows are asked for each
     * time. genokey stays -1 until a folder rule names a genealogy, and the add button refuses to
     * go on while it is -1.
     */
    int pageNum = 1, pageSize = 20, genokey = -1;
    /**
     * isLoading blocks a second page request while one is outstanding. isLastPage turns true once
     * a page returns fewer than pageSize rows: with pageSize 20, a page of 20 leaves it false and
     * a page of 7 sets it.
     */
    boolean isLoading = false, isLastPage = false;
    ArrayList<SmartFolderRuleCriterion> smartFolderRuleCriteriaGlobal;
    /**
     * The row an action works on, and the action waiting for its download: "open" or "reply".
     */
    SmartFolderDocDetails selectedItem;
    /**
     * readStatusFrom is "open" or "menu", and decides whether a read-status change opens the
     * details or reloads the list. followUpFrom holds which follow-up action is running. replyFrom
     * is "reply" or "" and is passed on as the Operation extra. lastGenealogyPermissionChecked
     * names which genealogy the pending security check is for.
     */
    String pendingAction = "", readStatusFrom = "", followUpFrom = "", replyFrom = "", lastGenealogyPermissionChecked = "";
    /**
     * globalGenealogyKey is the key under the security check and the one opened when access is
     * granted. followUpCalenderId carries the calendar from the calendar step to setFollowUp.
     */
    int globalGenealogyKey, followUpCalenderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_correspondence_list);
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            sharedpreferences = getSharedPreferences(mypreference, Context.MODE_PRIVATE);
            Bundle bundle = getIntent().getExtras();
            // With no extras the ints stay 0 and the name stays null, and those values are still
            // written to the preferences below.
            if (bundle != null) {
                Folder_Number = bundle.getInt("Folder_Number", -1);
                Folder_Name = bundle.getString("Folder_Name", "");
                Folder_Criteria_id = bundle.getInt("Folder_Criteria_id", -1);
                Folder_Type = bundle.getInt("Folder_Type", -1);
            }
            // The screens opened from here come back through these stored values.
            editor = sharedpreferences.edit();
            editor.putString("Folder_Name", Folder_Name);
            editor.putInt("Folder_Number", Folder_Number);
            editor.putInt("Folder_Criteria_id", Folder_Criteria_id);
            editor.putInt("Folder_Type", Folder_Type);
            editor.apply();
            // The stored additional filter is used only when the flag holds that same text,
            // ignoring case. If the flag is set but no criteria are stored, the default filter is
            // used.
            filterCriteria = sharedpreferences.getString("fromAdditionalFilter", "").equalsIgnoreCase("fromAdditionalFilter")
                    ? sharedpreferences.getString("additionalFilterCriteria", DEFAULT_FILTER) : DEFAULT_FILTER;

            pd = new TransparentProgressDialog(this);
            ((TextView) findViewById(R.id.correspondence_list_title)).setText(Folder_Name);
            progressBar = findViewById(R.id.progressBar);
            txt_no_data = findViewById(R.id.txt_no_data);
            recyclerView = findViewById(R.id.correspondence_list_recycler);
            layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            adapter = new CorrespondenceListAdapter();
            recyclerView.setAdapter(adapter);
            correspondenceListPresenter = new CorrespondenceListPresenter(this);

            ImageView additional_filter_iv = findViewById(R.id.additional_filter_iv);
            // The icon is tinted red whenever anything other than the default filter is active, so
            // a user can see that the list is narrowed.
            if (!filterCriteria.equalsIgnoreCase(DEFAULT_FILTER)) {
                additional_filter_iv.setColorFilter(ContextCompat.getColor(this, R.color.red));
            }
            additional_filter_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tells the filter dialog that the list it filters is a correspondence list.
                    editor = sharedpreferences.edit();
                    editor.putString("fromDocOrTaskOrCorr", "correspondence");
                    editor.apply();
                    Intent intent = new Intent(CorrespondenceList.this, AdditionalFilterDialog.class);
                    intent.putExtra("Folder_Criteria_id", Folder_Criteria_id);
                    intent.putExtra("Folder_Number", Folder_Number);
                    intent.putExtra("Folder_Name", Folder_Name);
                    intent.putExtra("Folder_Type", Folder_Type);
                    startActivity(intent);
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                }
            });

            FloatingActionButton fab = findViewById(R.id.fab_correspondence_list);
            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (commonService.checkConnection()) {
                        // genokey is -1 when no folder rule named a genealogy, so there is nowhere
                        // to write a new correspondence.
                        if (genokey == -1) {
                            new CommonDialog(CorrespondenceList.this, getString(R.string.Str_Genealogy_not_found)).show();
                        } else {
                            // Cleared so that the page opens as a new correspondence and not as a
                            // reply to a row chosen earlier.
                            replyFrom = "";
                            // Starts the chain genealogy properties, then security check, then
                            // page. The reply path ends in the same security check.
                            new CommonServicePresenter(CorrespondenceList.this).addSmartFolderDocGeneGenealogyPropertiesPre(CorrespondenceList.this, null, null, genokey, 0, null);
                            pd.show();
                        }
                    }
                }
            });

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // A request goes out only on a downward scroll with the last row in view. For
                    // example, with 20 rows loaded and last visible position 19, 19 >= 19 asks for
                    // page 2.
                    if (dy > 0 && !isLoading && !isLastPage && commonService.checkConnection()
                            && layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1) {
                        isLoading = true;
                        // pageNum is raised before the request, and
                        // correspondenceListViewViewLoadError lowers it again on failure.
                        pageNum++;
                        progressBar.setVisibility(View.VISIBLE);
                        // This call differs from the one in loadFirstPage only in the page number
                        // and the fifth argument, which is 1 here and 0 there.
                        correspondenceListPresenter.addCorrespondenceList(String.valueOf(Folder_Number), Folder_Criteria_id, pageNum, pageSize, 1, filterCriteria);
                    }
                }
            });

            // The folder's rules come first: they name the genealogy a new correspondence gets,
            // then the first page is loaded.
            if (commonService.checkConnection()) {
                pd.show();
                new CommonServicePresenter(this).addSmartFolderRuleCriteriaPre(this, "", EnumeratorValues.ObjectType.CORRESPONDENCE.getObjectType(), "");
            }
        } catch (Exception e) {
            Log.d(TAG, "onCreate: " + e.getMessage());
        }
    }

    /**
     * Restarts paging at page one. correspondenceListView clears the rows before adding, so a
     * reload replaces the list rather than adding to it. Used after every change that alters rows.
     */
    private void loadFirstPage() {
        pageNum = 1;
        isLastPage = false;
        pd.show();
        correspondenceListPresenter.addCorrespondenceList(String.valueOf(Folder_Number), Folder_Criteria_id, pageNum, pageSize, 0, filterCriteria);
    }

    /**
     * Wraps selectedItem in a one-element list, because the presenter calls for reading, deleting
     * and follow-ups take lists.
     */
    private List<SmartFolderDocDetails> selected() {
        List<SmartFolderDocDetails> list = new ArrayList<>();
        list.add(selectedItem);
        return list;
    }

    /**
     * Null or empty text gives -1, so "" becomes -1 and "3" becomes 3. Other non-numeric text
     * throws NumberFormatException to the caller.
     */
    private int parse(String value) {
        return value == null || value.equals("") ? -1 : Integer.parseInt(value);
    }

    /**
     * The menu is built anew for each tap. The read item's label follows the row's current status,
     * and the track-mail item appears only when getTrackMail() is 1.
     */
    private void showRowMenu(View anchor, final SmartFolderDocDetails item) {
        PopupMenu popup = new PopupMenu(this, anchor);
        Menu menu = popup.getMenu();
        menu.add(0, MENU_REPLY, 0, R.string.Str_Reply);
        menu.add(0, MENU_READ, 0, item.getMailReadReplyStatus() == EnumeratorValues.MailReadRepliedStatus.UnRead.getMailReadRepliedStatus() ? "Mark as read" : "Mark as unread");
        menu.add(0, MENU_SET_FOLLOW_UP, 0, "Set Follow Up");
        menu.add(0, MENU_CLEAR_FOLLOW_UP, 0, "Clear Follow Up");
        menu.add(0, MENU_COMPLETE_FOLLOW_UP, 0, "Mark as Complete");
        if (item.getTrackMail() == 1) {
            menu.add(0, MENU_TRACK_MAIL, 0, R.string.Str_Track_Mail);
        }
        menu.add(0, MENU_DELETE, 0, R.string.Str_Delete);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                try {
                    if (commonService.checkConnection()) {
                        // selectedItem changes only when the device is online, so an offline tap
                        // leaves the earlier selection in place.
                        selectedItem = item;
                        onRowAction(menuItem.getItemId());
                    }
                } catch (Exception e) {
                    pd.dismiss();
                    Log.d(TAG, "onMenuItemClick: " + e.getMessage());
                }
                return true;
            }
        });
        popup.show();
    }

    /**
     * Every branch except delete shows pd and sends one request, whose callback dismisses it.
     * Delete waits for the confirm dialog before doing the same.
     */
    private void onRowAction(int action) {
        switch (action) {
            case MENU_REPLY:
                pendingAction = "reply";
                pd.show();
                // A reply goes through the same prevalidate-and-download chain as opening a row.
                // pendingAction picks the branch once the download is done.
                correspondenceListPresenter.prevalidateDownloadDocumentpre(selectedItem.getDocId());
                break;
            case MENU_READ:
                readStatusFrom = "menu";
                pd.show();
                // Sends the row's current status along with the folder number and criteria.
                // readStatusFrom "menu" makes the callback reload the list instead of opening
                // details.
                correspondenceListPresenter.markReadAndUnRead(selected(), Folder_Number, EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), selectedItem.getMailReadReplyStatus(), Folder_Criteria_id);
                break;
            case MENU_SET_FOLLOW_UP:
            case MENU_CLEAR_FOLLOW_UP:
            case MENU_COMPLETE_FOLLOW_UP:
                // Recorded before the calendar request, because getCalendarDetailsResponse and
                // getFollowupOptions both read it to pick their next step.
                followUpFrom = action == MENU_SET_FOLLOW_UP ? "set follow up" : action == MENU_CLEAR_FOLLOW_UP ? "clear follow up" : "complete follow up";
                pd.show();
                // The project id is parsed with parse, so an empty id is sent as -1.
                new CommonServicePresenter(this).getConfigurationCalender(parse(selectedItem.getProjectId()));
                break;
            case MENU_TRACK_MAIL:
                pd.show();
                correspondenceListPresenter.getDocumentTrackingDetails(selectedItem.getDocId());
                break;
            case MENU_DELETE:
                // Nothing is sent until OK is pressed, and Cancel closes the dialog with no
                // request.
                new AlertDialog.Builder(this)
                        .setMessage(R.string.Str_Are_You_Sure_Delete)
                        .setNegativeButton(R.string.Str_Cancel, null)
                        .setPositiveButton(R.string.Str_OK, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                pd.show();
                                correspondenceListPresenter.deleteDocumentsPre(selected());
                            }
                        }).show();
                break;
        }
    }

    /**
     * Opens the details of selectedItem. finish() removes this list from the back stack, so the
     * list is rebuilt if the user comes back to it.
     */
    private void openDetails() {
        pd.dismiss();
        Intent intent = new Intent(this, CorrespondenceDetails.class);
        intent.putExtra("Document Id", selectedItem.getDocId());
        // An empty version number is sent as -1 through parse, and a missing genealogy key below
        // as 0.
        intent.putExtra("Document version Number", parse(selectedItem.getDocumentVersionNumber()));
        intent.putExtra("Document Revision Number", selectedItem.getDocumentInternalRevisionNumber());
        intent.putExtra("Short Message", selectedItem.getShortMessage() == null ? "" : selectedItem.getShortMessage());
        intent.putExtra("Folder Criteria Id", Folder_Criteria_id);
        intent.putExtra("From", "Correspondence List");
        intent.putExtra("GlobalGenealogyKey", selectedItem.getGenoKey() == null ? 0 : selectedItem.getGenoKey());
        startActivity(intent);
        overridePendingTransition(R.anim.enter, R.anim.exit);
        finish();
    }

    /**
     * Opens the page that writes a new correspondence, or a reply to selectedItem, in the given
     * genealogy.
     */
    private void openCorrespondencePage(int genealogyKey) {
        pd.dismiss();
        Intent intent = new Intent(this, CorrespondencePage.class);
        intent.putExtra("From", "CorrespondenceList");
        intent.putExtra("GenealogyKey", genealogyKey);
        // Carries replyFrom, which is "reply" on the reply path and empty on the add-button path.
        // The document extras follow only for "reply".
        intent.putExtra("Operation", replyFrom);
        intent.putExtra("Folder Number", Folder_Number);
        intent.putExtra("Folder Criteria Id", Folder_Criteria_id);
        intent.putExtra("Folder Type", Folder_Type);
        if (replyFrom.equalsIgnoreCase("reply")) {
            intent.putExtra("Document Id", selectedItem.getDocId());
            intent.putExtra("Document version Number", parse(selectedItem.getDocumentVersionNumber()));
            intent.putExtra("Document Revision Number", selectedItem.getDocumentInternalRevisionNumber());
            intent.putExtra("Short Message", selectedItem.getShortMessage() == null ? "" : selectedItem.getShortMessage());
            intent.putExtra("GlobalGenealogyKey", selectedItem.getGenoKey() == null ? 0 : selectedItem.getGenoKey());
        }
        Bundle args = new Bundle();
        // The folder rules go to the page as they were received. The list is null if the rules
        // callback never set it.
        args.putSerializable("SmartFolderRuleCriteriaGlobal", smartFolderRuleCriteriaGlobal);
        intent.putExtras(args);
        startActivity(intent);
        overridePendingTransition(R.anim.enter, R.anim.exit);
        finish();
    }

    /**
     * The callback sees only the response, so the check's name and key are stored first. Exactly
     * one object is sent, which is why getBulkCheckSecurityResponse reads only the first result.
     */
    private void checkGenealogySecurity(String check, int genealogyKey) {
        lastGenealogyPermissionChecked = check;
        globalGenealogyKey = genealogyKey;
        List<SelectedObjects> selectedObjectsList = new ArrayList<>();
        SelectedObjects selectedObjects = new SelectedObjects();
        selectedObjects.setObjectId(genealogyKey);
        selectedObjectsList.add(selectedObjects);
        new SecurityPresenter(this).getSecurityValues(0, selectedObjectsList, 0);
    }

    @Override
    public void getSmartFolderRuleCriteriaResponse(GetSmartFolderRuleCriteriaMappingValuesResponse response) {
        try {
            smartFolderRuleCriteriaGlobal = (ArrayList<SmartFolderRuleCriterion>) response.getSmartFolderRuleCriteria();
            if (smartFolderRuleCriteriaGlobal != null) {
                for (SmartFolderRuleCriterion criterion : smartFolderRuleCriteriaGlobal) {
                    // The first criterion with this field name gives genokey. A non-numeric value
                    // throws, so the first page is not requested and pd is dismissed.
                    if (criterion.getCriteriaFieldName().equals("GEN_STR_DISP_STYLE_CODE")) {
                        genokey = Integer.parseInt(criterion.getCriteriaInternalValue());
                        break;
                    }
                }
            }
            // The first page loads even when no genealogy rule was found, in which case genokey
            // stays -1.
            loadFirstPage();
        } catch (Exception e) {
            pd.dismiss();
            Log.d(TAG, "getSmartFolderRuleCriteriaResponse: " + e.getMessage());
        }
    }

    @Override
    public void getSmartFolderRuleCriteriaError(String error) {
        // Only pd is closed, so the first page is never requested and the list stays empty.
        pd.dismiss();
    }

    @Override
    public void correspondenceListView(DocumentListResponse documentListResponse) {
        try {
            pd.dismiss();
            // Cleared before adding, so a reload from page one does not duplicate rows.
            adapter.items.clear();
            // Rows are added only when showError returns true and the response carries a list.
            // Every other callback here uses the same check to decide whether to go on.
            if (commonService.showError(documentListResponse.getErrorMsg(), this) && documentListResponse.getSmartFolderDocDetails() != null) {
                adapter.items.addAll(documentListResponse.getSmartFolderDocDetails());
                isLastPage = documentListResponse.getSmartFolderDocDetails().size() < pageSize;
            }
            adapter.notifyDataSetChanged();
            // The no-data text also shows when the response held an error, because the rows were
            // cleared first.
            txt_no_data.setVisibility(adapter.items.size() == 0 ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            Log.d(TAG, "correspondenceListView: " + e.getMessage());
        }
    }

    @Override
    public void correspondenceListViewError(String error) {
        pd.dismiss();
    }

    @Override
    public void correspondenceListViewLoad(DocumentListResponse documentListResponse) {
        try {
            // Reset first, so that later scrolls can ask for the next page whatever this answer
            // holds.
            isLoading = false;
            progressBar.setVisibility(View.GONE);
            if (commonService.showError(documentListResponse.getErrorMsg(), this) && documentListResponse.getSmartFolderDocDetails() != null) {
                adapter.items.addAll(documentListResponse.getSmartFolderDocDetails());
                adapter.notifyDataSetChanged();
                // For example, a second page of 20 keeps paging open, and a second page of 5
                // closes it.
                isLastPage = documentListResponse.getSmartFolderDocDetails().size() < pageSize;
            }
        } catch (Exception e) {
            Log.d(TAG, "correspondenceListViewLoad: " + e.getMessage());
        }
    }

    @Override
    public void correspondenceListViewViewLoadError(String error) {
        isLoading = false;
        // Undoes the increment made in the scroll listener: after a failed request for page 3,
        // pageNum returns to 2 and the next scroll asks for page 3 again.
        pageNum--;
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void getPrevalidateDownloadDocumentResponse(PrevalidateDownloadDocumentResponse response) {
        try {
            if (commonService.showError(response.getErrorMsg(), this)) {
                // The download is for the same selectedItem that was prevalidated, and pd stays up
                // through it.
                correspondenceListPresenter.downloadDocumentPre(selectedItem.getDocId());
            } else {
                pd.dismiss();
            }
        } catch (Exception e) {
            pd.dismiss();
            Log.d(TAG, "getPrevalidateDownloadDocumentResponse: " + e.getMessage());
        }
    }

    @Override
    public void getPrevalidateDownloadDocumentResponseError(String error) {
        pd.dismiss();
    }

    /**
     * The mail body is read from the server's TEMP folder and handed to the next screen through
     * the preferences, as the other screens that open a correspondence do.
     */
    @Override
    public void getDownloadFileResponse(DownloadDocumentResponse response) {
        try {
            if (commonService.showError(response.getErrorMsg(), this)) {
                String serverpath = sharedpreferences.getString("Server_URL", "");
                // Keeps the server URL up to the character before "SVC", then appends "/TEMP/" and
                // the file's web path. A URL without "SVC" throws here and ends with pd dismissed.
                String filepath = serverpath.substring(0, serverpath.indexOf("SVC") - 1) + "/TEMP/" + response.getWebFilePath();
                DownloadFileHandler downloadFileHandler = new DownloadFileHandler(filepath);
                // The download runs on its own thread and the next step follows on the main
                // thread once it has finished.
                new Thread(() -> {
                    downloadFileHandler.run();
                    runOnUiThread(() -> openDownloadedDocument(downloadFileHandler));
                }).start();
            } else {
                pd.dismiss();
            }
        } catch (Exception e) {
            pd.dismiss();
            Log.d(TAG, "getDownloadFileResponse: " + e.getMessage());
        }
    }

    /**
     * Runs on the main thread after the download, and stores the mail body before either branch so
     * the next screen can read it.
     */
    private void openDownloadedDocument(DownloadFileHandler downloadFileHandler) {
        try {
            editor = sharedpreferences.edit();
            editor.putString("Document Mail Content", downloadFileHandler.getFileContent());
            editor.apply();
            if (pendingAction.equalsIgnoreCase("reply")) {
                // Set before the reply genealogy is looked up, so openCorrespondencePage later
                // adds the document extras.
                replyFrom = "reply";
                correspondenceListPresenter.getReplayCorrespondenceGenealogy(selectedItem.getDocId());
            } else {
                List<Integer> documentIds = new ArrayList<>();
                documentIds.add(selectedItem.getDocId());
                // The open path asks for the document's track-mail settings, and the answer drives
                // getTrackMailDocumentResponse.
                correspondenceListPresenter.getDocumentTrackmailSettingsDetails(documentIds);
            }
        } catch (Exception e) {
            pd.dismiss();
            Log.d(TAG, "getDownloadFileResponse: " + e.getMessage());
        }
    }

    @Override
    public void getDownloadFileError(String error) {
        pd.dismiss();
    }

    /**
     * An unread tracked mail is acknowledged on opening; when the sender asks for an
     * acknowledgement the user chooses. Any other answer opens the correspondence as it is.
     */
    @Override
    public void getTrackMailDocumentResponse(DocumentTrackMailResponse response) {
        try {
            if (!commonService.showError(response.getErrorMsg(), this)) {
                pd.dismiss();
                return;
            }
            // Set before any read-status change, so getChangeObjectReadStatusResponse opens the
            // details instead of reloading.
            readStatusFrom = "open";
            if (response.getPromptDocumentTrackMailDetails() == null || response.getPromptDocumentTrackMailDetails().size() == 0) {
                openDetails();
                return;
            }
            // Only the first entry is read, since the request held one document id.
            int prompt = response.getPromptDocumentTrackMailDetails().get(0).getPromptTrackMail();
            if (prompt == EnumeratorValues.CorrespondenceReadStatus.UnRead.getCorrespondenceReadStatus()) {
                markRead(EnumeratorValues.CorrespondenceReadStatus.ReadAcknowledged.getCorrespondenceReadStatus());
            } else if (prompt == EnumeratorValues.CorrespondenceReadStatus.Read.getCorrespondenceReadStatus()) {
                markRead(EnumeratorValues.CorrespondenceReadStatus.UnRead.getCorrespondenceReadStatus());
            } else if (prompt == EnumeratorValues.CorrespondenceReadStatus.ReadAcknowledged.getCorrespondenceReadStatus()) {
                pd.dismiss();
                String subject = selectedItem.getMailSubject() == null ? "" : " " + selectedItem.getMailSubject();
                // The dialog cannot be cancelled, so one of the two buttons must be chosen. Each
                // button sends a status, and a successful change then opens the details.
                new AlertDialog.Builder(this)
                        .setCancelable(false)
                        .setMessage(selectedItem.getMailFrom() + " " + getString(R.string.Str_Wants_To_Know_If_You_have_read_the_message) + subject + getString(R.string.Str_Would_You_Like_To_Inform_The_User))
                        .setNegativeButton(R.string.Str_Cancel, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                markRead(EnumeratorValues.CorrespondenceReadStatus.UnRead.getCorrespondenceReadStatus());
                            }
                        })
                        .setPositiveButton(R.string.Str_OK, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                markRead(EnumeratorValues.CorrespondenceReadStatus.ReadAcknowledged.getCorrespondenceReadStatus());
                            }
                        }).show();
            } else {
                openDetails();
            }
        } catch (Exception e) {
            pd.dismiss();
            Log.d(TAG, "getTrackMailDocumentResponse: " + e.getMessage());
        }
    }

    /**
     * Unlike the menu's call, this one sends no folder number or criteria, only the one document
     * and the new status.
     */
    private void markRead(int readStatus) {
        pd.show();
        correspondenceListPresenter.markReadAndUnRead(selected(), null, EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), readStatus, null);
    }

    @Override
    public void getTrackMailDocumentresponseError(String error) {
        pd.dismiss();
    }

    @Override
    public void getChangeObjectReadStatusResponse(BaseResponse response) {
        try {
            if (commonService.showError(response.getErrorMsg(), this)) {
                // "open" comes from getTrackMailDocumentResponse and anything else from the row
                // menu, which reloads the list to show the new status.
                if (readStatusFrom.equalsIgnoreCase("open")) {
                    openDetails();
                } else {
                    loadFirstPage();
                }
            } else {
                pd.dismiss();
            }
        } catch (Exception e) {
            pd.dismiss();
            Log.d(TAG, "getChangeObjectReadStatusResponse: " + e.getMessage());
        }
    }

    @Override
    public void getChangeObjectReadStatusResponseError(String error) {
        pd.dismiss();
    }

    @Override
    public void getDeleteDocumentResponse(DeleteDocumentResponse response) {
        try {
            if (commonService.showError(response.getErrorMsg(), this)) {
                // A successful delete reloads from page one, so the removed row disappears.
                loadFirstPage();
            } else {
                pd.dismiss();
            }
        } catch (Exception e) {
            pd.dismiss();
            Log.d(TAG, "getDeleteDocumentResponse: " + e.getMessage());
        }
    }

    @Override
    public void getDeleteDocumentResponseError(String error) {
        pd.dismiss();
    }

    /**
     * Setting a follow-up needs the project's calendar; clearing and completing go on with
     * whatever calendar came back.
     */
    @Override
    public void getCalendarDetailsResponse(CalendarDetailsResponse response) {
        try {
            // Dismissed at once and shown again only when follow-up options are requested.
            pd.dismiss();
            if (commonService.showError(response.getErrorMsg(), this)) {
                // A missing or zero calendar stops only "set follow up". A clear or complete with
                // calendar 0 goes on and uses 0.
                if (followUpFrom.equalsIgnoreCase("set follow up") && (response.getCalendarId() == null || response.getCalendarId() == 0)) {
                    new CommonDialog(this, getString(R.string.Str_Calender_Id_Is_Mandatory_For_Followup)).show();
                } else {
                    followUpCalenderId = response.getCalendarId() == null ? 0 : response.getCalendarId();
                    // A missing week start is sent as 0. The answer comes back through
                    // getFollowupOptions.
                    new CommonServicePresenter(this).getCorrespondenceDetailsForFolllowup(response.getWeekStartOn() == null ? 0 : response.getWeekStartOn(), followUpCalenderId);
                    pd.show();
                }
            }
        } catch (Exception e) {
            Log.d(TAG, "getCalendarDetailsResponse: " + e.getMessage());
        }
    }

    @Override
    public void getCalendarDetailsResponseError(String error) {
        pd.dismiss();
    }

    @Override
    public void getFollowupOptions(FollowupOptions followupOptions) {
        try {
            pd.dismiss();
            // When showError returns false, nothing more happens for this follow-up.
            if (!commonService.showError(followupOptions.getErrorMsg(), this)) {
                return;
            }
            if (followUpFrom.equalsIgnoreCase("clear follow up")) {
                // Clearing and completing send a status with no due date and no comment.
                setFollowUp(EnumeratorValues.CorrespondenceFollowUp.None.getCorrespondenceFollowUp(), null, null);
            } else if (followUpFrom.equalsIgnoreCase("complete follow up")) {
                setFollowUp(EnumeratorValues.CorrespondenceFollowUp.Completed.getCorrespondenceFollowUp(), null, null);
            } else {
                // Only "set follow up" reaches the dialog, which collects a comment, a date and a
                // time.
                FollowUpForRecipentsDialog dialog = new FollowUpForRecipentsDialog(this, followupOptions, null, null, null, "Correspondence List", selected());
                dialog.show();
                dialog.setFollowUpRecipientListener(new FollowUpRecipientListener() {
                    @Override
                    public void getFollowUpRecipientDetails(String comment, String date, String time) {
                        try {
                            // The dialog's day/month-name/year and 12-hour time are reparsed and
                            // written with dashes and seconds before encoding. A parse failure is
                            // only logged, and nothing is sent.
                            Date dueDate = new SimpleDateFormat("dd/MMM/yyyy hh:mm a", Locale.getDefault()).parse(date + " " + time);
                            String due = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a", Locale.getDefault()).format(dueDate);
                            // Line breaks in the comment become spaces before it is sent.
                            setFollowUp(EnumeratorValues.CorrespondenceFollowUp.SenderFlagged.getCorrespondenceFollowUp(), commonService.DateEncode(due), comment.replaceAll("\n", " "));
                        } catch (Exception e) {
                            Log.d(TAG, "getFollowUpRecipientDetails: " + e.getMessage());
                        }
                    }
                });
            }
        } catch (Exception e) {
            Log.d(TAG, "getFollowupOptions: " + e.getMessage());
        }
    }

    /**
     * Uses followUpCalenderId from getCalendarDetailsResponse, so it must run after the calendar
     * step.
     */
    private void setFollowUp(int followUpStatus, String dueDate, String comment) {
        pd.show();
        correspondenceListPresenter.setFollowUp(followUpCalenderId, selected(), followUpStatus, "Correspondence List", dueDate, comment);
    }

    @Override
    public void getFollowupError(String error) {
        pd.dismiss();
    }

    @Override
    public void getUpdateFollowUpResponse(FollowupOptions response) {
        try {
            if (commonService.showError(response.getErrorMsg(), this)) {
                // A successful follow-up change reloads the list so the row shows its new
                // follow-up state.
                loadFirstPage();
            } else {
                pd.dismiss();
            }
        } catch (Exception e) {
            pd.dismiss();
            Log.d(TAG, "getUpdateFollowUpResponse: " + e.getMessage());
        }
    }

    @Override
    public void getUpdateFollowUpResponseError(String error) {
        pd.dismiss();
    }

    @Override
    public void getMailTrackingDetailsResponse(MailTrackingDetailsResponse response) {
        try {
            pd.dismiss();
            if (commonService.showError(response.getErrorMsg(), this)) {
                // A null list of tracking details is shown as an empty dialog rather than skipped.
                new TrackMailDetailsDialog(this, response.getMailTrackingDetails() == null ? new ArrayList<>() : response.getMailTrackingDetails()).show();
            }
        } catch (Exception e) {
            Log.d(TAG, "getMailTrackingDetailsResponse: " + e.getMessage());
        }
    }

    @Override
    public void getMailTrackingDetailsResponseError(String error) {
        pd.dismiss();
    }

    /**
     * A folder genealogy that is a correspondence genealogy is checked for access; any other
     * falls back to the default correspondence genealogy.
     */
    @Override
    public void smartFolderDocGenealogyPropetiesResponse(DocGenealogyPropertiesResponse response) {
        try {
            if (commonService.showError(response.getErrorMsg(), this)) {
                // 1 means the folder's genealogy holds correspondence, and its key is the genokey
                // taken from the folder rules.
                if (response.getIsCorrespondenceGenealogy() == 1) {
                    checkGenealogySecurity("folder genealogy", genokey);
                } else {
                    new DocumentTreePresenter(this).getWrenchTypeCorrespondenceGenealogy();
                }
            } else {
                pd.dismiss();
            }
        } catch (Exception e) {
            pd.dismiss();
            Log.d(TAG, "smartFolderDocGenealogyPropetiesResponse: " + e.getMessage());
        }
    }

    @Override
    public void smartFolderDocGenealogyPropertiesResponseError(String error) {
        pd.dismiss();
    }

    @Override
    public void getCorrespondenceReplyGenealogy(DefaultGenealogy response) {
        try {
            if (commonService.showError(response.getErrorMsg(), this)) {
                // A missing or zero reply genealogy falls back to the default correspondence
                // genealogy.
                if (response.getGenealogyKey() == null || response.getGenealogyKey() == 0) {
                    new DocumentTreePresenter(this).getWrenchTypeCorrespondenceGenealogy();
                } else {
                    checkGenealogySecurity("reply genealogy section", response.getGenealogyKey());
                }
            } else {
                pd.dismiss();
            }
        } catch (Exception e) {
            pd.dismiss();
            Log.d(TAG, "getCorrespondenceReplyGenealogy: " + e.getMessage());
        }
    }

    @Override
    public void getCorrespondenceReplyGenealogyError(String error) {
        pd.dismiss();
    }

    @Override
    public void getWrenchTypeCorrespondenceGenealogyResponse(GetWrenchTypeCorrespondenceGenealogyDetails response) {
        try {
            if (commonService.showError(response.getErrorMsg(), this)) {
                // With no default genealogy either, the full list of genealogies is fetched so the
                // user can choose one.
                if (response.getDefaultGenoKey() == null || response.getDefaultGenoKey() == 0) {
                    new AdvancedSearchPresenter(this).getGenealogy(0, 0, "Parent", null, null);
                } else {
                    checkGenealogySecurity("Wrench Type correspondence genealogy", response.getDefaultGenoKey());
                }
            } else {
                pd.dismiss();
            }
        } catch (Exception e) {
            pd.dismiss();
            Log.d(TAG, "getWrenchTypeCorrespondenceGenealogyResponse: " + e.getMessage());
        }
    }

    @Override
    public void getWrenchTypeCorrespondenceGenealogyResponseError(String error) {
        pd.dismiss();
    }

    /**
     * Access granted opens the page in the checked genealogy. A refusal falls back a level: the
     * folder's or the reply's genealogy to the default one, the default one to the user's choice.
     */
    @Override
    public void getBulkCheckSecurityResponse(BulkCheckSecurityResponse response) {
        try {
            if (commonService.showError(response.getErrorMsg(), this) && response.getSecurityResponses() != null) {
                // An empty failure message on the single result means access. A refusal steps down
                // the chain: folder or reply genealogy, then default genealogy, then the user's
                // choice.
                if (response.getSecurityResponses().get(0).getFailureMessage().equalsIgnoreCase("")) {
                    openCorrespondencePage(globalGenealogyKey);
                } else if (lastGenealogyPermissionChecked.equalsIgnoreCase("Wrench Type correspondence genealogy")) {
                    new AdvancedSearchPresenter(this).getGenealogy(0, 0, "Parent", null, null);
                } else {
                    new DocumentTreePresenter(this).getWrenchTypeCorrespondenceGenealogy();
                }
            } else {
                pd.dismiss();
            }
        } catch (Exception e) {
            pd.dismiss();
            Log.d(TAG, "getBulkCheckSecurityResponse: " + e.getMessage());
        }
    }

    @Override
    public void getBulkCheckSecurityError(String error) {
        pd.dismiss();
    }

    @Override
    public void getGenealogyCorrespondenceList(GenealogyListResponse response) {
        try {
            // Dismissed first, because this is the last server step before either a toast or the
            // chooser.
            pd.dismiss();
            if (commonService.showError(response.getErrorMsg(), this)) {
                if (response.getGenealogyLists() == null || response.getGenealogyLists().size() == 0) {
                    commonService.showToast(getString(R.string.Str_Correspondence_Genealogy_Is_Not_Available), this);
                } else {
                    GenealogyDialog dialog = new GenealogyDialog(this, response.getGenealogyLists(), getString(R.string.Str_Correspondence_Genealogy), 0, "Correspondence");
                    dialog.show();
                    dialog.setGenealogyDialogListener(new GenealogyDialogListener() {
                        @Override
                        public void genealogValueSelected(int id, String value, String value2) {
                            // The chosen id is opened directly. replyFrom, set earlier, decides
                            // whether it opens as a reply or a new correspondence.
                            openCorrespondencePage(id);
                        }

                        @Override
                        public void genealogyValueSelectedCancel() {
                            // Cancelling clears the recorded check, and nothing else happens.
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
        pd.dismiss();
    }

    @Override
    public void getGenealogyCorrespondenceListChild(GenealogyListResponse response, SearchTreeItemHolder.IconTreeItem2 parent, TreeNode childNode) {
        // Child genealogy lists are not used on this screen, and only their error is shown.
        pd.dismiss();
        commonService.showError(response.getErrorMsg(), this);
    }

    @Override
    public void getGenealogyCorrespondenceListErrorChild(String error) {
        pd.dismiss();
    }

    @Override
    public void getTrackMailResponse(TrackMailResponse response) {
        // Only reports an error, if any, and the list is left as it is.
        pd.dismiss();
        commonService.showError(response.getErrorMsg(), this);
    }

    @Override
    public void getTrackMailResponseError(String error) {
        pd.dismiss();
    }

    @Override
    public void onBackPressed() {
        // Offline, the back press does nothing and the screen stays.
        if (commonService.checkConnection()) {
            editor = sharedpreferences.edit();
            // Removes the additional-filter and search values along with the folder number, so the
            // next list opened starts on the default filter.
            for (String key : new String[]{"adnl_filtr_load_cor_genlgy", "projectId_shared", "projectIdInteger_shared", "doc_geneolgy_shared",
                    "docGenId_shared", "doc_status_shared", "doc_status_id_shared", "corr_no_shared", "mail_subject_shared", "mail_to_shared",
                    "mail_cc_shared", "fromAdditionalFilter", "additionalFilterCriteria", "Folder_Number"}) {
                editor.remove(key);
            }
            editor.apply();
            // Returns to the tree opened for correspondence.
            Intent intent = new Intent(this, DocumentTree.class);
            intent.putExtra("IsDoc", EnumeratorValues.ObjectType.CORRESPONDENCE.getObjectType());
            startActivity(intent);
            overridePendingTransition(R.anim.exit2, R.anim.enter2);
            finish();
        }
    }

    class CorrespondenceListAdapter extends RecyclerView.Adapter<CorrespondenceListAdapter.Holder> {
        /**
         * Owned by the adapter but changed by the list callbacks, which then call
         * notifyDataSetChanged themselves.
         */
        final List<SmartFolderDocDetails> items = new ArrayList<>();

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.correspondence_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(final Holder holder, int position) {
            final SmartFolderDocDetails item = items.get(position);
            holder.from.setText(item.getMailFrom());
            holder.subject.setText(item.getMailSubject());
            holder.message.setText(item.getShortMessage());
            // The receipt date is preferred, then the letter date. With neither, the date is left
            // blank.
            String date = item.getReceiptDate() != null ? item.getReceiptDate() : item.getLetterDate();
            holder.date.setText(date == null ? "" : commonService.DateParsor(date));
            // Unread rows show sender and subject in bold. The same status decides the menu's read
            // label.
            boolean unread = item.getMailReadReplyStatus() == EnumeratorValues.MailReadRepliedStatus.UnRead.getMailReadRepliedStatus();
            holder.from.setTypeface(null, unread ? Typeface.BOLD : Typeface.NORMAL);
            holder.subject.setTypeface(null, unread ? Typeface.BOLD : Typeface.NORMAL);
            String followUp = item.getFollowUpStatus();
            // Hidden when the follow-up status is null, empty or "0". It shows the completed text
            // when the status equals Completed's number, and otherwise the follow-up comment.
            holder.follow_up.setVisibility(followUp == null || followUp.equals("") || followUp.equals("0") ? View.GONE : View.VISIBLE);
            holder.follow_up.setText(String.valueOf(EnumeratorValues.CorrespondenceFollowUp.Completed.getCorrespondenceFollowUp()).equals(followUp)
                    ? getString(R.string.Str_Completed) : item.getFollowUpComments());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (commonService.checkConnection()) {
                        // Records the row and the action before the prevalidate request, because
                        // openDownloadedDocument relies on both.
                        selectedItem = item;
                        pendingAction = "open";
                        pd.show();
                        correspondenceListPresenter.prevalidateDownloadDocumentpre(item.getDocId());
                    }
                }
            });
            holder.more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showRowMenu(v, item);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Holds the row's views, found once when the row is inflated, so binding only sets their
         * values.
         */
        class Holder extends RecyclerView.ViewHolder {
            TextView from, subject, message, date, follow_up;
            ImageView more;

            Holder(View itemView) {
                super(itemView);
                from = itemView.findViewById(R.id.correspondence_list_from);
                subject = itemView.findViewById(R.id.correspondence_list_subject);
                message = itemView.findViewById(R.id.correspondence_list_message);
                date = itemView.findViewById(R.id.correspondence_list_date);
                follow_up = itemView.findViewById(R.id.correspondence_list_follow_up);
                more = itemView.findViewById(R.id.correspondence_list_more);
            }
        }
    }
}
