/*
 * Builds a RelativeLayout button from values set beforehand: callers use the setters, then call
 * invalidateView, which runs init to rebuild every child view. The centre content is a bold text
 * label when ImagetoNull is null, with its string looked up by createString and its colour,
 * padding and size taken from the fields. When ImagetoNull is set, the centre shows a drawable
 * named by mContentName instead. Side icons are added only when mBtnType covers that side and both
 * the side's name and size are set. isShow is only stored and read; init does not use it.
 */
package com.talnora.invite.ui.view.base;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnora.invite.utils.BitmapUtil;

/**
 * @name 对 ui 的初次封装
 *
 */
public class BaseButtonView extends BaseRelativeLayout {

	/** 只有左侧 */
	public static final int BUTTON_TYPE_LEFT = 0x01;
	/** 只有右侧 */
	public static final int BUTTON_TYPE_RIGHT = 0x02;
	/** 既有右又有左 */
	public static final int BUTTON_TYPE_ALL = 0x03;

	/** 显示状态 */
	private boolean isShow;

	/**
	 * Compared by equality against the BUTTON_TYPE constants. The default 0 adds no side icons and
	 * gives image content 2-pixel margins.
	 */
	private int mBtnType;
	/** 字体显示,但不改变内容边距 */
	private boolean idNomarginSiz;

	/**
	 * Red, green and blue values passed to Color.rgb, white by default. The array needs at least
	 * three entries.
	 */
	private int[] textColor = { 255, 255, 255 };

	private String mContentName;
	private String mLeftName;
	private String mRightName;

	/**
	 * Only null versus non-null matters here: a non-null value switches the content from text to
	 * image.
	 */
	private String ImagetoNull;

	/**
	 * Width and height in pixels, at indexes 0 and 1. A null or empty array means wrap content.
	 */
	private int[] mContentSize;

	/**
	 * Width and height of the left icon. The icon is skipped while this is null.
	 */
	private int[] mLeftSize;

	/**
	 * Width and height of the right icon. The icon is skipped while this is null.
	 */
	private int[] mRightSize;

	/**
	 * Set only in text mode, so after an image-mode rebuild getcontentIV still returns the label
	 * from the last text build.
	 */
	private TextView contentIV;

	private ImageView contentIm;

	private ImageView leftIV;

	private ImageView rightIV;

	// 按钮或标题是否靠右显示
	private boolean isright = false;

	/**
	 * No children exist until invalidateView is called.
	 */
	public BaseButtonView(Context context) {
		super(context);
	}

	public BaseButtonView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaseButtonView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** 初始化 */
	private void init() {
		// Builds the children from the fields set so far, so all setters must run first; each call
		// replaces the child views of the one before.
		removeAllViews();
		if (mContentName != null) {
			if (getImagetoNull() == null) {
				contentIV = new TextView(mContext);
				// mContentName is a string resource name, not the shown text.
				contentIV.setText(createString(mContentName));
				contentIV.setGravity(Gravity.CENTER_HORIZONTAL);
				// Right-aligned text gets a left padding of twice marginSize and no right padding.
				// Otherwise the padding is marginSize on both sides, unless idNomarginSiz is set.
				if (getIsright()) {
					contentIV.setPadding(marginSize * 2, 0, 0, 0);
				} else {
					if (!isIdNomarginSiz()) {
						contentIV.setPadding(marginSize, 0, marginSize, 0);
					}
				}

				// Phones get a fixed 12sp size; other screens keep the TextView default.
				if (isPhone) {
					contentIV.setTextSize(12);
				}
				contentIV.setTextColor(Color.rgb(textColor[0], textColor[1],
						textColor[2]));
				contentIV.getPaint().setFakeBoldText(true); // 设置中等字符
				LayoutParams rl = new LayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT);
				// With only a left icon, the label aligns to the right edge and is vertically
				// centred, which leaves the left side to the icon.
				if (mBtnType == BUTTON_TYPE_LEFT) {
					rl.addRule(ALIGN_PARENT_RIGHT);
					rl.addRule(CENTER_VERTICAL);
				} else {
					rl.addRule(CENTER_IN_PARENT);
				}
				addView(contentIV, rl);
			} else {
				/** 设置drawable */
				contentIm = new ImageView((mContext));
				// The name is resolved to a drawable resource id and used as the background.
				contentIm.setBackgroundResource(BitmapUtil.createDrawable(
						mContext, mContentName));
				LayoutParams rl;
				if (mContentSize == null || mContentSize.length == 0) {
					rl = new LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT);
				} else {
					rl = new LayoutParams(mContentSize[0], mContentSize[1]);
				}
				// No alignment rule is added here, so the image sits at the parent's top-left.
				if (mBtnType == 0) {
					rl.setMargins(2, 2, 2, 2);
				}
				addView(contentIm, rl);
			}
		}
		if ((mBtnType == BUTTON_TYPE_RIGHT || mBtnType == BUTTON_TYPE_ALL)
				&& mRightName != null && mRightSize != null) {
			rightIV = new ImageView(mContext);
			rightIV.setBackgroundResource(BitmapUtil.createDrawable(mContext,
					mRightName));
			LayoutParams rl = new LayoutParams(mRightSize[0], mRightSize[1]);
			rl.addRule(ALIGN_PARENT_RIGHT);
			rl.addRule(CENTER_VERTICAL);
			// Keeps the right icon marginSize pixels in from the edge.
			rl.rightMargin = marginSize;
			addView(rightIV, rl);
		}

		if ((mBtnType == BUTTON_TYPE_LEFT || mBtnType == BUTTON_TYPE_ALL)
				&& mLeftName != null && mLeftSize != null) {
			leftIV = new ImageView(mContext);
			leftIV.setBackgroundResource(BitmapUtil.createDrawable(mContext,
					mLeftName));
			LayoutParams rl = new LayoutParams(mLeftSize[0], mLeftSize[1]);
			rl.addRule(ALIGN_PARENT_LEFT);
			rl.addRule(CENTER_VERTICAL);
			// The left inset is 0.8 × marginSize, truncated; for example, 54 gives 43.
			rl.leftMargin = (int) (marginSize * 0.8);
			addView(leftIV, rl);
		}

	}

	/** 获取ImagetoNull */
	public String getImagetoNull() {
		return ImagetoNull;
	}

	public boolean getIsright() {
		return isright;
	}

	/** 获取TextColor */
	public int[] getTextColor() {
		return textColor;
	}

	/** 获取TextView */
	public TextView getcontentIV() {
		return contentIV;
	}

	/**
	 * The only public way to run init. Call it after the setters, and again after any change.
	 */
	public void invalidateView() {
		init();
	}

	/** 是否不设置文字的左右边距 */
	public boolean isIdNomarginSiz() {
		return idNomarginSiz;
	}

	/** 显示状态 */
	public boolean isShow() {
		return isShow;
	}

	/** 设置设置按钮类型 */
	public void setBtnType(int mBtnType) {
		this.mBtnType = mBtnType;
	}

	/** 设置内容 */
	public void setContentName(String mContentName) {
		this.mContentName = mContentName;
	}

	/** 设置内容的尺寸 */
	public void setContentSize(int[] mContentSize) {
		this.mContentSize = mContentSize;
	}

	/** 设置是否不设置文字的左右边距 */
	public void setIdNomarginSiz(boolean idNomarginSiz) {
		this.idNomarginSiz = idNomarginSiz;
	}

	/** 非空时内容以图片显示 */
	public void setImagetoNull(String imagetoNull) {
		ImagetoNull = imagetoNull;
	}

	public void setIsright(boolean isright) {
		this.isright = isright;
	}

	/** 设置左边的标示 */
	public void setLeftName(String mLeftName) {
		this.mLeftName = mLeftName;
	}

	/** 设置左边Drawable的大小 */
	public void setLeftSize(int[] mLeftSize) {
		this.mLeftSize = mLeftSize;
	}

	/** 设置右边的标示 */
	public void setRightName(String mRightName) {
		this.mRightName = mRightName;
	}

	/** 设置右边Drawable的大小 */
	public void setRightSize(int[] mRightSize) {
		this.mRightSize = mRightSize;
	}

	public void setShow(boolean isShow) {
		this.isShow = isShow;
	}

	/**
	 * 设置文字颜色 (r, g, b)
	 * 
	 * @param textColor
	 */
	public void setTextColor(int[] textColor) {
		this.textColor = textColor;
	}

}
