/*
 * Base class for SDK classes that want activity callbacks: SdkBridge creates subclasses by
 * reflection and forwards each host activity event through a Before hook and a plain hook, each
 * dispatched by its own SdkBridge method. Every default only records the activity it was given, so
 * a subclass that calls super keeps the field current, while one that skips super leaves it at
 * whatever value an earlier hook stored.
 */
package com.tortemex.sdkbase;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

public abstract class ActivityLifeCycle {
    /**
     * Latest activity passed to any hook; null until the first callback arrives, and held strongly
     * until the next hook replaces it.
     */
    protected Activity activity;

    public void onCreateBefore(Activity activity, Bundle savedInstanceState) {
        this.activity = activity;
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
        this.activity = activity;
    }

    public void onDestroyBefore(Activity activity) {
        this.activity = activity;
    }

    public void onDestroy(Activity activity) {
        this.activity = activity;
    }

    public void onPauseBefore(Activity activity) {
        this.activity = activity;
    }

    public void onPause(Activity activity) {
        this.activity = activity;
    }

    public void onResumeBefore(Activity activity) {
        this.activity = activity;
    }

    public void onResume(Activity activity) {
        this.activity = activity;
    }

    public void onStartBefore(Activity activity) {
        this.activity = activity;
    }

    public void onStart(Activity activity) {
        this.activity = activity;
    }

    public void onStopBefore(Activity activity) {
        this.activity = activity;
    }

    public void onStop(Activity activity) {
        this.activity = activity;
    }

    public void onRestartBefore(Activity activity) {
        this.activity = activity;
    }

    public void onRestart(Activity activity) {
        this.activity = activity;
    }

    public void onNewIntentBefore(Activity activity, Intent intent) {
        this.activity = activity;
    }

    public void onNewIntent(Activity activity, Intent intent) {
        this.activity = activity;
    }

    /**
     * Returning true makes SdkBridge stop and skip the SDKs after this one; the default false lets
     * every registered SDK see the result.
     */
    public boolean onActivityResultBefore(Activity activity, int requestCode, int resultCode, Intent data) {
        this.activity = activity;
        return false;
    }

    /**
     * Same early-stop rule as the Before variant: true ends SdkBridge's loop for this result.
     */
    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        this.activity = activity;
        return false;
    }

    public void onRequestPermissionsResultBefore(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        this.activity = activity;
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        this.activity = activity;
    }

    public void onConfigurationChangedBefore(Activity activity, Configuration newConfig) {
        this.activity = activity;
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        this.activity = activity;
    }
}
