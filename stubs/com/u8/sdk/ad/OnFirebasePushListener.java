/*
 * Stand-in for the U8 platform's push listener (stubs/): the methods that MuJoySdkPlugin implements.
 */
package com.u8.sdk.ad;

public interface OnFirebasePushListener {

    void firebaseToken(String token);

    void firebasePushMsg(String data);
}
