/*
 * Builds the friend-picking screen. A two-column grid of friends fills the space above a bottom
 * bar, and a right-aligned row in that bar holds a select-all check image, its label and the send
 * button. init creates and styles the children. initLayout sizes and attaches them from a pixel
 * size, and onConfigurationChanged calls it again with fresh screen metrics. Callers get the grid,
 * the check image and the button through the getters to bind data and handle clicks.
 */
package com.talnora.invite.ui.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnora.invite.ui.view.base.BaseLinearLayout;
import com.talnora.invite.utils.EfunUITextSize;
import com.talnora.invite.utils.EfunUiScreenUtil;

public class InvitefriendView extends BaseLinearLayout {

    private GridView gridView;
    private ImageView imageView;
    private TextView textView;
    private Button invite_btn;
    private RelativeLayout relativeLayout;
    private LinearLayout linearLayout;
    /**
     * Takes mHeight when field initializers run, after the base constructor; initLayout never
     * changes it.
     */
    public int iHeight = mHeight;

    public InvitefriendView(Context context) {
        super(context);
        init();
        initLayout(mWidth, mHeight);
    }

    public InvitefriendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GridView getGridView() {
        return gridView;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public Button getInvitebtn() {
        return invite_btn;
    }

    @SuppressLint("NewApi")
    public void init() {
        setOrientation(LinearLayout.VERTICAL);
        gridView = new GridView(mContext);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView.setNumColumns(2);
        // Spare horizontal space is given to the two columns rather than to the gaps between them.
        gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);

        relativeLayout = new RelativeLayout(mContext);

        linearLayout = new LinearLayout(mContext);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        imageView = new ImageView(mContext);
        // Starts with the unchecked image; callers swap it through getImageView to show the
        // select-all state.
        imageView.setBackgroundResource(createDrawable("efun_social_select_all_friends_unchecked"));

        textView = new TextView(mContext);
        textView.setText(createString("com_talnora_invite_invite_selectall"));
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        textView.getPaint().setFakeBoldText(true);

        invite_btn = new Button(mContext);
        invite_btn.setText(createString("com_talnora_invite_invite_send"));
        invite_btn.setBackgroundResource(createDrawable("efun_social_send_invitation_normal"));
        invite_btn.setTextColor(Color.WHITE);
        invite_btn.setPadding(0, 0, 0, 0);
    }

    /**
     * Rebuilds the tree for the given pixel size, emptying this view, the bar and the row first so
     * that no child is re-added while it still has a parent; Android throws in that case.
     */
    public void initLayout(int width, int height) {
        this.removeAllViews();
        boolean isPortrait;//是否是竖屏
        // Orientation comes from the arguments; width equal to height counts as portrait.
        isPortrait = width <= height;
        if (isPortrait) {//竖屏
            // Width is capped at 9/16 of height in portrait and 16/9 of height in landscape:
            // 1200x1920 becomes 1080 wide, and 2340x1080 becomes 1920 wide.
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

        gridView.setVerticalSpacing(margin);
        LinearLayout.LayoutParams linearParams;
        // Weight 1 lets the grid give up height so that the bottom bar added after it still fits
        // inside the parent.
        linearParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1);
        // Below the grid only a third of the margin is kept, so the grid sits close to the bar.
        linearParams.setMargins(0, margin, 0, margin / 3);
        addView(gridView, linearParams);

        if (isPortrait) {//竖屏
            // Bar height scales with screen height, for example 1920 * 0.1 = 192 in portrait and
            // 1080 * 0.12 = 129 in landscape.
            linearParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (height * 0.1));
        } else {//横屏
            linearParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (height * 0.12));
        }
        relativeLayout.removeAllViews();
        addView(relativeLayout, linearParams);

        RelativeLayout.LayoutParams reParams;
        reParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        reParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        linearLayout.removeAllViews();
        // The row wraps its content and is pinned to the bar's right edge, so its three children
        // group at the right side.
        relativeLayout.addView(linearLayout, reParams);

        LinearLayout.LayoutParams imageParams;
        if (isPortrait) {//竖屏
            // The check image is a square twice the margin on a side in both orientations, for
            // example 108x108 when the margin is 54.
            imageParams = new LinearLayout.LayoutParams(margin * 2, margin * 2);
        } else {//横屏
            imageParams = new LinearLayout.LayoutParams(margin * 2, margin * 2);
        }
        imageParams.topMargin = margin / 2;
        linearLayout.addView(imageView, imageParams);

        LinearLayout.LayoutParams linearParams_t = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        linearParams_t.leftMargin = margin / 2;
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, EfunUITextSize.getTextSizeByPX(mContext, 36));
        linearLayout.addView(textView, linearParams_t);

        LinearLayout.LayoutParams linearParams_l = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        linearParams_l.leftMargin = margin;
        // The send button keeps a double margin from the right edge.
        linearParams_l.rightMargin = margin * 2;
        invite_btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, EfunUITextSize.getTextSizeByPX(mContext, 36));
        linearLayout.addView(invite_btn, linearParams_l);
    }

    @SuppressLint("NewApi")
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Re-reads the screen size; mContext has to be an Activity or the cast throws.
        mScreen = new EfunUiScreenUtil((Activity) mContext);
        int woPixels = mScreen.getPxWidth();
        int hoPixels = mScreen.getPxHeight();
        initLayout(woPixels, hoPixels);
    }

}
