/*
 * Builds the invite centre entirely in code, as a bar of tab buttons above a content frame that
 * holds the current tab's Fragment. start puts the player's details into the static fullFriends
 * before launching, so every tab and every command reads that one shared object. onCreate builds
 * the views and then starts the bind and load chain, whose last callback opens the task tab. The
 * task Fragment, once handed in through setmTaskRewardfragment, receives new invite counts from
 * invitedCountChanged.
 */
package com.talnora.invite.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.invite.entity.FacebookFriend;
import com.talnora.invite.entity.FullFriends;
import com.talnora.invite.service.FriendService;
import com.talnora.invite.task.TaskExcuter;
import com.talnora.invite.task.cmd.FbBindCmd;
import com.talnora.invite.task.cmd.GetRewardListCmd;
import com.talnora.invite.task.response.GetRewardListResponse;
import com.talnora.invite.ui.fragment.InviteFragment;
import com.talnora.invite.ui.fragment.RewardRecordFragment;
import com.talnora.invite.ui.fragment.SendRewardFragment;
import com.talnora.invite.ui.fragment.TaskRewardfragment;
import com.talnora.invite.utils.FBControls;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 邀请中心：四个页签（邀请、任务奖励、送礼、奖励记录）和规则页。打开时先绑定玩家的 Facebook id，
 * 再读取奖励与邀请数，然后显示任务页。页签的 Fragment 建一次后只隐藏或显示，所以任务页在邀请之后
 * 还能更新。
 */
public class InviteActivity extends Activity implements View.OnClickListener {

	/** The player's invite state, shared by every tab; set by start. */
	public static FullFriends fullFriends;

	/**
	 * Set only through setmTaskRewardfragment and null until then; invitedCountChanged does
	 * nothing while it is null.
	 */
	private TaskRewardfragment mTaskRewardfragment;
	/**
	 * Maps each tab's Fragment class to its button; the LinkedHashMap keeps the addTab order, so
	 * the loops in changeButtonPressed and onClick walk the tabs left to right.
	 */
	private Map<Class<?>, Button> tabs = new LinkedHashMap<Class<?>, Button>();
	private Button rulesButton;
	private Button closeButton;
	/**
	 * Id given to the content frame in onCreate; changeButtonPressed adds every tab Fragment into
	 * this container.
	 */
	private int contentId;
	/**
	 * The Fragment now visible, or null before the first tab is shown; changeButtonPressed hides
	 * it when another tab is chosen.
	 */
	private Fragment current;

	/**
	 * Opens the invite centre for the game's logged-in player: the efun user id, the player's
	 * Facebook id, and the server, role id and role name of the role in play.
	 */
	public static void start(Activity game, String uid, String fbid, String serverCode, String roleId, String roleName) {
		// Set before startActivity, so the language is in place when onCreate creates the bar
		// labels through the same FBControls instance.
		FBControls.instance().setLanguageBean(EfunResConfiguration.getSDKLanguage(game));
		// ImageLoader is initialised only once per process; a later start keeps the configuration
		// already in place, which is built from the application context rather than the game
		// Activity.
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(game.getApplicationContext()));
		}
		FacebookFriend me = new FacebookFriend();
		me.setFbid(fbid);
		me.setEfunuid(uid);
		me.setServerid(serverCode);
		me.setRoleid(roleId);
		me.setRolename(roleName);
		// Each start replaces the shared fullFriends with new state for this uid, so anything left
		// from an earlier visit is dropped.
		fullFriends = new FullFriends(game, uid);
		fullFriends.setMes(me);
		game.startActivity(new Intent(game, InviteActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because window features can no longer be requested once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		LinearLayout bar = new LinearLayout(this);
		bar.setBackgroundColor(Color.rgb(30, 90, 140));
		root.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		// Four tabs, then the rules and close buttons; barButton gives all six weight 1, so they
		// share the bar's width equally.
		addTab(bar, InviteFragment.class, "com_talnora_invite_tab_invite");
		addTab(bar, TaskRewardfragment.class, "com_talnora_invite_tab_task");
		addTab(bar, SendRewardFragment.class, "com_talnora_invite_tab_send");
		addTab(bar, RewardRecordFragment.class, "com_talnora_invite_tab_record");
		// The rules and close buttons are kept outside tabs, so changeButtonPressed never marks
		// them as selected.
		rulesButton = barButton(bar, "com_talnora_invite_tab_rules");
		closeButton = barButton(bar, "com_talnora_invite_tab_close");
		FrameLayout content = new FrameLayout(this);
		contentId = View.generateViewId();
		content.setId(contentId);
		// Height 0 with weight 1 gives the content frame all of the space below the bar.
		root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(root);
		// The centre opens with no tab shown; the task tab appears only when the reward request
		// answers.
		bindThenLoadRewards();
	}

	private void addTab(LinearLayout bar, Class<?> fragment, String name) {
		tabs.put(fragment, barButton(bar, name));
	}

	private Button barButton(LinearLayout bar, String name) {
		Button button = new Button(this);
		button.setText(FBControls.instance().createString(this, name));
		button.setTextColor(Color.WHITE);
		button.setAllCaps(false);
		button.setTextSize(12);
		button.setPadding(0, 0, 0, 0);
		// Every button starts with the unselected background; changeButtonPressed swaps in the
		// selected one.
		button.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(this, "efun_social_award_check_invite_button"));
		button.setOnClickListener(this);
		bar.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		return button;
	}

	/** 绑定 Facebook id（失败时提示服务器的消息），然后读取奖励与邀请数，显示任务页 */
	private void bindThenLoadRewards() {
		// The dialog is dismissed only in the reward-list callback, so it stays up through both
		// requests.
		final ProgressDialog dialog = new ProgressDialog(this);
		dialog.show();
		new TaskExcuter(this, new FbBindCmd(this, fullFriends, new EfunCommandCallBack() {
			@Override
			public void cmdCallBack(EfunCommand command) {
				FbBindCmd bind = (FbBindCmd) command;
				// A failed bind only shows the server's message and the reward list is still
				// requested; when the bind response is null, no message is shown.
				if (bind.mFbBindResponse != null && !"1000".equals(bind.mFbBindResponse.getCode())) {
					Toast.makeText(InviteActivity.this, bind.mFbBindResponse.getMessage(), Toast.LENGTH_LONG).show();
				}
				new FriendService().getRewardList(InviteActivity.this, fullFriends, new EfunCommandCallBack() {
					@Override
					public void cmdCallBack(EfunCommand command) {
						dialog.dismiss();
						GetRewardListResponse response = ((GetRewardListCmd) command).getResponseObj();
						// On "1000", the server's RewardList replaces the one in fullFriends and
						// its stage rewards are sorted. On a null response or any other code, a
						// network error is shown and the old rewards stay.
						if (response != null && "1000".equals(response.getCode())) {
							fullFriends.setRewards(response.getRewardList());
							fullFriends.getRewards().sortDefaultRewardlist();
						} else {
							Toast.makeText(InviteActivity.this, FBControls.instance().createString(InviteActivity.this,
									"com_talnora_invite_network_error"), Toast.LENGTH_LONG).show();
						}
						// The answer can arrive after the user has closed the centre; opening a
						// tab is skipped then.
						if (!isFinishing()) {
							changeButtonPressed(TaskRewardfragment.class);
						}
					}
				});
			}
		}, fullFriends.getMe().getFbid())).asyncExcute();
	}

	/** Shows the tab of that Fragment class and marks its button as pressed. */
	public void changeButtonPressed(Class<?> fragment) {
		// Exactly one tab button, the one whose class matches, gets the selected background.
		for (Map.Entry<Class<?>, Button> tab : tabs.entrySet()) {
			tab.getValue().setBackgroundResource(EfunResourceUtil.findDrawableIdByName(this, tab.getKey() == fragment
					? "efun_social_award_check_recharge_button_selected" : "efun_social_award_check_invite_button"));
		}
		FragmentManager manager = getFragmentManager();
		// Each tab's Fragment is tagged with its class name, so a tab opened before is found again
		// here and not created twice.
		Fragment shown = manager.findFragmentByTag(fragment.getName());
		FragmentTransaction transaction = manager.beginTransaction();
		// Comparing with shown keeps a repeat press from hiding the visible tab. For example, with
		// Invite visible, pressing Task hides Invite and adds Task; pressing Task again hides
		// nothing and only shows Task.
		if (current != null && current != shown) {
			transaction.hide(current);
		}
		if (shown == null) {
			try {
				// newInstance needs a public no-argument constructor; a class without one ends in
				// IllegalArgumentException.
				shown = (Fragment) fragment.newInstance();
			} catch (Exception e) {
				throw new IllegalArgumentException("not a tab: " + fragment, e);
			}
			transaction.add(contentId, shown, fragment.getName());
		} else {
			transaction.show(shown);
		}
		// This can run from a network callback after the state has been saved, where commit()
		// would throw; commitAllowingStateLoss accepts that the change may be lost on restore.
		transaction.commitAllowingStateLoss();
		current = shown;
	}

	public void setmTaskRewardfragment(TaskRewardfragment mTaskRewardfragment) {
		this.mTaskRewardfragment = mTaskRewardfragment;
	}

	/** After an invite: the task tab shows the new invite count of fullFriends' rewards. */
	public void invitedCountChanged() {
		if (mTaskRewardfragment != null) {
			// The count is read from the rewards now stored in fullFriends, so it reflects
			// whatever was set there last.
			mTaskRewardfragment.invitedCountChanged(fullFriends.getRewards().getInviteCount());
		}
	}

	@Override
	public void onClick(View v) {
		// The rules and close buttons are checked first because they are not in tabs; any other
		// view is matched against the tab buttons.
		if (v == rulesButton) {
			startActivity(new Intent(this, InformaActivity.class));
		} else if (v == closeButton) {
			finish();
		} else {
			for (Map.Entry<Class<?>, Button> tab : tabs.entrySet()) {
				if (tab.getValue() == v) {
					changeButtonPressed(tab.getKey());
				}
			}
		}
	}
}
