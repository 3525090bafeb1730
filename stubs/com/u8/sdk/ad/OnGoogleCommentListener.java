/*
 * Stand-in for the U8 platform's store review listener (stubs/): the methods that MuJoySdkPlugin implements.
 */
package com.u8.sdk.ad;

public interface OnGoogleCommentListener {

    void googleCommentSuceess();

    void googleCommentFail();
}
