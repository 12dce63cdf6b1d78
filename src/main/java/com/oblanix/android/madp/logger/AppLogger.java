/*
 * Routes log calls from any thread through one static logger. Each public method passes a priority
 * to writeLog, which drops entries below mLogLevel and formats a line in a pooled StringBuilder.
 * It prints the line to the Android console and, once startFileLogging has run, queues a
 * timestamped copy for a background LogWriter thread. startFileLogging and stopFileLogging share a
 * class lock and the mWriteToFile flag, so file output exists only between those two calls.
 */
package com.oblanix.android.madp.logger;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class AppLogger {

	/**
	 * Values equal android.util.Log's priorities, so writeLog can pass them straight to
	 * Log.println.
	 */
	public static final int VERBOSE_LOG_LEVEL = 2;
	public static final int DEBUG_LOG_LEVEL = 3;
	public static final int INFO_LOG_LEVEL = 4;
	public static final int WARN_LOG_LEVEL = 5;
	public static final int ERROR_LOG_LEVEL = 6;
	public static final int ASSERT_LOG_LEVEL = 7;

	private static String TAG = "AppLogger";
	
	/**
	 * Set by startFileLogging; the stats writer stays null unless a stats path was given.
	 */
	private static LogWriter mLogFileWriter, mStatsLogFileWriter ,mXLogFileWriter,mUpgradeLogFileWriter;

	// Lowest priority level that gets logged
	private static volatile int mLogLevel = INFO_LOG_LEVEL;

	
	public static final int LOG_EVENT_REG_FAILED_ERROR = 3;

	public static final int LOG_EVENT_UNCAUGHT_EXCEPTION = 1;
	
	public static final int LOG_EVENT_REMOVE_CORP_CONTROL_EVENT = 2;
	public static final int LOG_EVENT_ADMIN_DISABLED = 4;
	public static final int LOG_EVENT_APP_SHUTDOWN = 5;
	public static final int LOG_EVENT_APP_STARTUP = 6;
	public static final int LOG_APP_RESET_EVENT = 7;
	
	public static final int LOG_EVENT_BAD_INTENT_HANDLING = 8;
	
	private static volatile boolean mWriteToConsole = true;

	private static volatile boolean mWriteToFile = false;
	/**
	 * LOG_DATE_FORMAT is a compile-time constant, so this initializer sees its value even though
	 * it is declared below.
	 */
	private final static SimpleDateFormat sDateFormatter = new SimpleDateFormat(AppLogger.LOG_DATE_FORMAT, Locale.US);

	public static final String LOG_DATE_FORMAT = "MM-dd-yyyy HH:mm:ss.SSS";

	// Pool of reusable StringBuilder objects
	private static final StringBuilderPool mStringObjectPool = new StringBuilderPool();

	/**
	 * Stops file logging started in
	 * {@link #startFileLogging(String, String, String, String)} by telling the
	 * writer threads to stop.
	 */
	public static synchronized void stopFileLogging() {
		// A second stop only logs an error and returns.
		if (!mWriteToFile) {
			error(TAG, "Already stopped file logging, doing nothing");
			return;
		}
		// Each writer sees the cleared flag within a second. It then drains its queue and closes
		// its file.
		mLogFileWriter.running = false;
		mXLogFileWriter.running = false;
		mUpgradeLogFileWriter.running = false;
		
		// The stats writer exists only when startFileLogging got a stats path.
		if( mStatsLogFileWriter != null )
			mStatsLogFileWriter.running = false;

		mWriteToFile = false;
	}
	
	private static void writeLog(final int logType, final String context, final String message, Throwable throwable) {
		// Example: at the default INFO (4), a debug entry (3) is dropped here; enableDebugLevel
		// lowers the bar to 3 so it passes.
		if (logType < mLogLevel) {
			return;
		}
		
		StringBuilder toLog = mStringObjectPool.obtain();
		
		// A null message, as from error(context, throwable), still leaves the trailing separator.
		if (message == null) {
			toLog.append(Thread.currentThread().getName()).append(" | ").append(context).append(" | ");
		} else {
			toLog.append(Thread.currentThread().getName()).append(" | ").append(context).append(" | ").append(message);
		}
		
		if (throwable != null ) {
			toLog.append("\r\n").append(throwable);
			// Walks the cause chain. The first pass appends the throwable's own message and
			// frames. Each later pass prefixes Caused by: and does the same for getCause(), until
			// the cause is null.
			for (String causedBy = "\r\n"; throwable != null; causedBy = "Caused by: ") {
				toLog.append(causedBy).append(System.getProperty("line.separator")).append(throwable.getMessage());
				StackTraceElement stack[] = throwable.getStackTrace();
				for (int i = 0; i < stack.length; i++) {
					toLog.append(System.getProperty("line.separator")).append("\t\t").append(stack[i].toString());
				}
				throwable = throwable.getCause();
				if (throwable != null) {
					toLog.append(System.getProperty("line.separator"));
				}
			}
		}
		
		// Write to Android console
		if (mWriteToConsole) {
			Log.println(logType, TAG, toLog.toString());
		}

		if (mWriteToFile) {
			// These inserts at index 0 build the prefix right to left; the final line reads date |
			// L | thread | context | message, where L is one letter for the priority.
			toLog.insert(0, ' ');
			toLog.insert(0, '|');
			toLog.insert(0, ' ');

			// An unknown priority keeps the D default.
			char logLevel = 'D'; // cannot be null!

			switch (logType) {
			case VERBOSE_LOG_LEVEL:
				logLevel = 'V';
				break;
			case DEBUG_LOG_LEVEL:
				logLevel = 'D';
				break;
			case INFO_LOG_LEVEL:
				logLevel = 'I';
				break;
			case WARN_LOG_LEVEL:
				logLevel = 'W';
				break;
			case ERROR_LOG_LEVEL:
				logLevel = 'E';
				break;
			case ASSERT_LOG_LEVEL:
				logLevel = 'A';
				break;
			default:
				break;
			}
			toLog.insert(0,logLevel);
			toLog.insert(0, ' ');

			toLog.insert(0, '|');
			toLog.insert(0, ' ');
			// SimpleDateFormat is not thread-safe, and any thread may log.
			synchronized (sDateFormatter) {
				toLog.insert(0,sDateFormatter.format(new Date(System.currentTimeMillis())));
			}

			toLog.append("\r\n");

			// Only the main writer gets entries from here; the X, upgrade and stats writers
			// receive nothing through this method.
			final LogWriter logWriter = mLogFileWriter;
			final String msg = toLog.toString();

			// Clear the interrupt flag so put(...) does not fail, and restore it afterwards
			boolean wasInterrupted = Thread.currentThread().isInterrupted();
			if (wasInterrupted) {
				Thread.interrupted();
			}

			try {
				// put blocks while the writer's queue is at its 100-entry limit, so a slow disk
				// holds up the logging thread.
				logWriter.queue.put(msg);
			} catch (InterruptedException e) {
				Log.e(LogWriter.tag,"Unexpected interruption",e);
			}

			if (wasInterrupted) {
				Thread.currentThread().interrupt();
			}

		}
		// The builder goes back to the pool only after its text has been copied out by toString.
		mStringObjectPool.recycle(toLog);
	}
	
  @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void logMemoryInfo(Context context) {
      ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
      ActivityManager actManager = (ActivityManager) context
          .getSystemService(Context.ACTIVITY_SERVICE);
      actManager.getMemoryInfo(memInfo);
      // Integer division truncates to whole megabytes, e.g. 1,572,864 bytes gives 1 MB.
      long availMB = (memInfo.availMem / (1024 * 1024));
      long thresholdMB = (memInfo.threshold / (1024 * 1024));
      long heapSizeMB = Runtime.getRuntime().maxMemory() / (1024 * 1024);

      // totalMem exists only from API 16, hence the runtime check.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
        long totMB = (memInfo.totalMem / (1024 * 1024));
        info(TAG, "Device memory: " + totMB + " MB");
      }
      info(TAG, "Free memory: " + availMB + " MB");
      info(TAG, "Threshold limit: " + thresholdMB + " MB");
      info(TAG, "InLowMemory: " + memInfo.lowMemory);
      info(TAG, "Heap limit: " + heapSizeMB + " MB");
    }

	/**
	 * Changes the tag for all later console output from every caller.
	 */
	public static void setTag(String tag) {
		TAG = tag;
	}

	public static void debug(String context, String message) {
		writeLog(DEBUG_LOG_LEVEL, context, message,null);
	}

	public static void error(String context, String message) {
		writeLog(ERROR_LOG_LEVEL, context, message,null);
	}
	
	public static void logError(String context, String message) {
		writeLog(ERROR_LOG_LEVEL, context, message,null);
	}

	/**
	 * Logs only the throwable and its causes, with no message text.
	 */
	public static void error(String context, Throwable throwable) {
		writeLog(ERROR_LOG_LEVEL, context, null, throwable);
	}

	public static void error(String context, String message, Throwable throwable) {
			 writeLog(ERROR_LOG_LEVEL, context, message, throwable);
	}
	
	public static void info(String context, String message) {
		writeLog(INFO_LOG_LEVEL, context, message,null);
	}
	
	public static void verbose(String context, String message) {
		writeLog(VERBOSE_LOG_LEVEL, context, message,null);
	}

	public static void warn(String context, String message) {
		writeLog(WARN_LOG_LEVEL, context, message,null);
	}

	public static void warn(String context, Throwable throwable) {
		 writeLog(WARN_LOG_LEVEL, context, null, throwable);
		

	}
	
	public static void warn(String context, String message, Throwable throwable) {
		 writeLog(WARN_LOG_LEVEL, context, message, throwable);


	}

	public static void logException(String context, String message, Throwable throwable) {
		writeLog(ERROR_LOG_LEVEL, context, message, throwable);
	}

	public static void debug(String context, String message, Throwable throwable) {
		writeLog(DEBUG_LOG_LEVEL, context, message, throwable);
	}

	/**
	 * Enables debug level logging.
	 */
	public static void enableDebugLevel(){
		mLogLevel = DEBUG_LOG_LEVEL;
	}
	
	/**
	 * Writes the logging info to the specified files. The files are opened in
	 * append mode. For writing statistics to a file, specify the name of the file.
	 * 
	 * <br>
	 * If the log file needs to be read programmatically, it is recommended call
	 * {@link #stopFileLogging()} once the app exits.
	 */
	public static synchronized void startFileLogging(final String filePath, final String xFilePath, final String upgradeFilePath,
			final String statsFilePath) {
		// A repeated start logs an error and keeps the running writers.
		if (mWriteToFile) {
			error(TAG,
					"Already started file logging, doing nothing");
			return;
		}
		mLogFileWriter = new LogWriter(filePath);
		mXLogFileWriter = new LogWriter(xFilePath);
		mUpgradeLogFileWriter = new LogWriter(upgradeFilePath);
		// Each writer runs on its own named thread so file I/O stays off the caller's thread.
		Thread qLogWriter = new Thread(mLogFileWriter);
		qLogWriter.setName("QLogFileWriter");
		qLogWriter.start();
		
		Thread qLogWriterX = new Thread(mXLogFileWriter);
		qLogWriterX.setName("QLogFileWriter-X");
		qLogWriterX.start();
		
		Thread qLogWriterUpgrade = new Thread(mUpgradeLogFileWriter);
		qLogWriterUpgrade.setName("QLogFileWriter-AppUpgrade");
		qLogWriterUpgrade.start();
		

		// Check if the statistics file path is specified, if so start the
		// statistics log writer thread
		if (statsFilePath != null) {
			mStatsLogFileWriter = new LogWriter(statsFilePath);
			Thread qstatsLogWriter = new Thread(mStatsLogFileWriter);
			qstatsLogWriter.setName("QLogFileWriter-Stats");
			qstatsLogWriter.start();
		}

		// Set last, after the writer threads are started, so writeLog finds the writers in place
		// once it sees the flag.
		mWriteToFile = true;
	}
	
	/**
	 * Reports RollingLogFile's shared count of files kept per rotation.
	 */
	public static int getFileCount() {
		return RollingLogFile.getLogFileCount();
	}
	
	public static void resetFileCount() {
	  RollingLogFile.resetLogFileCount();
	}
	
}
