/*
 * No-argument callback, raised through commonDialogClosed, that carries no data back.
 */
package com.app.wrench.smartprojectipms.interfaces;

public interface CommonDiloagListener {
    void commonDialogClosed();
}
