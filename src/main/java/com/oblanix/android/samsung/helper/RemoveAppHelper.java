/*
 * Uninstalls one package or a list of packages through the Knox application policy and logs the
 * outcome. Both methods fetch the policy on each call. Both catch SecurityException and
 * NoClassDefFoundError, so a refused call or a missing Knox class is logged rather than thrown to
 * the caller.
 */
package com.oblanix.android.samsung.helper;

import android.content.Context;

import com.oblanix.android.madp.logger.AppLogger;
import com.samsung.android.knox.EnterpriseDeviceManager;
import com.samsung.android.knox.application.ApplicationPolicy;

import java.util.ArrayList;
import java.util.List;

public final class RemoveAppHelper {
    private Context mContext;
    private static final String TAG = "RemoveApplicationHelper";

    public RemoveAppHelper(Context mContext) {
        super();
        this.mContext = mContext;
    }

    public final void uninstallApp(String packageToBeremoved, boolean removedConfig) {
        EnterpriseDeviceManager enterpriseDeviceManager = EnterpriseDeviceManager.getInstance(mContext);
        ApplicationPolicy appPolicy = null;
        try {
            appPolicy = enterpriseDeviceManager.getApplicationPolicy();

            AppLogger.debug("RemoveApplicationHelper", "Package to be uninstall :" + packageToBeremoved);
            // removedConfig is passed straight to the Knox call. A true result is logged as
            // success and false as failure, with no retry.
            boolean status = appPolicy.uninstallApplication(packageToBeremoved, removedConfig);
            if (true == status) {
                AppLogger.debug("RemoveApplicationHelper", " uninstall an  application package is Success !!!");
            } else {
                AppLogger.logError("RemoveApplicationHelper", "uninstall an application package is Failure !!!");
            }
        } catch (SecurityException sexp) {
            AppLogger.logError("RemoveApplicationHelper", "SecurityException: " + sexp);
        } catch (NoClassDefFoundError noClassDefFoundError) {

            AppLogger.logError("RemoveApplicationHelper", "SDK Version does not Supported");
        }
    }

    public final void uninstallApps(ArrayList<String> packagesTobeuninstall) {
        EnterpriseDeviceManager enterpriseDeviceManager = EnterpriseDeviceManager.getInstance(mContext);
        try {
            ApplicationPolicy appPolicy = enterpriseDeviceManager.getApplicationPolicy();
            // Success is judged only by whether the returned list has any entries. Which packages
            // it names is not inspected, so a partial result still logs success.
            List<String> returnPkList = appPolicy.uninstallApplications(packagesTobeuninstall);
            if (returnPkList.isEmpty()) {
                AppLogger.logError("RemoveApplicationHelper", "Un Install multiple Application packages is Failure !!!");
            } else {
                AppLogger.debug("RemoveApplicationHelper", "Un Install multiple Application packages is Success !!!");
            }

        } catch (SecurityException securityException) {
            AppLogger.logError("RemoveApplicationHelper", "SecurityException: " + securityException);
        } catch (NoClassDefFoundError noClassDefFoundError) {

            AppLogger.logError("RemoveApplicationHelper", "SDK Version does not Supported");
        }
    }
}
