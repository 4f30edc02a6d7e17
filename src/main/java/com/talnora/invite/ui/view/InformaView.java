/*
 * Shows a white card with a header strip above an area filled by a WebView, and a close icon in
 * the strip's top-right corner. Callers reach the icon and the WebView through the getters to wire
 * up closing and to load content. Sizes come from the base fields mWidth, mHeight, marginSize and
 * isPortrait as they stand when init runs.
 */
package com.talnora.invite.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.invite.ui.view.base.BaseLinearLayout;

public class InformaView extends BaseLinearLayout {

    private LinearLayout linearLayout;
    private ImageView colse_imageView;
    private WebView mWebView;
    private LinearLayout.LayoutParams params;
    private RelativeLayout layout;
    private RelativeLayout.LayoutParams layoutParams;
    private LinearLayout webLinearLayout;

    public InformaView(Context context) {
        super(context);
        init();
    }

    public InformaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        linearLayout = new LinearLayout(mContext);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setBackgroundColor(Color.WHITE);
        linearLayout.setGravity(Gravity.CENTER);
        if (isPortrait) {
            // Portrait card is 90% of the width wide and as tall as the width, centered
            // vertically: on 1080x1920 it is 972x1080 with a top margin of 420.
            params = new LinearLayout.LayoutParams((int) (mWidth * 0.9), mWidth);
            params.topMargin = (mHeight - mWidth) / 2;
            EfunLogUtil.logI("efun fbinvite", "params.topMargin : " + params.topMargin + "  mHeight : " + mHeight);
        } else {
            // Landscape card is mHeight wide and 80% of it tall: with a height of 1080 it is
            // 1080x864, placed 90 below the top.
            params = new LinearLayout.LayoutParams(mHeight, (int) (mHeight * 0.8));
            params.topMargin = mHeight / 12;
        }
        params.gravity = Gravity.CENTER_HORIZONTAL;
        addView(linearLayout, params);

        layout = new RelativeLayout(mContext);
        // Header strip height is mHeight / 11, for example 174 on a 1920-high portrait screen.
        layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, mHeight / 11);
        linearLayout.addView(layout, layoutParams);

        colse_imageView = new ImageView(mContext);
        if (isPortrait) {
            layoutParams = new RelativeLayout.LayoutParams(mHeight / 18, mHeight / 18);
        } else {
            layoutParams = new RelativeLayout.LayoutParams(mHeight / 15, mHeight / 15);
        }
        colse_imageView.setBackgroundResource(createDrawable("efun_social_popup_view_button_close"));
        // The close icon sits half of marginSize in from the top and the right edge.
        layoutParams.setMargins(0, marginSize / 2, marginSize / 2, 0);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layout.addView(colse_imageView, layoutParams);
        webLinearLayout = new LinearLayout(mContext);
        // MATCH_PARENT height inside the vertical card leaves the WebView holder whatever room is
        // left below the header.
        params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        linearLayout.addView(webLinearLayout, params);

        params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mWebView = new WebView(mContext);
        webLinearLayout.addView(mWebView, params);

    }

    public ImageView getColseImageView() {
        return colse_imageView;
    }

    public WebView getWebView() {
        return mWebView;
    }

}
