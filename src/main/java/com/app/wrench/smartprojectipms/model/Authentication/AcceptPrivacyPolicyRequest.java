/*
 * Carries a password and an integer flag on top of what BaseRequest holds; both fields are
 * package-private, so from other packages the get and set pairs are the only way to reach them.
 */
package com.app.wrench.smartprojectipms.model.Authentication;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;

public class AcceptPrivacyPolicyRequest extends BaseRequest {
    String Password;
    int PasswordEncrypted;

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public int getPasswordEncrypted() {
        return PasswordEncrypted;
    }

    public void setPasswordEncrypted(int passwordEncrypted) {
        PasswordEncrypted = passwordEncrypted;
    }
}
