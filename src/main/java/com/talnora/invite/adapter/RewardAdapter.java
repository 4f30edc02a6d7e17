/*
 * Feeds a reward record list whose rows depend on a tag chosen at construction. The share tag
 * shows the model's share rewards, the pay tag its pay rewards, and the send tag a filtered copy
 * of the send rewards. Each row is a RewardAdapterView reused through a ViewHolder. The row's
 * action text either offers to copy the reward code, when the activity rank code is
 * "SerialFbRank", or acts as a claim button that calls FriendService and updates the row from the
 * response code. One ProgressDialog, made in the constructor, covers every claim request.
 */
package com.talnora.invite.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.invite.entity.FBFriends;
import com.talnora.invite.entity.FacebookFriend;
import com.talnora.invite.entity.FullFriends;
import com.talnora.invite.entity.Reward;
import com.talnora.invite.service.FriendService;
import com.talnora.invite.task.cmd.ClaimFacebookPayRewardCmd;
import com.talnora.invite.task.cmd.ClaimReceivedGiftCmd;
import com.talnora.invite.task.response.ClaimFacebookPayGiftResponse;
import com.talnora.invite.task.response.ClaimReceivedGiftResponse;
import com.talnora.invite.ui.fragment.RewardRecordFragment;
import com.talnora.invite.ui.view.adapterview.RewardAdapterView;
import com.talnora.invite.utils.EfunInviteHelper;
import com.talnora.invite.utils.FBControls;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 自定义类，继承BaseAdapter，用于显示奖励记录列表。  
 *  
 */

public class RewardAdapter extends BaseAdapter {
	private Context context;
	private FriendService friendService;
	private List<Reward> shareReward;
	private List<Reward> showList =  new ArrayList<>();
	private List<Reward> payReward;
	List<Reward> allReward;
	List<FacebookFriend> inGameFriendList;
	private ProgressDialog dialog;
	private FullFriends fullFriends;
	/**
	 * Every method compares this with the RewardRecordFragment tag constants. For a tag that
	 * matches none of them, getCount and getItem use showList, and getView fills no fields.
	 */
	private String tag;


 public RewardAdapter(Context context,FullFriends fullFriends,String tag) {
  super();
  friendService = new FriendService();
  payReward = new ArrayList<Reward>();
  allReward = new ArrayList<Reward>();
  inGameFriendList = new ArrayList<FacebookFriend>();
  this.context = context;
	this.tag = tag;

	// The back key can close the dialog but a touch outside it cannot; the same dialog is shown
	// for both send and pay claims.
	dialog = new ProgressDialog(context);
	dialog.setCanceledOnTouchOutside(false);
	dialog.setCancelable(true);
	dialog.setMessage("Loading...");
   this.fullFriends = fullFriends;

  // allReward receives a copy of the send list, made with addAll, so the filtering below never
  // touches the model's list.
  allReward.addAll(this.fullFriends.getRewards().getSendRewardList());
  shareReward = new ArrayList<Reward>();
  shareReward = this.fullFriends.getRewards().getShareRewardList();
  payReward = this.fullFriends.getRewards().getPayRewardList();
	 FBFriends  fbFriends = fullFriends.getFbFriends();
	 // When the model has no friend data, inGameFriendList keeps the empty list made above.
	 if (fbFriends!=null){
		 inGameFriendList = fbFriends.getFriendlist();
	 }

	 // 只显示未领取且类型不是默认值的奖励
	 if(!tag.equals(RewardRecordFragment.PayRewardTag)||payReward.size()!=0){
		 for (int i = 0;i<allReward.size();i++){
			 Reward reward = allReward.get(i);
			 EfunLogUtil.logI("RewardListAdapter","ReceiveState:"+ reward.isReceiveState()+",RewardType:"+reward.getRewardType());
			 if (reward.isReceiveState()==false){
				 if(reward.getRewardType()!= Reward.REWARDTYPE_REWARD_DEFAULT){
					 showList.add(reward);
				 }
			 }
		 }
	 }
 }


 /**
  * Prefixes the resource name with the lowercased language key. For example, key "EN" and
  * "com_talnora_invite_reward_claim" look up "en_com_talnora_invite_reward_claim". An empty key looks up
  * the bare name.
  */
 public String createString(Context context,String str){
	 FBControls fbControls = FBControls.instance();
	 String key = fbControls.getLanguageBean().toLowerCase();
	 if (!TextUtils.isEmpty(key)){
		 return EfunResourceUtil.findStringByName(context,key+"_"+str);
	 }else{
		 return EfunResourceUtil.findStringByName(context,str);
	 }
 }

  public class NutrientContent{
  
  public String element;
  public String element2;
  public String element3;
  public String project;
  public String project1;

  
  public String getElement() {
   return element;
  }

  public String getProject() {  
   return project;
  }

  public void setElement(String element) {
   this.element = element;
  }

  public void setProject(String project) {  
   this.project = project;
  }

 }

 /**
  * 类 ViewHolder 的描述:   ViewHolder 用于显示一行记录的成员
  */
  public class ViewHolder {
	   public TextView time_txt;
	   public TextView reward_txt;
	   public TextView rewardname_txt;
	   /**
	    * Bound to the view's shuzi_txt, it shows the reward code; caozuo_txt is the action button,
	    * whose text, enabled state and click handler getView sets.
	    */
	   public TextView xuhao_txt;
	   public TextView caozuo_txt;
	 

 }

 /* 
  * 返回列表的行数
  * （non-Javadoc）
  * @see android.widget.Adapter#getCount()
  */
 @Override
 public int getCount() {
	 // The share tag counts shareReward, the pay tag payReward, and the send tag the filtered
	 // showList.
	 if (tag.equals(RewardRecordFragment.shareTag)){
		 return shareReward.size();
	 }
	 if (tag.equals(RewardRecordFragment.PayRewardTag)){
		 return payReward.size();
	 }
  	return showList.size();
 }

 @Override
 public Object getItem(int position) {
	 // Pay is checked first, then every tag other than share reads showList, which matches the
	 // order getCount uses.
	 if (tag.equals(RewardRecordFragment.PayRewardTag)){
		 return payReward.get(position);
	 }
	 if (!tag.equals(RewardRecordFragment.shareTag)){
		 return showList.get(position);
	 }
  return shareReward.get(position);
 }

 @Override
 public long getItemId(int position) {
	if (tag.equals(RewardRecordFragment.shareTag)){
		return shareReward.size();
	}
   return showList.size();
 }

 @Override
 public View getView(final int position, View convertView, ViewGroup parent) {
  ViewHolder holder;
  if (convertView == null) {  
	  convertView = new RewardAdapterView(context);
   holder = new ViewHolder();
	  holder.time_txt = ((RewardAdapterView)convertView).time_txt;
	  holder.reward_txt = ((RewardAdapterView)convertView).reward_txt;
	  holder.rewardname_txt = ((RewardAdapterView)convertView).rewardname_txt;
	  holder.xuhao_txt = ((RewardAdapterView)convertView).shuzi_txt;
	  holder.caozuo_txt = ((RewardAdapterView)convertView).operate_txt;
   convertView.setTag(holder);
   
  } else{
   holder = (ViewHolder) convertView.getTag();
  } 
	 // For the share tag, row content comes from shareReward at the same position that getCount
	 // counted.
	 if (tag.equals(RewardRecordFragment.shareTag)){
		 holder.time_txt.setText(shareReward.get(position).getCreateTime());
		 holder.reward_txt.setText(shareReward.get(position).getRewardTilte());
		 holder.rewardname_txt.setText(shareReward.get(position).getRemarkContent());
		 holder.xuhao_txt.setText(shareReward.get(position).getRewardCode());
		  //activity_code_rank  for fb type
		 String activityCode = EfunInviteHelper.getActivityCodeRank(context);
			 // The copy action opens the showCopy dialog for this row's code. Other rank codes
			 // only show the claim text, and this branch sets no click handler.
			 if (activityCode.equals("SerialFbRank")){
				 holder.caozuo_txt.setText(createString(context,"com_talnora_invite_activity_main_head_reward_copy"));
				 holder.caozuo_txt.setOnClickListener(new View.OnClickListener() {
					 public void onClick(View view) {
						 showCopy(shareReward.get(position).getRewardCode());
					 }
				 });
			 }else{
				 holder.caozuo_txt.setText(createString(context,"com_talnora_invite_reward_claim"));
			 }

	 }else if(tag.equals(RewardRecordFragment.SendRewardTag)){
		 // For the send tag, rows come from the filtered showList, not from the full send list.
		 holder.time_txt.setText(showList.get(position).getCreateTime());
		 holder.reward_txt.setText(showList.get(position).getRewardTilte());
		 holder.rewardname_txt.setText(showList.get(position).getRemarkContent());
		 holder.xuhao_txt.setText(showList.get(position).getRewardCode());
		 String activityCode = EfunInviteHelper.getActivityCodeRank(context);
		 //activity_code_rank  for fb type
		 if (activityCode.equals("SerialFbRank")){
			 holder.caozuo_txt.setText(createString(context,"com_talnora_invite_activity_main_head_reward_copy"));
			 holder.caozuo_txt.setOnClickListener(new View.OnClickListener() {
				 public void onClick(View view) {
					 showCopy(showList.get(position).getRewardCode());
				 }
			 });
		 }else{
			 // Background, text and enabled state are reset on each bind before the draw-status
			 // check, because a reused row may still show another reward's claimed state. A status
			 // of "2" then disables the button and shows the claimed text.
			 holder.caozuo_txt.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(context,"efun_social_friend_award_receive_button"));
			 holder.caozuo_txt.setText(createString(context,"com_talnora_invite_reward_claim"));
			 holder.caozuo_txt.setEnabled(true);
			 if (showList.get(position).getDrawStatus().equals("2")){
				 holder.caozuo_txt.setEnabled(false);
				 holder.caozuo_txt.setText(createString(context,"com_talnora_invite_reward_claimed"));
			 }
			 holder.caozuo_txt.setOnClickListener(new View.OnClickListener() {
				 public void onClick(View view) {
					 dialog.show();
					 // The row's reward is placed on the shared model so claimReceivedReward knows
					 // which reward to claim. The callback clears it to null whatever the outcome.
					 fullFriends.setReceivedReward(showList.get(position));
					 friendService.claimReceivedReward(context, fullFriends, new EfunCommandCallBack() {
						 @Override
						 public void cmdCallBack(EfunCommand cmd) {
							 // A response code of "1000" counts as success: toast, disable the
							 // button and switch to the claimed text. Any other code only shows
							 // the message and leaves the button enabled.
							 ClaimReceivedGiftResponse response = ((ClaimReceivedGiftCmd) cmd).getResponseReceived();
							 dialog.dismiss();
							 if (response.getCode().equals("1000")) {
								 Toast.makeText(context, response.getMessage(), Toast.LENGTH_LONG).show();
								 holder.caozuo_txt.setEnabled(false);
								 holder.caozuo_txt.setText(createString(context,"com_talnora_invite_reward_claimed"));
							 } else {
								 Toast.makeText(context, response.getMessage(), Toast.LENGTH_LONG).show();
							 }
							 fullFriends.setReceivedReward(null);
						 }

					 });
				 }
			 });
		 }
	 }else if(tag.equals(RewardRecordFragment.PayRewardTag)){ //pay reward
			 // A null pay entry skips all binding, so the row keeps whatever a previous bind put
			 // in it.
			 if (payReward.get(position)!=null){
				 holder.time_txt.setText(payReward.get(position).getCreateTime());
				 holder.reward_txt.setText(payReward.get(position).getRewardTilte());
				 holder.rewardname_txt.setText(payReward.get(position).getRemarkContent());
				 holder.xuhao_txt.setText(payReward.get(position).getRewardCode());
				 String activityCode = EfunInviteHelper.getActivityCodeRank(context);
				 //activity_code_rank  for fb type
				 if (activityCode.equals("SerialFbRank")){
					 holder.caozuo_txt.setText(createString(context,"com_talnora_invite_activity_main_head_reward_copy"));
					 holder.caozuo_txt.setOnClickListener(new View.OnClickListener() {
						 public void onClick(View view) {
							 showCopy(payReward.get(position).getRewardCode());
						 }
					 });
				 } else {
					 holder.caozuo_txt.setText(createString(context,"com_talnora_invite_reward_claim"));
					 holder.caozuo_txt.setEnabled(true);
					 holder.caozuo_txt.setOnClickListener(new View.OnClickListener() {
						 public void onClick(View view) {
							 dialog.show();
							 // Unlike the send claim, this sets no received reward on the model
							 // first. On success the button is disabled but its text stays the
							 // claim text.
							 friendService.claimFacebookPayReward(context, fullFriends, new EfunCommandCallBack() {
								 @Override
								 public void cmdCallBack(EfunCommand cmd) {
									 ClaimFacebookPayGiftResponse claimFacebookPayGiftResponse = ((ClaimFacebookPayRewardCmd) cmd).getClaimFacebookPayGiftResponse();
									 dialog.dismiss();
									 if (claimFacebookPayGiftResponse.getCode().equals("1000")) {
										 Toast.makeText(context, claimFacebookPayGiftResponse.getMessage(), Toast.LENGTH_LONG).show();
										 holder.caozuo_txt.setEnabled(false);
									 } else {
										 Toast.makeText(context, claimFacebookPayGiftResponse.getMessage(), Toast.LENGTH_LONG).show();
									 }
								 }
							 });
						 }
					 });
				 }
		 }
	 }
  return convertView;
 }
	/**
	 * Builds a dialog that the back key cannot close. The positive button writes the code to the
	 * clipboard, and the neutral button only dismisses the dialog.
	 */
	public void showCopy(final String seria) {
		EfunLogUtil.logI("seria",">>>>>>>>>"+seria);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setCancelable(false);
		builder.setTitle("禮品碼");
		builder.setMessage("是否複製禮品碼:"+seria);
		builder.setPositiveButton("確定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int which) {

				ClipboardManager cm = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
				cm.setText(seria);
				cm.getText();
			}
		}).setNeutralButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int which) {
				dialogInterface.dismiss();
			}
		});
		// This local dialog shadows the ProgressDialog field, which is left untouched.
		Dialog dialog=builder.create();
		dialog.show();
	}
}
