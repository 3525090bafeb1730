/*
 * Test helper that does what the game does: starts TortemexUnityActivity from the manifest, sets
 * SdkBridge's Unity target through the private Init as JNI reaches it, and records every message
 * that comes back through the UnitySendMessageListener.
 */
package com.tortemex.sdkbase;

import com.tortemex.mujoysdk.MuJoySdkPlugin;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class UnityHost {

    public final SdkBridge bridge = SdkBridge.getInstance();
    /** method, json and sdkName of each message, in order */
    public final List<String[]> messages = new ArrayList<>();
    public final ActivityController<TortemexUnityActivity> controller;

    public UnityHost() throws Exception {
        // state that lives on in the singletons: each test starts the game afresh
        set(bridge, "currentActivity", null);
        set(sdk(MuJoySdkPlugin.class), "mInited", false);
        controller = Robolectric.buildActivity(TortemexUnityActivity.class).setup();
        init("SdkManager", "OnSdkMessage");
        bridge.SetUnitySendMessageListener((method, json, sdkName) -> messages.add(new String[]{method, json, sdkName}));
    }

    public void init(String goName, String methodName) throws Exception {
        Method init = SdkBridge.class.getDeclaredMethod("Init", String.class, String.class);
        init.setAccessible(true);
        init.invoke(bridge, goName, methodName);
    }

    /** The msg of the last message sent under this method name, or null when none was. */
    public String msg(String method) throws Exception {
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (messages.get(i)[0].equals(method)) {
                return new JSONObject(messages.get(i)[1]).optString("msg", null);
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public <T> T sdk(Class<T> type) throws Exception {
        return (T) ((java.util.Map<String, Object>) get(bridge, "sdkMap")).get(type.getName());
    }

    public static Object get(Object target, String name) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    public static void set(Object target, String name, Object value) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
