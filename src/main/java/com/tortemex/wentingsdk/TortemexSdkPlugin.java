/*
 * Reads an asset file as UTF-8 text and reads a manifest meta-data value, both through the
 * activity that SdkBridge currently holds. Both methods return null instead of throwing on the
 * failures they catch.
 */
package com.tortemex.wentingsdk;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.tortemex.sdkbase.SdkBridge;

import java.io.InputStream;

public class TortemexSdkPlugin {

    private static final String TAG = "[TortemexSdkPlugin]";

    /**
     * 读取assets目录下的file字符串
     */
    public String NativeReadFileToString(String fileName) {
        // Any exception here, such as a missing asset or a null current activity, is caught and
        // printed, and the method then returns null.
        //将文件读取出来
        try (InputStream inputStream = SdkBridge.getInstance().getCurrentActivity().getAssets().open(fileName)) {
            //获取文件的字节数
            int length = inputStream.available();
            //创建byte数组
            byte[] buffer = new byte[length];
            //将文件中的数据读取到字节数组中
            inputStream.read(buffer);
            //将byte数组转换成String
            return new String(buffer, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取AndroidManifest.xml 里的字符串
     */
    public String GetAppMetaValueString(String key) {
        try {
            Activity mainActivity = SdkBridge.getInstance().getCurrentActivity();
            if (mainActivity != null) {
                // The GET_META_DATA flag is needed; without it, metaData comes back null.
                ApplicationInfo appInfo = mainActivity.getPackageManager().getApplicationInfo(mainActivity.getPackageName(), PackageManager.GET_META_DATA);
                if (appInfo.metaData != null && appInfo.metaData.containsKey(key)) {
                    // Non-string values are turned into text, so an integer 5 becomes "5" and a
                    // boolean true becomes "true".
                    return appInfo.metaData.get(key).toString();
                }
            }
            return null;// 表示没找到
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "[GetAppMetaValueString] is error . ", e);
        }
        return null;
    }

}
