/*
 * Shows a dialog that lists activities in a RecyclerView. The user picks one by tapping a row, and
 * the rows narrow as text is typed into a search box. When OK is pressed, the pick is handed to a
 * listener. The dialog and its inner adapter share the selection list activityListsTemp, which
 * never holds more than one item: the constructor seeds it from the first preselected entry, row
 * taps replace or clear it, and onClick reads it. setActivityDialogListener has to be called
 * before OK can be pressed with a selection, because onClick calls the listener directly.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.wrench.smartprojectipms.interfaces.ActivityDialogListener;
import com.app.wrench.smartprojectipms.model.Utilities.ActivityLists;

import java.util.ArrayList;
import java.util.List;

public class ActivityDialog extends Dialog implements View.OnClickListener {
    private static final String TAG = "ActivityDialog";
    private Context context;
    private ActivityDialogAdapter activityDialogAdapter;
    private RecyclerView recycler_activity;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * activityLists is the full list to show, and activityListsTemp is the current selection,
     * which the adapter shares and which never grows beyond one item.
     */
    private List<ActivityLists> activityLists, activityListsTemp;
    private EditText search_et;
    private Button btn_cancel_dialog, btn_ok_dialog;
    private CommonService commonService;

    private ActivityDialogListener activityDialogListener;

    public void setActivityDialogListener(ActivityDialogListener activityDialogListener) {
        this.activityDialogListener = activityDialogListener;
    }

    /**
     * Only the first entry of temp_actList becomes the preselected item, and an empty list starts
     * with nothing selected. The given activity list is stored as the same reference, not copied.
     */
    public ActivityDialog(Context context, List<ActivityLists> contentActivityListsList, List<ActivityLists> temp_actList) {
        super(context);
        this.context = context;
        this.activityLists = contentActivityListsList;
        activityListsTemp = new ArrayList<>();
        if (temp_actList.size() > 0)
            activityListsTemp.add(temp_actList.get(0));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The no-title feature has to be requested before setContentView, because the platform
            // rejects window feature requests after the content is set.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.activity_dialog);
            commonService = new CommonService();

            //Widgets
            search_et = findViewById(R.id.search_et);
            recycler_activity = findViewById(R.id.recycler_activity);
            btn_cancel_dialog = findViewById(R.id.btn_cancel_dialog);
            btn_ok_dialog = findViewById(R.id.btn_ok_dialog);

            btn_cancel_dialog.setOnClickListener(this);
            btn_ok_dialog.setOnClickListener(this);

            layoutManager = new LinearLayoutManager(getContext());
            recycler_activity.setLayoutManager(layoutManager);
            activityDialogAdapter = new ActivityDialogAdapter(activityLists);
            activityDialogAdapter.notifyDataSetChanged();
            recycler_activity.setAdapter(activityDialogAdapter);

            // Every keystroke refilters the rows. The query is lowercased here because
            // performFiltering compares it against lowercased descriptions without lowercasing it
            // again.
            search_et.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    activityDialogAdapter.getFilter().filter(charSequence.toString().toLowerCase());
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

        } catch (Exception e) {
            Log.d(TAG, "onCreate: ");
        }
    }

    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.btn_cancel_dialog:
                    dismiss();
                    break;
                case R.id.btn_ok_dialog:
                    // OK passes the selection list itself, not a copy, and closes the dialog only
                    // when an item is chosen. Otherwise the dialog stays open and shows a prompt.
                    if (activityListsTemp.size() > 0) {
                        activityDialogListener.activityDialogValue(activityListsTemp);
                        dismiss();
                    } else {
                        commonService.showToast(context.getString(R.string.Str_Please_Select_An_Item), context);
                    }
                    break;
            }
        } catch (Exception e) {
            Log.d(TAG, "onClick: " + e.getMessage());
        }
    }

    private class ActivityDialogAdapter extends RecyclerView.Adapter<ActivityDialogAdapter.ViewHolder> implements Filterable {
        /**
         * mFilteredList starts as the same list as activityLists and is replaced each time a
         * filter result is published. The positions used in bind and in the click handler index
         * into it.
         */
        List<ActivityLists> activityLists, mFilteredList;
        private Filter mFilter;

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView activity_name;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);

                activity_name = itemView.findViewById(R.id.activity_name);
            }
        }

        public ActivityDialogAdapter(List<ActivityLists> activityLists) {
            this.activityLists = activityLists;
            this.mFilteredList = activityLists;
        }

        @NonNull
        @Override
        public ActivityDialogAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_dialog_row, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ActivityDialogAdapter.ViewHolder holder, int position) {
            try {
                // A row is highlighted when its activity id equals the selected item's id, so the
                // highlight follows the item through filtering rather than staying at a position.
                if (activityListsTemp.size() > 0) {
                    if (mFilteredList.get(position).getActivityId().equals(activityListsTemp.get(0).getActivityId())) {
                        holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.background_selection_list));
                    }
                }
                holder.activity_name.setText(mFilteredList.get(position).getActivityDescription());
                // Bind only ever sets the highlight colour and never clears it, so holders are
                // kept out of reuse to stop a highlighted view from reappearing on another row.
                holder.setIsRecyclable(false);

                holder.itemView.setOnClickListener(view -> {
                    // Index of the clicked item in the selection, or the selection size if not selected
                    int flag = activityListsTemp.size();
                    for (int i = 0; i < activityListsTemp.size(); i++) {
                        if (activityListsTemp.get(i).getActivityId().equals(mFilteredList.get(position).getActivityId())) {
                            flag = i;
                            break;
                        }
                    }
                    // Tapping an unselected row replaces the whole selection with that row, which
                    // keeps the choice single. notifyDataSetChanged then rebinds every row against
                    // the new selection.
                    if (flag == activityListsTemp.size()) {
                        activityListsTemp.clear();
                        activityListsTemp.add(mFilteredList.get(position));
                        holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.background_selection_list));
                        notifyDataSetChanged();
                    } else {
                        // Tapping the selected row deselects it. For example, with selection [A],
                        // tapping A gives flag 0; remove leaves [], add(0, null) gives [null], and
                        // the loop strips every null, leaving [], so OK then shows the prompt.
                        holder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
                        activityListsTemp.remove(flag);
                        activityListsTemp.add(flag, null);
                        while (activityListsTemp.remove(null)) {
                        }
                        notifyDataSetChanged();
                    }
                });

            } catch (Exception e) {
                Log.d(TAG, "onBindViewHolder: ");
            }
        }

        @Override
        public int getItemCount() {
            return mFilteredList.size();
        }


        @Override
        public Filter getFilter() {
            // The filter is built once and reused, so every keystroke goes through the same
            // instance.
            if (mFilter != null) {
                return mFilter;
            }
            mFilter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence charSequence) {
                    String charString = charSequence.toString();
                    List<ActivityLists> resultList;
                    // An empty query restores the full list. Otherwise a row is kept when its
                    // lowercased description contains the query, so the query "pump" keeps a row
                    // described "Install Pump".
                    if (charString.isEmpty()) {
                        resultList = activityLists;
                    } else {
                        List<ActivityLists> filteredList = new ArrayList<>();

                        for (ActivityLists row : activityLists) {
                            if (row.getActivityDescription().toLowerCase().contains(charString)) {
                                filteredList.add(row);
                            }
                        }
                        resultList = filteredList;
                    }
                    FilterResults filterResults = new FilterResults();
                    filterResults.values = resultList;
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                    // The published result replaces the list that rows are bound from, and every
                    // row is redrawn. An empty result leaves the dialog showing no rows.
                    mFilteredList = (List<ActivityLists>) filterResults.values;
                    notifyDataSetChanged();
                }
            };
            return mFilter;
        }
    }
}
