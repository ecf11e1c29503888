/*
 * Callback with a confirm path carrying five objects (basic document, correspondence document,
 * custom property list and two responses) and a cancel path.
 */
package com.app.wrench.smartprojectipms.interfaces;

import com.app.wrench.smartprojectipms.model.Documents.AddBasicDocument;
import com.app.wrench.smartprojectipms.model.Documents.AddCorrespondenceDocument;
import com.app.wrench.smartprojectipms.model.Documents.DisplayDocumentDetailsResponse;
import com.app.wrench.smartprojectipms.model.Documents.GetDocumentPropertiesResponse;
import com.app.wrench.smartprojectipms.model.Documents.SaveCustomProperty;

import java.util.List;

public interface CorrespondenceInfoDialogListener {
    void correspondenceInfoDialogValue(AddBasicDocument addBasicDocument, AddCorrespondenceDocument addCorrespondenceDocument, List<SaveCustomProperty> saveCustomPropertyList, GetDocumentPropertiesResponse getDocumentPropertiesResponse,DisplayDocumentDetailsResponse displayDocumentDetailsResponse);
    /**
     * Cancel returns only the GetDocumentPropertiesResponse, without the AddBasicDocument,
     * AddCorrespondenceDocument or SaveCustomProperty values the confirm path carries.
     */
    void correspondenceInfoDialogValueCancel(GetDocumentPropertiesResponse getDocumentPropertiesResponse);
}
