/*
 * Shows a dialog that lets the user pick one WBS task from a tree and returns the pick through
 * WbsLevelDialogData. onCreate builds the first two levels from the list given to the constructor.
 * Deeper levels are fetched later, when a folder node with child levels is clicked, through
 * AdditionalFilterDialogPresenter; the reply arrives in getWbsDetailsResponse or
 * getWbsDetailsResponseError. The node click listener and the response handler share the selection
 * fields, previousNode, and the folderId/toggle pair that decides whether a fetched node is
 * expanded. setWebLevleDialogData must be called before OK is pressed, because OK calls the
 * listener directly.
 */
package com.app.wrench.smartprojectipms;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.wrench.smartprojectipms.holder.WbsLevelItemHolder;
import com.app.wrench.smartprojectipms.interfaces.WbsLevelDialogData;
import com.app.wrench.smartprojectipms.model.Wbs.WBSDetailsResponse;
import com.app.wrench.smartprojectipms.model.Wbs.WBSTaskCollection;
import com.app.wrench.smartprojectipms.presenter.AdditionalFilterDialogPresenter;
import com.app.wrench.smartprojectipms.view.WbsLevelDialogView;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

import java.util.ArrayList;
import java.util.List;

public class WbsLevelDialog extends Dialog implements View.OnClickListener, WbsLevelDialogView
{
    private static final String TAG = "WbsLevelDialog";
    Context context;

    CommonService commonService;
    TransparentProgressDialog pd;

    //come from activity
    List<WBSTaskCollection> wbsTaskCollectionList;
    int wbsId;
    WbsLevelDialogData wbsLevelDialogData;

    //set view Refrence
    TextView txt_wbs_level_selection;
    RelativeLayout search_tree_id;
    private AndroidTreeView tView;
    Button btn_cancel_wbs_level;
    Button btn_ok_wbs_level;

    //main data for AndroidTree view
    TreeNode root;
    /**
     * Last selected node, kept so its holder can be drawn as unselected when another node is
     * clicked.
     */
    TreeNode previousNode = null;

    //selection and expand state
    String wbsCode = "";
    String taskName = "";
    int taskId = -1;
    /**
     * Task id of the folder whose children were last fetched. 0 means none yet, so checkNode would
     * treat a task whose id is 0 as unset.
     */
    int folderId;
    /**
     * 1 lets getWbsDetailsResponse expand the fetched node. checkNode sets it, and checktoggle
     * resets it to 0 after each expansion.
     */
    int toggle = 1;
    int loadTime = 1;
    int taskLevel;

    public WbsLevelDialog(Context context, List<WBSTaskCollection> wbsTaskCollectionList, int wbsId)
    {
        super(context);
        this.context = context;
        this.wbsTaskCollectionList = wbsTaskCollectionList;
        this.wbsId = wbsId;
    }

    //dialog data for implement interface
    public void setWebLevleDialogData(WbsLevelDialogData wbsLevelDialogData)
    {
        this.wbsLevelDialogData = wbsLevelDialogData;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wbs_level_dialog);

        try
        {
            getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            getWindow().setWindowAnimations(R.style.FadeInAnimation);
            txt_wbs_level_selection = findViewById(R.id.txt_wbs_level_selection);
            search_tree_id = findViewById(R.id.search_tree_id);

            btn_cancel_wbs_level = findViewById(R.id.btn_cancel_wbs_level);
            btn_ok_wbs_level = findViewById(R.id.btn_ok_wbs_level);

            commonService = new CommonService();

            btn_cancel_wbs_level.setOnClickListener(this);
            btn_ok_wbs_level.setOnClickListener(this);

            txt_wbs_level_selection.setText(getContext().getString(R.string.Str_wbs_levels));

            pd = new TransparentProgressDialog(context);

            //create root for android tree view
            root = TreeNode.root();

            // Only items with parentId 0 become top-level folders. For each one the whole list is
            // scanned again for items whose parentId equals its taskId, so only two levels are
            // built here.
            if(wbsTaskCollectionList.size() > 0)
            {
                for (int i = 0; i < wbsTaskCollectionList.size(); i++)
                {
                    if(wbsTaskCollectionList.get(i).getParentId() == 0)
                    {
                        // The label joins code and name, e.g. code 1.2 and name Piping give
                        // "1.2(Piping)".
                        String k = wbsTaskCollectionList.get(i).getWBSLevelCode()+ "("+  wbsTaskCollectionList.get(i).getTaskName()+")";

                        TreeNode folder1 = new TreeNode(new WbsLevelItemHolder.WbsTreeItem(R.string.ic_folder, k, wbsTaskCollectionList.get(i).getWBSLevelCode(), wbsTaskCollectionList.get(i).getHasChildLevel(), context, wbsTaskCollectionList.get(i).getTaskName(), wbsTaskCollectionList.get(i).getTaskId(), wbsTaskCollectionList.get(i).getTaskLevel()));
                        int getChildTaskId = wbsTaskCollectionList.get(i).getTaskId();
                        List<WBSTaskCollection> childList = new ArrayList<>();
                        for (int j = 0; j < wbsTaskCollectionList.size(); j++)
                        {
                            if(wbsTaskCollectionList.get(j).getParentId() == getChildTaskId)
                            {
                                childList.add(wbsTaskCollectionList.get(j));
                            }
                        }

                        for (int j = 0; j < childList.size(); j++)
                        {
                            String childVal = childList.get(j).getWBSLevelCode() + "(" + childList.get(j).getTaskName()+ ")";
                            folder1.addChild(new TreeNode(new WbsLevelItemHolder.WbsTreeItem(R.string.ic_folder, childVal, childList.get(j).getWBSLevelCode(), childList.get(j).getHasChildLevel(), context, childList.get(j).getTaskName(), childList.get(j).getTaskId(), childList.get(j).getTaskLevel())));
                        }
                        root.addChildren(folder1);
                    }
                }

                // The tree uses WbsLevelItemHolder for every node and the shared
                // nodeClickListener, and its view is placed inside search_tree_id.
                tView = new AndroidTreeView(context, root);
                tView.setDefaultAnimation(true);
                tView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom);
                tView.setDefaultViewHolder(WbsLevelItemHolder.class);
                tView.setDefaultNodeClickListener(nodeClickListener);
                search_tree_id.addView(tView.getView());

                // Only top-level folders with more than one preloaded child are expanded at start;
                // a folder with a single child stays collapsed.
                for (int i = 0; i < root.getChildren().size(); i++)
                {
                    if(root.getChildren().get(i).getChildren().size() >1)
                    {
                        tView.expandNode(root.getChildren().get(i));
                        checktoggle();
                    }
                }
            }
        }
        catch (Exception e)
        {
            // Any failure while building the tree is only logged, so the dialog can open with a
            // partial or empty tree.
            Log.d(TAG, "onCreate: "+e.getMessage());
        }
    }

    void checktoggle()
    {
        toggle = 0;
    }

    //allow expanding only when a different folder is loaded than the last one
    void checkNode(int clickedTaskId)
    {
        // Example: the first reply for task 5 sets folderId 5 and toggle 1, a second reply for 5
        // gives toggle 0, and a reply for 8 then sets folderId 8 and toggle 1.
        if(folderId==0)
        {
            folderId = clickedTaskId;
            toggle = 1;
        }
        else
        {
            if(folderId==clickedTaskId)
            {
                toggle = 0;
            }
            else
            {
                folderId = clickedTaskId;
                toggle = 1;
            }
        }
    }

   //click listener for tree nodes
    private TreeNode.TreeNodeClickListener nodeClickListener = new TreeNode.TreeNodeClickListener()
    {
        @Override
        public void onClick(TreeNode node, Object value)
        {
            // The value is the WbsTreeItem the node was built with, so every node in this tree
            // must be created with that type.
            WbsLevelItemHolder.WbsTreeItem item = (WbsLevelItemHolder.WbsTreeItem) value;

            if(previousNode != null)
            {
               WbsLevelItemHolder wbsTreeItemExpend = (WbsLevelItemHolder) previousNode.getViewHolder();
               wbsTreeItemExpend.setUnselected();
            }

            WbsLevelItemHolder wbsTreeItemExpend = (WbsLevelItemHolder) node.getViewHolder();

            // child == 1 marks a task with deeper levels. Such a node is selectable as well as
            // expandable.
            if(item.child == 1)
            {
                wbsTreeItemExpend.setSelected();

                wbsCode = item.wbsLevelCode;
                taskName = item.taskName;
                taskId = item.taskId;
                taskLevel = item.taskLevel;

                previousNode = node;

                // Children are fetched only while the node has none, whether they came from
                // onCreate or an earlier reply. A node that already has children is only selected.
                if(node.getChildren().size() == 0)
                {
                    if (commonService.checkConnection() == false)
                    {
                        commonService.showToast(context.getString(R.string.Str_Show_Toast_Error), context);
                    }
                    else
                    {
                        // A new presenter is made for each fetch. The item and node are passed
                        // along so the reply knows where to attach the children. The progress
                        // dialog shown next is closed in either response callback.
                        AdditionalFilterDialogPresenter additionalFilterDialogPresenter = new AdditionalFilterDialogPresenter(WbsLevelDialog.this);
                        additionalFilterDialogPresenter.getWbsDetailsForTask(wbsId, "child", item.taskId, item, node);
                        pd.show();
                    }
                }
            }
            else
            {
                wbsTreeItemExpend.setSelected();
                wbsCode = item.wbsLevelCode;
                taskName = item.taskName;
                taskId = item.taskId;
                taskLevel = item.taskLevel;
                previousNode = node;
            }
        }
    };

    @Override
    public void onClick(View v)
    {
        try
        {
            int id = v.getId();

            switch (id)
            {
                case R.id.btn_cancel_wbs_level:
                    dismiss();
                    break;

                case R.id.btn_ok_wbs_level:

                    // wbsCode starts empty and any node click sets it, so this blocks OK until
                    // something is picked.
                    if(wbsCode.equalsIgnoreCase(""))
                    {
                        commonService.showToast(context.getString(R.string.Str_Please_Select_An_Item), context);
                    }
                    else
                    {
                        Log.d("kkk", ""+wbsId);
                        wbsLevelDialogData.getWbsDialogData(wbsCode, taskName, taskId, taskLevel, wbsId);
                        dismiss();
                    }
                    break;
            }
        }
        catch (Exception e)
        {
            Log.d(TAG, "onClick: "+e.getMessage());
        }
    }

    @Override
    public void getWbsDetailsResponse(WBSDetailsResponse wbsDetailsResponse, WbsLevelItemHolder.WbsTreeItem item, TreeNode node)
    {
        try
        {
            // The progress dialog is closed first, so it goes away even if the error check or tree
            // update fails.
            pd.dismiss();

            // Work continues only when showError returns true for the response's error message.
            if (commonService.showError(wbsDetailsResponse.getErrorMsg(), context))
            {
                checkNode(item.taskId);

                // This check keeps children from being added twice when two requests for the same
                // node were sent before either reply came back.
                if (node.getChildren().size() == 0)
                {
                    for (int i = 0; i < wbsDetailsResponse.getWbsTaskCollection().size(); i++)
                    {
                        String k = wbsDetailsResponse.getWbsTaskCollection().get(i).getWBSLevelCode() + "(" + wbsDetailsResponse.getWbsTaskCollection().get(i).getTaskName()+")";
                        node.addChild(new TreeNode(new WbsLevelItemHolder.WbsTreeItem(R.string.ic_folder, k, wbsDetailsResponse.getWbsTaskCollection().get(i).getWBSLevelCode(), wbsDetailsResponse.getWbsTaskCollection().get(i).getHasChildLevel(), context, wbsDetailsResponse.getWbsTaskCollection().get(i).getTaskName(), wbsDetailsResponse.getWbsTaskCollection().get(i).getTaskId(), wbsDetailsResponse.getWbsTaskCollection().get(i).getTaskLevel())));
                    }

                    // tView is replaced by a tree view rooted at the clicked node, with the same
                    // settings. The expandNode call below goes through this new view.
                    tView = new AndroidTreeView(context, node);
                    tView.setDefaultAnimation(true);
                    tView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom);
                    tView.setDefaultViewHolder(WbsLevelItemHolder.class);
                    tView.setDefaultNodeClickListener(nodeClickListener);
                }

                // Expansion needs the node to already be marked expanded and toggle to be 1 from
                // checkNode.
                if (node.isExpanded() && toggle == 1)
                {
                    tView.expandNode(node);
                    checktoggle();
                }
            }
        }
        catch (Exception e)
        {
            Log.d(TAG, "getWbsDetailsResponse: "+e.getMessage());
        }
    }

    @Override
    public void getWbsDetailsResponseError(String error)
    {
        try
        {
            // On failure only the progress dialog is closed. The node stays childless, so clicking
            // it again sends a new request.
            pd.dismiss();

        }
        catch (Exception e)
        {
            Log.d(TAG, "getWbsDetailsResponseError: "+e.getMessage());
        }
    }
}
