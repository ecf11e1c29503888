package com.app.wrench.smartprojectipms.Tabs_Create_Ncr;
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
import com.app.wrench.smartprojectipms.NcrListActivity;
import com.app.wrench.smartprojectipms.NcrStatusCountActivity;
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
import com.app.wrench.smartprojectipms.interfaces.CreateNcrView;
import com.app.wrench.smartprojectipms.interfaces.CustomHtmlDialogListener;
import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploaded;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ComplianceModel;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.NcrList.NCRClosureUser;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.NcrList.NCRNotificationUser;
import com.app.wrench.smartprojectipms.presenter.CommonServicePresenter;
import com.bumptech.glide.Glide;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CreateNcrTab1Fragment extends Fragment
        implements CreateNcrView, View.OnClickListener, OnMultipleFileUploaded,
        TokenCompleteTextView.TokenListener<Person>, AdapterView.OnItemSelectedListener {

    static int process_status = 0;
    CommonService commonService;
    View view;
    ImageView set_image;
    TransparentProgressDialog pd;
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    List<ComplianceModel> complianceModelList;
    String property;
    int globalCounter = 0;
    List<String> pathLocal;
    List<Uri> uris;
    String order_id, project_number, project_description;
    int ncrStatus, originId;
    List<String> pathGlobal;
    int complianceType;
    List<SnagStatusFiles> snagStatusFilesListGlobal, snagStatusFilesListTemp;
    String fromCount;
    List<Integer> docIds;
    List<Integer> taskIds;
    Integer approverId;
    List<SnagStatusFiles> diskFileDetailListNew;
    ContactsCompletionView completionView_notify, completionView_approver, completionView_authorise_closure;
    Uri imageUri;
    DatePickerDialog.OnDateSetListener date;
    int createNotificationUsers = 5, createClosureUsers = 7;
    List<NCRNotificationUser> ncrNotificationUserList;
    List<NCRClosureUser> ncrClosureUserList;
    String patternDate_show, patternDate_to_send = "dd/MMM/yyyy hh:mm a";

    private void showChooser() {
        try {

            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
            startActivityForResult(intent, 6384);
        } catch (Exception e) {
            Log.d("e", e.toString());
        }
    }

    private String ConvertDateFormats(String date) {

        if (!date.equalsIgnoreCase("")) {
            Date _date = null;
            try {
                _date = new SimpleDateFormat(patternDate_show).parse(date);
                DateFormat dateFormat_show = new SimpleDateFormat(patternDate_to_send);
                date = dateFormat_show.format(_date);
                return date;
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }

        return "";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {

            // The same request code is sent by showChooser, so only results from that picker reach
            // this branch.
            if (requestCode == 6384) {
                // Each pick starts a new batch: the previous upload results, paths, URIs and
                // counter are reset. pathGlobal is not reset, so it keeps every path picked while
                // this fragment lives.
                snagStatusFilesListGlobal.clear();
                pathLocal.clear();
                uris.clear();
                globalCounter = 0;

                if (data != null) {
                    // A single pick comes back in getData with no ClipData; a multiple pick comes
                    // back in ClipData.
                    if (data.getClipData() == null) {

                        Uri diskItem = null;
                        diskItem = data.getData();
                        uris.add(diskItem);
                        String path = FileUtils.getPath(getContext(), diskItem);
                        Log.d("path", path);
                        // Every Unicode control, format or unassigned character in the resolved
                        // path becomes '/'.
                        String pathNew = path.replaceAll("\\p{C}", "/");
                        pathGlobal.add(pathNew);
                        pathLocal.add(pathNew);

                        pd.show();
                        // The message is built from the unfiltered list and the list is filtered
                        // afterwards. An empty message means every file passed, so the upload
                        // starts at once.
                        String msg = commonService.multipleFileTypeAndSizeManage(pathLocal);
                        pathLocal = commonService.filterStringPath(pathLocal);
                        pd.dismiss();
                        if (msg.equalsIgnoreCase("")) {
                            new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, CreateNcrTab1Fragment.this).execute();
                        } else {
                            CustomHtmlDialog dialog = new CustomHtmlDialog(getContext(), msg);
                            dialog.show();
                            dialog.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
                                @Override
                                public void customHtmlDiloagClosed() {
                                    // After the dialog closes, upload only if the filter left at
                                    // least one path; otherwise get(0) would throw.
                                    if (pathLocal.size() > 0)
                                        new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, CreateNcrTab1Fragment.this).execute();

                                }
                            });
                        }

                    } else {
                        Log.d("data", data + "");
                        for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                            Uri diskItem = null;
                            diskItem = data.getClipData().getItemAt(i).getUri();
                            uris.add(diskItem);
                        }

                        for (int j = 0; j < uris.size(); j++) {
                            String path = FileUtils.getPath(getContext(), uris.get(j));
                            String pathNew = path.replaceAll("\\p{C}", "/");
                            pathGlobal.add(pathNew);
                            pathLocal.add(pathNew);
                        }
                        Log.d("path", pathLocal + "");

                        pd.show();
                        String msg = commonService.multipleFileTypeAndSizeManage(pathLocal);
                        pathLocal = commonService.filterStringPath(pathLocal);
                        pd.dismiss();
                        if (msg.equalsIgnoreCase("")) {
                            new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, CreateNcrTab1Fragment.this).execute();
                        } else {
                            CustomHtmlDialog dialog = new CustomHtmlDialog(getContext(), msg);
                            dialog.show();
                            dialog.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
                                @Override
                                public void customHtmlDiloagClosed() {
                                    if (pathLocal.size() > 0)
                                        new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, CreateNcrTab1Fragment.this).execute();

                                }
                            });
                        }


                    }
                }
            }

        } catch (Exception e) {
            Log.d("CreateNcrTab1Fragment", "onActivityResult: " + e.getMessage());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onTaskCompleted(String result) {
        // Uploads run one at a time: each completion stores the temp name for
        // pathLocal[globalCounter] and starts the next index. For three paths, indexes 0 and 1
        // take this branch and index 2 takes the else branch.
        if (globalCounter < pathLocal.size() - 1) {
            SnagStatusFiles statusFiles = new SnagStatusFiles();
            statusFiles.setFileName(pathLocal.get(globalCounter));
            statusFiles.setTempFileName(result);
            snagStatusFilesListGlobal.add(statusFiles);
            globalCounter++;
            new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, CreateNcrTab1Fragment.this).execute();

        } else {
            // The last result is added, and the file API called, only when a connection is
            // present.
            if (commonService.checkConnection()) {
                SnagStatusFiles statusFiles = new SnagStatusFiles();
                statusFiles.setFileName(pathLocal.get(globalCounter));
                statusFiles.setTempFileName(result);
                snagStatusFilesListGlobal.add(statusFiles);

                List<DefectThumbnilCreation> creationList = new ArrayList<>();

                for (int i = 0; i < snagStatusFilesListGlobal.size(); i++) {
                    // Backslashes become '/' so File.getName returns only the last segment, e.g.
                    // "a\b\c.jpg" gives "c.jpg".
                    String p = snagStatusFilesListGlobal.get(i).getFileName().replaceAll("\\\\", "/");
                    File file = new File(p);
                    DefectThumbnilCreation creation = new DefectThumbnilCreation();
                    creation.setFileName(file.getName());
                    creation.setEncodedFileName(snagStatusFilesListGlobal.get(i).getTempFileName());
                    creationList.add(creation);
                }

                // The progress dialog is shown after the request is sent and is not dismissed in
                // this method.
                new CommonServicePresenter(this).manageFileApi(creationList);

                pd.show();
            }

        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisible is false until the view exists, which keeps the completion views below from
        // being touched before they are set up.
        if (isVisible()) {
            // On leaving this tab, close the keyboard and any open suggestion lists so they do not
            // stay over the next tab.
            if(!isVisibleToUser){

                if(getActivity().getCurrentFocus()!= null){
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }


                completionView_notify.dismissDropDown();
                completionView_authorise_closure.dismissDropDown();
                completionView_approver.dismissDropDown();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both sticky subscribers receive the last posted ImageDataCamera and CloseDialogEvent as
        // soon as registration happens here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        // Sticky events are removed before unregistering, so a later registration does not get a
        // stale image or close signal again.
        if (EventBus.getDefault().getStickyEvent(ImageDataCamera.class) != null) {
            ImageDataCamera stickyEvent = EventBus.getDefault().removeStickyEvent(ImageDataCamera.class);
            if (stickyEvent != null) {
                EventBus.getDefault().removeStickyEvent(stickyEvent);
            }
        }

        if (EventBus.getDefault().getStickyEvent(CloseDialogEvent.class) != null) {
            CloseDialogEvent closeDialogEvent = EventBus.getDefault().removeStickyEvent(CloseDialogEvent.class);
            if (closeDialogEvent != null) {
                EventBus.getDefault().removeStickyEvent(closeDialogEvent);
            }
        }

        EventBus.getDefault().unregister(this);
        super.onDetach();

    }

    /**
     * Runs on the main thread, since it shows dialogs and starts uploads. A camera image replaces
     * the current batch the same way a picker result does.
     */
    @org.greenrobot.eventbus.Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ImageDataCamera messageEvent) {
        Log.d("Message", messageEvent.getImage());
        pathLocal.clear();
        globalCounter = 0;
        snagStatusFilesListGlobal.clear();
        String path = messageEvent.getImage();
        Log.d("path", path);
        String pathNew = path.replaceAll("\\p{C}", "/");
        pathGlobal.add(pathNew);
        pathLocal.add(pathNew);
        pd.show();


        String msg = commonService.multipleFileTypeAndSizeManage(pathLocal);
        pathLocal = commonService.filterStringPath(pathLocal);
        pd.dismiss();
        if (msg.equalsIgnoreCase("")) {
            new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, CreateNcrTab1Fragment.this).execute();
        } else {
            CustomHtmlDialog dialog1 = new CustomHtmlDialog(getContext(), msg);
            dialog1.show();
            dialog1.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
                @Override
                public void customHtmlDiloagClosed() {
                    if (pathLocal.size() > 0)
                        new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, CreateNcrTab1Fragment.this).execute();

                }
            });
        }
    }

    @org.greenrobot.eventbus.Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(CloseDialogEvent messageEvent) {
        // Only the exact text "close_dialog", ignoring case, leads on; any other value is ignored.
        if (messageEvent.getClose().equalsIgnoreCase("close_dialog"))
            navigateToNextActivity();
    }

    private void navigateToNextActivity() {
        // process_status is static, so a value of -1 set anywhere in the process stops navigation
        // for every instance.
        if (process_status != -1) {
            // These keys are removed whenever process_status is not -1, even when fromCount
            // matches neither branch below and no screen is opened.
            editor = sharedpreferences.edit();
            editor.remove("isSnagNumLoaded");
            editor.remove("from_issue_attach_task");
            editor.remove("additionalFilter_task");
            editor.remove("PARENT_TASK_ID");
            editor.apply();

            commonService.showToast(getString(R.string.Str_Non_Conformance_Created_Successfully), getContext());

            // An empty fromCount returns to the NCR list and a value of "status count" returns to
            // the status count screen. fromCount must not be null.
            if (fromCount.equalsIgnoreCase("")) {
                Intent in = new Intent(getContext(), NcrListActivity.class);
                in.putExtra("order_id", order_id);
                in.putExtra("project_number", project_number);
                in.putExtra("project_description", project_description);
                // The property value is sent under two keys, "property_value" and "ncr_Property".
                in.putExtra("ncr_Status", ncrStatus);
                in.putExtra("origin_id", originId);
                in.putExtra("property_value", property);
                in.putExtra("ncr_Property", property);
                startActivity(in);
                getActivity().overridePendingTransition(R.anim.exit2, R.anim.enter2);
                getActivity().finish();
            } else if (fromCount.equalsIgnoreCase("status count")) {
                Intent in = new Intent(getContext(), NcrStatusCountActivity.class);
                in.putExtra("order_id", order_id);
                in.putExtra("project_number", project_number);
                in.putExtra("project_description", project_description);
                startActivity(in);
                getActivity().overridePendingTransition(R.anim.exit2, R.anim.enter2);
                getActivity().finish();
            }


        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SnagTabEvent event) {

        docIds = new ArrayList<>();
        docIds.clear();
        for (int i = 0; i < event.getDocIdList().size(); i++) {
            docIds.add(event.getDocIdList().get(i));
        }
        // The LinkedHashSet drops duplicate IDs and keeps the first-seen order, so [4, 2, 4, 7]
        // becomes [4, 2, 7].
        Set<Integer> uniquedocid = new LinkedHashSet<>();
        uniquedocid.addAll(docIds);
        docIds.clear();
        docIds.addAll(uniquedocid);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IssueTabTaskEvent event) {
        taskIds = new ArrayList<>();
        taskIds.clear();
        for (int i = 0; i < event.getTaskIdList().size(); i++) {
            taskIds.add(event.getTaskIdList().get(i));
        }
        // Same de-duplication as docIds, keeping first-seen order.
        Set<Integer> uniqueTaskid = new LinkedHashSet<>();
        uniqueTaskid.addAll(taskIds);
        taskIds.clear();
        taskIds.addAll(uniqueTaskid);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FileDiskEvent event) {
        diskFileDetailListNew = new ArrayList<>();
        // Keeps the event's own list, so the ArrayList made on the line above is discarded.
        diskFileDetailListNew = event.getFileSelectList();
    }

    @Override
    public void onTokenAdded(Person token) {
        // Only one approver is held; a later approver token replaces the earlier ID.
        if (token.getFrom().equalsIgnoreCase("snag_approver")) {
            approverId = token.getUserId();
        } else if (token.getFrom().equalsIgnoreCase("snag_notify")) {
            NCRNotificationUser user = new NCRNotificationUser();
            // Rows are tagged with createNotificationUsers (5) here and createClosureUsers (7)
            // below.
            user.setOPERATION_ID(createNotificationUsers);
            user.setUSER_ID(token.getUserId());
            ncrNotificationUserList.add(user);
        } else if (token.getFrom().equalsIgnoreCase("snag_authoriseClosure")) {
            NCRClosureUser user = new NCRClosureUser();
            user.setOPERATION_ID(createClosureUsers);
            user.setUSER_ID(token.getUserId());
            ncrClosureUserList.add(user);
        }
    }

    @Override
    public void onTokenRemoved(Person token) {
        if (token.getFrom().equalsIgnoreCase("snag_notify")) {
            for (int i = 0; i < ncrNotificationUserList.size(); i++) {
                if (token.getUserId() == ncrNotificationUserList.get(i).getUSER_ID()) {
                    ncrNotificationUserList.remove(i);
                }
            }
        } else if (token.getFrom().equalsIgnoreCase("snag_authoriseClosure")) {
            for (int i = 0; i < ncrClosureUserList.size(); i++) {
                if (token.getUserId() == ncrClosureUserList.get(i).getUSER_ID()) {
                    ncrClosureUserList.remove(i);
                }
            }
        } else if (token.getFrom().equalsIgnoreCase("snag_approver")) {
            // Removing the approver token leaves no approver set.
            approverId = null;
        }
    }

    @Override
    public void onTokenIgnored(Person token) {

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position indexes complianceModelList directly, so the spinner items must be in the same
        // order as that list.
        complianceType = complianceModelList.get(position).getComplianceValue();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Shows the picked images. It keeps its own copy of the list and mirrors it into the outer
     * snagStatusFilesListTemp.
     */
    public class NcrImageAdapter extends RecyclerView.Adapter<NcrImageAdapter.ViewHolder> {


        List<SnagStatusFiles> snagStatusFilesList = new ArrayList<>();


        public class ViewHolder extends RecyclerView.ViewHolder {

            ImageView snag_img_view, remove_img, download_img;

            public ViewHolder(View v) {
                super(v);
                snag_img_view = v.findViewById(R.id.snag_img_view);
                remove_img = v.findViewById(R.id.remove_img);
                download_img = v.findViewById(R.id.download_img);
                download_img.setVisibility(View.GONE);

            }
        }


        public NcrImageAdapter(List<SnagStatusFiles> snagStatusFilesListLocal) {
            // snagStatusFilesListTemp is cleared and refilled, so it always matches the newest
            // adapter's starting list.
            snagStatusFilesListTemp.clear();
            for (SnagStatusFiles snagStatusFiles : snagStatusFilesListLocal) {
                snagStatusFilesList.add(snagStatusFiles);
                snagStatusFilesListTemp.add(snagStatusFiles);
            }

            // The placeholder image is hidden only when the list is non-empty; an empty list
            // leaves its visibility unchanged.
            if (snagStatusFilesListLocal.size() > 0) {
                set_image.setVisibility(View.GONE);
            }

        }

        // Create new views (invoked by the layout manager)
        @Override
        public NcrImageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.image_row, parent, false);
            ViewHolder vh = new ViewHolder(v);
            return vh;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {

            try {
                // - get element from your dataset at this position
                // - replace the contents of the view with that element
                holder.setIsRecyclable(false);
                // getFileName holds a local path, so the thumbnail loads from disk through a file
                // URI.
                final File file = new File(snagStatusFilesList.get(position).getFileName());
                // imageUri is a fragment field, so each bind overwrites it with the latest row's
                // URI.
                imageUri = Uri.fromFile(file);
                Glide.with(getContext()).load(imageUri).into(holder.snag_img_view);

                holder.remove_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Matching rows are set to null in place so the loop's indexes do not
                        // shift; the nulls are removed in the loop that follows. Matching is by
                        // temp file name, ignoring case.
                        for (int i = 0; i < snagStatusFilesListTemp.size(); i++) {
                            if (snagStatusFilesListTemp.get(i).getTempFileName().equalsIgnoreCase(snagStatusFilesList.get(position).getTempFileName())) {
                                snagStatusFilesListTemp.remove(i);
                                snagStatusFilesListTemp.add(i, null);
                            }
                        }
                        // List.remove(null) removes one null per call and returns false once none
                        // remain.
                        while (snagStatusFilesListTemp.remove(null)) {
                        }

                        // position is the final value captured at bind time. notifyDataSetChanged
                        // rebinds every row, so the next click uses the updated positions.
                        snagStatusFilesList.remove(position);
                        snagStatusFilesList.add(position, null);
                        while (snagStatusFilesList.remove(null)) {
                        }
                        notifyDataSetChanged();
                        // When the last image is removed, the placeholder shows again.
                        if (snagStatusFilesList.size() == 0) {
                            set_image.setVisibility(View.VISIBLE);
                        }
                    }
                });

                holder.snag_img_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        // "snag_create" is passed with the same file this row loaded.
                        SnagViewImageDialog viewImageDialog = new SnagViewImageDialog(getContext(), Uri.fromFile(file), "snag_create");
                        viewImageDialog.setCancelable(true);
                        // Back closes the viewer, but a tap outside it does not.
                        viewImageDialog.setCanceledOnTouchOutside(false);
                        viewImageDialog.show();
                    }
                });
            } catch (Exception e) {
                Log.d("CreateNcrTab1Fragment", "onBindViewHolder: " + e.getMessage());
            }


        }

        // Return the size of your dataset (invoked by the layout manager)
        @Override
        public int getItemCount() {
            return snagStatusFilesList.size();
        }
    }
}
