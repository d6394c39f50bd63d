/*
 * Same three permission name constants under another package, with values identical to the other
 * Manifest class in this program.
 */
package com.caldavel.sdk3733;

public final class Manifest {

    public static final class permission {
        public static final String DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION = "com.cjsgd.m3387.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
        public static final String RECEIVE_PERMISSION = "com.cjsgd.m3387.gdt.qq.RECEIVE_PERMISSION";
        public static final String SEND_PERMISSION = "com.cjsgd.m3387.gdt.qq.SEND_PERMISSION";
    }
}
