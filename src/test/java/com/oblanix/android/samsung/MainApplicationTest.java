package com.oblanix.android.samsung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.oblanix.android.madp.commonlib.intenthandlers.CoreIntentHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {

    @Test
    public void startLogsToFileAndStartsCoreIntentHandler() throws Exception {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        Intent started = Shadows.shadowOf(app).getNextStartedService();
        assertEquals(CoreIntentHandler.class.getName(), started.getComponent().getClassName());
        assertEquals("AGENT_STARTED", started.getAction());
        File log = new File(app.getFilesDir().getParentFile(), "logs/QMobility_QSamsungService_logs.txt");
        for (int i = 0; i < 50 && log.length() == 0; i++) {
            Thread.sleep(100);
        }
        assertTrue(log.length() > 0);
    }
}
