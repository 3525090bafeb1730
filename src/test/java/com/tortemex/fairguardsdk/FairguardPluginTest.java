/*
 * Checks the FairGuard plug-in through SdkBridge's void and string calls, each test on its own
 * UnityHost. GetSecInfo returns a JSON snapshot of the plug-in's state, and the tests read the
 * stored guard id and user back from it. Sign-style methods are checked for determinism and for
 * being distinct from each other.
 */
package com.tortemex.fairguardsdk;

import com.tortemex.sdkbase.SdkBridge;
import com.tortemex.sdkbase.UnityHost;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class FairguardPluginTest {

    static final String FAIRGUARD = FairguardPlugin.class.getName();

    /**
     * Parses GetSecInfo's reply and returns its "user" object. It throws if the reply is not JSON
     * or has no such object.
     */
    static JSONObject user(SdkBridge bridge) throws Exception {
        return new JSONObject(bridge.CallMethodReturnString("GetSecInfo", "", FAIRGUARD, false)).getJSONObject("user");
    }

    @Test
    public void userInfoHandedOverOnlyWhole() throws Exception {
        SdkBridge bridge = new UnityHost().bridge;
        String role = "{\"roleName\":\"Ari\",\"roleAccount\":\"acc-1\",\"roleId\":\"r-7\",\"serverName\":\"s1\",\"channelName\":\"google\",\"gameJson\":\"{}\"}";
        bridge.CallMethodReturnVoid("SetUserInfoEx", role, FAIRGUARD, false);
        // Both sides go through JSONObject, so the comparison checks content rather than the
        // spacing of the input string.
        assertEquals(new JSONObject(role).toString(), user(bridge).toString());
        // This payload lacks serverName, channelName and gameJson. It is rejected as a whole, so
        // roleId stays r-7 instead of becoming r-8.
        bridge.CallMethodReturnVoid("SetUserInfoEx", "{\"roleName\":\"Bo\",\"roleAccount\":\"acc-2\",\"roleId\":\"r-8\"}", FAIRGUARD, false);
        assertEquals("r-7", user(bridge).getString("roleId"));
    }

    @Test
    public void guardIdCookiesAndSignatures() throws Exception {
        SdkBridge bridge = new UnityHost().bridge;
        // A parseable id is echoed back, and GetSecInfo then reports it as the number 1024. "10x"
        // does not parse, so the reply is null.
        assertEquals("1024", bridge.CallMethodReturnString("SetGuardId", "1024", FAIRGUARD, false));
        assertEquals(1024, new JSONObject(bridge.CallMethodReturnString("GetSecInfo", "", FAIRGUARD, false)).getInt("guardId"));
        assertNull(bridge.CallMethodReturnString("SetGuardId", "10x", FAIRGUARD, false));
        // each reaches its own call: one input gives three results, each following its input
        Set<String> results = new HashSet<>();
        for (String method : new String[]{"GetCookie", "GetUltraSign", "GetSign"}) {
            String a = bridge.CallMethodReturnString(method, "a", FAIRGUARD, false);
            assertEquals(a, bridge.CallMethodReturnString(method, "a", FAIRGUARD, false));
            assertNotEquals(a, bridge.CallMethodReturnString(method, "b", FAIRGUARD, false));
            results.add(a);
        }
        // The set holds three values only if no two of the three methods return the same string
        // for "a".
        assertEquals(3, results.size());
    }
}
