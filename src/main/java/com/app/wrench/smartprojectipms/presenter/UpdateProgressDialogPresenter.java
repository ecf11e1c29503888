/*
 * Records a progress entry for one task by sending a CreateRuleRequest. The reply goes back to
 * UpdateProgressDialogView through one of two success callbacks, chosen by the fromPage value the
 * caller passed. The constructor copies the login name, token and server id from the "mypref"
 * preferences. Unlike the task schedule requests, this request also sends the server id.
 */
package com.app.wrench.smartprojectipms.presenter;

import android.content.Context;

import com.app.wrench.smartprojectipms.CommonPresenter.CustomPresenter;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.MyApplication;
import com.app.wrench.smartprojectipms.model.Wbs.CreateRule;
import com.app.wrench.smartprojectipms.model.Wbs.CreateRuleRequest;
import com.app.wrench.smartprojectipms.model.Wbs.CreateRuleResponse;
import com.app.wrench.smartprojectipms.model.Wbs.UpdateTaskRequestInfo;
import com.app.wrench.smartprojectipms.service.ApiService;
import com.app.wrench.smartprojectipms.view.UpdateProgressDialogView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateProgressDialogPresenter extends CustomPresenter
{
    /**
     * Receives the quantity, non-quantity and error callbacks.
     */
    UpdateProgressDialogView updateProgressDialogView;

    public UpdateProgressDialogPresenter(UpdateProgressDialogView updateProgressDialogView)
    {
        this.updateProgressDialogView = updateProgressDialogView;
        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        this.Str_User = sharedpreferences.getString("Login", null);
        this.Token = sharedpreferences.getString("Token", null);
        this.serverId = sharedpreferences.getInt("ServerId", -1);
        commonService = new CommonService();
        if (apiService == null)
        {
            apiService = new ApiService();
        }
    }

    /**
     * Builds one CreateRule with the entry date as its actual finish date. When fromPage equals
     * "Quantity" (ignoring case), both the earned value and the completion percentage come from
     * quantity, and the remark is attached. Any other fromPage takes both values from PercentPass
     * and sends no remark. For example, quantity "12.5" gives earnedValue 12.5f and
     * completionPercentage "12.5". A null fromPage, or a chosen value that is null or not numeric,
     * throws here before any request is sent.
     */
    public void updateQuantity(Context context, String fromPage, String quantity, String quantityRemark, String PercentPass, String EntryDate, int cntrId)
    {

        CreateRuleRequest createRuleRequest = new CreateRuleRequest();

        List<UpdateTaskRequestInfo> updateTaskRequestInfoList = new ArrayList<UpdateTaskRequestInfo>();

        UpdateTaskRequestInfo updateTaskRequestInfo = new UpdateTaskRequestInfo();
        // The int counter id becomes the task id string, so 7 is sent as "7".
        updateTaskRequestInfo.setTaskId("" + cntrId);
        updateTaskRequestInfo.setProcessId("1");

        updateTaskRequestInfoList.add(updateTaskRequestInfo);

        List<CreateRule> createRules = new ArrayList<CreateRule>();
        CreateRule createRule = new CreateRule();
        createRule.setProcessId(1);
        createRule.setActualFinishDate(EntryDate);

        if (fromPage.equalsIgnoreCase("Quantity"))
        {
            createRule.setEarnedValue(Float.parseFloat(quantity));
            createRule.setCompletionPercentage(quantity);
            createRule.setRemarks(quantityRemark);

        } else
        {
            createRule.setEarnedValue(Float.parseFloat(PercentPass));
            createRule.setCompletionPercentage(PercentPass);
        }
        createRules.add(createRule);

        createRuleRequest.setCreateRule(createRules);
        createRuleRequest.setUpdateTaskRequestInfo(updateTaskRequestInfoList);
        createRuleRequest.setToken(Token);
        createRuleRequest.setLoginName(Str_User);
        createRuleRequest.setServerId(serverId);

        Call<CreateRuleResponse> call = apiService.getAPI().getCreateRuleResponseCall(createRuleRequest);
        call.enqueue(new Callback<CreateRuleResponse>()
        {
            @Override
            public void onResponse(Call<CreateRuleResponse> call, Response<CreateRuleResponse> response)
            {
                CreateRuleResponse CRRes = response.body();

                if (CRRes == null)
                {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    updateProgressDialogView.updateProgressDialogError("No Internet");

                } else
                {
                    // fromPage is captured by the callback, so the reply is routed by the same
                    // branch that built the request.
                    if (fromPage.equalsIgnoreCase("Quantity"))
                    {
                        updateProgressDialogView.updateProgressDialogQuantity(CRRes);
                    } else
                    {
                        updateProgressDialogView.updateProgressDialogNoQuantity(CRRes);
                    }
                }
            }

            @Override
            public void onFailure(Call<CreateRuleResponse> call, Throwable t)
            {
                // The failure toast uses the caller's context rather than the application context,
                // and this path prints no stack trace.
                if (!(t instanceof IllegalStateException))
                {
                    commonService.showErrorToast(context);
                }
                updateProgressDialogView.updateProgressDialogError("No Internet");
            }
        });
    }
}
