package com.tortemex.sdkbase;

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
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SdkBridgeTest {

    static List<String> logs(String tag) {
        List<String> msgs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            msgs.add(item.msg.split(" ")[0]);
        }
        return msgs;
    }

    @Test
    public void startFromManifestThenUnityMessageReachesPlayerAndListener() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        UnityHost host = new UnityHost();
        assertTrue(RuntimeEnvironment.getApplication() instanceof TortemexUnityApplication);
        assertEquals(List.of("onAppAttachBaseContext", "onAppCreate", "onStart", "onResume"), logs("U8SDK"));
        assertEquals("Init", logs("SWProtectSDK").get(0));
        try {
            System.setOut(new PrintStream(printed, true));
            host.bridge.UnitySendMessage("OnPing", "pong", "sdkA");
        } finally {
            System.setOut(out);
        }
        String json = "{\"method\":\"OnPing\",\"msg\":\"pong\",\"sdkName\":\"sdkA\"}";
        assertEquals("UnitySendMessage SdkManager OnSdkMessage " + json, printed.toString().trim());
        assertEquals(List.of("OnPing", json, "sdkA"), List.of(host.messages.get(0)));
    }
}
