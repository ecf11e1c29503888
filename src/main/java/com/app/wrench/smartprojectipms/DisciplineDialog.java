/*
 * Lets the user pick one discipline (an origin with code and name) from a filterable RecyclerView
 * and hand it to a SnagDisciplineListener. The dialog keeps its working selection in
 * disciplineListTemp, a separate list seeded from the caller's selection. Row taps in the inner
 * adapter change that list and highlight the row, the search box narrows the adapter through its
 * Filter, and OK passes that list to the listener only when it is not empty. setDisciplineListener
 * has to be called before OK is pressed with a selection.
 */
package com.app.wrench.smartprojectipms;

import android.app.Dialog;
import android.content.Context;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.wrench.smartprojectipms.customDataClasses.DisciplineNewCustomClass;
import com.app.wrench.smartprojectipms.interfaces.SnagDisciplineListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-choice picker over disciplines (origins) with a search box. The selection is a copy of
 * the caller's earlier choice and reaches the listener only when OK is pressed with something
 * chosen.
 */
public class DisciplineDialog extends Dialog implements View.OnClickListener {
    Context context;
    /**
     * disciplineList is the full source given to the adapter; disciplineListTemp is the working
     * selection, which holds at most one entry after any row tap.
     */
    List<DisciplineNewCustomClass> disciplineList, disciplineListTemp;
    String fieldName;
    DisciplineAdapter disciplineAdapter;
    SnagDisciplineListener snagDisciplineListener;
    Button btn_ok_dialog, btn_cancel_dialog;
    TextView heading_tv, header_left, header_right;
    RecyclerView recycler_view;
    EditText search_et;
    CommonService commonService;

    public DisciplineDialog(Context context, List<DisciplineNewCustomClass> disciplineList, String fieldName,
                            List<DisciplineNewCustomClass> selectedList) {
        super(context);
        this.context = context;
        this.disciplineList = disciplineList;
        this.fieldName = fieldName;
        disciplineListTemp = new ArrayList<>();
        // Copied into a new list so row taps change this dialog's selection, not the caller's
        // list.
        disciplineListTemp.addAll(selectedList);
    }

    public void setDisciplineListener(SnagDisciplineListener snagDisciplineListener) {
        this.snagDisciplineListener = snagDisciplineListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.discipline_dialog);
        // Created here because the OK handler uses it to show the empty-selection toast.
        commonService = new CommonService();
        heading_tv = findViewById(R.id.heading_tv);
        header_left = findViewById(R.id.header_left);
        header_right = findViewById(R.id.header_right);
        search_et = findViewById(R.id.search_et);
        btn_cancel_dialog = findViewById(R.id.btn_cancel_dialog);
        btn_ok_dialog = findViewById(R.id.btn_ok_dialog);
        recycler_view = findViewById(R.id.recycler_snag_discipline);
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        heading_tv.setText(fieldName);
        header_left.setText(R.string.Str_Code);
        header_right.setText(R.string.Str_Name);
        disciplineAdapter = new DisciplineAdapter(disciplineList);
        recycler_view.setAdapter(disciplineAdapter);
        btn_ok_dialog.setOnClickListener(this);
        btn_cancel_dialog.setOnClickListener(this);
        search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The query is lowercased here because the filter compares it against lowercased
                // text and does not lowercase it itself.
                disciplineAdapter.getFilter().filter(s.toString().toLowerCase());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_cancel_dialog) {
            dismiss();
        } else if (id == R.id.btn_ok_dialog) {
            // With nothing chosen, a toast is shown and the dialog stays open.
            if (disciplineListTemp.size() == 0) {
                commonService.showToast(context.getString(R.string.Str_Please_Select_An_Item), context);
            } else {
                // Hands over disciplineListTemp itself, not a copy, and closes only after the
                // listener has run.
                snagDisciplineListener.snagDisciplineValueSelected(disciplineListTemp);
                dismiss();
            }
        }
    }

    /**
     * Keeps the full list and the currently filtered view of it; binding, counting and positions
     * all use the filtered list.
     */
    private class DisciplineAdapter extends RecyclerView.Adapter<DisciplineAdapter.ViewHolder> implements Filterable {
        List<DisciplineNewCustomClass> allList;
        List<DisciplineNewCustomClass> mFilteredList;
        private Filter mFilter;

        DisciplineAdapter(List<DisciplineNewCustomClass> allList) {
            this.allList = allList;
            // Both fields start as the same list, so every row shows until the first search.
            mFilteredList = allList;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.discipline_dialog_row, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            final DisciplineNewCustomClass row = mFilteredList.get(position);
            // Only the first selected entry is compared, matching the single-choice rule the tap
            // handler keeps.
            if (disciplineListTemp.size() > 0 && row.getORIGIN_ID().equals(disciplineListTemp.get(0).getORIGIN_ID())) {
                holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.background_selection_list));
            }
            holder.discipline_code.setText(row.getORIGIN_CODE());
            holder.discipline_name.setText(row.getORIGIN_NAME());
            // With holders not recycled, a highlight set on one row's view cannot carry over to
            // another row when the list is rebound.
            holder.setIsRecyclable(false);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Linear search by ORIGIN_ID; if the loop runs to the end, index equals the
                    // size and the row is not yet selected.
                    int index;
                    for (index = 0; index < disciplineListTemp.size(); index++) {
                        if (disciplineListTemp.get(index).getORIGIN_ID().equals(row.getORIGIN_ID())) {
                            break;
                        }
                    }
                    if (index == disciplineListTemp.size()) {
                        // Clearing before adding keeps a single choice: tapping a new row replaces
                        // the earlier one.
                        disciplineListTemp.clear();
                        disciplineListTemp.add(row);
                        holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.background_selection_list));
                    } else {
                        holder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
                        // Tapping the selected row again deselects it, which leaves the selection
                        // empty.
                        disciplineListTemp.remove(index);
                    }
                    // A full refresh is needed so the row that was highlighted before redraws
                    // without its highlight.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mFilteredList.size();
        }

        @Override
        public Filter getFilter() {
            // One Filter is built lazily and reused for every keystroke.
            if (mFilter != null) {
                return mFilter;
            }
            mFilter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    String charString = constraint.toString();
                    List<DisciplineNewCustomClass> filteredList = new ArrayList<>();
                    for (DisciplineNewCustomClass row : allList) {
                        // Matches against "code name" in lowercase, so the query "el ele" matches
                        // code "EL" with name "Electrical"; an empty query keeps every row.
                        if (charString.isEmpty() || (row.getORIGIN_CODE() + " " + row.getORIGIN_NAME()).toLowerCase().contains(charString)) {
                            filteredList.add(row);
                        }
                    }
                    FilterResults filterResults = new FilterResults();
                    filterResults.values = filteredList;
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // The cast holds because performFiltering always stores an ArrayList of
                    // disciplines; this replaces only the filtered view and leaves allList
                    // unchanged.
                    mFilteredList = (List<DisciplineNewCustomClass>) results.values;
                    notifyDataSetChanged();
                }
            };
            return mFilter;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView discipline_code, discipline_name;

            ViewHolder(View v) {
                super(v);
                discipline_code = v.findViewById(R.id.discipline_code);
                discipline_name = v.findViewById(R.id.discipline_name);
            }
        }
    }
}
