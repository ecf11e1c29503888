/*
 * One user entry in a distribution list: login and user name, a numeric user type with its
 * readable name, the list's id, code and description, an LCS code and a row status string. The
 * class has only field access. Every field is a reference type, so each reads null until its
 * setter is called.
 */
package com.app.wrench.smartprojectipms.model.Documents;

public class DistributionUser {

    /**
     * RowStatus is a free string with no restriction on its values.
     */
    private String RowStatus;
    /**
     * The setter parameter is lcsCode, while the field and accessors keep the name LCSCode.
     */
    private String LCSCode;
    private String DistributionListDescription;
    private String DistributionListCode;
    /**
     * Each user row repeats its list's id, code and description, so a row can be read without its
     * parent response.
     */
    private Integer DistributionListId;
    private String LoginName;
    /**
     * UserType is the numeric code and UserTypeName its text. They are set independently and never
     * checked against each other.
     */
    private Integer UserType;
    private String UserName;
    private String UserTypeName;

    public String getLoginName() {
        return LoginName;
    }

    public void setLoginName(String loginName) {
        LoginName = loginName;
    }

    public Integer getUserType() {
        return UserType;
    }

    public void setUserType(Integer userType) {
        UserType = userType;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getUserTypeName() {
        return UserTypeName;
    }

    public void setUserTypeName(String userTypeName) {
        UserTypeName = userTypeName;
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
