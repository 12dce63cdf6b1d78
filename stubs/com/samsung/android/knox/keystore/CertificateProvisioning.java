/*
 * Stand-in for the Samsung Knox SDK (the device's enterprise API, served by no registry): only the
 * members this app calls. The credential storage and the certificates installed into it.
 */
package com.samsung.android.knox.keystore;

import java.util.HashMap;
import java.util.Map;

public class CertificateProvisioning {
    private final Map<String, byte[]> certificates = new HashMap<>();
    private String storagePassword;

    /** The first password unlocks the storage and becomes its password. */
    public boolean unlockCredentialStorage(String password) {
        if (storagePassword == null) {
            storagePassword = password;
        }
        return storagePassword.equals(password);
    }

    /** Installs a "CERT" or "PKCS12" certificate under its name; empty data is refused. */
    public boolean installCertificateToKeystore(String type, byte[] certificate, String name, String password, int keystore) {
        if (!("CERT".equals(type) || "PKCS12".equals(type)) || certificate == null || certificate.length == 0) {
            return false;
        }
        certificates.put(name, certificate);
        return true;
    }

    public boolean isCertificateInstalled(String name) {
        return certificates.containsKey(name);
    }
}
