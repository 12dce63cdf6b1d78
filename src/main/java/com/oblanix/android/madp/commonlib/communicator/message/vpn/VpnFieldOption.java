/*
 * Runtime-retained field annotation that attaches a name, a version string and an encoded flag to
 * a field, readable through reflection.
 */
package com.oblanix.android.madp.commonlib.communicator.message.vpn;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface VpnFieldOption {
	String name();
	String version();
	boolean isEncoded();
}
