/*
 * Drives the Bugly plug-in through the same SdkBridge entry that Unity uses and checks what
 * reaches Bugly. Robolectric shadows replace BuglyLog's level methods and InnerApi's crash
 * posting, and each records into a static list. setUp clears both lists before every test, then
 * initializes crash reporting with a device id and model, so every test starts from that state.
 * Results are read back through CrashReport getters and, for SDK data, from Bugly's internal
 * app-info object by reflection. Delayed behaviour is checked by advancing the main looper by
 * hand.
 */
package com.tortemex.buglysdk;

import android.app.Activity;
import android.os.Looper;

import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.bugly.crashreport.inner.InnerApi;
import com.tortemex.sdkbase.SdkBridge;
import com.tortemex.sdkbase.UnityHost;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * instrumentedPackages lets Robolectric instrument the Bugly classes, which the two shadows need
 * in order to take effect on them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {BuglySdkPluginTest.ShadowBuglyLog.class, BuglySdkPluginTest.ShadowInnerApi.class},
        instrumentedPackages = "com.tencent.bugly.crashreport")
public class BuglySdkPluginTest {

    /** What the plug-in hands to Bugly's log: level letter and message. */
    static final List<String> buglyLog = new ArrayList<>();
    // One entry per crash posted through InnerApi, as "name|reason|stackTrace". It is static
    // because the shadow methods are static, so setUp must clear it.
    static final List<String> posted = new ArrayList<>();

    // The tag is dropped. Each entry is the level letter, a space and the message, so one string
    // comparison checks both level and text.
    @Implements(BuglyLog.class)
    public static class ShadowBuglyLog {
        @Implementation
        protected static void v(String tag, String log) { buglyLog.add("v " + log); }

        @Implementation
        protected static void d(String tag, String log) { buglyLog.add("d " + log); }

        @Implementation
        protected static void i(String tag, String log) { buglyLog.add("i " + log); }

        @Implementation
        protected static void w(String tag, String log) { buglyLog.add("w " + log); }

        @Implementation
        protected static void e(String tag, String log) { buglyLog.add("e " + log); }
    }

    @Implements(InnerApi.class)
    public static class ShadowInnerApi {
        @Implementation
        protected static void postU3dCrashAsync(String name, String reason, String stackTrace) {
            posted.add(name + "|" + reason + "|" + stackTrace);
        }
    }

    SdkBridge bridge;
    Activity activity;

    // Void call addressed to the Bugly plug-in by its class name; any reply is ignored.
    void call(String method, String arg) {
        bridge.CallMethodReturnVoid(method, arg, BuglySdkPlugin.class.getName(), false);
    }

    @Before
    public void setUp() throws Exception {
        UnityHost host = new UnityHost();
        bridge = host.bridge;
        activity = host.controller.get();
        // Both lists outlive a single test, so clearing them before the init call keeps entries
        // from earlier tests out of the assertions.
        buglyLog.clear();
        posted.clear();
        // Every test starts after this InitCrashReport; the deviceId given here is what
        // initCrashReportWithDeviceStrategy reads back.
        call("InitCrashReport", "{\"deviceId\":\"dev-1\",\"deviceModel\":\"Pixel\"}");
    }

    @Test
    public void initCrashReportWithDeviceStrategy() {
        assertEquals("dev-1", CrashReport.getDeviceID(activity));
        assertEquals("0.0.0.0", CrashReport.getAppVer());
    }

    @Test
    public void appAndDeviceInfo() {
        call("SetAppVersion", "2.0.1");
        call("SetAppChannel", "google");
        call("SetAppPackage", "com.game");
        call("SetDeviceId", "dev-2");
        call("SetDeviceModel", "Tab");
        assertEquals("2.0.1", CrashReport.getAppVer());
        assertEquals("google", CrashReport.getAppChannel());
        assertEquals("dev-2", CrashReport.getDeviceID(activity));
    }

    @Test
    public void userInfo() {
        call("SetUserId", "player-9");
        assertEquals("player-9", CrashReport.getUserId());
        call("SetUserSceneTag", "42");
        assertEquals(42, CrashReport.getUserSceneTagId(activity));
        // "4.5" gives 0 rather than leaving 42 in place, so a tag that does not parse as a whole
        // number replaces the previous one with 0.
        call("SetUserSceneTag", "4.5");
        assertEquals(0, CrashReport.getUserSceneTagId(activity));
        call("PutUserData", "{\"key\":\"stage\",\"value\":\"boss\"}");
        // This payload has no "value", and the null read below shows that no entry is stored under
        // "half".
        call("PutUserData", "{\"key\":\"half\"}");
        assertEquals("boss", CrashReport.getUserData(activity, "stage"));
        assertNull(CrashReport.getUserData(activity, "half"));
        call("RemoveUserData", "stage");
        assertNull(CrashReport.getUserData(activity, "stage"));
    }

    @Test
    public void sdkDataStoredAsGivenAndWithSdkPrefix() throws Exception {
        call("SetSdkExtraData", "{\"key\":\"extra\",\"value\":\"1\"}");
        call("PutSdkData", "{\"key\":\"net\",\"value\":\"wifi\"}");
        assertEquals("1", CrashReport.getSdkExtraData(activity).get("extra"));
        // Bugly keeps putSdkData's entries in its (obfuscated) app-info object
        Object info = Class.forName("com.tencent.bugly.proguard.aa").getMethod("b").invoke(null);
        // The map holds the entry under "SDK_net" and not under "net". PutSdkData therefore adds
        // the prefix, while SetSdkExtraData keeps its key as given.
        Map<?, ?> sdkData = (Map<?, ?>) info.getClass().getMethod("y").invoke(info);
        assertEquals("wifi", sdkData.get("SDK_net"));
        assertNull(sdkData.get("net"));
    }

    @Test
    public void postExceptionAndExitAfterThreeSecondsWhenAsked() {
        call("PostException", "{\"name\":\"NullRef\",\"reason\":\"boom\",\"stackTrace\":\"at A\"}");
        // A payload without a quitProgram field posts nothing. With the field present, false or
        // true, each payload is posted once and in call order.
        assertTrue(posted.isEmpty());
        call("PostException", "{\"name\":\"NullRef\",\"reason\":\"boom\",\"stackTrace\":\"at A\",\"quitProgram\":false}");
        call("PostException", "{\"name\":\"Oops\",\"reason\":\"bad\",\"stackTrace\":\"at B\",\"quitProgram\":true}");
        assertEquals(List.of("NullRef|boom|at A", "Oops|bad|at B"), posted);
        // At 2900 ms nothing has been logged, and 100 ms later exactly one warning appears. The
        // exit is therefore scheduled on the main looper 3000 ms after the quitProgram:true post.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertTrue(buglyLog.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1, buglyLog.size());
        assertTrue(buglyLog.get(0).startsWith("w Exit application by kill process["));
    }

    @Test
    public void printLogLevelFromPrefix() {
        // The level comes from the leading tag: <Log> and <LogInfo> give i, <LogDebug> gives d,
        // <LogWarning> and <LogAssert> give w, <LogError> and <LogException> give e, and any other
        // prefix gives v. The empty string is not logged, so nine inputs give eight entries.
        for (String line : new String[]{"<Log>a", "<LogDebug>b", "<LogInfo>c", "<LogWarning>d", "<LogAssert>e",
                "<LogError>f", "<LogException>g", "[x]h", ""}) {
            call("PrintLog", line);
        }
        assertEquals(List.of("i <Log>a", "d <LogDebug>b", "i <LogInfo>c", "w <LogWarning>d", "w <LogAssert>e",
                "e <LogError>f", "e <LogException>g", "v [x]h"), buglyLog);
    }
}
