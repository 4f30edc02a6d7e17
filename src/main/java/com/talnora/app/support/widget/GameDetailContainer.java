/*
 * Lays out a game's header for the detail page: a square icon sized from the shorter screen side,
 * with an inflated text block beside it in LinearLayout's default horizontal row. init builds the
 * views and looks up the text fields, and setInfos then fills the name, version, package size and
 * icon from a Game. The download, website and fan page views are exposed only through getters, so
 * callers set their content and clicks.
 */
package com.talnora.app.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnora.core.tools.EfunResourceUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import librarys.entity.game.Game;
import librarys.utils.Screen;

//游戏详情页面的游戏信息的布局容器
public class GameDetailContainer extends LinearLayout {
	private ImageView iconView;
	private TextView gameNameView;
	private TextView gameVersionView;
	private TextView packageSizeView;
	private TextView downloadView;
	private TextView websiteView;
	private TextView fansPageView;

	public TextView getDownloadView() {
		return downloadView;
	}

	public TextView getWebsiteView() {
		return websiteView;
	}

	public TextView getFansPageView() {
		return fansPageView;
	}

	public GameDetailContainer(Context context) {
		super(context);
		init();
	}

	public GameDetailContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		// Divisor of the shorter screen side; it is larger on tablets, so the icon takes a smaller
		// share of the screen there.
		float radio;//屏幕尺寸系数
		if (Screen.isTablet(getContext())) {
			// 平板:竖屏占屏幕宽度的1/7,横屏占屏幕宽度的1/8
			if (Screen.isPortrait(getContext())) {
				radio = 7;
			} else {
				radio = 8;
			}
		} else {
			// 手机:竖屏占屏幕宽度的1/4,横屏占屏幕宽度的1/4.3
			if (Screen.isPortrait(getContext())) {
				radio = 4;
			} else {
				radio = 4.3f;
			}
		}
		int[] availableScreen = Screen.getAvailableScreen(getContext());
		int availableWidth = availableScreen[0];//屏幕宽度
		int availableHeight = availableScreen[1];//屏幕高度
        // Using the shorter side keeps the icon close in size across orientations. For example, a
        // 1080x1920 phone gets 1080 / 4 = 270 px in portrait and 1080 / 4.3 = 251 px in landscape.
        int columnWidth=Math.min(availableWidth, availableHeight);//竖屏的话应是宽度，横屏的话应当是高度
		int iconHeight = (int) (columnWidth/ radio);//游戏图片的高度
		iconView = new ImageView(getContext());
		iconView.setImageResource(EfunResourceUtil.findDrawableIdByName(
				getContext(), "efun_pf_game_bg"));
		LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
				iconHeight, iconHeight);
		addView(iconView, iconParams);
		LayoutInflater layoutInflater = LayoutInflater.from(getContext());
		LinearLayout others = (LinearLayout) layoutInflater.inflate(
				EfunResourceUtil.findLayoutIdByName(getContext(),
						"efun_pf_game_detail_others"), null);
		LinearLayout.LayoutParams othersParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// The one efun_pf_size_10 dimension serves as the margin on all four sides of the text
		// block.
		int dimen = getResources().getDimensionPixelSize(
				EfunResourceUtil.getResourcesIdByName(getContext(), "dimen",
						"efun_pf_size_10"));
		othersParams.setMargins(dimen, dimen, dimen, dimen);
		othersParams.gravity=Gravity.CENTER_VERTICAL;
		addView(others, othersParams);
		gameNameView = (TextView) others.findViewById(EfunResourceUtil
				.findViewIdByName(getContext(), "name"));
		gameVersionView = (TextView) others.findViewById(EfunResourceUtil
				.findViewIdByName(getContext(), "version"));
		packageSizeView = (TextView) others.findViewById(EfunResourceUtil
				.findViewIdByName(getContext(), "size"));
		downloadView = (TextView) others.findViewById(EfunResourceUtil
				.findViewIdByName(getContext(), "download"));
		websiteView = (TextView) others.findViewById(EfunResourceUtil
				.findViewIdByName(getContext(), "website"));
		fansPageView = (TextView) others.findViewById(EfunResourceUtil
				.findViewIdByName(getContext(), "fans_page"));
	}

	public void setInfos(Game game) {
		gameNameView.setText(game.getGameName());
		// The version and size lines are each a string resource label, a space, the value and a
		// trailing space.
		gameVersionView.setText(EfunResourceUtil.findStringByName(getContext(),
				"efun_pf_version")
				+ " " + game.getVersion() + " ");
		packageSizeView.setText(EfunResourceUtil.findStringByName(getContext(),
				"efun_pf_package_size")
				+ " " + game.getPackageSize() + " ");
		// The icon shows efun_pf_game_bg while loading and also when the URL is empty or loading
		// fails; the image is cached on disk but not in memory.
		ImageLoader.getInstance().displayImage(
				game.getSmallpic(),
				iconView,
				new DisplayImageOptions.Builder()
						.showImageForEmptyUri(
								EfunResourceUtil.findDrawableIdByName(
										getContext(), "efun_pf_game_bg"))
						.showImageOnFail(
								EfunResourceUtil.findDrawableIdByName(
										getContext(), "efun_pf_game_bg"))
						.showImageOnLoading(
								EfunResourceUtil.findDrawableIdByName(
										getContext(), "efun_pf_game_bg"))
						.cacheInMemory(false).cacheOnDisk(true).build());
	}
}
