/*
 * Builds one row of a friend-invite list in code: a horizontal strip holding an avatar image, a
 * bold name and a small invite button, with a dashed divider stacked underneath. Every size comes
 * from a reference length derived from the base class's width, height and orientation fields, so
 * the row scales with the screen. The single-argument constructor builds all children at once, and
 * callers reach them through the public fields or getInviteBtn.
 */
package com.talnora.invite.ui.view.adapterview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnora.invite.ui.view.base.BaseLinearLayout;
import com.talnora.invite.ui.view.line.DashedLineView;
import com.talnora.invite.utils.EfunUITextSize;

public class InviteAdapterView extends BaseLinearLayout {
    /**
     * 邀请按钮
     */
    public ImageView invite_btn;
    /** FB头像 */
    public ImageView inivte_fbicon;
    /** FB的名字 */
    public TextView invite_fbname;
    /** 分割线 */
    public ImageView line_ime;
    /** FB列表条目的布局 */
    public LinearLayout fbLinearLayout;
    /** 布局参数 */
    private LinearLayout.LayoutParams params;
    private RelativeLayout.LayoutParams layoutParams = null;

    public InviteAdapterView(Context context) {
        super(context);
        init();
    }

    public InviteAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Derives one reference length, minLength, from the screen size and orientation, then sizes
     * every child as a fraction of it or of marginSize.
     */
    private void init() {
        int width = mWidth;
        int height = mHeight;
        int minLength = 0;
        int leftLength = 0;

        // In portrait, a screen taller than 16:9 uses width*16/9 and any other uses the full
        // height; in landscape, a screen wider than 16:9 uses the height and any other uses
        // width*9/16.
        if (isPortrait) {
            // 竖屏
            if (height * 9 > width * 16) {
                // 计算最可能短的那一边，并放大

                minLength = (width * 16) / 9;

            } else {
                minLength = (height);
            }
        } else {
            if (width * 9 > height * 16) {
                minLength = (height);
            } else {
                minLength = (width * 9) / 16;
            }
        }
        // Portrait 1080x2400: 2400*9 = 21600 exceeds 1080*16 = 17280, so minLength is 17280/9 =
        // 1920 and leftLength is 1920/50 = 38.
        leftLength = minLength / 50;
        setOrientation(LinearLayout.VERTICAL);
        fbLinearLayout = new LinearLayout(mContext);
        fbLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        if (isPortrait) {
            // With minLength 1920 the portrait strip is (int)545.49 = 545 px wide and (int)153.69
            // = 153 px tall; landscape uses larger fractions of its own minLength.
            params = new LinearLayout.LayoutParams((int) (minLength * 0.28411),
                    (int) (minLength * 0.080049));
        } else {
            params = new LinearLayout.LayoutParams((int) (minLength * 0.48999),
                    (int) (minLength * 0.14));
        }
        addView(fbLinearLayout, params);
        inivte_fbicon = new ImageView(mContext);// 实例化 里面的头像
        if (isPortrait) {
            // Square avatar, 1920/15 = 128 px in portrait or minLength/9 in landscape, centred
            // vertically in the strip.
            params = new LinearLayout.LayoutParams((minLength) / 15, minLength / 15);
        } else {
            params = new LinearLayout.LayoutParams((minLength) / 9, minLength / 9);
        }
        params.gravity = Gravity.CENTER_VERTICAL;
        fbLinearLayout.addView(inivte_fbicon, params);

        invite_fbname = new TextView(mContext);
        // The helper turns 48 into a pixel size, and COMPLEX_UNIT_PX applies it as raw pixels with
        // no further density or font-scale scaling.
        invite_fbname.setTextSize(TypedValue.COMPLEX_UNIT_PX, EfunUITextSize.getTextSizeByPX(mContext, 48));
        invite_fbname.setTextColor(Color.rgb(47, 79, 79)); // 颜色
        invite_fbname.getPaint().setFakeBoldText(true);
        if (isPortrait) {
            // The name gets a fixed width fraction rather than wrapping its content, so long names
            // stay inside this width.
            params = new LinearLayout.LayoutParams(minLength / 10, LinearLayout.LayoutParams.WRAP_CONTENT);
        } else {
            params = new LinearLayout.LayoutParams(minLength / 6, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        params.leftMargin = marginSize / 2;
        params.gravity = Gravity.CENTER;
        fbLinearLayout.addView(invite_fbname, params);

        invite_btn = new ImageView(mContext);
        // The button starts with the unselected drawable, and nothing in this class changes it
        // afterwards.
        invite_btn.setBackgroundResource(createDrawable("efun_social_friend_inviting_cell_unselected"));
        if (isPortrait) {
            params = new LinearLayout.LayoutParams(minLength / 30, minLength / 30);
        } else {
            params = new LinearLayout.LayoutParams(minLength / 16, minLength / 16);
        }
        if (isPortrait) {
            // Portrait offsets the button by leftLength (38 px in the example), landscape by
            // marginSize, on the left and top only.
            params.setMargins(leftLength, leftLength, 0, 0);
        } else {
            params.setMargins(marginSize, marginSize, 0, 0);
        }
        fbLinearLayout.addView(invite_btn, params);
        // The divider is added to the outer vertical layout rather than the strip, so it sits
        // below the row, marginSize/4 tall and inset by 1.5 and 2 marginSize.
        DashedLineView line = new DashedLineView(mContext);
        line.setmHeight(0);
        line.setmWidth(mWidth);
        if (isPortrait) {
            params = new LinearLayout.LayoutParams((int) (minLength * 0.182999),
                    marginSize / 4);
        } else {
            params = new LinearLayout.LayoutParams((int) (minLength * 0.352999),
                    marginSize / 4);
        }
        params.rightMargin = marginSize * 2;
        params.leftMargin = (int) (marginSize * 1.5);
        addView(line, params);
    }

    /**
     * 获取邀请跳转按钮
     *
     * @return 邀请按钮
     */
    public ImageView getInviteBtn() {
        // Returns the button built in init; the AttributeSet constructor does not run init, so on
        // that path this stays null.
        return invite_btn;
    }

}
