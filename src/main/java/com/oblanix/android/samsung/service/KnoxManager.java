/*
 * Builds, on first use, one shared holder with the application context, a fixed EDM version string
 * and the Knox device and enterprise managers; getVendorName separately normalises the device
 * manufacturer name.
 */
package com.oblanix.android.samsung.service;

import android.content.Context;
import android.os.Build;

import com.oblanix.android.samsung.MainApplication;
import com.samsung.android.knox.EnterpriseDeviceManager;
import com.samsung.android.knox.EnterpriseKnoxManager;

import java.util.Locale;

// Lazily created holder of the EDM version and the Knox managers for the application context
public final class KnoxManager {
  private Context context;
  private static KnoxManager instance = null;
  String version;
  public EnterpriseDeviceManager deviceManager;
  public EnterpriseKnoxManager knoxManager = null;

  private KnoxManager() {
  }

  public static final KnoxManager getInstance() {
    // Check and creation both happen under the class lock, so concurrent first calls build exactly
    // one instance with all fields set.
    synchronized (KnoxManager.class) {
      if(null == instance) {
        instance = new KnoxManager();
        instance.context = MainApplication.getInstance();
        // ProfileInstaller appends this value to a class name to pick its message handler.
        instance.version = "4_0_1";
        instance.deviceManager = EnterpriseDeviceManager.getInstance(instance.context);
        instance.knoxManager = EnterpriseKnoxManager.getInstance(instance.context);
      }
    }
    return instance;
  }

  public static String getVendorName() {
    String manufacturer = Build.MANUFACTURER;
    // For example "SAMSUNG" or "Samsung Electronics" both become "samsung"; any other manufacturer
    // is returned unchanged.
    if (Build.MANUFACTURER.toLowerCase(Locale.US).contains("samsung")) {
      manufacturer = "samsung";
    }
    return manufacturer;
  }
}
