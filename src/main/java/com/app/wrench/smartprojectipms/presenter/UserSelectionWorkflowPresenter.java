/*
 * Fetches the users and groups for a project and delivers the list to one of two views. Each
 * constructor stores one view and sets a routing tag in from. Every callback compares that tag
 * with both values, so only the view that was supplied is called, and the other, null, view field
 * is never touched. The login name, token and server id come from the "mypref" preferences, and
 * all three are sent with the request.
 */
package com.app.wrench.smartprojectipms.presenter;

import android.content.Context;

import com.app.wrench.smartprojectipms.CommonPresenter.CustomPresenter;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.MyApplication;
import com.app.wrench.smartprojectipms.model.Utilities.UserListRequest;
import com.app.wrench.smartprojectipms.model.Utilities.UserListResponse;
import com.app.wrench.smartprojectipms.service.ApiService;
import com.app.wrench.smartprojectipms.view.CorrespondanceView;
import com.app.wrench.smartprojectipms.view.UserSelectionWorkflowView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserSelectionWorkflowPresenter extends CustomPresenter
{
    private UserSelectionWorkflowView userSelectionWorkflowView;
    private CorrespondanceView correspondanceView;

    /**
     * Set by the constructor to either "CorrespondencePage" or "UserSelectionGroup". The initial
     * empty value is always replaced before any request is made.
     */
    private String from = "";

    /**
     * Routes replies to the correspondence view's getUserListGroupResponse callbacks.
     */
    public UserSelectionWorkflowPresenter(CorrespondanceView correspondanceDetailView)
    {
        this.correspondanceView = correspondanceDetailView;
        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        this.Str_User = sharedpreferences.getString("Login", null);
        this.Token = sharedpreferences.getString("Token", null);
        this.serverId = sharedpreferences.getInt("ServerId", -1);
        commonService = new CommonService();
        if (apiService == null)
        {
            apiService = new ApiService();
        }
        from = "CorrespondencePage";
    }

    /**
     * Routes replies to the user-selection view's userSelectionUsersAndGroups callbacks.
     */
    public UserSelectionWorkflowPresenter(UserSelectionWorkflowView userSelectionWorkflowView)
    {
        this.userSelectionWorkflowView = userSelectionWorkflowView;
        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        this.Str_User = sharedpreferences.getString("Login", null);
        this.Token = sharedpreferences.getString("Token", null);
        this.serverId = sharedpreferences.getInt("ServerId", -1);
        commonService = new CommonService();
        if (apiService == null)
        {
            apiService = new ApiService();
        }
        from = "UserSelectionGroup";

    }

    /**
     * A projectId of 0 is sent as -2, and any other id is sent unchanged: 0 gives -2, and 15 gives
     * 15. originFiltering is set only when it is 1; any other value leaves that field untouched.
     */
    public void getUsersAndgroupsPre(int projectId, int originFiltering)
    {
        UserListRequest userListRequest = new UserListRequest();

        if (projectId == 0)
        {
            userListRequest.setProjectId(-2);
        } else
        {
            userListRequest.setProjectId(projectId);
        }

        if (originFiltering == 1)
        {
            userListRequest.setOriginFiltering(1);
        }
        userListRequest.setToken(Token);
        userListRequest.setLoginName(Str_User);
        userListRequest.setServerId(serverId);

        Call<UserListResponse> call = apiService.getAPI().getUserListResponseNewCall(userListRequest);
        call.enqueue(new Callback<UserListResponse>()
        {
            @Override
            public void onResponse(Call<UserListResponse> call, Response<UserListResponse> response)
            {
                UserListResponse userListResponse = response.body();

                // A null body, which includes any non-2xx reply, shows the status message as a
                // toast and then sends "No Internet" to the error callback of the tagged view.
                if (userListResponse == null)
                {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    if (from.equalsIgnoreCase("UserSelectionGroup"))
                    {
                        userSelectionWorkflowView.userSelectionUsersAndGroupsError("No Internet");
                    }
                    if (from.equalsIgnoreCase("CorrespondencePage"))
                    {
                        correspondanceView.getUserListGroupResponseError("No Internet");
                    }

                } else
                {
                    if (from.equalsIgnoreCase("UserSelectionGroup"))
                    {
                        userSelectionWorkflowView.userSelectionUsersAndGroups(userListResponse);
                    }
                    if (from.equalsIgnoreCase("CorrespondencePage"))
                    {
                        correspondanceView.getUserListGroupResponse(userListResponse);
                    }
                }
            }

            @Override
            public void onFailure(Call<UserListResponse> call, Throwable t)
            {
                if (!(t instanceof IllegalStateException))
                {
                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                // The same tag checks as in onResponse; because from holds exactly one of the two
                // values, exactly one error callback runs.
                if (from.equalsIgnoreCase("UserSelectionGroup"))
                {
                    userSelectionWorkflowView.userSelectionUsersAndGroupsError("No Internet");
                }
                if (from.equalsIgnoreCase("CorrespondencePage"))
                {
                    correspondanceView.getUserListGroupResponseError("No Internet");
                }
            }
        });
    }
}
