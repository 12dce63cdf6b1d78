/*
 * Runs QLoggerIntentService once with an empty intent over a directory holding both log archives,
 * an unrelated zip and a text file. Only the two archive names must be removed, so the service
 * picks files by name, not by extension.
 */
package com.oblanix.android.madp.commonlib.services;

import static org.junit.Assert.assertArrayEquals;

import android.content.Intent;

import com.oblanix.android.samsung.DeviceTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.util.Arrays;

public class QLoggerIntentServiceTest extends DeviceTest {

    @Test
    public void deletesTheLogArchivesAndLeavesOtherFiles() throws Exception {
        File dir = app.getExternalFilesDir(null);
        for (String name : new String[] {"QAgentLogs.zip", "QKIOSK_Logs.zip", "notes.zip", "system_log.txt"}) {
            new File(dir, name).createNewFile();
        }
        // onHandleIntent is called directly, so no worker thread is involved and the listing below
        // sees the result at once.
        Robolectric.buildService(QLoggerIntentService.class).create().get().onHandleIntent(new Intent());
        String[] left = dir.list();
        Arrays.sort(left);
        assertArrayEquals(new String[] {"notes.zip", "system_log.txt"}, left);
    }
}
