/*
 * Request holding a list of StageResourceDetailsBulkCriteria on top of what BaseRequest carries.
 * The field has no annotation, so under Gson's default naming its key is the field name as
 * written.
 */
package com.app.wrench.smartprojectipms.model.WorkFlow;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;

import java.util.List;

public class GetWFStageResourceDetailsBulk extends BaseRequest {
  private List<StageResourceDetailsBulkCriteria> stageResourceDetailsBulkCriteria;

  public List<StageResourceDetailsBulkCriteria> getStageResourceDetailsBulkCriteria() {
    return stageResourceDetailsBulkCriteria;
  }

  public void setStageResourceDetailsBulkCriteria(List<StageResourceDetailsBulkCriteria> stageResourceDetailsBulkCriteria) {
    this.stageResourceDetailsBulkCriteria = stageResourceDetailsBulkCriteria;
  }
}
