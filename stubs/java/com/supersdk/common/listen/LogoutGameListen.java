/*
 * Stand-in for the channel SDK's listener of the exit dialog (the SDK is not rebuilt here).
 */
package com.supersdk.common.listen;

public interface LogoutGameListen {
    void confirm();

    void cancel();
}
