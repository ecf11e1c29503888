package com.app.wrench.smartprojectipms;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.TokenAutoComplete.CorrespondenceManage.PersonCorrespondence;
import com.app.wrench.smartprojectipms.TokenAutoComplete.TokenCompleteTextView;
import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploaded;
import com.app.wrench.smartprojectipms.view.CorrespondanceView;

/**
 * Correspondence screen. The code here only routes the user back out to whichever screen opened
 * it, confirming first when input may be lost.
 */
public class CorrespondencePage extends BaseActivityNavigation implements View.OnClickListener, CorrespondanceView, TokenCompleteTextView.TokenListener<PersonCorrespondence>, PopupMenu.OnMenuItemClickListener, OnMultipleFileUploaded, ConnectivityReceiver.ConnectivityReceiverListener, View.OnLongClickListener {

    /**
     * Reused for each removal of the search-window flag. Changes are applied asynchronously, but
     * they show in later reads at once.
     */
    SharedPreferences.Editor editor;
    /**
     * operation: "Edit" when changing an existing record, anything else otherwise. from: label of
     * the opening screen. previous: the screen that opened CorrespondenceDetails, passed back to
     * it and used on save.
     */
    String operation,shortMessage,from,previous;

    //Receiving attribute for operation purpose
    int documentId;
    /**
     * These may be null. They are forwarded to CorrespondenceDetails unchanged.
     */
    Integer revisionNumber,versionNumber,mainDocumentCorrespondenceGenealogyKey;
    /**
     * True once the user has changed something in Edit mode. It is only read for a back press in
     * Edit mode.
     */
    Boolean isEdited;
    /**
     * Holds the origin screens' state (folder, defect/NCR and search-flag keys) that is read when
     * leaving.
     */
    SharedPreferences sharedpreferences;

    /**
     * Leaves this page for the screen named in from, chosen by action. "BackPress" may ask for
     * confirmation. "discard" leaves at once. "save" and other actions leave directly for most
     * origins, but CorrespondenceDetails and Search act only on the three known actions. from,
     * action and operation must be non-null, and every comparison ignores case.
     */
    public void backControl(String action) {

        // Each origin is a separate if, but the labels differ even ignoring case, so at most one
        // block runs. finish() only schedules the close, so the later conditions are still
        // evaluated. If from matches no label, nothing happens and the page stays open.
        if (from.equalsIgnoreCase("CorrespondenceTree")) {
            if (action.equalsIgnoreCase("BackPress")) {
                // In Edit mode with no changes the page leaves without asking. Any other operation
                // value always asks, because that branch never looks at isEdited.
                if (operation.equalsIgnoreCase("Edit")) {
                    // isEdited is a Boolean and is unboxed here, so it must be set before a back
                    // press in Edit mode. A null value throws NullPointerException.
                    if (isEdited) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(CorrespondencePage.this);
                        // The dialog cannot be cancelled, so the back key and touches outside do
                        // not dismiss it. The user has to choose Cancel or Leave.
                        builder.setCancelable(false);
                        builder.setMessage(R.string.Str_Changes_You_Made_May_Not_Be_Saved);
                        // Cancel only closes the dialog. The user stays on this page and unsaved
                        // input is kept.
                        builder.setNegativeButton(R.string.Str_Cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        // Leave goes to the origin screen and finishes this page, dropping unsaved
                        // input.
                        builder.setPositiveButton(R.string.Str_Leave, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(CorrespondencePage.this, DocumentTree.class);
                                // DocumentTree is opened with IsDoc set to the correspondence
                                // object type.
                                intent.putExtra("IsDoc", EnumeratorValues.ObjectType.CORRESPONDENCE.getObjectType());
                                // The transition call comes right after startActivity so it
                                // applies to this switch. finish() comes last so this page leaves
                                // the back stack.
                                startActivity(intent);
                                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                                finish();
                            }
                        });
                        builder.create().show();
                    } else {
                        Intent intent = new Intent(CorrespondencePage.this, DocumentTree.class);
                        intent.putExtra("IsDoc", EnumeratorValues.ObjectType.CORRESPONDENCE.getObjectType());
                        startActivity(intent);
                        overridePendingTransition(R.anim.exit2, R.anim.enter2);
                        finish();
                    }
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(CorrespondencePage.this);
                    builder.setCancelable(false);
                    builder.setMessage(R.string.Str_Changes_You_Made_May_Not_Be_Saved);
                    builder.setNegativeButton(R.string.Str_Cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.setPositiveButton(R.string.Str_Leave, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(CorrespondencePage.this, DocumentTree.class);
                            intent.putExtra("IsDoc", EnumeratorValues.ObjectType.CORRESPONDENCE.getObjectType());
                            startActivity(intent);
                            overridePendingTransition(R.anim.exit2, R.anim.enter2);
                            finish();
                        }
                    });
                    builder.create().show();
                }
            }else if (action.equalsIgnoreCase("discard")) {
                Intent intent = new Intent(CorrespondencePage.this, DocumentTree.class);
                intent.putExtra("IsDoc", EnumeratorValues.ObjectType.CORRESPONDENCE.getObjectType());
                startActivity(intent);
                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                finish();
            }else {
                Intent intent = new Intent(CorrespondencePage.this, DocumentTree.class);
                intent.putExtra("IsDoc", EnumeratorValues.ObjectType.CORRESPONDENCE.getObjectType());
                startActivity(intent);
                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                finish();
            }
        }

        // Snag origin: returns to SnagEditActivity with the stored defect record.
        if (from.equalsIgnoreCase("Snag Edit Page")) {
            if (action.equalsIgnoreCase("BackPress")) {
                if (operation.equalsIgnoreCase("Edit")) {
                    if (isEdited) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(CorrespondencePage.this);
                        builder.setCancelable(false);
                        builder.setMessage(R.string.Str_Changes_You_Made_May_Not_Be_Saved);
                        builder.setNegativeButton(R.string.Str_Cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        builder.setPositiveButton(R.string.Str_Leave, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The transition is also requested before startActivity. The call
                                // after startActivity sits where the switch picks it up.
                                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                                Intent intent = new Intent(CorrespondencePage.this, SnagEditActivity.class);
                                // The Snag, Issue and Ncr origins all read the same "defect ncr
                                // ..." stored keys. Only the extra names they are sent under
                                // differ.
                                intent.putExtra("order_id", sharedpreferences.getString("defect ncr order id", ""));
                                intent.putExtra("project_number", sharedpreferences.getString("defect ncr project number", ""));
                                intent.putExtra("project_description", sharedpreferences.getString("defect ncr project description", ""));
                                // A missing int key yields -1 and a missing string key yields "".
                                // The edit screen therefore always gets these extras, never an
                                // absent one.
                                intent.putExtra("snag_id", sharedpreferences.getInt("defect ncr id", -1));
                                intent.putExtra("origin_id", sharedpreferences.getInt("defect ncr origin id", -1));
                                intent.putExtra("snag_Status_new", sharedpreferences.getInt("defect ncr snag status new", -1));
                                intent.putExtra("snag_Status", sharedpreferences.getInt("defect ncr snag status", -1));
                                // Marks this page as the sender under the lowercase key "from".
                                intent.putExtra("from", "Correspondence Page");
                                startActivity(intent);
                                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                                finish();
                            }
                        });
                        builder.create().show();
                    } else {
                        Intent intent = new Intent(CorrespondencePage.this, SnagEditActivity.class);
                        intent.putExtra("order_id", sharedpreferences.getString("defect ncr order id", ""));
                        intent.putExtra("project_number", sharedpreferences.getString("defect ncr project number", ""));
                        intent.putExtra("project_description", sharedpreferences.getString("defect ncr project description", ""));
                        intent.putExtra("snag_id", sharedpreferences.getInt("defect ncr id", -1));
                        intent.putExtra("origin_id", sharedpreferences.getInt("defect ncr origin id", -1));
                        intent.putExtra("snag_Status_new", sharedpreferences.getInt("defect ncr snag status new", -1));
                        intent.putExtra("snag_Status", sharedpreferences.getInt("defect ncr snag status", -1));
                        intent.putExtra("from", "Correspondence Page");
                        startActivity(intent);
                        overridePendingTransition(R.anim.exit2, R.anim.enter2);
                        finish();
                    }
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(CorrespondencePage.this);
                    builder.setCancelable(false);
                    builder.setMessage(R.string.Str_Changes_You_Made_May_Not_Be_Saved);
                    builder.setNegativeButton(R.string.Str_Cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.setPositiveButton(R.string.Str_Leave, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Same double transition request as in the Edit branch of this origin.
                            overridePendingTransition(R.anim.exit2, R.anim.enter2);
                            Intent intent = new Intent(CorrespondencePage.this, SnagEditActivity.class);
                            intent.putExtra("order_id", sharedpreferences.getString("defect ncr order id", ""));
                            intent.putExtra("project_number", sharedpreferences.getString("defect ncr project number", ""));
                            intent.putExtra("project_description", sharedpreferences.getString("defect ncr project description", ""));
                            intent.putExtra("snag_id", sharedpreferences.getInt("defect ncr id", -1));
                            intent.putExtra("origin_id", sharedpreferences.getInt("defect ncr origin id", -1));
                            intent.putExtra("snag_Status_new", sharedpreferences.getInt("defect ncr snag status new", -1));
                            intent.putExtra("snag_Status", sharedpreferences.getInt("defect ncr snag status", -1));
                            intent.putExtra("from", "Correspondence Page");
                            startActivity(intent);
                            overridePendingTransition(R.anim.exit2, R.anim.enter2);
                            finish();
                        }
                    });
                    builder.create().show();
                }
            } else if (action.equalsIgnoreCase("discard")) {
                Intent intent = new Intent(CorrespondencePage.this, SnagEditActivity.class);
                intent.putExtra("order_id", sharedpreferences.getString("defect ncr order id", ""));
                intent.putExtra("project_number", sharedpreferences.getString("defect ncr project number", ""));
                intent.putExtra("project_description", sharedpreferences.getString("defect ncr project description", ""));
                intent.putExtra("snag_id", sharedpreferences.getInt("defect ncr id", -1));
                intent.putExtra("origin_id", sharedpreferences.getInt("defect ncr origin id", -1));
                intent.putExtra("snag_Status_new", sharedpreferences.getInt("defect ncr snag status new", -1));
                intent.putExtra("snag_Status", sharedpreferences.getInt("defect ncr snag status", -1));
                intent.putExtra("from", "Correspondence Page");
                startActivity(intent);
                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                finish();
            }else {
                Intent intent = new Intent(CorrespondencePage.this, SnagEditActivity.class);
                intent.putExtra("order_id", sharedpreferences.getString("defect ncr order id", ""));
                intent.putExtra("project_number", sharedpreferences.getString("defect ncr project number", ""));
                intent.putExtra("project_description", sharedpreferences.getString("defect ncr project description", ""));
                intent.putExtra("snag_id", sharedpreferences.getInt("defect ncr id", -1));
                intent.putExtra("origin_id", sharedpreferences.getInt("defect ncr origin id", -1));
                intent.putExtra("snag_Status_new", sharedpreferences.getInt("defect ncr snag status new", -1));
                intent.putExtra("snag_Status", sharedpreferences.getInt("defect ncr snag status", -1));
                intent.putExtra("from", "Correspondence Page");
                startActivity(intent);
                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                finish();
            }
        }

        // Issue origin: same stored keys as the Snag origin, sent under issue_ extra names.
        if (from.equalsIgnoreCase("Issue Edit Page")) {
            if (action.equalsIgnoreCase("BackPress")) {
                if (operation.equalsIgnoreCase("Edit")) {
                    if (isEdited) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(CorrespondencePage.this);
                        builder.setCancelable(false);
                        builder.setMessage(R.string.Str_Changes_You_Made_May_Not_Be_Saved);
                        builder.setNegativeButton(R.string.Str_Cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        builder.setPositiveButton(R.string.Str_Leave, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                                Intent intent = new Intent(CorrespondencePage.this, IssueEditActivity.class);
                                intent.putExtra("order_id", sharedpreferences.getString("defect ncr order id", ""));
                                intent.putExtra("project_number", sharedpreferences.getString("defect ncr project number", ""));
                                intent.putExtra("project_description", sharedpreferences.getString("defect ncr project description", ""));
                                intent.putExtra("issue_id", sharedpreferences.getInt("defect ncr id", -1));
                                intent.putExtra("origin_id", sharedpreferences.getInt("defect ncr origin id", -1));
                                // The issue status extras are filled from the keys named "defect
                                // ncr snag status", the same ones the Snag and Ncr origins use.
                                intent.putExtra("issue_Status_new", sharedpreferences.getInt("defect ncr snag status new", -1));
                                intent.putExtra("issue_Status", sharedpreferences.getInt("defect ncr snag status", -1));
                                intent.putExtra("from", "Correspondence Page");
                                startActivity(intent);
                                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                                finish();
                            }
                        });
                        builder.create().show();
                    } else {
                        Intent intent = new Intent(CorrespondencePage.this, IssueEditActivity.class);
                        intent.putExtra("order_id", sharedpreferences.getString("defect ncr order id", ""));
                        intent.putExtra("project_number", sharedpreferences.getString("defect ncr project number", ""));
                        intent.putExtra("project_description", sharedpreferences.getString("defect ncr project description", ""));
                        intent.putExtra("issue_id", sharedpreferences.getInt("defect ncr id", -1));
                        intent.putExtra("origin_id", sharedpreferences.getInt("defect ncr origin id", -1));
                        intent.putExtra("issue_Status_new", sharedpreferences.getInt("defect ncr snag status new", -1));
                        intent.putExtra("issue_Status", sharedpreferences.getInt("defect ncr snag status", -1));
                        intent.putExtra("from", "Correspondence Page");
                        startActivity(intent);
                        overridePendingTransition(R.anim.exit2, R.anim.enter2);
                        finish();
                    }
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(CorrespondencePage.this);
                    builder.setCancelable(false);
                    builder.setMessage(R.string.Str_Changes_You_Made_May_Not_Be_Saved);
                    builder.setNegativeButton(R.string.Str_Cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.setPositiveButton(R.string.Str_Leave, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            overridePendingTransition(R.anim.exit2, R.anim.enter2);
                            Intent intent = new Intent(CorrespondencePage.this, IssueEditActivity.class);
                            intent.putExtra("order_id", sharedpreferences.getString("defect ncr order id", ""));
                            intent.putExtra("project_number", sharedpreferences.getString("defect ncr project number", ""));
                            intent.putExtra("project_description", sharedpreferences.getString("defect ncr project description", ""));
                            intent.putExtra("issue_id", sharedpreferences.getInt("defect ncr id", -1));
                            intent.putExtra("origin_id", sharedpreferences.getInt("defect ncr origin id", -1));
                            intent.putExtra("issue_Status_new", sharedpreferences.getInt("defect ncr snag status new", -1));
                            intent.putExtra("issue_Status", sharedpreferences.getInt("defect ncr snag status", -1));
                            intent.putExtra("from", "Correspondence Page");
                            startActivity(intent);
                            overridePendingTransition(R.anim.exit2, R.anim.enter2);
                            finish();
                        }
                    });
                    builder.create().show();
                }
            } else if (action.equalsIgnoreCase("discard")) {
                Intent intent = new Intent(CorrespondencePage.this, IssueEditActivity.class);
                intent.putExtra("order_id", sharedpreferences.getString("defect ncr order id", ""));
                intent.putExtra("project_number", sharedpreferences.getString("defect ncr project number", ""));
                intent.putExtra("project_description", sharedpreferences.getString("defect ncr project description", ""));
                intent.putExtra("issue_id", sharedpreferences.getInt("defect ncr id", -1));
                intent.putExtra("origin_id", sharedpreferences.getInt("defect ncr origin id", -1));
                intent.putExtra("issue_Status_new", sharedpreferences.getInt("defect ncr snag status new", -1));
                intent.putExtra("issue_Status", sharedpreferences.getInt("defect ncr snag status", -1));
                intent.putExtra("from", "Correspondence Page");
                startActivity(intent);
                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                finish();
            } else {
                Intent intent = new Intent(CorrespondencePage.this, IssueEditActivity.class);
                intent.putExtra("order_id", sharedpreferences.getString("defect ncr order id", ""));
                intent.putExtra("project_number", sharedpreferences.getString("defect ncr project number", ""));
                intent.putExtra("project_description", sharedpreferences.getString("defect ncr project description", ""));
                intent.putExtra("issue_id", sharedpreferences.getInt("defect ncr id", -1));
                intent.putExtra("origin_id", sharedpreferences.getInt("defect ncr origin id", -1));
                intent.putExtra("issue_Status_new", sharedpreferences.getInt("defect ncr snag status new", -1));
                intent.putExtra("issue_Status", sharedpreferences.getInt("defect ncr snag status", -1));
                intent.putExtra("from", "Correspondence Page");
                startActivity(intent);
                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                finish();
            }
        }

        // Ncr origin: like the Snag origin, plus the stored property.
        if (from.equalsIgnoreCase("Ncr Edit Page")) {
            if (action.equalsIgnoreCase("BackPress")) {
                if (operation.equalsIgnoreCase("Edit")) {
                    if (isEdited) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(CorrespondencePage.this);
                        builder.setCancelable(false);
                        builder.setMessage(R.string.Str_Changes_You_Made_May_Not_Be_Saved);
                        builder.setNegativeButton(R.string.Str_Cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        builder.setPositiveButton(R.string.Str_Leave, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                                Intent intent = new Intent(CorrespondencePage.this, NcrEditActivity.class);
                                intent.putExtra("order_id", sharedpreferences.getString("defect ncr order id", ""));
                                intent.putExtra("project_number", sharedpreferences.getString("defect ncr project number", ""));
                                intent.putExtra("project_description", sharedpreferences.getString("defect ncr project description", ""));
                                intent.putExtra("ncr_id", sharedpreferences.getInt("defect ncr id", -1));
                                intent.putExtra("origin_id", sharedpreferences.getInt("defect ncr origin id", -1));
                                intent.putExtra("ncr_Status_new", sharedpreferences.getInt("defect ncr snag status new", -1));
                                intent.putExtra("ncr_Status", sharedpreferences.getInt("defect ncr snag status", -1));
                                // Only the Ncr origin sends a property extra, read from its own
                                // stored key.
                                intent.putExtra("ncr_Property", sharedpreferences.getString("defect ncr property", ""));
                                intent.putExtra("from", "Correspondence Page");
                                startActivity(intent);
                                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                                finish();
                            }
                        });
                        builder.create().show();
                    } else {
                        Intent intent = new Intent(CorrespondencePage.this, NcrEditActivity.class);
                        intent.putExtra("order_id", sharedpreferences.getString("defect ncr order id", ""));
                        intent.putExtra("project_number", sharedpreferences.getString("defect ncr project number", ""));
                        intent.putExtra("project_description", sharedpreferences.getString("defect ncr project description", ""));
                        intent.putExtra("ncr_id", sharedpreferences.getInt("defect ncr id", -1));
                        intent.putExtra("origin_id", sharedpreferences.getInt("defect ncr origin id", -1));
                        intent.putExtra("ncr_Status_new", sharedpreferences.getInt("defect ncr snag status new", -1));
                        intent.putExtra("ncr_Status", sharedpreferences.getInt("defect ncr snag status", -1));
                        intent.putExtra("ncr_Property", sharedpreferences.getString("defect ncr property", ""));
                        intent.putExtra("from", "Correspondence Page");
                        startActivity(intent);
                        overridePendingTransition(R.anim.exit2, R.anim.enter2);
                        finish();
                    }
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(CorrespondencePage.this);
                    builder.setCancelable(false);
                    builder.setMessage(R.string.Str_Changes_You_Made_May_Not_Be_Saved);
                    builder.setNegativeButton(R.string.Str_Cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.setPositiveButton(R.string.Str_Leave, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // This Leave handler requests the transition only after startActivity.
                            Intent intent = new Intent(CorrespondencePage.this, NcrEditActivity.class);
                            intent.putExtra("order_id", sharedpreferences.getString("defect ncr order id", ""));
                            intent.putExtra("project_number", sharedpreferences.getString("defect ncr project number", ""));
                            intent.putExtra("project_description", sharedpreferences.getString("defect ncr project description", ""));
                            intent.putExtra("ncr_id", sharedpreferences.getInt("defect ncr id", -1));
                            intent.putExtra("origin_id", sharedpreferences.getInt("defect ncr origin id", -1));
                            intent.putExtra("ncr_Status_new", sharedpreferences.getInt("defect ncr snag status new", -1));
                            intent.putExtra("ncr_Status", sharedpreferences.getInt("defect ncr snag status", -1));
                            intent.putExtra("ncr_Property", sharedpreferences.getString("defect ncr property", ""));
                            intent.putExtra("from", "Correspondence Page");
                            startActivity(intent);
                            overridePendingTransition(R.anim.exit2, R.anim.enter2);
                            finish();
                        }
                    });
                    builder.create().show();
                }
            } else if (action.equalsIgnoreCase("discard")) {
                Intent intent = new Intent(CorrespondencePage.this, NcrEditActivity.class);
                intent.putExtra("order_id", sharedpreferences.getString("defect ncr order id", ""));
                intent.putExtra("project_number", sharedpreferences.getString("defect ncr project number", ""));
                intent.putExtra("project_description", sharedpreferences.getString("defect ncr project description", ""));
                intent.putExtra("ncr_id", sharedpreferences.getInt("defect ncr id", -1));
                intent.putExtra("origin_id", sharedpreferences.getInt("defect ncr origin id", -1));
                intent.putExtra("ncr_Status_new", sharedpreferences.getInt("defect ncr snag status new", -1));
                intent.putExtra("ncr_Status", sharedpreferences.getInt("defect ncr snag status", -1));
                intent.putExtra("ncr_Property", sharedpreferences.getString("defect ncr property", ""));
                intent.putExtra("from", "Correspondence Page");
                startActivity(intent);
                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                finish();
            } else {
                Intent intent = new Intent(CorrespondencePage.this, NcrEditActivity.class);
                intent.putExtra("order_id", sharedpreferences.getString("defect ncr order id", ""));
                intent.putExtra("project_number", sharedpreferences.getString("defect ncr project number", ""));
                intent.putExtra("project_description", sharedpreferences.getString("defect ncr project description", ""));
                intent.putExtra("ncr_id", sharedpreferences.getInt("defect ncr id", -1));
                intent.putExtra("origin_id", sharedpreferences.getInt("defect ncr origin id", -1));
                intent.putExtra("ncr_Status_new", sharedpreferences.getInt("defect ncr snag status new", -1));
                intent.putExtra("ncr_Status", sharedpreferences.getInt("defect ncr snag status", -1));
                intent.putExtra("ncr_Property", sharedpreferences.getString("defect ncr property", ""));
                intent.putExtra("from", "Correspondence Page");
                startActivity(intent);
                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                finish();
            }
        }

        // Return to the correspondence folder list using the stored folder.
        if (from.equalsIgnoreCase("CorrespondenceList")) {
            if (action.equalsIgnoreCase("BackPress")) {
                if (operation.equalsIgnoreCase("Edit")) {
                    if (isEdited) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(CorrespondencePage.this);
                        builder.setCancelable(false);
                        builder.setMessage(R.string.Str_Changes_You_Made_May_Not_Be_Saved);
                        builder.setNegativeButton(R.string.Str_Cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        builder.setPositiveButton(R.string.Str_Leave, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(CorrespondencePage.this, CorrespondenceList.class);
                                // The folder view is rebuilt from stored values. A missing name
                                // becomes "" and a missing number becomes -1.
                                intent.putExtra("Folder_Name", sharedpreferences.getString("Folder_Name", ""));
                                intent.putExtra("Folder_Number", sharedpreferences.getInt("Folder_Number", -1));
                                intent.putExtra("Folder_Criteria_id", sharedpreferences.getInt("Folder_Criteria_id", -1));
                                // Folder_Type is sent only to CorrespondenceList. DocumentList
                                // gets just the name, number and criteria id.
                                intent.putExtra("Folder_Type", sharedpreferences.getInt("Folder_Type", -1));
                                startActivity(intent);
                                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                                finish();
                            }
                        });
                        builder.create().show();
                    } else {
                        Intent intent = new Intent(CorrespondencePage.this, CorrespondenceList.class);

                        intent.putExtra("Folder_Name", sharedpreferences.getString("Folder_Name", ""));
                        intent.putExtra("Folder_Number", sharedpreferences.getInt("Folder_Number", -1));
                        intent.putExtra("Folder_Criteria_id", sharedpreferences.getInt("Folder_Criteria_id", -1));
                        intent.putExtra("Folder_Type", sharedpreferences.getInt("Folder_Type", -1));
                        startActivity(intent);
                        overridePendingTransition(R.anim.exit2, R.anim.enter2);
                        finish();
                    }
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(CorrespondencePage.this);
                    builder.setCancelable(false);
                    builder.setMessage(R.string.Str_Changes_You_Made_May_Not_Be_Saved);
                    builder.setNegativeButton(R.string.Str_Cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.setPositiveButton(R.string.Str_Leave, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(CorrespondencePage.this, CorrespondenceList.class);
                            intent.putExtra("Folder_Name", sharedpreferences.getString("Folder_Name", ""));
                            intent.putExtra("Folder_Number", sharedpreferences.getInt("Folder_Number", -1));
                            intent.putExtra("Folder_Criteria_id", sharedpreferences.getInt("Folder_Criteria_id", -1));
                            intent.putExtra("Folder_Type", sharedpreferences.getInt("Folder_Type", -1));
                            startActivity(intent);
                            overridePendingTransition(R.anim.exit2, R.anim.enter2);
                            finish();
                        }
                    });
                    builder.create().show();
                }
            } else if (action.equalsIgnoreCase("discard")) {
                Intent intent = new Intent(CorrespondencePage.this, CorrespondenceList.class);
                intent.putExtra("Folder_Name", sharedpreferences.getString("Folder_Name", ""));
                intent.putExtra("Folder_Number", sharedpreferences.getInt("Folder_Number", -1));
                intent.putExtra("Folder_Criteria_id", sharedpreferences.getInt("Folder_Criteria_id", -1));
                intent.putExtra("Folder_Type", sharedpreferences.getInt("Folder_Type", -1));
                startActivity(intent);
                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                finish();
            } else {
                Intent intent = new Intent(CorrespondencePage.this, CorrespondenceList.class);
                intent.putExtra("Folder_Name", sharedpreferences.getString("Folder_Name", ""));
                intent.putExtra("Folder_Number", sharedpreferences.getInt("Folder_Number", -1));
                intent.putExtra("Folder_Criteria_id", sharedpreferences.getInt("Folder_Criteria_id", -1));
                intent.putExtra("Folder_Type", sharedpreferences.getInt("Folder_Type", -1));
                startActivity(intent);
                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                finish();
            }
        }

        // Return to the document folder list. It takes no folder type.
        if (from.equalsIgnoreCase("DocumentList")) {
            if (action.equalsIgnoreCase("BackPress")) {
                if (operation.equalsIgnoreCase("Edit")) {
                    if (isEdited) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(CorrespondencePage.this);
                        builder.setCancelable(false);
                        builder.setMessage(R.string.Str_Changes_You_Made_May_Not_Be_Saved);
                        builder.setNegativeButton(R.string.Str_Cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        builder.setPositiveButton(R.string.Str_Leave, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(CorrespondencePage.this, DocumentList.class);
                                intent.putExtra("Folder_Name", sharedpreferences.getString("Folder_Name", ""));
                                intent.putExtra("Folder_Number", sharedpreferences.getInt("Folder_Number", -1));
                                intent.putExtra("Folder_Criteria_id", sharedpreferences.getInt("Folder_Criteria_id", -1));
                                startActivity(intent);
                                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                                finish();
                            }
                        });
                        builder.create().show();
                    } else {
                        Intent intent = new Intent(CorrespondencePage.this, DocumentList.class);
                        intent.putExtra("Folder_Name", sharedpreferences.getString("Folder_Name", ""));
                        intent.putExtra("Folder_Number", sharedpreferences.getInt("Folder_Number", -1));
                        intent.putExtra("Folder_Criteria_id", sharedpreferences.getInt("Folder_Criteria_id", -1));
                        startActivity(intent);
                        overridePendingTransition(R.anim.exit2, R.anim.enter2);
                        finish();
                    }
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(CorrespondencePage.this);
                    builder.setCancelable(false);
                    builder.setMessage(R.string.Str_Changes_You_Made_May_Not_Be_Saved);
                    builder.setNegativeButton(R.string.Str_Cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.setPositiveButton(R.string.Str_Leave, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(CorrespondencePage.this, DocumentList.class);
                            intent.putExtra("Folder_Name", sharedpreferences.getString("Folder_Name", ""));
                            intent.putExtra("Folder_Number", sharedpreferences.getInt("Folder_Number", -1));
                            intent.putExtra("Folder_Criteria_id", sharedpreferences.getInt("Folder_Criteria_id", -1));
                            startActivity(intent);
                            overridePendingTransition(R.anim.exit2, R.anim.enter2);
                            finish();
                        }
                    });
                    builder.create().show();
                }
            } else if (action.equalsIgnoreCase("discard")) {
                Intent intent = new Intent(CorrespondencePage.this, DocumentList.class);
                intent.putExtra("Folder_Name", sharedpreferences.getString("Folder_Name", ""));
                intent.putExtra("Folder_Number", sharedpreferences.getInt("Folder_Number", -1));
                intent.putExtra("Folder_Criteria_id", sharedpreferences.getInt("Folder_Criteria_id", -1));
                startActivity(intent);
                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                finish();
            }else {
                Intent intent = new Intent(CorrespondencePage.this, DocumentList.class);
                intent.putExtra("Folder_Name", sharedpreferences.getString("Folder_Name", ""));
                intent.putExtra("Folder_Number", sharedpreferences.getInt("Folder_Number", -1));
                intent.putExtra("Folder_Criteria_id", sharedpreferences.getInt("Folder_Criteria_id", -1));
                startActivity(intent);
                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                finish();
            }
        }

        // A back press or discard returns to CorrespondenceDetails for the same record. Save goes
        // on to the screen previous names instead.
        if (from.equalsIgnoreCase("CorrespondenceDetails")) {
            if (action.equalsIgnoreCase("BackPress")) {
                if (operation.equalsIgnoreCase("Edit")) {
                    if (isEdited) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(CorrespondencePage.this);
                        builder.setCancelable(false);
                        builder.setMessage(R.string.Str_Changes_You_Made_May_Not_Be_Saved);
                        builder.setNegativeButton(R.string.Str_Cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        builder.setPositiveButton(R.string.Str_Leave, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(CorrespondencePage.this, CorrespondenceDetails.class);
                                // versionNumber, revisionNumber and the genealogy key are Integer
                                // objects. Java picks the Serializable putExtra overload for them
                                // without unboxing, so a null value is passed on instead of
                                // throwing.
                                intent.putExtra("Document Id", documentId);
                                intent.putExtra("Document version Number", versionNumber);
                                intent.putExtra("Document Revision Number", revisionNumber);
                                intent.putExtra("Short Message", shortMessage);
                                intent.putExtra("GlobalGenealogyKey", mainDocumentCorrespondenceGenealogyKey);
                                // previous goes back under "From" with a capital F. Extra keys are
                                // case-sensitive, so this is a different extra from the lowercase
                                // "from" sent to the edit screens.
                                intent.putExtra("From", previous);
                                startActivity(intent);
                                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                                finish();
                            }
                        });
                        builder.create().show();
                    } else {
                        Intent intent = new Intent(CorrespondencePage.this, CorrespondenceDetails.class);
                        intent.putExtra("Document Id", documentId);
                        intent.putExtra("Document version Number", versionNumber);
                        intent.putExtra("Document Revision Number", revisionNumber);
                        intent.putExtra("Short Message", shortMessage);
                        intent.putExtra("GlobalGenealogyKey", mainDocumentCorrespondenceGenealogyKey);
                        intent.putExtra("From", previous);
                        startActivity(intent);
                        overridePendingTransition(R.anim.exit2, R.anim.enter2);
                        finish();
                    }
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(CorrespondencePage.this);
                    builder.setCancelable(false);
                    builder.setMessage(R.string.Str_Changes_You_Made_May_Not_Be_Saved);
                    builder.setNegativeButton(R.string.Str_Cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.setPositiveButton(R.string.Str_Leave, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(CorrespondencePage.this, CorrespondenceDetails.class);
                            intent.putExtra("Document Id", documentId);
                            intent.putExtra("Document version Number", versionNumber);
                            intent.putExtra("Document Revision Number", revisionNumber);
                            intent.putExtra("Short Message", shortMessage);
                            intent.putExtra("GlobalGenealogyKey", mainDocumentCorrespondenceGenealogyKey);
                            intent.putExtra("From", previous);
                            startActivity(intent);
                            overridePendingTransition(R.anim.exit2, R.anim.enter2);
                            finish();
                        }
                    });
                    builder.create().show();
                }
            } else if (action.equalsIgnoreCase("save")) {
                // On save, leave to the screen that opened CorrespondenceDetails, which previous
                // holds, rather than back to CorrespondenceDetails. previous must be non-null
                // here.
                if (previous.equalsIgnoreCase("Search")) {
                    editor = sharedpreferences.edit();
                    // This path removes the search flag without reading it, so From is always
                    // Str_Document. The Search origin below reads the flag first.
                    editor.remove("Search window enabled document");
                    editor.apply();
                    Intent intent = new Intent(CorrespondencePage.this, Search.class);
                    intent.putExtra("From", this.getString(R.string.Str_Document));
                    // isOpen is always 1 on every route back to Search.
                    intent.putExtra("isOpen", 1);
                    startActivity(intent);
                    overridePendingTransition(R.anim.exit2, R.anim.enter2);
                    finish();
                } else if (previous.equalsIgnoreCase("Snag Edit Page")) {
                    Intent intent = new Intent(CorrespondencePage.this, SnagEditActivity.class);
                    intent.putExtra("order_id", sharedpreferences.getString("defect ncr order id", ""));
                    intent.putExtra("project_number", sharedpreferences.getString("defect ncr project number", ""));
                    intent.putExtra("project_description", sharedpreferences.getString("defect ncr project description", ""));
                    intent.putExtra("snag_id", sharedpreferences.getInt("defect ncr id", -1));
                    intent.putExtra("origin_id", sharedpreferences.getInt("defect ncr origin id", -1));
                    intent.putExtra("snag_Status_new", sharedpreferences.getInt("defect ncr snag status new", -1));
                    intent.putExtra("snag_Status", sharedpreferences.getInt("defect ncr snag status", -1));
                    intent.putExtra("from", "Correspondence Page");
                    startActivity(intent);
                    overridePendingTransition(R.anim.exit2, R.anim.enter2);
                    finish();
                } else if (previous.equalsIgnoreCase("Issue Edit Page")) {
                    Intent intent = new Intent(CorrespondencePage.this, IssueEditActivity.class);
                    intent.putExtra("order_id", sharedpreferences.getString("defect ncr order id", ""));
                    intent.putExtra("project_number", sharedpreferences.getString("defect ncr project number", ""));
                    intent.putExtra("project_description", sharedpreferences.getString("defect ncr project description", ""));
                    intent.putExtra("issue_id", sharedpreferences.getInt("defect ncr id", -1));
                    intent.putExtra("origin_id", sharedpreferences.getInt("defect ncr origin id", -1));
                    intent.putExtra("issue_Status_new", sharedpreferences.getInt("defect ncr snag status new", -1));
                    intent.putExtra("issue_Status", sharedpreferences.getInt("defect ncr snag status", -1));
                    intent.putExtra("from", "Correspondence Page");
                    startActivity(intent);
                    overridePendingTransition(R.anim.exit2, R.anim.enter2);
                    finish();
                } else if (previous.equalsIgnoreCase("Ncr Edit Page")) {
                    Intent intent = new Intent(CorrespondencePage.this, NcrEditActivity.class);
                    intent.putExtra("order_id", sharedpreferences.getString("defect ncr order id", ""));
                    intent.putExtra("project_number", sharedpreferences.getString("defect ncr project number", ""));
                    intent.putExtra("project_description", sharedpreferences.getString("defect ncr project description", ""));
                    intent.putExtra("ncr_id", sharedpreferences.getInt("defect ncr id", -1));
                    intent.putExtra("origin_id", sharedpreferences.getInt("defect ncr origin id", -1));
                    intent.putExtra("ncr_Status_new", sharedpreferences.getInt("defect ncr snag status new", -1));
                    intent.putExtra("ncr_Status", sharedpreferences.getInt("defect ncr snag status", -1));
                    intent.putExtra("ncr_Property", sharedpreferences.getString("defect ncr property", ""));
                    intent.putExtra("from", "Correspondence Page");
                    startActivity(intent);
                    overridePendingTransition(R.anim.exit2, R.anim.enter2);
                    finish();
                } else {
                    Intent intent = new Intent(CorrespondencePage.this, CorrespondenceList.class);
                    intent.putExtra("Folder_Name", sharedpreferences.getString("Folder_Name", ""));
                    intent.putExtra("Folder_Number", sharedpreferences.getInt("Folder_Number", -1));
                    intent.putExtra("Folder_Criteria_id", sharedpreferences.getInt("Folder_Criteria_id", -1));
                    intent.putExtra("Folder_Type", sharedpreferences.getInt("Folder_Type", -1));
                    startActivity(intent);
                    overridePendingTransition(R.anim.exit2, R.anim.enter2);
                    finish();
                }
            } else if (action.equalsIgnoreCase("discard")) {
                Intent intent = new Intent(CorrespondencePage.this, CorrespondenceDetails.class);
                intent.putExtra("Document Id", documentId);
                intent.putExtra("Document version Number", versionNumber);
                intent.putExtra("Document Revision Number", revisionNumber);
                intent.putExtra("Short Message", shortMessage);
                intent.putExtra("GlobalGenealogyKey", mainDocumentCorrespondenceGenealogyKey);
                intent.putExtra("From", previous);
                startActivity(intent);
                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                finish();
            }
        }
        // Search origin: every route clears the search-window flag and reopens Search.
        if (from.equalsIgnoreCase("Search")) {
            if (action.equalsIgnoreCase("BackPress")) {
                if (operation.equalsIgnoreCase("Edit")) {
                    if (isEdited) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(CorrespondencePage.this);
                        builder.setCancelable(false);
                        builder.setMessage(R.string.Str_Changes_You_Made_May_Not_Be_Saved);
                        builder.setNegativeButton(R.string.Str_Cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        builder.setPositiveButton(R.string.Str_Leave, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The flag is read before it is removed. If the two steps were
                                // swapped, the read would always see the "false" default. Removing
                                // it makes the flag good for one trip only: a later return to
                                // Search sends Str_Document unless something sets the flag again.
                                String SearchWindowEnabled = sharedpreferences.getString("Search window enabled document", "false");
                                editor = sharedpreferences.edit();
                                editor.remove("Search window enabled document");
                                editor.apply();
                                Intent intent = new Intent(CorrespondencePage.this, Search.class);
                                // The comparison with "true" ignores case. Any other stored text,
                                // or a missing key, sends Str_Document as the From value.
                                if (SearchWindowEnabled.equalsIgnoreCase("true")) {
                                    // This value has no space, unlike the "Correspondence Page"
                                    // sent to the edit screens. They are different strings to any
                                    // comparison, so one cannot stand in for the other.
                                    intent.putExtra("From", "CorrespondencePage");
                                } else {
                                    intent.putExtra("From", getString(R.string.Str_Document));
                                }
                                intent.putExtra("isOpen", 1);
                                startActivity(intent);
                                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                                finish();
                            }
                        });
                        builder.create().show();
                    } else {
                        String SearchWindowEnabled = sharedpreferences.getString("Search window enabled document", "false");
                        editor = sharedpreferences.edit();
                        editor.remove("Search window enabled document");
                        editor.apply();
                        Intent intent = new Intent(CorrespondencePage.this, Search.class);
                        if (SearchWindowEnabled.equalsIgnoreCase("true")) {
                            intent.putExtra("From", "CorrespondencePage");
                        } else {
                            intent.putExtra("From", getString(R.string.Str_Document));
                        }
                        intent.putExtra("isOpen", 1);
                        startActivity(intent);
                        overridePendingTransition(R.anim.exit2, R.anim.enter2);
                        finish();
                    }
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(CorrespondencePage.this);
                    builder.setCancelable(false);
                    builder.setMessage(R.string.Str_Changes_You_Made_May_Not_Be_Saved);
                    builder.setNegativeButton(R.string.Str_Cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.setPositiveButton(R.string.Str_Leave, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(CorrespondencePage.this, Search.class);
                            // Read first, then remove, as in the Edit branch above.
                            String SearchWindowEnabled = sharedpreferences.getString("Search window enabled document", "false");
                            editor = sharedpreferences.edit();
                            editor.remove("Search window enabled document");
                            editor.apply();
                            if (SearchWindowEnabled.equalsIgnoreCase("true")) {
                                intent.putExtra("From", "CorrespondencePage");
                            } else {
                                intent.putExtra("From", getString(R.string.Str_Document));
                            }
                            intent.putExtra("isOpen", 1);
                            startActivity(intent);
                            overridePendingTransition(R.anim.exit2, R.anim.enter2);
                            finish();
                        }
                    });
                    builder.create().show();
                }
            } else if (action.equalsIgnoreCase("discard")) {
                Intent intent = new Intent(CorrespondencePage.this, Search.class);
                // Read first, then remove, so the choice of From below still sees the stored flag.
                String SearchWindowEnabled = sharedpreferences.getString("Search window enabled document", "false");
                editor = sharedpreferences.edit();
                editor.remove("Search window enabled document");
                editor.apply();
                if (SearchWindowEnabled.equalsIgnoreCase("true")) {
                    intent.putExtra("From", "CorrespondencePage");
                } else {
                    intent.putExtra("From", getString(R.string.Str_Document));
                }
                intent.putExtra("isOpen", 1);
                startActivity(intent);
                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                finish();
            }
            // This is a separate if, not an else-if. Since "save" never matches "discard", it
            // works as a third branch. Actions other than BackPress, discard and save do nothing
            // for this origin.
            if (action.equalsIgnoreCase("save")) {
                // Same one-trip flag handling as the back-press and discard branches of this
                // origin.
                String SearchWindowEnabled = sharedpreferences.getString("Search window enabled document", "false");
                editor = sharedpreferences.edit();
                editor.remove("Search window enabled document");
                editor.apply();
                Intent intent = new Intent(CorrespondencePage.this, Search.class);
                if (SearchWindowEnabled.equalsIgnoreCase("true")) {
                    intent.putExtra("From", "CorrespondencePage");
                } else {
                    intent.putExtra("From", getString(R.string.Str_Document));
                }
                intent.putExtra("isOpen", 1);
                startActivity(intent);
                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                finish();
            }
        }
    }
}
