/*
 * Declares the callbacks that deliver results to a snag edit screen: snag updates, snag details,
 * correspondence details, tracked mail, document download prevalidation and download, file
 * download and read-status changes. Most successes take a typed response and are paired with an
 * error method that takes a String message. The three update callbacks have only one error method
 * between them, getUpdateSnagResponseError. Each update callback also receives the inputs the
 * result belongs to.
 */
package com.app.wrench.smartprojectipms.view;

import com.app.wrench.smartprojectipms.customDataClasses.SnagDetails.SnagCustomFiles;
import com.app.wrench.smartprojectipms.customDataClasses.SnagDetails.SnagDetailsCustomDocuments;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessResponse;
import com.app.wrench.smartprojectipms.model.Documents.CorrespondenceDetailsResponse;
import com.app.wrench.smartprojectipms.model.Documents.DocumentTrackMailResponse;
import com.app.wrench.smartprojectipms.model.Documents.DownloadDocumentResponse;
import com.app.wrench.smartprojectipms.model.Documents.PrevalidateDownloadDocumentResponse;
import com.app.wrench.smartprojectipms.model.FileManager.DownloadFileResponse;
import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;

import java.util.List;

public interface SnagEditTab2View {
    /**
     * Along with the response, receives the snag id and an int document count, so the implementer
     * can tie the result to that snag without keeping either value itself.
     */
    void getUpdateSnagResponse(ProcessResponse body, String snagId, int docCount);

    void getUpdateSnagResponseError(String s);

    /**
     * Receives the selected document list and the object id with the response, so the result can
     * be matched to those documents.
     */
    void getUpdateSnagDocumentResponse(ProcessResponse body, List<SnagDetailsCustomDocuments> selectedDocumentList, String objectId);

    /**
     * Receives the custom file list and the object id with the response, so the result can be
     * matched to those files.
     */
    void getUpdateSnagFileResponse(ProcessResponse body, List<SnagCustomFiles> customFilesList, String objectId);

    void getSnagDetailsResponse(DataResponse body);

    void getSnagDetailsError(String message);

    void getCorrespondenceDetailsResponse(CorrespondenceDetailsResponse body);

    void getCorrespondenceDetailsResponsError(String message);

    void getTrackMailDocumentResponse(DocumentTrackMailResponse body);

    void getTrackMailDocumentResponseError(String message);

    void getPrevalidateDownloadDocumentResponse(PrevalidateDownloadDocumentResponse body);

    void getPrevalidateDownloadDocumentResponseError(String message);

    void getDownloadDocumentResponse(DownloadDocumentResponse body);

    void getDownloadDocumentResponseError(String message);

    void getDownloadFileResponse(DownloadFileResponse body);

    void getDownloadFileError(String message);

    void getChangeObjectReadStatusResponse(BaseResponse body);

    void getChangeObjectReadStatusResponseError(String message);
}
