/*
 * Holds one NCR process entry for Gson: a single header object and a list of images, added to
 * whatever fields ProcessRequest contributes. The keys keep the lowercase leading "n", so the
 * accessors read getnCR rather than getNCR.
 */
package com.app.wrench.smartprojectipms.model.DefectAndNcr.NcrList;

import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NCRProcessLog extends ProcessRequest {

    @SerializedName("nCRProcessHeader")
    @Expose
    private NCRProcessHeader nCRProcessHeader;

    /**
     * Stays null when the key is absent from the JSON; an empty JSON array gives an empty list
     * instead.
     */
    @SerializedName("nCRProcessImages")
    @Expose
    private List<NCRProcessImage> nCRProcessImages;

    public NCRProcessHeader getnCRProcessHeader() {
        return nCRProcessHeader;
    }

    public void setnCRProcessHeader(NCRProcessHeader nCRProcessHeader) {
        this.nCRProcessHeader = nCRProcessHeader;
    }

    public List<NCRProcessImage> getnCRProcessImages() {
        return nCRProcessImages;
    }

    public void setnCRProcessImages(List<NCRProcessImage> nCRProcessImages) {
        this.nCRProcessImages = nCRProcessImages;
    }

}
