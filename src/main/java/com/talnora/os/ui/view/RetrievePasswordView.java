/*
 * Builds the password retrieval screen. After the base makes the back-button title row and the
 * content column, init() adds a two-field input for account and email, with neither field masked,
 * and then a filled retrieve button. The title reuses the button's string key. Callers read the
 * fields through getInputLayoutView() and handle the retrieve and back buttons through the
 * getters.
 */
package com.talnora.os.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import com.talnora.os.constant.Constant;
import com.talnora.os.ui.view.base.BaseButtonView;
import com.talnora.os.ui.view.base.BaseFrameLayout;
import com.talnora.os.ui.view.base.BaseInputView;

/** Password retrieval by email: account and email, and the retrieve button. */
public class RetrievePasswordView extends BaseFrameLayout {

	private BaseInputView mInputLayoutView;
	private BaseButtonView mRetrieveBtn;

	public RetrievePasswordView(Context context) {
		super(context);
		init();
	}

	private void init() {
		setContentDescription("RetrievePasswordView");
		// This matches the height of each input row, so the button is as tall as the fields.
		final int itemHeight = (int) (mHeight * Constant.ViewSize.INPUT_ITEM_HEIGHT[index]);
		mInputLayoutView = new BaseInputView(mContext) {
			@Override
			public boolean[] passwordTypes() {
				return new boolean[] { false, false };
			}

			@Override
			public String[] setInputHints() {
				return new String[] { "hint_account", "hint_email" };
			}

			@Override
			public int inputNums() {
				return 2;
			}

			@Override
			public int[] setInputImeOptions() {
				return new int[] { EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_DONE };
			}

			@Override
			public String inputBackground() {
				return "efun_ui_input_4_bg";
			}
		};
		params = new LinearLayout.LayoutParams(isPortrait ? LayoutParams.MATCH_PARENT : itemHeight * 8,
				LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER_HORIZONTAL;
		params.topMargin = marginSize / 2;
		linearLayout.addView(mInputLayoutView, params);

		// Built by hand with the same steps createButton uses for a filled button;
		// invalidateView() must come after setContentName, because it builds the text from the
		// values set so far.
		mRetrieveBtn = new BaseButtonView(mContext);
		mRetrieveBtn.setContentDescription("RetrievePasswordView_RetrieveBtn");
		mRetrieveBtn.setContentName("button_retrieve_pwd_btn");
		mRetrieveBtn.setBackgroundResource(createDrawable("efun_ui_mobile_btn_selecter"));
		mRetrieveBtn.invalidateView();
		params = new LinearLayout.LayoutParams(isPortrait ? LayoutParams.MATCH_PARENT : itemHeight * 8, itemHeight);
		params.gravity = Gravity.CENTER_HORIZONTAL;
		// A full marginSize sits above the button, twice the gap used above the inputs.
		params.topMargin = marginSize;
		linearLayout.addView(mRetrieveBtn, params);
	}

	@Override
	protected boolean getBackBtn() {
		return true;
	}

	@Override
	protected boolean getLayoutContent() {
		return true;
	}

	@Override
	public String getTitleName() {
		return "button_retrieve_pwd_btn";
	}

	@Override
	public boolean isKeepTabTitleWidth() {
		return false;
	}

	public BaseInputView getInputLayoutView() {
		return mInputLayoutView;
	}

	public BaseButtonView getRetrieveBtn() {
		return mRetrieveBtn;
	}

	/**
	 * Returns the base's back button, which exists here because getBackBtn() returns true.
	 */
	public BaseButtonView getfinishRetrievePwdBtn() {
		return backViewBtn;
	}
}
