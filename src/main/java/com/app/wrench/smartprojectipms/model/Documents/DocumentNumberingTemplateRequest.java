/*
 * Write-only request adding a project id, creation type and genealogy id to BaseRequest. The
 * private fields have setters but no getters and no annotations, so a reflective serializer would
 * use their Java names as keys.
 */
package com.app.wrench.smartprojectipms.model.Documents;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;

public class DocumentNumberingTemplateRequest extends BaseRequest {
    /**
     * All three are ints, so any not set stays 0 rather than being absent.
     */
    private int ProjectId;
    private int DocumentCreationType;
    private int GenealogyId;

    public void setDocumentCreationType(int documentCreationType) {
        DocumentCreationType = documentCreationType;
    }

    public void setProjectId(int projectId) {
        ProjectId = projectId;
    }

    public void setGenealogyId(int genealogyId) {
        GenealogyId = genealogyId;
    }
}
