/*
 * Exposes Bugly crash reporting to Unity as public methods that take plain strings, most of them
 * JSON objects with fixed keys. Each method hands its Bugly call to runTaskInUiThread, so the work
 * runs later on the current activity's UI thread, or on a new thread when there is no activity,
 * and the method returns before the call is made. InitCrashReport should run first because it
 * creates the static main-looper Handler that delayExit relies on. Its strategy values are
 * starting points that the Set methods can later replace. JSON errors are logged under TAG and are
 * not returned to the caller.
 */
package com.tortemex.buglysdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.bugly.crashreport.inner.InnerApi;
import com.tortemex.sdkbase.SdkBridge;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Unity -- Android ，Crash 捕捉回调桥梁
 */
public class BuglySdkPlugin {

    private static final String TAG = "CrashReport-BuglySdk";

    /**
     * Shared by all instances and null until InitCrashReport runs. delayExit checks it to decide
     * between posting the exit to the main thread and sleeping on the current thread.
     */
    private static Handler sHandler;

    /**
     * 初始化Bugly SDK
     * @param args
     */
    public void InitCrashReport(String args) {

        // Created before the task is queued, so delayExit can post to the main looper even when
        // the init task itself runs on a background thread.
        sHandler = new Handler(Looper.getMainLooper());

        runTaskInUiThread(new Runnable() {
            @Override
            public void run() {

                String deviceId = null;
                String deviceModel = null;

                // getString throws on a missing key, so a field read before the failure keeps its
                // value: with {"deviceId":"a"}, deviceId is "a" and deviceModel stays null.
                // Initialization still goes ahead after the error is logged.
                try {
                    JSONObject object = new JSONObject(args);
                    deviceId = object.getString("deviceId");
                    deviceModel = object.getString("deviceModel");
                } catch (Exception e) {
                    Log.e(TAG, "[InitCrashReport] is error . ", e);
                }

                // The activity is read again inside the task, so the strategy and init use
                // whatever activity is current when the task runs, and it may be null on the
                // fallback thread.
                Activity activity = SdkBridge.getInstance().getCurrentActivity();

                CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(activity);

                // These are only initial values: SetAppVersion, SetDeviceId and SetDeviceModel
                // later replace them through CrashReport's own setters.
                strategy.setAppVersion("0.0.0.0");
                // A delay of 0 asks Bugly to report without waiting after start-up.
                strategy.setAppReportDelay(0);
                strategy.setDeviceID(deviceId);
                strategy.setDeviceModel(deviceModel);

                CrashReport.initCrashReport(activity, "YOUR_BUGLY_APP_ID", false, strategy);
            }
        });
    }

    /**
     * 设置应用版本
     * @param appVersion
     */
    public void SetAppVersion(final String appVersion) {
        runTaskInUiThread(new Runnable() {
            @Override
            public void run() {
                // Looked up when the task runs rather than when SetAppVersion was called, so the
                // value goes to whichever activity is current at that moment.
                Activity activity = SdkBridge.getInstance().getCurrentActivity();
                CrashReport.setAppVersion(activity, appVersion);
            }
        });
    }


    /**
     * 设置应用渠道
     * @param appChannel
     */
    public void SetAppChannel(final String appChannel) {
        runTaskInUiThread(new Runnable() {
            @Override
            public void run() {
                Activity activity = SdkBridge.getInstance().getCurrentActivity();
                CrashReport.setAppChannel(activity, appChannel);
            }
        });
    }

    /**
     * 设置应用包名
     * @param appPackage
     */
    public void SetAppPackage(final String appPackage) {
        runTaskInUiThread(new Runnable() {
            @Override
            public void run() {
                Activity activity = SdkBridge.getInstance().getCurrentActivity();
                CrashReport.setAppPackage(activity, appPackage);
            }
        });
    }

    public void SetDeviceId(final String deviceId) {
        runTaskInUiThread(new Runnable() {
            @Override
            public void run() {
                Activity activity = SdkBridge.getInstance().getCurrentActivity();
                CrashReport.setDeviceId(activity, deviceId);
            }
        });
    }

    public void SetDeviceModel(final String deviceModel) {
        runTaskInUiThread(new Runnable() {
            @Override
            public void run() {
                Activity activity = SdkBridge.getInstance().getCurrentActivity();
                CrashReport.setDeviceModel(activity, deviceModel);
            }
        });
    }

    /**
     * 设置用户Id
     * @param userId
     */
    public void SetUserId(final String userId) {
        runTaskInUiThread(new Runnable() {
            @Override
            public void run() {
                CrashReport.setUserId(userId);
            }
        });
    }

    /**
     * 设置自定义用户场景Id
     * @param userSceneTagStr
     */
    public void SetUserSceneTag(final String userSceneTagStr) {
        runTaskInUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 无法解析时使用 0
                    int userSceneTag = 0;
                    try {
                        // parseInt also throws NumberFormatException for null, so null, "abc" or
                        // "1.5" all leave the tag at 0, while "42" sets 42.
                        userSceneTag = Integer.parseInt(userSceneTagStr);
                    } catch (NumberFormatException ignored) {
                    }
                    Activity activity = SdkBridge.getInstance().getCurrentActivity();
                    CrashReport.setUserSceneTag(activity, userSceneTag);
                } catch (Exception e) {
                    Log.e(TAG, "[SetUserSceneTag] is error . ", e);
                }
            }
        });
    }

    /**
     * 设置自定义数据
     * @param args
     */
    public void PutUserData(final String args) {

        runTaskInUiThread(new Runnable() {
            @Override
            public void run() {

                try {
                    // Expects {"key":...,"value":...}. If either field is missing, getString
                    // throws, the error is logged and nothing is stored.
                    JSONObject object = new JSONObject(args);
                    String key = object.getString("key");
                    String value = object.getString("value");

                    Activity activity = SdkBridge.getInstance().getCurrentActivity();

                    CrashReport.putUserData(activity, key, value);
                } catch (Exception e) {
                    Log.e(TAG, "[PutUserData] is error . ", e);
                }
            }
        });
    }

    /**
     * 删除自定义数据
     * @param key
     */
    public void RemoveUserData(final String key) {
        runTaskInUiThread(new Runnable() {
            @Override
            public void run() {
                Activity activity = SdkBridge.getInstance().getCurrentActivity();
                CrashReport.removeUserData(activity, key);
            }
        });
    }

    /**
     * 设置SDK自定义上报信息
     * @param args
     */
    public void SetSdkExtraData(final String args) {
        runTaskInUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Takes the same key/value JSON as PutUserData, and on a missing field it logs
                    // and makes no Bugly call.
                    JSONObject object = new JSONObject(args);
                    String key = object.getString("key");
                    String value = object.getString("value");

                    Activity activity = SdkBridge.getInstance().getCurrentActivity();

                    CrashReport.setSdkExtraData(activity, key, value);
                } catch (Exception e) {
                    Log.e(TAG, "[SetSdkExtraData] is error . ", e);
                }
            }
        });

    }

    /**
     * 设置SDK自定义上报信息
     * @param args
     */
    public void PutSdkData(final String args) {
        runTaskInUiThread(new Runnable() {
            @Override
            public void run() {

                try {
                    JSONObject object = new JSONObject(args);
                    String key = object.getString("key");
                    String value = object.getString("value");

                    // The key is stored with an SDK_ prefix, so {"key":"net","value":"1"} becomes
                    // SDK_net = 1. invokeStaticMethod absorbs its own reflection failures, so only
                    // JSON errors reach the catch below.
                    Activity activity = SdkBridge.getInstance().getCurrentActivity();

                    // putSdkData 通过反射调用
                    invokeStaticMethod("com.tencent.bugly.crashreport.CrashReport", "putSdkData", new Object[] {
                            activity,
                            "SDK_" + key,
                            value
                    }, Context.class, String.class, String.class);

                } catch (Exception e) {
                    Log.e(TAG, "[PutSdkData] is error . ", e);
                }
            }
        });
    }

    /**
     * 上报Unity异常捕获回调
     * @param args
     */
    public void PostException(final String args) {

        runTaskInUiThread(new Runnable() {
            @Override
            public void run() {

                try {
                    JSONObject object = new JSONObject(args);
                    String name = object.getString("name");
                    String reason = object.getString("reason");
                    String stackTrace = object.getString("stackTrace");

                    // quitProgram is read before anything is posted, so JSON that lacks it logs an
                    // error and sends no report at all.
                    boolean quitProgram = object.getBoolean("quitProgram");

                    // The report is sent asynchronously, and the 3000 ms delay below gives it that
                    // long before the process is killed.
                    InnerApi.postU3dCrashAsync(name, reason, stackTrace);

                    // 延迟退出程序
                    if (quitProgram) {
                        delayExit(3000);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "[PostException] is error . ", e);
                }
            }
        });
    }

    /**
     * 打印日志，打印接口由Unity侧统一调用
     * 统一约定日志格式
     * @param args
     */
    public void PrintLog(final String args) {

        // TextUtils.isEmpty treats null and "" alike, so both return without logging anything.
        if (TextUtils.isEmpty(args)) {
            return;
        }

        // 级别: 0 verbose, 1 debug, 2 info, 3 warn, 4 error
        if (args.startsWith("<Log>")) {
            // No prefix starts another one, because "<Log>" closes with '>', so "<LogDebug>x"
            // falls through to level 1. The whole string, prefix included, is logged. Unknown
            // prefixes such as "[x]" are logged at verbose (0).
            printLog(2, args);
        } else if (args.startsWith("<LogDebug>")) {
            printLog(1, args);
        } else if (args.startsWith("<LogInfo>")) {
            printLog(2, args);
        } else if (args.startsWith("<LogWarning>")) {
            printLog(3, args);
        } else if (args.startsWith("<LogAssert>")) {
            printLog(3, args);
        } else if (args.startsWith("<LogError>")) {
            printLog(4, args);
        } else if (args.startsWith("<LogException>")) {
            printLog(4, args);
        } else {
            printLog(0, args);
        }
    }

    /**
     * Always logs under TAG.
     */
    private void printLog(int level, String log) {
        printLog(level, TAG, log);
    }

    /**
     * Levels outside 0 to 4 and an empty tag are dropped without logging. The BuglyLog call itself
     * is queued through runTaskInUiThread like the other Bugly calls here.
     */
    private void printLog(final int level, final String tag, final String log) {

        if (TextUtils.isEmpty(tag)) {
            return;
        }

        if (level >= 0 && level <= 4) {

            runTaskInUiThread(new Runnable() {
                @Override
                public void run() {
                    switch (level) {
                        case 0:
                            BuglyLog.v(tag, log);
                            break;
                        case 1:
                            BuglyLog.d(tag, log);
                            break;
                        case 2:
                            BuglyLog.i(tag, log);
                            break;
                        case 3:
                            BuglyLog.w(tag, log);
                            break;
                        case 4:
                            BuglyLog.e(tag, log);
                            break;
                    }
                }
            });
        }
    }

    /**
     * 退出应用进程
     */
    private void exitApplication() {
        // Writes a warning naming the pid, e.g. "Exit application by kill process[1234]", then
        // kills this process. Locale.US keeps the digits in ASCII whatever the device locale is.
        int pid = android.os.Process.myPid();
        printLog(3, String.format(Locale.US, "Exit application by kill process[%d]", pid));

        android.os.Process.killProcess(pid);
    }

    /**
     * 延迟退出程序
     * @param delayMillis 延迟时间，毫秒为单位
     */
    private void delayExit(long delayMillis) {
        // Negative delays clamp to 0, so -500 becomes an exit posted with no delay.
        long delayedTime = Math.max(0, delayMillis);

        // 延迟退出程序
        if (sHandler != null) {
            // main thread's handler
            sHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitApplication();
                }
            }, delayedTime);

        } else {
            // Without InitCrashReport there is no Handler, so the thread running PostException's
            // task blocks for the full delay. An interrupt prints its stack trace and skips the
            // exit.
            try {

                // work thread
                Thread.sleep(delayedTime);
                exitApplication();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Chooses the thread from the activity current at call time. With an activity, runOnUiThread
     * runs the task at once if already on the UI thread and queues it otherwise. With no activity,
     * each task gets its own new thread, so ordering between tasks is not kept.
     */
    private void runTaskInUiThread(Runnable runnable) {
        Activity activity = SdkBridge.getInstance().getCurrentActivity();
        if (activity != null) {
            activity.runOnUiThread(runnable);
        } else {
            new Thread(runnable).start();
        }
    }

    /**
     * Finds the method by its exact parameter types, makes it callable even if it is not public,
     * and invokes it with a null receiver because it is static. Every failure, including an
     * exception thrown inside the target, is printed and becomes a null return.
     */
    private Object invokeStaticMethod(String className, String methodName, Object[] params, Class<?>... classes) {
        Object object = null;
        try {
            Class<?> clazz = Class.forName(className);
            Method method = clazz.getDeclaredMethod(methodName, classes);

            method.setAccessible(true);
            object = method.invoke(null, params);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }
}
