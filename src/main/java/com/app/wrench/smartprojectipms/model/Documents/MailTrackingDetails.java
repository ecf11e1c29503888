/*
 * Holds three strings for one mail-tracking entry: Users, UsersName and ReadOn.
 */
package com.app.wrench.smartprojectipms.model.Documents;

public class MailTrackingDetails {
    private String Users;

    private String UsersName;
    /**
     * ReadOn is stored as the raw string; nothing here parses it or checks its format.
     */
    private String ReadOn;

    public String getUsers() {
        return Users;
    }

    public void setUsers(String users) {
        Users = users;
    }

    public String getUsersName() {
        return UsersName;
    }

    public void setUsersName(String usersName) {
        UsersName = usersName;
    }

    public String getReadOn() {
        return ReadOn;
    }

    public void setReadOn(String readOn) {
        ReadOn = readOn;
    }
}
