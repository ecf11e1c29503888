package com.app.wrench.smartprojectipms;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.FileManageHandler.DownloadFileHandler;
import com.app.wrench.smartprojectipms.customDataClasses.SearchDocument;
import com.app.wrench.smartprojectipms.interfaces.WorkflowFinalReleaseDialogListner;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchCriteriaDetails;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchCustomCriteriaDetails;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchCustomLovCriteriaDetails;
import com.app.wrench.smartprojectipms.model.Documents.DocumentNumberingTemplateResponse;
import com.app.wrench.smartprojectipms.model.Documents.DocumentTrackMailResponse;
import com.app.wrench.smartprojectipms.model.Documents.DownloadDocumentResponse;
import com.app.wrench.smartprojectipms.model.Documents.SmartFolderDocDetails;
import com.app.wrench.smartprojectipms.model.NumberGeneration.GeneratedNumberResponse;
import com.app.wrench.smartprojectipms.model.NumberGeneration.NumberingBlocksResponse;
import com.app.wrench.smartprojectipms.model.Utilities.UserDetailsResponseApiResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetNextStageResponse;
import com.app.wrench.smartprojectipms.presenter.CommonServicePresenter;
import com.app.wrench.smartprojectipms.presenter.CorrespondenceListPresenter;
import com.app.wrench.smartprojectipms.view.GetProjectSettingsView;
import com.app.wrench.smartprojectipms.view.SearchView;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.List;

/**
 * Search screen. Its callbacks close the shared progress dialog, and the download and track-mail
 * ones pass the chosen correspondence on to the next page.
 */
public class Search extends BaseActivityNavigation implements SearchView,GetProjectSettingsView, ConnectivityReceiver.ConnectivityReceiverListener {

    //region Variable Declaration
    TransparentProgressDialog pd;
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    CommonService commonService;
    List<SearchCriteriaDetails> searchCriteriaDetailsList;
    List<SearchCustomCriteriaDetails> searchCustomCriteriaDetailsList;
    List<SearchCustomLovCriteriaDetails> searchCustomLovCriteriaDetailsList;
    TextView txt_main_search;
    String lastSearched = "";
    String from;
    //endregion


    //region Receive Context SearchView Methods
    @Override
    public void getpreValidateDownloaDocumentResponseError(String message) {
        // pd.dismiss is wrapped so a failure while closing the dialog is only logged.
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("Search", "getpreValidateDownloaDocumentResponseError: " + e.getMessage());
        }
    }

    @Override
    public void getDownloadDocumentResponse(DownloadDocumentResponse downloadDocumentResponse) {
        try {
            // Continues only when showError returns true. Otherwise it just closes the progress
            // dialog.
            if (commonService.showError(downloadDocumentResponse.getErrorMsg(), Search.this)) {

                //Removing if Existing entry is present
                editor = sharedpreferences.edit();
                editor.remove("Search window enabled document");
                editor.apply();

                //Getting Mail Content
                sharedpreferences = getSharedPreferences("mypref", Context.MODE_PRIVATE);
                String serverpath = sharedpreferences.getString("Server_URL", "");
                // Server_URL must contain "SVC" with one separator character before it. For a
                // value "Base/SVC/x", the base is "Base", giving "Base/TEMP/" plus the web file
                // path. Without "SVC", indexOf gives -1, substring throws, and the catch below
                // only logs.
                String filepath = serverpath.substring(0, serverpath.indexOf("SVC") - 1) + "/TEMP/" + downloadDocumentResponse.getWebFilePath();
                DownloadFileHandler downloadFileHandler = new DownloadFileHandler(filepath);
                Thread downloadfilethread = new Thread(downloadFileHandler);

                // join blocks this callback until the handler's run ends, so getFileContent is
                // read only after the download thread has finished.
                downloadfilethread.start();
                downloadfilethread.join();

                final String mailcontent = downloadFileHandler.getFileContent();
                //End

                //Storing searchcriteria and the latest searched
                editor = sharedpreferences.edit();
                Gson gson = new Gson();

                // Each criteria list is stored as JSON under its own field name. Gson writes a
                // null list as the text "null".
                String json = gson.toJson(searchCriteriaDetailsList);
                editor.putString("searchCriteriaDetailsList", json);

                String json1 = gson.toJson(searchCustomCriteriaDetailsList);
                editor.putString("searchCustomCriteriaDetailsList", json1);

                String json2 = gson.toJson(searchCustomLovCriteriaDetailsList);
                editor.putString("searchCustomLovCriteriaDetailsList", json2);

                //For Retaining Latest searched Value
                if (lastSearched.equalsIgnoreCase("")) {
                    lastSearched = txt_main_search.getText().toString();
                }

                editor.putString("Search String2", lastSearched);

                // "from" must be non-null here, or equalsIgnoreCase throws and only the log runs.
                if (from.equalsIgnoreCase("CorrespondencePage"))
                    editor.putString("Search window enabled document", "true");
                //end

                editor.apply();

                //if Draft online correspondence
                if (Integer.parseInt(searchDocumentGlobalCorrespondence.getDocumentStatus()) == 0) {
                    // Status 0 opens the document in CorrespondencePage for editing. The ids must
                    // be numeric, or parseInt throws into the catch.
                    pd.dismiss();

                    Intent intent = new Intent(Search.this, CorrespondencePage.class);
                    intent.putExtra("From", "Search");
                    intent.putExtra("Operation", "Edit");
                    intent.putExtra("Document Id", Integer.parseInt(searchDocumentGlobalCorrespondence.getDocumentId()));
                    intent.putExtra("Document version Number", searchDocumentGlobalCorrespondence.getVersionNumber());
                    intent.putExtra("Document Revision Number", Integer.parseInt(searchDocumentGlobalCorrespondence.getInternalRevisionNumber()));
                    intent.putExtra("GenealogyKey", Integer.parseInt(searchDocumentGlobalCorrespondence.getGenoKey()));


                    // The mail content goes through preferences, not the intent, and is written
                    // before the activity starts.
                    editor = sharedpreferences.edit();
                    editor.putString("Document Mail Content", mailcontent);
                    editor.apply();

                    //For Project Launch
                    if (searchDocumentGlobalCorrespondence.getOrderId() == null)
                        intent.putExtra("Document Project Id", -2);

                    else if (!searchDocumentGlobalCorrespondence.getOrderId().equalsIgnoreCase("")) {
                        // Only a non-empty order id is parsed. A null or empty order id sends -2
                        // instead.
                        intent.putExtra("Document Project Id", Integer.parseInt(searchDocumentGlobalCorrespondence.getOrderId()));
                    } else
                        intent.putExtra("Document Project Id", -2);

                    startActivity(intent);
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                    finish();
                }

                //If Published Inbox Addons
                if (Integer.parseInt(searchDocumentGlobalCorrespondence.getDocumentStatus()) == 3) {
                    // Status 3 does not open a page here. The mail content waits in
                    // correspondenceMessageGlobal, and the user-details call leads on to the
                    // track-mail lookup, which writes it to preferences.
                    pd.dismiss();
                    correspondenceMessageGlobal = mailcontent;

                    CommonServicePresenter commonServicePresenter = new CommonServicePresenter(this);
                    commonServicePresenter.getUserDetailsFromLoginName(searchDocumentGlobalCorrespondence.getMailFrom());

                }
            } else
                pd.dismiss();
        } catch (Exception e) {
            Log.d("Search", "getDownloadDocumentResponse: " + e.getMessage());
        }
    }

    @Override
    public void getDownloadDocumentResponseError(String message) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("Search", "getDownloadDocumentResponseError: " + e.getMessage());
        }
    }

    @Override
    public void getTrackMailDocumentResponse(DocumentTrackMailResponse documentTrackMailResponse) {
        try {
            if (commonService.showError(documentTrackMailResponse.getErrorMsg(), this)) {
                if (documentTrackMailResponse.getPromptDocumentTrackMailDetails().size() > 0) {
                    // Final so the dialog listeners below can capture it. It holds just this one
                    // document id.
                    final List<SmartFolderDocDetails> documentDetails = new ArrayList<>();

                    SmartFolderDocDetails smartFolderDocDetails = new SmartFolderDocDetails();
                    smartFolderDocDetails.setDocId(Integer.parseInt(searchDocumentGlobalCorrespondence.getDocumentId()));
                    documentDetails.add(smartFolderDocDetails);

                    //Track Mail Is Unread
                    if (documentTrackMailResponse.getPromptDocumentTrackMailDetails().get(0).getPromptTrackMail() == EnumeratorValues.CorrespondenceReadStatus.UnRead.getCorrespondenceReadStatus()) {

                        // Only the first track-mail entry decides. An UnRead prompt is answered
                        // with ReadAcknowledged, and a Read prompt with UnRead.
                        CorrespondenceListPresenter presenter = new CorrespondenceListPresenter(this);
                        presenter.markReadAndUnRead(documentDetails, null, EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), EnumeratorValues.CorrespondenceReadStatus.ReadAcknowledged.getCorrespondenceReadStatus(), null);

                    }
                    //Track Mail is Read
                    else if (documentTrackMailResponse.getPromptDocumentTrackMailDetails().get(0).getPromptTrackMail() == EnumeratorValues.CorrespondenceReadStatus.Read.getCorrespondenceReadStatus()) {

                        CorrespondenceListPresenter presenter = new CorrespondenceListPresenter(this);
                        presenter.markReadAndUnRead(documentDetails, null, EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), EnumeratorValues.CorrespondenceReadStatus.UnRead.getCorrespondenceReadStatus(), null);

                    }


                    //Acknowledged
                    else if (documentTrackMailResponse.getPromptDocumentTrackMailDetails().get(0).getPromptTrackMail() == EnumeratorValues.CorrespondenceReadStatus.ReadAcknowledged.getCorrespondenceReadStatus()) {

                        // ReadAcknowledged asks the user first. The dialog can't be cancelled, so
                        // one of the two buttons always chooses the status sent.
                        pd.dismiss();
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setCancelable(false);

                        // With no subject, the subject and its leading space are left out of the
                        // message.
                        if (searchDocumentGlobalCorrespondence.getMailSubject() == null)
                            builder.setMessage(searchDocumentGlobalCorrespondence.getMailFrom() + " " + getString(R.string.Str_Wants_To_Know_If_You_have_read_the_message) + getString(R.string.Str_Would_You_Like_To_Inform_The_User));

                        else
                            builder.setMessage(searchDocumentGlobalCorrespondence.getMailFrom() + " " + getString(R.string.Str_Wants_To_Know_If_You_have_read_the_message) + " " + searchDocumentGlobalCorrespondence.getMailSubject() + getString(R.string.Str_Would_You_Like_To_Inform_The_User));

                        // Cancel sends UnRead. OK sends ReadAcknowledged.
                        builder.setNegativeButton(R.string.Str_Cancel, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                CorrespondenceListPresenter presenter = new CorrespondenceListPresenter(Search.this);
                                presenter.markReadAndUnRead(documentDetails, null, EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), EnumeratorValues.CorrespondenceReadStatus.UnRead.getCorrespondenceReadStatus(), null);

                            }
                        });
                        builder.setPositiveButton(R.string.Str_OK, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                CorrespondenceListPresenter presenter = new CorrespondenceListPresenter(Search.this);
                                presenter.markReadAndUnRead(documentDetails, null, EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), EnumeratorValues.CorrespondenceReadStatus.ReadAcknowledged.getCorrespondenceReadStatus(), null);

                            }
                        });

                        final AlertDialog alert11 = builder.create();
                        alert11.show();
                    }

                    //In Corresponding Detailspage update read marking
                    else {
                        // Any other prompt value opens the details page directly, the same way as
                        // when no track-mail entry comes back.
                        pd.dismiss();

                        editor = sharedpreferences.edit();
                        editor.remove("Search window enabled document");
                        editor.apply();

                        Intent intent = new Intent(this, CorrespondenceDetails.class);
                        intent.putExtra("Document Id", Integer.parseInt(searchDocumentGlobalCorrespondence.getDocumentId()));
                        intent.putExtra("Document version Number", Integer.parseInt(searchDocumentGlobalCorrespondence.getVersionNumber()));
                        intent.putExtra("Document Revision Number", Integer.parseInt(searchDocumentGlobalCorrespondence.getInternalRevisionNumber()));

                        editor = sharedpreferences.edit();
                        if (from.equalsIgnoreCase("CorrespondencePage"))
                            editor.putString("Search window enabled document", "true");
                        // This holds the content saved in the status-3 step. Otherwise it is still
                        // its initial empty string.
                        editor.putString("Document Mail Content", correspondenceMessageGlobal);
                        editor.apply();

                        intent.putExtra("Short Message", "");
                        intent.putExtra("Folder Criteria Id", -1);
                        intent.putExtra("From", "Search");
                        intent.putExtra("GlobalGenealogyKey", Integer.parseInt(searchDocumentGlobalCorrespondence.getGenoKey()));

                        startActivity(intent);
                        overridePendingTransition(R.anim.enter, R.anim.exit);
                        finish();
                    }
                } else {
                    // No track-mail details: open the details page without changing the read
                    // status.
                    pd.dismiss();

                    editor = sharedpreferences.edit();
                    editor.remove("Search window enabled document");
                    editor.apply();

                    Intent intent = new Intent(this, CorrespondenceDetails.class);
                    intent.putExtra("Document Id", Integer.parseInt(searchDocumentGlobalCorrespondence.getDocumentId()));
                    intent.putExtra("Document version Number", Integer.parseInt(searchDocumentGlobalCorrespondence.getVersionNumber()));
                    intent.putExtra("Document Revision Number", Integer.parseInt(searchDocumentGlobalCorrespondence.getInternalRevisionNumber()));

                    editor = sharedpreferences.edit();
                    if (from.equalsIgnoreCase("CorrespondencePage"))
                        editor.putString("Search window enabled document", "true");
                    editor.putString("Document Mail Content", correspondenceMessageGlobal);
                    editor.apply();

                    intent.putExtra("Short Message", "");
                    intent.putExtra("Folder Criteria Id", -1);
                    intent.putExtra("From", "Search");
                    intent.putExtra("GlobalGenealogyKey", Integer.parseInt(searchDocumentGlobalCorrespondence.getGenoKey()));

                    startActivity(intent);
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                    finish();
                }

            } else {
                pd.dismiss();

            }
        } catch (Exception e) {
            // Unlike the download callback, a failure here also closes the progress dialog, for
            // example an empty list or a non-numeric id.
            pd.dismiss();
            Log.d("Search", "getTrackMailDocumentResponse: " + e.getMessage());
        }
    }

    @Override
    public void getTrackMailDocumentResponseError(String message) {
        try {
            pd.dismiss();

        } catch (Exception e) {
            Log.d("Search", "getTrackMailDocumentResponseError: " + e.getMessage());
        }
    }

    @Override
    public void getDocumentNumberingTemplateResponse(DocumentNumberingTemplateResponse documentNumberingTemplateResponse) {
        try {
            pd.dismiss();
            // The numbering responses only close the progress and show any error message. The
            // result of showError is not used.
            commonService.showError(documentNumberingTemplateResponse.getErrorMsg(), Search.this);
        } catch (Exception e) {
            Log.d("Search", "getDocumentNumberingTemplateResponse: " + e.getMessage());
        }
    }

    @Override
    public void getDocumentNumberingTemplateResponseError(String message) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("Search", "getDocumentNumberingTemplateResponseError: " + e.getMessage());
        }
    }

    @Override
    public void getNumberingBlocksResponse(NumberingBlocksResponse numberingBlocksResponse, final int sendTo) {
        try {
            pd.dismiss();
            commonService.showError(numberingBlocksResponse.getErrorMsg(), Search.this);
        } catch (Exception e) {
            Log.d("Search", "getNumberingBlocksResponse: " + e.getMessage());
        }
    }

    @Override
    public void getNumberingBlockResponseError(String message) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("Search", "getNumberingBlockResponseError: " + e.getMessage());
        }
    }

    @Override
    public void getGenerateNumberResponse(GeneratedNumberResponse generatedNumberResponse) {
        try {
            pd.dismiss();
            commonService.showError(generatedNumberResponse.getErrorMsg(), Search.this);
        } catch (Exception e) {
            Log.d("Search", "getGenerateNumberResponse: " + e.getMessage());
        }
    }

    @Override
    public void getGenerateNumberResponseError(String message) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("Search", "getGenerateNumberResponseError: " + e.getMessage());
        }
    }


    //To Get Next Stage
    @Override
    public void getNextStageresponse(GetNextStageResponse getNextStageResponse, final Intent intent, final Activity activity) {
        try {
            // Dismissed before the error check, so the progress closes on both outcomes.
            pd.dismiss();
            if (commonService.showError(getNextStageResponse.getErrorMsg(), Search.this)) {

                // With further stages the user picks Send or Complete. With none, the intent goes
                // straight on with Complete.
                if (getNextStageResponse.getNextStages().size() > 0) {
                    WorkflowFinalReleaseDialog dialog = new WorkflowFinalReleaseDialog(activity);
                    dialog.show();
                    dialog.setWorkflowFinalReleaseDialogListner(new WorkflowFinalReleaseDialogListner() {
                        @Override
                        public void workflowFinalReleaseDialogListner(String operation) {
                            // The operation is compared with the localized button texts. A value
                            // matching neither does nothing and leaves this page open.
                            if (operation.equalsIgnoreCase(getString(R.string.Str_Send))) {
                                intent.putExtra("Button", getString(R.string.Str_Send));
                                startActivity(intent);
                                overridePendingTransition(R.anim.enter, R.anim.exit);
                                finish();

                            }

                            if (operation.equalsIgnoreCase(getString(R.string.Str_Complete))) {
                                intent.putExtra("Button", getString(R.string.Str_Complete));
                                startActivity(intent);
                                overridePendingTransition(R.anim.enter, R.anim.exit);
                                finish();

                            }
                        }
                    });
                } else {
                    // This branch starts and finishes through the passed activity, while the
                    // dialog branch uses this one.
                    intent.putExtra("Button", activity.getString(R.string.Str_Complete));
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.enter, R.anim.exit);
                    activity.finish();
                }
            }
        } catch (Exception e) {
            Log.d("Search", "getNextStageresponse: " + e.getMessage());
        }
    }

    @Override
    public void getNextStageError(String message) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("Search", "getNextStageError: " + e.getMessage());
        }
    }

    /**
     * These fields carry state between the asynchronous callbacks.
     * searchDocumentGlobalCorrespondence must be set before the download, user-details or
     * track-mail callbacks run, since all of them read it.
     */
    String correspondenceMessageGlobal = "";

    SearchDocument searchDocumentGlobalCorrespondence;
    String globalUsername = "";

    @Override
    public void getUserDetailsResponse(UserDetailsResponseApiResponse userDetailsListResponse) {
        try {
            if (commonService.showError(userDetailsListResponse.getErrorMsg(), this)) {
                // Only the first user entry is used. An empty list throws, and the catch closes
                // the progress.
                globalUsername = userDetailsListResponse.getUserDetailsListResponse().get(0).getUserName();

                List<Integer> DocumentIds = new ArrayList<>();
                // The track-mail settings are requested for this single document.
                DocumentIds.add(Integer.parseInt(searchDocumentGlobalCorrespondence.getDocumentId()));
                CorrespondenceListPresenter presenter = new CorrespondenceListPresenter(this);
                presenter.getDocumentTrackmailSettingsDetails(DocumentIds);
            } else {
                pd.dismiss();
            }
        } catch (Exception e) {
            pd.dismiss();
            Log.d("Search", "getUserDetailsResponse: " + e.getMessage());
        }
    }


    @Override
    public void getUserDetailsResponseError(String message) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("Search", "getUserDetailsResponseError: " + e.getMessage());
        }
    }
}
