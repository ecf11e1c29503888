/*
 * Single callback delivering the list of snag groups that were selected.
 */
package com.app.wrench.smartprojectipms.interfaces;

import com.app.wrench.smartprojectipms.customDataClasses.SnagGroupListCustomClass;

import java.util.List;

public interface SnagGroupListener {

    void snagGroupValueSelected(List<SnagGroupListCustomClass> snagGroup);
}
