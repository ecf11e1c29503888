/*
 * Reply whose only own field is the list of CommentsDetails, read by Gson from the commentsDetails
 * key; the list is null if the key is missing.
 */
package com.app.wrench.smartprojectipms.model.Documents;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetCommentDetailsResponse extends BaseResponse {

    @Expose
    @SerializedName("commentsDetails")
    private List<CommentsDetails> commentsDetails;

    public List<CommentsDetails> getCommentsDetails() {
        return commentsDetails;
    }
}
