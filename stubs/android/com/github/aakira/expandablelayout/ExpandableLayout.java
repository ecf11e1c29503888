// Stand-in for the ExpandableLayout library (com.github.aakira), written for this project.
package com.github.aakira.expandablelayout;

/** A layout whose content can be opened and closed. */
public interface ExpandableLayout {

    /** Opens the content when closed, closes it when open. */
    void toggle();
}
