/*
 * Builds the row view for one tree node from an IconTreeItem value, using an expandable layout
 * with an arrow when isHeader is 1 and a plain layout otherwise, with the label in both cases
 * reading code followed by desc in parentheses. createNodeView must run first, because it fills
 * the fields that toggle, setSelected and setUnselected use. toggle flips the arrow between down
 * and right, and the selection methods recolour the row and return it.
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

public class SnagTreeItemHolder extends TreeNode.BaseNodeViewHolder<SnagTreeItemHolder.IconTreeItem> {
    private TextView tvValue;
    /**
     * Assigned only when the header layout is inflated; a holder that built only the plain row
     * keeps it null.
     */
    private PrintView arrowView;

    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    public static final String mypreference = "mypref";

    /**
     * Row container of the inflated layout; set in createNodeView and read by both selection
     * methods.
     */
    RelativeLayout relativeLayout;

    TransparentProgressDialog pd;

    public SnagTreeItemHolder(Context context) {
        super(context);

    }

    @Override
    public View createNodeView(TreeNode node, IconTreeItem value) {
        final LayoutInflater inflater = LayoutInflater.from(context);

        pd =new TransparentProgressDialog(value.context);
        sharedpreferences = value.context.getSharedPreferences(mypreference,
                Context.MODE_PRIVATE);

        final View view;
        // Only isHeader == 1 selects the expandable layout; any other value, including 0 or 2,
        // gives the plain row.
        if (value.isHeader==1){
            view = inflater.inflate(R.layout.genealogy_node, null, false);
            tvValue = view.findViewById(R.id.node_value);
            // Code "D01" with desc "Crack" shows as "D01(Crack)"; a null part prints as "null"
            // through string concatenation.
            tvValue.setText(value.code+ "(" + value.desc + ")");

            relativeLayout =view.findViewById(R.id.relative_genealogy_node);

            arrowView = view.findViewById(R.id.arrow_icon);
        }
        else {
            view = inflater.inflate(R.layout.genealogy_node_no_tree, null, false);
            tvValue = view.findViewById(R.id.node_value);
            tvValue.setText(value.code+ "(" + value.desc + ")");

            // Different container id from the header layout, so this branch must set the field
            // itself.
            relativeLayout =view.findViewById(R.id.relative_genealogy_node_no_tree);

        }

        return view;
    }

    @Override
    public void toggle(boolean active) {
        // For a plain row arrowView can be null, so setIconText throws and the catch only logs it.
        try {
            arrowView.setIconText(context.getResources().getString(active ? R.string.ic_keyboard_arrow_down : R.string.ic_keyboard_arrow_right));
        }catch (Exception e){
            Log.d("Error","No child");
        }
    }

    public RelativeLayout setSelected(){
        // Requires createNodeView to have run first, otherwise relativeLayout is null and this
        // throws.
        relativeLayout.setBackgroundColor(context.getResources().getColor(R.color.background_selection_list));
        return relativeLayout;
    }

    public RelativeLayout setUnselected(){
        relativeLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
        return relativeLayout;
    }

    /**
     * Value for one node; this holder reads code, desc, isHeader and context, while icon and
     * defect_category_id travel with the node.
     */
    public static class IconTreeItem {
        public int icon;
        public String desc;
        public int isHeader;
        public Context context;
        public String code;
        public int defect_category_id;

        public IconTreeItem(int icon, String desc, int isHeader, Context context,String code,int defect_category_id) {
            this.icon = icon;
            this.desc = desc;
            this.isHeader =isHeader;
            this.context =context;
            this.code=code;
            this.defect_category_id=defect_category_id;
        }
    }


}
