/*
 * Base for IntentService workers whose intents arrive one at a time on the service's worker
 * thread. onHandleIntent drops intents with a null or empty action. It sends two fixed lifecycle
 * actions to onInitialize and onUninitialize and routes every other intent to the subclass's
 * onIntent, according to the AgentState set in the constructor. Exceptions from onIntent and from
 * the superclass onDestroy are logged and not rethrown.
 */
package com.oblanix.android.madp.commonlib.intenthandlers;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.oblanix.android.madp.logger.AppLogger;

public abstract class BaseIntentHandler extends IntentService {
    private static final String TAG = "BaseIntentHandler";
    /**
     * Set once in the constructor; onHandleIntent uses it to decide whether onIntent runs.
     */
    private AgentState agentState;

    public BaseIntentHandler(String name,
                             AgentState state) {
        super(name);
        agentState = state;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
        } catch (Exception e) {
            AppLogger.error(TAG, e);
        }
    }

    @Override
    protected void onHandleIntent(Intent workIntent) {

        // TextUtils.isEmpty covers a null action as well as an empty one.
        if (TextUtils.isEmpty(workIntent.getAction())) {
            return;
        }

        // The lifecycle actions are handled before the try block, so any exception from
        // onInitialize or onUninitialize propagates.
        if (workIntent.getAction().compareTo("ON_AGENT_INITIALIZE") == 0) {
            onInitialize();
            return;
        }

        if (workIntent.getAction().compareTo("ON_AGENT_UNINITIALIZE") == 0) {
            onUninitialize();
            return;
        }

        try {

            getApplication();

            String action = workIntent.getAction();

            // Each of the four enum states leads to onIntent; only a null state reaches the else
            // branch and is logged.
            if (agentState == AgentState.NONE) {

                // Always ready to receive messages

                onIntent(workIntent);

            } else if (agentState == AgentState.AUTHENTICATED) {

                onIntent(workIntent);

            } else if (agentState == AgentState.REGISTERED) {

                onIntent(workIntent);

            } else if (agentState == AgentState.ACTIVATED) {

                onIntent(workIntent);

            } else {
                AppLogger.info(TAG, "Ignoring intent " + action + " Since agent state " + agentState + " doesn't match with current match ");
            }

        } catch (Exception e) {
            AppLogger.error(TAG, "Error delivering intent", e);
        }

    }

    protected abstract void onInitialize();

    protected abstract void onIntent(Intent workIntent);

    protected abstract void onUninitialize();

    public enum AgentState {
        ACTIVATED,
        AUTHENTICATED,
        NONE,
        REGISTERED
    }
}
