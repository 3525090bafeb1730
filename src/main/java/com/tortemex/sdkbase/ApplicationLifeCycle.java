/*
 * Base class for SDK classes listed for application-level callbacks; SdkBridge creates them by
 * reflection and forwards each Application event, and each default only stores the application for
 * subclasses that call super.
 */
package com.tortemex.sdkbase;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

public abstract class ApplicationLifeCycle {
    /**
     * Last application passed in; null before the first callback.
     */
    protected Application application;

    public void onCreate(Application application) {
        this.application = application;
    }

    public void attachBaseContext(Application application, Context base) {
        this.application = application;
    }

    public void onLowMemory(Application application) {
        this.application = application;
    }

    public void onTerminate(Application application) {
        this.application = application;
    }

    public void onTrimMemory(Application application, int level) {
        this.application = application;
    }

    public void onConfigurationChanged(Application application, Configuration newConfig) {
        this.application = application;
    }
}
