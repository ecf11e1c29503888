package com.app.wrench.smartprojectipms;

import static com.app.wrench.smartprojectipms.Workflows.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.app.wrench.smartprojectipms.model.WorkFlow.PreValidatedWorkflowOperationObjectInfo;
import com.google.android.material.chip.Chip;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import stubserver.StubServer;

/** Reassigning the users who hold a document's current workflow stage. */
@RunWith(RobolectricTestRunner.class)
public class ReassignActivityTest {
    StubServer server;

    @Before
    public void start() throws Exception {
        freshEventBus();
        server = StandIn.start();
        StandIn.logIn(server, "alice");
    }

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    @Test
    public void reassignStageToOtherUsers() {
        ReassignActivity reassign = open(702);
        assertEquals("Review", text(reassign, R.id.workflow_stage));
        assertEquals("Drawing Review", text(reassign, R.id.workflow_name));
        ViewGroup to = reassign.findViewById(R.id.txt_appcompat_to);
        assertEquals("Alice Walker,Bob Newman", chips(to));

        ((Chip) to.getChildAt(1)).performCloseIconClick();
        reassign.findViewById(R.id.text_to).performClick();
        pickUsers(reassign, "Carol Otieno");
        assertEquals("Alice Walker,Carol Otieno", chips(to));
        reassign.findViewById(R.id.btn_reassign).performClick();

        StandIn.waitUntil("reassigned", () -> ShadowToast.showedToast(getString(R.string.Str_Resource_Has_Been_ReAssigned_Successfully)));
        assertEquals("alice:2 carol:2", users(server.find("workflowRoutings", "RoutingId", "3")));
        JsonObject entry = last(server);
        assertEquals("Reassign", entry.get("Operation").getAsString());
        assertEquals(getString(R.string.Str_User_Reassigned), entry.get("Message").getAsString());
    }

    @Test
    public void reassignWithoutChangesCallsNoServer() {
        ReassignActivity reassign = open(702);
        reassign.findViewById(R.id.btn_reassign).performClick();
        StandIn.waitUntil("done", () -> ShadowToast.showedToast(getString(R.string.Str_Resource_Has_Been_ReAssigned_Successfully)));
        assertEquals(9, server.list("workflowRoutings").size());
    }

    /** The screen as CommonService opens it once the reassign prevalidation allows it. */
    ReassignActivity open(int id) {
        ArrayList<PreValidatedWorkflowOperationObjectInfo> infos = infos(server, 0, id);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReassignActivity.class)
                .putExtra("ProjectId", 101).putExtra("ObjectType", 0)
                .putExtra("SelectedObjectList", selected(infos)).putExtra("PreValidatedWorkflowOperationObjectInfo", infos);
        ReassignActivity reassign = Robolectric.buildActivity(ReassignActivity.class, intent).setup().get();
        StandIn.waitUntil("routing loaded", () -> reassign.findViewById(R.id.linear_button).getVisibility() == View.VISIBLE);
        return reassign;
    }
}
