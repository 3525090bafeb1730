/*
 * Tests SdkBridge, the dispatcher between Unity and the SDK plug-ins. It covers the application
 * class and onCreate hooks started from the manifest, and how UnitySendMessage wraps a message for
 * the player and for the host's listener. It also covers how the CallMethodReturn* family finds a
 * method by name on one named SDK or across all of them in list order, and how activity results
 * pass through the lifecycle hooks. Tests that swap private bridge fields by reflection restore
 * them in finally, so the change cannot leak into later tests.
 */
package com.tortemex.sdkbase;

import android.app.Activity;

import com.tortemex.buglysdk.R;
import com.tortemex.lebiansdk.LebianSdkPlugin;
import com.tortemex.mujoysdk.MuJoySdkPlugin;
import com.tortemex.wentingsdk.TortemexSdkPlugin;
import com.unity3d.player.UnityPlayer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SdkBridgeTest {

    static final String WENTING = TortemexSdkPlugin.class.getName();
    static final String LEBIAN = LebianSdkPlugin.class.getName();

    /** The first word of each message logged under tag, in order. */
    public static List<String> logs(String tag) {
        List<String> msgs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // Splits on a space and keeps the first piece, so a message without spaces is kept
            // whole.
            msgs.add(item.msg.split(" ")[0]);
        }
        return msgs;
    }

    /**
     * Captures what the call prints to System.out and returns it trimmed. The original stream is
     * restored in finally, even if the call throws.
     */
    static String printedBy(Runnable call) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        try {
            System.setOut(new PrintStream(printed, true));
            call.run();
        } finally {
            System.setOut(out);
        }
        return printed.toString().trim();
    }

    @Test
    public void startFromManifestThenUnityMessageReachesPlayerAndListener() throws Exception {
        UnityHost host = new UnityHost();
        assertTrue(RuntimeEnvironment.getApplication() instanceof TortemexUnityApplication);
        assertEquals(List.of("onAppAttachBaseContext", "onAppCreate", "onStart", "onResume"), logs("U8SDK"));
        // the plain onCreate hooks run after Unity's own onCreate, FairGuard before MuJoy as listed
        List<String> order = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            order.add(item.tag);
        }
        // retainAll keeps only entries from the three tags and keeps their log order, so the first
        // three show which onCreate ran first.
        order.retainAll(List.of("UnityPlayerActivity", "SWProtectSDK", "U8Platform"));
        assertEquals(List.of("UnityPlayerActivity", "SWProtectSDK", "U8Platform"), order.subList(0, 3));

        // With an sdkName, the message is wrapped in JSON with method, msg and sdkName. The player
        // receives it as SdkManager.OnSdkMessage, and the listener gets method, JSON and sdkName
        // as its three elements.
        String printed = printedBy(() -> host.bridge.UnitySendMessage("OnPing", "pong", "sdkA"));
        String json = "{\"method\":\"OnPing\",\"msg\":\"pong\",\"sdkName\":\"sdkA\"}";
        assertEquals("UnitySendMessage SdkManager OnSdkMessage " + json, printed);
        assertEquals(List.of("OnPing", json, "sdkA"), List.of(host.messages.get(0)));
    }

    @Test
    public void withoutUnityTargetOnlyListenerGetsMessage() throws Exception {
        UnityHost host = new UnityHost();
        // An empty second argument leaves no Unity target, so nothing is printed. The listener
        // still gets the JSON without sdkName, and its third element is null.
        host.init("SdkManager", "");
        assertEquals("", printedBy(() -> host.bridge.UnitySendMessage("OnPing", "pong")));
        assertEquals("{\"method\":\"OnPing\",\"msg\":\"pong\"}", host.messages.get(0)[1]);
        assertNull(host.messages.get(0)[2]);
    }

    @Test
    public void callsByNameOnOneOrAllSdks() throws Exception {
        SdkBridge bridge = new UnityHost().bridge;
        // String argument, one SDK; no argument, first SDK in list order that has it
        assertEquals("1001", bridge.CallMethodReturnString("GetAppMetaValueString", "ClientChId", WENTING, false));
        // Null and empty arguments both select the no-argument form. The int result also comes
        // back as 1L when asked for as a long.
        assertEquals(1, bridge.CallMethodReturnInt("GetResVerCode", "", null, true));
        assertEquals(1L, bridge.CallMethodReturnLong("GetResVerCode", null, null, false));
        assertEquals("1001", bridge.CallMethodReturnString("GetClientChId", "ignored", null, true));
        // every SDK has hashCode(): breakOnFound keeps the first result, otherwise the last one wins
        UnityHost host = new UnityHost();
        assertEquals(host.sdk(TortemexSdkPlugin.class).hashCode(), bridge.CallMethodReturnInt("hashCode", "", null, true));
        assertEquals(host.sdk(MuJoySdkPlugin.class).hashCode(), bridge.CallMethodReturnInt("hashCode", "", null, false));
        // nothing found, an unknown SDK, a wrong result type or no name: the default
        assertFalse(bridge.CallMethodReturnBool("NoSuchMethod", "x", null, false));
        assertEquals(0, bridge.CallMethodReturnInt("GetResVerCode", "", "com.tortemex.NoSdk", false));
        assertNull(bridge.CallMethodReturnString("GetResVerCode", "", LEBIAN, false));
        assertEquals(0L, bridge.CallMethodReturnLong("", "", null, true));
    }

    /** An SDK with both forms of a method and a long result. */
    public static class BothForms {
        public String Echo() {
            return "none";
        }

        public String Echo(String arg) {
            return arg;
        }

        public long Big() {
            return 1L << 40;
        }
    }

    @Test
    public void argumentPicksTheFormAndLongResultsStayWhole() throws Exception {
        SdkBridge bridge = new UnityHost().bridge;
        @SuppressWarnings("unchecked")
        java.util.Map<String, Object> sdkMap = (java.util.Map<String, Object>) UnityHost.get(bridge, "sdkMap");
        // Puts BothForms under the SDK name at index 1 of sdkNames and puts back the loaded
        // plug-in in finally.
        String bugly = SdkDefine.sdkNames[1];
        Object loaded = sdkMap.put(bugly, new BothForms());
        try {
            // A non-empty argument picks Echo(String), and an empty one picks Echo().
            assertEquals("hi", bridge.CallMethodReturnString("Echo", "hi", bugly, false));
            assertEquals("none", bridge.CallMethodReturnString("Echo", "", bugly, false));
            // the SDK before it lacks Echo, and that does not change the form asked of the next one
            assertEquals("hi", bridge.CallMethodReturnString("Echo", "hi", null, true));
            // 1L << 40 is beyond int range and comes back unchanged, so long results are not
            // narrowed on the way.
            assertEquals(1L << 40, bridge.CallMethodReturnLong("Big", null, bugly, false));
        } finally {
            sdkMap.put(bugly, loaded);
        }
    }

    @Test
    public void currentActivityIsThePlayers() throws Exception {
        UnityHost host = new UnityHost();
        Activity activity = host.controller.get();
        assertSame(UnityPlayer.currentActivity, activity);
        assertSame(activity, host.bridge.getCurrentActivity());
    }

    @Test
    public void privacyConsentReachesLebian() throws Exception {
        UnityHost host = new UnityHost();
        // onSurePrivate forwards the application to Lebian's setPrivacyChecked, which is the first
        // line logged under LebianSdk.
        host.bridge.onSurePrivate();
        assertEquals("setPrivacyChecked application=" + host.controller.get().getApplication(),
                ShadowLog.getLogsForTag("LebianSdk").get(0).msg);
    }

    @Test
    public void resourcesByTypeAndName() throws Exception {
        Activity activity = new UnityHost().controller.get();
        // Names resolve in both the plug-in's and sdkbase's resources, and an unknown name gives
        // 0.
        assertEquals(R.string.app_name, Utils.getIdByName(activity, "string", "app_name"));
        assertEquals(com.tortemex.sdkbase.R.xml.tortemex_network_security_config,
                Utils.getIdByName(activity, "xml", "tortemex_network_security_config"));
        assertEquals("Tortemex", Utils.getStringByName(activity, "string", "app_name"));
        assertEquals(0, Utils.getIdByName(activity, "string", "no_such_name"));
    }

    @Test
    public void activityResultStopsAtFirstSdkThatClaimsIt() throws Exception {
        UnityHost host = new UnityHost();
        ActivityLifeCycle[] loaded = (ActivityLifeCycle[]) UnityHost.get(host.bridge, "activityLifeCycles");
        ActivityLifeCycle claims = new ActivityLifeCycle() {
            @Override
            public boolean onActivityResultBefore(Activity activity, int requestCode, int resultCode, android.content.Intent data) {
                return true;
            }
        };
        try {
            // Pairs the claiming hook with the last loaded one. Because the first hook returns
            // true, the second never sees the result, and no onActivityResult is logged.
            UnityHost.set(host.bridge, "activityLifeCycles", new ActivityLifeCycle[]{claims, loaded[loaded.length - 1]});
            host.bridge.onActivityResultBefore(host.controller.get(), 7, 0, null);
            assertFalse(logs("U8SDK").contains("onActivityResult"));
        } finally {
            UnityHost.set(host.bridge, "activityLifeCycles", loaded);
        }
        // With the loaded hooks back in place, the same result reaches U8SDK.
        host.bridge.onActivityResultBefore(host.controller.get(), 7, 0, null);
        assertTrue(logs("U8SDK").contains("onActivityResult"));
    }
}
