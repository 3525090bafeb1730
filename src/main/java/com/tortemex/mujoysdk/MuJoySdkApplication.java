/*
 * Forwards each application-level lifecycle event to the U8SDK singleton, always after the
 * ApplicationLifeCycle base handling has run. Through these hooks the SDK sees app creation,
 * base-context attachment, configuration changes and termination in the same order the host
 * reports them. There is no state of its own.
 */
package com.tortemex.mujoysdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.u8.sdk.U8SDK;
import com.tortemex.sdkbase.ApplicationLifeCycle;

public class MuJoySdkApplication extends ApplicationLifeCycle {
    @Override
    public void onCreate(Application application) {
        super.onCreate(application);
        U8SDK.getInstance().onAppCreate(application);
    }

    @Override
    public void attachBaseContext(Application application, Context base) {
        super.attachBaseContext(application, base);
        U8SDK.getInstance().onAppAttachBaseContext(application, base);
    }

    @Override
    public void onConfigurationChanged(Application application, Configuration newConfig) {
        super.onConfigurationChanged(application, newConfig);
        U8SDK.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    public void onTerminate(Application application) {
        super.onTerminate(application);
        U8SDK.getInstance().onTerminate();
    }
}
