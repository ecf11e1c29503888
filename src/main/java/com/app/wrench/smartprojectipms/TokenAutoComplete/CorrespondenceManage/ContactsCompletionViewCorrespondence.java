/*
 * Shows correspondence recipients as chips inside a token-entry text field, with
 * PersonCorrespondence as the token type. getViewForObject builds each chip from the contact_token
 * layout. defaultObject turns free text into a recipient tagged for the To, Cc or Bcc field named
 * by the caller. shouldIgnoreToken turns a candidate away when a token with the same login name
 * and user type is already present.
 */
package com.app.wrench.smartprojectipms.TokenAutoComplete.CorrespondenceManage;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.R;
import com.app.wrench.smartprojectipms.TokenAutoComplete.TokenCompleteTextView;
import com.app.wrench.smartprojectipms.TokenAutoComplete.TokenTextView;

public class ContactsCompletionViewCorrespondence extends TokenCompleteTextView<PersonCorrespondence> {
    /**
     * Holds the connection most recently returned by onCreateInputConnection, so it can be reached
     * after the keyboard attaches.
     */
    InputConnection testAccessibleInputConnection;


    public ContactsCompletionViewCorrespondence(Context context) {
        super(context);
    }

    public ContactsCompletionViewCorrespondence(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContactsCompletionViewCorrespondence(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected View getViewForObject(PersonCorrespondence person) {

        LayoutInflater l = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating against the parent with attachToRoot false gives the chip layout params
        // without adding it to the parent. The cast requires the layout's root to be a
        // TokenTextView.
        TokenTextView view = (TokenTextView)l.inflate(R.layout.contact_token, (ViewGroup)getParent(), false);
        // Applies the same unselected colour and blue icon that TokenTextViewCorrespondence
        // restores when a chip is deselected.
        view.setTextColor(Color.parseColor("#95a6c8"));
        view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_person_blue,0, 0,0);
        view.setText(person.getUserName());
        return view;
    }

    /**
     * The from match ignores case, so "correspondencepagebcc" picks the Bcc branch. In every
     * branch the typed text fills user name, login name and mail id, with order -2, user -1 and
     * external mail true. Only an unmatched from gives an empty field name and user type 1 instead
     * of the ExternalMail type.
     */
    @Override
    protected PersonCorrespondence defaultObject(String completionText, String from) {
        // Free text becomes an external mail recipient for the matching field

        if (from.equalsIgnoreCase("CorrespondencePageTo")) {
            PersonCorrespondence newObj = new PersonCorrespondence(completionText, completionText,-2,-1, completionText,true,
                    "To",EnumeratorValues.CorrespondenceUserType.ExternalMail.getCorrespondenceUserType(),0,1,"","Suggestion","possible");
            return newObj;
        } else if (from.equalsIgnoreCase("CorrespondencePageCc")) {

            PersonCorrespondence newObj = new PersonCorrespondence(completionText, completionText,-2,-1, completionText,true,
                    "Cc",EnumeratorValues.CorrespondenceUserType.ExternalMail.getCorrespondenceUserType(),0,1,"","Suggestion","possible");
            return newObj;
        } else if (from.equalsIgnoreCase("CorrespondencePageBcc")) {

            PersonCorrespondence newObj = new PersonCorrespondence(completionText, completionText,-2,-1, completionText,true,
                    "Bcc",EnumeratorValues.CorrespondenceUserType.ExternalMail.getCorrespondenceUserType(),0,1,"","Suggestion","possible");
            return newObj;
        } else {
            PersonCorrespondence newObj = new PersonCorrespondence(completionText, completionText,-2,-1, completionText,true,
                    "",1,0,1,"","Suggestion","possible");
            return newObj;
        }
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        testAccessibleInputConnection = super.onCreateInputConnection(outAttrs);
        return testAccessibleInputConnection;
    }

    PersonCorrespondence personToIgnore;

    void setPersonToIgnore(PersonCorrespondence person) {
        personToIgnore = person;
    }

    @Override
    public boolean shouldIgnoreToken(PersonCorrespondence token) {

        // Every current token is scanned. A match needs equal login names ignoring case and equal
        // user types. For example, with "Sam" of type 3 present, "sam" of type 3 is ignored, but
        // "sam" of type 1 is kept. Each existing token needs a non-null login name.
        Boolean shouldIgnore = false;
        for (int i = 0; i < getObjects().size(); i++) {
            Log.d("TokenAutoComplete", "shouldIgnoreToken: " + getObjects().get(i).getLoginName());
            Log.d("TokenAutoComplete", "shouldIgnoreToken: " + getObjects().get(i).getUserType());
            if (getObjects().get(i).getLoginName().equalsIgnoreCase(token.getLoginName()) &&
                    getObjects().get(i).getUserType().equals(token.getUserType())){
                shouldIgnore = true;
            }
        }
        return shouldIgnore;
    }

    /**
     * Runs convertSelectionToString on the token first, then replaceText with the text currently
     * being completed.
     */
    public void simulateSelectingPersonFromList(PersonCorrespondence token) {
        convertSelectionToString(token);
        replaceText(currentCompletionText());
    }
}
