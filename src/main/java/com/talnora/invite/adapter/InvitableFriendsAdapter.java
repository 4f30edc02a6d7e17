/*
 * Shows a list of friends who can be invited, one InviteAdapterView row per entry in the left
 * invitable-friend list of the shared FullFriends. Each row view is built once and reused through
 * a ViewHolder stored as its tag. On each bind the row gets the friend's name, an avatar loaded
 * with rounded corners by Universal Image Loader, and a selected or unselected image taken from
 * the friend's flag. Tapping the row's chooser flips that flag and adds the friend to, or removes
 * it from, the same FullFriends invite list, so the selection lives in the shared model.
 */
package com.talnora.invite.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunScreenUtil;
import com.talnora.invite.entity.FacebookFriend;
import com.talnora.invite.entity.FullFriends;
import com.talnora.invite.ui.view.adapterview.InviteAdapterView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.Map;

/***************************************************************************
 * 邀請好友列表顯示
 **************************************************************************/
@SuppressLint("ViewHolder")
public class InvitableFriendsAdapter extends BaseAdapter {
	private static String TAG="InvitableFriendsAdapter";
	//列表资料
	private FullFriends mFullFriends; 
	private FullFriends full_friendList; 
	/**
	 * 当前所选 Map
	 */
	private Map<String, String> list;
	/**
	 * 当前界面的上下文
	 */
	private static Context context;
	private DisplayImageOptions options;
	private LinearLayout.LayoutParams params;
	private LayoutInflater listContainer;
	private EfunScreenUtil mScreen;
	private boolean isPortrait;
	
	public InvitableFriendsAdapter(FullFriends mFullFriends,Context context, int heights) {
	
		this.mFullFriends = mFullFriends;
		// 获取数组内容
		this.mFullFriends.getInvitableFriends().getLeftInvitableFriend().size();
		// The context is kept in a static field, so building another adapter changes the context
		// that every instance's rows and click handlers use.
		InvitableFriendsAdapter.context = context;
		// Both screen calls cast the context to Activity, so a context that is not an Activity
		// throws ClassCastException here.
		this.mScreen = EfunScreenUtil.getInStance((Activity)InvitableFriendsAdapter.context);
		this.isPortrait = mScreen.isPortrait((Activity)InvitableFriendsAdapter.context);
		this.heights = heights;
		// A failed image uses the drawable named "sample2", looked up by name; images are cached
		// in memory and on disc. If anything here throws, the exception is only printed, and
		// options and listContainer stay null.
		try {
			// 显示图片的设置
			options = new DisplayImageOptions.Builder()
					// 設置圖片在下載期間顯示的圖片
					.showImageOnLoading(null)
					// 設置圖片Uri為空或是錯誤的時候顯示的圖片
					.showImageForEmptyUri(
							null)
					// 設置圖片加載/解碼過程中錯誤時候顯示的圖片
					.showImageOnFail(EfunResourceUtil.findDrawableIdByName(context, "sample2")).cacheInMemory(true)
					// 設置下載的圖片是否緩存在SD卡中
					.cacheOnDisc(true).displayer(new RoundedBitmapDisplayer(20))// 设置成圆角图片
					.build();
			listContainer = LayoutInflater.from(context);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public int getCount() {
		// The size is read from the model on every call, so changes to the left list show after
		// notifyDataSetChanged.
		return this.mFullFriends.getInvitableFriends().getLeftInvitableFriend().size();
	}

	@Override
	public Object getItem(int position) {
		return mFullFriends.getInvitableFriends().getLeftInvitableFriend().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	int heights;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The friend is final so the click listener below keeps this row's friend for the current
		// bind.
		final FacebookFriend friend = mFullFriends.getInvitableFriends().getLeftInvitableFriend().get(position);
		final ViewHolder viewHolder;
		// New-row path: the view is built in code, sized to wrap content, and its child views are
		// cached in the holder so later binds skip the lookups.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = new InviteAdapterView(
					context);
			convertView.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));
			viewHolder.fbicon_img = ((InviteAdapterView)convertView).inivte_fbicon;
			viewHolder.nameText = ((InviteAdapterView)convertView).invite_fbname;
			
			viewHolder.btn_image = ((InviteAdapterView)convertView).invite_btn;
			viewHolder.btn_choose = ((InviteAdapterView)convertView).fbLinearLayout;
			convertView.setTag(viewHolder);

		} else {
			EfunLogUtil.logI(TAG, "[InvitableFriendsAdapter getView: view not null]");
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The image is set on every bind because a reused row still shows the previous friend's
		// state.
		if (!friend.isSelected()) {
			viewHolder.btn_image.setImageResource(EfunResourceUtil.findDrawableIdByName(context,"efun_social_friend_inviting_cell_unselected"));
		} else {
			viewHolder.btn_image.setImageResource(EfunResourceUtil.findDrawableIdByName(context,"efun_social_friend_inviting_cell_selected"));
		}
		viewHolder.nameText.setText(friend.getName());
		ImageLoader.getInstance().displayImage(friend.getImageuri(),viewHolder.fbicon_img, options);
		// The listener is replaced on each bind so that a reused row toggles the friend it now
		// shows, not an earlier one.
		viewHolder.btn_choose.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						EfunLogUtil.logI(TAG,"[InvitableFriendsAdapter getView] choose button clicked!");
						// The flag decides which way the toggle goes, so while the flag and the
						// list agree, a friend is added to the invite list only once.
						if (!friend.isSelected()) {
							friend.setSelected(true);
							viewHolder.btn_image.setImageResource(EfunResourceUtil.findDrawableIdByName(context,"efun_social_friend_inviting_cell_selected"));
							mFullFriends.getInvitableFriends().getInviteList().add(friend);
						} else {
							viewHolder.btn_image.setImageResource(EfunResourceUtil.findDrawableIdByName(context,"efun_social_friend_inviting_cell_unselected"));
							friend.setSelected(false);
							mFullFriends.getInvitableFriends().getInviteList().remove(friend);
						}

					}
				});

		return convertView;
	}

	/**
	 * Caches one row's avatar, name text, check image and the clickable layout that holds them.
	 */
	public class ViewHolder {
		public ImageView fbicon_img;
		public TextView nameText;
		public ImageView btn_image;
		public LinearLayout btn_choose;
	}
	
	public class entity {
		/**
		 * fbid
		 */
		private String fbid;
		/**
		 * fbname
		 */
		private String fbname;

		/**
		 * @return the fbid
		 */
		public String getFbid() {
			return fbid;
		}

		/**
		 * @return the fbname
		 */
		public String getFbname() {
			return fbname;
		}

		/**
		 * @param fbid
		 *            the fbid to set
		 */
		public void setFbid(String fbid) {
			this.fbid = fbid;
		}

		/**
		 * @param fbname
		 *            the fbname to set
		 */
		public void setFbname(String fbname) {
			this.fbname = fbname;
		}
	}

}
