/*
 * Request that sends only the fields it inherits from BaseRequest and adds none of its own.
 */
package com.app.wrench.smartprojectipms.model.Utilities;

public class GetReportsforDashboardRequest extends BaseRequest {
}
