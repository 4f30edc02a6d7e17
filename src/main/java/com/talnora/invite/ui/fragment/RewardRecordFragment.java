/*
 * Shows the player's reward history in one list, switching between three record sets: share,
 * gift-to-friend and recharge rewards. The record lists live in the shared
 * `InviteActivity.fullFriends` object. `initDatas` clears them and loads one set, chosen by the
 * activity code: share records when the code is "SerialFbRank", otherwise friend-gift records.
 * Tapping a tab highlights it and rebuilds the list adapter for that tag. The gift and recharge
 * sets are fetched from the server only until a fetch succeeds; after that their pending flag is
 * off and the stored records are reused.
 */
package com.talnora.invite.ui.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.invite.activity.InviteActivity;
import com.talnora.invite.adapter.RewardAdapter;
import com.talnora.invite.entity.FullFriends;
import com.talnora.invite.entity.RewardList;
import com.talnora.invite.service.FriendService;
import com.talnora.invite.task.cmd.GetFBShareRewardRecordCmd;
import com.talnora.invite.task.cmd.GetPayRewardRecordCmd;
import com.talnora.invite.task.cmd.GetSendRewardRecordCmd;
import com.talnora.invite.task.response.GetPayFriendPayResponse;
import com.talnora.invite.task.response.RewardRecord;
import com.talnora.invite.ui.view.RewardRecordView;
import com.talnora.invite.utils.EfunInviteHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public class RewardRecordFragment extends BaseFragment {
    private ListView listView;
    private FriendService friendService;
    private RewardRecordView rewardRecordView;
    private FullFriends full_friendList;
    // PAYREWARD==充值领奖SENDREWARD==赠送好友领奖SHAREREWARD==分享得奖
    private String PAYREWARD = "PAYREWARD";
    private String SENDREWARD = "SENDREWARD";
    private String SHAREREWARD = "SHAREREWARD";
    private TextView payTextView;
    private TextView sendTextView;
    private TextView shareTextView;
    /**
     * Both flags start true and are cleared only in a successful callback, so a failed or rejected
     * fetch is retried the next time that tab is tapped.
     */
    private boolean sendRecordsPending = true;
    private boolean payRecordsPending = true;
    /**
     * These tags are handed to `RewardAdapter` to choose which list to show; they are separate
     * from the `buttonMap` keys used to highlight tabs.
     */
    public static String shareTag = "SHARE";
    public static String SendRewardTag = "SENDREWARD";
    public static String PayRewardTag = "PayREWARD";
    /**
     * Maps each tab key to its button so `showOnclickReward` can restyle all three in one pass; it
     * is filled in `initDatas`.
     */
    private Map<String, TextView> buttonMap = new HashMap<String, TextView>();

    private void findRewardRecord() {
        // Every callback path dismisses this dialog first, whether or not the response code is
        // accepted.
        dialog.show();
        friendService.getFindRewardRecord(mContext, full_friendList,
                new EfunCommandCallBack() {

                    @Override
                    public void cmdCallBack(EfunCommand cmd) {
                        dialog.dismiss();
                        RewardRecord rewardRecord = ((GetFBShareRewardRecordCmd) cmd).getResponseObj();
                        // Only response code "1000" counts as success; any other code leaves the
                        // share list unchanged and the adapter is not rebuilt.
                        if ("1000".equals(rewardRecord.getCode())) {
                            RewardList shareRewards = rewardRecord.getRewardList();
                            // Appends onto the list emptied in `initDatas`, so the first
                            // successful fetch holds exactly the server's records.
                            full_friendList.getRewards().getShareRewardList().addAll(shareRewards.getShareRewardList());
                            initAdapter(shareTag);
                        }
                    }
                });
    }

    private void findSendReward() {
        dialog.show();
        friendService.getFindSendRewardRecord(mContext,
                full_friendList,
                new EfunCommandCallBack() {

                    @Override
                    public void cmdCallBack(EfunCommand cmd) {
                        dialog.dismiss();
                        RewardRecord sendRewardRecord = ((GetSendRewardRecordCmd) cmd).getResponseObj();
                        RewardList sendReward = sendRewardRecord.getRewardList();
                        if ("1000".equals(sendRewardRecord.getCode())) {
                            full_friendList.getRewards().getSendRewardList().addAll(sendReward.getSendRewardList());
                            // Marks the send records as loaded so later taps on the send tab call
                            // `initAdapter` directly instead of refetching.
                            sendRecordsPending = false;
                            initAdapter(SendRewardTag);
                        }
                    }
                });
    }

    // 左右切换按钮设置
    private void showOnclickReward(String tag) {

        Iterator<Entry<String, TextView>> iterator = buttonMap.entrySet()
                .iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, TextView> entry = iterator.next();
            // Compares references, not text; this matches because every caller passes the same
            // `PAYREWARD`/`SENDREWARD`/`SHAREREWARD` field that was used as the map key.
            if (entry.getKey() == tag) {
                entry.getValue().setBackgroundResource(EfunResourceUtil.findDrawableIdByName(
                        mContext,
                        "efun_social_award_check_recharge_button_selected"));
            } else {
                entry.getValue().setBackgroundResource(EfunResourceUtil.findDrawableIdByName(
                        mContext,
                        "efun_social_award_check_invite_button"));
            }
        }
    }

    // 查詢充值領獎
    public void findPayReward() {
        // Unlike the other fetches, this one does not show the dialog itself; `onClick` shows it
        // just before calling, and the callback dismisses it.
        friendService.getFindPayRewardRecord(mContext,
                full_friendList,
                new EfunCommandCallBack() {

                    @Override
                    public void cmdCallBack(EfunCommand cmd) {
                        dialog.dismiss();
                        GetPayFriendPayResponse payRecord = ((GetPayRewardRecordCmd) cmd)
                                .getResponseObj();
                        if ("1000".equals(payRecord.getCode())) {
                            RewardList payRewardRecords = payRecord.getRewardList();
                            full_friendList.getRewards().getPayRewardList()
                                    .addAll(payRewardRecords.getPayRewardList());
                            // After this, tapping the recharge tab rebuilds the adapter from the
                            // stored list without another request.
                            payRecordsPending = false;
                            initAdapter(PayRewardTag);
                        }
                    }
                });

    }

    @Override
    protected void initDatas() {
        EfunLogUtil.logI("efun fbinvite", "RewardRecordFragment initDatas");
        friendService = new FriendService();
        full_friendList = InviteActivity.fullFriends;
        // Cleared so the first findSendReward, findRewardRecord and findPayReward do not append onto
        // records left by an earlier fragment instance.
        full_friendList.getRewards()
                .getSendRewardList().clear();
        full_friendList.getRewards().getShareRewardList().clear();
        full_friendList.getRewards().getPayRewardList().clear();
        payTextView = rewardRecordView.getPayRewardTextView();
        sendTextView = rewardRecordView.getInviteRewardTextView();
        shareTextView = rewardRecordView.getShareRewardTextView();

        buttonMap.put(PAYREWARD, payTextView);
        buttonMap.put(SENDREWARD, sendTextView);
        buttonMap.put(SHAREREWARD, shareTextView);

        String activityCode = EfunInviteHelper
                .getActivityCodeRank(mContext);
        // The three tab buttons are visible only for the "SerialFbRank" code; for any other code
        // they are hidden and only the friend-gift records are shown.
        if (!activityCode.equals("SerialFbRank")) {
            payTextView.setVisibility(View.GONE);
            sendTextView.setVisibility(View.GONE);
            shareTextView.setVisibility(View.GONE);
        }

        if (activityCode.equals("SerialFbRank")) {
            findRewardRecord();
        } else {
            // Just after construction `sendRecordsPending` is true, so this normally fetches; the
            // else branch applies only if the flag was already cleared.
            if (sendRecordsPending) {
                findSendReward();
            } else {
                initAdapter(SendRewardTag);
            }
        }

        // Always highlights the share tab, even when the tabs are hidden or the send records were
        // the ones loaded.
        showOnclickReward(SHAREREWARD);

    }

    @Override
    protected void initListeners() {
        rewardRecordView.getPayRewardTextView().setOnClickListener(this);
        rewardRecordView.getInviteRewardTextView().setOnClickListener(this);
        rewardRecordView.getShareRewardTextView().setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        rewardRecordView = (RewardRecordView) mView;
    }

    // 设置界面显示
    public void initAdapter(String tag) {
        listView = rewardRecordView.getListView();
        // A new adapter is built on each call, reading the current contents of `full_friendList`
        // for the given tag.
        RewardAdapter adapter = new RewardAdapter(mContext, full_friendList,
                tag);
        listView.setAdapter(adapter);
    }

    @Override
    protected View getContentView() {
        return new RewardRecordView(mContext);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // The clicked view is identified by reference against the three buttons cached in
        // `initDatas`.
        if (v == sendTextView) {
            showOnclickReward(SENDREWARD);
            if (sendRecordsPending) {
                findSendReward();
            } else {
                initAdapter(SendRewardTag);
            }
        } else if (v == shareTextView) {
            showOnclickReward(SHAREREWARD);
            // The share tab never triggers a fetch; it shows whatever share records
            // `findRewardRecord` has already stored, which may be none.
            initAdapter(shareTag);
        } else if (v == payTextView) {
            showOnclickReward(PAYREWARD);
            if (payRecordsPending) {
                dialog.show();
                findPayReward();
            } else {
                initAdapter(PayRewardTag);
            }
        }
    }

}
