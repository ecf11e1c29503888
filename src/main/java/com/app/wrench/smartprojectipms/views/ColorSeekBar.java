/*
 * A touch-driven colour picker. A touch turns the finger's x into a position, setColorBarPosition
 * clamps it to 0..maxPosition and invalidates, and onDraw then paints the gradient and the thumb,
 * computes getColor and notifies the listener only when that colour differs from the one last
 * reported. So the listener is called during drawing, not during touch handling, and a move that
 * keeps the same colour is not reported. alphaBarPosition is passed to the listener, but nothing
 * here changes it from 0.
 */
package com.app.wrench.smartprojectipms.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal bar running through the colour seeds; the thumb's position (0..maxPosition)
 * picks the colour, interpolated between neighbouring seeds. The colour shown is reported to
 * the listener whenever it changes.
 */
public class ColorSeekBar extends View {

    public interface OnColorChangeListener {
        void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color);
    }

    /**
     * The seeds are spread evenly along the bar; with these 8 seeds each neighbouring pair spans
     * one seventh of maxPosition.
     */
    private int[] colorSeeds = {Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.WHITE};
    private int maxPosition = 100;
    private int colorBarPosition = 0;
    private int alphaBarPosition = 0;
    private float barHeight;
    /**
     * Boxed so that null can mean nothing has been reported yet, which makes the first draw with a
     * listener notify it.
     */
    private Integer reportedColor;
    private OnColorChangeListener onColorChangeListener;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF barRect = new RectF();

    public ColorSeekBar(Context context) {
        this(context, null);
    }

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The default bar thickness is 10dp converted to pixels; the thumb's radius equals it, so
        // the thumb is twice the bar height across.
        barHeight = 10f * getResources().getDisplayMetrics().density;
    }

    public void setBarHeight(float dp) {
        barHeight = dp * getResources().getDisplayMetrics().density;
        invalidate();
    }

    public void setMaxPosition(int maxPosition) {
        this.maxPosition = maxPosition;
        // Pulls the current position back inside the new range so getColor and the thumb stay on
        // the bar.
        colorBarPosition = Math.min(colorBarPosition, maxPosition);
        invalidate();
    }

    public void setColorSeeds(int resId) {
        // Each entry of the array resource is read as a colour, and undefined entries default to
        // black; the TypedArray is recycled once its values are copied out.
        TypedArray array = getResources().obtainTypedArray(resId);
        int[] seeds = new int[array.length()];
        for (int i = 0; i < seeds.length; i++) {
            seeds[i] = array.getColor(i, Color.BLACK);
        }
        array.recycle();
        colorSeeds = seeds;
        invalidate();
    }

    public void setColorBarPosition(int position) {
        colorBarPosition = Math.max(0, Math.min(maxPosition, position));
        invalidate();
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        this.onColorChangeListener = listener;
    }

    public int getColor() {
        // A single seed has no neighbour to mix with, so it is returned as it is.
        if (colorSeeds.length == 1) {
            return colorSeeds[0];
        }
        // The position becomes a fractional index into the seeds: with 8 seeds and maxPosition
        // 100, position 50 gives unit 3.5, index 3 and fraction 0.5, halfway from GREEN to CYAN,
        // which gives argb(255, 0, 255, 128).
        float unit = (float) colorBarPosition / maxPosition * (colorSeeds.length - 1);
        // Capping the index at length - 2 handles the far end: position 100 gives unit 7, index 6
        // and fraction 1.0, which yields exactly the last seed without reading past the array.
        int index = Math.min((int) unit, colorSeeds.length - 2);
        float fraction = unit - index;
        int from = colorSeeds[index];
        int to = colorSeeds[index + 1];
        return Color.argb(mix(Color.alpha(from), Color.alpha(to), fraction), mix(Color.red(from), Color.red(to), fraction),
                mix(Color.green(from), Color.green(to), fraction), mix(Color.blue(from), Color.blue(to), fraction));
    }

    private static int mix(int from, int to, float fraction) {
        // Linear interpolation of one channel, rounded to the nearest integer.
        return Math.round(from + (to - from) * fraction);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Three bar heights leave room for the thumb circle, whose diameter is two bar heights.
        int height = (int) (barHeight * 3);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = barHeight;
        // The bar is inset by the thumb radius at both ends so the thumb's circle stays inside the
        // padding at either end of its travel.
        float left = getPaddingLeft() + radius;
        float right = getWidth() - getPaddingRight() - radius;
        float centerY = getHeight() / 2f;
        barRect.set(left, centerY - barHeight / 2f, right, centerY + barHeight / 2f);
        // The null positions spread the seeds evenly across the bar, the same mapping getColor
        // uses, so the colour under the thumb matches the colour reported.
        barPaint.setShader(new LinearGradient(left, 0, right, 0, colorSeeds, null, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(barRect, barHeight / 2f, barHeight / 2f, barPaint);

        int color = getColor();
        // The same linear mapping onTouchEvent uses, in reverse: position over maxPosition gives
        // the fraction of the track.
        float thumbX = left + (right - left) * colorBarPosition / maxPosition;
        thumbPaint.setColor(Color.WHITE);
        canvas.drawCircle(thumbX, centerY, radius, thumbPaint);
        thumbPaint.setColor(color);
        canvas.drawCircle(thumbX, centerY, radius * 0.7f, thumbPaint);

        // Compares against the last reported colour, so a redraw or a move that gives the same
        // colour does not notify again.
        if (onColorChangeListener != null && (reportedColor == null || reportedColor != color)) {
            reportedColor = color;
            onColorChangeListener.onColorChangeListener(colorBarPosition, alphaBarPosition, color);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float radius = barHeight;
        // The track is the width less the padding and the thumb radius at both ends, the same span
        // onDraw uses. Example: a 200px track, a touch 50px into it and maxPosition 100 give
        // position 25; touches beyond either end are clamped by setColorBarPosition.
        float width = getWidth() - getPaddingLeft() - getPaddingRight() - 2 * radius;
        float x = event.getX() - getPaddingLeft() - radius;
        setColorBarPosition(Math.round(x / width * maxPosition));
        // Every event is consumed, ACTION_DOWN included, so the moves that follow arrive here and
        // a scrolling parent cannot take the drag away.
        getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }
}
