package com.talnora.os.ui.view.base;

import android.content.Context;
import android.text.InputType;
import android.widget.LinearLayout;

import com.talnora.os.constant.Constant;

/**
 * A column of inputNums() inputs with their hints (string keys), password masks and IME actions;
 * every input has the background inputBackground() (a drawable name).
 */
public abstract class BaseInputView extends LinearLayout {

	private BaseSingleInputView[] inputs;

	public BaseInputView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		int portrait = context.getResources().getDisplayMetrics().heightPixels
				>= context.getResources().getDisplayMetrics().widthPixels ? 1 : 0;
		int height = (int) (context.getResources().getDisplayMetrics().heightPixels
				* Constant.ViewSize.INPUT_ITEM_HEIGHT[portrait]);
		int nums = inputNums();
		inputs = new BaseSingleInputView[nums];
		for (int i = 0; i < nums; i++) {
			BaseSingleInputView input = new BaseSingleInputView(context);
			input.setContentDescription("BaseInputView_" + i);
			input.setBackgroundResource(input.createDrawableId(inputBackground()));
			input.setHint(input.createString(setInputHints()[i]));
			input.setImeOptions(setInputImeOptions()[i]);
			input.setInputType(passwordTypes()[i]
					? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD
					: InputType.TYPE_CLASS_TEXT);
			LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, height);
			params.topMargin = i == 0 ? 0 : height / 6;
			addView(input, params);
			inputs[i] = input;
		}
	}

	public abstract boolean[] passwordTypes();

	public abstract String[] setInputHints();

	public abstract int inputNums();

	public abstract int[] setInputImeOptions();

	public abstract String inputBackground();

	/** Fills the first values.length inputs; the array may be shorter than the inputs. */
	public void setContentValues(String[] values) {
		for (int i = 0; i < values.length && i < inputs.length; i++) {
			inputs[i].setText(values[i] == null ? "" : values[i]);
		}
	}

	/** The text of every input, "" for an empty one. */
	public String[] getContentValues() {
		String[] values = new String[inputs.length];
		for (int i = 0; i < inputs.length; i++) {
			values[i] = inputs[i].getText().toString();
		}
		return values;
	}
}
