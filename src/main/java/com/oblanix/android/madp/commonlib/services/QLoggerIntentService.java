/*
 * Deletes the log zip attachments that other code left in the app's external files directory. Each
 * intent, whatever its contents, triggers one scan of that directory. Only files whose names
 * exactly match one of the eight fixed attachment names are deleted, and each outcome is logged
 * through deleteLogFile. A null directory is logged and nothing else happens.
 */
package com.oblanix.android.madp.commonlib.services;

import android.app.IntentService;
import android.content.Intent;

import com.oblanix.android.madp.commonlib.application.AbstractMainApplication;
import com.oblanix.android.madp.logger.AppLogger;

import java.io.File;

/**
 * QLoggerIntentService for deleting the log zip attachments
 */
public class QLoggerIntentService extends IntentService {


    private static final String TAG = QLoggerIntentService.class.getSimpleName();
    /**
     * Fixed archive names; a file is deleted only when its name equals one of these exactly,
     * including case.
     */
    private static final String AGENT_LOG_FILE_ATTACHMENT_NAME = "QAgentLogs.zip";
    private static final String MTM_LOG_FILE_ATTACHMENT_NAME = "QAntivirus_Logs.zip";
    private static final String SECURE_BROWSER_LOG_FILE_ATTACHMENT_NAME = "QBrowser_Logs.zip";
    private static final String Q_EMAIL_LOGS_FILE_ATTACHMENT_NAME = "QEmail_Logs.zip";
    private static final String DAVSYNC_LOG_FILE_ATTACHMENT_NAME = "QDAV_Logs.zip";
    private static final String Q_KIOSK_LOGS_FILE_ATTACHMENT_NAME = "QKIOSK_Logs.zip";
    private static final String Q_VIEWER_LOGS_FILE_ATTACHMENT_NAME = "QViewer_Logs.zip";
    private static final String Q_SYNC_LOGS_FILE_ATTACHMENT_NAME = "QSync_Logs.zip";

    public QLoggerIntentService() {
        super(TAG);
    }

    /**
     * Logs whether File.delete succeeded; a failure is only logged and the scan continues.
     */
    private static void deleteLogFile(File file) {
        String log;
        if (file.delete()) {
            log = file.getName() + " is deleted.";
        } else {
            log = file.getName() + " is NOT deleted.";
        }
        AppLogger.info(TAG, log);
    }

    @Override
    protected void onHandleIntent(Intent workIntent) {
        AppLogger.info(TAG, "Service started");
        AbstractMainApplication abstractMainApplication = AbstractMainApplication.getInstance();
        File file = abstractMainApplication.getExternalFilesDir(null);
        // getExternalFilesDir can return null when external storage is unavailable, and that case
        // is logged here.
        if (file != null) {
            for (final File file1 : file.listFiles()) {
                // Files with any other name, including archives created under different names, are
                // left untouched.
                if (AGENT_LOG_FILE_ATTACHMENT_NAME.equals(file1.getName())
                        || DAVSYNC_LOG_FILE_ATTACHMENT_NAME.equals(file1.getName())
                        || MTM_LOG_FILE_ATTACHMENT_NAME.equals(file1.getName())
                        || SECURE_BROWSER_LOG_FILE_ATTACHMENT_NAME.equals(file1.getName())
                        || Q_EMAIL_LOGS_FILE_ATTACHMENT_NAME.equals(file1.getName())
                        || Q_KIOSK_LOGS_FILE_ATTACHMENT_NAME.equals(file1.getName())
                        || Q_VIEWER_LOGS_FILE_ATTACHMENT_NAME.equals(file1.getName())
                        || Q_SYNC_LOGS_FILE_ATTACHMENT_NAME.equals(file1.getName())) {
                    deleteLogFile(file1);
                }
            }

        } else {
            AppLogger.info(TAG, "Got null directory while deleting logs zip file");
        }
    }
}
