/*
 * Core intent worker built with AgentState.NONE, so every action other than the two base lifecycle
 * ones reaches onIntent. Initializing registers this class in BaseReceiver for boot completed,
 * shutdown and date changed. Uninitializing removes the same three. In onIntent, "AGENT_STARTED"
 * initializes again, which adds nothing because BaseReceiver skips duplicates. Shutdown or
 * "APP_STOPPED" uninitializes, and any other action is ignored.
 */
package com.oblanix.android.madp.commonlib.intenthandlers;

import android.content.Intent;
import android.text.TextUtils;

import com.oblanix.android.madp.commonlib.receivers.BaseReceiver;
import com.oblanix.android.madp.logger.AppLogger;

public class CoreIntentHandler extends BaseIntentHandler
{

    public static final String TAG = "CoreIntentHandler";

    public CoreIntentHandler()
    {

        super("Core Intent Handler", AgentState.NONE);
    }

    @Override
    protected void onInitialize()
    {

        AppLogger.debug(TAG, "Initializaing core intent handler");

        // These three subscriptions must match the three unsubscriptions in onUninitialize, or the
        // class stays registered for an action.
        BaseReceiver.subscribe(Intent.ACTION_BOOT_COMPLETED, CoreIntentHandler.class);
        BaseReceiver.subscribe(Intent.ACTION_SHUTDOWN, CoreIntentHandler.class);
        BaseReceiver.subscribe(Intent.ACTION_DATE_CHANGED, CoreIntentHandler.class);

        AppLogger.debug(TAG, "Boot Completed Intent received");
        getApplication();

    }

    @Override
    protected void onIntent(Intent intent)
    {
        String action = intent.getAction();

        if (TextUtils.isEmpty(action))
        {
            return;
        }

        getApplication();

        if (action.compareTo("AGENT_STARTED") == 0)
        {

            onInitialize();

            return;

        } else if (intent.getAction().compareTo(Intent.ACTION_SHUTDOWN) == 0 || intent.getAction().compareTo("APP_STOPPED") == 0)
        {
            onUninitialize();
            AppLogger.debug(TAG, "Recieved intent " + intent.getAction());
        }

    }

    @Override
    protected void onUninitialize()
    {

        AppLogger.info(TAG, "Uninitializing core intent handler");

        BaseReceiver.unsubscribe(Intent.ACTION_BOOT_COMPLETED, CoreIntentHandler.class);
        BaseReceiver.unsubscribe(Intent.ACTION_SHUTDOWN, CoreIntentHandler.class);
        BaseReceiver.unsubscribe(Intent.ACTION_DATE_CHANGED, CoreIntentHandler.class);

    }

}
