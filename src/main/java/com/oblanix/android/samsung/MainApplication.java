/*
 * Application subclass that sets up logging when the process starts and installs a crash handler.
 * onCreate stores this instance for getInstance and tags the logger with the app name. It then
 * resets the file count, starts four file logs in a logs folder beside the files directory,
 * enables debug output and installs the handler. The handler logs the failing thread and
 * throwable. It exits with status 1 when a RuntimeException wraps a SecurityException, and
 * otherwise passes the crash to the earlier default handler, if any.
 */
package com.oblanix.android.samsung;

import com.oblanix.android.madp.commonlib.application.AbstractMainApplication;
import com.oblanix.android.madp.logger.AppLogger;

import java.io.File;

public class MainApplication extends AbstractMainApplication {

    private static MainApplication instance;



    /**
     * Returns null until onCreate has run, since the field is assigned only there.
     */
    public static MainApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        AppLogger.setTag(getString(R.string.app_name));

        //reset file count
        AppLogger.resetFileCount();

        // start log files
        AppLogger.startFileLogging(
                application.getFilesDir().getParentFile().getAbsolutePath() + File.separator + "logs" + File.separator + "QMobility_" + getString(R.string.app_name) + "_logs.txt",
                application.getFilesDir().getParentFile().getAbsolutePath() + File.separator + "logs" + File.separator + "QMobility_" + getString(R.string.app_name) + "X_logs.txt",
                application.getFilesDir().getParentFile().getAbsolutePath() + File.separator + "logs" + File.separator + "QMobility__upgrade_logs.txt",
                application.getFilesDir().getParentFile().getAbsolutePath() + File.separator + "logs" + File.separator + "QMobility__stats_logs.logs.txt"
        );

        AppLogger.logMemoryInfo(this);

        // set debug level
        AppLogger.enableDebugLevel();
        AppLogger.debug("MainApplication", "QLogger initialised");

        installUncaughtExceptionHandler();
    }

    @Override
    public String getAppName() {
        return getString(R.string.app_name);
    }

    @Override
    public String getSendLogsByEmailBody() {
        return null;
    }

    @Override
    public String getSendLogsByEmailSubject() {
        return null;
    }

    @Override
    public final void installUncaughtExceptionHandler() {
        // Apart from the exit below, the exception is logged and handed to the previous default
        // handler, which ends the process.
        final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread,
                                          Throwable throwable) {

                AppLogger.warn("UNCAUGHT EXCEPTION",thread.toString() );
                AppLogger.error("UNCAUGHT EXCEPTION", throwable);

                // Only the direct cause is checked, so a SecurityException nested deeper does not
                // take this path.
                if (throwable != null && throwable instanceof RuntimeException) {
                    Throwable cause = throwable.getCause();
                    if (cause != null && cause instanceof SecurityException) {
                        // Exiting here means the previous handler below is never reached for this
                        // case.
                        System.exit(1);
                    }
                }
                if (previousHandler != null) {
                    previousHandler.uncaughtException(thread, throwable);
                }

            }
        });

        AppLogger.info("MainApplication", "Uncaught exception handler set");
    }

}
