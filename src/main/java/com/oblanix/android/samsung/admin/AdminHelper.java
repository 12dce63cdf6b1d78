/*
 * Tracks the device-admin state of this package's Administartor receiver and switches Knox's
 * admin-removable flag for it. The constructor resolves the receiver's ComponentName and the
 * DevicePolicyManager once. setAdminRemovable acts only while that admin is active, and
 * isAdminActive reports the same check.
 */
package com.oblanix.android.samsung.admin;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.oblanix.android.madp.logger.AppLogger;
import com.oblanix.android.samsung.EsdkStatusStore;
import com.samsung.android.knox.EnterpriseDeviceManager;

public final class AdminHelper 
{
	public static final int RESULT_ENABLE = 1;
	
	private static final String TAG = "AdminHelper";
	
	public Context                   context;
	public EsdkStatusStore           statusStore;
	public ComponentName             adminComponent;
	public DevicePolicyManager       devicePolicyManager;
	
	public AdminHelper(Context context)
	{
		this.context             = context.getApplicationContext();
		
		// Names Administartor as the admin component that every DevicePolicyManager check here
		// uses.
		adminComponent           = new ComponentName(this.context, Administartor.class);
		devicePolicyManager      = (DevicePolicyManager) this.context.getSystemService(Context.DEVICE_POLICY_SERVICE);
		
		// Receives the raw context. EsdkStatusStore switches to the application context itself.
		statusStore              = new EsdkStatusStore(context);
	}
	
	//Mark:- Device Admin methods
	public final void setAdminRemovable(final boolean isRemovable)
	{
		try 
		{
			// Knox is touched only while the admin is active; otherwise a single debug line is
			// logged.
			if(devicePolicyManager.isAdminActive(adminComponent))
			{
				EnterpriseDeviceManager edm  = EnterpriseDeviceManager.getInstance(context);
				if(edm != null)
					try 
					{
						// The call is skipped only when asking for removable and Knox already
						// reports removable; a request for not removable always calls
						// setAdminRemovable(false).
						if(isRemovable && edm.getAdminRemovable()) {
							AppLogger.debug(TAG, "Nothing to do. DeviceAdmin Removable state is already in required state.");
						}
						else {
							edm.setAdminRemovable(isRemovable);
							AppLogger.debug(TAG, "Removable state has been set to " + (isRemovable ? "Removable" : "Not removable"));
							if(isRemovable) {
								AppLogger.debug(TAG, "Broadcasting EDM removable staus");
								Intent intent = new Intent("com.oblanix.qagent.intent.action.ACTION_EDM_REMOVAL_STATUS");
								intent.setComponent(new ComponentName("com.oblanix.android.agent", "com.oblanix.android.agent.receivers.EDMRemovableStatus"));
								intent.putExtra("EDM_REMOVAL_STATUS", true);
								// Sent only after switching to removable, to one explicit
								// component; receivers must hold the given permission.
								context.getApplicationContext().sendBroadcast(intent, "com.oblanix.admin.SECURE_ENTERPRISE");
							}
						}
					}catch(SecurityException exSec) {
						AppLogger.logError(TAG, "SecurityException: " + exSec);
					}
				else 
					AppLogger.debug(TAG, "Couldn't get an instance of EnterpriseDeviceManager. setAdminRemovableState(" + isRemovable +") cann't do the given task.");
			}
			else
				AppLogger.debug(TAG, "DeviceAdmin is not active.");
		}
		catch (Exception exception)
		{
			// Any Exception, including one from a null devicePolicyManager, is logged and not
			// rethrown.
			AppLogger.error(TAG, "Exception: " + exception.getMessage(), exception);
		}
	}

	 /**
	  * Check if the receiver is currently an active administrator.
	  *
	  * @return Returns true if the device admin is active
	  */
	public final boolean isAdminActive() 
	{
	    return devicePolicyManager.isAdminActive(adminComponent);
	}
}
