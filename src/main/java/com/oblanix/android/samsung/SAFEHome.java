/*
 * Drives device enrolment on Samsung devices. On each resume it checks that the companion agent
 * package is installed with version code 14 or more, obtains device-admin rights, then asks the
 * Knox licence manager to activate with a key held in a static field. When no key is held, it
 * starts a communication service, and the key broadcast later either shows an error or re-runs
 * activation. Once the stored E-SDK flag is set, it broadcasts the status and SDK version to the
 * agent, clears the keys and closes itself after two seconds. The public static key and progress
 * fields outlive any one activity instance.
 */
package com.oblanix.android.samsung;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.oblanix.android.madp.logger.AppLogger;
import com.oblanix.android.samsung.admin.AdminHelper;
import com.oblanix.android.samsung.receiver.LicenceStatusReceiver;
import com.oblanix.android.samsung.service.CommunicationService;
import com.oblanix.android.samsung.service.KnoxManager;
import com.samsung.android.knox.AppIdentity;
import com.samsung.android.knox.EnterpriseDeviceManager;
import com.samsung.android.knox.application.ApplicationPolicy;
import com.samsung.android.knox.license.KnoxEnterpriseLicenseManager;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class SAFEHome extends Activity
{
    protected static final String TAG = "SAFEHome";
    private TextView versionView;

    private LicenceStatusReceiver licenceReceiver;
    private EnterpriseDeviceManager enterpriseManager;
    /**
     * Single slot for the current dialog. Each new dialog overwrites it, so only the most recent
     * one can be dismissed from onResume or the key receiver.
     */
    private AlertDialog dialog;

    public static final String ACTION_ACTIVATION_KEY_RECEIVED = "com.oblanix.android.samsung.ACTION_ACTIVATION_KEY_RECEIVED";
    private static final int REQUEST_DEVICE_ADMIN_ENABLE = 1;

    private AdminHelper deviceAdmin = null;
    private EsdkStatusStore statusStore;
    private TextView statusView = null;
    /**
     * Licence key used by requestLicenceActivation. Null means it must first be fetched through
     * CommunicationService. It is cleared in handleAlreadyActivated.
     */
    public static String KLM_KEY;
    public static String BACK_COMPATIBILITY_KEY;
    /**
     * Stops onResume from starting a second activation while one is pending. It is set true just
     * before activateLicense, and reset when the flag is already stored or when the early path of
     * notifyKnoxActivated runs.
     */
    public static boolean isLicenseActivationInProgress = false;
    /**
     * Bound to the looper of the thread that constructs the activity, which is the main thread. It
     * posts the delayed close in handleAlreadyActivated.
     */
    private final Handler handler = new Handler();

    /**
     * Registered in onCreate for ACTION_ACTIVATION_KEY_RECEIVED and unregistered in onDestroy. It
     * runs on the main thread, so it can touch dialogs directly.
     */
    private final BroadcastReceiver activationKeyReceiver = new BroadcastReceiver() {

        @Override
        public final void onReceive(final Context context, Intent intent) {
            AppLogger.debug(TAG, "KLM Key received");

            //Check whether is it activated already or not
            boolean isActivated = true;      //Default is true
            // A null intent or a missing extra counts as success, so only an explicit false shows
            // the error dialog.
            if (intent != null && intent.hasExtra("KEY_IS_ACTIVATION_RECEIVED")) {
                isActivated = intent.getBooleanExtra("KEY_IS_ACTIVATION_RECEIVED", true);
            }
            if(!isActivated) {
                // The dialog cannot be cancelled, so its OK button, which finishes the activity,
                // is the only way out.
                AlertDialog.Builder builder = createMessageDialog(getResources().getString(R.string.err_license_key_is_not_available));
                builder.setPositiveButton(getResources().getString(android.R.string.ok), new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        SAFEHome.this.finish();
                    }
                });
                dialog = builder.create();
                if (null != dialog && !dialog.isShowing()) {
                    dialog.show();
                }
            }
            else {
                // Dismisses a dialog left from an earlier attempt before activation is retried.
                if (dialog != null){
                    if(dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
                requestLicenceActivation();
            }
        }
    };

    /** show install dialog. */
    private void showInstallDialog(final String message) {
        // Builds a dialog that cannot be cancelled and offers to open the agent's store page.
        // Cancel finishes the activity, so enrolment cannot go on without the agent.
        AlertDialog.Builder builder = createMessageDialog(message);
        builder.setPositiveButton(getResources().getString(R.string.lbl_install), new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                final Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.oblanix.android.agent"));
                intent.setPackage("com.android.vending");
                // NEW_TASK together with NO_HISTORY opens the store page in its own task and keeps
                // it off the back stack once the user leaves it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                        | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                startActivity(intent);
                if (dialog != null){
                    dialog.dismiss();
                }
            }
        });
        builder.setNegativeButton(getResources().getString(android.R.string.cancel), new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                finish();
            }
        });

        dialog = builder.create();
        if (null != dialog && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Grants storage and phone-state permissions to the named package through the Knox application
     * policy. It returns early below Android 6.0, where runtime permissions do not exist. Below
     * Knox API level 17 it goes on only when isRetry is true: for example, level 15 with isRetry
     * false returns at once, while level 15 with isRetry true proceeds.
     */
    public static void setRuntimePermissions(final String applicationName, boolean isRetry) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || (EnterpriseDeviceManager.getAPILevel() < 17 && !isRetry)) {
            return;
        }
        AppLogger.debug(TAG, "Setting runtime permission state");

        //From Andriod 6.0 runtime permission has been introduces so need to set these permissions as well.
        final List<String> settingNames = new ArrayList<String>();
        AppIdentity appIdentity = new AppIdentity(applicationName, null);
        // Uses the device manager held by KnoxManager, not the enterpriseManager field of this
        // activity, so this static method needs no activity instance.
        EnterpriseDeviceManager edm = KnoxManager.getInstance().deviceManager;
        ApplicationPolicy appPolicy = edm.getApplicationPolicy();

        settingNames.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        settingNames.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        settingNames.add(Manifest.permission.READ_PHONE_STATE);

        if(settingNames.size() > 0){
            appPolicy.applyRuntimePermissions(appIdentity, settingNames, 1);
        }
    }

    /**
     * Schedules the final step instead of running it, so the status text stays visible for two
     * seconds before the activity closes. With isAdminActivated true it also grants runtime
     * permissions and broadcasts the stored flag. With false it only clears the keys and finishes.
     */
    private void handleAlreadyActivated(final boolean isAdminActivated) {
        AppLogger.debug(TAG, "E-SDK is already activated on this device");

        if (handler != null) {

            // Notify QAgent and close the screen after a short delay.
            handler.postDelayed(new Runnable()
            {
                public void run()
                {
                    if (isAdminActivated) {

                        // First set the runtime permissions on this package.
                        SAFEHome.setRuntimePermissions(SAFEHome.this.getPackageName(), false);

                        // Sending broadcast to Qagent to set esdk active status
                        String deviceEnterpriseSdkVer = null;
                        boolean isEsdkActive = false;

                        // The version string is chosen by reflection. It is "4.0.1" when the
                        // legacy manager class and its getEnterpriseSdkVer method are found,
                        // otherwise "1".
                        if (isVersionHigherThanOne()) {
                            deviceEnterpriseSdkVer = "4.0.1";
                        } else {
                            deviceEnterpriseSdkVer = "1";
                        }

                        // Reads from a fresh store instance, which sees the same value as
                        // statusStore because both use one preferences file.
                        isEsdkActive = new EsdkStatusStore(SAFEHome.this).isEsdkActivated();

                        Intent intent = new Intent("com.oblanix.qagent.intent.action.CHECK_EDM_ACTIVE_STATUS");
                        intent.putExtra("boolean_msg", isEsdkActive);
                        intent.putExtra("edm_version", deviceEnterpriseSdkVer);

                        // Only receivers that hold the named permission get this broadcast.
                        sendBroadcast(intent, "com.oblanix.admin.SECURE_ENTERPRISE");
                    }

                    //Reset the KLM_Key here
                    KLM_KEY = null;
                    // Clearing both keys means the next requestLicenceActivation fetches a new key
                    // through CommunicationService instead of reusing this one.
                    BACK_COMPATIBILITY_KEY = null;

                    SAFEHome.this.finish();
                }

            }, 2000);
        }
    }

    /** Creates a message dialog builder. */
    private AlertDialog.Builder createMessageDialog(final String message) {
        // Every dialog gets the same title and cannot be cancelled, so back presses and outside
        // taps never dismiss it. Callers must add a button that dismisses or finishes.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.NoFullScreenDialog);
        alertDialog.setTitle(getResources().getString(R.string.Device_Enrollment_title));
        alertDialog.setMessage(message);
        alertDialog.setCancelable(false);
        return alertDialog;
    }

    /**
     * Public and static, so it runs without an activity and sends through the application
     * instance. It is called from requestLicenceActivation just before activateLicense. When the
     * condition below does not hold, it does nothing.
     */
    public final static void notifyKnoxActivated() {

        /* Without a Knox API level on Android 10 and above, the active status is sent to QAgent
         * before the licence is activated.
         */
        if(EnterpriseDeviceManager.getAPILevel() == -1 &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            AppLogger.debug(TAG, "Sending success broadcast of knox activation to QAgent before activating the knox");
            isLicenseActivationInProgress = false;
            Intent intent = new Intent("com.oblanix.qagent.intent.action.CHECK_EDM_ACTIVE_STATUS");
            MainApplication.getInstance().sendBroadcast(intent, "com.oblanix.admin.SECURE_ENTERPRISE");
        }
    }

    /**
     * Returns the formatted version label, passing versionName as the first argument to the
     * version_name string. "Unknown" is used when the package info or its versionName is null.
     * Null is returned only when the own package is not found.
     */
    private String buildVersionLabel() {
        PackageManager pm = this.getPackageManager();
        PackageInfo info;
        String buildVersion = null;
        try {
            info = pm.getPackageInfo(this.getPackageName(), 0);
            String versionName = "Unknown";
            if (info != null) {
                versionName = info.versionName;
            }

            if (versionName == null) {
                versionName = "Unknown";
            }
            buildVersion = MessageFormat.format(getResources().getString(R.string.version_name), versionName );
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return buildVersion;
    }

    /**
     * Checks whether the legacy EnterpriseDeviceManager class is present and exposes getEnterpriseSdkVer.
     */
    private static boolean isVersionHigherThanOne() {
        // Returns true only when loadEdmClass finds the legacy class and getMethod finds a public
        // no-argument getEnterpriseSdkVer. A missing method lands in the catch and yields false.
        boolean isVersionHeigherThanOne = false;
        try {
            Class EDMClass = loadEdmClass();
            if (EDMClass != null) {
                java.lang.reflect.Method method = null;
                String printLine = "EnterpriseSdkVer is null...";
                // A null array of parameter types selects the no-argument overload.
                method = EDMClass.getMethod("getEnterpriseSdkVer", (Class<?>[]) null);
                if (method != null) {
                    isVersionHeigherThanOne = true;
                    printLine = "EnterpriseSdkVer is not null...";
                }
                AppLogger.debug(TAG, printLine);
            } else {
                AppLogger.debug(TAG, "EnterpriseDeviceManager is null so device is not capable...");
            }
        } catch (NoSuchMethodException e) {
            isVersionHeigherThanOne = false;
        }
        AppLogger.debug(TAG, "Returning isVersionHeigherThanOne value as " + isVersionHeigherThanOne);
        return isVersionHeigherThanOne;
    }

    /**
     * Looks up the legacy class by name, so this code also runs on devices that lack it. When the
     * class is absent it returns null instead of throwing.
     */
    private static Class loadEdmClass() {

        Class EDMClass = null;
        try {
            EDMClass = Class.forName("android.app.enterprise.EnterpriseDeviceManager");

            if (EDMClass != null) {
                AppLogger.debug(TAG, "hasEDMCapability is not null...");
            } else {
                AppLogger.debug(TAG, "hasEDMCapability is null...");
            }
        } catch (ClassNotFoundException e) {
            // Class is not available on this device
        }
        return EDMClass;
    }

    /**
     * Acts only when the agent package has version code 14 or more; for example, 13 only logs.
     * With a key held, it marks activation in progress, lets notifyKnoxActivated send an early
     * status on devices without a Knox API level, and then passes the key to the licence manager,
     * whose result comes back through the licence status broadcast. Without a key it starts
     * CommunicationService, and when the key receiver later reports success it calls this method
     * again.
     */
    public final void requestLicenceActivation() {
        PackageManager manager = this.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo("com.oblanix.android.agent", PackageManager.GET_META_DATA);
            if (info.versionCode >= 14) {
                KnoxEnterpriseLicenseManager licenseManager = KnoxEnterpriseLicenseManager.getInstance(this.getApplicationContext());
                if (KLM_KEY != null) {
                    AppLogger.debug(TAG, "KLM Key exists, sending request for activation.");
                    // Set before activateLicense so that an onResume arriving meanwhile does not
                    // start a second activation.
                    isLicenseActivationInProgress = true;
                    notifyKnoxActivated();
                    licenseManager.activateLicense(KLM_KEY);
                    AppLogger.debug(TAG, "Licence Activation");
                } else {
                    AppLogger.debug(TAG, "KLM Key not present, getting KLM key from Agent");
                    Intent intent = new Intent(this, CommunicationService.class);
                    intent.setAction("START_COMMUNICATION_SERVICE");
                    this.startService(intent);
                }
            } else {
                AppLogger.debug(TAG, "Agent is below version code 14 so we will not get new activation keys");
            }
        } catch (PackageManager.NameNotFoundException excp) {
            AppLogger.error(TAG, "Exception will fetching agent version code: " + excp.getMessage(), excp);
        }


    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        switch (requestCode) {
            case REQUEST_DEVICE_ADMIN_ENABLE:
                if (resultCode == Activity.RESULT_OK) {
                    AppLogger.debug(TAG, "Admin Enabled Successfully!");
                    requestLicenceActivation();
                } else {
                    AppLogger.debug(TAG, "Admin enable FAILED!");
                    finish();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.safe_home);
        // Only Samsung devices get the views, the store, the admin helper and the receivers. On
        // other vendors these stay null, and onResume takes its own branch that uses none of them.
        if(KnoxManager.getVendorName().equalsIgnoreCase("samsung")) {
            statusView = (TextView) this.findViewById(R.id.safe_admin_status);
            versionView = (TextView) this.findViewById(R.id.txtVersion);
            versionView.setText(buildVersionLabel());
            versionView.setVisibility(View.VISIBLE);
            statusStore = new EsdkStatusStore(this);
            deviceAdmin = new AdminHelper(this);

            //Registering the receiver
            registerReceiver(activationKeyReceiver, new IntentFilter(ACTION_ACTIVATION_KEY_RECEIVED));

            licenceReceiver = new LicenceStatusReceiver();
            enterpriseManager = EnterpriseDeviceManager.getInstance(this);
            final IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.samsung.android.knox.intent.action.KNOX_LICENSE_STATUS");
            try {
                AppLogger.debug(TAG, "Device api level:" + EnterpriseDeviceManager.getAPILevel());
                // The legacy action is added for API level 21 and below, and also whenever reading
                // the level throws. The finally block registers the receiver on every path.
                if(EnterpriseDeviceManager.getAPILevel() <=21) {
                    intentFilter.addAction("com.samsung.android.knox.intent.action.LICENSE_STATUS");
                }
            } catch (Exception exception) {
                intentFilter.addAction("com.samsung.android.knox.intent.action.LICENSE_STATUS");
                AppLogger.debug(TAG,"Method not found:"+exception.getMessage(), exception);
            } finally {
                this.registerReceiver(licenceReceiver, intentFilter);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppLogger.info(TAG, "onDestroy");
        // Matching the vendor check in onCreate means unregisterReceiver is only called on
        // receivers that were registered. Unregistering an unregistered receiver throws
        // IllegalArgumentException.
        if(KnoxManager.getVendorName().equalsIgnoreCase("samsung")) {
            if(activationKeyReceiver != null) {
                unregisterReceiver(activationKeyReceiver);
            }
            if(licenceReceiver != null) {
                unregisterReceiver(licenceReceiver);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppLogger.debug(TAG, "onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppLogger.debug(TAG, "OnResume");
        // Re-runs the enrolment steps on every resume, so returning from the admin prompt, the
        // store or a dialog continues the flow. If the agent is missing, it shows the install
        // dialog. An agent below 14 gets the incompatible dialog unless the flag is stored.
        // Inactive admin triggers an admin request, and a stored flag leads to
        // handleAlreadyActivated. Otherwise activation is requested unless one is already in
        // progress.
        if(KnoxManager.getVendorName().equalsIgnoreCase("samsung")) {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = null;
            try {
                info = manager.getPackageInfo("com.oblanix.android.agent", PackageManager.GET_META_DATA);
                if(info != null) {
                    if (info.versionCode >= 14) {
                        // Closes a dialog from an earlier pass, such as the install prompt, now
                        // that a suitable agent is present.
                        if (dialog != null){
                            if(dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                        //Check for the Admin status
                        if(!deviceAdmin.isAdminActive()) {
                            statusView.setVisibility(View.VISIBLE);
                            statusView.setText(getResources().getString(R.string.device_admin_activating_message));
                            // Opens the system device-admin prompt. Its result returns to
                            // onActivityResult under REQUEST_DEVICE_ADMIN_ENABLE.
                            Intent intent = new Intent("android.app.action.ADD_DEVICE_ADMIN");
                            intent.putExtra("android.app.extra.DEVICE_ADMIN", deviceAdmin.adminComponent);
                            try {
                                startActivityForResult(intent, REQUEST_DEVICE_ADMIN_ENABLE);
                            } catch (ClassCastException excp) {
                                AppLogger.warn("Q Samsung Service", excp.getMessage());
                            }
                        } else {

                            if (statusStore.isEsdkActivated()) {
                                statusView.setVisibility(View.VISIBLE);
                                statusView.setText(getResources().getString(R.string.device_admin_active_message));
                                AppLogger.debug(TAG, "E-SDK is already activated on this device");
                                isLicenseActivationInProgress = false;
                                // True means runtime permissions are granted and the status is
                                // broadcast before the activity closes.
                                this.handleAlreadyActivated(true);
                            } else {
                                AppLogger.debug(TAG, "Since Device is capable for E-SDK, so we need to activate the Licence");
                                String printLine = null;
                                if (isLicenseActivationInProgress) {
                                    printLine = "License activation is in progress";
                                    AppLogger.debug(TAG, printLine);
                                } else {
                                    statusView.setVisibility(View.VISIBLE);
                                    statusView.setText(getResources().getString(R.string.device_admin_activating_message));

                                    requestLicenceActivation();
                                    // Without a Knox API level the activity does not wait for a
                                    // licence result and closes after the delay, in line with the
                                    // early broadcast sent by notifyKnoxActivated.
                                    if(EnterpriseDeviceManager.getAPILevel() == -1){
                                        this.handleAlreadyActivated(true);
                                    }
                                }
                            }
                        }
                    } else {
                        AppLogger.debug(TAG, "Agent is below version code 14 so we will not activate Q Samsung Service");
                        // With an old agent no activation is attempted. If the flag is already
                        // stored, the activity closes without granting permissions or
                        // broadcasting, because handleAlreadyActivated gets false.
                        if (!statusStore.isEsdkActivated()) {
                            // Offers the same install and cancel choices as showInstallDialog,
                            // with a message about the incompatible agent version.
                            AlertDialog.Builder builder = createMessageDialog(getResources().getString(R.string.err_incompatible_agent_version_found));
                            builder.setPositiveButton(getResources().getString(R.string.lbl_install), new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog, int which) {
                                    final Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.oblanix.android.agent"));
                                    intent.setPackage("com.android.vending");
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                                            | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                                    startActivity(intent);
                                    if (dialog != null){
                                        dialog.dismiss();
                                    }
                                }
                            });
                            builder.setNegativeButton(getResources().getString(android.R.string.cancel), new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog, int which) {
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                    finish();
                                }
                            });

                            dialog = builder.create();
                            if (null != dialog && !dialog.isShowing()) {
                                dialog.show();
                            }

                        } else {
                            statusView.setVisibility(View.VISIBLE);
                            statusView.setText(getResources().getString(R.string.device_admin_active_message));
                            this.handleAlreadyActivated(false);
                        }
                    }
                } else {
                    AppLogger.debug(TAG, "Agent is not installed in device");
                    showInstallDialog(getResources().getString(R.string.err_agent_not_installed));
                }
            } catch (PackageManager.NameNotFoundException e) {
                // getPackageInfo throws for a package that is not installed, so this catch is the
                // normal path when the agent is absent.
                AppLogger.debug(TAG, "Agent is not installed in device");
                showInstallDialog(getResources().getString(R.string.err_agent_not_installed));
            }
        } else {
            // Non-Samsung devices get a single message that cannot be cancelled. Its OK button
            // dismisses the dialog and finishes the activity.
            AlertDialog.Builder builder = createMessageDialog(getResources().getString(R.string.err_samsung_services_installed_on_non_samsung_device));
            builder.setPositiveButton(getResources().getString(android.R.string.ok), new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                    if (dialog != null){
                        dialog.dismiss();
                        SAFEHome.this.finish();
                    }
                }
            });

            dialog = builder.create();
            if(null != dialog && !dialog.isShowing()) {
                dialog.show();
            }
        }
    }
}
