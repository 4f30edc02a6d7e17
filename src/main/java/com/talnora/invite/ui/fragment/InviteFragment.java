/*
 * All lists edited here live in the FullFriends object from InviteActivity.fullFriends and are
 * shared with the other tabs. initDatas fills the left list, the image view toggles selection, and
 * the invite button runs three asynchronous steps in order: the Facebook invite, the submit, then
 * a reward list reload. The dialog stays open across that chain and closes in its last callback,
 * or early when nothing was invited.
 */
package com.talnora.invite.ui.fragment;

import android.view.View;

import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.invite.activity.InviteActivity;
import com.talnora.invite.adapter.InvitableFriendsAdapter;
import com.talnora.invite.entity.FacebookFriend;
import com.talnora.invite.entity.FullFriends;
import com.talnora.invite.entity.InvitableFriends;
import com.talnora.invite.service.FriendService;
import com.talnora.invite.task.cmd.GetRewardListCmd;
import com.talnora.invite.task.response.GetRewardListResponse;
import com.talnora.invite.ui.view.InvitefriendView;
import com.talnora.invite.utils.BitmapUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 邀请页面：列出可邀请的 Facebook 好友（已邀请过的除外），选好后发出邀请，把邀请到的好友提交给服务器，
 * 再重新读取邀请数，让任务页更新。
 */
public class InviteFragment extends BaseFragment {

	private String TAG = "InviteFragment";
	private InvitefriendView inviteView;
	private FriendService fService;
	private FullFriends full_friendList;
	/**
	 * Null until the friend list has loaded; onClick ignores every click until then.
	 */
	private InvitableFriendsAdapter adapter;

	@Override
	protected View getContentView() {
		return new InvitefriendView(mContext);
	}

	@Override
	protected void initViews() {
		inviteView = (InvitefriendView) mView;
	}

	@Override
	protected void initDatas() {
		fService = new FriendService();
		full_friendList = InviteActivity.fullFriends;
		dialog.show();
		fService.findInvitableFriends(mContext, full_friendList, new FriendService.FBServiceListener() {
			@Override
			public void onComplete(List<FacebookFriend> friends) {
				dialog.dismiss();
				full_friendList.setInvitableFriends(friends);
				InvitableFriends invitable = full_friendList.getInvitableFriends();
				invitable.getInviteList().clear();
				invitable.getLeftInvitableFriend().clear();
				String invited = full_friendList.getRewards().getInviteFbIds();
				// The stored ids are comma-separated: with "111,222", friends 111 and 222 stay out
				// of the left list; a null string is replaced before split so it cannot throw.
				List<String> invitedIds = Arrays.asList((invited == null ? "" : invited).split(","));
				for (FacebookFriend friend : friends) {
					if (!invitedIds.contains(friend.getFbid())) {
						invitable.getLeftInvitableFriend().add(friend);
					}
				}
				adapter = new InvitableFriendsAdapter(full_friendList, mContext, inviteView.iHeight);
				inviteView.getGridView().setAdapter(adapter);
			}

			@Override
			public void onComplete(FacebookFriend facebookFriend) {
			}

			@Override
			public void onComplete(String facebookID) {
			}
		});
	}

	@Override
	protected void initListeners() {
		inviteView.getImageView().setOnClickListener(this);
		inviteView.getInvitebtn().setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (adapter == null) {
			return;
		}
		InvitableFriends invitable = full_friendList.getInvitableFriends();
		if (v == inviteView.getImageView()) {
			// 全选；已全选时全部取消
			boolean selectAll = invitable.getInviteList().size() < invitable.getLeftInvitableFriend().size();
			invitable.getInviteList().clear();
			for (FacebookFriend friend : invitable.getLeftInvitableFriend()) {
				friend.setSelected(selectAll);
				if (selectAll) {
					invitable.getInviteList().add(friend);
				}
			}
			inviteView.getImageView().setBackgroundResource(selectAllDrawable(selectAll));
			adapter.notifyDataSetChanged();
		} else if (v == inviteView.getInvitebtn() && !invitable.getInviteList().isEmpty()) {
			// A copy is passed, so later changes to the invite list do not alter the list handed
			// to the service.
			inviteFriends(new ArrayList<FacebookFriend>(invitable.getInviteList()));
		}
	}

	private int selectAllDrawable(boolean selectAll) {
		return BitmapUtil.createDrawable(mContext, selectAll
				? "efun_social_select_all_friends_checked" : "efun_social_select_all_friends_unchecked");
	}

	private void inviteFriends(List<FacebookFriend> chosen) {
		dialog.show();
		fService.inviteFriends(mContext, chosen, new FriendService.FBServiceListener() {
			@Override
			public void onComplete(List<FacebookFriend> invited) {
				EfunLogUtil.logI(TAG, "invited: " + invited.size());
				// Nothing was invited: close the dialog and keep the current selection.
				if (invited.isEmpty()) {
					dialog.dismiss();
					return;
				}
				InvitableFriends invitable = full_friendList.getInvitableFriends();
				// Set on the shared object before submitInvited, which hands full_friendList to
				// the service.
				invitable.setSubmitList(invited);
				// Moves each invited friend out of the selection and the left list into the
				// already-invited list, so the grid stops offering it.
				for (FacebookFriend friend : invited) {
					friend.setSelected(false);
					invitable.getInviteList().remove(friend);
					invitable.getLeftInvitableFriend().remove(friend);
					invitable.getAlreadyInviteList().add(friend);
				}
				adapter.notifyDataSetChanged();
				submitInvited();
			}

			@Override
			public void onComplete(FacebookFriend facebookFriend) {
			}

			@Override
			public void onComplete(String facebookID) {
			}
		});
	}

	/** 提交邀请到的好友，然后重新读取奖励与邀请数 */
	private void submitInvited() {
		fService.submitInviteFriendList(mContext, full_friendList, new EfunCommandCallBack() {
			@Override
			public void cmdCallBack(EfunCommand command) {
				// The reward list is read only from inside the submit callback, so it reflects the
				// new invites; the submit command itself is not inspected.
				fService.getRewardList(mContext, full_friendList, new EfunCommandCallBack() {
					@Override
					public void cmdCallBack(EfunCommand command) {
						dialog.dismiss();
						GetRewardListResponse response = ((GetRewardListCmd) command).getResponseObj();
						// Only code 1000 updates the rewards and tells the activity; any other
						// code or a null response leaves them as they were, though the dialog is
						// closed either way.
						if (response != null && "1000".equals(response.getCode())) {
							full_friendList.setRewards(response.getRewardList());
							full_friendList.getRewards().sortDefaultRewardlist();
							((InviteActivity) getActivity()).invitedCountChanged();
						}
					}
				});
			}
		});
	}
}
