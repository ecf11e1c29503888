/*
 * Wraps a plain Dialog for the given context, adding nothing else.
 */
package com.app.wrench.smartprojectipms;

import android.app.Dialog;
import android.content.Context;

public class DefectCategorySnagDialog extends Dialog

{

    public DefectCategorySnagDialog(Context context) {
        super(context);

    }
}
