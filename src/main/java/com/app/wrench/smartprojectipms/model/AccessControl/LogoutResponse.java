/*
 * Logout reply type that adds nothing to the fields inherited from BaseResponse.
 */
package com.app.wrench.smartprojectipms.model.AccessControl;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;

public class LogoutResponse extends BaseResponse{
}
