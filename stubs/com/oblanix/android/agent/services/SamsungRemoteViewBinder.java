/*
 * Stand-in for the agent app's remote-view service (the agent is another program). It keeps the
 * screen frames it is sent and answers isDeviceEnrolled from one setting.
 */
package com.oblanix.android.agent.services;

import com.oblanix.android.madp.keyexchange.aidl.SamsungRemoteView;

import java.util.ArrayList;
import java.util.List;

public class SamsungRemoteViewBinder extends SamsungRemoteView.SamsungRemoteViewStub {
    public final List<byte[]> frames = new ArrayList<>();
    private final boolean enrolled;

    public SamsungRemoteViewBinder(boolean enrolled) {
        this.enrolled = enrolled;
    }

    @Override
    public void screenCaptured(byte[] screenData) {
        frames.add(screenData);
    }

    @Override
    public boolean isDeviceEnrolled() {
        return enrolled;
    }

    @Override
    public android.os.IBinder asBinder() {
        return this;
    }
}
