/*
 * Stand-in for the JS bridge library (com.github.lzyzsd.jsbridge): what runs for a page call
 * whose handler name is not registered. It answers nothing.
 */
package com.github.lzyzsd.jsbridge;

public class DefaultHandler implements BridgeHandler {
    @Override
    public void handler(String data, CallBackFunction function) {
    }
}
