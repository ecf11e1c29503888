/*
 * Reply with a single URL string read from the JSON key URL. The string stays null if the key is
 * absent.
 */
package com.app.wrench.smartprojectipms.model.Utilities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GenerateWorkAsOneURLResponse extends BaseResponse{

    @SerializedName("URL")
    @Expose
    private String URL;

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }
}
