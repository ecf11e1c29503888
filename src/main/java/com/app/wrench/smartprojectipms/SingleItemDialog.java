/*
 * Modal single-choice picker over one flat list that can be built from either or both sources:
 * status entries first, then origin types. Each row is kept as an entry in two parallel lists, ids
 * and values, indexed by row position. Tapping a row stores its id and text as the current choice
 * and rebinds the whole list, so only rows whose id matches are highlighted. The listener has to
 * be set before the buttons are used, because OK and Cancel both call it. OK with nothing chosen
 * shows a toast and keeps the dialog open.
 */
package com.app.wrench.smartprojectipms;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.wrench.smartprojectipms.customDataClasses.DocTaskStatus;
import com.app.wrench.smartprojectipms.customDataClasses.SearchCustomClass;
import com.app.wrench.smartprojectipms.interfaces.SingleItemDialogListener;
import com.app.wrench.smartprojectipms.model.Utilities.OriginTypeList;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-choice list of either status entries or origin types. The first selected entry, if any,
 * is shown as chosen; OK hands the chosen text and id to the listener.
 */
public class SingleItemDialog extends Dialog implements View.OnClickListener {

    Activity activity;
    String heading;
    /**
     * Parallel to ids: row i shows values.get(i) and carries ids.get(i), and both lists are always
     * appended together so their sizes stay equal.
     */
    List<String> values = new ArrayList<>();
    List<Integer> ids = new ArrayList<>();
    /**
     * -1 means nothing is chosen yet, and the adapter compares each row's id against this value to
     * decide the highlight.
     */
    int selectedId = -1;
    /**
     * OK refuses to confirm while this is empty, so the empty string doubles as the "no choice"
     * marker.
     */
    String selectedValue = "";
    SingleItemDialogListener singleItemDialogListener;
    CommonService commonService;

    public SingleItemDialog(Activity activity, List<DocTaskStatus> statusList, List<OriginTypeList> originTypeList, List<SearchCustomClass> selectedItem, String heading) {
        super(activity);
        this.activity = activity;
        this.heading = heading;
        // A null list is treated as empty, and two given lists are concatenated. For example, 2
        // statuses and 3 origins give rows 0 to 4, with the origins at rows 2 to 4.
        if (statusList != null) {
            for (DocTaskStatus status : statusList) {
                ids.add(status.getId());
                values.add(status.getValue());
            }
        }
        if (originTypeList != null) {
            for (OriginTypeList origin : originTypeList) {
                ids.add(origin.getOriginId());
                values.add(origin.getOriginDescription());
            }
        }
        // Only the first preselected item counts, and only when it has a description. Otherwise
        // the dialog opens with no choice, and OK is refused until a row is tapped.
        if (selectedItem != null && selectedItem.size() > 0 && selectedItem.get(0).getDescription() != null) {
            selectedId = selectedItem.get(0).getInternalId();
            selectedValue = selectedItem.get(0).getDescription();
        }
        commonService = new CommonService();
    }

    public void setSingleItemDialogListener(SingleItemDialogListener singleItemDialogListener) {
        this.singleItemDialogListener = singleItemDialogListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_selection_list);
        ((TextView) findViewById(R.id.txt_single_selection)).setText(heading);
        // The shared layout's search field is hidden, so this list is never filtered.
        findViewById(R.id.edit_txt_single_selection).setVisibility(View.GONE);
        RecyclerView recyclerView = findViewById(R.id.recycler_view_single_selection);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(new SingleItemAdapter());
        findViewById(R.id.btn_ok_single_selection).setOnClickListener(this);
        findViewById(R.id.btn_cancel_single_selection).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Cancel tells the listener before closing. The only other registered view is OK, which
        // the remaining branches handle.
        if (v.getId() == R.id.btn_cancel_single_selection) {
            singleItemDialogListener.singleItemDialogCancel();
            dismiss();
        } else if (selectedValue.equals("")) {
            commonService.showToast(activity.getString(R.string.Str_Select_An_Item), activity);
        } else {
            singleItemDialogListener.singleItemDialogValue(selectedValue, selectedId);
            dismiss();
        }
    }

    class SingleItemAdapter extends RecyclerView.Adapter<SingleItemViewHolder> {

        @NonNull
        @Override
        public SingleItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new SingleItemViewHolder(LayoutInflater.from(activity).inflate(R.layout.single_selection_dialog_row, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull SingleItemViewHolder holder, final int position) {
            holder.textView.setText(values.get(position));
            // Rows are matched by id, not by position, so a preselected item is highlighted
            // wherever it sits. If a status and an origin share an id, both rows light up.
            if (ids.get(position) == selectedId) {
                holder.textView.setBackgroundColor(activity.getResources().getColor(R.color.background_selection_list));
            } else {
                // Both branches set a background, so a recycled view that was highlighted loses
                // the highlight when it is bound to another id.
                holder.textView.setBackground(activity.getResources().getDrawable(R.drawable.underline));
            }
            holder.row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured at bind time. This stays correct because
                    // notifyDataSetChanged rebinds every visible row after each tap.
                    selectedId = ids.get(position);
                    selectedValue = values.get(position);
                    // Rebinding all rows clears the old highlight and draws the new one in a
                    // single pass.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return values.size();
        }
    }

    static class SingleItemViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        LinearLayout row;

        SingleItemViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.single_selectiion_dialog_row_text_view);
            row = itemView.findViewById(R.id.single_selection_dialog_linear_row);
        }
    }
}
