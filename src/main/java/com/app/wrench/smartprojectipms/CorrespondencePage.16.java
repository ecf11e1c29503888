package com.app.wrench.smartprojectipms;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;
import com.app.wrench.smartprojectipms.TokenAutoComplete.CorrespondenceManage.PersonCorrespondence;
import com.app.wrench.smartprojectipms.TokenAutoComplete.TokenCompleteTextView;
import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploaded;
import com.app.wrench.smartprojectipms.interfaces.WorkflowFinalReleaseDialogListner;
import com.app.wrench.smartprojectipms.model.PersonalSettings.TrackMailResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetNextStageResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.PreValidatedWorkflowOperationResponse;
import com.app.wrench.smartprojectipms.presenter.CommonServicePresenter;
import com.app.wrench.smartprojectipms.view.CorrespondanceView;
import java.util.ArrayList;

/**
 * Correspondence screen. Handles, among others, the responses for the next
 * workflow stage and the track-mail lookup, and opens the workflow screen or
 * requests the document properties depending on the result.
 */
public class CorrespondencePage extends BaseActivityNavigation implements View.OnClickListener,
        CorrespondanceView, TokenCompleteTextView.TokenListener<PersonCorrespondence>,
        PopupMenu.OnMenuItemClickListener, OnMultipleFileUploaded,
        ConnectivityReceiver.ConnectivityReceiverListener, View.OnLongClickListener {
    PreValidatedWorkflowOperationResponse preValidatedWorkflowOperationResponseGlobal;

    SharedPreferences sharedpreferences;
    TransparentProgressDialog pd;
    int trackAllOutgoingMail, genealogyKey;


    @Override
    public void getNexttStageResponse(GetNextStageResponse getNextStageResponse) {
        try {
            // Dismissed first, so the dialog closes even if a later step throws; exceptions here
            // are only logged and nothing opens.
            pd.dismiss();
            // The workflow screen opens only when showError returns true for the response's error
            // message; otherwise this callback only closes the progress dialog.
            if (commonService.showError(getNextStageResponse.getErrorMsg(), this)) {
                Intent intent = new Intent(CorrespondencePage.this, Workflow.class);
                intent.putExtra("Previous", sharedpreferences.getString("Correspondence From", ""));
                // preValidatedWorkflowOperationResponseGlobal must be set before this response
                // arrives; if it is null, the exception is logged and the page stays open.
                intent.putExtra("OrderId", preValidatedWorkflowOperationResponseGlobal.getOrderId());
                intent.putExtra("Object", preValidatedWorkflowOperationResponseGlobal.getObjectsType());
                intent.putExtra("workflowOperationType", preValidatedWorkflowOperationResponseGlobal.getWorkflowOperationType());
                // Default "Button" value; each branch below sets it again before starting the
                // activity.
                intent.putExtra("Button", getString(R.string.Str_Complete));
                Log.d("t", getString(R.string.Str_Complete));
                // Copied into an ArrayList, which is Serializable, so it can go into the Bundle.
                ArrayList preValidatedWorkflowOperations = new ArrayList<>();
                preValidatedWorkflowOperations.addAll(preValidatedWorkflowOperationResponseGlobal.getPreValidatedWorkflowOperationObjectInfo());
                Bundle args = new Bundle();
                args.putSerializable("PreValidatedWorkflowOperationObjectInfo", preValidatedWorkflowOperations);
                intent.putExtras(args);
                // With further stages the user picks Send or Complete; the same prepared intent
                // serves both choices and only "Button" differs.
                if (getNextStageResponse.getNextStages().size() > 0) {
                    WorkflowFinalReleaseDialog workflowFinalReleaseDialog = new WorkflowFinalReleaseDialog(this);
                    workflowFinalReleaseDialog.show();
                    workflowFinalReleaseDialog.setWorkflowFinalReleaseDialogListner(new WorkflowFinalReleaseDialogListner() {
                        @Override
                        public void workflowFinalReleaseDialogListner(String selectedItem) {
                            // Matching is case-insensitive against the localized strings; a
                            // selection matching neither starts nothing.
                            if (selectedItem.equalsIgnoreCase(getString(R.string.Str_Send))) {
                                intent.putExtra("Button", CorrespondencePage.this.getString(R.string.Str_Send));
                                CorrespondencePage.this.startActivity(intent);
                                CorrespondencePage.this.overridePendingTransition(R.anim.enter, R.anim.exit);
                                // Finishing keeps Back from returning to this page after the
                                // workflow screen opens.
                                CorrespondencePage.this.finish();
                            }
                            if (selectedItem.equalsIgnoreCase(getString(R.string.Str_Complete))) {
                                intent.putExtra("Button", CorrespondencePage.this.getString(R.string.Str_Complete));
                                CorrespondencePage.this.startActivity(intent);
                                CorrespondencePage.this.overridePendingTransition(R.anim.enter, R.anim.exit);
                                CorrespondencePage.this.finish();
                            }
                        }
                    });

                } else {
                    intent.putExtra("Button", CorrespondencePage.this.getString(R.string.Str_Complete));
                    CorrespondencePage.this.startActivity(intent);
                    CorrespondencePage.this.overridePendingTransition(R.anim.enter, R.anim.exit);
                    CorrespondencePage.this.finish();
                }
            }
        } catch (Exception e) {
            Log.d("CorrespondencePage", "getNexttStageResponse: " + e.getMessage());
        }
    }

    @Override
    public void getNextStageResponseError(String s) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("CorrespondencePage", "getNextStageResponseError: " + e.getMessage());
        }
    }


    @Override
    public void getTrackMailResponse(TrackMailResponse trackMailResponse) {
        try {
            if (commonService.showError(trackMailResponse.getErrorMsg(), CorrespondencePage.this)) {
                // Stored before the properties request is sent.
                trackAllOutgoingMail = trackMailResponse.getTrackAllOutgoingMail();
                CommonServicePresenter commonServicePresenter = new CommonServicePresenter(this);
                // genealogyKey must already hold the current document's key when the track-mail
                // response arrives.
                commonServicePresenter.addDocumentPropertiesPre(MyApplication.getAppContext(), null, null, genealogyKey, 0, -2);
                // Shown after the request is sent and left open until the properties response
                // arrives.
                pd.show();
            } else {
                // On an error no properties request is sent.
                pd.dismiss();
            }
        } catch (Exception e) {
            Log.d("CorrespondencePage", "getTrackMailResponse: " + e.getMessage());
        }

    }

    @Override
    public void getTrackMailResponseError(String s) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("CorrespondencePage", "getTrackMailResponseError: " + e.getMessage());
        }
    }
}
