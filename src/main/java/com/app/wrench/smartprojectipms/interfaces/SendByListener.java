/*
 * Single callback delivering the list of users chosen as sender.
 */
package com.app.wrench.smartprojectipms.interfaces;

import com.app.wrench.smartprojectipms.customDataClasses.Correspondencepage.UserList;

import java.util.List;

public interface SendByListener {

    void sendByValueSelected(List<UserList> sendBy);
}
