/*
 * Builds a login index screen: an optional logo, a play-now button, an account login button, a
 * dashed divider carrying the other-login label, and a sideways-scrolling row of third-party login
 * buttons. init lays these out in that order in the inherited mContainerLayout. It calls
 * initButtonViews first so that the buttons and the ordered map exist before addThirdLogin places
 * them. initButtonViews reads per-type order values from the EfunLoginUtil singleton, sorts them
 * and fills map in that order; addThirdLogin then walks map and picks one or two rows depending on
 * device and orientation. Getters expose the buttons so callers can attach handlers.
 */
package com.talnora.os.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunLocalUtil;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.os.bean.ThirdLoginBean;
import com.talnora.os.constant.Constant;
import com.talnora.os.control.Controls;
import com.talnora.os.control.EfunLoginUtil;
import com.talnora.os.ui.view.base.BaseButtonView;
import com.talnora.os.ui.view.base.BaseFrameLayout;
import com.talnora.os.ui.view.base.EfunTwitterButton;
import com.talnora.os.util.res.drawable.DashedLineView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EfunIndexView extends BaseFrameLayout {
	private RelativeLayout.LayoutParams layoutParams;
    /**
     * Most buttons placed in one row of the phone-portrait layout; the sixth and later entries go
     * to a second row.
     */
    private static final int LINE_ITEM_TOTAL_SUM = 5;

	private BaseButtonView mLoginBtn;
	private BaseButtonView mFacebookBtn;
	private BaseButtonView googleBtn;
	private EfunTwitterButton twitterLoginButton;
	private BaseButtonView otherBtn;
	private BaseButtonView playnow;
	private BaseButtonView mVKBtn;

	/**
	 * Insertion-ordered map from a 1-based position to a button view. The twitter slot may hold
	 * null.
	 */
	private Map<Integer,Object> map;
	/**
	 * Side of each square third-party button. init sets it just before addThirdLogin reads it.
	 */
	private int loginItemHeight;
	private boolean isShowPhone = true;

	public EfunIndexView(Context context) {
		super(context);
		init();
	}

	public EfunIndexView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * 添加第三方登录方式,手机竖屏时超过5个分两行显示,其余情况一行显示
	 */
	private void addThirdLogin(LinearLayout layout ,Map<Integer,Object> hashMap){
		// With no entries nothing is added, and the scroll row stays empty.
		if(hashMap == null || hashMap.isEmpty()){
			return;
		}
		layout.setGravity(Gravity.CENTER_VERTICAL);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		// Square cells sized by loginItemHeight. params instead wraps its width and is used only
		// for the google button when the recommend flag is on.
		LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
				loginItemHeight, loginItemHeight);
		if(isPhone){
			params1.setMargins(marginSize / 2, 0, marginSize / 10, 0);
		}else{
			params1.setMargins(marginSize / 5, 0, marginSize / 10, 0);
		}
		// The twitter button is a shared instance held by Controls and may still be attached to an
		// earlier screen. Android refuses to add a view that already has a parent, so it is
		// detached first.
		if(Controls.instance().getTwitterLoginButton()!=null
				&&Controls.instance().getTwitterLoginButton().getParent()!=null){
			((ViewGroup)Controls.instance().getTwitterLoginButton().getParent()).removeView(Controls.instance().getTwitterLoginButton());
		}
		/**
		 * 当前为手机并且为竖屏时,提供两行布局方式显示
		 */
		if(isPhone&&isPortrait){
			// Up to five entries fit one horizontal row, laid out in map order. Null values are
			// skipped, so a missing twitter button leaves no gap.
			if(hashMap.size()<=LINE_ITEM_TOTAL_SUM){
				layout.setOrientation(LinearLayout.HORIZONTAL);
				for (Map.Entry<Integer, Object> entry : hashMap.entrySet()) {
					if(entry.getValue()!=null){
						if(Controls.instance().getShowGoogleRecommend()){
							if(entry.getValue() instanceof EfunTwitterButton){
								layout.addView((EfunTwitterButton)entry.getValue(), params1);
							}else if(entry.getValue()==googleBtn){
								//google按钮,图片自适应
								layout.addView((BaseButtonView)entry.getValue(), params);

							}
							else{
								layout.addView((BaseButtonView)entry.getValue(), params1);
							}
						}else{
							if(entry.getValue() instanceof EfunTwitterButton){
								layout.addView((EfunTwitterButton)entry.getValue(), params1);
							}else{
								layout.addView((BaseButtonView)entry.getValue(), params1);
							}
						}
					}
				}
			}else{
				// For more than five entries the container turns vertical and holds two weighted
				// horizontal rows. The first five non-null entries go into oneLine and the rest
				// into tworLine; seven entries give five and two.
				layout.setOrientation(LinearLayout.VERTICAL);
				LinearLayout.LayoutParams paramsLine = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,1f);

				LinearLayout oneLine = new LinearLayout(mContext);
				LinearLayout tworLine = new LinearLayout(mContext);

				oneLine.setOrientation(LinearLayout.HORIZONTAL);
				tworLine.setOrientation(LinearLayout.HORIZONTAL);

				int lineItemIndex = 0;
				for (Map.Entry<Integer, Object> entry : hashMap.entrySet()) {
					if(entry.getValue()!=null){
						if(lineItemIndex<LINE_ITEM_TOTAL_SUM){
							oneLine.addView((BaseButtonView)entry.getValue(),params1);
						}else{
							tworLine.addView((BaseButtonView) entry.getValue(), params1);
						}
						lineItemIndex++;
					}
				}
				layout.addView(oneLine,paramsLine);
				paramsLine.setMargins(0, marginSize/2, 0, marginSize/10);
				layout.addView(tworLine,paramsLine);
			}

		}else{
			/**
			 * 非手机竖屏时,只要有第三方登录选项,则直接在同一行按顺序显示
			 */
			for (Map.Entry<Integer, Object> entry : hashMap.entrySet()) {
				if(entry.getValue()!=null){
					if(Controls.instance().getShowGoogleRecommend()){
						if(entry.getValue() instanceof EfunTwitterButton){
							layout.addView((EfunTwitterButton)entry.getValue(), params1);
						}else if(entry.getValue()==googleBtn){
							//google按钮,图片自适应
							layout.addView((BaseButtonView)entry.getValue(), params);

						}
						else{
							layout.addView((BaseButtonView)entry.getValue(), params1);
						}
					}else{
						if(entry.getValue() instanceof EfunTwitterButton){
							layout.addView((EfunTwitterButton)entry.getValue(), params1);
						}else{
							layout.addView((BaseButtonView)entry.getValue(), params1);
						}
					}
				}
			}
		}
	}
	private void init() {
		setContentDescription("EfunIndexView");
		// One input row height, reused to size the logo, play-now and login buttons. In landscape
		// the buttons are 8h wide and centered, so an h of 60 gives 480px.
		int h = (int) (mHeight * Constant.ViewSize.INPUT_ITEM_HEIGHT[index]);

		if (isShowPhone) {
			efunlogo = new BaseButtonView(mContext);
			efunlogo.setContentName("efun_ui_logo");
			efunlogo.setImagetoNull("efun");
			efunlogo.invalidateView();
			// The logo is 3h tall in portrait and 6h by 2.7h in landscape, which is 360 by 162 for
			// an h of 60.
			if(isPortrait){
				params = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, h * 3);
				params.setMargins(marginSize, (int)(marginSize * 0.3), marginSize, (int)(marginSize*0.5));
			}else{
				//创建logo布局
				params = new LinearLayout.LayoutParams(
						(int) (6 * h), (int)(h * 2.7));
				params.gravity = Gravity.CENTER_HORIZONTAL;
				params.setMargins(marginSize * 3, (int) (marginSize * 0.3),
						marginSize * 3, (int) (marginSize * 0.5));
			}
			mContainerLayout.addView(efunlogo, params);
		}
		//初始化各个按钮
		initButtonViews();
		//创建playNow按钮
		if(isPortrait){
			params = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, h);
			params.setMargins(0, marginSize, 0, 0);
		}else{
			params = new LinearLayout.LayoutParams((int)(8 * h),  h);
			params.gravity = Gravity.CENTER_HORIZONTAL;
		}
		// playnow and mLoginBtn are created by initButtonViews above, so that call must stay
		// before these addView calls.
		mContainerLayout.addView(playnow, params);
		//创建账号登录按钮
		if(isPortrait){
			params = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, h);
			params.setMargins(0,marginSize, 0, marginSize);
		}else{
			params = new LinearLayout.LayoutParams((int)(8 * h),  h);
			params.gravity = Gravity.CENTER_HORIZONTAL;
			params.setMargins(0,marginSize, 0, marginSize);
		}

		mContainerLayout.addView(mLoginBtn, params);
		//添加第三方登录选项
		int imageHeight = (int) (mHeight*Constant.ViewSize.OTHER_LOGIN_TITLE_HEIGHT[index]) ;
		RelativeLayout otherLayout = new RelativeLayout(mContext);
		// The divider row is 1.8 text sizes tall. The dashed line gets the same height but a top
		// margin of 0.9 text size, which offsets it by half the row.
		layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, (int) (mTextSize * 1.8));
		mContainerLayout.addView(otherLayout, layoutParams);
		layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, (int) (mTextSize * 1.8));
		layoutParams.setMargins(0, (int) (mTextSize * 0.9), 0, 0);
		DashedLineView dlv = new DashedLineView(mContext);
		otherLayout.addView(dlv, layoutParams);
		otherBtn = new BaseButtonView(mContext);
		otherBtn.setContentName("efun_other_login");
		otherBtn.setTextSize("efun");
		otherBtn.setOtherBtn(true);
		if(Controls.instance().getTextViewColor()){
			otherBtn.setContentNameColor("threelogin");
		}
		otherBtn.setBackgroundResource(createDrawable("efun_ui_mobile_top_title"));
		otherBtn.invalidateView();
		// The label is sized to its measured text plus two text sizes, with a two-text-size margin
		// on each side, and is centered over the dashed line.
		layoutParams = new RelativeLayout.LayoutParams(
				(int)(otherBtn.getTextViewLength()+mTextSize*2), LayoutParams.MATCH_PARENT);
		layoutParams.leftMargin = (int) (mTextSize * 2);
		layoutParams.rightMargin = (int) (mTextSize * 2);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		otherLayout.addView(otherBtn, layoutParams);
		//添加第三方登录按钮布局
		LinearLayout linearLayout = new LinearLayout(mContext);
		// loginItemHeight must be set before addThirdLogin, which sizes every button cell from it;
		// the scroll row uses the same height.
		loginItemHeight = (int)(mHeight*Constant.ViewSize.THIRD_LOGIN_BUTTON_HEIGHT[index]);
		addThirdLogin(linearLayout,map);
		params = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, loginItemHeight);
		// The inner cast truncates mTextSize before scaling, so 14.6 becomes 14, then 4.2, and is
		// stored as 4.
		params.topMargin = (int) ((int) mTextSize * 0.3);
		HorizontalScrollView scrollView = new HorizontalScrollView(mContext);
		mContainerLayout.addView(scrollView,params);
		// The HorizontalScrollView lets a single row that is wider than the screen scroll
		// sideways.
		scrollView.addView(linearLayout);

	}

	private void initButtonViews(){
		int hMax = (int) (mHeight*0.85) ;
		int hMin = (int) (hMax*Constant.ViewSize.COMMON_BUTTON_HEIGHT[index]);
		int h = hMin/2;
		int fb_w = (int)(h*Constant.ViewSize.COMMON_BUTTON_LOGIN_WIDTH[index]);

		mLoginBtn = new BaseButtonView(mContext);
		mLoginBtn.setContentDescription("EfunIndexView_LoginBtn");
		mLoginBtn.setContentName("button_account_login_btn");
		mLoginBtn.setBackgroundResource(createDrawable("efun_ui_mobile_btn_selecter"));
		mLoginBtn.invalidateView();
		playnow = new BaseButtonView(mContext);
		playnow.setContentDescription("EfunIndexView_MacBtn");
		playnow.setContentName("button_mac");
		playnow.setBackgroundResource(createDrawable("efun_ui_mobile_btn_selecter"));
		playnow.invalidateView();

		// map is rebuilt on each call. num counts added entries, so keys run 1, 2, 3 in sorted
		// order, and LinkedHashMap hands that order to addThirdLogin.
		map = new LinkedHashMap<Integer, Object>();
		int num = 0;

		version = EfunLocalUtil.getVersionName(mContext);
		appPlatform = EfunResConfiguration.getAppPlatform(mContext);
		// With no saved login and an empty isValuation, the default login setup runs before the
		// order fields below are read.
		if(EfunLoginUtil.getInstance().getLoginBean(mContext) == null&&
				TextUtils.isEmpty(EfunLoginUtil.getInstance().isValuation)){
			EfunLoginUtil.getInstance().setDefaultLogin(mContext);
		}

		packageName = mContext.getPackageName();


			// A login type is listed only when its order value in EfunLoginUtil is non-null.
			// Collections.sort then arranges the list by ThirdLoginBean's natural ordering, so
			// button position follows the sort rather than the order of these checks.
			List<ThirdLoginBean> list = new ArrayList<ThirdLoginBean>();
			if(EfunLoginUtil.getInstance().fbOrder!= null){
				ThirdLoginBean bean = new ThirdLoginBean();
				bean.setLoginType("facebook");
				bean.setOrder(EfunLoginUtil.getInstance().fbOrder);
				list.add(bean);
			}
			if(EfunLoginUtil.getInstance().googleOrder!= null){
				ThirdLoginBean bean = new ThirdLoginBean();
				bean.setLoginType("google");
				bean.setOrder(EfunLoginUtil.getInstance().googleOrder);
				list.add(bean);
			}
			if(EfunLoginUtil.getInstance().twitterOrder!= null){
				ThirdLoginBean bean = new ThirdLoginBean();
				bean.setLoginType("twitter");
				bean.setOrder(EfunLoginUtil.getInstance().twitterOrder);
				list.add(bean);
			}
			if(EfunLoginUtil.getInstance().vkOrder!= null){
				ThirdLoginBean bean = new ThirdLoginBean();
				bean.setLoginType("vk");
				bean.setOrder(EfunLoginUtil.getInstance().vkOrder);
				list.add(bean);
			}
			Collections.sort(list);
			for(ThirdLoginBean bean:list){
				Log.d("efun_order", bean.getLoginType()+" : "+bean.getOrder());
				switch (bean.getLoginType()) {
					case "facebook":
						num++;
						fb_w = (int)(h*Constant.ViewSize.THIRD_LOGIN_BUTTON_FACEBOOK_WIDTH[index]);
						mFacebookBtn = new BaseButtonView(mContext);
						mFacebookBtn.setContentDescription("EfunIndexView_FacebookBtn");
						mFacebookBtn.setImagetoNull("efun");
						mFacebookBtn.setContentName("efun_ui_fb_btn");
						mFacebookBtn.invalidateView();
						map.put(num, mFacebookBtn);
						break;
					// With the recommend flag on, google gets a text label and a selector
					// background instead of an icon image. addThirdLogin then gives it a
					// wrap-content width.
					case "google":
						num++;
						fb_w = (int)(h*Constant.ViewSize.THIRD_LOGIN_BUTTON_FACEBOOK_WIDTH[index]);
						googleBtn = new BaseButtonView(mContext);
						googleBtn.setContentDescription("EfunIndexView_GoogleBtn");
						if(Controls.instance().getShowGoogleRecommend()){
							googleBtn.setContentName("googlelogin");
							googleBtn.setGoogleIsRigth(true);
							googleBtn.setBackgroundResource(createDrawable("efun_ui_google_selecter"));
						}else{
							googleBtn.setImagetoNull("efun");
							googleBtn.setContentName("efun_ui_google_btn");
						}
						googleBtn.invalidateView();
						map.put(num, googleBtn);
						break;
					case "twitter":
						num++;
						// twitter reuses the button held by Controls. If that button is null, null
						// is stored under this key and num still counts it, but addThirdLogin
						// skips it.
						if(Controls.instance().getTwitterLoginButton()!=null){
							twitterLoginButton = Controls.instance().getTwitterLoginButton();
							twitterLoginButton.setContentDescription("EfunIndexView_TwitterBtn");
						}else{
							Log.e("efun", "twitterLoginButton is null");
						}
						map.put(num, twitterLoginButton);
						break;
					case "vk":
						num++;
						fb_w = (int)(h*Constant.ViewSize.THIRD_LOGIN_BUTTON_FACEBOOK_WIDTH[index]);
						mVKBtn = new BaseButtonView(mContext);
						mVKBtn.setContentDescription("EfunIndexView_VkBtn");
						mVKBtn.setImagetoNull("efun");
						mVKBtn.setContentName("efun_ui_mobile_vk_login_icon");
						mVKBtn.invalidateView();
						map.put(num, mVKBtn);
						break;
					// An unknown type is logged and takes no key, since num is not incremented.
					default:
						Log.d("efun", "第三方登录类型传入有误");
						break;
				}
			}
			EfunLogUtil.logD("显示的第三方登录按钮个数： "+num+", googleOreder="+EfunLoginUtil.getInstance().googleOrder+" ,fbOrder="
					+EfunLoginUtil.getInstance().fbOrder+" ,twitterOrder="+EfunLoginUtil.getInstance().twitterOrder+" ,vkOrder="
					+EfunLoginUtil.getInstance().vkOrder);

	}

	@Override
	protected boolean getBackBtn() {
		return true;
	}

	public BaseButtonView getFacebookBtn() {
		return mFacebookBtn;
	}
	public BaseButtonView getGoogleBtn() {
		return googleBtn;
	}

	@Override
	protected boolean getLayoutContent() {
		return false;
	}

	public BaseButtonView getLoginBtn() {
		return mLoginBtn;
	}

	public BaseButtonView getPlayNow() {
		return playnow;
	}

	@Override
	public String getTitleName() {
		return "";
	}
	/**
	 * Returns the shared instance from Controls, or null if Controls had none when the screen was
	 * built.
	 */
	public EfunTwitterButton getTwitter(){
		
		return twitterLoginButton;
	}
	public BaseButtonView getVK() {
		return mVKBtn;
	}
	@Override
	public boolean isKeepTabTitleWidth() {
		return true;
	}
}
