/*
 * Covers the login flow from choosing a server through to the home page. Helpers type the
 * credentials, read whichever message dialog shows, list the home grid's names, and advance the
 * main looper until a screen starts. Tests reach the login screen either through MainActivity and
 * SelectServer, or by building LoginPage after pointing at the server. They follow each outcome:
 * home, refusal, terms then password change, OTP, or remembered login through
 * BackgroundLoadingActivity. Results are checked in the preferences (Login, Token, UserId,
 * Remember) and in the server's users records.
 */
package com.app.wrench.smartprojectipms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LoginPageTest {
    StubServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    /** Types the login and password and taps the login button. */
    static void logIn(LoginPage login, String name, String password) {
        ((EditText) login.findViewById(R.id.txtlogin)).setText(name);
        ((EditText) login.findViewById(R.id.txtpassword)).setText(password);
        // Both fields are overwritten on each call, so tests can retry on the same screen.
        login.findViewById(R.id.btn_login).performClick();
    }

    /** The login screen as select-server leaves it once the stand-in server is chosen. */
    LoginPage loginPage() throws Exception {
        // The server is started and pointed at before the activity is built, so the screen's
        // creation already sees it.
        server = StandIn.start();
        StandIn.pointAt(server);
        return Robolectric.buildActivity(LoginPage.class).setup().get();
    }

    /** The message of the dialog on screen, once one shows. */
    static String dialogText() {
        // Messages come in two dialog layouts, one with txt_dialog_msg and one with popup_msg; the
        // wait lasts until a showing dialog has either one.
        StandIn.waitUntil("a message dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && (ShadowDialog.getLatestDialog().findViewById(R.id.txt_dialog_msg) != null || ShadowDialog.getLatestDialog().findViewById(R.id.popup_msg) != null));
        Dialog d = ShadowDialog.getLatestDialog();
        TextView t = d.findViewById(R.id.txt_dialog_msg);
        // txt_dialog_msg wins when both are present, and the text is trimmed so padding does not
        // break comparisons.
        return (t != null ? t : (TextView) d.findViewById(R.id.popup_msg)).getText().toString().trim();
    }

    /** The names the home page's grid shows. */
    static List<String> grid(HomePage home) {
        GridView g = home.findViewById(R.id.home_grid);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < g.getAdapter().getCount(); i++) {
            // getView is called with no recycled view, so each cell is inflated fresh just to read
            // its text.
            names.add(((TextView) g.getAdapter().getView(i, null, g).findViewById(R.id.android_gridview_text)).getText().toString());
        }
        return names;
    }

    /** Runs the main looper's clock on until the activity starts another (covers postDelayed hand-overs). */
    static void untilStarted(Activity from) {
        StandIn.waitUntil("the next screen", () -> {
            // Each pass moves the clock on by 250 ms, so a delayed hand-over fires after enough
            // passes; peek leaves the started intent for StandIn.next to take.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return shadowOf(from).peekNextStartedActivity() != null;
        });
    }

    @Test
    public void selectServerThenLogInReachesHomePage() throws Exception {
        server = StandIn.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SelectServer select = StandIn.next(main, SelectServer.class);
        ((EditText) select.findViewById(R.id.editurl)).setText(server.serviceUrl());
        select.findViewById(R.id.btn_confirm).performClick();
        LoginPage login = StandIn.next(select, LoginPage.class);
        logIn(login, "alice", "Alice#2024");
        HomePage home = StandIn.next(login, HomePage.class);
        // The login name is stored under Login once home opens.
        assertEquals("alice", StandIn.prefs().getString("Login", null));
        StandIn.waitUntil("the user's name", () -> ((TextView) home.findViewById(R.id.txt_home_user_name)).getText().toString().equals("Alice Walker"));
    }

    @Test
    public void emptyNameAndWrongPasswordAreRefusedThenLoginSucceeds() throws Exception {
        LoginPage login = loginPage();
        // An empty name is refused on the device with a toast, before any request.
        logIn(login, "", "Alice#2024");
        assertEquals(login.getString(R.string.Str_Enter_Valid_login_name), ShadowToast.getTextOfLatestToast());
        logIn(login, "alice", "wrong");
        // A wrong password shows the server's message in a dialog, starts no screen, keeps the
        // login screen open and stores no token.
        assertEquals("Invalid Login Name or password.", dialogText());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertEquals("", StandIn.prefs().getString("Token", ""));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_msg_button).performClick();
        // An email-form login is accepted and stored as the short login name, with UserId 1.
        logIn(login, "alice@example.com", "Alice#2024");
        StandIn.next(login, HomePage.class);
        assertEquals("alice", StandIn.prefs().getString("Login", null));
        assertEquals(1, StandIn.prefs().getInt("UserId", 0));
    }

    @Test
    public void firstLoginGoesThroughTermsPrivacyPolicyAndPasswordChange() throws Exception {
        LoginPage login = loginPage();
        // bob's first login leads to the terms screen instead of home.
        logIn(login, "bob@example.com", "Welcome1");
        TermsAndConditionsActivity terms = StandIn.next(login, TermsAndConditionsActivity.class);
        terms.findViewById(R.id.privacy_tv).performClick();
        PrivacyPolicyActivity policy = StandIn.next(terms, PrivacyPolicyActivity.class);
        // The policy page loads from the server's web address with acceptance requested in the
        // query.
        assertEquals(server.webUrl() + "/AccessControl/DisplayUserPrivacyPolicy?AcceptPrivacyPolicy=true",
                shadowOf((android.webkit.WebView) policy.findViewById(R.id.webview)).getLastLoadedUrl());
        ((CheckBox) terms.findViewById(R.id.check_privacy)).setChecked(true);
        // OK, with the privacy box ticked, records PrivacyPolicyAccepted 1 on the server before
        // the password change screen opens.
        terms.findViewById(R.id.btn_ok).performClick();
        ChangePassword change = StandIn.next(terms, ChangePassword.class);
        assertEquals(1, server.find("users", "LoginName", "bob").get("PrivacyPolicyAccepted").getAsInt());
        ((EditText) change.findViewById(R.id.current_pwd)).setText("Welcome1");
        ((EditText) change.findViewById(R.id.new_pwd)).setText("Bobby#2025");
        ((EditText) change.findViewById(R.id.confirm_pwd)).setText("Bobby#2025");
        change.findViewById(R.id.reset_btn).performClick();
        ChangePasswordTest.resultDialog().findViewById(R.id.popup_btn).performClick();
        StandIn.next(change, HomePage.class);
        // The new password is stored and FirstLogin is cleared, so later logins skip these
        // screens.
        assertEquals("Bobby#2025", server.find("users", "LoginName", "bob").get("Password").getAsString());
        assertEquals(0, server.find("users", "LoginName", "bob").get("FirstLogin").getAsInt());
    }

    @Test
    public void otpLoginAsksForTheCodeTheServerSent() throws Exception {
        LoginPage login = loginPage();
        logIn(login, "carol", "Carol#2024");
        OtpActivity otp = StandIn.next(login, OtpActivity.class);
        // carol's login makes the server send a code, marked by OtpSent.
        assertEquals(1, server.find("users", "LoginName", "carol").get("OtpSent").getAsInt());
        EditText pin = otp.findViewById(R.id.pin_entry_text);
        // Four digits submit the code with no button press; a wrong code brings up the Invalid
        // OTP. dialog, which is dismissed before the retry.
        pin.setText("1111");
        assertEquals("Invalid OTP.", dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_msg_button).performClick();
        pin.setText("4826");
        StandIn.next(otp, HomePage.class);
        assertEquals("carol", StandIn.prefs().getString("Login", null));
        // A non-empty Token shows that the OTP step completed the session.
        assertNotEquals("", StandIn.prefs().getString("Token", ""));
    }

    @Test
    public void rememberedLoginSkipsToHomeThroughBackgroundLoading() throws Exception {
        LoginPage login = loginPage();
        ((CheckBox) login.findViewById(R.id.LoginCheckBox)).setChecked(true);
        logIn(login, "alice", "Alice#2024");
        StandIn.next(login, HomePage.class);
        assertEquals("True", StandIn.prefs().getString("Remember", null));
        // The first token is kept to compare against the one from the relaunch.
        String firstToken = StandIn.prefs().getString("Token", null);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SelectServer select = StandIn.next(main, SelectServer.class);
        BackgroundLoadingActivity loading = StandIn.next(select, BackgroundLoadingActivity.class);
        // The loading screen hands over after a delay, so the looper clock is run on until it
        // starts home.
        untilStarted(loading);
        HomePage home = StandIn.next(loading, HomePage.class);
        // The relaunch logs in again in the background and stores a different token.
        assertNotEquals(firstToken, StandIn.prefs().getString("Token", null));
        StandIn.waitUntil("the user's name", () -> ((TextView) home.findViewById(R.id.txt_home_user_name)).getText().toString().equals("Alice Walker"));
    }

    /** An OTP user's "Remember me" is kept as alice's is: the next launch skips the login screen. */
    @Test
    public void rememberedOtpLoginSkipsTheLoginScreenNextTime() throws Exception {
        LoginPage login = loginPage();
        ((CheckBox) login.findViewById(R.id.LoginCheckBox)).setChecked(true);
        logIn(login, "carol", "Carol#2024");
        OtpActivity otp = StandIn.next(login, OtpActivity.class);
        ((EditText) otp.findViewById(R.id.pin_entry_text)).setText("4826");
        StandIn.next(otp, HomePage.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Passes only if the remembered OTP login sends the relaunch to BackgroundLoadingActivity.
        StandIn.next(StandIn.next(main, SelectServer.class), BackgroundLoadingActivity.class);
    }

    /** The service API's login (isNucleusLogin off) takes the same branches on LoginAction. */
    @Test
    public void serviceLoginActionsOpenTheirScreens() throws Exception {
        server = StandIn.start();
        StandIn.pointAt(server);
        // Turning isNucleusLogin off switches to the service API; cases and next are paired by
        // index.
        StandIn.prefs().edit().putBoolean("isNucleusLogin", false).commit();
        String[][] cases = {{"bob", "Welcome1"}, {"carol", "Carol#2024"}, {"alice", "Alice#2024"}};
        Class<?>[] next = {TermsAndConditionsActivity.class, OtpActivity.class, HomePage.class};
        for (int i = 0; i < cases.length; i++) {
            // The token is removed before each login, so no earlier session carries into the next
            // case.
            StandIn.prefs().edit().remove("Token").commit();
            LoginPage login = Robolectric.buildActivity(LoginPage.class).setup().get();
            logIn(login, cases[i][0], cases[i][1]);
            StandIn.next(login, next[i].asSubclass(Activity.class));
        }
        StandIn.prefs().edit().remove("Token").commit();
        LoginPage login = Robolectric.buildActivity(LoginPage.class).setup().get();
        logIn(login, "alice", "nope");
        // On this path the refusal is a toast rather than the dialog the other login shows.
        StandIn.waitUntil("the refusal", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("Invalid Login Name or password."));
        assertTrue(shadowOf(login).peekNextStartedActivity() == null);
    }

    /** A token left from an earlier session whose logout the server fails does not keep the user from logging in. */
    @Test
    public void failedLogoutOfAnEarlierSessionStillLogsIn() throws Exception {
        server = StandIn.start();
        StandIn.pointAt(server);
        // the service API that takes the logout is not served at this address
        StandIn.prefs().edit().putString("Token", "earlier-session").putString("Server_URL", server.webUrl() + "/gone/").commit();
        LoginPage login = Robolectric.buildActivity(LoginPage.class).setup().get();
        logIn(login, "alice", "Alice#2024");
        // peek rather than StandIn.next, so the started intent can be checked by its class name.
        StandIn.waitUntil("the home page", () -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(HomePage.class.getName(), shadowOf(login).peekNextStartedActivity().getComponent().getClassName());
        // The earlier token is replaced by the new session's token.
        assertNotEquals("earlier-session", StandIn.prefs().getString("Token", ""));
    }

    /** Done pressed after the fourth digit has sent the code sends it no second time. */
    @Test
    public void doneAfterTheFourthDigitLogsInOnce() throws Exception {
        LoginPage login = loginPage();
        logIn(login, "carol", "Carol#2024");
        OtpActivity otp = StandIn.next(login, OtpActivity.class);
        EditText pin = otp.findViewById(R.id.pin_entry_text);
        // Setting the fourth digit already sends the code; Done is pressed after that.
        pin.setText("4826");
        pin.onEditorAction(EditorInfo.IME_ACTION_DONE);
        StandIn.next(otp, HomePage.class);
        // For two seconds of wall time the main looper is drained every 10 ms, giving any second
        // send time to answer.
        long settled = System.currentTimeMillis() + 2000;
        while (System.currentTimeMillis() < settled) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Every dialog shown is searched, not just the latest, and none may read Invalid OTP.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            for (TextView t : Docs.all(shown.getWindow().getDecorView(), TextView.class)) {
                assertNotEquals("Invalid OTP.", t.getText().toString().trim());
            }
        }
    }

    /** A remembered password that the server no longer takes leads back to the login screen. */
    @Test
    public void rememberedLoginWithAChangedPasswordReturnsToTheLoginScreen() throws Exception {
        LoginPage login = loginPage();
        // Set after the screen is built but before the login, so the remembered login uses the
        // service API.
        StandIn.prefs().edit().putBoolean("isNucleusLogin", false).commit();
        ((CheckBox) login.findViewById(R.id.LoginCheckBox)).setChecked(true);
        logIn(login, "alice", "Alice#2024");
        StandIn.next(login, HomePage.class);
        // The server's password changes after the remembered login, so the background relogin on
        // the next launch is refused.
        server.find("users", "LoginName", "alice").addProperty("Password", "Alice#2025");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BackgroundLoadingActivity loading = StandIn.next(StandIn.next(main, SelectServer.class), BackgroundLoadingActivity.class);
        // The refused relogin must lead from the loading screen to LoginPage.
        StandIn.next(loading, LoginPage.class);
    }

    /** The session-timeout dialog's login button logs in again with the password typed into it. */
    @Test
    public void sessionTimeoutDialogLogsInAgain() throws Exception {
        server = StandIn.start();
        StandIn.logIn(server, "alice");
        // Username names the user to log in again, and the expired token is the one that must be
        // replaced.
        StandIn.prefs().edit().putString("Username", "alice").putString("Token", "expired").commit();
        SessionTimeoutDialog dialog = new SessionTimeoutDialog(Robolectric.buildActivity(Activity.class).setup().get());
        // A one-element array lets the listener lambda set the flag, since locals it captures must
        // be effectively final.
        boolean[] relogged = new boolean[1];
        dialog.setSessionTimeoutDialogLisener(() -> relogged[0] = true);
        dialog.show();
        ((EditText) dialog.findViewById(R.id.txtpassword)).setText("Alice#2024");
        dialog.findViewById(R.id.login).performClick();
        StandIn.waitUntil("the relogin", () -> relogged[0]);
        // A successful relogin closes the dialog, calls the listener and stores a new token.
        assertFalse(dialog.isShowing());
        assertNotEquals("expired", StandIn.prefs().getString("Token", null));
    }
}
