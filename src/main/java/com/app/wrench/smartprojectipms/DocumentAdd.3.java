package com.app.wrench.smartprojectipms;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import com.app.wrench.smartprojectipms.customDataClasses.ProjectDetails;
import com.app.wrench.smartprojectipms.customDataClasses.ProjectReset;
import com.app.wrench.smartprojectipms.interfaces.SingleSelectionDialogListener;
import com.app.wrench.smartprojectipms.interfaces.SingleSelectionDialogTwoSectionListener;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchObjectResponse;
import com.app.wrench.smartprojectipms.model.Documents.AddBasicDocument;
import com.app.wrench.smartprojectipms.model.Documents.ObjectPropertiesList;
import com.app.wrench.smartprojectipms.model.Masters.RevisionSeriesDetailsList;
import com.app.wrench.smartprojectipms.model.Masters.RevisionSeriesDetailsListResponse;
import com.app.wrench.smartprojectipms.model.Utilities.MobileObjectFieldSettings;
import com.app.wrench.smartprojectipms.presenter.DocumentAddPresenter;
import com.app.wrench.smartprojectipms.presenter.WorkflowPresenter;
import com.app.wrench.smartprojectipms.view.DocumentAddView;
import com.app.wrench.smartprojectipms.view.ReverseMappingView;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen for adding a document. Presenter callbacks here fill the revision fields and the project
 * choice into addBasicDocument, and each callback dismisses the progress dialog.
 */
public class DocumentAdd extends BaseActivityNavigation implements DocumentAddView, View.OnClickListener, ReverseMappingView {

    AddBasicDocument addBasicDocument;

    DocumentAddPresenter documentAddPresenter;

    List<MobileObjectFieldSettings> generalList;

    ArrayList<ObjectPropertiesList> objectPropertiesLists;

    int FolderNumber, commonIdKeeperRevision, commonEdittextIdKeeper, objectType, geno_key;

    TransparentProgressDialog pd;

    MobileObjectFieldSettings mobileObjectFieldSettings_global;

    List<ProjectDetails> projectDetailsListtemp;
    Integer projectIdWorkflow;
    List<ProjectReset> projectResets;
    List<RevisionSeriesDetailsListResponse> revisionSeriesDetailsListResponsestemp;
    SharedPreferences sharedpreferences;
    SingleSelcetionDialogTwoSection singleSelcetionDialogTwoSection;

    /**
     * When 1, a revision response fills the revision field on its own. Any other value makes the
     * response open a selection dialog instead. Both dialog callbacks set it back to 1.
     */
    int revisionDialog = 1;
    SingleSelectionDialog singleSelectionDialog;

    /**
     * Stays -1 until a project is picked in the project dialog.
     */
    int projectId = -1;
    /**
     * While 0, revision responses also write the internal revision index and series id. Otherwise
     * they write only the user revision fields.
     */
    int lcsStatus = 0;
    int projectSecurity = 0;
    int projectWorkflowTeamId = 0;
    String projectIdToSendToNumbrTemplte = "";


    @Override
    public void addRevisionSeriesDetails(RevisionSeriesDetailsList revisionSeriesDetailsList) {

        // revNo ends at generalList.size() when no REV_NO_VALUE field is shown
        int revNo;
        for (revNo = 0; revNo < generalList.size(); revNo++) {
            if (generalList.get(revNo).getFieldName().equals("REV_NO_VALUE")) {
                break;
            }
        }

        // An empty series changes nothing here; the progress dialog is still dismissed.
        if (revisionSeriesDetailsList.getRevisionSeriesDetailsResponseCollection().size() > 0) {
            // No REV_NO_VALUE field is on screen, so only the internal revision is stored and no
            // text field is touched.
            if (revNo == generalList.size()) {
                addBasicDocument.setRevisionNumberIndex(revisionSeriesDetailsList.getRevisionSeriesDetailsResponseCollection().get(0).getInternalRevisionNumber());
                addBasicDocument.setRevisionSeriesId(revisionSeriesDetailsList.getRevisionSeriesID());
            } else if (revisionDialog == 1) {

                EditText edit = findViewById(commonIdKeeperRevision);
                edit.setText("");
                edit.setText(revisionSeriesDetailsList.getRevisionSeriesDetailsResponseCollection().get(0).getExternalRevisionNumber());

                // The user revision fields below are written even when lcsStatus blocks the
                // internal ones.
                if(lcsStatus == 0) {
                    addBasicDocument.setRevisionNumberIndex(revisionSeriesDetailsList.getRevisionSeriesDetailsResponseCollection().get(0).getInternalRevisionNumber());
                    addBasicDocument.setRevisionSeriesId(revisionSeriesDetailsList.getRevisionSeriesID());
                }

                addBasicDocument.setUserRevisionNumberValue(revisionSeriesDetailsList.getRevisionSeriesDetailsResponseCollection().get(0).getExternalRevisionNumber());
                addBasicDocument.setUserRevisionSeriesId(revisionSeriesDetailsList.getRevisionSeriesID());
                addBasicDocument.setUserRevisionNumberIndex(revisionSeriesDetailsList.getRevisionSeriesDetailsResponseCollection().get(0).getInternalRevisionNumber());
                addBasicDocument.setUserRevisionNumberStatus(0);

                revisionSeriesDetailsListResponsestemp.add(revisionSeriesDetailsList.getRevisionSeriesDetailsResponseCollection().get(0));

            } else {

                final EditText edit = findViewById(commonEdittextIdKeeper);

                singleSelectionDialog = new SingleSelectionDialog(this, mobileObjectFieldSettings_global, revisionSeriesDetailsList.getRevisionSeriesDetailsResponseCollection(), revisionSeriesDetailsListResponsestemp);
                singleSelectionDialog.show();

                // The dialog cannot be dismissed by back or an outside touch. The field stays
                // disabled until one of the listener callbacks enables it again.
                singleSelectionDialog.setCancelable(false);
                singleSelectionDialog.setCanceledOnTouchOutside(false);

                edit.setEnabled(false);

                singleSelectionDialog.setSingleSelectionDialogListener(new SingleSelectionDialogListener() {
                    @Override
                    public void singleSelectedDialogValue(String value, int id) {

                        edit.setEnabled(true);
                        edit.setText("");
                        edit.setText(value);

                        // Going back to 1 makes the next revision response auto-fill again instead
                        // of reopening this dialog.
                        revisionDialog = 1;
                        revisionSeriesDetailsListResponsestemp.clear();

                        // Keeps every series entry whose internal number equals the chosen id. If
                        // two entries share that number, both are kept.
                        for (int rev = 0; rev < revisionSeriesDetailsList.getRevisionSeriesDetailsResponseCollection().size(); rev++) {
                            if (revisionSeriesDetailsList.getRevisionSeriesDetailsResponseCollection().get(rev).getInternalRevisionNumber() == id) {
                                revisionSeriesDetailsListResponsestemp.add(revisionSeriesDetailsList.getRevisionSeriesDetailsResponseCollection().get(rev));
                            }
                        }

                        if(lcsStatus == 0) {
                            // The internal revision always takes the first entry of the series.
                            // Only the user revision follows the chosen id.
                            addBasicDocument.setRevisionNumberIndex(revisionSeriesDetailsList.getRevisionSeriesDetailsResponseCollection().get(0).getInternalRevisionNumber());
                            addBasicDocument.setRevisionSeriesId(revisionSeriesDetailsList.getRevisionSeriesID());
                        }
                        addBasicDocument.setUserRevisionNumberValue(value);
                        addBasicDocument.setUserRevisionSeriesId(revisionSeriesDetailsList.getRevisionSeriesID());
                        addBasicDocument.setUserRevisionNumberIndex(id);
                        addBasicDocument.setUserRevisionNumberStatus(0);
                    }

                    @Override
                    public void singleSelectedDialogCancel() {

                        revisionDialog = 1;
                        edit.setEnabled(true);
                    }

                    @Override
                    public void singleSelecedDialogStringValue(String stringValue, String keyValue) {

                    }
                });

            }
        }
        pd.dismiss();
    }

    @Override
    public void addRevisionSeriesDetailsError(String response) {
        pd.dismiss();
    }

    @Override
    public void addNewRevisionSeriesDetails(RevisionSeriesDetailsList revisionSeriesDetailsList, String revType) {

        // revType is matched ignoring case. A value other than "Internal" or "External" only
        // dismisses the progress dialog.
        if (revType.equalsIgnoreCase("Internal")) {

            if (lcsStatus == 0) {
                int revisionNumber = -1;

                // The last INT_REV_NO entry with a non-empty internal default wins. parseInt
                // throws NumberFormatException if that default is not an integer.
                for (int defaultSee = 0; defaultSee < objectPropertiesLists.size(); defaultSee++) {
                    if (objectPropertiesLists.get(defaultSee).getFieldName().equalsIgnoreCase("INT_REV_NO")) {
                        if (!objectPropertiesLists.get(defaultSee).getDefaultValueInternal().equalsIgnoreCase("")) {
                            revisionNumber = Integer.parseInt(objectPropertiesLists.get(defaultSee).getDefaultValueInternal());
                        }
                    }
                }

                int setValue = 0;

                // This looks for the entry whose internal number equals the default. With defaults
                // "3" and internal numbers [1, 2, 3], setValue ends at 2. With no match, including
                // the -1 kept when there is no default, it ends at size().
                for (setValue = 0; setValue < revisionSeriesDetailsList.getRevisionSeriesDetailsResponseCollection().size(); setValue++) {
                    if (revisionSeriesDetailsList.getRevisionSeriesDetailsResponseCollection().get(setValue).getInternalRevisionNumber() == revisionNumber) {
                        break;
                    }
                }

                // With no matching default, the first entry is used; an empty series leaves the
                // document unchanged.
                if (setValue == revisionSeriesDetailsList.getRevisionSeriesDetailsResponseCollection().size()) {

                    if (revisionSeriesDetailsList.getRevisionSeriesDetailsResponseCollection().size() > 0) {
                        addBasicDocument.setRevisionNumberIndex(revisionSeriesDetailsList.getRevisionSeriesDetailsResponseCollection().get(0).getInternalRevisionNumber());
                        addBasicDocument.setRevisionSeriesId(revisionSeriesDetailsList.getRevisionSeriesID());
                    }
                } else {

                    addBasicDocument.setRevisionNumberIndex(revisionSeriesDetailsList.getRevisionSeriesDetailsResponseCollection().get(setValue).getInternalRevisionNumber());
                    addBasicDocument.setRevisionSeriesId(revisionSeriesDetailsList.getRevisionSeriesID());

                }
            }
        }

        if (revType.equalsIgnoreCase("External")) {

            final EditText edit = findViewById(commonIdKeeperRevision);

            if (revisionDialog == 1) {

                int revisionNumber = -1;

                // A REV_NO_VALUE default takes precedence. INT_REV_NO is read only if this leaves
                // revisionNumber at -1.
                for (int defaultSee = 0; defaultSee < objectPropertiesLists.size(); defaultSee++) {
                    if (objectPropertiesLists.get(defaultSee).getFieldName().equalsIgnoreCase("REV_NO_VALUE")) {
                        if (!objectPropertiesLists.get(defaultSee).getDefaultValue().equalsIgnoreCase("")) {
                            revisionNumber = Integer.parseInt(objectPropertiesLists.get(defaultSee).getDefaultValueInternal());
                        }
                    }
                }

                if (revisionNumber == -1) {
                    for (int defaultSee = 0; defaultSee < objectPropertiesLists.size(); defaultSee++) {
                        if (objectPropertiesLists.get(defaultSee).getFieldName().equalsIgnoreCase("INT_REV_NO")) {
                            if (!objectPropertiesLists.get(defaultSee).getDefaultValue().equalsIgnoreCase("")) {
                                revisionNumber = Integer.parseInt(objectPropertiesLists.get(defaultSee).getDefaultValueInternal());
                            }
                        }
                    }
                }

                int setValue = 0;

                for (setValue = 0; setValue < revisionSeriesDetailsList.getRevisionSeriesDetailsResponseCollection().size(); setValue++) {
                    if (revisionSeriesDetailsList.getRevisionSeriesDetailsResponseCollection().get(setValue).getInternalRevisionNumber() == revisionNumber) {
                        break;
                    }
                }

                // The same fallback as the internal branch applies: the first entry when no
                // default matches, nothing when the series is empty.
                if (setValue == revisionSeriesDetailsList.getRevisionSeriesDetailsResponseCollection().size()) {

                    if (revisionSeriesDetailsList.getRevisionSeriesDetailsResponseCollection().size() > 0) {
                        // findViewById returns null when no view carries commonIdKeeperRevision.
                        // The document values are still set in that case.
                        if(edit != null) {
                            edit.setText(revisionSeriesDetailsList.getRevisionSeriesDetailsResponseCollection().get(0).getExternalRevisionNumber());
                        }
                        addBasicDocument.setUserRevisionNumberValue(revisionSeriesDetailsList.getRevisionSeriesDetailsResponseCollection().get(0).getExternalRevisionNumber());
                        addBasicDocument.setUserRevisionSeriesId(revisionSeriesDetailsList.getRevisionSeriesID());
                        addBasicDocument.setUserRevisionNumberIndex(revisionSeriesDetailsList.getRevisionSeriesDetailsResponseCollection().get(0).getInternalRevisionNumber());
                        revisionSeriesDetailsListResponsestemp.add(revisionSeriesDetailsList.getRevisionSeriesDetailsResponseCollection().get(0));
                    }
                } else {

                    if(edit != null) {
                        edit.setText(revisionSeriesDetailsList.getRevisionSeriesDetailsResponseCollection().get(setValue).getExternalRevisionNumber());
                    }
                    addBasicDocument.setUserRevisionNumberValue(revisionSeriesDetailsList.getRevisionSeriesDetailsResponseCollection().get(setValue).getExternalRevisionNumber());
                    addBasicDocument.setUserRevisionSeriesId(revisionSeriesDetailsList.getRevisionSeriesID());
                    addBasicDocument.setUserRevisionNumberIndex(revisionSeriesDetailsList.getRevisionSeriesDetailsResponseCollection().get(setValue).getInternalRevisionNumber());
                    revisionSeriesDetailsListResponsestemp.add(revisionSeriesDetailsList.getRevisionSeriesDetailsResponseCollection().get(setValue));
                }

                // The status goes back to 0 whichever entry was chosen.
                addBasicDocument.setUserRevisionNumberStatus(0);


            } else {

                singleSelectionDialog = new SingleSelectionDialog(this, mobileObjectFieldSettings_global, revisionSeriesDetailsList.getRevisionSeriesDetailsResponseCollection(), revisionSeriesDetailsListResponsestemp);
                singleSelectionDialog.show();

                singleSelectionDialog.setCancelable(false);
                singleSelectionDialog.setCanceledOnTouchOutside(false);

                edit.setEnabled(false);

                singleSelectionDialog.setSingleSelectionDialogListener(new SingleSelectionDialogListener() {
                    @Override
                    public void singleSelectedDialogValue(String value, int id) {

                        edit.setEnabled(true);
                        edit.setText("");
                        edit.setText(value);

                        revisionDialog = 1;
                        revisionSeriesDetailsListResponsestemp.clear();

                        for (int rev = 0; rev < revisionSeriesDetailsList.getRevisionSeriesDetailsResponseCollection().size(); rev++) {
                            if (revisionSeriesDetailsList.getRevisionSeriesDetailsResponseCollection().get(rev).getInternalRevisionNumber() == id) {
                                revisionSeriesDetailsListResponsestemp.add(revisionSeriesDetailsList.getRevisionSeriesDetailsResponseCollection().get(rev));
                            }
                        }

                        addBasicDocument.setUserRevisionNumberValue(value);
                        addBasicDocument.setUserRevisionSeriesId(revisionSeriesDetailsList.getRevisionSeriesID());
                        addBasicDocument.setUserRevisionNumberIndex(id);
                        addBasicDocument.setUserRevisionNumberStatus(0);
                    }

                    @Override
                    public void singleSelectedDialogCancel() {

                        revisionDialog = 1;
                        edit.setEnabled(true);

                    }

                    @Override
                    public void singleSelecedDialogStringValue(String stringValue, String keyValue) {

                    }
                });
            }
        }
        pd.dismiss();
    }

    @Override
    public void addNewRevisionSeriesDetailsError(String response) {
        pd.dismiss();
    }

    @Override
    public void addSearchObjectDetails(final SearchObjectResponse searchObjectResponse) {
        List<ProjectDetails> projectDetailsList = new ArrayList<>();

        // Both branches read the same columns of each result row: 4 is the order id, 5 the order
        // number and 6 the description. Every row needs at least seven properties or get() throws
        // IndexOutOfBoundsException.
        if (sharedpreferences.getBoolean("DocumentAddProjectEnabled", false)) {

            for (int i = 0; i < searchObjectResponse.getObjectSearchResults().size(); i++) {
                ProjectDetails projectDetails = new ProjectDetails();
                projectDetails.setOrderDescription(searchObjectResponse.getObjectSearchResults().get(i).get(6).getPropertyValue());
                projectDetails.setOrderId(searchObjectResponse.getObjectSearchResults().get(i).get(4).getPropertyValue());
                projectDetails.setOrderNo(searchObjectResponse.getObjectSearchResults().get(i).get(5).getPropertyValue());
                projectDetailsList.add(projectDetails);
            }

        } else {
            for (int i = 0; i < searchObjectResponse.getObjectSearchResults().size(); i++) {
                ProjectDetails projectDetails = new ProjectDetails();
                projectDetails.setOrderDescription(searchObjectResponse.getObjectSearchResults().get(i).get(6).getPropertyValue());
                projectDetails.setOrderId(searchObjectResponse.getObjectSearchResults().get(i).get(4).getPropertyValue());
                projectDetails.setOrderNo(searchObjectResponse.getObjectSearchResults().get(i).get(5).getPropertyValue());
                projectDetailsList.add(projectDetails);
            }

        }

        singleSelcetionDialogTwoSection = new SingleSelcetionDialogTwoSection(DocumentAdd.this, projectDetailsList, projectDetailsListtemp, projectSecurity);
        singleSelcetionDialogTwoSection.setCanceledOnTouchOutside(false);
        singleSelcetionDialogTwoSection.setCancelable(false);
        singleSelcetionDialogTwoSection.show();

        final EditText edit = findViewById(commonEdittextIdKeeper);

        // The field stays disabled while the project dialog is open. Picking a project or
        // cancelling enables it again.
        edit.setEnabled(false);

        singleSelcetionDialogTwoSection.setSingleSelectionDialogTwoSectionListener(new SingleSelectionDialogTwoSectionListener() {
            @Override
            public void singleSelectedDialogValue(String name, int id) {

                edit.setEnabled(true);

                edit.setText("");
                edit.setText(name);

                projectId = id;

                // After this step the list holds only the project just picked, so the size check
                // below finds one entry.
                projectDetailsListtemp.clear();

                // Reset so that revision responses for the new project write the internal revision
                // again.
                lcsStatus = 0;

                ProjectDetails details = new ProjectDetails();
                details.setOrderId(id + "");
                details.setOrderNo(name);
                projectDetailsListtemp.add(details);

                if (projectDetailsListtemp.size() > 0) {
                    projectIdToSendToNumbrTemplte = projectDetailsListtemp.get(0).getOrderNo();
                } else {
                    projectIdToSendToNumbrTemplte = "";
                }

                addBasicDocument.setProjectId(projectId);

                // Cleared before the new revision request, so picks from the previous project are
                // not passed to the next selection dialog.
                revisionSeriesDetailsListResponsestemp.clear();

                // Numbering, revision details, LOV values and workflow are all requested again for
                // the new project id. Each response arrives through its own callback.
                documentAddPresenter = new DocumentAddPresenter(DocumentAdd.this);
                documentAddPresenter.getDocumentNumberingDetailsPre(projectId, geno_key);
                documentAddPresenter.getRevisionDetailsPre(projectId, geno_key, 0);

                // Only fields flagged as LOV are fetched again, since their choices depend on the
                // project.
                for (int security = 0; security < projectResets.size(); security++) {
                    if (projectResets.get(security).getIsLov() == 1) {
                        documentAddPresenter.getCustomPropertyLov(projectResets.get(security).getMobileObjectFieldSettings(), geno_key, objectType, projectId, FolderNumber, 1, null);
                    }
                }

                // The team id is cleared before the workflow request, so a team from the previous
                // project is not kept.
                projectWorkflowTeamId = 0;
                projectIdWorkflow = id;

                WorkflowPresenter workflowPresenter = new WorkflowPresenter(DocumentAdd.this);
                workflowPresenter.getProjectWorkflowDetails(projectIdWorkflow, "project");

                // The progress dialog covers the requests just sent and is dismissed by their
                // callbacks.
                pd.show();

                projectChooserCleaner();

            }

            @Override
            public void singleSelectionDialogCancel() {
                edit.setEnabled(true);
            }

            @Override
            public void singleSelectionDialogValueString(String name, String value, String docTempId) {

            }
        });
        // The dismissal runs as soon as the project dialog is shown, before the user picks
        // anything.
        pd.dismiss();
    }

}
