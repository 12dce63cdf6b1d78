package com.oblanix.android.madp.logger;

import android.util.Log;

import java.io.File;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Runnable that drains a bounded queue of strings into a rolling log file. Each LogWriter runs on
 * its own thread.
 */
public class LogWriter implements Runnable {
    static final String tag = "LogWriter";
    /**
     * Holds at most 100 entries. put() blocks once it is full.
     */
    final LinkedBlockingQueue<Object> queue=new LinkedBlockingQueue<Object>(100);
    private final RollingLogFile rollingFile;
    
    /** Special marker that makes the writer close and delete its log files */
    public static final Object CLOSE_MARKER = new Object();
    
    /**
     * Cleared from another thread to stop the loop. Set here, not in run, so a stop that comes
     * before the thread starts is kept.
     */
    volatile boolean running = true;

    public LogWriter(String filePath) {
      rollingFile = new RollingLogFile(filePath);
    }
    
    private void deleteLogFiles() {
      rollingFile.close();

			// Deletes all eight possible indices, whatever the current rolling count is.
			for (int i = 0; i < RollingLogFile.MAX_ROLLING_LOG_FILE_COUNT; i++) {
				File fileToDelete = new File(RollingLogFile.buildFileName(
						rollingFile.filePath, i));
				fileToDelete.delete();
			}
			Log.i("RollingLogFile", "Deleted log files : " + rollingFile.filePath);

		}

    public void run() {
      // Background priority keeps disk writes from competing with foreground threads.
      android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
      Object item = null;
      while (running) {
        try {
          // Waits at most a second, so a cleared flag is seen even when nothing more is logged.
          item = queue.poll(1, TimeUnit.SECONDS);
          // The marker deletes the files and is not written itself. Later items start a new file.
          if (item == CLOSE_MARKER) {
            deleteLogFiles();
            continue;
          }
        } catch (InterruptedException e) {
          Log.e(tag,"Unexpected interruption",e);
        }
        if (item != null) {
          rollingFile.write((String)item);
        }
      }

      /*
       * Running is false, empty the queue.
       */
      while(true) {
        Object remaining = queue.poll();
        if (remaining == null) {
          break;
        } else if (remaining == CLOSE_MARKER) {
          deleteLogFiles();
          continue;
        }
        rollingFile.write((String)remaining);
      }

      rollingFile.close();
    }

}
