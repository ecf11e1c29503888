/*
 * Declares callbacks for forwarding: the configured forward message, information mail content,
 * forwarding of a document or a task, web link configuration and group users. Each of the six
 * success callbacks is paired with its own String error callback. Document forwarding and task
 * forwarding answer with different types, DocumentOperationResponse and TaskOperationResponse, so
 * an implementer handles each one separately.
 */
package com.app.wrench.smartprojectipms.view;

import com.app.wrench.smartprojectipms.model.Utilities.GetWebLinkConfigurationResponse;
import com.app.wrench.smartprojectipms.model.Utilities.UserListResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.DocumentOperationResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetConfiguredForwardMessageResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.MailContentResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.TaskOperationResponse;

public interface ForwardView {
    void getConfiguredForwardResponse(GetConfiguredForwardMessageResponse getConfiguredForwardMessageResponse);

    void getConfiguredForwardResponseError(String error);

    void getInformationMailContentResponse(MailContentResponse mailContentResponse);

    void getInformationMailContentResponseError(String error);

    void getForwardDocumentResponse(DocumentOperationResponse documentOperationResponse);

    void getForwardDocumentResponseError(String error);

    void getForwardTaskResponse(TaskOperationResponse taskOperationResponse);

    void getForwardTaskResponseError(String error);

    void getWebLinkConfiguration(GetWebLinkConfigurationResponse response);

    void getWebLinkConfigurationError(String error);

    void getGroupUsersResponse(UserListResponse userListResponse);

    void getGroupUsersResponseError(String error);
}
