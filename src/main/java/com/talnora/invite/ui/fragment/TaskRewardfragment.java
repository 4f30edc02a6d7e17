/*
 * Shows the staged invite-reward screen: for each default reward stage it labels the goal, swaps
 * an invite button for a claim button once the invite count reaches that stage, and, unless the
 * language resource is ko_kr, draws friend-pay progress bars from a server reply. initDatas pulls
 * the widgets out of the TaskRewardView, fills names and buttons from the shared
 * InviteActivity.fullFriends, then calls getFacebookPay, whose callback sorts the pay stages and
 * renders them. initListeners wires the same widgets to onClick. Taps go to the invite tab, open a
 * popup of friend profile icons over a stage, or start claims through FriendService; each request
 * shows the shared dialog until its callback runs. Serial codes from claims are offered for
 * copying through showCopy.
 */
package com.talnora.invite.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunScreenUtil;
import com.talnora.invite.activity.InviteActivity;
import com.talnora.invite.entity.FriendPayInfo;
import com.talnora.invite.entity.FullFriends;
import com.talnora.invite.entity.Reward;
import com.talnora.invite.service.FriendService;
import com.talnora.invite.task.cmd.ClaimDefaultRewardCmd;
import com.talnora.invite.task.cmd.ClaimFacebookPayRewardCmd;
import com.talnora.invite.task.cmd.GetFBfriendPayCmd;
import com.talnora.invite.task.cmd.GetFacebookIdCmd;
import com.talnora.invite.task.response.ClaimFacebookPayGiftResponse;
import com.talnora.invite.task.response.GetFBFriendPayResponse;
import com.talnora.invite.task.response.getFacebookIdResponse;
import com.talnora.invite.ui.view.FriendSendView;
import com.talnora.invite.ui.view.TaskRewardView;
import com.talnora.invite.ui.view.base.BaseButtonView;
import com.talnora.invite.ui.view.canvasprogr.SpringProgressView;
import com.talnora.invite.ui.view.popuView.PopuView;
import com.talnora.invite.utils.EfunInviteHelper;

/**
 * 收益页面
 */
public class TaskRewardfragment extends BaseFragment {
	/**
	 * Root view cast from mView in initViews. initDatas reads every other widget from it.
	 */
	private TaskRewardView rewardView;
	protected FullFriends fullFriends;
	/**
	 * Invite and reward state shared with InviteActivity through its static fullFriends. Every
	 * reward label, button state and request here reads it, and claims write the reward being
	 * claimed into it.
	 */
	private FullFriends full_friendList;
	/**
	 * Invite buttons of the four stages. Each one switches to the InviteFragment tab in onClick,
	 * and initInviteButtons hides it once its stage is reached.
	 */
	private Button invite_one_txt;

	private Button invite_two_txt;

	private Button invite_three_txt;

	/**
	 * Claim buttons of the four stages. initDatas hides them all, and initInviteButtons shows one
	 * only when the invite count reaches that stage's reward count.
	 */
	private Button cailm_one_txt;

	private Button cailm_two_txt;

	private Button cailm_three_txt;

	private TextView rewardOneNameTxt;

	private TextView rewardTwoNameTxt;

	private TextView rewardThreeNameTxt;

	/**
	 * Percentage labels of the three friend-pay stages. initRewardData writes them and initPayView
	 * resets them to 0%.
	 */
	private TextView taskfristTextView;

	private TextView tasktwotTextView;

	private TextView taskthreetTextView;

	/**
	 * Bars of the three friend-pay stages. Max and current counts come from the pay reply, and
	 * initPayView zeroes them.
	 */
	private SpringProgressView oneProgressView;

	private SpringProgressView twoProgressView;

	private SpringProgressView threeProgressView;

	/**
	 * Main button. Its label and its action in onClick depend on whether the pay reply belongs to
	 * a previous cycle.
	 */
	private BaseButtonView taskInviteButtonView;

	/**
	 * Tap areas of the three pay stages. onClick opens the friend icon popup above whichever one
	 * was tapped.
	 */
	private RelativeLayout taskfristRelaLayout;
	private RelativeLayout tasktwoRelaLayout;
	private RelativeLayout taskthreeRelaLayout;


	/**
	 * Screen size in pixels, set in initPopuptWindow; the popup size uses only mHeight.
	 */
	protected int mWidth;

	protected int mHeight;

	private TextView oneTextView;

	private TextView twoTextView;

	private TextView threeTextView;
	private FriendService fService;
	/**
	 * Stays null until getFacebookPay's callback stores the reply, and that request is never sent
	 * when the language is ko_kr. onClick checks for null before reading it.
	 */
	private GetFBFriendPayResponse fbFriendPayResponse;
	/**
	 * Stored by getFacebookId's callback before initPopuptWindow reads the comma-separated ids
	 * from it.
	 */
	private getFacebookIdResponse facebookIdResponse;
	private FriendSendView friendSendView;
	private ImageView lineImageView;
	/**
	 * Compared with the lowercased efunLanguage string resource to decide whether the friend-pay
	 * request is skipped.
	 */
	public static String kr_language = "ko_kr";
	private RelativeLayout fristRelativeLayout;
	private RelativeLayout twoRelativeLayout;
	private RelativeLayout threeRelativeLayout;
	/**
	 * Recreated each time initPopuptWindow has at least one id to show.
	 */
	public PopupWindow popupWindow;
	private Button cailm_four_txt;
	private Button invite_four_txt;
	private EfunScreenUtil mScreen;
	private TextView comfromReward;
	private TextView rewardFourNameTxt;
	/**
	 * When equal to "SerialFbRank", claim taps offer the reward's stored serial code through
	 * showCopy instead of sending a claim request. A pay-claim reply's serial code is offered the
	 * same way.
	 */
	private String activitycode;
	private String efun_invite_cmd_rank_activitycode;

	/**
	 * Builds a new TaskRewardView on each call; initViews casts mView to that type.
	 */
	@Override
	protected View getContentView() {
		return new TaskRewardView(mContext);
	}

	/**
	 * Fetches the friends' profile ids for the shared friend data and keeps the dialog open until
	 * the callback. A reply code of "1000" builds the icon popup over the tapped stage layout; any
	 * other code toasts the reply's message. The reply is kept in facebookIdResponse because
	 * initPopuptWindow reads it from there.
	 */
	@SuppressWarnings("deprecation")
	public void getFacebookId(final RelativeLayout type) {
		dialog.show();
		fService.getFacebookID(mContext, full_friendList, new EfunCommandCallBack() {
			@Override
			public void cmdCallBack(EfunCommand command) {
				dialog.dismiss();
				GetFacebookIdCmd cmd = (GetFacebookIdCmd) command;
				facebookIdResponse = cmd.getFacebookObj();
				if ("1000".equals(facebookIdResponse.getCode())) {
					initPopuptWindow(type);
				} else {
					Toast.makeText(mContext, facebookIdResponse.getMessage(), Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	/**
	 * Requests friend-pay progress for the shared friend data and keeps the dialog open until the
	 * reply. A "1000" code renders it through initRewardData; any other code sets the main button
	 * back to the invite label. The reply is stored in both cases, so once a reply arrives onClick
	 * sees a non-null response.
	 */
	public void getFacebookPay() {
		dialog.show();
		fService.getFacebookPay(mContext, full_friendList, new EfunCommandCallBack() {
			@Override
			public void cmdCallBack(EfunCommand command) {
				dialog.dismiss();
				GetFBfriendPayCmd cmd = (GetFBfriendPayCmd) command;
				fbFriendPayResponse = cmd.getFBFriendPayResponse();
				EfunLogUtil.logI("efun", "getFacebookPay code :" + fbFriendPayResponse.getCode());
				if ("1000".equals(fbFriendPayResponse.getCode())) {
					initRewardData();
				} else {
					taskInviteButtonView.setContentName("com_talnora_invite_head_task_invite");
					taskInviteButtonView.invalidateView();
				}
			}
		});
	}

	/**
	 * Only the root is captured here; the individual widgets are fetched in initDatas.
	 */
	@Override
	@SuppressWarnings("deprecation")
	protected void initViews() {
		rewardView = (TaskRewardView) mView;
	}

	/**
	 * With an empty default reward list this only toasts and leaves the buttons, bars and stage
	 * layouts unassigned. That is why initListeners checks the same size before using them.
	 * Otherwise the names are set first, all claim buttons start hidden, and initInviteButtons
	 * decides for each stage what to show. Only after that is the friend-pay request sent.
	 */
	@Override
	@SuppressWarnings("deprecation")
	protected void initDatas() {
		activitycode =  EfunInviteHelper.getActivityCodeRank(mContext);
		
		efun_invite_cmd_rank_activitycode =  EfunInviteHelper.getActivityCodeRank(mContext);
		taskfristRelaLayout = rewardView.getTaskfristRelaLayout();
		tasktwoRelaLayout = rewardView.getTasktwoRelaLayout();
		taskthreeRelaLayout = rewardView.getTaskthreeRelaLayout();
		fService = new FriendService();
		// Assigned by reference from InviteActivity's static field, so later changes to that
		// object, such as a new invite count, are seen by invitedCountChanged.
		full_friendList = InviteActivity.fullFriends;
		rewardOneNameTxt = rewardView.getInviteOneView().getRewardNameTxt();
		rewardTwoNameTxt = rewardView.getInviteTwoViewa().getRewardNameTxt();
		rewardThreeNameTxt = rewardView.getInviteThreeViewb().getRewardNameTxt();

		rewardFourNameTxt = rewardView.getInvitefourViewb().getRewardNameTxt();

		// An empty list skips everything below, including the friend-pay request.
		if (full_friendList.getRewards().getDefaultRewardlist().size() == 0) {

			Toast.makeText(mContext, createString("efun_invite_task_null_reward"), Toast.LENGTH_LONG).show();

		} else {
			// Can run before the claim buttons are fetched because it only writes the name labels.
			initPhaseRewardName();
			cailm_one_txt = rewardView.getInviteOneView().getRewardCliam();
			cailm_one_txt.setVisibility(View.GONE);
			cailm_two_txt = rewardView.getInviteTwoViewa().getRewardCliam();
			cailm_two_txt.setVisibility(View.GONE);

			cailm_three_txt = rewardView.getInviteThreeViewb().getRewardCliam();
			cailm_three_txt.setVisibility(View.GONE);

			cailm_four_txt = rewardView.getInvitefourViewb().getRewardCliam();
			cailm_four_txt.setVisibility(View.GONE);

			fristRelativeLayout = rewardView.getFristRelativeLayout();
			twoRelativeLayout = rewardView.getTwoRelativeLayout();
			threeRelativeLayout = rewardView.getThreeRelativeLayout();
			invite_one_txt = rewardView.getInviteOneView().getInvitebuttonView();
			invite_two_txt = rewardView.getInviteTwoViewa().getInvitebuttonView();

			invite_three_txt = rewardView.getInviteThreeViewb().getInvitebuttonView();

			invite_four_txt = rewardView.getInvitefourViewb().getInvitebuttonView();

			// The fourth invite button is made visible only with exactly four rewards.
			// initPhaseRewardName and initInviteButtons also handle the fourth stage only at that
			// size.
			if (full_friendList.getRewards().getDefaultRewardlist().size() == 4) {
				invite_four_txt.setVisibility(View.VISIBLE);
			}
			// Must run after all four claim and invite buttons are fetched and hidden, because it
			// makes some of them visible again.
			initInviteButtons();
			taskfristTextView = rewardView.getFristTextView();
			tasktwotTextView = rewardView.getTwoTextView();
			taskthreetTextView = rewardView.getThreeTextView();
			oneProgressView = rewardView.getoneProgressView();
			twoProgressView = rewardView.getTwoProgressView();
			threeProgressView = rewardView.getThreeProgressView();
			taskInviteButtonView = rewardView.getTaskInviteButtonView();
			oneTextView = rewardView.getOnesTextView();
			twoTextView = rewardView.getTwosTextView();
			threeTextView = rewardView.getThreesTextView();
			lineImageView = rewardView.getLineImageView();
			comfromReward = rewardView.getComfromReward();

			// 韩国版本不请求好友收益
			if (!EfunResourceUtil.findStringByName(mContext, "efunLanguage").toLowerCase().equals(kr_language)) {

				getFacebookPay();

			}

		}
	}

	/**
	 * Registers this fragment as the click listener. The guard matches initDatas, which fetches
	 * these views only for a non-empty reward list, so a listener is never set on a null view.
	 */
	@Override
	@SuppressWarnings("deprecation")
	protected void initListeners() {
		if (full_friendList.getRewards().getDefaultRewardlist().size() != 0) {
			taskfristRelaLayout.setOnClickListener(this);
			tasktwoRelaLayout.setOnClickListener(this);
			taskthreeRelaLayout.setOnClickListener(this);
			rewardOneNameTxt.setOnClickListener(this);
			rewardTwoNameTxt.setOnClickListener(this);
			rewardThreeNameTxt.setOnClickListener(this);
			cailm_one_txt.setOnClickListener(this);
			cailm_two_txt.setOnClickListener(this);
			cailm_three_txt.setOnClickListener(this);
			invite_one_txt.setOnClickListener(this);
			invite_two_txt.setOnClickListener(this);
			invite_three_txt.setOnClickListener(this);
			invite_four_txt.setOnClickListener(this);
			cailm_four_txt.setOnClickListener(this);
			taskInviteButtonView.setOnClickListener(this);
		}
	}

	/**
	 * 初始化阶段目标奖励名字
	 */
	@SuppressWarnings("deprecation")
	private void initPhaseRewardName() {

		// Each stage takes the not-yet-reached format when the invite count is below its reward
		// count and the reached format otherwise, filled with that count and the reward content.
		// Example: 2 invites against a stage of 3 uses the not-reached text with 3; at 3 invites
		// the reached text is used. Index 0 is read without a size check because both callers
		// reach here only with a non-empty list.
		if (full_friendList.getRewards().getInviteCount() < full_friendList.getRewards().getDefaultRewardlist().get(0).getRewardCount()) {
			String efun_invite_task_one_phase_fasle_reward = String.format(
					createString("efun_invite_task_one_phase_fasle_reward"),
					full_friendList.getRewards().getDefaultRewardlist().get(0).getRewardCount(), full_friendList.getRewards().getDefaultRewardlist().get(0).getRewardContent());
			rewardOneNameTxt.setText(efun_invite_task_one_phase_fasle_reward);

		} else {

			String efun_invite_task_one_phase_true_reward = String.format(
					createString("efun_invite_task_one_phase_true_reward"),
					full_friendList.getRewards().getDefaultRewardlist().get(0).getRewardCount(), full_friendList.getRewards().getDefaultRewardlist().get(0).getRewardContent());
			rewardOneNameTxt.setText(efun_invite_task_one_phase_true_reward);
		}
		// Stages two and three are written only when the list is long enough. A list of one or two
		// rewards leaves the later labels as they were.
		if (full_friendList.getRewards().getDefaultRewardlist().size() > 1) {

			if (full_friendList.getRewards().getInviteCount() < full_friendList.getRewards().getDefaultRewardlist().get(1).getRewardCount()) {

				String efun_invite_task_two_phase_fasle_reward = String.format(
						createString("efun_invite_task_two_phase_fasle_reward"),

						full_friendList.getRewards().getDefaultRewardlist().get(1).getRewardCount(), full_friendList.getRewards().getDefaultRewardlist().get(1).getRewardContent());

				rewardTwoNameTxt.setText(efun_invite_task_two_phase_fasle_reward);

			} else {
				String efun_invite_task_two_phase_true_reward = String.format(
						createString("efun_invite_task_two_phase_true_reward"),
						full_friendList.getRewards().getDefaultRewardlist().get(1).getRewardCount(), full_friendList.getRewards().getDefaultRewardlist().get(1).getRewardContent());

				rewardTwoNameTxt.setText(efun_invite_task_two_phase_true_reward);
			}

		}

		if (full_friendList.getRewards().getDefaultRewardlist().size() > 2) {

			if (full_friendList.getRewards().getInviteCount() < full_friendList.getRewards().getDefaultRewardlist().get(2).getRewardCount()) {
				String efun_invite_task_three_phase_fasle_reward = String.format(
						createString("efun_invite_task_three_phase_fasle_reward"),
						full_friendList.getRewards().getDefaultRewardlist().get(2).getRewardCount(), full_friendList.getRewards().getDefaultRewardlist().get(2).getRewardContent());

				rewardThreeNameTxt.setText(efun_invite_task_three_phase_fasle_reward);

			} else {

				String efun_invite_task_three_phase_true_reward = String.format(
						createString("efun_invite_task_three_phase_true_reward"),

						full_friendList.getRewards().getDefaultRewardlist().get(2).getRewardCount(), full_friendList.getRewards().getDefaultRewardlist().get(2).getRewardContent());

				rewardThreeNameTxt.setText(efun_invite_task_three_phase_true_reward);

			}
		}

		// 第四个item
		if (full_friendList.getRewards().getDefaultRewardlist().size() == 4) {
			// The fourth stage reuses the third stage's format strings. As with the buttons, it is
			// handled only when the list has exactly four rewards.
			if (full_friendList.getRewards().getInviteCount() < full_friendList.getRewards().getDefaultRewardlist().get(3).getRewardCount()) {

				String efun_invite_task_three_phase_fasle_reward = String.format(createString("efun_invite_task_three_phase_fasle_reward"),
						full_friendList.getRewards().getDefaultRewardlist().get(3).getRewardCount(), full_friendList.getRewards().getDefaultRewardlist().get(3).getRewardContent());

				rewardFourNameTxt.setText(efun_invite_task_three_phase_fasle_reward);

			} else {

				String efun_invite_task_three_phase_true_reward = String.format(createString("efun_invite_task_three_phase_true_reward"),

				full_friendList.getRewards().getDefaultRewardlist().get(3).getRewardCount(), full_friendList.getRewards().getDefaultRewardlist().get(3).getRewardContent());

				rewardFourNameTxt.setText(efun_invite_task_three_phase_true_reward);

			}

		}

		((InviteActivity) getActivity()).setmTaskRewardfragment(this);
	}

	/**
	 * 阶段目标好友收益
	 */
	@SuppressWarnings("deprecation")
	private void initInviteButtons() {
		// Uses >= where initPhaseRewardName uses <, so in both methods a stage counts as reached
		// at exactly its reward count. A reached stage swaps its invite button for the claim
		// button. If the reward's receive state is already set, the claim button is also grayed,
		// made unclickable and relabeled as claimed. Example: 5 invites with stages of 3, 10 and
		// 20 shows a claim button for stage one only. Unreached stages are left untouched, so a
		// claim button, once shown, is never hidden here.
		if (full_friendList.getRewards().getInviteCount() >= full_friendList.getRewards().getDefaultRewardlist().get(0).getRewardCount()) {

			cailm_one_txt.setVisibility(View.VISIBLE);
			invite_one_txt.setVisibility(View.GONE);
			if (full_friendList.getRewards().getDefaultRewardlist().get(0).isReceiveState()) {

				cailm_one_txt.setClickable(false);

				cailm_one_txt.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mContext, "efun_social_reward_box_cell_gray"));
				cailm_one_txt.setText(createString("com_talnora_invite_reward_claimed"));

			}

		}
		if (full_friendList.getRewards().getDefaultRewardlist().size() > 1) {
			if (full_friendList.getRewards().getInviteCount() >= full_friendList.getRewards().getDefaultRewardlist().get(1).getRewardCount()) {

				cailm_two_txt.setVisibility(View.VISIBLE);
				invite_two_txt.setVisibility(View.GONE);
				if (full_friendList.getRewards().getDefaultRewardlist().get(1).isReceiveState()) {

					cailm_two_txt.setClickable(false);

					cailm_two_txt.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mContext, "efun_social_reward_box_cell_gray"));
					cailm_two_txt.setText(createString("com_talnora_invite_reward_claimed"));

				}

			}
		}
		if (full_friendList.getRewards().getDefaultRewardlist().size() > 2) {
			if (full_friendList.getRewards().getInviteCount() >= full_friendList.getRewards().getDefaultRewardlist().get(2).getRewardCount()) {

				cailm_three_txt.setVisibility(View.VISIBLE);
				invite_three_txt.setVisibility(View.GONE);
				if (full_friendList.getRewards().getDefaultRewardlist().get(2).isReceiveState()) {

					cailm_three_txt.setClickable(false);

					cailm_three_txt.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mContext, "efun_social_reward_box_cell_gray"));
					cailm_three_txt.setText(createString("com_talnora_invite_reward_claimed"));

				}

			}
		}

		if (full_friendList.getRewards().getDefaultRewardlist().size() == 4) {
			if (full_friendList.getRewards().getInviteCount() >= full_friendList.getRewards().getDefaultRewardlist().get(3).getRewardCount()) {

				cailm_four_txt.setVisibility(View.VISIBLE);
				invite_four_txt.setVisibility(View.GONE);
				if (full_friendList.getRewards().getDefaultRewardlist().get(3).isReceiveState()) {

					cailm_four_txt.setClickable(false);

					cailm_four_txt.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mContext, "efun_social_reward_box_cell_gray"));
					cailm_four_txt.setText(createString("com_talnora_invite_reward_claimed"));

				}

			}
		}

	}

	/**
	 * Renders the friend-pay reply: sorts its stages, writes the countdown text, draws up to three
	 * bars when there are at least two stages, then styles the main button by cycle. Only
	 * getFacebookPay's "1000" branch calls it, so fbFriendPayResponse is set.
	 */
	@SuppressWarnings("deprecation")
	private void initRewardData() {
		// 对收益集合进行排序
		sort();
		String efun_invite_task_day_reward = createString("efun_invite_task_day_reward");
		String efun_invite_task_hours_reward = createString("efun_invite_task_hours_reward");
		// A countDownDay of "0" selects the hours template filled with countDown; any other value
		// selects the day template filled with countDownDay. replace swaps every "x" in the
		// template, so for example a countDownDay of "3" turns each x of the day text into 3.
		if (fbFriendPayResponse.getCountDownDay().equals("0")) {
			efun_invite_task_hours_reward = efun_invite_task_hours_reward.replace("x", String.valueOf(fbFriendPayResponse.getCountDown()));
			comfromReward.setText(efun_invite_task_hours_reward);

		} else {
			efun_invite_task_day_reward = efun_invite_task_day_reward.replace("x", fbFriendPayResponse.getCountDownDay());
			comfromReward.setText(efun_invite_task_day_reward);

		}

		// Fewer than two stages leaves the bars, percentages and main button as they were. sort()
		// has ordered the stages ascending, so index 0 holds the smallest threshold.
		if (fbFriendPayResponse.getFriendPayInfos().size() >= 2) {
			// Stage one is drawn only when the survey value is positive, and it is capped at 100%
			// once the value reaches its threshold. A percent of 0 leaves the label's existing
			// text.
			if (fbFriendPayResponse.getPromotionSurvey() > 0) {
				int survey = fbFriendPayResponse.getPromotionSurvey();
				float count = fbFriendPayResponse.getFriendPayInfos().get(0).getQuantityCount();
				int percent = 0;
				if (survey <= count) {
					// survey is an int divided by a float count, so the division is done in
					// floating point. Example: 15 of 20 gives 0.75 and the label "75%". The cast
					// truncates, so 199 of 200 shows "99%".
					float ratio = survey / count;
					percent = (int) (ratio * 100);
				} else {
					percent = 100;
				}
				oneProgressView.setMaxCount(fbFriendPayResponse.getFriendPayInfos().get(0).getQuantityCount());
				oneProgressView.setCurrentCount(fbFriendPayResponse.getPromotionSurvey());

				// A reply for the previous cycle turns this bar and all three stage backgrounds
				// yellow.
				if (fbFriendPayResponse.getIsPreviousCycle()) {
					oneProgressView.setStartColor(new int[]{255, 197, 138});
					oneProgressView.setEndColor(new int[]{248, 197, 144});
					fristRelativeLayout.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mContext, "efun_social_reward_box_progress_yellow_one"));
					twoRelativeLayout.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mContext, "efun_social_reward_box_progress_yellow_two"));
					threeRelativeLayout.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mContext, "efun_social_reward_box_progress_yellow_third"));

				}
				if (percent != 0) {
					taskfristTextView.setText(percent + "%");
				}

			}
			// Stage two is drawn only once the survey value passes the first threshold, and it is
			// measured against the second. Example with thresholds 20, 50 and 100 and a survey of
			// 35: stage one shows 100%, stage two shows 35/50 = 70%, and stage three is skipped
			// because 35 is not above 50.
			if (fbFriendPayResponse.getPromotionSurvey() > fbFriendPayResponse.getFriendPayInfos().get(0).getQuantityCount()) {
				int survey = fbFriendPayResponse.getPromotionSurvey();
				float count = fbFriendPayResponse.getFriendPayInfos().get(1).getQuantityCount();
				int percent = 0;
				if (survey < count) {
					float ratio = survey / count;
					percent = (int) (ratio * 100);
				} else {
					percent = 100;
				}
				twoProgressView.setMaxCount(count);
				twoProgressView.setCurrentCount(survey);

				if (fbFriendPayResponse.getIsPreviousCycle()) {
					twoProgressView.setStartColor(new int[]{248, 197, 144});
					twoProgressView.setEndColor(new int[]{248, 167, 92});
					twoRelativeLayout.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mContext, "efun_social_reward_box_progress_yellow_two"));

				}
				if (percent != 0) {
					tasktwotTextView.setText(percent + "%");
				}

			}
			// Stage three needs a third threshold, checked by size before it is read, and a survey
			// value above the second threshold.
			if (fbFriendPayResponse.getFriendPayInfos().size() > 2
					&& fbFriendPayResponse.getPromotionSurvey() > fbFriendPayResponse.getFriendPayInfos().get(1).getQuantityCount()) {
				int survey = fbFriendPayResponse.getPromotionSurvey();
				float count = fbFriendPayResponse.getFriendPayInfos().get(2).getQuantityCount();
				int percent = 0;
				if (survey < count) {
					float ratio = survey / count;
					percent = (int) (ratio * 100);
				} else {
					percent = 100;
				}
				threeProgressView.setMaxCount(count);
				threeProgressView.setCurrentCount(survey);

				if (percent != 0) {
					taskthreetTextView.setText(percent + "%");
				}
				if (fbFriendPayResponse.getIsPreviousCycle()) {
					threeProgressView.setStartColor(new int[]{248, 167, 92});
					threeProgressView.setEndColor(new int[]{255, 140, 42});
					threeRelativeLayout.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mContext, "efun_social_reward_box_progress_yellow_third"));

				}

			}

			// 是否是上个周期收益
			if (fbFriendPayResponse.getIsPreviousCycle()) {

				// For a previous-cycle reply the main button becomes a claim button, which onClick
				// routes to findReceivePay, and the stage labels take the achieved color.
				taskInviteButtonView.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mContext, "efun_social_reward_box_button_yellow"));
				taskInviteButtonView.setContentName("");
				taskInviteButtonView.setContentName("com_talnora_invite_reward_claim");
				taskInviteButtonView.invalidateView();
				lineImageView.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mContext, "efun_social_reward_box_dashed_yellow"));
				oneTextView.setTextColor(Color.rgb(248, 167, 92));
				twoTextView.setTextColor(Color.rgb(248, 167, 92));
				threeTextView.setTextColor(Color.rgb(248, 167, 92));

				// A non-empty color string resource overrides the built-in color. It must be in a
				// form Color.parseColor accepts, such as #RRGGBB, or parseColor throws
				// IllegalArgumentException.
				if (!TextUtils.isEmpty(EfunResourceUtil.findStringByName(mContext, "efun_invite_color_task_stage_achieve_text"))) {
					oneTextView.setTextColor(Color.parseColor(EfunResourceUtil.findStringByName(mContext, "efun_invite_color_task_stage_achieve_text")));
					twoTextView.setTextColor(Color.parseColor(EfunResourceUtil.findStringByName(mContext, "efun_invite_color_task_stage_achieve_text")));
					threeTextView.setTextColor(Color.parseColor(EfunResourceUtil.findStringByName(mContext, "efun_invite_color_task_stage_achieve_text")));
				}

			} else {
				// For a current-cycle reply the main button keeps the invite label and leads to
				// the invite tab.
				taskInviteButtonView.setContentName("com_talnora_invite_head_task_invite");
				taskInviteButtonView.invalidateView();
			}

		}
	}

	/**
	 * 邀请了好友的响应方法
	 */
	public void invitedCountChanged(int count) {
		// The count argument is only logged. Names and buttons are rebuilt from the invite count
		// already held in full_friendList, so the refresh shows only a count that has been stored
		// there.
		EfunLogUtil.logI("efun fb", "invitedCountChanged count :" + count);
		EfunLogUtil.logI("efun fb", "full_friendList.getRewards().getInviteCount():" + full_friendList.getRewards().getInviteCount());
		initPhaseRewardName();
		initInviteButtons();
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		// The base class handles the click first. The view is then matched by identity against the
		// fields set in initDatas.
		super.onClick(v);
		// Stage areas open the friends popup only when that stage has progress. The first opens
		// when the survey value is above zero. The second opens when the value is at least the
		// first threshold. The third opens when it is above the second threshold. Before the
		// friend-pay progress has come (or in the Korean build, which never asks) none opens.
		if (v == taskfristRelaLayout) {
			if (fbFriendPayResponse != null && fbFriendPayResponse.getFriendPayInfos().size() != 0) {
				if (fbFriendPayResponse.getPromotionSurvey() > 0) {
					getFacebookId(taskfristRelaLayout);
				}
			}

		} else if (v == tasktwoRelaLayout) {
			if (fbFriendPayResponse != null && fbFriendPayResponse.getFriendPayInfos().size() > 1) {
				if (fbFriendPayResponse.getFriendPayInfos().get(0).getQuantityCount() <= fbFriendPayResponse.getPromotionSurvey()) {
					getFacebookId(tasktwoRelaLayout);
				}
			}

		} else if (v == taskthreeRelaLayout) {
			if (fbFriendPayResponse != null && fbFriendPayResponse.getFriendPayInfos().size() > 2) {
				if (fbFriendPayResponse.getFriendPayInfos().get(1).getQuantityCount() < fbFriendPayResponse.getPromotionSurvey()) {
					getFacebookId(taskthreeRelaLayout);
				}
			}

		} else if (v == cailm_one_txt) {

			// Claim taps recheck the stage threshold. If it is reached, the "SerialFbRank"
			// activity offers the reward's stored serial code for copying; any other activity
			// sends a claim request that restyles this button. If it is not reached, the reward's
			// condition text is toasted. The other three claim buttons follow the same rule with
			// their own index.
			if (full_friendList.getRewards().getInviteCount() >= full_friendList.getRewards().getDefaultRewardlist().get(0).getRewardCount()) {


				if (activitycode.equals("SerialFbRank")) {
					showCopy(full_friendList.getRewards().getDefaultRewardlist().get(0).getSeria());
				} else {
					claimDefaultReward(mContext, full_friendList.getRewards().getDefaultRewardlist().get(0), cailm_one_txt);
				}

			} else {
				EfunLogUtil.logI("mojin", "efun" + full_friendList.getRewards().getDefaultRewardlist().get(0).getRewardCount());
				Toast.makeText(mContext, full_friendList.getRewards().getDefaultRewardlist().get(0).getRewardCondition() + "", Toast.LENGTH_SHORT).show();
			}
		} else if (v == cailm_two_txt) {
			if (full_friendList.getRewards().getInviteCount() >= full_friendList.getRewards().getDefaultRewardlist().get(1).getRewardCount()) {

				if (activitycode.equals("SerialFbRank")) {
					showCopy(full_friendList.getRewards().getDefaultRewardlist().get(1).getSeria());
				} else {

					claimDefaultReward(mContext, full_friendList.getRewards().getDefaultRewardlist().get(1), cailm_two_txt);
				}


			} else {
				Toast.makeText(mContext, full_friendList.getRewards().getDefaultRewardlist().get(1).getRewardCondition(), Toast.LENGTH_SHORT).show();
			}
		} else if (v == cailm_three_txt) {

			if (full_friendList.getRewards().getInviteCount() >= full_friendList.getRewards().getDefaultRewardlist().get(2).getRewardCount()) {

				if (activitycode.equals("SerialFbRank")) {
					showCopy(full_friendList.getRewards().getDefaultRewardlist().get(2).getSeria());
				} else {
					claimDefaultReward(mContext, full_friendList.getRewards().getDefaultRewardlist().get(2), cailm_three_txt);
				}

			} else {
				Toast.makeText(mContext, full_friendList.getRewards().getDefaultRewardlist().get(2).getRewardCondition(), Toast.LENGTH_SHORT).show();
			}
		} else if (v == cailm_four_txt) {
			if (full_friendList.getRewards().getInviteCount() >= full_friendList.getRewards().getDefaultRewardlist().get(3).getRewardCount()) {

				if (activitycode.equals("SerialFbRank")) {
					showCopy(full_friendList.getRewards().getDefaultRewardlist().get(3).getSeria());
				} else {
					claimDefaultReward(mContext, full_friendList.getRewards().getDefaultRewardlist().get(3), cailm_four_txt);
				}

			} else {
				Toast.makeText(mContext, full_friendList.getRewards().getDefaultRewardlist().get(3).getRewardCondition(), Toast.LENGTH_SHORT).show();
			}
		} else if (v == taskInviteButtonView) {

			// With no pay reply yet, or with a current-cycle reply, the button switches to the
			// InviteFragment tab. Only a previous-cycle reply claims the pay reward.
			if (fbFriendPayResponse == null || !fbFriendPayResponse.getIsPreviousCycle()) {
				((InviteActivity) getActivity()).changeButtonPressed(InviteFragment.class);
			} else {
				findReceivePay();
			}

		} else if (v == invite_three_txt || v == invite_two_txt || v == invite_one_txt || v == invite_four_txt) {
			((InviteActivity) getActivity()).changeButtonPressed(InviteFragment.class);
		}

	}

	/**
	 * Builds a popup of up to three friend profile icons above the anchor, sized from the screen
	 * height: a third of it wide and an eighth of it tall. Example: a height of 1080 gives a 360
	 * by 135 popup. An anchor at (500, 800) places it at (380, 665), so its bottom edge meets the
	 * anchor's top and it starts a third of its width to the left. An empty id string shows no
	 * popup.
	 */
	private void initPopuptWindow(View anchor) {
		mScreen = EfunScreenUtil.getInStance((Activity) mContext);
		mWidth = mScreen.getPxWidth();
		mHeight = mScreen.getPxHeight();

		PopuView popuView = new PopuView(mContext);

		String facebookid = facebookIdResponse.getFacebookid();
		// Each of the first three comma-separated ids fills the matching icon in order, and an
		// icon with no id is hidden. Example: "a,b" fills icons one and two and hides icon three.
		if (!(TextUtils.isEmpty(facebookid))) {

			// facebookid is a comma-separated list: the first three ids go on fbicon1 to fbicon3 in
			// order, and an icon without an id is hidden.
			String[] spliId = facebookid.split(",");

			// fbIcon
			if (spliId.length >= 1) {
				popuView.getFbicon1().setProfileId(spliId[0]);

			} else {
				popuView.getFbicon1().setVisibility(View.GONE);
			}

			if (spliId.length >= 2) {
				popuView.getFbicon2().setProfileId(spliId[1]);
			} else {
				popuView.getFbicon2().setVisibility(View.GONE);
			}

			if (spliId.length >= 3) {
				popuView.getFbicon3().setProfileId(spliId[2]);
			} else {
				popuView.getFbicon3().setVisibility(View.GONE);
			}

			// 声明弹框 点击别的地方隐藏弹框
			popupWindow = new PopupWindow(popuView, mHeight / 3, mHeight / 8, true);
			// 点击空白处时，隐藏掉pop窗口
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setFocusable(true);
			popupWindow.setOutsideTouchable(true);
			// getLocationOnScreen fills this with the anchor's top-left corner in screen pixels,
			// which matches the coordinates showAtLocation takes with NO_GRAVITY.
			int[] location = new int[2];
			anchor.getLocationOnScreen(location);

			popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] - popupWindow.getWidth() / 3, location[1] - popupWindow.getHeight());
		} else {
			popuView.setVisibility(View.GONE);
		}
	}

	/**
	 * Claims one default reward. The reward is stored on full_friendList first because the service
	 * receives that object, not the reward. On "1000" the stored reward is cleared, and the tapped
	 * button gets the same claimed look that initInviteButtons uses. On any other code the message
	 * is toasted and the reward stays stored until the next claim overwrites it. Each call creates
	 * its own FriendService instead of using fService.
	 */
	private void claimDefaultReward(final Context context, final Reward defaultReward, final Button rewardItemView) {
		full_friendList.setDefaultReward(defaultReward);
		FriendService fService = new FriendService();
		dialog.show();
		fService.claimDefaultReward(context, full_friendList, new EfunCommandCallBack() {

			@SuppressWarnings("deprecation")
			@Override
			public void cmdCallBack(EfunCommand command) {
				ClaimDefaultRewardCmd cmd = (ClaimDefaultRewardCmd) command;
				dialog.dismiss();
				if ("1000".equals(cmd.giftResponse.getCode())) {
					full_friendList.setDefaultReward(null);
					rewardItemView.setClickable(false);
					rewardItemView.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mContext, "efun_social_reward_box_cell_gray"));
					rewardItemView.setText(createString("com_talnora_invite_reward_claimed"));
					Toast.makeText(mContext, cmd.giftResponse.getMessage(), Toast.LENGTH_LONG).show();

				} else {
					Toast.makeText(mContext, cmd.giftResponse.getMessage(), Toast.LENGTH_LONG).show();
				}
			}
		});

	}

	/**
	 * Overload that sends the same claim request but, on a "1000" reply, offers the reply's serial
	 * code through showCopy instead of restyling a button. On any other code it toasts the message
	 * briefly.
	 */
	private void claimDefaultReward(final Reward defaultReward, final TextView rewardItemView) {
		dialog.show();
		full_friendList.setDefaultReward(defaultReward);

		FriendService fService = new FriendService();
		fService.claimDefaultReward(mContext, full_friendList, new EfunCommandCallBack() {

			@Override
			public void cmdCallBack(EfunCommand command) {
				dialog.dismiss();
				ClaimDefaultRewardCmd cmd = (ClaimDefaultRewardCmd) command;
				if ("1000".equals(cmd.giftResponse.getCode())) {
					 String serialCode = cmd.giftResponse.getSerialCode();
					
					 showCopy(serialCode);
					
					fullFriends.setDefaultReward(null);
				} else {


					Toast.makeText(mContext, cmd.giftResponse.getMessage(), Toast.LENGTH_SHORT).show();

				}
			}

		}

		);
	}

	/**
	 * Resets the pay area to its blue, empty state. The main button returns to the invite label.
	 * The dashed line and stage labels turn blue, or take the normal color resource if it is set.
	 * All three bars are zeroed with blue gradients, and every percentage reads 0%. findReceivePay
	 * calls it after every claim reply.
	 */
	public void initPayView() {
		taskInviteButtonView.getcontentIV().setText("");
		taskInviteButtonView.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mContext, "efun_social_reward_box_button_blue"));
		taskInviteButtonView.setContentName("com_talnora_invite_head_task_invite");
		taskInviteButtonView.invalidateView();
		lineImageView.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mContext, "efun_social_reward_box_dashed_blue"));
		oneTextView.setTextColor(Color.rgb(163, 199, 211));
		twoTextView.setTextColor(Color.rgb(163, 199, 211));
		threeTextView.setTextColor(Color.rgb(163, 199, 211));
		if (!TextUtils.isEmpty(EfunResourceUtil.findStringByName(mContext, "efun_invite_color_task_stage_normal_text"))) {
			oneTextView.setTextColor(Color.parseColor(EfunResourceUtil.findStringByName(mContext, "efun_invite_color_task_stage_normal_text")));
			twoTextView.setTextColor(Color.parseColor(EfunResourceUtil.findStringByName(mContext, "efun_invite_color_task_stage_normal_text")));
			threeTextView.setTextColor(Color.parseColor(EfunResourceUtil.findStringByName(mContext, "efun_invite_color_task_stage_normal_text")));

		}

		oneProgressView.setStartColor(new int[]{57, 147, 213});
		oneProgressView.setEndColor(new int[]{0, 135, 228});
		oneProgressView.setMaxCount(0);
		oneProgressView.setCurrentCount(0);

		twoProgressView.setStartColor(new int[]{57, 147, 213});
		twoProgressView.setEndColor(new int[]{0, 135, 228});
		twoProgressView.setMaxCount(0);
		twoProgressView.setCurrentCount(0);

		threeProgressView.setStartColor(new int[]{57, 147, 213});
		threeProgressView.setEndColor(new int[]{0, 135, 228});
		threeProgressView.setMaxCount(0);
		threeProgressView.setCurrentCount(0);

		fristRelativeLayout.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mContext, "efun_social_reward_box_progress_blue_one"));
		taskfristTextView.setText("0%");

		twoRelativeLayout.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mContext, "efun_social_reward_box_progress_blue_two"));
		tasktwotTextView.setText("0%");

		threeRelativeLayout.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mContext, "efun_social_reward_box_progress_blue_third"));
		taskthreetTextView.setText("0%");

	}

	/**
	 * Claims the previous-cycle friend-pay reward for the shared friend data. Whatever the reply
	 * code, initPayView resets the pay area first. A "1000" reply then shows the serial code for
	 * copying in the "SerialFbRank" activity, or the message otherwise; any other code toasts the
	 * message.
	 */
	private void findReceivePay() {
		dialog.show();

		fService.claimFacebookPayReward(mContext, full_friendList, new EfunCommandCallBack() {
			
			// Held only on the callback object; the fragment keeps no reference to the claim
			// reply.
			private ClaimFacebookPayGiftResponse claimFacebookPayGiftResponse;

			@Override
			public void cmdCallBack(EfunCommand command) {
				ClaimFacebookPayRewardCmd claimFacebookPayRewardCmd = (ClaimFacebookPayRewardCmd) command;
				claimFacebookPayGiftResponse = claimFacebookPayRewardCmd.getClaimFacebookPayGiftResponse();
				dialog.dismiss();
				if ("1000".equals(claimFacebookPayGiftResponse.getCode())) {
					initPayView();
					
					if (activitycode.equals("SerialFbRank")) {
						 showCopy(claimFacebookPayGiftResponse.getSerialCode());
					} else {
						Toast.makeText(mContext, claimFacebookPayGiftResponse.getMessage(), Toast.LENGTH_LONG).show();
					}
				} else {
					initPayView();
					Toast.makeText(mContext, claimFacebookPayGiftResponse.getMessage(), Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	/**
	 * Shows a dialog with the serial code that the back key cannot cancel. The positive button
	 * puts the code on the clipboard through the deprecated android.text.ClipboardManager, and the
	 * neutral button dismisses the dialog. Both buttons close it, as AlertDialog buttons do by
	 * default. A null code is still shown, as the text null in the message.
	 */
	public void showCopy(String seria) {
		EfunLogUtil.logI("seria", ">>>>>>>>>" + seria);
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setCancelable(false);
		builder.setTitle("禮品碼");
		builder.setMessage("是否複製禮品碼:" + seria);
		builder.setPositiveButton("確定", new DialogInterface.OnClickListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(DialogInterface dialog, int which) {
				ClipboardManager clip = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);

				clip.setText(seria);

				clip.getText();

			}
		}).setNeutralButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
					

				dialog.dismiss();
			}
		});
		AlertDialog dialog= builder.create();
		dialog.show();
	}

	/**
	 * Sorts the pay stages in place, ascending by quantity count, by comparing each position with
	 * every later one and swapping when the earlier is larger; it then logs the counts. Example:
	 * 50, 20, 100 becomes 20, 50, 100 when the first pass swaps 50 and 20. Equal counts are never
	 * swapped. initRewardData relies on this order for its threshold indexes.
	 */
	public void sort() {
		@SuppressWarnings("unused")
		FriendPayInfo swapped = null;
		for (int i = 0; i < fbFriendPayResponse.getFriendPayInfos().size(); i++) {
			for (int j = i + 1; j < fbFriendPayResponse.getFriendPayInfos().size(); j++) {
				if (fbFriendPayResponse.getFriendPayInfos().get(i).getQuantityCount() > fbFriendPayResponse.getFriendPayInfos().get(j).getQuantityCount()) {
					swapped = fbFriendPayResponse.getFriendPayInfos().get(i);
					fbFriendPayResponse.getFriendPayInfos().set(i, fbFriendPayResponse.getFriendPayInfos().get(j));
					fbFriendPayResponse.getFriendPayInfos().set(j, swapped);
				}
			}
		}

		for (int i = 0; i < fbFriendPayResponse.getFriendPayInfos().size(); i++) {
			EfunLogUtil.logI("efun", String.valueOf(fbFriendPayResponse.getFriendPayInfos().get(i).getQuantityCount()));
		}

	}
}
