// Stand-in for the Android-Image-Cropper library (com.theartofdev.edmodo), written for this project.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a picture fitted to the view with a crop rectangle over it. Dragging inside the rectangle
 * moves it; dragging its lower right corner resizes it, keeping the aspect ratio when one is set.
 */
public class CropImageView extends View {

    /**
     * Only ON is defined in this stub, while the library's Guidelines also has OFF and ON_TOUCH.
     */
    public enum Guidelines { ON }

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private Bitmap bitmap;
    private final RectF crop = new RectF();   // in bitmap pixels
    private float aspect;                      // width / height, 0 = free
    private boolean guidelines;
    private float scale = 1f, left, top, lastX, lastY;
    private boolean resizing;

    public CropImageView(Context context) {
        super(context);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(3f);
        shadePaint.setColor(0x99000000);
    }

    void setImage(Bitmap bitmap, int aspectX, int aspectY, boolean guidelines) {
        this.bitmap = bitmap;
        this.guidelines = guidelines;
        aspect = aspectX > 0 && aspectY > 0 ? (float) aspectX / aspectY : 0f;
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        if (aspect > 0) {
            if (w / h > aspect) w = h * aspect; else h = w / aspect;
        }
        crop.set((bitmap.getWidth() - w) / 2, (bitmap.getHeight() - h) / 2,
                (bitmap.getWidth() + w) / 2, (bitmap.getHeight() + h) / 2);
        invalidate();
    }

    /** The part of the picture inside the crop rectangle. */
    Bitmap getCroppedImage() {
        return Bitmap.createBitmap(bitmap, Math.round(crop.left), Math.round(crop.top),
                Math.max(1, Math.round(crop.width())), Math.max(1, Math.round(crop.height())));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) return;
        scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        left = (getWidth() - bitmap.getWidth() * scale) / 2;
        top = (getHeight() - bitmap.getHeight() * scale) / 2;
        canvas.save();
        canvas.translate(left, top);
        canvas.scale(scale, scale);
        canvas.drawBitmap(bitmap, 0, 0, null);
        float bw = bitmap.getWidth(), bh = bitmap.getHeight();
        canvas.drawRect(0, 0, bw, crop.top, shadePaint);
        canvas.drawRect(0, crop.bottom, bw, bh, shadePaint);
        canvas.drawRect(0, crop.top, crop.left, crop.bottom, shadePaint);
        canvas.drawRect(crop.right, crop.top, bw, crop.bottom, shadePaint);
        framePaint.setStrokeWidth(3f / scale);
        canvas.drawRect(crop, framePaint);
        if (guidelines) {
            for (int i = 1; i < 3; i++) {
                float x = crop.left + crop.width() * i / 3, y = crop.top + crop.height() * i / 3;
                canvas.drawLine(x, crop.top, x, crop.bottom, framePaint);
                canvas.drawLine(crop.left, y, crop.right, y, framePaint);
            }
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) return false;
        float x = (event.getX() - left) / scale, y = (event.getY() - top) / scale;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float corner = 48 / scale;
            // Only the lower right corner resizes in this stub, while the library's view lets any
            // corner or edge be dragged.
            resizing = Math.abs(x - crop.right) < corner && Math.abs(y - crop.bottom) < corner;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (resizing) resize(x, y); else move(x - lastX, y - lastY);
            invalidate();
        }
        lastX = x;
        lastY = y;
        return true;
    }

    private void move(float dx, float dy) {
        dx = Math.max(-crop.left, Math.min(dx, bitmap.getWidth() - crop.right));
        dy = Math.max(-crop.top, Math.min(dy, bitmap.getHeight() - crop.bottom));
        crop.offset(dx, dy);
    }

    private void resize(float x, float y) {
        float min = Math.min(bitmap.getWidth(), bitmap.getHeight()) / 10f;
        float w = Math.max(min, Math.min(x, bitmap.getWidth()) - crop.left);
        float h = Math.max(min, Math.min(y, bitmap.getHeight()) - crop.top);
        if (aspect > 0) {
            w = Math.min(w, h * aspect);
            h = w / aspect;
            if (crop.top + h > bitmap.getHeight()) { h = bitmap.getHeight() - crop.top; w = h * aspect; }
        }
        crop.right = crop.left + w;
        crop.bottom = crop.top + h;
    }
}
