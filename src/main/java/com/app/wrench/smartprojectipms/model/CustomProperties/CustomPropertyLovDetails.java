/*
 * Gson fills the three fields from the keys CharId, LovId and LovDisplay, and only getters are
 * offered.
 */
package com.app.wrench.smartprojectipms.model.CustomProperties;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One chosen LOV value of a custom property.
 */
public class CustomPropertyLovDetails {

    /**
     * Each field is an object type, so a key missing from the JSON leaves it null.
     */
    @SerializedName("CharId")
    @Expose
    private Integer charId;

    @SerializedName("LovId")
    @Expose
    private Integer lovId;

    @SerializedName("LovDisplay")
    @Expose
    private String lovDisplay;

    public Integer getCharId() {
        return charId;
    }

    public Integer getLovId() {
        return lovId;
    }

    public String getLovDisplay() {
        return lovDisplay;
    }
}
