/*
 * Builds one swipe-to-delete list row. A white foreground row holds the inflated reply item and a
 * red dot, and it sits over a red delete label aligned to the right edge. onInterceptTouchEvent
 * claims each touch at ACTION_DOWN, and onTouchEvent sorts it on release into a left swipe, a
 * right swipe or a tap. A left swipe slides the foreground left by the label's width to uncover
 * it, and a right swipe slides it back. A tap clicks the row body, clicks delete or restores the
 * row; in edit status it toggles the checkbox instead.
 */
package com.talnora.app.support.widget;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunScreenUtil;

import librarys.utils.Screen;

public class CsReplyItemContainer extends RelativeLayout {
	private LinearLayout mBody;
	private TextView title;
	private TextView time;
	private TextView description;
	private CheckBox checkBox;
	private TextView delete;
	private ImageView pointIV;

	private RelativeLayout deleteLayout;
	LinearLayout normalLayout;
	private CsReplyItemClick itemClick;
	/**
	 * Base size unit set once in init from the screen height: the row is 1.5 times this tall, and
	 * the margins, the dot and the label padding are fractions of it.
	 */
	private int height;
	private ObjectAnimator deleteAnimator;
	private ObjectAnimator restoreAnimator;
	private long starTime;
	private long endTime;
	private boolean isEidtStatus;
	boolean move = false;
	float basex,basey;
	int dexY = 0;
	int dexX;
	private boolean animationFlag = false;
	private int allwidth;
	public CsReplyItemContainer(Context context) {
		super(context);
		init(context);
	}

	public CsReplyItemContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		int[] availableScreen = Screen.getAvailableScreen(getContext());
		int widthTmp=availableScreen[0];
		int heightTmp=availableScreen[1];
		// Portrait screens and landscape tablets use a tenth of the available height, and
		// landscape phones use 15 percent. For example, a 1920 px portrait height gives 192, so
		// rows are 288 px tall. In landscape the context is cast to Activity, so it must be one.
		if(Screen.isPortrait(context)){
			height=(int) (heightTmp*0.1);
			}else{
				if(EfunScreenUtil.getInStance((Activity)getContext()).isPhone(getContext())){
					height=(int)(heightTmp*0.15);
				}else{
					height=(int) (heightTmp*0.1);
				}
		}
		// Right edge used by the tap test: screen width minus two fifths of height. For example,
		// 1080 - 192*2/5 = 1080 - 76 = 1004.
		allwidth= widthTmp - height * 2 / 5;
		isEidtStatus = false;
		LayoutInflater inflater = LayoutInflater.from(getContext());
		View replyItem = inflater.inflate(
				EfunResourceUtil.findLayoutIdByName(getContext(),
						"efun_pf_reply_item"), null);
		title = (TextView) replyItem.findViewById(EfunResourceUtil
				.findViewIdByName(getContext(), "title"));
		time = (TextView) replyItem.findViewById(EfunResourceUtil
				.findViewIdByName(getContext(), "time"));
		description = (TextView) replyItem.findViewById(EfunResourceUtil
				.findViewIdByName(getContext(), "description"));
		mBody = (LinearLayout) replyItem.findViewById(EfunResourceUtil
				.findViewIdByName(getContext(), "reply_body"));
		checkBox = (CheckBox) replyItem.findViewById(EfunResourceUtil
				.findViewIdByName(getContext(), "cb_item"));
		// Touches never reach this child directly because of interception, so this listener runs
		// only via mBody.performClick() in onTouchEvent, and setItemClickLinstener must have been
		// called before the first tap.
		mBody.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				itemClick.onItemClick();
			}
		});

		delete = new TextView(getContext());
		pointIV = new ImageView(getContext());
		delete.setTextColor(Color.WHITE);
		delete.setBackgroundColor(getResources().getColor(
				EfunResourceUtil.findColorIdByName(getContext(), "efun_pf_red")));
		pointIV.setImageResource(EfunResourceUtil.findDrawableIdByName(
				getContext(), "efun_pf_corners_point_red"));
		normalLayout = new LinearLayout(getContext());
		normalLayout.setBackgroundColor(getResources().getColor(
				android.R.color.white));

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1);
		layoutParams.setMargins(height/5, 0, 0, 0);
		normalLayout.addView(replyItem, layoutParams);
		LinearLayout.LayoutParams layoutPointParams = new LinearLayout.LayoutParams(
				(int)(height*0.2), (int)(height*0.2));
        layoutPointParams.gravity=Gravity.CENTER_VERTICAL;
		layoutPointParams.setMargins(height/5, 0, height/3, 0);
		normalLayout.addView(pointIV, layoutPointParams);

		LayoutParams delParam = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.MATCH_PARENT);
		deleteLayout = new RelativeLayout(getContext());
		delParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		deleteLayout.addView(delete, delParam);
		delete.setGravity(Gravity.CENTER_VERTICAL);
		delete.setPadding(height/10, 0, height/10, 0);
		// deleteLayout is added before normalLayout, so the white foreground draws over the delete
		// label and hides it until it is translated left.
		addView(deleteLayout, new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, (int) (height * 1.5)));
		addView(normalLayout, new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, (int) (height * 1.5)));
		delete.setText(EfunResourceUtil.findStringIdByName(getContext(),
				"efun_pf_delete"));
	}

	public CheckBox getCheckBox() {
		return checkBox;
	}

	public TextView getDeleteBtn() {
		return this.delete;
	}

	public ImageView getPoint() {
		return pointIV;
	}

	public LinearLayout getReplyBody() {
		return mBody;
	}
/**
 * Returning true on ACTION_DOWN takes the whole gesture from the child views, so all of its later
 * events go to this view's onTouchEvent.
 */
@Override
public boolean onInterceptTouchEvent(MotionEvent ev) {
	Log.e("platform", "----------->onInterceptTouchEvent");
	switch (ev.getAction()) {
	case MotionEvent.ACTION_DOWN:
		return true;
	default:
		return super.onInterceptTouchEvent(ev);
	}
}
	@SuppressLint("NewApi")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Log.e("platform", "==================>ontouchEvent");
		int deleteWidth = delete.getWidth();
		// Both animators are built once, on the first touch, from the label width measured at that
		// moment; later width changes do not alter the slide distance.
		if(deleteAnimator==null){
			deleteAnimator = ObjectAnimator.ofFloat(normalLayout,
					"translationX", -deleteWidth);
		}
		if(restoreAnimator==null){
			restoreAnimator = ObjectAnimator.ofFloat(normalLayout,
					"translationX", 0);
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// move is cleared on up and on cancel, so a down that arrives while it is still set
			// keeps the earlier start point and start time.
			if (move == false) {
				move = true;
				basex = event.getX();
				basey = event.getY();
				starTime = event.getEventTime();
				endTime = 0;
				dexY = 0;
				dexX = 0;
			}
			break;
		case MotionEvent.ACTION_UP:
			float eventX = event.getX();
			float eventY = event.getY();
			dexX = (int) (dexX + eventX);
			dexY = (int) (dexY + eventY);
			endTime = event.getEventTime();
			
			move = false;
			// A tap here means under 200 ms and under 10 px of movement on each axis. In edit
			// status only a tap toggles the checkbox, and swipes do nothing.
			if(isEidtStatus){
				// 编辑状态下轻点切换勾选
				if (Math.abs(endTime - starTime) < 200
						&& Math.abs(event.getX() - basex) < 10
						&& Math.abs(basey - event.getY()) < 10) {
					checkBox.performClick();}
			}else{
			// 左滑显示删除按钮
			if (basex - event.getX() > 10 && deleteAnimator != null) {
				if (!animationFlag) {
					animationFlag = true;
					deleteAnimator.start();
				}else{
					// A left swipe on a row that is already open ends handling of this release.
					break;
				}
			}
			// 右滑还原
			if (event.getX() - basex > 10 && restoreAnimator != null) {
				if (animationFlag) {
					animationFlag = false;
					restoreAnimator.start();
				}else{
					break;
				}
			}
			// 轻点：删除按钮已显示时点中删除区域则删除，否则还原；未显示时点击条目
			if (Math.abs(endTime - starTime) < 200
					&& Math.abs(event.getX() - basex) < 10
					&& Math.abs(basey - event.getY()) < 10) {
				if (animationFlag) {
					// A tap on an open row hits delete when its x lies within deleteWidth +
					// height/5 of allwidth. With allwidth 1004, height 192 and a 100 px label, the
					// limit is 138, so a tap at x 900 clicks delete and a tap at x 500 slides the
					// row back.
					if ((allwidth - event.getX()) < deleteWidth + height/5) {
						delete.performClick();
					} else {
						restoreAnimator.start();
						animationFlag = false;
					}
				} else {
					mBody.performClick();
				}
			}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			float eventX0 = event.getX();
			float eventY0 = event.getY();
			dexX = (int) (dexX + eventX0);
			dexY = (int) (dexY + eventY0);
			break;
		case MotionEvent.ACTION_CANCEL:
			// A parent took the gesture over: the next down starts a new one.
			move = false;
			break;
		default:
			break;
		}
		// Always consuming the event keeps the rest of the gesture coming to this view.
		return true;
	}

	public void setTitle(String content) {
		title.setText(content);
	}

	public void setTime(String content) {
		time.setText(content);
	}

	public void setDescription(String content) {
		description.setText(content);
	}

	public void setItemClickLinstener(CsReplyItemClick itemClick) {
		this.itemClick = itemClick;
	}

	public void setIsEditStatus(boolean status) {
		isEidtStatus = status;
	}

	public interface CsReplyItemClick {
		public void onItemClick();
	}

	/**
	 * True while the delete label is uncovered: it is set by a left swipe and cleared by a right
	 * swipe or a restoring tap.
	 */
	public boolean isAnimationFlag() {
		return animationFlag;
	}

}
