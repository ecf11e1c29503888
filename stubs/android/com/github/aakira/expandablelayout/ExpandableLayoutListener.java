// Stand-in for the ExpandableLayout library (com.github.aakira), written for this project.
package com.github.aakira.expandablelayout;

/** Told when an expandable layout opens or closes. */
public interface ExpandableLayoutListener {

    void onAnimationStart();

    void onAnimationEnd();

    void onPreOpen();

    void onPreClose();

    void onOpened();

    void onClosed();
}
