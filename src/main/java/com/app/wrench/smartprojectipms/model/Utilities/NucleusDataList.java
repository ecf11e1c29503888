/*
 * Holds four tables read from the DataList object of a NucleusBaseResponse, each a list of lists.
 * The workflow stages and user settings tables hold NucleusPersonalFolderLevelInfoFields elements,
 * and the folder level info and folder levels tables hold Common_Format elements. Each table has a
 * getter and a setter, and none is computed.
 */
package com.app.wrench.smartprojectipms.model.Utilities;

import com.app.wrench.smartprojectipms.model.DefectAndNcr.Common_Format;
import com.app.wrench.smartprojectipms.model.SmartFolder.NucleusPersonalFolderLevelInfoFields;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NucleusDataList {

    /**
     * Gson expects a JSON array of arrays here. For example, [[{...},{...}],[{...}]] gives an
     * outer list of size 2 whose first inner list holds 2 elements.
     */
    public List<List<NucleusPersonalFolderLevelInfoFields>> getUNGUIDED_WORKFLOW_STAGES() {
        return UNGUIDED_WORKFLOW_STAGES;
    }

    public void setUNGUIDED_WORKFLOW_STAGES(List<List<NucleusPersonalFolderLevelInfoFields>> UNGUIDED_WORKFLOW_STAGES) {
        this.UNGUIDED_WORKFLOW_STAGES = UNGUIDED_WORKFLOW_STAGES;
    }

    public List<List<NucleusPersonalFolderLevelInfoFields>> getUSER_INFO() {
        return USER_INFO;
    }

    public void setUSER_INFO(List<List<NucleusPersonalFolderLevelInfoFields>> USER_INFO) {
        this.USER_INFO = USER_INFO;
    }

    @SerializedName("UNGUIDED_WORKFLOW_STAGES")
    @Expose
    private List<List<NucleusPersonalFolderLevelInfoFields>> UNGUIDED_WORKFLOW_STAGES;

    /**
     * This field is read from the USER_PERSONAL_SETTING key but exposed through getUSER_INFO and
     * setUSER_INFO, and renaming the field does not change the key.
     */
    @SerializedName("USER_PERSONAL_SETTING")
    @Expose
    private List<List<NucleusPersonalFolderLevelInfoFields>> USER_INFO;

    public List<List<Common_Format>> getPERSONAL_FOLDER_LEVEL_INFO() {
        return PERSONAL_FOLDER_LEVEL_INFO;
    }

    public void setPERSONAL_FOLDER_LEVEL_INFO(List<List<Common_Format>> PERSONAL_FOLDER_LEVEL_INFO) {
        this.PERSONAL_FOLDER_LEVEL_INFO = PERSONAL_FOLDER_LEVEL_INFO;
    }

    public List<List<Common_Format>> getPERSONAL_FOLDER_LEVELS() {
        return PERSONAL_FOLDER_LEVELS;
    }

    public void setPERSONAL_FOLDER_LEVELS(List<List<Common_Format>> PERSONAL_FOLDER_LEVELS) {
        this.PERSONAL_FOLDER_LEVELS = PERSONAL_FOLDER_LEVELS;
    }

    /**
     * A missing key leaves the outer list null, not empty.
     */
    @SerializedName("PERSONAL_FOLDER_LEVEL_INFO")
    @Expose
    private List<List<Common_Format>> PERSONAL_FOLDER_LEVEL_INFO;

    @SerializedName("PERSONAL_FOLDER_LEVELS")
    @Expose
    private List<List<Common_Format>> PERSONAL_FOLDER_LEVELS;


}
