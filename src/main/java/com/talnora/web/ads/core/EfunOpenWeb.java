/*
 * Builds the wall's URLs and starts KRADSWebView. ininUrlBean fills a static bean with the user
 * id, timestamp, sign and game code. efunStartNoticeWall then asks EfunSwitchHelper for the
 * "notice" switch. When the switch returns code "1000", each non-empty pay, SNS, consult and
 * service URL has its query replaced by the bean's four parameters. The isSystemNotice flag in
 * shared preferences then decides whether the activity starts. On every other path the static
 * close callback is called.
 */
package com.talnora.web.ads.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunStringUtil;
import com.talnora.platform.login.comm.bean.SwitchNoticeBean;
import com.talnora.platform.login.comm.bean.SwitchParameters;
import com.talnora.platform.login.comm.callback.OnEfunSwitchCallBack;
import com.talnora.platform.login.comm.utils.EfunSwitchHelper;
import com.talnora.web.ads.bean.URLBean;
import com.talnora.web.ads.inter.EfunAdsWeb;
import com.talnora.web.ads.view.KRADSWebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class EfunOpenWeb extends EfunAdsWeb {

	/**
	 * Static, so it is shared by every instance and stays set until the next ininUrlBean call
	 * replaces it.
	 */
	static URLBean url_bean;
	SwitchNoticeBean noticeBean;
	ArrayList<String> listUrl = new ArrayList<String>();
	int index = -1;
	/**
	 * Scratch value written by splitUrl and read straight after in getSplicedUrl.
	 */
	String url_final = null;
	String payUrl;
	String snsUrl;
	String noticeUrl;
	String cosultUrl;
	String serviceUrl;
	/**
	 * Static so getCloseCallBack returns the callback from the most recent efunStartNoticeWall
	 * call.
	 */
	static CloseCallBack closeCallBack;
	Activity context;
	String text = "";

	public static CloseCallBack getCloseCallBack() {
		return closeCallBack;
	}

	@Override
	public void efunStartNoticeWall(Activity context, CloseCallBack closeCallBack, String text) {
		Log.e("efun", "***********************广告墙版本号:4.8.3統一開關接口**************************");
		this.context = context;
		this.text = text;
		EfunOpenWeb.closeCallBack = closeCallBack;
		// Without a URL bean the query parameters cannot be built, so the caller is notified right
		// away.
		if (url_bean == null) {
			Toast.makeText(
					context,
					"请先调用EfunOpenWeb.ininUrlBean(Context context).setAppPlatform(\"e000X\")",
					Toast.LENGTH_LONG).show();
			EfunOpenWeb.closeCallBack.webViewClosed();
		} else {
			EfunSwitchHelper.switchInitByTypeNames(context, "notice", switch_callBack);
		}

	}

	private OnEfunSwitchCallBack switch_callBack = new OnEfunSwitchCallBack() {
		
		@Override
		public void switchCallBack(SwitchParameters switchParameters) {
	
			noticeBean = switchParameters.getSwitchNoticeBean();
			
			if (noticeBean != null && !"".equals(noticeBean)) {
				// Any code other than "1000" closes the wall and logs the code.
				if ("1000".equals(noticeBean.getCode())) {
					/**
					 * 这里调用初始化bean获取公告的局地址.，并上游戏必须传过来的gameCode。
					 */
					initGetGameNoticeBean(noticeBean);
					// URLs are added in the order pay, SNS, consult, service. The game notice URL
					// is kept apart and sent in its own extra.
					if (EfunStringUtil.isNotEmpty(payUrl)) {
						listUrl.add(getSplicedUrl(payUrl));
					}

					if (EfunStringUtil.isNotEmpty(snsUrl)) {
						listUrl.add(getSplicedUrl(snsUrl));
					}

					if (EfunStringUtil.isNotEmpty(cosultUrl)) {
						listUrl.add(getSplicedUrl(cosultUrl));
					}

					if (EfunStringUtil.isNotEmpty(serviceUrl)) {
						listUrl.add(getSplicedUrl(serviceUrl));
					}
					
					KRADSWebView.getParams(context);
					// The same flag setSharedPre wrote. In system mode only noticeUrl matters and
					// listUrl is ignored.
					if (KRADSWebView.sharedata.getBoolean("isSystemNotice",
							false)) {
						if (EfunStringUtil.isNotEmpty(noticeUrl)) {
							startActivity(context);
						} else {
							closeCallBack.webViewClosed();
						}

					} else {
							// In normal mode the page opens only if jurdgeShow() allows it and at
							// least one URL was collected.
							if (!KRADSWebView.jurdgeShow()) {
								closeCallBack.webViewClosed();
							} else {
								if (listUrl.isEmpty()) {
									closeCallBack.webViewClosed();
								} else {
									startActivity(context);
								}
							}
					}
				} else {
					closeCallBack.webViewClosed();
					Log.e("efun", "SwitchNoticeBean.code:" + noticeBean.getCode());
					return;
				}
			} else {
				closeCallBack.webViewClosed();
				Log.e("efun", "SwitchNoticeBean為空.");
				return;
			}
		
		}
	};

	private String getSplicedUrl(String url) {
		StringBuilder stringBuilder = new StringBuilder();
		splitUrl(url);
		Map<String, String> map = getURLBeanByMap();
		for (String key : map.keySet()) {
			stringBuilder.append(key).append("=").append(map.get(key))
					.append("&");
		}
		String params = stringBuilder
				.substring(0, stringBuilder.lastIndexOf("&"));
		Log.i("efun", "拼接完后的推广墙连接地址:" + url_final + "?" + params);
		return url_final + "?" + params;

	}

	/**
	 * Everything after the first "?" is dropped, so any original query parameters are lost; a URL
	 * with no "?" is kept as it is.
	 */
	private String splitUrl(String url) {
		url_final = url;
		if (url.contains("?")) {
			String[] split = url.split("[?]");
			url_final = split[0];
			Log.i("efun", "截取后:" + url_final);
		}
		return url_final;
	}

	private Map<String, String> getURLBeanByMap() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("userid", url_bean.getUserid());
		map.put("timestamp", url_bean.getTimestamp());
		map.put("sign", url_bean.getSign());
		map.put("gamecode", url_bean.getGameCode());
		return map;
	}

	/**
	 * Each call replaces the shared bean. The game code is read from the "efunGameCode" string
	 * resource, not from the caller.
	 */
	public static URLBean ininUrlBean(Context context,
			String userId, String timestamp,
			String sign) {
		url_bean = new URLBean();
		url_bean.setGameCode(EfunResourceUtil.findStringByName(context,
				"efunGameCode"));
		url_bean.setUserid(userId);
		url_bean.setTimestamp(timestamp);
		url_bean.setSign(sign);

		return url_bean;
	}

	private void initGetGameNoticeBean(SwitchNoticeBean bean) {

		payUrl = bean.getPayUrl();
		snsUrl = bean.getSnsUrl();
		cosultUrl = bean.getConsultUrl();
		serviceUrl = bean.getServiceUrl();

		noticeUrl = bean.getGameUrl();

		Log.e("efun", "**[SwitchNoticeBean]**:" + bean.toString());
	}

	public SwitchNoticeBean getSwitchNoticeBean() {
		return noticeBean;
	}

	/**
	 * KRADSWebView receives the URL list, the notice URL and the checkbox text under these extra
	 * keys.
	 */
	private void startActivity(Activity context) {
		Intent intent = new Intent();
		intent.setClass(context, KRADSWebView.class);
		intent.putStringArrayListExtra("URLLIST", listUrl);
		intent.putExtra("noticeUrl", noticeUrl);
		intent.putExtra("chekboxText", text);
		context.startActivity(intent);
	}

}
