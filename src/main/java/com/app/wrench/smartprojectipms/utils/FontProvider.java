/*
 * Turns a typeface name into a Typeface for the text stickers: the check on the name comes first,
 * so only "Roboto Regular" ever reaches the asset cache and every other name returns the system
 * default without touching the assets.
 */
package com.app.wrench.smartprojectipms.utils;

import android.content.res.Resources;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Serves typefaces by name: the app's font asset, loaded once, and Typeface.DEFAULT for any other
 * name.
 */
public class FontProvider {

    private static final String DEFAULT_FONT_NAME = "Roboto Regular";
    private static final String DEFAULT_FONT_ASSET = "fonts/roboto_regular.ttf";

    private final Resources resources;
    private final Map<String, Typeface> typefaces = new HashMap<>();

    public FontProvider(Resources resources) {
        this.resources = resources;
    }

    public String getDefaultFontName() {
        return DEFAULT_FONT_NAME;
    }

    public Typeface getTypeface(String typefaceName) {
        // Calling equals on the constant means a null name falls through to Typeface.DEFAULT
        // instead of throwing.
        if (!DEFAULT_FONT_NAME.equals(typefaceName)) {
            return Typeface.DEFAULT;
        }
        Typeface typeface = typefaces.get(typefaceName);
        // The asset is read only on the first request; every later call returns the same cached
        // Typeface object.
        if (typeface == null) {
            typeface = Typeface.createFromAsset(resources.getAssets(), DEFAULT_FONT_ASSET);
            typefaces.put(typefaceName, typeface);
        }
        return typeface;
    }
}
