/*
 * A callback pair that receives either a document's display details or a failure message for that
 * request.
 */
package com.app.wrench.smartprojectipms.view;

import com.app.wrench.smartprojectipms.model.Documents.DisplayDocumentDetailsResponse;

public interface DocumentDetailsViewTab1 {
    public void displayDocumentDetailsResponsepre(DisplayDocumentDetailsResponse response);
    public void displayDocumentDetailError(String error);


}
