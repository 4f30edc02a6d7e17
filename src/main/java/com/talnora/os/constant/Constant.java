package com.talnora.os.constant;

/** Sizes of the login screens. */
public class Constant {

	/**
	 * Each array is indexed by the view's index: 0 landscape, 1 portrait. Heights are fractions of
	 * the screen height; widths are ratios to the height they go with.
	 */
	public static class ViewSize {
		public static final double[] TEXT_SIZE = { 0.035, 0.03 };
		public static final double[] INPUT_ITEM_HEIGHT = { 0.075, 0.07 };
		public static final double[] COMMON_BUTTON_HEIGHT = { 0.2, 0.14 };
		public static final double[] COMMON_BUTTON_LOGIN_WIDTH = { 4, 4 };
		public static final double[] OTHER_LOGIN_TITLE_HEIGHT = { 0.06, 0.04 };
		public static final double[] THIRD_LOGIN_BUTTON_HEIGHT = { 0.07, 0.07 };
		public static final double[] THIRD_LOGIN_BUTTON_FACEBOOK_WIDTH = { 1, 1 };
		public static final double[] TITLE_BACK_HEIGHT = { 0.08, 0.055 };
		public static final double[] TITLE_NAME_HEIGHT = { 0.08, 0.055 };
		public static final double[] TITLE_SET_HEIGHT = { 0.08, 0.055 };
		public static final double[] TITLE_LOGIN_WIDTH = { 5, 5 };
		public static final double[] TITLE_REGISTER_WIDTH = { 5, 5 };
		public static final double[] TITLE_RESETPASSWORD_WIDTH = { 6, 6 };
	}
}
