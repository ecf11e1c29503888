/*
 * Empty dialog fragment with only a public no-argument constructor.
 */
package com.app.wrench.smartprojectipms;

import androidx.fragment.app.DialogFragment;

public class CorrespondenceSettingDialog extends DialogFragment {

    public CorrespondenceSettingDialog() {}
}
