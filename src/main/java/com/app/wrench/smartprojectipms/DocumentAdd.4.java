package com.app.wrench.smartprojectipms;

import android.view.View;
import android.widget.EditText;

import com.app.wrench.smartprojectipms.customDataClasses.ProjectDetails;
import com.app.wrench.smartprojectipms.interfaces.SingleSelectionDialogListener;
import com.app.wrench.smartprojectipms.interfaces.SingleSelectionDialogTwoSectionListener;
import com.app.wrench.smartprojectipms.model.Documents.AddBasicDocument;
import com.app.wrench.smartprojectipms.model.Documents.DocumentNumberingTemplateResponse;
import com.app.wrench.smartprojectipms.model.Masters.RevisionSeriesDetailsListResponse;
import com.app.wrench.smartprojectipms.model.Masters.SheetSizeList;
import com.app.wrench.smartprojectipms.model.Masters.SheetSizeListResponse;
import com.app.wrench.smartprojectipms.model.Utilities.ApprovalRequirementList;
import com.app.wrench.smartprojectipms.model.Utilities.ApprovalRequirementListResponse;
import com.app.wrench.smartprojectipms.model.Utilities.AreaList;
import com.app.wrench.smartprojectipms.model.Utilities.AreaListResponse;
import com.app.wrench.smartprojectipms.model.Utilities.LifeCycleStatusList;
import com.app.wrench.smartprojectipms.model.Utilities.LifeCycleStatusListResponse;
import com.app.wrench.smartprojectipms.model.Utilities.MobileObjectFieldSettings;
import com.app.wrench.smartprojectipms.model.Utilities.SystemList;
import com.app.wrench.smartprojectipms.model.Utilities.SystemListResponse;
import com.app.wrench.smartprojectipms.presenter.DocumentAddPresenter;
import com.app.wrench.smartprojectipms.presenter.NumberingTemplatePresenter;
import com.app.wrench.smartprojectipms.presenter.WorkflowPresenter;
import com.app.wrench.smartprojectipms.view.DocumentAddView;
import com.app.wrench.smartprojectipms.view.ReverseMappingView;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for adding a document. Each list callback from the presenters either shows a toast when
 * the list is empty or opens a picker dialog, and then dismisses the progress dialog pd.
 */
public class DocumentAdd extends BaseActivityNavigation implements DocumentAddView, View.OnClickListener, ReverseMappingView {

    //Data Create Class
    AddBasicDocument addBasicDocument;

    //Presenter Create
    DocumentAddPresenter documentAddPresenter;
    NumberingTemplatePresenter numberingTemplatePresenter;

    CommonService commonService;

    //Dialog Classes
    SingleSelcetionDialogTwoSection singleSelcetionDialogTwoSection;
    SingleSelectionDialog singleSelectionDialog;

    int geno_key;
    TransparentProgressDialog pd;
    int objectType;
    int taskId;
    /**
     * Starts at -1 and is passed as the project in the revision series requests.
     */
    int projectId = -1;
    int canChangeNumber = 1;

    /**
     * Stays -1 until addNumberingDetails stores the template id from the response.
     */
    int templateIdDummy = -1;
    int canChangeNumberingLogic = 1;

    /**
     * Set to 0 when the chosen life cycle status uses the existing revision series and to 1 when
     * it needs a new series.
     */
    int lcsStatus = 0;
    /**
     * Reset to -1 only when a "Clear" switches to a new revision series.
     */
    int lcsRevision = -1;
    int projectWorkflowTeamId = 0;
    /**
     * View id of the field that receives the area, system, approval requirement or sheet size
     * pick. It must point to an EditText on this screen before the matching response arrives, or
     * findViewById returns null.
     */
    int commonEdittextIdKeeper;
    Integer projectIdWorkflow;
    Integer systemIdWorkflow;
    Integer areaCodeWorkflow;
    /**
     * View id of the life cycle status field, used the same way as commonEdittextIdKeeper.
     */
    int commonIdkeeperLcs;
    MobileObjectFieldSettings mobileObjectFieldSettings_global;

    /**
     * Each temp list holds the entry picked last. It is cleared and refilled with the matches on
     * every pick and handed to the next dialog built for that field.
     */
    List<SystemList> systemListListtemp;
    List<AreaList> areaListListtemp;
    List<LifeCycleStatusList> lifeCycleStatusListListtemp;
    List<ApprovalRequirementList> approvalRequirementListListtemp;
    List<SheetSizeListResponse> sheetSizeListResponsestemp;
    List<ProjectDetails> projectDetailsListtemp;
    List<RevisionSeriesDetailsListResponse> revisionSeriesDetailsListResponsestemp;

    @Override
    public void addSearchObjectDetailsError(String s) {
        // Errors only dismiss the progress dialog; no message is shown.
        pd.dismiss();
    }

    @Override
    public void addGetLifeCycleStatus(LifeCycleStatusListResponse lifeCycleStatusListResponse, String action) {

        // An empty list only shows a toast, for either action. The dismiss at the end of the
        // method still runs.
        if (lifeCycleStatusListResponse.getLifeCycleStatusLists().size() == 0) {
            commonService.showToast(getString(R.string.Str_Life_Cycle_Status_Not_Available), DocumentAdd.this);
        } else {
            // "Dialog" opens the picker. "Clear" recomputes the revision series from the stored
            // pick. Both are matched case-insensitively and checked independently.
            if (action.equalsIgnoreCase("Dialog")) {

                singleSelcetionDialogTwoSection = new SingleSelcetionDialogTwoSection(DocumentAdd.this, DocumentAdd.this, lifeCycleStatusListResponse.getLifeCycleStatusLists(), lifeCycleStatusListListtemp);
                singleSelcetionDialogTwoSection.setCanceledOnTouchOutside(false);
                singleSelcetionDialogTwoSection.setCancelable(false);
                singleSelcetionDialogTwoSection.show();

                // The field is disabled while the dialog is open and re-enabled on a pick or on
                // cancel.
                final EditText editText = findViewById(commonIdkeeperLcs);
                editText.setEnabled(false);

                singleSelcetionDialogTwoSection.setSingleSelectionDialogTwoSectionListener(new SingleSelectionDialogTwoSectionListener() {
                    @Override
                    public void singleSelectedDialogValue(String selectedDialogValue, int selectedDialogID) {

                    }

                    @Override
                    public void singleSelectionDialogValueString(String selectedDialogValue, String selectedDialogID, String notUsed) {
                        editText.setEnabled(true);
                        editText.setText("");
                        editText.setText(selectedDialogValue);
                        addBasicDocument.setLifeCycleStatusCode(selectedDialogID);

                        // Life cycle status codes are strings, so the pick arrives through the
                        // string callback and is matched with equals.
                        lifeCycleStatusListListtemp.clear();
                        for (int i = 0; i < lifeCycleStatusListResponse.getLifeCycleStatusLists().size(); i++) {
                            if (lifeCycleStatusListResponse.getLifeCycleStatusLists().get(i).getLCSCode().equals(selectedDialogID)) {
                                lifeCycleStatusListListtemp.add(lifeCycleStatusListResponse.getLifeCycleStatusLists().get(i));
                            }
                        }


                        // A revision series request is sent for every entry whose code matches.
                        // Duplicate codes would send more than one.
                        for (int i = 0; i < lifeCycleStatusListResponse.getLifeCycleStatusLists().size(); i++) {



                            if (selectedDialogID.equals(lifeCycleStatusListResponse.getLifeCycleStatusLists().get(i).getLCSCode())) {

                                if (lifeCycleStatusListResponse.getLifeCycleStatusLists().get(i).getUseExistingRevisionSeries() == 1) {

                                    // The previous revision series pick is dropped before the new
                                    // series is requested.
                                    revisionSeriesDetailsListResponsestemp.clear();
                                    lcsStatus = 0;
                                    documentAddPresenter = new DocumentAddPresenter(DocumentAdd.this);
                                    documentAddPresenter.getRevisionDetailsPre(projectId, geno_key, 0);
                                } else {

                                    revisionSeriesDetailsListResponsestemp.clear();
                                    lcsStatus = 1;
                                    documentAddPresenter = new DocumentAddPresenter(DocumentAdd.this);
                                    documentAddPresenter.getNewRevisionSeriesDetailsPre(geno_key, projectId, 0,
                                            lifeCycleStatusListResponse.getLifeCycleStatusLists().get(i).getRevisionSeriesId(), "External");
                                }

                            }


                        }



                        // The workflow is reloaded only when a project has been picked. Its order
                        // id must parse as an int, or parseInt throws NumberFormatException.
                        if (projectDetailsListtemp.size() > 0) {
                            projectWorkflowTeamId = 0;
                            projectIdWorkflow = Integer.parseInt(projectDetailsListtemp.get(0).getOrderId());
                            WorkflowPresenter workflowPresenter = new WorkflowPresenter(DocumentAdd.this);
                            workflowPresenter.getProjectWorkflowDetails(projectIdWorkflow, "project");
                            // The dismiss at the end of this method has already run by the time
                            // this listener fires, so this show stays until another callback
                            // dismisses it.
                            pd.show();
                        }

                    }

                    @Override
                    public void singleSelectionDialogCancel() {
                        editText.setEnabled(true);
                    }
                });

            }



            // Uses the stored pick instead of a dialog. It does nothing if no life cycle status
            // has been chosen yet.
            if (action.equalsIgnoreCase("Clear")) {
                if (lifeCycleStatusListListtemp.size() > 0) {
                    if (lifeCycleStatusListListtemp.get(0).getUseExistingRevisionSeries() == 1) {

                        lcsStatus = 0;
                        documentAddPresenter = new DocumentAddPresenter(DocumentAdd.this);
                        documentAddPresenter.getRevisionDetailsPre(projectId, geno_key, 0);

                    } else {

                        lcsRevision = -1;
                        lcsStatus = 1;
                        documentAddPresenter = new DocumentAddPresenter(DocumentAdd.this);
                        documentAddPresenter.getNewRevisionSeriesDetailsPre(geno_key, projectId, 0,
                                lifeCycleStatusListListtemp.get(0).getRevisionSeriesId(), "External");
                    }

                }

            }


        }

        // Runs on every path, including the empty list and the "Clear" path.
        pd.dismiss();
    }

    @Override
    public void addLifeCycleStatusError(String s) {
        pd.dismiss();
    }

    @Override
    public void addAreaCode(AreaListResponse areaListResponse) {
        if (areaListResponse.getAreaList().size() == 0) {
            commonService.showToast("Area code not available.", DocumentAdd.this);
        } else {
            singleSelcetionDialogTwoSection = new SingleSelcetionDialogTwoSection(DocumentAdd.this, areaListResponse.getAreaList(), areaListListtemp);
            singleSelcetionDialogTwoSection.setCanceledOnTouchOutside(false);
            singleSelcetionDialogTwoSection.setCancelable(false);
            singleSelcetionDialogTwoSection.show();

            final EditText editText = findViewById(commonEdittextIdKeeper);
            editText.setEnabled(false);

            singleSelcetionDialogTwoSection.setSingleSelectionDialogTwoSectionListener(new SingleSelectionDialogTwoSectionListener() {
                @Override
                public void singleSelectedDialogValue(String selectedDialogValue, int selectedDialogID) {
                    editText.setEnabled(true);
                    editText.setText("");
                    editText.setText(selectedDialogValue);

                    areaListListtemp.clear();
                    for (int i = 0; i < areaListResponse.getAreaList().size(); i++) {
                        // Area ids are ints and are compared with ==.
                        if (areaListResponse.getAreaList().get(i).getAreaCodeId() == selectedDialogID) {
                            areaListListtemp.add(areaListResponse.getAreaList().get(i));
                        }
                    }


                    // The document stores the area id as a String, while the workflow keeps it as
                    // an Integer.
                    addBasicDocument.setAreaCodeID(String.valueOf(selectedDialogID));
                    areaCodeWorkflow = selectedDialogID;
                    // The workflow is reloaded only after areaCodeWorkflow holds the new id.
                    loadWorkflowResources();
                }

                @Override
                public void singleSelectionDialogCancel() {
                    editText.setEnabled(true);
                }

                @Override
                public void singleSelectionDialogValueString(String selectedDialogValue, String selectedDialogID, String notUsed) {

                }
            });

        }

        pd.dismiss();
    }

    @Override
    public void addAreaCodeError(String s) {
        pd.dismiss();
    }

    @Override
    public void addSystemCode(SystemListResponse systemListResponse) {
        if (systemListResponse.getSystemLists().size() == 0) {
            commonService.showToast(getString(R.string.Str_System_Not_Available), DocumentAdd.this);
        } else {
            // The "System" argument selects the constructor for system lists.
            singleSelcetionDialogTwoSection = new SingleSelcetionDialogTwoSection(DocumentAdd.this, systemListResponse.getSystemLists(), "System", systemListListtemp);
            singleSelcetionDialogTwoSection.setCanceledOnTouchOutside(false);
            singleSelcetionDialogTwoSection.setCancelable(false);
            singleSelcetionDialogTwoSection.show();

            final EditText editText = findViewById(commonEdittextIdKeeper);
            editText.setEnabled(false);

            singleSelcetionDialogTwoSection.setSingleSelectionDialogTwoSectionListener(new SingleSelectionDialogTwoSectionListener() {
                @Override
                public void singleSelectedDialogValue(String selectedDialogValue, int selectedDialogID) {
                    editText.setEnabled(true);
                    editText.setText("");
                    editText.setText(selectedDialogValue);

                    systemListListtemp.clear();
                    for (int i = 0; i < systemListResponse.getSystemLists().size(); i++) {
                        // System ids are ints and are compared with ==.
                        if (systemListResponse.getSystemLists().get(i).getSystemId() == selectedDialogID) {
                            systemListListtemp.add(systemListResponse.getSystemLists().get(i));
                        }
                    }


                    addBasicDocument.setSystemId(String.valueOf(selectedDialogID));
                    // The workflow is reloaded only after systemIdWorkflow holds the new id.
                    systemIdWorkflow = selectedDialogID;
                    loadWorkflowResources();
                }

                @Override
                public void singleSelectionDialogCancel() {
                    editText.setEnabled(true);
                }

                @Override
                public void singleSelectionDialogValueString(String selectedDialogValue, String selectedDialogID, String notUsed) {

                }
            });
        }
        pd.dismiss();
    }

    @Override
    public void addSystemCodeError(String s) {
        pd.dismiss();
    }

    @Override
    public void addApprovalRequirementCode(ApprovalRequirementListResponse approvalRequirementListResponse) {
        if (approvalRequirementListResponse.getApprovalRequirementLists().size() == 0) {
            commonService.showToast(getString(R.string.Str_Approval_Requirement_Not_Available), DocumentAdd.this);
        } else {
            // The int argument selects the constructor for approval requirement lists.
            singleSelcetionDialogTwoSection = new SingleSelcetionDialogTwoSection(DocumentAdd.this, approvalRequirementListResponse.getApprovalRequirementLists(), 1, approvalRequirementListListtemp);
            singleSelcetionDialogTwoSection.setCanceledOnTouchOutside(false);
            singleSelcetionDialogTwoSection.setCancelable(false);
            singleSelcetionDialogTwoSection.show();

            final EditText editText = findViewById(commonEdittextIdKeeper);
            editText.setEnabled(false);


            singleSelcetionDialogTwoSection.setSingleSelectionDialogTwoSectionListener(new SingleSelectionDialogTwoSectionListener() {
                @Override
                public void singleSelectedDialogValue(String selectedDialogValue, int notUsed) {
                    commonService.showToast(getString(R.string.Str_System_Not_Available), DocumentAdd.this);
                }

                // Approval requirement codes are strings, so the pick is handled here. The int
                // callback above does not store a value.
                @Override
                public void singleSelectionDialogValueString(String selectedDialogValue, String selectedDialogID, String notUsed) {
                    editText.setEnabled(true);
                    editText.setText("");
                    editText.setText(selectedDialogValue);

                    approvalRequirementListListtemp.clear();
                    for (int i = 0; i < approvalRequirementListResponse.getApprovalRequirementLists().size(); i++) {
                        // equals is called on the list entry, so an entry with a null code throws
                        // NullPointerException.
                        if (approvalRequirementListResponse.getApprovalRequirementLists().get(i).getApprovalRequirementCode().equals(selectedDialogID)) {
                            approvalRequirementListListtemp.add(approvalRequirementListResponse.getApprovalRequirementLists().get(i));
                        }
                    }


                    addBasicDocument.setApprovalRequirementCode(selectedDialogID);
                }

                @Override
                public void singleSelectionDialogCancel() {
                    editText.setEnabled(true);
                }
            });

        }
        pd.dismiss();
    }

    @Override
    public void addApprovalRequirementError(String s) {
        pd.dismiss();
    }

    @Override
    public void addSheetSize(SheetSizeList sheetSizeList) {

        if (sheetSizeList.getSheetSizeResponseCollection().size() == 0) {
            commonService.showToast(getString(R.string.Str_Sheet_Size_Not_Available), DocumentAdd.this);
        } else {

            // Entries with a null sheet size are left out. If every entry is null, the dialog
            // still opens with an empty list, because the empty check above looks only at the
            // unfiltered collection.
            List<SheetSizeListResponse> sheetSizeListResponse = new ArrayList<>();
            for (int i = 0; i < sheetSizeList.getSheetSizeResponseCollection().size(); i++) {
                if (sheetSizeList.getSheetSizeResponseCollection().get(i).getSheetSize() != null)
                    sheetSizeListResponse.add(sheetSizeList.getSheetSizeResponseCollection().get(i));
            }


            final EditText editText = findViewById(commonEdittextIdKeeper);

            singleSelectionDialog = new SingleSelectionDialog(DocumentAdd.this, sheetSizeListResponse, mobileObjectFieldSettings_global, sheetSizeListResponsestemp);
            singleSelectionDialog.setCanceledOnTouchOutside(false);
            singleSelectionDialog.setCancelable(false);
            singleSelectionDialog.show();

            editText.setEnabled(false);
            singleSelectionDialog.setSingleSelectionDialogListener(new SingleSelectionDialogListener() {
                @Override
                public void singleSelectedDialogValue(String selectedDialogValue, int selectedDialogID) {
                    editText.setEnabled(true);

                    editText.setText("");
                    editText.setText(selectedDialogValue);

                    // Sheet size is stored by its int id.
                    addBasicDocument.setSheetSize(selectedDialogID);

                    sheetSizeListResponsestemp.clear();
                    for (int i = 0; i < sheetSizeListResponse.size(); i++) {
                        // Matching uses the filtered list, so entries without a sheet size can
                        // never become the stored pick.
                        if (sheetSizeListResponse.get(i).getSheetSizeId() == selectedDialogID) {
                            sheetSizeListResponsestemp.add(sheetSizeListResponse.get(i));
                        }
                    }

                }

                @Override
                public void singleSelecedDialogStringValue(String selectedDialogStringValue, String notUsed) {

                }

                @Override
                public void singleSelectedDialogCancel() {
                    editText.setEnabled(true);
                }
            });
        }
        pd.dismiss();
    }


    @Override
    public void addSheetSizeError(String s) {
        pd.dismiss();
    }

    @Override
    public void addNumberingDetails(DocumentNumberingTemplateResponse documentNumberingTemplateResponse) {

        canChangeNumber = documentNumberingTemplateResponse.getCanChangeNumberingLogic();

        canChangeNumberingLogic = documentNumberingTemplateResponse.getCanChangeNumberingLogic();
        templateIdDummy = documentNumberingTemplateResponse.getTemplateId();

        // -2 means no task. For example, objectType 1 with taskId 57 sends 57, while taskId 0 or
        // any other objectType sends -2.
        int projectTaskIds = -2;

        if (objectType == 1) {
            if (taskId != 0) {
                projectTaskIds = taskId;
            }
        }

        // The progress dialog is not dismissed here and stays up for the number generation fields
        // request.
        numberingTemplatePresenter.getDocumentNumberGenerationFieldsPre(geno_key, projectTaskIds, projectId, objectType);
    }

    @Override
    public void addNumberingDetailsError(String s) {
        pd.dismiss();
    }

}
