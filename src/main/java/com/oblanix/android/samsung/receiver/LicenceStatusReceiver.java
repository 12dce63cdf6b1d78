/*
 * Turns Knox license activation results into the app's stored activation state, then brings
 * SAFEHome back to the front. Two broadcast actions are handled, KNOX_LICENSE_STATUS and
 * LICENSE_STATUS, each switching on an error-code extra. Code 0 means success, each listed failure
 * code picks its own message resource, and any other code builds a formatted unknown-code message.
 * Most outcomes set or clear the stored flag, reset SAFEHome.isLicenseActivationInProgress and
 * reopen the home activity. On API level 21 or below, a KNOX success instead starts activation of
 * a backwards-compatible key and leaves the flag for a later LICENSE_STATUS broadcast to set.
 */
package com.oblanix.android.samsung.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.oblanix.android.madp.logger.AppLogger;
import com.oblanix.android.samsung.EsdkStatusStore;
import com.oblanix.android.samsung.R;
import com.oblanix.android.samsung.SAFEHome;
import com.samsung.android.knox.EnterpriseDeviceManager;
import com.samsung.android.knox.license.EnterpriseLicenseManager;

public class LicenceStatusReceiver extends BroadcastReceiver {

    private static String TAG = LicenceStatusReceiver.class.getSimpleName();
    /**
     * This is recreated at the start of every onReceive, so it never holds state between
     * broadcasts.
     */
    private EsdkStatusStore adminStatus;
    /**
     * Used when the error-code extra is missing. No case matches -1, so such a broadcast lands in
     * the default branch of either switch.
     */
    private int defaultErrorCode = -1;

    /**
     * SINGLE_TOP lets an existing SAFEHome at the top of its task take the intent instead of a
     * second copy being stacked. Nearly every terminal branch below ends here, so each result
     * finishes with SAFEHome in front.
     */
    private static void openMainActivity(Context context) {
        Intent intent = new Intent(context, SAFEHome.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        adminStatus = new EsdkStatusStore(context);
        // A null intent is recorded as a failed activation. Unlike the null-action case below, the
        // in-progress flag is left as it was.
        if (intent == null) {
            adminStatus.setEsdkActivated(false);
            openMainActivity(context);
            return;
        }

        String action = intent.getAction();
        // Without an action the result cannot be classified, so it is recorded as a failure and
        // activation is marked as no longer in progress.
        if (action == null) {
            adminStatus.setEsdkActivated(false);
            SAFEHome.isLicenseActivationInProgress=false;
            openMainActivity(context);
            return;
        }
        // For KNOX_LICENSE_STATUS the switch reads KNOX_LICENSE_ERROR_CODE, while the log lines in
        // each branch read the separate LICENSE_ERROR_CODE extra with default 0.
        if (action.equals("com.samsung.android.knox.intent.action.KNOX_LICENSE_STATUS")) {
            // errorMessage is only passed to the logger in this method and is never shown to the
            // user here.
            String errorMessage = "";
            int errorCode = intent.getIntExtra("com.samsung.android.knox.intent.extra.KNOX_LICENSE_ERROR_CODE", defaultErrorCode);
            switch (errorCode) {
                case 0:
                    // Code 0 alone is not enough. Success also needs a status extra equal to
                    // "success"; otherwise it is handled as an unknown failure below.
                    Bundle bundle = intent.getExtras();
                    if (bundle != null) {
                        String status = bundle.getString("com.samsung.android.knox.intent.extra.KNOX_LICENSE_STATUS");
                        if (status.equals("success")) {
                            // Example: getAPILevel() returning 21 takes this branch, and the
                            // activated flag is not set here. A value of 22 goes straight to
                            // marking activation complete.
                            if (EnterpriseDeviceManager.getAPILevel() <= 21) {
                                AppLogger.info(TAG, "#### Activating backwards-compatible key");
                                // This call comes before the key check, so it runs even when no
                                // backwards-compatible key is available.
                                SAFEHome.notifyKnoxActivated();
                                // A null or empty key skips the second activation and only logs.
                                // On that path the stored flag, the in-progress flag and the
                                // screen all stay as they were.
                                if (SAFEHome.BACK_COMPATIBILITY_KEY == null || TextUtils.isEmpty(SAFEHome.BACK_COMPATIBILITY_KEY)) {
                                    AppLogger.debug(TAG, "BACK_COMPATIBILITY_KEY is null. Q Samsung service can not activate backward compatibility key");
                                } else {
                                    // Within this receiver, the flag is set true for this path
                                    // only when the LICENSE_STATUS branch below gets code 0.
                                    EnterpriseLicenseManager.getInstance(context).activateLicense(SAFEHome.BACK_COMPATIBILITY_KEY);
                                }
                            } else {
                                AppLogger.info(TAG, "#### Admin Enabling Success!!!");
                                // The stored flag and the in-progress flag are both final before
                                // SAFEHome is started.
                                adminStatus.setEsdkActivated(true);
                                SAFEHome.isLicenseActivationInProgress=false;
                                AppLogger.debug(TAG, "Activation status: " + adminStatus.isEsdkActivated());
                                openMainActivity(context);
                            }
                        } else {
                            // A code of 0 with any other status string counts as a failure and
                            // uses the same unknown message as code 102.
                            errorMessage = context.getString(R.string.err_klm_unknown);
                            AppLogger.error(TAG, "Error Message" + errorMessage);
                            AppLogger.info(TAG, "#### Error code is : " + intent.getIntExtra("com.samsung.android.knox.intent.extra.LICENSE_ERROR_CODE", 0));
                            adminStatus.setEsdkActivated(false);
                            SAFEHome.isLicenseActivationInProgress=false;
                            openMainActivity(context);
                        }
                    } else {
                        // A code of 0 with no extras bundle at all is treated the same way as a
                        // wrong status string.
                        errorMessage = context.getString(R.string.err_klm_unknown);
                        AppLogger.error(TAG, "Error Message" + errorMessage);
                        AppLogger.info(TAG, "#### Error code is : " + intent.getIntExtra("com.samsung.android.knox.intent.extra.LICENSE_ERROR_CODE", 0));
                        adminStatus.setEsdkActivated(false);
                        SAFEHome.isLicenseActivationInProgress=false;
                        openMainActivity(context);
                    }
                    break;
                // Each listed failure code maps to its own err_klm_* resource. The remaining steps
                // are identical in every failure case: log, clear the stored flag, reset the
                // in-progress flag and reopen SAFEHome.
                case 101:
                    errorMessage = context.getString(R.string.err_klm_null_params);
                    AppLogger.error(TAG, "Error Message" + errorMessage);
                    AppLogger.info(TAG, "#### Error code is : " + intent.getIntExtra("com.samsung.android.knox.intent.extra.LICENSE_ERROR_CODE", 0));
                    adminStatus.setEsdkActivated(false);
                    SAFEHome.isLicenseActivationInProgress=false;
                    openMainActivity(context);
                    break;
                // Code 102 shares err_klm_unknown with the two malformed-success paths under case
                // 0.
                case 102:
                    errorMessage = context.getString(R.string.err_klm_unknown);
                    AppLogger.error(TAG, "Error Message" + errorMessage);
                    AppLogger.info(TAG, "#### Error code is : " + intent.getIntExtra("com.samsung.android.knox.intent.extra.LICENSE_ERROR_CODE", 0));
                    adminStatus.setEsdkActivated(false);
                    SAFEHome.isLicenseActivationInProgress=false;
                    openMainActivity(context);
                    break;
                // Example: code 201 selects err_klm_licence_invalid_license before the usual
                // failure steps.
                case 201:
                    errorMessage = context.getString(R.string.err_klm_licence_invalid_license);
                    AppLogger.error(TAG, "Error Message" + errorMessage);
                    AppLogger.info(TAG, "#### Error code is : " + intent.getIntExtra("com.samsung.android.knox.intent.extra.LICENSE_ERROR_CODE", 0));
                    adminStatus.setEsdkActivated(false);
                    SAFEHome.isLicenseActivationInProgress=false;
                    openMainActivity(context);
                    break;
                // Code 203 selects err_klm_licence_terminated. The stored flag goes false even if
                // an earlier broadcast had set it true, because every failure overwrites it.
                case 203:
                    errorMessage = context.getString(R.string.err_klm_licence_terminated);
                    AppLogger.error(TAG, "Error Message" + errorMessage);
                    AppLogger.info(TAG, "#### Error code is : " + intent.getIntExtra("com.samsung.android.knox.intent.extra.LICENSE_ERROR_CODE", 0));
                    adminStatus.setEsdkActivated(false);
                    SAFEHome.isLicenseActivationInProgress=false;
                    openMainActivity(context);
                    break;
                // Code 204 selects err_klm_invalid_package_name.
                case 204:
                    errorMessage = context.getString(R.string.err_klm_invalid_package_name);
                    AppLogger.error(TAG, "Error Message" + errorMessage);
                    AppLogger.info(TAG, "#### Error code is : " + intent.getIntExtra("com.samsung.android.knox.intent.extra.LICENSE_ERROR_CODE", 0));
                    adminStatus.setEsdkActivated(false);
                    SAFEHome.isLicenseActivationInProgress=false;
                    openMainActivity(context);
                    break;
                // Code 205 selects err_klm_not_current_date.
                case 205:
                    errorMessage = context.getString(R.string.err_klm_not_current_date);
                    AppLogger.error(TAG, "Error Message" + errorMessage);
                    AppLogger.info(TAG, "#### Error code is : " + intent.getIntExtra("com.samsung.android.knox.intent.extra.LICENSE_ERROR_CODE", 0));
                    adminStatus.setEsdkActivated(false);
                    SAFEHome.isLicenseActivationInProgress=false;
                    openMainActivity(context);
                    break;
                // Codes 301 and 401 pick the two internal-error messages, err_klm_internal and
                // err_klm_internal_server respectively.
                case 301:
                    errorMessage = context.getString(R.string.err_klm_internal);
                    AppLogger.error(TAG, "Error Message" + errorMessage);
                    AppLogger.info(TAG, "#### Error code is : " + intent.getIntExtra("com.samsung.android.knox.intent.extra.LICENSE_ERROR_CODE", 0));
                    adminStatus.setEsdkActivated(false);
                    SAFEHome.isLicenseActivationInProgress=false;
                    openMainActivity(context);
                    break;
                case 401:
                    errorMessage = context.getString(R.string.err_klm_internal_server);
                    AppLogger.error(TAG, "Error Message" + errorMessage);
                    AppLogger.info(TAG, "#### Error code is : " + intent.getIntExtra("com.samsung.android.knox.intent.extra.LICENSE_ERROR_CODE", 0));
                    adminStatus.setEsdkActivated(false);
                    SAFEHome.isLicenseActivationInProgress=false;
                    openMainActivity(context);
                    break;
                // The two network codes, 501 and 502, pick err_klm_network_disconnected and
                // err_klm_network_general. They are recorded like any other failure, and nothing
                // in this receiver retries activation.
                case 501:
                    errorMessage = context.getString(R.string.err_klm_network_disconnected);
                    AppLogger.error(TAG, "Error Message" + errorMessage);
                    AppLogger.info(TAG, "#### Error code is : " + intent.getIntExtra("com.samsung.android.knox.intent.extra.LICENSE_ERROR_CODE", 0));
                    adminStatus.setEsdkActivated(false);
                    SAFEHome.isLicenseActivationInProgress=false;
                    openMainActivity(context);
                    break;
                case 502:
                    errorMessage = context.getString(R.string.err_klm_network_general);
                    AppLogger.error(TAG, "Error Message" + errorMessage);
                    AppLogger.info(TAG, "#### Error code is : " + intent.getIntExtra("com.samsung.android.knox.intent.extra.LICENSE_ERROR_CODE", 0));
                    adminStatus.setEsdkActivated(false);
                    SAFEHome.isLicenseActivationInProgress=false;
                    openMainActivity(context);
                    break;
                // Code 601 selects err_klm_user_disagrees_license_agreement.
                case 601:
                    errorMessage = context.getString(R.string.err_klm_user_disagrees_license_agreement);
                    AppLogger.error(TAG, "Error Message" + errorMessage);
                    AppLogger.info(TAG, "#### Error code is : " + intent.getIntExtra("com.samsung.android.knox.intent.extra.LICENSE_ERROR_CODE", 0));
                    adminStatus.setEsdkActivated(false);
                    SAFEHome.isLicenseActivationInProgress=false;
                    openMainActivity(context);
                    break;
                // Any other code, including -1 from a missing extra, formats err_klm_code_unknown
                // with the code as text and the KNOX_LICENSE_STATUS string. Example: errorCode 999
                // with status "fail" passes "999" and "fail". An absent status extra is passed as
                // null, which string formatting renders as the text null.
                default:
                    String licenseMessage = intent.getStringExtra("com.samsung.android.knox.intent.extra.KNOX_LICENSE_STATUS");
                    errorMessage = context.getResources().getString(R.string.err_klm_code_unknown, Integer.toString(errorCode), licenseMessage);
                    AppLogger.error(TAG, "Error Status" + licenseMessage);
                    AppLogger.error(TAG, "Error Message" + errorMessage);
                    AppLogger.info(TAG, "#### Error code is : " + intent.getIntExtra("com.samsung.android.knox.intent.extra.LICENSE_ERROR_CODE", 0));
                    adminStatus.setEsdkActivated(false);
                    SAFEHome.isLicenseActivationInProgress=false;
                    openMainActivity(context);
            }
        } else {
            // Any action other than the two license actions is ignored, and no state is changed.
            if (action.equals("com.samsung.android.knox.intent.action.LICENSE_STATUS")) {
                String errorMessage = "";
                // In this branch the switch and the log lines read the same LICENSE_ERROR_CODE
                // extra. The logged number therefore matches errorCode, except that it shows 0
                // where errorCode is -1.
                int errorCode = intent.getIntExtra("com.samsung.android.knox.intent.extra.LICENSE_ERROR_CODE", defaultErrorCode);
                switch (errorCode) {
                    // Code 0 succeeds at once here, with no status-string or API-level check. This
                    // is where the backwards-compatible path started above finally gets the flag
                    // set true.
                    case 0:
                        AppLogger.info(TAG, "#### Admin Enabling Success!!!");
                        adminStatus.setEsdkActivated(true);
                        SAFEHome.isLicenseActivationInProgress=false;
                        AppLogger.debug(TAG, "Activation status: " + adminStatus.isEsdkActivated());
                        openMainActivity(context);
                        break;
                    // Case order in a switch has no effect, so listing 102 before 101 changes
                    // nothing. Each maps to its own err_elm_* message.
                    case 102:
                        errorMessage = context.getString(R.string.err_elm_unknown);
                        AppLogger.error(TAG, "Error Message" + errorMessage);
                        AppLogger.info(TAG, "#### Error code is : " + intent.getIntExtra("com.samsung.android.knox.intent.extra.LICENSE_ERROR_CODE", 0));
                        adminStatus.setEsdkActivated(false);
                        SAFEHome.isLicenseActivationInProgress=false;
                        openMainActivity(context);
                        break;
                    case 101:
                        errorMessage = context.getString(R.string.err_elm_null_params);
                        AppLogger.error(TAG, "Error Message" + errorMessage);
                        AppLogger.info(TAG, "#### Error code is : " + intent.getIntExtra("com.samsung.android.knox.intent.extra.LICENSE_ERROR_CODE", 0));
                        adminStatus.setEsdkActivated(false);
                        SAFEHome.isLicenseActivationInProgress=false;
                        openMainActivity(context);
                        break;
                    // Code 201 selects err_elm_licence_invalid_license, the counterpart of the
                    // KNOX mapping for the same code.
                    case 201:
                        errorMessage = context.getString(R.string.err_elm_licence_invalid_license);
                        AppLogger.error(TAG, "Error Message" + errorMessage);
                        AppLogger.info(TAG, "#### Error code is : " + intent.getIntExtra("com.samsung.android.knox.intent.extra.LICENSE_ERROR_CODE", 0));
                        adminStatus.setEsdkActivated(false);
                        SAFEHome.isLicenseActivationInProgress=false;
                        openMainActivity(context);
                        break;
                    case 203:
                        errorMessage = context.getString(R.string.err_elm_licence_terminated);
                        AppLogger.error(TAG, "Error Message" + errorMessage);
                        AppLogger.info(TAG, "#### Error code is : " + intent.getIntExtra("com.samsung.android.knox.intent.extra.LICENSE_ERROR_CODE", 0));
                        adminStatus.setEsdkActivated(false);
                        SAFEHome.isLicenseActivationInProgress=false;
                        openMainActivity(context);
                        break;
                    case 204:
                        errorMessage = context.getString(R.string.err_elm_invalid_package_name);
                        AppLogger.error(TAG, "Error Message" + errorMessage);
                        AppLogger.info(TAG, "#### Error code is : " + intent.getIntExtra("com.samsung.android.knox.intent.extra.LICENSE_ERROR_CODE", 0));
                        adminStatus.setEsdkActivated(false);
                        SAFEHome.isLicenseActivationInProgress=false;
                        openMainActivity(context);
                        break;
                    // Codes 206 and 207 appear only in this switch and select err_elm_sig_mismatch
                    // and err_elm_ver_code_mismatch. Under KNOX_LICENSE_STATUS the same codes
                    // would fall to the default branch.
                    case 206:
                        errorMessage = context.getString(R.string.err_elm_sig_mismatch);
                        AppLogger.error(TAG, "Error Message" + errorMessage);
                        AppLogger.info(TAG, "#### Error code is : " + intent.getIntExtra("com.samsung.android.knox.intent.extra.LICENSE_ERROR_CODE", 0));
                        adminStatus.setEsdkActivated(false);
                        SAFEHome.isLicenseActivationInProgress=false;
                        openMainActivity(context);
                        break;
                    case 207:
                        errorMessage = context.getString(R.string.err_elm_ver_code_mismatch);
                        AppLogger.error(TAG, "Error Message" + errorMessage);
                        AppLogger.info(TAG, "#### Error code is : " + intent.getIntExtra("com.samsung.android.knox.intent.extra.LICENSE_ERROR_CODE", 0));
                        adminStatus.setEsdkActivated(false);
                        SAFEHome.isLicenseActivationInProgress=false;
                        openMainActivity(context);
                        break;
                    // Code 205 is listed after 206 and 207 here, which does not change matching.
                    // It selects err_elm_not_current_date.
                    case 205:
                        errorMessage = context.getString(R.string.err_elm_not_current_date);
                        AppLogger.error(TAG, "Error Message" + errorMessage);
                        AppLogger.info(TAG, "#### Error code is : " + intent.getIntExtra("com.samsung.android.knox.intent.extra.LICENSE_ERROR_CODE", 0));
                        adminStatus.setEsdkActivated(false);
                        SAFEHome.isLicenseActivationInProgress=false;
                        openMainActivity(context);
                        break;
                    // Codes 301 and 401 again map to the internal and internal-server messages,
                    // now from the err_elm_* set.
                    case 301:
                        errorMessage = context.getString(R.string.err_elm_internal);
                        AppLogger.error(TAG, "Error Message" + errorMessage);
                        AppLogger.info(TAG, "#### Error code is : " + intent.getIntExtra("com.samsung.android.knox.intent.extra.LICENSE_ERROR_CODE", 0));
                        adminStatus.setEsdkActivated(false);
                        SAFEHome.isLicenseActivationInProgress=false;
                        openMainActivity(context);
                        break;
                    case 401:
                        errorMessage = context.getString(R.string.err_elm_internal_server);
                        AppLogger.error(TAG, "Error Message" + errorMessage);
                        AppLogger.info(TAG, "#### Error code is : " + intent.getIntExtra("com.samsung.android.knox.intent.extra.LICENSE_ERROR_CODE", 0));
                        adminStatus.setEsdkActivated(false);
                        SAFEHome.isLicenseActivationInProgress=false;
                        openMainActivity(context);
                        break;
                    // The network failures 501 and 502 are recorded like any other failure, with
                    // no retry.
                    case 501:
                        errorMessage = context.getString(R.string.err_elm_network_disconnected);
                        AppLogger.error(TAG, "Error Message" + errorMessage);
                        AppLogger.info(TAG, "#### Error code is : " + intent.getIntExtra("com.samsung.android.knox.intent.extra.LICENSE_ERROR_CODE", 0));
                        adminStatus.setEsdkActivated(false);
                        SAFEHome.isLicenseActivationInProgress=false;
                        openMainActivity(context);
                        break;
                    case 502:
                        errorMessage = context.getString(R.string.err_elm_network_general);
                        AppLogger.error(TAG, "Error Message" + errorMessage);
                        AppLogger.info(TAG, "#### Error code is : " + intent.getIntExtra("com.samsung.android.knox.intent.extra.LICENSE_ERROR_CODE", 0));
                        adminStatus.setEsdkActivated(false);
                        SAFEHome.isLicenseActivationInProgress=false;
                        openMainActivity(context);
                        break;
                    // Code 601 selects err_elm_user_disagrees_license_agreement.
                    case 601:
                        errorMessage = context.getString(R.string.err_elm_user_disagrees_license_agreement);
                        AppLogger.error(TAG, "Error Message" + errorMessage);
                        AppLogger.info(TAG, "#### Error code is : " + intent.getIntExtra("com.samsung.android.knox.intent.extra.LICENSE_ERROR_CODE", 0));
                        adminStatus.setEsdkActivated(false);
                        SAFEHome.isLicenseActivationInProgress=false;
                        openMainActivity(context);
                        break;
                    // Builds err_elm_code_unknown from the code and the LICENSE_STATUS string.
                    // Example: a broadcast without the error-code extra gives errorCode -1 and
                    // formats "-1" into the message.
                    default:
                        String licenseMessage = intent.getStringExtra("com.samsung.android.knox.intent.extra.LICENSE_STATUS");
                        errorMessage = context.getResources().getString(R.string.err_elm_code_unknown, Integer.toString(errorCode), licenseMessage);
                        AppLogger.error(TAG, "Error Status" + licenseMessage);
                        AppLogger.error(TAG, "Error Message" + errorMessage);
                        AppLogger.info(TAG, "#### Error code is : " + intent.getIntExtra("com.samsung.android.knox.intent.extra.LICENSE_ERROR_CODE", 0));
                        adminStatus.setEsdkActivated(false);
                        SAFEHome.isLicenseActivationInProgress=false;
                        openMainActivity(context);
                        break;
                }
            }
        }
    }
}
