/*
 * Builds the row view for one tree node from a WbsTreeItem value, using an expandable layout with
 * an arrow when child is 1 and a plain layout otherwise. createNodeView must run before the other
 * methods, since it stores the label, row and arrow views they rely on. toggle swaps the arrow
 * between down and right, and the selection methods repaint the row background and return the row.
 */
package com.app.wrench.smartprojectipms.holder;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.wrench.smartprojectipms.R;
import com.github.johnkil.print.PrintView;
import com.unnamed.b.atv.model.TreeNode;

public class WbsLevelItemHolder extends TreeNode.BaseNodeViewHolder<WbsLevelItemHolder.WbsTreeItem> {
    private TextView tvValue;
    /**
     * Filled only by the expandable branch; stays null when the holder has built just the plain
     * layout.
     */
    private PrintView arrowView;

    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    public static final String mypreference = "mypref";

    /**
     * Row container of whichever layout was inflated, recoloured by setSelected and setUnselected.
     */
    RelativeLayout relativeLayout;


    public WbsLevelItemHolder(Context context) {
        super(context);
    }

    @Override
    public View createNodeView(TreeNode node, WbsTreeItem value) {
        // Uses the holder's context for inflation, while the preferences lookup below uses the
        // context stored in the value.
        final LayoutInflater inflater = LayoutInflater.from(context);

        sharedpreferences = value.context.getSharedPreferences(mypreference,
                Context.MODE_PRIVATE);

        final View view;
        // Only child == 1 yields the expandable layout; any other value, such as 0 or 2, gives the
        // plain one.
        if (value.child==1){
            view = inflater.inflate(R.layout.genealogy_node, null, false);
            tvValue = view.findViewById(R.id.node_value);
            tvValue.setText(value.text);

            relativeLayout =view.findViewById(R.id.relative_genealogy_node);

            arrowView = view.findViewById(R.id.arrow_icon);
        }
        else {
            view = inflater.inflate(R.layout.genealogy_node_no_tree, null, false);
            tvValue = view.findViewById(R.id.node_value);
            tvValue.setText(value.text);

            // The plain layout's container has its own id, so it is looked up separately from the
            // expandable branch.
            relativeLayout =view.findViewById(R.id.relative_genealogy_node_no_tree);

        }

        return view;
    }

    @Override
    public void toggle(boolean active) {
        // A null arrowView from the plain branch makes setIconText throw; the catch logs it and
        // leaves the row as is.
        try {
            arrowView.setIconText(context.getResources().getString(active ? R.string.ic_keyboard_arrow_down : R.string.ic_keyboard_arrow_right));
        }catch (Exception e){
            Log.d("Error","No child");
        }
    }

    public RelativeLayout setSelected(){
        // Throws if createNodeView has not yet set relativeLayout.
        relativeLayout.setBackgroundColor(context.getResources().getColor(R.color.background_selection_list));
        return relativeLayout;
    }

    public RelativeLayout setUnselected(){
        relativeLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
        return relativeLayout;
    }

    /**
     * Node value; this holder reads only text, child and context, leaving wbsLevelCode, taskName,
     * taskId, taskLevel and icon to travel with the node.
     */
    public static class WbsTreeItem {
        public int icon;
        public String text;
        public String wbsLevelCode;
        public int child;
        public Context context;
        public String taskName;
        public int taskId;
        public int taskLevel;


        public WbsTreeItem(int icon, String text, String wbsLevelCode ,int child,Context context,String taskName,int taskId,int taskLevel) {
            this.icon = icon;
            this.text = text;
            this.wbsLevelCode = wbsLevelCode;
            this.child=child;
            this.context=context;
            this.taskName=taskName;
            this.taskId=taskId;
            this.taskLevel=taskLevel;
        }
    }
}
