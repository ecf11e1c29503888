/*
 * Sets the series id, project id, GenoKey and object type for a revision-series query, on top of
 * BaseRequest. It has setters only.
 */
package com.app.wrench.smartprojectipms.model.Masters;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;

public class RevisionSeriesDetailsListRequest extends BaseRequest {
    /**
     * Primitive ints default to 0, so a serializer such as Gson writes 0 for any field that was
     * not set.
     */
    private int RevisionSeriesId;
    private int ProjectId;
    private int GenoKey;
    private int  ObjectType;

    public void setRevisionSeriesId(int revisionSeriesId) {
        RevisionSeriesId = revisionSeriesId;
    }

    public void setProjectId(int projectId) {
        ProjectId = projectId;
    }

    public void setGenoKey(int genoKey) {
        GenoKey = genoKey;
    }

    public void setObjectType(int objectType) {
        ObjectType = objectType;
    }
}
