/*
 * Shows a searchable dialog list of sub-activities and returns the chosen one to a listener. The
 * constructor keeps only the first element of the given preselection, so the selection never holds
 * more than one item. The adapter highlights rows against that selection and rewrites it on taps.
 * Each keystroke lowercases the search text and runs the adapter's filter, which replaces the
 * displayed list and redraws. OK hands the selection to the listener and dismisses, or shows a
 * toast when nothing is selected.
 */
package com.app.wrench.smartprojectipms;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.wrench.smartprojectipms.interfaces.SubActivityDialogListener;
import com.app.wrench.smartprojectipms.model.Utilities.SubActivityList;

import java.util.ArrayList;
import java.util.List;

public class SubActivityDialog extends Dialog implements View.OnClickListener {


    private static final String TAG = "SubActivityDialog";
    private Context context;
    /**
     * subActivityList is the full list filtered by the adapter; subActivityListTemp is the
     * dialog's own selection list.
     */
    private List<SubActivityList> subActivityList, subActivityListTemp;
    private RecyclerView.LayoutManager layoutManager;
    private SubActivityDialogAdapter subActivityDialogAdapter;

    private Button btn_cancel_dialog, btn_ok_dialog;
    private EditText search_et;
    private RecyclerView recycler_sub_activity;
    private CommonService commonService;

    public SubActivityDialog(Context context, List<SubActivityList> subActivityList, List<SubActivityList> subActivityListTemp) {
         super(context);
         this.context = context;
         this.subActivityList = subActivityList;
         this.subActivityListTemp = new ArrayList<>();

         // An empty preselection leaves nothing selected, so OK shows the toast until a row is
         // tapped.
         if (subActivityListTemp.size() > 0)
             this.subActivityListTemp.add(subActivityListTemp.get(0));
    }

    private SubActivityDialogListener subActivityDialogListener;

    public void setSubActivityDialogListener(SubActivityDialogListener subActivityDialogListener){
        this.subActivityDialogListener = subActivityDialogListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try{
            // The window feature has to be requested before setContentView, because Android
            // rejects feature requests once content has been added.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.sub_activity_dialog);
            commonService = new CommonService();

            search_et = findViewById(R.id.search_et);
            recycler_sub_activity = findViewById(R.id.recycler_sub_activity);
            btn_cancel_dialog = findViewById(R.id.btn_cancel_dialog);
            btn_ok_dialog = findViewById(R.id.btn_ok_dialog);


            layoutManager = new LinearLayoutManager(getContext());
            recycler_sub_activity.setLayoutManager(layoutManager);

            // The adapter starts on the full list, so all sub-activities show until a query is
            // typed.
            subActivityDialogAdapter = new SubActivityDialogAdapter(subActivityList);
            subActivityDialogAdapter.notifyDataSetChanged();
            recycler_sub_activity.setAdapter(subActivityDialogAdapter);

            btn_cancel_dialog.setOnClickListener(this);
            btn_ok_dialog.setOnClickListener(this);

            search_et.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // The query is lowercased here and descriptions are lowercased in the filter,
                    // so "Pipe" and "pipe" match the same rows.
                    subActivityDialogAdapter.getFilter().filter(charSequence.toString().toLowerCase());
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        }catch (Exception e){
            Log.d(TAG, "onCreate: "+e.getMessage());
        }

    }

    @Override
    public void onClick(View view) {
        // A failure in the listener call is caught and logged; the dialog then stays open, since
        // dismiss comes after the call.
        try {
            int id = view.getId();
            if (id == R.id.btn_cancel_dialog) {
                dismiss();
            } else if (id == R.id.btn_ok_dialog) {
                if (subActivityListTemp.size() > 0) {
                    // The listener set through setSubActivityDialogListener receives the dialog's
                    // own selection list.
                    subActivityDialogListener.getSubActivityDialogData(subActivityListTemp);
                    dismiss();
                } else {
                    commonService.showToast(context.getString(R.string.Str_Please_Select_An_Item), context);
                }
            }
        }catch (Exception e){
            Log.d(TAG, "onClick: "+e.getMessage());
        }
    }

    private class SubActivityDialogAdapter extends RecyclerView.Adapter<SubActivityDialogAdapter.ViewHolder> implements Filterable {

        /**
         * mFilteredList is what is displayed, and bound positions index into it; it is either
         * subActivityList itself or the latest filter result.
         */
        List<SubActivityList> subActivityList, mFilteredList;
        Filter mFilter;

        public SubActivityDialogAdapter(List<SubActivityList> subActivityList) {
            this.subActivityList = subActivityList;
            mFilteredList = subActivityList;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.sub_activity_dialog_row, parent, false);

            return new ViewHolder(itemView);

        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            try{
                // Highlights a row only when its ID equals that of the single selected item.
                if (subActivityListTemp.size() > 0) {
                    if (mFilteredList.get(position).getSubActivityId().equals(subActivityListTemp.get(0).getSubActivityId()))
                        holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.background_selection_list));
                }

                holder.sub_activity_name.setText(mFilteredList.get(position).getSubActivityDescription());

                // Holders are kept out of the recycle pool so a highlighted background does not
                // move to another row.
                holder.setIsRecyclable(false);

                holder.itemView.setOnClickListener(view -> {

                    // Looks for the tapped row's ID in the selection; updatePosition equal to the
                    // size means it was not found.
                    int updatePosition = 0;
                    while (updatePosition < subActivityListTemp.size()) {
                        if (subActivityListTemp.get(updatePosition).getSubActivityId().equals(mFilteredList.get(position).getSubActivityId()))
                            break;

                        updatePosition++;
                    }

                    if (updatePosition == subActivityListTemp.size()) {
                        // Selecting a new row first clears the old selection, which keeps the
                        // single-item rule.
                        subActivityListTemp.clear();
                        subActivityListTemp.add(mFilteredList.get(position));
                        holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.background_selection_list));
                        notifyDataSetChanged();
                    } else {
                        // Tapping the selected row deselects it; [X] becomes [], then [null], and
                        // the loop below leaves [].
                        holder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
                        subActivityListTemp.remove(updatePosition);
                        subActivityListTemp.add(updatePosition, null);
                        while (subActivityListTemp.remove(null)) ;
                        notifyDataSetChanged();
                    }

                });
            }catch (Exception e){
                Log.d(TAG, "onBindViewHolder: "+e.getMessage());
            }
        }

        @Override
        public int getItemCount() {
            return mFilteredList.size();
        }

        @Override
        public Filter getFilter() {
            // Created lazily on the first keystroke and reused afterwards.
            if (mFilter == null) mFilter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence charSequence) {
                    // Runs off the UI thread; an empty query restores the full list reference.
                    String charString = charSequence.toString();
                    List<SubActivityList> resultList;
                    if (charString.isEmpty()) {
                        resultList = subActivityList;
                    } else {
                        List<SubActivityList> filteringList = new ArrayList<>();
                        for (SubActivityList row : subActivityList) {
                            if (row.getSubActivityDescription().toLowerCase().contains(charString)) {
                                filteringList.add(row);
                            }
                        }
                        resultList = filteringList;
                    }

                    FilterResults filterResults = new FilterResults();
                    filterResults.values = resultList;
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                    // Runs on the UI thread; swapping the list before notifying keeps the item
                    // count and bound rows consistent.
                    mFilteredList = (List<SubActivityList>) filterResults.values;
                    notifyDataSetChanged();
                }
            };
            return mFilter;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView sub_activity_name;

            public ViewHolder(View itemView) {
                super(itemView);
                sub_activity_name = itemView.findViewById(R.id.sub_activity_name);

            }
        }
    }
}
