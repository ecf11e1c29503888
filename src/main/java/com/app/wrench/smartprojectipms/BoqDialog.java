/*
 * Shows a dialog holding a tree of BOQ items and hands the chosen item's id, code and description
 * to a BoqDialogListener. onCreate puts the top-level items (those with no parent id) under a tree
 * root. The node click listener builds a folder node's children from the full item list on its
 * first tap, and records the tapped item when it is not a folder. The OK button checks that record
 * before calling the listener. Tapping the specialisation row asks CreateSnagPresenter for a new
 * list, and getBoqResponse then rebuilds the tree and flips the checkbox. setBoqDialogListener
 * must be called before OK can succeed, since onClick calls the listener directly.
 */
package com.app.wrench.smartprojectipms;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.wrench.smartprojectipms.customDataClasses.BoqItemListCustomClass;
import com.app.wrench.smartprojectipms.holder.BoqLevelItemHolder;
import com.app.wrench.smartprojectipms.interfaces.BoqDialogListener;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessDetail;
import com.app.wrench.smartprojectipms.presenter.CreateSnagPresenter;
import com.app.wrench.smartprojectipms.view.BoqView;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles its own button clicks as a View.OnClickListener and gets presenter results through
 * BoqView.
 */
public class BoqDialog extends Dialog implements View.OnClickListener, BoqView {

    private static final String TAG = "BoqDialog";
    Context context;
    List<BoqItemListCustomClass> boqItemListCustomClassList;
    TextView txt_boq_dialog_level;
    RelativeLayout search_tree_id;
    BoqDialogListener boqDialogListener;
    Button btn_cancel_boq, btn_ok_boq;
    /**
     * Root of the tree now shown; getBoqResponse replaces it with a fresh root when a new list
     * arrives.
     */
    TreeNode root;
    AndroidTreeView tView;
    /**
     * Code and description of the selected item, sent to the listener on OK.
     */
    String boqCode, boqCodeDescription;
    /**
     * Selected item id; stays null until an item is picked, which is what the OK button checks.
     */
    Integer boqId;
    /**
     * Tree item of the current selection; OK reads its boqItemType to refuse items of type 0.
     */
    BoqLevelItemHolder.BoqTreeItem itemParent;
    /**
     * A specialisationId of -1 disables the specialisation row in onCreate.
     */
    int specialisationId, orderId;
    LinearLayout linear_check;
    CheckBox check_specialisation;
    CommonService commonService;
    TransparentProgressDialog pd;
    /**
     * Id of the folder node tapped last; 0 until the first folder tap, and read by checkNode.
     */
    int folderId;
    /**
     * 1 lets the next folder tap expand its node; set to 0 after an expand or when the same folder
     * is tapped again.
     */
    int toggle = 1;
/**
 * Node selected last, so it can be unselected when another node with child 0 is picked.
 */
TreeNode previousNode=null;
    /**
     * Only stores its arguments; the views and the tree are built in onCreate.
     */
    public BoqDialog(Context context, List<BoqItemListCustomClass> boqItemListCustomClassList, int specialisationId, int orderId) {
        super(context);
        this.context = context;
        this.boqItemListCustomClassList = boqItemListCustomClassList;
        this.specialisationId = specialisationId;
        this.orderId = orderId;


    }


    public void setBoqDialogListener(BoqDialogListener boqDialogListener) {
        this.boqDialogListener = boqDialogListener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The layout must be set before the findViewById calls below can find anything.
        setContentView(R.layout.boq_dialog_layout);

        try {

            // A transparent window background leaves only the layout's own drawing visible.
            this.getWindow().setBackgroundDrawable(new
                    ColorDrawable(Color.TRANSPARENT));
            this.getWindow().setWindowAnimations(R.style.FadeInAnimation);

        /*Getting Widget Ids*/
            txt_boq_dialog_level = findViewById(R.id.txt_boq_dialog_level);
            search_tree_id = findViewById(R.id.search_tree_id);
            btn_cancel_boq = findViewById(R.id.btn_cancel_boq);
            btn_ok_boq = findViewById(R.id.btn_ok_boq);
            linear_check = findViewById(R.id.linear_check);

            check_specialisation = findViewById(R.id.check_specialisation);
            commonService = new CommonService();
            btn_cancel_boq.setOnClickListener(this);
            btn_ok_boq.setOnClickListener(this);
            linear_check.setOnClickListener(this);

            // With -1 there is no specialisation to switch, so the row and checkbox are disabled.
            // Otherwise the box starts checked, which makes the first row tap request the list
            // with -1.
            if (specialisationId == -1) {

                linear_check.setEnabled(false);
                check_specialisation.setEnabled(false);
            } else {
                check_specialisation.setChecked(true);

            }
            txt_boq_dialog_level.setText(getContext().getString(R.string.Str_boq_item));


            pd = new TransparentProgressDialog(context);


            //First Level Set
            root = TreeNode.root();


            // Only items with a null parent id go under the root. Each tree item carries the whole
            // list so that its children can be found later in the click listener.
            if (boqItemListCustomClassList.size() > 0) {

                TreeNode child = null;

                for (int i = 0; i < boqItemListCustomClassList.size(); i++) {


                    if (boqItemListCustomClassList.get(i).getBOQ_PARENT_ITEM_ID() == null) {

                        String s = boqItemListCustomClassList.get(i).getBOQ_ITEM_CODE() + "(" + boqItemListCustomClassList.get(i).getBOQ_ITEM_DESCRIPTION() + ")";

                        child = new TreeNode(new BoqLevelItemHolder.BoqTreeItem(R.string.ic_folder, s, boqItemListCustomClassList.get(i).getBOQ_ITEM_CODE(),
                                boqItemListCustomClassList.get(i).getBOQ_ITEM_DESCRIPTION(),
                                boqItemListCustomClassList.get(i).getHAS_CHILD(), context, boqItemListCustomClassList.get(i).getBOQ_ID(),
                                boqItemListCustomClassList.get(i).getBOQ_ITEM_ID(), boqItemListCustomClassList,boqItemListCustomClassList.get(i).getBOQ_ITEM_TYPE()));


                        root.addChildren(child);
                    }

                }

            }


            // Every tree view in this class uses this same style, holder class and click listener.
            tView = new AndroidTreeView(context, root);
            tView.setDefaultAnimation(true);
            tView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom);
            tView.setDefaultViewHolder(BoqLevelItemHolder.class);
            tView.setDefaultNodeClickListener(nodeClickListener);
            search_tree_id.addView(tView.getView());

        } catch (Exception e) {

            // Any failure while building is only logged, and the dialog keeps whatever was built
            // before it.
            Log.d(TAG, "onCreate: ");

        }
    }

    private TreeNode.TreeNodeClickListener nodeClickListener = new TreeNode.TreeNodeClickListener() {
        @Override
        public void onClick(TreeNode node, Object value) {

            final BoqLevelItemHolder.BoqTreeItem item = (BoqLevelItemHolder.BoqTreeItem) value;
            // The previous selection is cleared only when the tapped item has child 0.
            if (previousNode != null && item.child == 0) {
                BoqLevelItemHolder previousHolder = (BoqLevelItemHolder) previousNode.getViewHolder();
                previousHolder.setUnselected();
            }

            BoqLevelItemHolder holder = (BoqLevelItemHolder) node.getViewHolder();
            // child 1 marks a folder: tapping it loads or expands its children instead of
            // selecting it.
            if (item.child == 1) {

                checkNode(item.boqItemId);
                Log.d(TAG, "onClick: "+item.boqItemId);
// Children are built only on the first tap. Once the node has children, later taps reuse them.
if(node.getChildren().size()==0) {
    List<BoqItemListCustomClass> boqItemListCustomClassesDialog = new ArrayList<>();
    final int bId = item.boqItemId;
    for (int i = 0; i < item.boqItemListCustomClassList.size(); i++) {

        if (item.boqItemListCustomClassList.get(i).getBOQ_PARENT_ITEM_ID() != null) {
            // The null check must come first, because comparing with the int bId unboxes the
            // parent id and a null value would throw. For example, with A (id 5, no parent), B
            // (parent 5) and C (parent 7), tapping A adds only B; C appears only after its own
            // parent is tapped.
            if (item.boqItemListCustomClassList.get(i).getBOQ_PARENT_ITEM_ID() == bId) {

                boqItemListCustomClassesDialog.add(item.boqItemListCustomClassList.get(i));

            }
        }
    }
    Log.d(TAG, "onClick: " + boqItemListCustomClassesDialog);

    String s = "";
    for (int j = 0; j < boqItemListCustomClassesDialog.size(); j++) {

        s = boqItemListCustomClassesDialog.get(j).getBOQ_ITEM_CODE() + "(" + boqItemListCustomClassesDialog.get(j).getBOQ_ITEM_DESCRIPTION() + ")";

        node.addChildren(new TreeNode(new BoqLevelItemHolder.BoqTreeItem(R.string.ic_folder, s, boqItemListCustomClassesDialog.get(j).getBOQ_ITEM_CODE(),
                boqItemListCustomClassesDialog.get(j).getBOQ_ITEM_DESCRIPTION(),
                boqItemListCustomClassesDialog.get(j).getHAS_CHILD(),
                context, boqItemListCustomClassesDialog.get(j).getBOQ_ID(), boqItemListCustomClassesDialog.get(j).getBOQ_ITEM_ID(),
                item.boqItemListCustomClassList,boqItemListCustomClassesDialog.get(j).getBOQ_ITEM_TYPE())));


    }

    // The new tree view wraps the tapped node and is never added to the layout. It is used for
    // expandNode below, and the tView field now refers to it.
    tView = new AndroidTreeView(context, node);
    tView.setDefaultAnimation(true);
    tView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom);
    tView.setDefaultViewHolder(BoqLevelItemHolder.class);
    tView.setDefaultNodeClickListener(nodeClickListener);
}
    // The node is expanded only when toggle is 1, then toggle drops to 0, so a repeat tap on the
    // same folder does not expand it again.
    if (node.isExpanded() && toggle == 1) {

        tView.expandNode(node);
        checktoggle();
    }
            } else {

                // Marks the node as selected and stores its values, which the OK button reads.
                holder.setSelected();
                boqCode = item.boqCode;
                boqCodeDescription = item.boqDescription;
                boqId = item.boqItemId;
                 previousNode=node;
                itemParent=item;
            }

        }
    };


    void checktoggle() {
        toggle = 0;
    }

    /**
     * Trace: a first tap on id 12 sets folderId to 12 and toggle to 1. A second tap on 12 sets
     * toggle to 0. A tap on 15 sets folderId to 15 and toggle to 1. An id of 0 leaves folderId at
     * 0, so every tap on it counts as a first tap.
     */
    void checkNode(int id) {

        if (folderId == 0) {

           folderId= id;

            toggle=1;
        } else {
            if (folderId==id) {
                toggle = 0;
            } else {
                folderId= id;
                toggle=1;
            }
        }


    }


    @Override
    public void onClick(View view) {

        int id = view.getId();

        switch (id) {

            case R.id.btn_cancel_boq:

                dismiss();
                break;

            case R.id.btn_ok_boq:

                // The order matters: with no selection the item-type check would read a null
                // itemParent.
                if (boqId == null) {
                    commonService.showToast(context.getString(R.string.Str_Please_Select_An_Item), context);

                } else if(itemParent.boqItemType==0){
                    commonService.showToast(context.getString(R.string.Str_Select_A_Single_Item_From_The_Leaf_Level), context);

                } else {
                    boqDialogListener.getBoqDialogDataValue(boqId, boqCode, boqCodeDescription);
                    dismiss();
                }

                break;

            case R.id.linear_check:

                // Without a connection nothing is requested. The progress dialog is closed by
                // getBoqResponse or getBoqResponseError.
                if (commonService.checkConnection()) {

                    CreateSnagPresenter createSnagPresenter = new CreateSnagPresenter(this);

                    // A checked box sends -1 instead of the specialisation id; an unchecked box
                    // sends specialisationId.
                    if (check_specialisation.isChecked()) {

                        createSnagPresenter.getBoqDetails(orderId, -1);

                    } else {

                        createSnagPresenter.getBoqDetails(orderId, specialisationId);
                    }
                    pd.show();

                }
                break;


        }
    }


    @Override
    public void getBoqResponse(DataResponse dataResponse) {
        try {

            pd.dismiss();
            // Only the first ProcessDetail is read. If it has error details, they are shown and
            // the checkbox and tree stay as they were.
            if (dataResponse.getProcessDetails().get(0).getErrorDetails().size() > 0) {

                commonService.showNucleusError(dataResponse.getProcessDetails().get(0).getErrorDetails(), getContext());
            } else {

                // The checkbox is flipped only after a successful response, so it matches the list
                // now displayed.
                if (check_specialisation.isChecked()) {
                    check_specialisation.setChecked(false);

                } else {
                    check_specialisation.setChecked(true);

                }

                BoqItemListCustomClass boqItemListCustomClass = new BoqItemListCustomClass();

                List<BoqItemListCustomClass> boqItemListCustomClasses = (List<BoqItemListCustomClass>)
                        commonService.parseNucluesData(dataResponse.getDataList().getBOQ_ITEM_DETAILS(), boqItemListCustomClass);
                // A null parse result becomes an empty list, which leaves an empty root.
                if(boqItemListCustomClasses==null)
                    boqItemListCustomClasses=new ArrayList<>();

                // The old tree view is removed first, so the new one does not stack below it.
                search_tree_id.removeAllViews();
                tView.removeNode(root);

                root = TreeNode.root();

                if (boqItemListCustomClasses.size() > 0) {
                    for (int i = 0; i < boqItemListCustomClasses.size(); i++) {


                        if (boqItemListCustomClasses.get(i).getBOQ_PARENT_ITEM_ID() == null) {

                            String s = boqItemListCustomClasses.get(i).getBOQ_ITEM_CODE() + "(" + boqItemListCustomClasses.get(i).getBOQ_ITEM_DESCRIPTION() + ")";


                            // These locals hide the fields of the same names, so the stored
                            // selection is not changed by the rebuild.
                            String boqCode = boqItemListCustomClasses.get(i).getBOQ_ITEM_CODE();
                            String boqDescription = boqItemListCustomClasses.get(i).getBOQ_ITEM_DESCRIPTION();
                            int hasChild = boqItemListCustomClasses.get(i).getHAS_CHILD();
                            int boqId = boqItemListCustomClasses.get(i).getBOQ_ID();
                            int boqItemId = boqItemListCustomClasses.get(i).getBOQ_ITEM_ID();

                            BoqLevelItemHolder.BoqTreeItem boqTreeItem = new BoqLevelItemHolder.BoqTreeItem(R.string.ic_folder, s, boqCode, boqDescription,
                                    hasChild, context, boqId, boqItemId, boqItemListCustomClasses,boqItemListCustomClasses.get(i).getBOQ_ITEM_TYPE());


                            TreeNode rootChild = new TreeNode(boqTreeItem);
                            root.addChildren(rootChild);

                        }
                    }
                }


                // Rebuilt the same way as in onCreate, so the click listener also works for the
                // new nodes.
                tView = new AndroidTreeView(context, root);
                tView.setDefaultAnimation(true);
                tView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom);
                tView.setDefaultViewHolder(BoqLevelItemHolder.class);
                tView.setDefaultNodeClickListener(nodeClickListener);
                search_tree_id.addView(tView.getView());
            }
        } catch (Exception e) {

            // Any exception during the rebuild is logged with its message and the dialog stays
            // open.
            Log.d(TAG, "getBoqResponse: " + e.getMessage());
        }

    }

    @Override
    public void getBoqResponseError(String msg) {

        try {

            pd.dismiss();
        } catch (Exception e) {

            Log.d(TAG, "getBoqResponseError: " + e.getMessage());
        }

    }

}
