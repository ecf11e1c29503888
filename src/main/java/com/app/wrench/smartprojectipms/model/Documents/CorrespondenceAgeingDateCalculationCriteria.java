/*
 * Request criteria, extending BaseRequest, for computing an ageing date for correspondence. It
 * holds a project, GenoKey, direction, ageing-days priority and the issue or letter date. All
 * fields are boxed or String and start null, and the setters store values without checks.
 */
package com.app.wrench.smartprojectipms.model.Documents;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;

public class CorrespondenceAgeingDateCalculationCriteria extends BaseRequest {
    private Integer ProjectId;

    public Integer getProjectId() {
        return ProjectId;
    }

    public void setProjectId(Integer projectId) {
        ProjectId = projectId;
    }

    private Integer GenoKey;

    public Integer getGenoKey() {
        return GenoKey;
    }

    public void setGenoKey(Integer genoKey) {
        GenoKey = genoKey;
    }

    private Integer CorrespondenceDirection;

    public Integer getCorrespondenceDirection() {
        return CorrespondenceDirection;
    }

    public void setCorrespondenceDirection(Integer correspondenceDirection) {
        CorrespondenceDirection = correspondenceDirection;
    }

    private Integer AgeingDaysPriority;

    public Integer getAgeingDaysPriority() {
        return AgeingDaysPriority;
    }

    public void setAgeingDaysPriority(Integer ageingDaysPriority) {
        AgeingDaysPriority = ageingDaysPriority;
    }

    /**
     * The base date is sent as text, so any format the caller supplies is passed along unchecked.
     */
    private String IssueOrLetterDate;

    public String getIssueOrLetterDate() {
        return IssueOrLetterDate;
    }

    public void setIssueOrLetterDate(String issueOrLetterDate) {
        IssueOrLetterDate = issueOrLetterDate;
    }

}
