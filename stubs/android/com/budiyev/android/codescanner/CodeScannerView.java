// Stand-in for the code-scanner library (com.budiyev.android), written for this project.
package com.budiyev.android.codescanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The camera preview area: it shows the last frame handed to its CodeScanner. */
public class CodeScannerView extends FrameLayout {

    public CodeScannerView(Context context) {
        super(context);
    }

    public CodeScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void showFrame(Bitmap frame) {
        setBackground(new BitmapDrawable(getResources(), frame));
    }
}
