/*
 * Shows checklist items as an expandable tree and loads their detail. The first level is read from
 * the "CheckListTriggerDetailsList" preference at creation. Tapping a leaf fetches its children
 * through CheckListPresenter, and the callback attaches them under that node. A sticky
 * CheckListEvent fetches the check points of an item, resolves an image URL for each attachment,
 * stores the list as JSON, and opens CheckListDetailDialog. The shared strCalledFrom field tells
 * the single callback which of the two requests it is answering. Connectivity changes are shown as
 * a snackbar while the activity is resumed.
 */
package com.app.wrench.smartprojectipms;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.wrench.smartprojectipms.customDataClasses.CheckListPage.CheckListAttachmentDetails;
import com.app.wrench.smartprojectipms.customDataClasses.CheckListPage.CheckListTriggerDetails;
import com.app.wrench.smartprojectipms.event.CheckListEvent;
import com.app.wrench.smartprojectipms.holder.CheckListItemHolder;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.Documents.SelectedObjects;
import com.app.wrench.smartprojectipms.model.FileManager.DownloadFileResponse;
import com.app.wrench.smartprojectipms.presenter.CheckListPresenter;
import com.app.wrench.smartprojectipms.presenter.CommonServicePresenter;
import com.app.wrench.smartprojectipms.view.CheckListView;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CheckListActivity extends AppCompatActivity implements CheckListView, ConnectivityReceiver.ConnectivityReceiverListener {
    Toolbar toolbar;

    Snackbar snackbar = null;
    RelativeLayout search_tree_id;
    ConstraintLayout constraint_check_list;
    TextView textViewSnackBar = null;
    CommonService commonService;
    TransparentProgressDialog pd;

    ConnectivityReceiver connectivityReceiver;
    public static final String mypreference = "mypref";
    SharedPreferences sharedpreferences;

    SharedPreferences.Editor editor;
    private static final String TAG = "CheckListActivity";

    /**
     * Root of the tree. Its children are built from checkListTriggerDetailsList in onCreate, and
     * deeper levels are attached later to the tapped node.
     */
    TreeNode root;
    ArrayList<CheckListTriggerDetails> checkListTriggerDetailsList;
    private AndroidTreeView tView;
    /**
     * Object context passed to every checklist request. It stays 0 without extras and becomes -2
     * when the extras exist but lack the key.
     */
    int objectType, objectId;
    /**
     * Set to 1 when a different folder is tapped and to 0 when the same folder is tapped again.
     * The response handler expands the node only while this is 1.
     */
    int toggle = 1;
    /**
     * Either "tree" or "event", set just before each request. One response callback serves both
     * request kinds, and this tells it which one it is answering.
     */
    String strCalledFrom = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_list);
        try {
            toolbar = findViewById(R.id.check_list_toolbar);
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
            connectivityReceiver = new ConnectivityReceiver();

            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                objectType = extras.getInt("objectType", -2);
                objectId = extras.getInt("objectId", -2);
            }

            pd = new TransparentProgressDialog(this);
            search_tree_id = findViewById(R.id.search_tree_id);
            constraint_check_list = findViewById(R.id.constraint_check_list);
            commonService = new CommonService();
            sharedpreferences = getSharedPreferences(mypreference, Context.MODE_PRIVATE);
            // Gson returns null for a missing preference string, so size() then throws, the catch
            // logs it, and the screen stays without a tree.
            String json_checklist = sharedpreferences.getString("CheckListTriggerDetailsList", null);
            Gson gson = new Gson();
            Type type_checklist = new TypeToken<ArrayList<CheckListTriggerDetails>>() {
            }.getType();
            checkListTriggerDetailsList = gson.fromJson(json_checklist, type_checklist);
            root = TreeNode.root();

            for (int j = 0; j < checkListTriggerDetailsList.size(); j++) {
                // Each first-level item becomes a folder node that carries its trigger details and
                // the objectType, which the click listener and the event reuse when requesting
                // children.
                TreeNode childNode = new TreeNode(new CheckListItemHolder.CheckListTreeItem(R.string.ic_folder, checkListTriggerDetailsList.get(j).getITEM_DESCRIPTION(), 1, CheckListActivity.this, checkListTriggerDetailsList.get(j), objectType));
                root.addChildren(childNode);
            }

            tView = new AndroidTreeView(this, root);
            tView.setDefaultAnimation(true);
            tView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom);
            tView.setDefaultViewHolder(CheckListItemHolder.class);
            tView.setDefaultNodeClickListener(nodeClickListener);
            search_tree_id.addView(tView.getView());

        } catch (Exception e) {
            Log.d(TAG, "onCreate: " + e.getMessage());
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.exit2, R.anim.enter2);
    }

    /**
     * Only nodes without children trigger a request, and only while connected. A node that already
     * has children is never fetched again.
     */
    private TreeNode.TreeNodeClickListener nodeClickListener = (node, value) -> {
        CheckListItemHolder.CheckListTreeItem item = (CheckListItemHolder.CheckListTreeItem) value;
        if (node.getChildren().size() == 0) {
            if (commonService.checkConnection()) {
                strCalledFrom = "tree";
                CheckListPresenter checkListPresenter = new CheckListPresenter(CheckListActivity.this);

                checkListPresenter.getTriggeredCheckLists(objectId, item.checkListTriggerDetails.getCHECKLIST_ITEM_ID(), item.objectType, item, node);
                pd.show();

            }
        }
    };

    /**
     * Forces the next response to skip expanding its node, by setting toggle to 0 directly instead
     * of going through checkNode.
     */
    void checktoggle() {
        toggle = 0;
    }

    int folderId;

    /**
     * Compares the tapped item id with the last one, starting from folderId 0. For example,
     * tapping 5 sets folderId 5 and toggle 1. Tapping 5 again sets toggle 0, and tapping 7 next
     * sets folderId 7 and toggle 1.
     */
    void checkNode(int groupId) {
        if (folderId == 0) {
            folderId = groupId;
            toggle = 1;
        } else {
            if (folderId == groupId) {
                toggle = 0;
            } else {
                folderId = groupId;
                toggle = 1;
            }
        }
    }

    @Override
    public void getCheckedTriggeredListResponse(DataResponse checkListTriggerDetails, CheckListItemHolder.CheckListTreeItem item, TreeNode node) {
        try {
            if (strCalledFrom.equalsIgnoreCase("tree")) {
                pd.dismiss();
                // Only the first process entry is checked. If it has error details, the nucleus
                // error display is used and no nodes are added.
                if (checkListTriggerDetails.getProcessDetails().get(0).getErrorDetails().size() > 0) {
                    commonService.showNucleusError(checkListTriggerDetails.getProcessDetails().get(0).getErrorDetails(), CheckListActivity.this);
                } else {
                    checkNode(item.checkListTriggerDetails.getCHECKLIST_ITEM_ID());
                    CheckListTriggerDetails triggerDetails = new CheckListTriggerDetails();
                    // Generic parsing into CheckListTriggerDetails objects. A null result becomes
                    // an empty list so that the loops and the size checks below do not throw.
                    List<Object> TRIGGER_DETAILS = (List<Object>) commonService.parseNucluesData(checkListTriggerDetails.getDataList().getTRIGGER_DETAILS(), triggerDetails);
                    if (TRIGGER_DETAILS == null)
                        TRIGGER_DETAILS = new ArrayList<>();
                    // Children are added only on the first successful load of a node. The view is
                    // then rebuilt with the node itself as root, so that expandNode can find the
                    // new children.
                    if (node.getChildren().size() == 0) {
                        for (int k = 0; k < TRIGGER_DETAILS.size(); k++) {
                            TreeNode childNode = new TreeNode(new CheckListItemHolder.CheckListTreeItem(R.string.ic_folder, ((CheckListTriggerDetails) TRIGGER_DETAILS.get(k)).getITEM_DESCRIPTION(), 1, CheckListActivity.this, ((CheckListTriggerDetails) TRIGGER_DETAILS.get(k)), objectType));
                            node.addChild(childNode);
                        }
                        tView = new AndroidTreeView(this, node);
                        tView.setDefaultAnimation(true);
                        tView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom);
                        tView.setDefaultViewHolder(CheckListItemHolder.class);
                        tView.setDefaultNodeClickListener(nodeClickListener);
                    }
                    if (node.isExpanded() && toggle == 1) {
                        tView.expandNode(node);
                    }
                    // An expanded node that came back with no children gets a toast saying that no
                    // lower level exists.
                    if (node.isExpanded() && TRIGGER_DETAILS.size() == 0) {
                        commonService.showToast(getString(R.string.Str_No_Child_Level_Is_Available), CheckListActivity.this);
                    }
                }
            } else if (strCalledFrom.equalsIgnoreCase("event")) {
                CheckListTriggerDetails triggerDetails = new CheckListTriggerDetails();

                List<Object> checkListTriggerDetailsList = (List<Object>) commonService.parseNucluesData(checkListTriggerDetails.getDataList().getTRIGGER_DETAILS(), triggerDetails);
                if (checkListTriggerDetailsList == null)
                    checkListTriggerDetailsList = new ArrayList<>();

                List<Object> AttachmentDetails = null;
                CheckListAttachmentDetails details = new CheckListAttachmentDetails();
                if (checkListTriggerDetails.getDataList().getCHECKLIST_ATTACHMENT_DETAILS() != null) {
                    AttachmentDetails = (List<Object>) commonService.parseNucluesData(checkListTriggerDetails.getDataList().getCHECKLIST_ATTACHMENT_DETAILS(), details);
                }

                if (AttachmentDetails == null)
                    AttachmentDetails = new ArrayList<>();
                List<SelectedObjects> selectedObjects = new ArrayList<>();
                DownloadFileResponse downloadFileResponse;

                // The list is cleared on each pass, so every download request carries exactly one
                // file id.
                for (CheckListAttachmentDetails details1 : (List<CheckListAttachmentDetails>) (Object) AttachmentDetails) {
                    selectedObjects.clear();
                    SelectedObjects object = new SelectedObjects();
                    object.setObjectId(details1.getFILE_ID());
                    selectedObjects.add(object);
                    CommonServicePresenter commonServicePresenter = new CommonServicePresenter(CheckListActivity.this);
                    downloadFileResponse = commonServicePresenter.getDownloadFileBackGround(selectedObjects);
                    // Skips past the last "TEMP" plus one separator character. For example,
                    // "...\TEMP\a\b.jpg" leaves "a\b.jpg", which becomes "a/b.jpg" on the next
                    // line.
                    int limitIndex = downloadFileResponse.getFilePath().lastIndexOf("TEMP") + 5;
                    String downLoadedFilePath = downloadFileResponse.getFilePath().substring(limitIndex, downloadFileResponse.getFilePath().length());

                    downLoadedFilePath = downLoadedFilePath.replace("\\", "/");
                    String server_url = sharedpreferences.getString("Server_URL", "");
                    // Keeps the server URL only up to the character before "SVC", dropping the
                    // slash, and then appends "/TEMP/" and the relative file path to form the
                    // image address.
                    int SVCindex = server_url.indexOf("SVC");
                    server_url = server_url.substring(0, SVCindex - 1);
                    server_url = server_url + "/TEMP/" + downLoadedFilePath;
                    details1.setImageUrl(server_url);
                }

                // An empty check-point list gets a toast instead of a dialog. Otherwise the list
                // is saved as JSON under "CheckListTriggerDetailsListDialog" before the dialog is
                // displayed.
                if (checkListTriggerDetailsList.size() == 0) {
                    pd.dismiss();
                    commonService.showToast(getString(R.string.Str_Check_Points_Are_Not_Available), CheckListActivity.this);
                } else {
                    pd.dismiss();
                    editor = sharedpreferences.edit();
                    Gson gson = new Gson();
                    String json = gson.toJson(checkListTriggerDetailsList);
                    editor.putString("CheckListTriggerDetailsListDialog", json);
                    editor.apply();

                    CheckListDetailDialog.display(getSupportFragmentManager(), item.text, objectId, objectType);
                }
            }
        } catch (Exception e) {
            // Any failure in either branch, including a missing "SVC" or "TEMP" in the paths,
            // closes the progress dialog and shows the generic error toast.
            pd.dismiss();
            commonService.showToast(getString(R.string.Str_Show_Toast_Error), CheckListActivity.this);
            Log.d(TAG, "getCheckedTriggeredListResponse: " + e.getMessage());
        }
    }

    @Override
    public void getCheckedTriggeredListResponseError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "getCheckedTriggeredListResponseError: " + e.getMessage());
        }
    }

    /**
     * Sticky delivery on the main thread means an event posted before onStart registers this
     * activity is still handled once it registers. Only events whose text is "event" start a
     * request, and that request has no tree node.
     */
    @SuppressLint("LongLogTag")
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onCheckListEvent(CheckListEvent event) {
        if (event.getCheckListEvent().equalsIgnoreCase("event")) {
            strCalledFrom = "event";
            CheckListItemHolder.CheckListTreeItem item = event.getItem();
            CheckListPresenter checkListPresenter = new CheckListPresenter(CheckListActivity.this);
            checkListPresenter.getTriggeredCheckLists(objectId, item.checkListTriggerDetails.getCHECKLIST_ITEM_ID(), item.objectType, item, null);
            pd.show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // The receiver is set to null after unregistering, so onResume creates a fresh one.
            // Registration is limited to the time between onResume and onPause.
            if (connectivityReceiver != null) {
                unregisterReceiver(connectivityReceiver);
                connectivityReceiver = null;
            }
        } catch (Exception e) {
            Log.d(TAG, "onPause: ");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (connectivityReceiver == null) {
                connectivityReceiver = new ConnectivityReceiver();
            }
            // Routes connectivity callbacks to this activity while it is in the foreground.
            MyApplication.getInstance().setConnectivityListener(this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(connectivityReceiver, intentFilter);
        } catch (Exception e) {
            Log.d(TAG, "onResume: ");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
    @SuppressLint("LongLogTag")
    @Override
    protected void onStop() {
        super.onStop();
        // Clears the sticky CheckListEvent before unregistering, so the same event is not handled
        // again the next time the activity starts.
        CheckListEvent stickyEvent = EventBus.getDefault().removeStickyEvent(CheckListEvent.class);
        // Better check that an event was actually posted before
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showSnack(isConnected);
    }

    @SuppressLint({"ResourceAsColor", "ResourceType"})
    private void showSnack(boolean isConnected) {
        try {
            String message;
            int color;
            if (isConnected) {
                message = getString(R.string.Str_Connected_To_Internet);
                color = getResources().getColor(R.color.white_new);
            } else {
                pd.dismiss();
                message = getString(R.string.Str_No_Internet_Connection);
                color = getResources().getColor(R.color.red);
            }
            if (!isConnected) {
                snackbar = Snackbar.make(findViewById(R.id.constraint_check_list), message, Snackbar.LENGTH_INDEFINITE);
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
                        @Override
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
                }
            }
        } catch (Exception e) {
            Log.d("e", e.toString());
        }
    }
}
