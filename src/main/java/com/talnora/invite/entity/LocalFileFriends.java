/*
 * Keeps the locally stored friend lists for all uids in two synchronized forms, JSON text and a
 * uid-keyed map, plus the current uid's list taken from that map. Each setter updates the other
 * forms, and invalide rebuilds the text after the map's lists were changed in place.
 */
package com.talnora.invite.entity;

import android.content.Context;

import com.talnora.invite.utils.DataUtils;

import java.util.List;
import java.util.Map;

public class LocalFileFriends {
	private static String TAG = "LocalFileFriends";
	private String uid;
	private String jsondata;
	private Map<String, List<FacebookFriend>> listMap;
	private List<FacebookFriend> currentLocalFriendlist;
	private Context context;
	public LocalFileFriends(Context context, String uid) {
		super();
		this.uid = uid;
		this.context = context;
		// The context is used only for this load; the map and the current list are derived from
		// the text right after.
		this.jsondata = DataUtils.getFriendListJsonFromLocalFriendList(this.context);
		this.listMap = DataUtils.getFriendListMapFromLocalJson(this.jsondata);
		// Null when the map has no entry for this uid.
		this.currentLocalFriendlist = this.listMap.get(this.uid);
	}

	public List<FacebookFriend> getCurrentLocalFriendlist() {
		return currentLocalFriendlist;
	}

	public String getJsondata() {
		return jsondata;
	}

	public Map<String, List<FacebookFriend>> getListMap() {
		return listMap;
	}

	public String getUid() {
		return uid;
	}
	
	/**
	 * Call after changing a list inside listMap directly, as FullFriends.findExtraFbFriends does;
	 * otherwise jsondata stays stale.
	 */
	public void invalide() {
		this.jsondata = DataUtils.createJsonFromMap(listMap);
	}

	public void setCurrentLocalFriendlist(
			List<FacebookFriend> currentLocalFriendlist) {
		this.currentLocalFriendlist = currentLocalFriendlist;
		// Storing the list in the map keeps currentLocalFriendlist and the uid's map entry the
		// same object.
		this.listMap.put(this.uid, currentLocalFriendlist);
		this.jsondata = DataUtils.createJsonFromMap(listMap);
	}
	public void setJsondata(String jsondata) {
		this.jsondata = jsondata;
		this.listMap = DataUtils.getFriendListMapFromLocalJson(this.jsondata);
		this.currentLocalFriendlist = listMap.get(this.uid);
	}
	public void setListMap(Map<String, List<FacebookFriend>> listMap) {
		this.listMap = listMap;
		this.jsondata = DataUtils.createJsonFromMap(listMap);
		this.currentLocalFriendlist = listMap.get(this.uid);
	}
	/**
	 * Changes only the key; the current list and jsondata keep the previous uid's data until
	 * setJsondata or setListMap reloads them.
	 */
	public void setUid(String uid) {
		this.uid = uid;
	}

	@Override
	public String toString() {
		StringBuilder strBuilder = new StringBuilder("");
		StringBuilder listStrBuilder = new StringBuilder("");
		strBuilder.append("map: ");
		// Needs a non-null listMap whose lists are all non-null; only the current list is
		// null-checked below.
		for (Map.Entry<String, List<FacebookFriend>> entry : listMap.entrySet()) {
			strBuilder.append("[ uid: " + entry.getKey() + ", list: { ");
			for (FacebookFriend f : entry.getValue()) {
				strBuilder.append(f.getFbid() + ", ");
			}
			strBuilder.append("}]\n");
		}
		listStrBuilder.append("list: {");
		if (currentLocalFriendlist != null) {
			for (FacebookFriend f : currentLocalFriendlist) {
				listStrBuilder.append(f.getFbid() + ", ");
			}
			listStrBuilder.append("}\n");
		} else {
			listStrBuilder.append(" null }\n");
		}

		return "[LocalFileFriends] uid: " + uid + ", jsondata: " + jsondata + "\n, map: " + strBuilder.toString()
				+ ", list: " + listStrBuilder.toString();
	}
}
