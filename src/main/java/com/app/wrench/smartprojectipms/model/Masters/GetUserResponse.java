package com.app.wrench.smartprojectipms.model.Masters;

import com.app.wrench.smartprojectipms.model.Utilities.NucleusBaseResponse;

/**
 * No fields of its own; everything comes from NucleusBaseResponse.
 */
public class GetUserResponse extends NucleusBaseResponse {

}
