/*
 * Builds a multiple-choice LOV dialog for one custom property on top of CommonLovDialogMultiple.
 * The constructor reduces the caller's selection to the entries of that property before the base
 * class sees it. The listener setter wraps the property listener in the base listener, so the
 * chosen entries reach customPropertyMultipleLovDialogValue. A click on the cancel button first
 * reports the cancel to the same listener, so the setter has to be called before the dialog is
 * used.
 */
package com.app.wrench.smartprojectipms;

import android.content.Context;
import android.view.View;

import com.app.wrench.smartprojectipms.interfaces.CommonLovDialogMultipleListener;
import com.app.wrench.smartprojectipms.interfaces.CustomPropertyMultipleLOVListener;
import com.app.wrench.smartprojectipms.model.Utilities.CustomPropertyLOV;

import java.util.ArrayList;
import java.util.List;

/**
 * Multiple-choice LOV picker for one custom property (charId). Entries of selectedList for that
 * property start selected; OK hands back the selection and Cancel reports the cancel.
 */
public class CustomPropertyMultipleLovDialog extends CommonLovDialogMultiple {

    /**
     * Set only by the listener setter; onClick reads it when cancel is pressed.
     */
    CustomPropertyMultipleLOVListener customPropertyMultipleLOVListener;

    public CustomPropertyMultipleLovDialog(Context context, List<CustomPropertyLOV> customPropertyLovList, String heading, List<CustomPropertyLOV> selectedList, int charId) {
        super(context, customPropertyLovList, selectedOf(selectedList, charId), heading);
    }

    /**
     * Static because it runs inside the super call, before the instance exists. Example: selected
     * entries with charIds 3, 5, 3 and charId 3 give a two-entry list; an empty input gives an
     * empty list.
     */
    private static List<CustomPropertyLOV> selectedOf(List<CustomPropertyLOV> selectedList, int charId) {
        List<CustomPropertyLOV> selected = new ArrayList<>();
        for (CustomPropertyLOV customPropertyLOV : selectedList) {
            if (customPropertyLOV.getCharId() == charId) {
                selected.add(customPropertyLOV);
            }
        }
        return selected;
    }

    public void setCustomPropertyMultipleLovDialogListener(final CustomPropertyMultipleLOVListener listener) {
        this.customPropertyMultipleLOVListener = listener;
        // Adapts the base dialog's callback, which carries the chosen CustomPropertyLOV list, to
        // the property-specific listener.
        setCommonLovDialogMultipleListener(new CommonLovDialogMultipleListener() {
            @Override
            public void customPropertyLovResponse(List<CustomPropertyLOV> customPropertyLOVS) {
                listener.customPropertyMultipleLovDialogValue(customPropertyLOVS);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_cancel_dialog) {
            // The cancel is reported before the base class handles the click; any other button id
            // goes straight to the base handling.
            customPropertyMultipleLOVListener.customPropertyDialogCanceled();
        }
        super.onClick(v);
    }
}
