/*
 * Checks RollingLogFile's size-based rolling. Each block leaves the file over the limit, so the
 * short write after it goes into a fresh file. Four rounds would need four rolled copies, yet the
 * count keeps only _1 and _2.
 */
package com.oblanix.android.madp.logger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RollingLogFileTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void fileLargerThanTwoMegabytesRollsWithinTheFileCount() {
        // The file count is static, so it is reset to keep earlier tests from shifting the rolled
        // names.
        RollingLogFile.resetLogFileCount();
        File log = new File(folder.getRoot(), "logs/app_logs.txt");
        RollingLogFile file = new RollingLogFile(log.getPath());
        // 2 * 1024 * 1024 + 1 = 2,097,153 characters, one past the limit, so the next write rolls
        // the file.
        char[] block = new char[2 * 1024 * 1024 + 1];
        Arrays.fill(block, 'x');
        for (int roll = 0; roll < 4; roll++) {
            file.write(new String(block));
            file.write("roll " + roll);
        }
        file.close();
        // After the last roll, the live file holds only the text "roll 3", six bytes.
        assertEquals(("roll 3").length(), log.length());
        // The newest rolled copy holds "roll 2" plus a full block, so it is over 2 MiB.
        assertTrue(new File(folder.getRoot(), "logs/app_logs_1.txt").length() > 2 * 1024 * 1024);
        assertTrue(new File(folder.getRoot(), "logs/app_logs_2.txt").exists());
        assertFalse(new File(folder.getRoot(), "logs/app_logs_3.txt").exists());
    }
}
