/*
 * Stand-in for the U8 platform's subscription recovery listener (stubs/): the methods that MuJoySdkPlugin implements.
 */
package com.u8.sdk.ad;

public interface RecoverySubListener {

    void onRecoverySubSuccess();

    void onRecoverySubFail();
}
