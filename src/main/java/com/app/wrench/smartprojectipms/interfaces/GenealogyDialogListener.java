/*
 * Callback returning an int key with two strings, or a no-argument cancel call.
 */
package com.app.wrench.smartprojectipms.interfaces;

public interface GenealogyDialogListener {
    void genealogValueSelected(int genealogy_key,String genealogy,String genealogyString);
    void genealogyValueSelectedCancel();
}
