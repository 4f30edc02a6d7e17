/*
 * Button-like layout with a centred TextView that answers a tap by drawing a growing circle from
 * the touch point and only then calling the click listener. onInterceptTouchEvent takes every
 * touch from the child. onTouchEvent passes each touch to a GestureDetector; when it reports a
 * tap, it records the point, computes radiusMax and starts redrawing. onDraw enlarges the circle
 * by radiusSpeed each frame until it passes radiusMax, then resets the state and calls
 * onClickListener with the TextView.
 */
package com.talnora.app.support.widget.material;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnora.core.tools.EfunLogUtil;

public class MaterialButton extends RelativeLayout {
	private Paint paint = new Paint();
	/**
	 * -1 means no circle; onDraw adds radiusSpeed before drawing, so the first circle has a radius
	 * of 9.
	 */
	private int radiusSize = -1;
	// 圆的最大半径
	private int radiusMax = -1;
	// 水波纹速度
	private int radiusSpeed = 10;
	private int rippleColor = Color.GRAY;
	// 当前的x，y坐标
	private float upCurX;
	private float upCurY;
	/** 设置内容 */
	private TextView textView;
	/**
	 * Held here instead of being passed to View, so the click fires only when the ripple finishes.
	 */
	private OnClickListener onClickListener;
	// 是否正在依动画
	private boolean animationRunning;
	private GestureDetector gestureDetector;

	public MaterialButton(Context context) {
		super(context);
		init();
	}

	public MaterialButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public MaterialButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * Gives the distance from the touch point to the farthest corner, so the last circle covers
	 * the whole view. Example: width 200, height 80 and a touch at (50, 20) give 150 and 60, and
	 * sqrt(26100) truncates to 161.
	 */
	private int getMaxRadius() {
		// 取到半径，此x和y肯定是大于某个边的0.5倍的。把它放大到某个点，尽量是放大到边的最大值
		float radiusX = upCurX, radiusY = upCurY;
		if (upCurX < getWidth() / 2) {
			radiusX = Math.abs(getWidth() - upCurX);
		}
		if (upCurY < getHeight() / 2) {
			radiusY = Math.abs(getHeight() - upCurY);
		}

		return (int) Math.sqrt(radiusX * radiusX + radiusY * radiusY);
	}

	private void init() {
		// 设置Button文字
		LayoutParams layoutParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		textView = new TextView(getContext());
		textView.setLayoutParams(layoutParams);
		textView.setTextColor(Color.BLACK);
		addView(textView);

		// 监听事件
		gestureDetector = new GestureDetector(getContext(),
				new GestureDetector.SimpleOnGestureListener() {
					@Override
					public boolean onSingleTapConfirmed(MotionEvent e) {

						return true;
					}

					@Override
					public boolean onSingleTapUp(MotionEvent e) {
						// Returning true makes gestureDetector.onTouchEvent report true when a tap
						// is lifted, and that is what starts the ripple in onTouchEvent.
						return true;
					}
				});

		// 设置画笔
		paint.setAntiAlias(true);
		// The ripple is drawn in onDraw, which a layout skips unless told otherwise.
		setWillNotDraw(false);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// 这里暂时用画圆代表水波纹效果
		super.onDraw(canvas);
		// 根据半径画圆,然后半径增大
		if (animationRunning) {
			// With radiusMax 161, radii 9 through 169 are drawn over 17 frames; the next frame
			// finds 169 above 161 and ends the ripple.
			if (radiusSize <= radiusMax) {
				radiusSize = radiusSize + radiusSpeed;
				paint.setColor(rippleColor);
				// Drawn in onDraw, so the TextView child is painted over the circle.
				canvas.drawCircle(upCurX, upCurY, radiusSize, paint);
				// Requests the next frame; nothing else keeps the animation going.
				invalidate();
			} else {
				// 半径满足某条件后就应该将圆覆盖
				canvas.save();
				canvas.restore();
				// Resetting before the callback lets the next tap start a fresh ripple.
				radiusSize = -1;
				animationRunning = false;
				if (onClickListener != null) {
					onClickListener.onClick(textView);
				}

			}
		}

	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Always intercepting keeps touches away from the TextView, so every gesture lands in
		// onTouchEvent.
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (animationRunning) {
			// Refusing the event while animating drops the rest of that gesture, so a second tap
			// can't restart the ripple.
			return false;
		} else {
			if (gestureDetector.onTouchEvent(event)) {
				animationRunning = true;
				upCurX = event.getX();
				upCurY = event.getY();
				// Computed from the new touch point, so it must follow the two assignments above.
				radiusMax = getMaxRadius();
				EfunLogUtil.logI("curX:" + upCurX + "-curY:" + upCurY + "-radiusMax:" + radiusMax);
				// 这里开始
				invalidate();
			}
		}
		return true;
	}

	@Override
	public void setOnClickListener(OnClickListener l) {
		// Overrides View's version, so the listener is never attached to View's own click
		// handling.
		onClickListener = l;
	}

	public void setRippleColor(int color) {
		rippleColor = color;
	}

	public void setText(int resid) {
		textView.setText(resid);
	}

	public void setText(String text) {
		textView.setText(text);
	}

	public void setTextColor(int color) {
		textView.setTextColor(color);
	}

}
