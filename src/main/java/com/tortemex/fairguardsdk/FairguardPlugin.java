/*
 * Connects the SWProtectSDK protection SDK to Unity. The SDK is initialized from the
 * ActivityLifeCycle onCreate callback, and the public methods forward string arguments to it and
 * return its string results directly. Calls run synchronously on the caller's thread, and every
 * argument except SetUserInfoEx's JSON and SetGuardId's number passes through unchanged.
 */
package com.tortemex.fairguardsdk;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.swpprotect.sdk.SWProtectSDK;
import com.tortemex.sdkbase.ActivityLifeCycle;

import org.json.JSONObject;

public class FairguardPlugin extends ActivityLifeCycle {
    private static final String TAG = "[FairguardPlugin]";

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        super.onCreate(activity, savedInstanceState);

        // 初始化SDK
        SWProtectSDK.Init("");
    }

    /**
     * 设置用户的游戏内部详细信息
     * @param args JSON 字符串，包含 roleName、roleAccount、roleId、serverName、channelName、gameJson
     */
    public void SetUserInfoEx(String args) {
        String roleName = null, roleAccount = null, roleId = null, serverName = null, channelName = null, gameJson = null;
        // All six keys are required: if any is missing, getString throws, the error is logged and
        // setUserInfoEx is never called, so the SDK gets no partial info.
        try {
            JSONObject object = new JSONObject(args);
            roleName = object.getString("roleName"); // 游戏角色名称
            roleAccount = object.getString("roleAccount"); // 游戏角色账号
            roleId = object.getString("roleId"); // 角色id
            serverName = object.getString("serverName"); // 游戏服务器名称
            channelName = object.getString("channelName"); // 游戏渠道信息
            gameJson = object.getString("gameJson"); // 游戏扩展内容
        } catch (Exception e) {
            Log.e(TAG, "[SetUserInfoEx] is error . ", e);
            return;
        }
        SWProtectSDK.setUserInfoEx(roleName,roleAccount,roleId,serverName,channelName,gameJson);
    }

    /**
     * 获取设备标识信息
     */
    public String GetSecInfo() {
        return SWProtectSDK.getSecInfo();
    }

    /**
     * 设置GuardId
     * @param args GuardId 的十进制字符串
     */
    public String SetGuardId(String args) {
        // Integer.parseInt accepts only a decimal int such as "1024". Anything else, including
        // null, throws NumberFormatException straight to the caller.
        return SWProtectSDK.setGuardId(Integer.parseInt(args));
    }

    /**
     * 获取cookie
     * @param args cookie key.
     */
    public String GetCookie(String args) {
        return SWProtectSDK.getCookie(args);
    }

    /**
     * 获取安全数据
     * @param args 数据
     */
    public String GetUltraSign(String args) {
        return SWProtectSDK.getUltraSign(args);
    }

    /**
     * 读取安全数据
     * @param args 数据
     */
    public String GetSign(String args) {
        return SWProtectSDK.getSign(args);
    }
}
