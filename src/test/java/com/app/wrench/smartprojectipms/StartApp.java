/*
 * Runs the app's whole start path once under Robolectric against an in-process stub server.
 * MainActivity hands over to SelectServer, where the server's URL is confirmed, and LoginPage is
 * filled with the login and password system properties. Whatever screen login opens is then built.
 * Each screen reached is passed to print(), which walks its view tree with texts() and writes the
 * visible strings to standard out. The server is stopped in finally whether or not a step fails.
 */
package com.app.wrench.smartprojectipms;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * The program's start in its host (not a test: surefire's default includes leave it out; run it
 * by name, see README "Start"): starts the stand-in server from stubs/, boots MainActivity under
 * Robolectric, selects the server and logs in with a seed user, and prints the visible texts of
 * each screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The defaults apply unless -Dlogin or -Dpassword is given.
        String login = System.getProperty("login", "alice"), password = System.getProperty("password", "Alice#2024");
        StubServer server = StandIn.start();
        try {
            System.out.println("stand-in server: " + server.serviceUrl());
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            SelectServer select = StandIn.next(main, SelectServer.class);
            print(select);
            ((EditText) select.findViewById(R.id.editurl)).setText(server.serviceUrl());
            select.findViewById(R.id.btn_confirm).performClick();
            LoginPage loginPage = StandIn.next(select, LoginPage.class);
            print(loginPage);
            ((EditText) loginPage.findViewById(R.id.txtlogin)).setText(login);
            ((EditText) loginPage.findViewById(R.id.txtpassword)).setText(password);
            loginPage.findViewById(R.id.btn_login).performClick();
            // peek leaves the intent queued so StandIn.next can still take it; the class to build
            // is only known once the intent is read.
            StandIn.waitUntil("the screen after login", () -> shadowOf(loginPage).peekNextStartedActivity() != null);
            String type = shadowOf(loginPage).peekNextStartedActivity().getComponent().getClassName();
            Activity next = StandIn.next(loginPage, Class.forName(type).asSubclass(Activity.class));
            if (next instanceof HomePage) {
                TextView name = next.findViewById(R.id.txt_home_user_name), group = next.findViewById(R.id.txt_home_user_group);
                // The home page fills its user name and group from a later answer, so printing any
                // earlier could show them empty.
                StandIn.waitUntil("the home page's user", () -> name.getText().length() > 0 && group.getText().length() > 0);
            }
            print(next);
        } finally {
            server.stop();
        }
    }

    static void print(Activity screen) {
        StringBuilder out = new StringBuilder("\n== " + screen.getClass().getSimpleName() + " ==\n");
        texts(screen.getWindow().getDecorView(), out);
        System.out.println(out);
    }

    /** The texts (or, for empty fields, the hints) of the shown views, list items included. */
    static void texts(View v, StringBuilder out) {
        // INVISIBLE and GONE views are both skipped, along with everything beneath them.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            // An empty field whose hint is Password prints as [Password]; an empty view without a
            // hint yields an empty string and is skipped.
            String s = t.getText().length() > 0 ? t.getText().toString() : t.getHint() == null ? "" : "[" + t.getHint() + "]";
            // EditText is tested first because it is itself a TextView; other clickable texts are
            // marked as buttons.
            if (!s.trim().isEmpty()) out.append(v instanceof EditText ? "field: " : v.isClickable() ? "button: " : "").append(s.trim()).append('\n');
        }
        // An AdapterView that has an adapter but no laid-out children gets its items built with
        // getView, and each item's texts are joined on one line; otherwise its children are walked
        // like any ViewGroup's.
        if (v instanceof AdapterView && ((AdapterView<?>) v).getChildCount() == 0 && ((AdapterView<?>) v).getAdapter() != null) {
            AdapterView<?> list = (AdapterView<?>) v;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                View item = list.getAdapter().getView(i, null, list);
                StringBuilder row = new StringBuilder();
                texts(item, row);
                out.append("item: ").append(row.toString().trim().replace('\n', ' ')).append('\n');
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
