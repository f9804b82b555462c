// Stands in for com.github.lzyzsd.jsbridge.BridgeHandler of the JsBridge library: native code a page can call
// by name; it answers through the CallBackFunction.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
