package cn.com.chinatelecom.account.api.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.com.chinatelecom.account.api.CtSetting;
import cn.com.chinatelecom.account.api.b_2;
import cn.com.chinatelecom.account.api.c_2;

import com.galrelix.sgdlz.Game;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class GpmAuthTest {
    /**
     * Used by the tests that need no tight timing; the silent-server test and the 100-millisecond
     * test build their own settings with a much smaller third value.
     */
    private static final CtSetting SETTING = new CtSetting(2000, 2000, 5000);

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Copy-on-write so the polling thread can read the size and contents while a delivery from
     * another thread appends.
     */
    private final List<String> results = new CopyOnWriteArrayList<>();
    private final c_2 callback = results::add;
    private final GpmAuth auth = new GpmAuth(context, "app1", "secret1");

    /** Waits for the one result, then checks that no second one follows. */
    private JSONObject result(long quietMillis) throws Exception {
        // Polls every 20 ms for up to 15 s until something arrives; if nothing does, the size
        // assertion below fails and prints the empty list.
        for (long deadline = System.currentTimeMillis() + 15000; results.isEmpty() && System.currentTimeMillis() < deadline; ) {
            Thread.sleep(20);
        }
        // The extra quiet time lets a late second delivery show up, so the size check catches a
        // duplicate result and not only a missing one.
        Thread.sleep(quietMillis);
        assertEquals(results.toString(), 1, results.size());
        return new JSONObject(results.get(0));
    }

    @Test
    public void startGivesTheServersReplyOnce() throws Exception {
        Game.serverUp();
        auth.start("token1", SETTING, b_2.d, callback);
        JSONObject result = result(200);
        assertEquals(0, result.getInt("result"));
        assertEquals("token1", result.getJSONObject("data").getString("accessToken"));
        assertEquals("gpm", result.getJSONObject("data").getString("api"));
    }

    @Test
    public void startRetriesThenGivesTheErrorWhenTheServerIsDown() throws Exception {
        Game.serverDown();
        // The CtAuth report logged for this run must record one retry before the 80001 error
        // result comes back.
        auth.start("token1", SETTING, 0, callback);
        assertEquals(80001, result(200).getInt("result"));
        assertTrue(Game.told("CtAuth", "report").contains("\"retries\":1"));
    }

    @Test
    public void startTimesOutOnceWhenTheServerIsSilent() throws Exception {
        Game.serverDown();
        // Binds the server's port on loopback but never accepts, so the request waits for a reply
        // that never comes; the 1500 ms quiet window is well beyond the 300 passed as the third
        // setting value, so a second timeout result would be caught.
        try (ServerSocket silent = new ServerSocket(8687, 50, InetAddress.getByName("127.0.0.1"))) {
            auth.start("token1", new CtSetting(1000, 1000, 300), b_2.d, callback);
            JSONObject result = result(1500);
            assertEquals(80000, result.getInt("result"));
            // A timed-out request still carries a reqId, which is what sets it apart from the case
            // where no request is made at all.
            assertTrue(result.has("reqId"));
        }
    }

    @Test
    public void startWithTimeoutRequestsOnTheNetwork() throws Exception {
        Game.serverUp();
        auth.startWithTimeout("token2", SETTING, 0, callback);
        JSONObject result = result(200);
        assertEquals(0, result.getInt("result"));
        assertEquals("auth", result.getJSONObject("data").getString("api"));
    }

    @Test
    public void startWithTimeoutWithoutNetworkGives80800() throws Exception {
        // With no active default network, startWithTimeout is expected to answer 80800.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
        auth.startWithTimeout("token2", SETTING, 0, callback);
        assertEquals(80800, result(200).getInt("result"));
    }

    @Test
    public void startWithTimeoutGives80801WhenTheNetworkNeverConnects() throws Exception {
        // An active network that stays in CONNECTING is expected to end in 80801.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTING, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTING));
        auth.startWithTimeout("token2", SETTING, 0, callback);
        assertEquals(80801, result(200).getInt("result"));
    }

    @Test
    public void startWithTimeoutMakesNoRequestWith100MillisOrLessLeft() throws Exception {
        Game.serverUp();
        // Only 100 as the third setting value: the code is expected to answer 80000 without
        // sending anything, and the missing reqId separates this from the real timeout case.
        auth.startWithTimeout("token2", new CtSetting(2000, 2000, 100), 0, callback);
        JSONObject result = result(300);
        assertEquals(80000, result.getInt("result"));
        assertFalse(result.has("reqId"));
    }
}
