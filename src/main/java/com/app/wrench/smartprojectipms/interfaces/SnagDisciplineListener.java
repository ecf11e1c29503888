/*
 * Single callback delivering the list of discipline entries selected for a snag.
 */
package com.app.wrench.smartprojectipms.interfaces;

import com.app.wrench.smartprojectipms.customDataClasses.DisciplineNewCustomClass;

import java.util.List;

public interface SnagDisciplineListener {

    void snagDisciplineValueSelected(List<DisciplineNewCustomClass> snagDiscipline);
}
