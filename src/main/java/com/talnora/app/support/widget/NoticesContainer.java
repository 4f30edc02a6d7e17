/*
 * Builds a notice card entirely in code: a rounded panel holding a top row with a close image
 * pushed to the right, a bold title, a fixed-height row with an icon, scrolling body text and a
 * gift image, a reward-time line, an inflated two-button row, and a checkbox row with a fixed
 * label. Every size, padding and margin is derived from width and indeWidth, which init computes
 * once from the available screen. Callers fill in content and attach listeners through the
 * getters; setRewardTime is the only text this class sets after construction. The button row is
 * inflated through an Activity, so the view must be created with an Activity context.
 */
package com.talnora.app.support.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talnora.core.tools.EfunResourceUtil;

import librarys.utils.Screen;

/**
 * 公告容器控件
 */
public class NoticesContainer extends LinearLayout {
    /**
     * These are set only in init and are exposed by the getters so callers can fill them and
     * attach listeners.
     */
    private ImageView gameIcon, giftIcon, backIV;
    private TextView gameName, gameContent, changeTV, haveALookTV, rewardTime;
    private CheckBox changeIcon;
    /**
     * width is the card width and the base for row and icon sizes. indeWidth is the base for
     * padding and margins.
     */
    private int width, indeWidth;

    public NoticesContainer(Context context) {
        super(context);
        init();
    }

    public NoticesContainer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    private void init() {
        LinearLayout.LayoutParams lp;
        this.setOrientation(LinearLayout.VERTICAL);

        LinearLayout container = new LinearLayout(getContext());
        // Portrait with screen {1080, 1920}: width = indeWidth = 864, and the padding is 864/30 =
        // 28. Landscape with {1920, 1080}: width = 1280 and indeWidth = 864. All the divisions are
        // integer divisions.
        int[] screen = Screen.getAvailableScreen(getContext());

        if (Screen.isPortrait(getContext())) {
            width = screen[0] * 4 / 5;
            indeWidth = width;
        } else {
            width = screen[0] * 2 / 3;
            indeWidth = screen[1] * 4 / 5;
        }

        container.setOrientation(LinearLayout.VERTICAL);
        // The card keeps a fixed width and wraps its height to its children.
        lp = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);

        container.setGravity(Gravity.CENTER);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        container.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(getContext(), "efun_pf_rectangle_corners_blue_and_white_bg"));
        container.setPadding(indeWidth / 30, indeWidth / 30, indeWidth / 30, indeWidth / 30);

        addView(container, lp);

        LinearLayout header = new LinearLayout(getContext());
        // The header height is width/12, for example 864/12 = 72.
        lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, width / 12);
        header.setOrientation(HORIZONTAL);
        container.addView(header, lp);

        // This zero-width spacer has weight 1, so it takes all the spare header width and pushes
        // backIV to the right end.
        View view = new View(getContext());
        lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        header.addView(view, lp);

        backIV = new ImageView(getContext());
        lp = new LinearLayout.LayoutParams(width / 13, width / 13);
        backIV.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(getContext(), "efun_pf_notices_close_btn_selector"));
        header.addView(backIV, lp);

        gameName = new TextView(getContext());
        lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, indeWidth / 100, 0, 0);
        gameName.setTextColor(getResources().getColor(EfunResourceUtil.findColorIdByName(getContext(), "efun_pf_text_393939")));
        gameName.getPaint().setFakeBoldText(true);
        gameName.setGravity(Gravity.CENTER_HORIZONTAL);
        container.addView(gameName, lp);

        LinearLayout description = new LinearLayout(getContext());
        // The row height equals the width/5 square used for both icons, so the icons fill the row
        // exactly.
        lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, width / 5);
        lp.setMargins(0, indeWidth / 60, 0, 0);
        description.setOrientation(LinearLayout.HORIZONTAL);
        container.addView(description, lp);

        gameIcon = new ImageView(getContext());
        lp = new LinearLayout.LayoutParams(width / 5, width / 5);
        lp.gravity = Gravity.CENTER_VERTICAL;
        lp.setMargins(indeWidth / 35, 0, indeWidth / 40, 0);
        description.addView(gameIcon, lp);

        ScrollView scrollView = new ScrollView(getContext());
        // With width 0 and weight 1, the scroll view fills the space between the two icons. Its
        // height is capped at the row height, so longer gameContent text scrolls instead of
        // growing the card.
        lp = new LinearLayout.LayoutParams(0, width / 5, 1);
        lp.gravity = Gravity.CENTER_VERTICAL;
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setVerticalScrollBarEnabled(false);
        description.addView(scrollView, lp);

        gameContent = new TextView(getContext());
        lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        gameContent.setTextColor(getResources().getColor(EfunResourceUtil.findColorIdByName(getContext(), "efun_pf_text_393939")));
        scrollView.addView(gameContent, lp);

        giftIcon = new ImageView(getContext());
        lp = new LinearLayout.LayoutParams(width / 5, width / 5);
        lp.gravity = Gravity.CENTER_VERTICAL;
        lp.setMargins(indeWidth / 40, 0, indeWidth / 35, 0);
        giftIcon.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(getContext(), "efun_pf_notices_gift_btn_selector"));
        description.addView(giftIcon, lp);

        rewardTime = new TextView(getContext());
        lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, indeWidth / 60, 0, 0);
        rewardTime.setTextColor(getResources().getColor(EfunResourceUtil.findColorIdByName(getContext(), "efun_pf_text_393939")));
        rewardTime.setGravity(Gravity.CENTER_HORIZONTAL);
        container.addView(rewardTime, lp);

        // The cast fails with ClassCastException unless the context is an Activity. With a null
        // parent, the layout attributes on the XML root are dropped and the container's default
        // params apply.
        LinearLayout buttonContainer = (LinearLayout) ((Activity) getContext()).getLayoutInflater().inflate(EfunResourceUtil.findLayoutIdByName(getContext(), "notices_container_button_layout"), null);
        container.addView(buttonContainer);

        // Both text views are looked up inside the inflated layout by resource name. They are null
        // if the layout lacks those ids.
        changeTV = (TextView) buttonContainer.findViewById(EfunResourceUtil.findViewIdByName(getContext(), "notices_change_one"));
        haveALookTV = (TextView) buttonContainer.findViewById(EfunResourceUtil.findViewIdByName(getContext(), "notices_go_look"));

        LinearLayout buttons = new LinearLayout(getContext());
        lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, indeWidth / 80, 0, indeWidth / 80);
        buttons.setOrientation(HORIZONTAL);
        container.addView(buttons, lp);

        changeIcon = new CheckBox(getContext());
        lp = new LinearLayout.LayoutParams(width / 13, width / 13);
        lp.gravity = Gravity.CENTER_VERTICAL;
        lp.setMargins(0, 0, indeWidth / 20, 0);
        // A transparent button drawable hides the stock check mark, so only the background
        // selector shows the checked state.
        changeIcon.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        changeIcon.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(getContext(), "efun_pf_notices_selected_btn_selector"));
        buttons.addView(changeIcon, lp);

        TextView show = new TextView(getContext());
        lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        show.setTextColor(getResources().getColor(EfunResourceUtil.findColorIdByName(getContext(), "efun_pf_text_393939")));
        show.setText(EfunResourceUtil.findStringIdByName(getContext(), "efun_pf_notice_text_not_show_today"));
        lp.gravity = Gravity.CENTER_VERTICAL;
        buttons.addView(show, lp);
    }

    public ImageView getBackIV() {
        return backIV;
    }

    public CheckBox getChangeIcon() {
        return changeIcon;
    }

    public TextView getChangeTV() {
        return changeTV;
    }

    public TextView getGameContent() {
        return gameContent;
    }

    public ImageView getGameIcon() {
        return gameIcon;
    }

    public TextView getGameName() {
        return gameName;
    }

    public ImageView getGiftIcon() {
        return giftIcon;
    }

    public TextView getHaveALookTV() {
        return haveALookTV;
    }

    /**
     * Each call replaces the whole line with the string looked up by name followed directly by
     * time.
     */
    public void setRewardTime(String time) {
        rewardTime.setText(EfunResourceUtil.findStringByName(getContext(), "efun_pf_notice_reviewed_stop") + time);
    }
}
