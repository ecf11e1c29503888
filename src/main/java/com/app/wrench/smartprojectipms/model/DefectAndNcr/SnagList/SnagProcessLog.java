/*
 * Groups one SnagProcessHeader with its list of SnagProcessImage entries, on top of whatever
 * ProcessRequest declares; a list of these objects forms the body of SnagProcessLogRequest.
 */
package com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList;

import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SnagProcessLog extends ProcessRequest {

    @SerializedName("snagProcessHeader")
    @Expose
    private SnagProcessHeader snagProcessHeader;
    /**
     * JSON keys are matched case-sensitively, so the images are read and written under
     * "SnagProcessImages" with a capital S, while the header uses "snagProcessHeader".
     */
    @SerializedName("SnagProcessImages")
    @Expose
    private List<SnagProcessImage> SnagProcessImages;

    public SnagProcessHeader getSnagProcessHeader() {
        return snagProcessHeader;
    }

    public void setSnagProcessHeader(SnagProcessHeader snagProcessHeader) {
        this.snagProcessHeader = snagProcessHeader;
    }

    public List<SnagProcessImage> getSnagProcessImages() {
        return SnagProcessImages;
    }

    public void setSnagProcessImages(List<SnagProcessImage> SnagProcessImages) {
        this.SnagProcessImages = SnagProcessImages;
    }
}
