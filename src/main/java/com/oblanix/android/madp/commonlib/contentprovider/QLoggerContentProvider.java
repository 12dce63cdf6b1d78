/*
 * Builds a zip of the app's log files on request and hands it to the caller as a file descriptor.
 * openFile takes the last segment of the URI as the archive name and refuses anything but a plain
 * single name. It then lists four log paths under the "logs" directory beside the app's files
 * directory and asks LogArchiver to write the archive into the app's external files directory.
 * LogZipCallback goes with that request: its doPrepare stops file logging and its doPost restarts
 * it on the same four paths, so those paths must match in both places. delete removes an archive
 * of a given name; the other provider operations return null or 0.
 */
package com.oblanix.android.madp.commonlib.contentprovider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.oblanix.android.madp.commonlib.application.AbstractMainApplication;
import com.oblanix.android.madp.logger.AppLogger;
import com.oblanix.android.madp.utilities.LogArchiver;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class QLoggerContentProvider extends ContentProvider
{

    private static final String TAG = QLoggerContentProvider.class.getSimpleName();
    /**
     * Prefix placed in front of every log file name built here and in LogZipCallback.
     */
    public static final String SOLUTION_NAME = "QMobility_";

    /**
     * Callback given to LogArchiver.createLogArchive: doPrepare switches file logging off and
     * doPost switches it back on.
     */
    private final class LogZipCallback implements LogArchiver.ZipCallback
    {

        @Override
        public final void doPost()
        {

            String solutionName = AbstractMainApplication.getInstance().getAppName();
            // Restarts logging on the same four files that openFile archives. For app name "Foo",
            // the first is <parent of files dir>/logs/QMobility_Foo_logs.txt; the upgrade and
            // stats files leave the app name out.
            AppLogger.startFileLogging(AbstractMainApplication.getInstance().getFilesDir().getParentFile().getAbsolutePath() + File.separator + "logs" + File.separator + SOLUTION_NAME + solutionName + "_logs.txt", AbstractMainApplication.getInstance().getFilesDir().getParentFile().getAbsolutePath()
                    + File.separator + "logs" + File.separator + SOLUTION_NAME + solutionName + "X_logs.txt", AbstractMainApplication.getInstance().getFilesDir().getParentFile().getAbsolutePath()
                    + File.separator + "logs" + File.separator + SOLUTION_NAME + "_upgrade_logs.txt", AbstractMainApplication
                    .getInstance().getFilesDir().getParentFile().getAbsolutePath()
                    + File.separator + "logs" + File.separator + SOLUTION_NAME + "_stats_logs.logs.txt");
        }

        @Override
        public final void doPrepare()
        {

            AppLogger.stopFileLogging();
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs)
    {

        AppLogger.info(TAG, "Deleting logs zip file for authority " + uri.getAuthority());
        Context context = AbstractMainApplication.getInstance();
        // The last URI segment is compared by exact name with each entry of the external files
        // directory.
        String fileName = uri.getLastPathSegment();
        final File attachmentsDir = context.getExternalFilesDir(null);
        if (attachmentsDir != null)
        {
            // Every entry is visited and logged, and only an exact match is deleted.
            for (final File file : attachmentsDir.listFiles())
            {

                String log;
                if (file.getName().equals(fileName))
                {

                    if (file.delete())
                    {
                        log = file.getName() + " is deleted.";
                    } else
                    {
                        log = file.getName() + " is NOT deleted.";
                    }
                    AppLogger.info(TAG, log);

                } else
                {
                    log = file.getName() + " NO need to delete file";
                    AppLogger.info(TAG, log);
                }
            }

        } else
        {
            AppLogger.info(TAG, "Got null directory while deleting logs zip file");
        }

        // Returns 0 whether or not a matching file was deleted.
        return 0;

    }

    @Override
    public String getType(Uri uri)
    {

        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values)
    {

        return null;
    }

    @Override
    public boolean onCreate()
    {

        return false;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException
    {

        // The name comes from the caller's URI and becomes part of the archive path below.
        String fileName = uri.getLastPathSegment();
        // Rejecting anything but a plain name keeps the archive inside the external files
        // directory; "../x" contains '/' and is refused.
        if (!isPlainFileName(fileName))
        {
            throw new FileNotFoundException("Invalid file name: " + fileName);
        }
        final String appName = AbstractMainApplication.getInstance().getAppName();
        final String logFile1 = AbstractMainApplication.getInstance().getFilesDir()
                .getParentFile().getAbsolutePath() + File.separator + "logs" + File.separator + SOLUTION_NAME + appName + "_logs.txt";
        final String logFile2 = AbstractMainApplication.getInstance().getFilesDir()
                .getParentFile().getAbsolutePath() + File.separator + "logs" + File.separator + SOLUTION_NAME + appName + "X_logs.txt";
        final String logFile3 = AbstractMainApplication.getInstance().getFilesDir()
                .getParentFile().getAbsolutePath() + File.separator + "logs" + File.separator + SOLUTION_NAME + "_upgrade_logs.txt";
        final String logFile4 = AbstractMainApplication.getInstance().getFilesDir()
                .getParentFile().getAbsolutePath() + File.separator + "logs" + File.separator + SOLUTION_NAME + "_stats_logs.logs.txt";
        AppLogger.info(TAG, "Creating " + fileName + " logs zip file ");

        LogArchiver.EmailLogRequest logRequest = new LogArchiver.EmailLogRequest();
        logRequest.recipient = "Unknown";
        logRequest.subject = "Unknown";
        logRequest.extraHeader = AbstractMainApplication.getInstance().getVersionInfo();
        // The sender field carries the full path of the archive being created.
        logRequest.sender = AbstractMainApplication.getInstance().getExternalFilesDir(null) + File.separator + fileName;
        logRequest.body = "Support Email";
        List<String> logs = new ArrayList<>();
        logs.add(logFile1);
        logs.add(logFile2);
        logs.add(logFile3);
        logs.add(logFile4);
        logRequest.applicationLogFiles = logs;
        // The archive goes to <external files dir>/<fileName>, which is the same place delete
        // searches by name.
        File file = LogArchiver.createLogArchive(
                AbstractMainApplication.getInstance(),
                ((AbstractMainApplication.getInstance()).getExternalFilesDir(null) + File.separator + fileName),
                logRequest, new LogZipCallback());

        // The descriptor is opened on whatever file createLogArchive returned.
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE);

    }

    /**
     * Accepts only a single path component: it rejects null, empty, "." and "..", any '/' or
     * platform separator, and NUL. "logs.zip" passes and "a/b.zip" fails.
     */
    private static boolean isPlainFileName(String name)
    {

        return name != null && !name.isEmpty() && !".".equals(name) && !"..".equals(name)
                && name.indexOf('/') < 0 && name.indexOf(File.separatorChar) < 0 && name.indexOf('\0') < 0;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
    {

        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
    {

        return 0;
    }

}
