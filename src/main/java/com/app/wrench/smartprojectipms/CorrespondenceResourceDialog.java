/*
 * Shows a plain, untitled dialog that lists correspondence member names above a live search box.
 * The constructor stores two candidate lists and a from string. onCreate copies user names from
 * the list that from selects into row objects, connects those rows to a RecyclerView through the
 * inner adapter, and routes each text change in the search box to the adapter's filter. The
 * adapter keeps the full list and a filtered view of it, and its filter replaces the view and
 * refreshes the rows. The close button dismisses the dialog.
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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.wrench.smartprojectipms.TokenAutoComplete.CorrespondenceManage.PersonCorrespondence;
import com.app.wrench.smartprojectipms.customDataClasses.Correspondencepage.CorrespondenceResourceDialogCustom;
import com.app.wrench.smartprojectipms.model.Documents.CorrespondenceRecipients;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener, and only the close button is registered with it.
 */
public class CorrespondenceResourceDialog extends Dialog implements View.OnClickListener {
    private static final String TAG = "CorrespondenceResourceD";
    RecyclerView.LayoutManager layoutManager;
    private Context context;
    private TextView heading_tv;
    private EditText search_et;
    private RecyclerView recycler_resource;
    private Button btn_close_dialog;
    /**
     * Source of the names when from is "Correspondence create".
     */
    private List<PersonCorrespondence> personCorrespondenceListTemp;
    private List<CorrespondenceResourceDialogCustom> correspondenceResourceDialogCustomList;
    private CorrespondenceResourceDialogAdapter correspondenceResourceDialogAdapter;
    /**
     * Source of the names when from is "Correspondence Details".
     */
    private List<CorrespondenceRecipients> correspondenceRecipientsList;

    private CommonService commonService;

    /**
     * Compared ignoring case; any value other than the two handled strings leaves the member list
     * empty.
     */
    private String from;

    /**
     * Only stores references; the lists are read later in onCreate, so any changes made to them
     * before then are what gets shown.
     */
    public CorrespondenceResourceDialog(Context applicationContext, List<PersonCorrespondence> personCorrespondenceListTemp, List<CorrespondenceRecipients> correspondenceRecipientsList, String from) {
        super(applicationContext);
        this.context = applicationContext;
        this.personCorrespondenceListTemp = personCorrespondenceListTemp;
        this.correspondenceRecipientsList = correspondenceRecipientsList;
        this.from = from;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.correspondence_resource_dialog);

        // Any exception during setup is logged and the rest of the setup is skipped, which can
        // leave the dialog partly wired.
        try {
            commonService = new CommonService();
            heading_tv = findViewById(R.id.heading_tv);
            search_et = findViewById(R.id.search_et);
            recycler_resource = findViewById(R.id.recycler_resource);
            btn_close_dialog = findViewById(R.id.btn_close_dialog);

            correspondenceResourceDialogCustomList = new ArrayList<>();

            // Only one of the two branches can match, because the two strings differ even when
            // case is ignored.
            if (from.equalsIgnoreCase("Correspondence Details")){


                for (CorrespondenceRecipients recipients : correspondenceRecipientsList){

                    CorrespondenceResourceDialogCustom correspondenceResourceDialogCustom = new CorrespondenceResourceDialogCustom();
                    correspondenceResourceDialogCustom.setUserName(recipients.getUserName());
                    correspondenceResourceDialogCustomList.add(correspondenceResourceDialogCustom);
                }
            }

            if (from.equalsIgnoreCase("Correspondence create")){

                for (PersonCorrespondence personCorrespondence : personCorrespondenceListTemp){

                    CorrespondenceResourceDialogCustom correspondenceResourceDialogCustom = new CorrespondenceResourceDialogCustom();
                    correspondenceResourceDialogCustom.setUserName(personCorrespondence.getUserName());
                    correspondenceResourceDialogCustomList.add(correspondenceResourceDialogCustom);
                }
            }

            btn_close_dialog.setOnClickListener(this);

            heading_tv.setText(R.string.Str_Members_Currently_In_The_Group);

            recycler_resource.setHasFixedSize(true);
            layoutManager = new LinearLayoutManager(getContext());
            recycler_resource.setLayoutManager(layoutManager);


            // The adapter receives this same list object and uses it both as the unfiltered source
            // and as the list shown at first.
            correspondenceResourceDialogAdapter = new CorrespondenceResourceDialogAdapter(correspondenceResourceDialogCustomList);
            recycler_resource.setAdapter(correspondenceResourceDialogAdapter);

            search_et.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The query is lowercased here and the filter lowercases each name, so
                    // matching ignores case: "ann" matches "Anne".
                    correspondenceResourceDialogAdapter.getFilter().filter(s.toString().toLowerCase());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });


        } catch (Exception e) {
            Log.d(TAG, "onCreate: " + e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_close_dialog) {
            dismiss();
        }
    }

    /**
     * Serves rows from mFilteredList and narrows that list through a Filter over the full list.
     */
    private class CorrespondenceResourceDialogAdapter extends RecyclerView.Adapter<CorrespondenceResourceDialogAdapter.ViewHolder> implements Filterable {
        List<CorrespondenceResourceDialogCustom> correspondenceResourceDialogCustomList;
        /**
         * The rows currently shown; at first it is the full list object itself.
         */
        List<CorrespondenceResourceDialogCustom> mFilteredList;
        private Filter mFilter;

        public CorrespondenceResourceDialogAdapter(List<CorrespondenceResourceDialogCustom> correspondenceResourceDialogCustomList) {
            this.correspondenceResourceDialogCustomList = correspondenceResourceDialogCustomList;
            this.mFilteredList = correspondenceResourceDialogCustomList;
        }

        @Override
        public Filter getFilter() {
            // The filter is created once and reused for every query.
            if (mFilter != null) {
                return mFilter;
            }
            mFilter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence charSequence) {
                    // Filter calls performFiltering on a worker thread and publishResults on the
                    // UI thread, so the shared list is only read here.
                    String charString = charSequence.toString();
                    List<CorrespondenceResourceDialogCustom> resultList;
                    // An empty query returns the full list itself, which restores every row.
                    if (charString.isEmpty()) {
                        resultList = correspondenceResourceDialogCustomList;
                    } else {
                        List<CorrespondenceResourceDialogCustom> filteredList = new ArrayList<>();
                        for (CorrespondenceResourceDialogCustom correspondenceResourceDialogCustom : correspondenceResourceDialogCustomList) {
                            // Substring match anywhere in the name: "an" matches both "Joan" and
                            // "Anne".
                            if (correspondenceResourceDialogCustom.getUserName().toLowerCase().contains(charString)) {
                                filteredList.add(correspondenceResourceDialogCustom);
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
                    // Swaps the shown list and then redraws every row, since the change is not
                    // tracked row by row.
                    mFilteredList = (List<CorrespondenceResourceDialogCustom>) filterResults.values;
                    notifyDataSetChanged();
                }
            };
            return mFilter;
        }

        @Override
        public CorrespondenceResourceDialogAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.correspondence_resource_dialog_row, parent, false);
            return new CorrespondenceResourceDialogAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(CorrespondenceResourceDialogAdapter.ViewHolder holder, final int position) {
            holder.resource_name.setText(mFilteredList.get(position).getUserName());
            // Holders are marked as not recyclable, so the list does not reuse them.
            holder.setIsRecyclable(false);
        }

        @Override
        public int getItemCount() {
            // The count follows the filtered list, so it always agrees with what onBindViewHolder
            // indexes into.
            return mFilteredList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView resource_name;


            public ViewHolder(View itemView) {
                super(itemView);
                resource_name = itemView.findViewById(R.id.resource_name);
            }
        }
    }
}
