/*
 * Builds the row view for one tree node from an IconTreeItem2 value, using an expandable layout
 * with an arrow when child is 1 and a plain layout otherwise. createNodeView must run first,
 * because it fills the label, row and arrow fields that toggle, setSelected and setUnselected
 * later read. toggle swaps the arrow between down and right, and the selection methods recolour
 * the row and return it.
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
import com.app.wrench.smartprojectipms.TransparentProgressDialog;
import com.github.johnkil.print.PrintView;
import com.unnamed.b.atv.model.TreeNode;

public class SearchTreeItemHolder extends TreeNode.BaseNodeViewHolder<SearchTreeItemHolder.IconTreeItem2> {
    private TextView tvValue;
    /**
     * Set only in the expandable branch of createNodeView; it stays null for a holder that has
     * only built the plain layout.
     */
    private PrintView arrowView;

    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    public static final String mypreference = "mypref";

    /**
     * Row container from whichever layout was inflated; the selection methods recolour it, so they
     * need createNodeView to have run.
     */
    RelativeLayout relativeLayout;
    TransparentProgressDialog pd;


    public SearchTreeItemHolder(Context context) {
        super(context);
    }

    @Override
    public View createNodeView(TreeNode node, IconTreeItem2 value) {
        // Inflates with the holder's own context, while the preferences and dialog below use the
        // context carried in the value.
        final LayoutInflater inflater = LayoutInflater.from(context);

        pd =new TransparentProgressDialog(value.context);

        sharedpreferences = value.context.getSharedPreferences(mypreference,
                Context.MODE_PRIVATE);

        final View view;
        // Only child == 1 picks the expandable layout; 0, 2 or any other value falls to the plain
        // layout without an arrow.
        if (value.child==1){
            // Inflated with no parent and not attached, so placing the returned view is left to
            // the caller.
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
            // The plain layout uses its own container id, so the row must be looked up here rather
            // than with the id from the branch above.
            relativeLayout =view.findViewById(R.id.relative_genealogy_node_no_tree);
        }

        return view;
    }

    @Override
    public void toggle(boolean active) {
        // If arrowView is null because only the plain layout was built, setIconText throws and the
        // catch logs it instead of crashing.
        try {
            arrowView.setIconText(context.getResources().getString(active ? R.string.ic_keyboard_arrow_down : R.string.ic_keyboard_arrow_right));
        }catch (Exception e){
            Log.d("Error","No child");
        }
    }

    public RelativeLayout setSelected(){
        // Calling this before createNodeView throws, since relativeLayout is still null.
        relativeLayout.setBackgroundColor(context.getResources().getColor(R.color.background_selection_list));
        return relativeLayout;
    }

    public RelativeLayout setUnselected(){
        relativeLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
        return relativeLayout;
    }

    /**
     * Value handed to createNodeView; this holder reads only text, child and context, and the
     * other fields travel with the node.
     */
    public static class IconTreeItem2 {
        public int icon;
        public String text;
        public int GenoKey;
        public int child;
        public Context context;
        public String genealogyString;

        public IconTreeItem2(int icon, String text, int genoKey ,int child,Context context,String genealogyString) {
            this.icon = icon;
            this.text = text;
            this.GenoKey = genoKey;
            this.child=child;
            this.context=context;
            this.genealogyString=genealogyString;
        }
    }
}
