package com.app.wrench.smartprojectipms;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.view.WorkflowView;

/**
 * Workflow screen. backControl returns to the calling page using values read from
 * SharedPreferences.
 */
public class Workflow extends BaseActivityNavigation implements WorkflowView {

    /**
     * Cancel shows the abort dialog only while this is not showing.
     */
    TransparentProgressDialog pd;


    /**
     * Label of the screen to return to. It is read whenever no page flag is set, so a null value
     * throws there.
     */
    String previous;
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    /**
     * 0 and 1 choose the Search "From" label. In the non-Cancel Document Details branch, it also
     * picks the GenoKey source.
     */
    int objecttype;
    static Workflow  workflow;
    CommonService commonService;

    /**
     * Leaves the workflow screen for the page named by the saved flags or by previous. A from of
     * "Cancel" asks for confirmation first; any other value navigates at once. A null from throws,
     * which the catch below only logs. If neither a flag nor previous matches, no activity is
     * started and this one stays open.
     */
    void backControl(final String from) {
        try {

            // When offline, only a toast is shown. No preference is cleared and the activity stays
            // open.
            if (!commonService.checkConnection())
                commonService.showToast(getString(R.string.Str_Show_Toast_Error), this);
            else {
                // The checkbox key is removed before the Cancel dialog is shown. It is therefore
                // gone even if the user answers "No", or if the progress dialog stops the prompt
                // from appearing. Only the offline path keeps it.
                editor = sharedpreferences.edit();
                editor.remove("WorkflowUserSelectionTabProjectCheckbox");
                editor.apply();
                if (from.equals("Cancel")) {
                    // While the progress dialog is showing, Cancel does nothing beyond the
                    // preference removal above.
                    if (!pd.isShowing()) {
                        mDrawerLayout.closeDrawers();
                        android.app.AlertDialog.Builder adb = new android.app.AlertDialog.Builder(Workflow.this);
                        adb.setTitle(R.string.Str_Abort);
                        // Not cancelable, so the back key or an outside touch cannot dismiss it;
                        // the user has to choose Yes or No.
                        adb.setCancelable(false);
                        adb.setMessage(R.string.Str_Abort_Operation);
                        // "No" only dismisses the dialog, and the user stays on this screen.
                        adb.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        adb.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            // This handler runs after backControl has returned, so the try/catch
                            // around backControl does not cover it. An exception thrown here, such
                            // as equalsIgnoreCase called on a null previous, is not caught by that
                            // block.
                            public void onClick(DialogInterface dialog, int which) {

                               // Flags are stored as strings and compared case-insensitively, so
                               // "TRUE" also counts as set.
                               String open_from = sharedpreferences.getString("Snag edit page search enabled", "false");
                                String snag_creation = sharedpreferences.getString("Snag creation page search enabled", "false");
                               String issue="";
                                issue = sharedpreferences.getString("Issue edit page search enabled", "false");
                                String correspondence ="";
                                correspondence = sharedpreferences.getString("Correspondence page enabled", "false");
                                // The four page flags are tested before previous, in this fixed
                                // order. Only the first flag found "true" is removed, so any other
                                // flag still set stays and wins on the next back. A missing key
                                // reads as "false" and never matches.
                                if (open_from.equalsIgnoreCase("true")) {

                                    editor=sharedpreferences.edit();
                                    editor.remove("Snag edit page search enabled");
                                    editor.apply();
                                    Intent in = new Intent(Workflow.this, Search.class);
                                    in.putExtra("From", "Snag Edit page");
                                    in.putExtra("isOpen", 1);
                                    startActivity(in);
                                    // Each branch starts the target, overrides the transition for
                                    // that start, then finishes. Workflow is therefore not left on
                                    // the back stack.
                                    overridePendingTransition(R.anim.exit2, R.anim.enter2);
                                    finish();


                                } else if(snag_creation.equalsIgnoreCase("true"))
                                {
                                    editor=sharedpreferences.edit();
                                    editor.remove("Snag creation page search enabled");
                                    editor.apply();

                                    Intent in = new Intent(Workflow.this, Search.class);
                                    in.putExtra("From", "snag_attach");
                                    in.putExtra("isOpen", 1);
                                    startActivity(in);
                                    overridePendingTransition(R.anim.exit2, R.anim.enter2);
                                    finish();
                                }
                                //Issue
                                else if (issue.equalsIgnoreCase("true")) {
                                    editor=sharedpreferences.edit();
                                    editor.remove("Issue edit page search enabled");
                                    editor.apply();
                                    Intent in = new Intent(Workflow.this, Search.class);
                                    // The issue search flag opens Search with the same "From"
                                    // value as the snag creation branch.
                                    in.putExtra("From", "snag_attach");
                                    in.putExtra("isOpen", 1);
                                    startActivity(in);
                                    overridePendingTransition(R.anim.exit2, R.anim.enter2);
                                    finish();
                                }
                                //Correspondence Add attachment page
                                else if (correspondence.equalsIgnoreCase("true"))
                                {

                                    editor=sharedpreferences.edit();
                                    editor.remove("Correspondence page enabled");
                                    editor.apply();
                                    Intent in = new Intent(Workflow.this, Search.class);
                                    in.putExtra("From", "CorrespondencePage");
                                    in.putExtra("isOpen", 1);
                                    startActivity(in);
                                    overridePendingTransition(R.anim.exit2, R.anim.enter2);
                                    finish();
                                }
                                //CorrespondenceList Send
                                else if (previous.equalsIgnoreCase("CorrespondenceListSend")) {

                                // The correspondence branches clear "Correspondence From" before
                                // leaving.
                                editor=sharedpreferences.edit();
                                editor.remove("Correspondence From");
                                editor.apply();
                                Intent in = new Intent(Workflow.this, CorrespondenceList.class);
                                in.putExtra("Folder_Name", sharedpreferences.getString("Folder_Name", ""));
                                in.putExtra("Folder_Number", sharedpreferences.getInt("Folder_Number", -1));
                                in.putExtra("Folder_Criteria_id", sharedpreferences.getInt("Folder_Criteria_id", -1));
                                startActivity(in);
                                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                                finish();
                            }
                            //CorrespondenceTree
                            else if (previous.equalsIgnoreCase("CorrespondenceTree")) {


                                editor=sharedpreferences.edit();
                                editor.remove("Correspondence From");
                                editor.apply();
                                Intent in = new Intent(Workflow.this, DocumentTree.class);
                                in.putExtra("IsDoc", EnumeratorValues.ObjectType.CORRESPONDENCE.getObjectType());
                                startActivity(in);
                                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                                finish();

                            }
                            //CorrespondenceList
                            else if (previous.equalsIgnoreCase("CorrespondenceList")) {

                                // After a confirmed cancel, "CorrespondenceList" goes to
                                // CorrespondencePage with the saved correspondence extras. The
                                // non-Cancel path opens CorrespondenceList for the same label.
                                editor=sharedpreferences.edit();
                                editor.remove("Correspondence From");
                                editor.apply();
                                Intent in = new Intent(Workflow.this, CorrespondencePage.class);
                                in.putExtra("From", "CorrespondenceList");
                                // A missing genealogy key is sent as -2, unlike the -1 default of
                                // the other integer extras here.
                                in.putExtra("GenealogyKey", sharedpreferences.getInt("Correspondence Genealogy Key Workflow", -2));
                                in.putExtra("Folder Number", sharedpreferences.getInt("Folder_Number", -1));
                                in.putExtra("Folder Criteria Id", sharedpreferences.getInt("Folder_Criteria_id", -1));
                                in.putExtra("Folder Type", sharedpreferences.getInt("Correspondence Folder Type", -1));
                                in.putExtra("Operation", sharedpreferences.getString("Correspondence Operation", ""));
                                in.putExtra("Document Id", sharedpreferences.getInt("Correspondence Document Id", -1));
                                in.putExtra("Document version Number", sharedpreferences.getInt("Correspondence Version Number", -1));
                                in.putExtra("Document Revision Number", sharedpreferences.getInt("Correspondence Revision Number", -1));
                                startActivity(in);
                                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                                finish();

                            }
                            //Correspondence Snag
                            else if (previous.equalsIgnoreCase("Snag Edit Page") || previous.equalsIgnoreCase("Issue Edit Page") || previous.equalsIgnoreCase("Ncr Edit Page")) {

                                // A confirmed cancel from a snag, issue or NCR edit page goes to
                                // CorrespondencePage, not to the edit activity. Only snag and
                                // issue set a "From" extra below; "Ncr Edit Page" sends none.
                                editor=sharedpreferences.edit();
                                editor.remove("Correspondence From");
                                editor.apply();
                                Intent in = new Intent(Workflow.this, CorrespondencePage.class);
                                if(previous.equalsIgnoreCase("Snag Edit Page"))
                                {
                                    in.putExtra("From", "Snag Edit Page");
                                }
                                if(previous.equalsIgnoreCase("Issue Edit Page"))
                                {
                                    in.putExtra("From", "Issue Edit Page");
                                }
                                in.putExtra("GenealogyKey", sharedpreferences.getInt("Correspondence Genealogy Key Workflow", -2));
                                in.putExtra("Folder Number", sharedpreferences.getInt("Folder_Number", -1));
                                in.putExtra("Folder Criteria Id", sharedpreferences.getInt("Folder_Criteria_id", -1));
                                in.putExtra("Folder Type", sharedpreferences.getInt("Correspondence Folder Type", -1));
                                in.putExtra("Operation", sharedpreferences.getString("Correspondence Operation", ""));
                                in.putExtra("Document Id", sharedpreferences.getInt("Correspondence Document Id", -1));
                                in.putExtra("Document version Number", sharedpreferences.getInt("Correspondence Version Number", -1));
                                in.putExtra("Document Revision Number", sharedpreferences.getInt("Correspondence Revision Number", -1));
                                startActivity(in);
                                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                                finish();
                            }
                            //DocumentList->Workflow->Back pressed ->DocumentList
                            else if (previous.equals("DocumentList")) {
                                // From here on, previous is compared with equals, so these labels
                                // must match case exactly. The correspondence and edit-page labels
                                // above are compared case-insensitively.
                                int gunoKey = sharedpreferences.getInt("Folder_Number", -1);
                                int folderCriteriaId = sharedpreferences.getInt("Folder_Criteria_id", -1);
                                // A missing folder name is passed as a null extra, not an empty
                                // string.
                                String folderName = sharedpreferences.getString("Folder_Name", null);

                                Intent intent = new Intent(Workflow.this, DocumentList.class);
                                intent.putExtra("Folder_Name", folderName);
                                intent.putExtra("Folder_Number", gunoKey);
                                intent.putExtra("Folder_Criteria_id", folderCriteriaId);
                                startActivity(intent);
                                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                                finish();

                            }
                            //DocumentDetails->Workflow->Back pressed ->DocumentDetails
                            else if (previous.equals("Document Details")) {
                                int documentId = sharedpreferences.getInt("Document_Details_Doc_ID", -1);
                                int object_revision_number = sharedpreferences.getInt("Document_Details_Internal_Revision_Number", -1);
                                int object_version_number = sharedpreferences.getInt("Document_Details_VersionNo", -1);
                                // Here GenoKey always comes from Folder_Number and no "From" extra
                                // is sent. The non-Cancel path chooses the key by objecttype and
                                // adds "From".
                                int gunokey = sharedpreferences.getInt("Folder_Number", -1);
                                String documentNo = sharedpreferences.getString("Document_Details_Document_NO", "");

                                Intent intent = new Intent(Workflow.this, DocumentDetails.class);
                                intent.putExtra("DocumentID", documentId);
                                intent.putExtra("RevisionNo", object_revision_number);
                                intent.putExtra("GenoKey", gunokey);
                                intent.putExtra("VersionNo", object_version_number);
                                intent.putExtra("DocumentNo", documentNo);
                                intent.putExtra("From2", "Workflow");
                                intent.putExtra("DocumentDescription", sharedpreferences.getString("Document_Details_Document_Description", ""));
                                startActivity(intent);
                                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                                finish();
                            }

                            //TaskList->Workflow->Back pressed ->TaskList
                            else if (previous.equals("Task List")) {
                                // Task list returns read the TaskSmartFolder keys, not the
                                // Folder_Number and Folder_Name keys used for task details.
                                int viewId = sharedpreferences.getInt("TaskSmartFolderID", -1);
                                String folderName = sharedpreferences.getString("TaskSmartFolderName", null);
                                int folderCriteriaId = sharedpreferences.getInt("TaskSmartFolderCriteriaId", -1);
                                Intent intent = new Intent(Workflow.this, TaskList.class);
                                intent.putExtra("Folder_Name", folderName);
                                intent.putExtra("Folder_Number", viewId);
                                intent.putExtra("Folder_Criteria_id", folderCriteriaId);
                                startActivity(intent);
                                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                                finish();

                            }
                            //TaskDetail->Workflow->Back pressed ->TaskDetail
                            else if (previous.equals("Task Details")) {
                                int folderNumber = sharedpreferences.getInt("Folder_Number", -1);
                                String folderName = sharedpreferences.getString("Folder_Name", null);
                                int folderCriteriaId = sharedpreferences.getInt("Folder_Criteria_id", -1);
                                int id = sharedpreferences.getInt("NewTaskID", -1);

                                Intent intent = new Intent(Workflow.this, TaskDetailActivity.class);
                                intent.putExtra("Folder_Name", folderName);
                                intent.putExtra("Folder_Number", folderNumber);
                                intent.putExtra("Task_Id", id);
                                intent.putExtra("Folder_Criteria_Id", folderCriteriaId);
                                intent.putExtra("Task_Name", sharedpreferences.getString("NewTaskName_Task_Detail", ""));
                                intent.putExtra("Task_Routing_Id", sharedpreferences.getInt("NewTask_Routing_Id", -1));
                                intent.putExtra("Task_Routing_SubId", sharedpreferences.getInt("NewTask_Routing_Sub_Id", -1));
                                intent.putExtra("Task_Rund_Id", sharedpreferences.getInt("NewTask_Run_Id", -1));

                                startActivity(intent);
                                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                                finish();

                                //Search->Workflow->Back pressed->Search
                            } else if (previous.equals("Search")) {
                                Intent in = new Intent(Workflow.this, com.app.wrench.smartprojectipms.Search.class);
                                // Only objecttype 0 and 1 set "From". Any other value opens Search
                                // with no "From" extra but still with isOpen 1.
                                if (objecttype == 0)
                                {
                                    in.putExtra("From", getString(R.string.Str_Document));

                                }
                                if (objecttype == 1) {
                                    in.putExtra("From", getString(R.string.Str_Task));

                                }
                                in.putExtra("isOpen", 1);
                                startActivity(in);
                                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                                finish();
                            }
                        }

                    });
                        android.app.AlertDialog alert2 = adb.create();
                        alert2.show();
                    }
                } else {
                    String open_from="";
                    // The non-Cancel path asks for no confirmation and does not check the progress
                    // dialog. It uses the same flag priority as the Yes handler.
                    open_from = sharedpreferences.getString("Snag edit page search enabled", "false");
                    String  snag_creation= sharedpreferences.getString("Snag creation page search enabled", "false");
                    String issue = sharedpreferences.getString("Issue edit page search enabled", "false");
                    String correspondence = sharedpreferences.getString("Correspondence page enabled", "false");
                    if (open_from.equalsIgnoreCase("true")) {

                        editor=sharedpreferences.edit();
                        editor.remove("Snag edit page search enabled");
                        editor.apply();
                        Intent in = new Intent(Workflow.this, Search.class);
                        in.putExtra("From", "Snag Edit page");
                        in.putExtra("isOpen", 1);
                        startActivity(in);
                        overridePendingTransition(R.anim.exit2, R.anim.enter2);
                        finish();
                    } else if(snag_creation.equalsIgnoreCase("true"))
                    {

                        editor=sharedpreferences.edit();
                        editor.remove("Snag creation page search enabled");
                        editor.apply();
                        Intent in = new Intent(Workflow.this, Search.class);
                        in.putExtra("From", "snag_attach");
                        in.putExtra("isOpen", 1);
                        startActivity(in);
                        overridePendingTransition(R.anim.exit2, R.anim.enter2);
                        finish();

                    }//Issue edit page search
                    else if (issue.equalsIgnoreCase("true"))
                    {

                        editor=sharedpreferences.edit();
                        editor.remove("Issue edit page search enabled");
                        editor.apply();
                        Intent in = new Intent(Workflow.this, Search.class);
                        in.putExtra("From", "snag_attach");
                        in.putExtra("isOpen", 1);
                        startActivity(in);
                        overridePendingTransition(R.anim.exit2, R.anim.enter2);
                        finish();
                    }
                    //CorrespondencePage
                    else if (correspondence.equalsIgnoreCase("true"))
                    {

                        editor=sharedpreferences.edit();
                        editor.remove("Correspondence page enabled");
                        editor.apply();
                        Intent in = new Intent(Workflow.this, Search.class);
                        in.putExtra("From", "CorrespondencePage");
                        in.putExtra("isOpen", 1);
                        startActivity(in);
                        overridePendingTransition(R.anim.exit2, R.anim.enter2);
                        finish();
                    }
                    //CorrespondenceListSend
                    else if (previous.equalsIgnoreCase("CorrespondenceListSend")) {


                        editor=sharedpreferences.edit();
                        editor.remove("Correspondence From");
                        editor.apply();
                        Intent in = new Intent(Workflow.this, CorrespondenceList.class);
                        in.putExtra("Folder_Name", sharedpreferences.getString("Folder_Name", ""));
                        in.putExtra("Folder_Number", sharedpreferences.getInt("Folder_Number", -1));
                        in.putExtra("Folder_Criteria_id", sharedpreferences.getInt("Folder_Criteria_id", -1));
                        startActivity(in);
                        overridePendingTransition(R.anim.exit2, R.anim.enter2);
                        finish();

                    }
                    //CorrespondenceTree
                    else if (previous.equalsIgnoreCase("CorrespondenceTree")) {


                        editor=sharedpreferences.edit();
                        editor.remove("Correspondence From");
                        editor.apply();
                        Intent in = new Intent(Workflow.this, DocumentTree.class);
                        in.putExtra("IsDoc", EnumeratorValues.ObjectType.CORRESPONDENCE.getObjectType());
                        startActivity(in);
                        overridePendingTransition(R.anim.exit2, R.anim.enter2);
                        finish();

                    }
                    //CorrespondenceList
                    else if (previous.equalsIgnoreCase("CorrespondenceList")) {

                        editor=sharedpreferences.edit();
                        editor.remove("Correspondence From");
                        editor.apply();
                        Intent in = new Intent(Workflow.this, CorrespondenceList.class);
                        in.putExtra("Folder_Name", sharedpreferences.getString("Folder_Name", ""));
                        in.putExtra("Folder_Number", sharedpreferences.getInt("Folder_Number", -1));
                        in.putExtra("Folder_Criteria_id", sharedpreferences.getInt("Folder_Criteria_id", -1));
                        startActivity(in);
                        overridePendingTransition(R.anim.exit2, R.anim.enter2);
                        finish();

                    }
                    //Snag Edit page->Workflow->Back Pressed->Prvious->Snag EditPage
                    else if (previous.equalsIgnoreCase("Snag Edit Page")) {
                        // The non-Cancel path reopens the edit activity itself, with values read
                        // from the shared "defect ncr" keys. "Correspondence From" is not cleared
                        // in this branch or the issue and NCR branches.
                        Intent in = new Intent(Workflow.this, SnagEditActivity.class);

                        in.putExtra("order_id", sharedpreferences.getString("defect ncr order id", ""));
                        in.putExtra("project_number", sharedpreferences.getString("defect ncr project number", ""));
                        in.putExtra("project_description", sharedpreferences.getString("defect ncr project description", ""));
                        in.putExtra("snag_id", sharedpreferences.getInt("defect ncr id", -1));
                        in.putExtra("origin_id", sharedpreferences.getInt("defect ncr origin id", -1));
                        in.putExtra("snag_Status_new",sharedpreferences.getInt("defect ncr snag status new", -1));
                        in.putExtra("snag_Status",sharedpreferences.getInt("defect ncr snag status", -1));

                        // This is the lowercase "from" key, separate from the "From" extra used by
                        // the other targets.
                        in.putExtra("from","Correspondence Page");
                        startActivity(in);
                        overridePendingTransition(R.anim.exit2, R.anim.enter2);
                        finish();
                    }
                    //Issue Edit Page
                    else if (previous.equalsIgnoreCase("Issue Edit Page")) {
                        Intent in = new Intent(Workflow.this, IssueEditActivity.class);

                        in.putExtra("order_id", sharedpreferences.getString("defect ncr order id", ""));
                        in.putExtra("project_number", sharedpreferences.getString("defect ncr project number", ""));
                        in.putExtra("project_description", sharedpreferences.getString("defect ncr project description", ""));
                        in.putExtra("issue_id",sharedpreferences.getInt("defect ncr id", -1));
                        in.putExtra("origin_id", sharedpreferences.getInt("defect ncr origin id", -1));
                        in.putExtra("issue_Status_new",sharedpreferences.getInt("defect ncr snag status new", -1));
                        in.putExtra("issue_Status",sharedpreferences.getInt("defect ncr snag status", -1));

                        in.putExtra("from","Correspondence Page");
                        startActivity(in);
                        overridePendingTransition(R.anim.exit2, R.anim.enter2);
                        finish();

                    }
                    //Ncr Edit Page
                    else if (previous.equalsIgnoreCase("Ncr Edit Page")) {

                        Intent in = new Intent(Workflow.this, NcrEditActivity.class);
                        in.putExtra("order_id", sharedpreferences.getString("defect ncr order id", ""));
                        in.putExtra("project_number", sharedpreferences.getString("defect ncr project number", ""));
                        in.putExtra("project_description", sharedpreferences.getString("defect ncr project description", ""));
                        in.putExtra("ncr_id",sharedpreferences.getInt("defect ncr id", -1));
                        in.putExtra("origin_id", sharedpreferences.getInt("defect ncr origin id", -1));
                        in.putExtra("ncr_Status_new",sharedpreferences.getInt("defect ncr snag status new", -1));
                        in.putExtra("ncr_Status",sharedpreferences.getInt("defect ncr snag status", -1));
                        // Only the NCR target receives the property string.
                        in.putExtra("ncr_Property", sharedpreferences.getString("defect ncr property",""));
                        in.putExtra("from", "Correspondence Page");
                        startActivity(in);
                        overridePendingTransition(R.anim.exit2, R.anim.enter2);
                        finish();
                    }
                    //DocumentList->Workflow->Back pressed ->DocumentList
                    else if (previous.equals("DocumentList")) {
                        int gunoKey = sharedpreferences.getInt("Folder_Number", -1);
                        int folderCriteriaId = sharedpreferences.getInt("Folder_Criteria_id", -1);
                        String folderName = sharedpreferences.getString("Folder_Name", null);

                        Intent intent = new Intent(Workflow.this, DocumentList.class);

                        intent.putExtra("Folder_Name", folderName);
                        intent.putExtra("Folder_Number", gunoKey);
                        intent.putExtra("Folder_Criteria_id", folderCriteriaId);
                        startActivity(intent);
                        overridePendingTransition(R.anim.exit2, R.anim.enter2);
                        finish();

                    }
                    //DocumentDetails->Workflow->Back pressed ->DocumentDetails
                    else if (previous.equals("Document Details")) {
                        int documentId = sharedpreferences.getInt("Document_Details_Doc_ID", -1);
                        int object_revision_number = sharedpreferences.getInt("Document_Details_Internal_Revision_Number", -1);
                        int object_version_number = sharedpreferences.getInt("Document_Details_VersionNo", -1);
                        // objecttype 0 takes the folder number. Any other value takes the saved
                        // document genealogy key; for example, objecttype 1 reads
                        // "Document_Details_Geno_key".
                        int gunokey = (objecttype == 0) ? sharedpreferences.getInt("Folder_Number", -1) : sharedpreferences.getInt("Document_Details_Geno_key", -1);
                        String documentNo = sharedpreferences.getString("Document_Details_Document_NO", "");

                        Intent intent = new Intent(Workflow.this, DocumentDetails.class);
                        intent.putExtra("DocumentID", documentId);
                        intent.putExtra("RevisionNo", object_revision_number);
                        intent.putExtra("GenoKey", gunokey);
                        intent.putExtra("VersionNo", object_version_number);
                        intent.putExtra("DocumentNo", documentNo);
                        // Sends objecttype as text; for example, 1 becomes "1".
                        intent.putExtra("From", "" + objecttype);
                        intent.putExtra("From2", "Workflow");
                        intent.putExtra("DocumentDescription", sharedpreferences.getString("Document_Details_Document_Description", ""));
                        startActivity(intent);
                        overridePendingTransition(R.anim.exit2, R.anim.enter2);
                        finish();

                    }
                    //TaskList->Workflow->Back pressed ->TaskList Page
                    else if (previous.equals("Task List")) {
                        int viewId = sharedpreferences.getInt("TaskSmartFolderID", -1);
                        String folderName = sharedpreferences.getString("TaskSmartFolderName", null);
                        int folderCriteriaId = sharedpreferences.getInt("TaskSmartFolderCriteriaId", -1);
                        Intent intent = new Intent(Workflow.this, TaskList.class);
                        intent.putExtra("Folder_Name", folderName);
                        intent.putExtra("Folder_Number", viewId);
                        intent.putExtra("Folder_Criteria_id", folderCriteriaId);
                        startActivity(intent);
                        overridePendingTransition(R.anim.exit2, R.anim.enter2);
                        finish();

                    }
                    //TaskDetail->Workflow->Back pressed ->TaskDetail
                    else if (previous.equals("Task Details")) {
                        int folderNumber = sharedpreferences.getInt("Folder_Number", -1);
                        String folderName = sharedpreferences.getString("Folder_Name", null);
                        int folderCriteriaId = sharedpreferences.getInt("Folder_Criteria_id", -1);
                        int id = sharedpreferences.getInt("NewTaskID", -1);
                        Intent intent = new Intent(Workflow.this, TaskDetailActivity.class);
                        intent.putExtra("Folder_Name", folderName);
                        intent.putExtra("Folder_Number", folderNumber);
                        intent.putExtra("Task_Id", id);
                        intent.putExtra("Folder_Criteria_Id", folderCriteriaId);
                        intent.putExtra("Task_Name", sharedpreferences.getString("NewTaskName_Task_Detail", ""));
                        intent.putExtra("Task_Routing_Id", sharedpreferences.getInt("NewTask_Routing_Id", -1));
                        intent.putExtra("Task_Routing_SubId", sharedpreferences.getInt("NewTask_Routing_Sub_Id", -1));
                        intent.putExtra("Task_Rund_Id", sharedpreferences.getInt("NewTask_Run_Id", -1));
                        startActivity(intent);
                        overridePendingTransition(R.anim.exit2, R.anim.enter2);
                        finish();

                        //Search->Workflow->Back pressed->Search
                    }
                    else if (previous.equals("Search")) {
                        Intent in = new Intent(Workflow.this, Search.class);
                        // As in the Yes handler: only 0 and 1 add a "From" label, and isOpen is
                        // sent either way.
                        if (objecttype == 0)
                            in.putExtra("From", getString(R.string.Str_Document));
                        if (objecttype == 1)
                            in.putExtra("From", getString(R.string.Str_Task));
                        in.putExtra("isOpen", 1);
                        startActivity(in);
                        overridePendingTransition(R.anim.exit2, R.anim.enter2);
                        finish();
                    }
                }
            }
        } catch (Exception e) {
            Log.d("e", e.toString());
        }
    }

}
