/*
 * Stand-in for the U8 platform's user info listener (stubs/): the methods that MuJoySdkPlugin implements.
 */
package com.u8.sdk.platform;

public interface U8GetUserInfoListener {

    void onGetUserInfoSuccess(String userInfo);

    void onGetUserInfoFail();
}
