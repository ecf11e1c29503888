/*
 * Adds no fields, so it carries only what BaseResponse declares.
 */
package com.app.wrench.smartprojectipms.model.Authentication;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;

public class AcceptPrivacyPolicyResponse extends BaseResponse {//Add Known Properties here
}
