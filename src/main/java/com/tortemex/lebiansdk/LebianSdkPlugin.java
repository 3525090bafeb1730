/*
 * Connects the Lebian update SDK to Unity. It reports privacy consent, starts an update check
 * whose result comes back through SdkBridge's UnitySendMessage, and reads two values from the
 * app's manifest meta-data. CheckUpdate is asynchronous, and its return value only says whether
 * the query was scheduled. The getters run synchronously and fall back to null or 0 when the
 * current activity, the package entry or the key is unavailable.
 */
package com.tortemex.lebiansdk;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.excelliance.assetsonly.IQueryUpdateCallback;
import com.excelliance.assetsonly.LebianSdk;
import com.tortemex.sdkbase.ActivityLifeCycle;
import com.tortemex.sdkbase.SdkBridge;
import com.tortemex.sdkbase.TortemexExtersionListener;

public class LebianSdkPlugin extends ActivityLifeCycle implements TortemexExtersionListener {

    private final static String TAG = "[LebianSdkPlugin]";

    @Override
    public void onSurePrivate() {
        // Uses the activity field inherited from ActivityLifeCycle, not SdkBridge's current
        // activity, to reach the Application.
        LebianSdk.setPrivacyChecked(activity.getApplication());
    }

    /**
     * Returns true once the query is queued on the UI thread and false when there is no current
     * activity. The actual result arrives later as an OnCheckUpdateResult message tagged with this
     * class's name.
     */
    public boolean CheckUpdate() {
        final Activity currentActivity = SdkBridge.getInstance().getCurrentActivity();
        if (currentActivity != null) {
            currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LebianSdk.queryUpdate(currentActivity, new IQueryUpdateCallback() {
                        @Override
                        public void onUpdateResult(int result) {

                            // 将 SDK 回调结果映射为通用 code: -3、2 -> 2，3 -> 3，4 -> 4，其余 -> 1
                            if (result == -3 || result == 2) {
                                result = 2;
                            } else if (result == 3) {
                                result = 3;
                            } else if (result == 4) {
                                result = 4;
                            } else {
                                result = 1;
                            }

                            SdkBridge.getInstance().UnitySendMessage("OnCheckUpdateResult", String.valueOf(result), LebianSdkPlugin.class.getName());
                        }
                    }, null);
                }
            });

            return true;
        }

        return false;
    }

    public boolean AfterUpdate() {
        return LebianSdk.afterUpdate();
    }

    /**
     * 获取 ClientChId
     */
    public String GetClientChId() {

        try {
            Activity activity = SdkBridge.getInstance().getCurrentActivity();
            if (activity != null) {
                ApplicationInfo appInfo = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
                if (appInfo.metaData != null && appInfo.metaData.containsKey("ClientChId")) {
                    // toString turns any stored type into text, so a numeric meta-data value such
                    // as 1001 comes back as "1001".
                    return appInfo.metaData.get("ClientChId").toString();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "[GetClientChId] is error . ", e);
        }

        return null;
    }

    /**
     * 获取 LEBIAN_VERCODE
     */
    public int GetResVerCode() {
        try {
            Activity activity = SdkBridge.getInstance().getCurrentActivity();
            if (activity != null) {
                ApplicationInfo appInfo = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
                if (appInfo.metaData != null && appInfo.metaData.containsKey("LEBIAN_VERCODE")) {
                    // getInt returns the default 0 when the value is not stored as an int, for
                    // example a string value, so a 0 result can also mean the value was
                    // unreadable.
                    return appInfo.metaData.getInt("LEBIAN_VERCODE", 0);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "[GetResVerCode] is error . ", e);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "[GetResVerCode] is error . ", e);
        }
        return 0;
    }
}
