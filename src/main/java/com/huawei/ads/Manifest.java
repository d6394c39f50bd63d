/*
 * Holds custom permission name strings as constants, so code can name the app's broadcast send,
 * receive and unexported dynamic-receiver permissions.
 */
package com.huawei.ads;

public final class Manifest {

    public static final class permission {
        public static final String DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION = "com.cjsgd.m3387.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
        public static final String RECEIVE_PERMISSION = "com.cjsgd.m3387.gdt.qq.RECEIVE_PERMISSION";
        public static final String SEND_PERMISSION = "com.cjsgd.m3387.gdt.qq.SEND_PERMISSION";
    }
}
