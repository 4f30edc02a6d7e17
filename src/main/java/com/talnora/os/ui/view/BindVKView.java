/*
 * Builds a bind-account screen on the inherited frame layout: a scrollable form of four input
 * fields above a bind button, both stacked in the inherited linearLayout. Both constructors call
 * init, which reads the inherited size fields (mHeight, index, marginSize, isPortrait), so the
 * superclass constructor must set those first. Callers reach the button and the form through the
 * getters to attach their own handlers. The title bar comes from getTitleView.
 */
package com.talnora.os.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.talnora.os.constant.Constant;
import com.talnora.os.ui.view.base.BaseButtonView;
import com.talnora.os.ui.view.base.BaseFrameLayout;
import com.talnora.os.ui.view.base.BaseInputView;
import com.talnora.os.ui.view.base.BaseTitleView;

public class BindVKView extends BaseFrameLayout {
	private BaseButtonView mBindVKBtn;
	private BaseInputView mInputLayoutView;
	private RelativeLayout.LayoutParams layoutParams;

	public BindVKView(Context context) {
		super(context);
		init();
	}

	public BindVKView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * Anonymous form with four fields. Each array it returns has one entry per field in the same
	 * order, so passwordTypes, the hints and the IME options must stay four long to match
	 * inputNums. Fields two and three are masked. Only the last field uses IME_ACTION_DONE, so the
	 * keyboard moves forward through the first three.
	 */
	private BaseInputView getInputLayout() {
		return new BaseInputView(mContext){

			@Override
			public boolean[] passwordTypes() {
				return new boolean[]{false,true,true,false};
			}

			@Override
			public String[] setInputHints() {
				return new String[] {"hint_account","hint_password","hint_confirn_password","hint_email_address"};
			}

			@Override
			public int inputNums() {
				return 4;
			}

			@Override
			public int[] setInputImeOptions() {
				return new int[] {EditorInfo.IME_ACTION_NEXT,EditorInfo.IME_ACTION_NEXT,EditorInfo.IME_ACTION_NEXT,EditorInfo.IME_ACTION_DONE};
			}

			@Override
			public String inputBackground() {
				return "efun_ui_input_4_bg";
			}
		};
	}
	private void init() {
		setContentDescription("BindVKView");
		// One input row height. In landscape the form and the button are eight rows wide, so a
		// 70px row gives 560px.
		int mainHeight = (int) (mHeight * Constant.ViewSize.INPUT_ITEM_HEIGHT[index]);
		mInputLayoutView = getInputLayout();
		if (isPortrait) {
			// The top margin is set first so that setMargins can reuse it. This leaves three
			// marginSize above and a third of marginSize at each side; with marginSize 30 that is
			// 90 and 10.
			params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			params.topMargin = marginSize*3;
			params.setMargins(marginSize / 3, params.topMargin, marginSize / 3, 0);
		} else {
			params = new LinearLayout.LayoutParams(mainHeight * 8, LayoutParams.WRAP_CONTENT);
			params.setMargins(marginSize / 3, 0, marginSize / 3, 0);
			params.gravity = Gravity.CENTER_HORIZONTAL;
		}
		// The form sits in a ScrollView that fills its viewport, so all four fields stay reachable
		// when the visible height is short.
		ScrollView sv = new ScrollView(mContext);
		sv.setFillViewport(true);
		linearLayout.addView(sv, params);
		sv.addView(mInputLayoutView);

		mBindVKBtn = new BaseButtonView(mContext) ;
		mBindVKBtn.setContentDescription("BindVKView_BindBtn");
		mBindVKBtn.setContentName("button_bind_vk_btn");
		mBindVKBtn.setBackgroundResource(createDrawable("efun_ui_mobile_btn_selecter"));
		mBindVKBtn.invalidateView();
		// Same value as mainHeight; the button is one input row tall.
		int registBtnHeight = (int) (mHeight*Constant.ViewSize.INPUT_ITEM_HEIGHT[index]);
		if (isPortrait) {
			params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, registBtnHeight);
		} else {
			params = new LinearLayout.LayoutParams(registBtnHeight * 8, registBtnHeight);
			params.gravity = Gravity.CENTER_HORIZONTAL;
		}
	// Both orientations get these margins, applied after params is rebuilt for the button.
	params.setMargins(marginSize / 3, marginSize / 2, marginSize / 3, 0);
	linearLayout.addView(mBindVKBtn, params); 
}

	@Override
	protected boolean getBackBtn() {
		return true;
	}

	public BaseButtonView getBindBtn() {
		return mBindVKBtn;
	}

	public BaseInputView getInputLayoutView() {
		return mInputLayoutView;
	}

	@Override
	protected boolean getLayoutContent() {
		return true;
	}

	@Override
	public String getTitleName() {
		return "title_account_bind";
	}

	@Override
	public BaseTitleView getTitleView() {
		// Each size getter recomputes and overwrites the shared width and height fields before
		// returning a new array, so a result never depends on which getter ran earlier. The back
		// and set icons are square.
		return new BaseTitleView(mContext) {
			int width = 0, height = 0;
			@Override
			public boolean hasSetButton() {
				return true;
			}

			@Override
			public String titleName() {
				return "button_bind_mac_btn";
			}

			@Override
			public int[] getBackSize() {
				height = (int) (mHeight * Constant.ViewSize.TITLE_BACK_HEIGHT[index]);
				width = height;
				return new int[] { width, height };
			}

			@Override
			public int[] getTitleSize() {
				height = (int) (mHeight * Constant.ViewSize.TITLE_NAME_HEIGHT[index]);
				width = (int) (height * Constant.ViewSize.TITLE_LOGIN_WIDTH[index]);
				return new int[] { width, height };
			}

			@Override
			public int[] getSetSize() {
				height = (int) (mHeight * Constant.ViewSize.TITLE_SET_HEIGHT[index]);
				width = height;
				return new int[] { width, height };
			}
		};
	}

	/**
	 * Returns the inherited back button.
	 */
	public BaseButtonView getfinishBingAccountBtn() {
		return backViewBtn;
	}

	public BaseInputView getmInputLayoutView() {
		return mInputLayoutView;
	}
	
	@Override
	public boolean isKeepTabTitleWidth() {
		return false;
	}
}
