/*
 * Describes one genealogy level, with code, description, field name and level number, which Gson
 * maps from the capitalised JSON keys in each @SerializedName onto lower-camel fields.
 */
package com.app.wrench.smartprojectipms.model.Documents;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GenealogyLevels {
    @Expose
    @SerializedName("LevelCode")
    private String levelCode ;
    @Expose
    @SerializedName("LevelDescription")
    private String levelDescription ;
    @Expose
    @SerializedName("LevelFieldName")
    private String levelFieldName ;
    /**
     * Integer rather than int, so a missing LevelNumber is null; sorting or comparing levels by it
     * needs a null check first.
     */
    @Expose
    @SerializedName("LevelNumber")
    private Integer levelNumber ;

    public String getLevelCode() {
        return levelCode;
    }

    public void setLevelCode(String levelCode) {
        this.levelCode = levelCode;
    }

    public String getLevelDescription() {
        return levelDescription;
    }

    public void setLevelDescription(String levelDescription) {
        this.levelDescription = levelDescription;
    }

    public String getLevelFieldName() {
        return levelFieldName;
    }

    public void setLevelFieldName(String levelFieldName) {
        this.levelFieldName = levelFieldName;
    }

    public Integer getLevelNumber() {
        return levelNumber;
    }

    public void setLevelNumber(Integer levelNumber) {
        this.levelNumber = levelNumber;
    }
}
