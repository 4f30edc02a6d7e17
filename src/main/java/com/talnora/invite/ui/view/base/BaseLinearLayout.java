/*
 * Base LinearLayout that, when constructed, measures the hosting Activity's screen through
 * EfunUiScreenUtil. It stores the pixel size, the orientation, a phone flag and a margin for
 * subclasses to lay out with. It also resolves drawables and language-prefixed strings by resource
 * name.
 */
package com.talnora.invite.ui.view.base;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.invite.utils.EfunUiScreenUtil;
import com.talnora.invite.utils.FBControls;

public class BaseLinearLayout extends LinearLayout {

	/** 传入的上下文 */
	protected Context mContext;

	/** 语言类别 */
	private String language;

	/** 是否竖屏显示 */
	protected boolean isPortrait;

	/** 屏幕宽度 */
	protected int mWidth;

	/** 屏幕高度 */
	protected int mHeight;

	/** 屏幕尺寸工具 */
	protected EfunUiScreenUtil mScreen;

	/** 下标 */
	protected int index;

	/** 是否倾向于手机的分辨率 */
	protected boolean isPhone;

	/** 边距的尺寸 */
	protected int marginSize;

	public BaseLinearLayout(Context context) {
		super(context);
		init(context);
	}

	public BaseLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/** 通过名称，获取背景的资源文件 */
	public int createDrawable(String name) {
		return EfunResourceUtil.findDrawableIdByName(mContext, name);
	}

	/** 通过读取string.xml中的字段创建字符串 */
	public String createString(String name) {

		// A non-empty language is prefixed to the name; for example, "en" and "title" look up
		// "en_title". An empty language looks up the name unchanged.
		language = FBControls.instance().getLanguageBean().toLowerCase();

		String str;
		if (!TextUtils.isEmpty(language)) {
			name = language + "_" + name;
			str = EfunResourceUtil.findStringByName(mContext, name);
		} else {
			str = EfunResourceUtil.findStringByName(mContext, name);
		}
		return str;
	}

	protected void init(Context context) {
		mContext = context;
		// The context must be an Activity, or the cast throws ClassCastException.
		mScreen = new EfunUiScreenUtil((Activity) context);
		isPortrait = mScreen.isPortrait();
		mWidth = mScreen.getPxWidth();
		mHeight = mScreen.getPxHeight();
		// A screen diagonal of 5 inches or less counts as a phone; for example, 2.5 × 4.5 inches
		// is about 5.15, so it does not.
		isPhone = (Math.sqrt(mScreen.getInchHeight() * mScreen.getInchHeight()
				+ mScreen.getInchWidth() * mScreen.getInchWidth()) > 5) ? false
				: true;
		// The margin is width/20 in portrait (1080 gives 54) and width/50 in landscape (1920 gives
		// 38). index is 1 in portrait and 0 in landscape.
		if (isPortrait) {
			marginSize = mWidth / 20;
			index = 1;
		} else {
			marginSize = mWidth / 50;
			index = 0;
		}
	}
}
