/*
 * Stand-in for the channel SDK's listener of the payment result (the SDK is not rebuilt here).
 */
package com.supersdk.common.listen;

public interface PayListen {
    void pay_success(String msg);

    void pay_defeat(String msg);

    void defeat(String msg);
}
