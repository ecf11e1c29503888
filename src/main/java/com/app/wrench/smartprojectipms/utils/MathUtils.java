package com.app.wrench.smartprojectipms.utils;

import android.graphics.PointF;

public class MathUtils {

    /**
     * True when the three edge cross products all fall on the same side of zero.
     */
    public static boolean pointInTriangle(PointF pt, PointF v1, PointF v2, PointF v3) {
        // Works for either vertex order, since only agreement of signs counts. A zero product
        // counts as non-negative, so a point on an edge is inside only when the other two products
        // are also non-negative.
        boolean b1 = crossProduct(pt, v1, v2) < 0.0f;
        boolean b2 = crossProduct(pt, v2, v3) < 0.0f;
        boolean b3 = crossProduct(pt, v3, v1) < 0.0f;

        return ((b1 == b2) && (b2 == b3));
    }

    private static float crossProduct(PointF p1, PointF p2, PointF p3) {
        return crossProduct(p1.x, p1.y, p2.x, p2.y, p3.x, p3.y);
    }

    /**
     * cross product (双重向量叉积)
     */
    private static float crossProduct(float p1x, float p1y, float p2x, float p2y, float p3x, float p3y) {
        // The sign tells which side of line p2-p3 the point p1 lies on; (0.2,0.2),(0,0),(1,0)
        // gives 0.2.
        return (p1x - p3x) * (p2y - p3y)
                - (p2x - p3x) * (p1y - p3y);
    }
}
