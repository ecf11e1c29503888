/*
 * Adds no fields to BaseResponse, so this reply carries only what BaseResponse defines.
 */
package com.app.wrench.smartprojectipms.model.WorkFlow;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;

public class UpdateRoutingDetailsResponse extends BaseResponse {


}
