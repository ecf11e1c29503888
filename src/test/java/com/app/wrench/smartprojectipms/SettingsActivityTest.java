/*
 * Robolectric tests of SettingsActivity, opened behind a real login to the stub server. open()
 * logs alice in, stores the name the screen should show, and builds the activity. One test goes to
 * ChangePassword and back to settings; the other logs out and checks that the stored token is
 * gone.
 */
package com.app.wrench.smartprojectipms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Settings as the drawer opens it, behind a login: the password change and back, and log out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    StubServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    SettingsActivity open() throws Exception {
        server = StandIn.start();
        StandIn.logIn(server, "alice");
        // Stored after logging in, because Login_Name is what the settings header shows (checked
        // in passwordChangeLeadsBackToSettings).
        StandIn.prefs().edit().putString("Login_Name", "Alice Walker").commit();
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    @Test
    public void passwordChangeLeadsBackToSettings() throws Exception {
        SettingsActivity settings = open();
        assertEquals("Alice Walker", ((TextView) settings.findViewById(R.id.settings_user_tv)).getText().toString());
        settings.findViewById(R.id.settings_change_password_tv).performClick();
        ChangePassword change = StandIn.next(settings, ChangePassword.class);
        // Going back from ChangePassword has to start SettingsActivity again, which the next line
        // waits for.
        change.onBackPressed();
        StandIn.next(change, SettingsActivity.class);
    }

    @Test
    public void logOutEndsTheSession() throws Exception {
        SettingsActivity settings = open();
        settings.findViewById(R.id.settings_log_out_tv).performClick();
        StandIn.next(settings, LoginPage.class);
        // Logging out must remove the Token preference as well as returning to the login page.
        assertNull(StandIn.prefs().getString("Token", null));
    }
}
