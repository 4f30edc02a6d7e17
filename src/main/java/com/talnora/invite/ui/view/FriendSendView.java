/*
 * Builds the send-invitation screen as a vertical stack. At the top is a header row: a count label
 * beside a colored box that holds a scrolling reward line over a fixed caption. Below it sit a
 * tips label and a two-column grid. init creates and styles each child once, and initLayout
 * attaches them with margins and text sizes derived from the pixel size it receives, so init must
 * run before any initLayout call. Callers fill in counts, reward text and grid items through the
 * getters, because the view itself sets only empty or resource strings.
 */
package com.talnora.invite.ui.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.invite.ui.view.base.BaseLinearLayout;
import com.talnora.invite.utils.EfunUITextSize;
import com.talnora.invite.utils.EfunUiScreenUtil;

/**
 * 发送邀请的view
 */
public class FriendSendView extends BaseLinearLayout {

    private TextView inviteConut_tex;
    private GridView gridView;
    private TextView send_tex;
    private RelativeLayout rewardRelativeLayout;
    private LinearLayout linearLayout;
    private TextView sendReward;
    //show text
    private TextView txtTips;
    /**
     * Takes the value of mHeight when field initializers run, right after the base constructor
     * returns; initLayout never updates it.
     */
    public int iHeight = mHeight;

    public FriendSendView(Context context) {
        super(context);
        init();
        initLayout(mWidth, mHeight);
    }

    public FriendSendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        initLayout(mWidth, mHeight);
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        linearLayout = new LinearLayout(mContext);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        inviteConut_tex = new TextView(mContext);
        inviteConut_tex.setText("");
        inviteConut_tex.setPadding(0, 0, 0, 0);
        // Fixed default color; when the string resource read next is non-empty, Color.parseColor
        // replaces it and throws on a value it cannot parse.
        inviteConut_tex.setBackgroundColor(Color.rgb(116, 204, 231));
        String color_invite_c = EfunResourceUtil.findStringByName(mContext, "efun_invite_color_send_invited_count_bg");
        if (!TextUtils.isEmpty(color_invite_c)) { //自定义颜色
            inviteConut_tex.setBackgroundColor(Color.parseColor(color_invite_c));
        }
        inviteConut_tex.setTextColor(Color.rgb(193, 230, 243));
        inviteConut_tex.getPaint().setFakeBoldText(true);
        inviteConut_tex.setGravity(Gravity.CENTER);

        rewardRelativeLayout = new RelativeLayout(mContext);
        // Same override rule as the count label: a non-empty resource string takes the place of
        // this fixed red.
        rewardRelativeLayout.setBackgroundColor(Color.rgb(247, 90, 83));
        String color_reward_name_c = EfunResourceUtil.findStringByName(mContext, "efun_invite_color_send_reward_name_bg");
        if (!TextUtils.isEmpty(color_reward_name_c)) { //自定义颜色
            rewardRelativeLayout.setBackgroundColor(Color.parseColor(color_reward_name_c));
        }

        //滚动文本
        sendReward = new MarqueeTextView(mContext);
        sendReward.setText("");
        // Marquee scrolling needs a single line, MARQUEE ellipsizing, horizontal scrolling and a
        // focusable view together; without focus the text is cut off instead of moving.
        sendReward.setSingleLine();
        sendReward.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        sendReward.setFocusable(true);
        sendReward.setFocusableInTouchMode(true);
        sendReward.setHorizontallyScrolling(true);
        sendReward.setTextColor(Color.rgb(193, 230, 243));
        sendReward.getPaint().setFakeBoldText(true);
        sendReward.setGravity(Gravity.CENTER);
        sendReward.setPadding(0, 0, 0, 0);

        send_tex = new TextView(mContext);
        send_tex.setText(createString("com_talnora_invite_head_day_invite"));
        send_tex.getPaint().setFakeBoldText(true);
        send_tex.setTextColor(Color.rgb(193, 230, 243));
        send_tex.setGravity(Gravity.CENTER);
        send_tex.setPadding(0, 0, 0, 0);
        send_tex.setSingleLine();

        //提示文字
        txtTips = new TextView(mContext);
        // Starts with the "no reward" resource text; callers change it through getTxtTips.
        txtTips.setBackgroundResource(createDrawable("efun_social_reward_label_justnow"));
        txtTips.setText(createString("efun_invite_no_send_frind_reward"));
        txtTips.getPaint().setFakeBoldText(true);
        txtTips.setPadding(0, 0, 0, 0);
        txtTips.setTextColor(Color.rgb(240, 120, 31));
        String color_tips_color = EfunResourceUtil.findStringByName(mContext, "efun_invite_color_send_tips_label_text");
        if (!TextUtils.isEmpty(color_tips_color)) {
            txtTips.setTextColor(Color.parseColor(color_tips_color));
        }
        txtTips.setGravity(Gravity.CENTER);

        gridView = new GridView(mContext);
        gridView.setNumColumns(2);
        // A transparent selector hides the default highlight on pressed cells.
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
    }

    public GridView getGridView() {
        return gridView;
    }

    public TextView getInviteConut() {
        return inviteConut_tex;
    }

    public TextView getSendReward() {
        return sendReward;
    }

    public TextView getSendTex() {
        return send_tex;
    }

    public TextView getTxtTips() {
        return txtTips;
    }

    /**
     * Rebuilds the whole tree for the given pixel size. Each container is emptied before its
     * children are re-added, because Android refuses to add a view that still has a parent, and
     * the second call from onConfigurationChanged would otherwise throw.
     */
    public void initLayout(int width, int height) {
        this.removeAllViews();
        boolean isPortrait;//是否是竖屏
        // Orientation comes from the arguments, not from stored state; a square size counts as
        // portrait.
        isPortrait = width <= height;
        if (isPortrait) {//竖屏
            // Portrait caps width at 9/16 of height: 1200x1920 gives 17280 <= 19200, so width
            // becomes 1080; a narrower 1080x2340 gives 21060 > 17280 and keeps 1080.
            if (height * 9 <= width * 16) {
                width = height * 9 / 16;
            }
        } else {
            // Landscape caps width at 16/9 of height: 2340x1080 gives 21060 > 17280, so width
            // becomes 1920.
            if (width * 9 > height * 16) {
                width = height * 16 / 9;
            }
        }
        int margin;
        if (isPortrait) {//竖屏
            // With the clamped widths above, portrait 1080 gives a margin of 54 and landscape 1920
            // gives 38.
            margin = width / 20;
        } else {//横屏
            margin = width / 50;
        }
        LinearLayout.LayoutParams params;
        if (isPortrait) {//竖屏
            // Header row height is a share of the screen height, for example 1920 * 0.065 = 124 in
            // portrait and 1080 * 0.095 = 102 in landscape.
            params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (height * 0.065));
        } else {//横屏
            params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (height * 0.095));
        }
        params.topMargin = margin;
        params.leftMargin = margin;
        params.rightMargin = margin;
        linearLayout.removeAllViews();
        addView(linearLayout, params);

        // Both header children use this one params object with weight 1, so the count label and
        // the reward box split the row width equally.
        LinearLayout.LayoutParams params_t = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1);
        params_t.leftMargin = margin;
        params_t.rightMargin = margin;
        inviteConut_tex.setTextSize(TypedValue.COMPLEX_UNIT_PX, EfunUITextSize.getTextSizeByPX(mContext, 42));
        linearLayout.addView(inviteConut_tex, params_t);

        rewardRelativeLayout.removeAllViews();
        linearLayout.addView(rewardRelativeLayout, params_t);


        RelativeLayout.LayoutParams params_3 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The reward line is pinned to the top of the box and the caption to its bottom, so the
        // two never overlap inside the fixed row height.
        params_3.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        sendReward.setTextSize(TypedValue.COMPLEX_UNIT_PX, EfunUITextSize.getTextSizeByPX(mContext, 42));
        rewardRelativeLayout.addView(sendReward, params_3);

        RelativeLayout.LayoutParams params_1 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params_1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        send_tex.setTextSize(TypedValue.COMPLEX_UNIT_PX, EfunUITextSize.getTextSizeByPX(mContext, 49));
        rewardRelativeLayout.addView(send_tex, params_1);

        // 提示文字
        LinearLayout.LayoutParams params_tips = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params_tips.topMargin = margin;
        // The tips label is inset twice as far as the header on each side.
        params_tips.leftMargin = margin * 2;
        params_tips.rightMargin = margin * 2;
        addView(txtTips, params_tips);

        LinearLayout.LayoutParams gridParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // In portrait the grid spans the full width; only landscape adds side margins.
        if (!isPortrait) {//横屏
            gridParams.leftMargin = margin;
            gridParams.rightMargin = margin;
        }
        gridParams.topMargin = margin;
        gridParams.bottomMargin = margin;
        gridView.setVerticalSpacing(margin / 2);
        addView(gridView, gridParams);
    }

    @SuppressLint("NewApi")
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Re-reads the screen size on each configuration change; mContext must be an Activity, or
        // the cast throws.
        mScreen = new EfunUiScreenUtil((Activity) mContext);
        int woPixels = mScreen.getPxWidth();
        int hoPixels = mScreen.getPxHeight();
        initLayout(woPixels, hoPixels);
    }

}
