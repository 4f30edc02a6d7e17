/*
 * Turns raw touches on the floating ball into drag deltas, an edge snap on release, and a click
 * only for a short, nearly stationary tap. Position changes go out through the ViewMoveListener,
 * which must be set before the first touch.
 */
package com.dalsafen.game.window.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ImageView;

import com.dalsafen.game.window.listener.ViewMoveListener;

public class FloatingBtn extends ImageView {

	/**
	 * 是否处于一次触碰过程中
	 */
	boolean move = false;

	/**
	 * 悬浮球第一次触碰位置 x.y坐标
	 */
	float basex, basey;

	/**
	 * 悬浮球第一次触碰位置和结束位置 x.y坐标偏移量
	 */
	int dexX,dexY=0;

	/**
	 * 记录触碰的开始和结束时间
	 */
	private long starTime,endTime;

	/**
	 * 是否允许悬浮球运动以及允许事件打断
	 */
	private boolean allowMove = true,allowScrolling = false;
	int[] starLocal = new int[2];
	int[] endLocal = new int[2];
	private boolean endLocalUsed = false;
	

	/**
	 * 窗口宽度
	 */
	private int width = 0;

	/**
	 * 视图移动监听
	 */
	ViewMoveListener listener;


	/**
	 * The display width is read once and cached in width.
	 */
	private void getWindowWidth() {
		//获取窗口大小
		if (width == 0) {
			WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
			width = wm.getDefaultDisplay().getWidth();
		}
	}

	private void getStarLocal() {
		getLocationOnScreen(starLocal);
	}

	private void getEndLocal() {
		endLocalUsed = true;
		getLocationOnScreen(endLocal);
	}

	/**
	 * 设置可移动
	 *
	 * @param allowMove 确定悬浮球是否可移动
	 * */
	public void allowMove(boolean allowMove) {
		this.allowMove = allowMove;
	}

	public FloatingBtn(Context context) {
		super(context);
	}

	public FloatingBtn(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FloatingBtn(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public synchronized boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:

				// Repeated DOWN events are ignored until UP or CANCEL clears the move flag.
				if (!move) {
					// The start screen location and time are compared with the release later to
					// decide whether this was a tap.
					getStarLocal();
					move = true;
					basex = event.getX();
					basey = event.getY();
					starTime = event.getEventTime();
					endTime = 0;
					dexY = 0;
					dexX = 0;
				}
				break;

			case MotionEvent.ACTION_CANCEL:
				move = false;
				break;
			case MotionEvent.ACTION_MOVE:
				//每两次移动事件处理一次
				if (allowScrolling) {
					float moveX = event.getX();
					float moveY = event.getY();
					dexX += moveX;
					dexY += moveY;
					if (allowMove) {
						updateWindowPosition((int) (moveX - basex), (int) (moveY - basey), false);
					}
					allowScrolling = false;
				} else {
					allowScrolling = true;
				}
				break;

			case MotionEvent.ACTION_UP:
				float upMoveX = event.getX();
				float upMoveY = event.getY();
				dexX += upMoveX;
				dexY += upMoveY;
				endTime = event.getEventTime();
				// The end location is read before the snap moves the window, so the tap test
				// measures the finger's own travel.
				getEndLocal();
				if (allowMove) {
					updateWindowPosition((int) (upMoveX - basex), (int) (upMoveY - basey), true);
				}
				move = false;
				//短时间且几乎没有位移才视为点击
				if(Math.abs(endTime-starTime)<200 && Math.abs(endLocal[0]-starLocal[0])<2 && Math.abs(endLocal[1]-starLocal[1])<2 ){
					// Passing the UP to ImageView lets it fire the click listener. Returning true
					// otherwise consumes the release, so a drag is not reported as a click.
					return super.onTouchEvent(event);
				}else {
					return true;
				}
			default:
				break;
		}

		return super.onTouchEvent(event);
	}

	/**
	 * On release, picks the nearer side from the view's left edge on screen: with a 1080 px wide
	 * display, x 400 snaps to 0 and x 700 snaps to 1080. Without a recorded end location it snaps
	 * left.
	 */
	public synchronized void updateWindowPosition(int dx, int dy, boolean up) {
		getWindowWidth();
		if (up) {
			int curX = 0;
			if(endLocalUsed){
				curX = endLocal[0];
			}else{
				curX = 0;
			}
			//松手后贴靠到较近的一侧
			if (curX < width / 2) {
				listener.move(this, 0, dy, true);
			} else {
				listener.move(this, width, dy, true);
			}
			endLocalUsed = false;
		} else {
			listener.move(this, dx, dy, false);
		}
	}


	/**
	 * 设置监听器以实现移动时悬浮球的变化
	 */
	public void setOnEfunMoveListener(ViewMoveListener listener) {
		this.listener = listener;
	}
}
