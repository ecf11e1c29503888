/*
 * A token text field for choosing reassign recipients. Each selected PersonReassign is shown as an
 * inflated chip labelled with its user name. Typed text that becomes a token is turned into an
 * external-mail person whose from value follows the given type string. A token is ignored when its
 * login name matches one already selected, ignoring case. simulateSelectingPersonFromList drives
 * selection from code instead of from the dropdown.
 */
package com.app.wrench.smartprojectipms.TokenAutoComplete.ReassignManage;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.app.wrench.smartprojectipms.R;
import com.app.wrench.smartprojectipms.TokenAutoComplete.TokenCompleteTextView;
import com.app.wrench.smartprojectipms.TokenAutoComplete.TokenTextView;

/**
 * Token view for reassign recipients - overrides getViewForObject() & defaultObject()
 */

public class ContactsCompletionViewReassign extends TokenCompleteTextView<PersonReassign> {

    public ContactsCompletionViewReassign(Context context) {
        super(context);
    }

    public ContactsCompletionViewReassign(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContactsCompletionViewReassign(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View getViewForObject(PersonReassign person) {

        LayoutInflater l = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false, so the chip is not added to the parent here; the parent only
        // supplies layout parameters for the inflated view.
        TokenTextView view = (TokenTextView) l.inflate(R.layout.contact_token, (ViewGroup) getParent(), false);
        view.setTextColor(Color.parseColor("#95a6c8"));
        view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_person_blue, 0, 0, 0);
        // The chip shows the user name rather than the login name; typed entries have both set to
        // the same text.
        view.setText(person.getUserName());

        return view;
    }

    /**
     * The typed text fills user name, login name and mail id alike. The type check ignores case,
     * so "reassigncc" still yields from "Cc", and any other type yields an empty from.
     */
    @Override
    protected PersonReassign defaultObject(String completionText, String type) {

        // Free text becomes an external-mail person; "from" depends on the field type
        if(type.equalsIgnoreCase("ReassignTo")){
            return new PersonReassign(completionText, completionText, -2, -1, completionText, true, "To");
        }else if(type.equalsIgnoreCase("ReassignCc")){
            return new PersonReassign(completionText, completionText, -2, -1, completionText, true, "Cc");
        }else {
            return new PersonReassign(completionText, completionText, -2, -1, completionText, true, "");
        }
    }

    InputConnection testAccessibleInputConnection;

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection ic = super.onCreateInputConnection(outAttrs);
        // The connection from the base class is kept in the field and returned unchanged.
        testAccessibleInputConnection = ic;
        return ic;
    }

    PersonReassign personToIgnore;

    void setPersonToIgnore(PersonReassign person) {
        this.personToIgnore = person;
    }

    // Ignores a token whose login name is already among the selected objects
    @Override
    public boolean shouldIgnoreToken(PersonReassign token) {
        // Every selected object is checked, so the result is true if any of them matches. For
        // example, with "JSmith" selected, a token "jsmith" is ignored; with nothing selected, the
        // result is false.
        Boolean ignore = false;
        for (int tokencount = 0; tokencount < getObjects().size(); tokencount++) {

            if(getObjects().get(tokencount).getLoginName().equalsIgnoreCase(token.getLoginName())){
                ignore = true;
            }
        }
        return ignore;
    }

    /**
     * Selects p without the dropdown. p is first passed to convertSelectionToString, then the text
     * from currentCompletionText() is passed to replaceText.
     */
    public void simulateSelectingPersonFromList(PersonReassign p) {
        convertSelectionToString(p);

        String source = currentCompletionText();

        replaceText(source);

    }
}
