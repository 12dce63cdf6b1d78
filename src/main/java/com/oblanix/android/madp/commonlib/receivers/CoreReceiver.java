/*
 * Turns each received broadcast into service starts. Under the shared mutex it looks up the
 * classes that broadcastList maps to the intent's action, then starts each one as a service whose
 * intent carries that same action.
 */
package com.oblanix.android.madp.commonlib.receivers;

import android.content.Context;
import android.content.Intent;

import com.oblanix.android.madp.logger.AppLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the broadcasts that classes subscribe to through BaseReceiver and starts each class
 * subscribed to the broadcast's action, with that action.
 */
public class CoreReceiver extends BaseReceiver {
    private static final String TAG = "CoreReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The subscriber list is copied while mutex is held, so services are started outside the
        // lock and a subscription change made meanwhile cannot alter this loop.
        List<Class> subscribers = new ArrayList<Class>();
        synchronized (mutex) {
            List<Class> subscribed = broadcastList.get(action);
            if (subscribed != null) {
                subscribers.addAll(subscribed);
            }
        }
        for (Class subscriber : subscribers) {
            AppLogger.debug(TAG, "Handing " + action + " to " + subscriber.getSimpleName());
            Intent serviceIntent = new Intent(context, subscriber);
            serviceIntent.setAction(action);
            context.startService(serviceIntent);
        }
    }
}
