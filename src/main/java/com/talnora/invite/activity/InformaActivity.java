/*
 * Shows a full-screen page with a close button and a web view of invite information. onCreate
 * reads a stored switch bean and a localized message, then init builds the view and calls
 * startShowWebview. That method loads the bean's explain URL, or else a URL from string resources,
 * or else the message wrapped as HTML. A progress dialog stays up until the page finishes loading.
 */
package com.talnora.invite.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.invite.ui.view.InformaView;
import com.talnora.invite.utils.EfunInviteHelper;
import com.talnora.invite.utils.FBControls;
import com.talnora.platform.login.comm.bean.SwitchInviteBean;

import java.io.UnsupportedEncodingException;

public class InformaActivity extends Activity{

	private SwitchInviteBean bean;
	 private WebView webView;
	 static final boolean DISABLE_SSL_CHECK_FOR_TESTING = false; 
	static final String mimeType = "text/html";
	private String encoding ="UTF-8";
	private String url;
	private String infoMessage =null;
	private InformaView informaView;
	private ImageView close_ImageView;

	/**
	 * Builds a new InformaView on every call, so each run replaces the previous view and its web
	 * view.
	 */
	private void init() {

		informaView = new InformaView(this);
		this.setContentView(informaView);
		close_ImageView = informaView.getColseImageView();
		close_ImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		try {
			startShowWebview();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	
	private void startShowWebview() throws UnsupportedEncodingException {
		webView = informaView.getWebView();
		webView.getSettings().setDefaultTextEncodingName(encoding);

		// The dialog is cancelable, so the user can close it early; otherwise onPageFinished
		// dismisses it.
		final ProgressDialog dialog = new ProgressDialog(InformaActivity.this);
		dialog.setMessage("Loading...");
		dialog.setCancelable(true);
		dialog.show();

		webView.setWebViewClient(new WebViewClient() {

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				super.onReceivedSslError(view, handler, error);
				// Any SSL error cancels the load, so such a page never shows.
				handler.cancel();
			};

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading the link here and returning true keeps navigation inside this web view
				// instead of handing it to another app.
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				dialog.dismiss();
			}

		});
		// URL precedence is the bean's explain URL, then the resource string, then the inline
		// message.
		if (bean != null)
			url = bean.getExplainUrl();
		
		if(TextUtils.isEmpty(url))
			url=EfunResourceUtil.findStringByName(this,"efun_invite_website");
		if(!TextUtils.isEmpty(url)){
			webView.loadUrl(url);
		}else{
			// Each "**" in the message becomes a line break, so "A**B" renders as "A<br/>B" inside
			// the html wrapper.
			infoMessage = infoMessage.replace("**", "<br/>");
			infoMessage = "<html>"+infoMessage+"</html>";
			EfunLogUtil.logD("efun", infoMessage);
	        webView.loadDataWithBaseURL("", infoMessage, mimeType, encoding, "");
		}
	}
  
	/**
	 * For language "EN" and key "x" the resource name is "en_x"; an empty language falls back to
	 * the bare key.
	 */
	public String createString(String key){
    	String language= FBControls.instance().getLanguageBean().toLowerCase();
    	if (!TextUtils.isEmpty(language))
			return  EfunResourceUtil.findStringByName(this, language+ "_" +key);
		else
			return EfunResourceUtil.findStringByName(this, key);
    }
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Rebuilds the view, reloading the page and showing a new progress dialog.
		init();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The bean and message are read once here; init reuses them when it runs again.
		bean = EfunInviteHelper.getLocalSwitchInviteBean(this);
		infoMessage = createString("efun_invite_inform");
		init();
	}

	
}
