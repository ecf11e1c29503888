// Stand-in for the ExpandableLayout library (com.github.aakira), written for this project.
package com.github.aakira.expandablelayout;

/** A listener that ignores every event; override only the ones wanted. */
public abstract class ExpandableLayoutListenerAdapter implements ExpandableLayoutListener {

    @Override
    public void onAnimationStart() {
    }

    @Override
    public void onAnimationEnd() {
    }

    @Override
    public void onPreOpen() {
    }

    @Override
    public void onPreClose() {
    }

    @Override
    public void onOpened() {
    }

    @Override
    public void onClosed() {
    }
}
