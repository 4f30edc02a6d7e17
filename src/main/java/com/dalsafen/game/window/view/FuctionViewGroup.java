/*
 * Builds and shows the full-screen circular menu that opens from the floating ball. createPop
 * inflates the layout, adds one icon per item and adds the container to the window hidden.
 * reCreatePop rebuilds the same contents inside the existing container, and showPop makes it
 * visible with a grow-and-fade-in animation. Picking an item calls the listener and plays a shrink
 * animation whose end hides the menu and brings the ball back through the FloatingWindowManager
 * singleton; a press outside the items does the same at once. The context, items and area passed
 * in are kept for every rebuild.
 */
package com.dalsafen.game.window.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.talnora.core.tools.EfunResourceUtil;
import com.dalsafen.game.window.FloatingWindowManager;
import com.dalsafen.game.window.bean.FloatItemBean;
import com.dalsafen.game.window.listener.PopItemClickListener;
import com.dalsafen.game.window.util.ResourceUtil;

import java.io.File;
import java.util.ArrayList;

public class FuctionViewGroup {
	private Context context;
	ViewGroup pw;
	View parentView;
	/*以这个视图为基点创建其他界面*/

	circleLayoutMenu view;
	private WindowManager.LayoutParams mWindowParams;
	/**
	 * 由外部设置的功能菜单
	 */
	private ArrayList<FloatItemBean> beans;
	private String area;

	public FuctionViewGroup(Context context,ArrayList<FloatItemBean> beans,String area){
		this.context = context;
		this.beans = beans;
		this.area = area;
	}
	/**
	 * Does nothing until createPop has made the container. It clears the old child views and
	 * inflates a fresh layout, so the item click handlers capture the listener passed now.
	 */
	public void reCreatePop(PopItemClickListener listener){
		if (pw != null) {
			pw.removeAllViewsInLayout();
			//重新获取布局文件
			parentView = LayoutInflater.from(context).inflate(ResourceUtil.getResourcesIdByName(context,
					"layout", "epd_floating_popdialog"), null);
			//重新初始化菜单控件
			view = (circleLayoutMenu) parentView.findViewById(ResourceUtil.getResourcesIdByName(context,
					"id", "circleLayout"));
			// Items start at -90 degrees, and the end angle is one step of 360/n short of a full
			// turn: with four items it is 270 - 90 = 180.
			view.setmFromDegrees(-90f);
			view.setmToDegrees(270f - 360f / beans.size());

			int len = beans.size();
			for (int i = 0; i < len; i++) {
				final int position = i;
				//构建列表项
				LinearLayout layout = new LinearLayout(context);
				LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				itemParams.gravity = Gravity.CENTER;
				layout.setGravity(Gravity.CENTER);
				layout.setOrientation(LinearLayout.VERTICAL);
				layout.setLayoutParams(itemParams);
				//列表项内部添加图标
				ImageView imageView = new ImageView(context);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				params.gravity = Gravity.CENTER;
				imageView.setLayoutParams(params);

				// The icon URL joins two area-specific string resources, a fixed folder path, the
				// folder from getEfunOrQfun and a file named after the item type. A type not
				// listed leaves the URL ending at the folder separator.
				String url = ResourceUtil.findStringByPrefix(context, area, "epd_url_icon")+
						ResourceUtil.findStringByPrefix(context, area, "epd_icon_root")+
						File.separator+"platformButtonIcon"+File.separator+"android"+File.separator +"v2"+File.separator +getEfunOrQfun()+ File.separator;
				if(beans.get(i).getItemType().equals("cs")){
					url += "cs.png";
				}else if (beans.get(i).getItemType().equals("platformStore")){
					url += "platformStore.png";
				}else if (beans.get(i).getItemType().equals("fgame")){
					url += "fgame.png";
				}else if (beans.get(i).getItemType().equals("fhide")){
					url += "fhide.png";
				}else if (beans.get(i).getItemType().equals("person")){
					url += "person.png";
				}else if (beans.get(i).getItemType().equals("summary")){
					url += "summary.png";
				}
				Log.d("platform", "按钮icon url = " + url);
				// Glide shows the default drawable until the remote icon loads into the view.
				Glide.with(context).load(url).
						placeholder(EfunResourceUtil.findDrawableIdByName(context, "epd_floating_icon_default")).into(imageView);

				layout.addView(imageView);

				//添加事件
				view.addItem(layout, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The listener must be non-null here. The dismiss animation's end hides
						// the menu and restores the ball.
						listener.itemClicked(beans.get(position));
						Animation dismissAnimation = dismissScaleAnimation();
						view.startAnimation(dismissAnimation);
					}
				});
			}
			pw.setBackgroundDrawable(null);
			pw.addView(parentView);

			parentView.setVisibility(View.VISIBLE);
			//菜单外关闭
			parentView.setClickable(true);
			parentView.setDuplicateParentStateEnabled(true);
			// Touches that land on an item are handled by that item, so this handler sees presses
			// on the empty area and closes the menu on the first one.
			parentView.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						pw.setVisibility(View.GONE);
						FloatingWindowManager.getInstance().windowManagerRestart(context);
					}
					return true;
				}
			});
		}
	}
	/**
	 * Builds the views first and then adds them to the window, hidden until showPop.
	 */
	public void createPop(int logoSize,PopItemClickListener listener,WindowManager wm){
		initWidget(listener);
		addWidgetToWindow(wm);
	}
	/**
	 * 将弹出菜单添加到窗口并先隐藏
	 * @param wm
	 */
	private void addWidgetToWindow(WindowManager wm) {
		//设计弹出菜单窗口对应的视图参数对象
		mWindowParams = new WindowManager.LayoutParams();
		// The container covers the whole window, so presses outside the items reach the close
		// handler.
		mWindowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		mWindowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
		//设置背景为透明色
		mWindowParams.format = PixelFormat.RGBA_8888;
		mWindowParams.gravity = Gravity.CENTER;
		mWindowParams.type = WindowManager.LayoutParams.LAST_SUB_WINDOW;
		mWindowParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
		// Added hidden, so the window holds the menu from the start and showing it only toggles
		// visibility.
		wm.addView(pw, mWindowParams);
		pw.setVisibility(View.GONE);
	}
	public void popDismiss() {
		if (pw != null) {
			pw.setVisibility(View.GONE);
		}
	}

	public boolean isShowPop() {
		if (pw != null && pw.getVisibility() == View.VISIBLE) {
			return true;
		}
		return false;
	}

	/**
	 * Creates the container and fills it the same way reCreatePop does. createPop calls it before
	 * the container is added to the window.
	 */
	private void initWidget(PopItemClickListener listener) {
		pw = new FrameLayout(context);
		//获取布局文件
		parentView = LayoutInflater.from(context).inflate(ResourceUtil.getResourcesIdByName(context,
				"layout", "epd_floating_popdialog"), null);
		//初始化菜单控件
		view = (circleLayoutMenu) parentView.findViewById(ResourceUtil.getResourcesIdByName(context,
				"id", "circleLayout"));
		view.setmFromDegrees(-90f);
		view.setmToDegrees(270f - 360f / beans.size());

		int len = beans.size();
		for (int i = 0; i < len; i++) {
			final int position = i;
			//构建列表项
			LinearLayout layout = new LinearLayout(context);
			LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			itemParams.gravity = Gravity.CENTER;
			layout.setGravity(Gravity.CENTER);
			layout.setOrientation(LinearLayout.VERTICAL);
			layout.setLayoutParams(itemParams);
			//列表项内部添加图标
			ImageView imageView = new ImageView(context);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.CENTER;
			imageView.setLayoutParams(params);

			String url = ResourceUtil.findStringByPrefix(context, area, "epd_url_icon")+
					ResourceUtil.findStringByPrefix(context, area, "epd_icon_root")+
					File.separator+"platformButtonIcon"+File.separator+"android"+File.separator +"v2"+File.separator +getEfunOrQfun()+ File.separator;
			if(beans.get(i).getItemType().equals("cs")){
				url += "cs.png";
			}else if (beans.get(i).getItemType().equals("platformStore")){
				url += "platformStore.png";
			}else if (beans.get(i).getItemType().equals("fgame")){
				url += "fgame.png";
			}else if (beans.get(i).getItemType().equals("fhide")){
				url += "fhide.png";
			}else if (beans.get(i).getItemType().equals("person")){
				url += "person.png";
			}else if (beans.get(i).getItemType().equals("summary")){
				url += "summary.png";
			}
			Log.d("platform", "按钮icon url = " + url);
			Glide.with(context).load(url).
					placeholder(EfunResourceUtil.findDrawableIdByName(context, "epd_floating_icon_default")).into(imageView);

			layout.addView(imageView);

			//添加事件
			view.addItem(layout, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.itemClicked(beans.get(position));
					Animation dismissAnimation = dismissScaleAnimation();
					view.startAnimation(dismissAnimation);
				}
			});
		}
		pw.setBackgroundDrawable(null);
		pw.addView(parentView);

		parentView.setVisibility(View.VISIBLE);
		//菜单外关闭
		parentView.setClickable(true);
		parentView.setDuplicateParentStateEnabled(true);
		parentView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					pw.setVisibility(View.GONE);
					FloatingWindowManager.getInstance().windowManagerRestart(context);
				}
				return true;
			}
		});

	}



	/**
	 * Returns "efun" for the areas "en", "eid" and "eth", and "qfun" for any other; area must be
	 * non-null.
	 */
	private String getEfunOrQfun() {
		if(area.equals("en")){
			return "efun";
		}else if(area.equals("eid")){
			return "efun";
		}else if(area.equals("eth")){
			return "efun";
		}
		return "qfun";
	}

	public ViewGroup getPw() {
		return pw;
	}

	public void setPw(ViewGroup pw) {
		this.pw = pw;
	}

	/**
	 * Must follow createPop, since it needs the container, the menu view and the params made
	 * there. The layout update reapplies those params to the container already in the window.
	 */
	public void showPop(WindowManager wm) {
		pw.setVisibility(View.VISIBLE);

		Animation scaleAnimation = createScaleAnimation();
		view.setAnimation(scaleAnimation);

		wm.updateViewLayout(pw, mWindowParams);
	}

	public boolean isCreatedAgain() {
		return false;
	}

	/**
	 * True while the container or the menu view is missing, which makes callers run createPop.
	 */
	public boolean isMustCreate() {
		return (pw == null)||(view==null);
	}

	/**
	 * Grows the menu from its centre, from zero size and full transparency to normal, over 200 ms
	 * and slowing towards the end. The animation is cleared when it finishes.
	 */
	private Animation createScaleAnimation() {
		AnimationSet animationSet = new AnimationSet(true);
		//以自身中心为基点从0放大到1
		ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		animationSet.addAnimation(scaleAnimation);
		AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
		animationSet.addAnimation(alphaAnimation);

		animationSet.setDuration(200);
		animationSet.setInterpolator(new DecelerateInterpolator());
		//设置缩放动画要不要覆盖原始视图(不覆盖)
		animationSet.setFillAfter(false);
		animationSet.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation)
			{
			}
			@Override
			public void onAnimationRepeat(Animation animation)
			{
			}
			@Override
			public void onAnimationEnd(Animation animation)
			{
				view.clearAnimation();
			}
		});
		return animationSet;
	}

	/**
	 * Shrinks and fades the menu over 200 ms. With fill-after off the view would return to full
	 * size at the end, so onAnimationEnd hides the container first and then shows the ball again.
	 */
	private Animation dismissScaleAnimation() {
		AnimationSet animationSet = new AnimationSet(true);
		//以自身中心为基点从1缩小到0
		ScaleAnimation scaleAnimation = new ScaleAnimation( 1,0,1,0,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

		animationSet.addAnimation(scaleAnimation);
		AlphaAnimation alphaAnimation = new AlphaAnimation(1,0);
		animationSet.addAnimation(alphaAnimation);

		animationSet.setDuration(200);
		animationSet.setInterpolator(new DecelerateInterpolator());

		//设置缩放动画要不要覆盖原始视图(不覆盖)
		animationSet.setFillAfter(false);
		animationSet.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation)
			{
			}
			@Override
			public void onAnimationRepeat(Animation animation)
			{
			}
			@Override
			public void onAnimationEnd(Animation animation)
			{

				pw.setVisibility(View.GONE);
				FloatingWindowManager.getInstance().windowManagerRestart(context);
				view.clearAnimation();
			}
		});
		return animationSet;
	}

}
