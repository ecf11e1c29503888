/*
 * Adds duration, actual duration, position and color strings to what ResourceBasicDetails holds.
 */
package com.app.wrench.smartprojectipms.model.Wbs;

public class TaskResources extends ResourceBasicDetails {

    private String Duration;
    private String ActualDuration;
    private String Position;

    /**
     * color has package access with no modifier, so code in this package can write it without the
     * setter. Gson still serializes it under the key color because it is not transient.
     */
    String color;

    public String getDuration() {
        return Duration;
    }

    public void setDuration(String duration) {
        Duration = duration;
    }

    public String getActualDuration() {
        return ActualDuration;
    }

    public void setActualDuration(String actualDuration) {
        ActualDuration = actualDuration;
    }

    public String getPosition() {
        return Position;
    }

    public void setPosition(String position) {
        Position = position;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
