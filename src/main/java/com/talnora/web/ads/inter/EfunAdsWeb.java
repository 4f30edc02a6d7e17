package com.talnora.web.ads.inter;

import android.app.Activity;

/**
 * An ads wall or system notice that the game opens. The game hears through CloseCallBack when the
 * wall has closed, or at once when there is nothing to show.
 */
public abstract class EfunAdsWeb {

	public interface CloseCallBack {
		void webViewClosed();
	}

	/** text: the "don't show today" checkbox label; empty uses the label image. */
	public abstract void efunStartNoticeWall(Activity context, CloseCallBack closeCallBack, String text);
}
