/*
 * Request that adds a single LogoType string to BaseRequest; without @SerializedName, Gson's
 * default naming uses the field name as the key.
 */
package com.app.wrench.smartprojectipms.model.Utilities;

public class OrganisationLogoRequest extends BaseRequest {
    private String LogoType;

    public OrganisationLogoRequest() {
    }

    public String getLogoType() {
        return this.LogoType;
    }

    public void setLogoType(String logoType) {
        this.LogoType = logoType;
    }
}
