package com.app.wrench.smartprojectipms.Tabs_Create_Snag;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.CustomHtmlDialog;
import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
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
import com.app.wrench.smartprojectipms.model.NumberGeneration.BlockDetails;
import com.app.wrench.smartprojectipms.model.NumberGeneration.GeneratedNumber;
import com.app.wrench.smartprojectipms.model.NumberGeneration.GeneratedNumberResponse;
import com.app.wrench.smartprojectipms.model.NumberGeneration.NumberingBlock;
import com.app.wrench.smartprojectipms.model.NumberGeneration.NumberingBlocksResponse;
import com.app.wrench.smartprojectipms.model.NumberGeneration.NumberingTemplateList;
import com.app.wrench.smartprojectipms.model.NumberGeneration.NumberingTemplateResponse;
import com.app.wrench.smartprojectipms.presenter.CommonServicePresenter;
import com.app.wrench.smartprojectipms.presenter.CreateTimeSheetPresenter;
import com.app.wrench.smartprojectipms.presenter.DocumentAddPresenter;
import com.app.wrench.smartprojectipms.view.CreateSnagView;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CreateSnagTab1Fragment extends Fragment implements View.OnClickListener,
        CreateSnagView, TokenCompleteTextView.TokenListener<Person>, OnMultipleFileUploaded, AdapterView.OnItemSelectedListener {


    CommonService commonService;
    ContactsCompletionView completionView_approver;
    ContactsCompletionView completionView_authorise_closure;
    ContactsCompletionView completionView_notify;
    List<String> pathLocal, pathGlobal;
    List<Uri> uris;
    List<SnagStatusFiles> snagStatusFilesListGlobal;
    int globalCounter = 0;
    EditText snag_num;
    List<Integer> taskIds;
    TransparentProgressDialog pd;
    DocumentAddPresenter documentAddPresenter;
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    int templateId;
    String project_number_shrd;
    List<Integer> docIds;
    List<SnagStatusFiles> diskFileDetailListNew;


    /**
     * Opens the system picker for images only, allowing several at once and only files stored on
     * the device. Selections come back to onActivityResult under ATTACHMENT_CODE. If no activity
     * can handle the intent, the exception is only logged.
     */
    private void showChooser() {
        try {
            final Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
            startActivityForResult(intent, ATTACHMENT_CODE);
        } catch (Exception e) {
            Log.d("e", e.toString());
        }

    }

    private static final int ATTACHMENT_CODE = 6384;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any earlier batch is cleared before the result is read, so even a cancelled pick (data
        // null) leaves no files queued. resultCode is not checked. pathGlobal is not cleared here,
        // so it keeps growing across picks.
        if (requestCode == ATTACHMENT_CODE) {
            try {
                snagStatusFilesListGlobal.clear();
                pathLocal.clear();
                uris.clear();
                globalCounter = 0;

                if (data != null) {
                    // A single selection arrives in getData() with no ClipData. A multiple
                    // selection fills ClipData instead.
                    if (data.getClipData() == null) {

                        Uri uri = data.getData();
                        uris.add(uri);
                        String filePath = FileUtils.getPath(getContext(), uri);
                        Log.d("path", filePath);
                        // Replaces every Unicode control or invisible character in the resolved
                        // path with "/".
                        String  path  =filePath.replaceAll("\\p{C}", "/");
                        pathGlobal.add(  path);

                        pathLocal.add(path);
                        pd.show();
                        // An empty string means every file passed the type and size check.
                        // Otherwise the text is an HTML message for the dialog below.
                        String maxFileExceep = commonService.multipleFileTypeAndSizeManage(pathLocal);
                        // pathLocal is replaced by the filtered list. globalCounter and
                        // onTaskCompleted index into this new list, not into the raw selection.
                        pathLocal  = commonService.filterStringPath(pathLocal);
                        pd.dismiss();

                        if (maxFileExceep.equalsIgnoreCase("")) {
                            // Starts only the first upload. Each following one is started from
                            // onTaskCompleted, so the files go up one at a time in list order.
                            new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, this).execute();
                        } else {
                            //file size validation fail
                            CustomHtmlDialog c = new CustomHtmlDialog(getContext(), maxFileExceep);
                            c.show();
                            c.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
                                @Override
                                public void customHtmlDiloagClosed() {
                                    // The rejected files have already been filtered out. Uploading
                                    // of whatever is left starts only once the user closes the
                                    // message, and nothing starts if no file passed.
                                    if (pathLocal.size() > 0) {
                                        new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, CreateSnagTab1Fragment.this).execute();
                                    }
                                }
                            });
                        }


                    } else {
                        Log.d("data", "" + data);
                        for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                            Uri uri = data.getClipData().getItemAt(i).getUri();
                            uris.add(uri);
                        }
                        for (int i = 0; i < uris.size(); i++) {
                            String filePath = FileUtils.getPath(getContext(), uris.get(i));
                            String path  =filePath.replaceAll("\\p{C}", "/");
                            pathGlobal.add(path);
                            pathLocal.add(path);
                        }

                        Log.d("path", "" + pathLocal);
                        pd.show();

                        String maxFileExceep = commonService.multipleFileTypeAndSizeManage(pathLocal);
                        pathLocal  = commonService.filterStringPath(pathLocal);
                        pd.dismiss();

                        if (maxFileExceep.equalsIgnoreCase("")) {
                            new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, this).execute();
                        } else {
                            //file size validation fail
                            CustomHtmlDialog c = new CustomHtmlDialog(getContext(), maxFileExceep);
                            c.show();
                            c.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
                                @Override
                                public void customHtmlDiloagClosed() {
                                    if (pathLocal.size() > 0) {
                                        new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, CreateSnagTab1Fragment.this).execute();
                                    }
                                }
                            });
                        }



                    }
                }

            } catch (Exception e) {
                Log.d("CreateSnagTab1Fragment", "onActivityResult: " + e.getMessage());
            }

        }
        // Runs for every request code, so results meant for other requests still reach the base
        // class.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Called once per finished upload, with the server's temporary name for
     * pathLocal[globalCounter]. Before the last index, it records the pair and uploads the next
     * file. At the last index, it records the final pair and sends all pairs together. With three
     * files, calls for index 0 and 1 each chain on, and the call for index 2 sends three entries.
     */
    @Override
    public void onTaskCompleted(String tempFileName) {
        if (globalCounter < (pathLocal.size() - 1)) {
            SnagStatusFiles snags = new SnagStatusFiles();
            snags.setFileName(pathLocal.get(globalCounter));
            snags.setTempFileName(tempFileName);

            snagStatusFilesListGlobal.add(snags);

                globalCounter++;
                new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, this).execute();

        } else {
            // Without a connection at the last step, the final file is not recorded and no file
            // request is sent.
            if (commonService.checkConnection()) {

                SnagStatusFiles snags = new SnagStatusFiles();
                snags.setFileName(pathLocal.get(globalCounter));
                snags.setTempFileName(tempFileName);

                snagStatusFilesListGlobal.add(snags);

                List<DefectThumbnilCreation> oDefectThumbnilCreation = new ArrayList<>();

                for (int i = 0; i < snagStatusFilesListGlobal.size(); i++) {
                    String localFilePath = snagStatusFilesListGlobal.get(i).getFileName();
                    // Backslashes are turned into "/" so that File.getName() returns only the last
                    // segment, for example "dir\\img.jpg" becomes "img.jpg".
                    String localPathUpdated  =  localFilePath.replaceAll("\\\\", "/");
                    File file=new File(localPathUpdated);
                    DefectThumbnilCreation s=new DefectThumbnilCreation();
                    s.setFileName(file.getName());
                    s.setEncodedFileName(snagStatusFilesListGlobal.get(i).getTempFileName());
                    oDefectThumbnilCreation.add(s);
                }

                CommonServicePresenter com = new CommonServicePresenter(this);
                com.manageFileApi(oDefectThumbnilCreation);
                pd.show();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Runs when this tab stops being shown while it is still on screen. It hides the keyboard
        // and any open suggestion lists so they do not stay over the next tab.
        if (isVisible() && !isVisibleToUser) {
            if (getActivity().getCurrentFocus() != null) {
                InputMethodManager imm =
                        (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }

            completionView_notify.dismissDropDown();
            completionView_authorise_closure.dismissDropDown();
            completionView_approver.dismissDropDown();
        }
    }

    /*...For Eventbus..............*/

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registration is paired with unregister in onDetach. Any sticky events already posted are
        // delivered right away on this call.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        // Sticky events are dropped on detach so that a later instance does not replay an old
        // camera image or close request.
        ImageDataCamera stickyEvent = EventBus.getDefault().removeStickyEvent(ImageDataCamera.class);
        // Better check that an event was actually posted before
        if (stickyEvent != null) {
            // "Consume" the sticky event
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
        CloseDialogEvent stickyEvent1 = EventBus.getDefault().removeStickyEvent(CloseDialogEvent.class);
        // Better check that an event was actually posted before
        if (stickyEvent1 != null) {
            // "Consume" the sticky event
            EventBus.getDefault().removeStickyEvent(stickyEvent1);
        }

        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    /**
     * Takes a single camera image through the same check-then-upload path as the picker. The
     * picker's uris list is left untouched.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ImageDataCamera event) {
        Log.d("Message", event.getImage());

        pathLocal.clear();
        globalCounter = 0;
        snagStatusFilesListGlobal.clear();

        String filePath = event.getImage();
        Log.d("path", filePath);
        String  path  =filePath.replaceAll("\\p{C}", "/");
        pathGlobal.add(path);
        pathLocal.add(path);
        pd.show();
        String maxFileExceep = commonService.multipleFileTypeAndSizeManage(pathLocal);
        pathLocal  = commonService.filterStringPath(pathLocal);
        pd.dismiss();

        if (maxFileExceep.equalsIgnoreCase("")) {
            new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, this).execute();
        } else {
            //file size validation fail
            CustomHtmlDialog c = new CustomHtmlDialog(getContext(), maxFileExceep);
            c.show();
            c.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
                @Override
                public void customHtmlDiloagClosed() {
                    if (pathLocal.size() > 0) {
                        new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, CreateSnagTab1Fragment.this).execute();
                    }
                }
            });
        }




    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(CloseDialogEvent event) {
        // Only the exact text "close_dialog" (case ignored) leads to navigation. Any other text
        // does nothing.
        if (event.getClose().equalsIgnoreCase("close_dialog")) {
            navigateToNextActivity();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SnagTabEvent event) {
        // Replaces the whole list on each event and removes duplicates while keeping first-seen
        // order, for example [5, 3, 5, 7] becomes [5, 3, 7]. The elements must be Integer, or the
        // cast throws.
        docIds = new ArrayList<>();
        docIds.clear();
        for (int i = 0; i < event.getDocIdList().size(); i++) {
            docIds.add((Integer) event.getDocIdList().get(i));
        }
        Set<Integer> uniqueIds = new LinkedHashSet<>();
        uniqueIds.addAll(docIds);
        docIds.clear();
        docIds.addAll(uniqueIds);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IssueTabTaskEvent event) {
        taskIds = new ArrayList<>();
        taskIds.clear();
        for (int i = 0; i < event.getTaskIdList().size(); i++) {
            taskIds.add((Integer) event.getTaskIdList().get(i));
        }
        Set<Integer> uniqueIds = new LinkedHashSet<>();
        uniqueIds.addAll(taskIds);
        taskIds.clear();
        taskIds.addAll(uniqueIds);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FileDiskEvent event) {
        // Keeps the event's own list rather than a copy, so later changes made to it by the sender
        // also show here.
        diskFileDetailListNew = new ArrayList<>();
        diskFileDetailListNew = event.getFileSelectList();
    }

    /**
     * First step of snag numbering: template, then blocks, then generated number, then custom
     * properties. Each step dismisses the progress dialog and shows it again before the next
     * request. An error callback only dismisses it, which ends the chain.
     */
    @Override
    public void createNumberingTemplate(NumberingTemplateResponse response) {
        try {
            pd.dismiss();
            if (response != null) {
                List<NumberingTemplateList> templates = response.getNumberingTemplateList();
                if (templates != null) {
                    // Only the first template is used. An empty list throws, and the exception is
                    // caught and logged below.
                    templateId = templates.get(0).getTemplateId();
                    if (commonService.checkConnection()) {
                        pd.show();
                        documentAddPresenter.getLoadNumberingBlocksPre(templateId);
                    }
                }

            }
        } catch (Exception e) {
            Log.d("CreateSnagTab1Fragment", "createLoadNumberingBlocks: " + e.getMessage());
        }
    }

    @Override
    public void createNumberingTemplateError(String error) {
        pd.dismiss();
    }

    @Override
    public void createLoadNumberingBlocks(NumberingBlocksResponse response, int snagNumStat) {
        try {
            pd.dismiss();

            List<BlockDetails> blockDetailsList = new ArrayList<>();

            if (response.getNumberingBlocks() != null) {
                for (int i = 0; i < response.getNumberingBlocks().size(); i++) {

                    BlockDetails blt = new BlockDetails();
                    blt.setBlockId(((NumberingBlock) response.getNumberingBlocks().get(i)).getBlockId());
                    blt.setBlockType(((NumberingBlock) response.getNumberingBlocks().get(i)).getBlockType());
                    // Every block gets process id 1. Only the two internal codes below get a
                    // value. Other blocks go out without a value. A null default value throws and
                    // stops the chain.
                    blt.setProcessId(1);
                    if (((NumberingBlock) response.getNumberingBlocks().get(i)).getBlockCode().equalsIgnoreCase("Project ID_INTERNAL")) {
                        if (((NumberingBlock) response.getNumberingBlocks().get(i)).getDefaultValue().equalsIgnoreCase("")) {
                            // An empty default for the project block falls back to the stored
                            // project number.
                            blt.setBlockValue(project_number_shrd);
                        } else {
                            blt.setBlockValue(((NumberingBlock) response.getNumberingBlocks().get(i)).getDefaultValue());
                        }
                    }

                    if (((NumberingBlock) response.getNumberingBlocks().get(i)).getBlockCode().equalsIgnoreCase("Snag Category_INTERNAL")) {
                        if (((NumberingBlock) response.getNumberingBlocks().get(i)).getDefaultValue().equalsIgnoreCase("")) {
                            blt.setBlockValue("SNAG");
                        } else {
                            blt.setBlockValue(((NumberingBlock) response.getNumberingBlocks().get(i)).getDefaultValue());
                        }
                    }

                    blockDetailsList.add(blt);
                }
            }

            // The number is requested even when the response had no blocks, in which case an empty
            // list is sent.
            if (commonService.checkConnection()) {
                pd.show();
                documentAddPresenter.generateNumber(templateId, blockDetailsList);
            }

        } catch (Exception e) {
            Log.d("CreateSnagTab1Fragment", "createLoadNumberingBlocks: " + e.getMessage());
        }
    }

    @Override
    public void createLoadNumberingBlocksError(String error) {
        pd.dismiss();
    }

    @Override
    public void createGenerateNumber(GeneratedNumberResponse response) {
        try {
            pd.dismiss();
            String generateNum = "";
            if (response != null) {
                if (response.getErrorMsg() == null) {
                    if (response.getGeneratedNumbers() != null && response.getGeneratedNumbers().size() > 0) {

                        // Only the first generated number is used. The text field is set even when
                        // that number is null or empty.
                        generateNum = ((GeneratedNumber) response.getGeneratedNumbers().get(0)).getGeneratedNumbers();
                        snag_num.setText(generateNum);
                        if (generateNum != null && !generateNum.equalsIgnoreCase("")) {
                            // The "yes" flag is stored only for a non-empty number.
                            editor = sharedpreferences.edit();
                            editor.putString("isSnagNumLoaded", "yes");
                            editor.apply();
                        }
                    }

                }
            }

            // Custom properties are loaded whether or not a number was produced, including when
            // the response was null.
            CreateTimeSheetPresenter c = new CreateTimeSheetPresenter(this);
            c.getCustomPropertyData(20, EnumeratorValues.Objects.Snag.getObjects());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void createGeneratedNumberError(String error) {
        pd.dismiss();
    }



    /**
     * hh is the 12-hour hour and "a" adds the AM/PM marker. MMM and the marker follow the device's
     * default locale.
     */
    String patternDate_to_send = "dd/MMM/yyyy hh:mm a";
    String patternDate_show;
    DatePickerDialog.OnDateSetListener date;

    /**
     * Converts text from patternDate_show into patternDate_to_send. Empty input returns "", and so
     * does text that cannot be parsed.
     */
    private String ConvertDateFormats(String date) {
        if (!date.equalsIgnoreCase("")) {
            SimpleDateFormat formatter_show = new SimpleDateFormat(patternDate_show);
            Date date_show = null;
            try {
                date_show = formatter_show.parse(date);

                SimpleDateFormat formatter_send = new SimpleDateFormat(patternDate_to_send);
                return formatter_send.format(date_show);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return "";
    }


}
