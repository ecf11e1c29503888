/*
 * No-argument callback raised through customHtmlDiloagClosed, carrying no data.
 */
package com.app.wrench.smartprojectipms.interfaces;

public interface CustomHtmlDialogListener {
    void customHtmlDiloagClosed();
}
