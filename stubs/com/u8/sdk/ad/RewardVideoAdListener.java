/*
 * Stand-in for the U8 platform's reward video ad listener (stubs/): the methods that MuJoySdkPlugin implements.
 */
package com.u8.sdk.ad;

public interface RewardVideoAdListener {

    void onRequestADSuccess();

    void onRequestADFail(int errorCode);

    void onRewardVideoAdComplete();

    void onRewardVideoAdClose(Boolean needServer);

    void onRewardVideoAdSkipped();

    void onRewardVideoAdCancel();
}
