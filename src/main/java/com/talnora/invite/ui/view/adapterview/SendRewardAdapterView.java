/*
 * Builds one row of a send-gift friend list: a horizontal strip with a profile picture view, a
 * bold name and a text button for sending a gift, followed by a dashed divider. init creates the
 * children once; initLayout then detaches everything and re-adds those same children with sizes
 * computed from a given width and height, so it can run any number of times. The constructor calls
 * the two in that order, and onConfigurationChanged reruns initLayout with the base class's mWidth
 * and mHeight.
 */
package com.talnora.invite.ui.view.adapterview;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnora.invite.ui.view.base.BaseLinearLayout;
import com.talnora.invite.ui.view.line.DashedLineView;
import com.facebook.efun.EfunProfilePictureView;

public class SendRewardAdapterView extends BaseLinearLayout {
    /** 邀请按钮 */
    public ImageView invite_btn;
    /** FB头像 */
    public EfunProfilePictureView inivte_fbicon;
    /** FB的名字 */
    public TextView invite_fbname;
    /** 送礼按钮 */
    public TextView send_txt;

    /** 分割线 */
    public ImageView line_ime;
    /** FB列表条目的布局 */
    public LinearLayout fbLinearLayout;
    /** 虚线分割线 */
    private DashedLineView line_img;
    /** 布局参数 */
    private LinearLayout.LayoutParams params;

    /**
     * init must come first because initLayout only arranges the children that init creates.
     */
    public SendRewardAdapterView(Context context) {
        super(context);
        init();
        initLayout(mWidth, mHeight);
    }

    /**
     * 初始化子视图
     */
    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        fbLinearLayout = new LinearLayout(mContext);
        fbLinearLayout.setOrientation(LinearLayout.HORIZONTAL);

        inivte_fbicon = new EfunProfilePictureView(mContext);// 实例化 里面的头像
        invite_fbname = new TextView(mContext);
        invite_fbname.setText("");
        invite_fbname.setTextColor(Color.rgb(47, 79, 79)); // 颜色
        invite_fbname.getPaint().setFakeBoldText(true);
        // Sized in sp, so the name follows the user's font-scale setting, unlike sizes computed in
        // pixels.
        invite_fbname.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

        send_txt = new TextView(mContext);
        send_txt.setGravity(Gravity.CENTER);
        // Label text and button background are looked up by resource name through the base class.
        send_txt.setText(createString("com_talnora_invite_leaderboard_sendgift"));
        send_txt.setBackgroundResource(createDrawable("efun_social_reward_send"));
        send_txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

        line_img = new DashedLineView(mContext);
        line_img.setmHeight(0);
        line_img.setmWidth(mWidth);

    }

    /**
     * 获取邀请跳转按钮
     *
     * @return 邀请按钮
     */
    public ImageView getInviteBtn() {
        return invite_btn;
    }

    public void initLayout(int width, int height) {
        // Both this view and the strip are cleared before the same child instances are re-added;
        // without the removals addView would throw because each child would still have a parent.
        removeAllViews();
        boolean isPortrait = true;
        // Equal width and height count as portrait.
        if (width > height) {
            isPortrait = false;
        } else {
            isPortrait = true;
        }
        // Portrait 1080x2400: 2400*9 = 21600 exceeds 1080*16 = 17280, so minLength is the width,
        // 1080; landscape 2400x1080 is wider than 16:9, so minLength is 1080*16/9 = 1920.
        int minLength = 0;
        // 按16:9的比例计算基准长度
        if (isPortrait) {
            // 竖屏
            if (height * 9 > width * 16) {
                minLength = width;
            } else {
                minLength = (height * 9) / 16;
            }
        } else {
            if (width * 9 > height * 16) {
                minLength = (height * 16) / 9;
            } else {
                minLength = width;
            }
        }
        // leftLength is 1080/20 = 54 in portrait and 1920/50 = 38 in landscape; it drives the
        // landscape strip height, the margins and the divider thickness.
        int leftLength = minLength / 20;
        if (!isPortrait) {
            leftLength = minLength / 50;
        }

        fbLinearLayout.removeAllViews();
        if (isPortrait) {
            // Most child sizes use the raw height rather than minLength: height 2400 gives a
            // portrait strip of (int)612.99 = 612 by (int)192.12 = 192 px.
            params = new LinearLayout.LayoutParams((int) (height * 0.255411),
                    (int) (height * 0.080049));
        } else {
            params = new LinearLayout.LayoutParams((int) (height * 0.48999),
                    leftLength * 4);
        }
        addView(fbLinearLayout, params);

        if (isPortrait) {
            params = new LinearLayout.LayoutParams(height / 15, LinearLayout.LayoutParams.MATCH_PARENT);
        } else {
            params = new LinearLayout.LayoutParams(height / 9, LinearLayout.LayoutParams.MATCH_PARENT);
        }

        // The avatar fills the strip's height below a top margin of half leftLength, 27 px in the
        // portrait example.
        params.topMargin = leftLength / 2;
        fbLinearLayout.addView(inivte_fbicon, params);

        if (isPortrait) {
            params = new LinearLayout.LayoutParams((height) / 15, LinearLayout.LayoutParams.WRAP_CONTENT);
        } else {
            params = new LinearLayout.LayoutParams((height) / 6, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        params.leftMargin = leftLength / 2;

        params.gravity = Gravity.CENTER_VERTICAL;
        fbLinearLayout.addView(invite_fbname, params);
        if (isPortrait) {
            params = new LinearLayout.LayoutParams(height / 14, height / 24);
        } else {
            params = new LinearLayout.LayoutParams(height / 8, height / 15);
        }
        params.gravity = Gravity.CENTER_VERTICAL;

        fbLinearLayout.addView(send_txt, params);

        // The divider spans the row width, leftLength/6 thick (9 px for leftLength 54), inset 1.5
        // leftLength on the left and 2 leftLength on the right.
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, leftLength / 6);
        params.rightMargin = leftLength * 2;
        params.leftMargin = (int) (leftLength * 1.5);
        addView(line_img, params);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);
        // Sizes are recomputed from mWidth and mHeight as the base class holds them, so the layout
        // only changes if those fields change with the configuration.
        initLayout(mWidth, mHeight);
    }

}
