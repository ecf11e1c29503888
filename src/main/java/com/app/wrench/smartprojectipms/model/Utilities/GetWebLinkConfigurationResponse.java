/*
 * Response model with two nullable Integer values, InternalLink and ExternalLink, which Gson maps
 * by field name because neither field is annotated.
 */
package com.app.wrench.smartprojectipms.model.Utilities;

public class GetWebLinkConfigurationResponse extends BaseResponse {
    private Integer InternalLink;

    private Integer ExternalLink;

    public Integer getInternalLink() {
        return InternalLink;
    }

    public void setInternalLink(Integer internalLink) {
        InternalLink = internalLink;
    }

    public Integer getExternalLink() {
        return ExternalLink;
    }

    public void setExternalLink(Integer externalLink) {
        ExternalLink = externalLink;
    }
}
