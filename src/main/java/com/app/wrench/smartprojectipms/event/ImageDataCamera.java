package com.app.wrench.smartprojectipms.event;

/**
 * Posted (sticky) by PhotoEditing with the path of the edited image.
 */
public class ImageDataCamera {

    String image;

    public ImageDataCamera(String image) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }
}
