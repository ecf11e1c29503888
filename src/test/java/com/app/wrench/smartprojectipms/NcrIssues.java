package com.app.wrench.smartprojectipms;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

/** Helpers for the NCR and issue screens' tests. */
final class NcrIssues {
    private NcrIssues() {
    }

    /** A user logged in on a fresh stand-in server, working on NCRs of this type as the project list leaves it. */
    static StubServer loggedIn(String login, String ncrType) throws Exception {
        StubServer server = StandIn.start();
        StandIn.logIn(server, login);
        StandIn.prefs().edit().putString("ncr_type", ncrType).commit();
        return server;
    }

    /** The extras SnagProjectListActivity gives the status count screens for project 101. */
    static Intent project(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type).putExtra("order_id", "101")
                .putExtra("project_number", "PRJ-101").putExtra("project_description", "North Harbour Bridge");
    }

    /** Builds a screen while holding the server, so answers to calls made in onCreate wait for it. */
    static <T extends Activity> T build(StubServer server, Class<T> type, Intent intent) {
        synchronized (server) {
            return Robolectric.buildActivity(type, intent).setup().get();
        }
    }

    /** The list once it shows that many rows, laid out. */
    static RecyclerView rows(Activity screen, int listId, int count) {
        RecyclerView list = screen.findViewById(listId);
        StandIn.waitUntil(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list;
    }

    /** Lets the row animations (a ticked icon flips for half a second) run to their end. */
    static void settle() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /** Picks the user offered under this name in a users field, as a tap on the suggestion does. */
    static void choose(com.app.wrench.smartprojectipms.TokenAutoComplete.ContactsCompletionView field, String name) {
        StandIn.waitUntil("users offered", () -> field.getAdapter() != null);
        for (int i = 0; i < field.getAdapter().getCount(); i++) {
            com.app.wrench.smartprojectipms.TokenAutoComplete.Person p = (com.app.wrench.smartprojectipms.TokenAutoComplete.Person) field.getAdapter().getItem(i);
            if (p.toString().equals(name)) field.addObjectSync(p);
        }
    }

    /** The users field's one user to notify, once the group's details have put it there. */
    static String notified(Activity screen) {
        com.app.wrench.smartprojectipms.TokenAutoComplete.ContactsCompletionView notify = screen.findViewById(R.id.completionView_notify);
        StandIn.waitUntil("the user to notify", () -> notify.getObjects().size() == 1);
        return notify.getObjects().get(0).toString();
    }

    /** Drops what the screen started before (the camera), so that the next screen it opens is the one looked at. */
    static void forgetStarted(Activity screen) {
        while (org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity() != null) {
        }
    }

    static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** A real JPEG as the camera's photo editor saves it. */
    static String photo(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        b.eraseColor(0xff336699);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f.getAbsolutePath();
    }
}
