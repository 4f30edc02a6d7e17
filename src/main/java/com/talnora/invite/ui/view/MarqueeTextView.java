package com.talnora.invite.ui.view;

import android.content.Context;
import android.widget.TextView;

/**
 * A one-line text that keeps scrolling (marquee) even without the focus.
 */
public class MarqueeTextView extends TextView {

	public MarqueeTextView(Context context) {
		super(context);
	}

	@Override
	public boolean isFocused() {
		return true;
	}
}
