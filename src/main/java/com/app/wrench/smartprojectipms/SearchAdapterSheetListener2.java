/*
 * Sets the sheet behavior's peek height to the sheet view's height each time the dialog appears,
 * so the collapsed state reveals the full view. Its constructor takes the same three arguments as
 * SearchAdapterSheetListener.
 */
package com.app.wrench.smartprojectipms;

import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

class SearchAdapterSheetListener2 implements DialogInterface.OnShowListener {
    final BottomSheetBehavior behavior;
    final View sheetView;
    final Search.SearchAdapter searchAdapter;




    SearchAdapterSheetListener2(Search.SearchAdapter searchAdapter,
                                BottomSheetBehavior behavior,
                                View sheetView) {
        this.searchAdapter = searchAdapter;
        this.behavior = behavior;
        this.sheetView = sheetView;
    }

    @Override
    public void onShow(DialogInterface di) {

        // The height is read at show time, once layout has normally run; an unmeasured view
        // reports 0.
        behavior.setPeekHeight(sheetView.getHeight());

    }

}
