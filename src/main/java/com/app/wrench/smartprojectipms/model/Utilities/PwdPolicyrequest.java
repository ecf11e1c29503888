/*
 * Adds no fields of its own, so it sends only what BaseRequest declares, under a separate request
 * type.
 */
package com.app.wrench.smartprojectipms.model.Utilities;

public class PwdPolicyrequest extends BaseRequest{
}
