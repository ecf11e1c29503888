package com.app.wrench.smartprojectipms.font;

/**
 * Text style of a text layer: colour, typeface name and size as a fraction of the canvas width.
 */
public class Font {

    private int color;
    private String typeface;
    private float size;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getTypeface() {
        return typeface;
    }

    public void setTypeface(String typeface) {
        this.typeface = typeface;
    }

    public float getSize() {
        return size;
    }

    public void setSize(float size) {
        this.size = size;
    }
}
