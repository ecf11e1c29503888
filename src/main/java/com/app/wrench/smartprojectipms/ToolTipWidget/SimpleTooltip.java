/*
 * Builder collects the anchor, text, placement and two flags, and build wraps them in a tooltip.
 * show creates a fresh TextView in a focusable PopupWindow, sizes it, places it against the anchor
 * and optionally dims the window behind it. dismiss closes only the popup from the latest show.
 */
package com.app.wrench.smartprojectipms.ToolTipWidget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A small popup with a text, shown below (or above) its anchor view; a touch anywhere closes it.
 */
public class SimpleTooltip {
    private final Builder builder;
    /**
     * Null until show runs; each show replaces it.
     */
    private PopupWindow popup;

    private SimpleTooltip(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        Context context = builder.context;
        // Sizes are scaled by screen density, so the 8 dp padding is 16 px at density 2.
        float density = context.getResources().getDisplayMetrics().density;
        TextView textView = new TextView(context);
        textView.setText(builder.text);
        textView.setTextColor(Color.WHITE);
        int padding = (int) (8 * density);
        textView.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#424242"));
        background.setCornerRadius(4 * density);
        textView.setBackground(background);
        // A tap on the tooltip itself closes it.
        textView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });

        // Made focusable and outside-touchable. The transparent background drawable below is what
        // lets touches outside close it.
        popup = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setAnimationStyle(builder.animated ? android.R.style.Animation_Dialog : 0);
        // Measured before showing so its size can be used to center it on the anchor.
        textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        View anchor = builder.anchorView;
        // Centers the tooltip horizontally: a 200 px anchor with a 120 px tooltip gives x = 40. A
        // tooltip wider than its anchor gets a negative x and sticks out on both sides.
        int x = (anchor.getWidth() - textView.getMeasuredWidth()) / 2;
        // showAsDropDown puts the popup below the anchor. For TOP it moves up by both heights: a
        // 100 px anchor and a 60 px tooltip give y = -160, so the tooltip's bottom meets the
        // anchor's top. Any other gravity stays below.
        int y = builder.gravity == Gravity.TOP ? -(anchor.getHeight() + textView.getMeasuredHeight()) : 0;
        popup.showAsDropDown(anchor, x, y);

        if (!builder.transparentOverlay) {
            View root = popup.getContentView().getRootView();
            // The window's parameters exist only once the popup is attached. Otherwise dimming is
            // skipped.
            if (root.getLayoutParams() instanceof WindowManager.LayoutParams) {
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
                params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                // Darkens what lies behind the popup by 30%.
                params.dimAmount = 0.3f;
                ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).updateViewLayout(root, params);
            }
        }
    }

    public void dismiss() {
        // Does nothing before the first show.
        if (popup != null) popup.dismiss();
    }

    /**
     * Defaults are empty text, below the anchor, animated and dimmed. anchorView has no default,
     * and show reads its size.
     */
    public static class Builder {
        private final Context context;
        private View anchorView;
        private CharSequence text = "";
        private int gravity = Gravity.BOTTOM;
        private boolean animated = true;
        private boolean transparentOverlay = false;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder anchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder animated(boolean animated) {
            this.animated = animated;
            return this;
        }

        public Builder transparentOverlay(boolean transparentOverlay) {
            this.transparentOverlay = transparentOverlay;
            return this;
        }

        public SimpleTooltip build() {
            return new SimpleTooltip(this);
        }
    }
}
