/*
 * Holds one entry of the deleted-numbers list; Gson maps the text under the JSON key
 * DeletedNumbers onto a single String.
 */
package com.app.wrench.smartprojectipms.model.NumberGeneration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeletedNumbers implements Serializable {

@SerializedName("DeletedNumbers")
@Expose
private String deletedNumbers;

public String getDeletedNumbers() {
return deletedNumbers;
}

public void setDeletedNumbers(String deletedNumbers) {
this.deletedNumbers = deletedNumbers;
}

}
