/*
 * Gson-mapped password reset request that sends user and group selections, setting type codes, the
 * existing and new passwords, a machine id, a token and a login name in one JSON body. Several
 * JSON keys differ in case from their fields, for example "SettingsType" for settingsType and
 * "IsStrongPasswordEnforced" for isStrongPasswordEnforced, so renaming a field does not change the
 * wire name, while editing a @SerializedName value does.
 */
package com.app.wrench.smartprojectipms.model.Administration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResetPasswordRequest {

    /**
     * The key is "selectedUser" in singular, lower-case form even though it holds a list. Both
     * lists start as null, and by default Gson leaves null fields out of the output, so an unset
     * list is omitted rather than sent as an empty array.
     */
    @SerializedName("selectedUser")
    @Expose
    private List<SelectedUser> selectedUser = null;
    @SerializedName("selectedUserGroups")
    @Expose
    private List<SelectedUserGroup> selectedUserGroups = null;
    /**
     * SettingsType and SettingCriteriaType are sent as raw integers; this class gives their values
     * no meaning, so they must match what the receiving service expects.
     */
    @SerializedName("SettingsType")
    @Expose
    private Integer settingsType;
    @SerializedName("SettingCriteriaType")
    @Expose
    private Integer settingCriteriaType;
    @SerializedName("ExistingPassword")
    @Expose
    private String existingPassword;
    @SerializedName("NewPassword")
    @Expose
    private String newPassword;
    /**
     * The flag fields are Integer rather than boolean, so they go out as numbers, and when left
     * null the key is left out of the JSON entirely.
     */
    @SerializedName("IsStrongPasswordEnforced")
    @Expose
    private Integer isStrongPasswordEnforced;
    @SerializedName("MachineId")
    @Expose
    private String machineId;
    /**
     * Marks how the value in existingPassword is encoded; this class does no encryption itself and
     * sends both password fields exactly as they were set.
     */
    @SerializedName("IsExistingPasswordEncrypted")
    @Expose
    private Integer isExistingPasswordEncrypted;
    @SerializedName("Token")
    @Expose
    private String token;
    @SerializedName("LoginName")
    @Expose
    private String loginName;

    public List<SelectedUser> getSelectedUser() {
        return selectedUser;
    }

    public void setSelectedUser(List<SelectedUser> selectedUser) {
        this.selectedUser = selectedUser;
    }

    public List<SelectedUserGroup> getSelectedUserGroups() {
        return selectedUserGroups;
    }

    public void setSelectedUserGroups(List<SelectedUserGroup> selectedUserGroups) {
        this.selectedUserGroups = selectedUserGroups;
    }

    public Integer getSettingsType() {
        return settingsType;
    }

    public void setSettingsType(Integer settingsType) {
        this.settingsType = settingsType;
    }

    public Integer getSettingCriteriaType() {
        return settingCriteriaType;
    }

    public void setSettingCriteriaType(Integer settingCriteriaType) {
        this.settingCriteriaType = settingCriteriaType;
    }

    public String getExistingPassword() {
        return existingPassword;
    }

    public void setExistingPassword(String existingPassword) {
        this.existingPassword = existingPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public Integer getIsStrongPasswordEnforced() {
        return isStrongPasswordEnforced;
    }

    public void setIsStrongPasswordEnforced(Integer isStrongPasswordEnforced) {
        this.isStrongPasswordEnforced = isStrongPasswordEnforced;
    }

    public String getMachineId() {
        return machineId;
    }

    public void setMachineId(String machineId) {
        this.machineId = machineId;
    }

    public Integer getIsExistingPasswordEncrypted() {
        return isExistingPasswordEncrypted;
    }

    public void setIsExistingPasswordEncrypted(Integer isExistingPasswordEncrypted) {
        this.isExistingPasswordEncrypted = isExistingPasswordEncrypted;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

}
