/*
 * Stand-in for the JS bridge library (com.github.lzyzsd.jsbridge), which no registry serves.
 * Protocol: the page calls native code by loading
 *   jsbridge://call?handler=<name>&data=<data>&callbackId=<id>
 * and answers a native call with jsbridge://answer?callbackId=<id>&data=<data> (values URL-encoded).
 * Native code reaches the page through window.WebViewJavascriptBridge._fromNative(json), where json
 * is {handlerName, data, callbackId} for a call or {answerId, data} for an answer.
 */
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {

    static final String SCHEME = "jsbridge";

    /**
     * Run in each page once it has loaded: defines window.WebViewJavascriptBridge.
     */
    static final String PAGE_SCRIPT = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var handlers={},answers={},seq=0;"
            + "function send(u){var f=document.createElement('iframe');f.style.display='none';f.src=u;"
            + "document.documentElement.appendChild(f);setTimeout(function(){f.parentNode.removeChild(f);},0);}"
            + "function text(d){return d==null?'':(typeof d==='string'?d:JSON.stringify(d));}"
            + "window.WebViewJavascriptBridge={"
            + "registerHandler:function(n,f){handlers[n]=f;},"
            + "callHandler:function(n,d,cb){var id='';if(cb){id='js'+(++seq);answers[id]=cb;}"
            + "send('" + SCHEME + "://call?handler='+encodeURIComponent(n)+'&data='+encodeURIComponent(text(d))+'&callbackId='+id);},"
            + "_fromNative:function(m){m=JSON.parse(m);if(m.answerId){var a=answers[m.answerId];delete answers[m.answerId];"
            + "if(a)a(m.data);return;}var h=handlers[m.handlerName];if(h)h(m.data,function(r){if(m.callbackId)"
            + "send('" + SCHEME + "://answer?callbackId='+m.callbackId+'&data='+encodeURIComponent(text(r)));});}};"
            + "document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> answers = new HashMap<>();
    private BridgeHandler defaultHandler = new DefaultHandler();
    private long seq;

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

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        handlers.put(handlerName, handler);
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    /**
     * Calls the page's handler; its answer, if any, goes to callBack.
     */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        String callbackId = "";
        if (callBack != null) {
            callbackId = "native" + (++seq);
            answers.put(callbackId, callBack);
        }
        toPage(message("handlerName", handlerName, "data", data, "callbackId", callbackId));
    }

    /**
     * Takes a URL the page loads: a bridge message is handled and true returned; any other URL
     * returns false.
     */
    boolean handleBridgeUrl(String url) {
        Uri uri = Uri.parse(url);
        if (!SCHEME.equals(uri.getScheme())) {
            return false;
        }
        String data = uri.getQueryParameter("data");
        final String callbackId = uri.getQueryParameter("callbackId");
        if ("answer".equals(uri.getHost())) {
            CallBackFunction answer = answers.remove(callbackId);
            if (answer != null) {
                answer.onCallBack(data);
            }
            return true;
        }
        BridgeHandler handler = handlers.get(uri.getQueryParameter("handler"));
        (handler != null ? handler : defaultHandler).handler(data, new CallBackFunction() {
            @Override
            public void onCallBack(String answer) {
                if (callbackId != null && !callbackId.isEmpty()) {
                    toPage(message("answerId", callbackId, "data", answer));
                }
            }
        });
        return true;
    }

    private static String message(String... keyValues) {
        JSONObject json = new JSONObject();
        try {
            for (int i = 0; i < keyValues.length; i += 2) {
                json.put(keyValues[i], keyValues[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return json.toString();
    }

    private void toPage(String json) {
        // A call made before the page script has run finds no bridge and is dropped, where the
        // library queues such startup messages and sends them once the page has loaded.
        loadUrl("javascript:window.WebViewJavascriptBridge&&WebViewJavascriptBridge._fromNative("
                + JSONObject.quote(json) + ");");
    }
}
