/*
 * Request that carries one string, the raw QR content, on top of BaseRequest; it stays null until
 * setQRContent is called.
 */
package com.app.wrench.smartprojectipms.model.Documents;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;

public class QRCodeDecryptRequest extends BaseRequest {
   private String QRContent;

    public String getQRContent() {
        return QRContent;
    }

    public void setQRContent(String QRContent) {
        this.QRContent = QRContent;
    }
}
