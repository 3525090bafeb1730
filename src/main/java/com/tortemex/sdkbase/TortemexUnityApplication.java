/*
 * Application subclass that forwards process-wide callbacks to the SdkBridge singleton, always
 * after the superclass call and with no Before hook, unlike the activity.
 */
package com.tortemex.sdkbase;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

public class TortemexUnityApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SdkBridge.getInstance().onCreate(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so this is the bridge's first contact with the process, before any
        // activity exists.
        SdkBridge.getInstance().attachBaseContext(this, base);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        SdkBridge.getInstance().onLowMemory(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        SdkBridge.getInstance().onTerminate(this);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // The trim level is passed on unchanged for the bridge to interpret.
        SdkBridge.getInstance().onTrimMemory(this, level);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        SdkBridge.getInstance().onConfigurationChanged(this, newConfig);
    }

}
