package com.app.wrench.smartprojectipms;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import com.app.wrench.smartprojectipms.interfaces.CustomPropertySingleLovListener;
import com.app.wrench.smartprojectipms.model.Documents.AddBasicDocument;
import com.app.wrench.smartprojectipms.model.Documents.DocumentNumberGenerationFieldsResponse;
import com.app.wrench.smartprojectipms.model.Documents.GenealogyLevels;
import com.app.wrench.smartprojectipms.model.Documents.GetDocumentPropertiesResponse;
import com.app.wrench.smartprojectipms.model.Documents.ObjectPropertiesList;
import com.app.wrench.smartprojectipms.model.Documents.SaveCustomProperty;
import com.app.wrench.smartprojectipms.model.NumberGeneration.BlockDetails;
import com.app.wrench.smartprojectipms.model.NumberGeneration.GeneratedNumber;
import com.app.wrench.smartprojectipms.model.NumberGeneration.GeneratedNumberResponse;
import com.app.wrench.smartprojectipms.model.NumberGeneration.NumberingBlock;
import com.app.wrench.smartprojectipms.model.NumberGeneration.NumberingBlockDetails;
import com.app.wrench.smartprojectipms.model.NumberGeneration.NumberingBlocksResponse;
import com.app.wrench.smartprojectipms.model.Utilities.CustomPropertyLOV;
import com.app.wrench.smartprojectipms.model.Utilities.CustomPropertyLOVResponse;
import com.app.wrench.smartprojectipms.model.Utilities.MobileObjectFieldSettings;
import com.app.wrench.smartprojectipms.presenter.DocumentAddPresenter;
import com.app.wrench.smartprojectipms.presenter.NumberingTemplatePresenter;
import com.app.wrench.smartprojectipms.view.DocumentAddView;
import com.app.wrench.smartprojectipms.view.ReverseMappingView;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen for adding a document. It receives numbering block, generated number and custom property
 * LOV results and feeds them into the document number and custom property fields.
 */
public class DocumentAdd extends BaseActivityNavigation implements DocumentAddView, ReverseMappingView, View.OnClickListener {

    AddBasicDocument addBasicDocument;
    CommonService commonService;
    ArrayList<ObjectPropertiesList> objectPropertiesLists;
    DocumentAddPresenter documentAddPresenter;
    NumberingTemplatePresenter numberingTemplatePresenter;
    TransparentProgressDialog pd;
    int commonEdittextIdKeeper, commonIdKeeperdocumentNumber, geno_key;
    MobileObjectFieldSettings mobileObjectFieldSettings_global;
    List<Integer> containsEmptyBlockValList;
    List<CustomPropertyLOV> customPropertyLOVListtemp;
    DocumentNumberGenerationFieldsResponse documentNumberGenerationFieldsResponse;
    List<SaveCustomProperty> saveCustomPropertyList;
    /**
     * Compared case-insensitively to "true"; the empty default means manual block filling and
     * manual number generation are skipped.
     */
    String clicked = "";

    @Override
    public void addLoadNumberingBlocks(NumberingBlocksResponse loadNumberingBlocksResponsies, int blockId) {
        if (loadNumberingBlocksResponsies != null) {
            // Snapshot of each block's server default, sent along with the deleted-numbers
            // request.
            List<NumberingBlockDetails> numberingBlockDetailsList = new ArrayList<>();
            numberingBlockDetailsList.clear();
            for (int iterateNumberingBlockIndex = 0; iterateNumberingBlockIndex < loadNumberingBlocksResponsies.getNumberingBlocks().size(); iterateNumberingBlockIndex++) {
                NumberingBlockDetails numberingBlockDetails = new NumberingBlockDetails();
                numberingBlockDetails.setBlockId(loadNumberingBlocksResponsies.getNumberingBlocks().get(iterateNumberingBlockIndex).getBlockId());
                numberingBlockDetails.setBlockValue(loadNumberingBlocksResponsies.getNumberingBlocks().get(iterateNumberingBlockIndex).getDefaultValue());
                numberingBlockDetails.setDisplayOrder(loadNumberingBlocksResponsies.getNumberingBlocks().get(iterateNumberingBlockIndex).getDisplayOrder());
                numberingBlockDetailsList.add(numberingBlockDetails);
            }

            // The progress dialog is shown only when a request is actually sent; the error and
            // result callbacks dismiss it.
            if (commonService.checkConnection()) {
                pd.show();
                numberingTemplatePresenter.getDeletedNumbersPre(blockId, numberingBlockDetailsList);
            }

            int loadNumberingBlocksResponsiesSizeTemp = loadNumberingBlocksResponsies.getNumberingBlocks().size();

            List<BlockDetails> blockDetailsListAuto = new ArrayList<>();
            List<BlockDetails> blockDetailsListManual = new ArrayList<>();

            if (loadNumberingBlocksResponsiesSizeTemp > 0) {
                int checkBlockType = 0;
                for (int i = 0; i < loadNumberingBlocksResponsies.getNumberingBlocks().size(); i++) {
                    if (loadNumberingBlocksResponsies.getNumberingBlocks().get(i).getBlockType().equals("Autogenerate")) {
                        checkBlockType++;
                        BlockDetails blockDetails = new BlockDetails();
                        blockDetails.setBlockId(loadNumberingBlocksResponsies.getNumberingBlocks().get(i).getBlockId());
                        blockDetails.setBlockType(loadNumberingBlocksResponsies.getNumberingBlocks().get(i).getBlockType());
                        blockDetails.setProcessId(1);
                        blockDetailsListAuto.add(blockDetails);
                    } else {


                        // Manual blocks are filled from mapped fields only after the "clicked"
                        // flag is set to "true"; before that their server defaults are left
                        // untouched.
                        if (clicked.equalsIgnoreCase("true")) {

                            List<GetDocumentPropertiesResponse> temp = new ArrayList<>();
                            GetDocumentPropertiesResponse getDocumentPropertiesResponsetmp = new GetDocumentPropertiesResponse();
                            getDocumentPropertiesResponsetmp.setDocumentProperties(objectPropertiesLists);
                            temp.clear();
                            temp.add(getDocumentPropertiesResponsetmp);

                            for (int mapping = 0; mapping < temp.get(0).getDocumentProperties().size(); mapping++) {

                                if (loadNumberingBlocksResponsies.getNumberingBlocks().get(i).getMappingFieldName() != null && documentNumberGenerationFieldsResponse != null) {

                                    // A null default becomes "" so the equalsIgnoreCase checks
                                    // further down can be called on it.
                                    if (loadNumberingBlocksResponsies.getNumberingBlocks().get(i).getDefaultValue() == null) {
                                        loadNumberingBlocksResponsies.getNumberingBlocks().get(i).setDefaultValue("");
                                    }


                                    if (loadNumberingBlocksResponsies.getNumberingBlocks().get(i).getMappingFieldName().equalsIgnoreCase("DOC_ORIGIN_CODE")) {
                                        if (documentNumberGenerationFieldsResponse.getDocumentOriginCode() != null) {
                                            loadNumberingBlocksResponsies.getNumberingBlocks().get(i).setDefaultValue(documentNumberGenerationFieldsResponse.getDocumentOriginCode());
                                        }

                                    } else if (loadNumberingBlocksResponsies.getNumberingBlocks().get(i).getMappingFieldName().equalsIgnoreCase("AREA_CODE")) {
                                        if (documentNumberGenerationFieldsResponse.getAreaCode() != null) {
                                            loadNumberingBlocksResponsies.getNumberingBlocks().get(i).setDefaultValue(documentNumberGenerationFieldsResponse.getAreaCode());
                                        }
                                    } else if (loadNumberingBlocksResponsies.getNumberingBlocks().get(i).getMappingFieldName().equalsIgnoreCase("DISPLN_CODE")) {
                                        if (documentNumberGenerationFieldsResponse.getDisciplineCode() != null) {
                                            loadNumberingBlocksResponsies.getNumberingBlocks().get(i).setDefaultValue(documentNumberGenerationFieldsResponse.getDisciplineCode());
                                        }

                                    } else if (loadNumberingBlocksResponsies.getNumberingBlocks().get(i).getMappingFieldName().equalsIgnoreCase("SENDER_CODE")) {
                                        if (documentNumberGenerationFieldsResponse.getDisciplineCode() != null) {
                                            loadNumberingBlocksResponsies.getNumberingBlocks().get(i).setDefaultValue(documentNumberGenerationFieldsResponse.getDisciplineCode());
                                        }

                                    } else if (loadNumberingBlocksResponsies.getNumberingBlocks().get(i).getMappingFieldName().equalsIgnoreCase("PARENT_DOC_NO")) {
                                        if (documentNumberGenerationFieldsResponse.getParentDocNumber() != null) {
                                            loadNumberingBlocksResponsies.getNumberingBlocks().get(i).setDefaultValue(documentNumberGenerationFieldsResponse.getParentDocNumber());
                                        }
                                    } else if (loadNumberingBlocksResponsies.getNumberingBlocks().get(i).getMappingFieldName().equalsIgnoreCase("PROJ_NO")) {
                                        if (documentNumberGenerationFieldsResponse.getProjectNumber() != null) {
                                            loadNumberingBlocksResponsies.getNumberingBlocks().get(i).setDefaultValue(documentNumberGenerationFieldsResponse.getProjectNumber());
                                        }
                                    } else if (loadNumberingBlocksResponsies.getNumberingBlocks().get(i).getMappingFieldName().equalsIgnoreCase("RECEIVER_CODE")) {
                                        if (documentNumberGenerationFieldsResponse.getReceiverCode() != null) {
                                            loadNumberingBlocksResponsies.getNumberingBlocks().get(i).setDefaultValue(documentNumberGenerationFieldsResponse.getReceiverCode());
                                        }
                                    } else if (loadNumberingBlocksResponsies.getNumberingBlocks().get(i).getMappingFieldName().equalsIgnoreCase("SYSTEM_CODE")) {
                                        if (documentNumberGenerationFieldsResponse.getSystemCode() != null) {
                                            loadNumberingBlocksResponsies.getNumberingBlocks().get(i).setDefaultValue(documentNumberGenerationFieldsResponse.getSystemCode());
                                        }
                                    } else if (loadNumberingBlocksResponsies.getNumberingBlocks().get(i).getMappingFieldName().equalsIgnoreCase("INITIAL")) {
                                        if (documentNumberGenerationFieldsResponse.getUserInitial() != null) {
                                            loadNumberingBlocksResponsies.getNumberingBlocks().get(i).setDefaultValue(documentNumberGenerationFieldsResponse.getUserInitial());
                                        }
                                    } else if (loadNumberingBlocksResponsies.getNumberingBlocks().get(i).getMappingFieldName().equalsIgnoreCase("LEAF_LEVEL")) {
                                        // Only the first genealogy level's code is used; an empty
                                        // or null level list leaves the default unchanged.
                                        if (documentNumberGenerationFieldsResponse.getGenealogyLevels() != null && documentNumberGenerationFieldsResponse.getGenealogyLevels().size() > 0) {
                                            loadNumberingBlocksResponsies.getNumberingBlocks().get(i).setDefaultValue(documentNumberGenerationFieldsResponse.getGenealogyLevels().get(0).getLevelCode());
                                        }
                                    }


                                    if (!loadNumberingBlocksResponsies.getNumberingBlocks().get(i).getDefaultValue().equalsIgnoreCase("")) {
                                        loadNumberingBlocksResponsies.getNumberingBlocks().get(i).setDefaultValue(loadNumberingBlocksResponsies.getNumberingBlocks().get(i).getDefaultValue());
                                    }

                                    // For PROJ_NO, a non-empty projectIdToSendToNumbrTemplte
                                    // overrides the project number taken from the response, but
                                    // only when the document properties include ORDER_ID.
                                    if (loadNumberingBlocksResponsies.getNumberingBlocks().get(i).getMappingFieldName().equalsIgnoreCase("PROJ_NO")) {
                                        for (int ms = 0; ms < temp.get(0).getDocumentProperties().size(); ms++) {
                                            if (temp.get(0).getDocumentProperties().get(ms).getFieldName().equalsIgnoreCase("ORDER_ID")) {
                                                if (!projectIdToSendToNumbrTemplte.equalsIgnoreCase("")) {

                                                    loadNumberingBlocksResponsies.getNumberingBlocks().get(i).setDefaultValue(projectIdToSendToNumbrTemplte);

                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            // Values the user picked in custom property dialogs are applied last,
                            // so they win over mapped defaults. If several saved entries match,
                            // the last one in the list is used.
                            for (int customProperty = 0; customProperty < saveCustomPropertyList.size(); customProperty++) {
                                if (loadNumberingBlocksResponsies.getNumberingBlocks().get(i).getMappingFieldName() != null) {
                                    if (loadNumberingBlocksResponsies.getNumberingBlocks().get(i).getMappingFieldName().equalsIgnoreCase(saveCustomPropertyList.get(customProperty).getCustomPropertyFieldName())) {
                                        loadNumberingBlocksResponsies.getNumberingBlocks().get(i).setDefaultValue(saveCustomPropertyList.get(customProperty).getCustomPropertyValue());
                                    }
                                }
                            }


                        }
                    }

                    // Runs for every block, automatic ones included, so the manual list keeps the
                    // full block order the number is generated from. The empty-value list is
                    // rebuilt from scratch each pass, so it only reflects blocks appended so far.
                    if (clicked.equalsIgnoreCase("true")) {
                        BlockDetails blockDetails = new BlockDetails();
                        blockDetails.setBlockId(loadNumberingBlocksResponsies.getNumberingBlocks().get(i).getBlockId());
                        blockDetails.setBlockType(loadNumberingBlocksResponsies.getNumberingBlocks().get(i).getBlockType());
                        blockDetails.setProcessId(1);
                        blockDetails.setBlockValue(loadNumberingBlocksResponsies.getNumberingBlocks().get(i).getDefaultValue());
                        blockDetailsListManual.add(blockDetails);

                        containsEmptyBlockValList.clear();

                        for (int ii = 0; ii < blockDetailsListManual.size(); ii++) {
                            if (!blockDetailsListManual.get(ii).getBlockType().equalsIgnoreCase("Autogenerate")) {
                                // Indices stored here are positions in blockDetailsListManual.
                                // This relies on manual block values being non-null, which the ""
                                // default above provides.
                                if (blockDetailsListManual.get(ii).getBlockValue().equalsIgnoreCase("")) {
                                    containsEmptyBlockValList.add(ii);
                                }
                            }
                        }

                        if (clicked.equalsIgnoreCase("true")) {
                            if (containsEmptyBlockValList.size() == 0) {
                                documentAddPresenter = new DocumentAddPresenter(this);
                                documentAddPresenter.generateNumber(blockId, blockDetailsListManual);
                            } else {
                                // At least one manual block has no value, so generation is
                                // deferred to the numbering template screen.
                                goToNumberingTemplate();
                            }
                        }

                    }

                }

                // A number is generated straight away only when every block is "Autogenerate".
                // Otherwise the user has to supply manual block values.
                if (checkBlockType == loadNumberingBlocksResponsiesSizeTemp) {
                    documentAddPresenter = new DocumentAddPresenter(this);
                    documentAddPresenter.generateNumber(blockId, blockDetailsListAuto);
                } else {
                    canChangeNumber = 1;
                }
            }
        }
    }

    @Override
    public void addLoadNumberingBlocksError(String addLoadNumberingBlocksError) {
        pd.dismiss();
    }

    @Override
    public void addGenerateNumber(GeneratedNumberResponse generatedNumberResponses) {
        if (generatedNumberResponses.getGeneratedNumbers().size() > 0) {
            EditText docNumbers = findViewById(commonIdKeeperdocumentNumber);
            docNumbers.setText(generatedNumberResponses.getGeneratedNumbers().get(0).getGeneratedNumbers());
            addBasicDocument.setDocumentNumber(generatedNumberResponses.getGeneratedNumbers().get(0).getGeneratedNumbers());
        }
        pd.dismiss();
    }

    @Override
    public void addGeneratedNumberError(String addGeneratedNumberError) {
        pd.dismiss();
    }

    int canChangeNumber = 1;
    /**
     * Empty means no project id override for the PROJ_NO block; it must stay non-null because it
     * is compared with equalsIgnoreCase.
     */
    String projectIdToSendToNumbrTemplte = "";

    @Override
    public void addCustomPropertyLov(CustomPropertyLOVResponse addCustomPropertyLovResponsies) {
        // The character id is the field name with its first five characters dropped; for a field
        // named "xxxxx12" this gives 12. A name shorter than five characters, or a non-numeric
        // remainder, throws before any dialog is shown.
        int charID = Integer.parseInt(mobileObjectFieldSettings_global.getFieldName().substring(5));

        final List<CustomPropertyLOV> customPropertyLOVS = new ArrayList<>();

        for (int x = 0; x < addCustomPropertyLovResponsies.getCustomPropertyLOVValues().size(); x++) {

            // Entries with a null value are left out of the dialog.
            if (addCustomPropertyLovResponsies.getCustomPropertyLOVValues().get(x).getValue() != null) {

                CustomPropertyLOV customPropertyLOV = new CustomPropertyLOV();
                customPropertyLOV.setCharId(charID);
                customPropertyLOV.setClassId(addCustomPropertyLovResponsies.getCustomPropertyLOVValues().get(x).getClassId());
                customPropertyLOV.setDescription(addCustomPropertyLovResponsies.getCustomPropertyLOVValues().get(x).getDescription());
                customPropertyLOV.setID(addCustomPropertyLovResponsies.getCustomPropertyLOVValues().get(x).getID());
                customPropertyLOV.setIsSelected(addCustomPropertyLovResponsies.getCustomPropertyLOVValues().get(x).getIsSelected());
                customPropertyLOV.setValue(addCustomPropertyLovResponsies.getCustomPropertyLOVValues().get(x).getValue());
                customPropertyLOV.setValueDescription(addCustomPropertyLovResponsies.getCustomPropertyLOVValues().get(x).getValueDescription());
                customPropertyLOVS.add(customPropertyLOV);
            }
        }


        CustomPropertySingleLovDialog customPropertysinglelovcustomdialog = new CustomPropertySingleLovDialog(customPropertyLOVS, this, mobileObjectFieldSettings_global.getFieldDescription(), customPropertyLOVListtemp, mobileObjectFieldSettings_global.getIsLov(), charID);
        customPropertysinglelovcustomdialog.show();
        // The dialog can only close through a selection or its cancel action, which are the two
        // paths that re-enable the field.
        customPropertysinglelovcustomdialog.setCancelable(false);
        customPropertysinglelovcustomdialog.setCanceledOnTouchOutside(false);

        final EditText editText = findViewById(commonEdittextIdKeeper);
        // Disabled while the dialog is open; both listener callbacks enable it again.
        editText.setEnabled(false);
        customPropertysinglelovcustomdialog.customPropertySingleLovDialogListener(new CustomPropertySingleLovListener() {
            @Override
            public void customPropertySingleLovDialogValue(String customPropertySingleLovSelectedItem,int mycharid) {
                editText.setEnabled(true);
                editText.setText("");
                editText.setText(customPropertySingleLovSelectedItem);

                // Matches are swapped for null rather than removed so the forward index stays
                // valid while scanning. The loop below then strips every null, so this list must
                // never hold a null it wants to keep.
                for (int iNullL = 0; iNullL < customPropertyLOVListtemp.size(); iNullL++) {
                    if (customPropertyLOVListtemp.get(iNullL).getCharId() == charID) {
                        customPropertyLOVListtemp.remove(iNullL);
                        customPropertyLOVListtemp.add(iNullL, null);
                    }
                }
                while (customPropertyLOVListtemp.remove(null)) {
                }

                // An id of 0 means the selection has no LOV id, so entries are matched by value
                // description instead. Every matching entry is added, not just the first.
                if (mycharid == 0) {
                    for (int textLov = 0; textLov < customPropertyLOVS.size(); textLov++) {
                        Log.d("t",customPropertyLOVS.get(textLov).getValueDescription().equals(customPropertySingleLovSelectedItem)+"");
                        if (customPropertyLOVS.get(textLov).getValueDescription().equals(customPropertySingleLovSelectedItem)) {
                            customPropertyLOVListtemp.add(customPropertyLOVS.get(textLov));
                        }
                    }
                }
                else{

                    for (int textLov = 0; textLov < customPropertyLOVS.size(); textLov++) {

                        if (customPropertyLOVS.get(textLov).getID() == mycharid) {
                            customPropertyLOVListtemp.add(customPropertyLOVS.get(textLov));
                        }
                    }
                }

                // Same null-placeholder removal as above, so that at most one saved entry exists
                // per custom property field name; a new selection replaces the old one.
                for (int iNull = 0; iNull < saveCustomPropertyList.size(); iNull++) {
                    if (saveCustomPropertyList.get(iNull).getCustomPropertyFieldName().equals(mobileObjectFieldSettings_global.getFieldName())) {
                        saveCustomPropertyList.remove(iNull);
                        saveCustomPropertyList.add(iNull, null);
                    }
                }
                while (saveCustomPropertyList.remove(null)) {
                }


                // With IsLov 2 only the selected text is saved. Otherwise the LOV id is stored
                // alongside it.
                if(mobileObjectFieldSettings_global.getIsLov()==2){

                    SaveCustomProperty saveCustomPropertyCojj = new SaveCustomProperty();
                    saveCustomPropertyCojj.setProcessId(1);
                    saveCustomPropertyCojj.setObjectId(geno_key);
                    saveCustomPropertyCojj.setObjectType(10);
                    saveCustomPropertyCojj.setCustomPropertyFieldName(mobileObjectFieldSettings_global.getFieldName());
                    saveCustomPropertyCojj.setCustomPropertyValue(customPropertySingleLovSelectedItem);
                    saveCustomPropertyList.add(saveCustomPropertyCojj);
                }
                else {
                    SaveCustomProperty saveCustomPropertyCo = new SaveCustomProperty();
                    saveCustomPropertyCo.setProcessId(1);
                    saveCustomPropertyCo.setObjectId(geno_key);
                    saveCustomPropertyCo.setObjectType(10);
                    saveCustomPropertyCo.setCustomPropertyFieldName(mobileObjectFieldSettings_global.getFieldName());
                    saveCustomPropertyCo.setLovID(mycharid);
                    saveCustomPropertyCo.setCustomPropertyValue(customPropertySingleLovSelectedItem);
                    saveCustomPropertyList.add(saveCustomPropertyCo);
                }
            }

            @Override
            public void customPropertySingleLovDialogCncel() {
                editText.setEnabled(true);
            }
        });

        pd.dismiss();
    }

    @Override
    public void addCustomPropertyLovError(String addCustomPropertyLovError) {
        pd.dismiss();
    }
}
