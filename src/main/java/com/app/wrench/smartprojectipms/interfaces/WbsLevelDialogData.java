/*
 * Callback carrying a WBS level value, its module code, and its level and project IDs.
 */
package com.app.wrench.smartprojectipms.interfaces;

public interface WbsLevelDialogData {
    void getWbsDialogData(String wbsLevelDialogValue, String moduleCode, int levelIndex, int levelID, int projectId);
}
