/*
 * Shows custom-property LOV entries in a searchable list inside a dialog and collects the entries
 * the user taps into a selection list. The OK button hands that selection list to a
 * CommonLovDialogMultipleListener. The constructor copies both incoming lists. onCreate wires the
 * views and builds the inner adapter over the copied entry list, and the search box sends each
 * keystroke through the adapter's cached Filter. The adapter reads the dialog's selection list and
 * LovType directly, so row highlighting and tap handling work on the dialog's current selection.
 */
package com.app.wrench.smartprojectipms;

import android.app.Dialog;
import android.content.Context;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.wrench.smartprojectipms.interfaces.CommonLovDialogMultipleListener;
import com.app.wrench.smartprojectipms.model.Utilities.CustomPropertyLOV;

import java.util.ArrayList;
import java.util.List;

public class CommonLovDialogSingle extends Dialog implements View.OnClickListener {

    private static final String TAG = "CommonLovDialogSingle";
    /**
     * Entries offered in the list. Once the adapter is built, this copy no longer holds entries
     * with ID 0, unless LovType is 2.
     */
    List<CustomPropertyLOV> customPropertyLovList;
    /**
     * Current selection. It is pre-filled from the constructor argument, so rows that match it
     * start highlighted, and it is the list passed to the listener on OK.
     */
    List<CustomPropertyLOV> customPropertyLOVListTemp;
    String heading;
    RecyclerView recycler_Common_Lov_Single;
    RecyclerView.LayoutManager layoutManager;
    EditText search_area;
    CommonLovDialogMultipleListener commonLovDialogMultipleListener;
    TextView heading_tv;
    Button btn_ok_dialog;
    Button btn_cancel_dialog;
    CommonService commonService;
    CommonLovDialogSingleAdapter commonLovDialogSingleAdapter;
    Context context;
    /**
     * A value of 2 keeps ID 0 entries and matches the selection by value. Any other value drops ID
     * 0 entries and matches the selection by ID.
     */
    int LovType;
    /**
     * Copies the elements of both lists into new ArrayLists, so the adapter's removals and row
     * taps change only these copies and not the caller's lists. The entry objects themselves are
     * shared. A null list throws here, since size() is called on each.
     */
    public CommonLovDialogSingle(Context context, List<CustomPropertyLOV> customPropertyLovList, List<CustomPropertyLOV> customPropertyLOVListTemp, String heading, int LovType) {
        super(context);
        this.context = context;
        this.customPropertyLovList = new ArrayList<>();
        this.customPropertyLOVListTemp = new ArrayList<>();
        this.LovType = LovType;

        for (int i = 0; i < customPropertyLovList.size(); i++) {
            CustomPropertyLOV customPropertyLOV = customPropertyLovList.get(i);
            this.customPropertyLovList.add(customPropertyLOV);
        }

        for (int i = 0; i < customPropertyLOVListTemp.size(); i++) {
            CustomPropertyLOV customPropertyLOV = customPropertyLOVListTemp.get(i);
            this.customPropertyLOVListTemp.add(customPropertyLOV);
        }


        this.heading = heading;
    }

    public void setCommonLovDialogMultipleListener(CommonLovDialogMultipleListener commonLovDialogMultipleListener) {
        this.commonLovDialogMultipleListener = commonLovDialogMultipleListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires the feature request to come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.common_lov_dialog_single);

        try {
            heading_tv = findViewById(R.id.heading_tv);
            search_area = findViewById(R.id.search_area);
            recycler_Common_Lov_Single = findViewById(R.id.recycler_Common_Lov_Single);
            btn_cancel_dialog = findViewById(R.id.btn_cancel_dialog);
            btn_ok_dialog = findViewById(R.id.btn_ok_dialog);

            btn_cancel_dialog.setOnClickListener(this);
            btn_ok_dialog.setOnClickListener(this);

            commonService = new CommonService();

            heading_tv.setText(heading);

            layoutManager = new LinearLayoutManager(getContext());
            recycler_Common_Lov_Single.setLayoutManager(layoutManager);

            // The watcher is registered before the adapter is created below. This works because
            // text events only arrive after onCreate returns. The query is lowercased because the
            // filter compares it with lowercased values and descriptions.
            search_area.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    commonLovDialogSingleAdapter.getFilter().filter(charSequence.toString().toLowerCase());
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            // Creating the adapter removes ID 0 entries from customPropertyLovList in place,
            // unless LovType is 2.
            commonLovDialogSingleAdapter = new CommonLovDialogSingleAdapter(customPropertyLovList);
            recycler_Common_Lov_Single.setAdapter(commonLovDialogSingleAdapter);

        } catch (Exception ex) {
            // Any setup failure is only logged, and the dialog stays open with whatever views were
            // wired before the failure.
            Log.d(TAG, "onCreate: " + ex.getMessage());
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
                    // With an empty selection the dialog stays open and shows a toast instead of
                    // calling the listener.
                    if (customPropertyLOVListTemp.size() == 0) {
                        commonService.showToast(context.getString(R.string.Str_Please_Select_An_Item), context);
                    } else {
                        // Passes the dialog's own selection list, holding every tap made while the
                        // dialog was open.
                        commonLovDialogMultipleListener.customPropertyLovResponse(customPropertyLOVListTemp);
                        dismiss();
                    }
                    break;
            }

        } catch (Exception ex) {
            Log.d(TAG, "onClick: " + ex.getMessage());
        }
    }

    /**
     * Rows show the value and description from mFilteredList. That list starts as the full entry
     * list and is swapped by the filter.
     */
    public class CommonLovDialogSingleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

        List<CustomPropertyLOV> customPropertyLovList;
        List<CustomPropertyLOV> mFilteredList;
        private Filter mFilter;

        public CommonLovDialogSingleAdapter(List<CustomPropertyLOV> customPropertyLovList) {
            // With LovType 2 the list is kept whole, including entries with ID 0.
            if (LovType != 2) {
                // Entries with ID 0 are replaced by null placeholders and then dropped
                for (int i = 0; i < customPropertyLovList.size(); i++) {
                    if (customPropertyLovList.get(i).getID() == 0) {
                        customPropertyLovList.remove(i);
                        customPropertyLovList.add(i, null);
                    }
                }

                while (customPropertyLovList.remove(null)) ;
            }


            // Both fields point at the dialog's copied entry list, so a filter with an empty query
            // hands back this same full list.
            this.customPropertyLovList = customPropertyLovList;

            mFilteredList = customPropertyLovList;

        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_lov_dialog_single_row, parent, false);
            return new CommonLovDialogSingleHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            CommonLovDialogSingleHolder commonLovDialogSingleHolder = (CommonLovDialogSingleHolder) holder;

            commonLovDialogSingleHolder.code_tv.setText(mFilteredList.get(position).getValue());
            commonLovDialogSingleHolder.desc_tv.setText(mFilteredList.get(position).getDescription());

            // Resets to white first because a recycled holder may still carry the highlight from a
            // previous row.
            commonLovDialogSingleHolder.single_selection_dialog_two_section_linear_row.setBackgroundColor(context.getResources().getColor(R.color.white));
            for (int i = 0; i < customPropertyLOVListTemp.size(); i++) {

                // With LovType 2, a selected value "AB" highlights a row whose value is "ab".
                // Other types compare IDs with ==.
                if (LovType == 2) {
                    if (customPropertyLOVListTemp.get(i).getValue()
                            .equalsIgnoreCase(mFilteredList.get(position).getValue())) {

                        commonLovDialogSingleHolder.single_selection_dialog_two_section_linear_row.setBackgroundColor(context.getResources().getColor(R.color.background_selection_list));
                    }

                } else {
                    if (customPropertyLOVListTemp.get(i).getID() == mFilteredList.get(position).getID()) {

                        commonLovDialogSingleHolder.single_selection_dialog_two_section_linear_row.setBackgroundColor(context.getResources().getColor(R.color.background_selection_list));
                    }
                }
            }

            commonLovDialogSingleHolder.single_selection_dialog_two_section_linear_row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Any earlier selection with the tapped entry's char ID is nulled in place and
                    // then removed, so tapping an already selected entry moves it to the end
                    // instead of adding it twice. Selected entries with other char IDs stay
                    // selected.
                    for (int i = 0; i < customPropertyLOVListTemp.size(); i++) {
                        if (customPropertyLOVListTemp.get(i).getCharId() == mFilteredList.get(position).getCharId()) {
                            customPropertyLOVListTemp.remove(i);
                            customPropertyLOVListTemp.add(i, null);
                        }
                    }

                    while (customPropertyLOVListTemp.remove(null)) {
                    }


                    customPropertyLOVListTemp.add(mFilteredList.get(position));

                    // Rebinds every row, so highlights reflect the new selection and click
                    // handlers capture fresh positions.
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
            // The Filter is built once and then reused for every keystroke.
            if (mFilter != null) {
                return mFilter;
            }
            mFilter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence charSequence) {
                    String charString = charSequence.toString();
                    List<CustomPropertyLOV> resultList;
                    if (charString.isEmpty()) {

                        resultList = customPropertyLovList;
                    } else {
                        Log.d("hi", charString);
                        ArrayList<CustomPropertyLOV> filteredList = new ArrayList<>();

                        for (CustomPropertyLOV customPropertyLOV : customPropertyLovList) {

                            if (customPropertyLOV.getDescription().toLowerCase().contains(charString) || customPropertyLOV.getValue().toLowerCase().contains(charString)) {

                                filteredList.add(customPropertyLOV);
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
                    // Runs on the UI thread. Replacing mFilteredList changes getItemCount and
                    // which entry each position binds.
                    mFilteredList = (List<CustomPropertyLOV>) filterResults.values;
                    notifyDataSetChanged();
                }
            };
            return mFilter;
        }
    }

    /**
     * Holds the code, description and clickable row views of one inflated row.
     */
    public class CommonLovDialogSingleHolder extends RecyclerView.ViewHolder {
        TextView code_tv;
        TextView desc_tv;
        LinearLayout single_selection_dialog_two_section_linear_row;

        public CommonLovDialogSingleHolder(@NonNull View itemView) {
            super(itemView);

            code_tv = itemView.findViewById(R.id.code_tv);
            desc_tv = itemView.findViewById(R.id.desc_tv);
            single_selection_dialog_two_section_linear_row = itemView.findViewById(R.id.single_selection_dialog_two_section_linear_row);
        }
    }

}
