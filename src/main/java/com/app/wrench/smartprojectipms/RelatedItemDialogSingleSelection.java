/*
 * Shows a list of related documents in a dialog and reports the one the user taps. The constructor
 * keeps the given list, or an empty list for null, and casts the context to an Activity used for
 * the layout manager and row inflation. onCreate builds the RecyclerView with the inner adapter,
 * whose rows show document number and description. A tap passes that row's item to the listener
 * set through setRelatedItemDialogSingleSelectionListener and dismisses the dialog, so the
 * listener must be set before a row can be tapped.
 */
package com.app.wrench.smartprojectipms;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.wrench.smartprojectipms.interfaces.RelatedItemDialogSingleSelectionListener;
import com.app.wrench.smartprojectipms.model.Wbs.RelatedDocumentsDetail;

import java.util.ArrayList;
import java.util.List;

public class RelatedItemDialogSingleSelection extends Dialog {
    private static final String TAG = "RelatedItemDialogSingle";
    /**
     * Assigned before anything that can throw, so it is never null after construction and
     * getItemCount works on an empty list.
     */
    private List<RelatedDocumentsDetail> relatedDocumentsDetails;
    Context context;
    RelatedItemDialogSingleSelectionListener relatedItemDialogSingleSelectionListener;
    RecyclerView recyclerView = null;
    Activity activity;

    LinearLayoutManager layoutManager;

    public RelatedItemDialogSingleSelection(Context context, List<RelatedDocumentsDetail> relatedDocumentsDetails) {
        super(context);
        try {
            if (relatedDocumentsDetails != null) {
                this.relatedDocumentsDetails = relatedDocumentsDetails;
            } else {
                this.relatedDocumentsDetails = new ArrayList<>();
            }
            // If the context is not an Activity, the exception is logged and activity stays null.
            activity = (Activity) context;
        } catch (Exception e) {
            Log.d(TAG, "RelatedItemDialogSingleSelection: " + e.getMessage());
        }

    }

    public void setRelatedItemDialogSingleSelectionListener(RelatedItemDialogSingleSelectionListener relatedItemDialogSingleSelectionListener) {
        try {

            this.relatedItemDialogSingleSelectionListener = relatedItemDialogSingleSelectionListener;
        } catch (Exception e) {
            Log.d(TAG, "setRelatedItemDialogSingleSelectionListener: " + e.getMessage());

        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.related_item_dialog_selection_list);
        try {
            // The window is made transparent and fades in with FadeInAnimation; any exception
            // while building the list is only logged.
            getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            getWindow().setWindowAnimations(R.style.FadeInAnimation);
            recyclerView = findViewById(R.id.recycler_related_item_dialog_selection);
            layoutManager = new LinearLayoutManager(activity);
            recyclerView.setLayoutManager(layoutManager);
            // Tells RecyclerView that item changes do not resize the view itself.
            recyclerView.setHasFixedSize(true);
            RelatedItemDialogSingleSelectionAdapter adapter = new RelatedItemDialogSingleSelectionAdapter(relatedDocumentsDetails);
            recyclerView.setAdapter(adapter);


        } catch (Exception e) {
            Log.d("Error", "" + e);
        }

    }


    /**
     * Holds a row's views and the number text's padding as laid out, taken once when the row is
     * created so later binds can restore it.
     */
    public class RelatedItemDialogSingleSelectionHolder extends RecyclerView.ViewHolder {
        TextView related_item_dialog_selection_list_row, related_item_dialog_selection_list_row_description;
        LinearLayout linear_related_item_dialog_selection_list;
        int[] defaultRowPadding;

        public RelatedItemDialogSingleSelectionHolder(View itemView) {
            super(itemView);
            try {

                related_item_dialog_selection_list_row = itemView.findViewById(R.id.related_item_dialog_selection_list_row);
                related_item_dialog_selection_list_row_description = itemView.findViewById(R.id.related_item_dialog_selection_list_row_description);
                linear_related_item_dialog_selection_list = itemView.findViewById(R.id.linear_related_item_dialog_selection_list);
                // Order is left, top, right, bottom, matching the arguments of setPadding.
                defaultRowPadding = new int[]{related_item_dialog_selection_list_row.getPaddingLeft(), related_item_dialog_selection_list_row.getPaddingTop(),
                        related_item_dialog_selection_list_row.getPaddingRight(), related_item_dialog_selection_list_row.getPaddingBottom()};
            } catch (Exception e) {
                Log.d(TAG, "RelatedItemDialogSingleSelectionHolder: " + e.getMessage());

            }
        }
    }

    public class RelatedItemDialogSingleSelectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<RelatedDocumentsDetail> relatedDocumentsDetailsList;
        RelatedDocumentsDetail relatedDocumentsDetail;

        public RelatedItemDialogSingleSelectionAdapter(List<RelatedDocumentsDetail> relatedDocumentsDetailsList) {
            this.relatedDocumentsDetailsList = relatedDocumentsDetailsList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows are inflated with the constructor's Activity; parent supplies layout params
            // only, as attach is false.
            View view = LayoutInflater.from(activity).inflate(R.layout.related_item_dialog_selection_list_row, parent, false);
            return new RelatedItemDialogSingleSelectionHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final RelatedItemDialogSingleSelectionHolder relatedItemDialogSingleSelectionHolder = (RelatedItemDialogSingleSelectionHolder) holder;

            relatedItemDialogSingleSelectionHolder.related_item_dialog_selection_list_row.setText(relatedDocumentsDetailsList.get(position).getDocumentNumber());
            relatedItemDialogSingleSelectionHolder.related_item_dialog_selection_list_row_description.setText(relatedDocumentsDetailsList.get(position).getDocumentDescription());
            // Rows are recycled, so both branches set padding and visibility: a row without
            // description gets padding 0, 20, 10, 20 and hides the description, and a row with one
            // gets the saved padding back. Without both, a reused row could keep the other case's
            // look.
            if (relatedDocumentsDetailsList.get(position).getDocumentDescription() == null) {
                relatedItemDialogSingleSelectionHolder.related_item_dialog_selection_list_row.setPadding(0, 20, 10, 20);
                relatedItemDialogSingleSelectionHolder.related_item_dialog_selection_list_row_description.setVisibility(View.GONE);
            } else {
                int[] padding = relatedItemDialogSingleSelectionHolder.defaultRowPadding;
                relatedItemDialogSingleSelectionHolder.related_item_dialog_selection_list_row.setPadding(padding[0], padding[1], padding[2], padding[3]);
                relatedItemDialogSingleSelectionHolder.related_item_dialog_selection_list_row_description.setVisibility(View.VISIBLE);
            }
            // The click captures the position at bind time; a tap reads that item, passes it to
            // the listener and closes the dialog, so one choice is reported per showing.
            relatedItemDialogSingleSelectionHolder.linear_related_item_dialog_selection_list.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    relatedDocumentsDetail = relatedDocumentsDetailsList.get(position);
                    relatedItemDialogSingleSelectionListener.relatedItemDialogValue(relatedDocumentsDetail);

                    dismiss();

                }
            });

        }

        @Override
        public int getItemCount() {
            // An empty list shows no rows.
            return relatedDocumentsDetailsList.size();
        }
    }
}
