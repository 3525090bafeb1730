/*
 * A single-method callback interface whose implementers receive onSurePrivate, which takes no
 * arguments.
 */
package com.tortemex.sdkbase;

public interface TortemexExtersionListener {

    void onSurePrivate();

}
