/*
 * Queues device-policy messages as JobIntentService work under a shared partial wake lock and
 * applies each one on the worker thread. enqueueMessage acquires the wake lock, sets the intent's
 * target class and enqueues it; onHandleWork reads msg_type, action_on_msg and payload_data, loads
 * a version-specific DefaultMsgHandler by reflection and calls the handleMessge overload that fits
 * the message type. Passcode messages are applied directly through PassCodeHelper's security
 * policy instead of the handler. Every path that finds a msg_type releases the wake lock in a
 * finally block, pairing one release with each acquire.
 */
package com.oblanix.android.samsung.service;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.os.PowerManager;

import androidx.core.app.JobIntentService;

import com.oblanix.android.madp.commonlib.communicator.message.SamsungKIOSK;
import com.oblanix.android.madp.commonlib.communicator.message.WIFI;
import com.oblanix.android.madp.commonlib.communicator.message.email.EnterpriseEmail;
import com.oblanix.android.madp.commonlib.communicator.message.vpn.VPN;
import com.oblanix.android.madp.logger.AppLogger;
import com.oblanix.android.samsung.handler.DefaultMsgHandler;
import com.oblanix.android.samsung.helper.PassCodeHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class ProfileInstaller extends JobIntentService {

    /**
     * The class object itself, used to guard creation and release of the shared wake lock.
     */
    private static final Object LOCK = ProfileInstaller.class;
    private static final String WAKELOCK_KEY = "OblanixSAFE";
    private static final int JOB_ID = 1000;
    private static final String TAG = "ProfileInstaller";
    /**
     * One wake lock for all messages; PowerManager wake locks count acquires by default, so it
     * stays held while any acquired message has not yet been released.
     */
    private static PowerManager.WakeLock sWakeLock;
    /**
     * Filled from KnoxManager on each message that carries a msg_type.
     */
    private String edmVersion;

    /**
     * The work always goes to ProfileInstaller because enqueueWork names that class; className
     * only sets the component stored in the intent.
     */
    public static void enqueueMessage(Context context, Intent intent, String className) {
        synchronized (LOCK) {
            // Created lazily on the first call from the caller's context and reused for every
            // later message.
            if (sWakeLock == null) {
                sWakeLock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).
                        newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, WAKELOCK_KEY);
            }
        }
        AppLogger.verbose(TAG, "Acquiring wakelock");
        // Acquired before enqueueing, with no timeout, so the device stays awake from here until
        // onHandleWork releases it.
        sWakeLock.acquire();
        intent.setClassName(context, className);
        // Every message uses the same JOB_ID, as JobIntentService expects one job id per service
        // class.
        JobIntentService.enqueueWork(context, ProfileInstaller.class, JOB_ID, intent);
        AppLogger.verbose(TAG, "starting worker service");
    }

    /**
     * Dispatches on msg_type, compared case-insensitively. An intent without msg_type does
     * nothing but release its wake lock.
     */
    @Override protected void onHandleWork(Intent message) {
        // Runs on JobIntentService's background thread, one queued intent at a time.
        AppLogger.debug(TAG, "Got AN INTENT in SAFE ");
        //Getting the messgae type
        String msgType = message.getStringExtra("msg_type");
        AppLogger.debug(TAG, "msgType: " + msgType);
        // if there is no message type, only the wake lock is released
        if (msgType != null) {
            // KnoxManager fixes the version at "4_0_1", so the class resolved below is
            // com.oblanix.android.samsung.handler.EDMVersionHandler4_0_1.
            edmVersion = KnoxManager.getInstance().version;
            // The payload is cast later to the type its msg_type expects, such as EnterpriseEmail,
            // VPN, WIFI or SamsungKIOSK; getExtras is non-null here because msg_type was just read
            // from it.
            Parcelable payload = message.getExtras().getParcelable("payload_data");
            // Stays null when no action extra is sent; equalsIgnoreCase(null) is false, so such
            // messages take the else branches, e.g. a restriction message calls the handler with a
            // null map.
            String messageAction = null;
            if (message.hasExtra("action_on_msg")) {
                //getting the action on message i.e. add, delete, update or other
                messageAction = message.getExtras().getString("action_on_msg");
            }
            //logging the action on message over LogCat
            AppLogger.debug(TAG, "message action is " + messageAction);
            //if the Edm Version exists
            if (edmVersion != "0") {
                //getting the fully qualified class name
                String className = "com.oblanix.android.samsung.handler.EDMVersionHandler"
                        + edmVersion;
                // The finally block below releases the wake lock for every outcome of this try,
                // including an unknown handler class or a failed instantiation.
                try {
                    // creating the class instance for individual edm version to handle
                    Class<?> msgHandlerService = Class.forName(className);
                    // Logged by the catch blocks; the access failure overwrites it with its own
                    // text.
                    String errorMsg = "Not able to create the instance";
                    // newInstance needs a no-argument constructor that can be accessed, and the
                    // loaded class must extend DefaultMsgHandler for the cast to work.
                    try {
                        //creating object instance for this particular message handler
                        DefaultMsgHandler msgHandler
                                = (DefaultMsgHandler) msgHandlerService.newInstance();

                        // if its a restriction msg
                        if ("msg_restriction".equalsIgnoreCase(msgType)) {
                            //message action is add so check for different action
                            if ("action_add".equalsIgnoreCase(messageAction)) {
                                // The delta map is passed only for action_add; any other or
                                // missing action calls the same handler with null.
                                final HashMap<String, Object> deltaList
                                        = (HashMap<String, Object>) message.
                                        getSerializableExtra("delta_map");
                                //giving the delta list to the handler
                                msgHandler.handleMessge(this, deltaList);
                            } else {
                                msgHandler.handleMessge(this, null);
                            }
                        }else if ("msg_email".equalsIgnoreCase(msgType)) {
                            // Email payload and action are passed through unchanged; the handler
                            // decides what add, delete or update means.
                            msgHandler.handleMessge((EnterpriseEmail) payload, messageAction, this);
                        } else if ("msg_vpn".equalsIgnoreCase(msgType)) {
                            // All three certificate values stay null unless certificate_file_name
                            // is present; once it is, the payload and password are read but may
                            // still be null.
                            String certificateFileName = null;
                            String payloadData = null;
                            String password = null;
                            if (message.hasExtra("certificate_file_name")) {
                                certificateFileName = message.getExtras()
                                        .getString("certificate_file_name");
                                //getting the certificate payload data
                                payloadData = message.getExtras()
                                        .getString("certificate_payload_data");
                                //getting the password of certificate file
                                password = message.getExtras().getString("certificate_password");
                            }
                            msgHandler.handleMessge((VPN) payload, messageAction,
                                    certificateFileName, payloadData, password, this);
                        } else if ("msg_wifi".equalsIgnoreCase(msgType)) {
                            //checking the message action is for add or removal of object
                            if ("action_add".equalsIgnoreCase(messageAction)) {
                                AppLogger.debug(TAG, "Message action is add so inside add check  ");
                                // Add passes the WIFI payload, remove passes only the SSID list
                                // and only if wifi_ssids is present; any other action does
                                // nothing.
                                msgHandler.handleMessge((WIFI) payload, messageAction, this);
                            } else if ("action_remove".equalsIgnoreCase(messageAction)) {
                                AppLogger.debug(TAG,
                                        "Message action is remove so inside remove check ");
                                if (message.hasExtra("wifi_ssids")) {
                                    ArrayList<String> ssids
                                            = message.getStringArrayListExtra("wifi_ssids");
                                    msgHandler.handleMessge(ssids, messageAction, this);
                                }
                            }
                        } else if ("uninstall_app".equalsIgnoreCase(msgType)) {
                            // Nothing happens without package_name; a present but null name is
                            // passed as an empty string, and remove_app_data defaults to false.
                            if (message.hasExtra("package_name")) {
                                //getting the package name of app
                                String packageName = message.getExtras().getString("package_name");
                                if (packageName == null) {
                                    packageName = "";
                                }
                                //fetch remove_app_data from the extras
                                boolean isRemoveAppData = message.getExtras()
                                        .getBoolean("remove_app_data", false);
                                AppLogger
                                        .debug(TAG, "Package to be uninstall :" + packageName);//uninstall package using the package name
                                msgHandler.handleMessge(packageName, isRemoveAppData, this);
                            }
                        }else if ("uninstall_all_app".equalsIgnoreCase(msgType)) {
                            if(message.hasExtra("package_name")){
                                // Uses the same package_name key as single uninstall but reads it
                                // as a string list; a null list is skipped.
                                ArrayList<String> packageName = message.getExtras().getStringArrayList("package_name");
                                if(packageName != null){
                                    msgHandler.handleMessge(packageName,this);
                                }
                            }
                        }else if ("msg_kiosk".equalsIgnoreCase(msgType)) {
                            SamsungKIOSK payloadObject = (SamsungKIOSK) payload;
                            // The kiosk payload is passed without any action value.
                            msgHandler.handleMessge(payloadObject,this);
                        } else if ("install_app".equalsIgnoreCase(msgType)) {
                            // The extra is read under the key exactly as spelled here, so senders
                            // must use the same spelling; a null path is passed as an empty
                            // string.
                            if (message.hasExtra("downlaod_path")) {
                                String apkPath = message.getExtras().getString("downlaod_path");
                                if (apkPath == null) {
                                    apkPath = "";
                                }
                                AppLogger.debug(TAG, "apk path to be install an app:" + apkPath);
                                msgHandler.handleMessge(apkPath,this);
                            }
                        }//passcode
                        else if ("msg_passcode".equalsIgnoreCase(msgType)) {
                            //message action is add so apply the storage encryption settings
                            if ("action_add".equalsIgnoreCase(messageAction)) {
                                // Only action_add changes anything; each flag defaults to false
                                // when its extra is missing, which requests decryption.
                                boolean encryptDecryptSDCard = message
                                        .getBooleanExtra("encrypt-decrypt_sdcard", false);
                                boolean encryptDecryptStorage = message
                                        .getBooleanExtra("encrypt-decrypt_storage", false);
                                boolean forcePswdPopup
                                        = message.getBooleanExtra("force_pwd_popup",
                                        false);
                                // PassCodeHelper supplies the security policy object and the admin
                                // component used by every call below.
                                PassCodeHelper passCodeHelper = new PassCodeHelper(this);
                                // Internal and external storage each sit in their own try, so a
                                // SecurityException on one still lets the other be applied.
                                try {
                                    // Changes internal storage only when it differs from the
                                    // request: requested and not encrypted sets the card
                                    // requirement and internal encryption to true, not requested
                                    // and encrypted sets both to false, otherwise it only logs.
                                    if (encryptDecryptStorage) {
                                        //if internal storage is not yet encrypted
                                        if(!passCodeHelper.securityPolicy.isInternalStorageEncrypted()) {
                                            AppLogger.debug("PassCodeHelper",
                                                    "Applying Encryption Policy");
                                            passCodeHelper.securityPolicy.setRequireStorageCardEncryption(
                                                    passCodeHelper.adminComponent,
                                                    encryptDecryptStorage);
                                            passCodeHelper.securityPolicy.setInternalStorageEncryption(
                                                    encryptDecryptStorage);
                                        } else {
                                            AppLogger.debug("PassCodeHelper",
                                                    "Device internal storage is already encrypted");
                                        }
                                    } else {
                                        if (passCodeHelper.securityPolicy.isInternalStorageEncrypted()) {
                                            AppLogger.debug("PassCodeHelper",
                                                    "Applying Decryption Policy");
                                            passCodeHelper.securityPolicy.setRequireStorageCardEncryption(
                                                    passCodeHelper.adminComponent,
                                                    encryptDecryptStorage);
                                            passCodeHelper.securityPolicy.setInternalStorageEncryption(
                                                    encryptDecryptStorage);
                                        } else {
                                            AppLogger.debug("PassCodeHelper",
                                                    "Device internal storage is not encrypted");
                                        }
                                    }
                                } catch (SecurityException ex){
                                    AppLogger.warn("PassCodeHelper","SecurityException: ", ex);
                                }
                                try {
                                    // Applies when external storage is not encrypted or the card
                                    // requirement is not set; for example, an encrypted card
                                    // without the requirement still gets the requirement and
                                    // external encryption set to true.
                                    if (encryptDecryptSDCard) {
                                        //if external storage is not yet encrypted or encryption is not required
                                        if (!passCodeHelper.securityPolicy.isExternalStorageEncrypted() || !passCodeHelper.securityPolicy.getRequireStorageCardEncryption(passCodeHelper.adminComponent)) {
                                            AppLogger.debug("PassCodeHelper",
                                                    "Applying Encryption Policy");
                                            passCodeHelper.securityPolicy.setRequireStorageCardEncryption(
                                                    passCodeHelper.adminComponent,
                                                    encryptDecryptSDCard);
                                            passCodeHelper.securityPolicy.setExternalStorageEncryption(
                                                    encryptDecryptSDCard);
                                        } else {
                                            AppLogger.debug("PassCodeHelper",
                                                    "Device External storage is already encrypted");
                                        }
                                    } else {
                                        // When no card encryption is requested and the card is
                                        // encrypted, only the storage-card requirement is set to
                                        // false; setExternalStorageEncryption is not called on
                                        // this path.
                                        if (passCodeHelper.securityPolicy.isExternalStorageEncrypted()) {
                                            AppLogger.debug("PassCodeHelper",
                                                    "Applying Decryption Policy");
                                            passCodeHelper.securityPolicy.setRequireStorageCardEncryption(
                                                    passCodeHelper.adminComponent,
                                                    encryptDecryptSDCard);
                                        } else {
                                            AppLogger.debug("PassCodeHelper",
                                                    "Device External storage is not encrypted");
                                        }
                                    }
                                } catch (SecurityException ex){
                                 AppLogger.warn("PassCodeHelper","SecurityException: ", ex);
                                }
                            }
                        } else if ("app_enable_disable"
                                .equalsIgnoreCase(msgType)) {
                            // Nothing is sent to the handler when package_name is missing, null or
                            // empty.
                            if (message.hasExtra("package_name")) {
                                ArrayList<String> packageNameList = message
                                        .getExtras().getStringArrayList("package_name");
                                AppLogger.debug(TAG,
                                        "Packages to be enable/disable :"
                                                + packageNameList);

                                // create an array and copy the values
                                if (packageNameList != null
                                        && packageNameList.size() > 0) {
                                    // Copies the list in order; for example ["a", "b"] becomes an
                                    // array of length 2, passed with true for enable_app or false
                                    // for disable_app.
                                    String packageNameArray[] = new String[packageNameList
                                            .size()];
                                    int i = 0;
                                    for (String packageName : packageNameList) {
                                        packageNameArray[i] = packageName;
                                        i++;
                                    }
                                    // if policy restriction id for enable app the enable
                                    // it else disable it
                                    if ("enable_app"
                                            .equalsIgnoreCase(messageAction)) {
                                        msgHandler.handleMessge(this, packageNameArray, true);
                                    } else if ("disable_app"
                                            .equalsIgnoreCase(messageAction)) {
                                        msgHandler
                                                .handleMessge(this, packageNameArray, false);
                                    } else {
                                        // Any other action, including a missing one, only logs and
                                        // leaves the apps unchanged.
                                        AppLogger
                                                .debug(TAG, "Got an unexpected action");
                                    }
                                }
                            }
                        }
                    } catch (InstantiationException e) {
                        AppLogger.error(TAG, errorMsg);
                    } catch (IllegalAccessException e) {
                        errorMsg = "Field or method cann't access";
                        AppLogger.error(TAG, errorMsg);
                    }
                } catch (ClassNotFoundException e) {
                    // No handler class exists for this version string, so the message is dropped;
                    // the finally block still releases the wake lock.
                    AppLogger.debug(TAG, "Unknown EDM Version Found on device !!!");
                } finally {
                    releaseWakeLock();
                }
            }
        } else {
            releaseWakeLock();
        }
    }

    /** Releases the one acquire that enqueueMessage took for this message. */
    private static void releaseWakeLock() {
        // Release runs under the same lock as creation; the null check covers a release before any
        // enqueueMessage call in this process.
        synchronized (LOCK) {
            if (sWakeLock != null) {
                AppLogger.verbose(TAG, "Releasing wakelock");
                sWakeLock.release();
            } else {
                AppLogger.error(TAG, "Wakelock reference is null");
            }
        }
    }

}
