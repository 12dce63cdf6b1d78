/*
 * Declares, as an Android IInterface, the calls of a key-exchange service: identifier and key
 * getters, a byte-array exchange, configuration lookups keyed by version arrays or ints, attribute
 * and activation data, and a per-package managed check.
 */
package com.oblanix.android.madp.keyexchange.aidl;

import android.os.IInterface;

import java.util.Map;

public interface IKeyExchangeService extends IInterface {
	public String getDeviceID();
	public String getCertificateID();
	public byte[] keyExchange(byte[] plainData);
	public String getSharedEncryptionKey();
	public String getMTMConfiguration(String[] version);
    public Map getGlobalAttributes();
	public boolean isManagedApplication(String packageName);
	public ActivationResponse getActivationKey();
    public CalDavConfig getCalDavProfile(int version);
    public CardDavConfig getCardDavProfile(int version);
    public String getConfiguration(String[] version);
}
