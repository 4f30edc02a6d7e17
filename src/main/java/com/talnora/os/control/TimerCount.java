/*
 * Counts down on a button so it cannot be pressed until the timer ends, showing the remaining
 * seconds on each tick. When the countdown finishes, the button's normal text and look come back.
 * Button texts come from string resources whose names start with the SDK language.
 */
package com.talnora.os.control;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;

import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.os.ui.view.base.BaseButtonView;

/**
 * 倒计时处理
 *
 */
public class TimerCount extends CountDownTimer {
	/**
	 * Set only by the three-argument constructor; onTick and onFinish dereference it and mContext.
	 */
	private BaseButtonView mButton;
	private long curLeftTime;
	private Context mContext;
	public TimerCount(long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
	}
	
	public TimerCount(long millisInFuture, long countDownInterval,BaseButtonView btn) {
		super(millisInFuture, countDownInterval);
		mButton = btn;
		mContext = btn.getContext();
	}
	
	
	
	
	/**
	 * Prefixes the resource name with the lower-cased SDK language. For example, language "EN" and
	 * "btn_getVerificationCode" look up "en_btn_getVerificationCode". An empty language logs an
	 * error and returns "".
	 */
	public String createString(String con){
		//根据配置获取当前的语言
	    String strLanguage = EfunResConfiguration.getSDKLanguage(mContext);
	    strLanguage = strLanguage.toLowerCase();
	    String temp = "";
	    String tempValue = "";
	    if(!TextUtils.isEmpty(strLanguage)){
	        temp = strLanguage + "_" + con;
	        tempValue = EfunResourceUtil.findStringByName(mContext, temp);
	    }else{
	        EfunLogUtil.logE("sdk has not set the value of language,please check it!");
	    }
		return tempValue;
	}
	
	public long getCurLeftTime() {
		return curLeftTime;
	}

	@Override
	public void onFinish() {
		Log.i("efun_timer","结束计时："+mButton.toString());
		mButton.setEnabled(true);
		mButton.getBackground().setAlpha(255);
		mButton.setBtnText(createString("btn_getVerificationCode"));
		mButton.setBtnTextColor(mContext.getResources().getColorStateList(EfunResourceUtil.findDrawableIdByName(mContext, "efun_ui_button")));
	}

	@Override
	public void onTick(long leftTime) {
		Log.i("efun_timer","当前剩余时间："+leftTime);
		// Saved so getCurLeftTime can report the last tick's remaining milliseconds.
		curLeftTime = leftTime;
		mButton.setEnabled(false);
		mButton.getBackground().setAlpha(100);
		// Integer division truncates, so 59800 ms shows as 59; the resource text must contain a
		// format placeholder for the number.
		mButton.setBtnText(String.format(createString("btn_later_getVerificationCode"), leftTime / 1000));
		mButton.setBtnTextColor(mContext.getResources().getColor(EfunResourceUtil.findColorIdByName(mContext, "ui_btn_text_clicked")));
	}
	
	
	

}
