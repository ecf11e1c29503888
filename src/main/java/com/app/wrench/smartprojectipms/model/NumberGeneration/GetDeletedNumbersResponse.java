/*
 * Gson maps the DeletedNumbers array onto a list of DeletedNumbers, each holding one string, and
 * the list stays null if the key is missing. Both classes implement Serializable.
 */
package com.app.wrench.smartprojectipms.model.NumberGeneration;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GetDeletedNumbersResponse extends BaseResponse implements Serializable {

@SerializedName("DeletedNumbers")
@Expose
private List<DeletedNumbers> deletedNumbers = null;

public List<DeletedNumbers> getDeletedNumbers() {
return deletedNumbers;
}

public void setDeletedNumbers(List<DeletedNumbers> deletedNumbers) {
this.deletedNumbers = deletedNumbers;
}

}
