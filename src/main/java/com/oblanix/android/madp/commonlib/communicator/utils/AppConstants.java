/*
 * Holds the shared string keys, permission names and values that communicator components use to
 * label intent extras and messages, plus an ImageFormat enum whose lowercase values
 * BitmapUtils.compressToStream matches to Android compress formats. The strings act as a contract
 * between sender and receiver. Each value is read by exact text match, so renaming one breaks any
 * peer that still uses the old text.
 */
package com.oblanix.android.madp.commonlib.communicator.utils;

public final class AppConstants {

    /**
     * The constant PERMISSION_SECURE_ENTERPRISE_EMAIL
     */
    public static final String PERMISSION_SECURE_ENTERPRISE_EMAIL = "com.oblanix.admin.SECURE_ENTERPRISE_EMAIL";
    /**
     * Permission name kept beside the email one; nothing in this class checks or grants either of
     * them.
     */
    public static final String OBLANIX_SECURE_ENTERPRISE_PERMISSION = "com.oblanix.admin.SECURE_ENTERPRISE";

    public static final String INTENT_DELTA_MAP = "delta_map";

    public static final String KEY_REQUEST_PACKAGE = "request_package";


    public static final String INTENT_MESSAGE = "payload_data";
    public static final String INTENT_DEVICE_EDM_VERSION = "edm_version";

    /**
     * The literal text, not the constant name, is what reaches the other side, so a name and its
     * value need not match, as with INTENT_MSG_PW.
     */
    public static final String INTENT_MSG_EMAIL = "msg_email";
    public static final String INTENT_MSG_PW = "msg_passcode";
    public static final String INTENT_MSG_VPN = "msg_vpn";
    public static final String INTENT_MSG_WIFI = "msg_wifi";
    public static final String INTENT_MSG_PAYLOAD = "msg_payload";
    public static final String INTENT_MSG_RESTRICTION = "msg_restriction";
    public static final String INTENT_MSG_SSID = "wifi_ssids";
    public static final String INTENT_MSG_ACTION_ADD = "action_add";
    public static final String INTENT_MSG_ACTION_EDIT = "action_edit";
    public static final String INTENT_MSG_ACTION_REMOVE = "action_remove";
    public static final String INTENT_MSG_ACTION = "action_on_msg";
    public static final String INTENT_MSG_KIOSK = "msg_kiosk";
    public static final String INTENT_MSG_ENABLE_KIOSK_MODE = "enable_kiosk_mode";
    public static final String INTENT_MSG_ENABLE_DISABLE_HOME_KEY = "enble_disable_home_key";
    public static final String INTENT_MSG_DISABLE_KIOSK_MODE = "disable_kiosk_mode";
    public static final String INTENT_MSG_ENCRYPT_DECRYPT_STORAGE = "encrypt-decrypt_storage";
    public static final String INTENT_MSG_ENCRYPT_DECRYPT_SDCARD = "encrypt-decrypt_sdcard";
    public static final String INTENT_MSG_TYPE = "msg_type";

    public static final String INTENT_MSG_EDM_ACTIVE_RESTRICTIONS = "active_restrictions";
    public static final String INTENT_MSG_EDM_CAPABLE = "edm_capable";
    /**
     * These two values are upper case while most of their neighbours are lower case; string
     * matching is case-sensitive, so the exact casing must be kept.
     */
    public static final String INTENT_MSG_EDM_REMOVED = "EDM_REMOVED";
    public static final String INTENT_MSG_EDM_REMOVAL_STATUS = "EDM_REMOVAL_STATUS";
    public static final String INTENT_MSG_APP_NAME = "app_name";
    public static final String INTENT_MSG_APP_CATEGORY = "app_category_name";
    public static final String INTENT_MSG_APP_ENABLE_DISABLE = "app_enable_disable";
    public static final String INTENT_MSG_APP_ENABLE = "enable_app";
    public static final String INTENT_MSG_APP_DISABLE = "disable_app";

    public static final String INTENT_MSG_APP_PACKAGE = "package_name";
    public static final String INTENT_MSG_APP_PATH = "downlaod_path";
    public static final String INTENT_MSG_APP_INSTALL = "install_app";
    public static final String INTENT_MSG_APP_UNISTALL = "uninstall_app";
    public static final String INTENT_MSG_ALL_APP_UNISTALL = "uninstall_all_app";
    public static final String INTENT_MSG_REMOVE_APP_DATA = "remove_app_data";

    public static final String INTENT_MSG_FORCE_POPPUP = "force_pwd_popup";

    public static final String INTENT_RESTRICTED_APPS_IDENTIFIER = "Restricted_APPS_IDENTIFIER";
    public static final String INTENT_BLACKLISTED_APPS_IDENTIFIER = "Blacklisted_APPS_IDENTIFIER";
    public static final String INTENT_APP_ENABLEDISABLE_BOOLEAN = "enabledisable_boolean_app";
    public static final String INTENT_EXTRA_BOOLEAN = "boolean_msg";
    public static final String INTENT_CERT_PASSWORD = "certificate_password";
    public static final String INTENT_CERT_FILE_NAME = "certificate_file_name";
    public static final String INTENT_CERT_PAYLOAD_DATA = "certificate_payload_data";

    /**
     * Charset name in the form that String.getBytes and new String accept; both throw
     * UnsupportedEncodingException for a name they do not know.
     */
    public static final String UTF8 = "UTF-8";

    public static final String ELM_KEY_TAG = "ELMKey";
    public static final String BACKWARD_COMPATIBILITY_KEY_TAG = "BackwardCompatibilityKey";
    public static final String KLM_KEY_TAG = "KLMKey";

    /**
     * Key names for an image format string and a quality number, the two settings that
     * compressToStream takes besides the bitmap and the stream.
     */
    public static final String KEY_IMAGE_FORMAT = "ImageFormat";
    public static final String KEY_IMAGE_QUALITY = "ImageQuality";



    /**
     * compressToStream compares a format string with these values case-sensitively, so "jpeg"
     * selects JPEG, while "JPEG" or an unknown string matches no branch and writes nothing to the
     * stream.
     */
    public enum ImageFormat {
        JPEG("jpeg"),
        PNG("png"),
        WEBP("webp");

        String value;

        /**
         * Each constant stores its lowercase text once, when the class loads, and getValue returns
         * that text.
         */
        ImageFormat(String value) {
            this.value = value;
        }

        public final String getValue() {
            return value;
        }
    }

    //Constant for invalidPackageName
    public static final String PACKAGE_NAME_NOT_FOUND="com.oblanix.android.notfound";
}
