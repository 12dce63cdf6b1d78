/*
 * Drives CoreIntentHandler directly through onHandleIntent and watches which services the app
 * starts. Handling AGENT_STARTED subscribes the handler to broadcasts, so a shutdown broadcast
 * comes back to it as a started service. Once that shutdown is handled, a date change starts
 * nothing.
 */
package com.oblanix.android.madp.commonlib.intenthandlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.oblanix.android.samsung.DeviceTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CoreIntentHandlerTest extends DeviceTest {

    private Intent nextStartedService() {
        return shadowOf(app).getNextStartedService();
    }

    private void handle(Intent intent) {
        Robolectric.buildService(CoreIntentHandler.class).create().get().onHandleIntent(intent);
    }

    @Test
    public void subscriptionsFollowStartAndShutdown() {
        // The application's start queued AGENT_STARTED for the handler before the test ran.
        Intent agentStarted = nextStartedService();
        assertEquals("AGENT_STARTED", agentStarted.getAction());
        handle(agentStarted);

        app.sendBroadcast(new Intent(Intent.ACTION_SHUTDOWN));
        // idle(0) runs the queued broadcast delivery, so the receiver gets to start the service.
        idle(0);
        Intent shutdown = nextStartedService();
        assertEquals(CoreIntentHandler.class.getName(), shutdown.getComponent().getClassName());
        assertEquals(Intent.ACTION_SHUTDOWN, shutdown.getAction());
        handle(shutdown);

        app.sendBroadcast(new Intent(Intent.ACTION_DATE_CHANGED));
        idle(0);
        assertNull(nextStartedService());
    }

    @Test
    public void eachSubscribedBroadcastStartsTheHandlerOnce() {
        handle(new Intent("AGENT_STARTED"));
        // Subscribing twice must not register twice: the date change below yields exactly one
        // start.
        handle(new Intent("AGENT_STARTED"));
        // Drops the AGENT_STARTED start the app queued at launch.
        nextStartedService();
        app.sendBroadcast(new Intent(Intent.ACTION_DATE_CHANGED));
        idle(0);
        assertEquals(Intent.ACTION_DATE_CHANGED, nextStartedService().getAction());
        assertNull(nextStartedService());
        handle(new Intent("APP_STOPPED"));
    }
}
