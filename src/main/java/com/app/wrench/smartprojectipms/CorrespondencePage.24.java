package com.app.wrench.smartprojectipms;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.appcompat.widget.PopupMenu;

import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.TokenAutoComplete.CorrespondenceManage.PersonCorrespondence;
import com.app.wrench.smartprojectipms.TokenAutoComplete.TokenCompleteTextView;
import com.app.wrench.smartprojectipms.fileChooser.FileUtils;
import com.app.wrench.smartprojectipms.interfaces.CommonDiloagListener;
import com.app.wrench.smartprojectipms.interfaces.CustomHtmlDialogListener;
import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploaded;
import com.app.wrench.smartprojectipms.model.Documents.AddBasicDocument;
import com.app.wrench.smartprojectipms.model.Documents.AddCorrespondenceDocument;
import com.app.wrench.smartprojectipms.model.Documents.AddDocumentResponse;
import com.app.wrench.smartprojectipms.model.Documents.DocumentToRelease;
import com.app.wrench.smartprojectipms.model.Documents.GetDocumentPropertiesResponse;
import com.app.wrench.smartprojectipms.presenter.CommonServicePresenter;
import com.app.wrench.smartprojectipms.presenter.DocumentAddPresenter;
import com.app.wrench.smartprojectipms.presenter.WorkflowPresenter;
import com.app.wrench.smartprojectipms.view.CorrespondanceView;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import org.jsoup.Jsoup;

/**
 * Activity for composing, replying to, forwarding and editing correspondence. The body is edited
 * in a WebView and saved by uploading it as a text file.
 */
public class CorrespondencePage extends BaseActivityNavigation implements View.OnClickListener, CorrespondanceView, TokenCompleteTextView.TokenListener<PersonCorrespondence>, PopupMenu.OnMenuItemClickListener, OnMultipleFileUploaded, ConnectivityReceiver.ConnectivityReceiverListener, View.OnLongClickListener {
    AddBasicDocument addBasicDocumentGlobal;
    AddCorrespondenceDocument addCorrespondenceDocumentGlobal;
    AddDocumentResponse addDocumentResponseGlobal;
    int documentId;
    EditText edit_subject;
    int genealogyKey;
    GetDocumentPropertiesResponse getDocumentPropertiesResponseGlobal;
    String htmlContentEdit;
    String operation;
    List<String> pathLocalSave;
    TransparentProgressDialog pd;
    WebView webview_correspondence;
    /**
     * Index into pathLocalSave of the file being uploaded; it is reset to 0 before each save
     * upload.
     */
    Integer globalCounter;
    String fileUploadFrom;
    Boolean isSend;
    String html2;
    int trackAllOutgoingMail;
    String workflowCheckFrom;
    String documentNumberingTemplateCalledFrom;
    String sendVia;
    Boolean isWorkflowAvailable;

    /**
     * Asks for storage write permission. It then either routes a send through the workflow or
     * numbering checks, or validates mandatory fields before saving. isSend and
     * getDocumentPropertiesResponseGlobal must be set first, because unboxing a null isSend
     * throws.
     */
    public void startCorrespondence() {
        Dexter.withActivity(this)
                .withPermission("android.permission.WRITE_EXTERNAL_STORAGE")
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {

                        // This branch applies only when sending to recipients with
                        // generateNumberOnlyOnRelease equal to 1. sendVia and workflowCheckFrom
                        // must then be non-null.
                        if (isSend && getDocumentPropertiesResponseGlobal.getGenerateNumberOnlyOnRelease() == 1 && sendVia.equalsIgnoreCase("Send to recipients")) {
                            if (!workflowCheckFrom.equalsIgnoreCase("send")) {
                                // workflowCheckFrom is set before the request is made so it is
                                // already in place when the response arrives.
                                workflowCheckFrom = "generate number on release";
                                CommonServicePresenter commonServicePresenter = new CommonServicePresenter(CorrespondencePage.this);
                                commonServicePresenter.checkHasWorkFlow(documentId, EnumeratorValues.ObjectType.DOCUMENT.getObjectType());


                                pd.show();
                            } else if (isWorkflowAvailable == true) {
                                startSave();
                            } else {

                                // Set before the numbering request for the same reason as
                                // workflowCheckFrom above.
                                documentNumberingTemplateCalledFrom = "workflow";
                                DocumentAddPresenter documentAddPresenter = new DocumentAddPresenter(CorrespondencePage.this);
                                documentAddPresenter.getDocumentNumberingDetailsPre(-2, genealogyKey);

                            }


                        } else {


                            // Without a document number, a generateNumberOnlyOnRelease of 0 or -1
                            // blocks the save. Any other value lets it continue without one.
                            if (addBasicDocumentGlobal.getDocumentNumber() == null && (getDocumentPropertiesResponseGlobal.getGenerateNumberOnlyOnRelease() == 0 || getDocumentPropertiesResponseGlobal.getGenerateNumberOnlyOnRelease() == -1)) {
                                // pd must already exist, because it is dismissed before every
                                // alert in this method.
                                pd.dismiss();
                                CommonDialog alert = new CommonDialog(CorrespondencePage.this, getString(R.string.Str_Correspondence_Number_Is_Mandatory));
                                alert.show();
                                alert.setCommonDilaogListener(new CommonDiloagListener() {
                                    @Override
                                    public void commonDialogClosed() {
                                    }
                                });


                            } else {

                                String enterData = "";

                                // Collects every mandatory property other than DOC_NO whose
                                // default value is null or empty, dropping one trailing "*" from
                                // its description. Example: "Subject*" and "Category" give
                                // "Subject, Category".
                                for (int i = 0; i < getDocumentPropertiesResponseGlobal.getDocumentProperties().size(); i++) {
                                    if (getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getMandatoryProperty() == 1 && !getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getFieldName().equalsIgnoreCase("DOC_NO")) {
                                        if (getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getDefaultValue() == null) {
                                            if (enterData.equalsIgnoreCase("")) {
                                                if (getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getFieldDescription().endsWith("*")) {
                                                    enterData = enterData + getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getFieldDescription().substring(0, getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getFieldDescription().length() - 1);
                                                } else {

                                                    enterData = enterData + getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getFieldDescription();

                                                }

                                            } else {
                                                if (getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getFieldDescription().endsWith("*")) {
                                                    enterData = enterData + ", " + getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getFieldDescription().substring(0, getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getFieldDescription().length() - 1);

                                                } else {
                                                    enterData = enterData + ", " + getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getFieldDescription();


                                                }
                                            }
                                        } else if (getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getDefaultValue().equalsIgnoreCase("")) {
                                            if (enterData.equalsIgnoreCase("")) {
                                                if (getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getFieldDescription().endsWith("*")) {
                                                    enterData = enterData + getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getFieldDescription().substring(0, getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getFieldDescription().length() - 1);
                                                } else {

                                                    enterData = enterData + getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getFieldDescription();

                                                }

                                            } else {
                                                if (getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getFieldDescription().endsWith("*")) {
                                                    enterData = enterData + ", " + getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getFieldDescription().substring(0, getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getFieldDescription().length() - 1);

                                                } else {
                                                    enterData = enterData + ", " + getDocumentPropertiesResponseGlobal.getDocumentProperties().get(i).getFieldDescription();


                                                }
                                            }
                                        }
                                    }

                                }
                                // An empty list means every mandatory property has a default
                                // value, so the save starts.
                                if (enterData.equalsIgnoreCase("")) {
                                    startSave();

                                } else {
                                    pd.dismiss();
                                    String dataEnter = "";

                                    // The plural message is chosen by the presence of a comma, so
                                    // a single description that itself contains a comma also gets
                                    // the plural text.
                                    if (enterData.contains(",")) {
                                        dataEnter = enterData + getString(R.string.Str_Are_Mandatory);

                                    } else {
                                        dataEnter = enterData + getString(R.string.Str_Is_mandatory);
                                    }
                                    CustomHtmlDialog alert = new CustomHtmlDialog(CorrespondencePage.this, dataEnter);
                                    alert.show();
                                    alert.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
                                        @Override
                                        public void customHtmlDiloagClosed() {
                                        }
                                    });

                                }
                            }

                        }
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        // check for permanent denial of permission
                        if (response.isPermanentlyDenied()) {
                            // navigate user to app settings
                            commonService.showSettingsDialog(CorrespondencePage.this);

                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // Continues the request right away without showing a rationale.
                        token.continuePermissionRequest();
                    }
                }).check();


    }

    /**
     * Releases the saved correspondence through the workflow as a single-item list. For "", reply,
     * replyAll and Forward the id comes from the first entry of addDocumentResponseGlobal, so that
     * response must hold at least one entry. For Edit the id is documentId, and any other
     * operation leaves it unset.
     */
    public void startFinalRelease() {
        List<DocumentToRelease> documentToReleases = new ArrayList<>();
        DocumentToRelease documentToRelease = new DocumentToRelease();
        documentToRelease.setProcessId(1);
        documentToRelease.setSendCorrespondence(1);
        if(operation.equalsIgnoreCase("")||operation.equalsIgnoreCase("reply")||operation.equalsIgnoreCase("replyAll")||operation.equalsIgnoreCase("Forward")){
            documentToRelease.setDocId(addDocumentResponseGlobal.getAddDocumentInfo().get(0).getDocumentId());
        }
       if(operation.equalsIgnoreCase("Edit")){
            documentToRelease.setDocId(documentId);
        }
        documentToReleases.add(documentToRelease);
        WorkflowPresenter processPresenter = new WorkflowPresenter(CorrespondencePage.this);
        processPresenter.completeDocumentWorkflow(documentToReleases);
    }

    /**
     * Fills the correspondence from the form and the WebView body, writes the body to a temporary
     * .txt file and starts its upload. operation must be non-null, and "" means a new mail.
     */
    public void startSave() {


        if(operation.equalsIgnoreCase("")||operation.equalsIgnoreCase("reply")||operation.equalsIgnoreCase("replyAll")||operation.equalsIgnoreCase("Forward")){
            addBasicDocumentGlobal.setProcessId(1);
            addBasicDocumentGlobal.setDocumentType(2);
            addBasicDocumentGlobal.setSheetnumber("1");
            addCorrespondenceDocumentGlobal.setFetchMode(1);
            if(operation.equalsIgnoreCase("")){
                addCorrespondenceDocumentGlobal.setCorrespondenceMode(1);
            }
            if(operation.equalsIgnoreCase("reply")){
                addCorrespondenceDocumentGlobal.setCorrespondenceMode(2);
            }
            if(operation.equalsIgnoreCase("replyAll")){
                addCorrespondenceDocumentGlobal.setCorrespondenceMode(2);
            }
            if(operation.equalsIgnoreCase("Forward")){
                addCorrespondenceDocumentGlobal.setCorrespondenceMode(3);
            }
                // These defaults fill only values that are still null, so a choice made earlier
                // survives. Track mail follows trackAllOutgoingMail: 1 gives 1, and anything else
                // gives 0.
                if(addCorrespondenceDocumentGlobal.getConfidentialMail()==null){

                    addCorrespondenceDocumentGlobal.setConfidentialMail(2);
                }
                if(addCorrespondenceDocumentGlobal.getTrackMail()==null){
                    if(trackAllOutgoingMail==1){
                        addCorrespondenceDocumentGlobal.setTrackMail(1);

                    }else{
                        addCorrespondenceDocumentGlobal.setTrackMail(0);

                    }

                }



            addCorrespondenceDocumentGlobal.setCorrespondenceSource(1);

            // The issue date and the letter date get the same timestamp. The month name follows
            // the device locale, and hh is a 12-hour clock paired with the AM/PM marker. If
            // formatting or encoding throws, the exception is only logged and the save goes on.
            if(addCorrespondenceDocumentGlobal.getCorrespondenceIssueDate()==null){
                try {
                    Date c = Calendar.getInstance().getTime();
                    SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a", Locale.getDefault());
                    String formattedDate = df.format(c);
                    addCorrespondenceDocumentGlobal.setCorrespondenceIssueDate(commonService.DateEncode(formattedDate));
                    addCorrespondenceDocumentGlobal.setLetterDate(commonService.DateEncode(formattedDate));

                } catch (Exception e) {

                    Log.d("CorrespondencePage", "getGenerateNumberResponse: " + e.getMessage());

                }
            }


            // evaluateJavascript runs asynchronously and calls back on the main thread, so
            // startSave returns before the body is read. Everything below, including the upload,
            // happens later.
            webview_correspondence.evaluateJavascript(
                    "(function(){return window.document.body.outerHTML})();", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                            // Concatenating with "" turns a null result into the text "null"
                            // instead of a null reference.
                            String Str = "" + s;
                            Log.d("str=", Str);

                            String str2 = Str.replaceAll("u003C", "<").replaceAll("\\\\n","<br>").replaceAll("<body>","").replaceAll("</body>","").replaceAll("\\\\t","").replace("\\","");

                            // Strips the JSON quotes. charAt(0) throws on an empty string, so the
                            // result must not be empty.
                            if(str2.charAt(0)=='"'){
                                str2 = str2.substring(1,str2.length());

                            }
                            if(str2.charAt(str2.length() -1)=='"'){
                                str2 = str2.substring(0,str2.length()-1);

                            }

                            // cut the fixed-length wrapper markup off the start and the end
                            StringBuffer sb = new StringBuffer(str2);
                            // Removes the first 73 characters. StringBuffer.replace clamps the end
                            // index, so a shorter string simply becomes empty.
                            sb.replace(0,73,"");
                            String str3 = sb.toString();

                            StringBuffer sb1 = new StringBuffer(str3);
                            // At least 6 characters must remain after the first cut. Otherwise the
                            // start index goes negative and this throws.
                            sb1.replace(str3.length()-6,str3.length(),"");
                            String str4 = sb1.toString();

                            html2= "<html><body>" +
                                    str4+
                                    "</body></html>";


                            addCorrespondenceDocumentGlobal.setMailSubject(edit_subject.getText().toString());
                            addCorrespondenceDocumentGlobal.setMailContent(html2);
                            // Jsoup strips the markup, and newlines become spaces so the summary
                            // is a single line.
                            String summary = Jsoup.parse(html2).text().replaceAll("\n\n"," ").replaceAll("\n"," ");
                            // Caps the summary at 251 characters: a 300-character text keeps its
                            // first 249 characters and gains "..".
                            if(summary.length()>250){
                                summary=summary.substring(0,249)+"..";
                            }

                            addCorrespondenceDocumentGlobal.setShortMessage(summary);

                            File file = null;

                            if (Environment.getExternalStorageState().contains(Environment.MEDIA_MOUNTED)) {
                                //external memory available
                                file = new File(getExternalFilesDir("SmartProject") + File.separator + "temp" + File.separator + "File");
                            } else {
                                //no external memory available
                                file = new File(getExternalFilesDir("SmartProject") + File.separator + "temp" + File.separator + "File");
                            }
                            boolean isCreated = true;
                            if (!file.exists()) {
                                //file already exist or not
                                isCreated = file.mkdirs();
                            }

                            File writingfile = null;

                            // If the folder cannot be created, or the write below fails,
                            // writingfile stays null. pathLocalSave is still cleared and no upload
                            // starts, with nothing shown to the user.
                            if (isCreated) {
                                // A random UUID without dashes gives 32 hex characters plus
                                // ".txt", so each save writes a new file instead of overwriting
                                // the previous one.
                                String filename = UUID.randomUUID().toString().replace("-", "");
                                filename = filename + ".txt";

                                FileWriter fileWriter = null;
                                try {
                                    File newFile = new File(file, filename);
                                    fileWriter = new FileWriter(newFile);
                                    fileWriter.append(html2);
                                    fileWriter.flush();
                                    fileWriter.close();
                                    writingfile = newFile;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                            }
                            pathLocalSave.clear();
                            if (writingfile != null) {
                                Uri imagUri = Uri.fromFile(writingfile);
                                String path = FileUtils.getPath(CorrespondencePage.this, imagUri);
                                // Every Unicode control or format character in the resolved path
                                // is replaced with a slash.
                                String path2 = path.replaceAll("\\p{C}", "/");
                                pathLocalSave.add(path2);
                                // These are set before execute so they are in place when the
                                // upload calls back to this activity, which is passed in as its
                                // listener.
                                fileUploadFrom = "save";
                                globalCounter = 0;
                                UploadMultipleFileToVaultBackgroundleToVault uploadMultipleFileToVaultBackground = new UploadMultipleFileToVaultBackgroundleToVault(CorrespondencePage.this, (pathLocalSave.get(globalCounter)), globalCounter, CorrespondencePage.this);
                                uploadMultipleFileToVaultBackground.execute();
                            }


                        }
                    });




        }
        else {

            // Any operation other than "", reply, replyAll or Forward (compared
            // case-insensitively), Edit included, takes this branch. No add-document fields are
            // filled; only the subject, content and summary are refreshed before the upload.
            webview_correspondence.evaluateJavascript(
                    "(function(){return window.document.body.outerHTML})();", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                            String Str = "" + s;

                            String str2 = Str.replaceAll("u003C", "<").replaceAll("\\\\n","<br>").replaceAll("<body>","").replaceAll("</body>","").replaceAll("\\\\t","").replace("\\","");

                            if(str2.charAt(0)=='"'){
                                str2 = str2.substring(1,str2.length());

                            }
                            if(str2.charAt(str2.length() -1)=='"'){
                                str2 = str2.substring(0,str2.length()-1);

                            }

                            // cut the fixed-length wrapper markup off the start and the end
                            StringBuffer sb = new StringBuffer(str2);
                            sb.replace(0,73,"");
                            String str3 = sb.toString();

                            StringBuffer sb1 = new StringBuffer(str3);
                            sb1.replace(str3.length()-6,str3.length(),"");
                            String str4 = sb1.toString();

                            html2= "<html><body>" +
                                    str4+
                                    "</body></html>";
                            // Only this branch keeps the composed HTML in htmlContentEdit.
                            htmlContentEdit=html2;


                            addCorrespondenceDocumentGlobal.setMailSubject(edit_subject.getText().toString());
                            addCorrespondenceDocumentGlobal.setMailContent(html2);
                            String summary = Jsoup.parse(html2).text().replaceAll("\n\n"," ").replaceAll("\n","");
                            if(summary.length()>250){
                                summary=summary.substring(0,249)+"..";
                            }

                            addCorrespondenceDocumentGlobal.setShortMessage(summary);

                            File file = null;

                            if (Environment.getExternalStorageState().contains(Environment.MEDIA_MOUNTED)) {
                                //external memory available
                                file = new File(getExternalFilesDir("SmartProject") + File.separator + "temp" + File.separator + "File");
                            } else {
                                //no external memory available
                                file = new File(getExternalFilesDir("SmartProject") + File.separator + "temp" + File.separator + "File");
                            }
                            boolean isCreated = true;
                            if (!file.exists()) {
                                //file already exist or not
                                isCreated = file.mkdirs();
                            }

                            File writingfile = null;

                            if (isCreated) {
                                String filename = UUID.randomUUID().toString().replace("-", "");
                                filename = filename + ".txt";

                                FileWriter fileWriter = null;
                                try {
                                    File newFile = new File(file, filename);
                                    fileWriter = new FileWriter(newFile);
                                    fileWriter.append(html2);
                                    fileWriter.flush();
                                    fileWriter.close();
                                    writingfile = newFile;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                            }
                            pathLocalSave.clear();
                            if (writingfile != null) {
                                Uri imagUri = Uri.fromFile(writingfile);
                                String path = FileUtils.getPath(CorrespondencePage.this, imagUri);
                                String path2 = path.replaceAll("\\p{C}", "/");
                                pathLocalSave.add(path2);
                                fileUploadFrom = "save";
                                globalCounter = 0;
                                UploadMultipleFileToVaultBackgroundleToVault uploadMultipleFileToVaultBackground = new UploadMultipleFileToVaultBackgroundleToVault(CorrespondencePage.this, (pathLocalSave.get(globalCounter)), globalCounter, CorrespondencePage.this);
                                uploadMultipleFileToVaultBackground.execute();
                            }

                        }
                    });




        }



    }
}
