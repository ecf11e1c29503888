/*
 * Holds one numbering template: its id, description, and internal, client and vendor document
 * numbers, with plain getters and setters. There are no serialization annotations, so any
 * reflective JSON mapping uses the field names as keys.
 */
package com.app.wrench.smartprojectipms.model.NumberGeneration;

public class NumberingTemplateList {
    private  int TemplateId ;
    private  String TemplateDescription ;
    private  String InternalDocumentNumber;
    private  String ClientDocumentNumber ;
    private  String VendorDocumentNumber ;

    public int getTemplateId() {
        return TemplateId;
    }

    public void setTemplateId(int templateId) {
        TemplateId = templateId;
    }

    public String getTemplateDescription() {
        return TemplateDescription;
    }

    public void setTemplateDescription(String templateDescription) {
        TemplateDescription = templateDescription;
    }

    public String getInternalDocumentNumber() {
        return InternalDocumentNumber;
    }

    public void setInternalDocumentNumber(String internalDocumentNumber) {
        InternalDocumentNumber = internalDocumentNumber;
    }

    public String getClientDocumentNumber() {
        return ClientDocumentNumber;
    }

    public void setClientDocumentNumber(String clientDocumentNumber) {
        ClientDocumentNumber = clientDocumentNumber;
    }

    public String getVendorDocumentNumber() {
        return VendorDocumentNumber;
    }

    public void setVendorDocumentNumber(String vendorDocumentNumber) {
        VendorDocumentNumber = vendorDocumentNumber;
    }
    /**
     * Returns only the description, so wherever the object is shown through toString, for example
     * as an entry in a list of choices, that text is what appears. It returns null when no
     * description has been set.
     */
    @Override
    public String toString(){
        return TemplateDescription;
    }

}
