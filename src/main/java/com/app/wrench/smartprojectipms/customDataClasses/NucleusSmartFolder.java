/*
 * Describes one folder entry as a flat set of fields with upper-case, column-style names, each
 * with a plain getter and setter. Every number is a primitive int, so a new instance holds 0 in
 * each numeric field and null only in the two Strings, and a field that was never set cannot be
 * told apart from one set to 0. Yes/no-looking fields such as IS_HIDDEN and ORPHAN are also kept
 * as int, so the meaning of their values is left to the code that reads them. The class is not
 * Serializable and carries no logic.
 */
package com.app.wrench.smartprojectipms.customDataClasses;

public class NucleusSmartFolder {

    /**
     * A primitive int, so this starts at 0 and can never be null.
     */
    private int FOLDER_ID;

    /**
     * Stored independently of FOLDER_ID. Nothing here checks that it names an existing folder or
     * differs from this folder's own id.
     */
    private int PARENT_FOLDER_ID;

    private String FOLDER_NAME;

    /**
     * No range is enforced; setLEVEL_NUMBER accepts any int, negatives included.
     */
    private int LEVEL_NUMBER;

    /**
     * A plain String that may stay null. It is not derived from FOLDER_NAME or from the ids.
     */
    private String FOLDER_STRING;

    private int FOLDER_ACCESS_TYPE;

    /**
     * Kept as int rather than boolean, so the setter accepts any value, not just 0 and 1.
     */
    private int IS_HIDDEN;

    /**
     * Set separately from IS_HIDDEN, and nothing here keeps the two in step.
     */
    private int PARENT_IS_HIDDEN;

    private int OBJECT_TYPE;

    private int OBJECT_SUB_TYPE;

    private int PARENT_PUBLISHED;

    private int CHILD_EXISTS;

    private int IS_SYSTEM_FOLDER;

    private int HAS_CUSTOM_RULE;

    private int SYS_CRITERIA_ID;

    private int ORPHAN;

    /**
     * The getter and setter keep this same spelling, so any code that binds by property name must
     * use COUNT_REQURIED as written.
     */
    private int COUNT_REQURIED;

    public int getFOLDER_ID() {
        return FOLDER_ID;
    }

    /**
     * The parameter shares the field's name, so the this. qualifier is what makes the assignment
     * reach the field.
     */
    public void setFOLDER_ID(int FOLDER_ID) {
        this.FOLDER_ID = FOLDER_ID;
    }

    public int getPARENT_FOLDER_ID() {
        return PARENT_FOLDER_ID;
    }

    public void setPARENT_FOLDER_ID(int PARENT_FOLDER_ID) {
        this.PARENT_FOLDER_ID = PARENT_FOLDER_ID;
    }

    public String getFOLDER_NAME() {
        return FOLDER_NAME;
    }

    public void setFOLDER_NAME(String FOLDER_NAME) {
        this.FOLDER_NAME = FOLDER_NAME;
    }

    public int getLEVEL_NUMBER() {
        return LEVEL_NUMBER;
    }

    public void setLEVEL_NUMBER(int LEVEL_NUMBER) {
        this.LEVEL_NUMBER = LEVEL_NUMBER;
    }

    public String getFOLDER_STRING() {
        return FOLDER_STRING;
    }

    public void setFOLDER_STRING(String FOLDER_STRING) {
        this.FOLDER_STRING = FOLDER_STRING;
    }

    public int getFOLDER_ACCESS_TYPE() {
        return FOLDER_ACCESS_TYPE;
    }

    public void setFOLDER_ACCESS_TYPE(int FOLDER_ACCESS_TYPE) {
        this.FOLDER_ACCESS_TYPE = FOLDER_ACCESS_TYPE;
    }

    public int getIS_HIDDEN() {
        return IS_HIDDEN;
    }

    public void setIS_HIDDEN(int IS_HIDDEN) {
        this.IS_HIDDEN = IS_HIDDEN;
    }

    public int getPARENT_IS_HIDDEN() {
        return PARENT_IS_HIDDEN;
    }

    public void setPARENT_IS_HIDDEN(int PARENT_IS_HIDDEN) {
        this.PARENT_IS_HIDDEN = PARENT_IS_HIDDEN;
    }

    public int getOBJECT_TYPE() {
        return OBJECT_TYPE;
    }

    public void setOBJECT_TYPE(int OBJECT_TYPE) {
        this.OBJECT_TYPE = OBJECT_TYPE;
    }

    public int getOBJECT_SUB_TYPE() {
        return OBJECT_SUB_TYPE;
    }

    public void setOBJECT_SUB_TYPE(int OBJECT_SUB_TYPE) {
        this.OBJECT_SUB_TYPE = OBJECT_SUB_TYPE;
    }

    public int getPARENT_PUBLISHED() {
        return PARENT_PUBLISHED;
    }

    public void setPARENT_PUBLISHED(int PARENT_PUBLISHED) {
        this.PARENT_PUBLISHED = PARENT_PUBLISHED;
    }

    public int getCHILD_EXISTS() {
        return CHILD_EXISTS;
    }

    public void setCHILD_EXISTS(int CHILD_EXISTS) {
        this.CHILD_EXISTS = CHILD_EXISTS;
    }

    public int getIS_SYSTEM_FOLDER() {
        return IS_SYSTEM_FOLDER;
    }

    public void setIS_SYSTEM_FOLDER(int IS_SYSTEM_FOLDER) {
        this.IS_SYSTEM_FOLDER = IS_SYSTEM_FOLDER;
    }

    public int getHAS_CUSTOM_RULE() {
        return HAS_CUSTOM_RULE;
    }

    public void setHAS_CUSTOM_RULE(int HAS_CUSTOM_RULE) {
        this.HAS_CUSTOM_RULE = HAS_CUSTOM_RULE;
    }

    public int getSYS_CRITERIA_ID() {
        return SYS_CRITERIA_ID;
    }

    public void setSYS_CRITERIA_ID(int SYS_CRITERIA_ID) {
        this.SYS_CRITERIA_ID = SYS_CRITERIA_ID;
    }

    public int getORPHAN() {
        return ORPHAN;
    }

    public void setORPHAN(int ORPHAN) {
        this.ORPHAN = ORPHAN;
    }

    public int getCOUNT_REQURIED() {
        return COUNT_REQURIED;
    }

    public void setCOUNT_REQURIED(int COUNT_REQURIED) {
        this.COUNT_REQURIED = COUNT_REQURIED;
    }
}
