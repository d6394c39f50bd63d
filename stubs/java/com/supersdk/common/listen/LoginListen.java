/*
 * Stand-in for the channel SDK's listener of the sign-in result (the SDK is not rebuilt here).
 */
package com.supersdk.common.listen;

public interface LoginListen {
    void login_success(String msg);

    void login_defeat(String msg);

    void defeat(String msg);
}
