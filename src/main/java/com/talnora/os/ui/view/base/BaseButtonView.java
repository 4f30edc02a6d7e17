package com.talnora.os.ui.view.base;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.os.constant.Constant;

/**
 * A button of the login screens: a text (a string key) or, once setImagetoNull has a value, an
 * image (a drawable name). Nothing is drawn until invalidateView().
 */
public class BaseButtonView extends RelativeLayout {

	protected Context mContext;
	protected boolean isPortrait;
	protected int index;
	protected float mTextSize;

	private String mContentName;
	/** When non-null, the content is an image and mContentName a drawable name. */
	private String ImagetoNull;
	private int[] mRightSize;
	/** "efun" makes the text the smaller size of the divider labels. */
	private String textSize;
	private boolean isOtherBtn;
	private String contentNameColor;
	/** The text sits on the right, leaving the left for the logo of the background. */
	private boolean googleIsRigth;

	private TextView contentIV;
	private ImageView contentIm;

	public BaseButtonView(Context context) {
		super(context);
		init(context);
	}

	public BaseButtonView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		mContext = context;
		isPortrait = context.getResources().getDisplayMetrics().heightPixels
				>= context.getResources().getDisplayMetrics().widthPixels;
		index = isPortrait ? 1 : 0;
		mTextSize = (float) (context.getResources().getDisplayMetrics().heightPixels
				* Constant.ViewSize.TEXT_SIZE[index]);
	}

	public int createDrawable(String name) {
		return EfunResourceUtil.findDrawableIdByName(mContext, name);
	}

	/** The text of "<sdk language>_<name>", e.g. "en_us_button_mac". */
	public String createString(String name) {
		String language = EfunResConfiguration.getSDKLanguage(mContext);
		if (!TextUtils.isEmpty(language)) {
			name = language.toLowerCase() + "_" + name;
		}
		return EfunResourceUtil.findStringByName(mContext, name);
	}

	/** Builds the children from the values set so far. */
	public void invalidateView() {
		removeAllViews();
		if (mContentName == null) {
			return;
		}
		if (ImagetoNull == null) {
			contentIV = new TextView(mContext);
			contentIV.setText(createString(mContentName));
			contentIV.setSingleLine(true);
			float size = "efun".equals(textSize) ? mTextSize * 0.8f : mTextSize;
			contentIV.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
			if (!TextUtils.isEmpty(contentNameColor)) {
				contentIV.setTextColor(getResources().getColor(
						EfunResourceUtil.findColorIdByName(mContext, contentNameColor)));
			} else {
				contentIV.setTextColor(Color.WHITE);
			}
			contentIV.getPaint().setFakeBoldText(!isOtherBtn);
			contentIV.setGravity(Gravity.CENTER);
			LayoutParams rl = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			if (googleIsRigth) {
				rl.addRule(ALIGN_PARENT_RIGHT);
				rl.addRule(CENTER_VERTICAL);
				rl.rightMargin = (int) mTextSize;
			} else {
				rl.addRule(CENTER_IN_PARENT);
			}
			addView(contentIV, rl);
		} else {
			contentIm = new ImageView(mContext);
			contentIm.setBackgroundResource(createDrawable(mContentName));
			LayoutParams rl = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			rl.setMargins(2, 2, 2, 2);
			addView(contentIm, rl);
		}
	}

	public void setContentName(String mContentName) {
		this.mContentName = mContentName;
	}

	public void setImagetoNull(String imagetoNull) {
		ImagetoNull = imagetoNull;
	}

	public void setRightSize(int[] mRightSize) {
		this.mRightSize = mRightSize;
	}

	public void setTextSize(String textSize) {
		this.textSize = textSize;
	}

	public void setOtherBtn(boolean isOtherBtn) {
		this.isOtherBtn = isOtherBtn;
	}

	/** A colour resource name for the text. */
	public void setContentNameColor(String contentNameColor) {
		this.contentNameColor = contentNameColor;
	}

	public void setGoogleIsRigth(boolean googleIsRigth) {
		this.googleIsRigth = googleIsRigth;
	}

	/** The width of the text in pixels, 0 for an image. */
	public float getTextViewLength() {
		return contentIV == null ? 0 : contentIV.getPaint().measureText(contentIV.getText().toString());
	}

	/** Shows this text as it is (not a key). */
	public void setBtnText(String text) {
		if (contentIV != null) {
			contentIV.setText(text);
		}
	}

	public void setBtnTextColor(ColorStateList colors) {
		if (contentIV != null) {
			contentIV.setTextColor(colors);
		}
	}

	public void setBtnTextColor(int color) {
		if (contentIV != null) {
			contentIV.setTextColor(color);
		}
	}

}
