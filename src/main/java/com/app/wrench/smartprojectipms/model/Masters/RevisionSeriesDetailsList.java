/*
 * Reads a revision-series reply on top of BaseResponse: the series id and a list of revision
 * entries. It has getters only, so Gson fills the fields by reflection.
 */
package com.app.wrench.smartprojectipms.model.Masters;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RevisionSeriesDetailsList extends BaseResponse {

    @SerializedName("RevisionSeriesID")
    @Expose
    private int RevisionSeriesID;

    @SerializedName("RevisionSeriesDetailsResponseCollection")
    @Expose
    private List<RevisionSeriesDetailsListResponse> RevisionSeriesDetailsResponseCollection;

    public List<RevisionSeriesDetailsListResponse> getRevisionSeriesDetailsResponseCollection() {
        return RevisionSeriesDetailsResponseCollection;
    }

    public int getRevisionSeriesID() {
        return RevisionSeriesID;
    }
}
