/*
 * Holds one set of stage drawing settings: a foreground and a fill color for each of four stage
 * states (default, current, completed and hold), plus a draw width. Gson maps each field to the
 * JSON key of the same name, and DefaultStageColorResponse carries a list of these.
 */
package com.app.wrench.smartprojectipms.model.WorkFlow;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DefaultStageColor {
    /**
     * Colors are kept as raw Integers; this class does no conversion and does not interpret the
     * numbers.
     */
    @SerializedName("DefaultStageForeColor")
    @Expose
    private Integer DefaultStageForeColor;
    @SerializedName("DefaultStageFillColor")
    @Expose
    private Integer DefaultStageFillColor;
    /**
     * Fore and fill colors come in pairs for each state, so adding a state needs two fields, two
     * getter and setter pairs, and two matching JSON keys.
     */
    @SerializedName("CurrentStageForeColor")
    @Expose
    private Integer CurrentStageForeColor;
    @SerializedName("CurrentStageFillColor")
    @Expose
    private Integer CurrentStageFillColor;
    @SerializedName("CompletedStageForeColor")
    @Expose
    private Integer CompletedStageForeColor;
    @SerializedName("CompletedStageFillColor")
    @Expose
    private Integer CompletedStageFillColor;
    @SerializedName("HoldStageForeColor")
    @Expose
    private Integer HoldStageForeColor;
    @SerializedName("HoldStageFillColor")
    @Expose
    private Integer HoldStageFillColor;
    /**
     * DrawWidth is also an Integer. Any field missing from the JSON stays null, and unboxing it to
     * int, for example by passing getDrawWidth() to a method that takes an int, throws
     * NullPointerException.
     */
    @SerializedName("DrawWidth")
    @Expose
    private Integer DrawWidth;

    public Integer getDefaultStageForeColor() {
        return DefaultStageForeColor;
    }

    public void setDefaultStageForeColor(Integer defaultStageForeColor) {
        DefaultStageForeColor = defaultStageForeColor;
    }

    public Integer getDefaultStageFillColor() {
        return DefaultStageFillColor;
    }

    public void setDefaultStageFillColor(Integer defaultStageFillColor) {
        DefaultStageFillColor = defaultStageFillColor;
    }

    public Integer getCurrentStageForeColor() {
        return CurrentStageForeColor;
    }

    public void setCurrentStageForeColor(Integer currentStageForeColor) {
        CurrentStageForeColor = currentStageForeColor;
    }

    public Integer getCurrentStageFillColor() {
        return CurrentStageFillColor;
    }

    public void setCurrentStageFillColor(Integer currentStageFillColor) {
        CurrentStageFillColor = currentStageFillColor;
    }

    public Integer getCompletedStageForeColor() {
        return CompletedStageForeColor;
    }

    public void setCompletedStageForeColor(Integer completedStageForeColor) {
        CompletedStageForeColor = completedStageForeColor;
    }

    public Integer getCompletedStageFillColor() {
        return CompletedStageFillColor;
    }

    public void setCompletedStageFillColor(Integer completedStageFillColor) {
        CompletedStageFillColor = completedStageFillColor;
    }

    public Integer getHoldStageForeColor() {
        return HoldStageForeColor;
    }

    public void setHoldStageForeColor(Integer holdStageForeColor) {
        HoldStageForeColor = holdStageForeColor;
    }

    public Integer getHoldStageFillColor() {
        return HoldStageFillColor;
    }

    public void setHoldStageFillColor(Integer holdStageFillColor) {
        HoldStageFillColor = holdStageFillColor;
    }

    public Integer getDrawWidth() {
        return DrawWidth;
    }

    public void setDrawWidth(Integer drawWidth) {
        DrawWidth = drawWidth;
    }
}
