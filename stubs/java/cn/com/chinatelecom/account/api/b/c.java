/*
 * Part of the stand-in for the carrier number-auth SDK (a sign-in service, not rebuilt here): the
 * network switch. On a worker thread it waits for the active network to be connected: it hands
 * on the network and the time taken, or reports no network, or a timeout after SWITCH_TIMEOUT
 * ms. a() releases it, and a released switch reports nothing more.
 */
package cn.com.chinatelecom.account.api.b;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

public class c {
    static final long SWITCH_TIMEOUT = 2500;

    private final Context context;
    private volatile boolean released;

    public c(Context context) {
        this.context = context;
    }

    public void a(final b listener) {
        final long start = System.currentTimeMillis();
        final ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Thread worker = new Thread(new Runnable() {
            public void run() {
                while (!released) {
                    long cost = System.currentTimeMillis() - start;
                    Network network = manager.getActiveNetwork();
                    if (network == null) {
                        listener.a();
                        return;
                    }
                    NetworkInfo info = manager.getNetworkInfo(network);
                    if (info != null && info.isConnected()) {
                        listener.a(network, cost);
                        return;
                    }
                    if (cost >= SWITCH_TIMEOUT) {
                        listener.a(cost);
                        return;
                    }
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }, "ct-switch");
        worker.setDaemon(true);
        worker.start();
    }

    public void a() {
        released = true;
    }
}
