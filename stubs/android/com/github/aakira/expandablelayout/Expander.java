// Stand-in for the ExpandableLayout library (com.github.aakira), written for this project.
package com.github.aakira.expandablelayout;

import android.view.View;

/**
 * The open and close work shared by the expandable layouts: a closed layout is GONE, an open one
 * VISIBLE. Outside a RecyclerView the content fades in as it opens; rows of a RecyclerView change
 * at once, since they are re-bound.
 */
final class Expander {

    private final View layout;
    private ExpandableLayoutListener listener;
    private boolean inRecyclerView;

    Expander(View layout) {
        this.layout = layout;
    }

    void setListener(ExpandableLayoutListener listener) {
        this.listener = listener;
    }

    void setInRecyclerView(boolean inRecyclerView) {
        this.inRecyclerView = inRecyclerView;
    }

    boolean isExpanded() {
        return layout.getVisibility() == View.VISIBLE;
    }

    void setExpanded(boolean expanded) {
        layout.setVisibility(expanded ? View.VISIBLE : View.GONE);
    }

    void move(boolean open) {
        if (open == isExpanded()) {
            return;
        }
        if (listener != null) {
            listener.onAnimationStart();
            if (open) listener.onPreOpen(); else listener.onPreClose();
        }
        setExpanded(open);
        if (open && !inRecyclerView) {
            layout.setAlpha(0f);
            layout.animate().alpha(1f).setDuration(300);
        }
        if (listener != null) {
            if (open) listener.onOpened(); else listener.onClosed();
            listener.onAnimationEnd();
        }
    }
}
