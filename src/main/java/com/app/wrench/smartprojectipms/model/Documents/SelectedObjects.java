/*
 * Identifies one selected object with its run, routing and routing-sub ids and a plan date, plus a
 * document id and a file name. Each of the seven fields starts null. Five are private behind
 * accessors, while DocumentID and FileName are public and can also be used directly.
 */
package com.app.wrench.smartprojectipms.model.Documents;

import java.io.Serializable;

/**
 * Implements Serializable with no declared serialVersionUID, so Java derives one from the class
 * shape. Adding or removing members breaks reading older serialized forms.
 */
public class SelectedObjects implements Serializable {
    /**
     * The explicit null initializers match the default for reference fields, so they do not change
     * behaviour.
     */
    private Integer ObjectId = null;
    private Integer RunId = null;
    private Integer RoutingId = null;
    private Integer RoutingSubId = null;
    /**
     * PlanDate is kept as a String in whatever format the setter receives.
     */
    private String PlanDate = null;

    /**
     * These two fields are public, so code can read or write them without the setters. Any logic
     * added to setDocumentID or setFileName would not cover those direct writes.
     */
    public Integer DocumentID = null;
    public String FileName = null;

    public void setObjectId(Integer objectId) {
        this.ObjectId = objectId;
    }

    public void setRunId(Integer runId) {
        this.RunId = runId;
    }

    public void setRoutingId(Integer routingId) {
        this.RoutingId = routingId;
    }

    public void setRoutingSubId(Integer routingSubId) {
        this.RoutingSubId = routingSubId;
    }

    public void setPlanDate(String planDate) {
        this.PlanDate = planDate;
    }

    public void setDocumentID(Integer documentID) {
        this.DocumentID = documentID;
    }

    public void setFileName(String fileName) {
        this.FileName = fileName;
    }

    public Integer getObjectId() {
        return ObjectId;
    }

    public Integer getRunId() {
        return RunId;
    }

    public Integer getRoutingId() {
        return RoutingId;
    }

    public Integer getRoutingSubId() {
        return RoutingSubId;
    }

    public String getPlanDate() {
        return PlanDate;
    }

    public Integer getDocumentID() {
        return DocumentID;
    }

    public String getFileName() {
        return FileName;
    }

}
