/*
 * Single callback delivering the list of snag areas that were selected.
 */
package com.app.wrench.smartprojectipms.interfaces;

import com.app.wrench.smartprojectipms.model.Utilities.AreaList;

import java.util.List;

public interface SnagAreaListener {

    void snagAreaValueSelected(List<AreaList> snagArea);
}
