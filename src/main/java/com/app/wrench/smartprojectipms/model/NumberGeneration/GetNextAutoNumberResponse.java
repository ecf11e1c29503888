/*
 * Returns generated numbers and their block details using the same GeneratedNumbers and
 * numberingBlockDetails keys and element types as GeneratedNumberResponse, but with setters as
 * well. Both lists start as null and stay null if Gson finds no matching key, so callers should
 * check them before iterating.
 */
package com.app.wrench.smartprojectipms.model.NumberGeneration;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetNextAutoNumberResponse  extends BaseResponse {

@SerializedName("GeneratedNumbers")
@Expose
private List<GeneratedNumber> generatedNumbers = null;
@SerializedName("numberingBlockDetails")
@Expose
private List<NumberingBlockDetails> numberingBlockDetails = null;

public List<GeneratedNumber> getGeneratedNumbers() {
return generatedNumbers;
}

public void setGeneratedNumbers(List<GeneratedNumber> generatedNumbers) {
this.generatedNumbers = generatedNumbers;
}

public List<NumberingBlockDetails> getNumberingBlockDetails() {
return numberingBlockDetails;
}

public void setNumberingBlockDetails(List<NumberingBlockDetails> numberingBlockDetails) {
this.numberingBlockDetails = numberingBlockDetails;
}

}
