package com.dorteno.mobile.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.widget.EditText;

import com.galrelix.sgdlz.Game;
import com.galrelix.sgdlz.SanGuo;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FgInterFaceTest {
    /**
     * Comma-separated role fields; the expected JSON below shows where they go, e.g. "Liu" becomes
     * role_name, "S12" gives service_id 12, 5 becomes vip, 30 partyName and "Twelve" service_name.
     */
    private static final String ROLE = "x,Liu,S12,30,5,100,200,0,8888,1700000000,Twelve";

    /**
     * Opens the sign-in dialog, types the name into its EditText and presses OK; Game.click then
     * idles the main looper so the dialog's handler runs.
     */
    private static void signIn(String name) {
        FgInterFace.RoleLogin();
        ((EditText) shadowOf(Game.dialog()).getView()).setText(name);
        Game.click(DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void signInThenTheLoginCheckTellsTheGame() throws Exception {
        Game.serverUp();
        Game.launch();
        signIn("alice");
        // With the server up, the login check passes and the game is told the name with status 0.
        assertEquals("onBoLoLoginResult(alice, 0, 0)", Game.told("Game", "onBoLoLoginResult"));
    }

    @Test
    public void loginCheckFailureOrAnswerWithoutStatusGivesMinusOne() throws Exception {
        Game.serverDown();
        Game.launch();
        signIn("bob");
        // With no server, the check fails and the status becomes -1.
        assertEquals("onBoLoLoginResult(bob, -1, 0)", Game.told("Game", "onBoLoLoginResult"));
        Game.serverUp();
        Game.launch();
        // Cleared so the told prefix cannot match the earlier bob message still in the log.
        ShadowLog.clear();
        // Points the check at a different endpoint whose answer has no status field, to show that
        // such a reply also yields -1; the finally block restores the normal login URL because the
        // field is static.
        ReflectionHelpers.setStaticField(FgInterFace.class, "LoginCheckUrl", "http://game-server.example:8687/galrelix/creareorder");
        try {
            signIn("dave");
            assertEquals("onBoLoLoginResult(dave, -1, 0)", Game.told("Game", "onBoLoLoginResult"));
        } finally {
            ReflectionHelpers.setStaticField(FgInterFace.class, "LoginCheckUrl", "http://game-server.example:8687/galrelix/login");
        }
    }

    @Test
    public void emptyNameOrCancelFailsTheSignIn() throws Exception {
        Game.launch();
        signIn(" ");
        // A blank name is rejected: the game gets -1 with empty name and last field.
        assertEquals("onBoLoLoginResult(, -1, )", Game.told("Game", "onBoLoLoginResult"));
        // Cleared again so the cancel case cannot be satisfied by the blank-name message.
        ShadowLog.clear();
        FgInterFace.RoleLogin();
        Game.click(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("onBoLoLoginResult(, -1, )", Game.told("Game", "onBoLoLoginResult"));
    }

    @Test
    public void roleLoginWhileSignedInLogsOut() throws Exception {
        Game.serverUp();
        Game.launch();
        signIn("carol");
        // Waits for a successful login so the second RoleLogin call runs while signed in.
        Game.told("Game", "onBoLoLoginResult(carol, 0");
        FgInterFace.RoleLogin();
        assertEquals("logout", Game.told("SuperSDK", "logout"));
        assertEquals("onSwitchAccount(0)", Game.told("Game", "onSwitchAccount"));
    }

    @Test
    public void roleReportsCreateRoleThenEnterServerWithTheRolesFields() throws Exception {
        Game.launch();
        FgInterFace.SetTalkingData(7, 1, ROLE);
        // substring(8) drops the "setData " prefix, leaving the JSON payload.
        JSONObject role = new JSONObject(Game.told("SuperSDK", "setData ").substring(8));
        assertEquals("createrole", role.get("role_type"));
        assertEquals("{\"service_name\":\"Twelve\",\"service_id\":\"12\",\"role_type\":\"createrole\",\"role_id\":\"7\",\"role_name\":\"Liu\","
            + "\"role_level\":\"1\",\"describe\":\"\",\"money\":\"0\",\"experience\":\"1\",\"vip\":\"5\",\"partyName\":\"30\",\"role_time\":\"1700000000\"}",
            role.toString());
        ShadowLog.clear();
        // The same role with action 6 is reported as enterserver instead.
        FgInterFace.SetTalkingData(7, 6, ROLE);
        assertEquals("enterserver", new JSONObject(Game.told("SuperSDK", "setData ").substring(8)).get("role_type"));
    }

    @Test
    public void roleWithoutServerIdAndTheTalkingDataActionsReportNothing() {
        Game.launch();
        ShadowLog.clear();
        // Without the S-prefixed server id nothing is reported; actions 2 to 5 each return 0, and
        // none of these calls logs anything to the SDK.
        FgInterFace.SetTalkingData(7, 6, ROLE.replace("S12", ""));
        assertEquals(0, FgInterFace.SetTalkingData(7, 2, "task,5") + FgInterFace.SetTalkingData(7, 3, "item,2,1.5")
            + FgInterFace.SetTalkingData(7, 4, "3.5,reason") + FgInterFace.SetTalkingData(7, 5, "a,b,c"));
        assertTrue(Game.said("SuperSDK").isEmpty());
    }

    @Test
    public void rechargeOrdersThenPaysAndTellsTheGameUnpaid() throws Exception {
        Game.serverUp();
        Game.launch();
        // Pay type "0" with good id 5 on server S3: the pay JSON carries good_id 5, service_id 3
        // and an order number starting with 1001-.
        FgInterFace.doRecharge(60, 6, 1001, 5, "S3", "0", "Gold");
        JSONObject order = new JSONObject(Game.told("SuperSDK", "pay ").substring(4));
        assertEquals("5", order.get("good_id"));
        assertEquals("3", order.get("service_id"));
        assertTrue(order.getString("game_order_sn").startsWith("1001-"));
        // The game is then told that same order number with -1, meaning unpaid.
        assertEquals("onRechargeResult(" + order.getString("game_order_sn") + ", -1)", Game.told("Game", "onRechargeResult"));
    }

    @Test
    public void diamondRechargePaysForThePayType() throws Exception {
        Game.serverUp();
        Game.launch();
        // Pay type "1" makes the good id the first argument, 60, instead of 5.
        FgInterFace.doRecharge(60, 6, 1001, 5, "S3", "1", "Diamonds");
        assertEquals("60", new JSONObject(Game.told("SuperSDK", "pay ").substring(4)).get("good_id"));
    }

    @Test
    public void switchAccountStartsSanGuoAgain() {
        SanGuo game = Game.launch().get();
        // Switching account finishes the current SanGuo and starts a new one.
        FgInterFace.SwitchAccount();
        assertTrue(game.isFinishing());
        assertEquals(SanGuo.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void packInfoNamesPackageVersionAndChannel() {
        Game.launch();
        assertEquals("{'packname':'com.galrelix.sgdlz','version':'1.1.6','channel':'galrelix'}", FgInterFace.GetPackInfo());
    }

    @Test
    public void storesTopUpTellsTheGameToSwitch() throws Exception {
        Game.launch();
        // Both store entry points show a titled dialog whose OK button tells the game
        // onSwitchAccount(1).
        FgInterFace.QuestionFeedback();
        assertEquals("GMStore", shadowOf(Game.dialog()).getTitle());
        Game.click(DialogInterface.BUTTON_POSITIVE);
        assertEquals("onSwitchAccount(1)", Game.told("Game", "onSwitchAccount"));
        // Cleared so the second store check cannot match the first message.
        ShadowLog.clear();
        FgInterFace.ShareFriend("http://game-server.example/share");
        assertEquals("SuperDiscount", shadowOf(Game.dialog()).getTitle());
        Game.click(DialogInterface.BUTTON_POSITIVE);
        assertEquals("onSwitchAccount(1)", Game.told("Game", "onSwitchAccount"));
    }

    @Test
    public void callPhoneOpensTheFilingPage() {
        SanGuo game = Game.launch().get();
        // callPhone starts a VIEW intent on the filing page with FLAG_ACTIVITY_NEW_TASK set.
        FgInterFace.callPhone();
        Intent page = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("beian.miit.gov.cn", page.getData().getHost());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, page.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void deviceIdIsGeneratedOnceThenReadBackOrIsTheSerial() throws Exception {
        SanGuo game = Game.launch().get();
        // The first call generates "[fake]" plus 32 hex digits and writes it to bolo_fg_uinfo in
        // the files directory.
        String id = FgInterFace.getIMEI(game);
        assertTrue(id, id.matches("\\[fake\\][0-9a-f]{32}"));
        assertEquals(id, new String(Files.readAllBytes(new File(game.getFilesDir(), "bolo_fg_uinfo").toPath())));
        // Clearing the cached id forces getDeviceId to read the stored file back.
        ReflectionHelpers.setStaticField(FgInterFace.class, "mDeviceId", null);
        assertEquals(id, FgInterFace.getDeviceId(game));
        ReflectionHelpers.setStaticField(FgInterFace.class, "mDeviceId", null);
        // With a real-looking serial, the serial is returned instead of the stored id; the finally
        // block restores "unknown" so later tests see the host's usual value.
        ReflectionHelpers.setStaticField(Build.class, "SERIAL", "R58M1234");
        try {
            assertEquals("R58M1234", FgInterFace.getDeviceId(game));
        } finally {
            ReflectionHelpers.setStaticField(Build.class, "SERIAL", "unknown");
        }
    }
}
