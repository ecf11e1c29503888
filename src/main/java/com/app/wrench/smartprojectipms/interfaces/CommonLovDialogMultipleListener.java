/*
 * Callback that passes a list of CustomPropertyLOV entries back in a single call.
 */
package com.app.wrench.smartprojectipms.interfaces;

import com.app.wrench.smartprojectipms.model.Utilities.CustomPropertyLOV;

import java.util.List;

public interface CommonLovDialogMultipleListener {
    void customPropertyLovResponse(List<CustomPropertyLOV> customPropertyLOVS);
}
