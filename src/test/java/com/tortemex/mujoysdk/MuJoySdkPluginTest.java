/*
 * Exercises the MuJoy plug-in, which wraps the U8 platform SDK, from both ends. Calls come in
 * through SdkBridge as Unity sends them. Platform events are raised by invoking the U8InitListener
 * that the plug-in keeps in mU8InitListener, fetched by reflection in setUp. Replies to Unity are
 * read with host.msg, what the plug-in handed to the platform from log lines under the U8Platform
 * tag, and lifecycle forwarding from lines under U8SDK. Each test gets a fresh UnityHost, whose
 * activity creation has already run the platform init before the test body starts.
 */
package com.tortemex.mujoysdk;

import android.content.Intent;
import android.content.res.Configuration;

import com.tortemex.sdkbase.SdkBridgeTest;
import com.tortemex.sdkbase.UnityHost;
import com.u8.sdk.ProductQueryResult;
import com.u8.sdk.U8SDK;
import com.u8.sdk.ad.OnFirebasePushListener;
import com.u8.sdk.ad.RewardVideoAdListener;
import com.u8.sdk.platform.U8InitListener;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MuJoySdkPluginTest {

    static final String MUJOY = MuJoySdkPlugin.class.getName();
    /**
     * Left without its closing brace so that tests can append extra fields before adding "}";
     * REPORT is built the same way.
     */
    static final String PAY = "{\"productId\":\"gem100\",\"productName\":\"100 gems\",\"productDesc\":\"gems\",\"price\":\"0.99\","
            + "\"buyNum\":\"1\",\"coinNum\":\"100\",\"serverId\":\"1\",\"serverName\":\"s1\",\"roleId\":\"r1\",\"roleName\":\"Ari\","
            + "\"roleLevel\":\"10\",\"vip\":\"0\",\"orderId\":\"ord-1\"";
    /**
     * Every value is a string, including the long millisecond times, so the plug-in must parse the
     * numbers itself.
     */
    static final String REPORT = "{\"dataType\":\"3\",\"roleId\":\"r1\",\"roleName\":\"Ari\",\"roleLevel\":\"10\",\"serverId\":\"1001\","
            + "\"serverName\":\"s1\",\"moneyNum\":\"5\",\"roleCreateTime\":\"1700000000000\",\"roleLevelUpTime\":\"1700000000001\",\"vip\":\"2\"";

    UnityHost host;
    /** the listener that the plug-in hands to the platform, through which the platform raises events */
    U8InitListener platform;

    @Before
    public void setUp() throws Exception {
        host = new UnityHost();
        platform = (U8InitListener) UnityHost.get(host.sdk(MuJoySdkPlugin.class), "mU8InitListener");
    }

    /** Calls a method of the plug-in as Unity does and gives the last reply under that name. */
    String call(String method, String arg, String reply) throws Exception {
        host.bridge.CallMethodReturnVoid(method, arg, MUJOY, false);
        return host.msg(reply);
    }

    /** The last thing the platform was handed, as its stand-in logged it. */
    static String platformGot() {
        // Throws if nothing has been logged under U8Platform yet.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("U8Platform");
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void initOnCreateThenReplayedOrRetriedAndPushRelayed() throws Exception {
        // Init and push registration already ran when the activity was created. InitSdk then
        // replies "1" without asking the platform again, since the log count stays at two.
        assertEquals(List.of("init", "getFirebasePushData"), SdkBridgeTest.logs("U8Platform"));
        assertEquals("1", call("InitSdk", "", "OnInitCompleted"));
        assertEquals(2, SdkBridgeTest.logs("U8Platform").size());
        // after a failed init, InitSdk asks the platform again and registers for push once more
        UnityHost.set(host.sdk(MuJoySdkPlugin.class), "mInited", false);
        platform.onInitResult(2, "no network");
        assertEquals("0", host.msg("OnInitCompleted"));
        assertEquals("1", call("InitSdk", "", "OnInitCompleted"));
        assertEquals(List.of("init", "getFirebasePushData"), SdkBridgeTest.logs("U8Platform").subList(2, 4));
        assertTrue(host.msg("OnFirebaseTokenCompleted").length() > 0);
        OnFirebasePushListener push = (OnFirebasePushListener) UnityHost.get(host.sdk(MuJoySdkPlugin.class), "mOnFirebasePushListener");
        push.firebasePushMsg("{\"title\":\"hi\"}");
        assertEquals("{\"title\":\"hi\"}", host.msg("OnFirebasePushMsgCompleted"));
    }

    @Test
    public void loginPlatformOrAccount() throws Exception {
        // Empty args give a visitor login. A deviceId gives an eight-field account token whose
        // sdkUserId is that id and whose extension is the raw argument string.
        JSONObject visitor = new JSONObject(call("LoginSdk", "", "OnLoginCompleted"));
        assertTrue(visitor.getBoolean("suc") && visitor.getBoolean("isVisitor"));
        String args = "{\"deviceId\":\"dev-9\"}";
        JSONObject account = new JSONObject(call("LoginSdk", args, "OnLoginCompleted"));
        assertEquals("dev-9", account.getString("sdkUserId"));
        assertEquals(args, account.getString("extension"));
        assertEquals(8, account.length());
        // Args without deviceId, args that are not JSON, and a platform login result of code 5
        // with a null token all reply with an empty string.
        assertEquals("", call("LoginSdk", "{\"channel\":\"x\"}", "OnLoginCompleted"));
        assertEquals("", call("LoginSdk", "not json", "OnLoginCompleted"));
        platform.onLoginResult(5, null);
        assertEquals("", host.msg("OnLoginCompleted"));
    }

    @Test
    public void switchAccountAndLogout() throws Exception {
        // The token from a switch has eight fields. A null token from the platform replies "", and
        // a logout replies "1".
        JSONObject token = new JSONObject(call("SwitchAccountSdk", "", "OnSwitchAccountCompleted"));
        assertEquals(8, token.length());
        platform.onSwitchAccount(null);
        assertEquals("", host.msg("OnSwitchAccountCompleted"));
        platform.onLogout();
        assertEquals("1", host.msg("OnLogoutCompleted"));
    }

    @Test
    public void bindAccount() throws Exception {
        call("LoginSdk", "", "OnLoginCompleted");
        // After a login, bind replies "1"; the platform's code 24 turns the reply into "0".
        assertEquals("1", call("BindAccountSdk", "", "OnBindAccountCompleted"));
        platform.onBindAccountResult(24, "taken");
        assertEquals("0", host.msg("OnBindAccountCompleted"));
    }

    @Test
    public void userInfoOfSignedInUser() throws Exception {
        call("LoginSdk", "{\"deviceId\":\"dev-5\"}", "OnLoginCompleted");
        // The userName reported is the deviceId given at login.
        assertEquals("dev-5", new JSONObject(call("GetUserInfoSdk", "", "OnGetUserInfoCompleted")).getString("userName"));
    }

    @Test
    public void reportTurnsEventDataIntoMapsAndDropsBadNumbers() throws Exception {
        // The nested eventData JSON reaches the platform as maps and lists, printed in Java
        // collection form, and the extra power field is passed on.
        call("ReportSdk", REPORT + ",\"power\":\"900\",\"eventData\":{\"a\":{\"b\":[1,{\"c\":2}]}}}", null);
        String got = platformGot();
        assertTrue(got, got.startsWith("submitExtraData UserExtraData{dataType=3, roleID=r1,"));
        assertTrue(got, got.contains("serverID=1001, serverName=s1, moneyNum=5, roleCreateTime=1700000000000,"));
        assertTrue(got, got.endsWith("vip=2, power=900, eventData={a={b=[1, {c=2}]}}}"));
        // A moneyNum of "5.5" or a roleGender of "f" makes the plug-in skip the platform call, so
        // the last platform log is still the first report.
        call("ReportSdk", REPORT.replace("\"5\"", "\"5.5\"") + "}", null);
        call("ReportSdk", REPORT + ",\"roleGender\":\"f\"}", null);
        assertEquals(got, platformGot());
    }

    @Test
    public void accountCenter() throws Exception {
        // Empty args default isEnterGame to 1. An explicit "0" is passed through, while "{}"
        // produces an empty OnSwitchAccountCompleted reply.
        call("ShowAccountCenterSdk", "", null);
        assertEquals("showAccountCenter isEnterGame=1", platformGot());
        call("ShowAccountCenterSdk", "{\"isEnterGame\":\"0\"}", null);
        assertEquals("showAccountCenter isEnterGame=0", platformGot());
        assertEquals("", call("ShowAccountCenterSdk", "{}", "OnSwitchAccountCompleted"));
    }

    @Test
    public void payAnsweredAndCodesMapped() throws Exception {
        // PaySdk first replies "-1". With no extension given, the orderId becomes the extension
        // and skuType defaults to inapp.
        assertEquals("-1", call("PaySdk", PAY + "}", "OnPayCompleted"));
        assertTrue(platformGot().endsWith("vip=0, extension=ord-1, skuType=inapp}"));
        call("PaySdk", PAY + ",\"ratio\":\"10\",\"extension\":\"ext\",\"skuType\":\"subs\",\"productDetail\":\"d\"}", "OnPayCompleted");
        assertTrue(platformGot().endsWith("extension=ext, skuType=subs, ratio=10, productDetail=d}"));
        // A missing orderId or a buyNum of "1.0" replies "0" at once.
        assertEquals("0", call("PaySdk", PAY.replace(",\"orderId\":\"ord-1\"", "") + "}", "OnPayCompleted"));
        assertEquals("0", call("PaySdk", PAY.replace("\"buyNum\":\"1\"", "\"buyNum\":\"1.0\"") + "}", "OnPayCompleted"));
        // the platform's other answers: paid, consume failed, anything else
        platform.onPayResult(10, "paid");
        assertEquals("1", host.msg("OnPayCompleted"));
        platform.onPayResult(33, "consume");
        assertEquals("-2", host.msg("OnPayCompleted"));
        platform.onPayResult(12, "pending");
        assertEquals("0", host.msg("OnPayCompleted"));
    }

    @Test
    public void productQueryAndShareRaisedByPlatform() throws Exception {
        // The null entry in the list is skipped, so only one product appears; a null list replies
        // "".
        platform.onProductQueryResult(Arrays.asList(new ProductQueryResult("gem100", "100 gems", "0.99", "USD"), null));
        assertEquals("[{\"productName\":\"100 gems\",\"productId\":\"gem100\",\"price\":\"0.99\",\"currency\":\"USD\"}]",
                host.msg("OnProductQueryCompleted"));
        platform.onProductQueryResult(null);
        assertEquals("", host.msg("OnProductQueryCompleted"));
        // Share code 23 maps to "1" and 24 to "0".
        platform.onShareResult(23, "ok");
        assertEquals("1", host.msg("OnShareCompleted"));
        platform.onShareResult(24, "cancel");
        assertEquals("0", host.msg("OnShareCompleted"));
    }

    @Test
    public void rewardAdPayloadAfterCloseCompleteAndSkip() throws Exception {
        // The first reply comes at once with completed false and the argument echoed under "args".
        assertEquals("{\"completed\":false,\"needServer\":false,\"args\":\"r-1\"}", call("GameRewardVideoAdSdk", "r-1", "OnGameRewardVideoAdCompleted"));
        // The listener's constructor takes the plug-in instance and the args, so it is built by
        // reflection with setAccessible.
        Class<?> type = Class.forName(MUJOY + "$CustomRewardVideoAdListener");
        java.lang.reflect.Constructor<?> make = type.getDeclaredConstructor(MuJoySdkPlugin.class, String.class);
        make.setAccessible(true);
        ((RewardVideoAdListener) make.newInstance(host.sdk(MuJoySdkPlugin.class), "r-2")).onRewardVideoAdComplete();
        assertEquals("{\"completed\":true,\"needServer\":false,\"args\":\"r-2\"}", host.msg("OnGameRewardVideoAdCompleted"));
        ((RewardVideoAdListener) make.newInstance(host.sdk(MuJoySdkPlugin.class), null)).onRewardVideoAdSkipped();
        // Both complete and skip send completed true, and null args leave out the "args" key.
        assertEquals("{\"completed\":true,\"needServer\":false}", host.msg("OnGameRewardVideoAdCompleted"));
    }

    @Test
    public void storeReviewAnswered() throws Exception {
        // Replies "0" and hands the whole argument JSON to the platform as args.
        assertEquals("0", call("StoreReviewSdk", "{\"appId\":\"x\"}", "OnStoreReviewSdkCompleted"));
        assertEquals("openGoogleComment args={\"appId\":\"x\"}", platformGot());
    }

    @Test
    public void naverPages() throws Exception {
        // The banner and sorry pages pass the activity. The board page needs a numeric boardId;
        // "x" is not forwarded, so the last log stays boardId=12.
        call("OpenNaverBannerSdk", "", null);
        assertTrue(platformGot().startsWith("openNaverComment activity="));
        call("OpenNaverSorrySdk", "", null);
        assertTrue(platformGot().startsWith("openNaverCommentSorry activity="));
        call("OpenNaverBoardSdk", "{\"boardId\":12}", null);
        assertEquals("openNaverCommentBoard boardId=12", platformGot());
        call("OpenNaverBoardSdk", "{\"boardId\":\"x\"}", null);
        assertEquals("openNaverCommentBoard boardId=12", platformGot());
    }

    @Test
    public void taUserInfoWithDefaultParams() throws Exception {
        // eventType is accepted as a number or as a numeric string, and a missing eventParams is
        // sent as "{}".
        call("SubmitTAUserInfoSdk", "{\"eventType\":2,\"eventId\":\"lv\",\"eventParams\":{\"k\":\"v\"}}", null);
        assertEquals("submitTAUserInfo eventType=2 eventId=lv eventParams={\"k\":\"v\"}", platformGot());
        call("SubmitTAUserInfoSdk", "{\"eventType\":\"3\",\"eventId\":\"up\"}", null);
        assertEquals("submitTAUserInfo eventType=3 eventId=up eventParams={}", platformGot());
    }

    @Test
    public void userSurvey() throws Exception {
        // A missing extra is sent as an empty string.
        assertEquals("0", call("InitUserSurverSdk", "{\"roleId\":\"r1\",\"serverId\":\"s1\"}", "OnInitUserSurverSdkCompleted"));
        assertEquals("initUserSurver roleId=r1 serverId=s1 extra=", platformGot());
        // Clearing the messages makes sure the "0" below comes from the second call rather than
        // the first.
        host.messages.clear();
        assertEquals("0", call("InitUserSurverSdk", "{\"roleId\":\"r1\"}", "OnInitUserSurverSdkCompleted"));
        call("OpenUserSurverSdk", "", null);
        assertEquals("openUserSurveyActivity", platformGot());
    }

    @Test
    public void communityCenter() throws Exception {
        call("OpenCommunityCenterSdk", "{\"lang\":\"ko\"}", null);
        assertEquals("getComunityCenter args={\"lang\":\"ko\"}", platformGot());
    }

    @Test
    public void distinctIdVisitorAndPresetProperties() throws Exception {
        // The distinct id is U8SDK's own. The visitor flag follows the most recent login, and the
        // preset properties include the id.
        String id = host.bridge.CallMethodReturnString("GetDistinctIDSdk", "", MUJOY, false);
        assertEquals(U8SDK.getInstance().getDistinctID(), id);
        call("LoginSdk", "", "OnLoginCompleted");
        assertTrue(host.bridge.CallMethodReturnBool("GetIsVisitorSdk", "", MUJOY, false));
        call("LoginSdk", "{\"deviceId\":\"dev-1\"}", "OnLoginCompleted");
        assertFalse(host.bridge.CallMethodReturnBool("GetIsVisitorSdk", "", MUJOY, false));
        assertTrue(host.bridge.CallMethodReturnString("GetPresetPropertiesSdk", "", MUJOY, false).contains(id));
    }

    @Test
    public void googleProductList() throws Exception {
        // Empty args reply "" without calling the platform, since the log count stays at the two
        // entries from creation; a skuType of subs replies "[]".
        assertEquals("", call("GetGoogleProductListSdk", "", "OnGetGoogleProductListCompleted"));
        assertEquals(2, SdkBridgeTest.logs("U8Platform").size());
        assertEquals("[]", call("GetGoogleProductListSdk", "{\"skuType\":\"subs\"}", "OnGetGoogleProductListCompleted"));
    }

    @Test
    public void recoverySubscription() throws Exception {
        // Both serverId and extra are passed on, and the reply is "0". Empty args reply "", and so
        // does an argument without extra, after a clear that ensures the reply is fresh.
        assertEquals("0", call("RecoverySubSdk", "{\"serverId\":\"1\",\"extra\":\"e\"}", "OnRecoverySubCompleted"));
        assertEquals("recoverySub serverId=1 extra=e", platformGot());
        assertEquals("", call("RecoverySubSdk", "", "OnRecoverySubCompleted"));
        host.messages.clear();
        assertEquals("", call("RecoverySubSdk", "{\"serverId\":\"1\"}", "OnRecoverySubCompleted"));
    }

    @Test
    public void conversationOnlyWhenShowable() throws Exception {
        // The conversation is reported as not showable, so showConversation makes no platform
        // call.
        assertEquals("{\"isOpenConversation\":\"NO\"}", call("getShowConversation", "", "OnGetShowConversation"));
        call("showConversation", "", null);
        assertFalse(SdkBridgeTest.logs("U8Platform").contains("showConversation"));
    }

    @Test
    public void applicationAndActivityEventsReachU8Sdk() throws Exception {
        // Application events go to the application, and activity events to the controller. Each
        // one must show up under U8SDK in the same order, after the four entries from startup.
        Configuration config = new Configuration(host.controller.get().getResources().getConfiguration());
        config.orientation = Configuration.ORIENTATION_LANDSCAPE;
        host.controller.get().getApplication().onConfigurationChanged(config);
        host.controller.get().getApplication().onTerminate();
        host.controller.newIntent(new Intent("x")).pause().stop().restart().resume();
        host.controller.get().onRequestPermissionsResult(1, new String[]{"p"}, new int[]{0});
        org.robolectric.Shadows.shadowOf(host.controller.get()).callOnActivityResult(5, 0, null);
        host.controller.configurationChange(config);
        host.controller.pause().stop().destroy();
        // Both the application's configuration change and the controller's configurationChange
        // appear as onConfigurationChanged, and onRequestPermissionsResult is logged as
        // onRequestPermissionResult.
        assertEquals(List.of("onAppAttachBaseContext", "onAppCreate", "onStart", "onResume", "onConfigurationChanged", "onTerminate",
                "onNewIntent", "onPause", "onStop", "onRestart", "onStart", "onResume",
                "onRequestPermissionResult", "onActivityResult", "onConfigurationChanged", "onPause", "onStop", "onDestroy"),
                SdkBridgeTest.logs("U8SDK"));
    }
}
