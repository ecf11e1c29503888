// Stand-in for the FabTransformation library (com.konifar), written for this project.
package com.konifar.fab_transformation;

import android.view.View;

/**
 * Turns a floating action button into a target view (a sheet or bar) and back: transformTo hides
 * the button and shows the target and the overlay, transformFrom does the reverse.
 */
public class FabTransformation {

    private final View fab;
    private View overlay;

    private FabTransformation(View fab) {
        this.fab = fab;
    }

    public static FabTransformation with(View fab) {
        return new FabTransformation(fab);
    }

    public FabTransformation setOverlay(View overlay) {
        this.overlay = overlay;
        return this;
    }

    public void transformTo(View target) {
        fab.setVisibility(View.INVISIBLE);
        target.setVisibility(View.VISIBLE);
        if (overlay != null) overlay.setVisibility(View.VISIBLE);
    }

    public void transformFrom(View target) {
        target.setVisibility(View.INVISIBLE);
        if (overlay != null) overlay.setVisibility(View.GONE);
        fab.setVisibility(View.VISIBLE);
    }
}
