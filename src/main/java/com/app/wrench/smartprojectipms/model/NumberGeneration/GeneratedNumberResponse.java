/*
 * Extends BaseResponse with two lists that Gson fills from the GeneratedNumbers and
 * numberingBlockDetails keys. There are no setters, and either getter returns null when its key is
 * absent from the JSON.
 */
package com.app.wrench.smartprojectipms.model.NumberGeneration;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GeneratedNumberResponse extends BaseResponse {

@SerializedName("GeneratedNumbers")
@Expose
private List<GeneratedNumber> GeneratedNumbers;

@SerializedName("numberingBlockDetails")
@Expose
private List<NumberingBlockDetails> numberingBlockDetails;

public List<GeneratedNumber> getGeneratedNumbers() {
return GeneratedNumbers;
}

public List<NumberingBlockDetails>getNumberingBlockDetails() {
        return numberingBlockDetails;
        }

}
