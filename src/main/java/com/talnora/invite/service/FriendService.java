/*
 * Turns each invite, reward and friend action into a single delegated call and returns nothing
 * itself. Results reach the caller only through the EfunCommandCallBack or FBServiceListener it
 * passes in. Server-side lists go through GameDao.find, and claims, gifts and friend-list uploads
 * go through GameDao.submit; only the type constant changes between them. Facebook user and friend
 * lookups go to FriendDao, and invites go straight to FBUtils. The static leaderboard lookup needs
 * no instance, but every other method uses the DAOs that the constructor creates.
 */
package com.talnora.invite.service;

import android.content.Context;

import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.invite.dao.FriendDao;
import com.talnora.invite.dao.GameDao;
import com.talnora.invite.entity.FacebookFriend;
import com.talnora.invite.entity.FullFriends;
import com.talnora.invite.utils.FBUtils;

import java.util.List;

public class FriendService {

	private static String TAG = "efun_FriendService";
	
	private FriendDao fdao;
	private GameDao gdao;
	
	/**
	 * Each service instance owns its own FriendDao and GameDao, created here, so every instance
	 * method can use them without a null check.
	 */
	public FriendService() {
		fdao = new FriendDao();
		gdao = new GameDao();
	}
	
	/**
	 * Scans the leaderboard's sorted list in order and returns the first entry whose fbid matches.
	 * For example, with entries whose fbids are "a", "b", "b", asking for "b" returns the second
	 * entry.
	 */
	public static FacebookFriend findFacebookFriendByFbid(FullFriends fullFriends, String fbid) {
		// The size is read again on every pass through the getter chain, so a null FullFriends,
		// leaderboard or sort list throws NullPointerException before any comparison.
		for(int i=0;i<fullFriends.getLeaderBoardFriends().getSortList().size();i++) {
			FacebookFriend ff = fullFriends.getLeaderBoardFriends().getSortList().get(i);
			// equals is called on the stored fbid, so an entry with a null fbid throws. A null
			// argument matches nothing and ends in the null return.
			if(ff.getFbid().equals(fbid)) {
				return ff;
			}
		}
		// Reached for an empty list or when no fbid matches, so callers must handle null.
		return null;
	}
	
	/**
	 * 获取奖励列表。
	 */
	public void getRewardList(Context context, FullFriends fullFriends, EfunCommandCallBack callback) {
		EfunLogUtil.logI(TAG, "[FriendService getReward]");
		// find takes FullFriends before the type constant, which is the reverse of submit's order
		// further down.
		gdao.find(context, fullFriends, GameDao.CONSTANT_GAMESERVICE_FIND_TYPE_REWARDLIST, callback);
	}
	
	/**
	 * 获取排行榜列表。
	 */
	public void getLeaderBoard(Context context, FullFriends fullFriends, EfunCommandCallBack callback) {
		EfunLogUtil.logI(TAG, "[FriendService getLeaderBoard]");
		gdao.find(context, fullFriends, GameDao.CONSTANT_GAMESERVICE_FIND_TYPE_LEADERBOARD, callback);
	}
	
	/**
	 * 获取赠送奖励记录。
	 */
	public void getFindSendRewardRecord(Context context, FullFriends fullFriends, EfunCommandCallBack callback) {
		// Logs the same label as getLeaderBoard, so a log line alone does not show which of these
		// requests ran.
		EfunLogUtil.logI(TAG, "[FriendService getLeaderBoard]");
		gdao.find(context, fullFriends, GameDao.CONSTANT_GAMESERVICE_FIND_TYPE_SENDREWARDRECORD, callback);
	}
	
	/**
	 * 获取奖励记录。
	 */
	public void getFindRewardRecord(Context context, FullFriends fullFriends, EfunCommandCallBack callback) {
		EfunLogUtil.logI(TAG, "[FriendService getLeaderBoard]");
		gdao.find(context, fullFriends, GameDao.CONSTANT_GAMESERVICE_FIND_TYPE_REWARDRECORD, callback);
	}
	/**
	 * 获取支付奖励记录。
	 */
	public void getFindPayRewardRecord(Context context, FullFriends fullFriends, EfunCommandCallBack callback) {
		EfunLogUtil.logI(TAG, "[FriendService getLeaderBoard]");
		gdao.find(context, fullFriends, GameDao.CONSTANT_GAMESERVICE_FIND_TYPE_PAYREWARDRECORD, callback);
	}
	/**
	 * 提交好友列表。
	 */
	public void submitFriendList(Context context, FullFriends fullFriends, EfunCommandCallBack callback) {
		EfunLogUtil.logI(TAG, "[FriendService submitFriendList]");
		// submit takes the type constant before FullFriends, unlike find. Every upload, gift and
		// claim method below differs only in this constant, and FullFriends carries the request
		// data.
		gdao.submit(context, GameDao.CONSTANT_GAMESERVICE_SUBMIT_TYPE_FRIENDLIST, fullFriends, callback);
	}
	/**
	 * 提交受邀请的好友列表。
	 */
	public void submitInviteFriendList(Context context, FullFriends fullFriends, EfunCommandCallBack callback) {
		EfunLogUtil.logI(TAG, "[FriendService submitInviteFriendList]");
		gdao.submit(context, GameDao.CONSTANT_GAMESERVICE_SUBMIT_TYPE_INVITELIST, fullFriends, callback);
	}
	
	/**
	 * 赠送礼品。
	 */
	public void sendGift(Context context, FullFriends fullFriends, EfunCommandCallBack callback) {
		EfunLogUtil.logI(TAG, "[FriendService sendGift]");
		// Sending a gift goes through submit like the claims, not through a separate gift path.
		gdao.submit(context, GameDao.CONSTANT_GAMESERVICE_GIFT_TYPE_SEND, fullFriends, callback);
	}
	
	/**
	 * 领取收到的礼品。
	 */
	public void claimReceivedReward(Context context, FullFriends fullFriends, EfunCommandCallBack callback) {
		EfunLogUtil.logI(TAG, "[FriendService claimReceivedReward]");
		gdao.submit(context, GameDao.CONSTANT_GAMESERVICE_GIFT_TYPE_RECEIVE_GIFT, fullFriends, callback);
	}
	
	/**
	 * 领取line分享的礼品。
	 */
	public void claimLineShareReward(Context context, FullFriends fullFriends, EfunCommandCallBack callback) {
		EfunLogUtil.logI(TAG, "[FriendService claimReceivedReward]");
		gdao.submit(context, GameDao.CONSTANT_GAMESERVICE_LINESHARE_TYPE_RECEIVE_GIFT, fullFriends, callback);
	}
	
	/**
	 * 领取FB分享的礼品。
	 */
	public void claimFBShareReward(Context context, FullFriends fullFriends, EfunCommandCallBack callback) {
		EfunLogUtil.logI(TAG, "[FriendService claimReceivedReward]");
		gdao.submit(context, GameDao.CONSTANT_GAMESERVICE_FBSHARE_TYPE_RECEIVE_GIFT, fullFriends, callback);
	}
	
	/**
	 * 领取Kakao分享的礼品
	 */
	public void claimKakaoShareReward(Context context, FullFriends fullFriends, EfunCommandCallBack callback) {
		EfunLogUtil.logI(TAG, "[FriendService claimKakaoShareReward]");
		gdao.submit(context, GameDao.CONSTANT_GAMESERVICE_KAKAOSHARE_TYPE_RECEIVE_GIFT, fullFriends, callback);
	}

	/**
	 * 领取微信(wxtl)分享的礼品
	 */
	public void claimWxtlShareReward(Context context, FullFriends fullFriends, EfunCommandCallBack callback) {
		EfunLogUtil.logI(TAG, "[FriendService claimReceivedReward]");
		gdao.submit(context, GameDao.CONSTANT_GAMESERVICE_WXTLSHARE_TYPE_RECEIVE_GIFT, fullFriends, callback);
	}
	
	/**
	 * 领取微信(wxss)分享的礼品
	 */
	public void claimWxssShareReward(Context context, FullFriends fullFriends, EfunCommandCallBack callback) {
		EfunLogUtil.logI(TAG, "[FriendService claimReceivedReward]");
		gdao.submit(context, GameDao.CONSTANT_GAMESERVICE_WXSSSHARE_TYPE_RECEIVE_GIFT, fullFriends, callback);
	}
	
	/**
	 * 领取Twitter分享的礼品
	 */
	public void claimTwitterShareReward(Context context, FullFriends fullFriends, EfunCommandCallBack callback) {
		EfunLogUtil.logI(TAG, "[FriendService claimReceivedReward]");
		gdao.submit(context, GameDao.CONSTANT_GAMESERVICE_TWITTERSHARE_TYPE_RECEIVE_GIFT, fullFriends, callback);
	}
	
	/**
	 * 领取邀请的礼品。
	 */
	public void claimInviteReward(Context context, FullFriends fullFriends, EfunCommandCallBack callback) {
		EfunLogUtil.logI(TAG, "[FriendService claimInviteReward]");
		gdao.submit(context, GameDao.CONSTANT_GAMESERVICE_GIFT_TYPE_RECEIVE_INVITE, fullFriends, callback);
	}

	/**
	 * 领取默认的礼品。
	 */
	public void claimDefaultReward(Context context, FullFriends fullFriends, EfunCommandCallBack callback) {
		EfunLogUtil.logI(TAG, "[FriendService claimDefaultReward]");
		gdao.submit(context, GameDao.CONSTANT_GAMESERVICE_GIFT_TYPE_RECEIVE_DEFAULT, fullFriends, callback);
	}
	
	/**
	 * 领取好友充值的奖励（上个周期）。
	 */
	public void claimFacebookPayReward(Context context, FullFriends fullFriends, EfunCommandCallBack callback) {
		EfunLogUtil.logI(TAG, "[FriendService claimFacebookPayReward]");
		gdao.submit(context, GameDao.CONSTANT_GAMESERVICE_LINESHARE_TYPE_RECEIVE_FACEBOOKPAY, fullFriends, callback);
	}

	/**
	 * Implementers must provide all three overloads (one friend, a friend list, an id string),
	 * because the listener type does not fix which one a given lookup calls.
	 */
	public interface FBServiceListener {
		void onComplete(FacebookFriend facebookFriend);
		void onComplete(List<FacebookFriend> friends);
		void onComplete(String facebookID);
	}
	

	public void getFacebookID(Context context,FullFriends fullFriends,EfunCommandCallBack callback) {
		EfunLogUtil.logI(TAG, "[FriendService getLeaderBoard]");
		// Reads through find with the same call shape as the list getters, and logs under the
		// getLeaderBoard label.
		gdao.find(context, fullFriends, GameDao.CONSTANT_GAMESERVICE_LINESHARE_TYPE_FACEBOOKID, callback);
	}
	
	public void getFacebookPay(Context context,FullFriends fullFriends,EfunCommandCallBack callback) {
		EfunLogUtil.logI(TAG, "[FriendService getLeaderBoard]");
		gdao.find(context, fullFriends, GameDao.CONSTANT_GAMESERVICE_LINESHARE_TYPE_FACEBOOKPAY, callback);
	}
	
	
	
	/**
	 * 查找当前Facebook用户。
	 */
	public void findMe(FBServiceListener listener) {
		EfunLogUtil.logI(TAG, "[FriendService findMe]");
		// Needs no Context or FullFriends; the lookup target is fixed by the DAO's own id
		// constant.
		fdao.getEfunFbFriend(FriendDao.CONSTANT_FBFRIEND_ID_ME, listener);
	}
	
	/**
	 * 查找好友。
	 */
	public void findFriends(Context context, FullFriends fullFriends, FBServiceListener listener) {
		EfunLogUtil.logI(TAG, "[FriendService findFriends]");
		// Differs from findInvitableFriends only in the id constant passed to the same DAO method.
		fdao.getEfunFbFriends(context, fullFriends, FriendDao.CONSTANT_FBFRIEND_ID_FRIENDS, listener);
	}
	
	/**
	 * 查找可被邀请的好友。
	 */
	public void findInvitableFriends(Context context, FullFriends fullFriends, FBServiceListener listener) {
		EfunLogUtil.logI(TAG, "[FriendService findInvitableFriends]");
		fdao.getEfunFbFriends(context, fullFriends, FriendDao.CONSTANT_FBFRIEND_ID_INVITABLE, listener);
	}
	
	/**
	 * 邀请好友。
	 */
	public void inviteFriends(Context context, List<FacebookFriend> facebookFriends, FBServiceListener listener) {
		EfunLogUtil.logI(TAG, "[FriendService inviteFriends]");
		// Goes to FBUtils directly rather than through a DAO, and FBUtils takes the listener
		// before the friend list.
		FBUtils.inviteFriends(context, listener, facebookFriends);
	}
}
