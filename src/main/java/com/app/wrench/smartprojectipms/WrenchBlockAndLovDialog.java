/*
 * Adapts a list of LOV entries to SingleItemDialog. Each value becomes a choice whose id is its
 * index, the earlier pick becomes a preselection keyed by the same index, and a choice's id maps
 * back to its entry. The helpers are static because they run inside the super call, before this
 * object's fields exist. setWrenchBlockAndLovListener must be called for a pick to reach anyone,
 * and cancelling reports nothing.
 */
package com.app.wrench.smartprojectipms;

import android.app.Activity;

import com.app.wrench.smartprojectipms.customDataClasses.DocTaskStatus;
import com.app.wrench.smartprojectipms.customDataClasses.SearchCustomClass;
import com.app.wrench.smartprojectipms.interfaces.SingleItemDialogListener;
import com.app.wrench.smartprojectipms.interfaces.WrenchBlockAndLovListener;
import com.app.wrench.smartprojectipms.model.NumberGeneration.LOVDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one value of a numbering block's LOV or wrench block list. The value chosen before (first
 * of selectedList) starts highlighted; OK hands back the chosen entry.
 */
public class WrenchBlockAndLovDialog extends SingleItemDialog {

    /**
     * The same list the ids were built from. Ids are indexes into it, so it must keep its order
     * after construction.
     */
    List<LOVDetails> lovDetailsList;

    public WrenchBlockAndLovDialog(Activity activity, List<LOVDetails> lovDetailsList, String heading, List<LOVDetails> selectedList) {
        super(activity, asItems(lovDetailsList), null, asSelection(lovDetailsList, selectedList), heading);
        this.lovDetailsList = lovDetailsList;
    }

    // Each value is listed under its position, so the chosen id leads back to its entry.
    private static List<DocTaskStatus> asItems(List<LOVDetails> lovDetailsList) {
        List<DocTaskStatus> items = new ArrayList<>();
        for (int i = 0; i < lovDetailsList.size(); i++) {
            DocTaskStatus item = new DocTaskStatus();
            item.setId(i);
            item.setValue(lovDetailsList.get(i).getValue());
            items.add(item);
        }
        return items;
    }

    private static List<SearchCustomClass> asSelection(List<LOVDetails> lovDetailsList, List<LOVDetails> selectedList) {
        List<SearchCustomClass> selection = new ArrayList<>();
        // Only the first selected entry counts. An empty selectedList gives no preselection, and
        // duplicate values give one entry per match: values [A, B, A] with A selected give
        // internal ids 0 and 2.
        for (int i = 0; i < lovDetailsList.size() && selectedList.size() > 0; i++) {
            if (lovDetailsList.get(i).getValue().equals(selectedList.get(0).getValue())) {
                SearchCustomClass searchCustomClass = new SearchCustomClass();
                searchCustomClass.setInternalId(i);
                searchCustomClass.setDescription(lovDetailsList.get(i).getValue());
                selection.add(searchCustomClass);
            }
        }
        return selection;
    }

    public void setWrenchBlockAndLovListener(final WrenchBlockAndLovListener listener) {
        setSingleItemDialogListener(new SingleItemDialogListener() {
            @Override
            public void singleItemDialogValue(String value, int id) {
                List<LOVDetails> chosen = new ArrayList<>();
                // The id is the index set in asItems, so picking the third row gives id 2 and list
                // entry 2. The value string is not used.
                chosen.add(lovDetailsList.get(id));
                listener.wrenchBlockAndLovValueSelected(chosen);
            }

            // Cancel reaches no listener.
            @Override
            public void singleItemDialogCancel() {
            }
        });
    }
}
