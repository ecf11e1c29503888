/*
 * Declares the callbacks an NCR edit tab implementation receives for several operations: updating
 * an NCR and its documents and files, prevalidating and downloading documents, downloading files,
 * loading correspondence details and mail tracking, changing read status, and reloading NCR
 * details. Each operation has a success method that carries its response model. Most operations
 * also have a separate method that carries a String error message. The interface does not say
 * which method of a pair is invoked, or in what order the operations run.
 */
package com.app.wrench.smartprojectipms.view;

import com.app.wrench.smartprojectipms.customDataClasses.NcrDetails.NcrDocuments;
import com.app.wrench.smartprojectipms.customDataClasses.NcrDetails.NcrFiles;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessResponse;
import com.app.wrench.smartprojectipms.model.Documents.CorrespondenceDetailsResponse;
import com.app.wrench.smartprojectipms.model.Documents.DocumentTrackMailResponse;
import com.app.wrench.smartprojectipms.model.Documents.DownloadDocumentResponse;
import com.app.wrench.smartprojectipms.model.Documents.PrevalidateDownloadDocumentResponse;
import com.app.wrench.smartprojectipms.model.FileManager.DownloadFileResponse;
import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;

import java.util.List;

public interface NcrEditTab2View {

    void getUpdateNcrResponseError(String error);
    /**
     * Passes a String key and an int position (spelled postion) alongside the response; the
     * interface gives them no fixed meaning, so implementations must agree with callers on their
     * values.
     */
    void getUpdateNcrResponse(ProcessResponse processResponse, String key, int postion);

    /**
     * Carries a List of NcrDocuments and a key along with the response, and the next method does
     * the same for NcrFiles; neither has an error method named for it in this interface.
     */
    void getUpdateNcrDocumentResponse(ProcessResponse processResponse, List<NcrDocuments> docuemntsList, String key);
    void getUpdateNcrFileResponse(ProcessResponse processResponse, List<NcrFiles> filesList, String key);


    void getDownloadDocumentResponseError(String error);
    void getDownloadDocumentResponse(DownloadDocumentResponse downloadDocumentResponse);

    /**
     * Prevalidation and download are declared as separate pairs, and nothing here enforces an
     * order between them.
     */
    void getPrevalidateDownloadDocumentResponseError(String error);
    void getPrevalidateDownloadDocumentResponse(PrevalidateDownloadDocumentResponse prevalidateDownloadDocumentResponse);


    void getDownloadFileError(String error);
    void getDownloadFileResponse(DownloadFileResponse downloadFileResponse);


    void getCorrespondenceDetailsResponsError(String error);
    void getCorrespondenceDetailsResponse(CorrespondenceDetailsResponse correspondenceDetailsResponse);


    void getTrackMailDocumentResponseError(String error);
    void getTrackMailDocumentResponse(DocumentTrackMailResponse documentTrackMailResponse);

    void getChangeObjectReadStatusResponseError(String error);
    void getChangeObjectReadStatusResponse(BaseResponse baseResponse);

    void getncrDetailsError(String error);
    void getncrDetailsResponse(DataResponse dataResponse);
}
