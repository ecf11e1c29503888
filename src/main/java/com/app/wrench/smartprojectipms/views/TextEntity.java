/*
 * Renders a TextLayer into a bitmap through StaticLayout, with centred lines wrapped at the canvas
 * width, and leaves placing it to MotionEntity. The bitmap is the entity's size, so getWidth and
 * getHeight change whenever updateEntity redraws it; that is why updateEntity records the centre
 * first and restores it afterwards. A bitmap is recycled when it is replaced and on release.
 */
package com.app.wrench.smartprojectipms.views;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.app.wrench.smartprojectipms.font.Font;
import com.app.wrench.smartprojectipms.layer.TextLayer;
import com.app.wrench.smartprojectipms.utils.FontProvider;

/**
 * A text sticker: the layer's text drawn once into a bitmap as wide as the canvas, in the layer's
 * font, and redrawn when the text changes.
 */
public class TextEntity extends MotionEntity {

    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final FontProvider fontProvider;
    private Bitmap bitmap;

    public TextEntity(TextLayer textLayer, int canvasWidth, int canvasHeight, FontProvider fontProvider) {
        super(textLayer, canvasWidth, canvasHeight);
        this.fontProvider = fontProvider;
        bitmap = createBitmap(textLayer);
    }

    @Override
    public TextLayer getLayer() {
        return (TextLayer) layer;
    }

    /**
     * Redraws the text into a new bitmap and keeps the sticker centred where it was.
     */
    public void updateEntity() {
        PointF oldCenter = absoluteCenter();
        Bitmap old = bitmap;
        bitmap = createBitmap(getLayer());
        // The old bitmap is recycled only once the new one exists; moveCenterTo then works from
        // the new size.
        old.recycle();
        moveCenterTo(oldCenter);
    }

    private Bitmap createBitmap(TextLayer textLayer) {
        Font font = textLayer.getFont();
        textPaint.setStyle(Paint.Style.FILL);
        // The font size is a fraction of the canvas width: 0.05 on a 1080px canvas gives 54px
        // text.
        textPaint.setTextSize(font.getSize() * canvasWidth);
        textPaint.setColor(font.getColor());
        // Any name other than the provider's default font name gets the system default typeface.
        textPaint.setTypeface(fontProvider.getTypeface(font.getTypeface()));

        StaticLayout staticLayout = new StaticLayout(textLayer.getText(), textPaint, canvasWidth,
                Layout.Alignment.ALIGN_CENTER, 1f, 0f, true);
        // Empty text gives a layout height of 0, and a bitmap needs at least 1px of height, hence
        // the floor of 1.
        Bitmap result = Bitmap.createBitmap(canvasWidth, Math.max(1, staticLayout.getHeight()), Bitmap.Config.ARGB_8888);
        staticLayout.draw(new Canvas(result));
        return result;
    }

    @Override
    protected void drawContent(Canvas canvas, Paint drawingPaint) {
        canvas.drawBitmap(bitmap, 0, 0, drawingPaint);
    }

    @Override
    public int getWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getHeight() {
        return bitmap.getHeight();
    }

    @Override
    public void release() {
        // Skips a bitmap that is already recycled.
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
