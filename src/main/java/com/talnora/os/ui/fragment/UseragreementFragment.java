/*
 * Shows the user terms in a WebView with a loading dialog. The finish, confirm and cancel buttons
 * all just close the fragment. The page address comes from EfunDynamicUrl under "useterms". When
 * that is empty, it is built from the "efunDynamicSpaUrl" string resource plus a language-specific
 * path.
 */
package com.talnora.os.ui.fragment;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunStringUtil;
import com.talnora.core.url.EfunDynamicUrl;
import com.talnora.os.ui.view.UseragreementView;

public class UseragreementFragment extends BaseFragment {

	private UseragreementView useragreemenView;

	private WebView webView = null;

	final boolean DISABLE_SSL_CHECK_FOR_TESTING = false;
	
	@Override
	protected void initListeners() {
		useragreemenView.getfinishUserAgreemBtn().setOnClickListener(this);
		useragreemenView.getConfirmViewBtn().setOnClickListener(this);
		useragreemenView.getCancelViewBtn().setOnClickListener(this);
	}

	@Override
	protected void initViews() {
		useragreemenView = (UseragreementView) mView;
	}

	@Override
	protected void initDatas() {
		startShowWebview();
	}

	@Override
	protected View getContentView() {
		return new UseragreementView(mContext);
	}

	@Override
	public void onClick(View v) {
		// The base class click handling runs before any of the buttons here close the fragment.
		super.onClick(v);
		if (v == useragreemenView.getfinishUserAgreemBtn()) {
			finishFragment();
		} else if (v == useragreemenView.getConfirmViewBtn()) {
			finishFragment();
		}else if (v == useragreemenView.getCancelViewBtn()) {
			finishFragment();
		}
	}

	private void startShowWebview() {
		webView = useragreemenView.getWebView();
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);

		webSettings.setUseWideViewPort(true);

		// LOAD_NO_CACHE makes each opening fetch the current terms instead of a cached copy.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setSupportZoom(true);

		webView.setWebChromeClient(new WebChromeClient());
		final ProgressDialog progressDialog = new ProgressDialog(mContext);
		progressDialog.setMessage("Loading...");
		progressDialog.setCanceledOnTouchOutside(false);
		// The dialog ignores taps outside it but can be dismissed with Back. That matters when no
		// page finishes, for example after an SSL error cancels the load.
		progressDialog.setCancelable(true);
		progressDialog.show();

		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				progressDialog.dismiss();
			}

			@Override
			public void onReceivedSslError(WebView view,
					SslErrorHandler handler, SslError error) {
				super.onReceivedSslError(view, handler, error);
				// Any certificate error cancels the load rather than proceeding.
				handler.cancel();
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true after loadUrl keeps followed links inside this WebView instead of
				// handing them to another app.
				view.loadUrl(url);
				return true;
			}
		});
		
		String spaUrl = EfunResourceUtil.findStringByName(mContext, "efunDynamicSpaUrl");
		String url = EfunDynamicUrl.getDynamicUrl(mContext, "useterms");
		// Example fallback: language "zh_ch" yields base + "policy/all/zh_CH/efun.html". Any other
		// language gets the en_US path. The base first passes through EfunStringUtil.checkUrl.
		if(TextUtils.isEmpty(url)){
			spaUrl = EfunStringUtil.checkUrl(spaUrl);
			if (language.equals("zh_ch")) {
				// 中文用户协议
				url = spaUrl + "policy/all/zh_CH/efun.html";
			} else {
				// 英文用户协议
				url = spaUrl + "policy/all/en_US/efun.html";
				
			}
		}
		if (language.equals("zh_ch")) {
			webView.loadUrl(url);
		} else {
			webView.loadUrl(url);
		}
			
		Log.i("efun", "" + spaUrl);
	
	}

}
