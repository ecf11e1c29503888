/*
 * Profile of one user as held in UserDetailsListResponse: login and display names, contact and
 * staff codes, discipline and origin data, group memberships, several numeric switches and a
 * password string. It has no validation or logic, and none of its fields carry @SerializedName. If
 * it is decoded with Gson's default naming, each field name is used as the key, so the capitalised
 * names must match the reply exactly.
 */
package com.app.wrench.smartprojectipms.model.Utilities;

import java.util.List;

public class UserDetailsResponse {

    /**
     * LoginName and UserName are stored separately; setting one never changes the other.
     */
    private String LoginName;

    /**
     * LocalFileDeletion is a boxed switch whose meaning is set by its readers; null means the
     * value was absent.
     */
    private Integer LocalFileDeletion;

    /**
     * Unlike the other fields, userGroupDetails starts with a lower-case letter, so under default
     * naming its key is userGroupDetails rather than UserGroupDetails.
     */
    private List<UserGroupDetails> userGroupDetails;

    private String UserName;

    private String ExternalMailId;

    private String StaffCode;

    private String DisciplineCode;

    private String OriginName;

    private String DefaultCheckoutPath;

    /**
     * The field and its accessors are spelled Intials, and that spelling is also the key under
     * default naming.
     */
    private String Intials;

    private Integer SignFileId;

    private Integer OriginId;

    /**
     * OriginCodeId is kept next to OriginId, and the two are set independently; nothing keeps them
     * consistent with OriginCode or OriginName.
     */
    private Integer OriginCodeId;

    /**
     * ShowProjectIndependentDocs, EnableProjectSecurity and OperationType are boxed, so unboxing a
     * missing value into an int throws NullPointerException.
     */
    private Integer ShowProjectIndependentDocs;

    private Integer EnableProjectSecurity;

    private Integer OperationType;

    private String OriginCode;

    private String DisciplineName;

    /**
     * Password is held as a plain String and is read and written through an ordinary getter and
     * setter, like any other field.
     */
    private String Password;

    private String Designation;

    /**
     * LoginID and UserID are separate identifiers, and either one may be null on its own.
     */
    private Integer LoginID;

    private Integer UserID;

    /**
     * The only primitive field here, so it reads 0 when absent and its getter never returns null.
     */
    private int ShowOnlyDashboardInApp;

    public int getShowOnlyDashboardInApp() {
        return ShowOnlyDashboardInApp;
    }

    public void setShowOnlyDashboardInApp(int showOnlyDashboardInApp) {
        ShowOnlyDashboardInApp = showOnlyDashboardInApp;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getExternalMailId() {
        return ExternalMailId;
    }

    public void setExternalMailId(String externalMailId) {
        ExternalMailId = externalMailId;
    }

    public String getStaffCode() {
        return StaffCode;
    }

    public void setStaffCode(String staffCode) {
        StaffCode = staffCode;
    }

    public String getDisciplineCode() {
        return DisciplineCode;
    }

    public void setDisciplineCode(String disciplineCode) {
        DisciplineCode = disciplineCode;
    }

    public String getOriginCode() {
        return OriginCode;
    }

    public void setOriginCode(String originCode) {
        OriginCode = originCode;
    }

    public String getDefaultCheckoutPath() {
        return DefaultCheckoutPath;
    }

    public void setDefaultCheckoutPath(String defaultCheckoutPath) {
        DefaultCheckoutPath = defaultCheckoutPath;
    }

    public String getIntials() {
        return Intials;
    }

    public void setIntials(String intials) {
        Intials = intials;
    }

    public Integer getSignFileId() {
        return SignFileId;
    }

    public void setSignFileId(Integer signFileId) {
        SignFileId = signFileId;
    }

    public String getLoginName() {
        return LoginName;
    }

    public void setLoginName(String loginName) {
        LoginName = loginName;
    }

    public Integer getOriginCodeId() {
        return OriginCodeId;
    }

    public void setOriginCodeId(Integer originCodeId) {
        OriginCodeId = originCodeId;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public Integer getLocalFileDeletion() {
        return LocalFileDeletion;
    }

    public void setLocalFileDeletion(Integer localFileDeletion) {
        LocalFileDeletion = localFileDeletion;
    }

    /**
     * Returns the stored list reference itself, so changes a caller makes to that list also change
     * this object.
     */
    public List<UserGroupDetails> getUserGroupDetails() {
        return userGroupDetails;
    }

    public void setUserGroupDetails(List<UserGroupDetails> userGroupDetails) {
        this.userGroupDetails = userGroupDetails;
    }

    public String getDesignation() {
        return Designation;
    }

    public void setDesignation(String designation) {
        Designation = designation;
    }

    public String getDisciplineName() {
        return DisciplineName;
    }

    public void setDisciplineName(String disciplineName) {
        DisciplineName = disciplineName;
    }

    public Integer getLoginID() {
        return LoginID;
    }

    public void setLoginID(Integer loginID) {
        LoginID = loginID;
    }

    public Integer getUserID() {
        return UserID;
    }

    public void setUserID(Integer userID) {
        UserID = userID;
    }

    public Integer getShowProjectIndependentDocs() {
        return ShowProjectIndependentDocs;
    }

    public void setShowProjectIndependentDocs(Integer showProjectIndependentDocs) {
        ShowProjectIndependentDocs = showProjectIndependentDocs;
    }

    public Integer getEnableProjectSecurity() {
        return EnableProjectSecurity;
    }

    public void setEnableProjectSecurity(Integer enableProjectSecurity) {
        EnableProjectSecurity = enableProjectSecurity;
    }

    public Integer getOperationType() {
        return OperationType;
    }

    public void setOperationType(Integer operationType) {
        OperationType = operationType;
    }

    public String getOriginName() {
        return OriginName;
    }

    public void setOriginName(String originName) {
        OriginName = originName;
    }

    public Integer getOriginId() {
        return OriginId;
    }

    public void setOriginId(Integer originId) {
        OriginId = originId;
    }
}
