/*
 * Names one property as a string with an integer value, bound to the PROPERTY and PROPERTY_VALUE
 * keys. GetUserRequest sends a list of these.
 */
package com.app.wrench.smartprojectipms.model.Masters;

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
