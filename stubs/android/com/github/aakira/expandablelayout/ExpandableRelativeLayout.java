// Stand-in for the ExpandableLayout library (com.github.aakira), written for this project.
package com.github.aakira.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** A RelativeLayout whose content opens and closes (see Expander). */
public class ExpandableRelativeLayout extends RelativeLayout implements ExpandableLayout {

    private final Expander expander = new Expander(this);

    public ExpandableRelativeLayout(Context context) {
        super(context);
    }

    public ExpandableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(ExpandableLayoutListener listener) {
        expander.setListener(listener);
    }

    public void collapse() {
        expander.move(false);
    }

    @Override
    public void toggle() {
        expander.move(!expander.isExpanded());
    }
}
