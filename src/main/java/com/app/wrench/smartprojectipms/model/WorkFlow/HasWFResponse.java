/*
 * Reply that adds a flag and a team id to BaseResponse. HasWF is a primitive boolean, so it reads
 * false, not null, when it is never set.
 */
package com.app.wrench.smartprojectipms.model.WorkFlow;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;

public class HasWFResponse extends BaseResponse {
  private boolean HasWF;
  private Integer WFTeamId;

  public boolean isHasWF() {
    return HasWF;
  }

  public void setHasWF(boolean hasWF) {
    HasWF = hasWF;
  }

  public Integer getWFTeamId() {
    return WFTeamId;
  }

  public void setWFTeamId(Integer WFTeamId) {
    this.WFTeamId = WFTeamId;
  }
}
