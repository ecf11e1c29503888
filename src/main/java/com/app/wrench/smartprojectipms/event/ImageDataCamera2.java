package com.app.wrench.smartprojectipms.event;

/**
 * Posted (sticky) by PhotoEditing with the path of the edited image.
 */
public class ImageDataCamera2 {

    String image;

    public ImageDataCamera2(String image) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }
}
