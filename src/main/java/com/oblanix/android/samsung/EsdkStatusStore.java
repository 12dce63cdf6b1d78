/*
 * Persists one activation flag in app-private shared preferences so that it survives restarts. A
 * flag that was never written reads as false.
 */
package com.oblanix.android.samsung;

import android.content.Context;
import android.content.SharedPreferences;

public final class EsdkStatusStore
{
    private static final String PREF_STORE = "safe_status_prefs";
    private static final String ESDK_STATUS = "esdk_status";
    private static final String IS_ACTIVATION_IN_PROGRESS = "is_activation_in_progress";

    public SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    public EsdkStatusStore(Context context)
    {
        // Every instance opens the same preferences file, so separate instances share one flag.
        this.preferences = context.getApplicationContext().getSharedPreferences(PREF_STORE, Context.MODE_PRIVATE);
    }

    public final void setEsdkActivated(final boolean isActivated){
        this.editor = this.preferences.edit();
        this.editor.putBoolean(ESDK_STATUS, isActivated);
        // commit writes synchronously, so a store instance created right afterwards already sees
        // the new value.
        this.editor.commit();
    }

    public final boolean isEsdkActivated(){
        return this.preferences.getBoolean(ESDK_STATUS, false);
    }
}
