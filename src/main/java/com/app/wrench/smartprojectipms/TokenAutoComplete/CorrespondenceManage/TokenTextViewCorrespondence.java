/*
 * Recipient chip view that changes its look with its selection state.
 */
package com.app.wrench.smartprojectipms.TokenAutoComplete.CorrespondenceManage;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.app.wrench.smartprojectipms.TokenAutoComplete.TokenTextView;

import com.app.wrench.smartprojectipms.R;

public class TokenTextViewCorrespondence extends TokenTextView {

    public TokenTextViewCorrespondence(Context context) {
        super(context);
    }

    public TokenTextViewCorrespondence(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Selected chips get white text, a plain person icon and a cancel icon at the end.
        // Deselected chips go back to the colour and blue icon that getViewForObject sets. super
        // runs first so the base selection state is updated.
        setTextColor(selected ? getResources().getColor(R.color.white) : Color.parseColor("#95a6c8"));
        setCompoundDrawablesWithIntrinsicBounds(selected ? R.drawable.ic_person : R.drawable.ic_person_blue,0, selected ? R.drawable.ic_cancel_chip : 0,0);
    }

}
