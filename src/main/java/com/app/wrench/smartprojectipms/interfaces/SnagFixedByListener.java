/*
 * Single callback delivering the users selected for the fixed-by field of a snag.
 */
package com.app.wrench.smartprojectipms.interfaces;

import com.app.wrench.smartprojectipms.model.WorkFlow.GetUserListResponse;

import java.util.List;

public interface SnagFixedByListener {

    void snagFixedByValueSelected(List<GetUserListResponse> snagFixedBy);
}
