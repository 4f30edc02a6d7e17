/*
 * Builds the registration form in this order: four fields (account, password, confirm password,
 * email) inside a ScrollView, a verification code row that starts hidden, an agreement row with a
 * check image and agreement text, and finally the register button. init sizes every part from
 * mHeight times per-index constants. It uses full-width params in portrait, and in landscape a
 * width of eight item heights that is mostly centered. showVercode reveals the hidden row and
 * reloads its image from Controls. The getters expose the widgets to the caller that handles input
 * and clicks.
 */
package com.talnora.os.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.os.constant.Constant;
import com.talnora.os.control.Controls;
import com.talnora.os.ui.view.base.BaseButtonView;
import com.talnora.os.ui.view.base.BaseFrameLayout;
import com.talnora.os.ui.view.base.BaseInputView;
import com.talnora.os.ui.view.base.BaseTitleView;

public class RegisterView extends BaseFrameLayout {

	private RelativeLayout.LayoutParams layoutParams;

	private TextView textView;
	private ImageView checkBox;

	private EditText etValidateCode;
	private ImageView ivValidateCode;
	/**
	 * Holds the code field and its image side by side, and stays GONE until showVercode is called.
	 */
	private LinearLayout validateLinearLayout;
	private BaseInputView mInputLayoutView;

	private BaseButtonView mRegisterBtn;
	private BaseButtonView baseButton;

	public RegisterView(Context context) {
		super(context);
		init();
	}

	public RegisterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * Builds the verification code row but does not attach it; init adds validateLinearLayout
	 * afterwards. The field and the image share vcParams, which has width 0 and weight 1, so each
	 * one takes half of the row's width.
	 */
	private void addValidateCodeView() {

		final int buttonHeight = (int) (mHeight
				* Constant.ViewSize.COMMON_BUTTON_HEIGHT[index]);
		int height = buttonHeight / 2;

		validateLinearLayout = new LinearLayout(mContext);
		etValidateCode = new EditText(mContext);
		etValidateCode.setContentDescription("EfunRegister_VerCode_EditText");
		etValidateCode.setTextColor(getResources().getColor(
				EfunResourceUtil.findColorIdByName(mContext, "ui_inputclick")));
		etValidateCode
				.setHintTextColor(getResources().getColor(
						EfunResourceUtil.findColorIdByName(mContext,
								"ui_inputhint")));
		etValidateCode.setHint(EfunResourceUtil.findStringByName(mContext,
				createString("hint_vercode")));
		etValidateCode.setPadding(8, 5, 5, 5);
		etValidateCode.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mContext,"efun_ui_code_input"));
		
		LinearLayout.LayoutParams vcParams = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
		validateLinearLayout.addView(etValidateCode, vcParams);

		ivValidateCode = new ImageView(mContext);
		ivValidateCode.setContentDescription("EfunRegister_VerCode_Image");
		// The first image is loaded when the view is built; showVercode fetches a new one each
		// time the row is shown.
		ivValidateCode.setImageBitmap(Controls.instance().getVerCodeBitmap());
		ivValidateCode.setPadding(8, 5, 5, 5);

		validateLinearLayout.addView(ivValidateCode, vcParams);
	}

	/**
	 * An anonymous BaseInputView configured through parallel arrays of four entries each, matching
	 * inputNums(). Index i describes field i in the order account, password, confirm password,
	 * email.
	 */
	private BaseInputView getInputLayout() {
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
				// 密码是否可以看见
				return new boolean[] { false, true, true, false };
			}

			@Override
			public String[] setInputHints() {
				return new String[] { "hint_account", "hint_password",
						"hint_confirn_password", "hint_email" };
			}

			@Override
			public int[] setInputImeOptions() {
				// Only the last field, email, ends with DONE; each earlier field moves focus on to
				// the next.
				return new int[] { EditorInfo.IME_ACTION_NEXT,
						EditorInfo.IME_ACTION_NEXT,
						EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_DONE };
			}
		};
	}

	private void init() {
		this.setContentDescription("EfunRegister");

		// itemHeight is mHeight scaled by the per-index factor. For example, a 1000 px height and
		// a factor of 0.08 give 80 px, which makes the landscape width 8 × 80 = 640 px.
		final int itemHeight = (int) (mHeight * Constant.ViewSize.INPUT_ITEM_HEIGHT[index]);

		mInputLayoutView = getInputLayout();

		if (isPortrait) {
			params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, itemHeight * 4);
			// In portrait the scroll area fills the width and wraps the fields' height, inset by a
			// third of marginSize on each side.
			params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(marginSize / 3, 0, marginSize / 3, 0);
		} else {
			// 横屏
			params = new LinearLayout.LayoutParams(
					itemHeight * 8,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(marginSize / 3, 0, marginSize / 3, 0);
			params.gravity = Gravity.CENTER_HORIZONTAL;
		}

		ScrollView scrollView = new ScrollView(mContext);
		// Fill-viewport stretches the input view to the ScrollView's height when the fields are
		// shorter than it.
		scrollView.setFillViewport(true);
		linearLayout.addView(scrollView, params);
		// A ScrollView accepts only one direct child, so all four fields must live inside
		// mInputLayoutView.
		scrollView.addView(mInputLayoutView);

		// This must run before the addView below, because it is what creates validateLinearLayout.
		addValidateCodeView();
		if (isPortrait) {
			params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, itemHeight);
			params.setMargins(marginSize / 3, itemHeight / 3, marginSize / 3, 0);
		} else {
			// 横屏
			params = new LinearLayout.LayoutParams(
					itemHeight * 8,
					itemHeight);
			params.setMargins(marginSize / 3, itemHeight / 6, marginSize / 3, 0);
		}
		linearLayout.addView(validateLinearLayout, params);
		// GONE rather than INVISIBLE, so the hidden row takes no space until showVercode makes it
		// visible.
		validateLinearLayout.setVisibility(View.GONE);


		// Creates mRegisterBtn now, but the button is attached only at the end of init, so it
		// appears below the agreement row.
		initButtonViews();

		// 协议
		RelativeLayout agreementRow = new RelativeLayout(mContext);
		// The agreement row is eight item heights wide and 0.6 of an item height tall in both
		// orientations, centered in the form.
		params = new LinearLayout.LayoutParams(itemHeight * 8,
				(int) (itemHeight * 0.6));
		params.setMargins(marginSize / 2, marginSize / 2, marginSize / 3, 0);
		params.gravity = Gravity.CENTER;
		linearLayout.addView(agreementRow, params);

		LinearLayout agreementLayout = new LinearLayout(mContext);
		agreementLayout.setOrientation(LinearLayout.HORIZONTAL);
		// 设置宽高
		if (isPortrait) {
			if (isPhone) {
				layoutParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.MATCH_PARENT);
				layoutParams.setMargins((int) mTextSize, 0, marginSize * 2, 0);
			} else {
				layoutParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.MATCH_PARENT);
			}
		} else {
			layoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
		}
		// In every case the agreement content is pinned to the row's right edge.
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		agreementRow.addView(agreementLayout, layoutParams);

		checkBox = new ImageView(mContext);
		checkBox.setContentDescription("EfunRegister_CheckBox");
		checkBox.setBackgroundResource(createDrawable("efun_ui_choose_true"));
		// The check image is a square half an item height on a side.
		params = new LinearLayout.LayoutParams(itemHeight / 2,
				itemHeight / 2);

		agreementLayout.addView(checkBox, params);

		textView = new TextView(mContext);
		textView.setContentDescription("EfunRegister_UserAgreement");
		textView.setText(createString("efun_user_agreement"));
		// 条款是否开启
		if (Controls.instance().getTextViewColor()) {
			// With this option on, the text uses a color state list that can change with the
			// view's state; otherwise it is plain white.
			textView.setTextColor(getResources().getColorStateList(EfunResourceUtil.findDrawableIdByName(mContext, "efun_ui_buseragreement_color")));
		} else {
			textView.setTextColor(Color.WHITE);
		}
		// Only phones get a pixel text size taken from mTextSize; other devices keep the TextView
		// default.
		if (isPhone) {
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
		}

		params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		agreementLayout.addView(textView, params);

		// This uses the same formula as itemHeight, so the register button matches the height of
		// one input row.
		final int registerHeight = (int) (mHeight * Constant.ViewSize.INPUT_ITEM_HEIGHT[index]);
		if (isPortrait) {
			params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, registerHeight);
			params.topMargin = marginSize;
			params.setMargins(marginSize / 3, registerHeight / 3,marginSize / 3, 0);
		} else {
			// 横屏
			params = new LinearLayout.LayoutParams(
					registerHeight * 8,
					registerHeight);
			params.topMargin = marginSize;
			params.setMargins(marginSize / 3, 0, marginSize / 3, 0);
			params.gravity = Gravity.CENTER_HORIZONTAL;
		}
		linearLayout.addView(mRegisterBtn, params);
	}

	/**
	 * 初始化buttons
	 */
	private void initButtonViews() {
		final int buttonHeight = (int) (mHeight * Constant.ViewSize.COMMON_BUTTON_HEIGHT[index]);
		int height = buttonHeight / 2;

		// 注册Button
		mRegisterBtn = new BaseButtonView(mContext);
		mRegisterBtn.setContentDescription("EfunRegister_RegisterBtn");
		mRegisterBtn.setContentName("button_register_btn");
		// The right-side size is a square of half the common button height; for example, a 100 px
		// button height gives 50 × 50.
		mRegisterBtn.setRightSize(new int[] { height, height });
		mRegisterBtn
				.setBackgroundResource(createDrawable("efun_ui_mobile_btn_selecter"));
		mRegisterBtn.invalidateView();
	}

	@Override
	protected boolean getBackBtn() {
		return true;
	}

	public ImageView getCheckBox() {
		return checkBox;
	}

	public EditText getEtValidateCode() {
		return etValidateCode;
	}

	public BaseInputView getInputLayoutView() {
		return mInputLayoutView;
	}

	public ImageView getIvValidateCode() {
		return ivValidateCode;
	}

	@Override
	protected boolean getLayoutContent() {
		return true;
	}

	public BaseButtonView getRegisterBtn() {
		return mRegisterBtn;
	}

	public TextView getTextView() {
		return textView;
	}

	@Override
	public String getTitleName() {
		return "title_register";
	}

	/**
	 * Each size getter recomputes the shared width and height fields before returning them. The
	 * back and set sizes are squares, and the title width is its height times
	 * TITLE_REGISTER_WIDTH[index]. This title has no set button.
	 */
	@Override
	public BaseTitleView getTitleView() {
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
				height = (int) (mHeight * Constant.ViewSize.TITLE_SET_HEIGHT[index]);
				width = height;
				return new int[] { width, height };
			}

			@Override
			public int[] getTitleSize() {
				height = (int) (mHeight * Constant.ViewSize.TITLE_NAME_HEIGHT[index]);
				width = (int) (height * Constant.ViewSize.TITLE_REGISTER_WIDTH[index]);
				return new int[] { width, height };
			}

			@Override
			public boolean hasSetButton() {
				return false;
			}

			@Override
			public String titleName() {
				return "button_register_btn";
			}

		};
	}

	/**
	 * The inherited back button doubles as the control for leaving registration.
	 */
	public BaseButtonView getfinishRegisterBtn() {
		return backViewBtn;
	}

	@Override
	public boolean isKeepTabTitleWidth() {
		return false;
	}

	/**
	 * The setters replace only the stored references; the views already inside
	 * validateLinearLayout stay in place. showVercode then updates whichever ImageView
	 * ivValidateCode points to.
	 */
	public void setEtValidateCode(EditText etValidateCode) {
		this.etValidateCode = etValidateCode;
	}

	public void setIvValidateCode(ImageView ivValidateCode) {
		this.ivValidateCode = ivValidateCode;
	}

	/**
	 * This relies on init having built the code row, which both constructors guarantee. Each call
	 * fetches a fresh image from Controls.
	 */
	public void showVercode() {
		validateLinearLayout.setVisibility(View.VISIBLE);
		ivValidateCode.setImageBitmap(Controls.instance()
				.getVerCodeBitmap());
	}

}
