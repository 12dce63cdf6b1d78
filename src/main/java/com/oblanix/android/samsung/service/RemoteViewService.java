/*
 * A start intent with ACTION_START_REMOTE_CAPTURE records the format and quality and puts the
 * service in the foreground. The first such start also registers eventReceiver and binds the
 * agent. onServiceConnected then checks enrollment and posts captureTask, which repeats sendFrame
 * on the main looper. The capturing flag is the shared state: it allows one registration and bind,
 * keeps captureTask rescheduling, and lets stopCapture tear down once. Every end path leads to
 * stopCapture: bind refusal, no enrollment, a RemoteException, a disconnect, the stop broadcast or
 * onDestroy.
 */
package com.oblanix.android.samsung.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.oblanix.android.madp.commonlib.communicator.utils.AppConstants;
import com.oblanix.android.madp.commonlib.communicator.utils.BitmapUtils;
import com.oblanix.android.madp.keyexchange.aidl.SamsungRemoteView;
import com.oblanix.android.madp.logger.AppLogger;
import com.oblanix.android.samsung.R;
import com.samsung.android.knox.remotecontrol.ScreenCapture;

import java.io.ByteArrayOutputStream;

/**
 * Started in the foreground by RemoteViewEventReceiver. It binds the agent's remote-view service
 * and, while the device is enrolled, sends it a scaled and compressed screen frame at a fixed
 * interval until the stop broadcast arrives or the agent disconnects.
 */
public class RemoteViewService extends Service {

  static final String TAG = "RemoteViewService";
  public static final String ACTION_START_REMOTE_CAPTURE
      = "com.oblanix.android.samsung.ACTION_START_REMOTE_CAPTURE";
  static final String INTERNAL_ACTION_STOP_REMOTE_CAPTURE
      = "com.oblanix.android.samsung.INTERNAL_ACTION_STOP_REMOTE_CAPTURE";
  static final String INTERNAL_ACTION_UPDATE_IMAGE_QUALITY
      = "com.oblanix.android.samsung.INTERNAL_ACTION_UPDATE_IMAGE_QUALITY";
  private static final String NOTIFICATION_CHANNEL = "remote_view";
  private static final int NOTIFICATION_ID = 1;
  /**
   * Used when a start intent carries no quality extra.
   */
  private static final int DEFAULT_IMAGE_QUALITY = 15;
  /**
   * Delay between frames, so at most about one frame per second is sent.
   */
  static final long CAPTURE_INTERVAL_MS = 1000;

  /**
   * This handler uses the main looper, and the receiver and connection callbacks also run on the
   * main thread. So capturing, remoteView and imageQuality are only touched on one thread and need
   * no lock.
   */
  private final Handler handler = new Handler(Looper.getMainLooper());
  private SamsungRemoteView remoteView = null;
  private boolean capturing = false;
  private String imageFormat = AppConstants.ImageFormat.JPEG.getValue();
  private int imageQuality = DEFAULT_IMAGE_QUALITY;

  /**
   * Sends one frame and reposts itself while capturing holds. If sendFrame's error path called
   * stopCapture, the flag is already false and the chain ends here.
   */
  private final Runnable captureTask = new Runnable() {
    public final void run() {
      sendFrame();
      if (capturing) {
        handler.postDelayed(this, CAPTURE_INTERVAL_MS);
      }
    }
  };

  private final BroadcastReceiver eventReceiver = new BroadcastReceiver() {
    @Override public final void onReceive(Context context, Intent intent) {
      // Any other action is the stop action, because the filter built in onStartCommand admits
      // only these two.
      if (INTERNAL_ACTION_UPDATE_IMAGE_QUALITY.equals(intent.getAction())) {
        // A missing extra keeps the current quality instead of resetting it to the default.
        imageQuality = intent.getIntExtra(AppConstants.KEY_IMAGE_QUALITY, imageQuality);
        AppLogger.debug(TAG, "Image quality updated to " + imageQuality);
      } else {
        AppLogger.debug(TAG, "Stopping remote capture");
        stopCapture();
      }
    }
  };

  private final ServiceConnection serviceConnection = new ServiceConnection() {
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
      AppLogger.debug(TAG, "Connected to the remote view service");
      remoteView = SamsungRemoteView.SamsungRemoteViewStub.asInterface(iBinder);
      try {
        // Frames are only scheduled once the agent reports the device enrolled. Without
        // enrollment, or on a remote failure, the whole service tears down instead.
        if (remoteView.isDeviceEnrolled()) {
          handler.post(captureTask);
        } else {
          AppLogger.info(TAG, "Device is not enrolled, remote capture is not started");
          stopCapture();
        }
      } catch (RemoteException e) {
        AppLogger.error(TAG, "Exception while checking enrollment: " + e.getMessage(), e);
        stopCapture();
      }
    }

    public final void onServiceDisconnected(ComponentName componentName) {
      AppLogger.info(TAG, "Disconnected from the remote view service");
      // remoteView is cleared here as well, so sendFrame returns early even if capturing was
      // already false and stopCapture returns at once.
      remoteView = null;
      stopCapture();
    }
  };

  @Override public IBinder onBind(Intent intent) {
    return null;
  }

  @Override public int onStartCommand(Intent intent, int flags, int startId) {
    // Intents that are null or carry another action are ignored.
    if (intent != null && ACTION_START_REMOTE_CAPTURE.equals(intent.getAction())) {
      String format = intent.getStringExtra(AppConstants.KEY_IMAGE_FORMAT);
      if (format != null) {
        imageFormat = format;
      }
      // Unlike the format, the quality falls back to 15 when the extra is missing. So a later
      // start without it undoes an earlier quality broadcast.
      imageQuality = intent.getIntExtra(AppConstants.KEY_IMAGE_QUALITY, DEFAULT_IMAGE_QUALITY);
      // This runs on every start intent, including repeats while capturing, so each one re-posts
      // the notification.
      startForeground(NOTIFICATION_ID, buildNotification());
      // Only the first start registers and binds. A repeat start while capturing only changes
      // format and quality, so the receiver and connection are never registered twice.
      if (!capturing) {
        capturing = true;
        IntentFilter filter = new IntentFilter(INTERNAL_ACTION_STOP_REMOTE_CAPTURE);
        filter.addAction(INTERNAL_ACTION_UPDATE_IMAGE_QUALITY);
        registerReceiver(eventReceiver, filter);
        // The intent has an explicit component in the agent package, and its action is the AIDL
        // interface's class name.
        Intent serviceIntent = new Intent(SamsungRemoteView.class.getName());
        serviceIntent.setComponent(new ComponentName("com.oblanix.android.agent",
            "com.oblanix.android.agent.services.SamsungRemoteViewService"));
        // capturing is already true here, so stopCapture performs the full teardown.
        if (!bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)) {
          AppLogger.warn(TAG, "Failed to bind to the remote view service");
          stopCapture();
        }
      }
    }
    // Not sticky: if the process is killed the service isn't restarted with a null intent, and
    // capture resumes only on a new start intent.
    return START_NOT_STICKY;
  }

  private Notification buildNotification() {
    Notification.Builder builder;
    // From API 26 a notification needs a channel. Creating a channel whose id already exists
    // leaves it as it is, so every start can run this.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
      manager.createNotificationChannel(new NotificationChannel(NOTIFICATION_CHANNEL,
          getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
      builder = new Notification.Builder(this, NOTIFICATION_CHANNEL);
    } else {
      builder = new Notification.Builder(this);
    }
    return builder.setSmallIcon(android.R.drawable.ic_menu_view)
        .setContentTitle(getString(R.string.app_name))
        .setContentText(getString(R.string.remote_view_active))
        .build();
  }

  /** Captures the screen, scales it to letter size and sends it in the current format. */
  private void sendFrame() {
    // remoteView is null before the connection, after a disconnect and after stopCapture, so a run
    // in those states sends nothing.
    if (remoteView == null) {
      return;
    }
    // Format and quality are read for each frame, so a quality broadcast takes effect from the
    // next frame.
    Bitmap frame = BitmapUtils.scaleToLetter(ScreenCapture.capture(this));
    ByteArrayOutputStream stream = new ByteArrayOutputStream();
    BitmapUtils.compressToStream(frame, stream, imageQuality, imageFormat);
    try {
      remoteView.screenCaptured(stream.toByteArray());
    } catch (RemoteException e) {
      AppLogger.error(TAG, "Exception while sending a screen frame: " + e.getMessage(), e);
      // A failed send ends the whole session rather than skipping one frame.
      stopCapture();
    }
  }

  /** Stops capturing, unregisters, unbinds and stops the service; a second call does nothing. */
  private void stopCapture() {
    // Both onDestroy and the callbacks can reach this method. Unregistering a receiver or
    // unbinding a connection that is no longer held throws IllegalArgumentException, hence the
    // guard.
    if (!capturing) {
      return;
    }
    capturing = false;
    // Pending captureTask runs are removed first, so no frame is posted once the connection is
    // dropped.
    handler.removeCallbacks(captureTask);
    unregisterReceiver(eventReceiver);
    unbindService(serviceConnection);
    remoteView = null;
    // Passing true also removes the notification. stopSelf then leads to onDestroy, whose
    // stopCapture call returns at once because capturing is false.
    stopForeground(true);
    stopSelf();
  }

  /**
   * This covers destruction by the system while capture is still running.
   */
  @Override public void onDestroy() {
    stopCapture();
    super.onDestroy();
  }
}
