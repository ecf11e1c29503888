/*
 * Request parameters for mobile object field settings: a configuration id, a GenoKey, and an
 * optional settings type and field-criteria id.
 */
package com.app.wrench.smartprojectipms.model.Utilities;

public class GetMobileObjectFieldSettingsRequest extends BaseRequest {

    /**
     * The fields have no access modifier, so they are package-private. ConfigurationId and GenoKey
     * are int and read 0 until set, while SettingsType and FieldCriteriaID are Integers and stay
     * null until set.
     */
    int ConfigurationId;
    int GenoKey;
    Integer SettingsType;
    Integer FieldCriteriaID;

    public void setConfigurationId(int configurationId) {
        this.ConfigurationId = configurationId;
    }

    public void setGenoKey(int genoKey) {
        this.GenoKey = genoKey;
    }

    public int getConfigurationId() {
        return ConfigurationId;
    }

    public int getGenoKey() {
        return GenoKey;
    }

    public Integer getSettingsType() {
        return SettingsType;
    }

    public void setSettingsType(Integer settingsType) {
        SettingsType = settingsType;
    }

    public Integer getFieldCriteriaID() {
        return FieldCriteriaID;
    }

    public void setFieldCriteriaID(Integer fieldCriteriaID) {
        FieldCriteriaID = fieldCriteriaID;
    }
}
