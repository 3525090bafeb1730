/*
 * Stand-in for the U8 platform's owned products listener (stubs/): the methods that MuJoySdkPlugin implements.
 */
package com.u8.sdk.ad;

public interface GoogleProductListListener {

    void onGoogleProductList(String value);
}
