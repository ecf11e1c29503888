/*
 * Robolectric tests of the server-selection screen against a stub server, which each test keeps in
 * a field for the @After method to stop. open() starts the stub server, builds MainActivity and
 * follows it to SelectServer. type() then enters a URL and presses confirm, and each test checks
 * the toast, the stored preferences and which activity was started next. A URL with the wrong
 * service path is refused only after waiting, while malformed ones are refused at once. A server
 * already stored sends the screen straight on to login, or to the background login when Remember
 * is "True".
 */
package com.app.wrench.smartprojectipms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SelectServerTest {
    /**
     * Set by open() or by the test itself; it stays null if a test fails before the server starts,
     * hence the null check in stop().
     */
    StubServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    SelectServer open() throws Exception {
        server = StandIn.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return StandIn.next(main, SelectServer.class);
    }

    static void type(SelectServer select, String url) {
        // The toast is reset first so that a refusal left over from the previous URL cannot pass
        // as the answer to this one.
        ShadowToast.reset();
        ((EditText) select.findViewById(R.id.editurl)).setText(url);
        select.findViewById(R.id.btn_confirm).performClick();
    }

    @Test
    public void wrongUrlIsRefusedThenTheServerIsStored() throws Exception {
        SelectServer select = open();
        // The host and port are right but the service path is not, so the refusal only shows after
        // a wait, and nothing is stored or started.
        type(select, "http://127.0.0.1:" + server.port() + "/Other/AtomSVC.svc");
        String refused = select.getString(R.string.Str_Incorrect_Url);
        StandIn.waitUntil("the refusal", () -> refused.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(StandIn.prefs().getString("Server_URL", null));
        assertNull(shadowOf(select).getNextStartedActivity());

        type(select, server.serviceUrl());
        StandIn.next(select, LoginPage.class);
        // The stored service URL gains a trailing slash, the Nucleus URL gains "/API/", ServerId
        // becomes 1, and the typed URL is kept unchanged as the backup.
        assertEquals(server.serviceUrl() + "/", StandIn.prefs().getString("Server_URL", null));
        assertEquals(server.nucleusUrl() + "/API/", StandIn.prefs().getString("NucleusServerUrl", null));
        assertEquals(1, StandIn.prefs().getInt("ServerId", 0));
        assertEquals(server.serviceUrl(), StandIn.prefs().getString("ServerUrlBackup", null));
    }

    /** Malformed URLs are refused on the screen, before any request. */
    @Test
    public void malformedUrlsAreRefusedWithoutAsking() throws Exception {
        SelectServer select = open();
        String base = server.serviceUrl();
        // Four cases: an empty URL, the right URL with a trailing slash, a space in the path, and
        // a broken scheme separator. Each one is checked straight after the click, with no wait.
        for (String url : new String[]{"", base + "/", "http://127.0.0.1:" + server.port() + "/Atom SVC.svc",
                "http:.//127.0.0.1:" + server.port() + "/AtomSVC.svc"}) {
            type(select, url);
            // The URL is passed as the assertion message so that a failure names the case that got
            // through.
            assertEquals(url, select.getString(R.string.Str_Incorrect_Url), ShadowToast.getTextOfLatestToast());
        }
        assertNull(StandIn.prefs().getString("Server_URL", null));
        assertNull(shadowOf(select).getNextStartedActivity());
        assertFalse(select.isFinishing());
    }

    /** A stored server skips the screen: to login, or to the background login when Remember is "True". */
    @Test
    public void storedServerSkipsToLoginOrRememberedLogin() throws Exception {
        server = StandIn.start();
        StandIn.pointAt(server);
        // SelectServer is built directly, without MainActivity, because pointAt has already stored
        // the server.
        SelectServer select = Robolectric.buildActivity(SelectServer.class).setup().get();
        assertEquals(LoginPage.class.getName(), shadowOf(select).getNextStartedActivity().getComponent().getClassName());
        // commit() writes the preference at once, so the second instance built below reads "True".
        StandIn.prefs().edit().putString("Remember", "True").commit();
        select = Robolectric.buildActivity(SelectServer.class).setup().get();
        assertEquals(BackgroundLoadingActivity.class.getName(), shadowOf(select).getNextStartedActivity().getComponent().getClassName());
    }
}
