/*
 * Filter settings for a user-list request, added on top of BaseRequest. It has setters only, so
 * the values leave this object only through serialization.
 */
package com.app.wrench.smartprojectipms.model.Utilities;

public class UserListRequest extends BaseRequest {
    /**
     * Spelled EnbaledRuntimeSearch, and that spelling becomes the key under default naming; it is
     * a boxed Boolean, so an unset value stays null.
     */
    private Boolean EnbaledRuntimeSearch;
    private String SearchValue;
    private Integer OriginFiltering;
    private Integer ProjectId;
    /**
     * Every field starts null, and any field never set is omitted from the JSON under Gson's
     * default settings.
     */
    private Integer UserLabel;

    public void setProjectId(Integer projectId) {
        this.ProjectId = projectId;
    }

    public void setEnbaledRuntimeSearch(Boolean enbaledRuntimeSearch) {
        this.EnbaledRuntimeSearch = enbaledRuntimeSearch;
    }

    public void setUserLabel(Integer userLabel) {
        this.UserLabel = userLabel;
    }

    public void setSearchValue(String searchValue) {
        this.SearchValue = searchValue;
    }

    public void setOriginFiltering(Integer originFiltering) {
        this.OriginFiltering = originFiltering;
    }
}
