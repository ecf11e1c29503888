/*
 * Releases document DOC-706 from its details screen. The steps are the workflow send action, then
 * the final-release dialog with Complete chosen, then the Workflow screen where a comment is
 * required. The test then checks the stub server's record for object type 0, id 706, and the
 * Released status on reopened details. Helpers such as document, text, shown, getString and
 * freshEventBus come from the static import of Workflows.
 */
package com.app.wrench.smartprojectipms;

import static com.app.wrench.smartprojectipms.Workflows.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** Releasing a document from its details through the final-release dialog. */
@RunWith(RobolectricTestRunner.class)
public class DocumentReleaseTest {
    StubServer server;

    @Before
    public void start() throws Exception {
        freshEventBus();
        server = StandIn.start();
        StandIn.logIn(server, "alice");
    }

    @After
    public void stop() {
        // If StandIn.start throws, server stays null. JUnit still runs this method, and the null
        // check keeps a NullPointerException from hiding the original failure.
        if (server != null) server.stop();
    }

    @Test
    public void releaseFromAStageThatCouldAlsoSendOn() {
        DocumentDetails details = document("DOC-706");
        WorkflowTest.sendAction(details);
        StandIn.waitUntil("release dialog", () -> ShadowDialog.getLatestDialog() instanceof WorkflowFinalReleaseDialog);
        Dialog release = ShadowDialog.getLatestDialog();
        // Send is tapped and then Complete, so Complete is the choice that OK confirms.
        release.findViewById(R.id.complete_stage_send).performClick();
        release.findViewById(R.id.complete_stage_complete).performClick();
        release.findViewById(R.id.btn_complete_ok).performClick();

        Workflow wf = StandIn.next(details, Workflow.class);
        // With Complete chosen, the Workflow screen's send button reads Str_Complete.
        assertEquals(getString(R.string.Str_Complete), text(wf, R.id.workflow_send));
        wf.findViewById(R.id.workflow_send).performClick();
        // A first tap with an empty comment only shows the Str_Enter_Comments prompt. The second
        // tap, after a message is entered, performs the release.
        assertTrue(shown(getString(R.string.Str_Enter_Comments)));
        ((EditText) wf.findViewById(R.id.workflow_msg2)).setText("Issued for construction");
        wf.findViewById(R.id.workflow_send).performClick();
        StandIn.waitUntil("document released", () -> Workflows.object(server, 0, 706).get("Status").getAsString().equals("Completed"));
        assertEquals("Issued for construction", Workflows.last(server).get("Message").getAsString());
        // The completed document's stage on the server becomes 3.
        assertEquals(3, Workflows.object(server, 0, 706).get("StageId").getAsInt());
        // The details are reopened so the properties tab shows the document's new status.
        View properties = document("DOC-706").findViewById(R.id.document_details_tab1_linear_main);
        StandIn.waitUntil("the status Released", () -> Docs.withText(properties, "Released") != null);
    }
}
