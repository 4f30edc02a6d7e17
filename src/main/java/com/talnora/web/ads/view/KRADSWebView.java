/*
 * Shows a full-screen WebView activity in one of two modes: a list of ad pages with a bottom bar
 * holding back, close and a "hide today" checkbox, or a single notice page with back and close
 * buttons at the top. onCreate reads intent extras and stored preferences through getParams,
 * measures the screen in getDis, builds the WebView into rl_mainBody, then picks a mode, or
 * finishes at once when nothing is to be shown. The static jurdgeShow uses the same preferences
 * file to clear the hide flag once a new day has begun, and sets hideToday, which onCreate checks.
 * Each close path in this class finishes the activity and then calls EfunOpenWeb's close callback.
 */
package com.talnora.web.ads.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomButtonsController;

import com.talnora.core.tools.EfunLocalUtil;
import com.talnora.core.tools.EfunScreenUtil;
import com.talnora.core.tools.EfunStringUtil;
import com.talnora.web.ads.core.EfunOpenWeb;
import com.talnora.web.ads.util.EfunAdsWallUtil;

import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class KRADSWebView extends Activity{
	/**
	 * Static fields filled by getParams from the launching intent and the preferences file; all
	 * instances share them, so each onCreate refreshes them before use.
	 */
	static ArrayList<String> arrayList=new ArrayList<String>();
	static String noticeUrl;
	static boolean isSystemNotice;
	static String checkBoxText;
	WebSettings webSettings;
	RelativeLayout rl_mainBody;
	RelativeLayout.LayoutParams wv_layotparams;
	private int screenWidth;
	private int screenHeight;
	WebView wv;
	ImageView background_buttom;
	ImageView top_title;
	ImageView closeButton,box,checkBoxLabel;
	ProgressDialog progressLoading;
	/**
	 * Starts true; while it is false, closing from the last ad page or with Back stores isShow=1.
	 */
	boolean unticked=true;
	/**
	 * Set only in ad mode; in notice mode the ad close listener is never attached, so it stays
	 * null.
	 */
	Object[] adsURL=null;
	int pageIndex=0;
	boolean isTopFlag=false;

	//广告墙展示时间
	public static SharedPreferences sharedata;
	/**
	 * Shared with the static jurdgeShow, which needs getParams to have run earlier in the process,
	 * because ed and sharedata are only assigned there.
	 */
	static SharedPreferences.Editor ed;
	static long CurrentTime;
	static String beforTime;
	static String current;
	/**
	 * Copy of the stored isShow flag, written only by jurdgeShow; if jurdgeShow has not run in
	 * this process it stays 0 and does not block the ads.
	 */
	static int hideToday=0;

	//加载提示
	LoadToast lt=null;
	//判断loading是否显示
	boolean isShowing=false;
	/*true 为竖屏
	 * false 横屏
	 * */
	boolean portrait;

	/**
	 * Order matters: getParams fills the static inputs, getDis creates rl_mainBody, and only then
	 * can a WebView be added to it and webSettings be used; setContentView comes after every view
	 * is added.
	 */
	@Override
	@SuppressLint({"SetJavaScriptEnabled", "NewApi"})
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		/**通过添加UI监听器，是的关闭虚拟按键再次显示后能动态关闭虚拟按键*/
		getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(
				new View.OnSystemUiVisibilityChangeListener() {
					@Override
					public void onSystemUiVisibilityChange(int visibility) {
						// When the status bar comes back (the FULLSCREEN bit is cleared), the
						// immersive flags are applied again.
						if((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN)==0){
							EfunAdsWallUtil.hideSystemBars(KRADSWebView.this);
						}
					}
				});
		portrait=EfunScreenUtil.getInStance(this).isPortrait(this);
		Log.i("efun","是否是竖屏："+portrait);
		//获取数据
		getParams(this);
		//获取屏幕尺寸
		getDis();

		//公告网页
		if(isSystemNotice){
			addSystemWebView();
		}else{
			//广告网页
			addAdsWebView();
		}

		//判断主动网络状态
		if (EfunLocalUtil.isNetworkAvaiable(this)) {
			// Online, pages load normally; offline, cached copies are used even when expired, so a
			// page seen before can still appear.
			webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

		}else{
			Log.i("efun", "广告墙检测到无网络链接，使用本地缓存。");
			webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}
		//允许Https与Http混合模式 
		if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ){
			webSettings.setMixedContentMode( WebSettings.MIXED_CONTENT_ALWAYS_ALLOW );
		}
		Log.e("efun", (arrayList==null || arrayList.isEmpty())+"_"+hideToday+"_"+(!isSystemNotice));
		//根据需求显示下方url
		if(arrayList!=null && arrayList.size()>0 && hideToday==0 && !isSystemNotice){
			Log.i("efun", "只打开广告推广页面");
			//显示底图按钮
			initButtom(portrait);
			//显示checkbox
			showCheckBox(unticked,portrait);
			// The close button walks this array from index 0, with pageIndex holding the index of
			// the page on screen.
			adsURL=arrayList.toArray();
			wv.loadUrl(adsURL[0].toString());
		}else if(EfunStringUtil.isNotEmpty(noticeUrl) && isSystemNotice){
			Log.i("efun", "只打开公告页面");
			isTopFlag=true;
			//显示顶部
			initTop(portrait);
			//插入noticeURL
			wv.loadUrl(noticeUrl);	
		}else{
			//不展示 没有要展示的URL
			finish();
			EfunOpenWeb.getCloseCallBack().webViewClosed();
		}
		wv.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				// Lifting a finger hides the loading toast; returning false still lets the WebView
				// handle the touch.
				if(event.getAction() == MotionEvent.ACTION_UP && lt!=null) {
					lt.success();
				}
				return false;
			}
		});

		setContentView(rl_mainBody);
		setMyWebChromeClient();
		setMyWebViewClient();
	}

	/** 添加广告墙和公告 
	 * @Description: */
	private void addAdsWebView() {
		// The page height leaves room for the bottom bar that initButtom builds with the same
		// divisors: screenHeight 1920 in portrait gives a 96 px bar and a 1824 px page, 1080 in
		// landscape gives 77 and 1003.
		if(portrait){
			wv_layotparams=new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, 
					screenHeight-screenHeight/20);
		}else{
			wv_layotparams=new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, 
					screenHeight-screenHeight/14);
		}


		if(wv==null){
			wv= new WebView(this);
		}
		webSettings = wv.getSettings();
		//开启JavaScript支持  

		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true); 
		//设置页面可缓存  
		webSettings.setAppCacheMaxSize(1024 * 1024 * 4);  
		// Application cache files go to the app's cache directory, capped at 4 MB.
		String appCacheDir = this.getApplicationContext().getCacheDir().getAbsolutePath();  
		webSettings.setAppCachePath(appCacheDir);
		webSettings.setAllowFileAccess(true);
		webSettings.setAppCacheEnabled(true);  


		//网页自适应
		webSettings.setLoadWithOverviewMode(true);
		//靠顶部放置，高度已留出底部按钮栏
		wv_layotparams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 5555446);
		wv.setLayoutParams(wv_layotparams);
		rl_mainBody.addView(wv);
	}


	/**
	 * 添加全屏的公告网页
	 * @Description:添加全屏的公告网页 */
	private void addSystemWebView() {
		//直接占据全屏幕
		wv_layotparams=new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, 
				RelativeLayout.LayoutParams.MATCH_PARENT);

		if(wv==null){
			wv= new WebView(this);
		}
		// Only JavaScript is turned on here; the notice view gets none of the storage and cache
		// settings of the ad view, though onCreate still picks its cache mode.
		webSettings = wv.getSettings();
		//开启JavaScript支持  
		webSettings.setJavaScriptEnabled(true);

		wv_layotparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		wv.setLayoutParams(wv_layotparams);
		rl_mainBody.addView(wv);
	}

	/**
	 * 获取父布局的尺寸并初始化父布局
	 * @Description: */
	private void getDis() {
		//获取屏幕尺寸
		WindowManager wm= (WindowManager) getSystemService(WINDOW_SERVICE);
		// Raw display size in pixels; every button size and margin below is a fraction of
		// screenHeight in both orientations.
		screenWidth=wm.getDefaultDisplay().getWidth();
		screenHeight=wm.getDefaultDisplay().getHeight();
		// The root layout is created here, so getDis must run before either add…WebView method,
		// since both add the WebView to it.
		rl_mainBody =new RelativeLayout(this);
		rl_mainBody.setLayoutParams(new  RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, 
				RelativeLayout.LayoutParams.MATCH_PARENT));

	}

	/**
	 * 获取数据
	 * @Description: */
	public static void getParams(Activity mActivity) {
		// This file holds isSystemNotice, beforTime and isShow.
		sharedata=mActivity.getSharedPreferences("Efun.web.show", Context.MODE_PRIVATE);
		ed=mActivity.getSharedPreferences("Efun.web.show", Context.MODE_PRIVATE).edit();
		// The URL list, notice URL and checkbox label come from the intent, while the mode flag
		// and last check time come from the preferences file.
		arrayList=mActivity.getIntent().getStringArrayListExtra("URLLIST");
		noticeUrl=mActivity.getIntent().getStringExtra("noticeUrl");
		isSystemNotice=sharedata.getBoolean("isSystemNotice", false);
		beforTime=sharedata.getString("beforTime", "");
		checkBoxText=mActivity.getIntent().getStringExtra("chekboxText");
	}

	/** 
	 * @param drawablename
	 * @return
	 * @Description:根据名字找到R.drawable.xxx的ID
	 */ 
	private int  getIDByName(String drawablename) {
		// getIdentifier returns 0 when no drawable has that name.
		return this.getResources().getIdentifier(drawablename, "drawable",getPackageName());
	}

	/** 关闭广告墙按钮监听器 
	 * @Description: */
	private void onCloseButtonClick() {
		closeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// With three URLs, the first two clicks load pages 1 and 2, and the third click
				// closes the wall.
				if((pageIndex+1)<adsURL.length){
					pageIndex++;
					wv.loadUrl(adsURL[pageIndex].toString());
					Log.i("efun", adsURL[pageIndex].toString());
				}else{
					// Only a ticked checkbox sets isShow to 1, which
					// hides ads until jurdgeShow resets it.
					if(!unticked){
						ed.putInt("isShow",1);
						ed.commit();
						Log.i("efun", "checkbox改变，今天内不再弹出广告！");
					}
					KRADSWebView.this.finish();
					//关闭之后的回调
					EfunOpenWeb.getCloseCallBack().webViewClosed();
				}
			}
		});
	}

	/**
	 * 添加后退按钮
	 * @Description: */
	private void initBackButton() {
		// Used in both modes; it steps back through the WebView's history, not through the ad
		// list.
		ImageView iv_back=new ImageView(this);//装载背景按钮
		iv_back.setBackgroundDrawable(new SetImageView(this).setClickState("efun_kr_back_web_down", "efun_kr_back_web_up"));
		RelativeLayout.LayoutParams iv_back_params;

		if(portrait){
			iv_back_params=new RelativeLayout.LayoutParams(
					screenHeight/16,screenHeight/21 );
		}else{
			iv_back_params=new RelativeLayout.LayoutParams(
					screenHeight/10,screenHeight/13 );
		}
		iv_back_params.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
		iv_back_params.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);
		if(portrait){
			iv_back_params.leftMargin=screenHeight/13/5;
			iv_back_params.topMargin=screenHeight/10/6;
		}else{
			iv_back_params.leftMargin=screenHeight/12/6;
			iv_back_params.topMargin=screenHeight/10/6;
		}
		iv_back.setLayoutParams(iv_back_params);

		rl_mainBody.addView(iv_back);

		iv_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				wv.goBack();
			}
		});

	}


	/**
	 * 显示关闭公告
	 * @Description: */
	private void initTop(boolean portrait) {
		// Notice mode puts back at the top left and close at the top right; this close never
		// writes isShow, so the hide-today choice does not apply to notices.
		initBackButton();

		closeButton=new ImageView(this);//装载背景按钮
		closeButton.setBackgroundDrawable(new SetImageView(this).setClickState("efun_kr_close_top_down", "efun_kr_close_top_up"));
		RelativeLayout.LayoutParams iv_params;
		if(portrait){
			iv_params=new RelativeLayout.LayoutParams(
					screenHeight/16,screenHeight/21 );
		}else{
			iv_params=new RelativeLayout.LayoutParams(
					screenHeight/10,(int)(screenHeight/13.0f) );
		}

		iv_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
		iv_params.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);
		iv_params.rightMargin=screenHeight/10/6;
		iv_params.topMargin=screenHeight/10/6;
		closeButton.setLayoutParams(iv_params);
		rl_mainBody.addView(closeButton);
		closeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				KRADSWebView.this.finish();
				//关闭之后的回调
				EfunOpenWeb.getCloseCallBack().webViewClosed();
			}
		});
	}

	/**
	 * 创建底图
	 * @Description: */
	private void initButtom(boolean portrait) {

		//创建按钮底图
		background_buttom=new ImageView(this);//装载底图
		RelativeLayout.LayoutParams params_background_buttom;
		if(portrait){
			params_background_buttom=new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					screenHeight/20);
		}else{
			params_background_buttom=new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					screenHeight/14);
		}

		params_background_buttom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
		background_buttom.setId(5555446);
		background_buttom.setLayoutParams(params_background_buttom);
		background_buttom.setBackgroundResource(getIDByName("efun_kr_bc_buttom"));
		rl_mainBody.addView(background_buttom);

		//创建后退按钮
		initBackButton();

		// The close button sits at the bottom right over the bar, e.g. 80x66 px in portrait at
		// screenHeight 1920.
		closeButton=new ImageView(this);//装载背景按钮

		RelativeLayout.LayoutParams iv_params;
		if(portrait){
			iv_params=new RelativeLayout.LayoutParams(
					screenHeight/24,screenHeight/29 );
		}else{
			iv_params=new RelativeLayout.LayoutParams(
					screenHeight/15,screenHeight/18 );
		}
		iv_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
		iv_params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE );
		iv_params.rightMargin=screenHeight/13/6;
		iv_params.bottomMargin=screenHeight/15/6;
		closeButton.setLayoutParams(iv_params);
		closeButton.setBackgroundDrawable(new SetImageView(this).setClickState("efun_web_close_down", "efun_web_close_up"));
		rl_mainBody.addView(closeButton);
		// Needs closeButton and adsURL assigned; the listener reads adsURL only when clicked.
		onCloseButtonClick();
	}

	/**
	 * 显示checkbox
	 * @Description: */
	private void showCheckBox( boolean unticked, boolean portrait) {
		box=new ImageView(this);
		RelativeLayout.LayoutParams params_box;
		if(portrait){
			params_box=new RelativeLayout.LayoutParams(
					screenHeight/27, screenHeight/27);
		}else{
			params_box=new RelativeLayout.LayoutParams(
					screenHeight/20, screenHeight/20);
		}

		params_box.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
		params_box.leftMargin=screenHeight/15/6;
		if(portrait){
			params_box.bottomMargin=screenHeight/15/10;
		}else{
			params_box.bottomMargin=screenHeight/12/6;
		}

		// Id 12 lets the label below be placed with RIGHT_OF the box.
		box.setId(12);
		box.setBackgroundResource(getIDByName("efun_kr_checkbox_no"));
		box.setLayoutParams(params_box);
		onCheckBoxClick(box);
		rl_mainBody.addView(box);
		int text_params_width = 0;
		int text_params_height = 0;

		//在生成textView之前先制作imageview按钮
		if(portrait){
			// Portrait at screenHeight 1920: 1920/33=58, then 58*4/5=46 in integer steps, so the
			// label is 46*259/40 ≈ 297 px wide and 46 tall; with text the height is
			// (int)(58*4/2.5)=92.
			text_params_width=(int)((screenHeight/33)*4/5*259/40f);
			text_params_height=(screenHeight/33)*4/5;
			//新增需求，如果checkBoxText不为空就直接放置一个文字按钮
			if(!EfunStringUtil.isEmpty(checkBoxText)){
				text_params_height=(int)((screenHeight/33)*4/2.5);
			}
		}else{
			// Landscape at screenHeight 1080: 1080/20=54 gives 43 px tall and 278 wide; with text
			// the height uses /33 instead, so 32*4/1.5 gives 85.
			text_params_width=(int)((screenHeight/20)*4/5*259/40f);
			text_params_height=(screenHeight/20)*4/5;
			//新增需求，如果checkBoxText不为空就直接放置一个文字按钮
			if(!EfunStringUtil.isEmpty(checkBoxText)){
				text_params_height=(int)((screenHeight/33)*4/1.5);
			}
		}

		// A given checkBoxText replaces the image label with a text label; either label also
		// toggles the box when tapped.
		if(!EfunStringUtil.isEmpty(checkBoxText)){
			TextView tx_checkboxl=new TextView(this);
			RelativeLayout.LayoutParams params_text=new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					text_params_height);
			params_text.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
			params_text.addRule(RelativeLayout.RIGHT_OF,12);
			tx_checkboxl.setText(checkBoxText);
			tx_checkboxl.setSingleLine();
			// Size 4 is scaled by the diagonal in inches, so a 4.6-inch screen gets 18.
			tx_checkboxl.setTextSize(EfunAdsWallUtil.getScaledTextSize(getBaseContext(), 4));
			tx_checkboxl.setTextColor(Color.BLACK);
			onCheckBoxClick(tx_checkboxl);
			tx_checkboxl.setLayoutParams(params_text);
			rl_mainBody.addView(tx_checkboxl);
		}else{
			RelativeLayout.LayoutParams params_text=new RelativeLayout.LayoutParams(
					text_params_width,text_params_height);
			params_text.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
			params_text.addRule(RelativeLayout.RIGHT_OF,12);
			params_text.leftMargin=screenHeight/10/6;
			params_text.bottomMargin=screenHeight/10/6;
			checkBoxLabel=new ImageView(this);
			checkBoxLabel.setLayoutParams(params_text);
			checkBoxLabel.setBackgroundResource(getIDByName("efun_kr_word"));
			onCheckBoxClick(checkBoxLabel);
			rl_mainBody.addView(checkBoxLabel);
		}
	}

	/**
	 * checkbox点击事件
	 * @Description: */
	private void onCheckBoxClick(View view) {
		// Whichever view is tapped, the image on box is the one swapped, so the label and the box
		// stay in step.
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Starts unticked. Each click flips unticked and the box image.
				if(unticked){

					if(portrait){
						box.setBackgroundResource(getIDByName("efun_kr_checkbox_yes"));

					}else{
						box.setBackgroundResource(getIDByName("efun_kr_checkbox_yes"));
					}
					unticked=false;
				}else{
					if(portrait){
						box.setBackgroundResource(getIDByName("efun_kr_checkbox_no"));
					}else{
						box.setBackgroundResource(getIDByName("efun_kr_checkbox_no"));

					}
					unticked=true;
				}

			}
		});
	}
	/**
	 * 对用时间判断（判断是否比现在时间早一天以上）
	 * @param oldTime  较小的时间 
	 * @param newTime  较大的时间 (如果为空   则默认当前时间)
	 * @return  0：oldTime 在 newTime 当天零点之前一天之内
	 * 			-1：oldTime 不早于 newTime 当天零点
	 * 			1：oldTime 比 newTime 当天零点早一天以上
	 * @throws ParseException 
	 */
	private static  int isYeaterday(Date oldTime, Date newTime)
			throws ParseException {
		// A null newTime means now.
		if (newTime == null) {
			newTime = new Date();
		}
		// 将下面的 理解成  yyyy-MM-dd 00：00：00 更好理解点  
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String todayStr = sdf.format(newTime);
		Date today = sdf.parse(todayStr);
		//相差一天   重点判断条件
		if((today.getTime()-oldTime.getTime()>0)&&(today.getTime()-oldTime.getTime())<=(24*60*60*1000)){
			return 0;
		}else if((today.getTime()-oldTime.getTime())<=0){ //oldTime  在  newTime  当天零点之后
			return -1;
		}else{ //oldTime  在  newTime  之前   时间相差大于1天
			return 1;
		}
	}
	/**
	 * 判断广告是否展示
	 * @return
	 */
	public static boolean jurdgeShow(){
		boolean show=false;
		CurrentTime=System.currentTimeMillis();
		// An empty beforTime means no earlier check was stored; the time is saved and the stored
		// isShow is left as it is.
		if(!EfunStringUtil.isEmpty(beforTime)){
			try {
				//判断时间
				if(isYeaterday(new Date(Long.parseLong(beforTime)),new Date(CurrentTime))>=0){
					current=String.valueOf(CurrentTime);
					ed.putString("beforTime", current);
					ed.putInt("isShow", 0);
					ed.commit();
					Log.i("efun", "昨天已经过去了！广告可以显示出来。");
				}else{
					Log.i("efun", "今天还没过完！");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else{
			Log.i("efun", "第一次启动当前时间:"+CurrentTime);
			ed.putString("beforTime",String.valueOf(CurrentTime));
			ed.commit();
		}
		// The flag is read after any reset above, so after a new day this returns true.
		hideToday=sharedata.getInt("isShow", 0);
		if(hideToday==1){
			Log.i("efun", "玩家今天勾选了不显示");
		}else{
			show=true;
		}
		return show;
	}

	/**
	 * 设置webview页面回调
	 */
	private void setMyWebViewClient() {
		wv.setWebViewClient(new WebViewClient(){

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				//取消loading
				lt.success();
				// Clearing the flag lets the next load show the toast again.
				isShowing=false;
			}
			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				//显示失败
				lt.error();
			}
			@Override
			public void onReceivedSslError(WebView view,
					SslErrorHandler handler, SslError error) {
				Log.i("efun", "error:"+error.toString());
				//证书错误时取消加载
				handler.cancel();

			}
			//将webview可能的跳转页面也覆盖在此处
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Log.i("efun", "webview内点击超链接跳转:"+url);
				// Links load inside this WebView instead of leaving the app.
				wv.loadUrl(url);
				return super.shouldOverrideUrlLoading(view, url);
			}

		});
	}

	/**
	 * 显示网页加载提示
	 */
	void setToastLoading() {
		// The toast is built once and reused; show is skipped while a load is already showing it.
		if(lt==null){
			lt = new LoadToast(this)
			.setText("page loading...")
			.setBackgroundColor(Color.parseColor("#0099FF"))
			.setProgressColor(Color.WHITE);
		}
		if(!isShowing){
			lt.show();
		}
	}
	private void setMyWebChromeClient() {
		wv.setWebChromeClient(new WebChromeClient(){
			//网页对话框
			@Override
			public boolean onJsAlert(WebView view, String url, String message,
					final JsResult result) {
				Log.i("jsdialog", "onJsAlert");
				// The dialog can't be dismissed without a button, so the page's alert() stays
				// blocked until one is pressed; either button confirms it.
				AlertDialog.Builder builder = new AlertDialog.Builder(KRADSWebView.this);
				builder.setTitle("Notification")
				.setMessage(message)
				.setNeutralButton("OK",
						new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						result.confirm();
					}
				})
				.setNegativeButton("NO", 
						new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						result.confirm();
					}
				});
				builder.setCancelable(false);
				AlertDialog dialog = builder.create();
				dialog.show();
				return true;
			}


			@Override
			public boolean onJsConfirm(WebView view, String url, String message,
					final JsResult result) {
				Log.i("jsdialog", "onJsConfirm");
				// OK resolves the page's confirm() to true and NO to false.
				AlertDialog.Builder builder = new AlertDialog.Builder(KRADSWebView.this);
				builder.setTitle("Notification")
				.setMessage(message)
				.setNeutralButton("OK",
						new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						result.confirm();
					}
				})
				.setNegativeButton("NO", 
						new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						result.cancel();
					}
				});
				builder.setCancelable(false);
				AlertDialog dialog = builder.create();
				dialog.show();
				return true;
			}

			@Override
			public boolean onJsPrompt(WebView view, String url, String message,
					String defaultValue, final JsPromptResult result) {
				// OK confirms without a value, so the prompt gets no text back; NO cancels it.
				Log.i("jsdialog", "onJsPrompt");
				AlertDialog.Builder builder = new AlertDialog.Builder(KRADSWebView.this);
				builder.setTitle("Notification")
				.setMessage(message)
				.setNeutralButton("OK",
						new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						result.confirm();
					}
				})
				.setNegativeButton("NO", 
						new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						result.cancel();
					}
				});
				builder.setCancelable(false);
				AlertDialog dialog = builder.create();
				dialog.show();
				return true;
			}

			//监听onProgressChanged事件，实现自定义loading界面
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// Progress below 100 means a load is still running; onPageFinished, not a value of
				// 100 here, hides the toast.
				if(newProgress < 100){
					setToastLoading();
					isShowing=true;
				}

			}
		});
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The menu key is swallowed.
		if(keyCode==KeyEvent.KEYCODE_MENU){
			return true;
		}
		// Back walks the WebView history first; only when there is none does it act like the final
		// close, saving isShow if the box is ticked.
		if(keyCode==KeyEvent.KEYCODE_BACK && wv.canGoBack()){  //表示按返回键 时的操作
			wv.goBack();   //后退
			return true;   //已处理
		}else{
			 if(keyCode==KeyEvent.KEYCODE_BACK){  
			if(!unticked){
				ed.putInt("isShow",1);
				ed.commit();
				Log.i("efun", "checkbox改变，今天内不再弹出广告！");
			}
			KRADSWebView.this.finish();
			//关闭之后的回调
			EfunOpenWeb.getCloseCallBack().webViewClosed();
			 }
		 }
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * A plain View used only to reach resources and build pressed/normal backgrounds for the
	 * buttons.
	 */
	public static class SetImageView extends  View{

		public SetImageView(Context context) {
			super(context);
		}
		/** 
		 * @param drawablename
		 * @return
		 * @Description:根据名字找到R.drawable.xxx的ID
		 */ 
		private int  getIDByName(String drawablename) {
			return this.getResources().getIdentifier(drawablename, "drawable",getContext().getPackageName());
		}
		public StateListDrawable setClickState(String colorDown, String colorNormal) {


			// StateListDrawable uses the first entry whose state set matches, so the pressed and
			// focused entries must stay ahead of the plain enabled one, and EMPTY_STATE_SET, which
			// matches anything, must stay last.
			StateListDrawable bg = new StateListDrawable(); 
			// 设置按下的图片 ,激活和焦点都是这一个状态
			bg.addState(View.PRESSED_ENABLED_STATE_SET, this.getResources().getDrawable(getIDByName(colorDown)));
			bg.addState(View.ENABLED_FOCUSED_STATE_SET, this.getResources().getDrawable(getIDByName(colorDown)));
			// 激活但没有焦点
			bg.addState(View.ENABLED_STATE_SET, this.getResources().getDrawable(getIDByName(colorNormal)));
			// 有焦点
			bg.addState(View.FOCUSED_STATE_SET, this.getResources().getDrawable(getIDByName(colorDown)));
			// 其他状态
			bg.addState(View.EMPTY_STATE_SET, this.getResources().getDrawable(getIDByName(colorNormal)));
			return bg;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The immersive flags are set again on every resume and whenever the window regains focus,
		// alongside the listener set in onCreate.
		EfunAdsWallUtil.hideSystemBars(this);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			EfunAdsWallUtil.hideSystemBars(this);
		}
	}

	/** 
	 * @param view
	 */ 
	public void setZoomControlHide(WebView view){
		// Any exception from the reflective lookup or call is printed and ignored, so onDestroy
		// carries on.
		try {
			Class classType = view.getClass();
			Method method = classType.getMethod("getZoomButtonsController");//得到方法
			ZoomButtonsController mZoomButtonsController = (ZoomButtonsController) method.invoke(view);//执行方法
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Hides the loading toast once the activity is out of view.
		if(lt!=null){
			lt.success();
		}
	}

	@Override
	protected void onDestroy() {
		// Zoom controls are turned off through the settings on API 11 and later, otherwise through
		// setZoomControlHide; the WebView is then stopped, emptied and destroyed before
		// super.onDestroy.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			webSettings.setDisplayZoomControls(false);
		} else
			setZoomControlHide(wv);
		wv.stopLoading();
		wv.removeAllViews();
		wv.destroy();
		super.onDestroy();
	}
}
