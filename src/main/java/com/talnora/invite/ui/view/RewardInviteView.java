/*
 * Draws one reward row. A bordered bar along the bottom carries a centered, scrolling reward name,
 * with a reward icon pinned to the left edge and two buttons occupying the same spot at the right
 * edge. The claim button starts hidden, so the invite button shows until a caller switches
 * visibility through the getters. init creates the children once, and initLayout sizes them from a
 * pixel size; onConfigurationChanged reruns initLayout with fresh screen metrics.
 */
package com.talnora.invite.ui.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnora.invite.ui.view.base.BaseRelativeLayout;
import com.talnora.invite.utils.EfunUITextSize;
import com.talnora.invite.utils.EfunUiScreenUtil;
import com.talnora.invite.utils.FBControls;

public class RewardInviteView extends BaseRelativeLayout {

    private Button buttonView;
    private MarqueeTextView textView;
    private ImageView imageView;
    private RelativeLayout relativeLayout;
    private Button invitebuttonView;

    public RewardInviteView(Context context) {
        super(context);
        init();
        initLayout(mWidth, mHeight);
    }

    private void init() {
        imageView = new ImageView(mContext);
        imageView.setBackgroundResource(createDrawable("efun_social_reward_box_reward"));
        relativeLayout = new RelativeLayout(mContext);
        relativeLayout.setBackgroundResource(createDrawable("efun_social_reward_box_reward_border"));
        // Clickable, so touches on the bar are handled by it instead of being passed on to its
        // parent.
        relativeLayout.setClickable(true);

        textView = new MarqueeTextView(mContext);
        textView.setTextColor(Color.BLACK);
        textView.setText(createString("efun_invite_task_one_phase_default_reward"));
        textView.setSingleLine(true);
        // The marquee runs only with a single line, horizontal scrolling and a focusable view, all
        // of which are set here.
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        textView.setFocusableInTouchMode(true);
        textView.setFocusable(true);
        textView.setHorizontallyScrolling(true);
        if (isPhone) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        }

        buttonView = new Button(mContext);
        buttonView.setBackgroundResource(createDrawable("efun_social_reward_box_cell_yellow"));
        buttonView.setText(createString("com_talnora_invite_reward_claim"));
        buttonView.setTextColor(Color.WHITE);
        buttonView.setPadding(0, 0, 0, 0);
        // Hidden at first; callers show it through getRewardCliam once a reward can be claimed.
        buttonView.setVisibility(View.GONE);

        invitebuttonView = new Button(mContext);
        invitebuttonView.setBackgroundResource(createDrawable("efun_social_reward_box_cell_blue"));
        invitebuttonView.setText(createString("com_talnora_invite_head_task_invite"));
        invitebuttonView.setTextColor(Color.WHITE);
        invitebuttonView.setPadding(0, 0, 0, 0);
        if (isPhone) {
            // Compares the lower-cased language string from FBControls exactly against "en_id"; a
            // null value there would throw.
            if (FBControls.instance().getLanguageBean().toLowerCase().equals("en_id")) {
                invitebuttonView.setTextSize(9f);
            }
        }
    }

    public Button getInvitebuttonView() {
        return invitebuttonView;
    }

    public Button getRewardCliam() {
        return buttonView;
    }

    public TextView getRewardNameTxt() {
        return textView;
    }

    /**
     * Rebuilds for a pixel size, first emptying this layout and the bar so that each child can be
     * re-added without still having a parent.
     */
    public void initLayout(int width, int height) {
        this.removeAllViews();
        boolean isPortrait;//是否是竖屏
        isPortrait = width <= height;
        if (isPortrait) {//竖屏
            // Width is clamped as elsewhere: 9/16 of height at most in portrait and 16/9 of height
            // at most in landscape, so 1200x1920 gives 1080 and 2340x1080 gives 1920.
            if (height * 9 <= width * 16) {
                width = height * 9 / 16;
            }
        } else {
            if (width * 9 > height * 16) {
                width = height * 16 / 9;
            }
        }
        int margin;
        if (isPortrait) {//竖屏
            // Portrait 1080 gives a margin of 54; landscape 1920 gives 38.
            margin = width / 20;
        } else {//横屏
            margin = width / 50;
        }
        relativeLayout.removeAllViews();

        RelativeLayout.LayoutParams reParams;
        if (isPortrait) {//竖屏
            // Bar height follows the clamped width: 1080 * 0.06 = 64 in portrait and 1920 * 0.03 =
            // 57 in landscape, with a gap below of a fifth of the margin.
            reParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (width * 0.06));
            reParams.setMargins(margin, 0, margin, margin / 5);
        } else {//横屏
            reParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (width * 0.03));
            reParams.setMargins(margin, 0, margin, margin / 5);
        }
        reParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        addView(relativeLayout, reParams);

        RelativeLayout.LayoutParams reParams_t = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        reParams_t.addRule(RelativeLayout.CENTER_IN_PARENT);
        // A margin of twice the base on each side keeps the centered name clear of the icon and
        // the buttons that overlap the bar's ends.
        reParams_t.setMargins(margin * 2, 0, margin * 2, 0);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, EfunUITextSize.getTextSizeByPX(mContext, 50));
        relativeLayout.addView(textView, reParams_t);

        RelativeLayout.LayoutParams reParams_image;
        if (isPortrait) {//竖屏
            // Icon size scales with width: 108x118 for a portrait width of 1080 and 105x119 for a
            // landscape width of 1920.
            reParams_image = new RelativeLayout.LayoutParams((int) (width * 0.1), (int) (width * 0.11));
        } else {//横屏
            reParams_image = new RelativeLayout.LayoutParams((int) (width * 0.055), (int) (width * 0.062));
        }
        reParams_image.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        addView(imageView, reParams_image);

        RelativeLayout.LayoutParams reParams_button;
        if (isPortrait) {//竖屏
            // Button size scales the same way: 124x108 in portrait at 1080, and 134x119 in
            // landscape at 1920.
            reParams_button = new RelativeLayout.LayoutParams((int) (width * 0.115), (int) (width * 0.1));
        } else {//横屏
            reParams_button = new RelativeLayout.LayoutParams((int) (width * 0.07), (int) (width * 0.062));
        }
        reParams_button.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        buttonView.setTextSize(TypedValue.COMPLEX_UNIT_PX, EfunUITextSize.getTextSizeByPX(mContext, 49));
        invitebuttonView.setTextSize(TypedValue.COMPLEX_UNIT_PX, EfunUITextSize.getTextSizeByPX(mContext, 49));
        // Both buttons share one params object and fill the same rectangle; the invite button is
        // added last, so it draws on top when both are visible.
        addView(buttonView, reParams_button);
        addView(invitebuttonView, reParams_button);
    }

    @SuppressLint("NewApi")
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Re-reads the screen size on configuration change; mContext must be an Activity for the
        // cast to succeed.
        mScreen = new EfunUiScreenUtil((Activity) mContext);
        int woPixels = mScreen.getPxWidth();
        int hoPixels = mScreen.getPxHeight();
        initLayout(woPixels, hoPixels);
    }
}
