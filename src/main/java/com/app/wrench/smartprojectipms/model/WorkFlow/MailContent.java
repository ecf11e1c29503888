/*
 * Plain holder of ten text values, such as document, revision and order numbers, listed by
 * MailContentResponse. Every field is a String with a getter and setter, and nothing is checked or
 * derived.
 */
package com.app.wrench.smartprojectipms.model.WorkFlow;

public class MailContent {

    /**
     * No field here has a Gson annotation. Under default naming the JSON keys are the capitalized
     * field names, so renaming a field changes the key it maps to.
     */
    private String DocumentNumber;
    private String DocumentDescription;
    private String RevisionNumber;
    private String DocID;
    private String OrderNumber;
    private String OrderDescription;
    private String Genealogy;
    private String ClientDocumentNumber;
    /**
     * A field named System obscures java.lang.System inside this class. Any code added here that
     * needs the standard class must write java.lang.System in full, because a plain System.out
     * would resolve to this String field.
     */
    private String System;
    private String Area;

    public String getDocumentNumber() {
        return DocumentNumber;
    }

    public void setDocumentNumber(String documentNumber) {
        DocumentNumber = documentNumber;
    }

    public String getDocumentDescription() {
        return DocumentDescription;
    }

    public void setDocumentDescription(String documentDescription) {
        DocumentDescription = documentDescription;
    }

    public String getRevisionNumber() {
        return RevisionNumber;
    }

    public void setRevisionNumber(String revisionNumber) {
        RevisionNumber = revisionNumber;
    }

    public String getDocID() {
        return DocID;
    }

    public void setDocID(String docID) {
        DocID = docID;
    }

    public String getOrderNumber() {
        return OrderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        OrderNumber = orderNumber;
    }

    public String getOrderDescription() {
        return OrderDescription;
    }

    public void setOrderDescription(String orderDescription) {
        OrderDescription = orderDescription;
    }

    public String getGenealogy() {
        return Genealogy;
    }

    public void setGenealogy(String genealogy) {
        Genealogy = genealogy;
    }

    public String getClientDocumentNumber() {
        return ClientDocumentNumber;
    }

    public void setClientDocumentNumber(String clientDocumentNumber) {
        ClientDocumentNumber = clientDocumentNumber;
    }

    public String getSystem() {
        return System;
    }

    public void setSystem(String system) {
        // By the same rule, System here is the field, not the class, so this line stores the
        // argument.
        System = system;
    }

    public String getArea() {
        return Area;
    }

    public void setArea(String area) {
        Area = area;
    }
}
