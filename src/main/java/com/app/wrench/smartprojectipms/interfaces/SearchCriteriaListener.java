/*
 * Callbacks for a search-criteria dialog: one receives the selected SearchCriterion list, the
 * other reports that nothing was selected.
 */
package com.app.wrench.smartprojectipms.interfaces;

import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchCriterion;

import java.util.List;

public interface SearchCriteriaListener {

    void searchCriteriaDilaogValuSselected(List<SearchCriterion> searchCriteria);

    void searchCriteriaDialogNotSelected();
}
