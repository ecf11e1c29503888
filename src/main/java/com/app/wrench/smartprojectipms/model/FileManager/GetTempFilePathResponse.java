/*
 * Extends BaseResponse with one string, TemporaryPath, which a name-based JSON mapper keys by its
 * field name.
 */
package com.app.wrench.smartprojectipms.model.FileManager;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;

public class GetTempFilePathResponse extends BaseResponse {
    String TemporaryPath;

    public String getTemporaryPath() {
        return TemporaryPath;
    }

    public void setTemporaryPath(String temporaryPath) {
        TemporaryPath = temporaryPath;
    }
}
