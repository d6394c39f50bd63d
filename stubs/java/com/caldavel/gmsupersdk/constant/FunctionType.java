/*
 * Stand-in for the GM store SDK's store kinds (the store is not rebuilt here).
 */
package com.caldavel.gmsupersdk.constant;

public enum FunctionType {
    GMStore,
    SuperDiscount
}
