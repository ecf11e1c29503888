/*
 * Shows a dialog that lists workflow users, each row with an editable sequence number and
 * plus/minus buttons, and hands the edited list to a SequenceDialogListener when OK is pressed.
 * The constructor copies every incoming WorkflowUserDetails into a new list, so row edits change
 * only these copies until OK passes them on. When the host is ReassignActivity, the sequence of
 * the active routing entry becomes a lower bound. Rows below it are disabled, every row edit marks
 * the user as newly added, and OK is refused with a toast while any newly added user sits below
 * the bound. setBypassDialogListener has to be called before either button is used; otherwise the
 * listener call throws inside the click handler's try, is only logged, and the dialog stays open.
 */
package com.app.wrench.smartprojectipms;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.wrench.smartprojectipms.customDataClasses.WorkflowUserDetails;
import com.app.wrench.smartprojectipms.interfaces.SequenceDialogListener;
import com.app.wrench.smartprojectipms.model.WorkFlow.WFRoutingDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * The dialog is itself the click listener for the OK and cancel buttons and tells them apart by
 * view id.
 */
public class SequenceNumberDialog extends Dialog implements View.OnClickListener {
    private static final String TAG = "SequenceNumberDialog";
    Button btn_sequence_ok, btn_sequence_cancel;
    private RecyclerView recycler_view_sequence;
    Activity activity;
    private Button sequence_button;
    Context context;
    LinearLayoutManager layoutManager;
     SequenceDialogListener sequenceDialogListener;
     /**
      * Working copies that the adapter and the OK handler share by reference: row listeners write
      * into these objects, and OK sends this same list to the listener.
      */
     List<WorkflowUserDetails> workflowUserDetailsListCommon;
     CommonService commonService;
    List<WFRoutingDetails> wfRoutingDetailsList;
    /**
     * Lowest sequence a reassigned user may take. It stays 0 outside ReassignActivity or when no
     * routing entry is active, and since the checks only flag sequences below it, 0 blocks
     * nothing.
     */
    int sequenceDisabled=0;

    /**
     * The context must be an Activity. If the cast throws, the catch only logs it and every field,
     * including the copy list, stays null. A null user list throws at size() after the copy list
     * is created, which leaves the dialog with no rows.
     */
    public SequenceNumberDialog(Context context, List<WorkflowUserDetails> worklauserDetailsList, List<WFRoutingDetails> wfRoutingDetailsList) {
        super(context);
        try {
            this.activity = (Activity) context;
            this.context = context;
            commonService = new CommonService();
            this.wfRoutingDetailsList=wfRoutingDetailsList;
            // A null routing list is replaced by an empty one, so the active-user loop below runs
            // zero times and sequenceDisabled keeps 0.
            if (wfRoutingDetailsList==null){
                this.wfRoutingDetailsList=new ArrayList<>();
            }
            workflowUserDetailsListCommon=new ArrayList<>();
            // Copies field by field into fresh objects. Only these seven fields carry over;
            // anything else on the source objects is left at its default in the copies.
            for (int i = 0; i < worklauserDetailsList.size(); i++) {
                WorkflowUserDetails workflowUserDetails=new WorkflowUserDetails();
                workflowUserDetails.setSequence(worklauserDetailsList.get(i).getSequence());
                workflowUserDetails.setDocumentId(worklauserDetailsList.get(i).getDocumentId());
                workflowUserDetails.setLoginName( worklauserDetailsList.get(i).getLoginName());
                workflowUserDetails.setResourceType( worklauserDetailsList.get(i).getResourceType());
                workflowUserDetails.setStageId( worklauserDetailsList.get(i).getStageId());
                workflowUserDetails.setUsername( worklauserDetailsList.get(i).getUsername());
                workflowUserDetails.setNewlyAdded( worklauserDetailsList.get(i).getNewlyAdded());
                workflowUserDetailsListCommon.add(workflowUserDetails);
            }
            Log.d("d",""+workflowUserDetailsListCommon);
            if (context instanceof ReassignActivity){
                // The loop keeps the last match, not the first. For example, active entries with
                // sequences 2 and then 4 leave sequenceDisabled at 4.
                for (int j=0;j<this.wfRoutingDetailsList.size();j++){
                    if (this.wfRoutingDetailsList.get(j).getIsActiveUser()==1){
                        sequenceDisabled=this.wfRoutingDetailsList.get(j).getSequence();
                    }
                }
            }
        } catch (Exception e) {
            Log.d("val", e.toString());
        }

    }

    /**
     * Both buttons first hide the soft keyboard from whatever view has focus, so it does not stay
     * open after the dialog closes.
     */
    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.btn_sequence_cancel:
                    // getCurrentFocus() is null when no view is focused, and its window token is
                    // needed to hide the keyboard.
                    if (getCurrentFocus() != null) {
                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(SequenceNumberDialog.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    // The listener is told about the cancel before the dialog is dismissed.
                    sequenceDialogListener.sequenceDialogCancel();
                    dismiss();
                    break;
                case R.id.btn_sequence_ok:
                {   Log.d("type=",""+workflowUserDetailsListCommon);
                    if (getCurrentFocus() != null) {
                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(SequenceNumberDialog.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    // Example of the reassign check: with sequenceDisabled 3, a user with
                    // NewlyAdded 1 and sequence 2 triggers the toast and the dialog stays open. A
                    // sequence of 3 or null passes, and users never touched in this dialog are not
                    // checked.
                    if (context instanceof ReassignActivity){
                        boolean showMsg=false;
                        for (int k=0;k<workflowUserDetailsListCommon.size();k++){
                            if (workflowUserDetailsListCommon.get(k).getNewlyAdded()==1 && (workflowUserDetailsListCommon.get(k).getSequence()!=null && workflowUserDetailsListCommon.get(k).getSequence()<sequenceDisabled)){
                                showMsg=true;
                            }
                        }
                        if (showMsg){
                            // The message is formatted with the bound itself, so the user sees the
                            // minimum allowed sequence.
                            commonService.showToast(context.getString(R.string.Str_Sequence_Should_Be_Higher_Or_Equal,sequenceDisabled),context);
                        }else {
                            sequenceDialogListener.sequenceDiloagValue(workflowUserDetailsListCommon);
                            dismiss();
                        }
                    }else {
                        // Outside ReassignActivity the list is returned without any sequence
                        // check.
                        sequenceDialogListener.sequenceDiloagValue(workflowUserDetailsListCommon);
                        dismiss();
                    }
                    break;
                }
            }
        } catch (Exception e) {
            Log.d("val", e.toString());
        }
    }

    public void setBypassDialogListener(SequenceDialogListener sequenceDialogListener) {
        this.sequenceDialogListener = sequenceDialogListener;
    }

    /**
     * Builds the views once the dialog is created and binds the adapter to the shared copy list,
     * so nothing the adapter shows is copied again.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sequence_number_layout);
        try {
            // The transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            getWindow().setWindowAnimations(R.style.FadeInAnimation);
            recycler_view_sequence = findViewById(R.id.recycler_view_sequence);
            btn_sequence_cancel = findViewById(R.id.btn_sequence_cancel);
            btn_sequence_ok = findViewById(R.id.btn_sequence_ok);
            layoutManager = new LinearLayoutManager(activity);
            recycler_view_sequence.setLayoutManager(layoutManager);
            recycler_view_sequence.setHasFixedSize(true);
            SequenceNumberAdapter workflowUserAdapter = new SequenceNumberAdapter(workflowUserDetailsListCommon);
            recycler_view_sequence.setAdapter(workflowUserAdapter);
            btn_sequence_cancel.setOnClickListener(this);
            btn_sequence_ok.setOnClickListener(this);
        } catch (Exception e) {
            Log.d("Error", "" + e);

        }
    }

    /**
     * Renders one row per user and writes every edit straight back into the list it was given,
     * which is the dialog's copy list.
     */
    public class SequenceNumberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<WorkflowUserDetails> workflowToUserDetailsList;

        public SequenceNumberAdapter(List<WorkflowUserDetails> workflowToUserDetailsList) {
            this.workflowToUserDetailsList = workflowToUserDetailsList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View itemView = LayoutInflater.from(activity).
                    inflate(R.layout.sequence_number_row, viewGroup, false);
            return new SequenceNumberHolder(itemView);
        }

        /**
         * Recycled holders keep the listeners and enabled state of their last row, so every bind
         * resets both before applying this row's data.
         */
        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            try {
                final SequenceNumberHolder sequenceNumberHolder = (SequenceNumberHolder) holder;
                // The old watcher was created for a different position. Without removing it, the
                // setText calls below would write this row's text into the previous row's user.
                if (sequenceNumberHolder.sequenceWatcher != null) {
                    sequenceNumberHolder.sequence_number.removeTextChangedListener(sequenceNumberHolder.sequenceWatcher);
                }
                // Re-enables all controls first, because a recycled holder may have been disabled
                // by an earlier row that was below the bound.
                sequenceNumberHolder.itemView.setEnabled(true);
                sequenceNumberHolder.sequence_number.setEnabled(true);
                sequenceNumberHolder.sequence_plus.setEnabled(true);
                sequenceNumberHolder.sequence_minus.setEnabled(true);
                sequenceNumberHolder.sequence_user.setEnabled(true);
                if (context instanceof ReassignActivity){
                    // With sequenceDisabled 3, a row with sequence 2 is disabled, while rows with
                    // 3 or a null sequence stay editable.
                    if ( workflowToUserDetailsList.get(position).getSequence()!=null && workflowToUserDetailsList.get(position).getSequence()<sequenceDisabled){
                        sequenceNumberHolder.itemView.setEnabled(false);
                        sequenceNumberHolder.sequence_number.setEnabled(false);
                        sequenceNumberHolder.sequence_plus.setEnabled(false);
                        sequenceNumberHolder.sequence_minus.setEnabled(false);
                        sequenceNumberHolder.sequence_user.setEnabled(false);
                    }
                }
                sequenceNumberHolder.sequence_user.setText(workflowToUserDetailsList.get(position).getUsername());
                    // A null sequence and 0 both show as an empty box. These setText calls run
                    // before the new watcher is attached, so they do not write back into the
                    // model.
                    if (workflowToUserDetailsList.get(position).getSequence() == null) {
                        sequenceNumberHolder.sequence_number.setText("");
                    }
                    else if (workflowToUserDetailsList.get(position).getSequence()==0){
                        sequenceNumberHolder.sequence_number.setText("");
                    }
                    else {
                        sequenceNumberHolder.sequence_number.setText(String.valueOf(workflowToUserDetailsList.get(position).getSequence()));
                        }

                // The plus button raises the stored sequence by one, for example 4 becomes 5, or
                // starts at 1 when the sequence is null. The attached watcher also parses the new
                // text, so both paths store the same value.
                sequenceNumberHolder.sequence_plus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.d(TAG, "onClick: "+holder.itemView.isEnabled());
                        if (getCurrentFocus() != null) {
                            InputMethodManager imm = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(SequenceNumberDialog.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                        sequenceNumberHolder.sequence_number.setCursorVisible(true);
                        if (workflowToUserDetailsList.get(position).getSequence()!=null) {
                            int i = workflowToUserDetailsList.get(position).getSequence();
                            i=i+1;
                            sequenceNumberHolder.sequence_number.setText(String.valueOf(i));
                            // Moves the cursor to the end of the new number.
                            sequenceNumberHolder.sequence_number.setSelection(sequenceNumberHolder.sequence_number.getText().length());
                            workflowToUserDetailsList.get(position).setSequence(i);
                            // Under ReassignActivity, any change marks the user as newly added,
                            // which puts them in the OK check.
                            if (context instanceof ReassignActivity){
                                workflowToUserDetailsList.get(position).setNewlyAdded(1);
                            }
                        } else {
                                sequenceNumberHolder.sequence_number.setText("1");
                                sequenceNumberHolder.sequence_number.setSelection(sequenceNumberHolder.sequence_number.getText().length());
                                workflowToUserDetailsList.get(position).setSequence(1);
                            if (context instanceof ReassignActivity){
                                workflowToUserDetailsList.get(position).setNewlyAdded(1);
                            }
                        }
                    }
                });
                // The minus button lowers the stored sequence by one, for example 3 becomes 2.
                // When the sequence is 1 it stays 1, and when it is null the button does nothing.
                sequenceNumberHolder.sequence_minus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getCurrentFocus() != null) {
                            InputMethodManager imm = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(SequenceNumberDialog.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                        if (workflowToUserDetailsList.get(position).getSequence()!=null) {
                            int i = (workflowToUserDetailsList.get(position).getSequence());
                            i=i-1;
                            // a sequence never drops to zero
                            if (i!=0)
                            {
                                sequenceNumberHolder.sequence_number.setText(String.valueOf(i));
                                workflowToUserDetailsList.get(position).setSequence(i);
                                if (context instanceof ReassignActivity){
                                    workflowToUserDetailsList.get(position).setNewlyAdded(1);
                                }
                            }

                        }
                    }
                });
                // Tapping or focusing the box restores the cursor, which the plus button also
                // turns on.
                sequenceNumberHolder.sequence_number.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        sequenceNumberHolder.sequence_number.setCursorVisible(true);
                    }
                });

                sequenceNumberHolder.sequence_number.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        sequenceNumberHolder.sequence_number.setCursorVisible(true);
                    }
                });
                // The watcher is kept on the holder so the next bind of this holder can detach it.
                sequenceNumberHolder.sequenceWatcher = new TextWatcher() {
                    public void afterTextChanged(Editable s) {

                    }

                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    // Maps the text to the model: empty text gives null, "0" is rewritten to "1"
                    // and stored as 1, and any other text is parsed, so "10" gives 10.
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        int value;
                        if (s.toString().equalsIgnoreCase("")) {
                            workflowToUserDetailsList.get(position).setSequence(null);
                        }else if (sequenceNumberHolder.sequence_number.length() == 1 && sequenceNumberHolder.sequence_number.getText().toString().equals("0")) {
                            // This setText fires onTextChanged again with "1", which takes the
                            // parse branch. The outer call then stores 1 once more.
                            sequenceNumberHolder.sequence_number.setText("1");
                             value  = Integer.parseInt(sequenceNumberHolder.sequence_number.getText().toString());
                            workflowToUserDetailsList.get(position).setSequence(value);
                            if (context instanceof ReassignActivity){
                                workflowToUserDetailsList.get(position).setNewlyAdded(1);
                            }
                        }
                        else {
                            value = Integer.parseInt(sequenceNumberHolder.sequence_number.getText().toString());
                            workflowToUserDetailsList.get(position).setSequence(value);
                            if (context instanceof ReassignActivity){
                                workflowToUserDetailsList.get(position).setNewlyAdded(1);
                            }
                        }
                    }
                };
                sequenceNumberHolder.sequence_number.addTextChangedListener(sequenceNumberHolder.sequenceWatcher);
            } catch (Exception e) {
                Log.d("val", e.toString());
            }
        }

        /**
         * The row count follows the shared list's current size.
         */
        @Override
        public int getItemCount() {
            return workflowToUserDetailsList.size();
        }
    }

    /**
     * Caches one row's views. sequenceWatcher holds the watcher that is currently attached, or
     * null before the first bind.
     */
    public class SequenceNumberHolder extends RecyclerView.ViewHolder {
        ImageView sequence_plus;
        ImageView sequence_minus;
        EditText sequence_number;
        TextView sequence_user;
        LinearLayout linear_sequence;
        TextWatcher sequenceWatcher;

        public SequenceNumberHolder(View itemView) {
            super(itemView);
            try {
                sequence_user = itemView.findViewById(R.id.sequence_user);
                sequence_minus = itemView.findViewById(R.id.sequence_minus);
                sequence_plus = itemView.findViewById(R.id.sequence_plus);
                sequence_number = itemView.findViewById(R.id.sequence_number);
                linear_sequence=itemView.findViewById(R.id.linear_sequence);
            } catch (Exception e) {
                Log.d("Error", "" + e);
            }
        }
    }


}
