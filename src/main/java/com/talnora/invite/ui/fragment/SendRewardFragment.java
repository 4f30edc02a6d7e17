/*
 * Loads the player's Facebook friends, reports them to the server, then fetches a leaderboard and
 * shows it as a grid for sending gifts. Everything runs as one callback chain started from
 * `initDatas`: the friend lookup completes, the increased-friend list is reset and submitted, and
 * the leaderboard request follows. A successful leaderboard response fills the shared
 * `InviteActivity.fullFriends` object in order: leaderboard friends, gift-sending friends,
 * received-gift rewards. It then sorts, builds the adapter and fills the header texts. Counts are
 * written into localized templates by replacing the character '0'.
 */
package com.talnora.invite.ui.fragment;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunStringUtil;
import com.talnora.invite.activity.InviteActivity;
import com.talnora.invite.adapter.SendFriendsAdapter;
import com.talnora.invite.entity.FacebookFriend;
import com.talnora.invite.entity.FullFriends;
import com.talnora.invite.entity.Reward;
import com.talnora.invite.service.FriendService;
import com.talnora.invite.task.cmd.GetLeaderBoardCmd;
import com.talnora.invite.task.response.GetLeaderBoardResponse;
import com.talnora.invite.ui.view.FriendSendView;
import com.talnora.invite.utils.DataUtils;
import com.talnora.invite.utils.FBControls;

import java.util.List;

public class SendRewardFragment extends BaseFragment {
	private FriendSendView friendSendView;
	private FriendService fService;

	private FullFriends full_friendList;

	/**
	 * Copied from the view's `iHeight` in `initDatas` and passed to `SendFriendsAdapter` when the
	 * grid is built.
	 */
	public int height;
	private TextView inviteCount;
	private TextView sendReward;
	private TextView sendCount;
	private TextView txtTips;
	private String TAG = "SendRewardFragment";
	private String TAG_CAP = "SendRewardFragment";

	@Override
	protected View getContentView() {
		return new FriendSendView(mContext);
	}

	@Override
	protected void initDatas() {
		fService = new FriendService();
		full_friendList = InviteActivity.fullFriends;
		height = friendSendView.iHeight;
		inviteCount = friendSendView.getInviteConut();
		sendReward = friendSendView.getSendReward();
		sendCount = friendSendView.getSendTex();
		txtTips = friendSendView.getTxtTips();

		// `String.replace` swaps every '0' character in the template, not only the first, so a
		// template of "Invited 0" with an invite count of 12 becomes "Invited 12".
		String invitedText = createString("com_talnora_invite_head_invited").replace(
				"0",
				full_friendList.getRewards().getInviteCount() + "");
		inviteCount.setText(invitedText);
		findFriendsThenHandle();
	}

	@Override
	protected void initListeners() {
	}

	@Override
	protected void initViews() {
		friendSendView = (FriendSendView) mView;
	}

	private void findFriendsThenHandle() {
		dialog.show();
		// 查詢朋友
		fService.findFriends(getActivity(), full_friendList,
				new FriendService.FBServiceListener() {

					@Override
					public void onComplete(List<FacebookFriend> fbFriends) {

						dialog.dismiss();
						// Stores the fetched friends before they are submitted, so the shared
						// object matches this fetch.
						full_friendList.setFbFriends(fbFriends);
						EfunLogUtil.logI(
								TAG,
								TAG_CAP + "fbFriends: "
										+ full_friendList.getFbFriends().size());
						EfunLogUtil.logI(
								TAG,
								TAG_CAP
										+ "local file friend: "
										+ full_friendList.getLocalfileFriends()
												.toString());
						// Resetting must come before submission, because `submitFriendListAndSave`
						// returns early when the increased list is empty.
						setSubmitFriendsList(full_friendList, fbFriends);
						submitFriendListAndSave(full_friendList);
						// Starts right after the friend list is submitted; it does not wait for
						// the submission callback.
						getLeaderBoard();
					}

					@Override
					public void onComplete(String json) {

					}

					@Override
					public void onComplete(FacebookFriend friend) {

					}

				});
	}


	private void getLeaderBoard() {
		fService.getLeaderBoard(getActivity(), full_friendList,
				new EfunCommandCallBack() {

					@Override
					public void cmdCallBack(EfunCommand cmd) {
						dialog.dismiss();
						String networkError = FBControls.instance()
								.createString(getActivity(),
										"com_talnora_invite_network_error");
						// A null command is treated as a network failure; a toast is shown and
						// nothing on screen is updated.
						if (cmd == null) {
							Toast.makeText(getActivity(), networkError, Toast.LENGTH_SHORT)
									.show();
							return;
						}

						GetLeaderBoardResponse leaderBoardRecord = ((GetLeaderBoardCmd) cmd)
								.getResponseObj();
						if (leaderBoardRecord != null) {
							if ("1000".equals(leaderBoardRecord.getCode())) {
								full_friendList
										.setLeaderBoardFriends(leaderBoardRecord
												.getLeaderboardList()); // 设置leaderblod中friend
								// Must run before `initRewardList`, which builds rewards from the
								// send-gift list filled here.
								initGiftFriends();// 设置rewardFriend
								// 送礼列表
								initRewardList();
								// Sorting happens after the reward lists are built and before the
								// adapter reads the leaderboard.
								full_friendList.getLeaderBoardFriends().sort(
										full_friendList.getMe());
								showLeaderBoard(full_friendList);
								sendReward.setText(createString("com_talnora_invite_leaderboard_sendgift") + ":"
										+ leaderBoardRecord.getRemark());

								String totalSend = createString("com_talnora_invite_head_day_invite").replace(
										"0",
										leaderBoardRecord.sendCount
												+ "");
								sendCount.setText(totalSend);

								// The tip is rewritten only for a nonzero draw count; with zero,
								// the tip view keeps its previous text.
								if (leaderBoardRecord.drawCount != 0) {
									String currentSend = createString("efun_invite_send_frind_reward")
											.replace("0", leaderBoardRecord.drawCount + "");
									txtTips.setText(currentSend);
								}
							} else {
								Toast.makeText(getActivity(),
										leaderBoardRecord.getMessage(), Toast.LENGTH_SHORT)
										.show();
							}

						} else {
							Toast.makeText(getActivity(), networkError, Toast.LENGTH_SHORT)
									.show();
						}

						
					}

					
				});
	}

	/**
	 * 送礼之后更新今日可赠送的数量，与排行榜读取后的显示相同
	 */
	public void updataSendCounts(int count) {
		// Uses the same template and '0' substitution as the daily-count text set from the
		// leaderboard, for example a count of 3 turns "Today 0" into "Today 3".
		sendCount.setText(createString("com_talnora_invite_head_day_invite").replace("0", count + ""));
	}

	/********* 送礼 **************/
	@SuppressLint("NewApi")
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	protected void initGiftFriends() {
		List<FacebookFriend> leaderFreinds = full_friendList
				.getLeaderBoardFriends().getFriendListFromServer();
		for (FacebookFriend friend : leaderFreinds) {
			// Only draw status 2 or 3 qualifies; these friends are appended to the send-gift list
			// without clearing it first.
			if (friend.getDrawStatus() == 2 || friend.getDrawStatus() == 3) {
				full_friendList.getRewardFriends().getSendGiftFriendList()
						.add(friend);
			}
		}
	}

	/**
	 * 设置界面框
	 * 
	 * @param friendList
	 */
	protected void showLeaderBoard(FullFriends friendList) {
		dialog.dismiss();
		EfunLogUtil.logI(TAG, "[FriendListFragment showLeaderBoard]");
		EfunLogUtil.logD("fragment 3 : " + SendRewardFragment.this);
		SendFriendsAdapter adapter = new SendFriendsAdapter(full_friendList,
				mContext, height);
		// Passes this fragment to the adapter before attaching it to the grid.
		adapter.setmSendRewardFragment(SendRewardFragment.this);
		friendSendView.getGridView().setAdapter(adapter);
	}

	/********* 送礼 **************/

	/********* 领奖 ******************/
	private void initRewardList() {
		List<FacebookFriend> rewardFriends = full_friendList
				.getRewardFriends().getSendGiftFriendList();
		for (int i = 0; i < rewardFriends.size(); i++) {
			FacebookFriend friend = rewardFriends.get(i);
			Reward reward = new Reward();
			reward.setRewardType(Reward.REWARDTYPE_GIFT_FROM_FRIEND);
			reward.setFromFriend(friend);
			// Status 2 sets the received state to true, and every other friend from the send-gift
			// list (status 3 when it came from `initGiftFriends`) gets false.
			if (friend.getDrawStatus() == 2) {
				reward.setReceiveState(true);
			} else {
				reward.setReceiveState(false);
			}
			full_friendList.getRewards().getReceiveGiftList().add(reward);
		}
		// Sorting runs once, after all gift rewards from this response have been appended.
		full_friendList.getRewards().sortDefaultRewardlist();
	}

	/********* 领奖 ******************/

	/**
	 * 用本次获取的朋友重置IncreasedFriendList
	 */
	private void setSubmitFriendsList(FullFriends _full_friendList,
			List<FacebookFriend> fbFriends) {
		// After this call, the increased list holds exactly the friends returned by the current
		// lookup.
		_full_friendList.clearIncreasedFriendList();
		_full_friendList.getIncreasedFriendList().addAll(fbFriends);
	}

	/**
	 * 提交应该提交的朋友列表到服务器
	 * 
	 * @param _full_friendList
	 *            指定的条件下提交的朋友列表数据
	 */
	private void submitFriendListAndSave(final FullFriends _full_friendList) {
		// With no friends to report, nothing is submitted and the local file is left unchanged.
		if (DataUtils.friendListIsNULLOrEmpty(_full_friendList
				.getIncreasedFriendList())) {
			// 当前朋友列表有更新的朋友为空，
			EfunLogUtil.logI(TAG,
					"[FriendListFragment submitFriendListAndSave] increased friend is null");
			return;
		}

		// 要保存到本地文件的朋友列表
		final String localFriendsListToSave = _full_friendList
				.getLocalfileFriends().getJsondata();
		EfunLogUtil.logI(TAG,
				"[FriendListFragment submitFriendListAndSave] localFriendsListToSave: "
						+ localFriendsListToSave);
		// 提交给服务器
		fService.submitFriendList(getActivity(), _full_friendList,
				new EfunCommandCallBack() {

					@Override
					public void cmdCallBack(EfunCommand cmd) {
						EfunLogUtil.logI(TAG,
								"[FriendListFragment submit callback: "
										+ cmd.getResponse() + "]");
						// The local file is written only after the server callback arrives and
						// only when the captured JSON is non-empty; the response code is not
						// checked.
						if (!EfunStringUtil.isEmpty(localFriendsListToSave)) {
							EfunLogUtil.logI(
									TAG,
									"[FriendListFragment submitFriendListAndSave] save, local file friends: "
											+ _full_friendList
													.getLocalfileFriends()
													.toString());
							DataUtils.saveFriendListJsonToLocalFriendList(
									getActivity(), localFriendsListToSave);
						}

					}
				});
	}
}
