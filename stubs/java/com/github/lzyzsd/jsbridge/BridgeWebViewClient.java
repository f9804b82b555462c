// Stands in for com.github.lzyzsd.jsbridge.BridgeWebViewClient of the JsBridge library: when a page has loaded,
// puts the bridge's script into it and sends it the messages queued until then. A host that sets its own
// WebViewClient should extend this one and call super.onPageFinished.
package com.github.lzyzsd.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {
    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.onPageFinished();
    }
}
