/*
 * Lets the children draw, then draws the lines over them: a line along the top and bottom of every
 * row and, for rows that are view groups, a line at each cell's left edge plus one at the row's
 * right edge. The lines follow child positions from the last layout, so they match cells of any
 * width.
 */
package com.app.wrench.smartprojectipms.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

/**
 * A table that draws grid lines around its rows and cells, so figures added in code read as a
 * grid.
 */
public class TableLayoutEx extends TableLayout {

    private final Paint linePaint = new Paint();

    public TableLayoutEx(Context context) {
        this(context, null);
    }

    public TableLayoutEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.GRAY);
        linePaint.setStrokeWidth(1);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The lines come after the children so cell backgrounds cannot cover them.
        super.dispatchDraw(canvas);
        for (int i = 0; i < getChildCount(); i++) {
            View row = getChildAt(i);
            canvas.drawLine(row.getLeft(), row.getTop(), row.getRight(), row.getTop(), linePaint);
            canvas.drawLine(row.getLeft(), row.getBottom(), row.getRight(), row.getBottom(), linePaint);
            if (row instanceof ViewGroup) {
                ViewGroup cells = (ViewGroup) row;
                for (int j = 0; j < cells.getChildCount(); j++) {
                    // A cell's left is relative to its row, so the row's left is added to get
                    // table coordinates.
                    float x = row.getLeft() + cells.getChildAt(j).getLeft();
                    canvas.drawLine(x, row.getTop(), x, row.getBottom(), linePaint);
                }
                // One pixel in from the right edge, which is exclusive, so the closing line falls
                // inside the row.
                canvas.drawLine(row.getRight() - 1, row.getTop(), row.getRight() - 1, row.getBottom(), linePaint);
            }
        }
    }
}
