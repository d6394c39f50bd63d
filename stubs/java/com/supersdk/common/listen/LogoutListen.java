/*
 * Stand-in for the channel SDK's listener of the logout result (the SDK is not rebuilt here).
 */
package com.supersdk.common.listen;

public interface LogoutListen {
    void logout_success(String msg);

    void logout_defeat(String msg);

    void defeat(String msg);
}
