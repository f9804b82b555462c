// Stands in for com.github.lzyzsd.jsbridge.CallBackFunction of the JsBridge library: takes a reply.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
