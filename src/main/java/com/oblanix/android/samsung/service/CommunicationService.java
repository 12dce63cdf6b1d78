/*
 * Fetches activation keys from a bound remote service in another app, stores two of them in static
 * fields of SAFEHome, and broadcasts whether any keys arrived. A start command with
 * START_COMMUNICATION_SERVICE either binds (starting a ServiceConnectionTask first) or, if already
 * connected, fetches the keys at once. onServiceConnected keeps the binder proxy, wakes threads
 * waiting on serviceConnected, then calls handleActivationKeys. A non-empty key map makes the
 * service stop itself, and onDestroy unbinds while a proxy is still held.
 */
package com.oblanix.android.samsung.service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Base64;

import com.oblanix.android.madp.keyexchange.aidl.IKeyExchangeService;
import com.oblanix.android.madp.keyexchange.aidl.SamsungServiceActivation;
import com.oblanix.android.madp.logger.AppLogger;
import com.oblanix.android.samsung.SAFEHome;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class CommunicationService extends Service {

  public static final String INTENT_ACTION_START_COMMUNICATION_SERVICE
      = "START_COMMUNICATION_SERVICE";
  static final String TAG = "CommunicationService";
  /**
   * Shared monitor: onServiceConnected calls notifyAll on it and the ServiceConnectionTask
   * waits on it.
   */
  public static Object serviceConnected = new Object();
  /**
   * Set true only in onServiceConnected and false in onServiceDisconnected; onStartCommand uses it
   * to choose between binding again and reusing the live connection.
   */
  private boolean connected = false;
  /**
   * Binder proxy for the remote service; null before the first connection and after a disconnect,
   * which is also how onDestroy decides whether to unbind.
   */
  public SamsungServiceActivation remoteService = null;
  public ComponentName connectedComponent = null;

  private ServiceConnection serviceConnection = new ServiceConnection() {
    // Connection callbacks arrive on the main thread, so the remote getActivationKeys call below
    // also runs there.
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
      AppLogger.debug(TAG, "Onservice Connected");
      remoteService = SamsungServiceActivation.SamsungServiceActivationStub.asInterface(iBinder);
      connectedComponent = componentName;
      connected = true;
      // Notification comes before handleActivationKeys, so anything blocked on the monitor is
      // released even if fetching the keys fails.
      synchronized (serviceConnected) {
        AppLogger.info(TAG, "Connected to the RemoteService");
        serviceConnected.notifyAll();
      }
      handleActivationKeys();
    }


    public final void onServiceDisconnected(ComponentName componentName) {
      // Does not unbind; with connected false, the next start command binds again and starts a new
      // ServiceConnectionTask.
      remoteService = null;
      connected = false;
      AppLogger.info(TAG, "Disconnected to the RemoteService");
    }
  };

  @Override public void onDestroy() {
    super.onDestroy();
    // Unbinds only while a proxy is held, that is, between onServiceConnected and
    // onServiceDisconnected.
    if (remoteService != null) {
      unbindService(serviceConnection);
    }
  }

  /**
   * Offers no binding of its own; callers reach it only through startService with the action
   * constant.
   */
  @Override public IBinder onBind(Intent intent) {
    return null;
  }

  /**
   * A non-empty map leads to decoding both keys, broadcasting true and stopping the service; a
   * null or empty map broadcasts false and leaves the service running. A RemoteException is logged
   * and no broadcast is sent at all.
   */
  private void handleActivationKeys() {
    try {
      Map<String, Object> licenseKeyMap = remoteService.getActivationKeys();
      Intent broadCastIntent = new Intent(
          "com.oblanix.android.samsung.ACTION_ACTIVATION_KEY_RECEIVED");
      if (licenseKeyMap != null && licenseKeyMap.size() > 0) {
        // A missing or empty KLMKey is only logged; the backward compatibility key is still
        // processed and the broadcast still reports true.
        String klmLicenseKey = (String) licenseKeyMap.get("KLMKey");
        try {
          if (org.apache.commons.lang3.StringUtils.isNotEmpty(klmLicenseKey)) {
            // Each value is Base64 text whose decoded bytes are read as UTF-8; the result replaces
            // the static field, which keeps its old value when the entry is empty.
            byte[] decodedBytes = Base64.decode(klmLicenseKey, Base64.DEFAULT);
            SAFEHome.KLM_KEY = new String(decodedBytes, "UTF-8");
          } else {
            AppLogger.error(TAG, "Received empty KLM key");
          }
        } catch (UnsupportedEncodingException e) {
          AppLogger.error(TAG, "Exception while getting KLM keys: " + e.getMessage(), e);
        }

        String bcKeyLicense = (String) licenseKeyMap.get("BackwardCompatibilityKey");
        try {
          if (org.apache.commons.lang3.StringUtils.isNotEmpty(bcKeyLicense)) {
            byte[] decodedBytesBC = Base64.decode(bcKeyLicense, Base64.DEFAULT);
            SAFEHome.BACK_COMPATIBILITY_KEY = new String(decodedBytesBC, "UTF-8");
          } else {
            AppLogger.error(TAG, "Received empty backward compatibility key");
          }
        } catch (UnsupportedEncodingException e) {
          AppLogger.error(TAG,
              "Exception while getting backward compatibility keys: " + e.getMessage(), e);
        }

        broadCastIntent.putExtra("KEY_IS_ACTIVATION_RECEIVED", true);
        sendBroadcast(broadCastIntent);
        // Stops only after a successful delivery, so a service that received an empty map stays
        // started and bound for a later retry.
        stopSelf();
      } else {
        AppLogger.debug(TAG, "License key map is null or empty");
        broadCastIntent.putExtra("KEY_IS_ACTIVATION_RECEIVED", false);
        sendBroadcast(broadCastIntent);
      }
    } catch (RemoteException e) {
      AppLogger.error(TAG, "Exception while getting activation keys: " + e.getMessage(), e);
    }
  }

  /**
   * A null intent, as delivered when the system restarts a sticky service, is ignored, and any
   * other action is only logged.
   */
  @Override public int onStartCommand(Intent intent, int flags, int startId) {
    if (intent != null) {
      String action = intent.getAction();
      AppLogger.info(TAG, "Received intent with action: " + action);
      if (INTENT_ACTION_START_COMMUNICATION_SERVICE.equals(action)) {
        if (!connected) {
          AppLogger.debug(TAG, "RemoteService is not connected, Connecting to service.....");
          // The task is started before bindService, so it already exists when onServiceConnected
          // notifies the shared monitor.
          new ServiceConnectionTask(this).execute();
          Intent serviceIntent = new Intent(IKeyExchangeService.class.getName());
          serviceIntent.setComponent(new ComponentName("com.oblanix.android.agent",
              "com.oblanix.android.agent.services.SamsungServiceActivationService"));
          // A false result is only logged; connected stays false, so the next start command tries
          // to bind again.
          if (!bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)) {
            AppLogger.warn(TAG, "Failed to bind to service");
          }
        } else {
          AppLogger.debug(TAG, "RemoteService is connected.....");
          handleActivationKeys();
        }
      } else {
        AppLogger.info(TAG, "Unknown action: " + action);
      }
    }
    // Returns Service's default start mode for these arguments.
    return super.onStartCommand(intent, flags, startId);
  }

}
