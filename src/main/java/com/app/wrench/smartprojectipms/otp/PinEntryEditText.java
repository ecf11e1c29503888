/*
 * Custom EditText for a four-digit code that replaces normal text drawing. The constructor fixes
 * numeric input, a length filter and the line paint. onDraw then recomputes the slot layout from
 * the current size and padding on each draw.
 */
package com.app.wrench.smartprojectipms.otp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Digit field for a one-time password: four slots, each drawn with a line under it and the digit
 * typed into it above.
 */
public class PinEntryEditText extends AppCompatEditText {

    private static final int PIN_LENGTH = 4;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PinEntryEditText(Context context) {
        this(context, null);
    }

    public PinEntryEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // onDraw draws only the first PIN_LENGTH characters, and this filter keeps the text from
        // growing longer than that.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PIN_LENGTH)});
        setCursorVisible(false);
        setBackground(null);
        linePaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        linePaint.setColor(getCurrentTextColor());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float available = getWidth() - getPaddingLeft() - getPaddingRight();
        // Worked example: a width of 400 px with 20 px padding on each side gives available 360,
        // slot 90 and space 22.5, so the line for slot 0 runs from 31.25 to 98.75.
        float slot = available / PIN_LENGTH;
        float space = slot / 4;
        float bottom = getHeight() - getPaddingBottom();
        CharSequence text = getText() == null ? "" : getText();
        Paint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        for (int i = 0; i < PIN_LENGTH; i++) {
            float left = getPaddingLeft() + i * slot + space / 2;
            float right = left + slot - space;
            canvas.drawLine(left, bottom, right, bottom, linePaint);
            if (i < text.length()) {
                String digit = String.valueOf(text.charAt(i));
                float width = textPaint.measureText(digit);
                // Centres the digit between left and right and puts its baseline two stroke widths
                // above the line.
                canvas.drawText(digit, (left + right - width) / 2, bottom - linePaint.getStrokeWidth() * 2, textPaint);
            }
        }
    }
}
