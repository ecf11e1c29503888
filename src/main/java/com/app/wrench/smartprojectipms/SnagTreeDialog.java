/*
 * A dialog that lets the user pick one defect category from a tree whose lower levels are built on
 * demand. onCreate adds only the top-level categories (parent id -1) under an AndroidTreeView
 * root. nodeClickListener highlights the tapped node and records its "code(desc)" label and
 * category id in returnValue and returnDefectId. For a header node that has no children yet, it
 * adds that category's direct children from defectCategoryLists. OK looks the recorded id up in
 * the full list and passes the matches with the label to the SnagTreeListener, which must be set
 * before OK is pressed.
 */
package com.app.wrench.smartprojectipms;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.wrench.smartprojectipms.customDataClasses.DefectCategoryCustomClass;
import com.app.wrench.smartprojectipms.holder.SnagTreeItemHolder;
import com.app.wrench.smartprojectipms.interfaces.SnagTreeListener;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

import java.util.ArrayList;
import java.util.List;

public class SnagTreeDialog extends Dialog implements View.OnClickListener{

    TextView heading_tv;
    RelativeLayout container;
    Context context;
    private AndroidTreeView tView;
    Button btn_ok, btn_cancel;
    List<DefectCategoryCustomClass> defectCategoryLists;
    String head;
    CommonService commonService;
    SnagTreeListener snagTreeListener;
    /**
     * Label built as the code followed by the description in parentheses; e.g. code "D1" and
     * description "Crack" give "D1(Crack)".
     */
    String returnValue;
    /**
     * Holds the int default 0 until a node is tapped; OK compares it against every category's id.
     */
    int returnDefectId;
    boolean flagHeader;
    /**
     * The last highlighted node, kept so the next tap can clear its highlight and only one node
     * appears selected.
     */
    TreeNode previousNode = null;
    /**
     * Reusable buffer for the children of the tapped node; it is cleared before each fill.
     */
    List<DefectCategoryCustomClass> defectCategoryListsTemp;

    TreeNode root;

    public void setSnagTreeListener(SnagTreeListener snagTreeListener) {
        this.snagTreeListener = snagTreeListener;
    }

    public SnagTreeDialog(Context context, List<DefectCategoryCustomClass> defectCategoryLists, String head) {

        super(context);

        this.context=context;
        this.defectCategoryLists = defectCategoryLists;
        this.head = head;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.snag_tree_dialog);

        // initViews must follow setContentView because findViewById searches the inflated layout,
        // and it must precede the listener and text setup below, which use those views.
        initViews();
        defectCategoryListsTemp=new ArrayList<>();
        commonService=new CommonService();
        btn_cancel.setOnClickListener(this);
        btn_ok.setOnClickListener(this);

        heading_tv.setText(head);
         root = TreeNode.root();

        // Only roots with parent id -1 are added here; deeper levels are added when their parent
        // is tapped. Both branches build the same node, and the child-exists flag is passed into
        // the IconTreeItem.
        for (int i = 0; i < defectCategoryLists.size(); i++) {
            if(defectCategoryLists.get(i).getParentCategoryId()==-1)
            {
                if(defectCategoryLists.get(i).getIsChildExists()==1)
                {
                    TreeNode parent = new TreeNode(new SnagTreeItemHolder.IconTreeItem(R.string.ic_folder,defectCategoryLists.get(i).getCategoryDescription(), defectCategoryLists.get(i).getIsChildExists(), context, defectCategoryLists.get(i).getCategoryCode(),defectCategoryLists.get(i).getDefectCategoryId()));
                    root.addChild(parent);
                }
                else {
                    TreeNode parent = new TreeNode(new SnagTreeItemHolder.IconTreeItem(R.string.ic_folder,defectCategoryLists.get(i).getCategoryDescription(), defectCategoryLists.get(i).getIsChildExists(), context, defectCategoryLists.get(i).getCategoryCode(),defectCategoryLists.get(i).getDefectCategoryId()));
                    root.addChild(parent);
                }

            }
        }

        // The view holder class, container style and click listener set here are defaults for
        // every node rendered by this tree view.
        tView = new AndroidTreeView(context, root);
        tView.setDefaultAnimation(true);
        tView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom);
        tView.setDefaultViewHolder(SnagTreeItemHolder.class);
        tView.setDefaultNodeClickListener(nodeClickListener);

        // getView builds the tree's view, which is placed inside the layout's container.
        container.addView(tView.getView());


    }
    private TreeNode.TreeNodeClickListener nodeClickListener = new TreeNode.TreeNodeClickListener() {

        @Override
        public void onClick(TreeNode node, Object value) {
            SnagTreeItemHolder.IconTreeItem item = (SnagTreeItemHolder.IconTreeItem) value;
            // The previous highlight is cleared first, so only one node looks selected at a time.
            if (previousNode != null) {
                SnagTreeItemHolder tempHolder = (SnagTreeItemHolder) previousNode.getViewHolder();
                tempHolder.setUnselected();
            }
            SnagTreeItemHolder holder = (SnagTreeItemHolder) node.getViewHolder();
            // Both branches highlight the node and record its label and id; they differ only in
            // the value given to flagHeader.
            if (item.isHeader == 1) {
                holder.setSelected();
                returnValue= item.code +"("+item.desc+")";
                returnDefectId=item.defect_category_id;
                previousNode = node;
                flagHeader = true;
            } else {
                flagHeader = false;
                holder.setSelected();
                returnValue= item.code +"("+item.desc+")";
                returnDefectId=item.defect_category_id;
                previousNode = node;
            }
            // Children are loaded only on the first tap of a header node; once any are added,
            // getChildren is no longer empty and later taps skip this step. A header with no
            // matching children stays empty and is scanned again on every tap.
            if(item.isHeader==1 && node.getChildren().size()==0)
            {
                defectCategoryListsTemp.clear();
                for (int i=0;i<defectCategoryLists.size();i++)
                {
                    // Linear scan of the full list on each expansion; only direct children, whose
                    // parent id equals the tapped category's id, are added.
                    if(defectCategoryLists.get(i).getParentCategoryId()==item.defect_category_id)
                    {
                        defectCategoryListsTemp.add(defectCategoryLists.get(i));
                    }
                }

                Log.d("val",defectCategoryListsTemp+"");
                for (int i = 0; i < defectCategoryListsTemp.size(); i++) {

                            TreeNode parent = new TreeNode(new SnagTreeItemHolder.IconTreeItem(R.string.ic_folder, defectCategoryListsTemp.get(i).getCategoryDescription(), defectCategoryListsTemp.get(i).getIsChildExists(), context, defectCategoryListsTemp.get(i).getCategoryCode(),defectCategoryListsTemp.get(i).getDefectCategoryId()));
                            node.addChild(parent);
                        }
                        tView = new AndroidTreeView(context, root);
                        tView.setDefaultAnimation(true);
                        tView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom);
                        tView.setDefaultViewHolder(SnagTreeItemHolder.class);
                        tView.setDefaultNodeClickListener(nodeClickListener);
                    }
            }


    };
    private void initViews() {
        heading_tv = findViewById(R.id.heading_tv);
        container = findViewById(R.id.container);
        btn_ok = findViewById(R.id.btn_ok);
        btn_cancel=findViewById(R.id.btn_cancel);

    }


    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.btn_cancel:
            {
                dismiss();
                break;
            }
            case R.id.btn_ok:
            {
                // Collects every category with the selected id; normally there is one, but
                // duplicate ids are all passed on.
                List<DefectCategoryCustomClass> returnList= new ArrayList<>();
                for (int i=0;i<defectCategoryLists.size();i++)
                {
                    if(defectCategoryLists.get(i).getDefectCategoryId()==returnDefectId)
                    {
                        returnList.add(defectCategoryLists.get(i));
                    }
                }
                // An empty list means no category matched the recorded id, e.g. before any tap
                // when the id is still 0; a toast is shown and the dialog stays open.
                if(returnList.size()==0)
                {
                    commonService.showToast(MyApplication.getAppContext().getString(R.string.Str_Please_Select_An_Item),getContext());
                }
                else {
                    snagTreeListener.snagTreeValueSelected(returnList,returnValue);
                   dismiss();

                }

                break;
            }

        }

    }
}
