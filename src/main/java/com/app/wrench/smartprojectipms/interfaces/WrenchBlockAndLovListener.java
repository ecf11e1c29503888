/*
 * Callback that hands the implementer a list of LOVDetails values once a selection is made.
 */
package com.app.wrench.smartprojectipms.interfaces;

import com.app.wrench.smartprojectipms.model.NumberGeneration.LOVDetails;

import java.util.List;

public interface WrenchBlockAndLovListener {
    public void wrenchBlockAndLovValueSelected(List<LOVDetails> lovDetails);
}
