/*
 * Plays the part of the Unity game and its Android host: Robolectric starts the application and
 * TortemexUnityActivity from the manifest, then the game's scripts reach SdkBridge as JNI does.
 * Each line of the file named by -Dcalls is "<Void|Bool|Int|Long|String> <methodName> <sdkName or
 * -> [argument, the rest of the line]", or "onSurePrivate"; blank lines and lines starting with #
 * are passed over. Run it with: mvn -q test -Dtest=UnityHostExample -Dcalls=example/calls.txt
 */
package com.tortemex.sdkbase;

import android.os.Looper;

import com.tencent.bugly.crashreport.CrashReport;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    @Test
    public void run() throws Exception {
        // a device's process has a pid of its own, which Bugly reads from /proc
        ShadowProcess.setPid((int) ProcessHandle.current().pid());
        ActivityController<TortemexUnityActivity> controller = Robolectric.buildActivity(TortemexUnityActivity.class).setup();
        // what the start logged before the log could be streamed
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg);
        }
        ShadowLog.stream = System.out;
        SdkBridge bridge = SdkBridge.getInstance();
        Method init = SdkBridge.class.getDeclaredMethod("Init", String.class, String.class);
        init.setAccessible(true);
        init.invoke(bridge, "SdkManager", "OnSdkMessage");

        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "example/calls.txt")), StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            if (line.equals("onSurePrivate")) {
                bridge.onSurePrivate();
            } else {
                String[] parts = line.split(" ", 4);
                String sdkName = parts[2].equals("-") ? null : parts[2];
                String arg = parts.length > 3 ? parts[3] : "";
                Object result;
                switch (parts[0]) {
                    case "Void":
                        bridge.CallMethodReturnVoid(parts[1], arg, sdkName, true);
                        result = "(void)";
                        break;
                    case "Bool":
                        result = bridge.CallMethodReturnBool(parts[1], arg, sdkName, true);
                        break;
                    case "Int":
                        result = bridge.CallMethodReturnInt(parts[1], arg, sdkName, true);
                        break;
                    case "Long":
                        result = bridge.CallMethodReturnLong(parts[1], arg, sdkName, true);
                        break;
                    default:
                        result = bridge.CallMethodReturnString(parts[1], arg, sdkName, true);
                }
                System.out.println(parts[1] + " -> " + result);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("Bugly holds: appVer=" + CrashReport.getAppVer() + " userId=" + CrashReport.getUserId()
                + " userData stage=" + CrashReport.getUserData(controller.get(), "stage"));
        controller.pause().stop().destroy();
    }
}
