/*
 * Dispatches friend, reward, gift and share requests to server commands. Each public method
 * compares a type string against the constants below and, on the first match, wraps the matching
 * command in a new TaskExcuter and starts it with asyncExcute. Every command receives the same
 * Context, FullFriends data and EfunCommandCallBack, so results come back only through that
 * callback, never as a return value. find starts reads such as reward lists, leaderboard and
 * records, while submit starts uploads, gift sending and reward claims. A type that matches no
 * constant starts nothing, and the callback is never handed to a command.
 */
package com.talnora.invite.dao;

import android.content.Context;

import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.invite.entity.FullFriends;
import com.talnora.invite.task.TaskExcuter;
import com.talnora.invite.task.cmd.ClaimDefaultRewardCmd;
import com.talnora.invite.task.cmd.ClaimFBShareRewardCmd;
import com.talnora.invite.task.cmd.ClaimFacebookPayRewardCmd;
import com.talnora.invite.task.cmd.ClaimInviteRewardCmd;
import com.talnora.invite.task.cmd.ClaimLineShareRewardCmd;
import com.talnora.invite.task.cmd.ClaimReceivedGiftCmd;
import com.talnora.invite.task.cmd.ClaimShareRewardCmd;
import com.talnora.invite.task.cmd.ClaimTwitterShareRewardCmd;
import com.talnora.invite.task.cmd.ClaimkakaoShareRewardCmd;
import com.talnora.invite.task.cmd.GetFBShareRewardRecordCmd;
import com.talnora.invite.task.cmd.GetFBfriendPayCmd;
import com.talnora.invite.task.cmd.GetFacebookIdCmd;
import com.talnora.invite.task.cmd.GetLeaderBoardCmd;
import com.talnora.invite.task.cmd.GetPayRewardRecordCmd;
import com.talnora.invite.task.cmd.GetRewardListCmd;
import com.talnora.invite.task.cmd.GetSendRewardRecordCmd;
import com.talnora.invite.task.cmd.SendGiftCmd;
import com.talnora.invite.task.cmd.SubmitFriendListCmd;
import com.talnora.invite.task.cmd.SubmitInviteListCmd;

public class GameDao
{
    private static String TAG                                                               = "GameDao";
    /**
     * Type keys passed as the type argument of find or submit; most values equal their own field
     * name, but callers should still pass the field rather than a literal.
     */
    public static String  CONSTANT_GAMESERVICE_SUBMIT_TYPE_FRIENDLIST                      = "CONSTANT_GAMESERVICE_SUBMIT_TYPE_FRIENDLIST";
    public static String  CONSTANT_GAMESERVICE_SUBMIT_TYPE_INVITELIST                      = "CONSTANT_GAMESERVICE_SUBMIT_TYPE_INVITELIST";
    /**
     * The FIND_TYPE keys are handled by find; passing one to submit matches nothing and starts no
     * command.
     */
    public static String  CONSTANT_GAMESERVICE_FIND_TYPE_REWARDLIST                        = "CONSTANT_GAMESERVICE_FIND_TYPE_REWARDLIST";
    public static String  CONSTANT_GAMESERVICE_FIND_TYPE_LEADERBOARD                       = "CONSTANT_GAMESERVICE_FIND_TYPE_LEADERBOARD";
    public static String  CONSTANT_GAMESERVICE_FIND_TYPE_REWARDRECORD                      = "CONSTANT_GAMESERVICE_FIND_TYPE_REWARDRECORD";
    public static String  CONSTANT_GAMESERVICE_FIND_TYPE_SENDREWARDRECORD                  = "CONSTANT_GAMESERVICE_FIND_TYPE_SENDREWARDRECORD";
    public static String  CONSTANT_GAMESERVICE_FIND_TYPE_PAYREWARDRECORD                   = "CONSTANT_GAMESERVICE_FIND_TYPE_PAYREWARDRECORD";
    /**
     * The GIFT and SHARE keys are handled by submit only.
     */
    public static String  CONSTANT_GAMESERVICE_GIFT_TYPE_SEND                              = "CONSTANT_GAMESERVICE_GIFT_TYPE_SEND";
    public static String  CONSTANT_GAMESERVICE_GIFT_TYPE_RECEIVE_DEFAULT                   = "CONSTANT_GAMESERVICE_GIFT_TYPE_RECEIVE_DEFAULT";
    public static String  CONSTANT_GAMESERVICE_GIFT_TYPE_RECEIVE_INVITE                    = "CONSTANT_GAMESERVICE_GIFT_TYPE_RECEIVE_INVITE";
    public static String  CONSTANT_GAMESERVICE_GIFT_TYPE_RECEIVE_GIFT                      = "CONSTANT_GAMESERVICE_GIFT_TYPE_RECEIVE_GIFT";
    public static String  CONSTANT_GAMESERVICE_FBSHARE_TYPE_RECEIVE_GIFT                   = "CONSTANT_GAMESERVICE_FBSHARE_TYPE_RECEIVE_GIFT";
    public static String  CONSTANT_GAMESERVICE_LINESHARE_TYPE_RECEIVE_GIFT                 = "CONSTANT_GAMESERVICE_LINESHARE_TYPE_RECEIVE_GIFT";
    public static String  CONSTANT_GAMESERVICE_TWITTERSHARE_TYPE_RECEIVE_GIFT              = "CONSTANT_GAMESERVICE_TWITTERSHARE_TYPE_RECEIVE_GIFT";
    public static String  CONSTANT_GAMESERVICE_KAKAOSHARE_TYPE_RECEIVE_GIFT                = "CONSTANT_GAMESERVICE_KAKAOSHARE_TYPE_RECEIVE_GIFT";
    public static String  CONSTANT_GAMESERVICE_WXTLSHARE_TYPE_RECEIVE_GIFT                 = "CONSTANT_GAMESERVICE_WXTLSHARE_TYPE_RECEIVE_GIFT";
    public static String  CONSTANT_GAMESERVICE_WXSSSHARE_TYPE_RECEIVE_GIFT                 = "CONSTANT_GAMESERVICE_WXSSSHARE_TYPE_RECEIVE_GIFT";
    public static String  CONSTANT_GAMESERVICE_LINESHARE_TYPE_RECEIVE_FACEBOOKPAY          = "CONSTANT_GAMESERVICE_LINESHARE_TYPE_RECEIVE_FACEBOOKPAY";
    /**
     * The value carries an underscore before ID that the field name lacks ("..._FACEBOOK_ID"), so
     * a string built from the field name would not match; despite the LINESHARE prefix, this key
     * and the next one are handled by find.
     */
    public static String  CONSTANT_GAMESERVICE_LINESHARE_TYPE_FACEBOOKID    = "CONSTANT_GAMESERVICE_LINESHARE_TYPE_FACEBOOK_ID";
    public static String  CONSTANT_GAMESERVICE_LINESHARE_TYPE_FACEBOOKPAY      = "CONSTANT_GAMESERVICE_LINESHARE_TYPE_FACEBOOKPAY";

    /**
     * Picks one read command by type; the constants have distinct values, so each one maps to
     * exactly one command. Example: FIND_TYPE_REWARDRECORD starts GetFBShareRewardRecordCmd, not a
     * general record command. A null type throws NullPointerException at the first equals.
     */
    public void find(Context context, FullFriends fullFriends, String type, EfunCommandCallBack callback) {
        if (type.equals(CONSTANT_GAMESERVICE_FIND_TYPE_REWARDLIST)) {
            // A new TaskExcuter is built for each request and none is kept in a field, so the
            // method holds no state between calls.
            new TaskExcuter(context, new GetRewardListCmd(context, fullFriends, callback)).asyncExcute();
        } else if (type.equals(CONSTANT_GAMESERVICE_FIND_TYPE_LEADERBOARD)) {
            new TaskExcuter(context, new GetLeaderBoardCmd(context, fullFriends, callback)).asyncExcute();
        } else if (type.equals(CONSTANT_GAMESERVICE_FIND_TYPE_REWARDRECORD)) {
            new TaskExcuter(context, new GetFBShareRewardRecordCmd(context, fullFriends, callback)).asyncExcute();
        } else if (type.equals(CONSTANT_GAMESERVICE_LINESHARE_TYPE_FACEBOOKID)){
            // FACEBOOKID and FACEBOOKPAY are read requests here even though their names carry the
            // LINESHARE prefix.
            new TaskExcuter(context, new GetFacebookIdCmd(context, fullFriends, callback)).asyncExcute();
        } else if (type.equals(CONSTANT_GAMESERVICE_LINESHARE_TYPE_FACEBOOKPAY)) {
            new TaskExcuter(context, new GetFBfriendPayCmd(context, fullFriends, callback)).asyncExcute();
        } else if(type.equals(CONSTANT_GAMESERVICE_FIND_TYPE_SENDREWARDRECORD)){
            new TaskExcuter(context, new GetSendRewardRecordCmd(context, fullFriends, callback)).asyncExcute();
        } else if(type.equals(CONSTANT_GAMESERVICE_FIND_TYPE_PAYREWARDRECORD)){
            new TaskExcuter(context, new GetPayRewardRecordCmd(context, fullFriends, callback)).asyncExcute();
        }
    }

    /**
     * Parameter order differs from find: type comes before fullFriends here. Picks one write or
     * claim command by type, with the same rules as find: first match wins, null type throws,
     * unmatched type starts nothing.
     */
    public void submit(Context context, String type, FullFriends fullFriends, EfunCommandCallBack callback) {
        if (type.equals(CONSTANT_GAMESERVICE_SUBMIT_TYPE_FRIENDLIST)) {
            new TaskExcuter(context, new SubmitFriendListCmd(context, fullFriends, callback)).asyncExcute();
        } else if (type.equals(CONSTANT_GAMESERVICE_SUBMIT_TYPE_INVITELIST)) {
            new TaskExcuter(context, new SubmitInviteListCmd(context, fullFriends, callback)).asyncExcute();
        } else if(type.equals(CONSTANT_GAMESERVICE_GIFT_TYPE_SEND)) {
            // SEND starts SendGiftCmd, while the three RECEIVE keys below each start their own
            // claim command.
            new TaskExcuter(context, new SendGiftCmd(context, fullFriends, callback)).asyncExcute();
        } else if(type.equals(CONSTANT_GAMESERVICE_GIFT_TYPE_RECEIVE_DEFAULT)){
            new TaskExcuter(context, new ClaimDefaultRewardCmd(context, fullFriends, callback)).asyncExcute();
        } else if(type.equals(CONSTANT_GAMESERVICE_GIFT_TYPE_RECEIVE_INVITE)){
            new TaskExcuter(context, new ClaimInviteRewardCmd(context, fullFriends, callback)).asyncExcute();
        } else if(type.equals(CONSTANT_GAMESERVICE_GIFT_TYPE_RECEIVE_GIFT)){
            new TaskExcuter(context, new ClaimReceivedGiftCmd(context, fullFriends, callback)).asyncExcute();
        } else if(type.equals(CONSTANT_GAMESERVICE_FBSHARE_TYPE_RECEIVE_GIFT)){
            new TaskExcuter(context, new ClaimFBShareRewardCmd(context, fullFriends, callback)).asyncExcute();
        } else if(type.equals(CONSTANT_GAMESERVICE_LINESHARE_TYPE_RECEIVE_GIFT)){
            new TaskExcuter(context, new ClaimLineShareRewardCmd(context, fullFriends, callback)).asyncExcute();
        } else if(type.equals(CONSTANT_GAMESERVICE_TWITTERSHARE_TYPE_RECEIVE_GIFT)){
            new TaskExcuter(context, new ClaimTwitterShareRewardCmd(context, fullFriends, callback)).asyncExcute();
        } else if(type.equals(CONSTANT_GAMESERVICE_KAKAOSHARE_TYPE_RECEIVE_GIFT)){
            new TaskExcuter(context, new ClaimkakaoShareRewardCmd(context, fullFriends, callback)).asyncExcute();
        } else if(type.equals(CONSTANT_GAMESERVICE_WXSSSHARE_TYPE_RECEIVE_GIFT)){
            // The Wxss and Wxtl keys share ClaimShareRewardCmd and differ only in the trailing
            // string argument, "Wxss" or "Wxtl"; a further channel of this kind needs its own
            // constant and a branch passing its own string.
            new TaskExcuter(context, new ClaimShareRewardCmd(context, fullFriends, callback, "Wxss")).asyncExcute();
        } else if(type.equals(CONSTANT_GAMESERVICE_WXTLSHARE_TYPE_RECEIVE_GIFT)){
            new TaskExcuter(context, new ClaimShareRewardCmd(context, fullFriends, callback, "Wxtl")).asyncExcute();
        } else if(type.equals(CONSTANT_GAMESERVICE_LINESHARE_TYPE_RECEIVE_FACEBOOKPAY)){
            new TaskExcuter(context, new ClaimFacebookPayRewardCmd(context, fullFriends, callback)).asyncExcute();
        }
    }

}
