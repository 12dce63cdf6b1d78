/*
 * Base Application that, on creation, stores itself in a static field for process-wide access and
 * fills APP_NAME from the subclass's getAppName. It then installs a logging uncaught-exception
 * handler for all but one package name, and starts the CoreIntentHandler service with the
 * AGENT_STARTED action. The debuggable check and the version lookup both query the PackageManager
 * for the app's own package, and both log lookup failures instead of throwing. Code that reads
 * getInstance or APP_NAME before onCreate runs sees null or the initial name.
 */
package com.oblanix.android.madp.commonlib.application;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Pair;

import com.oblanix.android.madp.commonlib.intenthandlers.CoreIntentHandler;
import com.oblanix.android.madp.logger.AppLogger;

public abstract class AbstractMainApplication extends Application implements AppInfoProvider {
    /**
     * Action set on the intent that onCreate sends to CoreIntentHandler.
     */
    public static final String AGENT_STARTED = "AGENT_STARTED";
    public static final String ON_AGENT_INITIALIZE = "ON_AGENT_INITIALIZE";
    public static final String ON_AGENT_UNINITIALIZE = "ON_AGENT_UNINITIALIZE";
    /**
     * Assigned in onCreate and never cleared here; it holds null until then.
     */
    public static AbstractMainApplication application = null;
    public static String APP_NAME = "";
    public static final String TAG = "MainApplication";

    /**
     * Returns null if called before onCreate has run.
     */
    public static AbstractMainApplication getInstance() {
        return application;
    }

    /**
     * Replaces the default handler with one that logs uncaught exceptions and then hands them to
     * the previous handler, which ends the process. Debuggable builds keep the platform handler.
     */
    public void installUncaughtExceptionHandler() {
        String logMessage;
        if (!isDebugBuild()) {
            // Captured before replacement so that the new handler can pass each exception on to it
            // after logging.
            final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public final void uncaughtException(Thread thread, Throwable th) {
                    AppLogger.error("UNCAUGHT EXCEPTION", thread.toString());
                    AppLogger.error("UNCAUGHT EXCEPTION", th);
                    // When no handler was set before, the exception is only logged and nothing
                    // further is called here.
                    if (previousHandler != null) {
                        previousHandler.uncaughtException(thread, th);
                    }
                }
            });
            logMessage = "Uncaught exception handler set";
        } else {
            logMessage = "Not setting uncaught exception handler ";
        }
        AppLogger.info(TAG, logMessage);
    }

    private boolean isDebugBuild() {
        // Starts false, so both a clear flag and a failed lookup report a non-debuggable build;
        // the mask test is true only when the FLAG_DEBUGGABLE bit is set in the app's flags.
        boolean isDebuggableEnabled = false;
        try {
            // If the package lookup fails, the build counts as non-debuggable and the handler gets
            // installed.
            if ((getPackageManager().getApplicationInfo(getPackageName(), 0).flags & ApplicationInfo.FLAG_DEBUGGABLE) == ApplicationInfo.FLAG_DEBUGGABLE) {
                isDebuggableEnabled = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            AppLogger.error(TAG, "Error setting debug flag", e);
        }
        return isDebuggableEnabled;
    }

    /**
     * Returns (versionName, versionCode as a decimal string), so code 42 becomes "42"; returns
     * null if the own package cannot be found, so callers must check for null.
     */
    public final Pair<String, String> getVersionInfo() {
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            return new Pair<>(packageInfo.versionName, String.valueOf(packageInfo.versionCode));
        } catch (PackageManager.NameNotFoundException e) {
            AppLogger.error(TAG, "Failed to get version details", e);
            return null;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that anything started below can already reach this instance through
        // getInstance.
        application = this;
        APP_NAME = getAppName();
        // Case-insensitive comparison of the package name with the Samsung build's package
        boolean isSamsungBuild = org.apache.commons.lang3.StringUtils.equalsIgnoreCase(application.getPackageName(), "com.oblanix.android.samsung");
        if (!isSamsungBuild) {
            installUncaughtExceptionHandler();
        }
        AppLogger.info(TAG, "Starting CoreIntentHandler.");
        // A failure to start the service is logged without its cause and then swallowed, so
        // application startup continues.
        try {
            Intent intent = new Intent(getApplicationContext(), CoreIntentHandler.class);
            intent.setAction(AGENT_STARTED);
            startService(intent);
        } catch (Exception unused) {
            AppLogger.error(TAG, "Unable to start CoreIntentHandler");
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        AppLogger.debug(TAG, "Calling onTerminate");
        AppLogger.stopFileLogging();
    }
}
