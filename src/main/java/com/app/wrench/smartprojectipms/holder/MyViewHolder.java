/*
 * Caches the views of one document list row for a RecyclerView adapter. Each view is looked up by
 * id once, when the holder is created, so binding can use the fields directly without repeated
 * findViewById calls. All fields are public for the adapter to read and set. The constructor only
 * performs the lookups and sets no text, listeners or visibility.
 */
package com.app.wrench.smartprojectipms.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.wrench.smartprojectipms.R;
import com.github.aakira.expandablelayout.ExpandableLinearLayout;

public class MyViewHolder extends RecyclerView.ViewHolder {

    /**
     * Bound to the list_item_genre_icon id and declared as a plain ImageView.
     */
    public ImageView circleImageView;
    public LinearLayout ln_doc_buttons;
    public TextView document_list_name,document_list_description,document_sent_time,
            document_stage_name,doc_list_docno,doc_list_desc,doc_list_internal,doc_list_project,doc_list_createdon;
    public RelativeLayout btn_document_list_expand;
    public ExpandableLinearLayout expandableLayout;
    /**
     * Not assigned by the constructor, so it starts as null.
     */
    public RelativeLayout document_list_relative;
    public LinearLayout ln_revision_number,document_list_linear_layout;
    /**
     * Not assigned here either; it stays null until something sets it.
     */
    public String letter;
    public ImageView list_item_img_send,list_item_img_attach,list_item_img_download,list_item_img_right,list_item_checklist,
            list_item_img_item_workspace,list_item_img_forward,list_item_img_more,list_item_img_reassign;

    /**
     * itemView must come from a layout containing these ids. findViewById returns null for any id
     * the layout lacks, and the matching field then stays null.
     */
    public MyViewHolder(View itemView) {
        super(itemView);

        circleImageView=itemView.findViewById(R.id.list_item_genre_icon);
        document_list_name=itemView.findViewById(R.id.document_list_name);
        document_list_description=itemView.findViewById(R.id.document_list_description);
        doc_list_docno=itemView.findViewById(R.id.doc_list_docno);
        doc_list_desc=itemView.findViewById(R.id.doc_list_desc);
        doc_list_internal=itemView.findViewById(R.id.doc_list_internal);
        doc_list_project=itemView.findViewById(R.id.doc_list_project);
        doc_list_createdon=itemView.findViewById(R.id.doc_list_createdon);
        btn_document_list_expand=itemView.findViewById(R.id.btn_document_list_expand);
        expandableLayout=itemView.findViewById(R.id.expandableLayout);
        document_list_linear_layout=itemView.findViewById(R.id.document_list_linear_layout);
        list_item_img_send=itemView.findViewById(R.id.list_item_img_send);
        list_item_img_attach=itemView.findViewById(R.id.list_item_img_attach);
        list_item_img_download=itemView.findViewById(R.id.list_item_img_download);
        list_item_img_right=itemView.findViewById(R.id.list_item_img_right);
        list_item_img_item_workspace=itemView.findViewById(R.id.list_item_img_item_workspace);
        list_item_img_forward=itemView.findViewById(R.id.list_item_img_forward);
        list_item_img_reassign=itemView.findViewById(R.id.list_item_img_reassign);
        document_stage_name=itemView.findViewById(R.id.document_stage_name);
        document_sent_time=itemView.findViewById(R.id.document_sent_time);
        ln_revision_number=itemView.findViewById(R.id.ln_revision_number);
        list_item_img_more=itemView.findViewById(R.id.list_item_img_more);
        list_item_checklist=itemView.findViewById(R.id.list_item_checklist);
        ln_doc_buttons=itemView.findViewById(R.id.ln_doc_buttons);

    }
}
