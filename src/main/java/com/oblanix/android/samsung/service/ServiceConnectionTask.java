/*
 * Parks an AsyncTask pool thread on CommunicationService.serviceConnected until another thread
 * calls notify or notifyAll on that same object, or the thread is interrupted. It produces no
 * result. The wait has no condition to check, so a notify sent before this task starts waiting is
 * not seen, and the task must be running first.
 */
package com.oblanix.android.samsung.service;

import android.os.AsyncTask;

import com.oblanix.android.madp.logger.AppLogger;

// Blocks in the background until the remote service connection is established
final class ServiceConnectionTask extends AsyncTask {
  final CommunicationService service;

  ServiceConnectionTask(CommunicationService service) {
    super();
    this.service = service;
  }

  /**
   * Blocks a pool thread on serviceConnected until notifyAll or an interrupt. Either way it
   * returns null, which onPostExecute ignores.
   */
  private static Void waitForConnection() {
    try {
      // wait releases this monitor while blocked, so the notifying thread can take it to call
      // notifyAll.
      synchronized (CommunicationService.serviceConnected) {
        AppLogger.info(CommunicationService.TAG, "Connecting to the RemoteService...");
        CommunicationService.serviceConnected.wait();
      }
    } catch (InterruptedException e) {
      AppLogger.debug(CommunicationService.TAG,
          "Thread Interrupted in service connection AsyncTask - ", e);
    }

    return null;
  }

  @Override
  protected final Object doInBackground(Object[] params) {
    return waitForConnection();
  }

  @Override
  protected final void onPostExecute(Object object) {
  }
}
