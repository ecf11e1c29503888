/*
 * Holds one distribution list row: id, code, description, the type and id of the object it is
 * attached to, and a list type. All six fields are boxed or String and start as null, and the
 * accessors copy values in and out with no checks.
 */
package com.app.wrench.smartprojectipms.customDataClasses.DistributionListpage;

public class DistributionList {
    private Integer DL_ID;
    private String DL_CODE;
    private String DL_DESC;
    /**
     * OBJECT_TYPE and OBJECT_ID are set independently, so one can be filled while the other is
     * still null.
     */
    private Integer OBJECT_TYPE;
    private Integer OBJECT_ID;
    private Integer DL_TYPE;

    public Integer getDL_ID() {
        return DL_ID;
    }

    public void setDL_ID(Integer DL_ID) {
        this.DL_ID = DL_ID;
    }

    public String getDL_CODE() {
        return DL_CODE;
    }

    public void setDL_CODE(String DL_CODE) {
        this.DL_CODE = DL_CODE;
    }

    public String getDL_DESC() {
        return DL_DESC;
    }

    public void setDL_DESC(String DL_DESC) {
        this.DL_DESC = DL_DESC;
    }

    public Integer getOBJECT_TYPE() {
        return OBJECT_TYPE;
    }

    public void setOBJECT_TYPE(Integer OBJECT_TYPE) {
        this.OBJECT_TYPE = OBJECT_TYPE;
    }

    public Integer getOBJECT_ID() {
        return OBJECT_ID;
    }

    public void setOBJECT_ID(Integer OBJECT_ID) {
        this.OBJECT_ID = OBJECT_ID;
    }

    public Integer getDL_TYPE() {
        return DL_TYPE;
    }

    public void setDL_TYPE(Integer DL_TYPE) {
        this.DL_TYPE = DL_TYPE;
    }
}
