/*
 * Abstract base for the VPN profile messages. It holds the fields every profile shares:
 * credentials, server, profile name and three string lists. Each subclass sets type and writes and
 * reads these protected fields itself when parceling.
 */
package com.oblanix.android.madp.commonlib.communicator.message.vpn;

import android.os.Parcelable;

import java.util.List;

public abstract class VPN implements Parcelable {

    protected String type = null;

    /**
     * Each annotation records a name, a version string and an isEncoded flag; among the fields
     * here only userPassword has isEncoded = true.
     */
    @VpnFieldOption(isEncoded = false, name = "userName", version = "2")
    protected String userName = null;

    @VpnFieldOption(isEncoded = true, name = "userPassword", version = "2")
    protected String userPassword = null;

    @VpnFieldOption(isEncoded = false, name = "serverName", version = "2")
    protected String serverName = null;

    @VpnFieldOption(isEncoded = false, name = "profileName", version = "2")
    protected String profileName = null;


    /**
     * The three lists are tagged version "3", while the single-value fields above are tagged "2".
     */
    @VpnFieldOption(isEncoded = false, name = "searchDomains", version = "3")
    protected List<String> searchDomains = null;

    @VpnFieldOption(isEncoded = false, name = "forwardRoutes", version = "3")
    protected List<String> forwardRoutes = null;

    @VpnFieldOption(isEncoded = false, name = "dnsServers", version = "3")
    protected List<String> dnsServers = null;


    /**
     * @return the type
     */
    public final String getType() {
        return this.type;
    }

    /**
     * @return the userName
     */
    public final String getUserName() {
        return this.userName;
    }

    /**
     * @return the serverName
     */
    public final String getServerName() {
        return this.serverName;
    }

    /**
     * @return the profileName
     */
    public final String getProfileName() {
        return this.profileName;
    }

}
