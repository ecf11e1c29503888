/*
 * Builds the row views for a tree of bill-of-quantities items shown through the tree-view
 * library's node holders. Each node's data travels in a BoqTreeItem. createNodeView picks an
 * expandable or a leaf layout from its child flag and keeps the row's text, container and arrow
 * views in fields. toggle, setSelected and setUnselected then use those fields, so they must
 * follow createNodeView on the same holder.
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
import com.app.wrench.smartprojectipms.customDataClasses.BoqItemListCustomClass;
import com.github.johnkil.print.PrintView;
import com.unnamed.b.atv.model.TreeNode;

import java.util.List;

public class BoqLevelItemHolder extends TreeNode.BaseNodeViewHolder<BoqLevelItemHolder.BoqTreeItem>
{
    private TextView tvValue;
    private PrintView arrowView;
    RelativeLayout relativeLayout;

    SharedPreferences sharedpreferences;

    SharedPreferences.Editor editor;
    public static final String mypreference = "mypref";

    /**
     * Per-node payload handed to the holder; while building the row only text and child are read,
     * and the other values are stored as given.
     */
    public static class BoqTreeItem
    {
        public int icon;
        public String boqCode;
        public String boqDescription;
        public String text;
        public int child;
        public Context context;
        public int boqId;
        public int boqItemId;
        public List<BoqItemListCustomClass> boqItemListCustomClassList;
        public int boqItemType;
        public String boqItemCode;

        public BoqTreeItem(int icon, String text,String boqCode,String boqDescription,int child,Context context,int boqId
                ,int boqItemId,List<BoqItemListCustomClass> boqItemListCustomClassList,int boqItemType)
        {
            this.icon = icon;
            this.boqCode=boqCode;
            this.boqDescription=boqDescription;
            this.child=child;
            this.context=context;
            this.boqId=boqId;
            this.boqItemListCustomClassList=boqItemListCustomClassList;
            this.text = text;
            this.boqItemId=boqItemId;
            this.boqItemType=boqItemType;
        }
    }

    public BoqLevelItemHolder(Context context)
    {
        super(context);
    }

    @Override
    public View createNodeView(TreeNode node,final BoqTreeItem boqTreeItem)
    {

        final LayoutInflater inflater = LayoutInflater.from(context);

        sharedpreferences = boqTreeItem.context.getSharedPreferences(mypreference,
                Context.MODE_PRIVATE);


        final View view;

        // A child value of 1 selects the expandable layout with an arrow icon; any other value
        // gives a leaf row without one, so arrowView is not assigned for leaf nodes.
        if(boqTreeItem.child==1)
        {
            view = inflater.inflate(R.layout.genealogy_node, null, false);
            tvValue = view.findViewById(R.id.node_value);
            tvValue.setText(boqTreeItem.text);
            relativeLayout=view.findViewById(R.id.relative_genealogy_node);

            arrowView=view.findViewById(R.id.arrow_icon);

        }
        else
        {
            view = inflater.inflate(R.layout.genealogy_node_no_tree, null, false);
            tvValue = view.findViewById(R.id.node_value);
            tvValue.setText(boqTreeItem.text);
            relativeLayout=view.findViewById(R.id.relative_genealogy_node_no_tree);
        }
        return view;
    }

    /**
     * Shows the down arrow when expanded and the right arrow when collapsed; on a leaf row
     * arrowView was never set, the call throws, and the catch only logs it.
     */
    @Override
    public void toggle(boolean active)
    {
        try
        {
            arrowView.setIconText(context.getResources().getString(active ? R.string.ic_keyboard_arrow_down : R.string.ic_keyboard_arrow_right));
        }
        catch (Exception e)
        {
            Log.d("Error","No child");
        }
    }

    /**
     * Tints the row container with the selection colour and returns it to the caller;
     * relativeLayout is assigned by createNodeView in both layouts.
     */
    public RelativeLayout setSelected() {
        relativeLayout.setBackgroundColor(context.getResources().getColor(R.color.background_selection_list));
        return relativeLayout;
    }

    /**
     * Counterpart of setSelected that restores the white background.
     */
    public RelativeLayout setUnselected() {
        relativeLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
        return relativeLayout;
    }
}
