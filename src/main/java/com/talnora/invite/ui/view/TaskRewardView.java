/*
 * init builds the whole tab in code at construction, stacking from top to bottom: four
 * RewardInviteView rows, the comfromReward text, a dashed line image, a horizontal strip of three
 * equal stages, and the wide button. Each stage is a bar holding a progress view with a centred
 * percent label over it, and a stage name placed below the bar. Sizes come from the screen fields
 * inherited from BaseLinearLayout, mainly marginSize, and the views are handed out through getters
 * for the caller to fill.
 */
package com.talnora.invite.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnora.invite.ui.view.base.BaseButtonView;
import com.talnora.invite.ui.view.base.BaseLinearLayout;
import com.talnora.invite.ui.view.canvasprogr.SpringProgressView;
import com.talnora.invite.utils.EfunUITextSize;

/**
 * Task tab: four stage rows (rewards by invite count) above the friends-pay panel, which has the
 * countdown, three progress bars with their "NN%" labels and stage names, and the big button
 * (invite, or claim in the previous cycle). The fourth row's invite button starts hidden.
 */
public class TaskRewardView extends BaseLinearLayout {

	private RewardInviteView inviteOneView, inviteTwoViewa, inviteThreeViewb, invitefourViewb;
	private RelativeLayout taskfristRelaLayout, tasktwoRelaLayout, taskthreeRelaLayout;
	private RelativeLayout fristRelativeLayout, twoRelativeLayout, threeRelativeLayout;
	private TextView fristTextView, twoTextView, threeTextView;
	private TextView onesTextView, twosTextView, threesTextView;
	private TextView comfromReward;
	private SpringProgressView oneProgressView, twoProgressView, threeProgressView;
	private BaseButtonView taskInviteButtonView;
	private ImageView lineImageView;

	public TaskRewardView(Context context) {
		super(context);
		init();
	}

	private void init() {
		setOrientation(LinearLayout.VERTICAL);
		setBackgroundColor(Color.rgb(232, 244, 250));
		// Row height is 12% of the width in portrait; in landscape it uses the width a 16:9 screen
		// of that height would have, e.g. mHeight 1080 gives 1080*16/9 = 1920, then 230 px. The
		// integer division runs before the 0.12 factor.
		int rowHeight = (int) ((isPortrait ? mWidth : mHeight * 16 / 9) * 0.12);

		inviteOneView = addRow(rowHeight);
		inviteTwoViewa = addRow(rowHeight);
		inviteThreeViewb = addRow(rowHeight);
		invitefourViewb = addRow(rowHeight);
		// Only the fourth row hides its invite button; the caller may show it again through
		// getInvitefourViewb.
		invitefourViewb.getInvitebuttonView().setVisibility(View.GONE);

		comfromReward = new TextView(mContext);
		comfromReward.setTextColor(Color.rgb(40, 80, 120));
		comfromReward.setGravity(Gravity.CENTER);
		comfromReward.setTextSize(TypedValue.COMPLEX_UNIT_PX, EfunUITextSize.getTextSizeByPX(mContext, 40));
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Half a margin of space separates the last row from the text.
		params.topMargin = marginSize / 2;
		addView(comfromReward, params);

		lineImageView = new ImageView(mContext);
		lineImageView.setBackgroundResource(createDrawable("efun_social_reward_box_dashed_blue"));
		// The line is marginSize/8 tall but never under 2 px: marginSize 54 gives 6 px, anything
		// below 16 gives 2.
		params = new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(2, marginSize / 8));
		params.setMargins(marginSize, marginSize / 4, marginSize, marginSize / 4);
		addView(lineImageView, params);

		LinearLayout stages = new LinearLayout(mContext);
		stages.setOrientation(LinearLayout.HORIZONTAL);
		addView(stages, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// Bars are at least 24 px tall even when marginSize is smaller; the button below uses
		// twice this height.
		int barHeight = Math.max(marginSize, 24);

		// Each stage must get its bar before its name, because stageName places the name below the
		// stage's first child.
		taskfristRelaLayout = stage(stages);
		fristRelativeLayout = bar(taskfristRelaLayout, "efun_social_reward_box_progress_blue_one", barHeight);
		oneProgressView = progress(fristRelativeLayout);
		fristTextView = percent(fristRelativeLayout);
		onesTextView = stageName(taskfristRelaLayout, "efun_invite_task_pay_stage_one");

		tasktwoRelaLayout = stage(stages);
		twoRelativeLayout = bar(tasktwoRelaLayout, "efun_social_reward_box_progress_blue_two", barHeight);
		twoProgressView = progress(twoRelativeLayout);
		twoTextView = percent(twoRelativeLayout);
		twosTextView = stageName(tasktwoRelaLayout, "efun_invite_task_pay_stage_two");

		taskthreeRelaLayout = stage(stages);
		threeRelativeLayout = bar(taskthreeRelaLayout, "efun_social_reward_box_progress_blue_third", barHeight);
		threeProgressView = progress(threeRelativeLayout);
		threeTextView = percent(threeRelativeLayout);
		threesTextView = stageName(taskthreeRelaLayout, "efun_invite_task_pay_stage_three");

		taskInviteButtonView = new BaseButtonView(mContext);
		taskInviteButtonView.setBackgroundResource(createDrawable("efun_social_reward_box_button_blue"));
		taskInviteButtonView.setContentName("com_talnora_invite_head_task_invite");
		taskInviteButtonView.invalidateView();
		// The button spans the full width less 2*marginSize on each side; with barHeight 24 it is
		// 48 px tall.
		params = new LayoutParams(LayoutParams.MATCH_PARENT, barHeight * 2);
		params.setMargins(marginSize * 2, marginSize / 2, marginSize * 2, marginSize / 2);
		addView(taskInviteButtonView, params);
	}

	private RewardInviteView addRow(int rowHeight) {
		RewardInviteView row = new RewardInviteView(mContext);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, rowHeight);
		// Each row sits a quarter margin below the view above it, and all four share the same
		// height.
		params.topMargin = marginSize / 4;
		addView(row, params);
		return row;
	}

	private RelativeLayout stage(LinearLayout stages) {
		RelativeLayout stage = new RelativeLayout(mContext);
		stage.setClickable(true);
		// Width 0 with weight 1 splits the strip equally among the three stages.
		LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
		// A quarter margin on each side keeps adjacent bars apart.
		params.setMargins(marginSize / 4, 0, marginSize / 4, 0);
		stages.addView(stage, params);
		return stage;
	}

	private RelativeLayout bar(RelativeLayout stage, String background, int barHeight) {
		RelativeLayout bar = new RelativeLayout(mContext);
		// stageName needs this id to place the name below the bar.
		bar.setId(View.generateViewId());
		bar.setBackgroundResource(createDrawable(background));
		stage.addView(bar, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, barHeight));
		return bar;
	}

	private SpringProgressView progress(RelativeLayout bar) {
		SpringProgressView progress = new SpringProgressView(mContext);
		bar.addView(progress, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));
		return progress;
	}

	/**
	 * Added after the progress view, so it is drawn on top of the fill; it shows 0% until the
	 * caller sets it.
	 */
	private TextView percent(RelativeLayout bar) {
		TextView percent = new TextView(mContext);
		percent.setText("0%");
		percent.setTextColor(Color.WHITE);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		bar.addView(percent, params);
		return percent;
	}

	private TextView stageName(RelativeLayout stage, String name) {
		TextView text = new TextView(mContext);
		text.setText(createString(name));
		text.setTextColor(Color.rgb(163, 199, 211));
		text.setGravity(Gravity.CENTER);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// getChildAt(0) is the bar, the first child added to the stage by bar().
		params.addRule(RelativeLayout.BELOW, stage.getChildAt(0).getId());
		stage.addView(text, params);
		return text;
	}

	/**
	 * Getters only hand out views built in init; nothing here sets their data, so rows, texts and
	 * bars keep the defaults above until the caller changes them.
	 */
	public RewardInviteView getInviteOneView() {
		return inviteOneView;
	}

	public RewardInviteView getInviteTwoViewa() {
		return inviteTwoViewa;
	}

	public RewardInviteView getInviteThreeViewb() {
		return inviteThreeViewb;
	}

	public RewardInviteView getInvitefourViewb() {
		return invitefourViewb;
	}

	public RelativeLayout getTaskfristRelaLayout() {
		return taskfristRelaLayout;
	}

	public RelativeLayout getTasktwoRelaLayout() {
		return tasktwoRelaLayout;
	}

	public RelativeLayout getTaskthreeRelaLayout() {
		return taskthreeRelaLayout;
	}

	public RelativeLayout getFristRelativeLayout() {
		return fristRelativeLayout;
	}

	public RelativeLayout getTwoRelativeLayout() {
		return twoRelativeLayout;
	}

	public RelativeLayout getThreeRelativeLayout() {
		return threeRelativeLayout;
	}

	public TextView getFristTextView() {
		return fristTextView;
	}

	public TextView getTwoTextView() {
		return twoTextView;
	}

	public TextView getThreeTextView() {
		return threeTextView;
	}

	public TextView getOnesTextView() {
		return onesTextView;
	}

	public TextView getTwosTextView() {
		return twosTextView;
	}

	public TextView getThreesTextView() {
		return threesTextView;
	}

	public TextView getComfromReward() {
		return comfromReward;
	}

	/**
	 * The bars draw nothing until the caller gives them a max count and a current count above 0.
	 */
	public SpringProgressView getoneProgressView() {
		return oneProgressView;
	}

	public SpringProgressView getTwoProgressView() {
		return twoProgressView;
	}

	public SpringProgressView getThreeProgressView() {
		return threeProgressView;
	}

	public BaseButtonView getTaskInviteButtonView() {
		return taskInviteButtonView;
	}

	/**
	 * The image placed between comfromReward and the stages strip.
	 */
	public ImageView getLineImageView() {
		return lineImageView;
	}
}
