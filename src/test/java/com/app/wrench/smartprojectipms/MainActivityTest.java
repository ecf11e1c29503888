/*
 * Checks with Robolectric that launching MainActivity starts SelectServer and finishes itself,
 * while the SelectServer built from that same intent stays open.
 */
package com.app.wrench.smartprojectipms;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void launcherHandsOnToSelectServer() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // getNextStartedActivity takes the intent MainActivity started during setup; if it
        // returned null, the getComponent call below would fail.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SelectServer.class.getName(), next.getComponent().getClassName());
        SelectServer select = Robolectric.buildActivity(SelectServer.class, next).setup().get();
        assertEquals(true, main.isFinishing());
        assertEquals(false, select.isFinishing());
    }
}
