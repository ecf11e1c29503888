/*
 * Builds the row views for a tree of checklist triggers and lets a tap on a row publish that row's
 * data through EventBus. createNodeView chooses an expandable or a leaf layout from the child flag
 * and hides the icon view in both. In both layouts it wires the row's button container to post a
 * sticky CheckListEvent carrying the whole CheckListTreeItem. The views of the last built row are
 * kept in fields, and toggle reads the arrow from them.
 */
package com.app.wrench.smartprojectipms.holder;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.wrench.smartprojectipms.R;
import com.app.wrench.smartprojectipms.customDataClasses.CheckListPage.CheckListTriggerDetails;
import com.app.wrench.smartprojectipms.event.CheckListEvent;
import com.github.johnkil.print.PrintView;
import com.unnamed.b.atv.model.TreeNode;

import org.greenrobot.eventbus.EventBus;

public class CheckListItemHolder extends TreeNode.BaseNodeViewHolder<CheckListItemHolder.CheckListTreeItem>
{
    private TextView tvValue;
    private PrintView arrowView;
    RelativeLayout relativeLayout;

    private ImageView iconImage;
    LinearLayout buttonsContainer;

    SharedPreferences sharedpreferences;

    SharedPreferences.Editor editor;
    public static final String mypreference = "mypref";

    /**
     * Per-node payload: text labels the row and child picks the layout, while the whole object,
     * including checkListTriggerDetails and objectType, is what the tap event carries.
     */
    public static class CheckListTreeItem
    {
        public int icon;
        public CheckListTriggerDetails checkListTriggerDetails;
        public String text;
        public int child;
        public Context context;
        public int objectType;

        public CheckListTreeItem(int icon, String text, int child, Context context,CheckListTriggerDetails checkListTriggerDetails,int objectType)
        {
            this.icon = icon;
            this.checkListTriggerDetails=checkListTriggerDetails;
            this.child=child;
            this.context=context;
            this.text = text;
            this.objectType=objectType;
        }
    }

    public CheckListItemHolder(Context context)
    {
        super(context);
    }

    @Override
    public View createNodeView(TreeNode node,final CheckListTreeItem checkListTreeItem)
    {

        final LayoutInflater inflater = LayoutInflater.from(context);
        sharedpreferences = checkListTreeItem.context.getSharedPreferences(mypreference,
                Context.MODE_PRIVATE);


        final View view;

        // A child value of 1 gives the expandable layout and any other value gives the leaf
        // layout; both branches look up the same view ids apart from the container, so arrowView
        // is assigned in each.
        if(checkListTreeItem.child==1)
        {
            view = inflater.inflate(R.layout.layout_icon_node, null, false);
            tvValue = view.findViewById(R.id.node_value);
            tvValue.setText(checkListTreeItem.text);
            relativeLayout=view.findViewById(R.id.relative_genealogy_node);

            arrowView=view.findViewById(R.id.arrow_icon);
            iconImage = view.findViewById(R.id.icon);

            // The icon view is hidden regardless of the icon value the item holds.
            iconImage.setVisibility(View.GONE);
            buttonsContainer=view.findViewById(R.id.buttonsContainer);
            // postSticky keeps the latest CheckListEvent in EventBus, so a subscriber that
            // registers after the tap still receives it, and a later tap replaces it.
            buttonsContainer.setOnClickListener(v -> {
                EventBus.getDefault().postSticky(new CheckListEvent("Event",checkListTreeItem));
            });
        }
        else
        {
            view = inflater.inflate(R.layout.layout_icon_node_no_tree, null, false);
            tvValue = view.findViewById(R.id.node_value);
            tvValue.setText(checkListTreeItem.text);
            relativeLayout=view.findViewById(R.id.relative_genealogy_node_no_tree);

            arrowView=view.findViewById(R.id.arrow_icon);
            iconImage = view.findViewById(R.id.icon);

            iconImage.setVisibility(View.GONE);
            buttonsContainer=view.findViewById(R.id.buttonsContainer);
            buttonsContainer.setOnClickListener(v -> {
                EventBus.getDefault().postSticky(new CheckListEvent("Event",checkListTreeItem));
            });
        }
        return view;
    }

    /**
     * Shows the down arrow when expanded and the right arrow when collapsed; any exception from
     * the call is logged and ignored.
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
}
