package com.app.wrench.smartprojectipms;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.TokenAutoComplete.CorrespondenceManage.PersonCorrespondence;
import com.app.wrench.smartprojectipms.TokenAutoComplete.TokenCompleteTextView;
import com.app.wrench.smartprojectipms.fileChooser.FileUtils;
import com.app.wrench.smartprojectipms.interfaces.CustomHtmlDialogListener;
import com.app.wrench.smartprojectipms.interfaces.GenealogyDialogListener;
import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploaded;
import com.app.wrench.smartprojectipms.model.Utilities.GenealogyListResponse;
import com.app.wrench.smartprojectipms.model.Utilities.UserListResponse;
import com.app.wrench.smartprojectipms.presenter.CommonServicePresenter;
import com.app.wrench.smartprojectipms.presenter.CorrespondencePresenter;
import com.app.wrench.smartprojectipms.view.CorrespondanceView;
import java.util.List;

public class CorrespondencePage extends BaseActivityNavigation implements View.OnClickListener, CorrespondanceView,
        TokenCompleteTextView.TokenListener<PersonCorrespondence>, PopupMenu.OnMenuItemClickListener, OnMultipleFileUploaded,
        ConnectivityReceiver.ConnectivityReceiverListener, View.OnLongClickListener {

    UserListResponse userListResponseGlobal;

    CorrespondencePresenter correspondencePresenter;
    int projectId;

    TransparentProgressDialog pd;
    int genealogyKey;

    List<Uri> uris;
    Integer globalCounter;
    List<String> pathLocal;
    String operation;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code is handled here; every other result goes only to the superclass.
        if (requestCode == 6384) {
            try {
                // The lists and counter are reset on each pick so a new batch never re-uploads
                // paths from the last one and uploading starts again at index 0.
                pathLocal.clear();
                uris.clear();
                globalCounter = 0;

                if (data != null) {
                    // With no ClipData the pick holds one Uri in getData(); otherwise every
                    // selected Uri is read from the ClipData items.
                    if (data.getClipData() == null) { // single file
                        Uri fileUri = data.getData();
                        uris.add(fileUri);

                        String path = FileUtils.getPath(this, fileUri);
                        Log.d("path", path);
                        // Every Unicode "other" character (control, format, unassigned and so on)
                        // in the resolved path is turned into a slash.
                        String result = path.replaceAll("\\p{C}", "/");

                        pathLocal.add(result);

                        pd.show();
                        Log.d("mmm2",""+genealogyKey);
                        // The type and size message is built from the full list before it is
                        // filtered, so it can describe files the filter then drops.
                        String str = commonService.multipleFileTypeAndSizeManageForCorrespondence(pathLocal,genealogyKey);
                        pathLocal = commonService.filterStringPathForCorrespondence(pathLocal,genealogyKey);
                        pd.dismiss();
                        // An empty message means nothing needs reporting and upload starts at once
                        // with the first remaining path.
                        if (str.equalsIgnoreCase("")) {
                            UploadMultipleFileToVault uploadNewFileToVault = new UploadMultipleFileToVault(this, pathLocal.get(globalCounter), globalCounter, this);
                            uploadNewFileToVault.execute();
                        } else {
                            CustomHtmlDialog customHtmlDialog = new CustomHtmlDialog(this, str);
                            customHtmlDialog.show();
                            customHtmlDialog.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
                                @Override
                                public void customHtmlDiloagClosed() {
                                    // The upload starts only after the dialog is closed, and only
                                    // if the filter left at least one path.
                                    if (pathLocal.size() > 0) {
                                        UploadMultipleFileToVault uploadNewFileToVault = new UploadMultipleFileToVault(CorrespondencePage.this, pathLocal.get(globalCounter), globalCounter, CorrespondencePage.this);
                                        uploadNewFileToVault.execute();
                                    }
                                }
                            });
                        }
                    } else {
                        Log.d("data", ""+data);
                        for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                            Uri fileUri = data.getClipData().getItemAt(i).getUri();
                            uris.add(fileUri);
                        }

                        for (int j = 0; j < uris.size(); j++) {
                            String path = FileUtils.getPath(this, uris.get(j));

                            String result = path.replaceAll("\\p{C}", "/");
                            pathLocal.add(result);
                        }

                        Log.d("path", ""+pathLocal);
                        pd.show();
                        Log.d("mmm3",""+genealogyKey);
                        String str = commonService.multipleFileTypeAndSizeManageForCorrespondence(pathLocal,genealogyKey);
                        pathLocal = commonService.filterStringPathForCorrespondence(pathLocal,genealogyKey);
                        pd.dismiss();
                        if (str.equalsIgnoreCase("")) {
                            UploadMultipleFileToVault uploadNewFileToVault = new UploadMultipleFileToVault(this, pathLocal.get(globalCounter), globalCounter, this);
                            uploadNewFileToVault.execute();
                        } else {
                            CustomHtmlDialog customHtmlDialog = new CustomHtmlDialog(this, str);
                            customHtmlDialog.show();
                            customHtmlDialog.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
                                @Override
                                public void customHtmlDiloagClosed() {
                                    if (pathLocal.size() > 0) {
                                        UploadMultipleFileToVault uploadNewFileToVault = new UploadMultipleFileToVault(CorrespondencePage.this, pathLocal.get(globalCounter), globalCounter, CorrespondencePage.this);
                                        uploadNewFileToVault.execute();
                                    }
                                }
                            });
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure while resolving or checking paths is only logged, so that pick is
                // abandoned with no upload.
                Log.d("CorrespondencePage", "onActivityResult: "+e.getMessage());
            }

        }
    }

    @Override
    public void getGenealogyCorrespondanceResponse(GenealogyListResponse genealogyListResponse) {
        try {
            pd.dismiss();
            final GenealogyDialog genealogyDialog = new GenealogyDialog(this, genealogyListResponse.getGenealogyLists(), getString(R.string.Str_Correspondence_Genealogy), 0,"Correspondence");
            genealogyDialog.show();
            genealogyDialog.setGenealogyDialogListener(new GenealogyDialogListener() {
                @Override
                public void genealogValueSelected(int id, String value,String value2) {
                    Log.d("ggg", "id: " + id + " \t value: " + value+" \t value2: "+value2);
                    // The key is stored before branching because the restricted-type lookup and
                    // the later file checks both read it.
                    genealogyKey = id;
                    // In Edit mode a new genealogy triggers a lookup of restricted file types for
                    // that key; otherwise the genealogy data is reloaded.
                    if(operation.equalsIgnoreCase("Edit")){
                        CommonServicePresenter presenter = new CommonServicePresenter(CorrespondencePage.this);
                        presenter.getModuleRestrictedFileTypePre(CorrespondencePage.this,null,null,genealogyKey,10, 22);
                        pd.show();
                    }
                    else {
                        loadGenealogyData();
                    }
                }

                @Override
                public void genealogyValueSelectedCancel() {

                }
            });
        } catch (Exception e) {
            Log.d("CorrespondencePage", "getGenealogyCorrespondanceResponse: "+e.getMessage());
        }
    }

    @Override
    public void getGenealogyCorrespondanceError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("CorrespondencePage", "getGenealogyCorrespondanceError: "+e.getMessage());
        }

    }

    @Override
    public void getUsersResponse(UserListResponse userListResponse) {
        try {
            // Only when showError lets the response through are the users kept and the external
            // mail ids requested, so the progress dialog stays up across that second call;
            // otherwise it is dismissed here.
            if (commonService.showError(userListResponse.getErrorMsg(), this)) {
                this.userListResponseGlobal = userListResponse;
                correspondencePresenter = new CorrespondencePresenter(this);
                correspondencePresenter.getExternalMailIds(EnumeratorValues.ObjectType.CORRESPONDENCE.getObjectType(), projectId);
            } else {
                pd.dismiss();
            }
        } catch (Exception e) {
            Log.d("CorrespondencePage", "getUsersResponse: "+e.getMessage());
        }
    }

    @Override
    public void getUserResponseError(String error) {
        try {
            // On a failed user request the only cleanup is dismissing the progress dialog.
            pd.dismiss();
        } catch (Exception e) {
            Log.d("CorrespondencePage", "getUserResponseError: "+e.getMessage());
        }
    }

}
