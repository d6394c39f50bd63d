/*
 * Part of the stand-in for the carrier number-auth SDK (a sign-in service, not rebuilt here): the
 * timeouts of one authentication, in milliseconds; a null setting gives the defaults.
 */
package cn.com.chinatelecom.account.api;

public class CtSetting {
    private final int connTimeout;
    private final int readTimeout;
    private final int totalTimeout;

    public CtSetting(int connTimeout, int readTimeout, int totalTimeout) {
        this.connTimeout = connTimeout;
        this.readTimeout = readTimeout;
        this.totalTimeout = totalTimeout;
    }

    public static int getConnTimeout(CtSetting setting) {
        return setting == null ? 3000 : setting.connTimeout;
    }

    public static int getReadTimeout(CtSetting setting) {
        return setting == null ? 3000 : setting.readTimeout;
    }

    public static int getTotalTimeout(CtSetting setting) {
        return setting == null ? 8000 : setting.totalTimeout;
    }
}
