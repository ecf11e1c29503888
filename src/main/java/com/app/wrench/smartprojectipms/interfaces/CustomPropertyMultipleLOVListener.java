/*
 * Callback with two outcomes: a list of CustomPropertyLOV entries, or a no-argument cancel call
 * carrying no list.
 */
package com.app.wrench.smartprojectipms.interfaces;

import com.app.wrench.smartprojectipms.model.Utilities.CustomPropertyLOV;

import java.util.List;

public interface CustomPropertyMultipleLOVListener {
    void customPropertyMultipleLovDialogValue(List<CustomPropertyLOV> customPropertyLOVS);
    void customPropertyDialogCanceled();
}
