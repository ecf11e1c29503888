/*
 * Holds one URL under the JSON key "url". With no setter, the private field can only be filled
 * reflectively, as Gson does.
 */
package com.app.wrench.smartprojectipms.model.Authentication;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SelectServerModel {

    @SerializedName("url")
    @Expose
    private String url;

    /**
     * 
     * @return
     *     The url
     */
    public String getUrl() {
        return url;
    }

}
