package com.oblanix.android.madp.utilities;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.oblanix.android.madp.logger.AppLogger;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Collects application, system and ANR logs into one zip archive.
 */
public class LogArchiver {
    private static String TAG = "LogArchiver";
    private static String EMAIL_BODY;
    private static final String SUPPORT_EMAIL = "";
    private static final String SYSTEM_LOG_FILE_NAME = "system_log.txt";
    private static final String ANR_LOG_FILE_NAME = "anr_log.txt";
    private static final String SYSTEM_ANR_LOG_FILE_PATH = "/data/anr/traces.txt";

    private static String ANR_OBLANIX_LOG_TAG = "anr_oblanix_%s";

    /**
     * Interface used to execute commands before and after building a zip file.
     */
    public interface ZipCallback {

        /**
         * This will be called before building the zip file.
         */
        void doPrepare();

        /**
         * This will be called after building the zip file.
         */
        void doPost();
    }

    /**
     * Builds a zip archive with the log files.
     * @param context - The application context.
     * @param destinationZipFile - The path and file name of the destination.
     * @param emailLogRequest - Contains information for the subject and others.
     * @return - Returns the zipped file.
     */
    public static File createLogArchive(Context context, String destinationZipFile, EmailLogRequest emailLogRequest, ZipCallback zipCallback) {
        File file = null;
        // The whole build holds the AppLogger class lock. Any failure, including a null request,
        // is logged and yields null instead of an exception.
        synchronized (AppLogger.class) {

            try {
                AppLogger.info(TAG, "Sending email logs");

                List<File> otherLogFiles = new ArrayList<>();

                // Each helper returns null when its source is absent or empty, so only existing,
                // non-empty files are added.
                File systemLog = captureSystemLog(context);
                if (systemLog != null)
                    otherLogFiles.add(systemLog);

                File anrLogFile = copyAnrLog(context);
                if (anrLogFile != null)
                    otherLogFiles.add(anrLogFile);

                File[] anrOblanixLogFiles = findOblanixLogFiles(context);

                if (anrOblanixLogFiles != null && anrOblanixLogFiles.length > 0) {
                    for (int i = 0; i < anrOblanixLogFiles.length; i++) {
                        otherLogFiles.add(anrOblanixLogFiles[i]);
                    }
                }

                file = buildZip(
                        otherLogFiles,
                        emailLogRequest.applicationLogFiles,
                        destinationZipFile,
                        zipCallback
                );
                // Throwing only routes the missing archive to the error log, and the method still
                // returns null.
                if (file == null) {
                    throw new Exception("zip file was null");
                }
            } catch (Exception e) {
                AppLogger.error(TAG, "Failed sending logs", e);
            }
            return file;
        }
    }

    /**
     * Builds a zip archive for a given collection of source files.
     *
     * @param lstOtherFiles           The list of other log files.
     * @param lstApplicationLogFiles  The list of application log files.
     * @param destinationZipFilename The destination zip file.
     * @return - The zipped file.
     */
    private static File buildZip(List<File> lstOtherFiles, List<String> lstApplicationLogFiles, String destinationZipFilename, ZipCallback zipCallback) {
        try {
            if (destinationZipFilename == null) {
                AppLogger.warn(TAG, "Destination zip file name with path is null");
                Log.e(TAG, "Destination zip file name with path is null");
                return null;
            }

            // doPost runs in the finally block under the same non-null name condition, so it
            // follows doPrepare even when zipping fails.
            if (zipCallback != null)
                zipCallback.doPrepare();

            Log.d(TAG, "getZip()");

            File destinationFile = new File(destinationZipFilename);
            // A failed delete is ignored, because the output stream below truncates the file
            // anyway.
            destinationFile.delete();

            FileOutputStream outputStream = new FileOutputStream(destinationFile);
            ZipOutputStream out = new ZipOutputStream(outputStream);

            if (lstApplicationLogFiles != null && lstApplicationLogFiles.size() > 0) {
                /* Rotated copies of each application log file are named <name>_<index>.<extension>;
                 * index 0 is the file name itself.
                 */
                int fileCount = AppLogger.getFileCount();
                for (String applicationLogFilename : lstApplicationLogFiles) {
                    for (int i = 0; i < fileCount; i++) {
                        // A null or empty name is skipped at every index, so it is logged once per
                        // index.
                        if (applicationLogFilename == null || TextUtils.isEmpty(applicationLogFilename)) {
                            AppLogger.info(TAG, "applicationLogFilename is null or empty");
                            continue;
                        }

                        String fileName = null;

                        if (applicationLogFilename != null && !TextUtils.isEmpty(applicationLogFilename)) {

                            if (i > 0) {
                                String extension = org.apache.commons.io.FilenameUtils.getExtension(applicationLogFilename);
                                fileName = org.apache.commons.io.FilenameUtils.removeExtension(applicationLogFilename) + "_" + String.valueOf(i) + "." + extension;
                            } else {
                                fileName = applicationLogFilename;
                            }

                        }

                        File file = new File(fileName);
                        if (file.exists()) {
                            // Entry names drop the directory. A duplicate name makes putNextEntry
                            // fail, and writeZipEntry logs that and skips the file.
                            LogArchiver.writeZipEntry(out, new FileInputStream(file), file.getName());
                        }
                    }
                }
            } else {
                AppLogger.info(TAG, "applicationLogFilenames is null or empty");
            }

            // Other files are added after the application logs.
            if (lstOtherFiles.size() > 0) {
                for (File file : lstOtherFiles) {
                    if (file != null && file.exists()) {
                        LogArchiver.writeZipEntry(out, new FileInputStream(file), file.getName());
                    }
                }
            }
            else
            {
                AppLogger.info(TAG, "otherLogFiles is null or empty");
            }
            // Closing writes the zip's central directory, and the archive cannot be read until
            // this runs.
            out.close();



            return destinationFile;

        } catch (Exception e) {
            Log.e(TAG, "Failed to create zip file", e);
            return null;
        } finally {
            if (destinationZipFilename!=null && zipCallback != null) {
                zipCallback.doPost();
            }
        }
    }

    /**
     * Writes an input stream into the zip file.
     * @param outStream - The output stream.
     * @param inStream - The input stream.
     * @param zipEntryName - The name of the file.
     */
    private static void writeZipEntry(ZipOutputStream outStream, InputStream inStream, String zipEntryName) {
        // Errors are logged and swallowed, so one failed file does not abort the rest of the
        // archive.
        // The input stream is closed when the entry is written or fails.
        try (BufferedInputStream origin = new BufferedInputStream(inStream)) {
            // For example, a 10,000-byte file is copied in reads of 4096, 4096 and 1808 bytes.
            final int BUFFER_SIZE = 4096;

            byte data[] = new byte[BUFFER_SIZE];
            int count;
            outStream.putNextEntry(new ZipEntry(zipEntryName));
            while ((count = origin.read(data, 0, BUFFER_SIZE)) != -1) {
                outStream.write(data, 0, count);
            }
            outStream.closeEntry();
        } catch (Exception e) {
            Log.e(TAG, "Failed to write to zip file", e);
        }
    }

    /**
     * Finds the oblanix application log files.
     * @param context - The application context.
     * @return - The array of files.
     */
    private static File[] findOblanixLogFiles(Context context) {
        // Returns null when external storage is unavailable or on any error, and the caller checks
        // for that.
        try {
            File directory = context.getExternalFilesDir(null);
            if (directory != null && directory.exists() && directory.isDirectory()) {
                return directory.listFiles(new FileFilter() {
                    @Override
                    public boolean accept(File file) {
                        return file.getPath().contains(String.format(ANR_OBLANIX_LOG_TAG, ""));
                    }
                });
            }
        } catch (Exception e) {
            AppLogger.error(TAG, e);
        }
        return null ;
    }

    /**
     * Copies the ANR traces log to a file with a defined name.
     * @param context - The application context.
     * @return - The copied ANR traces log.
     */
    private static File copyAnrLog(Context context) {
        // Returns null when the traces file is missing, unreadable or empty, or when the copy
        // target cannot be created.
        File targetLocation;
        try {
            targetLocation = new File(context.getExternalFilesDir(null), ANR_LOG_FILE_NAME);

            // Deleting first lets createNewFile succeed, because it returns false when the file
            // already exists.
            if (targetLocation.exists()) {
                targetLocation.delete();
            }

            File systemLogFile = new File(SYSTEM_ANR_LOG_FILE_PATH);
            if (systemLogFile.exists()) {
                if (targetLocation.createNewFile()) {
                    FileChannel src = null;
                    FileChannel dest = null;
                    try {
                        src = new FileInputStream(systemLogFile).getChannel();
                        dest = new FileOutputStream(targetLocation).getChannel();
                        dest.transferFrom(src, 0, src.size());
                    } finally {
                        if (src != null) {
                            src.close();
                        }
                        if (dest != null) {
                            dest.close();
                        }
                    }

                    // An empty copy counts as no ANR log, although the empty file stays on disk.
                    if (targetLocation.length() <= 0) {
                        AppLogger.debug(TAG, "ANR logs not found");
                        return null;
                    }
                }
                else
                {
                    return null;
                }
            } else {
                AppLogger.debug(TAG, "ANR logs not found");
                return null;
            }

        } catch (Exception e) {
            AppLogger.error(TAG, e);
            return null;
        }
        return targetLocation;
    }

    /**
     * Captures the current system log and stores to a file.
     * @param context - The application context.
     * @return - The system log.
     */
    private static File captureSystemLog(Context context) {
        // Dumps the current logcat buffer with timestamps, at debug level and above, into external
        // app storage. With -d, logcat exits after dumping.
        try {
            File systemLog = new File(context.getExternalFilesDir(null), SYSTEM_LOG_FILE_NAME);

            if (systemLog.exists()) {
                systemLog.delete();
            }
            if (systemLog.createNewFile()) {
                Process process = new ProcessBuilder()
                        .command("logcat", "-v", "time", "-d", "-f", systemLog.getAbsolutePath(), "*:D")
                        .start();
                // Blocks until logcat finishes writing, so the length check sees the full dump.
                // The exit code is ignored. Destroying the ended process closes its pipes.
                process.waitFor();
                process.destroy();
            }

            if (systemLog.exists()) {
                // An empty dump counts as no log.
                if(systemLog.length() <= 0){
                    return null;
                }
            }
            else
            {
                return null;
            }

            return systemLog;
        } catch (Exception e) {
            AppLogger.error(TAG, e);
        }
        return null;
    }

    /**
     * Class containing the log email request settings.
     */
    public static final class EmailLogRequest {
        /**
         * createLogArchive reads only applicationLogFiles: file paths, where null or empty entries
         * are skipped.
         */
        public String sender;
        public String recipient;
        public String subject;
        public String body;
        public List<String> applicationLogFiles;
        public Pair<String, String> extraHeader;

    }

}
