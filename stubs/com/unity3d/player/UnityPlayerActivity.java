/*
 * Stand-in for the Unity engine's player activity (stubs/, not the engine): creating it makes it the
 * player's current activity. Nothing is rendered.
 */
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class UnityPlayerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("UnityPlayerActivity", "onCreate savedInstanceState=" + savedInstanceState);
        UnityPlayer.currentActivity = this;
    }
}
