/*
 * Callbacks for a dialog that edits a document's custom properties. One pair receives the document
 * update result, and the other pair receives a custom property value list.
 */
package com.app.wrench.smartprojectipms.view;

import com.app.wrench.smartprojectipms.model.Documents.UpdateDocumentsResponse;
import com.app.wrench.smartprojectipms.model.Utilities.CustomPropertyLOVResponse;

public interface DocumentCustomPropertyEditDialogView {
    void getUpdateDocumentResponse(UpdateDocumentsResponse response);
    void getUpdateDocumentResponseError(String error);
    void getCustomPropertyResponse(CustomPropertyLOVResponse response);
    void getCustomPropertyResponseError(String error);




}
