/*
 * Response model carrying the ModuleConfigurationInfoList records, with a getter and setter for
 * the list.
 */
package com.app.wrench.smartprojectipms.model.Utilities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModuleConfiguredResponse extends BaseResponse {
    /**
     * The JSON key is the singular ModuleConfigurationInfoList while the field name is plural;
     * Gson matches them only through the annotation value.
     */
    @SerializedName("ModuleConfigurationInfoList")
    @Expose
    private List<ModuleConfigurationInfoList> ModuleConfigurationInfoLists;

    public List<ModuleConfigurationInfoList> getModuleConfigurationInfoLists() {
        return ModuleConfigurationInfoLists;
    }

    public void setModuleConfigurationInfoLists(List<ModuleConfigurationInfoList> moduleConfigurationInfoLists) {
        ModuleConfigurationInfoLists = moduleConfigurationInfoLists;
    }


}
