/*
 * Routes a request for Facebook friends to one of two FBUtils lookups, chosen by comparing a type
 * string against the constants declared here. Each call builds its own result list and hands it to
 * FBUtils together with the FriendService listener. Nothing is returned, so any result can only
 * reach the caller through what FBUtils does with that listener.
 */
package com.talnora.invite.dao;

import android.content.Context;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.invite.entity.FacebookFriend;
import com.talnora.invite.entity.FullFriends;
import com.talnora.invite.service.FriendService;
import com.talnora.invite.utils.FBUtils;

import java.util.ArrayList;
import java.util.List;

public class FriendDao
{

    private static String TAG                       = "FriendDao";
    /**
     * Type keys matched with equals in getEfunFbFriends; only the friends and invitable values
     * select a branch, so "me" or any other string starts no FBUtils call.
     */
    public static String CONSTANT_FBFRIEND_ID_ME        = "me";
    public static String CONSTANT_FBFRIEND_ID_INVITABLE = "invitable";
    public static String CONSTANT_FBFRIEND_ID_FRIENDS   = "friends";



    /**
     * Callback with a single-friend and a list overload; getEfunFbFriends supplies an anonymous
     * implementation of it for the friends lookup only.
     */
    public interface FBFriendDaoListener
    {

        public void onComplete(FacebookFriend bean);

        public void onComplete(List<FacebookFriend> beans);
    }

    public void getEfunFbFriend(String type, final FriendService.FBServiceListener fbListener)
    {
        final FacebookFriend mFriend = new FacebookFriend();
    }

    public void getEfunFbFriends(Context context, FullFriends fullFriends, String type,
            final FriendService.FBServiceListener fbListener)
    {

        // A fresh list per call, passed to FBUtils to be filled; it is not kept in a field, so
        // separate calls never share results.
        final ArrayList<FacebookFriend> mFriends = new ArrayList<FacebookFriend>();
        // type must be non-null, because a null type throws NullPointerException here; an
        // unmatched type does nothing and the listener is never handed on.
        if (type.equals(CONSTANT_FBFRIEND_ID_FRIENDS))
        {
            EfunLogUtil.logI(TAG, "[FriendDao getEfunFbFriends]");
            FBUtils.findFacebookFriends(context, mFriends, fbListener, new FBFriendDaoListener()
            {

                public void onComplete(FacebookFriend bean)
                {

                }

                public void onComplete(List<FacebookFriend> beans)
                {
                    for (FacebookFriend temp : beans)
                    {
                    }
                }
            });
        } else if (type.equals(CONSTANT_FBFRIEND_ID_INVITABLE))
        {
            EfunLogUtil.logI(TAG, "[FriendDao getEfunInvitableFbFriends]");
            // Unlike the friends branch, no FBFriendDaoListener is given here, only the service
            // listener.
            FBUtils.findFacebookInvitableFriends(context, mFriends, fbListener,null);
        }

    }

}
