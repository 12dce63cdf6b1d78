/*
 * Base class for the Robolectric tests. Each test gets the MainApplication and helpers to shape
 * the device: manufacturer, agent package, active admin and looper time. Other helpers wait on the
 * asynchronous file logger and read the services and broadcasts the app queued. The @After hook
 * resets static state that outlives a test, so the next test starts from defaults: logger threads,
 * KnoxManager's instance, ProfileInstaller's wake lock, and SAFEHome's keys and flag.
 */
package com.oblanix.android.samsung;

import static org.robolectric.Shadows.shadowOf;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.oblanix.android.madp.logger.AppLogger;
import com.oblanix.android.samsung.admin.Administartor;
import com.oblanix.android.samsung.service.KnoxManager;
import com.oblanix.android.samsung.service.ProfileInstaller;
import com.samsung.android.knox.EnterpriseDeviceManager;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The device the tests run on: a Samsung with the Knox stand-in. The process-wide state the app
 * keeps across Robolectric's applications is cleared after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class DeviceTest {
    protected static final String AGENT = "com.oblanix.android.agent";
    protected static final String PERMISSION = "com.oblanix.admin.SECURE_ENTERPRISE";

    /**
     * Robolectric creates a new application for each test, so this is that test's instance.
     */
    protected final MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();

    @After
    public void clearProcessState() {
        // Ends the writer threads so they cannot write into the next test's files.
        AppLogger.stopFileLogging();
        // These fields are reset by name through reflection, so renaming either field breaks this
        // reset.
        ReflectionHelpers.setStaticField(KnoxManager.class, "instance", null);
        ReflectionHelpers.setStaticField(ProfileInstaller.class, "sWakeLock", null);
        // Puts the Knox API level back to 33 for the next test.
        EnterpriseDeviceManager.setAPILevel(33);
        SAFEHome.KLM_KEY = null;
        SAFEHome.BACK_COMPATIBILITY_KEY = null;
        SAFEHome.isLicenseActivationInProgress = false;
    }

    /** MainApplication's log file, once its writer thread has written to it. */
    protected File appLog() throws InterruptedException {
        // The log sits in logs/ beside the files directory, under the app's data directory.
        File log = new File(app.getFilesDir().getParentFile(), "logs/QMobility_QSamsungService_logs.txt");
        // Polls up to 50 times at 100 ms, about 5 s, until the writer has put something in the
        // file. The file is returned even if it is still empty.
        for (int i = 0; i < 50 && log.length() == 0; i++) {
            Thread.sleep(100);
        }
        return log;
    }

    /** The app's log file as written so far, once the writer thread has caught up with this call. */
    protected String loggedSoFar() throws Exception {
        // nanoTime makes the mark unique, so a mark left by an earlier call cannot end this wait.
        String mark = "logged so far " + System.nanoTime();
        AppLogger.info("DeviceTest", mark);
        File log = appLog();
        String text = "";
        // Rereads the whole file every 100 ms for about 5 s. On timeout it returns the last text
        // read, which then lacks the mark.
        for (int i = 0; i < 50 && !text.contains(mark); i++) {
            Thread.sleep(100);
            text = new String(Files.readAllBytes(log.toPath()));
        }
        return text;
    }

    protected static void samsung() {
        ShadowBuild.setManufacturer("samsung");
    }

    protected void installAgent(int versionCode) {
        PackageInfo agent = new PackageInfo();
        agent.packageName = AGENT;
        // The version code lets each test choose which agent version the app sees.
        agent.versionCode = versionCode;
        agent.applicationInfo = new ApplicationInfo();
        agent.applicationInfo.packageName = AGENT;
        shadowOf(app.getPackageManager()).installPackage(agent);
    }

    protected ComponentName adminComponent() {
        return new ComponentName(app, Administartor.class);
    }

    protected void activateAdmin() {
        DevicePolicyManager dpm = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);
        // Makes Administartor the active device admin.
        shadowOf(dpm).setActiveAdmin(adminComponent());
    }

    protected EnterpriseDeviceManager knox() {
        return EnterpriseDeviceManager.getInstance(app);
    }

    protected static void idle(long millis) {
        // Advances the main looper's clock by millis and runs whatever falls due; idle(0) runs
        // only tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The next service the app started of this class, skipping the others it started before. */
    protected Intent nextStartedService(Class<?> service) {
        Intent started;
        do {
            // Each call consumes one queued intent, so earlier starts of other classes are lost.
            // If no intent of this class remains, null comes back and getComponent throws
            // NullPointerException.
            started = shadowOf(app).getNextStartedService();
        } while (!service.getName().equals(started.getComponent().getClassName()));
        return started;
    }

    /** The broadcasts the app sent with this action, oldest first. */
    protected List<Intent> broadcasts(String action) {
        List<Intent> sent = new ArrayList<>();
        // getBroadcastIntents keeps every broadcast sent during the test, in sending order.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                sent.add(intent);
            }
        }
        return sent;
    }

    protected Intent lastBroadcast(String action) {
        List<Intent> sent = broadcasts(action);
        // Returns null when no broadcast with this action was sent.
        return sent.isEmpty() ? null : sent.get(sent.size() - 1);
    }
}
