/*
 * Shows a searchable list of specialisations in a dialog and returns the user's pick to a
 * listener. The constructor copies the given preselection into the dialog's own list. The adapter
 * reads that list to highlight a row and rewrites it when a row is tapped. Each keystroke in the
 * search box lowercases the text and runs the adapter's filter, which swaps the displayed list and
 * redraws it. OK passes the selection list to the listener and dismisses, or shows a toast if
 * nothing is selected.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.wrench.smartprojectipms.customDataClasses.SpecialisationCustomClass;
import com.app.wrench.smartprojectipms.interfaces.SpecialisationDialogListener;

import java.util.ArrayList;
import java.util.List;

public class SpecialisationDialog extends Dialog implements View.OnClickListener {

    private static final String TAG = "SpecialisationDialog";
    private Context context;
    SpecialisationDialogListener specialisationDialogListener;
    /**
     * Full list held by reference; the adapter filters over it and never changes its contents.
     */
    List<SpecialisationCustomClass> specialisationCustomClassList;
    /**
     * Current selection, owned by this dialog; the adapter highlights rows against its first
     * element and replaces its contents on taps.
     */
    List<SpecialisationCustomClass> specialisationCustomClassListTemp;

    private TextView heading_tv;

    private Button btn_cancel_dialog, btn_ok_dialog;

    private RecyclerView recycler_specialisation;
    RecyclerView.LayoutManager layoutManager;
    SpecialisationDialogAdapter specialisationDialogAdapter;
    private CommonService commonService;

    /**
     * Shown as the dialog heading in onCreate.
     */
    private String fieldName;
    private EditText search_et;

    public SpecialisationDialog(Context context, List<SpecialisationCustomClass> specialisationCustomClassList,
                                List<SpecialisationCustomClass> specialisationCustomClassListTemp, String fieldName) {
        super(context);
        this.context = context;
        this.specialisationCustomClassList = specialisationCustomClassList;
        // Copying means taps inside the dialog do not change the caller's list; the caller only
        // sees the selection through the listener.
        this.specialisationCustomClassListTemp = new ArrayList<>();
        this.specialisationCustomClassListTemp.addAll(specialisationCustomClassListTemp);
        this.fieldName = fieldName;
    }

    public void setSpecialisationListener(SpecialisationDialogListener specialisationDialogListener) {
        this.specialisationDialogListener = specialisationDialogListener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.specialisation_dialog);
        try {
            commonService = new CommonService();
            recycler_specialisation = findViewById(R.id.recycler_specialisation);
            search_et = findViewById(R.id.search_et);
            heading_tv = findViewById(R.id.heading_tv);
            btn_cancel_dialog = findViewById(R.id.btn_cancel_dialog);
            btn_ok_dialog = findViewById(R.id.btn_ok_dialog);

            btn_cancel_dialog.setOnClickListener(this);
            btn_ok_dialog.setOnClickListener(this);

            heading_tv.setText(fieldName);
            recycler_specialisation.setHasFixedSize(true);
            layoutManager = new LinearLayoutManager(getContext());
            recycler_specialisation.setLayoutManager(layoutManager);
            // The adapter starts with the full list, so every item shows until something is typed.
            specialisationDialogAdapter = new SpecialisationDialogAdapter(specialisationCustomClassList);
            specialisationDialogAdapter.notifyDataSetChanged();
            recycler_specialisation.setAdapter(specialisationDialogAdapter);

            search_et.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                    // The query is lowercased here and each name is lowercased in the filter, so
                    // matching ignores case; for example "Ele" becomes "ele" and matches
                    // "Electrical".
                    specialisationDialogAdapter.getFilter().filter(s.toString().toLowerCase());
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        } catch (Exception e) {
            // Any failure during setup is only logged, so the views set up after the failing step
            // stay unconfigured.
            Log.d(TAG, "onCreate: " + e.getMessage());
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_cancel_dialog) {
            dismiss();
        } else if (id == R.id.btn_ok_dialog) {
            // OK needs a selection; with none, the toast appears and the dialog stays open.
            if (specialisationCustomClassListTemp.size() == 0) {
                commonService.showToast(context.getString(R.string.Str_Please_Select_An_Item), context);
            } else {
                // The listener must have been set through setSpecialisationListener before OK is
                // pressed with a selection; it receives the dialog's own list.
                specialisationDialogListener.getSpecialisationListenerValue(specialisationCustomClassListTemp);
                dismiss();
            }
        }
    }

    /**
     * Positions handed to the holders index into mFilteredList, which is either the full list or
     * the latest filter result.
     */
    private class SpecialisationDialogAdapter extends RecyclerView.Adapter<SpecialisationDialogAdapter.ViewHolder> implements Filterable {
        List<SpecialisationCustomClass> specialisationCustomClassList;
        List<SpecialisationCustomClass> mFilteredList;
        Filter mFilter;

        public SpecialisationDialogAdapter(List<SpecialisationCustomClass> specialisationCustomClassList) {
            this.specialisationCustomClassList = specialisationCustomClassList;
            mFilteredList = specialisationCustomClassList;
        }

        @Override
        public Filter getFilter() {
            // The filter is built once and reused for every keystroke.
            if (mFilter == null) mFilter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence charSequence) {
                    // Runs on the Filter's worker thread; an empty query returns the full list
                    // itself rather than a copy.
                    String charString = charSequence.toString();
                    List<SpecialisationCustomClass> filteredResult;
                    if (charString.isEmpty()) {
                        filteredResult = specialisationCustomClassList;
                    } else {
                        List<SpecialisationCustomClass> filteringList = new ArrayList<>();
                        for (SpecialisationCustomClass row : specialisationCustomClassList) {
                            // charString is already lowercased by the text watcher, so only the
                            // name needs lowercasing here.
                            if (row.getSPECIALISATION_NAME().toLowerCase().contains(charString)) {
                                filteringList.add(row);
                            }
                        }
                        filteredResult = filteringList;
                    }

                    FilterResults filterResults = new FilterResults();
                    filterResults.values = filteredResult;
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                    // Runs on the UI thread; replacing the displayed list and then notifying keeps
                    // getItemCount and binding in step with the new results.
                    mFilteredList = (List<SpecialisationCustomClass>) filterResults.values;
                    notifyDataSetChanged();
                }
            };
            return mFilter;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // create a new view
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.specialisation_dialog_row, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            try {
                // Only the first selected element is compared, so just that one item is
                // highlighted.
                if (specialisationCustomClassListTemp.size() > 0) {
                    if (mFilteredList.get(position).getSPECIALISATION_ID().equals(specialisationCustomClassListTemp.get(0).getSPECIALISATION_ID()))
                        holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.background_selection_list));
                }

                holder.specialisation_name.setText(mFilteredList.get(position).getSPECIALISATION_NAME());

                // A holder marked not recyclable is not returned to the pool, so its coloured
                // background is not handed to another row.
                holder.setIsRecyclable(false);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Linear search of the selection for the tapped row's ID; finishing with
                        // updatePosition equal to the size means the row is not selected.
                        int updatePosition = 0;
                        while (updatePosition < specialisationCustomClassListTemp.size()) {
                            if (specialisationCustomClassListTemp.get(updatePosition).getSPECIALISATION_ID().equals(mFilteredList.get(position).getSPECIALISATION_ID()))
                                break;

                            updatePosition++;
                        }

                        if (updatePosition == specialisationCustomClassListTemp.size()) {
                            // Tapping an unselected row replaces the whole selection with that
                            // row, so afterwards it holds exactly one item.
                            specialisationCustomClassListTemp.clear();
                            specialisationCustomClassListTemp.add(mFilteredList.get(position));
                            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.background_selection_list));
                            notifyDataSetChanged();
                        } else {
                            // Tapping the selected row deselects it; with selection [A] and A
                            // tapped, remove(0) gives [], add(0, null) gives [null], and the loop
                            // below empties it again.
                            holder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
                            specialisationCustomClassListTemp.remove(updatePosition);
                            specialisationCustomClassListTemp.add(updatePosition, null);
                            while (specialisationCustomClassListTemp.remove(null)) ;
                            notifyDataSetChanged();
                        }
                    }
                });
            } catch (Exception e) {
                Log.d(TAG, "onBindViewHolder: " + e.getMessage());
            }
        }

        @Override
        public int getItemCount() {
            // The count follows the filtered list, so it shrinks while a search is active.
            return mFilteredList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView specialisation_name;

            public ViewHolder(View itemView) {
                super(itemView);
                specialisation_name = itemView.findViewById(R.id.specialisation_name);
            }
        }
    }
}
