package com.talnora.invite.utils;

import android.app.Activity;
import android.content.Context;

import com.facebook.efun.EfunFacebookProxy;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.invite.dao.FriendDao;
import com.talnora.invite.entity.FacebookFriend;
import com.talnora.invite.service.FriendService;

import java.util.ArrayList;
import java.util.List;

/**
 * The Facebook side of the invite centre, through the logged-in player's Facebook session: the
 * friends who play the game, the friends who can be invited, and the game request that invites
 * them. Every lookup calls back on the UI thread, with an empty list when Facebook fails, so a
 * waiting screen always closes.
 */
public class FBUtils {

	private static String TAG = "efun_FBUtils";

	public static void findFacebookFriends(Context context, final ArrayList<FacebookFriend> friends,
			final FriendService.FBServiceListener listener, final FriendDao.FBFriendDaoListener daoListener) {
		new EfunFacebookProxy(context).requestMyFriends((Activity) context, friendsCallBack(friends, listener, daoListener));
	}

	public static void findFacebookInvitableFriends(Context context, final ArrayList<FacebookFriend> friends,
			final FriendService.FBServiceListener listener, final FriendDao.FBFriendDaoListener daoListener) {
		new EfunFacebookProxy(context).requestInvitableFriends((Activity) context, friendsCallBack(friends, listener, daoListener));
	}

	/**
	 * Sends the game request to the chosen friends; the listener hears of the friends whom it
	 * reached (an empty list when the player cancelled or it failed).
	 */
	public static void inviteFriends(Context context, final FriendService.FBServiceListener listener,
			final List<FacebookFriend> facebookFriends) {
		List<String> ids = new ArrayList<String>();
		for (FacebookFriend friend : facebookFriends) {
			ids.add(friend.getFbid());
		}
		new EfunFacebookProxy(context).inviteFriends((Activity) context, ids, new EfunFacebookProxy.EfunFbInviteCallBack() {
			@Override
			public void onSuccess(List<String> invitedIds) {
				List<FacebookFriend> invited = new ArrayList<FacebookFriend>();
				for (FacebookFriend friend : facebookFriends) {
					if (invitedIds.contains(friend.getFbid())) {
						invited.add(friend);
					}
				}
				listener.onComplete(invited);
			}

			@Override
			public void onError(String message) {
				EfunLogUtil.logI(TAG, "invite failed: " + message);
				listener.onComplete(new ArrayList<FacebookFriend>());
			}
		});
	}

	private static EfunFacebookProxy.EfunFbFriendsCallBack friendsCallBack(final ArrayList<FacebookFriend> friends,
			final FriendService.FBServiceListener listener, final FriendDao.FBFriendDaoListener daoListener) {
		return new EfunFacebookProxy.EfunFbFriendsCallBack() {
			@Override
			public void onSuccess(List<EfunFacebookProxy.User> users) {
				for (EfunFacebookProxy.User user : users) {
					FacebookFriend friend = new FacebookFriend();
					friend.setFbid(user.getId());
					friend.setName(user.getName());
					friend.setImageuri(user.getPictureUri());
					friends.add(friend);
				}
				done();
			}

			@Override
			public void onError(String message) {
				EfunLogUtil.logI(TAG, "friends lookup failed: " + message);
				done();
			}

			private void done() {
				if (daoListener != null) {
					daoListener.onComplete(friends);
				}
				listener.onComplete(friends);
			}
		};
	}
}
