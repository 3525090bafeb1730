/*
 * Two constant lists of fully qualified class names, one of plugin classes and one of application
 * classes, all under the com.tortemex package tree.
 */
package com.tortemex.sdkbase;

public class SdkDefine {

    public static final String[] sdkNames = {
            "com.tortemex.wentingsdk.TortemexSdkPlugin",
            "com.tortemex.buglysdk.BuglySdkPlugin",
            "com.tortemex.fairguardsdk.FairguardPlugin",
            "com.tortemex.lebiansdk.LebianSdkPlugin",
            "com.tortemex.mujoysdk.MuJoySdkPlugin"
    };

    public static final String[] sdkApplicationNames = {
            "com.tortemex.mujoysdk.MuJoySdkApplication"
    };

}
