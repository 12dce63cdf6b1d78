/*
 * Exercises QLoggerContentProvider through Robolectric under its authority. Opening QAgentLogs.zip
 * builds an archive in the external files directory that bundles the current log, rolled log files
 * and ANR traces. Deleting removes the archive only when the URI names it, and a name that climbs
 * out of the directory is refused.
 */
package com.oblanix.android.madp.commonlib.contentprovider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.oblanix.android.madp.logger.AppLogger;
import com.oblanix.android.samsung.DeviceTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class QLoggerContentProviderTest extends DeviceTest {
    private static final String AUTHORITY = "com.oblanix.android.samsung.qlogger";

    private final QLoggerContentProvider provider =
            Robolectric.setupContentProvider(QLoggerContentProvider.class, AUTHORITY);

    private static Uri logs(String name) {
        return new Uri.Builder().scheme("content").authority(AUTHORITY).appendPath(name).build();
    }

    @Test
    public void logArchiveHoldsTheLogFilesAndIsDeleted() throws Exception {
        // Logs a line so the current log exists and is non-empty when it is archived.
        AppLogger.info("QLoggerContentProviderTest", "a line for the archive");
        File logDir = appLog().getParentFile();
        // A rolled log beside the current one, named with the _1 suffix that rolled files get; it
        // must be bundled too.
        try (FileOutputStream rolled = new FileOutputStream(new File(logDir, "QMobility_QSamsungService_logs_1.txt"))) {
            rolled.write("older lines".getBytes());
        }
        // An ANR trace kept in the external files directory, a second source the archive draws
        // from.
        try (FileOutputStream anr = new FileOutputStream(new File(app.getExternalFilesDir(null), "anr_oblanix_main.txt"))) {
            anr.write("trace".getBytes());
        }

        // Opening the URI builds the archive. Its entries are read back through the returned
        // descriptor and compared by name only.
        ParcelFileDescriptor archive = provider.openFile(logs("QAgentLogs.zip"), "r");
        File zip = new File(app.getExternalFilesDir(null), "QAgentLogs.zip");
        assertTrue(zip.isFile());
        Set<String> entries = new HashSet<>();
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(archive.getFileDescriptor()))) {
            for (ZipEntry entry = in.getNextEntry(); entry != null; entry = in.getNextEntry()) {
                entries.add(entry.getName());
            }
        }
        assertTrue(entries.toString(), entries.contains("QMobility_QSamsungService_logs.txt"));
        assertTrue(entries.toString(), entries.contains("QMobility_QSamsungService_logs_1.txt"));
        assertTrue(entries.toString(), entries.contains("anr_oblanix_main.txt"));

        // A URI with no file name deletes nothing; only the URI naming the archive removes it.
        provider.delete(new Uri.Builder().scheme("content").authority(AUTHORITY).build(), null, null);
        assertTrue(zip.exists());
        provider.delete(logs("QAgentLogs.zip"), null, null);
        assertFalse(zip.exists());
    }

    @Test
    public void nameWithAPathPartIsRefused() {
        try {
            // The ../ part would put the archive outside the directory the archives live in.
            provider.openFile(logs("../QAgentLogs.zip"), "r");
            fail();
        } catch (FileNotFoundException expected) {
            // The refusal must come before anything is written: no .zip file may appear in the
            // parent of the external files directory.
            assertEquals(0, app.getExternalFilesDir(null).getParentFile().list((dir, name) -> name.endsWith(".zip")).length);
        }
    }
}
