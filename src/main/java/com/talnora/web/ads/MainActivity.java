/*
 * Demo screen that opens the wall in both of its modes and lets the user pick the SDK language. It
 * turns on debug and info logging and calls EfunSwitchHelper.cleanUnifySwitch. The first button
 * sets a language-to-checkbox-text map, then opens the wall in normal mode. The second button
 * opens it in system-notice mode. A spinner saves the chosen language under EFUN_SDK_LANGUAGE in
 * Efun.db.
 */
package com.talnora.web.ads;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.Toast;

import com.talnora.core.db.EfunDatabase;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.krui.callback.EfunRestarGameCallback;
import com.talnora.platform.login.comm.utils.EfunSwitchHelper;
import com.talnora.web.ads.inter.EfunAdsWeb;
import com.quavitec.efun.R;

import java.util.HashMap;
import java.util.Map;

public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_bank);
		
		EfunLogUtil.enableDebug(true);
		EfunLogUtil.enableInfo(true);
		EfunSwitchHelper.cleanUnifySwitch(MainActivity.this);
		
		findViewById(R.dimen.cardview_compat_inset_shadow).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The text is used only when the SDK language equals the key "aa";
						// otherwise the checkbox text stays as it was.
						Map<String, String> languageChoiceInfo = new HashMap<>();
						languageChoiceInfo.put("aa", "AAAAAAAAAAAAA");
						// 如果设置了，那么CheckBox的文字就是传进来的
						EfunSystemAcitivtyEntrance.getInstance().setLanguageChoice(MainActivity.this, languageChoiceInfo);
						// All three start empty. A failure partway through, caught as Exception or
						// Error, leaves the rest empty, and the wall still opens with them in the
						// URL parameters.
						String userId = "", timestamp = "", sign = ""; 
						try{
						userId = EfunRestarGameCallback.getUser(MainActivity.this).getUserId().toString();
						timestamp = EfunRestarGameCallback.getUser(MainActivity.this).getTimestamp()+"";
						sign = EfunRestarGameCallback.getUser(MainActivity.this).getSign();
						}catch(Exception e){
							e.printStackTrace();
						}catch(Error e){
							e.printStackTrace();
						}
						// false stores isSystemNotice as false, so EfunOpenWeb shows the URL list
						// only when KRADSWebView.jurdgeShow() allows it and the list is not empty.
						EfunSystemAcitivtyEntrance
								.getInstance()
								.efunOpenAdsWall(
										MainActivity.this,
										false,
										new EfunAdsWeb.CloseCallBack() {
											@Override
											public void webViewClosed() {
												Log.i("efun", "广告墙的页面关闭！");
												/**
												 * 请在此添加处理关闭事件的代码 WebView关闭时此处的代码将会被执行
												 */
											}
										},
										userId, timestamp, sign);
					}

				});

		// 修改为系统公告
		findViewById(R.dimen.cardview_default_elevation)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// No language map is set here, so the checkbox text is whatever an earlier
						// first-button click left in the shared entrance instance, or empty.
						String userId = "", timestamp = "", sign = ""; 
						try{
						userId = EfunRestarGameCallback.getUser(MainActivity.this).getUserId().toString();
						timestamp = EfunRestarGameCallback.getUser(MainActivity.this).getTimestamp()+"";
						sign = EfunRestarGameCallback.getUser(MainActivity.this).getSign();
						}catch(Exception e){
							e.printStackTrace();
						}catch(Error e){
							e.printStackTrace();
						}
						// true selects system-notice mode, which opens only when the switch
						// response carries a game notice URL.
						EfunSystemAcitivtyEntrance
								.getInstance()
								.efunOpenAdsWall(
										MainActivity.this,
										true,
										new EfunAdsWeb.CloseCallBack() {
											@Override
											public void webViewClosed() {
												Log.i("efun", "广告墙的页面关闭！");
												/**
												 * 请在此添加处理关闭事件的代码 WebView关闭时此处的代码将会被执行
												 */
											}
										},
										userId, timestamp, sign);
					}
				});

		((Spinner) findViewById(R.dimen.cardview_default_radius))
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {
						// The position from the spinner indexes the "languages" array resource, so
						// the spinner entries must be in the same order as that array.
						String[] languages = MainActivity.this
								.getResources()
								.getStringArray(
										EfunResourceUtil.findArrayIdByName(
												MainActivity.this, "languages"));
						// 要改变的语种
						EfunDatabase.saveSimpleInfo(MainActivity.this,
								"Efun.db", "EFUN_SDK_LANGUAGE", languages[position]);

						Toast.makeText(MainActivity.this,
								"你选择的语种是:" + languages[position], 2000).show();
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});

	}



}
