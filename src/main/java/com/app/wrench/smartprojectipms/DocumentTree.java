/*
 * Shows a folder tree for documents, tasks or correspondence, chosen by the integer "IsDoc" intent
 * extra, and opens the matching list screen when a leaf folder is tapped. onCreate sets the title,
 * clears cached preference keys and asks DocumentTreePresenter for the top-level folders. The
 * presenter answers through documentTreeResponseFromView, which builds the root nodes. Tapping a
 * node with children asks for that level, and documentTreeResponseFromViewChild attaches the
 * result under the tapped node. For correspondence, a floating button runs a separate chain: the
 * default genealogy key is looked up, then checked with SecurityPresenter or chosen by the user
 * from a genealogy dialog, and the result opens CorrespondencePage. The progress dialog pd, the
 * preferences editor, the folder list and the folderId/toggle pair are shared by these callbacks.
 */
package com.app.wrench.smartprojectipms;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.customDataClasses.NucleusSmartFolder;
import com.app.wrench.smartprojectipms.holder.IconTreeItemHolder;
import com.app.wrench.smartprojectipms.holder.SearchTreeItemHolder;
import com.app.wrench.smartprojectipms.interfaces.GenealogyDialogListener;
import com.app.wrench.smartprojectipms.model.Documents.GetWrenchTypeCorrespondenceGenealogyDetails;
import com.app.wrench.smartprojectipms.model.Documents.SelectedObjects;
import com.app.wrench.smartprojectipms.model.Security.BulkCheckSecurityResponse;
import com.app.wrench.smartprojectipms.model.SmartFolder.NucleusGetPersonalFolderStructureResponse;
import com.app.wrench.smartprojectipms.model.Utilities.GenealogyListResponse;
import com.app.wrench.smartprojectipms.presenter.AdvancedSearchPresenter;
import com.app.wrench.smartprojectipms.presenter.DocumentTreePresenter;
import com.app.wrench.smartprojectipms.presenter.SecurityPresenter;
import com.app.wrench.smartprojectipms.view.DocumentTreeView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

import java.util.ArrayList;
import java.util.List;

/**
 * The presenters are given this activity as their view, so every server result comes back through
 * one of the overridden callbacks below. Each callback has to dismiss pd on the paths that end a
 * request, because the request paths show it.
 */
public class DocumentTree extends BaseActivityNavigation implements DocumentTreeView {
    DocumentTreePresenter documentTreePresenter;
    AdvancedSearchPresenter advancedSearchPresenter;
    /**
     * Object type code taken from the launching intent. When no extras are passed it stays 0, no
     * title branch matches, and the tree is still requested with type 0.
     */
    int IsDoc;
    /**
     * Name of the private preferences file whose keys are cleared here and set before opening a
     * list or correspondence screen.
     */
    public static final String mypreference = "mypref";
    SharedPreferences sharedpreferences;
    TransparentProgressDialog pd;
    TextView tree_id;
    String Str_Username;
    SharedPreferences.Editor editor;
    /**
     * Id of the last folder whose children were loaded, as recorded by checkNode; 0 means none
     * yet.
     */
    int folderId;
    /**
     * Set to 1 by checkNode when a different folder is tapped, and to 0 on a repeat tap or after
     * an expand. The child callback expands a node only while it is 1.
     */
    int toggle = 1;
    TextView document_tree_nav_user;
    CommonService commonService;
    RelativeLayout containerView;
    String Server_URL;
    FloatingActionButton fab_document_tree;
    /**
     * Stays -1 until the wrench-type response supplies a nonzero default genealogy key.
     * getBulkCheckSecurityResponse passes it to CorrespondencePage once the security check passes.
     */
    int globalKeeperGenealogyKey = -1;

    private AndroidTreeView tView;
    /**
     * Replaced or cleared on every tree response. It only ever holds the folders of the most
     * recent response, not the whole tree.
     */
    List<NucleusSmartFolder> nucleusSmartFolders;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Everything after super.onCreate runs inside one try, so a failure at any step is only
        // logged. Any views or listeners after the failing step are then left unset.
        super.onCreate(savedInstanceState);
        try {
            // The layout has to be inflated before any findViewById call below, or tree_id and the
            // button would be null.
            setContentView(R.layout.activity_document_tree);
            commonService = new CommonService();
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            nucleusSmartFolders = new ArrayList<>();
            tree_id = findViewById(R.id.tree_id);
            fab_document_tree = findViewById(R.id.fab_document_tree);
            // A missing extras bundle is only logged. IsDoc keeps its default of 0 and the screen
            // continues.
            Bundle extra = getIntent().getExtras();
            if (extra == null) {
                Log.d("Error", "Parameters not passed");
            } else {
                IsDoc = extra.getInt("IsDoc");
            }
            // Picks the header text from the object type. tree_id's text is later copied into
            // every tree item as its title, so it must be set before the first response arrives.
            if (IsDoc == EnumeratorValues.ObjectType.DOCUMENT.getObjectType()) {
                tree_id.setText(R.string.title_activity_document_tree);
            } else if (IsDoc == EnumeratorValues.ObjectType.TASK.getObjectType()) {
                tree_id.setText(R.string.title_activity_task_tree);
            } else if (IsDoc == EnumeratorValues.ObjectType.CORRESPONDENCE.getObjectType()) {
                // The genealogy button is only made visible for correspondence. For the other
                // types it keeps whatever visibility the layout gives it.
                fab_document_tree.setVisibility(View.VISIBLE);
                tree_id.setText(getString(R.string.Str_Correspondence));
            }
            pd = new TransparentProgressDialog(this);
            sharedpreferences = getSharedPreferences(mypreference, Context.MODE_PRIVATE);
            editor = sharedpreferences.edit();
            // Drops values cached by earlier screens so that stale mail content, sender or
            // bulk-update settings do not carry into screens opened from this tree. apply writes
            // asynchronously but updates the in-memory preferences at once.
            editor.remove("BulkUpdateQuantityEnabled");
            editor.remove("Document Mail Content");
            editor.remove("Correspondence From");
            editor.remove("attached_comment_task");
            editor.apply();
            clearAdditionalFilterCacheVal();
            // The button builds its own presenter and replaces the field. Later node taps
            // therefore use that newer instance, which is also bound to this activity.
            fab_document_tree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no connection only a toast is shown, and no request or progress dialog
                    // is started.
                    if (!commonService.checkConnection()) {
                        commonService.showToast(getString(R.string.Str_Show_Toast_Error), DocumentTree.this);
                    } else {
                        documentTreePresenter = new DocumentTreePresenter(DocumentTree.this);
                        // The answer comes back through
                        // getWrenchTypeCorrespondenceGenealogyResponse or
                        // getWrenchTypeCorrespondenceGenealogyError, and both of those end or hand
                        // on the progress dialog.
                        documentTreePresenter.getWrenchTypeCorrespondenceGenealogy();
                        pd.show();
                    }
                }
            });
            // Created after the listener is attached but before any tap can happen, so the
            // listener's own presenter is only used for genealogy requests and later tree loads.
            documentTreePresenter = new DocumentTreePresenter(this);
            if (!commonService.checkConnection()) {
                commonService.showToast(getString(R.string.Str_Show_Toast_Error), this);
            } else {
                pd.show();
                // Asks for the top level: the "parent" marker with a null item and node. The
                // result arrives in documentTreeResponseFromView or documentTreeResponseError.
                documentTreePresenter.addDocumentTree(IsDoc, "parent", null, null);
            }
        } catch (Exception e) {
            Log.e("DocumentTree", "onCreate: " + e.getMessage());
        }
    }

    /**
     * Removes every additional-filter key in one edit, so list screens opened from this tree start
     * with no search criteria. It must run after sharedpreferences has been assigned in onCreate.
     */
    private void clearAdditionalFilterCacheVal() {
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
        editor.remove("resv_doc_no_shared");
        editor.remove("task_name_shared");
        editor.remove("wbs_level_shared");
        editor.remove("wbs_level_taskId_shared");
        editor.remove("corr_no_shared");
        editor.remove("mail_subject_shared");
        editor.remove("mail_to_shared");
        editor.remove("mail_cc_shared");
        editor.remove("fromAdditionalFilter");
        editor.remove("additionalFilterCriteria");
        editor.apply();
    }

    @Override
    public void onBackPressed() {
        try {
            DrawerLayout drawer = findViewById(R.id.drawer_layout);
            if (drawer.isDrawerOpen(Gravity.START)) {
                drawer.closeDrawer(Gravity.START);
            } else {
                if (!commonService.checkConnection()) {
                    commonService.showToast(getString(R.string.Str_Show_Toast_Error), this);
                } else {
                    // After the default back handling, Folder_Number is removed along with the
                    // keys that onCreate cleared. HomePage is then started as the root of a fresh
                    // task, which clears the back stack, and this activity finishes.
                    super.onBackPressed();
                    editor = sharedpreferences.edit();
                    editor.remove("BulkUpdateQuantityEnabled");
                    editor.remove("Document Mail Content");
                    editor.remove("Correspondence From");
                    editor.remove("Folder_Number");
                    editor.apply();
                    Intent intent = new Intent(DocumentTree.this, HomePage.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    overridePendingTransition(R.anim.exit2, R.anim.enter2);
                    finish();
                }
            }
        } catch (Exception e) {
            Log.e("DocumentTree", "onBackPressed: " + e.getMessage());
        }

    }

    /**
     * Called after a node has been expanded, so a later response for the same folder does not
     * expand it again until checkNode sees a different folder.
     */
    void checktoggle() {
        toggle = 0;
    }

    // Tracks the last clicked folder; toggle is 0 when the same folder is clicked again
    void checkNode(int newFolderId) {
        // Worked example: starting at folderId 0, a tap on folder 12 stores 12 with toggle 1. A
        // second tap on 12 sets toggle 0, and a tap on 30 stores 30 with toggle 1. A real folder
        // id of 0 is always treated as a first tap.
        if (folderId == 0) {
            folderId = newFolderId;
            toggle = 1;
        } else if (folderId == newFolderId) {
            toggle = 0;
        } else {
            folderId = newFolderId;
            toggle = 1;
        }
    }

    /**
     * Shared by every node through setDefaultNodeClickListener. value is cast to IconTreeItem, and
     * a node carrying any other type throws, which the catch below only logs.
     */
    private TreeNode.TreeNodeClickListener nodeClickListener = new TreeNode.TreeNodeClickListener() {
        @Override
        public void onClick(TreeNode treeNode, Object value) {
            try {
                IconTreeItemHolder.IconTreeItem item = (IconTreeItemHolder.IconTreeItem) value;
                if (!commonService.checkConnection()) {
                    commonService.showToast(getString(R.string.Str_Show_Toast_Error), DocumentTree.this);
                } else {
                    // child == 0 marks a folder without subfolders. Its name, number and criteria
                    // id are saved both to preferences and as intent extras before the list screen
                    // opens and this tree finishes.
                    if (item.child == 0) {
                        if (IsDoc == EnumeratorValues.ObjectType.DOCUMENT.getObjectType()) {
                            editor = sharedpreferences.edit();
                            editor.putString("Folder_Name", ((IconTreeItemHolder.IconTreeItem) value).text);
                            editor.putInt("Folder_Number", ((IconTreeItemHolder.IconTreeItem) value).FolderNumber);
                            editor.putInt("Folder_Criteria_id", ((IconTreeItemHolder.IconTreeItem) value).FolderCriteriaId);
                            editor.apply();
                            Intent intent = new Intent(DocumentTree.this, DocumentList.class);
                            intent.putExtra("Folder_Name", ((IconTreeItemHolder.IconTreeItem) value).text);
                            intent.putExtra("Folder_Number", ((IconTreeItemHolder.IconTreeItem) value).FolderNumber);
                            intent.putExtra("Folder_Criteria_id", ((IconTreeItemHolder.IconTreeItem) value).FolderCriteriaId);
                            startActivity(intent);
                            overridePendingTransition(R.anim.enter, R.anim.exit);
                            finish();
                        } else if (IsDoc == EnumeratorValues.ObjectType.TASK.getObjectType()) {
                            editor = sharedpreferences.edit();
                            editor.putString("Folder_Name", ((IconTreeItemHolder.IconTreeItem) value).text);
                            editor.putInt("Folder_Number", ((IconTreeItemHolder.IconTreeItem) value).FolderNumber);
                            editor.putInt("Folder_Criteria_id", ((IconTreeItemHolder.IconTreeItem) value).FolderCriteriaId);
                            editor.apply();
                            Intent intent = new Intent(DocumentTree.this, TaskList.class);
                            intent.putExtra("Folder_Name", ((IconTreeItemHolder.IconTreeItem) value).text);
                            intent.putExtra("Folder_Number", ((IconTreeItemHolder.IconTreeItem) value).FolderNumber);
                            intent.putExtra("Folder_Criteria_id", ((IconTreeItemHolder.IconTreeItem) value).FolderCriteriaId);
                            startActivity(intent);
                            overridePendingTransition(R.anim.enter, R.anim.exit);
                            finish();
                        } else if (IsDoc == EnumeratorValues.ObjectType.CORRESPONDENCE.getObjectType()) {
                            editor = sharedpreferences.edit();
                            editor.putString("Folder_Name", ((IconTreeItemHolder.IconTreeItem) value).text);
                            editor.putInt("Folder_Number", ((IconTreeItemHolder.IconTreeItem) value).FolderNumber);
                            editor.putInt("Folder_Criteria_id", ((IconTreeItemHolder.IconTreeItem) value).FolderCriteriaId);
                            editor.putInt("Folder_Type", ((IconTreeItemHolder.IconTreeItem) value).FolderType);
                            editor.apply();
                            Intent intent = new Intent(DocumentTree.this, CorrespondenceList.class);
                            intent.putExtra("Folder_Name", ((IconTreeItemHolder.IconTreeItem) value).text);
                            intent.putExtra("Folder_Number", ((IconTreeItemHolder.IconTreeItem) value).FolderNumber);
                            intent.putExtra("Folder_Criteria_id", ((IconTreeItemHolder.IconTreeItem) value).FolderCriteriaId);
                            intent.putExtra("Folder_Type", ((IconTreeItemHolder.IconTreeItem) value).FolderType);
                            startActivity(intent);
                            overridePendingTransition(R.anim.enter, R.anim.exit);
                            finish();
                        }
                    } else {
                        pd.show();
                        documentTreePresenter.addDocumentTree(IsDoc, "child", item, treeNode);
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "onClick: " + e.getMessage());
            }
        }

    };
    /**
     * Log tag used by the node listener. As a static constant it is already set before any
     * instance field initializer runs.
     */
    private static final String TAG = "DocumentTree";


    @Override
    public void documentTreeResponseError(String msg) {
        try {
            pd.dismiss();
        } catch (Exception e) {

        }
    }

    @Override
    public void documentTreeResponseFromView(NucleusGetPersonalFolderStructureResponse responses) {
        try {
            containerView = findViewById(R.id.container);
            // A new root is made each time, and the resulting view is added to the container
            // without removing anything added before.
            TreeNode root = TreeNode.root();
            nucleusSmartFolders.clear();
            if (responses.getProcessDetails() != null && responses.getProcessDetails().size() > 0) {
                if (responses.getProcessDetails().get(0).getErrorDetails() != null && responses.getProcessDetails().get(0).getErrorDetails().size() > 0) {
                    // Only the first error of the first process detail is shown.
                    String errorMsg = responses.getProcessDetails().get(0).getErrorDetails().get(0).getErrorMsg();
                    new CommonDialog(DocumentTree.this, errorMsg).show();
                    // Builds the empty-state view in code: a scroll view holding a vertical layout
                    // with the no-data image above a centred label.
                    ScrollView scrollView = new ScrollView(DocumentTree.this);
                    scrollView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                    scrollView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    scrollView.setId(10001);
                    LinearLayout linearLayout = new LinearLayout(DocumentTree.this);
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    linearLayout.setId(10001);
                    ImageView imageView = new ImageView(DocumentTree.this);
                    TextView textView = new TextView(DocumentTree.this);
                    textView.setText(getString(R.string.Str_No_data_found_New));
                    textView.setTextColor(getResources().getColor(R.color.text_color_label));
                    textView.setTypeface(Typeface.SANS_SERIF);
                    textView.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
                    // getScreenSizes above 8.0 is taken as a large screen. The image is scaled to
                    // 700x700 pixels, the text is 24, and both children fill the parent height.
                    // Smaller screens use the drawable as is, text 20 and wrap-content height.
                    if (commonService.getScreenSizes() > 8.0) {
                        BitmapDrawable bitmapDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.no_data_found);
                        Bitmap bitmap = bitmapDrawable.getBitmap();
                        Bitmap bitmapResized = Bitmap.createScaledBitmap(bitmap, 700, 700, true);
                        imageView.setImageDrawable(new BitmapDrawable(getResources(), bitmapResized));
                        textView.setTextSize(24f);
                        LinearLayout.LayoutParams componentsLayout = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT
                        );
                        linearLayout.addView(imageView, componentsLayout);
                        linearLayout.addView(textView, componentsLayout);
                        // The margins of 50 above and below are set on the params object that was
                        // just handed to both addView calls.
                        componentsLayout.setMargins(0, 50, 0, 50);
                        linearLayout.setGravity(Gravity.CENTER);
                        scrollView.addView(linearLayout, componentsLayout);
                    } else {
                        imageView.setImageResource(R.drawable.no_data_found);
                        textView.setTextSize(20f);
                        LinearLayout.LayoutParams componentsLayout = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                        );
                        linearLayout.addView(imageView, componentsLayout);
                        linearLayout.addView(textView, componentsLayout);
                        componentsLayout.setMargins(0, 50, 0, 50);
                        linearLayout.setGravity(Gravity.CENTER);
                        scrollView.addView(linearLayout, componentsLayout);
                    }
                    containerView.addView(scrollView);
                } else {
                    // Only the PERSONAL_FOLDER_LEVEL_INFO list is checked here. The child callback
                    // reads PERSONAL_FOLDER_LEVELS instead.
                    if (responses.getDataList().getPERSONAL_FOLDER_LEVEL_INFO().size() == 0) {
                        if (IsDoc == EnumeratorValues.ObjectType.CORRESPONDENCE.getObjectType()) {
                            // When the server returns no correspondence folders, a single system
                            // folder named My Workspace is built with fixed id, parent and
                            // criteria values. Its CHILD_EXISTS of 0 means a tap opens
                            // CorrespondenceList directly instead of loading children.
                            NucleusSmartFolder nucleusSmartFolder = new NucleusSmartFolder();
                            nucleusSmartFolder.setCHILD_EXISTS(0);
                            nucleusSmartFolder.setFOLDER_ACCESS_TYPE(0);
                            nucleusSmartFolder.setFOLDER_ID(6);
                            nucleusSmartFolder.setFOLDER_NAME("My Workspace");
                            nucleusSmartFolder.setFOLDER_STRING("SmartFolder-->My Workspace");
                            nucleusSmartFolder.setHAS_CUSTOM_RULE(0);
                            nucleusSmartFolder.setIS_HIDDEN(0);
                            nucleusSmartFolder.setIS_SYSTEM_FOLDER(1);
                            nucleusSmartFolder.setLEVEL_NUMBER(1);
                            nucleusSmartFolder.setOBJECT_SUB_TYPE(-1);
                            nucleusSmartFolder.setOBJECT_TYPE(EnumeratorValues.ObjectType.CORRESPONDENCE.getObjectType());
                            nucleusSmartFolder.setORPHAN(0);
                            nucleusSmartFolder.setPARENT_FOLDER_ID(16);
                            nucleusSmartFolder.setPARENT_IS_HIDDEN(1);
                            nucleusSmartFolder.setPARENT_PUBLISHED(1);
                            nucleusSmartFolder.setSYS_CRITERIA_ID(6);
                            nucleusSmartFolders.add(nucleusSmartFolder);
                            // Here the list holds only the built-in folder, so the loop makes
                            // exactly one root node.
                            for (int i = 0; i < nucleusSmartFolders.size(); i++) {
                                String name = nucleusSmartFolders.get(i).getFOLDER_NAME();
                                int folderNumber = nucleusSmartFolders.get(i).getFOLDER_ID();
                                int child = nucleusSmartFolders.get(i).getCHILD_EXISTS();
                                int folderType = nucleusSmartFolders.get(i).getOBJECT_TYPE();
                                int folderCriteriaId = nucleusSmartFolders.get(i).getSYS_CRITERIA_ID();
                                int folderAccess = nucleusSmartFolders.get(i).getFOLDER_ACCESS_TYPE();
                                // Every item carries the screen's object type and the current
                                // header text, so the holder and later taps know which kind of
                                // tree they belong to.
                                int type = IsDoc;
                                String title = tree_id.getText().toString();
                                IconTreeItemHolder.IconTreeItem icTf = new IconTreeItemHolder.IconTreeItem(R.string.ic_folder, name, folderNumber, child, folderType, folderCriteriaId, folderAccess, DocumentTree.this, type,title);
                                TreeNode processNode = new TreeNode(icTf);
                                root.addChildren(processNode);
                            }
                            // The default holder and click listener apply to every node of this
                            // view, including nodes added later under a tapped folder.
                            tView = new AndroidTreeView(DocumentTree.this, root);
                            tView.setDefaultAnimation(true);
                            tView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom);
                            tView.setDefaultViewHolder(IconTreeItemHolder.class);
                            tView.setDefaultNodeClickListener(nodeClickListener);

                            containerView.addView(tView.getView());
                        } else {
                            ScrollView scrollView = new ScrollView(DocumentTree.this);
                            scrollView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                            scrollView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                            scrollView.setId(10001);
                            LinearLayout linearLayout = new LinearLayout(DocumentTree.this);
                            linearLayout.setOrientation(LinearLayout.VERTICAL);
                            linearLayout.setId(10001);
                            ImageView imageView = new ImageView(DocumentTree.this);
                            TextView textView = new TextView(DocumentTree.this);
                            textView.setText(getString(R.string.Str_No_data_found_New));
                            textView.setTextColor(getResources().getColor(R.color.text_color_label));
                            textView.setTypeface(Typeface.SANS_SERIF);
                            textView.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
                            if (commonService.getScreenSizes() > 8.0) {
                                BitmapDrawable bitmapDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.no_data_found);
                                Bitmap bitmap = bitmapDrawable.getBitmap();
                                Bitmap bitmapResized = Bitmap.createScaledBitmap(bitmap, 700, 700, true);
                                imageView.setImageDrawable(new BitmapDrawable(getResources(), bitmapResized));
                                textView.setTextSize(24f);
                                LinearLayout.LayoutParams componentsLayout = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                        LinearLayout.LayoutParams.MATCH_PARENT
                                );
                                linearLayout.addView(imageView, componentsLayout);
                                linearLayout.addView(textView, componentsLayout);
                                componentsLayout.setMargins(0, 50, 0, 50);
                                linearLayout.setGravity(Gravity.CENTER);
                                scrollView.addView(linearLayout, componentsLayout);
                            } else {
                                imageView.setImageResource(R.drawable.no_data_found);
                                textView.setTextSize(20f);
                                LinearLayout.LayoutParams componentsLayout = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT
                                );
                                linearLayout.addView(imageView, componentsLayout);
                                linearLayout.addView(textView, componentsLayout);
                                componentsLayout.setMargins(0, 50, 0, 50);
                                linearLayout.setGravity(Gravity.CENTER);
                                scrollView.addView(linearLayout, componentsLayout);
                            }
                            containerView.addView(scrollView);
                        }
                    } else {
                        NucleusSmartFolder nucleusSmartFolder = new NucleusSmartFolder();
                        // parseNucluesData returns the list that replaces the field, so the clear
                        // above only matters on the paths that do not reach this line.
                        nucleusSmartFolders = commonService.parseNucluesData(responses.getDataList().getPERSONAL_FOLDER_LEVEL_INFO(), nucleusSmartFolder);
                        if (IsDoc == EnumeratorValues.ObjectType.CORRESPONDENCE.getObjectType()) {
                            NucleusSmartFolder nucleusSmartFolder1 = new NucleusSmartFolder();
                            nucleusSmartFolder1.setCHILD_EXISTS(0);
                            nucleusSmartFolder1.setFOLDER_ACCESS_TYPE(0);
                            nucleusSmartFolder1.setFOLDER_ID(6);
                            nucleusSmartFolder1.setFOLDER_NAME("My Workspace");
                            nucleusSmartFolder1.setFOLDER_STRING("SmartFolder-->My Workspace");
                            nucleusSmartFolder1.setHAS_CUSTOM_RULE(0);
                            nucleusSmartFolder1.setIS_HIDDEN(0);
                            nucleusSmartFolder1.setIS_SYSTEM_FOLDER(1);
                            nucleusSmartFolder1.setLEVEL_NUMBER(1);
                            nucleusSmartFolder1.setOBJECT_SUB_TYPE(-1);
                            nucleusSmartFolder1.setOBJECT_TYPE(EnumeratorValues.ObjectType.CORRESPONDENCE.getObjectType());
                            nucleusSmartFolder1.setORPHAN(0);
                            nucleusSmartFolder1.setPARENT_FOLDER_ID(16);
                            nucleusSmartFolder1.setPARENT_IS_HIDDEN(1);
                            nucleusSmartFolder1.setPARENT_PUBLISHED(1);
                            nucleusSmartFolder1.setSYS_CRITERIA_ID(6);
                            // For correspondence the built-in workspace folder is inserted at
                            // index 0, so it is always the first root node, ahead of the server
                            // folders.
                            nucleusSmartFolders.add(0, nucleusSmartFolder1);
                        }
                        for (int i = 0; i < nucleusSmartFolders.size(); i++) {
                            String name = nucleusSmartFolders.get(i).getFOLDER_NAME();
                            int folderNumber = nucleusSmartFolders.get(i).getFOLDER_ID();
                            int child = nucleusSmartFolders.get(i).getCHILD_EXISTS();
                            int folderType = nucleusSmartFolders.get(i).getOBJECT_TYPE();
                            int folderCriteriaId = nucleusSmartFolders.get(i).getSYS_CRITERIA_ID();
                            int folderAccess = nucleusSmartFolders.get(i).getFOLDER_ACCESS_TYPE();
                            int type = IsDoc;
                            String title = tree_id.getText().toString();
                            // Example: a server folder with CHILD_EXISTS 1 becomes a node whose
                            // tap loads the next level, while one with 0 opens its list screen.
                            IconTreeItemHolder.IconTreeItem icTf = new IconTreeItemHolder.IconTreeItem(R.string.ic_folder, name, folderNumber, child, folderType, folderCriteriaId, folderAccess, DocumentTree.this, type,title);
                            TreeNode processNode = new TreeNode(icTf);
                            root.addChildren(processNode);
                        }

                        tView = new AndroidTreeView(DocumentTree.this, root);
                        tView.setDefaultAnimation(true);
                        tView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom);
                        tView.setDefaultViewHolder(IconTreeItemHolder.class);
                        tView.setDefaultNodeClickListener(nodeClickListener);


                        containerView.addView(tView.getView());

                    }
                }
            }
            // Reached on every branch above unless an exception is thrown first.
            pd.dismiss();
        } catch (Exception e) {
            Log.d("e", e.toString());
        }
    }

    @Override
    public void documentTreeResponseFromViewChild(NucleusGetPersonalFolderStructureResponse responses, IconTreeItemHolder.IconTreeItem icTf, TreeNode node) {

        try {
            containerView = findViewById(R.id.container);
            TreeNode.root();
            nucleusSmartFolders.clear();
            if (responses.getProcessDetails() != null && responses.getProcessDetails().size() > 0) {
                if (responses.getProcessDetails().get(0).getErrorDetails() != null && responses.getProcessDetails().get(0).getErrorDetails().size() > 0) {
                    String errorMsg = responses.getProcessDetails().get(0).getErrorDetails().get(0).getErrorMsg();
                    new CommonDialog(DocumentTree.this, errorMsg).show();
                } else {
                    NucleusSmartFolder nucleusSmartFolder = new NucleusSmartFolder();
                    // Child levels come from PERSONAL_FOLDER_LEVELS, unlike the root response.
                    nucleusSmartFolders = commonService.parseNucluesData(responses.getDataList().getPERSONAL_FOLDER_LEVELS(), nucleusSmartFolder);
                    // Each object type has its own "nothing here" message. The early return also
                    // dismisses pd, because the dismiss at the end of the method is skipped.
                    if (IsDoc == EnumeratorValues.ObjectType.DOCUMENT.getObjectType()) {
                        if (nucleusSmartFolders.size() == 0) {
                            commonService.showAlert(getString(R.string.Str_Doc_general_Message), DocumentTree.this);
                            pd.dismiss();
                            return;
                        }
                    } else if (IsDoc == EnumeratorValues.ObjectType.TASK.getObjectType()) {
                        if (nucleusSmartFolders.size() == 0) {
                            commonService.showAlert(getString(R.string.Str_Task_general_msg), DocumentTree.this);
                            pd.dismiss();
                            return;
                        }
                    } else if (IsDoc == EnumeratorValues.ObjectType.CORRESPONDENCE.getObjectType()) {
                        if (nucleusSmartFolders.size() == 0) {
                            commonService.showAlert(getString(R.string.Str_Correspondence_general_msg), DocumentTree.this);
                            pd.dismiss();
                            return;
                        }
                    }

                    int i = 0;
                    // Recorded before the children are attached, so toggle reflects whether this
                    // is a repeat tap on the same folder.
                    checkNode(icTf.FolderNumber);
                    // Children are added only on the first successful load. A repeat tap on a
                    // folder that already has child nodes adds nothing, so no duplicates appear.
                    if (node.getChildren().size() == 0) {
                        for (i = 0; i < nucleusSmartFolders.size(); i++) {
                            IconTreeItemHolder.IconTreeItem icTf1 = new IconTreeItemHolder.IconTreeItem(R.string.ic_folder, nucleusSmartFolders.get(i).getFOLDER_NAME(), nucleusSmartFolders.get(i).getFOLDER_ID(), nucleusSmartFolders.get(i).getCHILD_EXISTS(), nucleusSmartFolders.get(i).getOBJECT_TYPE(), nucleusSmartFolders.get(i).getSYS_CRITERIA_ID(), nucleusSmartFolders.get(i).getFOLDER_ACCESS_TYPE(), DocumentTree.this, IsDoc,tree_id.getText().toString());
                            TreeNode processNode = new TreeNode(icTf1);
                            node.addChild(processNode);
                        }
                        // tView is replaced with a view rooted at the tapped node. When the node
                        // already had children, tView keeps its previous instance, and expandNode
                        // below uses that one.
                        tView = new AndroidTreeView(DocumentTree.this, node);
                        tView.setDefaultAnimation(true);
                        tView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom);
                        tView.setDefaultViewHolder(IconTreeItemHolder.class);
                        tView.setDefaultNodeClickListener(nodeClickListener);
                    }
                    // Expands only when the node reports itself expanded and this tap was for a
                    // new folder. checktoggle then sets toggle to 0, so a repeat response for the
                    // same folder does not expand it again.
                    if (node.isExpanded() && toggle == 1) {
                        tView.expandNode(node);
                        checktoggle();
                    }

                }
            }
            pd.dismiss();
        } catch (Exception e) {
            Log.d("e", e.toString());
        }
    }

    @Override
    public void getGenealogyResponse(GenealogyListResponse genealogyListDetails) {
        try {
            pd.dismiss();
            if (commonService.showError(genealogyListDetails.getErrorMsg(), this)) {
                if (genealogyListDetails.getGenealogyLists() == null) {
                    commonService.showToast(getString(R.string.Str_Correspondence_Genealogy_Is_Not_Available), this);
                } else if (genealogyListDetails.getGenealogyLists().size() == 0) {
                    commonService.showToast(getString(R.string.Str_Correspondence_Genealogy_Is_Not_Available), this);
                } else {
                    // The dialog is given the list, a localized title, 0 and the "Correspondence"
                    // label, and the listener is attached right after show.
                    GenealogyDialog genealogyDialog = new GenealogyDialog(this, genealogyListDetails.getGenealogyLists(), getString(R.string.Str_Correspondence_Genealogy), 0, "Correspondence");
                    genealogyDialog.show();
                    genealogyDialog.setGenealogyDialogListener(new GenealogyDialogListener() {
                        @Override
                        public void genealogValueSelected(int id, String val, String genHierarchy) {
                            Log.d("ggg", "id: " + id + " \t value: " + val + " \t value2: " + genHierarchy);
                            editor = sharedpreferences.edit();
                            editor.putString("Folder_Name", "-1");
                            editor.putInt("Folder_Number", -1);
                            editor.putInt("Folder_Criteria_id", -1);
                            editor.apply();
                            Intent intent = new Intent(DocumentTree.this, CorrespondencePage.class);
                            intent.putExtra("From", "CorrespondenceTree");
                            intent.putExtra("GenealogyKey", id);
                            startActivity(intent);
                            overridePendingTransition(R.anim.enter, R.anim.exit);
                            finish();
                        }

                        @Override
                        public void genealogyValueSelectedCancel() {

                        }
                    });
                }
            }
        } catch (Exception e) {
            Log.d("DocumentTree", "getGenealogyResponse: " + e.getMessage());
        }

    }

    @Override
    public void getGenealogyResponseError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("DocumentTree", "getGenealogyResponseError: " + e.getMessage());
        }
    }

    @Override
    public void getGenealogyReponseChild(GenealogyListResponse genealogyListDetails, SearchTreeItemHolder.IconTreeItem2 icTf, TreeNode node) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("DocumentTree", "getGenealogyReponseChild: " + e.getMessage());
        }
    }

    @Override
    public void getGenealogyResponseChildError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("DocumentTree", "getGenealogyResponseChildError: " + e.getMessage());
        }
    }

    @Override
    public void getWrenchTypeCorrespondenceGenealogyResponse(GetWrenchTypeCorrespondenceGenealogyDetails wrenchType) {
        try {
            if (commonService.showError(wrenchType.getErrorMsg(), this)) {
                if (wrenchType.getDefaultGenoKey() != null) {
                    // getDefaultGenoKey is checked for null above, so unboxing it for this
                    // comparison cannot throw.
                    if (wrenchType.getDefaultGenoKey() == 0) {
                        advancedSearchPresenter = new AdvancedSearchPresenter(DocumentTree.this);
                        advancedSearchPresenter.getGenealogy(0, 0, "Parent", null, null);
                        pd.show();
                    } else {
                        globalKeeperGenealogyKey = wrenchType.getDefaultGenoKey();
                        SelectedObjects selectedObjects = new SelectedObjects();
                        selectedObjects.setObjectId(wrenchType.getDefaultGenoKey());
                        List<SelectedObjects> listSelectedObjects = new ArrayList<>();
                        listSelectedObjects.add(selectedObjects);
                        SecurityPresenter securityPresenter = new SecurityPresenter(DocumentTree.this);
                        securityPresenter.getSecurityValues(0, listSelectedObjects, 0);
                        pd.show();
                    }
                } else {
                    advancedSearchPresenter = new AdvancedSearchPresenter(DocumentTree.this);
                    advancedSearchPresenter.getGenealogy(0, 0, "Parent", null, null);
                    pd.show();
                }
            } else {
                // When showError reports an error, the chain stops here, and the dialog is only
                // hidden.
                pd.dismiss();
            }
        } catch (Exception e) {
            Log.d("DocumentTree", "getWrenchTypeCorrespondenceGenealogyResponse: " + e.getMessage());
        }
    }

    @Override
    public void getWrenchTypeCorrespondenceGenealogyError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("DocumentTree", "getWrenchTypeCorrespondenceGenealogyError: " + e.getMessage());
        }
    }

    @Override
    public void getBulkCheckSecurityResponse(BulkCheckSecurityResponse response) {
        try {
            if (commonService.showError(response.getErrorMsg(), DocumentTree.this)) {
                String errorMsg = response.getSecurityResponses().get(0).getFailureMessage();
                // equalsIgnoreCase("") is true only for an empty string. A null failure message
                // would throw here and fall to the catch.
                if (errorMsg.equalsIgnoreCase("")) {
                    pd.dismiss();
                    Intent intent = new Intent(DocumentTree.this, CorrespondencePage.class);
                    intent.putExtra("From", "CorrespondenceTree");
                    intent.putExtra("GenealogyKey", globalKeeperGenealogyKey);
                    startActivity(intent);
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                    finish();
                } else {
                    // Same request as the wrench-type fallback, so the genealogy dialog handles
                    // both a missing default key and a denied one.
                    advancedSearchPresenter = new AdvancedSearchPresenter(DocumentTree.this);
                    advancedSearchPresenter.getGenealogy(0, 0, "Parent", null, null);
                    pd.show();
                }
            } else {
                pd.dismiss();
            }
        } catch (Exception e) {
            Log.d("DocumentTree", "getBulkCheckSecurityResponse: " + e.getMessage());
        }
    }

    @Override
    public void getBulkCheckSecurityError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("DocumentTree", "getBulkCheckSecurityError: " + e.getMessage());
        }
    }
}
