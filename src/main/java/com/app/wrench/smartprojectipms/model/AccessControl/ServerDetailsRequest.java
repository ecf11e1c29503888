/*
 * Server-details request type carrying only the fields inherited from BaseRequest.
 */
package com.app.wrench.smartprojectipms.model.AccessControl;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;

public class ServerDetailsRequest extends BaseRequest {
}
