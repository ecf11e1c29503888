package com.app.wrench.smartprojectipms;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.EditText;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.app.wrench.smartprojectipms.TokenAutoComplete.CorrespondenceManage.ContactsCompletionViewCorrespondence;
import com.app.wrench.smartprojectipms.TokenAutoComplete.CorrespondenceManage.PersonCorrespondence;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.fakes.RoboMenuItem;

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

    /**
     * Send with two recipients and a subject goes through the project resource and workflow
     * checks, then stops on the missing correspondence number: nothing is stored.
     */
    @Test
    public void sendingWithoutCorrespondenceNumberIsRefused() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CorrespondencePage page = newMail();
        pick(to(page), "Bob");
        pick(to(page), "Car");
        ((EditText) page.findViewById(R.id.edit_subject)).setText("Pour on Monday");
        int mails = server.list("mails").size();
        page.findViewById(R.id.correspondence_send).performClick();
        String mandatory = page.getString(R.string.Str_Correspondence_Number_Is_Mandatory);
        StandIn.waitUntil("the number asked for", () -> Workflows.shown(mandatory));
        assertEquals(mails, server.list("mails").size());
    }

    /** The page's menu opens the correspondence settings, where a priority is picked from the list and cleared again. */
    @Test
    public void settingsOpenFromTheMenuAndTakeAPriority() {
        CorrespondencePage page = newMail();
        page.findViewById(R.id.correspondence_more).performClick();
        page.onMenuItemClick(new RoboMenuItem(R.id.correspondence_settings));
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(CorrespondenceSetting.class.getName(), started.getComponent().getClassName());
        CorrespondenceSetting settings = Robolectric.buildActivity(CorrespondenceSetting.class, started).setup().get();
        settings.findViewById(R.id.correspondence_settings_priority_browse).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.recycler_view_single_selection);
        Workflows.layOut(list);
        assertEquals(3, list.getChildCount());
        list.getChildAt(1).findViewById(R.id.single_selection_dialog_linear_row).performClick();
        dialog.findViewById(R.id.btn_ok_single_selection).performClick();
        assertEquals(settings.getString(R.string.Str_Medium), ((TextView) settings.findViewById(R.id.correspondence_settings_priority)).getText().toString());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.correspondence_settings_linear_priority_label).getVisibility());
        settings.findViewById(R.id.correspondence_settings_priority_clear).performClick();
        assertEquals(View.GONE, settings.findViewById(R.id.correspondence_settings_linear_priority_label).getVisibility());
    }

    /** The menu's resources list the mail's recipients by kind; with none picked yet it only says so. */
    @Test
    public void resourcesListThePickedRecipients() {
        CorrespondencePage page = newMail();
        page.onMenuItemClick(new RoboMenuItem(R.id.correspondence_resource));
        assertEquals(page.getString(R.string.Str_Resources_Are_Not_Available), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(page).getNextStartedActivity());
        pick(to(page), "Bob");
        pick(to(page), "Car");
        page.onMenuItemClick(new RoboMenuItem(R.id.correspondence_resource));
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(CorrespondenceResourceActivity.class.getName(), started.getComponent().getClassName());
        CorrespondenceResourceActivity resources = Robolectric.buildActivity(CorrespondenceResourceActivity.class, started).setup().get();
        RecyclerView list = resources.findViewById(R.id.recycler_to);
        Workflows.layOut(list);
        assertEquals(2, list.getChildCount());
        assertEquals(View.GONE, resources.findViewById(R.id.relative_cc).getVisibility());
        Workflows.row(list, "Carol Otieno");
    }

    /** Opens the mail's details, taps reply or forward and builds the page it starts. */
    static CorrespondencePage answer(int button) {
        CorrespondenceDetails details = CorrespondenceDetailsTest.open(1, 2);
        details.findViewById(button).performClick();
        StandIn.waitUntil("the page started", () -> shadowOf(details).peekNextStartedActivity() != null);
        return shown(shadowOf(details).getNextStartedActivity());
    }

    /** Reply opens the page addressed to the mail's sender under "Re", forward with no recipient under "Fwd". */
    @Test
    public void replyAndForwardOpenThePageFromTheMail() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CorrespondencePage reply = answer(R.id.img_reply);
        EditText subject = reply.findViewById(R.id.edit_subject);
        String re = reply.getString(R.string.Str_Re) + "Crane inspection report";
        StandIn.waitUntil("the sender as recipient", () -> to(reply).getObjects().size() == 1 && subject.getText().toString().equals(re));
        assertEquals("carol", ((PersonCorrespondence) to(reply).getObjects().get(0)).getLoginName());
        CorrespondencePage forward = answer(R.id.img_forward);
        EditText fwdSubject = forward.findViewById(R.id.edit_subject);
        String fwd = forward.getString(R.string.Str_Fwd) + "Crane inspection report";
        StandIn.waitUntil("the forward's subject", () -> fwdSubject.getText().toString().equals(fwd));
        assertEquals(0, to(forward).getObjects().size());
    }
}
