/*
 * A single-choice picker dialog over a list of DocTaskStatus entries. The constructor looks up the
 * display value for the id passed in, and onCreate shows the list in a RecyclerView through the
 * inner PriorityAdapter. Tapping a row writes that row's id and value into the dialog's own id and
 * value fields, then redraws all rows so only the matching one shows a tick. OK reports that id
 * and value pair to the SnagPriorityListener, so the listener must be set through
 * setSnagPriorityListener before the user presses OK, or Cancel on a CorrespondencePage.
 */
package com.app.wrench.smartprojectipms;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.wrench.smartprojectipms.customDataClasses.DocTaskStatus;
import com.app.wrench.smartprojectipms.interfaces.SnagPriorityListener;

import java.util.List;

public class SnagPriorityDialog extends Dialog implements View.OnClickListener {

    Activity activity;
    TextView single_item_dialog_head;
    RecyclerView recycler_single_item_dialog;
    PriorityAdapter priorityAdapter;
    LinearLayoutManager layoutManager;
    Button btn_single_item_dialog_cancel, btn_single_item_dialog_ok;
    List<DocTaskStatus> docTaskStatuses;
    String fieldName;
    /**
     * -1 means nothing is chosen, and OK refuses to close while it is still -1.
     */
    int id = -1;
    CommonService commonService;
    /**
     * Display text paired with id; it stays "" if no entry in the list has the starting id.
     */
    String value = "";
    SnagPriorityListener snagPriorityListener;
    Context context;

    public void setSnagPriorityListener(SnagPriorityListener snagPriorityListener) {
        this.snagPriorityListener = snagPriorityListener;
    }

    public SnagPriorityDialog(Context context, List<DocTaskStatus> docTaskStatuses, String fieldName, int id) {
        super(context);
        // The context must be an Activity or this cast throws ClassCastException; the Activity is
        // used later to inflate rows, build the layout manager and read strings.
        this.activity = (Activity) context;
        this.docTaskStatuses = docTaskStatuses;
        this.fieldName = fieldName;
        this.id=id;
        this.context=context;
        // Linear scan over every entry, so if several entries share the id the last one's value
        // wins; e.g. id 3 with entries (1,"Low") and (3,"High") leaves value "High".
        for (int i=0;i<docTaskStatuses.size();i++)
        {
            if (this.id==docTaskStatuses.get(i).getId())
            {
                value=docTaskStatuses.get(i).getValue();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_item_dialog);
        try {
            // A transparent window background lets the layout's own shape show through; a failure
            // here is only logged, so the dialog still opens.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception e) {
            Log.d("Error", e + "");
        }
        single_item_dialog_head = findViewById(R.id.single_item_dialog_head);
        recycler_single_item_dialog = findViewById(R.id.recycler_single_item_dialog);
        btn_single_item_dialog_cancel = findViewById(R.id.btn_single_item_dialog_cancel);
        btn_single_item_dialog_ok = findViewById(R.id.btn_single_item_dialog_ok);
        layoutManager = new LinearLayoutManager(activity);
        recycler_single_item_dialog.setLayoutManager(layoutManager);
        recycler_single_item_dialog.setHasFixedSize(true);
        commonService = new CommonService();
        if (docTaskStatuses != null) {
            single_item_dialog_head.setText(fieldName);
            priorityAdapter = new PriorityAdapter(docTaskStatuses);
            recycler_single_item_dialog.setAdapter(priorityAdapter);

        }
        btn_single_item_dialog_ok.setOnClickListener(this);
        btn_single_item_dialog_cancel.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_single_item_dialog_cancel: {
                // Only a CorrespondencePage host is told about a cancel, with "" and -1, the same
                // pair that means no selection; other hosts get no callback.
                if(this.context instanceof CorrespondencePage)
                {
                    snagPriorityListener.snagPriorityValueSelected("",-1);
                }
                dismiss();
                break;
            }
            case R.id.btn_single_item_dialog_ok: {
                // Because id starts as whatever the caller passed, a preselected id other than -1
                // lets OK return at once without any tap.
                if (id == -1) {
                    commonService.showToast(activity.getString(R.string.Str_Please_Select_An_Item), getContext());
                } else {
                    // Sends the current pair; e.g. after tapping the row (3,"High") the listener
                    // receives ("High", 3).
                    snagPriorityListener.snagPriorityValueSelected(value,id);
                    dismiss();
                }

                break;
            }
        }
    }

    /**
     * The adapter reads and writes the outer dialog's id and value fields directly, so the
     * selection lives in the dialog rather than in each row.
     */
    public class PriorityAdapter extends RecyclerView.Adapter<PriorityAdapter.ViewHolder> {
        List<DocTaskStatus> docTaskStatusList;

        public PriorityAdapter(List<DocTaskStatus> docTaskStatusList) {
            this.docTaskStatusList = docTaskStatusList;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(activity).inflate(R.layout.bypass_dialog_row, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            if (docTaskStatusList != null) {
                holder.bypass_stage_text.setText(docTaskStatusList.get(position).getValue());
                // Rows are recycled, so the check state and tick are cleared first and then set
                // again only on the row whose id matches the dialog's id.
                holder.bypass_stage_text.setChecked(false);
                holder.bypass_stage_text.setCheckMarkDrawable(null);
                holder.bypass_dialog_view.setBackgroundColor(Color.parseColor("#DDDDDD"));
                if (id==docTaskStatusList.get(position).getId()) {
                    holder.bypass_stage_text.setChecked(true);
                    holder.bypass_stage_text.setCheckMarkDrawable(R.drawable.ic_tick_black);
                }

                holder.bypass_stage_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a row stores its id and value in the dialog, then
                        // notifyDataSetChanged rebinds every row so the old tick clears and the
                        // new one appears.
                        id = docTaskStatusList.get(position).getId();
                        value= docTaskStatusList.get(position).getValue();
                        notifyDataSetChanged();
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return docTaskStatusList.size();
        }

        /**
         * Holds the CheckedTextView label and the separator view from the bypass_dialog_row
         * layout.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            CheckedTextView bypass_stage_text;
            View bypass_dialog_view;

            public ViewHolder(View itemView) {
                super(itemView);
                bypass_stage_text = itemView.findViewById(R.id.bypass_stage_text);
                bypass_dialog_view = itemView.findViewById(R.id.bypass_dialog_view);
            }
        }
    }
}
