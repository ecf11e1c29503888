package com.app.wrench.smartprojectipms;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LoginPageTest {
    StubServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    @Test
    public void selectServerThenLogInReachesHomePage() throws Exception {
        server = StandIn.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SelectServer select = StandIn.next(main, SelectServer.class);
        ((EditText) select.findViewById(R.id.editurl)).setText(server.serviceUrl());
        select.findViewById(R.id.btn_confirm).performClick();
        LoginPage login = StandIn.next(select, LoginPage.class);
        ((EditText) login.findViewById(R.id.txtlogin)).setText("alice");
        ((EditText) login.findViewById(R.id.txtpassword)).setText("Alice#2024");
        login.findViewById(R.id.btn_login).performClick();
        HomePage home = StandIn.next(login, HomePage.class);
        assertEquals("alice", StandIn.prefs().getString("Login", null));
    }
}
