/*
 * Drives the navigation drawer of HelpPage under Robolectric after StandIn starts a StubServer and
 * logs alice in, then checks which screen or intent each menu entry starts. The open helper builds
 * a fresh HelpPage for each entry, fires the entry through drawerMenu and captures the intent it
 * starts; screen reduces that intent to a short class name or an action. Other tests cover a
 * missing network, a module hidden when unlicensed, the version label, and progress dialogs
 * closing on refused or empty server answers. Every test stores its server in the field so the
 * @After method can stop it.
 */
package com.app.wrench.smartprojectipms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Each drawer entry, tapped on a drawer screen (help) behind a login, opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class NavigationDrawerTest {
    StubServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    /**
     * Builds a new HelpPage on every call, so an intent left over from an earlier entry cannot be
     * taken for this one's; performIdentifierAction runs the drawer item as if it were tapped.
     */
    Intent open(int item) {
        HelpPage help = Robolectric.buildActivity(HelpPage.class).setup().get();
        help.drawerMenu.performIdentifierAction(item, 0);
        // A one-element array lets the lambda keep the intent it pops, since a lambda cannot
        // assign a local variable; the condition both takes and stores the first non-null intent.
        Intent[] started = new Intent[1];
        StandIn.waitUntil("a screen to start", () -> (started[0] = shadowOf(help).getNextStartedActivity()) != null);
        return started[0];
    }

    static String screen(Intent intent) {
        // An explicit intent gives the name after its last dot, so ".HomePage" and a full name
        // ending in HomePage both become HomePage; an implicit intent such as WorkAsOne's has no
        // component, so its action is returned instead.
        return intent.getComponent() == null ? intent.getAction() : intent.getComponent().getShortClassName().replaceFirst(".*\\.", "");
    }

    @Test
    public void eachEntryOpensItsScreen() throws Exception {
        server = StandIn.start();
        StandIn.logIn(server, "alice");
        // CAMERA is granted before the loop, so the QR code entry is expected to start
        // QRCodeActivity directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Pairs a menu id with the short name that screen() must return for it.
        Object[][] entries = {{R.id.nav_home, "HomePage"}, {R.id.nav_dashboard, "DashboardNew"},
                {R.id.nav_search, "Search"}, {R.id.nav_qr_code, "QRCodeActivity"}, {R.id.nav_defect_ncr, "DefectNcrList"},
                {R.id.nav_settings, "SettingsActivity"}, {R.id.nav_help, "HelpPage"}};
        for (Object[] entry : entries) {
            assertEquals(entry[1], screen(open((Integer) entry[0])));
        }
        // The document, task and correspondence entries all open DocumentTree and differ only in
        // the IsDoc extra, which must equal the ObjectType's number; the default of -1 makes a
        // missing extra fail.
        Object[][] trees = {{R.id.nav_document, EnumeratorValues.ObjectType.DOCUMENT}, {R.id.nav_task, EnumeratorValues.ObjectType.TASK},
                {R.id.nav_correspondence, EnumeratorValues.ObjectType.CORRESPONDENCE}};
        for (Object[] tree : trees) {
            Intent intent = open((Integer) tree[0]);
            assertEquals("DocumentTree", screen(intent));
            assertEquals(((EnumeratorValues.ObjectType) tree[1]).getObjectType(), intent.getIntExtra("IsDoc", -1));
        }
        Intent workAsOne = open(R.id.nav_workasone);
        assertEquals(Intent.ACTION_VIEW, workAsOne.getAction());
        // The implicit ACTION_VIEW URL is the server's web address plus the WorkAsOne sign-in page
        // with LoginName set to the logged-in user, alice.
        assertEquals(server.webUrl() + "/WorkAsOne/SignIn.aspx?LoginName=alice", workAsOne.getDataString());

        assertEquals("LoginPage", screen(open(R.id.nav_log_out)));
        // Logging out must land on LoginPage and also clear Token from StandIn's preferences.
        assertNull(StandIn.prefs().getString("Token", null));
    }

    /** Without a connection an entry only says so; log out is the one that needs none to start. */
    @Test
    public void withoutAConnectionEntriesStay() throws Exception {
        server = StandIn.start();
        StandIn.logIn(server, "alice");
        HelpPage help = Robolectric.buildActivity(HelpPage.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) help.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With the active network set to null, the ConnectivityManager reports no connection
        // before the entry is tapped.
        shadowOf(cm).setActiveNetworkInfo(null);
        help.drawerMenu.performIdentifierAction(R.id.nav_settings, 0);
        // Both asserts run right after the tap with no wait: the error toast shows and no screen
        // is started.
        assertEquals(help.getString(R.string.Str_Show_Toast_Error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(help).getNextStartedActivity());
    }

    /** What the home grid leaves out as unlicensed (the stand-in refuses every licence) the drawer hides, there and after. */
    @Test
    public void unlicensedModulesAreHiddenInTheDrawer() throws Exception {
        server = StandIn.start();
        StandIn.logIn(server, "alice");
        HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
        // The HomePage grid no longer listing Offline is taken as the sign that the licence answer
        // has arrived, so the drawer is read only after that.
        StandIn.waitUntil("the licence answer", () -> !LoginPageTest.grid(home).contains("Offline"));
        assertFalse(home.drawerMenu.findItem(R.id.nav_offline).isVisible());
        // A HelpPage built afterwards must hide the entry too, so the hidden state outlives the
        // HomePage that received the answer.
        assertFalse(Robolectric.buildActivity(HelpPage.class).setup().get().drawerMenu.findItem(R.id.nav_offline).isVisible());
    }

    @Test
    public void helpShowsTheVersion() throws Exception {
        server = StandIn.start();
        StandIn.logIn(server, "alice");
        HelpPage help = Robolectric.buildActivity(HelpPage.class).setup().get();
        // The label is the literal "Version " followed by BuildConfig.VERSION_NAME.
        assertEquals("Version " + BuildConfig.VERSION_NAME, ((TextView) help.findViewById(R.id.help_version_tv)).getText().toString());
    }

    /** A refused log out, or a WorkAsOne answer with no address, closes the progress and stays. */
    @Test
    public void refusedLogOutAndMissingAddressCloseTheProgress() throws Exception {
        server = StandIn.start();
        StandIn.logIn(server, "alice");
        // Replaces two endpoints: log out answers with an error, and the WorkAsOne URL request
        // gets a reply with no content.
        CheckListActivityTest.replace(server, StubServer.API + "Access/Logout", c -> server.error(c, "Logout refused"));
        CheckListActivityTest.replace(server, StubServer.API + "Utilities/GenerateWorkAsOneURL", c -> server.reply(c));
        HelpPage help = Robolectric.buildActivity(HelpPage.class).setup().get();
        for (int item : new int[]{R.id.nav_log_out, R.id.nav_workasone}) {
            help.drawerMenu.performIdentifierAction(item, 0);
            // Each tap must close the progress dialog pd before the next entry is tried; the wait
            // on isShowing covers both the refusal and the empty answer.
            StandIn.waitUntil("the progress closed", () -> !help.pd.isShowing());
        }
        // Neither entry may start a screen, neither LoginPage nor a browser intent.
        assertNull(shadowOf(help).getNextStartedActivity());
    }
}
