/*
 * Holds one specialisation record: its id, name and description, creation and last-edit audit
 * fields, and an obsolete marker. Each accessor reads or writes one field with no validation.
 */
package com.app.wrench.smartprojectipms.customDataClasses;

public class SpecialisationCustomClass {

    private Integer SPECIALISATION_ID;
    private String SPECIALISATION_NAME;
    private String SPECIALISATION_DESC;
    private Integer CREATED_BY;
    /**
     * Creation and edit times are kept as String, so no date format is enforced here.
     */
    private String CREATED_ON;
    private Integer LAST_EDITED_BY;
    private String LAST_EDITED_ON;
    /**
     * IS_OBSOLETE is an Integer rather than a boolean, so any number can be stored, or null until
     * it is set. This class gives no meaning to particular values.
     */
    private Integer IS_OBSOLETE;

    public Integer getSPECIALISATION_ID() {
        return SPECIALISATION_ID;
    }

    public void setSPECIALISATION_ID(Integer SPECIALISATION_ID) {
        this.SPECIALISATION_ID = SPECIALISATION_ID;
    }

    public String getSPECIALISATION_NAME() {
        return SPECIALISATION_NAME;
    }

    public void setSPECIALISATION_NAME(String SPECIALISATION_NAME) {
        this.SPECIALISATION_NAME = SPECIALISATION_NAME;
    }

    public String getSPECIALISATION_DESC() {
        return SPECIALISATION_DESC;
    }

    public void setSPECIALISATION_DESC(String SPECIALISATION_DESC) {
        this.SPECIALISATION_DESC = SPECIALISATION_DESC;
    }

    public Integer getCREATED_BY() {
        return CREATED_BY;
    }

    public void setCREATED_BY(Integer CREATED_BY) {
        this.CREATED_BY = CREATED_BY;
    }

    public String getCREATED_ON() {
        return CREATED_ON;
    }

    public void setCREATED_ON(String CREATED_ON) {
        this.CREATED_ON = CREATED_ON;
    }

    public Integer getLAST_EDITED_BY() {
        return LAST_EDITED_BY;
    }

    public void setLAST_EDITED_BY(Integer LAST_EDITED_BY) {
        this.LAST_EDITED_BY = LAST_EDITED_BY;
    }

    public String getLAST_EDITED_ON() {
        return LAST_EDITED_ON;
    }

    public void setLAST_EDITED_ON(String LAST_EDITED_ON) {
        this.LAST_EDITED_ON = LAST_EDITED_ON;
    }

    public Integer getIS_OBSOLETE() {
        return IS_OBSOLETE;
    }

    public void setIS_OBSOLETE(Integer IS_OBSOLETE) {
        this.IS_OBSOLETE = IS_OBSOLETE;
    }
}
