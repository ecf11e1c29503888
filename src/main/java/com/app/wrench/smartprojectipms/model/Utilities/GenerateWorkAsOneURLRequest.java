/*
 * Adds no fields, so the request carries only what BaseRequest defines.
 */
package com.app.wrench.smartprojectipms.model.Utilities;

public class GenerateWorkAsOneURLRequest extends BaseRequest {
}
