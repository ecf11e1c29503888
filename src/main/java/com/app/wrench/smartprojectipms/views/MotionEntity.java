/*
 * Base for the stickers on CustomView. Subclasses report their size and draw their content with
 * its top-left at the origin; draw and pointInLayerRect both rebuild one matrix from the layer and
 * then draw through it or map the content's corners through it. Because both use the same matrix,
 * the area that reacts to a touch is exactly the area drawn, including scale and rotation.
 * absoluteCenter and moveCenterTo convert between the layer's fractional position and canvas
 * pixels, and CustomView moves and scales stickers only through them.
 */
package com.app.wrench.smartprojectipms.views;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;

import com.app.wrench.smartprojectipms.layer.Layer;
import com.app.wrench.smartprojectipms.utils.MathUtils;

/**
 * Something placed on the photo that can be selected, moved and scaled. The layer keeps its
 * top-left corner as a fraction of the canvas size, its scale and its rotation about its centre.
 */
public abstract class MotionEntity {

    protected final Layer layer;
    protected final Matrix matrix = new Matrix();
    protected int canvasWidth;
    protected int canvasHeight;
    private boolean isSelected;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MotionEntity(Layer layer, int canvasWidth, int canvasHeight) {
        this.layer = layer;
        this.canvasWidth = canvasWidth;
        this.canvasHeight = canvasHeight;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3f);
        borderPaint.setColor(Color.WHITE);
    }

    public Layer getLayer() {
        return layer;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * The order matters: shift the content so its middle is at the origin, scale and rotate about
     * that point, then move it to the absolute centre. For example, a 200x100 sticker at scale 2
     * becomes 400x200 around its own middle and is then placed.
     */
    protected void updateMatrix() {
        float scale = layer.getScale();
        PointF center = absoluteCenter();
        matrix.reset();
        matrix.postTranslate(-getWidth() / 2f, -getHeight() / 2f);
        matrix.postScale(scale, scale);
        matrix.postRotate(layer.getRotationInDegrees());
        matrix.postTranslate(center.x, center.y);
    }

    /**
     * The centre is the top-left fraction times the canvas size plus half the scaled size.
     * Example: x 0.25 on a 400px canvas, width 100 and scale 2 give 100 + 100 = 200. Rotation does
     * not shift it, since rotation is about this centre.
     */
    public PointF absoluteCenter() {
        float scale = layer.getScale();
        float x = layer.getX() * canvasWidth + getWidth() * scale / 2f;
        float y = layer.getY() * canvasHeight + getHeight() * scale / 2f;
        return new PointF(x, y);
    }

    public void moveCenterTo(PointF moveToCenter) {
        PointF current = absoluteCenter();
        // The pixel offset is divided by the canvas size before it reaches the layer, which keeps
        // its position as a fraction.
        layer.postTranslate((moveToCenter.x - current.x) / canvasWidth, (moveToCenter.y - current.y) / canvasHeight);
    }

    public void moveToCanvasCenter() {
        moveCenterTo(new PointF(canvasWidth / 2f, canvasHeight / 2f));
    }

    /**
     * True when the point lies inside the entity's drawn (scaled and rotated) rectangle.
     */
    public boolean pointInLayerRect(PointF point) {
        // Rebuilt here because the layer may have moved or scaled since the last draw.
        updateMatrix();
        // The corners run round the rectangle as a, b, c, d; splitting it along the diagonal from
        // a to c into two triangles covers the whole rotated rectangle.
        float[] corners = {0, 0, getWidth(), 0, getWidth(), getHeight(), 0, getHeight()};
        matrix.mapPoints(corners);
        PointF a = new PointF(corners[0], corners[1]);
        PointF b = new PointF(corners[2], corners[3]);
        PointF c = new PointF(corners[4], corners[5]);
        PointF d = new PointF(corners[6], corners[7]);
        return MathUtils.pointInTriangle(point, a, b, c) || MathUtils.pointInTriangle(point, a, d, c);
    }

    public void draw(Canvas canvas, Paint drawingPaint) {
        updateMatrix();
        canvas.save();
        // concat keeps any transform the canvas already has, and save/restore stops this matrix
        // from affecting the entities drawn after it.
        canvas.concat(matrix);
        drawContent(canvas, drawingPaint);
        if (isSelected) {
            // The border is drawn in content coordinates, so it scales and rotates with the
            // sticker, its 3px stroke included.
            canvas.drawRect(0, 0, getWidth(), getHeight(), borderPaint);
        }
        canvas.restore();
    }

    protected abstract void drawContent(Canvas canvas, Paint drawingPaint);

    public abstract int getWidth();

    public abstract int getHeight();

    /**
     * Does nothing by default; subclasses that hold resources override it.
     */
    public void release() {
    }
}
