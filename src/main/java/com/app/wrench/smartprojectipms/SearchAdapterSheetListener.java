/*
 * Sets the bottom sheet's peek height to the sheet view's height when the dialog is shown, so the
 * collapsed sheet shows the whole view. The adapter and behavior are supplied once through the
 * constructor.
 */
package com.app.wrench.smartprojectipms;

import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

class SearchAdapterSheetListener implements DialogInterface.OnShowListener {
    final BottomSheetBehavior behavior;
    final View sheetView;
    final Search.SearchAdapter searchAdapter;


    SearchAdapterSheetListener(Search.SearchAdapter searchAdapter,
                               BottomSheetBehavior behavior,
                               View sheetView) {
        this.searchAdapter = searchAdapter;
        this.behavior = behavior;
        this.sheetView = sheetView;
    }

    @Override
    public void onShow(DialogInterface di) {

        // getHeight returns the laid-out height; a view that has not been laid out yet reports 0.
        behavior.setPeekHeight(sheetView.getHeight());

    }

}
