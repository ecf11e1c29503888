package com.app.wrench.smartprojectipms.Tabs_Edit_Snag;

import android.app.DatePickerDialog;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.R;
import com.app.wrench.smartprojectipms.SnagTreeDialog;
import com.app.wrench.smartprojectipms.TokenAutoComplete.Person;
import com.app.wrench.smartprojectipms.TokenAutoComplete.TokenCompleteTextView;
import com.app.wrench.smartprojectipms.TransparentProgressDialog;
import com.app.wrench.smartprojectipms.customDataClasses.DefectCategoryCustomClass;
import com.app.wrench.smartprojectipms.customDataClasses.DisciplineCustomClass;
import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploaded;
import com.app.wrench.smartprojectipms.interfaces.SnagTreeListener;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.SnagHeader;
import com.app.wrench.smartprojectipms.view.SnagEditTab1View;
import com.google.gson.Gson;
import java.util.List;

/**
 * Tab fragment for editing a snag's header. It receives the discipline and defect-category lookup
 * results through SnagEditTab1View, fills the lists below from them, and writes the chosen
 * category back into snagHeader.
 */
public class EditSnagFragment1 extends Fragment implements SnagEditTab1View, View.OnClickListener,
        TokenCompleteTextView.TokenListener<Person>, OnMultipleFileUploaded, AdapterView.OnItemSelectedListener {
    CommonService commonService;
    /**
     * Filled only by getDefectCtegoryResponse and handed whole to SnagTreeDialog. It must be
     * non-null before that callback runs.
     */
    List<DefectCategoryCustomClass> defectCategoryCustomClassList;
    EditText defect_category;
    DatePickerDialog dialog;
    /**
     * Rebuilt from scratch on every discipline response. Must be non-null before the first one
     * arrives, because clear() is the first call made on it.
     */
    List<DisciplineCustomClass> disciplineCustomClassList;
    TransparentProgressDialog pd;
    /**
     * Target of the category picker: its DEFECT_CATEGORY_ID is overwritten when the user picks a
     * node in the tree.
     */
    SnagHeader snagHeader;

    //region :: DISCIPLINE PROCESS RESPONSE
    @Override
    public void getDisciplineResposne(DataResponse response) {
        try {
            // The progress dialog is dismissed first, so it still closes when parsing below throws
            // and the exception is only logged.
            pd.dismiss();
            // Cleared before the error check. An error response, or one whose process details are
            // empty (get(0) throws), leaves the list empty rather than holding the previous
            // result.
            disciplineCustomClassList.clear();

            // Only the first process detail is consulted. Any error details there stop parsing
            // entirely, so nothing from the data list is used.
            if (response.getProcessDetails().get(0).getErrorDetails().size() > 0) {
                //Error
                commonService.showNucleusError(response.getProcessDetails().get(0).getErrorDetails(), getContext());
            } else {
                // A missing DISCIPLINE_MSTR block is not an error here. The list stays empty and
                // the toast below reports it.
                if (response.getDataList().getDISCIPLINE_MSTR() != null) {
                    // Each outer entry is one discipline row, held as a list of field-name/value
                    // pairs. Each pair is matched to a setter by name, case-insensitively.
                    for (int i = 0; i < response.getDataList().getDISCIPLINE_MSTR().size(); i++) {
                        DisciplineCustomClass dcc = new DisciplineCustomClass();
                        for (int i1 = 0; i1 < response.getDataList().getDISCIPLINE_MSTR().get(i).size(); i1++) {
                            // Pairs with a null value are skipped, so that property keeps the
                            // object's default. Field names outside the six below are ignored. A
                            // repeated name overwrites the earlier value.
                            if (response.getDataList().getDISCIPLINE_MSTR().get(i).get(i1).getValue() != null) {
                                if (response.getDataList().getDISCIPLINE_MSTR().get(i).get(i1).getFieldName().equalsIgnoreCase("DISPLN_CODE")) {
                                    dcc.setDISPLN_CODE(response.getDataList().getDISCIPLINE_MSTR().get(i).get(i1).getValue());
                                }

                                if (response.getDataList().getDISCIPLINE_MSTR().get(i).get(i1).getFieldName().equalsIgnoreCase("DISPLN_NAME")) {
                                    dcc.setDISPLN_NAME(response.getDataList().getDISCIPLINE_MSTR().get(i).get(i1).getValue());
                                }

                                if (response.getDataList().getDISCIPLINE_MSTR().get(i).get(i1).getFieldName().equalsIgnoreCase("SRV_ID")) {
                                    // A non-numeric SRV_ID makes Integer.valueOf throw. The outer
                                    // catch then logs it and stops the loop, keeping the rows
                                    // added so far and dropping the rest.
                                    dcc.setSRV_ID(Integer.valueOf(response.getDataList().getDISCIPLINE_MSTR().get(i).get(i1).getValue()));
                                }

                                if (response.getDataList().getDISCIPLINE_MSTR().get(i).get(i1).getFieldName().equalsIgnoreCase("LAST_EDITED_BY")) {
                                    dcc.setLAST_EDITED_BY(response.getDataList().getDISCIPLINE_MSTR().get(i).get(i1).getValue());
                                }

                                if (response.getDataList().getDISCIPLINE_MSTR().get(i).get(i1).getFieldName().equalsIgnoreCase("LAST_EDITED_ON")) {
                                    dcc.setLAST_EDITED_ON(response.getDataList().getDISCIPLINE_MSTR().get(i).get(i1).getValue());
                                }

                                if (response.getDataList().getDISCIPLINE_MSTR().get(i).get(i1).getFieldName().equalsIgnoreCase("USED_IN_DOCCAT")) {
                                    dcc.setUSED_IN_DOCCAT(Integer.valueOf(response.getDataList().getDISCIPLINE_MSTR().get(i).get(i1).getValue()));
                                }
                            }
                        }
                        disciplineCustomClassList.add(dcc);
                    }
                }

                // Reached both when the block was absent and when it held no rows.
                if (disciplineCustomClassList.size() == 0) {
                    commonService.showToast(getString(R.string.Str_discipline_Code_Not_Avilable), getContext());
                }
            }
        } catch (Exception e) {
            Log.d("EditSnagFragment1", "getDisciplineResposne: " + e.getMessage());
        }
    }

    @Override
    public void getDisciplineError(String msg) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("EditSnagFragment1", "getDisciplineError: " + e.getMessage());
        }
    }
    //endregion

    //region :: DEFECT CATEGORY PROCESS RESPONSE
    @Override
    public void getDefectCtegoryResponse(DataResponse response) {
        try {
            // As in the discipline handler, the dialog is closed before anything that can throw.
            pd.dismiss();
            if (response.getProcessDetails().get(0).getErrorDetails().size() > 0) {
                //Error
                commonService.showNucleusError(response.getProcessDetails().get(0).getErrorDetails(), getContext());
            } else {
                // A null data list ends quietly with no toast. A null DEFECT_CATEGORY_LIST inside
                // it throws, which is caught and logged below.
                if (response.getDataList() != null) {
                    for (int i = 0; i < response.getDataList().getDEFECT_CATEGORY_LIST().size(); i++) {

                        DefectCategoryCustomClass dccc = new DefectCategoryCustomClass();
                        for (int i1 = 0; i1 < response.getDataList().getDEFECT_CATEGORY_LIST().get(i).size(); i1++) {
                            // Unlike the discipline rows, the field name is checked before the
                            // value. Null values are kept for the string fields and skipped only
                            // for the numeric ones.
                            if (response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("DEFECT_CATEGORY_ID")) {
                                if (response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue() != null) {
                                    dccc.setDefectCategoryId(Integer.valueOf(response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue()));
                                }
                            }

                            if (response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("CATEGORY_CODE")) {
                                dccc.setCategoryCode(response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                            }

                            if (response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("CATEGORY_DESCRIPTION")) {
                                dccc.setCategoryDescription(response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                            }

                            if (response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("PARENT_CATEGORY_ID")) {
                                // A null parent is stored as -1, marking a row with no parent
                                // category, so the int setter never receives null.
                                if (response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue() == null) {
                                    dccc.setParentCategoryId(-1);
                                } else {
                                    dccc.setParentCategoryId(Integer.valueOf(response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue()));
                                }
                            }

                            if (response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("PARENT_DEFECT_CODE")) {
                                dccc.setParentDefectCode(response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                            }

                            if (response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("PARENT_DEFECT_DESC")) {
                                dccc.setParentDefectDesc(response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                            }

                            if (response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("CATEGORY_LEVEL")) {
                                if (response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue() != null)
                                    dccc.setCategoryLevel(Integer.valueOf(response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue()));
                            }
                            if (response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("SL_NO")) {
                                if (response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue() != null)
                                    dccc.setSlNo(Integer.valueOf(response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue()));
                            }

                            if (response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("CREATED_BY")) {
                                if (response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue() != null)
                                    dccc.setCreatedBy(Integer.valueOf(response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue()));
                            }

                            if (response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("CREATED_USER_NAME")) {
                                dccc.setCreatedUserName(response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                            }

                            if (response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("CREATED_ON")) {
                                dccc.setCreatedOn(response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                            }

                            if (response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("LEVEL_CODE_0")) {
                                dccc.setLevelCode0(response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                            }

                            if (response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("LEVEL_CODE_1")) {
                                dccc.setLevelCode1(response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                            }

                            if (response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("LEVEL_CODE_2")) {
                                dccc.setLevelCode2(response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                            }

                            if (response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("LEVEL_CODE_3")) {
                                dccc.setLevelCode3(response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                            }

                            if (response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("LEVEL_CODE_4")) {
                                dccc.setLevelCode4(response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                            }

                            if (response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("LEVEL_DESC_0")) {
                                dccc.setLeveldesc0(response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                            }

                            if (response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("LEVEL_DESC_1")) {
                                dccc.setLeveldesc1(response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                            }

                            if (response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("LEVEL_DESC_2")) {
                                dccc.setLeveldesc2(response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                            }

                            if (response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("LEVEL_DESC_3")) {
                                dccc.setLeveldesc3(response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                            }

                            if (response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("LEVEL_DESC_4")) {
                                dccc.setLeveldesc4(response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                            }

                            if (response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("LEVEL_CODE")) {
                                dccc.setLevelcode(response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                            }

                            if (response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("LEVEL_DESC")) {
                                dccc.setLeveldesc(response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                            }

                            if (response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("IS_CHILD_EXIST")) {
                                if (response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue() != null)
                                    dccc.setIsChildExists(Integer.parseInt(response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue()));
                            }
                        }
                        defectCategoryCustomClassList.add(dccc);
                    }

                    String categoryCustom = new Gson().toJson(defectCategoryCustomClassList);
                    // An empty list, including one whose rows had no recognised fields, gets a
                    // toast instead of an empty picker.
                    if (defectCategoryCustomClassList.size() == 0) {
                        commonService.showToast(getString(R.string.Str_Defect_Category_Is_Not_Available), getContext());
                    } else {
                        Log.d("xxx", defectCategoryCustomClassList.size() + "");
                        SnagTreeDialog dialog = new SnagTreeDialog(getContext(), defectCategoryCustomClassList, getString(R.string.Str_Defect_Category));
                        // Back can dismiss the picker, but a tap outside it cannot, so a stray
                        // touch does not lose the selection in progress.
                        dialog.setCancelable(true);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                        // The listener is attached after show(). This still works because
                        // selection only happens later, when the user taps a node.
                        dialog.setSnagTreeListener(new SnagTreeListener() {
                            @Override
                            public void snagTreeValueSelected(List<DefectCategoryCustomClass> categoryList1, String categoryListString1) {

                                // The text field shows the selection string as the dialog builds
                                // it, while only the first selected category's id is stored. An
                                // empty selection list would make get(0) throw.
                                defect_category.setText(categoryListString1);
                                snagEdited();
                                snagHeader.setDEFECT_CATEGORY_ID(categoryList1.get(0).getDefectCategoryId());
                            }
                        });
                    }
                }
            }
        } catch (Exception e) {
            Log.d("EditSnagFragment1", "getDefectCtegoryResponse: " + e.getMessage());
        }
    }

    @Override
    public void getDefectCategoryError(String msg) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("EditSnagFragment1", "getDefectCategoryError: " + e.getMessage());
        }
    }
    //endregion

}
