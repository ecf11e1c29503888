package com.app.wrench.smartprojectipms;
import android.widget.EditText;
import com.app.wrench.smartprojectipms.customDataClasses.SearchCustomClass;
import com.app.wrench.smartprojectipms.holder.SearchTreeItemHolder;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchCriterion;
import com.app.wrench.smartprojectipms.model.Utilities.GenealogyListResponse;
import com.app.wrench.smartprojectipms.view.AdvancedSearchView;
import com.unnamed.b.atv.model.TreeNode;
import java.util.List;

@SuppressWarnings("ResultOfMethodCallIgnored")
public class AdvancedSearch extends BaseActivityNavigation implements AdvancedSearchView {

    /**
     * Both lists have the same matching entries removed whenever a criterion is cleared.
     */
    List<SearchCustomClass> searchCustomClassList;
    List<SearchCustomClass> searchCustomClasstemp;

    String from;
    int projectGlobal = -2;

    /**
     * Clears one criterion: blanks its edit text, then drops its entries from both lists where
     * field name, range type and object type `from` all match. Clearing ORDER_NO also drops the
     * entries of the fields tied to it.
     */
    public void clearData(SearchCriterion crit, int editTextID) {


        EditText editText = findViewById(editTextID);

        //Reset edit text.

        editText.setText("");
        if (crit.getCriteriaFieldName().equalsIgnoreCase("ORDER_NO")) {
            // -2 is the starting value, and clearing ORDER_NO restores it.
            projectGlobal = -2;

            boolean isPresent = false;
            for (int i = 0; i < searchCustomClassList.size(); i++) {

                // The dependent fields are dropped only when some entry's field name equals the
                // criterion's name, ignoring case.
                if (searchCustomClassList.get(i).getFieldName().equalsIgnoreCase(crit.getCriteriaName())) {
                    isPresent = true;

                }

            }
            if (isPresent) {
                // Matching entries are replaced by null first, then all nulls are removed.
                for (int i = 0; i < searchCustomClasstemp.size(); i++) {
                    // These fields are dropped together with the order number, but only for the
                    // same range type and object type.
                    if (searchCustomClasstemp.get(i).getFieldName().equals("APR_REQ_CODE") || searchCustomClasstemp.get(i).getFieldName().equals("APR_REQ_DESC") ||
                            searchCustomClasstemp.get(i).getFieldName().equals("APP_STAT_CODE") || searchCustomClasstemp.get(i).getFieldName().equals("APP_STATUS_DESCRIPTION") ||
                            searchCustomClasstemp.get(i).getFieldName().equals("GROUP_CODE") || searchCustomClasstemp.get(i).getFieldName().equals("SYSTEM_CODE") || searchCustomClasstemp.get(i).getFieldName().equals("GROUP_DESC")
                            || searchCustomClasstemp.get(i).getFieldName().equals("STATUS_DESC") || searchCustomClasstemp.get(i).getFieldName().equals("STATUS_CODE") ||
                            searchCustomClasstemp.get(i).getFieldName().equals("AREA_CODE") || searchCustomClasstemp.get(i).getFieldName().equals("AREA_DESCRIPTION")) {
                        if (searchCustomClasstemp.get(i).getRangeType().equals(crit.getRangeType()) && searchCustomClasstemp.get(i).getObjectType().equalsIgnoreCase(from)) {
                            // Removing here would shift the next entry into index i, and the loop
                            // would skip it. The null placeholder keeps the indices stable until
                            // the sweep below.
                            searchCustomClasstemp.remove(i);
                            searchCustomClasstemp.add(i, null);

                        }
                    }

                }
                // remove(null) drops one null per call and returns false once none are left, so
                // this loop empties out every placeholder.
                while (searchCustomClasstemp.remove(null)) {
                }

                for (int i = 0; i < searchCustomClassList.size(); i++) {
                    if (searchCustomClassList.get(i).getFieldName().equals("APR_REQ_CODE") || searchCustomClassList.get(i).getFieldName().equals("APR_REQ_DESC") ||
                            searchCustomClassList.get(i).getFieldName().equals("APP_STAT_CODE") || searchCustomClassList.get(i).getFieldName().equals("APP_STATUS_DESCRIPTION") ||
                            searchCustomClassList.get(i).getFieldName().equals("GROUP_CODE") || searchCustomClassList.get(i).getFieldName().equals("SYSTEM_CODE") ||
                            searchCustomClassList.get(i).getFieldName().equals("GROUP_DESC") || searchCustomClassList.get(i).getFieldName().equals("STATUS_DESC")
                            || searchCustomClassList.get(i).getFieldName().equals("STATUS_CODE") || searchCustomClassList.get(i).getFieldName().equals("AREA_CODE") ||
                            searchCustomClassList.get(i).getFieldName().equals("AREA_DESCRIPTION")) {
                        if (searchCustomClassList.get(i).getRangeType().equals(crit.getRangeType()) && searchCustomClassList.get(i).getObjectType().equalsIgnoreCase(from)) {

                            // Unlike the pass over searchCustomClasstemp, this pass also blanks
                            // the edit text each dropped entry is bound to.
                            EditText editText1 = findViewById(searchCustomClassList.get(i).getEditTextId());
                            editText1.setText("");
                            searchCustomClassList.remove(i);
                            searchCustomClassList.add(i, null);

                        }
                    }

                }
                while (searchCustomClassList.remove(null)) {
                }


            }

        }
        if (crit.getCriteriaDataType() == 2 || crit.getCriteriaDataType() == 0) {
            if (crit.getIsCustomProperty() == 1) {
                if (crit.getLovType() == 0) {

                    if (editText.getText().toString().equalsIgnoreCase(""))
                        crit.getCriteriaFieldDecimalSize().intValue();
                    editText.setFocusable(false);

                }
            }
        }

        if (crit.getCriteriaDataType() == 2) {
            if (crit.getCriteriaType() == 4) {
                if (crit.getCriteriaFieldName().equals("CONTRIBUTION_TO_PROJECT") || crit.getCriteriaFieldName().equals("PERCENT_COMPLETED")) {

                    // These two fields reset to "0.0" instead of staying empty, and they cannot
                    // take focus.
                    editText.setText("0.0");

                    editText.setFocusable(false);
                }


            }
        }


        // The range type must match too, so an entry for this field with another range type stays
        // in both lists.
        for (int i = 0; i < searchCustomClasstemp.size(); i++) {

            if (searchCustomClasstemp.get(i).getFieldName().equals(crit.getCriteriaFieldName())
            ) {
                if (searchCustomClasstemp.get(i).getRangeType().equals(crit.getRangeType()) && searchCustomClasstemp.get(i).getObjectType().equalsIgnoreCase(from)) {
                    searchCustomClasstemp.remove(i);
                    searchCustomClasstemp.add(i, null);

                }
            }

        }
        while (searchCustomClasstemp.remove(null)) {
        }


        for (int i = 0; i < searchCustomClassList.size(); i++) {

            if (searchCustomClassList.get(i).getFieldName().equals(crit.getCriteriaFieldName())
            ) {
                if (searchCustomClassList.get(i).getRangeType().equals(crit.getRangeType()) && searchCustomClassList.get(i).getObjectType().equalsIgnoreCase(from)) {
                    searchCustomClassList.remove(i);
                    searchCustomClassList.add(i, null);

                }
            }

        }
        while (searchCustomClassList.remove(null)) {
        }


    }

    @Override
    public void getGenealogyResponseChild(GenealogyListResponse body, SearchTreeItemHolder.IconTreeItem2 holder, TreeNode n) {

    }


    @Override
    public void getEnableProjectSecurityError(String message) {

    }

    @Override
    public void getGenealogyErrorChild(String e) {

    }


}
