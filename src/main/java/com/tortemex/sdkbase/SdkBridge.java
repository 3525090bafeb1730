/*
 * Routes calls and lifecycle events between the host app and a set of SDK classes loaded by name.
 * The singleton's constructor instantiates each class listed in SdkDefine, keeps the SDK objects
 * by name for reflective calls, and sorts them into activity, application and extension listener
 * arrays. The lifecycle methods fan an event out to those arrays in list order, while the
 * CallMethodReturn family looks up a public method by name on one or all SDKs and invokes it.
 * Results travel back through UnitySendMessage, which wraps them as JSON and hands them to Unity's
 * player class by reflection and to an optional Java listener.
 */
package com.tortemex.sdkbase;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class SdkBridge {
    private static final String TAG = "[SdkBridge]";
    /**
     * Filled on first use by getUnityPlayerClass and reused afterwards.
     */
    private Class<?> unityPlayerClass = null;
    /**
     * Weak, so the bridge does not keep a finished activity alive; set by getCurrentActivity and
     * not refreshed once it holds a reference.
     */
    private WeakReference<Activity> currentActivity = null;
    /**
     * Cached reflective handle for the player's three-String UnitySendMessage method.
     */
    private Method unitySendMessageMethod = null;
    /**
     * Unity target names used by UnitySendMessage; both must be non-empty or the Unity call is
     * skipped, and only Init assigns them.
     */
    private String callbackGoName = null;
    private String callbackMethodName = null;
    private static SdkBridge sdkBridge = null;
    /**
     * These three arrays stay null when no SDK of that kind loaded, which is why every dispatch
     * method tests for null first.
     */
    private ActivityLifeCycle[] activityLifeCycles;
    private ApplicationLifeCycle[] applicationLifeCycles;
    private TortemexExtersionListener[] tortemexExtersionListeners;
    /**
     * SDK objects keyed by the exact class name they were loaded from; CallMethod resolves its
     * sdkName argument here.
     */
    private HashMap<String, Object> sdkMap = new HashMap<>();
    /**
     * Optional Java-side receiver of every message sent through UnitySendMessage, called even when
     * no Unity target is set.
     */
    private UnitySendMessageListener listener;

    /**
     * Receives the method name, the JSON text built by UnitySendMessage (null if building it
     * failed) and the SDK name.
     */
    public interface UnitySendMessageListener {
        void UnitySendMessage(String method, String json, String sdkName);
    }

    /**
     * Double-checked creation: the outer test skips locking once the instance exists, and the
     * inner test under the class lock keeps two threads that both saw null from building two
     * bridges, each of which would instantiate every SDK again.
     */
    public static SdkBridge getInstance() {
        if (sdkBridge == null) {
            synchronized (SdkBridge.class) {
                if (sdkBridge == null) {
                    sdkBridge = new SdkBridge();
                }
            }
        }
        return sdkBridge;
    }

    /**
     * Loads every SDK up front so later calls only consult the arrays and map; each listed class
     * needs a public no-argument constructor for newInstance.
     */
    private SdkBridge() {
        ArrayList<ActivityLifeCycle> activityLifeCycleList = new ArrayList<>();
        ArrayList<ApplicationLifeCycle> applicationLifeCycleList = new ArrayList<>();
        ArrayList<TortemexExtersionListener> tortemexExtersionListenerList = new ArrayList<>();
        // The index loop keeps SDKs in sdkNames order, and that order is the dispatch order for
        // every hook and broadcast call.
        for (int i = 0, len = SdkDefine.sdkNames.length; i < len; i++) {
            try {
                String sdkName = SdkDefine.sdkNames[i];
                // Empty entries in the name list are passed over instead of reaching
                // Class.forName.
                if (!TextUtils.isEmpty(sdkName)) {
                    Object sdkObject = Class.forName(sdkName)
                            .newInstance();
                    // Every loaded object is reachable through CallMethod by name, even if it
                    // implements none of the listener types.
                    sdkMap.put(sdkName, sdkObject);
                    // One object may implement both ActivityLifeCycle and TortemexExtersionListener
                    // and then lands in both lists.
                    if (sdkObject instanceof ActivityLifeCycle) {
                        activityLifeCycleList.add((ActivityLifeCycle) sdkObject);
                    }
                    if (sdkObject instanceof TortemexExtersionListener){
                        tortemexExtersionListenerList.add((TortemexExtersionListener) sdkObject);
                    }
                }
            } catch (Exception e) {
                // A missing class or a throwing constructor only drops that entry; the loop goes
                // on with the remaining names.
                Log.e(TAG, TAG + " is error . ", e);
            }
        }
        // Application SDKs come from a separate list and are not put in sdkMap, so CallMethod
        // cannot reach them by name; a class named in both lists is instantiated twice, as two
        // separate objects.
        for (int i = 0, len = SdkDefine.sdkApplicationNames.length; i < len; i++) {
            try {
                String sdkName = SdkDefine.sdkApplicationNames[i];
                if (!TextUtils.isEmpty(sdkName)) {
                    Object sdkObject = Class.forName(sdkName)
                            .newInstance();
                    // Objects of other types are created and then discarded.
                    if (sdkObject instanceof ApplicationLifeCycle) {
                        applicationLifeCycleList.add((ApplicationLifeCycle) sdkObject);
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, TAG + " is error . ", e);
            }
        }
        if (!activityLifeCycleList.isEmpty()) {
            activityLifeCycles = new ActivityLifeCycle[activityLifeCycleList.size()];
            activityLifeCycleList.toArray(activityLifeCycles);
        }
        if (!applicationLifeCycleList.isEmpty()) {
            applicationLifeCycles = new ApplicationLifeCycle[applicationLifeCycleList.size()];
            applicationLifeCycleList.toArray(applicationLifeCycles);
        }
        if (!tortemexExtersionListenerList.isEmpty()) {
            tortemexExtersionListeners = new TortemexExtersionListener[tortemexExtersionListenerList.size()];
            tortemexExtersionListenerList.toArray(tortemexExtersionListeners);
        }
    }

    /**
     * getMethod finds only public methods, inherited ones included; hasArg picks the single-String
     * signature, otherwise the no-parameter one, and any lookup failure becomes null so the caller
     * can try the other form.
     */
    private Method FindValidMethod(Class<?> sdkClass, String methodName, boolean hasArg) {
        try {
            if (hasArg) {
                return sdkClass.getMethod(methodName, String.class);
            } else {
                return sdkClass.getMethod(methodName);
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the invoked method's return value, or defaultValue if nothing was invoked or the
     * call threw; with no sdkName it walks the SDKs in sdkNames order, with a name it targets only
     * that SDK.
     */
    private Object CallMethod(String methodName, String arg, String sdkName, boolean breakOnFound, Object defaultValue) {
        //根据sdkName 查询实现
        if (TextUtils.isEmpty(methodName)) {
            // A null or empty method name returns the caller's default without touching any SDK.
            Log.e(TAG, "methodName is NULL !!!");
            return defaultValue;
        }
        // a non-empty arg looks for the String overload first, an empty one for the no-arg method first
        boolean withArg = !TextUtils.isEmpty(arg);
        // No sdkName means broadcast: every loaded SDK that has the method is called unless
        // breakOnFound stops after the first.
        if (TextUtils.isEmpty(sdkName)) {
            boolean isCallSuccess = false;
            for (int i = 0, len = SdkDefine.sdkNames.length; i < len; i++) {
                String name = SdkDefine.sdkNames[i];
                // Names that failed to load have no map entry and are passed over.
                Object sdkObject = sdkMap.get(name);
                if (sdkObject != null) {
                    withArg = !TextUtils.isEmpty(arg);
                    Class<?> sdkClass = sdkObject.getClass();
                    Method method = FindValidMethod(sdkClass, methodName, withArg);
                    if (method == null) {
                        // The flip holds for this SDK only: each SDK is first searched with the
                        // form that arg asks for, so with arg "x", SDK A having only login() and
                        // SDK B having both, SDK B is still asked for login(String) first.
                        withArg = !withArg;
                        method = FindValidMethod(sdkClass, methodName, withArg);
                    }
                    if (method != null) {
                        try {
                            if (withArg) {
                                // Each call overwrites defaultValue, so without breakOnFound the
                                // caller gets the return value of the last SDK that had the
                                // method.
                                defaultValue = method.invoke(sdkObject, arg);
                            } else {
                                defaultValue = method.invoke(sdkObject);
                            }
                        } catch (Exception e) {
                            // A throwing method still counts as found below, so breakOnFound stops
                            // here and defaultValue keeps what it held before this call.
                            Log.e(TAG, "[CallMethod] is error . ", e);
                        }
                        isCallSuccess = true;
                        if (breakOnFound) {
                            break;
                        }
                    }
                }
            }
            // Logged only when no SDK exposed the method in either form; the untouched default is
            // returned.
            if (!isCallSuccess) {
                Log.e(TAG, "All Sdk is not exist method " + methodName);
            }
            return defaultValue;
        } else {
            // Targeted call: the name must be a key of sdkMap, i.e. a successfully loaded entry of
            // sdkNames.
            Object sdkObject = sdkMap.get(sdkName);
            if (sdkObject == null) {
                Log.e(TAG, sdkName + " sdk is not valid !!!");
                return defaultValue;
            } else {
                Class<?> sdkClass = sdkObject.getClass();
                Method method = FindValidMethod(sdkClass, methodName, withArg);
                if (method == null) {
                    withArg = !withArg;
                    method = FindValidMethod(sdkClass, methodName, withArg);
                }
                if (method != null) {
                    try {
                        if (withArg) {
                            defaultValue = method.invoke(sdkObject, arg);
                        } else {
                            defaultValue = method.invoke(sdkObject);
                        }
                        // Only a completed invocation returns here; a thrown exception falls
                        // through to the same log used when no method exists, and the default is
                        // returned.
                        return defaultValue;
                    } catch (Exception e) {
                        Log.e(TAG, "[CallMethod] is error . ", e);
                    }
                }
                Log.e(TAG, sdkName + " sdk is not exist method " + methodName);
                return defaultValue;
            }
        }
    }

    /**
     * Loading by name means no Unity class is referenced at compile time; a ClassNotFoundException
     * reaches the caller and nothing is cached, so the lookup is retried next time.
     */
    private Class<?> getUnityPlayerClass() throws ClassNotFoundException {
        if (unityPlayerClass == null) {
            unityPlayerClass = Class.forName("com.unity3d.player.UnityPlayer");
        }
        return unityPlayerClass;
    }

    /**
     * The handle is invoked with callbackGoName, callbackMethodName and the JSON text, in that
     * order, and is cached after the first successful lookup.
     */
    private Method getUnitySendMessageMethod() throws NoSuchMethodException, IllegalArgumentException, ClassNotFoundException {
        if (unitySendMessageMethod == null) {
            unitySendMessageMethod = getUnityPlayerClass().getMethod("UnitySendMessage", String.class, String.class, String.class);
        }
        return unitySendMessageMethod;
    }

    /**
     * Sets the Unity target that UnitySendMessage needs; until both names are non-empty, messages
     * go only to the Java listener.
     */
    private void Init(String callbackGoName, String callbackMethodName) {
        this.callbackGoName = callbackGoName;
        this.callbackMethodName = callbackMethodName;
    }

    /**
     * Discards any return value; lookup and invocation errors are only logged.
     */
    public void CallMethodReturnVoid(String methodName, String arg, String sdkName, boolean breakOnFound) {
        CallMethod(methodName, arg, sdkName, breakOnFound, null);
    }

    /**
     * Passes false as the default, so a missing method, a void method (null result) or a
     * non-Boolean result all give false.
     */
    public boolean CallMethodReturnBool(String methodName, String arg, String sdkName, boolean breakOnFound) {
        Object result = CallMethod(methodName, arg, sdkName, breakOnFound, false);
        if (result != null && result instanceof Boolean) {
            return (boolean) result;
        }
        return false;
    }

    /**
     * Any result that is not an Integer, a missing method included, gives 0.
     */
    public int CallMethodReturnInt(String methodName, String arg, String sdkName, boolean breakOnFound) {
        Object result = CallMethod(methodName, arg, sdkName, breakOnFound, 0);
        if (result != null && result instanceof Integer) {
            return (int) result;
        }
        return 0;
    }

    public long CallMethodReturnLong(String methodName, String arg, String sdkName, boolean breakOnFound) {
        Object result = CallMethod(methodName, arg, sdkName, breakOnFound, 0);
        if (result != null && (result instanceof Integer || result instanceof Long)) {
            return ((Number) result).longValue();
        }
        return 0;
    }

    /**
     * Returns null both when nothing was called and when the method returned something other than
     * a String.
     */
    public String CallMethodReturnString(String methodName, String arg, String sdkName, boolean breakOnFound) {
        Object result = CallMethod(methodName, arg, sdkName, breakOnFound, null);
        if (result != null && result instanceof String) {
            return (String) result;
        }
        return null;
    }

    /**
     * Sends with no SDK name, so the JSON carries only method and msg.
     */
    public void UnitySendMessage(String method, String msg) {
        UnitySendMessage(method, msg, null);
    }

    /**
     * Wraps the three values as one JSON object with keys method, msg and sdkName; org.json's put
     * removes a key whose value is null, so method "pay", msg "ok" and sdkName null give an object
     * with only method and msg.
     */
    public void UnitySendMessage(String method, String msg, String sdkName) {
        String retJson = null;
        try {
            JSONObject innerObject = new JSONObject();
            innerObject.put("method", method);
            innerObject.put("msg", msg);
            innerObject.put("sdkName", sdkName);
            retJson = innerObject.toString();
        } catch (Exception e) {
            // On failure retJson stays null and null is still delivered below.
            Log.e(TAG, "[UnitySendMessage] is error . ", e);
        }

        // The do/while(false) block lets the empty-name check break out and skip only the Unity
        // call, so the listener below still runs.
        do {
            if (TextUtils.isEmpty(callbackGoName) || TextUtils.isEmpty(callbackMethodName)) {
                break;
            }
            try {
                Method localUnitySendMessageMethod = getUnitySendMessageMethod();
                if (localUnitySendMessageMethod != null) {
                    // The class object is passed as the receiver; invoke ignores the receiver of a
                    // static method such as the player's UnitySendMessage.
                    localUnitySendMessageMethod.invoke(getUnityPlayerClass(), callbackGoName, callbackMethodName, retJson);
                }
            } catch (Exception e) {
                // Any failure, Unity being absent included, is logged and does not stop the
                // listener call.
                Log.e(TAG, "[UnitySendMessage] is error . ", e);
            }
        } while (false);

        // The listener gets the JSON text, not the raw msg.
        if (listener != null) {
            listener.UnitySendMessage(method, retJson, sdkName);
        }
    }

    /**
     * Reads the player's static currentActivity field and caches it weakly; a failed read leaves
     * the cache null so the next call tries again, and once the cached activity is
     * garbage-collected (or was null) the field is read again.
     */
    public Activity getCurrentActivity() {
        if (currentActivity == null || currentActivity.get() == null) {
            try {
                currentActivity = new WeakReference<Activity>((Activity) getUnityPlayerClass().getField("currentActivity").get(null));
            } catch (Exception e) {
                Log.e(TAG, "[getCurrentActivity] is error . ", e);
            }

        }
        return currentActivity != null ? currentActivity.get() : null;
    }

    /**
     * Calls every activity SDK's hook in load order; the caller decides when the Before and plain
     * variants run.
     */
    public void onCreateBefore(Activity activity, Bundle savedInstanceState) {
        if (activityLifeCycles == null) {
            return;
        }
        int len = activityLifeCycles.length;
        if (len <= 0) {
            return;
        }
        for (int i = 0; i < len; i++) {
            activityLifeCycles[i].onCreateBefore(activity, savedInstanceState);
        }
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
        if (activityLifeCycles == null) {
            return;
        }
        int len = activityLifeCycles.length;
        if (len <= 0) {
            return;
        }
        for (int i = 0; i < len; i++) {
            activityLifeCycles[i].onCreate(activity, savedInstanceState);
        }
    }

    /**
     * Forwards in creation order, not reversed; an exception from one SDK propagates and the SDKs
     * after it are not called.
     */
    public void onDestroyBefore(Activity activity) {
        if (activityLifeCycles == null) {
            return;
        }
        int len = activityLifeCycles.length;
        if (len <= 0) {
            return;
        }
        for (int i = 0; i < len; i++) {
            activityLifeCycles[i].onDestroyBefore(activity);
        }
    }

    public void onDestroy(Activity activity) {
        if (activityLifeCycles == null) {
            return;
        }
        int len = activityLifeCycles.length;
        if (len <= 0) {
            return;
        }
        for (int i = 0; i < len; i++) {
            activityLifeCycles[i].onDestroy(activity);
        }
    }

    public void onPauseBefore(Activity activity) {
        if (activityLifeCycles == null) {
            return;
        }
        int len = activityLifeCycles.length;
        if (len <= 0) {
            return;
        }
        for (int i = 0; i < len; i++) {
            activityLifeCycles[i].onPauseBefore(activity);
        }
    }

    public void onPause(Activity activity) {
        if (activityLifeCycles == null) {
            return;
        }
        int len = activityLifeCycles.length;
        if (len <= 0) {
            return;
        }
        for (int i = 0; i < len; i++) {
            activityLifeCycles[i].onPause(activity);
        }
    }

    public void onResumeBefore(Activity activity) {
        if (activityLifeCycles == null) {
            return;
        }
        int len = activityLifeCycles.length;
        if (len <= 0) {
            return;
        }
        for (int i = 0; i < len; i++) {
            activityLifeCycles[i].onResumeBefore(activity);
        }
    }

    public void onResume(Activity activity) {
        if (activityLifeCycles == null) {
            return;
        }
        int len = activityLifeCycles.length;
        if (len <= 0) {
            return;
        }
        for (int i = 0; i < len; i++) {
            activityLifeCycles[i].onResume(activity);
        }
    }

    public void onStartBefore(Activity activity) {
        if (activityLifeCycles == null) {
            return;
        }
        int len = activityLifeCycles.length;
        if (len <= 0) {
            return;
        }
        for (int i = 0; i < len; i++) {
            activityLifeCycles[i].onStartBefore(activity);
        }
    }

    public void onStart(Activity activity) {
        if (activityLifeCycles == null) {
            return;
        }
        int len = activityLifeCycles.length;
        if (len <= 0) {
            return;
        }
        for (int i = 0; i < len; i++) {
            activityLifeCycles[i].onStart(activity);
        }
    }

    public void onStopBefore(Activity activity) {
        if (activityLifeCycles == null) {
            return;
        }
        int len = activityLifeCycles.length;
        if (len <= 0) {
            return;
        }
        for (int i = 0; i < len; i++) {
            activityLifeCycles[i].onStopBefore(activity);
        }
    }

    public void onStop(Activity activity) {
        if (activityLifeCycles == null) {
            return;
        }
        int len = activityLifeCycles.length;
        if (len <= 0) {
            return;
        }
        for (int i = 0; i < len; i++) {
            activityLifeCycles[i].onStop(activity);
        }
    }

    public void onRestartBefore(Activity activity) {
        if (activityLifeCycles == null) {
            return;
        }
        int len = activityLifeCycles.length;
        if (len <= 0) {
            return;
        }
        for (int i = 0; i < len; i++) {
            activityLifeCycles[i].onRestartBefore(activity);
        }
    }

    public void onRestart(Activity activity) {
        if (activityLifeCycles == null) {
            return;
        }
        int len = activityLifeCycles.length;
        if (len <= 0) {
            return;
        }
        for (int i = 0; i < len; i++) {
            activityLifeCycles[i].onRestart(activity);
        }
    }

    public void onNewIntentBefore(Activity activity, Intent intent) {
        if (activityLifeCycles == null) {
            return;
        }
        int len = activityLifeCycles.length;
        if (len <= 0) {
            return;
        }
        for (int i = 0; i < len; i++) {
            activityLifeCycles[i].onNewIntentBefore(activity, intent);
        }
    }

    public void onNewIntent(Activity activity, Intent intent) {
        if (activityLifeCycles == null) {
            return;
        }
        int len = activityLifeCycles.length;
        if (len <= 0) {
            return;
        }
        for (int i = 0; i < len; i++) {
            activityLifeCycles[i].onNewIntent(activity, intent);
        }
    }

    /**
     * Unlike the other dispatchers, this stops at the first SDK whose hook returns true; with
     * three SDKs where the second returns true, the third never sees this result.
     */
    public void onActivityResultBefore(Activity activity, int requestCode, int resultCode, Intent data) {
        if (activityLifeCycles == null) {
            return;
        }
        int len = activityLifeCycles.length;
        if (len <= 0) {
            return;
        }
        for (int i = 0; i < len; i++) {
            if (activityLifeCycles[i].onActivityResultBefore(activity, requestCode, resultCode, data)) {
                break;
            }
        }
    }

    /**
     * Same first-true stop as onActivityResultBefore, so SDKs earlier in sdkNames get first claim
     * on a result.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (activityLifeCycles == null) {
            return;
        }
        int len = activityLifeCycles.length;
        if (len <= 0) {
            return;
        }
        for (int i = 0; i < len; i++) {
            if (activityLifeCycles[i].onActivityResult(activity, requestCode, resultCode, data)) {
                break;
            }
        }
    }

    /**
     * Every SDK gets each permission result with no early stop, whichever SDK made the request.
     */
    public void onRequestPermissionsResultBefore(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (activityLifeCycles == null) {
            return;
        }
        int len = activityLifeCycles.length;
        if (len <= 0) {
            return;
        }
        for (int i = 0; i < len; i++) {
            activityLifeCycles[i].onRequestPermissionsResultBefore(activity, requestCode, permissions, grantResults);
        }
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (activityLifeCycles == null) {
            return;
        }
        int len = activityLifeCycles.length;
        if (len <= 0) {
            return;
        }
        for (int i = 0; i < len; i++) {
            activityLifeCycles[i].onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        }
    }

    public void onConfigurationChangedBefore(Activity activity, Configuration newConfig) {
        if (activityLifeCycles == null) {
            return;
        }
        int len = activityLifeCycles.length;
        if (len <= 0) {
            return;
        }
        for (int i = 0; i < len; i++) {
            activityLifeCycles[i].onConfigurationChangedBefore(activity, newConfig);
        }
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        if (activityLifeCycles == null) {
            return;
        }
        int len = activityLifeCycles.length;
        if (len <= 0) {
            return;
        }
        for (int i = 0; i < len; i++) {
            activityLifeCycles[i].onConfigurationChanged(activity, newConfig);
        }
    }

    /**
     * Forwards to the SDKs that implement TortemexExtersionListener, in load order; nothing is
     * passed and nothing returned.
     */
    public void onSurePrivate(){
        if (tortemexExtersionListeners == null) {
            return;
        }
        int len = tortemexExtersionListeners.length;
        if (len <= 0) {
            return;
        }
        for (int i = 0; i < len; i++) {
            tortemexExtersionListeners[i].onSurePrivate();
        }
    }

    /**
     * Replaces any earlier listener; passing null stops the Java-side forwarding.
     */
    public void SetUnitySendMessageListener(UnitySendMessageListener listener) {
        this.listener = listener;
    }

    /**
     * Application hooks reach only objects loaded from sdkApplicationNames.
     */
    public void onCreate(Application application) {
        if (applicationLifeCycles == null) {
            return;
        }
        int len = applicationLifeCycles.length;
        if (len <= 0) {
            return;
        }
        for (int i = 0; i < len; i++) {
            applicationLifeCycles[i].onCreate(application);
        }
    }

    /**
     * Passes the base context along with the application; as in every application hook, an
     * exception from one SDK stops the rest.
     */
    public void attachBaseContext(Application application, Context base) {
        if (applicationLifeCycles == null) {
            return;
        }
        int len = applicationLifeCycles.length;
        if (len <= 0) {
            return;
        }
        for (int i = 0; i < len; i++) {
            applicationLifeCycles[i].attachBaseContext(application, base);
        }
    }

    public void onLowMemory(Application application) {
        if (applicationLifeCycles == null) {
            return;
        }
        int len = applicationLifeCycles.length;
        if (len <= 0) {
            return;
        }
        for (int i = 0; i < len; i++) {
            applicationLifeCycles[i].onLowMemory(application);
        }
    }

    public void onTerminate(Application application) {
        if (applicationLifeCycles == null) {
            return;
        }
        int len = applicationLifeCycles.length;
        if (len <= 0) {
            return;
        }
        for (int i = 0; i < len; i++) {
            applicationLifeCycles[i].onTerminate(application);
        }
    }

    /**
     * level is passed through unchanged to every application SDK.
     */
    public void onTrimMemory(Application application, int level) {
        if (applicationLifeCycles == null) {
            return;
        }
        int len = applicationLifeCycles.length;
        if (len <= 0) {
            return;
        }
        for (int i = 0; i < len; i++) {
            applicationLifeCycles[i].onTrimMemory(application, level);
        }
    }

    /**
     * Separate from the Activity overload of the same name; which one runs depends on whether an
     * Application or an Activity is passed.
     */
    public void onConfigurationChanged(Application application, Configuration newConfig) {
        if (applicationLifeCycles == null) {
            return;
        }
        int len = applicationLifeCycles.length;
        if (len <= 0) {
            return;
        }
        for (int i = 0; i < len; i++) {
            applicationLifeCycles[i].onConfigurationChanged(application, newConfig);
        }
    }
}
