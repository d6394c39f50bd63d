package com.galrelix.sgdlz;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.galrelix.sgdlz";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 20260116;
    public static final String VERSION_NAME = "1.1.6";
}
