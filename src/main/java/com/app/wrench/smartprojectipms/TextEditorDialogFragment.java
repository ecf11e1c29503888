package com.app.wrench.smartprojectipms;

/**
 * Holds the callback through which edited sticker text reaches the photo editing screen.
 */
public class TextEditorDialogFragment {

    public interface OnTextLayerCallback {
        void textChanged(String text);
    }
}
