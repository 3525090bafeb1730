/*
 * Checks the Lebian plug-in's update check, the mapping of update result codes to the reply sent
 * to Unity, and values read from the manifest. One test swaps in a shadow of LebianSdk.queryUpdate
 * that only keeps the callback, so the test can feed result codes in and read each reply with
 * host.msg. The other tests run against the unshadowed SDK class.
 */
package com.tortemex.lebiansdk;

import android.app.Activity;

import com.excelliance.assetsonly.IQueryUpdateCallback;
import com.excelliance.assetsonly.LebianSdk;
import com.tortemex.sdkbase.UnityHost;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LebianSdkPluginTest {

    static final String LEBIAN = LebianSdkPlugin.class.getName();

    /** Plays the update server: keeps the callback so that the test gives the answer. */
    @Implements(LebianSdk.class)
    public static class ShadowLebianSdk {
        /**
         * Static so the test can reach the callback captured during CheckUpdate; each queryUpdate
         * overwrites it.
         */
        static IQueryUpdateCallback callback;

        @Implementation
        protected static void queryUpdate(Activity activity, IQueryUpdateCallback callback, Object extra) {
            ShadowLebianSdk.callback = callback;
        }
    }

    @Test
    public void checkUpdateQueuedAndAnswered() throws Exception {
        UnityHost host = new UnityHost();
        // Unshadowed, CheckUpdate returns true, and a single OnCheckUpdateResult of "1" arrives.
        // That message carries the plug-in's class name as its third element.
        assertTrue(host.bridge.CallMethodReturnBool("CheckUpdate", "", LEBIAN, false));
        assertEquals("1", host.msg("OnCheckUpdateResult"));
        assertEquals(LEBIAN, host.messages.get(0)[2]);

        // Both UnityPlayer's static activity and the bridge's own currentActivity field are
        // cleared. CheckUpdate then returns false and sends nothing, so the message count stays at
        // one.
        UnityPlayer.currentActivity = null;
        UnityHost.set(host.bridge, "currentActivity", null);
        assertFalse(host.bridge.CallMethodReturnBool("CheckUpdate", "", LEBIAN, false));
        assertEquals(1, host.messages.size());
    }

    @Test
    @Config(shadows = ShadowLebianSdk.class, instrumentedPackages = "com.excelliance.assetsonly")
    public void updateResultCodesMapped() throws Exception {
        UnityHost host = new UnityHost();
        host.bridge.CallMethodReturnBool("CheckUpdate", "", LEBIAN, false);
        List<String> codes = new ArrayList<>();
        // Expected mapping: -3 and 2 give "2", 3 gives "3", 4 gives "4", and 0 and 5 give "1".
        for (int result : new int[]{-3, 2, 3, 4, 0, 5}) {
            ShadowLebianSdk.callback.onUpdateResult(result);
            codes.add(host.msg("OnCheckUpdateResult"));
        }
        assertEquals(List.of("2", "2", "3", "4", "1", "1"), codes);
    }

    @Test
    public void afterUpdateAndManifestValues() throws Exception {
        UnityHost host = new UnityHost();
        assertFalse(host.bridge.CallMethodReturnBool("AfterUpdate", "", LEBIAN, false));
        // This is the same "1001" that GetAppMetaValueString returns for ClientChId in
        // SdkBridgeTest.
        assertEquals("1001", host.bridge.CallMethodReturnString("GetClientChId", "", LEBIAN, false));
        assertEquals(1, host.bridge.CallMethodReturnInt("GetResVerCode", "", LEBIAN, false));
    }
}
