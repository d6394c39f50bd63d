/*
 * Stand-in for the channel SDK's listener of whether a role may enter a server (the SDK is not
 * rebuilt here).
 */
package com.supersdk.common.listen;

public interface CanEnterListen {
    void canEnterListen(boolean canIn);
}
