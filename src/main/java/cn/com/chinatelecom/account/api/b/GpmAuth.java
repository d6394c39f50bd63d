/*
 * Runs an authentication request for an app id and key and hands one JSON result to a callback
 * within a total time budget taken from CtSetting. start calls request at once with no Network and
 * the full budget. startWithTimeout first waits on a c task for a Network, then calls request with
 * whatever budget is left. request runs requestAuth inside a timed e task, and whichever of
 * runTask and timeout first finds the task not completed delivers the result. The timedOut field,
 * shared under the GpmAuth monitor, stops requestAuth from retrying after a timeout.
 */
package cn.com.chinatelecom.account.api.b;

import android.content.Context;
import android.net.Network;

import cn.com.chinatelecom.account.api.CtSetting;
import cn.com.chinatelecom.account.api.a_2;
import cn.com.chinatelecom.account.api.b_2;
import cn.com.chinatelecom.account.api.c_2;
import cn.com.chinatelecom.account.api.d.f;
import cn.com.chinatelecom.account.api.d.g;
import cn.com.chinatelecom.account.api.d.h;
import cn.com.chinatelecom.account.api.d.j;

import org.json.JSONObject;

/**
 * 统一认证 通用逻辑
 */
public final class GpmAuth {

    /**
     * Log tag used when requestAuth catches a Throwable.
     */
    private static final String TAG = GpmAuth.class.getSimpleName();

    private String appId;
    private String appKey;
    private Context context;

    /**
     * Set only by startWithTimeout and replaced on each call; on the start path it stays null, so
     * cancelTimeout does nothing.
     */
    private c timeoutTask;

    /**
     * 超时标识
     */
    private boolean timedOut = false;

    public GpmAuth(Context context, String apiId, String apiSecret) {
        this.context = context;
        this.appId = apiId;
        this.appKey = apiSecret;
    }

    /**
     * The URL and body builder depend on apiType: b_2.d uses g.l and h.a, and any other value uses
     * h.b. The body is a JSON object whose "p" is sent and whose "k" is kept to parse the reply.
     * If response.d is set and no timeout has happened, one retry goes to h.a(). Any Throwable
     * becomes j.i() and records code 80102.
     */
    private JSONObject requestAuth(Context context, String apiId, String apiSecret,
            String accessToken, CtSetting setting, Network network, String traceId, String type,
            int apiType) {
        JSONObject retJson;
        try {
            long clientTime = cn.com.chinatelecom.account.api.d.a.a(context);
            String url;
            String post;
            if (apiType == b_2.d) {
                url = g.l(context);
                post = h.a(context, apiId, apiSecret, accessToken, clientTime, "");
            } else {
                url = h.b();
                post = h.b(context, apiId, apiSecret, accessToken, clientTime, "");
            }
            // When g.a() is non-null, it replaces the segment given by a.d.a(b.f) in the chosen
            // URL.
            if (g.a() != null) {
                String cdnUrl = cn.com.chinatelecom.account.api.a.d.a(cn.com.chinatelecom.account.api.d.b.f);
                url = url.replace(cdnUrl, g.a());
            }
            JSONObject jsonObject = new JSONObject(post);
            String pd = jsonObject.optString("p");
            String key = jsonObject.optString("k");
            cn.com.chinatelecom.account.api.c.g.a builder = new cn.com.chinatelecom.account.api.c.g.a();
            builder.a(type);
            builder.a(false, cn.com.chinatelecom.account.api.c.c.a(),
                    cn.com.chinatelecom.account.api.a.d.a(cn.com.chinatelecom.account.api.d.b.f));
            builder.b(traceId);
            builder.a(network);
            builder.a(CtSetting.getConnTimeout(setting));
            builder.b(CtSetting.getReadTimeout(setting));
            cn.com.chinatelecom.account.api.c.g requestConfig = builder.a();
            cn.com.chinatelecom.account.api.c.e http = new cn.com.chinatelecom.account.api.c.b(context);
            cn.com.chinatelecom.account.api.c.h response = http
                    .a(url, pd, 1, requestConfig, true);
            if (response.d) {
                boolean alreadyTimedOut;
                // Read under the same GpmAuth lock that timeout() writes under. timedOut is never
                // cleared, so after one timeout every later request on this instance skips the
                // retry.
                synchronized (this) {
                    alreadyTimedOut = timedOut;
                }
                if (!alreadyTimedOut) {
                    //重试一次
                    requestConfig = builder.a(true).a(false, "", "").a();
                    url = h.a();
                    boolean isTest = response.e.equals("2");
                    // When response.e is "2", the segment from b.f is swapped for the one from
                    // b.g.
                    if (isTest) {
                        String cdnUrl = cn.com.chinatelecom.account.api.a.d.a(cn.com.chinatelecom.account.api.d.b.f);
                        String testCdnUrl = cn.com.chinatelecom.account.api.a.d.a(cn.com.chinatelecom.account.api.d.b.g);
                        url = url.replace(cdnUrl, testCdnUrl);
                    }
                    response = http
                            .a(url, pd, 1,
                                    requestConfig, false);
                    //重试信息记录
                    f.a(traceId).b(1).b(g.f(context));
                }
            }

            // Parses the final response, first or retried, with the "k" value from the body.
            retJson = cn.com.chinatelecom.account.api.d.a.a(context, response, key, network, true, traceId);
            //认证结果记录
            f.b(traceId, retJson, pd);
        } catch (Throwable e) {
            retJson = j.i();
            f.a(traceId).g("gpm ：" + e.getMessage()).b(g.f(context))
                    .a(80102).e(cn.com.chinatelecom.account.api.a.d.a(j.k));
            a_2.a(TAG, "GPM Throwable", e);
        }
        return retJson;
    }

    private void cancelTimeout() {
        c task = timeoutTask;
        if (task != null) {
            task.a();
        }
    }

    /**
     * Records code, message, cost and response under traceId and then calls f.c(traceId). The JSON
     * from j.a goes to the callback only when the callback is non-null.
     */
    final void reportError(int code, String msg, String traceId, long costTime, String resp,
            c_2 callback) {
        //上报结果信息
        f.a(traceId).a(code).e(msg).b(costTime).g(resp)
                .b(g.f(context));
        //上报
        f.c(traceId);
        String json = j.a(code, msg, traceId);
        if (null != callback) {
            callback.a(json);
        }
    }

    final void request(final String accessToken, final CtSetting setting, final Network network,
            final c_2 callback,
            long timeOut, final String traceId, final String type, final int apiType) {
        // timeOut is passed to the e constructor, and a new d runs the task.
        new d().a(new e(timeOut) {
            @Override
            public void runTask() {
                JSONObject jsonObject = requestAuth(context, appId, appKey,
                        accessToken, setting, network, traceId, type, apiType);
                // Locks the e instance, not GpmAuth, so runTask and timeout take turns checking
                // completion. If timeout wins, the result that requestAuth returns later is
                // dropped.
                synchronized (this) {
                    if (!isCompleted()) {
                        setCompleted(true);
                        removeTimeoutTask();
                        a_2.a(traceId, jsonObject, callback);
                    }
                }
                // network is non-null only on the startWithTimeout path, where a timeoutTask
                // exists to cancel.
                if (network != null) {
                    cancelTimeout();
                }
            }

            @Override
            public void timeout() {
                super.timeout();
                //设置超时标识
                synchronized (GpmAuth.this) {
                    // Lets a requestAuth that is still running skip its retry.
                    timedOut = true;
                }
                synchronized (this) {
                    if (!isCompleted()) {
                        setCompleted(true);
                        // Reports code 80000 with a cost of 0.
                        reportError(80000, cn.com.chinatelecom.account.api.a.d.a(j.a), traceId, 0, "",
                                callback);
                    }
                }
                if (network != null) {
                    cancelTimeout();
                }
            }

        });
    }

    public void start(final String accessToken, final CtSetting setting, final int apiType,
            final c_2 callback) {
        final int totalTimeout = CtSetting.getTotalTimeout(setting);
        // This traceId keys every record made by f for this call, from the setup here through the
        // report.
        final String traceId = cn.com.chinatelecom.account.api.d.d.a();
        String pdid = cn.com.chinatelecom.account.api.d.d.a(context);
        String networkType = cn.com.chinatelecom.account.api.d.a.a(apiType);
        f.a(traceId).a(pdid).c(networkType).b(g.e(context))
                .f(g.i(context));
        request(accessToken, setting, null, callback, totalTimeout, traceId, networkType,
                apiType);
    }


    public void startWithTimeout(final String accessToken, final CtSetting setting,
            final int type,
            final c_2 callback) {

        final int totalTimeout = CtSetting.getTotalTimeout(setting);

        final String traceId = cn.com.chinatelecom.account.api.d.d.a();
        String pdid = cn.com.chinatelecom.account.api.d.d.a(context);
        final String networkType = cn.com.chinatelecom.account.api.d.a.a(type);

        // Records "BOTH" where start records g.e(context).
        f.a(traceId).a(pdid).c(networkType)
                .b("BOTH")
                .f(g.i(context));

        timeoutTask = new c(context);
        timeoutTask.a(new b() {

            @Override
            public void a(Network network, long costTime) {
                // Whatever is left of the budget goes to request. For example, a total of 3000
                // with costTime 1000 passes 2000 on, while costTime 2950 leaves 50, which is not
                // over 100, so j.c() goes straight to the callback.
                long timeOut = totalTimeout - costTime;
                if (timeOut > 100) {
                    request(accessToken, setting, network, callback, timeOut, traceId,
                            networkType, type);
                } else {
                    cancelTimeout();
                    a_2
                            .a(traceId, j.c(),
                                    callback);
                }
                // costTime is recorded in both branches.
                f.a(traceId).b(costTime);
            }

            @Override
            public void a() {
                cancelTimeout();
                // Reports code 80800 with a fixed cost of 2500.
                reportError(80800, cn.com.chinatelecom.account.api.a.d.a(j.o), traceId, 2500, "", callback);
            }

            @Override
            public void a(long costTime) {
                cancelTimeout();
                // Reports code 80801 with the costTime supplied by the task.
                reportError(80801, cn.com.chinatelecom.account.api.a.d.a(j.p), traceId, costTime, "", callback);
            }
        });
    }
}
