/*
 * Describes one genealogy record as sent in JSON: its GenoKey and ParentGenoKey, a level number,
 * code and description, and strings for the genealogy path. It also holds Integer flags for
 * children, leaf level and correspondence. Every field is boxed or a String, so any key the server
 * omits stays null. The accessors only copy values in and out, and nothing checks that the flags
 * agree with each other.
 */
package com.app.wrench.smartprojectipms.model.Utilities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GenealogyList {

    @SerializedName("CorrespondenceGenealogy")
    @Expose
    private Integer CorrespondenceGenealogy;

    @SerializedName("GenealogyCombination")
    @Expose
    private String GenealogyCombination;

    /**
     * GenealogyString, GenealogyStringCode and GenealogyCombination are opaque strings here.
     * Nothing in the class builds, splits or checks them.
     */
    @SerializedName("GenealogyString")
    @Expose
    private String GenealogyString;

    @SerializedName("GenealogyStringCode")
    @Expose
    private String GenealogyStringCode;

    @SerializedName("GenoKey")
    @Expose
    private Integer GenoKey;

    /**
     * HasChild and IsLeafLevel are separate Integers, and the class keeps no rule tying one to the
     * other. Each must be read as the server sent it.
     */
    @SerializedName("HasChild")
    @Expose
    private Integer HasChild;

    @SerializedName("IsLeafLevel")
    @Expose
    private Integer IsLeafLevel;

    @SerializedName("LevelCode")
    @Expose
    private String LevelCode;

    @SerializedName("LevelDescription")
    @Expose
    private String LevelDescription;

    @SerializedName("LevelNumber")
    @Expose
    private Integer LevelNumber;

    @SerializedName("ParentGenoKey")
    @Expose
    private Integer ParentGenoKey;

    /**
     * The accessor order differs from the field order. Gson maps by field, so this order has no
     * effect.
     */
    public Integer getGenoKey() {
        return GenoKey;
    }

    public void setGenoKey(Integer genoKey) {
        GenoKey = genoKey;
    }

    public Integer getParentGenoKey() {
        return ParentGenoKey;
    }

    public void setParentGenoKey(Integer parentGenoKey) {
        ParentGenoKey = parentGenoKey;
    }

    public String getLevelCode() {
        return LevelCode;
    }

    public void setLevelCode(String levelCode) {
        LevelCode = levelCode;
    }

    public String getLevelDescription() {
        return LevelDescription;
    }

    public void setLevelDescription(String levelDescription) {
        LevelDescription = levelDescription;
    }

    public String getGenealogyCombination() {
        return GenealogyCombination;
    }

    public void setGenealogyCombination(String genealogyCombination) {
        GenealogyCombination = genealogyCombination;
    }

    public String getGenealogyString() {
        return GenealogyString;
    }

    public void setGenealogyString(String genealogyString) {
        GenealogyString = genealogyString;
    }

    public Integer getHasChild() {
        return HasChild;
    }

    public void setHasChild(Integer hasChild) {
        HasChild = hasChild;
    }

    public Integer getCorrespondenceGenealogy() {
        return CorrespondenceGenealogy;
    }

    public void setCorrespondenceGenealogy(Integer correspondenceGenealogy) {
        CorrespondenceGenealogy = correspondenceGenealogy;
    }

    public String getGenealogyStringCode() {
        return GenealogyStringCode;
    }

    public void setGenealogyStringCode(String genealogyStringCode) {
        GenealogyStringCode = genealogyStringCode;
    }

    public Integer getIsLeafLevel() {
        return IsLeafLevel;
    }

    public void setIsLeafLevel(Integer isLeafLevel) {
        IsLeafLevel = isLeafLevel;
    }

    public Integer getLevelNumber() {
        return LevelNumber;
    }

    public void setLevelNumber(Integer levelNumber) {
        LevelNumber = levelNumber;
    }
}
