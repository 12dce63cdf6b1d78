/*
 * Empty abstract base that the version handlers extend to implement HandleMessage.
 */
package com.oblanix.android.samsung.handler;

import com.oblanix.android.samsung.HandleMessage;

public abstract class DefaultMsgHandler implements HandleMessage {


}
