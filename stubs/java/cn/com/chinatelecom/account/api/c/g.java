/*
 * Part of the stand-in for the carrier number-auth SDK (a sign-in service, not rebuilt here): the
 * settings of one request, made by the builder g.a. The stand-in connects through the default
 * network to the URL's own host, so it keeps neither the network nor a pinned host.
 */
package cn.com.chinatelecom.account.api.c;

import android.net.Network;

public class g {
    final String type;
    final String env;
    final String traceId;
    final int connTimeout;
    final int readTimeout;
    final boolean retry;

    private g(a builder) {
        type = builder.type;
        env = builder.env;
        traceId = builder.traceId;
        connTimeout = builder.connTimeout;
        readTimeout = builder.readTimeout;
        retry = builder.retry;
    }

    public static class a {
        private String type = "";
        private String env = "";
        private String traceId = "";
        private int connTimeout;
        private int readTimeout;
        private boolean retry;

        public a a(String type) {
            this.type = type;
            return this;
        }

        public a a(boolean pinned, String env, String host) {
            this.env = env;
            return this;
        }

        public a b(String traceId) {
            this.traceId = traceId;
            return this;
        }

        public a a(Network network) {
            return this;
        }

        public a a(int connTimeout) {
            this.connTimeout = connTimeout;
            return this;
        }

        public a b(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        public a a(boolean retry) {
            this.retry = retry;
            return this;
        }

        public g a() {
            return new g(this);
        }
    }
}
