/*
 * Shows the documents of one smart folder as a paged, searchable list with a multi-select action
 * bar. onCreate reads the folder from the launching intent and asks CommonServicePresenter for the
 * folder's rule criteria. docAddRuleCriteriaValue then derives a genealogy key and requests page 1
 * from DocumentListPresenter. Results come back through the DocumentListView methods this activity
 * implements, which build or extend the inner DocumentListAdapter. Later pages reuse whichever
 * filter produced the list: the default criteria, a saved additional filter, or a search clause
 * built from the search bar. Much state is shared through the "mypref" preferences file, which
 * this screen both reads and writes before starting other activities.
 */
package com.app.wrench.smartprojectipms;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.customDataClasses.CheckListPage.CheckListTriggerDetails;
import com.app.wrench.smartprojectipms.event.AdditionalFilterEvent;
import com.app.wrench.smartprojectipms.event.MessageEvent;
import com.app.wrench.smartprojectipms.fileChooser.FileUtils;
import com.app.wrench.smartprojectipms.holder.MyViewHolder;
import com.app.wrench.smartprojectipms.holder.MyViewHolder2;
import com.app.wrench.smartprojectipms.interfaces.ApiInterface;
import com.app.wrench.smartprojectipms.interfaces.ChooserDialogListener;
import com.app.wrench.smartprojectipms.interfaces.CommonDiloagListener;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.Documents.DocGenealogyPropertiesResponse;
import com.app.wrench.smartprojectipms.model.Documents.DocumentListResponse;
import com.app.wrench.smartprojectipms.model.Documents.SelectedObjects;
import com.app.wrench.smartprojectipms.model.Documents.SmartFolderDocDetails;
import com.app.wrench.smartprojectipms.model.Security.BulkCheckSecurityResponse;
import com.app.wrench.smartprojectipms.model.SmartFolder.GetSmartFolderRuleCriteriaMappingValuesResponse;
import com.app.wrench.smartprojectipms.model.SmartFolder.SmartFolderRuleCriterion;
import com.app.wrench.smartprojectipms.model.WorkFlow.ObjectInfoRequest;
import com.app.wrench.smartprojectipms.presenter.CheckListPresenter;
import com.app.wrench.smartprojectipms.presenter.CommonServicePresenter;
import com.app.wrench.smartprojectipms.presenter.DocumentListPresenter;
import com.app.wrench.smartprojectipms.view.DocumentListView;
import com.github.aakira.expandablelayout.ExpandableLayoutListenerAdapter;
import com.github.aakira.expandablelayout.Utils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is also the view that its presenters call back into. Once onResume has made it the
 * application's connectivity listener, it also receives connection changes through
 * ConnectivityReceiverListener.
 */
public class DocumentList extends BaseActivityNavigation implements DocumentListView, ConnectivityReceiver.ConnectivityReceiverListener {
    DocumentListAdapter documentListAdapter;
    DocumentListPresenter documentListPresenter;
    TransparentProgressDialog pd;
    RecyclerView recyclerView;
    FloatingActionButton fab_document_list;
    LinearLayoutManager layoutManager;
    /**
     * Paging position for the next request. pageNum starts at 1 and is raised by the scroll
     * listener. It is lowered again when a page load fails. Every fresh reload resets it to 1,
     * with pageSize 20.
     */
    int pageNum = 1, pageSize = 20;
    /**
     * Scroll metrics refreshed on each onScrolled call from the layout manager: the number of
     * children laid out, the total adapter items, and the index of the first visible row.
     */
    private int visibleItemCount, totalItemCount, pastVisibleItems;
    /**
     * True while a page may still be on its way. The scroll listener clears it once the item count
     * grows past previous_total, and sets it again right after asking for the next page.
     */
    private boolean isloading = true;
    /**
     * previous_total is the item count seen when the last page arrived, so a larger count means
     * loading has finished. view_threshold is how close to the end, in rows, the list may get
     * before the next page is requested.
     */
    private int previous_total = 0, view_threshold = 20;
    ProgressBar progressBar;
    ApiInterface service;
    ActionBar actionbar;
    /**
     * data holds the rows of the latest response. selectList holds the rows marked through their
     * icons, which the action bar acts on. selectList2 is a one-row list reused by the per-row
     * download buttons.
     */
    List<SmartFolderDocDetails> data;
    List<SmartFolderDocDetails> selectList;
    List<SmartFolderDocDetails> selectList2;
    RelativeLayout relative_document_list;
    /**
     * Folder identity taken from the launching intent, or -1 when the extra is absent.
     * Folder_Criteria_id equal to 6 switches on several things: sender matching in searches, the
     * sender and date lines, the forward menu item, and the forward and reassign entries.
     */
    int Folder_Number, Folder_Criteria_id;
    String Folder_Name, Server_URL, Str_Username, Token;
    TextView document_list_text_view_1;
    DocumentList.MyActionModeCallback callback;
    ActionMode actionMode;
    /**
     * Number of currently marked rows. It moves in step with selectList and supplies the number in
     * the action bar title.
     */
    int selectionCount = 0;
    /**
     * Whether the action bar has already been started for the current selection, so that a second
     * marked row retitles it instead of starting another one.
     */
    Boolean actionModeStatus = false;
    /**
     * changed is 1 after a search has replaced the list, and 0 once the unfiltered list has been
     * requested again. genokey is the genealogy key from the rule criteria, -1 until one is found.
     * genealogyCount counts the criteria that carry such a key.
     */
    int changed = 0, genokey = -1, genealogyCount = 0;
    /**
     * 0 while pages are fetched with the plain or saved additional filter. 1 while they must
     * repeat the search clause built from the search bar text.
     */
    int filterStatus = 0;
    public static final String mypreference = "mypref";
    SharedPreferences sharedpreferences;
    private static final String TAG = "DocumentList";
    SharedPreferences.Editor editor;
    List<String> colors;
    /**
     * Assigned in onCreate and returned by getInstance, so code outside the activity can reach the
     * most recently created instance.
     */
    static DocumentList documentList;
    ChooserDialog chooserDialog;
    /**
     * Request code for the file picker started by showChooser. The switch in onActivityResult
     * handles results carrying only this code.
     */
    private static final int REQUEST_CODE = 6384; //onActivityResult request
    String Type_Of_Attachment, image_url, doc_no;
    LinearLayout linear_activity_document_list;
    ImageView linear_document_list_img_search;
    LinearLayout linear_search_bar;
    EditText searchbar_edit_text;
    ImageView searchbar_back_button, searchbar_clear_button;
    /**
     * Set by the scroll listener when it requests a page, and cleared in
     * documentListResponseFromViewLoad. While it is true, any scroll event in either direction
     * requests the next page again.
     */
    boolean networkScrolled = false;
    ConnectivityReceiver connectivityReceiver;
    Snackbar snackbar = null;
    TextView textViewSnackBar = null;
    int main_no, main_rev_no;
    CommonService commonService;
    /**
     * The folder's rule criteria from docAddRuleCriteriaValue. They are kept so they can be handed
     * to CorrespondencePage as a serializable extra.
     */
    ArrayList<SmartFolderRuleCriterion> smartFolderRuleCriteriaGlobal;
    CommonServicePresenter commonServicePresenter;
    String lastGenealogyPermissionChecked = "";
    ImageView additional_filter_iv;
    /**
     * fromAdditionalFilter equals "fromAdditionalFilter" when a user filter has been saved.
     * additionalFilterCriteria is the filter clause itself, and it defaults to the same default
     * criteria string used throughout this class.
     */
    String fromAdditionalFilter = "", additionalFilterCriteria = "";
    /**
     * Object type and subtype values passed unchanged to commonService.uploadDocumentNewApi for
     * every upload started here.
     */
    int obj_type = 10;
    int obj_sub_type=18;
    /**
     * Registering here delivers any sticky MessageEvent to onMessageEvent straight away. onStop
     * undoes the registration.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Sticky events still held are dropped before unregistering. This keeps an
        // AdditionalFilterEvent or MessageEvent meant for this screen from being delivered again
        // when this or a new instance registers in onStart.
        AdditionalFilterEvent stickyEvent = EventBus.getDefault().removeStickyEvent(AdditionalFilterEvent.class);
// Better check that an event was actually posted before
        if (stickyEvent != null) {
// "Consume" the sticky event
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
        MessageEvent messageEvent = EventBus.getDefault().removeStickyEvent(MessageEvent.class);
        // Better check that an event was actually posted before
        if (messageEvent != null) {
            // "Consume" the sticky event
            EventBus.getDefault().removeStickyEvent(messageEvent);
        }

        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread for both sticky and live events. A display value of "Reassign", in
     * any letter case, restarts this screen so the list is fetched again. Any other value is
     * ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getDisplayValue().equalsIgnoreCase("Reassign")) {
            // The sticky copy is removed before the restart. Otherwise the new instance would
            // receive the same Reassign event when it registers in onStart, and would restart
            // itself again.
            MessageEvent messageEvent = EventBus.getDefault().removeStickyEvent(MessageEvent.class);
            // Better check that an event was actually posted before
            if (messageEvent != null) {
                // "Consume" the sticky event
                EventBus.getDefault().removeStickyEvent(messageEvent);
            }

            // finish followed by startActivity with getIntent reopens the activity with the same
            // folder extras. The new instance therefore loads from page 1 with fresh state.
            Intent intent = getIntent();
            finish();
            startActivity(intent);
        }
    }

    /**
     * Wires up the views and listeners, reads the folder from the intent, and starts the first
     * network call. Any exception during setup is only logged, so the listeners after the failing
     * step stay unset.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document_list);
        try {
            actionbar = getSupportActionBar();
            actionbar.setDisplayHomeAsUpEnabled(true);
            connectivityReceiver = new ConnectivityReceiver();
            commonService = new CommonService();
            documentList = this;
            pd = new TransparentProgressDialog(this);
            recyclerView = findViewById(R.id.document_list_recycler);
            layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            progressBar = findViewById(R.id.progressBar);
            fab_document_list = findViewById(R.id.fab_document_list);
            relative_document_list = findViewById(R.id.relative_document_list);
            // Missing extras fall back to -1, null, or an empty attachment type. With no bundle at
            // all, the fields keep their Java defaults: 0 for the ints and null for the strings.
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                Folder_Number = bundle.getInt("Folder_Number", -1);
                Folder_Name = bundle.getString("Folder_Name", null);
                Folder_Criteria_id = bundle.getInt("Folder_Criteria_id", -1);
                Type_Of_Attachment = bundle.getString("Type_Of_Attachment", "");
                image_url = bundle.getString("Image_Url", null);
            } else {
                Log.d("Error", "Parameters not passed");
            }
            document_list_text_view_1 = findViewById(R.id.document_list_text_view_1);
            document_list_text_view_1.setText(Folder_Name);

            sharedpreferences = getSharedPreferences(mypreference, Context.MODE_PRIVATE);

            editor = sharedpreferences.edit();

            // The folder number is saved under SmartFolderNumber, in the same preferences file the
            // rest of this class uses.
            editor.putInt("SmartFolderNumber", Folder_Number);
            editor.apply();
            callback = new MyActionModeCallback();
            selectList = new ArrayList<>();

            selectList2 = new ArrayList<>();
            // Color strings for the round letter icons. The adapter's colorList stores an index
            // into this list for each row.
            colors = Arrays.asList(getResources().getStringArray(R.array.colorsList));
            documentListPresenter = new DocumentListPresenter(this);

            commonServicePresenter = new CommonServicePresenter(this);

            linear_activity_document_list = findViewById(R.id.linear_activity_document_list);
            linear_document_list_img_search = findViewById(R.id.linear_document_list_img_search);
            linear_search_bar = findViewById(R.id.linear_search_bar);
            searchbar_edit_text = findViewById(R.id.searchbar_edit_text);
            searchbar_back_button = findViewById(R.id.searchbar_back_button);
            searchbar_clear_button = findViewById(R.id.searchbar_clear_button);

            // A saved additional filter survives relaunches through preferences. onBackPressed
            // removes both keys when the user leaves the folder.
            fromAdditionalFilter = sharedpreferences.getString("fromAdditionalFilter", "");
            additionalFilterCriteria = sharedpreferences.getString("additionalFilterCriteria", "(ISNULL(DOC_CORRESPONDENCE.CORR_SOURCE,0)<>1)");

            additional_filter_iv = findViewById(R.id.additional_filter_iv);
            String additional_filter_permanent_format = "(ISNULL(DOC_CORRESPONDENCE.CORR_SOURCE,0)<>1)";
            // The filter icon turns red whenever the stored criteria differ from the default, for
            // example after a user filter has been saved. With no saved value, the default is read
            // back and the icon keeps its layout color.
            if (!sharedpreferences.getString("additionalFilterCriteria", "(ISNULL(DOC_CORRESPONDENCE.CORR_SOURCE,0)<>1)")
                    .equalsIgnoreCase(additional_filter_permanent_format)) {
                additional_filter_iv.setColorFilter(ContextCompat.getColor(this, R.color.red));
            }

            // Opening the additional filter tags the preferences with "document" under
            // fromDocOrTaskOrCorr. It also passes along every extra this screen was started with.
            additional_filter_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editor = sharedpreferences.edit();
                    editor.putString("fromDocOrTaskOrCorr", "document");
                    editor.apply();
                    Intent intent = new Intent(DocumentList.this, AdditionalFilterDialog.class);
                    intent.putExtra("Folder_Criteria_id", Folder_Criteria_id);
                    intent.putExtra("Folder_Number", Folder_Number);
                    intent.putExtra("Folder_Name", Folder_Name);
                    intent.putExtra("Type_Of_Attachment", Type_Of_Attachment);
                    intent.putExtra("Image_Url", image_url);
                    startActivity(intent);
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                }
            });

            // Swaps the header for the search bar, focuses the field and asks for the keyboard. An
            // open action bar is finished, because the rows it refers to may be replaced by the
            // search.
            linear_document_list_img_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    linear_activity_document_list.setVisibility(View.GONE);
                    linear_search_bar.setVisibility(View.VISIBLE);
                    searchbar_edit_text.setFocusable(true);
                    searchbar_edit_text.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(searchbar_edit_text, InputMethodManager.SHOW_IMPLICIT);
                    if (actionMode != null) {
                        actionMode.finish();
                    }
                }
            });
            // Leaves search mode: hides the keyboard, clears the text, shows the header again, and
            // sets filterStatus back to 0 so that pagination stops repeating the search clause.
            searchbar_back_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(searchbar_back_button.getWindowToken(), 0);
                    searchbar_edit_text.setText("");
                    linear_search_bar.setVisibility(View.GONE);
                    linear_activity_document_list.setVisibility(View.VISIBLE);
                    filterStatus = 0;
                    if (actionMode != null) {
                        actionMode.finish();
                    }
                    // The list is reloaded only when a search actually replaced it (changed is 1)
                    // and the device is online. Otherwise the current rows stay as they are.
                    if (changed == 1) {
                        if (commonService.checkConnection()) {
                            // The empty-result view built in documentListResponseFromView carries
                            // id 10001. It is removed before reloading, so that it does not cover
                            // the rows that come back.
                            ScrollView mScrollView = findViewById(10001);
                            if (mScrollView != null) {
                                relative_document_list.removeViewInLayout(mScrollView);
                            }

                            // Paging restarts at page 1. previous_total is zeroed so that the
                            // scroll listener treats the new item count as a finished load.
                            pageNum = 1;
                            pageSize = 20;
                            previous_total = 0;
                            // With the default filter in place, the default clause is sent.
                            // Otherwise the stored additional filter is sent on its own. The fifth
                            // argument is 0, as in every first-page request here, whereas
                            // performPagination passes 1.
                            if (additionalFilterCriteria.equalsIgnoreCase(additional_filter_permanent_format)) {
                                documentListPresenter.addDocumentList(String.valueOf(Folder_Number), Folder_Criteria_id, pageNum, pageSize, 0, "" +
                                        "(ISNULL(DOC_CORRESPONDENCE.CORR_SOURCE,0)<>1)");
                                pd.show();
                            } else {
                                documentListPresenter.addDocumentList(String.valueOf(Folder_Number), Folder_Criteria_id, pageNum, pageSize, 0, "" + additionalFilterCriteria);
                                pd.show();
                            }

                            // Cleared so that a later back or clear press does not reload the
                            // unfiltered list a second time.
                            changed = 0;
                        }
                    }
                }
            });
            // Runs on any editor action. An empty field only shows a toast. Non-empty text starts
            // a search only for the IME search action while online. The handler returns true in
            // every case, so the action is consumed.
            searchbar_edit_text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (searchbar_edit_text.getText().toString().equalsIgnoreCase("")) {
                        commonService.showToast(getString(R.string.Str_Enter_Valid_Data), DocumentList.this);
                    } else {
                        if ((actionId == EditorInfo.IME_ACTION_SEARCH) && commonService.checkConnection()) {
                            // Any selection is discarded first, because the rows it points to are
                            // about to be replaced by the search result.
                            actionModeStatus = false;
                            selectionCount = 0;
                            selectList.clear();
                            if (actionMode != null) {
                                actionMode.finish();
                            }
                            // filterStatus 1 makes performPagination rebuild the same search
                            // clause for later pages, reading the text that is still in the field.
                            filterStatus = 1;
                            pageNum = 1;
                            pageSize = 20;
                            previous_total = 0;
                            if (!searchbar_edit_text.getText().toString().equals("")) {
                                selectList.clear();
                                ScrollView mScrollView = findViewById(10001);
                                if (mScrollView != null) {
                                    relative_document_list.removeViewInLayout(mScrollView);
                                }
                                String additionalCriteria = "(ISNULL(DOC_CORRESPONDENCE.CORR_SOURCE,0)<>1)";
                                // quotes doubled so the search text stays inside the SQL string literal
                                String searchText = searchbar_edit_text.getText().toString().replace("'", "''");

                                // The clause is the default criteria ANDed with a LIKE match on
                                // document number or description. For example, the text O'Neil
                                // with criteria id 3 and the default filter gives: default AND
                                // ((DOC_INFO.DOC_NO LIKE '%O''Neil%') OR (...DOC_DESCRIPTION...
                                // LIKE '%O''Neil%')).
                                String resultCriteria;
                                // For criteria id 6, a third alternative also matches
                                // WU.SENT_BY_USER against the same text.
                                if (Folder_Criteria_id == 6) {
                                    if (additionalFilterCriteria.equalsIgnoreCase(additional_filter_permanent_format)) {
                                        resultCriteria = "" + additionalCriteria + " AND " +
                                                "((DOC_INFO.DOC_NO  LIKE '%" + searchText +
                                                "%') OR (  CASE WHEN ISNULL(DOC_INFO.DOC_DESCRIPTION,'')=''" +
                                                " THEN '' ELSE DOC_INFO.DOC_DESCRIPTION END  LIKE '%" +
                                                searchText + "%') OR (" +
                                                "WU.SENT_BY_USER  LIKE '%" + searchText + "%'))";
                                    } else {
                                        // A saved non-default filter is ANDed after the match,
                                        // inside its own parentheses. An empty stored filter adds
                                        // nothing beyond the search match.
                                        if (!additionalFilterCriteria.equalsIgnoreCase("")) {
                                            resultCriteria = "" + additionalCriteria + " AND " +
                                                    "(((DOC_INFO.DOC_NO  LIKE '%" + searchText
                                                    + "%') OR (  CASE WHEN ISNULL(DOC_INFO.DOC_DESCRIPTION,'')=''" +
                                                    " THEN '' ELSE DOC_INFO.DOC_DESCRIPTION END  LIKE '%" + searchText
                                                    + "%') OR (WU.SENT_BY_USER  LIKE '%" + searchText
                                                    + "%')) AND (" + additionalFilterCriteria + "))";
                                        } else {
                                            resultCriteria = "" + additionalCriteria + " AND " +
                                                    "((DOC_INFO.DOC_NO  LIKE '%" + searchText +
                                                    "%') OR (  CASE WHEN ISNULL(DOC_INFO.DOC_DESCRIPTION,'')=''" +
                                                    " THEN '' ELSE DOC_INFO.DOC_DESCRIPTION END  LIKE '%" +
                                                    searchText + "%') OR (" +
                                                    "WU.SENT_BY_USER  LIKE '%" + searchText + "%'))";
                                        }
                                    }
                                } else {
                                    // For any other criteria id, only the document number and the
                                    // description are searched, with the same rules for the saved
                                    // filter.
                                    if (additionalFilterCriteria.equalsIgnoreCase(additional_filter_permanent_format)) {
                                        resultCriteria = "" + additionalCriteria + " AND " +
                                                "((DOC_INFO.DOC_NO  LIKE '%" + searchText +
                                                "%') OR (  CASE WHEN ISNULL(DOC_INFO.DOC_DESCRIPTION,'')=''" +
                                                " THEN '' ELSE DOC_INFO.DOC_DESCRIPTION END  LIKE '%" +
                                                searchText + "%'))";
                                    } else {
                                        if (!additionalFilterCriteria.equalsIgnoreCase("")) {
                                            resultCriteria = "" + additionalCriteria + " AND " +
                                                    "(((DOC_INFO.DOC_NO  LIKE '%" + searchText
                                                    + "%') OR (  CASE WHEN ISNULL(DOC_INFO.DOC_DESCRIPTION,'')=''" +
                                                    " THEN '' ELSE DOC_INFO.DOC_DESCRIPTION END  LIKE '%" + searchText
                                                    + "%')) AND (" + additionalFilterCriteria + "))";
                                        } else {
                                            resultCriteria = "" + additionalCriteria + " AND " +
                                                    "((DOC_INFO.DOC_NO  LIKE '%" + searchText +
                                                    "%') OR (  CASE WHEN ISNULL(DOC_INFO.DOC_DESCRIPTION,'')=''" +
                                                    " THEN '' ELSE DOC_INFO.DOC_DESCRIPTION END  LIKE '%" +
                                                    searchText + "%'))";
                                        }
                                    }
                                }

                                // Sent with the fresh-load flag 0, like the initial request.
                                // changed = 1 tells the back and clear buttons to restore the
                                // unfiltered list later.
                                documentListPresenter.addDocumentList(String.valueOf(Folder_Number), Folder_Criteria_id, pageNum, pageSize, 0, resultCriteria);
                                pd.show();
                                changed = 1;
                            }
                        }
                    }
                    return true;
                }
            });
            // Only the clear button follows the text. It is shown for one or more characters, and
            // made invisible (while still taking up space) when the field is empty.
            searchbar_edit_text.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (searchbar_edit_text.getText().toString().length() > 0) {
                        searchbar_clear_button.setVisibility(View.VISIBLE);
                    } else {
                        searchbar_clear_button.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // Performs the same reset as the back button, but keeps the search bar open and
            // focused so a new query can be typed.
            searchbar_clear_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchbar_edit_text.setText("");
                    searchbar_clear_button.setVisibility(View.INVISIBLE);
                    filterStatus = 0;
                    if (actionMode != null) {
                        actionMode.finish();
                    }
                    if (changed == 1) {
                        if (commonService.checkConnection()) {
                            ScrollView mScrollView = findViewById(10001);
                            if (mScrollView != null) {
                                relative_document_list.removeViewInLayout(mScrollView);
                            }

                            pageNum = 1;
                            pageSize = 20;
                            previous_total = 0;
                            if (additionalFilterCriteria.equalsIgnoreCase(additional_filter_permanent_format)) {
                                documentListPresenter.addDocumentList(String.valueOf(Folder_Number), Folder_Criteria_id, pageNum, pageSize,
                                        0, "(ISNULL(DOC_CORRESPONDENCE.CORR_SOURCE,0)<>1)");
                                pd.show();
                            } else {
                                documentListPresenter.addDocumentList(String.valueOf(Folder_Number), Folder_Criteria_id, pageNum, pageSize, 0, "" + additionalFilterCriteria);
                                pd.show();
                            }
                            changed = 0;
                        }
                    }
                }
            });

            // Adding a document needs exactly one genealogy criterion. More than one, or none
            // found (genokey -1), shows the not-found dialog. Otherwise the genealogy properties
            // are fetched, and smartFolderDocGenealogyPropetiesResponse decides whether the picker
            // opens. Offline taps do nothing.
            fab_document_list.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (commonService.checkConnection()) {
                        if(genealogyCount>1)
                        {
                            final CommonDialog commonDialog = new CommonDialog(DocumentList.this, getResources()
                                    .getString(R.string.Str_Genealogy_not_found));
                            commonDialog.setCanceledOnTouchOutside(false);
                            commonDialog.show();
                        }
                        else if (genokey == -1) {
                            final CommonDialog commonDialog = new CommonDialog(DocumentList.this, getResources()
                                    .getString(R.string.Str_Genealogy_not_found));
                            commonDialog.setCanceledOnTouchOutside(false);
                            commonDialog.show();
                        } else {
                            // A new CommonServicePresenter is created for this request, replacing
                            // the one from onCreate.
                            commonServicePresenter = new CommonServicePresenter(DocumentList.this);
                            commonServicePresenter.addSmartFolderDocGeneGenealogyPropertiesPre(DocumentList.this, null
                                    , null, genokey, 0, null);
                            pd.show();
                        }
                    }
                }
            });
            // The progress dialog is created again here, replacing the instance made earlier in
            // onCreate, before it is first shown.
            pd = new TransparentProgressDialog(this);
            // The first load asks for the folder's rule criteria, not for documents.
            // docAddRuleCriteriaValue requests page 1 once the criteria arrive. When offline,
            // nothing loads until showSnack sees the connection return.
            if (commonService.checkConnection()) {
                pd.show();
                commonServicePresenter.addSmartFolderRuleCriteriaPre(this, "", EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), "");
            }
            // Pages load only online and while the footer progress bar is hidden. With pageSize
            // 20, a downward scroll after page 1 sees 20 > previous_total 0, so isloading becomes
            // false and previous_total 20. Then 20 - 8 visible = 12 <= 0 + 20, so pageNum becomes
            // 2 and a request follows. With 40 rows and the first visible at 12, 32 <= 32 loads
            // page 3.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (commonService.checkConnection()) {
                        visibleItemCount = layoutManager.getChildCount();
                        totalItemCount = layoutManager.getItemCount();
                        pastVisibleItems = layoutManager.findFirstVisibleItemPosition();
                        if (progressBar.getVisibility() != View.VISIBLE) {
                            if (dy > 0 || networkScrolled) {
                                if (isloading) {
                                    if (totalItemCount > previous_total) {
                                        isloading = false;
                                        previous_total = totalItemCount;
                                    }
                                }
                                // && binds tighter than ||, so networkScrolled alone is enough to
                                // trigger a request. It stays true from a request until a page
                                // arrives, so after a failed load the next scroll event in either
                                // direction retries the page.
                                if (!isloading && (totalItemCount - visibleItemCount)
                                        <= (pastVisibleItems + view_threshold) || networkScrolled) {
                                    networkScrolled = true;
                                    pageNum++;
                                    performPagination();
                                    isloading = true;
                                }
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            Log.d("e", e.toString());
        }
    }

    /**
     * The connectivity receiver is registered while the activity is in the foreground, and this
     * activity becomes the application-wide connectivity listener. A receiver nulled by onPause is
     * rebuilt first. Registration failures are swallowed without logging.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (connectivityReceiver == null) {
                connectivityReceiver = new ConnectivityReceiver();
            }
            MyApplication.getInstance().setConnectivityListener(this);
            final IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            registerReceiver(connectivityReceiver, intentFilter);
        } catch (Exception e) {
        }

    }

    /**
     * Unregisters the receiver before the activity leaves the foreground, and nulls it so that
     * onResume creates a new one. Unregistering a receiver that was never registered throws, and
     * the exception is only logged.
     */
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
     * Connectivity changes are only passed to showSnack. Any reload that follows a reconnect is
     * decided there.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showSnack(isConnected);
    }

    /**
     * Offline, an indefinite snackbar with red text is anchored to the add button. Coming back
     * online reuses that snackbar, recolours it and dismisses it after about one second from a
     * short-lived thread. If no earlier loss created a snackbar, nothing is shown.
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
                snackbar = Snackbar.make(findViewById(R.id.fab_document_list), message, Snackbar.LENGTH_INDEFINITE);
                textViewSnackBar = snackbar.getView().findViewById(R.id.snackbar_text);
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

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    };
                    thread.start();
                    // If the list never loaded, the whole sequence restarts from the rule
                    // criteria. Type_Of_Attachment is cleared first, so the reload does not upload
                    // a pending attachment in documentListResponseFromView.
                    if (documentListAdapter == null) {
                        pd.show();
                        Type_Of_Attachment = "";
                        commonServicePresenter.addSmartFolderRuleCriteriaPre(this, "", EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), "");
                    } else {
                        // An adapter whose list is null also counts as never loaded. An adapter
                        // that holds rows is left untouched, so reconnecting does not refetch
                        // them.
                        if (documentListAdapter.items == null) {
                            pd.show();
                            Type_Of_Attachment = "";
                            commonServicePresenter.addSmartFolderRuleCriteriaPre(this, "", EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), "");

                        }
                    }
                }
            }

        } catch (Exception e) {
            Log.d("e", e.toString());
        }
    }

    /**
     * Returns the activity stored by the latest onCreate, or null before any instance has been
     * created.
     */
    public static DocumentList getInstance() {
        return documentList;
    }

    /**
     * Handles a first-page result. An empty result shows a generated no-data view and detaches the
     * adapter. Otherwise a new adapter wraps the response rows. In both cases a pending attachment
     * is uploaded afterwards.
     */
    @Override
    public void documentListResponseFromView(DocumentListResponse documentListResponse) {
        try {
            pd.dismiss();
            // The previous adapter's rows are cleared first, so nothing from the old result
            // remains in it.
            if (documentListResponse.getSmartFolderDocDetails().size() == 0) {
                if (documentListAdapter != null && documentListAdapter.items != null) {
                    documentListAdapter.items.clear();
                }
                // The empty view is built in code and tagged with id 10001, the id that the search
                // and clear handlers look up to remove it before reloading.
                ScrollView sv = new ScrollView(this);
                sv.setBackgroundColor(android.R.color.transparent);
                sv.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                sv.setId(10001);
                LinearLayout linearLayout = new LinearLayout(this);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setId(10001);
                ImageView imageView = new ImageView(this);
                TextView textView = new TextView(this);
                textView.setText(R.string.Str_No_data_found);
                textView.setTextColor(getResources().getColor(R.color.text_color_label));
                textView.setTypeface(Typeface.SANS_SERIF);
                textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                // When commonService.getScreenSizes reports more than 8, the image is scaled to
                // 700 by 700 pixels and the text uses size 24 with full-height layout params.
                // Smaller values keep the drawable at its own size with size 20 text and
                // wrap-content height.
                if (commonService.getScreenSizes() > 8.0) {
                    Bitmap scaled;
                    Bitmap icon = ((BitmapDrawable) getResources().getDrawable(R.drawable.no_data_found)).getBitmap();
                    scaled = Bitmap.createScaledBitmap(icon, 700, 700, true);
                    imageView.setImageDrawable(new BitmapDrawable(getResources(), scaled));
                    textView.setTextSize(24);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    linearLayout.addView(imageView, params);
                    linearLayout.addView(textView, params);
                    params.setMargins(0, 50, 0, 50);
                    linearLayout.setGravity(Gravity.CENTER);
                    sv.addView(linearLayout, params);
                } else {
                    imageView.setImageResource(R.drawable.no_data_found);
                    textView.setTextSize(20);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    linearLayout.addView(imageView, params);
                    linearLayout.addView(textView, params);
                    params.setMargins(0, 50, 0, 50);
                    linearLayout.setGravity(Gravity.CENTER);
                    sv.addView(linearLayout, params);
                }
                relative_document_list.addView(sv);
                // Detaching the adapter leaves documentListAdapter set, so a later reconnect in
                // showSnack does not reload an empty folder.
                recyclerView.setAdapter(null);
            } else {
                if (documentListAdapter != null && documentListAdapter.items != null) {
                    documentListAdapter.items.clear();
                }
                // The adapter keeps the response's list object itself, so later addDocumentList
                // calls append to that same list.
                data = new ArrayList<>();
                data = documentListResponse.getSmartFolderDocDetails();
                documentListAdapter = new DocumentListAdapter(data);
                recyclerView.setAdapter(documentListAdapter);
            }
            // A non-empty Type_Of_Attachment, from the intent extra or the picker, uploads
            // image_url with the genealogy key saved in docAddRuleCriteriaValue (-1 if none). The
            // type is reset only for "Document Attach" and "Document Add", in any letter case.
            if (!Type_Of_Attachment.equals("")) {
                commonService.uploadDocumentNewApi(this, image_url, Type_Of_Attachment,
                        sharedpreferences.getInt("Document_geno_key", -1),obj_type,obj_sub_type);
                if (Type_Of_Attachment.equalsIgnoreCase("Document Attach") || Type_Of_Attachment.equalsIgnoreCase("Document Add")) {
                    Type_Of_Attachment = "";
                }
            }
        } catch (Exception e) {
            Log.d("e", e.toString());
        }
    }


    /**
     * A failed first load drops any pending attachment type, so a later successful load does not
     * upload it. It also hides the progress dialog.
     */
    @Override
    public void documentListResponseError(String response) {
        try {
            Type_Of_Attachment = "";
            pd.dismiss();
        } catch (Exception e) {
            Log.d("e", e.toString());
        }
    }

    /**
     * Appends a later page to the existing adapter; an empty page changes nothing. networkScrolled
     * is cleared so scrolling no longer forces requests. Hiding the footer progress bar lets the
     * scroll listener run again.
     */
    @Override
    public void documentListResponseFromViewLoad(DocumentListResponse documentListResponse) {
        try {
            networkScrolled = false;
            if (documentListResponse.getSmartFolderDocDetails().size() != 0) {
                data = documentListResponse.getSmartFolderDocDetails();
                // Depends on an adapter from an earlier first-page response. Without one the call
                // throws and is only logged, and the progress bar stays visible.
                documentListAdapter.addDocumentList(data);
            }
            progressBar.setVisibility(View.GONE);
            pd.dismiss();
        } catch (Exception e) {
            Log.d("e", e.toString());
        }

    }

    /**
     * A failed page rolls pageNum back, so the next scroll asks for the same page again.
     * networkScrolled stays true, which makes any scroll retry.
     */
    @Override
    public void documentListResponseFromViewLoadError(String response) {
        try {
            pageNum--;
            pd.dismiss();
            progressBar.setVisibility(View.GONE);
        } catch (Exception e) {
            Log.d("e", e.toString());
        }
    }

    /**
     * Takes the folder's rule criteria, derives genealogyCount and genokey from them, and then
     * requests page 1 of the documents. The whole list is also kept in
     * smartFolderRuleCriteriaGlobal for CorrespondencePage.
     */
    @Override
    public void docAddRuleCriteriaValue(GetSmartFolderRuleCriteriaMappingValuesResponse getSmartFolderRuleCriteriaMappingValuesResponse) {

        try {
            smartFolderRuleCriteriaGlobal = (ArrayList<SmartFolderRuleCriterion>)
                    getSmartFolderRuleCriteriaMappingValuesResponse.getSmartFolderRuleCriteria();
            // For example, criteria [A, GEN_STR_DISP_STYLE_CODE=42, GEN_STR_DISP_STYLE_CODE=7]
            // give genealogyCount 2, so the add button refuses. The second loop still writes -1
            // for A, then stores 42 as genokey and stops.
            genealogyCount=0;
            if (getSmartFolderRuleCriteriaMappingValuesResponse.getSmartFolderRuleCriteria() != null) {
                for(int y=0;y<getSmartFolderRuleCriteriaMappingValuesResponse.getSmartFolderRuleCriteria().size();y++)
                {
                    if (getSmartFolderRuleCriteriaMappingValuesResponse.getSmartFolderRuleCriteria().get(y)
                            .getCriteriaFieldName().equals("GEN_STR_DISP_STYLE_CODE")) {
                        genealogyCount++;
                    }
                }
                // Only the first genealogy criterion sets genokey. If none matches, -1 is written
                // to preferences but genokey keeps its previous value. A non-numeric internal
                // value makes parseInt throw, and the catch skips the list request below.
                for (int i = 0; i < getSmartFolderRuleCriteriaMappingValuesResponse.getSmartFolderRuleCriteria().size(); i++) {
                    if (getSmartFolderRuleCriteriaMappingValuesResponse.getSmartFolderRuleCriteria().get(i)
                            .getCriteriaFieldName().equals("GEN_STR_DISP_STYLE_CODE")) {
                        genokey = Integer.parseInt(getSmartFolderRuleCriteriaMappingValuesResponse.getSmartFolderRuleCriteria().get(i)
                                .getCriteriaInternalValue());
                        editor = sharedpreferences.edit();
                        editor.putInt("Document_geno_key", genokey);
                        editor.apply();
                        break;
                    } else {
                        editor = sharedpreferences.edit();
                        editor.putInt("Document_geno_key", -1);
                        editor.apply();
                    }
                }
            }
            pd.dismiss();
            // The saved additional filter is used only when the fromAdditionalFilter flag was
            // stored; otherwise the default clause is sent. pageNum and pageSize keep their
            // current values, which are 1 and 20 on a first load.
            if (commonService.checkConnection()) {
                pd.show();
                documentListPresenter = new DocumentListPresenter(this);
                if (fromAdditionalFilter.equalsIgnoreCase("fromAdditionalFilter")) {
                    documentListPresenter.addDocumentList(String.valueOf(Folder_Number), Folder_Criteria_id,
                            pageNum, pageSize, 0, additionalFilterCriteria);
                } else {
                    documentListPresenter.addDocumentList(String.valueOf(Folder_Number), Folder_Criteria_id, pageNum,
                            pageSize, 0, "(ISNULL(DOC_CORRESPONDENCE.CORR_SOURCE,0)<>1)");
                }
            }
        } catch (Exception e) {
            Log.d("e", e.toString());
        }
    }

    /**
     * A criteria failure only hides the spinner, and no list request follows. The screen stays
     * empty until a reconnect after a connection loss, when showSnack finds no adapter.
     */
    @Override
    public void docAddRuleCriteriaError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {

        }
    }

    /**
     * Adding is refused with a dialog when the genealogy is a correspondence genealogy or has
     * correspondence source 1. Otherwise the "Document Add" permission flow runs, which leads to
     * the source chooser.
     */
    @Override
    public void smartFolderDocGenealogyPropetiesResponse(DocGenealogyPropertiesResponse docGenealogyPropertiesResponse) {
        try {
            pd.dismiss();
            if (docGenealogyPropertiesResponse.getIsCorrespondenceGenealogy() == 1 || docGenealogyPropertiesResponse.getCorrespondenceSource() == 1) {
                final CommonDialog commonDialog = new CommonDialog(this, getString(R.string.Str_Document_Genealogy_Is_Not_Configured_In_The_SmartFolder));
                commonDialog.setCancelable(false);
                commonDialog.setCanceledOnTouchOutside(false);
                commonDialog.show();
                pd.dismiss();
            } else {
                permissionStart("Document Add");
            }
        } catch (Exception e) {
            Log.d("e",e.toString());
        }
    }

    /**
     * Only hides the progress dialog, so the add flow ends without a message.
     */
    @Override
    public void smartFolderDocGenealogyPropertiesResponseError(String error) {
        pd.dismiss();
    }

    /**
     * Continues only when commonService.showError returns true for the response's error message.
     * Only the first security response is examined. A non-empty failure message is shown in a
     * dialog. An empty one opens CorrespondencePage with the genealogy key, folder number,
     * criteria id, folder type -1 and the rule criteria, then closes this screen.
     */
    @Override
    public void getBulkCheckSecurityResponse(BulkCheckSecurityResponse bulkCheckSecurityResponse) {
        try {
            if (commonService.showError(bulkCheckSecurityResponse.getErrorMsg(), this)) {
                if (bulkCheckSecurityResponse.getSecurityResponses() != null) {
                    if (!bulkCheckSecurityResponse.getSecurityResponses().get(0)
                            .getFailureMessage().equalsIgnoreCase("")) {
                        CommonDialog commonDialog = new CommonDialog(this,
                                bulkCheckSecurityResponse.getSecurityResponses()
                                        .get(0).getFailureMessage());
                        commonDialog.show();
                        commonDialog.setCommonDilaogListener(new CommonDiloagListener() {
                            @Override
                            public void commonDialogClosed() {

                            }
                        });
                        pd.dismiss();
                    } else {
                        pd.dismiss();
                        Intent intent = new Intent(DocumentList.this, CorrespondencePage.class);
                        intent.putExtra("From", "DocumentList");
                        intent.putExtra("GenealogyKey", genokey);
                        intent.putExtra("Folder Number", Folder_Number);
                        intent.putExtra("Folder Criteria Id", Folder_Criteria_id);
                        intent.putExtra("Folder Type", -1);
                        Bundle args = new Bundle();
                        args.putSerializable("SmartFolderRuleCriteriaGlobal",
                                smartFolderRuleCriteriaGlobal);
                        intent.putExtras(args);
                        startActivity(intent);
                        overridePendingTransition(R.anim.enter, R.anim.exit);
                        finish();
                    }
                }
            }
        } catch (Exception e) {
            Log.d(TAG, "getBulkCheckSecurityResponse: ");
        }
    }

    @Override
    public void getBulkCheckSecurityError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "getBulkCheckSecurityError: ");
        }

    }

    /**
     * Reads only the first process entry. Any error details are shown through showNucleusError.
     * Otherwise TRIGGER_DETAILS is parsed into CheckListTriggerDetails objects. A null or empty
     * result gives a toast. Otherwise CheckListActivity opens for document docId.
     */
    @Override
    public void getCheckedTriggeredListResponse(DataResponse dataResponse, int docId) {

        try {
            pd.dismiss();
            if (dataResponse.getProcessDetails().get(0).getErrorDetails().size() > 0) {
                commonService.showNucleusError(dataResponse.getProcessDetails().get(0).getErrorDetails(), DocumentList.this);
            } else {
                CheckListTriggerDetails workFlowModel = new CheckListTriggerDetails();
                List<Object> commonModals = commonService.parseNucluesData(dataResponse.getDataList()
                        .getTRIGGER_DETAILS(), workFlowModel);
                if (commonModals == null) {
                    commonService.showToast(getString(R.string.Str_No_CheckLists_Found), DocumentList.this);
                } else if (commonModals.size() == 0) {
                    commonService.showToast(getString(R.string.Str_No_CheckLists_Found), DocumentList.this);
                } else {
                    // The checklist objects travel through preferences, as JSON under
                    // CheckListTriggerDetailsList. Only the object type and the id go as intent
                    // extras.
                    editor = sharedpreferences.edit();
                    Gson gson = new Gson();
                    String json = gson.toJson(commonModals);
                    editor.putString("CheckListTriggerDetailsList", json);
                    editor.apply();
                    Intent intent = new Intent(DocumentList.this, CheckListActivity.class);
                    intent.putExtra("objectType", EnumeratorValues.ObjectType.DOCUMENT.getObjectType());
                    intent.putExtra("objectId", docId);
                    startActivity(intent);
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                }
            }

        } catch (Exception e) {
            Log.d("DocumentList", "getCheckedTriggeredListResponse: " + e.getMessage());
        }
    }

    @Override
    public void getCheckedTriggeredListResponseError(String error) {
        try {
            pd.dismiss();

        } catch (Exception e) {
            Log.d("DocumentList", "getCheckedTriggeredListResponseError: " + e.getMessage());
        }
    }

    /**
     * Requests page pageNum with the same filter that produced the current list, passing 1 where
     * first loads pass 0. filterStatus 0 uses the saved filter when the fromAdditionalFilter flag
     * is set, and the default otherwise. filterStatus 1 rebuilds the search clause from the text
     * still in the search bar.
     */
    public void performPagination() {

        try {
            if (commonService.checkConnection()) {
                // The visible footer progress bar keeps the scroll listener from requesting more
                // until a page callback hides it again.
                progressBar.setVisibility(View.VISIBLE);
                if (filterStatus == 0) {
                    if (fromAdditionalFilter.equalsIgnoreCase("fromAdditionalFilter")) {
                        documentListPresenter.addDocumentList(String.valueOf(Folder_Number)
                                , Folder_Criteria_id, pageNum, pageSize, 1, additionalFilterCriteria);
                    } else {
                        documentListPresenter.addDocumentList(String.valueOf(Folder_Number)
                                , Folder_Criteria_id, pageNum, pageSize, 1, "(ISNULL(DOC_CORRESPONDENCE.CORR_SOURCE,0)<>1)");
                    }
                }
                if (filterStatus == 1) {
                    String additionalCriteria = "(ISNULL(DOC_CORRESPONDENCE.CORR_SOURCE,0)<>1)";
                    // quotes doubled so the search text stays inside the SQL string literal
                    String searchText = searchbar_edit_text.getText().toString().replace("'", "''");

                    String resultCriteria;
                    // Uses the same clause shapes as the search handler. Criteria id 6 adds the
                    // sender match, and any filter other than the default is ANDed after the
                    // match.
                    if (Folder_Criteria_id == 6) {
                        if (additionalFilterCriteria.equalsIgnoreCase("(ISNULL(DOC_CORRESPONDENCE.CORR_SOURCE,0)<>1)")) {
                            resultCriteria = "" + additionalCriteria + " AND " +
                                    "((DOC_INFO.DOC_NO  LIKE '%" + searchText +
                                    "%') OR (  CASE WHEN ISNULL(DOC_INFO.DOC_DESCRIPTION,'')=''" +
                                    " THEN '' ELSE DOC_INFO.DOC_DESCRIPTION END  LIKE '%" +
                                    searchText + "%') OR (" +
                                    "WU.SENT_BY_USER  LIKE '%" + searchText + "%'))";
                        } else {
                            resultCriteria = "" + additionalCriteria + " AND " +
                                    "(((DOC_INFO.DOC_NO  LIKE '%" + searchText +
                                    "%') OR (  CASE WHEN ISNULL(DOC_INFO.DOC_DESCRIPTION,'')=''" +
                                    " THEN '' ELSE DOC_INFO.DOC_DESCRIPTION END  LIKE '%" +
                                    searchText + "%') OR (" +
                                    "WU.SENT_BY_USER  LIKE '%" + searchText + "%')) AND (" + additionalFilterCriteria + "))";
                        }
                    } else {
                        if (additionalFilterCriteria.equalsIgnoreCase("(ISNULL(DOC_CORRESPONDENCE.CORR_SOURCE,0)<>1)")) {
                            resultCriteria = "" + additionalCriteria + " AND " +
                                    "((DOC_INFO.DOC_NO  LIKE '%" + searchText +
                                    "%') OR (  CASE WHEN ISNULL(DOC_INFO.DOC_DESCRIPTION,'')=''" +
                                    " THEN '' ELSE DOC_INFO.DOC_DESCRIPTION END  LIKE '%" +
                                    searchText + "%'))";
                        } else {
                            resultCriteria = "" + additionalCriteria + " AND " +
                                    "(((DOC_INFO.DOC_NO  LIKE '%" + searchText +
                                    "%') OR (  CASE WHEN ISNULL(DOC_INFO.DOC_DESCRIPTION,'')=''" +
                                    " THEN '' ELSE DOC_INFO.DOC_DESCRIPTION END  LIKE '%" +
                                    searchText + "%')) AND (" + additionalFilterCriteria + "))";
                        }
                    }
                    documentListPresenter.addDocumentList(String.valueOf(Folder_Number)
                            , Folder_Criteria_id, pageNum, pageSize, 1, resultCriteria);
                }
            }
        } catch (Exception e) {
            Log.d("e", e.toString());
        }

    }

    /**
     * Runs only while online; offline, the back press is ignored. It removes the additional-filter
     * keys for documents, tasks and correspondence, plus the filter flags and folder number. It
     * then opens DocumentTree with IsDoc 0 and finishes.
     */
    @Override
    public void onBackPressed() {
        try {
            if (commonService.checkConnection()) {
                editor = sharedpreferences.edit();
                editor.remove("adnl_filtr_load_cor_genlgy");
                editor.remove("docNo_shared");
                editor.remove("docDesc_shared");
                editor.remove("projectId_shared");
                editor.remove("projectIdInteger_shared");
                editor.remove("doc_geneolgy_shared");
                editor.remove("docGenId_shared");
                editor.remove("doc_status_shared");
                editor.remove("doc_status_id_shared");
                editor.remove("sent_by_shared");
                editor.remove("wu_username_shared");
                editor.remove("received_on_shared");

                //task
                editor.remove("resv_doc_no_shared");
                editor.remove("task_name_shared");
                editor.remove("wbs_level_shared");
                editor.remove("wbs_level_taskId_shared");

                //correspondence
                editor.remove("corr_no_shared");
                editor.remove("mail_subject_shared");
                editor.remove("mail_to_shared");
                editor.remove("mail_cc_shared");

                //all
                editor.remove("fromAdditionalFilter");
                editor.remove("additionalFilterCriteria");
                editor.remove("Folder_Number");
                editor.apply();
                Intent intent = new Intent(this, DocumentTree.class);
                intent.putExtra("IsDoc", 0);
                startActivity(intent);
                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                finish();
                super.onBackPressed();
            }
        } catch (Exception e) {
            Log.d("e", e.toString());
        }
    }

    /**
     * Drives the contextual bar shown while rows are marked. Its actions read selectList, and when
     * the mode ends, by whatever route, it resets the selection state and unlocks the drawer.
     */
    @SuppressLint("RestrictedApi")
    class MyActionModeCallback implements ActionMode.Callback {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(R.menu.document_list_action_bar_menu, menu);
            // The forward item is shown only for criteria id 6, matching the per-row forward
            // buttons and sheet entries.
            if (Folder_Criteria_id == 6) {
                menu.findItem(R.id.actionbar_workflow_forward).setVisible(true);
            }
            // The navigation drawer stays locked closed while the bar is up. onDestroyActionMode
            // unlocks it.
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            return true;
        }

        /**
         * Returning false tells the framework the menu needs no refresh after creation.
         */
        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @SuppressLint("NonConstantResourceId")
        @Override
        public boolean onActionItemClicked(ActionMode mode, final MenuItem item) {
            try {
                switch (item.getItemId()) {
                    // Download passes the whole selection to commonService.permissionDownloadOnly.
                    // The rows stay marked afterwards.
                    case R.id.actionbar_download:
                        if (commonService.checkConnection()) {
                            commonService.permissionDownloadOnly(DocumentList.this, selectList);
                        }
                        break;
                    // Starting a workflow sends one object per marked row, carrying its doc id,
                    // routing ids and run id, together with the login and token from preferences.
                    // The selection stays marked.
                    case R.id.actionbar_send:
                        if (commonService.checkConnection()) {
                            // This replaces the activity's preferences field with the app-context
                            // handle of the same file name. Later edits in this class go through
                            // that handle.
                            sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                            String Str_Login = sharedpreferences.getString("Login", null);
                            String Str_Token = sharedpreferences.getString("Token", null);
                            ObjectInfoRequest masterData = new ObjectInfoRequest();
                            List<SelectedObjects> SelectedList = new ArrayList<>();
                            for (int i = 0; i < selectList.size(); i++) {
                                SelectedObjects selectedObjects = new SelectedObjects();
                                selectedObjects.setObjectId(selectList.get(i).getDocId());
                                selectedObjects.setRoutingId(selectList.get(i).getRoutingId());
                                selectedObjects.setRoutingSubId(selectList.get(i).getRoutingSubId());
                                selectedObjects.setRunId(selectList.get(i).getRunId());
                                SelectedList.add(selectedObjects);
                            }
                            masterData.setObjectIds(SelectedList);
                            masterData.setObjectType(EnumeratorValues.ObjectType.DOCUMENT.getObjectType());
                            masterData.setLoginName(Str_Login);
                            masterData.setToken(Str_Token);
                            commonService.startWorkflow(DocumentList.this, masterData, 0);
                        }
                        break;
                    // Forwarding builds the same per-row objects as send, but chooses the project
                    // id itself before calling startWorkflowForward.
                    case R.id.actionbar_workflow_forward:
                        List<SelectedObjects> selectedObjects = new ArrayList<>();
                        for (int i = 0; i < selectList.size(); i++) {
                            SelectedObjects selectedObject = new SelectedObjects();
                            selectedObject.setObjectId(selectList.get(i).getDocId());
                            selectedObject.setRoutingId(selectList.get(i).getRoutingId());
                            selectedObject.setRoutingSubId(selectList.get(i).getRoutingSubId());
                            selectedObject.setRunId(selectList.get(i).getRunId());
                            selectedObjects.add(selectedObject);
                        }

                        // Rows without a project id get "-2" written into the row object itself,
                        // so the comparison below can parse every id.
                        for (int i = 0; i < selectList.size(); i++) {
                            if (selectList.get(i).getProjectId() == null) {
                                selectList.get(i).setProjectId("-2");
                            }
                        }
                        // A single project id is passed when all marked rows share it, and -2
                        // otherwise. For example, "5","5" passes 5; "5","7" passes -2; "5" with
                        // null becomes "5","-2" and passes -2. A non-numeric id makes parseInt
                        // throw, and the exception is only logged.
                        if (selectList.size() == 1) {
                            commonService.startWorkflowForward(DocumentList.this, selectedObjects,
                                    EnumeratorValues.ObjectType.DOCUMENT.getObjectType(),
                                    Integer.parseInt(selectList.get(0).getProjectId()));
                        } else {
                            int projectId = Integer.parseInt(selectList.get(0).getProjectId());
                            boolean Same_ProjectId = true;
                            for (int i = 1; i < selectList.size(); i++) {
                                if (!(projectId == (Integer.parseInt(selectList.get(i).getProjectId())))) {
                                    Same_ProjectId = false;
                                }
                            }
                            if (Same_ProjectId) {
                                commonService.startWorkflowForward(DocumentList.this, selectedObjects,
                                        EnumeratorValues.ObjectType.DOCUMENT.getObjectType(),
                                        Integer.parseInt(selectList.get(0).getProjectId()));
                            } else {
                                commonService.startWorkflowForward(DocumentList.this, selectedObjects,
                                        EnumeratorValues.ObjectType.DOCUMENT.getObjectType(),
                                        -2);
                            }
                        }
                        // Forwarding clears the selection and closes the bar, unlike download and
                        // send.
                        clearActionMode();
                        break;
                }
            } catch (
                    Exception e) {
                Log.d("e", e.toString());
            }
            // Returning false reports the click as not handled. The bar closes only if
            // clearActionMode finished it.
            return false;
        }

        /**
         * Runs however the bar closes, including the back arrow. Marks are wiped through the
         * adapter only if something was marked, and the counters and list are reset so that the
         * next marked row starts a new mode.
         */
        @Override
        public void onDestroyActionMode(ActionMode mode) {
            try {
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                actionModeStatus = false;
                if (selectionCount != 0) {
                    documentListAdapter.clearSelections();
                }
                selectionCount = 0;
                selectList.clear();
            } catch (Exception e) {
                Log.d("e", e.toString());
            }
        }
    }

    /**
     * Resets the selection state directly, then finishes the mode. Finishing calls
     * onDestroyActionMode, which repeats the reset on already empty state. It needs an adapter
     * whenever selectionCount is non-zero.
     */
    public void clearActionMode() {
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        actionModeStatus = false;
        if (selectionCount != 0) {
            documentListAdapter.clearSelections();
        }
        selectionCount = 0;
        selectList.clear();
        if (actionMode != null) {
            actionMode.finish();
        }
    }


    /**
     * Shown after a permanent permission denial. The positive button opens this app's system
     * settings page; Cancel only closes the dialog.
     */
    private void showSettingsDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(DocumentList.this);
            builder.setTitle("Need Permissions");
            builder.setMessage(R.string.Str_Permission_Grant);
            builder.setPositiveButton("GOTO SETTINGS", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    openSettings();
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            builder.show();
        } catch (Exception re) {
            Log.d("re", re.toString());
        }
    }

    /**
     * Opens the app-details settings page for this package. The result comes back with request
     * code 101, which onActivityResult hands only to super.
     */
    private void openSettings() {
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivityForResult(intent, 101);
        } catch (Exception e) {
            Log.d("e", e.toString());
        }
    }

    /**
     * Asks through Dexter for storage-write and camera permissions, then shows the source chooser.
     * The type "Document Add" is kept as given, and any other value is treated as "Document
     * Attach". Choosing "Device" opens the file picker; any other choice is only shown as a toast.
     */
    public void permissionStart(final String type) {
        try {
            Dexter.withActivity(this)
                    .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA)
                    .withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport report) {
                            if (report.areAllPermissionsGranted()) {
                                if (type.equals("Document Add")) {
                                    ChooserDialog chooserDialog = new ChooserDialog(DocumentList.this, type);
                                    chooserDialog.show();
                                    chooserDialog.setChooserDialogListener(new ChooserDialogListener() {
                                        @Override
                                        public void userSelectedAValue(String choice) {
                                            if (choice.equals("Device")) {
                                                showChooser();
                                                // The type is recorded after the picker is launched.
                                                // That still works because the result is delivered
                                                // later, to onActivityResult, which reads the type
                                                // then.
                                                Type_Of_Attachment = type;
                                            } else {
                                                commonService.showToast(choice, DocumentList.this);
                                            }
                                        }
                                    });
                                } else {
                                    ChooserDialog chooserDialog = new ChooserDialog(DocumentList.this, "Document Attach");
                                    chooserDialog.setChooserDialogListener(new ChooserDialogListener() {
                                        @Override
                                        public void userSelectedAValue(String choice) {
                                            if (choice.equals("Device")) {
                                                showChooser();
                                                Type_Of_Attachment = "Document Attach";
                                            } else {
                                                commonService.showToast(choice, DocumentList.this);
                                            }
                                        }
                                    });
                                    chooserDialog.show();
                                }
                            }
                            // Checked independently of whether all permissions were granted, so
                            // any permanent denial sends the user to the settings dialog.
                            if (report.isAnyPermissionPermanentlyDenied()) {
                                showSettingsDialog();
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                            // No rationale is shown; the request continues straight to the system
                            // prompt.
                            token.continuePermissionRequest();
                        }
                    }).withErrorListener(new PermissionRequestErrorListener() {
                @Override
                public void onError(DexterError error) {
                    Log.d("Error", "Error occurred!");
                }
            }).onSameThread().check();
        } catch (Exception e) {
            Log.d("e", e.toString());
        }
    }

    /**
     * Opens the system document picker for a single local, openable file of any MIME type. The
     * pick returns with REQUEST_CODE.
     */
    public void showChooser() {

        try {
            Intent target = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            target.setType("*/*");
            target.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
            target.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
            target.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(target, REQUEST_CODE);
        } catch (Exception e) {
            Log.d("e", e.toString());
        }
    }

    /**
     * Handles picker results that were accepted and carry data. Image MIME types go to
     * PhotoEditing with the attachment type, and this screen finishes. Any other file is uploaded
     * at once with the saved genealogy key and this screen stays open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            switch (requestCode) {

                case REQUEST_CODE:

                    if (resultCode == RESULT_OK) {
                        if (data != null) {
                            // Get the Uri of the selected file
                            Uri uri = data.getData();
                            Log.d("Error", "Uri = " + uri.toString());
                            try {
                                // Get the file path from the URI
                                String path = FileUtils.getPath(this, uri);
                                Log.d("path", path);
                                // Control characters in the resolved path, the \p{C} class, are
                                // replaced with slashes before the extension is read.
                                path = path.replaceAll("\\p{C}", "/");
                                Log.d("path", path);
                                editor = sharedpreferences.edit();
                                // The raw Uri string is saved under PhotoEditingImageUri before
                                // the file type is decided.
                                editor.putString("PhotoEditingImageUri", uri.toString());
                                editor.apply();
                                MimeTypeMap myMime = MimeTypeMap.getSingleton();
                                // The extension is the text after the last dot, lower-cased:
                                // "/docs/Plan.JPG" gives ".JPG", then "jpg", which maps to
                                // "image/jpeg". A path with no dot or an unknown extension makes
                                // this or the next check throw, and the pick is only logged.
                                String mimeType = myMime.getMimeTypeFromExtension(path.substring(path.lastIndexOf("."))
                                        .substring(1, path.substring(path.lastIndexOf(".")).length()).toLowerCase());
                                Log.d("type", "" + mimeType);
                                if (mimeType.toLowerCase().startsWith("image")) {
                                    Intent intent = new Intent(this, PhotoEditing.class);
                                    intent.putExtra("image_url", path);
                                    intent.putExtra("image_from", "DocumentList");
                                    intent.putExtra("Type_Of_Attachment", Type_Of_Attachment);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.enter, R.anim.exit);
                                    finish();
                                } else {

                                    commonService.uploadDocumentNewApi(this, path, Type_Of_Attachment,
                                            sharedpreferences.getInt("Document_geno_key", -1),obj_type,obj_sub_type);
                                }
                            } catch (Exception e) {
                                Log.d("Error", "File select error");
                            }

                        }
                    }

                    break;
            }
            // super receives every result, including the 101 result from the settings page.
            super.onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            Log.d("e", e.toString());
        }
    }

    /**
     * Binds SmartFolderDocDetails rows to two layouts, keeps expand, mark and color state per
     * adapter position, and hosts all the per-row actions. Marked rows are the same objects that
     * are added to the activity's selectList.
     */
    public class DocumentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The constructor replaces this; Collections.emptyList does not support adding.
         */
        List<SmartFolderDocDetails> items = Collections.emptyList();
        /**
         * Written by getItemViewType and read by onBindViewHolder to choose which layout branch
         * binds the row.
         */
        int status;
        /**
         * Keyed by adapter position. SparseBooleanArray.get returns false for positions never
         * stored, so rows start collapsed, unmarked and not yet colored.
         */
        SparseBooleanArray expandState = new SparseBooleanArray();
        /**
         * Positions whose icon has been tapped to mark them. clearSelections empties it.
         */
        SparseBooleanArray markState = new SparseBooleanArray();
        /**
         * Positions whose letter icon has been drawn at least once.
         */
        SparseBooleanArray markColor = new SparseBooleanArray();
        /**
         * Index into colors for each position. Random values are appended as positions are first
         * bound, so a row keeps its color across rebinds.
         */
        ArrayList<Integer> colorList = new ArrayList<>();

        /**
         * Keeps the given list object itself; addDocumentList later appends to it.
         */
        public DocumentListAdapter(List<SmartFolderDocDetails> employees) {
            items = employees;
        }

        /**
         * A null or empty description gives type 1, the one-line layout; any other description
         * gives type 2. An exception, for example a bad position, returns -1, which
         * onCreateViewHolder treats like 2.
         */
        @Override
        public int getItemViewType(int position) {
            try {
                if (items.get(position).getDocDescr() == null) {
                    status = 1;
                    return 1;
                } else if (items.get(position).getDocDescr().equals("")) {
                    status = 1;
                    return 1;
                } else {

                    status = 2;
                    return 2;
                }

            } catch (Exception e) {
                return -1;
            }
        }

        /**
         * Removes every mark and rebinds all rows, so tick icons revert to letters. selectList and
         * the counters are left to the caller.
         */
        public void clearSelections() {
            try {
                markState.clear();
                notifyDataSetChanged();
            } catch (Exception e) {
                Log.d("e", e.toString());
            }
        }

        /**
         * Type 1 inflates the one-header layout into MyViewHolder2. Every other type inflates the
         * full layout into MyViewHolder.
         */
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 1) {
                View v1 = LayoutInflater.from(DocumentList.this)
                        .inflate(R.layout.documet_list_item_one_header, parent, false);
                return new MyViewHolder2(v1);
            } else {
                View v = LayoutInflater.from(DocumentList.this).inflate(R.layout.document_list_item, parent, false);
                return new MyViewHolder(v);
            }
        }

        /**
         * Branches on status, the value written by the most recent getItemViewType call, then
         * fills the row and attaches its listeners. The listeners capture position, so they act on
         * items.get(position). Any exception ends binding for that row and is only logged.
         */
        @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            try {
                if (status == 1) {
                    final MyViewHolder2 viewHolder = (MyViewHolder2) holder;
                    // The holder is marked not recyclable, so each row's animations and drawn
                    // state stay with its own view.
                    viewHolder.setIsRecyclable(false);
                    viewHolder.document_list_name.setText(items.get(position).getDocNumber());
                    viewHolder.expandableLayout.setInRecyclerView(true);
                    // The expanded state is restored from expandState, and the row tint follows
                    // it.
                    viewHolder.expandableLayout.setExpanded(expandState.get(position));
                    if (expandState.get(position)) {
                        viewHolder.document_list_linear_layout.setBackgroundColor(getResources().
                                getColor(R.color.background_selection_list));
                    } else {
                        viewHolder.document_list_linear_layout.setBackgroundColor(Color.WHITE);
                    }
                    // onPreOpen tints the row, turns the arrow from 0 to 180 degrees and records
                    // the row as expanded. onPreClose turns the arrow back, records it as
                    // collapsed, and keeps the tint only if the row is marked.
                    viewHolder.expandableLayout.setListener(new ExpandableLayoutListenerAdapter() {
                        @Override
                        public void onPreOpen() {
                            viewHolder.document_list_linear_layout.setBackgroundColor(getResources().
                                    getColor(R.color.background_selection_list));
                            changeRotate(viewHolder.btn_document_list_expand, 0f, 180f).start();
                            viewHolder.btn_document_list_expand.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                            expandState.put(position, true);
                        }

                        @Override
                        public void onPreClose() {
                            if (markState.get(position)) {
                                viewHolder.document_list_linear_layout.setBackgroundColor(getResources().
                                        getColor(R.color.background_selection_list));
                                changeRotate(viewHolder.btn_document_list_expand, 180f, 0f).start();
                                viewHolder.btn_document_list_expand.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                                expandState.put(position, false);
                            } else {
                                viewHolder.document_list_linear_layout.setBackgroundColor(Color.WHITE);
                                changeRotate(viewHolder.btn_document_list_expand, 180f, 0f).start();
                                viewHolder.btn_document_list_expand.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                                expandState.put(position, false);
                            }
                        }
                    });
                    // The arrow angle is set directly on bind, so restored rows point the right
                    // way without animating.
                    viewHolder.btn_document_list_expand.setRotation(expandState.get(position) ? 180f : 0f);
                    viewHolder.btn_document_list_expand.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            viewHolder.expandableLayout.toggle();
                        }
                    });
                    viewHolder.doc_list_docno.setText(items.get(position).getDocNumber());
                    viewHolder.doc_list_desc.setText(items.get(position).getDocDescr());
                    viewHolder.doc_list_internal.setText(items.get(position).getUserRevisionNumber());
                    viewHolder.doc_list_project.setText(items.get(position).getProjectNumber());
                    viewHolder.doc_list_createdon.setText(commonService.EpochDateParsor(items.get(position).getCreatedOn()));

                    // The first character of the document number is the icon letter. An empty or
                    // null number throws, and the rest of the bind is skipped.
                    final String letter = items.get(position).getDocNumber().substring(0, 1);
                    viewHolder.letter = letter;
                    // Fills colorList up to this position with random indexes 0 to 10 into colors.
                    // For example, a first bind of position 5 on an empty list appends six values,
                    // and position 5 keeps using the last one.
                    while (colorList.size() <= position) {
                        colorList.add(new Random().nextInt(11));
                    }
                    int color = colorList.get(position);
                    // Outside criteria id 6, the more-actions button is hidden. For id 6, the
                    // checklist button is hidden and the sender and date lines are shown instead.
                    if (Folder_Criteria_id != 6) {
                        viewHolder.list_item_img_more.setVisibility(View.GONE);
                    }

                    if (Folder_Criteria_id == 6) {
                        viewHolder.list_item_checklist.setVisibility(View.GONE);
                        viewHolder.document_stage_name.setText(getString(R.string.Str_Send_By) + " : " + items.get(position).getSendBy());
                        // commonService.DateParsor turns the send date into text, which is then
                        // parsed twice. The date-only pattern reads just the leading day, month
                        // and year; the full pattern also reads the time. With no send date, the
                        // empty string fails to parse and the bind stops.
                        String inputDate = "";
                        if (items.get(position).getSendDate() != null) {
                            inputDate = commonService.DateParsor(items.get(position).getSendDate());
                        }
                        SimpleDateFormat writeDateAndTime = new SimpleDateFormat("dd/MMM/yyyy hh:mm aaa", Locale.getDefault());
                        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MMM/yyyy", Locale.getDefault());

                        Date inputDateLong = dateFormat.parse(inputDate);
                        Date inputDateAndTimeLong = writeDateAndTime.parse(inputDate);

                        String formattedDate = new SimpleDateFormat("dd/MMM/yyyy", Locale.getDefault()).format(new Date());
                        Date todayDate = dateFormat.parse(formattedDate);

                        // A date equal to today's shows hour, minutes and am/pm. Another day of
                        // the same year shows the short month name and day of month. An older date
                        // shows dd/MM/yyyy.
                        if (inputDateLong.compareTo(todayDate) == 0) {
                            String Hour = (String) DateFormat.format("h", inputDateAndTimeLong);
                            String min = (String) DateFormat.format("mm", inputDateAndTimeLong);
                            String am_pm = (String) DateFormat.format("aaa", inputDateAndTimeLong);
                            viewHolder.document_sent_time.setText(Hour + ":" + min + " " + am_pm);
                        } else if (inputDateLong.getYear() == todayDate.getYear()) {
                            String month = (String) DateFormat.format("MMM", inputDateAndTimeLong);
                            viewHolder.document_sent_time.setText(month + " " + inputDateLong.getDate());
                        } else {
                            String date = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(inputDateAndTimeLong);
                            viewHolder.document_sent_time.setText(date);
                        }
                        viewHolder.document_sent_time.setVisibility(View.VISIBLE);
                        viewHolder.document_stage_name.setVisibility(View.VISIBLE);
                    }

                    // The workspace icon depends on the operation type: "For Information",
                    // "Forward" or "For Action". IsForwarded equal to 1 picks the forwarded
                    // variant. Other types leave the icon as the layout defines it.
                    if (items.get(position).getOperationType() != null) {
                        if (items.get(position).getOperationType().equalsIgnoreCase("For Information")) {
                            viewHolder.list_item_img_item_workspace.setVisibility(View.VISIBLE);
                            if (Integer.valueOf(items.get(position).getIsForwarded()) == 1) {
                                viewHolder.list_item_img_item_workspace.setImageResource(R.drawable.ic_workspace_for_info_forward);
                            } else {
                                viewHolder.list_item_img_item_workspace.setImageResource(R.drawable.ic_workspace_for_information);
                            }

                        }
                        if (items.get(position).getOperationType().equalsIgnoreCase("Forward")) {
                            viewHolder.list_item_img_item_workspace.setVisibility(View.VISIBLE);
                            if (Integer.valueOf(items.get(position).getIsForwarded()) == 1) {
                                viewHolder.list_item_img_item_workspace.setImageResource(R.drawable.ic_workspace_forward_forward);
                            } else {
                                viewHolder.list_item_img_item_workspace.setImageResource(R.drawable.ic_workspace_for_forward);
                            }

                        }
                        if (items.get(position).getOperationType().equalsIgnoreCase("For Action")) {
                            viewHolder.list_item_img_item_workspace.setVisibility(View.VISIBLE);
                            if (Integer.valueOf(items.get(position).getIsForwarded()) == 1) {
                                viewHolder.list_item_img_item_workspace.setImageResource(R.drawable.ic_workspace_for_action_forward);
                            } else {
                                viewHolder.list_item_img_item_workspace.setImageResource(R.drawable.ic_workspace_for_action);
                            }
                        }
                    }

                    // A marked row shows a tick on its color together with the selection tint. An
                    // unmarked row shows its letter. Both unmarked paths draw with colorList's
                    // value for this position.
                    if (markState.get(position)) {
                        TextDrawable drawable = TextDrawable.builder()
                                .beginConfig()
                                .bold()
                                .toUpperCase()
                                .endConfig()
                                .buildRound(getResources().getString(R.string.ic_tick), Color.parseColor(colors.get(colorList.get(position))));
                        viewHolder.letter = getResources().getString(R.string.ic_tick);
                        viewHolder.circleImageView.setImageDrawable(drawable);
                        viewHolder.document_list_linear_layout.setBackgroundColor(getResources().
                                getColor(R.color.background_selection_list));
                    } else {
                        if (markColor.get(position)) {
                            TextDrawable drawable = TextDrawable.builder()
                                    .beginConfig()
                                    .bold()
                                    .toUpperCase()
                                    .endConfig()
                                    .buildRound(letter, Color.parseColor(colors.get(colorList.get(position))));
                            viewHolder.circleImageView.setImageDrawable(drawable);
                            markColor.put(position, true);

                        } else {
                            TextDrawable drawable = TextDrawable.builder()
                                    .beginConfig()
                                    .bold()
                                    .toUpperCase()
                                    .endConfig()
                                    .buildRound(letter, Color.parseColor(colors.get(color)));
                            viewHolder.circleImageView.setImageDrawable(drawable);
                            markColor.put(position, true);
                        }
                    }

                    // Forwards just this row, sending -2 when it has no project id. Any marked
                    // selection is then cleared.
                    viewHolder.list_item_img_forward.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            List<SelectedObjects> selectedObjects = new ArrayList<>();
                            SelectedObjects selectedObject = new SelectedObjects();
                            selectedObject.setObjectId(items.get(position).getDocId());
                            selectedObject.setRoutingSubId(items.get(position).getRoutingSubId());
                            selectedObject.setRoutingId(items.get(position).getRoutingId());
                            selectedObject.setRunId(items.get(position).getRunId());
                            selectedObjects.add(selectedObject);
                            if (items.get(position).getProjectId() != null) {
                                commonService.startWorkflowForward(DocumentList.this, selectedObjects,
                                        EnumeratorValues.ObjectType.DOCUMENT.getObjectType(),
                                        Integer.parseInt(items.get(position).getProjectId()));
                            } else {
                                commonService.startWorkflowForward(DocumentList.this, selectedObjects,
                                        EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), -2);
                            }
                            clearActionMode();
                        }
                    });
                    // Reassigns just this row, with the same -2 rule for a missing project id,
                    // then clears any selection.
                    viewHolder.list_item_img_reassign.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            List<SelectedObjects> selectedObjects = new ArrayList<>();
                            SelectedObjects selectedObject = new SelectedObjects();
                            selectedObject.setObjectId(items.get(position).getDocId());
                            selectedObject.setRoutingSubId(items.get(position).getRoutingSubId());
                            selectedObject.setRoutingId(items.get(position).getRoutingId());
                            selectedObject.setRunId(items.get(position).getRunId());
                            selectedObjects.add(selectedObject);
                            if (items.get(position).getProjectId() != null) {
                                commonService.startReassign(DocumentList.this, selectedObjects,
                                        EnumeratorValues.ObjectType.DOCUMENT.getObjectType(),
                                        Integer.parseInt(items.get(position).getProjectId()));
                            } else {
                                commonService.startReassign(DocumentList.this, selectedObjects,
                                        EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), -2);
                            }
                            clearActionMode();
                        }
                    });
                    // Asks CheckListPresenter for checklists triggered on this document. The
                    // activity's getCheckedTriggeredListResponse handles the reply and hides the
                    // spinner.
                    viewHolder.list_item_checklist.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (commonService.checkConnection()) {
                                CheckListPresenter checkListPresenter = new CheckListPresenter(DocumentList.this);
                                checkListPresenter.getTriggeredCheckLists(items.get(position).getDocId(), null,
                                        EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), null, null);
                                pd.show();
                            }
                        }
                    });
                    // Opens a bottom sheet whose peek height is set to the sheet's full height
                    // once shown, so it opens fully. Outside criteria id 6 the forward and
                    // reassign entries are hidden. The timesheet entry is made visible.
                    viewHolder.list_item_img_more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            @SuppressLint("InflateParams") final View sheetView = LayoutInflater.from(DocumentList.this)
                                    .inflate(R.layout.fragment_document_list_dialog, (ViewGroup) getWindow().getDecorView().getRootView(), false);
                            final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(DocumentList.this);
                            mBottomSheetDialog.setContentView(sheetView);
                            final BottomSheetBehavior mBehavior = BottomSheetBehavior.from((View) sheetView.getParent());
                            mBottomSheetDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                                @Override
                                public void onShow(DialogInterface dialogInterface) {
                                    mBehavior.setPeekHeight(sheetView.getHeight());
                                }
                            });
                            mBottomSheetDialog.show();
                            LinearLayout fragment_document_reassign = sheetView.findViewById(R.id.fragment_document_reassign);
                            LinearLayout fragment_document_forward = sheetView.findViewById(R.id.fragment_document_forward);
                            LinearLayout fragment_document_checkList = sheetView.findViewById(R.id.fragment_document_checkList);
                            LinearLayout fragment_document_time_sheet = sheetView.findViewById(R.id.fragment_document_time_sheet);
                            if (Folder_Criteria_id != 6) {
                                fragment_document_forward.setVisibility(View.GONE);
                                fragment_document_reassign.setVisibility(View.GONE);
                            }
                            fragment_document_time_sheet.setVisibility(View.VISIBLE);
                            // The row object itself goes along as the DocListTemp extra, with its
                            // id and object type. The sheet closes only when the start happens
                            // online.
                            fragment_document_time_sheet.setOnClickListener(view -> {
                                if (commonService.checkConnection()) {
                                    Intent intent = new Intent(DocumentList.this, CreateTimeSheet.class);
                                    intent.putExtra("ObjectId", items.get(position).getDocId());
                                    intent.putExtra("ObjectType", EnumeratorValues.ObjectType.DOCUMENT.getObjectType());
                                    intent.putExtra("DocListTemp",items.get(position));
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.enter, R.anim.exit);
                                    mBottomSheetDialog.dismiss();
                                }
                            });
                            fragment_document_checkList.setOnClickListener(view -> {
                                if (commonService.checkConnection()) {
                                    CheckListPresenter checkListPresenter = new CheckListPresenter(DocumentList.this);
                                    checkListPresenter.getTriggeredCheckLists(items.get(position).getDocId(), null,
                                            EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), null, null);
                                    pd.show();
                                    mBottomSheetDialog.dismiss();
                                }
                            });
                            // Reassign from the sheet closes the sheet and clears any selection
                            // afterwards.
                            fragment_document_reassign.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    List<SelectedObjects> selectedObjects = new ArrayList<>();
                                    SelectedObjects selectedObject = new SelectedObjects();
                                    selectedObject.setObjectId(items.get(position).getDocId());
                                    selectedObject.setRoutingSubId(items.get(position).getRoutingSubId());
                                    selectedObject.setRoutingId(items.get(position).getRoutingId());
                                    selectedObject.setRunId(items.get(position).getRunId());
                                    selectedObjects.add(selectedObject);
                                    if (items.get(position).getProjectId() != null) {
                                        commonService.startReassign(DocumentList.this, selectedObjects,
                                                EnumeratorValues.ObjectType.DOCUMENT.getObjectType(),
                                                Integer.parseInt(items.get(position).getProjectId()));
                                    } else {
                                        commonService.startReassign(DocumentList.this, selectedObjects,
                                                EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), -2);
                                    }
                                    mBottomSheetDialog.dismiss();
                                    clearActionMode();
                                }
                            });
                            fragment_document_forward.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    List<SelectedObjects> selectedObjects = new ArrayList<>();
                                    SelectedObjects selectedObject = new SelectedObjects();
                                    selectedObject.setObjectId(items.get(position).getDocId());
                                    selectedObject.setRoutingSubId(items.get(position).getRoutingSubId());
                                    selectedObject.setRoutingId(items.get(position).getRoutingId());
                                    selectedObject.setRunId(items.get(position).getRunId());
                                    selectedObjects.add(selectedObject);
                                    if (items.get(position).getProjectId() != null) {
                                        commonService.startWorkflowForward(DocumentList.this, selectedObjects,
                                                EnumeratorValues.ObjectType.DOCUMENT.getObjectType(),
                                                Integer.parseInt(items.get(position).getProjectId()));
                                    } else {
                                        commonService.startWorkflowForward(DocumentList.this, selectedObjects,
                                                EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), -2);
                                    }

                                    mBottomSheetDialog.dismiss();
                                    clearActionMode();
                                }
                            });
                        }
                    });
                    // Tapping the row body opens details only while nothing is marked, so taps
                    // during multi-select are ignored.
                    viewHolder.document_list_linear_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (selectList.size() == 0) {
                                moveToDocumentDetails(position);
                            }
                        }
                    });
                    // Starts a workflow for this row alone; see workflowModule.
                    viewHolder.list_item_img_send.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            workflowModule(position);
                        }
                    });
                    // Saves this row's identifiers under the Document_Details keys, using the
                    // activity's genokey rather than the row's key, then runs the "Document
                    // Attach" permission flow. A non-numeric version number throws before anything
                    // is saved.
                    viewHolder.list_item_img_attach.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (commonService.checkConnection()) {
                                editor = sharedpreferences.edit();
                                editor.putInt("Document_Details_Doc_ID", items.get(position).getDocId());
                                editor.putString("Document_Details_Revision_No", items.get(position).getRevisionNumber());
                                editor.putInt("Document_Details_Internal_Revision_Number", items.get(position).getDocumentInternalRevisionNumber());
                                editor.putInt("Document_Details_VersionNo", Integer.parseInt(items.get(position).getDocumentVersionNumber()));
                                editor.putString("Document_Details_Document_NO", items.get(position).getDocNumber());
                                editor.putString("Document_Details_Document_Description", items.get(position).getDocDescr());
                                editor.putInt("Document_Details_Geno_key", genokey);
                                editor.putInt("Document_Details_RoutingId", items.get(position).getRoutingId());
                                editor.putInt("Document_Details_RoutingSubId", items.get(position).getRoutingSubId());
                                editor.putInt("Document_Details_RunId", items.get(position).getRunId());
                                editor.apply();
                                permissionStart("Document Attach");
                            }
                        }
                    });
                    // Download reuses selectList2 as a one-row list, so marked rows are not
                    // affected.
                    viewHolder.list_item_img_download.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (commonService.checkConnection()) {
                                selectList2.clear();
                                selectList2.add(items.get(position));
                                commonService.permissionDownloadOnly(DocumentList.this, selectList2);
                            }
                        }
                    });
                    // The arrow button opens details even while rows are marked.
                    viewHolder.list_item_img_right.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            moveToDocumentDetails(position);
                        }
                    });
                    // Toggles this row's mark. Unmarking flips the icon back and removes the first
                    // matching selectList entry: for criteria id 6 it matches on doc id, routing
                    // ids, routing subtype and run id; otherwise on doc id alone. Marking flips to
                    // a tick and appends the row.
                    viewHolder.circleImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (markState.get(position)) {
                                final String letters = items.get(position).getDocNumber().substring(0, 1);
                                viewHolder.letter = letters;
                                markState.put(position, false);
                                List_icon_rotate(viewHolder.circleImageView, 360f,
                                        0f, viewHolder.document_list_linear_layout, 0, letters, position);
                                selectionCount--;
                                for (int i = 0; i < selectList.size(); i++) {
                                    if (Folder_Criteria_id == 6) {
                                        if (selectList.get(i).getDocId() == items.get(position).getDocId()
                                                && selectList.get(i).getRoutingId() == items.get(position).getRoutingId()
                                                && selectList.get(i).getRoutingSubId() == items.get(position).getRoutingSubId()
                                                && selectList.get(i).getRoutingSubType() == items.get(position).getRoutingSubType()
                                                && selectList.get(i).getRunId() == items.get(position).getRunId()) {
                                            // The match is swapped for null and the loop stops.
                                            // The while loop that follows then strips the null,
                                            // leaving the other rows in order.
                                            selectList.remove(i);
                                            selectList.add(i, null);
                                            break;
                                        }
                                    } else {
                                        if (selectList.get(i).getDocId() == items.get(position).getDocId()) {
                                            selectList.remove(i);
                                            selectList.add(i, null);
                                            break;
                                        }
                                    }
                                }
                                while (selectList.remove(null)) ;
                            } else {
                                List_icon_rotate(viewHolder.circleImageView, 0f, 360f,
                                        viewHolder.document_list_linear_layout, 1, getResources().
                                                getString(R.string.ic_tick), position);
                                markState.put(position, true);
                                viewHolder.letter = getResources().getString(R.string.ic_tick);
                                selectionCount++;
                                selectList.add(items.get(position));
                            }

                            // The first mark starts the action mode. Later toggles only retitle
                            // it, for example with 2 after marking two rows. Reaching zero closes
                            // it.
                            if (selectionCount > 0) {
                                if (!actionModeStatus) {
                                    actionMode = startActionMode(callback);
                                    actionModeStatus = true;
                                }
                                actionMode.setTitle(selectionCount + " " + getResources().getString(R.string.Str_Actionbar_title));
                            } else {
                                actionModeStatus = false;
                                if (actionMode != null) {
                                    actionMode.finish();
                                }
                            }

                        }
                    });
                } else {
                    // Type-2 rows: the same bindings as the one-line branch, plus the description
                    // line and the checklist button.
                    final MyViewHolder viewHolder = (MyViewHolder) holder;
                    viewHolder.setIsRecyclable(false);
                    viewHolder.document_list_name.setText(items.get(position).getDocNumber());
                    // The description is set only when it is non-empty; otherwise the layout's own
                    // text stays.
                    if (!items.get(position).getDocDescr().equals("")) {
                        viewHolder.document_list_description.setText(items.get(position).getDocDescr());
                    }

                    viewHolder.expandableLayout.setInRecyclerView(true);
                    viewHolder.expandableLayout.setExpanded(expandState.get(position));
                    Log.d("Error", "" + markState.get(position));
                    if (expandState.get(position)) {
                        viewHolder.document_list_linear_layout.setBackgroundColor(getResources().
                                getColor(R.color.background_selection_list));
                    } else {
                        viewHolder.document_list_linear_layout.setBackgroundColor(Color.WHITE);
                    }
                    viewHolder.expandableLayout.setListener(new ExpandableLayoutListenerAdapter() {
                        @Override
                        public void onPreOpen() {
                            viewHolder.document_list_linear_layout.setBackgroundColor(getResources().
                                    getColor(R.color.background_selection_list));
                            changeRotate(viewHolder.btn_document_list_expand, 0f, 180f).start();
                            viewHolder.btn_document_list_expand.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                            expandState.put(position, true);
                        }

                        @Override
                        public void onPreClose() {
                            if (markState.get(position)) {
                                viewHolder.document_list_linear_layout.setBackgroundColor(getResources().
                                        getColor(R.color.background_selection_list));
                                changeRotate(viewHolder.btn_document_list_expand, 180f, 0f).start();
                                viewHolder.btn_document_list_expand.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                                expandState.put(position, false);
                            } else {
                                viewHolder.document_list_linear_layout.setBackgroundColor(Color.WHITE);
                                changeRotate(viewHolder.btn_document_list_expand, 180f, 0f).start();
                                viewHolder.btn_document_list_expand.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                                expandState.put(position, false);
                            }
                        }
                    });
                    viewHolder.btn_document_list_expand.setRotation(expandState.get(position) ? 180f : 0f);
                    viewHolder.btn_document_list_expand.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            viewHolder.expandableLayout.toggle();
                        }
                    });
                    viewHolder.doc_list_docno.setText(items.get(position).getDocNumber());
                    viewHolder.doc_list_desc.setText(items.get(position).getDocDescr());
                    viewHolder.doc_list_internal.setText(items.get(position).getUserRevisionNumber());
                    viewHolder.doc_list_project.setText(items.get(position).getProjectNumber());
                    viewHolder.doc_list_createdon.setText(commonService.EpochDateParsor(items.get(position).getCreatedOn()));

                    // Colors are assigned exactly as in the one-line branch, with one stored index
                    // per position.
                    while (colorList.size() <= position) {
                        colorList.add(new Random().nextInt(11));
                    }
                    int color = colorList.get(position);
                    final String letter = items.get(position).getDocNumber().substring(0, 1);
                    viewHolder.letter = letter;
                    if (Folder_Criteria_id != 6) {
                        viewHolder.list_item_img_more.setVisibility(View.GONE);
                    }
                    // Shows the same sender and relative send date as the one-line branch, with
                    // the same parsing rules.
                    if (Folder_Criteria_id == 6) {
                        viewHolder.list_item_checklist.setVisibility(View.GONE);
                        viewHolder.document_stage_name.setText(getString(R.string.Str_Send_By) + " : " + items.get(position).getSendBy());

                        String inputDate = "";
                        if (items.get(position).getSendDate() != null) {
                            inputDate = commonService.DateParsor(items.get(position).getSendDate());
                        }
                        SimpleDateFormat writeDateAndTime = new SimpleDateFormat("dd/MMM/yyyy hh:mm aaa", Locale.getDefault());
                        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MMM/yyyy", Locale.getDefault());

                        Date inputDateLong = dateFormat.parse(inputDate);
                        Date inputDateAndTimeLong = writeDateAndTime.parse(inputDate);

                        String formattedDate = new SimpleDateFormat("dd/MMM/yyyy", Locale.getDefault()).format(new Date());
                        Date todayDate = dateFormat.parse(formattedDate);

                        if (inputDateLong.compareTo(todayDate) == 0) {
                            String Hour = (String) DateFormat.format("h", inputDateAndTimeLong);
                            String min = (String) DateFormat.format("mm", inputDateAndTimeLong);
                            String am_pm = (String) DateFormat.format("aaa", inputDateAndTimeLong);
                            viewHolder.document_sent_time.setText(Hour + ":" + min + " " + am_pm);
                        } else if (inputDateLong.getYear() == todayDate.getYear()) {
                            String month = (String) DateFormat.format("MMM", inputDateAndTimeLong);
                            viewHolder.document_sent_time.setText(month + " " + inputDateLong.getDate());
                        } else {
                            String date = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(inputDateAndTimeLong);
                            viewHolder.document_sent_time.setText(date);
                        }
                        viewHolder.document_sent_time.setVisibility(View.VISIBLE);
                        viewHolder.document_stage_name.setVisibility(View.VISIBLE);
                    }

                    if (items.get(position).getOperationType() != null) {
                        if (items.get(position).getOperationType().equalsIgnoreCase("For Information")) {
                            viewHolder.list_item_img_item_workspace.setVisibility(View.VISIBLE);
                            if (Integer.valueOf(items.get(position).getIsForwarded()) == 1) {
                                viewHolder.list_item_img_item_workspace.setImageResource(R.drawable.ic_workspace_for_info_forward);
                            } else {
                                viewHolder.list_item_img_item_workspace.setImageResource(R.drawable.ic_workspace_for_information);
                            }

                        }
                        if (items.get(position).getOperationType().equalsIgnoreCase("Forward")) {
                            viewHolder.list_item_img_item_workspace.setVisibility(View.VISIBLE);
                            if (Integer.valueOf(items.get(position).getIsForwarded()) == 1) {
                                viewHolder.list_item_img_item_workspace.setImageResource(R.drawable.ic_workspace_forward_forward);
                            } else {
                                viewHolder.list_item_img_item_workspace.setImageResource(R.drawable.ic_workspace_for_forward);
                            }

                        }
                        if (items.get(position).getOperationType().equalsIgnoreCase("For Action")) {
                            viewHolder.list_item_img_item_workspace.setVisibility(View.VISIBLE);
                            if (Integer.valueOf(items.get(position).getIsForwarded()) == 1) {
                                viewHolder.list_item_img_item_workspace.setImageResource(R.drawable.ic_workspace_for_action_forward);
                            } else {
                                viewHolder.list_item_img_item_workspace.setImageResource(R.drawable.ic_workspace_for_action);
                            }
                        }
                    }

                    // Same tick-or-letter drawing as the one-line branch.
                    if (markState.get(position)) {
                        TextDrawable drawable = TextDrawable.builder()
                                .beginConfig()
                                .bold()
                                .toUpperCase()
                                .endConfig()
                                .buildRound(getResources().getString(R.string.ic_tick), Color.parseColor(colors.get(colorList.get(position))));
                        viewHolder.circleImageView.setImageDrawable(drawable);
                        viewHolder.letter = getResources().getString(R.string.ic_tick);
                        viewHolder.document_list_linear_layout.setBackgroundColor(getResources().
                                getColor(R.color.background_selection_list));
                    } else {
                        if (markColor.get(position)) {

                            TextDrawable drawable = TextDrawable.builder()
                                    .beginConfig()
                                    .bold()
                                    .toUpperCase()
                                    .endConfig()
                                    .buildRound(letter, Color.parseColor(colors.get(colorList.get(position))));
                            viewHolder.circleImageView.setImageDrawable(drawable);
                            markColor.put(position, true);

                        } else {

                            TextDrawable drawable = TextDrawable.builder()
                                    .beginConfig()
                                    .bold()
                                    .toUpperCase()
                                    .endConfig()
                                    .buildRound(letter, Color.parseColor(colors.get(color)));
                            viewHolder.circleImageView.setImageDrawable(drawable);
                            markColor.put(position, true);
                        }
                    }

                    // Same checklist request as the one-line branch; the reply arrives in
                    // getCheckedTriggeredListResponse.
                    viewHolder.list_item_checklist.setOnClickListener(view -> {
                        if (commonService.checkConnection()) {
                            final CheckListPresenter checkListPresenter =
                                    new CheckListPresenter(DocumentList.this);
                            checkListPresenter.getTriggeredCheckLists(items.get(position).getDocId(), null,
                                    EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), null, null);
                            pd.show();
                        }
                    });

                    // Same bottom sheet as the one-line branch, with forward and reassign hidden
                    // outside criteria id 6.
                    viewHolder.list_item_img_more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            @SuppressLint("InflateParams") final View sheetView = LayoutInflater.from(DocumentList.this)
                                    .inflate(R.layout.fragment_document_list_dialog, (ViewGroup) getWindow().getDecorView().getRootView(), false);
                            final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(DocumentList.this);
                            mBottomSheetDialog.setContentView(sheetView);
                            final BottomSheetBehavior mBehavior = BottomSheetBehavior.from((View) sheetView.getParent());
                            mBottomSheetDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                                @Override
                                public void onShow(DialogInterface dialogInterface) {
                                    mBehavior.setPeekHeight(sheetView.getHeight());
                                }
                            });
                            mBottomSheetDialog.show();
                            LinearLayout fragment_document_reassign = sheetView.findViewById(R.id.fragment_document_reassign);
                            LinearLayout fragment_document_forward = sheetView.findViewById(R.id.fragment_document_forward);
                            LinearLayout fragment_document_checkList = sheetView.findViewById(R.id.fragment_document_checkList);
                            LinearLayout fragment_document_time_sheet = sheetView.findViewById(R.id.fragment_document_time_sheet);
                            if (Folder_Criteria_id != 6) {
                                fragment_document_forward.setVisibility(View.GONE);
                                fragment_document_reassign.setVisibility(View.GONE);
                            }
                            fragment_document_time_sheet.setVisibility(View.VISIBLE);
                            fragment_document_time_sheet.setOnClickListener(view -> {
                                if (commonService.checkConnection()) {
                                    Intent intent = new Intent(DocumentList.this, CreateTimeSheet.class);
                                    intent.putExtra("ObjectId", items.get(position).getDocId());
                                    intent.putExtra("ObjectType", EnumeratorValues.ObjectType.DOCUMENT.getObjectType());
                                    intent.putExtra("DocListTemp", items.get(position));
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.enter, R.anim.exit);
                                    mBottomSheetDialog.dismiss();
                                }
                            });
                            fragment_document_checkList.setOnClickListener(view -> {
                                if (commonService.checkConnection()) {
                                    CheckListPresenter checkListPresenter = new CheckListPresenter(DocumentList.this);
                                    checkListPresenter.getTriggeredCheckLists(items.get(position).getDocId(), null,
                                            EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), null, null);
                                    pd.show();
                                    mBottomSheetDialog.dismiss();
                                }
                            });
                            fragment_document_reassign.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    List<SelectedObjects> selectedObjects = new ArrayList<>();
                                    SelectedObjects selectedObject = new SelectedObjects();
                                    selectedObject.setObjectId(items.get(position).getDocId());
                                    selectedObject.setRoutingSubId(items.get(position).getRoutingSubId());
                                    selectedObject.setRoutingId(items.get(position).getRoutingId());
                                    selectedObject.setRunId(items.get(position).getRunId());
                                    selectedObjects.add(selectedObject);
                                    if (items.get(position).getProjectId() != null) {
                                        commonService.startReassign(DocumentList.this, selectedObjects,
                                                EnumeratorValues.ObjectType.DOCUMENT.getObjectType(),
                                                Integer.parseInt(items.get(position).getProjectId()));
                                    } else {
                                        commonService.startReassign(DocumentList.this, selectedObjects,
                                                EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), -2);
                                    }
                                    mBottomSheetDialog.dismiss();
                                    clearActionMode();
                                }
                            });
                            fragment_document_forward.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    List<SelectedObjects> selectedObjects = new ArrayList<>();
                                    SelectedObjects selectedObject = new SelectedObjects();
                                    selectedObject.setObjectId(items.get(position).getDocId());
                                    selectedObject.setRoutingSubId(items.get(position).getRoutingSubId());
                                    selectedObject.setRoutingId(items.get(position).getRoutingId());
                                    selectedObject.setRunId(items.get(position).getRunId());
                                    selectedObjects.add(selectedObject);
                                    if (items.get(position).getProjectId() != null) {
                                        commonService.startWorkflowForward(DocumentList.this, selectedObjects,
                                                EnumeratorValues.ObjectType.DOCUMENT.getObjectType(),
                                                Integer.parseInt(items.get(position).getProjectId()));
                                    } else {
                                        commonService.startWorkflowForward(DocumentList.this, selectedObjects,
                                                EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), -2);
                                    }

                                    mBottomSheetDialog.dismiss();
                                    clearActionMode();
                                }
                            });

                        }
                    });

                    // In this layout, forwarding a single row leaves any current selection as it
                    // is.
                    viewHolder.list_item_img_forward.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            List<SelectedObjects> selectedObjects = new ArrayList<>();
                            SelectedObjects selectedObject = new SelectedObjects();
                            selectedObject.setObjectId(items.get(position).getDocId());
                            selectedObject.setRoutingSubId(items.get(position).getRoutingSubId());
                            selectedObject.setRoutingId(items.get(position).getRoutingId());
                            selectedObject.setRunId(items.get(position).getRunId());
                            selectedObjects.add(selectedObject);
                            if (items.get(position).getProjectId() != null) {
                                commonService.startWorkflowForward(DocumentList.this, selectedObjects,
                                        EnumeratorValues.ObjectType.DOCUMENT.getObjectType(),
                                        Integer.parseInt(items.get(position).getProjectId()));
                            } else {
                                commonService.startWorkflowForward(DocumentList.this, selectedObjects,
                                        EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), -2);
                            }
                        }
                    });

                    // Reassigns this row alone, sending -2 when it has no project id.
                    viewHolder.list_item_img_reassign.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            List<SelectedObjects> selectedObjects = new ArrayList<>();
                            SelectedObjects selectedObject = new SelectedObjects();
                            selectedObject.setObjectId(items.get(position).getDocId());
                            selectedObject.setRoutingSubId(items.get(position).getRoutingSubId());
                            selectedObject.setRoutingId(items.get(position).getRoutingId());
                            selectedObject.setRunId(items.get(position).getRunId());
                            selectedObjects.add(selectedObject);
                            if (items.get(position).getProjectId() != null) {
                                commonService.startReassign(DocumentList.this, selectedObjects,
                                        EnumeratorValues.ObjectType.DOCUMENT.getObjectType(),
                                        Integer.parseInt(items.get(position).getProjectId()));
                            } else {
                                commonService.startReassign(DocumentList.this, selectedObjects,
                                        EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), -2);
                            }

                            // This inline reset does what clearActionMode does: unlock the drawer,
                            // wipe the marks, empty selectList and close the bar.
                            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                            actionModeStatus = false;
                            if (selectionCount != 0) {
                                documentListAdapter.clearSelections();
                            }
                            selectionCount = 0;
                            selectList.clear();
                            if (actionMode != null) {
                                actionMode.finish();
                            }
                        }
                    });
                    // Like the one-line branch, a body tap opens details only when nothing is
                    // marked.
                    viewHolder.document_list_linear_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (selectList.size() == 0) {
                                moveToDocumentDetails(position);
                            }
                        }
                    });

                    viewHolder.list_item_img_send.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            workflowModule(position);
                        }
                    });
                    // Saves the same Document_Details keys as the one-line branch before the
                    // "Document Attach" permission flow.
                    viewHolder.list_item_img_attach.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (commonService.checkConnection()) {
                                editor = sharedpreferences.edit();
                                editor.putInt("Document_Details_Doc_ID", items.get(position).getDocId());
                                editor.putString("Document_Details_Revision_No", items.get(position).getRevisionNumber());
                                editor.putString("Document_Details_Document_Description", items.get(position).getDocDescr());
                                editor.putInt("Document_Details_Internal_Revision_Number", items.get(position).getDocumentInternalRevisionNumber());
                                editor.putInt("Document_Details_VersionNo", Integer.parseInt(items.get(position).getDocumentVersionNumber()));
                                editor.putString("Document_Details_Document_NO", items.get(position).getDocNumber());
                                editor.putInt("Document_Details_Geno_key", genokey);
                                editor.putInt("Document_Details_RoutingId", items.get(position).getRoutingId());
                                editor.putInt("Document_Details_RoutingSubId", items.get(position).getRoutingSubId());
                                editor.putInt("Document_Details_RunId", items.get(position).getRunId());
                                editor.apply();
                                permissionStart("Document Attach");
                            }
                        }
                    });

                    // Same one-row download through selectList2.
                    viewHolder.list_item_img_download.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (commonService.checkConnection()) {
                                selectList2.clear();
                                selectList2.add(items.get(position));
                                commonService.permissionDownloadOnly(DocumentList.this, selectList2);
                            }
                        }
                    });
                    viewHolder.list_item_img_right.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            moveToDocumentDetails(position);
                        }
                    });
                    // Same mark toggle and selectList matching as the one-line branch.
                    viewHolder.circleImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (markState.get(position)) {
                                final String letters = items.get(position).getDocNumber().substring(0, 1);
                                viewHolder.letter = letters;
                                markState.put(position, false);
                                List_icon_rotate(viewHolder.circleImageView, 360f,
                                        0f, viewHolder.document_list_linear_layout, 0, letters, position);
                                selectionCount--;
                                for (int i = 0; i < selectList.size(); i++) {
                                    if (Folder_Criteria_id == 6) {
                                        if (selectList.get(i).getDocId() == items.get(position).getDocId()
                                                && selectList.get(i).getRoutingId() == items.get(position).getRoutingId()
                                                && selectList.get(i).getRoutingSubId() == items.get(position).getRoutingSubId()
                                                && selectList.get(i).getRoutingSubType() == items.get(position).getRoutingSubType()
                                                && selectList.get(i).getRunId() == items.get(position).getRunId()) {
                                            selectList.remove(i);
                                            selectList.add(i, null);
                                            break;
                                        }
                                    } else {
                                        if (selectList.get(i).getDocId() == items.get(position).getDocId()) {
                                            selectList.remove(i);
                                            selectList.add(i, null);
                                            break;
                                        }
                                    }
                                }
                                while (selectList.remove(null)) ;
                            } else {
                                List_icon_rotate(viewHolder.circleImageView, 0f, 360f,
                                        viewHolder.document_list_linear_layout, 1, getResources().
                                                getString(R.string.ic_tick), position);
                                markState.put(position, true);
                                viewHolder.letter = getResources().getString(R.string.ic_tick);
                                selectionCount++;
                                selectList.add(items.get(position));
                            }
                            // The first mark starts the bar and later toggles retitle it. At zero
                            // the bar is finished directly.
                            if (selectionCount > 0) {
                                if (!actionModeStatus) {
                                    actionMode = startActionMode(callback);
                                    actionModeStatus = true;
                                }
                                actionMode.setTitle(selectionCount + " " + getResources().getString(R.string.Str_Actionbar_title));
                            } else {
                                actionModeStatus = false;
                                actionMode.finish();
                            }
                        }
                    });
                }
            } catch (Exception e) {
                Log.d("e", e.toString());
            }
        }

        /**
         * Starts a workflow for this single row, building the same request as the action bar's
         * send item. The login and token come from preferences, and the call is skipped offline.
         */
        private void workflowModule(final int position) {
            try {
                // Reassigns the activity's preferences field to the app-context handle of the same
                // file.
                sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                String Str_Login = sharedpreferences.getString("Login", null);
                String Str_Token = sharedpreferences.getString("Token", null);
                ObjectInfoRequest masterData = new ObjectInfoRequest();
                List<SelectedObjects> SelectedList = new ArrayList<>();
                SelectedObjects selectedObjects = new SelectedObjects();
                selectedObjects.setObjectId(items.get(position).getDocId());
                selectedObjects.setRoutingSubId(items.get(position).getRoutingSubId());
                selectedObjects.setRoutingId(items.get(position).getRoutingId());
                selectedObjects.setRunId(items.get(position).getRunId());
                SelectedList.add(selectedObjects);
                masterData.setObjectIds(SelectedList);
                masterData.setObjectType(EnumeratorValues.ObjectType.DOCUMENT.getObjectType());
                masterData.setLoginName(Str_Login);
                masterData.setToken(Str_Token);
                if (commonService.checkConnection()) {
                    commonService.startWorkflow(DocumentList.this, masterData, 0);
                }
            } catch (Exception e) {
                Log.d("e", e.toString());
            }
        }

        /**
         * Stores the row's identifiers under the Document_Details keys and documentProjectId, then
         * opens DocumentDetails with the same values and finishes this screen. The preferences are
         * written even offline; only the screen change needs a connection.
         */
        private void moveToDocumentDetails(int position) {
            try {
                editor = sharedpreferences.edit();
                editor.putInt("Document_Details_Doc_ID", items.get(position).getDocId());
                editor.putString("Document_Details_Revision_No", items.get(position).getRevisionNumber());
                editor.putInt("Document_Details_Internal_Revision_Number", items.get(position).getDocumentInternalRevisionNumber());
                // The version number is parsed from its string. A non-numeric value throws, so
                // nothing is applied or opened.
                editor.putInt("Document_Details_VersionNo", Integer.parseInt(items.get(position).getDocumentVersionNumber()));
                editor.putString("Document_Details_Document_NO", items.get(position).getDocNumber());
                editor.putString("Document_Details_Document_Description", items.get(position).getDocDescr());
                int key;
                // A missing genealogy key on the row is stored and passed as 0.
                if (items.get(position).getGenoKey() == null) {
                    key = 0;
                } else {
                    key = items.get(position).getGenoKey();
                }

                editor.putInt("Document_Details_Geno_key", key);
                Log.d("kkk", genokey + "");
                editor.putInt("Document_Details_RoutingId", items.get(position).getRoutingId());
                editor.putInt("Document_Details_RoutingSubId", items.get(position).getRoutingSubId());
                editor.putInt("Document_Details_RunId", items.get(position).getRunId());
                int projectIdForPermission;
                // A null or empty project id becomes -2; for example "12" becomes 12. A
                // non-numeric id throws before the preferences are applied.
                if (items.get(position).getProjectId() == null || items.get(position).getProjectId().equalsIgnoreCase("")) {
                    projectIdForPermission = -2;
                } else {
                    projectIdForPermission = Integer.parseInt(items.get(position).getProjectId());
                }
                editor.putInt("documentProjectId", projectIdForPermission);

                editor.apply();
                if (commonService.checkConnection()) {
                    Intent intent = new Intent(DocumentList.this, DocumentDetails.class);
                    intent.putExtra("DocumentID", items.get(position).getDocId());
                    intent.putExtra("RevisionNo", items.get(position).getDocumentInternalRevisionNumber());
                    intent.putExtra("GenoKey", key);
                    intent.putExtra("VersionNo", Integer.parseInt(items.get(position).getDocumentVersionNumber()));
                    intent.putExtra("DocumentNo", items.get(position).getDocNumber());
                    intent.putExtra("RoutingId", items.get(position).getRoutingId());
                    intent.putExtra("RoutingSubId", items.get(position).getRoutingSubId());
                    intent.putExtra("RunId", items.get(position).getRunId());
                    intent.putExtra("DocumentNumber", items.get(position).getDocNumber());
                    intent.putExtra("DocumentDescription", items.get(position).getDocDescr());
                    startActivity(intent);
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                    finish();
                }
            } catch (Exception e) {
                Log.d("e", e.toString());
            }
        }

        /**
         * Builds, but does not start, a 50 ms rotation of the expand arrow; callers call start on
         * the result. It returns null if building fails.
         */
        private ObjectAnimator changeRotate(final RelativeLayout mView, final float start, final float end) {
            try {
                final ObjectAnimator rotation = ObjectAnimator.ofFloat(mView, "rotation", start, end);
                rotation.setDuration(50);
                rotation.setInterpolator(Utils.createInterpolator(8));
                return rotation;
            } catch (Exception e) {
                Log.d("e", e.toString());
            }
            return null;
        }

        /**
         * Flips the icon around its vertical axis over 500 ms. The row background changes at once:
         * tinted when marking (status 1), or, when unmarking, tinted only if the row is expanded.
         * The letter or tick is drawn when the flip ends, in this position's color.
         */
        @SuppressLint("UseCompatLoadingForDrawables")
        private void List_icon_rotate(final ImageView mView, final float start, final float end,
                                      final LinearLayout linearLayout, final int status, final String letter, final int position) {
            try {
                ObjectAnimator rotation = ObjectAnimator.ofFloat(mView, "rotationY", start, end);
                rotation.setDuration(500);
                rotation.setInterpolator(new AccelerateDecelerateInterpolator());
                rotation.start();
                if (status == 1) {
                    linearLayout.setBackgroundColor(getResources().
                            getColor(R.color.background_selection_list));
                } else {
                    if (expandState.get(position)) {
                        linearLayout.setBackgroundColor(getResources().
                                getColor(R.color.background_selection_list));
                    } else {
                        linearLayout.setBackgroundColor(Color.WHITE);
                    }
                }
                rotation.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        TextDrawable drawable = TextDrawable.builder()
                                .beginConfig()
                                .bold()
                                .toUpperCase()
                                .endConfig()
                                .buildRound(letter, Color.parseColor(colors.get(colorList.get(position))));
                        mView.setImageDrawable(drawable);

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
            } catch (Exception e) {
                Log.d("e", e.toString());
            }

        }

        /**
         * Counts the current list, including pages appended by addDocumentList.
         */
        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Appends a later page to items one row at a time, then redraws every row. An exception
         * from add is only logged.
         */
        public void addDocumentList(List<SmartFolderDocDetails> item) {
            try {
                for (SmartFolderDocDetails smartFolderDocDetails : item) {
                    items.add(smartFolderDocDetails);
                }
                notifyDataSetChanged();
            } catch (Exception e) {
                Log.d("e", e.toString());
            }

        }


    }


}
