/*
 * Builds a rounded bar in code and attaches it to the activity's decor view the first time show()
 * runs. show() resets the colour, spinner and visibility. success() hides the bar at once, and
 * error() turns it red and hides it 1500 ms later. Later calls reuse the same attached view and
 * only toggle its visibility.
 */
package com.talnora.web.ads.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small loading bar at the top of the activity's window: a spinning progress and a text while
 * a page loads. success() takes it away; error() shows it red for a moment, then takes it away.
 */
public class LoadToast {

	private static final int ERROR_COLOR = Color.rgb(0xC6, 0x28, 0x28);

	private final Context context;
	private final LinearLayout bar;
	private final ProgressBar progress;
	private final TextView textView;
	private final GradientDrawable background = new GradientDrawable();
	private int backgroundColor = Color.DKGRAY;

	public LoadToast(Context context) {
		this.context = context;
		bar = new LinearLayout(context);
		bar.setGravity(Gravity.CENTER_VERTICAL);
		// pad is 8 dp in pixels, e.g. 16 px at density 2; the vertical padding (pad/2), corner
		// radius (3×pad) and spinner square (4×pad) all scale from it.
		int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
		bar.setPadding(pad, pad / 2, pad * 2, pad / 2);
		background.setCornerRadius(pad * 3);
		bar.setBackgroundDrawable(background);
		progress = new ProgressBar(context);
		progress.setIndeterminate(true);
		bar.addView(progress, new LinearLayout.LayoutParams(pad * 4, pad * 4));
		textView = new TextView(context);
		textView.setTextColor(Color.WHITE);
		textView.setPadding(pad, 0, 0, 0);
		bar.addView(textView);
		bar.setVisibility(View.GONE);
	}

	public LoadToast setText(String text) {
		textView.setText(text);
		return this;
	}

	public LoadToast setBackgroundColor(int color) {
		backgroundColor = color;
		return this;
	}

	public LoadToast setProgressColor(int color) {
		progress.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
		return this;
	}

	public void show() {
		// The bar is attached only once and only for an Activity context; with any other context
		// it is never added, so showing it changes nothing on screen.
		if (bar.getParent() == null && context instanceof Activity) {
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
					Gravity.TOP | Gravity.CENTER_HORIZONTAL);
			// Places the bar a twelfth of the screen height below the top, e.g. 160 px on a 1920
			// px tall display.
			params.topMargin = context.getResources().getDisplayMetrics().heightPixels / 12;
			((ViewGroup) ((Activity) context).getWindow().getDecorView()).addView(bar, params);
		}
		// Cancels a hide still pending from an earlier error() so it cannot hide this new showing;
		// resetting the stored colour replaces any red left by error().
		bar.removeCallbacks(hide);
		background.setColor(backgroundColor);
		progress.setVisibility(View.VISIBLE);
		bar.setVisibility(View.VISIBLE);
	}

	public void success() {
		bar.removeCallbacks(hide);
		hide.run();
	}

	public void error() {
		// show() runs first so a pending hide is cleared and the bar is attached; the red is set
		// after show() applied the normal colour, so the red wins.
		show();
		background.setColor(ERROR_COLOR);
		progress.setVisibility(View.GONE);
		bar.postDelayed(hide, 1500);
	}

	/**
	 * Hiding only sets GONE and leaves the bar attached, so the next show() reuses the same view.
	 */
	private final Runnable hide = new Runnable() {
		@Override
		public void run() {
			bar.setVisibility(View.GONE);
		}
	};
}
