/*
 * View callbacks for a QR flow: decrypting a scanned code and loading document details each have
 * one success method taking a typed response and one error method taking a String.
 */
package com.app.wrench.smartprojectipms.interfaces;

import com.app.wrench.smartprojectipms.model.Documents.DocumentInfoResponse;
import com.app.wrench.smartprojectipms.model.Documents.QRCodeDecryptResponse;

public interface QRCodeView {
    void getQrCodeDecrptresponse(QRCodeDecryptResponse qrCodeDecryptResponse);
    void getQrCodeDecryptError(String response);
    void getDisplayDocumentDetailsQR(DocumentInfoResponse documentInfoResponse);
    void getDisplayDocumentDetailsQRError(String response);

}
