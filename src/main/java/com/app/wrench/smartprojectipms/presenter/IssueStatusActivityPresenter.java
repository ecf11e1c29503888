/*
 * Submits a status update for a single issue, with optional attachment entries, through the
 * Nucleus process-issue API and reports the result to an IssueStatusView. The constructor reads
 * login, token and server id once from the "mypref" preferences. getUpdateIssueStatus wraps all
 * its arguments into one IssueProcessLog with PROCESS_ID 1, inside an IssueProcessLogRequest
 * carrying that token. A null response body shows the HTTP message and reports "No Internet". A
 * transport failure reports the same after a generic toast, except that an IllegalStateException
 * skips the toast.
 */
package com.app.wrench.smartprojectipms.presenter;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.app.wrench.smartprojectipms.CommonPresenter.CustomPresenter;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.MyApplication;
import com.app.wrench.smartprojectipms.customDataClasses.SnagStatusPage.SnagStatusFiles;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.IssueList.IssueProcessHeader;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.IssueList.IssueProcessImage;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.IssueList.IssueProcessLog;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.IssueList.IssueProcessLogRequest;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessResponse;
import com.app.wrench.smartprojectipms.service.ApiService;
import com.app.wrench.smartprojectipms.view.IssueStatusView;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IssueStatusActivityPresenter extends CustomPresenter {
    IssueStatusView issueStatusView;
    /**
     * Creates the API client only when none is present. The token is captured here once, not per
     * request.
     */
    public IssueStatusActivityPresenter(IssueStatusView issueStatusView){
        this.issueStatusView = issueStatusView;
        commonService=new CommonService();
        if (apiService==null){
            apiService=new ApiService();
        }
        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref" , Context.MODE_PRIVATE);
        Str_User = sharedpreferences.getString("Login", null);
        Token = sharedpreferences.getString("Token", null);
        serverId =sharedpreferences.getInt("ServerId",-1);
    }

    /**
     * Copies every header field as given, including nulls, so the caller decides which of status,
     * rectification data, comments and finish date the server receives.
     */
    public void getUpdateIssueStatus(Integer ISSUE_ID, Integer ISSUE_STATUS, Integer RECTIFICATION_STATUS, String RECTIFICATION_REMARKS, List<SnagStatusFiles> SnagStatusFiles, String comments, String ACTUAL_FINISH_DATE){
        IssueProcessLogRequest issueProcessLogRequest = new IssueProcessLogRequest();
        List<IssueProcessLog> issueProcessLogs = new ArrayList<IssueProcessLog>();
        IssueProcessLog issueProcessLog = new IssueProcessLog();
        IssueProcessHeader issueProcessHeader = new IssueProcessHeader();
        issueProcessHeader.setISSUE_ID(ISSUE_ID);
        issueProcessHeader.setISSUE_STATUS(ISSUE_STATUS);
        issueProcessHeader.setCOMMENTS(comments);

        issueProcessHeader.setRECTIFICATION_STATUS(RECTIFICATION_STATUS);
        issueProcessHeader.setRECTIFICATION_REMARKS(RECTIFICATION_REMARKS);
        issueProcessHeader.setACTUAL_FINISH_DATE(ACTUAL_FINISH_DATE);



        List<IssueProcessImage> incidentProcessImages = new ArrayList<IssueProcessImage>();
        // Each attachment becomes an image entry with its FILE_ID and the last path component of
        // its file name. The list is empty when no files are given.
        for (int i = 0; i < SnagStatusFiles.size(); i++) {

            File f = new File(SnagStatusFiles.get(i).getFileName());
            IssueProcessImage incidentProcessImage = new IssueProcessImage();
            incidentProcessImage.setFILE_ID(SnagStatusFiles.get(i).getFileId());
            // File.getName cuts only at the platform separator. On Android a Windows-style name
            // such as C:\a\b.jpg therefore keeps its backslashes, which are then turned into
            // forward slashes, giving C:/a/b.jpg.
            incidentProcessImage.setORIGINAL_FILE_NAME(f.getName().replaceAll("\\\\", "/"));
            String base64File = "";
            byte[] buffer = new byte[(int) f.length()];//convert file into array of bytes
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(f);
                fis.read(buffer);
                fis.close();
                base64File = Base64.encodeToString(buffer, Base64.NO_WRAP);
            } catch (Exception e) {
                Log.d("e", e.getMessage());
            }
            incidentProcessImages.add(incidentProcessImage);
        }
        issueProcessLog.setIssueProcessImages(incidentProcessImages);
        issueProcessLog.setIssueProcessHeader(issueProcessHeader);
        issueProcessLog.setPROCESS_ID(1);
        issueProcessLogs.add(issueProcessLog);
        issueProcessLogRequest.setIssueProcessLogs(issueProcessLogs);
        issueProcessLogRequest.setToken(Token);
        Log.d("snagprocessLogrequest",""+ issueProcessLogRequest);
        Gson gson = new Gson();
        String json = gson.toJson(issueProcessLogRequest);



        Call<ProcessResponse> issueListCall=apiService.getNucleusAPI().getProcessIssue(issueProcessLogRequest);
        issueListCall.enqueue(new Callback<ProcessResponse>() {
            @Override
            public void onResponse(Call<ProcessResponse> call, Response<ProcessResponse> response) {
                ProcessResponse processResponse = response.body();
                if(processResponse==null){
                    commonService.showToast(response.message(),MyApplication.getAppContext());
                    issueStatusView.issueStatusUpdateResponseError("No Internet");
                }else{
                    issueStatusView.issueStatusUpdateResponse(processResponse);
                }
            }
            @Override
            public void onFailure(Call<ProcessResponse> call, Throwable t) {
                // An IllegalStateException produces no toast, but the view callback still runs.
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                issueStatusView.issueStatusUpdateResponseError("No Internet");
            }
        });

    }

}
