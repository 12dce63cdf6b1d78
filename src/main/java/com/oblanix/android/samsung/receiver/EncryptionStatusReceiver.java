/*
 * Answers the agent's request for storage encryption state. It asks the security policy held by
 * PassCodeHelper whether internal and external storage are encrypted, then sends both booleans in
 * an explicit broadcast to the agent's EDMEncryptionStatusReceiver, limited to holders of
 * SECURE_ENTERPRISE. Any other action is only logged.
 */
package com.oblanix.android.samsung.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.oblanix.android.madp.logger.AppLogger;
import com.oblanix.android.samsung.helper.PassCodeHelper;

public class EncryptionStatusReceiver extends BroadcastReceiver {

    /**
     * This is replaced on every matching broadcast and carries nothing from one broadcast to the
     * next.
     */
    private PassCodeHelper encryptionPolicy;
    private static final String TAG = "EncryptionStatusReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {

        if ("com.oblanix.qagent.intent.action.CHECK_ACTIVE_ENCRYPTIONS".equals(intent.getAction())) {
            AppLogger.debug(TAG, "Got an intent to check Encryption Status");

            encryptionPolicy = new PassCodeHelper(context);
            boolean sdCardState = encryptionPolicy.securityPolicy.isExternalStorageEncrypted();
            boolean phoneState = encryptionPolicy.securityPolicy.isInternalStorageEncrypted();
            AppLogger.debug(TAG, "Sending Encryption status, Storage: " +phoneState + " SDCard: "+sdCardState);
            Intent encryptionStatusIntent = new Intent("com.oblanix.qagent.intent.action.EDM_ACTIVE_ENCRYPTIONS");
            // The storage key carries the internal-storage result, and the sdcard key carries the
            // external-storage result.
            encryptionStatusIntent.putExtra("encrypt-decrypt_storage", phoneState);
            encryptionStatusIntent.putExtra("encrypt-decrypt_sdcard",sdCardState);
            encryptionStatusIntent.setClassName("com.oblanix.android.agent","com.oblanix.android.agent.receivers.EDMEncryptionStatusReceiver");
            // The reply is sent from the application context rather than the receiver's context.
            Context ctx = context.getApplicationContext();
            ctx.sendBroadcast(encryptionStatusIntent,"com.oblanix.admin.SECURE_ENTERPRISE");
        } else {
            AppLogger.debug(TAG, "ignoring unknown action");
        }
    }
}
