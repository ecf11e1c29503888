/*
 * Declares no members, so it carries only what BaseResponse defines.
 */
package com.app.wrench.smartprojectipms.model.Mail;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;

public class SendMailResponse extends BaseResponse {

}
