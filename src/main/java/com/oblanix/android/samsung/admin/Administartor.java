/*
 * Device-admin receiver whose callbacks mostly just log. Enabling the admin at once asks
 * AdminHelper to make it removable through Knox. A disable request returns a warning string from
 * resources, which the system shows to the user.
 */
package com.oblanix.android.samsung.admin;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;

import com.oblanix.android.madp.logger.AppLogger;
import com.oblanix.android.samsung.MainApplication;
import com.oblanix.android.samsung.R;

public class Administartor extends DeviceAdminReceiver
{
	public static final String APPLICATION_TAG = "Q Samsung Service";

	private static void logMessage(CharSequence message)
	{
		AppLogger.debug("Administartor", message.toString());
	}

	@Override
	public CharSequence onDisableRequested(Context context, Intent intent)
	{
		// A null context falls back to the application context from
		// MainApplication.getInstance(). Either way the same warning string is returned.
		if(context != null)
			return context.getString(R.string.safe_admin_deactive_message);
		else
			return MainApplication.getInstance().getApplicationContext().getString(R.string.safe_admin_deactive_message);
	}

	@Override
	public void onDisabled(Context context, Intent intent)
	{
		logMessage("Q Samsung Service Admin: disabled");
	}

	@Override
	public void onEnabled(Context context, Intent intent)
	{
		logMessage("Samsung EDM Admin: enabled");
        // A new AdminHelper is built for each call; setAdminRemovable(true) acts only if the admin
        // reports active, and it logs any exception instead of throwing.
        new AdminHelper(context).setAdminRemovable(true);
	}

	@Override
	public void onPasswordChanged(Context context, Intent intent)
	{
		logMessage("Q Samsung Service Admin: pw changed");
	}

	@Override
	public void onPasswordFailed(Context context, Intent intent)
	{
		logMessage("Q Samsung Service Admin: pw failed");
	}

	@Override
	public void onPasswordSucceeded(Context context, Intent intent)
	{
		logMessage("Q Samsung Service Admin: pw succeeded");
	}
}
