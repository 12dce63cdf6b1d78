/*
 * Delivers agent policy intents the way the agent broadcasts them. send grants the permission,
 * sets the secure enterprise action and hands the intent to ProfileReceiver. It then calls
 * ProfileInstaller.onHandleWork on the same intent, so the queued work finishes inside the test.
 */
package com.oblanix.android.samsung.service;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.oblanix.android.samsung.DeviceTest;
import com.oblanix.android.samsung.receiver.ProfileReceiver;

import org.robolectric.Robolectric;

/** Sends a policy message as the agent does and runs the work ProfileReceiver enqueues. */
public abstract class PolicyMessageTest extends DeviceTest {

    protected void send(Intent message) {
        // Granted on every send, since without it the receiver queues nothing.
        shadowOf(app).grantPermissions(PERMISSION);
        message.setAction("com.oblanix.qagent.intent.action.SECURE_ENTERPRISE_INTENT");
        new ProfileReceiver().onReceive(app, message);
        Robolectric.buildService(ProfileInstaller.class).create().get().onHandleWork(message);
    }

    protected static Intent message(String type, String action) {
        return new Intent().putExtra("msg_type", type).putExtra("action_on_msg", action);
    }

    /** A payload read back from what the writer put into a parcel, as the agent sends it. */
    protected static <T> T fromParcel(Parcelable.Creator<T> creator, ParcelWriter writer) {
        Parcel parcel = Parcel.obtain();
        writer.write(parcel);
        // Rewinds to the start; without it the creator would read from where the writer stopped.
        parcel.setDataPosition(0);
        T payload = creator.createFromParcel(parcel);
        parcel.recycle();
        return payload;
    }

    protected interface ParcelWriter {
        void write(Parcel parcel);
    }
}
