/*
 * Request built only through setters, holding a project id, an LCS code, a transmittal category
 * and a Boolean filter flag.
 */
package com.app.wrench.smartprojectipms.model.Utilities;

public class LifeCycleStatusListRequest extends BaseRequest {

    public void setProjectId(int projectId) {
        ProjectId = projectId;
    }

    public void setLCSCode(String LCSCode) {
        this.LCSCode = LCSCode;
    }

    public void setTransmittalCategory(int transmittalCategory) {
        TransmittalCategory = transmittalCategory;
    }

    public void setFilterLCSForGeneralTransmittal(Boolean filterLCSForGeneralTransmittal) {
        FilterLCSForGeneralTransmittal = filterLCSForGeneralTransmittal;
    }

    /**
     * The int fields default to 0 and are always written. Only the Boolean can be null, and a
     * default Gson instance then leaves it out.
     */
    private  int ProjectId;
    private  String LCSCode;
    private  int TransmittalCategory;
    private Boolean FilterLCSForGeneralTransmittal;



}
