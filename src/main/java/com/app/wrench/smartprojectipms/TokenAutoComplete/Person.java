package com.app.wrench.smartprojectipms.TokenAutoComplete;

import java.io.Serializable;

/**
 * A user chosen in a defect, NCR or issue token field. from names the field ("snag_notify",
 * "ncr_approver" ...); newleyAdded is 1 for a user picked on the screen, 0 for a loaded one.
 */
public class Person implements Serializable {
    private String name;
    private String userName;
    private int userId;
    private String from;
    private int newleyAdded;
    private int isClosed;

    public Person(String name, String userName, int userId, String from, int newleyAdded, int isClosed) {
        this.name = name;
        this.userName = userName;
        this.userId = userId;
        this.from = from;
        this.newleyAdded = newleyAdded;
        this.isClosed = isClosed;
    }

    public String getName() {
        return name;
    }

    public String getUserName() {
        return userName;
    }

    public int getUserId() {
        return userId;
    }

    public String getFrom() {
        return from;
    }

    public int getNewleyAdded() {
        return newleyAdded;
    }

    @Override
    public String toString() {
        return userName;
    }
}
