/*
 * Callbacks for related items: one returns the chosen items and their ID object as Strings, one
 * reports an error message.
 */
package com.app.wrench.smartprojectipms.interfaces;

public interface RelatedItemDialogListener {

    void relatedItemDialogValue(String relatedItems ,String relatedItemIDobject);

    void relatedItemDialogError(String showMessage);
}
