package com.app.wrench.smartprojectipms;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.PopupMenu;

import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.TokenAutoComplete.CorrespondenceManage.PersonCorrespondence;
import com.app.wrench.smartprojectipms.TokenAutoComplete.TokenCompleteTextView;
import com.app.wrench.smartprojectipms.interfaces.CommonDiloagListener;
import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploaded;
import com.app.wrench.smartprojectipms.model.Documents.AddBasicDocument;
import com.app.wrench.smartprojectipms.model.Documents.DocumentNumberingTemplateResponse;
import com.app.wrench.smartprojectipms.model.Documents.GetDocumentPropertiesResponse;
import com.app.wrench.smartprojectipms.model.Documents.SelectedObjects;
import com.app.wrench.smartprojectipms.model.NumberGeneration.BlockDetails;
import com.app.wrench.smartprojectipms.model.NumberGeneration.GeneratedNumberResponse;
import com.app.wrench.smartprojectipms.model.NumberGeneration.NumberingBlocksResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.HasWFResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.ObjectInfoRequest;
import com.app.wrench.smartprojectipms.presenter.CorrespondencePresenter;
import com.app.wrench.smartprojectipms.presenter.DocumentAddPresenter;
import com.app.wrench.smartprojectipms.view.CorrespondanceView;
import java.util.ArrayList;
import java.util.List;

/**
 * Correspondence screen. Presenter results come back through the CorrespondanceView callbacks, and
 * workflowCheckFrom and documentNumberingTemplateCalledFrom select the branch each callback takes.
 */
public class CorrespondencePage extends BaseActivityNavigation implements View.OnClickListener, CorrespondanceView,
        TokenCompleteTextView.TokenListener<PersonCorrespondence>, PopupMenu.OnMenuItemClickListener,
        OnMultipleFileUploaded, ConnectivityReceiver.ConnectivityReceiverListener, View.OnLongClickListener {

    SharedPreferences sharedpreferences;

    TransparentProgressDialog pd;

    CorrespondencePresenter correspondencePresenter;

    /**
     * Guards loadDistributionFromGenealogy so that it runs at most once per load.
     */
    Boolean isGenoDistributionCalled;

    GetDocumentPropertiesResponse getDocumentPropertiesResponseGlobal;

    //Numbering Template
    String documentNumberingTemplateCalledFrom, sendVia;

    int canChangeNumber, canChangeNumberingLogic, templateIdDummy;

    //Save documents
    AddBasicDocument addBasicDocumentGlobal;

    //Assign and start workflow
    Boolean startSendCalled;
    Boolean isSend;

    //Workflow
    String valueLoaded, workflowCheckFrom, operation;
    int genealogyKey;
    int projectId, documentId;
    Boolean isWorkflowAvailable, workflowEnabled;

    /**
     * Recipients gathered from the token fields; each entry's getFrom is "To", "Cc" or "Bcc".
     */
    ArrayList<PersonCorrespondence> personCorrespondenceListTemp = null;

    RelativeLayout linear_top_correspondence;

    //UI
    EditText edit_subject;

    /**
     * Dispatches on workflowCheckFrom, which must be set before the request. The four checks are
     * independent ifs on distinct values, so at most one branch runs. showError returning true is
     * the go-ahead, and false only dismisses the progress dialog.
     */
    @Override
    public void hasWorkflowResponse(HasWFResponse hasWFResponse) {
        try {
            if (commonService.showError(hasWFResponse.getErrorMsg(), this)) {
                // On "editSend" with a workflow, the send is validated first for this document.
                // Without a workflow it is sent directly.
                if (workflowCheckFrom.equalsIgnoreCase("editSend")) {
                    isWorkflowAvailable = hasWFResponse.isHasWF();

                    if (hasWFResponse.isHasWF()) {

                        ObjectInfoRequest objectInfoRequest = new ObjectInfoRequest();

                        List<SelectedObjects> list = new ArrayList<>();
                        SelectedObjects selectedObjects = new SelectedObjects();
                        selectedObjects.setObjectId(documentId);
                        list.add(selectedObjects);

                        objectInfoRequest.setObjectIds(list);
                        objectInfoRequest.setObjectType(0);
                        objectInfoRequest.setLoginName(sharedpreferences.getString("Login", null));
                        objectInfoRequest.setToken(sharedpreferences.getString("Token", ""));
                        // A new presenter is created for each request and replaces the field.
                        correspondencePresenter = new CorrespondencePresenter(this);
                        correspondencePresenter.getPreValidateSend(objectInfoRequest, EnumeratorValues.ObjectType.DOCUMENT.getObjectType());

                    } else {

                        callSend();
                    }
                }
                if (workflowCheckFrom.equalsIgnoreCase("send")) {
                    isWorkflowAvailable = hasWFResponse.isHasWF();

                    // With a workflow the recipients are not counted. Without one, at least one
                    // To, Cc or Bcc entry is required before sending.
                    if (sendVia.equalsIgnoreCase("Send to recipients")) {

                        if (hasWFResponse.isHasWF()) {
                            // A blank or whitespace-only subject needs confirmation first. The
                            // progress dialog is dismissed before the dialog is shown because the
                            // flow waits on the user.
                            if (edit_subject.getText().toString().trim().equalsIgnoreCase("")) {
                                pd.dismiss();
                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(CorrespondencePage.this);
                                // Not cancelable, so the user must pick Yes or No, and the send
                                // flags are reset only through No.
                                alertDialogBuilder.setCancelable(false);
                                alertDialogBuilder.setMessage(R.string.Str_Do_You_Want_To_Send_This_Without_A_Subject);

                                alertDialogBuilder.setNegativeButton(R.string.Str_No, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Resetting the flags and clearing sendVia makes the next
                                        // send attempt start from scratch.
                                        isSend = false;
                                        workflowEnabled = false;
                                        startSendCalled = false;
                                        sendVia = "";
                                    }
                                });
                                alertDialogBuilder.setPositiveButton(R.string.Str_Yes, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        isSend = true;
                                        startCorrespondence();
                                    }
                                });
                                AlertDialog alertDialog = alertDialogBuilder.create();
                                alertDialog.show();

                            } else {

                                isSend = true;
                                startCorrespondence();
                            }

                        } else {

                            int countTo, countCC, countBCC;
                            countTo = 0;
                            countCC = 0;
                            countBCC = 0;

                            // personCorrespondenceListTemp starts as null and must be filled
                            // before this runs. Matching on getFrom ignores case, and any other
                            // value counts toward none of the three totals. For example, a single
                            // "cc" entry gives countCC 1 and passes.
                            for (int j = 0; j < personCorrespondenceListTemp.size(); j++) {
                                if (personCorrespondenceListTemp.get(j).getFrom().equalsIgnoreCase("To")) {
                                    countTo = countTo + 1;
                                }
                                if (personCorrespondenceListTemp.get(j).getFrom().equalsIgnoreCase("Cc")) {
                                    countCC = countCC + 1;
                                }

                                if (personCorrespondenceListTemp.get(j).getFrom().equalsIgnoreCase("Bcc")) {
                                    countBCC = countBCC + 1;
                                }
                            }

                            if (countTo == 0 && countCC == 0 && countBCC == 0) {
                                pd.dismiss();
                                final CommonDialog commonDialog = new CommonDialog(CorrespondencePage.this, getString(R.string.Str_No_Recipients_Specified_Failed_To_Send));
                                commonDialog.show();
                                commonDialog.setCommonDilaogListener(new CommonDiloagListener() {
                                    @Override
                                    public void commonDialogClosed() {
                                    }
                                });
                            } else {
                                if (edit_subject.getText().toString().trim().equalsIgnoreCase("")) {
                                    pd.dismiss();
                                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(CorrespondencePage.this);
                                    alertDialogBuilder.setCancelable(false);
                                    alertDialogBuilder.setMessage(R.string.Str_Do_You_Want_To_Send_This_Without_A_Subject);

                                    alertDialogBuilder.setNegativeButton(R.string.Str_No, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            isSend = false;
                                            workflowEnabled = false;
                                            startSendCalled = false;
                                            sendVia = "";
                                        }
                                    });
                                    alertDialogBuilder.setPositiveButton(R.string.Str_Yes, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            isSend = true;
                                            startCorrespondence();
                                        }
                                    });
                                    AlertDialog alertDialog = alertDialogBuilder.create();
                                    alertDialog.show();
                                } else {
                                    isSend = true;
                                    startCorrespondence();
                                }


                            }

                        }
                    }
                    // Assigning a workflow skips both the recipient check and the subject check.
                    if (sendVia.equalsIgnoreCase("Assign and start workflow")) {

                        isSend = true;
                        startCorrespondence();
                    }
                }
                if (workflowCheckFrom.equalsIgnoreCase("numbering template")) {
                    pd.dismiss();
                }

                // With a workflow the document is saved directly. Without one, the recipient and
                // subject checks run first, and then a number is requested before saving.
                if (workflowCheckFrom.equalsIgnoreCase("generate number on release")) {
                    if (hasWFResponse.isHasWF()) {

                        startSave();

                    } else {

                        int countTo, countCC, countBCC;
                        countTo = 0;
                        countCC = 0;
                        countBCC = 0;

                        for (int j = 0; j < personCorrespondenceListTemp.size(); j++) {
                            if (personCorrespondenceListTemp.get(j).getFrom().equalsIgnoreCase("To")) {
                                countTo = countTo + 1;
                            }
                            if (personCorrespondenceListTemp.get(j).getFrom().equalsIgnoreCase("Cc")) {
                                countCC = countCC + 1;
                            }

                            if (personCorrespondenceListTemp.get(j).getFrom().equalsIgnoreCase("Bcc")) {
                                countBCC = countBCC + 1;
                            }
                        }

                        if (countTo == 0 && countCC == 0 && countBCC == 0) {
                            pd.dismiss();
                            final CommonDialog commonDialog = new CommonDialog(CorrespondencePage.this, getString(R.string.Str_No_Recipients_Specified_Failed_To_Send));
                            commonDialog.show();
                            commonDialog.setCommonDilaogListener(new CommonDiloagListener() {
                                @Override
                                public void commonDialogClosed() {
                                }
                            });
                        } else {
                            if (edit_subject.getText().toString().trim().equalsIgnoreCase("")) {
                                pd.dismiss();
                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(CorrespondencePage.this);
                                alertDialogBuilder.setCancelable(false);
                                alertDialogBuilder.setMessage(R.string.Str_Do_You_Want_To_Send_This_Without_A_Subject);

                                alertDialogBuilder.setNegativeButton(R.string.Str_No, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        isSend = false;
                                        workflowEnabled = false;
                                        startSendCalled = false;
                                        sendVia = "";
                                    }
                                });
                                alertDialogBuilder.setPositiveButton(R.string.Str_Yes, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        // Same sequence as the non-empty subject path below. The
                                        // tag is set before the request so the responses route to
                                        // the workflow branch.
                                        startSendCalled = true;
                                        documentNumberingTemplateCalledFrom = "workflow";
                                        DocumentAddPresenter documentAddPresenter = new DocumentAddPresenter(CorrespondencePage.this);
                                        documentAddPresenter.getDocumentNumberingDetailsPre(-2, genealogyKey);

                                    }
                                });

                                AlertDialog alertDialog = alertDialogBuilder.create();
                                alertDialog.show();
                            } else {

                                // The tag and startSendCalled must be set before the request,
                                // because the numbering responses read
                                // documentNumberingTemplateCalledFrom. With "workflow" they either
                                // open NumberingTemplate or call startSave once a number is
                                // generated.
                                startSendCalled = true;
                                documentNumberingTemplateCalledFrom = "workflow";
                                DocumentAddPresenter documentAddPresenter = new DocumentAddPresenter(CorrespondencePage.this);
                                documentAddPresenter.getDocumentNumberingDetailsPre(-2, genealogyKey);

                            }

                        }

                    }

                }


            } else {
                pd.dismiss();
            }

        } catch (Exception e) {
            // Exceptions are only logged, and the progress dialog is not dismissed on this path.
            Log.d("CorrespondencePage", "hasWorkflowResponse: " + e.getMessage());
        }
    }

    /**
     * Error callbacks only stop the progress, and the error text is not shown.
     */
    @Override
    public void hasWorkflowResponseError(String error) {
        try {
            pd.dismiss();

        } catch (Exception e) {
            Log.d("CorrespondencePage", "hasWorkflowResponseError: " + e.getMessage());
        }
    }

    @Override
    public void getDocumentNumberingTemplateResponse(DocumentNumberingTemplateResponse documentNumberingTemplateResponse) {
        try {
            if (commonService.showError(documentNumberingTemplateResponse.getErrorMsg(), CorrespondencePage.this)) {

                // goToNumberingTemplate reads these later. It passes canChangeNumberingLogic under
                // the "canChangeNumber" key, together with templateIdDummy.
                canChangeNumber = documentNumberingTemplateResponse.getCanChangeNumberingLogic();
                canChangeNumberingLogic = documentNumberingTemplateResponse.getCanChangeNumberingLogic();
                templateIdDummy = documentNumberingTemplateResponse.getTemplateId();

                // A template id of 0 skips block loading, and the caller tag decides the next step
                // here. Any other id loads that template's blocks, and the flow continues in
                // getNumberingBlocksResponse with the same caller tag.
                if (documentNumberingTemplateResponse.getTemplateId() == 0) {

                    // Caller tags are "workflow", "save", "GenealogyDialogChange" and
                    // "LoadCreation". Only "workflow" opens the numbering screen, and "save" just
                    // stops the progress.
                    if (documentNumberingTemplateCalledFrom.equalsIgnoreCase("workflow")) {
                        pd.dismiss();
                        goToNumberingTemplate();
                    }
                    if (documentNumberingTemplateCalledFrom.equalsIgnoreCase("save")) {
                        pd.dismiss();
                    }
                    if (documentNumberingTemplateCalledFrom.equalsIgnoreCase("GenealogyDialogChange")) {

                        // isGenoDistributionCalled keeps the distribution from being loaded from
                        // the genealogy more than once.
                        if (!isGenoDistributionCalled)
                            loadDistributionFromGenealogy();
                        pd.dismiss();

                    }
                    if (documentNumberingTemplateCalledFrom.equalsIgnoreCase("LoadCreation")) {

                        // For reply, replyAll and Forward, the existing correspondence details are
                        // loaded next. The progress dialog is not dismissed on this path.
                        if (operation.equalsIgnoreCase("reply") || operation.equalsIgnoreCase("replyAll") || operation.equalsIgnoreCase("Forward")) {
                            valueLoaded = "Loading Completed";
                            correspondencePresenter = new CorrespondencePresenter(CorrespondencePage.this);
                            correspondencePresenter.getCorrespondenceDetailsBasedOnDocumentId(documentId, "");

                        } else {
                            if (!isGenoDistributionCalled)
                                loadDistributionFromGenealogy();
                            pd.dismiss();
                            // The top layout becomes visible only once the new-correspondence load
                            // has finished.
                            if (linear_top_correspondence.getVisibility() == View.INVISIBLE) {
                                linear_top_correspondence.setVisibility(View.VISIBLE);
                            }

                        }

                    }
                } else {

                    DocumentAddPresenter documentAddPresenter = new DocumentAddPresenter(CorrespondencePage.this);
                    documentAddPresenter.getLoadNumberingBlocksPre(documentNumberingTemplateResponse.getTemplateId());

                }

            } else {
                pd.dismiss();
            }

        } catch (Exception e) {
            Log.d("CorrespondencePage", "getDocumentNumberingTemplateResponse: " + e.getMessage());
        }
    }

    /**
     * Opens NumberingTemplate so the user can supply the number for this correspondence.
     * "showGenNumOnly" is passed as the String "true", not a boolean, so it must be read back as a
     * String.
     */
    private void goToNumberingTemplate() {

        Intent intent = new Intent(CorrespondencePage.this, NumberingTemplate.class);
        intent.putExtra("GetDocumentPropertiesResponse", getDocumentPropertiesResponseGlobal);
        intent.putExtra("from", "correspondencePage");
        intent.putExtra("geno_key", genealogyKey);
        intent.putExtra("objectType", 19);
        intent.putExtra("projectId", projectId);
        intent.putExtra("canChangeNumber", canChangeNumberingLogic);
        intent.putExtra("templateIdDummy", templateIdDummy);
        intent.putExtra("state", false);
        intent.putExtra("showHideBtn", false);
        intent.putExtra("showGenNumOnly", "true");
        startActivity(intent);
    }

    @Override
    public void getDocumentNumberingTemplateResponseError(String error) {
        try {
            pd.dismiss();

        } catch (Exception e) {
            Log.d("CorrespondencePage", "getDocumentNumberingTemplateResponseError: " + e.getMessage());
        }
    }

    @Override
    public void getNumberingBlocksResponse(NumberingBlocksResponse numberingBlocksResponse, int requestCode) {
        try {
            if (commonService.showError(numberingBlocksResponse.getErrorMsg(), this)) {

                int templateLength = numberingBlocksResponse.getNumberingBlocks().size();
                List<BlockDetails> blockDetailsList = new ArrayList<BlockDetails>();

                // An empty block list takes neither branch, so the progress dialog is not
                // dismissed on that path.
                if (templateLength > 0) {
                    int count = 0;

                    // Collect the leading run of auto-generated blocks
                    for (int i = 0; i < numberingBlocksResponse.getNumberingBlocks().size(); i++) {

                        if (numberingBlocksResponse.getNumberingBlocks().get(i).getBlockType().equals("Autogenerate")) {

                            BlockDetails blockDetails = new BlockDetails();
                            blockDetails.setBlockId(numberingBlocksResponse.getNumberingBlocks().get(i).getBlockId());
                            blockDetails.setBlockType(numberingBlocksResponse.getNumberingBlocks().get(i).getBlockType());
                            blockDetails.setProcessId(1);
                            blockDetailsList.add(blockDetails);
                            count = count + 1;
                        } else {
                            break;
                        }
                    }

                    // Numbers are generated here only when every block is "Autogenerate". For
                    // example, blocks [Autogenerate, Autogenerate, Manual] give count 2 against
                    // templateLength 3, so nothing is generated and the caller tag picks the next
                    // step instead.
                    if (count == templateLength) {

                        DocumentAddPresenter documentAddPresenter = new DocumentAddPresenter(CorrespondencePage.this);
                        documentAddPresenter.generateNumber(requestCode, blockDetailsList);
                    } else {

                        // These per-caller steps mirror the ones taken in
                        // getDocumentNumberingTemplateResponse when the template id is 0.
                        if (documentNumberingTemplateCalledFrom.equalsIgnoreCase("workflow")) {
                            pd.dismiss();
                            goToNumberingTemplate();
                        }
                        if (documentNumberingTemplateCalledFrom.equalsIgnoreCase("save")) {
                            pd.dismiss();
                        }
                        if (documentNumberingTemplateCalledFrom.equalsIgnoreCase("GenealogyDialogChange")) {
                            if (!isGenoDistributionCalled)
                                loadDistributionFromGenealogy();
                            pd.dismiss();

                        }
                        if (documentNumberingTemplateCalledFrom.equalsIgnoreCase("LoadCreation")) {

                            if (operation.equalsIgnoreCase("reply") || operation.equalsIgnoreCase("replyAll") || operation.equalsIgnoreCase("Forward")) {
                                valueLoaded = "Loading Completed";
                                correspondencePresenter = new CorrespondencePresenter(CorrespondencePage.this);
                                correspondencePresenter.getCorrespondenceDetailsBasedOnDocumentId(documentId, "");

                            } else {
                                if (!isGenoDistributionCalled)
                                    loadDistributionFromGenealogy();
                                pd.dismiss();
                                if (linear_top_correspondence.getVisibility() == View.INVISIBLE) {
                                    linear_top_correspondence.setVisibility(View.VISIBLE);
                                }
                            }

                        }
                    }

                }
            } else {
                pd.dismiss();
            }

        } catch (Exception e) {
            Log.d("CorrespondencePage", "getNumberingBlocksResponse: " + e.getMessage());
        }
    }

    @Override
    public void getNumberingBlockResponseError(String error) {
        try {
            pd.dismiss();

        } catch (Exception e) {
            Log.d("CorrespondencePage", "getNumberingBlockResponseError: " + e.getMessage());
        }
    }

    @Override
    public void getGenerateNumberResponse(GeneratedNumberResponse generatedNumberResponse) {
        try {
            // Load and genealogy-change callers set the number only when there are no errors. They
            // then go on with loading whatever the outcome.
            if (documentNumberingTemplateCalledFrom.equalsIgnoreCase("LoadCreation")) {
                pd.dismiss();
                // A null error list and an empty error list both count as success here, and no
                // error is shown to the user. These two branches require at least one generated
                // number whenever no errors are reported.
                if (generatedNumberResponse.getErrorMsg() == null) {
                    addBasicDocumentGlobal.setDocumentNumber(generatedNumberResponse.getGeneratedNumbers().get(0).getGeneratedNumbers());
                } else {

                    if (generatedNumberResponse.getErrorMsg().size() == 0) {
                        addBasicDocumentGlobal.setDocumentNumber(generatedNumberResponse.getGeneratedNumbers().get(0).getGeneratedNumbers());
                    }
                }

                if (operation.equalsIgnoreCase("reply") || operation.equalsIgnoreCase("replyAll") || operation.equalsIgnoreCase("Forward")) {
                    valueLoaded = "Loading Completed";
                    correspondencePresenter = new CorrespondencePresenter(CorrespondencePage.this);
                    correspondencePresenter.getCorrespondenceDetailsBasedOnDocumentId(documentId, "");

                } else {
                    if (!isGenoDistributionCalled)
                        loadDistributionFromGenealogy();
                    pd.dismiss();
                    if (linear_top_correspondence.getVisibility() == View.INVISIBLE) {
                        linear_top_correspondence.setVisibility(View.VISIBLE);
                    }

                }
            } else if (documentNumberingTemplateCalledFrom.equalsIgnoreCase("GenealogyDialogChange")) {

                if (generatedNumberResponse.getErrorMsg() == null) {
                    addBasicDocumentGlobal.setDocumentNumber(generatedNumberResponse.getGeneratedNumbers().get(0).getGeneratedNumbers());
                } else {

                    if (generatedNumberResponse.getErrorMsg().size() == 0) {
                        addBasicDocumentGlobal.setDocumentNumber(generatedNumberResponse.getGeneratedNumbers().get(0).getGeneratedNumbers());
                    }
                }

                pd.dismiss();

            } else {

                // Only this branch reports errors through showError and checks that the list is
                // non-empty. With an empty list and no error, neither save runs and the dialog
                // stays up.
                if (commonService.showError(generatedNumberResponse.getErrorMsg(), this)) {
                    if (generatedNumberResponse.getGeneratedNumbers().size() > 0) {

                        addBasicDocumentGlobal.setDocumentNumber(generatedNumberResponse.getGeneratedNumbers().get(0).getGeneratedNumbers());
                        // "workflow" and "save" both continue to startSave, and only "save" tells
                        // the user that a number was generated.
                        if (documentNumberingTemplateCalledFrom.equalsIgnoreCase("workflow")) {
                            startSave();
                        }
                        if (documentNumberingTemplateCalledFrom.equalsIgnoreCase("save")) {

                            commonService.showToast(getString(R.string.Str_new_Correspondence_number_Automatically_generated), this);
                            startSave();
                        }

                    }

                } else {
                    pd.dismiss();
                }
            }

        } catch (Exception e) {
            Log.d("CorrespondencePage", "getGenerateNumberResponse: " + e.getMessage());
        }
    }

    @Override
    public void getGenerateNumberResponseError(String error) {
        try {
            pd.dismiss();

        } catch (Exception e) {
            Log.d("CorrespondencePage", "getGenerateNumberResponseError: " + e.getMessage());
        }
    }

}
