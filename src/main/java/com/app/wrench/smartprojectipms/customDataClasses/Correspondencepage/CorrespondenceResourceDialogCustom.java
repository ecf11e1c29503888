package com.app.wrench.smartprojectipms.customDataClasses.Correspondencepage;

/**
 * A user listed in the correspondence resource dialog.
 */
public class CorrespondenceResourceDialogCustom {

    private String userName;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
