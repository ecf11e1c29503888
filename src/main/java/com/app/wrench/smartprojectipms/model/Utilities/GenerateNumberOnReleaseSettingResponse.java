/*
 * Reply with one setting held as a primitive int. A missing GenerateNumberOnlyOnRelease key
 * therefore reads as 0, the same as an explicit 0.
 */
package com.app.wrench.smartprojectipms.model.Utilities;

public class GenerateNumberOnReleaseSettingResponse extends BaseResponse {

    private int GenerateNumberOnlyOnRelease;

    public int getGenerateNumberOnlyOnRelease() {
        return GenerateNumberOnlyOnRelease;
    }

    public void setGenerateNumberOnlyOnRelease(int generateNumberOnlyOnRelease) {
        GenerateNumberOnlyOnRelease = generateNumberOnlyOnRelease;
    }

}
