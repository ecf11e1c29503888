/*
 * Callback that delivers a list of ActivityLists items to its implementer in one call.
 */
package com.app.wrench.smartprojectipms.interfaces;

import com.app.wrench.smartprojectipms.model.Utilities.ActivityLists;

import java.util.List;

public interface ActivityDialogListener {
    void activityDialogValue( List<ActivityLists> activityListsItems);
}
