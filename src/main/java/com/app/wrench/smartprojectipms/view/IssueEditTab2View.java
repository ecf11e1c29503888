/*
 * Declares callbacks for items linked to an issue: per-item and list updates for documents and
 * files, file downloads, document downloads with pre-validation, correspondence details, document
 * track mail and read-status changes. Results come as typed responses and failures come as String
 * messages, although the list update callbacks have no error method declared with a matching name.
 */
package com.app.wrench.smartprojectipms.view;

import com.app.wrench.smartprojectipms.customDataClasses.IssueDetails.IssueDocuments;
import com.app.wrench.smartprojectipms.customDataClasses.IssueDetails.IssueFiles;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessResponse;
import com.app.wrench.smartprojectipms.model.Documents.CorrespondenceDetailsResponse;
import com.app.wrench.smartprojectipms.model.Documents.DocumentTrackMailResponse;
import com.app.wrench.smartprojectipms.model.Documents.DownloadDocumentResponse;
import com.app.wrench.smartprojectipms.model.Documents.PrevalidateDownloadDocumentResponse;
import com.app.wrench.smartprojectipms.model.FileManager.DownloadFileResponse;
import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;

import java.util.List;

public interface IssueEditTab2View {
    /**
     * Single-item update answer: the ProcessResponse comes with a name and a position.
     */
    void getUpdateIssueResponse(ProcessResponse processResponse, String name, int position);

    void getUpdateIssueResponseError(String error);

    /**
     * The list variants hand back the whole list, documents here and files in the next callback,
     * together with a name.
     */
    void getUpdateIssueDocumentResponse(ProcessResponse processResponse, List<IssueDocuments> issueDocumentsList, String name);

    void getUpdateIssueFileResponse(ProcessResponse processResponse, List<IssueFiles> issueFilesList, String name);

    void getDownloadFileResponse(DownloadFileResponse downloadFileResponse);

    void getDownloadFileError(String error);

    void getIssueDetailsError(String error);

    void getissueDetailsResponse(DataResponse body);

    void getCorrespondenceDetailsResponse(CorrespondenceDetailsResponse body);

    void getCorrespondenceDetailsResponsError(String error);

    /**
     * Pre-validation and the actual document download each have their own response type and their
     * own String error callback.
     */
    void getPrevalidateDownloadDocumentResponse(PrevalidateDownloadDocumentResponse body);

    void getPrevalidateDownloadDocumentResponseError(String error);

    void getDownloadDocumentResponse(DownloadDocumentResponse body);

    void getDownloadDocumentResponseError(String error);

    void getTrackMailDocumentResponse(DocumentTrackMailResponse body);

    void getTrackMailDocumentResponseError(String error);

    /**
     * Read-status changes answer with the plain BaseResponse.
     */
    void getChangeObjectReadStatusResponse(BaseResponse body);

    void getChangeObjectReadStatusResponseError(String error);

}
