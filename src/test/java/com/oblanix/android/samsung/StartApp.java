/*
 * Launches SAFEHome once as a Samsung device with agent version 14 and prints what it produced
 * instead of asserting anything, giving a manual view of a real start.
 */
package com.oblanix.android.samsung;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;

/**
 * Starts the app as Android would on a Samsung device with the agent installed (the host's part),
 * and prints SAFEHome's first screen, what the app started and sent, and its log file.
 * Run with: mvn -q test -Dtest=StartApp
 */
public class StartApp extends DeviceTest {

    @Test
    public void start() throws Exception {
        samsung();
        installAgent(14);
        SAFEHome home = Robolectric.buildActivity(SAFEHome.class).setup().get();

        System.out.println("== SAFEHome");
        System.out.println("status:  " + ((TextView) home.findViewById(R.id.safe_admin_status)).getText());
        System.out.println("version: " + ((TextView) home.findViewById(R.id.txtVersion)).getText());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // getLatestAlertDialog returns null when no branch showed a dialog, and a dialog that is
        // no longer showing is skipped.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog:  " + shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage());
        }
        // getNextStartedService removes each intent it returns, so the loop drains the queue and
        // stops at null; the activity loop below works the same way.
        for (Intent service = shadowOf(app).getNextStartedService(); service != null;
                service = shadowOf(app).getNextStartedService()) {
            System.out.println("started service:  " + service);
        }
        for (Intent activity = shadowOf(app).getNextStartedActivity(); activity != null;
                activity = shadowOf(app).getNextStartedActivity()) {
            System.out.println("started activity: " + activity);
        }
        // Broadcasts are only listed, not consumed, so every broadcast sent during the start is
        // printed.
        for (Intent broadcast : shadowOf(app).getBroadcastIntents()) {
            System.out.println("broadcast:        " + broadcast);
        }

        // The app's log file from this start is dumped line by line; readAllLines throws if the
        // file was never written.
        File log = appLog();
        System.out.println("== " + log);
        for (String line : Files.readAllLines(log.toPath())) {
            System.out.println(line);
        }
    }
}
