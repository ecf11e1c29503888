/*
 * Single callback passing the Uri of the snag image that was deleted.
 */
package com.app.wrench.smartprojectipms.interfaces;

import android.net.Uri;

public interface SnagVieImageListener {

    void snagImageValueDeleted(Uri snagImageDelete );
}
