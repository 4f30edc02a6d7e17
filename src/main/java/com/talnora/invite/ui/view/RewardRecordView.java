/*
 * Builds a reward-record screen in code as a vertical stack of three blocks. The first is a row
 * with a bold title and three equal-width reward buttons, the second a table whose header row sits
 * above a ListView, and the third two bold instruction lines. Child views are created once in
 * init, then sized and attached in initLayout, which scales every block from a width and height
 * and picks portrait or landscape ratios. Both constructors run init before initLayout, because
 * initLayout attaches the views init creates. On a configuration change the screen is measured
 * again and initLayout reruns, so every container is emptied before it is refilled.
 */
package com.talnora.invite.ui.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnora.invite.ui.view.base.BaseLinearLayout;
import com.talnora.invite.utils.EfunInviteHelper;
import com.talnora.invite.utils.EfunUITextSize;
import com.talnora.invite.utils.EfunUiScreenUtil;

/**
 * Keeps every child view in a field so that each layout pass re-parents the same instances instead
 * of creating new ones.
 */
public class RewardRecordView extends BaseLinearLayout {

	private LinearLayout buttonRowLinearLayout;
	/**
	 * Scratch layout params; a new instance is assigned before each group of addView calls, so
	 * views added earlier keep the sizes they were given.
	 */
	private LinearLayout.LayoutParams params;
	private ListView listView;

	private LinearLayout biaogeLinearLayout;
	private TextView rewardTitleTextView;
	private TextView inviteRewardTextView;
	private TextView shareRewardTextView;
	private TextView payRewardTextView;

	private LinearLayout tabletitleLinearLayout;
	private RelativeLayout timeHeaderLayout, nameHeaderLayout, awardHeaderLayout,
			serialHeaderLayout, operHeaderLayout;
	private RelativeLayout.LayoutParams ruleParams;
	private TextView textViewTime, textViewName, textViewAward, textViewSerial, textViewOper;
	private ImageView timeSeparatorImageView, nameSeparatorImageView,
			serialSeparatorImageView;
	private View awardSeparatorView;

	private LinearLayout shuomingLinearLayout;
	private TextView shuomingTextView;
	private TextView shuoming1TextView;
	/**
	 * Starts empty and is replaced in init by EfunInviteHelper.getActivityCodeRank; only the value
	 * "SerialFbRank" leaves the serial-number column visible.
	 */
	private String activitycode = "";
	
	public RewardRecordView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
		// initLayout has to follow init, which creates every view it attaches; mWidth and mHeight
		// come from the base class.
		initLayout(mWidth, mHeight);
	}

	public RewardRecordView(Context context) {
		super(context);
		init();
		initLayout(mWidth, mHeight);
	}

	private void init() {
		setOrientation(LinearLayout.VERTICAL);
		// Read before the header cells are built, because the check further down uses it to decide
		// whether the serial column is shown.
		activitycode = EfunInviteHelper.getActivityCodeRank(mContext);
		buttonRowLinearLayout = new LinearLayout(mContext);
		buttonRowLinearLayout.setOrientation(LinearLayout.HORIZONTAL);

		rewardTitleTextView = new TextView(mContext);
		rewardTitleTextView.setTextColor(Color.rgb(116, 116, 116));
		rewardTitleTextView.setText(
				createString("com_talnora_invite_head_task_invite_your_reward"));
		rewardTitleTextView.getPaint().setFakeBoldText(true);
		rewardTitleTextView.setGravity(Gravity.CENTER);

		inviteRewardTextView = new TextView(mContext);
		inviteRewardTextView.setTextColor(Color.WHITE);
		inviteRewardTextView.setGravity(Gravity.CENTER);
		inviteRewardTextView.setBackgroundResource(
				createDrawable("efun_social_award_check_share_button"));
		inviteRewardTextView.setText(
				createString("com_talnora_invite_activity_main_head_reward_invite"));
		shareRewardTextView = new TextView(mContext);
		shareRewardTextView.setTextColor(Color.WHITE);
		shareRewardTextView.setGravity(Gravity.CENTER);
		shareRewardTextView.setBackgroundResource(
				createDrawable("efun_social_award_check_share_button"));
		shareRewardTextView.setText(
				createString("com_talnora_invite_activity_main_head_reward_share"));

		payRewardTextView = new TextView(mContext);
		payRewardTextView.setTextColor(Color.WHITE);
		payRewardTextView.setBackgroundResource(
				createDrawable("efun_social_award_check_share_button"));
		payRewardTextView.setText(
				createString("com_talnora_invite_activity_main_head_pay_reward"));
		payRewardTextView.setGravity(Gravity.CENTER);

		biaogeLinearLayout = new LinearLayout(mContext);
		biaogeLinearLayout.setOrientation(LinearLayout.VERTICAL);

		tabletitleLinearLayout = new LinearLayout(mContext);
		timeHeaderLayout = new RelativeLayout(mContext);
		timeHeaderLayout
				.setBackgroundResource(
						createDrawable("efun_social_award_check_cell_header"));
		textViewTime = new TextView(mContext);
		textViewTime.setTextColor(Color.WHITE);
		textViewTime.setText(
				createString("com_talnora_invite_activity_main_head_reward_time"));
		textViewTime.setGravity(Gravity.CENTER);
		timeSeparatorImageView = new ImageView(mContext);
		timeSeparatorImageView.setBackgroundResource(
				createDrawable("efun_social_award_check_vertical_seperator_white"));

		nameHeaderLayout = new RelativeLayout(mContext);
		nameHeaderLayout
				.setBackgroundResource(
						createDrawable("efun_social_award_check_cell_header"));
		textViewName = new TextView(mContext);
		textViewName.setTextColor(Color.WHITE);
		textViewName.setText(
				createString("com_talnora_invite_activity_main_head_reward_name"));
		textViewName.setGravity(Gravity.CENTER);
		nameSeparatorImageView = new ImageView(mContext);
		nameSeparatorImageView.setBackgroundResource(
				createDrawable("efun_social_award_check_vertical_seperator_white"));

		awardHeaderLayout = new RelativeLayout(mContext);
		awardHeaderLayout
				.setBackgroundResource(
						createDrawable("efun_social_award_check_cell_header"));
		textViewAward = new TextView(mContext);
		textViewAward.setTextColor(Color.WHITE);
		textViewAward.setText(
				createString("com_talnora_invite_activity_main_head_reward_items"));
		textViewAward.setGravity(Gravity.CENTER);
		// Declared as a plain View field but created as an ImageView, like the other separators.
		awardSeparatorView = new ImageView(mContext);
		awardSeparatorView.setBackgroundResource(
				createDrawable("efun_social_award_check_vertical_seperator_white"));
		serialHeaderLayout = new RelativeLayout(mContext);
		serialHeaderLayout
				.setBackgroundResource(
						createDrawable("efun_social_award_check_cell_header"));
		// Any other code hides the serial column with GONE, so it takes no width and the four
		// remaining header cells split the row: a 1000 px row gives 250 px cells instead of 200.
		if(!activitycode
				.equals("SerialFbRank")){
			serialHeaderLayout.setVisibility(View.GONE);
		}
		textViewSerial = new TextView(mContext);
		textViewSerial.setTextColor(Color.WHITE);
		textViewSerial.setText(
				createString("com_talnora_invite_activity_main_head_reward_number"));
		textViewSerial.setGravity(Gravity.CENTER);
		serialSeparatorImageView = new ImageView(mContext);
		serialSeparatorImageView.setBackgroundResource(
				createDrawable("efun_social_award_check_vertical_seperator_white"));

		// The operation cell is the last column, and initLayout gives it no separator image.
		operHeaderLayout = new RelativeLayout(mContext);
		operHeaderLayout
				.setBackgroundResource(
						createDrawable("efun_social_award_check_cell_header"));
		textViewOper = new TextView(mContext);
		textViewOper.setTextColor(Color.WHITE);
		textViewOper.setText(createString("com_talnora_invite_activity_main_head_reward_operate"));
		textViewOper.setGravity(Gravity.CENTER);

		listView = new ListView(mContext);
		listView.setDivider(getResources().getDrawable(
				createDrawable("efun_social_award_check_horizotal_seperator")));
		// Integer division: a marginSize of 30 gives a 5 px divider, and any marginSize below 6
		// gives 0, so no divider line shows.
		listView.setDividerHeight(marginSize / 6);
		shuomingLinearLayout = new LinearLayout(mContext);
		shuomingLinearLayout.setOrientation(LinearLayout.VERTICAL);
		shuomingTextView = new TextView(mContext);
		shuomingTextView.setTextColor(Color.rgb(62, 62, 62));
		shuomingTextView.setText(createString(
				"com_talnora_invite_activity_main_head_reward_instructions1"));
		shuomingTextView.getPaint().setFakeBoldText(true);

		shuoming1TextView = new TextView(mContext);
		shuoming1TextView.setTextColor(Color.rgb(62, 62, 62));
		shuoming1TextView.setText(
				createString("com_talnora_invite_activity_main_head_reward_instructions2"));
		shuoming1TextView.getPaint().setFakeBoldText(true);
	}

	/**
	 * Returns the same ListView for the life of this view; initLayout only re-parents it, so an
	 * adapter set on it stays in place after a rotation.
	 */
	public ListView getListView() {
		return listView;
	}

	public TextView getPayRewardTextView() {
		return payRewardTextView;
	}

	public TextView getInviteRewardTextView() {
		return inviteRewardTextView;
	}

	public TextView getShareRewardTextView() {
		return shareRewardTextView;
	}

	/**
	 * Re-attaches the views built in init, sizing each block as a fraction of height; width only
	 * decides the orientation. It can run repeatedly because each container is cleared before it
	 * is refilled, since adding a view that still has a parent throws IllegalStateException.
	 */
	public void initLayout(int width, int height) {
		// Detaches the three top-level blocks so that the addView calls below do not find them
		// still parented.
		removeAllViews();
		// true in portrait (width not greater than height)
		boolean portrait = width <= height;
		buttonRowLinearLayout.removeAllViews();
		// The button row gets 5% of the height in portrait and 10% in landscape: a 1920 px
		// portrait height gives 96 px, and a 1080 px landscape height gives 108 px.
		if (portrait) {
			params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					(int) (height * 0.05));
		} else {
			params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					(int) (height * 0.1));
		}
		params.topMargin = marginSize;
		addView(buttonRowLinearLayout, params);

		params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.MATCH_PARENT);
		buttonRowLinearLayout.addView(rewardTitleTextView, params);

		// Button width comes from the height, not the width: 11% in portrait (1920 gives 211 px)
		// and 20% in landscape (1080 gives 216 px).
		if (portrait) {
			params = new LinearLayout.LayoutParams((int) (height * 0.11),
					LayoutParams.MATCH_PARENT);
		} else {
			params = new LinearLayout.LayoutParams((int) (height * 0.2),
					LayoutParams.MATCH_PARENT);
		}
		params.leftMargin = marginSize / 2;
		buttonRowLinearLayout.addView(inviteRewardTextView, params);
		// One params object serves all three buttons, so they share the same width and a left
		// margin of marginSize / 2.
		buttonRowLinearLayout.addView(shareRewardTextView, params);
		buttonRowLinearLayout.addView(payRewardTextView, params);

		biaogeLinearLayout.removeAllViews();
		// The table block gets 29% of the height in portrait and 39% in landscape, e.g. 1920 gives
		// 556 px and 1080 gives 421 px.
		if (portrait) {
			params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					(int) (height * 0.29));
		} else {
			params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					(int) (height * 0.39));
		}
		params.topMargin = marginSize;
		params.rightMargin = marginSize;
		addView(biaogeLinearLayout, params);
		// 添加表头
		tabletitleLinearLayout.removeAllViews();
		// The header row takes 5% of the height in portrait and 6.5% in landscape; 1080 × 0.065 =
		// 70.2 truncates to 70 px.
		if (portrait) {
			params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					(int) (height * 0.05));
		} else {
			params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					(int) (height * 0.065));
		}
		biaogeLinearLayout.addView(tabletitleLinearLayout, params);
		timeHeaderLayout.removeAllViews();
		// Every header cell uses MATCH_PARENT width with weight 1, so the visible cells end up
		// equally wide.
		params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, 1);
		tabletitleLinearLayout.addView(timeHeaderLayout, params);
		params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		timeHeaderLayout.addView(textViewTime, params);

		// The separator is pinned to the cell's right edge at full height, which draws the line
		// between this column and the next.
		ruleParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.MATCH_PARENT);
		ruleParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		timeHeaderLayout.addView(timeSeparatorImageView, ruleParams);

		nameHeaderLayout.removeAllViews();
		params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, 1);
		tabletitleLinearLayout.addView(nameHeaderLayout, params);
		params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		nameHeaderLayout.addView(textViewName, params);

		ruleParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.MATCH_PARENT);
		ruleParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		nameHeaderLayout.addView(nameSeparatorImageView, ruleParams);

		awardHeaderLayout.removeAllViews();
		params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, 1);
		tabletitleLinearLayout.addView(awardHeaderLayout, params);
		params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		awardHeaderLayout.addView(textViewAward, params);

		ruleParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.MATCH_PARENT);
		ruleParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		awardHeaderLayout.addView(awardSeparatorView, ruleParams);
		
		
		serialHeaderLayout.removeAllViews();
		params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, 1);
		// Added even when hidden; the GONE set in init keeps it out of measurement and layout.
		tabletitleLinearLayout.addView(serialHeaderLayout, params);
		params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		serialHeaderLayout.addView(textViewSerial, params);

		ruleParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.MATCH_PARENT);
		ruleParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		serialHeaderLayout.addView(serialSeparatorImageView, ruleParams);

		operHeaderLayout.removeAllViews();
		params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, 1);
		tabletitleLinearLayout.addView(operHeaderLayout, params);
		params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		operHeaderLayout.addView(textViewOper, params);

		// The list fills the table block below the header row, so its height is the block height
		// minus the header, e.g. 556 − 96 = 460 px in portrait at a height of 1920.
		params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		biaogeLinearLayout.addView(listView, params);
		shuomingLinearLayout.removeAllViews();
		// Added last with MATCH_PARENT height, the instruction block takes what is left of this
		// vertical layout after the button row and the table.
		params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		addView(shuomingLinearLayout, params);
		// The text size is set again on every pass, in pixels, from the value
		// EfunUITextSize.getTextSizeByPX derives from 49.
		shuomingTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				EfunUITextSize.getTextSizeByPX(mContext, 49.0F));
		shuoming1TextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				EfunUITextSize.getTextSizeByPX(mContext, 49.0F));
		params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		shuomingLinearLayout.addView(shuomingTextView, params);
		params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		shuomingLinearLayout.addView(shuoming1TextView, params);

	}

	/**
	 * Lint's API-level check is suppressed for this override.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The cast requires mContext to be an Activity; any other Context throws
		// ClassCastException here. The new measurement replaces mScreen before the rebuild, so the
		// orientation check in initLayout compares the new pixel width and height.
		mScreen = new EfunUiScreenUtil((Activity) mContext);
		initLayout(mScreen.getPxWidth(), mScreen.getPxHeight());
	}

}
