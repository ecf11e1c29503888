/*
 * Sends a list of UserDisplayPicture entries with a Token, under the Gson keys userDisplayPicture
 * and Token. It does not extend a base request.
 */
package com.app.wrench.smartprojectipms.model.Masters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UpdateUserProfileDisplayPictureRequest {

    @SerializedName("userDisplayPicture")
    @Expose
    private List<UserDisplayPicture> userDisplayPicture = null;
    @SerializedName("Token")
    @Expose
    private String token;

    public List<UserDisplayPicture> getUserDisplayPicture() {
        return userDisplayPicture;
    }

    public void setUserDisplayPicture(List<UserDisplayPicture> userDisplayPicture) {
        this.userDisplayPicture = userDisplayPicture;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

}
