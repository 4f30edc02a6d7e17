/*
 * Wraps whatever WebViewClient is set on it in an inner client that tracks whether the current
 * page has finished loading. The loaded flag decides whether send2JS evaluates at once or only
 * queues. onPageFinished replays the kept JSON strings through evaluateJavascript. Both
 * constructors install a default client, so the wrapper is in place even when the caller never
 * sets one.
 */
package com.talnora.core.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A WebView that keeps the maps given to send2JS and hands each to the page, as a JSON object to
 * the page's efunReceive function, once the page has loaded (at once when it already has).
 */
public class EfunWebView extends WebView {

    /**
     * Every map ever sent stays here and the list is never cleared, so each page load replays all
     * of them in order, including ones already handed to an earlier page.
     */
    private final List<String> toJs = new ArrayList<String>();
    private boolean loaded;

    public EfunWebView(Context context) {
        super(context);
        setWebViewClient(new WebViewClient());
    }

    public EfunWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebViewClient(new WebViewClient());
    }

    public void send2JS(Map<String, ?> params) {
        String json = new JSONObject(params).toString();
        toJs.add(json);
        if (loaded) {
            hand(json);
        }
    }

    @Override
    public void setWebViewClient(final WebViewClient client) {
        super.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return client.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Reset before the new page exists, so send2JS only queues instead of evaluating
                // against a page that is still loading.
                loaded = false;
                client.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                client.onPageFinished(view, url);
                // Set after the caller's onPageFinished has run, and flush then replays the whole
                // list. A later send2JS both adds to the list and hands the JSON at once.
                loaded = true;
                flush();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                client.onReceivedSslError(view, handler, error);
            }
        });
    }

    private void flush() {
        for (String json : toJs) {
            hand(json);
        }
    }

    private void hand(String json) {
        // The JSON is spliced in as a JavaScript object literal, and the guard skips the call on
        // pages that define no efunReceive.
        evaluateJavascript("if(window.efunReceive){efunReceive(" + json + ")}", null);
    }
}
