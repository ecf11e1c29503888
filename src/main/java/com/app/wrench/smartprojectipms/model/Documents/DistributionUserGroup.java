/*
 * One group entry in a distribution list, with the same shape as DistributionUser but keyed by
 * group: code, numeric type with its readable name, description, the list's id, code and
 * description, an LCS code and a row status. Every field is a reference type and stays null until
 * its setter runs.
 */
package com.app.wrench.smartprojectipms.model.Documents;

public class DistributionUserGroup {

    /**
     * GroupCode and GroupDescription are independent strings, and nothing here ties the
     * description to the code.
     */
    private String GroupCode;
    /**
     * GroupType is the numeric code and GroupTypeName its text; nothing keeps the two consistent.
     */
    private Integer GroupType;
    private String GroupDescription;
    private String GroupTypeName;
    /**
     * The setter parameter is lcsCode, while the field and getter keep the name LCSCode.
     */
    private String LCSCode;
    private String DistributionListDescription;
    private String DistributionListCode;
    private Integer DistributionListId;
    /**
     * Stored as a plain string with no restriction on its values.
     */
    private String RowStatus;

    public String getGroupCode() {
        return GroupCode;
    }

    public void setGroupCode(String groupCode) {
        GroupCode = groupCode;
    }

    public Integer getGroupType() {
        return GroupType;
    }

    public void setGroupType(Integer groupType) {
        GroupType = groupType;
    }

    public String getGroupDescription() {
        return GroupDescription;
    }

    public void setGroupDescription(String groupDescription) {
        GroupDescription = groupDescription;
    }

    public String getGroupTypeName() {
        return GroupTypeName;
    }

    public void setGroupTypeName(String groupTypeName) {
        GroupTypeName = groupTypeName;
    }

    public String getLCSCode() {
        return LCSCode;
    }

    public void setLCSCode(String lcsCode) {
        LCSCode = lcsCode;
    }

    public String getDistributionListCode() {
        return DistributionListCode;
    }

    public void setDistributionListCode(String distributionListCode) {
        DistributionListCode = distributionListCode;
    }

    public String getDistributionListDescription() {
        return DistributionListDescription;
    }

    public void setDistributionListDescription(String distributionListDescription) {
        DistributionListDescription = distributionListDescription;
    }

    public Integer getDistributionListId() {
        return DistributionListId;
    }

    public void setDistributionListId(Integer distributionListId) {
        DistributionListId = distributionListId;
    }

    public String getRowStatus() {
        return RowStatus;
    }

    public void setRowStatus(String rowStatus) {
        RowStatus = rowStatus;
    }
}
