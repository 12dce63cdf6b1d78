/*
 * Checks MainApplication's startup and logging. Launching queues CoreIntentHandler with
 * AGENT_STARTED and writes to the log file. Starting file logging with four paths spawns one
 * writer thread per path, and stopping it ends them. The installed crash handler passes exceptions
 * on to whichever default handler was set before it.
 */
package com.oblanix.android.samsung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.oblanix.android.madp.commonlib.intenthandlers.CoreIntentHandler;
import com.oblanix.android.madp.logger.AppLogger;

import org.junit.Test;

import java.io.File;
import java.util.HashSet;
import java.util.Set;


public class MainApplicationTest extends DeviceTest {

    @Test
    public void startLogsToFileAndStartsCoreIntentHandler() throws Exception {
        // The application's onCreate queued this service before the test body ran, so it is the
        // first started service.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(CoreIntentHandler.class.getName(), started.getComponent().getClassName());
        assertEquals("AGENT_STARTED", started.getAction());
        assertTrue(appLog().length() > 0);
    }

    private static Set<Thread> logWriters() {
        Set<Thread> writers = new HashSet<>();
        // Writer threads are recognised only by their name prefix.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("QLogFileWriter")) {
                writers.add(thread);
            }
        }
        return writers;
    }

    @Test
    public void stoppedFileLoggingEndsItsWriters() throws Exception {
        AppLogger.stopFileLogging();
        // Writers of the application's own logging that are still alive land in this set and are
        // subtracted, so only the four new threads are counted.
        Set<Thread> earlier = logWriters();
        String logs = app.getFilesDir().getParent() + File.separator + "logs" + File.separator;
        AppLogger.startFileLogging(logs + "a.txt", logs + "b.txt", logs + "c.txt", logs + "d.txt");
        Set<Thread> started = logWriters();
        started.removeAll(earlier);
        assertEquals(4, started.size());
        AppLogger.stopFileLogging();
        for (Thread writer : started) {
            // Waits up to 5 s per writer before checking that it has ended.
            writer.join(5000);
            assertFalse(writer.getName(), writer.isAlive());
        }
    }

    @Test
    public void uncaughtExceptionIsHandedToThePreviousHandler() {
        Thread.UncaughtExceptionHandler platform = Thread.getDefaultUncaughtExceptionHandler();
        Throwable[] handed = new Throwable[1];
        // A recording handler is made the default before installation, so it becomes the handler
        // MainApplication's own handler forwards to.
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> handed[0] = throwable);
        try {
            app.installUncaughtExceptionHandler();
            IllegalStateException crash = new IllegalStateException("crash");
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
            assertSame(crash, handed[0]);
        } finally {
            // The platform's handler is restored even when an assertion fails, so later tests keep
            // the usual crash handling.
            Thread.setDefaultUncaughtExceptionHandler(platform);
        }
    }
}
