/*
 * Drives the create-defect screen for one project through its group, specialisation, BOQ item and
 * WBS level dialogs, then saves and checks the record the server stored. Each dialog is reached by
 * clicking a field on the form, found with dialog() once it is showing, and worked row by row with
 * tap(). Picking a group fills the specialisation, area, discipline and vendor fields, and the
 * later pickers overwrite or add to that. Choices are checked twice: as text on the form while the
 * test runs, and as ids in the stored record after the create button moves the app to the list
 * screen.
 */
package com.app.wrench.smartprojectipms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Creating a defect from a group's defaults, with a specialisation, a BOQ item and a WBS level picked in their dialogs. */
@RunWith(RobolectricTestRunner.class)
public class CreateSnagPickersTest {
    StubServer server;

    @After
    public void stop() {
        // The field stays null if the test fails before a login assigns it, so stopping is skipped
        // then.
        if (server != null) server.stop();
    }

    /**
     * Waits until the dialog on screen is of the requested class and only then casts it. Casting
     * straight away could hit the previous dialog while it is still showing.
     */
    static <T extends Dialog> T dialog(Class<T> type) {
        StandIn.waitUntil(type.getSimpleName(), () -> type.isInstance(Snags.showing()));
        return type.cast(Snags.showing());
    }

    /**
     * Only taps the row and leaves OK to the caller. This lets the BOQ and WBS trees be opened one
     * level per tap before anything is confirmed.
     */
    static void tap(Dialog dialog, String text) {
        View root = dialog.getWindow().getDecorView();
        StandIn.waitUntil(text + " listed", () -> Snags.withText(root, text) != null);
        CreateSnagTabActivityTest.clickable(Snags.withText(root, text)).performClick();
    }

    @Test
    public void createWithGroupSpecialisationAndBoq() throws Exception {
        server = Snags.loggedIn("alice");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateSnagTabActivity.class)
                .putExtra("order_id", "101").putExtra("project_number", "PRJ-101").putExtra("project_description", "North Harbour Bridge")
                .putExtra("snag_status", 0).putExtra("origin_id", 0);
        CreateSnagTabActivity screen = Snags.build(server, CreateSnagTabActivity.class, intent);
        View page = screen.getWindow().getDecorView();
        ((EditText) screen.findViewById(R.id.snag_num)).setText("PRJ-101-SNG-0010");
        ((EditText) screen.findViewById(R.id.desc)).setText("Blocked gully at deck joint");

        screen.findViewById(R.id.group_detail_btn).performClick();
        GroupsDialog groups = dialog(GroupsDialog.class);
        StandIn.waitUntil("both groups", () -> Snags.withText(groups.getWindow().getDecorView(), "Ramp drainage") != null);
        // Only the groups the assertion allows may be offered: the "Facade" group must be absent.
        assertNull(Snags.withText(groups.getWindow().getDecorView(), "Facade"));
        // OK with no row selected must raise the please-select toast instead of closing the
        // dialog.
        groups.findViewById(R.id.btn_ok_dialog).performClick();
        assertEquals(screen.getString(R.string.Str_Please_Select_An_Item), Snags.toast());
        tap(groups, "Deck joints");
        groups.findViewById(R.id.btn_ok_dialog).performClick();
        // The group's defaults fill in after OK, so the test waits for the specialisation before
        // checking the other fields.
        StandIn.waitUntil("the group's defaults", () -> Snags.text(page, R.id.specialisation).equals("Concrete"));
        assertEquals("DECK(Main deck)", Snags.text(page, R.id.area));
        assertEquals("CIV(Civil)", Snags.text(page, R.id.discipline));
        assertEquals("Acme Builders", Snags.text(page, R.id.vendor));

        screen.findViewById(R.id.specialisation).performClick();
        SpecialisationDialog specialisations = dialog(SpecialisationDialog.class);
        tap(specialisations, "Drainage");
        specialisations.findViewById(R.id.btn_ok_dialog).performClick();
        assertEquals("Drainage", Snags.text(page, R.id.specialisation));

        screen.findViewById(R.id.boq_item).performClick();
        BoqDialog boq = dialog(BoqDialog.class);
        tap(boq, "D1(Drainage repairs)");
        // Opening D1 must not list rows from another branch, such as C1.
        assertNull(Snags.withText(boq.getWindow().getDecorView(), "C1(Joint sealing)"));
        tap(boq, "D1.2(Outfall repair)");
        boq.findViewById(R.id.btn_ok_boq).performClick();
        assertEquals("D1.2", Snags.text(page, R.id.boq_item));

        ((androidx.viewpager.widget.ViewPager) screen.findViewById(R.id.pager_create_snag)).setCurrentItem(2);
        screen.findViewById(R.id.package_task).performClick();
        WbsLevelDialog wbs = dialog(WbsLevelDialog.class);
        wbs.findViewById(R.id.btn_ok_wbs_level).performClick();
        assertEquals(screen.getString(R.string.Str_Please_Select_An_Item), Snags.toast());
        // Each tap opens one level: A, then A1, then the leaf A1.1. The form then shows it with a
        // space before the bracket.
        tap(wbs, "A(Superstructure)");
        tap(wbs, "A1(Deck)");
        tap(wbs, "A1.1(Expansion joints)");
        wbs.findViewById(R.id.btn_ok_wbs_level).performClick();
        assertEquals("A1.1 (Expansion joints)", Snags.text(page, R.id.package_task));

        screen.findViewById(R.id.fab_create_snag).performClick();
        Snags.next(server, screen, SnagListActivity.class);
        // The stored record is found by the reference number typed on the form.
        JsonObject snag = server.find("snags", "SNAG_REF_NO", "PRJ-101-SNG-0010");
        assertEquals(12, snag.get("ORD_AREA_ID").getAsInt());
        // The intent passed origin_id 0, yet the stored ORIGIN_ID must be 1.
        assertEquals(1, snag.get("ORIGIN_ID").getAsInt());
        assertEquals(1, snag.get("SPECIALISATION_ID").getAsInt());
        assertEquals(10, snag.get("VENDOR_ID").getAsInt());
        assertEquals(4, snag.get("BOQ_ITEM_ID").getAsInt());
        assertEquals(504, snag.get("PARENT_TASK_ID").getAsInt());
    }
}
