/*
 * Lets page scripts in a WebView call closeWebView, which reopens the add point screen with the
 * activities above it cleared.
 */
package com.zenvetec.alpha777;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

public class JavaScriptInterface {
    Context context;
    private WebView webView;

    // Constructor to initialize the WebView and Context
    public JavaScriptInterface(WebView webView, Context context) {
        this.webView = webView;
        this.context = context;
    }

    @JavascriptInterface
    public void closeWebView() {
        // Bridge calls arrive off the UI thread, so posting to the WebView runs the navigation on
        // the view's own thread.
        webView.post(new Runnable() {
            @Override
            public void run() {
                // Return to the add point screen
                Intent intent = new Intent(context, ZENVETECAddPoint.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }
        });
    }
}
