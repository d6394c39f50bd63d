/*
 * Part of the stand-in for the carrier number-auth SDK (a sign-in service, not rebuilt here): the
 * listener of the network switch: the network and the time it took, no network, or a timeout.
 */
package cn.com.chinatelecom.account.api.b;

import android.net.Network;

public interface b {
    void a(Network network, long costTime);

    void a();

    void a(long costTime);
}
