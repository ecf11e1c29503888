/*
 * Bridges three screens to two backend calls: it decrypts scanned QR text and fetches details of
 * one document, handing each result to whichever view built it. Each constructor stores one view
 * and a label naming its screen, then loads the saved login, token and server id into inherited
 * fields through initialValues. Both requests are sent asynchronously through Retrofit. Their
 * callbacks route successes, empty bodies and network failures to view methods, and the document
 * callback picks the view by comparing the label.
 */
package com.app.wrench.smartprojectipms.presenter;

import android.content.Context;
import android.util.Log;

import com.app.wrench.smartprojectipms.CommonPresenter.CustomPresenter;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.MyApplication;
import com.app.wrench.smartprojectipms.interfaces.QRCodeView;
import com.app.wrench.smartprojectipms.model.Documents.DocumentInfoResponse;
import com.app.wrench.smartprojectipms.model.Documents.DocumentOperationParameters;
import com.app.wrench.smartprojectipms.model.Documents.GetDocumentInfoRequest;
import com.app.wrench.smartprojectipms.model.Documents.QRCodeDecryptRequest;
import com.app.wrench.smartprojectipms.model.Documents.QRCodeDecryptResponse;
import com.app.wrench.smartprojectipms.service.ApiService;
import com.app.wrench.smartprojectipms.view.CorrespondanceView;
import com.app.wrench.smartprojectipms.view.CorrespondenceDetailsView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QRCodePresenter extends CustomPresenter {
    private QRCodeView qrCodeView;
    private CorrespondanceView correspondanceView;
    private CorrespondenceDetailsView correspondenceDetailsView;
    /**
     * Screen label that the document callbacks compare case-insensitively; only the view matching
     * it is called, so the label and the stored view must come from the same constructor.
     */
    private String strFrom = "";

    /**
     * Only one of the three view fields is set per instance; the other two stay null.
     */
    public QRCodePresenter(QRCodeView qrCodeView) {
        this.qrCodeView = qrCodeView;
        initialValues();
        strFrom="QR Code";
    }

    public QRCodePresenter(CorrespondenceDetailsView correspondenceDetailsView) {
        this.correspondenceDetailsView = correspondenceDetailsView;
        initialValues();
        strFrom="Correspondence Details";
    }

    public QRCodePresenter(CorrespondanceView correspondanceView) {
        this.correspondanceView = correspondanceView;
        initialValues();
        strFrom="Correspondence Creation";
    }

    /**
     * Reads the login name, token and server id saved under mypref. A missing login or token gives
     * null and a missing server id gives -1, and these go unchanged into every request. The API
     * service is only created when the inherited field is still null.
     */
    private void initialValues() {
        sharedpreferences = MyApplication.getAppContext().getSharedPreferences
                ("mypref", Context.MODE_PRIVATE);
        Str_User = sharedpreferences.getString("Login", null);
        Token = sharedpreferences.getString("Token", null);
        serverId = sharedpreferences.getInt("ServerId", -1);
        commonService = new CommonService();
        if (apiService == null) {
            apiService = new ApiService();
        }
    }

    /**
     * Sends the raw scanned text with the session fields for server-side decryption and reports
     * the outcome to the QR view. The call returns at once, and the view hears back later on a
     * callback.
     */
    public void getDecryptQRCodeStringResponseCallNew(final String qRCodeString) {
        QRCodeDecryptRequest request = new QRCodeDecryptRequest();
        request.setQRContent(qRCodeString);
        request.setToken(Token);
        request.setLoginName(Str_User);
        request.setServerId(serverId);
        apiService.getAPI().getRCodeDecryptResponseCall(request).enqueue(new Callback<QRCodeDecryptResponse>() {
            @Override
            public void onResponse(Call<QRCodeDecryptResponse> call, Response<QRCodeDecryptResponse> response) {
                QRCodeDecryptResponse qrCodeDecryptResponse = response.body();
                // Retrofit gives a null body for an unsuccessful HTTP status, so the status
                // message is toasted and the view gets the same No Internet error used for
                // transport failures.
                if (qrCodeDecryptResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    qrCodeView.getQrCodeDecryptError("No Internet");
                } else {
                    qrCodeView.getQrCodeDecrptresponse(qrCodeDecryptResponse);
                }
            }

            @Override
            public void onFailure(Call<QRCodeDecryptResponse> call, Throwable e) {
                commonService.showErrorToast(MyApplication.getAppContext());
                qrCodeView.getQrCodeDecryptError("No Internet");
            }
        });
    }

    /**
     * Asks for one property of one document: the id is wrapped in a single-element parameter list
     * and the property code in a one-element array, so for id 42 and property 3 the request
     * carries [42] and [3]. strAction is not sent; it is only passed back to the correspondence
     * creation view along with the response.
     */
    public void getDocumentDetailsResponse(int qrCodeDocumentId, int property, String strAction) {
        GetDocumentInfoRequest getDocumentInfoRequest = new GetDocumentInfoRequest();
        DocumentOperationParameters parameters = new DocumentOperationParameters();
        parameters.setDocumentId(qrCodeDocumentId);
        List<DocumentOperationParameters> documentOperationParameters = new ArrayList<>();
        documentOperationParameters.add(parameters);
        getDocumentInfoRequest.setDocumentOperationParameters(documentOperationParameters);
        int[] DocumentProperties = new int[1];
        DocumentProperties[0] = property;
        getDocumentInfoRequest.setDocumentProperties(DocumentProperties);
        getDocumentInfoRequest.setToken(Token);
        getDocumentInfoRequest.setServerId(serverId);
        getDocumentInfoRequest.setLoginName(Str_User);
        apiService.getAPI().getDocumentDetailsResponseCall(getDocumentInfoRequest).enqueue(new Callback<DocumentInfoResponse>() {
            @Override
            public void onResponse(Call<DocumentInfoResponse> call, Response<DocumentInfoResponse> response) {
                DocumentInfoResponse documentInfoResponse = response.body();
                // On an empty body, and likewise on failure below, the error goes to the view
                // chosen by strFrom, mirroring the success branch.
                if (documentInfoResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    if (strFrom.equalsIgnoreCase("QR Code")){
                        qrCodeView.getDisplayDocumentDetailsQRError("No Internet");
                    }
                    if (strFrom.equalsIgnoreCase("Correspondence Creation")){
                        correspondanceView.getDocumentDetailsResponseError("No Internet");
                    }
                    if (strFrom.equalsIgnoreCase("Correspondence Details")){
                        correspondenceDetailsView.getDocumentDetailsResponseError("No Internet");
                    }
                } else {
                    if (strFrom.equalsIgnoreCase("QR Code")){
                        qrCodeView.getDisplayDocumentDetailsQR(documentInfoResponse);
                    }
                    if (strFrom.equalsIgnoreCase("Correspondence Creation")){
                        correspondanceView.getDocumentDetailsResponse(documentInfoResponse,strAction);
                    }
                    if (strFrom.equalsIgnoreCase("Correspondence Details")){
                        correspondenceDetailsView.getDocumentDetailsResponseData(documentInfoResponse);
                    }
                }
            }

            @Override
            public void onFailure(Call<DocumentInfoResponse> call, Throwable t) {
                Log.d("t", t.toString());
                commonService.showErrorToast(MyApplication.getAppContext());
                if (strFrom.equalsIgnoreCase("QR Code")){
                    qrCodeView.getDisplayDocumentDetailsQRError("No Internet");
                }
                if (strFrom.equalsIgnoreCase("Correspondence Creation")){
                    correspondanceView.getDocumentDetailsResponseError("No Internet");
                }
                if (strFrom.equalsIgnoreCase("Correspondence Details")){
                    correspondenceDetailsView.getDocumentDetailsResponseError("No Internet");
                }
            }
        });
    }
}
