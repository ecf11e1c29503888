/*
 * Photo editor canvas whose touch handling depends on status. With status 1 each touch starts or
 * extends a freehand stroke; with any other value touches go to a scale detector and a gesture
 * detector, which pick, drag and pinch-scale MotionEntity stickers. paths and paints are parallel
 * lists read at the same index, and pathcounter tracks their size, so backAction can undo strokes
 * before it removes stickers. Every change of selection goes through selectEntity, which keeps one
 * entity flagged and reports it to the callback. onDraw paints the background, then the strokes,
 * then the stickers, so stickers always cover strokes.
 */
package com.app.wrench.smartprojectipms.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The photo being edited (its background) with freehand strokes and movable stickers over it.
 * status 1 draws strokes with the finger; status 0 selects, moves and scales the stickers.
 */
public class CustomView extends View {

    public interface CustomViewCallback {
        void onEntitySelected(MotionEntity entity);

        void onEntityDoubleTap(MotionEntity entity);
    }

    /**
     * Within this class only drawInCanvas writes it; returning to sticker mode means setting it
     * back to 0 from outside.
     */
    public int status = 0;
    /**
     * Counts the strokes; onTouchEvent and backAction keep it equal to the sizes of paths and
     * paints.
     */
    public int pathcounter = 0;
    public final List<Path> paths = new ArrayList<>();
    public final List<Paint> paints = new ArrayList<>();
    public final List<MotionEntity> entities = new ArrayList<>();

    private int colorValue = Color.RED;
    private MotionEntity selectedEntity;
    private CustomViewCallback motionViewCallback;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleGestureDetector;

    public CustomView(Context context) {
        this(context, null);
    }

    public CustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new TapsListener());
        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleListener());
    }

    public void setMotionViewCallback(CustomViewCallback callback) {
        this.motionViewCallback = callback;
    }

    public void setColorValue(int colorValue) {
        this.colorValue = colorValue;
    }

    /**
     * Switches to stroke drawing; the selected sticker is let go.
     */
    public void drawInCanvas() {
        status = 1;
        // Clearing the selection also tells the callback that nothing is selected and removes the
        // border on the next draw.
        selectEntity(null);
    }

    /**
     * Undoes the last stroke, or the last sticker when no stroke is left.
     */
    public void backAction() {
        // With two strokes and one sticker, three calls remove the second stroke, then the first,
        // then the sticker; a fourth call changes nothing.
        if (pathcounter > 0) {
            pathcounter--;
            paths.remove(pathcounter);
            paints.remove(pathcounter);
        } else if (!entities.isEmpty()) {
            // The sticker added last is removed even when another one is selected;
            // deletedSelectedEntity clears the selection only if it is that sticker.
            deletedSelectedEntity(entities.get(entities.size() - 1));
        }
        invalidate();
    }

    public void addEntityAndPosition(MotionEntity entity) {
        // Centred before it is added, using the canvas size the entity was built with, so its
        // first draw is already in the middle.
        entity.moveToCanvasCenter();
        entities.add(entity);
        selectEntity(entity);
    }

    public MotionEntity getSelectedEntity() {
        return selectedEntity;
    }

    public void deletedSelectedEntity(MotionEntity entity) {
        // remove returns false for an entity not in the list, so deleting the same sticker again
        // does not release it a second time.
        if (entities.remove(entity)) {
            if (entity == selectedEntity) {
                selectedEntity = null;
            }
            // After release the entity's resources are gone (a TextEntity recycles its bitmap), so
            // it must not be drawn or added again.
            entity.release();
            invalidate();
        }
    }

    /**
     * The old entity is unflagged before the new one is flagged, so at most one draws a border;
     * the callback receives null when the selection is cleared.
     */
    private void selectEntity(MotionEntity entity) {
        if (selectedEntity != null) {
            selectedEntity.setIsSelected(false);
        }
        selectedEntity = entity;
        if (entity != null) {
            entity.setIsSelected(true);
        }
        if (motionViewCallback != null) {
            motionViewCallback.onEntitySelected(entity);
        }
        invalidate();
    }

    private MotionEntity findEntityAtPoint(float x, float y) {
        PointF point = new PointF(x, y);
        // Searches from the end because later entities are drawn on top, so a tap on overlapping
        // stickers picks the one that is visible.
        for (int i = entities.size() - 1; i >= 0; i--) {
            if (entities.get(i).pointInLayerRect(point)) {
                return entities.get(i);
            }
        }
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < paths.size(); i++) {
            canvas.drawPath(paths.get(i), paints.get(i));
        }
        for (MotionEntity entity : entities) {
            // No paint is passed, so each entity draws with its own defaults.
            entity.draw(canvas, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (status == 1) {
            // Only DOWN and MOVE are handled; UP simply leaves the finished stroke in the lists.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    Path path = new Path();
                    path.moveTo(event.getX(), event.getY());
                    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    paint.setColor(colorValue);
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeJoin(Paint.Join.ROUND);
                    paint.setStrokeCap(Paint.Cap.ROUND);
                    paint.setStrokeWidth(10f);
                    paths.add(path);
                    paints.add(paint);
                    // Keeps pathcounter one past the stroke being drawn, which is the stroke
                    // ACTION_MOVE extends.
                    pathcounter++;
                    break;
                case MotionEvent.ACTION_MOVE:
                    paths.get(pathcounter - 1).lineTo(event.getX(), event.getY());
                    break;
            }
            invalidate();
            return true;
        }
        // The scale detector sees each event first so onScroll can check isInProgress and leave
        // the sticker in place during a pinch.
        scaleGestureDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    private class TapsListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            MotionEntity entity = findEntityAtPoint(e.getX(), e.getY());
            // Touching empty space selects null and so deselects; touching the selected sticker
            // again does not notify the callback again.
            if (entity != selectedEntity) {
                selectEntity(entity);
            }
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // onDown has already selected the sticker under the finger, so this reports that
            // sticker.
            if (selectedEntity != null && motionViewCallback != null) {
                motionViewCallback.onEntityDoubleTap(selectedEntity);
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (selectedEntity != null && !scaleGestureDetector.isInProgress()) {
                PointF center = selectedEntity.absoluteCenter();
                // distanceX and distanceY are the previous position minus the current one, so they
                // are subtracted to move the centre along with the finger.
                center.offset(-distanceX, -distanceY);
                selectedEntity.moveCenterTo(center);
                invalidate();
            }
            return true;
        }
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            if (selectedEntity != null) {
                // The centre is captured before scaling and restored after, because the layer
                // keeps its top-left corner: scaling alone would grow the sticker to the right and
                // down.
                PointF center = selectedEntity.absoluteCenter();
                // The layer is given the factor less one, for example 0.05 for a frame in which
                // the pinch span grew by 5%.
                selectedEntity.getLayer().postScale(detector.getScaleFactor() - 1f);
                selectedEntity.moveCenterTo(center);
                invalidate();
            }
            return true;
        }
    }
}
