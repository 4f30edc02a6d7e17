/*
 * Builds the change-password form: four fields (account, old password, new password, confirm new
 * password) in a ScrollView, followed by the reset button. Sizes come from mHeight and per-index
 * constants, with full width in portrait and a centered width of eight item heights in landscape.
 * The title view includes a set button, and the getters expose the input view and the buttons to
 * the caller.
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

public class ResetPasswordView extends BaseFrameLayout {

	private RelativeLayout.LayoutParams layoutParams;
	// 用户名和密码
	private BaseInputView mInputLayoutView;

	private BaseButtonView baseButton;

	private BaseButtonView mResetPasswordBtn;

	public ResetPasswordView(Context context) {
		super(context);
		init();
	}

	public ResetPasswordView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private BaseInputView getInputLayout() {
		// An anonymous BaseInputView whose four parallel arrays each hold one entry per field, in
		// field order.
		return new BaseInputView(mContext) {
			@Override
			public String inputBackground() {
				return "efun_ui_input_4_bg";
			}

			@Override
			public int inputNums() {
				return 4;
			}

			@Override
			public boolean[] passwordTypes() {
				// Only the account field is plain text; the other three are password entries.
				return new boolean[] { false, true, true, true };
			}

			@Override
			public String[] setInputHints() {
				return new String[] { "hint_account", "hint_old_password",
						"hint_new_password", "hint_confirm_new_password" };
			}

			@Override
			public int[] setInputImeOptions() {
				// The last field, confirm new password, ends with DONE, while each earlier field
				// moves to the next.
				return new int[] { EditorInfo.IME_ACTION_NEXT,
						EditorInfo.IME_ACTION_NEXT,
						EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_DONE };
			}

		};
	}

	private void init() {
		this.setContentDescription("ResetPasswordView");

		final int itemHeight = (int) (mHeight * Constant.ViewSize.INPUT_ITEM_HEIGHT[index]);

		mInputLayoutView = getInputLayout();

		if (isPortrait) {
			// 竖屏
			params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params.topMargin = marginSize * 3;
			params.setMargins(marginSize / 3, 0, marginSize / 3, 0);
		} else {
			// 横屏
			params = new LinearLayout.LayoutParams(
					itemHeight * 8,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(marginSize / 3, 0, marginSize / 3, 0);
			// In landscape the field block is eight item heights wide and centered horizontally.
			params.gravity = Gravity.CENTER_HORIZONTAL;
		}

		ScrollView scrollView = new ScrollView(mContext);
		// Fill-viewport stretches the input view to fill the ScrollView when the fields are
		// shorter than it.
		scrollView.setFillViewport(true);
		linearLayout.addView(scrollView, params);
		// A ScrollView takes a single direct child, so the whole field group is added as one view.
		scrollView.addView(mInputLayoutView);

		// Creates mResetPasswordBtn before it is attached to the layout below.
		initButtonViews();

		// This uses the same formula as itemHeight, so the button is as tall as one field row and,
		// in landscape, as wide as the field block.
		final int buttonHeight = (int) (mHeight * Constant.ViewSize.INPUT_ITEM_HEIGHT[index]);
		if (isPortrait) {
			params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, buttonHeight);
			params.topMargin = marginSize;
		} else {
			// 横屏
			params = new LinearLayout.LayoutParams(
					buttonHeight * 8,
					buttonHeight);
			params.setMargins(0, 0, 0, marginSize);
			params.gravity = Gravity.CENTER_HORIZONTAL;
		}
		// These margins, a third of marginSize at each side and half of it above, are set last and
		// so apply in both orientations.
		params.setMargins(marginSize / 3, marginSize / 2, marginSize / 3, 0);
		linearLayout.addView(mResetPasswordBtn, params);

	}

	/**
	 * 初始化buttons
	 */
	private void initButtonViews() {
		final int buttonHeight = (int) (mHeight * Constant.ViewSize.COMMON_BUTTON_HEIGHT[index]);
		int height = buttonHeight / 2;

		// 重置密码 Button
		mResetPasswordBtn = new BaseButtonView(mContext);
		mResetPasswordBtn.setContentDescription("ResetPasswordView_ResetPwdBtn");
		mResetPasswordBtn.setContentName("button_reset_pwd_btn");
		mResetPasswordBtn
				.setBackgroundResource(createDrawable("efun_ui_mobile_btn_selecter"));
		mResetPasswordBtn.invalidateView();
	}

	@Override
	protected boolean getBackBtn() {
		return true;
	}

	public BaseInputView getInputLayoutView() {
		return mInputLayoutView;
	}

	@Override
	protected boolean getLayoutContent() {
		return true;
	}

	public BaseButtonView getResetPasswordBtn() {
		return mResetPasswordBtn;
	}

	@Override
	public String getTitleName() {
		return "button_reset_pwd_btn";
	}

	@Override
	public BaseTitleView getTitleView() {
		// Each size getter recomputes the shared width and height fields. The back and set sizes
		// are squares, and the title width is its height times TITLE_RESETPASSWORD_WIDTH[index].
		// Unlike the register title, this one has a set button.
		return new BaseTitleView(mContext) {
			int width = 0, height = 0;

			@Override
			public int[] getBackSize() {
				height = (int) (mHeight * Constant.ViewSize.TITLE_BACK_HEIGHT[index]);
				width = height;
				return new int[] { width, height };
			}

			@Override
			public int[] getSetSize() {
				// 小正方形
				height = (int) (mHeight * Constant.ViewSize.TITLE_SET_HEIGHT[index]);
				width = height;
				return new int[] { width, height };
			}

			@Override
			public int[] getTitleSize() {
				// 大长方形
				height = (int) (mHeight * Constant.ViewSize.TITLE_NAME_HEIGHT[index]);
				width = (int) (height * Constant.ViewSize.TITLE_RESETPASSWORD_WIDTH[index]);
				return new int[] { width, height };
			}

			@Override
			public boolean hasSetButton() {
				return true;
			}

			@Override
			public String titleName() {
				return "button_reset_pwd_btn";
			}

		};
	}

	/**
	 * The inherited back button is exposed as the control for leaving this screen.
	 */
	public BaseButtonView getfinishResetPwdBtn() {
		return backViewBtn;
	}

	@Override
	public boolean isKeepTabTitleWidth() {
		return false;
	}

}
