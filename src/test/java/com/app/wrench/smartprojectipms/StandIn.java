package com.app.wrench.smartprojectipms;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Test helper: starts the stand-in server in-process on a free loopback port, points the app at
 * it as the select-server screen or a login leaves it, and waits for Retrofit's answers.
 */
public final class StandIn {
    private StandIn() {
    }

    public static StubServer start() throws Exception {
        return new StubServer(0).start();
    }

    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("mypref", Context.MODE_PRIVATE);
    }

    /** What the select-server screen stores once the server has accepted its URL. */
    public static void pointAt(StubServer server) {
        prefs().edit()
                .putString("Server_URL", server.serviceUrl() + "/")
                .putString("NucleusServerUrl", server.nucleusUrl() + "/API/")
                .putInt("ServerId", 1)
                .putBoolean("isNucleusLogin", true)
                .commit();
    }

    /** What a successful login on LoginPage stores, with a token the server handed out. */
    public static void logIn(StubServer server, String login) {
        pointAt(server);
        com.google.gson.JsonObject user = server.find("users", "LoginName", login);
        prefs().edit()
                .putString("Token", server.newToken(user))
                .putString("Login", login)
                .putInt("UserId", user.get("UserID").getAsInt())
                .putString("Password_change", user.get("Password").getAsString())
                .putString("Task Related Item Enabled", "false")
                .putString("Search window enabled", "false")
                .putString("Remember", "false")
                .commit();
    }

    /** Idles the main looper until the condition holds, or fails after thirty seconds. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Waits until the activity starts another one, then builds and shows that one. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent[] started = new Intent[1];
        waitUntil(type.getSimpleName() + " to start", () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertNotNull(started[0]);
        if (!type.getName().equals(started[0].getComponent().getClassName())) {
            fail("expected " + type.getName() + " but " + started[0].getComponent().getClassName() + " started");
        }
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }
}
