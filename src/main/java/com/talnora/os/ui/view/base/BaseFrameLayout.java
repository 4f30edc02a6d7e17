package com.talnora.os.ui.view.base;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.os.constant.Constant;

/**
 * Base of the login screens: reads the screen once, then builds a centred column
 * (mContainerLayout) with a title row (back button and title) when the screen has one, and a
 * content column (linearLayout) when getLayoutContent() is true. Subclasses add their views
 * after this constructor.
 */
public abstract class BaseFrameLayout extends FrameLayout {

	protected Context mContext;
	protected int mWidth;
	protected int mHeight;
	/** 0 landscape, 1 portrait. */
	protected int index;
	protected boolean isPortrait;
	protected boolean isPhone;
	protected int marginSize;
	protected float mTextSize;
	protected int mButtonWidth;
	protected int mButtonHeight;
	protected int mContainerHeight;

	protected LinearLayout mContainerLayout;
	protected LinearLayout linearLayout;
	protected LinearLayout.LayoutParams params;
	protected BaseButtonView backViewBtn;
	protected BaseButtonView efunlogo;

	protected String version;
	protected String appPlatform;
	protected String packageName;

	public BaseFrameLayout(Context context) {
		super(context);
		initBase(context);
	}

	public BaseFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initBase(context);
	}

	private void initBase(Context context) {
		mContext = context;
		mWidth = context.getResources().getDisplayMetrics().widthPixels;
		mHeight = context.getResources().getDisplayMetrics().heightPixels;
		isPortrait = mHeight >= mWidth;
		index = isPortrait ? 1 : 0;
		float inches = Math.max(mWidth, mHeight) / context.getResources().getDisplayMetrics().ydpi;
		isPhone = inches <= 7;
		// Margins and the panel's height follow the screen's height, so a screen hosted in
		// IndexView's tab frame (.846 of mContainerHeight less the tab row) fits it at any width.
		marginSize = mHeight / 40;
		mTextSize = (float) (mHeight * Constant.ViewSize.TEXT_SIZE[index]);
		mContainerHeight = mHeight;
		int containerWidth = isPortrait ? mWidth - marginSize * 2 : (int) (mHeight * 1.1);
		mButtonWidth = containerWidth - marginSize * 2;
		mButtonHeight = (int) (mHeight * Constant.ViewSize.INPUT_ITEM_HEIGHT[index]);

		setBackgroundColor(Color.argb(0x99, 0, 0, 0));
		mContainerLayout = new LinearLayout(context);
		mContainerLayout.setOrientation(LinearLayout.VERTICAL);
		mContainerLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		mContainerLayout.setPadding(marginSize, marginSize / 2, marginSize, marginSize / 2);
		mContainerLayout.setBackgroundResource(createDrawable("efun_ui_bg"));
		LayoutParams containerParams = new LayoutParams(containerWidth, LayoutParams.WRAP_CONTENT);
		containerParams.gravity = Gravity.CENTER;
		addView(mContainerLayout, containerParams);

		if (getBackBtn() || !TextUtils.isEmpty(getTitleName())) {
			BaseTitleView titleView = getTitleView();
			if (getBackBtn()) {
				backViewBtn = new BaseButtonView(context);
				backViewBtn.setContentDescription("BaseFrameLayout_BackBtn");
				backViewBtn.setContentName("efun_ui_back");
				backViewBtn.setImagetoNull("efun");
				backViewBtn.invalidateView();
			}
			titleView.invalidateView(backViewBtn);
			mContainerLayout.addView(titleView, new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
		if (getLayoutContent()) {
			linearLayout = new LinearLayout(context);
			linearLayout.setOrientation(LinearLayout.VERTICAL);
			linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
			mContainerLayout.addView(linearLayout, new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
	}

	/**
	 * A screen hosted inside another login screen (a tab's content in IndexView) fills that
	 * screen's frame and paints no background of its own: no dim, no panel, no padding.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		for (ViewParent parent = getParent(); parent != null; parent = parent.getParent()) {
			if (parent instanceof BaseFrameLayout) {
				setBackground(null);
				mContainerLayout.setBackground(null);
				mContainerLayout.setPadding(0, 0, 0, 0);
				mContainerLayout.getLayoutParams().width = LayoutParams.MATCH_PARENT;
				return;
			}
		}
	}

	/** A button of these screens: filled, or a plain text link when not filled. */
	protected BaseButtonView createButton(String description, String key, boolean filled) {
		BaseButtonView button = new BaseButtonView(mContext);
		button.setContentDescription(description);
		button.setContentName(key);
		if (filled) {
			button.setBackgroundResource(createDrawable("efun_ui_mobile_btn_selecter"));
		} else {
			button.setTextSize("efun");
			button.setOtherBtn(true);
			button.setContentNameColor("threelogin");
		}
		button.invalidateView();
		return button;
	}

	public int createDrawable(String name) {
		return EfunResourceUtil.findDrawableIdByName(mContext, name);
	}

	/** The text of "<sdk language>_<name>", e.g. "en_us_title_register". */
	public String createString(String name) {
		String language = EfunResConfiguration.getSDKLanguage(mContext);
		if (!TextUtils.isEmpty(language)) {
			name = language.toLowerCase() + "_" + name;
		}
		return EfunResourceUtil.findStringByName(mContext, name);
	}

	/** The title row's back button, null when the screen has none. */
	public BaseButtonView getBackViewBtn() {
		return backViewBtn;
	}

	/** Whether the title row has a back button. */
	protected abstract boolean getBackBtn();

	/** Whether linearLayout, the content column, is made. */
	protected abstract boolean getLayoutContent();

	/** The title's string key, "" for none. */
	public abstract String getTitleName();

	public abstract boolean isKeepTabTitleWidth();

	/** The title row; by default the title of getTitleName() without a set button. */
	public BaseTitleView getTitleView() {
		return new BaseTitleView(mContext) {
			@Override
			public boolean hasSetButton() {
				return false;
			}

			@Override
			public String titleName() {
				return getTitleName();
			}

			@Override
			public int[] getBackSize() {
				int h = (int) (mHeight * Constant.ViewSize.TITLE_BACK_HEIGHT[index]);
				return new int[] { h, h };
			}

			@Override
			public int[] getTitleSize() {
				int h = (int) (mHeight * Constant.ViewSize.TITLE_NAME_HEIGHT[index]);
				return new int[] { (int) (h * Constant.ViewSize.TITLE_LOGIN_WIDTH[index]), h };
			}

			@Override
			public int[] getSetSize() {
				return getBackSize();
			}
		};
	}
}
