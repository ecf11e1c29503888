package com.app.wrench.smartprojectipms.layer;

import com.app.wrench.smartprojectipms.font.Font;

/**
 * A layer that holds a line of text and the font it is drawn with.
 */
public class TextLayer extends Layer {

    private String text;
    private Font font;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Font getFont() {
        return font;
    }

    public void setFont(Font font) {
        this.font = font;
    }
}
