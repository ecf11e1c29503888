/*
 * Logo reply that adds the logo content, its id and its name to BaseResponse, under the keys
 * LogoBinary, LogoID and LogoName.
 */
package com.app.wrench.smartprojectipms.model.Utilities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserLogoResponse extends BaseResponse {

    /**
     * The logo content is kept as a String, exactly as received; nothing here decodes or checks
     * it.
     */
    @SerializedName("LogoBinary")
    @Expose
    private String logoBinary;
    /**
     * LogoID is boxed, so it is null when the reply has no logo id.
     */
    @SerializedName("LogoID")
    @Expose
    private Integer logoID;
    @SerializedName("LogoName")
    @Expose
    private String logoName;

    public String getLogoBinary() {
        return logoBinary;
    }

    public void setLogoBinary(String logoBinary) {
        this.logoBinary = logoBinary;
    }

    public Integer getLogoID() {
        return logoID;
    }

    public void setLogoID(Integer logoID) {
        this.logoID = logoID;
    }

    public String getLogoName() {
        return logoName;
    }

    public void setLogoName(String logoName) {
        this.logoName = logoName;
    }

}
