/*
 * Bundles three Knox policy handles supplied by the caller into public fields for other code to
 * read; nothing here applies a restriction, and the constructor only stores the handles and logs
 * one debug line.
 */
package com.oblanix.android.samsung.active;

import com.samsung.android.knox.application.ApplicationPolicy;
import com.samsung.android.knox.restriction.RestrictionPolicy;
import com.samsung.android.knox.restriction.RoamingPolicy;

import com.oblanix.android.madp.logger.AppLogger;

public final class Mdm1Restrictions
{
    private static final String TAG = "ActiveRestrictionVersion1";
    public RoamingPolicy roamingPolicy = null;
    public ApplicationPolicy applicationPolicy = null;
    public RestrictionPolicy restrictionPolicy = null;

    /**
     * Arguments are not checked, so a null handle is stored as is and anyone reading these fields
     * must test it before use.
     */
    public Mdm1Restrictions(RoamingPolicy roamingPolicy, ApplicationPolicy applicationPolicy, RestrictionPolicy restrictionPolicy)
    {
        this.roamingPolicy = roamingPolicy;        
        this.applicationPolicy = applicationPolicy;
        this.restrictionPolicy = restrictionPolicy;
        AppLogger.debug(TAG, "Getting MDM1 Restrictions!!!");
    }
}
