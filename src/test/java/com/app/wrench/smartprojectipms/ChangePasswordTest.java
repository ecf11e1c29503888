/*
 * Checks the change-password screen against a StubServer. The server is started and the user
 * logged in inside open, so stop allows for a test that never got that far. The reset helper fills
 * the three fields and presses reset, and resultDialog finds the outcome dialog. Tests then
 * compare the toast or dialog text with the app's strings. They also read the stored password back
 * from the server's users record and from preferences. A mismatched confirmation is caught on the
 * device with a toast before anything is sent.
 */
package com.app.wrench.smartprojectipms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** ChangePassword as the settings screen opens it, behind a login. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {
    StubServer server;

    @After
    public void stop() {
        // The server is null when open was never reached.
        if (server != null) server.stop();
    }

    ChangePassword open() throws Exception {
        server = StandIn.start();
        StandIn.logIn(server, "alice");
        return Robolectric.buildActivity(ChangePassword.class).setup().get();
    }

    static void reset(ChangePassword change, String current, String next, String confirm) {
        // Cleared first so the latest toast read afterwards comes only from this click.
        ShadowToast.reset();
        ((EditText) change.findViewById(R.id.current_pwd)).setText(current);
        ((EditText) change.findViewById(R.id.new_pwd)).setText(next);
        ((EditText) change.findViewById(R.id.confirm_pwd)).setText(confirm);
        change.findViewById(R.id.reset_btn).performClick();
    }

    /** The result dialog (it shows a progress dialog of its own while it fetches the policy). */
    static Dialog resultDialog() {
        // The one-element array lets the lambda hand the found dialog back out.
        Dialog[] found = new Dialog[1];
        StandIn.waitUntil("the result dialog", () -> {
            // Scans every shown dialog rather than the latest one, which may be the progress
            // dialog; the last showing CustomDialog_changePwd wins.
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof CustomDialog_changePwd && d.isShowing()) found[0] = d;
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void changePasswordStoresTheNewOne() throws Exception {
        ChangePassword change = open();
        // The confirmation differs from the new password by two swapped digits, so the mismatch
        // toast shows at once.
        reset(change, "Alice#2024", "Alice#2025", "Alice#2052");
        assertEquals(change.getString(R.string.Str_Confirm_New_Mismatch), ShadowToast.getTextOfLatestToast());
        reset(change, "Alice#2024", "Alice#2025", "Alice#2025");
        Dialog done = resultDialog();
        assertEquals(change.getString(R.string.Str_password_Reset_Success), ((TextView) done.findViewById(R.id.popup_msg_heading)).getText().toString());
        assertEquals("Alice#2025", server.find("users", "LoginName", "alice").get("Password").getAsString());
        // The new password is also kept under Password_change in StandIn's preferences.
        assertEquals("Alice#2025", StandIn.prefs().getString("Password_change", null));
        // The new-password field is emptied after a successful change.
        assertEquals("", ((EditText) change.findViewById(R.id.new_pwd)).getText().toString());
    }

    /** A wrong current password is told in a toast; a weak new one brings the server's policy. */
    @Test
    public void wrongCurrentAndWeakNewPasswordsAreRefused() throws Exception {
        ChangePassword change = open();
        reset(change, "Alice#1999", "Alice#2025", "Alice#2025");
        // The wrong current password is refused by the server, so the toast is waited for instead
        // of read at once.
        StandIn.waitUntil("the refusal", () -> "The entered current password is invalid.".equals(ShadowToast.getTextOfLatestToast()));
        reset(change, "Alice#2024", "alice", "alice");
        Dialog refused = resultDialog();
        TextView msg = refused.findViewById(R.id.popup_msg);
        // The policy text can arrive after the dialog appears, so the message is polled for the
        // upper-case rule.
        StandIn.waitUntil("the policy", () -> msg.getText().toString().contains("at least one upper-case letter"));
        assertTrue(msg.getText().toString().startsWith(change.getString(R.string.Str_Password_Reset_Failed)));
        // The refused change leaves the stored password as it was.
        assertEquals("Alice#2024", server.find("users", "LoginName", "alice").get("Password").getAsString());
    }

    /** Passwords are told apart by letter case, both from the current one and from the confirmation. */
    @Test
    public void passwordsThatDifferOnlyInCaseAreDifferent() throws Exception {
        ChangePassword change = open();
        // New and confirmation differ only in letter case, which is enough for the mismatch toast.
        reset(change, "Alice#2024", "aLICE#2025", "Alice#2025");
        assertEquals(change.getString(R.string.Str_Confirm_New_Mismatch), ShadowToast.getTextOfLatestToast());
        // A new password differing from the current one only in case is accepted and stored
        // exactly as typed.
        reset(change, "Alice#2024", "aLICE#2024", "aLICE#2024");
        resultDialog();
        assertEquals("aLICE#2024", server.find("users", "LoginName", "alice").get("Password").getAsString());
    }
}
