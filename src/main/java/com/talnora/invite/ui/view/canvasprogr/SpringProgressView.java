package com.talnora.invite.ui.view.canvasprogr;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;

/**
 * A progress bar filled to currentCount / maxCount (empty while the maximum is 0, full past it),
 * in a gradient from the start colour to the end colour.
 */
public class SpringProgressView extends View {

	private float maxCount;
	private float currentCount;
	private int[] startColor = { 57, 147, 213 };
	private int[] endColor = { 0, 135, 228 };
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public SpringProgressView(Context context) {
		super(context);
	}

	public void setMaxCount(float maxCount) {
		this.maxCount = maxCount;
		invalidate();
	}

	public void setCurrentCount(float currentCount) {
		this.currentCount = currentCount;
		invalidate();
	}

	/** {r, g, b}, each 0 to 255. */
	public void setStartColor(int[] rgb) {
		this.startColor = rgb;
		invalidate();
	}

	/** {r, g, b}, each 0 to 255. */
	public void setEndColor(int[] rgb) {
		this.endColor = rgb;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (maxCount <= 0 || currentCount <= 0) {
			return;
		}
		float section = Math.min(currentCount / maxCount, 1f);
		float right = getWidth() * section;
		float radius = getHeight() / 2f;
		paint.setShader(new LinearGradient(0, 0, right, 0,
				Color.rgb(startColor[0], startColor[1], startColor[2]),
				Color.rgb(endColor[0], endColor[1], endColor[2]), Shader.TileMode.CLAMP));
		canvas.drawRoundRect(new RectF(0, 0, right, getHeight()), radius, radius, paint);
	}
}
