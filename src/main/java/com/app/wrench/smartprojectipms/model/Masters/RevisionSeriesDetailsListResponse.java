/*
 * Maps one revision entry: an external revision string and an internal revision int. It is
 * read-only once Gson fills it.
 */
package com.app.wrench.smartprojectipms.model.Masters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RevisionSeriesDetailsListResponse {
    @SerializedName("ExternalRevisionNumber")
    @Expose
    private String ExternalRevisionNumber;

    @SerializedName("InternalRevisionNumber")
    @Expose
    private int InternalRevisionNumber;


    public String getExternalRevisionNumber() {
        return ExternalRevisionNumber;
    }

    public int getInternalRevisionNumber() {
        return InternalRevisionNumber;
    }
}
