/*
 * Stand-in for the JS bridge library (com.github.lzyzsd.jsbridge): the answer to a call, sent
 * back to the side that made it.
 */
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
