package com.app.wrench.smartprojectipms.Tabs_Edit_Issue;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.DisciplineDialog;
import com.app.wrench.smartprojectipms.R;
import com.app.wrench.smartprojectipms.SnagTreeDialog;
import com.app.wrench.smartprojectipms.TokenAutoComplete.Person;
import com.app.wrench.smartprojectipms.TokenAutoComplete.TokenCompleteTextView;
import com.app.wrench.smartprojectipms.TransparentProgressDialog;
import com.app.wrench.smartprojectipms.customDataClasses.DefectCategoryCustomClass;
import com.app.wrench.smartprojectipms.customDataClasses.DisciplineNewCustomClass;
import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploaded;
import com.app.wrench.smartprojectipms.interfaces.SnagDisciplineListener;
import com.app.wrench.smartprojectipms.interfaces.SnagTreeListener;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.IssueList.IssueHeader;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.GetUserDetailsResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.UserDetailsListResponse;
import com.app.wrench.smartprojectipms.model.Masters.GetMasterDataResponse;
import com.app.wrench.smartprojectipms.view.IssueEditTab1View;
import com.google.gson.Gson;
import java.util.List;

/**
 * Edit-issue tab that fills the defect category, discipline and agency fields from server
 * callbacks. Every callback first closes the progress dialog, so no path leaves it open, even when
 * parsing later fails.
 */
public class EditIssueFragment1 extends Fragment implements IssueEditTab1View, View.OnClickListener, TokenCompleteTextView.TokenListener<Person>, OnMultipleFileUploaded, AdapterView.OnItemSelectedListener {
    TransparentProgressDialog pd;
    List<UserDetailsListResponse> userDetailsResponseList;
    CommonService commonService;
    IssueHeader issueHeader;
    int origin_id;
    EditText defect_category;
    EditText discipline;
    EditText agency;
    List<DefectCategoryCustomClass> defectCategoryCustomClassList;

    /**
     * The second list holds the last confirmed discipline selection. It is handed back to each new
     * discipline dialog.
     */
    List<DisciplineNewCustomClass> disciplineNewCustomClassList,disciplineNewCustomClassListTemp;

    @Override
    public void getDefectCategoryResponse(DataResponse dataResponse) {
        try {
            pd.dismiss();
            // Assumes at least one process detail entry. An empty list throws, and the outer catch
            // only logs it, so no message or dialog appears. Errors are checked before data, so a
            // response with both shows only the errors.
            if (dataResponse.getProcessDetails().get(0).getErrorDetails().size() > 0) {

                commonService.showNucleusError(dataResponse.getProcessDetails().get(0).getErrorDetails(), getContext());

            } else if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST() != null) {
                try {

                    pd.dismiss();
                    if (dataResponse.getProcessDetails().get(0).getErrorDetails().size() > 0) {

                        commonService.showNucleusError(dataResponse.getProcessDetails().get(0).getErrorDetails(), getContext());

                    } else {
                        if (dataResponse.getDataList() != null) {

                            // Each row is a list of field name and value pairs. Names match
                            // case-insensitively, and unknown names are skipped, so fields may
                            // come in any order.
                            for (int i = 0; i < dataResponse.getDataList().getDEFECT_CATEGORY_LIST().size(); i++) {
                                DefectCategoryCustomClass dccc = new DefectCategoryCustomClass();
                                for (int i1 = 0; i1 < dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).size(); i1++) {

                                    if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("DEFECT_CATEGORY_ID")) {
                                        if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue() != null) {
                                            // Integer.valueOf throws on non-numeric text. The
                                            // inner catch then logs it and shows no dialog, but
                                            // rows already added stay in the list.
                                            dccc.setDefectCategoryId(Integer.valueOf(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue()));
                                        }
                                    } else if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("CATEGORY_CODE")) {
                                        dccc.setCategoryCode(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                                    } else if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("CATEGORY_DESCRIPTION")) {
                                        dccc.setCategoryDescription(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                                    } else if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("PARENT_CATEGORY_ID")) {
                                        if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue() == null) {
                                            // A missing parent is stored as -1, which marks a
                                            // top-level category in the tree.
                                            dccc.setParentCategoryId(-1);
                                        } else {
                                            dccc.setParentCategoryId(Integer.valueOf(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue()));
                                        }
                                    } else if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("PARENT_DEFECT_CODE")) {
                                        dccc.setParentDefectCode(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                                    } else if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("PARENT_DEFECT_DESC")) {
                                        dccc.setParentDefectDesc(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                                    } else if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("CATEGORY_LEVEL")) {
                                        // For numeric fields other than the parent id, a null
                                        // value skips the setter, so the object keeps its default.
                                        if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue() != null) {
                                            dccc.setCategoryLevel(Integer.valueOf(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue()));
                                        }
                                    } else if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("SL_NO")) {
                                        if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue() != null) {
                                            dccc.setSlNo(Integer.valueOf(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue()));
                                        }
                                    } else if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("CREATED_BY")) {
                                        if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue() != null) {
                                            dccc.setCreatedBy(Integer.valueOf(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue()));
                                        }
                                    } else if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("CREATED_USER_NAME")) {
                                        dccc.setCreatedUserName(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                                    } else if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("CREATED_ON")) {
                                        dccc.setCreatedOn(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                                    } else if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("LEVEL_CODE_0")) {
                                        dccc.setLevelCode0(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                                    } else if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("LEVEL_CODE_1")) {
                                        dccc.setLevelCode1(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                                    } else if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("LEVEL_CODE_2")) {
                                        dccc.setLevelCode2(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                                    } else if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("LEVEL_CODE_3")) {
                                        dccc.setLevelCode3(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                                    } else if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("LEVEL_CODE_4")) {
                                        dccc.setLevelCode4(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                                    } else if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("LEVEL_DESC_0")) {
                                        dccc.setLeveldesc0(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                                    } else if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("LEVEL_DESC_1")) {
                                        dccc.setLeveldesc1(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                                    } else if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("LEVEL_DESC_2")) {
                                        dccc.setLeveldesc2(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                                    } else if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("LEVEL_DESC_3")) {
                                        dccc.setLeveldesc3(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                                    } else if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("LEVEL_DESC_4")) {
                                        dccc.setLeveldesc4(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                                    } else if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("LEVEL_CODE")) {
                                        dccc.setLevelcode(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                                    } else if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("LEVEL_DESC")) {
                                        dccc.setLeveldesc(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                                    } else if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("IS_CHILD_EXIST")) {
                                        if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue() != null)
                                            dccc.setIsChildExists(Integer.parseInt(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue()));
                                    }
                                }

                                // Rows are appended to the existing list; nothing in this method
                                // clears it first.
                                defectCategoryCustomClassList.add(dccc);
                            }
                            new Gson().toJson(defectCategoryCustomClassList);
                            // An empty result shows a toast instead of opening an empty tree
                            // dialog.
                            if (defectCategoryCustomClassList.size() == 0) {
                                commonService.showToast(getString(R.string.Str_Defect_Category_Is_Not_Available), getContext());
                            } else {
                                Log.d("xxx", defectCategoryCustomClassList.size() + "");
                                SnagTreeDialog dialog = new SnagTreeDialog(getContext(), defectCategoryCustomClassList, getString(R.string.Str_Defect_Category));
                                dialog.setCancelable(true);
                                // Back can close the dialog, but a tap outside cannot.
                                dialog.setCanceledOnTouchOutside(false);
                                dialog.show();
                                dialog.setSnagTreeListener(new SnagTreeListener() {
                                    @Override
                                    public void snagTreeValueSelected(List<DefectCategoryCustomClass> snagTreeCheckList, String finalStringCode) {
                                        // Marks the issue as changed before the new category is
                                        // shown and stored.
                                        snagEdited();
                                        defect_category.setText(finalStringCode);
                                        // Assumes a non-empty selection. Only the first entry's id
                                        // goes into the header, while the field shows the combined
                                        // code string built by the dialog.
                                        issueHeader.setDEFECT_CATEGORY_ID(snagTreeCheckList.get(0).getDefectCategoryId());

                                    }
                                });
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.d("EditIssueFragment1", "getDefectCtegoryResponse: " + e.getMessage());
                }
            }
        } catch (Exception e) {
            Log.d("EditIssueFragment1", "getDefectCategoryResponse: " + e.getMessage());
        }
    }

    @Override
    public void getDefectCategoryError(String s) {
        try {
            pd.dismiss();

        } catch (Exception e) {
            Log.d("EditIssueFragment1", "getDefectCategoryError: d" + e.getMessage());
        }
    }

    @Override
    public void getUserDetailsResponse(GetUserDetailsResponse getUserDetailsResponse) {
        try {
            pd.dismiss();
            if (getUserDetailsResponse != null) {
                // The agency field shows the origin name of the first user entry. A null response,
                // null list or empty list leaves the field unchanged.
                userDetailsResponseList = getUserDetailsResponse.getUserDetailsListResponse();
                if (userDetailsResponseList != null && userDetailsResponseList.size() != 0) {
                    agency.setText(userDetailsResponseList.get(0).getOriginName());
                }
            }
        } catch (Exception e) {
            Log.d("EditIssueFragment1", "getUserDetailResponseView: " + e.getMessage());

        }
    }

    @Override
    public void getUserDetailsError(String s) {
        try {
            pd.dismiss();

        } catch (Exception e) {
            Log.d("EditIssueFragment1", "getUserDetailResponseError: " + e.getMessage());
        }
    }

    @Override
    public void getmasterDataResponse(GetMasterDataResponse getMasterDataResponse) {
        try {
            pd.dismiss();
            // With no ORIGIN data, the list from an earlier call is kept and shown again. A null
            // list throws, and the catch only logs it.
            if (getMasterDataResponse.getDataList().getORIGIN() != null) {
                // The old entries are cleared, and then the reference is replaced by the newly
                // parsed list. The raw cast trusts that the parser returns
                // DisciplineNewCustomClass items for this prototype.
                disciplineNewCustomClassList.clear();
                DisciplineNewCustomClass d = new DisciplineNewCustomClass();
                disciplineNewCustomClassList = (List) commonService.parseNucluesData(getMasterDataResponse.getDataList().getORIGIN(), d);
            }
            if (disciplineNewCustomClassList.size() == 0) {
                commonService.showToast(getString(R.string.Str_discipline_Code_Not_Avilable), getContext());
            } else {
                // The last confirmed selection is passed in with the full list, so the dialog gets
                // the earlier choice.
                DisciplineDialog dialog = new DisciplineDialog(getContext(), disciplineNewCustomClassList, getString(R.string.Str_Discipline),disciplineNewCustomClassListTemp);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                dialog.setDisciplineListener(new SnagDisciplineListener() {
                    @Override
                    public void snagDisciplineValueSelected(List<DisciplineNewCustomClass> disciplineNewCustomClassListTemp) {
                        // An empty selection is ignored. The previous discipline text, origin_id
                        // and header value stay as they were.
                        if (disciplineNewCustomClassListTemp.size() > 0) {
                            // The selection is kept on the fragment, because the parameter shadows
                            // the field of the same name.
                            EditIssueFragment1.this.disciplineNewCustomClassListTemp=disciplineNewCustomClassListTemp;
                            // The text shows code then name in brackets; code A1 with name Alpha
                            // gives "A1(Alpha)".
                            discipline.setText(disciplineNewCustomClassListTemp.get(0).getORIGIN_CODE() + "(" + disciplineNewCustomClassListTemp.get(0).getORIGIN_NAME() + ")");
                            snagEdited();
                            // origin_id and the header's ORIGIN_ID both come from the first
                            // selected entry, so they always hold the same value after a
                            // selection.
                            origin_id = disciplineNewCustomClassListTemp.get(0).getORIGIN_ID();
                            issueHeader.setORIGIN_ID(disciplineNewCustomClassListTemp.get(0).getORIGIN_ID());
                        }
                    }
                });


            }
        } catch (Exception e) {
            Log.d("EditIssueFragment1", "getmasterDataResponse: " + e.getMessage());
        }
    }

    @Override
    public void getmasterDataError(String s) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("EditIssueFragment1", "getmasterDataError: " + e.getMessage());
        }
    }

}
