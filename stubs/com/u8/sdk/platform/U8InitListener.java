/*
 * Stand-in for the U8 platform's listener (stubs/), which receives init, sign-in, pay, product,
 * share and bind outcomes: the methods that MuJoySdkPlugin implements.
 */
package com.u8.sdk.platform;

import com.u8.sdk.ProductQueryResult;
import com.u8.sdk.verify.UToken;

import java.util.List;

public interface U8InitListener {

    void onInitResult(int code, String msg);

    void onLoginResult(int code, UToken token);

    void onSwitchAccount(UToken token);

    void onLogout();

    void onPayResult(int code, String msg);

    void onProductQueryResult(List<ProductQueryResult> done);

    void onShareResult(int code, String msg);

    void onBindAccountResult(int code, String msg);
}
