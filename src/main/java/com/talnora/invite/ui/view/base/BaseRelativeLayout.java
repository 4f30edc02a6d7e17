/*
 * The three constructors all run init, so the screen fields are set whether the view is built in
 * code or inflated; subclasses read them and use createDrawable and createString to find resources
 * by name.
 */
package com.talnora.invite.ui.view.base;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.invite.utils.EfunUiScreenUtil;
import com.talnora.invite.utils.FBControls;

/**
 * The RelativeLayout twin of BaseLinearLayout: reads screen metrics once, at construction.
 */
public class BaseRelativeLayout extends RelativeLayout {

	/** 传入的上下文 */
	protected Context mContext;

	/** 是否竖屏显示 */
	protected boolean isPortrait;

	/** 屏幕宽度 */
	protected int mWidth;

	/** 屏幕高度 */
	protected int mHeight;

	/** 屏幕尺寸工具 */
	protected EfunUiScreenUtil mScreen;

	/** 是否倾向于手机的分辨率 */
	protected boolean isPhone;

	/** 边距的尺寸 */
	protected int marginSize;

	public BaseRelativeLayout(Context context) {
		super(context);
		init(context);
	}

	public BaseRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public BaseRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/** 通过名称，获取背景的资源文件 */
	public int createDrawable(String name) {
		return EfunResourceUtil.findDrawableIdByName(mContext, name);
	}

	/** 通过读取string.xml中的字段创建字符串，带语言前缀 */
	public String createString(String name) {
		// The language is lowercased before use: "en_US" turns name into "en_us_" + name; an empty
		// language leaves name unprefixed.
		String language = FBControls.instance().getLanguageBean().toLowerCase();
		if (!TextUtils.isEmpty(language)) {
			name = language + "_" + name;
		}
		return EfunResourceUtil.findStringByName(mContext, name);
	}

	/**
	 * The context must be an Activity, or the cast throws.
	 */
	private void init(Context context) {
		mContext = context;
		mScreen = new EfunUiScreenUtil((Activity) context);
		isPortrait = mScreen.isPortrait();
		mWidth = mScreen.getPxWidth();
		mHeight = mScreen.getPxHeight();
		// Diagonal in inches: 3 by 4 gives 5, which still counts as a phone.
		isPhone = Math.sqrt(mScreen.getInchHeight() * mScreen.getInchHeight()
				+ mScreen.getInchWidth() * mScreen.getInchWidth()) <= 5;
		// Portrait margins are a twentieth of the width, landscape a fiftieth: 1080 gives 54, 1920
		// gives 38.
		marginSize = isPortrait ? mWidth / 20 : mWidth / 50;
	}
}
