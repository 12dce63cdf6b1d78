/*
 * Keeps a static registry that maps a broadcast action name to the service classes subscribed to
 * it. subscribe and unsubscribe both take the mutex lock before they read or change a list. The
 * map is a ConcurrentHashMap, but the lists inside it are plain ArrayLists that these methods
 * change only while they hold that lock. Subclasses can read the map through its protected field.
 */
package com.oblanix.android.madp.commonlib.receivers;

import android.content.BroadcastReceiver;

import com.oblanix.android.madp.logger.AppLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base broadcast receiver
 */
public abstract class BaseReceiver extends BroadcastReceiver {
    /**
     * Action name mapped to the ordered list of subscribed classes, with no duplicates added
     * through subscribe.
     */
    protected static ConcurrentHashMap<String, List<Class>> broadcastList = new ConcurrentHashMap<String, List<Class>>();
    private static final String TAG = "BaseReceiver";
    protected static final String mutex = "Mutex";

    public static void subscribe(String intentName,
                                 Class intentService) {
        synchronized (mutex) {
            List<Class> subscribers = broadcastList.get(intentName);

            if (subscribers != null) {
                // if list exists. Ignore if same class is already registered

                if (subscribers.contains(intentService) == false) {
                    subscribers.add(intentService);
                } else {
                    AppLogger.debug(TAG, intentService.getSimpleName() + " is already listening for " + intentName);

                }
            } else {

                // if list doesn't exist. Create a list and then add class to it
                List<Class> subscriberClasses = new ArrayList<Class>();
                subscriberClasses.add(intentService);
                broadcastList.put(intentName, subscriberClasses);

            }
        }

    }

    public static void unsubscribe(String intentName,
                                   Class intentService) {
        synchronized (mutex) {
            List<Class> subscribers = broadcastList.get(intentName);

            if (subscribers != null) {
                // Removing a class that is not present changes nothing. A list that becomes empty
                // stays in the map under its action name.
                subscribers.remove(intentService);
                broadcastList.put(intentName, subscribers);
            }
        }

    }
}
