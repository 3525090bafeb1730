/*
 * Resolves Android resources by their string name and type, looking them up in the activity's own
 * package.
 */
package com.tortemex.sdkbase;

import android.app.Activity;

public class Utils {

    public static String getStringByName(Activity activity, String defType, String name) {
        return activity.getResources().getString(getIdByName(activity, defType, name));
    }

    /**
     * Returns 0 if no resource matches, and getStringByName then throws when asked to read id 0.
     */
    public static int getIdByName(Activity activity, String defType, String name) {
        return activity.getResources().getIdentifier(name, defType, activity.getPackageName());
    }

}
