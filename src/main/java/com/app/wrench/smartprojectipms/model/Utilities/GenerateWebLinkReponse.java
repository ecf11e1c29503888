/*
 * Reply carrying a list of GenerateWebLinks under the field webLinks, which is also the JSON key
 * under Gson's default naming.
 */
package com.app.wrench.smartprojectipms.model.Utilities;

import java.util.List;

public class GenerateWebLinkReponse extends BaseResponse {

    private List<GenerateWebLinks> webLinks;

    public List<GenerateWebLinks> getWebLinks() {
        return webLinks;
    }

    public void setWebLinks(List<GenerateWebLinks> webLinks) {
        this.webLinks = webLinks;
    }
}
