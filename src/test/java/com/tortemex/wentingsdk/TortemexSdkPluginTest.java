/*
 * Reads a bundled asset and a manifest meta-data value as text through SdkBridge's string call,
 * naming the Wenting plugin as the target, and checks that a missing asset or key gives null.
 */
package com.tortemex.wentingsdk;

import android.content.res.AssetManager;

import com.tortemex.sdkbase.SdkBridge;
import com.tortemex.sdkbase.UnityHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class TortemexSdkPluginTest {

    /**
     * SdkBridge takes the plugin's fully qualified class name as sdkName, the same key
     * UnityHost.sdk uses to look a plugin up in sdkMap.
     */
    static final String WENTING = TortemexSdkPlugin.class.getName();

    @Test
    public void assetTextOrNull() throws Exception {
        UnityHost host = new UnityHost();
        SdkBridge bridge = host.bridge;
        AssetManager assets = host.controller.get().getAssets();
        // Taken before the read so the later comparison can show that reading gave back every
        // asset reference it took.
        int openAssets = ReflectionHelpers.getField(assets, "mNumRefs");
        assertEquals("Text that the game ships as an asset.\n", bridge.CallMethodReturnString("NativeReadFileToString", "game_config.txt", WENTING, false));
        // the asset is closed again once read
        assertEquals(openAssets, (int) ReflectionHelpers.getField(assets, "mNumRefs"));
        // A missing asset gives null, not an empty string.
        assertNull(bridge.CallMethodReturnString("NativeReadFileToString", "missing.txt", WENTING, false));
    }

    @Test
    public void manifestMetaDataAsTextOrNull() throws Exception {
        SdkBridge bridge = new UnityHost().bridge;
        // The meta-data value comes back as a String, so it is compared in its text form.
        assertEquals("1", bridge.CallMethodReturnString("GetAppMetaValueString", "LEBIAN_VERCODE", WENTING, false));
        assertNull(bridge.CallMethodReturnString("GetAppMetaValueString", "NoSuchKey", WENTING, false));
    }
}
