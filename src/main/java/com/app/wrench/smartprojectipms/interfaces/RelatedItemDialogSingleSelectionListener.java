/*
 * Single callback delivering one selected related document detail object.
 */
package com.app.wrench.smartprojectipms.interfaces;

import com.app.wrench.smartprojectipms.model.Wbs.RelatedDocumentsDetail;

public interface RelatedItemDialogSingleSelectionListener {

    void relatedItemDialogValue(RelatedDocumentsDetail relatedItem);
}
