/*
 * Declares a BroadcastReceiver base with one abstract hook, onConnectivityChange, for subclasses
 * to implement.
 */
package com.oblanix.android.madp.utilities;

import android.content.BroadcastReceiver;

public abstract class AbstractNetworkChangeReceiver extends BroadcastReceiver{
    private static final String TAG = "AbstractNetworkChangeReceiver";

    protected abstract void onConnectivityChange();
}
