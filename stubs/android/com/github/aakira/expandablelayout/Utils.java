// Stand-in for the ExpandableLayout library (com.github.aakira), written for this project.
package com.github.aakira.expandablelayout;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;

public final class Utils {

    public static final int LINEAR_INTERPOLATOR = 0;
    private static final int FAST_OUT_SLOW_IN_INTERPOLATOR = 8;

    private Utils() {
    }

    /** The interpolator named by type; any other number eases in and out. */
    public static Interpolator createInterpolator(int type) {
        switch (type) {
            case LINEAR_INTERPOLATOR:
                return new LinearInterpolator();
            case FAST_OUT_SLOW_IN_INTERPOLATOR:
                return new PathInterpolator(0.4f, 0f, 0.2f, 1f);
            default:
                return new AccelerateDecelerateInterpolator();
        }
    }
}
