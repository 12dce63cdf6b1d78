package com.oblanix.android.samsung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.oblanix.android.madp.commonlib.intenthandlers.CoreIntentHandler;

import org.junit.Test;


public class MainApplicationTest extends DeviceTest {

    @Test
    public void startLogsToFileAndStartsCoreIntentHandler() throws Exception {
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(CoreIntentHandler.class.getName(), started.getComponent().getClassName());
        assertEquals("AGENT_STARTED", started.getAction());
        assertTrue(appLog().length() > 0);
    }
}
