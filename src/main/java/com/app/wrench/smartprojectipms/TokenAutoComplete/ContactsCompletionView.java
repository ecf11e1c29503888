package com.app.wrench.smartprojectipms.TokenAutoComplete;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.wrench.smartprojectipms.R;

/**
 * Token field of users for defects, NCRs and issues. Users come from the suggestion list only:
 * typed text that names no listed user makes no token, and a user already there is ignored.
 */
public class ContactsCompletionView extends TokenCompleteTextView<Person> {

    public ContactsCompletionView(Context context) {
        super(context);
    }

    public ContactsCompletionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContactsCompletionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected View getViewForObject(Person person) {
        TokenTextView view = (TokenTextView) LayoutInflater.from(getContext()).inflate(R.layout.contact_token, (ViewGroup) getParent(), false);
        view.setTextColor(Color.parseColor("#95a6c8"));
        view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_person_blue, 0, 0, 0);
        view.setText(person.getUserName());
        return view;
    }

    @Override
    protected Person defaultObject(String completionText, String from) {
        return null;
    }

    @Override
    public boolean shouldIgnoreToken(Person token) {
        for (Person person : getObjects()) {
            if (person.getUserId() == token.getUserId()) return true;
        }
        return false;
    }
}
