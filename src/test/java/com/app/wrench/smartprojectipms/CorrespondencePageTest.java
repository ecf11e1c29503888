package com.app.wrench.smartprojectipms;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import com.app.wrench.smartprojectipms.TokenAutoComplete.CorrespondenceManage.ContactsCompletionViewCorrespondence;
import com.app.wrench.smartprojectipms.TokenAutoComplete.CorrespondenceManage.PersonCorrespondence;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** A new correspondence written in CorrespondencePage, opened from the inbox's new-mail button as alice. */
@RunWith(RobolectricTestRunner.class)
public class CorrespondencePageTest {
    StubServer server;

    @Before
    public void start() throws Exception {
        server = StandIn.start();
        StandIn.logIn(server, "alice");
    }

    @After
    public void stop() {
        server.stop();
    }

    static CorrespondencePage newMail() {
        CorrespondenceList list = CorrespondenceListTest.loaded(501, "Inbox", 1, 3);
        list.findViewById(R.id.fab_correspondence_list).performClick();
        CorrespondencePage page = shown(CorrespondenceListTest.started(list));
        StandIn.waitUntil("the recipients to suggest", () -> to(page).getAdapter() != null);
        return page;
    }

    /** Builds the page as a shown window with focus, where suggestions can drop down. */
    static CorrespondencePage shown(Intent intent) {
        assertEquals(CorrespondencePage.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CorrespondencePage.class, intent).setup().windowFocusChanged(true).get();
    }

    static ContactsCompletionViewCorrespondence to(CorrespondencePage page) {
        return page.findViewById(R.id.completionViewTo);
    }

    /** Types part of a name, waits for the one suggestion left and takes it with the keyboard's Done key. */
    static void pick(ContactsCompletionViewCorrespondence field, String typed) {
        field.requestFocus();
        field.setSelection(field.length());
        field.getText().append(typed);
        StandIn.waitUntil("one suggestion for " + typed, () -> field.getAdapter().getCount() == 1);
        field.showDropDown();
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    @Test
    public void recipientsAreTypedAndPickedAsTokens() {
        CorrespondencePage page = newMail();
        pick(to(page), "Bob");
        pick(to(page), "Car");
        assertEquals(2, to(page).getObjects().size());
        PersonCorrespondence first = (PersonCorrespondence) to(page).getObjects().get(0);
        assertEquals("bob", first.getLoginName());
        assertEquals("carol", ((PersonCorrespondence) to(page).getObjects().get(1)).getLoginName());
    }
}
