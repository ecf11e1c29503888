/*
 * Callback delivering the defect-category items selected from a tree, together with a String path
 * of their IDs.
 */
package com.app.wrench.smartprojectipms.interfaces;

import com.app.wrench.smartprojectipms.customDataClasses.DefectCategoryCustomClass;

import java.util.List;

public interface SnagTreeListener {

    void snagTreeValueSelected(List<DefectCategoryCustomClass> snagTreeItem, String snagTreePathID);
}
