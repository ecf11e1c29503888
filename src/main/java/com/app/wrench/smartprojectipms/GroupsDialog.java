/*
 * Shows a searchable list of groups in a dialog and records the user's pick in a selection list
 * that the caller passes in and keeps. The heading shows fieldName, and the same text decides
 * which id (snag, issue or non-conformance group) is compared when rows are highlighted or
 * toggled. Typing in the search box runs the adapter's Filter, which swaps the list of rows on
 * screen. Tapping a row updates the selection list directly. OK hands that list to the listener,
 * so setGroupListener must be called before a selection is confirmed.
 */
package com.app.wrench.smartprojectipms;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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

import com.app.wrench.smartprojectipms.customDataClasses.SnagGroupListCustomClass;
import com.app.wrench.smartprojectipms.interfaces.SnagGroupListener;

import java.util.ArrayList;
import java.util.List;

public class GroupsDialog extends Dialog implements  View.OnClickListener {

    TextView heading_tv;
    Button btn_ok_dialog, btn_cancel_dialog;
    /**
     * Full list of groups given to the adapter; the search filter always starts from this list,
     * not from the filtered one.
     */
    List<SnagGroupListCustomClass> snagGroupListCustomClassList;
    String from;
    SnagGroupAdapter snagGroupAdapter;
    RecyclerView recycler_snag_group;
    RecyclerView.LayoutManager layoutManager;
    EditText search_et;
    SnagGroupListener snagGroupListener;
    String fieldName;
    Context context;
    CommonService commonService;
    /**
     * Selection list shared with the caller. A tap on an unselected row replaces its whole
     * contents with that row, and a tap on a selected row removes it.
     */
    List<SnagGroupListCustomClass> snagGroupListCustomClassListTemp;

    public void setGroupListener(SnagGroupListener snagGroupListener) {
        this.snagGroupListener = snagGroupListener;
    }

    public GroupsDialog(@NonNull Context context,
                        List<SnagGroupListCustomClass> snagGroupListCustomClassList,
                        String fieldName, List<SnagGroupListCustomClass> snagGroupListCustomClassListTemp) {
        super(context);
        this.context = context;
        this.snagGroupListCustomClassList = snagGroupListCustomClassList;
        this.fieldName = fieldName;
        this.snagGroupListCustomClassListTemp = new ArrayList<>();
        // The caller's list object is kept as it is, so every tap changes the caller's list even
        // if the dialog is later cancelled.
        this.snagGroupListCustomClassListTemp = snagGroupListCustomClassListTemp;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.groups_dialog);

        commonService = new CommonService();
        // The views are looked up before the heading text and adapter are set on them.
        initviews();
        heading_tv.setText(fieldName);

        snagGroupAdapter = new SnagGroupAdapter(snagGroupListCustomClassList);
        snagGroupAdapter.notifyDataSetChanged();
        recycler_snag_group.setAdapter(snagGroupAdapter);

        btn_ok_dialog.setOnClickListener(this);
        btn_cancel_dialog.setOnClickListener(this);

        search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The query is lowercased here because performFiltering compares it against
                // lowercased group names, which makes the search case-insensitive.
                snagGroupAdapter.getFilter().filter(s.toString().toLowerCase());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    private void initviews() {
        heading_tv = findViewById(R.id.heading_tv);
        search_et = findViewById(R.id.search_et);
        btn_cancel_dialog = findViewById(R.id.btn_cancel_dialog);
        btn_ok_dialog = findViewById(R.id.btn_ok_dialog);
        recycler_snag_group = findViewById(R.id.recycler_snag_group);
        // The size of the list never changes layout size, so RecyclerView can skip re-measuring
        // when items change.
        recycler_snag_group.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this.getContext());
        recycler_snag_group.setLayoutManager(layoutManager);
    }


    @Override
    public void onClick(View v) {
        // Cancel closes without calling the listener. OK with an empty selection shows a toast and
        // leaves the dialog open.
        switch (v.getId()) {
            case R.id.btn_ok_dialog:
                if (snagGroupListCustomClassListTemp.size() == 0) {
                    commonService.showToast(context.getString(R.string.Str_Please_Select_An_Item), getContext());
                } else {
                    snagGroupListener.snagGroupValueSelected(snagGroupListCustomClassListTemp);
                    this.dismiss();
                }
                break;

            case R.id.btn_cancel_dialog:
                this.dismiss();
                break;
        }
    }

    /**
     * responseList holds every group and mFilteredList holds the rows on screen. Both start as the
     * same list, and only the filter replaces mFilteredList.
     */
    public class SnagGroupAdapter extends RecyclerView.Adapter<SnagGroupAdapter.ViewHolder> implements Filterable {
        List<SnagGroupListCustomClass> responseList;
        List<SnagGroupListCustomClass> mFilteredList;
        private Filter filter;

        public SnagGroupAdapter(List<SnagGroupListCustomClass> responseList) {
            this.responseList = responseList;
            mFilteredList = responseList;
        }

        @NonNull
        @Override
        public SnagGroupAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.snag_group_row, parent, false);
            return new ViewHolder(itemView);
        }

        /**
         * A row is highlighted when its id for the current field equals the id of the first
         * selected item. If fieldName matches none of the three group names, no row is
         * highlighted.
         */
        @Override
        public void onBindViewHolder(@NonNull SnagGroupAdapter.ViewHolder holder, final int position) {

            try {
                if (snagGroupListCustomClassListTemp.size() > 0) {
                    if (fieldName.equalsIgnoreCase(context.getString(R.string.Str_Snag_Groups))) {
                        if (mFilteredList.get(position).getSNAG_GROUP_ID().equals(snagGroupListCustomClassListTemp.get(0).getSNAG_GROUP_ID())) {
                            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.background_selection_list));
                        }
                    } else if (fieldName.equalsIgnoreCase(context.getString(R.string.Str_Issue_Groups))) {
                        if (mFilteredList.get(position).getISSUE_GROUP_ID().equals(snagGroupListCustomClassListTemp.get(0).getISSUE_GROUP_ID())) {
                            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.background_selection_list));
                        }
                    } else if (fieldName.equalsIgnoreCase(context.getString(R.string.Str_Non_Conformance_Groups))) {
                        if (mFilteredList.get(position).getNCR_GROUP_ID().equals(snagGroupListCustomClassListTemp.get(0).getNCR_GROUP_ID())) {
                            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.background_selection_list));
                        }
                    }
                }
                holder.group_name_tv.setText(mFilteredList.get(position).getGROUP_NAME());
                // The background is only set on a match and never reset during binding. Holders
                // that are not recycled keep a highlighted background from moving onto another
                // group's row.
                holder.setIsRecyclable(false);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Finds the tapped row in the selection; i ends equal to the size when it
                        // is not there. Example: with selection [A], tapping B leaves i = 1 =
                        // size, so B replaces A; tapping A breaks at i = 0 and removes it.
                        int i = 0;
                        for (; i < snagGroupListCustomClassListTemp.size(); i++) {
                            if (fieldName.equalsIgnoreCase(context.getString(R.string.Str_Snag_Groups))) {
                                if (snagGroupListCustomClassListTemp.get(i).getSNAG_GROUP_ID().equals(mFilteredList.get(position).getSNAG_GROUP_ID())) {
                                    break;
                                }
                            } else if (fieldName.equalsIgnoreCase(context.getString(R.string.Str_Issue_Groups))) {
                                if (snagGroupListCustomClassListTemp.get(i).getISSUE_GROUP_ID().equals(mFilteredList.get(position).getISSUE_GROUP_ID())) {
                                    break;
                                }
                            } else if (fieldName.equalsIgnoreCase(context.getString(R.string.Str_Non_Conformance_Groups))) {
                                if (snagGroupListCustomClassListTemp.get(i).getNCR_GROUP_ID().equals(mFilteredList.get(position).getNCR_GROUP_ID())) {
                                    break;
                                }
                            }
                        }
                        if (i == snagGroupListCustomClassListTemp.size()) {
                            // Clearing first keeps the selection to this one row.
                            snagGroupListCustomClassListTemp.clear();
                            snagGroupListCustomClassListTemp.add(mFilteredList.get(position));
                            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.background_selection_list));
                            snagGroupAdapter.notifyDataSetChanged();
                        } else {
                            holder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
                            // Removing at i, inserting null there and then removing every null
                            // leaves the list without the element at i.
                            snagGroupListCustomClassListTemp.remove(i);
                            snagGroupListCustomClassListTemp.add(i, null);
                            while (snagGroupListCustomClassListTemp.remove(null)) ;
                            // Rebinds every row so the highlight follows the changed selection.
                            snagGroupAdapter.notifyDataSetChanged();
                        }
                    }
                });

            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return mFilteredList.size();
        }

        @Override
        public Filter getFilter() {
            // Created on first use and reused for every later search.
            if (filter == null) filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    String charString = constraint.toString();
                    List<SnagGroupListCustomClass> result;
                    if (charString.isEmpty()) {
                        result = responseList;
                    } else {
                        List<SnagGroupListCustomClass> filteredList = new ArrayList<>();
                        for (SnagGroupListCustomClass sglcc : responseList) {
                            if (sglcc.getGROUP_NAME().toLowerCase().contains(charString)) {
                                filteredList.add(sglcc);
                            }
                        }
                        result = filteredList;
                    }

                    FilterResults filterResults = new FilterResults();
                    filterResults.values = result;
                    return filterResults;

                }

                @Override
                protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                    // Replaces the rows on screen with the result and redraws; responseList itself
                    // is never changed.
                    mFilteredList = (List<SnagGroupListCustomClass>) filterResults.values;

                    notifyDataSetChanged();

                }

            };
            return filter;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView group_name_tv;

            public ViewHolder(View itemView) {
                super(itemView);

                group_name_tv = itemView.findViewById(R.id.group_name_tv);

            }
        }
    }


}
