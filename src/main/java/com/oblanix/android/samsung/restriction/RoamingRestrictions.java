/*
 * Applies roaming, app store, data, camera and microphone restrictions using roaming, application
 * and restriction policy handles fetched once from the inherited deviceManager. The roaming and
 * app-store setters are void and report problems only through the log. The camera and microphone
 * setters return the Knox result, or false. Every setter checks its handle first and catches any
 * exception, so none of them throws to the caller.
 */
package com.oblanix.android.samsung.restriction;

import com.samsung.android.knox.application.ApplicationPolicy;
import com.samsung.android.knox.restriction.RestrictionPolicy;
import com.samsung.android.knox.restriction.RoamingPolicy;

import com.oblanix.android.madp.logger.AppLogger;

public class RoamingRestrictions extends KnoxRestrictionPolicy
{
    private static final String TAG = "RestrictionVersion1";
    private RoamingPolicy roamingPolicy = null;
    private ApplicationPolicy applicationPolicy = null;
    private RestrictionPolicy restrictionPolicy = null;
    

    /**
     * A null handle from deviceManager is kept, after which the setters that use it only log.
     */
    public RoamingRestrictions() {
        this.roamingPolicy = deviceManager.getRoamingPolicy();
        this.applicationPolicy = deviceManager.getApplicationPolicy();
        this.restrictionPolicy = deviceManager.getRestrictionPolicy();
        AppLogger.debug(TAG, "Applying MDM1 Restrictions!!!");
    }

    /**
     * The three roaming setters pass allow straight to the matching RoamingPolicy call for data,
     * sync and push.
     */
    @Override
    public final void setRoamingDataUsageAllowed(boolean allow) {
        try {
            if (this.roamingPolicy != null) {
                this.roamingPolicy.setRoamingData(allow);
            } else {
                AppLogger.info(TAG, "Cannot restrict Data usage on roaming. RoamingPolicy is null");
            }
        } catch (Exception ex) {
            AppLogger.error(TAG, "Exception setting DataUsageOnRoaming " + ex);
        }
    }

    @Override
    public final void setRoamingAutoSyncAllowed(boolean allow) {
        try {
            if (this.roamingPolicy != null) {
                this.roamingPolicy.setRoamingSync(allow);
            } else {
                AppLogger.info(TAG, "Cannot restrict Auto sync on roaming. RoamingPolicy is null");
            }
        } catch (Exception ex) {
            AppLogger.error(TAG, "Exception setting AutoSyncOnRoaming " + ex);
        }
    }

    @Override
    public final void setRoamingPushMessagesAllowed(boolean allow) {
        try {
            if (this.roamingPolicy != null) {
                this.roamingPolicy.setRoamingPush(allow);
            } else {
                AppLogger.info(TAG, "Cannot restrict push messages on roaming. RoamingPolicy is null");
            }
        } catch (Exception ex) {
            AppLogger.error(TAG, "Exception setting PuchMsgOnRoaming " + ex);
        }
    }

    /**
     * The boolean selects between two separate calls: true enables access to the store, false
     * disables it.
     */
    @Override
    public final void setAndroidMarketAllowed(boolean allow) {
        try {
            if (this.applicationPolicy != null) {
                if (allow) {
                    AppLogger.debug(TAG, "Enabling access of Google Play");
                    this.applicationPolicy.enableAndroidMarket();
                } else {
                    AppLogger.debug(TAG, "Disabling access of Google Play");
                    this.applicationPolicy.disableAndroidMarket();
                }
            } else {
                AppLogger.info(TAG, "Cannot restrict Google Play. ApplicationPolicy is null");
            }
        } catch (Exception ex) {
            AppLogger.error(TAG, "Exception setting GooglePlay " + ex);
        }
    }

    /**
     * Only connectionType 1 has an effect: it turns cellular data on when the policy currently
     * disallows it. Any other value, such as 0, changes nothing, and this method never turns
     * cellular data off.
     */
    @Override
    public void setDataConnection(int connectionType) {
        try {
            if (this.restrictionPolicy != null) {
                if (connectionType == 1) {
                    AppLogger.debug(TAG, "Enabling cellular and Wifi Data");
                    // Reading the current state first means setCellularData is called only when it
                    // would change something.
                    if (!this.restrictionPolicy.isCellularDataAllowed()) {
                        this.restrictionPolicy.setCellularData(true);
                    }
                } 
            } else {
                AppLogger.info(TAG, "Cannot restrict dataconnection . MiscPolicy is null");
            }
        } catch (Exception ex) {
            AppLogger.error(TAG, "Exception setting DataConnection " + ex);
        }
    }

    /**
     * Not final, unlike the setters above, so a subclass may override it; returns the result of
     * setCameraState, or false when restrictionPolicy is null or the call throws.
     */
    @Override
    public boolean setCameraAllowed(boolean allow) {
        try {
            if (this.restrictionPolicy != null) {
                return this.restrictionPolicy.setCameraState(allow);
            } else {
                AppLogger.info(TAG, "Cannot restrict Camera. RestrictionPolicy is null");
            }
        } catch (Exception ex) {
            AppLogger.error(TAG, "Exception setting Camera " + ex);
        }
        return false;
    }

    /**
     * Same shape as setCameraAllowed, using setMicrophoneState.
     */
    @Override
    public boolean setMicrophoneAllowed(boolean allow) {
        try {
            if (this.restrictionPolicy != null) {
                return this.restrictionPolicy.setMicrophoneState(allow);
            } else {
                AppLogger.info(TAG, "Cannot restrict Microphone. RestrictionPolicy is null");
            }
        } catch (Exception ex) {
            AppLogger.error(TAG, "Exception setting Microphone " + ex);
        }
        return false;
    }
}
