package com.app.wrench.smartprojectipms;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.customDataClasses.UpdateTaskCustom;
import com.app.wrench.smartprojectipms.interfaces.CustomDialogPercentageManualRuleDialogListener;
import com.app.wrench.smartprojectipms.model.SmartFolder.GetSmartFolderTaskDetailsResponse;
import com.app.wrench.smartprojectipms.model.SmartFolder.SmartFolderTaskDetail;
import com.app.wrench.smartprojectipms.model.Wbs.TaskBasicDetailsResponse;
import com.app.wrench.smartprojectipms.presenter.SmartFolderTaskPresenter;
import com.app.wrench.smartprojectipms.view.GetProjectSettingsView;
import com.app.wrench.smartprojectipms.view.SmartFolderTaskView;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import java.util.ArrayList;
import java.util.List;

public class TaskList extends BaseActivityNavigation implements SmartFolderTaskView, GetProjectSettingsView, ConnectivityReceiver.ConnectivityReceiverListener {

    SmartFolderTaskPresenter smartFolderTaskPresenter;
    TransparentProgressDialog pd;
    RecyclerView task_recycler_view;
    TaskListAdapter taskListAdapter;
    RecyclerView.LayoutManager layoutManager;
    List<SmartFolderTaskDetail> smartFolderTaskDetails;
    ArrayList<SmartFolderTaskDetail> smartFolderTaskDetails_list;
    List<SmartFolderTaskDetail> smartFolderTaskDetails_pagn;
    ArrayList<SmartFolderTaskDetail> smartFolderTaskDetails_list_pagn;
    List<SmartFolderTaskDetail> selectList;
    List<SmartFolderTaskDetail> selectListQuantityOnly;
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;

    RelativeLayout relative_task_list;
    CommonService commonService;
    Integer Folder_Number, Folder_Criteria_Id;
    EditText searchbar_edit_text;
    int pageNum = 1;
    int pageSize = 20;
    String image_url;
    String AttachType = "";
    //Pagination requirements
    private int visibleItemCount;
    private int totalItemCount;
    private int pastVisibleItems;
    private boolean isloading = true;
    private int previous_total = 0;
    ProgressBar progressBar;
    private int view_threshold = 20;
    Snackbar snackbar = null;
    ConnectivityReceiver connectivityReceiver;
    TextView textViewSnackBar = null;
    boolean networkScrolled = false;
    int filterStatus = 0;
    String fromAdditionalFilter = "";
    String additionalFilterCriteria = "";
    int obj_type, obj_sub_type;

    @Override
    protected void onResume() {
        super.onResume();
        try {
            MyApplication.getInstance().setConnectivityListener(this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(connectivityReceiver, intentFilter);
        } catch (Exception e) {
            Log.d("e", e.toString());
        }
    }

    @Override
    protected void onPause() {
        try {
            if (connectivityReceiver != null) {
                unregisterReceiver(connectivityReceiver);
                connectivityReceiver = null;
            }
        } catch (Exception e) {
            Log.d("e", e.getMessage());
        }
        super.onPause();

    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showSnack(isConnected);
    }

    private void showSnack(boolean isConnected) {
        try {
            String actionMessage;
            int color;
            if (isConnected) {
                actionMessage = getString(R.string.Str_Connected_To_Internet);
                color = getResources().getColor(R.color.white_new);
            } else {
                actionMessage = getString(R.string.Str_No_Internet_Connection);
                color = getResources().getColor(R.color.red);
            }
            if (!isConnected) {
                snackbar = Snackbar
                        .make(findViewById(R.id.relative_task_list), actionMessage, BaseTransientBottomBar.LENGTH_INDEFINITE);
                View sbView = snackbar.getView();
                textViewSnackBar = sbView.findViewById(R.id.snackbar_text);
                textViewSnackBar.setTextColor(color);
                snackbar.show();
            } else {
                if (snackbar != null) {
                    snackbar.setText(actionMessage);
                    textViewSnackBar.setTextColor(color);
                    new Thread() {
                        public void run() {
                            try {
                                sleep(1000);
                                snackbar.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();


                    if (taskListAdapter == null) {
                        pd.show();
                        AttachType = "";
                        if(fromAdditionalFilter.equalsIgnoreCase("fromAdditionalFilter")){
                            smartFolderTaskPresenter.getTaskListDetails(Folder_Number, pageNum, pageSize, Folder_Criteria_Id, 0, additionalFilterCriteria);
                        }
                        else{
                            smartFolderTaskPresenter.getTaskListDetails(Folder_Number, pageNum, pageSize, Folder_Criteria_Id, 0, "");
                        }

                    } else {
                        if (taskListAdapter.smartFolderTaskDetails_list == null) {
                            pd.show();
                            AttachType = "";
                            if(fromAdditionalFilter.equalsIgnoreCase("fromAdditionalFilter")){
                                smartFolderTaskPresenter.getTaskListDetails(Folder_Number, pageNum, pageSize, Folder_Criteria_Id, 0, additionalFilterCriteria);
                            }
                            else{
                                smartFolderTaskPresenter.getTaskListDetails(Folder_Number, pageNum, pageSize, Folder_Criteria_Id, 0, "");
                            }

                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.d("e", e.toString());
        }
    }

    @Override
    public void onBackPressed() {
        try {
            if (commonService.checkConnection()) {
                editor = sharedpreferences.edit();
                editor.remove("adnl_filtr_load_cor_genlgy");
                editor.remove("docNo_shared");
                editor.remove("docDesc_shared");
                editor.remove("projectId_shared");
                editor.remove("projectIdInteger_shared");
                editor.remove("doc_geneolgy_shared");
                editor.remove("docGenId_shared");
                editor.remove("doc_status_shared");
                editor.remove("doc_status_id_shared");
                editor.remove("sent_by_shared");
                editor.remove("wu_username_shared");
                editor.remove("received_on_shared");

                editor.remove("resv_doc_no_shared");
                editor.remove("task_name_shared");
                editor.remove("wbs_level_shared");
                editor.remove("wbs_level_taskId_shared");


                editor.remove("corr_no_shared");
                editor.remove("mail_subject_shared");
                editor.remove("mail_to_shared");
                editor.remove("mail_cc_shared");

                editor.remove("fromAdditionalFilter");
                editor.remove("additionalFilterCriteria");

                //deleting prev folderNumber
                editor.remove("Folder_Number");
                editor.remove("attached_comment_task");
                editor.apply();

                Intent back_intent = new Intent(TaskList.this, DocumentTree.class);
                back_intent.putExtra("IsDoc", 1);
                startActivity(back_intent);
                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                finish();
                super.onBackPressed();
            }
        } catch (Exception e) {
            Log.d("E", e.toString());
        }
    }

    @Override
    public void taskViewResponse(GetSmartFolderTaskDetailsResponse getSmartFolderTaskDetailsResponse) {
        try {
            pd.dismiss();
            if (getSmartFolderTaskDetailsResponse.getSmartFolderTaskDetails().size() == 0) {
                if (taskListAdapter != null) {
                    if (taskListAdapter.smartFolderTaskDetails_list != null) {
                        taskListAdapter.smartFolderTaskDetails_list.clear();
                    }
                }
                //code for no available task list drawable
                ScrollView scrollView = new ScrollView(TaskList.this);
                scrollView.setBackgroundColor(android.R.color.transparent);
                scrollView.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                scrollView.setId(10001);

                LinearLayout linearLayout = new LinearLayout(TaskList.this);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setId(10001);


                ImageView imageView = new ImageView(TaskList.this);
                TextView textView = new TextView(TaskList.this);
                textView.setText(R.string.Str_No_data_found_task);

                textView.setTextColor(getResources().getColor(R.color.text_color_label));
                textView.setTypeface(Typeface.SANS_SERIF);
                textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                if (commonService.getScreenSizes() > 8.0) {
                    Bitmap image = ((BitmapDrawable) getResources().getDrawable(R.drawable.no_data_found)).getBitmap();
                    imageView.setImageDrawable(new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(image, 700, 700, true)));
                    textView.setTextSize(24);
                    LinearLayout.LayoutParams param_layout = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                    );
                    linearLayout.addView(imageView, param_layout);
                    linearLayout.addView(textView, param_layout);
                    param_layout.setMargins(0, 50, 0, 50);
                    linearLayout.setGravity(Gravity.CENTER);
                    scrollView.addView(linearLayout, param_layout);
                } else {
                    imageView.setImageResource(R.drawable.no_data_found);
                    textView.setTextSize(20);
                    LinearLayout.LayoutParams param_layout = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    linearLayout.addView(imageView, param_layout);
                    linearLayout.addView(textView, param_layout);
                    param_layout.setMargins(0, 50, 0, 50);
                    linearLayout.setGravity(Gravity.CENTER);
                    scrollView.addView(linearLayout, param_layout);
                }
                relative_task_list.addView(scrollView);


                task_recycler_view.setAdapter(null);
            } else {
                if (taskListAdapter != null) {
                    if (taskListAdapter.smartFolderTaskDetails_list != null) {
                        taskListAdapter.smartFolderTaskDetails_list.clear();
                    }
                }
                smartFolderTaskDetails = getSmartFolderTaskDetailsResponse.getSmartFolderTaskDetails();
                smartFolderTaskDetails_list = new ArrayList<>();
                smartFolderTaskDetails_list.addAll(smartFolderTaskDetails);
                taskListAdapter = new TaskListAdapter(smartFolderTaskDetails_list);
                task_recycler_view.setAdapter(taskListAdapter);
                task_recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        if (commonService.checkConnection()) {
                            visibleItemCount = layoutManager.getChildCount();
                            totalItemCount = layoutManager.getItemCount();
                            pastVisibleItems = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                            if (progressBar.getVisibility() != View.VISIBLE) {
                                //return if recycler view scrolling upwards
                                if (dy > 0 || networkScrolled) {
                                    //check for loading to get previous total item count
                                    if (isloading) {
                                        if (totalItemCount > previous_total) {
                                            //check if there is any more data available
                                            //make it loading false
                                            isloading = false;
                                            previous_total = totalItemCount;
                                        }
                                    }

                                    if ((!isloading && (totalItemCount - visibleItemCount) <= (pastVisibleItems + view_threshold)) || networkScrolled) {
                                        //load next data set
                                        networkScrolled = true;
                                        pageNum += 1;
                                        performPagination();
                                        isloading = true;
                                    }

                                }
                            }
                        }
                    }
                });
            }
            if (!AttachType.equals("")) {

                // Upload the document through the new detail document API
                commonService.uploadDocumentNewApi(this, image_url, AttachType, sharedpreferences.getInt("Document_geno_key", -1), obj_type, obj_sub_type);

                if (AttachType.equalsIgnoreCase("Related Item Task List")) {
                    AttachType = "";
                }
                if (AttachType.equalsIgnoreCase("Task List Comment Attach")) {
                    AttachType = "";
                }
            }


        } catch (Exception e) {
            Log.d("e", e.toString());
        }
    }

    //Pagination loading response
    @Override
    public void taskViewResponseLoad(GetSmartFolderTaskDetailsResponse getSmartFolderTaskDetailsResponse_pagination) {
        try {
            networkScrolled = false;
            smartFolderTaskDetails_pagn = getSmartFolderTaskDetailsResponse_pagination.getSmartFolderTaskDetails();
            smartFolderTaskDetails_list_pagn = new ArrayList<>();
            smartFolderTaskDetails_list_pagn.addAll(smartFolderTaskDetails_pagn);
            taskListAdapter.addTaskList(smartFolderTaskDetails_list_pagn);
            progressBar.setVisibility(View.GONE);
            pd.dismiss();
        } catch (Exception e) {
            Log.d("e", e.toString());
        }
    }

    private void performPagination() {
        try {
            if (commonService.checkConnection()) {
                progressBar.setVisibility(View.VISIBLE);
                if (filterStatus == 0) {
                    if(fromAdditionalFilter.equalsIgnoreCase("fromAdditionalFilter")){
                        smartFolderTaskPresenter.getTaskListDetails(Folder_Number, pageNum, pageSize, Folder_Criteria_Id, 1, additionalFilterCriteria);
                    }
                    else{
                        smartFolderTaskPresenter.getTaskListDetails(Folder_Number, pageNum, pageSize, Folder_Criteria_Id, 1, "");
                    }
                }
                if (filterStatus == 1) {
                    // Quotes are doubled so the search text stays inside the SQL literal
                    String searchText = searchbar_edit_text.getText().toString().replace("'", "''");
                    String filtrString;
                    if (Folder_Criteria_Id == 10) {
                        if (additionalFilterCriteria.equalsIgnoreCase("")) {
                            filtrString = "((WD.TASK_NAME  LIKE '%" + searchText + "%') OR (WU.USER_NAME  LIKE '%" + searchText + "%'))";
                        } else {
                            filtrString = "((WD.TASK_NAME  LIKE '%" + searchText + "%') OR (WU.USER_NAME  LIKE '%" + searchText + "%') AND (" + additionalFilterCriteria + "))";

                        }
                    } else {
                        if (additionalFilterCriteria.equalsIgnoreCase("")) {
                            filtrString = "(WD.TASK_NAME  LIKE '%" + searchText + "%') ";
                        } else {
                            filtrString = "((WD.TASK_NAME  LIKE '%" + searchText + "%') AND (" + additionalFilterCriteria + "))";
                        }
                    }

                    smartFolderTaskPresenter.getTaskListDetails(Folder_Number, pageNum, pageSize, Folder_Criteria_Id, 1, filtrString);
                }
            }
        } catch (Exception e) {
            Log.d("e", e.toString());
        }
    }


    @Override
    public void taskViewError(String msg) {
        AttachType = "";
        progressBar.setVisibility(View.GONE);
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("e", e.toString());
        }

    }

    @Override
    public void taskBasicDetailsResponse(TaskBasicDetailsResponse taskBasicDetailsResponse, UpdateTaskCustom updateTaskCustom, String activity_name, int position) {
        Log.d("hello", "Hi");
        try {
            pd.dismiss();
            if (taskBasicDetailsResponse.getErrorMsg() != null) {
                if (taskBasicDetailsResponse.getErrorMsg().size() > 0) {
                    commonService.showError(taskBasicDetailsResponse.getErrorMsg(), TaskList.this);
                }
            } else {
                if (activity_name.equalsIgnoreCase("TaskList")) {
                    if (taskBasicDetailsResponse.getEditPermissionDenied()) {
                        final CustomHtmlDialog htmlDialog = new CustomHtmlDialog(this, taskBasicDetailsResponse.getEditPermissionDeniedMessage());
                        htmlDialog.setCanceledOnTouchOutside(false);
                        htmlDialog.setCancelable(false);
                        htmlDialog.show();

                    } else {
                        if (updateTaskCustom.getRuleSetId() > 0) {
                            if (commonService.checkConnection()) {
                                if (updateTaskCustom.getProgress().intValue() == EnumeratorValues.ProgressMeasuredIn.Quantity.getProgressMeasuredIn()) {
                                    taskListAdapter.markState.clear();
                                    selectList.clear();
                                    selectListQuantityOnly.clear();
                                    selectListQuantityOnly.add(smartFolderTaskDetails_list.get(position));
                                    if (commonService.checkConnection()) {
                                        callProjectSettigsPresenter("online");
                                    }
                                } else {
                                    CustomDialogPercentageManualRule customDialogPercentage = new CustomDialogPercentageManualRule(TaskList.this, updateTaskCustom, position);
                                    customDialogPercentage.setCancelable(true);
                                    customDialogPercentage.show();

                                    customDialogPercentage.setCustomDialogPercentageManualRuleDialogListener(new CustomDialogPercentageManualRuleDialogListener() {
                                        @Override
                                        public void updateCustompercentage(UpdateTaskCustom updateTaskCustom, int position) {
                                            smartFolderTaskPresenter = new SmartFolderTaskPresenter(TaskList.this);
                                            smartFolderTaskPresenter.getSingleTaskDetails(updateTaskCustom, position);
                                            pd.show();
                                        }
                                    });
                                }
                            }
                        } else {
                            if (updateTaskCustom.getProgress().intValue() == EnumeratorValues.ProgressMeasuredIn.Date.getProgressMeasuredIn()) {
                                CustomDialogPercentageManualRule customDialogPercentage = new CustomDialogPercentageManualRule(TaskList.this, updateTaskCustom, position);
                                customDialogPercentage.setCancelable(true);
                                customDialogPercentage.show();

                                customDialogPercentage.setCustomDialogPercentageManualRuleDialogListener(new CustomDialogPercentageManualRuleDialogListener() {
                                    @Override
                                    public void updateCustompercentage(UpdateTaskCustom updateTaskCustom, int position) {
                                        smartFolderTaskPresenter = new SmartFolderTaskPresenter(TaskList.this);
                                        smartFolderTaskPresenter.getSingleTaskDetails(updateTaskCustom, position);
                                        pd.show();

                                    }
                                });

                            } else if (updateTaskCustom.getProgress().intValue() == EnumeratorValues.ProgressMeasuredIn.Quantity.getProgressMeasuredIn()) {
                                taskListAdapter.markState.clear();
                                selectList.clear();
                                selectListQuantityOnly.clear();
                                selectListQuantityOnly.add(smartFolderTaskDetails_list.get(position));
                                if (commonService.checkConnection()) {
                                    callProjectSettigsPresenter("online");
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e("xee", e + "");
        }

    }

    @Override
    public void taskBasicDetailError(String errorMsg) {
        try {
            pd.dismiss();
        } catch (Exception e) {
        }
    }

    @Override
    public void getSingleItemResponseView(GetSmartFolderTaskDetailsResponse getSmartFolderTaskDetailsResponse, int position) {
        try {
            pd.dismiss();
            Boolean isLogin = commonService.showError(getSmartFolderTaskDetailsResponse.getErrorMsg(), TaskList.this);
            if (isLogin) {
                taskListAdapter.smartFolderTaskDetails_list.get(position).setTaskPercentageCompletion(Float.parseFloat(getSmartFolderTaskDetailsResponse.getSmartFolderTaskDetails().get(0).getTaskPercentageCompletion() + ""));
                taskListAdapter.smartFolderTaskDetails_list.get(position).setTaskStatus(getSmartFolderTaskDetailsResponse.getSmartFolderTaskDetails().get(0).getTaskStatus());
                taskListAdapter.smartFolderTaskDetails_list.get(position).setRemainingQuantity(getSmartFolderTaskDetailsResponse.getSmartFolderTaskDetails().get(0).getRemainingQuantity());
                taskListAdapter.notifyDataSetChanged();
            }

        } catch (Exception e) {
            Log.d("exception", e.toString());
        }
    }

    @Override
    public void getSingleItemResponseError(String errorMsg) {
        pd.dismiss();
    }

}
