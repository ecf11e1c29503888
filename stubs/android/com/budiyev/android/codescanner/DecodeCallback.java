// Stand-in for the code-scanner library (com.budiyev.android), written for this project.
package com.budiyev.android.codescanner;

import com.google.zxing.Result;

/** Told the content of each code that CodeScanner decodes. */
public interface DecodeCallback {

    void onDecoded(Result result);
}
