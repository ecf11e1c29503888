/*
 * Caches the views of one task list row for a RecyclerView adapter: the icon, the text fields, the
 * expand controls and the action images. Each is looked up by id once in the constructor, so
 * binding can reach them directly. Fields are public, and the constructor sets no content or
 * listeners, so all display and click handling is left to the code that binds the holder.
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

public class MyViewHolder3 extends RecyclerView.ViewHolder {

    public ImageView circleImageView;
    public TextView task_list_name,resv_doc_no,task_name_expnsn,task_status,task_project_id,task_percnt_compltn,task_sent_time
            ,task_stage_name,task_wbs_level,task_progress;
    public RelativeLayout btn_task_list_expand,task_list_relative;
    public ExpandableLinearLayout expandableLayout_task;
    public LinearLayout task_list_linear_layout,ln_task_buttons;
    /**
     * Not assigned by the constructor; it starts as null.
     */
    public String letter;
    public ImageView list_item_img_send,list_item_img_right,list_item_img_prgrss,list_item_img_item_workspace
            ,list_item_img_reassign,list_item_img_forward,list_item_img_manual,list_item_img_more;

    /**
     * itemView must contain these ids. findViewById returns null for any id it lacks, and that
     * field stays null.
     */
    public MyViewHolder3(View itemView) {
        super(itemView);

        // The row icon uses the task-specific list_item_genre_icon_task id.
        circleImageView=itemView.findViewById(R.id.list_item_genre_icon_task);
        list_item_img_send=itemView.findViewById(R.id.list_item_img_send);
        list_item_img_right=itemView.findViewById(R.id.list_item_img_right);
        list_item_img_prgrss=itemView.findViewById(R.id.list_item_img_prgrss);
        list_item_img_more=itemView.findViewById(R.id.list_item_img_more);
        list_item_img_manual=itemView.findViewById(R.id.list_item_img_manual);
        task_list_name=itemView.findViewById(R.id.task_list_name);
        list_item_img_item_workspace=itemView.findViewById(R.id.list_item_img_item_workspace);
        // task_name_expnsn is bound to the task_name id. The explicit cast adds nothing beyond the
        // type the generic findViewById already infers.
        task_name_expnsn=(TextView)itemView.findViewById(R.id.task_name);
        resv_doc_no=itemView.findViewById(R.id.resv_doc_no);
        task_status=itemView.findViewById(R.id.task_status);
        task_project_id=itemView.findViewById(R.id.task_project_id);
        task_percnt_compltn=itemView.findViewById(R.id.task_percnt_compltn);
        btn_task_list_expand=itemView.findViewById(R.id.btn_task_list_expand);
        task_list_linear_layout=itemView.findViewById(R.id.task_list_linear_layout);
        task_list_relative=itemView.findViewById(R.id.task_list_relative) ;
        expandableLayout_task=itemView.findViewById(R.id.expandableLayout_task);
        task_wbs_level=itemView.findViewById(R.id.task_wbs_level);
        list_item_img_reassign=itemView.findViewById(R.id.list_item_img_reassign);
        list_item_img_forward=itemView.findViewById(R.id.list_item_img_forward);
        task_sent_time=itemView.findViewById(R.id.task_sent_time);
        task_stage_name=itemView.findViewById(R.id.task_stage_name);
        task_progress=itemView.findViewById(R.id.task_progress);
        ln_task_buttons=itemView.findViewById(R.id.ln_task_buttons);
    }
}
