// Stand-in for the ExpandableLayout library (com.github.aakira), written for this project.
package com.github.aakira.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A LinearLayout whose content opens and closes (see Expander). */
public class ExpandableLinearLayout extends LinearLayout implements ExpandableLayout {

    private final Expander expander = new Expander(this);

    public ExpandableLinearLayout(Context context) {
        super(context);
    }

    public ExpandableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(ExpandableLayoutListener listener) {
        expander.setListener(listener);
    }

    public void setInRecyclerView(boolean inRecyclerView) {
        expander.setInRecyclerView(inRecyclerView);
    }

    /** Shows or hides the content at once, without telling the listener. */
    public void setExpanded(boolean expanded) {
        expander.setExpanded(expanded);
    }

    @Override
    public void toggle() {
        expander.move(!expander.isExpanded());
    }
}
