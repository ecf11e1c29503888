/*
 * Subclass of SearchCriteriaDetails that adds no fields, so it gives the same data a separate
 * type.
 */
package com.app.wrench.smartprojectipms.model.DocumentSearch;

import java.io.Serializable;

public class SearchCustomCriteriaDetails extends SearchCriteriaDetails implements Serializable {
}
