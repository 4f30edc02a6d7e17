/*
 * Sets up a WebView with JavaScript, DOM storage, zoom and wide-viewport settings, a 5-pixel
 * horizontal progress bar and client callbacks, then hands page scripts a map of user and device
 * details. Everything happens in init, which both constructors call. The bar is shown by
 * onPageStarted, filled by onProgressChanged and hidden by onPageFinished, and every link is
 * loaded inside the same view. At the end of init, jsUserAndPlatformParams and
 * jsUserAndDeviceParams are each serialised to a JSON string and passed to send2JS under the keys
 * platformInfo and deviceInfo.
 */
package com.talnora.app.support.widget.gadget.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.priraren.plat.PlatformManager;
import com.talnora.app.support.constant.PlatformConfig;
import com.talnora.app.support.utils.CommonUtil;
import com.talnora.core.component.EfunWebView;
import com.talnora.core.tools.EfunJSONUtil;
import com.talnora.core.tools.EfunLocalUtil;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;

import java.util.HashMap;

import librarys.utils.SaveInstance;

import org.json.JSONException;

/**
 *@ClassName: com.talnora.app.support.widget.gadget.web.WebViewWithJS
 *@description: 加载web的界面的实现
 */

public class WebViewWithJS extends EfunWebView {
    /**
     * Progress bar added as a child of this view; the client callbacks set in init drive its
     * visibility and its progress.
     */
    private ProgressBar mLoading;
    /**
     * Read in onReceivedSslError each time a certificate error arrives; at its default of false,
     * the error cancels the load. It is protected, so a subclass can change it.
     */
    protected boolean DISABLE_SSL_CHECK_FOR_TESTING = false;

    /**
     * jsUserAndDeviceParams reads the network operator from this, so it must be assigned in init
     * before that method runs.
     */
    private TelephonyManager tm;


    public WebViewWithJS(Context context) {
        super(context);
        init();
    }

    public WebViewWithJS(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    @SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
    private void init(){

        //loading
        mLoading = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);

        // Full width and a fixed height of 5 pixels (not dp), so the bar is a thin strip.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 5);
        mLoading.setLayoutParams(layoutParams);
        mLoading.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(getContext(), "efun_pf_progress_web_loading_horizontal"));
        mLoading.setIndeterminate(false);
        // The same drawable serves as background and progress drawable; setIndeterminate(false) is
        // what makes setProgress values visible.
        mLoading.setProgressDrawable(getContext().getResources().getDrawable(EfunResourceUtil.findDrawableIdByName(getContext(), "efun_pf_progress_web_loading_horizontal")));
        addView(mLoading);

        // Assigned before the try block below, which calls jsUserAndDeviceParams; if that ran
        // before this line, reading tm would throw a NullPointerException.
        tm = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);




        //webview
        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        //自适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        // 设置出现缩放工具
        webSettings.setBuiltInZoomControls(true);
        // 支持缩放
        webSettings.setSupportZoom(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultFontSize(20);
        webSettings.setLoadsImagesAutomatically(true);
        requestFocusFromTouch();
        setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hides the bar once loading ends; onPageStarted shows it again for the next page.
                mLoading.setVisibility(View.GONE);
            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.d("platform", "onPageStarted weburl:" + url);
                mLoading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Only logs the code and the URL; the WebView's own error display is left as it
                // is.
                Log.e("platform", "errorCode:" + errorCode);
                Log.e("platform", "failingUrl:" + failingUrl);
            }

            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书错误只在测试时跳过检查
                if (DISABLE_SSL_CHECK_FOR_TESTING) {
                    handler.proceed();
                } else {
                    super.onReceivedSslError(view, handler, error);
                    handler.cancel();
                }
            }

            public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
                return super.shouldOverrideKeyEvent(view, event);
            }

            // Loading the URL here and returning true keeps every navigation inside this view
            // instead of handing it to another app.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("platform", "weburl:" + url);
                view.loadUrl(url);
                return true;
            }
        });

        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // newProgress runs from 0 to 100, matching the ProgressBar's default maximum of
                // 100, so it can be passed on unchanged.
                mLoading.setProgress(newProgress);
            }
        });
        // Only JSONException is caught; any other exception thrown while building the maps leaves
        // the constructor.
        try {
            /** 初始化Platform Info字符串 */
            String jsUserAndPlatformParamsStr = EfunJSONUtil.map2jsonString(jsUserAndPlatformParams());
            /** 初始化Device Info字符串 */
            String jsUserAndDeviceParamsStr = EfunJSONUtil.map2jsonString(jsUserAndDeviceParams());
            // Each value in this map is itself a JSON string, so the page receives nested JSON as
            // text.
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("platformInfo", jsUserAndPlatformParamsStr);
            params.put("deviceInfo", jsUserAndDeviceParamsStr);
            final String paramms = EfunJSONUtil.map2jsonString(params);

            EfunLogUtil.logI("efun", "platformInfo：" + jsUserAndPlatformParamsStr);
            EfunLogUtil.logI("efun", "deviceInfo：" + jsUserAndDeviceParamsStr);
            EfunLogUtil.logI("efun", "paramms：" + paramms);

            // send2JS receives the map holding both JSON strings.
            send2JS(params);
        } catch (JSONException e) {
            EfunLogUtil.logE("js调原生设置时出现异常:" + e.getMessage());
        }
    }

    /**
     * Collects the device model, OS version, MAC, IMEI, IP and the network operator code from tm,
     * so tm must already be set.
     */
    private HashMap<String, String> jsUserAndDeviceParams() {
        HashMap<String, String> jsUserAndDeviceParams = new HashMap<String, String>();
        jsUserAndDeviceParams.put("deviceType", Build.MODEL);
        jsUserAndDeviceParams.put("systemVersion", EfunLocalUtil.getOsVersion());
        jsUserAndDeviceParams.put("mac", EfunLocalUtil.getLocalMacAddress(getContext()));
        jsUserAndDeviceParams.put("imei", EfunLocalUtil.getLocalImeiAddress(getContext()));
        jsUserAndDeviceParams.put("ip", EfunLocalUtil.getLocalIpAddress(getContext()));
        jsUserAndDeviceParams.put("simOperator", tm.getNetworkOperator());
        return jsUserAndDeviceParams;
    }

    /**
     * Reads the member uid, sign and timestamp from PlatformManager, and language and area from
     * SaveInstance's parameter map. version and fromType are fixed as android and app. The map
     * values are cast to String, so a non-String entry throws ClassCastException.
     */
    private HashMap<String, String> jsUserAndPlatformParams() {
        HashMap<String, String> jsUserAndPlatformParams = new HashMap<String, String>();
        jsUserAndPlatformParams.put("userid", PlatformManager.getInstance().getMember().getUid());
        jsUserAndPlatformParams.put("sign", PlatformManager.getInstance().getMember().getSign());
        jsUserAndPlatformParams.put("timestamp", PlatformManager.getInstance().getMember().getTimestamp());
        jsUserAndPlatformParams.put("language", (String) SaveInstance.get().getPlatParamMaps().get("KEY_STRING_LANGUAGE"));
        jsUserAndPlatformParams.put("version", "android");
        jsUserAndPlatformParams.put("platform", CommonUtil.addPrefixStringByName(getContext(), "efun_pf_platform", (String) SaveInstance.get().getPlatParamMaps().get("area")));
        jsUserAndPlatformParams.put("packageVersion", PlatformConfig.Version.PACKAGE_VERSION);
        jsUserAndPlatformParams.put("fromType", "app");
        return jsUserAndPlatformParams;
    }
}
