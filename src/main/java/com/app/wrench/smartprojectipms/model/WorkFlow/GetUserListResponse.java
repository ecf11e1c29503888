/*
 * Carries one user entry from a JSON reply. Each field is bound to a JSON key by its Gson
 * annotation and read or written through a plain getter and setter. Nothing is derived or checked,
 * and a key missing from the reply leaves its field null.
 */
package com.app.wrench.smartprojectipms.model.WorkFlow;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Java serialization works on the whole object because every field is a String or an Integer, and
 * both of those types are themselves Serializable.
 */
public class GetUserListResponse implements Serializable {

    /**
     * The field names here start with a capital or not, with no pattern. Gson takes the key from
     * the annotation, so renaming a field does not change the JSON it maps to.
     */
    @SerializedName("UserId")
    @Expose
    private Integer UserId;
    @SerializedName("CombineBothNames")
    @Expose
    private Integer combineBothNames;
    @SerializedName("LoginName")
    @Expose
    private String loginName;
    @SerializedName("ResourceType")
    @Expose
    private Integer resourceType;
    @SerializedName("UserName")
    @Expose
    private String userName;
    /**
     * Unlike the other keys here, this key is lower case. Gson matches keys case-sensitively by
     * default, so the reply must spell it exactly as "sequence" or the field stays null.
     */
    @SerializedName("sequence")
    @Expose
    private Integer sequence;
    @SerializedName("ForDistributionList")
    @Expose
    private Integer ForDistributionList;
    @SerializedName("UserGroupId")
    @Expose
    private Integer UserGroupId;
    @SerializedName("MailId")
    @Expose
    private String MailId;

    public Integer getUserId() {
        return UserId;
    }

    public void setUserId(Integer userId) {
        UserId = userId;
    }

    public Integer getCombineBothNames() {
        return combineBothNames;
    }

    public String getLoginName() {
        return loginName;
    }

    public Integer getResourceType() {
        return resourceType;
    }

    public String getUserName() {
        return userName;
    }

    public void setCombineBothNames(Integer combineBothNames) {
        this.combineBothNames = combineBothNames;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setResourceType(Integer resourceType) {
        this.resourceType = resourceType;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Integer getSequence() {
        return sequence;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    public Integer getForDistributionList() {
        return ForDistributionList;
    }

    public void setForDistributionList(Integer forDistributionList) {
        ForDistributionList = forDistributionList;
    }

    public Integer getUserGroupId() {
        return UserGroupId;
    }

    public void setUserGroupId(Integer userGroupId) {
        UserGroupId = userGroupId;
    }

    public String getMailId() {
        return MailId;
    }

    public void setMailId(String mailId) {
        MailId = mailId;
    }
}
