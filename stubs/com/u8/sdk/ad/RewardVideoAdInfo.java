/*
 * Stand-in for the U8 platform's reward video request (stubs/): keeps what MuJoySdkPlugin sets.
 */
package com.u8.sdk.ad;

public class RewardVideoAdInfo {

    private int rewardVideoAccount;
    private int orientation;

    public void setRewardVideoAccount(int rewardVideoAccount) { this.rewardVideoAccount = rewardVideoAccount; }

    public void setOrientation(int orientation) { this.orientation = orientation; }

    @Override
    public String toString() {
        return "RewardVideoAdInfo{rewardVideoAccount=" + rewardVideoAccount + ", orientation=" + orientation + "}";
    }
}
