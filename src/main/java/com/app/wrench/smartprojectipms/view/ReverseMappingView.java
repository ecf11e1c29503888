/*
 * Declares a success callback that carries a numbering block value response, and a String error
 * callback for looking up that value.
 */
package com.app.wrench.smartprojectipms.view;

import com.app.wrench.smartprojectipms.model.NumberGeneration.GetNumberingBlockValueResponse;

public interface ReverseMappingView {
    void getNumberingBlockValueResponseView(GetNumberingBlockValueResponse getNumberingBlockValueResponse);
    void getNumberingBlockValueError(String error);
}
