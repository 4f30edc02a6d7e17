/*
 * Builds one row of a reward-record table in code as five equal-weight cells, each a
 * RelativeLayout with a shared cell background, a content view and a grey vertical separator
 * pinned to its right edge. The first four cells hold centred text views that fill them, and the
 * last centres a button-styled text view at its own size. The fourth cell is shown only when the
 * activity code read from EfunInviteHelper at construction equals "SerialFbRank"; otherwise it is
 * GONE and the other four share the row. Callers fill the row through the public text-view fields.
 */
package com.talnora.invite.ui.view.adapterview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnora.invite.utils.EfunInviteHelper;
import com.talnora.invite.ui.view.base.BaseLinearLayout;

public class RewardAdapterView extends BaseLinearLayout {
	private LinearLayout.LayoutParams params;
	private RelativeLayout.LayoutParams layoutParams;
	/** 领奖日期 */
	public TextView time_txt;
	/** 领奖任务 */
	public TextView reward_txt;
	/** 领奖任务名 */
	public TextView rewardname_txt;
	/** 数字 */
	public TextView shuzi_txt;
	/** 操作 */
	public TextView operate_txt;
	/**
	 * Overwritten in init with the helper's value; the empty default only holds before that call.
	 */
	private String activitycode = "";

	public RewardAdapterView(Context context) {
		super(context);
		init();
	}

	/**
	 * Cells are created and added in a fixed order: time_txt, reward_txt, rewardname_txt,
	 * shuzi_txt, then operate_txt.
	 */
	private void init() {
		// Read once per row view, so whether the fourth cell shows is fixed at construction and
		// not rechecked later.
		activitycode = EfunInviteHelper.getActivityCodeRank(mContext);
		RelativeLayout layout = new RelativeLayout(mContext);
		layout.setBackgroundResource(createDrawable("efun_social_award_check_cell_content"));
		// Weight 1 with MATCH_PARENT on every cell gives each visible cell an equal share of the
		// row; a GONE cell takes no space, so the remaining cells widen.
		params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
		addView(layout, params);

		time_txt = new TextView(mContext);
		params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		// Placeholder date pattern; the other labels start with no text.
		time_txt.setText("MM-DD");
		time_txt.setTextColor(Color.rgb(38, 38, 38));
		time_txt.setGravity(Gravity.CENTER);
		layout.addView(time_txt, params);
		ImageView serparator_line = new ImageView(mContext);
		// WRAP_CONTENT width gives the separator its drawable's intrinsic width, MATCH_PARENT
		// spans the cell's height, and ALIGN_PARENT_RIGHT pins it to the right edge; being added
		// after the text, it draws on top of it.
		layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		serparator_line.setBackgroundResource(createDrawable("efun_social_award_check_vertical_seperator_gray"));
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		layout.addView(serparator_line, layoutParams);

		RelativeLayout layout1 = new RelativeLayout(mContext);
		layout1.setBackgroundResource(createDrawable("efun_social_award_check_cell_content"));
		params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
		addView(layout1, params);

		reward_txt = new TextView(mContext);
		params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		reward_txt.setTextColor(Color.rgb(38, 38, 38));
		reward_txt.setGravity(Gravity.CENTER);
		layout1.addView(reward_txt, params);

		ImageView serparator_line1 = new ImageView(mContext);
		// A new params object is built for each separator so each view owns its own rules instead
		// of sharing one mutated instance.
		layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		serparator_line1.setBackgroundResource(createDrawable("efun_social_award_check_vertical_seperator_gray"));
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		layout1.addView(serparator_line1, layoutParams);

		RelativeLayout layout2 = new RelativeLayout(mContext);
		layout2.setBackgroundResource(createDrawable("efun_social_award_check_cell_content"));
		params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
		addView(layout2, params);

		rewardname_txt = new TextView(mContext);
		params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		rewardname_txt.setTextColor(Color.rgb(38, 38, 38));
		rewardname_txt.setGravity(Gravity.CENTER);
		layout2.addView(rewardname_txt, params);

		ImageView serparator_line2 = new ImageView(mContext);
		layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		serparator_line2.setBackgroundResource(createDrawable("efun_social_award_check_vertical_seperator_gray"));
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		layout2.addView(serparator_line2, layoutParams);

		RelativeLayout layout3 = new RelativeLayout(mContext);
		layout3.setBackgroundResource(createDrawable("efun_social_award_check_cell_content"));
		params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
		addView(layout3, params);
		// Exact, case-sensitive comparison; any other activity code hides this cell.
		if (!activitycode.equals("SerialFbRank")) {
			layout3.setVisibility(View.GONE);
		}

		// shuzi_txt is still created and attached when its cell is hidden, so the field is never
		// null after construction and setting its text has no visible effect.
		shuzi_txt = new TextView(mContext);
		params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		shuzi_txt.setTextColor(Color.rgb(38, 38, 38));
		shuzi_txt.setGravity(Gravity.CENTER);
		layout3.addView(shuzi_txt, params);

		ImageView serparator_line3 = new ImageView(mContext);
		layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		serparator_line3.setBackgroundResource(createDrawable("efun_social_award_check_vertical_seperator_gray"));
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		layout3.addView(serparator_line3, layoutParams);

		RelativeLayout layout4 = new RelativeLayout(mContext);
		layout4.setBackgroundResource(createDrawable("efun_social_award_check_cell_content"));
		params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
		addView(layout4, params);

		// Unlike the other cells, operate_txt wraps its content and is centred in the cell, so its
		// button drawable keeps its own size instead of stretching.
		operate_txt = new TextView(mContext);
		operate_txt.setBackgroundResource(createDrawable("efun_social_friend_award_copy_button"));
		layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		operate_txt.setGravity(Gravity.CENTER);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		layout4.addView(operate_txt, layoutParams);

		// The last cell also gets a right-edge separator, closing off the row like the cells
		// before it.
		ImageView serparator_line4 = new ImageView(mContext);
		layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		serparator_line4.setBackgroundResource(createDrawable("efun_social_award_check_vertical_seperator_gray"));
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		layout4.addView(serparator_line4, layoutParams);
	}
}
