/*
 * Sends one NCR status update through the Nucleus API and reports the outcome to an NcrStatusView.
 * The update carries status, comments, rectification details, finish date and one entry for each
 * attached file. The constructor loads the token from the "mypref" preferences. getUpdateNcrStatus
 * wraps everything in a single process log and enqueues it asynchronously; success and error both
 * come back through view callbacks.
 */
package com.app.wrench.smartprojectipms.presenter;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.app.wrench.smartprojectipms.CommonPresenter.CustomPresenter;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.MyApplication;
import com.app.wrench.smartprojectipms.customDataClasses.SnagStatusPage.SnagStatusFiles;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.NcrList.NCRProcessHeader;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.NcrList.NCRProcessImage;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.NcrList.NCRProcessLog;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.NcrList.NCRProcessLogRequest;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessResponse;
import com.app.wrench.smartprojectipms.service.ApiService;
import com.app.wrench.smartprojectipms.view.NcrStatusView;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NcrStatusActivityPresenter extends CustomPresenter {
    NcrStatusView ncrStatusView;

    /**
     * The token, login and server ID are read once here, so later preference changes do not reach
     * requests from this presenter.
     */
    public NcrStatusActivityPresenter(NcrStatusView ncrStatusView) {
        this.ncrStatusView = ncrStatusView;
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
     * Header values are passed through as given, including null arguments. filePaths must not be
     * null; an empty list sends no image entries.
     */
    public void getUpdateNcrStatus(Integer ncrId,Integer ncrStatus,
                                   Integer rectificationStatus,String rectificationRemarks,
                                   List<SnagStatusFiles> filePaths,String comments,String actualFinishDate) {
        NCRProcessLogRequest ncrProcessLogRequest = new NCRProcessLogRequest();
        List<NCRProcessLog> nCRProcessLogs = new ArrayList<>();
        NCRProcessLog nCRProcessLog = new NCRProcessLog();
        NCRProcessHeader nCRProcessHeader = new NCRProcessHeader();
        nCRProcessHeader.setNCR_ID(ncrId);
        nCRProcessHeader.setNCR_STATUS(ncrStatus);
        nCRProcessHeader.setCOMMENTS(comments);
        nCRProcessHeader.setRECTIFICATION_STATUS(rectificationStatus);
        nCRProcessHeader.setRECTIFICATION_REMARKS(rectificationRemarks);
        nCRProcessHeader.setACTUAL_FINISH_DATE(actualFinishDate);
        List<NCRProcessImage> nCRProcessImages = new ArrayList<>();
        for (int i = 0; i < filePaths.size(); i++) {
            // getFileName is treated as a local path to the file on the device.
            File image = new File(filePaths.get(i).getFileName());
            NCRProcessImage nCRProcessImage = new NCRProcessImage();
            nCRProcessImage.setFILE_ID(filePaths.get(i).getFileId());
            // getName keeps only the last path segment, so "/sdcard/Pictures/crack.jpg" becomes
            // "crack.jpg"; any backslashes left in that name become forward slashes.
            nCRProcessImage.setORIGINAL_FILE_NAME(image.getName().replaceAll("\\\\", "/"));
            // The buffer is sized from the file length cast to int; a missing file has length 0.
            byte[] b = new byte[(int) image.length()];
            FileInputStream fis;
            try {
                fis = new FileInputStream(image);
                fis.read(b);
                fis.close();
                // The encoded file content is computed but not attached to the image entry
                Base64.encodeToString(b, Base64.NO_WRAP);
            } catch (Exception e) {
                // A read failure is only logged. The entry is still added with its file ID and
                // name.
                Log.d("e", e.getMessage());
            }
            nCRProcessImages.add(nCRProcessImage);
        }
        nCRProcessLog.setnCRProcessImages(nCRProcessImages);
        nCRProcessLog.setnCRProcessHeader(nCRProcessHeader);
        // Only one log is sent, so PROCESS_ID is fixed at 1.
        nCRProcessLog.setPROCESS_ID(1);
        nCRProcessLogs.add(nCRProcessLog);
        ncrProcessLogRequest.setNCRProcessLogs(nCRProcessLogs);
        ncrProcessLogRequest.setToken(Token);
        Log.d("snagprocessLogrequest", "" + ncrProcessLogRequest);
        Gson gson = new Gson();
        gson.toJson(ncrProcessLogRequest);
        Call<ProcessResponse> getProcessSnagCall = apiService.getNucleusAPI().getProcessNCR(ncrProcessLogRequest);
        getProcessSnagCall.enqueue(new Callback<ProcessResponse>() {
            @Override
            public void onResponse(Call<ProcessResponse> call, Response<ProcessResponse> response) {
                ProcessResponse processResponse = response.body();
                // A reply without a body shows the HTTP message as a toast and is reported as "No
                // Internet", the same as a network failure.
                if (processResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    ncrStatusView.ncrStatusUpdateResponseError("No Internet");
                } else {
                    ncrStatusView.ncrStatusUpdateResponse(processResponse);
                }
            }
            @Override
            public void onFailure(Call<ProcessResponse> call, Throwable t) {
                // IllegalStateException failures get no toast. All are reported to the view as
                // "No Internet".
                if(!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                ncrStatusView.ncrStatusUpdateResponseError("No Internet");
            }
        });
    }
}
