/*
 * Covers forwarding workflow items from a folder's document rows into ForwardActivity. The tests
 * pick users and groups, set per-user forward rights on CanForward and send a message that is read
 * out of a WebView. Helpers statically imported from Workflows open the folder, find rows, pick
 * users, read chips, answer the WebView's read-out and fetch the last request sent.
 * forwardOfDoc702 is the shared entry for tests that start from one document.
 */
package com.app.wrench.smartprojectipms;

import static com.app.wrench.smartprojectipms.Workflows.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Forwarding a document in its workflow to more users, with their forward rights and a message. */
@RunWith(RobolectricTestRunner.class)
public class ForwardActivityTest {
    StubServer server;

    @Before
    public void start() throws Exception {
        // The event bus is reset first, before the server and the login, so that screens built in
        // this test start from that reset bus.
        freshEventBus();
        server = StandIn.start();
        StandIn.logIn(server, "alice");
    }

    @After
    public void stop() {
        // This check guards against a start that failed before the server was assigned.
        if (server != null) server.stop();
    }

    /** DOC-702's forward screen, opened from its row in the folder, with its subject loaded. */
    static ForwardActivity forwardOfDoc702() {
        DocumentList list = folder();
        documentRow(list, "DOC-702").findViewById(R.id.list_item_img_forward).performClick();
        ForwardActivity forward = StandIn.next(list, ForwardActivity.class);
        // Waiting for the loaded subject makes sure the forward data has arrived before any button
        // is used.
        waitText(forward, R.id.subject, "For your information");
        return forward;
    }

    @Test
    public void forwardDocumentToUsersWithTheirForwardRights() {
        ForwardActivity forward = forwardOfDoc702();
        forward.findViewById(R.id.btn_forward).performClick();
        // Forwarding with no users picked shows the select-resources toast instead of sending.
        StandIn.waitUntil("no users", () -> ShadowToast.showedToast(getString(R.string.Str_Please_Select_Resources)));

        forward.findViewById(R.id.text_to).performClick();
        pickUsers(forward, "Bob Newman", "Carol Otieno");
        // The chips are joined with commas, in the order they were picked.
        assertEquals("Bob Newman,Carol Otieno", chips(forward.findViewById(R.id.txt_appcompat_to)));

        forward.findViewById(R.id.text_forward_settings).performClick();
        CanForward rights = StandIn.next(forward, CanForward.class);
        RecyclerView rows = rights.findViewById(R.id.recycler_forward_dialog);
        ((ViewGroup) row(rows, "carol").getParent()).findViewById(R.id.chk_forward).performClick();
        rights.findViewById(R.id.btn_forward_ok).performClick();

        forward.findViewById(R.id.btn_forward).performClick();
        WebView message = forward.findViewById(R.id.forward_msg_details);
        StandIn.waitUntil("message read-out", () -> shadowOf(message).getLastEvaluatedJavascriptCallback() != null);
        // Forward reads the message by evaluating JavaScript in the WebView. The test waits for
        // that evaluation and answers its callback with null so the forward goes on.
        answer(message, null);
        StandIn.waitUntil("forwarded", () -> ShadowToast.showedToast(getString(R.string.Str_Item_Is_Forwarded_Successfully)));
        JsonObject routing = server.find("workflowRoutings", "RoutingId", "3");
        // The sender and both picked users each end up at level 2 in the routing.
        assertEquals("alice:2 bob:2 carol:2", users(routing));
        assertEquals(1, routing.getAsJsonArray("Users").get(1).getAsJsonObject().get("CanForward").getAsInt());
        // The user whose box was clicked is stored with CanForward 0, and the other picked user
        // keeps 1.
        assertEquals(0, routing.getAsJsonArray("Users").get(2).getAsJsonObject().get("CanForward").getAsInt());
        JsonObject sent = last(server);
        assertEquals("Forward", sent.get("Operation").getAsString());
        assertEquals("For your information", sent.get("Subject").getAsString());
    }

    @Test
    public void forwardOfADocumentWithNoWorkflowShowsTheRefusal() {
        DocumentList list = folder();
        documentRow(list, "ROT-DWG-0001").findViewById(R.id.list_item_img_forward).performClick();
        StandIn.waitUntil("refusal", () -> shown("ROT-DWG-0001 has no active workflow."));
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    /** Groups picked on a second visit to the user selection still bring in their members. */
    @Test
    public void groupsPickedAgainAddTheirMembers() {
        ForwardActivity forward = forwardOfDoc702();
        ViewGroup to = forward.findViewById(R.id.txt_appcompat_to);
        forward.findViewById(R.id.text_to).performClick();
        pickUsers(forward, "+Inspectors");
        StandIn.waitUntil("the group's members", () -> chips(to).equals("Bob Newman"));
        forward.findViewById(R.id.text_to).performClick();
        pickUsers(forward, "+Managers");
        StandIn.waitUntil("the second group's members", () -> chips(to).equals("Bob Newman,Carol Otieno"));
    }

    /** In a mail listing two documents, one without web links gets empty link cells, not the links of the one above. */
    @Test
    public void aDocumentWithoutWebLinksGetsNoneInTheMail() throws Exception {
        // The web-links setting is changed in the server store before the folder loads.
        server.store.getAsJsonObject("workflowWebLinks").addProperty("InternalLink", 1);
        CheckListActivityTest.replace(server, StubServer.API + "Utilities/GetWebLinks", c -> {
            JsonObject link = new JsonObject(), reply = server.reply(c);
            link.addProperty("InternalWebLink", "1-int701");
            link.addProperty("ExternalWebLink", "1-ext701");
            JsonArray links = new JsonArray();
            // A link is returned only when the first object id is 701, so the second document's
            // lookup returns an empty list.
            if (c.body.getAsJsonArray("ObjectIDs").get(0).getAsInt() == 701) links.add(link);
            reply.add("webLinks", links);
            return reply;
        });
        DocumentList list = folder();
        documentRow(list, "DOC-701").findViewById(R.id.list_item_genre_icon).performClick();
        // Tapping a row's genre icon selects that row; the second tap adds a second row to the
        // same selection.
        documentRow(list, "DOC-702").findViewById(R.id.list_item_genre_icon).performClick();
        // The forward action is invoked through the action mode's callback with a fake menu item,
        // as the toolbar button would.
        list.callback.onActionItemClicked(list.actionMode, new RoboMenuItem(R.id.actionbar_workflow_forward));
        ForwardActivity forward = StandIn.next(list, ForwardActivity.class);
        waitText(forward, R.id.subject, "For your information");
        forward.findViewById(R.id.text_to).performClick();
        pickUsers(forward, "Bob Newman");
        forward.findViewById(R.id.btn_forward).performClick();
        WebView message = forward.findViewById(R.id.forward_msg_details);
        StandIn.waitUntil("message read-out", () -> shadowOf(message).getLastEvaluatedJavascriptCallback() != null);
        answer(message, null);
        StandIn.waitUntil("forwarded", () -> ShadowToast.showedToast(getString(R.string.Str_Item_Is_Forwarded_Successfully)));
        String mail = last(server).get("Message").getAsString();
        // The mail shows each link without the part up to and including the first dash.
        assertTrue(mail.contains("<td>int701</td><td>ext701</td>"));
        // Everything from the second document's number cell to the end must be free of the first
        // document's links.
        assertFalse(mail.substring(mail.indexOf("<td>2</td>")).contains("701"));
    }

    /** A refused group lookup shows its message and leaves no progress blocking back and cancel. */
    @Test
    public void aRefusedGroupLookupClosesItsProgress() throws Exception {
        // Every group-user lookup is answered with this server error.
        CheckListActivityTest.replace(server, StubServer.API + "Utilities/GetGroupUsers", c -> server.error(c, "Groups are unavailable"));
        ForwardActivity forward = forwardOfDoc702();
        forward.findViewById(R.id.text_to).performClick();
        pickUsers(forward, "+Inspectors");
        StandIn.waitUntil("refusal", () -> shown("Groups are unavailable"));
        // pd is the screen's progress dialog, and it must be closed after the error.
        assertFalse(forward.pd.isShowing());
    }
}
