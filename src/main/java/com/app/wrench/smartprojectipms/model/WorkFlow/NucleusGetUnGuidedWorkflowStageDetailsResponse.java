/*
 * Reply type that adds no fields of its own to NucleusBaseResponse.
 */
package com.app.wrench.smartprojectipms.model.WorkFlow;

import com.app.wrench.smartprojectipms.model.Utilities.NucleusBaseResponse;

public class NucleusGetUnGuidedWorkflowStageDetailsResponse extends NucleusBaseResponse {

}
