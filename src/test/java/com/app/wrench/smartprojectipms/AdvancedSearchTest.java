/*
 * Drives advanced search through the search screen's UI under Robolectric, against a StubServer
 * that is started and logged into before each test and stopped after it. The advanced helper opens
 * the screen from the filter icon. It returns once the criteria dialog is the latest dialog, so
 * each test can take that dialog straight from ShadowDialog. Criteria chosen in the dialog become
 * EditText fields on the screen, and their values are sent when search is pressed. The results
 * land in a new Search activity, which is read through SearchTest.found.
 */
package com.app.wrench.smartprojectipms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stubserver.StubServer;

/** Advanced search from the search screen's filter icon: criteria picked in their dialog, values typed, documents found. */
@RunWith(RobolectricTestRunner.class)
public class AdvancedSearchTest {
    /**
     * Set in start and stopped in stop, so each test gets a fresh server.
     */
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

    /** Advanced search opened from the search screen's filter icon, its criteria dialog showing. */
    static AdvancedSearch advanced() {
        Search search = Robolectric.buildActivity(Search.class).setup().get();
        search.findViewById(R.id.linear_filter_icon).performClick();
        // StandIn.next is given the launching activity and the activity class expected to start
        // from it.
        AdvancedSearch advanced = StandIn.next(search, AdvancedSearch.class);
        // Waiting here is what lets callers read the dialog directly from getLatestDialog.
        StandIn.waitUntil("the criteria", () -> ShadowDialog.getLatestDialog() instanceof SearchFilterDialog);
        return advanced;
    }

    @Test
    public void criteriaChosenInTheDialogSearchDocumentsByTheirValues() {
        AdvancedSearch advanced = advanced();
        Dialog criteria = ShadowDialog.getLatestDialog();
        RecyclerView rows = criteria.findViewById(R.id.recycler_search_criteria_dialog);
        assertEquals(Arrays.asList("Document Number", "Description", "Created By"), Docs.column(rows, R.id.search_criteria_dialog_linear_row_text1));
        // Row 1 is Description, in the order asserted just above; ticking its check box selects
        // that criterion.
        Docs.row(rows, 1).findViewById(R.id.search_criteria_dialog_linear_row_check).performClick();
        criteria.findViewById(R.id.btn_ok_search_criteria_dialog).performClick();
        // Takes the second EditText on the screen; the hint check below confirms it is the
        // Description field.
        EditText description = Docs.all(advanced.getWindow().getDecorView(), EditText.class).get(1);
        assertEquals("Description", description.getHint().toString());
        // Pressing search while the chosen field is still empty shows the invalid-data toast and
        // starts no activity.
        advanced.findViewById(R.id.search_btn_search).performClick();
        assertEquals(advanced.getString(R.string.Str_Enter_Valid_Data), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(advanced).getNextStartedActivity());

        description.setText("pier");
        advanced.findViewById(R.id.search_btn_search).performClick();
        Search found = StandIn.next(advanced, Search.class);
        StandIn.waitUntil("the pier drawing", () -> SearchTest.found(found).equals(Arrays.asList("NHB-DWG-0002")));
    }

    @Test
    public void createdByPickedFromTheUsersFindsThatUsersDocuments() {
        AdvancedSearch advanced = advanced();
        Dialog criteria = ShadowDialog.getLatestDialog();
        // Row 2 is Created By; here the whole row is clicked instead of its check box, the other
        // way the dialog takes a criterion.
        Docs.row(criteria.findViewById(R.id.recycler_search_criteria_dialog), 2).findViewById(R.id.search_criteria_dialog_linear_row).performClick();
        criteria.findViewById(R.id.btn_ok_search_criteria_dialog).performClick();
        EditText createdBy = Docs.all(advanced.getWindow().getDecorView(), EditText.class).get(2);
        assertEquals("Created By", createdBy.getHint().toString());
        // Created By is filled from a single-selection user list opened by tapping the field, not
        // by typing.
        createdBy.performClick();
        StandIn.waitUntil("the users", () -> ShadowDialog.getLatestDialog() instanceof SingleSelectionDialog);
        Dialog users = ShadowDialog.getLatestDialog();
        // Taps the third row of the user list by its text.
        Docs.tap(Docs.row(users.findViewById(R.id.recycler_view_single_selection), 2), "Carol Otieno");
        users.findViewById(R.id.btn_ok_single_selection).performClick();
        assertEquals("Carol Otieno", createdBy.getText().toString());

        advanced.findViewById(R.id.search_btn_search).performClick();
        Search found = StandIn.next(advanced, Search.class);
        // The expected result is exactly these six document numbers, in this order.
        StandIn.waitUntil("carol's documents", () -> SearchTest.found(found).equals(Arrays.asList("DOC-701", "DOC-702", "DOC-703", "DOC-704", "DOC-705", "DOC-706")));
    }
}
