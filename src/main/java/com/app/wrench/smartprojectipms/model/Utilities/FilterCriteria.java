/*
 * One filter condition, read from or written to JSON under the keys DATA_TYPE, OPERATOR, PROPERTY,
 * PROPERTY_VALUE and SL_NO. Only PROPERTY is text; the other four are boxed Integers and stay null
 * when their key is absent.
 */
package com.app.wrench.smartprojectipms.model.Utilities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FilterCriteria {

    @SerializedName("DATA_TYPE")
    @Expose
    private Integer dATATYPE;

    @SerializedName("OPERATOR")
    @Expose
    private Integer oPERATOR;

    @SerializedName("PROPERTY")
    @Expose
    private String pROPERTY;

    @SerializedName("PROPERTY_VALUE")
    @Expose
    private Integer pROPERTYVALUE;

    @SerializedName("SL_NO")
    @Expose
    private Integer sLNO;

    public Integer getdATATYPE() {
        return dATATYPE;
    }

    public void setdATATYPE(Integer dATATYPE) {
        this.dATATYPE = dATATYPE;
    }

    public Integer getoPERATOR() {
        return oPERATOR;
    }

    public void setoPERATOR(Integer oPERATOR) {
        this.oPERATOR = oPERATOR;
    }

    public String getpROPERTY() {
        return pROPERTY;
    }

    public void setpROPERTY(String pROPERTY) {
        this.pROPERTY = pROPERTY;
    }

    public Integer getpROPERTYVALUE() {
        return pROPERTYVALUE;
    }

    public void setpROPERTYVALUE(Integer pROPERTYVALUE) {
        this.pROPERTYVALUE = pROPERTYVALUE;
    }

    public Integer getsLNO() {
        return sLNO;
    }

    public void setsLNO(Integer sLNO) {
        this.sLNO = sLNO;
    }

}
