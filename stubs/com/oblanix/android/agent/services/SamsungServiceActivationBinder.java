/*
 * Stand-in for the agent app's activation-key service (the agent is another program; this service
 * is a licence server). It hands out no keys: every request is answered with an empty map.
 */
package com.oblanix.android.agent.services;

import com.oblanix.android.madp.keyexchange.aidl.SamsungServiceActivation;

import java.util.HashMap;
import java.util.Map;

public class SamsungServiceActivationBinder extends SamsungServiceActivation.SamsungServiceActivationStub {
    @Override
    public Map getActivationKeys() {
        return new HashMap<String, Object>();
    }

    @Override
    public android.os.IBinder asBinder() {
        return this;
    }
}
