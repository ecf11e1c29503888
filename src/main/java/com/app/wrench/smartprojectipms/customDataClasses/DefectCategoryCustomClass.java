/*
 * Carries one category record with its own code and description, its parent's id, code and
 * description, a depth, an order number, creator details and a child flag. Five numbered code and
 * description slots (0 to 4), plus an unnumbered pair, hold per-level text side by side. Nothing
 * here fills one from another or checks that they agree. All fields are nullable wrappers or
 * Strings with no validation.
 */
package com.app.wrench.smartprojectipms.customDataClasses;

public class DefectCategoryCustomClass {
    /**
     * Every field starts null because none is a primitive, so any getter can return null for a
     * value not yet set.
     */
    private Integer defectCategoryId;
    private String categoryCode;
    private String categoryDescription;
    /**
     * The parent is kept both as an id and as a copied code and description, so changing
     * parentCategoryId does not update parentDefectCode or parentDefectDesc.
     */
    private Integer parentCategoryId;
    private String parentDefectCode;
    private String parentDefectDesc;
    /**
     * categoryLevel is stored as given, so code that picks one of levelCode0 to levelCode4 from it
     * must itself handle values outside 0 to 4, and null.
     */
    private Integer categoryLevel;
    private Integer slNo;
    private Integer createdBy;
    private String createdUserName;
    private String createdOn;
    /**
     * The five numbered codes have fixed names, so supporting a sixth depth means adding another
     * field pair and its accessors here.
     */
    private String levelCode0;
    private String levelCode1;
    private String levelCode2;
    private String levelCode3;
    private String levelCode4;
    /**
     * Each leveldescN field pairs by suffix with levelCodeN, but its accessor names use a
     * lower-case d.
     */
    private String leveldesc0;
    private String leveldesc1;
    private String leveldesc2;
    private String leveldesc3;
    private String leveldesc4;
    /**
     * The unnumbered levelcode and leveldesc are separate fields and are not computed from the
     * numbered ones.
     */
    private String levelcode;
    private String leveldesc;
    /**
     * IsChildExists is an Integer, not a boolean, and a null value unboxes to a
     * NullPointerException, so compare it with equals or check for null first.
     */
    private Integer IsChildExists;

    public Integer getDefectCategoryId() {
        return defectCategoryId;
    }

    public void setDefectCategoryId(Integer defectCategoryId) {
        this.defectCategoryId = defectCategoryId;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getCategoryDescription() {
        return categoryDescription;
    }

    public void setCategoryDescription(String categoryDescription) {
        this.categoryDescription = categoryDescription;
    }

    public Integer getParentCategoryId() {
        return parentCategoryId;
    }

    public void setParentCategoryId(Integer parentCategoryId) {
        this.parentCategoryId = parentCategoryId;
    }

    public String getParentDefectCode() {
        return parentDefectCode;
    }

    public void setParentDefectCode(String parentDefectCode) {
        this.parentDefectCode = parentDefectCode;
    }

    public String getParentDefectDesc() {
        return parentDefectDesc;
    }

    public void setParentDefectDesc(String parentDefectDesc) {
        this.parentDefectDesc = parentDefectDesc;
    }

    public Integer getCategoryLevel() {
        return categoryLevel;
    }

    public void setCategoryLevel(Integer categoryLevel) {
        this.categoryLevel = categoryLevel;
    }

    public Integer getSlNo() {
        return slNo;
    }

    public void setSlNo(Integer slNo) {
        this.slNo = slNo;
    }

    public Integer getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Integer createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedUserName() {
        return createdUserName;
    }

    public void setCreatedUserName(String createdUserName) {
        this.createdUserName = createdUserName;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getLevelCode0() {
        return levelCode0;
    }

    public void setLevelCode0(String levelCode0) {
        this.levelCode0 = levelCode0;
    }

    public String getLevelCode1() {
        return levelCode1;
    }

    public void setLevelCode1(String levelCode1) {
        this.levelCode1 = levelCode1;
    }

    public String getLevelCode2() {
        return levelCode2;
    }

    public void setLevelCode2(String levelCode2) {
        this.levelCode2 = levelCode2;
    }

    public String getLevelCode3() {
        return levelCode3;
    }

    public void setLevelCode3(String levelCode3) {
        this.levelCode3 = levelCode3;
    }

    public String getLevelCode4() {
        return levelCode4;
    }

    public void setLevelCode4(String levelCode4) {
        this.levelCode4 = levelCode4;
    }

    public String getLeveldesc0() {
        return leveldesc0;
    }

    public void setLeveldesc0(String leveldesc0) {
        this.leveldesc0 = leveldesc0;
    }

    public String getLeveldesc1() {
        return leveldesc1;
    }

    public void setLeveldesc1(String leveldesc1) {
        this.leveldesc1 = leveldesc1;
    }

    public String getLeveldesc2() {
        return leveldesc2;
    }

    public void setLeveldesc2(String leveldesc2) {
        this.leveldesc2 = leveldesc2;
    }

    public String getLeveldesc3() {
        return leveldesc3;
    }

    public void setLeveldesc3(String leveldesc3) {
        this.leveldesc3 = leveldesc3;
    }

    public String getLeveldesc4() {
        return leveldesc4;
    }

    public void setLeveldesc4(String leveldesc4) {
        this.leveldesc4 = leveldesc4;
    }

    public String getLevelcode() {
        return levelcode;
    }

    public void setLevelcode(String levelcode) {
        this.levelcode = levelcode;
    }

    public String getLeveldesc() {
        return leveldesc;
    }

    public void setLeveldesc(String leveldesc) {
        this.leveldesc = leveldesc;
    }

    public Integer getIsChildExists() {
        return IsChildExists;
    }

    public void setIsChildExists(Integer isChildExists) {
        // The assignment works without this. only because the parameter's lower-case i differs
        // from the field's upper-case I; renaming the parameter to match would make it assign to
        // itself.
        IsChildExists = isChildExists;
    }
}
