// Stands in for com.github.lzyzsd.jsbridge.BridgeWebView of the JsBridge library: a WebView that lets the page
// and native code call each other's named handlers with JSON messages.
// Page to native: the page's WebViewJavascriptBridge.callHandler(name, data, callback) sends a message
// {handlerName, data, callbackId}; on the main thread the handler registered under that name runs with a
// CallBackFunction whose reply goes back as {responseId, responseData} to the page's callback.
// callHandlerFromPage(name, data, callback) takes that same path for a call made from native code.
// Native to page: callHandler(name, data, callback) sends {handlerName, data, callbackId} through
// evaluateJavascript("WebViewJavascriptBridge._handleMessageFromNative(...)"); the page's reply reaches callback.
// As in the library, messages are only sent from the main thread: one sent from another thread is dropped.
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BridgeWebView extends WebView {
    /** Name of the native object the page's script sends its messages to. */
    private static final String NATIVE_NAME = "JsBridgeNative";
    /** The page side of the bridge, put into each page when it has loaded. */
    private static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var handlers={},callbacks={},uid=1,defaultHandler=null;"
            + "function send(m,cb){if(cb){var id='cb_'+(uid++)+'_'+new Date().getTime();callbacks[id]=cb;"
            + "m.callbackId=id;}" + NATIVE_NAME + ".send(JSON.stringify(m));}"
            + "window.WebViewJavascriptBridge={"
            + "init:function(h){defaultHandler=h;},"
            + "registerHandler:function(n,h){handlers[n]=h;},"
            + "callHandler:function(n,d,cb){send({handlerName:n,data:d},cb);},"
            + "send:function(d,cb){send({data:d},cb);},"
            + "_handleMessageFromNative:function(s){var m=JSON.parse(s);"
            + "if(m.responseId){var cb=callbacks[m.responseId];if(cb){delete callbacks[m.responseId];"
            + "cb(m.responseData);}return;}"
            + "var reply=function(d){if(m.callbackId)send({responseId:m.callbackId,responseData:d});};"
            + "var h=m.handlerName?handlers[m.handlerName]:defaultHandler;if(h)h(m.data,reply);}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "document.dispatchEvent(e);})();";

    private final Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    /** Native callHandler callbacks waiting for the page's reply, by callbackId. */
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    /** Callbacks of calls made through callHandlerFromPage, by callbackId. */
    private final Map<String, CallBackFunction> pageCallbacks = new HashMap<>();
    /** Calls to the page made before the first page has loaded; null afterwards. */
    private List<Message> startupMessages = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private long uniqueId = 0;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new NativeSide(), NATIVE_NAME);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) messageHandlers.put(handlerName, handler);
    }

    /** Calls the page's handler handlerName with data; the page's reply, if any, goes to responseCallback. */
    public void callHandler(String handlerName, String data, CallBackFunction responseCallback) {
        Message m = new Message();
        m.handlerName = handlerName;
        m.data = data;
        if (responseCallback != null) {
            m.callbackId = "JAVA_CB_" + (++uniqueId) + "_" + SystemClock.currentThreadTimeMillis();
            responseCallbacks.put(m.callbackId, responseCallback);
        }
        queueMessage(m);
    }

    /**
     * Makes the call a page makes with WebViewJavascriptBridge.callHandler(handlerName, data, callback): the
     * registered handler runs on the main thread and its reply reaches responseCallback as the page's callback
     * would get it (replies given off the main thread are dropped).
     */
    public void callHandlerFromPage(String handlerName, String data, CallBackFunction responseCallback) {
        Message m = new Message();
        m.handlerName = handlerName;
        m.data = data;
        if (responseCallback != null) {
            m.callbackId = "JS_CB_" + (++uniqueId);
            pageCallbacks.put(m.callbackId, responseCallback);
        }
        List<Message> list = new ArrayList<>();
        list.add(m);
        runOnMain(() -> handleMessagesFromPage(list));
    }

    /** Messages the page sent: replies to native calls, or calls of native handlers. */
    private void handleMessagesFromPage(List<Message> messages) {
        for (Message m : messages) {
            if (m.responseId != null) {
                CallBackFunction function = responseCallbacks.remove(m.responseId);
                if (function != null) function.onCallBack(m.responseData);
                continue;
            }
            final String callbackId = m.callbackId;
            CallBackFunction responseFunction = callbackId != null ? data -> {
                Message response = new Message();
                response.responseId = callbackId;
                response.responseData = data;
                queueMessage(response);
            } : data -> {
            };
            BridgeHandler handler = m.handlerName != null ? messageHandlers.get(m.handlerName) : null;
            // A message without a handler name, or with a name that has no registered handler,
            // runs nothing here, while the library hands a message without a handler name to its
            // default handler.
            if (handler != null) handler.handler(m.data, responseFunction);
        }
    }

    private void queueMessage(Message m) {
        // A page that has called us is loaded, so replies are never held back for the page to load.
        if (startupMessages != null && m.responseId == null) {
            // In the library every message waits in this list until the first page has loaded,
            // replies to the page included, while here only calls wait.
            startupMessages.add(m);
        } else {
            dispatchMessage(m);
        }
    }

    private void dispatchMessage(Message m) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) return;
        if (m.responseId != null) {
            CallBackFunction pageCallback = pageCallbacks.remove(m.responseId);
            if (pageCallback != null) {
                pageCallback.onCallBack(m.responseData);
                return;
            }
        }
        evaluateJavascript("WebViewJavascriptBridge._handleMessageFromNative(" + JSONObject.quote(m.toJson()) + ");",
                null);
    }

    /** Called by BridgeWebViewClient when a page has loaded. */
    void onPageFinished() {
        evaluateJavascript(BRIDGE_JS, null);
        List<Message> pending = startupMessages;
        startupMessages = null;
        if (pending != null) {
            for (Message m : pending) dispatchMessage(m);
        }
    }

    private void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else mainHandler.post(r);
    }

    /** What the page's script calls; runs on the WebView's JavaBridge thread. */
    private class NativeSide {
        @JavascriptInterface
        public void send(String messageJson) {
            List<Message> messages = Message.toArrayList(messageJson);
            mainHandler.post(() -> handleMessagesFromPage(messages));
        }
    }
}
