/*
 * Shows a dialog listing mail tracking entries, each row giving a user name and a formatted read
 * time, with a search box that narrows the list as the user types. onCreate builds the views,
 * shows the no-data text when the supplied list is empty, and attaches the inner adapter. Every
 * text change hands the lowercased query to the adapter's filter, and the filter's published
 * result replaces the list the adapter binds from. The inner holder class only caches the two text
 * views of a row.
 */
package com.app.wrench.smartprojectipms;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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

import com.app.wrench.smartprojectipms.model.Documents.MailTrackingDetails;

import java.util.ArrayList;
import java.util.List;

public class TrackMailDetailsDialog extends Dialog implements View.OnClickListener {

    Activity activity;
    Context context;

    EditText search_track_mail_details;
    TextView heading_tv, txt_no_data_to_display;
    RecyclerView recycler_track_users;
    LinearLayoutManager layoutManager;
    Button btn_cancel_dialog;
    CommonService commonService;

    private List<MailTrackingDetails> mailTrackingDetailsList;

    /**
     * The list is stored by reference, and the adapter later reads from this same list object.
     */
    public TrackMailDetailsDialog(Context context, List<MailTrackingDetails> trackingDetailsList) {
        super(context);
        this.context = context;
        mailTrackingDetailsList = trackingDetailsList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.track_mail_details_dialog);

        // A failure while styling the window is ignored, so the dialog still opens without the
        // transparent background or the fade animation.
        try {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().setWindowAnimations(R.style.FadeInAnimation);
        } catch (Exception e) {

        }

        commonService = new CommonService();

        search_track_mail_details = findViewById(R.id.search_track_mail_details);
        recycler_track_users = findViewById(R.id.recycler_track_users);
        btn_cancel_dialog = findViewById(R.id.btn_cancel_dialog);
        heading_tv = findViewById(R.id.heading_tv);
        txt_no_data_to_display = findViewById(R.id.txt_no_data_to_display);

        // The dialog must be created with an Activity, since this cast throws for any other kind
        // of Context.
        activity = (Activity) context;

        layoutManager = new LinearLayoutManager(activity);
        recycler_track_users.setLayoutManager(layoutManager);

        heading_tv.setText(R.string.Str_Track_Mail);

        // An empty list hides the recycler and shows the no-data text. This is decided once, from
        // the unfiltered list, and is not checked again when searching changes the rows.
        if (mailTrackingDetailsList.size() == 0) {
            txt_no_data_to_display.setVisibility(View.VISIBLE);
            recycler_track_users.setVisibility(View.GONE);
        }

        final TrackMailDetailsDialogAdapter trackMailDetailsDialogAdapter = new TrackMailDetailsDialogAdapter(mailTrackingDetailsList, activity);

        recycler_track_users.setAdapter(trackMailDetailsDialogAdapter);

        search_track_mail_details.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The query is lowercased here because performFiltering compares it with
                // lowercased names and read times without lowering it itself; for example, typing
                // "Ann" filters with "ann", which matches "Joanne".
                trackMailDetailsDialogAdapter.getFilter().filter(charSequence.toString().toLowerCase());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        btn_cancel_dialog.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        // Only the cancel button has this listener, so this click closes the dialog.
        if (view.getId() == R.id.btn_cancel_dialog) {
            dismiss();
        }
    }

    /**
     * Keeps two references: the full list and the currently shown list. Both start as the same
     * list, and filtering only replaces mFilteredList, so every new query is matched against the
     * full list.
     */
    public class TrackMailDetailsDialogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
        Activity activity;
        List<MailTrackingDetails> mailTrackingDetailsList;
        List<MailTrackingDetails> mFilteredList;
        private Filter mFilter;

        public TrackMailDetailsDialogAdapter(List<MailTrackingDetails> list, Activity activity) {
            mailTrackingDetailsList = list;
            mFilteredList = list;
            this.activity = activity;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(activity).inflate(R.layout.track_mail_details_dialog_row, parent, false);
            return new TrackMailDetailsDialogHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            TrackMailDetailsDialogHolder holder1 = (TrackMailDetailsDialogHolder) holder;
            // Rows are bound from the filtered list, so a position refers to the current search
            // result, not to the full list.
            holder1.username.setText(mFilteredList.get(position).getUsersName());
            // The displayed time is the read time formatted by CommonService.DateParsor, while the
            // filter matches the raw getReadOn text.
            String date = commonService.DateParsor(mFilteredList.get(position).getReadOn());
            holder1.date.setText(date);
        }

        @Override
        public int getItemCount() {
            return mFilteredList.size();
        }

        @Override
        public Filter getFilter() {
            // The filter is created on first use and then cached, so every keystroke reuses one
            // Filter instance.
            if (mFilter != null) {
                return mFilter;
            }
            mFilter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence charSequence) {
                    // Android runs performFiltering on a worker thread and publishResults on the
                    // UI thread, so the shown list only changes on the UI thread.
                    String charString = charSequence.toString();
                    List<MailTrackingDetails> resultList;

                    // An empty query, such as after clearing the search box, restores the full
                    // list itself rather than a copy of it.
                    if (charString.isEmpty()) {

                        resultList = mailTrackingDetailsList;
                    } else {

                        ArrayList<MailTrackingDetails> filteredList = new ArrayList<>();
                        for (MailTrackingDetails userString : mailTrackingDetailsList) {
                            // A row matches when the query is a substring of either the lowercased
                            // user name or the lowercased raw read time.
                            if (userString.getUsersName().toLowerCase().contains(charString) || userString.getReadOn().toLowerCase().contains(charString)) {
                                filteredList.add(userString);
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
                    // Swapping the reference and then calling notifyDataSetChanged makes
                    // getItemCount and onBindViewHolder use the new result.
                    mFilteredList = (List<MailTrackingDetails>) filterResults.values;
                    notifyDataSetChanged();
                }
            };
            return mFilter;
        }
    }


    public class TrackMailDetailsDialogHolder extends RecyclerView.ViewHolder {

        TextView username, date;

        public TrackMailDetailsDialogHolder(View itemView) {
            super(itemView);
            username = itemView.findViewById(R.id.username);
            date = itemView.findViewById(R.id.date);
        }
    }

}
