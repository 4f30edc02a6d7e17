package com.talnora.app.support.widget.gadget.web;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The store page. A refresh starts it afresh: the pages the player went through and the cache
 * are dropped before the store address loads again.
 */
public class RechargeWebView extends WebViewWithJS {
    private boolean refresh;

    public RechargeWebView(Context context) {
        super(context);
    }

    public RechargeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    @Override
    public void loadUrl(String url) {
        if (refresh) {
            refresh = false;
            stopLoading();
            clearCache(true);
            clearHistory();
        }
        super.loadUrl(url);
    }
}
