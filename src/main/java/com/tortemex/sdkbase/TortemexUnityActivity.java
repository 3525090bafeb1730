/*
 * Unity player activity that wraps each lifecycle and result callback in two calls to the shared
 * SdkBridge singleton. The ...Before call runs ahead of the superclass method and the plain call
 * runs after it, and both get this activity and the unchanged arguments. The activity keeps no
 * state of its own, so whatever the callbacks do lives in the bridge. Every override keeps the
 * order Before, super, after, which lets bridge code act on either side of Unity's own handling.
 */
package com.tortemex.sdkbase;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.unity3d.player.UnityPlayerActivity;

public class TortemexUnityActivity extends UnityPlayerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before the superclass has set anything up; savedInstanceState is null on a fresh
        // launch, and the same bundle reaches both bridge calls.
        SdkBridge.getInstance().onCreateBefore(this, savedInstanceState);
        super.onCreate(savedInstanceState);
        SdkBridge.getInstance().onCreate(this, savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        SdkBridge.getInstance().onDestroyBefore(this);
        super.onDestroy();
        SdkBridge.getInstance().onDestroy(this);
    }

    @Override
    protected void onPause() {
        SdkBridge.getInstance().onPauseBefore(this);
        super.onPause();
        SdkBridge.getInstance().onPause(this);
    }

    @Override
    protected void onResume() {
        SdkBridge.getInstance().onResumeBefore(this);
        super.onResume();
        SdkBridge.getInstance().onResume(this);
    }

    @Override
    protected void onStart() {
        SdkBridge.getInstance().onStartBefore(this);
        super.onStart();
        SdkBridge.getInstance().onStart(this);
    }

    @Override
    protected void onStop() {
        SdkBridge.getInstance().onStopBefore(this);
        super.onStop();
        SdkBridge.getInstance().onStop(this);
    }

    @Override
    protected void onRestart() {
        SdkBridge.getInstance().onRestartBefore(this);
        super.onRestart();
        SdkBridge.getInstance().onRestart(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        SdkBridge.getInstance().onNewIntentBefore(this, intent);
        super.onNewIntent(intent);
        SdkBridge.getInstance().onNewIntent(this, intent);
    }

    /**
     * No request code is filtered here, so both bridge calls see every result delivered to this
     * activity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        SdkBridge.getInstance().onActivityResultBefore(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        SdkBridge.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    /**
     * Public, like the framework method it overrides; the permission and grant arrays are passed
     * on as received.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        SdkBridge.getInstance().onRequestPermissionsResultBefore(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SdkBridge.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        SdkBridge.getInstance().onConfigurationChangedBefore(this, newConfig);
        super.onConfigurationChanged(newConfig);
        SdkBridge.getInstance().onConfigurationChanged(this, newConfig);
    }

}
