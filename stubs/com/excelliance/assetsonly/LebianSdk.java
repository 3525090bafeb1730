/*
 * Stand-in for the Lebian update SDK (stubs/): there is no update server here, so every query is
 * answered at once with "no update", and nothing is ever applied. Privacy consent is kept.
 */
package com.excelliance.assetsonly;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

public class LebianSdk {

    private static final String TAG = "LebianSdk";
    /**
     * The code this stand-in answers: no update was found.
     */
    public static final int NO_UPDATE = 1;

    private static Application privacyChecked;

    public static void setPrivacyChecked(Application application) {
        Log.i(TAG, "setPrivacyChecked application=" + application);
        privacyChecked = application;
    }

    public static void queryUpdate(Activity activity, IQueryUpdateCallback callback, Object extra) {
        Log.i(TAG, "queryUpdate activity=" + activity + " extra=" + extra + " privacyChecked=" + (privacyChecked != null));
        callback.onUpdateResult(NO_UPDATE);
    }

    public static boolean afterUpdate() {
        Log.i(TAG, "afterUpdate");
        return false;
    }
}
