package com.app.wrench.smartprojectipms;
import android.app.DatePickerDialog;
import android.util.Log;
import android.widget.EditText;
import androidx.fragment.app.DialogFragment;
import com.app.wrench.smartprojectipms.interfaces.CommonDiloagListener;
import com.app.wrench.smartprojectipms.interfaces.SnagFixedByListener;
import com.app.wrench.smartprojectipms.model.Documents.AddCorrespondenceDocument;
import com.app.wrench.smartprojectipms.model.Documents.DocumentNumberGenerationFieldsResponse;
import com.app.wrench.smartprojectipms.model.Documents.DocumentNumberingTemplateResponse;
import com.app.wrench.smartprojectipms.model.Documents.GetDocumentPropertiesResponse;
import com.app.wrench.smartprojectipms.model.Documents.ObjectPropertiesList;
import com.app.wrench.smartprojectipms.model.Masters.CalendarDetailsResponse;
import com.app.wrench.smartprojectipms.model.NumberGeneration.BlockDetails;
import com.app.wrench.smartprojectipms.model.NumberGeneration.GeneratedNumberResponse;
import com.app.wrench.smartprojectipms.model.NumberGeneration.NumberingBlockDetails;
import com.app.wrench.smartprojectipms.model.NumberGeneration.NumberingBlocksResponse;
import com.app.wrench.smartprojectipms.model.Utilities.UserListResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetUserListResponse;
import com.app.wrench.smartprojectipms.presenter.CommonServicePresenter;
import com.app.wrench.smartprojectipms.presenter.DocumentAddPresenter;
import com.app.wrench.smartprojectipms.presenter.NumberingTemplatePresenter;
import com.app.wrench.smartprojectipms.view.CorrespondenceAdditionalInformatonView;
import com.app.wrench.smartprojectipms.view.ReverseMappingView;
import java.util.ArrayList;
import java.util.List;

/**
 * Dialog that collects extra fields for a correspondence document. It is the view for several
 * presenters. Each callback dismisses the shared progress dialog first, and any exception is
 * logged and swallowed so the dialog stays open.
 */
public class CorrespondenceAdditionalInformationDialog extends DialogFragment implements CorrespondenceAdditionalInformatonView, ReverseMappingView, DatePickerDialog.OnDateSetListener {

    AddCorrespondenceDocument addCorrespondenceDocument;
    CommonService commonService;
    EditText editTextNumber;
    DocumentAddPresenter documentAddPresenter;
    TransparentProgressDialog pd;
    NumberingTemplatePresenter numberingTemplatePresenter;
    int projectId = -2;
    int canChangeNumber = 1;
    DocumentNumberGenerationFieldsResponse documentNumberGenerationFieldsResponse;
    private GetDocumentPropertiesResponse getDocumentPropertiesResponse;
    int templateIdDummy = -1, canChangeNumberingLogic = 1;
    String projectIdToSendToNumbrTemplte;
    EditText editTextCommon;
    private List<GetUserListResponse> getUserListTemp;
    String clicked;
    private int genealogyKey;
    List<Integer> containsEmptyBlockValList;

    /**
     * On success, stores the template flags and chains to the generation-fields request. The
     * numbering blocks are filled from that response later.
     */
    @Override
    public void getDocumentNumberingTemplateResponse(DocumentNumberingTemplateResponse response) {
            try {
                // Dismissed before the error check, so the spinner closes even when the method
                // returns early.
                pd.dismiss();
                // showError returns false when it has shown an error, and processing stops there.
                if (!commonService.showError(response.getErrorMsg(), getActivity())) {
                    return;
                }
                canChangeNumber = response.getCanChangeNumberingLogic();
                canChangeNumberingLogic = response.getCanChangeNumberingLogic();
                templateIdDummy = response.getTemplateId();
                numberingTemplatePresenter.getDocumentNumberGenerationFieldsPre(genealogyKey, -2, projectId, 19);
                // Shown again because the chained request is now pending. Its callback dismisses
                // it.
                pd.show();
            } catch (Exception e) {
                Log.d("CorrespondenceAdditiona", "getDocumentNumberingTemplateResponse: " + e.getMessage());
            }
    }

    /**
     * Only closes the spinner. No retry is made and the fields keep their earlier values.
     */
    @Override
    public void getDocumentNumberingTemplateError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("CorrespondenceAdditiona", "getDocumentNumberingTemplateError: " + e.getMessage());
        }
    }

    /**
     * Builds the document number from the numbering blocks. If every block is Autogenerate, the
     * number is generated straight away. When clicked is "true", manual blocks are first filled
     * from the mapped generation fields, then either generated or handed to the numbering template
     * screen.
     */
    @Override
    public void getNumberingBlocksResponse(NumberingBlocksResponse response, int genealogyKey) {
        try {
            pd.dismiss();
            if (!commonService.showError(response.getErrorMsg(), getActivity())) {
                return;
            }
            // Copies the server default values before the mapping below overwrites them in the
            // response, so the deleted-numbers request gets the unmapped defaults.
            List<NumberingBlockDetails> numberingBlockDetailsList = new ArrayList<>();
            numberingBlockDetailsList.clear();
            for (int i = 0; i < response.getNumberingBlocks().size(); i++) {
                NumberingBlockDetails numberingBlockDetails = new NumberingBlockDetails();
                numberingBlockDetails.setBlockId(response.getNumberingBlocks().get(i).getBlockId());
                numberingBlockDetails.setBlockValue(response.getNumberingBlocks().get(i).getDefaultValue());
                numberingBlockDetails.setDisplayOrder(response.getNumberingBlocks().get(i).getDisplayOrder());
                numberingBlockDetailsList.add(numberingBlockDetails);
            }
            // Without a connection the deleted-numbers lookup is skipped, but number generation
            // below still proceeds.
            if (commonService.checkConnection()) {
                pd.show();
                numberingTemplatePresenter = new NumberingTemplatePresenter(this);
                numberingTemplatePresenter.getDeletedNumbersPre(genealogyKey, numberingBlockDetailsList);
            }
            // With zero blocks nothing is generated and canChangeNumber keeps its earlier value.
            int size = response.getNumberingBlocks().size();

            List<BlockDetails> blockDetailsList = new ArrayList<>();
            List<BlockDetails> blockDetailsListManual = new ArrayList<>();
            if (size > 0) {
                int autogenerateCount = 0;
                for (int i = 0; i < response.getNumberingBlocks().size(); i++) {
                    // This is an exact, case-sensitive match, while the empty-value check further
                    // down ignores case.
                    if (response.getNumberingBlocks().get(i).getBlockType().equals("Autogenerate")) {
                        BlockDetails blockDetails = new BlockDetails();
                        blockDetails.setBlockId(response.getNumberingBlocks().get(i).getBlockId());
                        blockDetails.setBlockType(response.getNumberingBlocks().get(i).getBlockType());
                        blockDetails.setProcessId(1);
                        blockDetailsList.add(blockDetails);
                        autogenerateCount++;
                    } else {
                        // clicked must be non-null here, otherwise the outer catch ends the whole
                        // method.
                        if (clicked.equalsIgnoreCase("true")) {
                            List<GetDocumentPropertiesResponse> documentPropertiesResponseList = new ArrayList<>();
                            documentPropertiesResponseList.clear();
                            documentPropertiesResponseList.add(getDocumentPropertiesResponse);
                            // getDocumentPropertiesResponse must be set. If it has no properties,
                            // the block keeps its server default.
                            for (int j = 0; j < documentPropertiesResponseList.get(0).getDocumentProperties().size(); j++) {
                                if (response.getNumberingBlocks().get(i).getMappingFieldName() != null && documentNumberGenerationFieldsResponse != null) {
                                    // A null default becomes "", so the later equalsIgnoreCase
                                    // checks on the block value cannot throw.
                                    if (response.getNumberingBlocks().get(i).getDefaultValue() == null) {
                                        response.getNumberingBlocks().get(i).setDefaultValue("");
                                    }
                                    // Each mapped field replaces the default only when its source
                                    // value is non-null. Otherwise the server default stays.
                                    if (response.getNumberingBlocks().get(i).getMappingFieldName().equalsIgnoreCase("DOC_ORIGIN_CODE")) {
                                        if (documentNumberGenerationFieldsResponse.getDocumentOriginCode() != null)
                                            response.getNumberingBlocks().get(i).setDefaultValue(documentNumberGenerationFieldsResponse.getDocumentOriginCode());
                                    } else if (response.getNumberingBlocks().get(i).getMappingFieldName().equalsIgnoreCase("AREA_CODE")) {
                                        if (documentNumberGenerationFieldsResponse.getAreaCode() != null)
                                            response.getNumberingBlocks().get(i).setDefaultValue(documentNumberGenerationFieldsResponse.getAreaCode());
                                    } else if (response.getNumberingBlocks().get(i).getMappingFieldName().equalsIgnoreCase("DISPLN_CODE")) {
                                        if (documentNumberGenerationFieldsResponse.getDisciplineCode() != null)
                                            response.getNumberingBlocks().get(i).setDefaultValue(documentNumberGenerationFieldsResponse.getDisciplineCode());
                                    } else if (response.getNumberingBlocks().get(i).getMappingFieldName().equalsIgnoreCase("SENDER_CODE")) {
                                        if (documentNumberGenerationFieldsResponse.getDisciplineCode() != null)
                                            response.getNumberingBlocks().get(i).setDefaultValue(documentNumberGenerationFieldsResponse.getDisciplineCode());
                                    } else if (response.getNumberingBlocks().get(i).getMappingFieldName().equalsIgnoreCase("PARENT_DOC_NO")) {
                                        if (documentNumberGenerationFieldsResponse.getParentDocNumber() != null)
                                            response.getNumberingBlocks().get(i).setDefaultValue(documentNumberGenerationFieldsResponse.getParentDocNumber());
                                    } else if (response.getNumberingBlocks().get(i).getMappingFieldName().equalsIgnoreCase("PROJ_NO")) {
                                        if (documentNumberGenerationFieldsResponse.getProjectNumber() != null)
                                            response.getNumberingBlocks().get(i).setDefaultValue(documentNumberGenerationFieldsResponse.getProjectNumber());
                                    } else if (response.getNumberingBlocks().get(i).getMappingFieldName().equalsIgnoreCase("RECEIVER_CODE")) {
                                        if (documentNumberGenerationFieldsResponse.getReceiverCode() != null)
                                            response.getNumberingBlocks().get(i).setDefaultValue(documentNumberGenerationFieldsResponse.getReceiverCode());
                                    } else if (response.getNumberingBlocks().get(i).getMappingFieldName().equalsIgnoreCase("SYSTEM_CODE")) {
                                        if (documentNumberGenerationFieldsResponse.getSystemCode() != null)
                                            response.getNumberingBlocks().get(i).setDefaultValue(documentNumberGenerationFieldsResponse.getSystemCode());
                                    } else if (response.getNumberingBlocks().get(i).getMappingFieldName().equalsIgnoreCase("INITIAL")) {
                                        if (documentNumberGenerationFieldsResponse.getUserInitial() != null)
                                            response.getNumberingBlocks().get(i).setDefaultValue(documentNumberGenerationFieldsResponse.getUserInitial());
                                    } else if (response.getNumberingBlocks().get(i).getMappingFieldName().equalsIgnoreCase("LEAF_LEVEL")) {
                                        // Takes the level code of the first genealogy level. An
                                        // empty or null list leaves the default unchanged.
                                        if (documentNumberGenerationFieldsResponse.getGenealogyLevels() != null && documentNumberGenerationFieldsResponse.getGenealogyLevels().size() > 0) {
                                            response.getNumberingBlocks().get(i).setDefaultValue(documentNumberGenerationFieldsResponse.getGenealogyLevels().get(0).getLevelCode());
                                        }

                                    }
                                    if (!response.getNumberingBlocks().get(i).getDefaultValue().equalsIgnoreCase("")) {
                                        response.getNumberingBlocks().get(i).setDefaultValue(response.getNumberingBlocks().get(i).getDefaultValue());
                                    }
                                    // PROJ_NO is overridden by projectIdToSendToNumbrTemplte when
                                    // an ORDER_ID property exists and that value is non-empty. The
                                    // field must be non-null.
                                    if (response.getNumberingBlocks().get(i).getMappingFieldName().equalsIgnoreCase("PROJ_NO")) {
                                        for (int k = 0; k < documentPropertiesResponseList.get(0).getDocumentProperties().size(); k++) {
                                            if (documentPropertiesResponseList.get(0).getDocumentProperties().get(k).getFieldName().equalsIgnoreCase("ORDER_ID")) {
                                                if (!projectIdToSendToNumbrTemplte.equalsIgnoreCase("")) {
                                                    response.getNumberingBlocks().get(i).setDefaultValue(projectIdToSendToNumbrTemplte);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // When clicked is "true", every block, including Autogenerate ones, is added
                    // to the manual list in response order.
                    if (clicked.equalsIgnoreCase("true")) {
                        BlockDetails blockDetails = new BlockDetails();
                        blockDetails.setBlockId(response.getNumberingBlocks().get(i).getBlockId());
                        blockDetails.setBlockType(response.getNumberingBlocks().get(i).getBlockType());
                        blockDetails.setProcessId(1);
                        blockDetails.setBlockValue(response.getNumberingBlocks().get(i).getDefaultValue());
                        blockDetailsListManual.add(blockDetails);
                        // Rebuilt on each pass. It holds indexes into blockDetailsListManual.
                        containsEmptyBlockValList.clear();
                        for (int j = 0; j < blockDetailsListManual.size(); j++) {
                            // Autogenerate blocks are exempt from the empty check.
                            if (!blockDetailsListManual.get(j).getBlockType().equalsIgnoreCase("Autogenerate")) {
                                if (blockDetailsListManual.get(j).getBlockValue().equalsIgnoreCase("")) {
                                    containsEmptyBlockValList.add(j);
                                }
                            }
                        }
                        if (clicked.equalsIgnoreCase("true")) {
                            // Generation runs only when no manual block value is empty. Otherwise
                            // the user is sent to the numbering template screen to fill them in.
                            if (containsEmptyBlockValList.size() == 0) {
                                documentAddPresenter = new DocumentAddPresenter(CorrespondenceAdditionalInformationDialog.this, "0");
                                documentAddPresenter.generateNumber(genealogyKey, blockDetailsListManual);
                            } else {
                                goToNumberingTemplate();
                            }
                        }
                    }
                }
                // Example: with 3 blocks that are all Autogenerate, the count is 3, which equals
                // size, so the number is generated. With one manual block among them, the count is
                // 2 and canChangeNumber is forced to 1.
                if (autogenerateCount == size) {
                    documentAddPresenter = new DocumentAddPresenter(CorrespondenceAdditionalInformationDialog.this, "0");
                    documentAddPresenter.generateNumber(genealogyKey, blockDetailsList);
                } else {
                    // Keeps the number field editable whenever at least one block is not
                    // Autogenerate.
                    canChangeNumber = 1;
                }
            }
        } catch (Exception e) {
            Log.d("CorrespondenceAdditiona", "getNumberingBlocksResponse: d" + e.getMessage());
        }
    }

    @Override
    public void getNumberingBlocksError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("CorrespondenceAdditiona", "getNumberingBlocksError: " + e.getMessage());
        }
    }

    /**
     * Shows the first generated number and ignores the rest. An empty list leaves the text
     * unchanged.
     */
    @Override
    public void getGenerateNumberResponse(GeneratedNumberResponse response) {
        try {
            pd.dismiss();
            if (response != null) {
                if (response.getGeneratedNumbers().size() > 0) {
                    editTextNumber.setText(response.getGeneratedNumbers().get(0).getGeneratedNumbers());
                    // With canChangeNumber at 0, the field's drawables are removed and it becomes
                    // non-focusable, so the generated number cannot be edited.
                    if (canChangeNumber == 0) {
                        editTextNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        editTextNumber.setFocusable(false);
                    }
                }

            }
        } catch (Exception e) {
            Log.d("CorrespondenceAdditiona", "getGenerateNumberResponse: " + e.getMessage());
        }
    }

    @Override
    public void getGenerateNumberError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("CorrespondenceAdditiona", "getGenerateNumberError: " + e.getMessage());
        }
    }

    /**
     * A null or empty user collection gives the same toast. Otherwise a selection dialog opens
     * with the previous choice preselected.
     */
    @Override
    public void getCorrespondenceUserResponse(UserListResponse response) {
        try {
            pd.dismiss();
            if (commonService.showError(response.getErrorMsg(), getActivity())) {
                if (response.getUserListResponseCollection() == null) {
                    commonService.showToast(getString(R.string.Str_Reply_Expected_From_Not_Avilable), getActivity());
                } else {
                    if (response.getUserListResponseCollection().size() == 0) {
                        commonService.showToast(getString(R.string.Str_Reply_Expected_From_Not_Avilable), getActivity());
                    } else {
                        List<GetUserListResponse> arrayList = new ArrayList<>();
                        if (getUserListTemp != null && getUserListTemp.size() > 0) {
                            // Only the first earlier selection is passed on as preselected.
                            arrayList.add(getUserListTemp.get(0));
                        }
                        // The tag of editTextCommon must be an ObjectPropertiesList. Its
                        // description becomes the dialog label.
                        ObjectPropertiesList objectPropertiesList = (ObjectPropertiesList) editTextCommon.getTag();
                        CommonUserSelectionDialog commonUserSelectionDialog = new CommonUserSelectionDialog(getActivity(), response.getUserListResponseCollection(), arrayList, objectPropertiesList.getFieldDescription());
                        commonUserSelectionDialog.show();
                        commonUserSelectionDialog.setCommonUserSelectionDialog(new SnagFixedByListener() {
                            @Override
                            public void snagFixedByValueSelected(List<GetUserListResponse> snagFixedByList) {
                                // getUserListTemp must be non-null here. After a pick it always
                                // holds exactly one user.
                                getUserListTemp.clear();
                                getUserListTemp.add(snagFixedByList.get(0));
                                editTextCommon.setText(snagFixedByList.get(0).getUserName());
                                // The document stores the login name, while the text field shows
                                // the user name.
                                addCorrespondenceDocument.setReplyExpectedFrom(getUserListTemp.get(0).getLoginName());
                                setDefaultValue("REPLAY_EXPECTED_FROM", 0, getUserListTemp.get(0).getUserName(), getUserListTemp.get(0).getLoginName(), null);
                            }
                        });
                    }
                }
            }
        } catch (Exception e) {
            Log.d("CorrespondenceAdditiona", "getCorrespondenceUserResponse: " + e.getMessage());
        }
    }

    @Override
    public void getCorrespondenceUserResponseError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("CorrespondenceAdditiona", "getCorrespondenceUserResponseError: " + e.getMessage());
        }
    }

    /**
     * A null calendar id and a zero calendar id are both treated as missing and show the same
     * mandatory message. Only a non-zero id fetches the follow-up details.
     */
    @Override
    public void getCalendarDetailsResponse(CalendarDetailsResponse response) {
        try {
            pd.dismiss();
            if (commonService.showError(response.getErrorMsg(), getContext())) {
                if (response.getCalendarId() == null) {
                    CommonDialog commonDialog = new CommonDialog(getContext(), getString(R.string.Str_Calender_Id_Is_Mandatory_For_Followup));
                    commonDialog.show();
                    commonDialog.setCommonDilaogListener(new CommonDiloagListener() {
                        // Closing the message takes no further action.
                        @Override
                        public void commonDialogClosed() {

                        }
                    });
                } else {
                    if (response.getCalendarId() == 0) {
                        CommonDialog commonDialog = new CommonDialog(getContext(), getString(R.string.Str_Calender_Id_Is_Mandatory_For_Followup));
                        commonDialog.show();
                        commonDialog.setCommonDilaogListener(new CommonDiloagListener() {
                            @Override
                            public void commonDialogClosed() {

                            }
                        });
                    } else {
                        // Passes the week start day along with the calendar id. The spinner stays
                        // up until that request answers.
                        CommonServicePresenter commonServicePresenter = new CommonServicePresenter(CorrespondenceAdditionalInformationDialog.this);
                        commonServicePresenter.getCorrespondenceDetailsForFolllowup(response.getWeekStartOn(), response.getCalendarId());
                        pd.show();
                    }
                }
            }
        } catch (Exception e) {
            Log.d("CorrespondenceAdditiona", "getCalendarDetailsResponse: " + e.getMessage());
        }
    }

    @Override
    public void getCalendarDetailsError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("CorrespondenceAdditiona", "getCalendarDetailsError: " + e.getMessage());
        }
    }
}
