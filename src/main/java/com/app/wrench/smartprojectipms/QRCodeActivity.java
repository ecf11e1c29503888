/*
 * Scans a QR code with the camera and opens the document it names. A decoded text starting with
 * WRENCH goes to QRCodePresenter for decryption. The reply arrives in getQrCodeDecrptresponse,
 * which stores the document id, revision and version in fields and requests the document's
 * details; those arrive in getDisplayDocumentDetailsQR. When the server's revision and version
 * equal the scanned ones, the details are saved to the mypref preferences and DocumentDetails
 * starts. Otherwise QrcodeDialog appears, and its EventBus event leads through onEvent to
 * sendToDocumentDetails, which opens the server's version; a progress dialog stays up from each
 * request until its reply.
 */
package com.app.wrench.smartprojectipms;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.event.QrCodeShowDocEvent;
import com.app.wrench.smartprojectipms.interfaces.QRCodeView;
import com.app.wrench.smartprojectipms.model.Documents.DocumentInfo;
import com.app.wrench.smartprojectipms.model.Documents.DocumentInfoResponse;
import com.app.wrench.smartprojectipms.model.Documents.QRCodeDecryptResponse;
import com.app.wrench.smartprojectipms.presenter.QRCodePresenter;
import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.CodeScannerView;
import com.budiyev.android.codescanner.DecodeCallback;
import com.google.zxing.Result;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class QRCodeActivity extends AppCompatActivity implements QRCodeView {
    private CodeScanner mCodeScanner;
    /**
     * Set from the decrypt reply and read again when the details reply arrives, so the details
     * request must follow a decrypt that filled it; a value of -1 is treated as an invalid code.
     */
    private int documentId;
    /**
     * versionNo and revisionNo hold the scanned version and internal revision, which
     * getDisplayDocumentDetailsQR compares with the server's values.
     */
    private int versionNo;
    private CommonService commonService;
    private int revisionNo;
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    /**
     * Name of the preferences file that receives the chosen document's details and the
     * QRCodeEnabled flag before DocumentDetails starts.
     */
    String mypreference = "mypref";
    TransparentProgressDialog pd;
    String from = "notDialog";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode);
        final Activity activity = this;
        CodeScannerView scannerView = findViewById(R.id.scanner_view);
        mCodeScanner = new CodeScanner(this, scannerView);
        commonService = new CommonService();
        pd = new TransparentProgressDialog(QRCodeActivity.this);
        sharedpreferences = getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        // The handling is moved onto the UI thread with runOnUiThread before any dialog, presenter
        // or view work is started.
        mCodeScanner.setDecodeCallback(new DecodeCallback() {
            @Override
            public void onDecoded(final Result result) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Only texts that start with WRENCH are sent for decryption; any other
                        // code shows the invalid-code dialog and makes no request.
                        if (result.toString().startsWith("WRENCH")) {

                            String selectedList = result.toString();
                            String splitString = "##";
                            // The ## split feeds only the log line; the presenter receives the
                            // whole scanned string, for example WRENCH##abc unchanged.
                            List<String> list = Arrays.asList(selectedList.split(splitString));
                            Log.d("selectedList", "" + list);
                            QRCodePresenter qrCodePresenter = new QRCodePresenter(QRCodeActivity.this);
                            qrCodePresenter.getDecryptQRCodeStringResponseCallNew(selectedList);
                            // Shown after the request is made; getQrCodeDecrptresponse or
                            // getQrCodeDecryptError dismisses it.
                            pd.show();

                        } else {
                            new CommonDialog(QRCodeActivity.this, getString(R.string.Str_Invalid_QR_Code_Str_Try_A_New_One_Or_Try_Again)).show();


                        }

                    }
                });

            }
        });
        // A tap on the scanner view restarts the camera preview so another code can be scanned.
        scannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCodeScanner.startPreview();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The preview starts on every resume and its resources are released on every pause, so the
        // camera is held only while the activity is in front.
        mCodeScanner.startPreview();
    }

    @Override
    protected void onPause() {
        mCodeScanner.releaseResources();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Back always goes to HomePage and finishes this activity instead of popping the back
        // stack.
        Intent i = new Intent(this, HomePage.class);
        startActivity(i);
        overridePendingTransition(R.anim.exit2, R.anim.enter2);
        finish();

    }

    @Override
    public void getQrCodeDecrptresponse(QRCodeDecryptResponse qrCodeDecryptResponse) {
        pd.dismiss();

        // A null reply only closes the progress dialog. The fields are updated only when
        // commonService.showError returns true for the reply's error message.
        if (qrCodeDecryptResponse != null) {
            if (commonService.showError(qrCodeDecryptResponse.getErrorMsg(), QRCodeActivity.this)) {

                documentId = qrCodeDecryptResponse.getDocumentId();
                revisionNo = qrCodeDecryptResponse.getRevisionNo();
                versionNo = qrCodeDecryptResponse.getVersionNo();
                Log.d("qrCodeDecryptResponse", "" + qrCodeDecryptResponse.getRevisionNo());
                Log.d("qrCodeDecryptResponse", "" + qrCodeDecryptResponse.getVersionNo());
                // An id of -1 shows the invalid-code dialog and makes no further request; any
                // other id requests that document's General properties.
                if (documentId == -1) {
                    new CommonDialog(QRCodeActivity.this, getString(R.string.Str_Invalid_QR_Code)).show();
                } else {
                    QRCodePresenter qrCodePresenter = new QRCodePresenter(QRCodeActivity.this);
                    qrCodePresenter.getDocumentDetailsResponse(qrCodeDecryptResponse.getDocumentId(), EnumeratorValues.DocumentProperties.General.getDocumentProperties(),"");
                    pd.show();
                }

            }
        }

    }

    @Override
    public void getQrCodeDecryptError(String errorMsg) {
        pd.dismiss();
    }

    /**
     * Any exception here, such as an empty document list at get(0), is caught and printed, and
     * the invalid-code dialog is shown. The progress dialog is already closed.
     */
    @Override
    public void getDisplayDocumentDetailsQR(DocumentInfoResponse documentInfoResponse) {
        pd.dismiss();
        try {
            // A non-null error message goes to showErrorMsg; the document is read only when
            // saveToken accepts the reply's token.
            if (documentInfoResponse.getErrorMsg() == null) {

                if (commonService.saveToken(documentInfoResponse.getToken(), QRCodeActivity.this)) {

                    // Only the first entry of the document list is read.
                    Log.d("v1", "" + documentInfoResponse.getDocumentInfo().get(0).getDocumentDetails().getDocumentNumber());
                    Log.d("v2", "" + documentInfoResponse.getDocumentInfo().get(0).getDocumentDetails().getInternalRevisionNumber());
                    String documentNuber = documentInfoResponse.getDocumentInfo().get(0).getDocumentDetails().getDocumentNumber();
                    String documentDescription = documentInfoResponse.getDocumentInfo().get(0).getDocumentDetails().getDocumentDescription();
                    int genoKey = documentInfoResponse.getDocumentInfo().get(0).getDocumentDetails().getGenoKey();
                    // revisionNumber holds the server's version number and internalRevisionNumber
                    // its internal revision; the local revisionNo is the display string, which is
                    // why the field is reached as this.revisionNo below.
                    int revisionNumber = documentInfoResponse.getDocumentInfo().get(0).getDocumentDetails().getVersionNumber();
                    int internalRevisionNumber = documentInfoResponse.getDocumentInfo().get(0).getDocumentDetails().getInternalRevisionNumber();
                    String revisionNo = documentInfoResponse.getDocumentInfo().get(0).getDocumentDetails().getRevisionNoValue();

                    Log.d("revisionNumber=", "" + internalRevisionNumber);
                    Log.d("versionNumber=", "" + revisionNumber);
                    // Opens the document only when both values match the scan. Example: scanned
                    // revision 2 and version 3 against server 2 and 3 opens DocumentDetails;
                    // server version 4 instead shows QrcodeDialog holding this reply, so the user
                    // can still open the latest.
                    if (internalRevisionNumber == this.revisionNo && revisionNumber == versionNo) {
                        // The preferences and the intent extras carry the same values, with
                        // routing and run ids fixed at 0; DocumentNo and DocumentNumber both carry
                        // the document number.
                        editor = sharedpreferences.edit();
                        editor.putInt("Document_Details_Doc_ID", documentId);
                        editor.putString("Document_Details_Revision_No", revisionNo);
                        editor.putInt("Document_Details_Internal_Revision_Number", internalRevisionNumber);
                        editor.putInt("Document_Details_VersionNo", versionNo);
                        editor.putString("Document_Details_Document_NO", documentNuber);
                        editor.putString("Document_Details_Document_Description", documentDescription);
                        editor.putInt("Document_Details_Geno_key", genoKey);
                        editor.putInt("Document_Details_RoutingId", 0);
                        editor.putInt("Document_Details_RoutingSubId", 0);
                        editor.putInt("Document_Details_RunId", 0);
                        editor.apply();

                        editor = sharedpreferences.edit();
                        editor.putString("QRCodeEnabled", "true");
                        editor.apply();

                        Intent i = new Intent(this, DocumentDetails.class);
                        i.putExtra("DocumentID", documentId);
                        i.putExtra("RevisionNo", internalRevisionNumber);
                        i.putExtra("GenoKey", genoKey);
                        i.putExtra("VersionNo", versionNo);
                        i.putExtra("DocumentNo", documentNuber);
                        i.putExtra("RoutingId", 0);
                        i.putExtra("RoutingSubId", 0);
                        i.putExtra("RunId", 0);
                        i.putExtra("DocumentNumber", documentNuber);
                        i.putExtra("DocumentDescription", documentDescription);
                        startActivity(i);
                        overridePendingTransition(R.anim.enter, R.anim.exit);
                        // finish removes the scanner from the back stack, so back from
                        // DocumentDetails does not return here.
                        finish();
                    } else {
                        new QrcodeDialog(QRCodeActivity.this, getString(R.string.Str_This_Not_Latest_Version_Document), documentInfoResponse).show();
                    }
                }

            } else {
                commonService.showErrorMsg(documentInfoResponse.getErrorMsg(), QRCodeActivity.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
            new CommonDialog(QRCodeActivity.this, getString(R.string.Str_Invalid_QR_Code)).show();
        }
    }

    /**
     * Opens DocumentDetails for the server's document without the version check, reached from
     * onEvent after the user picks the latest in QrcodeDialog. Unlike getDisplayDocumentDetailsQR
     * it stores and passes the server's version number rather than the scanned versionNo, while
     * the document id still comes from the scanned field. A null reply does nothing, and any
     * exception is only printed.
     */
    public void sendToDocumentDetails(DocumentInfoResponse documentInfoResponse) {
        if (documentInfoResponse != null) {
            try {
                Log.d("v1", "" + documentInfoResponse.getDocumentInfo().get(0).getDocumentDetails().getDocumentNumber());
                Log.d("v2", "" + documentInfoResponse.getDocumentInfo().get(0).getDocumentDetails().getInternalRevisionNumber());
                String documentNuber = documentInfoResponse.getDocumentInfo().get(0).getDocumentDetails().getDocumentNumber();
                String documentDescription = documentInfoResponse.getDocumentInfo().get(0).getDocumentDetails().getDocumentDescription();
                int genoKey = documentInfoResponse.getDocumentInfo().get(0).getDocumentDetails().getGenoKey();
                int revisionNumber = documentInfoResponse.getDocumentInfo().get(0).getDocumentDetails().getVersionNumber();
                int internalRevisionNumber = documentInfoResponse.getDocumentInfo().get(0).getDocumentDetails().getInternalRevisionNumber();
                String revisionNo = documentInfoResponse.getDocumentInfo().get(0).getDocumentDetails().getRevisionNoValue();
                Log.d("revisionNumber=", "" + internalRevisionNumber);
                Log.d("versionNumber=", "" + revisionNumber);

                editor = sharedpreferences.edit();
                editor.putInt("Document_Details_Doc_ID", documentId);
                editor.putString("Document_Details_Revision_No", revisionNo);
                editor.putInt("Document_Details_Internal_Revision_Number", internalRevisionNumber);
                editor.putInt("Document_Details_VersionNo", revisionNumber);
                editor.putString("Document_Details_Document_NO", documentNuber);
                editor.putString("Document_Details_Document_Description", documentDescription);
                editor.putInt("Document_Details_Geno_key", genoKey);
                editor.putInt("Document_Details_RoutingId", 0);
                editor.putInt("Document_Details_RoutingSubId", 0);
                editor.putInt("Document_Details_RunId", 0);
                editor.apply();

                editor = sharedpreferences.edit();
                editor.putString("QRCodeEnabled", "true");
                editor.apply();

                Intent i = new Intent(this, DocumentDetails.class);
                i.putExtra("DocumentID", documentId);
                i.putExtra("RevisionNo", internalRevisionNumber);
                i.putExtra("GenoKey", genoKey);
                i.putExtra("VersionNo", revisionNumber);
                i.putExtra("DocumentNo", documentNuber);
                i.putExtra("RoutingId", 0);
                i.putExtra("RoutingSubId", 0);
                i.putExtra("RunId", 0);
                i.putExtra("DocumentNumber", documentNuber);
                i.putExtra("DocumentDescription", documentDescription);
                startActivity(i);
                overridePendingTransition(R.anim.enter, R.anim.exit);
                finish();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * On failure only the progress dialog is closed.
     */
    @Override
    public void getDisplayDocumentDetailsQRError(String errorMsg) {
        pd.dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between start and stop, so QrcodeDialog's event reaches this activity
        // only while it is started.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(QrCodeShowDocEvent qrCodeShowDocEvent) {
        // Cancelling keeps the event from reaching subscribers of lower priority; EventBus permits
        // this in the default posting thread mode this subscriber uses.
        EventBus.getDefault().cancelEventDelivery(qrCodeShowDocEvent);
        Log.d("ff", qrCodeShowDocEvent.getShowLatest());
        // Only the showLatest action, matched ignoring case, opens the document; other values are
        // logged and ignored.
        if (qrCodeShowDocEvent.getShowLatest().equalsIgnoreCase("showLatest")) {
            sendToDocumentDetails(qrCodeShowDocEvent.getDocumentInfoResponse());
        }
    }
}
