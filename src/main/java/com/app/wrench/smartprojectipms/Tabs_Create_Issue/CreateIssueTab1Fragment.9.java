package com.app.wrench.smartprojectipms.Tabs_Create_Issue;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.CustomHtmlDialog;
import com.app.wrench.smartprojectipms.IssueListActivity;
import com.app.wrench.smartprojectipms.IssueStatusCountActivity;
import com.app.wrench.smartprojectipms.R;
import com.app.wrench.smartprojectipms.SnagViewImageDialog;
import com.app.wrench.smartprojectipms.TokenAutoComplete.ContactsCompletionView;
import com.app.wrench.smartprojectipms.TokenAutoComplete.Person;
import com.app.wrench.smartprojectipms.TokenAutoComplete.TokenCompleteTextView;
import com.app.wrench.smartprojectipms.TransparentProgressDialog;
import com.app.wrench.smartprojectipms.UploadMultipleFileToVault;
import com.app.wrench.smartprojectipms.customDataClasses.DefectThumbnilCreation;
import com.app.wrench.smartprojectipms.customDataClasses.SnagStatusPage.SnagStatusFiles;
import com.app.wrench.smartprojectipms.event.CloseDialogEvent;
import com.app.wrench.smartprojectipms.event.FileDiskEvent;
import com.app.wrench.smartprojectipms.event.ImageDataCamera;
import com.app.wrench.smartprojectipms.event.IssueTabTaskEvent;
import com.app.wrench.smartprojectipms.event.SnagTabEvent;
import com.app.wrench.smartprojectipms.fileChooser.FileUtils;
import com.app.wrench.smartprojectipms.interfaces.CustomHtmlDialogListener;
import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploaded;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ComplianceModel;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.IssueList.IssueClosureUser;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.IssueList.IssueNotificationUser;
import com.app.wrench.smartprojectipms.presenter.CommonServicePresenter;
import com.app.wrench.smartprojectipms.view.CreateIssueView;
import com.bumptech.glide.Glide;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CreateIssueTab1Fragment extends Fragment implements CreateIssueView,View.OnClickListener,OnMultipleFileUploaded, TokenCompleteTextView.TokenListener<Person>, AdapterView.OnItemSelectedListener {
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    static int process_status;
    int globalCounter = 0;

    View view;
    ImageView set_image;
    List<Integer> docIds;
    String patternDate_show;

    CommonService commonService;
    TransparentProgressDialog pd;

    Uri imageUri;
    List<SnagStatusFiles> diskFileDetailListNew;


    int complianceType;
    List<ComplianceModel> complianceModelList;
    Integer approverId;

    ContactsCompletionView completionView_notify, completionView_authorise_closure,completionView_approver;

    List<String> pathLocal, pathGlobal;
    List<Uri> uris;

    List<SnagStatusFiles> snagStatusFilesListGlobal;
    List<SnagStatusFiles> snagStatusFilesListTemp;

    List<IssueNotificationUser> snagNotificationUserList;
    List<IssueClosureUser> snagClosureUserList;

    int createNotificationUsers = 5, createClosureUsers = 7;
    String patternDate_to_send = "dd/MMM/yyyy hh:mm a";


    List<Integer> taskIds;

    DatePickerDialog.OnDateSetListener date;
    String fromCount;
    String order_id;
    String project_number;
    String project_description;
    int issueStatus;
    int originId;

    /**
     * Parses with patternDate_show and reformats as patternDate_to_send ("hh" with "a" gives
     * 12-hour time and an AM/PM marker). Empty input or a parse failure returns "", and null input
     * throws. Both formats use the default locale.
     */
    private String ConvertDateFormats(String date) {
        String convertedDate = "";
        if (!date.equalsIgnoreCase("")) {
            try {
                SimpleDateFormat sdf1 = new SimpleDateFormat(patternDate_show);
                Date date1 = sdf1.parse(date);
                SimpleDateFormat sdf = new SimpleDateFormat(patternDate_to_send);
                convertedDate = sdf.format(date1);
            } catch (ParseException e) {
                e.printStackTrace();
                convertedDate = "";
            }
        }
        return convertedDate;
    }

    /**
     * Opens the system picker for openable local images with multiple selection allowed. A failure
     * to start it is only logged.
     */
    private void showChooser() {
        try {
            Intent target = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            target.addCategory(Intent.CATEGORY_OPENABLE);
            target.setType("image/*");

            target.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            target.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
            startActivityForResult(target, 6384);
        } catch (Exception e) {
            Log.d("e", e.toString());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 6384 must match the request code used in showChooser.
        if (requestCode == 6384) {
            try {
                // Each pick starts a fresh batch so globalCounter and the lists refer only to
                // these files. pathGlobal is not cleared and keeps paths from earlier picks.
                snagStatusFilesListGlobal.clear();
                pathLocal.clear();
                uris.clear();
                globalCounter = 0;

                if (null != data) {
                    // A single selection arrives through getData(), a multiple one through
                    // ClipData.
                    if (data.getClipData() == null) {
                        Uri uri = data.getData();
                        uris.add(uri);

                        String path = FileUtils.getPath(getContext(), uri);

                        Log.d("path", path);
                        // Every Unicode control, format or unassigned character in the path is
                        // replaced with "/".
                        String path_local = path.replaceAll("\\p{C}", "/");
                        pathGlobal.add(path_local);
                        pathLocal.add(path_local);
                        pd.show();
                        // The error text is built from the unfiltered list, while the filtered
                        // list is the one uploaded. Upload starts at once only when the error text
                        // is empty.
                        String error = commonService.multipleFileTypeAndSizeManage(pathLocal);
                        pathLocal = commonService.filterStringPath(pathLocal);
                        pd.dismiss();
                        if (error.equalsIgnoreCase("")) {
                            // Only index 0 is started here; onTaskCompleted starts the rest.
                            new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, this).execute();
                        } else {
                            final CustomHtmlDialog customHtmlDialog = new CustomHtmlDialog(getContext(), error);
                            customHtmlDialog.show();
                            customHtmlDialog.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
                                @Override
                                public void customHtmlDiloagClosed() {
                                    // After the error dialog closes, upload starts only if some
                                    // path survived filtering.
                                    if (pathLocal.size()>0) {
                                        new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, CreateIssueTab1Fragment.this).execute();
                                    }
                                }
                            });
                        }

                    } else {
                        Log.d("data", data + "");
                        for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                            Uri uri = data.getClipData().getItemAt(i).getUri();
                            uris.add(uri);

                        }

                        for (int i = 0; i < uris.size(); i++) {
                            String path = FileUtils.getPath(getContext(), uris.get(i));
                            path = path.replaceAll("\\p{C}", "/");
                            pathGlobal.add(path);
                            pathLocal.add(path);
                        }
                        Log.d("path", pathLocal + "");
                        pd.show();
                        String error = commonService.multipleFileTypeAndSizeManage(pathLocal);
                        pathLocal = commonService.filterStringPath(pathLocal);
                        pd.dismiss();
                        if (error.equalsIgnoreCase("")) {
                            new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, this).execute();
                        } else {
                            final CustomHtmlDialog customHtmlDialog = new CustomHtmlDialog(getContext(), error);
                            customHtmlDialog.show();
                            customHtmlDialog.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
                                @Override
                                public void customHtmlDiloagClosed() {
                                    if (pathLocal.size()>0) {
                                        new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, CreateIssueTab1Fragment.this).execute();
                                    }
                                }
                            });
                        }
                    }
                }


            } catch (Exception e) {
                Log.d("CreateIsueTab1Fragment", "onActivityResult: "+e.getMessage());
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onTaskCompleted(String fileName) {

        // Uploads run one at a time. Each completion records the finished file and starts the next
        // index, and the last one records its file and sends the whole list. With 3 paths,
        // completions at 0 and 1 start the next upload, and the completion at 2 (equal to size -
        // 1) takes the else branch.
        if (globalCounter < pathLocal.size() - 1){
            SnagStatusFiles snagStatusFiles = new SnagStatusFiles();
            snagStatusFiles.setFileName(pathLocal.get(globalCounter));
            snagStatusFiles.setTempFileName(fileName);
            snagStatusFilesListGlobal.add(snagStatusFiles);

            globalCounter++;
            new UploadMultipleFileToVault(getContext(),pathLocal.get(globalCounter),globalCounter,this).execute();
        }else {
            // With no connection on the last completion, that file is not recorded and no file
            // list is sent.
            if(commonService.checkConnection()){
                SnagStatusFiles snagStatusFiles = new SnagStatusFiles();
                snagStatusFiles.setFileName(pathLocal.get(globalCounter));
                snagStatusFiles.setTempFileName(fileName);
                snagStatusFilesListGlobal.add(snagStatusFiles);

                List<DefectThumbnilCreation> defectThumbnilCreationList = new ArrayList<>();
                for (int i = 0; i < snagStatusFilesListGlobal.size(); i++) {
                    // Backslashes become forward slashes so File.getName() returns only the last
                    // segment, e.g. "a\\b\\c.jpg" gives "c.jpg". Only that name is sent with its
                    // uploaded temp name.
                    String path = snagStatusFilesListGlobal.get(i).getFileName().replaceAll("\\\\", "/");
                    File file = new File(path);
                    DefectThumbnilCreation defectThumbnilCreation = new DefectThumbnilCreation();
                    defectThumbnilCreation.setFileName(file.getName());
                    defectThumbnilCreation.setEncodedFileName(snagStatusFilesListGlobal.get(i).getTempFileName());
                    defectThumbnilCreationList.add(defectThumbnilCreation);
                }
                new CommonServicePresenter(CreateIssueTab1Fragment.this).manageFileApi(defectThumbnilCreationList);
                // The dialog is left showing; nothing in this method dismisses it.
                pd.show();
            }

        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs only when the fragment is currently visible and is being hidden, as on a tab
        // switch. Open suggestion lists are closed so they do not stay over the next tab.
        if (isVisible() && !isVisibleToUser) {
            // Hide the keyboard and any open suggestion lists when the tab is hidden
            if (getActivity().getCurrentFocus() != null) {
                InputMethodManager inputManager = (InputMethodManager) getActivity()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                                .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            completionView_notify.dismissDropDown();
            completionView_authorise_closure.dismissDropDown();
            completionView_approver.dismissDropDown();
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered on attach and unregistered on detach. Sticky events posted earlier are
        // delivered as soon as registration happens.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        // Sticky camera and close events are removed so a later instance does not receive them
        // again on registering.
        ImageDataCamera event = EventBus.getDefault().removeStickyEvent(ImageDataCamera.class);
        if (event != null) {
            EventBus.getDefault().removeStickyEvent(event);
        }
        CloseDialogEvent closeDialogEvent = EventBus.getDefault().removeStickyEvent(CloseDialogEvent.class);
        if (closeDialogEvent != null) {
            EventBus.getDefault().removeStickyEvent(closeDialogEvent);
        }

        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    /**
     * Sticky, so a camera image posted before this fragment registered is still handled. It resets
     * the batch the same way as the picker path and then follows the same filter and upload steps.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ImageDataCamera event){
        Log.d("Message",event.getImage());
        pathLocal.clear();
        globalCounter = 0;
        snagStatusFilesListGlobal.clear();
        String path = event.getImage();


        Log.d("path", path);
        String path_local = path.replaceAll("\\p{C}", "/");
        pathGlobal.add(path_local);
        pathLocal.add(path_local);


        pd.show();
        String error = commonService.multipleFileTypeAndSizeManage(pathLocal);
        pathLocal = commonService.filterStringPath(pathLocal);
        pd.dismiss();
        if (error.equalsIgnoreCase("")) {
            new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, CreateIssueTab1Fragment.this).execute();
        } else {
            final CustomHtmlDialog customHtmlDialog = new CustomHtmlDialog(getContext(), error);
            customHtmlDialog.show();
            customHtmlDialog.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
                @Override
                public void customHtmlDiloagClosed() {
                    if (pathLocal.size()>0) {
                        new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, CreateIssueTab1Fragment.this).execute();
                    }
                }
            });
        }

    }
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(CloseDialogEvent event) {
        // Only the value "close_dialog" triggers navigation.
        if (event.getClose().equalsIgnoreCase("close_dialog")) {
            navigateToNextActivity();
        }
    }

    private void navigateToNextActivity(){
        // process_status is static, so its value is shared by every instance. When it is -1, no
        // preferences are cleared and nothing navigates.
        if (process_status!=-1){
            editor = sharedpreferences.edit();
            editor.remove("isSnagNumLoaded");
            editor.remove("from_issue_attach_task");
            editor.remove("additionalFilter_task");
            editor.remove("PARENT_TASK_ID");
            editor.apply();
            commonService.showToast(getString(R.string.Str_issue_created_successfully), getContext());
            // An empty fromCount goes to the issue list and "status count" goes to the status
            // count screen. Any other value shows the toast and clears preferences but stays on
            // this screen. A null fromCount throws.
            if (fromCount.equalsIgnoreCase("")) {
                Intent intent_issue = new Intent(getContext(), IssueListActivity.class);
                intent_issue.putExtra("order_id", order_id);
                intent_issue.putExtra("project_number", project_number);
                intent_issue.putExtra("project_description", project_description);
                intent_issue.putExtra("issue_Status", issueStatus);
                intent_issue.putExtra("origin_id", originId);
                startActivity(intent_issue);
                // The transition is set after startActivity and before finish so it applies to
                // this switch.
                getActivity().overridePendingTransition(R.anim.exit2, R.anim.enter2);
                getActivity().finish();
            }else if (fromCount.equalsIgnoreCase("status count")){
                Intent intent_issue_status = new Intent(getContext(), IssueStatusCountActivity.class);
                intent_issue_status.putExtra("order_id", order_id);
                intent_issue_status.putExtra("project_number", project_number);
                intent_issue_status.putExtra("project_description", project_description);
                startActivity(intent_issue_status);
                getActivity().overridePendingTransition(R.anim.exit2, R.anim.enter2);
                getActivity().finish();
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SnagTabEvent event) {

        // Each event replaces the list instead of adding to it.
        docIds = new ArrayList<Integer>();
        docIds.clear();
        for (int i = 0; i < event.getDocIdList().size(); i++) {
            docIds.add((Integer) event.getDocIdList().get(i));
        }

        // LinkedHashSet drops duplicates and keeps first-seen order, e.g. [4, 2, 4, 7] becomes [4,
        // 2, 7].
        LinkedHashSet<Integer> hashSet = new LinkedHashSet<>();
        hashSet.addAll(docIds);
        docIds.clear();
        docIds.addAll(hashSet);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IssueTabTaskEvent event) {

        taskIds = new ArrayList<Integer>();
        taskIds.clear();
        for (int i = 0; i < event.getTaskIdList().size(); i++) {
            taskIds.add((Integer) event.getTaskIdList().get(i));
        }

        // Same de-duplication as for document ids, keeping first-seen order.
        LinkedHashSet<Integer> hashSet = new LinkedHashSet<>();
        hashSet.addAll(taskIds);
        taskIds.clear();
        taskIds.addAll(hashSet);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FileDiskEvent event) {
        // Holds whatever list the event returns; the new ArrayList is replaced at once.
        diskFileDetailListNew = new ArrayList<>();
        diskFileDetailListNew = event.getFileSelectList();
    }

    //add and remove issue users, get issue approver
    @Override
    public void onTokenAdded(Person token) {
        // getFrom() tells which of the three token views raised the event. The approver is a
        // single id, so a later approver token replaces the earlier one.
        if (token.getFrom().equalsIgnoreCase("snag_approver")) {
            approverId = token.getUserId();
        } else if (token.getFrom().equalsIgnoreCase("snag_notify")) {
            IssueNotificationUser issueNotificationUser = new IssueNotificationUser();
            // Notification users are sent with createNotificationUsers (5) and closure users with
            // createClosureUsers (7) as their operation id.
            issueNotificationUser.setOPERATION_ID(createNotificationUsers);
            issueNotificationUser.setUSER_ID(token.getUserId());

            snagNotificationUserList.add(issueNotificationUser);
        } else if (token.getFrom().equalsIgnoreCase("snag_authoriseClosure")) {
            IssueClosureUser issueClosureUser = new IssueClosureUser();
            issueClosureUser.setOPERATION_ID(createClosureUsers);
            issueClosureUser.setUSER_ID(token.getUserId());

            snagClosureUserList.add(issueClosureUser);
        }
    }

    @Override
    public void onTokenRemoved(Person token) {
        if (token.getFrom().equalsIgnoreCase("snag_notify")) {
            for (int i = 0; i < snagNotificationUserList.size(); i++) {
                if (token.getUserId() == snagNotificationUserList.get(i).getUSER_ID()) {
                    snagNotificationUserList.remove(i);
                }
            }
        } else if (token.getFrom().equalsIgnoreCase("snag_authoriseClosure")) {
            for (int i = 0; i < snagClosureUserList.size(); i++) {
                if (token.getUserId() == snagClosureUserList.get(i).getUSER_ID()) {
                    snagClosureUserList.remove(i);
                }
            }
        } else if (token.getFrom().equalsIgnoreCase("snag_approver")) {
            // Removing any approver token clears the approver id.
            approverId = null;
        }
    }

    @Override
    public void onTokenIgnored(Person token) {

    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String item = parent.getItemAtPosition(position).toString();
        // position indexes complianceModelList directly, so the spinner items must be in the same
        // order as that list.
        complianceType = complianceModelList.get(position).getComplianceValue();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }



    /**
     * Adapter for the chosen issue images. Its own list is a copy of the given items. The
     * fragment's snagStatusFilesListTemp is cleared and refilled with the same items, so it
     * mirrors the latest adapter.
     */
    public class IssueImageAdapter extends RecyclerView.Adapter<IssueImageAdapter.ViewHolder> {
        List<SnagStatusFiles> snagStatusFilesList = new ArrayList<>();

        public IssueImageAdapter(List<SnagStatusFiles> snagStatusFilesList) {
            snagStatusFilesListTemp.clear();
            for (SnagStatusFiles s : snagStatusFilesList) {
                this.snagStatusFilesList.add(s);
                snagStatusFilesListTemp.add(s);
            }
            // The placeholder image is hidden only when there is at least one file.
            if (snagStatusFilesList.size() > 0) {
                set_image.setVisibility(View.GONE);
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_row, parent, false);

            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // Holders are not recycled, so each row keeps the listeners bound with its own
            // position.
            holder.setIsRecyclable(false);

            final File file = new File(snagStatusFilesList.get(position).getFileName());

            // imageUri is overwritten on every bind and ends up holding the last bound row's file.
            imageUri = Uri.fromFile(file);

            Glide.with(getContext())
                    .load(imageUri)

                    .into(holder.snag_img_view);

            holder.remove_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Matching entries (temp file name, case-insensitive) are set to null in place
                    // so indices stay stable while looping. The nulls are purged afterwards.
                    for (int i = 0; i < snagStatusFilesListTemp.size(); i++) {
                        if (snagStatusFilesListTemp.get(i).getTempFileName().equalsIgnoreCase(snagStatusFilesList.get(position).getTempFileName())) {
                            snagStatusFilesListTemp.remove(i);
                            snagStatusFilesListTemp.add(i, null);
                        }

                    }
                    while (snagStatusFilesListTemp.remove(null)) ;
                    // The row's own entry is nulled and purged the same way before the whole list
                    // is redrawn.
                    snagStatusFilesList.remove(position);
                    snagStatusFilesList.add(position, null);
                    while (snagStatusFilesList.remove(null)) ;
                    notifyDataSetChanged();
                    // The placeholder returns once the last image is removed.
                    if (snagStatusFilesList.size() == 0) {
                        set_image.setVisibility(View.VISIBLE);
                    }

                }
            });
            holder.snag_img_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // Opened with the "snag_create" mode. It is cancelable by back but not by
                    // touching outside.
                    SnagViewImageDialog faultViewImageDialog = new SnagViewImageDialog(getContext(), Uri.fromFile(file), "snag_create");
                    faultViewImageDialog.setCancelable(true);
                    faultViewImageDialog.setCanceledOnTouchOutside(false);
                    faultViewImageDialog.show();
                }
            });
        }

        @Override
        public int getItemCount() {
            return snagStatusFilesList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            ImageView snag_img_view;
            ImageView remove_img;
            ImageView download_img;

            public ViewHolder(View itemView) {
                super(itemView);


                snag_img_view = (ImageView) itemView.findViewById(R.id.snag_img_view);
                remove_img = (ImageView) itemView.findViewById(R.id.remove_img);
                download_img = (ImageView) itemView.findViewById(R.id.download_img);
                // The download icon is never used on this screen.
                download_img.setVisibility(View.GONE);

            }
        }
    }
}
