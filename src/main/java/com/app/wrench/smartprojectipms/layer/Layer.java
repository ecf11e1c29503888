/*
 * Holds a mutable 2D transform made up of rotation in degrees, scale, a flip flag and an x/y
 * offset. Callers change it step by step through the post methods, or overwrite single values
 * through the setters. Only postScale enforces bounds, and it reads them through getMinScale and
 * getMaxScale so a subclass can supply its own range. Limits groups the default bounds together
 * with initial size, font and color constants.
 */
package com.app.wrench.smartprojectipms.layer;

public class Layer {
    interface Limits {
        float MIN_SCALE = 0.06f;
        float MAX_SCALE = 4f;

        int INITIAL_FONT_COLOR = 0xFF000000;
        float INITIAL_ENTITY_SCALE = .4f;
        float INITIAL_FONT_SIZE = 0.075f;
        float MIN_BITMAP_HEIGHT = 0.13f;

        float INITIAL_SCALE = 0.8f;

        float FONT_SIZE_STEP = 0.008f;
    }

    private float rotationInDegrees;
    private float scale;
    private boolean isFlipped;
    private float x;
    private float y;

    public Layer() {
        reset();
    }

    /**
     * Protected and called from the constructor, so a subclass can override it to set its own
     * starting state before any other use; it restores identity values (scale 1, no rotation, no
     * flip, origin).
     */
    protected void reset() {
        this.rotationInDegrees = 0;
        this.scale = 1.0f;
        this.isFlipped = false;
        this.x = 0;
        this.y = 0;
    }

    /**
     * Adds a delta rather than multiplying, and rejects the whole step if the result leaves the
     * range instead of clamping it; with the defaults, a scale of 3.9 plus 0.2 gives 4.1 > 4, so
     * the scale stays 3.9 rather than becoming 4.
     */
    public void postScale(float scale) {
        float newScale = this.scale + scale;

        if (newScale >= getMinScale() && newScale <= getMaxScale()) {
            this.scale = newScale;
        }
    }

    public void postRotate(float value) {
        rotationInDegrees += value;
        // Java's % keeps the sign of the left operand, so 350 + 20 = 370 becomes 10, while -30
        // stays -30 instead of wrapping to 330.
        rotationInDegrees = rotationInDegrees % 360;
    }

    public void postTranslate(float x, float y) {
        this.x += x;
        this.y += y;
    }

    public void flip() {
        isFlipped = !isFlipped;
    }

    public float getRotationInDegrees() {
        return rotationInDegrees;
    }

    public void setRotationInDegrees(float rotationInDegrees) {
        this.rotationInDegrees = rotationInDegrees;
    }

    public float getScale() {
        return scale;
    }

    /**
     * Unlike postScale, this applies no bounds check, so any value, including zero or a negative
     * one, is stored as given.
     */
    public void setScale(float scale) {
        this.scale = scale;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public boolean isFlipped() {
        return isFlipped;
    }

    public void setFlipped(boolean isFlipped) {
        this.isFlipped = isFlipped;
    }

    /**
     * Overriding this or getMinScale changes the range that postScale accepts, because postScale
     * calls these methods rather than reading the Limits constants directly.
     */
    protected float getMaxScale() {
        return Limits.MAX_SCALE;
    }

    protected float getMinScale() {
        return Limits.MIN_SCALE;
    }

    public float initialScale() {
        return Limits.INITIAL_ENTITY_SCALE;
    }
}
