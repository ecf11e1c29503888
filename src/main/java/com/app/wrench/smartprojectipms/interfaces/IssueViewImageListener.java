/*
 * Callback passing the Uri of one image reported as deleted.
 */
package com.app.wrench.smartprojectipms.interfaces;

import android.net.Uri;

public interface IssueViewImageListener {
    void issueImageValueDeleted(Uri snagSpecificImageUri);
}
