/*
 * Single callback delivering the list of specialisation entries chosen in a dialog.
 */
package com.app.wrench.smartprojectipms.interfaces;

import com.app.wrench.smartprojectipms.customDataClasses.SpecialisationCustomClass;

import java.util.List;

public interface SpecialisationDialogListener {

    void getSpecialisationListenerValue(List<SpecialisationCustomClass> specialisationCustomClasses);
}
