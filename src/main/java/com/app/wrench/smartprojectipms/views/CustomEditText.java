package com.app.wrench.smartprojectipms.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The photo title box. Back while it shows the keyboard goes to the activity's back handling,
 * which closes the title editor, instead of only hiding the keyboard.
 */
public class CustomEditText extends AppCompatEditText {

    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && getContext() instanceof Activity) {
            ((Activity) getContext()).onBackPressed();
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
