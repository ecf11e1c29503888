/*
 * Declares one success callback and one String error callback for loading password policies.
 */
package com.app.wrench.smartprojectipms.view;

import com.app.wrench.smartprojectipms.model.Utilities.PasswordPoliciesMainResponse;

public interface PasswordPolicyView {
    void passwordPolicyError(String error);
    void passwordPolicyResponse(PasswordPoliciesMainResponse passwordResponse);
}
