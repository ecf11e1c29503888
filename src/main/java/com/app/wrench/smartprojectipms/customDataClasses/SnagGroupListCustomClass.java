/*
 * Holds one row of a snag group list: group identifiers, order, area, origin and approver fields,
 * plus creation and last-edit audit data. Besides plain accessors, it defines equality by group
 * identity. Both equals and hashCode pick the first non-null of ISSUE_GROUP_ID, SNAG_GROUP_ID and
 * NCR_GROUP_ID on this object, so instances can be matched or deduplicated in collections by
 * whichever group id is set.
 */
package com.app.wrench.smartprojectipms.customDataClasses;

public class SnagGroupListCustomClass {

    /**
     * The three group ids take part in equals and hashCode in the order ISSUE_GROUP_ID,
     * SNAG_GROUP_ID, NCR_GROUP_ID; ORDER_ID and every other field are ignored for equality.
     */
    private Integer NCR_GROUP_ID,ISSUE_GROUP_ID,SNAG_GROUP_ID,ORDER_ID;
    private String GROUP_NAME;
    private Integer ORD_AREA_ID,ORIGIN_ID,APPROVER;
    private String AREA_DESCRIPTION,AREA_CODE;
    private String ORIGIN_CODE,ORIGIN_NAME;
    private Integer CREATED_BY;
    /**
     * Creation and edit times are held as String, so this class does no date parsing or ordering;
     * the numeric CREATED_BY and the text CREATED_BY_USER are stored independently.
     */
    private String CREATED_ON;
    private String CREATED_BY_USER;
    private Integer LAST_EDITED_BY;
    private String LAST_EDITED_ON;
    private String LAST_EDITED_BY_USER;

    public Integer getNCR_GROUP_ID() {
        return NCR_GROUP_ID;
    }

    public void setNCR_GROUP_ID(Integer NCR_GROUP_ID) {
        this.NCR_GROUP_ID = NCR_GROUP_ID;
    }

    public Integer getISSUE_GROUP_ID() {
        return ISSUE_GROUP_ID;
    }

    public void setISSUE_GROUP_ID(Integer ISSUE_GROUP_ID) {
        this.ISSUE_GROUP_ID = ISSUE_GROUP_ID;
    }

    public Integer getSNAG_GROUP_ID() {
        return SNAG_GROUP_ID;
    }

    public void setSNAG_GROUP_ID(Integer SNAG_GROUP_ID) {
        this.SNAG_GROUP_ID = SNAG_GROUP_ID;
    }

    public Integer getORDER_ID() {
        return ORDER_ID;
    }

    public void setORDER_ID(Integer ORDER_ID) {
        this.ORDER_ID = ORDER_ID;
    }

    public String getGROUP_NAME() {
        return GROUP_NAME;
    }

    public void setGROUP_NAME(String GROUP_NAME) {
        this.GROUP_NAME = GROUP_NAME;
    }

    public Integer getORD_AREA_ID() {
        return ORD_AREA_ID;
    }

    public void setORD_AREA_ID(Integer ORD_AREA_ID) {
        this.ORD_AREA_ID = ORD_AREA_ID;
    }

    public Integer getORIGIN_ID() {
        return ORIGIN_ID;
    }

    public void setORIGIN_ID(Integer ORIGIN_ID) {
        this.ORIGIN_ID = ORIGIN_ID;
    }

    public Integer getAPPROVER() {
        return APPROVER;
    }

    public void setAPPROVER(Integer APPROVER) {
        this.APPROVER = APPROVER;
    }

    public String getAREA_DESCRIPTION() {
        return AREA_DESCRIPTION;
    }

    public void setAREA_DESCRIPTION(String AREA_DESCRIPTION) {
        this.AREA_DESCRIPTION = AREA_DESCRIPTION;
    }

    public String getAREA_CODE() {
        return AREA_CODE;
    }

    public void setAREA_CODE(String AREA_CODE) {
        this.AREA_CODE = AREA_CODE;
    }

    public String getORIGIN_CODE() {
        return ORIGIN_CODE;
    }

    public void setORIGIN_CODE(String ORIGIN_CODE) {
        this.ORIGIN_CODE = ORIGIN_CODE;
    }

    public String getORIGIN_NAME() {
        return ORIGIN_NAME;
    }

    public void setORIGIN_NAME(String ORIGIN_NAME) {
        this.ORIGIN_NAME = ORIGIN_NAME;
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

    public String getCREATED_BY_USER() {
        return CREATED_BY_USER;
    }

    public void setCREATED_BY_USER(String CREATED_BY_USER) {
        this.CREATED_BY_USER = CREATED_BY_USER;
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

    public String getLAST_EDITED_BY_USER() {
        return LAST_EDITED_BY_USER;
    }

    public void setLAST_EDITED_BY_USER(String LAST_EDITED_BY_USER) {
        this.LAST_EDITED_BY_USER = LAST_EDITED_BY_USER;
    }

    /**
     * Compares only the first non-null group id of this object with the same field of obj. For
     * example, this ISSUE_GROUP_ID 5 against obj ISSUE_GROUP_ID 5 gives true even if their
     * SNAG_GROUP_ID values differ, and against obj ISSUE_GROUP_ID null gives false. An object
     * whose three ids are all null is not equal even to itself.
     */
    @Override
    public boolean equals(Object obj) {
        // instanceof is false for null, so a null or foreign-typed argument falls through to false
        // before any cast.
        if(obj instanceof SnagGroupListCustomClass)
        {
            if(ISSUE_GROUP_ID != null){
                return ISSUE_GROUP_ID.equals(((SnagGroupListCustomClass)obj).ISSUE_GROUP_ID);
            }
            else if (SNAG_GROUP_ID != null){
                return SNAG_GROUP_ID.equals(((SnagGroupListCustomClass)obj).SNAG_GROUP_ID);
            }
            else if (NCR_GROUP_ID != null){
                return NCR_GROUP_ID.equals(((SnagGroupListCustomClass)obj).NCR_GROUP_ID);
            }
          else
            return false;
        }
        else
            return false;
    }

    /**
     * Returns the same id that equals compares, so two objects equal under equals share a hash;
     * with all three ids null it returns 0. Since the ids have setters, changing one after adding
     * the object to a hash-based collection changes its hash.
     */
    @Override
    public int hashCode() {
        if (ISSUE_GROUP_ID != null)
        {
            return ISSUE_GROUP_ID;
        }
        else if (SNAG_GROUP_ID != null)
        {
            return SNAG_GROUP_ID;
        }
        else if (NCR_GROUP_ID != null)
        {
            return NCR_GROUP_ID;
        }
        else
            return 0;
    }
}
