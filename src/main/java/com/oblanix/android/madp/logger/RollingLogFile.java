/*
 * Appends text to one log file and rotates it by size. Before each write it checks the base file,
 * and once the file passes MAX_LOG_SIZE it closes the stream and shifts numbered copies up. A
 * failed open sets writeDisabled, so later writes skip the file until close clears it.
 */
package com.oblanix.android.madp.logger;

import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class RollingLogFile {
  /**
   * 2 MB, i.e. 2,097,152 bytes; the check lets a file reach this size before rolling.
   */
  private static final long MAX_LOG_SIZE = 1024 * 1024 * 2; /* 2 MB per file */
  public static final int MAX_ROLLING_LOG_FILE_COUNT = 8;
  private static final String TAG = "RollingLogFile";
 
  /**
   * Static, so it is shared by every instance; resetLogFileCount lowers it from 4 to 3.
   */
  private static int sLogFileCount = 4;
  
  String filePath;
  private FileOutputStream outputStream;
  private boolean writeDisabled;
  
  /**
   * For /logs/app.log, index 0 gives /logs/app.log and index 2 gives /logs/app_2.log.
   */
  public static String buildFileName(final String path, final int index) {
      final String extension = org.apache.commons.io.FilenameUtils.getExtension(path);
      final String baseName = org.apache.commons.io.FilenameUtils.removeExtension(path);
      return baseName + (index > 0 ? ("_" + String.valueOf(index)) : "") + "."
          + extension;
    }
  
  public static int getLogFileCount() {
    return sLogFileCount;
  }
  
  public static void resetLogFileCount() {
    sLogFileCount = 3;
  }
  
  public RollingLogFile(String filePath) {
    this.filePath = filePath;
  }
  
  private void rollFiles() {
    // With a count of 4: app_3 is deleted, then app_2 moves to app_3, app_1 to app_2 and app.log
    // to app_1. Going from the top down keeps each rename from landing on a file that still
    // exists.
    final File fileToRemove = new File(buildFileName(filePath, sLogFileCount - 1));
    fileToRemove.delete();

    for (int i = sLogFileCount - 2; i >= 0; --i) { /* A to B */
        final File source = new File(buildFileName(filePath, i));
        final File dest = new File(buildFileName(filePath, i + 1));
        source.renameTo(dest);
    }
  }
  
  
  public final void close() {  
    Log.d(TAG, "close()");
    if (outputStream != null) {
      try {
        outputStream.close();
      } catch (IOException e) {
        Log.e(TAG, "Error closing file", e);
      }
    }
    writeDisabled = false;
    outputStream = null;
  }
  
  public final void write(final String message) {
    File file;   
    while(!writeDisabled) {
      file = new File(filePath);
      file.getParentFile().mkdirs();

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
        // Keep the log file readable by this app only
        file.setReadable(false, false);
        file.setReadable(true, true);
      }
      // After a roll the base file no longer exists, so the next pass leaves the loop.
      if (!file.exists() || file.length() <= MAX_LOG_SIZE)
        break;

      Log.d(TAG, "Log file exceeds maximum size");
      close();
      rollFiles();
    }
    
    // Once opening failed, do not retry until the file is closed again
    if (!writeDisabled && outputStream == null) {      
      try {
        outputStream = new FileOutputStream(filePath, true);
      } catch (FileNotFoundException e) {
        Log.e(TAG, "Failed to open log file " + e.getMessage());
        writeDisabled = true;
        outputStream = null;
      }
    }

    if (outputStream != null) {
      try {
        // getBytes uses the platform default charset; the flush pushes each message to the file at
        // once.
        outputStream.write(message.getBytes());
        outputStream.flush();
      } catch (IOException e) {
        Log.e(TAG, "Failed writing log message", e);
        // Closing drops the stream, so the next write reopens the file.
        close();
      }
    }
  }   
}
