/*
 * Declares one callback pair for genealogy properties: a DocGenealogyPropertiesResponse on success
 * or a String error on failure.
 */
package com.app.wrench.smartprojectipms.view;

import com.app.wrench.smartprojectipms.model.Documents.DocGenealogyPropertiesResponse;

public interface GenealogyDialogView {
    void getDocGenealogyPropertiesResponse(DocGenealogyPropertiesResponse body);

    void getDocGenealogyPropertiesResponseError(String error);
}
