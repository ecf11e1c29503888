/*
 * Pairs a PROPERTY name with an integer PROPERTY_VALUE for Gson to read or write under those exact
 * keys.
 */
package com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ObjectProperty {
    @SerializedName("PROPERTY")
    @Expose
    private String pROPERTY;
    @SerializedName("PROPERTY_VALUE")
    @Expose
    private Integer pROPERTYVALUE;

    public String getPROPERTY() {
        return pROPERTY;
    }

    public void setPROPERTY(String pROPERTY) {
        this.pROPERTY = pROPERTY;
    }

    public Integer getPROPERTYVALUE() {
        return pROPERTYVALUE;
    }

    public void setPROPERTYVALUE(Integer pROPERTYVALUE) {
        this.pROPERTYVALUE = pROPERTYVALUE;
    }

}
