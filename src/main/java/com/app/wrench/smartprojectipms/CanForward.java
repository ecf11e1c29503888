/*
 * Lists the users passed in the intent under "WorkflowToUserDetails", each with a checkbox that
 * mirrors its canLock flag, and lets the user toggle those flags. The adapter holds the same
 * WorkflowUserDetails objects as the activity's list, so each toggle changes the list that OK
 * posts as a sticky ForwardUserTransfer event before leaving. Cancel leaves without posting.
 */
package com.app.wrench.smartprojectipms;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.wrench.smartprojectipms.customDataClasses.WorkflowUserDetails;
import com.app.wrench.smartprojectipms.event.ForwardUserTransfer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CanForward extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "CanForward";
    RecyclerView recycler_forward_dialog;
    TextView forward_dialog_head;
    CanForwardAdapter canForwardAdapter;
    RecyclerView.LayoutManager layoutManager;
    Button btn_forward_ok,btn_forward_cancel;
    CommonService commonService;
    /**
     * Null when the intent has no extras. The adapter constructor then throws, and the catch below
     * only logs it, so the list gets no adapter.
     */
    ArrayList<WorkflowUserDetails> workflowToUserDetailsList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_can_forward);
        try {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                workflowToUserDetailsList = (ArrayList<WorkflowUserDetails>) bundle.getSerializable("WorkflowToUserDetails");
            }
            recycler_forward_dialog = findViewById(R.id.recycler_forward_dialog);
            btn_forward_cancel = findViewById(R.id.btn_forward_cancel);
            btn_forward_ok = findViewById(R.id.btn_forward_ok);
            commonService = new CommonService();

            btn_forward_cancel.setOnClickListener(this);
            btn_forward_ok.setOnClickListener(this);

            layoutManager = new LinearLayoutManager(this);
            recycler_forward_dialog.setHasFixedSize(true);
            recycler_forward_dialog.setLayoutManager(layoutManager);
            canForwardAdapter = new CanForwardAdapter(workflowToUserDetailsList);
            recycler_forward_dialog.setAdapter(canForwardAdapter);
        } catch (Exception e) {
            Log.d(TAG, "onCreate: " + e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Cancel leaves without posting any event.
            case R.id.btn_forward_cancel: {
                onBackPressed();
            }
            break;
            case R.id.btn_forward_ok: {
                // Sticky posting keeps the event for subscribers that register after this activity
                // closes. The list carries the canLock flags as they were toggled in the adapter.
                EventBus.getDefault().postSticky(new ForwardUserTransfer(workflowToUserDetailsList));
                onBackPressed();
            }
            break;
        }
    }

    public class CanForwardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * A new list, but it holds the same element objects as the list passed in, so setCanLock
         * here also changes the activity's list.
         */
        List<WorkflowUserDetails> workflowToUserDetailsList = new ArrayList<>();

        public CanForwardAdapter(List<WorkflowUserDetails> workflowToUserDetailsList) {
            for (int i = 0; i < workflowToUserDetailsList.size(); i++) {
                WorkflowUserDetails workflowUserDetails = workflowToUserDetailsList.get(i);
                this.workflowToUserDetailsList.add(workflowUserDetails);
            }
            Log.d(TAG, "CanForwardAdapter: " + this.workflowToUserDetailsList);
        }


        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.can_forward_dialog_row, parent, false);
            return new CanForwardHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
            final CanForwardHolder canForwardHolder = (CanForwardHolder) holder;

            canForwardHolder.login_name.setText(workflowToUserDetailsList.get(position).getLoginName());
            // Both branches set the checkbox, because recycled views may still hold another row's
            // state.
            if (workflowToUserDetailsList.get(position).getCanLock()) {
                canForwardHolder.chk_forward.setChecked(true);
            } else {
                canForwardHolder.chk_forward.setChecked(false);
            }
            canForwardHolder.chk_forward.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Flips canLock on every entry whose login name matches the tapped row, so
                    // duplicate rows for one user change together; each entry flips its own value.
                    // notifyDataSetChanged then rebinds all rows so their checkboxes match the
                    // flags.
                    for(int i=0;i<workflowToUserDetailsList.size();i++) {
                        if (workflowToUserDetailsList.get(i).getLoginName()
                                .equals(workflowToUserDetailsList.get(position).getLoginName())) {
                            if (workflowToUserDetailsList.get(i).getCanLock()) {
                                workflowToUserDetailsList.get(i).setCanLock(false);
                            } else {
                                workflowToUserDetailsList.get(i).setCanLock(true);
                            }
                        }
                    }
                    notifyDataSetChanged();
                }
            });

        }

        @Override
        public int getItemCount() {
            return workflowToUserDetailsList.size();
        }
    }

    public class CanForwardHolder extends RecyclerView.ViewHolder {
        TextView login_name;
        CheckBox chk_forward;

        public CanForwardHolder(@NonNull View itemView) {
            super(itemView);
            login_name = itemView.findViewById(R.id.login_name);
            chk_forward = itemView.findViewById(R.id.chk_forward);
        }
    }
}
