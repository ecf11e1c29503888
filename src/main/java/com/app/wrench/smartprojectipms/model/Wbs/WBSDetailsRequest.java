/*
 * Carries the query for loading one WBS: which WBS, which task fields and extra properties to
 * return, filters and sorting options, plus whatever BaseRequest holds. No field has
 * @SerializedName, so under Gson defaults each JSON key is exactly the Java field name, case
 * included.
 */
package com.app.wrench.smartprojectipms.model.Wbs;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;

import java.util.List;

public class WBSDetailsRequest extends BaseRequest {

    /**
     * Under Gson defaults this is sent with the key WBSId, so renaming the field also renames the
     * key.
     */
    private Integer WBSId;
    private String TaskFieldList;
    private Boolean ResourcesFieldRequired;
    /**
     * Unlike the fields around it, this name starts lowercase, so its default key is wbsFilter.
     * Each entry pairs an Integer condition with a String value.
     */
    private List<WBSFilter> wbsFilter;
    /**
     * A boxed Boolean, like ResourcesFieldRequired, so it can be left null instead of false and is
     * then omitted under Gson defaults.
     */
    private Boolean SortOnAscendingSLNO;
    private String SortingColumn;
    private Integer SortDirection;
    /**
     * Holds Integer values only, and nothing here checks them.
     */
    private List<Integer> WBSProperties;

    public Integer getWBSId() {
        return WBSId;
    }

    public void setWBSId(Integer WBSId) {
        this.WBSId = WBSId;
    }

    public String getTaskFieldList() {
        return TaskFieldList;
    }

    public void setTaskFieldList(String taskFieldList) {
        TaskFieldList = taskFieldList;
    }

    public Boolean getResourcesFieldRequired() {
        return ResourcesFieldRequired;
    }

    public void setResourcesFieldRequired(Boolean resourcesFieldRequired) {
        ResourcesFieldRequired = resourcesFieldRequired;
    }

    public List<WBSFilter> getWbsFilter() {
        return wbsFilter;
    }

    public void setWbsFilter(List<WBSFilter> wbsFilter) {
        this.wbsFilter = wbsFilter;
    }

    public Boolean getSortOnAscendingSLNO() {
        return SortOnAscendingSLNO;
    }

    public void setSortOnAscendingSLNO(Boolean sortOnAscendingSLNO) {
        SortOnAscendingSLNO = sortOnAscendingSLNO;
    }

    public String getSortingColumn() {
        return SortingColumn;
    }

    public void setSortingColumn(String sortingColumn) {
        SortingColumn = sortingColumn;
    }

    public Integer getSortDirection() {
        return SortDirection;
    }

    public void setSortDirection(Integer sortDirection) {
        SortDirection = sortDirection;
    }

    public List<Integer> getWBSProperties() {
        return WBSProperties;
    }

    public void setWBSProperties(List<Integer> WBSProperties) {
        this.WBSProperties = WBSProperties;
    }
}
