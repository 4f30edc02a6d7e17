/*
 * Shows a draggable floating ball over an Activity's window and, when the ball is tapped, a
 * full-screen pop-up menu of items. initFloatingView must run first. It measures the screen, sizes
 * the ball from the screen height, wires the ball's click and move callbacks, builds the menu if
 * items were supplied, and adds the ball to the Activity's WindowManager. A tap hides the ball and
 * shows the menu, and FuctionViewGroup brings the ball back through windowManagerRestart when the
 * menu closes. The singleton holds the window manager, layout params and views these steps share,
 * and windowManagerFinish removes the views and drops the singleton.
 */
package com.dalsafen.game.window;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.dalsafen.game.window.bean.FloatItemBean;
import com.dalsafen.game.window.listener.PopItemClickListener;
import com.dalsafen.game.window.listener.ViewMoveListener;
import com.dalsafen.game.window.util.ResourceUtil;
import com.dalsafen.game.window.view.FloatingBtn;
import com.dalsafen.game.window.view.FuctionViewGroup;

import java.util.ArrayList;

public class FloatingWindowManager {
	private static FloatingWindowManager instance;

	private FloatingWindowManager(){
	}
	public Context context;
	/**
	 * 桌面悬浮球视图
	 */
	private FloatingBtn floatBtn;
	private FuctionViewGroup popWindow;
	private ArrayList<FloatItemBean> beans;
	private PopItemClickListener listener;

	/**
	 *屏幕的宽、高
	 */
	private int screenWidth = 0,screenHeight = 0;

	/**
	 * 屏幕方向
	 */
	private int screenOrientation;

	private String area;

	/**
	 * 界面icon logo大小比例
	 */
	private float iconPScale = -1;
	private float iconLScale = -1;

	/**
	 * logo大小
	 */
	int logoSize;

	/**
	 * 系统窗口管理类
	 */
	WindowManager mWindowManager = null;
	/**
	 * 悬浮球视图参数
	 */
	WindowManager.LayoutParams mWindowParams = null;
	private boolean isPopShowAgain = false;

	/**
	 * Creates the single instance on first use. After windowManagerFinish clears it, the next call
	 * returns a fresh manager whose null mWindowManager lets initFloatingView run its full setup
	 * again.
	 */
	public static FloatingWindowManager getInstance() {
		if(instance == null) {
			instance = new FloatingWindowManager();
		}
		return instance;
	}

	/**
	 * The area is captured when the menu object is built, so it must be set, and non-null, before
	 * the menu is first created. It picks the icon folder for each item.
	 */
	public void setArea(String area) {
		this.area = area;
	}

	/**
	 * Only values strictly between 0 and 1 are kept, and anything else leaves the previous value.
	 * The default -1 makes initFloatingView fall back to its built-in ratio.
	 */
	public void setIconPScale(float iconPScale) {
		if(iconPScale>0&&iconPScale<1){
			this.iconPScale = iconPScale;
		}
	}

	public void setIconLScale(float iconLScale) {
		if(iconLScale>0&&iconLScale<1){
			this.iconLScale = iconLScale;
		}
	}

	/**
	 * Items set before initFloatingView let the menu be built there; otherwise it is built on the
	 * first tap if items exist by then.
	 */
	public void setFloatItems(ArrayList<FloatItemBean> beans){
		this.beans = beans;
	}

	public void setPopItemClickListener(PopItemClickListener listener){
		this.listener = listener;
	}

	/**
	 * 配置已初始化悬浮球组件的运行环境
	 * @param context
	 * @param x 在屏幕上横向的位置
	 * @param y 在屏幕上纵向的位置
	 */
	public void initFloatingView(Activity context, int x, int y,PopItemClickListener listener) {     //进行初始化配置
		this.context = context;
		// Setup runs once per manager. Later calls only replace the stored context and ignore the
		// new position and listener.
		if (mWindowManager == null) {
			this.listener = listener;
			screenWidth = context.getWindowManager().getDefaultDisplay().getWidth();
			screenHeight = context.getWindowManager().getDefaultDisplay().getHeight();

			navigationBarHeight = getNavigationBarHeight(context);
			statusBarHeight = getStatusHeight(context);

			mWindowManager = context.getWindowManager();
			floatBtn = new FloatingBtn(this.context);
			floatBtn.setAlpha(225);
			floatBtn.setClickable(true);

			// The ball size is a fraction of the screen height in both orientations. With no ratio
			// set, a portrait height of 1920 gives 96 px and a landscape height of 1080 gives 108
			// px. It must be computed before the layout params and the menu below, which read it.
			if(ResourceUtil.isPortrait(context)){
				if(iconPScale!=-1){
					this.logoSize = (int)(screenHeight*iconPScale);
				}else{
					this.logoSize = (int)(screenHeight*0.05);
				}
			}else{
				if(iconLScale!=-1){
					this.logoSize = (int)(screenHeight*iconLScale);
				}else{
					this.logoSize = (int)(screenHeight*0.1);
				}
			}

			setListener();
			// The logo image is looked up by name among the app's drawable resources.
			Bitmap bitmap = BitmapFactory.decodeResource(this.context.getResources(), this.context.getResources().getIdentifier("epd_floating_logo_icon", "drawable",
					this.context.getPackageName()));
			Drawable background = new BitmapDrawable(bitmap);
			background.setAlpha(225);
			floatBtn.setBackgroundDrawable(background);

			mWindowParams = getCricleButtonParams(x, y);

			popWindowInit(this.context,logoSize);

			// The ball is added last, after its listeners, background and params are in place.
			mWindowManager.addView(floatBtn, mWindowParams);
		}
	}

	/**
	 * 功能视窗初始化
	 * @param context
	 * @param logoSize
	 */
	private void popWindowInit(Context context,int logoSize) {
		// A menu is only built when items exist. FuctionViewGroup.isCreatedAgain returns false, so
		// createPop runs only while the menu's views are still missing.
		if(popWindow==null&&beans!=null){
			popWindow = new FuctionViewGroup(context,beans,area);
		}
		if(popWindow!=null&&(popWindow.isMustCreate()||popWindow.isCreatedAgain())){
			popWindow.createPop(logoSize,listener,mWindowManager);
		}
	}

	/**
	 * 功能视窗显示
	 * @param context
	 * @param logoSize
	 */
	private void popWindowShow(Context context,int logoSize) {
		// Unlike popWindowInit, this always rebuilds the menu contents through reCreatePop before
		// making the menu visible, so the current listener is bound.
		if(popWindow==null&&beans!=null){
			popWindow = new FuctionViewGroup(context,beans,area);
		}
		if(popWindow!=null){
			if(popWindow.isMustCreate()||popWindow.isCreatedAgain()){
				popWindow.createPop(logoSize,listener,mWindowManager);
			}
			popWindow.reCreatePop(listener);
			popWindow.showPop(mWindowManager);
		}
	}

	/**
	 * Places the ball at (x, y) from the top-left corner as a square of logoSize. The flags keep
	 * it from taking key focus, let touches outside it reach the windows behind, and allow it to
	 * sit beyond the screen limits.
	 */
	private WindowManager.LayoutParams getCricleButtonParams(int x, int y) {  //设计浮动窗口对应的视图参数对象
		WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();
		windowParams.x = x;
		windowParams.y = y;

		windowParams.width = logoSize;
		windowParams.height = logoSize;
		windowParams.format = PixelFormat.RGBA_8888;  //背景颜色模式
		windowParams.gravity = Gravity.LEFT | Gravity.TOP;
		windowParams.type = WindowManager.LayoutParams.LAST_SUB_WINDOW;
		windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
				| WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
		return windowParams;
	}


	private void setListener() {
		floatBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.i("platform", "floatItemClick");
				// A missing listener only produces a warning toast: the menu still opens, and the
				// item click handlers call the listener.
				if (listener == null) {
					Toast.makeText(context, "please call setPopItemClickListener method first!", Toast.LENGTH_SHORT).show();
				}
				// The ball is hidden and locked before the menu appears, and the menu restores it
				// when it closes.
				windowManagerStop();
				popWindowShow(context, logoSize);
			}
		});

		floatBtn.setOnEfunMoveListener(new ViewMoveListener() {

			@Override
			public void move(FloatingBtn view, int x, int y, boolean cancle) {
				// On release x is an absolute edge position (0 or the screen width); during a drag
				// it is a delta. y is always a delta. With a 1920 px width and a 126 px navigation
				// bar, a snap to 1920 is clamped to 1794, and y stays between the status bar
				// height and the screen height minus the navigation bar height.
				if (cancle) {
					Log.i("platform", "floatIcon imageview end move:" + x);
					mWindowParams.x = x;
				} else {
					mWindowParams.x = mWindowParams.x + x;
				}
				//不允许悬浮球超出有效屏幕范围（导航栏宽度有限）
				if (mWindowParams.x >= screenWidth - navigationBarHeight) {
					mWindowParams.x = screenWidth - navigationBarHeight;
				}
				if (mWindowParams.y + y >= screenHeight - navigationBarHeight) {
					mWindowParams.y = screenHeight - navigationBarHeight;
				} else {
					mWindowParams.y = mWindowParams.y + y;
				}
				if (mWindowParams.y <= statusBarHeight) {
					mWindowParams.y = statusBarHeight;
				}
				mWindowManager.updateViewLayout(view, mWindowParams);
			}
		});
	}

	private int navigationBarHeight;
	private int statusBarHeight;
	/**
	 * Reads the platform's navigation bar dimension by name and returns 0 when it is not defined.
	 */
	private int getNavigationBarHeight(Context context){
		Resources resources = context.getResources();
		int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
		int height = 0;
		if(resourceId>0){
			height = resources.getDimensionPixelSize(resourceId);
		}
		Log.d("efun", "Navi height:" + height);
		return height;
	}

	/**
	 * Reads the status bar dimension id from the platform's internal resource class by reflection.
	 * Any failure there is logged and yields 0, which puts the top clamp for dragging at 0.
	 */
	public static int getStatusHeight(Context context) {
		int statusHeight = 0;
		try {
			Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
			Object dimens = null;
			if(dimenClass != null){
				dimens = dimenClass.newInstance();
			}
			int resourceId = 0;
			if(dimens != null){
				resourceId = Integer.parseInt(dimenClass.getField("status_bar_height").get(dimens).toString());
			}
			if (resourceId != 0) {
				statusHeight = context.getResources().getDimensionPixelSize(resourceId);
			}
		} catch (Exception e) {
			Log.d("efun", "Status height is not get!");
		}
		Log.d("efun", "Status height" + statusHeight);
		return statusHeight;
	}

	/**
	 * Shows the ball again and re-enables dragging.
	 */
	public void windowManagerRestart(Context context) {
		if (floatBtn != null) {
			floatBtn.setVisibility(View.VISIBLE);
			floatBtn.allowMove(true);
		}
	}

	/**
	 * Hides the ball, blocks dragging and hides the menu, without removing either from the window.
	 */
	public void windowManagerStop() {
		if (floatBtn != null) {
			floatBtn.setVisibility(View.GONE);
			floatBtn.allowMove(false);
		}
		if (popWindow != null) {
			popWindow.popDismiss();
		}
	}

	/**
	 * Removes the ball and the menu container from the window, then clears the window manager, the
	 * ball and the singleton, so a later getInstance and initFloatingView start over. Exceptions
	 * are caught and printed.
	 */
	public void windowManagerFinish() {
		try {
			if (mWindowManager != null) {
				if (floatBtn != null) {
					mWindowManager.removeViewImmediate(floatBtn);
				}
				if (popWindow != null && popWindow.getPw() != null) {
					popWindow.popDismiss();
					popWindow.getPw().removeAllViews();
					mWindowManager.removeViewImmediate(popWindow.getPw());
				}
			}
			mWindowManager = null;
			floatBtn = null;
			if (instance != null) {
				instance = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
