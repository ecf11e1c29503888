/*
 * Response payload that adds genealogy keys and a correspondence flag to the shared BaseResponse
 * fields. All four values are boxed Integers, so each stays null when never set, and callers can
 * tell that apart from a real 0.
 */
package com.app.wrench.smartprojectipms.model.Documents;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;

public class DefaultGenealogy extends BaseResponse {

    /**
     * The getters return the stored reference as is, so unboxing a null result into an int throws
     * NullPointerException.
     */
    private Integer GenealogyKey;
    private Integer IsWrenchCorrespondence;
    private Integer MultipleGenealogyKey;
    private Integer ParentGenealogyKey;

    public Integer getGenealogyKey() {
        return GenealogyKey;
    }

    public void setGenealogyKey(Integer genealogyKey) {
        GenealogyKey = genealogyKey;
    }

    public Integer getIsWrenchCorrespondence() {
        return IsWrenchCorrespondence;
    }

    public void setIsWrenchCorrespondence(Integer isWrenchCorrespondence) {
        IsWrenchCorrespondence = isWrenchCorrespondence;
    }

    public Integer getMultipleGenealogyKey() {
        return MultipleGenealogyKey;
    }

    public void setMultipleGenealogyKey(Integer multipleGenealogyKey) {
        MultipleGenealogyKey = multipleGenealogyKey;
    }

    public Integer getParentGenealogyKey() {
        return ParentGenealogyKey;
    }

    public void setParentGenealogyKey(Integer parentGenealogyKey) {
        ParentGenealogyKey = parentGenealogyKey;
    }
}
