/*
 * Adds no fields to BaseRequest, so every value it sends comes from that base.
 */
package com.app.wrench.smartprojectipms.model.FileManager;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;

public class GetTempFilePathRequest extends BaseRequest {
}
