/*
 * Builds each row of a folder tree for the AndroidTreeView library and turns a tap on a row's
 * button area into navigation to a list screen. createNodeView picks one of two layouts from the
 * item's child flag, chooses an icon from the folder type and criteria id, tints the label when
 * the parent is published, and attaches a click listener. The listener saves the folder's name,
 * number and criteria id to the "mypref" preferences, passes the same values as intent extras,
 * starts DocumentList, TaskList or CorrespondenceList according to IsDoc, and finishes the current
 * activity. toggle swaps the expand arrow glyph. Each IconTreeItem carries its own context, which
 * the click handlers cast to Activity.
 */
package com.app.wrench.smartprojectipms.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.wrench.smartprojectipms.CorrespondenceList;
import com.app.wrench.smartprojectipms.DocumentList;
import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.MyApplication;
import com.app.wrench.smartprojectipms.R;
import com.app.wrench.smartprojectipms.TaskList;
import com.github.johnkil.print.PrintView;
import com.unnamed.b.atv.model.TreeNode;

public class IconTreeItemHolder extends TreeNode.BaseNodeViewHolder<IconTreeItemHolder.IconTreeItem> {

    /**
     * Assigned only when the node is built with the arrow layout (child == 1), and toggle depends
     * on it.
     */
    private PrintView arrowView;
    private TextView tvValue;
    /**
     * Name of the private preferences file that the click handlers write the chosen folder into.
     */
    public static final String mypreference = "mypref";
    SharedPreferences sharedpreferences;
    /**
     * Shared by the click handlers; each handler replaces it with a fresh editor before writing.
     */
    SharedPreferences.Editor editor;

    public IconTreeItemHolder(Context context) {
        super(context);
    }

    /**
     * The tree library calls this to build a node's view. sharedpreferences is fetched again from
     * value.context on every call. That context must be an Activity, because the click handlers
     * cast it.
     */
    @Override
    public View createNodeView(final TreeNode node, final IconTreeItem value) {
        final LayoutInflater inflater = LayoutInflater.from(context);

        sharedpreferences = value.context.getSharedPreferences(mypreference,
                Context.MODE_PRIVATE);
        final View view;
        // A child value of 1 selects the layout with an expand arrow. Any other value uses the
        // flat layout, which has no arrow and reacts to taps for only one IsDoc value.
        if(value.child==1) {
            view = inflater.inflate(R.layout.layout_icon_node, null, false);
            tvValue = view.findViewById(R.id.node_value);
            tvValue.setText(value.text);
            arrowView = view.findViewById(R.id.arrow_icon);
            ImageView iconView = view.findViewById(R.id.icon);

            // Icon rules: a DOCUMENT folder gets the workspace icon only when from equals the
            // Str_Correspondence string (ignoring case) and the criteria id is 6, so from must be
            // non-null here. A CORRESPONDENCE folder maps criteria ids 1, 3, 2, 0 and 6 to inbox,
            // drafts, sent, manual and workspace, and any other id, for example 5, falls back to
            // the document icon. Type -1 gets the general icon. Any other type keeps the layout's
            // default background.
            if (value.FolderType == EnumeratorValues.ObjectType.DOCUMENT.getObjectType()) {
                if(value.from.equalsIgnoreCase(MyApplication.getAppContext().getResources().getString(R.string.Str_Correspondence))){
                    if (value.FolderCriteriaId == 6) {
                        iconView.setBackgroundResource(R.drawable.sf_correspondence_work_space);
                    } else {
                        iconView.setBackgroundResource(R.drawable.sf_document);
                    }
                }else {
                    iconView.setBackgroundResource(R.drawable.sf_document);
                }

            } else if (value.FolderType == EnumeratorValues.ObjectType.TASK.getObjectType()) {
                iconView.setBackgroundResource(R.drawable.sf_task);
            } else if (value.FolderType == EnumeratorValues.ObjectType.CORRESPONDENCE.getObjectType()) {
                if (value.FolderCriteriaId == 1) {
                    iconView.setBackgroundResource(R.drawable.sf_correspondence_inbox);
                } else if (value.FolderCriteriaId == 3) {
                    iconView.setBackgroundResource(R.drawable.sf_correspondence_drafts);
                } else if (value.FolderCriteriaId == 2) {
                    iconView.setBackgroundResource(R.drawable.sf_correspondence_sent_items);
                } else if (value.FolderCriteriaId == 0) {
                    iconView.setBackgroundResource(R.drawable.sf_correspondence_manualfolder);
                } else if (value.FolderCriteriaId == 6) {
                    iconView.setBackgroundResource(R.drawable.sf_correspondence_work_space);
                } else {
                    iconView.setBackgroundResource(R.drawable.sf_document);
                }

            } else if (value.FolderType == -1) {
                iconView.setBackgroundResource(R.drawable.sf_general);

            }

            // A published parent turns the label blue; otherwise the layout's default text color
            // stays.
            if (value.ParentPublished == 1) {
                tvValue.setTextColor(Color.parseColor("#28a4e9"));
            }

            // For correspondence items with folder type 0 the button area is set INVISIBLE, so it
            // still keeps its space in the row.
            if(value.IsDoc == EnumeratorValues.ObjectType.CORRESPONDENCE.getObjectType() && value.FolderType == 0) {
                View btnAddFolder = view.findViewById(R.id.buttonsContainer);
                btnAddFolder.setVisibility(View.INVISIBLE);
            }


            // The container is looked up again here, and the listener is attached whether or not
            // the area was hidden above.
            View btnAddFolder = view.findViewById(R.id.buttonsContainer);
            btnAddFolder.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // The three checks are separate ifs on IsDoc. A matching branch hands the
                    // folder to the next screen both through preferences and through intent
                    // extras.
                    if (value.IsDoc == EnumeratorValues.ObjectType.DOCUMENT.getObjectType()) {

                        // apply() updates the in-memory preferences at once and writes to disk in
                        // the background, so the values are readable when the next screen starts.
                        editor = sharedpreferences.edit();
                        editor.putString("Folder_Name", value.text);
                        editor.putInt("Folder_Number", value.FolderNumber);
                        editor.putInt("Folder_Criteria_id", value.FolderCriteriaId);
                        editor.apply();

                        // This cast throws ClassCastException if the item was created with a
                        // context that is not an Activity.
                        Activity activity = (Activity) value.context;
                        Intent myIntent = new Intent(context, DocumentList.class);
                        myIntent.putExtra("Folder_Name", value.text);
                        myIntent.putExtra("Folder_Number", value.FolderNumber);
                        myIntent.putExtra("Folder_Criteria_id", value.FolderCriteriaId);
                        activity.startActivity(myIntent);
                        // overridePendingTransition must come right after startActivity for the
                        // enter and exit animations to apply. finish() then removes the tree
                        // screen, so Back does not return to it.
                        activity.overridePendingTransition(R.anim.enter, R.anim.exit);

                        activity.finish();
                    }

                    if (value.IsDoc == EnumeratorValues.ObjectType.TASK.getObjectType()) {

                        // The task path writes nothing to preferences.
                        Activity activity = (Activity) value.context;
                        Intent myIntent = new Intent(context, TaskList.class);
                        myIntent.putExtra("Folder_Name", value.text);
                        myIntent.putExtra("Folder_Number", value.FolderNumber);
                        myIntent.putExtra("Folder_Criteria_id", value.FolderCriteriaId);
                        activity.startActivity(myIntent);
                        activity.overridePendingTransition(R.anim.enter, R.anim.exit);

                        activity.finish();
                    }

                    if (value.IsDoc == EnumeratorValues.ObjectType.CORRESPONDENCE.getObjectType()) {

                        editor = sharedpreferences.edit();
                        editor.putString("Folder_Name", value.text);
                        editor.putInt("Folder_Number", value.FolderNumber);
                        editor.putInt("Folder_Criteria_id", value.FolderCriteriaId);
                        // Only the correspondence path also stores and passes Folder_Type.
                        editor.putInt("Folder_Type", value.FolderType);
                        editor.apply();

                        Activity activity = (Activity) value.context;
                        Intent myIntent = new Intent(context, CorrespondenceList.class);
                        myIntent.putExtra("Folder_Name", value.text);
                        myIntent.putExtra("Folder_Number", value.FolderNumber);
                        myIntent.putExtra("Folder_Criteria_id", value.FolderCriteriaId);
                        myIntent.putExtra("Folder_Type", value.FolderType);
                        activity.startActivity(myIntent);
                        activity.overridePendingTransition(R.anim.enter, R.anim.exit);

                        activity.finish();
                    }


                }
            });

        }else {
            // Flat layout: no arrow view is looked up, so this branch leaves arrowView unset.
            view = inflater.inflate(R.layout.layout_icon_node_no_tree, null, false);
            tvValue = view.findViewById(R.id.node_value);
            tvValue.setText(value.text);
            ImageView iconView = view.findViewById(R.id.icon);
            if (value.FolderType == EnumeratorValues.ObjectType.DOCUMENT.getObjectType()) {
                if(value.from.equalsIgnoreCase(MyApplication.getAppContext().getResources().getString(R.string.Str_Correspondence))){
                    // The icon rules match the arrow layout, except that a published parent
                    // switches the criteria-6 workspace icon to its blue variant.
                    if (value.FolderCriteriaId == 6) {

                        if (value.ParentPublished == 1) {
                            iconView.setBackgroundResource(R.drawable.sf_correspondence_work_space_blue);
                        }else {
                            iconView.setBackgroundResource(R.drawable.sf_correspondence_work_space);
                        }

                    } else {
                        iconView.setBackgroundResource(R.drawable.sf_document);
                    }
                }else {
                    iconView.setBackgroundResource(R.drawable.sf_document);
                }


            } else if (value.FolderType == EnumeratorValues.ObjectType.TASK.getObjectType()) {
                iconView.setBackgroundResource(R.drawable.sf_task);
            } else if (value.FolderType == EnumeratorValues.ObjectType.CORRESPONDENCE.getObjectType()) {
                if (value.FolderCriteriaId == 1) {
                    iconView.setBackgroundResource(R.drawable.sf_correspondence_inbox);
                } else if (value.FolderCriteriaId == 3) {
                    iconView.setBackgroundResource(R.drawable.sf_correspondence_drafts);
                } else if (value.FolderCriteriaId == 2) {
                    iconView.setBackgroundResource(R.drawable.sf_correspondence_sent_items);
                } else if (value.FolderCriteriaId == 0) {
                    iconView.setBackgroundResource(R.drawable.sf_correspondence_manualfolder);
                } else if (value.FolderCriteriaId == 6) {
                    iconView.setBackgroundResource(R.drawable.sf_correspondence_work_space);
                } else {
                    iconView.setBackgroundResource(R.drawable.sf_document);
                }

            } else if (value.FolderType == -1) {
                iconView.setBackgroundResource(R.drawable.sf_general);

            }

            if (value.ParentPublished == 1) {
                tvValue.setTextColor(Color.parseColor("#28a4e9"));
            }

            View btnAddFolder = view.findViewById(R.id.buttonsContainer);
            btnAddFolder.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // In this layout only an IsDoc of exactly 0 reacts to a tap. It opens
                    // DocumentList with the same preference and extra values as the arrow layout;
                    // other values do nothing.
                    if (value.IsDoc == 0) {

                        editor = sharedpreferences.edit();
                        editor.putString("Folder_Name", value.text);
                        editor.putInt("Folder_Number", value.FolderNumber);
                        editor.putInt("Folder_Criteria_id", value.FolderCriteriaId);
                        editor.apply();

                        Activity activity = (Activity) value.context;
                        Intent myIntent = new Intent(context, DocumentList.class);
                        myIntent.putExtra("Folder_Name", value.text);
                        myIntent.putExtra("Folder_Number", value.FolderNumber);
                        myIntent.putExtra("Folder_Criteria_id", value.FolderCriteriaId);
                        activity.startActivity(myIntent);
                        activity.overridePendingTransition(R.anim.enter, R.anim.exit);

                        activity.finish();
                    }

                }
            });

        }
        return view;
    }

    /**
     * Shows a down arrow when expanded and a right arrow when collapsed. If arrowView was never
     * assigned, the resulting exception is caught and only logged, so toggling a flat row changes
     * nothing.
     */
    @Override
    public void toggle(boolean active) {
        try {
            arrowView.setIconText(context.getResources().getString(active ? R.string.ic_keyboard_arrow_down : R.string.ic_keyboard_arrow_right));
        }catch (Exception e){
            Log.d("Error","No child");
        }
    }

    /**
     * Plain data for one tree node. Its fields are public and read directly by createNodeView and
     * the click handlers.
     */
    public static class IconTreeItem {
        public int icon;
        public String text;
        public int FolderNumber;
        public int child;
        public int FolderType;
        public int FolderCriteriaId;
        public int IsDoc;
        public Context context;
        public int ParentPublished;
        public String from;

        /**
         * The argument order differs from the field order: parentpublished comes before context
         * and isdoc after it. Passing two ints in swapped positions would still compile.
         */
        public IconTreeItem(int icon, String text, int folderNumber, int child, int foldertype, int foldercriteriaid, int parentpublished,Context context,int isdoc,String from) {
            this.icon = icon;
            this.text = text;
            this.FolderNumber = folderNumber;
            this.child = child;
            this.FolderType = foldertype;
            this.FolderCriteriaId = foldercriteriaid;
            this.context = context;
            this.IsDoc = isdoc;
            this.ParentPublished = parentpublished;
            this.from = from;
        }
    }
}
