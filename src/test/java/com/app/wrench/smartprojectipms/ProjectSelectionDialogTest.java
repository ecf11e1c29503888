/*
 * Drives the project picker end to end under Robolectric. A stub server is started and a user
 * logged in, and the additional filter screen is built from a document-list intent. Tapping the
 * filter's project field opens the picker dialog. The test then checks that OK with nothing chosen
 * only raises a prompt, and switches the list with the check box and narrows it by search text.
 * Finally it confirms that the chosen project's number, id and check box state land back on the
 * filter screen.
 */
package com.app.wrench.smartprojectipms;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Picking a project for the additional filter, as the document list opens it, behind a login. */
@RunWith(RobolectricTestRunner.class)
public class ProjectSelectionDialogTest {
    StubServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    @Test
    public void pickAProjectFromTheUsersOrAllProjects() throws Exception {
        server = StandIn.start();
        StandIn.logIn(server, "carol");
        // Written with commit, not apply, so the value is already stored when the activity below
        // is built and set up.
        StandIn.prefs().edit().putString("fromDocOrTaskOrCorr", "document").commit();
        Intent intent = new Intent().putExtra("Folder_Criteria_id", 1).putExtra("Folder_Number", 11).putExtra("Folder_Name", "Drawings")
                .putExtra("Type_Of_Attachment", "").putExtra("Image_Url", (String) null);
        AdditionalFilterDialog filter = Robolectric.buildActivity(AdditionalFilterDialog.class, intent).setup().get();
        filter.findViewById(R.id.project_id).performClick();
        // Polls rather than reading the latest dialog at once, because the picker need not be up
        // yet when the click returns.
        StandIn.waitUntil("the project dialog", () -> ShadowDialog.getLatestDialog() instanceof ProjectSelectionDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.recycler_project);
        DashBoardTest.row(list, 1, 0);
        dialog.findViewById(R.id.btn_ok_dialog).performClick();
        // No row has been tapped yet, so OK has to refuse with the select-an-item toast instead of
        // closing the dialog.
        assertEquals(filter.getString(R.string.Str_Please_Select_An_Item), ShadowToast.getTextOfLatestToast());

        // Tapping the check box row changes what the list holds: two rows are then asked for, and
        // the search text cuts them to the single riverside project.
        dialog.findViewById(R.id.ln_check_box).performClick();
        DashBoardTest.row(list, 2, 1);
        ((EditText) dialog.findViewById(R.id.search_project_et)).setText("riverside");
        View river = DashBoardTest.row(list, 1, 0);
        assertEquals("PRJ-102", DashBoardTest.text(river, R.id.project_id_tv));
        river.findViewById(R.id.ln_row).performClick();
        dialog.findViewById(R.id.btn_ok_dialog).performClick();
        assertEquals("PRJ-102", ((TextView) filter.findViewById(R.id.project_id)).getText().toString());
        // The filter keeps the project's numeric id and the check box state apart from the label;
        // the state reads back as 0 after the check box was tapped once.
        assertEquals(102, filter.projectIdInteger);
        assertEquals(Integer.valueOf(0), filter.checkBoxState);
    }
}
