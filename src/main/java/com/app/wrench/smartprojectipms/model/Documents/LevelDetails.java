/*
 * Read-only holder for one level's name, value and caption, filled from JSON by Gson; it has
 * getters but no setters.
 */
package com.app.wrench.smartprojectipms.model.Documents;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LevelDetails {
    /**
     * The fields are package-private, so other code in this package can still assign them
     * directly.
     */
    @SerializedName("LevelName")
    @Expose
    String LevelName;
    @SerializedName("LevelValue")
    @Expose
    String LevelValue;
    @SerializedName("LevelCaption")
    @Expose
    String LevelCaption;

    public String getLevelName() {
        return LevelName;
    }

    public String getLevelValue() {
        return LevelValue;
    }

    public String getLevelCaption() {
        return LevelCaption;
    }

}
