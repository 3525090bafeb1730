/*
 * Small working replacement for the FairGuard protection SDK (stubs/): it keeps the app key, the
 * guard id and the role's details it is given, describes the device from android.os.Build, and
 * signs data with a real HMAC keyed by the app key and guard id, so different inputs give
 * different results.
 */
package com.swpprotect.sdk;

import android.os.Build;
import android.util.Log;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

public class SWProtectSDK {

    private static final String TAG = "SWProtectSDK";

    private static String appKey = "";
    private static int guardId;
    private static final JSONObject userInfo = new JSONObject();

    public static void Init(String key) {
        Log.i(TAG, "Init appKey=" + key);
        appKey = key == null ? "" : key;
    }

    public static void setUserInfoEx(String roleName, String roleAccount, String roleId, String serverName, String channelName, String gameJson) {
        Log.i(TAG, "setUserInfoEx roleName=" + roleName + " roleAccount=" + roleAccount + " roleId=" + roleId
                + " serverName=" + serverName + " channelName=" + channelName + " gameJson=" + gameJson);
        try {
            userInfo.put("roleName", roleName).put("roleAccount", roleAccount).put("roleId", roleId)
                    .put("serverName", serverName).put("channelName", channelName).put("gameJson", gameJson);
        } catch (Exception e) {
            Log.e(TAG, "[setUserInfoEx] is error . ", e);
        }
    }

    public static String getSecInfo() {
        Log.i(TAG, "getSecInfo");
        try {
            JSONObject info = new JSONObject();
            info.put("manufacturer", Build.MANUFACTURER).put("brand", Build.BRAND).put("model", Build.MODEL)
                    .put("device", Build.DEVICE).put("sdkInt", Build.VERSION.SDK_INT).put("guardId", guardId)
                    .put("user", new JSONObject(userInfo.toString()));
            return info.toString();
        } catch (Exception e) {
            Log.e(TAG, "[getSecInfo] is error . ", e);
            return null;
        }
    }

    public static String setGuardId(int id) {
        Log.i(TAG, "setGuardId id=" + id);
        guardId = id;
        return String.valueOf(guardId);
    }

    public static String getCookie(String key) {
        Log.i(TAG, "getCookie key=" + key);
        return hmac("HmacSHA1", "cookie:" + key);
    }

    public static String getUltraSign(String data) {
        Log.i(TAG, "getUltraSign data=" + data);
        return hmac("HmacSHA512", "ultra:" + data + ":" + userInfo.optString("roleId"));
    }

    public static String getSign(String data) {
        Log.i(TAG, "getSign data=" + data);
        return hmac("HmacSHA256", "sign:" + data);
    }

    /**
     * The key always holds the guard id, so an empty app key still gives a valid HMAC key.
     */
    private static String hmac(String algorithm, String data) {
        try {
            Mac mac = Mac.getInstance(algorithm);
            mac.init(new SecretKeySpec((appKey + "#" + guardId).getBytes(StandardCharsets.UTF_8), algorithm));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(String.valueOf(data).getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            Log.e(TAG, "[hmac] is error . ", e);
            return null;
        }
    }
}
