package com.talnora.invite.ui.view.line;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

/**
 * A grey horizontal dashed divider, mWidth pixels long (or the view's width when that is
 * shorter), drawn at height mHeight (0 means the middle of the view).
 */
public class DashedLineView extends View {

	private int mWidth;
	private int mHeight;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public DashedLineView(Context context) {
		super(context);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.GRAY);
		paint.setStrokeWidth(2);
		paint.setPathEffect(new DashPathEffect(new float[] { 8, 6 }, 0));
	}

	public void setmHeight(int mHeight) {
		this.mHeight = mHeight;
		invalidate();
	}

	public void setmWidth(int mWidth) {
		this.mWidth = mWidth;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float y = mHeight > 0 ? mHeight : getHeight() / 2f;
		Path path = new Path();
		path.moveTo(0, y);
		path.lineTo(Math.min(mWidth, getWidth()), y);
		canvas.drawPath(path, paint);
	}
}
