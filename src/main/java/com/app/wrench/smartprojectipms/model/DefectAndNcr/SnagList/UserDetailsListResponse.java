/*
 * Holds one user's details as returned in JSON, together with the list of groups that user belongs
 * to; Gson fills each field from the key named in @SerializedName, and the accessors only get and
 * set, with no checks or conversions. Integer flags such as EnableProjectSecurity,
 * ShowProjectIndependentDocs and LocalFileDeletion are kept as raw numbers, and their values carry
 * no meaning inside this class.
 */
package com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserDetailsListResponse {

    /**
     * Keys must match exactly, including case; a key spelled differently in the JSON is ignored,
     * and its field stays null.
     */
    @SerializedName("UserID")
    @Expose
    private Integer userID;
    @SerializedName("UserName")
    @Expose
    private String userName;
    @SerializedName("LoginID")
    @Expose
    private Integer loginID;
    @SerializedName("DefaultCheckoutPath")
    @Expose
    private String defaultCheckoutPath;
    @SerializedName("EnableProjectSecurity")
    @Expose
    private Integer enableProjectSecurity;
    /**
     * Declared as Object, so Gson stores whatever JSON type arrives: a string, a Double for any
     * number, a Boolean, a map for an object, a list for an array, or null; callers must check the
     * runtime type before casting.
     */
    @SerializedName("LoginName")
    @Expose
    private Object loginName;
    /**
     * The key is bound as spelled, "Intials", and is typed Object like LoginName, so the same
     * runtime-type check applies.
     */
    @SerializedName("Intials")
    @Expose
    private Object intials;
    @SerializedName("DisciplineCode")
    @Expose
    private String disciplineCode;
    /**
     * Typed Object while DisciplineCode beside it is a String, so code reading both cannot treat
     * them alike.
     */
    @SerializedName("DisciplineName")
    @Expose
    private Object disciplineName;
    @SerializedName("ExternalMailId")
    @Expose
    private String externalMailId;
    @SerializedName("Designation")
    @Expose
    private String designation;
    @SerializedName("StaffCode")
    @Expose
    private String staffCode;
    @SerializedName("ShowProjectIndependentDocs")
    @Expose
    private Integer showProjectIndependentDocs;
    @SerializedName("OriginCode")
    @Expose
    private String originCode;
    /**
     * OriginCodeId, OriginCode and OriginName are independent fields; nothing here keeps them
     * consistent with each other.
     */
    @SerializedName("OriginCodeId")
    @Expose
    private Integer originCodeId;
    /**
     * Kept as a plain string field, and the getter returns it unchanged.
     */
    @SerializedName("Password")
    @Expose
    private String password;
    /**
     * Holds only the integer sent under SignFileId; no file content is carried in this object.
     */
    @SerializedName("SignFileId")
    @Expose
    private Integer signFileId;
    @SerializedName("LocalFileDeletion")
    @Expose
    private Integer localFileDeletion;
    @SerializedName("OriginName")
    @Expose
    private String originName;
    /**
     * The explicit null matches the default, so when the JSON omits the key the getter returns
     * null rather than an empty list; check for null before iterating.
     */
    @SerializedName("userGroupDetails")
    @Expose
    private List<UserGroupDetail> userGroupDetails = null;

    /**
     * UserID and LoginID come from separate keys; neither is derived from the other here.
     */
    public Integer getUserID() {
        return userID;
    }

    public void setUserID(Integer userID) {
        this.userID = userID;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Integer getLoginID() {
        return loginID;
    }

    public void setLoginID(Integer loginID) {
        this.loginID = loginID;
    }

    public String getDefaultCheckoutPath() {
        return defaultCheckoutPath;
    }

    public void setDefaultCheckoutPath(String defaultCheckoutPath) {
        this.defaultCheckoutPath = defaultCheckoutPath;
    }

    public Integer getEnableProjectSecurity() {
        return enableProjectSecurity;
    }

    public void setEnableProjectSecurity(Integer enableProjectSecurity) {
        this.enableProjectSecurity = enableProjectSecurity;
    }

    public Object getLoginName() {
        return loginName;
    }

    public void setLoginName(Object loginName) {
        this.loginName = loginName;
    }

    public Object getIntials() {
        return intials;
    }

    public void setIntials(Object intials) {
        this.intials = intials;
    }

    public String getDisciplineCode() {
        return disciplineCode;
    }

    public void setDisciplineCode(String disciplineCode) {
        this.disciplineCode = disciplineCode;
    }

    public Object getDisciplineName() {
        return disciplineName;
    }

    public void setDisciplineName(Object disciplineName) {
        this.disciplineName = disciplineName;
    }

    public String getExternalMailId() {
        return externalMailId;
    }

    public void setExternalMailId(String externalMailId) {
        this.externalMailId = externalMailId;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getStaffCode() {
        return staffCode;
    }

    public void setStaffCode(String staffCode) {
        this.staffCode = staffCode;
    }

    public Integer getShowProjectIndependentDocs() {
        return showProjectIndependentDocs;
    }

    public void setShowProjectIndependentDocs(Integer showProjectIndependentDocs) {
        this.showProjectIndependentDocs = showProjectIndependentDocs;
    }

    public String getOriginCode() {
        return originCode;
    }

    public void setOriginCode(String originCode) {
        this.originCode = originCode;
    }

    public Integer getOriginCodeId() {
        return originCodeId;
    }

    public void setOriginCodeId(Integer originCodeId) {
        this.originCodeId = originCodeId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Integer getSignFileId() {
        return signFileId;
    }

    public void setSignFileId(Integer signFileId) {
        this.signFileId = signFileId;
    }

    public Integer getLocalFileDeletion() {
        return localFileDeletion;
    }

    public void setLocalFileDeletion(Integer localFileDeletion) {
        this.localFileDeletion = localFileDeletion;
    }

    public String getOriginName() {
        return originName;
    }

    public void setOriginName(String originName) {
        this.originName = originName;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it affect this object.
     */
    public List<UserGroupDetail> getUserGroupDetails() {
        return userGroupDetails;
    }

    public void setUserGroupDetails(List<UserGroupDetail> userGroupDetails) {
        this.userGroupDetails = userGroupDetails;
    }

}
