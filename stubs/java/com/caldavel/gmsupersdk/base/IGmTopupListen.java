/*
 * Stand-in for the GM store SDK's listener of its top-up button (the store is not rebuilt here).
 */
package com.caldavel.gmsupersdk.base;

public interface IGmTopupListen {
    void onTopupClick();
}
