/*
 * Adds no members, so a reset password reply carries only what BaseResponse holds.
 */
package com.app.wrench.smartprojectipms.model.Administration;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;

public class ResetPasswordResponse extends BaseResponse {
}
