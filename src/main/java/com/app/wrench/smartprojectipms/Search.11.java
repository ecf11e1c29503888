package com.app.wrench.smartprojectipms;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.webkit.MimeTypeMap;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import com.app.wrench.smartprojectipms.fileChooser.FileUtils;
import com.app.wrench.smartprojectipms.interfaces.ChooserDialogListener;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchCriteriaDetails;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchCustomCriteriaDetails;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchCustomLovCriteriaDetails;
import com.app.wrench.smartprojectipms.view.GetProjectSettingsView;
import com.app.wrench.smartprojectipms.view.SearchView;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import java.util.List;

public class Search extends BaseActivityNavigation implements SearchView, GetProjectSettingsView, ConnectivityReceiver.ConnectivityReceiverListener {

    TextView txt_main_search;
    SharedPreferences sharedpreferences;
    int main_no, main_rev_no;
    int objectType = 0;

    int obj_type, obj_sub_type;

    CommonService commonService;
    String doc_no, from;

    TextView txt_search_head;

    SharedPreferences.Editor editor;

    String Type_Of_Attachment = "";
    String lastSearched = "";
    List<SearchCriteriaDetails> searchCriteriaDetailsList;

    List<SearchCustomCriteriaDetails> searchCustomCriteriaDetailsList;

    List<SearchCustomLovCriteriaDetails> searchCustomLovCriteriaDetailsList;

    @Override
    public void searchObjectItemsError(String message) {

    }

    /**
     * Offers a jump to this app's system settings page, where permanently denied permissions can
     * still be granted.
     */
    private void showSettingsDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(Search.this);
        builder.setTitle(getString(R.string.Str_Need_Permissions));
        builder.setMessage(R.string.Str_Permission_Grant);
        builder.setPositiveButton(R.string.Str_Goto_Settings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                openSettings();
            }
        });
        builder.setNegativeButton(R.string.Str_Cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();

    }

    private void openSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // Code 101 is not matched in onActivityResult, so coming back from settings only reaches
        // super and does not retry the permission check.
        startActivityForResult(intent, 101);
    }

    /**
     * type decides the path. "Related Item Search List Attach" attaches under its own name; any
     * other value attaches as "Document Attach Search" after saving the current search state. Both
     * paths need storage and camera permissions granted first.
     */
    public void permissionStart(final String type) {
        Dexter.withActivity(this)
                .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            // Only this exact type (case ignored) keeps its own name. Every other
                            // type saves the document and search criteria first and then attaches
                            // as "Document Attach Search".
                            if (type.equalsIgnoreCase("Related Item Search List Attach")) {
                                ChooserDialog chsr = new ChooserDialog(Search.this, type);
                                chsr.setChooserDialogListener(new ChooserDialogListener() {
                                    @Override
                                    public void userSelectedAValue(String vale) {
                                        if (vale.equals("Device")) {
                                            showChooser();
                                            // This is set after the picker starts, which still
                                            // works because startActivityForResult returns at once
                                            // and the result arrives later in onActivityResult.
                                            Type_Of_Attachment = type;
                                        } else {
                                            commonService.showToast(vale, Search.this);
                                        }
                                    }
                                });
                                chsr.show();
                            } else {
                                // The document ids and the criteria are written in two separate
                                // apply batches.
                                editor = sharedpreferences.edit();
                                editor.putInt("doc_id", main_no);
                                editor.putInt("doc_rev_no", main_rev_no);
                                editor.putString("doc_no", doc_no);
                                editor.apply();

                                Gson gson = new Gson();
                                editor = sharedpreferences.edit();
                                String json1 = gson.toJson(searchCriteriaDetailsList);
                                editor.putString("searchCriteriaDetailsList", json1);

                                String json2 = gson.toJson(searchCustomCriteriaDetailsList);
                                editor.putString("searchCustomCriteriaDetailsList", json2);

                                String json3 = gson.toJson(searchCustomLovCriteriaDetailsList);
                                editor.putString("searchCustomLovCriteriaDetailsList", json3);
                                // The search text is read from the field only while lastSearched
                                // is empty; once set, the stored value keeps being reused.
                                if (lastSearched.equalsIgnoreCase("")) {
                                    lastSearched = txt_main_search.getText().toString();
                                }
                                // An objectType of 0 saves under "Search String2" and any other
                                // value under "Search String". The same split is repeated below.
                                if (objectType == 0) {
                                    editor.putString("Search String2", lastSearched);
                                } else {
                                    editor.putString("Search String", lastSearched);
                                }
                                editor.apply();

                                ChooserDialog chsr = new ChooserDialog(Search.this, "Document Attach Search");
                                chsr.setChooserDialogListener(new ChooserDialogListener() {
                                    @Override
                                    public void userSelectedAValue(String vale) {
                                        if (vale.equals("Device")) {
                                            showChooser();
                                            Type_Of_Attachment = "Document Attach Search";
                                        } else {
                                            commonService.showToast(vale, Search.this);
                                        }
                                    }
                                });
                                chsr.show();
                            }

                        }
                        // check for permanent denial of any permission
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            // show alert dialog navigating to Settings
                            showSettingsDialog();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // No rationale is shown. The system prompt continues straight away.
                        token.continuePermissionRequest();
                    }
                }).withErrorListener(new PermissionRequestErrorListener() {
            @Override
            public void onError(DexterError error) {
                Log.d("Error", "Error occurred!");
            }
        }).onSameThread().check();
    }

    public void showChooser() {
        Intent target = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        target.setType("*/*");
        // With multiple selection off, the result carries one Uri in getData().
        target.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
        target.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        target.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            // 6384 must match the request code checked in onActivityResult. If no picker activity
            // exists, nothing happens and the user sees no message.
            startActivityForResult(target, 6384);
        } catch (ActivityNotFoundException e) {

        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent result) {
        // See which child activity is calling us back.
        if (requestCode == 6384 && resultCode == RESULT_OK && result != null) {
            Uri uri = result.getData();
            editor = sharedpreferences.edit();
            editor.putString("PhotoEditingImageUri", uri.toString());
            editor.apply();
            Log.d("Error", "Uri = " + uri.toString());

            try {
                String myUrl = FileUtils.getPath(this, uri);
                String myUrl1 = myUrl.replaceAll("\\p{C}", "/");
                // When no attach flow is armed, the picked file is only stored as
                // PhotoEditingImageUri and logged.
                if (!Type_Of_Attachment.equals("")) {
                    MimeTypeMap myMime = MimeTypeMap.getSingleton();
                    // The extension is taken from the last dot, e.g. "/x/photo.JPG" gives ".JPG",
                    // then "jpg", then "image/jpeg". A path with no dot, or an extension
                    // MimeTypeMap does not know, throws here or on the next check and only reaches
                    // the log in the catch below.
                    String type = myUrl1.substring(myUrl1.lastIndexOf("."));
                    String mimeType = myMime.getMimeTypeFromExtension(type.substring(1, type.length()).toLowerCase());

                    Log.d("type", "" + mimeType);

                    // Images go to PhotoEditing and this screen finishes. Type_Of_Attachment is
                    // left set on this path, unlike the upload branches.
                    if (mimeType.toLowerCase().startsWith("image")) {
                        // This swaps the field to the "mypref" file with mode 0 (MODE_PRIVATE), so
                        // every later read and write through sharedpreferences, including the key
                        // read in the upload branches, uses that file.
                        sharedpreferences = getSharedPreferences("mypref", 0);
                        editor = sharedpreferences.edit();
                        if (lastSearched.equalsIgnoreCase("")) {
                            lastSearched = txt_main_search.getText().toString();
                        }

                        if (objectType == 0) {
                            editor.putString("Search String2", lastSearched);
                        } else {
                            editor.putString("Search String", lastSearched);
                        }
                        editor.apply();
                        Intent intent = new Intent(this, PhotoEditing.class);
                        intent.putExtra("image_url", myUrl1);
                        intent.putExtra("image_from", "Search");
                        if (Type_Of_Attachment.equalsIgnoreCase("Document Attach Search")) {
                            intent.putExtra("Type_Of_Attachment", "Document Attach Search");
                        }
                        if (Type_Of_Attachment.equalsIgnoreCase("Related Item Task List Search")) {
                            intent.putExtra("Type_Of_Attachment", "Related Item Task List Search");
                        }
                        if (Type_Of_Attachment.equalsIgnoreCase("Related Item Search List Attach")) {
                            intent.putExtra("Type_Of_Attachment", "Related Item Search List Attach");
                        }
                        startActivity(intent);
                        overridePendingTransition(R.anim.enter, R.anim.exit);
                        finish();

                    } else {
                        // Each upload branch empties Type_Of_Attachment after it runs, so at most
                        // one of these three checks fires for a single picked file.
                        if (Type_Of_Attachment.equalsIgnoreCase("Document Attach Search")) {
                            Log.d("kkk", "4");
                            commonService.uploadDocumentNewApi(Search.this, myUrl1, "Document Attach", sharedpreferences.getInt("Document_geno_key", -1), obj_type, obj_sub_type);
                            Type_Of_Attachment = "";
                        }

                        if (Type_Of_Attachment.equalsIgnoreCase("Related Item Search List Attach")) {
                            Log.d("kkk", "5");
                            commonService.uploadDocumentNewApi(Search.this, myUrl1, "Document Attach", sharedpreferences.getInt("Document_geno_key", -1), obj_type, obj_sub_type);
                            Type_Of_Attachment = "";
                        }


                        if (Type_Of_Attachment.equalsIgnoreCase("Related Item Task List Search")) {
                            sharedpreferences = getSharedPreferences("mypref", 0);
                            editor = sharedpreferences.edit();
                            if (lastSearched.equalsIgnoreCase("")) {
                                lastSearched = txt_main_search.getText().toString();
                            }

                            if (objectType == 0) {
                                editor.putString("Search String2", lastSearched);
                            } else {
                                editor.putString("Search String", lastSearched);
                            }
                            editor.apply();
                            Log.d("kkk", "6");
                            // Only this branch sends its own attachment type; the other two always
                            // send "Document Attach". The key defaults to -1 when
                            // "Document_geno_key" is absent.
                            commonService.uploadDocumentNewApi(Search.this, myUrl1, Type_Of_Attachment, sharedpreferences.getInt("Document_geno_key", -1), obj_type, obj_sub_type);
                            Type_Of_Attachment = "";
                        }

                    }
                }

            } catch (Exception e) {
                Log.d("Error", "File select error");

            }
        }
        // super runs for every result, handled or not.
        super.onActivityResult(requestCode, resultCode, result);
    }
    class MyActionModeCallback implements ActionMode.Callback {

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            MenuInflater inflater = mode.getMenuInflater();
            // The menu is chosen by comparing the header text with localized strings, so both
            // sides follow the current locale.
            if (txt_search_head.getText().toString().equalsIgnoreCase(getString(R.string.Str_Task))) {
                inflater.inflate(R.menu.task_list_action_bar_menu, menu);
                if (from.equalsIgnoreCase("issue_attach_task") || from.equalsIgnoreCase("Create time sheet task")) {
                    menu.findItem(R.id.actionbar_download).setVisible(true);
                    menu.findItem(R.id.actionbar_overflow).setVisible(false);
                } else {
                    menu.findItem(R.id.actionbar_bulk_qty).setVisible(true);
                    menu.findItem(R.id.actionbar_offline).setVisible(true);

                }
            } else if (txt_search_head.getText().toString().equalsIgnoreCase(getString(R.string.Str_Document))) {
                inflater.inflate(R.menu.document_list_action_bar_menu, menu);
            }
            // Each of these flags, and the "from" list below, has the same effect: download is
            // hidden and send shows the attach icon. Their order does not matter.
            if (sharedpreferences.getBoolean("existing_documt_document_list", false)) {
                menu.findItem(R.id.actionbar_download).setVisible(false);
                menu.findItem(R.id.actionbar_send).setIcon(R.drawable.ic_attach_file);
            }
            if (sharedpreferences.getBoolean("existing_documt_taskt_details_tab", false)) {
                menu.findItem(R.id.actionbar_download).setVisible(false);
                menu.findItem(R.id.actionbar_send).setIcon(R.drawable.ic_attach_file);
            }
            if (sharedpreferences.getBoolean("existing_document_attach_search", false)) {
                menu.findItem(R.id.actionbar_download).setVisible(false);
                menu.findItem(R.id.actionbar_send).setIcon(R.drawable.ic_attach_file);
            }
            if (from.equalsIgnoreCase("snag_attach") || from.equalsIgnoreCase("Snag Edit page") || from.equalsIgnoreCase("Issue Edit page") || from.equalsIgnoreCase("CorrespondencePage") || from.equalsIgnoreCase("issue_attach_task") || from.equalsIgnoreCase("Create time sheet document") || from.equalsIgnoreCase("Create time sheet task") || from.equalsIgnoreCase("Attach document to Document")) {

                menu.findItem(R.id.actionbar_download);
                menu.findItem(R.id.actionbar_download).setVisible(false);
                menu.findItem(R.id.actionbar_send).setIcon(R.drawable.ic_attach_file);
            }
            // The drawer stays locked closed while the action mode is shown.
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            // Returning true is what lets the action mode start.
            return true;
        }
    }

}
