/*
 * Stand-in for the U8 platform's SDK singleton (stubs/): the lifecycle calls only log what they get;
 * the distinct id is made once, the visitor flag comes from the platform stand-in's last sign-in,
 * and there is no customer service here, so no conversation can be shown.
 */
package com.u8.sdk;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.u8.sdk.platform.U8Platform;
import com.u8.sdk.verify.UToken;

import java.util.Arrays;
import java.util.UUID;

import org.json.JSONObject;

public class U8SDK {

    private static final String TAG = "U8SDK";
    private static U8SDK instance;

    private String distinctID;

    public static synchronized U8SDK getInstance() {
        if (instance == null) {
            instance = new U8SDK();
        }
        return instance;
    }

    public void onAppCreate(Application application) { Log.i(TAG, "onAppCreate application=" + application); }

    public void onAppAttachBaseContext(Application application, Context base) { Log.i(TAG, "onAppAttachBaseContext application=" + application + " base=" + base); }

    public void onConfigurationChanged(Configuration newConfig) { Log.i(TAG, "onConfigurationChanged newConfig=" + newConfig); }

    public void onTerminate() { Log.i(TAG, "onTerminate"); }

    public void onStart() { Log.i(TAG, "onStart"); }

    public void onPause() { Log.i(TAG, "onPause"); }

    public void onResume() { Log.i(TAG, "onResume"); }

    public void onNewIntent(Intent intent) { Log.i(TAG, "onNewIntent intent=" + intent); }

    public void onStop() { Log.i(TAG, "onStop"); }

    public void onDestroy() { Log.i(TAG, "onDestroy"); }

    public void onRestart() { Log.i(TAG, "onRestart"); }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult requestCode=" + requestCode + " resultCode=" + resultCode + " data=" + data);
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "onRequestPermissionResult requestCode=" + requestCode + " permissions=" + Arrays.toString(permissions)
                + " grantResults=" + Arrays.toString(grantResults));
    }

    public synchronized String getDistinctID() {
        if (distinctID == null) {
            distinctID = UUID.randomUUID().toString();
        }
        Log.i(TAG, "getDistinctID -> " + distinctID);
        return distinctID;
    }

    public boolean getIsVisitor() {
        UToken user = U8Platform.getInstance().getSignedInUser();
        boolean visitor = user != null && user.getVistor();
        Log.i(TAG, "getIsVisitor -> " + visitor);
        return visitor;
    }

    public String getPresetProperties() {
        Log.i(TAG, "getPresetProperties");
        try {
            return new JSONObject().put("distinct_id", getDistinctID()).toString();
        } catch (Exception e) {
            Log.e(TAG, "[getPresetProperties] is error . ", e);
            return null;
        }
    }

    public boolean getShowConversation() {
        Log.i(TAG, "getShowConversation -> false");
        return false;
    }
}
