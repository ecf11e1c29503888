/*
 * The constructor builds the popup and hooks its layout listener, but nothing is measured until
 * start shows it over the activity's content view. From then on, every global layout pass of the
 * popup recomputes the height and hands it, with the current orientation, to the observer set
 * through setKeyboardHeightObserver. Repeats of the same height are reported again. close clears
 * the observer before dismissing, so later layout passes report nothing.
 */
package com.app.wrench.smartprojectipms;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.app.wrench.smartprojectipms.interfaces.KeyboardHeightObserver;

/**
 * Measures the soft keyboard: an invisible, zero-width popup that resizes with the keyboard is
 * laid over the activity, and each layout change reports the screen height it no longer covers.
 */
public class KeyboardHeightProvider extends PopupWindow {

    private final Activity activity;
    private final View popupView;
    private final View parentView;
    private KeyboardHeightObserver observer;

    public KeyboardHeightProvider(Activity activity) {
        super(activity);
        this.activity = activity;
        popupView = new FrameLayout(activity);
        setContentView(popupView);
        // Adjust-resize makes the popup's window shrink when the keyboard opens instead of
        // panning, and the visible-frame measurement below depends on that shrinking.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        parentView = activity.findViewById(android.R.id.content);
        // Zero width keeps the popup out of sight over the activity, while full height lets its
        // visible frame end where the keyboard begins.
        setWidth(0);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        popupView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                handleOnGlobalLayout();
            }
        });
    }

    public void start() {
        // The isShowing guard makes a second start call do nothing.
        if (!isShowing()) {
            // A colour of 0 is fully transparent.
            setBackgroundDrawable(new ColorDrawable(0));
            showAtLocation(parentView, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    public void close() {
        observer = null;
        dismiss();
    }

    public void setKeyboardHeightObserver(KeyboardHeightObserver observer) {
        this.observer = observer;
    }

    private void handleOnGlobalLayout() {
        Point screenSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
        Rect rect = new Rect();
        popupView.getWindowVisibleDisplayFrame(rect);
        // Example: a display 1920 pixels high and a visible frame whose bottom is at 1100 give a
        // height of 820.
        int keyboardHeight = screenSize.y - rect.bottom;
        if (observer != null) {
            observer.onKeyboardHeightChanged(keyboardHeight, activity.getResources().getConfiguration().orientation);
        }
    }
}
