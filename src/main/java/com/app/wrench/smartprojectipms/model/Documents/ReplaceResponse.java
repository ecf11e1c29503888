/*
 * Result of a replace call. On top of BaseResponse it holds the ids of replaced documents, a list
 * of template-mapping ids and a per-document status list.
 */
package com.app.wrench.smartprojectipms.model.Documents;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;

import java.util.List;

public class ReplaceResponse extends BaseResponse {
    /**
     * Each of the three lists is null until its setter runs, so check for null before iterating.
     */
    private List< Integer > TemplateMappingUsingDCDocIDs;
    private List<Integer> ReplacedDocIDs;
    /**
     * These entries use the same DocumentOperationStatus type as ReleaseDocumentResponse, so their
     * status entries share one shape.
     */
    private List<DocumentOperationStatus> ReplaceStatusCollection;

    public List<DocumentOperationStatus> getReplaceStatusCollection() {
        return ReplaceStatusCollection;
    }

    public void setReplaceStatusCollection(List<DocumentOperationStatus> replaceStatusCollection) {
        ReplaceStatusCollection = replaceStatusCollection;
    }

    public List<Integer> getReplacedDocIDs() {
        return ReplacedDocIDs;
    }

    public void setReplacedDocIDs(List<Integer> replacedDocIDs) {
        ReplacedDocIDs = replacedDocIDs;
    }

    public List<Integer> getTemplateMappingUsingDCDocIDs() {
        return TemplateMappingUsingDCDocIDs;
    }

    public void setTemplateMappingUsingDCDocIDs(List<Integer> templateMappingUsingDCDocIDs) {
        TemplateMappingUsingDCDocIDs = templateMappingUsingDCDocIDs;
    }
}
