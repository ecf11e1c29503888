/*
 * Holds one pair of link strings, internal and external. Either can be null when the reply leaves
 * it out, and nothing here checks their form.
 */
package com.app.wrench.smartprojectipms.model.Utilities;

public class GenerateWebLinks {

    private String InternalWebLink;
    private String ExternalWebLink;

    public String getInternalWebLink() {
        return InternalWebLink;
    }

    public void setInternalWebLink(String internalWebLink) {
        InternalWebLink = internalWebLink;
    }

    public String getExternalWebLink() {
        return ExternalWebLink;
    }

    public void setExternalWebLink(String externalWebLink) {
        ExternalWebLink = externalWebLink;
    }

}
