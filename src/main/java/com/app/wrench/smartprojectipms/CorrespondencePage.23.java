package com.app.wrench.smartprojectipms;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.TokenAutoComplete.CorrespondenceManage.PersonCorrespondence;
import com.app.wrench.smartprojectipms.TokenAutoComplete.TokenCompleteTextView;
import com.app.wrench.smartprojectipms.customDataClasses.CustomTempCollectionCorrespondence;
import com.app.wrench.smartprojectipms.event.WorkflowEvent;
import com.app.wrench.smartprojectipms.event.WorkflowEventTransfer;
import com.app.wrench.smartprojectipms.interfaces.CommonDiloagListener;
import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploaded;
import com.app.wrench.smartprojectipms.model.Documents.AssociatedDocumentDetails;
import com.app.wrench.smartprojectipms.model.Documents.GetDocumentPropertiesResponse;
import com.app.wrench.smartprojectipms.model.Documents.SelectedObjects;
import com.app.wrench.smartprojectipms.model.WorkFlow.ObjectInfoRequest;
import com.app.wrench.smartprojectipms.model.WorkFlow.PreValidatedWorkflowOperationResponse;
import com.app.wrench.smartprojectipms.presenter.CommonServicePresenter;
import com.app.wrench.smartprojectipms.presenter.DocumentAddPresenter;
import com.app.wrench.smartprojectipms.view.CorrespondanceView;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity that composes a correspondence, uploads its attachments one at a time and sends it
 * directly or through a workflow. The send state lives in isSend, workflowEnabled, startSendCalled
 * and sendVia, and every cancel or failure path resets all four together.
 */
public class CorrespondencePage extends BaseActivityNavigation implements View.OnClickListener, CorrespondanceView, TokenCompleteTextView.TokenListener<PersonCorrespondence>, PopupMenu.OnMenuItemClickListener, OnMultipleFileUploaded, ConnectivityReceiver.ConnectivityReceiverListener, View.OnLongClickListener {
    FileAdapter fileAdapter;
    TransparentProgressDialog pd;
    RecyclerView recycler_attachment;
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    GetDocumentPropertiesResponse getDocumentPropertiesResponseGlobal;
    ArrayList<PersonCorrespondence> personCorrespondenceListTemp;
    PreValidatedWorkflowOperationResponse preValidatedWorkflowOperationResponseGlobal;
    EditText edit_subject;
    /**
     * These are boxed flags that get unboxed in conditions, so they must be assigned before
     * startSend or the event handlers run.
     */
    Boolean startSendCalled, isEdited, isWorkflowAvailable, isSend, workflowEnabled;
    String operation, documentNumberingTemplateCalledFrom, from, sendVia, genealogyPropertyCalledFrom;
    /**
     * globalCounter is the index into pathLocal or pathLocalSave of the file whose upload callback
     * is expected next.
     */
    Integer revisionNumber, versionNumber, Folder_Type, globalCounter;
    List<String> pathLocal, pathLocalSave;
    String fileUploadFrom;
    int genealogyKey, documentId;
    ConnectivityReceiver connectivityReceiver;
    List<AssociatedDocumentDetails> associatedDocumentDetailsList;
    @Override
    public void onTaskCompleted(String mFileURL) {
        try {
            // An empty fileUploadFrom means the attachment flow. Any other value means the upload
            // was started for saving.
            if (fileUploadFrom.equalsIgnoreCase("")) {
                // This is true while files remain. With 3 paths: counter 0 records file 0 and
                // starts file 1, counter 1 records file 1 and starts file 2, and counter 2 takes
                // the last-file branch.
                if (globalCounter < pathLocal.size() - 1) {
                    File file = new File(pathLocal.get(globalCounter));
                    sharedpreferences = getSharedPreferences("mypref", Context.MODE_PRIVATE);
                    String serverUrl = sharedpreferences.getString("Server_URL", null);
                    String tempUrl = serverUrl.substring(0, serverUrl.indexOf("SVC") - 1) + "/TEMP/" + mFileURL;
                    // The extension comes from the name the server returned, not from the local
                    // file.
                    String extension = android.webkit.MimeTypeMap.getFileExtensionFromUrl(mFileURL);
                    //add details to the associatedDocumentDetailsList
                    AssociatedDocumentDetails associatedDocumentDetails = new AssociatedDocumentDetails();
                    // Both branches build the same record, so keep their field values in sync.
                    associatedDocumentDetails.setProcessId(1);
                    associatedDocumentDetails.setFileId(-1);
                    associatedDocumentDetails.setFileName(file.getName());
                    associatedDocumentDetails.setFileType("." + extension);
                    associatedDocumentDetails.setTempFileURL(tempUrl);
                    associatedDocumentDetails.setSourceLocation(file.getName());
                    associatedDocumentDetails.setRunId(-1);
                    associatedDocumentDetails.setRoutingId(-1);
                    associatedDocumentDetails.setRoutingSubId(-1);
                    associatedDocumentDetails.setAutoAttach(0);
                    associatedDocumentDetails.setAssociationType(6);
                    associatedDocumentDetails.setDocumentType(19);
                    associatedDocumentDetails.setTempWebFileURL("");
                    associatedDocumentDetails.setUserFilePath(pathLocal.get(globalCounter));
                    associatedDocumentDetailsList.add(associatedDocumentDetails);
                    //upload next file
                    globalCounter = globalCounter + 1;
                    new UploadMultipleFileToVault(this, pathLocal.get(globalCounter), globalCounter, CorrespondencePage.this).execute();
                } else {
                    File file = new File(pathLocal.get(globalCounter));
                    sharedpreferences = getSharedPreferences("mypref", Context.MODE_PRIVATE);
                    String serverUrl = sharedpreferences.getString("Server_URL", null);
                    String tempUrl = serverUrl.substring(0, serverUrl.indexOf("SVC") - 1) + "/TEMP/" + mFileURL;
                    String extension = android.webkit.MimeTypeMap.getFileExtensionFromUrl(mFileURL);
                    //add details to the associatedDocumentDetailsList
                    AssociatedDocumentDetails associatedDocumentDetails = new AssociatedDocumentDetails();
                    associatedDocumentDetails.setProcessId(1);
                    associatedDocumentDetails.setFileId(-1);
                    associatedDocumentDetails.setFileName(file.getName());
                    associatedDocumentDetails.setFileType("." + extension);
                    associatedDocumentDetails.setTempFileURL(tempUrl);
                    associatedDocumentDetails.setSourceLocation(file.getName());
                    associatedDocumentDetails.setRunId(-1);
                    associatedDocumentDetails.setRoutingId(-1);
                    associatedDocumentDetails.setRoutingSubId(-1);
                    associatedDocumentDetails.setAutoAttach(0);
                    associatedDocumentDetails.setAssociationType(6);
                    associatedDocumentDetails.setDocumentType(19);
                    associatedDocumentDetails.setTempWebFileURL("");
                    associatedDocumentDetails.setUserFilePath(pathLocal.get(globalCounter));
                    // This is the last file, so the adapter is rebuilt once and the list shows
                    // every attachment together.
                    associatedDocumentDetailsList.add(associatedDocumentDetails);
                    //set isEdited to true because there is a new attachment added
                    if (operation.equalsIgnoreCase("Edit")) {
                        isEdited = true;
                    }
                    recycler_attachment.setVisibility(View.VISIBLE);
                    fileAdapter = new FileAdapter(associatedDocumentDetailsList);
                    recycler_attachment.setAdapter(fileAdapter);
                }
            } else {
                // Resetting first sends the next callback back to the attachment flow, even if
                // saving fails.
                fileUploadFrom = "";
                File file = new File(pathLocalSave.get(globalCounter));
                sharedpreferences = getSharedPreferences("mypref", Context.MODE_PRIVATE);
                String serverUrl = sharedpreferences.getString("Server_URL", null);
                String tempUrl = serverUrl.substring(0, serverUrl.indexOf("SVC") - 1) + "/TEMP/" + mFileURL;
                saveCorrespondence(tempUrl, file);
            }
        } catch (Exception e) {
            Log.d("CorrespondencePage", "onTaskCompleted: " + e.getMessage());
        }
    }

    /**
     * The first call prepares and starts the send. Later calls, made while startSendCalled is
     * still true, continue it: they ask for the next workflow stage if a workflow was chosen,
     * otherwise they release.
     */
    public void startSend() {
        //flag to prevent multiple webservice call
        if (!startSendCalled) {
            //set the flag on 1st execution
            startSendCalled = true;
            if (operation.equalsIgnoreCase("edit")) {
                CustomTempCollectionCorrespondence customTempCollectionCorrespondence = new CustomTempCollectionCorrespondence();
                customTempCollectionCorrespondence.setDocumentid(documentId);
                customTempCollectionCorrespondence.setGenerateNumberOnlyOnRelease(getDocumentPropertiesResponseGlobal.getGenerateNumberOnlyOnRelease());
                // This relies on sharedpreferences having been assigned earlier. It stores the
                // document id, the numbering flag, the recipients and the subject as they stand at
                // send time.
                editor = sharedpreferences.edit();
                Gson gson = new Gson();
                String obj = gson.toJson(customTempCollectionCorrespondence);
                editor.putString("CustomTempCollectionCorrespondence", obj);
                String personCorrespondenceListTemp1 = gson.toJson(personCorrespondenceListTemp);
                editor.putString("personCorrespondenceListTemp", personCorrespondenceListTemp1);
                editor.putString("correspondence_subject", edit_subject.getText().toString().trim());
                editor.apply();
            }
            // sendVia is matched case-insensitively. If it matches neither value, this call only
            // sets the flag, and the next call takes the continuation branch.
            if (sendVia.equalsIgnoreCase("Send to recipients")) {
                //send to recipients
                //check if workflow is available
                if (operation.equalsIgnoreCase("Edit") && isWorkflowAvailable) {
                    //Start workflow
                    sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                    String login = sharedpreferences.getString("Login", null);
                    String token = sharedpreferences.getString("Token", null);
                    editor = sharedpreferences.edit();
                    // This stores the document context under these keys before the workflow call,
                    // so it is already in place when the call returns.
                    editor.putString("Correspondence From", from);
                    editor.putInt("Correspondence Genealogy Key Workflow", genealogyKey);
                    editor.putInt("Correspondence Version Number", versionNumber);
                    editor.putInt("Correspondence Revision Number", revisionNumber);
                    editor.putInt("Correspondence Document Id", documentId);
                    editor.putInt("Correspondence Folder Type", Folder_Type);
                    editor.putString("Correspondence Operation", operation);
                    editor.apply();
                    ObjectInfoRequest objectInfo = new ObjectInfoRequest();
                    List<SelectedObjects> selectedObjects = new ArrayList<>();
                    SelectedObjects selectedObjects1 = new SelectedObjects();
                    selectedObjects1.setObjectId(documentId);
                    selectedObjects.add(selectedObjects1);
                    objectInfo.setObjectIds(selectedObjects);
                    objectInfo.setObjectType(0);
                    objectInfo.setLoginName(login);
                    objectInfo.setToken(token);
                    commonService.startWorkflow(CorrespondencePage.this, objectInfo, 0);
                } else
                    beforeStartFinalRelease();
            }
            if(sendVia.equalsIgnoreCase("Assign and start workflow"))
            {
                genealogyPropertyCalledFrom="startSend";
                // The progress dialog is shown after the request starts and is dismissed by the
                // result handlers.
                new CommonServicePresenter(this).addSmartFolderDocGeneGenealogyPropertiesPre(CorrespondencePage.this,null,null,genealogyKey, EnumeratorValues.ObjectType.DOCUMENT.getObjectType(),null);
                pd.show();
            }
        } else {
            if (workflowEnabled) {
                //call the service and open dialog
                new CommonServicePresenter(CorrespondencePage.this).getNextStagePre(null, preValidatedWorkflowOperationResponseGlobal.getPreValidatedWorkflowOperationObjectInfo(), null);
                pd.show();
            } else {
                startFinalRelease();
            }
        }
    }

    /**
     * This is a sticky subscription, so an event posted before registration is delivered as soon
     * as the page subscribes. It runs on the main thread because it shows dialogs.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void doWorkflow(WorkflowEvent result) {
        if (connectivityReceiver == null)
            connectivityReceiver = new ConnectivityReceiver();
        // Messages are checked with separate ifs, not else-if, and are compared ignoring case.
        if (result.getWorkflowMessage().equalsIgnoreCase("clear send cache")) {
            isSend = false;
            workflowEnabled = false;
            startSendCalled = false;
            sendVia = "";
        }
        if (result.getWorkflowMessage().equalsIgnoreCase("No Workflow") || result.getWorkflowMessage().equalsIgnoreCase("Send to Recipients")) {

            //check the recipients if available
            int to = 0;
            int cc = 0;
            int bcc = 0;
            // Only entries marked To, Cc or Bcc count as recipients. An empty list counts as none.
            for (int i = 0; i < personCorrespondenceListTemp.size(); i++) {
                if (personCorrespondenceListTemp.get(i).getFrom().equalsIgnoreCase("To"))
                    to++;
                if (personCorrespondenceListTemp.get(i).getFrom().equalsIgnoreCase("Cc"))
                    cc++;
                if (personCorrespondenceListTemp.get(i).getFrom().equalsIgnoreCase("Bcc"))
                    bcc++;
            }
            if (to == 0 && cc == 0 && bcc == 0) {
                //no recipients
                pd.dismiss();
                CommonDialog commonDialog = new CommonDialog(CorrespondencePage.this, getString(R.string.Str_No_Recipients_Specified_Failed_To_Send));
                commonDialog.show();
                commonDialog.setCommonDilaogListener(new CommonDiloagListener() {
                    @Override
                    public void commonDialogClosed() {

                    }
                });
                // Resetting lets the next startSend take the first-call path again.
                isSend = false;
                workflowEnabled = false;
                startSendCalled = false;
                sendVia = "";
            } else if (edit_subject.getText().toString().trim().equalsIgnoreCase("")) {
                //check if subject is blank
                //confirmation for sending file when subject is blank
                pd.dismiss();
                AlertDialog.Builder builder = new AlertDialog.Builder(CorrespondencePage.this);
                // The dialog is not cancelable, so the user must answer and the send state is
                // always resolved.
                builder.setCancelable(false);
                builder.setMessage(R.string.Str_Do_You_Want_To_Send_This_Without_A_Subject);
                builder.setNegativeButton(R.string.Str_No, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        isSend = false;
                        workflowEnabled = false;
                        startSendCalled = false;
                        sendVia = "";
                    }
                });
                builder.setPositiveButton(R.string.Str_Yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        beforeStartFinalRelease();
                    }
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            } else {
                beforeStartFinalRelease();
            }
        }
        if (result.getWorkflowMessage().equalsIgnoreCase("Close Dialog Canceled")) {
            pd.dismiss();
            isSend = false;
            workflowEnabled = false;
            startSendCalled = false;
            sendVia = "";
        }
        if (result.getWorkflowMessage().equalsIgnoreCase("Send Cancelled")) {
            pd.dismiss();
            isSend = false;
            workflowEnabled = false;
            startSendCalled = false;
            sendVia = "";
        }
        if (result.getWorkflowMessage().equalsIgnoreCase("Network Error")) {
            pd.dismiss();
            //notify user that correspondence is created but cannot be send
            commonService.showToast(getString(R.string.Str_Correspondence_Created_Successfully_Failed_To_Send), MyApplication.getAppContext());
            // The correspondence already exists at this point, so the page leaves as if it had
            // been saved.
            backControl("Save");
        }
    }

    /**
     * This receives the pre-validated workflow response that a later startSend continuation passes
     * on to getNextStagePre.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void doWorkflowCorrespondence(WorkflowEventTransfer workflowEventTransfer) {
        // The response is stored before validation, so it is kept even if the send is aborted
        // below.
        preValidatedWorkflowOperationResponseGlobal = workflowEventTransfer.getPreValidatedWorkflowOperationResponse();
        // This is always false and is used only to reset the send state.
        boolean flag = false;
        //check the recipients if available
        int to = 0;
        int cc = 0;
        int bcc = 0;
        for (int i = 0; i < personCorrespondenceListTemp.size(); i++) {
            if (personCorrespondenceListTemp.get(i).getFrom().equalsIgnoreCase("To"))
                to++;
            if (personCorrespondenceListTemp.get(i).getFrom().equalsIgnoreCase("Cc"))
                cc++;
            if (personCorrespondenceListTemp.get(i).getFrom().equalsIgnoreCase("Bcc"))
                bcc++;
        }
        if (to == 0 && cc == 0 && bcc == 0) {
            //no recipients
            pd.dismiss();
            CommonDialog commonDialog = new CommonDialog(CorrespondencePage.this, getString(R.string.Str_No_Recipients_Specified_Failed_To_Send));
            commonDialog.show();
            commonDialog.setCommonDilaogListener(() -> {});
            isSend = flag;
            workflowEnabled = flag;
            startSendCalled = flag;
            sendVia = "";
        } else if (edit_subject.getText().toString().trim().equalsIgnoreCase("")) {
            pd.dismiss();
            AlertDialog.Builder builder = new AlertDialog.Builder(CorrespondencePage.this);
            builder.setCancelable(false);
            builder.setMessage(R.string.Str_Do_You_Want_To_Send_This_Without_A_Subject);
            builder.setNegativeButton(R.string.Str_No, (dialog, which) -> {
                isSend = flag;
                workflowEnabled = flag;
                startSendCalled = flag;
                sendVia = "";
            });
            // This path sets workflowEnabled, so the next startSend asks for the next workflow
            // stage instead of releasing.
            builder.setPositiveButton(R.string.Str_Yes, (dialog, which) -> startGenerateNumberOnReleaseFromWorkflow());
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        } else {
            startGenerateNumberOnReleaseFromWorkflow();
        }
    }

    /**
     * Numbering is always fetched on the workflow path, regardless of GenerateNumberOnlyOnRelease.
     */
    private void startGenerateNumberOnReleaseFromWorkflow() {
        workflowEnabled = true;
        documentNumberingTemplateCalledFrom = "workflow";
        new DocumentAddPresenter(CorrespondencePage.this).getDocumentNumberingDetailsPre(-2, genealogyKey);
        pd.show();
    }

    /**
     * This fetches numbering first only when GenerateNumberOnlyOnRelease is 1. It never sets
     * workflowEnabled, so a later startSend releases directly. If the document properties are
     * missing, the exception is only logged and nothing is sent.
     */
    public void beforeStartFinalRelease() {
        try {
            if (getDocumentPropertiesResponseGlobal.getGenerateNumberOnlyOnRelease() == 1) {
                documentNumberingTemplateCalledFrom = "workflow";
                new DocumentAddPresenter(CorrespondencePage.this).getDocumentNumberingDetailsPre(-2, genealogyKey);
                pd.show();
            } else {
                startFinalRelease();
            }
        } catch (Exception e) {
            Log.d("CorrespondencePage", "beforeStartFinalRelease: " + e.getMessage());
        }
    }
}
