/*
 * Stand-in for the U8 platform's user survey listener (stubs/): the methods that MuJoySdkPlugin implements.
 */
package com.u8.sdk.ad;

public interface OnInitUserSurverListener {

    void initUserSurver(Boolean value);
}
