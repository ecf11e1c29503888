/*
 * Callback passing a follow-up recipient's name, email and role as three strings.
 */
package com.app.wrench.smartprojectipms.interfaces;

public interface FollowUpRecipientListener {
    void getFollowUpRecipientDetails(String followName,String email,String role);
}
