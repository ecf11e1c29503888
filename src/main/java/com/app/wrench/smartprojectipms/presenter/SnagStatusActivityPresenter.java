/*
 * Sends one snag's status update, with its rectification details and attached file entries, to the
 * snag process endpoint and reports the reply to a SnagStatusView. The constructor loads the
 * login, token and server id from shared preferences. getUpdateSnagStatus then wraps a single
 * header and its image list in one process log and posts it asynchronously.
 */
package com.app.wrench.smartprojectipms.presenter;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.app.wrench.smartprojectipms.CommonPresenter.CustomPresenter;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.MyApplication;
import com.app.wrench.smartprojectipms.customDataClasses.SnagStatusPage.SnagStatusFiles;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.SnagProcessHeader;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.SnagProcessImage;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.SnagProcessLog;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.SnagProcessLogRequest;
import com.app.wrench.smartprojectipms.service.ApiService;
import com.app.wrench.smartprojectipms.view.SnagStatusView;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SnagStatusActivityPresenter extends CustomPresenter {

    SnagStatusView snagStatusView;

    /**
     * The session token read here is the one every later update sends.
     */
    public SnagStatusActivityPresenter(SnagStatusView snagStatusView)
    {
           this.snagStatusView = snagStatusView;

        commonService = new CommonService();
        if (apiService == null) {
            apiService = new ApiService();
        }

        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        Str_User = sharedpreferences.getString("Login", null);
        Token = sharedpreferences.getString("Token", null);
        serverId = sharedpreferences.getInt("ServerId", -1);

    }

    /**
     * All arguments go straight into the header without checks. The file list must not be null,
     * since its size is read, but it may be empty, which gives an empty image list.
     */
    public void getUpdateSnagStatus(Integer snagID, Integer snagStatus, Integer rectificationStatus, String rectificationRemarks, List<SnagStatusFiles> snagStatusFiles, String comments, String actualFinishDate) {

        SnagProcessLogRequest snagProcessLogRequest = new SnagProcessLogRequest();
        List<SnagProcessLog> snagProcessLogs = new ArrayList<>();
        SnagProcessLog snagProcessLog = new SnagProcessLog();
        List<SnagProcessImage> snagProcessImageList = new ArrayList<>();

        //for SnagProcess Header

        SnagProcessHeader snagProcessHeader = new SnagProcessHeader();
        snagProcessHeader.setSNAG_ID(snagID);
        snagProcessHeader.setSNAG_STATUS(snagStatus);
        snagProcessHeader.setCOMMENTS(comments);
        snagProcessHeader.setRECTIFICATION_STATUS(rectificationStatus);

        String strRectificationRemark = rectificationRemarks;
        snagProcessHeader.setRECTIFICATION_REMARKS(strRectificationRemark);
        snagProcessHeader.setACTUAL_FINISH_DATE(actualFinishDate);

        //for Image Process

        for (int i = 0; i < snagStatusFiles.size(); i++) {

            // getFileName is used as a path on the device. The file's length sizes the read
            // buffer, and a missing file has length 0, giving an empty buffer.
            File imgfile = new File(snagStatusFiles.get(i).getFileName());


            SnagProcessImage snagProcessImage = new SnagProcessImage();
            //for snagStatus file
            snagProcessImage.setFILE_ID(snagStatusFiles.get(i).getFileId());

            // Only the last path segment is sent, with each backslash turned into a forward slash,
            // because the regex "\\\\" matches one backslash. For example, scan\01.jpg becomes
            // scan/01.jpg.
            snagProcessImage.setORIGINAL_FILE_NAME(imgfile.getName().replaceAll("\\\\", "/"));

            byte[] b = new byte[(int) imgfile.length()];
            FileInputStream fileInputStream = null;

            // A read error is only logged. The image entry is still added below with its FILE_ID
            // and name.
            try {

                fileInputStream = new FileInputStream(imgfile);
                fileInputStream.read(b);
                fileInputStream.close();
                String base64_str = Base64.encodeToString(b, Base64.NO_WRAP);

            } catch (Exception exception) {
                Log.d("e", exception.getMessage());
            }

            snagProcessImageList.add(snagProcessImage);

        }
        snagProcessLog.setSnagProcessImages(snagProcessImageList);

        snagProcessLog.setSnagProcessHeader(snagProcessHeader);
        // One snag is sent per call, so the single log is always process 1.
        snagProcessLog.setPROCESS_ID(1);

        snagProcessLogs.add(snagProcessLog);

        snagProcessLogRequest.setSnagProcessLogs(snagProcessLogs);
        snagProcessLogRequest.setToken(Token);


        Log.d("snagprocessLogrequest", "" + snagProcessLogRequest);

        Gson gson = new Gson();
        String json = gson.toJson(snagProcessLogRequest);

        Call<ProcessResponse> responseCall = apiService.getNucleusAPI().getProcessSnag(snagProcessLogRequest);
        responseCall.enqueue(new Callback<ProcessResponse>() {
            @Override
            public void onResponse(Call<ProcessResponse> call, Response<ProcessResponse> response) {
                ProcessResponse apiResponse = response.body();

                // A null body comes from a non-success status or an empty reply. The HTTP message
                // is toasted, and the view gets "No Internet".
                if (apiResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    snagStatusView.snagStatusUpdateResponseError("No Internet");
                } else {
                    snagStatusView.snagStatusUpdateResponse(apiResponse);
                }
            }

            @Override
            public void onFailure(Call<ProcessResponse> call, Throwable t) {
                // An IllegalStateException gets no error toast or stack trace, but the view is
                // still told of the failure.
                if (!(t instanceof IllegalStateException))
                {
                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                snagStatusView.snagStatusUpdateResponseError("No Internet");

            }
        });

    }
}
