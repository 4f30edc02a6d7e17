/*
 * Lists the leaderboard friends who also appear in the player's Facebook friend list, each with a
 * button to send a gift or return one. The constructor matches the two lists by Facebook id and
 * copies the Facebook name onto the leaderboard entry. sort() then orders the matches by rebate
 * status into sendFriends, which backs getCount, getItem and getView. A button click stores that
 * friend as the gift target on the shared FullFriends, shows the progress dialog and calls
 * FriendService.sendGift. On response code "1000" the friend's statuses become 2 and
 * countSendFriends reports the remaining count to the fragment given through
 * setmSendRewardFragment.
 */
package com.talnora.invite.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunScreenUtil;
import com.talnora.invite.entity.FBFriends;
import com.talnora.invite.entity.FacebookFriend;
import com.talnora.invite.entity.FullFriends;
import com.talnora.invite.service.FriendService;
import com.talnora.invite.task.cmd.SendGiftCmd;
import com.talnora.invite.ui.fragment.SendRewardFragment;
import com.talnora.invite.ui.view.adapterview.SendRewardAdapterView;
import com.talnora.invite.utils.FBControls;
import com.facebook.efun.EfunProfilePictureView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressLint("ViewHolder")
public class SendFriendsAdapter extends BaseAdapter {
	private static String TAG ="InvitableFriendsAdapter";
	private Context context;// 运行上下文
	private LayoutInflater listContainer;// 视图容器
	private List<FacebookFriend> friendList;
	private EfunScreenUtil mScreen;
	private boolean isPortrait;
	
	private FullFriends full_friendList;
	private Map<String, String> list;
	/**
	 * Leaderboard entries whose Facebook id is also in the Facebook friend list, with the Facebook
	 * list as the outer loop's order; an id repeated in either list is added once per match.
	 */
	private List<FacebookFriend> sendFriend;
	private FriendService fservice = new FriendService();
	/**
	 * Starts empty so the matching loop runs zero times when getFbFriends returns null.
	 */
	List<FacebookFriend> inGameFriendList = new ArrayList<FacebookFriend>();
	/**
	 * Display order built by sort(); every row position refers to this list.
	 */
	private List<FacebookFriend> sendFriends;
	/**
	 * One dialog shared by all rows and dismissed in each gift callback.
	 */
	ProgressDialog dialog = null;
	private LinearLayout.LayoutParams params;

	int heights;
	private FullFriends mFullFriends;
	
	public class ViewHolder {
		public EfunProfilePictureView fbicon_img;
		public TextView nameText;// 用户名
		public ImageView btn_image;
		public TextView sendReward;
	}

	/**
	 * The context is cast to Activity here, so any other Context type throws ClassCastException.
	 */
	public SendFriendsAdapter(FullFriends mFullFriends,
			Context context,int height) {
		this.mFullFriends = mFullFriends;
		friendList = mFullFriends.getLeaderBoardFriends().getSortList();
		this.context = context;
		mScreen = EfunScreenUtil.getInStance((Activity) this.context);
		isPortrait =mScreen.isPortrait((Activity) this.context);
		dialog = new ProgressDialog(this.context);
		dialog.setMessage("Loading...");
		this.heights =height;
		
		// Images load with no placeholder while loading or for an empty URI, show the "sample2"
		// drawable on failure, are cached in memory and on disc, and are drawn with rounded
		// corners of radius 20.
		options = new DisplayImageOptions.Builder().showImageOnLoading(null)
					.showImageForEmptyUri(null)
					.showImageOnFail(EfunResourceUtil.findDrawableIdByName(this.context, "sample2"))
					.cacheInMemory(true)
					.cacheOnDisc(true)
					.displayer(new RoundedBitmapDisplayer(20))
					.build();
		FBFriends fbFriends = mFullFriends.getFbFriends();
		sendFriend = new ArrayList<FacebookFriend>();
		if(fbFriends != null){
			inGameFriendList = fbFriends.getFriendlist();
		}
		// Example: Facebook ids [A, B] and leaderboard ids [B, C, A] give sendFriend [A, B]; C has
		// no Facebook match and is left out.
		for(int i = 0;i<inGameFriendList.size();i++){
			for(int j = 0;j<friendList.size();j++){
				if(inGameFriendList.get(i).getFbid().equals(friendList.get(j).getFbid())){
					// Renames the leaderboard object itself, so the same FacebookFriend held by
					// mFullFriends changes too.
					friendList.get(j).setName(inGameFriendList.get(i).getName());
					sendFriend.add(friendList.get(j));
				}
			}
		}
		// Must run after sendFriend is filled, because sort reads only sendFriend.
		sort();
		EfunLogUtil.logI("sendFriend", "sendFriend:"+sendFriend.size());
		for(int i = 0;i<sendFriend.size();i++){
			EfunLogUtil.logI("sendFriend", "sendFriend:"+sendFriend.get(i).getName()+",fbid:"+sendFriend.get(i).getFbid());
		}
	}
	
	/**
	 * Counts rows not yet finished: statuses [3, 0, 2] give 2. The result reaches the fragment
	 * only if one was set first.
	 */
	private void countSendFriends(){
		int count = 0;
		for(int k = 0; k < sendFriends.size(); k++){
			if(sendFriends.get(k).getRebateStatus() != 2)
				count++;
		}
		EfunLogUtil.logI("efun", "countSendFriends count:" + count);
		if(mSendRewardFragment != null){
			mSendRewardFragment.updataSendCounts(count);
		}
	}
	
	/**
	 * 设置已发送状态
	 * @param holder
	 * @param isSent
	 */
	private void setButtonGift(ViewHolder holder, boolean isSent) {
		// Both branches disable the button and show the already-sent text; isSent only picks the
		// background. The click handler calls it before the server answers.
		EfunLogUtil.logI("mojin", "" + holder);
		if (isSent) {
			holder.sendReward
					.setBackgroundResource(EfunResourceUtil
							.findDrawableIdByName(context,"efun_social_reward_sent"));

			holder.sendReward
					.setText(createString(context, "com_talnora_invite_leaderboard_hassendgift"));
			holder.sendReward.setEnabled(false);
		} else {
			holder.sendReward.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(context,"efun_social_reward_resend"));
			holder.sendReward
					.setText(createString(context, "com_talnora_invite_leaderboard_hassendgift"));
			holder.sendReward.setEnabled(false);
		}
	}
	
	/**
	 * 设置领取奖励状态
	 * @param holder
	 * @param isSent
	 */
	private void setReturnButton(ViewHolder holder, boolean isSent) {
		// true shows an enabled return-gift button; false shows a disabled already-sent button.
		EfunLogUtil.logI("mojin", "" + holder);
		if (isSent) {
			holder.sendReward.setBackgroundResource(EfunResourceUtil
					.findDrawableIdByName(context,"efun_social_reward_resend"));
			holder.sendReward.setText(createString(context, "efun_invite_leaderboard_retrungift"));
			holder.sendReward.setEnabled(true);
		} else {
			holder.sendReward.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(context,"efun_social_reward_sent"));
			holder.sendReward.setText(createString(context, "com_talnora_invite_leaderboard_hassendgift"));
			holder.sendReward.setEnabled(false);
		}
	}

	/**
	 * 设置已发送状态
	 * @param holder
	 * @param isSent
	 */
	private void setSendButton(ViewHolder holder, boolean isSent) {
		// true shows a disabled already-sent button; false shows an enabled send-gift button with
		// the selector background.
		EfunLogUtil.logI("mojin", "" + holder);
		if (isSent) {
			holder.sendReward.setBackgroundResource(EfunResourceUtil
					.findDrawableIdByName(context,"efun_social_reward_sent"));
			holder.sendReward.setText(createString(context, "com_talnora_invite_leaderboard_hassendgift"));
			holder.sendReward.setEnabled(false);
		} else {
			holder.sendReward.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(context,"com_talnora_invite_activity_main_fragment_leaderboard_list_sendgift_selecter"));
			holder.sendReward.setText(createString(context, "com_talnora_invite_leaderboard_sendgift"));
			holder.sendReward.setEnabled(true);
		}
	}

	@Override
	public int getCount() {
		return sendFriends.size();
	}

	@Override
	public Object getItem(int position) {
		return sendFriends.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, so ids are not stable across a re-sort.
		return position;
	}

    private DisplayImageOptions options;// 图片显示形式
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final ViewHolder holder;
		// Final so the click listeners and callbacks below can read this row's friend.
		final FacebookFriend friend = sendFriends.get(position);

		// A new row view is built only when there is none to recycle; its sub-views are cached in
		// a ViewHolder kept as the view's tag.
		if (convertView == null) {
			holder = new ViewHolder();  
			convertView = new SendRewardAdapterView(context);
			convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));
			
			holder.fbicon_img = ((SendRewardAdapterView) convertView).inivte_fbicon;
			holder.nameText = ((SendRewardAdapterView) convertView).invite_fbname;
			holder.sendReward = ((SendRewardAdapterView) convertView).send_txt;
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.nameText.setText(friend.getName());
		EfunLogUtil.logI("mojin",""+holder);
		// The picture view loads the avatar from the Facebook id.
		holder.fbicon_img.setProfileId(friend.getFbid());
		
		// Status 3 gets a return button, 2 a finished button, and anything else a send button;
		// sort places only statuses 0, 2 and 3 in the list.
		int status = friend.getRebateStatus();
		if(status == 3){//未领取
			setReturnButton(holder, true);

			final ViewHolder viewHolder = holder;
			// A listener is set on every bind in this branch so a recycled view never keeps the
			// previous row's handler.
			holder.sendReward.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The target is stored on mFullFriends before sending, because sendGift
					// receives mFullFriends and not the friend.
					mFullFriends.setGiftToFriend(friend);
					setReturnButton(viewHolder, false);
					dialog.show();
					fservice.sendGift(context,
							mFullFriends,new EfunCommandCallBack() {
								@Override
								public void cmdCallBack(EfunCommand command) {
									dialog.dismiss();
									SendGiftCmd cmd = (SendGiftCmd) command;
									// "1000" is the success code; the constant is compared first,
									// so a null code takes the failure branch.
									if("1000".equals(cmd.sgResponse.getCode())){
										setReturnButton(viewHolder, false);
										Toast.makeText(context, cmd.sgResponse.getMessage(), Toast.LENGTH_LONG).show();
										// Updating the model keeps the finished state when the row
										// is rebound later, and then the count is refreshed.
										sendFriends.get(position).setPresenterStatus(2);
										sendFriends.get(position).setRebateStatus(2);
										
										countSendFriends();
									}else{
										// On failure the button is enabled again so the player can
										// retry.
										setReturnButton(viewHolder, true);
										Toast.makeText(context, cmd.sgResponse.getMessage(), Toast.LENGTH_LONG).show();
									}
								}
							});
				}
			});
		}else if(status == 2){//已领取
			setSendButton(holder, true);
		}else{//未赠送
			setSendButton(holder, false);
			
			final ViewHolder viewHolder = holder;
			holder.sendReward.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mFullFriends.setGiftToFriend(friend);
					setButtonGift(viewHolder, true);
					

					dialog.show();
					// A touch outside does not close the dialog, but the back key can; the
					// callback still dismisses it.
					dialog.setCanceledOnTouchOutside(false);
					dialog.setCancelable(true);

					fservice.sendGift(context,
							mFullFriends,new EfunCommandCallBack() {
								@Override
								public void cmdCallBack(EfunCommand command) {
									dialog.dismiss();
									SendGiftCmd cmd = (SendGiftCmd) command;
									if("1000".equals(cmd.sgResponse.getCode())){
										setSendButton(viewHolder, true);
										Toast.makeText(context, cmd.sgResponse.getMessage(), Toast.LENGTH_LONG).show();
										sendFriends.get(position).setPresenterStatus(2);
										if(friend.getRebateStatus() == 3){
											friend.setRebateStatus(2);
										}
										friend.setPresenterStatus(2);
										sendFriends.get(position).setRebateStatus(2);
										
										countSendFriends();
									}else{
										setSendButton(viewHolder, false);
										Toast.makeText(context, cmd.sgResponse.getMessage(), Toast.LENGTH_LONG).show();
									}
								}
							});
				}
			});
		}
		
		return convertView;
	}

	private SendRewardFragment mSendRewardFragment;
	/**
	 * Must be called before a successful gift for countSendFriends to reach the fragment.
	 */
	public void setmSendRewardFragment(SendRewardFragment fragment){
		mSendRewardFragment = fragment;
	}
	
	/**
	 * With language "EN" and name "com_talnora_invite_leaderboard_sendgift", the lookup key is
	 * "en_com_talnora_invite_leaderboard_sendgift"; an empty language uses the name alone. The
	 * language is lower-cased before the empty check.
	 */
	public String createString(Context ctx, String name) {
		String languageBean = FBControls.instance().getLanguageBean();
		languageBean = languageBean.toLowerCase();
		if (!TextUtils.isEmpty(languageBean)) {
			return EfunResourceUtil.findStringByName(ctx, languageBean + "_"
					+ name);
		} else {
			return EfunResourceUtil.findStringByName(ctx, name);
		}
 
	}
	
	/**
	 * Rebuilds sendFriends from scratch and does not notify the list view. The three loop
	 * iterations run the passes once each, in order: status 3, then 0, then 2. Example: statuses
	 * [0, 3, 2, 1, 3] give [3, 3, 0, 2], with the status 1 entry dropped.
	 */
	public void sort(){
		sendFriends = new ArrayList<FacebookFriend>();
		boolean returnPassDone = false;
		boolean unsentPassDone = false;
		boolean sentPassDone = false;
		for(int i = 0; i < 3; i++){
			if(!returnPassDone){
				for(int j = 0; j < sendFriend.size(); j++){
					if(sendFriend.get(j).getRebateStatus() == 3)
						sendFriends.add(sendFriend.get(j));
				}
				returnPassDone = true;
			}else if(!unsentPassDone){
				for(int k = 0; k < sendFriend.size(); k++){
					if(sendFriend.get(k).getRebateStatus() == 0)
						sendFriends.add(sendFriend.get(k));
				}
				unsentPassDone = true;
			}else if(!sentPassDone){
				for(int l = 0; l < sendFriend.size(); l++){
					if(sendFriend.get(l).getRebateStatus() == 2)
						sendFriends.add(sendFriend.get(l));
				}
				sentPassDone = true;
			}
		}
	}
}
